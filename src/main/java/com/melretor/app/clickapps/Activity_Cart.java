/*
 * Shows the products of one basket, refreshes their stored data from the server and lets the user
 * go on to place an order. onCreate reads the basket id from the intent, collects product ids from
 * FirstSetup.carts, requests page 1 of those products, builds the adapter and shows a first total
 * from stored prices. When the response arrives, it writes fresh product copies back through
 * FirstSetup.cartDAO and asks the adapter to recompute its total. The register button checks
 * basket items in order for a zero count or price before opening Activity_Order, and an OK result
 * from that screen closes this one with OK as well. Shared state lives in static FirstSetup
 * fields: the cart lists, the user's login token and the bank list, which is fetched only while it
 * is still null.
 */
package com.melretor.app.clickapps;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.adapter.Adapter_Product_Cart;
import com.melretor.app.clickapps.api_model.Bank;
import com.melretor.app.clickapps.api_model.Paginate;
import com.melretor.app.clickapps.api_model.Product;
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

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Cart extends BaseActivity {
    private static final String TAG = "Activity_Cart";
    /**
     * Request code passed to startActivityForResult for Activity_Order and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_GO_TO_ORDER_ACTIVITY = 12;
    private ProgressBar progressBar;
    private ImageView errorIV;
    /**
     * JSON array of product id strings, sent as the id field of the products request and filled
     * once in onCreate from FirstSetup.carts.
     */
    private JsonArray basketsProductsId = new JsonArray();
    private RelativeLayout emptyCart;
    private LinearLayoutManager linearLayoutManager;
    private Adapter_Product_Cart cartThreeAdapter;
    private RecyclerView recyclerView;
    private TextView factorPrice, factorLabel, tV_registerOrder, nameTV;
    private ProgressBar pB_registerOrder;
    private LoadingDialog loadingDialog;
    private RetrySnackBar retrySnackBar;
    private LinearLayout factorPriceLayout;
    private View dividerV;
    private RelativeLayout tvRegisterOrderHolder;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 1, currentPage = 1;
    List<Product> productList;
    /**
     * Running total of price times item count across the basket, starting at 0; updateProductPrice
     * adds to it and displays it.
     */
    long sumFactor = 0;
    /**
     * Basket chosen by the caller through the id extra; it stays 0 when the extras are missing and
     * getInt throws.
     */
    private int basketId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        FirebaseAnalytics.getInstance(this).logEvent("cart_opened", null);
        ImageView iV_back = findViewById(R.id.iV_back);
        emptyCart = findViewById(R.id.empty_cart);
        tV_registerOrder = findViewById(R.id.tV_registerOrder);
        pB_registerOrder = findViewById(R.id.pB_registerOrder);
        factorLabel = findViewById(R.id.factor_label);
        factorPrice = findViewById(R.id.tV_factorPrice);
        factorPriceLayout = findViewById(R.id.factorPriceLayout);
        dividerV = findViewById(R.id.dividerV);
        nameTV = findViewById(R.id.nameTV);
        errorIV = findViewById(R.id.errorIV);
        recyclerView = findViewById(R.id.cart_recycler);
        // Bound to the same view as pB_registerOrder, so the list loading state and the busy state
        // of the register button share one spinner.
        progressBar = findViewById(R.id.pB_registerOrder);
        tvRegisterOrderHolder = findViewById(R.id.tV_registerOrder_holder);


        findViewById(R.id.lL_actionBar).setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(this));

        iV_back.setOnClickListener(view -> finish());

        Bundle bundle = getIntent().getExtras();
        // A null bundle makes getInt throw, which leaves basketId at 0; a failing basket lookup is
        // caught too, which leaves the name unset but keeps basketId as read.
        try {
            basketId = bundle.getInt("id", 0);
            String cartName = FirstSetup.basketDAO.getBasketById(basketId).getCartName();
            nameTV.setText(cartName);
            Log.d(TAG, "onCreate: basket id = " + basketId);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // These DAO calls run before any read of FirstSetup.carts and FirstSetup.basketCarts,
        // which the logging, the id loop, the total and the click and scroll handlers below depend
        // on.
        FirstSetup.cartDAO.finaAll();
        FirstSetup.cartDAO.finaAll();
        FirstSetup.cartDAO.findBasketCarts(basketId);
        FirstSetup.cartDAO.findBasketCarts(basketId);

        Log.d(TAG, "onCreate: basket id = " + basketId);
        Log.d(TAG, "onCreate: carts size = " + FirstSetup.carts.size());
        Log.d(TAG, "onCreate: basketCarts size = " + FirstSetup.basketCarts.size());


         // Each cart adds one id, so two carts holding the same product put that id into the
         // request twice.
         for (Cart item : FirstSetup.carts ) {
            String id = item.getProduct().getId();
            basketsProductsId.add(id);
            Log.d(TAG, "onCreate: jsonArray: " + basketsProductsId);
            Log.d("basketsProductsId", "basketsProductsId is : " + item.getProduct().getId());
        }




        // Only page 1 is requested. The total below is computed from the stored cart data, and
        // again from the refreshed products when this asynchronous call returns.
        getProductsByProductsId(FirstSetup.user.getLoginToken(), basketsProductsId, 1);
        // Runs after the request is enqueued but before its callback can fire, because Retrofit
        // delivers callbacks on the main thread, which onCreate still occupies; so
        // cartThreeAdapter exists by the time onResponse calls updateFactorPrice.
        setUpRecyclerView();

        updateProductPrice();

        // The button is made unclickable first so further taps are ignored while the order screen
        // opens; onResume makes it clickable again when this screen returns.
        tV_registerOrder.setOnClickListener(v -> {
            disableRegisterOrderButton();
            for (int i = 0; i < FirstSetup.basketCarts.size(); i++) {
                // Stops at the first item with a zero count or zero price and names it by its
                // 1-based position; for example, a zero-count third item shows the product-count
                // message followed by the item label and 3 in brackets, and the button is
                // re-enabled.
                if(FirstSetup.basketCarts.get(i).getProductTotalNumber() == 0 || FirstSetup.basketCarts.get(i).getProduct().getPrice() == 0){
                    String productCount = getResources().getString(R.string.product_count_cannot_be_empty);
                    String item = getResources().getString(R.string.item);
                    Toast.makeText(this, productCount + " (" + item + " " + (i+1) + ")", Toast.LENGTH_SHORT).show();
                    enableRegisterOrderButton();
                    return;
                }
            }
            // Only the basket id is passed to Activity_Order, under the key extra_basket_id.
            Intent intent = new Intent(Activity_Cart.this, Activity_Order.class);
            intent.putExtra("extra_basket_id", basketId);
            startActivityForResult(intent, REQUEST_CODE_GO_TO_ORDER_ACTIVITY);
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list cannot move further down, which
                // includes a list short enough to fit the screen, so this block runs on each
                // scroll state change there.
                if (!recyclerView.canScrollVertically(1)) {
                    // At the bottom of the list, reset unset (-1) unit and pack numbers to 0
                    for (int i = 0; i < FirstSetup.basketCarts.size(); i++) {
                        Cart cart = FirstSetup.basketCarts.get(i);
                        // Each cart is changed through a copy that goes to cartDAO.update; count
                        // fields holding -1 become 0 and other values are kept, so carts with no
                        // -1 field are written back unchanged.
                        Cart cartCopy = cart.getInstanceCopy();
                        if (cart.getUnitNumber() == -1)
                            cartCopy.setUnitNumber(0);
                        if (cart.getPackNumber() == -1)
                            cartCopy.setPackNumber(0);
                        FirstSetup.cartDAO.update(cartCopy);
                    }

                    // A full refresh, so that every row shows the reset counts.
                    cartThreeAdapter.notifyDataSetChanged();
                }
            }
        });

        loadBanksIfNeeded();
    }


    /**
     * Fetches the bank list with the login token; only a successful response sets
     * FirstSetup.banks, so after a failure it stays null and loadBanksIfNeeded requests it again
     * on its next call.
     */
    public void callBanksAPI() {
        ApiClient.getClient(this)
                .create(ApiInterface.class)
                .getBanks(FirstSetup.user.getLoginToken())
                .enqueue(new Callback<List<Bank>>() {
                    @Override
                    public void onResponse(Call<List<Bank>> call, Response<List<Bank>> response) {
                        if (response.isSuccessful()) {
                            Log.i("myAppLog", "success to get banks");
                            FirstSetup.banks = response.body();
                        } else {
                            Log.i("myAppLog", "failed to get banks (onResponse): " + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Bank>> call, Throwable t) {
                        Log.i("myAppLog", "failed to get banks (onFailure): " + t.toString());
                    }
                });
    }

    private void loadBanksIfNeeded() {
        Log.d("myAppLog", "loadBanksIfNeeded: ");
        // Skips the request when FirstSetup.banks already holds a list.
        if (FirstSetup.banks == null) {
            callBanksAPI();
        } else {
            Log.d("myAppLog", "loadBanksIfNeeded: no need to load banks");
        }
    }


    /**
     * Adds price times total count for each item of FirstSetup.basketCarts onto sumFactor. For
     * example, items priced 1000 with count 3 and 500 with count 2 add 3000 + 1000 = 4000, which
     * is shown through FirstSetup.splitDigits followed by the money unit. An empty basket goes to
     * ZeroItem instead.
     */
    private void updateProductPrice() {
        if (FirstSetup.basketCarts.size() > 0) {
            for (int i = 0; i < FirstSetup.basketCarts.size(); i++) {
                sumFactor += FirstSetup.basketCarts.get(i).getProduct().getPrice() * FirstSetup.basketCarts.get(i).getProductTotalNumber();
            }
            factorPrice.setText(FirstSetup.splitDigits(sumFactor) + " " + FirstSetup.getMoney_unit());
            emptyCart.setVisibility(View.GONE);
        } else {
            ZeroItem();
        }
    }

    /**
     * Requests one page of the products whose ids are listed, hiding the list, footer and error
     * image while the request runs. The retry bar built here and the one built on failure both
     * call this method again with the same ids and page.
     */
    public void getProductsByProductsId(String token, JsonArray productsId, int page) {
        recyclerView.setVisibility(View.GONE);
        factorPriceLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        errorIV.setVisibility(View.GONE);
        // The request body is a JSON object whose id field holds the id array.
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("id", productsId);

        Call<Paginate<Product>> call = ApiClient.getNewClient(this)
                .create(ApiInterface.class)
                .getProductsForListOfProductId(token, jsonObject, page);

        // With no basket items the call that was just built is never enqueued: a toast is shown,
        // the list is made visible and the spinner is hidden without any request being made.
        if (FirstSetup.basketCarts.size() == 0) {
            Toast.makeText(this, "محصولی در سبد وجود ندارد", Toast.LENGTH_SHORT).show();
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            errorIV.setVisibility(View.GONE);
        } else {
            loadingDialog = new LoadingDialog(this).show();
            tvRegisterOrderHolder.setVisibility(View.GONE);
            factorPriceLayout.setVisibility(View.GONE);
            // The previous retry bar is dismissed so that only the newest one remains.
            if (retrySnackBar != null)
                retrySnackBar.dismiss();
            retrySnackBar = new RetrySnackBar(findViewById(R.id.root), new RetrySnackBar.OnRetryAction() {
                @Override
                public void onRetry() {
                    getProductsByProductsId(FirstSetup.user.getLoginToken(), productsId, page);
                }
            });

            call.enqueue(new Callback<Paginate<Product>>() {
                @Override
                public void onResponse(Call<Paginate<Product>> call, Response<Paginate<Product>> response) {
                    loadingDialog.dismiss();
                    Log.i("myAppLog", "(onResponse): code  " + response.code());
                    if (response.isSuccessful()) {
                        Log.i("myAppLog", "successfully get basket products! " + "(page " + page + ")");
                        TOTAL_PAGES = response.body().getLast_page();
                        isLastPage = response.body().isLastPage();
                        // productList holds this page only; updateProducts matches it against
                        // FirstSetup.carts.
                        productList = response.body().getData();

                        // Product data is written back to storage before the adapter recomputes
                        // its total, so the total can use the refreshed prices.
                        updateProducts();
                        cartThreeAdapter.updateFactorPrice();
                        Toast.makeText(Activity_Cart.this, "محصولات سبد بروزرسانی شد", Toast.LENGTH_SHORT).show();
                        recyclerView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        tvRegisterOrderHolder.setVisibility(View.VISIBLE);
                        factorPriceLayout.setVisibility(View.VISIBLE);
                        errorIV.setVisibility(View.GONE);

                    } else {
                        Log.i("myAppLog", "failed to get basket products " + "(page " + page + ") (onResponse): " + response.message());
                        // Shows the retry bar created for this request; retrying runs the whole
                        // request again, loading dialog included.
                        if (retrySnackBar != null)
                            retrySnackBar.show();
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        tvRegisterOrderHolder.setVisibility(View.GONE);
                        factorPriceLayout.setVisibility(View.GONE);
                        errorIV.setVisibility(View.VISIBLE);
                    }


                }

                @Override
                public void onFailure(Call<Paginate<Product>> call, Throwable t) {
                    Log.i("myAppLog", "failed to get favorite products " + "(page " + page + ") (onFailure): " + t.getMessage());
                    loadingDialog.dismiss();
                    // A new retry bar replaces the field here, instead of showing the one built
                    // before the request.
                    retrySnackBar = new RetrySnackBar(findViewById(R.id.root), new RetrySnackBar.OnRetryAction() {
                        @Override
                        public void onRetry() {
                            getProductsByProductsId(token, productsId,page);
                        }
                    }).show();
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    factorPriceLayout.setVisibility(View.GONE);
                    tvRegisterOrderHolder.setVisibility(View.GONE);
                    errorIV.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Compares every cart with every product of the loaded page by id. Each match replaces the
     * cart's product with a copy of the server product and saves the cart through cartDAO.update.
     * A product listed twice is saved twice, with the later entry written last, and carts with no
     * match stay as stored.
     */
    private void updateProducts() {
        for (Cart cart : FirstSetup.carts) {
            for (Product product : this.productList) {
                if (cart.getProduct().getId().equals(product.getId())) {
                    Cart cartCopy = cart.getInstanceCopy();
                    cartCopy.setProduct(product.getInstanceCopy());
                    FirstSetup.cartDAO.update(cartCopy);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the busy state left by a tap on the register button, for example after
        // Activity_Order returns without an OK result.
        enableRegisterOrderButton();
    }

    private void setUpRecyclerView() {
        recyclerView = findViewById(R.id.cart_recycler);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // this::ZeroItem lets the adapter switch this screen to its empty state; basketId is
        // passed to the adapter as well.
        cartThreeAdapter = new Adapter_Product_Cart(this, this::ZeroItem, basketId);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(cartThreeAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Called from updateProductPrice when the basket has no items, and from the adapter through
     * the callback given in setUpRecyclerView; it hides the list, total, divider and register text
     * and shows the empty view.
     */
    public void ZeroItem() {
        Toast.makeText(this, R.string.your_cart_is_empty, Toast.LENGTH_SHORT).show();
        recyclerView.setVisibility(View.GONE);
        tV_registerOrder.setVisibility(View.GONE);
        factorPrice.setVisibility(View.GONE);
        factorLabel.setVisibility(View.GONE);
        emptyCart.setVisibility(View.VISIBLE);
        dividerV.setVisibility(View.GONE);
        factorPriceLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from Activity_Order is passed on as this screen's result before it
        // closes; any other result leaves the cart open.
        if (requestCode == REQUEST_CODE_GO_TO_ORDER_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    private void enableRegisterOrderButton() {
        pB_registerOrder.setVisibility(View.GONE);
        tV_registerOrder.setClickable(true);
    }

    private void disableRegisterOrderButton() {
        pB_registerOrder.setVisibility(View.VISIBLE);
        tV_registerOrder.setClickable(false);
    }
}
