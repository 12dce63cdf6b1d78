/*
 * Carries eight Knox policy handles as public fields and reads one Bluetooth setting from them.
 * The constructor stores each argument unchecked and logs once. The single query method reads the
 * Bluetooth handle and falls back to false when that handle is null.
 */
package com.oblanix.android.samsung.active;

import com.samsung.android.knox.application.ApplicationPolicy;
import com.samsung.android.knox.bluetooth.BluetoothPolicy;
import com.samsung.android.knox.browser.BrowserPolicy;
import com.samsung.android.knox.location.LocationPolicy;
import com.samsung.android.knox.net.wifi.WifiPolicy;
import com.samsung.android.knox.restriction.PhoneRestrictionPolicy;
import com.samsung.android.knox.restriction.RestrictionPolicy;
import com.samsung.android.knox.restriction.RoamingPolicy;

import com.oblanix.android.madp.logger.AppLogger;

public final class Mdm2Restrictions
{
    private static final String TAG = "ActiveRestrictionVersion2";   
    /**
     * The handles are public and non-final, so any holder of this object can replace one after
     * construction.
     */
    public RestrictionPolicy restrictionPolicy = null;
    public BluetoothPolicy bluetoothPolicy = null;
    public ApplicationPolicy applicationPolicy = null; 
    public WifiPolicy wifiPolicy = null; 
    public PhoneRestrictionPolicy phoneRestrictionPolicy = null;
    public RoamingPolicy roamingPolicy = null;
    public LocationPolicy locationPolicy = null;  
    public BrowserPolicy browserPolicy = null;
    
    /**
     * Parameter order differs from field order: roamingPolicy comes third and browserPolicy sixth,
     * so positional callers must follow this list, not the field list.
     */
    public Mdm2Restrictions(RestrictionPolicy restrictionPolicy, BluetoothPolicy bluetoothPolicy, 
    		RoamingPolicy roamingPolicy, ApplicationPolicy applicationPolicy, 
    		WifiPolicy wifiPolicy, BrowserPolicy browserPolicy,
    		PhoneRestrictionPolicy phoneRestrictionPolicy, LocationPolicy locationPolicy)
    {
        this.restrictionPolicy = restrictionPolicy;
        this.bluetoothPolicy = bluetoothPolicy;
        this.applicationPolicy = applicationPolicy;
        this.wifiPolicy = wifiPolicy;
        this.browserPolicy = browserPolicy;
        this.phoneRestrictionPolicy=phoneRestrictionPolicy;
        this.roamingPolicy=roamingPolicy;
        this.locationPolicy=locationPolicy;
        AppLogger.debug(TAG, "Applying MDM2 Restrictions!!!");
    }
    /**
     * Returns the Knox limited-discoverable flag; a null bluetoothPolicy also yields false, so
     * callers cannot tell "not limited" from "no policy" by the result alone.
     */
    public final boolean isBluetoothDiscoverableLimited()
    {
        if (bluetoothPolicy != null) {
            return bluetoothPolicy.isLimitedDiscoverableEnabled();
        }else{
            AppLogger.debug(TAG, "Can not restrict Bluetooth Limited discoverable state. BluetoothPolicy is null");
            return false;
        }
    }    
}
