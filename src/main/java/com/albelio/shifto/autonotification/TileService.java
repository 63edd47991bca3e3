/*
 * A Quick Settings tile that changes the wallpaper when tapped. It acts only for users who bought
 * the upgrade and have auto wallpaper turned on. The "purchase" flag that PurchaseActivity sets is
 * read through ListPrefs, and "auto_wallpaper" comes from the default shared preferences. When
 * either is missing, a toast names the requirement.
 */
package com.albelio.shifto.autonotification;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import app.prefs.ListPrefs;
import app.wallpaper.WallpaperSetter;

import androidx.preference.PreferenceManager;

public final class TileService extends android.service.quicksettings.TileService {
    @Override
    public void onTileAdded() {
        super.onTileAdded();
    }

    @Override
    public void onStartListening() {
    }

    @Override
    public void onClick() {
        super.onClick();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        ListPrefs prefs = new ListPrefs(this.getApplicationContext());
        // The purchase check comes first, so a user who has not bought the upgrade sees "Requires
        // Plus Version" even when auto wallpaper is off.
        if (prefs.preferences.getBoolean("purchase", false)) {
            if (preferences.getBoolean("auto_wallpaper", false)) {
                // onClick runs on the main thread, so the wallpaper change goes to AsyncTask's
                // serial executor instead.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public final void run() {
                        (new WallpaperSetter(TileService.this.getApplicationContext())).setWallpaper(true);
                    }
                });
            } else {
                Toast.makeText(this.getApplicationContext(), "Please enable auto play from the app", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this.getApplicationContext(), "Requires Plus Version", Toast.LENGTH_LONG).show();
        }
    }
}
