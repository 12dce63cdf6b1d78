/*
 * Holds a flat set of device policy values (85 booleans, three ints, three Strings and one float)
 * and moves them two ways: as an Android Parcel through writeToParcel and the Parcel constructor,
 * or as a v1.Restriction built field by field in getRestriction. Values come in only through the
 * final setters or the Parcel constructor, and nothing validates or links them, so each setter
 * changes exactly one field. writeToParcel and the Parcel constructor must name the same 92 values
 * in the same order, because a Parcel carries no field names and each read simply takes the next
 * slot.
 */
package com.oblanix.android.madp.commonlib.communicator.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The restriction set common to every agent version, as ActiveRestrictions.toRestriction fills it.
 * It is sent by Parcel to agents below version 14; getRestriction gives the same values as a
 * v1.Restriction for newer agents. Fields are parcelled in declaration order, booleans as 1 or 0.
 */
public class Restriction implements Parcelable {
    /**
     * Android finds this static field by the exact name CREATOR when it unparcels a Restriction,
     * so renaming or removing it breaks reading on the receiving side.
     */
    public static final Parcelable.Creator<Restriction> CREATOR = new Parcelable.Creator<Restriction>() {
        @Override
        public final Restriction createFromParcel(Parcel parcel) {
            // Delegates to the Parcel constructor, which consumes exactly 92 values from the
            // current read position and leaves the position just past the last one.
            return new Restriction(parcel);
        }

        @Override
        public final Restriction[] newArray(int i) {
            // Returns an array of i null slots, as Parcel needs when it reads a typed array of
            // Restriction objects; no element is created here.
            return new Restriction[i];
        }
    };
    /**
     * The first value in the Parcel layout, written first by writeToParcel and read first by the
     * Parcel constructor. Like every boolean here, it stays false on a new instance until a setter
     * sets it.
     */
    private boolean isAllowCamera;
    private boolean isAllowMicrophone;
    private boolean isAllowFactoryReset;
    private boolean isAllowScreenCapture;
    private boolean isAllowMockLocations;
    /**
     * isAllowClipboard and isAllowClipboardShare are separate flags, each with its own setter,
     * Parcel slot and v1 copy; setting one leaves the other as it was.
     */
    private boolean isAllowClipboard;
    private boolean isAllowUSBMediaPlayer;
    private boolean isAllowNFC;
    private boolean isAllowHomeKey;
    private boolean isAllowGoogleBackup;
    private boolean isAllowUSBDebugging;
    private boolean isAllowKies;
    private boolean isAllowUSBMassStorage;
    private boolean isAllowSDCardAccess;
    private boolean isAllowBluetooth;
    private boolean isEnterPasswordtoEnableBluetooth;
    private boolean isAllowOutgoingCallsViaBluetooth;
    private boolean isAllowBluetoothDiscoverableMode;
    private boolean isEnterPasswordtoEnableDiscovery;
    private boolean isAllowBluetoothLimitedDiscoverableMode;
    private boolean isAllowBluetoothPairing;
    private boolean isAllowBluetoothDataTransfer;
    private boolean isAllowDesktopConnectivityViaBluetooth;
    private boolean isAllowDataUsageonRoaming;
    private boolean isAllowAutomaticSynconRoaming;
    private boolean isAllowPushMessagesonRoaming;
    private boolean isAllowAndroidMarket;
    private boolean isAllowYouTube;
    private boolean isAllowAndroidBrowser;
    private boolean isAllowAccesstoDeviceSettings;
    private boolean isAllowNonMarketAppInstallation;
    private boolean isAllowBackgroundData;
    private boolean isAllowVoiceDialer;
    /**
     * Stored apart from dataConnectionSelect below. Nothing here ties the two, so a true flag with
     * a select value of 0, or a false flag with a nonzero select, is passed on exactly as set.
     */
    private boolean isDataConnection;
    /**
     * One of three raw ints in the layout, the 35th value. It is written as is, so a value of 3
     * goes out as 3 and comes back as 3, with no range check either way; negative values pass
     * through unchanged.
     */
    private int dataConnectionSelect;
    private boolean isAllowWiFiProfiles;
    private boolean isAllowWiFiChanges;
    private boolean isAllowPromptforCredentials;
    private boolean isMinimumWiFiSecurityLevel;
    /**
     * Raw int, the 40th value, with no range check. Unlike most fields, getRestriction hands it to
     * a v1 setter instead of assigning the field directly.
     */
    private int minimumWiFiSecurityLevelSelect;
    private boolean isMinimumCertificateSecurityLevel;
    /**
     * Raw int, the 42nd value in the Parcel layout, set only through setPasswordQualityLevel or
     * the Parcel constructor, with no check on its range.
     */
    private int passwordQualityLevel;
    /**
     * The all-tethering flag is kept apart from the Wi-Fi, Bluetooth and USB tethering flags that
     * follow; no code here derives one from the others.
     */
    private boolean isAllowAllTethering;
    private boolean isAllowWiFiTethering;
    private boolean isAllowBluetoothTethering;
    private boolean isAllowUSBTethering;
    private boolean isAllowPopups;
    private boolean isAllowCookies;
    private boolean isAllowAutofill;
    private boolean isAllowJavaScript;
    private boolean isAllowForceFraudWarning;
    private boolean isAllowGpsLocation;
    private boolean isAllowWirelessLocation;
    private boolean isAllowPassiveLocation;
    private boolean isAllowEmergencyCallOnly;
    private boolean isAllowSetMobileDataLimit;
    private boolean isAllowPowerOff;
    private boolean isAllowStatusbar;
    private boolean isAllowWallpaperChange;
    private boolean isAllowOTAUpgrade;
    private boolean isAllowGoogleCrashReport;
    private boolean isAllowVPN;
    private boolean isAllowRoamingVoiceCall;
    private boolean isAllowSystemBarExpansion;
    private boolean isAllowTaskManager;
    private boolean isAllowVolumeKey;
    private boolean isAllowMenuKey;
    private boolean isAllowBackKey;
    private boolean isAllowSearchKey;
    private boolean isAllowAudioRecord;
    private boolean isAllowVideoRecord;
    private boolean isAllowKillingActivity;
    private boolean isAllowBackgroundProcessLimit;
    private boolean isAllowUSBHostStorage;
    private boolean isAllowAndroidBeam;
    private boolean isAllowSBeam;
    private boolean isAllowSVoice;
    private boolean isAllowClipboardShare;
    private boolean isAllowStopSystemApp;
    private boolean isAllowUnsecureWiFi;
    private boolean isAllowAutoConnectionToWiFi;
    private boolean isAllowSecureVpnConnectionOnly;
    /**
     * One of three nullable Strings, null until setBlockedNetwork is called. As the 83rd value it
     * is written with writeString, so its width in the Parcel depends on its length, unlike the
     * fixed four-byte int slots before it.
     */
    private String addBlockedNetwork;
    private boolean isAllowWifiDirect;
    private boolean isAllowSmsWithStorage;
    private boolean isAllowMmsWithStorage;
    private boolean isAllowWapPush;
    private boolean isEnableSimPinLock;
    /**
     * Held as a String, not a number, so it is copied and parcelled verbatim; nothing here parses
     * it or checks its format.
     */
    private String maxPhoneDataUsage;
    /**
     * The 90th value; it stays null when never set, and readString gives null back for a null
     * written by writeString.
     */
    private String fontName;
    /**
     * The only float, the 91st value, written with writeFloat and read with readFloat, so a value
     * such as 1.5f comes back bit for bit. Defaults to 0.0f.
     */
    private float fontSize;
    private boolean isAllowNavigationBar;

