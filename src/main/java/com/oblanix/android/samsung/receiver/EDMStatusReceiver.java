/*
 * Answers the agent's Samsung admin queries and sets whether the admin may be removed. The EDM
 * version is found by reflection: it probes for the android.app.enterprise.EnterpriseDeviceManager
 * class and its getEnterpriseSdkVer method, reporting "4.0.1" when both are found and "1"
 * otherwise. Both query actions answer with the same CHECK_EDM_ACTIVE_STATUS broadcast and differ
 * only in where the active flag comes from.
 */
package com.oblanix.android.samsung.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.EsdkStatusStore;
import com.oblanix.android.samsung.admin.AdminHelper;

import java.lang.reflect.Method;

public class EDMStatusReceiver extends BroadcastReceiver {
    private static String TAG = EDMStatusReceiver.class.getSimpleName();
    Context appContext;


    /**
     * Class.forName either returns a class or throws, so an absent class shows up as null through
     * the empty catch. The null check inside only changes which line is logged.
     */
    private static Class findEdmClass() {
        Class edmClass = null;
        try {
            edmClass = Class.forName("android.app.enterprise.EnterpriseDeviceManager");
            if (edmClass != null) {
                AppLogger.debug(TAG, "hasEDMCapability is not null...");
            } else {
                AppLogger.debug(TAG, "hasEDMCapability is null...");
            }
        } catch (ClassNotFoundException e) {
        }
        return edmClass;
    }

    /**
     * This is the shared reply for both query actions, and only receivers whose app holds
     * SECURE_ENTERPRISE get it.
     */
    private static void broadcastAdminStatus(Context context, boolean isAdminActive, String edmVersion) {
        AppLogger.debug(TAG, "Broadcasting the result to Agent that, Admin is " + (isAdminActive ? "ACTIVE" : "Not ACTIVE"));
        Intent intent = new Intent("com.oblanix.qagent.intent.action.CHECK_EDM_ACTIVE_STATUS");
        intent.putExtra("boolean_msg", isAdminActive);
        intent.putExtra("edm_version", edmVersion);
        context.sendBroadcast(intent, "com.oblanix.admin.SECURE_ENTERPRISE");
    }

    /**
     * Returns true only when the class is found and getMethod succeeds. getMethod throws
     * NoSuchMethodException rather than returning null, and the catch turns that into false.
     * Example: the class is present but has no getEnterpriseSdkVer, giving false and version "1".
     */
    private static boolean isVersionHigherThanOne() {
        boolean isVersionHigherThanOne = false;
        try {
            Class edmClass = findEdmClass();
            if (edmClass != null) {
                Method method = edmClass.getMethod("getEnterpriseSdkVer", new Class[0]);
                if (method != null) {
                    AppLogger.debug(TAG, "EnterpriseSdkVer is not null...");
                } else {
                    AppLogger.debug(TAG, "EnterpriseSdkVer is null...");
                }
                isVersionHigherThanOne = true;
            } else {
                AppLogger.debug(TAG, "EnterpriseDeviceManager is null so device is not capable...");
            }
        } catch (NoSuchMethodException e) {
        }
        AppLogger.debug(TAG, "Returning isVersionHeigherThanOne value as " + isVersionHigherThanOne);
        return isVersionHigherThanOne;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        appContext = context;
        if (intent.getAction().equals("com.oblanix.qagent.intent.action.CHECK_EDM_ACTIVE")) {
            AppLogger.debug(TAG, "Got task to check if device admin active or not");
            // 1 + "" yields the string "1", so both outcomes are Strings for the edm_version
            // extra.
            String edmVersion = isVersionHigherThanOne() ? "4.0.1" : 1 + "";
            EsdkStatusStore adminStatus = new EsdkStatusStore(context);
            // This path reports the flag stored in EsdkStatusStore, which ApplyPermissionsReceiver
            // and LicenceStatusReceiver write.
            boolean isAdminActive = adminStatus.isEsdkActivated();
            AppLogger.debug(TAG, "Broadcasting is Admin Active or not and edm version for ACTION_CHECK_EDM_ACTIVE to Agent..." + "EDM version is " + edmVersion + " Admin active status is " + isAdminActive);
            broadcastAdminStatus(context, isAdminActive, edmVersion);
        } else if (intent.getAction().equals("com.oblanix.qagent.intent.action.ACTION_CHECK_EDM_VERSION")) {
            AppLogger.debug(TAG, "Got task to check if device admin version");
            String edmVersion = isVersionHigherThanOne() ? "4.0.1" : 1 + "";
            AdminHelper adminHelper = new AdminHelper(context);
            AppLogger.debug(TAG, "Broadcasting edm version for ACTION_CHECK_EDM_VERSION as " + edmVersion + "to Agent");
            // Unlike the branch above, the active flag here comes from AdminHelper.isAdminActive
            // rather than from the stored flag.
            broadcastAdminStatus(context, adminHelper.isAdminActive(), edmVersion);
        } else if (intent.getAction().equals("com.oblanix.qagent.intent.action.SET_EDM_ADMIN_REMOVAL_STATE")) {
            // A missing extra defaults to false, which means not removable.
            boolean adminRemovable = intent.getBooleanExtra("boolean_msg", false);
            AppLogger.debug(TAG, "Setting removal state of DeviceAdmin as " + (adminRemovable ? "removable" : "not removable"));
            AdminHelper adminHelper = new AdminHelper(context);
            adminHelper.setAdminRemovable(adminRemovable);
        } else AppLogger.logError(TAG, "Unexpected ACTION received");
    }
}
