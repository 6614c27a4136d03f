/*
 * Connects the activity_location_picker layout to typed fields: an osmdroid MapView, a save button
 * and three image views. inflate creates the tree and bind resolves the children by ID. bind
 * throws on the first one missing, so a returned instance has all fields non-null. The background
 * field and the private rootView both refer to the root LinearLayout.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

import org.osmdroid.views.MapView;

public final class ActivityLocationPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView currentLocationIV;

  @NonNull
  public final MapView map;

  @NonNull
  public final Button saveLocationButton;

  @NonNull
  public final ImageView zoomInIV;

  @NonNull
  public final ImageView zoomOutIV;

  /**
   * The constructor is private and every parameter is required. bind is the only caller and passes
   * the views in this exact order.
   */
  private ActivityLocationPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull ImageView currentLocationIV, @NonNull MapView map,
      @NonNull Button saveLocationButton, @NonNull ImageView zoomInIV,
      @NonNull ImageView zoomOutIV) {
    this.rootView = rootView;
    this.background = background;
    this.currentLocationIV = currentLocationIV;
    this.map = map;
    this.saveLocationButton = saveLocationButton;
    this.zoomInIV = zoomInIV;
    this.zoomOutIV = zoomOutIV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. The view is attached afterwards with
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // background is the root itself, cast before any lookup. If the root is not a LinearLayout,
      // bind stops here with ClassCastException before checking any ID.
      LinearLayout background = (LinearLayout) rootView;

      // The five lookups run in the order currentLocationIV, map, saveLocationButton, zoomInIV,
      // zoomOutIV. The id assigned before each one lets the failure path report which one broke
      // the block. If map is absent, the error names map and the three later views are never
      // searched.
      id = R.id.currentLocationIV;
      ImageView currentLocationIV = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationIV == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.saveLocationButton;
      Button saveLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (saveLocationButton == null) {
        break missingId;
      }

      id = R.id.zoomInIV;
      ImageView zoomInIV = ViewBindings.findChildViewById(rootView, id);
      if (zoomInIV == null) {
        break missingId;
      }

      id = R.id.zoomOutIV;
      ImageView zoomOutIV = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutIV == null) {
        break missingId;
      }

      // rootView is cast again for the private field, so background and getRoot() return the same
      // instance.
      return new ActivityLocationPickerBinding((LinearLayout) rootView, background,
          currentLocationIV, map, saveLocationButton, zoomInIV, zoomOutIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
