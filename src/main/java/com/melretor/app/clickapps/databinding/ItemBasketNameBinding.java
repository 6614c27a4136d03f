/*
 * Gives typed access to R.layout.item_basket_name. It exposes the root LinearLayout twice, plus
 * ten children that include nested LinearLayouts, a SwitchCompat and two plain Views. inflate
 * builds the tree and passes it to bind, which fetches each child by ID in a fixed order, stops at
 * the first absent one and throws an exception naming it. A returned binding therefore holds
 * eleven non-null public references, fixed for its lifetime.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ItemBasketNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This refers to the root view itself, not a child, so this field and getRoot return the same
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout background;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView countTV;

    @NonNull
    public final ImageView deleteIV;

    /**
     * This field is typed only as View, so callers must cast it to reach any widget-specific
     * methods.
     */
    @NonNull
    public final View deleteV;

    @NonNull
    public final TextView nameTV;

    @NonNull
    public final LinearLayout permanentLayout;

    @NonNull
    public final SwitchCompat permanentSC;

    @NonNull
    public final TextView permanentTV;

    @NonNull
    public final View permanentV;

    @NonNull
    public final TextView priceTV;

    private ItemBasketNameBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout background,
                                  @NonNull LinearLayout contentLayout, @NonNull TextView countTV,
                                  @NonNull ImageView deleteIV, @NonNull View deleteV, @NonNull TextView nameTV,
                                  @NonNull LinearLayout permanentLayout, @NonNull SwitchCompat permanentSC,
                                  @NonNull TextView permanentTV, @NonNull View permanentV,
                                  @NonNull TextView priceTV) {
        this.rootView = rootView;
        this.background = background;
        this.contentLayout = contentLayout;
        this.countTV = countTV;
        this.deleteIV = deleteIV;
        this.deleteV = deleteV;
        this.nameTV = nameTV;
        this.permanentLayout = permanentLayout;
        this.permanentSC = permanentSC;
        this.permanentTV = permanentTV;
        this.permanentV = permanentV;
        this.priceTV = priceTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBasketNameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater gives the root no layout params from a container, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBasketNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Attaching during inflation would make LayoutInflater return the parent instead of the
        // new root, and bind needs the root. The addView below attaches instead, which requires a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_basket_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBasketNameBinding bind(@NonNull View rootView) {
        // Tracks the ID of each lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before any child is checked.
            LinearLayout background = (LinearLayout) rootView;

            id = R.id.contentLayout;
            // findChildViewById is generic, so assigning its result to a typed local inserts an
            // unchecked cast. A view that has this ID but a different type throws
            // ClassCastException instead of taking the missing-ID path.
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.countTV;
            TextView countTV = ViewBindings.findChildViewById(rootView, id);
            if (countTV == null) {
                break missingId;
            }

            id = R.id.deleteIV;
            ImageView deleteIV = ViewBindings.findChildViewById(rootView, id);
            if (deleteIV == null) {
                break missingId;
            }

            id = R.id.deleteV;
            View deleteV = ViewBindings.findChildViewById(rootView, id);
            if (deleteV == null) {
                break missingId;
            }

            id = R.id.nameTV;
            TextView nameTV = ViewBindings.findChildViewById(rootView, id);
            if (nameTV == null) {
                break missingId;
            }

            id = R.id.permanentLayout;
            LinearLayout permanentLayout = ViewBindings.findChildViewById(rootView, id);
            if (permanentLayout == null) {
                break missingId;
            }

            // For example, if permanentSC is absent, the five earlier lookups have already
            // succeeded, and id is R.id.permanentSC when the break fires, so the message names
            // that entry.
            id = R.id.permanentSC;
            SwitchCompat permanentSC = ViewBindings.findChildViewById(rootView, id);
            if (permanentSC == null) {
                break missingId;
            }

            id = R.id.permanentTV;
            TextView permanentTV = ViewBindings.findChildViewById(rootView, id);
            if (permanentTV == null) {
                break missingId;
            }

            id = R.id.permanentV;
            View permanentV = ViewBindings.findChildViewById(rootView, id);
            if (permanentV == null) {
                break missingId;
            }

            id = R.id.priceTV;
            TextView priceTV = ViewBindings.findChildViewById(rootView, id);
            if (priceTV == null) {
                break missingId;
            }

            // rootView is cast again here, which yields the same object that background already
            // holds.
            return new ItemBasketNameBinding((LinearLayout) rootView, background, contentLayout, countTV, deleteIV,
                    deleteV, nameTV, permanentLayout, permanentSC, permanentTV, permanentV, priceTV);
        }
        // Only the break path reaches here, and id then holds the ID of the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