    /**
     * Leaves every boolean false, every int 0, every String null and fontSize 0.0f; the setters
     * then fill in the policy one field at a time.
     */
    public Restriction() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public Restriction(Parcel parcel) {
        // Each boolean slot is decoded with == 1, so only exactly 1 means true, and a slot holding
        // 0, 2 or -1 reads as false. writeToParcel only ever writes 0 or 1, so a round trip keeps
        // every flag.
        this.isAllowCamera = parcel.readInt() == 1;
        this.isAllowMicrophone = parcel.readInt() == 1;
        this.isAllowFactoryReset = parcel.readInt() == 1;
        this.isAllowScreenCapture = parcel.readInt() == 1;
        this.isAllowMockLocations = parcel.readInt() == 1;
        this.isAllowClipboard = parcel.readInt() == 1;
        this.isAllowUSBMediaPlayer = parcel.readInt() == 1;
        this.isAllowNFC = parcel.readInt() == 1;
        this.isAllowHomeKey = parcel.readInt() == 1;
        this.isAllowGoogleBackup = parcel.readInt() == 1;
        this.isAllowUSBDebugging = parcel.readInt() == 1;
        this.isAllowKies = parcel.readInt() == 1;
        this.isAllowUSBMassStorage = parcel.readInt() == 1;
        this.isAllowSDCardAccess = parcel.readInt() == 1;
        this.isAllowBluetooth = parcel.readInt() == 1;
        this.isEnterPasswordtoEnableBluetooth = parcel.readInt() == 1;
        this.isAllowOutgoingCallsViaBluetooth = parcel.readInt() == 1;
        this.isAllowBluetoothDiscoverableMode = parcel.readInt() == 1;
        this.isEnterPasswordtoEnableDiscovery = parcel.readInt() == 1;
        this.isAllowBluetoothLimitedDiscoverableMode = parcel.readInt() == 1;
        this.isAllowBluetoothPairing = parcel.readInt() == 1;
        this.isAllowBluetoothDataTransfer = parcel.readInt() == 1;
        this.isAllowDesktopConnectivityViaBluetooth = parcel.readInt() == 1;
        this.isAllowDataUsageonRoaming = parcel.readInt() == 1;
        this.isAllowAutomaticSynconRoaming = parcel.readInt() == 1;
        this.isAllowPushMessagesonRoaming = parcel.readInt() == 1;
        this.isAllowAndroidMarket = parcel.readInt() == 1;
        this.isAllowYouTube = parcel.readInt() == 1;
        this.isAllowAndroidBrowser = parcel.readInt() == 1;
        this.isAllowAccesstoDeviceSettings = parcel.readInt() == 1;
        this.isAllowNonMarketAppInstallation = parcel.readInt() == 1;
        this.isAllowBackgroundData = parcel.readInt() == 1;
        this.isAllowVoiceDialer = parcel.readInt() == 1;
        this.isDataConnection = parcel.readInt() == 1;
        // Read as a raw int, not compared with 1. This must stay in step with writeToParcel
        // writing the int itself at the same 35th position, or this and every later value shifts
        // by one slot.
        this.dataConnectionSelect = parcel.readInt();
        this.isAllowWiFiProfiles = parcel.readInt() == 1;
        this.isAllowWiFiChanges = parcel.readInt() == 1;
        this.isAllowPromptforCredentials = parcel.readInt() == 1;
        this.isMinimumWiFiSecurityLevel = parcel.readInt() == 1;
        // Raw int read for minimumWiFiSecurityLevelSelect at the 40th position, matching the raw
        // write in writeToParcel.
        this.minimumWiFiSecurityLevelSelect = parcel.readInt();
        this.isMinimumCertificateSecurityLevel = parcel.readInt() == 1;
        // Raw int read for passwordQualityLevel at the 42nd position; the == 1 test is left out
        // here for the same reason as dataConnectionSelect.
        this.passwordQualityLevel = parcel.readInt();
        this.isAllowAllTethering = parcel.readInt() == 1;
        this.isAllowWiFiTethering = parcel.readInt() == 1;
        this.isAllowBluetoothTethering = parcel.readInt() == 1;
        this.isAllowUSBTethering = parcel.readInt() == 1;
        this.isAllowPopups = parcel.readInt() == 1;
        this.isAllowCookies = parcel.readInt() == 1;
        this.isAllowAutofill = parcel.readInt() == 1;
        this.isAllowJavaScript = parcel.readInt() == 1;
        this.isAllowForceFraudWarning = parcel.readInt() == 1;
        this.isAllowGpsLocation = parcel.readInt() == 1;
        this.isAllowWirelessLocation = parcel.readInt() == 1;
        this.isAllowPassiveLocation = parcel.readInt() == 1;
        this.isAllowEmergencyCallOnly = parcel.readInt() == 1;
        this.isAllowSetMobileDataLimit = parcel.readInt() == 1;
        this.isAllowPowerOff = parcel.readInt() == 1;
        this.isAllowStatusbar = parcel.readInt() == 1;
        this.isAllowWallpaperChange = parcel.readInt() == 1;
        this.isAllowOTAUpgrade = parcel.readInt() == 1;
        this.isAllowGoogleCrashReport = parcel.readInt() == 1;
        this.isAllowVPN = parcel.readInt() == 1;
        this.isAllowRoamingVoiceCall = parcel.readInt() == 1;
        this.isAllowSystemBarExpansion = parcel.readInt() == 1;
        this.isAllowTaskManager = parcel.readInt() == 1;
        this.isAllowVolumeKey = parcel.readInt() == 1;
        this.isAllowMenuKey = parcel.readInt() == 1;
        this.isAllowBackKey = parcel.readInt() == 1;
        this.isAllowSearchKey = parcel.readInt() == 1;
        this.isAllowAudioRecord = parcel.readInt() == 1;
        this.isAllowVideoRecord = parcel.readInt() == 1;
        this.isAllowKillingActivity = parcel.readInt() == 1;
        this.isAllowBackgroundProcessLimit = parcel.readInt() == 1;
        this.isAllowUSBHostStorage = parcel.readInt() == 1;
        this.isAllowAndroidBeam = parcel.readInt() == 1;
        this.isAllowSBeam = parcel.readInt() == 1;
        this.isAllowSVoice = parcel.readInt() == 1;
        this.isAllowClipboardShare = parcel.readInt() == 1;
        this.isAllowStopSystemApp = parcel.readInt() == 1;
        this.isAllowUnsecureWiFi = parcel.readInt() == 1;
        this.isAllowAutoConnectionToWiFi = parcel.readInt() == 1;
        this.isAllowSecureVpnConnectionOnly = parcel.readInt() == 1;
        // readString returns the string that writeString wrote, or null when null was written, so
        // an unset addBlockedNetwork arrives as null.
        this.addBlockedNetwork = parcel.readString();
        this.isAllowWifiDirect = parcel.readInt() == 1;
        this.isAllowSmsWithStorage = parcel.readInt() == 1;
        this.isAllowMmsWithStorage = parcel.readInt() == 1;
        this.isAllowWapPush = parcel.readInt() == 1;
        this.isEnableSimPinLock = parcel.readInt() == 1;
        // maxPhoneDataUsage and fontName are read as two consecutive Strings. Swapping these two
        // reads would raise no error, because both slots are Strings, but would silently exchange
        // their values.
        this.maxPhoneDataUsage = parcel.readString();
        this.fontName = parcel.readString();
        // readFloat must match writeFloat. Reading this slot with readInt would yield the float's
        // bit pattern as an int instead of its value.
        this.fontSize = parcel.readFloat();
        // The last read. It leaves the Parcel positioned after the Restriction, so the caller's
        // next read starts on whatever was written after it.
        this.isAllowNavigationBar = parcel.readInt() == 1;
    }

