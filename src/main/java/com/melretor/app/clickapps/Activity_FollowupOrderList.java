/*
 * Shows the signed-in user's orders in a vertical list that is fetched from the server one page at
 * a time. onCreate connects the list to an adapter and requests page 1. A pagination scroll
 * listener then increments currentPage and, one second later, calls loadPage for the next page.
 * loadPage enqueues a Retrofit call behind a loading dialog. On success it passes the page to the
 * adapter and updates isLoading, isLastPage and TOTAL_PAGES, which the listener reads back. On an
 * error status or a failure it offers a retry snackbar for the same page and toggles the
 * empty-state text by whether the adapter holds any orders.
 */
package com.melretor.app.clickapps;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.adapter.Adapter_FollowupOrderList;
import com.melretor.app.clickapps.api_model.Order;
import com.melretor.app.clickapps.api_model.Paginate;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.BaseActivity;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.LoadingDialog;
import com.melretor.app.clickapps.utils.PaginationScrollListener;
import com.melretor.app.clickapps.utils.RetrySnackBar;
import com.melretor.app.clickapps.web_service.ApiClient;
import com.melretor.app.clickapps.web_service.ApiInterface;
import com.google.firebase.analytics.FirebaseAnalytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_FollowupOrderList extends BaseActivity{

    private RecyclerView rv;
    private RetrySnackBar retrySnackBar;
    private LoadingDialog loadingDialog;
    private Adapter_FollowupOrderList adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set true in loadMoreItems and cleared only by a successful response, so after a failed page
     * it stays true until a retry of that page succeeds.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Starts at 1 and is overwritten from getLast_page on every successful response.
     */
    private int TOTAL_PAGES = 1;
    /**
     * Page that the next load asks for, counted from 1. It is incremented before the delayed load
     * is posted, not when the response arrives.
     */
    private int currentPage = 1;
    private View root;
    private TextView tV_noItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followup_order_list);

        // logging firebase event
        FirebaseAnalytics.getInstance(this).logEvent("followup_order_list_opened", null);

        //initialization
        rv = findViewById(R.id.rV_order);
        tV_noItem = findViewById(R.id.tV_noItem);
        root = findViewById(R.id.root);
        findViewById(R.id.lL_actionBar).setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(Activity_FollowupOrderList.this));
        findViewById(R.id.iV_back).setOnClickListener(v -> {
            finish();
        });

        // Hidden until a response shows whether the adapter holds any orders.
        tV_noItem.setVisibility(View.GONE);

        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        adapter = new Adapter_FollowupOrderList(Activity_FollowupOrderList.this);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());

        // Page 1 is requested directly, and the listener attached below triggers only the later
        // pages.
        loadPage(FirstSetup.user.getLoginToken(), currentPage);

        rv.addOnScrollListener(new PaginationScrollListener(linearLayoutManager, PaginationScrollListener.LAYOUT_LINEAR, 3) {
            @Override
            protected void loadMoreItems() {
                // The flag is set before the increment, and isLoading() below reports it to the
                // listener for the whole one-second delay. For example, from page 1 a scroll sets
                // currentPage to 2, and page 2 is requested a second later.
                isLoading = true;
                currentPage++;
                // The no-argument Handler binds to the current thread's looper, here the main
                // thread that delivers scroll callbacks, so loadPage runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadPage(FirstSetup.user.getLoginToken(), currentPage);
                    }
                }, 1000);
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

    /**
     * Each call creates a new loadingDialog and retrySnackBar and dismisses the previous snackbar
     * first, so only the newest retry action is on screen.
     */
    public void loadPage(String loginToken, int pageNum){
        Call<Paginate<Order>> api = ApiClient.getClient(Activity_FollowupOrderList.this).create(ApiInterface.class).getOrderList(loginToken, pageNum);

        if(retrySnackBar != null)
            this.retrySnackBar.dismiss();

        loadingDialog = new LoadingDialog(Activity_FollowupOrderList.this).show();
        // The closure captures this call's pageNum, so a retry asks for the same page again
        // instead of reading currentPage, which may have moved on.
        retrySnackBar = new RetrySnackBar(root, ()->{
            loadPage(loginToken, pageNum);
        });

        api.enqueue(new Callback<Paginate<Order>>() {
            @Override
            public void onResponse(Call<Paginate<Order>> call, Response<Paginate<Order>> response) {
                // Dismissed before branching, so both the success path and the error path close
                // the dialog.
                loadingDialog.dismiss();
                if(response.isSuccessful()){
                    Log.i("myAppLog", "successfully got order list - (page " + pageNum + ")");
                    isLoading = false;
                    TOTAL_PAGES = response.body().getLast_page();
                    isLastPage = response.body().isLastPage();
                    adapter.add(response.body().getData());

                    // The footer stays visible while more pages remain and is removed on the last
                    // page.
                    if(isLastPage)
                        adapter.hideLoadingFooter();
                    else
                        adapter.showLoadingFooter();

                    // Checks the adapter's whole order list, not just this page, so the
                    // empty-state text appears only when nothing has loaded at all.
                    if(adapter.getOrders() == null || adapter.getOrders().isEmpty())
                        tV_noItem.setVisibility(View.VISIBLE);
                    else
                        tV_noItem.setVisibility(View.GONE);
                } else {
                    Log.i("myAppLog", "failed to get order list - (page " + pageNum + "). (onResponse): " + response.message());
                    // On an error status the footer is hidden and isLoading is left unchanged, so
                    // paging resumes only through the snackbar's retry.
                    adapter.hideLoadingFooter();
                    retrySnackBar.show();
                    if(adapter.getOrders() == null || adapter.getOrders().isEmpty())
                        tV_noItem.setVisibility(View.VISIBLE);
                    else
                        tV_noItem.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Paginate<Order>> call, Throwable t) {
                // A failure with no HTTP response is handled like an error status: close the
                // dialog, hide the footer and offer a retry.
                Log.i("myAppLog", "failed to get order list - (page " + pageNum + "). (onFailure): " + t.toString());
                loadingDialog.dismiss();
                adapter.hideLoadingFooter();
                retrySnackBar.show();
                if(adapter.getOrders() == null || adapter.getOrders().isEmpty())
                    tV_noItem.setVisibility(View.VISIBLE);
                else
                    tV_noItem.setVisibility(View.GONE);
            }
        });
    }
}
