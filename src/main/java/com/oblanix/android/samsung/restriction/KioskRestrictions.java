/*
 * Applies kiosk-style device restrictions through Knox policy handles that the constructor fetches
 * once from the inherited deviceManager. Every setter checks the handle it needs and makes one
 * Knox call. It logs at info level when the handle is null and at error level when anything
 * throws, and in those cases it returns false instead of propagating. Boolean setters pass on the
 * Knox result, while the hardware-key setters count any non-null return from allowHardwareKeys as
 * success. No setter writes a field, so they can be called in any order and repeated.
 */
package com.oblanix.android.samsung.restriction;

import android.os.Build;
import android.view.KeyEvent;

import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.kiosk.KioskMode;
import com.samsung.android.knox.net.wifi.WifiPolicy;
import com.samsung.android.knox.restriction.RestrictionPolicy;
import com.samsung.android.knox.restriction.RoamingPolicy;

import java.util.ArrayList;
import java.util.List;

import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.helper.AppStateHelper;

public class KioskRestrictions extends KnoxRestrictionApplier
{
    private static final String TAG = "KioskRestrictions";
    /**
     * The handles are private except kioskMode, which is protected so subclasses can reach it.
     */
    private WifiPolicy wifiPolicy = null;    
    private RestrictionPolicy restrictionPolicy = null;
    private RoamingPolicy roamingPolicy = null;    
    protected KioskMode kioskMode;
    

    /**
     * Handles are read only here. If deviceManager returns null for one, every setter that needs
     * it logs and returns false for the life of this object, or does nothing in the case of the
     * void roaming setter.
     */
    public KioskRestrictions()  {
         wifiPolicy = deviceManager.getWifiPolicy();
         restrictionPolicy = deviceManager.getRestrictionPolicy();
         roamingPolicy = deviceManager.getRoamingPolicy();
    	 kioskMode = deviceManager.getKioskMode();
    	AppLogger.info(TAG, "Applying MDM3 Restrictions!!!");
    }

