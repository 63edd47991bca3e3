/*
 * Exercises the screen that shows one stored collection as a grid: opening it by index, dropping
 * images that can no longer be read, adding picked images, deleting the collection and deleting
 * single images through the fullscreen preview. Each test stores collections of small temporary
 * PNGs, opens the screen through an ActivityController, and checks both the grid and what
 * WallpaperStore holds afterwards, including the separate copy saved as currently playing. The
 * static flags MainActivity.collectionChanged and collectionDeleted and
 * CollectionImages.pendingDelete carry results between screens, so setUp clears them and tests
 * read them as outcomes.
 */
package com.albelio.shifto;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albelio.shifto.activities.CollectionImages;
import com.albelio.shifto.activities.PreviewFullscreen;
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

import java.io.File;
import java.util.Arrays;

import app.wallpaper.WallpaperStore;

import static com.albelio.shifto.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionImagesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Kept so deleteInPreview can pause and resume this same activity around the preview.
     */
    private ActivityController<CollectionImages> controller;
    private CollectionImages activity;
    private WallpaperStore store;
    /**
     * Each colour is an 8 by 8 single-colour PNG; gone is the URI of a file that is never written.
     */
    private String red, green, blue, gone;

    @Before
    public void setUp() throws Exception {
        newProcess();
        store = new WallpaperStore(context());
        red = image(folder.getRoot(), "red.png", 8, 8, 0xFFFF0000, 0xFFFF0000, 0xFFFF0000, 0xFFFF0000);
        green = image(folder.getRoot(), "green.png", 8, 8, 0xFF00FF00, 0xFF00FF00, 0xFF00FF00, 0xFF00FF00);
        blue = image(folder.getRoot(), "blue.png", 8, 8, 0xFF0000FF, 0xFF0000FF, 0xFF0000FF, 0xFF0000FF);
        gone = new File(folder.getRoot(), "gone.png").toURI().toString();
        // These statics outlive any activity instance, so a value left by an earlier test would
        // otherwise decide this test's assertions.
        MainActivity.collectionChanged = false;
        MainActivity.collectionDeleted = false;
        CollectionImages.pendingDelete = false;
    }

    private ActivityController<CollectionImages> build(int index) {
        // The extra selected_collection is the index of the collection in the stored list, so
        // open(1) shows the second one.
        return Robolectric.buildActivity(CollectionImages.class,
                new Intent(context(), CollectionImages.class).putExtra("selected_collection", index));
    }

    private void open(int index) {
        // setup takes the activity through to resumed, and idle lets the work it posted on the
        // main looper finish before the checks.
        controller = build(index).setup();
        activity = controller.get();
        idle();
    }

    private RecyclerView grid() {
        return laidOut(activity.findViewById(R.id.collection_images_recylerView));
    }

    private void playing(String name) {
        // Saves a copy of the named stored collection as playing at position 1 and turns
        // auto_wallpaper on; get throws if no stored collection has that name.
        store.saveCurrentlyPlaying(store.getCollections().stream().filter(c -> c.getCollectionName().equals(name)).findFirst().get(), 1);
        setting("auto_wallpaper", true);
    }

    /** Taps the image at the position, confirms the delete in the preview and comes back. */
    private void deleteInPreview(int position) {
        grid().getChildAt(position).performClick();
        // The tap on a grid cell starts the preview, which is read back here and then built by
        // hand from the same intent.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewFullscreen.class.getName(), preview.getComponent().getClassName());
        // Pausing first stands for the collection screen going behind the preview, so the later
        // resume is when it sees the delete the preview marked.
        controller.pause();
        PreviewFullscreen previewScreen = Robolectric.buildActivity(PreviewFullscreen.class, preview).setup().get();
        shadowOf(previewScreen).clickMenuItem(R.id.menu_delete_item);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(previewScreen.isFinishing());
        // After this resume the image is gone from the grid and pendingDelete is false again, as
        // anImageDeletedInThePreviewLeavesTheCollection checks.
        controller.resume();
        idle();
    }

    @Test
    public void showsTheImagesInTwoColumnsTitledWithTheName() {
        store(collection("Nature", red, green, blue));
        open(0);
        assertEquals("Nature", ((Toolbar) activity.findViewById(R.id.toolbar_collection)).getTitle());
        RecyclerView grid = grid();
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar_collection).getVisibility());
        // No image was dropped, so the changed flag MainActivity reads stays false.
        assertFalse(MainActivity.collectionChanged);
    }

    @Test
    public void dropsUnreadableImagesAndSavesTheCleanedCollection() {
        // Nature is at index 1 with its first image unreadable; City at index 0 checks that the
        // rewrite leaves other collections as they were.
        store(collection("City", red), collection("Nature", gone, green, blue));
        open(1);
        assertEquals(2, grid().getAdapter().getItemCount());
        assertEquals(Arrays.asList(green, blue), store.getCollections().get(1).getCollectionImages());
        // The cover moves to green, the first image that is still readable.
        assertEquals(green, store.getCollections().get(1).getCollectionThumbnail());
        assertEquals("City", store.getCollections().get(0).getCollectionName());
        assertTrue(MainActivity.collectionChanged);
    }

    @Test
    public void aCollectionWithNoReadableImageOpensEmptyAndIsKept() {
        store(collection("Nature", gone));
        open(0);
        assertEquals(0, grid().getAdapter().getItemCount());
        // Nothing is readable, yet the stored list still holds gone: the empty result is shown but
        // not saved over the collection.
        assertEquals(Arrays.asList(gone), store.getCollections().get(0).getCollectionImages());
    }

    @Test
    public void checkingTheImagesLeavesNoFileOpen() throws Exception {
        store(collection("Nature", red, green, blue));
        // create alone, without resuming, is enough for the screen to read the images.
        build(0).create();
        int open = 0; // this process's descriptors on the test's images
        // Linux lists one entry per open descriptor under /proc/self/fd, each resolving to the
        // file it holds; any that resolve into the temporary folder are images still open.
        for (File descriptor : new File("/proc/self/fd").listFiles()) {
            if (descriptor.getCanonicalPath().startsWith(folder.getRoot().getCanonicalPath())) open++;
        }
        assertEquals(0, open);
    }

    @Test
    public void addsPickedImagesAndTheyFollowIntoThePlayingCopy() {
        store(collection("Nature", red, green));
        playing("Nature");
        open(0);
        shadowOf(activity).clickMenuItem(R.id.menu_add_images);
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // 124 is the request code of the add-images picker here; the new-collection picker in
        // MainActivity uses 123.
        assertEquals(124, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked(blue, red));
        idle();
        assertTrue(screen(activity).contains("Added 2 new wallpapers"));
        // Picks are appended after the existing images and duplicates are kept, so red appears
        // twice.
        assertEquals(Arrays.asList(red, green, blue, red), store.getCollections().get(0).getCollectionImages());
        assertEquals(4, store.getCurrentlyPlaying().getCollectionImages().size());
        // The playing copy grows to four images while its position stays at 1, so the rotation
        // carries on where it was.
        assertEquals(1, store.getPlayingPosition());
        assertEquals(4, grid().getAdapter().getItemCount());
        shadowOf(activity).clickMenuItem(R.id.menu_add_images);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked(green));
        idle();
        // One picked image gives the singular message, two gave the plural count.
        assertTrue(screen(activity).contains("Wallpaper added"));
        assertEquals(5, store.getCollections().get(0).getCollectionImages().size());
    }

    @Test
    public void deletingThePlayingCollectionStopsAutomaticWallpaper() {
        store(collection("City", red, blue), collection("Nature", red, green));
        playing("Nature");
        open(1);
        shadowOf(activity).clickMenuItem(R.id.menu_delete_collection);
        assertTrue(activity.isFinishing());
        assertTrue(MainActivity.collectionDeleted);
        assertEquals(1, store.getCollections().size());
        assertEquals("City", store.getCollections().get(0).getCollectionName());
        // The default true passed to getBoolean means false can only come from a stored false:
        // deleting the playing collection turns automatic wallpaper off.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context()).getBoolean("auto_wallpaper", true));
    }

    @Test
    public void deletingAnotherCollectionLeavesAutomaticWallpaperOn() {
        store(collection("City", red, blue), collection("Nature", red, green));
        playing("City");
        open(1);
        shadowOf(activity).clickMenuItem(R.id.menu_delete_collection);
        assertEquals(1, store.getCollections().size());
        // Here the default is false, so true shows the stored setting was left on because the
        // deleted collection was not the playing one.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context()).getBoolean("auto_wallpaper", false));
    }

    @Test
    public void anImageDeletedInThePreviewLeavesTheCollection() {
        store(collection("Nature", red, green, blue));
        playing("Nature");
        open(0);
        deleteInPreview(1);
        assertTrue(screen(activity).contains("Wallpaper deleted"));
        // Position 1 held green; removing it leaves red and blue in both the stored collection and
        // the playing copy.
        assertEquals(Arrays.asList(red, blue), store.getCollections().get(0).getCollectionImages());
        assertEquals(Arrays.asList(red, blue), store.getCurrentlyPlaying().getCollectionImages());
        assertEquals(2, grid().getAdapter().getItemCount());
        assertTrue(MainActivity.collectionChanged);
        assertFalse(CollectionImages.pendingDelete);
    }

    @Test
    public void deletingTheLastImageDeletesTheCollection() {
        store(collection("City", red, blue), collection("Nature", green));
        open(1);
        // Nature's only image is removed, so the whole collection goes, the screen finishes and
        // MainActivity is told through collectionDeleted.
        deleteInPreview(0);
        assertTrue(activity.isFinishing());
        assertTrue(MainActivity.collectionDeleted);
        assertEquals(1, store.getCollections().size());
        assertEquals("City", store.getCollections().get(0).getCollectionName());
    }
}
