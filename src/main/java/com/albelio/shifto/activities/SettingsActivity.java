/*
 * Hosts the app's settings screen. The activity inflates its layout, puts a SettingsFragment into
 * the settings container and turns the toolbar into an action bar with an up arrow. The fragment
 * loads preferences from XML and fills the collection list from WallpaperStore through
 * CollectionPreferenceUpdater. It then attaches the click and change listeners from
 * app.ui.listeners. Two shared-preference listeners are involved: changeHandler, registered once
 * when the preferences are created, and preferenceListener, which keeps only the screen and
 * interval summaries current and is registered only while the fragment is resumed.
 */
package com.albelio.shifto.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreference;

import app.prefs.ListPrefs;
import app.scheduler.WallpaperScheduler;
import app.ui.listeners.BatteryOptimizationClickListener;
import app.ui.listeners.CollectionPreferenceUpdater;
import app.ui.listeners.EmptyCollectionsClickListener;
import app.ui.listeners.SeekBarChangeListener;
import app.ui.listeners.SharedPreferenceChangeHandler;
import app.wallpaper.WallpaperStore;

import com.next.wallpaper.changer.R;
import com.albelio.shifto.models.CollectionModel;

import java.util.ArrayList;

public class SettingsActivity extends AppCompatActivity {

    public static class SettingsFragment extends PreferenceFragmentCompat {

        public WallpaperScheduler wallpaperScheduler;
        public SharedPreferences sharedPreferences;
        // SharedPreferences holds its listeners only weakly, so the fragment keeps this one.
        public SharedPreferenceChangeHandler changeHandler;
        /**
         * Reacts only to "screen_select" and "interval_select". Changes to any other key fall
         * through the switch without effect.
         */
        public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

                switch (key) {
                    case "screen_select":
                        updateScreenSummary(sharedPreferences.getString(key, "Home"));
                        break;

                    case "interval_select":
                        // Interval values are stored as strings, so each must parse as a whole
                        // number; Integer.valueOf throws otherwise. A missing value reads as "1".
                        updateIntervalSummary(Integer.valueOf(sharedPreferences.getString(key, "1")));
                        break;
                }
            }
        };

        /**
         * Maps "Home" to "Home Screen" and "Lock" to "Lock Screen"; any other value shows "Both".
         * If the preference is not in the hierarchy, nothing changes.
         */
        public final void updateScreenSummary(String value) {
            ListPreference editor = findPreference("screen_select");
            switch (value) {
                case "Home":
                    if (editor == null) return;
                    editor.setSummary("Home Screen");
                    break;
                case "Lock":
                    if (editor == null) return;
                    editor.setSummary("Lock Screen");
                    break;
                default:
                    if (editor == null) return;
                    editor.setSummary("Both");
            }

        }

        /**
         * The number becomes the summary text. For example, 1 gives "1 hour", 15 and 30 give "15
         * minutes" and "30 minutes", and any other value such as 6 gives "6 hours".
         */
        public final void updateIntervalSummary(Integer value) {
            ListPreference editor = findPreference("interval_select");
            switch (value) {
                case 1:
                    if (editor == null) return;
                    editor.setSummary(value + " hour");
                    break;

                case 15:
                    if (editor == null) return;
                    editor.setSummary(value + " minutes");
                    break;

                case 30:
                    if (editor == null) return;
                    editor.setSummary(value + " minutes");
                    break;

                default:
                    if (editor == null) return;
                    editor.setSummary(value + " hours");
            }

        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // This must come first, because the findPreference calls below search the hierarchy
            // inflated here. Every key they use must exist in the XML, since their results are
            // used without null checks.
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
            // This is the store the preferences on this screen write to, so both listeners see
            // their changes.
            sharedPreferences = getPreferenceManager().getSharedPreferences();
            wallpaperScheduler = new WallpaperScheduler();
            WallpaperStore collectionManager = new WallpaperStore(getActivity());
            ArrayList<CollectionModel> collections = collectionManager.getCollections();
            ListPreference collectionPref = findPreference("collection_select");
            SwitchPreference autoWallpaperPref = findPreference("auto_wallpaper");
            SeekBarPreference seekPref = findPreference("blur_intensity_key");
            ListPrefs listPrefs = new ListPrefs(getActivity());
            // Runs on the calling thread, because run() is called directly. It gets the current
            // "collection_select" value, or "" if none is stored.
            new CollectionPreferenceUpdater(this, collections, new CharSequence[1][], collectionPref,
                    sharedPreferences.getString("collection_select", ""), collectionManager, autoWallpaperPref, seekPref).run();
            // The settings container that the activity places this fragment into; the listeners
            // below receive it.
            FrameLayout rootLayout = getActivity().findViewById(R.id.settings);
            collectionPref.setOnPreferenceClickListener(new EmptyCollectionsClickListener(this, collections, rootLayout));
            findPreference("battery_optimization").setOnPreferenceClickListener(new BatteryOptimizationClickListener(this));
            seekPref.setOnPreferenceChangeListener(new SeekBarChangeListener(this, seekPref, listPrefs));
            changeHandler = new SharedPreferenceChangeHandler(this, collections, rootLayout, autoWallpaperPref,
                    collectionManager, findPreference("notification_key"), listPrefs, seekPref);
            // Unlike preferenceListener, this handler stays registered while the fragment is
            // paused. The fragment field keeps it strongly reachable.
            sharedPreferences.registerOnSharedPreferenceChangeListener(changeHandler);
        }

        // Start listening for preference changes.
        @Override
        public void onResume() {
            super.onResume();
            // Only values changed while the fragment is resumed update the summaries through this
            // listener.
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(preferenceListener);
        }

        // Stop listening for preference changes.
        @Override
        public void onPause() {
            super.onPause();
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(preferenceListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so each onCreate, including one
        // after recreation, ends with one fresh SettingsFragment there.
        transaction.replace(R.id.settings, new SettingsFragment());
        transaction.commit();

        Toolbar toolbar = findViewById(R.id.toolbar_settings);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

}
