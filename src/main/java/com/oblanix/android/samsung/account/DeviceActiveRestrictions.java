/*
 * Reads the current state of Samsung Knox device policies into one ActiveRestrictions object, and
 * can broadcast a Restriction message to a separate receiver component. The constructors fetch the
 * policy objects once from the Knox managers. Each getMdmN method hands those objects to its MdmN
 * helper and copies setting after setting into the shared restrictions field, storing false, 0 or
 * an empty string wherever the needed policy object is null. The levels are chained:
 * getMdm5Restrictions runs getMdm4Restrictions, which runs getMdm3Restrictions, which runs
 * getMdm2Restrictions, so the top call fills every level. Each level catches its own
 * SecurityException, logs it and still returns the same, partly filled restrictions instance.
 */
package com.oblanix.android.samsung.account;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.oblanix.android.madp.commonlib.communicator.message.Restriction;
import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.active.Mdm2Restrictions;
import com.oblanix.android.samsung.active.Mdm3Restrictions;
import com.oblanix.android.samsung.active.Mdm4Restrictions;
import com.oblanix.android.samsung.active.Mdm5Restrictions;
import com.oblanix.android.samsung.service.KnoxManager;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.EnterpriseKnoxManager;
import com.samsung.android.knox.application.ApplicationPolicy;
import com.samsung.android.knox.bluetooth.BluetoothPolicy;
import com.samsung.android.knox.browser.BrowserPolicy;
import com.samsung.android.knox.display.Font;
import com.samsung.android.knox.kiosk.KioskMode;
import com.samsung.android.knox.location.LocationPolicy;
import com.samsung.android.knox.net.wifi.WifiPolicy;
import com.samsung.android.knox.nfc.NfcPolicy;
import com.samsung.android.knox.restriction.AdvancedRestrictionPolicy;
import com.samsung.android.knox.restriction.PhoneRestrictionPolicy;
import com.samsung.android.knox.restriction.RestrictionPolicy;
import com.samsung.android.knox.restriction.RoamingPolicy;

/**
 * Each instance pairs one Context with the policy objects fetched at construction and owns one
 * ActiveRestrictions that every read overwrites in place. A null policy object never raises an
 * error here. Its settings are reported as not allowed, so a receiver cannot tell a blocked
 * feature from a missing policy by the stored value alone.
 */
public final class DeviceActiveRestrictions {
    /**
     * Used for the level-entry, broadcast and SecurityException log lines. The per-setting
     * messages use their own ActiveRestrictionVersionN tags instead.
     */
    private static final String TAG = "DeviceActiveRestrictions";
    /**
     * Public and writable. sendRestrictions broadcasts through it, and getMdm4Restrictions uses it
     * for the font name and for a fresh device manager lookup, so replacing it after construction
     * changes both.
     */
    public Context context = null;
    /**
     * Source of every policy object except the advanced restriction policy. getMdm4Restrictions
     * also asks it for the VPN policy on each call instead of keeping one in a field.
     */
    EnterpriseDeviceManager enterpriseDeviceManager = null;
    /**
     * Consulted only in the constructors, to get the advanced restriction policy that the MDM5
     * level reads.
     */
    EnterpriseKnoxManager enterpriseKnoxManager = null;
    private BluetoothPolicy bluetoothPolicy;
    private WifiPolicy wifiPolicy;
    /**
     * Public, like applicationPolicy and roamingPolicy, so other code may swap it. Every level
     * builds its helper from whatever these fields hold at call time, so a swap between calls
     * changes what the next read reports.
     */
    public RestrictionPolicy restrictionPolicy;
    public ApplicationPolicy applicationPolicy;
    private BrowserPolicy browserPolicy;
    private LocationPolicy locationPolicy;
    public RoamingPolicy roamingPolicy;
    private AdvancedRestrictionPolicy advancedRestrictionPolicy;
    /**
     * Set only by the two-argument constructor and passed unchanged to the MDM3, MDM4 and MDM5
     * helpers.
     */
    private KioskMode kioskMode;
    private PhoneRestrictionPolicy phoneRestrictionPolicy;
    /**
     * Created once in each constructor and never replaced. Every getMdmN call writes into this
     * object and returns it, so a caller that kept an earlier return value sees later calls'
     * changes. Fields a level did not reach keep their old values.
     */
    public ActiveRestrictions restrictions;

    /**
     * Fills every policy field except kioskMode, which stays null. With this constructor every
     * kiosk-backed flag (task manager, hardware keys, navigation bar) reads false.
     */
    public DeviceActiveRestrictions(Context context) {
        this.context = context;
        // None of these calls is guarded. An exception from a manager or policy getter leaves the
        // constructor, and a null manager would throw NullPointerException on its first getter
        // call.
        this.enterpriseDeviceManager = EnterpriseDeviceManager.getInstance(context);
        this.enterpriseKnoxManager = EnterpriseKnoxManager.getInstance(context);
        // Each policy object is fetched once here and reused by every later read, so the getMdmN
        // methods do not fetch these objects again.
        this.restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        this.bluetoothPolicy = this.enterpriseDeviceManager.getBluetoothPolicy();

        this.roamingPolicy = this.enterpriseDeviceManager.getRoamingPolicy();
        this.applicationPolicy = this.enterpriseDeviceManager.getApplicationPolicy();
        this.wifiPolicy = this.enterpriseDeviceManager.getWifiPolicy();

        this.browserPolicy = this.enterpriseDeviceManager.getBrowserPolicy();
        this.phoneRestrictionPolicy = this.enterpriseDeviceManager.getPhoneRestrictionPolicy();
        this.locationPolicy = this.enterpriseDeviceManager.getLocationPolicy();
        // The advanced restriction policy comes from the Knox manager, not the device manager, and
        // only the MDM5 level reads it.
        this.advancedRestrictionPolicy = this.enterpriseKnoxManager.getAdvancedRestrictionPolicy();
        // The new ActiveRestrictions starts with whatever defaults that class gives its fields. On
        // a first call, any field a level skips after a SecurityException keeps that default.
        this.restrictions = new ActiveRestrictions();
    }

    /**
     * Takes kioskMode from the caller and fills every other policy field as the one-argument
     * constructor does. Passing a null kioskMode here has the same effect on the kiosk-backed
     * flags as the one-argument constructor.
     */
    public DeviceActiveRestrictions(Context context, KioskMode kioskMode) {
        this.context = context;
        this.enterpriseDeviceManager = EnterpriseDeviceManager.getInstance(context);
        this.enterpriseKnoxManager = EnterpriseKnoxManager.getInstance(context);
        // Stored before the policy fetches. A null value is kept as is, with no fallback lookup.
        this.kioskMode = kioskMode;
        this.restrictionPolicy = this.enterpriseDeviceManager.getRestrictionPolicy();
        this.bluetoothPolicy = this.enterpriseDeviceManager.getBluetoothPolicy();

        this.roamingPolicy = this.enterpriseDeviceManager.getRoamingPolicy();
        this.applicationPolicy = this.enterpriseDeviceManager.getApplicationPolicy();
        this.wifiPolicy = this.enterpriseDeviceManager.getWifiPolicy();

        this.browserPolicy = this.enterpriseDeviceManager.getBrowserPolicy();
        this.phoneRestrictionPolicy = this.enterpriseDeviceManager.getPhoneRestrictionPolicy();
        this.locationPolicy = this.enterpriseDeviceManager.getLocationPolicy();
        this.advancedRestrictionPolicy = this.enterpriseKnoxManager.getAdvancedRestrictionPolicy();
        // Apart from kioskMode, this body matches the one-argument constructor step for step, so a
        // change to the fetched policies has to be made in both constructors.
        this.restrictions = new ActiveRestrictions();
    }

