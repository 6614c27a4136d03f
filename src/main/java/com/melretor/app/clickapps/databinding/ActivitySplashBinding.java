/*
 * Wraps the view tree inflated from the activity_splash layout and exposes the ConstraintLayout
 * root, a logo image, two RelativeLayouts, two TextViews and a Button as typed final fields. Every
 * inflate path ends in bind. bind finds each child by id and throws at the first one missing, so a
 * returned binding never holds a null field.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changelogTV;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final TextView messageTV;

  /**
   * bind assigns the tree root itself here, so root and getRoot() are the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RelativeLayout updateLayout;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView changelogTV,
      @NonNull Button downloadButton, @NonNull ImageView logoImg,
      @NonNull RelativeLayout messageLayout, @NonNull TextView messageTV,
      @NonNull ConstraintLayout root, @NonNull RelativeLayout updateLayout) {
    this.rootView = rootView;
    this.changelogTV = changelogTV;
    this.downloadButton = downloadButton;
    this.logoImg = logoImg;
    this.messageLayout = messageLayout;
    this.messageTV = messageTV;
    this.root = root;
    this.updateLayout = updateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block with id naming the view not found; reaching
    // the return means all six lookups succeeded.
    missingId: {
      id = R.id.changelogTV;
      TextView changelogTV = ViewBindings.findChildViewById(rootView, id);
      if (changelogTV == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.logo_img;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.messageTV;
      TextView messageTV = ViewBindings.findChildViewById(rootView, id);
      if (messageTV == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only if changelogTV through messageTV were all found first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.updateLayout;
      RelativeLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, changelogTV, downloadButton,
          logoImg, messageLayout, messageTV, root, updateLayout);
    }
    // Turns the numeric id into its full resource name, such as
    // com.melretor.app.clickapps:id/updateLayout, so the message names the first view missing in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
