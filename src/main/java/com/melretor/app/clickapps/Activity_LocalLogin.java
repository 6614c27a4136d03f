/*
 * Gates entry to the home screen behind a four-character passcode or, where the device supports
 * it, a biometric prompt that opens as soon as the screen is created. Both paths end in
 * successLogIn, which starts Activity_Home, finishes this screen and sets isPassed so that a later
 * success from the other path is ignored. The static helpers keep a salted SHA-256 hash of the
 * passcode and an enabled flag in the app's shared preferences, so other screens can set or check
 * the passcode without opening this one.
 */
package com.melretor.app.clickapps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.an.biometric.BiometricCallback;
import com.an.biometric.BiometricManager;
import com.an.biometric.BiometricUtils;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.BaseActivity;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.google.firebase.analytics.FirebaseAnalytics;

import in.arjsna.passcodeview.PassCodeView;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public class Activity_LocalLogin extends BaseActivity {

    private PassCodeView passCodeView;
    /**
     * Both the passcode listener and the biometric callback return early once this is true, so a
     * success arriving after the first one does not start Activity_Home again.
     */
    private boolean isPassed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_login);
        FirebaseAnalytics.getInstance(this).logEvent("local_login_opened", null);
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(this));
        passCodeView = findViewById(R.id.passCodeView);

        // The prompt is shown only when BiometricUtils reports support; otherwise typing the
        // passcode is the only way in.
        if (BiometricUtils.isAvailable(this)) {
            new BiometricManager.BiometricBuilder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setSubtitle(getResources().getString(R.string.fingerprint_subtitle))
                .setDescription(getResources().getString(R.string.fingerprint_description))
                .setNegativeButtonText(getResources().getString(R.string.cancel))
                .build().authenticate(biometricCallback);
        }

        // Runs on every change to the entered code, but the check waits for exactly four
        // characters: after "123" nothing happens, after "1234" the hash is compared. A wrong code
        // clears the view so the next attempt starts from empty.
        passCodeView.setOnTextChangeListener(passCode -> {

            try {
                if (isPassed || passCode.length() != 4)
                    return;

                if (checkLocalLoginPassCode(this, passCode)) {
                    successLogIn();
                } else {
                    Log.i("myAppLog", "pass ir wrong");
                    passCodeView.reset();
                    Toast.makeText(this, R.string.password_is_wrong, Toast.LENGTH_SHORT).show();
                }

            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Shared end point for both unlock paths; finishing this screen keeps it off the back stack
     * behind Activity_Home.
     */
    public void successLogIn() {
        Log.i("myAppLog", "pass ir correct");
        startActivity(new Intent(
                Activity_LocalLogin.this, Activity_Home.class
        ));
        finish();
        isPassed = true;
    }

    /**
     * Only a successful authentication acts; every other outcome is left empty, so the prompt just
     * closes and the user can still type the passcode.
     */
    BiometricCallback biometricCallback = new BiometricCallback() {
        @Override
        public void onSdkVersionNotSupported() {
        }
        @Override
        public void onBiometricAuthenticationNotSupported() {
        }
        @Override
        public void onBiometricAuthenticationNotAvailable() {
        }
        @Override
        public void onBiometricAuthenticationPermissionNotGranted() {
        }
        @Override
        public void onBiometricAuthenticationInternalError(String error) {
        }
        @Override
        public void onAuthenticationFailed() {
        }
        @Override
        public void onAuthenticationCancelled() {
        }
        @Override
        public void onAuthenticationSuccessful() {
            if (isPassed) return;
            successLogIn();
        }
        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        }
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {

        }
    };

    /**
     * Yes finishes this screen without unlocking; Cancel only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(R.string.exit_from_app);
        builder1.setMessage(getString(R.string.are_you_sure_that_want_to_exit) + "?");
        builder1.setPositiveButton(getString(R.string.yes), (dialog, id) -> finish());
        builder1.setNegativeButton(getString(R.string.cancel), (dialog, id) -> {});

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }


    /**
     * Hashes the typed code with the same salt as setLocalLoginPassCode and compares the result
     * with the stored hash. Null or empty input returns false before any hashing. The stored value
     * defaults to an empty string when nothing has been saved.
     */
    public static boolean checkLocalLoginPassCode(Context context, String entryHash) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        if (entryHash == null || entryHash.isEmpty())
            return false;
        entryHash = FirstSetup.toSha256(entryHash, "YOUR_PASSCODE_SALT");
        String savedHash = AppHelperKt.getMySharedPreferences(context).getString(FirstSetup.PREFERENCES_LOCAL_LOGIN_PASS_CODE, "");
        return savedHash.equals(entryHash);
    }

    /**
     * Only the salted hash is stored, never the raw code, and apply writes it in the background.
     * The salt must match the one in checkLocalLoginPassCode, or every later check fails.
     */
    public static void setLocalLoginPassCode(Context context, String newPassword) throws NoSuchAlgorithmException, UnsupportedEncodingException {

        String newHash = FirstSetup.toSha256(newPassword, "YOUR_PASSCODE_SALT");
        AppHelperKt.getMySharedPreferencesEditor(context).putString(FirstSetup.PREFERENCES_LOCAL_LOGIN_PASS_CODE, newHash).apply();
        Log.i("myAppLog", "new pass hash saved");
    }

    /**
     * Returns false when the flag has never been written.
     */
    public static boolean isLocalPassCodeEnable(@NonNull Context context) {
        return AppHelperKt.getMySharedPreferences(context).getBoolean(FirstSetup.PREFERENCES_LOCAL_LOGIN_IS_ENABLE, false);
    }

    /**
     * Uses commit, which writes synchronously, unlike setLocalLoginPassCode, which uses apply.
     */
    public static void setLocalPassCodeEnable(@NonNull Context context, boolean mode) {
        SharedPreferences.Editor editor = AppHelperKt.getMySharedPreferencesEditor(context);
        editor.putBoolean(FirstSetup.PREFERENCES_LOCAL_LOGIN_IS_ENABLE, mode).commit();
    }

}
