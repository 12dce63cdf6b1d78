/*
 * Installs an APK from a file path through the Knox application policy and logs the outcome.
 * installApk first requests installation with the flag true and, only if that returns false, tries
 * again with false. The log messages report these as SD card and internal storage.
 */
package com.oblanix.android.samsung.helper;

import android.content.Context;

import com.oblanix.android.madp.logger.AppLogger;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.application.ApplicationPolicy;

public final class InstallAppHelper {
    private Context context;
    private static final String TAG = "InstallApplicationHelper";

    public InstallAppHelper(Context context) {
        this.context = context;
    }


    public final void installApk(String apkPath) {
        EnterpriseDeviceManager enterpriseDeviceManager = EnterpriseDeviceManager.getInstance(context);
        ApplicationPolicy appPolicy = enterpriseDeviceManager.getApplicationPolicy();
        try {
            AppLogger.debug("InstallApplicationHelper", "Apk Path : " + apkPath);

            // If the first attempt throws SecurityException, the second attempt is never made; the
            // catch only logs.
            if (appPolicy.installApplication(apkPath, true) == true) {

                AppLogger.logError("InstallApplicationHelper", "install an application package on SD card is Success !!!");
            } else if (appPolicy.installApplication(apkPath, false) == true) {

                AppLogger.logError("InstallApplicationHelper", "install an application package on internal Storage is Success !!!");
            } else {
                AppLogger.logError("InstallApplicationHelper", "install an application package is Failure !!!");
            }

        } catch (SecurityException securityException) {
            AppLogger.logError("InstallApplicationHelper", "SecurityException: " + securityException);
        }
    }

}
