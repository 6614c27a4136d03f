/*
 * Sets up process-wide state when the app starts and provides static helpers the rest of the app
 * calls. onCreate logs an app-open analytics event, starts a connectivity receiver, opens the
 * Realm database and builds the DAOs, starts a repeating location request, subscribes to a
 * messaging topic, starts AppCenter and creates the weather notification channel. The static user,
 * config, DAOs, lists and preference keys are shared by every screen through this class. The order
 * in onCreate matters: Realm must be initialised before the DAOs are built and used, and
 * locationManager must be set before the location task runs.
 */
package com.melretor.app.clickapps.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;

import com.melretor.app.clickapps.Activity_Setting;
import com.melretor.app.clickapps.BuildConfig;
import com.melretor.app.clickapps.R;
import com.melretor.app.clickapps.api_model.Bank;
import com.melretor.app.clickapps.realm_model.Basket;
import com.melretor.app.clickapps.realm_model.BasketDAO;
import com.melretor.app.clickapps.realm_model.Cart;
import com.melretor.app.clickapps.realm_model.CartDAO;
import com.melretor.app.clickapps.realm_model.Config;
import com.melretor.app.clickapps.realm_model.ConfigDAO;
import com.melretor.app.clickapps.realm_model.Favorite;
import com.melretor.app.clickapps.realm_model.FavoriteDAO;
import com.melretor.app.clickapps.realm_model.New_Notification;
import com.melretor.app.clickapps.realm_model.New_NotificationDAO;
import com.melretor.app.clickapps.realm_model.User;
import com.melretor.app.clickapps.realm_model.UserDAO;
import com.melretor.app.clickapps.web_service.ApiClient;
import com.melretor.app.clickapps.web_service.ApiInterface;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import ir.huri.jcal.JalaliCalendar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.acra.ACRA;
import org.acra.config.CoreConfigurationBuilder;
import org.acra.config.HttpSenderConfigurationBuilder;
import org.acra.config.SchedulerConfigurationBuilder;
import org.acra.data.StringFormat;
import org.acra.sender.HttpSender;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirstSetup extends MultiDexApplication {

    /**
     * Created lazily by changeNetworkStatusReceiverMode on its first start call, together with the
     * filter below, and reused on later calls.
     */
    private ConnectionStatus connectionStatusReceiver;
    private IntentFilter networkStatusIntentFilter;

    /**
     * Static, so one currency label is shared by the whole process; it starts empty rather than
     * null.
     */
    static private String money_unit = "";

    public static String getMoney_unit() {
        return money_unit;
    }

    /**
     * A null argument is stored as an empty string, so getMoney_unit never returns null and
     * callers can concatenate it directly.
     */
    public static void setMoney_unit(String money_unit) {
        if (money_unit == null)
            FirstSetup.money_unit = "";
        else
            FirstSetup.money_unit = money_unit;
    }

    /**
     * Shared session user and app config objects; sendDeviceInfoToServer reads the login token
     * from user, and the ACRA setup copies its fields into crash reports.
     */
    static public User user = new User();
    static public Config config = new Config();

    static public TelephonyManager telephonyManager;
    static public UserDAO userDAO;
    static public FavoriteDAO favoriteDAO;
    static public CartDAO cartDAO;
    public static BasketDAO basketDAO;
    static public ConfigDAO configDAO;
    static public New_NotificationDAO newNotificationDAO;

    /**
     * Created in onCreate, which runs on the main thread, so the no-argument constructor binds it
     * to the main looper.
     */
    static public Handler handler;

    static public String weatherToken;

    final public static String STATIC_URL = "https://backend.example/api/app/";
    final public static String LOG_TAG = "myAppLog";

    public static final String HASH_SALT = "Acme";

    public static List<Bank> banks;
    /**
     * Evaluated once when the class loads: the external storage root plus the HASH_SALT text as a
     * folder name.
     */
    private static final String APP_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + HASH_SALT;
    /**
     * Request codes passed to the permission APIs so the activity's result callback can tell which
     * request answered.
     */
    final public static int PERMISSION_READ_PHONE_STATE = 11103;
    final public static int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 1113;
    final public static String WEATHER_NOTIFICATION_CHANNEL_ID = "weatherServiceChannel";

    /**
     * Keys into the app's shared preferences; the values stored under them are read and written
     * through AppHelperKt.
     */
    public static String PREFERENCES_BASE_URL = "PREFERENCES_BASE_URL";
    public static String PREFERENCES_FCM_STATUS = "PREFERENCES_FCM_STATUS";
    public static String PREFERENCES_FCM_TOKEN = "PREFERENCES_FCM_TOKEN";
    public static String PREFERENCES_TOTAL_SENT_TRAFFIC_USAGE = "PREFERENCES_total_sent_traffic_usage";
    public static String PREFERENCES_IMEI = "PREFERENCES_IMEI";
    public static String PREFERENCES_LEVEL_ID = "PREFERENCES_LEVEL_ID";
    public static String PREFERENCES_DESIGN_PRIMARY_COLOR = "PREFERENCES_DESIGN_PRIMARY_COLOR";

    public static String PREFERENCES_LOCAL_LOGIN_IS_ENABLE = "PREFERENCES_LOCAL_LOGIN_IS_ENABLE";
    public static String PREFERENCES_LOCAL_LOGIN_PASS_CODE = "PREFERENCES_LOCAL_LOGIN_PASS_CODE";

    /**
     * In-memory lists kept static so every screen sees the same favorites, carts, baskets and
     * notifications.
     */
    public static ArrayList<Favorite> favorites = new ArrayList<>();
    public static ArrayList<Cart> carts = new ArrayList<>();
    public static ArrayList<Basket> baskets = new ArrayList<>();
    public static ArrayList<Cart> basketCarts = new ArrayList<>();
    public static ArrayList<New_Notification> newNotifications = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();

        Bundle bundle = new Bundle();
        bundle.putString("app_alias", "Storefront");
        bundle.putInt("app_version_code", BuildConfig.VERSION_CODE);
        bundle.putBoolean("config_custom_base_url", true);
        bundle.putBoolean("config_register_screen", true);
        // The multiple-basket flag comes from the stored app config, so the analytics event
        // records the setting in force at launch.
        bundle.putBoolean("config_multiple_basket_support", AppHelperKt.getConfig(this).getMultipleBaskets());

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("app_opened", bundle);

        handler = new Handler();

        // Registers the connectivity receiver for the life of the process; onTerminate unregisters
        // it.
        changeNetworkStatusReceiverMode(true);

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // Realm.init must run before any Realm configuration or DAO is used, so the DAOs are built
        // only after the default configuration is set.
        Realm.init(this);
        // With schemaVersion 5 and deleteRealmIfMigrationNeeded, a schema change wipes the local
        // database instead of migrating it, so stored users, carts and favorites are lost on such
        // an upgrade.
        RealmConfiguration config_realm = new RealmConfiguration.Builder()
                .name("myDB.realm")
                .schemaVersion(5)
                .deleteRealmIfMigrationNeeded()
                .allowWritesOnUiThread(true)
                .build();
        Realm.setDefaultConfiguration(config_realm);
        userDAO = new UserDAO();
        favoriteDAO = new FavoriteDAO();
        cartDAO = new CartDAO();
        basketDAO = new BasketDAO();
        configDAO = new ConfigDAO();
        newNotificationDAO = new New_NotificationDAO();

        // Loads the stored user and config right after the DAOs exist, before the helpers below
        // read them.
        userDAO.finaAll();
        configDAO.getConfig();

        //set-up GPS position-send repeating
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The location task needs locationManager, so it is assigned first; the task only starts
        // once a base URL has been saved.
        if (!AppHelperKt.getBaseUrl(this).isEmpty())
            new GPS_Control().startRepeatingTask_sendLocation(this);

        setFirebaseTopic();

        setupLogReporting_AppCenter();

        createWeatherNotificationChannel();
    }

    private void createWeatherNotificationChannel() {
        // Notification channels exist only from Android 8.0 (O), so older devices skip this;
        // IMPORTANCE_LOW shows the notification without sound. Creating a channel that already
        // exists leaves it unchanged, so calling this on every launch is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    WEATHER_NOTIFICATION_CHANNEL_ID,
                    "Weather Notification",
                    NotificationManager.IMPORTANCE_LOW
            );

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    private void setupLogReporting_AppCenter() {
        // The isConfigured check stops AppCenter from being started a second time in the same
        // process.
        if (!AppCenter.isConfigured())
            AppCenter.start(this, "<APPCENTER_APP_SECRET>", Analytics.class, Crashes.class);
    }

    /**
     * On Android 11 (R) and above this asks whether the app has all-files access; below that, both
     * read and write storage permissions must be granted for it to return true.
     */
    public static boolean checkStoragePermission(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            return Environment.isExternalStorageManager();
        else {
            int write_permission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int read_permission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            return write_permission == PackageManager.PERMISSION_GRANTED && read_permission == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Builds an ACRA configuration that sends JSON crash reports by HTTP POST to STATIC_URL plus
     * "crashlog". The scheduler plugin holds sending until an unmetered network is available,
     * ignores battery level and does not restart the app after a crash.
     */
    private void setupLogReporting_ACRA(final Context context) {
        CoreConfigurationBuilder builder = new CoreConfigurationBuilder(this)
                .setBuildConfigClass(BuildConfig.class)
                .setReportFormat(StringFormat.JSON);
        builder.getPluginConfigurationBuilder(HttpSenderConfigurationBuilder.class)
                .setUri(STATIC_URL + "crashlog")
                .setHttpMethod(HttpSender.Method.POST)
                .setEnabled(true);
        builder.getPluginConfigurationBuilder(SchedulerConfigurationBuilder.class)
                .setRequiresNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                .setRequiresBatteryNotLow(false)
                .setRestartAfterCrash(false)
                .setEnabled(true);
        ACRA.init(this, builder);

        // Builds fullName from name and family, adding a space only when both are present: name
        // "first" with family null gives "first", both set gives "first last", and both empty or
        // null gives null.
        if (user != null) {

            String fullName = "";
            if (user.getName() != null)
                fullName = user.getName();
            if (user.getFamily() != null)
                fullName += ((fullName.isEmpty()) ? "" : " ") + user.getFamily();
            fullName = fullName.trim();
            fullName = (fullName.isEmpty()) ? null : fullName;

            ACRA.getErrorReporter().putCustomData("userId", "" + user.getUserId());
            ACRA.getErrorReporter().putCustomData("userName", user.getUserName());
            ACRA.getErrorReporter().putCustomData("userLoginToken", user.getLoginToken());
            ACRA.getErrorReporter().putCustomData("fullName", fullName);
            ACRA.getErrorReporter().putCustomData("companyName", user.getCompanyName());
            ACRA.getErrorReporter().putCustomData("app_name", getString(R.string.app_name_main_en));
            ACRA.getErrorReporter().putCustomData("app_alias", "Storefront");
            ACRA.getErrorReporter().putCustomData("full_version", Activity_Setting.getFullVersionInformation(context));
            ACRA.getErrorReporter().putCustomData("application_id", "com.example.app.clickapps.storefront");
        }

        // The FCM token is read from preferences; it is null when no token has been stored yet.
        String fcmToken = AppHelperKt.getMySharedPreferences(context).getString(PREFERENCES_FCM_TOKEN, null);
        ACRA.getErrorReporter().putCustomData("FCM_token", fcmToken);
    }

    /**
     * Calls mkdirs on every call and returns the same path whether the folder was just created or
     * already existed.
     */
    public static String getAppDirPath() {
        File appDir = new File(APP_DIR);
        appDir.mkdirs();
        return APP_DIR;
    }

    public void setFirebaseTopic() {
        // Firebase is initialised before getInstance is used; the subscription result is only
        // logged, so a failed subscribe is not retried here.
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().subscribeToTopic("all_devices")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.i(LOG_TAG, "msg_subscribed_successfully");
                        } else {
                            Log.i(LOG_TAG, "msg_subscribe_failed");
                        }
                    }
                });
    }

    /**
     * With start true, the filter and receiver are built on the first call and then registered for
     * CONNECTIVITY_ACTION broadcasts. With start false, unregistering happens only when a receiver
     * was created before.
     */
    public void changeNetworkStatusReceiverMode(boolean start) {
        if (start) {
            if (connectionStatusReceiver == null) {
                networkStatusIntentFilter = new IntentFilter();
                networkStatusIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                connectionStatusReceiver = new ConnectionStatus();
            }
            registerReceiver(connectionStatusReceiver, networkStatusIntentFilter);
            Log.i(LOG_TAG, "start network status receiver");
        } else {
            if (connectionStatusReceiver != null)
                unregisterReceiver(connectionStatusReceiver);
            Log.i(LOG_TAG, "terminate network status receiver");
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        changeNetworkStatusReceiverMode(false);
    }

    private static LocationManager locationManager;

    /**
     * Holds a scheduler with one thread, so the repeating location task runs on a single
     * background thread.
     */
    static class GPS_Control {
        private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

        public void startRepeatingTask_sendLocation(Context context) {
            final Runnable task = new Runnable() {
                @Override
                public void run() {
                    // On Android 6.0 (M) and above, the run does nothing when neither fine nor
                    // coarse location has been granted; it is tried again on the next tick.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                        return;
                    }
                    // GPS provider with zero minimum time and distance; passing the main looper
                    // lets the call run from the executor thread, which has no looper of its own,
                    // and delivers the listener callbacks on the main thread.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {

                        }

                        @Override
                        public void onStatusChanged(String provider, int status, Bundle extras) {

                        }

                        @Override
                        public void onProviderEnabled(String provider) {

                        }

                        @Override
                        public void onProviderDisabled(String provider) {

                        }
                    }, Looper.getMainLooper());
                    Log.i(LOG_TAG, "location");
                }
            };
            // The first run starts immediately and then repeats every 5 seconds for as long as the
            // process lives.
            scheduler.scheduleAtFixedRate(task, 0, 5, TimeUnit.SECONDS);
        }
    }


    /**
     * Reads the FCM token and IMEI from preferences, defaulting to empty strings, and reads the
     * app version name from the package manager. The version stays null if the package name is not
     * found. The request is sent only when a token exists and uses the static user's login token.
     */
    public static void sendDeviceInfoToServer(Context context, String packageName) {
        String token = AppHelperKt.getMySharedPreferences(context).getString(PREFERENCES_FCM_TOKEN, "");
        String imei = AppHelperKt.getMySharedPreferences(context).getString(PREFERENCES_IMEI, "");
        String android_version = "" + Build.VERSION.SDK_INT;
        String app_version = null;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            app_version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (token != null && !token.isEmpty()) {
            Log.i(LOG_TAG, "***");
            Log.i(LOG_TAG, "sending device info:::");
            Log.i(LOG_TAG, "FCM_TOKEN: " + token);
            Log.i(LOG_TAG, "imei: " + imei);
            Log.i(LOG_TAG, "android_version: " + android_version);
            Log.i(LOG_TAG, "app_version: " + app_version);
            Log.i(LOG_TAG, "***");

            ApiInterface api = ApiClient.getClient(context).create(ApiInterface.class);
            Call<ResponseBody> call = api.sendDeviceInfo(user.getLoginToken(), token, app_version, android_version, imei);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // Only a successful HTTP response sets PREFERENCES_FCM_STATUS to true; an
                    // error response or a network failure is logged and leaves the flag unchanged.
                    if (response.isSuccessful()) {
                        Log.i(LOG_TAG, "device information successfully sent");
                        AppHelperKt.getMySharedPreferencesEditor(context).putBoolean(PREFERENCES_FCM_STATUS, true).apply();
                    } else {
                        Log.i(LOG_TAG, "failed to send device information (onResponse): " + response.message());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.i(LOG_TAG, "failed to send device information (onFailure): " + t);
                }
            });

        } else {
            Log.i(LOG_TAG, "token is empty and we can not send it to server side!");
        }
    }


    /**
     * The pattern groups digits in threes with the default locale's separator, and the grouping
     * repeats past nine digits: 1234567 gives "1,234,567" and 1234567890 gives "1,234,567,890" in
     * an English locale.
     */
    public static String splitDigits(int num) {
        DecimalFormat decimalFormat = new DecimalFormat("###,###,###");
        return decimalFormat.format(num);
    }

    public static String splitDigits(long num) {
        DecimalFormat decimalFormat = new DecimalFormat("###,###,###");
        return decimalFormat.format(num);
    }

    /**
     * Leading and trailing spaces are trimmed first, so " 2500 " gives "2,500"; text that is not
     * an int, such as "12a" or a value above Integer.MAX_VALUE, makes parseInt throw
     * NumberFormatException.
     */
    public static String splitDigits(String num) {
        return splitDigits(Integer.parseInt(num.trim()));
    }

    /**
     * Both branches return day, month name and year separated by spaces. The Jalali branch
     * converts the current time through JalaliCalendar; the Gregorian branch uses the default
     * locale, so the day is zero-padded ("05") and the month name is spelled in full in that
     * locale's language.
     */
    public static String getCurrentDate(boolean jalali) {
        String result = null;
        if (jalali) {
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            gregorianCalendar.setTimeInMillis(System.currentTimeMillis());
            JalaliCalendar jalaliCalendar = new JalaliCalendar(gregorianCalendar);

            int year = jalaliCalendar.getYear();
            String month = jalaliCalendar.getMonthString();
            int day = jalaliCalendar.getDay();
            result = day + " " + month + " " + year;

        } else {
            Date currentTime = Calendar.getInstance().getTime();
            String currentYear = new SimpleDateFormat("yyyy").format(currentTime);
            String currentMonth = new SimpleDateFormat("MMMM").format(currentTime);
            String currentDay = new SimpleDateFormat("dd").format(currentTime);
            result = currentDay + " " + currentMonth + " " + currentYear;
        }
        return result;
    }

    /**
     * Uses 24-hour time in the default locale, so a quarter past nine in the evening gives
     * "21:15".
     */
    public static String getCurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date date = new Date();
        return formatter.format(date);
    }

    /***
     * @param jalaliCalendar_a
     * @param jalaliCalendar_b
     * @return return 1 if date a is newest than date b, 0 if they are equal and -1 if b is newest than a
     */
    public static int compareDate(JalaliCalendar jalaliCalendar_a, JalaliCalendar jalaliCalendar_b) {
        // Compares year, then month, then day, and returns at the first field that differs: a date
        // in month 3 of the same year as one in month 2 gives 1 without looking at the days.
        if (jalaliCalendar_a.getYear() > jalaliCalendar_b.getYear())
            return 1;
        if (jalaliCalendar_a.getYear() < jalaliCalendar_b.getYear())
            return -1;

        if (jalaliCalendar_a.getMonth() > jalaliCalendar_b.getMonth())
            return 1;
        if (jalaliCalendar_a.getMonth() < jalaliCalendar_b.getMonth())
            return -1;

        if (jalaliCalendar_a.getDay() > jalaliCalendar_b.getDay())
            return 1;
        if (jalaliCalendar_a.getDay() < jalaliCalendar_b.getDay())
            return -1;
        return 0;
    }

    /**
     * finishAffinity closes this activity and the ones below it in the task with the same
     * affinity, so Back cannot return to them; with a null target the screens are only closed.
     */
    public static void startActivityAndCloseAllPrevious(Activity activity, Class targetActivityClass) {
        activity.finishAffinity();
        if (targetActivityClass != null) {
            Intent intent = new Intent(activity, targetActivityClass);
            activity.startActivity(intent);
        }
    }

    public static void getStoragePermission(Activity activity) {
        // On Android 11 and above checkStoragePermission asks for all-files access, which only the
        // system's settings screen grants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.fromParts("package", activity.getPackageName(), null)));
            return;
        }
        // When the user has already refused once, a dialog explains the need first, and the
        // request is sent only after OK is pressed; otherwise the request is sent at once. The
        // result arrives with REQUEST_CODE_WRITE_EXTERNAL_STORAGE.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new AlertDialog.Builder(activity)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(R.string.app_need_to_access_your_storage)
                    .setTitle(R.string.necessary_permission)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_WRITE_EXTERNAL_STORAGE)
                    )
                    .show();
        } else
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect; a null bitmap gives null instead of
     * an empty array.
     */
    public static byte[] getByteArrayFromBitmap(Bitmap bitmap) {
        byte[] result = null;
        if (bitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            result = out.toByteArray();
        }
        return result;
    }

    /**
     * Base64.DEFAULT wraps the output with line breaks every 76 characters and ends it with a
     * newline; a null input gives null.
     */
    public static String byteArrayToBase64(byte[] bytes) {
        String result = null;
        if (bytes != null)
            result = Base64.encodeToString(bytes, Base64.DEFAULT);
        return result;
    }

    /**
     * Each constant keeps an int value so the status can be stored as a number and turned back
     * into the enum.
     */
    public enum LoadingStatus {
        NOT_LOADED(0),
        LOADING(1),
        LOADED(2);

        public int value;

        LoadingStatus(int value) {
            this.value = value;
        }

        /**
         * Only 0 and 1 map to NOT_LOADED and LOADING; every other value, such as 2, 7 or -1, maps
         * to LOADED.
         */
        public static LoadingStatus newLoadingStatus(int status) {
            return (status == 0) ? LoadingStatus.NOT_LOADED :
                    (status == 1) ? LoadingStatus.LOADING :
                            LoadingStatus.LOADED;
        }
    }

    /**
     * Uppercase digits, so bytesToHex never returns lowercase letters.
     */
    final private static char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    /**
     * Each byte gives two characters: masking with 0xFF turns the signed byte -81 into 175, then
     * 175 >>> 4 = 10 picks 'A' and 175 & 0x0F = 15 picks 'F', giving "AF".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * The server timestamp is placed before str, the joined text is hashed as UTF-8, and the
     * 32-byte digest is returned as 64 uppercase hex characters.
     */
    public static String toSha256(String str, String serverTS) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        byte[] shaInBytes = sha256.digest((serverTS + str).getBytes(StandardCharsets.UTF_8));
        return bytesToHex(shaInBytes);
    }
}
