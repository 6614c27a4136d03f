/*
 * Runs the username and password sign-in screen: it builds and animates the form, then on a tap
 * checks storage and phone-state permissions before calling the login API. A press flows from
 * onLoginButtonPressed to baseUrlCheckingByFlavor, which resets the stored base URL to a fixed
 * host, then to login, which records a device identifier and posts the credentials. finishLogin
 * then rejects an inactive user, shows the update panel when the server reports a higher version
 * code, or replaces the stored user and config, starts the weather service and opens
 * Activity_Home. disableLoginBtn is called before each request, and the failure branches call
 * enableLoginBtn.
 */
package com.melretor.app.clickapps;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.transition.ChangeBounds;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melretor.app.clickapps.api_model.Login;
import com.melretor.app.clickapps.api_model.Update;
import com.melretor.app.clickapps.api_model.User;
import com.melretor.app.clickapps.realm_model.Config;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.BaseActivity;
import com.melretor.app.clickapps.utils.ErrorHelperKt;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.ServiceHelper;
import com.melretor.app.clickapps.web_service.ApiClient;
import com.melretor.app.clickapps.web_service.ApiInterface;
import com.melretor.app.clickapps.web_service.BaseApiInterface;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Activity_Login extends BaseActivity {

    private final static String TAG = "Activity_Login";

    private LinearLayout loginInnerLayout;
    private TextView btn_login;
    private ProgressBar pB_login;
    private TextView copyRightTextView;
    private EditText usernameEDT;
    private EditText passwordEDT;
    private EditText eT_companyName;
    private TextView sign_up_txt;
    private Button btn_downloadLastVersion;
    private TextView changelogTV;
    private TextView informationTV;
    private LinearLayout glassLinLay;
    private LinearLayout passLinLay;
    private LinearLayout userLinLay;
    private LinearLayout lL_companyName;
    private RelativeLayout updateLayout;

    private DownloadManager downloadManager;
    /**
     * Filled by finishLogin when the server reports a newer build; the download button passes both
     * values to downloadNewAppBuild.
     */
    private String newVersionDownloadLink = "";
    /**
     * Starts at the running build's version code and is raised only when an update is found.
     */
    private int newVersionCode = BuildConfig.VERSION_CODE;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().setSharedElementEnterTransition(new ChangeBounds().setDuration(1000));
        FirebaseAnalytics.getInstance(this).logEvent("login_opened", null);

        // Asked only on Android 13 and later, under request code 126. onRequestPermissionsResult
        // handles only READ_PHONE_STATE, so the answer to this request is not acted on.
        requestNotificationPermission();

        // setViews must run first, because every following step reads the view fields it assigns.
        setViews();
        viewCheckingByFlavor();
        updateRegisterVisibility();
        setColors();

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        // On Android 11 and later, both this button and the login control first require all-files
        // access; until it is granted, a tap opens the system settings instead of doing its job.
        btn_downloadLastVersion.setOnClickListener(v -> {
            if (needToStoragePermissionRequest()) {
                requestForStoragePermission();
            } else {
                AppHelperKt.downloadNewAppBuild(this, newVersionDownloadLink, newVersionCode);
            }
        });
        // loginInnerLayout is the clickable login control; btn_login is only enabled and disabled
        // along with it.
        loginInnerLayout.setOnClickListener(v -> {
            if (needToStoragePermissionRequest()) {
                requestForStoragePermission();
            } else {
                onLoginButtonPressed();
            }
        });

        setAnimations();
        informationTV.setText(Activity_Setting.getFullVersionInformation(this));
    }

    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 126);
    }

    /**
     * Overrides the BaseActivity hook. On Android 8 and later it colors both system bars and asks
     * for dark icons on them.
     */
    @Override
    public void setNavigationStyle() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.layer_foreground));
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.layer_window_background));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    private void updateRegisterVisibility() {

        sign_up_txt.setVisibility(View.VISIBLE);
        // Registration has the same storage-access gate as the login and download buttons.
        sign_up_txt.setOnClickListener(click -> {
            if (needToStoragePermissionRequest()) {
                requestForStoragePermission();
            } else {
                startActivity(new Intent(Activity_Login.this, Activity_Register.class));
            }
        });
    }

    private void viewCheckingByFlavor() {
        // The company field stays hidden on this screen, so its text is read later but never
        // entered here.
        lL_companyName.setVisibility(View.GONE);
    }

    /**
     * Removes any previously saved base URL and sets a fixed host before every sign-in, so a URL
     * stored by an earlier session is not reused.
     */
    private void baseUrlCheckingByFlavor(@Nullable String companyName, String username, String password) {

        SharedPreferences.Editor mEdit1 = AppHelperKt.getMySharedPreferencesEditor(this);
        mEdit1.remove(FirstSetup.PREFERENCES_BASE_URL).apply();
        AppHelperKt.setBaseUrl(this,"https://login-host.example/");
        login(username, password, companyName);
    }

    private void setViews() {
        glassLinLay = findViewById(R.id.glassLinLay);
        passLinLay = findViewById(R.id.passLinlay);
        userLinLay = findViewById(R.id.userLinlay);
        informationTV = findViewById(R.id.informationTV);
        lL_companyName = findViewById(R.id.lL_companyName);
        copyRightTextView = findViewById(R.id.enter_name_txt);
        btn_login = findViewById(R.id.btn_login);
        pB_login = findViewById(R.id.pB_login);
        usernameEDT = findViewById(R.id.user_edt);
        passwordEDT = findViewById(R.id.pass_edt);
        eT_companyName = findViewById(R.id.eT_companyName);
        updateLayout = findViewById(R.id.messageLayout);
        btn_downloadLastVersion = findViewById(R.id.downloadButton);
        loginInnerLayout = findViewById(R.id.loginInnerLayout);
        // Hidden until finishLogin finds a newer version code on the server.
        updateLayout.setVisibility(View.GONE);
        sign_up_txt = findViewById(R.id.sign_up_txt);
        changelogTV = findViewById(R.id.changelogTV);
    }

    private void setColors() {
        // SRC_ATOP tints only the drawn pixels of each background, which keeps its shape while
        // applying the app's primary color.
        btn_downloadLastVersion.getBackground().setColorFilter(AppHelperKt.getPrimaryColor(this), PorterDuff.Mode.SRC_ATOP);
        sign_up_txt.setTextColor(AppHelperKt.getPrimaryColor(this));
        loginInnerLayout.getBackground().setColorFilter(AppHelperKt.getPrimaryColor(this), PorterDuff.Mode.SRC_ATOP);
    }

    private void setAnimations() {
        // One Animation instance is attached to all six views, so they slide in together.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
        glassLinLay.setAnimation(animation);
        copyRightTextView.setAnimation(animation);
        passLinLay.setAnimation(animation);
        userLinLay.setAnimation(animation);
        lL_companyName.setAnimation(animation);
        loginInnerLayout.setAnimation(animation);
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage(getString(R.string.are_you_sure_that_want_to_exit) + "؟");
        // Yes finishes the login screen; Cancel only dismisses the dialog.
        builder1.setPositiveButton(getString(R.string.yes), (dialog, id) -> finish());
        builder1.setNegativeButton(getString(R.string.cancel), (dialog, id) -> {});

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    //region #Base
    public void onLoginButtonPressed() {

        // From Android 6, READ_PHONE_STATE must be granted before login. If the user refused once
        // before, a dialog explains why and its OK button asks again. Either request ends in
        // onRequestPermissionsResult, which calls this method again when the permission is
        // granted. Before Android 6 the permission comes with installation, so the request goes
        // out directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                    DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Activity_Login.this,
                                        new String[]{Manifest.permission.READ_PHONE_STATE}, FirstSetup.PERMISSION_READ_PHONE_STATE);
                                break;
                        }
                    };

                    new AlertDialog.Builder(this).setTitle(R.string.necessary_permission)
                            .setMessage(R.string.permission_READ_PHONE_STATE_is_necessary)
                            .setPositiveButton(R.string.ok, dialogClickListener).show();

                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_PHONE_STATE}, FirstSetup.PERMISSION_READ_PHONE_STATE);
                }
            } else {

                // The button is disabled before the asynchronous call so that repeated taps cannot
                // send duplicate requests; the callbacks re-enable it on failure.
                disableLoginBtn();
                baseUrlCheckingByFlavor(eT_companyName.getText().toString(), usernameEDT.getText().toString(), passwordEDT.getText().toString());

            }
        } else {
            disableLoginBtn();
            baseUrlCheckingByFlavor(eT_companyName.getText().toString(), usernameEDT.getText().toString(), passwordEDT.getText().toString());
        }
    }

    /**
     * Looks up a company-specific base URL by the trimmed company name, using its own Retrofit
     * client against a fixed API host. The returned "url" field is stored, logged to analytics and
     * followed by login only if URLUtil.isValidUrl accepts it. A missing body or field throws
     * inside the try block and is reported through showError with code 3.
     */
    public void getBaseUrlFromServer(String companyName, String username, String password) {

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api-host.example/api/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BaseApiInterface baseApiInterface = retrofit.create(BaseApiInterface.class);

        Call<JsonObject> call = baseApiInterface.getBaseUrl(companyName.trim());
        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    try {
                        Log.i("myAppLog", "success to get company baseUrl");
                        String baseUrl = response.body().get("url").getAsString();
                        if (URLUtil.isValidUrl(baseUrl)) {
                            Log.i("myAppLog", "baseUrl is: " + baseUrl);
                            AppHelperKt.setBaseUrl(Activity_Login.this, baseUrl);
                            Bundle bundle = new Bundle();
                            bundle.putString("base_url", baseUrl);
                            FirebaseAnalytics.getInstance(Activity_Login.this).logEvent("base_url_updated", bundle);
                            login(usernameEDT.getText().toString(), passwordEDT.getText().toString(), companyName);
                        } else {
                            Log.i("myAppLog", "baseUrl has wrong format (" + baseUrl + ")");
                            Toast.makeText(Activity_Login.this, R.string.company_url_format_is_wrong_contact_with_support, Toast.LENGTH_SHORT).show();
                            enableLoginBtn();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorHelperKt.showError(3, e.getMessage(), Activity_Login.this);
                        enableLoginBtn();
                    }
                } else {
                    Log.i("myAppLog", "failed to login (onResponse): " + response.message());
                    // 404 maps to error code 11, 401 to code 12, and any other status goes to
                    // showNetworkError with the raw code.
                    if (response.code() == 404)
                        ErrorHelperKt.showError(Activity_Login.this, 11, response.message());
                    else if (response.code() == 401)
                        ErrorHelperKt.showError(Activity_Login.this, 12, response.message());
                    else
                        ErrorHelperKt.showNetworkError(Activity_Login.this, response.code(), response.message());
                    enableLoginBtn();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.i("myAppLog", "failed to get company baseUrl (onFailure): " + t);
                Toast.makeText(Activity_Login.this, R.string.something_went_wrong_try_again_after_reviewing_network, Toast.LENGTH_SHORT).show();
                enableLoginBtn();
            }
        });
    }

    public void login(String username, String password, String companyName) {

        // Returns without sending any request when READ_PHONE_STATE is missing on Android 6 and
        // later; onLoginButtonPressed normally asks for it before this point.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                return;
        }

        // region imei catching
        String IMEI;
        // From Android 10 a fresh random UUID is used on each login instead of the device ID;
        // earlier versions read the ID through FirstSetup.telephonyManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            IMEI = UUID.randomUUID().toString();
        else
            IMEI = FirstSetup.telephonyManager.getDeviceId();

        // Each login overwrites the stored identifier, so on Android 10 and later it changes with
        // every sign-in.
        AppHelperKt.getMySharedPreferencesEditor(this).putString(FirstSetup.PREFERENCES_IMEI, IMEI).apply();

        Log.i("myAppLog", "device IMEI: " + IMEI);
        // endregion

        Log.i("myAppLog", "login with: " + usernameEDT.getText().toString());
        // The client is built for each call, so it is created after baseUrlCheckingByFlavor has
        // set the base URL.
        ApiInterface apiInterface = ApiClient.getNewVariantSensitiveClient(this).create(ApiInterface.class);

        Call<Login> call = apiInterface.login(username, password, getString(R.string.app_name_main_en) + "/Examplecorp");
        call.enqueue(new Callback<Login>() {

            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {

                // A successful response hands the body to finishLogin, which catches its own
                // errors. The surrounding catch reports any remaining exception with code 3 and
                // re-enables the button.
                if (response.isSuccessful()) {
                    try {
                        Login login = response.body();
                        finishLogin(login);
                    } catch (Exception e) {
                        Log.i("myAppLog", "failed to login (onResponse): " + response.message());
                        ErrorHelperKt.showError(3, e.getMessage(), Activity_Login.this);
                        enableLoginBtn();
                    }

                } else {
                    Log.i("myAppLog", "failed to login (onResponse): " + response.message());
                    // Uses the same status mapping as getBaseUrlFromServer: 404 gives code 11, 401
                    // gives code 12, and anything else is shown as a network error.
                    if (response.code() == 404)
                        ErrorHelperKt.showError(Activity_Login.this, 11, response.message());
                    else if (response.code() == 401)
                        ErrorHelperKt.showError(Activity_Login.this, 12, response.message());
                    else
                        ErrorHelperKt.showNetworkError(Activity_Login.this, response.code(), response.message());
                    enableLoginBtn();
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                // Reached when no HTTP response arrives at all, for example when the network is
                // off. It shows a toast and re-enables the button.
                Log.i("myAppLog", "failed to login (onFailure): " + t);
                Toast.makeText(Activity_Login.this, R.string.something_went_wrong_try_again_after_reviewing_network, Toast.LENGTH_SHORT).show();
                enableLoginBtn();
            }
        });
    }

    /**
     * The checks run in a fixed order: an inactive account is rejected first, then the update
     * check runs, and only then are the session and user data saved. For example, if the server
     * reports version 42 while this build is 41, the update panel appears and no token is stored.
     * A null body, update or user throws, and the catch below shows the credentials toast.
     */
    private void finishLogin(Login login) {

        try {
            Update update = login.getUpdate();
            int latestVersion = update.getVersionCode();
            Log.i("myAppLog", "finishLogin: latest version is " + latestVersion);

            // Because this check comes first, an inactive user never sees the update panel; the
            // fixed message is shown and the button is re-enabled.
            if (!login.getUser().getIsActive())
            {
                Log.d(TAG, "finishLogin: user is inactive");
                Toast.makeText(this, "\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0634\u0645\u0627 \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u0627\u0633\u062a\u060c \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u062a\u0645\u0627\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f.", Toast.LENGTH_SHORT).show();
                enableLoginBtn();
            }
            else if (latestVersion > BuildConfig.VERSION_CODE) {
                // Kept in fields so that a later tap on the download button fetches this build.
                newVersionDownloadLink = update.getLink();
                newVersionCode = latestVersion;
                changelogTV.setText(update.getDescription());
                updateLayout.setVisibility(View.VISIBLE);

            } else {
                // The token is stored already prefixed with the Bearer scheme.
                String token = "Bearer " + login.getToken();
                User user = login.getUser();
                // Company name and username come from the form fields; every other value comes
                // from the server's user object.
                com.melretor.app.clickapps.realm_model.User realmUser = new com.melretor.app.clickapps.realm_model.User();
                realmUser.setLoginToken(token)
                        .setUserId(user.getId())
                        .setCompanyName(eT_companyName.getText().toString())
                        .setUserName(usernameEDT.getText().toString())
                        .setName(user.getName())
                        .setFamily(user.getFamily())
                        .setJob(user.getJob())
                        .setPhoneNumber(user.getPhoneNumber())
                        .setPostalCode(user.getPostalCode())
                        .setNationalCode(user.getNationalCode())
                        .setAddress(user.getAddress())
                        .setWeatherToken(login.getWeatherToken());

                // The stored user records are cleared before the new user is written, so data from
                // a previous account is removed.
                FirstSetup.userDAO.deleteAll();
                FirstSetup.userDAO.update(realmUser);
                FirstSetup.userDAO.finaAll();

                // The weather token is also cached in a static field, set before the weather
                // service starts below.
                FirstSetup.weatherToken = login.getWeatherToken();
                Config config = new Config(login.getConfig());
                // Config follows the same pattern as the user: delete, write the new object, then
                // reload.
                FirstSetup.configDAO.deleteAll();
                FirstSetup.configDAO.update(this, config);
                FirstSetup.configDAO.getConfig();

                FirstSetup.setMoney_unit(login.getCurrency());


                // The weather service is started before navigation, once the token and config
                // above are in place.
                ServiceHelper.Companion.startWeatherForegroundServiceWithRealData(this);
                goToNextActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while reading the response or saving data shows the credentials toast
            // and re-enables the button.
            Toast.makeText(this, R.string.something_went_wrong_try_again_after_reviewing_username_and_password, Toast.LENGTH_SHORT).show();
            enableLoginBtn();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the READ_PHONE_STATE request code is handled. A grant re-runs onLoginButtonPressed,
        // which now passes the permission check and sends the login; a denial shows a long toast
        // and leaves the button enabled.
        switch (requestCode) {
            case FirstSetup.PERMISSION_READ_PHONE_STATE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("myAppLog", "access grant: READ_PHONE_STATE");
                    onLoginButtonPressed();
                } else {
                    Toast.makeText(this, R.string.you_cannot_login_without_allow_app_to_access_READ_PHONE_STATE, Toast.LENGTH_LONG).show();
                    Log.i("myAppLog", "access denied: READ_PHONE_STATE");
                }
                break;
            }
        }
    }

    //endregion

    public void goToNextActivity() {
        // Logs the event, resets the stored FCM status flag to false, then opens Activity_Home and
        // finishes this screen so that Back does not return to the login form.
        FirebaseAnalytics.getInstance(this).logEvent("logged_in", null);
        AppHelperKt.getMySharedPreferencesEditor(this).putBoolean(FirstSetup.PREFERENCES_FCM_STATUS, false).apply();
        startActivity(new Intent(Activity_Login.this, Activity_Home.class));
        finish();
    }

    /**
     * Re-enables both login controls and hides the progress bar, undoing disableLoginBtn.
     */
    public void enableLoginBtn() {
        loginInnerLayout.setEnabled(true);
        btn_login.setEnabled(true);
        pB_login.setVisibility(View.GONE);
    }

    /**
     * Disables both login controls and shows the progress bar while a request is in flight.
     */
    public void disableLoginBtn() {
        loginInnerLayout.setEnabled(false);
        btn_login.setEnabled(false);
        pB_login.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the system all-files-access page for this package. Nothing waits for the result, so
     * the user must grant access there and tap again.
     */
    private void requestForStoragePermission() {
        if (needToStoragePermissionRequest()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    /**
     * Returns true only on Android 11 and later when the app is not an external storage manager;
     * on older versions it always returns false.
     */
    private boolean needToStoragePermissionRequest() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return !Environment.isExternalStorageManager();
        }
        return false;
    }
}
