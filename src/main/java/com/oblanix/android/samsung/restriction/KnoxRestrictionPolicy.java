/*
 * Routes a table of named device restrictions to one setter per restriction, and every setter in
 * this class is a default that only logs or returns a failure value. The constructor caches the
 * application context, the two Knox managers held by KnoxManager's singleton, and the Knox API
 * level. Within this class only the API level is read again, by applyRestrictions.
 * applyRestrictions walks the map, matches each key case-insensitively against a fixed list, casts
 * the value to the setter's parameter type, calls the setter and discards its result. A few keys
 * are honoured only when the cached API level reaches a threshold. The setters are public and
 * non-final while applyRestrictions is final, so a subclass can change what a restriction does but
 * not how keys are routed.
 */
package com.oblanix.android.samsung.restriction;

import android.content.Context;

import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.MainApplication;
import com.oblanix.android.samsung.service.KnoxManager;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.EnterpriseKnoxManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Each default setter does one of two things and ignores any argument: most log "Not supported in
 * this Version" and return false (nothing for the void ones, 0 for setSimPinLock), and the
 * API-gated, call/SMS limit and Bluetooth list setters return false without logging.
 */
public class KnoxRestrictionPolicy {

    /**
     * Protected, so code in a subclass or in this package can reach these handles; all three are
     * set once by the constructor and stay null if the source is null.
     */
    protected EnterpriseDeviceManager deviceManager = null;
    protected EnterpriseKnoxManager knoxManager = null;
    protected Context context = null;

    /**
     * Log tag shared by every message this class writes through AppLogger.debug.
     */
    private static final String TAG = "KnoxRestrictionPolicy";
    /**
     * Stays 0 until the constructor runs; applyRestrictions compares it with the thresholds 6, 11,
     * 17, 21, 22 and 26 to decide which gated keys it may dispatch.
     */
    private int apiLevel = 0;

    /**
     * The fields are taken from application-wide singletons, so this object must not be built
     * before MainApplication and KnoxManager have their instances, or the fields pick up whatever
     * those singletons hold at that moment.
     */
    public KnoxRestrictionPolicy() {
        context = MainApplication.getInstance();
        deviceManager = KnoxManager.getInstance().deviceManager;
        knoxManager = KnoxManager.getInstance().knoxManager;
        // The level is read once, so a change to it after construction is not seen by
        // applyRestrictions; a fresh instance would be needed.
        apiLevel = EnterpriseDeviceManager.getAPILevel();
        AppLogger.debug(TAG, "KNOX API Level" + apiLevel);
    }