    /**
     * Void, so callers get no success signal; failures show only in the log.
     */
    @Override
    public final void setRoamingVoiceCallsAllowed(boolean allow)
    {
        try {
            if (this.roamingPolicy != null) {
                this.roamingPolicy.setRoamingVoiceCalls(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict Roaming Voice Call. RestrictionPolicy is null");
            }
        } catch (Exception ex) {
            AppLogger.error(TAG, "Exception setting RoamningVoiceCalls " + ex);
        }
    }

    /**
     * Returns the result of setWifiStateChangeAllowed; false when wifiPolicy is null or the call
     * throws.
     */
    @Override
    public final boolean setWifiChangesAllowed(boolean allow)
    {
        try {
            if (this.wifiPolicy != null) {
                return this.wifiPolicy.setWifiStateChangeAllowed(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict WIFI changes. WifiPolicy is null");
            }
        } catch (Exception ex) {
            AppLogger.error(TAG, "Exception setting wiFiChanges " + ex);
        }
        return false;
    }

    /**
     * The next seven setters all go through restrictionPolicy, so a single null there disables
     * power-off, status bar, wallpaper, OTA, SD card write, crash report and VPN control together.
     */
    @Override
    public final boolean setPowerOffAllowed(boolean allow)
    {
        try {
            if (this.restrictionPolicy != null) {
                return this.restrictionPolicy.allowPowerOff(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict Power Off Device. RestrictionPolicy is null");
            }
        } catch (Exception ex) {
            AppLogger.error(TAG, "Exception setting PowerOff " + ex);
        }
        return false;
    }

    /**
     * Calls allowStatusBarExpansion, which governs pulling down the status bar; hiding the system
     * bar is handled separately by setSystemBarAllowed through kioskMode.
     */
    @Override
    public final boolean setStatusBarAllowed(boolean allow)
    {
        try {
            if (this.restrictionPolicy != null) {
                return this.restrictionPolicy.allowStatusBarExpansion(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict to status bar expansion. RestrictionPolicy is null");
            }
        } catch (Exception ex) {
            AppLogger.error(TAG, "Exception setting StatusBarExpansion " + ex);
        }
        return false;
    }

    @Override
    public final boolean setWallpaperChangeAllowed(boolean allow)
    {
        try {
            if (this.restrictionPolicy != null) {
                return this.restrictionPolicy.allowWallpaperChange(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict  change wallpaper. RestrictionPolicy is null");
            }
        } catch (Exception ex) {
            AppLogger.error(TAG, "Exception setting WallpaperChange " + ex);
        }
        return false;
    }

    @Override
    public final boolean setOtaUpgradeAllowed(boolean allow)
    {
        try {
            if (this.restrictionPolicy != null) {
                return this.restrictionPolicy.allowOTAUpgrade(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict to upgrade OTA. RestrictionPolicy is null");
            }
        } catch (Exception ex) {
            AppLogger.error(TAG, "Exception setting OTAUpgrade " + ex);
        }
        return false;
    }

    @Override
    public final boolean setSdCardWriteAllowed(boolean allow)
    {
        try {
            if (this.restrictionPolicy != null) {
                return this.restrictionPolicy.allowSDCardWrite(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict SD Card write. RestrictionPolicy is null");
            }
        } catch (Exception ex) {
            AppLogger.error(TAG, "Exception setting SDCardWrite " + ex);
        }
        return false;
    }

    @Override
    public final boolean setGoogleCrashReportAllowed(boolean allow)
    {
        try {
            if (this.restrictionPolicy != null) {
                return this.restrictionPolicy.allowGoogleCrashReport(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict Google Crash Report. RestrictionPolicy is null");
            }
        } catch (Exception ex) {
            AppLogger.error(TAG, "Exception setting GoogleCrashReport " + ex);
        }
        return false;
    }

    @Override
    public final boolean setVpnAllowed(boolean allow)
    {
        try {
            if (this.restrictionPolicy != null) {
                return this.restrictionPolicy.allowVpn(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict VPN. RestrictionPolicy is null");
            }
        } catch (Exception ex) {
            AppLogger.error(TAG, "Exception setting VPN " + ex);
        }
        return false;
    }

    /**
     * Returns the hideSystemBar result, so true means the Knox call succeeded, not that the bar is
     * visible.
     */
    @Override
    public final boolean setSystemBarAllowed(boolean allow)
    {
        try {
            if (this.kioskMode != null) {
                // Allowing the system bar means not hiding it
                return this.kioskMode.hideSystemBar(!allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict SystemBar. KioskMode is null");
            }
        } catch (Exception ex) {
            AppLogger.error(TAG, "Exception setting SystemBar " + ex);
        }
        return false;
    }

    /**
     * Returns true only when the chosen Knox call reports success; for example, at API level 20
     * with allow=false it is true when allowHardwareKeys returns non-null for the app-switch key,
     * and allowTaskManager is never called.
     */
    @Override
    public final boolean setTaskManagerAllowed(boolean allow)
    {
        try {
            // enableSystemUi runs on every call, whether allow is true or false, and before either
            // Knox path; it uses the context inherited from the superclass.
            AppStateHelper taskHelper = new AppStateHelper(this.context);
            taskHelper.enableSystemUi();
            
            // On Knox API level 17 and above the task manager is controlled through the app switch key
            if (EnterpriseDeviceManager.getAPILevel() >= 17) {
                List<Integer> hardwareKeys = new ArrayList<Integer>();
                hardwareKeys.add(KeyEvent.KEYCODE_APP_SWITCH);
                // Any non-null return counts as success; the returned value itself is not
                // inspected.
                return this.kioskMode.allowHardwareKeys(hardwareKeys, allow) != null;
            } 
            // Reached only below API level 17.
            if (this.kioskMode != null) {
                return this.kioskMode.allowTaskManager(allow);
            } 
            // Both log lines run only when the API level is below 17 and kioskMode is null.
            AppLogger.debug(TAG, "Failed to change state of task manager");
            AppLogger.info(TAG, "Cannot restrict Task Manager. KioskMode is null");
        } catch (Exception ex) {
            AppLogger.error(TAG, "Exception setting TaskManager " + ex);
        }
        return false;
    }

    /**
     * The menu, back and search setters each pass a one-key list to allowHardwareKeys and differ
     * only in the key code and the log text.
     */
    @Override
    public final boolean setMenuKeyAllowed(boolean allow)
    {
        try {
            if (this.kioskMode != null) {
                List<Integer> hardwareKeys = new ArrayList<Integer>();
                hardwareKeys.add(KeyEvent.KEYCODE_MENU);
                return this.kioskMode.allowHardwareKeys(hardwareKeys, allow) != null;
            } 
            AppLogger.info(TAG, "Cannot restrict Menu Key. KioskMode is null");
        } catch (Exception ex) {
            AppLogger.error(TAG, "Exception setting MenuKey " + ex);
        }
        return false;
    }

    @Override
    public final boolean setBackKeyAllowed(boolean allow)
    {
        try {
            if (this.kioskMode != null) {
                List<Integer> hardwareKeys = new ArrayList<Integer>();
                hardwareKeys.add(KeyEvent.KEYCODE_BACK);
                return this.kioskMode.allowHardwareKeys(hardwareKeys, allow) != null;
            } 
            AppLogger.info(TAG, "Cannot restrict Back Key. KioskMode is null");
        } catch (Exception ex) {
            AppLogger.error(TAG, "Exception setting BackKey " + ex);
        }
        return false;
    }

    @Override
    public final boolean setSearchKeyAllowed(boolean allow)
    {
        try {
            if (this.kioskMode != null) {
                List<Integer> hardwareKeys = new ArrayList<Integer>();
                hardwareKeys.add(KeyEvent.KEYCODE_SEARCH);
                return this.kioskMode.allowHardwareKeys(hardwareKeys, allow) != null;
            } 
            AppLogger.info(TAG, "Cannot restrict Search Key. KioskMode is null");
        } catch (Exception ex) {
            AppLogger.error(TAG, "Exception setting SearchKey " + ex);
        }
        return false;
    }

    /**
     * Sends every volume key in one allowHardwareKeys call, so all of them are allowed or blocked
     * together.
     */
    @Override
    public final boolean setVolumeKeyAllowed(boolean allow)
    {
        try {
            if (this.kioskMode != null) {
                List<Integer> hardwareKeys = new ArrayList<Integer>();
                hardwareKeys.add(KeyEvent.KEYCODE_VOLUME_DOWN);
                hardwareKeys.add(KeyEvent.KEYCODE_VOLUME_UP);
                // KEYCODE_VOLUME_MUTE exists from the Honeycomb API level (11) on; at API 10 the
                // list holds two keys, at API 11 and later three.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    hardwareKeys.add(KeyEvent.KEYCODE_VOLUME_MUTE);
                }
                return this.kioskMode.allowHardwareKeys(hardwareKeys, allow) != null;
            } 
            AppLogger.info(TAG, "Cannot restrict Volume Key. KioskMode is null");
        } catch (Exception ex) {
            AppLogger.error(TAG, "Exception setting VolumeKey " + ex);
        }
        return false;
    }
}
