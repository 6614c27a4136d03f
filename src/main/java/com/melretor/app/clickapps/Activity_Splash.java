/*
 * Runs the splash screen: after a short delay it checks for a stored session and either opens the
 * login screen or asks the server for the app's splash configuration using the saved login token.
 * The configuration reply decides the outcome: an update panel, an inactive-account message, the
 * login screen, or the next screen for a signed-in user. The download button reads
 * `newVersionDownloadLink` and `newVersionCode`, which only the reply handler fills in. A network
 * failure shows a retry snackbar that runs the same request again.
 */
package com.melretor.app.clickapps;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.melretor.app.clickapps.api_model.SplashConfigAPI;
import com.melretor.app.clickapps.databinding.ActivitySplashBinding;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.BaseActivity;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.RetrySnackBar;
import com.melretor.app.clickapps.web_service.ApiClient;
import com.melretor.app.clickapps.web_service.ApiInterface;
import com.google.firebase.analytics.FirebaseAnalytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Splash extends BaseActivity {

    private static final String TAG = "Activity_Splash";
    /**
     * Delay in milliseconds before the session check runs, so the splash stays on screen for at
     * least this long.
     */
    int SPLASH_DISPLAY_LENGTH = 500;
    private ActivitySplashBinding binding;
    private DownloadManager downloadManager;
    private RetrySnackBar retrySnackBar;
    /**
     * Starts empty and is set only when the server reports a newer build, so a tap before that
     * passes the empty link.
     */
    private String newVersionDownloadLink = "";
    /**
     * Defaults to the installed build's code and is overwritten only when the server reports a
     * higher one.
     */
    private int newVersionCode = BuildConfig.VERSION_CODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FirebaseAnalytics.getInstance(this).logEvent("splash_opened", null);
        Log.d(TAG, "onCreate: ");

        // Both panels stay hidden until the configuration reply chooses which one, if any, to
        // show.
        binding.updateLayout.setVisibility(View.GONE);
        binding.messageLayout.setVisibility(View.GONE);
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        binding.downloadButton.getBackground().setColorFilter(AppHelperKt.getPrimaryColor(this), PorterDuff.Mode.SRC_ATOP);
        // The lambda reads the fields when it is tapped, not when it is registered, so it picks up
        // the values stored later by the reply handler.
        binding.downloadButton.setOnClickListener(view -> {
            AppHelperKt.downloadNewAppBuild(this, newVersionDownloadLink, newVersionCode);
        });
        // The no-argument Handler posts to the looper of the thread that creates it, here the main
        // thread, so the check below runs on the UI thread.
        new Handler().postDelayed(() -> {
            Log.d(TAG, "onCreate: 1");
            // The null test on `FirstSetup.user` must come before `isValid()` and
            // `getLoginToken()` so the later calls can't hit a null user. An empty base URL, a
            // missing user, an invalid user or a null token all lead to login without any network
            // call.
            if (!AppHelperKt.getBaseUrl(this).isEmpty() && FirstSetup.user != null && FirstSetup.user.isValid() && FirstSetup.user.getLoginToken() != null) {
                getAppSplashConfig();
            } else {
                goToLogin();
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    public void setNavigationStyle() {
        // Hook from BaseActivity: from API 26 it paints both system bars in the window background
        // colour and asks for dark icons on them; on older versions the window is left unchanged.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.layer_window_background));
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.layer_window_background));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with a confirmation dialog: "yes" finishes the
        // splash, and "cancel" only closes the dialog.
        AlertDialog.Builder a_builder = new AlertDialog.Builder(this);
        a_builder.setMessage(getString(R.string.are_you_sure_that_want_to_exit) + "?");
        a_builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> finish());
        a_builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
        });
        a_builder.show();
    }

    private void goToLogin() {
        Log.d(TAG, "goToLogin: ");
        final Intent i = new Intent(this, Activity_Login.class);
        // Shared-element animation on the logo under the name "transition"; the login layout needs
        // a view with the same transition name for the logo to animate across.
        final ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(this, binding.logoImg, "transition");
        startActivity(i, activityOptions.toBundle());
        // Finishing here keeps Back on the login screen from returning to the splash.
        Activity_Splash.this.finish();
    }

    private void goToNextActivity_alreadyLoggedIn() {
        // A signed-in user goes to the local passcode screen when it is enabled, otherwise
        // straight to home; in both cases the splash is closed.
        if (Activity_LocalLogin.isLocalPassCodeEnable(this))
            startActivity(new Intent(this, Activity_LocalLogin.class));
        else
            startActivity(new Intent(this, Activity_Home.class));
        Activity_Splash.this.finish();
    }

    private void getAppSplashConfig() {
        Log.d(TAG, "getAppSplashConfig: ");
        // Dismissing the old snackbar before making a new one keeps only one on screen. Its retry
        // action is this method itself, so each retry builds a new call and a new snackbar.
        if (retrySnackBar != null) retrySnackBar.dismiss();
        retrySnackBar = new RetrySnackBar(findViewById(R.id.root), this::getAppSplashConfig);
        Call<SplashConfigAPI> call = ApiClient.getClient(Activity_Splash.this).create(ApiInterface.class).getSplashConfig(FirstSetup.user.getLoginToken(), getString(R.string.app_name_main_en) + "/SampleShop");
        call.enqueue(new Callback<SplashConfigAPI>() {
            @Override
            public void onResponse(Call<SplashConfigAPI> call, Response<SplashConfigAPI> response) {
                // A non-2xx reply counts as an invalid session and sends the user to login, unlike
                // a network failure, which offers a retry.
                if (response.isSuccessful()) {
                    try {
                        // A null body makes `isValid()` throw; the catch below turns that into a
                        // trip to login.
                        SplashConfigAPI splashConfigAPI = response.body();
                        if (splashConfigAPI.isValid()) {
                            Log.i("myAppLog", "SplashConfigAPI is valid");
                            // This local shadows the field of the same name, so the field is
                            // assigned through `Activity_Splash.this` below.
                            int newVersionCode = splashConfigAPI.getUpdate().getVersionCode();
                            Log.i("myAppLog", "getAppSplashConfig: latest version is " + newVersionCode);
                            Log.i("myAppLog", "getAppSplashConfig: installed version is 16");
                            // The installed version is BuildConfig.VERSION_CODE, the same as the
                            // field default. The update screen shows only when the server reports a
                            // strictly higher code; an equal or lower code continues into the app.
                            boolean hasNewVersion = newVersionCode > BuildConfig.VERSION_CODE;
                            boolean isActive = splashConfigAPI.isActive();
                            // The account-active test comes first, so an inactive account sees the
                            // message even when an update is available.
                            if (isActive) {
                                if (hasNewVersion) {
                                    // Storing the code and link arms the download button. The user
                                    // stays on the splash with the update panel showing, with no
                                    // automatic navigation.
                                    Activity_Splash.this.newVersionCode = newVersionCode;
                                    Activity_Splash.this.newVersionDownloadLink = splashConfigAPI.getUpdate().getLink();
                                    binding.changelogTV.setText(splashConfigAPI.getUpdate().getDescription());
                                    binding.messageLayout.setVisibility(View.GONE);
                                    binding.updateLayout.setVisibility(View.VISIBLE);
                                } else {
                                    // Config and currency are saved before navigating so the next
                                    // screens find them already in place.
                                    FirstSetup.configDAO.updateConfigUsingAPI(splashConfigAPI.getConfig());
                                    FirstSetup.setMoney_unit(splashConfigAPI.getCurrency());
                                    goToNextActivity_alreadyLoggedIn();
                                }
                            } else {
                                // Shows a fixed message and keeps the user on the splash; nothing
                                // navigates away from this state.
                                binding.messageTV.setText("حساب کاربری شما غیر فعال است، با پشتیبانی تماس بگیرید.");
                                binding.messageLayout.setVisibility(View.VISIBLE);
                                binding.updateLayout.setVisibility(View.GONE);
                            }
                        } else {
                            Log.i("myAppLog", "SplashConfigAPI is invalid (onResponse)(success request): " + response.message());
                            goToLogin();
                        }
                    } catch (Exception e) {
                        Log.i("myAppLog", "SplashConfigAPI is invalid (exception): " + response.message(), e);
                        goToLogin();
                    }
                } else {
                    Log.i("myAppLog", "SplashConfigAPI is invalid (onResponse): " + response.message());
                    goToLogin();
                }
            }

            @Override
            public void onFailure(Call<SplashConfigAPI> call, Throwable t) {
                Log.i("myAppLog", "loginToken is invalid (onFailed): " + t.toString());
                // Only transport failures reach here, so the session is kept and the user can
                // retry instead of being sent to login.
                retrySnackBar.show();
            }
        });
    }
}
