/*
 * Gives typed access to the CardView root of R.layout.item_bank_check and its six children, two
 * EditTexts and four TextViews. inflate creates the tree and passes it to bind, which resolves the
 * children one by one in a fixed order and stops at the first absent one. When every child is
 * found, bind returns a binding whose fields are never reassigned.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ItemBankCheckBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * All six view fields are assigned once, in the private constructor, and only bind calls that
     * constructor. As a result, none of them is ever null on a returned binding.
     */
    @NonNull
    public final EditText eTAmount;

    @NonNull
    public final EditText eTSerialNumber;

    @NonNull
    public final TextView tVAddImage;

    @NonNull
    public final TextView tVBankName;

    @NonNull
    public final TextView tVDate;

    @NonNull
    public final TextView tVDelete;

    private ItemBankCheckBinding(@NonNull CardView rootView, @NonNull EditText eTAmount,
                                 @NonNull EditText eTSerialNumber, @NonNull TextView tVAddImage,
                                 @NonNull TextView tVBankName, @NonNull TextView tVDate, @NonNull TextView tVDelete) {
        this.rootView = rootView;
        this.eTAmount = eTAmount;
        this.eTSerialNumber = eTSerialNumber;
        this.tVAddImage = tVAddImage;
        this.tVBankName = tVBankName;
        this.tVDate = tVDate;
        this.tVDelete = tVDelete;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBankCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater gives the root no layout params from a container, and
        // the root is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBankCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // LayoutInflater is told not to attach, so it returns the new root instead of the parent.
        // The addView below handles attachment, and bind still receives the root itself.
        View root = inflater.inflate(R.layout.item_bank_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBankCheckBinding bind(@NonNull View rootView) {
        // Tracks the ID of each lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            // Lookups run in declaration order, so if both eT_amount and tV_date were absent, the
            // exception would name eT_amount.
            id = R.id.eT_amount;
            EditText eTAmount = ViewBindings.findChildViewById(rootView, id);
            if (eTAmount == null) {
                break missingId;
            }

            id = R.id.eT_serialNumber;
            EditText eTSerialNumber = ViewBindings.findChildViewById(rootView, id);
            if (eTSerialNumber == null) {
                break missingId;
            }

            id = R.id.tV_addImage;
            TextView tVAddImage = ViewBindings.findChildViewById(rootView, id);
            if (tVAddImage == null) {
                break missingId;
            }

            id = R.id.tV_bankName;
            TextView tVBankName = ViewBindings.findChildViewById(rootView, id);
            if (tVBankName == null) {
                break missingId;
            }

            id = R.id.tV_date;
            TextView tVDate = ViewBindings.findChildViewById(rootView, id);
            if (tVDate == null) {
                break missingId;
            }

            id = R.id.tV_delete;
            TextView tVDelete = ViewBindings.findChildViewById(rootView, id);
            if (tVDelete == null) {
                break missingId;
            }

            // The root is cast to CardView only after all six children are found, so a missing
            // child is reported before a wrong root type would be.
            return new ItemBankCheckBinding((CardView) rootView, eTAmount, eTSerialNumber, tVAddImage, tVBankName,
                    tVDate, tVDelete);
        }
        // getResourceName turns the int ID into its full package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
