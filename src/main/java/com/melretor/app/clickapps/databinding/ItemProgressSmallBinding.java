/*
 * Wraps the item_progress_small layout and holds just its FrameLayout root; it has no child
 * fields. bind does no id lookups, so it accepts any FrameLayout.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melretor.app.clickapps.R;

public final class ItemProgressSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemProgressSmallBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgressSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, so root is the FrameLayout itself and never the parent.
    View root = inflater.inflate(R.layout.item_progress_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressSmallBinding bind(@NonNull View rootView) {
    // A null cast would pass silently and store null in a @NonNull field, so null is stopped here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only other failure is a ClassCastException when the view is not a FrameLayout.
    return new ItemProgressSmallBinding((FrameLayout) rootView);
  }
}
