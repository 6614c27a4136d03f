/*
 * Gathers extension helpers on Context and Activity that read and write one private preferences
 * file, wipe local data, report connectivity, download files and keep an in-app log. Downloads
 * start in downloadPDF or downloadNewAppBuild and go to smartDownloadLink. That method either
 * opens the browser or checks write-storage permission and then calls
 * downloadLinkUsingDownloadManager, which enqueues the request and can wait for its completion
 * broadcast. Every preference helper goes through getMySharedPreferences, so the base URL, primary
 * color, download setting and in-app log all share one file. Logout runs a confirmation dialog,
 * stops the service, calls deleteAllData and restarts at the login screen.
 */
package com.melretor.app.clickapps.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.melretor.app.clickapps.Activity_LocalLogin
import com.melretor.app.clickapps.Activity_Login
import com.melretor.app.clickapps.R
import com.melretor.app.clickapps.realm_model.Config
import com.melretor.app.clickapps.realm_model.ConfigDAO
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

import io.realm.Realm

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Opens the private file "<packageName>_preferences", the same name the platform's default shared
 * preferences use.
 */
fun Context.getMySharedPreferences(): SharedPreferences {
    val prefKey = "${this.packageName}_preferences"
    return this.getSharedPreferences(prefKey, Context.MODE_PRIVATE)
}

/**
 * Each call returns a new editor, and its changes take effect only when the caller calls apply or
 * commit.
 */
fun Context.getMySharedPreferencesEditor(): SharedPreferences.Editor {
    return this.getMySharedPreferences().edit()
}

/**
 * Gives an empty string when no base URL has been stored yet.
 */
fun Context.getBaseUrl(): String {
    return "${this.getMySharedPreferences().getString(FirstSetup.PREFERENCES_BASE_URL, "")}"
}

fun Context.setBaseUrl(baseUrl: String) {
    var text = baseUrl.trim { it <= ' ' }
    if (text.endsWith("/"))
        text = text.substring(0, text.length - 1)
    this.getMySharedPreferencesEditor().putString(FirstSetup.PREFERENCES_BASE_URL, text).apply()
}

/**
 * Falls back to the default_colorPrimary resource until setPrimaryColor has stored a value.
 */
fun Context.getPrimaryColor(): Int {
    return this.getMySharedPreferences().getInt(
        FirstSetup.PREFERENCES_DESIGN_PRIMARY_COLOR,
        ContextCompat.getColor(this, R.color.default_colorPrimary)
    )
}

fun Context.setPrimaryColor(primaryColor: Int) {
    val editor: SharedPreferences.Editor = this.getMySharedPreferencesEditor()
    editor.putInt(FirstSetup.PREFERENCES_DESIGN_PRIMARY_COLOR, primaryColor)
    editor.apply()
}

