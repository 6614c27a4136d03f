/*
 * Wraps the dialog_usage_sates_permission layout, a CardView root with two Buttons, btn_exit and
 * btn_goToSetting, in final typed fields. Both inflate overloads build the tree and hand it to
 * bind, which looks up the two buttons in that order and throws if either is missing.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class DialogUsageSatesPermissionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnGoToSetting;

  /**
   * Reachable only through bind, so both buttons are non-null once an instance exists.
   */
  private DialogUsageSatesPermissionBinding(@NonNull CardView rootView, @NonNull Button btnExit,
      @NonNull Button btnGoToSetting) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnGoToSetting = btnGoToSetting;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUsageSatesPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUsageSatesPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, then added to parent only when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_usage_sates_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsageSatesPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If btn_exit is missing, the break happens before id is reassigned, so the exception names
    // btn_exit even if btn_goToSetting is also absent.
    missingId: {
      id = R.id.btn_exit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_goToSetting;
      Button btnGoToSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSetting == null) {
        break missingId;
      }

      return new DialogUsageSatesPermissionBinding((CardView) rootView, btnExit, btnGoToSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
