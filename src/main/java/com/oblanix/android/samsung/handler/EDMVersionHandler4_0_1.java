/*
 * Applies a restriction payload on a Samsung device through the Knox SDK and reports the resulting
 * active restrictions back to the agent app. Every other kind of management command (app enable
 * state, kiosk, Wi‑Fi, email, VPN, install, uninstall) is routed to a helper built for that single
 * call. The restriction path runs in a fixed order: apply through SamsungRestrictionVersion5, read
 * back the device state through DeviceActiveRestrictions, then choose a report format from the
 * installed agent's version code. No state is kept between calls, and every overload receives its
 * own Context.
 */
package com.oblanix.android.samsung.handler;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.oblanix.android.madp.commonlib.communicator.message.SamsungKIOSK;
import com.oblanix.android.madp.commonlib.communicator.message.WIFI;
import com.oblanix.android.madp.commonlib.communicator.message.email.EnterpriseEmail;
import com.oblanix.android.madp.commonlib.communicator.message.v1.Restriction;
import com.oblanix.android.madp.commonlib.communicator.message.vpn.VPN;
import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.account.ActiveRestrictions;
import com.oblanix.android.samsung.account.DeviceActiveRestrictions;
import com.oblanix.android.samsung.restriction.SamsungRestrictionVersion5;
import com.oblanix.android.samsung.helper.AppStateHelper;
import com.oblanix.android.samsung.helper.EmailHelper;
import com.oblanix.android.samsung.helper.InstallAppHelper;
import com.oblanix.android.samsung.helper.KioskHelper;
import com.oblanix.android.samsung.helper.RemoveAppHelper;
import com.oblanix.android.samsung.helper.VpnHelper;
import com.oblanix.android.samsung.helper.WifiHelper;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.kiosk.KioskMode;

import java.util.ArrayList;
import java.util.HashMap;

public class EDMVersionHandler4_0_1 extends DefaultMsgHandler {
    private static final String TAG = EDMVersionHandler4_0_1.class.getSimpleName();
    /**
     * The context argument is not stored, and nothing in this class reads instance fields, so both
     * constructors give equivalent handlers.
     */
    public EDMVersionHandler4_0_1(Context context) {
    }
    public EDMVersionHandler4_0_1() {
    }
    /**
     * Order matters here: the payload is applied first and only then is DeviceActiveRestrictions
     * built, so the state read back and reported comes after the new policy was pushed.
     */
    @Override
    public void handleMessge(Context context, HashMap<String, Object> restrictionListMap) {
        SamsungRestrictionVersion5 restrictionManager =
                new SamsungRestrictionVersion5();
        restrictionManager.applyRestrictions(restrictionListMap);
        EnterpriseDeviceManager mdmManager =
                EnterpriseDeviceManager.getInstance(context);
        // The KioskMode instance from the Knox EnterpriseDeviceManager is handed to
        // DeviceActiveRestrictions together with the context for the read-back.
        KioskMode kioskMode = mdmManager.getKioskMode();
        DeviceActiveRestrictions activeRestrictions = new DeviceActiveRestrictions(context, kioskMode);
        ActiveRestrictions mdm5Restrictions = activeRestrictions.getMdm5Restrictions();
        try {
            //if version of agent installed in client is not greater than equal 14 then it can only handle Common Restrictions
            if (context.getPackageManager().getPackageInfo("com.oblanix.android.agent",0).versionCode < 14) {
                // Older agents get only the common restriction object, sent through
                // DeviceActiveRestrictions' own sending path.
                activeRestrictions.sendRestrictions(mdm5Restrictions.toRestriction());
                AppLogger.debug(TAG, "For Agent with version code less than 14 will be called");
            } else {
                // Restrictions object to hold restrictions that are version-specific (V1).
                Restriction v1Restriction = mdm5Restrictions.toRestriction().getRestriction();
                // Update these restriction with the restrictions that are specific to V1 devices...
                v1Restriction.setAllowHeadPhoneState(mdm5Restrictions.isAllowHeadPhoneState);
                // The fields set from here down go onto the object returned by getRestriction() of
                // a fresh toRestriction() result, adding the V1-only states and lists to the
                // common ones.
                v1Restriction.setAllowAirplaneModeState(mdm5Restrictions.isAllowAirplaneModeState);
                v1Restriction.setAllowDataSavingState(mdm5Restrictions.isAllowDataSavingState);
                v1Restriction.setAllowDevOptionModeState(mdm5Restrictions.isAllowDevOptionModeState);
                v1Restriction.setAllowFirmwareRecoveryUpdate(mdm5Restrictions.isAllowFirmwareRecoveryUpdate);
                v1Restriction.setAllowAutoSyncForGoogle(mdm5Restrictions.isAllowAutoSyncForGoogle);
                v1Restriction.setAllowPowerSavingMode(mdm5Restrictions.isAllowPowerSavingMode);
                v1Restriction.setAllowSDcardMove(mdm5Restrictions.isAllowSDcardMove);
                v1Restriction.setAllowSafeBootMode(mdm5Restrictions.isAllowSafeBootMode);
                v1Restriction.setAllowScreenPinning(mdm5Restrictions.isAllowScreenPinning);
                v1Restriction.setAllowFirmwareAutoUpdate(mdm5Restrictions.isAllowFirmwareAutoUpdate);
                v1Restriction.setAllowWifiScanning(mdm5Restrictions.isAllowWifiScanning);
                // The ask-to-remove values for calls and SMS from the read-back fill the four
                // limit fields of the V1 object.
                v1Restriction.setLimitOfIncomingCalls(mdm5Restrictions.askToRemoveIncomingCalls);
                v1Restriction.setLimitOfOutgoingCalls(mdm5Restrictions.askToRemoveOutgoingCalls);
                v1Restriction.setLimitOfIncomingSms(mdm5Restrictions.askToRemoveIncomingSms);
                v1Restriction.setLimitOfOutgoingSms(mdm5Restrictions.askToRemoveOutgoingSms);
                v1Restriction.setBluetoothBlackList(mdm5Restrictions.addBluetoothDevicesToBlackList);
                v1Restriction.setBluetoothWhiteList(mdm5Restrictions.addBluetoothDevicesToWhiteList);
                //Send the restrictions for Agent
                Intent broadCastIntent = new Intent();
                AppLogger.debug("DeviceActiveRestrictions", "Sending Applied V1 Restrictions to Agent");
                // The explicit component targets the agent's EDMActiveRestrictionReceiver
                // directly; the action and the msg_type extra are set alongside it.
                broadCastIntent.setComponent(new ComponentName("com.oblanix.android.agent", "com.oblanix.android.agent.receivers.EDMActiveRestrictionReceiver"));
                broadCastIntent.setAction("com.oblanix.qagent.intent.action.EDM_ACTIVE_RESTRICTIONS");
                broadCastIntent.putExtra("msg_type", "active_restrictions");
                // putExtra accepts the Restriction object directly, so its type has to match one
                // of the Parcelable or Serializable extra overloads.
                broadCastIntent.putExtra("payload_data", v1Restriction);
                // The broadcast is sent through the DeviceActiveRestrictions' context and reaches
                // only receivers whose app holds com.oblanix.admin.SECURE_ENTERPRISE.
                activeRestrictions.context.sendBroadcast(broadCastIntent, "com.oblanix.admin.SECURE_ENTERPRISE");
                AppLogger.debug(TAG, "For Agent with version code greater than or equal to 14 will be called");
            }
        } catch(PackageManager.NameNotFoundException e) {
            // A missing agent is only logged. No report is sent and no exception reaches the
            // caller, but the restrictions applied above stay in force.
            AppLogger.debug(TAG,"packageInfo is null"+e.getMessage());
        }

    }

