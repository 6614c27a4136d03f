/*
 * Holds typed references to the activity_favorite_product layout: a LinearLayout root, two
 * ImageViews, an action-bar LinearLayout, a RecyclerView and a TextView. The inflate overloads and
 * bind share one path: inflation always ends in bind, which checks each child id in turn. The
 * binding is built only when all five lookups succeed, so every public field is non-null. The root
 * field simply repeats the root view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ActivityFavoriteProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iVBack;

  @NonNull
  public final ImageView iVRecyclerViewLayoutManagerType;

  @NonNull
  public final LinearLayout lLActionBar;

  @NonNull
  public final RecyclerView rVFavoriteProducts;

  /**
   * Holds the root view itself, the same object returned by getRoot, not a child found by id.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tVNoItem;

  /**
   * Private; bind is the only caller, after all five child views are confirmed present.
   */
  private ActivityFavoriteProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView iVBack,
      @NonNull ImageView iVRecyclerViewLayoutManagerType, @NonNull LinearLayout lLActionBar,
      @NonNull RecyclerView rVFavoriteProducts, @NonNull LinearLayout root,
      @NonNull TextView tVNoItem) {
    this.rootView = rootView;
    this.iVBack = iVBack;
    this.iVRecyclerViewLayoutManagerType = iVRecyclerViewLayoutManagerType;
    this.lLActionBar = lLActionBar;
    this.rVFavoriteProducts = rVFavoriteProducts;
    this.root = root;
    this.tVNoItem = tVNoItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no container LayoutParams are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; attaching happens with addView below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_favorite_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteProductBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first null, leaving its id for the message. For example, if
    // rV_favoriteProducts is missing, both ImageViews and lL_actionBar are found, the break runs
    // with id equal to R.id.rV_favoriteProducts, and tV_noItem is never searched.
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

      id = R.id.lL_actionBar;
      LinearLayout lLActionBar = ViewBindings.findChildViewById(rootView, id);
      if (lLActionBar == null) {
        break missingId;
      }

      id = R.id.rV_favoriteProducts;
      RecyclerView rVFavoriteProducts = ViewBindings.findChildViewById(rootView, id);
      if (rVFavoriteProducts == null) {
        break missingId;
      }

      // Cast before tV_noItem is searched, so a root of another type fails here with
      // ClassCastException even when tV_noItem is also absent.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tV_noItem;
      TextView tVNoItem = ViewBindings.findChildViewById(rootView, id);
      if (tVNoItem == null) {
        break missingId;
      }

      return new ActivityFavoriteProductBinding((LinearLayout) rootView, iVBack,
          iVRecyclerViewLayoutManagerType, lLActionBar, rVFavoriteProducts, root, tVNoItem);
    }
    // Only a break reaches this line; the resource name makes the missing view readable in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
