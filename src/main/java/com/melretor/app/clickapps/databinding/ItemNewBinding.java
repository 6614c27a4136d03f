/*
 * Gives typed access to the item_new layout: a CardView root holding the ImageView iV and two
 * TextViews. The inflate overloads build the tree and call bind, which looks up each child by id
 * and only then calls the private constructor. Any missing child aborts the call with an exception
 * naming that id.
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

public final class ItemNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iV;

  @NonNull
  public final TextView tVDescription;

  @NonNull
  public final TextView tVTitle;

  private ItemNewBinding(@NonNull CardView rootView, @NonNull ImageView iV,
      @NonNull TextView tVDescription, @NonNull TextView tVTitle) {
    this.rootView = rootView;
    this.iV = iV;
    this.tVDescription = tVDescription;
    this.tVTitle = tVTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never forwarded, so inflate returns the CardView root itself. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookups run iV, tV_description, tV_title, and the first null one breaks out with id
    // still set. For example, if only tV_title is absent, the message names tV_title.
    missingId: {
      id = R.id.iV;
      ImageView iV = ViewBindings.findChildViewById(rootView, id);
      if (iV == null) {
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

      return new ItemNewBinding((CardView) rootView, iV, tVDescription, tVTitle);
    }
    // The numeric id becomes its full resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
