/*
 * Drives SAFEHome's startup under Robolectric and checks which branch it takes for each device
 * state: a non-Samsung manufacturer, no agent, agent version 13, an inactive admin, and a fully
 * activated device. Each test sets up the device state with DeviceTest helpers before calling
 * start(), because setup() runs the launch path at once and reads that state then. The
 * dialogMessage and status helpers read back the alert dialog or admin status text that the chosen
 * branch left behind.
 */
package com.oblanix.android.samsung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.oblanix.android.samsung.service.CommunicationService;
import com.samsung.android.knox.application.ApplicationPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class SAFEHomeTest extends DeviceTest {

    /**
     * setup() takes the activity through create, start and resume, so every branch SAFEHome picks
     * on launch has already run when this returns.
     */
    private ActivityController<SAFEHome> start() {
        return Robolectric.buildActivity(SAFEHome.class).setup();
    }

    private static String dialogMessage() {
        // Returns the most recently shown dialog in the whole test, so after a second start() it
        // is that start's dialog that is read.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        return shadowOf(dialog).getMessage().toString();
    }

    private String status(SAFEHome home) {
        return ((TextView) home.findViewById(R.id.safe_admin_status)).getText().toString();
    }

    @Test
    public void nonSamsungDeviceShowsDialog() {
        org.robolectric.shadows.ShadowBuild.setManufacturer("Google");
        start();
        assertEquals(app.getString(R.string.err_samsung_services_installed_on_non_samsung_device), dialogMessage());
    }

    @Test
    public void missingAgentShowsInstallDialogWhoseButtonsOpenTheStoreOrFinish() {
        samsung();
        SAFEHome home = start().get();
        assertEquals(app.getString(R.string.err_agent_not_installed), dialogMessage());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button sends a store intent aimed at the vending package with data naming
        // the agent, and the activity stays open; idle(0) runs the work the click posted before
        // the checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(store.getData().toString().endsWith("id=" + AGENT));
        assertFalse(home.isFinishing());

        // A fresh activity is needed for the negative button, because the first one stayed open
        // with its dialog already answered.
        home = start().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(home.isFinishing());
    }

    @Test
    public void oldAgentShowsIncompatibleDialogUnlessAlreadyActive() {
        samsung();
        // Version 13 leads to the incompatibility dialog, while version 14 in the other tests gets
        // past the version check.
        installAgent(13);
        start();
        assertEquals(app.getString(R.string.err_incompatible_agent_version_found), dialogMessage());

        // The stored activation flag overrides the version check, so the same old agent then
        // yields the active status message and no dialog.
        new EsdkStatusStore(app).setEsdkActivated(true);
        SAFEHome home = start().get();
        assertEquals(app.getString(R.string.device_admin_active_message), status(home));
    }

    @Test
    public void inactiveAdminIsRequestedAndItsResultDecidesTheNextStep() {
        samsung();
        installAgent(14);
        SAFEHome home = start().get();
        assertEquals(app.getString(R.string.device_admin_activating_message), status(home));
        assertEquals("Version 1.0", ((TextView) home.findViewById(R.id.txtVersion)).getText().toString());
        // With a compatible agent but an inactive admin, SAFEHome asks for activation through the
        // standard add-device-admin intent, naming this app's admin component.
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("android.app.action.ADD_DEVICE_ADMIN", request.getAction());
        assertEquals(adminComponent(), request.getParcelableExtra("android.app.extra.DEVICE_ADMIN"));

        // The request's result decides the next step: RESULT_OK starts CommunicationService with
        // the START_COMMUNICATION_SERVICE action, and RESULT_CANCELED ends the activity.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("START_COMMUNICATION_SERVICE", nextStartedService(CommunicationService.class).getAction());

        shadowOf(home).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void activatedDeviceGrantsPermissionsReportsAndCloses() {
        samsung();
        installAgent(14);
        activateAdmin();
        new EsdkStatusStore(app).setEsdkActivated(true);
        SAFEHome home = start().get();
        assertEquals(app.getString(R.string.device_admin_active_message), status(home));
        assertFalse(home.isFinishing());

        // The activity is still open right after start and finishes only once 2000 ms of looper
        // time pass, so the close is scheduled rather than immediate.
        idle(2000);
        assertTrue(home.isFinishing());
        // By then runtime permissions have been granted through the Knox application policy and
        // the agent has been sent an active-status report with edm_version 4.0.1.
        List<String> granted = knox().getApplicationPolicy()
                .getRuntimePermissions(app.getPackageName(), ApplicationPolicy.PERMISSION_POLICY_STATE_GRANT);
        assertTrue(granted.contains(Manifest.permission.READ_PHONE_STATE));
        Intent report = lastBroadcast("com.oblanix.qagent.intent.action.CHECK_EDM_ACTIVE_STATUS");
        assertTrue(report.getBooleanExtra("boolean_msg", false));
        assertEquals("4.0.1", report.getStringExtra("edm_version"));
    }
}