    /**
     * Every setter below is final and assigns one field, with no validation, no dependence on
     * other fields and no side effect. A value only leaves this object when writeToParcel or
     * getRestriction is called afterwards.
     */
    public final void setAllowCamera(boolean isAllowCamera) {
        this.isAllowCamera = isAllowCamera;
    }

    public final void setAllowMicrophone(boolean isAllowMicrophone) {
        this.isAllowMicrophone = isAllowMicrophone;
    }

    public final void setAllowFactoryReset(boolean isAllowFactoryReset) {
        this.isAllowFactoryReset = isAllowFactoryReset;
    }

    public final void setAllowScreenCapture(boolean isAllowScreenCapture) {
        this.isAllowScreenCapture = isAllowScreenCapture;
    }

    public final void setAllowMockLocations(boolean isAllowMockLocations) {
        this.isAllowMockLocations = isAllowMockLocations;
    }

    public final void setAllowClipboard(boolean isAllowClipboard) {
        this.isAllowClipboard = isAllowClipboard;
    }

    public final void setAllowUSBMediaPlayer(boolean isAllowUSBMediaPlayer) {
        this.isAllowUSBMediaPlayer = isAllowUSBMediaPlayer;
    }

    public final void setAllowNFC(boolean isAllowNFC) {
        this.isAllowNFC = isAllowNFC;
    }

    public final void setAllowHomeKey(boolean isAllowHomeKey) {
        this.isAllowHomeKey = isAllowHomeKey;
    }

    public final void setAllowGoogleBackup(boolean isAllowGoogleBackup) {
        this.isAllowGoogleBackup = isAllowGoogleBackup;
    }

    public final void setAllowUSBDebugging(boolean isAllowUSBDebugging) {
        this.isAllowUSBDebugging = isAllowUSBDebugging;
    }

    public final void setAllowKies(boolean isAllowKies) {
        this.isAllowKies = isAllowKies;
    }

    public final void setAllowUSBMassStorage(boolean isAllowUSBMassStorage) {
        this.isAllowUSBMassStorage = isAllowUSBMassStorage;
    }

    public final void setAllowSDCardAccess(boolean isAllowSDCardAccess) {
        this.isAllowSDCardAccess = isAllowSDCardAccess;
    }

    /**
     * Stored apart from the Bluetooth sub-settings that follow, such as pairing, discoverable mode
     * and data transfer. Nothing here forces them off when this flag is false.
     */
    public final void setAllowBluetooth(boolean isAllowBluetooth) {
        this.isAllowBluetooth = isAllowBluetooth;
    }

    public final void setEnterPasswordtoEnableBluetooth(boolean isEnterPasswordtoEnableBluetooth) {
        this.isEnterPasswordtoEnableBluetooth = isEnterPasswordtoEnableBluetooth;
    }

    public final void setAllowOutgoingCallsViaBluetooth(boolean isAllowOutgoingCallsViaBluetooth) {
        this.isAllowOutgoingCallsViaBluetooth = isAllowOutgoingCallsViaBluetooth;
    }

