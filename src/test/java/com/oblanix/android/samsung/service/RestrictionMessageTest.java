/*
 * Applies restriction deltas through the agent message path and checks both the Knox policies
 * changed and the report broadcast back to the agent. With installAgent(14) the report carries the
 * v1 Restriction; with 13 it carries the common Restriction wrapping one behind getRestriction.
 * Only action_add changes the device, but other actions, including none, still report. Reports
 * read device state back, so values arrive normalised.
 */
package com.oblanix.android.samsung.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.oblanix.android.madp.commonlib.communicator.message.Restriction;
import com.oblanix.android.samsung.receiver.ProfileReceiver;

import org.junit.Test;

import java.util.HashMap;

public class RestrictionMessageTest extends PolicyMessageTest {
    private static final String ACTIVE_RESTRICTIONS = "com.oblanix.qagent.intent.action.EDM_ACTIVE_RESTRICTIONS";

    /**
     * Sends an add with the delta and checks that the newest report goes explicitly to the agent's
     * EDMActiveRestrictionReceiver with msg_type active_restrictions. It returns the v1 payload.
     * Taking the last broadcast lets one test call this repeatedly and read each new report.
     */
    private com.oblanix.android.madp.commonlib.communicator.message.v1.Restriction applied(HashMap<String, Object> delta) {
        send(message("msg_restriction", "action_add").putExtra("delta_map", delta));
        Intent report = lastBroadcast(ACTIVE_RESTRICTIONS);
        assertEquals(new ComponentName(AGENT, "com.oblanix.android.agent.receivers.EDMActiveRestrictionReceiver"),
                report.getComponent());
        assertEquals("active_restrictions", report.getStringExtra("msg_type"));
        return report.getParcelableExtra("payload_data");
    }

    @Test
    public void restrictionsAreAppliedAndReportedToTheAgent() {
        installAgent(14);
        HashMap<String, Object> delta = new HashMap<>();
        delta.put("AllowCamera", false);
        delta.put("AllowBluetooth", false);
        delta.put("AllowDataUsageonRoaming", false);
        delta.put("AllowAndroidMarket", false);
        delta.put("AllowWifiScanning", false);
        delta.put("DataConnection", 1);
        delta.put("MinimumWiFiSecurityLevelSelect", 2);
        delta.put("FontSize", 1.5f);
        delta.put("Font", "Serif");
        // The lists use uneven spacing to show how each is normalised: networks return as each
        // entry plus ", ", limits trimmed and joined with "-", and Bluetooth addresses trimmed and
        // joined with ",".
        delta.put("BlockWifiNetwork", "guest, lobby");
        delta.put("LimitOfIncomingCalls", "5, 20 ,60");
        delta.put("LimitOfDataCalls", "100,500,2000");
        delta.put("BlacklistedBluetoothDevices", "AA:BB , CC:DD");
        delta.put("WhitelistedBluetoothDevices", "EE:FF");
        delta.put("SimPinLock", true);
        com.oblanix.android.madp.commonlib.communicator.message.v1.Restriction report = applied(delta);

        assertFalse(report.isAllowCamera);
        assertFalse(report.isAllowBluetooth);
        assertFalse(report.isAllowDataUsageonRoaming);
        assertFalse(report.isAllowWifiScanning);
        // Microphone is not in the delta, so it keeps the fresh device's allowed state.
        assertTrue(report.isAllowMicrophone);
        assertEquals(1.5f, report.fontSize, 0f);
        // The font name comes back lower case: Serif reports as serif.
        assertEquals("serif", report.fontName);
        // Trace: guest and lobby each get ", " appended, giving "guest, lobby, ".
        assertEquals("guest, lobby, ", report.addBlockedNetwork);
        assertEquals("100-500-2000", report.maxPhoneDataUsage);
        assertFalse(report.isEnableSimPinLock);
        // AllowAndroidMarket false disables the com.android.vending application state.
        assertFalse(knox().getApplicationPolicy().getApplicationStateEnabled("com.android.vending"));
        // MinimumWiFiSecurityLevelSelect 2 arrives unchanged as the Wi-Fi policy's minimum
        // required security.
        assertEquals(2, knox().getWifiPolicy().getMinimumRequiredSecurity());
        // Matched in the toString text, where each value ends with a quote; the trailing ' pins
        // the end, so 5-20-600 would not match.
        String text = report.toString();
        // Trace: "5, 20 ,60" splits on commas, trims to 5, 20 and 60, and joins with "-".
        assertTrue(text, text.contains("setLimitOfIncomingCalls=5-20-60'"));
        assertTrue(text, text.contains("addBluetoothDevicesToBlackList=AA:BB,CC:DD'"));
        assertTrue(text, text.contains("addBluetoothDevicesToWhiteList=EE:FF'"));
    }

