/*
 * Wraps the fragment_home layout, a CoordinatorLayout root with a SegmentedButtonGroup, a
 * RecyclerView, a SliderLayout and a TextView, in final typed fields. The inflate overloads build
 * the tree and call bind, which finds each child by id in a fixed order and throws naming the
 * first one missing. The root also serves as snackBarRoot, so two fields point at the same view.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.daimajia.slider.library.SliderLayout;
import com.melretor.app.clickapps.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SegmentedButtonGroup btnGroupLevel;

  @NonNull
  public final RecyclerView rVCategories;

  @NonNull
  public final SliderLayout slider;

  /**
   * This is the same object that getRoot returns; bind assigns it from the root rather than by
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout snackBarRoot;

  @NonNull
  public final TextView tVNoItem;

  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SegmentedButtonGroup btnGroupLevel, @NonNull RecyclerView rVCategories,
      @NonNull SliderLayout slider, @NonNull CoordinatorLayout snackBarRoot,
      @NonNull TextView tVNoItem) {
    this.rootView = rootView;
    this.btnGroupLevel = btnGroupLevel;
    this.rVCategories = rVCategories;
    this.slider = slider;
    this.snackBarRoot = snackBarRoot;
    this.tVNoItem = tVNoItem;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view goes to parent only when attachToParent is true, which needs a non-null parent. It
    // is never attached during inflation, so it is not added twice.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break reports the failing view. btnGroup_level is
    // checked first and is the one reported if several are absent.
    missingId: {
      id = R.id.btnGroup_level;
      SegmentedButtonGroup btnGroupLevel = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupLevel == null) {
        break missingId;
      }

      id = R.id.rV_categories;
      RecyclerView rVCategories = ViewBindings.findChildViewById(rootView, id);
      if (rVCategories == null) {
        break missingId;
      }

      id = R.id.slider;
      SliderLayout slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // There is no lookup here, so this step cannot break out. If the root is not a
      // CoordinatorLayout, the cast throws ClassCastException at this point, before tV_noItem is
      // checked.
      CoordinatorLayout snackBarRoot = (CoordinatorLayout) rootView;

      id = R.id.tV_noItem;
      TextView tVNoItem = ViewBindings.findChildViewById(rootView, id);
      if (tVNoItem == null) {
        break missingId;
      }

      return new FragmentHomeBinding((CoordinatorLayout) rootView, btnGroupLevel, rVCategories,
          slider, snackBarRoot, tVNoItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
