/*
 * Drives the browsing screens under Robolectric against the ShopServer that AppHost starts fresh
 * for each test. Assertions cover adapter contents, view state and the server's request log. Each
 * test opens Home, or a screen reached from it, and waits with host.until for the asynchronous
 * loads. It then compares what the adapters hold with the server's data and counts the requests of
 * one kind logged since setUp. Helpers read category and product lists straight from the app's
 * adapters, so they fail with a ClassCastException if a RecyclerView holds another adapter type.
 */
package com.melretor.app.clickapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.leinardi.android.speeddial.SpeedDialView;
import com.melretor.app.clickapps.adapter.Adapter_Category;
import com.melretor.app.clickapps.adapter.Adapter_Product_View;
import com.melretor.app.clickapps.api_model.Category;
import com.melretor.app.clickapps.api_model.Product;
import com.melretor.app.clickapps.realm_model.Favorite;
import com.melretor.app.clickapps.utils.FirstSetup;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import shopserver.ShopServer;

/** Categories and slides on Home, product list, product page, favourites, search, catalog. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Every test goes through this rule to launch, wait for, step and recreate activities, and to
     * reach the application object.
     */
    @Rule
    public final AppHost host = new AppHost();
    private ShopServer server;
    /**
     * Size of the server log at the end of setUp; count only looks at lines after this index, so
     * each test counts just its own requests.
     */
    private int logStart;

    @Before
    public void setUp() throws Exception {
        // A new server and a cleared app per test; the server's data is what the expected names
        // and counts are read from.
        server = host.freshStart();
        // Taken after freshStart, so anything logged while starting is left out of every count in
        // the test.
        logStart = server.logLines().size();
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Stores a signed-in user up front, so host.launch lands on Home, as openHome expects,
        // instead of the login screen.
        SignInTest.storeLoggedInUser("ali", "ali-1234");
    }

    @Test
    public void homeShowsTheCategoriesOfEachLevelAndTheSlides() {
        Activity_Home home = openHome();
        RecyclerView grid = home.findViewById(R.id.rV_categories);
        // The level-1 categories, in the order the server returns them.
        assertTrue(host.until(() -> categoryNames(grid).equals(List.of("نوشیدنی", "لبنیات", "خوراکی")), 10000));
        SliderLayout slider = home.findViewById(R.id.slider);
        // The pager indicator gets one child per slide, so three children means all three slides
        // have been added.
        assertTrue(host.until(() -> slider.getPagerIndicator().getChildCount() == 3, 10000));
        List<String> slides = slides(slider, 3).stream().map(v -> v.getDescription() + " " + v.getUrl()).collect(Collectors.toList());
        assertEquals(List.of("جشنواره نوشیدنی http://login-host.example/images/slider/1.png",
                "تخفیف لبنیات http://login-host.example/images/slider/2.png", "محصولات جدید http://login-host.example/images/slider/3.png"), slides);
        // Pictures load asynchronously; a BitmapDrawable in the first cell shows a decoded picture
        // has arrived rather than a placeholder.
        assertTrue(host.until(() -> grid.findViewHolderForAdapterPosition(0) != null
                && ((ImageView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iV)).getDrawable() instanceof BitmapDrawable, 10000));
        // served searches the whole log, not just from logStart, since a picture cached earlier in
        // the JVM is not fetched again.
        assertTrue("pictures come from the server", served("/images/slider/1.png") && served("/images/category/1.png"));

        // Level 3 holds 12 categories: the second page loads as the grid reaches its end.
        home.findViewById(R.id.segmented_button_level3).performClick();
        // The first page brings ten, so this waits for that page before scrolling.
        assertTrue(host.until(() -> categoryNames(grid).size() >= 10, 10000));
        // Reaching the last item is what makes the grid ask for the next page.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        List<String> level3 = new ArrayList<>();
        // The expected level-3 names come from the server's own category list, in its order, so
        // the assertion holds however many there are.
        for (JsonElement c : server.data().list("categories")) {
            if (c.getAsJsonObject().get("level").getAsInt() == 3) level3.add(c.getAsJsonObject().get("name").getAsString());
        }
        assertTrue(host.until(() -> categoryNames(grid).equals(level3), 10000));
        // One GET per page: a third would mean a page was requested twice, one would mean the
        // second page never loaded.
        assertEquals(2, count("GET", "/api/shop/category/3/lvl"));

        grid.scrollToPosition(0);
        assertTrue(host.until(() -> grid.findViewHolderForAdapterPosition(0) != null, 5000));
        // The first level-3 category opens its product list; the three names are that category's
        // products.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView products = host.waitFor(Activity_ProductList.class, 5000).findViewById(R.id.rV_products);
        assertTrue(host.until(() -> productNames(products).equals(List.of("آبمیوه انار", "آبمیوه پرتقال", "آبمیوه سیب")), 10000));
    }

    @Test
    public void productListPagesSwitchesLayoutAndFilters() {
        // Marks this product as a favourite in the local store before the list opens; the
        // favourites filter at the end of the test relies on it.
        FirstSetup.favoriteDAO.update(new Favorite("113"));
        Activity_ProductList list = openProductList(0);
        RecyclerView rv = list.findViewById(R.id.rV_products);
        // "نوشیدنی" has 10 products, on two pages; the footer goes after the last.
        assertTrue(host.until(() -> rv.getAdapter().getItemCount() == 10 && productNames(rv).size() == 10, 10000));
        // Ten products on two pages take two POSTs.
        assertEquals(2, count("POST", "/api/v2/category/product"));

        // Each click moves the layout on: first a grid of two, then a grid of three, then a plain
        // list again.
        View layout = list.findViewById(R.id.iV_recyclerView_layoutManagerType);
        layout.performClick();
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        layout.performClick();
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // Changing the layout keeps the products already loaded; nothing is fetched again.
        assertEquals(10, productNames(rv).size());
        layout.performClick();
        assertFalse(rv.getLayoutManager() instanceof GridLayoutManager);

        // The filter lists the server's categories, the opened one ticked; "لبنیات" is added.
        speedDial(list, R.id.fab_filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        RecyclerView categories = filter.findViewById(R.id.rV);
        // Waits until the filter dialog has the server's categories before picking one.
        assertTrue(host.until(() -> categories.getAdapter().getItemCount() >= 10, 10000));
        categories.scrollToPosition(0);
        // Position 0 is the opened category, already ticked; position 1 is read only after it is
        // bound.
        assertTrue(host.until(() -> categories.findViewHolderForAdapterPosition(1) != null, 5000));
        View dairy = categories.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("لبنیات", ((TextView) dairy.findViewById(R.id.tV)).getText().toString());
        dairy.findViewById(R.id.cB).performClick();
        filter.findViewById(R.id.tV_ok).performClick();
        // 19 products: the opened category's 10 plus the 9 of the one just ticked.
        assertTrue(host.until(() -> productNames(rv).size() == 19, 10000));

        speedDial(list, R.id.fab_serach);
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.eT_searchPhrase)).setText("شیر");
        search.findViewById(R.id.tV_ok).performClick();
        // The search works within the categories already filtered: only these four from both
        // categories match the phrase.
        assertTrue(host.until(() -> productNames(rv).equals(List.of("شیر پرچرب یک لیتری", "شیر کاکائو", "شیر کم چرب نیم لیتری", "شیر کم چرب یک لیتری")), 10000));

        speedDial(list, R.id.fab_like);
        // Confirming the favourites filter narrows the searched products to the one marked
        // favourite in the first step.
        ShadowDialog.getLatestDialog().findViewById(R.id.tV_yes).performClick();
        assertTrue(host.until(() -> productNames(rv).equals(List.of("شیر پرچرب یک لیتری")), 10000));
    }

    @Test
    public void productListSortsAcrossPagesByNameAndByPrice() {
        // The third level-1 category on Home.
        Activity_ProductList list = openProductList(2);
        RecyclerView rv = list.findViewById(R.id.rV_products);
        // Both pages together, ordered by name: the names come from the two pages merged, not page
        // by page.
        assertTrue(host.until(() -> productNames(rv).equals(List.of("پفک پنیری", "پفک موتوری", "تن ماهی", "چیپس پیاز و جعفری",
                "چیپس سرکه", "چیپس نمکی", "خوراک لوبیا", "ساردین", "لوبیا چیتی", "نخود فرنگی")), 10000));

        speedDial(list, R.id.fab_sort);
        // Sorting by price reorders all ten loaded products ascending, not only the visible page.
        ShadowDialog.getLatestDialog().findViewById(R.id.tV_price).performClick();
        assertTrue(host.until(() -> products(rv).stream().map(Product::getPrice).collect(Collectors.toList())
                .equals(List.of(16000L, 20000L, 23000L, 27000L, 31000L, 35000L, 38000L, 42000L, 46000L, 102000L)), 10000));
    }

    @Test
    public void productPageShowsTheProductAndItsFavouriteIsListedUntilDropped() {
        Activity_ProductList list = openProductList(0);
        RecyclerView rv = list.findViewById(R.id.rV_products);
        assertTrue(host.until(() -> productNames(rv).size() == 10, 10000));
        rv.scrollToPosition(0);
        assertTrue(host.until(() -> rv.findViewHolderForAdapterPosition(0) != null, 5000));
        // Opens the first product of the list on its own page.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity_Product page = host.waitFor(Activity_Product.class, 5000);
        assertTrue(host.until(() -> "آب آلبالو شیشه ای".equals(text(page, R.id.tV_productName)), 10000));
        assertEquals("P-105", text(page, R.id.tV_product_code));
        assertEquals("46,000 تومان", text(page, R.id.tV_price));
        assertEquals("50,600 تومان", text(page, R.id.tV_masrafiPrice));
        assertEquals("توضیحات آب آلبالو شیشه ای", text(page, R.id.tV_productDescription));
        RecyclerView tags = page.findViewById(R.id.rV_tags);
        // Waiting for position 2 makes sure all three tag rows are bound, since the loop below
        // reads every holder without a null check.
        assertTrue(host.until(() -> tags.findViewHolderForAdapterPosition(2) != null, 5000));
        List<String> tagTexts = new ArrayList<>();
        for (int i = 0; i < tags.getAdapter().getItemCount(); i++) {
            tagTexts.add(((TextView) tags.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tV_tag)).getText().toString());
        }
        assertEquals(List.of("نوشیدنی", "آبمیوه", "آبمیوه شیشه ای"), tagTexts);
        // The product's two pictures, in the slider's order.
        assertEquals(List.of("https://login-host.example/images/product/105-1.png", "https://login-host.example/images/product/105-2.png"),
                slides(page.findViewById(R.id.slider), 2).stream().map(BaseSliderView::getUrl).collect(Collectors.toList()));
        assertTrue(host.until(() -> served("/images/product/105-1.png"), 10000));
        // The units, as the amount dialog names them: single units, and packs of 12.
        page.findViewById(R.id.addToCartTV).performClick();
        // Lets the fragment transaction run before the dialog is looked up by tag.
        host.step();
        DialogFragment amount = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("add_to_cart_product_choose_amount_105");
        assertEquals("عدد", ((TextInputLayout) amount.getDialog().findViewById(R.id.singleTIL)).getHint().toString());
        assertEquals("کارتن", ((TextInputLayout) amount.getDialog().findViewById(R.id.packTIL)).getHint().toString());
        // Closed without adding, so the taps that follow reach the page and the cart stays empty.
        amount.dismiss();

        // Marks the product a favourite; going back twice then returns to Home.
        page.findViewById(R.id.iV_favorite).performClick();
        page.findViewById(R.id.iV_back).performClick();
        host.waitFor(Activity_ProductList.class, 5000).findViewById(R.id.iV_back).performClick();
        Activity_Home home = host.waitFor(Activity_Home.class, 5000);
        ((NavigationView) home.findViewById(R.id.nV)).getMenu().performIdentifierAction(R.id.nav_fave, 0);
        // The favourites screen reached from Home's drawer.
        Activity_FavoriteProduct favourites = host.waitFor(Activity_FavoriteProduct.class, 5000);
        RecyclerView fv = favourites.findViewById(R.id.rV_favoriteProducts);
        assertTrue(host.until(() -> productNames(fv).equals(List.of("آب آلبالو شیشه ای")) && fv.findViewHolderForAdapterPosition(0) != null, 10000));

        // No longer a favourite: back on the list, it is gone.
        fv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The product page opened from the favourites list.
        Activity_Product again = host.waitFor(Activity_Product.class, 5000);
        // A second tap takes the favourite away again.
        again.findViewById(R.id.iV_favorite).performClick();
        again.findViewById(R.id.iV_back).performClick();
        // Back returns to the same favourites instance, which must refresh its list when shown
        // again.
        assertTrue(host.until(() -> host.current() == favourites, 5000));
        assertTrue(productNames(fv).isEmpty());
        // With no favourites left, the empty-state text is shown.
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.tV_noItem).getVisibility());
    }

    @Test
    public void searchNeedsThreeLettersAndPagesToTheLastPage() {
        openHome().findViewById(R.id.search_header_title).performClick();
        Activity_Search search = host.waitFor(Activity_Search.class, 5000);
        EditText field = search.findViewById(R.id.searchTextView);
        // Four characters with its spaces but only two letters; the refusal shows the spaces do
        // not count toward the minimum of three.
        field.setText(" پن ");
        search.findViewById(R.id.btn_search).performClick();
        assertEquals(search.getString(R.string.search_phrase_must_have_3_letter_at_least), ShadowToast.getTextOfLatestToast());
        // Gives any request time to start, so a zero count below means none was sent.
        host.step();
        assertEquals(0, count("POST", "/api/shop/searchy/all"));

        // Every product's code holds "P-1": 29 matches, ten a page.
        field.setText("P-1");
        search.findViewById(R.id.btn_search).performClick();
        RecyclerView rv = search.findViewById(R.id.rV_products);
        // Each scroll to the end asks for one more page: 10, then 20, then the last 9, making 29.
        for (int shown : new int[]{10, 20, 29}) {
            assertTrue(host.until(() -> productNames(rv).size() == shown, 10000));
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        }
        // Never true, so it just lets 1.5 s pass, time for any wrongly requested fourth page to
        // show in the log.
        host.until(() -> false, 1500);
        assertEquals("no page after the last", 3, count("POST", "/api/shop/searchy/all"));
        // 29 rows means the footer was removed after the last page.
        assertEquals("no loading footer", 29, rv.getAdapter().getItemCount());
        assertEquals("آبمیوه پرتقال", productNames(rv).get(0));
    }

    @Test
    public void catalogRequestsAllProducts() {
        OrderFollowupTest.openFromDrawer(host, openHome(), R.id.nav_catalog, Activity_Catalog.class);
        // Exactly one POST for the whole catalog.
        assertTrue(host.until(() -> count("POST", "/api/v2/product/get") == 1, 10000));
        // Each product prints as "Product@…" in the logged body; splitting 29 of them gives 30
        // parts, so this checks that all 29 products arrived.
        assertTrue(host.until(() -> ShadowLog.getLogsForTag("Activity_Catalog").stream()
                .anyMatch(l -> l.msg.startsWith("onResponse: response.body = ") && l.msg.split("Product@").length == 30), 5000));
        // The loading dialog is shut once the response has been handled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void categoryLevelsLoadAgainAfterAFailureAndPageTheLevelThatWasScrolled() {
        Activity_Home home = openHome();
        RecyclerView grid = home.findViewById(R.id.rV_categories);
        // Level 1 has three categories.
        assertTrue(host.until(() -> categoryNames(grid).size() == 3, 10000));
        // Level 2 fails to load while the server does not take the login; chosen again later, it loads.
        java.util.Map<String, String> tokens = new java.util.HashMap<>(server.data().tokens);
        // With no tokens the server refuses the app's requests, so the next level load fails.
        server.data().tokens.clear();
        home.findViewById(R.id.segmented_button_level2).performClick();
        View root = home.getWindow().getDecorView();
        // The failure is reported in a snackbar on the window's root.
        assertTrue(host.until(() -> root.findViewById(com.google.android.material.R.id.snackbar_text) != null, 10000));
        server.data().tokens.putAll(tokens);
        // Level 1 first, so level 2 is chosen afresh rather than tapped while already selected.
        home.findViewById(R.id.segmented_button_level1).performClick();
        home.findViewById(R.id.segmented_button_level2).performClick();
        // Level 2 now loads its six.
        assertTrue(host.until(() -> categoryNames(grid).size() == 6, 10000));

        // Level 3 scrolled to its end, then level 2 chosen within the second before the next page
        // loads: that page goes to level 3, and level 2 keeps its six.
        home.findViewById(R.id.segmented_button_level3).performClick();
        assertTrue(host.until(() -> categoryNames(grid).size() == 10, 10000));
        // Reaching the end starts the wait for level 3's second page.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        host.step();
        // Level 2 is chosen before that page arrives.
        home.findViewById(R.id.segmented_button_level2).performClick();
        // Lets 1.5 s pass, longer than the second before the page loads.
        host.until(() -> false, 1500);
        // The late page did not land in level 2's list.
        assertEquals(6, categoryNames(grid).size());
        home.findViewById(R.id.segmented_button_level3).performClick();
        // It went to level 3, which now has all twelve.
        assertTrue(host.until(() -> categoryNames(grid).size() == 12, 5000));

        // Turned within the second after such a scroll: the screen turned away loads nothing more.
        RecyclerView turned = host.recreate().findViewById(R.id.rV_categories);
        // The recreated screen comes back on level 3 and loads its first ten.
        assertTrue(host.until(() -> categoryNames(turned).size() == 10, 10000));
        turned.scrollToPosition(turned.getAdapter().getItemCount() - 1);
        host.step();
        // Recreated again before the delayed page would load.
        RecyclerView again = host.recreate().findViewById(R.id.rV_categories);
        host.until(() -> false, 1500);
        // The newest screen still reaches all twelve of level 3.
        assertTrue(host.until(() -> categoryNames(again).size() == 12, 5000));
    }

    private Activity_Home openHome() {
        host.launch();
        // Up to 10 s, since Home may wait for its first loads.
        Activity_Home home = host.waitFor(Activity_Home.class, 10000);
        assertNotNull(home);
        return home;
    }

    /** Opens the product list of the level-1 category at this position on Home. */
    private Activity_ProductList openProductList(int position) {
        // Home first, then the level-1 category at this position once its cell is bound.
        RecyclerView grid = openHome().findViewById(R.id.rV_categories);
        assertTrue(host.until(() -> grid.findViewHolderForAdapterPosition(position) != null, 10000));
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return host.waitFor(Activity_ProductList.class, 5000);
    }

    /** Taps the speed dial, then one of its actions. */
    private static void speedDial(Activity_ProductList list, int actionId) {
        SpeedDialView dial = list.findViewById(R.id.sDV_fab);
        // The main button opens the menu; the action buttons are FabWithLabelView children of the
        // dial, matched by their action item's id.
        dial.getMainFab().performClick();
        for (int i = 0; i < dial.getChildCount(); i++) {
            if (dial.getChildAt(i) instanceof FabWithLabelView
                    && ((FabWithLabelView) dial.getChildAt(i)).getSpeedDialActionItem().getId() == actionId) {
                ((FabWithLabelView) dial.getChildAt(i)).getFab().performClick();
                return;
            }
        }
        // No child had this id, so the test fails here rather than silently skipping the step.
        throw new AssertionError("no speed dial action " + actionId);
    }

    /** The first slides of a slider, each brought to the front as a swipe would. */
    private static List<BaseSliderView> slides(SliderLayout slider, int count) {
        List<BaseSliderView> slides = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Without animation, so getCurrentSlider returns this slide at once.
            slider.setCurrentPosition(i, false);
            slides.add(slider.getCurrentSlider());
        }
        return slides;
    }

    private static List<String> categoryNames(RecyclerView rv) {
        return ((Adapter_Category) rv.getAdapter()).getCategories().stream().map(Category::getName).collect(Collectors.toList());
    }

    private static List<Product> products(RecyclerView rv) {
        return ((Adapter_Product_View) rv.getAdapter()).getProducts();
    }

    private static List<String> productNames(RecyclerView rv) {
        return products(rv).stream().map(Product::getName).collect(Collectors.toList());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private long count(String method, String path) {
        List<String> lines = server.logLines();
        // Matches exact lines of the form method, the fixed host with the path, then "-> 200", so
        // failed responses and paths with a query string are not counted.
        return lines.subList(logStart, lines.size()).stream().filter(l -> l.equals(method + " login-host.example" + path + " -> 200")).count();
    }

    /** Whether the server has sent this picture (in this JVM: the image loaders cache it from then on). */
    private boolean served(String picture) {
        // Looks at the whole log, not only from logStart.
        return server.logLines().contains("GET login-host.example" + picture + " -> 200");
    }
}
