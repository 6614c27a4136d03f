/*
 * Binds the activity_product_list layout. The inflate overloads inflate it and pass the root to
 * bind. bind looks up seven required ids under that root in a fixed order and builds the holder
 * only if all are present. Otherwise it throws, naming the first absent id. The root
 * CoordinatorLayout is kept both privately, for getRoot, and in the public root field.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;
import com.leinardi.android.speeddial.SpeedDialView;

/**
 * Created only through bind, since the constructor is private. Every public field is final and
 * checked non-null before construction.
 */
public final class ActivityProductListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView iVBack;

  @NonNull
  public final ImageView iVRecyclerViewLayoutManagerType;

  @NonNull
  public final ImageView iVSearch;

  @NonNull
  public final LinearLayout lLActionBar;

  @NonNull
  public final RecyclerView rVProducts;

  /**
   * The root itself, cast from the view given to bind. It is the same reference as rootView.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final SpeedDialView sDVFab;

  @NonNull
  public final TextView tVNoItem;

  private ActivityProductListBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView iVBack,
      @NonNull ImageView iVRecyclerViewLayoutManagerType, @NonNull ImageView iVSearch,
      @NonNull LinearLayout lLActionBar, @NonNull RecyclerView rVProducts,
      @NonNull CoordinatorLayout root, @NonNull SpeedDialView sDVFab, @NonNull TextView tVNoItem) {
    this.rootView = rootView;
    this.iVBack = iVBack;
    this.iVRecyclerViewLayoutManagerType = iVRecyclerViewLayoutManagerType;
    this.iVSearch = iVSearch;
    this.lLActionBar = lLActionBar;
    this.rVProducts = rVProducts;
    this.root = root;
    this.sDVFab = sDVFab;
    this.tVNoItem = tVNoItem;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand rather than by the inflater, so bind always gets the layout root
    // and not parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id in the written order that is absent and throws for it. For example, if
   * both sDV_fab and tV_noItem are missing, the message names sDV_fab.
   */
  @NonNull
  public static ActivityProductListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iV_back;
      ImageView iVBack = ViewBindings.findChildViewById(rootView, id);
      if (iVBack == null) {
        break missingId;
      }

      id = R.id.iV_recyclerView_layoutManagerType;
      ImageView iVRecyclerViewLayoutManagerType = ViewBindings.findChildViewById(rootView, id);
      if (iVRecyclerViewLayoutManagerType == null) {
        break missingId;
      }

      id = R.id.iV_search;
      ImageView iVSearch = ViewBindings.findChildViewById(rootView, id);
      if (iVSearch == null) {
        break missingId;
      }

      id = R.id.lL_actionBar;
      LinearLayout lLActionBar = ViewBindings.findChildViewById(rootView, id);
      if (lLActionBar == null) {
        break missingId;
      }

      id = R.id.rV_products;
      RecyclerView rVProducts = ViewBindings.findChildViewById(rootView, id);
      if (rVProducts == null) {
        break missingId;
      }

      // This cast follows the five lookups above. A root that is not a CoordinatorLayout throws
      // ClassCastException here rather than a missing-view error.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.sDV_fab;
      // The declared type is enforced only by the cast at this assignment. A view of another type
      // under sDV_fab throws ClassCastException.
      SpeedDialView sDVFab = ViewBindings.findChildViewById(rootView, id);
      if (sDVFab == null) {
        break missingId;
      }

      id = R.id.tV_noItem;
      TextView tVNoItem = ViewBindings.findChildViewById(rootView, id);
      if (tVNoItem == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed.
      return new ActivityProductListBinding((CoordinatorLayout) rootView, iVBack,
          iVRecyclerViewLayoutManagerType, iVSearch, lLActionBar, rVProducts, root, sDVFab,
          tVNoItem);
    }
    // id still holds the failed id, and its full resource name follows the fixed prefix in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
