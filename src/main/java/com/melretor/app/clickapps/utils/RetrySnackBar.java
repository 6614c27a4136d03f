/*
 * Wraps an indefinite Snackbar that shows an error message with a try-again action, which
 * dismisses the bar and then runs the current OnRetryAction. It is built over an Activity's root
 * view with red action text, or over a given view. show and dismiss return this for chaining and
 * print any exception instead of throwing it.
 */
package com.melretor.app.clickapps.utils;

import android.app.Activity;
import android.view.View;

import com.melretor.app.clickapps.R;
import com.google.android.material.snackbar.Snackbar;

public class RetrySnackBar {

    private Snackbar retrySnackBar;
    private View parent;
    private OnRetryAction onRetryAction;

    public RetrySnackBar(final Activity activity, final OnRetryAction onRetryAction) {
        this.onRetryAction = onRetryAction;
        // The window's root view is the anchor, so the Snackbar can be created from the Activity
        // alone.
        parent = activity.getWindow().getDecorView().getRootView();
        retrySnackBar = Snackbar.
                make(parent, R.string.something_went_wrong_in_getting_info, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.try_again, view -> {
                    retrySnackBar.dismiss();
                    // Reads the field, so a callback given to setOnRetryAction is the one run.
                    if (this.onRetryAction != null)
                        this.onRetryAction.onRetry();
                })
                .setActionTextColor(activity.getResources().getColor(android.R.color.holo_red_light));
    }

    public RetrySnackBar(View parent, final OnRetryAction onRetryAction) {
        this.parent = parent;
        this.onRetryAction = onRetryAction;
        retrySnackBar = Snackbar.
                make(this.parent, R.string.something_went_wrong_in_getting_info, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.try_again, view -> {
                    retrySnackBar.dismiss();
                    // Reads the field as the Activity constructor does, so a later
                    // setOnRetryAction replaces this callback as well; with a null action the
                    // button only dismisses.
                    if (this.onRetryAction != null)
                        this.onRetryAction.onRetry();
                });

    }

    /**
     * Exceptions from the Snackbar are printed, not thrown, so a chained call still gets this
     * back.
     */
    public RetrySnackBar show() {
        try {
            retrySnackBar.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return this;
    }

    public RetrySnackBar dismiss() {
        try {
            retrySnackBar.dismiss();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return this;
    }

    /**
     * May be called after construction or while the bar is showing; the next tap on the action
     * runs the new callback.
     */
    public RetrySnackBar setOnRetryAction(OnRetryAction onRetryAction) {
        this.onRetryAction = onRetryAction;
        return this;
    }


    public interface OnRetryAction {
        void onRetry();
    }
}
