/*
 * Gives typed access to the views of the dialog_sending_ticket_with_file layout, a CardView root
 * holding a ProgressBar and a TextView. The inflate overloads build the tree and defer to bind,
 * which resolves R.id.pB and then R.id.tV_percentage, and throws if either lookup comes back null.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class DialogSendingTicketWithFileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar pB;

  @NonNull
  public final TextView tVPercentage;

  /**
   * Private, so every instance comes from bind, after all lookups have succeeded.
   */
  private DialogSendingTicketWithFileBinding(@NonNull CardView rootView, @NonNull ProgressBar pB,
      @NonNull TextView tVPercentage) {
    this.rootView = rootView;
    this.pB = pB;
    this.tVPercentage = tVPercentage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendingTicketWithFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendingTicketWithFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null. The single-argument overload passes
    // null, so it inflates with no parent layout params.
    View root = inflater.inflate(R.layout.dialog_sending_ticket_with_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendingTicketWithFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that lookup, so
    // the message names the missing view.
    missingId: {
      id = R.id.pB;
      ProgressBar pB = ViewBindings.findChildViewById(rootView, id);
      if (pB == null) {
        break missingId;
      }

      id = R.id.tV_percentage;
      TextView tVPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tVPercentage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new DialogSendingTicketWithFileBinding((CardView) rootView, pB, tVPercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
