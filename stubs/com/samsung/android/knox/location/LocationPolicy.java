/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. The state of each location provider, on for a fresh device.
 */
package com.samsung.android.knox.location;

import com.samsung.android.knox.PolicyStore;

public class LocationPolicy extends PolicyStore {
    public boolean setLocationProviderState(String provider, boolean enable) {
        return put(provider, enable);
    }

    public boolean getLocationProviderState(String provider) {
        return allowed(provider);
    }
}
