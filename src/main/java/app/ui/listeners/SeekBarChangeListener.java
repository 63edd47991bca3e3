/*
 * Keeps a ListPrefs copy of the blur seek bar value in step with the SeekBarPreference on every
 * change.
 */
package app.ui.listeners;

import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;

import app.prefs.ListPrefs;
import com.albelio.shifto.activities.SettingsActivity;

public class SeekBarChangeListener implements Preference.OnPreferenceChangeListener{
    public final ListPrefs listPrefs;
    public final SeekBarPreference seekPref;

    public SeekBarChangeListener(SettingsActivity.SettingsFragment settingsFragment, SeekBarPreference seekBarPreference, ListPrefs listPrefs) {
        this.seekPref=seekBarPreference;
        this.listPrefs=listPrefs;
    }

    // Saves the new intensity under blur_value and shows it as the summary.
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be an Integer; any other type throws ClassCastException here.
        listPrefs.saveInt("blur_value", (Integer) newValue);
        seekPref.setSummary(String.valueOf(newValue));
        // Returning true lets the preference also store the new value.
        return true;
    }

}
