/*
 * Turns the app_bar_home layout into typed references to two header images and a toolbar under a
 * CoordinatorLayout root. inflate builds the tree and hands it to bind. bind looks up the cart
 * image, then the search image, then the toolbar, and throws naming the first one absent.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class AppBarHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView cartHeaderTitle;

  @NonNull
  public final ImageView searchHeaderTitle;

  @NonNull
  public final Toolbar toolbar;

  private AppBarHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView cartHeaderTitle,
      @NonNull ImageView searchHeaderTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cartHeaderTitle = cartHeaderTitle;
    this.searchHeaderTitle = searchHeaderTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added by hand if asked. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.app_bar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cart_header_title;
      ImageView cartHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (cartHeaderTitle == null) {
        break missingId;
      }

      id = R.id.search_header_title;
      ImageView searchHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderTitle == null) {
        break missingId;
      }

      // The id must belong to an androidx Toolbar; a view of another type under this id would fail
      // the assignment with a ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view. The root cast throws if the layout
      // root is not a CoordinatorLayout.
      return new AppBarHomeBinding((CoordinatorLayout) rootView, cartHeaderTitle, searchHeaderTitle,
          toolbar);
    }
    // Resource name of the id that failed, for example package:id/toolbar when only the toolbar is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
