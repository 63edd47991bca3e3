/*
 * Receives the notification's "Change Wallpaper" broadcast and passes the change to
 * ChangeWallpaperTask on AsyncTask's serial executor, so onReceive returns at once.
 */
package com.albelio.shifto.autonotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

public final class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AsyncTask.execute(new ChangeWallpaperTask(context));
        Log.d("RECEIVER", "WORKING");
    }
}
