/*
 * Opens a screen that loads the full product list for the logged-in user, with a loading dialog
 * while the request runs and a retry bar on error. getProductsFromServer keeps one RetrySnackBar
 * at a time, replacing it on each call, and the retry action calls the method again with the same
 * token. A successful response is only logged. setUpSlider fills the image slider from image paths
 * that are relative to the server base URL.
 */
package com.melretor.app.clickapps;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.melretor.app.clickapps.api_model.Product;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.BaseActivity;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.LoadingDialog;
import com.melretor.app.clickapps.utils.RetrySnackBar;
import com.melretor.app.clickapps.web_service.ApiClient;
import com.melretor.app.clickapps.web_service.ApiInterface;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Catalog extends BaseActivity {
    private static final String TAG = "Activity_Catalog";
    private LoadingDialog loadingDialog;

    private SliderLayout slider;
    private View root;
    /**
     * Retry bar for the latest request; its action repeats getProductsFromServer with the same
     * token.
     */
    private RetrySnackBar retrySnackBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog);
        FirebaseAnalytics.getInstance(this).logEvent("catalog_opened", null);
        findViewById(R.id.actionbarLayout).setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(this));
        findViewById(R.id.backIV).setOnClickListener(v->finish());
        slider = findViewById(R.id.slider);
        root = findViewById(R.id.root);

        Log.d(TAG, "onCreate: base = " + AppHelperKt.getBaseUrl(this));

        getProductsFromServer(FirstSetup.user.getLoginToken());
    }

    /**
     * Builds the call, then shows the dialog and creates a new retry bar before enqueueing; both
     * an error status and a transport failure dismiss the dialog and show the retry bar.
     */
    public void getProductsFromServer(final String token) {
        Call<List<Product>> call = ApiClient.getNewClient(this)
                .create(ApiInterface.class)
                .getAllProducts(token);
        // Dismissed before being replaced, so that repeated retries leave a single bar on screen.
        if (retrySnackBar != null)
            retrySnackBar.dismiss();
        loadingDialog = new LoadingDialog(this).show();
        retrySnackBar = new RetrySnackBar(root, () -> getProductsFromServer(token));

        call.enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                loadingDialog.dismiss();
                // The body is written to the log and is not stored in any field.
                if (response.isSuccessful()) {
                    Log.i(TAG, "successfully get products info");
                    Log.d(TAG, "onResponse: response.body = " + response.body());
                } else {
                    Log.i("myAppLog", "failed to get product info (onResponse):" + response.message());
                    retrySnackBar.show();
                }

            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
                Log.i("myAppLog", "failed to get product info (onFailure):" + t.toString());
                loadingDialog.dismiss();
                retrySnackBar.show();

            }
        });

    }


    /**
     * Each path is appended to the base URL from AppHelperKt.getBaseUrl, so entries must be
     * relative paths; for a path p the slider loads the base URL followed by p, with
     * R.drawable.logo given as the empty image. A null list adds nothing and leaves the slider
     * settings untouched.
     */
    private void setUpSlider(List<String> urls) {
        if (urls == null)
            return;

        for (String url : urls) {
            DefaultSliderView defaultSliderView = new DefaultSliderView(this);
            defaultSliderView
                    .image(AppHelperKt.getBaseUrl(this) + url)
                    .empty(R.drawable.logo)
                    .setScaleType(BaseSliderView.ScaleType.CenterInside);
            slider.addSlider(defaultSliderView);
        }

        // Auto-cycling is stopped, so pages do not advance on their own from here.
        slider.stopAutoCycle();

        slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation());
        slider.setDuration(7000);
        slider.addOnPageChangeListener(null);
        slider.getPagerIndicator()
                .setDefaultIndicatorColor(Color.parseColor("#007f00"), Color.parseColor("#22ff22"));
    }
}
