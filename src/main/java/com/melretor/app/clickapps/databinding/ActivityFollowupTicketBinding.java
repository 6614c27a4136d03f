/*
 * Connects the activity_followup_ticket layout, whose root is a CoordinatorLayout, to typed fields
 * for a card, a back image, an action bar, a message list and an empty-list text. inflate creates
 * the tree and bind resolves the five children by ID. bind fails on the first child that is
 * absent, so a returned instance always has every field set.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ActivityFollowupTicketBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cVCreateTicket;

  @NonNull
  public final ImageView iVBack;

  @NonNull
  public final LinearLayout lLActionBar;

  @NonNull
  public final RecyclerView rVMessage;

  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextView tVNoItem;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded. The arguments are positional, and the order must match the call in bind.
   */
  private ActivityFollowupTicketBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cVCreateTicket, @NonNull ImageView iVBack,
      @NonNull LinearLayout lLActionBar, @NonNull RecyclerView rVMessage,
      @NonNull CoordinatorLayout root, @NonNull TextView tVNoItem) {
    this.rootView = rootView;
    this.cVCreateTicket = cVCreateTicket;
    this.iVBack = iVBack;
    this.lLActionBar = lLActionBar;
    this.rVMessage = rVMessage;
    this.root = root;
    this.tVNoItem = tVNoItem;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowupTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowupTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attaching is done afterwards by hand. This
    // way bind receives the inflated root rather than the parent, and a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_followup_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowupTicketBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: cV_createTicket, iV_back, lL_actionBar, rV_message, tV_noItem.
    // id is overwritten before each one. If cV_createTicket is missing, the break comes at once
    // with id holding R.id.cV_createTicket, and no later child is checked.
    missingId: {
      id = R.id.cV_createTicket;
      CardView cVCreateTicket = ViewBindings.findChildViewById(rootView, id);
      if (cVCreateTicket == null) {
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

      id = R.id.rV_message;
      RecyclerView rVMessage = ViewBindings.findChildViewById(rootView, id);
      if (rVMessage == null) {
        break missingId;
      }

      // The cast comes before the tV_noItem lookup. A root of the wrong type therefore raises
      // ClassCastException even when tV_noItem would also be missing.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.tV_noItem;
      TextView tVNoItem = ViewBindings.findChildViewById(rootView, id);
      if (tVNoItem == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field, so root and getRoot() return the
      // same object.
      return new ActivityFollowupTicketBinding((CoordinatorLayout) rootView, cVCreateTicket,
          iVBack, lLActionBar, rVMessage, root, tVNoItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
