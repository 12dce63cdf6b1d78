/*
 * Carries a device restriction policy as a flat set of boolean flags, int selectors, strings and
 * one float that can be flattened into an Android Parcel and rebuilt from it. writeToParcel emits
 * every field in one fixed sequence, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same sequence. Those two lists are the whole wire format: there are no field
 * tags, names or counts, so they must be changed together. Booleans travel as int 1 or 0, and the
 * reader treats only 1 as true. Most fields are public and set directly; the private ones are set
 * only through the final setters or the parcel, and are read back only by toString and
 * writeToParcel.
 */
package com.oblanix.android.madp.commonlib.communicator.message.v1;

import android.os.Parcel;
import android.os.Parcelable;

public class Restriction
implements Parcelable {
/**
 * Each flag crosses the parcel as one int. Its position is set by where it appears in
 * writeToParcel and the Parcel constructor, not by this declaration. The declaration order here
 * mirrors that wire order, which makes the three lists easy to compare side by side when adding a
 * field.
 */
public boolean isAllowCamera;
public boolean isAllowMicrophone;
public boolean isAllowFactoryReset;
public boolean isAllowScreenCapture;
public boolean isAllowMockLocations;
public boolean isAllowClipboard;
public boolean isAllowUSBMediaPlayer;
public boolean isAllowNFC;
public boolean isAllowHomeKey;
public boolean isAllowGoogleBackup;
public boolean isAllowUSBDebugging;
public boolean isAllowKies;
public boolean isAllowUSBMassStorage;
public boolean isAllowSDCardAccess;
public boolean isAllowBluetooth;
public boolean isEnterPasswordtoEnableBluetooth;
public boolean isAllowOutgoingCallsViaBluetooth;
public boolean isAllowBluetoothDiscoverableMode;
public boolean isEnterPasswordtoEnableDiscovery;
public boolean isAllowBluetoothLimitedDiscoverableMode;
public boolean isAllowBluetoothPairing;
public boolean isAllowBluetoothDataTransfer;
public boolean isAllowDesktopConnectivityViaBluetooth;
public boolean isAllowDataUsageonRoaming;
public boolean isAllowAutomaticSynconRoaming;
public boolean isAllowPushMessagesonRoaming;
public boolean isAllowAndroidMarket;
public boolean isAllowYouTube;
public boolean isAllowAndroidBrowser;
public boolean isAllowAccesstoDeviceSettings;
public boolean isAllowNonMarketAppInstallation;
public boolean isAllowBackgroundData;
public boolean isAllowVoiceDialer;
/**
 * This is a flag followed by its int selector, written and read as adjacent slots. The selector is
 * sent raw with writeInt, so any int survives unchanged: 3 goes out as 3 and comes back as 3. A
 * flag, by contrast, is collapsed to 1 or 0.
 */
public boolean isDataConnection;
public int dataConnectionSelect;
public boolean isAllowWiFiProfiles;
public boolean isAllowWiFiChanges;
public boolean isAllowWiFi;
public boolean isAllowPromptforCredentials;
/**
 * This is the companion flag to the private selector below. The flag is public, but its selector
 * can only be changed through setMinimumWiFiSecurityLevelSelect.
 */
public boolean isMinimumWiFiSecurityLevel;
/**
 * Private, with a setter and no getter. It is filled by the Parcel constructor or the setter and
 * shown only by toString.
 */
private int minimumWiFiSecurityLevelSelect;
/**
 * Private, so outside code sets it only through setMinimumCertificateSecurityLevel, although its
 * selector on the next line is public. It is still parceled and printed like every other flag.
 */
private boolean isMinimumCertificateSecurityLevel;
public int minimumCertificateSecurityLevelSelect;
public boolean isAllowAllTethering;
public boolean isAllowWiFiTethering;
public boolean isAllowBluetoothTethering;
public boolean isAllowUSBTethering;
public boolean isAllowPowerOff;
public boolean isAllowStatusbar;
public boolean isAllowWallpaperChange;
public boolean isAllowOTAUpgrade;
public boolean isAllowSDCardWrite;
public boolean isAllowGoogleCrashReport;
public boolean isAllowVPN;
public boolean isAllowRoamingVoiceCall;
public boolean isAllowSystemBarExpansion;
public boolean isAllowTaskManager;
public boolean isAllowVolumeKey;
public boolean isAllowMenuKey;
public boolean isAllowBackKey;
public boolean isAllowSearchKey;
public boolean isAllowAudioRecord;
public boolean isAllowVideoRecord;
public boolean isAllowKillingActivity;
public boolean isAllowBackgroundProcessLimit;
public boolean isAllowUSBHostStorage;
public boolean isAllowAndroidBeam;
public boolean isAllowSBeam;
public boolean isAllowSVoice;
public boolean isAllowClipboardShare;
public boolean isAllowStopSystemApp;
public boolean isAllowUnsecureWiFi;
public boolean isAllowAutoConnectionToWiFi;
public boolean isAllowSecureVpnConnectionOnly;
/**
 * The first String in the wire sequence, sitting between two flags. Parcel.writeString and
 * readString carry null as null, so a default-constructed instance round-trips with null here.
 */
public String addBlockedNetwork;
public boolean isAllowWifiDirect;
public boolean isAllowPopups;
public boolean isAllowCookies;
public boolean isAllowAutofill;
public boolean isAllowJavaScript;
public boolean isAllowForceFraudWarning;
public boolean isAllowGpsLocation;
public boolean isAllowWirelessLocation;
public boolean isAllowPassiveLocation;
public boolean isAllowEmergencyCallOnly;
public boolean isAllowSetMobileDataLimit;
public boolean isAllowSmsWithStorage;
public boolean isAllowMmsWithStorage;
public boolean isAllowWapPush;
public boolean isEnableSimPinLock;
/**
 * Held as a String and never parsed or checked by this class. Whatever text the sender puts here
 * arrives unchanged, including null.
 */
public String maxPhoneDataUsage;
/**
 * Sent as a String immediately before fontSize. The two must stay in that order because the reader
 * uses readString and then readFloat for these slots.
 */
public String fontName;
/**
 * The only float in the format, sent with writeFloat and read with readFloat. A default instance
 * carries 0.0f.
 */
public float fontSize;
public boolean isAllowNavigationBar;
public boolean isAllowPowerSavingMode;
public boolean isAllowAutoSyncForGoogle;
public boolean isAllowFirmwareRecoveryUpdate;
public boolean isAllowDevOptionModeState;
public boolean isAllowDataSavingState;
public boolean isAllowAirplaneModeState;
public boolean isAllowHeadPhoneState;
public boolean isAllowFirmwareAutoUpdate;
public boolean isAllowScreenPinning;
public boolean isAllowSafeBootMode;
public boolean isAllowSDcardMove;
public boolean isAllowWifiScanning;
/**
 * The limit and Bluetooth list values are kept as raw Strings with no parsing, splitting or
 * validation here. They are private, with setters only, and form the last six slots of the wire
 * format.
 */
private String limitOfIncomingCalls;
private String limitOfOutgoingCalls;
private String limitOfIncomingSms;
private String limitOfOutgoingSms;
/**
 * Each list is one String, not a collection. Any delimiter convention is left to the code that
 * builds or consumes the value.
 */
private String bluetoothBlackList;
private String bluetoothWhiteList;

/**
 * Leaves every boolean false, every int 0, fontSize at 0.0f and every String null, by Java
 * defaults. Callers fill public fields directly or use the setters before writing. Writing such an
 * instance emits only zeros, a 0.0f and null strings.
 */
public Restriction() {
}

/**
 * Rebuilds an instance by reading slots in exactly the order writeToParcel wrote them. One missing
 * or extra read shifts every later field. For example, dropping the read of dataConnectionSelect
 * would make its value, say 3, land in isAllowWiFiProfiles, which would then read as false because
 * 3 is not 1.
 */
public Restriction(Parcel parcel) {

    // The comparison with 1 means only exactly 1 gives true, while 0, 2 or -1 all give false.
    // Since writeToParcel writes only 1 or 0, a round trip preserves every flag.
    isAllowCamera = parcel.readInt() == 1;
    isAllowMicrophone = parcel.readInt() == 1;
    isAllowFactoryReset = parcel.readInt() == 1;
    isAllowScreenCapture = parcel.readInt() == 1;
    isAllowMockLocations = parcel.readInt() == 1;
    isAllowClipboard = parcel.readInt() == 1;
    isAllowUSBMediaPlayer = parcel.readInt() == 1;
    isAllowNFC = parcel.readInt() == 1;
    isAllowHomeKey = parcel.readInt() == 1;
    isAllowGoogleBackup = parcel.readInt() == 1;
    isAllowUSBDebugging = parcel.readInt() == 1;
    isAllowKies = parcel.readInt() == 1;
    isAllowUSBMassStorage = parcel.readInt() == 1;
    isAllowSDCardAccess = parcel.readInt() == 1;
    isAllowBluetooth = parcel.readInt() == 1;
    isEnterPasswordtoEnableBluetooth = parcel.readInt() == 1;
    isAllowOutgoingCallsViaBluetooth = parcel.readInt() == 1;
    isAllowBluetoothDiscoverableMode = parcel.readInt() == 1;
    isEnterPasswordtoEnableDiscovery = parcel.readInt() == 1;
    isAllowBluetoothLimitedDiscoverableMode = parcel.readInt() == 1;
    isAllowBluetoothPairing = parcel.readInt() == 1;
    isAllowBluetoothDataTransfer = parcel.readInt() == 1;
    isAllowDesktopConnectivityViaBluetooth = parcel.readInt() == 1;
    isAllowDataUsageonRoaming = parcel.readInt() == 1;
    isAllowAutomaticSynconRoaming = parcel.readInt() == 1;
    isAllowPushMessagesonRoaming = parcel.readInt() == 1;
    isAllowAndroidMarket = parcel.readInt() == 1;
    isAllowYouTube = parcel.readInt() == 1;
    isAllowAndroidBrowser = parcel.readInt() == 1;
    isAllowAccesstoDeviceSettings = parcel.readInt() == 1;
    isAllowNonMarketAppInstallation = parcel.readInt() == 1;
    isAllowBackgroundData = parcel.readInt() == 1;
    isAllowVoiceDialer = parcel.readInt() == 1;
    // This flag is followed immediately by its raw int selector, which is read without any
    // comparison.
    isDataConnection = parcel.readInt() == 1;
    dataConnectionSelect = parcel.readInt();
    isAllowWiFiProfiles = parcel.readInt() == 1;
    isAllowWiFiChanges = parcel.readInt() == 1;
    isAllowWiFi = parcel.readInt() == 1;
    isAllowPromptforCredentials = parcel.readInt() == 1;
    isMinimumWiFiSecurityLevel = parcel.readInt() == 1;
    // A private field, yet still parceled. Besides its setter, only this fills it, and it sits
    // between the two security-level flags in the sequence.
    minimumWiFiSecurityLevelSelect = parcel.readInt();
    isMinimumCertificateSecurityLevel = parcel.readInt() == 1;
    // Read as a raw int with no range check, so any value the writer sent is accepted as is.
    minimumCertificateSecurityLevelSelect = parcel.readInt();
    isAllowAllTethering = parcel.readInt() == 1;
    isAllowWiFiTethering = parcel.readInt() == 1;
    isAllowBluetoothTethering = parcel.readInt() == 1;
    isAllowUSBTethering = parcel.readInt() == 1;
    isAllowPowerOff = parcel.readInt() == 1;
    isAllowStatusbar = parcel.readInt() == 1;
    isAllowWallpaperChange = parcel.readInt() == 1;
    isAllowOTAUpgrade = parcel.readInt() == 1;
    isAllowSDCardWrite = parcel.readInt() == 1;
    isAllowGoogleCrashReport = parcel.readInt() == 1;
    isAllowVPN = parcel.readInt() == 1;
    isAllowRoamingVoiceCall = parcel.readInt() == 1;
    isAllowSystemBarExpansion = parcel.readInt() == 1;
    isAllowTaskManager = parcel.readInt() == 1;
    isAllowVolumeKey = parcel.readInt() == 1;
    isAllowMenuKey = parcel.readInt() == 1;
    isAllowBackKey = parcel.readInt() == 1;
    isAllowSearchKey = parcel.readInt() == 1;
    isAllowAudioRecord = parcel.readInt() == 1;
    isAllowVideoRecord = parcel.readInt() == 1;
    isAllowKillingActivity = parcel.readInt() == 1;
    isAllowBackgroundProcessLimit = parcel.readInt() == 1;
    isAllowUSBHostStorage = parcel.readInt() == 1;
    isAllowAndroidBeam = parcel.readInt() == 1;
    isAllowSBeam = parcel.readInt() == 1;
    isAllowSVoice = parcel.readInt() == 1;
    isAllowClipboardShare = parcel.readInt() == 1;
    isAllowStopSystemApp = parcel.readInt() == 1;
    isAllowUnsecureWiFi = parcel.readInt() == 1;
    isAllowAutoConnectionToWiFi = parcel.readInt() == 1;
    isAllowSecureVpnConnectionOnly = parcel.readInt() == 1;
    // This slot must be read with readString, matching the writeString at the same position in
    // writeToParcel. Reading it as an int would misalign everything after it.
    addBlockedNetwork = parcel.readString();
    isAllowWifiDirect = parcel.readInt() == 1;
    isAllowPopups = parcel.readInt() == 1;
    isAllowCookies = parcel.readInt() == 1;
    isAllowAutofill = parcel.readInt() == 1;
    isAllowJavaScript = parcel.readInt() == 1;
    isAllowForceFraudWarning = parcel.readInt() == 1;
    isAllowGpsLocation = parcel.readInt() == 1;
    // Same decoding as the flags above; only the spacing differs.
    isAllowWirelessLocation = parcel.readInt()==1;
    isAllowPassiveLocation = parcel.readInt()==1;
    isAllowEmergencyCallOnly = parcel.readInt()==1;
    isAllowSetMobileDataLimit=parcel.readInt()==1;
    isAllowSmsWithStorage=parcel.readInt()==1;
    isAllowMmsWithStorage=parcel.readInt()==1;
    isAllowWapPush=parcel.readInt()==1;
    isEnableSimPinLock=parcel.readInt()==1;
    // Two strings and then a float. Each read type must match the write at the same position,
    // because these Parcel calls carry no type information to catch a mismatch.
    maxPhoneDataUsage=parcel.readString();
    fontName=parcel.readString();
    fontSize=parcel.readFloat();
    isAllowNavigationBar=parcel.readInt()==1;
    isAllowPowerSavingMode=parcel.readInt()==1;
    isAllowAutoSyncForGoogle=parcel.readInt()==1;
    isAllowFirmwareRecoveryUpdate=parcel.readInt()==1;
    isAllowDevOptionModeState=parcel.readInt()==1;
    isAllowDataSavingState=parcel.readInt()==1;
    isAllowAirplaneModeState=parcel.readInt()==1;
    isAllowHeadPhoneState=parcel.readInt()==1;
    isAllowFirmwareAutoUpdate=parcel.readInt()==1;
    isAllowScreenPinning=parcel.readInt()==1;
    isAllowSafeBootMode=parcel.readInt()==1;
    isAllowSDcardMove=parcel.readInt()==1;
    isAllowWifiScanning=parcel.readInt()==1;
    // These are the six trailing String slots, all private fields. They are read last because
    // writeToParcel writes them last.
    limitOfIncomingCalls = parcel.readString();
    limitOfOutgoingCalls = parcel.readString();
    limitOfIncomingSms = parcel.readString();
    limitOfOutgoingSms = parcel.readString();
    bluetoothBlackList = parcel.readString();
    bluetoothWhiteList = parcel.readString();
}
/**
 * The setters are final and assign without validation, so any value, including null for the String
 * ones, is stored as is. Some setters target public fields that callers could also assign
 * directly.
 */
public final void setAllowAirplaneModeState(boolean isAllowAirplaneModeState) {
    this.isAllowAirplaneModeState = isAllowAirplaneModeState;
}
public final void setAllowSDcardMove(boolean isAllowSDcardMove) {
    this.isAllowSDcardMove = isAllowSDcardMove;
}
public final void setAllowFirmwareAutoUpdate(boolean isAllowFirmwareAutoUpdate) {
    this.isAllowFirmwareAutoUpdate = isAllowFirmwareAutoUpdate;
}
public final void setAllowSafeBootMode(boolean isAllowSafeBootMode) {
    this.isAllowSafeBootMode = isAllowSafeBootMode;
}
public final void setAllowPowerSavingMode(boolean isAllowPowerSavingMode) {
    this.isAllowPowerSavingMode = isAllowPowerSavingMode;
}

public final void setAllowAutoSyncForGoogle(boolean isAllowAutoSyncForGoogle) {
    this.isAllowAutoSyncForGoogle = isAllowAutoSyncForGoogle;
}

public final void setAllowFirmwareRecoveryUpdate(boolean isAllowFirmwareRecoveryUpdate) {
    this.isAllowFirmwareRecoveryUpdate = isAllowFirmwareRecoveryUpdate;
}

public final void setAllowDevOptionModeState(boolean isAllowDevOptionModeState) {
    this.isAllowDevOptionModeState = isAllowDevOptionModeState;
}

public final void setAllowHeadPhoneState(boolean isAllowHeadPhoneState) {
    this.isAllowHeadPhoneState = isAllowHeadPhoneState;
}

public final void setAllowDataSavingState(boolean isAllowDataSavingState) {
    this.isAllowDataSavingState = isAllowDataSavingState;
}

public final void setAllowScreenPinning(boolean isAllowScreenPinning) {
    this.isAllowScreenPinning = isAllowScreenPinning;
}

public final void setAllowWifiScanning(boolean isAllowWifiScanning) {
    this.isAllowWifiScanning = isAllowWifiScanning;
}

/**
 * Accepts any String, including null, and stores it unchanged. writeToParcel later sends it with
 * writeString, and the reader restores it in the same slot.
 */
public final void setLimitOfIncomingCalls(String limitOfIncomingCalls) {
    this.limitOfIncomingCalls = limitOfIncomingCalls;
}

public final void setLimitOfOutgoingCalls(String limitOfOutgoingCalls) {
    this.limitOfOutgoingCalls = limitOfOutgoingCalls;
}

public final void setLimitOfIncomingSms(String limitOfIncomingSms) {
    this.limitOfIncomingSms = limitOfIncomingSms;
}

public final void setLimitOfOutgoingSms(String limitOfOutgoingSms) {
    this.limitOfOutgoingSms = limitOfOutgoingSms;
}

/**
 * Replaces the whole list String at once; there is no add or merge behaviour here despite the
 * label used in toString.
 */
public final void setBluetoothBlackList(String bluetoothBlackList) {
    this.bluetoothBlackList = bluetoothBlackList;
}

public final void setBluetoothWhiteList(String bluetoothWhiteList) {
    this.bluetoothWhiteList = bluetoothWhiteList;
}

/**
 * Apart from the Parcel constructor, this is the only way to change this private selector. The
 * value is sent raw, so no range is enforced.
 */
public final void setMinimumWiFiSecurityLevelSelect(int minimumWiFiSecurityLevelSelect) {
    this.minimumWiFiSecurityLevelSelect = minimumWiFiSecurityLevelSelect;
}

/**
 * The only way besides the Parcel constructor to change this private flag, which is sent as 1 or
 * 0.
 */
public final void setMinimumCertificateSecurityLevel(boolean isMinimumCertificateSecurityLevel) {
    this.isMinimumCertificateSecurityLevel = isMinimumCertificateSecurityLevel;
}

/**
 * Returning 0 tells the Parcelable machinery that the flattened form holds no file descriptors.
 * This is consistent with writeToParcel, which writes only ints, strings and a float.
 */
@Override
public int describeContents() {
    return 0;
}

@Override
public String toString() {
    // Builds one long name=value list in the same order as the wire format, including the private
    // fields. Null strings print as "null" through string concatenation. The labels for the last
    // six entries differ from their field names (for example setLimitOfIncomingCalls and
    // addBluetoothDevicesToBlackList), so logs must be searched by those labels.
    return "Restriction{isAllowCamera=" + this.isAllowCamera + ", isAllowMicrophone=" + this.isAllowMicrophone + ", isAllowFactoryReset=" + this.isAllowFactoryReset + ", isAllowScreenCapture=" + this.isAllowScreenCapture + ", isAllowMockLocations=" + this.isAllowMockLocations + ", isAllowClipboard=" + this.isAllowClipboard + ", isAllowUSBMediaPlayer=" + this.isAllowUSBMediaPlayer + ", isAllowNFC=" + this.isAllowNFC + ", isAllowHomeKey=" + this.isAllowHomeKey + ", isAllowGoogleBackup=" + this.isAllowGoogleBackup + ", isAllowUSBDebugging=" + this.isAllowUSBDebugging + ", isAllowKies=" + this.isAllowKies + ", isAllowUSBMassStorage=" + this.isAllowUSBMassStorage + ", isAllowSDCardAccess=" + this.isAllowSDCardAccess + ", isAllowBluetooth=" + this.isAllowBluetooth + ", isEnterPasswordtoEnableBluetooth=" + this.isEnterPasswordtoEnableBluetooth + ", isAllowOutgoingCallsViaBluetooth=" + this.isAllowOutgoingCallsViaBluetooth + ", isAllowBluetoothDiscoverableMode=" + this.isAllowBluetoothDiscoverableMode + ", isEnterPasswordtoEnableDiscovery=" + this.isEnterPasswordtoEnableDiscovery + ", isAllowBluetoothLimitedDiscoverableMode=" + this.isAllowBluetoothLimitedDiscoverableMode + ", isAllowBluetoothPairing=" + this.isAllowBluetoothPairing + ", isAllowBluetoothDataTransfer=" + this.isAllowBluetoothDataTransfer + ", isAllowDesktopConnectivityViaBluetooth=" + this.isAllowDesktopConnectivityViaBluetooth + ", isAllowDataUsageonRoaming=" + this.isAllowDataUsageonRoaming + ", isAllowAutomaticSynconRoaming=" + this.isAllowAutomaticSynconRoaming + ", isAllowPushMessagesonRoaming=" + this.isAllowPushMessagesonRoaming + ", isAllowAndroidMarket=" + this.isAllowAndroidMarket + ", isAllowYouTube=" + this.isAllowYouTube + ", isAllowAndroidBrowser=" + this.isAllowAndroidBrowser + ", isAllowAccesstoDeviceSettings=" + this.isAllowAccesstoDeviceSettings + ", isAllowNonMarketAppInstallation=" + this.isAllowNonMarketAppInstallation + ", isAllowBackgroundData=" + this.isAllowBackgroundData + ", isAllowVoiceDialer=" + this.isAllowVoiceDialer + ", isDataConnection=" + this.isDataConnection + ", dataConnectionSelect=" + this.dataConnectionSelect + ", isAllowWiFiProfiles=" + this.isAllowWiFiProfiles + ", isAllowWiFiChanges=" + this.isAllowWiFiChanges + ", isAllowWiFi=" + this.isAllowWiFi + ", isAllowPromptforCredentials=" + this.isAllowPromptforCredentials + ", isMinimumWiFiSecurityLevel=" + this.isMinimumWiFiSecurityLevel + ", minimumWiFiSecurityLevelSelect=" + this.minimumWiFiSecurityLevelSelect + ", isMinimumCertificateSecurityLevel=" + this.isMinimumCertificateSecurityLevel + ", minimumCertificateSecurityLevelSelect=" + this.minimumCertificateSecurityLevelSelect + ", isAllowAllTethering=" + this.isAllowAllTethering + ", isAllowWiFiTethering=" + this.isAllowWiFiTethering + ", isAllowBluetoothTethering=" + this.isAllowBluetoothTethering + ", isAllowUSBTethering=" + this.isAllowUSBTethering + ", isAllowPowerOff=" + this.isAllowPowerOff + ", isAllowStatusbar=" + this.isAllowStatusbar + ", isAllowWallpaperChange=" + this.isAllowWallpaperChange + ", isAllowOTAUpgrade=" + this.isAllowOTAUpgrade + ", isAllowSDCardWrite=" + this.isAllowSDCardWrite + ", isAllowGoogleCrashReport=" + this.isAllowGoogleCrashReport + ", isAllowVPN=" + this.isAllowVPN + ", isAllowRoamingVoiceCall=" + this.isAllowRoamingVoiceCall + ", isAllowSystemBarExpansion=" + this.isAllowSystemBarExpansion + ", isAllowTaskManager=" + this.isAllowTaskManager + ", isAllowVolumeKey=" + this.isAllowVolumeKey + ", isAllowMenuKey=" + this.isAllowMenuKey + ", isAllowBackKey=" + this.isAllowBackKey + ", isAllowSearchKey=" + this.isAllowSearchKey + ", isAllowAudioRecord=" + this.isAllowAudioRecord + ", isAllowVideoRecord=" + this.isAllowVideoRecord + ", isAllowKillingActivity=" + this.isAllowKillingActivity + ", isAllowBackgroundProcessLimit=" + this.isAllowBackgroundProcessLimit + ", isAllowUSBHostStorage=" + this.isAllowUSBHostStorage + ", isAllowAndroidBeam=" + this.isAllowAndroidBeam + ", isAllowSBeam=" + this.isAllowSBeam + ", isAllowSVoice=" + this.isAllowSVoice + ", isAllowClipboardShare=" + this.isAllowClipboardShare + ", isAllowStopSystemApp=" + this.isAllowStopSystemApp + ", isAllowUnsecureWiFi=" + this.isAllowUnsecureWiFi + ", isAllowAutoConnectionToWiFi=" + this.isAllowAutoConnectionToWiFi + ", isAllowSecureVpnConnectionOnly=" + this.isAllowSecureVpnConnectionOnly + ", addBlockedNetwork='" + this.addBlockedNetwork + '\'' + ", isAllowWifiDirect=" + this.isAllowWifiDirect + ", isAllowPopups=" + this.isAllowPopups + ", isAllowCookies=" + this.isAllowCookies + ", isAllowAutofill=" + this.isAllowAutofill + ", isAllowJavaScript=" + this.isAllowJavaScript + ", isAllowForceFraudWarning=" + this.isAllowForceFraudWarning + ", isAllowGpsLocation=" + this.isAllowGpsLocation + ", isAllowWirelessLocation=" + this.isAllowWirelessLocation + ", isAllowPassiveLocation=" + this.isAllowPassiveLocation + ", isAllowEmergencyCallOnly=" + this.isAllowEmergencyCallOnly + ", isAllowSetMobileDataLimit=" + this.isAllowSetMobileDataLimit + ", isAllowSmsWithStorage=" + this.isAllowSmsWithStorage + ", isAllowMmsWithStorage=" + this.isAllowMmsWithStorage + ", isAllowWapPush=" + this.isAllowWapPush + ", isEnableSimPinLock=" + this.isEnableSimPinLock + ", maxPhoneDataUsage='" + this.maxPhoneDataUsage + '\'' + ", fontName='" + this.fontName + '\'' + ", fontSize=" + this.fontSize + ", isAllowNavigationBar=" + this.isAllowNavigationBar + ", isAllowPowerSavingMode=" + this.isAllowPowerSavingMode + ", isAllowAutoSyncForGoogle=" + this.isAllowAutoSyncForGoogle + ", isAllowFirmwareRecoveryUpdate=" + this.isAllowFirmwareRecoveryUpdate + ", isAllowDevOptionModeState=" + this.isAllowDevOptionModeState + ", isAllowDataSavingState=" + this.isAllowDataSavingState + ", isAllowAirplaneModeState=" + this.isAllowAirplaneModeState + ", isAllowHeadPhoneState=" + this.isAllowHeadPhoneState + ", isAllowFirmwareAutoUpdate=" + this.isAllowFirmwareAutoUpdate + ", isAllowScreenPinning=" + this.isAllowScreenPinning + ", isAllowSafeBootMode=" + this.isAllowSafeBootMode + ", isAllowSDcardMove=" + this.isAllowSDcardMove + ", isAllowWifiScanning=" + this.isAllowWifiScanning + ", setLimitOfIncomingCalls=" + this.limitOfIncomingCalls + '\'' + ", setLimitOfOutgoingCalls=" + this.limitOfOutgoingCalls + '\'' + ", setLimitOfIncomingSms=" + this.limitOfIncomingSms + '\'' + ", setLimitOfOutgoingSms=" + this.limitOfOutgoingSms + '\'' + ", addBluetoothDevicesToBlackList=" + this.bluetoothBlackList + '\'' + ", addBluetoothDevicesToWhiteList=" + this.bluetoothWhiteList + '\'' + '}';
}

/**
 * Flattens the instance into the parcel in the fixed order that the Parcel constructor reads. Any
 * new field must be added at the same position in both methods and in the same type, or every
 * later slot is misread.
 */
@Override
public void writeToParcel(Parcel parcel, int i) {
    // The ternary encodes true as 1 and false as 0. These are the only two values the flag slots
    // ever carry from this writer.
    parcel.writeInt(isAllowCamera ? 1 : 0);
    parcel.writeInt(isAllowMicrophone ? 1 : 0);

    parcel.writeInt(isAllowFactoryReset ? 1 : 0);

    parcel.writeInt(isAllowScreenCapture ? 1 : 0);

    parcel.writeInt(isAllowMockLocations ? 1 : 0);

    parcel.writeInt(isAllowClipboard ? 1 : 0);
    parcel.writeInt(isAllowUSBMediaPlayer ? 1 : 0);
    parcel.writeInt(isAllowNFC ? 1 : 0);

    parcel.writeInt(isAllowHomeKey ? 1 : 0);
    parcel.writeInt(isAllowGoogleBackup ? 1 : 0);

    parcel.writeInt(isAllowUSBDebugging ? 1 : 0);
    parcel.writeInt(isAllowKies ? 1 : 0);
    parcel.writeInt(isAllowUSBMassStorage ? 1 : 0);
    parcel.writeInt(isAllowSDCardAccess ? 1 : 0);
    parcel.writeInt(isAllowBluetooth ? 1 : 0);
    parcel.writeInt(isEnterPasswordtoEnableBluetooth ? 1 : 0);
    parcel.writeInt(isAllowOutgoingCallsViaBluetooth ? 1 : 0);
    parcel.writeInt(isAllowBluetoothDiscoverableMode ? 1 : 0);
    parcel.writeInt(isEnterPasswordtoEnableDiscovery ? 1 : 0);
    parcel.writeInt(isAllowBluetoothLimitedDiscoverableMode ? 1 : 0);
    parcel.writeInt(isAllowBluetoothPairing ? 1 : 0);
    parcel.writeInt(isAllowBluetoothDataTransfer ? 1 : 0);
    parcel.writeInt(isAllowDesktopConnectivityViaBluetooth ? 1 : 0);
    parcel.writeInt(isAllowDataUsageonRoaming ? 1 : 0);
    parcel.writeInt(isAllowAutomaticSynconRoaming ? 1 : 0);
    parcel.writeInt(isAllowPushMessagesonRoaming ? 1 : 0);
    parcel.writeInt(isAllowAndroidMarket ? 1 : 0);
    parcel.writeInt(isAllowYouTube ? 1 : 0);
    parcel.writeInt(isAllowAndroidBrowser ? 1 : 0);
    parcel.writeInt(isAllowAccesstoDeviceSettings ? 1 : 0);
    parcel.writeInt(isAllowNonMarketAppInstallation ? 1 : 0);
    parcel.writeInt(isAllowBackgroundData ? 1 : 0);
    parcel.writeInt(isAllowVoiceDialer ? 1 : 0);

    // The flag goes out first, then its selector as a raw int. The reader expects the same pair
    // order.
    parcel.writeInt(isDataConnection ? 1 : 0);
    parcel.writeInt(dataConnectionSelect);

    parcel.writeInt(isAllowWiFiProfiles ? 1 : 0);
    parcel.writeInt(isAllowWiFiChanges ? 1 : 0);

    parcel.writeInt(isAllowWiFi ? 1 : 0);

    parcel.writeInt(isAllowPromptforCredentials ? 1 : 0);
    parcel.writeInt(isMinimumWiFiSecurityLevel ? 1 : 0);
    // The private selector is written between the two security-level flags, matching its read
    // position in the Parcel constructor.
    parcel.writeInt(minimumWiFiSecurityLevelSelect);

    // This is a private flag followed by its public selector. Both are written, and later read,
    // back to back.
    parcel.writeInt(isMinimumCertificateSecurityLevel ? 1 : 0);
    parcel.writeInt(minimumCertificateSecurityLevelSelect);

    parcel.writeInt(isAllowAllTethering ? 1 : 0);
    parcel.writeInt(isAllowWiFiTethering ? 1 : 0);
    parcel.writeInt(isAllowBluetoothTethering ? 1 : 0);
    parcel.writeInt(isAllowUSBTethering ? 1 : 0);
    parcel.writeInt(isAllowPowerOff ? 1 : 0);
    parcel.writeInt(isAllowStatusbar ? 1 : 0);
    parcel.writeInt(isAllowWallpaperChange ? 1 : 0);
    parcel.writeInt(isAllowOTAUpgrade ? 1 : 0);
    parcel.writeInt(isAllowSDCardWrite ? 1 : 0);
    parcel.writeInt(isAllowGoogleCrashReport ? 1 : 0);
    parcel.writeInt(isAllowVPN ? 1 : 0);
    parcel.writeInt(isAllowRoamingVoiceCall ? 1 : 0);
    parcel.writeInt(isAllowSystemBarExpansion ? 1 : 0);
    parcel.writeInt(isAllowTaskManager ? 1 : 0);
    parcel.writeInt(isAllowVolumeKey ? 1 : 0);
    parcel.writeInt(isAllowMenuKey ? 1 : 0);
    parcel.writeInt(isAllowBackKey ? 1 : 0);
    parcel.writeInt(isAllowSearchKey ? 1 : 0);
    parcel.writeInt(isAllowAudioRecord ? 1 : 0);
    parcel.writeInt(isAllowVideoRecord ? 1 : 0);
    parcel.writeInt(isAllowKillingActivity ? 1 : 0);
    parcel.writeInt(isAllowBackgroundProcessLimit ? 1 : 0);
    parcel.writeInt(isAllowUSBHostStorage ? 1 : 0);
    parcel.writeInt(isAllowAndroidBeam ? 1 : 0);
    parcel.writeInt(isAllowSBeam ? 1 : 0);
    parcel.writeInt(isAllowSVoice ? 1 : 0);
    parcel.writeInt(isAllowClipboardShare ? 1 : 0);
    parcel.writeInt(isAllowStopSystemApp ? 1 : 0);
    parcel.writeInt(isAllowUnsecureWiFi ? 1 : 0);
    parcel.writeInt(isAllowAutoConnectionToWiFi ? 1 : 0);
    parcel.writeInt(isAllowSecureVpnConnectionOnly ? 1 : 0);
    // This is the first writeString in the sequence. Null is allowed and arrives as null.
    parcel.writeString(addBlockedNetwork);
    parcel.writeInt(isAllowWifiDirect ? 1 : 0);
    parcel.writeInt(isAllowPopups ? 1 : 0);
    parcel.writeInt(isAllowCookies ? 1 : 0);
    parcel.writeInt(isAllowAutofill ? 1 : 0);
    parcel.writeInt(isAllowJavaScript ? 1 : 0);
    parcel.writeInt(isAllowForceFraudWarning ? 1 : 0);
    parcel.writeInt(isAllowGpsLocation ? 1 : 0);
    parcel.writeInt(isAllowWirelessLocation ? 1 : 0);
    parcel.writeInt(isAllowPassiveLocation ? 1 : 0);
    parcel.writeInt(isAllowEmergencyCallOnly ? 1 : 0);
    parcel.writeInt(isAllowSetMobileDataLimit ? 1 : 0);
    parcel.writeInt(isAllowSmsWithStorage ? 1 : 0);
    parcel.writeInt(isAllowMmsWithStorage ? 1 : 0);
    parcel.writeInt(isAllowWapPush ? 1 : 0);
    parcel.writeInt(isEnableSimPinLock ? 1 : 0);
    // Two strings followed by a float. The reader must use readString, readString and then
    // readFloat here.
    parcel.writeString(maxPhoneDataUsage);
    parcel.writeString(fontName);
    // The single float slot. It is written with writeFloat, so its bits round-trip exactly.
    parcel.writeFloat(fontSize);
    parcel.writeInt(isAllowNavigationBar ? 1 : 0);
    parcel.writeInt(isAllowPowerSavingMode ? 1 : 0);
    parcel.writeInt(isAllowAutoSyncForGoogle ? 1 : 0);
    parcel.writeInt(isAllowFirmwareRecoveryUpdate ? 1 : 0);
    parcel.writeInt(isAllowDevOptionModeState ? 1 : 0);
    parcel.writeInt(isAllowDataSavingState ? 1 : 0);
    parcel.writeInt(isAllowAirplaneModeState ? 1 : 0);
    parcel.writeInt(isAllowHeadPhoneState ? 1 : 0);
    parcel.writeInt(isAllowFirmwareAutoUpdate ? 1 : 0);
    parcel.writeInt(isAllowScreenPinning ? 1 : 0);
    parcel.writeInt(isAllowSafeBootMode ? 1 : 0);
    parcel.writeInt(isAllowSDcardMove ? 1 : 0);
    parcel.writeInt(isAllowWifiScanning ? 1 : 0);
    // These are the last six slots, all Strings from private fields. Any of them may be null.
    parcel.writeString(limitOfIncomingCalls);
    parcel.writeString(limitOfOutgoingCalls);
    parcel.writeString(limitOfIncomingSms);
    parcel.writeString(limitOfOutgoingSms);
    parcel.writeString(bluetoothBlackList);
    // This is the final write, so bluetoothWhiteList must also be the final read in the Parcel
    // constructor.
    parcel.writeString(bluetoothWhiteList);
}


/**
 * Android's Parcelable framework looks for a public static field named CREATOR to rebuild
 * instances from a Parcel. Renaming it or making it non-static would break unparceling.
 */
public static final Parcelable.Creator<Restriction> CREATOR = new Parcelable.Creator() {
    @Override
    public final Restriction createFromParcel(Parcel parcel) {
        // This delegates to the Parcel constructor. The parcel must be positioned at the first
        // slot of this object's data, that is, the isAllowCamera flag.
        return new Restriction(parcel);
    }

    @Override
    public final Restriction[] newArray(int size) {
        // Allocates an array of the requested size whose elements are all null. The caller fills
        // it.
        return new Restriction[size];
    }
};
}
