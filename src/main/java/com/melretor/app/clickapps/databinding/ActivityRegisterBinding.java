/*
 * Wraps the view tree inflated from the activity_register layout and exposes its root
 * ConstraintLayout and each required child as a typed public final field. An instance is obtained
 * through one of the inflate overloads or by calling bind on a tree inflated elsewhere, and every
 * inflate path ends in bind. bind finds every child before the private constructor runs, so a
 * returned binding has no null fields. A missing child aborts with an exception that names its id.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The same object that getRoot returns and that background holds: the tree handed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activationTV;

  /**
   * Not looked up by id: bind assigns the root view itself here, so background and getRoot() refer
   * to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout background;

  /**
   * Bound from id btn_login; like the other fields, its name is the camel-case form of its layout
   * id, such as editTextName for edit_text_name.
   */
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditText companyNameET;

  @NonNull
  public final LinearLayout continueButton;

  @NonNull
  public final EditText editTextAddress;

  @NonNull
  public final EditText editTextFamily;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextNationalCode;

  @NonNull
  public final EditText editTextPhoneNumber;

  @NonNull
  public final EditText editTextPostalCode;

  @NonNull
  public final LinearLayout glassLinLay;

  /**
   * A Guideline positions other views in the ConstraintLayout, but bind still requires it to be
   * present or the whole bind fails.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final LinearLayout lLCompanyName;

  @NonNull
  public final LinearLayout lLConfirmPassword;

  @NonNull
  public final LinearLayout lLNumberConfirm;

  @NonNull
  public final LinearLayout lLPassword;

  @NonNull
  public final LinearLayout linearLayoutInfo;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final ProgressBar pBLogin;

  @NonNull
  public final EditText passwordConfirmET;

  @NonNull
  public final EditText passwordET;

  @NonNull
  public final EditText phoneNumberConfirmET;

  /**
   * Bound from spinner_activity; the lookup result is assigned as a Spinner, so the view carrying
   * that id must be a Spinner or a subclass of it.
   */
  @NonNull
  public final Spinner spinnerActivity;

  /**
   * Private, so only bind builds instances, and it passes only views it has already checked for
   * null; each argument is stored unchanged in its matching field.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activationTV, @NonNull ConstraintLayout background,
      @NonNull TextView btnLogin, @NonNull EditText companyNameET,
      @NonNull LinearLayout continueButton, @NonNull EditText editTextAddress,
      @NonNull EditText editTextFamily, @NonNull EditText editTextName,
      @NonNull EditText editTextNationalCode, @NonNull EditText editTextPhoneNumber,
      @NonNull EditText editTextPostalCode, @NonNull LinearLayout glassLinLay,
      @NonNull Guideline guideline2, @NonNull LinearLayout lLCompanyName,
      @NonNull LinearLayout lLConfirmPassword, @NonNull LinearLayout lLNumberConfirm,
      @NonNull LinearLayout lLPassword, @NonNull LinearLayout linearLayoutInfo,
      @NonNull ImageView logoImg, @NonNull ProgressBar pBLogin,
      @NonNull EditText passwordConfirmET, @NonNull EditText passwordET,
      @NonNull EditText phoneNumberConfirmET, @NonNull Spinner spinnerActivity) {
    this.rootView = rootView;
    this.activationTV = activationTV;
    this.background = background;
    this.btnLogin = btnLogin;
    this.companyNameET = companyNameET;
    this.continueButton = continueButton;
    this.editTextAddress = editTextAddress;
    this.editTextFamily = editTextFamily;
    this.editTextName = editTextName;
    this.editTextNationalCode = editTextNationalCode;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.editTextPostalCode = editTextPostalCode;
    this.glassLinLay = glassLinLay;
    this.guideline2 = guideline2;
    this.lLCompanyName = lLCompanyName;
    this.lLConfirmPassword = lLConfirmPassword;
    this.lLNumberConfirm = lLNumberConfirm;
    this.lLPassword = lLPassword;
    this.linearLayoutInfo = linearLayoutInfo;
    this.logoImg = logoImg;
    this.pBLogin = pBLogin;
    this.passwordConfirmET = passwordConfirmET;
    this.passwordET = passwordET;
    this.phoneNumberConfirmET = phoneNumberConfirmET;
    this.spinnerActivity = spinnerActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the tree root passed to bind, the same object as the background field.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from parent while leaving attachment to the next step. bind therefore always receives the
    // layout's own root. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Funnelling every inflate path into bind means a layout that lacks a required id fails here,
    // at creation, instead of later on first use.
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block acts as an early exit: a failed lookup breaks past the return to the
    // exception below. Its first statement assigns id, so id is definitely assigned wherever a
    // break happens. A break placed before that assignment would not compile.
    missingId: {
      id = R.id.activationTV;
      // findChildViewById returns null when no view carries the id, which triggers the break. A
      // view with the right id but an incompatible class instead throws ClassCastException on this
      // assignment.
      TextView activationTV = ViewBindings.findChildViewById(rootView, id);
      if (activationTV == null) {
        break missingId;
      }

      // No lookup here, so id still holds activationTV's value. If rootView is not a
      // ConstraintLayout, this cast throws ClassCastException, not the missing-view exception.
      ConstraintLayout background = (ConstraintLayout) rootView;

      // Lookups run in a fixed order and stop at the first miss, so only one id is ever reported:
      // with both btn_login and passwordET absent, the message names btn_login because it is
      // checked first.
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.companyNameET;
      EditText companyNameET = ViewBindings.findChildViewById(rootView, id);
      if (companyNameET == null) {
        break missingId;
      }

      id = R.id.continueButton;
      LinearLayout continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.edit_text_address;
      EditText editTextAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddress == null) {
        break missingId;
      }

      id = R.id.edit_text_family;
      EditText editTextFamily = ViewBindings.findChildViewById(rootView, id);
      if (editTextFamily == null) {
        break missingId;
      }

      id = R.id.edit_text_name;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.edit_text_national_code;
      EditText editTextNationalCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextNationalCode == null) {
        break missingId;
      }

      id = R.id.edit_text_phone_number;
      EditText editTextPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edit_text_postal_code;
      EditText editTextPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextPostalCode == null) {
        break missingId;
      }

      id = R.id.glassLinLay;
      LinearLayout glassLinLay = ViewBindings.findChildViewById(rootView, id);
      if (glassLinLay == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.lL_companyName;
      LinearLayout lLCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (lLCompanyName == null) {
        break missingId;
      }

      id = R.id.lL_ConfirmPassword;
      LinearLayout lLConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (lLConfirmPassword == null) {
        break missingId;
      }

      id = R.id.lL_numberConfirm;
      LinearLayout lLNumberConfirm = ViewBindings.findChildViewById(rootView, id);
      if (lLNumberConfirm == null) {
        break missingId;
      }

      id = R.id.lL_password;
      LinearLayout lLPassword = ViewBindings.findChildViewById(rootView, id);
      if (lLPassword == null) {
        break missingId;
      }

      id = R.id.linear_layout_info;
      LinearLayout linearLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInfo == null) {
        break missingId;
      }

      id = R.id.logo_img;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.pB_login;
      ProgressBar pBLogin = ViewBindings.findChildViewById(rootView, id);
      if (pBLogin == null) {
        break missingId;
      }

      id = R.id.passwordConfirmET;
      EditText passwordConfirmET = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmET == null) {
        break missingId;
      }

      id = R.id.passwordET;
      EditText passwordET = ViewBindings.findChildViewById(rootView, id);
      if (passwordET == null) {
        break missingId;
      }

      id = R.id.phoneNumberConfirmET;
      EditText phoneNumberConfirmET = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberConfirmET == null) {
        break missingId;
      }

      id = R.id.spinner_activity;
      Spinner spinnerActivity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerActivity == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the same root is passed twice, once as rootView
      // and once as background.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, activationTV, background,
          btnLogin, companyNameET, continueButton, editTextAddress, editTextFamily, editTextName,
          editTextNationalCode, editTextPhoneNumber, editTextPostalCode, glassLinLay, guideline2,
          lLCompanyName, lLConfirmPassword, lLNumberConfirm, lLPassword, linearLayoutInfo, logoImg,
          pBLogin, passwordConfirmET, passwordET, phoneNumberConfirmET, spinnerActivity);
    }
    // Reached only through a break. The name is the full resource name, for example
    // com.melretor.app.clickapps:id/btn_login.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so a caller
    // catching it finds the failing id only in the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
