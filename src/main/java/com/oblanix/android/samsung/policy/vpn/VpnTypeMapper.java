/*
 * Translates a VPN type name into the name of a VPN type constant by matching case-insensitively
 * against six fixed names.
 */
package com.oblanix.android.samsung.policy.vpn;

public class VpnTypeMapper {
	public static final String TAG = "VpnTypeMapper";
	public String version = "4_0_1";
	
	public static String toVpnTypeConstant(String vpnTypeName) {

		String vpnType = null;
		// A null or unmatched name leaves vpnType null. For example "l2tpipsec" maps to
		// VPN_TYPE_L2TP_IPSEC_PSK, while "L2TP" and "L2TP_IPSEC" are separate exact matches.
		if ("PPTP".equalsIgnoreCase(vpnTypeName)) {

			vpnType = "VPN_TYPE_PPTP";

		} else if ("L2TPIPSec".equalsIgnoreCase(vpnTypeName)) {

			vpnType = "VPN_TYPE_L2TP_IPSEC_PSK";

		} else if ("IPSEC_XAUTH_PSK".equalsIgnoreCase(vpnTypeName)) {

			vpnType = "VPN_TYPE_IPSEC_XAUTH_PSK";

		} else if ("L2TP".equalsIgnoreCase(vpnTypeName)) {

			vpnType = "VPN_TYPE_L2TP";

		} else if ("L2TP_IPSEC".equalsIgnoreCase(vpnTypeName)) {

			vpnType = "VPN_TYPE_L2TP_IPSEC_CRT";

		} else if ("IPSEC_HYBRID_RSA".equalsIgnoreCase(vpnTypeName)) {

			vpnType = "VPN_TYPE_IPSEC_HYBRID_RSA";

		}
		
		return vpnType;

	}

}
