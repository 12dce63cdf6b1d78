/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. Storage encryption: both storages start unencrypted.
 */
package com.samsung.android.knox.devicesecurity;

import android.content.ComponentName;

import com.samsung.android.knox.PolicyStore;

public class DeviceSecurityPolicy extends PolicyStore {
    public void setInternalStorageEncryption(boolean encrypt) {
        put("internalEncrypted", encrypt);
    }

    public boolean isInternalStorageEncrypted() {
        return get("internalEncrypted", false);
    }

    public void setExternalStorageEncryption(boolean encrypt) {
        put("externalEncrypted", encrypt);
    }

    public boolean isExternalStorageEncrypted() {
        return get("externalEncrypted", false);
    }

    public boolean setRequireStorageCardEncryption(ComponentName admin, boolean require) {
        return put("requireStorageCardEncryption", require);
    }

    public boolean getRequireStorageCardEncryption(ComponentName admin) {
        return get("requireStorageCardEncryption", false);
    }
}