    /**
     * Reached through the "AllowHomeKey" key. Like the other boolean defaults, false here means
     * not applied, and applyRestrictions ignores it either way.
     */
    public boolean setHomeKeyAllowed(boolean enable) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    /**
     * Dispatched from "AllowPowerOff"; the argument is unboxed from a Boolean in the map, so this
     * signature must stay primitive boolean or the call in applyRestrictions stops compiling.
     */
    public boolean setPowerOffAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setStatusBarAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setWallpaperChangeAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setOtaUpgradeAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setSdCardWriteAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setGoogleCrashReportAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    /**
     * Dispatched from "AllowVPN"; separate from setSecureVpnConnectionOnly, which has its own key
     * "AllowSecureVpnConnectionOnly".
     */
    public boolean setVpnAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setSystemBarAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setNavigationBarAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setTaskManagerAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setMenuKeyAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setBackKeyAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setSearchKeyAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setVolumeKeyAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setAudioRecordAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setVideoRecordAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setEndingActivityAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setBackgroundProcessLimitAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setGoogleBackupAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    /**
     * Dispatched from "AllowUSBDebugging"; the key differs from the method name only in letter
     * case, which the case-insensitive match absorbs.
     */
    public boolean setUsbDebuggingAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setUsbMassStorageAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setSdCardAccessAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setUsbHostStorageAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    /**
     * Dispatched from "AllowBluetooth"; the finer Bluetooth setters below each have their own key,
     * so the map must carry every one it wants to change.
     */
    public boolean setBluetoothAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setOutgoingCallsViaBluetoothAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setBluetoothDiscoverableModeAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setBluetoothLimitedDiscoverableModeAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setBluetoothPairingAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setBluetoothDataTransferAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setDesktopConnectivityViaBluetoothAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    /**
     * The roaming setters, the app setters and setVoiceDialerAllowed return nothing, so a caller
     * cannot learn from them whether the restriction took effect.
     */
    public void setRoamingDataUsageAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
    }

    public void setRoamingAutoSyncAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
    }

    public void setRoamingPushMessagesAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
    }

    /**
     * Dispatched from "AllowRoamingVoiceCalls", which sits later in the key chain than the other
     * three roaming keys; where a key sits in the chain has no effect on which setter runs.
     */
    public void setRoamingVoiceCallsAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
    }

    public void setAndroidMarketAllowed(boolean enable) {
        AppLogger.debug(TAG, "Not supported in this Version");
    }

    public void setYouTubeAllowed(boolean enable) {
        AppLogger.debug(TAG, "Not supported in this Version");
    }

    public void setAndroidBrowserAllowed(boolean enable) {
        AppLogger.debug(TAG, "Not supported in this Version");
    }

    /**
     * Dispatched from "AllowAccesstoDeviceSettings"; the key spells "Accessto" as one word, and a
     * map key must match that spelling, ignoring case.
     */
    public boolean setDeviceSettingsAccessAllowed(boolean enable) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setNonMarketAppInstallationAllowed(boolean enable) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setBackgroundDataAllowed(boolean enable) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public void setVoiceDialerAllowed(boolean enable) {
        AppLogger.debug(TAG, "Not supported in this Version");
    }

    public boolean setAndroidBeamAllowed(boolean enable) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setSBeamAllowed(boolean enable) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    /**
     * Takes an int mode rather than a flag; applyRestrictions feeds it the "DataConnection" value
     * cast to Integer.
     */
    public void setDataConnection(int mode) {
        AppLogger.debug(TAG, "Not supported in this Version");
    }

    /**
     * Each entry runs at most one setter, and an entry whose key matches nothing is skipped
     * without an error. An exception from a cast or a setter ends the loop, so the entries after
     * it are not applied.
     */
    public final void applyRestrictions(HashMap<String, Object> rest) {
        // A null or empty map does nothing and logs nothing.
        if (rest != null && rest.size() > 0) {
            // A HashMap gives no fixed iteration order, so the setters run in an unpredictable
            // order; a setter whose effect depends on another having run first cannot rely on map
            // order.
            Set<Map.Entry<String, Object>> map = rest.entrySet();

            for (Map.Entry<String, Object> entry : map) {
                String restType = entry.getKey();
                // Every key is logged before matching, including keys that match nothing and are
                // dropped.
                AppLogger.debug(TAG, "key: " + restType);

                // equalsIgnoreCase makes "allowcamera" and "ALLOWCAMERA" both match; a null key,
                // which HashMap allows, throws NullPointerException here because the call is made
                // on the key.
                if (restType.equalsIgnoreCase("AllowCamera")) {
                    // The (Boolean) cast is unboxed for the primitive parameter: a null value
                    // throws NullPointerException and a String such as "true" throws
                    // ClassCastException, so the map must hold real Boolean objects.
                    this.setCameraAllowed((Boolean) entry.getValue());


                } else if (restType.equalsIgnoreCase("AllowBluetooth")) {
                    this.setBluetoothAllowed((Boolean) entry.getValue());


                } else if (restType.equalsIgnoreCase("AllowMicrophone")) {
                    this.setMicrophoneAllowed((Boolean) entry.getValue());


                } else if (restType.equalsIgnoreCase("AllowDataUsageonRoaming")) {
                    this.setRoamingDataUsageAllowed((Boolean) entry.getValue());


                } else if (restType.equalsIgnoreCase("AllowAutomaticSynconRoaming")) {
                    this.setRoamingAutoSyncAllowed((Boolean) entry.getValue());


                } else if (restType.equalsIgnoreCase("AllowPushMessagesonRoaming")) {
                    this.setRoamingPushMessagesAllowed((Boolean) entry.getValue());


                } else if (restType.equalsIgnoreCase("AllowAndroidMarket")) {
                    this.setAndroidMarketAllowed((Boolean) entry.getValue());


                } else if (restType.equalsIgnoreCase("AllowFactoryReset")) {
                    // Like the other boolean keys, a value of Boolean.FALSE reaches the setter as
                    // false.
                    this.setFactoryResetAllowed((Boolean) entry.getValue());

                } else if (restType.equalsIgnoreCase("AllowScreenCapture")) {
                    this.setScreenCaptureAllowed((Boolean) entry.getValue());

                } else if (restType.equalsIgnoreCase("AllowMockLocations")) {
                    this.setMockLocationsAllowed((Boolean) entry.getValue());

                } else if (restType.equalsIgnoreCase("AllowClipboard")) {
                    this.setClipboardAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowUSBMediaPlayer")) {
                    this.setUsbMediaPlayerAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowNFC")) {
                    this.setNfcAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowHomeKey")) {
                    this.setHomeKeyAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowGoogleBackup")) {
                    this.setGoogleBackupAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowUSBDebugging")) {
                    this.setUsbDebuggingAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowUSBMassStorage")) {
                    this.setUsbMassStorageAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowSDCardAccess")) {
                    this.setSdCardAccessAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowKies")) {
                    // The value for "AllowKies" is never read; the entry only triggers the call,
                    // so any value, even null, works.
                    this.setKiesAllowed();
                } else if (restType.equalsIgnoreCase("AllowOutgoingCallsViaBluetooth")) {
                    this.setOutgoingCallsViaBluetoothAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowBluetoothDiscoverableMode")) {
                    this.setBluetoothDiscoverableModeAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowBluetoothLimitedDiscoverableMode")) {
                    this.setBluetoothLimitedDiscoverableModeAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowBluetoothPairing")) {
                    this.setBluetoothPairingAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowBluetoothDataTransfer")) {
                    this.setBluetoothDataTransferAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowDesktopConnectivityViaBluetooth")) {
                    this.setDesktopConnectivityViaBluetoothAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowYouTube")) {
                    this.setYouTubeAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowAndroidBrowser")) {
                    this.setAndroidBrowserAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowAccesstoDeviceSettings")) {
                    this.setDeviceSettingsAccessAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowNonMarketAppInstallation")) {
                    this.setNonMarketAppInstallationAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowBackgroundData")) {
                    this.setBackgroundDataAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowVoiceDialer")) {
                    this.setVoiceDialerAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("DataConnection")) {
                    // "DataConnection" must map to an Integer; a Long or a String fails the cast
                    // with ClassCastException.
                    this.setDataConnection((Integer) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowWiFiProfiles")) {
                    this.setWifiProfilesAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowPromptforCredentials")) {
                    this.setCredentialPromptAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("MinimumWiFiSecurityLevelSelect")) {
                    // "MinimumWiFiSecurityLevelSelect" also needs an Integer, unboxed into the int
                    // level parameter.
                    this.setMinimumWifiSecurityLevel((Integer) entry.getValue());
                } else if (restType.equalsIgnoreCase("MinimumCertificateSecurityLevelSelect")) {
                    // As with "AllowKies", the map value is ignored and only the presence of the
                    // key matters.
                    this.setMinimumCertificateSecurityLevel();
                } else if (restType.equalsIgnoreCase("AllowAllTethering")) {
                    this.setAllTetheringAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowWiFiTethering")) {
                    this.setWifiTetheringAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowBluetoothTethering")) {
                    this.setBluetoothTetheringAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowUSBTethering")) {
                    this.setUsbTetheringAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowPopups")) {
                    this.setPopupsAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowCookies")) {
                    this.setCookiesAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowAutofill")) {
                    this.setAutofillAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowJavaScript")) {
                    this.setJavaScriptAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowForceFraudWarning")) {
                    this.setForceFraudWarning((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowEmergencyCallOnly")) {
                    this.setEmergencyCallOnly((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowMobileDataLimit")) {
                    this.setMobileDataLimitAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("LimitOfDataCalls")) {
                    // "LimitOfDataCalls" passes its value as a String, unlike the boolean
                    // "AllowMobileDataLimit" two keys above, so a numeric limit must be stored as
                    // text.
                    this.setDataCallLimit((String) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowGPSLocation")) {
                    this.setGpsLocationAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowWirelessLocation")) {
                    this.setWirelessLocationAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowPassiveLocation")) {
                    this.setPassiveLocationAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowWiFiChanges")) {
                    this.setWifiChangesAllowed((Boolean) entry.getValue());
                }
                else if (restType.equalsIgnoreCase("AllowPowerOff")) {
                    this.setPowerOffAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowStatusBar")) {
                    this.setStatusBarAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowWallpaperChange")) {
                    this.setWallpaperChangeAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowOTAUpgrade")) {
                    this.setOtaUpgradeAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowSDCardWrite")) {
                    this.setSdCardWriteAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowGoogleCrashReport")) {
                    this.setGoogleCrashReportAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowVPN")) {
                    this.setVpnAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowRoamingVoiceCalls")) {
                    this.setRoamingVoiceCallsAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowSystemBar")) {
                    this.setSystemBarAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowTaskManager")) {
                    this.setTaskManagerAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowVolumeKey")) {
                    this.setVolumeKeyAllowed((Boolean) entry.getValue());

                } else if (restType.equalsIgnoreCase("AllowBackKey")) {
                    this.setBackKeyAllowed((Boolean) entry.getValue());

                } else if (restType.equalsIgnoreCase("AllowMenuKey")) {
                    this.setMenuKeyAllowed((Boolean) entry.getValue());

                } else if (restType.equalsIgnoreCase("AllowSearchKey")) {
                    this.setSearchKeyAllowed((Boolean) entry.getValue());

                } else if (restType.equalsIgnoreCase("AllowUSBHostStorage")) {
                    this.setUsbHostStorageAllowed((Boolean) entry.getValue());

                } else if (restType.equalsIgnoreCase("AllowAndroidBeam")) {
                    this.setAndroidBeamAllowed((Boolean) entry.getValue());

                } else if (restType.equalsIgnoreCase("AllowSBeam")) {
                    this.setSBeamAllowed((Boolean) entry.getValue());

                } else if (restType.equalsIgnoreCase("AllowSVoice")) {
                    this.setSVoiceAllowed((Boolean) entry.getValue());

                } else if (restType.equalsIgnoreCase("AllowClipboardShare")) {
                    this.setClipboardShareAllowed((Boolean) entry.getValue());

                } else if (restType.equalsIgnoreCase("AllowStopSystemApp")) {
                    this.setStopSystemAppAllowed((Boolean) entry.getValue());

                } else if (restType.equalsIgnoreCase("AllowAudioRecord")) {
                    this.setAudioRecordAllowed((Boolean) entry.getValue());

                } else if (restType.equalsIgnoreCase("AllowVideoRecord")) {
                    this.setVideoRecordAllowed((Boolean) entry.getValue());

                } else if (restType.equalsIgnoreCase("AllowEndingActivity")) {
                    this.setEndingActivityAllowed((Boolean) entry.getValue());

                } else if (restType.equalsIgnoreCase("AllowBackgroundProcessLimit")) {
                    this.setBackgroundProcessLimitAllowed((Boolean) entry.getValue());

                } else if (restType.equalsIgnoreCase("AllowUnsecureWiFi")) {
                    this.setUnsecureWifiAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowAutoConnectionToWiFi")) {
                    this.setAutoWifiConnectionAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowSecureVpnConnectionOnly")) {
                    this.setSecureVpnConnectionOnly((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("BlockWifiNetwork")) {
                    // "BlockWifiNetwork" carries a String that goes straight to blockWifiNetwork;
                    // a null value passes the cast and reaches the setter as null.
                    this.blockWifiNetwork((String) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowWifiDirect")) {
                    this.setWifiDirectAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowSmsWithStorage")) {
                    this.setSmsWithStorageAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowMmsWithStorage")) {
                    this.setMmsWithStorageAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowWapPush")) {
                    this.setWapPushAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("AllowNavigationBar")) {
                    this.setNavigationBarAllowed((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("SimPinLock")) {
                    // setSimPinLock returns an int, which is discarded here like every other
                    // setter result.
                    this.setSimPinLock((Boolean) entry.getValue());
                } else if (restType.equalsIgnoreCase("FontSize")) {
                    // Casting an Object to float first casts it to Float, so "FontSize" must hold
                    // a Float: a Double or Integer throws ClassCastException and null throws
                    // NullPointerException.
                    this.setFontSize((float)entry.getValue());
                } else if (restType.equalsIgnoreCase("Font")) {
                    // "Font" carries the font name as a String.
                    this.setFont((String)entry.getValue());
                }
                else {
                    // Keys handled below depend on the device's Knox API level; a handled key skips the remaining checks
                    if (apiLevel >= 11) {
                        // Worked case: with apiLevel 11 or more, "AllowAirplaneMode" matches here
                        // and the continue skips every later gate and its log line; with a lower
                        // level none of these keys is dispatched.
                        if (restType.equalsIgnoreCase("AllowHeadPhone")) {
                            this.setHeadphoneAllowed((Boolean) entry.getValue());
                            continue;
                        } else if (restType.equalsIgnoreCase("AllowAirplaneMode")) {
                            this.setAirplaneModeAllowed((Boolean) entry.getValue());
                            continue;
                        } else if (restType.equalsIgnoreCase("AllowDeveloperMode")) {
                            this.setDeveloperModeAllowed((Boolean) entry.getValue());
                            continue;
                        } else if (restType.equalsIgnoreCase("AllowFirmwareRecovery")) {
                            this.setFirmwareRecoveryAllowed((Boolean) entry.getValue());
                            continue;
                        } else if (restType.equalsIgnoreCase("AllowGoogleAccountAutoSync")) {
                            this.setGoogleAccountAutoSyncAllowed((Boolean) entry.getValue());
                            continue;
                        } else if (restType.equalsIgnoreCase("AllowFirmwareUpdateAutomatically")) {
                            this.setFirmwareAutoUpdateAllowed((Boolean) entry.getValue());
                            continue;
                        } else if (restType.equalsIgnoreCase("AllowSDCardMove")) {
                            this.setSdCardMoveAllowed((Boolean) entry.getValue());
                            continue;
                        }
                    } else {
                        // This line runs for every key that reaches this branch while the level is
                        // below 11, not only for the seven keys it names, so unrelated unknown
                        // keys also produce it.
                        AppLogger.debug(TAG, "HeadphoneUsage, Airplane,DeveloperMode, FirmwareUpdate, FirmwareAutoUpdate, AutoSync for Google accounts, SDCardMove restrictions requires Knox Api Level 11");
                    }

                    // The gates are checked in the order 11, 21, 22, 6, 17, 26 rather than by
                    // level; each key appears under only one gate, so the order changes which log
                    // lines appear but not which setter runs.
                    if (apiLevel >= 21) {
                        if (restType.equalsIgnoreCase("AllowDataSaving")) {
                            this.setDataSavingAllowed((Boolean) entry.getValue());
                            continue;
                        }
                    } else {
                        // Like the other gate messages, this is logged for any key that gets this
                        // far on a lower-level device.
                        AppLogger.debug(TAG, "Data saving restriction requires Knox Api Level 21");
                    }

                    if (apiLevel >= 22) {
                        if (restType.equalsIgnoreCase("AllowPowerSavingMode")) {
                            this.setPowerSavingModeAllowed((Boolean) entry.getValue());
                            continue;
                        }
                    } else {
                        AppLogger.debug(TAG, "Power saving restriction requires Knox Api Level 22");
                    }


                    // Worked case: with apiLevel 5, the key "AllowSafeModeBoot" logs the level 11,
                    // 21 and 22 messages, then this gate's message, then the level 17 and 26 ones,
                    // matches nothing in the final chain, and is dropped.
                    if (apiLevel >= 6) {
                        if (restType.equalsIgnoreCase("AllowSafeModeBoot")) {
                            this.setSafeModeBootAllowed((Boolean) entry.getValue());
                            continue;
                        }
                    } else {
                        AppLogger.debug(TAG, "SafeMood Boot restriction requires Knox Api Level 6");
                    }


                    // Worked case: with apiLevel 18, "AllowScreenPinning" passes the level 11 gate
                    // without matching, logs the level 21 and 22 messages, passes the level 6
                    // gate, then matches here and continues.
                    if (apiLevel >= 17) {
                        if (restType.equalsIgnoreCase("AllowScreenPinning")) {
                            this.setScreenPinningAllowed((Boolean) entry.getValue());
                            continue;
                        }
                    } else {
                        AppLogger.debug(TAG, "Screen pinning restriction requires Knox Api Level 17");
                    }

                    // The highest threshold: below level 26 "AllowWifiScanning" is never
                    // dispatched, and its message joins the other gate messages for each key that
                    // gets this far.
                    if (apiLevel >= 26) {
                        if (restType.equalsIgnoreCase("AllowWifiScanning")) {
                            this.setWifiScanningAllowed((Boolean) entry.getValue());
                            continue;
                        }
                    } else {
                        AppLogger.debug(TAG, "Wifi scanning restriction requires Knox Api Level 26");
                    }

                    // These six keys need no API level and are checked last, after every gate; a
                    // key that also misses here is dropped, having produced only the debug lines.
                    if (restType.equalsIgnoreCase("LimitOfIncomingCalls")) {
                        // The call and SMS limits arrive as Strings, matching the String
                        // parameters of the four limit setters.
                        this.setIncomingCallLimit((String) entry.getValue());
                    } else if (restType.equalsIgnoreCase("LimitOfOutgoingCalls")) {
                        this.setOutgoingCallLimit((String) entry.getValue());
                    } else if (restType.equalsIgnoreCase("LimitOfIncomingSMS")) {
                        this.setIncomingSmsLimit((String) entry.getValue());
                    } else if (restType.equalsIgnoreCase("LimitOfOutgoingSMS")) {
                        this.setOutgoingSmsLimit((String) entry.getValue());
                    } else if (restType.equalsIgnoreCase("BlacklistedBluetoothDevices")) {
                        // The Bluetooth device lists are passed as one String each; any splitting
                        // of that text is left to the setter.
                        this.setBluetoothDeviceBlacklist((String) entry.getValue());
                    } else if (restType.equalsIgnoreCase("WhitelistedBluetoothDevices")) {
                        this.setBluetoothDeviceWhitelist((String) entry.getValue());
                    }
                }

            }
        }
    }

    /**
     * Takes no argument, because the "AllowKies" branch calls it without reading the map value.
     */
    public boolean setKiesAllowed() {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }


    /**
     * Receives the unboxed "FontSize" value; the default ignores it and reports false.
     */
    public boolean setFontSize(float value) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    /**
     * Target of "BlockWifiNetwork"; the String argument is ignored by this default.
     */
    public boolean blockWifiNetwork (String value) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    /**
     * Target of "AllowCamera", the first key checked in applyRestrictions.
     */
    public boolean setCameraAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setWapPushAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    /**
     * The only setter with an int result; the default returns 0 and applyRestrictions discards it.
     */
    public int setSimPinLock(boolean enable) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return 0;
    }

    /**
     * This setter and the others down to setWifiScanningAllowed are reached only through the
     * API-level gates, and their defaults return false without any log line, so a call leaves no
     * trace beyond the key logged in applyRestrictions.
     */
    public boolean setPowerSavingModeAllowed(boolean enable) {
        return false;
    }

    /**
     * Gated at level 11 under the key "AllowGoogleAccountAutoSync".
     */
    public boolean setGoogleAccountAutoSyncAllowed(boolean allow) {
        return false;
    }

    public boolean setFirmwareRecoveryAllowed(boolean allow) {
        return false;
    }

    public boolean setDeveloperModeAllowed(boolean allow) {
        return false;
    }

    /**
     * Gated at level 21 under "AllowDataSaving".
     */
    public boolean setDataSavingAllowed(boolean allow) {
        return false;
    }

    public boolean setAirplaneModeAllowed(boolean allow) {
        return false;
    }

    public boolean setHeadphoneAllowed(boolean allow) {
        return false;
    }

    public boolean setFirmwareAutoUpdateAllowed(boolean allow) {
        return false;
    }

    /**
     * Gated at level 17 under "AllowScreenPinning".
     */
    public boolean setScreenPinningAllowed(boolean enable) {
        return false;
    }

    /**
     * Gated at level 6 under "AllowSafeModeBoot", the lowest threshold used.
     */
    public boolean setSafeModeBootAllowed(boolean enable) {
        return false;
    }

    public boolean setSdCardMoveAllowed(boolean allow) {
        return false;
    }

    /**
     * Gated at level 26 under "AllowWifiScanning", the highest threshold used.
     */
    public boolean setWifiScanningAllowed (boolean enable) {
        return false;
    }

    /**
     * Target of "AllowSVoice"; logs and returns false like the other ungated defaults.
     */
    public boolean setSVoiceAllowed(boolean enable) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setClipboardShareAllowed(boolean enable) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setStopSystemAppAllowed(boolean enable) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    /**
     * Target of "AllowWiFiProfiles", one of the Wi-Fi keys routed without any API-level check.
     */
    public boolean setWifiProfilesAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setWifiChangesAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setCredentialPromptAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setUnsecureWifiAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setAutoWifiConnectionAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setSecureVpnConnectionOnly(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setWifiDirectAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    /**
     * Target of "AllowAllTethering"; the Wi-Fi, Bluetooth and USB tethering setters below have
     * their own keys and are not called from here.
     */
    public boolean setAllTetheringAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setWifiTetheringAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setBluetoothTetheringAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setUsbTetheringAllowed (boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    /**
     * The popups, cookies, autofill, JavaScript and fraud-warning setters are reached through
     * their own keys, each with a Boolean value.
     */
    public boolean setPopupsAllowed (boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setCookiesAllowed (boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setAutofillAllowed (boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setJavaScriptAllowed (boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setForceFraudWarning (boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    /**
     * The GPS, wireless and passive location setters each have their own key, so setting one
     * leaves the other two untouched here.
     */
    public boolean setGpsLocationAllowed (boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setWirelessLocationAllowed (boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setPassiveLocationAllowed (boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    /**
     * Target of "AllowEmergencyCallOnly"; the parameter is named allow, but the flag comes
     * straight from that key's Boolean value.
     */
    public boolean setEmergencyCallOnly (boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setMobileDataLimitAllowed (boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setSmsWithStorageAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setMmsWithStorageAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    /**
     * Takes no argument, matching the valueless call made for
     * "MinimumCertificateSecurityLevelSelect".
     */
    public boolean setMinimumCertificateSecurityLevel() {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    /**
     * Receives the "LimitOfDataCalls" String unchanged.
     */
    public boolean setDataCallLimit(String limit) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setMicrophoneAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    /**
     * Receives the "MinimumWiFiSecurityLevelSelect" Integer unboxed to int.
     */
    public boolean setMinimumWifiSecurityLevel(int level) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    /**
     * Receives the "Font" String; the default neither reads nor stores it.
     */
    public boolean setFont (String mFontName) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setFactoryResetAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    /**
     * The four call and SMS limit setters return false without logging, unlike most ungated
     * defaults.
     */
    public boolean setIncomingCallLimit(String limit) {
        return false;
    }

    public boolean setScreenCaptureAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setOutgoingCallLimit(String limit) {
        return false;
    }

    public boolean setMockLocationsAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setIncomingSmsLimit(String limit) {
        return false;
    }

    public boolean setClipboardAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    public boolean setOutgoingSmsLimit(String limit) {
        return false;
    }

    public boolean setUsbMediaPlayerAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    /**
     * Receives the "BlacklistedBluetoothDevices" String and returns false silently.
     */
    public boolean setBluetoothDeviceBlacklist(String blDevices) {
        return false;
    }

    public boolean setNfcAllowed(boolean allow) {
        AppLogger.debug(TAG, "Not supported in this Version");
        return false;
    }

    /**
     * Receives the "WhitelistedBluetoothDevices" String, the last key checked in
     * applyRestrictions, and returns false silently.
     */
    public boolean setBluetoothDeviceWhitelist(String wlDevices) {
        return false;
    }


}
