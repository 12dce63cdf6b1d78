/*
 * Turns Knox kiosk mode on or off for a package from a SamsungKIOSK payload and sets the related
 * UI and hardware-key restrictions. applyKioskMode is the public entry. On enable it starts kiosk
 * mode for the payload's identifier, applies multi-window, task manager, navigation bar, status
 * bar and expansion settings, then sorts nine keys into allowed and blocked lists and applies
 * each. On disable it stops kiosk mode, allows every feature and unblocks whatever keys the device
 * reports blocked. Each private setter catches its own SecurityException, so one refused step does
 * not skip the following ones.
 */
package com.oblanix.android.samsung.helper;

import android.content.Context;
import android.view.KeyEvent;

import com.oblanix.android.madp.commonlib.communicator.message.SamsungKIOSK;
import com.oblanix.android.madp.logger.AppLogger;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.kiosk.KioskMode;
import com.samsung.android.knox.restriction.RestrictionPolicy;

import java.util.ArrayList;
import java.util.List;

public final class KioskHelper {
    private static final String TAG = "KioskHelper";
    private Context context;
    /**
     * Obtained once in the constructor; applyKioskMode returns early when it is null.
     */
    private KioskMode kioskMode = null;
    /**
     * Reused across calls and cleared at the start of each enable, so keys from an earlier payload
     * do not carry over.
     */
    private List<Integer> allowedKeys;
    private List<Integer> blockedKeys;

    /**
     * Default constructor. It will initialise the context, Samsung Kiosk mode and
     * allowed/blocked keys list.
     * 
     * @param context
     *            Application Context
     */

    public KioskHelper(Context context) {
        this.context = context;
        kioskMode = EnterpriseDeviceManager.getInstance(this.context).getKioskMode();
        allowedKeys = new ArrayList<Integer>();
        blockedKeys = new ArrayList<Integer>();
    }

    /**
     * This method will check and return the list of blocked hardware keys.
     * 
     * @return List of all blocked keys.
     */

    
    private List<Integer> getBlockedKeys() {
        try {
            // Returns null when the call is refused, which applyKioskMode treats the same as an
            // empty list.
            return kioskMode.getAllBlockedHardwareKeys();
        } catch (SecurityException e) {
            AppLogger.logError("KioskHelper", "SecurityException: " + e);
            return null;
        }
    }

    /**
     * This method will enable or disable the given hardware keys.
     * 
     * @param list
     *            - List of keys
     * @param status
     *            - ENABLE - true , DISABLE - false
     */
    private void setHardwareKeysAllowed(List<Integer> list, boolean status) {
        try {
                // One call serves both directions: status true allows the listed keys and false
                // blocks them. The returned list is only logged.
                List<Integer> enabledKeys = kioskMode.allowHardwareKeys(list, status);
                 if (status) {
                    AppLogger.debug("KioskHelper", "keys successfully enabled " + enabledKeys);
                } else {
                    AppLogger.debug("KioskHelper", "keys successfully disabled " + enabledKeys);
                }
        } catch (SecurityException e) {
	        AppLogger.error("KioskHelper", "SecurityException: " + e);
	}
    }

    /**
     * This method will enabled or disabled the Task Manager.
     * 
     * @param isAllowed
     *            - ENABLE - true , DISABLE - false
     */

    private void setTaskManagerAllowed(boolean isAllowed) {
        try {
          // System UI is re-enabled through AppStateHelper before the task manager changes,
          // whatever isAllowed is.
          AppStateHelper appStateHelper = new AppStateHelper(context);
          appStateHelper.enableSystemUi();
           
            // From Knox API level 17 on, the task manager is controlled by allowing or blocking
            // the app-switch key; below that, the dedicated kiosk call is used. For example,
            // isAllowed false at level 17 blocks KEYCODE_APP_SWITCH.
            if (EnterpriseDeviceManager.getAPILevel() >= 17) {
                List<Integer> list = new ArrayList<Integer>();
                list.add(KeyEvent.KEYCODE_APP_SWITCH);
                setHardwareKeysAllowed(list, isAllowed);
            } else {

                if (kioskMode.allowTaskManager(isAllowed)) {
                    AppLogger
                            .debug("KioskHelper", isAllowed ? "Task manager and recent applications are enabled."
                                    : "Task manager and recent applications are disabled.");
                } else {
                    AppLogger.debug("KioskHelper", "Failed to change state of task manager");
                }

            }
        } catch (SecurityException e) {
            AppLogger.logError("KioskHelper", "SecurityException: " + e);
        }
    }

