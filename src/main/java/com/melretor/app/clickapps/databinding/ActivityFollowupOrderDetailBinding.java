/*
 * Holds typed references to the activity_followup_order_detail layout: a LinearLayout root, a
 * RecyclerView, a back ImageView, an action-bar LinearLayout and two TextViews. Both inflate
 * overloads inflate the layout and delegate to bind. bind resolves the five child ids in field
 * order and creates the binding only if all are present. Otherwise it throws with the name of the
 * first missing id.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ActivityFollowupOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cartRecycler;

  @NonNull
  public final ImageView iVBack;

  @NonNull
  public final LinearLayout lLActionBar;

  @NonNull
  public final TextView tVNoItem;

  @NonNull
  public final TextView tVTotalPrice;

  /**
   * Private, so bind is the only way to get an instance, and every field it receives is non-null.
   */
  private ActivityFollowupOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cartRecycler, @NonNull ImageView iVBack,
      @NonNull LinearLayout lLActionBar, @NonNull TextView tVNoItem,
      @NonNull TextView tVTotalPrice) {
    this.rootView = rootView;
    this.cartRecycler = cartRecycler;
    this.iVBack = iVBack;
    this.lLActionBar = lLActionBar;
    this.tVNoItem = tVNoItem;
    this.tVTotalPrice = tVTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowupOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflated root gets no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowupOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false only shapes LayoutParams; the addView call below
    // attaches, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_followup_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowupOrderDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // cart_recycler is searched first, and each later lookup runs only if the earlier ones
    // succeeded. For example, if tV_noItem is absent, the first three views are found, the break
    // runs with id equal to R.id.tV_noItem, and tV_totalPrice is never searched.
    missingId: {
      id = R.id.cart_recycler;
      RecyclerView cartRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cartRecycler == null) {
        break missingId;
      }

      id = R.id.iV_back;
      ImageView iVBack = ViewBindings.findChildViewById(rootView, id);
      if (iVBack == null) {
        break missingId;
      }

      id = R.id.lL_actionBar;
      LinearLayout lLActionBar = ViewBindings.findChildViewById(rootView, id);
      if (lLActionBar == null) {
        break missingId;
      }

      id = R.id.tV_noItem;
      TextView tVNoItem = ViewBindings.findChildViewById(rootView, id);
      if (tVNoItem == null) {
        break missingId;
      }

      id = R.id.tV_totalPrice;
      TextView tVTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tVTotalPrice == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all five lookups succeed, and throws
      // ClassCastException for a root of any other type.
      return new ActivityFollowupOrderDetailBinding((LinearLayout) rootView, cartRecycler, iVBack,
          lLActionBar, tVNoItem, tVTotalPrice);
    }
    // Only a break reaches this point; getResourceName turns id into the readable name used in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
