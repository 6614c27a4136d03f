/*
 * Gives typed access to the views of the item_followup_order_list layout: a LinearLayout root and
 * six TextViews, each held in a final field. There are two ways to get an instance. The inflate
 * overloads build the view tree and hand its root to bind, or a caller can pass an existing tree
 * straight to bind. bind is the only path to the private constructor, so an instance exists only
 * when every required view was found. getRoot returns the same view that bind received.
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

public final class ItemFollowupOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderAddressTxt;

  @NonNull
  public final TextView orderIdTxt;

  @NonNull
  public final TextView tVOrderPrice;

  @NonNull
  public final TextView tVOrderStatus;

  @NonNull
  public final TextView tVPaymentMethod;

  @NonNull
  public final TextView ticketBtn;

  /**
   * All six parameters are TextViews, so swapping two arguments in bind's call still compiles but
   * binds the wrong views. The argument order must match this list.
   */
  private ItemFollowupOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderAddressTxt, @NonNull TextView orderIdTxt, @NonNull TextView tVOrderPrice,
      @NonNull TextView tVOrderStatus, @NonNull TextView tVPaymentMethod,
      @NonNull TextView ticketBtn) {
    this.rootView = rootView;
    this.orderAddressTxt = orderAddressTxt;
    this.orderIdTxt = orderIdTxt;
    this.tVOrderPrice = tVOrderPrice;
    this.tVOrderStatus = tVOrderStatus;
    this.tVPaymentMethod = tVPaymentMethod;
    this.ticketBtn = ticketBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowupOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowupOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here so that inflate returns the layout root rather
    // than the parent. parent still supplies layout parameters, and the attach is done by hand
    // below. If attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_followup_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowupOrderListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still naming the missing view, so the
    // constructor never runs. Lookups follow field order: if order_address_txt and ticket_btn are
    // both absent, only order_address_txt is reported.
    missingId: {
      id = R.id.order_address_txt;
      TextView orderAddressTxt = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressTxt == null) {
        break missingId;
      }

      id = R.id.order_id_txt;
      TextView orderIdTxt = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTxt == null) {
        break missingId;
      }

      id = R.id.tV_orderPrice;
      TextView tVOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tVOrderPrice == null) {
        break missingId;
      }

      id = R.id.tV_orderStatus;
      TextView tVOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tVOrderStatus == null) {
        break missingId;
      }

      id = R.id.tV_paymentMethod;
      TextView tVPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tVPaymentMethod == null) {
        break missingId;
      }

      id = R.id.ticket_btn;
      TextView ticketBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketBtn == null) {
        break missingId;
      }

      return new ItemFollowupOrderListBinding((LinearLayout) rootView, orderAddressTxt, orderIdTxt,
          tVOrderPrice, tVOrderStatus, tVPaymentMethod, ticketBtn);
    }
    // getResourceName turns the int id into its full package:id/name form for the message, for
    // example one ending in id/ticket_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
