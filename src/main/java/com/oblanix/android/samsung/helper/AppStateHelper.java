/*
 * Enables or disables installed packages through the Knox application policy, then broadcasts the
 * state that was requested. setAppsEnabled walks a package array and changes only the packages
 * whose current state differs from the request, logging each result. enableSystemUi does the same
 * check for the system UI package alone. Each call fetches the application policy fresh from the
 * enterprise device manager.
 */
package com.oblanix.android.samsung.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.oblanix.android.madp.logger.AppLogger;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.application.ApplicationPolicy;

public final class AppStateHelper {
    public static final String TASK_MANAGER = "com.android.systemui";
    PackageManager packageManager;
    private Context context;
    private static final String TAG = "EnableDisableAppsHelper";

    public AppStateHelper(Context context) {
        this.context = context;
        packageManager = this.context.getPackageManager();
    }

    @Deprecated
    public final void enableSystemUi() {
        ApplicationPolicy appPolicy = EnterpriseDeviceManager.getInstance(context).getApplicationPolicy();
        if (appPolicy != null) {
            try {
                // Enabling is requested only while the package is disabled, so a repeated call
                // leaves an already enabled system UI untouched.
                if (!appPolicy.getApplicationStateEnabled(TASK_MANAGER)) {
                    boolean isSystemUIEnabled = appPolicy.setEnableApplication(TASK_MANAGER);
                    AppLogger.debug("EnableDisableAppsHelper", "Enabled System UI" + isSystemUIEnabled);
                }
            } catch (SecurityException securityException) {
                AppLogger.warn("EnableDisableAppsHelper", "SecurityException: ", securityException);
            }
        }
    }



    public final void setAppsEnabled(String[] packages, boolean isEnabled) {
        boolean isAppEnabled;
        ApplicationPolicy appPolicy = EnterpriseDeviceManager.getInstance(context).getApplicationPolicy();
        try {

            // isEnabled picks the direction, and a null or empty array falls to the final branch,
            // which only logs. For example, isEnabled false with {"a","b"}, where only "a" is
            // enabled, disables "a" and skips "b".
            if (!isEnabled && packages != null && packages.length > 0) {
                for (int i = 0; i < packages.length; i++) {
                    if (appPolicy.getApplicationStateEnabled(packages[i])) {
                        isAppEnabled = appPolicy.setDisableApplication(packages[i]);
                        AppLogger.debug("EnableDisableAppsHelper", "Package Disabled: " + packages[i] + "= " + isAppEnabled);
                    }
                }

            } else if (isEnabled && packages != null && packages.length > 0) {
                for (int i = 0; i < packages.length; i++) {
                    if (!appPolicy.getApplicationStateEnabled(packages[i])) {
                        isAppEnabled = appPolicy.setEnableApplication(packages[i]);
                        AppLogger.debug("EnableDisableAppsHelper", "Package Enabled: " + packages[i] + "= " + isAppEnabled);
                    }

                }
            } else {
                AppLogger.debug("EnableDisableAppsHelper", "Packages not available to enable/disable");
            }

        } catch (SecurityException securityException) {
            // Reached when any policy call is refused; the loop stops there, so packages after the
            // failing one are not processed, but the broadcast below still runs.
            AppLogger.warn("EnableDisableAppsHelper", "SecurityException: ", securityException);
        }

        AppLogger.debug("SAFEStatusReceiver", "Broadcasting the result to FlipApp that, Apps  are " + (isEnabled ? "Enabled" : "Disabled"));

        // Sent in every case, even for empty input or a SecurityException. It carries only the
        // requested state, not per-package results, and only receivers holding the named
        // permission get it.
        Intent intent = new Intent("com.oblanix.qagent.intent.action.ACTION_CHECK_APP_STATUS");
        intent.putExtra("enabledisable_boolean_app", isEnabled);
        context.sendBroadcast(intent, "com.oblanix.admin.SECURE_ENTERPRISE");
    }
}
