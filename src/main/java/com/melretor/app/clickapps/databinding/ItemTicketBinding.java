/*
 * Wraps the item_ticket layout, which has a LinearLayout root and two required TextView children.
 * inflate builds the tree and hands its root to bind. bind finds both children by id and stores
 * them in final fields, or throws naming the first one absent.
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

public final class ItemTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tVOrderId;

  @NonNull
  public final TextView tVSubject;

  private ItemTicketBinding(@NonNull LinearLayout rootView, @NonNull TextView tVOrderId,
      @NonNull TextView tVSubject) {
    this.rootView = rootView;
    this.tVOrderId = tVOrderId;
    this.tVSubject = tVSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so bind gets the LinearLayout root rather than the parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      id = R.id.tV_orderId;
      // tV_orderId is checked before tV_subject. If both are missing, only tV_orderId is reported,
      // because the scan stops at the first null.
      TextView tVOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tVOrderId == null) {
        break missingId;
      }

      id = R.id.tV_subject;
      TextView tVSubject = ViewBindings.findChildViewById(rootView, id);
      if (tVSubject == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after both lookups
      // succeed.
      return new ItemTicketBinding((LinearLayout) rootView, tVOrderId, tVSubject);
    }
    // id still holds the value of the lookup that failed, and it is turned into a resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
