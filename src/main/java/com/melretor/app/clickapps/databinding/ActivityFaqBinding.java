/*
 * Holds typed references to the activity_faq layout: a LinearLayout root, a back ImageView, an
 * action-bar LinearLayout and a WebView. bind finds the child views one by one and throws on the
 * first one that is absent. The public root field and the private rootView are the same object, so
 * getRoot and root give the same view.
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

public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iVBack;

  @NonNull
  public final LinearLayout lLActionBar;

  /**
   * Not looked up by id: bind fills it from the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final WebView wV;

  private ActivityFaqBinding(@NonNull LinearLayout rootView, @NonNull ImageView iVBack,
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
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; addView does that when asked, and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Order matters for the message: iV_back, then lL_actionBar, then wV; the first one absent is
    // the one named.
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

      // The cast runs before the wV lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if wV is missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.wV;
      WebView wV = ViewBindings.findChildViewById(rootView, id);
      if (wV == null) {
        break missingId;
      }

      return new ActivityFaqBinding((LinearLayout) rootView, iVBack, lLActionBar, root, wV);
    }
    // Only a break lands here, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
