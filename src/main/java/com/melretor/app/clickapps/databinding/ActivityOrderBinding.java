/*
 * Binds the activity_order layout to typed fields. Its LinearLayout root holds three
 * AppCompatEditText inputs, a progress bar, a RecyclerView, three text views, an image and an
 * inner container. inflate builds the view tree and passes its root to bind. bind looks up the
 * children by ID in a fixed order and creates the instance only when every one is present;
 * otherwise it throws with the first missing ID's name. The parent field is not looked up at all:
 * it is the root itself.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ActivityOrderBinding implements ViewBinding {
  /**
   * The same LinearLayout object that the parent field references, so getRoot() and parent are
   * identical.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText eTAddress;

  @NonNull
  public final AppCompatEditText eTPostalCode;

  @NonNull
  public final AppCompatEditText eTTell;

  @NonNull
  public final ImageView iVBack;

  @NonNull
  public final LinearLayout lLActionBar;

  @NonNull
  public final ProgressBar pBConfirmInformation;

  /**
   * Not a separate child view: bind assigns it rootView cast to LinearLayout, so parent ==
   * getRoot() for every instance.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RecyclerView rVOderInfo;

  @NonNull
  public final TextView tVConfirmInformation;

  @NonNull
  public final AppCompatTextView tVDeliverDate;

  @NonNull
  public final AppCompatTextView tVLocation;

  private ActivityOrderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText eTAddress,
      @NonNull AppCompatEditText eTPostalCode, @NonNull AppCompatEditText eTTell,
      @NonNull ImageView iVBack, @NonNull LinearLayout lLActionBar,
      @NonNull ProgressBar pBConfirmInformation, @NonNull LinearLayout parent,
      @NonNull RecyclerView rVOderInfo, @NonNull TextView tVConfirmInformation,
      @NonNull AppCompatTextView tVDeliverDate, @NonNull AppCompatTextView tVLocation) {
    this.rootView = rootView;
    this.eTAddress = eTAddress;
    this.eTPostalCode = eTPostalCode;
    this.eTTell = eTTell;
    this.iVBack = iVBack;
    this.lLActionBar = lLActionBar;
    this.pBConfirmInformation = pBConfirmInformation;
    this.parent = parent;
    this.rVOderInfo = rVOderInfo;
    this.tVConfirmInformation = tVConfirmInformation;
    this.tVDeliverDate = tVDeliverDate;
    this.tVLocation = tVLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's LayoutParams. Attaching is done by hand so
    // bind receives the layout root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. Here the cast happens mid-sequence, right after the progress
   * bar lookup, so a root of another type throws ClassCastException before the RecyclerView and
   * text views are ever checked.
   */
  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.eT_address;
      AppCompatEditText eTAddress = ViewBindings.findChildViewById(rootView, id);
      if (eTAddress == null) {
        break missingId;
      }

      id = R.id.eT_postalCode;
      AppCompatEditText eTPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (eTPostalCode == null) {
        break missingId;
      }

      id = R.id.eT_tell;
      AppCompatEditText eTTell = ViewBindings.findChildViewById(rootView, id);
      if (eTTell == null) {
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

      id = R.id.pB_confirmInformation;
      ProgressBar pBConfirmInformation = ViewBindings.findChildViewById(rootView, id);
      if (pBConfirmInformation == null) {
        break missingId;
      }

      // Taken by cast, not through findChildViewById, which searches only rootView's descendants
      // and so could never return rootView. This step cannot reach the missing-view error, and it
      // leaves id unchanged.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.rV_oderInfo;
      RecyclerView rVOderInfo = ViewBindings.findChildViewById(rootView, id);
      if (rVOderInfo == null) {
        break missingId;
      }

      id = R.id.tV_confirmInformation;
      TextView tVConfirmInformation = ViewBindings.findChildViewById(rootView, id);
      if (tVConfirmInformation == null) {
        break missingId;
      }

      id = R.id.tV_deliverDate;
      AppCompatTextView tVDeliverDate = ViewBindings.findChildViewById(rootView, id);
      if (tVDeliverDate == null) {
        break missingId;
      }

      id = R.id.tV_location;
      AppCompatTextView tVLocation = ViewBindings.findChildViewById(rootView, id);
      if (tVLocation == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as parent.
      return new ActivityOrderBinding((LinearLayout) rootView, eTAddress, eTPostalCode, eTTell,
          iVBack, lLActionBar, pBConfirmInformation, parent, rVOderInfo, tVConfirmInformation,
          tVDeliverDate, tVLocation);
    }
    // If tV_deliverDate is absent, for example, id holds R.id.tV_deliverDate, tV_location is never
    // looked up, and the message ends in <package>:id/tV_deliverDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