    public final void setAllowBluetoothDiscoverableMode(boolean isAllowBluetoothDiscoverableMode) {
        this.isAllowBluetoothDiscoverableMode = isAllowBluetoothDiscoverableMode;
    }

    public final void setEnterPasswordtoEnableDiscovery(boolean isEnterPasswordtoEnableDiscovery) {
        this.isEnterPasswordtoEnableDiscovery = isEnterPasswordtoEnableDiscovery;
    }

    public final void setAllowBluetoothLimitedDiscoverableMode(boolean isAllowBluetoothLimitedDiscoverableMode) {
        this.isAllowBluetoothLimitedDiscoverableMode = isAllowBluetoothLimitedDiscoverableMode;
    }

    public final void setAllowBluetoothPairing(boolean isAllowBluetoothPairing) {
        this.isAllowBluetoothPairing = isAllowBluetoothPairing;
    }

    public final void setAllowBluetoothDataTransfer(boolean isAllowBluetoothDataTransfer) {
        this.isAllowBluetoothDataTransfer = isAllowBluetoothDataTransfer;
    }

    public final void setAllowDesktopConnectivityViaBluetooth(boolean isAllowDesktopConnectivityViaBluetooth) {
        this.isAllowDesktopConnectivityViaBluetooth = isAllowDesktopConnectivityViaBluetooth;
    }

    public final void setAllowDataUsageonRoaming(boolean isAllowDataUsageonRoaming) {
        this.isAllowDataUsageonRoaming = isAllowDataUsageonRoaming;
    }

    public final void setAllowAutomaticSynconRoaming(boolean isAllowAutomaticSynconRoaming) {
        this.isAllowAutomaticSynconRoaming = isAllowAutomaticSynconRoaming;
    }

    public final void setAllowPushMessagesonRoaming(boolean isAllowPushMessagesonRoaming) {
        this.isAllowPushMessagesonRoaming = isAllowPushMessagesonRoaming;
    }

    public final void setAllowAndroidMarket(boolean isAllowAndroidMarket) {
        this.isAllowAndroidMarket = isAllowAndroidMarket;
    }

    public final void setAllowYouTube(boolean isAllowYouTube) {
        this.isAllowYouTube = isAllowYouTube;
    }

    public final void setAllowAndroidBrowser(boolean isAllowAndroidBrowser) {
        this.isAllowAndroidBrowser = isAllowAndroidBrowser;
    }

    public final void setAllowAccesstoDeviceSettings(boolean isAllowAccesstoDeviceSettings) {
        this.isAllowAccesstoDeviceSettings = isAllowAccesstoDeviceSettings;
    }

    public final void setAllowNonMarketAppInstallation(boolean isAllowNonMarketAppInstallation) {
        this.isAllowNonMarketAppInstallation = isAllowNonMarketAppInstallation;
    }

    public final void setAllowBackgroundData(boolean isAllowBackgroundData) {
        this.isAllowBackgroundData = isAllowBackgroundData;
    }

    public final void setAllowVoiceDialer(boolean isAllowVoiceDialer) {
        this.isAllowVoiceDialer = isAllowVoiceDialer;
    }

    /**
     * setDataConnection and setDataConnectionSelect write separate fields, and setting one never
     * changes the other.
     */
    public final void setDataConnection(boolean isDataConnection) {
        this.isDataConnection = isDataConnection;
    }

    /**
     * Accepts any int, including negatives; the value is parcelled and copied as is.
     */
    public final void setDataConnectionSelect(int dataConnectionSelect) {
        this.dataConnectionSelect = dataConnectionSelect;
    }

    public final void setAllowWiFiProfiles(boolean isAllowWiFiProfiles) {
        this.isAllowWiFiProfiles = isAllowWiFiProfiles;
    }

    public final void setAllowWiFiChanges(boolean isAllowWiFiChanges) {
        this.isAllowWiFiChanges = isAllowWiFiChanges;
    }

    public final void setAllowPromptforCredentials(boolean isAllowPromptforCredentials) {
        this.isAllowPromptforCredentials = isAllowPromptforCredentials;
    }

    public final void setMinimumWiFiSecurityLevel(boolean isMinimumWiFiSecurityLevel) {
        this.isMinimumWiFiSecurityLevel = isMinimumWiFiSecurityLevel;
    }

    /**
     * Accepts any int. getRestriction passes it to the v1 setter of the same name, so any handling
     * that setter applies happens at copy time, not here.
     */
    public final void setMinimumWiFiSecurityLevelSelect(int minimumWiFiSecurityLevelSelect) {
        this.minimumWiFiSecurityLevelSelect = minimumWiFiSecurityLevelSelect;
    }

    public final void setMinimumCertificateSecurityLevel(boolean isMinimumCertificateSecurityLevel) {
        this.isMinimumCertificateSecurityLevel = isMinimumCertificateSecurityLevel;
    }

    /**
     * Accepts any int without a check; the value is written to the Parcel as the 42nd value.
     */
    public final void setPasswordQualityLevel(int passwordQualityLevel) {
        this.passwordQualityLevel = passwordQualityLevel;
    }

    /**
     * Sets only the all-tethering flag; the per-transport tethering setters below must be called
     * on their own.
     */
    public final void setAllowAllTethering(boolean isAllowAllTethering) {
        this.isAllowAllTethering = isAllowAllTethering;
    }

    public final void setAllowWiFiTethering(boolean isAllowWiFiTethering) {
        this.isAllowWiFiTethering = isAllowWiFiTethering;
    }

    public final void setAllowBluetoothTethering(boolean isAllowBluetoothTethering) {
        this.isAllowBluetoothTethering = isAllowBluetoothTethering;
    }

    public final void setAllowUSBTethering(boolean isAllowUSBTethering) {
        this.isAllowUSBTethering = isAllowUSBTethering;
    }

    public final void setAllowPopups(boolean isAllowPopups) {
        this.isAllowPopups = isAllowPopups;
    }

    public final void setAllowCookies(boolean isAllowCookies) {
        this.isAllowCookies = isAllowCookies;
    }

    public final void setAllowAutofill(boolean isAllowAutofill) {
        this.isAllowAutofill = isAllowAutofill;
    }

