/*
 * Lists the line items of an order along with their summed amount. onCreate reads the Order from
 * the intent extras and shows its order details through Adapter_FollowupOrderDetail. It then adds
 * up each detail's amount for the total label and shows the empty-state text when there are no
 * details.
 */
package com.melretor.app.clickapps;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.adapter.Adapter_FollowupOrderDetail;
import com.melretor.app.clickapps.api_model.Order;
import com.melretor.app.clickapps.api_model.OrderDetail;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.BaseActivity;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class Activity_FollowupOrderDetail extends BaseActivity {

    public static final String EXTRA_INPUT_ORDER = "extra_input_order";

    private  Order order = null;
    private RecyclerView rV;
    private Adapter_FollowupOrderDetail adapter_Followup_orderDetail;
    private LinearLayoutManager linearLayoutManager;
    private TextView tV_totalPrice;
    private TextView tV_noItem;

    private List<OrderDetail> orderDetails;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followup_order_detail);

        FirebaseAnalytics.getInstance(Activity_FollowupOrderDetail.this).logEvent("followup_order_detail_opened",null);

        rV = findViewById(R.id.cart_recycler);
        tV_totalPrice = findViewById(R.id.tV_totalPrice);
        tV_noItem = findViewById(R.id.tV_noItem);

        findViewById(R.id.lL_actionBar).setBackgroundColor(AppHelperKt.getPrimaryColor(Activity_FollowupOrderDetail.this));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(Activity_FollowupOrderDetail.this));

        Bundle extra = getIntent().getExtras();
        if (extra != null)
            order = extra.getParcelable(EXTRA_INPUT_ORDER);

        // Without extras or an order, orderDetails stays null and is passed to the adapter as
        // null.
        if (order != null)
            orderDetails = order.getOrder_detail();

        setUpRecyclerView(orderDetails);

        findViewById(R.id.iV_back).setOnClickListener(v -> finish());


        int totalPrice = 0;

        // A null list and an empty list both show the no-item text and leave the total at 0.
        if (orderDetails != null && !orderDetails.isEmpty()) {
            tV_noItem.setVisibility(View.GONE);
            // Each amount string is parsed as a whole number, so text that is not an integer
            // throws NumberFormatException. Example: amounts "1500" and "2500" give a total of
            // 4000.
            for (OrderDetail od : orderDetails)
                totalPrice += Integer.parseInt(od.getAmount());
        }
        else
            tV_noItem.setVisibility(View.VISIBLE);

        // Shows the digit-split total, a space, then the money unit, in the order the format
        // string sets.
        tV_totalPrice.setText(String.format("%s %s", FirstSetup.splitDigits(totalPrice),FirstSetup.getMoney_unit()));

    }

    private void setUpRecyclerView(List<OrderDetail> orderDetails) {
        linearLayoutManager = new LinearLayoutManager(Activity_FollowupOrderDetail.this, RecyclerView.VERTICAL, false);
        rV.setLayoutManager(linearLayoutManager);
        adapter_Followup_orderDetail = new Adapter_FollowupOrderDetail(Activity_FollowupOrderDetail.this, orderDetails);
        rV.setAdapter(adapter_Followup_orderDetail);
        rV.setItemAnimator(new DefaultItemAnimator());

    }


}
