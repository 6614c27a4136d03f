/*
 * Turns the dialog_add_cart_amount_selection layout into typed references: a clickable add-to-cart
 * container, a name text, and two input fields, each paired with its TextInputLayout. inflate
 * builds the tree and hands it to bind. bind looks up each id in a fixed order and throws naming
 * the first one absent. A returned binding therefore always holds all six views.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogAddCartAmountSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a LinearLayout, so any click handling goes on the layout itself rather than on a
   * Button.
   */
  @NonNull
  public final LinearLayout addToCartButton;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextInputEditText packET;

  @NonNull
  public final TextInputLayout packTIL;

  @NonNull
  public final TextInputEditText singleET;

  @NonNull
  public final TextInputLayout singleTIL;

  private DialogAddCartAmountSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addToCartButton, @NonNull TextView nameTV,
      @NonNull TextInputEditText packET, @NonNull TextInputLayout packTIL,
      @NonNull TextInputEditText singleET, @NonNull TextInputLayout singleTIL) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.nameTV = nameTV;
    this.packET = packET;
    this.packTIL = packTIL;
    this.singleET = singleET;
    this.singleTIL = singleTIL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCartAmountSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCartAmountSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and then added by hand if asked. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_add_cart_amount_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCartAmountSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addToCartButton;
      LinearLayout addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.packET;
      TextInputEditText packET = ViewBindings.findChildViewById(rootView, id);
      if (packET == null) {
        break missingId;
      }

      // Each text field and its TextInputLayout are separate ids. A layout where only the edit
      // text carries an id stops here, even though packET was found.
      id = R.id.packTIL;
      TextInputLayout packTIL = ViewBindings.findChildViewById(rootView, id);
      if (packTIL == null) {
        break missingId;
      }

      id = R.id.singleET;
      TextInputEditText singleET = ViewBindings.findChildViewById(rootView, id);
      if (singleET == null) {
        break missingId;
      }

      id = R.id.singleTIL;
      TextInputLayout singleTIL = ViewBindings.findChildViewById(rootView, id);
      if (singleTIL == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the dialog layout does not start with a
      // LinearLayout.
      return new DialogAddCartAmountSelectionBinding((LinearLayout) rootView, addToCartButton,
          nameTV, packET, packTIL, singleET, singleTIL);
    }
    // id holds the failed lookup, so a missing single-item field gives a name such as
    // package:id/singleET.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
