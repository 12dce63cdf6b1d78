/*
 * Passes the agent's secure enterprise intent to the ProfileInstaller work queue after a
 * permission check, so the work runs there rather than inside onReceive. Any other action is only
 * logged.
 */
package com.oblanix.android.samsung.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.service.ProfileInstaller;

public class ProfileReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // The comparison ignores case, so an action that differs only in letter case is also
        // accepted.
        if ("com.oblanix.qagent.intent.action.SECURE_ENTERPRISE_INTENT".equalsIgnoreCase(intent.getAction())) {
            AppLogger.debug("ProfileHelper", "Verifying caller's and SAFE's permission");

            // checkCallingOrSelfPermission reports granted when either the calling process or this
            // app holds the permission.
            boolean isSafePermissionOk = context.checkCallingOrSelfPermission(
                    "com.oblanix.admin.SECURE_ENTERPRISE") == PackageManager.PERMISSION_GRANTED;

            if(isSafePermissionOk) {
                // The whole received intent, extras included, is queued. The third argument is
                // built from this app's package name, so a package name p gives
                // p.service.ProfileInstaller.
                AppLogger.debug("ProfileHelper", "Permission verified. Safe use.. Starting Application Installer Service");
                // Enqueue work to the service.
               ProfileInstaller.enqueueMessage(context,intent,context.getPackageName()+".service.ProfileInstaller");
            } else {
                // When the check fails, the intent is dropped and only a log line records it.
                AppLogger.debug("ProfileHelper", "Malicious caller application detected.. I can't do this job.");
            }

        } else {
            AppLogger.debug("ProfileReceiver", "Got UNKNOWN Intent Action");
        }

    }
}
