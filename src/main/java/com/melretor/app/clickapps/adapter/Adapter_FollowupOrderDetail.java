/*
 * Lists the lines of an order, each row showing product name, quantity, unit price and line total.
 * Prices are formatted by FirstSetup.splitDigits and followed by the currency unit from
 * FirstSetup.getMoney_unit. The rows are for display only and give no response to taps.
 */
package com.melretor.app.clickapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.R;
import com.melretor.app.clickapps.api_model.OrderDetail;
import com.melretor.app.clickapps.utils.FirstSetup;

import java.util.List;

public class Adapter_FollowupOrderDetail extends RecyclerView.Adapter<Adapter_FollowupOrderDetail.CartOneViewHolder> {
    private List<OrderDetail> orderDetails;
    private Context context;

    public Adapter_FollowupOrderDetail(Context context, List<OrderDetail> orderDetails) {
        this.orderDetails = orderDetails;
        this.context = context;
    }

    @Override
    public CartOneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_followup_order_detail, parent, false);
        return new CartOneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartOneViewHolder v, int position) {
        //set data to items of recycleview
        final OrderDetail orderDetail = orderDetails.get(position);

        // With no product the name is left empty, so a recycled row shows no earlier name.
        if (orderDetail.getOrderProduct() != null)
            v.name.setText(orderDetail.getOrderProduct().getName());
        else
            v.name.setText("");

        // Concatenating with an empty string turns the quantity into its text form, whatever its
        // type.
        v.quntity.setText("" + orderDetail.getQuantity());

        // Unit price and line amount use the same layout: grouped digits, a space, the money unit
        // and a trailing space.
        v.price.setText(FirstSetup.splitDigits(orderDetail.getPrice()) + " " + FirstSetup.getMoney_unit() + " ");
        v.tV_sumPrice.setText(FirstSetup.splitDigits(orderDetail.getAmount()) + " " + FirstSetup.getMoney_unit() + " ");
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return orderDetails == null ? 0 : orderDetails.size();
    }

    class CartOneViewHolder extends RecyclerView.ViewHolder {
        private TextView price;
        private TextView name;
        private TextView quntity;
        private TextView tV_sumPrice;

        public CartOneViewHolder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.price_txt);
            name = itemView.findViewById(R.id.tV_productName);
            quntity = itemView.findViewById(R.id.quantity_txt);
            tV_sumPrice = itemView.findViewById(R.id.tV_sumPrice);

            // An empty click listener makes the row clickable without any action on tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
