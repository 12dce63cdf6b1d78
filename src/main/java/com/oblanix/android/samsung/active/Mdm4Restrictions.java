/*
 * Wraps Knox policy handles and turns two device settings into strings. One is the active system
 * font, fetched statically from the device manager. The other is the list of blocked Wi-Fi
 * networks, read from the stored Wifi handle. Both methods return an empty string rather than null
 * when data is missing or a SecurityException occurs.
 */
package com.oblanix.android.samsung.active;

import android.content.Context;

import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.application.ApplicationPolicy;
import com.samsung.android.knox.display.Font;
import com.samsung.android.knox.kiosk.KioskMode;
import com.samsung.android.knox.net.vpn.VpnPolicy;
import com.samsung.android.knox.net.wifi.WifiPolicy;
import com.samsung.android.knox.restriction.PhoneRestrictionPolicy;
import com.samsung.android.knox.restriction.RestrictionPolicy;

import java.util.List;

import com.oblanix.android.madp.logger.AppLogger;

public final class Mdm4Restrictions
{
    private static final String TAG = "ActiveRestrictionVersion4";
    public WifiPolicy wifiPolicy = null;
    public RestrictionPolicy restrictionPolicy = null;
    private ApplicationPolicy applicationPolicy = null;
    public VpnPolicy vpnPolicy = null;
    public KioskMode kioskMode = null;      
    public PhoneRestrictionPolicy phoneRestrictionPolicy = null; 
    
    
    
    public Mdm4Restrictions(RestrictionPolicy restrictionPolicy, ApplicationPolicy applicationPolicy, WifiPolicy wifiPolicy,PhoneRestrictionPolicy phoneRestrictionPolicy, KioskMode kioskMode)
    {
        this.wifiPolicy = wifiPolicy;
        this.restrictionPolicy = restrictionPolicy;
        this.phoneRestrictionPolicy=phoneRestrictionPolicy;
        this.applicationPolicy = applicationPolicy;
        this.kioskMode = kioskMode;
        AppLogger.debug(TAG, "Applying MDM4 Restrictions!!!");
    }

    /**
     * Static and independent of the instance fields: it asks EnterpriseDeviceManager for the Font
     * object on every call, so it works without constructing this class.
     */
    public static String getSystemActiveFont(Context ctx)
    {
        Font font = EnterpriseDeviceManager.getInstance(ctx).getFont();
        if (font != null) {
            try {
                return font.getSystemActiveFont();
            }
            catch (SecurityException sec) {
                // A SecurityException is logged and mapped to an empty string, the same result as
                // a missing Font.
                AppLogger.logError(TAG, "SecurityException: " + sec);
                return "";
            }
        }
        AppLogger.debug(TAG, "Can not set device font.");
        return "";
    }
    
    
    /**
     * Each network name is followed by a comma and a space, including the last; for example
     * ["Lab", "Guest"] gives "Lab, Guest, ". The result is an empty string when wifiPolicy is
     * null, when the list is null or empty, or when the call throws SecurityException.
     */
    public final String getBlockedNetworkList()
    {
        String blockedNetwork = "";
        if (this.wifiPolicy != null) {
            try {
                List<String> networks = this.wifiPolicy.getBlockedNetworks();
                if (networks != null && networks.size() > 0) {
                    for (String network : networks) {
                        AppLogger.debug(TAG, "blocked network: " + network);
                        blockedNetwork += network + ", ";
                    }
                }
            }
            catch (SecurityException sec) {
                AppLogger.logError(TAG, "SecurityException: " + sec);
            }
        }
        return blockedNetwork;
    }
     
}
