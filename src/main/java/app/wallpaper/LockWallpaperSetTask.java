/*
 * Sets the given bitmap as the lock-screen wallpaper only. The owner's Context is used for the
 * notification and for WallpaperManager. When showNotification is true, notification 1 is posted
 * before the write and cleared through WallpaperSetter afterwards. The home screen is left
 * unchanged.
 */
package app.wallpaper;

import android.app.Notification;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.next.wallpaper.changer.R;

import java.io.IOException;

public final class LockWallpaperSetTask implements Runnable {
    public final boolean showNotification;
    public final Bitmap bitmap;
    public final WallpaperSetter owner;

    @Override
    public final void run() {
        if (showNotification) {
            Context context = owner.context;
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context,
                    "AutomaticWallpaper");
            mBuilder.setSmallIcon(R.drawable.ic_skip_next_white_24dp);
            mBuilder.setContentTitle("Applying new wallpaper");
            // Indeterminate progress shows a running bar and ignores the 100 and the 0.
            mBuilder.setProgress(100, 0, true);
            mBuilder.setPriority(0);
            NotificationManagerCompat makeNotification = NotificationManagerCompat.from(context);
            Notification mNotification = mBuilder.build();
            makeNotification.notify(1, mNotification);
        }
        try {
            // FLAG_LOCK sends the whole bitmap (null crop hint) to the lock screen only, with
            // backup allowed.
            WallpaperManager.getInstance(owner.context).setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
        } catch (IOException e) {
            // Throwing through sneakyThrow keeps run()'s signature free of IOException while the
            // original exception still propagates, which skips the cancel below.
            throw sneakyThrow(e);
        }
        if (showNotification) {
            WallpaperSetter.cancelNotification(owner);
        }
    }

    public LockWallpaperSetTask(WallpaperSetter owner, boolean showNotification, Bitmap bitmap) {
        this.owner = owner;
        this.showNotification = showNotification;
        this.bitmap = bitmap;
    }

    // Rethrows a checked exception from run() without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast a no-op, so the very same exception object is thrown.
        throw (T) thrown;
    }
}
