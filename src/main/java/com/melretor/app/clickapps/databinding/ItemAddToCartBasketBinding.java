/*
 * Gives typed access to the root LinearLayout of R.layout.item_add_to_cart_basket and to its
 * ImageView and TextView children. Either inflate overload builds the view tree and passes it to
 * bind, which looks each child up by ID and then returns a fully populated binding or throws an
 * exception naming the absent ID.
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

public final class ItemAddToCartBasketBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the root view itself, not a child: bind casts the root into this field, so it is the
     * same object that getRoot returns.
     */
    @NonNull
    public final LinearLayout background;

    @NonNull
    public final ImageView buttonIV;

    @NonNull
    public final TextView nameTV;

    private ItemAddToCartBasketBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout background,
                                       @NonNull ImageView buttonIV, @NonNull TextView nameTV) {
        this.rootView = rootView;
        this.background = background;
        this.buttonIV = buttonIV;
        this.nameTV = nameTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddToCartBasketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddToCartBasketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // LayoutInflater is always told not to attach, so it returns the new root rather than the
        // parent, and bind needs that root. If attachToParent is true, the addView below does the
        // attaching, so parent must then be non-null.
        View root = inflater.inflate(R.layout.item_add_to_cart_basket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddToCartBasketBinding bind(@NonNull View rootView) {
        // Tracks the ID of each lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before any child is checked.
            LinearLayout background = (LinearLayout) rootView;

            id = R.id.buttonIV;
            ImageView buttonIV = ViewBindings.findChildViewById(rootView, id);
            if (buttonIV == null) {
                break missingId;
            }

            id = R.id.nameTV;
            TextView nameTV = ViewBindings.findChildViewById(rootView, id);
            if (nameTV == null) {
                break missingId;
            }

            return new ItemAddToCartBasketBinding((LinearLayout) rootView, background, buttonIV, nameTV);
        }
        // This point is reached only through a break. For example, if buttonIV was found but
        // nameTV was not, id is R.id.nameTV here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
