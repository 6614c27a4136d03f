/*
 * Gives typed access to R.layout.item_categry: its root LinearLayout, one ImageView and one
 * TextView. inflate creates the tree and passes it to bind, which looks the two children up by ID
 * and either returns the binding or throws an exception naming the first ID not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ItemCategryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iV;

    @NonNull
    public final TextView tVName;

    private ItemCategryBinding(@NonNull LinearLayout rootView, @NonNull ImageView iV, @NonNull TextView tVName) {
        this.rootView = rootView;
        this.iV = iV;
        this.tVName = tVName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflating with attach set to false returns the new root rather than the parent. If
        // attachment is requested, addView does it, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.item_categry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategryBinding bind(@NonNull View rootView) {
        // Tracks the ID of each lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            // This lookup runs first, so if both children are absent, the message names iV.
            id = R.id.iV;
            ImageView iV = ViewBindings.findChildViewById(rootView, id);
            if (iV == null) {
                break missingId;
            }

            id = R.id.tV_name;
            TextView tVName = ViewBindings.findChildViewById(rootView, id);
            if (tVName == null) {
                break missingId;
            }

            // The root cast comes after both lookups, so a root that is not a LinearLayout throws
            // ClassCastException only once its children have been found.
            return new ItemCategryBinding((LinearLayout) rootView, iV, tVName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
