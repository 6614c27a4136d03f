/*
 * Robolectric tests that drive the app against a local ShopServer stub: the news feed and company
 * news tabs, push messages handled by Firebase_Service, settings pages shown in a WebView, contact
 * intents and the currency market. Before each test, setUp gets a fresh server from the AppHost
 * rule, grants permissions and stores a logged-in user. Tests then edit the server's data before
 * opening a screen, so the screen's request sees the change, and check the server's request log to
 * prove which URLs were fetched. Push tests share state through FirstSetup's static notification
 * list and DAO, and through the notification manager's shadow.
 */
package com.melretor.app.clickapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.melretor.app.clickapps.adapter.Adapter_Currency;
import com.melretor.app.clickapps.service.Firebase_Service;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.ogaclejapan.smarttablayout.SmartTabLayout;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import shopserver.ShopServer;

/** News, push messages, information pages, contact, currency market. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /**
     * The rule supplies app(), launch(), waitFor(), until() and current(), which every test and
     * helper here relies on for starting, waiting and checking the foreground activity.
     */
    @Rule
    public final AppHost host = new AppHost();
    /**
     * Replaced in setUp for each test; tests change its data before a screen loads and read its
     * logLines afterwards.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // freshStart runs first because it provides the server that the next steps and every test
        // use.
        server = host.freshStart();
        // Granted before any activity is launched, so screens that check these permissions find
        // them already held.
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // With a stored user, launch() is expected to reach Activity_Home, which fromDrawer and
        // several tests wait for.
        SignInTest.storeLoggedInUser("ali", "ali-1234");
    }

    /** Logs in from the start, then picks a drawer item of Home. */
    private <T extends Activity> T fromDrawer(int itemId, Class<T> screen) {
        // Home gets 10 seconds to appear and the chosen screen 5 more; waitFor's result is the
        // awaited activity itself, returned typed as T.
        host.launch();
        Activity_Home home = host.waitFor(Activity_Home.class, 10000);
        ((NavigationView) home.findViewById(R.id.nV)).getMenu().performIdentifierAction(itemId, 0);
        return host.waitFor(screen, 5000);
    }

    /**
     * Matches a whole log line such as "GET host/path -> 200", so a request that got another
     * status or went to another host does not count.
     */
    private boolean requested(String line) {
        return server.logLines().contains(line);
    }

    private static View tab(Activity_News news, Class<?> fragment) {
        // Takes the first fragment attached to the News screen that is an instance of the given
        // class; orElseThrow fails the test if none is attached.
        return news.getSupportFragmentManager().getFragments().stream().filter(fragment::isInstance).findFirst().orElseThrow().getView();
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // wait for the row before reading it.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A message as the push service hands it to the app's service. */
    private static void deliver(Bundle message) {
        // The service is created through Robolectric's lifecycle and onMessageReceived is called
        // directly, as the push library would call it.
        Firebase_Service service = Robolectric.buildService(Firebase_Service.class).create().get();
        service.onMessageReceived(new RemoteMessage(message));
        // Idling the main looper runs work the service posted to the main thread, so stored
        // messages and shown notifications exist before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The body is "متن " plus the title, so a title X is checked later as body "متن X". A null
     * mustShow leaves the key out entirely, which is a different case from "false".
     */
    private static Bundle data(String title, String mustShow) {
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("body", "متن " + title);
        b.putString("logoUrl", "");
        b.putString("link", "https://shop.example/offers");
        if (mustShow != null) b.putString("mustShowNotification", mustShow);
        b.putString("notificationSound", "true");
        return b;
    }

    /**
     * Reads what was posted through the app's NotificationManager, as recorded by its Robolectric
     * shadow.
     */
    private List<Notification> shownNotifications() {
        ShadowNotificationManager manager = shadowOf((NotificationManager) host.app().getSystemService(android.content.Context.NOTIFICATION_SERVICE));
        return manager.getAllNotifications();
    }

    /**
     * The feed then holds the added item as well, yet three rows are expected. The wait also
     * covers the first item's picture request.
     */
    @Test
    public void newsTabListsTheFeedWithItsPictures() {
        // A feed item without a guid (a news item without an id) is left out.
        server.data().list("news").add(com.google.gson.JsonParser.parseString(
                "{\"title\": \"بدون شناسه\", \"description\": \"خبر بی پیوند\", \"date\": \"2024-04-21 10:00:00\"}"));
        Activity_News news = fromDrawer(R.id.nav_news, Activity_News.class);
        ((SmartTabLayout) news.findViewById(R.id.sTL_tabs)).getTabAt(0).performClick();
        // The view is read after the tab click, so the fragment for tab 0 is attached when tab()
        // looks for it.
        RecyclerView list = tab(news, Fragment_New.class).findViewById(R.id.rV);
        assertTrue(host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3
                && requested("GET khabarfoori.com/files/news/1.jpg -> 200"), 10000));
        assertEquals("افزایش تولید لبنیات در فصل بهار", text(row(list, 0), R.id.tV_title));
        assertTrue(text(row(list, 1), R.id.tV_description).startsWith("نمایشگاه بین‌المللی"));
        // The drawable is set only once the picture has arrived, so this waits separately from the
        // request log.
        assertTrue(host.until(() -> ((ImageView) row(list, 0).findViewById(R.id.iV)).getDrawable() != null, 5000));
    }

    @Test
    public void leavingTheNewsBeforeTheFeedArrivesIsQuiet() throws Exception {
        host.launch();
        Activity_Home home = host.waitFor(Activity_Home.class, 10000);
        // The feed's request is held unanswered by a silent proxy until the news screen is gone.
        List<Socket> held = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free loopback port. Accepted sockets are kept and never
        // read or written, so a request sent to them gets no answer.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // The loop ends when closing the ServerSocket at the end of the try-with-resources
            // makes accept throw.
            Thread accepting = new Thread(() -> {
                try {
                    while (true) held.add(silent.accept());
                } catch (IOException closed) {
                    // the test is done with it
                }
            });
            accepting.start();
            // Points the HTTPS proxy port at the silent socket, so the feed request made by the
            // News screen goes there instead of to the stub.
            System.setProperty("https.proxyPort", String.valueOf(silent.getLocalPort()));
            try {
                ((NavigationView) home.findViewById(R.id.nV)).getMenu().performIdentifierAction(R.id.nav_news, 0);
                Activity_News news = host.waitFor(Activity_News.class, 5000);
                // At least one held connection proves the feed request was sent before the screen
                // is left.
                assertTrue(host.until(() -> !held.isEmpty(), 5000));
                news.findViewById(R.id.iV_back).performClick();
                assertTrue(host.until(() -> host.current() == home, 5000));
            } finally {
                // In finally, so routing returns to the stub even when an assertion above fails.
                server.useAsProxy();
            }
        }
        // Closing the held sockets makes the pending feed request end only now, after the News
        // screen has closed.
        for (Socket s : held) s.close();
        // The feed's request ends now; its answer finds no screen, and nothing breaks.
        host.until(() -> false, 1500);
        assertTrue(host.current() == home);
    }

    @Test
    public void companyNewsTabShowsItsItemsAndSlider() {
        // No tab is clicked here; the company news list and the banner slider are read straight
        // from the screen.
        Activity_News news = fromDrawer(R.id.nav_news, Activity_News.class);
        RecyclerView latest = news.findViewById(R.id.rV_lastInformation);
        assertTrue(host.until(() -> latest.getAdapter() != null && latest.findViewHolderForAdapterPosition(0) != null, 5000));
        assertEquals(10, latest.getAdapter().getItemCount());
        assertEquals("tilte 0", text(row(latest, 0), R.id.tV_title));
        assertEquals("1398/12/6", text(row(latest, 0), R.id.tV_date));
        SliderLayout slider = news.findViewById(R.id.sL_banner);
        // The slider's starting slide is not fixed, so the descriptions before and after one move
        // are compared as a set of the two expected ones.
        String shown = slider.getCurrentSlider().getDescription();
        slider.moveNextPosition(false);
        assertEquals(java.util.Set.of("image 1", "image 2"), java.util.Set.of(shown, slider.getCurrentSlider().getDescription()));
        assertTrue(host.until(() -> requested("GET cdn.pixabay.com/photo/2013/07/21/13/00/rose-165819_960_720.jpg -> 200")
                && requested("GET image.shutterstock.com/image-photo/colorful-flower-on-dark-tropical-260nw-721703848.jpg -> 200"), 10000));
    }

    @Test
    public void notificationsTabListsTheStoredNotifications() {
        // Both messages are delivered before News opens, so the notifications tab reads them when
        // it is built; the first one delivered is expected at row 0.
        deliver(data("تخفیف ویژه", "false"));
        deliver(data("محصول جدید", "false"));
        Activity_News news = fromDrawer(R.id.nav_news, Activity_News.class);
        ((SmartTabLayout) news.findViewById(R.id.sTL_tabs)).getTabAt(2).performClick();
        View tab = tab(news, Fragment_New_Notification.class);
        RecyclerView list = tab.findViewById(R.id.rV);
        assertTrue(host.until(() -> list.findViewHolderForAdapterPosition(1) != null, 5000));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("تخفیف ویژه", text(row(list, 0), R.id.tV_title));
        assertEquals("متن محصول جدید", text(row(list, 1), R.id.tV_description));
        // With stored items the empty-list text must be hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.tV_noItem).getVisibility());
    }

    @Test
    public void pushDataMessageIsStoredAndShown() {
        // With mustShowNotification "true", the message is both stored in
        // FirstSetup.newNotifications with its link and shown as one notification carrying the
        // title and body.
        deliver(data("حراج آخر هفته", "true"));
        assertEquals(1, FirstSetup.newNotifications.size());
        assertEquals("https://shop.example/offers", FirstSetup.newNotifications.get(0).getLink());
        assertEquals(1, shownNotifications().size());
        Notification shown = shownNotifications().get(0);
        assertEquals("حراج آخر هفته", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("متن حراج آخر هفته", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void pushNotificationMessageIsShownAndOpensTheNewsScreen() throws Exception {
        Bundle message = new Bundle();
        // The gcm.n.* keys give the RemoteMessage a notification part with this title and body
        // instead of a plain data payload.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "خبر تازه");
        message.putString("gcm.n.body", "فهرست قیمت‌ها به‌روز شد");
        deliver(message);
        Notification shown = shownNotifications().get(0);
        assertEquals("خبر تازه", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue("a notification message is not stored", FirstSetup.newNotificationDAO.finaAll().isEmpty());
        // Sending the notification's content intent must open News with the body passed as the
        // message_body extra.
        shown.contentIntent.send();
        Activity_News news = host.waitFor(Activity_News.class, 5000);
        assertEquals("فهرست قیمت‌ها به‌روز شد", news.getIntent().getStringExtra("message_body"));
    }

    @Test
    public void newPushTokenIsKeptAndHomeSendsTheDeviceInfo() {
        // onNewToken is called directly; the token must land in the app's shared preferences under
        // FirstSetup.PREFERENCES_FCM_TOKEN.
        Robolectric.buildService(Firebase_Service.class).create().get().onNewToken("push-token-77");
        assertEquals("push-token-77", AppHelperKt.getMySharedPreferences(host.app()).getString(FirstSetup.PREFERENCES_FCM_TOKEN, null));
        host.launch();
        assertNotNull(host.waitFor(Activity_Home.class, 10000));
        // The test holds the server's record for ali and waits until Home has sent device info
        // that carries the kept token as fcm.
        com.google.gson.JsonObject ali = server.data().user("ali");
        assertTrue(host.until(() -> ali.has("deviceInfo"), 5000));
        assertEquals("push-token-77", ali.getAsJsonObject("deviceInfo").get("fcm").getAsString());
    }

    @Test
    public void dataMessageWithoutMustShowNotificationIsStoredButNotShown() {
        // A "false" value and a missing key both lead to storing without showing, so two stored
        // items and no notifications are expected.
        deliver(data("فقط در فهرست", "false"));
        deliver(data("بدون کلید", null));
        assertEquals(2, FirstSetup.newNotifications.size());
        assertTrue(shownNotifications().isEmpty());
    }

    @Test
    public void faqPrivacyAndTermsShowTheirPages() {
        Activity_Setting setting = fromDrawer(R.id.nav_setting, Activity_Setting.class);
        // items and pages are parallel arrays: the click at index i must load the server page
        // stored under pages[i].
        int[] items = {R.id.lL_FAQ, R.id.lL_privacy, R.id.lL_termsOfUse};
        String[] pages = {"faq", "privacy", "terms"};
        for (int i = 0; i < items.length; i++) {
            setting.findViewById(items[i]).performClick();
            // The result is ignored; whatever activity is current afterwards is taken as the
            // opened page.
            host.until(() -> host.current() != setting, 5000);
            Activity page = host.current();
            String html = server.data().object("pages").get(pages[i]).getAsString();
            assertTrue(pages[i], host.until(() -> html.equals(loadedPage(page)), 10000));
            page.findViewById(R.id.iV_back).performClick();
            assertTrue(host.until(() -> host.current() == setting, 5000));
        }
    }

    /**
     * Returns null while nothing has been loaded yet, so the comparisons in until keep waiting
     * instead of failing.
     */
    private static String loadedPage(Activity page) {
        // Given with a base URL, so that '#', '%' and non-ASCII text are not read as URL-encoded.
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL data = shadowOf((android.webkit.WebView) page.findViewById(R.id.wV)).getLastLoadDataWithBaseURL();
        return data == null ? null : data.data;
    }

    @Test
    public void pageErrorShowsTheEmptyPageTextAndRetryBar() {
        // Removing the FAQ page makes its request fail; the removed element is kept so it can be
        // put back for the retry.
        com.google.gson.JsonElement faq = server.data().object("pages").remove("faq");
        Activity_Setting setting = fromDrawer(R.id.nav_setting, Activity_Setting.class);
        setting.findViewById(R.id.lL_FAQ).performClick();
        Activity_FAQ page = host.waitFor(Activity_FAQ.class, 5000);
        assertTrue(host.until(() -> page.getString(R.string.page_is_empty).equals(loadedPage(page)), 10000));
        View root = page.getWindow().getDecorView();
        assertTrue(host.until(() -> root.findViewById(com.google.android.material.R.id.snackbar_text) != null, 5000));
        assertEquals(page.getString(R.string.something_went_wrong_in_getting_info), text(root, com.google.android.material.R.id.snackbar_text));

        // The page is restored before the snackbar's retry action is clicked, so the retried
        // request succeeds and the FAQ text loads.
        server.data().object("pages").add("faq", faq);
        root.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(host.until(() -> faq.getAsString().equals(loadedPage(page)), 10000));
    }

    @Test
    public void contactActionsStartTheirIntents() {
        Activity_Setting setting = fromDrawer(R.id.nav_setting, Activity_Setting.class);
        setting.findViewById(R.id.lL_contactTheCompany).performClick();
        Activity_Contact contact = host.waitFor(Activity_Contact.class, 5000);

        contact.findViewById(R.id.lL_mobile).performClick();
        // getNextStartedActivity hands back started intents one at a time in order, so each
        // click's intent is checked right after that click.
        Intent dial = shadowOf(host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09000000000", dial.getDataString());

        contact.findViewById(R.id.lL_email).performClick();
        Intent chooser = shadowOf(host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The email intent comes wrapped in a chooser, so the ACTION_SEND intent is read from the
        // chooser's EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("text/html", email.getType());
        assertEquals("info@shop.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        contact.findViewById(R.id.lL_telegram).performClick();
        assertEquals("https://telegram.me/example_channel", shadowOf(host.app()).getNextStartedActivity().getDataString());
        contact.findViewById(R.id.lL_website).performClick();
        Intent web = shadowOf(host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://shop.example", web.getDataString());
    }

    @Test
    public void currencyMarketShowsTheRatesWithMarksAndFlags() {
        // A rate without a flag and without a change part is listed with its price alone.
        server.data().list("currencies").add(com.google.gson.JsonParser.parseString("{\"name\": \"سکه\", \"price\": 1000}"));
        // With the added coin the list has four rows; the wait covers row 2 because rows 0 to 2
        // are checked for their marks.
        Activity_CurrencyMarket market = fromDrawer(R.id.nav_currency_market, Activity_CurrencyMarket.class);
        RecyclerView list = market.findViewById(R.id.rV);
        assertTrue(host.until(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(2) != null, 10000));
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.GONE, market.findViewById(R.id.tV_problem).getVisibility());
        assertEquals("دلار", text(row(list, 0), R.id.tV_name));
        assertEquals("585,300", text(row(list, 0), R.id.tV_price));
        assertEquals("(0.50%)", text(row(list, 0), R.id.tV_change));
        // Rows 0, 1 and 2 must show the colors of the up, down and flat marks in that order.
        Adapter_Currency.Currency.ChangeStatus[] marks = Adapter_Currency.Currency.ChangeStatus.values(); // up, down, flat
        for (int i = 0; i < 3; i++) {
            assertEquals(marks[i].getColor(), ((TextView) row(list, i).findViewById(R.id.tV_change)).getCurrentTextColor());
        }
        // The flag pictures are 4:3; the layout's stand-by icon is square.
        assertTrue(host.until(() -> requested("GET flagpedia.net/data/flags/h80/usd.png -> 200")
                && requested("GET flagpedia.net/data/flags/h80/aed.png -> 200") && isFlag(row(list, 0)), 10000));
        View coin = OrderFollowupTest.row(host, list, 3);
        // Prices are shown with thousands separators: the coin's 1000 becomes "1,000", and with no
        // change part its change text is empty.
        assertEquals("1,000", text(coin, R.id.tV_price));
        assertEquals("", text(coin, R.id.tV_change));
    }

    /**
     * A 4:3 picture passes: 80 wide and 60 high gives 240 == 240, while a square 48 by 48 icon
     * gives 144 against 192 and fails.
     */
    private static boolean isFlag(View row) {
        android.graphics.drawable.Drawable d = ((ImageView) row.findViewById(R.id.cIV_avatar)).getDrawable();
        return d.getIntrinsicWidth() * 3 == d.getIntrinsicHeight() * 4;
    }
}
