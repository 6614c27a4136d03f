package com.melretor.app.clickapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderLayout;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import com.melretor.app.clickapps.utils.FirstSetup;

import io.realm.Realm;

import shopserver.ShopData;
import shopserver.ShopServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part under Robolectric, as Android would: starts the manifest's launcher
 * activity and every activity that the app starts (and returns the results asked for), keeps the
 * intents meant for other apps, lets the main looper run (delayed posts and network callbacks
 * land), and can save a screenshot of the screen on top.
 */
public class AppHost extends ExternalResource {
    private static ShopServer server;

    static {
        // On a device the VM is "Dalvik", and Retrofit, which reads the name once, posts its
        // callbacks to the main thread; Robolectric runs on another VM, so the host sets the name
        // while Retrofit looks.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * The stand-in shop server, started once in this JVM and made its proxy; each call resets its
     * data from the data file.
     */
    public static synchronized ShopServer server() throws Exception {
        if (server == null) {
            server = new ShopServer(new File(System.getProperty("shop.data", "stubs/server/shop-data.json")))
                    .start(0, new File(System.getProperty("shop.keystore", "target/shop-server.p12")), ShopData.KEY_STORE_PASSWORD.toCharArray());
        } else {
            server.reset();
        }
        server.useAsProxy();
        return server;
    }
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private ActivityController<? extends Activity> current;
    /** Each activity started for a result, to the activity that gets the result. */
    private final Map<Activity, ActivityController<? extends Activity>> resultTo = new HashMap<>();
    /** Intents for other apps (browser, file picker ...): the system's part, left to the test. */
    public final List<Intent> systemIntents = new ArrayList<>();

    public AppHost() {
        // The system knows which package runs under the app's uid.
        shadowOf(app().getPackageManager()).setPackagesForUid(android.os.Process.myUid(), app().getPackageName());
        // The device has its shared (external) storage.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /** A fresh start: the server's data read again, and the app's store emptied (no stored user). */
    public ShopServer freshStart() throws Exception {
        ShopServer shop = server();
        Realm.deleteRealm(Realm.getDefaultConfiguration());
        FirstSetup.userDAO.finaAll();
        return shop;
    }

    /**
     * After a test: the slides' cycling timers, which the slider library never stops by itself,
     * are stopped, so that they post nothing into the next test's main looper.
     */
    @Override
    protected void after() {
        for (ActivityController<? extends Activity> controller : controllers) {
            stopSliders(controller.get().getWindow().getDecorView());
        }
    }

    private static void stopSliders(View view) {
        if (view instanceof SliderLayout) ((SliderLayout) view).stopAutoCycle();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) stopSliders(((ViewGroup) view).getChildAt(i));
        }
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's MAIN/LAUNCHER activity. */
    public Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    public Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (current != null && !current.get().isFinishing()) {
                current.pause().stop();
            }
            current = Robolectric.buildActivity(type, intent).setup();
            controllers.add(current);
            return current.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity current() {
        return current == null ? null : current.get();
    }

    /** The screen on top rebuilt, as after a rotation: its state saved, then given to a new instance. */
    public Activity recreate() {
        current.recreate();
        return current.get();
    }

    /**
     * Runs the main looper (in steps of fake time) and starts the activities that the app asks for,
     * until the condition holds or the real time runs out.
     */
    public boolean until(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            step();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Waits until an activity of this type is on top, and returns it. */
    public <T extends Activity> T waitFor(Class<T> type, long timeoutMillis) {
        until(() -> type.isInstance(current()), timeoutMillis);
        return type.isInstance(current()) ? type.cast(current()) : null;
    }

    /** One step: runs what is due on the main looper, then follows a started activity. */
    public void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            ActivityController<? extends Activity> previous = current;
            boolean forResult = previous != null && requestCode(previous.get(), next) >= 0;
            start(next);
            if (forResult) resultTo.put(current.get(), previous);
            if (previous != null && previous.get().isFinishing()) {
                previous.destroy();
            }
        } else if (next != null) {
            systemIntents.add(next);
        } else if (current != null && current.get().isFinishing() && controllers.size() > 1) {
            Activity finished = current.get();
            controllers.remove(current);
            current.pause().stop().destroy();
            current = controllers.get(controllers.size() - 1);
            current.restart();
            if (resultTo.remove(finished) == current) {
                shadowOf(current.get()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            }
            current.resume();
        }
    }

    /** The request code that this start was asked with (-1: not for a result). */
    private static int requestCode(Activity starter, Intent started) {
        ShadowActivity.IntentForResult r;
        while ((r = shadowOf(starter).getNextStartedActivityForResult()) != null) {
            if (r.intent == started) return r.requestCode;
        }
        return -1;
    }

    /**
     * Saves the screen on top as a PNG (needs native graphics). A display would have run the views'
     * animations to their end by now; a drawing by hand does not advance them, so they are ended.
     */
    public File screenshot(File dir, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View root = current().getWindow().getDecorView();
        endAnimations(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
