/*
 * Makes sure a launch with nothing stored goes from the splash to a visible Login screen. The test
 * does not call freshStart, unlike the other activity tests.
 */
package com.melretor.app.clickapps;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A first start, with no stored user, shows Splash and then Login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void firstStartShowsSplashThenLogin() {
        assertTrue(host.launch() instanceof Activity_Splash);
        Activity_Login login = host.waitFor(Activity_Login.class, 5000);
        assertNotNull("Login opens after the splash", login);
        // The root content view must be visible, not just created, before the test counts Login as
        // shown.
        assertTrue(login.findViewById(android.R.id.content).getVisibility() == View.VISIBLE);
    }
}
