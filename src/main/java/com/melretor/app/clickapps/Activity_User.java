/*
 * Shows the stored user's profile from FirstSetup.user in read-only fields and lets the user
 * switch to edit mode, change six text fields and pick a new avatar from the camera or gallery.
 * setDefaultValue fills the views from FirstSetup.user and flips between view and edit mode; it
 * runs on open, when the edit icon is tapped, and after every server reply. Submitting rejects
 * blank fields, sends the text through ApiInterface.editUserInfo, and writes an updated User
 * through FirstSetup.userDAO only on a successful response.
 */
package com.melretor.app.clickapps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melretor.app.clickapps.realm_model.User;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.BaseActivity;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.web_service.ApiClient;
import com.melretor.app.clickapps.web_service.ApiInterface;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_User extends BaseActivity {
    /**
     * Request codes that let onActivityResult tell a gallery pick (15) from a camera capture (16);
     * any other code is ignored there.
     */
    private static final int REQUEST_PICK_IMAGE = 15, REQUEST_TAKE_IMAGE = 16;

    private View bottom_sheet;
    private BottomSheetBehavior sheetBehavior;
    /**
     * Avatar bytes currently shown. setDefaultValue loads them from the stored user, and a picked
     * or captured image replaces them. They are saved locally only after a successful submit. They
     * are null when the stored user has no avatar.
     */
    private byte[] avatar;

    private EditText eT_user_name, eT_user_family, eT_user_job, eT_user_phoneNumber, eT_user_postalCode, eT_user_address;
    private ImageView iV_edit_info, cIV_avatar;
    private TextView tV_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        FirebaseAnalytics.getInstance(this).logEvent("user_opened", null);
        //views...........................................................................................
        iV_edit_info = findViewById(R.id.iV_edit_info);
        tV_submit = findViewById(R.id.tV_submit);

        cIV_avatar = findViewById(R.id.cIV_avatar);
        eT_user_name = findViewById(R.id.eT_user_name);
        eT_user_family = findViewById(R.id.eT_user_family);
        eT_user_job = findViewById(R.id.eT_user_job);
        eT_user_phoneNumber = findViewById(R.id.eT_user_phoneNumber);
        eT_user_postalCode = findViewById(R.id.eT_user_postalCode);
        eT_user_address = findViewById(R.id.eT_user_address);
        bottom_sheet = findViewById(R.id.bottom_sheet);
        // The behaviour must exist before setBottomSheetConfig runs, because the sheet's buttons
        // collapse the sheet through it.
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        setBottomSheetConfig(sheetBehavior);

        {
            findViewById(R.id.lL_actionBar).setBackgroundColor(AppHelperKt.getPrimaryColor(this));
            getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(this));
        }
        //functions...................................................................................
        {
            ImageView iV_back = findViewById(R.id.iV_back);
            iV_back.setOnClickListener(v -> finish());
        }
        // Toggles the photo source sheet between expanded and collapsed. setDefaultValue disables
        // the avatar view outside edit mode, so in view mode taps never reach this listener.
        cIV_avatar.setOnClickListener(v -> {
            if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });
        // Start in view mode: fields filled from the stored user and disabled, submit hidden, edit
        // icon shown.
        setDefaultValue(false);
        iV_edit_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode reloads the stored values first, so editing always starts
                // from the saved profile.
                setDefaultValue(true);
            }
        });
        tV_submit.setOnClickListener(this::submit_info);
    }

    /**
     * All six trimmed fields must be non-empty. For example, a phone number of only spaces trims
     * to "" and shows the "complete info" toast instead of calling the server.
     */
    private void submit_info(View v) {
        String name = eT_user_name.getText().toString().trim();
        String family = eT_user_family.getText().toString().trim();
        String job = eT_user_job.getText().toString().trim();
        String phoneNumber = eT_user_phoneNumber.getText().toString().trim();
        String postalCode = eT_user_postalCode.getText().toString().trim();
        String address = eT_user_address.getText().toString().trim();
        if (name.equals("") || family.equals("") || job.equals("")
                || phoneNumber.equals("") || postalCode.equals("") || address.equals("")) {
            Toast.makeText(v.getContext(), R.string.please_complete_info_and_try_again, Toast.LENGTH_SHORT).show();
        } else {
            editUserInfo(name, family, job, phoneNumber, postalCode, address, avatar);
        }
    }

    /**
     * The request carries the stored user's login token and national code plus the six text
     * values. The avatar bytes are not part of the request; they are applied only to the local
     * copy once the server accepts the change. The call is asynchronous, and every outcome ends in
     * view mode.
     */
    public void editUserInfo(final String name, final String family, final String job, final String phoneNumber, final String postalCode,
                             final String address, final byte[] avatar) {
        ApiInterface apiInterface = ApiClient.getClient(this).create(ApiInterface.class);
        Call<ResponseBody> editProfile = apiInterface.editUserInfo(FirstSetup.user.getLoginToken(), name, family, job, phoneNumber, postalCode, FirstSetup.user.getNationalCode(), address);

        editProfile.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.i("myAppLog", "successfully edit user info in server");
                    // The setters are applied to the object from getInstanceCopy, and only inside
                    // the success branch, so nothing is written locally unless the server accepted
                    // the edit.
                    User instanceCopy_new = FirstSetup.user.getInstanceCopy();
                    instanceCopy_new.setName(name).setFamily(family).setJob(job).setPhoneNumber(phoneNumber)
                            .setPostalCode(postalCode).setAddress(address).setAvatar(avatar);

                    // The stored users are cleared before the edited object is written with
                    // update. finaAll is then called, and setDefaultValue(false) reloads the
                    // fields from FirstSetup.user.
                    FirstSetup.userDAO.deleteAll();
                    FirstSetup.userDAO.update(instanceCopy_new);
                    FirstSetup.userDAO.finaAll();
                    setDefaultValue(false);
                } else {
                    // A non-2xx reply leaves storage untouched. setDefaultValue(false) then puts
                    // the saved values back into the fields, so the edits are discarded.
                    Log.i("myAppLog", "failed to edit user info in server(onResponse): " + response.message());
                    Toast.makeText(Activity_User.this, R.string.something_went_wrong_try_again_later, Toast.LENGTH_LONG).show();
                    setDefaultValue(false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network or conversion failure has the same outcome as a rejected reply: the
                // stored profile is shown again and edit mode ends.
                Log.i("myAppLog", "failed to edit user info in server(onFailure): " + t);
                Toast.makeText(Activity_User.this, R.string.something_went_wrong_try_again_later, Toast.LENGTH_LONG).show();
                setDefaultValue(false);
            }
        });
    }

    /**
     * Fills every field and the avatar from FirstSetup.user, then sets the mode. Edit mode enables
     * the fields, gives them the platform edit-text background, shows submit, hides the edit icon
     * and enables the avatar view. View mode does the reverse and removes the field backgrounds so
     * the fields read as plain text.
     */
    private void setDefaultValue(boolean isEditable) {
        FirstSetup.userDAO.finaAll();

        eT_user_name.setText(FirstSetup.user.getName());
        eT_user_family.setText(FirstSetup.user.getFamily());
        eT_user_job.setText(FirstSetup.user.getJob());
        eT_user_phoneNumber.setText(FirstSetup.user.getPhoneNumber());
        eT_user_postalCode.setText(FirstSetup.user.getPostalCode());
        eT_user_address.setText(FirstSetup.user.getAddress());
        // Replaces any image picked since the last reload, so a failed or abandoned edit also
        // drops the new avatar.
        avatar = FirstSetup.user.getAvatar();

        if (avatar != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(avatar,
                    0, FirstSetup.user.getAvatar().length);
            cIV_avatar.setImageBitmap(bitmap);
        }
        if (isEditable) {
            eT_user_name.setEnabled(true);
            eT_user_family.setEnabled(true);
            eT_user_job.setEnabled(true);
            eT_user_phoneNumber.setEnabled(true);
            eT_user_postalCode.setEnabled(true);
            eT_user_address.setEnabled(true);

            eT_user_name.setBackgroundResource(android.R.drawable.edit_text);
            eT_user_family.setBackgroundResource(android.R.drawable.edit_text);
            eT_user_job.setBackgroundResource(android.R.drawable.edit_text);
            eT_user_phoneNumber.setBackgroundResource(android.R.drawable.edit_text);
            eT_user_postalCode.setBackgroundResource(android.R.drawable.edit_text);
            eT_user_address.setBackgroundResource(android.R.drawable.edit_text);

            tV_submit.setVisibility(View.VISIBLE);
            iV_edit_info.setVisibility(View.GONE);
            cIV_avatar.setEnabled(true);
        } else {
            eT_user_name.setEnabled(false);
            eT_user_family.setEnabled(false);
            eT_user_job.setEnabled(false);
            eT_user_phoneNumber.setEnabled(false);
            eT_user_postalCode.setEnabled(false);
            eT_user_address.setEnabled(false);

            eT_user_name.setBackground(null);
            eT_user_family.setBackground(null);
            eT_user_job.setBackground(null);
            eT_user_phoneNumber.setBackground(null);
            eT_user_postalCode.setBackground(null);
            eT_user_address.setBackground(null);

            tV_submit.setVisibility(View.GONE);
            iV_edit_info.setVisibility(View.VISIBLE);
            cIV_avatar.setEnabled(false);
        }
    }

    /**
     * Wires the sheet's cancel, camera and gallery buttons. Both image buttons first require
     * storage permission through FirstSetup. Without it they only ask for permission and leave the
     * sheet open, so the user must tap again after granting it.
     */
    public void setBottomSheetConfig(BottomSheetBehavior sheetBehavior) {
        bottom_sheet.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });
        bottom_sheet.findViewById(R.id.btn_takePhoto).setOnClickListener(v -> {
            if (FirstSetup.checkStoragePermission(Activity_User.this)) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // resolveActivity returns null when no app can handle the intent; the launch is
                // then skipped but the sheet still collapses.
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(takePictureIntent, REQUEST_TAKE_IMAGE);
                }
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else FirstSetup.getStoragePermission(Activity_User.this);
        });
        bottom_sheet.findViewById(R.id.btn_chooseFromGallery).setOnClickListener(v -> {
            if (FirstSetup.checkStoragePermission(Activity_User.this)) {
                Intent takePictureIntent = new Intent(Intent.ACTION_PICK);
                takePictureIntent.setType("image/*");
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(takePictureIntent, REQUEST_PICK_IMAGE);
                }
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else FirstSetup.getStoragePermission(Activity_User.this);
        });
        // Both callback methods are empty; sheet state changes need no handling here.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }

    /**
     * Handles results from the two pickers. A successful result shows the bitmap and stores its
     * bytes in avatar, to be saved on the next successful submit. A cancelled result, or one
     * without data, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.getData() != null) {
                    Uri uri = data.getData();
                    try {
                        // Loads the full image behind the content URI. An IOException keeps the
                        // previous avatar and shows a toast.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        cIV_avatar.setImageBitmap(bitmap);
                        avatar = FirstSetup.getByteArrayFromBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, R.string.something_went_wrong_try_again_later, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (requestCode == REQUEST_TAKE_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // When the camera app is launched without an output URI, it returns a small
                    // thumbnail Bitmap in the "data" extra, so the avatar saved from here is that
                    // thumbnail.
                    Bundle extras = data.getExtras();
                    Bitmap bitmap = (Bitmap) extras.get("data");
                    cIV_avatar.setImageBitmap(bitmap);
                    avatar = FirstSetup.getByteArrayFromBitmap(bitmap);
                }
            }
        }
    }
}
