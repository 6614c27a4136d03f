/*
 * Wraps the view tree inflated from the activity_setting layout and exposes a LinearLayout root
 * plus its rows, switches, text and back image as typed final fields. The inflate overloads create
 * the tree and hand it to bind, and bind can also be called directly on a tree inflated elsewhere.
 * bind finds every field by id in declaration order. It either returns a fully populated binding
 * or throws, naming the first id it did not find. No field here aliases the root, so the root is
 * reachable only through getRoot.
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

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from id dontUseDownloadMangerSwitch; field and id share this spelling, so renaming the
   * id in the layout also requires changing the lookup in bind.
   */
  @NonNull
  public final SwitchCompat dontUseDownloadMangerSwitch;

  @NonNull
  public final ImageView iVBack;

  @NonNull
  public final TextView informationTV;

  @NonNull
  public final LinearLayout lLActionBar;

  @NonNull
  public final LinearLayout lLAppColor;

  @NonNull
  public final LinearLayout lLContactTheCompany;

  @NonNull
  public final LinearLayout lLFAQ;

  @NonNull
  public final LinearLayout lLInstantAmountSelection;

  @NonNull
  public final LinearLayout lLLanguage;

  @NonNull
  public final LinearLayout lLLocalPass;

  @NonNull
  public final LinearLayout lLLogout;

  @NonNull
  public final LinearLayout lLPrivacy;

  @NonNull
  public final LinearLayout lLTermsOfUse;

  @NonNull
  public final LinearLayout lLUserProfile;

  @NonNull
  public final LinearLayout lLWeatherService;

  /**
   * bind looks up this switch and the lL_ row with the same suffix separately, and each must exist
   * for bind to succeed.
   */
  @NonNull
  public final SwitchCompat sInstantAmountSelection;

  @NonNull
  public final SwitchCompat sLocalPass;

  @NonNull
  public final SwitchCompat sWeatherService;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat dontUseDownloadMangerSwitch, @NonNull ImageView iVBack,
      @NonNull TextView informationTV, @NonNull LinearLayout lLActionBar,
      @NonNull LinearLayout lLAppColor, @NonNull LinearLayout lLContactTheCompany,
      @NonNull LinearLayout lLFAQ, @NonNull LinearLayout lLInstantAmountSelection,
      @NonNull LinearLayout lLLanguage, @NonNull LinearLayout lLLocalPass,
      @NonNull LinearLayout lLLogout, @NonNull LinearLayout lLPrivacy,
      @NonNull LinearLayout lLTermsOfUse, @NonNull LinearLayout lLUserProfile,
      @NonNull LinearLayout lLWeatherService, @NonNull SwitchCompat sInstantAmountSelection,
      @NonNull SwitchCompat sLocalPass, @NonNull SwitchCompat sWeatherService) {
    this.rootView = rootView;
    this.dontUseDownloadMangerSwitch = dontUseDownloadMangerSwitch;
    this.iVBack = iVBack;
    this.informationTV = informationTV;
    this.lLActionBar = lLActionBar;
    this.lLAppColor = lLAppColor;
    this.lLContactTheCompany = lLContactTheCompany;
    this.lLFAQ = lLFAQ;
    this.lLInstantAmountSelection = lLInstantAmountSelection;
    this.lLLanguage = lLLanguage;
    this.lLLocalPass = lLLocalPass;
    this.lLLogout = lLLogout;
    this.lLPrivacy = lLPrivacy;
    this.lLTermsOfUse = lLTermsOfUse;
    this.lLUserProfile = lLUserProfile;
    this.lLWeatherService = lLWeatherService;
    this.sInstantAmountSelection = sInstantAmountSelection;
    this.sLocalPass = sLocalPass;
    this.sWeatherService = sWeatherService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind; no other field refers to it.
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand afterwards means bind always
    // receives the layout's own root, whichever way attachToParent is set. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is assigned before any break can run, which Java's definite-assignment rule requires for
    // the use of id after the block.
    missingId: {
      id = R.id.dontUseDownloadMangerSwitch;
      // A null result breaks out of the block. A non-null view whose class is not SwitchCompat
      // would instead fail the implicit cast with ClassCastException.
      SwitchCompat dontUseDownloadMangerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dontUseDownloadMangerSwitch == null) {
        break missingId;
      }

      id = R.id.iV_back;
      ImageView iVBack = ViewBindings.findChildViewById(rootView, id);
      if (iVBack == null) {
        break missingId;
      }

      id = R.id.informationTV;
      TextView informationTV = ViewBindings.findChildViewById(rootView, id);
      if (informationTV == null) {
        break missingId;
      }

      id = R.id.lL_actionBar;
      LinearLayout lLActionBar = ViewBindings.findChildViewById(rootView, id);
      if (lLActionBar == null) {
        break missingId;
      }

      id = R.id.lL_appColor;
      LinearLayout lLAppColor = ViewBindings.findChildViewById(rootView, id);
      if (lLAppColor == null) {
        break missingId;
      }

      id = R.id.lL_contactTheCompany;
      LinearLayout lLContactTheCompany = ViewBindings.findChildViewById(rootView, id);
      if (lLContactTheCompany == null) {
        break missingId;
      }

      id = R.id.lL_FAQ;
      LinearLayout lLFAQ = ViewBindings.findChildViewById(rootView, id);
      if (lLFAQ == null) {
        break missingId;
      }

      // Fields, lookups and constructor arguments all follow the same order. Binding a new view
      // means adding a field, a lookup here and a constructor parameter in the matching position.
      id = R.id.lL_instantAmountSelection;
      LinearLayout lLInstantAmountSelection = ViewBindings.findChildViewById(rootView, id);
      if (lLInstantAmountSelection == null) {
        break missingId;
      }

      id = R.id.lL_language;
      LinearLayout lLLanguage = ViewBindings.findChildViewById(rootView, id);
      if (lLLanguage == null) {
        break missingId;
      }

      id = R.id.lL_localPass;
      LinearLayout lLLocalPass = ViewBindings.findChildViewById(rootView, id);
      if (lLLocalPass == null) {
        break missingId;
      }

      id = R.id.lL_logout;
      LinearLayout lLLogout = ViewBindings.findChildViewById(rootView, id);
      if (lLLogout == null) {
        break missingId;
      }

      id = R.id.lL_privacy;
      LinearLayout lLPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (lLPrivacy == null) {
        break missingId;
      }

      id = R.id.lL_termsOfUse;
      LinearLayout lLTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (lLTermsOfUse == null) {
        break missingId;
      }

      id = R.id.lL_userProfile;
      LinearLayout lLUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (lLUserProfile == null) {
        break missingId;
      }

      id = R.id.lL_weatherService;
      LinearLayout lLWeatherService = ViewBindings.findChildViewById(rootView, id);
      if (lLWeatherService == null) {
        break missingId;
      }

      id = R.id.s_instantAmountSelection;
      SwitchCompat sInstantAmountSelection = ViewBindings.findChildViewById(rootView, id);
      if (sInstantAmountSelection == null) {
        break missingId;
      }

      id = R.id.s_localPass;
      SwitchCompat sLocalPass = ViewBindings.findChildViewById(rootView, id);
      if (sLocalPass == null) {
        break missingId;
      }

      id = R.id.s_weatherService;
      SwitchCompat sWeatherService = ViewBindings.findChildViewById(rootView, id);
      if (sWeatherService == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout passes every lookup and
      // then throws ClassCastException at this line.
      return new ActivitySettingBinding((LinearLayout) rootView, dontUseDownloadMangerSwitch, iVBack,
          informationTV, lLActionBar, lLAppColor, lLContactTheCompany, lLFAQ,
          lLInstantAmountSelection, lLLanguage, lLLocalPass, lLLogout, lLPrivacy, lLTermsOfUse,
          lLUserProfile, lLWeatherService, sInstantAmountSelection, sLocalPass, sWeatherService);
    }
    // Reached only through a break. The full resource name, for example
    // com.melretor.app.clickapps:id/iV_back, identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Because lookups stop at the first miss, a layout lacking both iV_back and s_localPass
    // reports only iV_back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
