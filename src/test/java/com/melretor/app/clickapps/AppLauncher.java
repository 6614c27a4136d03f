package com.melretor.app.clickapps;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app as Android does, under Robolectric: the application class (FirstSetup), then the
 * manifest's launcher activity, following each screen that the app opens and saving a PNG of each
 * into target/screens/. It starts the stand-in shop server first, as this JVM's proxy. Not a test: the README's start command runs it (surefire leaves it out).
 * -Dapp.seconds sets how long it runs (default 10 s).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        File dir = new File("target/screens");
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("app.seconds", 10);
        AppHost.server();
        AppHost host = new AppHost();
        Activity shown = host.launch();
        int count = 0;
        System.out.println("screen: " + host.screenshot(dir, (++count) + "-" + shown.getClass().getSimpleName()));
        while (System.currentTimeMillis() < end) {
            host.until(() -> false, 500);
            if (host.current() != shown) {
                shown = host.current();
                host.until(() -> false, 1000);
                System.out.println("screen: " + host.screenshot(dir, (++count) + "-" + shown.getClass().getSimpleName()));
            }
        }
    }
}
