/*
 * Gives typed access to R.layout.item_check_box_category: the root LinearLayout, an AnimCheckBox
 * from the app's own view package, and a TextView. inflate builds the tree and passes it to bind,
 * which looks each child up by ID and returns the binding only if both exist; otherwise it throws
 * an exception naming the missing one.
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
import com.melretor.app.clickapps.view.AnimCheckBox;

public final class ItemCheckBoxCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is a custom view type. If the view with ID cB has any other type, the typed assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final AnimCheckBox cB;

    @NonNull
    public final TextView tV;

    private ItemCheckBoxCategoryBinding(@NonNull LinearLayout rootView, @NonNull AnimCheckBox cB, @NonNull TextView tV) {
        this.rootView = rootView;
        this.cB = cB;
        this.tV = tV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCheckBoxCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCheckBoxCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent only supplies layout params here. The root is attached by the addView below
        // when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_check_box_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCheckBoxCategoryBinding bind(@NonNull View rootView) {
        // Tracks the ID of each lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.cB;
            AnimCheckBox cB = ViewBindings.findChildViewById(rootView, id);
            if (cB == null) {
                break missingId;
            }

            id = R.id.tV;
            TextView tV = ViewBindings.findChildViewById(rootView, id);
            if (tV == null) {
                break missingId;
            }

            return new ItemCheckBoxCategoryBinding((LinearLayout) rootView, cB, tV);
        }
        // This point is reached only after a break, and id holds R.id.cB or R.id.tV, whichever
        // lookup returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
