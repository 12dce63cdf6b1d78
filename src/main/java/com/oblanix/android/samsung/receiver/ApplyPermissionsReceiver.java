/*
 * Handles the agent's request to finish Samsung admin setup. It makes the device admin
 * non-removable, grants this app's runtime permissions through SAFEHome, records the outcome in
 * EsdkStatusStore, and answers with a CHECK_EDM_ACTIVE_STATUS broadcast carrying the result and
 * version "4.0.1". Any exception during setup turns both the stored flag and the reply to false.
 */
package com.oblanix.android.samsung.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.EsdkStatusStore;
import com.oblanix.android.samsung.MainApplication;
import com.oblanix.android.samsung.SAFEHome;
import com.oblanix.android.samsung.admin.AdminHelper;

public class ApplyPermissionsReceiver extends BroadcastReceiver {
    private static final String TAG = ApplyPermissionsReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored, and no reply is sent for it.
        if ("com.oblanix.android.samsung.APPLY_PERMISSIONS".equals(action)) {
            AppLogger.debug(TAG, "Received call from agent to grant samsung service permissions");
            // The store and both replies use the application instance rather than the context
            // passed to the receiver.
            EsdkStatusStore adminStatus = new EsdkStatusStore(MainApplication.getInstance());
            try {
                AdminHelper adminHelper = new AdminHelper(context);
                adminHelper.setAdminRemovable(false);
                SAFEHome.setRuntimePermissions(MainApplication.getInstance().getPackageName(), true);
                // This is reached only after both calls above have returned. If setAdminRemovable
                // throws, the permission grant is skipped and the catch records false.
                adminStatus.setEsdkActivated(true);
                Intent statusIntent = new Intent("com.oblanix.qagent.intent.action.CHECK_EDM_ACTIVE_STATUS");
                statusIntent.putExtra("boolean_msg", true);
                statusIntent.putExtra("edm_version", "4.0.1");
                MainApplication.getInstance().sendBroadcast(statusIntent, "com.oblanix.admin.SECURE_ENTERPRISE");
            } catch (Exception e) {
                AppLogger.error(TAG, "Exception occurred while setting permissions");
                adminStatus.setEsdkActivated(false);
                Intent statusIntent = new Intent("com.oblanix.qagent.intent.action.CHECK_EDM_ACTIVE_STATUS");
                statusIntent.putExtra("boolean_msg", false);
                statusIntent.putExtra("edm_version", "4.0.1");
                MainApplication.getInstance().sendBroadcast(statusIntent, "com.oblanix.admin.SECURE_ENTERPRISE");
            }
        }
    }
}
