/*
 * Holds typed references to the views of the activity_currency_market layout: a LinearLayout root,
 * a back ImageView, an action-bar LinearLayout, a ProgressBar, a RecyclerView and five TextViews.
 * Both inflate overloads inflate the layout and hand the result to bind. bind resolves the nine
 * child views in order and builds the binding only if none is missing. Otherwise it throws, naming
 * the first id it could not find.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ActivityCurrencyMarketBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout, and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iVBack;

  @NonNull
  public final LinearLayout lLActionBar;

  @NonNull
  public final ProgressBar pB;

  @NonNull
  public final RecyclerView rV;

  @NonNull
  public final TextView tVDateAd;

  @NonNull
  public final TextView tVDatePersian;

  @NonNull
  public final TextView tVLastUpdate;

  @NonNull
  public final TextView tVProblem;

  @NonNull
  public final TextView tVTitle;

  /**
   * Private, so the only way to obtain an instance is through bind, after every lookup has
   * returned non-null.
   */
  private ActivityCurrencyMarketBinding(@NonNull LinearLayout rootView, @NonNull ImageView iVBack,
      @NonNull LinearLayout lLActionBar, @NonNull ProgressBar pB, @NonNull RecyclerView rV,
      @NonNull TextView tVDateAd, @NonNull TextView tVDatePersian, @NonNull TextView tVLastUpdate,
      @NonNull TextView tVProblem, @NonNull TextView tVTitle) {
    this.rootView = rootView;
    this.iVBack = iVBack;
    this.lLActionBar = lLActionBar;
    this.pB = pB;
    this.rV = rV;
    this.tVDateAd = tVDateAd;
    this.tVDatePersian = tVDatePersian;
    this.tVLastUpdate = tVLastUpdate;
    this.tVProblem = tVProblem;
    this.tVTitle = tVTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurrencyMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root carries no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurrencyMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added to parent
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_currency_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurrencyMarketBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step stores the id before searching, so the breaks leave id holding the view that was
    // missing. For example, if rV is absent, the iV_back, lL_actionBar and pB lookups succeed, the
    // break runs with id equal to R.id.rV, and later views such as tV_title are never searched.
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

      id = R.id.pB;
      ProgressBar pB = ViewBindings.findChildViewById(rootView, id);
      if (pB == null) {
        break missingId;
      }

      id = R.id.rV;
      RecyclerView rV = ViewBindings.findChildViewById(rootView, id);
      if (rV == null) {
        break missingId;
      }

      id = R.id.tV_date_ad;
      TextView tVDateAd = ViewBindings.findChildViewById(rootView, id);
      if (tVDateAd == null) {
        break missingId;
      }

      id = R.id.tV_date_persian;
      TextView tVDatePersian = ViewBindings.findChildViewById(rootView, id);
      if (tVDatePersian == null) {
        break missingId;
      }

      id = R.id.tV_lastUpdate;
      TextView tVLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tVLastUpdate == null) {
        break missingId;
      }

      id = R.id.tV_problem;
      TextView tVProblem = ViewBindings.findChildViewById(rootView, id);
      if (tVProblem == null) {
        break missingId;
      }

      id = R.id.tV_title;
      TextView tVTitle = ViewBindings.findChildViewById(rootView, id);
      if (tVTitle == null) {
        break missingId;
      }

      // The root cast succeeds only for a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCurrencyMarketBinding((LinearLayout) rootView, iVBack, lLActionBar, pB, rV,
          tVDateAd, tVDatePersian, tVLastUpdate, tVProblem, tVTitle);
    }
    // Only a break reaches this line; the resource name gives a readable id in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
