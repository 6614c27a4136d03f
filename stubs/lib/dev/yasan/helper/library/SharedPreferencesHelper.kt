/*
 * Stand-in for the shared-preferences helper of the dev.yasan helper library
 * (dev.yasan.helper.library). No registry here serves that library, so this is written from the
 * app's caller only (LocationPickerActivity.kt imports the top-level getMySharedPreferences and
 * calls it with a Context to load osmdroid's settings). It returns the app's default preferences
 * (the file named after the package plus "_preferences").
 */
package dev.yasan.helper.library

import android.content.Context
import android.content.SharedPreferences

fun getMySharedPreferences(context: Context): SharedPreferences =
    context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
