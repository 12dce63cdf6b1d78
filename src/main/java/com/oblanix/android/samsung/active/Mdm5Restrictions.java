/*
 * Holds Knox policy handles, records the device's Knox API level at construction, and reports the
 * Bluetooth device lists kept in the blacklist and the whitelist. The two list methods share one
 * shape. Each reads the lists from the Bluetooth handle, takes the entries of the first list only
 * and joins them with commas. Each returns an empty string when anything is missing or a
 * SecurityException is thrown.
 */
package com.oblanix.android.samsung.active;

import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.application.ApplicationPolicy;
import com.samsung.android.knox.bluetooth.BluetoothControlInfo;
import com.samsung.android.knox.bluetooth.BluetoothPolicy;
import com.samsung.android.knox.kiosk.KioskMode;
import com.samsung.android.knox.net.vpn.VpnPolicy;
import com.samsung.android.knox.net.wifi.WifiPolicy;
import com.samsung.android.knox.restriction.AdvancedRestrictionPolicy;
import com.samsung.android.knox.restriction.PhoneRestrictionPolicy;
import com.samsung.android.knox.restriction.RestrictionPolicy;

import java.util.List;

import com.oblanix.android.madp.logger.AppLogger;

public final class Mdm5Restrictions
{
    private static final String TAG = "ActiveRestrictionVersion5";
    private WifiPolicy wifiPolicy = null;
    public RestrictionPolicy restrictionPolicy = null;
    private ApplicationPolicy applicationPolicy = null;
    private VpnPolicy vpnPolicy = null;
    private KioskMode kioskMode = null;      
    public PhoneRestrictionPolicy phoneRestrictionPolicy = null; 
    private BluetoothPolicy bluetoothPolicy=null;
    public AdvancedRestrictionPolicy advancedRestrictionPolicy=null;
    /**
     * Zero until the constructor fills it from EnterpriseDeviceManager.getAPILevel(); it is not
     * refreshed afterwards.
     */
    public int apiLevel = 0;
    protected EnterpriseDeviceManager enterpriseDeviceManager = null;
    
    
    /**
     * The seven handles are stored without null checks, in an order that differs from the field
     * declarations; the API level is read after them, just before logging.
     */
    public Mdm5Restrictions(RestrictionPolicy restrictionPolicy, ApplicationPolicy applicationPolicy,WifiPolicy wifiPolicy,
    		PhoneRestrictionPolicy phoneRestrictionPolicy,BluetoothPolicy bluetoothPolicy,
    		KioskMode kioskMode,AdvancedRestrictionPolicy advancedRestrictionPolicy)
    {
        this.wifiPolicy = wifiPolicy;
        this.restrictionPolicy = restrictionPolicy;
        this.phoneRestrictionPolicy=phoneRestrictionPolicy;
        this.applicationPolicy = applicationPolicy;
        this.kioskMode = kioskMode;
        this.advancedRestrictionPolicy=advancedRestrictionPolicy;
        this.bluetoothPolicy=bluetoothPolicy;
        apiLevel = EnterpriseDeviceManager.getAPILevel();
        AppLogger.debug(TAG, "Device KNOX API"+ apiLevel);
        AppLogger.debug(TAG, "Applying Knox Restrictions!!!");
    } 
    /**
     * Builds a comma-separated list of blacklisted device entries with no trailing comma; for
     * example entries ["hs-1", "car"] give "hs-1,car". Returns an empty string when
     * bluetoothPolicy is null, no lists come back, the first list has no entries, or a
     * SecurityException is thrown.
     */
    public final String getBlacklistedBluetoothDevices()
    {
        StringBuilder str=new StringBuilder();
        if (this.bluetoothPolicy != null) {
            try {
            	List<BluetoothControlInfo> bluetoothControlInfoList= this.bluetoothPolicy.getBluetoothDevicesFromBlackLists(); 
            	if (bluetoothControlInfoList != null && bluetoothControlInfoList.size() > 0) {
            		// Only the first BluetoothControlInfo is read; entries held in any later
            		// element of the list do not appear in the result.
            		BluetoothControlInfo bluetoothControlInfo=bluetoothControlInfoList.get(0);
                    List<String> deviceList=bluetoothControlInfo.entries;
                    if (deviceList != null && deviceList.size() > 0) {
                        for (String deviceName : deviceList){
                            AppLogger.debug(TAG, "BlackListed Bluetooth Devices"+ deviceName);
                            str.append(deviceName).append(",");
                        }
                        // The loop ran at least once, so the final character is always the comma
                        // added by the last pass; removing it leaves only the joined names.
                        str.deleteCharAt(str.length()-1);
                        AppLogger.debug(TAG, "WhiteListed Bluetooth Devices"+ str);     	     				
                        return str.toString();
                    }			
        		}else{
        			AppLogger.debug(TAG, "No BlackListed Bluetooth Devices");                	
                }
            }
        	catch (SecurityException secException) {
                // The exception is logged with its stack trace, and control falls through to
                // return the builder's contents.
                AppLogger.logException(TAG, "SecurityException: " +secException.getMessage(),secException);
            }
        }
        return str.toString();
    } 
    
    
    /**
     * Mirror of the blacklist method over getBluetoothDevicesFromWhiteLists, with the same
     * first-list-only rule, comma joining and empty-string fallbacks.
     */
    public final String getWhitelistedBluetoothDevices()
    {
        StringBuilder str=new StringBuilder();
        if (this.bluetoothPolicy != null) {
            try {
            	List<BluetoothControlInfo> bluetoothControlInfoList= this.bluetoothPolicy.getBluetoothDevicesFromWhiteLists(); 
            	if (bluetoothControlInfoList != null && bluetoothControlInfoList.size() > 0) {
            		BluetoothControlInfo bluetoothControlInfo=bluetoothControlInfoList.get(0);
                    List<String> deviceList=bluetoothControlInfo.entries;
                    if (deviceList != null && deviceList.size() > 0) {
                        for (String deviceName : deviceList){
                            AppLogger.debug(TAG, "WhiteListed Bluetooth Devices"+ deviceName);
                            str.append(deviceName).append(",");
                        }
                        // Removes the trailing comma left by the last loop pass.
                        str.deleteCharAt(str.length()-1);
                        AppLogger.debug(TAG, "WhiteListed Bluetooth Devices"+ str);     	     				
                        return str.toString();
                    }			
        		}else{
        			AppLogger.debug(TAG, "No WhiteListed Bluetooth Devices");                	
                }
            }
        	catch (SecurityException secException) {
                AppLogger.logException(TAG, "SecurityException: " +secException.getMessage(),secException);
            }
        }
        return str.toString();
    } 
    
}