// asks the user to exclude this app from battery optimization
@RequiresApi(Build.VERSION_CODES.M)
fun Context.requestBackgroundPermission() {
    // The battery-optimization check needs API 23, so on older levels the method ends here.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        return
    try {
        val context: Context = this
        val packageName = context.packageName
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // An app that is already exempt returns here, so repeated calls open no settings screen.
        if (pm.isIgnoringBatteryOptimizations(packageName))
            return
        val intent = Intent()
        intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
        // NEW_TASK lets a non-activity context, such as a service or the application, start this
        // screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = Uri.parse("package:$packageName")
        // If no activity handles the intent, startActivity throws, and the catch below only prints
        // the trace.
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Clears the Realm stores first, then resets the FCM flag, and finally turns off the local pass
 * code.
 */
fun Context.deleteAllData() {
    val tag = "myAppLog"
    Log.i(tag, "Delete all app data: start")

    this.deleteAllDatabaseData()
    this.deleteAllSharedPreferencesData()

    Activity_LocalLogin.setLocalPassCodeEnable(this, false)

    Log.i(tag, "Delete all app data: finish")
}

/**
 * delete all realm database data
 */
fun Context.deleteAllDatabaseData() {
    // Each DAO's deleteAll runs in turn, and only basketDAO takes the context. Nothing here
    // catches exceptions, so a failure in one DAO stops the rest.
    FirstSetup.userDAO.deleteAll()
    FirstSetup.basketDAO.deleteAll(this)
    FirstSetup.cartDAO.deleteAll()
    FirstSetup.favoriteDAO.deleteAll()
    FirstSetup.newNotificationDAO.deleteAll()
    FirstSetup.configDAO.deleteAll()
}

/**
 * delete all shared preferences data
 */
fun Context.deleteAllSharedPreferencesData() {
    // Only the FCM status flag is reset to false. The base URL, primary color, settings and in-app
    // log stay in the file.
    val editor = this.getMySharedPreferencesEditor()
    editor.putBoolean(FirstSetup.PREFERENCES_FCM_STATUS, false).apply()
}

/**
 * Maps the active network to 1 for Wi-Fi, 2 for mobile data, and 0 for any other type or when no
 * network is active. An Ethernet link, for example, gives 0.
 */
fun Context.getInternetConnectivityStatus(): Int {
    val status: Int
    val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
    if (null != activeNetwork) {
        if (activeNetwork.type == ConnectivityManager.TYPE_WIFI)
            status = 1
        else if (activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
            status = 2
        else
            status = 0
    } else {
        status = 0
    }
    return status
}

fun Context.downloadPDF(url: String, orderId: String) {
    // For order id 42 the saved file name ends in "_Factor_42.pdf", and the finish message puts
    // the id between two string resources.
    val linkName = "_Factor_$orderId"
    val title = "فاکتور سفارش $orderId"
    val toastMessage = getString(R.string.pdf_is_downloading)
    val finishToastMessage = getString(R.string.pdf_is_downloaded_p1) + " " + orderId + " " +
            getString(R.string.pdf_is_downloaded_p2)
    this.smartDownloadLink(url, linkName, ".pdf", title, toastMessage, finishToastMessage)
}

@RequiresApi(Build.VERSION_CODES.M)
fun Context.downloadNewAppBuild(url: String, newVersionCode: Int) {
    // The download path prepends app_name_main_en. Version 57 gives "<name>_Examplestore_57.apk".
    val linkName = "_Examplestore_$newVersionCode"
    val title = "نسخه جدید ${getString(R.string.app_name)}"
    val toastMessage = getString(R.string.new_version_is_downloading)
    val finishToastMessage = getString(R.string.new_version_is_downloaded)
    this.smartDownloadLink(url, linkName, ".apk", title, toastMessage, finishToastMessage)
}

/**
 * With the browser setting on, the URL is simply opened. Otherwise the file is enqueued at once
 * when storage permission is held, or after Dexter grants it. A denial or a rationale request
 * falls back to the browser. Both message arguments pass unchanged to
 * downloadLinkUsingDownloadManager.
 */
@RequiresApi(Build.VERSION_CODES.M)
fun Context.smartDownloadLink(
    url: String,
    fileName: String,
    formatSuffix: String,
    title: String,
    toastMessage: String = "",
    finishToastMessage: String = ""
) {
    try {
        val sharedPreferences = this.getMySharedPreferences()
        val openLinkOnBrowser =
            sharedPreferences.getBoolean(AppContainer.SETTING_OPEN_DOWNLOAD_LINKS_IN_BROWSER, false)
        if (openLinkOnBrowser) {
            this.openURL(url)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val writePermission = this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (writePermission != PackageManager.PERMISSION_GRANTED) {
                    // Dexter answers asynchronously, so these callbacks run after this method
                    // returns and outside its try block.
                    Dexter.withContext(this)
                        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(object : PermissionListener {
                            override fun onPermissionGranted(response: PermissionGrantedResponse) {
                                downloadLinkUsingDownloadManager(
                                    url, fileName, formatSuffix, title, toastMessage, finishToastMessage
                                )
                            }

                            override fun onPermissionDenied(response: PermissionDeniedResponse) {
                                this@smartDownloadLink.openURL(url)
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permission: PermissionRequest?,
                                token: PermissionToken?
                            ) {
                                // A rationale request is handled the same as a denial.
                                this@smartDownloadLink.openURL(url)
                            }
                        }).check()
                } else {
                    this.downloadLinkUsingDownloadManager(
                        url, fileName, formatSuffix, title, toastMessage, finishToastMessage
                    )
                }
            } else {
                this.downloadLinkUsingDownloadManager(
                    url, fileName, formatSuffix, title, toastMessage, finishToastMessage
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // The error toast has its own guard, because showing it can fail too, and that failure
        // should not escape.
        try {
            Toast.makeText(this, this.getString(R.string.error_code_0), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

@RequiresApi(api = Build.VERSION_CODES.M)
fun Context.downloadLinkUsingDownloadManager(
    url: String,
    fileName: String,
    formatSuffix: String,
    title: String,
    toastMessage: String = "",
    finishToastMessage: String = ""
) {
    try {
        val context = this
        // Starts at -1 and is set only after enqueue. The receiver reads this captured variable
        // when a broadcast arrives, so by then it holds the real id.
        var downloadId = -1L
        // A completion receiver is registered only when there is a finish message. It reacts to
        // the ACTION_DOWNLOAD_COMPLETE of this download, then unregisters itself.
        if (!finishToastMessage.isBlank()) {
            val onCompleteReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // Completion broadcasts for other downloads, and null intents, do not match,
                    // so the receiver stays registered for this download.
                    if (intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) return
                    try {
                        // Unregistered first, so a toast that throws leaves no receiver behind.
                        this@downloadLinkUsingDownloadManager.unregisterReceiver(this)
                        Toast.makeText(
                            this@downloadLinkUsingDownloadManager,
                            finishToastMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Because registration happens before enqueue, a completion that comes right after
            // enqueue still finds the receiver.
            this.registerReceiver(
                onCompleteReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        }
        // get download service and enqueue file
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
        request.apply {
            // Allows Wi-Fi and mobile networks, roaming included. The notification stays visible
            // during the download and after it completes, and the file is listed in the Downloads
            // app.
            setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE
            )
            setAllowedOverRoaming(true)
            setTitle(title)
            setDescription(fileName + formatSuffix)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setVisibleInDownloadsUi(true)
            // The saved name joins app_name_main_en, fileName and formatSuffix with no separator,
            // so the underscore at the start of fileName is the only divider.
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                getString(R.string.app_name_main_en) + fileName + formatSuffix
            )
        }
        // enqueue returns the id that the completion receiver compares against.
        downloadId = manager.enqueue(request)
        Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        e.printStackTrace()
        try {
            Toast.makeText(this, this.getString(R.string.error_code_0), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Throws when no app can view the URI. Inside smartDownloadLink's try block, that ends in the
 * error toast.
 */
fun Context.openURL(url: String) {
    this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/**
 * Initializes Realm on each call and creates the shared ConfigDAO if it is null, so this works
 * before other setup. When no config is stored, Config.defaultConfig is returned.
 */
fun Context.getConfig(): Config {
    Realm.init(this)
    if (FirstSetup.configDAO == null)
        FirstSetup.configDAO = ConfigDAO()
    return FirstSetup.configDAO.getConfig() ?: Config.defaultConfig
}

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.getCurrentDayName(): String {
    // Sunday to Friday are mapped one by one, and Saturday, the only value left, is reached
    // through else.
    return when (Calendar.getInstance()[Calendar.DAY_OF_WEEK]) {
        Calendar.SUNDAY -> this.resources.getString(R.string.SUNDAY)
        Calendar.MONDAY -> this.resources.getString(R.string.MONDAY)
        Calendar.TUESDAY -> this.resources.getString(R.string.TUESDAY)
        Calendar.WEDNESDAY -> this.resources.getString(R.string.WEDNESDAY)
        Calendar.THURSDAY -> this.resources.getString(R.string.THURSDAY)
        Calendar.FRIDAY -> this.resources.getString(R.string.FRIDAY)
        else -> this.resources.getString(R.string.SATURDAY)
    }
}

/**
 * The text also serves as the clip label. Returns true once the clip is set, whether or not a
 * toast was asked for, and any failure returns false with no toast.
 */
fun Context.copyToClipboard(string: String, successMessage: String? = null): Boolean {
    var result = false
    try {
        val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(string, string)
        clipboard.setPrimaryClip(clip)
        if (successMessage != null)
            Toast.makeText(this, successMessage, Toast.LENGTH_SHORT).show()

        result = true
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}

////////////////////////////////////////////////////////////////////////////////
// prepends a timestamped line to the in-app log
fun Context.logInApp(log: String) {
    // The pattern separates the date parts with colons and puts a dash before the time.
    val sdf = SimpleDateFormat("yyyy:MM:dd-HH:mm:ss", Locale.getDefault())
    val date = sdf.format(Date())

    Log.i("InAppLog", log)
    val lastLog = this.getInAppLog()
    // Each new line goes in front of the stored text, so the log reads newest first. The literal
    // key equals AppContainer.IN_APP_LOG, and the log only gets shorter through clearInAppLog.
    this.getMySharedPreferences().edit().putString("in_app_log", date + ": " + log + "\n" + lastLog)
        .apply()
}

fun Context.clearInAppLog() {
    this.getMySharedPreferencesEditor().putString("in_app_log", "").apply()
}

fun Context.getInAppLog(): String {
    // Empty when nothing has been logged or after clearInAppLog.
    return this.getMySharedPreferences().getString("in_app_log", "").toString()
}

/**
 * Only the positive button does work. It stops the weather foreground service, wipes data through
 * deleteAllData, then opens Activity_Login with the previous activities closed. The negative
 * button only dismisses the dialog.
 */
fun Activity.logOut() {
    val mBuilder = AlertDialog.Builder(this)
    mBuilder.setMessage(this.getString(R.string.are_you_sure_that_want_to_logout) + "؟")
    mBuilder.setPositiveButton(this.getString(R.string.yes)) { _, _ ->
        with(ServiceHelper) { this@logOut.stopWeatherForegroundService() }
        this.deleteAllData()
        FirstSetup.startActivityAndCloseAllPrevious(this, Activity_Login::class.java)
    }
    mBuilder.setNegativeButton(this.getString(R.string.cancel)) { _, _ -> }
    mBuilder.show()
}

fun Int.getBooleanFromInt(): Boolean {
    // Only exactly 1 gives true; 0, 2 and -1 all give false.
    return this == 1
}
