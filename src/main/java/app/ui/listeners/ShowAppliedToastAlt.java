/*
 * Runnable that shows a long "Wallpaper applied" toast over the given preview activity; run it on
 * the main thread.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.albelio.shifto.activities.PreviewFullscreen;

public final class ShowAppliedToastAlt implements Runnable {
    public final PreviewFullscreen activity;

    public ShowAppliedToastAlt(PreviewFullscreen activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity, "Wallpaper applied", Toast.LENGTH_LONG).show();
    }
}
