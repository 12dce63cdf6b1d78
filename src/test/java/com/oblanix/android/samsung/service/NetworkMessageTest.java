/*
 * Builds VPN and Wi-Fi payloads field by field in Parcels, sends them as msg_vpn and msg_wifi
 * messages, and checks the profiles that Knox's VPN, certificate and Wi-Fi policies end up
 * holding. The VPN tests cover how each payload type is mapped: some fields arrive Base64-encoded
 * and must be decoded, others pass through unchanged, and a type with no mapping creates nothing.
 * Secrets are also checked to stay out of the log.
 */
package com.oblanix.android.samsung.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.util.Base64;

import com.oblanix.android.madp.commonlib.communicator.message.WIFI;
import com.oblanix.android.madp.commonlib.communicator.message.vpn.VPNL2TPIPSECRSA;
import com.oblanix.android.madp.commonlib.communicator.message.vpn.VpnIPSECHYBRIDRSA;
import com.oblanix.android.madp.commonlib.communicator.message.vpn.VpnIPSECPSK;
import com.oblanix.android.madp.commonlib.communicator.message.vpn.VpnPPTP;
import com.samsung.android.knox.net.vpn.VpnAdminProfile;
import com.samsung.android.knox.net.vpn.VpnPolicy;
import com.samsung.android.knox.net.wifi.WifiPolicy;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class NetworkMessageTest extends PolicyMessageTest {

    private static String base64(String text) {
        // Base64.DEFAULT ends the encoded text with a newline, which the receiving side has to
        // accept.
        return Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
    }

    /**
     * The common head of every VPN payload is type, name, server, user and a Base64 password; the
     * name is the key that getProfile later looks up.
     */
    private static void vpnBase(Parcel parcel, String type, String name) {
        parcel.writeString(type);
        parcel.writeString(name);
        parcel.writeString("vpn.example.com");
        parcel.writeString("user");
        parcel.writeString(base64("secret"));
    }

    /**
     * Three string lists follow each head, and the second becomes the profile's DNS servers.
     */
    private static void vpnLists(Parcel parcel) {
        parcel.writeStringList(Arrays.asList("example.com"));
        parcel.writeStringList(Arrays.asList("10.0.0.53"));
        parcel.writeStringList(new ArrayList<String>());
    }

    /**
     * The WIFI reader takes three ints, then security, password and SSID in that order, then
     * fifteen strings, an int and a final string, all left null or zero here.
     */
    private static WIFI wifi(String security, String ssid, String password) {
        return fromParcel(WIFI.CREATOR, parcel -> {
            parcel.writeInt(1);
            parcel.writeInt(0);
            parcel.writeInt(0);
            parcel.writeString(security);
            parcel.writeString(password);
            parcel.writeString(ssid);
            for (int i = 0; i < 15; i++) {
                parcel.writeString(null);
            }
            parcel.writeInt(0);
            parcel.writeString(null);
        });
    }

    @Test
    public void vpnProfileIsCreatedFromTheAnnotatedFieldsAndRemoved() {
        VpnPPTP pptp = fromParcel(VpnPPTP.CREATOR, parcel -> {
            vpnBase(parcel, "PPTP", "office");
            // The 1 written after the head comes back as enablePPTPEncryption.
            parcel.writeInt(1);
            vpnLists(parcel);
        });
        send(message("msg_vpn", "action_add").putExtra("payload_data", pptp));
        VpnPolicy vpn = knox().getVpnPolicy();
        VpnAdminProfile profile = vpn.getProfile("office");
        assertEquals(VpnAdminProfile.VPN_TYPE_PPTP, profile.vpnType);
        assertEquals("vpn.example.com", profile.serverName);
        // The password comes back decoded from Base64, not as it was written.
        assertEquals("secret", profile.userPassword);
        assertTrue(profile.enablePPTPEncryption);
        assertEquals(Arrays.asList("10.0.0.53"), profile.dnsServers);

        send(message("msg_vpn", "action_remove").putExtra("payload_data", pptp));
        assertNull(vpn.getProfile("office"));
    }

    @Test
    public void preSharedKeyProfileDecodesOnlyItsEncodedFields() throws Exception {
        VpnIPSECPSK psk = fromParcel(VpnIPSECPSK.CREATOR, parcel -> {
            vpnBase(parcel, "L2TPIPSec", "branch");
            parcel.writeInt(1);
            // The L2TP secret is written encoded and the pre-shared key plain, yet both come back
            // plain, so only the secret is decoded.
            parcel.writeString(base64("l2tp-secret"));
            parcel.writeString("psk-key");
            vpnLists(parcel);
        });
        send(message("msg_vpn", "action_add").putExtra("payload_data", psk));
        VpnAdminProfile profile = knox().getVpnPolicy().getProfile("branch");
        assertEquals(VpnAdminProfile.VPN_TYPE_L2TP_IPSEC_PSK, profile.vpnType);
        assertEquals("l2tp-secret", profile.l2tpSecret);
        assertEquals("psk-key", profile.ipsecPreSharedKey);
        // The pre-shared key must not appear in the log.
        assertFalse(loggedSoFar().contains("psk-key"));
    }

    @Test
    public void vpnTypeWithoutAFieldSourceIsNotCreated() {
        // This payload has nothing after the head, and sending it leaves no profile named "other".
        VPNL2TPIPSECRSA rsa = fromParcel(VPNL2TPIPSECRSA.CREATOR, parcel -> {
            vpnBase(parcel, "L2TP_IPSEC_RSA", "other");
            vpnLists(parcel);
        });
        send(message("msg_vpn", "action_add").putExtra("payload_data", rsa));
        assertNull(knox().getVpnPolicy().getProfile("other"));
    }

    @Test
    public void certificateProfileInstallsItsCertificate() {
        VpnIPSECHYBRIDRSA rsa = fromParcel(VpnIPSECHYBRIDRSA.CREATOR, parcel -> {
            vpnBase(parcel, "IPSEC_HYBRID_RSA", "secure");
            vpnLists(parcel);
        });
        // The certificate extras give a file name, a Base64 payload and a password; the
        // certificate is installed under that file name, which the profile then uses as its user
        // certificate.
        send(message("msg_vpn", "action_add").putExtra("payload_data", rsa)
                .putExtra("certificate_file_name", "user.p12")
                .putExtra("certificate_payload_data", base64("certificate"))
                .putExtra("certificate_password", "pass"));
        assertTrue(knox().getCertificateProvisioning().isCertificateInstalled("user.p12"));
        VpnAdminProfile profile = knox().getVpnPolicy().getProfile("secure");
        assertEquals("IPSEC_HYBRID_RSA", profile.vpnType);
        assertEquals("user.p12", profile.ipsecUserCertificate);
    }

    @Test
    public void wifiNetworksAreAddedByTheirSecurityAndRemovedBySsid() {
        // Four adds are sent, but only three SSIDs are listed afterwards, so the EAP-PEAP network
        // is not added; OPEN is stored as security "NONE", WEP gets key id 0, and WPA_PSK keeps
        // its password as psk.
        send(message("msg_wifi", "action_add").putExtra("payload_data", wifi("OPEN", "Guest", null)));
        send(message("msg_wifi", "action_add").putExtra("payload_data", wifi("WEP", "Legacy", "abcde")));
        send(message("msg_wifi", "action_add").putExtra("payload_data", wifi("WPA_PSK", "Office", "longpassword")));
        send(message("msg_wifi", "action_add").putExtra("payload_data", wifi("EAP-PEAP", "Enterprise", "secret")));
        WifiPolicy wifi = knox().getWifiPolicy();
        assertEquals(Arrays.asList("Guest", "Legacy", "Office"), wifi.getNetworkSSIDList());
        assertEquals("NONE", wifi.getWifiProfile("Guest").security);
        assertEquals(0, wifi.getWifiProfile("Legacy").wepKeyId);
        assertEquals("longpassword", wifi.getWifiProfile("Office").psk);

        // Removal goes by SSID list, and the unknown SSID is skipped without stopping the others.
        send(message("msg_wifi", "action_remove")
                .putStringArrayListExtra("wifi_ssids", new ArrayList<>(Arrays.asList("Guest", "Unknown", "Office"))));
        assertEquals(Arrays.asList("Legacy"), wifi.getNetworkSSIDList());

        // Without action_remove the SSID list is ignored and Legacy stays.
        send(message("msg_wifi", null).putStringArrayListExtra("wifi_ssids", new ArrayList<>(Arrays.asList("Legacy"))));
        assertEquals(Arrays.asList("Legacy"), wifi.getNetworkSSIDList());
    }
}
