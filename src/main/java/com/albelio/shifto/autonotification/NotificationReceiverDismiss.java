/*
 * Receiver for the notification's dismiss intent. onReceive is empty, so such a broadcast has no
 * effect.
 */
package com.albelio.shifto.autonotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NotificationReceiverDismiss extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
