/*
 * Applies Knox device restrictions for a kiosk setup by forwarding each overridden setter to one
 * Knox policy handle and returning what that call reports. Restriction, Wi-Fi, VPN and phone
 * handles come from deviceManager in the constructor and are shared by all setters, while the Font
 * policy is fetched on each call and kioskMode comes from the parent class. Nearly every setter
 * checks its handle, makes one Knox call, and on a null handle or any exception logs and returns
 * false. So false can mean either that Knox refused the change or that it was never applied.
 * setSimPinLock instead returns the Knox integer result, with 1 for the null-handle and exception
 * cases.
 */
package com.oblanix.android.samsung.restriction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;

import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.MainApplication;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.display.Font;
import com.samsung.android.knox.net.vpn.VpnPolicy;
import com.samsung.android.knox.net.wifi.WifiPolicy;
import com.samsung.android.knox.restriction.PhoneRestrictionPolicy;
import com.samsung.android.knox.restriction.RestrictionPolicy;

import java.util.List;

public class RestrictionPolicyV4 extends KioskRestrictions {

    private static final String TAG = "RestrictionVersion4";
    /**
     * Not final because blockWifiNetwork fetches it again from deviceManager when it is still null
     * at call time.
     */
    private WifiPolicy wifiPolicy = null;
    private RestrictionPolicy restrictionPolicy = null;
    private VpnPolicy vpnPolicy = null;
    private PhoneRestrictionPolicy phoneRestrictionPolicy = null;


    /**
     * The handles are fetched once here. Only wifiPolicy is fetched again later, in
     * blockWifiNetwork, so any other handle that is null now stays null and its setters keep
     * returning false.
     */
    public RestrictionPolicyV4() {
        wifiPolicy = deviceManager.getWifiPolicy();
        restrictionPolicy = deviceManager.getRestrictionPolicy();
        vpnPolicy = deviceManager.getVpnPolicy();
        phoneRestrictionPolicy = deviceManager.getPhoneRestrictionPolicy();
        AppLogger.debug(TAG, "Applying MDM4 Restrictions!!!");
    }

