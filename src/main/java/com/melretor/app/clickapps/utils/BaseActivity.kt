/*
 * When created, the activity records itself as AppContainer.currentActivity and styles the
 * navigation bar. It resets the connection status dialog on creation and on every resume.
 */
package com.melretor.app.clickapps.utils

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.melretor.app.clickapps.R

open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ConnectionStatus.resetConnectionStatusDialog()
        AppContainer.currentActivity = this
        setNavigationStyle()
    }

    /**
     * Subclasses may override this. On API 26 and above it paints the navigation bar in the window
     * background color and sets light mode so the icons are dark.
     */
    open fun setNavigationStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.navigationBarColor =
                ContextCompat.getColor(this, R.color.layer_window_background)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }

    override fun onResume() {
        super.onResume()
        ConnectionStatus.resetConnectionStatusDialog()
    }
}
