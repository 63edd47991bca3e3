/*
 * Runs as a foreground service, so the automatic wallpaper feature stays visible as a persistent
 * notification. Every start command rebuilds that notification on the "WallpaperUpdate" channel.
 * Tapping it opens the system notification settings. Its "Change Wallpaper" action sends a
 * broadcast to NotificationReceiver, which changes the wallpaper off the main thread. Binding is
 * not supported, since onBind returns null.
 */
package com.albelio.shifto.autonotification;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.next.wallpaper.changer.R;

public final class AutoWallpaperService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        byte NOTIFICATION_ID = 2;
        byte NOTIFICATION_REQUEST_CODE = 10;
        String CHANNEL_ID = "WallpaperUpdate";
        // Tapping the notification opens the system notification settings for this app.
        Intent notificationIntent;
        // Notification channels exist from API 26, so newer systems open this channel's settings
        // page. Older systems open the app's details page through a "package:" URI.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationIntent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
            Context applicationContext = this.getApplicationContext();
            notificationIntent.putExtra("android.provider.extra.APP_PACKAGE", applicationContext.getPackageName());
            notificationIntent.putExtra("android.provider.extra.CHANNEL_ID", CHANNEL_ID);
        } else {
            notificationIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            notificationIntent.setData(Uri.parse("package:" + this.getPackageName()));
        }

        PendingIntent pendingIntentNotification = PendingIntent.getActivity(this.getApplicationContext(), NOTIFICATION_REQUEST_CODE, notificationIntent, 0);
        byte NOTIFICATION_REQUEST_CODE_DISMISS = 11;
        Intent intentDismiss = new Intent(this.getApplicationContext(), NotificationReceiverDismiss.class);
        PendingIntent.getBroadcast(this.getApplicationContext(), NOTIFICATION_REQUEST_CODE_DISMISS, intentDismiss, PendingIntent.FLAG_UPDATE_CURRENT);
        byte NOTIFICATION_REQUEST_CODE_NEXT = 12;
        Intent intentNext = new Intent(this.getApplicationContext(), NotificationReceiver.class);
        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and refreshes its extras
        // instead of creating another one.
        PendingIntent pendingIntentNext = PendingIntent.getBroadcast(this.getApplicationContext(), NOTIFICATION_REQUEST_CODE_NEXT, intentNext, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this.getApplicationContext(), CHANNEL_ID);
        notification.setContentTitle("Automatic wallpaper service running");
        notification.setContentText("Tap to hide this notification");
        notification.setSmallIcon(R.drawable.ic_skip_next_white_24dp);
        notification.setContentIntent(pendingIntentNotification);
        notification.setShowWhen(false);
        // Each start command posts the notification again; this keeps those updates from sounding
        // or vibrating again.
        notification.setOnlyAlertOnce(true);
        notification.addAction(R.drawable.ic_skip_previous_black_24dp, "Change Wallpaper", pendingIntentNext);
        // This runs on every start command with the same id 2, so the running notification is
        // replaced rather than duplicated.
        this.startForeground(NOTIFICATION_ID, notification.build());
        // If the system kills the service, it restarts it and redelivers the last intent, which
        // puts the notification back.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
