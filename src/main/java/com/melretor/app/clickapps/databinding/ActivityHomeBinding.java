/*
 * Connects the activity_home layout, a DrawerLayout root holding a NavigationView and an included
 * page, to typed fields. bind checks the navigation view, then finds the page view and delegates
 * it to AppBarHomeBinding.bind. The result holds that nested binding, so the page's children are
 * reached through page. The drawerLayout field is the root itself.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView nV;

  @NonNull
  public final AppBarHomeBinding page;

  private ActivityHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView nV,
      @NonNull AppBarHomeBinding page) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.nV = nV;
    this.page = page;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root is what reaches bind. Attaching
    // happens only through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The drawer comes from a cast of the root, with no ID check, so it never triggers the
      // missing-ID path.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nV;
      NavigationView nV = ViewBindings.findChildViewById(rootView, id);
      if (nV == null) {
        break missingId;
      }

      id = R.id.page;
      // The page is fetched as a plain View because its child views are resolved by the nested
      // binding, not here.
      View page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught here and pass straight to the caller.
      AppBarHomeBinding bindingPage = AppBarHomeBinding.bind(page);

      return new ActivityHomeBinding((DrawerLayout) rootView, drawerLayout, nV, bindingPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
