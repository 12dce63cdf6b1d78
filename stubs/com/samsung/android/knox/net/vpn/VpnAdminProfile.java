/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app reads or writes (directly or by reflection). One VPN profile.
 */
package com.samsung.android.knox.net.vpn;

import java.util.List;

public class VpnAdminProfile {
    public static final String VPN_TYPE_PPTP = "PPTP";
    public static final String VPN_TYPE_L2TP = "L2TP";
    public static final String VPN_TYPE_L2TP_IPSEC_PSK = "L2TP_IPSEC_PSK";
    public static final String VPN_TYPE_L2TP_IPSEC_CRT = "L2TP_IPSEC_CRT";
    public static final String VPN_TYPE_IPSEC_XAUTH_PSK = "IPSEC_XAUTH_PSK";
    public static final String VPN_TYPE_IPSEC_HYBRID_RSA = "IPSEC_HYBRID_RSA";

    public String profileName;
    public String serverName;
    public String userName;
    public String userPassword;
    public String vpnType;
    public String ipsecUserCertificate;
    public String ipsecPreSharedKey;
    public String ipsecIdentifier;
    public String l2tpSecret;
    public boolean enablePPTPEncryption;
    public List<String> dnsServers;
    public List<String> searchDomains;
    public List<String> forwardRoutes;
}
