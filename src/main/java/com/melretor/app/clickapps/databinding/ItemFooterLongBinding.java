/*
 * Wraps the item_footer_long layout as a binding that holds just its root view, since no child
 * views are referenced. inflate produces the root and defers to bind, and getRoot returns that
 * view unchanged.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melretor.app.clickapps.R;

public final class ItemFooterLongBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemFooterLongBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterLongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the result the layout root. If attachToParent is true, parent
    // must be non-null for addView below.
    View root = inflater.inflate(R.layout.item_footer_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterLongBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, because bind has no child views to
    // find.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFooterLongBinding(rootView);
  }
}
