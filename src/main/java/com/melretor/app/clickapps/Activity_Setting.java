/*
 * Builds the settings screen, where each row opens another screen, logs out, or is a switch whose
 * state is read from preferences and saved back on change. The local pass code switch is routed
 * through one of two pin dialogs instead. It keeps its new position only after the dialog reports
 * success through OnResultListener. The header and status bar take the stored primary colour,
 * which the colour picker updates in place. The screen also builds a version string for the
 * information line, and a call counter in enableDeveloperTools stores a flag that opens a
 * developer screen.
 */
package com.melretor.app.clickapps;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.melretor.app.clickapps.activity.DeveloperActivity;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.BaseActivity;
import com.melretor.app.clickapps.utils.MyPreferences;
import com.melretor.app.clickapps.utils.ServiceHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.poovam.pinedittextfield.LinePinField;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public class Activity_Setting extends BaseActivity {

    /**
     * Kept in a field so that the dialog callbacks can attach the same listener again after it has
     * been detached.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = null;
    private SwitchCompat s_localPass, s_instantAmountSelection, s_weatherService;
    private MyPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Must exist before initialize, which reads the amount-selection state from it.
        preferences = new MyPreferences(this);

        FirebaseAnalytics.getInstance(this).logEvent("settings_opened", null);

        SharedPreferences prefs = AppHelperKt.getMySharedPreferences(this);

        // Header

        findViewById(R.id.lL_actionBar).setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        // The status bar follows the stored primary colour like the header; showColorPicker
        // repeats both calls after a new colour is confirmed.
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(this));

        // body

        LinearLayout lL_userProfile = findViewById(R.id.lL_userProfile);
        LinearLayout lL_logout = findViewById(R.id.lL_logout);
        LinearLayout lL_language = findViewById(R.id.lL_language);
        LinearLayout lL_weatherService = findViewById(R.id.lL_weatherService);
        s_instantAmountSelection = findViewById(R.id.s_instantAmountSelection);
        LinearLayout lL_appColor = findViewById(R.id.lL_appColor);
        LinearLayout lL_contactTheCompany = findViewById(R.id.lL_contactTheCompany);
        LinearLayout lL_FAQ = findViewById(R.id.lL_FAQ);
        LinearLayout lL_privacy = findViewById(R.id.lL_privacy);
        LinearLayout lL_terms_of_use = findViewById(R.id.lL_termsOfUse);

        SwitchCompat dontUseDownloadMangerSwitch = findViewById(R.id.dontUseDownloadMangerSwitch);

        s_weatherService = findViewById(R.id.s_weatherService);
        s_localPass = findViewById(R.id.s_localPass);

        TextView informationTV = findViewById(R.id.informationTV);
        informationTV.setText(getFullVersionInformation(this));

        initialize();

        findViewById(R.id.iV_back).setOnClickListener(v -> finish());

        lL_userProfile.setOnClickListener(v -> startActivity(new Intent(this, Activity_User.class)));

        lL_contactTheCompany.setOnClickListener(view -> startActivity(new Intent(this, Activity_Contact.class)));

        lL_logout.setOnClickListener(v -> AppHelperKt.logOut(this));

        // The flag is stored under its own key in the shared preferences and defaults to false
        // when it has never been set.
        dontUseDownloadMangerSwitch.setChecked(prefs.getBoolean("SETTING_OPEN_DOWNLOAD_LINKS_IN_BROWSER", false));
        dontUseDownloadMangerSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            prefs.edit().putBoolean("SETTING_OPEN_DOWNLOAD_LINKS_IN_BROWSER", b).apply();
        });

        // The state is set before the listener is attached, so opening the screen does not restart
        // the weather service; the stored value defaults to enabled.
        s_weatherService.setChecked(AppHelperKt.getMySharedPreferences(this).getBoolean(
                "PREFERENCES_WEATHER_SERVICE_IS_ENABLE", true));
        s_weatherService.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppHelperKt.getMySharedPreferencesEditor(this)
                    .putBoolean("PREFERENCES_WEATHER_SERVICE_IS_ENABLE", isChecked).apply();
            // Each toggle saves the flag first and then restarts the weather foreground service.
            ServiceHelper.Companion.restartWeatherForegroundServiceWithRealData(this);
        });

        // the switch is reverted until the pass code dialog succeeds
        onCheckedChangeListener = (compoundButton, isChecked) -> {
            // The listener is detached because setChecked would otherwise call it again. The
            // switch is then flipped back so it shows the old state while the dialog is open.
            s_localPass.setOnCheckedChangeListener(null);
            s_localPass.setChecked(!isChecked);
            // Turning the code on asks for a new code and its confirmation; turning it off asks
            // for the current code.
            if (isChecked)
                showLocalChangePassDialog(this, new OnResultListener() {
                    @Override
                    public void onSuccessAction() {
                        Activity_LocalLogin.setLocalPassCodeEnable(Activity_Setting.this, true);
                        // The requested position is applied while the listener is still detached,
                        // and only then is the listener attached again.
                        s_localPass.setChecked(isChecked);
                        s_localPass.setOnCheckedChangeListener(onCheckedChangeListener);
                    }

                    @Override
                    public void onFailedAction() {
                        // On failure or cancel, the reverted position stays and only the listener
                        // is restored.
                        s_localPass.setOnCheckedChangeListener(onCheckedChangeListener);
                    }
                });
            else
                showLocalPassValidationDialog(this, new OnResultListener() {
                    @Override
                    public void onSuccessAction() {
                        Activity_LocalLogin.setLocalPassCodeEnable(Activity_Setting.this, false);
                        s_localPass.setChecked(isChecked);
                        s_localPass.setOnCheckedChangeListener(onCheckedChangeListener);
                    }

                    @Override
                    public void onFailedAction() {
                        s_localPass.setOnCheckedChangeListener(onCheckedChangeListener);
                    }
                });

        };
        s_localPass.setOnCheckedChangeListener(onCheckedChangeListener);

        lL_appColor.setOnClickListener(view -> showColorPicker(this, AppHelperKt.getPrimaryColor(this)));

        lL_FAQ.setOnClickListener(view -> startActivity(new Intent(this, Activity_FAQ.class)));

        lL_privacy.setOnClickListener(view -> startActivity(new Intent(this, Activity_Privacy.class)));

        lL_terms_of_use.setOnClickListener(view -> startActivity(new Intent(this, Activity_TermsOfUse.class)));
    }

    /**
     * Result callback for the two pin dialogs. Each button press or pin completion calls exactly
     * one of these methods, which lets the local pass switch attach its listener again in every
     * outcome.
     */
    interface OnResultListener {
        void onSuccessAction();

        void onFailedAction();
    }

    /**
     * Called before the pass code switch listener is attached, so setting its saved state here
     * opens no dialog. The amount-selection switch is likewise set before its own listener is
     * attached.
     */
    public void initialize() {
        s_localPass.setChecked(Activity_LocalLogin.isLocalPassCodeEnable(this));
        s_instantAmountSelection.setChecked(preferences.isAmountSelectionDialogEnabled());
        s_instantAmountSelection.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferences.saveAmountSelectionDialogStatus(isChecked);
        });
    }

    /**
     * Joins the app name, then "v" with the version name, the version code and the branch
     * separated by dots, then the flag digits, then a fixed trailing word. For example, version
     * name 2.1, code 34 and branch b give "<name> v2.1.34.b110 …".
     */
    public static String getFullVersionInformation(Context context) {

        return String.format("%s v%s.%d.%s%s %s",
                context.getString(R.string.app_name_main_en),
                BuildConfig.VERSION_NAME,
                BuildConfig.VERSION_CODE,
                context.getString(R.string.app_branch),
                getBuildConfigToText(),
                "Safepart"
        );
    }

    /**
     * Always yields "110", three fixed flags written as digits.
     */
    private static String getBuildConfigToText() {

        String result = "";
        result += boolToString(true);
        result += boolToString(true);
        result += boolToString(false);
        return result;
    }

    private static String boolToString(boolean b) {
        return b ? "1" : "0";
    }

    /**
     * Opens a circular colour wheel without alpha that starts from the current primary colour.
     * Only the positive button stores a colour. The header and status bar are then recoloured from
     * the stored value, not directly from selectedColor. Picking on the wheel or pressing the
     * negative button changes nothing.
     */
    public void showColorPicker(Context context, int initialColor) {

        ColorPickerDialogBuilder
                .with(context)
                .setTitle("رنگ را انتخاب کنید")
                .initialColor(initialColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(8)
                .showAlphaSlider(false)
                .setOnColorSelectedListener(selectedColor -> {
                })
                .setPositiveButton("تأیید", (dialog, selectedColor, allColors) -> {
                    AppHelperKt.setPrimaryColor(this, selectedColor);
                    findViewById(R.id.lL_actionBar).setBackgroundColor(AppHelperKt.getPrimaryColor(this));
                    getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(this));
                })
                .setNegativeButton("لغو", (dialog, which) -> {
                })
                .build()
                .show();
    }

    /**
     * The window feature is requested before setContentView, as Dialog requires. The dialog cannot
     * be cancelled, so it closes only through its buttons, and each button reports a result.
     */
    public void showLocalChangePassDialog(Context context, OnResultListener onResultListener) {

        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_local_pass_new);
        dialog.setCancelable(false);
        dialog.show();

        LinePinField lPF_newPass = dialog.findViewById(R.id.lPF_newPass);
        LinePinField lPF_confirmationNewPass = dialog.findViewById(R.id.lPF_confirmationNewPass);

        dialog.findViewById(R.id.btn_ok).setOnClickListener(view -> {

            try {
                // Succeeds only if the new code is non-empty and equals the confirmation. For
                // example, 1234 and 1234 pass, while 1234 and 1243, or two empty fields, fail.
                if (!lPF_newPass.getText().toString().isEmpty() && lPF_newPass.getText().toString().equals(lPF_confirmationNewPass.getText().toString())) {
                    Activity_LocalLogin.setLocalLoginPassCode(this, lPF_newPass.getText().toString());
                    onResultListener.onSuccessAction();
                    Toast.makeText(this, R.string.password_successfully_registered,
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, R.string.passwords_does_not_match, Toast.LENGTH_SHORT).show();
                    onResultListener.onFailedAction();
                }
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                e.printStackTrace();
                onResultListener.onFailedAction();
            }

            // The dialog closes after one attempt whatever the outcome.
            dialog.dismiss();
        });

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(view -> {
            dialog.dismiss();
            onResultListener.onFailedAction();
        });

    }

    /**
     * Checks the current code as soon as the pin field is complete, with no OK button. The dialog
     * closes after that single attempt, right or wrong, or through cancel.
     */
    public void showLocalPassValidationDialog(Context context, OnResultListener onResultListener) {

        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_local_pass_validation);
        dialog.setCancelable(false);
        dialog.show();

        LinePinField lPF_currentPass = dialog.findViewById(R.id.lPF_currentPass);
        lPF_currentPass.setOnTextCompleteListener(text -> {

            try {
                if (Activity_LocalLogin.checkLocalLoginPassCode(this, text)) {
                    onResultListener.onSuccessAction();
                } else {
                    Toast.makeText(this, R.string.password_is_wrong, Toast.LENGTH_SHORT).show();
                    onResultListener.onFailedAction();
                }
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                e.printStackTrace();
                onResultListener.onFailedAction();
            }

            dialog.dismiss();
            return false;
        });

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(view -> {
            dialog.dismiss();
            onResultListener.onFailedAction();
        });

    }

    /**
     * The call count is kept in memory only, so it starts again from zero whenever the activity is
     * recreated.
     */
    int developerTools = 0;
    int developerToolsThreshold = 10;

    /**
     * Opens the developer screen once the flag is stored; until then it counts calls. The
     * post-increment compares the old count, so calls 1 to 11 only count, the 12th stores the
     * flag, and the 13th and later open the screen.
     */
    public void enableDeveloperTools(View view) {

        SharedPreferences pref = AppHelperKt.getMySharedPreferences(this);
        boolean developerToolsIsActive = pref.getBoolean("developer_tools", false);

        if (developerToolsIsActive) {
            DeveloperActivity.Companion.startIntent(this);
        } else if (developerTools++ > developerToolsThreshold) {
            pref.edit().putBoolean("developer_tools", true).apply();
        }
    }
}
