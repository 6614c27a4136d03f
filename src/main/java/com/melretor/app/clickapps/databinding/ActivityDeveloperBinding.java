/*
 * Holds typed references to the activity_developer layout: a NestedScrollView root, the logTV
 * TextView and the uploadButton Button. Both inflate overloads funnel into bind, which throws if
 * either child is absent and otherwise builds the binding.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ActivityDeveloperBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView logTV;

  @NonNull
  public final Button uploadButton;

  /**
   * Private; instances come only from bind once both views have been found.
   */
  private ActivityDeveloperBinding(@NonNull NestedScrollView rootView, @NonNull TextView logTV,
      @NonNull Button uploadButton) {
    this.rootView = rootView;
    this.logTV = logTV;
    this.uploadButton = uploadButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; the root is added with addView when attachToParent is
    // true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_developer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // logTV is checked first, so if both views are absent the exception names logTV.
    missingId: {
      id = R.id.logTV;
      TextView logTV = ViewBindings.findChildViewById(rootView, id);
      if (logTV == null) {
        break missingId;
      }

      id = R.id.uploadButton;
      Button uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView, or ClassCastException is
      // thrown.
      return new ActivityDeveloperBinding((NestedScrollView) rootView, logTV, uploadButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