    /**
     * This method will Enabled or disabled the Multi-Window Mode.
     * 
     * @param isAllowed
     *            ENABLE - true , DISABLE - false
     */
    private void setMultiWindowAllowed(boolean isAllowed) {
        try {
	    if (kioskMode.allowMultiWindowMode(isAllowed)) {
		AppLogger.debug("KioskHelper", isAllowed ? "MultiWindowMode is enabled." : "MultiWindowMode is disabled.");
	    } else {
	        AppLogger.debug("KioskHelper", "Failed to change state of MultiWindowMode");
	    }

        } catch(SecurityException e) {
	    AppLogger.logError("KioskHelper", "SecurityException: " + e);
	}
    }

    /**
     * This method will visible/hide the Navigation Bar.
     * 
     * @param isAllowed
     *            - VISIBLE - true , HIDE - false
     */

    private void setNavigationBarVisible(boolean isAllowed) {
	try {
	  // The argument means visible, but the kiosk call takes a hide flag, so it is inverted:
	  // isAllowed true passes false and shows the bar.
	  kioskMode.hideNavigationBar(!isAllowed);
		} catch(SecurityException e) {
	AppLogger.error("KioskHelper", "SecurityException: " + e);
	}
    }

    /**
     * This method will visible or hide the Status Bar.
     * 
     * @param isAllowed
     *            - VISIBLE - true , HIDE - false
     */
    private void setStatusBarVisible(boolean isAllowed) {
	try {
	  kioskMode.hideStatusBar(!isAllowed);
	} catch(SecurityException e) {
	  AppLogger.error("KioskHelper", "SecurityException: " + e);
	}
    }

    /**
     * This method will Enable or Disable the Status Bar Expansion
     * 
     * @param isAllowed
     *            - ENABLE - true , DISABLE - false
     */
    private void setStatusBarExpansionAllowed(boolean isAllowed) {
        // Status bar expansion goes through the restriction policy, not the kiosk mode object.
        EnterpriseDeviceManager enterpriseDeviceManager = EnterpriseDeviceManager.getInstance(context);
        RestrictionPolicy restrictionPolicy = enterpriseDeviceManager.getRestrictionPolicy();
        try {
	    if (restrictionPolicy.allowStatusBarExpansion(isAllowed)) {
	  	AppLogger.debug("KioskHelper", isAllowed ? "StatusBarExpansion is enabled." : "StatusBarExpansion is disabled.");
	    } else {
	    	AppLogger.debug("KioskHelper", "Failed to change state of StatusBarExpansion");
	    }
        } catch (SecurityException e) {
	    AppLogger.logError("KioskHelper", "SecurityException: " + e);
	}
    }

    /**
     * This method will enabled or disable the kiosk mode based on the isEnabled
     * attribute.
     * 
     * @param kioskparcelable
     *            - SamsungKIOSK
     */

