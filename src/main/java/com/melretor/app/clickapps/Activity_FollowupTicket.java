/*
 * Lists the user's support tickets page by page and offers a button that opens a ticket-creation
 * screen. setupItems resets the paging fields, installs a new adapter, requests page 1 and
 * attaches a scroll listener that advances currentPage and loads the next page after one second.
 * loadPage runs the Retrofit call behind a loading dialog. On success it passes the page to the
 * adapter and updates isLoading, isLastPage and TOTAL_PAGES, which the listener reads back. On an
 * error it offers a retry of the same page. A RESULT_OK from the creation screen makes
 * onActivityResult call setupItems, which rebuilds the list from page 1.
 */
package com.melretor.app.clickapps;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.adapter.Adapter_Ticket;
import com.melretor.app.clickapps.api_model.Paginate;
import com.melretor.app.clickapps.api_model.Ticket;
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

public class Activity_FollowupTicket extends BaseActivity {

    private RecyclerView rV;
    private RetrySnackBar retrySnackBar;
    private CardView cV_createTicket;
    private LoadingDialog loadingDialog;
    private Adapter_Ticket adapter;

    /**
     * Matched in onActivityResult to recognise the result coming back from the creation screen.
     */
    private static final int REQUEST_CODE_CREATE_TICKET = 12;

    /**
     * Set true by loadMoreItems and cleared only by a successful response, so the listener's
     * isLoading() stays true after a failed page until a retry succeeds.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Reset to 1 by setupItems and overwritten from getLast_page on each successful response.
     */
    private int TOTAL_PAGES = 1;
    private int currentPage = 1;
    private View root;
    private TextView tV_noItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followup_ticket);

        // logging firebase event
        FirebaseAnalytics.getInstance(this).logEvent("followup_ticket_opened", null);

        //initialization
        rV = findViewById(R.id.rV_message);
        cV_createTicket = findViewById(R.id.cV_createTicket);
        tV_noItem = findViewById(R.id.tV_noItem);
        root = findViewById(R.id.root);
        findViewById(R.id.lL_actionBar).setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        cV_createTicket.setCardBackgroundColor(AppHelperKt.getPrimaryColor(this));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(this));

        findViewById(R.id.iV_back).setOnClickListener(v -> {
            finish();
        });

        // Started for a result so that a successful creation can reload the list. The zero
        // arguments to overridePendingTransition turn off the switch animation.
        cV_createTicket.setOnClickListener(v -> {
            Intent i = new Intent(this, Activity_CreateTicket.class);
            startActivityForResult(i, REQUEST_CODE_CREATE_TICKET);
            overridePendingTransition(0,0);
        });

        // setupItems also requests page 1, so onCreate needs no separate load.
        setupItems();
    }

    /**
     * Each call creates a new loadingDialog and retrySnackBar and dismisses the previous snackbar
     * first, so only one retry action is visible.
     */
    public void loadPage(String loginToken, int pageNum){
        Call<Paginate<Ticket>> api = ApiClient.getClient(Activity_FollowupTicket.this).create(ApiInterface.class).getTickets(loginToken, pageNum);

        if(retrySnackBar != null)
            this.retrySnackBar.dismiss();

        loadingDialog = new LoadingDialog(Activity_FollowupTicket.this).show();
        // The closure keeps this call's pageNum, so a retry repeats the failed page even if
        // currentPage has changed since.
        retrySnackBar = new RetrySnackBar(root, ()->{
            loadPage(loginToken, pageNum);
        });

        api.enqueue(new Callback<Paginate<Ticket>>() {
            @Override
            public void onResponse(Call<Paginate<Ticket>> call, Response<Paginate<Ticket>> response) {
                // Dismissed first, so both the success branch and the error branch close the
                // dialog.
                loadingDialog.dismiss();
                if(response.isSuccessful()){
                    Log.i("myAppLog", "successfully got ticket list - (page " + pageNum + ")");
                    isLoading = false;
                    TOTAL_PAGES = response.body().getLast_page();
                    isLastPage = response.body().isLastPage();
                    adapter.add(response.body().getData());

                    // The footer stays visible while more pages remain and is hidden on the last
                    // one.
                    if(isLastPage)
                        adapter.hideLoadingFooter();
                    else
                        adapter.showLoadingFooter();

                    // Looks at all tickets the adapter holds, so the empty-state text shows only
                    // when no page has produced any ticket.
                    if(adapter.getTickets() == null || adapter.getTickets().isEmpty())
                        tV_noItem.setVisibility(View.VISIBLE);
                    else
                        tV_noItem.setVisibility(View.GONE);
                } else {
                    Log.i("myAppLog", "failed to get ticket list - (page " + pageNum + "). (onResponse): " + response.message());
                    // On an error status isLoading is not cleared, so scrolling requests no
                    // further pages until the retry succeeds.
                    adapter.hideLoadingFooter();
                    retrySnackBar.show();
                    if(adapter.getTickets() == null || adapter.getTickets().isEmpty())
                        tV_noItem.setVisibility(View.VISIBLE);
                    else
                        tV_noItem.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Paginate<Ticket>> call, Throwable t) {
                // A transport failure with no response is handled the same way as an error status.
                Log.i("myAppLog", "failed to get ticket list - (page " + pageNum + "). (onFailure): " + t.toString());
                loadingDialog.dismiss();
                adapter.hideLoadingFooter();
                retrySnackBar.show();
                if(adapter.getTickets() == null || adapter.getTickets().isEmpty())
                    tV_noItem.setVisibility(View.VISIBLE);
                else
                    tV_noItem.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the creation screen gets here. data is dereferenced, so that
        // result must carry an Intent.
        if (requestCode == REQUEST_CODE_CREATE_TICKET && resultCode == RESULT_OK) {
            Ticket ticket = data.getParcelableExtra("extra_output_ticket");
            // Rebuilds the list from page 1 with a new adapter, so the server's list, including
            // the new ticket, is loaded again.
            setupItems();
        }
    }

    /**
     * Resets every paging field before loading. For example, after reaching page 4 with isLastPage
     * true, currentPage returns to 1 and isLastPage to false, so the listener can page again. The
     * new adapter replaces the old one, so tickets loaded before are no longer shown.
     */
    public void setupItems() {
        isLoading = false;
        isLastPage = false;
        TOTAL_PAGES = 1;
        currentPage = 1;

        tV_noItem.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        adapter = new Adapter_Ticket(Activity_FollowupTicket.this);
        rV.setLayoutManager(linearLayoutManager);
        rV.setAdapter(adapter);
        rV.setItemAnimator(new DefaultItemAnimator());

        loadPage(FirstSetup.user.getLoginToken(), currentPage);

        rV.addOnScrollListener(new PaginationScrollListener(linearLayoutManager, PaginationScrollListener.LAYOUT_LINEAR, 3) {
            @Override
            protected void loadMoreItems() {
                // The flag is set before the delay, so isLoading() reports true for the whole
                // second. From page 1, a scroll sets currentPage to 2, and page 2 is requested a
                // second later.
                isLoading = true;
                currentPage++;
                // The no-argument Handler uses the calling thread's looper, the main thread here,
                // so loadPage runs on the UI thread.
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
}
