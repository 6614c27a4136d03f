/*
 * Walks the purchase path against the ShopServer from AppHost. That path runs from the amount
 * dialog on the product page and the cart, through the order form with its date and map place, to
 * cash or cheque payment. Tests usually seed basket lines straight into the local store with
 * putInCart, log in through the login screen, and move from screen to screen. They then check the
 * local cart store, the texts on screen and the last order the server stored. The static helpers
 * take the host and server as arguments instead of using this class's fields. The instance helpers
 * drive the cheque rows of the payment screen, which must be laid out before they are read, hence
 * the host.step calls around them.
 */
package com.melretor.app.clickapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import ir.huri.jcal.JalaliCalendar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Apis;
import shopserver.ShopServer;

import java.io.ByteArrayInputStream;
import java.util.GregorianCalendar;

/** Add to cart, cart, order, map location and payment, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {

    /**
     * Every test goes through this rule to start, wait for, step and recreate activities, and to
     * reach the application object.
     */
    @Rule
    public final AppHost host = new AppHost();
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // No user is stored here, so launching opens the login screen, as logIn expects.
        server = host.freshStart();
        // Both permissions are granted through the application shadow before any screen opens.
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // The device has a gallery to pick photos from.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.android.gallery3d";
        gallery.activityInfo.name = "com.android.gallery3d.Pick";
        shadowOf(host.app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
    }

    /** The product page of a product, opened once the server's product has come. */
    static Activity_Product openProduct(AppHost host, String id) {
        // Started straight from an intent with the product id; the name turning non-empty shows
        // the server's product has arrived.
        Activity_Product page = (Activity_Product) host.start(new Intent(host.app(), Activity_Product.class)
                .putExtra(Activity_Product.EXTRA_PRODUCT_ID, id));
        TextView name = page.findViewById(R.id.tV_productName);
        assertTrue(host.until(() -> name.length() > 0, 10000));
        return page;
    }

    /** The dialog fragment shown under this tag, once its view is there. */
    static View dialogView(FragmentActivity activity, AppHost host, String tag) {
        assertTrue(host.until(() -> {
            // Both the fragment and its view must exist; the fragment can be found before its view
            // is created.
            DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return d != null && d.getView() != null;
        }, 5000));
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** The positive button of the dialog on top, pressed. */
    static void ok(AppHost host) {
        // Waits for an alert dialog that is actually showing, since the latest one may be an
        // earlier, closed dialog.
        assertTrue(host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's result reach the screen before the caller goes on.
        host.step();
    }

    /** A line of a basket, as an earlier add to cart leaves it: the server's product, packs and units. */
    static void putInCart(ShopServer server, int basketId, String id, int packs, int units) {
        FirstSetup.basketDAO.finaAll(RuntimeEnvironment.getApplication()); // the default basket, as the product list stores it
        // The product is parsed from the server's JSON with Gson, so the cart line holds the
        // server's price as it is at this moment.
        Product product = new Gson().fromJson(Apis.productJson(server.data(), Apis.storedProduct(server.data(), id)), Product.class);
        Cart cart = new Cart().setProduct(product).setPackNumber(packs).setUnitNumber(units);
        cart.setBasketId(basketId);
        // Writes the line straight to the local store; screens opened afterwards read it from
        // there.
        FirstSetup.cartDAO.update(cart);
    }

    /** Logged in through the login screen (which keeps the user's details), on Home. */
    static Activity_Home logIn(AppHost host, String username) {
        // The password is the username followed by "-1234".
        host.launch();
        Activity_Login login = host.waitFor(Activity_Login.class, 5000);
        ((EditText) login.findViewById(R.id.user_edt)).setText(username);
        ((EditText) login.findViewById(R.id.pass_edt)).setText(username + "-1234");
        // The inner layout is what the login screen's tap is taken from.
        login.findViewById(R.id.loginInnerLayout).performClick();
        return host.waitFor(Activity_Home.class, 10000);
    }

    /** Home's search icon, then a search for this phrase, once the first row is there. */
    static Activity_Search search(AppHost host, Activity_Home home, String phrase) {
        home.findViewById(R.id.search_header_title).performClick();
        Activity_Search search = host.waitFor(Activity_Search.class, 5000);
        ((EditText) search.findViewById(R.id.searchTextView)).setText(phrase);
        search.findViewById(R.id.btn_search).performClick();
        RecyclerView found = search.findViewById(R.id.rV_products);
        // A bound first row means at least one result has been shown.
        assertTrue(host.until(() -> row(found, 0) != null, 10000));
        return search;
    }

    /** Home's cart button, then the cart, once its products have been refreshed from the server. */
    private Activity_Cart openCart() {
        return openCart(logIn(host, "ali"));
    }

    private Activity_Cart openCart(Activity_Home home) {
        // The cart button in Home's header.
        home.findViewById(R.id.cart_header_title).performClick();
        Activity_Cart cart = host.waitFor(Activity_Cart.class, 5000);
        View register = cart.findViewById(R.id.tV_registerOrder_holder);
        // Up to 10 s for the cart's products to be refreshed from the server.
        assertTrue(host.until(() -> register.getVisibility() == View.VISIBLE, 10000));
        return cart;
    }

    static View row(RecyclerView list, int position) {
        // Null for any position not laid out, so callers wait or step first.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * The delivery date picked today, and a place tapped on the map and saved; returns the place.
     * With the server given, the map is drawn first, and its tiles are checked to come from there.
     */
    static GeoPoint pickDateAndPlace(AppHost host, Activity_Order order, ShopServer drawnFrom) {
        // The date dialog opens on today; ok accepts it unchanged.
        order.findViewById(R.id.tV_deliverDate).performClick();
        ok(host);

        // Location permissions are granted just before the picker, so it does not stop at a
        // prompt.
        shadowOf(host.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        order.findViewById(R.id.tV_location).performClick();
        LocationPickerActivity picker = host.waitFor(LocationPickerActivity.class, 5000);
        MapView map = picker.findViewById(R.id.map);
        // Not asserted: after 3 s the test goes on even if the map has no size yet.
        host.until(() -> map.getWidth() > 0, 3000);
        if (drawnFrom != null) {
            // The map opens at zoom 20, beyond the tile source's 19, and stays blank until the
            // user zooms out once; then it is drawn with the tile host's tiles.
            picker.findViewById(R.id.zoomOutIV).performClick();
            assertTrue(host.until(() -> map.getZoomLevelDouble() == 19, 3000));
            // Drawing into an offscreen bitmap makes the map ask for its tiles.
            map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));
            // A zoom-19 tile fetched with status 200 shows the map is drawn from tiles the server
            // supplies.
            assertTrue(host.until(() -> drawnFrom.logLines().stream().anyMatch(l -> l.matches("GET tile\\.openstreetmap\\.org/19/\\d+/\\d+\\.png -> 200")), 10000));
        }
        // A point a third of the way in on both axes; its GeoPoint is read before the tap, so the
        // returned place is where the tap lands.
        float x = map.getWidth() / 3f, y = map.getHeight() / 3f;
        GeoPoint tapped = (GeoPoint) map.getProjection().fromPixels((int) x, (int) y);
        // Down then up at the same spot 50 ms apart, which the map takes as a single tap.
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(host.until(() -> picker.getSelectedLocation() != null, 3000));
        picker.findViewById(R.id.saveLocationButton).performClick();
        // Saving returns to the same order screen with the location text filled in.
        assertTrue(host.until(() -> host.current() == order && order.tV_location.getText().length() > 0, 5000));
        return tapped;
    }

    /** From the cart to the payment screen: register, then the order with today and a place on the map. */
    static Activity_Pay orderAndPay(AppHost host, Activity_Cart cart, GeoPoint[] place) {
        // place is an array so the tapped point can be handed back alongside the payment screen;
        // null as the server skips the map drawing.
        cart.findViewById(R.id.tV_registerOrder).performClick();
        Activity_Order order = host.waitFor(Activity_Order.class, 5000);
        place[0] = pickDateAndPlace(host, order, null);
        order.tV_confirmInformation.performClick();
        return host.waitFor(Activity_Pay.class, 5000);
    }

    @Test
    public void addToCartWithAnAmountThenToggleWithTheDialogSwitchedOff() {
        Activity_Home home = logIn(host, "ali");
        // The product page opened with the user logged in.
        Activity_Product page = openProduct(host, "101");
        TextView add = page.findViewById(R.id.addToCartTV);
        add.performClick();
        // Turned while the dialog is open: the rebuilt page shows it again, for the same product.
        page = (Activity_Product) host.recreate();
        add = page.findViewById(R.id.addToCartTV);
        TextView name = page.findViewById(R.id.tV_productName); // loaded again under its loading dialog first
        assertTrue(host.until(() -> name.length() > 0, 10000));
        // The dialog's tag ends in the product id, so finding it confirms it is for the same
        // product.
        View dialog = dialogView(page, host, "add_to_cart_product_choose_amount_101");
        ((EditText) dialog.findViewById(R.id.packET)).setText("2");
        ((EditText) dialog.findViewById(R.id.singleET)).setText("3");
        dialog.findViewById(R.id.addToCartButton).performClick();
        // Lets the add run before the toast is read.
        host.step();
        assertEquals(page.getString(R.string.added_to_your_cart), ShadowToast.getTextOfLatestToast());
        Cart cart = FirstSetup.cartDAO.findCartInBasket("101", 1);
        assertEquals(2, cart.getPackNumber());
        assertEquals(3, cart.getUnitNumber());
        assertEquals("2 cartons of 6 and 3 units", 15, cart.getProductTotalNumber());
        // After an add, the same button offers to remove.
        assertEquals(page.getString(R.string.remove_from_cart), add.getText().toString());

        // Settings, from Home's drawer: the amount dialog switched off.
        page.findViewById(R.id.iV_back).performClick();
        assertTrue(host.until(() -> host.current() == home, 3000));
        ((NavigationView) home.findViewById(R.id.nV)).getMenu().performIdentifierAction(R.id.nav_setting, 0);
        Activity_Setting settings = host.waitFor(Activity_Setting.class, 5000);
        // Turns off the amount dialog, so later adds take one tap.
        settings.findViewById(R.id.s_instantAmountSelection).performClick();

        Activity_Product other = openProduct(host, "102");
        TextView add2 = other.findViewById(R.id.addToCartTV);
        // No dialog now: one tap adds the product, and the next tap removes it.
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
        // Product 101: one pack and two units; product 102: five units and no pack.
        putInCart(server, 1, "101", 1, 2);
        putInCart(server, 1, "102", 0, 5);
        // The price of 101 goes up on the server after it was put in the cart.
        Apis.storedProduct(server.data(), "101").addProperty("price", 40000);
        Activity_Cart cart = openCart();
        TextView total = cart.findViewById(R.id.tV_factorPrice);
        // 101 counts as 8 units (one pack of 6 plus 2) at the new 40000, plus 5 × 35000: 495,000.
        // The cart uses the server's current price, not the stored one.
        assertTrue(total.getText().toString().startsWith(FirstSetup.splitDigits(8 * 40000 + 5 * 35000L)));

        RecyclerView list = cart.findViewById(R.id.cart_recycler);
        ((EditText) row(list, 0).findViewById(R.id.eT_unit)).setText("4");
        // The typed unit count is saved to the store as it is typed.
        assertEquals(4, FirstSetup.cartDAO.findCartInBasket("101", 1).getUnitNumber());
        // 1 pack + 4 units = 10 units: 400,000 + 175,000 = 575,000.
        assertTrue(total.getText().toString().startsWith(FirstSetup.splitDigits(10 * 40000 + 5 * 35000L)));
        row(list, 1).findViewById(R.id.deleteIV).performClick();
        // Deleting asks for confirmation; ok gives it.
        ok(host);
        assertNull(FirstSetup.cartDAO.findCartInBasket("102", 1));
        // Only 101 is left: 10 × 40000.
        assertTrue(total.getText().toString().startsWith(FirstSetup.splitDigits(10 * 40000L)));

        // A line with no amount is refused.
        host.step();
        ((EditText) row(list, 0).findViewById(R.id.eT_unit)).setText("");
        ((EditText) row(list, 0).findViewById(R.id.eT_pack)).setText("");
        // The toast names the line with no amount; the order screen must not open.
        cart.findViewById(R.id.tV_registerOrder).performClick();
        assertEquals(cart.getString(R.string.product_count_cannot_be_empty) + " (" + cart.getString(R.string.item) + " 1)",
                ShadowToast.getTextOfLatestToast());
        host.step();
        // Still on the cart after the refusal.
        assertTrue(host.current() == cart);

        ((EditText) row(list, 0).findViewById(R.id.eT_pack)).setText("1");
        // One pack is enough for the line to be accepted.
        cart.findViewById(R.id.tV_registerOrder).performClick();
        assertNotNull(host.waitFor(Activity_Order.class, 5000));
    }

    @Test
    public void orderTakesAddressPhonePostalCodeDateAndPlaceFromTheMap() {
        putInCart(server, 1, "101", 1, 0);
        // Opens the order form once the cart has refreshed.
        openCart().findViewById(R.id.tV_registerOrder).performClick();
        Activity_Order order = host.waitFor(Activity_Order.class, 5000);
        // Address, phone and postal code come prefilled for the logged-in user; the phone is then
        // changed.
        assertEquals("تهران، خیابان آزادی، پلاک ۱۰", ((EditText) order.findViewById(R.id.eT_address)).getText().toString());
        assertEquals("09120000001", ((EditText) order.findViewById(R.id.eT_tell)).getText().toString());
        assertEquals("1234567890", ((EditText) order.findViewById(R.id.eT_postalCode)).getText().toString());
        ((EditText) order.findViewById(R.id.eT_tell)).setText("09121234567");

        // With the server given, the map tiles are checked too.
        GeoPoint place = pickDateAndPlace(host, order, server);
        // The chosen date with a 00:00 time.
        assertEquals(today() + " - 00:00", ((TextView) order.findViewById(R.id.tV_deliverDate)).getText().toString());
        assertEquals("( " + place.getLatitude() + " , " + place.getLongitude() + " )", order.tV_location.getText().toString());

        order.tV_confirmInformation.performClick();
        Activity_Pay pay = host.waitFor(Activity_Pay.class, 5000);
        // The edited phone and the tapped coordinates go to the payment screen as intent extras.
        Bundle extras = pay.getIntent().getExtras();
        assertEquals("09121234567", extras.getString(Activity_Pay.EXTRA_INPUT_PHONE_NUMBER));
        // Delta 0: the coordinates must be passed on exactly.
        assertEquals(place.getLatitude(), extras.getDouble(Activity_Pay.EXTRA_INPUT_LOCATION_LAT), 0);
        assertEquals(place.getLongitude(), extras.getDouble(Activity_Pay.EXTRA_INPUT_LOCATION_LONG), 0);
    }

    @Test
    public void payCashSendsTheOrderEmptiesTheBasketAndGoesBackHome() {
        putInCart(server, 1, "101", 1, 2);
        putInCart(server, 1, "102", 0, 5);
        GeoPoint[] place = new GeoPoint[1];
        // The order screen's place comes back through place[0].
        Activity_Pay pay = orderAndPay(host, openCart(), place);

        // Price, tax and toll are each per unit: 8 of 101 (31000, 9, 3) and 5 of 102 (35000, 0, 0).
        assertEquals(FirstSetup.splitDigits(8 * 31000 + 5 * 35000L), ((TextView) pay.findViewById(R.id.tV_totalPrice)).getText().toString());
        // Tax 9 a unit, only on 101's 8 units: 72. Toll is 3 a unit on those units: 24.
        assertEquals(FirstSetup.splitDigits(8 * 9L), ((TextView) pay.findViewById(R.id.tV_tax)).getText().toString());
        assertEquals(FirstSetup.splitDigits(8 * 3L), ((TextView) pay.findViewById(R.id.tV_toll)).getText().toString());
        // 8 × 31012 + 175,000 = 423,096.
        long payable = 8 * (31000 + 9 + 3) + 5 * 35000L;
        assertEquals(FirstSetup.splitDigits(payable), ((TextView) pay.findViewById(R.id.tV_amountPayable)).getText().toString());
        assertEquals("online payment is off in this build", View.GONE, pay.findViewById(R.id.segmented_button_pay_online).getVisibility());

        // Counted before, so the new order can be told apart.
        int ordersBefore = server.data().list("orders").size();
        // Sends the order and returns to Home.
        pay.findViewById(R.id.tV_finalRegister).performClick();
        Activity_Home home = host.waitFor(Activity_Home.class, 10000);
        assertNotNull(home);
        assertTrue(host.until(() -> home.getString(R.string.you_order_successfully_sent).equals(ShadowToast.getTextOfLatestToast()), 3000));
        // The basket the cart used is emptied after sending.
        assertEquals(0, FirstSetup.basketDAO.getBasketCarts(1).size());

        JsonArray orders = server.data().list("orders");
        assertEquals(ordersBefore + 1, orders.size());
        JsonObject stored = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("ali", stored.get("username").getAsString());
        // quantity is the total unit count, 8 for 101 (one pack of 6 plus 2), and price is the
        // unit price without tax or toll.
        assertEquals("[{\"product_id\":\"101\",\"quantity\":8,\"price\":31000},{\"product_id\":\"102\",\"quantity\":5,\"price\":35000}]",
                stored.get("items").toString());
        // The stored amount includes tax and toll.
        assertEquals(payable, stored.get("amount").getAsLong());
        assertEquals(Activity_Pay.PAY_CASH, stored.get("payment_method").getAsInt());
        // A tiny tolerance for the coordinates' trip through JSON.
        assertEquals(place[0].getLatitude(), stored.get("lat").getAsDouble(), 1e-9);
        assertEquals(place[0].getLongitude(), stored.get("long").getAsDouble(), 1e-9);
        assertEquals(today() + " - 00:00", stored.get("delivery_time").getAsString());
        assertEquals("تهران، خیابان آزادی، پلاک ۱۰", stored.get("address").getAsString());
        assertEquals("09120000001", stored.get("tell").getAsString());
        assertEquals("1234567890", stored.get("postal_code").getAsString());
        // Cash orders carry an empty cheque list.
        assertEquals("[]", stored.get("checks").toString());
        assertTrue(stored.getAsJsonObject("status").get("pending").isJsonNull());
    }

    @Test
    public void aProductFoundBySearchIsOrderedRightAfterAFreshLogin() {
        Activity_Home home = logIn(host, "ali");
        // Searching the product code finds the one product.
        Activity_Search search = search(host, home, "P-104");
        row(search.findViewById(R.id.rV_products), 0).performClick();
        Activity_Product page = host.waitFor(Activity_Product.class, 5000);
        TextView name = page.findViewById(R.id.tV_productName);
        assertTrue(host.until(() -> name.length() > 0, 10000));
        // Add to cart opens the amount dialog for 104.
        page.findViewById(R.id.addToCartTV).performClick();
        View dialog = dialogView(page, host, "add_to_cart_product_choose_amount_104");
        ((EditText) dialog.findViewById(R.id.packET)).setText("1");
        // One pack of 104.
        dialog.findViewById(R.id.addToCartButton).performClick();
        // Back to search, then back again to Home.
        page.findViewById(R.id.iV_back).performClick();
        assertTrue(host.until(() -> host.current() == search, 3000));
        search.onBackPressed();
        assertTrue(host.until(() -> host.current() == home, 3000));

        // The place is not needed here, so a fresh array is passed.
        orderAndPay(host, openCart(home), new GeoPoint[1]).findViewById(R.id.tV_finalRegister).performClick();
        assertTrue(host.until(() -> host.current() == home, 10000));
        assertTrue(host.until(() -> home.getString(R.string.you_order_successfully_sent).equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals(0, FirstSetup.basketDAO.getBasketCarts(1).size());
        // One pack of 104 is stored as 6 units at its unit price.
        assertEquals("[{\"product_id\":\"104\",\"quantity\":6,\"price\":43000}]", lastOrder().get("items").toString());
    }

    /** Cheque i of the payment screen filled in: a bank from the bank dialog, serial, today, amount. */
    private void fillCheque(Activity_Pay pay, int i, int bank, String serial, String amount) {
        RecyclerView cheques = pay.findViewById(R.id.rV_bankCheck);
        // Lays out the cheque rows before one is read.
        host.step();
        // The bank name opens a dialog listing the banks.
        row(cheques, i).findViewById(R.id.tV_bankName).performClick();
        RecyclerView banks = ShadowDialog.getLatestDialog().findViewById(R.id.rV);
        assertTrue(host.until(() -> row(banks, bank) != null, 3000));
        row(banks, bank).findViewById(R.id.tV_bankName).performClick();
        // Rebinds the row so the chosen bank shows before the fields are filled.
        host.step();
        View row = row(cheques, i);
        ((EditText) row.findViewById(R.id.eT_serialNumber)).setText(serial);
        ((EditText) row.findViewById(R.id.eT_amount)).setText(amount);
        row.findViewById(R.id.tV_date).performClick();
        // The date dialog opens on today; ok accepts it.
        ok(host);
    }

    /** Another cheque, from the add button under the cheques. */
    private void addCheque(Activity_Pay pay, int count) {
        ((ViewGroup) row(pay.findViewById(R.id.rV_bankCheck), count)).getChildAt(0).performClick();
        // Lets the new row be laid out.
        host.step();
    }

    /** A photo for cheque i, picked from the device's gallery through the sheet. */
    private void chequePhoto(Activity_Pay pay, int i) throws Exception {
        row(pay.findViewById(R.id.rV_bankCheck), i).findViewById(R.id.tV_addImage).performClick();
        pay.findViewById(R.id.btn_chooseFromGallery).performClick();
        // The gallery pick is caught as a started activity, not run.
        ShadowActivity.IntentForResult pick = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A distinct content URI per cheque, so each row gets its own photo.
        Uri photo = Uri.parse("content://media/external/images/media/" + (70 + i));
        shadowOf(host.app().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(Apis.png(0x8899aa, 40, 20).body));
        // Delivered as if the gallery had returned the picked photo.
        shadowOf(pay).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        host.step();
    }

    private JsonObject lastOrder() {
        JsonArray orders = server.data().list("orders");
        // The most recently stored order.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    private static String today() {
        // Today's Jalali date, zero-padded as year/month/day, matching the app's date text.
        JalaliCalendar today = new JalaliCalendar(new GregorianCalendar());
        return String.format("%04d/%02d/%02d", today.getYear(), today.getMonth(), today.getDay());
    }

    @Test
    public void payByChequesSendsThemWithTheOrder() {
        // Two packs of 101.
        putInCart(server, 1, "101", 2, 0);
        Activity_Pay pay = orderAndPay(host, openCart(), new GeoPoint[1]);
        // Cheque payment shows the cheque list.
        pay.findViewById(R.id.segmented_button_pay_check).performClick();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rV_bankCheck).getVisibility());
        // Cheque 0 with the first bank in the dialog.
        fillCheque(pay, 0, 0, "111222", "200000");
        addCheque(pay, 1);
        // A second tap on a deleted cheque, before the list is laid out again, deletes no other.
        addCheque(pay, 2);
        // The third row, the cheque just added, is deleted.
        View delete = row(pay.findViewById(R.id.rV_bankCheck), 2).findViewById(R.id.tV_delete);
        delete.performClick();
        // The second tap lands on the same, already deleted row.
        delete.performClick();
        host.step();
        // Two cheques remain, plus the add row.
        assertEquals("two cheques and the add row", 3, ((RecyclerView) pay.findViewById(R.id.rV_bankCheck)).getAdapter().getItemCount());
        // The second cheque, with the third bank.
        fillCheque(pay, 1, 2, "333444", "172288");
        pay.findViewById(R.id.tV_finalRegister).performClick();
        assertNotNull(host.waitFor(Activity_Home.class, 10000));

        JsonObject stored = lastOrder();
        assertEquals(Activity_Pay.PAY_CHECk, stored.get("payment_method").getAsInt());
        // Bank index 0 is stored as 1 and index 2 as 3, so each stored bank is its dialog position
        // plus one.
        assertEquals("[{\"bank\":1,\"serial\":\"111222\",\"date\":\"" + today() + "\",\"amount\":200000},"
                + "{\"bank\":3,\"serial\":\"333444\",\"date\":\"" + today() + "\",\"amount\":172288}]", stored.get("checks").toString());
    }

    @Test
    public void chequesMustBeCompleteAndAllOrNoneWithAPhoto() throws Exception {
        // One pack of 101.
        putInCart(server, 1, "101", 1, 0);
        Activity_Pay pay = orderAndPay(host, openCart(), new GeoPoint[1]);
        pay.findViewById(R.id.segmented_button_pay_check).performClick();
        // Cheque 0 is complete.
        fillCheque(pay, 0, 1, "555", "100000");
        addCheque(pay, 1);
        ((EditText) row(pay.findViewById(R.id.rV_bankCheck), 1).findViewById(R.id.eT_serialNumber)).setText("556");
        int ordersBefore = server.data().list("orders").size();
        View register = pay.findViewById(R.id.tV_finalRegister);
        // Cheque 2 has only a serial, so the order is refused and the toast names it.
        register.performClick();
        assertEquals(pay.getString(R.string.please_complete_cheque_info) + " (" + pay.getString(R.string.item) + " 2)",
                ShadowToast.getTextOfLatestToast());

        // Cheque 2 is completed.
        fillCheque(pay, 1, 1, "556", "86072");
        chequePhoto(pay, 0);
        // Still clickable after the refused attempt.
        assertTrue(register.isClickable());
        register.performClick();
        // Only one of the two cheques has a photo, so the order is refused.
        assertEquals(pay.getString(R.string.either_all_checks_have_photos_or_none), ShadowToast.getTextOfLatestToast());
        host.step();
        // Nothing was stored by the refused attempts.
        assertEquals(ordersBefore, server.data().list("orders").size());

        // Now both cheques have photos, so the order is accepted.
        chequePhoto(pay, 1);
        register.performClick();
        assertNotNull(host.waitFor(Activity_Home.class, 10000));
        JsonArray checks = lastOrder().getAsJsonArray("checks");
        assertEquals(2, checks.size());
        for (int i = 0; i < 2; i++) {
            String image = checks.get(i).getAsJsonObject().get("image").getAsString();
            // Each photo is stored under the order's id with a one-based cheque number.
            assertEquals("/images/cheque/" + lastOrder().get("id").getAsInt() + "-" + (i + 1) + ".png", image);
        }
    }
}
