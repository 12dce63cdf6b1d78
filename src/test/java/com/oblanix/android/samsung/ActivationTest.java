/*
 * Builds a Samsung device with the agent installed at version 14 and the admin active, and binds a
 * test-supplied binder to the agent's activation component. It then launches SAFEHome, runs the
 * CommunicationService it starts, and pumps the main looper until the Knox licence status is
 * broadcast. One test supplies no keys and expects the key-not-available dialog. The other
 * supplies Base64 keys and follows the refused licence through the registered receivers.
 */
package com.oblanix.android.samsung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.util.Base64;

import com.oblanix.android.agent.services.SamsungServiceActivationBinder;
import com.oblanix.android.madp.keyexchange.aidl.SamsungServiceActivation;
import com.oblanix.android.samsung.service.CommunicationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.util.HashMap;
import java.util.Map;

/** Activation keys from the agent's key service, then the licence activation they lead to. */
public class ActivationTest extends DeviceTest {

    private static final String KNOX_LICENSE_STATUS = "com.samsung.android.knox.intent.action.KNOX_LICENSE_STATUS";

    private SAFEHome startWithAgentService(IBinder keyService) {
        samsung();
        installAgent(14);
        activateAdmin();
        // Any bind to this component receives the given binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(AGENT, "com.oblanix.android.agent.services.SamsungServiceActivationService"), keyService);
        SAFEHome home = Robolectric.buildActivity(SAFEHome.class).setup().get();
        // SAFEHome's launch starts CommunicationService among other services; it is created and
        // started by hand with that same intent.
        Intent started = nextStartedService(CommunicationService.class);
        Robolectric.buildService(CommunicationService.class, started).create().get().onStartCommand(started, 0, 1);
        // Robolectric hands a broadcast to a registered receiver with the sender's context, where
        // Android gives the context that registered it: a licence status is delivered by hand.
        for (int i = 0; i < 100 && lastBroadcast(KNOX_LICENSE_STATUS) == null && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return home;
    }

    @Test
    public void agentWithoutKeysLeadsToLicenceKeyNotAvailable() {
        // This binder supplies no keys, so the received flag is false and SAFEHome shows the
        // licence-key error.
        SAFEHome home = startWithAgentService(new SamsungServiceActivationBinder());
        Intent keys = lastBroadcast(SAFEHome.ACTION_ACTIVATION_KEY_RECEIVED);
        // The default is true, so an intent lacking the extra fails the assertion.
        assertFalse(keys.getBooleanExtra("KEY_IS_ACTIVATION_RECEIVED", true));
        assertEquals(app.getString(R.string.err_license_key_is_not_available),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void receivedKeysAreDecodedAndTheRefusedLicenceLeavesTheDeviceInactive() {
        final Map<String, Object> keys = new HashMap<>();
        // Keys arrive Base64-encoded. SAFEHome decodes them into its static fields, which
        // DeviceTest clears after each test.
        keys.put("KLMKey", Base64.encodeToString("test-klm".getBytes(), Base64.DEFAULT));
        keys.put("BackwardCompatibilityKey", Base64.encodeToString("test-bc".getBytes(), Base64.DEFAULT));
        SAFEHome home = startWithAgentService(new SamsungServiceActivation.SamsungServiceActivationStub() {
            @Override
            public Map getActivationKeys() {
                return keys;
            }

            @Override
            public IBinder asBinder() {
                // The stub is its own binder, the object handed out for the bind.
                return this;
            }
        });
        assertEquals("test-klm", SAFEHome.KLM_KEY);
        assertEquals("test-bc", SAFEHome.BACK_COMPATIBILITY_KEY);
        assertTrue(lastBroadcast(SAFEHome.ACTION_ACTIVATION_KEY_RECEIVED).getBooleanExtra("KEY_IS_ACTIVATION_RECEIVED", false));

        Intent status = lastBroadcast(KNOX_LICENSE_STATUS);
        // The licence request is answered with error code 201 while activation is still marked in
        // progress.
        assertEquals(201, status.getIntExtra("com.samsung.android.knox.intent.extra.KNOX_LICENSE_ERROR_CODE", 0));
        assertTrue(SAFEHome.isLicenseActivationInProgress);
        // Hands the status to every receiver whose filter has the action, passing the activity as
        // the context.
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            if (registered.intentFilter.hasAction(KNOX_LICENSE_STATUS)) {
                registered.broadcastReceiver.onReceive(home, status);
            }
        }
        // After the refusal the ESDK store stays unactivated, the in-progress flag is cleared and
        // SAFEHome is started again.
        assertFalse(new EsdkStatusStore(app).isEsdkActivated());
        assertFalse(SAFEHome.isLicenseActivationInProgress);
        assertEquals(new ComponentName(app, SAFEHome.class), shadowOf(app).getNextStartedActivity().getComponent());
    }
}
