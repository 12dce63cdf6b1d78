/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. One device per application: its policies keep in memory what is set.
 */
package com.samsung.android.knox;

import android.content.Context;

import com.samsung.android.knox.accounts.EmailAccountPolicy;
import com.samsung.android.knox.accounts.ExchangeAccountPolicy;
import com.samsung.android.knox.application.ApplicationPolicy;
import com.samsung.android.knox.bluetooth.BluetoothPolicy;
import com.samsung.android.knox.browser.BrowserPolicy;
import com.samsung.android.knox.devicesecurity.DeviceSecurityPolicy;
import com.samsung.android.knox.display.Font;
import com.samsung.android.knox.keystore.CertificateProvisioning;
import com.samsung.android.knox.kiosk.KioskMode;
import com.samsung.android.knox.location.LocationPolicy;
import com.samsung.android.knox.net.vpn.VpnPolicy;
import com.samsung.android.knox.net.wifi.WifiPolicy;
import com.samsung.android.knox.nfc.NfcPolicy;
import com.samsung.android.knox.restriction.PhoneRestrictionPolicy;
import com.samsung.android.knox.restriction.RestrictionPolicy;
import com.samsung.android.knox.restriction.RoamingPolicy;

public class EnterpriseDeviceManager {
    /** The device's Knox API level, the one setting of this stand-in. */
    private static int apiLevel = 33;
    private static EnterpriseDeviceManager instance;

    private final Context context;
    private boolean adminRemovable = true;
    private final ApplicationPolicy applicationPolicy;
    private final BluetoothPolicy bluetoothPolicy = new BluetoothPolicy();
    private final BrowserPolicy browserPolicy = new BrowserPolicy();
    private final CertificateProvisioning certificateProvisioning = new CertificateProvisioning();
    private final DeviceSecurityPolicy deviceSecurityPolicy = new DeviceSecurityPolicy();
    private final EmailAccountPolicy emailAccountPolicy;
    private final ExchangeAccountPolicy exchangeAccountPolicy;
    private final Font font = new Font();
    private final KioskMode kioskMode = new KioskMode();
    private final LocationPolicy locationPolicy = new LocationPolicy();
    private final NfcPolicy nfcPolicy = new NfcPolicy();
    private final PhoneRestrictionPolicy phoneRestrictionPolicy = new PhoneRestrictionPolicy();
    private final RestrictionPolicy restrictionPolicy = new RestrictionPolicy();
    private final RoamingPolicy roamingPolicy = new RoamingPolicy();
    private final VpnPolicy vpnPolicy = new VpnPolicy();
    private final WifiPolicy wifiPolicy = new WifiPolicy();

    private EnterpriseDeviceManager(Context context) {
        this.context = context;
        applicationPolicy = new ApplicationPolicy(context);
        emailAccountPolicy = new EmailAccountPolicy(context);
        exchangeAccountPolicy = new ExchangeAccountPolicy(context);
    }

    public static synchronized EnterpriseDeviceManager getInstance(Context context) {
        Context device = context.getApplicationContext();
        if (instance == null || instance.context != device) {
            instance = new EnterpriseDeviceManager(device);
        }
        return instance;
    }

    /**
     * Returns the settable static, 33 until setAPILevel changes it, where Knox reports the
     * device's own level.
     */
    public static int getAPILevel() {
        return apiLevel;
    }

    /**
     * Not a Knox member: lets tests choose the level, and being static it outlives any one
     * instance.
     */
    public static void setAPILevel(int level) {
        apiLevel = level;
    }

    public boolean getAdminRemovable() {
        return adminRemovable;
    }

    /**
     * Always accepts and returns true; Knox throws SecurityException when the caller lacks the
     * required permission.
     */
    public boolean setAdminRemovable(boolean removable) {
        adminRemovable = removable;
        return true;
    }

    public ApplicationPolicy getApplicationPolicy() {
        return applicationPolicy;
    }

    public BluetoothPolicy getBluetoothPolicy() {
        return bluetoothPolicy;
    }

    public BrowserPolicy getBrowserPolicy() {
        return browserPolicy;
    }

    public CertificateProvisioning getCertificateProvisioning() {
        return certificateProvisioning;
    }

    public DeviceSecurityPolicy getDeviceSecurityPolicy() {
        return deviceSecurityPolicy;
    }

    public EmailAccountPolicy getEmailAccountPolicy() {
        return emailAccountPolicy;
    }

    public ExchangeAccountPolicy getExchangeAccountPolicy() {
        return exchangeAccountPolicy;
    }

    public Font getFont() {
        return font;
    }

    public KioskMode getKioskMode() {
        return kioskMode;
    }

    public LocationPolicy getLocationPolicy() {
        return locationPolicy;
    }

    public NfcPolicy getNfcPolicy() {
        return nfcPolicy;
    }

    public PhoneRestrictionPolicy getPhoneRestrictionPolicy() {
        return phoneRestrictionPolicy;
    }

    public RestrictionPolicy getRestrictionPolicy() {
        return restrictionPolicy;
    }

    public RoamingPolicy getRoamingPolicy() {
        return roamingPolicy;
    }

    public VpnPolicy getVpnPolicy() {
        return vpnPolicy;
    }

    public WifiPolicy getWifiPolicy() {
        return wifiPolicy;
    }
}
