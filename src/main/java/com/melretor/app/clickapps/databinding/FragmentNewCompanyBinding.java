/*
 * Wraps the fragment_new_company layout, a FrameLayout root holding a ProgressBar, two
 * RecyclerViews and a SliderLayout, in final typed fields. The inflate overloads build the view
 * tree and pass it to bind, which resolves pB, rV_lastInformation, rV_suggestionInformation and
 * sL_banner in that order. The first lookup that returns null stops the search and causes an
 * exception naming that id.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.slider.library.SliderLayout;
import com.melretor.app.clickapps.R;

public final class FragmentNewCompanyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pB;

  @NonNull
  public final RecyclerView rVLastInformation;

  /**
   * Declared with the same type as rVLastInformation; the two are told apart only by their
   * resource ids.
   */
  @NonNull
  public final RecyclerView rVSuggestionInformation;

  @NonNull
  public final SliderLayout sLBanner;

  private FragmentNewCompanyBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pB,
      @NonNull RecyclerView rVLastInformation, @NonNull RecyclerView rVSuggestionInformation,
      @NonNull SliderLayout sLBanner) {
    this.rootView = rootView;
    this.pB = pB;
    this.rVLastInformation = rVLastInformation;
    this.rVSuggestionInformation = rVSuggestionInformation;
    this.sLBanner = sLBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root parent's layout params. It is then
    // added once only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewCompanyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if rV_suggestionInformation is absent, pB and rV_lastInformation are found, id is
    // left at R.id.rV_suggestionInformation, and sL_banner is never checked.
    missingId: {
      id = R.id.pB;
      ProgressBar pB = ViewBindings.findChildViewById(rootView, id);
      if (pB == null) {
        break missingId;
      }

      id = R.id.rV_lastInformation;
      RecyclerView rVLastInformation = ViewBindings.findChildViewById(rootView, id);
      if (rVLastInformation == null) {
        break missingId;
      }

      id = R.id.rV_suggestionInformation;
      RecyclerView rVSuggestionInformation = ViewBindings.findChildViewById(rootView, id);
      if (rVSuggestionInformation == null) {
        break missingId;
      }

      id = R.id.sL_banner;
      SliderLayout sLBanner = ViewBindings.findChildViewById(rootView, id);
      if (sLBanner == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new FragmentNewCompanyBinding((FrameLayout) rootView, pB, rVLastInformation,
          rVSuggestionInformation, sLBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
