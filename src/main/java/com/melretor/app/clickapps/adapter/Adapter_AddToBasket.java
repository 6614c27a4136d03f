/*
 * Shows one row per basket in the shared FirstSetup.baskets list so that one product can be added
 * to or removed from each basket from inside an AddToCartDialog. The product comes either from a
 * position in a product list adapter, read again at each bind, or from a product passed in
 * directly. Tapping a row first checks membership through basketDAO. It then writes or deletes a
 * Cart through cartDAO, reloads the carts, updates the row icon, refreshes the product list when
 * one was given and closes the dialog.
 */
package com.melretor.app.clickapps.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.R;
import com.melretor.app.clickapps.api_model.Product;
import com.melretor.app.clickapps.dialog.AddToCartDialog;
import com.melretor.app.clickapps.realm_model.Basket;
import com.melretor.app.clickapps.realm_model.Cart;
import com.melretor.app.clickapps.utils.FirstSetup;

import java.util.List;

public class Adapter_AddToBasket extends RecyclerView.Adapter<Adapter_AddToBasket.ViewHolder> {

    private static final String TAG = "Adapter_AddToBasket";
    private Context context;
    private int productPosition;
    private Adapter_Product_View adapterProductView;
    private AddToCartDialog addToCartDialog;
    private Product product;
    private List<Product> products;


    /**
     * Keeps the product list adapter so that the product is looked up by productPosition at bind
     * time, and so that this adapter can be told to redraw after a change.
     */
    public Adapter_AddToBasket(Context context, Adapter_Product_View adapterProductView, AddToCartDialog addToCartDialog, int productPosition) {
        this.context = context;
        this.adapterProductView = adapterProductView;
        this.addToCartDialog = addToCartDialog;
        this.productPosition = productPosition;
        products = adapterProductView.getProducts();
    }

    /**
     * Used without a product list adapter; the product stays fixed and no other list is refreshed
     * after a tap.
     */
    public Adapter_AddToBasket(Context context, Product product, AddToCartDialog addToCartDialog, int productPosition) {
        this.context = context;
        this.addToCartDialog = addToCartDialog;
        this.productPosition = productPosition;
        this.product = product;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_to_cart_basket, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Basket basket = FirstSetup.baskets.get(position);
        // Only set here when built from a product list; otherwise the product passed to the
        // constructor is used.
        if (adapterProductView != null)
            product = products.get(productPosition);
        Boolean isInBasket = FirstSetup.basketDAO.isProductInBasket(context, basket.getId(), product.getId());

        holder.nameTV.setText(basket.getCartName());
        updateButton(isInBasket, holder);

        // The membership read above is captured, so a tap flips that value: absent means add,
        // present means remove.
        holder.background.setOnClickListener(view -> {
            boolean b = !isInBasket;
            if (b) {
                // The Cart holds a copy of the product tagged with this basket's id, so the same
                // product can sit in several baskets as separate entries.
                Cart cart = new Cart().setProduct(product.getInstanceCopy());
                cart.setBasketId(basket.getId());
                FirstSetup.cartDAO.update(cart);
                Toast.makeText(context, "به " + basket.getCartName() + " اضافه شد", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "onClick: add: " + cart);
            } else {
                FirstSetup.cartDAO.deleteByCartInBasket(product.getId(), basket.getId());
                Toast.makeText(context, "از " + basket.getCartName() + " حذف شد", Toast.LENGTH_SHORT).show();
            }
            // Carts are reloaded after every add or remove, before the icon and the product list
            // are redrawn.
            FirstSetup.cartDAO.finaAll();
            updateButton(b, holder);
            if (adapterProductView != null)
                adapterProductView.notifyDataSetChanged();
            // The dialog closes after one change, so each opening allows a single add or remove.
            addToCartDialog.dismiss();
        });

    }

    /**
     * Saves the new basket and reloads the basket list before redrawing, since the item count and
     * the rows are read from FirstSetup.baskets.
     */
    public void addNewBasket(Basket basket) {
        FirstSetup.basketDAO.update(basket);
        FirstSetup.basketDAO.finaAll(context);
        notifyDataSetChanged();
    }

    /**
     * Uses the filled cart icon for a product already in the basket and the plain icon otherwise.
     */
    private void updateButton(Boolean isInBasket, ViewHolder holder) {
        int id;
        if (isInBasket)
            id = R.drawable.ic_add_shopping_cart_added;
        else
            id = R.drawable.ic_add_shopping_cart;
        holder.buttonIV.setImageDrawable(ContextCompat.getDrawable(context, id));
    }

    @Override
    public int getItemCount() {
        int size = FirstSetup.baskets.size();
        Log.d(TAG, "getItemCount: size = " + size);
        return size;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout background;
        TextView nameTV;
        ImageView buttonIV;

        public ViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.background);
            nameTV = itemView.findViewById(R.id.nameTV);
            buttonIV = itemView.findViewById(R.id.buttonIV);
        }
    }

}
