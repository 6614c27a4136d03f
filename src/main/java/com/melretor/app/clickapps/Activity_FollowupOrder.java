/*
 * Shows an order's status history as a vertical timeline. onCreate reads the Order parcelable from
 * the launching intent's extras. initialize then builds one timeline entry per status, and
 * setUpRecyclerView hands the entries, the order, the loading dialog, the retry snackbar field and
 * the root view to Adapter_FollowupOrder.
 */
package com.melretor.app.clickapps;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.adapter.Adapter_FollowupOrder;
import com.melretor.app.clickapps.adapter.Adapter_FollowupOrder.TimeLineModel;
import com.melretor.app.clickapps.api_model.Order;
import com.melretor.app.clickapps.api_model.OrderStatus;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.BaseActivity;
import com.melretor.app.clickapps.utils.LoadingDialog;
import com.melretor.app.clickapps.utils.RetrySnackBar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class Activity_FollowupOrder extends BaseActivity {


    /**
     * Extras key under which callers must put the Order, because initialize dereferences order
     * without a null check.
     */
    public static final String EXTRA_INPUT_ORDER = "extra_input_order";

    private Order order;
    private RecyclerView rV_timeline;
    private LoadingDialog loadingDialog;
    private RetrySnackBar retrySnackBar;

    private Adapter_FollowupOrder adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followup_order);

        FirebaseAnalytics.getInstance(Activity_FollowupOrder.this).logEvent("followup_order_opened", null);

        // Created here but not shown; it is passed on to the adapter.
        loadingDialog = new LoadingDialog(Activity_FollowupOrder.this);

        rV_timeline = findViewById(R.id.rV_timeline);

        findViewById(R.id.lL_actionBar).setBackgroundColor(AppHelperKt.getPrimaryColor(Activity_FollowupOrder.this));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(Activity_FollowupOrder.this));

        Bundle extra = getIntent().getExtras();
        if (extra != null)
            order = extra.getParcelable(EXTRA_INPUT_ORDER);

        findViewById(R.id.iV_back).setOnClickListener(v -> finish());

        // Must run after order is read from the extras, since every timeline entry is built from
        // it.
        initialize();

    }


    public void initialize() {
        //region TimeLineModel
        List<TimeLineModel> timeLineModels = new ArrayList<>();

        // Entries are added in the order created, completed, pending, posted, and that is their
        // top-to-bottom order on screen. Each title comes from the static status lookup, while the
        // description, time and icon come from this order's own status object.
        timeLineModels.add(new TimeLineModel(getString(OrderStatus.getStatusTitleId(OrderStatus.CREATED)), getString(order.getOrderStatus().getStatusDescriptionId(OrderStatus.CREATED)), order.getOrderStatus().getCreatedTime(), order.getOrderStatus().getStatusIconId(OrderStatus.CREATED)));

        timeLineModels.add(new TimeLineModel(getString(OrderStatus.getStatusTitleId(OrderStatus.COMPLETED)), getString(order.getOrderStatus().getStatusDescriptionId(OrderStatus.COMPLETED)), order.getOrderStatus().getCompletedTime(), order.getOrderStatus().getStatusIconId(OrderStatus.COMPLETED)));

        timeLineModels.add(new TimeLineModel(getString(OrderStatus.getStatusTitleId(OrderStatus.PENDING)), getString(order.getOrderStatus().getStatusDescriptionId(OrderStatus.PENDING)), order.getOrderStatus().getPendingTime(), order.getOrderStatus().getStatusIconId(OrderStatus.PENDING)));

        timeLineModels.add(new TimeLineModel(getString(OrderStatus.getStatusTitleId(OrderStatus.POSTED)), getString(order.getOrderStatus().getStatusDescriptionId(OrderStatus.POSTED)), order.getOrderStatus().getPostedTime(), order.getOrderStatus().getStatusIconId(OrderStatus.POSTED)));
        //endregion

        setUpRecyclerView(timeLineModels, order);
    }


    private void setUpRecyclerView(List<TimeLineModel> timeLineModels, Order order) {

        adapter = new Adapter_FollowupOrder(Activity_FollowupOrder.this, timeLineModels,order, loadingDialog, retrySnackBar, findViewById(R.id.root));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Activity_FollowupOrder.this, RecyclerView.VERTICAL, false);
        // The layout is vertical and not reversed, so the first entry added appears at the top.
        rV_timeline.setLayoutManager(linearLayoutManager);
        rV_timeline.setAdapter(adapter);

        rV_timeline.setItemAnimator(new DefaultItemAnimator());

    }


}
