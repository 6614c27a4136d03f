/*
 * Loads FAQ content from the server with the user's login token and renders it as HTML in a
 * WebView. Each attempt dismisses any earlier retry snackbar, shows a loading dialog and prepares
 * a new snackbar whose action repeats the request with the same token. The dialog is dismissed in
 * both callbacks, and on any failure the page shows a fallback string and the snackbar is shown.
 */
package com.melretor.app.clickapps;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;

import com.melretor.app.clickapps.databinding.ActivityFaqBinding;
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

public class Activity_FAQ extends BaseActivity {

    private ActivityFaqBinding binding;
    private RetrySnackBar retrySnackBar;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFaqBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FirebaseAnalytics.getInstance(this).logEvent("faq_opened", null);

        binding.lLActionBar.setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(this));
        binding.iVBack.setOnClickListener(v -> finish());

        // The token is read once here, and every retry reuses this value.
        getInfoFromServer(FirstSetup.user.getLoginToken());

    }

    public void getInfoFromServer(String token) {
        Call<String> call = ApiClient.getClient(this).create(ApiInterface.class).get_FAQ(token);

        // Dismissing first keeps an earlier snackbar from staying on screen while a new attempt
        // runs; the dialog and snackbar fields are replaced on every attempt, and the callbacks
        // read whichever ones are current when they run.
        if (retrySnackBar != null) retrySnackBar.dismiss();
        loadingDialog = new LoadingDialog(this).show();
        retrySnackBar = new RetrySnackBar(binding.getRoot(), () -> getInfoFromServer(token));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                loadingDialog.dismiss();
                // Only a 2xx response counts as success, and its body string is rendered as it is.
                if (response.isSuccessful()) {
                    Log.i("myAppLog", "success to get FAQ");
                    setUpWebView(response.body());
                } else {
                    Log.i("myAppLog", "failed to get FAQ (onResponse): " + response.message());
                    setUpWebView(getResources().getString(R.string.page_is_empty));
                    retrySnackBar.show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                loadingDialog.dismiss();
                Log.i("myAppLog", "failed to get FAQ (onFailure): " + t.toString());
                setUpWebView(getResources().getString(R.string.page_is_empty));
                retrySnackBar.show();
            }
        });
    }

    /**
     * Called on success and on failure alike, so the WebView settings are applied again on each
     * response.
     */
    public void setUpWebView(String data) {
        WebSettings webSettings = binding.wV.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setBuiltInZoomControls(false);

        // The text is rendered as HTML with JavaScript enabled, whether it comes from the server
        // or is the fallback string. With a base URL the text is taken as it is, not URL-decoded.
        binding.wV.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

    }

}
