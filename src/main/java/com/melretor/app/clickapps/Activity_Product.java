/*
 * Displays one product fetched from the server by the id passed in the launching intent, and lets
 * the user mark it as a favorite and add it to or remove it from a cart basket. onCreate binds the
 * views, reads the id, starts the request and sets the heart icon from the shared
 * FirstSetup.favorites list. Only after a successful response is the product parsed with Gson, and
 * initialize() then fills the text, tags, image slider and cart button. Cart and basket state live
 * in FirstSetup's DAOs and shared lists. Which add-to-cart path runs depends on the app config,
 * the build flavor and a preference.
 */
package com.melretor.app.clickapps;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.melretor.app.clickapps.adapter.Adapter_Tag;
import com.melretor.app.clickapps.api_model.Product;
import com.melretor.app.clickapps.dialog.AddToCartDialog;
import com.melretor.app.clickapps.dialog.ChooseAmountDialog;
import com.melretor.app.clickapps.dialog.DeltaColorsDialog;
import com.melretor.app.clickapps.realm_model.Basket;
import com.melretor.app.clickapps.realm_model.Cart;
import com.melretor.app.clickapps.realm_model.Favorite;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.BaseActivity;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.FlavorHelper;
import com.melretor.app.clickapps.utils.LoadingDialog;
import com.melretor.app.clickapps.utils.MyPreferences;
import com.melretor.app.clickapps.utils.RetrySnackBar;
import com.melretor.app.clickapps.web_service.ApiClient;
import com.melretor.app.clickapps.web_service.ApiInterface;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Product extends BaseActivity {

    /**
     * Intent extra key holding the product id as a String, read in onCreate with getString.
     */
    public static final String EXTRA_PRODUCT_ID = "extra_product_id";
    public static final String EXTRA_PRODUCT_POSITION = "extra_product_position";

    private SliderLayout slider;
    private TextView proName, tV_productDescription, tV_productCode, tV_price, tV_masrafiPrice;
    private ImageView iV_favorite;
    private RecyclerView rV_tags;
    /**
     * Starts false and is set true only when the id is found in FirstSetup.favorites. The heart
     * icon click flips it and writes the change through favoriteDAO.
     */
    private boolean isFavorite = false;
    private TextView addToCartTV;
    private String productId;
    private MyPreferences preferences;
    private TextView tV_off;
    private LinearLayout descriptionLayout, imageLayout;
    private ProgressBar progressBar;
    /**
     * Stays null until the server response is parsed. initialize() and the cart helpers read it,
     * so they may only run after a successful fetch.
     */
    private Product product;
    private View root;
    private RetrySnackBar retrySnackBar;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

        preferences = new MyPreferences(this);

        FirebaseAnalytics.getInstance(this).logEvent("product_opened", null);

        slider = findViewById(R.id.slider);
        proName = findViewById(R.id.tV_productName);
        tV_productDescription = findViewById(R.id.tV_productDescription);
        tV_productCode = findViewById(R.id.tV_product_code);
        tV_price = findViewById(R.id.tV_price);
        tV_masrafiPrice = findViewById(R.id.tV_masrafiPrice);
        addToCartTV = findViewById(R.id.addToCartTV);
        iV_favorite = findViewById(R.id.iV_favorite);
        rV_tags = findViewById(R.id.rV_tags);
        tV_off = findViewById(R.id.tV_off);
        progressBar = findViewById(R.id.progressBar);
        root = findViewById(R.id.root);
        descriptionLayout = findViewById(R.id.descriptionLayout);
        imageLayout = findViewById(R.id.imageLayout);

        findViewById(R.id.lL_actionBar).setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(this));

        // get product id
        Bundle extras = getIntent().getExtras();
        // getString returns null when the key is absent, so productId depends on the caller
        // supplying EXTRA_PRODUCT_ID.
        if (extras != null && extras.size() > 0) {
            productId = extras.getString(EXTRA_PRODUCT_ID);
        }

        // finaAll is called on both DAOs before FirstSetup.favorites is scanned below and before
        // any cart check.
        FirstSetup.cartDAO.finaAll();
        FirstSetup.favoriteDAO.finaAll();

        getProductFromServer(FirstSetup.user.getLoginToken(), productId);

        // This scan runs before the server replies and uses only the shared local list. Example:
        // with favorites for ids 3 and 7 and productId 7, the second item matches, the filled icon
        // is set and the loop stops.
        for (Favorite fav : FirstSetup.favorites) {
            if (productId.equals(fav.getProduct_id())) {
                isFavorite = true;
                iV_favorite.setImageResource(R.drawable.ic_favorite);
                break;
            }
        }

        // The toggle writes at once: a new Favorite for this id is stored through update when
        // turned on and removed through deletFavorite when turned off.
        iV_favorite.setOnClickListener(v -> {
            isFavorite = !isFavorite;
            if (isFavorite) {
                iV_favorite.setImageResource(R.drawable.ic_favorite);
                FirstSetup.favoriteDAO.update(new Favorite(productId));
            } else {
                iV_favorite.setImageResource(R.drawable.ic_favorite_border);
                FirstSetup.favoriteDAO.deletFavorite(new Favorite(productId));
            }
        });

        findViewById(R.id.iV_back).setOnClickListener(v -> finish());
    }

    public void setupTagsRecyclerView(List<String> tags) {
        // reverseLayout is true, so items are laid out from the end side. Scrolling to position 0
        // then brings the first tag into view; the adapter still receives the list even when it is
        // null.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        rV_tags.setLayoutManager(layoutManager);
        if (tags != null) {
            rV_tags.scrollToPosition(0);
        }
        Adapter_Tag adapter = new Adapter_Tag(this, tags);
        rV_tags.setAdapter(adapter);
        rV_tags.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Runs only from the success callback, once product is set. It reveals the add-to-cart button
     * and hides the progress bar; while loading or after a failure, both keep the state set by the
     * layout.
     */
    private void initialize() {

        addToCartTV.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        proName.setText(product.getName());

        String code = product.getCode();
        // A null code shows "-", while an empty code is shown as an empty string.
        if (code == null) {
            tV_productCode.setText("-");
        } else {
            tV_productCode.setText(code);
        }
        // Both prices pass through FirstSetup.splitDigits and get the money unit appended after a
        // space.
        tV_price.setText(FirstSetup.splitDigits(product.getPrice()) + " " + FirstSetup.getMoney_unit());
        tV_masrafiPrice.setText(FirstSetup.splitDigits(product.getMasrafiPrice()) + " " + FirstSetup.getMoney_unit());

        // The description block is shown only when the text is non-null and non-empty; both other
        // cases hide it.
        if (product.getDescription() != null) {
            if (!product.getDescription().isEmpty()) {
                tV_productDescription.setText(product.getDescription());
                descriptionLayout.setVisibility(View.VISIBLE);
            } else {
                descriptionLayout.setVisibility(View.GONE);
            }
        } else {
            descriptionLayout.setVisibility(View.GONE);
        }

        setupTagsRecyclerView(product.getCategoryNames());

        setUpSlider(product.getImageRelativeUrls());

        // The button's first look reflects whatever FirstSetup.carts holds at this moment.
        updateButton(isProductInAnyBasket());

        addToCartTV.setOnClickListener(v -> {
            // Paths are chosen in priority order: the multiple-baskets config opens the basket
            // dialog; otherwise the Delta flavor opens its colors dialog; otherwise the
            // amount-selection preference applies; otherwise the product is toggled directly in
            // the default basket.
            if (AppHelperKt.getConfig(this).getMultipleBaskets()) {
                showAddToCartDialog();
            } else {
                if (FlavorHelper.Companion.isDelta()) {
                    showDeltaAddToCartDialog();
                } else if (preferences.isAmountSelectionDialogEnabled()) {
                    // finaAll is called both before the membership check and after the change.
                    FirstSetup.cartDAO.finaAll();
                    if (!isProductInAnyBasket()) {
                        // When the product is absent, adding is left to the dialog and the button
                        // is not updated here. When it is present, it is removed from the default
                        // basket at once and a toast names that basket.
                        showAmountSelectionAddToCartDialog();
                    } else {
                        Basket defaultBasket = FirstSetup.basketDAO.getDefaultBasket(this);
                        FirstSetup.cartDAO.deleteByCartInBasket(product.getId(), defaultBasket.getId());
                        Toast.makeText(this, "از " + defaultBasket.getCartName() + " حذف شد", Toast.LENGTH_SHORT).show();
                        updateButton(false);
                    }
                    FirstSetup.cartDAO.finaAll();
                } else {
                    Basket defaultBasket = FirstSetup.basketDAO.getDefaultBasket(this);
                    if (!isProductInAnyBasket()) {
                        // The cart stores the copy returned by getInstanceCopy, not the activity's
                        // own product object, and is tied to the default basket's id.
                        Cart cart = new Cart().setProduct(product.getInstanceCopy());
                        cart.setBasketId(defaultBasket.getId());
                        FirstSetup.cartDAO.update(cart);
                        Toast.makeText(this, "به " + defaultBasket.getCartName() + " اضافه شد", Toast.LENGTH_SHORT).show();
                        updateButton(true);
                    } else {
                        FirstSetup.cartDAO.deleteByCartInBasket(product.getId(), defaultBasket.getId());
                        Toast.makeText(this, "از " + defaultBasket.getCartName() + " حذف شد", Toast.LENGTH_SHORT).show();
                        updateButton(false);
                    }
                    FirstSetup.cartDAO.finaAll();
                }
            }
        });
    }

    public void showAmountSelectionAddToCartDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // The fragment tag embeds the product id, for example
        // "add_to_cart_product_choose_amount_42" for id 42, so each product gets its own tag.
        ChooseAmountDialog addToCartProductDialog = new ChooseAmountDialog(this, product, null, null, this);
        addToCartProductDialog.show(fm, "add_to_cart_product_choose_amount_" + product.getId());
    }

    /**
     * Returns false at once in the Delta flavor, so there the button always shows the add state.
     * Otherwise it scans FirstSetup.carts comparing product ids with equals; for example, carts
     * holding products 5 and 9 give true for product 9 at index 1.
     */
    public boolean isProductInAnyBasket() {
        if (FlavorHelper.Companion.isDelta()) {
            return false;
        }
        for (int i = 0; i < FirstSetup.carts.size(); i++) {
            if (FirstSetup.carts.get(i).getProduct().getId().equals(product.getId())) {
                return true;
            }
        }
        return false;
    }

    public void showDeltaAddToCartDialog() {
        FragmentManager fm = getSupportFragmentManager();
        DeltaColorsDialog addToCartProductDialog = new DeltaColorsDialog(this, product);
        addToCartProductDialog.show(fm, "add_to_cart_product_delta_" + product.getId());
    }

    public void showAddToCartDialog() {
        FragmentManager fm = getSupportFragmentManager();
        AddToCartDialog addToCartProductDialog = new AddToCartDialog(this, product);
        addToCartProductDialog.show(fm, "add_to_cart_product_" + product.getId());
    }

    /**
     * The red remove state appears only when the product is already in a basket and multiple
     * baskets are off. With multiple baskets on, the button always shows the green add state.
     */
    public void updateButton(Boolean isProductInAnyBasket) {
        if (isProductInAnyBasket && !AppHelperKt.getConfig(this).getMultipleBaskets()) {
            addToCartTV.setBackgroundColor(ContextCompat.getColor(this, R.color.red));
            addToCartTV.setText(getString(R.string.remove_from_cart));
            addToCartTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_remove_shopping_cart, 0, 0, 0);
        } else {
            addToCartTV.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
            addToCartTV.setText(getString(R.string.add_to_cart));
            addToCartTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_shopping_cart, 0, 0, 0);
        }
    }

    public void getProductFromServer(String loginToken, String productId) {

        // Uses getNewClient and receives the body as a raw JsonObject, which the success branch
        // maps onto Product with Gson.
        Call<JsonObject> call = ApiClient.getNewClient(this).create(ApiInterface.class).getProduct(loginToken, productId);

        // As with each fresh attempt, the previous retry snackbar is dismissed, and the new one
        // repeats this request with the same token and id.
        if (retrySnackBar != null) {
            retrySnackBar.dismiss();
        }
        loadingDialog = new LoadingDialog(this).show();
        retrySnackBar = new RetrySnackBar(root, () -> getProductFromServer(loginToken, productId));

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loadingDialog.dismiss();
                // On a non-2xx response or a network failure, initialize is not called, so product
                // stays as it was and only the retry snackbar is offered.
                if (response.isSuccessful()) {
                    Log.i("myAppLog", "successfully get product info");
                    Log.d("API_V2", "onResponse: product: " + response.body());
                    Gson gson = new Gson();
                    product = gson.fromJson(response.body(), Product.class);
                    initialize();
                } else {
                    Log.i("myAppLog", "failed to get product info (onResponse):" + response.message());
                    retrySnackBar.show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.i("myAppLog", "failed to get product info (onFailure):" + t.toString());
                loadingDialog.dismiss();
                retrySnackBar.show();
            }
        });

    }

    private void setUpSlider(List<String> urls) {
        // A null list hides the whole image block, while an empty list leaves it visible with no
        // slides.
        if (urls == null) {
            imageLayout.setVisibility(View.GONE);
            return;
        }
        imageLayout.setVisibility(View.VISIBLE);
        for (String url : urls) {
            DefaultSliderView sliderView = new DefaultSliderView(this);
            sliderView
                    .image(AppHelperKt.getBaseUrl(this) + url)
                    .empty(R.drawable.logo)
                    .setScaleType(BaseSliderView.ScaleType.CenterInside);
            slider.addSlider(sliderView);
        }
        // Auto-cycling is stopped for fewer than two images, for example a single image, since
        // there is no other slide to move to.
        if (urls.size() < 2) {
            slider.stopAutoCycle();
        }
        slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation());
        // The slider is given a duration of 7000 ms.
        slider.setDuration(7000);
        slider.addOnPageChangeListener(null);
        slider.getPagerIndicator().setDefaultIndicatorColor(Color.parseColor("#007f00"), Color.parseColor("#22ff22"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // FirstSetup.favorites is shared, and it is cleared when this screen is destroyed, so code
        // reading it afterwards sees an empty list.
        FirstSetup.favorites.clear();
    }
}
