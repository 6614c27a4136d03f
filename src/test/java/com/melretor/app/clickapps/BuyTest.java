package com.melretor.app.clickapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melretor.app.clickapps.activity.LocationPickerActivity;
import com.melretor.app.clickapps.api_model.Product;
import com.melretor.app.clickapps.realm_model.Cart;
import com.melretor.app.clickapps.utils.FirstSetup;

import io.realm.Realm;
import ir.huri.jcal.JalaliCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Apis;
import shopserver.ShopServer;

import java.util.GregorianCalendar;

/** Jobs 8 (add to cart), 10, 12 and 13: cart, order, map location and payment, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {

    private final AppHost host = new AppHost();
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        Realm.deleteRealm(Realm.getDefaultConfiguration());
        FirstSetup.userDAO.finaAll();
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** The product page of a product, opened once the server's product has come. */
    private Activity_Product openProduct(String id) {
        Activity_Product page = (Activity_Product) host.start(new Intent(host.app(), Activity_Product.class)
                .putExtra(Activity_Product.EXTRA_PRODUCT_ID, id));
        View add = page.findViewById(R.id.addToCartTV);
        assertTrue(host.until(() -> add.getVisibility() == View.VISIBLE, 10000));
        return page;
    }

    /** The dialog fragment shown under this tag, once its view is there. */
    static View dialogView(FragmentActivity activity, AppHost host, String tag) {
        assertTrue(host.until(() -> {
            DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return d != null && d.getView() != null;
        }, 5000));
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }


    /** The positive button of the dialog on top, pressed. */
    static void ok(AppHost host) {
        assertTrue(host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.step();
    }

    /** A line of a basket, as an earlier add to cart leaves it: the server's product, packs and units. */
    private void putInCart(int basketId, String id, int packs, int units) {
        FirstSetup.basketDAO.finaAll(host.app()); // the default basket, as the product list stores it
        Product product = new Gson().fromJson(Apis.productJson(server.data(), Apis.storedProduct(server.data(), id)), Product.class);
        Cart cart = new Cart().setProduct(product).setPackNumber(packs).setUnitNumber(units);
        cart.setBasketId(basketId);
        FirstSetup.cartDAO.update(cart);
    }

    /** Logged in through the login screen (which keeps the user's details), on Home. */
    static Activity_Home logIn(AppHost host, String username) {
        host.launch();
        Activity_Login login = host.waitFor(Activity_Login.class, 5000);
        ((EditText) login.findViewById(R.id.user_edt)).setText(username);
        ((EditText) login.findViewById(R.id.pass_edt)).setText(username + "-1234");
        login.findViewById(R.id.loginInnerLayout).performClick();
        return host.waitFor(Activity_Home.class, 10000);
    }

    /** Home's cart button, then the cart, once its products have been refreshed from the server. */
    private Activity_Cart openCart() {
        logIn(host, "ali").findViewById(R.id.cart_header_title).performClick();
        Activity_Cart cart = host.waitFor(Activity_Cart.class, 5000);
        View register = cart.findViewById(R.id.tV_registerOrder_holder);
        assertTrue(host.until(() -> register.getVisibility() == View.VISIBLE, 10000));
        return cart;
    }

    private static View row(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The delivery date picked today, and a place tapped on the map and saved; returns the place. */
    private GeoPoint pickDateAndPlace(Activity_Order order, boolean drawMap) {
        order.findViewById(R.id.tV_deliverDate).performClick();
        ok(host);

        shadowOf(host.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        order.findViewById(R.id.tV_location).performClick();
        LocationPickerActivity picker = host.waitFor(LocationPickerActivity.class, 5000);
        MapView map = picker.findViewById(R.id.map);
        host.until(() -> map.getWidth() > 0, 3000);
        if (drawMap) {
            // The map opens at zoom 20, beyond the tile source's 19, and stays blank until the
            // user zooms out once; then it is drawn with the tile host's tiles.
            picker.findViewById(R.id.zoomOutIV).performClick();
            assertTrue(host.until(() -> map.getZoomLevelDouble() == 19, 3000));
            map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));
            assertTrue(host.until(() -> server.logLines().stream().anyMatch(l -> l.matches("GET tile\\.openstreetmap\\.org/19/\\d+/\\d+\\.png -> 200")), 10000));
        }
        float x = map.getWidth() / 3f, y = map.getHeight() / 3f;
        GeoPoint tapped = (GeoPoint) map.getProjection().fromPixels((int) x, (int) y);
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(host.until(() -> picker.getSelectedLocation() != null, 3000));
        picker.findViewById(R.id.saveLocationButton).performClick();
        assertTrue(host.until(() -> host.current() == order && order.tV_location.getText().length() > 0, 5000));
        return tapped;
    }

    @Test
    public void addToCartWithAnAmountThenToggleWithTheDialogSwitchedOff() {
        Activity_Home home = logIn(host, "ali");
        Activity_Product page = openProduct("101");
        TextView add = page.findViewById(R.id.addToCartTV);
        add.performClick();
        View dialog = dialogView(page, host, "add_to_cart_product_choose_amount_101");
        ((EditText) dialog.findViewById(R.id.packET)).setText("2");
        ((EditText) dialog.findViewById(R.id.singleET)).setText("3");
        dialog.findViewById(R.id.addToCartButton).performClick();
        host.step();
        assertEquals(page.getString(R.string.added_to_your_cart), ShadowToast.getTextOfLatestToast());
        Cart cart = FirstSetup.cartDAO.findCartInBasket("101", 1);
        assertEquals(2, cart.getPackNumber());
        assertEquals(3, cart.getUnitNumber());
        assertEquals("2 cartons of 6 and 3 units", 15, cart.getProductTotalNumber());
        assertEquals(page.getString(R.string.remove_from_cart), add.getText().toString());

        // Settings, from Home's drawer: the amount dialog switched off.
        page.findViewById(R.id.iV_back).performClick();
        assertTrue(host.until(() -> host.current() == home, 3000));
        ((NavigationView) home.findViewById(R.id.nV)).getMenu().performIdentifierAction(R.id.nav_setting, 0);
        Activity_Setting settings = host.waitFor(Activity_Setting.class, 5000);
        settings.findViewById(R.id.s_instantAmountSelection).performClick();

        Activity_Product other = openProduct("102");
        TextView add2 = other.findViewById(R.id.addToCartTV);
        add2.performClick();
        assertEquals("به سبد خرید اضافه شد", ShadowToast.getTextOfLatestToast());
        assertNotNull(FirstSetup.cartDAO.findCartInBasket("102", 1));
        assertEquals(other.getString(R.string.remove_from_cart), add2.getText().toString());
        add2.performClick();
        assertEquals("از سبد خرید حذف شد", ShadowToast.getTextOfLatestToast());
        assertNull(FirstSetup.cartDAO.findCartInBasket("102", 1));
        assertEquals(other.getString(R.string.add_to_cart), add2.getText().toString());
    }

    @Test
    public void cartKeepsAmountsAndDeletesAndTotalsThenOpensTheOrder() {
        putInCart(1, "101", 1, 2);
        putInCart(1, "102", 0, 5);
        Activity_Cart cart = openCart();
        TextView total = cart.findViewById(R.id.tV_factorPrice);
        assertTrue(total.getText().toString().startsWith(FirstSetup.splitDigits(8 * 31000 + 5 * 35000L)));

        RecyclerView list = cart.findViewById(R.id.cart_recycler);
        ((EditText) row(list, 0).findViewById(R.id.eT_unit)).setText("4");
        assertEquals(4, FirstSetup.cartDAO.findCartInBasket("101", 1).getUnitNumber());
        assertTrue(total.getText().toString().startsWith(FirstSetup.splitDigits(10 * 31000 + 5 * 35000L)));
        row(list, 1).findViewById(R.id.deleteIV).performClick();
        ok(host);
        assertNull(FirstSetup.cartDAO.findCartInBasket("102", 1));
        assertTrue(total.getText().toString().startsWith(FirstSetup.splitDigits(10 * 31000L)));

        // A line with no amount is refused.
        host.step();
        ((EditText) row(list, 0).findViewById(R.id.eT_unit)).setText("");
        ((EditText) row(list, 0).findViewById(R.id.eT_pack)).setText("");
        cart.findViewById(R.id.tV_registerOrder).performClick();
        assertEquals(cart.getString(R.string.product_count_cannot_be_empty) + " (" + cart.getString(R.string.item) + " 1)",
                ShadowToast.getTextOfLatestToast());
        host.step();
        assertTrue(host.current() == cart);

        ((EditText) row(list, 0).findViewById(R.id.eT_pack)).setText("1");
        cart.findViewById(R.id.tV_registerOrder).performClick();
        assertNotNull(host.waitFor(Activity_Order.class, 5000));
    }

    @Test
    public void orderTakesAddressPhonePostalCodeDateAndPlaceFromTheMap() {
        putInCart(1, "101", 1, 0);
        openCart().findViewById(R.id.tV_registerOrder).performClick();
        Activity_Order order = host.waitFor(Activity_Order.class, 5000);
        assertEquals("تهران، خیابان آزادی، پلاک ۱۰", ((EditText) order.findViewById(R.id.eT_address)).getText().toString());
        assertEquals("09120000001", ((EditText) order.findViewById(R.id.eT_tell)).getText().toString());
        assertEquals("1234567890", ((EditText) order.findViewById(R.id.eT_postalCode)).getText().toString());
        ((EditText) order.findViewById(R.id.eT_tell)).setText("09121234567");

        GeoPoint place = pickDateAndPlace(order, true);
        JalaliCalendar today = new JalaliCalendar(new GregorianCalendar());
        String date = String.format("%04d/%02d/%02d - 00:00", today.getYear(), today.getMonth(), today.getDay());
        assertEquals(date, ((TextView) order.findViewById(R.id.tV_deliverDate)).getText().toString());
        assertEquals("( " + place.getLatitude() + " , " + place.getLongitude() + " )", order.tV_location.getText().toString());

        order.tV_confirmInformation.performClick();
        Activity_Pay pay = host.waitFor(Activity_Pay.class, 5000);
        Bundle extras = pay.getIntent().getExtras();
        assertEquals("09121234567", extras.getString(Activity_Pay.EXTRA_INPUT_PHONE_NUMBER));
        assertEquals(place.getLatitude(), extras.getDouble(Activity_Pay.EXTRA_INPUT_LOCATION_LAT), 0);
        assertEquals(place.getLongitude(), extras.getDouble(Activity_Pay.EXTRA_INPUT_LOCATION_LONG), 0);
    }

    @Test
    public void payCashSendsTheOrderEmptiesTheBasketAndGoesBackHome() {
        putInCart(1, "101", 1, 2);
        putInCart(1, "102", 0, 5);
        openCart().findViewById(R.id.tV_registerOrder).performClick();
        Activity_Order order = host.waitFor(Activity_Order.class, 5000);
        GeoPoint place = pickDateAndPlace(order, false);
        order.tV_confirmInformation.performClick();
        Activity_Pay pay = host.waitFor(Activity_Pay.class, 5000);

        // Price, tax and toll are each per unit: 8 of 101 (31000, 9, 3) and 5 of 102 (35000, 0, 0).
        assertEquals(FirstSetup.splitDigits(8 * 31000 + 5 * 35000L), ((TextView) pay.findViewById(R.id.tV_totalPrice)).getText().toString());
        assertEquals(FirstSetup.splitDigits(8 * 9L), ((TextView) pay.findViewById(R.id.tV_tax)).getText().toString());
        assertEquals(FirstSetup.splitDigits(8 * 3L), ((TextView) pay.findViewById(R.id.tV_toll)).getText().toString());
        long payable = 8 * (31000 + 9 + 3) + 5 * 35000L;
        assertEquals(FirstSetup.splitDigits(payable), ((TextView) pay.findViewById(R.id.tV_amountPayable)).getText().toString());
        assertEquals("online payment is off in this build", View.GONE, pay.findViewById(R.id.segmented_button_pay_online).getVisibility());

        int ordersBefore = server.data().list("orders").size();
        pay.findViewById(R.id.tV_finalRegister).performClick();
        Activity_Home home = host.waitFor(Activity_Home.class, 10000);
        assertNotNull(home);
        assertTrue(host.until(() -> home.getString(R.string.you_order_successfully_sent).equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals(0, FirstSetup.basketDAO.getBasketCarts(1).size());

        JsonArray orders = server.data().list("orders");
        assertEquals(ordersBefore + 1, orders.size());
        JsonObject stored = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("ali", stored.get("username").getAsString());
        assertEquals("[{\"product_id\":\"101\",\"quantity\":8,\"price\":31000},{\"product_id\":\"102\",\"quantity\":5,\"price\":35000}]",
                stored.get("items").toString());
        assertEquals(payable, stored.get("amount").getAsLong());
        assertEquals(Activity_Pay.PAY_CASH, stored.get("payment_method").getAsInt());
        assertEquals(place.getLatitude(), stored.get("lat").getAsDouble(), 1e-9);
        assertEquals(place.getLongitude(), stored.get("long").getAsDouble(), 1e-9);
        assertEquals("09120000001", stored.get("tell").getAsString());
        assertEquals("1234567890", stored.get("postal_code").getAsString());
        assertEquals("[]", stored.get("checks").toString());
        assertTrue(stored.getAsJsonObject("status").get("pending").isJsonNull());
    }
}
