package com.melretor.app.clickapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.R;
import com.melretor.app.clickapps.realm_model.Cart;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.FlavorHelper;
import com.melretor.app.clickapps.utils.MyGlideModule;

import java.util.List;

/**
 * Read-only list of cart lines for an order summary. Each Cart gets one row with name, count, line
 * total and image, plus two color labels in the Delta flavor.
 */
public class Adapter_Product_Order extends RecyclerView.Adapter<Adapter_Product_Order.ViewHolder>{
    private Context context;
    @NonNull
    private List<Cart> carts;

    public Adapter_Product_Order(Context context, @NonNull List<Cart> carts) {
        this.context = context;
        // Keeps the caller's list itself, so later changes to it show only after a notify call.
        this.carts = carts;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_product_order, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // - get element from your dataset at this position
        Cart cart = carts.get(i);
        // - replace the contents of the view with that element

        // set data
        viewHolder.tV_productName.setText(cart.getProduct().getName());
        viewHolder.tV_count.setText(cart.getProductTotalNumber() + ""); //set as text, not as a resource id
        // Line total is count times unit price, e.g. 3 items at 25000 show 75000.
        viewHolder.tV_totalPrice.setText(cart.getProductTotalNumber() * cart.getProduct().getPrice() + ""); //set as text, not as a resource id
        // A null or empty relative URL falls back to the logo; otherwise the path is appended to
        // the base URL.
        if(cart.getProduct().getFirstImageRelativeUrl() != null && !cart.getProduct().getFirstImageRelativeUrl().isEmpty())
            MyGlideModule.loadImageUsingGlide(context, AppHelperKt.getBaseUrl(context) + cart.getProduct().getFirstImageRelativeUrl(), viewHolder.iV_productImage);
        else
            viewHolder.iV_productImage.setImageResource(R.drawable.logo);


        //***Delta***//
        if(FlavorHelper.Companion.isDelta()){
            // Visibility is set in both branches because holders are recycled, so a row must never
            // keep the state of an earlier bind.
            viewHolder.deltaColorsLayout.setVisibility(View.VISIBLE);
            viewHolder.deltaColor1TV.setText(context.getString(R.string.delta_color_1) + " " + cart.getDeltaColor1());
            viewHolder.deltaColor2TV.setText(context.getString(R.string.delta_color_2) + " " + cart.getDeltaColor2());
        }else {
            viewHolder.deltaColorsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Reports no rows instead of failing when carts is null.
        if(carts == null)
            return 0;
        return carts.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        private ImageView iV_productImage;
        private TextView tV_productName;
        private TextView tV_count;
        private TextView tV_totalPrice;
        private LinearLayout deltaColorsLayout;
        private TextView deltaColor1TV;
        private TextView deltaColor2TV;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            iV_productImage = itemView.findViewById(R.id.iV_productImage);
            tV_productName = itemView.findViewById(R.id.tV_productName);
            tV_count = itemView.findViewById(R.id.tV_count);
            tV_totalPrice = itemView.findViewById(R.id.tV_totalPrice);
            deltaColorsLayout = itemView.findViewById(R.id.deltaColorsLayout);
            deltaColor1TV = itemView.findViewById(R.id.deltaColor1TV);
            deltaColor2TV = itemView.findViewById(R.id.deltaColor2TV);
        }
    }

}
