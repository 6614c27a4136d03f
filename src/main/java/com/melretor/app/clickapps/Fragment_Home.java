/*
 * Home screen with an image slider and a grid of categories for one of three levels, chosen
 * through a segmented button group. Each level has its own Adapter_Category and its own slot, at
 * index levelId - 1, in the four paging arrays, so switching level keeps each list and its
 * position. Pages come from getCategoriesForSpecialLevelId: the first page loads when an empty
 * level is shown, later pages when PaginationScrollListener asks for more. The chosen level is
 * restored from shared preferences, and slider data is cached in sliders across view recreation.
 */
package com.melretor.app.clickapps;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.melretor.app.clickapps.adapter.Adapter_Category;
import com.melretor.app.clickapps.api_model.Category;
import com.melretor.app.clickapps.api_model.Paginate;
import com.melretor.app.clickapps.api_model.Slider;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.LoadingDialog;
import com.melretor.app.clickapps.utils.PaginationScrollListener;
import com.melretor.app.clickapps.utils.RetrySnackBar;
import com.melretor.app.clickapps.web_service.ApiClient;
import com.melretor.app.clickapps.web_service.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class Fragment_Home extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    private SliderLayout sliderLayout;
    /**
     * Null until the slider request succeeds. A non-null value lets init reuse it without a new
     * request when the view is created again.
     */
    private List<Slider> sliders = null;
    private RecyclerView rV_categories;
    private SegmentedButtonGroup btnGroup_level;
    private Adapter_Category[] adapters;
    /**
     * Per-level paging state, from index 0 for level 1 to index 2 for level 3. currentPage holds
     * the last page requested, and TOTAL_PAGES holds the server's last_page.
     */
    private boolean[] isLoading = {false, false, false};
    private boolean[] isLastPage = {false, false, false};
    private int[] TOTAL_PAGES = {1, 1, 1};
    private int[] currentPage = {1, 1, 1};
    private static final int LEVEL_ONE = 1, LEVEL_TWO = 2, LEVEL_THREE = 3;
    /**
     * Level whose adapter is attached to the grid. The scroll listener reads the paging arrays at
     * currentLevelId - 1, so the value must stay within 1..3.
     */
    public int currentLevelId = LEVEL_ONE;
    private LoadingDialog loadingDialog;
    private View snackBarRoot, root;
    private RetrySnackBar retrySnackBar;
    private TextView tV_noItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_home, container, false);
        rV_categories = root.findViewById(R.id.rV_categories);
        btnGroup_level = root.findViewById(R.id.btnGroup_level);
        sliderLayout = root.findViewById(R.id.slider);
        tV_noItem = root.findViewById(R.id.tV_noItem);
        tV_noItem = root.findViewById(R.id.tV_noItem);
        snackBarRoot = root.findViewById(R.id.snackBarRoot);
        btnGroup_level.setSelectedBackground(AppHelperKt.getPrimaryColor(requireContext()));
        loadingDialog = new LoadingDialog(getActivity());
        init();
        return root;
    }

    public void init() {
        // One adapter per level, in level order: array position i serves levelId i + 1.
        adapters = new Adapter_Category[]{new Adapter_Category(getContext(), new ArrayList<>()),
                new Adapter_Category(getContext(), new ArrayList<>()), new Adapter_Category(getContext(), new ArrayList<>())};
        // The new, empty adapters start from page 1 again.
        isLoading = new boolean[]{false, false, false};
        isLastPage = new boolean[]{false, false, false};
        TOTAL_PAGES = new int[]{1, 1, 1};
        currentPage = new int[]{1, 1, 1};
//--------------------------------------------| RecyclerView
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        rV_categories.setLayoutManager(layoutManager);
        rV_categories.setItemAnimator(new DefaultItemAnimator());

//--------------------------------------------| infinite scroll listener-------------------------------
        rV_categories.addOnScrollListener(new PaginationScrollListener(layoutManager, PaginationScrollListener.LAYOUT_GRID, 10) {
            @Override
            protected void loadMoreItems() {
                // levelId is captured here, so the delayed load goes to the level that was
                // scrolled even if the user switches level during the one-second delay. The level
                // is marked loading and its page advanced before the delay, so the listener does
                // not request the same page twice. For example, with page 1 shown, the next
                // request asks for page 2.
                final int levelId = currentLevelId;
                isLoading[levelId - 1] = true;
                currentPage[levelId - 1] += 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // isAdded keeps loadPage, which calls requireContext, from running after
                        // the fragment was detached during the delay.
                        if (isAdded()) loadPage(FirstSetup.user.getLoginToken(), levelId);
                    }
                }, 1000);
            }

            // These overrides report the state of the level shown now, which is what the listener
            // consults before calling loadMoreItems.
            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES[currentLevelId - 1];
            }

            @Override
            public boolean isLastPage() {
                return isLastPage[currentLevelId - 1];
            }

            @Override
            public boolean isLoading() {
                return isLoading[currentLevelId - 1];
            }
        });

