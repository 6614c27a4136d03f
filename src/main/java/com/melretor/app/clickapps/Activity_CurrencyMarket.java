/*
 * Shows a list of currency prices scraped from a web page. onCreate shows the progress bar, starts
 * the asynchronous fetch and fills the header texts. The callback parses the HTML with jsoup,
 * turns each table row into an Adapter_Currency.Currency in the shared currencies list, and then
 * attaches a new adapter over that list. Each failure path (HTTP error, network failure,
 * unreadable body, null rows) hides the list and shows the problem text instead, and the progress
 * bar is hidden as soon as any response or failure arrives.
 */
package com.melretor.app.clickapps;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.adapter.Adapter_Currency;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.BaseActivity;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;

public class Activity_CurrencyMarket extends BaseActivity {

    private ImageView iV_back;
    private RecyclerView rV;
    private ProgressBar pB;
    private TextView tV_problem;
    private TextView tV_lastUpdate;
    private TextView tV_date_persian;
    private TextView tV_date_ad;

    /**
     * Rebuilt on each successful response: it is cleared first and then filled in row order, and
     * its size also serves as the index into the change-status spans.
     */
    private List<Adapter_Currency.Currency> currencies = new ArrayList<>();

    /**
     * The relative path "currency" declared in getSiteHtml is resolved against this base URL.
     */
    public static final String CURRENCY_MARKET_BASE_URL = "https://www.tgju.org/";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency_market);

        FirebaseAnalytics.getInstance(this).logEvent("currency_market_opened", null);

        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(this));
        findViewById(R.id.lL_actionBar).setBackgroundColor(AppHelperKt.getPrimaryColor(this));

        rV = findViewById(R.id.rV);
        pB = findViewById(R.id.pB);
        iV_back = findViewById(R.id.iV_back);
        tV_problem = findViewById(R.id.tV_problem);
        tV_lastUpdate = findViewById(R.id.tV_lastUpdate);
        tV_date_ad = findViewById(R.id.tV_date_ad);
        tV_date_persian = findViewById(R.id.tV_date_persian);

        // Starts in the loading state; the callbacks hide the progress bar and, on any failure,
        // swap the list for the problem text.
        pB.setVisibility(View.VISIBLE);
        tV_problem.setVisibility(View.GONE);
        rV.setVisibility(View.VISIBLE);

        iV_back.setOnClickListener(v -> finish());

        getInfoAndSet();
        // These header texts are set right after the request is started, without waiting for its
        // result.
        tV_lastUpdate.setText(getResources().getString(R.string.latest_update_prices) + " " + FirstSetup.getCurrentTime());
        tV_date_ad.setText(FirstSetup.getCurrentDate(false));
        tV_date_persian.setText(AppHelperKt.getCurrentDayName(this) + " " + FirstSetup.getCurrentDate(true));

    }

    public void getInfoAndSet() {
        // A new Retrofit instance is built on each call; the added factory supplies a converter
        // only when the declared response type is Page, and this request declares ResponseBody.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CURRENCY_MARKET_BASE_URL)
                .addConverterFactory(PageAdapter.FACTORY)
                .build();

        Call<ResponseBody> call = retrofit.create(getSiteHtml.class).get();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                pB.setVisibility(View.GONE);
                if (response.isSuccessful()) {

                    String html = null;
                    try {
                        // The body is read once as a whole string; on an I/O error the method
                        // returns early with the problem text shown and the list left as it was.
                        html = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        tV_problem.setVisibility(View.VISIBLE);
                        rV.setVisibility(View.GONE);
                        return;
                    }

                    Elements rows = getCurrency_rows(html);
                    // A second, independent parse collects the column-2 cells of the whole table
                    // and then keeps the span elements inside them, giving one flat list rather
                    // than one list per row.
                    Elements changeStatusRows = getCurrency_specificColumnRows(html, 2);
                    changeStatusRows = changeStatusRows.select("span");

                    String name;
                    String price;
                    String change;
                    String changeClass;
                    String abbreviation;
                    Adapter_Currency.Currency.ChangeStatus changeStatus;

                    Log.i("myAppLog", "successfully got rows!");
                    currencies.clear();

                    // An empty selection still takes this branch: the loop runs zero times and the
                    // adapter is set up over an empty list.
                    if (rows != null) {
                        for (Element row : rows) {
                            name = row.select("th").text().trim();
                            // price and change share one cell, separated by the first space
                            String priceAndChange = row.select("td.nf").text().trim();
                            // For example, "1,234 (0.5%)" gives price "1,234" and change "(0.5%)";
                            // "1,234" alone gives an empty change.
                            String[] priceParts = priceAndChange.split(" ", 2);
                            price = priceParts[0];
                            change = priceParts.length > 1 ? priceParts[1] : "";

                            changeClass = "";
                            try {
                                // Pairs this row with the span at the same position, so the third
                                // row (currencies.size() is 2) reads span 2; with fewer spans than
                                // rows, the failed lookup is caught and the row is shown as
                                // neutral.
                                changeClass = changeStatusRows.get(currencies.size()).attr("class").trim().toLowerCase();
                            } catch (Exception e) {
                                changeClass = "";
                            }

                            // After trimming and lower-casing, class "high" maps to POSITIVE,
                            // "low" to NEGATIVE, and anything else, including empty, to NEUTER.
                            if (changeClass.equals("high")) {
                                changeStatus = Adapter_Currency.Currency.ChangeStatus.POSITIVE;
                            } else if (changeClass.equals("low")) {
                                changeStatus = Adapter_Currency.Currency.ChangeStatus.NEGATIVE;
                            } else {
                                changeStatus = Adapter_Currency.Currency.ChangeStatus.NEUTER;
                            }

                            // the abbreviation is the suffix after the last '-' in the span's class attribute
                            String abbreviationRow = row.select("th > span").outerHtml();
                            // For example, `<span class="flag-usd"></span>` gives "usd". The end
                            // is the last double quote in the whole outer HTML; no span gives "".
                            abbreviation = abbreviationRow.isEmpty() ? "" : abbreviationRow.substring(abbreviationRow.lastIndexOf("-") + 1
                                    , abbreviationRow.lastIndexOf("\""));

                            currencies.add(new Adapter_Currency.Currency(name, price, change, changeStatus, abbreviation));
                            Log.i("myAppLog", "[name: " + name + "]" + "[price: " + price + "]" + "[change: " + change + "]"
                                    + "[changeStatus: " + changeStatus.value + "]" + "[abbreviation: " + abbreviation + "]");

                        }
                        // The adapter is set up only after the loop, so it sees the full list.
                        setUpRecyclerView();
                    } else {
                        Log.i("myAppLog", "failed to get rows!");
                        tV_problem.setVisibility(View.VISIBLE);
                        rV.setVisibility(View.GONE);
                    }
                } else {
                    Log.i("myAppLog", "failed: " + response.code());
                    tV_problem.setVisibility(View.VISIBLE);
                    rV.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                pB.setVisibility(View.GONE);
                Log.i("myAppLog", "failed to get info: " + t.getMessage());
                tV_problem.setVisibility(View.VISIBLE);
                rV.setVisibility(View.GONE);
            }
        });

    }

    public void setUpRecyclerView() {
        // A new adapter and layout manager are created on every call, replacing any previous ones.
        rV = findViewById(R.id.rV);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        Adapter_Currency adapter = new Adapter_Currency(this, currencies);

        rV.setLayoutManager(layoutManager);
        rV.setAdapter(adapter);
        rV.setItemAnimator(new DefaultItemAnimator());
    }


    /**
     * Returns the body rows of the right-hand market table; if the page layout no longer matches
     * this chain of selectors, jsoup returns an empty result rather than throwing.
     */
    public static Elements getCurrency_rows(String html) {
        return Jsoup.parse(html)
                .select("main#main > div.container > div.fs-row > div.fs-row > div.fs-cell > table.data-table.market-section-right > tbody > tr");
    }

    /**
     * Matches cells whose zero-based index among their element siblings equals columnIndex, across
     * every row of the same table, in document order.
     */
    public static Elements getCurrency_specificColumnRows(String html, int columnIndex) {
        return Jsoup.parse(html)
                .select("main#main > div.container > div.fs-row > div.fs-row > div.fs-cell > table.data-table.market-section-right td:eq("
                        + columnIndex + ")");
    }

    /**
     * Wraps the text extracted by PageAdapter.
     */
    static class Page {
        String content;

        Page(String content) {
            this.content = content;
        }
    }

    /**
     * Retrofit converter that turns a response body into a Page holding the inner HTML of the
     * second script element.
     */
    static final class PageAdapter implements Converter<ResponseBody, Page> {
        static final Factory FACTORY = new Factory() {
            @Override
            public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                    Retrofit retrofit) {
                // Returning null declines every other type, so Retrofit moves on to its other
                // converters.
                if (type == Page.class) return new PageAdapter();
                return null;
            }
        };

        @Override
        public Page convert(ResponseBody value) throws IOException {
            Document doc = Jsoup.parse(value.string());
            // get(1) is the second script in document order and throws IndexOutOfBoundsException
            // when the page has fewer than two.
            Element postElement = doc.select("script").get(1);
            String content = postElement.html();
            return new Page(content);
        }
    }

    /**
     * Declares the single GET of the page path and returns the raw body so the caller can parse it
     * itself.
     */
    interface getSiteHtml {
        @GET("currency")
        Call<ResponseBody> get();
    }


}
