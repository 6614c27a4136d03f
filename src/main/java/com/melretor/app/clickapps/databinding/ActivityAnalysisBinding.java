/*
 * Binds the views of the activity_analysis layout to typed fields. An inflate overload turns the
 * layout resource into a view tree and passes it to bind, which looks up each required chart, the
 * back image and the action bar by ID. The private constructor then stores them with the
 * LinearLayout root. Every field is final and set once, so an instance always refers to one tree.
 * Callers may also pass a tree inflated elsewhere straight to bind; both routes end in the same
 * checks, which throw if any required ID is absent.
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

import com.example.custom_charts.BarChart;
import com.example.custom_charts.PieChart;
import com.melretor.app.clickapps.R;

public final class ActivityAnalysisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart barChartAmount;

  @NonNull
  public final BarChart barChartOrderCount;

  @NonNull
  public final BarChart barChartProductCount;

  @NonNull
  public final ImageView iVBack;

  @NonNull
  public final LinearLayout lLActionBar;

  @NonNull
  public final PieChart pieChartDay;

  @NonNull
  public final PieChart pieChartMonth;

  /**
   * Holds the same object as rootView, cast to LinearLayout in bind.
   */
  @NonNull
  public final LinearLayout root;

  private ActivityAnalysisBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart barChartAmount, @NonNull BarChart barChartOrderCount,
      @NonNull BarChart barChartProductCount, @NonNull ImageView iVBack,
      @NonNull LinearLayout lLActionBar, @NonNull PieChart pieChartDay,
      @NonNull PieChart pieChartMonth, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.barChartAmount = barChartAmount;
    this.barChartOrderCount = barChartOrderCount;
    this.barChartProductCount = barChartProductCount;
    this.iVBack = iVBack;
    this.lLActionBar = lLActionBar;
    this.pieChartDay = pieChartDay;
    this.pieChartMonth = pieChartMonth;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent can supply layout parameters without the view
    // being added, and adds it explicitly below. If attachToParent is true while parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalysisBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id naming the first missing view. Lookups run in a fixed order and stop at the first
    // absence.
    missingId: {
      id = R.id.barChart_amount;
      // findChildViewById searches rootView's descendants, and the result is cast to the target
      // variable's type. A view with this ID but of another class therefore fails here with a
      // ClassCastException.
      BarChart barChartAmount = ViewBindings.findChildViewById(rootView, id);
      if (barChartAmount == null) {
        break missingId;
      }

      id = R.id.barChart_orderCount;
      BarChart barChartOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (barChartOrderCount == null) {
        break missingId;
      }

      id = R.id.barChart_productCount;
      BarChart barChartProductCount = ViewBindings.findChildViewById(rootView, id);
      if (barChartProductCount == null) {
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

      id = R.id.pieChart_day;
      PieChart pieChartDay = ViewBindings.findChildViewById(rootView, id);
      if (pieChartDay == null) {
        break missingId;
      }

      id = R.id.pieChart_month;
      PieChart pieChartMonth = ViewBindings.findChildViewById(rootView, id);
      if (pieChartMonth == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new ActivityAnalysisBinding((LinearLayout) rootView, barChartAmount, barChartOrderCount,
          barChartProductCount, iVBack, lLActionBar, pieChartDay, pieChartMonth, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
