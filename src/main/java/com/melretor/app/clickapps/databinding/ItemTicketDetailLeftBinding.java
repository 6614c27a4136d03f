/*
 * Wraps the item_ticket_detail_left layout: a LinearLayout root with three required children, a
 * CardView and two text views. bind looks these up by id in order and stores them in final fields,
 * throwing on the first one absent. The fields and lookups are the same as in
 * ItemTicketDetailRightBinding; only the inflated layout differs.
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

public final class ItemTicketDetailLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cV;

  @NonNull
  public final TextView tVMessage;

  @NonNull
  public final TextView tVTime;

  /**
   * Private, so every instance comes from bind with all three children already found.
   */
  private ItemTicketDetailLeftBinding(@NonNull LinearLayout rootView, @NonNull CardView cV,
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
  public static ItemTicketDetailLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketDetailLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates item_ticket_detail_left with attach false so root is the layout's own LinearLayout;
    // adding it to parent happens separately.
    View root = inflater.inflate(R.layout.item_ticket_detail_left, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketDetailLeftBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      id = R.id.cV;
      // cV is looked up first, then tV_message, then tV_time. The first null leaves its id in id
      // and skips the rest; for example, a missing tV_message means tV_time is never searched.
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

      // Reached only with all three children present; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemTicketDetailLeftBinding((LinearLayout) rootView, cV, tVMessage, tVTime);
    }
    // Resolves the failed id to its resource name so the NullPointerException names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
