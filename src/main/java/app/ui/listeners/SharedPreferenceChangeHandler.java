/*
 * Reacts to each changed settings key by updating the wallpaper schedule, the notification
 * service, the selected collection or a summary, all through the fields of the given
 * SettingsFragment. Every branch rereads the value from the fragment's sharedPreferences rather
 * than from the instance passed in. A change to a scheduling condition (wifi, charging, idle,
 * interval) cancels the current work and schedules it again. Scheduling after enabling auto
 * wallpaper or picking a collection runs on AsyncTask's background executor. The collections list
 * is shared with the fragment and read at event time.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreference;

import app.prefs.ListPrefs;
import app.wallpaper.WallpaperStore;
import com.google.android.material.snackbar.Snackbar;
import com.albelio.shifto.activities.PurchaseActivity;
import com.albelio.shifto.activities.SettingsActivity;
import com.albelio.shifto.autonotification.AutoWallpaperService;
import com.albelio.shifto.models.CollectionModel;

import java.util.ArrayList;
import java.util.Objects;

public class SharedPreferenceChangeHandler implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final ArrayList collections;
    public final FrameLayout rootLayout;
    public final SwitchPreference autoWallpaperPref;
    public final WallpaperStore collectionManager;
    public final SwitchPreference notificationPref;
    public final SettingsActivity.SettingsFragment settings;
    public final ListPrefs listPrefs;
    public final SeekBarPreference seekPref;

    public SharedPreferenceChangeHandler(SettingsActivity.SettingsFragment settingsFragment, ArrayList collections, FrameLayout rootlayout, SwitchPreference autoWallpaperPref, WallpaperStore collectionManager, SwitchPreference notificationPref, ListPrefs listPrefs, SeekBarPreference seekPref) {
        this.settings=settingsFragment;
        this.collections=collections;
        this.rootLayout=rootlayout;
        this.autoWallpaperPref=autoWallpaperPref;
        this.collectionManager=collectionManager;
        this.notificationPref=notificationPref;
        this.listPrefs=listPrefs;
        this.seekPref=seekPref;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Enabling with no collections shows a warning and switches the preference back off
        // instead of scheduling.
        if (key.equals("auto_wallpaper")) {
            if (this.settings.sharedPreferences.getBoolean(key, false)) {
                if (collections.isEmpty()) {
                    Snackbar snackbar = Snackbar.make(rootLayout, "No collections present", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    autoWallpaperPref.setChecked(false);
                } else {
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Scheduling runs on a background thread so the main thread is not
                            // held while it completes.
                            settings.wallpaperScheduler.schedulePeriodicWork(settings.getActivity(), true);
                        }
                    });
                    // Shown right away, without waiting for scheduling. getCurrentlyPlaying must
                    // return a non-null collection here.
                    Snackbar.make(rootLayout, "Currently playing from " + collectionManager.getCurrentlyPlaying().getCollectionName(), Snackbar.LENGTH_LONG).show();
                }
            } else {
                // Turning the switch off cancels the periodic work.
                settings.wallpaperScheduler.cancelWallpaperWork(settings.getActivity(), true);
            }
        }
        if (key.equals("notification_key")) {
            // One intent serves both to start and to stop the service, so both actions target the
            // same AutoWallpaperService component.
            final Intent intent = new Intent(settings.getActivity(), AutoWallpaperService.class);
            if (this.settings.sharedPreferences.getBoolean(key, false)) {
                // The notification service needs the purchased state. Without it, the switch is
                // reset and a Snackbar offers an Upgrade action that opens PurchaseActivity.
                if (collectionManager.isPurchased()) {
                    ContextCompat.startForegroundService(this.settings.getActivity(), intent);
                    Log.d("SETTINGS", "NOTIFICATION ENABLED");
                } else {
                    notificationPref.setChecked(false);
                    final Snackbar snackbar = Snackbar.make(rootLayout, "Requires plus version", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Upgrade", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            settings.startActivity(new Intent(settings.getActivity(), PurchaseActivity.class));
                        }
                    });
                    // A duration of 4000 ms replaces the LENGTH_SHORT passed to make.
                    snackbar.setDuration(4000);
                    snackbar.show();
                }
            } else if (!this.settings.sharedPreferences.getBoolean(key, false)) {
                Log.d("SETTINGS", "NOTIFICATION DISABLED");
                this.settings.getActivity().stopService(intent);
            }
        }
        if (key.equals("collection_select")) {
            // The stored value is a collection name, matched against each collection's name below.
            final String selectedName = this.settings.sharedPreferences.getString(key, "");
            AsyncTask.execute(new Runnable() {
                @Override
                public final void run() {
                    // Each collection whose name equals the selection is saved as playing from
                    // index 0 and rescheduled. With duplicate names this repeats once per match,
                    // and the last match stays current.
                    for (CollectionModel it : (ArrayList<CollectionModel>) collections) {
                        if (it.getCollectionName().equals(selectedName)) {
                            collectionManager.saveCurrentlyPlaying(it, 0);
                            settings.wallpaperScheduler.schedulePeriodicWork(settings.getActivity(), true);
                            // The Snackbar must be shown on the UI thread, so it is posted from
                            // the background task.
                            settings.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    Snackbar.make(rootLayout, "Currently playing from " + collectionManager.getCurrentlyPlaying().getCollectionName(), Snackbar.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }
            });
        }

        if (key.equals("wifi_key")) {
            this.settings.sharedPreferences.getBoolean(key, true);
            // Cancelling before rescheduling makes the new work pick up the changed condition.
            this.settings.wallpaperScheduler.cancelWallpaperWork(this.settings.getActivity(), false);
            this.settings.wallpaperScheduler.schedulePeriodicWork(this.settings.getActivity(), true);
        }

        if (key.equals("charging_select")) {
            this.settings.sharedPreferences.getBoolean(key, true);
            this.settings.wallpaperScheduler.cancelWallpaperWork(this.settings.getActivity(), false);
            this.settings.wallpaperScheduler.schedulePeriodicWork(this.settings.getActivity(), true);
        }

        if (key.equals("idle_key")) {
            this.settings.sharedPreferences.getBoolean(key, true);
            this.settings.wallpaperScheduler.cancelWallpaperWork(this.settings.getActivity(), false);
            this.settings.wallpaperScheduler.schedulePeriodicWork(this.settings.getActivity(), true);
        }

        if (key.equals("interval_select")) {
            // The interval is stored as a string. The default "1" covers a missing key, and text
            // that is not a number makes parseInt throw NumberFormatException.
            int intervalValue = Integer.parseInt(Objects.requireNonNull(this.settings.sharedPreferences.getString(key, "1")));
            this.settings.wallpaperScheduler.cancelWallpaperWork(this.settings.getActivity(), false);
            this.settings.wallpaperScheduler.schedulePeriodicWork(this.settings.getActivity(), true);
            this.settings.updateIntervalSummary(intervalValue);
        }
        if (key.equals("screen_select")) {
            // The summary is refreshed from the stored screen choice, which defaults to "Both".
            final String screen = this.settings.sharedPreferences.getString(key, "Both");
            if (screen != null) {
                this.settings.updateScreenSummary(screen);
            }
        }
        if (key.equals("blur_key")) {
            // The seek bar value is saved under blur_value only when blur turns on. Turning it off
            // saves nothing.
            if (this.settings.sharedPreferences.getBoolean(key, false)) {
                listPrefs.saveInt("blur_value", seekPref.getValue());
            }
        }
    }
}
