/*
 * Tests the fullscreen editor a collection image opens in: it loads the image from the URI in
 * wallpaper_passed into a crop view with a nine by sixteen frame and offers blur, flip, rotate, a
 * crop toggle, setting the result as wallpaper and deleting the image. Every check reads pixels of
 * an image in red, green, blue and white quarters, so the colour at a known point shows which part
 * of the source ended up there. Setting a wallpaper finishes the activity with a toast, and a
 * confirmed delete finishes it with CollectionImages.pendingDelete set for the collection screen
 * to act on.
 */
package com.albelio.shifto;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.albelio.shifto.activities.CollectionImages;
import com.albelio.shifto.activities.PreviewFullscreen;
import com.albelio.shifto.activities.WallpaperDetails;
import com.next.wallpaper.changer.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.albelio.shifto.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreviewFullscreenTest {
    private static final int RED = 0xFFFF0000, GREEN = 0xFF00FF00, BLUE = 0xFF0000FF, WHITE = 0xFFFFFFFF;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private PreviewFullscreen activity;

    @Before
    public void setUp() throws Exception {
        newProcess();
        // The static survives between tests and the delete test reads it, so it is cleared first.
        CollectionImages.pendingDelete = false;
    }

    /** Opens the preview of an image with a red, green, blue and white quarter, and waits for it to load. */
    private void open(int width, int height) throws Exception {
        String uri = image(folder.getRoot(), "corners.png", width, height, RED, GREEN, BLUE, WHITE);
        activity = Robolectric.buildActivity(PreviewFullscreen.class,
                new Intent(context(), PreviewFullscreen.class).putExtra("wallpaper_passed", uri)).setup().get();
        // Loading completes through queued work, so up to 50 idle rounds wait for imageLoaded, and
        // the assert fails if it never turns true.
        for (int i = 0; i < 50 && !activity.imageLoaded; i++) idle();
        assertTrue(activity.imageLoaded);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private Bitmap cropped() {
        return activity.cropImageView.getCroppedImage();
    }

    private void releaseBlurAt(int value) {
        SeekBar seekBar = activity.findViewById(R.id.blur_seek_bar);
        // setProgress alone does not call onStopTrackingTouch, and the blur is applied on release,
        // so the listener is called by hand as a lifted finger would.
        seekBar.setProgress(value);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
    }

    @Test
    public void loadsTheImageWithANineBySixteenFrame() throws Exception {
        open(160, 160);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarp).getVisibility());
        // A nine by sixteen frame on a 160 by 160 image is 90 by 160, centred over source columns
        // 35 to 124; its corners still fall in the red and white quarters.
        assertEquals(90, cropped().getWidth());
        assertEquals(160, cropped().getHeight());
        assertEquals(RED, cropped().getPixel(0, 0));
        assertEquals(WHITE, cropped().getPixel(89, 159));
    }

    @Test
    public void scalesDownImagesOverThreeThousandPixels() throws Exception {
        open(4000, 1000);
        // 4000 by 1000 comes out 3120 by 780: both sides scaled by 0.78, keeping the 4 to 1 shape.
        assertEquals(3120, activity.bitmap.getWidth());
        assertEquals(780, activity.bitmap.getHeight());
    }

    @Test
    public void ignoresTapsBeforeTheImageLoads() {
        activity = Robolectric.buildActivity(PreviewFullscreen.class,
                new Intent(context(), PreviewFullscreen.class).putExtra("wallpaper_passed", "file:///nowhere.png")).setup().get();
        tap(R.id.blur);
        tap(R.id.crop);
        assertEquals(View.GONE, activity.findViewById(R.id.blur_option).getVisibility());
        // Both taps are ignored: the blur panel stays hidden and squareCrop keeps its starting
        // value.
        assertTrue(activity.squareCrop);
    }

    @Test
    public void blursByTheReleasedValueAndZeroRestores() throws Exception {
        open(160, 160);
        tap(R.id.blur);
        releaseBlurAt(10);
        // Crop column 44 is source column 79, just left of the red/green edge at 80, where a blur
        // mixes the two colours.
        int edge = cropped().getPixel(44, 40);
        assertNotEquals(RED, edge);
        assertNotEquals(GREEN, edge);
        // The blur is applied to the whole 160-wide bitmap, not just the cropped part.
        assertEquals(160, activity.blurredBitmap.getWidth());
        releaseBlurAt(0);
        // Releasing at 0 brings back the sharp image: columns 44 and 45 are again pure red and
        // pure green.
        assertEquals(RED, cropped().getPixel(44, 40));
        assertEquals(GREEN, cropped().getPixel(45, 40));
    }

    @Test
    public void flipsRotatesAndTogglesTheCrop() throws Exception {
        open(160, 160);
        tap(R.id.flip);
        tap(R.id.flip_horizontal);
        // A horizontal flip brings the green top-right quarter to the top left; adding a vertical
        // flip brings the white bottom-right one there.
        assertEquals(GREEN, cropped().getPixel(0, 0));
        tap(R.id.flip_vertical);
        assertEquals(WHITE, cropped().getPixel(0, 0));
        tap(R.id.flip_horizontal);
        tap(R.id.flip_vertical);
        // Flipping both axes again undoes the flips, so the rotation starts from the original
        // image.
        tap(R.id.rotate);
        assertEquals(90, activity.cropImageView.getRotatedDegrees());
        // A quarter turn clockwise moves the blue bottom-left quarter to the top left.
        assertEquals(BLUE, cropped().getPixel(0, 0));
        tap(R.id.crop);
        // The first crop tap switches to a square frame covering the whole 160 by 160 image; the
        // second switches back to 90 wide.
        assertEquals(160, cropped().getWidth());
        assertEquals(160, cropped().getHeight());
        tap(R.id.crop);
        assertEquals(90, cropped().getWidth());
    }

    @Test
    public void openingOnePanelClosesTheOthers() throws Exception {
        open(160, 160);
        View blur = activity.findViewById(R.id.blur_option), flip = activity.findViewById(R.id.flip_options),
                wallpaper = activity.findViewById(R.id.wallpaper_options);
        // The panels are exclusive: opening blur, flip or wallpaper hides whichever was open, and
        // a rotate tap hides it too.
        tap(R.id.blur);
        assertEquals(View.VISIBLE, blur.getVisibility());
        tap(R.id.flip);
        assertEquals(View.GONE, blur.getVisibility());
        assertEquals(View.VISIBLE, flip.getVisibility());
        tap(R.id.wallpaper);
        assertEquals(View.GONE, flip.getVisibility());
        assertEquals(View.VISIBLE, wallpaper.getVisibility());
        tap(R.id.rotate);
        assertEquals(View.GONE, wallpaper.getVisibility());
    }

    private Bitmap apply(int button, int which) throws Exception {
        open(160, 160);
        tap(R.id.wallpaper);
        tap(button);
        // Setting the wallpaper finishes the activity when done, so this idles up to 20 rounds for
        // that and one more for what was posted with it, such as the toast.
        for (int i = 0; i < 20 && !activity.isFinishing(); i++) idle();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals("Wallpaper applied", ShadowToast.getTextOfLatestToast());
        return shadowOf(WallpaperManager.getInstance(context())).getBitmap(which);
    }

    @Test
    public void setsTheCroppedImageOnTheHomeScreen() throws Exception {
        Bitmap home = apply(R.id.wallpaper_home, WallpaperManager.FLAG_SYSTEM);
        // The home wallpaper is the 90 by 160 crop with red at the top left, and the lock screen
        // is left unset.
        assertEquals(90, home.getWidth());
        assertEquals(RED, home.getPixel(0, 0));
        assertNull(shadowOf(WallpaperManager.getInstance(context())).getBitmap(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void setsTheCroppedImageOnTheLockScreen() throws Exception {
        // The lock button sets the 160-high crop on the lock screen only.
        assertEquals(160, apply(R.id.wallpaper_lock, WallpaperManager.FLAG_LOCK).getHeight());
        assertNull(shadowOf(WallpaperManager.getInstance(context())).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void setsTheCroppedImageOnBothScreens() throws Exception {
        // With both, the system screen also receives the 90-wide crop.
        assertEquals(90, apply(R.id.wallpaper_both, WallpaperManager.FLAG_SYSTEM).getWidth());
    }

    @Test
    public void deleteAsksFirstAndOnlyDeleteMarksTheImage() throws Exception {
        open(160, 160);
        shadowOf(activity).clickMenuItem(R.id.menu_delete_item);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Remove this wallpaper from this collection"));
        // Cancelling closes the dialog and leaves both the activity and pendingDelete unchanged.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(CollectionImages.pendingDelete);
        shadowOf(activity).clickMenuItem(R.id.menu_delete_item);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Only confirming finishes the preview with pendingDelete set; the removal itself happens
        // back in the collection screen.
        assertTrue(activity.isFinishing());
        assertTrue(CollectionImages.pendingDelete);
    }

    @Test
    public void wallpaperDetailsOpensOnTheSameLayout() {
        WallpaperDetails details = Robolectric.buildActivity(WallpaperDetails.class).setup().get();
        // WallpaperDetails inflates a layout holding the same crop view and wallpaper panel.
        assertNotNull(details.findViewById(R.id.cropImageView));
        assertNotNull(details.findViewById(R.id.wallpaper_options));
    }
}
