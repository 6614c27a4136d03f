/*
 * Shows a product's name and image above a RecyclerView backed by Adapter_AddToBasket, plus a row
 * that creates a new named basket. The product comes in through a constructor, either alone or
 * with the product-list adapter and the row position it came from. After a restore it is read back
 * from the saved state bundle instead. onCreateView reloads the stored carts, makes sure
 * FirstSetup.basketDAO exists, and then builds the adapter. Tapping the new-basket row opens an
 * AlertDialog, and a non-empty name from it becomes a Basket that is handed to that same adapter.
 */
package com.melretor.app.clickapps.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.R;
import com.melretor.app.clickapps.adapter.Adapter_AddToBasket;
import com.melretor.app.clickapps.adapter.Adapter_Product_View;
import com.melretor.app.clickapps.api_model.Product;
import com.melretor.app.clickapps.realm_model.Basket;
import com.melretor.app.clickapps.realm_model.BasketDAO;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.MyGlideModule;

/**
 * Dialog that shows when user wants to add product to cart
 */
public class AddToCartDialog extends DialogFragment {

    private static final String TAG = "AddToCartDialog";
    private static final String STATE_PRODUCT = "product";
    /**
     * Set by either constructor; the restore path takes it from requireContext() instead, because
     * the no-arg constructor leaves it null.
     */
    Context mContext;
    Product product;

    Adapter_AddToBasket adapter;
    /**
     * Null unless the four-argument constructor was used, and never restored after a restore;
     * onCreateView picks the adapter constructor based on this.
     */
    Adapter_Product_View adapter_product_view;
    int productPosition;

    /**
     * Used when the dialog is opened from a product list, so the basket adapter can work with that
     * list and the product's row position.
     */
    public AddToCartDialog(Context context, Product product, Adapter_Product_View adapterProductView, int productPosition) {
        mContext = context;
        this.product = product;
        adapter_product_view = adapterProductView;
        this.productPosition = productPosition;
    }

    /**
     * Leaves adapter_product_view null and productPosition 0, so onCreateView builds the basket
     * adapter from the product alone.
     */
    public AddToCartDialog(Context context, Product product) {
        mContext = context;
        this.product = product;
    }

    /**
     * The framework rebuilds the dialog with this constructor after a rotation or a process
     * restore; onCreateView then takes the product back from the saved state, without a list
     * adapter.
     */
    public AddToCartDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_add_cart, container);
        // A null product means the no-arg constructor ran, so both the context and the product
        // must come from the framework and the saved bundle.
        if (product == null) {
            mContext = requireContext();
            product = savedInstanceState.getParcelable(STATE_PRODUCT);
        }
        // Reloads every stored cart into the shared cart list before the basket rows are built.
        FirstSetup.cartDAO.finaAll();

        TextView title = rootView.findViewById(R.id.nameTV);
        ImageView imageView = rootView.findViewById(R.id.imageIV);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayout newCartLayout = rootView.findViewById(R.id.newBasketLayout);


        // set image
        String url = product.getFirstImageRelativeUrl();
        // The relative image path is appended to the configured base URL; with no image the view
        // is removed from the layout rather than left blank.
        if (url != null) {
            MyGlideModule.loadImageUsingGlide(requireContext(), AppHelperKt.getBaseUrl(requireContext()) + url, imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        String pid = product.getId();
        title.setText(product.getName());


        // Basket's price and count methods read carts through FirstSetup.basketDAO, so an instance
        // is created here if none exists yet.
        if (FirstSetup.basketDAO == null) {
            FirstSetup.basketDAO = new BasketDAO();
        }


        Log.d(TAG, "onCreateView: dialog opened");
        Log.d(TAG, "onCreateView: product id: " + pid);

        // Without a list adapter, the product itself is passed; with one, the list adapter is
        // passed and the product is not.
        if (adapter_product_view == null) {
            adapter = new Adapter_AddToBasket(requireContext(), product, this, productPosition);
        } else {
            adapter = new Adapter_AddToBasket(requireContext(), adapter_product_view, this, productPosition);
        }

        recyclerView.setLayoutManager(
            new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        );

        recyclerView.setAdapter(adapter);

        newCartLayout.setOnClickListener(v -> {
            addBasket();
        });
        return rootView;
    }

    /**
     * opens add basket dialog
     */
    private void addBasket() {

        final EditText editText = new EditText(new ContextThemeWrapper(mContext, R.style.dialog_editText), null, 0);
        editText.setGravity(Gravity.RIGHT);
        editText.setMaxLines(1);
        // Caps a new basket name at 20 characters.
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20)
        });
        editText.setHint(R.string.dialog_add_basket_hint);
        // setTextAppearance(int) only exists from API 23; older devices get only the themed
        // wrapper's styling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            editText.setTextAppearance(R.style.dialog_editText);
        }


        new AlertDialog.Builder(mContext)
                .setMessage(R.string.dialog_add_basket)
                .setView(editText)
                .setPositiveButton(R.string.Save, (dialog, which) -> {
                    final String msg = editText.getText().toString();
                    // Only a zero-length name is rejected, so a name made of spaces is accepted.
                    if (msg.isEmpty()) {
                        Toast.makeText(mContext, "نام سبد نمیتواند خالی باید", Toast.LENGTH_SHORT).show();
                    } else {

                        // The new Basket has id 0 and permanent false; BasketDAO.update treats id
                        // 0 as unassigned and gives it the next free id.
                        final Basket newBasket = new Basket(msg);
                        adapter.addNewBasket(newBasket);

                    }
                })
                .setNegativeButton(R.string.cancell, (dialog, which) -> {
                    dialog.cancel();
                })
                .show();

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Product must be Parcelable for this to work; the list adapter and position are not
        // saved, so a restored dialog runs in product-only mode.
        outState.putParcelable(STATE_PRODUCT, product);
    }


}
