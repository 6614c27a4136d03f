/*
 * Turns the activity_ticket_detail layout into ten typed view references: a message field, attach,
 * back and send images, the action bar, a list, and three text views. inflate builds the tree,
 * then bind searches below the root for each id in a fixed order. Binding stops at the first
 * missing view, so a returned object always holds every reference. The root is read through
 * getRoot, and the root field holds the same LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ActivityTicketDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText eTMessage;

  @NonNull
  public final ImageView iVAttach;

  @NonNull
  public final ImageView iVBack;

  @NonNull
  public final ImageView iVSend;

  @NonNull
  public final LinearLayout lLActionBar;

  @NonNull
  public final RecyclerView rV;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tVNoItem;

  @NonNull
  public final TextView tVOrderId;

  @NonNull
  public final TextView tVSubject;

  private ActivityTicketDetailBinding(@NonNull LinearLayout rootView, @NonNull EditText eTMessage,
      @NonNull ImageView iVAttach, @NonNull ImageView iVBack, @NonNull ImageView iVSend,
      @NonNull LinearLayout lLActionBar, @NonNull RecyclerView rV, @NonNull LinearLayout root,
      @NonNull TextView tVNoItem, @NonNull TextView tVOrderId, @NonNull TextView tVSubject) {
    this.rootView = rootView;
    this.eTMessage = eTMessage;
    this.iVAttach = iVAttach;
    this.iVBack = iVBack;
    this.iVSend = iVSend;
    this.lLActionBar = lLActionBar;
    this.rV = rV;
    this.root = root;
    this.tVNoItem = tVNoItem;
    this.tVOrderId = tVOrderId;
    this.tVSubject = tVSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout parameters; attaching is a separate step so that bind always
    // receives the layout's root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ticket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order listed below. If both eT_message and tV_subject were absent, only
    // eT_message would be named, because the first break skips every later check.
    missingId: {
      id = R.id.eT_message;
      EditText eTMessage = ViewBindings.findChildViewById(rootView, id);
      if (eTMessage == null) {
        break missingId;
      }

      id = R.id.iV_attach;
      ImageView iVAttach = ViewBindings.findChildViewById(rootView, id);
      if (iVAttach == null) {
        break missingId;
      }

      id = R.id.iV_back;
      ImageView iVBack = ViewBindings.findChildViewById(rootView, id);
      if (iVBack == null) {
        break missingId;
      }

      id = R.id.iV_send;
      ImageView iVSend = ViewBindings.findChildViewById(rootView, id);
      if (iVSend == null) {
        break missingId;
      }

      id = R.id.lL_actionBar;
      LinearLayout lLActionBar = ViewBindings.findChildViewById(rootView, id);
      if (lLActionBar == null) {
        break missingId;
      }

      id = R.id.rV;
      RecyclerView rV = ViewBindings.findChildViewById(rootView, id);
      if (rV == null) {
        break missingId;
      }

      // Cast of the root itself, not a lookup. It throws ClassCastException if the layout root is
      // not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tV_noItem;
      TextView tVNoItem = ViewBindings.findChildViewById(rootView, id);
      if (tVNoItem == null) {
        break missingId;
      }

      id = R.id.tV_orderId;
      TextView tVOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tVOrderId == null) {
        break missingId;
      }

      id = R.id.tV_subject;
      TextView tVSubject = ViewBindings.findChildViewById(rootView, id);
      if (tVSubject == null) {
        break missingId;
      }

      // Same cast as above; rootView and root end up as one object.
      return new ActivityTicketDetailBinding((LinearLayout) rootView, eTMessage, iVAttach, iVBack,
          iVSend, lLActionBar, rV, root, tVNoItem, tVOrderId, tVSubject);
    }
    // The id of the failed lookup is turned into its resource name, for example package:id/rV when
    // the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
