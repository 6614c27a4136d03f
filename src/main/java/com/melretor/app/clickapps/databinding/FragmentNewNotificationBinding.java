/*
 * Holds the fragment_new_notification layout, a FrameLayout root with a RecyclerView rV and a
 * TextView tV_noItem, in final typed fields. The inflate overloads build the tree and call bind,
 * which finds both children by id and throws naming the first one missing.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class FragmentNewNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rV;

  @NonNull
  public final TextView tVNoItem;

  /**
   * Private, so instances come only from bind, with every argument already checked against null.
   */
  private FragmentNewNotificationBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rV,
      @NonNull TextView tVNoItem) {
    this.rootView = rootView;
    this.rV = rV;
    this.tVNoItem = tVNoItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that it is added at most once. attachToParent true calls
    // addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_new_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // rV is checked before tV_noItem, so it is the one reported when both are absent.
    missingId: {
      id = R.id.rV;
      RecyclerView rV = ViewBindings.findChildViewById(rootView, id);
      if (rV == null) {
        break missingId;
      }

      id = R.id.tV_noItem;
      TextView tVNoItem = ViewBindings.findChildViewById(rootView, id);
      if (tVNoItem == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a FrameLayout.
      return new FragmentNewNotificationBinding((FrameLayout) rootView, rV, tVNoItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
