/*
 * Drives the basket screens end to end under Robolectric through AppHost and the BuyTest helpers.
 * Each test starts from freshly read server data and an emptied store, then logs in as reza. It
 * acts on views by id and waits with host.until while the main looper delivers results and starts
 * activities. Each outcome is checked on screen (rows, toasts, switches) and in stored state,
 * through FirstSetup's DAOs and the server's order list.
 */
package com.melretor.app.clickapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melretor.app.clickapps.realm_model.Basket;
import com.melretor.app.clickapps.utils.FirstSetup;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Several baskets, for a user whose config allows them (reza), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BasketTest {

    /**
     * As a rule, the host's after() stops the slider timers of every activity it started, so a
     * finished test posts nothing into the next one's looper.
     */
    @Rule
    public final AppHost host = new AppHost();
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Server data is read again and the Realm is deleted here, so baskets and carts made by
        // one test never carry into another.
        server = host.freshStart();
        // Granted before any activity starts, so the app's permission checks pass on the first
        // screen.
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** Home's cart button: the basket list. */
    private Activity_BasketList openBaskets(Activity_Home home) {
        home.findViewById(R.id.cart_header_title).performClick();
        Activity_BasketList baskets = host.waitFor(Activity_BasketList.class, 5000);
        View list = baskets.findViewById(R.id.recyclerView);
        // Rows appear only after the looper has run the load, so the list is awaited until it is
        // visible with at least one row.
        assertTrue(host.until(() -> list.getVisibility() == View.VISIBLE && ((RecyclerView) list).getChildCount() > 0, 10000));
        return baskets;
    }

    /** The name typed into the new-basket dialog, then Save. */
    private void nameBasket(String name) {
        // The dialog opens only once the looper has handled the click, so it is awaited before its
        // text field is filled.
        assertTrue(host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 3000));
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(name);
        BuyTest.ok(host);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void basketsAreListedAddedFilledMadePermanentAndDeleted() {
        Activity_BasketList baskets = openBaskets(BuyTest.logIn(host, "reza"));
        RecyclerView list = baskets.findViewById(R.id.recyclerView);
        assertEquals("سبد خرید اصلی", text(BuyTest.row(list, 0), R.id.nameTV));

        baskets.findViewById(R.id.add_basket_fab).performClick();
        // An empty name only brings a toast; no basket is added, which the later wait for exactly
        // two rows relies on.
        nameBasket("");
        assertEquals("نام سبد نمیتواند خالی باید", ShadowToast.getTextOfLatestToast());
        baskets.findViewById(R.id.add_basket_fab).performClick();
        nameBasket("سبد ماهانه فروشگاه مرکزی"); // 24 letters: the name keeps 20
        assertTrue(host.until(() -> list.getChildCount() == 2, 3000));
        assertEquals("سبد ماهانه فروشگاه م", text(BuyTest.row(list, 1), R.id.nameTV));
        // The basket's stored id is taken from the list's second entry, matching row 1, and is
        // used for every store check below.
        int id = FirstSetup.baskets.get(1).getId();

        // The product page's add-to-basket dialog puts the product into the new basket.
        Activity_Product page = BuyTest.openProduct(host, "105");
        page.findViewById(R.id.addToCartTV).performClick();
        View dialog = BuyTest.dialogView(page, host, "add_to_cart_product_105");
        RecyclerView choices = dialog.findViewById(R.id.recyclerView);
        assertTrue(host.until(() -> choices.getChildCount() == 2, 3000));
        BuyTest.row(choices, 1).findViewById(R.id.background).performClick();
        assertEquals("به سبد ماهانه فروشگاه م اضافه شد", ShadowToast.getTextOfLatestToast());
        assertNotNull(FirstSetup.cartDAO.findCartInBasket("105", id));
        // Basket id 1 is the main basket, so the product went only into the chosen basket.
        assertNull(FirstSetup.cartDAO.findCartInBasket("105", 1));
        page.findViewById(R.id.iV_back).performClick();
        assertTrue(host.until(() -> host.current() == baskets, 3000));
        // One more step lets the resumed list redraw its rows, so the count text reflects the line
        // just added.
        host.step();
        assertEquals("تعداد کل: 0 (1 کالا)", text(BuyTest.row(list, 1), R.id.countTV));

        BuyTest.row(list, 1).findViewById(R.id.permanentLayout).performClick();
        // The store changes right at the click, while the switch shows it only after the next step
        // redraws the row.
        assertTrue(FirstSetup.basketDAO.getBasketById(id).isPermanent());
        host.step();
        assertTrue(((SwitchCompat) BuyTest.row(list, 1).findViewById(R.id.permanentSC)).isChecked());

        BuyTest.row(list, 1).findViewById(R.id.deleteIV).performClick();
        BuyTest.ok(host);
        assertTrue(host.until(() -> list.getChildCount() == 1, 3000));
        assertNull(FirstSetup.basketDAO.getBasketById(id));
        assertEquals(0, FirstSetup.basketDAO.getBasketCarts(id).size());
        // With one basket left, that row's delete icon is hidden.
        assertEquals(View.GONE, BuyTest.row(list, 0).findViewById(R.id.deleteIV).getVisibility());
    }

    @Test
    public void aSearchRowsBasketDialogListsTheBasketRightAfterLogin() {
        Activity_Search search = BuyTest.search(host, BuyTest.logIn(host, "reza"), "P-105");
        BuyTest.row(search.findViewById(R.id.rV_products), 0).findViewById(R.id.iV_addToCart).performClick();
        RecyclerView choices = BuyTest.dialogView(search, host, "add_to_cart_product_105").findViewById(R.id.recyclerView);
        assertTrue(host.until(() -> choices.getChildCount() == 1, 3000));
        assertEquals("سبد خرید اصلی", text(BuyTest.row(choices, 0), R.id.nameTV));

        // Turned while the dialog is open: the rebuilt screen shows it again, with the basket.
        Activity_Search turned = (Activity_Search) host.recreate();
        RecyclerView again = BuyTest.dialogView(turned, host, "add_to_cart_product_105").findViewById(R.id.recyclerView);
        assertTrue(host.until(() -> again.getChildCount() == 1, 3000));
        assertEquals("سبد خرید اصلی", text(BuyTest.row(again, 0), R.id.nameTV));
    }

    @Test
    public void aPermanentBasketIsKeptAfterOrdering() {
        Activity_Home home = BuyTest.logIn(host, "reza");
        // Product 104 goes into basket 1, the main basket, so the later order shows which basket
        // was ordered.
        BuyTest.putInCart(server, 1, "104", 0, 2);
        Basket monthly = new Basket("ماهانه");
        monthly.setPermanent(true);
        FirstSetup.basketDAO.update(monthly);
        BuyTest.putInCart(server, monthly.getId(), "103", 1, 0);

        Activity_BasketList baskets = openBaskets(home);
        BuyTest.row(baskets.findViewById(R.id.recyclerView), 1).findViewById(R.id.contentLayout).performClick();
        Activity_Cart cart = host.waitFor(Activity_Cart.class, 5000);
        View register = cart.findViewById(R.id.tV_registerOrder_holder);
        assertTrue(host.until(() -> register.getVisibility() == View.VISIBLE, 10000));
        Activity_Pay pay = BuyTest.orderAndPay(host, cart, new GeoPoint[1]);
        // Counted just before the final tap, so a growth of exactly one proves that a single order
        // was stored.
        int before = server.data().list("orders").size();
        pay.findViewById(R.id.tV_finalRegister).performClick();
        assertTrue(host.until(() -> host.current() == baskets, 10000));

        assertEquals(before + 1, server.data().list("orders").size());
        JsonObject stored = server.data().list("orders").get(before).getAsJsonObject();
        assertEquals("reza", stored.get("username").getAsString());
        // Only product 103 from the opened permanent basket is ordered; product 104 in basket 1 is
        // left out.
        assertEquals("[{\"product_id\":\"103\",\"quantity\":6,\"price\":39000}]", stored.get("items").toString());
        // Ordering keeps the permanent basket's line, and basket 1's line stays untouched as well.
        assertEquals("the permanent basket keeps its line", 1, FirstSetup.basketDAO.getBasketCarts(monthly.getId()).size());
        assertEquals(1, FirstSetup.basketDAO.getBasketCarts(1).size());
    }
}
