/*
 * Wraps the activity_basket_list layout in a binding whose public fields give typed access to its
 * floating add button, content area, error image, back image, action bar, progress bar and list.
 * inflate builds the tree from the resource and hands it to bind, which resolves each child by ID
 * before the private constructor stores them. bind can also be called alone to wrap a tree
 * inflated elsewhere. A missing ID stops construction with an exception, so a returned binding has
 * every field non-null.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityBasketListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addBasketFab;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView errorIV;

  @NonNull
  public final ImageView iVBack;

  @NonNull
  public final LinearLayout lLActionBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object that getRoot returns, typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  private ActivityBasketListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addBasketFab, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView errorIV, @NonNull ImageView iVBack, @NonNull LinearLayout lLActionBar,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.addBasketFab = addBasketFab;
    this.contentLayout = contentLayout;
    this.errorIV = errorIV;
    this.iVBack = iVBack;
    this.lLActionBar = lLActionBar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasketListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent layout parameters and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation lets the parent's layout parameters apply. The actual add is
    // left to the explicit addView below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_basket_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasketListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to that view's ID. For example, if errorIV is
    // absent, the lookups for iV_back through recyclerView never run and the message names
    // errorIV.
    missingId: {
      id = R.id.add_basket_fab;
      FloatingActionButton addBasketFab = ViewBindings.findChildViewById(rootView, id);
      if (addBasketFab == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.errorIV;
      ImageView errorIV = ViewBindings.findChildViewById(rootView, id);
      if (errorIV == null) {
        break missingId;
      }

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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a ConstraintLayout; the rootView argument
      // passed to the constructor gets the same cast.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ActivityBasketListBinding((ConstraintLayout) rootView, addBasketFab, contentLayout,
          errorIV, iVBack, lLActionBar, progressBar, recyclerView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
