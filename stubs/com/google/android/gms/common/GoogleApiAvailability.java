// Stand-in for com.google.android.gms.common.GoogleApiAvailability of play-services-base (not
// served by any registry; play-services-basement, which is, holds its base class
// GoogleApiAvailabilityLight and the error resolution intents).
package com.google.android.gms.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Tells the user that Google Play services must be installed, updated or enabled.
 */
public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();
    private static final String CHANNEL_ID = "com.google.android.gms.availability";
    private static final int NOTIFICATION_ID = 39789;

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * Posts a notification for errorCode whose tap opens the fix (the store page of Play services,
     * or its settings); nothing is posted when there is no fix.
     */
    public void showErrorNotification(Context context, int errorCode) {
        Intent resolution = getErrorResolutionIntent(context, errorCode, "n");
        if (resolution == null) {
            return;
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent intent = PendingIntent.getActivity(context, 0, resolution, flags);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Google Play services",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle("Google Play services")
                .setContentText(getErrorString(errorCode))
                .setContentIntent(intent)
                .setAutoCancel(true)
                .build());
    }
}
