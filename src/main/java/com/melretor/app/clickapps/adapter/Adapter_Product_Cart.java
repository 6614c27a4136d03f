/*
 * Lets the user edit the carts of one basket. Rows are read from the static
 * FirstSetup.basketCarts, and changes are written through FirstSetup.cartDAO. Each row has
 * editable unit and pack counts whose watchers save a copy of the cart and recompute the line
 * total and the invoice total in the host activity's tV_factorPrice. Deleting a row after
 * confirmation removes it from the basket and calls OnZeroItemListener once no carts remain. One
 * footer row follows the last cart, and the layout and count text change with the build flavor
 * checked through FlavorHelper.
 */
package com.melretor.app.clickapps.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.R;
import com.melretor.app.clickapps.realm_model.Cart;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.FlavorHelper;
import com.melretor.app.clickapps.utils.VectorDrawable;

public class Adapter_Product_Cart extends RecyclerView.Adapter<Adapter_Product_Cart.CartOneViewHolder> {

    private static final String TAG = "Adapter_Product_Cart";
    /**
     * TYPE_ITEM marks a cart row and TYPE_FOOTER marks the single row after the last cart.
     */
    public static int TYPE_ITEM = 0;
    public static int TYPE_FOOTER = 1;
    private Context context;

    /**
     * Invoice-total view in the host activity. It is found on the first updateFactorPrice call and
     * then reused.
     */
    private TextView tV_factorPrice;
    /**
     * Called after a deletion leaves FirstSetup.basketCarts empty.
     */
    private OnZeroItemListener onZeroItemListener;

    /**
     * Identifies the basket whose carts are deleted and reloaded.
     */
    private int basketId;

    public Adapter_Product_Cart(Context context, Adapter_Product_Cart.OnZeroItemListener onZeroItemListener, int basketId) {
        this.context = context;
        this.onZeroItemListener = onZeroItemListener;
        this.basketId = basketId;
        // Calling updateFactorPrice here has two requirements at construction time:
        // FirstSetup.basketCarts must be non-null, and context must be an Activity whose layout
        // already holds tV_factorPrice.
        updateFactorPrice();
    }