//------------------------------------------------------------| sharedPreferences
        currentLevelId = AppHelperKt.getMySharedPreferences(requireContext()).getInt(FirstSetup.PREFERENCES_LEVEL_ID, LEVEL_ONE);
        Log.i("myAppLog", "last levelId was : " + currentLevelId);
        // The saved level, or LEVEL_ONE if none was saved, is shown first; switchAdapter requests
        // its first page if its list is empty.
        switchAdapter(currentLevelId);
//------------------------------------------------------------| sliders:
        if (sliders == null) {
            // A null sliders value means no slider request has succeeded yet in this fragment
            // instance.
            getMainSlider();
        } else {
            setUpSlider(sliders);
        }
//------------------------------------------------------------| SegmentedButtonGroup
        setupBtnGroupLevels();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapters is set in init, which runs from onCreateView. Each time the fragment resumes
        // after that, item clicks are re-enabled through the static Adapter_Category setter.
        if (adapters != null) {
            Adapter_Category.setItemClickable(true);
        }
    }

    /**
     * Button positions run opposite to levels: position = 3 - levelId, so level 1 is position 2
     * and level 3 is position 0. The listener maps each position back to a level, swaps the
     * adapter and saves the new level.
     */
    private void setupBtnGroupLevels() {
        btnGroup_level.setPosition(3 - currentLevelId, false);
        btnGroup_level.setOnPositionChangedListener(position -> {
            // Dismissed first so that a retry bar left by another level's failed load is not left
            // on screen over the newly selected level.
            if (retrySnackBar != null) {
                retrySnackBar.dismiss();
            }
            switch (position) {
                case 2:
                    currentLevelId = LEVEL_ONE;
                    break;
                case 1:
                    currentLevelId = LEVEL_TWO;
                    break;
                case 0:
                    currentLevelId = LEVEL_THREE;
                    break;
            }
            switchAdapter(currentLevelId);
            AppHelperKt.getMySharedPreferencesEditor(requireContext()).putInt(FirstSetup.PREFERENCES_LEVEL_ID, currentLevelId).apply();
            Log.i("myAppLog", "current levelId is: " + currentLevelId);
        });
    }

    /**
     * The "no items" text appears only when the level has reached its last page and its list is
     * still empty. Before the first response isLastPage is false, so the text stays hidden while
     * loading. A first page is requested only when the list is empty and not already loading, so
     * returning to a loaded level makes no request.
     */
    private void switchAdapter(int newLevelId) {
        Adapter_Category selectedAdapter = adapters[newLevelId - 1];
        if (!isLastPage[newLevelId - 1] || (selectedAdapter.getCategories() != null && !selectedAdapter.getCategories().isEmpty())) {
            tV_noItem.setVisibility(View.GONE);
        } else {
            tV_noItem.setVisibility(View.VISIBLE);
        }
        rV_categories.setAdapter(selectedAdapter);
        if (!isLoading[newLevelId - 1] && (selectedAdapter.getCategories() == null || selectedAdapter.getCategories().isEmpty()))
            loadPage(FirstSetup.user.getLoginToken(), newLevelId);
    }

    /**
     * Requests currentPage for the level without advancing it, so a retry asks for the same page
     * again. At most one RetrySnackBar is kept: any previous one is dismissed and replaced by one
     * bound to this token and level, which is shown only on failure.
     */
    public void loadPage(String token, int levelId) {
        isLoading[levelId - 1] = true;
        ApiInterface apiInterface = ApiClient.getClient(requireContext()).create(ApiInterface.class);
        Call<Paginate<Category>> categoriesForSpecialLevelId = apiInterface.getCategoriesForSpecialLevelId(token,
                levelId, currentPage[levelId - 1]);
        if (retrySnackBar != null) {
            retrySnackBar.dismiss();
        }
        loadingDialog.show();
        retrySnackBar = new RetrySnackBar(snackBarRoot, () -> loadPage(token, levelId));
        categoriesForSpecialLevelId.enqueue(new Callback<Paginate<Category>>() {
            @Override
            public void onResponse(Call<Paginate<Category>> call, Response<Paginate<Category>> response) {
                loadingDialog.dismiss();
                if (response.isSuccessful()) {
                    Log.i("myAppLog", "success to get categories (level " + levelId + ") (page " + currentPage[levelId - 1] + ")");
                    isLoading[levelId - 1] = false;
                    // The page total comes from getLast_page, while isLastPage is taken from the
                    // body as well and is not derived from comparing the two numbers.
                    TOTAL_PAGES[levelId - 1] = response.body().getLast_page();
                    isLastPage[levelId - 1] = response.body().isLastPage();
                    // Results go to the adapter of the level that made the request, the level
                    // captured in levelId, not necessarily the one shown now.
                    adapters[levelId - 1].add(response.body().getData());
                    // The loading footer stays while more pages remain and is hidden once the last
                    // page arrives.
                    if (isLastPage[levelId - 1]) {
                        adapters[levelId - 1].hideLoadingFooter();
                    } else {
                        adapters[levelId - 1].showLoadingFooter();
                    }
                    if (adapters[levelId - 1].getCategories() != null && !adapters[levelId - 1].getCategories().isEmpty()) {
                        tV_noItem.setVisibility(View.GONE);
                    } else {
                        tV_noItem.setVisibility(View.VISIBLE);
                    }
                } else {
                    isLoading[levelId - 1] = false;
                    // A 403 reply only clears the loading flag: the footer is left as it is and no
                    // retry bar appears.
                    if (response.code() != 403) {
                        Log.i("myAppLog", "failed to get categories (level "
                                + levelId + ") (page " + currentPage[levelId - 1] + ") (onResponse): " + response.message());
                        adapters[levelId - 1].hideLoadingFooter();
                        retrySnackBar.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Paginate<Category>> call, Throwable t) {
                // On a network failure the level stops loading, its footer is hidden and the retry
                // bar offers the same page again.
                Log.i("myAppLog", "failed to get categories (level " + levelId + ") (page " + currentPage[levelId - 1] + ") (onFailure): " + t.toString());
                loadingDialog.dismiss();
                isLoading[levelId - 1] = false;
                adapters[levelId - 1].hideLoadingFooter();
                retrySnackBar.show();
            }
        });
    }

    /**
     * Fetches slider items once per request. Failures are only logged, so the slider keeps
     * whatever visibility the layout gives it.
     */
    public void getMainSlider() {
        ApiInterface service = ApiClient.getClient(requireContext()).create(ApiInterface.class);
        service.getHomeSliderImages(FirstSetup.user.getLoginToken()).enqueue(new Callback<List<Slider>>() {
            @Override
            public void onResponse(Call<List<Slider>> call, Response<List<Slider>> response) {
                if (response.isSuccessful()) {
                    Log.i("myAppLog", "successfully get MainSlider");
                    sliders = response.body();
                    // The data is kept even if the fragment was detached, so the next view
                    // creation can show it; setUpSlider runs only while the fragment is attached.
                    if (isAdded()) setUpSlider(sliders);
                } else {
                    Log.i("myAppLog", "failed to get MainSlider (onResponse): " + response.message());
                }
            }

            @Override
            public void onFailure(Call<List<Slider>> call, Throwable t) {
                Log.i("myAppLog", "failed to get MainSlider (onFailure): " + t.toString());
            }
        });
    }

    /**
     * A null list hides the slider. Each item becomes a TextSliderView with its title as
     * description and bundle extra, its image URL, and R.drawable.logo passed to empty(). With
     * fewer than two items auto cycling stops. Otherwise pages change every 7000 ms with an
     * accordion transform.
     */
    private void setUpSlider(List<Slider> sliders) {
        if (sliders == null) {
            sliderLayout.setVisibility(View.GONE);
            return;
        }
        sliderLayout.setVisibility(View.VISIBLE);
        for (Slider newSlider : sliders) {
            TextSliderView textSliderView = new TextSliderView(getActivity());
            textSliderView
                    .description(newSlider.getTitle())
                    .image(newSlider.getImageUrl())
                    .empty(R.drawable.logo).setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("extra", newSlider.getTitle());
            sliderLayout.addSlider(textSliderView);
        }
        if (sliders.size() < 2) sliderLayout.stopAutoCycle();
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        sliderLayout.setDuration(7000);
        sliderLayout.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only logs the position of the newly selected page.
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Slider clicks are registered with this fragment but do nothing.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
    }
}
