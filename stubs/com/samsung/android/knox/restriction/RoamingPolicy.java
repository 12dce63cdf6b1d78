/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. The roaming settings, each enabled on a fresh device.
 */
package com.samsung.android.knox.restriction;

import com.samsung.android.knox.PolicyStore;

/**
 * Stores the four roaming flags without touching the device, whereas Knox applies them to its
 * roaming behavior.
 */
public class RoamingPolicy extends PolicyStore {
    public boolean setRoamingData(boolean enable) {
        return put("roamingData", enable);
    }

    public boolean isRoamingDataEnabled() {
        return allowed("roamingData");
    }

    public boolean setRoamingPush(boolean enable) {
        return put("roamingPush", enable);
    }

    public boolean isRoamingPushEnabled() {
        return allowed("roamingPush");
    }

    public boolean setRoamingSync(boolean enable) {
        return put("roamingSync", enable);
    }

    public boolean isRoamingSyncEnabled() {
        return allowed("roamingSync");
    }

    public boolean setRoamingVoiceCalls(boolean enable) {
        return put("roamingVoiceCalls", enable);
    }

    public boolean isRoamingVoiceCallsEnabled() {
        return allowed("roamingVoiceCalls");
    }
}
