/*
 * Binds the four child views of the activity_news layout to typed fields under a LinearLayout
 * root: a back image, a container, a SmartTabLayout and a ViewPager. inflate builds the tree and
 * passes its root to bind. bind resolves each ID in turn and constructs the object only when all
 * four exist; otherwise it throws, naming the first missing ID.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melretor.app.clickapps.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ActivityNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iVBack;

  @NonNull
  public final LinearLayout lLActionBar;

  @NonNull
  public final SmartTabLayout sTLTabs;

  @NonNull
  public final ViewPager vPContent;

  private ActivityNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView iVBack,
      @NonNull LinearLayout lLActionBar, @NonNull SmartTabLayout sTLTabs,
      @NonNull ViewPager vPContent) {
    this.rootView = rootView;
    this.iVBack = iVBack;
    this.lLActionBar = lLActionBar;
    this.sTLTabs = sTLTabs;
    this.vPContent = vPContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching is done by hand so the returned view is the
    // layout root, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, and the cast runs only after all four lookups pass. If
   * sTL_tabs is absent, id is left at R.id.sTL_tabs, vP_content is never looked up, and the
   * exception names sTL_tabs.
   */
  @NonNull
  public static ActivityNewsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.iV_back;
      ImageView iVBack = ViewBindings.findChildViewById(rootView, id);
      if (iVBack == null) {
        break missingId;
      }

      id = R.id.lL_actionBar;
      LinearLayout lLActionBar = ViewBindings.findChildViewById(rootView, id);
      if (lLActionBar == null) {
        break missingId;
      }

      id = R.id.sTL_tabs;
      SmartTabLayout sTLTabs = ViewBindings.findChildViewById(rootView, id);
      if (sTLTabs == null) {
        break missingId;
      }

      id = R.id.vP_content;
      ViewPager vPContent = ViewBindings.findChildViewById(rootView, id);
      if (vPContent == null) {
        break missingId;
      }

      return new ActivityNewsBinding((LinearLayout) rootView, iVBack, lLActionBar, sTLTabs,
          vPContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
