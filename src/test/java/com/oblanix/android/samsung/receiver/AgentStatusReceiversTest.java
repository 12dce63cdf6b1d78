/*
 * Delivers intents straight to the receivers the agent uses to query and change E-SDK and admin
 * state, then checks the stored flag, Knox state and the broadcasts sent back. EsdkStatusStore
 * holds the shared activation flag that several receivers read, set or clear, while activateAdmin
 * controls the admin-active part of the answers. Each onReceive is called directly with the app
 * context, so no registration or intent filtering takes part.
 */
package com.oblanix.android.samsung.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;

import com.oblanix.android.samsung.DeviceTest;
import com.oblanix.android.samsung.EsdkStatusStore;
import com.samsung.android.knox.application.ApplicationPolicy;

import org.junit.Test;

/** The receivers through which the agent asks for and changes the E-SDK and admin state. */
public class AgentStatusReceiversTest extends DeviceTest {
    /**
     * Every active-status answer uses this action, whichever question triggered it.
     */
    private static final String ACTIVE_STATUS = "com.oblanix.qagent.intent.action.CHECK_EDM_ACTIVE_STATUS";

    /**
     * Built on the same app context the receivers are given, so it sees what they write.
     */
    private final EsdkStatusStore store = new EsdkStatusStore(app);

    /**
     * All agent actions share this prefix; the boolean goes in boolean_msg, which only the
     * removal-state action reads in these tests.
     */
    private void edmStatus(String action, boolean value) {
        new EDMStatusReceiver().onReceive(app, new Intent("com.oblanix.qagent.intent.action." + action)
                .putExtra("boolean_msg", value));
    }

    @Test
    public void edmStatusAnswersTheStoredStatusAndTheAdminState() {
        store.setEsdkActivated(true);
        // CHECK_EDM_ACTIVE answers from the stored flag: true here although no admin was
        // activated, with version 4.0.1.
        edmStatus("CHECK_EDM_ACTIVE", false);
        Intent answer = lastBroadcast(ACTIVE_STATUS);
        assertTrue(answer.getBooleanExtra("boolean_msg", false));
        assertEquals("4.0.1", answer.getStringExtra("edm_version"));

        // ACTION_CHECK_EDM_VERSION answers from the admin state instead: false before
        // activateAdmin and true after, while the stored flag stays true throughout.
        edmStatus("ACTION_CHECK_EDM_VERSION", false);
        assertFalse(lastBroadcast(ACTIVE_STATUS).getBooleanExtra("boolean_msg", true));
        activateAdmin();
        edmStatus("ACTION_CHECK_EDM_VERSION", false);
        assertTrue(lastBroadcast(ACTIVE_STATUS).getBooleanExtra("boolean_msg", false));

        // An unknown action gets no answer, which is checked by count so that earlier answers
        // cannot mask a new one.
        int answers = broadcasts(ACTIVE_STATUS).size();
        edmStatus("UNKNOWN", false);
        assertEquals(answers, broadcasts(ACTIVE_STATUS).size());
    }

    @Test
    public void edmStatusSetsTheAdminRemovalState() {
        activateAdmin();
        // boolean_msg is the requested removability and is applied straight to Knox, in either
        // direction.
        edmStatus("SET_EDM_ADMIN_REMOVAL_STATE", false);
        assertFalse(knox().getAdminRemovable());
        edmStatus("SET_EDM_ADMIN_REMOVAL_STATE", true);
        assertTrue(knox().getAdminRemovable());
    }

    @Test
    public void applyPermissionsLocksTheAdminGrantsPermissionsAndReportsActive() {
        activateAdmin();
        // One APPLY_PERMISSIONS delivery locks the admin against removal, grants runtime
        // permissions through the application policy, sets the stored flag and reports active with
        // version 4.0.1.
        new ApplyPermissionsReceiver().onReceive(app, new Intent("com.oblanix.android.samsung.APPLY_PERMISSIONS"));
        assertFalse(knox().getAdminRemovable());
        assertTrue(knox().getApplicationPolicy()
                .getRuntimePermissions(app.getPackageName(), ApplicationPolicy.PERMISSION_POLICY_STATE_GRANT)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertTrue(store.isEsdkActivated());
        Intent answer = lastBroadcast(ACTIVE_STATUS);
        assertTrue(answer.getBooleanExtra("boolean_msg", false));
        assertEquals("4.0.1", answer.getStringExtra("edm_version"));
    }

    @Test
    public void adminRemovalRemovesTheAdminClearsTheStatusAndTellsTheAgent() {
        String removed = "com.oblanix.qagent.intent.action.ACTION_EDM_REMOVED";
        store.setEsdkActivated(true);
        // With the admin inactive, removal does nothing: no broadcast is sent and the flag is
        // kept.
        new EDMAdminRemoveReceiver().onReceive(app, new Intent());
        assertNull(lastBroadcast(removed));
        assertTrue(store.isEsdkActivated());

        activateAdmin();
        // With an active admin, the admin is deactivated, the flag is cleared and
        // ACTION_EDM_REMOVED goes out with EDM_REMOVED true.
        new EDMAdminRemoveReceiver().onReceive(app, new Intent());
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        assertFalse(dpm.isAdminActive(adminComponent()));
        assertFalse(store.isEsdkActivated());
        assertTrue(lastBroadcast(removed).getBooleanExtra("EDM_REMOVED", false));
    }

    @Test
    public void encryptionStatusAnswersTheStorageStates() {
        // Only internal storage is marked encrypted, so the answer, addressed to the agent's
        // EDMEncryptionStatusReceiver, reports storage true and sdcard false.
        knox().getDeviceSecurityPolicy().setInternalStorageEncryption(true);
        new EncryptionStatusReceiver().onReceive(app,
                new Intent("com.oblanix.qagent.intent.action.CHECK_ACTIVE_ENCRYPTIONS"));
        Intent answer = lastBroadcast("com.oblanix.qagent.intent.action.EDM_ACTIVE_ENCRYPTIONS");
        assertEquals("com.oblanix.android.agent.receivers.EDMEncryptionStatusReceiver", answer.getComponent().getClassName());
        assertTrue(answer.getBooleanExtra("encrypt-decrypt_storage", false));
        assertFalse(answer.getBooleanExtra("encrypt-decrypt_sdcard", true));
    }
}
