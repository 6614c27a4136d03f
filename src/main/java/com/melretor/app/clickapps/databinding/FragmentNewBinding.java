/*
 * Wraps the fragment_new layout, a FrameLayout root with a RecyclerView rV and a TextView
 * tV_noItem, in final typed fields. Both inflate overloads build the tree and call bind, which
 * looks up rV and then tV_noItem, and throws naming the first one it cannot find.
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

public final class FragmentNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rV;

  @NonNull
  public final TextView tVNoItem;

  /**
   * Private, so only bind constructs it, and only after both lookups returned non-null views.
   */
  private FragmentNewBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rV,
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
  public static FragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is added by hand here
    // instead of during inflation.
    View root = inflater.inflate(R.layout.fragment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If both views are missing, the message names rV, since id still holds R.id.rV when the first
    // check breaks.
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

      return new FragmentNewBinding((FrameLayout) rootView, rV, tVNoItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
