/*
 * Drives the background paths that change the wallpaper without the app on screen: ImageWorker
 * built the way WorkManager builds it, the foreground notification's action, and the
 * quick-settings tile. Each test saves a playing collection of temporary PNGs into WallpaperStore,
 * runs one path, then reads the result back from Robolectric's WallpaperManager shadow per screen
 * flag and checks the stored playing position. Those checks pin down the rotation rule: the
 * position names the image to set next, unreadable images are skipped, and the index wraps to 0
 * after the last one.
 */
package com.albelio.shifto;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.albelio.shifto.autonotification.AutoWallpaperService;
import com.albelio.shifto.autonotification.TileService;
import com.albelio.shifto.workers.ImageWorker;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;

import app.wallpaper.WallpaperSetter;
import app.wallpaper.WallpaperStore;

import static com.albelio.shifto.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    /**
     * ARGB colours of the four quarters of the corners image; reading a known pixel shows which
     * quarter, crop or blur ended up in the wallpaper.
     */
    private static final int RED = 0xFFFF0000, GREEN = 0xFF00FF00, BLUE = 0xFF0000FF, WHITE = 0xFFFFFFFF;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Built when JUnit creates the test instance, before setUp runs; the tests use it only to save
     * the playing collection and read back the position.
     */
    private final WallpaperStore store = new WallpaperStore(context());
    /**
     * corners and green are file URIs of images written in setUp; gone is the URI of a file that
     * is never written, so any read of it fails.
     */
    private String corners, green, gone;

    @Before
    public void setUp() throws Exception {
        newProcess();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Each call writes a 160 by 160 PNG whose quarters take the four colours in order, so
        // corners is red at the top left and white at the bottom right.
        corners = image(folder.getRoot(), "corners.png", 160, 160, RED, GREEN, BLUE, WHITE);
        green = image(folder.getRoot(), "green.png", 160, 160, GREEN, GREEN, GREEN, GREEN);
        gone = new File(folder.getRoot(), "gone.png").toURI().toString();
    }

    private void play(int position, String... images) {
        // The position passed here is the index the next change sets: play(0, corners, green)
        // followed by one worker run leaves corners on screen and position 1.
        store.saveCurrentlyPlaying(collection("Nature", images), position);
    }

    private Bitmap wallpaper(int which) {
        return shadowOf(WallpaperManager.getInstance(context())).getBitmap(which);
    }

    private Bitmap waitForWallpaper(int which) {
        // The bitmap can appear only after queued main-looper work runs, so this idles up to 20
        // rounds and stops as soon as one is set; a null return means nothing was set in that
        // time.
        for (int i = 0; i < 20 && wallpaper(which) == null; i++) idle();
        return wallpaper(which);
    }

    /**
     * Creates ImageWorker the way WorkManager does when the periodic work is due, runs it, and waits
     * for the wallpaper.
     */
    private ListenableWorker.Result runWorker(int which) throws Exception {
        ListenableWorker.Result result = startWorker();
        assertNotNull(waitForWallpaper(which));
        return result;
    }

    private ListenableWorker.Result startWorker() throws Exception {
        // A fresh id, no input data or tags, run attempt count 0; the single-thread executor is
        // where a Worker's doWork runs, off the calling thread.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(), null,
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        // The default factory has no custom factory to ask and falls back to reflection on the
        // class name, which needs ImageWorker's (Context, WorkerParameters) constructor.
        ListenableWorker worker = WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(context(), ImageWorker.class.getName(), parameters);
        // get blocks until doWork has returned, so the result and the stored position are final
        // here, though the bitmap may still be on its way.
        return worker.startWork().get();
    }

    @Test
    public void workerSetsTheNextImageCroppedToTheScreenOnBoth() throws Exception {
        play(0, corners, green);
        assertEquals(ListenableWorker.Result.success(), runWorker(WallpaperManager.FLAG_SYSTEM));
        Bitmap home = wallpaper(WallpaperManager.FLAG_SYSTEM);
        // 320 by 470 is Robolectric's default screen; the 160 by 160 source is cropped to that
        // shape and scaled, and red at the top left with white at the bottom right shows the crop
        // spans all four quarters.
        assertEquals(320, home.getWidth());
        assertEquals(470, home.getHeight());
        assertEquals(RED, home.getPixel(0, 0));
        assertEquals(WHITE, home.getPixel(319, 469));
        assertNotNull(wallpaper(WallpaperManager.FLAG_LOCK));
        // Position 0 was set, so the next one to set is 1.
        assertEquals(1, store.getPlayingPosition());
        assertNotNull(((NotificationManager) context().getSystemService(NotificationManager.class)).getNotificationChannel("AutomaticWallpaper"));
    }

    @Test
    public void workerWrapsAfterTheLastImage() throws Exception {
        // Position 1 is the last of two images: green is set and the index wraps to 0.
        play(1, corners, green);
        runWorker(WallpaperManager.FLAG_SYSTEM);
        assertEquals(GREEN, wallpaper(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals(0, store.getPlayingPosition());
    }

    @Test
    public void workerSkipsAnUnreadableImage() throws Exception {
        // gone at position 0 cannot be read, so green at 1 is set instead and the next position
        // becomes 2, the one after the image actually used.
        play(0, gone, green, corners);
        runWorker(WallpaperManager.FLAG_SYSTEM);
        assertEquals(GREEN, wallpaper(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals(2, store.getPlayingPosition());
    }

    @Test
    public void workerStopsWhenNoImageIsReadable() throws Exception {
        // With no readable image the position stays at 1 and no bitmap is set; startWorker is used
        // because runWorker would assert that a wallpaper appeared.
        play(1, gone, gone);
        startWorker();
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM));
        assertEquals(1, store.getPlayingPosition());
    }

    @Test
    public void changingWithNothingPlayingSetsNothing() {
        // Nothing was saved as playing, so the setter returns failure and touches neither screen.
        assertEquals(ListenableWorker.Result.failure(), new WallpaperSetter(context()).setWallpaper(true));
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void workerSetsOnlyTheChosenScreen() throws Exception {
        play(0, corners);
        // With screen_select "Home" only the system flag receives a bitmap; the second half
        // repeats the run with "Lock", and runWorker's own assert checks that the lock screen got
        // one.
        setting("screen_select", "Home");
        runWorker(WallpaperManager.FLAG_SYSTEM);
        assertNull(wallpaper(WallpaperManager.FLAG_LOCK));
        newProcess();
        setting("screen_select", "Lock");
        runWorker(WallpaperManager.FLAG_LOCK);
    }

    @Test
    public void workerBlursWhenBlurIsOn() throws Exception {
        play(0, corners);
        setting("blur_key", true);
        setting("screen_select", "Lock");
        runWorker(WallpaperManager.FLAG_LOCK);
        Bitmap lock = wallpaper(WallpaperManager.FLAG_LOCK);
        assertEquals(320, lock.getWidth());
        // Columns 159 and 160 straddle the red/green edge at the middle of the 320-wide result;
        // neither pure colour there shows the edge was blurred.
        assertNotEquals(RED, lock.getPixel(159, 100));
        assertNotEquals(GREEN, lock.getPixel(160, 100));
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void notificationActionSetsTheNextImage() throws Exception {
        play(0, green, corners);
        // Creates the service and delivers one start command so it posts its foreground
        // notification, whose first action is then fired.
        AutoWallpaperService service = Robolectric.buildService(AutoWallpaperService.class).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        notification.actions[0].actionIntent.send();
        assertEquals(GREEN, waitForWallpaper(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals(1, store.getPlayingPosition());
    }

    private TileService clickTile() {
        TileService tile = Robolectric.buildService(TileService.class).create().get();
        tile.onClick();
        idle();
        return tile;
    }

    @Test
    public void paidTileWithAutoWallpaperSetsTheNextImage() {
        play(0, green);
        // The purchase and the auto_wallpaper setting together let the tile change the wallpaper;
        // the next test shows the toast for each missing condition.
        setPurchased();
        setting("auto_wallpaper", true);
        clickTile();
        assertEquals(GREEN, waitForWallpaper(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
    }

    @Test
    public void tileAsksForAutoPlayOrThePlusVersion() {
        play(0, green);
        clickTile();
        // A free user gets this toast first; only after the purchase does the missing
        // auto_wallpaper setting produce the second toast, and neither tap sets a bitmap.
        assertEquals("Requires Plus Version", ShadowToast.getTextOfLatestToast());
        setPurchased();
        clickTile();
        assertEquals("Please enable auto play from the app", ShadowToast.getTextOfLatestToast());
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM));
    }
}