    public final void setAllowJavaScript(boolean isAllowJavaScript) {
        this.isAllowJavaScript = isAllowJavaScript;
    }

    public final void setAllowForceFraudWarning(boolean isAllowForceFraudWarning) {
        this.isAllowForceFraudWarning = isAllowForceFraudWarning;
    }

    public final void setAllowGpsLocation(boolean isAllowGpsLocation) {
        this.isAllowGpsLocation = isAllowGpsLocation;
    }

    public final void setAllowWirelessLocation(boolean isAllowWirelessLocation) {
        this.isAllowWirelessLocation = isAllowWirelessLocation;
    }

    public final void setAllowPassiveLocation(boolean isAllowPassiveLocation) {
        this.isAllowPassiveLocation = isAllowPassiveLocation;
    }

    public final void setAllowEmergencyCallOnly(boolean isAllowEmergencyCallOnly) {
        this.isAllowEmergencyCallOnly = isAllowEmergencyCallOnly;
    }

    public final void setAllowSetMobileDataLimit(boolean isAllowSetMobileDataLimit) {
        this.isAllowSetMobileDataLimit = isAllowSetMobileDataLimit;
    }

    public final void setAllowPowerOff(boolean isAllowPowerOff) {
        this.isAllowPowerOff = isAllowPowerOff;
    }

    public final void setAllowStatusbar(boolean isAllowStatusbar) {
        this.isAllowStatusbar = isAllowStatusbar;
    }

    public final void setAllowWallpaperChange(boolean isAllowWallpaperChange) {
        this.isAllowWallpaperChange = isAllowWallpaperChange;
    }

    public final void setAllowOTAUpgrade(boolean isAllowOTAUpgrade) {
        this.isAllowOTAUpgrade = isAllowOTAUpgrade;
    }

    public final void setAllowGoogleCrashReport(boolean isAllowGoogleCrashReport) {
        this.isAllowGoogleCrashReport = isAllowGoogleCrashReport;
    }

    public final void setAllowVPN(boolean isAllowVPN) {
        this.isAllowVPN = isAllowVPN;
    }

    public final void setAllowRoamingVoiceCall(boolean isAllowRoamingVoiceCall) {
        this.isAllowRoamingVoiceCall = isAllowRoamingVoiceCall;
    }

    public final void setAllowSystemBarExpansion(boolean isAllowSystemBarExpansion) {
        this.isAllowSystemBarExpansion = isAllowSystemBarExpansion;
    }

    public final void setAllowTaskManager(boolean isAllowTaskManager) {
        this.isAllowTaskManager = isAllowTaskManager;
    }

    public final void setAllowVolumeKey(boolean isAllowVolumeKey) {
        this.isAllowVolumeKey = isAllowVolumeKey;
    }

    public final void setAllowMenuKey(boolean isAllowMenuKey) {
        this.isAllowMenuKey = isAllowMenuKey;
    }

    public final void setAllowBackKey(boolean isAllowBackKey) {
        this.isAllowBackKey = isAllowBackKey;
    }

    public final void setAllowSearchKey(boolean isAllowSearchKey) {
        this.isAllowSearchKey = isAllowSearchKey;
    }

    public final void setAllowAudioRecord(boolean isAllowAudioRecord) {
        this.isAllowAudioRecord = isAllowAudioRecord;
    }

    public final void setAllowVideoRecord(boolean isAllowVideoRecord) {
        this.isAllowVideoRecord = isAllowVideoRecord;
    }

    public final void setAllowKillingActivity(boolean isAllowKillingActivity) {
        this.isAllowKillingActivity = isAllowKillingActivity;
    }

    public final void setAllowBackgroundProcessLimit(boolean isAllowBackgroundProcessLimit) {
        this.isAllowBackgroundProcessLimit = isAllowBackgroundProcessLimit;
    }

    public final void setAllowUSBHostStorage(boolean isAllowUSBHostStorage) {
        this.isAllowUSBHostStorage = isAllowUSBHostStorage;
    }

    public final void setAllowAndroidBeam(boolean isAllowAndroidBeam) {
        this.isAllowAndroidBeam = isAllowAndroidBeam;
    }

    public final void setAllowSBeam(boolean isAllowSBeam) {
        this.isAllowSBeam = isAllowSBeam;
    }

    public final void setAllowSVoice(boolean isAllowSVoice) {
        this.isAllowSVoice = isAllowSVoice;
    }

    public final void setAllowClipboardShare(boolean isAllowClipboardShare) {
        this.isAllowClipboardShare = isAllowClipboardShare;
    }

    public final void setAllowStopSystemApp(boolean isAllowStopSystemApp) {
        this.isAllowStopSystemApp = isAllowStopSystemApp;
    }

    public final void setAllowUnsecureWiFi(boolean isAllowUnsecureWiFi) {
        this.isAllowUnsecureWiFi = isAllowUnsecureWiFi;
    }

    public final void setAllowAutoConnectionToWiFi(boolean isAllowAutoConnectionToWiFi) {
        this.isAllowAutoConnectionToWiFi = isAllowAutoConnectionToWiFi;
    }

    public final void setAllowSecureVpnConnectionOnly(boolean isAllowSecureVpnConnectionOnly) {
        this.isAllowSecureVpnConnectionOnly = isAllowSecureVpnConnectionOnly;
    }

    /**
     * Stores into addBlockedNetwork. It replaces the single stored String rather than adding to a
     * collection, so a second call discards the first value; null is accepted.
     */
    public final void setBlockedNetwork(String addBlockedNetwork) {
        this.addBlockedNetwork = addBlockedNetwork;
    }

    public final void setAllowWifiDirect(boolean isAllowWifiDirect) {
        this.isAllowWifiDirect = isAllowWifiDirect;
    }

    public final void setAllowSmsWithStorage(boolean isAllowSmsWithStorage) {
        this.isAllowSmsWithStorage = isAllowSmsWithStorage;
    }

    public final void setAllowMmsWithStorage(boolean isAllowMmsWithStorage) {
        this.isAllowMmsWithStorage = isAllowMmsWithStorage;
    }

