/*
 * Binds the activity_catalog layout. inflate builds the view tree, and bind finds the action bar
 * layout, back image and WebView by ID and stores them with the LinearLayout root in final fields.
 * A missing ID throws instead of returning a binding.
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

public final class ActivityCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionbarLayout;

  @NonNull
  public final ImageView backIV;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final WebView wV;

  private ActivityCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionbarLayout, @NonNull ImageView backIV, @NonNull LinearLayout root,
      @NonNull WebView wV) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.backIV = backIV;
    this.root = root;
    this.wV = wV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent supplies layout parameters. The explicit addView
    // runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatalogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbarLayout;
      LinearLayout actionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLayout == null) {
        break missingId;
      }

      id = R.id.backIV;
      ImageView backIV = ViewBindings.findChildViewById(rootView, id);
      if (backIV == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. This happens after
      // actionbarLayout and backIV are found but before wV is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.wV;
      WebView wV = ViewBindings.findChildViewById(rootView, id);
      if (wV == null) {
        break missingId;
      }

      return new ActivityCatalogBinding((LinearLayout) rootView, actionbarLayout, backIV, root, wV);
    }
    // id holds the ID of the lookup that failed, which is turned into a resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
