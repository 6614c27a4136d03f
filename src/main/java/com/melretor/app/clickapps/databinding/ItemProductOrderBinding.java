/*
 * Wraps the item_product_order layout so callers reach its views through fields instead of
 * repeated id lookups. inflate builds the view tree from the layout, adds it to a parent if asked,
 * and passes the root to bind. bind finds seven required child views by id and stores them in
 * final fields next to the CardView root. Every field is set once at construction and never
 * changes afterwards.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ItemProductOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView deltaColor1TV;

  @NonNull
  public final TextView deltaColor2TV;

  @NonNull
  public final LinearLayout deltaColorsLayout;

  @NonNull
  public final ImageView iVProductImage;

  @NonNull
  public final TextView tVCount;

  @NonNull
  public final TextView tVProductName;

  @NonNull
  public final TextView tVTotalPrice;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so no field is
   * ever left null.
   */
  private ItemProductOrderBinding(@NonNull CardView rootView, @NonNull TextView deltaColor1TV,
      @NonNull TextView deltaColor2TV, @NonNull LinearLayout deltaColorsLayout,
      @NonNull ImageView iVProductImage, @NonNull TextView tVCount,
      @NonNull TextView tVProductName, @NonNull TextView tVTotalPrice) {
    this.rootView = rootView;
    this.deltaColor1TV = deltaColor1TV;
    this.deltaColor2TV = deltaColor2TV;
    this.deltaColorsLayout = deltaColorsLayout;
    this.iVProductImage = iVProductImage;
    this.tVCount = tVCount;
    this.tVProductName = tVProductName;
    this.tVTotalPrice = tVTotalPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView that bind was given, which is the top of the inflated tree; callers add
    // this to the screen.
    return rootView;
  }

  @NonNull
  public static ItemProductOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not attached
    // anywhere; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root's layout parameters suit that container, but always with
    // attach false. Attaching with the inflater would make it return the parent, and bind needs
    // the layout's own root.
    View root = inflater.inflate(R.layout.item_product_order, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductOrderBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      id = R.id.deltaColor1TV;
      // Lookups run one after another and the first null stops the scan, so later ids are never
      // checked. For example, if deltaColor1TV is found but deltaColor2TV is not, id still holds
      // R.id.deltaColor2TV when the block is left.
      TextView deltaColor1TV = ViewBindings.findChildViewById(rootView, id);
      if (deltaColor1TV == null) {
        break missingId;
      }

      id = R.id.deltaColor2TV;
      TextView deltaColor2TV = ViewBindings.findChildViewById(rootView, id);
      if (deltaColor2TV == null) {
        break missingId;
      }

      id = R.id.deltaColorsLayout;
      LinearLayout deltaColorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (deltaColorsLayout == null) {
        break missingId;
      }

      id = R.id.iV_productImage;
      ImageView iVProductImage = ViewBindings.findChildViewById(rootView, id);
      if (iVProductImage == null) {
        break missingId;
      }

      id = R.id.tV_count;
      TextView tVCount = ViewBindings.findChildViewById(rootView, id);
      if (tVCount == null) {
        break missingId;
      }

      id = R.id.tV_productName;
      TextView tVProductName = ViewBindings.findChildViewById(rootView, id);
      if (tVProductName == null) {
        break missingId;
      }

      id = R.id.tV_totalPrice;
      TextView tVTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tVTotalPrice == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root view is not a CardView.
      return new ItemProductOrderBinding((CardView) rootView, deltaColor1TV, deltaColor2TV,
          deltaColorsLayout, iVProductImage, tVCount, tVProductName, tVTotalPrice);
    }
    // Turns the numeric id left in id into its full resource name, so the exception message names
    // the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
