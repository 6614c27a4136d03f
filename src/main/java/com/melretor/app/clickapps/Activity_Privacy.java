/*
 * Shows a privacy page. On creation it colors the action bar and status bar with the configured
 * primary color. It then requests the page's HTML from the server with the logged-in user's token
 * and renders it in a WebView. An unsuccessful or failed request renders a placeholder string
 * instead and offers a retry snackbar that repeats the same request.
 */
package com.melretor.app.clickapps;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.BaseActivity;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.LoadingDialog;
import com.melretor.app.clickapps.utils.RetrySnackBar;
import com.melretor.app.clickapps.web_service.ApiClient;
import com.melretor.app.clickapps.web_service.ApiInterface;
import com.google.firebase.analytics.FirebaseAnalytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Privacy extends BaseActivity {

    private WebView wV;
    private View root;
    private RetrySnackBar retrySnackBar;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        FirebaseAnalytics.getInstance(this).logEvent("privacy_opened", null);

        wV = findViewById(R.id.wV);
        root = findViewById(R.id.root);

        findViewById(R.id.lL_actionBar).setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(this));

        findViewById(R.id.iV_back).setOnClickListener(v -> finish());

        // The request starts as soon as the views are bound, using the token held by the shared
        // FirstSetup.user.
        getInfoFromServer(FirstSetup.user.getLoginToken());
    }

    public void getInfoFromServer(String loginToken){

        Call<String> call = ApiClient.getClient(this).create(ApiInterface.class).get_privacy(loginToken);

        // Each call builds a fresh retry snackbar, so the one left from an earlier attempt is
        // dismissed first to keep only one on screen.
        if (retrySnackBar != null) {
            retrySnackBar.dismiss();
        }
        loadingDialog = new LoadingDialog(this).show();
        // The retry action calls this method again with the same token, and that call in turn
        // replaces this snackbar.
        retrySnackBar = new RetrySnackBar(root, () -> getInfoFromServer(loginToken));

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                loadingDialog.dismiss();
                // Non-2xx answers fall to the else branch. Both failure paths still fill the
                // WebView with the page_is_empty text so it does not stay blank, then offer a
                // retry.
                if (response.isSuccessful()){
                    Log.i("myAppLog", "success to get privacy");
                    setUpWebView(response.body());
                }else {
                    Log.i("myAppLog", "failed to get privacy (onResponse): " + response.message());
                    setUpWebView(getResources().getString(R.string.page_is_empty));
                    retrySnackBar.show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                loadingDialog.dismiss();
                Log.i("myAppLog", "failed to get privacy (onFailure): " + t.toString());
                setUpWebView(getResources().getString(R.string.page_is_empty));
                retrySnackBar.show();
            }
        });
    }

    /**
     * Called from both callback paths with either the server HTML or the placeholder string.
     * JavaScript is enabled for the loaded content, and the later false setting for built-in zoom
     * controls is the one that takes effect.
     */
    public void setUpWebView(String body){
        WebSettings webSettings= wV.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setBuiltInZoomControls(false);
        // Loaded with a base URL, so the body is taken as it is ('#', '%' and non-ASCII text
        // included) instead of being URL-decoded.
        wV.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);
    }
}
