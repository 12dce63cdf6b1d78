/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. Knox's advanced restrictions, each allowed on a fresh device.
 */
package com.samsung.android.knox.restriction;

import com.samsung.android.knox.PolicyStore;

public class AdvancedRestrictionPolicy extends PolicyStore {
    public boolean allowFirmwareAutoUpdate(boolean allow) {
        return put("firmwareAutoUpdate", allow);
    }

    public boolean isFirmwareAutoUpdateAllowed(boolean showMsg) {
        return allowed("firmwareAutoUpdate");
    }

    public boolean allowWifiScanning(boolean allow) {
        return put("wifiScanning", allow);
    }

    public boolean isWifiScanningAllowed() {
        return allowed("wifiScanning");
    }
}
