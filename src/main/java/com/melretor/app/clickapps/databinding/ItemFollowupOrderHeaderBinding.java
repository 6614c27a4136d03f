/*
 * Gives typed access to R.layout.item_followup_order_header: a root LinearLayout and eight
 * TextViews. inflate builds the view tree and passes it to bind, which resolves all eight children
 * by ID in a fixed order, stops at the first absent one and throws a NullPointerException naming
 * it. Each field is assigned once in the private constructor, so a returned binding holds eight
 * non-null children plus the root.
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

public final class ItemFollowupOrderHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field is typed as TextView. If the view with this ID has another type, the generic
     * lookup's unchecked cast makes bind throw ClassCastException.
     */
    @NonNull
    public final TextView tVAddress;

    @NonNull
    public final TextView tVDate;

    @NonNull
    public final TextView tVOrderDetail;

    @NonNull
    public final TextView tVOrderDownload;

    @NonNull
    public final TextView tVOrderNumber;

    @NonNull
    public final TextView tVPaymentMethod;

    @NonNull
    public final TextView tVStatus;

    @NonNull
    public final TextView tVTotalPrice;

    /**
     * The constructor is private, so bind is the only way to create a binding, and every argument
     * has passed a null check before reaching it.
     */
    private ItemFollowupOrderHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tVAddress,
                                           @NonNull TextView tVDate, @NonNull TextView tVOrderDetail,
                                           @NonNull TextView tVOrderDownload, @NonNull TextView tVOrderNumber,
                                           @NonNull TextView tVPaymentMethod, @NonNull TextView tVStatus,
                                           @NonNull TextView tVTotalPrice) {
        this.rootView = rootView;
        this.tVAddress = tVAddress;
        this.tVDate = tVDate;
        this.tVOrderDetail = tVOrderDetail;
        this.tVOrderDownload = tVOrderDownload;
        this.tVOrderNumber = tVOrderNumber;
        this.tVPaymentMethod = tVPaymentMethod;
        this.tVStatus = tVStatus;
        this.tVTotalPrice = tVTotalPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFollowupOrderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // This is a shortcut for no parent and no attachment, so the root has no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFollowupOrderHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The parent is passed only for layout params. Attach stays false, so LayoutInflater
        // returns the new root rather than the parent, and the root is what bind must receive.
        View root = inflater.inflate(R.layout.item_followup_order_header, parent, false);
        if (attachToParent) {
            // This call needs a non-null parent: with attachToParent true and parent null, it
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFollowupOrderHeaderBinding bind(@NonNull View rootView) {
        // Tracks the ID of each lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            // The eight lookups run in this order. For example, with tV_status and tV_totalPrice
            // both absent, six lookups succeed and id is R.id.tV_status at the break.
            id = R.id.tV_address;
            TextView tVAddress = ViewBindings.findChildViewById(rootView, id);
            if (tVAddress == null) {
                break missingId;
            }

            id = R.id.tV_date;
            TextView tVDate = ViewBindings.findChildViewById(rootView, id);
            if (tVDate == null) {
                break missingId;
            }

            id = R.id.tV_orderDetail;
            TextView tVOrderDetail = ViewBindings.findChildViewById(rootView, id);
            if (tVOrderDetail == null) {
                break missingId;
            }

            id = R.id.tV_orderDownload;
            TextView tVOrderDownload = ViewBindings.findChildViewById(rootView, id);
            if (tVOrderDownload == null) {
                break missingId;
            }

            id = R.id.tV_orderNumber;
            TextView tVOrderNumber = ViewBindings.findChildViewById(rootView, id);
            if (tVOrderNumber == null) {
                break missingId;
            }

            id = R.id.tV_paymentMethod;
            TextView tVPaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (tVPaymentMethod == null) {
                break missingId;
            }

            id = R.id.tV_status;
            TextView tVStatus = ViewBindings.findChildViewById(rootView, id);
            if (tVStatus == null) {
                break missingId;
            }

            id = R.id.tV_totalPrice;
            TextView tVTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tVTotalPrice == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all eight children have been found.
            return new ItemFollowupOrderHeaderBinding((LinearLayout) rootView, tVAddress, tVDate, tVOrderDetail,
                    tVOrderDownload, tVOrderNumber, tVPaymentMethod, tVStatus, tVTotalPrice);
        }
        // Only the break path reaches here, and getResourceName supplies the full resource name of
        // id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
