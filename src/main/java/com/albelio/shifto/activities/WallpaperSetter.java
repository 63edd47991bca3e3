/*
 * Runs off the UI thread to apply the bitmap that PreviewFullscreen stored, picking lock screen,
 * home screen or the single-argument setBitmap call by mode. On success it posts a mode-specific
 * toast runnable to the UI thread and finishes the activity. If setBitmap throws IOException, the
 * stack trace is printed, and no toast is shown and the activity is not finished.
 */
package com.albelio.shifto.activities;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import app.ui.listeners.ShowAppliedToast;
import app.ui.listeners.ShowAppliedToastAlt;
import app.ui.listeners.ShowAppliedToastExtra;

import java.io.IOException;

/**
 * Applies the cropped image as wallpaper: mode 0 sets the lock screen,
 * mode 1 the home screen and mode 2 both.
 */
public final class WallpaperSetter implements Runnable {

    public final int mode;
    /**
     * Held as Object and cast to PreviewFullscreen in run, so passing any other type fails with a
     * ClassCastException there.
     */
    public final Object activity;

    @Override
    public final void run() {
        Bitmap bitmap;
        PreviewFullscreen activity;
        // Each case reads the crop only now, when the task runs, so it sees the value stored just
        // before AsyncTask.execute.
        switch(this.mode) {
            case 0:
                activity = (PreviewFullscreen)this.activity;
                bitmap = PreviewFullscreen.getCroppedBitmap(activity);

                try {
                    WallpaperManager manager = WallpaperManager.getInstance(activity.getApplicationContext());
                    // A null crop hint uses the whole bitmap, true allows the wallpaper to be
                    // backed up, and FLAG_LOCK limits the change to the lock screen.
                    manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                    // Toasts need the UI thread, so the runnable is posted there, and finish is
                    // called only after setBitmap returned without an exception.
                    activity.runOnUiThread(new ShowAppliedToastAlt(activity));
                    activity.finish();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                activity = (PreviewFullscreen)this.activity;
                bitmap = PreviewFullscreen.getCroppedBitmap(activity);

                try {
                    WallpaperManager manager = WallpaperManager.getInstance(activity.getApplicationContext());
                    // FLAG_SYSTEM applies the bitmap to the home screen only.
                    manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                    activity.runOnUiThread(new ShowAppliedToastExtra(activity));
                    activity.finish();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                activity = (PreviewFullscreen)this.activity;
                bitmap = PreviewFullscreen.getCroppedBitmap(activity);
                WallpaperManager manager = WallpaperManager.getInstance(activity.getApplicationContext());

                try {
                    // Unlike modes 0 and 1, this overload gets no flag argument.
                    manager.setBitmap(bitmap);
                    activity.runOnUiThread(new ShowAppliedToast(activity));
                    activity.finish();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            default:
                // Any mode other than 0, 1 or 2 ends the run with a NullPointerException.
                throw new NullPointerException();
        }
    }

    public WallpaperSetter(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
