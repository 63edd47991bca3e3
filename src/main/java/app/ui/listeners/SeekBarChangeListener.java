package app.ui.listeners;

import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;

import app.prefs.ListPrefs;
import com.albelio.shifto.activities.SettingsActivity;

/**
 * Keeps the seek bar preference and the ListPrefs store it was built with. Only the fragment
 * argument is dropped.
 */
public class SeekBarChangeListener implements Preference.d_2{
    public final ListPrefs wallpaperSetter;
    public final SeekBarPreference seekPref;

    public SeekBarChangeListener(SettingsActivity.SettingsFragment settingsFragment, SeekBarPreference seekBarPreference, ListPrefs listPrefs) {
        this.seekPref=seekBarPreference;
        this.wallpaperSetter=listPrefs;
    }

}
