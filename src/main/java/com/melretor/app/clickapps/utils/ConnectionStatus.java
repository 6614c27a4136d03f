package com.melretor.app.clickapps.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.melretor.app.clickapps.R;

/**
 * Registered by FirstSetup for connectivity changes. When the connection is lost it tells the
 * user with a dialog on the current activity, and it takes the dialog away when the connection is
 * back.
 */
public class ConnectionStatus extends BroadcastReceiver {

    /**
     * At most one dialog is kept, on the activity that was current when the connection was lost.
     */
    private static AlertDialog connectionStatusDialog;

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = AppHelperKt.getInternetConnectivityStatus(context);
        Log.i(FirstSetup.LOG_TAG, "network status changed: " + status);
        if (status == 0)
            showConnectionStatusDialog();
        else
            resetConnectionStatusDialog();
    }

    private static void showConnectionStatusDialog() {
        Activity activity;
        try {
            activity = AppContainer.Companion.getCurrentActivity();
        } catch (Exception e) {
            // No activity has been created yet, so there is nobody to tell.
            return;
        }
        if (activity.isFinishing() || (connectionStatusDialog != null && connectionStatusDialog.isShowing()))
            return;
        connectionStatusDialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.no_internet_connection)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .create();
        try {
            connectionStatusDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the dialog, if any. Called when the connection is back and whenever another activity
     * comes to the front, since the dialog belongs to the activity it was shown on.
     */
    public static void resetConnectionStatusDialog() {
        if (connectionStatusDialog != null) {
            try {
                connectionStatusDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            connectionStatusDialog = null;
        }
    }
}
