/*
 * Loads the terms-of-use page as HTML text from the server, using the signed-in user's login
 * token, and shows it in a WebView. A loading dialog covers the request. On any failure the view
 * shows a placeholder string instead, and a retry snackbar calls `getInfoFromServer` again with
 * the same token.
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

public class Activity_TermsOfUse extends BaseActivity {

    private WebView wV;
    private RetrySnackBar retrySnackBar;
    private LoadingDialog loadingDialog;
    private View root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_use);
        FirebaseAnalytics.getInstance(this).logEvent("tos_opened", null);

        wV = findViewById(R.id.wV);
        root = findViewById(R.id.root);

        // Tints the action bar and the status bar with the app's primary colour.
        findViewById(R.id.lL_actionBar).setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(this));

        findViewById(R.id.iV_back).setOnClickListener(v -> finish());

        // Requires `FirstSetup.user` to be set before this screen opens, because its token is read
        // directly.
        getInfoFromServer(FirstSetup.user.getLoginToken());
    }

    /**
     * Builds the call, replaces any earlier snackbar, shows a new loading dialog, and then creates
     * a snackbar whose retry repeats this request with the same token.
     */
    public void getInfoFromServer(String loginToken){
        Call<String> call = ApiClient.getClient(Activity_TermsOfUse.this).create(ApiInterface.class).get_termsOfUs(loginToken);
        if (retrySnackBar != null) retrySnackBar.dismiss();
        loadingDialog = new LoadingDialog(this).show();
        retrySnackBar = new RetrySnackBar(root, () -> getInfoFromServer(loginToken));

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The dialog is dismissed first in both callbacks, so it never stays on screen
                // after a reply or a failure.
                loadingDialog.dismiss();
                if (response.isSuccessful()){
                    Log.i("myAppLog", "success to get termsOfUse");
                    // The body is treated as a full HTML document, not as a URL.
                    setUpWebView(response.body());
                }else {
                    Log.i("myAppLog", "failed to get termsOfUse (onResponse): " + response.message());
                    // Loading the placeholder text keeps the page from staying blank while the
                    // retry snackbar is offered.
                    setUpWebView(getResources().getString(R.string.page_is_empty));
                    retrySnackBar.show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                loadingDialog.dismiss();
                Log.i("myAppLog", "failed to get termsOfUse (onFailure): " + t.toString());
                setUpWebView(getResources().getString(R.string.page_is_empty));
                retrySnackBar.show();
            }
        });
    }

    public void setUpWebView(String body){
        WebSettings webSettings = wV.getSettings();
        // JavaScript is on, so scripts inside the server-supplied HTML run in this view.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // The later call wins, so the built-in zoom controls end up disabled.
        webSettings.setBuiltInZoomControls(false);
        // Loaded with a base URL, so the body is taken as it is ('#', '%' and non-ASCII text
        // included) instead of being URL-decoded.
        wV.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);
    }
}
