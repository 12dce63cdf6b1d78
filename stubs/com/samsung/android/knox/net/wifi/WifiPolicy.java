/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. The configured networks by SSID, the blocked networks and the Wi-Fi
 * settings.
 */
package com.samsung.android.knox.net.wifi;

import com.samsung.android.knox.PolicyStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WifiPolicy extends PolicyStore {
    private final Map<String, WifiAdminProfile> networks = new LinkedHashMap<>();
    private final List<String> blockedNetworks = new ArrayList<>();

    /**
     * Adds or replaces a network. An open network needs no key, a WEP key of 5 or 13 characters
     * (10 or 26 hex digits) must stand in the slot wepKeyId names, and a PSK has 8 to 63 characters.
     */
    public boolean setWifiProfile(WifiAdminProfile profile) {
        if (profile == null || profile.ssid == null || profile.ssid.isEmpty() || !isValidKey(profile)) {
            return false;
        }
        networks.put(profile.ssid, profile);
        return true;
    }

    private static boolean isValidKey(WifiAdminProfile profile) {
        if ("NONE".equals(profile.security)) {
            return true;
        } else if ("WEP".equals(profile.security)) {
            String key = profile.wepKeyId == 0 ? profile.wepKey1 : null;
            return key != null && (key.length() == 5 || key.length() == 13
                    || key.matches("[0-9a-fA-F]{10}|[0-9a-fA-F]{26}"));
        } else if ("PSK".equals(profile.security)) {
            return profile.psk != null && profile.psk.length() >= 8 && profile.psk.length() <= 63;
        }
        return false;
    }

    public List<String> getNetworkSSIDList() {
        return new ArrayList<>(networks.keySet());
    }

    public boolean removeNetworkConfiguration(String ssid) {
        return networks.remove(ssid) != null;
    }

    public WifiAdminProfile getWifiProfile(String ssid) {
        return networks.get(ssid);
    }

    public boolean addBlockedNetwork(String ssid) {
        if (ssid == null || ssid.isEmpty() || blockedNetworks.contains(ssid)) {
            return false;
        }
        return blockedNetworks.add(ssid);
    }

    public boolean removeBlockedNetwork(String ssid) {
        return blockedNetworks.remove(ssid);
    }

    public List<String> getBlockedNetworks() {
        return new ArrayList<>(blockedNetworks);
    }

    public boolean setAllowUserProfiles(boolean allow) {
        return put("userProfiles", allow);
    }

    public boolean getAllowUserProfiles(boolean showMsg) {
        return allowed("userProfiles");
    }

    public boolean setPromptCredentialsEnabled(boolean enable) {
        return put("promptCredentials", enable);
    }

    public boolean getPromptCredentialsEnabled() {
        return allowed("promptCredentials");
    }

    /** 0 lets any network be used; higher levels ask for stronger security. */
    public boolean setMinimumRequiredSecurity(int level) {
        return level >= 0 && put("minimumSecurity", level);
    }

    public int getMinimumRequiredSecurity() {
        return get("minimumSecurity", 0);
    }

    public boolean setAutomaticConnectionToWifi(boolean allow) {
        return put("automaticConnection", allow);
    }

    public boolean getAutomaticConnectionToWifi() {
        return allowed("automaticConnection");
    }

    public boolean allowOpenWifiAp(boolean allow) {
        return put("openWifiAp", allow);
    }

    public boolean isOpenWifiApAllowed() {
        return allowed("openWifiAp");
    }

    public boolean setWifiStateChangeAllowed(boolean allow) {
        return put("stateChange", allow);
    }
}