    @Override
    public CartOneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Every other view type gets the footer layout, in the same holder class.
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.item_product_cart, parent, false);
            return new CartOneViewHolder(view);
        }
        view = LayoutInflater.from(context).inflate(R.layout.item_footer_small, parent, false);
        return new CartOneViewHolder(view);
    }

    private void setProductNumberTV(CartOneViewHolder holder, Cart cart) {
        // On the Bambu flavor the count is followed by the product's unit name, for example 3 and
        // unit name X give "3 X". Other flavors show only the number.
        if (FlavorHelper.Companion.isBambu()) {
            holder.tV_productNumber.setText(cart.getProductTotalNumber() + " " + cart.getProduct().getUnit_name());
        } else {
            holder.tV_productNumber.setText(cart.getProductTotalNumber() + "");
        }
    }

    private void updateLayoutByFlavor(CartOneViewHolder holder) {
        // Bambu hides both layouts, Delta shows both, and every other flavor shows only
        // singleLayout.
        if (FlavorHelper.Companion.isBambu()) {
            holder.singleLayout.setVisibility(View.GONE);
            holder.deltaColorsLayout.setVisibility(View.GONE);
        } else if (FlavorHelper.Companion.isDelta()) {
            holder.singleLayout.setVisibility(View.VISIBLE);
            holder.deltaColorsLayout.setVisibility(View.VISIBLE);
        } else {
            holder.singleLayout.setVisibility(View.VISIBLE);
            holder.deltaColorsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(CartOneViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            Cart cart = FirstSetup.basketCarts.get(position);

            updateLayoutByFlavor(holder);

            // The old watchers come off before the fields are filled below. Otherwise setText on a
            // recycled holder would fire the previous row's watcher and write into that row's
            // cart.
            holder.eT_unit.removeTextChangedListener(holder.eT_unit_TextWatcher);
            holder.eT_pack.removeTextChangedListener(holder.eT_box_TextWatcher);
            holder.deleteIV.setOnClickListener(null);

            holder.tV_productName.setText(cart.getProduct().getName());
            holder.tV_unitPrice.setText(FirstSetup.splitDigits(cart.getProduct().getPrice()));
            if (FlavorHelper.Companion.isDelta()) {
                holder.deltaColor1TV.setText(context.getString(R.string.delta_color_1) + " " + cart.getDeltaColor1());
                holder.deltaColor2TV.setText(context.getString(R.string.delta_color_2) + " " + cart.getDeltaColor2());
            }
            setProductNumberTV(holder, cart);
            // The row number is 1-based. It is why the delete handler notifies a range change, so
            // that the rows below get renumbered.
            holder.numberTV.setText(String.valueOf(position + 1));
            holder.numberTV.setTextColor(AppHelperKt.getPrimaryColor(context));
            // The line total is computed as a long: count times unit price, for example 4 × 2500 =
            // 10000.
            long totalPrice = cart.getProductTotalNumber() * cart.getProduct().getPrice();
            holder.tV_totalPrice.setText(FirstSetup.splitDigits(totalPrice));
            // When the product has no unit name, a fixed fallback label is shown.
            if (cart.getProduct().getUnit_name() != null && !cart.getProduct().getUnit_name().isEmpty())
                holder.tV_unitName.setText(cart.getProduct().getUnit_name() + "");
            else
                holder.tV_unitName.setText("عدد");

            // A product with pack_number 0 has no pack input; any other value shows it.
            if (cart.getProduct().getPack_number() == 0)
                holder.packLayout.setVisibility(View.GONE);
            else {
                if (cart.getProduct().getPack_name() != null && !cart.getProduct().getPack_name().isEmpty())
                    holder.tV_packName.setText(cart.getProduct().getPack_name() + "");
                else
                    holder.tV_packName.setText("بسته");
                holder.packLayout.setVisibility(View.VISIBLE);
            }
            // A stored count of -1 means no value and leaves the field empty.
            if (cart.getUnitNumber() != -1)
                holder.eT_unit.setText(cart.getUnitNumber() + "");
            else
                holder.eT_unit.setText("");
            if (cart.getPackNumber() != -1)
                holder.eT_pack.setText(cart.getPackNumber() + "");
            else
                holder.eT_pack.setText("");

            // Asks for confirmation first. Only the positive button deletes, and the negative
            // button just cancels the dialog.
            holder.deleteIV.setOnClickListener((view) -> {
                new AlertDialog.Builder(context)
                        .setMessage(R.string.dialog_delete_product)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes by product id within this basket, then runs the two DAO
                                // calls before notifying. The size read just after comes from
                                // FirstSetup.basketCarts, so the range notification and the zero
                                // check depend on what those calls leave in that list.
                                FirstSetup.cartDAO.deleteByCartInBasket(cart.getProduct().getId(), basketId);
                                FirstSetup.cartDAO.finaAll();
                                FirstSetup.cartDAO.findBasketCarts(basketId);
                                // The removal is followed by a range change from the same
                                // position, so the rows below rebind with new positions and row
                                // numbers.
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(position, FirstSetup.basketCarts.size());
                                updateFactorPrice();
                                if (FirstSetup.basketCarts.size() == 0) {
                                    onZeroItemListener.onZero();
                                }
                            }
                        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            });

            // On each keystroke, empty text counts as 0 and other text is parsed as an int, which
            // throws on non-numeric input. The new unit count goes into a copy of the cart
            // captured at bind time. The copy is saved through the DAO, and both the row and the
            // invoice total are recomputed from it.
            holder.eT_unit_TextWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Cart instanceCopy = cart.getInstanceCopy();
                    instanceCopy.setUnitNumber(holder.eT_unit.getText().toString().equals("") ? 0 : Integer.parseInt(holder.eT_unit.getText().toString()));
                    FirstSetup.cartDAO.update(instanceCopy);
                    setProductNumberTV(holder, instanceCopy);
                    long totalPrice = instanceCopy.getProductTotalNumber() * instanceCopy.getProduct().getPrice();
                    holder.tV_totalPrice.setText(FirstSetup.splitDigits(totalPrice));
                    updateFactorPrice();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            // Attached only after setText above, so only later edits to the field trigger saves.
            holder.eT_unit.addTextChangedListener(holder.eT_unit_TextWatcher);

            // Works like the unit watcher, but writes the pack count.
            holder.eT_box_TextWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Cart instanceCopy = cart.getInstanceCopy();
                    instanceCopy.setPackNumber(holder.eT_pack.getText().toString().equals("") ? 0 : Integer.parseInt(holder.eT_pack.getText().toString()));
                    FirstSetup.cartDAO.update(instanceCopy);
                    setProductNumberTV(holder, instanceCopy);
                    long totalPrice = instanceCopy.getProductTotalNumber() * instanceCopy.getProduct().getPrice();
                    holder.tV_totalPrice.setText(FirstSetup.splitDigits(totalPrice));
                    updateFactorPrice();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.eT_pack.addTextChangedListener(holder.eT_box_TextWatcher);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the footer, so 3 carts give 4 rows. A null list gives 0 and
        // no footer.
        if (FirstSetup.basketCarts == null)
            return 0;
        else
            return FirstSetup.basketCarts.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionFooter(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    private boolean isPositionFooter(int position) {
        // The footer is at index basketCarts.size(); with 3 carts, position 3 is the footer.
        return position == FirstSetup.basketCarts.size();
    }

    class CartOneViewHolder extends RecyclerView.ViewHolder {

        private TextView tV_unitName;
        private TextView tV_packName;
        private LinearLayout packLayout;
        private EditText eT_pack;
        private EditText eT_unit;
        /**
         * The watchers are kept on the holder so the next bind can remove them before reusing the
         * fields.
         */
        private TextWatcher eT_unit_TextWatcher, eT_box_TextWatcher;

        private TextView tV_productName;
        private TextView tV_productNumber;
        private TextView tV_unitPrice;
        private TextView numberTV;
        private TextView tV_totalPrice;
        private ImageView deleteIV;
        private LinearLayout singleLayout;
        private LinearLayout deltaColorsLayout;

        private TextView deltaColor1TV;
        private TextView deltaColor2TV;

        public CartOneViewHolder(View itemView) {
            super(itemView);
            packLayout = itemView.findViewById(R.id.packLayout);
            tV_productName = itemView.findViewById(R.id.tV_productName);
            tV_productNumber = itemView.findViewById(R.id.tV_productNumber);
            tV_unitPrice = itemView.findViewById(R.id.tV_unitPrice);
            tV_totalPrice = itemView.findViewById(R.id.tV_totalPrice);
            numberTV = itemView.findViewById(R.id.numberTV);
            singleLayout = itemView.findViewById(R.id.singleLayout);
            deltaColorsLayout = itemView.findViewById(R.id.deltaColorsLayout);
            deltaColor1TV = itemView.findViewById(R.id.deltaColor1TV);
            deltaColor2TV = itemView.findViewById(R.id.deltaColor2TV);

            eT_pack = itemView.findViewById(R.id.eT_pack);
            eT_unit = itemView.findViewById(R.id.eT_unit);
            tV_packName = itemView.findViewById(R.id.tV_packName);
            tV_unitName = itemView.findViewById(R.id.tV_unitName);
            deleteIV = itemView.findViewById(R.id.deleteIV);
            // the footer layout has no input fields
            if (eT_pack != null)
                eT_pack.setBackground(VectorDrawable.getDrawable(context, R.drawable.bg_underline, AppHelperKt.getPrimaryColor(context)));
            if (eT_unit != null)
                eT_unit.setBackground(VectorDrawable.getDrawable(context, R.drawable.bg_underline, AppHelperKt.getPrimaryColor(context)));
        }

    }

    public interface OnZeroItemListener {

        void onZero();
    }

    /**
     * Sums unit price times count over every cart in FirstSetup.basketCarts. For example, 2 × 500
     * and 1 × 300 give 1300. The result is grouped by splitDigits and followed by the money unit
     * and a trailing space.
     */
    public void updateFactorPrice() {
        long factorPrice = 0L;
        for (int i = 0; i < FirstSetup.basketCarts.size(); i++) {
            factorPrice += FirstSetup.basketCarts.get(i).getProduct().getPrice() * FirstSetup.basketCarts.get(i).getProductTotalNumber();
        }
        // The first call casts context to Activity to find the view; later calls reuse the found
        // view.
        if (tV_factorPrice == null)
            tV_factorPrice = ((Activity) context).findViewById(R.id.tV_factorPrice);
        tV_factorPrice.setText(FirstSetup.splitDigits(factorPrice) + " " + FirstSetup.getMoney_unit() + " ");
    }
}
