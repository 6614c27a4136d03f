/*
 * Wraps the item_tag layout, whose root is itself a TextView. The same view is exposed both as
 * getRoot() and as tVTag, so bind never searches for children.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melretor.app.clickapps.R;

public final class ItemTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tVTag;

  private ItemTagBinding(@NonNull TextView rootView, @NonNull TextView tVTag) {
    this.rootView = rootView;
    this.tVTag = tVTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so bind receives the TextView root; attaching, when asked, is
    // done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because the casts below would let null through into @NonNull
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the tag view, so tVTag and rootView end up as the same object. Any
    // non-TextView root throws ClassCastException here.
    TextView tVTag = (TextView) rootView;

    return new ItemTagBinding((TextView) rootView, tVTag);
  }
}
