/*
 * Reads and writes the user's collections and the current playback state in the SharedPreferences
 * held by ListPrefs. Collections are stored as one string of Gson JSON entries, which is read back
 * as a list, edited by index and saved again. stopAutoWallpaper works on the default preferences
 * instead, switches automatic changes off, cancels scheduled work and may stop
 * AutoWallpaperService.
 */
package app.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;
import androidx.work.WorkManager;

import app.prefs.ListPrefs;

import com.google.gson.Gson;
import com.albelio.shifto.autonotification.AutoWallpaperService;
import com.albelio.shifto.models.CollectionModel;

import java.util.ArrayList;
import java.util.Arrays;

public final class WallpaperStore {
    public final Context context;
    public final ListPrefs cache;

    public WallpaperStore(Context context) {
        this.context = context;
        cache = new ListPrefs(this.context);
    }

    public final boolean isPurchased() {
        return cache.preferences.getBoolean("purchase", false);
    }

    public final ArrayList<CollectionModel> getCollections() {
        Gson gson = new Gson();
        // Collections are stored as JSON strings joined by a separator
        ArrayList<String> jsonList = new ArrayList<>(Arrays.asList(TextUtils.split(
                cache.preferences.getString("collections", ""), ListPrefs.KEY_DELIMITER)));
        ArrayList<CollectionModel> collections = new ArrayList<>();
        for (String json : jsonList) {
            collections.add(gson.fromJson(json, CollectionModel.class));
        }
        return collections;
    }

    public final CollectionModel getCurrentlyPlaying() {
        String json = cache.preferences.getString("currently_playing", "");
        // Gson returns null for the empty default, so calling this before anything is saved throws
        // NullPointerException.
        CollectionModel collectionModel = new Gson().fromJson(json, CollectionModel.class);
        if (collectionModel == null) {
            throw new NullPointerException();
        }
        return collectionModel;
    }

    public final int getPlayingPosition() {
        return cache.preferences.getInt("playing_position", 0);
    }

    public final void stopAutoWallpaper() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("collection_select", "");
        editor.putBoolean("auto_wallpaper", false);
        editor.apply();
        // cancelAllWork cancels every WorkManager request in the app, not just wallpaper jobs.
        WorkManager.getInstance(context).cancelAllWork();
        // The service is stopped only when notification_key is true.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notification_key", false)) {
            Intent intent = new Intent(context, AutoWallpaperService.class);
            context.stopService(intent);
        }
    }

    public final void saveCurrentlyPlaying(CollectionModel collectionModel, int position) {
        cache.checkKey("currently_playing");
        String json = new Gson().toJson(collectionModel);
        cache.checkKey("currently_playing");
        // The collection and the position are written in two separate edits, so they are not saved
        // atomically.
        cache.preferences.edit().putString("currently_playing", json).apply();
        cache.saveInt("playing_position", position);
    }

    public final void updateCollection(String collectionName, ArrayList<String> imagesArrayList, int position) {
        // The first image is passed as the second constructor argument, so an empty list throws
        // IndexOutOfBoundsException.
        CollectionModel collectionModel =
                new CollectionModel(collectionName, imagesArrayList.get(0), imagesArrayList);
        ArrayList<CollectionModel> collections = getCollections();
        // Removing and re-adding at the same index replaces the entry in place and keeps the
        // order. Position must lie in 0 to size minus 1 of the stored list.
        collections.remove(position);
        collections.add(position, collectionModel);
        cache.saveList("collections", collections);
    }
}
