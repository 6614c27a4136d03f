/*
 * Shows a server-paginated product list, filtered by a set of category ids, an optional search
 * phrase, a sort order and an optional favorites-only filter applied on the device. Each filter
 * dialog writes one field and then calls restartGettingProductFromServer, which cancels the
 * pending call, empties the adapter and requests page 1 through getProductsByCategoriesId. Later
 * pages come from the scroll listener built in initRecyclerView, or are chained straight away
 * while the list holds 25 items or fewer. Categories for the filter dialog load page by page into
 * one checkbox adapter that outlives each dialog, so checked boxes persist between openings. The
 * product adapter must exist before any product request, because the request code uses it without
 * a null check.
 */
package com.melretor.app.clickapps;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.adapter.Adapter_CheckBox_Category;
import com.melretor.app.clickapps.adapter.Adapter_Product_View;
import com.melretor.app.clickapps.api_model.Category;
import com.melretor.app.clickapps.api_model.Paginate;
import com.melretor.app.clickapps.api_model.Product;
import com.melretor.app.clickapps.realm_model.BasketDAO;
import com.melretor.app.clickapps.realm_model.Favorite;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.BaseActivity;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.PaginationScrollListener;
import com.melretor.app.clickapps.utils.RetrySnackBar;
import com.melretor.app.clickapps.web_service.ApiClient;
import com.melretor.app.clickapps.web_service.ApiInterface;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_ProductList extends BaseActivity {

    /**
     * Intent extra key for the starting category. It is read with getInt only when the extras
     * bundle is non-empty.
     */
    public static final String EXTRA_CURRENT_CATEGORY_ID = "extra_currentCategoryId";
    private static final String SORT_ORDER_NON = null;
    private static final String SORT_ORDER_NAME = "name";
    private static final String SORT_ORDER_PRICE = "price";
    /**
     * Static, so the chosen layout is shared by every instance of this activity and lasts as long
     * as the process. setUpRecyclerView(true) cycles it, and getLayoutManager maps it to a layout
     * manager.
     */
    private static int recyclerView_layoutManagerType = Adapter_Product_View.RECYCLER_VIEW_LAYOUT_MANAGER_LINEAR;
    /**
     * Stays -1 when no extras arrive. It seeds categoriesId in onCreate and decides which category
     * starts checked in the filter dialog.
     */
    private int currentCategoryId = -1;
    private View root;
    private RecyclerView rV_products;
    private SpeedDialView sDV_fab;
    private ImageView iV_recyclerView_layoutManagerType;
    private ImageView iV_search;
    /**
     * Created once in onCreate and reused by every filter dialog. Its items hold the checked state
     * that the OK button reads.
     */
    private Adapter_CheckBox_Category category_adapter = null;
    /**
     * Paging state for categories, kept apart from the product paging fields. Failures roll
     * category_currentPage back one page so the next scroll asks for the same page again.
     */
    private boolean category_isLoading = false;
    private boolean category_isLastPage = false;
    private int category_totalPage = 1;
    private int category_currentPage = 1;
    /**
     * Applied to each received page on the device, not on the server, so one page may add only
     * some of its products or none at all.
     */
    private boolean onlyShowFavoriteProducts = false;
    private TextView tV_noItem;
    private Adapter_Product_View adapter;
    /**
     * Null means no phrase. The search dialog turns blank input into null.
     */
    private String searchPhrase = null;
    /**
     * Sent as the "sort" property. The order dialog sets it to either "name" or "price".
     */
    private String sortOrderType = SORT_ORDER_NAME;
    /**
     * The scroll listener reads isLoading to avoid asking for a page while one is in flight.
     * isLastPage is copied from each successful response.
     */
    private boolean isLoading, isLastPage;
    private int totalPages = 1;
    /**
     * The page last asked for. Both the scroll listener and the chaining in onResponse
     * pre-increment it before each next-page request.
     */
    private int currentPage = 1;
    /**
     * Replaced on every category or product request, so its retry action repeats exactly the
     * latest request. Because category and product loading share it, starting either one dismisses
     * the other's snackbar.
     */
    private RetrySnackBar retrySnackBar;
    /**
     * Category ids sent in the request body. When it is empty, no request is made and the no-item
     * label is shown instead.
     */
    private JsonArray categoriesId = new JsonArray();
    /**
     * Latest enqueued product call, kept so a restart can cancel it before new filters are
     * applied.
     */
    private Call<Paginate<Product>> getProductCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        FirebaseAnalytics.getInstance(this).logEvent("product_list_opened", null);
        // basketDAO is a static that may not exist yet. It is created before finaAll is called on
        // it.
        if (FirstSetup.basketDAO == null) {
            FirstSetup.basketDAO = new BasketDAO();
        }
        FirstSetup.basketDAO.finaAll(this);
        rV_products = findViewById(R.id.rV_products);
        iV_recyclerView_layoutManagerType = findViewById(R.id.iV_recyclerView_layoutManagerType);
        iV_search = findViewById(R.id.iV_search);
        sDV_fab = findViewById(R.id.sDV_fab);
        tV_noItem = findViewById(R.id.tV_noItem);
        root = findViewById(R.id.root);
        findViewById(R.id.lL_actionBar).setBackgroundColor(AppHelperKt.getPrimaryColor(this));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(this));
        Bundle b = getIntent().getExtras();
        // Without this check, currentCategoryId keeps -1. With a non-empty bundle that lacks the
        // key, getInt returns 0.
        if (b != null && b.size() > 0) {
            currentCategoryId = b.getInt(Activity_ProductList.EXTRA_CURRENT_CATEGORY_ID);
        }
        // Starts empty. Categories are fetched only when the filter dialog is first opened.
        category_adapter = new Adapter_CheckBox_Category(this, new ArrayList<>());
        setupFloatingActionButton();
        // Must run before restartGettingProductFromServer below, because the product request calls
        // adapter.showLoadingFooter() with no null check.
        setUpRecyclerView(false);
        // The first request filters by this single id, -1 when the intent carried none.
        categoriesId.add(currentCategoryId);
        restartGettingProductFromServer();
        findViewById(R.id.iV_back).setOnClickListener(view -> finish());
        iV_recyclerView_layoutManagerType.setOnClickListener(view -> setUpRecyclerView(true));
        iV_search.setOnClickListener(view -> showDialog_search(Activity_ProductList.this));
        if (FirstSetup.basketDAO == null) {
            FirstSetup.basketDAO = new BasketDAO();
        }
        FirstSetup.basketDAO.finaAll(this);
    }

    @Override
    protected void onResume() {
        // Reloads favorites on every return to the screen, then redraws all rows so they reflect
        // the reloaded data. Clicks on rows are also re-enabled here.
        FirstSetup.favoriteDAO.finaAll();
        if (adapter != null) {
            adapter.setItemClickable(true);
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    /**
     * Builds four speed-dial actions with their own colours and labels. The listener below tells
     * them apart by the ids passed to each Builder.
     */
    private void setupFloatingActionButton() {
        SpeedDialActionItem sDAI_filter_category = new SpeedDialActionItem.Builder(R.id.fab_filter, R.drawable.ic_filter).setFabBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.sDAI_filter_background, getTheme())).setLabelBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.sDAI_filter_background, getTheme())).setFabImageTintColor(Color.WHITE).setLabelColor(Color.WHITE).setLabel(getString(R.string.filter)).setLabelClickable(true).create();
        SpeedDialActionItem sDAI_search = new SpeedDialActionItem.Builder(R.id.fab_serach, R.drawable.ic_search).setFabBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.sDAI_search_background, getTheme())).setLabelBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.sDAI_search_background, getTheme())).setFabImageTintColor(Color.WHITE).setLabelColor(Color.WHITE).setLabel(getString(R.string.search)).setLabelClickable(true).create();
        SpeedDialActionItem sDAI_sort = new SpeedDialActionItem.Builder(R.id.fab_sort, R.drawable.ic_sort).setFabBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.sDAI_sort_background, getTheme())).setLabelBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.sDAI_sort_background, getTheme())).setFabImageTintColor(Color.WHITE).setLabelColor(Color.WHITE).setLabel(getString(R.string.sort)).setLabelClickable(true).create();
        SpeedDialActionItem sDAI_favorite = new SpeedDialActionItem.Builder(R.id.fab_like, R.drawable.ic_like).setFabBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.sDAI_like_background, getTheme())).setLabelBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.sDAI_like_background, getTheme())).setFabImageTintColor(Color.WHITE).setLabelColor(Color.WHITE).setLabel(getString(R.string.like)).setLabelClickable(true).create();
        sDV_fab.addActionItem(sDAI_filter_category);
        sDV_fab.addActionItem(sDAI_search);
        sDV_fab.addActionItem(sDAI_sort);
        sDV_fab.addActionItem(sDAI_favorite);
        sDV_fab.setOnActionSelectedListener(actionItem -> {
            switch (actionItem.getId()) {
                case R.id.fab_filter:
                    sDV_fab.close();
                    showDialog_category(Activity_ProductList.this);
                    break;
                case R.id.fab_serach:
                    showDialog_search(Activity_ProductList.this);
                    sDV_fab.close();
                    break;
                case R.id.fab_like:
                    showDialog_favorite(Activity_ProductList.this);
                    sDV_fab.close();
                    break;
                case R.id.fab_sort:
                    showDialog_order(Activity_ProductList.this);
                    sDV_fab.close();
                    break;
            }
            return false;
        });
    }

    /**
     * Loads one page of categories into category_adapter. The page number becomes
     * category_currentPage only on success, so a failed page is asked for again by the next scroll
     * or by the snackbar's retry.
     */
    public void getCategories(String token, int page) {
        category_isLoading = true;
        category_adapter.showLoadingFooter();
        if (retrySnackBar != null) {
            retrySnackBar.dismiss();
        }
        // The retry reuses the same token and page. Any earlier snackbar, including one from a
        // product request, is dismissed first.
        retrySnackBar = new RetrySnackBar(root, () -> getCategories(token, page));
        ApiInterface api = ApiClient.getClient(Activity_ProductList.this).create(ApiInterface.class);
        Call<Paginate<Category>> call = api.getAllCategories(token, page);
        call.enqueue(new Callback<Paginate<Category>>() {
            @Override
            public void onResponse(@NonNull Call<Paginate<Category>> call, @NonNull Response<Paginate<Category>> response) {
                category_isLoading = false;
                if (response.isSuccessful()) {
                    category_currentPage = page;
                    Log.i("myAppLog", "successfully get categories (page " + category_currentPage + ")");
                    // Assumes a successful response has a body. Both the total page count and the
                    // last-page flag come from it.
                    category_totalPage = response.body().getLast_page();
                    category_isLastPage = response.body().isLastPage();
                    List<Category> categories = response.body().getData();
                    List<Adapter_CheckBox_Category.Item> data_filter = new ArrayList<>();
                    if (categories != null) {
                        for (Category category : categories) {
                            // Only the category from the intent starts checked. Any other box is
                            // checked only by the user in the dialog.
                            if (category.getId() == currentCategoryId) {
                                data_filter.add(new Adapter_CheckBox_Category.Item(category, true));
                            } else {
                                data_filter.add(new Adapter_CheckBox_Category.Item(category, false));
                            }
                        }
                        category_adapter.add(data_filter);
                    }
                    // The loading footer stays visible while more pages remain, so the scroll
                    // listener can ask for them.
                    if (category_isLastPage) {
                        category_adapter.hideLoadingFooter();
                    }
                } else {
                    Log.i("myAppLog", "filed to get categories (page " + category_currentPage + ") (onResponse): " + response.message());
                    // The next scroll asks for this page again.
                    category_currentPage = page - 1;
                    category_adapter.hideLoadingFooter();
                    retrySnackBar.show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Paginate<Category>> call, @NonNull Throwable t) {
                Log.i("myAppLog", "filed to get categories (page " + category_currentPage + ") (onFailure): " + t.getMessage());
                category_isLoading = false;
                // Same rollback as an unsuccessful response. For example, if page 3 fails,
                // category_currentPage becomes 2, and the next loadMoreItems raises it back to 3.
                category_currentPage = page - 1;
                category_adapter.hideLoadingFooter();
                retrySnackBar.show();
            }
        });
    }

    /**
     * Resets all product paging to page 1 and cancels the pending call. A cancelled call then
     * reaches onFailure, which only logs it, so results for the old filters are not appended to
     * the new list.
     */
    public synchronized void restartGettingProductFromServer() {
        isLoading = false;
        isLastPage = false;
        totalPages = 1;
        currentPage = 1;
        if (getProductCall != null) {
            getProductCall.cancel();
        }
        if (adapter != null) {
            adapter.clearAll();
            adapter.hideLoadingFooter();
            adapter.notifyDataSetChanged();
        }
        if (retrySnackBar != null) {
            retrySnackBar.dismiss();
        }

        // With no category selected, no request is made and the list stays empty with the no-item
        // label showing.
        if (categoriesId != null && categoriesId.size() > 0) {
            tV_noItem.setVisibility(View.GONE);
            getProductsByCategoriesId(FirstSetup.user.getLoginToken(),
                    searchPhrase,
                    sortOrderType,
                    categoriesId,
                    1);
        } else {
            tV_noItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts a JSON body with searchPhrase, sort and categoriesId for one page. A null phrase is
     * stored in the body as JsonNull. On success it appends the products and may chain the next
     * page by calling itself.
     */
    public synchronized void getProductsByCategoriesId(String token, String searchPhrase, String sortOrderType,
                                                       JsonArray categoriesId, int page) {
        isLoading = true;
        adapter.showLoadingFooter();
        if (retrySnackBar != null) {
            retrySnackBar.dismiss();
        }
        // The retry closure captures this call's exact arguments, including the page. Retrying
        // therefore repeats the same page rather than moving on.
        retrySnackBar = new RetrySnackBar(root, () -> getProductsByCategoriesId(token, searchPhrase, sortOrderType, categoriesId, page));
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("searchPhrase", searchPhrase);
        jsonObject.addProperty("sort", sortOrderType);
        jsonObject.add("categoriesId", categoriesId);
        ApiInterface api = ApiClient.getNewClient(Activity_ProductList.this).create(ApiInterface.class);
        // Stored in the field so restartGettingProductFromServer can cancel it.
        getProductCall = api.getProductsForListOfCategoryId(token, jsonObject, page);
        getProductCall.enqueue(new retrofit2.Callback<Paginate<Product>>() {
            @Override
            public void onResponse(@NonNull Call<Paginate<Product>> call, @NonNull retrofit2.Response<Paginate<Product>> response) {
                synchronized (this) {
                    if (response.isSuccessful()) {
                        try {
                            Log.i("myAppLog", "successfully get products! (page " + page + ")");
                            List<Product> products = response.body().getData();
                            // Keeps only products whose id matches a favorite's product id, using
                            // the favorites loaded in FirstSetup. For example, a page of 20 with 2
                            // favorites adds 2 rows.
                            if (onlyShowFavoriteProducts) {
                                for (Product product : products) {
                                    for (Favorite favorite : FirstSetup.favorites) {
                                        if (favorite.getProduct_id().equals(product.getId())) {
                                            adapter.add(product);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                adapter.add(products);
                            }
                            isLastPage = response.body().isLastPage();
                            totalPages = response.body().getLast_page();
                            if (isLastPage) {
                                adapter.hideLoadingFooter();
                            }
                            // The empty label appears only once the last page has arrived and
                            // nothing was added. A favorites filter that finds no match on an
                            // early page does not show it yet.
                            if (isLastPage && (adapter.getProducts() == null ||
                                    adapter.getProducts().isEmpty())) {
                                tV_noItem.setVisibility(View.VISIBLE);
                            } else {
                                tV_noItem.setVisibility(View.GONE);
                            }
                            // keep loading pages until the list holds enough items to scroll
                            if (!isLastPage && adapter.getItemCount() <= 25) {
                                getProductsByCategoriesId(FirstSetup.user.getLoginToken(), searchPhrase, Activity_ProductList.this.sortOrderType, categoriesId, ++currentPage);
                            } else {
                                isLoading = false;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Log.i("myAppLog", "failed to get products (page " + page + ") (onResponse): " + response.message());
                            retrySnackBar.show();
                            adapter.hideLoadingFooter();
                        }
                    } else {
                        Log.i("myAppLog", "failed to get products (page " + page + ") (onResponse): " + response.message());
                        retrySnackBar.show();
                        adapter.hideLoadingFooter();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Paginate<Product>> call, @NonNull Throwable t) {
                // Calls cancelled by a restart end here and are only logged, so no snackbar
                // appears for them.
                if (call.isCanceled()) {
                    Log.i("myAppLog", "request cancelled programmatically!");
                } else {
                    Log.i("myAppLog", "failed to get products (page " + page + ") (onFailure): " + t.getMessage());
                    retrySnackBar.show();
                    adapter.hideLoadingFooter();
                }
            }
        });
    }

    /**
     * Shows the category checklist over the shared category_adapter. The OK button turns the
     * checked items into categoriesId and reloads the products.
     */
    private void showDialog_category(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_products_list_filter_category);
        // Not cancelable, so back or an outside tap do not close it. OK is the only way out.
        dialog.setCancelable(false);
        dialog.show();
        // Page 1 is fetched only if nothing has loaded yet and no load is in flight. Later pages
        // come from the scroll listener.
        if (category_isLoading == false && category_isLastPage == false) {
            if (category_adapter.getItems() == null || category_adapter.getItems().isEmpty()) {
                getCategories(FirstSetup.user.getLoginToken(), 1);
            }
        }
        RecyclerView rV = dialog.findViewById(R.id.rV);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rV.setLayoutManager(layoutManager);
        rV.setAdapter(category_adapter);
        rV.setItemAnimator(new DefaultItemAnimator());
        rV.addOnScrollListener(new PaginationScrollListener(layoutManager, PaginationScrollListener.LAYOUT_LINEAR, 3) {
            @Override
            protected void loadMoreItems() {
                // Marks loading and raises the page at once, so the listener does not fire again
                // during the one-second delay. The delayed lambda reads category_currentPage when
                // it runs.
                category_isLoading = true;
                ++category_currentPage;
                new Handler().postDelayed(() -> getCategories(FirstSetup.user.getLoginToken(), category_currentPage), 1000);
            }

            @Override
            public int getTotalPageCount() {
                return category_totalPage;
            }

            @Override
            public boolean isLastPage() {
                return category_isLastPage;
            }

            @Override
            public boolean isLoading() {
                return category_isLoading;

            }
        });
        // A one-element array, so the click lambda below can flip it. It starts true only if every
        // loaded item is checked, which also holds when no items have loaded yet.
        final boolean[] is_selectAll = {true};
        for (Adapter_CheckBox_Category.Item item : category_adapter.getItems()) {
            if (!item.isSelected()) {
                is_selectAll[0] = false;
                break;
            }
        }
        if (is_selectAll[0]) {
            ((TextView) dialog.findViewById(R.id.tV_selectAll)).setText(R.string.unSelect_all);
        } else {
            ((TextView) dialog.findViewById(R.id.tV_selectAll)).setText(R.string.select_all);
        }
        dialog.findViewById(R.id.tV_ok).setOnClickListener(view -> {
            // Rebuilt from scratch on each OK. If nothing is checked, it stays empty and the
            // restart shows the no-item label without making a request.
            categoriesId = new JsonArray();
            for (Adapter_CheckBox_Category.Item item : category_adapter.getItems()) {
                if (item.isSelected()) {
                    categoriesId.add(item.getCategory().getId());
                }
            }
            restartGettingProductFromServer();
            dialog.dismiss();
        });
        // Toggles every loaded item together. Items loaded later by scrolling keep the checked
        // state the adapter gives them.
        dialog.findViewById(R.id.cV_selectAll).setOnClickListener(view -> {
            is_selectAll[0] = !is_selectAll[0];
            for (Adapter_CheckBox_Category.Item item : category_adapter.getItems()) {
                item.setSelected(is_selectAll[0]);
            }
            category_adapter.notifyDataSetChanged();
            if (is_selectAll[0]) {
                ((TextView) dialog.findViewById(R.id.tV_selectAll)).setText(R.string.unSelect_all);
            } else {
                ((TextView) dialog.findViewById(R.id.tV_selectAll)).setText(R.string.select_all);
            }
        });
    }

    /**
     * Asks whether to show only favorites. Either answer sets the flag and reloads from page 1,
     * even when the choice is unchanged.
     */
    private void showDialog_favorite(Context context) {
        final Dialog dialog = new Dialog(context);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestFeature must come before setContentView, otherwise the platform throws. Window
        // attributes can be set before it.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_products_list_filter_favorite);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.show();
        dialog.findViewById(R.id.tV_yes).setOnClickListener(view -> {
            onlyShowFavoriteProducts = true;
            restartGettingProductFromServer();
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tV_no).setOnClickListener(view -> {
            onlyShowFavoriteProducts = false;
            restartGettingProductFromServer();
            dialog.dismiss();
        });
    }

    /**
     * Sets sort order to name or price and reloads from page 1. As with the favorites dialog, it
     * closes only through a choice.
     */
    private void showDialog_order(Context context) {
        final Dialog dialog = new Dialog(context);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_products_list_filter_order);
        dialog.setCancelable(false);
        dialog.show();
        dialog.findViewById(R.id.tV_name).setOnClickListener(view -> {
            sortOrderType = SORT_ORDER_NAME;
            restartGettingProductFromServer();
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tV_price).setOnClickListener(view -> {
            sortOrderType = SORT_ORDER_PRICE;
            restartGettingProductFromServer();
            dialog.dismiss();
        });
    }

    /**
     * Prefills the current phrase. OK stores the trimmed text and reloads; cancel keeps the
     * previous phrase and does not reload.
     */
    private void showDialog_search(Context context) {
        final Dialog dialog = new Dialog(context);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_products_list_filter_search);
        dialog.setCancelable(false);
        dialog.show();
        if (searchPhrase != null && !searchPhrase.trim().isEmpty()) {
            ((EditText) dialog.findViewById(R.id.eT_searchPhrase)).setText(searchPhrase);
        }
        dialog.findViewById(R.id.tV_ok).setOnClickListener(view -> {
            // Trimmed before storing. For example, input of "  tea " becomes "tea", and input of
            // only spaces becomes null below.
            searchPhrase = ((EditText) dialog.findViewById(R.id.eT_searchPhrase)).getText().toString().trim();
            if (searchPhrase != null && searchPhrase.isEmpty()) {
                searchPhrase = null;
            }
            restartGettingProductFromServer();
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tV_cancel).setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * When switchToNextLayout is true, the layout cycles 0 → 1 → 2 → 0. When it is false, the view is
     * rebuilt with the current layout, as in onCreate.
     */
    private void setUpRecyclerView(boolean switchToNextLayout) {
        if (switchToNextLayout) {
            if (recyclerView_layoutManagerType == Adapter_Product_View.RECYCLER_VIEW_LAYOUT_MANAGER_LINEAR) {
                recyclerView_layoutManagerType = Adapter_Product_View.RECYCLER_VIEW_LAYOUT_MANAGER_GRID_2COLUMNS;
            } else if (recyclerView_layoutManagerType == Adapter_Product_View.RECYCLER_VIEW_LAYOUT_MANAGER_GRID_2COLUMNS) {
                recyclerView_layoutManagerType = Adapter_Product_View.RECYCLER_VIEW_LAYOUT_MANAGER_GRID_3COLUMNS;
            } else {
                recyclerView_layoutManagerType = Adapter_Product_View.RECYCLER_VIEW_LAYOUT_MANAGER_LINEAR;
            }
        }
        // Hands the current product list to the new adapter, so switching layout keeps the loaded
        // rows instead of fetching them again.
        if (adapter != null) {
            initRecyclerView(adapter.getProducts());
        } else {
            initRecyclerView(null);
        }
    }

    /**
     * Builds a new adapter for the given layout type and replaces every scroll listener on the
     * list. Without clearing them, each layout switch would add one more listener, and each would
     * request the next page.
     */
    private void initRecyclerView(List<Product> products) {
        adapter = new Adapter_Product_View(this, products, recyclerView_layoutManagerType);
        RecyclerView.LayoutManager mLayoutManager = getLayoutManager();
        rV_products.setAdapter(adapter);
        rV_products.setLayoutManager(mLayoutManager);
        rV_products.setItemAnimator(new DefaultItemAnimator());
        rV_products.clearOnScrollListeners();
        rV_products.addOnScrollListener(new PaginationScrollListener(mLayoutManager, PaginationScrollListener.LAYOUT_LINEAR, 3) {
            @Override
            protected void loadMoreItems() {
                // Raises currentPage before the request. For example, after page 2 has loaded, the
                // next scroll asks for page 3.
                synchronized (this) {
                    isLoading = true;
                    getProductsByCategoriesId(
                            FirstSetup.user.getLoginToken(),
                            searchPhrase,
                            sortOrderType,
                            categoriesId,
                            ++currentPage);
                }
            }

            @Override
            public int getTotalPageCount() {
                return totalPages;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    /**
     * Picks the layout manager for the current type. The button icon shows the layout a tap will
     * switch to next: linear shows the two-column icon, two columns shows the three-column icon,
     * and three columns shows the linear icon.
     */
    private RecyclerView.LayoutManager getLayoutManager() {
        RecyclerView.LayoutManager mLayoutManager;
        if (recyclerView_layoutManagerType == Adapter_Product_View.RECYCLER_VIEW_LAYOUT_MANAGER_LINEAR) {
            iV_recyclerView_layoutManagerType.setImageResource(R.drawable.ic_layout_grid2);
            mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        } else if (recyclerView_layoutManagerType == Adapter_Product_View.RECYCLER_VIEW_LAYOUT_MANAGER_GRID_2COLUMNS) {
            iV_recyclerView_layoutManagerType.setImageResource(R.drawable.ic_layout_grid3);
            mLayoutManager = new GridLayoutManager(this, 2);
        } else {
            iV_recyclerView_layoutManagerType.setImageResource(R.drawable.ic_layout_linear);
            mLayoutManager = new GridLayoutManager(this, 3);
        }
        return mLayoutManager;
    }

    @Override
    protected void onDestroy() {
        // Empties the favorites and basket lists held in static fields of FirstSetup once this
        // screen is destroyed.
        super.onDestroy();
        FirstSetup.favorites.clear();
        FirstSetup.baskets.clear();
    }
}
