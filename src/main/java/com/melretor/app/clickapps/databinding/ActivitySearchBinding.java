/*
 * Wraps the view tree inflated from the activity_search layout and exposes its root LinearLayout
 * and five children as typed fields. Every inflate path ends in bind, which looks up each child by
 * id and returns a fully populated binding. If a child is missing, bind throws, naming the first
 * id it could not find.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final LinearLayout lL;

  @NonNull
  public final RecyclerView rVProducts;

  /**
   * Not a separate child: bind stores the tree root here, so root and getRoot() are the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AutoCompleteTextView searchTextView;

  @NonNull
  public final TextView tVNoItem;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnSearch,
      @NonNull LinearLayout lL, @NonNull RecyclerView rVProducts, @NonNull LinearLayout root,
      @NonNull AutoCompleteTextView searchTextView, @NonNull TextView tVNoItem) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.lL = lL;
    this.rVProducts = rVProducts;
    this.root = root;
    this.searchTextView = searchTextView;
    this.tVNoItem = tVNoItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; attachment happens below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block with id still holding the failing resource
    // id, which skips the return.
    missingId: {
      id = R.id.btn_search;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.lL;
      LinearLayout lL = ViewBindings.findChildViewById(rootView, id);
      if (lL == null) {
        break missingId;
      }

      id = R.id.rV_products;
      RecyclerView rVProducts = ViewBindings.findChildViewById(rootView, id);
      if (rVProducts == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the tree root is not a LinearLayout; it uses no
      // lookup, so id is left at rV_products's value.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.searchTextView;
      AutoCompleteTextView searchTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
        break missingId;
      }

      id = R.id.tV_noItem;
      TextView tVNoItem = ViewBindings.findChildViewById(rootView, id);
      if (tVNoItem == null) {
        break missingId;
      }

      return new ActivitySearchBinding((LinearLayout) rootView, btnSearch, lL, rVProducts, root,
          searchTextView, tVNoItem);
    }
    // Only the first missing id in lookup order is reported: if btn_search and tV_noItem are both
    // absent, the message names btn_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
