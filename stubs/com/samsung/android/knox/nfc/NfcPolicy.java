/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. Whether NFC runs, and whether the user may switch it.
 */
package com.samsung.android.knox.nfc;

import com.samsung.android.knox.PolicyStore;

public class NfcPolicy extends PolicyStore {
    public boolean startNFC(boolean start) {
        return put("started", start);
    }

    public boolean isNFCStarted() {
        return get("started", false);
    }

    public boolean allowNFCStateChange(boolean allow) {
        return put("stateChange", allow);
    }

    public boolean isNFCStateChangeAllowed() {
        return allowed("stateChange");
    }
}
