/*
 * Runs a paged product search: the trimmed phrase, which must have at least three characters, is
 * sent page by page to the search endpoint, and the results are appended to a vertical product
 * list. search starts a new query and resets paging. getProduct issues one request, and its
 * callbacks update the list, the empty-state text and the retry bar. The scroll listener built in
 * setUpProductRecyclerView asks for each next page. The current phrase, page counters and loading
 * flags are shared under the activity's monitor, and callbacks for any phrase other than the
 * current one are dropped.
 */
package com.melretor.app.clickapps;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.adapter.Adapter_Product_View;
import com.melretor.app.clickapps.api_model.Paginate;
import com.melretor.app.clickapps.api_model.Product;
import com.melretor.app.clickapps.utils.BaseActivity;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.LoadingDialog;
import com.melretor.app.clickapps.utils.PaginationScrollListener;
import com.melretor.app.clickapps.utils.RetrySnackBar;
import com.melretor.app.clickapps.web_service.ApiClient;
import com.melretor.app.clickapps.web_service.ApiInterface;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Search extends BaseActivity {

    private RecyclerView rV_products;
    private TextView tV_noItem;
    private Adapter_Product_View adapter;
    private AutoCompleteTextView searchTextView;
    /**
     * Set when a next-page request starts and cleared only by a successful response for the
     * current phrase; the scroll listener reads it through isLoading().
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Last page number reported by the server and returned by getTotalPageCount; it is reset to 1
     * for each new phrase.
     */
    private int TOTAL_PAGES = 1;
    /**
     * 1-based number of the page most recently requested; loadMoreItems advances it before
     * requesting.
     */
    private int currentPage = 1;
    /**
     * Starts empty, so the first valid phrase always differs from it and triggers a request.
     * Callbacks compare their own phrase against it to discard stale results.
     */
    private String searchPhrase = "";
    private LoadingDialog loadingDialog;
    private View root;
    /**
     * Rebuilt for every request, so retry repeats the latest token, phrase and page; the previous
     * bar is dismissed first.
     */
    private RetrySnackBar retrySnackBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        FirebaseAnalytics.getInstance(this).logEvent("search_opened", null);

        rV_products = findViewById(R.id.rV_products);
        tV_noItem = findViewById(R.id.tV_noItem);
        searchTextView = findViewById(R.id.searchTextView);
        root = findViewById(R.id.root);
        loadingDialog = new LoadingDialog(this);

        // The adapter starts with an empty list; search clears it and responses refill it.
        setUpProductRecyclerView(new ArrayList<>());

        findViewById(R.id.btn_search).setOnClickListener(view -> search());

        searchTextView.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true only for the search key consumes that action; every other editor
            // action falls through to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });

        // The field is focused and the keyboard is requested visible so typing can begin at once.
        searchTextView.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void setNavigationStyle() {
        Window window = getWindow();
        // The light navigation bar flag exists only from API 26, so both bar colours and dark bar
        // icons are applied only from that version on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.layer_window_background));
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.layer_window_background));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    /**
     * Starts a new search from the field's trimmed text. A short input such as "ab" only shows a
     * toast. A phrase equal to the current one, such as pressing search again on "shoes", does
     * nothing, so repeated presses never duplicate the list. A new phrase clears the list, resets
     * all paging state and requests page 1.
     */
    public void search() {
        String searchPhrase_local = searchTextView.getText().toString().trim();

        if (searchPhrase_local.length() < 3) {
            Log.i("myAppLog", "search phrase must have 3 letter at least!");

            Toast.makeText(this, R.string.search_phrase_must_have_3_letter_at_least, Toast.LENGTH_SHORT).show();
        } else {

            // The lock is held across the comparison, the reset and the request start, so
            // callbacks and loadMoreItems read a consistent phrase and page counter.
            synchronized (this) {
                if (!searchPhrase.equals(searchPhrase_local)) {
                    adapter.clearAll();
                    searchPhrase = searchPhrase_local;

                    isLoading = false;
                    isLastPage = false;
                    TOTAL_PAGES = 1;
                    currentPage = 1;

                    getProduct(FirstSetup.user.getLoginToken(), searchPhrase, currentPage);
                }
            }
        }
    }

    /**
     * Requests one page and handles the result asynchronously, with the loading dialog shown until
     * either callback dismisses it. The phrase parameter shadows the field; the callbacks compare
     * the two so that only the search that is still current touches the list.
     */
    public void getProduct(String user_loginToken, final String searchPhrase, final int page) {

        if (retrySnackBar != null)
            retrySnackBar.dismiss();

        loadingDialog.show();

        // Retry calls this method again with the same arguments, so a failed page 3 is requested
        // again as page 3 without advancing currentPage.
        retrySnackBar = new RetrySnackBar(root, () -> getProduct(user_loginToken, searchPhrase, page));

        ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
        Call<Paginate<Product>> call = apiService.getSearchAll(user_loginToken, searchPhrase, page);
        call.enqueue(new Callback<Paginate<Product>>() {
            @Override
            public void onResponse(@NonNull Call<Paginate<Product>> call, @NonNull Response<Paginate<Product>> response) {
                loadingDialog.dismiss();
                adapter.hideLoadingFooter();
                // The empty-state text is hidden first and shown again below only if the list is
                // still empty after this response.
                tV_noItem.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    Log.i("myAppLog", "successfully get searched products! (page " + page + ")");

                    synchronized (Activity_Search.this) {
                        // ignore responses for an outdated search phrase
                        if (searchPhrase.equals(Activity_Search.this.searchPhrase)) {
                            isLoading = false;
                            TOTAL_PAGES = response.body().getLast_page();
                            // When the body marks this page as the last one, no loading footer is
                            // added after it, and isLastPage() reports true to the scroll
                            // listener.
                            isLastPage = response.body().isLastPage();
                            adapter.add(response.body().getData());
                            if (!isLastPage)
                                adapter.showLoadingFooter();
                            // This holds when the first page returns no data, for example for a
                            // phrase with no matches.
                            if (adapter.getProducts() == null || adapter.getProducts().isEmpty()) {
                                tV_noItem.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    Log.i("myAppLog", "failed to get searched products (page " + page + ") (onResponse): " + response.message());

                    synchronized (Activity_Search.this) {
                        // A failure for a stale phrase is ignored. For the current phrase, the
                        // empty-state text reflects whether anything is already listed, and the
                        // retry bar offers to repeat this exact request.
                        if (searchPhrase.equals(Activity_Search.this.searchPhrase)) {

                            if (adapter.getProducts() == null || adapter.getProducts().isEmpty()) {
                                tV_noItem.setVisibility(View.VISIBLE);
                            } else {
                                tV_noItem.setVisibility(View.GONE);
                            }

                            retrySnackBar.show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Paginate<Product>> call, @NonNull Throwable t) {
                // Called when no HTTP response was obtained; it is handled like an unsuccessful
                // response.
                Log.i("myAppLog", "failed to get searched products (page " + page + ") (onFailure): " + t.toString());
                loadingDialog.dismiss();
                adapter.hideLoadingFooter();

                synchronized (Activity_Search.this) {
                    if (searchPhrase.equals(Activity_Search.this.searchPhrase)) {

                        if (adapter.getProducts() == null || adapter.getProducts().isEmpty()) {
                            tV_noItem.setVisibility(View.VISIBLE);
                        } else {
                            tV_noItem.setVisibility(View.GONE);
                        }

                        retrySnackBar.show();
                    }
                }
            }
        });
    }

    /**
     * Creates the adapter over the given list and attaches it with a vertical linear layout. It
     * then adds the pagination listener, which reads TOTAL_PAGES, isLastPage and isLoading from
     * the fields each time and calls loadMoreItems for the next page.
     */
    private void setUpProductRecyclerView(List<Product> products) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new Adapter_Product_View(this, products, Adapter_Product_View.RECYCLER_VIEW_LAYOUT_MANAGER_LINEAR);
        rV_products.setLayoutManager(linearLayoutManager);
        rV_products.setAdapter(adapter);
        rV_products.setItemAnimator(new DefaultItemAnimator());
        rV_products.addOnScrollListener(new PaginationScrollListener(linearLayoutManager, PaginationScrollListener.LAYOUT_LINEAR, 3) {
            @Override
            protected void loadMoreItems() {
                synchronized (Activity_Search.this) {
                    // A next page is requested only after earlier pages have produced items, so
                    // scrolling an empty list never requests page 2.
                    if ((adapter.getProducts() != null) && (adapter.getProducts().size() != 0)) {
                        isLoading = true;
                        currentPage += 1;
                        getProduct(FirstSetup.user.getLoginToken(), searchPhrase, currentPage);
                    }
                }
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    @Override
    protected void onResume() {
        // Item clicks are enabled again each time the activity returns to the foreground.
        if (adapter != null)
            adapter.setItemClickable(true);
        super.onResume();
    }

}