    public final void setAllowWapPush(boolean isAllowWapPush) {
        this.isAllowWapPush = isAllowWapPush;
    }

    public final void setEnableSimPinLock(boolean isEnableSimPinLock) {
        this.isEnableSimPinLock = isEnableSimPinLock;
    }

    /**
     * Takes the String as given; null is allowed and is parcelled as null.
     */
    public final void setMaxPhoneDataUsage(String maxPhoneDataUsage) {
        this.maxPhoneDataUsage = maxPhoneDataUsage;
    }

    /**
     * Same handling as the other String setters: no trimming or check, and null is kept.
     */
    public final void setFontName(String fontName) {
        this.fontName = fontName;
    }

    /**
     * Any float, including negative values or NaN, is kept and sent unchanged.
     */
    public final void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * The last setter matches the last Parcel slot. A new field needs a setter, a write in
     * writeToParcel, a read at the same position in the Parcel constructor and, where the v1 type
     * has a counterpart, a copy in getRestriction.
     */
    public final void setAllowNavigationBar(boolean isAllowNavigationBar) {
        this.isAllowNavigationBar = isAllowNavigationBar;
    }

    /**
     * Copies these values into a new v1.Restriction. Its fields without a counterpart here keep
     * their defaults.
     */
    public final com.oblanix.android.madp.commonlib.communicator.message.v1.Restriction getRestriction() {
        // The fully qualified name is needed because this class shares the simple name Restriction
        // with the v1 type it builds.
        com.oblanix.android.madp.commonlib.communicator.message.v1.Restriction restriction =
                new com.oblanix.android.madp.commonlib.communicator.message.v1.Restriction();
        // Fields are assigned directly, which relies on the v1 fields being reachable from this
        // package. Primitives and String references are copied at call time, so the result does
        // not follow later setter calls on this object.
        restriction.isAllowCamera = this.isAllowCamera;
        restriction.isAllowMicrophone = this.isAllowMicrophone;
        restriction.isAllowFactoryReset = this.isAllowFactoryReset;
        restriction.isAllowScreenCapture = this.isAllowScreenCapture;
        restriction.isAllowMockLocations = this.isAllowMockLocations;
        restriction.isAllowClipboard = this.isAllowClipboard;
        restriction.isAllowUSBMediaPlayer = this.isAllowUSBMediaPlayer;
        restriction.isAllowNFC = this.isAllowNFC;
        restriction.isAllowHomeKey = this.isAllowHomeKey;
        restriction.isAllowGoogleBackup = this.isAllowGoogleBackup;
        restriction.isAllowUSBDebugging = this.isAllowUSBDebugging;
        restriction.isAllowKies = this.isAllowKies;
        restriction.isAllowUSBMassStorage = this.isAllowUSBMassStorage;
        restriction.isAllowSDCardAccess = this.isAllowSDCardAccess;
        restriction.isAllowBluetooth = this.isAllowBluetooth;
        restriction.isEnterPasswordtoEnableBluetooth = this.isEnterPasswordtoEnableBluetooth;
        restriction.isAllowOutgoingCallsViaBluetooth = this.isAllowOutgoingCallsViaBluetooth;
        restriction.isAllowBluetoothDiscoverableMode = this.isAllowBluetoothDiscoverableMode;
        restriction.isEnterPasswordtoEnableDiscovery = this.isEnterPasswordtoEnableDiscovery;
        restriction.isAllowBluetoothLimitedDiscoverableMode = this.isAllowBluetoothLimitedDiscoverableMode;
        restriction.isAllowBluetoothPairing = this.isAllowBluetoothPairing;
        restriction.isAllowBluetoothDataTransfer = this.isAllowBluetoothDataTransfer;
        restriction.isAllowDesktopConnectivityViaBluetooth = this.isAllowDesktopConnectivityViaBluetooth;
        restriction.isAllowDataUsageonRoaming = this.isAllowDataUsageonRoaming;
        restriction.isAllowAutomaticSynconRoaming = this.isAllowAutomaticSynconRoaming;
        restriction.isAllowPushMessagesonRoaming = this.isAllowPushMessagesonRoaming;
        restriction.isAllowAndroidMarket = this.isAllowAndroidMarket;
        restriction.isAllowYouTube = this.isAllowYouTube;
        restriction.isAllowAndroidBrowser = this.isAllowAndroidBrowser;
        restriction.isAllowAccesstoDeviceSettings = this.isAllowAccesstoDeviceSettings;
        restriction.isAllowNonMarketAppInstallation = this.isAllowNonMarketAppInstallation;
        restriction.isAllowBackgroundData = this.isAllowBackgroundData;
        restriction.isAllowVoiceDialer = this.isAllowVoiceDialer;
        restriction.isDataConnection = this.isDataConnection;
        restriction.dataConnectionSelect = this.dataConnectionSelect;
        restriction.isAllowWiFiProfiles = this.isAllowWiFiProfiles;
        restriction.isAllowWiFiChanges = this.isAllowWiFiChanges;
        restriction.isAllowPromptforCredentials = this.isAllowPromptforCredentials;
        restriction.isMinimumWiFiSecurityLevel = this.isMinimumWiFiSecurityLevel;
        // These two values go through v1 setters instead of direct field access, so whatever those
        // setters do with their argument applies to the copy.
        restriction.setMinimumWiFiSecurityLevelSelect(this.minimumWiFiSecurityLevelSelect);
        restriction.setMinimumCertificateSecurityLevel(this.isMinimumCertificateSecurityLevel);
        // From here on the copy goes back to direct field assignment, in the same order as the
        // field declarations.
        restriction.isAllowAllTethering = this.isAllowAllTethering;
        restriction.isAllowWiFiTethering = this.isAllowWiFiTethering;
        restriction.isAllowBluetoothTethering = this.isAllowBluetoothTethering;
        restriction.isAllowUSBTethering = this.isAllowUSBTethering;
        restriction.isAllowPopups = this.isAllowPopups;
        restriction.isAllowCookies = this.isAllowCookies;
        restriction.isAllowAutofill = this.isAllowAutofill;
        restriction.isAllowJavaScript = this.isAllowJavaScript;
        restriction.isAllowForceFraudWarning = this.isAllowForceFraudWarning;
        restriction.isAllowGpsLocation = this.isAllowGpsLocation;
        restriction.isAllowWirelessLocation = this.isAllowWirelessLocation;
        restriction.isAllowPassiveLocation = this.isAllowPassiveLocation;
        restriction.isAllowEmergencyCallOnly = this.isAllowEmergencyCallOnly;
        restriction.isAllowSetMobileDataLimit = this.isAllowSetMobileDataLimit;
        restriction.isAllowPowerOff = this.isAllowPowerOff;
        restriction.isAllowStatusbar = this.isAllowStatusbar;
        restriction.isAllowWallpaperChange = this.isAllowWallpaperChange;
        restriction.isAllowOTAUpgrade = this.isAllowOTAUpgrade;
        restriction.isAllowGoogleCrashReport = this.isAllowGoogleCrashReport;
        restriction.isAllowVPN = this.isAllowVPN;
        restriction.isAllowRoamingVoiceCall = this.isAllowRoamingVoiceCall;
        restriction.isAllowSystemBarExpansion = this.isAllowSystemBarExpansion;
        restriction.isAllowTaskManager = this.isAllowTaskManager;
        restriction.isAllowVolumeKey = this.isAllowVolumeKey;
        restriction.isAllowMenuKey = this.isAllowMenuKey;
        restriction.isAllowBackKey = this.isAllowBackKey;
        restriction.isAllowSearchKey = this.isAllowSearchKey;
        restriction.isAllowAudioRecord = this.isAllowAudioRecord;
        restriction.isAllowVideoRecord = this.isAllowVideoRecord;
        restriction.isAllowKillingActivity = this.isAllowKillingActivity;
        restriction.isAllowBackgroundProcessLimit = this.isAllowBackgroundProcessLimit;
        restriction.isAllowUSBHostStorage = this.isAllowUSBHostStorage;
        restriction.isAllowAndroidBeam = this.isAllowAndroidBeam;
        restriction.isAllowSBeam = this.isAllowSBeam;
        restriction.isAllowSVoice = this.isAllowSVoice;
        restriction.isAllowClipboardShare = this.isAllowClipboardShare;
        restriction.isAllowStopSystemApp = this.isAllowStopSystemApp;
        restriction.isAllowUnsecureWiFi = this.isAllowUnsecureWiFi;
        restriction.isAllowAutoConnectionToWiFi = this.isAllowAutoConnectionToWiFi;
        restriction.isAllowSecureVpnConnectionOnly = this.isAllowSecureVpnConnectionOnly;
        // The String reference is shared, not duplicated. String is immutable in Java, and a later
        // setBlockedNetwork here only rebinds this object's field, so the v1 copy keeps the old
        // value.
        restriction.addBlockedNetwork = this.addBlockedNetwork;
        restriction.isAllowWifiDirect = this.isAllowWifiDirect;
        restriction.isAllowSmsWithStorage = this.isAllowSmsWithStorage;
        restriction.isAllowMmsWithStorage = this.isAllowMmsWithStorage;
        restriction.isAllowWapPush = this.isAllowWapPush;
        restriction.isEnableSimPinLock = this.isEnableSimPinLock;
        // maxPhoneDataUsage and fontName are shared the same way as addBlockedNetwork, null
        // included.
        restriction.maxPhoneDataUsage = this.maxPhoneDataUsage;
        restriction.fontName = this.fontName;
        // fontSize is copied as a float, with no rounding or conversion.
        restriction.fontSize = this.fontSize;
        restriction.isAllowNavigationBar = this.isAllowNavigationBar;
        // Builds a new object on every call, so two calls give two independent v1 instances with
        // equal values.
        return restriction;
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel content holds no file descriptors, which matches the ints, Strings
        // and float written below.
        return 0;
    }

