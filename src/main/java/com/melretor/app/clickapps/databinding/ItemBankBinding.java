/*
 * Gives typed access to the CardView root of R.layout.item_bank and its single TextView child.
 * inflate creates the view tree and passes it to bind, which looks the child up by ID and either
 * returns the binding or throws an exception naming the absent ID.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ItemBankBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView tVBankName;

    private ItemBankBinding(@NonNull CardView rootView, @NonNull TextView tVBankName) {
        this.rootView = rootView;
        this.tVBankName = tVBankName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // The parent is passed only so that it can supply layout params, and attach stays false so
        // the new root is returned. The addView below attaches the root only when asked, so parent
        // must be non-null in that case.
        View root = inflater.inflate(R.layout.item_bank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBankBinding bind(@NonNull View rootView) {
        // Tracks the ID of each lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.tV_bankName;
            TextView tVBankName = ViewBindings.findChildViewById(rootView, id);
            if (tVBankName == null) {
                break missingId;
            }

            // The cast assumes the layout root is a CardView; any other root type throws
            // ClassCastException here, after the child has been found.
            return new ItemBankBinding((CardView) rootView, tVBankName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
