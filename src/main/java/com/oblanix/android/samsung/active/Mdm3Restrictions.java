/*
 * Holds four Knox policy handles and answers one query about status bar expansion, returning false
 * when the restriction handle is missing.
 */
package com.oblanix.android.samsung.active;

import com.samsung.android.knox.kiosk.KioskMode;
import com.samsung.android.knox.net.wifi.WifiPolicy;
import com.samsung.android.knox.restriction.RestrictionPolicy;
import com.samsung.android.knox.restriction.RoamingPolicy;

import com.oblanix.android.madp.logger.AppLogger;

public final class Mdm3Restrictions
{
    private static final String TAG = "ActiveRestrictionVersion3";
    public RestrictionPolicy restrictionPolicy = null;
    private WifiPolicy wifiPolicy = null;
    public RoamingPolicy roamingPolicy = null;
    public KioskMode kioskMode = null;
    
    
    /**
     * Argument order is restriction, roaming, wifi, kiosk; none is null-checked, and wifiPolicy is
     * private, so it cannot be read from outside this class.
     */
    public Mdm3Restrictions(RestrictionPolicy restrictionPolicy,RoamingPolicy roamingPolicy, 
    		WifiPolicy wifiPolicy,KioskMode kioskMode)
    {
        this.restrictionPolicy = restrictionPolicy;
        this.wifiPolicy = wifiPolicy;
        this.roamingPolicy = roamingPolicy;
        this.kioskMode = kioskMode;
        AppLogger.debug(TAG, "Applying MDM3 Restrictions!!!");
    }
    
    /**
     * A false result covers both a policy that blocks expansion and a null restrictionPolicy.
     */
    public final boolean isStatusBarExpansionAllowed()
    {
        if (this.restrictionPolicy != null) {
            return this.restrictionPolicy.isStatusBarExpansionAllowed();
        }else{
            AppLogger.debug(TAG, "Can not restrict to status bar expansion. RestrictionPolicy is null");
            return false;
        }
    }   
}
