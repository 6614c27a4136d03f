/*
 * Turns the activity_user layout into typed references to an avatar image, six text fields, three
 * guidelines, the back and edit images, the action bar and a submit text. It also nests a
 * BottomSheetUploadingTypeBinding for the included bottom_sheet view. inflate builds the tree, and
 * bind looks up each id below the CoordinatorLayout root in a fixed order. Binding stops at the
 * first id it cannot find. The nested sheet is bound as soon as it is found, before any other
 * lookup.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ActivityUserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding, not a plain view, so its buttons are reached as bottomSheet.btnCancel and so
   * on.
   */
  @NonNull
  public final BottomSheetUploadingTypeBinding bottomSheet;

  @NonNull
  public final ImageView cIVAvatar;

  @NonNull
  public final EditText eTUserAddress;

  @NonNull
  public final EditText eTUserFamily;

  @NonNull
  public final EditText eTUserJob;

  @NonNull
  public final EditText eTUserName;

  @NonNull
  public final EditText eTUserPhoneNumber;

  @NonNull
  public final EditText eTUserPostalCode;

  @NonNull
  public final Guideline gLLeft;

  @NonNull
  public final Guideline gLRight;

  @NonNull
  public final Guideline gLTop;

  @NonNull
  public final ImageView iVBack;

  @NonNull
  public final ImageView iVEditInfo;

  @NonNull
  public final LinearLayout lLActionBar;

  @NonNull
  public final TextView tVSubmit;

  private ActivityUserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetUploadingTypeBinding bottomSheet, @NonNull ImageView cIVAvatar,
      @NonNull EditText eTUserAddress, @NonNull EditText eTUserFamily, @NonNull EditText eTUserJob,
      @NonNull EditText eTUserName, @NonNull EditText eTUserPhoneNumber,
      @NonNull EditText eTUserPostalCode, @NonNull Guideline gLLeft, @NonNull Guideline gLRight,
      @NonNull Guideline gLTop, @NonNull ImageView iVBack, @NonNull ImageView iVEditInfo,
      @NonNull LinearLayout lLActionBar, @NonNull TextView tVSubmit) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.cIVAvatar = cIVAvatar;
    this.eTUserAddress = eTUserAddress;
    this.eTUserFamily = eTUserFamily;
    this.eTUserJob = eTUserJob;
    this.eTUserName = eTUserName;
    this.eTUserPhoneNumber = eTUserPhoneNumber;
    this.eTUserPostalCode = eTUserPostalCode;
    this.gLLeft = gLLeft;
    this.gLRight = gLRight;
    this.gLTop = gLTop;
    this.iVBack = iVBack;
    this.iVEditInfo = iVEditInfo;
    this.lLActionBar = lLActionBar;
    this.tVSubmit = tVSubmit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view only when asked, so bind always gets the layout root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a missing bottom_sheet is reported before any later missing view.
      id = R.id.bottom_sheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // The nested bind runs its own lookups. If a sheet button is missing or the sheet root is
      // not a LinearLayout, that exception leaves this method at once, without reaching the
      // missingId handling below.
      BottomSheetUploadingTypeBinding bottomSheet_ = BottomSheetUploadingTypeBinding.bind(bottomSheet);

      id = R.id.cIV_avatar;
      ImageView cIVAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cIVAvatar == null) {
        break missingId;
      }

      id = R.id.eT_user_address;
      EditText eTUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (eTUserAddress == null) {
        break missingId;
      }

      id = R.id.eT_user_family;
      EditText eTUserFamily = ViewBindings.findChildViewById(rootView, id);
      if (eTUserFamily == null) {
        break missingId;
      }

      id = R.id.eT_user_job;
      EditText eTUserJob = ViewBindings.findChildViewById(rootView, id);
      if (eTUserJob == null) {
        break missingId;
      }

      id = R.id.eT_user_name;
      EditText eTUserName = ViewBindings.findChildViewById(rootView, id);
      if (eTUserName == null) {
        break missingId;
      }

      id = R.id.eT_user_phoneNumber;
      EditText eTUserPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (eTUserPhoneNumber == null) {
        break missingId;
      }

      id = R.id.eT_user_postalCode;
      EditText eTUserPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (eTUserPostalCode == null) {
        break missingId;
      }

      // The three guidelines are required like any other view: an absent gL_left stops binding
      // just as a missing text field does.
      id = R.id.gL_left;
      Guideline gLLeft = ViewBindings.findChildViewById(rootView, id);
      if (gLLeft == null) {
        break missingId;
      }

      id = R.id.gL_right;
      Guideline gLRight = ViewBindings.findChildViewById(rootView, id);
      if (gLRight == null) {
        break missingId;
      }

      id = R.id.gL_top;
      Guideline gLTop = ViewBindings.findChildViewById(rootView, id);
      if (gLTop == null) {
        break missingId;
      }

      id = R.id.iV_back;
      ImageView iVBack = ViewBindings.findChildViewById(rootView, id);
      if (iVBack == null) {
        break missingId;
      }

      id = R.id.iV_edit_info;
      ImageView iVEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (iVEditInfo == null) {
        break missingId;
      }

      id = R.id.lL_actionBar;
      LinearLayout lLActionBar = ViewBindings.findChildViewById(rootView, id);
      if (lLActionBar == null) {
        break missingId;
      }

      id = R.id.tV_submit;
      TextView tVSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tVSubmit == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or the cast throws ClassCastException after every
      // lookup has succeeded.
      return new ActivityUserBinding((CoordinatorLayout) rootView, bottomSheet_, cIVAvatar,
          eTUserAddress, eTUserFamily, eTUserJob, eTUserName, eTUserPhoneNumber, eTUserPostalCode,
          gLLeft, gLRight, gLTop, iVBack, iVEditInfo, lLActionBar, tVSubmit);
    }
    // id still names the lookup that failed, for example package:id/tV_submit if only the submit
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
