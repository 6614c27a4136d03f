/*
 * Lists the user's baskets through Adapter_BasketList, lets the user add a named basket, and
 * refreshes the product data stored in their carts. On create it collects the product id of every
 * cart in FirstSetup.carts into basketsProductsId. It posts those ids to the web service as {"id":
 * [...]}. When the response arrives, updateProducts matches the returned products against the
 * carts by id and saves updated copies through FirstSetup.cartDAO. The request switches the screen
 * between list, progress and error views. onDestroy cancels the pending call and the empty-name
 * toast.
 */
package com.melretor.app.clickapps;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melretor.app.clickapps.adapter.Adapter_BasketList;
import com.melretor.app.clickapps.api_model.Paginate;
import com.melretor.app.clickapps.api_model.Product;
import com.melretor.app.clickapps.databinding.ActivityBasketListBinding;
import com.melretor.app.clickapps.realm_model.Basket;
import com.melretor.app.clickapps.realm_model.BasketDAO;
import com.melretor.app.clickapps.realm_model.Cart;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.BaseActivity;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.LoadingDialog;
import com.melretor.app.clickapps.utils.RetrySnackBar;
import com.melretor.app.clickapps.web_service.ApiClient;
import com.melretor.app.clickapps.web_service.ApiInterface;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_BasketList extends BaseActivity {
    Adapter_BasketList adapterCartList;
    private ActivityBasketListBinding binding;
    long counter;
    /**
     * Holds the products from the latest successful response; updateProducts compares the carts
     * against this list.
     */
    List<Product> productList;
    private LoadingDialog loadingDialog;
    private RetrySnackBar retrySnackBar;
    /**
     * Kept in a field so onDestroy can cancel the request if it is still running.
     */
    private Call<Paginate<Product>> basketCall;
    /**
     * A single toast instance is reused for every empty-name save, so onDestroy can cancel
     * whichever one is showing.
     */
    private Toast emptyNameToast;
    /**
     * Filled once in onCreate with one id per cart, so two carts holding the same product send
     * that id twice.
     */
    private final JsonArray basketsProductsId = new JsonArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBasketListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FirebaseAnalytics.getInstance(this).logEvent("basket_list_opened", null);

        productList = new ArrayList<>();

        FirstSetup.basketDAO = new BasketDAO();
        FirstSetup.basketDAO.finaAll(this);

        binding.iVBack.setOnClickListener(v -> finish());
        binding.lLActionBar.setBackgroundColor(AppHelperKt.getPrimaryColor(this));

        binding.addBasketFab.setBackgroundTintList(ColorStateList.valueOf(AppHelperKt.getPrimaryColor(this)));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(this));

        FirstSetup.cartDAO.finaAll();
        for (Cart cart : FirstSetup.carts) {
            basketsProductsId.add(cart.getProduct().getId());
            Log.d("basketsProductsId", "basketsProductsId" + " is : " + cart.getProduct().getId());
        }
        // Requests page 1 only, with every collected id in one body.
        getProductsByProductsId(FirstSetup.user.getLoginToken(), basketsProductsId, 1);
        updateProducts();
        FirstSetup.cartDAO.finaAll();
        FirstSetup.basketDAO.finaAll(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapterCartList = new Adapter_BasketList(this, this);
        binding.recyclerView.setAdapter(adapterCartList);

        counter = 0;
        adapterCartList.notifyDataSetChanged();

        // After the dialog opens, the baskets are reloaded and the list is redrawn.
        binding.addBasketFab.setOnClickListener(view -> {
            addBasket();
            FirstSetup.basketDAO.finaAll(this);
            adapterCartList.notifyDataSetChanged();
        });

        // Shown when Save is pressed with an empty basket name.
        emptyNameToast = Toast.makeText(this, "نام سبد نمیتواند خالی باید", Toast.LENGTH_SHORT);
    }

    /**
     * Compares every cart with every product: 3 carts and 2 products make 6 checks. For each id
     * match, a copy of the cart carrying a copy of the product is passed to cartDAO.update. Carts
     * with no matching product are left as they are, and returned products with no cart are
     * ignored.
     */
    private void updateProducts() {
        for (Cart cart : FirstSetup.carts) {
            for (Product product : productList) {
                if (cart.getProduct().getId().equals(product.getId())) {
                    Cart clone = cart.getInstanceCopy();
                    clone.setProduct(product.getInstanceCopy());
                    FirstSetup.cartDAO.update(clone);
                }
            }
        }
    }

    /**
     * Asks for a basket name in a single-line, right-aligned field that accepts at most 20
     * characters. An empty name shows the toast, and any other name becomes a new Basket handed to
     * the adapter.
     */
    private void addBasket() {
        final EditText edittext = new EditText(new ContextThemeWrapper(this, R.style.dialog_editText), null, 0);
        edittext.setGravity(Gravity.RIGHT);

        edittext.setMaxLines(1);
        edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        edittext.setHint(R.string.dialog_add_basket_hint);
        // setTextAppearance taking only a style id exists from API 23 onward, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            edittext.setTextAppearance(R.style.dialog_editText);
        }

        new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_add_basket)
                .setView(edittext)
                .setPositiveButton(R.string.Save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = edittext.getText().toString();

                        if (name.isEmpty()) {
                            emptyNameToast.show();
                        } else {
                            Basket basket = new Basket(name);
                            adapterCartList.addBasket(basket);
                        }
                    }
                })
                .setNegativeButton(R.string.cancell, (dialog, which) -> dialog.cancel())
                .show();
    }

    /**
     * Puts the screen into its loading state, then sends the ids as the "id" member of the body.
     * When FirstSetup.carts is empty, only a toast is shown and the list view is restored; the
     * request is not sent.
     */
    public void getProductsByProductsId(String token, JsonArray productsId, int page) {
        binding.recyclerView.setVisibility(View.GONE);
        binding.addBasketFab.hide();
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.errorIV.setVisibility(View.GONE);

        JsonObject basketBody = new JsonObject();
        basketBody.add("id", productsId);
        basketCall = ApiClient.getNewClient(this).create(ApiInterface.class).getProductsForListOfProductId(token, basketBody, page);

        if (FirstSetup.carts.size() == 0) {
            Toast.makeText(this, "محصولی در سبدها وجود ندارد", Toast.LENGTH_SHORT).show();
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.addBasketFab.show();
            binding.progressBar.setVisibility(View.GONE);
            binding.errorIV.setVisibility(View.GONE);
        } else {
            loadingDialog = new LoadingDialog(this).show();
            // The old snackbar is dismissed before it is replaced, so only the current request's
            // retry is offered; its action re-reads the login token from FirstSetup.user.
            if (retrySnackBar != null) {
                retrySnackBar.dismiss();
            }
            retrySnackBar = new RetrySnackBar(binding.getRoot(), () -> getProductsByProductsId(FirstSetup.user.getLoginToken(), productsId, page));

            basketCall.enqueue(new Callback<Paginate<Product>>() {
                @Override
                public void onResponse(Call<Paginate<Product>> call, Response<Paginate<Product>> response) {
                    loadingDialog.dismiss();
                    Log.i("myAppLog", "(onResponse): code  " + response.code());
                    if (response.isSuccessful()) {
                        Log.i("myAppLog", "successfully get basket products! (page " + page + ")");
                        // The page's data replaces productList, and the cart records are updated
                        // from it right away.
                        productList = response.body().getData();
                        updateProducts();
                        Toast.makeText(Activity_BasketList.this, "محصولات سبد بروزرسانی شد", Toast.LENGTH_SHORT).show();

                        binding.recyclerView.setVisibility(View.VISIBLE);
                        binding.addBasketFab.show();
                        binding.progressBar.setVisibility(View.GONE);
                        binding.errorIV.setVisibility(View.GONE);

                    } else {
                        Log.i("myAppLog", "failed to get basket products (page " + page + ") (onResponse): " + response.message());
                        if (retrySnackBar != null) {
                            retrySnackBar.show();
                        }

                        // On an error response the list and add button are hidden and the error
                        // image is shown in their place.
                        binding.progressBar.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.errorIV.setVisibility(View.VISIBLE);
                        binding.addBasketFab.hide();
                    }
                }

                @Override
                public void onFailure(Call<Paginate<Product>> call, Throwable t) {
                    // Cancelled when the screen was destroyed: nothing is left to update.
                    if (call.isCanceled()) return;
                    Log.i("myAppLog", "failed to get favorite products (page " + page + ") (onFailure): " + t.getMessage());
                    loadingDialog.dismiss();
                    // A new snackbar, whose retry reuses the token that was passed in, is built
                    // and shown at once, replacing the field's reference.
                    retrySnackBar = new RetrySnackBar(binding.getRoot(), () -> getProductsByProductsId(token, productsId, page)).show();

                    binding.progressBar.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.errorIV.setVisibility(View.VISIBLE);
                    binding.addBasketFab.hide();
                }
            });
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws the list when the user returns from another screen, because basket data may have
        // changed there.
        adapterCartList.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the empty-name toast so it does not stay visible after the screen is gone, and
        // the pending request.
        emptyNameToast.cancel();
        if (basketCall != null) basketCall.cancel();
    }
}