    /**
     * Returns Knox's own boolean for the change; the catch turns any runtime failure from the Knox
     * call into a logged false, so no exception reaches the caller.
     */
    @Override
    public final boolean setBackgroundProcessLimitAllowed(boolean allow) {

        try {
            if (restrictionPolicy != null) {
                return restrictionPolicy.allowBackgroundProcessLimit(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict background process limit. RestrictionPolicy is null");
            }

        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting BackgroundProcessLimit " + e);
        }
        return false;

    }

    @Override
    public final boolean setUsbHostStorageAllowed(boolean allow) {

        try {
            if (restrictionPolicy != null) {
                return restrictionPolicy.allowUsbHostStorage(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict USB Host Storage. RestrictionPolicy is null");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting USBHostStorage " + e);
        }
        return false;
    }

    @Override
    @SuppressLint("NewApi")
    public final boolean setAndroidBeamAllowed(boolean allow) {
        try {
            if (restrictionPolicy != null) {
                // The restriction is only sent when the device has an NFC adapter. If the NFC
                // system service itself is absent, getDefaultAdapter is called on null and the
                // catch below returns false.
                NfcManager manager = (NfcManager) MainApplication.getInstance().getSystemService(Context.NFC_SERVICE);
                NfcAdapter adapter = manager.getDefaultAdapter();
                // A device without an adapter returns false and never calls allowAndroidBeam, so
                // the policy state is left as it was.
                if (adapter != null) {
                    return restrictionPolicy.allowAndroidBeam(allow);
                } else {
                    AppLogger.debug(TAG, "Cannot restrict Android Beam, NFC Adapter is null");
                    return false;
                }
            } else {
                AppLogger.info(TAG, "Cannot restrict Android Beam. RestrictionPolicy is null");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting AndroidBeam " + e);
        }
        return false;
    }


    @Override
    public final boolean setSBeamAllowed(boolean allow) {

        try {
            if (restrictionPolicy != null) {
                return restrictionPolicy.allowSBeam(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict Android S Beam. RestrictionPolicy is null");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting SBeam " + e);
        }
        return false;
    }

    @Override
    public final boolean setFontSize(float size) {

        try {
            // Unlike the handles cached in the constructor, the Font policy is looked up through
            // EnterpriseDeviceManager on every call, so a null here affects only this call.
            Font miscPolicy = EnterpriseDeviceManager.getInstance(MainApplication.getInstance()).getFont();
            if (miscPolicy != null) {
                return miscPolicy.setSystemActiveFontSize(size);
            } else {
                AppLogger.info(TAG, "Cannot set font size. Miscpolicy is null");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting FontSize " + e);
        }
        return false;

    }

    @Override
    public final boolean blockWifiNetwork(String ssID) {

        try {

            // This is the only place a cached handle is refreshed. If the fetch still yields null,
            // the addBlockedNetwork or getBlockedNetworks call throws and the outer catch returns
            // false.
            if (wifiPolicy == null) {
                wifiPolicy = deviceManager.getWifiPolicy();
            }
            // A non-empty value is treated as a comma-separated list of SSIDs to add. The empty
            // string takes the clearing branch below.
            if (ssID != null && !ssID.equals("")) {
                // The pattern also swallows spaces around each comma, so "Home , Office" becomes
                // ["Home", "Office"]. String.split drops trailing empty entries ("a,," gives
                // ["a"]) but keeps a leading one (",a" gives ["", "a"]).
                String[] temp = ssID.split("\\s*,\\s*");
                // For a non-empty input split returns at least one element, so this branch is
                // taken whenever the first condition held.
                if (temp != null && temp.length > 0) {
                    for (int i = 0; i < temp.length; i++) {
                        // The boolean from each addBlockedNetwork call is not checked. The method
                        // reports true once every add has been issued, even if some were rejected.
                        wifiPolicy.addBlockedNetwork(temp[i]);
                    }
                    return true;
                }
            } else if (ssID.equals("")) {
                // an empty value clears all blocked networks
                try {
                    // Removal walks the list the policy reports, so only networks that are
                    // currently blocked are touched.
                    List<String> blockedNetworks = wifiPolicy.getBlockedNetworks();
                    // An empty or null list returns false even though nothing is left blocked, so
                    // callers cannot tell "nothing to clear" from a failure.
                    if (blockedNetworks != null && blockedNetworks.size() > 0) {
                        for (String ssid : blockedNetworks) {
                            AppLogger.debug(TAG, "blocked network: " + ssid);
                            // Each removal's result is ignored; true is returned after the loop
                            // regardless.
                            wifiPolicy.removeBlockedNetwork(ssid);
                        }
                        return true;
                    }
                } catch (final SecurityException exception) {
                    AppLogger.logError(TAG, "SecurityException: " + exception);
                }
                return false;
            }
            AppLogger.info(TAG, "Cannot block this wifi network. WifiPolicy is null");
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting addBlockedNetwork " + e);
        }
        return false;
    }

    @Override
    public final boolean setWapPushAllowed(boolean allow) {

        try {
            if (phoneRestrictionPolicy != null) {
                return phoneRestrictionPolicy.allowWapPush(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict Wap Push. PhoneRestrictionPolicy is null");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting WapPush " + e);
        }
        return false;
    }

    @Override
    public final int setSimPinLock(boolean allow) {

        // Set only by the switch; a default result returns before msg would be logged.
        String msg = "";
        int result;
        try {

            // With a null phoneRestrictionPolicy nothing is logged and control falls through to
            // return 1, the same code the switch labels as a generic error.
            if (phoneRestrictionPolicy != null) {
                if (allow) {
                    // enable SIM PIN lock with an empty PIN
                    result = phoneRestrictionPolicy.enableSimPinLock("");
                } else {
                    // disable SIM PIN lock with an empty PIN
                    result = phoneRestrictionPolicy.disableSimPinLock("");
                }
                // The switch only chooses a debug message: every listed code, success or failure,
                // is returned unchanged to the caller. For example, allow=true with result 0 logs
                // "SIM PIN lock successfully enabled" and returns 0. Codes without a case, such as
                // 7, leave by the default branch.
                switch (result) {
                    case 0:
                        // successful to enable or disable SIM PIN lock
                        msg = "SIM PIN lock successfully" + (allow ? " enabled" : " disabled");
                        break;
                    case 1:
                        msg = "Failed: Generic error occurred";
                        break;
                    case 2:
                        msg = "Failed: Supplied PIN code is in wrong format";
                        break;
                    case 3:
                        msg = "Failed: Supplied PIN code is wrong";
                        break;
                    case 4:
                        msg = "Failed: Already locked but not by administrator";
                        break;
                    case 5:
                        msg = "Failed: Already unlocked";
                        break;
                    case 6:
                        msg = "Failed: SIM card is blocked by PIN unlock key (PUK)";
                        break;
                    case 8:
                        msg = "Failed: Maximum number of retries reached";
                        break;
                    case 9:
                        msg = "Failed: SIM card is not ready yet";
                        break;
                    case 10:
                        msg = "Failed to enable SIM PIN lock: a database error occurred";
                        break;
                    case 11:
                        msg = "Failed: Already locked by current administrator";
                        break;
                    case 12:
                        msg = "Failed: Operation denied. Another administrator has already locked this SIM card on this device";
                        break;
                    case 100:
                        msg = "Failed: Unknown error occurred";
                        break;
                    default:
                        // other codes are returned without logging
                        return result;
                }
                AppLogger.debug(TAG, msg);
                return result;
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting SimPinLock " + e);
        }

        // not successful
        return 1;
    }

    @Override
    public final boolean setSVoiceAllowed(boolean allow) {

        try {
            if (restrictionPolicy != null) {
                return restrictionPolicy.allowSVoice(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict Android S Voice Application. RestrictionPolicy is null");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting SVoice " + e);
        }
        return false;
    }

    @Override
    public final boolean setClipboardShareAllowed(boolean allow) {
        try {
            if (restrictionPolicy != null) {
                return restrictionPolicy.allowClipboardShare(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict Clipboard share between applications. RestrictionPolicy is null");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting ClipboardShare " + e);
        }
        return false;
    }

    @Override
    public final boolean setStopSystemAppAllowed(boolean allow) {
        try {
            if (restrictionPolicy != null) {
                return restrictionPolicy.allowStopSystemApp(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict stop system applications. RestrictionPolicy is null");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting StopSystemApp " + e);
        }
        return false;
    }

    @Override
    public final boolean setUnsecureWifiAllowed(boolean allow) {

        try {
            if (wifiPolicy != null) {
                // allow=true lets the device connect to open access points; Knox's boolean is
                // passed through unchanged.
                return wifiPolicy.allowOpenWifiAp(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict unsecure Wifi Connection. WifiPolicy is null");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting UnsecureWiFi " + e);
        }
        return false;
    }

    @Override
    public final boolean setAutoWifiConnectionAllowed(boolean allow) {

        try {
            if (wifiPolicy != null) {
                return wifiPolicy.setAutomaticConnectionToWifi(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict to set Wifi Connection automatically. WifiPolicy is null");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting AutoConnectionToWiFi " + e);
        }
        return false;
    }

    @Override
    public final boolean setSecureVpnConnectionOnly(boolean allow) {

        try {
            if (vpnPolicy != null) {
                return vpnPolicy.allowOnlySecureConnections(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict only secure VPN Connections. VPNPolicy is null");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting SecureVpnConnectionOnly " + e);
        }
        return false;
    }

    @Override
    public final boolean setWifiDirectAllowed(boolean allow) {

        try {
            if (restrictionPolicy != null) {
                return restrictionPolicy.allowWifiDirect(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict WiFi Direct. RestrictionPolicy is null");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting WifiDirect " + e);
        }
        return false;
    }

    @Override
    public final boolean setSmsWithStorageAllowed(boolean allow) {

        try {
            if (phoneRestrictionPolicy != null) {
                // The Knox call takes a block flag, so the allow flag is negated: allow=true sends
                // blockSmsWithStorage(false).
                return phoneRestrictionPolicy.blockSmsWithStorage(!allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict Sms with storage. PhoneRestrictionPolicy is null");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting SmsWithStorage " + e);
        }
        return false;
    }

    @Override
    public final boolean setMmsWithStorageAllowed(boolean allow) {

        try {

            if (phoneRestrictionPolicy != null) {
                // Negated as for SMS: allow=false sends blockMmsWithStorage(true).
                return phoneRestrictionPolicy.blockMmsWithStorage(!allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict Mms with storage. PhoneRestrictionPolicy is null");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting MmsWithStorage " + e);
        }
        return false;
    }

    @Override
    public final boolean setFont(String fontName) {
        // Stays false on every path that does not reach a successful setSystemActiveFont,
        // including a null fontName or Font policy and a name that matches no system font.
        boolean ret = false;

        Font miscPolicy = EnterpriseDeviceManager.getInstance(MainApplication.getInstance()).getFont();
        // Both checks are outside the try, so a null fontName or policy is only logged here and
        // returns false. The fetch on the line above sits outside the try as well, so an exception
        // from it is not caught in this method.
        if (miscPolicy != null && fontName != null) {

            try {
                // An empty name selects the font listed as "default", if the system list contains
                // one under that name in any letter case.
                if (fontName.equals("")) {
                    fontName = "default";
                }
                String[] fontList = miscPolicy.getSystemFonts();
                if (fontList != null && fontList.length > 0) {
                    for (int i = 0; i < fontList.length; i++) {
                        AppLogger.debug(TAG, " SystemFont: " + fontList[i]);
                        if (fontName.equalsIgnoreCase(fontList[i])) {
                            // The system's own spelling from fontList is passed, not the caller's,
                            // so "ROBOTO" activates the entry "Roboto". Only the first
                            // case-insensitive match is tried, because the loop breaks straight
                            // after it.
                            ret = miscPolicy.setSystemActiveFont(fontList[i], null);
                            AppLogger.debug(TAG, " set as active font  " + fontList[i]);
                            break;
                        }
                    }
                }
                // No match leaves ret false, so a font name absent from the system list logs the
                // failure message without raising an error.
                if (ret) {
                    AppLogger.debug(TAG, fontName + " setSystemActiveFont has succeeded!");
                } else {
                    AppLogger.debug(TAG, fontName + " setSystemActiveFont has failed.");
                }

            } catch (Exception e) {
                AppLogger.error(TAG, "Exception setting setFont " + e);
                // Resets ret in case setSystemActiveFont had already set it to true before a later
                // call in the try threw.
                ret = false;
            }
        } else {
            AppLogger.info(TAG, "Cannot set device font.");
        }

        return ret;
    }

    @Override
    public final boolean setNavigationBarAllowed(boolean allow) {

        try {
            // kioskMode is not cached in this class, so a null here reflects the parent's state
            // when the call is made.
            if (kioskMode != null) {
                // The Knox call hides the bar, so the allow flag is negated: allow=true sends
                // hideNavigationBar(false), which keeps the bar visible.
                return kioskMode.hideNavigationBar(!allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict Navigation Bar. KioskModeService is null");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting NavigationBar " + e);
        }
        return false;
    }

    @Override
    public final boolean setAudioRecordAllowed(boolean allow) {
        try {
            if (restrictionPolicy != null) {
                return restrictionPolicy.allowAudioRecord(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict audio recording. RestrictionPolicy is null");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting AudioRecord " + e);
        }
        return false;
    }

    @Override
    public final boolean setVideoRecordAllowed(boolean allow) {
        try {
            if (restrictionPolicy != null) {
                return restrictionPolicy.allowVideoRecord(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict video recording. RestrictionPolicy is null");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting VideoRecord " + e);
        }
        return false;
    }

    @Override
    public final boolean setEndingActivityAllowed(boolean allow) {
        try {
            if (restrictionPolicy != null) {
                // allow=true lets the restriction policy end activities when the user leaves them;
                // Knox's boolean is returned as is.
                return restrictionPolicy.allowKillingActivitiesOnLeave(allow);
            } else {
                AppLogger.info(TAG, "Cannot restrict ending activity. RestrictionPolicy is null");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting KillingActivitiesOnLeave " + e);
        }
        return false;
    }
}
