/*
 * Stores whether the amount selection dialog is enabled. The flag lives in the app's default
 * SharedPreferences under a prefixed key, so the setting survives restarts.
 */
package com.melretor.app.clickapps.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.core.content.edit

class MyPreferences(context: Context) {
    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    fun saveAmountSelectionDialogStatus(isAmountSelectionDialogEnabled: Boolean) {
        // The edit extension applies asynchronously by default, yet a read right after still sees
        // the new value through the in-memory cache.
        preferences.edit {
            putBoolean(
                KEY_AMOUNT_SELECTION_DIALOG,
                isAmountSelectionDialogEnabled
            )
        }
    }

    fun isAmountSelectionDialogEnabled(): Boolean {
        // A missing key and the getBoolean fallback both give true, so the dialog counts as
        // enabled until false has been saved.
        return if (preferences.contains(KEY_AMOUNT_SELECTION_DIALOG)) {
            preferences.getBoolean(
                KEY_AMOUNT_SELECTION_DIALOG,
                true
            )
        } else {
            true
        }
    }

    companion object {
        private const val DEFAULT_AMOUNT_SELECTION_DIALOG = true
        private const val KEY_PREFIX = "melretor.gilas.key"

        // key
        private const val KEY_AMOUNT_SELECTION_DIALOG = "$KEY_PREFIX.amount.selection.dialog"


    }
}
