/*
 * Translates external remote-capture commands into actions inside this app. A start command
 * launches RemoteViewService with the received intent, while stop and image-quality commands are
 * rebroadcast under internal action names. Unknown actions fall through with no effect.
 */
package com.oblanix.android.samsung.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.service.RemoteViewService;

public class RemoteViewEventReceiver extends BroadcastReceiver {
    private static final String TAG = RemoteViewEventReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.oblanix.android.samsung.ACTION_START_REMOTE_CAPTURE".equals(intent.getAction())) {
            AppLogger.debug(TAG, "Received action to start remote capture");
            // The received intent itself is retargeted, so its extras reach the service unchanged.
            intent.setComponent(new ComponentName(context, RemoteViewService.class));
            // From Android O on, a service started from the background needs
            // startForegroundService. The started service must then call startForeground within a
            // short time limit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }

        } else if ("com.oblanix.android.samsung.ACTION_STOP_REMOTE_CAPTURE".equals(intent.getAction())) {
            AppLogger.debug(TAG, "Received event stop remote capture");
            // The stop is relayed as a plain broadcast with no component and no permission set.
            Intent remoteAction = new Intent("com.oblanix.android.samsung.INTERNAL_ACTION_STOP_REMOTE_CAPTURE");
            context.sendBroadcast(remoteAction);

        } else if ("com.oblanix.android.samsung.ACTION_UPDATE_IMAGE_QUALITY".equals(intent.getAction())) {
            AppLogger.debug(TAG, "Received event to update image quality");
            Intent broadcastIntent = new Intent("com.oblanix.android.samsung.INTERNAL_ACTION_UPDATE_IMAGE_QUALITY");
            // A missing ImageQuality extra is forwarded as 15.
            broadcastIntent.putExtra("ImageQuality", intent.getIntExtra("ImageQuality", 15));
            context.sendBroadcast(broadcastIntent);
        }
    }
}