    @Test
    public void readBackFollowsWhatWasSet() {
        installAgent(14);
        // An empty delta changes nothing, so this report shows a fresh device: allow flags true,
        // secure-VPN-only false.
        com.oblanix.android.madp.commonlib.communicator.message.v1.Restriction report = applied(new HashMap<String, Object>());
        assertTrue(report.isAllowNavigationBar);
        assertTrue(report.isAllowSmsWithStorage);
        assertTrue(report.isAllowMmsWithStorage);
        assertFalse(report.isAllowSecureVpnConnectionOnly);
        assertTrue(report.isAllowFirmwareAutoUpdate);
        assertTrue(report.isAllowWifiScanning);
        assertTrue(report.isAllowAndroidMarket);
        assertTrue(report.isAllowVoiceDialer);
        assertTrue(report.isAllowUSBMassStorage);

        HashMap<String, Object> delta = new HashMap<>();
        delta.put("AllowVoiceDialer", false);
        delta.put("AllowUSBMassStorage", false);
        delta.put("AllowNavigationBar", false);
        delta.put("AllowSmsWithStorage", false);
        delta.put("AllowMmsWithStorage", false);
        delta.put("AllowSecureVpnConnectionOnly", true);
        delta.put("AllowFirmwareUpdateAutomatically", false);
        delta.put("AllowAndroidMarket", false);
        report = applied(delta);
        assertFalse(report.isAllowNavigationBar);
        assertFalse(report.isAllowSmsWithStorage);
        assertFalse(report.isAllowMmsWithStorage);
        assertTrue(report.isAllowSecureVpnConnectionOnly);
        assertFalse(report.isAllowFirmwareAutoUpdate);
        assertFalse(report.isAllowAndroidMarket);
        assertFalse(report.isAllowVoiceDialer);
        assertFalse(report.isAllowUSBMassStorage);
        // Turning USB mass storage off leaves the USB media player allowed.
        assertTrue(report.isAllowUSBMediaPlayer);

        // A later delta overrides the earlier value, bringing the market back.
        delta.clear();
        delta.put("AllowAndroidMarket", true);
        assertTrue(applied(delta).isAllowAndroidMarket);
    }

    @Test
    public void olderAgentGetsTheCommonRestrictionSet() {
        // Read directly rather than through applied, which returns the v1 type.
        installAgent(13);
        HashMap<String, Object> delta = new HashMap<>();
        delta.put("AllowMicrophone", false);
        send(message("msg_restriction", "action_add").putExtra("delta_map", delta));
        Restriction report = lastBroadcast(ACTIVE_RESTRICTIONS).getParcelableExtra("payload_data");
        assertFalse(report.getRestriction().isAllowMicrophone);
        assertTrue(report.getRestriction().isAllowCamera);
    }

    @Test
    public void levelGatedRestrictionsNeedTheirKnoxApiLevel() {
        installAgent(14);
        // Lowers the reported Knox level to 20, so restrictions needing a higher level are not
        // applied.
        com.samsung.android.knox.EnterpriseDeviceManager.setAPILevel(20);
        HashMap<String, Object> delta = new HashMap<>();
        delta.put("AllowDataSaving", false);
        delta.put("AllowHeadPhone", false);
        com.oblanix.android.madp.commonlib.communicator.message.v1.Restriction report = applied(delta);
        // Data saving stays allowed on the device although the delta asked for false.
        assertTrue(knox().getRestrictionPolicy().isDataSavingAllowed());
        assertFalse(report.isAllowHeadPhoneState);
        assertFalse(report.isAllowDataSavingState);
    }

    @Test
    public void anotherActionReportsWithoutApplying() {
        installAgent(14);
        HashMap<String, Object> delta = new HashMap<>();
        delta.put("AllowCamera", false);
        // action_edit reports but applies nothing, so the camera still reports allowed.
        send(message("msg_restriction", "action_edit").putExtra("delta_map", delta));
        com.oblanix.android.madp.commonlib.communicator.message.v1.Restriction report =
                lastBroadcast(ACTIVE_RESTRICTIONS).getParcelableExtra("payload_data");
        assertTrue(report.isAllowCamera);

        // A null action behaves the same way: a second report, and the camera is still enabled.
        send(message("msg_restriction", null).putExtra("delta_map", delta));
        assertEquals(2, broadcasts(ACTIVE_RESTRICTIONS).size());
        assertTrue(knox().getRestrictionPolicy().isCameraEnabled(false));
    }

    @Test
    public void messageWithoutThePermissionOrWithAnotherActionIsNotQueued() {
        // No permission is granted yet; a queued message would gain a component, so null shows
        // ProfileReceiver queued nothing.
        Intent message = message("msg_restriction", "action_add").setAction("com.oblanix.qagent.intent.action.SECURE_ENTERPRISE_INTENT");
        new ProfileReceiver().onReceive(app, message);
        assertNull(message.getComponent());

        shadowOf(app).grantPermissions(PERMISSION);
        // With the permission granted, an action other than the secure enterprise one is ignored
        // too.
        message.setAction("com.oblanix.qagent.intent.action.OTHER");
        new ProfileReceiver().onReceive(app, message);
        assertNull(message.getComponent());
    }
}
