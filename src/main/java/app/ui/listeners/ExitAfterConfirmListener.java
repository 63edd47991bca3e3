package app.ui.listeners;

import android.content.DialogInterface;

import com.albelio.shifto.activities.CollectionImages;
import com.albelio.shifto.activities.PreviewFullscreen;

/**
 * Dialog click handler that sets the static pendingDelete flag on CollectionImages, then finishes
 * the preview activity.
 */
public final class ExitAfterConfirmListener implements DialogInterface.OnClickListener {
    public final PreviewFullscreen activity;

    public ExitAfterConfirmListener(PreviewFullscreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CollectionImages.pendingDelete = true;
        activity.finish();
    }
}
