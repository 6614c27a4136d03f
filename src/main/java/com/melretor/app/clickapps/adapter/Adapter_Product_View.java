/*
 * Shows a product list in a RecyclerView as linear or grid cells, with an optional progress row
 * after the last product while more items load. Each bound cell shows name, price and image, opens
 * the product screen when tapped, and toggles the product in or out of a cart through its cart
 * icon. Which path the icon takes depends on the multiple-baskets config, the Delta flavor and the
 * amount-dialog preference. Whether the icon binds as added comes from scanning FirstSetup.carts.
 * Callers grow the list with add, empty it with clearAll, and toggle the footer with
 * showLoadingFooter and hideLoadingFooter.
 */
package com.melretor.app.clickapps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.Activity_Product;
import com.melretor.app.clickapps.R;
import com.melretor.app.clickapps.api_model.Product;
import com.melretor.app.clickapps.dialog.AddToCartDialog;
import com.melretor.app.clickapps.dialog.ChooseAmountDialog;
import com.melretor.app.clickapps.dialog.DeltaColorsDialog;
import com.melretor.app.clickapps.realm_model.Basket;
import com.melretor.app.clickapps.realm_model.Cart;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.FlavorHelper;
import com.melretor.app.clickapps.utils.MyGlideModule;
import com.melretor.app.clickapps.utils.MyPreferences;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Product_View extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //Layout manager types
    public static final int RECYCLER_VIEW_LAYOUT_MANAGER_LINEAR = 0;
    /**
     * Both grid constants only select the grid cell layout in onCreateViewHolder, because the
     * adapter only checks whether the value equals the linear constant.
     */
    public static final int RECYCLER_VIEW_LAYOUT_MANAGER_GRID_2COLUMNS = 1;
    public static final int RECYCLER_VIEW_LAYOUT_MANAGER_GRID_3COLUMNS = 2;


    /**
     * View types returned by getItemViewType: each product row is a cell, and the one extra row at
     * index products.size() is the loading footer.
     */
    private static final int TYPE_CELL = 0;
    private static final int TYPE_LOADING = 1;

    private final int recyclerView_layoutManagerType;
    private final List<Product> products;
    private final Context context;
    /**
     * When true, getItemCount reports one more row than there are products, and that last row is
     * created as the loading footer.
     */
    private boolean isLoadingEnable;

    private final LayoutInflater layoutInflater;
    private MyPreferences preferences;

    public Adapter_Product_View(Context context, List<Product> products, int recyclerView_layoutManagerType) {
        this.context = context;
        preferences = new MyPreferences(context);
        // A null list becomes an empty ArrayList, so later add and clearAll calls have a list to
        // mutate; a non-null list is kept by reference, so changes made here also appear in the
        // caller's list.
        if (products == null)
            this.products = new ArrayList<>();

        else
            this.products = products;
        this.recyclerView_layoutManagerType = recyclerView_layoutManagerType;
        FirstSetup.cartDAO.finaAll();

        isLoadingEnable = false;

        layoutInflater = LayoutInflater.from(context);
    }

    public List<Product> getProducts() {
        return products;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only TYPE_CELL gets a product layout, linear when the type equals the linear constant
        // and grid for any other value; every other view type falls through to the progress row.
        if (viewType == TYPE_CELL) {
            // inflate the layout
            if (recyclerView_layoutManagerType == RECYCLER_VIEW_LAYOUT_MANAGER_LINEAR)
                return new Adapter_Product_View.ViewHolder_Cell(LayoutInflater.from(context).inflate(R.layout.item_product_view_linear, parent, false));
            else
                return new Adapter_Product_View.ViewHolder_Cell(LayoutInflater.from(context).inflate(R.layout.item_product_view_grid, parent, false));
        }

        //Loading row
        return new Adapter_Product_View.ViewHolder_Loading(layoutInflater.inflate(R.layout.item_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final Product product;
        // Only cell holders are bound; the loading footer has nothing to fill, so it matches no
        // case.
        switch (holder.getItemViewType()) {

            case TYPE_CELL:
                // bind data
                product = products.get(position);
                ViewHolder_Cell viewHolder_cell = (ViewHolder_Cell) holder;
                viewHolder_cell.name.setText(products.get(position).getName());
                // Price text is the digit-split price, a space, the money unit and a trailing
                // space.
                viewHolder_cell.price.setText(FirstSetup.splitDigits(products.get(position).getPrice()) + " " + FirstSetup.getMoney_unit() + " ");
                if (products.get(position).getFirstImageRelativeUrl() != null && !products.get(position).getFirstImageRelativeUrl().isEmpty())
                    MyGlideModule.loadImageUsingGlide(context, AppHelperKt.getBaseUrl(context) + products.get(position).getFirstImageRelativeUrl(), viewHolder_cell.iV_productImage);
                else
                    viewHolder_cell.iV_productImage.setImageResource(R.drawable.logo);

                // Opens the product page on click
                holder.itemView.setOnClickListener((final View v) -> {
                    // The first tap clears isItemClickable, so later taps on any row start no
                    // second product screen; it stays false until something calls
                    // setItemClickable(true).
                    if (isItemClickable) {
                        setItemClickable(false);
                        Context context = v.getContext();
                        Intent intent = new Intent(context, Activity_Product.class);
                        // The product screen receives the product id and this row's list position
                        // as extras.
                        intent.putExtra(                 "extra_product_id", products.get(position).getId());
                        intent.putExtra("extra_product_position", position);
                        context.startActivity(intent);
                    }

                });

                //Default state of addToCart button
                if (isProductInAnyBasket(position)){
                    // The icon is set on every bind because holders are recycled; without the else
                    // branch, a reused holder could keep the added icon from another product.
                    viewHolder_cell.iV_addToCart.setImageResource(R.drawable.ic_add_shopping_cart_added);
                } else {
                    viewHolder_cell.iV_addToCart.setImageResource(R.drawable.ic_add_shopping_cart);
                }
                viewHolder_cell.iV_addToCart.setOnClickListener((View view) -> {

                    // With multiple baskets configured, the dialog gets this adapter and the row
                    // position, and the icon is not changed here.
                    if(AppHelperKt.getConfig(context).getMultipleBaskets()) {
                        showAddToCartDialog(product, this, position);
                    }else{
                        //one basket mode

                        if(FlavorHelper.Companion.isDelta()){
                            //Delta
                            showDeltaAddToCartDialog(product);
                        }else {
                            //***Other Apps**//
                            if(preferences.isAmountSelectionDialogEnabled()){
                                //By Amount Selection Dialog
                                if(!isProductInAnyBasket(position)){
                                   // Not yet in any basket: the amount dialog receives this
                                   // adapter and the icon view, and this branch stores no cart
                                   // itself.
                                   showAmountSelectionAddToCartDialog(product, this, viewHolder_cell.iV_addToCart);
                                } else {
                                    //If product is in default basket, we must delete that
                                    Basket defaultBasket = FirstSetup.basketDAO.getDefaultBasket(context);
                                    // Deletion targets the product only in the default basket, by
                                    // that basket's id, while the check above scans carts in every
                                    // basket.
                                    FirstSetup.cartDAO.deleteByCartInBasket(product.getId(), defaultBasket.getId());
                                    Toast.makeText(context, "از " + defaultBasket.getCartName()+" حذف شد", Toast.LENGTH_SHORT).show();
                                    viewHolder_cell.iV_addToCart.setImageResource(R.drawable.ic_add_shopping_cart);
                                }
                                FirstSetup.cartDAO.finaAll();

                            }else {
                                //Default mode
                                //If product is not in default basket
                                Basket defaultBasket = FirstSetup.basketDAO.getDefaultBasket(context);
                                if(!isProductInAnyBasket(position)){
                                    // The new cart holds product.getInstanceCopy() rather than the
                                    // row's product object, is tied to the default basket by id,
                                    // and is written through cartDAO.update.
                                    Cart cart = new Cart().setProduct(product.getInstanceCopy());
                                    cart.setBasketId(defaultBasket.getId());
                                    FirstSetup.cartDAO.update(cart);
                                    Toast.makeText(context, "به " + defaultBasket.getCartName()+" اضافه شد", Toast.LENGTH_SHORT).show();
                                    viewHolder_cell.iV_addToCart.setImageResource(R.drawable.ic_add_shopping_cart_added);
                                } else {
                                    //If product is in default basket, we must delete that
                                    FirstSetup.cartDAO.deleteByCartInBasket(product.getId(), defaultBasket.getId());
                                    Toast.makeText(context, "از " + defaultBasket.getCartName()+" حذف شد", Toast.LENGTH_SHORT).show();
                                    viewHolder_cell.iV_addToCart.setImageResource(R.drawable.ic_add_shopping_cart);
                                }
                                // Runs after both the add and the delete, before the next bind
                                // calls isProductInAnyBasket.
                                FirstSetup.cartDAO.finaAll();
                            }

                        }
                    }

                });
                break;
        }
    }

    /**
     * Requires context to be an AppCompatActivity, since the dialog is shown through its support
     * fragment manager; the tag carries the product id, e.g. add_to_cart_product_choose_amount_42
     * for id 42.
     */
    public void showAmountSelectionAddToCartDialog(Product product, Adapter_Product_View adapter_product_view, ImageView addToCartIV){
        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();

        ChooseAmountDialog chooseAmountDialog = new ChooseAmountDialog(context, product, adapter_product_view, addToCartIV, null);
        chooseAmountDialog.show(fm,"add_to_cart_product_choose_amount_" + product.getId());
    }

    /**
     * Sets the same two icons onBindViewHolder uses, for a caller that already knows whether the
     * product is now in a basket and holds the row's icon view.
     */
    public void updateButton(boolean isProductInBasket, ImageView addToCartIV ){
        if (isProductInBasket){
            addToCartIV.setImageResource(R.drawable.ic_add_shopping_cart_added);
        } else {
            addToCartIV.setImageResource(R.drawable.ic_add_shopping_cart);
        }
    }

    /**
     * Return if product is in any basket
     * @param position
     * @return
     */
    public boolean isProductInAnyBasket(int position){
        // In the Delta flavor every product reports false, so cells always bind with the plain
        // cart icon.
        if (FlavorHelper.Companion.isDelta()) return false;


        // Linear scan of FirstSetup.carts comparing product ids with equals; with carts for ids 5
        // and 9, a row whose product id is 9 returns true on the second cart. Basket ids are not
        // compared, so a cart in any basket counts.
        for (int i = 0; i < FirstSetup.carts.size(); i++) {
            if(FirstSetup.carts.get(i).getProduct().getId().equals(products.get(position).getId())) return true;
        }

        return false;
    }

    /**
     * Show loading footer
     */
    public void showLoadingFooter() {
        if (!isLoadingEnable) {
            isLoadingEnable = true;
            // The flag is set first so getItemCount already includes the footer; count minus one
            // is then products.size(), the footer's index. With 10 products, the footer is
            // inserted at 10.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * Hide loading footer
     */
    public void hideLoadingFooter() {
        if (isLoadingEnable) {
            isLoadingEnable = false;
            // The flag is cleared first, so getItemCount now equals products.size(), the index the
            // footer held; with 10 products, row 10 is removed.
            notifyItemRemoved(getItemCount());
        }
    }

    /**
     * Clear all products
     */
    public void clearAll() {
        // Size is read before clear, since afterwards it would be 0; nothing is notified when the
        // list was already empty.
        int size = products == null ? 0 : products.size();
        products.clear();
        if (size != 0)
            notifyItemRangeRemoved(0, size);
    }


    @Override
    public int getItemCount() {
        if (isLoadingEnable)
            return products != null ? products.size() + 1 : 1;
        return products == null ? 0 : products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the row one past the last product, and only while loading is enabled; with
        // 4 products, position 4 is the footer and 0 to 3 are cells.
        return isLoadingEnable && (products == null || position == products.size()) ? TYPE_LOADING : TYPE_CELL;
    }

    /**
     * Add one product
     *
     * @param product
     * @param position
     */
    public void add(Product product, int position) {
        // Shifts later products up by one; the index must be from 0 to products.size(), or the
        // list throws.
        products.add(position, product);
        notifyItemInserted(position);
    }

    /**
     * Add one product
     *
     * @param product
     */
    public void add(Product product) {
        products.add(product);
        // The new row's index is the new size minus one; while the footer shows, that index is the
        // footer's old slot and the footer moves down one.
        notifyItemInserted(products.size() - 1);
    }

    /**
     * Add product list
     *
     * @param products
     */
    public void add(List<Product> products) {
        // Each product is appended and notified on its own, so adding 2 to a list of 3 notifies
        // insertions at 3 and then 4.
        for (Product product : products) {
            add(product);
        }
    }

    protected class ViewHolder_Loading extends RecyclerView.ViewHolder {

        public ViewHolder_Loading(View view) {
            super(view);
        }
    }



    class ViewHolder_Cell extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView price;
        private ImageView iV_productImage, iV_addToCart;

        public ViewHolder_Cell(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tV_name);
            iV_productImage = itemView.findViewById(R.id.iV);
            iV_addToCart = itemView.findViewById(R.id.iV_addToCart);
            price = itemView.findViewById(R.id.price_txt);
        }
    }

    /**
     * Shared by every row of this adapter; starts true so the first tap on any row opens the
     * product screen.
     */
    private boolean isItemClickable = true;



    /**
     * Set isItemClickable
     *
     * @param isItemClickable
     */
    public void setItemClickable(boolean isItemClickable) {
        this.isItemClickable = isItemClickable;
    }



    /**
     * Like the amount dialog, needs context to be an AppCompatActivity; this dialog also receives
     * this adapter and the tapped row's position.
     */
    public void showAddToCartDialog(Product product, Adapter_Product_View adapter_product_view, int position){
        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();

        AddToCartDialog addToCartDialog = new AddToCartDialog(context, product, adapter_product_view, position);
        addToCartDialog.show(fm,"add_to_cart_product_" + product.getId());
    }

    /**
     * Delta path: the dialog gets only the context and product, and this adapter's icon is left as
     * it is.
     */
    public void showDeltaAddToCartDialog(Product product) {
        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();

        DeltaColorsDialog deltaColorsDialog = new DeltaColorsDialog(context, product);
        deltaColorsDialog.show(fm,"add_to_cart_product_delta_" + product.getId());
    }
}
