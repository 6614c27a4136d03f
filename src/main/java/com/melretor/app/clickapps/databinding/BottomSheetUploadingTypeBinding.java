/*
 * Turns the bottom_sheet_uploading_type layout into references to three buttons: cancel, choose
 * from gallery and take photo. inflate builds the tree and passes it to bind, which looks up the
 * buttons in that order. ActivityUserBinding also calls bind directly on its included bottom_sheet
 * view, so these rules apply there too.
 */
package com.melretor.app.clickapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretor.app.clickapps.R;

public final class BottomSheetUploadingTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnChooseFromGallery;

  @NonNull
  public final Button btnTakePhoto;

  private BottomSheetUploadingTypeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnChooseFromGallery,
      @NonNull Button btnTakePhoto) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChooseFromGallery = btnChooseFromGallery;
    this.btnTakePhoto = btnTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetUploadingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetUploadingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added only on request, so bind always receives the layout root. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_uploading_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetUploadingTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_chooseFromGallery;
      Button btnChooseFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseFromGallery == null) {
        break missingId;
      }

      id = R.id.btn_takePhoto;
      Button btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      // The root must be a LinearLayout. When ActivityUserBinding calls bind, that is the view
      // found under bottom_sheet.
      return new BottomSheetUploadingTypeBinding((LinearLayout) rootView, btnCancel,
          btnChooseFromGallery, btnTakePhoto);
    }
    // The message ends with the resource name of the first missing button, for example
    // package:id/btn_takePhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
