package com.oblanix.android.samsung;

import android.content.Context;

import com.oblanix.android.madp.commonlib.communicator.message.SamsungKIOSK;
import com.oblanix.android.madp.commonlib.communicator.message.WIFI;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every overload shares one name and is chosen by parameter types and order alone. A call passing
 * a bare null may be ambiguous and need a cast.
 */
public interface HandleMessage {
    void handleMessge(String payLoad, Context context);

    void handleMessge(SamsungKIOSK lockScreenTimeOut, Context context);

    void handleMessge(Context context, String[] appsName, boolean action);

    void handleMessge(com.oblanix.android.madp.commonlib.communicator.message.vpn.VPN vpnPayLoad, String action, String profileId, String profileName, String vpnType, Context context);

    void handleMessge(Context context, HashMap<String, Object> appsName);

    void handleMessge(ArrayList<String> WIFIPayLoad, Context context);

    void handleMessge(ArrayList<String> ENTERPRISEEMAIL_PAYLOAD, String id, Context context);

    void handleMessge(com.oblanix.android.madp.commonlib.communicator.message.email.EnterpriseEmail EnterpriseEmail, String id, Context context);

    void handleMessge(WIFI WIFI, String id, Context context);

    void handleMessge(String DISABLE_TRANSFER, boolean action, Context context);
}
