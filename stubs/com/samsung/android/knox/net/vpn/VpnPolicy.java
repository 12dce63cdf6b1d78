/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. The VPN profiles of the device, by name.
 */
package com.samsung.android.knox.net.vpn;

import com.samsung.android.knox.PolicyStore;

import java.util.LinkedHashMap;
import java.util.Map;

public class VpnPolicy extends PolicyStore {
    private final Map<String, VpnAdminProfile> profiles = new LinkedHashMap<>();

    /** A profile needs a name, a server and a type; a new profile replaces one of the same name. */
    public boolean createProfile(VpnAdminProfile profile) {
        if (profile == null || profile.profileName == null || profile.serverName == null || profile.vpnType == null) {
            return false;
        }
        profiles.put(profile.profileName, profile);
        return true;
    }

    public boolean deleteProfile(String profileName) {
        return profiles.remove(profileName) != null;
    }

    public VpnAdminProfile getProfile(String profileName) {
        return profiles.get(profileName);
    }

    public boolean allowOnlySecureConnections(boolean enable) {
        return put("onlySecureConnections", enable);
    }

    public boolean isOnlySecureConnectionsAllowed() {
        return get("onlySecureConnections", false);
    }
}
