/*
 * Gives typed access to the item_product_cart layout: a LinearLayout root holding fifteen
 * referenced views. These are one ImageView, nine TextViews, two EditTexts and three inner
 * LinearLayouts. inflate builds the tree and passes its root to bind. bind resolves all fifteen
 * children in a fixed order and only then calls the private constructor, so every public field is
 * non-null in any instance. Inner LinearLayouts are looked up by id like any other child, so a
 * layout that loses one of them fails in bind, not when a caller first uses the field.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ItemProductCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteIV;

  @NonNull
  public final TextView deltaColor1TV;

  @NonNull
  public final TextView deltaColor2TV;

  /**
   * deltaColorsLayout, packLayout and singleLayout are held as containers in their own right. Code
   * that shows or hides them works on these fields, while the views inside remain reachable
   * through the other fields.
   */
  @NonNull
  public final LinearLayout deltaColorsLayout;

  /**
   * eTPack and eTUnit are EditTexts, so their contents can change through user input after
   * binding. The binding only holds the references.
   */
  @NonNull
  public final EditText eTPack;

  @NonNull
  public final EditText eTUnit;

  @NonNull
  public final TextView numberTV;

  @NonNull
  public final LinearLayout packLayout;

  @NonNull
  public final LinearLayout singleLayout;

  @NonNull
  public final TextView tVPackName;

  @NonNull
  public final TextView tVProductName;

  @NonNull
  public final TextView tVProductNumber;

  @NonNull
  public final TextView tVTotalPrice;

  @NonNull
  public final TextView tVUnitName;

  @NonNull
  public final TextView tVUnitPrice;

  /**
   * Nine parameters are TextViews and three are LinearLayouts. Swapping two of the same type
   * compiles but binds the wrong views, so bind's argument list must follow this order exactly.
   */
  private ItemProductCartBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteIV,
      @NonNull TextView deltaColor1TV, @NonNull TextView deltaColor2TV,
      @NonNull LinearLayout deltaColorsLayout, @NonNull EditText eTPack, @NonNull EditText eTUnit,
      @NonNull TextView numberTV, @NonNull LinearLayout packLayout,
      @NonNull LinearLayout singleLayout, @NonNull TextView tVPackName,
      @NonNull TextView tVProductName, @NonNull TextView tVProductNumber,
      @NonNull TextView tVTotalPrice, @NonNull TextView tVUnitName,
      @NonNull TextView tVUnitPrice) {
    this.rootView = rootView;
    this.deleteIV = deleteIV;
    this.deltaColor1TV = deltaColor1TV;
    this.deltaColor2TV = deltaColor2TV;
    this.deltaColorsLayout = deltaColorsLayout;
    this.eTPack = eTPack;
    this.eTUnit = eTUnit;
    this.numberTV = numberTV;
    this.packLayout = packLayout;
    this.singleLayout = singleLayout;
    this.tVPackName = tVPackName;
    this.tVProductName = tVProductName;
    this.tVProductNumber = tVProductNumber;
    this.tVTotalPrice = tVTotalPrice;
    this.tVUnitName = tVUnitName;
    this.tVUnitPrice = tVUnitPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflated LinearLayout root itself is returned and
    // bound. A true attachToParent needs a non-null parent for addView below, or it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_product_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The fifteen lookups run in field order, and the first null one breaks out with id still
    // holding its value, skipping every lookup after it. For example, if eT_pack is absent,
    // deleteIV through deltaColorsLayout have already been found. The lookups for eT_unit through
    // tV_unitPrice never run, and the exception names eT_pack.
    missingId: {
      id = R.id.deleteIV;
      ImageView deleteIV = ViewBindings.findChildViewById(rootView, id);
      if (deleteIV == null) {
        break missingId;
      }

      id = R.id.deltaColor1TV;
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
      // The cast is by the declared variable type, so a view with this id that is not a
      // LinearLayout throws ClassCastException rather than taking the missing-view path.
      LinearLayout deltaColorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (deltaColorsLayout == null) {
        break missingId;
      }

      id = R.id.eT_pack;
      // The same rule holds for the EditText lookups: only a null result counts as missing, while
      // a view of the wrong type fails with a cast error.
      EditText eTPack = ViewBindings.findChildViewById(rootView, id);
      if (eTPack == null) {
        break missingId;
      }

      id = R.id.eT_unit;
      EditText eTUnit = ViewBindings.findChildViewById(rootView, id);
      if (eTUnit == null) {
        break missingId;
      }

      id = R.id.numberTV;
      TextView numberTV = ViewBindings.findChildViewById(rootView, id);
      if (numberTV == null) {
        break missingId;
      }

      id = R.id.packLayout;
      LinearLayout packLayout = ViewBindings.findChildViewById(rootView, id);
      if (packLayout == null) {
        break missingId;
      }

      id = R.id.singleLayout;
      LinearLayout singleLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleLayout == null) {
        break missingId;
      }

      id = R.id.tV_packName;
      TextView tVPackName = ViewBindings.findChildViewById(rootView, id);
      if (tVPackName == null) {
        break missingId;
      }

      id = R.id.tV_productName;
      TextView tVProductName = ViewBindings.findChildViewById(rootView, id);
      if (tVProductName == null) {
        break missingId;
      }

      id = R.id.tV_productNumber;
      TextView tVProductNumber = ViewBindings.findChildViewById(rootView, id);
      if (tVProductNumber == null) {
        break missingId;
      }

      id = R.id.tV_totalPrice;
      TextView tVTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tVTotalPrice == null) {
        break missingId;
      }

      id = R.id.tV_unitName;
      TextView tVUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tVUnitName == null) {
        break missingId;
      }

      id = R.id.tV_unitPrice;
      TextView tVUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tVUnitPrice == null) {
        break missingId;
      }

      return new ItemProductCartBinding((LinearLayout) rootView, deleteIV, deltaColor1TV,
          deltaColor2TV, deltaColorsLayout, eTPack, eTUnit, numberTV, packLayout, singleLayout,
          tVPackName, tVProductName, tVProductNumber, tVTotalPrice, tVUnitName, tVUnitPrice);
    }
    // getResourceName maps the id to its full package:id/name form, so the message identifies
    // which of the fifteen views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
