/*
 * Wraps the item_product_view_grid layout, which has a CardView root and four required children:
 * two image views and two text views. inflate creates the tree and passes its root to bind. bind
 * resolves each child by id, throws on the first one missing, and otherwise returns an object
 * whose final fields hold every view.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ItemProductViewGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iV;

  @NonNull
  public final ImageView iVAddToCart;

  @NonNull
  public final TextView priceTxt;

  @NonNull
  public final TextView tVName;

  /**
   * Private, so instances come only from bind, after each lookup has returned a view.
   */
  private ItemProductViewGridBinding(@NonNull CardView rootView, @NonNull ImageView iV,
      @NonNull ImageView iVAddToCart, @NonNull TextView priceTxt, @NonNull TextView tVName) {
    this.rootView = rootView;
    this.iV = iV;
    this.iVAddToCart = iVAddToCart;
    this.priceTxt = priceTxt;
    this.tVName = tVName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductViewGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductViewGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the returned root is the card
    // rather than the parent. A true attachToParent then adds the card by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_product_view_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductViewGridBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      id = R.id.iV;
      // Each lookup first stores its id in id, so a failure at any step leaves the matching id
      // ready for the error message.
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

      // The cast assumes the layout's root is a CardView; any other root type throws
      // ClassCastException here.
      return new ItemProductViewGridBinding((CardView) rootView, iV, iVAddToCart, priceTxt, tVName);
    }
    // Resolves the last id tried, which is the first missing child, into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
