/*
 * Fills the collection-selection list preference from the loaded collections and adjusts related
 * settings, packaged as a Runnable for the caller to schedule. run builds the names array and
 * stores it in the shared one-slot collectionNames holder, so the caller can read it afterwards;
 * the same names serve as both entries and values. It then selects the first collection when there
 * is only one or none is current. It also turns the auto-wallpaper switch off when no collections
 * exist, and sets the seek bar's range and summary.
 */
package app.ui.listeners;

import androidx.preference.ListPreference;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreference;

import app.wallpaper.WallpaperStore;
import com.albelio.shifto.activities.SettingsActivity;
import com.albelio.shifto.models.CollectionModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class CollectionPreferenceUpdater implements Runnable {

    public final ArrayList collections;
    /**
     * One-element holder array shared with the caller; slot 0 receives the names produced by run.
     */
    public final CharSequence[][] collectionNames;
    public final ListPreference collectionPref;
    public final String currentCollection;
    public final WallpaperStore collectionManager;
    public final SwitchPreference switchPref;
    public final SeekBarPreference seekPref;
    public final SettingsActivity.SettingsFragment settings;

    @Override
    public void run() {
        ArrayList<CharSequence> items = new ArrayList<>();
        Iterator iterator = this.collections.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            CollectionModel it = (CollectionModel) next;
            items.add(it.getCollectionName());
        }
        Collection<CharSequence> collection = items;
        CharSequence[] names = collection.toArray(new CharSequence[0]);
        this.collectionNames[0] = names;
        // Names are both the display entries and the stored values, so the saved preference value
        // is the collection name itself.
        this.collectionPref.setEntries(this.collectionNames[0]);
        this.collectionPref.setEntryValues(this.collectionNames[0]);
        // Collection 0 is chosen when exactly one exists or currentCollection is empty. With
        // collections [A, B] and currentCollection "", A is selected and saved as playing from
        // index 0. An empty list skips this, so get(0) is never reached. With two or more
        // collections, currentCollection must be non-null.
        if (collections.size() != 0 && (collections.size() == 1 || this.currentCollection.equals(""))) {
            this.collectionPref.setValue(String.valueOf(this.collectionNames[0][0]));
            this.collectionManager.saveCurrentlyPlaying((CollectionModel) collections.get(0), 0);
        }
        // With no collections, an enabled auto-wallpaper switch is forced off.
        if (this.collections.isEmpty() && this.settings.sharedPreferences.getBoolean("auto_wallpaper", false)) {
            this.switchPref.setChecked(false);
        }
        int i = 25;
        this.seekPref.setMax(100);
        // The default of 25 applies only when no value is stored. The summary shows the value
        // currently held.
        this.seekPref.setDefaultValue(i);
        this.seekPref.setSummary(String.valueOf(this.seekPref.getValue()));
    }

    public CollectionPreferenceUpdater(SettingsActivity.SettingsFragment settigfragment, ArrayList collections, CharSequence[][] collectionNames, ListPreference collectionPref, String currentCollection, WallpaperStore collectionManager , SwitchPreference switchPref, SeekBarPreference seekPref) {
        this.settings=settigfragment;
        this.collections = collections;
        this.collectionNames = collectionNames;
        this.collectionPref = collectionPref;
        this.currentCollection = currentCollection;
        this.collectionManager = collectionManager;
        this.switchPref = switchPref;
        this.seekPref = seekPref;
    }

}
