/*
 * Fetches the signed-in user's order analysis from the web service as soon as the screen opens and
 * draws it as three bar charts and two pie charts. The JSON body's "daily" object supplies the bar
 * chart series and the day's best products, and the "month" object supplies the month's best
 * products. The series are turned into Float arrays, reversed and handed with the legend lists to
 * setChartsData. While the request runs, a loading dialog is shown. Any failure, including a parse
 * error, offers a retry snackbar that repeats the request with the same token.
 */
package com.melretor.app.clickapps;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.example.custom_charts.PieChart;
import com.example.custom_charts.utils.Legend;
import com.melretor.app.clickapps.databinding.ActivityAnalysisBinding;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.LoadingDialog;
import com.melretor.app.clickapps.utils.RetrySnackBar;
import com.melretor.app.clickapps.web_service.ApiClient;
import com.melretor.app.clickapps.web_service.ApiInterface;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Analysis extends AppCompatActivity {

    private ActivityAnalysisBinding binding;
    /**
     * Replaced on every request; the callbacks dismiss whichever dialog belongs to the latest
     * call.
     */
    private LoadingDialog loadingDialog;
    /**
     * One snackbar per request, built before the call is sent so that every failure path can show
     * it; its action repeats getOrderAnalysis with the same token.
     */
    private RetrySnackBar retrySnackBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAnalysisBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FirebaseAnalytics.getInstance(this).logEvent("analysis_opened", null);

        binding.lLActionBar.setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(this));
        binding.iVBack.setOnClickListener(v -> finish());

        // FirstSetup.user must already be set when this screen opens, otherwise reading the token
        // throws before any request is made.
        getOrderAnalysis(FirstSetup.user.getLoginToken());
    }

    public void getOrderAnalysis(String token) {
        Call<JsonObject> call = ApiClient.getClient(this).create(ApiInterface.class).getOrderAnalysis(token);

        // The previous request's snackbar is dismissed first, so a retry leaves only the new one
        // on screen.
        if (retrySnackBar != null) {
            retrySnackBar.dismiss();
        }
        loadingDialog = new LoadingDialog(this).show();
        retrySnackBar = new RetrySnackBar(binding.getRoot(), () -> getOrderAnalysis(token));

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Dismissed before the success check so the dialog closes on both branches;
                // onFailure dismisses it too.
                loadingDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        Log.i("myAppLog", "successfully got order analysis info");

                        // If "daily" or "month" is missing, Gson returns null and the next lookup
                        // throws; the outer catch then shows the retry snackbar.
                        JsonObject dailyObject = response.body().getAsJsonObject("daily");
                        JsonObject monthObject = response.body().getAsJsonObject("month");

                        JsonArray dayOrderCount = dailyObject.getAsJsonArray("order_count_daily");
                        JsonArray dayOrderAmount = dailyObject.getAsJsonArray("order_amount_daily");
                        JsonArray dayProductCount = dailyObject.getAsJsonArray("product_count_daily");
                        JsonArray dayBestProducts = dailyObject.getAsJsonArray("best_products_daily");
                        JsonArray monthBestProducts = monthObject.getAsJsonArray("best_product_month");

                        // An array stays null when its key is absent, and setChartsData skips null
                        // arrays, so one missing series hides only its own chart.
                        Float[] orderCountMap = null;
                        Float[] orderAmountMap = null;
                        Float[] orderProductCount = null;

                        try {
                            orderCountMap = toFloatArray(dayOrderCount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            orderAmountMap = toFloatArray(dayOrderAmount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            orderProductCount = toFloatArray(dayProductCount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        ArrayList<Legend> legend = new ArrayList<>();

                        ArrayList<Legend> legendMonth = new ArrayList<>();

//                        Legend entries for the best products of the day
                        if (dayBestProducts != null) {
                            for (int i = 0; i < dayBestProducts.size(); i++) {
                                JsonObject product = dayBestProducts.get(i).getAsJsonObject();
                                // "name" is read as a JSON array whose first element is the label;
                                // an empty array leaves the label null, while a missing "name"
                                // throws into the outer catch.
                                JsonArray productNameArray = product.get("name").getAsJsonArray();
                                String productName = null;
                                if (productNameArray != null && productNameArray.size() > 0)
                                    productName = productNameArray.get(0).getAsString();
                                // The day's products take colors from the start of GOOD_COLORS:
                                // product 0 gets color 0, product 1 gets color 1.
                                legend.add(new Legend(productName,
                                        PieChart.GOOD_COLORS[i],
                                        product.get("sumquantity").getAsLong()));
                            }
                        }

//                        Legend entries for the best products of the month, colors taken from the end
                        if (monthBestProducts != null) {
                            for (int i = 0; i < monthBestProducts.size(); i++) {
                                JsonObject product = monthBestProducts.get(i).getAsJsonObject();
                                JsonArray productNameArray = product.get("name").getAsJsonArray();
                                String productName = null;
                                if (productNameArray != null && productNameArray.size() > 0)
                                    productName = productNameArray.get(0).getAsString();
                                // The month's colors are counted from the end, so with n colors
                                // product 0 gets color n-1 and product 1 gets n-2; the same
                                // position in the two pies gets different colors.
                                legendMonth.add(new Legend(productName,
                                        PieChart.GOOD_COLORS[PieChart.GOOD_COLORS.length - 1 - i],
                                        product.get("sumquantity").getAsLong()));
                            }
                        }
                        // Each series is reversed in place, so the charts receive the values in
                        // the opposite order from the response: [3, 5, 8] becomes [8, 5, 3]. Null
                        // arrays pass through unchanged.
                        reverseArray(orderCountMap);
                        reverseArray(orderProductCount);
                        reverseArray(orderAmountMap);

                        setChartsData(orderCountMap, orderProductCount, orderAmountMap, legend, legendMonth);

                    } catch (Exception exc) {
                        exc.printStackTrace();
                        retrySnackBar.show();
                    }
                } else {
                    Log.i("myAppLog", "failed to get order analysis info (onResponse): " + response.message());
                    retrySnackBar.show();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.i("myAppLog", "failed to get order analysis info (onFailure): " + t.toString());
                loadingDialog.dismiss();
                retrySnackBar.show();
            }
        });
    }

    /**
     * Updates each chart only when its data is present and non-empty, so a missing series leaves
     * that chart as it was. Each bar chart also gets the index of its last value, for example 6
     * for a 7-value series.
     */
    public void setChartsData(Float[] orderCount, Float[] productCount, Float[] orderAmount, ArrayList<Legend> legend, ArrayList<Legend> legendMonth) {

        if (orderCount != null && orderCount.length > 0) {
            binding.barChartOrderCount.setData(orderCount, orderCount.length - 1);
        }
        if (productCount != null && productCount.length > 0) {
            binding.barChartProductCount.setData(productCount, productCount.length - 1);
        }
        if (orderAmount != null && orderAmount.length > 0) {
            binding.barChartAmount.setData(orderAmount, orderAmount.length - 1);
        }

        // The pie chart titles come from the day and month string resources.
        if (legend != null && !legend.isEmpty())
            binding.pieChartDay.setData(getResources().getString(R.string.day), legend);
        if (legendMonth != null && !legendMonth.isEmpty())
            binding.pieChartMonth.setData(getResources().getString(R.string.month), legendMonth);

        // Nested scrolling is turned off on both pie charts whether or not they received data.
        binding.pieChartDay.setNestedScrollingEnabled(false);
        binding.pieChartMonth.setNestedScrollingEnabled(false);
    }

    /**
     * Returns null for a null array and a zero-length array for an empty one. A non-numeric
     * element makes Gson's getAsFloat throw an unchecked exception, which reaches the caller's
     * outer catch rather than the JSONException handlers.
     */
    public Float[] toFloatArray(JsonArray jsonArray) throws JSONException {
        if (jsonArray == null)
            return null;
        Float[] floatArray = new Float[jsonArray.size()];
        for (int i = 0; i < floatArray.length; i++) {
            floatArray[i] = jsonArray.get(i).getAsFloat();
        }
        return floatArray;
    }

    /**
     * Swaps mirrored pairs up to the middle. For [1, 2, 3, 4, 5], length / 2 is 2, so indices 0↔4
     * and 1↔3 are swapped and the middle value stays in place. A null array is ignored.
     */
    public void reverseArray(Float[] number) {
        if (number == null)
            return;
        for (int i = 0; i < number.length / 2; i++) {
            Float temp = number[i];
            number[i] = number[number.length - i - 1];
            number[number.length - i - 1] = temp;

        }
    }
}
