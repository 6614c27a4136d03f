/*
 * Gives typed access to R.layout.item_followup_order_detail: a root LinearLayout and four
 * TextViews. inflate creates the tree and passes it to bind, which looks the four children up by
 * ID in order and throws on the first one that is missing. On success, the private constructor
 * stores each reference once.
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

public final class ItemFollowupOrderDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like the other three view fields, this is set only through the private constructor, so it
     * stays non-null for the binding's lifetime.
     */
    @NonNull
    public final TextView priceTxt;

    @NonNull
    public final TextView quantityTxt;

    @NonNull
    public final TextView tVProductName;

    @NonNull
    public final TextView tVSumPrice;

    private ItemFollowupOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView priceTxt,
                                           @NonNull TextView quantityTxt, @NonNull TextView tVProductName,
                                           @NonNull TextView tVSumPrice) {
        this.rootView = rootView;
        this.priceTxt = priceTxt;
        this.quantityTxt = quantityTxt;
        this.tVProductName = tVProductName;
        this.tVSumPrice = tVSumPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFollowupOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater builds the root without layout params from a container
        // and leaves it unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFollowupOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // LayoutInflater is always told not to attach, so the call returns the new root, which is
        // what bind needs. A true flag instead adds the root via addView, so parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.item_followup_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFollowupOrderDetailBinding bind(@NonNull View rootView) {
        // Tracks the ID of each lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            // For example, if price_txt is found but quantity_txt is not, the break fires with id
            // equal to R.id.quantity_txt, and tV_productName and tV_sumPrice are never looked up.
            id = R.id.price_txt;
            TextView priceTxt = ViewBindings.findChildViewById(rootView, id);
            if (priceTxt == null) {
                break missingId;
            }

            id = R.id.quantity_txt;
            TextView quantityTxt = ViewBindings.findChildViewById(rootView, id);
            if (quantityTxt == null) {
                break missingId;
            }

            id = R.id.tV_productName;
            TextView tVProductName = ViewBindings.findChildViewById(rootView, id);
            if (tVProductName == null) {
                break missingId;
            }

            id = R.id.tV_sumPrice;
            TextView tVSumPrice = ViewBindings.findChildViewById(rootView, id);
            if (tVSumPrice == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all four children are found, and
            // any other root type throws ClassCastException.
            return new ItemFollowupOrderDetailBinding((LinearLayout) rootView, priceTxt, quantityTxt, tVProductName,
                    tVSumPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
