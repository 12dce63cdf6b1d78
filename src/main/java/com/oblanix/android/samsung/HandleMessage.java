/*
 * Declares one contract, handleMessge, overloaded ten times. Each overload receives a Context plus
 * one kind of payload, such as an APK path, kiosk settings, package lists, VPN and certificate
 * data, a restrictions map, SSIDs, enterprise email, a Wi-Fi config, or a package name with a
 * keepData flag.
 */
package com.oblanix.android.samsung;

import android.content.Context;

import com.oblanix.android.madp.commonlib.communicator.message.SamsungKIOSK;
import com.oblanix.android.madp.commonlib.communicator.message.WIFI;

import java.util.ArrayList;
import java.util.HashMap;

public interface HandleMessage {
    void handleMessge(String apkPath, Context context);

    void handleMessge(SamsungKIOSK kiosk, Context context);

    void handleMessge(Context context, String[] packageNames, boolean isEnabled);

    void handleMessge(com.oblanix.android.madp.commonlib.communicator.message.vpn.VPN vpn, String action, String certificateFileName, String certificateData, String certificatePassword, Context context);

    void handleMessge(Context context, HashMap<String, Object> restrictions);

    void handleMessge(ArrayList<String> packageNames, Context context);

    /**
     * This differs from the ArrayList overload above only by the action string, since overloads
     * are chosen by argument types at compile time.
     */
    void handleMessge(ArrayList<String> ssids, String action, Context context);

    void handleMessge(com.oblanix.android.madp.commonlib.communicator.message.email.EnterpriseEmail email, String action, Context context);

    void handleMessge(WIFI wifi, String action, Context context);

    void handleMessge(String packageName, boolean keepData, Context context);
}
