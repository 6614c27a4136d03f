/*
 * Exercises the settings screen and what it controls through the whole app under Robolectric: the
 * local passcode lock, the primary colour, stored switches, profile editing, logout, the developer
 * log, the weather foreground service and the update download. Each test starts from
 * host.freshStart, notes where the server log stands so serverLogged sees only this test's
 * requests, and grants storage and phone-state permissions. A test reaches settings either by
 * logging in through the form or by storing a user before launch, then opening the drawer item on
 * Home. Android does not run services here, so runServices turns queued start and stop requests
 * into a controller for the weather service, whose last foreground notification the tests read.
 */
package com.melretor.app.clickapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.melretor.app.clickapps.activity.DeveloperActivity;
import com.melretor.app.clickapps.realm_model.User;
import com.melretor.app.clickapps.service.WeatherForegroundService;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.melretor.app.clickapps.utils.LanguageHelper;
import com.melretor.app.clickapps.utils.MyPreferences;
import com.poovam.pinedittextfield.LinePinField;

import in.arjsna.passcodeview.PassCodeView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipInputStream;

import shopserver.ShopServer;

/** Local passcode, settings, developer tools, profile, weather notification, app update. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The tests append the response status, 200 or 401, to this prefix to match one line of the
     * server log.
     */
    private static final String WEATHER_LOG = "POST api.openweathermap.org/data/2.5/weather -> ";

    @Rule
    public final AppHost host = new AppHost();
    private ShopServer server;
    /**
     * The running weather service, or null when none runs. Only runServices creates or destroys
     * it.
     */
    private ServiceController<WeatherForegroundService> weather;
    /**
     * The position in the server log where this test's requests begin.
     */
    private int logStart;

    @Before
    public void setUp() throws Exception {
        server = host.freshStart();
        // Taken right after freshStart and before the app runs, so every request the test causes
        // lies after it.
        logStart = server.logLines().size();
        // Granting all-files access here lets the profile test later revoke it through AppOps to
        // reach the settings prompt.
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The whole login form is used, so the server sees a real login before Home opens.
     */
    private Activity_Home logIn(String username, String password) {
        host.launch();
        Activity_Login login = host.waitFor(Activity_Login.class, 5000);
        ((EditText) login.findViewById(R.id.user_edt)).setText(username);
        ((EditText) login.findViewById(R.id.pass_edt)).setText(password);
        // The click goes to the inner layout that acts as the login button.
        login.findViewById(R.id.loginInnerLayout).performClick();
        return host.waitFor(Activity_Home.class, 10000);
    }

    /**
     * Storing the user first skips the login form; launch then goes straight to Home.
     */
    private Activity_Home storedUserHome() throws Exception {
        SignInTest.storeLoggedInUser("ali", "ali-1234");
        host.launch();
        return host.waitFor(Activity_Home.class, 10000);
    }

    /**
     * The drawer item is fired directly, as in the order tests, and the settings screen is
     * awaited.
     */
    private Activity_Setting openSettings(Activity_Home home) {
        ((NavigationView) home.findViewById(R.id.nV)).getMenu().performIdentifierAction(R.id.nav_setting, 0);
        return host.waitFor(Activity_Setting.class, 5000);
    }

    /** Whether the server logged this line during this test. */
    private boolean serverLogged(String line) {
        java.util.List<String> lines = server.logLines();
        // Only lines after logStart count, so requests from earlier tests or from setup never
        // match.
        return lines.subList(logStart, lines.size()).contains(line);
    }

    private String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The passcode view takes digits from the soft keyboard, as a user types them. */
    private static void typePasscode(Activity_LocalLogin screen, String digits) {
        PassCodeView view = screen.findViewById(R.id.passCodeView);
        view.requestFocus();
        // All digits arrive in one commitText call. A newCursorPosition of 1 puts the cursor after
        // the committed text.
        view.onCreateInputConnection(new EditorInfo()).commitText(digits, 1);
    }

    /** The host's part: starts and stops the weather service as the app asks Android to. */
    private void runServices() {
        ShadowApplication app = shadowOf(host.app());
        // Stops are handled first. Each queued stop destroys the current service and clears the
        // field, so a stop followed by a start yields a new service instance.
        while (app.getNextStoppedService() != null) {
            if (weather != null) weather.destroy();
            weather = null;
        }
        // Each queued start is delivered to the running service with its own intent, with flags 0
        // and start id 1.
        for (Intent start; (start = app.getNextStartedService()) != null; ) {
            // A service is built from the first start's intent only when none runs.
            if (weather == null) weather = Robolectric.buildService(WeatherForegroundService.class, start).create();
            weather.withIntent(start).startCommand(0, 1);
        }
    }

    private Notification weatherNotification() {
        // This is the notification last passed to startForeground, or null when no service runs.
        return weather == null ? null : shadowOf(weather.get()).getLastForegroundNotification();
    }

    private CharSequence weatherText() {
        Notification n = weatherNotification();
        // A null text means the notification carries no weather line, which is how the tests tell
        // a weatherless notification apart.
        return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    private static boolean enabled(Activity_Setting settings, int switchId) {
        // The switch's checked state reflects what the screen shows as stored.
        return ((CompoundButton) settings.findViewById(switchId)).isChecked();
    }

    @Test
    public void localPasscodeLocksTheNextStartUntilTheRightCode() throws Exception {
        Activity_Setting settings = openSettings(storedUserHome());
        // Tapping the switch opens the dialog for a new code instead of turning it on directly.
        settings.findViewById(R.id.s_localPass).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((LinePinField) dialog.findViewById(R.id.lPF_newPass)).setText("2580");
        ((LinePinField) dialog.findViewById(R.id.lPF_confirmationNewPass)).setText("2580");
        // The same code typed twice is accepted: a toast confirms it and the switch turns on.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(settings.getString(R.string.password_successfully_registered), latestToast());
        assertTrue(enabled(settings, R.id.s_localPass));

        // The next start: the passcode screen, not Home; the device has no fingerprint hardware.
        host.launch();
        // With the passcode on, the next start stops at the passcode screen instead of Home.
        Activity_LocalLogin lock = host.waitFor(Activity_LocalLogin.class, 10000);
        assertNotNull(lock);
        // A wrong code only shows a toast.
        typePasscode(lock, "1111");
        assertEquals(lock.getString(R.string.password_is_wrong), latestToast());
        // The half-second wait gives any screen change time to happen before checking that the
        // lock screen stays.
        host.until(() -> false, 500);
        assertTrue(host.current() instanceof Activity_LocalLogin);
        // The right code lets the app through to Home.
        typePasscode(lock, "2580");
        settings = openSettings(host.waitFor(Activity_Home.class, 5000));

        // Turning it off asks for the code; then the next start goes straight to Home.
        assertTrue(enabled(settings, R.id.s_localPass));
        // With the passcode on, tapping the switch asks for the current code. Typing it alone,
        // with no OK press, turns the lock off.
        settings.findViewById(R.id.s_localPass).performClick();
        ((LinePinField) ShadowDialog.getLatestDialog().findViewById(R.id.lPF_currentPass)).setText("2580");
        assertFalse(enabled(settings, R.id.s_localPass));
        host.launch();
        assertNotNull(host.waitFor(Activity_Home.class, 10000));
    }

    @Test
    public void passcodesThatDifferOrAreWrongChangeNothing() throws Exception {
        Activity_Setting settings = openSettings(storedUserHome());
        settings.findViewById(R.id.s_localPass).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((LinePinField) dialog.findViewById(R.id.lPF_newPass)).setText("1234");
        ((LinePinField) dialog.findViewById(R.id.lPF_confirmationNewPass)).setText("1243");
        // Codes that differ are refused with a toast, and neither the switch nor the stored flag
        // changes.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(settings.getString(R.string.passwords_does_not_match), latestToast());
        // The stored flag is checked as well as the switch, so the screen and the saved state are
        // both held to the same result.
        assertFalse(enabled(settings, R.id.s_localPass));
        assertFalse(Activity_LocalLogin.isLocalPassCodeEnable(host.app()));

        // Two empty fields are no pass code.
        settings.findViewById(R.id.s_localPass).performClick();
        // OK is pressed with both fields empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertFalse(enabled(settings, R.id.s_localPass));
        assertFalse(Activity_LocalLogin.isLocalPassCodeEnable(host.app()));

        settings.findViewById(R.id.s_localPass).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((LinePinField) dialog.findViewById(R.id.lPF_newPass)).setText("1234");
        ((LinePinField) dialog.findViewById(R.id.lPF_confirmationNewPass)).setText("1234");
        dialog.findViewById(R.id.btn_ok).performClick();
        // Resetting makes the next toast check see only the toast from the wrong current code.
        ShadowToast.reset();
        // A wrong current code does not turn it off.
        settings.findViewById(R.id.s_localPass).performClick();
        ((LinePinField) ShadowDialog.getLatestDialog().findViewById(R.id.lPF_currentPass)).setText("4321");
        // The wrong current code shows a toast, and both the switch and the stored flag stay on.
        assertEquals(settings.getString(R.string.password_is_wrong), latestToast());
        assertTrue(enabled(settings, R.id.s_localPass));
        assertTrue(Activity_LocalLogin.isLocalPassCodeEnable(host.app()));
    }

    @Test
    public void pickedPrimaryColourIsKeptAndUsedByTheScreens() throws Exception {
        Activity_Setting settings = openSettings(storedUserHome());
        settings.findViewById(R.id.lL_appColor).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The picker is found by type inside the dialog's window.
        ColorPickerView picker = findView(dialog.getWindow().getDecorView(), ColorPickerView.class);
        // Cell sizes depend on the view's width, so the tap waits until the picker has been laid
        // out.
        assertTrue(host.until(() -> picker.getWidth() > 0, 2000));
        // The user taps the palette's first column, third shade row: pure red.
        float cell = (picker.getWidth() - picker.getPaddingLeft() - picker.getPaddingRight()) / 8f;
        // The tap is sent as a down and an up at the same point.
        tap(picker, picker.getPaddingLeft() + cell / 2, picker.getPaddingTop() + cell * 0.7f + cell * 2.5f);
        // The positive button confirms the picked colour.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View header = settings.findViewById(R.id.lL_actionBar);
        // The header's colour may change after the click, so the test polls until it is red.
        assertTrue(host.until(() -> ((ColorDrawable) header.getBackground()).getColor() == Color.RED, 2000));

        settings.findViewById(R.id.iV_back).performClick();
        Activity_Home home = host.waitFor(Activity_Home.class, 5000);
        // Home is awaited as the current screen, so its toolbar is read after it comes back to the
        // front.
        assertTrue(host.until(() -> host.current() == home, 5000));
        assertEquals(Color.RED, ((ColorDrawable) home.findViewById(R.id.toolbar).getBackground()).getColor());
        // The stored primary colour is checked as well as what the screens draw.
        assertEquals(Color.RED, AppHelperKt.getPrimaryColor(host.app()));
    }

    @Test
    public void switchesAreKeptAndVersionIsShown() {
        Activity_Setting settings = openSettings(logIn("ali", "ali-1234"));
        // The version line is compared as one whole string.
        assertEquals("Shop v1.8.4.16.main110 Safepart", ((TextView) settings.findViewById(R.id.informationTV)).getText().toString());

        // One tap turns the instant amount selection off, and the preference is read straight
        // back.
        settings.findViewById(R.id.s_instantAmountSelection).performClick();
        assertFalse(new MyPreferences(host.app()).isAmountSelectionDialogEnabled());

        // Logging in queued a start of the weather service. Running it brings up the weather
        // notification.
        runServices();
        assertTrue(host.until(() -> weatherText() != null, 10000));
        // Turning the switch off restarts the service. It keeps a notification, but without a
        // weather line.
        settings.findViewById(R.id.s_weatherService).performClick();
        runServices();
        // weatherNotification being non-null proves the service runs; a null text proves no
        // weather line.
        assertTrue("the restarted service shows no weather", host.until(() -> weatherNotification() != null && weatherText() == null, 5000));
        settings.findViewById(R.id.s_weatherService).performClick();
        runServices();
        assertTrue(host.until(() -> weatherText() != null, 10000));
        // The switch is left off, so the reopened screen must show it off.
        settings.findViewById(R.id.s_weatherService).performClick();

        // The settings screen, opened again, shows what is stored.
        settings.findViewById(R.id.iV_back).performClick();
        // The screen is opened again from Home so the switches are read back from storage, not
        // from the old views.
        host.until(() -> host.current() instanceof Activity_Home, 5000);
        settings = openSettings((Activity_Home) host.current());
        assertFalse(enabled(settings, R.id.s_instantAmountSelection));
        assertFalse(enabled(settings, R.id.s_weatherService));
    }

    @Test
    public void downloadsOpenInTheBrowserWhenThatSettingIsOn() throws Exception {
        Activity_Setting settings = openSettings(storedUserHome());
        settings.findViewById(R.id.dontUseDownloadMangerSwitch).performClick();
        // The server offers a newer version; the next start shows the update panel.
        server.data().user("ali").add("appVersion", server.data().user("navid").get("appVersion").deepCopy());
        // Copying the other user's appVersion entry with deepCopy gives this user the newer
        // version without sharing one JSON tree between the two records. launch returns the splash
        // screen, where the update panel appears.
        Activity_Splash splash = (Activity_Splash) host.launch();
        assertTrue(host.until(() -> splash.findViewById(R.id.updateLayout).getVisibility() == View.VISIBLE, 10000));
        splash.findViewById(R.id.downloadButton).performClick();
        // With the download-manager switch on, the download button starts the browser directly.
        Intent browser = shadowOf(host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://login-host.example/files/app-release-17.apk", browser.getDataString());
        // Nothing goes to the download manager.
        assertEquals(0, shadowOf(host.app().getSystemService(DownloadManager.class)).getRequestCount());
    }

    @Test
    public void updatePanelDownloadsTheServersAppFile() throws Exception {
        // This stored user's server record already offers a newer version, so the splash shows the
        // update panel.
        SignInTest.storeLoggedInUser("navid", "navid-1234");
        Activity_Splash splash = (Activity_Splash) host.launch();
        assertTrue(host.until(() -> splash.findViewById(R.id.updateLayout).getVisibility() == View.VISIBLE, 10000));
        splash.findViewById(R.id.downloadButton).performClick();
        assertEquals(splash.getString(R.string.new_version_is_downloading), latestToast());
        // 0 is the id expected for the first request queued in this test.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(host.app().getSystemService(DownloadManager.class)).getRequest(0));
        assertEquals("http://login-host.example/files/app-release-17.apk", request.getUri().toString());

        // The host's DownloadManager fetches the file into the destination and says it is done.
        HttpURLConnection c = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
        // The file is fetched from the request's URL and written to its destination, with the
        // parent directories created first.
        assertEquals(200, c.getResponseCode());
        File file = new File(request.getDestination().getPath());
        // mkdirs creates the destination's folders, since they may not exist on the test's file
        // system.
        file.getParentFile().mkdirs();
        try (InputStream in = c.getInputStream()) {
            Files.write(file.toPath(), in.readAllBytes());
        }
        // The served file is a zip whose first entry, version.txt, reads versionCode=17.
        try (ZipInputStream zip = new ZipInputStream(new java.io.FileInputStream(file))) {
            assertEquals("version.txt", zip.getNextEntry().getName());
            assertEquals("versionCode=17\n", new String(zip.readAllBytes(), StandardCharsets.UTF_8));
        }
        // The broadcast carries id 0, the id of the request above, so the app treats its own
        // download as finished.
        host.app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        assertTrue(host.until(() -> splash.getString(R.string.new_version_is_downloaded).equals(latestToast()), 5000));
    }

    @Test
    public void logoutClearsTheStoredDataAndReturnsToLogin() throws Exception {
        Activity_Setting settings = openSettings(storedUserHome());
        // The passcode flag is set directly, so the check after logout shows it was cleared.
        Activity_LocalLogin.setLocalPassCodeEnable(settings, true);
        settings.findViewById(R.id.lL_logout).performClick();
        // Logout asks for confirmation first, and the positive button goes ahead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(host.waitFor(Activity_Login.class, 5000));
        // Logout clears the in-memory user, every stored user row and the passcode flag.
        assertNull(FirstSetup.user);
        assertTrue(FirstSetup.userDAO.finaAll().isEmpty());
        assertFalse(Activity_LocalLogin.isLocalPassCodeEnable(host.app()));
        // A queued stop request shows that logout asked Android to stop the weather service.
        assertNotNull("the weather service is stopped", shadowOf(host.app()).getNextStoppedService());
    }

    @Test
    public void tapsOnTheVersionUnlockTheDeveloperLog() {
        Activity_Setting settings = openSettings(logIn("ali", "ali-1234"));
        View version = settings.findViewById(R.id.informationTV);
        // Twelve taps leave the settings screen in place; the thirteenth opens the developer
        // screen.
        for (int i = 0; i < 12; i++) version.performClick();
        // The short wait gives any screen change time to happen before checking that none did.
        host.until(() -> false, 300);
        assertTrue("not yet unlocked", host.current() instanceof Activity_Setting);
        version.performClick();
        DeveloperActivity developer = host.waitFor(DeveloperActivity.class, 5000);
        String log = ((TextView) developer.findViewById(R.id.logTV)).getText().toString();
        // The log is passed as the failure message, so a failing run prints its whole text.
        assertTrue(log, log.contains("Config: multiple baskets = false") && log.contains("Config: visitor time location = 10"));
    }

    @Test
    public void editedProfileReachesTheServerAndTheStoredUser() {
        Activity_Setting settings = openSettings(logIn("ali", "ali-1234"));
        // The token is saved before editing, to show that the profile save keeps it.
        String weatherToken = FirstSetup.user.getWeatherToken();
        settings.findViewById(R.id.lL_userProfile).performClick();
        Activity_User profile = host.waitFor(Activity_User.class, 5000);
        EditText name = profile.findViewById(R.id.eT_user_name);
        assertEquals("علی", name.getText().toString());
        // The edit icon makes the fields editable before new text is typed.
        profile.findViewById(R.id.iV_edit_info).performClick();
        name.setText("علیرضا");
        ((EditText) profile.findViewById(R.id.eT_user_job)).setText("هایپرمارکت");
        ((EditText) profile.findViewById(R.id.eT_user_address)).setText("تهران، خیابان ولیعصر");
        profile.findViewById(R.id.tV_submit).performClick();
        // The submit button is hidden once the save has finished, so the test waits for that.
        assertTrue(host.until(() -> profile.findViewById(R.id.tV_submit).getVisibility() == View.GONE, 10000));

        JsonObject ali = server.data().user("ali");
        assertEquals("علیرضا", ali.get("name").getAsString());
        assertEquals("هایپرمارکت", ali.get("job").getAsString());
        assertEquals("تهران، خیابان ولیعصر", ali.get("address").getAsString());
        // A field the form did not touch keeps its server value.
        assertEquals("0012345678", ali.get("nationalCode").getAsString());
        User stored = FirstSetup.user;
        assertEquals("علیرضا", stored.getName());
        assertEquals("هایپرمارکت", stored.getJob());
        // The stored user takes the new fields but keeps the weather token from login.
        assertEquals("the weather token is kept", weatherToken, stored.getWeatherToken());
        // After saving, the name field is read-only again.
        assertFalse(name.isEnabled());

        // Without all-files access, a photo from the gallery first takes the user to the system's
        // setting for it.
        host.app().getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                android.os.Process.myUid(), host.app().getPackageName(), AppOpsManager.MODE_IGNORED);
        // MODE_IGNORED takes away all-files access, so the gallery button must first send the user
        // to the system setting for this package.
        profile.findViewById(R.id.btn_chooseFromGallery).performClick();
        // One step lets the click's intent go out before the collected intents are searched.
        host.step();
        assertTrue(host.systemIntents.stream().anyMatch(i -> Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(i.getAction())
                && ("package:" + host.app().getPackageName()).equals(i.getDataString())));
    }

    @Test
    public void weatherNotificationShowsTheDateAndTheServersWeather() {
        logIn("ali", "ali-1234");
        runServices();
        assertTrue(host.until(() -> weatherText() != null, 10000));
        // The text is compared as one whole string.
        assertEquals("۲۱ درجه سانتی گراد, ابرهای پراکنده", weatherText().toString());
        String title = weatherNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString();
        // The title is built the way the app builds it: the day name, a space, then the current
        // date with its digits converted.
        assertEquals(AppHelperKt.getCurrentDayName(host.app()) + " " + LanguageHelper.convertNumberToFarsi(FirstSetup.getCurrentDate(true)), title);
        assertTrue(serverLogged(WEATHER_LOG + "200"));
    }

    @Test
    public void weatherIsRefusedWithoutTheTokenOfTheLogin() throws Exception {
        // The stored user holds a weather token that the server did not give at its login.
        SignInTest.storeLoggedInUser("ali", "ali-1234");
        // A copy of the stored user is changed and written back, so the token the app reads no
        // longer matches the one the server gave at login.
        User stale = FirstSetup.user.getInstanceCopy();
        stale.setWeatherToken("0123456789abcdef");
        // The stored row now holds the new token.
        FirstSetup.userDAO.update(stale);
        host.launch();
        host.waitFor(Activity_Home.class, 10000);
        runServices();
        // The server refuses the mismatched token with 401.
        assertTrue(host.until(() -> serverLogged(WEATHER_LOG + "401"), 10000));
        // The short wait lets the app handle the refusal before the notification is read.
        host.until(() -> false, 300);
        assertNotNull(weatherNotification());
        // The service keeps its notification but shows no weather line.
        assertNull(weatherText());
    }

    /**
     * Depth-first search that checks a view before its children. It returns the first view of the
     * type, or null when none is found.
     */
    private static <T extends View> T findView(View root, Class<T> type) {
        // The root itself can be the match.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findView(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tap(View view, float x, float y) {
        // Both events share one down time; the up comes 50 ms later, at the same point, with no
        // meta keys.
        long now = SystemClock.uptimeMillis();
        // dispatchTouchEvent passes the event to the view's own touch handling, as a real tap
        // would.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
