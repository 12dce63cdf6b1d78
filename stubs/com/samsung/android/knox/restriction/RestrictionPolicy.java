/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. The device restrictions: each flag reads back as last set, allowed on a
 * fresh device.
 */
package com.samsung.android.knox.restriction;

import com.samsung.android.knox.PolicyStore;

/**
 * Keeps each restriction as a named flag through the inherited put and allowed, one key per setter
 * and getter pair, and changes nothing on the device. The real Knox policy enforces each
 * restriction on the device and throws SecurityException when the caller lacks the required Knox
 * permission, which this stub never checks.
 */
public class RestrictionPolicy extends PolicyStore {
    public boolean allowAirplaneMode(boolean allow) {
        return put("airplaneMode", allow);
    }

    public boolean isAirplaneModeAllowed() {
        return allowed("airplaneMode");
    }

    public boolean allowAndroidBeam(boolean allow) {
        return put("androidBeam", allow);
    }

    public boolean isAndroidBeamAllowed() {
        return allowed("androidBeam");
    }

    public boolean allowAudioRecord(boolean allow) {
        return put("audioRecord", allow);
    }

    public boolean isAudioRecordAllowed() {
        return allowed("audioRecord");
    }

    public boolean allowBackgroundProcessLimit(boolean allow) {
        return put("backgroundProcessLimit", allow);
    }

    public boolean isBackgroundProcessLimitAllowed() {
        return allowed("backgroundProcessLimit");
    }

    public boolean allowBluetooth(boolean allow) {
        return put("bluetooth", allow);
    }

    /**
     * The showMsg argument is ignored here, as in every getter below that takes one. In Knox,
     * passing true also shows the user a message when the feature is restricted.
     */
    public boolean isBluetoothEnabled(boolean showMsg) {
        return allowed("bluetooth");
    }

    public boolean allowClipboardShare(boolean allow) {
        return put("clipboardShare", allow);
    }

    public boolean isClipboardShareAllowed() {
        return allowed("clipboardShare");
    }

    public boolean allowDataSaving(boolean allow) {
        return put("dataSaving", allow);
    }

    public boolean isDataSavingAllowed() {
        return allowed("dataSaving");
    }

    public boolean allowDeveloperMode(boolean allow) {
        return put("developerMode", allow);
    }

    public boolean isDeveloperModeAllowed() {
        return allowed("developerMode");
    }

    public boolean allowFactoryReset(boolean allow) {
        return put("factoryReset", allow);
    }

    public boolean isFactoryResetAllowed() {
        return allowed("factoryReset");
    }

    public boolean allowFirmwareRecovery(boolean allow) {
        return put("firmwareRecovery", allow);
    }

    public boolean isFirmwareRecoveryAllowed(boolean showMsg) {
        return allowed("firmwareRecovery");
    }

    public boolean allowGoogleAccountsAutoSync(boolean allow) {
        return put("googleAccountsAutoSync", allow);
    }

    public boolean isGoogleAccountsAutoSyncAllowed() {
        return allowed("googleAccountsAutoSync");
    }

    public boolean allowGoogleCrashReport(boolean allow) {
        return put("googleCrashReport", allow);
    }

    public boolean isGoogleCrashReportAllowed() {
        return allowed("googleCrashReport");
    }

    public boolean allowKillingActivitiesOnLeave(boolean allow) {
        return put("killingActivitiesOnLeave", allow);
    }

    public boolean isKillingActivitiesOnLeaveAllowed() {
        return allowed("killingActivitiesOnLeave");
    }

    public boolean allowOTAUpgrade(boolean allow) {
        return put("otaUpgrade", allow);
    }

    public boolean isOTAUpgradeAllowed() {
        return allowed("otaUpgrade");
    }

    public boolean allowPowerOff(boolean allow) {
        return put("powerOff", allow);
    }

    public boolean isPowerOffAllowed() {
        return allowed("powerOff");
    }

    public boolean allowPowerSavingMode(boolean allow) {
        return put("powerSavingMode", allow);
    }

    public boolean isPowerSavingModeAllowed() {
        return allowed("powerSavingMode");
    }

    public boolean allowSBeam(boolean allow) {
        return put("sBeam", allow);
    }

    public boolean isSBeamAllowed() {
        return allowed("sBeam");
    }

    public boolean allowSDCardMove(boolean allow) {
        return put("sdCardMove", allow);
    }

    public boolean isSDCardMoveAllowed(boolean showMsg) {
        return allowed("sdCardMove");
    }

    public boolean allowSDCardWrite(boolean allow) {
        return put("sdCardWrite", allow);
    }

    public boolean isSDCardWriteAllowed() {
        return allowed("sdCardWrite");
    }

    public boolean allowSVoice(boolean allow) {
        return put("sVoice", allow);
    }

    public boolean isSVoiceAllowed() {
        return allowed("sVoice");
    }

    public boolean allowSafeMode(boolean allow) {
        return put("safeMode", allow);
    }

    public boolean isSafeModeAllowed() {
        return allowed("safeMode");
    }

    public boolean allowScreenPinning(boolean allow) {
        return put("screenPinning", allow);
    }

    public boolean isScreenPinningAllowed() {
        return allowed("screenPinning");
    }

    public boolean allowSettingsChanges(boolean allow) {
        return put("settingsChanges", allow);
    }

