/*
 * Loads an RSS feed over HTTP and lists its items in a vertical RecyclerView. onCreateView calls
 * getInfoAndSet, which shows a loading dialog, prepares a retry snackbar and enqueues a Retrofit
 * GET for the raw body. On success the body text goes to getNewsFromRSS, which refills the shared
 * news field with Jsoup, and setUpRecyclerView binds that list. On an error status or a network
 * failure the list is bound as null, which shows the no-item text, and the retry snackbar appears.
 */
package com.melretor.app.clickapps;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.adapter.Adapter_New;
import com.melretor.app.clickapps.model.New;
import com.melretor.app.clickapps.utils.LoadingDialog;
import com.melretor.app.clickapps.utils.RetrySnackBar;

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
import retrofit2.http.Url;

public class Fragment_New extends Fragment {

    /**
     * Shared between getNewsFromRSS, which clears and refills it, and setUpRecyclerView; because
     * it is cleared first, each retry replaces the previous items instead of appending to them.
     */
    private List<New> news = new ArrayList<>();
    private RecyclerView rV;
    private TextView tV_noItem;
    /**
     * Replaced on every getInfoAndSet call; the callbacks read this field when they finish, so
     * they dismiss the dialog of the most recent call.
     */
    private LoadingDialog loadingDialog;
    private final String NEWS_BASE_URL = "https://khabarfoori.com/rss/";

    /**
     * Rebuilt on each load with getInfoAndSet as its retry action, so a retry runs the whole load
     * again.
     */
    private RetrySnackBar retrySnackBar;

    public Fragment_New() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new, container, false);
        rV = view.findViewById(R.id.rV);
        tV_noItem = view.findViewById(R.id.tV_noItem);
        getInfoAndSet();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void setUpRecyclerView(List<New> news) {
        // Null and an empty list are treated alike: both show the no-item text.
        if (news == null || news.isEmpty()) {
            tV_noItem.setVisibility(View.VISIBLE);
        } else {
            tV_noItem.setVisibility(View.GONE);
        }

        // A new layout manager and adapter are built on each call, so a retry replaces whatever
        // list was shown before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        Adapter_New adapter_new = new Adapter_New(requireContext(), news);
        rV.setLayoutManager(linearLayoutManager);
        rV.setAdapter(adapter_new);
        rV.setItemAnimator(new DefaultItemAnimator());
    }

    public void getInfoAndSet() {

        if (retrySnackBar != null) retrySnackBar.dismiss();


        loadingDialog = new LoadingDialog(getActivity()).show();
        retrySnackBar = new RetrySnackBar(getActivity(), this::getInfoAndSet);

        Retrofit retrofit = new Retrofit.Builder().baseUrl(NEWS_BASE_URL).addConverterFactory(PageAdapter.FACTORY).build();
        getSiteRSS service = retrofit.create(getSiteRSS.class);
        Call<ResponseBody> call = service.get("ln");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit delivers callbacks on the Android main thread, so the views can be
                // touched here, while the fragment is still on its screen.
                if (!isAdded()) return;
                // The dialog is dismissed before the status is checked, so it closes for both
                // success and error responses.
                loadingDialog.dismiss();
                Log.i("myAppLog", "successfully got news RSS!");
                // isSuccessful covers HTTP codes 200 to 299; a 404, for example, goes to the else
                // branch.
                if (response.isSuccessful()) {
                    // If reading the body fails, this stays empty, which yields an empty list and
                    // the no-item text, and the retry bar is shown.
                    String result = "";
                    try {
                        result = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        retrySnackBar.show();
                    }
                    getNewsFromRSS(result);
                    setUpRecyclerView(news);
                } else {
                    Log.i("myAppLog", "failed to get news RSS (onResponse): ");
                    setUpRecyclerView(null);
                    retrySnackBar.show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (!isAdded()) return;
                Log.i("myAppLog", "failed to get news RSS (onFailure): " + t.getMessage());
                setUpRecyclerView(null);
                loadingDialog.dismiss();
                retrySnackBar.show();
            }
        });
    }

    /**
     * Parses the text as HTML with Jsoup and keeps each element matching rss > channel > item; an
     * empty string or text without that structure leaves news empty.
     */
    public void getNewsFromRSS(String data) {
        news.clear();
        Document document = Jsoup.parse(data);
        Elements items = document.select("rss > channel > item");
        for (Element item : items) {
            // An item without a title, description or guid element is skipped.
            if (item.select("title").isEmpty() || item.select("description").isEmpty() || item.select("guid").isEmpty()) continue;
            New new_ = new New();
            new_.setTitle(item.select("title").get(0).text().trim());
            new_.setDescription(item.select("description").get(0).text().trim());
            new_.setUrl(item.select("guid").get(0).text().trim());

            // The image URL is taken only when the first enclosure's type, trimmed and
            // lower-cased, is image/jpeg, so " IMAGE/JPEG " matches; a non-JPEG enclosure leaves
            // the image URL unset by this code, and no enclosure sets it to null.
            if (!(item.select("enclosure").size() == 0)) {
                if (item.select("enclosure").get(0).attr("type").trim().toLowerCase().equals("image/jpeg")) {
                    new_.setImageUrl(item.select("enclosure").get(0).attr("url").trim());
                }
            } else {
                new_.setImageUrl(null);
            }

            news.add(new_);
        }
    }

    interface getSiteRSS {
        @GET
        Call<ResponseBody> get(@Url String url);
    }

    static class Page {
        String content;

        Page(String content) {
            this.content = content;
        }
    }

    static final class PageAdapter implements Converter<ResponseBody, Page> {

        /**
         * Supplies a converter only when Retrofit asks for a Page; returning null for any other
         * type lets Retrofit look for another converter, so ResponseBody calls are unaffected.
         */
        static final Converter.Factory FACTORY = new Converter.Factory() {
            @Override
            public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                if (type == Page.class) return new Activity_CurrencyMarket.PageAdapter();
                return null;
            }
        };

        @Override
        public Page convert(ResponseBody value) throws IOException {
            // Reads the whole body, parses it as HTML and returns the inner HTML of the second
            // script element; a page with fewer than two script elements makes get(1) throw.
            String content = value.string();
            Document document = Jsoup.parse(content);
            String data = document.select("script").get(1).html();
            return new Page(data);
        }
    }
}
