/*
 * Turns numeric error codes into messages for the user. Context.showError looks up the string
 * resource named error_<code> by name, logs it, sends an error_shown analytics event with the code
 * and message, then shows it in a long toast. The top-level showError and showNetworkError both
 * lead into Context.showError; showNetworkError first maps HTTP status codes onto app error codes.
 * If any step fails, including a code that has no matching resource, the generic error_0 message
 * is shown.
 */
package com.melretor.app.clickapps.utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.melretor.app.clickapps.R
import com.google.firebase.analytics.FirebaseAnalytics

const val ERROR_HELPER = "ErrorHelper"

fun Context.showError(code: Int = 0 /* unknown error */, debug: String = "") {
    try {
        // getIdentifier returns 0 when no error_<code> string exists. getString then throws, and
        // the catch shows error_0 instead; for example, code 42 without an error_42 resource ends
        // there.
        val errorId: Int = resources.getIdentifier("error_$code", "string", packageName)
        val errorMessage = resources.getString(errorId)

        // The debug text replaces the message only in the log; analytics and the toast always get
        // the resource message.
        if (debug.isNotBlank())
            Log.d(ERROR_HELPER, "showError: code $code: $debug")
        else
            Log.d(ERROR_HELPER, "showError: code $code: $errorMessage")

        FirebaseAnalytics.getInstance(this)
            .logEvent("error_shown",
                Bundle().apply {
                    putInt("code", code)
                    putString("message", errorMessage)
                }
            )

        toastLong(errorMessage)
    } catch (e: Exception) {
        e.printStackTrace()
        val errorMessage = getString(R.string.error_0)

        toastLong(errorMessage)
    }
}

fun showError(code: Int = 0 /* unknown error */, debug: String = "", context: Context) {
    context.showError(code, debug)
}

fun Context.showNetworkError(responseCode: Int, debug: String) {
    Log.d("myAppLog", "showNetworkError: code $responseCode")

    when (responseCode) {
        500 -> showError(7, debug) // Internal server error
        429 -> showError(9, debug) // Too many requests
        401 -> showError(6, debug) // Unauthorized
        403 -> showError(6, debug) // Forbidden
        404 -> showError(8, debug) // Not found
        503 -> showError(10, debug) // Service unavailable
        else -> showError(1) // Other network error
    }
}


fun Context.toastLong(message: String) =
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
