/*
 * Wraps the neshan_action_bar layout: a CoordinatorLayout root that must contain a Toolbar with id
 * toolbar. inflate builds the tree and passes the root to bind. bind finds the toolbar and returns
 * an object holding both views, or throws with the missing id's name.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class NeshanActionBarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private NeshanActionBarBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeshanActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeshanActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind gets the CoordinatorLayout itself. Adding it to parent is
    // done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.neshan_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeshanActionBarBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      id = R.id.toolbar;
      // The toolbar is the only required child; if it is not found, id is R.id.toolbar when the
      // block is left, and that is the name reported.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout and throws ClassCastException
      // otherwise.
      return new NeshanActionBarBinding((CoordinatorLayout) rootView, toolbar);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
