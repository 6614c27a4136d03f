/*
 * Binds the views of the activity_manually_select_product layout to typed fields, so callers can
 * reach them directly. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each required child by resource ID in a fixed order and calls the private
 * constructor only once all eighteen are found. The root is a NestedScrollView, returned by
 * getRoot. An instance holds nothing but final view references set once at construction.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ActivityManuallySelectProductBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * NestedScrollView type rather than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The public fields below are assigned once in the constructor and are non-null in every
   * instance bind returns, because bind throws before constructing if any lookup fails.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText eTCount;

  @NonNull
  public final EditText eTDescription;

  @NonNull
  public final EditText eTProductCode;

  @NonNull
  public final EditText eTProductName;

  @NonNull
  public final EditText eTProposedPrice;

  @NonNull
  public final EditText eTTechnicalInformation;

  @NonNull
  public final ImageView iVBack;

  @NonNull
  public final ImageView iVImage;

  @NonNull
  public final LinearLayout lLActionBar;

  @NonNull
  public final LinearLayout lLCount;

  @NonNull
  public final LinearLayout lLDescription;

  @NonNull
  public final LinearLayout lLProductCode;

  @NonNull
  public final LinearLayout lLProductName;

  @NonNull
  public final LinearLayout lLProposedPrice;

  @NonNull
  public final LinearLayout lLTechnicalInformation;

  @NonNull
  public final RelativeLayout rLAttachImage;

  @NonNull
  public final AppCompatTextView tVAttachImage;

  /**
   * Private, and called only from bind, so an instance cannot exist unless every required view was
   * found.
   */
  private ActivityManuallySelectProductBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnSubmit, @NonNull EditText eTCount, @NonNull EditText eTDescription,
      @NonNull EditText eTProductCode, @NonNull EditText eTProductName,
      @NonNull EditText eTProposedPrice, @NonNull EditText eTTechnicalInformation,
      @NonNull ImageView iVBack, @NonNull ImageView iVImage, @NonNull LinearLayout lLActionBar,
      @NonNull LinearLayout lLCount, @NonNull LinearLayout lLDescription,
      @NonNull LinearLayout lLProductCode, @NonNull LinearLayout lLProductName,
      @NonNull LinearLayout lLProposedPrice, @NonNull LinearLayout lLTechnicalInformation,
      @NonNull RelativeLayout rLAttachImage, @NonNull AppCompatTextView tVAttachImage) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.eTCount = eTCount;
    this.eTDescription = eTDescription;
    this.eTProductCode = eTProductCode;
    this.eTProductName = eTProductName;
    this.eTProposedPrice = eTProposedPrice;
    this.eTTechnicalInformation = eTTechnicalInformation;
    this.iVBack = iVBack;
    this.iVImage = iVImage;
    this.lLActionBar = lLActionBar;
    this.lLCount = lLCount;
    this.lLDescription = lLDescription;
    this.lLProductCode = lLProductCode;
    this.lLProductName = lLProductName;
    this.lLProposedPrice = lLProposedPrice;
    this.lLTechnicalInformation = lLTechnicalInformation;
    this.rLAttachImage = rLAttachImage;
    this.tVAttachImage = tVAttachImage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManuallySelectProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams for the root, and the
    // result is attached nowhere.
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's LayoutParams are built for that container.
   * attachToParent is forced to false so inflate returns the layout's own root rather than the
   * parent. The view is then added by hand. parent must be non-null when attachToParent is true,
   * or addView is called on null.
   */
  @NonNull
  public static ActivityManuallySelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_manually_select_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout. The root must be a NestedScrollView: the
   * cast at construction throws ClassCastException, but only after all lookups have succeeded.
   */
  @NonNull
  public static ActivityManuallySelectProductBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // id is declared outside the labeled block so it still holds the last ID tried when a break
    // skips the return. For example, if btn_submit is found but eT_count is not, id equals
    // R.id.eT_count when the exception is built.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when no view carries the ID. The null check turns that into a jump to the error.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.eT_count;
      EditText eTCount = ViewBindings.findChildViewById(rootView, id);
      if (eTCount == null) {
        break missingId;
      }

      id = R.id.eT_description;
      EditText eTDescription = ViewBindings.findChildViewById(rootView, id);
      if (eTDescription == null) {
        break missingId;
      }

      id = R.id.eT_productCode;
      EditText eTProductCode = ViewBindings.findChildViewById(rootView, id);
      if (eTProductCode == null) {
        break missingId;
      }

      id = R.id.eT_productName;
      EditText eTProductName = ViewBindings.findChildViewById(rootView, id);
      if (eTProductName == null) {
        break missingId;
      }

      id = R.id.eT_proposedPrice;
      EditText eTProposedPrice = ViewBindings.findChildViewById(rootView, id);
      if (eTProposedPrice == null) {
        break missingId;
      }

      id = R.id.eT_technicalInformation;
      EditText eTTechnicalInformation = ViewBindings.findChildViewById(rootView, id);
      if (eTTechnicalInformation == null) {
        break missingId;
      }

      id = R.id.iV_back;
      ImageView iVBack = ViewBindings.findChildViewById(rootView, id);
      if (iVBack == null) {
        break missingId;
      }

      id = R.id.iV_image;
      ImageView iVImage = ViewBindings.findChildViewById(rootView, id);
      if (iVImage == null) {
        break missingId;
      }

      id = R.id.lL_actionBar;
      LinearLayout lLActionBar = ViewBindings.findChildViewById(rootView, id);
      if (lLActionBar == null) {
        break missingId;
      }

      id = R.id.lL_count;
      LinearLayout lLCount = ViewBindings.findChildViewById(rootView, id);
      if (lLCount == null) {
        break missingId;
      }

      id = R.id.lL_description;
      LinearLayout lLDescription = ViewBindings.findChildViewById(rootView, id);
      if (lLDescription == null) {
        break missingId;
      }

      id = R.id.lL_productCode;
      LinearLayout lLProductCode = ViewBindings.findChildViewById(rootView, id);
      if (lLProductCode == null) {
        break missingId;
      }

      id = R.id.lL_productName;
      LinearLayout lLProductName = ViewBindings.findChildViewById(rootView, id);
      if (lLProductName == null) {
        break missingId;
      }

      id = R.id.lL_proposedPrice;
      LinearLayout lLProposedPrice = ViewBindings.findChildViewById(rootView, id);
      if (lLProposedPrice == null) {
        break missingId;
      }

      id = R.id.lL_technicalInformation;
      LinearLayout lLTechnicalInformation = ViewBindings.findChildViewById(rootView, id);
      if (lLTechnicalInformation == null) {
        break missingId;
      }

      id = R.id.rL_attach_image;
      RelativeLayout rLAttachImage = ViewBindings.findChildViewById(rootView, id);
      if (rLAttachImage == null) {
        break missingId;
      }

      id = R.id.tV_attach_image;
      AppCompatTextView tVAttachImage = ViewBindings.findChildViewById(rootView, id);
      if (tVAttachImage == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new ActivityManuallySelectProductBinding((NestedScrollView) rootView, btnSubmit,
          eTCount, eTDescription, eTProductCode, eTProductName, eTProposedPrice,
          eTTechnicalInformation, iVBack, iVImage, lLActionBar, lLCount, lLDescription,
          lLProductCode, lLProductName, lLProposedPrice, lLTechnicalInformation, rLAttachImage,
          tVAttachImage);
    }
    // getResourceName turns the numeric ID back into package:type/entry form, so a missing
    // eT_count gives a message ending in <package>:id/eT_count. Only the first missing view in
    // lookup order is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
