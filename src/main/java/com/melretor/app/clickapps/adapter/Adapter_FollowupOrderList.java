/*
 * Shows a list of orders, with an optional progress row after the last order. Callers append
 * orders with add and switch the progress row on or off with showLoadingFooter and
 * hideLoadingFooter; both getItemCount and getItemViewType read the isLoadingEnable flag. Tapping
 * a row opens Activity_FollowupOrder with the whole Order as an extra. Tapping the ticket button
 * opens Activity_CreateTicket with the order id as an int.
 */
package com.melretor.app.clickapps.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.Activity_CreateTicket;
import com.melretor.app.clickapps.Activity_FollowupOrder;
import com.melretor.app.clickapps.R;
import com.melretor.app.clickapps.api_model.Order;
import com.melretor.app.clickapps.api_model.OrderStatus;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.VectorDrawable;

import java.util.ArrayList;
import java.util.List;

public class Adapter_FollowupOrderList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: TYPE_CELL is an order row and TYPE_LOADING is the progress row that sits after
     * the orders.
     */
    private static final int TYPE_CELL = 0;
    private static final int TYPE_LOADING = 1;

    private Activity context;
    private List<Order> orders;
    /**
     * When true, one extra row is counted after the last order. Change it only through
     * showLoadingFooter and hideLoadingFooter, because they also send the matching insert or
     * remove notification.
     */
    private boolean isLoadingEnable;
    private LayoutInflater layoutInflater;

    public Adapter_FollowupOrderList(Activity context) {
        this.context = context;
        orders = new ArrayList<>();
        isLoadingEnable = false;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Returns the backing list itself, so changes made through it skip the notify calls that add
     * performs.
     */
    public List<Order> getOrders() {
        return orders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_CELL:
                holder = new ViewHolder_Cell(layoutInflater.inflate(R.layout.item_followup_order_list, parent, false));
                break;
            case TYPE_LOADING:
                holder = new ViewHolder_Loading(layoutInflater.inflate(R.layout.item_progress, parent, false));
                break;
            // Any unknown view type also gets the progress layout.
            default:
                holder = new ViewHolder_Loading(layoutInflater.inflate(R.layout.item_progress, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_1, int position) {
        switch (getItemViewType(position)) {
            case TYPE_CELL:
                final Order order = orders.get(position);
                final ViewHolder_Cell holder = (ViewHolder_Cell) holder_1;
                holder.orderId.setText(order.getId());
                holder.orderAddress.setText(order.getAddress());
                // The amount string is parsed to an int, grouped by splitDigits and followed by
                // the money unit. A non-numeric amount throws NumberFormatException.
                holder.orderPrice.setText(FirstSetup.splitDigits(Integer.parseInt(order.getAmount())) + " " + FirstSetup.getMoney_unit());
                holder.sendTicket.setOnClickListener((view) -> {
                    Intent intent = new Intent(context, Activity_CreateTicket.class);
                    // The ticket screen gets the id as an int, so a non-numeric id also throws
                    // here, but only when the button is tapped.
                    intent.putExtra("extra_input_order_id", Integer.parseInt(order.getId()));
                    context.startActivity(intent);
                });
                holder.tV_paymentMethod.setText(order.getPayment_method_name(context));
                // The status label is a string resource chosen from the order's current status
                // index.
                holder.tV_orderStatus.setText(OrderStatus.getStatusTitleId(order.getOrderStatus().getCurrentStatusIndex(true)));

                holder.itemView.setOnClickListener(v->{
                    Intent intent = new Intent(context , Activity_FollowupOrder.class);
                    intent.putExtra("extra_input_order", order);
                    context.startActivity(intent);
                });
                break;
            // The progress row has no data to bind.
            case TYPE_LOADING:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Worked example: 5 orders with the progress row shown gives 6 rows, and 5 without it. A
        // null list gives 1 or 0.
        return (isLoadingEnable) ? ((orders == null) ? 1 : orders.size() + 1) : ((orders == null) ? 0 : orders.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The progress row is at index orders.size(); with 5 orders, position 5 is TYPE_LOADING. A
        // null list makes every row a progress row.
        return (isLoadingEnable && (orders == null || position == orders.size())) ? TYPE_LOADING : TYPE_CELL;
    }

    public void add(Order item) {
        orders.add(item);
        // Only the new index is notified. A visible progress row after it moves down by one.
        notifyItemInserted(orders.size() - 1);
    }

    public void add(List<Order> list) {
        // Each item goes through add, so every insertion is notified separately.
        for (Order item : list) {
            add(item);
        }
    }

    public void showLoadingFooter() {
        if (!isLoadingEnable) {
            isLoadingEnable = true;
            // With the flag now set, getItemCount() - 1 equals orders.size(), which is where the
            // progress row now sits.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void hideLoadingFooter() {
        if (isLoadingEnable) {
            isLoadingEnable = false;
            // With the flag cleared, getItemCount() equals orders.size(), which is the index the
            // progress row had.
            notifyItemRemoved(getItemCount());
        }
    }

    protected class ViewHolder_Cell extends RecyclerView.ViewHolder {

        private TextView orderId;
        private TextView orderAddress;
        private TextView orderPrice;
        private TextView tV_orderStatus;
        private TextView tV_paymentMethod;
        private TextView sendTicket;
        private View itemView;

        public ViewHolder_Cell(View itemView) {
            super(itemView);

            orderId = itemView.findViewById(R.id.order_id_txt);
            orderAddress = itemView.findViewById(R.id.order_address_txt);
            orderPrice = itemView.findViewById(R.id.tV_orderPrice);
            tV_orderStatus = itemView.findViewById(R.id.tV_orderStatus);
            tV_paymentMethod = itemView.findViewById(R.id.tV_paymentMethod);
            sendTicket = itemView.findViewById(R.id.ticket_btn);
            this.itemView = itemView;
            // The row and the ticket button get the rect_border drawable tinted with the primary
            // color. This happens once per holder, not on every bind.
            this.itemView.setBackground(VectorDrawable.getDrawable(context, R.drawable.rect_border, AppHelperKt.getPrimaryColor(context)));
            sendTicket.setBackground(VectorDrawable.getDrawable(context, R.drawable.rect_border, AppHelperKt.getPrimaryColor(context)));
        }
    }

    protected class ViewHolder_Loading extends RecyclerView.ViewHolder {

        public ViewHolder_Loading(View itemView) {
            super(itemView);
        }
    }
}
