/*
 * Preference click handler that opens the system screen for battery optimization exemptions,
 * starting it through the given settings fragment.
 */
package app.ui.listeners;

import android.content.Intent;
import android.provider.Settings;

import androidx.preference.Preference;

import com.albelio.shifto.activities.SettingsActivity;

public class BatteryOptimizationClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity.SettingsFragment settings;

    public BatteryOptimizationClickListener(SettingsActivity.SettingsFragment settings) {
        this.settings=settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        settings.startActivity(intent);
        // Returning true reports the click as handled.
        return true;
    }
}
