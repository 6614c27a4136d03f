/*
 * Gives typed access to R.layout.item_currency: the root LinearLayout, a CircularImageView from
 * the circularimageview library, and three TextViews. inflate builds the view tree and passes it
 * to bind, which resolves the four children by ID in a fixed order and stops at the first absent
 * one. A returned binding holds every reference as non-null and never reassigns them.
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
import com.mikhaellopez.circularimageview.CircularImageView;

public final class ItemCurrencyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * CircularImageView is a library type, and bind's typed assignment requires the view with this
     * ID to be one.
     */
    @NonNull
    public final CircularImageView cIVAvatar;

    @NonNull
    public final TextView tVChange;

    @NonNull
    public final TextView tVName;

    @NonNull
    public final TextView tVPrice;

    private ItemCurrencyBinding(@NonNull LinearLayout rootView, @NonNull CircularImageView cIVAvatar,
                                @NonNull TextView tVChange, @NonNull TextView tVName, @NonNull TextView tVPrice) {
        this.rootView = rootView;
        this.cIVAvatar = cIVAvatar;
        this.tVChange = tVChange;
        this.tVName = tVName;
        this.tVPrice = tVPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload defaults to no parent and no attachment, so the root gets no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Not attaching during inflation keeps the returned View as the item root. The addView
        // below attaches it only on request, and parent must be non-null in that case.
        View root = inflater.inflate(R.layout.item_currency, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCurrencyBinding bind(@NonNull View rootView) {
        // Tracks the ID of each lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            // Order matters only for error reporting. For example, with cIV_avatar present and
            // both tV_change and tV_price absent, the exception names tV_change.
            id = R.id.cIV_avatar;
            CircularImageView cIVAvatar = ViewBindings.findChildViewById(rootView, id);
            if (cIVAvatar == null) {
                break missingId;
            }

            id = R.id.tV_change;
            TextView tVChange = ViewBindings.findChildViewById(rootView, id);
            if (tVChange == null) {
                break missingId;
            }

            id = R.id.tV_name;
            TextView tVName = ViewBindings.findChildViewById(rootView, id);
            if (tVName == null) {
                break missingId;
            }

            id = R.id.tV_price;
            TextView tVPrice = ViewBindings.findChildViewById(rootView, id);
            if (tVPrice == null) {
                break missingId;
            }

            return new ItemCurrencyBinding((LinearLayout) rootView, cIVAvatar, tVChange, tVName, tVPrice);
        }
        // getResourceName expands the int ID into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
