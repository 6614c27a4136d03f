/*
 * Shows the user's favorite products as a paged list fetched from the server by product id.
 * onCreate turns FirstSetup.favorites into a JSON array of ids. onResume either requests page 1 or
 * prunes products that are no longer favorites and rebuilds the list. getProductsByProductsId
 * posts the ids and appends each returned page to the adapter. The scroll listener built in
 * setUpRecyclerView asks for more pages through the paging fields that the response callback
 * updates, and the static layout type keeps the linear or grid choice for later instances in the
 * same process.
 */
package com.melretor.app.clickapps;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melretor.app.clickapps.adapter.Adapter_Product_View;
import com.melretor.app.clickapps.api_model.Paginate;
import com.melretor.app.clickapps.api_model.Product;
import com.melretor.app.clickapps.databinding.ActivityFavoriteProductBinding;
import com.melretor.app.clickapps.realm_model.Favorite;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.BaseActivity;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.LoadingDialog;
import com.melretor.app.clickapps.utils.PaginationScrollListener;
import com.melretor.app.clickapps.utils.RetrySnackBar;
import com.melretor.app.clickapps.web_service.ApiClient;
import com.melretor.app.clickapps.web_service.ApiInterface;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_FavoriteProduct extends BaseActivity {

    private ActivityFavoriteProductBinding binding;
    private View root;

    private RetrySnackBar retrySnackBar;
    private LoadingDialog loadingDialog;

    /**
     * Paging state shared by the scroll listener and the response callback; currentPage is the
     * last page requested and starts at 1.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 1;
    private int currentPage = 1;

    /**
     * Static, so the chosen layout outlives this activity instance; its default 0 starts the cycle
     * at linear.
     */
    private static int recyclerView_layoutManagerType;
    private Adapter_Product_View adapter;

    /**
     * Filled once in onCreate and reused as the request body for every page; onResume prunes only
     * the adapter's products, not this array.
     */
    private JsonArray favoriteProductsId = new JsonArray();


    /** Activity Life Cycle Methods */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFavoriteProductBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FirebaseAnalytics.getInstance(Activity_FavoriteProduct.this).logEvent("favorite_products_opened",null);

        root = findViewById(R.id.root);

        findViewById(R.id.lL_actionBar).setBackgroundColor(AppHelperKt.getPrimaryColor(Activity_FavoriteProduct.this));
        getWindow().setStatusBarColor(AppHelperKt.getPrimaryColor(Activity_FavoriteProduct.this));

        findViewById(R.id.iV_back).setOnClickListener(v -> finish());

        FirstSetup.favoriteDAO.finaAll();

        // Each favorite adds its product id, so a duplicate favorite would be sent twice.
        for (Favorite fav : FirstSetup.favorites)
            favoriteProductsId.add(fav.getProduct_id());

        binding.iVRecyclerViewLayoutManagerType.setOnClickListener(v -> switchToOtherLayoutManager());


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs before the pruning below, so the contains checks use FirstSetup.favorites as it
        // stands after this call.
        FirstSetup.favoriteDAO.finaAll();

        if (adapter != null){

            if (adapter.getProducts() != null){
                // Products are removed in place, and i-- keeps the index on the element that slid
                // into the removed slot. Example: removing index 2 of 5 moves the old index 3 to
                // index 2, which the next pass then checks.
                for (int i=0; i<adapter.getProducts().size(); i++){
                    Product p = adapter.getProducts().get(i);
                    Favorite fav = new Favorite(p.getId());

                    // Relies on Favorite's equality for a Favorite built from the product id
                    // alone.
                    if (!FirstSetup.favorites.contains(fav)){
                        adapter.getProducts().remove(i);
                        i--;
                    }
                }

            }

            // The adapter and scroll listener are rebuilt around the pruned list, which keeps the
            // loaded items and the paging counters.
            setUpRecyclerView(adapter.getProducts(),favoriteProductsId);

            // The no-item text shows when there are no favorites at all, or when every loaded item
            // was pruned and the server has no further pages.
            if (favoriteProductsId.size() == 0 || (adapter.getProducts().isEmpty() && isLastPage))
                binding.tVNoItem.setVisibility(View.VISIBLE);
            // Nothing left to scroll, but more pages to come: the next one is asked for at once.
            else if (adapter.getProducts().isEmpty() && !isLoading) {
                isLoading = true;
                getProductsByProductsId(FirstSetup.user.getLoginToken(), favoriteProductsId, ++currentPage);
            }

        }else {
            // On the first resume an empty adapter is installed before page 1 is requested, so the
            // response callback has an adapter to add to.
            setUpRecyclerView(new ArrayList<>(),favoriteProductsId);

            if (favoriteProductsId.size() != 0)
                getProductsByProductsId(FirstSetup.user.getLoginToken(),favoriteProductsId, 1);
            else
                binding.tVNoItem.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared favorites list, which onCreate and onResume read after the DAO call.
        FirstSetup.favorites.clear();
    }




    /** Functional Methods */

    public void getProductsByProductsId(String loginToken,JsonArray productsId,int pageNumber){
        JsonObject input = new JsonObject();
        // The request body is {"id": [ids]}, and the page number is passed as a separate argument.
        input.add("id",productsId);

        ApiInterface apiService = ApiClient.getNewClient(Activity_FavoriteProduct.this).create(ApiInterface.class);
        Call<Paginate<Product>> paginateCall = apiService.getProductsForListOfProductId(loginToken,input,pageNumber);

        // Only one retry snackbar is kept: the old one is dismissed and replaced by one bound to
        // these arguments, so a retry asks for the same page again.
        if (retrySnackBar != null) retrySnackBar.dismiss();
        loadingDialog = new LoadingDialog(Activity_FavoriteProduct.this).show();
        retrySnackBar = new RetrySnackBar(root,() -> getProductsByProductsId(loginToken,productsId,pageNumber));

        paginateCall.enqueue(new Callback<Paginate<Product>>() {
            @Override
            public void onResponse(@NotNull Call<Paginate<Product>> call, @NotNull Response<Paginate<Product>> response) {
                // Runs asynchronously when the call finishes, and the dialog is closed on every
                // response, successful or not.
                loadingDialog.dismiss();

                if (response.isSuccessful()){
                    Log.i("myAppLog", "successfully get favorite products! (page "+ pageNumber +")");

                    isLoading = false;
                    // The body's paging data drives the scroll listener: its overrides read
                    // TOTAL_PAGES and isLastPage, and clearing isLoading lets it ask for the next
                    // page.
                    TOTAL_PAGES = response.body().getLast_page();
                    isLastPage = response.body().isLastPage();
                    adapter.add(response.body().getData());

                    // The footer stays visible while more pages exist.
                    if (isLastPage) adapter.hideLoadingFooter();
                    else adapter.showLoadingFooter();

                    if (adapter.getProducts() == null || adapter.getProducts().isEmpty()) binding.tVNoItem.setVisibility(View.VISIBLE);
                    else binding.tVNoItem.setVisibility(View.GONE);

                }else {
                    // An unsuccessful HTTP status offers the retry snackbar and hides the footer,
                    // and the no-item text then depends only on what is already loaded.
                    Log.i("myAppLog", "failed to get favorite products (page "+ pageNumber +") (onResponse): " + response.message());
                    retrySnackBar.show();
                    adapter.hideLoadingFooter();

                    if (adapter.getProducts() == null || adapter.getProducts().isEmpty()) binding.tVNoItem.setVisibility(View.VISIBLE);
                    else binding.tVNoItem.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NotNull Call<Paginate<Product>> call, @NotNull Throwable t) {
                Log.i("myAppLog", "failed to get favorite products (page "+ pageNumber +") (onFailure): " + t.getMessage());
                loadingDialog.dismiss();
                retrySnackBar.show();
                adapter.hideLoadingFooter();

                if (adapter.getProducts() == null || adapter.getProducts().isEmpty()) binding.tVNoItem.setVisibility(View.VISIBLE);
                else binding.tVNoItem.setVisibility(View.GONE);
            }
        });

    }

    private void setUpRecyclerView(List<Product> products,JsonArray favoriteProductsId) {

        adapter = new Adapter_Product_View(Activity_FavoriteProduct.this,products, recyclerView_layoutManagerType);

        RecyclerView.LayoutManager layoutManager = getLayoutManager();

        binding.rVFavoriteProducts.setAdapter(adapter);
        binding.rVFavoriteProducts.setLayoutManager(layoutManager);
        binding.rVFavoriteProducts.setItemAnimator(new DefaultItemAnimator());

        // Each rebuild drops the previous listener first; otherwise every onResume or layout
        // switch would stack another listener and request pages several times.
        binding.rVFavoriteProducts.clearOnScrollListeners();
        binding.rVFavoriteProducts.addOnScrollListener(new PaginationScrollListener(layoutManager,PaginationScrollListener.LAYOUT_LINEAR,3) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                // currentPage is advanced before the delay, and the runnable reads the field only
                // when it runs, one second later.
                currentPage++;

                //Request the next page after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getProductsByProductsId(FirstSetup.user.getLoginToken(),favoriteProductsId,currentPage);
                    }
                }, 1000);
            }

            // These overrides report the fields that the response callback sets.
            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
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


    /* RecyclerView LayoutManager Behaviors */

    // Cycles linear (0) -> grid of 2 (1) -> grid of 3 (2)
    private void switchToOtherLayoutManager(){
        if (recyclerView_layoutManagerType == Adapter_Product_View.RECYCLER_VIEW_LAYOUT_MANAGER_LINEAR)
            recyclerView_layoutManagerType = Adapter_Product_View.RECYCLER_VIEW_LAYOUT_MANAGER_GRID_2COLUMNS;
        else if (recyclerView_layoutManagerType == Adapter_Product_View.RECYCLER_VIEW_LAYOUT_MANAGER_GRID_2COLUMNS)
            recyclerView_layoutManagerType = Adapter_Product_View.RECYCLER_VIEW_LAYOUT_MANAGER_GRID_3COLUMNS;
        else
            recyclerView_layoutManagerType = Adapter_Product_View.RECYCLER_VIEW_LAYOUT_MANAGER_LINEAR;

        // The adapter is built with the layout type, so a switch rebuilds it around the current
        // products instead of only swapping the layout manager.
        if (adapter != null)
            setUpRecyclerView(adapter.getProducts(),favoriteProductsId);
        else
            setUpRecyclerView(new ArrayList<>(),favoriteProductsId);
    }

    /**
     * Besides returning the manager, sets the toggle icon to the layout the next tap switches to:
     * linear shows the two-column icon, two columns show the three-column icon, and three columns
     * show the linear icon. Any type other than the first two falls through to three columns.
     */
    private RecyclerView.LayoutManager getLayoutManager(){
        if (recyclerView_layoutManagerType == Adapter_Product_View.RECYCLER_VIEW_LAYOUT_MANAGER_LINEAR) {
            binding.iVRecyclerViewLayoutManagerType.setImageResource(R.drawable.ic_layout_grid2);
            return new LinearLayoutManager(Activity_FavoriteProduct.this, RecyclerView.VERTICAL, false);
        }

        else if (recyclerView_layoutManagerType == Adapter_Product_View.RECYCLER_VIEW_LAYOUT_MANAGER_GRID_2COLUMNS) {
            binding.iVRecyclerViewLayoutManagerType.setImageResource(R.drawable.ic_layout_grid3);
            return new GridLayoutManager(Activity_FavoriteProduct.this,2);
        }

        else {
            binding.iVRecyclerViewLayoutManagerType.setImageResource(R.drawable.ic_layout_linear);
            return new GridLayoutManager(Activity_FavoriteProduct.this,3);

        }
    }


}
