/*
 * Robolectric tests of the settings screen, its preference summaries and the periodic ImageWorker
 * work it schedules. Each test resets the library singletons and then seeds collections, settings
 * or the purchase flag. It calls open() only after that seeding, because the screen reads them
 * when it is created. Scheduling is checked through enqueued(), which idles the looper and then
 * reads the enqueued work's spec from WorkManager's database on another thread. Notification tests
 * follow the started service intent into a built AutoWallpaperService.
 */
package com.albelio.shifto;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.provider.Settings;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreference;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.albelio.shifto.activities.PurchaseActivity;
import com.albelio.shifto.activities.SettingsActivity;
import com.albelio.shifto.autonotification.AutoWallpaperService;
import com.albelio.shifto.workers.ImageWorker;
import com.next.wallpaper.changer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.wallpaper.WallpaperStore;

import static com.albelio.shifto.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity activity;
    /**
     * Stays null until open() runs; it is found by the container id R.id.settings.
     */
    private SettingsActivity.SettingsFragment settings;
    private final WallpaperStore store = new WallpaperStore(context());

    @Before
    public void setUp() throws Exception {
        newProcess();
    }

    /**
     * Idling after setup lets the fragment commit and any posted work finish before the fragment
     * is looked up.
     */
    private void open() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        settings = (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    /**
     * The generic return lets callers assign straight to ListPreference and similar types; a
     * mismatched type fails with ClassCastException at the assignment.
     */
    private <T extends Preference> T preference(String key) {
        return settings.findPreference(key);
    }

    /** The periodic ImageWorker work that is enqueued, or null. */
    private WorkSpec enqueued() throws Exception {
        // Idles first, so enqueues or cancellations triggered by the last click are finished
        // before the query.
        idle();
        List<WorkInfo> infos = WorkManagerImpl.getInstance(context()).getWorkInfosByTag(ImageWorker.class.getName()).get();
        for (WorkInfo info : infos) {
            // Only ENQUEUED counts, so replaced or cancelled work still listed under the tag is
            // skipped and the method returns null after switching off.
            if (info.getState() == WorkInfo.State.ENQUEUED) {
                // Room refuses the main thread
                return Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl.getInstance(context())
                        .getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString())).get();
            }
        }
        return null;
    }

    private void turnOnAutoWallpaper() {
        // Each click toggles the switch, so a second click in a test turns auto wallpaper off
        // again.
        preference("auto_wallpaper").performClick();
        idle();
    }

    @Test
    public void fillsTheCollectionListAndPlaysTheOnlyCollection() {
        store(collection("Nature", "file:///a.png", "file:///b.png"));
        open();
        ListPreference collections = preference("collection_select");
        assertArrayEquals(new CharSequence[]{"Nature"}, collections.getEntries());
        // With a single stored collection, it is chosen as the value without any user action and
        // starts playing at position 0.
        assertEquals("Nature", collections.getValue());
        assertEquals("Nature", store.getCurrentlyPlaying().getCollectionName());
        assertEquals(0, store.getPlayingPosition());
        // Nothing is saved for blur here, so 25 is the default intensity.
        assertEquals("25", String.valueOf(preference("blur_intensity_key").getSummary()));
    }

    @Test
    public void keepsTheChosenCollectionAmongSeveral() {
        store(collection("Nature", "file:///a.png"), collection("City", "file:///b.png"));
        // Seeded before open() so the saved choice survives among two collections.
        setting("collection_select", "City");
        open();
        assertEquals("City", ((ListPreference) preference("collection_select")).getValue());
        assertEquals(2, ((ListPreference) preference("collection_select")).getEntryValues().length);
        // An empty saved choice falls back to the first stored collection.
        setting("collection_select", "");
        open();
        assertEquals("Nature", ((ListPreference) preference("collection_select")).getValue());
    }

    @Test
    public void summariesFollowTheScreenAndInterval() {
        open();
        ListPreference screen = preference("screen_select"), interval = preference("interval_select");
        // "Lock" gets a longer summary while "Both" is shown as is. Interval values become
        // "minutes" for 30, a singular "hour" for 1 and plural "hours" for 12.
        screen.setValue("Lock");
        assertEquals("Lock Screen", screen.getSummary());
        screen.setValue("Both");
        assertEquals("Both", screen.getSummary());
        interval.setValue("30");
        assertEquals("30 minutes", interval.getSummary());
        interval.setValue("1");
        assertEquals("1 hour", interval.getSummary());
        interval.setValue("12");
        assertEquals("12 hours", interval.getSummary());
    }

    @Test
    public void autoWallpaperSchedulesTheWorkAndOffCancelsIt() throws Exception {
        store(collection("Nature", "file:///a.png"));
        // Seeded before the switch is turned on, so the first work is built with a 15-minute
        // interval and both constraints.
        setting("interval_select", "15");
        setting("charging_select", true);
        setting("idle_key", true);
        open();
        turnOnAutoWallpaper();
        assertTrue(screen(activity).contains("Currently playing from Nature"));
        WorkSpec work = enqueued();
        // 15 minutes is 900000 ms.
        assertEquals(TimeUnit.MINUTES.toMillis(15), work.intervalDuration);
        assertTrue(work.constraints.requiresCharging());
        assertTrue(work.constraints.requiresDeviceIdle());
        preference("auto_wallpaper").performClick();
        assertNull(enqueued());
    }

    @Test
    public void intervalsOtherThanFifteenAndThirtyAreHours() throws Exception {
        store(collection("Nature", "file:///a.png"));
        open();
        turnOnAutoWallpaper();
        WorkSpec work = enqueued();
        // With no interval saved, the default gives 1 hour, 3600000 ms, and charging is not
        // required.
        assertEquals(TimeUnit.HOURS.toMillis(1), work.intervalDuration);
        assertFalse(work.constraints.requiresCharging());
        ((ListPreference) preference("interval_select")).setValue("3");
        assertEquals(TimeUnit.HOURS.toMillis(3), enqueued().intervalDuration);
        ((ListPreference) preference("interval_select")).setValue("30");
        assertEquals(TimeUnit.MINUTES.toMillis(30), enqueued().intervalDuration);
    }

    @Test
    public void autoWallpaperWithoutCollectionsTurnsItselfOff() throws Exception {
        // No store() call, so there are no collections; the switch turns itself back off and
        // nothing is scheduled.
        open();
        turnOnAutoWallpaper();
        assertTrue(screen(activity).contains("No collections present"));
        assertFalse(((SwitchPreference) preference("auto_wallpaper")).isChecked());
        assertNull(enqueued());
    }

    @Test
    public void choosingACollectionPlaysItAndConditionsReschedule() throws Exception {
        store(collection("Nature", "file:///a.png"), collection("City", "file:///b.png", "file:///c.png"));
        open();
        turnOnAutoWallpaper();
        String first = enqueued().id;
        // Position 1 is saved for Nature so the test shows that choosing City resets the position
        // to 0.
        store.saveCurrentlyPlaying(store.getCollections().get(0), 1);
        ((ListPreference) preference("collection_select")).setValue("City");
        idle();
        assertEquals("City", store.getCurrentlyPlaying().getCollectionName());
        assertEquals(0, store.getPlayingPosition());
        assertTrue(screen(activity).contains("Currently playing from City"));
        String second = enqueued().id;
        // A different id shows the work was replaced rather than kept.
        assertFalse(second.equals(first));
        // Each toggle of a condition re-enqueues under a new id. Charging starts off here, so
        // after one click it is required.
        for (String key : Arrays.asList("charging_select", "idle_key", "wifi_key")) {
            preference(key).performClick();
            String next = enqueued().id;
            assertFalse(next.equals(second));
            second = next;
        }
        assertTrue(enqueued().constraints.requiresCharging());
    }

    @Test
    public void paidNotificationStartsTheServiceAndOffStopsIt() {
        // The purchase flag is set before open() so the notification switch is allowed to start
        // the service.
        setPurchased();
        open();
        Application application = (Application) context();
        preference("notification_key").performClick();
        Intent started = shadowOf(application).getNextStartedService();
        assertEquals(AutoWallpaperService.class.getName(), started.getComponent().getClassName());
        // The service is built from the very intent that was started, and startCommand(0, 1) makes
        // it post its foreground notification.
        AutoWallpaperService service = Robolectric.buildService(AutoWallpaperService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("WallpaperUpdate", notification.getChannelId());
        // The content intent opens the system settings of that same channel.
        assertEquals("WallpaperUpdate", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra(Settings.EXTRA_CHANNEL_ID));
        assertEquals("Change Wallpaper", notification.actions[0].title);
        // The second click turns the switch off and stops the service.
        preference("notification_key").performClick();
        assertEquals(AutoWallpaperService.class.getName(), shadowOf(application).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void freeNotificationOffersTheUpgrade() {
        // Without the purchase flag, the click is reverted, no service starts, and the snackbar's
        // action leads to PurchaseActivity.
        open();
        preference("notification_key").performClick();
        idle();
        assertFalse(((SwitchPreference) preference("notification_key")).isChecked());
        assertNull(shadowOf((Application) context()).getNextStartedService());
        assertTrue(screen(activity).contains("Requires plus version"));
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blurSavesAndShowsTheIntensity() {
        open();
        SeekBarPreference intensity = preference("blur_intensity_key");
        // True means the listener accepts 40; setValue then applies it, which updates the summary
        // and the saved blur_value.
        assertTrue(intensity.callChangeListener(40));
        intensity.setValue(40);
        assertEquals("40", intensity.getSummary());
        assertEquals(40, store.cache.preferences.getInt("blur_value", 0));
        // setValue bypasses the change listener, so here 10 reaches blur_value through the
        // blur_key click.
        intensity.setValue(10);
        preference("blur_key").performClick();
        assertEquals(10, store.cache.preferences.getInt("blur_value", 0));
        assertEquals(100, intensity.getMax());
    }

    @Test
    public void batteryItemOpensTheSystemSettingsAndAnEmptyListSaysSo() {
        open();
        preference("battery_optimization").performClick();
        // The battery item launches the system screen for battery optimisation settings.
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // With no collections stored, tapping the list shows a message instead of choices.
        preference("collection_select").performClick();
        idle();
        assertTrue(screen(activity).contains("No collections present"));
    }
}
