/*
 * Starts, restarts and stops WeatherForegroundService from any Context. Each path builds its
 * intent through getWeatherForegroundServiceIntent. That intent carries the refresh interval in
 * hours, a show-weather flag read from preferences (true when unset) and, when present, the
 * weather token. The RealData variants read the token from FirstSetup.user; if that read throws,
 * they start without one. The functions are extensions declared inside a companion object, so
 * callers need ServiceHelper's companion in scope to call them.
 */
package com.melretor.app.clickapps.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.melretor.app.clickapps.service.WeatherForegroundService

class ServiceHelper {
    companion object {

        private const val TAG = "ServiceHelper"

        fun Context.getWeatherForegroundServiceIntent(
            weatherToken: String? = null,
            intervalHours: Long = 3,
        ): Intent {
            val intent = Intent(this, WeatherForegroundService::class.java)
            intent.putExtra("arg.weather.refresh.hours", intervalHours)
            intent.putExtra("arg.weather.show.weather", getMySharedPreferences().getBoolean("PREFERENCES_WEATHER_SERVICE_IS_ENABLE",true))
            // With a null token the extra is left out entirely rather than stored as null.
            if (weatherToken != null) intent.putExtra("arg.weather.token", weatherToken)
            return intent
        }

        fun Context.startWeatherForegroundServiceWithRealData() {
            var token: String? = null

            try {
                token = FirstSetup.user.weatherToken
            } catch (e: Exception) {
                e.printStackTrace()
            }

            startWeatherForegroundService(token)
        }

        fun Context.restartWeatherForegroundServiceWithRealData() {
            var token: String? = null

            try {
                token = FirstSetup.user.weatherToken
            } catch (e: Exception) {
                e.printStackTrace()
            }

            restartWeatherForegroundService(token)
        }

        /**
         * ContextCompat starts a foreground service on API 26 and later, which requires the
         * service to call startForeground promptly; on older versions it starts a plain service.
         */
        fun Context.startWeatherForegroundService(weatherToken: String?,intervalHours: Long = 3) {
            ContextCompat.startForegroundService(
                this,
                this.getWeatherForegroundServiceIntent(weatherToken,intervalHours)
            )
        }

        fun Context.restartWeatherForegroundService(weatherToken: String?,intervalHours: Long = 3) {
            val intent = getWeatherForegroundServiceIntent(weatherToken,intervalHours)

            try {
                // Stopping first with the same intent means the start below begins from a stopped
                // service, not one already running.
                stopService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            ContextCompat.startForegroundService(
                this,
                intent
            )
        }

        fun Context.stopWeatherForegroundService() {
            try {
                // This intent, built with default arguments, only names the service class; its
                // extras play no part in stopping.
                stopService(getWeatherForegroundServiceIntent())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
