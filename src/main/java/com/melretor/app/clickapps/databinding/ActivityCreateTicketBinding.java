/*
 * Holds typed references to the views of the activity_create_ticket layout: a LinearLayout root,
 * two buttons, three AppCompatEditText fields with their TextInputLayout wrappers, a back
 * ImageView and an action-bar LinearLayout. Callers either inflate the layout through an inflate
 * overload or pass an already inflated tree to bind. Both paths end in bind, which looks up all
 * ten child views before the private constructor runs. A binding therefore exists only when every
 * view was found, so its public fields can be read without null checks.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityCreateTicketBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendTicket;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final AppCompatEditText eTMessage;

  @NonNull
  public final AppCompatEditText eTOrderId;

  @NonNull
  public final AppCompatEditText eTSubject;

  @NonNull
  public final ImageView iVBack;

  @NonNull
  public final LinearLayout lLActionBar;

  @NonNull
  public final TextInputLayout tILMessage;

  @NonNull
  public final TextInputLayout tILOrderId;

  @NonNull
  public final TextInputLayout tILSubject;

  /**
   * Private, so instances come only from bind after all ten lookups have succeeded.
   */
  private ActivityCreateTicketBinding(@NonNull LinearLayout rootView, @NonNull Button btnSendTicket,
      @NonNull Button downloadButton, @NonNull AppCompatEditText eTMessage,
      @NonNull AppCompatEditText eTOrderId, @NonNull AppCompatEditText eTSubject,
      @NonNull ImageView iVBack, @NonNull LinearLayout lLActionBar,
      @NonNull TextInputLayout tILMessage, @NonNull TextInputLayout tILOrderId,
      @NonNull TextInputLayout tILSubject) {
    this.rootView = rootView;
    this.btnSendTicket = btnSendTicket;
    this.downloadButton = downloadButton;
    this.eTMessage = eTMessage;
    this.eTOrderId = eTOrderId;
    this.eTSubject = eTSubject;
    this.iVBack = iVBack;
    this.lLActionBar = lLActionBar;
    this.tILMessage = tILMessage;
    this.tILOrderId = tILOrderId;
    this.tILSubject = tILSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; attaching is done
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateTicketBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out of this block, so only the first
    // absent view is reported. For example, if eT_orderId is absent, three lookups succeed, id
    // still holds R.id.eT_orderId at the break, and the exception names that view.
    missingId: {
      id = R.id.btn_sendTicket;
      Button btnSendTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnSendTicket == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.eT_message;
      AppCompatEditText eTMessage = ViewBindings.findChildViewById(rootView, id);
      if (eTMessage == null) {
        break missingId;
      }

      id = R.id.eT_orderId;
      AppCompatEditText eTOrderId = ViewBindings.findChildViewById(rootView, id);
      if (eTOrderId == null) {
        break missingId;
      }

      id = R.id.eT_subject;
      AppCompatEditText eTSubject = ViewBindings.findChildViewById(rootView, id);
      if (eTSubject == null) {
        break missingId;
      }

      id = R.id.iV_back;
      ImageView iVBack = ViewBindings.findChildViewById(rootView, id);
      if (iVBack == null) {
        break missingId;
      }

      id = R.id.lL_actionBar;
      LinearLayout lLActionBar = ViewBindings.findChildViewById(rootView, id);
      if (lLActionBar == null) {
        break missingId;
      }

      id = R.id.tIL_message;
      TextInputLayout tILMessage = ViewBindings.findChildViewById(rootView, id);
      if (tILMessage == null) {
        break missingId;
      }

      id = R.id.tIL_orderId;
      TextInputLayout tILOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tILOrderId == null) {
        break missingId;
      }

      id = R.id.tIL_subject;
      TextInputLayout tILSubject = ViewBindings.findChildViewById(rootView, id);
      if (tILSubject == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityCreateTicketBinding((LinearLayout) rootView, btnSendTicket, downloadButton,
          eTMessage, eTOrderId, eTSubject, iVBack, lLActionBar, tILMessage, tILOrderId, tILSubject);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, ending for example in id/eT_orderId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
