/*
 * Holds the dialog_sending_ticket_without_file layout, a CardView root with one ProgressBar child,
 * in final typed fields. The inflate overloads build the tree and call bind, which finds R.id.pB
 * under the root and throws if it is absent.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class DialogSendingTicketWithoutFileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar pB;

  private DialogSendingTicketWithoutFileBinding(@NonNull CardView rootView,
      @NonNull ProgressBar pB) {
    this.rootView = rootView;
    this.pB = pB;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendingTicketWithoutFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendingTicketWithoutFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when asked, so it is never added
    // twice; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sending_ticket_without_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendingTicketWithoutFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, any break out of this block can only report pB.
    missingId: {
      id = R.id.pB;
      ProgressBar pB = ViewBindings.findChildViewById(rootView, id);
      if (pB == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a CardView.
      return new DialogSendingTicketWithoutFileBinding((CardView) rootView, pB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