    @Override
    public void handleMessge(Context context, String[] packageNames, boolean isEnabled){
        // Every package in the array gets the same enabled state from one helper call.
        AppStateHelper appStateHelper = new AppStateHelper(context);
        appStateHelper.setAppsEnabled(packageNames,isEnabled);

    }

    @Override
    public void handleMessge(SamsungKIOSK kioskData, Context context) {
        KioskHelper kioskHelper = new KioskHelper(context);
        // The kiosk settings are handed unchanged to a KioskHelper created for this call only.
        kioskHelper.applyKioskMode(kioskData);
    }

    @Override
    public void handleMessge(WIFI wifi, String action, Context context) {
        WifiHelper wifiHelper = new WifiHelper(context);
        // The action string is forwarded as is, and its meaning is decided inside WifiHelper.
        wifiHelper.configureWifi(wifi,action);
    }

    @Override
    public void handleMessge(EnterpriseEmail email, String action, Context context) {
        EmailHelper emailHelper = new EmailHelper(context);
        // As with Wi‑Fi, the action is passed through untouched together with the email settings.
        emailHelper.configureEmail(email,action);
    }

    @Override
    public void handleMessge(VPN vpn, String action, String certificateFileName, String certificateData, String certificatePassword, Context context) {
        VpnHelper vpnHelper = new VpnHelper(context);
        // The certificate file name, data and password travel unchanged alongside the VPN profile
        // to VpnHelper.
        vpnHelper.configureVpn(vpn,action,certificateFileName,certificateData,certificatePassword);
    }

   @Override
   public void handleMessge(String apkPath, Context context) {
        InstallAppHelper helper = new InstallAppHelper(context);
        // This overload is selected by a single String plus Context, and the APK path goes
        // straight to the helper.
        helper.installApk(apkPath);
    }

    @Override
    public void handleMessge(String packageName, boolean keepData, Context context) {
        RemoveAppHelper removeAppHelper = new RemoveAppHelper(context);
        // keepData is forwarded unchanged with the single package name.
        removeAppHelper.uninstallApp(packageName,keepData);
    }

    @Override
    public void handleMessge(ArrayList<String> packages, Context context) {
        RemoveAppHelper removeAppHelper = new RemoveAppHelper(context);
        // This overload differs from the Wi‑Fi removal one below only by lacking the action
        // parameter.
        removeAppHelper.uninstallApps(packages);
    }

    @Override
    public void handleMessge(ArrayList<String> ssidList, String action, Context context) {
        WifiHelper wifiHelper = new WifiHelper(context);
        // The action argument is not consulted here, so every SSID in the list goes to
        // removeWifis.
        wifiHelper.removeWifis(ssidList);
    }
}
