/*
 * Drives the order follow-up screens end to end under Robolectric, with an AppHost rule that
 * supplies a ShopServer whose stored data and request log the tests read and change. Before each
 * test, setUp grants phone-state and storage permissions and stores a logged-in user, so launching
 * goes to Home. The static helpers open a screen from Home's drawer, read a RecyclerView row by
 * scrolling to it and letting the host run a step, and read a TextView's text from a row. Tests
 * cover the order list and its paging, one order's timeline and lines, the invoice's download,
 * copy and browser paths, and the analysis charts built from orders whose dates a test rewrites
 * first.
 */
package com.melretor.app.clickapps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.custom_charts.BarChart;
import com.example.custom_charts.PieChart;
import com.example.custom_charts.adapter.Adapter_Legend;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melretor.app.clickapps.adapter.Adapter_FollowupOrderList;
import com.melretor.app.clickapps.utils.AppContainer;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.FirstSetup;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import shopserver.ShopServer;

/** Following orders, invoices and the sales analysis, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrderFollowupTest {

    /**
     * AppHost is a JUnit rule, so JUnit wraps each test in it and a new one serves each test.
     */
    @Rule
    public final AppHost host = new AppHost();
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server from freshStart; the tests below read its log and rewrite
        // its data.
        server = host.freshStart();
        // Permissions are granted before any screen launches, so any checks the app makes at
        // start-up find them already held.
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The user is stored before launch so the app opens on Home, which openFromDrawer expects.
        SignInTest.storeLoggedInUser("ali", "ali-1234");
    }

    /** From Home (ali logged in), the drawer's item; waits for its screen. */
    static <T extends Activity> T openFromDrawer(AppHost host, int item, Class<T> screen) {
        // assertNotNull below fails fast if Home did not appear within the ten seconds.
        host.launch();
        Activity_Home home = host.waitFor(Activity_Home.class, 10000);
        assertNotNull(home);
        return openFromDrawer(host, home, item, screen);
    }

    /**
     * performIdentifierAction runs the drawer item's handler as a tap would, without opening the
     * drawer. The flags argument is 0.
     */
    static <T extends Activity> T openFromDrawer(AppHost host, Activity_Home home, int item, Class<T> screen) {
        ((NavigationView) home.findViewById(R.id.nV)).getMenu().performIdentifierAction(item, 0);
        return host.waitFor(screen, 5000);
    }

    /**
     * RecyclerView binds only rows near its visible window, so the list scrolls first and
     * host.step lets layout run before the holder is looked up. The result is null when no holder
     * is bound at that position.
     */
    static View row(AppHost host, RecyclerView list, int position) {
        list.scrollToPosition(position);
        host.step();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * The id must name a TextView inside the row, or the cast fails.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Activity_FollowupOrderList orderList() {
        Activity_FollowupOrderList list = openFromDrawer(host, R.id.nav_peygiri, Activity_FollowupOrderList.class);
        RecyclerView rv = list.findViewById(R.id.rV_order);
        // Waiting for at least five items proves the first page arrived. getItemCount can include
        // the loading row, as the paging test shows.
        assertTrue(host.until(() -> rv.getAdapter().getItemCount() >= 5, 10000));
        return list;
    }

    /** The newest order (3: posted, not yet completed) from the list, and its timeline screen. */
    private Activity_FollowupOrder openNewestOrder() {
        // Row 0 holds the newest order.
        RecyclerView rv = orderList().findViewById(R.id.rV_order);
        row(host, rv, 0).performClick();
        return host.waitFor(Activity_FollowupOrder.class, 5000);
    }

    @Test
    public void followAnOrderThroughItsTimelineToItsLines() {
        Activity_FollowupOrderList list = orderList();
        View first = row(host, list.findViewById(R.id.rV_order), 0);
        assertEquals("3", text(first, R.id.order_id_txt));
        // startsWith leaves whatever follows the grouped amount unchecked.
        assertTrue(text(first, R.id.tV_orderPrice).startsWith("2,040,000"));
        assertEquals("پرداخت نقدی", text(first, R.id.tV_paymentMethod));
        // The status is compared with a string resource, so the check does not depend on the
        // language the resources resolve to.
        assertEquals(list.getString(R.string.order_posted), text(first, R.id.tV_orderStatus));

        first.performClick();
        Activity_FollowupOrder order = host.waitFor(Activity_FollowupOrder.class, 5000);
        RecyclerView timeline = order.findViewById(R.id.rV_timeline);
        // Timeline position 0 is a header carrying the raw total, with no grouping, and the
        // order's date. The steps begin at position 1.
        View header = row(host, timeline, 0);
        assertEquals("2040000", text(header, R.id.tV_totalPrice));
        assertEquals("2026-12-16 15:40:00", text(header, R.id.tV_date));
        // Rows: created, completed, pending, posted, each with its time from the server.
        int[] titles = {R.string.order_created, R.string.order_completed, R.string.order_pending, R.string.order_posted};
        // The completed step shows an empty time because this order is not yet completed.
        String[] times = {"2026-12-16 15:40:00", "", "2026-12-16 17:00:00", "2026-12-17 08:00:00"};
        for (int i = 0; i < 4; i++) {
            // i + 1 skips the header at position 0.
            View step = row(host, timeline, i + 1);
            assertEquals(order.getString(titles[i]), text(step, R.id.tV_title));
            assertEquals(times[i], text(step, R.id.tV_date));
        }

        // The header's detail link opens the order's lines.
        header.findViewById(R.id.tV_orderDetail).performClick();
        Activity_FollowupOrderDetail detail = host.waitFor(Activity_FollowupOrderDetail.class, 5000);
        RecyclerView lines = detail.findViewById(R.id.cart_recycler);
        // The detail list is expected to hold exactly the order's two lines.
        assertEquals(2, lines.getAdapter().getItemCount());
        View line = row(host, lines, 0);
        assertEquals("نوشابه کولا قوطی", text(line, R.id.tV_productName));
        assertEquals("24", text(line, R.id.quantity_txt));
        assertTrue(text(line, R.id.tV_sumPrice).startsWith("1,200,000"));
        assertTrue(((TextView) detail.findViewById(R.id.tV_totalPrice)).getText().toString().startsWith("2,040,000"));
    }

    @Test
    public void theOrderListPagesToTheLastPageAndStops() {
        // logStart marks where this test's requests begin, so only the order-list requests made
        // here are counted.
        int logStart = server.logLines().size();
        Activity_FollowupOrderList list = orderList();
        RecyclerView rv = list.findViewById(R.id.rV_order);
        Adapter_FollowupOrderList adapter = (Adapter_FollowupOrderList) rv.getAdapter();
        // Scrolling down to the loading row asks for page 2, the last of ali's 7 orders.
        assertTrue(host.until(() -> {
            // Each pass scrolls to the last item, which is the loading row while one is shown, and
            // that asks for the next page. The loop ends once all 7 orders are loaded.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return adapter.getOrders().size() == 7;
        }, 10000));
        // Position 6 is the seventh and last order.
        assertEquals("the oldest order last", "7", text(row(host, rv, 6), R.id.order_id_txt));
        // An item count equal to the order count means the loading row was removed after the last
        // page.
        assertEquals("the loading row is gone", 7, adapter.getItemCount());
        // Scrolling at the end again is a chance for a third page request; the idle wait below
        // gives any such request time to reach the server.
        rv.scrollToPosition(6);
        rv.scrollBy(0, 10);
        host.until(() -> false, 1500);
        // Exactly two order-list requests are expected, one for page 1 and one for page 2.
        assertEquals(2, server.logLines().subList(logStart, server.logLines().size()).stream().filter(l -> l.startsWith("GET login-host.example/api/shop/orderlist -> 200")).count());
    }

    @Test
    public void invoiceGoesToTheDownloadManagerIsCopiedOrOpensInTheBrowser() throws Exception {
        Activity_FollowupOrder order = openNewestOrder();
        View download = row(host, order.findViewById(R.id.rV_timeline), 0).findViewById(R.id.tV_orderDownload);
        download.performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) host.app().getSystemService(Activity.DOWNLOAD_SERVICE));
        assertTrue(host.until(() -> downloads.getRequestCount() == 1, 10000));
        // Robolectric's download shadow numbers requests with a static counter, read here by
        // reflection as the id of the request just queued.
        long last = ReflectionHelpers.getStaticField(ShadowDownloadManager.class, "queueCounter");
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(last));
        assertEquals("فاکتور سفارش 3", request.getTitle().toString());
        assertEquals("Shop_Factor_3.pdf", request.getDestination().getLastPathSegment());
        // The destination lies under the public Downloads directory.
        assertTrue(request.getDestination().getPath().contains(Environment.DIRECTORY_DOWNLOADS));
        assertEquals(order.getString(R.string.pdf_is_downloading), ShadowToast.getTextOfLatestToast());
        // The download manager's part: it fetches the link (without the app's login).
        String link = request.getUri().toString();
        String pdf;
        // ISO-8859-1 maps every byte to one char, so the PDF's bytes survive as text for the
        // startsWith and contains checks.
        try (InputStream in = new URL(link).openStream()) {
            pdf = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        assertTrue(pdf.startsWith("%PDF-1.4"));
        assertTrue(pdf.contains("(Invoice - order 3)") && pdf.contains("P-106") && pdf.contains("(Total: 2040000)"));

        // Resetting makes the wait below see only the toast from the long click.
        ShadowToast.reset();
        download.performLongClick();
        assertTrue(host.until(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        assertEquals(order.getString(R.string.factor_pdf_download_link_is_copied_to_clipboard), ShadowToast.getTextOfLatestToast());
        String copied = host.app().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.matches("http://login-host\\.example/factors/[0-9a-f]+\\.pdf"));

        // apply() updates the in-memory preferences at once, so the next click already reads the
        // browser setting.
        AppHelperKt.getMySharedPreferencesEditor(host.app()).putBoolean(AppContainer.SETTING_OPEN_DOWNLOAD_LINKS_IN_BROWSER, true).apply();
        download.performClick();
        // host.systemIntents is expected to collect the outgoing view intent that the click sends
        // instead of a download.
        assertTrue(host.until(() -> !host.systemIntents.isEmpty(), 10000));
        Intent browser = host.systemIntents.get(0);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().matches("http://login-host\\.example/factors/[0-9a-f]+\\.pdf"));
        // The count stays at 1: with the browser setting on, the click queues nothing more with
        // the download manager.
        assertEquals(1, downloads.getRequestCount());
    }

    /** Moves the date of one of the stored orders to a day counted back from today. */
    private void dateOrder(int id, int daysAgo) {
        // LocalDate prints as yyyy-MM-dd, and a fixed time is appended, so the stored text keeps
        // the date-and-time form the server's orders use.
        String date = LocalDate.now().minusDays(daysAgo) + " 10:00:00";
        for (JsonElement e : server.data().list("orders")) {
            JsonObject order = e.getAsJsonObject();
            // The server's JSON is changed in place, so later requests see the new date. Every
            // order with a matching id is updated.
            if (order.get("id").getAsInt() == id) order.addProperty("date", date);
        }
    }

    @Test
    public void analysisChartsShowTheServersFiguresOldestFirst() {
        // Today: orders 3 and 4, and 5 which was canceled; yesterday: order 1; the rest long ago.
        dateOrder(3, 0);
        dateOrder(4, 0);
        dateOrder(5, 0);
        dateOrder(1, 1);
        // Forty days back puts these orders outside the 30 days the bar charts cover.
        for (int id : new int[]{2, 6, 7}) dateOrder(id, 40);

        Activity_Analysis analysis = openFromDrawer(host, R.id.nav_analysis, Activity_Analysis.class);
        BarChart count = analysis.findViewById(R.id.barChart_orderCount);
        // values is a private field of the chart, read by reflection. It stays null until data
        // arrives, so non-null means the figures are in.
        assertTrue(host.until(() -> ReflectionHelpers.getField(count, "values") != null, 10000));
        // The server sends today first; each bar chart has today's bar last.
        Float[] counts = ReflectionHelpers.getField(count, "values");
        // Thirty bars, one per day, with today at index 29. Today counts 2, for orders 3 and 4,
        // because the canceled order 5 is left out. Yesterday, index 28, counts order 1. Index 27
        // has none.
        assertEquals(30, counts.length);
        assertEquals(2f, counts[29], 0);
        assertEquals(1f, counts[28], 0);
        assertEquals(0f, counts[27], 0);
        Float[] products = ReflectionHelpers.getField(analysis.findViewById(R.id.barChart_productCount), "values");
        // Products per day for the last three days, oldest first: 0 two days ago, 18 yesterday, 52
        // today.
        assertArrayEquals(new Float[]{0f, 18f, 52f}, java.util.Arrays.copyOfRange(products, 27, 30));
        Float[] amounts = ReflectionHelpers.getField(analysis.findViewById(R.id.barChart_amount), "values");
        // Amounts for yesterday and today, at indexes 28 and 29.
        assertArrayEquals(new Float[]{786000f, 2598000f}, java.util.Arrays.copyOfRange(amounts, 28, 30));

        // Day legend entries are checked in order, so their sequence matters as well as their
        // figures.
        assertLegends(analysis.findViewById(R.id.pieChart_day), "نوشابه کولا قوطی:24", "تن ماهی:12", "پنیر سفید ۴۰۰ گرمی:10", "آبمیوه پرتقال:6");
        // The month legend adds an item from yesterday's order to today's items, and each entry is
        // checked as title:value.
        assertLegends(analysis.findViewById(R.id.pieChart_month), "نوشابه کولا قوطی:24", "آبمیوه پرتقال:18", "تن ماهی:12",
                "پنیر سفید ۴۰۰ گرمی:10", "شیر کم چرب یک لیتری:6");
    }

    private static void assertLegends(PieChart pie, String... expected) {
        // The legend list is taken to be the pie view's second child. Its adapter supplies the
        // entries that are compared as title:value.
        Adapter_Legend legends = (Adapter_Legend) ((RecyclerView) pie.getChildAt(1)).getAdapter();
        assertEquals(expected.length, legends.getItemCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], legends.getItem(i).getTitle() + ":" + legends.getItem(i).getValue());
        }
    }
}
