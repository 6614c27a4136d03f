package com.melretor.app.clickapps.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;

import androidx.annotation.RequiresApi;

import com.melretor.app.clickapps.databinding.DialogUsageSatesPermissionBinding;
import com.melretor.app.clickapps.web_service.ApiClient;
import com.melretor.app.clickapps.web_service.ApiInterface;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports to the server how much internet traffic (Wi-Fi and mobile, received and sent) the app
 * has used since the last report. The system keeps these numbers only for apps with usage access,
 * so without it the user is asked to grant it in the settings.
 */
@RequiresApi(Build.VERSION_CODES.M)
public class InternetTrafficStatistics {

    private final Activity activity;

    public InternetTrafficStatistics(Activity activity) {
        this.activity = activity;
    }

    public void sendUsedTrafficInfo() {
        if (!hasUsageStatsPermission()) {
            showPermissionDialog();
            return;
        }

        final long totalTraffic = getTotalUsedTraffic();
        long sentTraffic = AppHelperKt.getMySharedPreferences(activity).getLong(FirstSetup.PREFERENCES_TOTAL_SENT_TRAFFIC_USAGE, 0);
        // A total below what was already reported means the system counted from zero again, e.g.
        // after a reinstall, so all of it is new.
        long usedTraffic = totalTraffic >= sentTraffic ? totalTraffic - sentTraffic : totalTraffic;
        if (usedTraffic <= 0) {
            Log.i(FirstSetup.LOG_TAG, "no new internet traffic to report");
            return;
        }

        ApiInterface api = ApiClient.getClient(activity).create(ApiInterface.class);
        api.sendUsedTrafficInfo(FirstSetup.user.getLoginToken(), usedTraffic).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.i(FirstSetup.LOG_TAG, "used traffic info successfully sent");
                    // Only a report the server took moves the mark, so a failed one is sent again
                    // next time.
                    AppHelperKt.getMySharedPreferencesEditor(activity).putLong(FirstSetup.PREFERENCES_TOTAL_SENT_TRAFFIC_USAGE, totalTraffic).apply();
                } else {
                    Log.i(FirstSetup.LOG_TAG, "failed to send used traffic info (onResponse): " + response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i(FirstSetup.LOG_TAG, "failed to send used traffic info (onFailure): " + t);
            }
        });
    }

    private boolean hasUsageStatsPermission() {
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * The bytes received and sent by this app over Wi-Fi and mobile data since the system started
     * counting (the device's start).
     */
    private long getTotalUsedTraffic() {
        long received = TrafficStats.getUidRxBytes(Process.myUid());
        long sent = TrafficStats.getUidTxBytes(Process.myUid());
        if (received == TrafficStats.UNSUPPORTED || sent == TrafficStats.UNSUPPORTED) return 0;
        return received + sent;
    }

    private void showPermissionDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogUsageSatesPermissionBinding binding = DialogUsageSatesPermissionBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding.btnGoToSetting.setOnClickListener(v -> {
            dialog.dismiss();
            activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        });
        binding.btnExit.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