    /**
     * Builds an Mdm2Restrictions from eight policy fields and copies the base set of settings into
     * restrictions. For each setting it calls the getter when the helper's matching policy field
     * is non-null, and otherwise stores false and logs. The null checks test the helper's fields,
     * not this object's. The method returns the shared restrictions instance.
     */
    public final ActiveRestrictions getMdm2Restrictions() {
        Mdm2Restrictions activeRestrictionVersion2;
        AppLogger.debug(TAG, "Getting MDM2 Restrictions");
        try {
            // The arguments are positional. The checks below read the helper's restriction,
            // bluetooth, roaming, application, wifi, browser, phone and location policy fields, in
            // that order.
            activeRestrictionVersion2 = new Mdm2Restrictions(this.restrictionPolicy, this.bluetoothPolicy,
                    this.roamingPolicy, this.applicationPolicy,
                    this.wifiPolicy, this.browserPolicy,
                    this.phoneRestrictionPolicy, this.locationPolicy);
            // This is the pattern for the booleans that follow. With a null restriction policy the
            // field becomes false, the same value a disabled camera gives, and the separate check
            // after it adds a log line. For example, a present policy with the camera enabled
            // stores true, while a null policy stores false and logs the camera message.
            this.restrictions.isAllowCamera = activeRestrictionVersion2.restrictionPolicy != null ?
                    activeRestrictionVersion2.restrictionPolicy.isCameraEnabled(false)
                    : false;
            if (activeRestrictionVersion2.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Camera." +
                        " RestrictionPolicy is null");
            }
            this.restrictions.isAllowMicrophone = activeRestrictionVersion2.restrictionPolicy != null ?
                    activeRestrictionVersion2.restrictionPolicy.isMicrophoneEnabled(false)
                    : false;
            if (activeRestrictionVersion2.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Microphone." +
                        " RestrictionPolicy is null");
            }
            // This getter takes no argument, unlike the camera and microphone getters above, which
            // are passed false.
            this.restrictions.isAllowFactoryReset = activeRestrictionVersion2.restrictionPolicy != null ?
                    activeRestrictionVersion2.restrictionPolicy.isFactoryResetAllowed()
                    : false;
            if (activeRestrictionVersion2.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict FactoryReset." +
                        " RestrictionPolicy is null");
            }
            this.restrictions.isAllowScreenCapture = activeRestrictionVersion2.restrictionPolicy != null ?
                    activeRestrictionVersion2.restrictionPolicy.isScreenCaptureEnabled(false)
                    : false;
            if (activeRestrictionVersion2.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Screen Capture." +
                        " RestrictionPolicy is null");
            }
            this.restrictions.isAllowMockLocations = activeRestrictionVersion2.restrictionPolicy != null ?
                    activeRestrictionVersion2.restrictionPolicy.isMockLocationEnabled()
                    : false;
            if (activeRestrictionVersion2.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Mock Locations." +
                        " RestrictionPolicy is null");
            }
            this.restrictions.isAllowClipboard = activeRestrictionVersion2.restrictionPolicy != null ?
                    activeRestrictionVersion2.restrictionPolicy.isClipboardAllowed(false)
                    : false;
            if (activeRestrictionVersion2.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Clipboard." +
                        " RestrictionPolicy is null");
            }
            this.restrictions.isAllowUSBMediaPlayer = activeRestrictionVersion2.restrictionPolicy != null ?
                    activeRestrictionVersion2.restrictionPolicy.isUsbMediaPlayerAvailable(false)
                    : false;
            if (activeRestrictionVersion2.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict USB Media Player." +
                        " RestrictionPolicy is null");
            }
            // NFC is read through the KnoxManager singleton's device manager, not through
            // enterpriseDeviceManager, so this step depends on that singleton. If its
            // deviceManager were null, the call would throw NullPointerException. The
            // SecurityException handler below does not catch that, so the exception would leave
            // the method.
            NfcPolicy nfcPolicy = KnoxManager.getInstance().deviceManager.getNfcPolicy();
            this.restrictions.isAllowNFC = nfcPolicy != null ?
                    nfcPolicy.isNFCStateChangeAllowed()
                    : false;
            if (nfcPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict NFC." +
                        " RestrictionPolicy is null");
            }
            this.restrictions.isAllowHomeKey = activeRestrictionVersion2.restrictionPolicy != null ?
                    activeRestrictionVersion2.restrictionPolicy.isHomeKeyEnabled()
                    : false;
            if (activeRestrictionVersion2.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Home Key." +
                        " RestrictionPolicy is null");
            }
            this.restrictions.isAllowGoogleBackup = activeRestrictionVersion2.restrictionPolicy != null ?
                    activeRestrictionVersion2.restrictionPolicy.isBackupAllowed(false)
                    : false;
            if (activeRestrictionVersion2.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Google Backup." +
                        " RestrictionPolicy is null");
            }
            this.restrictions.isAllowUSBDebugging = activeRestrictionVersion2.restrictionPolicy != null ?
                    activeRestrictionVersion2.restrictionPolicy.isUsbDebuggingEnabled()
                    : false;
            if (activeRestrictionVersion2.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict USB Debugging." +
                        " RestrictionPolicy is null");
            }
            // When the policy exists, this logs the USB media player reading under the Kies label.
            // That reading does not feed the value stored just below.
            if (activeRestrictionVersion2.restrictionPolicy != null) {
                AppLogger.debug("ActiveRestrictionVersion2", "isAllowKies : " +
                        activeRestrictionVersion2.restrictionPolicy.isUsbMediaPlayerAvailable(false));
            } else {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Samsung Kies." +
                        " RestrictionPolicy is null");
            }
            // Fixed to false on every call, whatever any policy reports.
            this.restrictions.isAllowKies = false;
            // False when restrictionPolicy is null, like isAllowUSBMediaPlayer.
            this.restrictions.isAllowUSBMassStorage = activeRestrictionVersion2.restrictionPolicy != null ?
                    activeRestrictionVersion2.restrictionPolicy.isUsbMassStorageEnabled(false)
                    : false;
            // The getter runs a second time only for this log line, so the logged value comes from
            // a separate read.
            if (activeRestrictionVersion2.restrictionPolicy != null) {
                AppLogger.debug("ActiveRestrictionVersion2", "isAllowUsbMassStorage : " +
                        activeRestrictionVersion2.restrictionPolicy.isUsbMassStorageEnabled(false));
            }
            if (activeRestrictionVersion2.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict USB Mass Storage." +
                        " RestrictionPolicy is null");
            }
            // Holds the SD card enabled state only until getMdm3Restrictions runs. That level
            // writes the SD card write permission into the same field, so callers at MDM3 and
            // above see that value instead.
            this.restrictions.isAllowSDCardAccess = activeRestrictionVersion2.restrictionPolicy != null ?
                    activeRestrictionVersion2.restrictionPolicy.isSdCardEnabled()
                    : false;
            if (activeRestrictionVersion2.restrictionPolicy != null) {
                AppLogger.debug("ActiveRestrictionVersion2", "isAllowSdCard : " +
                        activeRestrictionVersion2.restrictionPolicy.isSdCardEnabled());
            }
            if (activeRestrictionVersion2.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict SD Card access." +
                        " RestrictionPolicy is null");
            }
            // Read from the restriction policy, so a null bluetoothPolicy does not affect this
            // flag, only the Bluetooth detail flags below.
            this.restrictions.isAllowBluetooth = activeRestrictionVersion2.restrictionPolicy != null ?
                    activeRestrictionVersion2.restrictionPolicy.isBluetoothEnabled(false)
                    : false;
            if (activeRestrictionVersion2.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Bluetooth." +
                        " BluetoothPolicy is null");
            }
            this.restrictions.isAllowOutgoingCallsViaBluetooth = activeRestrictionVersion2.bluetoothPolicy != null ?
                    activeRestrictionVersion2.bluetoothPolicy.isOutgoingCallsAllowed()
                    : false;
            if (activeRestrictionVersion2.bluetoothPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Outgoing call via " +
                        "bluetooth. BluetoothPolicy is null");
            }
            this.restrictions.isAllowBluetoothDiscoverableMode = activeRestrictionVersion2.bluetoothPolicy != null ?
                    activeRestrictionVersion2.bluetoothPolicy.isDiscoverableEnabled()
                    : false;
            if (activeRestrictionVersion2.bluetoothPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Bluetooth " +
                        "Discoverable state. BluetoothPolicy is null");
            }
            // Both discovery fields take the result of the same helper method, called twice. This
            // class adds no null guard around it and stores whatever the helper returns.
            this.restrictions.isEnterPasswordtoEnableDiscovery = activeRestrictionVersion2.isBluetoothDiscoverableLimited();
            this.restrictions.isAllowBluetoothLimitedDiscoverableMode = activeRestrictionVersion2.isBluetoothDiscoverableLimited();
            // The remaining Bluetooth flags depend only on bluetoothPolicy, and each reads false
            // when it is null.
            this.restrictions.isAllowBluetoothPairing = activeRestrictionVersion2.bluetoothPolicy != null ?
                    activeRestrictionVersion2.bluetoothPolicy.isPairingEnabled()
                    : false;
            if (activeRestrictionVersion2.bluetoothPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Bluetooth Pairing." +
                        " BluetoothPolicy is null");
            }
            this.restrictions.isAllowBluetoothDataTransfer = activeRestrictionVersion2.bluetoothPolicy != null ?
                    activeRestrictionVersion2.bluetoothPolicy.getAllowBluetoothDataTransfer()
                    : false;
            if (activeRestrictionVersion2.bluetoothPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Bluetooth data " +
                        "transfer. BluetoothPolicy is null");
            }
            this.restrictions.isAllowDesktopConnectivityViaBluetooth = activeRestrictionVersion2.bluetoothPolicy != null ?
                    activeRestrictionVersion2.bluetoothPolicy.isDesktopConnectivityEnabled()
                    : false;
            if (activeRestrictionVersion2.bluetoothPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Descktop " +
                        "connectivity via bluetooth. BluetoothPolicy is null");
            }
            // The three roaming flags share the roaming policy. One null policy turns all three
            // false and logs three lines.
            this.restrictions.isAllowDataUsageonRoaming = activeRestrictionVersion2.roamingPolicy != null ?
                    activeRestrictionVersion2.roamingPolicy.isRoamingDataEnabled()
                    : false;
            if (activeRestrictionVersion2.roamingPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Data usage on" +
                        " roaming. RoamingPolicy is null");
            }
            this.restrictions.isAllowAutomaticSynconRoaming = activeRestrictionVersion2.roamingPolicy != null ?
                    activeRestrictionVersion2.roamingPolicy.isRoamingSyncEnabled()
                    : false;
            if (activeRestrictionVersion2.roamingPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Auto sync on roaming." +
                        " RoamingPolicy is null");
            }
            this.restrictions.isAllowPushMessagesonRoaming = activeRestrictionVersion2.roamingPolicy != null ?
                    activeRestrictionVersion2.roamingPolicy.isRoamingPushEnabled()
                    : false;
            if (activeRestrictionVersion2.roamingPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict push messages on" +
                        " roaming. RoamingPolicy is null");
            }
            // Reads whether the Google Play package is enabled. It is false when there is no
            // ApplicationPolicy.
            if (activeRestrictionVersion2.applicationPolicy != null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Enabling access of Google Play");
                this.restrictions.isAllowAndroidMarket =
                        activeRestrictionVersion2.applicationPolicy.getApplicationStateEnabled("com.android.vending");
            } else {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Google Play." +
                        " ApplicationPolicy is null");
                this.restrictions.isAllowAndroidMarket = false;
            }
            // The log line says access is being enabled, but this block only reads the package
            // state and changes nothing on the device.
            if (activeRestrictionVersion2.applicationPolicy != null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Enabling access of YouTube");
                this.restrictions.isAllowYouTube =
                        activeRestrictionVersion2.applicationPolicy.getApplicationStateEnabled("com.google.android.youtube");
            } else {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict YouTube." +
                        " ApplicationPolicy is null");
                this.restrictions.isAllowYouTube = false;
            }
            if (activeRestrictionVersion2.applicationPolicy != null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Enabling access of Android Browser");
                this.restrictions.isAllowAndroidBrowser =
                        activeRestrictionVersion2.applicationPolicy.getApplicationStateEnabled("com.android.chrome");
            } else {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Android Browser." +
                        " ApplicationPolicy is null");
                this.restrictions.isAllowAndroidBrowser = false;
            }
            // Settings changes, non-market installs and background data share the restriction
            // policy null check. Each is read separately.
            this.restrictions.isAllowAccesstoDeviceSettings = activeRestrictionVersion2.restrictionPolicy != null ?
                    activeRestrictionVersion2.restrictionPolicy.isSettingsChangesAllowed(false)
                    : false;
            if (activeRestrictionVersion2.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Accessibility of " +
                        "Device Settings. RestrictionPolicy is null");
            }
            this.restrictions.isAllowNonMarketAppInstallation = activeRestrictionVersion2.restrictionPolicy != null ?
                    activeRestrictionVersion2.restrictionPolicy.isNonMarketAppAllowed()
                    : false;
            if (activeRestrictionVersion2.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Non Market App " +
                        "Installation. RestrictionPolicy is null");
            }
            this.restrictions.isAllowBackgroundData = activeRestrictionVersion2.restrictionPolicy != null ?
                    activeRestrictionVersion2.restrictionPolicy.isBackgroundDataEnabled()
                    : false;
            if (activeRestrictionVersion2.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Backgroung Data." +
                        " RestrictionPolicy is null");
            }
            // The voice dialer flag sits among the restriction policy reads, but it depends only
            // on the application policy, queried by package name as above.
            if (activeRestrictionVersion2.applicationPolicy != null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Enabling access of Voice Dialer");
                this.restrictions.isAllowVoiceDialer =
                        activeRestrictionVersion2.applicationPolicy.getApplicationStateEnabled("com.android.voicedialer");
            } else {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Voice Dialer." +
                        " ApplicationPolicy is null");
                this.restrictions.isAllowVoiceDialer = false;
            }
            // Cellular data permission. dataConnectionSelect is set to 0 on every call regardless
            // of the policy, so only the boolean reflects device state.
            this.restrictions.isDataConnection = activeRestrictionVersion2.restrictionPolicy != null ?
                    activeRestrictionVersion2.restrictionPolicy.isCellularDataAllowed() : false;
            this.restrictions.dataConnectionSelect = 0;
            if (activeRestrictionVersion2.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Data Connection." +
                        " RestrictionPolicy is null");
            }
            // Logged on every call, even when wifiPolicy is null and nothing is read.
            AppLogger.debug("ActiveRestrictionVersion2", "WIFI Profile  blocking");
            // The two Wi-Fi flags and the security level below all depend on wifiPolicy. A null
            // policy gives false, false and 0.
            this.restrictions.isAllowWiFiProfiles = activeRestrictionVersion2.wifiPolicy != null ?
                    activeRestrictionVersion2.wifiPolicy.getAllowUserProfiles(false) : false;
            if (activeRestrictionVersion2.wifiPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict WIFI profiles. " +
                        "WifiPolicy is null");
            }
            this.restrictions.isAllowPromptforCredentials = activeRestrictionVersion2.wifiPolicy != null ?
                    activeRestrictionVersion2.wifiPolicy.getPromptCredentialsEnabled()
                    : false;
            if (activeRestrictionVersion2.wifiPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Prompt for " +
                        "Credentials. WifiPolicy is null");
            }
            // The flag is fixed to false while the level itself is read. A receiver wanting the
            // level must look at minimumWiFiSecurityLevelSelect, which is 0 when there is no Wi-Fi
            // policy.
            this.restrictions.isMinimumWiFiSecurityLevel = false;
            this.restrictions.minimumWiFiSecurityLevelSelect = activeRestrictionVersion2.wifiPolicy != null ?
                    activeRestrictionVersion2.wifiPolicy.getMinimumRequiredSecurity()
                    : 0;
            if (activeRestrictionVersion2.wifiPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not set Minimum WiFi " +
                        "SecurityLevel. WifiPolicy is null");
            }
            // Fixed to false. The Wi-Fi null check after it only logs, and no certificate level is
            // read.
            this.restrictions.isMinimumCertificateSecurityLevel = false;
            if (activeRestrictionVersion2.wifiPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not set Minimum " +
                        "Certificate SecurityLevel. WifiPolicy is null");
            }
            // Always 0 at this level, and no policy is consulted for it.
            this.restrictions.passwordQualityLevel = 0;
            // The four tethering flags are read separately, so a false all-tethering flag does not
            // force the Wi-Fi, Bluetooth or USB flags to false here.
            this.restrictions.isAllowAllTethering = activeRestrictionVersion2.restrictionPolicy != null ?
                    activeRestrictionVersion2.restrictionPolicy.isTetheringEnabled()
                    : false;
            if (activeRestrictionVersion2.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict All Tethering." +
                        " RestrictionPolicy is null");
            }
            this.restrictions.isAllowWiFiTethering = activeRestrictionVersion2.restrictionPolicy != null ?
                    activeRestrictionVersion2.restrictionPolicy.isWifiTetheringEnabled()
                    : false;
            if (activeRestrictionVersion2.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict WIFI Tethering." +
                        " RestrictionPolicy is null");
            }
            this.restrictions.isAllowBluetoothTethering = activeRestrictionVersion2.restrictionPolicy != null ?
                    activeRestrictionVersion2.restrictionPolicy.isBluetoothTetheringEnabled()
                    : false;
            if (activeRestrictionVersion2.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Bluetooth " +
                        "Tethering. RestrictionPolicy is null");
            }
            this.restrictions.isAllowUSBTethering = activeRestrictionVersion2.restrictionPolicy != null ?
                    activeRestrictionVersion2.restrictionPolicy.isUsbTetheringEnabled()
                    : false;
            if (activeRestrictionVersion2.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict USB Tethering." +
                        " RestrictionPolicy is null");
            }
            // Browser settings come from browserPolicy. With none, the popup, cookie, autofill,
            // JavaScript and fraud warning flags all read false.
            this.restrictions.isAllowPopups = activeRestrictionVersion2.browserPolicy != null ?
                    activeRestrictionVersion2.browserPolicy.getPopupsSetting()
                    : false;
            if (activeRestrictionVersion2.browserPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Browser pop-up." +
                        " BrowserPolicy is null");
            }
            this.restrictions.isAllowCookies = activeRestrictionVersion2.browserPolicy != null ?
                    activeRestrictionVersion2.browserPolicy.getCookiesSetting()
                    : false;
            if (activeRestrictionVersion2.browserPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Browser cookies." +
                        " BrowserPolicy is null");
            }
            this.restrictions.isAllowAutofill = activeRestrictionVersion2.browserPolicy != null ?
                    activeRestrictionVersion2.browserPolicy.getAutoFillSetting()
                    : false;
            if (activeRestrictionVersion2.browserPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Browser AutoFill." +
                        " BrowserPolicy is null");
            }
            this.restrictions.isAllowJavaScript = activeRestrictionVersion2.browserPolicy != null ?
                    activeRestrictionVersion2.browserPolicy.getJavaScriptSetting()
                    : false;
            if (activeRestrictionVersion2.browserPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Browser " +
                        "JavaScript. BrowserPolicy is null");
            }
            this.restrictions.isAllowForceFraudWarning = activeRestrictionVersion2.browserPolicy != null ?
                    activeRestrictionVersion2.browserPolicy.getForceFraudWarningSetting()
                    : false;
            if (activeRestrictionVersion2.browserPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Browser " +
                        "ForceFraud Warning. BrowserPolicy is null");
            }
            // "gps", "network" and "passive" are the standard Android location provider names.
            // Each flag stores the provider state the location policy reports, or false with no
            // location policy.
            this.restrictions.isAllowGpsLocation = activeRestrictionVersion2.locationPolicy != null ?
                    activeRestrictionVersion2.locationPolicy.getLocationProviderState("gps")
                    : false;
            if (activeRestrictionVersion2.locationPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not set Gps Location " +
                        "Service. LocationPolicy is null");
            }
            this.restrictions.isAllowWirelessLocation = activeRestrictionVersion2.locationPolicy != null ?
                    activeRestrictionVersion2.locationPolicy.getLocationProviderState("network")
                    : false;
            if (activeRestrictionVersion2.locationPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not set Wireless Location " +
                        "Service. LocationPolicy is null");
            }
            this.restrictions.isAllowPassiveLocation = activeRestrictionVersion2.locationPolicy != null ?
                    activeRestrictionVersion2.locationPolicy.getLocationProviderState("passive")
                    : false;
            if (activeRestrictionVersion2.locationPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not set Passive Location " +
                        "Service. LocationPolicy is null");
            }
            // The value is false both when no emergency-only restriction is reported and when
            // there is no phone policy.
            this.restrictions.isAllowEmergencyCallOnly = activeRestrictionVersion2.phoneRestrictionPolicy != null ?
                    activeRestrictionVersion2.phoneRestrictionPolicy.getEmergencyCallOnly(false)
                    : false;
            if (activeRestrictionVersion2.phoneRestrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict phone for " +
                        "emergency call only. PhoneRestrictionPolicy is null");
            }
            // Only the enabled flag is read here. The limit values follow separately under their
            // own null check.
            this.restrictions.isAllowSetMobileDataLimit = activeRestrictionVersion2.phoneRestrictionPolicy != null ?
                    activeRestrictionVersion2.phoneRestrictionPolicy.getDataCallLimitEnabled()
                    : false;
            if (activeRestrictionVersion2.phoneRestrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict device data " +
                        "limit. PhoneRestrictionPolicy is null");
            }
            // Starts empty, so a missing phone policy stores an empty string rather than null.
            String dataCallLimits = "";
            if (activeRestrictionVersion2.phoneRestrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion2", "Can not restrict Data limit calls." +
                        " PhoneRestrictionPolicy is null");
            } else {
                // Joins the limit values for 0, 1 and 2 with dashes. For example, limits of 100,
                // 500 and 2000 give "100-500-2000".
                dataCallLimits = activeRestrictionVersion2.phoneRestrictionPolicy.getLimitOfDataCalls(0)
                        + "-" + activeRestrictionVersion2.phoneRestrictionPolicy.getLimitOfDataCalls(1)
                        + "-" + activeRestrictionVersion2.phoneRestrictionPolicy.getLimitOfDataCalls(2);
                AppLogger.debug("ActiveRestrictionVersion2", "Data limit Calls : " + dataCallLimits);
            }
            // Assigned after both branches, so maxPhoneDataUsage is either empty or the three-part
            // string, never null.
            this.restrictions.maxPhoneDataUsage = dataCallLimits;
        } catch (SecurityException e) {
            // A SecurityException from any getter skips the rest of this level. Fields already set
            // keep their new values, the others keep what they had before, and the same instance
            // is still returned.
            AppLogger.debug(TAG, "Security Exception", e);
        }
        return this.restrictions;
    }

    /**
     * Sends the Restriction it is given, not the restrictions field. Callers must build that
     * message themselves, because nothing here converts ActiveRestrictions into it.
     */
    public final void sendRestrictions(Restriction restriction) {
        Intent intent = new Intent();
        AppLogger.debug(TAG, "Sending Applied Restrictions to Agent");
        // An explicit component sends the intent only to that receiver class in that package. The
        // action and extras are carried along for the receiver to read.
        intent.setComponent(new ComponentName("com.oblanix.android.agent", "com.oblanix.android.agent" + ".receivers" +
                ".EDMActiveRestrictionReceiver"));
        intent.setAction("com.oblanix.qagent.intent.action.EDM_ACTIVE_RESTRICTIONS");
        // The receiver can check msg_type to identify this payload. The Restriction itself travels
        // under payload_data.
        intent.putExtra("msg_type", "active_restrictions");
        intent.putExtra("payload_data", restriction);
        // With a receiver permission, Android delivers the broadcast only to receivers whose app
        // holds that permission. Any other receiver is skipped, and the sender gets no error.
        this.context.sendBroadcast(intent, "com.oblanix.admin.SECURE_ENTERPRISE");
    }

    /**
     * Runs the MDM2 level, then builds an Mdm3Restrictions from the restriction, roaming and Wi-Fi
     * policies plus kioskMode. It then adds the power off, status bar, wallpaper, OTA, SD card
     * write, crash report, VPN, roaming voice call and kiosk key settings.
     */
    public final ActiveRestrictions getMdm3Restrictions() {
        Mdm3Restrictions activeRestrictionVersion3;
        AppLogger.debug(TAG, "Getting MDM3 Restrictions");
        try {
            // Each level also collects the restrictions of the levels below it
            getMdm2Restrictions();
            // Built after getMdm2Restrictions returns, so values this level sets replace any MDM2
            // values held in the same field.
            activeRestrictionVersion3 = new Mdm3Restrictions(this.restrictionPolicy, this.roamingPolicy,
                    this.wifiPolicy, this.kioskMode);
            this.restrictions.isAllowPowerOff = activeRestrictionVersion3.restrictionPolicy != null ?
                    activeRestrictionVersion3.restrictionPolicy.isPowerOffAllowed()
                    : false;
            if (activeRestrictionVersion3.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion3", "Can not restrict Power Off Device." +
                        " RestrictionPolicy is null");
            }
            // Both status bar fields come from the same helper method, called once for each, with
            // no null guard in this class.
            this.restrictions.isAllowStatusbar = activeRestrictionVersion3.isStatusBarExpansionAllowed();
            this.restrictions.isAllowWallpaperChange = activeRestrictionVersion3.restrictionPolicy != null ?
                    activeRestrictionVersion3.restrictionPolicy.isWallpaperChangeAllowed()
                    : false;
            if (activeRestrictionVersion3.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion3", "Can not restrict  change wallpaper." +
                        " RestrictionPolicy is null");
            }
            this.restrictions.isAllowOTAUpgrade = activeRestrictionVersion3.restrictionPolicy != null ?
                    activeRestrictionVersion3.restrictionPolicy.isOTAUpgradeAllowed()
                    : false;
            if (activeRestrictionVersion3.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion3", "Can not restrict to upgrade OTA." +
                        " RestrictionPolicy is null");
            }
            // Replaces the MDM2 SD card enabled value with the SD card write permission. The log
            // after it calls that getter a second time.
            this.restrictions.isAllowSDCardAccess = activeRestrictionVersion3.restrictionPolicy != null ?
                    activeRestrictionVersion3.restrictionPolicy.isSDCardWriteAllowed()
                    : false;
            if (activeRestrictionVersion3.restrictionPolicy != null) {
                AppLogger.debug("ActiveRestrictionVersion3", "isAllowSDCardWrite : " +
                        activeRestrictionVersion3.restrictionPolicy.isSDCardWriteAllowed());
            }
            if (activeRestrictionVersion3.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion3", "Can not restrict SD Card write." +
                        " RestrictionPolicy is null");
            }
            this.restrictions.isAllowGoogleCrashReport = activeRestrictionVersion3.restrictionPolicy != null ?
                    activeRestrictionVersion3.restrictionPolicy.isGoogleCrashReportAllowed()
                    : false;
            if (activeRestrictionVersion3.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion3", "Can not restrict Google Crash " +
                        "Report. RestrictionPolicy is null");
            }
            this.restrictions.isAllowVPN = activeRestrictionVersion3.restrictionPolicy != null ?
                    activeRestrictionVersion3.restrictionPolicy.isVpnAllowed() : false;
            if (activeRestrictionVersion3.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion3", "Can not restrict VPN." +
                        " RestrictionPolicy is null");
            }
            // Roaming voice calls come from roamingPolicy, so their null check is separate from
            // the restriction policy checks around them.
            this.restrictions.isAllowRoamingVoiceCall = activeRestrictionVersion3.roamingPolicy != null ?
                    activeRestrictionVersion3.roamingPolicy.isRoamingVoiceCallsEnabled()
                    : false;
            if (activeRestrictionVersion3.roamingPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion3", "Can not restrict Roaming Voice " +
                        "Call. RestrictionPolicy is null");
            }
            this.restrictions.isAllowSystemBarExpansion = activeRestrictionVersion3.isStatusBarExpansionAllowed();
            // A three-way choice. No kioskMode gives false. With kioskMode and
            // EnterpriseDeviceManager.getAPILevel() at 17 or more, the hardware key query is used;
            // below 17, isTaskManagerAllowed is used. For example, kioskMode present at level 30
            // takes the hardware key branch.
            this.restrictions.isAllowTaskManager = activeRestrictionVersion3.kioskMode != null ?
                    EnterpriseDeviceManager.getAPILevel() >= 17 ?
                            activeRestrictionVersion3.kioskMode.isHardwareKeyAllowed(187)
                            : activeRestrictionVersion3.kioskMode.isTaskManagerAllowed()
                    : false;
            if (activeRestrictionVersion3.kioskMode == null) {
                AppLogger.debug("ActiveRestrictionVersion3", "Can not restrict Task Manager." +
                        " KioskMode is null");
            }
            // The volume, menu, back and search flags each pass one fixed number to
            // isHardwareKeyAllowed. None of them is gated by API level, unlike the task manager
            // flag.
            this.restrictions.isAllowVolumeKey = activeRestrictionVersion3.kioskMode != null ?
                    activeRestrictionVersion3.kioskMode.isHardwareKeyAllowed(25)
                    : false;
            if (activeRestrictionVersion3.kioskMode == null) {
                AppLogger.debug("ActiveRestrictionVersion3", "Can not restrict Volume Key." +
                        " KioskMode is null");
            }
            this.restrictions.isAllowMenuKey = activeRestrictionVersion3.kioskMode != null ?
                    activeRestrictionVersion3.kioskMode.isHardwareKeyAllowed(82)
                    : false;
            if (activeRestrictionVersion3.kioskMode == null) {
                AppLogger.debug("ActiveRestrictionVersion3", "Can not restrict Menu Key." +
                        " KioskMode is null");
            }
            this.restrictions.isAllowBackKey = activeRestrictionVersion3.kioskMode != null ?
                    activeRestrictionVersion3.kioskMode.isHardwareKeyAllowed(4)
                    : false;
            if (activeRestrictionVersion3.kioskMode == null) {
                AppLogger.debug("ActiveRestrictionVersion3", "Can not restrict Back Key." +
                        " KioskMode is null");
            }
            this.restrictions.isAllowSearchKey = activeRestrictionVersion3.kioskMode != null ?
                    activeRestrictionVersion3.kioskMode.isHardwareKeyAllowed(84)
                    : false;
            if (activeRestrictionVersion3.kioskMode == null) {
                AppLogger.debug("ActiveRestrictionVersion3", "Can not restrict Search Key." +
                        " KioskMode is null");
            }
        } catch (SecurityException e) {
            // The MDM2 call has its own handler, so an exception from it is caught there. Reaching
            // this handler means a read at this level threw.
            AppLogger.debug(TAG, "Security Exception", e);
        }
        // The same instance getMdm2Restrictions returned, now carrying the MDM3 fields as well.
        return this.restrictions;
    }

    /**
     * Runs the MDM3 level, and so the MDM2 level, then builds an Mdm4Restrictions. It adds the
     * recording, process, storage, beam, voice, clipboard share, Wi-Fi, VPN, SMS and MMS storage,
     * font and navigation bar settings.
     */
    public final ActiveRestrictions getMdm4Restrictions() {
        AppLogger.debug(TAG, "Getting MDM4 Restrictions");
        try {
            // The return value is ignored because it is this.restrictions, which the lines below
            // keep writing.
            getMdm3Restrictions();
            Mdm4Restrictions activeRestrictionVersion4 = new Mdm4Restrictions(this.restrictionPolicy, this.applicationPolicy,
                    this.wifiPolicy, this.phoneRestrictionPolicy,
                    this.kioskMode);
            // Fetched from the device manager on each call and given only to this helper, so no
            // VPN policy is kept on this object.
            activeRestrictionVersion4.vpnPolicy = this.enterpriseDeviceManager.getVpnPolicy();
            // The restriction policy flags from here to the stop-system-app flag share one rule: a
            // null policy stores false and adds a log line.
            this.restrictions.isAllowAudioRecord = activeRestrictionVersion4.restrictionPolicy != null ?
                    activeRestrictionVersion4.restrictionPolicy.isAudioRecordAllowed()
                    : false;
            if (activeRestrictionVersion4.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion4", "Can not restrict audio recording." +
                        " RestrictionPolicy is null");
            }
            this.restrictions.isAllowVideoRecord = activeRestrictionVersion4.restrictionPolicy != null ?
                    activeRestrictionVersion4.restrictionPolicy.isVideoRecordAllowed()
                    : false;
            if (activeRestrictionVersion4.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion4", "Can not restrict video recording." +
                        " RestrictionPolicy is null");
            }
            this.restrictions.isAllowKillingActivity = activeRestrictionVersion4.restrictionPolicy != null ?
                    activeRestrictionVersion4.restrictionPolicy.isKillingActivitiesOnLeaveAllowed()
                    : false;
            if (activeRestrictionVersion4.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion4", "Can not restrict ending activity. " +
                        "RestrictionPolicy is null");
            }
            this.restrictions.isAllowBackgroundProcessLimit = activeRestrictionVersion4.restrictionPolicy != null ?
                    activeRestrictionVersion4.restrictionPolicy.isBackgroundProcessLimitAllowed()
                    : false;
            if (activeRestrictionVersion4.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion4", "Can not restrict background process " +
                        "limit. RestrictionPolicy is null");
            }
            this.restrictions.isAllowUSBHostStorage = activeRestrictionVersion4.restrictionPolicy != null ?
                    activeRestrictionVersion4.restrictionPolicy.isUsbHostStorageAllowed()
                    : false;
            if (activeRestrictionVersion4.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion4", "Can not restrict USB Host Storage." +
                        " RestrictionPolicy is null");
            }
            this.restrictions.isAllowAndroidBeam = activeRestrictionVersion4.restrictionPolicy != null ?
                    activeRestrictionVersion4.restrictionPolicy.isAndroidBeamAllowed()
                    : false;
            if (activeRestrictionVersion4.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion4", "Can not restrict Android Beam." +
                        " RestrictionPolicy is null");
            }
            this.restrictions.isAllowSBeam = activeRestrictionVersion4.restrictionPolicy != null ?
                    activeRestrictionVersion4.restrictionPolicy.isSBeamAllowed()
                    : false;
            if (activeRestrictionVersion4.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion4", "Can not restrict Android S Beam." +
                        " RestrictionPolicy is null");
            }
            this.restrictions.isAllowSVoice = activeRestrictionVersion4.restrictionPolicy != null ?
                    activeRestrictionVersion4.restrictionPolicy.isSVoiceAllowed()
                    : false;
            if (activeRestrictionVersion4.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion4", "Can not restrict Android S Voice" +
                        " Application. RestrictionPolicy is null");
            }
            this.restrictions.isAllowClipboardShare = activeRestrictionVersion4.restrictionPolicy != null ?
                    activeRestrictionVersion4.restrictionPolicy.isClipboardShareAllowed()
                    : false;
            if (activeRestrictionVersion4.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion4", "Can not restrict Clipboard share " +
                        "between applications. RestrictionPolicy is null");
            }
            this.restrictions.isAllowStopSystemApp = activeRestrictionVersion4.restrictionPolicy != null ?
                    activeRestrictionVersion4.restrictionPolicy.isStopSystemAppAllowed()
                    : false;
            if (activeRestrictionVersion4.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion4", "Can not restrict stop system " +
                        "applications. RestrictionPolicy is null");
            }
            // Open Wi-Fi access points and automatic Wi-Fi connection depend only on wifiPolicy.
            this.restrictions.isAllowUnsecureWiFi = activeRestrictionVersion4.wifiPolicy != null ?
                    activeRestrictionVersion4.wifiPolicy.isOpenWifiApAllowed()
                    : false;
            if (activeRestrictionVersion4.wifiPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion4", "Can not restrict unsecure Wifi " +
                        "Connection. WifiPolicy is null");
            }
            this.restrictions.isAllowAutoConnectionToWiFi = activeRestrictionVersion4.wifiPolicy != null ?
                    activeRestrictionVersion4.wifiPolicy.getAutomaticConnectionToWifi()
                    : false;
            if (activeRestrictionVersion4.wifiPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion4", "Can not restrict to set Wifi " +
                        "Connection automatically. WifiPolicy is null");
            }
            // vpnPolicy is handed to Mdm4Restrictions after its construction. A null one gives
            // false.
            this.restrictions.isAllowSecureVpnConnectionOnly = activeRestrictionVersion4.vpnPolicy != null ?
                    activeRestrictionVersion4.vpnPolicy.isOnlySecureConnectionsAllowed()
                    : false;
            if (activeRestrictionVersion4.vpnPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion4", "Can not restrict only secure VPN " +
                        "Connections. VPNPolicy is null");
            }
            // The blocked network list comes straight from the helper. This class adds no null
            // guard and stores the list as returned.
            this.restrictions.addBlockedNetwork = activeRestrictionVersion4.getBlockedNetworkList();
            // Wi-Fi Direct is read from the restriction policy, not from wifiPolicy, even though
            // it sits among the Wi-Fi settings.
            this.restrictions.isAllowWifiDirect = activeRestrictionVersion4.restrictionPolicy != null ?
                    activeRestrictionVersion4.restrictionPolicy.isWifiDirectAllowed()
                    : false;
            if (activeRestrictionVersion4.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion4", "Can not restrict WiFi Direct." +
                        " RestrictionPolicy is null");
            }
            // Inverted: the policy reports whether SMS with storage is blocked, so a true
            // "blocked" result stores false here. A null phone policy also stores false, so false
            // can mean either blocked or unknown.
            this.restrictions.isAllowSmsWithStorage = activeRestrictionVersion4.phoneRestrictionPolicy != null ?
                    !activeRestrictionVersion4.phoneRestrictionPolicy.isBlockSmsWithStorageEnabled()
                    : false;
            if (activeRestrictionVersion4.phoneRestrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion4", "Can not restrict Sms with " +
                        "storage. PhoneRestrictionPolicy is null");
            }
            // Uses the same inversion as the SMS flag. For example, isBlockMmsWithStorageEnabled
            // returning false stores true.
            this.restrictions.isAllowMmsWithStorage = activeRestrictionVersion4.phoneRestrictionPolicy != null ?
                    !activeRestrictionVersion4.phoneRestrictionPolicy.isBlockMmsWithStorageEnabled()
                    : false;
            if (activeRestrictionVersion4.phoneRestrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion4", "Can not restrict Mms with " +
                        "storage. PhoneRestrictionPolicy is null");
            }
            // Fixed to false on every call, and no policy is read for it.
            this.restrictions.isEnableSimPinLock = false;
            // A static helper that takes the context field. The font name is stored exactly as it
            // returns it.
            this.restrictions.fontName = Mdm4Restrictions.getSystemActiveFont(this.context);
            // A local alias for the same ActiveRestrictions. Writing through it is the same as
            // writing this.restrictions.
            ActiveRestrictions activeRestrictions = this.restrictions;
            // Looks up the device manager again through getInstance and the context field instead
            // of using enterpriseDeviceManager, so a replaced context affects this lookup.
            Font font = EnterpriseDeviceManager.getInstance(context).getFont();
            // A fontSize of 0 here means no Font object was available.
            activeRestrictions.fontSize = font != null ?
                    font.getSystemActiveFontSize()
                    : 0;
            if (font == null) {
                AppLogger.debug("ActiveRestrictionVersion4", "Can not set font size. Font is null");
            }
            // The bar is allowed when it is not hidden. False when kioskMode is null, which is the
            // case after the one-argument constructor.
            this.restrictions.isAllowNavigationBar = activeRestrictionVersion4.kioskMode != null ?
                    !activeRestrictionVersion4.kioskMode.isNavigationBarHidden()
                    : false;
            if (activeRestrictionVersion4.kioskMode == null) {
                AppLogger.debug("ActiveRestrictionVersion4", "Can not restrict Navigation Bar." +
                        " KioskModeService is null");
            }
        } catch (SecurityException e) {
            AppLogger.debug(TAG, "Security Exception", e);
        }
        return this.restrictions;
    }

    /**
     * Runs MDM4 and the levels below it, then builds an Mdm5Restrictions. It adds the API-gated
     * power saving, data saving, screen pinning and Wi-Fi scanning flags; the sync, firmware,
     * developer mode, airplane, headphone, safe mode and SD card move flags; the four call and SMS
     * limit strings; and the Bluetooth device lists.
     */
    public final ActiveRestrictions getMdm5Restrictions() {
        AppLogger.debug(TAG, "Getting MDM4 Restrictions");
        try {
            // As at the lower levels, the return value is ignored because the same restrictions
            // instance is filled below.
            getMdm4Restrictions();
            // Built with whatever policies this instance holds.
            Mdm5Restrictions activeRestrictionVersion5 = new Mdm5Restrictions(this.restrictionPolicy, this.applicationPolicy,
                    this.wifiPolicy, this.phoneRestrictionPolicy,
                    this.bluetoothPolicy, this.kioskMode,
                    this.advancedRestrictionPolicy);
            // Gated by the helper's apiLevel. Below 22 the flag is false, and because the log
            // check repeats the same gate, nothing is logged. For example, apiLevel 21 with a
            // policy present still stores false.
            this.restrictions.isAllowPowerSavingMode = activeRestrictionVersion5.apiLevel >= 22
                    && activeRestrictionVersion5.restrictionPolicy != null ?
                    activeRestrictionVersion5.restrictionPolicy.isPowerSavingModeAllowed()
                    : false;
            if (activeRestrictionVersion5.apiLevel >= 22 && activeRestrictionVersion5.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion5", "Can not restrict AllowPowerSavingMode." +
                        " RestrictionPolicy is null");
            }
            // This flag and the next two have no API gate, only the null check.
            this.restrictions.isAllowAutoSyncForGoogle = activeRestrictionVersion5.restrictionPolicy != null ?
                    activeRestrictionVersion5.restrictionPolicy.isGoogleAccountsAutoSyncAllowed()
                    : false;
            if (activeRestrictionVersion5.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion5", "Can not restrict GoogleAccounts AutoSync " +
                        "allowed. RestrictionPolicy is null");
            }
            this.restrictions.isAllowFirmwareRecoveryUpdate = activeRestrictionVersion5.restrictionPolicy != null ?
                    activeRestrictionVersion5.restrictionPolicy.isFirmwareRecoveryAllowed(false)
                    : false;
            if (activeRestrictionVersion5.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion5", "Can not restrict FirmwareRecovery " +
                        "allowed. RestrictionPolicy is null");
            }
            this.restrictions.isAllowDevOptionModeState = activeRestrictionVersion5.restrictionPolicy != null ?
                    activeRestrictionVersion5.restrictionPolicy.isDeveloperModeAllowed()
                    : false;
            if (activeRestrictionVersion5.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion5", "Can not restrict DeveloperMode " +
                        "allowed. RestrictionPolicy is null");
            }
            // Uses the same gating as power saving with a threshold of 21. At exactly 21, the data
            // saving getter is called.
            this.restrictions.isAllowDataSavingState = activeRestrictionVersion5.apiLevel >= 21
                    && activeRestrictionVersion5.restrictionPolicy != null ?
                    activeRestrictionVersion5.restrictionPolicy.isDataSavingAllowed()
                    : false;
            if (activeRestrictionVersion5.apiLevel >= 21 && activeRestrictionVersion5.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion5", "Can not restrict DataSaving allowed." +
                        " RestrictionPolicy is null");
            }
            // The airplane mode and headphone flags have no API gate, only the restriction policy
            // null check.
            this.restrictions.isAllowAirplaneModeState = activeRestrictionVersion5.restrictionPolicy != null ?
                    activeRestrictionVersion5.restrictionPolicy.isAirplaneModeAllowed()
                    : false;
            if (activeRestrictionVersion5.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion5", "Can not restrict AirplaneMode " +
                        "allowed. RestrictionPolicy is null");
            }
            this.restrictions.isAllowHeadPhoneState = activeRestrictionVersion5.restrictionPolicy != null ?
                    activeRestrictionVersion5.restrictionPolicy.isHeadphoneEnabled(false)
                    : false;
            if (activeRestrictionVersion5.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion5", "Can not restrict Headphone Enabled." +
                        " RestrictionPolicy is null");
            }
            // False when there is no advanced restriction policy.
            this.restrictions.isAllowFirmwareAutoUpdate = activeRestrictionVersion5.advancedRestrictionPolicy != null ?
                    activeRestrictionVersion5.advancedRestrictionPolicy.isFirmwareAutoUpdateAllowed(false)
                    : false;
            if (activeRestrictionVersion5.advancedRestrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion5", "Can not restrict Firmware Auto " +
                        "Update allowed. RestrictionPolicy is null");
            }
            // Threshold 17. Below it the flag is false, and the log check below is skipped as
            // well.
            this.restrictions.isAllowScreenPinning = activeRestrictionVersion5.apiLevel >= 17
                    && activeRestrictionVersion5.restrictionPolicy != null ?
                    activeRestrictionVersion5.restrictionPolicy.isScreenPinningAllowed()
                    : false;
            if (activeRestrictionVersion5.apiLevel >= 17 && activeRestrictionVersion5.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion5", "Can not restrict ScreenPinning allowed." +
                        " RestrictionPolicy is null");
            }
            // Safe mode and SD card move follow the plain null-check pattern.
            this.restrictions.isAllowSafeBootMode = activeRestrictionVersion5.restrictionPolicy != null ?
                    activeRestrictionVersion5.restrictionPolicy.isSafeModeAllowed()
                    : false;
            if (activeRestrictionVersion5.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion5", "Can not restrict SafeMode allowed. " +
                        "RestrictionPolicy is null");
            }
            this.restrictions.isAllowSDcardMove = activeRestrictionVersion5.restrictionPolicy != null ?
                    activeRestrictionVersion5.restrictionPolicy.isSDCardMoveAllowed(false)
                    : false;
            if (activeRestrictionVersion5.restrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion5", "Can not restrict SDCard Move allowed." +
                        " RestrictionPolicy is null");
            }
            // Needs API level 26 and an advanced restriction policy. It is therefore false below
            // that level.
            this.restrictions.isAllowWifiScanning = activeRestrictionVersion5.apiLevel >= 26
                    && activeRestrictionVersion5.advancedRestrictionPolicy != null ?
                    activeRestrictionVersion5.advancedRestrictionPolicy.isWifiScanningAllowed()
                    : false;
            // The log check repeats the gate, so with apiLevel below 26 nothing is logged even
            // when the advanced policy is missing.
            if (activeRestrictionVersion5.apiLevel >= 26 && activeRestrictionVersion5.advancedRestrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion5", "Can not restrict WifiScanning allowed." +
                        " RestrictionPolicy is null");
            }
            // Each of the four limit strings is built the same way. With a phone policy, the
            // getter's results for 0, 1 and 2 are joined by dashes; for example, 5, 30 and 200
            // give "5-30-200". Without a phone policy, the builder stays empty and an empty string
            // is stored.
            StringBuilder incomingCallLimits = new StringBuilder();
            if (activeRestrictionVersion5.phoneRestrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion5", "Can not restrict setLimitOfIncomingCalls." +
                        " PhoneRestrictionPolicy is null");
            } else {
                // Appends the numbers straight to the builder, giving the same text layout as the
                // concatenation used for the data call limits at MDM2.
                incomingCallLimits.append(activeRestrictionVersion5.phoneRestrictionPolicy.getLimitOfIncomingCalls(0));
                incomingCallLimits.append("-");
                incomingCallLimits.append(activeRestrictionVersion5.phoneRestrictionPolicy.getLimitOfIncomingCalls(1));
                incomingCallLimits.append("-");
                incomingCallLimits.append(activeRestrictionVersion5.phoneRestrictionPolicy.getLimitOfIncomingCalls(2));
                AppLogger.debug("ActiveRestrictionVersion5", "Incoming call limit : " + incomingCallLimits);
            }
            // Stored even when empty, so this field is never null once this line runs.
            this.restrictions.askToRemoveIncomingCalls = incomingCallLimits.toString();
            // A fresh builder for each limit string keeps the four sets of values from running
            // together.
            StringBuilder outgoingCallLimits = new StringBuilder();
            if (activeRestrictionVersion5.phoneRestrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion5", "Can not restrict setLimitOfOutgoingCalls." +
                        " PhoneRestrictionPolicy is null");
            } else {
                outgoingCallLimits.append(activeRestrictionVersion5.phoneRestrictionPolicy.getLimitOfOutgoingCalls(0));
                outgoingCallLimits.append("-");
                outgoingCallLimits.append(activeRestrictionVersion5.phoneRestrictionPolicy.getLimitOfOutgoingCalls(1));
                outgoingCallLimits.append("-");
                outgoingCallLimits.append(activeRestrictionVersion5.phoneRestrictionPolicy.getLimitOfOutgoingCalls(2));
                AppLogger.debug("ActiveRestrictionVersion5", "Outgoing call limit : " + outgoingCallLimits);
            }
            this.restrictions.askToRemoveOutgoingCalls = outgoingCallLimits.toString();
            // Incoming SMS limits use the same three-part layout and the same empty result without
            // a phone policy.
            StringBuilder incomingSmsLimits = new StringBuilder();
            if (activeRestrictionVersion5.phoneRestrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion5", "Can not restrict setLimitOfIncomingSms." +
                        " PhoneRestrictionPolicy is null");
            } else {
                incomingSmsLimits.append(activeRestrictionVersion5.phoneRestrictionPolicy.getLimitOfIncomingSms(0));
                incomingSmsLimits.append("-");
                incomingSmsLimits.append(activeRestrictionVersion5.phoneRestrictionPolicy.getLimitOfIncomingSms(1));
                incomingSmsLimits.append("-");
                incomingSmsLimits.append(activeRestrictionVersion5.phoneRestrictionPolicy.getLimitOfIncomingSms(2));
                AppLogger.debug("ActiveRestrictionVersion5", "Incoming sms limit : " + incomingSmsLimits);
            }
            this.restrictions.askToRemoveIncomingSms = incomingSmsLimits.toString();
            // Outgoing SMS limits follow the same rule as the incoming ones.
            StringBuilder outgoingSmsLimits = new StringBuilder();
            if (activeRestrictionVersion5.phoneRestrictionPolicy == null) {
                AppLogger.debug("ActiveRestrictionVersion5", "Can not restrict setLimitOfOutgoingSms." +
                        " PhoneRestrictionPolicy is null");
            } else {
                outgoingSmsLimits.append(activeRestrictionVersion5.phoneRestrictionPolicy.getLimitOfOutgoingSms(0));
                outgoingSmsLimits.append("-");
                outgoingSmsLimits.append(activeRestrictionVersion5.phoneRestrictionPolicy.getLimitOfOutgoingSms(1));
                outgoingSmsLimits.append("-");
                outgoingSmsLimits.append(activeRestrictionVersion5.phoneRestrictionPolicy.getLimitOfOutgoingSms(2));
                AppLogger.debug("ActiveRestrictionVersion5", "Outgoing sms limit : " + outgoingSmsLimits);
            }
            this.restrictions.askToRemoveOutgoingSms = outgoingSmsLimits.toString();
            // Both Bluetooth device lists come from the helper with no guard in this class. A null
            // bluetooth policy is passed on to Mdm5Restrictions, and whatever its methods return
            // is stored.
            this.restrictions.addBluetoothDevicesToBlackList = activeRestrictionVersion5.getBlacklistedBluetoothDevices();
            this.restrictions.addBluetoothDevicesToWhiteList = activeRestrictionVersion5.getWhitelistedBluetoothDevices();
        } catch (SecurityException e) {
            // Reached only for a SecurityException at this level. The lower levels have their own
            // handlers, so their results stay in restrictions.
            AppLogger.debug(TAG, "Security Exception", e);
        }
        // Returns the shared instance with every level's fields written, apart from any that an
        // exception skipped.
        return this.restrictions;
    }
}
