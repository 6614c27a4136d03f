/*
 * Wraps the item_ticket_detail_right layout: a LinearLayout root with three required children, a
 * CardView and two text views. bind finds them by id in a fixed order and stores them in final
 * fields, or throws naming the first missing one. The members are the same as in
 * ItemTicketDetailLeftBinding, but this class inflates a different layout resource.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ItemTicketDetailRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cV;

  @NonNull
  public final TextView tVMessage;

  @NonNull
  public final TextView tVTime;

  /**
   * Private, so instances are built only by bind once every child lookup has returned a view.
   */
  private ItemTicketDetailRightBinding(@NonNull LinearLayout rootView, @NonNull CardView cV,
      @NonNull TextView tVMessage, @NonNull TextView tVTime) {
    this.rootView = rootView;
    this.cV = cV;
    this.tVMessage = tVMessage;
    this.tVTime = tVTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketDetailRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketDetailRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses item_ticket_detail_right with attach false, so bind receives the LinearLayout root and
    // not the parent.
    View root = inflater.inflate(R.layout.item_ticket_detail_right, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketDetailRightBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      id = R.id.cV;
      // The ids are the same three the left variant uses. The search order, cV then tV_message
      // then tV_time, decides which id is reported when several are missing.
      CardView cV = ViewBindings.findChildViewById(rootView, id);
      if (cV == null) {
        break missingId;
      }

      id = R.id.tV_message;
      TextView tVMessage = ViewBindings.findChildViewById(rootView, id);
      if (tVMessage == null) {
        break missingId;
      }

      id = R.id.tV_time;
      TextView tVTime = ViewBindings.findChildViewById(rootView, id);
      if (tVTime == null) {
        break missingId;
      }

      // All three children were found by this point; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemTicketDetailRightBinding((LinearLayout) rootView, cV, tVMessage, tVTime);
    }
    // Looks up the name of the id left from the failed step, so the error names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
