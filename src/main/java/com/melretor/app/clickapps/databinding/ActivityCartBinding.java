/*
 * Gives typed access to the views of the activity_cart layout: a RecyclerView, several
 * RelativeLayouts, TextViews and LinearLayouts, two ProgressBars, an ImageView pair and a plain
 * divider View. inflate produces the view tree from the resource and passes it to bind. bind finds
 * all fifteen child views by ID in a fixed order and, once every one is present, hands them with
 * the LinearLayout root to the private constructor. Any absent ID aborts with an exception naming
 * it, so callers never receive a partly filled binding.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cartRecycler;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View dividerV;

  @NonNull
  public final RelativeLayout emptyCart;

  @NonNull
  public final ImageView errorIV;

  @NonNull
  public final TextView factorLabel;

  @NonNull
  public final LinearLayout factorPriceLayout;

  @NonNull
  public final ImageView iVBack;

  @NonNull
  public final LinearLayout lLActionBar;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final ProgressBar pBRegisterOrder;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView; both come from casting the one inflated root in bind.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tVFactorPrice;

  @NonNull
  public final TextView tVRegisterOrder;

  @NonNull
  public final RelativeLayout tVRegisterOrderHolder;

  private ActivityCartBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView cartRecycler,
      @NonNull RelativeLayout contentLayout, @NonNull View dividerV,
      @NonNull RelativeLayout emptyCart, @NonNull ImageView errorIV,
      @NonNull TextView factorLabel, @NonNull LinearLayout factorPriceLayout,
      @NonNull ImageView iVBack, @NonNull LinearLayout lLActionBar, @NonNull TextView nameTV,
      @NonNull ProgressBar pBRegisterOrder, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout root, @NonNull TextView tVFactorPrice,
      @NonNull TextView tVRegisterOrder, @NonNull RelativeLayout tVRegisterOrderHolder) {
    this.rootView = rootView;
    this.cartRecycler = cartRecycler;
    this.contentLayout = contentLayout;
    this.dividerV = dividerV;
    this.emptyCart = emptyCart;
    this.errorIV = errorIV;
    this.factorLabel = factorLabel;
    this.factorPriceLayout = factorPriceLayout;
    this.iVBack = iVBack;
    this.lLActionBar = lLActionBar;
    this.nameTV = nameTV;
    this.pBRegisterOrder = pBRegisterOrder;
    this.progressBar = progressBar;
    this.root = root;
    this.tVFactorPrice = tVFactorPrice;
    this.tVRegisterOrder = tVRegisterOrder;
    this.tVRegisterOrderHolder = tVRegisterOrderHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root has no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout's own root
    // rather than the parent. If attachToParent is true but parent is null, the addView call below
    // throws.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a view is missing the break leaves id pointing at
    // it. If both pB_registerOrder and tV_factorPrice are absent, the message names
    // pB_registerOrder because it is checked first.
    missingId: {
      id = R.id.cart_recycler;
      RecyclerView cartRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cartRecycler == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dividerV;
      View dividerV = ViewBindings.findChildViewById(rootView, id);
      if (dividerV == null) {
        break missingId;
      }

      id = R.id.empty_cart;
      RelativeLayout emptyCart = ViewBindings.findChildViewById(rootView, id);
      if (emptyCart == null) {
        break missingId;
      }

      id = R.id.errorIV;
      ImageView errorIV = ViewBindings.findChildViewById(rootView, id);
      if (errorIV == null) {
        break missingId;
      }

      id = R.id.factor_label;
      TextView factorLabel = ViewBindings.findChildViewById(rootView, id);
      if (factorLabel == null) {
        break missingId;
      }

      id = R.id.factorPriceLayout;
      LinearLayout factorPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (factorPriceLayout == null) {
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

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.pB_registerOrder;
      ProgressBar pBRegisterOrder = ViewBindings.findChildViewById(rootView, id);
      if (pBRegisterOrder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a LinearLayout throws ClassCastException
      // before tV_factorPrice and the later IDs are checked, while a missing earlier ID is
      // reported first.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tV_factorPrice;
      TextView tVFactorPrice = ViewBindings.findChildViewById(rootView, id);
      if (tVFactorPrice == null) {
        break missingId;
      }

      id = R.id.tV_registerOrder;
      TextView tVRegisterOrder = ViewBindings.findChildViewById(rootView, id);
      if (tVRegisterOrder == null) {
        break missingId;
      }

      id = R.id.tV_registerOrder_holder;
      RelativeLayout tVRegisterOrderHolder = ViewBindings.findChildViewById(rootView, id);
      if (tVRegisterOrderHolder == null) {
        break missingId;
      }

      return new ActivityCartBinding((LinearLayout) rootView, cartRecycler, contentLayout, dividerV,
          emptyCart, errorIV, factorLabel, factorPriceLayout, iVBack, lLActionBar, nameTV,
          pBRegisterOrder, progressBar, root, tVFactorPrice, tVRegisterOrder, tVRegisterOrderHolder);
    }
    // getResourceName yields the full package:type/entry name. It throws
    // Resources.NotFoundException if the ID cannot be resolved against rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
