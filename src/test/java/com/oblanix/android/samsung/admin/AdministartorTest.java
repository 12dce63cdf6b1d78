/*
 * Checks the admin receiver Administartor and AdminHelper. Enabling an active admin makes it
 * removable and reports this to the agent. Nothing changes or is sent when the admin is inactive,
 * and AdminHelper sends nothing when the requested state is already in place.
 */
package com.oblanix.android.samsung.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import com.oblanix.android.samsung.DeviceTest;
import com.oblanix.android.samsung.R;

import org.junit.Test;

public class AdministartorTest extends DeviceTest {
    /**
     * The action of the broadcast that reports removability to the agent's EDMRemovableStatus
     * receiver.
     */
    private static final String REMOVAL_STATUS = "com.oblanix.qagent.intent.action.ACTION_EDM_REMOVAL_STATUS";

    @Test
    public void enablingAnActiveAdminMakesItRemovableAndTellsTheAgent() {
        activateAdmin();
        knox().setAdminRemovable(false);
        new Administartor().onEnabled(app, new Intent());
        assertTrue(knox().getAdminRemovable());
        Intent status = lastBroadcast(REMOVAL_STATUS);
        assertEquals(new ComponentName(AGENT, "com.oblanix.android.agent.receivers.EDMRemovableStatus"), status.getComponent());
        assertTrue(status.getBooleanExtra("EDM_REMOVAL_STATUS", false));
    }

    @Test
    public void removableStateChangesOnlyForAnActiveAdminThatNeedsIt() {
        // Without activateAdmin the admin is inactive, so onEnabled leaves removability at false.
        knox().setAdminRemovable(false);
        new Administartor().onEnabled(app, new Intent());
        assertFalse(knox().getAdminRemovable());

        activateAdmin();
        knox().setAdminRemovable(true);
        // Asking for the state the admin already has sends no broadcast.
        new AdminHelper(app).setAdminRemovable(true);
        assertNull(lastBroadcast(REMOVAL_STATUS));
        // An actual change made through AdminHelper is applied to Knox but still reported by no
        // broadcast, unlike onEnabled.
        new AdminHelper(app).setAdminRemovable(false);
        assertFalse(knox().getAdminRemovable());
        assertNull(lastBroadcast(REMOVAL_STATUS));
    }

    @Test
    public void disableRequestAnswersTheWarning() {
        // onDisableRequested returns the warning text the system shows before deactivating the
        // admin.
        assertEquals(app.getString(R.string.safe_admin_deactive_message),
                new Administartor().onDisableRequested(app, new Intent()).toString());
    }
}
