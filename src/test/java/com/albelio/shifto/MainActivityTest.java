/*
 * Tests the launcher screen that lists stored collections as cards and creates new ones. Creating
 * goes fab, bottom sheet with a name field, the add-images button, a storage permission check,
 * then a chooser started for a result; the picked URIs come back through receiveResult and become
 * a stored collection whose cover is the first pick. Other tests cover the free user's limit of
 * one collection with its purchase snackbar, the menu, the fab hiding on scroll, and how the list
 * catches up after the collection screen deleted or rewrote a collection while this activity was
 * stopped.
 */
package com.albelio.shifto;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albelio.shifto.activities.CollectionImages;
import com.albelio.shifto.activities.PurchaseActivity;
import com.albelio.shifto.activities.SettingsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.next.wallpaper.changer.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.wallpaper.WallpaperStore;

import static com.albelio.shifto.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Kept so tests can stop and restart this activity around a second screen, as happens when a
     * collection is opened and closed.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private String red, blue;

    @Before
    public void setUp() throws Exception {
        newProcess();
        red = image(folder.getRoot(), "red.png", 8, 8, 0xFFFF0000, 0xFFFF0000, 0xFFFF0000, 0xFFFF0000);
        blue = image(folder.getRoot(), "blue.png", 8, 8, 0xFF0000FF, 0xFF0000FF, 0xFF0000FF, 0xFF0000FF);
    }

    /**
     * setup takes the activity through create, start and resume; idle then runs what it posted on
     * the main looper, such as filling the list.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private RecyclerView list() {
        return laidOut(activity.findViewById(R.id.recyclerView_collection));
    }

    /** Opens the bottom sheet from the fab, types the name and taps "add images". */
    private void createCollection(String name) {
        // performClick runs the fab's listener at once, so the bottom sheet is the latest dialog
        // when nameField looks it up.
        activity.findViewById(R.id.fab_collection).performClick();
        nameField().setText(name);
        tapAddImages();
    }

    private void tapAddImages() {
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // The form is found as the parent of the name field's layout, and each MaterialButton
        // among its direct children is clicked, so the lookup does not rest on the button's id.
        ViewGroup form = (ViewGroup) sheet.findViewById(R.id.collection_name_edit_layout).getParent();
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof MaterialButton) form.getChildAt(i).performClick();
        }
        idle();
    }

    private void grantStorage() {
        // Both storage permissions are granted; asksForStorageWhenItIsDenied shows what happens
        // without them.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private TextInputEditText nameField() {
        // Reads the most recent dialog, so a test that opens a second sheet dismisses the first
        // before it.
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        return sheet.findViewById(R.id.collection_name_editText);
    }

    private CharSequence nameError() {
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        return ((TextInputLayout) sheet.findViewById(R.id.collection_name_edit_layout)).getError();
    }

    @Test
    public void startsWithTheEmptyStateWhenNoCollectionIsStored() {
        start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_collection_layout).getVisibility());
        assertEquals(0, list().getAdapter().getItemCount());
        // With no purchase recorded the screen offers Purchase.
        assertTrue(screen(activity).contains("Purchase"));
    }

    @Test
    public void startsWithTheStoredCollectionsAsCards() {
        store(collection("Nature", red, blue));
        start();
        assertEquals(View.GONE, activity.findViewById(R.id.no_collection_layout).getVisibility());
        View card = list().getChildAt(0);
        // The extra idle gives the card's thumbnail time to load before its drawable is checked.
        idle();
        // The card shows the name, then the number of images, here two.
        assertEquals("Nature\n2 wallpapers\n", texts(card));
        assertTrue(((android.widget.ImageView) card.findViewById(R.id.collection_thumbnail)).getDrawable() != null);
    }

    @Test
    public void picksTwoImagesIntoANewCollection() {
        grantStorage();
        start();
        createCollection("Nature");
        // Captures what the add-images tap started: request code 123 and a chooser intent, which
        // is handed back with the picks.
        ShadowActivityResult picker = new ShadowActivityResult(activity);
        assertEquals(123, picker.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked(red, blue));
        idle();
        // Two picks are enough; the stored collection takes red, the first pick, as its cover.
        assertEquals(1, new WallpaperStore(activity).getCollections().size());
        assertEquals(red, new WallpaperStore(activity).getCollections().get(0).getCollectionThumbnail());
        assertTrue(screen(activity).contains("Nature collection created"));
        assertTrue(texts(list().getChildAt(0)).startsWith("Nature\n2 wallpapers"));
        assertEquals(View.GONE, activity.findViewById(R.id.no_collection_layout).getVisibility());
    }

    @Test
    public void refusesAnEmptyOrDuplicateNameOrASinglePick() {
        grantStorage();
        // Purchased so the stored Nature does not trigger the one-collection limit; three refused
        // attempts then follow in a row.
        setPurchased();
        store(collection("Nature", red, blue));
        start();
        createCollection("");
        // The message is compared exactly, trailing space included.
        assertEquals("Please enter a collection name ", String.valueOf(nameError()));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Dismiss and idle before the next attempt so getLatestDialog returns the new sheet, not
        // this one.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        createCollection("Nature");
        assertEquals("Collection name already present ", String.valueOf(nameError()));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        createCollection("City");
        ShadowActivityResult picker = new ShadowActivityResult(activity);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked(red));
        // A single pick is refused with a toast, and no second collection is stored.
        assertEquals("Please select at least two images", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new WallpaperStore(activity).getCollections().size());
    }

    @Test
    public void deletingACharacterMakesADuplicateNameUsable() {
        grantStorage();
        setPurchased();
        store(collection("Nature", red, blue));
        start();
        createCollection("Nature");
        // Deleting the range 5 to 6 removes the last letter, leaving "Natur"; the error is already
        // cleared right after the edit, before any tap.
        nameField().getText().delete(5, 6);
        assertNull(nameError());
        tapAddImages();
        // The picker is started, shown by its request code 123.
        assertEquals(123, new ShadowActivityResult(activity).requestCode);
    }

    @Test
    public void asksForStorageWhenItIsDenied() {
        // Without grantStorage the permission is missing, so the add-images tap toasts and starts
        // nothing.
        start();
        createCollection("Nature");
        assertEquals("Please allow Storage permission to add images", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void offersThePurchaseWhenAFreeUserHasACollection() {
        store(collection("Nature", red, blue));
        start();
        activity.findViewById(R.id.fab_collection).performClick();
        idle();
        // A free user with one stored collection gets a snackbar instead of the bottom sheet; its
        // action opens PurchaseActivity.
        assertTrue(screen(activity).contains("PLEASE, DELETE THE EXISTENT COLECTION TO MAKE OTHER."));
        assertNull(ShadowDialog.getLatestDialog());
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuOpensSettingsAndPurchase() {
        start();
        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.menu_purchase);
        assertEquals(PurchaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scrollingDownHidesTheFabAndUpShowsIt() {
        // Four cards make the list long enough to scroll by 200 pixels.
        store(collection("A", red, blue), collection("B", red, blue), collection("C", red, blue), collection("D", red, blue));
        start();
        RecyclerView list = list();
        FloatingActionButton fab = activity.findViewById(R.id.fab_collection);
        list.scrollBy(0, 200);
        // isOrWillBeHidden is already true while the hide animation runs, so no wait is needed.
        assertTrue(fab.isOrWillBeHidden());
        list.scrollBy(0, -200);
        assertTrue(fab.isOrWillBeShown());
    }

    @Test
    public void removesTheRowDeletedInTheCollectionScreen() {
        // Nature is saved as playing first, so deleting it must also turn automatic wallpaper off.
        new WallpaperStore(context()).saveCurrentlyPlaying(collection("Nature", red, blue), 0);
        store(collection("Nature", red, blue));
        start();
        list().getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectionImages.class.getName(), opened.getComponent().getClassName());
        // Pause and stop stand for this screen going behind CollectionImages; restart and resume
        // below bring it back.
        controller.pause().stop();
        // Built from the intent MainActivity started, so it opens the same stored collection.
        CollectionImages collection = Robolectric.buildActivity(CollectionImages.class, opened).setup().get();
        shadowOf(collection).clickMenuItem(R.id.menu_delete_collection);
        assertTrue(collection.isFinishing());
        controller.restart().resume();
        idle();
        // On return the list drops the deleted row, shows a snackbar and falls back to the empty
        // state.
        assertTrue(screen(activity).contains("Collection deleted"));
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_collection_layout).getVisibility());
        // Reads the shared setting through the store's cache; with true as default, false means
        // false was stored.
        assertFalse(new WallpaperStore(context()).cache.preferences.getBoolean("auto_wallpaper", true));
    }

    @Test
    public void rebindsTheRowChangedInTheCollectionScreen() throws Exception {
        // A URI for a file that is never written, so the collection screen cannot read it.
        String gone = new java.io.File(folder.getRoot(), "gone.png").toURI().toString();
        store(collection("Nature", red, blue, gone));
        start();
        assertTrue(texts(list().getChildAt(0)).contains("3 wallpapers"));
        list().getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        controller.pause().stop();
        // Opening the collection screen is enough: it drops gone and saves the shorter list.
        Robolectric.buildActivity(CollectionImages.class, opened).setup();
        controller.restart().resume();
        idle();
        // After restart the card is rebound with the new count, two instead of three.
        assertTrue(texts(list().getChildAt(0)).contains("2 wallpapers"));
    }

    /** The picker the activity started for a result. */
    private static final class ShadowActivityResult {
        /**
         * The started intent, handed back unchanged to receiveResult so the result reaches the
         * request it belongs to.
         */
        final Intent intent;
        final int requestCode;

        ShadowActivityResult(Activity activity) {
            // The shadow removes the entry it returns, so each capture sees the next start only;
            // with nothing started it returns null.
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            intent = started.intent;
            requestCode = started.requestCode;
        }
    }
}
