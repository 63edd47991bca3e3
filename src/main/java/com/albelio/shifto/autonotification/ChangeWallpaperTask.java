/*
 * A Runnable that builds a WallpaperSetter for the stored context and calls setWallpaper(true).
 * NotificationReceiver runs it in the background.
 */
package com.albelio.shifto.autonotification;

import android.content.Context;

import app.wallpaper.WallpaperSetter;

public final class ChangeWallpaperTask implements Runnable {

    public final Context context;

    public ChangeWallpaperTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        (new WallpaperSetter(context)).setWallpaper(true);
    }
}
