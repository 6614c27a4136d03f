/*
 * Binds the activity_privacy layout. inflate inflates it and passes its root to bind, which looks
 * up iV_back, lL_actionBar and wV under that root. bind then builds the holder, or throws naming
 * the first of those ids that is missing. The root is exposed both through getRoot and through the
 * public root field, which hold the same LinearLayout.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iVBack;

  @NonNull
  public final LinearLayout lLActionBar;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final WebView wV;

  private ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull ImageView iVBack,
      @NonNull LinearLayout lLActionBar, @NonNull LinearLayout root, @NonNull WebView wV) {
    this.rootView = rootView;
    this.iVBack = iVBack;
    this.lLActionBar = lLActionBar;
    this.root = root;
    this.wV = wV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand rather than by the inflater, so bind always receives the layout
    // root and not parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iV_back;
      ImageView iVBack = ViewBindings.findChildViewById(rootView, id);
      if (iVBack == null) {
        break missingId;
      }

      id = R.id.lL_actionBar;
      LinearLayout lLActionBar = ViewBindings.findChildViewById(rootView, id);
      if (lLActionBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout throws
      // ClassCastException here, after iV_back and lL_actionBar were found.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.wV;
      WebView wV = ViewBindings.findChildViewById(rootView, id);
      if (wV == null) {
        break missingId;
      }

      return new ActivityPrivacyBinding((LinearLayout) rootView, iVBack, lLActionBar, root, wV);
    }
    // The message puts the full resource name of the failed id after the fixed prefix, for example
    // one ending in id/wV when the web view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