    public final void applyKioskMode(SamsungKIOSK kioskparcelable) {
        if (kioskparcelable == null || kioskMode == null) {
            AppLogger.debug("KioskHelper", "Kiosk parcelable class is null, can't proceed further");
            return;
        }

        AppLogger.debug("KioskHelper", "Kiosk parcelable class is not null: " + kioskparcelable.toString());
        String packageName = kioskparcelable.getIdentifier();
        boolean isEnabled = kioskparcelable.isEnabled();
        try {
            if (isEnabled) {
                AppLogger.debug("KioskHelper", "Enabling kiosk mode... package : " + packageName);
                kioskMode.enableKioskMode(packageName);
	        // These settings are applied only after enableKioskMode returns. A refusal in one of
	        // them is caught inside its setter, so the later steps still run.
	        setMultiWindowAllowed(kioskparcelable.isAllowMultiWindowMode());
	        setTaskManagerAllowed(kioskparcelable.isAllowTaskManager());
	        setNavigationBarVisible(kioskparcelable.isAllowNavigationBar());
	        setStatusBarVisible(kioskparcelable.isAllowStatusBar());
	        setStatusBarExpansionAllowed(kioskparcelable.isAllowStatusBarExpansion());

	        // Each of the nine keys then lands in one list: blocked when its payload flag is set,
	        // otherwise allowed. For example, with only the home and back flags set, blocked holds
	        // HOME and BACK and allowed holds the other seven.
	        allowedKeys.clear();
	        blockedKeys.clear();

	        (kioskparcelable.isBlockVolumeUpKey() ? blockedKeys : allowedKeys).add(KeyEvent.KEYCODE_VOLUME_UP);
	        (kioskparcelable.isBlockVolumeDownKey() ? blockedKeys : allowedKeys).add(KeyEvent.KEYCODE_VOLUME_DOWN);
	        (kioskparcelable.isBlockHomeKey() ? blockedKeys : allowedKeys).add(KeyEvent.KEYCODE_HOME);
	        (kioskparcelable.isBlockBackKey() ? blockedKeys : allowedKeys).add(KeyEvent.KEYCODE_BACK);
	        (kioskparcelable.isBlockZoomInKey() ? blockedKeys : allowedKeys).add(KeyEvent.KEYCODE_ZOOM_IN);
	        (kioskparcelable.isBlockZoomOutKey() ? blockedKeys : allowedKeys).add(KeyEvent.KEYCODE_ZOOM_OUT);
	        (kioskparcelable.isBlockVoiceAssistKey() ? blockedKeys : allowedKeys).add(KeyEvent.KEYCODE_VOICE_ASSIST);
	        (kioskparcelable.isBlockCameraKey() ? blockedKeys : allowedKeys).add(KeyEvent.KEYCODE_CAMERA);
	        (kioskparcelable.isBlockMenuKey() ? blockedKeys : allowedKeys).add(KeyEvent.KEYCODE_MENU);

	        AppLogger.debug("KioskHelper", "Allowed keys list: " + allowedKeys);
	        AppLogger.debug("KioskHelper", "Blocked keys list: " + blockedKeys);

	        // Allowed keys are applied before blocked ones, and an empty list skips its call. With
	        // nine keys sorted, at least one list always has entries.
	        if (allowedKeys != null && allowedKeys.size() > 0) {
		    setHardwareKeysAllowed(allowedKeys, true);
                }

                if (blockedKeys != null && blockedKeys.size() > 0) {
                    setHardwareKeysAllowed(blockedKeys, false);
                }

            } else {
                AppLogger.debug("KioskHelper", "Disabling kiosk mode... package : " + packageName);
		// Disabling resets every feature to allowed regardless of the payload's flags; the
		// identifier is used only in the log line above.
		kioskMode.disableKioskMode();
		setMultiWindowAllowed(true);
		setTaskManagerAllowed(true);
		setNavigationBarVisible(true);
		setStatusBarVisible(true);
		setStatusBarExpansionAllowed(true);
		// Unblocking uses the device's current blocked list rather than this object's lists, so
		// keys blocked before this helper was created are released too.
		List<Integer> blockedKeysList = getBlockedKeys();
		if (blockedKeysList != null && blockedKeysList.size() > 0) {
		    AppLogger.debug("KioskHelper", "Blocked keys: " + blockedKeysList);
		    setHardwareKeysAllowed(blockedKeysList, true);
		}
            }

        } catch (SecurityException e) {
            AppLogger.error("KioskHelper", "Security Exception : " + e);

        }

    }
}
