/*
 * Stand-in for ViewHelper of the dev.yasan helper library (dev.yasan.helper.library). No registry
 * here serves that library, so this is written from the app's caller only
 * (LocationPickerActivity.kt calls ViewHelper.showSnackBar and ViewHelper.showSnackBarOnTop on a
 * view with a message): a Kotlin object that shows a message in a material Snackbar.
 */
package dev.yasan.helper.library

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar

object ViewHelper {

    /** Shows message in a long Snackbar at the bottom of the screen that holds view. */
    fun showSnackBar(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }

    /** Shows message in a long Snackbar at the top of the screen that holds view. */
    fun showSnackBarOnTop(view: View, message: String) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        val snackbarView = snackbar.view
        when (val params = snackbarView.layoutParams) {
            is CoordinatorLayout.LayoutParams -> {
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                snackbarView.layoutParams = params
            }
            is FrameLayout.LayoutParams -> {
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                snackbarView.layoutParams = params
            }
        }
        snackbar.show()
    }
}
