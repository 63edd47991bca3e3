/*
 * Runnable that shows a long "Wallpaper applied" toast in the preview activity; it is meant to run
 * on the main thread.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.albelio.shifto.activities.PreviewFullscreen;

public final class ShowAppliedToast implements Runnable {
    public final PreviewFullscreen activity;

    public ShowAppliedToast(PreviewFullscreen activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity, "Wallpaper applied", Toast.LENGTH_LONG).show();
    }
}
