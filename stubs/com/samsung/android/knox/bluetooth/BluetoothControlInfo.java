/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. One Bluetooth device list.
 */
package com.samsung.android.knox.bluetooth;

import java.util.List;

public class BluetoothControlInfo {
    public List<String> entries;
}
