/*
 * Gives typed access to the item_new_company layout: a CardView root with the ImageView iV and
 * three TextViews, including a date field that item_new lacks. inflate builds the tree and hands
 * it to bind, and bind fills every field before the private constructor runs. An instance is
 * therefore never created with a view missing.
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

public final class ItemNewCompanyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iV;

  @NonNull
  public final TextView tVDate;

  @NonNull
  public final TextView tVDescription;

  @NonNull
  public final TextView tVTitle;

  /**
   * tVDate, tVDescription and tVTitle share the TextView type, so only argument order keeps them
   * apart; bind's call must list them in this order.
   */
  private ItemNewCompanyBinding(@NonNull CardView rootView, @NonNull ImageView iV,
      @NonNull TextView tVDate, @NonNull TextView tVDescription, @NonNull TextView tVTitle) {
    this.rootView = rootView;
    this.iV = iV;
    this.tVDate = tVDate;
    this.tVDescription = tVDescription;
    this.tVTitle = tVTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root. The manual addView below then requires a non-null
    // parent when attaching.
    View root = inflater.inflate(R.layout.item_new_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewCompanyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups go iV, tV_date, tV_description, tV_title, and the first miss exits with its id kept.
    // If tV_date is missing, tV_description and tV_title are never looked up.
    missingId: {
      id = R.id.iV;
      ImageView iV = ViewBindings.findChildViewById(rootView, id);
      if (iV == null) {
        break missingId;
      }

      id = R.id.tV_date;
      TextView tVDate = ViewBindings.findChildViewById(rootView, id);
      if (tVDate == null) {
        break missingId;
      }

      id = R.id.tV_description;
      TextView tVDescription = ViewBindings.findChildViewById(rootView, id);
      if (tVDescription == null) {
        break missingId;
      }

      id = R.id.tV_title;
      TextView tVTitle = ViewBindings.findChildViewById(rootView, id);
      if (tVTitle == null) {
        break missingId;
      }

      return new ItemNewCompanyBinding((CardView) rootView, iV, tVDate, tVDescription, tVTitle);
    }
    // The exception reports the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
