/*
 * Maps the activity_contact layout to typed fields for its back and website images, its action
 * bar, its email, mobile, telegram and website rows, and two text views. The inflate overloads
 * create the tree from the resource and defer to bind. bind resolves all nine children by ID in
 * declaration order and passes them with the LinearLayout root to the private constructor. No
 * separate root field is kept, so getRoot is the only access to the root. A missing child aborts
 * with a NullPointerException naming its ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iVBack;

  @NonNull
  public final ImageView iVWebsite;

  @NonNull
  public final LinearLayout lLActionBar;

  @NonNull
  public final LinearLayout lLEmail;

  @NonNull
  public final LinearLayout lLMobile;

  @NonNull
  public final LinearLayout lLTelegram;

  @NonNull
  public final LinearLayout lLWebsite;

  @NonNull
  public final TextView tVTerms;

  @NonNull
  public final TextView tVWebsite;

  private ActivityContactBinding(@NonNull LinearLayout rootView, @NonNull ImageView iVBack,
      @NonNull ImageView iVWebsite, @NonNull LinearLayout lLActionBar,
      @NonNull LinearLayout lLEmail, @NonNull LinearLayout lLMobile,
      @NonNull LinearLayout lLTelegram, @NonNull LinearLayout lLWebsite,
      @NonNull TextView tVTerms, @NonNull TextView tVWebsite) {
    this.rootView = rootView;
    this.iVBack = iVBack;
    this.iVWebsite = iVWebsite;
    this.lLActionBar = lLActionBar;
    this.lLEmail = lLEmail;
    this.lLMobile = lLMobile;
    this.lLTelegram = lLTelegram;
    this.lLWebsite = lLWebsite;
    this.tVTerms = tVTerms;
    this.tVWebsite = tVWebsite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is left without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, and a null result breaks out with id naming that view. For
    // example, a layout lacking lL_telegram throws after iV_back through lL_mobile are found,
    // without checking lL_website onward.
    missingId: {
      id = R.id.iV_back;
      // The result is cast to ImageView on assignment, so a view of another class with this ID
      // throws ClassCastException instead of breaking out.
      ImageView iVBack = ViewBindings.findChildViewById(rootView, id);
      if (iVBack == null) {
        break missingId;
      }

      id = R.id.iV_website;
      ImageView iVWebsite = ViewBindings.findChildViewById(rootView, id);
      if (iVWebsite == null) {
        break missingId;
      }

      id = R.id.lL_actionBar;
      LinearLayout lLActionBar = ViewBindings.findChildViewById(rootView, id);
      if (lLActionBar == null) {
        break missingId;
      }

      id = R.id.lL_email;
      LinearLayout lLEmail = ViewBindings.findChildViewById(rootView, id);
      if (lLEmail == null) {
        break missingId;
      }

      id = R.id.lL_mobile;
      LinearLayout lLMobile = ViewBindings.findChildViewById(rootView, id);
      if (lLMobile == null) {
        break missingId;
      }

      id = R.id.lL_telegram;
      LinearLayout lLTelegram = ViewBindings.findChildViewById(rootView, id);
      if (lLTelegram == null) {
        break missingId;
      }

      id = R.id.lL_website;
      LinearLayout lLWebsite = ViewBindings.findChildViewById(rootView, id);
      if (lLWebsite == null) {
        break missingId;
      }

      id = R.id.tV_terms;
      TextView tVTerms = ViewBindings.findChildViewById(rootView, id);
      if (tVTerms == null) {
        break missingId;
      }

      id = R.id.tV_website;
      TextView tVWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tVWebsite == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout; nothing earlier checks the
      // root's type.
      return new ActivityContactBinding((LinearLayout) rootView, iVBack, iVWebsite, lLActionBar,
          lLEmail, lLMobile, lLTelegram, lLWebsite, tVTerms, tVWebsite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