    /**
     * Appends after whatever is already in the Parcel and leaves the write position after the last
     * value, so an enclosing writer can keep writing. The flags argument i is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each boolean is written as a full int, 1 for true and 0 for false, taking four bytes per
        // flag. The 85 flags and the three raw ints make 88 int slots, 352 bytes, besides the
        // Strings and the float.
        parcel.writeInt(this.isAllowCamera ? 1 : 0);
        parcel.writeInt(this.isAllowMicrophone ? 1 : 0);
        parcel.writeInt(this.isAllowFactoryReset ? 1 : 0);
        parcel.writeInt(this.isAllowScreenCapture ? 1 : 0);
        parcel.writeInt(this.isAllowMockLocations ? 1 : 0);
        parcel.writeInt(this.isAllowClipboard ? 1 : 0);
        parcel.writeInt(this.isAllowUSBMediaPlayer ? 1 : 0);
        parcel.writeInt(this.isAllowNFC ? 1 : 0);
        parcel.writeInt(this.isAllowHomeKey ? 1 : 0);
        parcel.writeInt(this.isAllowGoogleBackup ? 1 : 0);
        parcel.writeInt(this.isAllowUSBDebugging ? 1 : 0);
        parcel.writeInt(this.isAllowKies ? 1 : 0);
        parcel.writeInt(this.isAllowUSBMassStorage ? 1 : 0);
        parcel.writeInt(this.isAllowSDCardAccess ? 1 : 0);
        parcel.writeInt(this.isAllowBluetooth ? 1 : 0);
        parcel.writeInt(this.isEnterPasswordtoEnableBluetooth ? 1 : 0);
        parcel.writeInt(this.isAllowOutgoingCallsViaBluetooth ? 1 : 0);
        parcel.writeInt(this.isAllowBluetoothDiscoverableMode ? 1 : 0);
        parcel.writeInt(this.isEnterPasswordtoEnableDiscovery ? 1 : 0);
        parcel.writeInt(this.isAllowBluetoothLimitedDiscoverableMode ? 1 : 0);
        parcel.writeInt(this.isAllowBluetoothPairing ? 1 : 0);
        parcel.writeInt(this.isAllowBluetoothDataTransfer ? 1 : 0);
        parcel.writeInt(this.isAllowDesktopConnectivityViaBluetooth ? 1 : 0);
        parcel.writeInt(this.isAllowDataUsageonRoaming ? 1 : 0);
        parcel.writeInt(this.isAllowAutomaticSynconRoaming ? 1 : 0);
        parcel.writeInt(this.isAllowPushMessagesonRoaming ? 1 : 0);
        parcel.writeInt(this.isAllowAndroidMarket ? 1 : 0);
        parcel.writeInt(this.isAllowYouTube ? 1 : 0);
        parcel.writeInt(this.isAllowAndroidBrowser ? 1 : 0);
        parcel.writeInt(this.isAllowAccesstoDeviceSettings ? 1 : 0);
        parcel.writeInt(this.isAllowNonMarketAppInstallation ? 1 : 0);
        parcel.writeInt(this.isAllowBackgroundData ? 1 : 0);
        parcel.writeInt(this.isAllowVoiceDialer ? 1 : 0);
        parcel.writeInt(this.isDataConnection ? 1 : 0);
        // Written as the raw int, so this slot can hold any value; the Parcel constructor must
        // read it without the == 1 test at the same 35th position.
        parcel.writeInt(this.dataConnectionSelect);
        parcel.writeInt(this.isAllowWiFiProfiles ? 1 : 0);
        parcel.writeInt(this.isAllowWiFiChanges ? 1 : 0);
        parcel.writeInt(this.isAllowPromptforCredentials ? 1 : 0);
        parcel.writeInt(this.isMinimumWiFiSecurityLevel ? 1 : 0);
        // Raw int at the 40th position; the receiver reads it back without conversion.
        parcel.writeInt(this.minimumWiFiSecurityLevelSelect);
        parcel.writeInt(this.isMinimumCertificateSecurityLevel ? 1 : 0);
        // Raw int at the 42nd position, written whatever its value, so no range is enforced on the
        // wire.
        parcel.writeInt(this.passwordQualityLevel);
        parcel.writeInt(this.isAllowAllTethering ? 1 : 0);
        parcel.writeInt(this.isAllowWiFiTethering ? 1 : 0);
        parcel.writeInt(this.isAllowBluetoothTethering ? 1 : 0);
        parcel.writeInt(this.isAllowUSBTethering ? 1 : 0);
        parcel.writeInt(this.isAllowPopups ? 1 : 0);
        parcel.writeInt(this.isAllowCookies ? 1 : 0);
        parcel.writeInt(this.isAllowAutofill ? 1 : 0);
        parcel.writeInt(this.isAllowJavaScript ? 1 : 0);
        parcel.writeInt(this.isAllowForceFraudWarning ? 1 : 0);
        parcel.writeInt(this.isAllowGpsLocation ? 1 : 0);
        parcel.writeInt(this.isAllowWirelessLocation ? 1 : 0);
        parcel.writeInt(this.isAllowPassiveLocation ? 1 : 0);
        parcel.writeInt(this.isAllowEmergencyCallOnly ? 1 : 0);
        parcel.writeInt(this.isAllowSetMobileDataLimit ? 1 : 0);
        parcel.writeInt(this.isAllowPowerOff ? 1 : 0);
        parcel.writeInt(this.isAllowStatusbar ? 1 : 0);
        parcel.writeInt(this.isAllowWallpaperChange ? 1 : 0);
        parcel.writeInt(this.isAllowOTAUpgrade ? 1 : 0);
        parcel.writeInt(this.isAllowGoogleCrashReport ? 1 : 0);
        parcel.writeInt(this.isAllowVPN ? 1 : 0);
        parcel.writeInt(this.isAllowRoamingVoiceCall ? 1 : 0);
        parcel.writeInt(this.isAllowSystemBarExpansion ? 1 : 0);
        parcel.writeInt(this.isAllowTaskManager ? 1 : 0);
        parcel.writeInt(this.isAllowVolumeKey ? 1 : 0);
        parcel.writeInt(this.isAllowMenuKey ? 1 : 0);
        parcel.writeInt(this.isAllowBackKey ? 1 : 0);
        parcel.writeInt(this.isAllowSearchKey ? 1 : 0);
        parcel.writeInt(this.isAllowAudioRecord ? 1 : 0);
        parcel.writeInt(this.isAllowVideoRecord ? 1 : 0);
        parcel.writeInt(this.isAllowKillingActivity ? 1 : 0);
        parcel.writeInt(this.isAllowBackgroundProcessLimit ? 1 : 0);
        parcel.writeInt(this.isAllowUSBHostStorage ? 1 : 0);
        parcel.writeInt(this.isAllowAndroidBeam ? 1 : 0);
        parcel.writeInt(this.isAllowSBeam ? 1 : 0);
        parcel.writeInt(this.isAllowSVoice ? 1 : 0);
        parcel.writeInt(this.isAllowClipboardShare ? 1 : 0);
        parcel.writeInt(this.isAllowStopSystemApp ? 1 : 0);
        parcel.writeInt(this.isAllowUnsecureWiFi ? 1 : 0);
        parcel.writeInt(this.isAllowAutoConnectionToWiFi ? 1 : 0);
        parcel.writeInt(this.isAllowSecureVpnConnectionOnly ? 1 : 0);
        // writeString accepts null, and the receiver's readString then returns null, so unset
        // Strings survive the round trip.
        parcel.writeString(this.addBlockedNetwork);
        parcel.writeInt(this.isAllowWifiDirect ? 1 : 0);
        parcel.writeInt(this.isAllowSmsWithStorage ? 1 : 0);
        parcel.writeInt(this.isAllowMmsWithStorage ? 1 : 0);
        parcel.writeInt(this.isAllowWapPush ? 1 : 0);
        parcel.writeInt(this.isEnableSimPinLock ? 1 : 0);
        // The 89th and 90th values, written in the same order the constructor reads them.
        parcel.writeString(this.maxPhoneDataUsage);
        parcel.writeString(this.fontName);
        // writeFloat stores the four-byte float directly, and the constructor reads it back with
        // readFloat at the 91st position.
        parcel.writeFloat(this.fontSize);
        // The final write. A Restriction always occupies exactly 92 values, and any later data in
        // the same Parcel follows this int.
        parcel.writeInt(this.isAllowNavigationBar ? 1 : 0);
    }
}
