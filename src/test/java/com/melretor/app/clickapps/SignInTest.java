/*
 * Drives sign-in through the real activities under Robolectric, with a ShopServer from
 * AppHost.freshStart() answering the app's HTTP calls and recording what it served in logLines()
 * and data(). Each test either seeds a signed-in user with storeLoggedInUser or types into
 * Activity_Login, then waits on host.waitFor or host.until for the screen, toast or server record
 * it expects. DeviceTrafficStats replaces TrafficStats for the whole class, and its static
 * counters keep their values from one test to the next. TicketTest calls storeLoggedInUser too, so
 * the state that method leaves behind is shared setup.
 */
package com.melretor.app.clickapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.net.TrafficStats;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melretor.app.clickapps.realm_model.User;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.FirstSetup;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import shopserver.ShopServer;

/** Start with a stored user, log in, register; against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SignInTest.DeviceTrafficStats.class)
public class SignInTest {

    /** The device's traffic counters for the app's uid, which Robolectric does not keep. */
    @Implements(TrafficStats.class)
    public static class DeviceTrafficStats extends ShadowTrafficStats {
        /**
         * Returned by getUidRxBytes for every uid. A test sets it before the app reads traffic,
         * for example 3000 in the login test.
         */
        static long received;
        static long sent;

        /**
         * Both overrides ignore the uid argument and return the static counters, so every uid
         * reads the same values.
         */
        @Implementation
        protected static long getUidRxBytes(int uid) {
            return received;
        }

        @Implementation
        protected static long getUidTxBytes(int uid) {
            return sent;
        }
    }

    @Rule
    public final AppHost host = new AppHost();
    /**
     * Set in setUp from freshStart(). Tests read logLines() for request and SMS lines, and data()
     * for the users it holds.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Comes first, so the permissions below and everything the tests do run against the fresh
        // app and server.
        server = host.freshStart();
        // What the system does when the user allows them: phone state, and all-files access.
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** The state that an earlier login leaves: the user with a live token, and the base URL. */
    static void storeLoggedInUser(String username, String password) throws IOException {
        // Sends a form POST straight to the login endpoint, outside the app, and builds the
        // signed-in state from the JSON reply. Both callers run it after host.freshStart(), so the
        // server that answers is the one the test then inspects.
        HttpURLConnection c = (HttpURLConnection) new URL("http://login-host.example/api/v2/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The body carries email, password and a fixed name field, as an
            // application/x-www-form-urlencoded style string.
            out.write(("email=" + username + "&password=" + URLEncoder.encode(password, "UTF-8") + "&name=test").getBytes(StandardCharsets.UTF_8));
        }
        JsonObject login;
        try (InputStream in = c.getInputStream()) {
            login = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // The stored token gets the "Bearer " prefix, and the id comes from userInfo.id. The login
        // test later checks FirstSetup.user for that same prefix.
        User user = new User().setLoginToken("Bearer " + login.get("token").getAsString()).setUserName(username)
                .setUserId(login.getAsJsonObject("userInfo").get("id").getAsInt());
        // Saved through the app's own userDAO, so on launch the splash finds a stored user instead
        // of opening Login.
        FirstSetup.userDAO.update(user);
        FirstSetup.userDAO.finaAll();
        // Stored with an https scheme, although the POST above used http. The login test asserts
        // the https prefix after a login through the UI.
        AppHelperKt.setBaseUrl(RuntimeEnvironment.getApplication(), "https://login-host.example/");
    }

    /**
     * Launches the app, waits for Login, fills both fields and taps the login layout. It does not
     * wait for a result, so callers wait on the screen or toast they expect, and the returned
     * activity lets them type again.
     */
    private Activity_Login typeLogin(String username, String password) {
        host.launch();
        Activity_Login login = host.waitFor(Activity_Login.class, 5000);
        ((EditText) login.findViewById(R.id.user_edt)).setText(username);
        ((EditText) login.findViewById(R.id.pass_edt)).setText(password);
        login.findViewById(R.id.loginInnerLayout).performClick();
        return login;
    }

    @Test
    public void storedUserGoesFromSplashToHome() throws Exception {
        storeLoggedInUser("ali", "ali-1234");
        host.launch();
        assertNotNull(host.waitFor(Activity_Home.class, 10000));
        // The splash must have made its splash call with a 200 reply, not just moved on to Home.
        assertTrue(server.logLines().stream().anyMatch(l -> l.startsWith("GET login-host.example/api/splash -> 200")));
    }

    @Test
    public void storedInactiveUserSeesTheInactiveMessage() throws Exception {
        // The result depends on the user that is stored. For this user the splash shows its
        // message layout and stays put instead of opening Home.
        storeLoggedInUser("sara", "sara-1234");
        Activity_Splash splash = (Activity_Splash) host.launch();
        View message = splash.findViewById(R.id.messageLayout);
        assertTrue(host.until(() -> message.getVisibility() == View.VISIBLE, 10000));
        // The check only looks for a substring, so the rest of the message text may change without
        // breaking it.
        assertTrue(((TextView) splash.findViewById(R.id.messageTV)).getText().toString().contains("غیر فعال"));
        assertTrue(host.current() instanceof Activity_Splash);
    }

    @Test
    public void storedUserWithANewerVersionSeesTheUpdatePanel() throws Exception {
        // For this user the splash shows the update panel, and the changelog must match the
        // server's text exactly.
        storeLoggedInUser("navid", "navid-1234");
        Activity_Splash splash = (Activity_Splash) host.launch();
        View update = splash.findViewById(R.id.updateLayout);
        assertTrue(host.until(() -> update.getVisibility() == View.VISIBLE, 10000));
        assertEquals("نسخه ۱.۹: سبدهای خرید بیشتر و رفع اشکال", ((TextView) splash.findViewById(R.id.changelogTV)).getText().toString());
    }

    @Test
    public void loginWithTheRightPasswordOpensHomeAndStoresTheUser() {
        // A push token is stored, usage access is allowed, and the app has used some traffic.
        AppHelperKt.getMySharedPreferencesEditor(host.app()).putString(FirstSetup.PREFERENCES_FCM_TOKEN, "push-token-1").apply();
        host.app().getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), host.app().getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Traffic is received plus sent: 3000 + 500 = 3500, which the last assertion expects the
        // server to have stored.
        DeviceTrafficStats.received = 3000;
        DeviceTrafficStats.sent = 500;
        // What the HTTP client writes to the log.
        List<String> httpLog = new ArrayList<>();
        // Collects the message of every record the handler sees, so the test can check afterwards
        // that the password never appears.
        Handler logged = new Handler() {
            @Override
            public void publish(LogRecord record) {
                httpLog.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // The logger name must match the OkHttpClient class name exactly, or the handler sees
        // nothing.
        Logger httpLogger = Logger.getLogger(OkHttpClient.class.getName());
        httpLogger.addHandler(logged);
        try {
            typeLogin("ali", "ali-1234");
            assertNotNull(host.waitFor(Activity_Home.class, 10000));
        } finally {
            // Removed in finally so the handler is detached even when the wait for Home fails, and
            // later tests don't add to this list.
            httpLogger.removeHandler(logged);
        }
        assertTrue("the password goes over TLS", AppHelperKt.getBaseUrl(host.app()).startsWith("https://login-host.example"));
        // Scans every captured message for the literal password typed above.
        assertTrue("no password in the log", httpLog.stream().noneMatch(l -> l.contains("ali-1234")));
        assertEquals("ali", FirstSetup.user.getUserName());
        assertTrue(FirstSetup.user.getLoginToken().startsWith("Bearer "));
        JsonObject ali = server.data().user("ali");
        // The device info and traffic are sent on their own after Home opens, so all three
        // conditions are polled together instead of being asserted at once.
        assertTrue("the home screen's calls carry the token",
                host.until(() -> server.logLines().contains("GET login-host.example/api/bank -> 200")
                        && ali.has("deviceInfo") && ali.has("traffic"), 5000));
        assertEquals("push-token-1", ali.getAsJsonObject("deviceInfo").get("fcm").getAsString());
        // Only non-empty is required. The value relies on READ_PHONE_STATE, granted in setUp.
        assertFalse("the IMEI kept at login is sent", ali.getAsJsonObject("deviceInfo").get("imei").getAsString().isEmpty());
        assertEquals(3500, ali.get("traffic").getAsLong());
    }

    @Test
    public void wrongPasswordAndUnknownUserShowTheirErrors() {
        // The wrong password on a known user must produce error_12, and the app must stay on
        // Login.
        Activity_Login login = typeLogin("ali", "wrong");
        assertTrue(host.until(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        assertEquals(login.getString(R.string.error_12), ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof Activity_Login);

        // Clearing the toast is needed, or the next wait would end at once on the error_12 toast.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.user_edt)).setText("nobody");
        // Only the user name changes. The password stays "wrong", so error_11 must come from the
        // unknown user.
        login.findViewById(R.id.loginInnerLayout).performClick();
        assertTrue(host.until(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        assertEquals(login.getString(R.string.error_11), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerThenLogInWithTheNewAccount() {
        host.launch();
        Activity_Login login = host.waitFor(Activity_Login.class, 5000);
        login.findViewById(R.id.sign_up_txt).performClick();
        // Back on the first form returns to the login screen.
        host.waitFor(Activity_Register.class, 5000).onBackPressed();
        assertTrue(host.until(() -> host.current() == login, 5000));
        login.findViewById(R.id.sign_up_txt).performClick();
        Activity_Register register = host.waitFor(Activity_Register.class, 5000);
        ((EditText) register.findViewById(R.id.edit_text_name)).setText("مینا");
        ((EditText) register.findViewById(R.id.edit_text_family)).setText("نوری");
        ((EditText) register.findViewById(R.id.edit_text_address)).setText("مشهد");
        ((EditText) register.findViewById(R.id.edit_text_phone_number)).setText("09121112233");
        register.findViewById(R.id.continueButton).performClick();
        View codeLayout = register.findViewById(R.id.lL_numberConfirm);
        assertTrue(host.until(() -> codeLayout.getVisibility() == View.VISIBLE, 10000));

        // The server logs each SMS it sends. The confirmation code is taken as the last six
        // characters of that line, and orElseThrow fails the test if no SMS went to this number.
        String sms = server.logLines().stream().filter(l -> l.startsWith("SMS to 09121112233")).findFirst().orElseThrow();
        ((EditText) register.findViewById(R.id.phoneNumberConfirmET)).setText(sms.substring(sms.length() - 6));
        View passwordLayout = register.findViewById(R.id.lL_password);
        // Only the code text is set, with no click, and the password step still has to appear.
        assertTrue(host.until(() -> passwordLayout.getVisibility() == View.VISIBLE, 10000));
        ((EditText) register.findViewById(R.id.passwordET)).setText("mina-pass");
        ((EditText) register.findViewById(R.id.passwordConfirmET)).setText("mina-pass");
        register.findViewById(R.id.continueButton).performClick();
        // Waits until the server holds a user keyed by the phone number, which is then used as the
        // login name below.
        assertTrue(host.until(() -> server.data().user("09121112233") != null, 10000));
        assertTrue(host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        // Tapping the dialog's positive button must bring back the same Login instance captured at
        // the start.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.until(() -> host.current() == login, 5000));

        ((EditText) login.findViewById(R.id.user_edt)).setText("09121112233");
        ((EditText) login.findViewById(R.id.pass_edt)).setText("mina-pass");
        login.findViewById(R.id.loginInnerLayout).performClick();
        assertNotNull(host.waitFor(Activity_Home.class, 10000));
        // The name read from FirstSetup.user must be the one typed on the register form, so login
        // loaded the new account's profile.
        assertEquals("مینا", FirstSetup.user.getName());
    }
}
