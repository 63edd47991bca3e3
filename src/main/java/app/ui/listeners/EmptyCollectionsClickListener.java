/*
 * Preference click handler that shows a long "No collections present" Snackbar on the given layout
 * when the collections list is empty.
 */
package app.ui.listeners;

import android.widget.FrameLayout;

import androidx.preference.Preference;

import com.google.android.material.snackbar.Snackbar;
import com.albelio.shifto.activities.SettingsActivity;

import java.util.ArrayList;

public class EmptyCollectionsClickListener implements Preference.OnPreferenceClickListener {

    public final ArrayList collections;
    public final FrameLayout layout;
    public EmptyCollectionsClickListener(SettingsActivity.SettingsFragment settingsFragment, ArrayList collections, FrameLayout framelayout) {
        this.collections=collections;
        this.layout=framelayout;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (collections.isEmpty()) {
            Snackbar.make(this.layout, "No collections present", Snackbar.LENGTH_LONG).show();
        }
        // Returns false in both cases, so the preference's default click handling still goes
        // ahead.
        return false;
    }
}
