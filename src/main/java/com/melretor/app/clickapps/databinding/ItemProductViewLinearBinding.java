/*
 * Wraps the item_product_view_linear layout, which has a LinearLayout root. bind requires five
 * children: a LinearLayout named contentLayout, two image views and two text views. inflate builds
 * the tree and hands the root to bind. bind fills the final fields or throws, naming the first
 * child it could not find. The child field names match the grid item binding, but the two classes
 * share no code.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ItemProductViewLinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iV;

  @NonNull
  public final ImageView iVAddToCart;

  @NonNull
  public final TextView priceTxt;

  @NonNull
  public final TextView tVName;

  /**
   * Private, so instances come only from bind, with every argument already checked to be non-null.
   */
  private ItemProductViewLinearBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView iV, @NonNull ImageView iVAddToCart,
      @NonNull TextView priceTxt, @NonNull TextView tVName) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iV = iV;
    this.iVAddToCart = iVAddToCart;
    this.priceTxt = priceTxt;
    this.tVName = tVName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the outer LinearLayout; contentLayout is a separate child found below it, not the
    // root.
    return rootView;
  }

  @NonNull
  public static ItemProductViewLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductViewLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so bind gets the layout root rather than the parent. Attaching
    // happens separately, and only when asked.
    View root = inflater.inflate(R.layout.item_product_view_linear, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductViewLinearBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      id = R.id.contentLayout;
      // contentLayout is checked first; if it is absent, the other four children are never looked
      // up and it alone is reported.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iV;
      ImageView iV = ViewBindings.findChildViewById(rootView, id);
      if (iV == null) {
        break missingId;
      }

      id = R.id.iV_addToCart;
      ImageView iVAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (iVAddToCart == null) {
        break missingId;
      }

      id = R.id.price_txt;
      TextView priceTxt = ViewBindings.findChildViewById(rootView, id);
      if (priceTxt == null) {
        break missingId;
      }

      id = R.id.tV_name;
      TextView tVName = ViewBindings.findChildViewById(rootView, id);
      if (tVName == null) {
        break missingId;
      }

      // Runs only after all five children were found; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ItemProductViewLinearBinding((LinearLayout) rootView, contentLayout, iV,
          iVAddToCart, priceTxt, tVName);
    }
    // Maps the id that failed to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
