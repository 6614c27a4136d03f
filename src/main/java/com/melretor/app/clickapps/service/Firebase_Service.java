/*
 * Receives Firebase Cloud Messaging pushes and refreshed tokens. A message with a notification
 * payload is shown at once, with a tap opening Activity_News. Data-only messages become a
 * New_Notification, which is saved through the shared FirstSetup.newNotificationDAO on
 * FirstSetup.handler's thread. Each of these is then shown only if its data asks for it. Every
 * notification goes through showNotification on one channel with id 0, so each new one replaces
 * the one on screen. onNewToken writes the new token to shared preferences and sets the stored FCM
 * status flag to false.
 */
package com.melretor.app.clickapps.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.melretor.app.clickapps.Activity_News;
import com.melretor.app.clickapps.R;
import com.melretor.app.clickapps.realm_model.New_Notification;
import com.melretor.app.clickapps.utils.AppHelperKt;
import com.melretor.app.clickapps.utils.FirstSetup;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class Firebase_Service extends FirebaseMessagingService {
    private static final String Firebase_Tag = "myAppLog_fireBase";

    public Firebase_Service() {
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // The notification payload is checked first, so a message that also carries data shows
        // only the notification part and its data is not stored.
        if (message.getNotification() != null) {
            Intent intent = new Intent(this, Activity_News.class);
            intent.putExtra("message_body", message.getNotification().getBody());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets the tap intent fire once, and newer Android versions require a
            // mutability flag such as FLAG_IMMUTABLE.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            showNotification(message.getNotification().getTitle(), message.getNotification().getBody(), true, pendingIntent);

        } else if (message.getData() != null && message.getData().size() > 0) {
            handleData(message);
        }
    }

    public void showNotification(String title, String body, boolean notificationSound, PendingIntent contentIntent) {
        String channelId = "Default";
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.logo)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setContentIntent(contentIntent);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; creating one that already exists with this id
        // does not reset the importance the user set.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, "اعلانات", importance);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            manager.createNotificationChannel(mChannel);
        }

        Notification notification = builder.build();
        // Clears the builder's default sound, vibration and light flags; on O and later the
        // channel's importance governs sound instead.
        if (!notificationSound)
            notification.defaults = 0;

        manager.notify(0, notification);
    }

    public void handleData(RemoteMessage message) {
        Map<String, String> dataMap = message.getData();
        // onMessageReceived runs on a background thread, so the Realm work is posted to
        // FirstSetup.handler, whose thread is where the shared DAO is used.
        FirstSetup.handler.post(new Runnable() {
            @Override
            public void run() {
                // A missing key leaves that field null, and the id stays 0 so update assigns the
                // next free id.
                New_Notification newNotification = new New_Notification()
                        .setTitle(dataMap.get("title"))
                        .setBody(dataMap.get("body"))
                        .setLogoUrl(dataMap.get("logoUrl"))
                        .setLink(dataMap.get("link"));
                FirstSetup.newNotificationDAO.update(newNotification);
                // Refreshes FirstSetup.newNotifications so it includes the notification just
                // saved.
                FirstSetup.newNotificationDAO.finaAll();
                // parseBoolean is true only for "true" in any letter case; an absent key gives
                // null and so false.
                if (Boolean.parseBoolean(dataMap.get("mustShowNotification"))) {
                    boolean sound = Boolean.parseBoolean(dataMap.get("notificationSound"));
                    // A null content intent means tapping only dismisses the notification, through
                    // auto-cancel.
                    showNotification(newNotification.getTitle(), newNotification.getBody(), sound, null);
                }

            }
        });
    }

    @Override
    public void onNewToken(String fcmToken) {
        Log.d(Firebase_Tag, "Refreshed fcm token: " + fcmToken);
        SharedPreferences.Editor editor = AppHelperKt.getMySharedPreferencesEditor(this);
        editor.putBoolean(FirstSetup.PREFERENCES_FCM_STATUS, false);
        editor.putString(FirstSetup.PREFERENCES_FCM_TOKEN, fcmToken);
        // commit writes synchronously, and its success result is not checked.
        editor.commit();
    }
}
