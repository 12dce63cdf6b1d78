/*
 * Responds to any broadcast it receives, with no action check. If this app's device admin is
 * active, it deactivates the admin, wipes the stored preferences and tells the agent's
 * EDMRemovableStatus receiver that the admin was removed.
 */
package com.oblanix.android.samsung.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.admin.AdminHelper;

public class EDMAdminRemoveReceiver extends BroadcastReceiver {
    String logTag = EDMAdminRemoveReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.debug(logTag, "Removing EDM ");
        AdminHelper adminHelper = new AdminHelper(context);
        // When the admin is already inactive, nothing is cleared and no broadcast goes out.
        if (adminHelper.devicePolicyManager.isAdminActive(adminHelper.adminComponent)) {
            adminHelper.devicePolicyManager.removeActiveAdmin(adminHelper.adminComponent);
            //Clear all shared Preferences
            SharedPreferences.Editor editor = adminHelper.statusStore.preferences.edit();
            editor.clear();
            // commit writes synchronously, so the preferences are already empty before the status
            // is logged and the removal broadcast is sent.
            editor.commit();
            // Because this is logged after the clear, it shows what the store returns when no
            // entry is saved.
            AppLogger.debug("AdminHelper", "Admin Licence activation Status: " + adminHelper.statusStore.isEsdkActivated());
            Context ctx = adminHelper.context;
            AppLogger.debug("AdminHelper", "Broadcasting EDM Check in settings removed");
            Intent esdkRemoved = new Intent("com.oblanix.qagent.intent.action.ACTION_EDM_REMOVED");
            esdkRemoved.setComponent(new ComponentName("com.oblanix.android.agent", "com.oblanix.android.agent.receivers.EDMRemovableStatus"));
            esdkRemoved.putExtra("EDM_REMOVED", true);
            // Only apps holding com.oblanix.admin.SECURE_ENTERPRISE receive the removal notice.
            ctx.getApplicationContext().sendBroadcast(esdkRemoved, "com.oblanix.admin.SECURE_ENTERPRISE");
        }
    }
}
