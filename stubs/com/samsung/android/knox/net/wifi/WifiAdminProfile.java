/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app sets. One Wi-Fi network.
 */
package com.samsung.android.knox.net.wifi;

public class WifiAdminProfile {
    public String ssid;
    /** "NONE", "WEP" or "PSK". */
    public String security;
    public String psk;
    public String wepKey1;
    /** The WEP key in use: 0 is wepKey1. */
    public int wepKeyId;
}
