/*
 * Lists the stored baskets from FirstSetup.baskets with name, total price, counts and a permanent
 * switch. Tapping a basket opens Activity_Cart for it through the given activity, with request
 * code 12 and the basket id. Deleting asks for confirmation, removes the basket fully through
 * basketDAO and reloads the list; flipping the switch saves a copy with the new flag. Each write
 * to basketDAO is followed by finaAll and then a notify call, in that order, so the rows are
 * redrawn from the reloaded list.
 */
package com.melretor.app.clickapps.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.Activity_Cart;
import com.melretor.app.clickapps.R;
import com.melretor.app.clickapps.realm_model.Basket;
import com.melretor.app.clickapps.utils.FirstSetup;

public class Adapter_BasketList extends RecyclerView.Adapter<Adapter_BasketList.ViewHolder> {

    Context context;
    Activity activity;

    public Adapter_BasketList(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_basket_name, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Listeners from a previous bind are cleared first, because setChecked below would
        // otherwise fire the old listener and save another basket's flag.
        holder.permanentLayout.setOnClickListener(null);
        holder.permanentSC.setOnCheckedChangeListener(null);
        final Basket basket = FirstSetup.baskets.get(position);
        holder.nameTV.setText(basket.getCartName());

        holder.contentLayout.setOnClickListener(view -> {
            Intent intent = new Intent(context, Activity_Cart.class);
            // The basket id is passed to the cart screen as the extra named "id".
            intent.putExtra("id", basket.getId());
            activity.startActivityForResult(intent, 12);
        });

        // The delete control and its divider are hidden when only one basket remains, so the last
        // basket cannot be deleted from this list.
        if (FirstSetup.baskets.size() == 1) {
            holder.deleteIV.setVisibility(View.GONE);
            holder.deleteV.setVisibility(View.GONE);
        } else {
            holder.deleteIV.setVisibility(View.VISIBLE);
            holder.deleteV.setVisibility(View.VISIBLE);
        }

        // Deletion runs only after the confirm dialog's positive button; the negative button just
        // cancels the dialog.
        holder.deleteIV.setOnClickListener(view -> new AlertDialog.Builder(context).setMessage(R.string.dialog_delete_basket).setPositiveButton(R.string.ok, (dialogInterface, i) -> {
            FirstSetup.basketDAO.deleteBasketFully(basket.getId());
            removeBasketWithAnim(position);
        }).setNegativeButton(R.string.no, (dialogInterface, i) -> dialogInterface.cancel()).show());

        // The labels put fixed text in front of the basket's price text and its total count,
        // followed by its product count in brackets.
        holder.priceTV.setText("قیمت کل: " + basket.getPriceText());
        holder.countTV.setText("تعداد کل: " + basket.getTotalCount() + " (" + basket.getProductsCount() + " کالا)");
        holder.permanentSC.setChecked(basket.isPermanent());

        // A tap anywhere on the row toggles the switch, which then runs the listener below.
        holder.permanentLayout.setOnClickListener(view -> holder.permanentSC.setChecked(!holder.permanentSC.isChecked()));

        holder.permanentSC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The flag is set on a copy rather than on the bound basket, and the copy is what
                // gets saved.
                Basket instanceCopy = basket.getInstanceCopy();
                instanceCopy.setPermanent(b);
                FirstSetup.basketDAO.update(instanceCopy);
                FirstSetup.basketDAO.finaAll(context);
                notifyItemChanged(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return FirstSetup.baskets.size();
    }

    public void addBasket(Basket basket) {
        FirstSetup.basketDAO.update(basket);
        FirstSetup.basketDAO.finaAll(context);
        notifyDataSetChanged();
    }

    /**
     * Reloads the list before announcing the removal so that the range that follows uses the new
     * size. The full refresh after it also rebinds rows whose captured positions have shifted.
     */
    public void removeBasketWithAnim(int pos) {
        FirstSetup.basketDAO.finaAll(context);
        notifyItemRemoved(pos);
        notifyItemRangeChanged(pos, FirstSetup.baskets.size());
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout background, contentLayout, permanentLayout;
        ImageView deleteIV;
        TextView nameTV, priceTV, countTV;
        SwitchCompat permanentSC;
        View deleteV;

        public ViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.background);
            nameTV = itemView.findViewById(R.id.nameTV);
            priceTV = itemView.findViewById(R.id.priceTV);
            contentLayout = itemView.findViewById(R.id.contentLayout);
            deleteIV = itemView.findViewById(R.id.deleteIV);
            deleteV = itemView.findViewById(R.id.deleteV);
            countTV = itemView.findViewById(R.id.countTV);
            permanentLayout = itemView.findViewById(R.id.permanentLayout);
            permanentSC = itemView.findViewById(R.id.permanentSC);
        }
    }

}