    public boolean isSettingsChangesAllowed(boolean showMsg) {
        return allowed("settingsChanges");
    }

    public boolean allowStatusBarExpansion(boolean allow) {
        return put("statusBarExpansion", allow);
    }

    public boolean isStatusBarExpansionAllowed() {
        return allowed("statusBarExpansion");
    }

    public boolean allowStopSystemApp(boolean allow) {
        return put("stopSystemApp", allow);
    }

    public boolean isStopSystemAppAllowed() {
        return allowed("stopSystemApp");
    }

    public boolean allowUsbHostStorage(boolean allow) {
        return put("usbHostStorage", allow);
    }

    public boolean isUsbHostStorageAllowed() {
        return allowed("usbHostStorage");
    }

    public boolean allowVideoRecord(boolean allow) {
        return put("videoRecord", allow);
    }

    public boolean isVideoRecordAllowed() {
        return allowed("videoRecord");
    }

    public boolean allowVpn(boolean allow) {
        return put("vpn", allow);
    }

    public boolean isVpnAllowed() {
        return allowed("vpn");
    }

    public boolean allowWallpaperChange(boolean allow) {
        return put("wallpaperChange", allow);
    }

    public boolean isWallpaperChangeAllowed() {
        return allowed("wallpaperChange");
    }

    public boolean allowWiFi(boolean allow) {
        return put("wifi", allow);
    }

    public boolean isWiFiEnabled(boolean showMsg) {
        return allowed("wifi");
    }

    public boolean allowWifiDirect(boolean allow) {
        return put("wifiDirect", allow);
    }

    public boolean isWifiDirectAllowed() {
        return allowed("wifiDirect");
    }

    public boolean setAllowNonMarketApps(boolean allow) {
        return put("nonMarketApps", allow);
    }

    public boolean isNonMarketAppAllowed() {
        return allowed("nonMarketApps");
    }

    public boolean setBackgroundData(boolean enable) {
        return put("backgroundData", enable);
    }

    public boolean isBackgroundDataEnabled() {
        return allowed("backgroundData");
    }

    public boolean setBackup(boolean enable) {
        return put("backup", enable);
    }

    public boolean isBackupAllowed(boolean showMsg) {
        return allowed("backup");
    }

    public boolean setBluetoothTethering(boolean enable) {
        return put("bluetoothTethering", enable);
    }

    public boolean isBluetoothTetheringEnabled() {
        return allowed("bluetoothTethering");
    }

    public boolean setCameraState(boolean enable) {
        return put("camera", enable);
    }

    public boolean isCameraEnabled(boolean showMsg) {
        return allowed("camera");
    }

    public boolean setCellularData(boolean enable) {
        return put("cellularData", enable);
    }

    public boolean isCellularDataAllowed() {
        return allowed("cellularData");
    }

    public boolean setClipboardEnabled(boolean enable) {
        return put("clipboard", enable);
    }

    public boolean isClipboardAllowed(boolean showMsg) {
        return allowed("clipboard");
    }

    public boolean setHeadphoneState(boolean enable) {
        return put("headphone", enable);
    }

    public boolean isHeadphoneEnabled(boolean showMsg) {
        return allowed("headphone");
    }

    public boolean setHomeKeyState(boolean enable) {
        return put("homeKey", enable);
    }

    public boolean isHomeKeyEnabled() {
        return allowed("homeKey");
    }

    public boolean setMicrophoneState(boolean enable) {
        return put("microphone", enable);
    }

    public boolean isMicrophoneEnabled(boolean showMsg) {
        return allowed("microphone");
    }

    public boolean setMockLocation(boolean enable) {
        return put("mockLocation", enable);
    }

    public boolean isMockLocationEnabled() {
        return allowed("mockLocation");
    }

    public boolean setScreenCapture(boolean enable) {
        return put("screenCapture", enable);
    }

    public boolean isScreenCaptureEnabled(boolean showMsg) {
        return allowed("screenCapture");
    }

    public boolean setSdCardState(boolean enable) {
        return put("sdCard", enable);
    }

    public boolean isSdCardEnabled() {
        return allowed("sdCard");
    }

    public boolean setTethering(boolean enable) {
        return put("tethering", enable);
    }

    public boolean isTetheringEnabled() {
        return allowed("tethering");
    }

    public boolean setUsbDebuggingEnabled(boolean enable) {
        return put("usbDebugging", enable);
    }

    public boolean isUsbDebuggingEnabled() {
        return allowed("usbDebugging");
    }

    public boolean setUsbMediaPlayerAvailability(boolean enable) {
        return put("usbMediaPlayer", enable);
    }

    public boolean isUsbMediaPlayerAvailable(boolean showMsg) {
        return allowed("usbMediaPlayer");
    }

    public boolean setUsbMassStorage(boolean enable) {
        return put("usbMassStorage", enable);
    }

    public boolean isUsbMassStorageEnabled(boolean showMsg) {
        return allowed("usbMassStorage");
    }

    public boolean setUsbTethering(boolean enable) {
        return put("usbTethering", enable);
    }

    public boolean isUsbTetheringEnabled() {
        return allowed("usbTethering");
    }

    public boolean setWifiTethering(boolean enable) {
        return put("wifiTethering", enable);
    }

    public boolean isWifiTetheringEnabled() {
        return allowed("wifiTethering");
    }
}
