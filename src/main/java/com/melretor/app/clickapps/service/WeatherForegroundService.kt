/*
 * Keeps a foreground notification whose title is today's day name and date and whose text can show
 * temperature and weather fetched from a weather API. onCreate builds the translation maps and
 * posts the date-only notification. Each onStartCommand reads the interval, token and show flag
 * from the intent and, through scheduleWorkIfNeeded, runs a repeating task on a single-thread
 * executor. That task either calls callWeatherAPI, whose callback parses the JSON, translates it
 * with translateWeather and calls updateNotification, or clears the text. The token and the
 * current future persist across starts; onDestroy cancels the future and stops the executor.
 */
package com.melretor.app.clickapps.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import com.melretor.app.clickapps.Activity_Splash
import com.melretor.app.clickapps.R
import com.melretor.app.clickapps.utils.FirstSetup
import com.melretor.app.clickapps.utils.LanguageHelper
import com.melretor.app.clickapps.utils.getCurrentDayName
import com.melretor.app.clickapps.web_service.ApiClient
import com.melretor.app.clickapps.web_service.ApiInterface
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WeatherForegroundService : Service() {

    /**
     * Read by every scheduled run and assigned only a non-blank value, in onStartCommand.
     */
    private var weatherToken:String? = null
    /**
     * Created lazily by getWorkerInstance and shut down in onDestroy.
     */
    private var worker: ScheduledExecutorService? = null
    /**
     * Handle of the current repeating task; scheduleWorkIfNeeded uses it to decide whether a new
     * start replaces the schedule.
     */
    private var latestFuture: ScheduledFuture<*>? = null
    /**
     * Both maps are filled by loadWeatherDictionary from onCreate and read by translateWeather.
     */
    lateinit var weatherDictionaryAll:HashMap<String, String>
    lateinit var weatherDictionaryMain:HashMap<String, String>

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Defaults apply when the intent or its extras are missing, as on a sticky restart with a
        // null intent: the !! throws and the empty catch keeps the default.
        var intervalHours:Long = ARG_WEATHER_REFRESH_HOURS_DEFAULT
        // This local copy shadows the field and becomes the field value only when rescheduling.
        var weatherToken = ""
        var showWeather = true
        // Example: a first start with token "a" sets the field and reschedules, and a second start
        // with "a" keeps the running task. A start with a blank token or showWeather false leaves
        // both the field and the schedule unchanged.
        var mustReschedule = false
        try {
            intervalHours = intent!!.extras!!.getLong(ARG_WEATHER_REFRESH_HOURS, ARG_WEATHER_REFRESH_HOURS_DEFAULT)
        } catch (ignore: Exception) {}

        try {
            weatherToken = intent!!.extras!!.getString(ARG_WEATHER_TOKEN, "")
        } catch (ignore: Exception) {}

        try {
            showWeather = intent!!.extras!!.getBoolean(ARG_WEATHER_SHOW_WEATHER, true)
        } catch (ignore: Exception) {}

        // Reschedule only when a non-blank token differs from the one already in use
        if (showWeather && !weatherToken.isNullOrBlank()) {
            if (weatherToken == this.weatherToken && !this.weatherToken.isNullOrBlank()){
                mustReschedule = false
            }else {
                this.weatherToken = weatherToken
                mustReschedule = true
            }
        }

        Log.d(TAG, "onStartCommand: weatherToken set = ${!this.weatherToken.isNullOrBlank()}")
        Log.d(TAG, "onStartCommand: mustReschedule = $mustReschedule")
        Log.d(TAG, "onStartCommand: intervalHours = $intervalHours")
        Log.d(TAG, "onStartCommand: showWeather = $showWeather")

        // The lambda captures this call's showWeather but reads the token field at each run. A
        // later start that does not reschedule keeps the earlier lambda and its showWeather value.
        scheduleWorkIfNeeded({
            if (showWeather) {
                // A null check is enough here because the field is only ever set to a non-blank
                // token.
                if (this.weatherToken != null) callWeatherAPI()
            }else updateNotification("")
        }, intervalHours, mustReschedule)
        // Asks the system to recreate the service after it is killed; that restart may carry a
        // null intent, which the defaults above handle.
        return START_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate: ")
        loadWeatherDictionary()
        // Calls startForeground right away, before any network work, because a service started in
        // the foreground must do so promptly.
        updateNotification()
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy: ")
        // cancel(true) interrupts a run in progress, and shutdownNow then stops the executor so no
        // further runs start.
        if (latestFuture!=null) latestFuture?.cancel(true)
        worker?.shutdownNow()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun callWeatherAPI(){
        Log.d(TAG, "callWeatherAPI: token set = ${!weatherToken.isNullOrBlank()}")
        val apiInterface = ApiClient.getWeatherClient(this).create(ApiInterface::class.java)
        val data = apiInterface.getOpenWeatherMap("112931", "en", "metric", weatherToken)
        // enqueue runs the request asynchronously, so the scheduled task returns at once and the
        // fixed delay does not include network time.
        data.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                try {
                    if (response.isSuccessful) {
                        Log.d(TAG, "onResponse: successful")
                        val jsonObject = response.body()!!
                        // Takes the first element of the weather array and prefers its
                        // description, falling back to main when the description is empty; a
                        // missing field or wrong JSON type throws and lands in the catch below.
                        val weatherEn =
                            (jsonObject["weather"] as JsonArray).takeIf { it.size() > 0 }
                                ?.let { it[0] as JsonObject }
                                ?.run {
                                    get("description").asString.takeIf { !it.isNullOrEmpty() }
                                        ?: get("main").asString
                                }
                        // asInt drops any fractional part, so a temp of 12.7 becomes "12".
                        val tempStr = (jsonObject["main"] as JsonObject)["temp"].asInt.toString()
                        val temperature = tempStr.takeIf { it.isNotBlank() }
                            ?.let {
                                // Appends the fixed Persian unit text and passes the whole string
                                // through LanguageHelper.convertNumberToFarsi.
                                LanguageHelper.convertNumberToFarsi("$tempStr درجه سانتی گراد")
                            } ?: run {
                            Log.i(TAG, "onResponse: Temperature is blank")
                            null
                        }
                        val weather = weatherEn?.takeIf { it.isNotBlank() }?.let { translateWeather(it) }
                            ?: run {
                                Log.i(TAG, "onResponse: Weather is blank")
                                null
                            }
                        // If either part is blank, the notification is left unchanged and the last
                        // valid weather text stays visible.
                        if (temperature.isNullOrBlank() || weather.isNullOrBlank()) {
                            return
                        }
                        Log.d(TAG, "onResponse: new weather data is valid")
                        updateNotification("$temperature, $weather")
                    } else {
                        Log.d(TAG, "onResponse: unsuccessful")
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d(TAG, "onResponse: ${e.message}")
                }
            }
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // Failures are only logged, and the next scheduled run tries again.
                Log.d(TAG, "onFailure: ${t.message}")
            }
        })
    }

    private fun updateNotification(weatherText: String = "") {
        // Tapping the notification opens Activity_Splash; FLAG_IMMUTABLE is required on newer
        // Android versions, and the fixed request code 0 means each call gets the same
        // PendingIntent.
        val pendingIntent = run {
            val nfIntent = Intent(this,
                Activity_Splash::class.java)
            PendingIntent.getActivity(
                this,
                0, nfIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }

        // The title is rebuilt on each call, so the date refreshes whenever the notification is
        // updated, for example at each scheduled run.
        val title = buildString {
            append(this@WeatherForegroundService.getCurrentDayName())
            append(" ")
            append(LanguageHelper.convertNumberToFarsi(FirstSetup.getCurrentDate(true)))
        }

        val notificationBuilderWithBigTextStyle =
            NotificationCompat.Builder(
                this,
                FirstSetup.WEATHER_NOTIFICATION_CHANNEL_ID
            )
                .setContentTitle(title)
                .setSmallIcon(R.drawable.logo)
                .setContentIntent(pendingIntent)

        // Passing null clears text left by an earlier weather update, so turning weather off shows
        // only the title.
        if (weatherText.isNotBlank())
            notificationBuilderWithBigTextStyle.setContentText(weatherText)
        else notificationBuilderWithBigTextStyle.setContentText(null)
        val notification = notificationBuilderWithBigTextStyle.build()
        // Reusing WEATHER_NOTIFICATION_ID replaces the existing notification instead of adding a
        // new one.
        startForeground(WEATHER_NOTIFICATION_ID, notification)
    }

    /**
     * The executor is created on first use and then reused, so all scheduled tasks share one
     * thread and run one at a time.
     */
    private fun getWorkerInstance(): ScheduledExecutorService {
        if (worker == null) {
            worker = Executors.newSingleThreadScheduledExecutor()
        }
        return worker!!
    }

    /**
     * intervalHours is applied in hours by scheduleWork. A finished future is not replaced, even
     * when mustReschedule is true.
     */
    private fun scheduleWorkIfNeeded(runnable: Runnable,
                                     intervalHours: Long,
                                     mustReschedule: Boolean = false,
                                     initialDelay: Long = 0L) {
        // With no future yet, work is scheduled at once. An active future with mustReschedule is
        // cancelled without interrupting a run in progress and then replaced. Otherwise the
        // existing task keeps running.
        Log.d(TAG, "scheduleWorkIfNeeded: mustReschedule = $mustReschedule")
        if (latestFuture != null) {
            if (mustReschedule) {
                if (latestFuture!!.isDone.not()) {
                    latestFuture!!.cancel(false)
                    scheduleWork(runnable, intervalHours, initialDelay)
                }
            }
        } else {
            scheduleWork(runnable, intervalHours, initialDelay)
        }
    }

    /**
     * The next run starts intervalHours after the previous run ends, so the default 3 gives runs
     * at 0, about 3 and about 6 hours. intervalHours must be positive, or scheduleWithFixedDelay
     * throws IllegalArgumentException. If the runnable throws, later runs of that future are
     * suppressed.
     */
    private fun scheduleWork(runnable: Runnable, intervalHours: Long, initialDelay: Long = 0L) {
        latestFuture = getWorkerInstance().scheduleWithFixedDelay(
            runnable,
            initialDelay,
            intervalHours, TimeUnit.HOURS
        )
    }

    /**
     * Creates fresh maps on every call: the first keyed by full lowercase descriptions, the second
     * by main categories.
     */
    private fun loadWeatherDictionary() {
        weatherDictionaryAll = HashMap<String, String>()
        weatherDictionaryAll["light rain"] = "باران سبک"
        weatherDictionaryAll["moderate rain"] = "باران معتدل"
        weatherDictionaryAll["heavy rain"] = "باران شدید"
        weatherDictionaryAll["broken clouds"] = "نیمه ابری"
        weatherDictionaryAll["overcast clouds"] = "پوشیده از ابر"
        weatherDictionaryAll["scattered clouds"] = "ابرهای پراکنده"
        weatherDictionaryAll["few clouds"] = "صاف تا قسمتی ابری"
        weatherDictionaryAll["light intensity shower"] = "رگبار خفیف"
        weatherDictionaryAll["mist"] = "مه آلود"
        weatherDictionaryAll["clear sky"] = "آسمان باز"
        weatherDictionaryAll["light snow"] = "برف سبک"
        weatherDictionaryAll["heavy snow"] = "برف شدید"

        weatherDictionaryMain = HashMap<String, String>()
        weatherDictionaryMain["snow"] = "برفی"
    }

    fun translateWeather(english: String): String {
        // Normalises case and surrounding whitespace, so " Light Rain" becomes "light rain", which
        // matches the first map.
        val result = english.lowercase(Locale.ENGLISH).trim()
        try {
            for (key in weatherDictionaryAll.keys) {
                if (key == result) {
                    return weatherDictionaryAll[key]!!
                }
            }
            // The second map is checked only when no full description matched.
            for (key in weatherDictionaryMain.keys) {
                if (key == result) {
                    return weatherDictionaryMain[key]!!
                }
            }
        } catch (e: Exception) {
            // Reached if the maps were never initialised; they are reloaded and the fallback below
            // is returned.
            e.printStackTrace()
            loadWeatherDictionary()
        }
        // Any unmatched text falls back to the same value the first map gives for "clear sky".
        return "آسمان باز"
    }

    companion object {
        private const val TAG = "WeatherForegroundServ"

        /**
         * Shared ID for every startForeground call, so a single notification is kept and updated.
         */
        const val WEATHER_NOTIFICATION_ID = 1

        /**
         * Intent extra keys read in onStartCommand; the refresh interval and its default are in
         * hours.
         */
        const val ARG_WEATHER_REFRESH_HOURS = "arg.weather.refresh.hours"
        const val ARG_WEATHER_REFRESH_HOURS_DEFAULT = 3L
        const val ARG_WEATHER_TOKEN = "arg.weather.token"
        const val ARG_WEATHER_SHOW_WEATHER = "arg.weather.show.weather"
    }

}
