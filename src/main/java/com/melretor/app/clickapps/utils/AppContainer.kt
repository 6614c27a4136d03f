/*
 * Holds app-wide values in a companion object: the activity last created through BaseActivity,
 * plus preference keys with their defaults and log tags.
 */
package com.melretor.app.clickapps.utils

import android.app.Activity

class AppContainer {
    companion object {
        /**
         * Set in BaseActivity.onCreate; reading it earlier throws.
         */
        lateinit var currentActivity: Activity

        const val IN_APP_LOG_TAG = "InAppLog"
        const val IN_APP_LOG = "in_app_log"
        const val IN_APP_LOG_DEFAULT = ""

        const val DEVELOPER_TOOLS = "developer_tools"

        const val SETTING_OPEN_DOWNLOAD_LINKS_IN_BROWSER = "SETTING_OPEN_DOWNLOAD_LINKS_IN_BROWSER"
        const val SETTING_OPEN_DOWNLOAD_LINKS_IN_BROWSER_DEFAULT = false

        const val SETTING_WEATHER_NOTIFICATION = "PREFERENCES_WEATHER_SERVICE_IS_ENABLE"
        const val SETTING_WEATHER_NOTIFICATION_DEFAULT = true

        const val TAG = "AppHelper"
    }
}
