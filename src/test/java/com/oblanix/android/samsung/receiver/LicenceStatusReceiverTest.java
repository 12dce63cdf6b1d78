/*
 * Checks how LicenceStatusReceiver turns Knox and enterprise licence results into the stored E-SDK
 * flag, SAFEHome's static in-progress flag and a relaunch of SAFEHome. The receiver is given the
 * created SAFEHome as its context, and the relaunch is read from the application's
 * started-activity queue. Because SAFEHome's static fields carry state between the receiver and
 * the activity, tests set them before each delivery.
 */
package com.oblanix.android.samsung.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.oblanix.android.samsung.DeviceTest;
import com.oblanix.android.samsung.EsdkStatusStore;
import com.oblanix.android.samsung.SAFEHome;
import com.samsung.android.knox.EnterpriseDeviceManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Delivered with SAFEHome as the context, as Android delivers to the receiver SAFEHome registers. */
public class LicenceStatusReceiverTest extends DeviceTest {
    /**
     * Knox licence results carry an error code and a status string, while the enterprise licence
     * results under ELM_STATUS carry only an error code.
     */
    private static final String KNOX_STATUS = "com.samsung.android.knox.intent.action.KNOX_LICENSE_STATUS";
    private static final String ELM_STATUS = "com.samsung.android.knox.intent.action.LICENSE_STATUS";

    private SAFEHome home;
    private final EsdkStatusStore store = new EsdkStatusStore(app);

    @Before
    public void openHome() {
        samsung();
        // create() stops before start and resume, so the activity serves as a context without
        // running the rest of its launch.
        home = Robolectric.buildActivity(SAFEHome.class).create().get();
    }

    private void receive(Intent intent) {
        new LicenceStatusReceiver().onReceive(home, intent);
    }

    private static Intent knoxStatus(int errorCode, String status) {
        return new Intent(KNOX_STATUS)
                .putExtra("com.samsung.android.knox.intent.extra.KNOX_LICENSE_ERROR_CODE", errorCode)
                .putExtra("com.samsung.android.knox.intent.extra.KNOX_LICENSE_STATUS", status);
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so each call checks exactly one
     * relaunch.
     */
    private void assertHomeReopened() {
        assertEquals(new ComponentName(app, SAFEHome.class), shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void knoxSuccessMarksTheSdkActive() {
        // Code 0 with status "success" sets the flag, clears the in-progress flag and reopens the
        // home screen.
        SAFEHome.isLicenseActivationInProgress = true;
        receive(knoxStatus(0, "success"));
        assertTrue(store.isEsdkActivated());
        assertFalse(SAFEHome.isLicenseActivationInProgress);
        assertHomeReopened();
    }

    @Test
    public void knoxSuccessOnOldApiLevelActivatesTheBackwardCompatibleKey() {
        // At API level 21 with a backward-compatibility key set, the same success instead leaves
        // an enterprise-licence status broadcast with error code 201, keeps the flag false and
        // reopens nothing.
        EnterpriseDeviceManager.setAPILevel(21);
        SAFEHome.BACK_COMPATIBILITY_KEY = "test-bc";
        receive(knoxStatus(0, "success"));
        assertFalse(store.isEsdkActivated());
        Intent elm = lastBroadcast(ELM_STATUS);
        assertEquals(201, elm.getIntExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void knoxFailuresMarkTheSdkInactive() {
        // Any other combination counts as failure: "fail" even with code 0, and codes 203 and 999;
        // each pass sets both flags again so that the clearing can be seen.
        for (Intent failure : new Intent[] {knoxStatus(0, "fail"), knoxStatus(203, "fail"), knoxStatus(999, "fail")}) {
            store.setEsdkActivated(true);
            SAFEHome.isLicenseActivationInProgress = true;
            receive(failure);
            assertFalse(store.isEsdkActivated());
            assertFalse(SAFEHome.isLicenseActivationInProgress);
            assertHomeReopened();
        }
    }

    @Test
    public void enterpriseLicenceStatusMarksTheSdkActiveOnlyOnSuccess() {
        // Only code 0 sets the flag; 206 and the unrecognised 999 clear it, and the flag is set
        // again before 999 so that the clear is observable.
        receive(new Intent(ELM_STATUS).putExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 0));
        assertTrue(store.isEsdkActivated());
        receive(new Intent(ELM_STATUS).putExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 206));
        assertFalse(store.isEsdkActivated());
        store.setEsdkActivated(true);
        receive(new Intent(ELM_STATUS).putExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE", 999));
        assertFalse(store.isEsdkActivated());
    }

    @Test
    public void missingIntentOrActionMarksTheSdkInactive() {
        store.setEsdkActivated(true);
        // A null intent and an intent without an action are both handled as failures rather than
        // thrown on.
        receive(null);
        assertFalse(store.isEsdkActivated());
        assertHomeReopened();
        store.setEsdkActivated(true);
        receive(new Intent());
        assertFalse(store.isEsdkActivated());
        assertHomeReopened();
    }
}
