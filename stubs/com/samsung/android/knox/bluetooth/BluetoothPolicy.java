/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. Bluetooth settings and the device black and white lists.
 */
package com.samsung.android.knox.bluetooth;

import com.samsung.android.knox.PolicyStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BluetoothPolicy extends PolicyStore {
    private final List<String> blackList = new ArrayList<>();
    private final List<String> whiteList = new ArrayList<>();

    public boolean allowOutgoingCalls(boolean allow) {
        return put("outgoingCalls", allow);
    }

    public boolean isOutgoingCallsAllowed() {
        return allowed("outgoingCalls");
    }

    public boolean setDiscoverableState(boolean enable) {
        return put("discoverable", enable);
    }

    public boolean isDiscoverableEnabled() {
        return allowed("discoverable");
    }

    public boolean setLimitedDiscoverableState(boolean enable) {
        return put("limitedDiscoverable", enable);
    }

    public boolean isLimitedDiscoverableEnabled() {
        return allowed("limitedDiscoverable");
    }

    public boolean setPairingState(boolean enable) {
        return put("pairing", enable);
    }

    public boolean isPairingEnabled() {
        return allowed("pairing");
    }

    public boolean setAllowBluetoothDataTransfer(boolean allow) {
        return put("dataTransfer", allow);
    }

    public boolean getAllowBluetoothDataTransfer() {
        return allowed("dataTransfer");
    }

    public boolean setDesktopConnectivityState(boolean enable) {
        return put("desktopConnectivity", enable);
    }

    public boolean isDesktopConnectivityEnabled() {
        return allowed("desktopConnectivity");
    }

    /**
     * Only the flag is stored, and nothing here checks it or the lists to refuse a connection, as
     * Knox does once the restriction is active.
     */
    public boolean activateBluetoothDeviceRestriction(boolean activate) {
        return put("deviceRestriction", activate);
    }

    /** An empty list, or an empty address in it, is refused. */
    public boolean addBluetoothDevicesToBlackList(List<String> devices) {
        return addDevices(blackList, devices);
    }

    /**
     * The defaultBlackList argument is ignored here, whereas Knox uses it to blacklist every
     * device that is not on the whitelist.
     */
    public boolean addBluetoothDevicesToWhiteList(List<String> devices, boolean defaultBlackList) {
        return addDevices(whiteList, devices);
    }

    public boolean clearBluetoothDevicesFromBlackList() {
        blackList.clear();
        return true;
    }

    public boolean clearBluetoothDevicesFromWhiteList() {
        whiteList.clear();
        return true;
    }

    /** One entry holding the listed devices, or no entry when the list is empty. */
    public List<BluetoothControlInfo> getBluetoothDevicesFromBlackLists() {
        return controlInfo(blackList);
    }

    public List<BluetoothControlInfo> getBluetoothDevicesFromWhiteLists() {
        return controlInfo(whiteList);
    }

    private static boolean addDevices(List<String> list, List<String> devices) {
        if (devices == null || devices.isEmpty() || devices.contains("")) {
            return false;
        }
        for (String device : devices) {
            if (!list.contains(device)) {
                list.add(device);
            }
        }
        return true;
    }

    private static List<BluetoothControlInfo> controlInfo(List<String> list) {
        if (list.isEmpty()) {
            return Collections.emptyList();
        }
        BluetoothControlInfo info = new BluetoothControlInfo();
        info.entries = new ArrayList<>(list);
        return Collections.singletonList(info);
    }
}
