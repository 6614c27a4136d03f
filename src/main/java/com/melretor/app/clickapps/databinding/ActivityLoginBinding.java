/*
 * Connects the activity_login layout, a ConstraintLayout root, to typed fields for its text
 * fields, buttons, labels, containers, guideline, logo and progress bar. inflate creates the tree
 * and bind resolves eighteen children by ID in a fixed order. bind stops at the first child not
 * found and reports it by resource name. A returned instance therefore has all twenty fields set.
 * The root field and the private rootView hold the same ConstraintLayout.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnLogin is typed as a TextView despite its name, so only TextView methods are available on it
   * without a cast.
   */
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView changelogTV;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final EditText eTCompanyName;

  @NonNull
  public final TextView enterNameTxt;

  @NonNull
  public final LinearLayout glassLinLay;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView informationTV;

  @NonNull
  public final LinearLayout lLCompanyName;

  @NonNull
  public final LinearLayout loginInnerLayout;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final ProgressBar pBLogin;

  @NonNull
  public final EditText passEdt;

  @NonNull
  public final LinearLayout passLinlay;

  /**
   * This is the same object as rootView, exposed publicly. Changing one changes what the other
   * refers to.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView signUpTxt;

  @NonNull
  public final EditText userEdt;

  @NonNull
  public final LinearLayout userLinlay;

  /**
   * All twenty parameters are positional, and several share a type, such as passEdt, userEdt and
   * eTCompanyName, which are all EditText. Reordering arguments in bind would still compile but
   * would bind fields to the wrong views.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogin,
      @NonNull TextView changelogTV, @NonNull Button downloadButton,
      @NonNull EditText eTCompanyName, @NonNull TextView enterNameTxt,
      @NonNull LinearLayout glassLinLay, @NonNull Guideline guideline2,
      @NonNull TextView informationTV, @NonNull LinearLayout lLCompanyName,
      @NonNull LinearLayout loginInnerLayout, @NonNull ImageView logoImg,
      @NonNull RelativeLayout messageLayout, @NonNull ProgressBar pBLogin,
      @NonNull EditText passEdt, @NonNull LinearLayout passLinlay, @NonNull ConstraintLayout root,
      @NonNull TextView signUpTxt, @NonNull EditText userEdt, @NonNull LinearLayout userLinlay) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.changelogTV = changelogTV;
    this.downloadButton = downloadButton;
    this.eTCompanyName = eTCompanyName;
    this.enterNameTxt = enterNameTxt;
    this.glassLinLay = glassLinLay;
    this.guideline2 = guideline2;
    this.informationTV = informationTV;
    this.lLCompanyName = lLCompanyName;
    this.loginInnerLayout = loginInnerLayout;
    this.logoImg = logoImg;
    this.messageLayout = messageLayout;
    this.pBLogin = pBLogin;
    this.passEdt = passEdt;
    this.passLinlay = passLinlay;
    this.root = root;
    this.signUpTxt = signUpTxt;
    this.userEdt = userEdt;
    this.userLinlay = userLinlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The ConstraintLayout return type narrows the View declared by ViewBinding, so callers get
    // the layout type without casting.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and no view is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root is what bind receives. Any attaching
    // happens only through addView, and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes the next ID into id and then searches for it, so a break leaves id on the
    // first view missing. If both pass_edt and user_edt were absent, only pass_edt would be
    // reported, because its lookup comes first and the break skips the rest.
    missingId: {
      // Each layout ID maps to a camel-case field: btn_login becomes btnLogin, and eT_companyName
      // becomes eTCompanyName.
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.changelogTV;
      TextView changelogTV = ViewBindings.findChildViewById(rootView, id);
      if (changelogTV == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.eT_companyName;
      EditText eTCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (eTCompanyName == null) {
        break missingId;
      }

      id = R.id.enter_name_txt;
      TextView enterNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (enterNameTxt == null) {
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

      id = R.id.informationTV;
      TextView informationTV = ViewBindings.findChildViewById(rootView, id);
      if (informationTV == null) {
        break missingId;
      }

      id = R.id.lL_companyName;
      LinearLayout lLCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (lLCompanyName == null) {
        break missingId;
      }

      id = R.id.loginInnerLayout;
      LinearLayout loginInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginInnerLayout == null) {
        break missingId;
      }

      id = R.id.logo_img;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.pB_login;
      ProgressBar pBLogin = ViewBindings.findChildViewById(rootView, id);
      if (pBLogin == null) {
        break missingId;
      }

      id = R.id.pass_edt;
      EditText passEdt = ViewBindings.findChildViewById(rootView, id);
      if (passEdt == null) {
        break missingId;
      }

      id = R.id.passLinlay;
      LinearLayout passLinlay = ViewBindings.findChildViewById(rootView, id);
      if (passLinlay == null) {
        break missingId;
      }

      // The root cast sits between the passLinlay and sign_up_txt lookups. A root that is not a
      // ConstraintLayout raises ClassCastException here, even if sign_up_txt, user_edt or
      // userLinlay would also be missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sign_up_txt;
      TextView signUpTxt = ViewBindings.findChildViewById(rootView, id);
      if (signUpTxt == null) {
        break missingId;
      }

      id = R.id.user_edt;
      EditText userEdt = ViewBindings.findChildViewById(rootView, id);
      if (userEdt == null) {
        break missingId;
      }

      id = R.id.userLinlay;
      LinearLayout userLinlay = ViewBindings.findChildViewById(rootView, id);
      if (userLinlay == null) {
        break missingId;
      }

      // The root is passed twice, as the 1st and 17th arguments, once for the private rootView and
      // once for the public root field.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, changelogTV,
          downloadButton, eTCompanyName, enterNameTxt, glassLinLay, guideline2, informationTV,
          lLCompanyName, loginInnerLayout, logoImg, messageLayout, pBLogin, passEdt, passLinlay,
          root, signUpTxt, userEdt, userLinlay);
    }
    // getResourceName returns the package:type/entry form. For example, an absent password field
    // is reported as com.melretor.app.clickapps:id/pass_edt.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException, while a wrong root type raises
    // ClassCastException at a cast. Callers can tell the two failures apart by exception class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
