/*
 * Connects the activity_followup_order_list layout to typed view fields. inflate builds the view
 * tree and passes its root to bind, which finds each required child by ID. bind then either
 * returns one instance holding all of them or throws before any instance exists. The private
 * rootView returned by getRoot and the public root field hold the same LinearLayout.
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

public final class ActivityFollowupOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iVBack;

  @NonNull
  public final LinearLayout lLActionBar;

  @NonNull
  public final RecyclerView rVOrder;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tVNoItem;

  private ActivityFollowupOrderListBinding(@NonNull LinearLayout rootView, @NonNull ImageView iVBack,
      @NonNull LinearLayout lLActionBar, @NonNull RecyclerView rVOrder,
      @NonNull LinearLayout root, @NonNull TextView tVNoItem) {
    this.rootView = rootView;
    this.iVBack = iVBack;
    this.lLActionBar = lLActionBar;
    this.rVOrder = rVOrder;
    this.root = root;
    this.tVNoItem = tVNoItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowupOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowupOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent still supplies layout params, but the
    // returned view is the layout's own root, which bind needs. Attaching is then done by hand, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_followup_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowupOrderListBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id naming the first absent
    // view. For example, if iV_back and lL_actionBar are found but rV_order is not, the block
    // exits with id equal to R.id.rV_order, and tV_noItem is never searched.
    missingId: {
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

      id = R.id.rV_order;
      RecyclerView rVOrder = ViewBindings.findChildViewById(rootView, id);
      if (rVOrder == null) {
        break missingId;
      }

      // The root is taken by cast rather than lookup because findChildViewById searches only
      // beneath rootView. A root that is not a LinearLayout fails here with ClassCastException
      // instead of the missing-ID exception.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tV_noItem;
      TextView tVNoItem = ViewBindings.findChildViewById(rootView, id);
      if (tVNoItem == null) {
        break missingId;
      }

      return new ActivityFollowupOrderListBinding((LinearLayout) rootView, iVBack, lLActionBar,
          rVOrder, root, tVNoItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
