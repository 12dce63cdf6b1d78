/*
 * Sends device-level policy messages (kiosk, app install and uninstall, app enable and disable,
 * storage encryption) through PolicyMessageTest and checks the resulting Knox state and agent
 * broadcasts. The app tests first install the app's own package archive so that an installed
 * package exists to act on. The last test drives ProfileReceiver and ProfileInstaller by hand to
 * check that the wake lock taken on receipt is released once the work finishes, whether or not the
 * message has a type.
 */
package com.oblanix.android.samsung.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.PowerManager;

import com.oblanix.android.madp.commonlib.communicator.message.SamsungKIOSK;
import com.oblanix.android.samsung.receiver.ProfileReceiver;
import com.samsung.android.knox.application.ApplicationPolicy;
import com.samsung.android.knox.devicesecurity.DeviceSecurityPolicy;
import com.samsung.android.knox.kiosk.KioskMode;

import org.junit.Test;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

public class DeviceMessageTest extends PolicyMessageTest {

    /** The app's own package archive, downloaded as the agent would before an install. */
    private String downloadedApk() throws Exception {
        // Files.copy fails if download.apk already exists, so a test can call install() only once.
        File apk = new File(app.getCacheDir(), "download.apk");
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath());
        return apk.getPath();
    }

    private void install() throws Exception {
        // The path travels in the extra spelled "downlaod_path" exactly as written here.
        send(message("install_app", null).putExtra("downlaod_path", downloadedApk()));
    }

    private static SamsungKIOSK kiosk(boolean enabled) {
        // Writes the enabled flag, the home package, six allow ints all zero and nine block flags;
        // the two set block flags produce the blocked key codes asserted in the kiosk test.
        return fromParcel(SamsungKIOSK.CREATOR, parcel -> {
            parcel.writeInt(enabled ? 1 : 0);
            parcel.writeString("com.example.kiosk");
            for (int allowed = 0; allowed < 6; allowed++) {
                parcel.writeInt(0);
            }
            int[] blocked = {0, 0, 1, 1, 0, 0, 0, 0, 0};
            for (int block : blocked) {
                parcel.writeInt(block);
            }
        });
    }

    @Test
    public void kioskModeIsEnabledWithItsRestrictionsAndDisabled() {
        // Enabling sets the home package, hides the navigation bar, stops status bar expansion and
        // blocks the keys.
        send(message("msg_kiosk", null).putExtra("payload_data", kiosk(true)));
        KioskMode kiosk = knox().getKioskMode();
        assertTrue(kiosk.isKioskModeEnabled());
        assertEquals("com.example.kiosk", kiosk.getKioskHomePackage());
        assertTrue(kiosk.isNavigationBarHidden());
        assertFalse(knox().getRestrictionPolicy().isStatusBarExpansionAllowed());
        assertEquals(Arrays.asList(3, 4, 187), kiosk.getAllBlockedHardwareKeys());

        // Disabling through the same message type undoes all four, as seen on the same KioskMode
        // object.
        send(message("msg_kiosk", null).putExtra("payload_data", kiosk(false)));
        assertFalse(kiosk.isKioskModeEnabled());
        assertFalse(kiosk.isNavigationBarHidden());
        assertTrue(knox().getRestrictionPolicy().isStatusBarExpansionAllowed());
        assertTrue(kiosk.getAllBlockedHardwareKeys().isEmpty());
    }

    @Test
    public void appIsInstalledFromItsDownloadPathAndUninstalled() throws Exception {
        ApplicationPolicy apps = knox().getApplicationPolicy();
        install();
        // The installed list holds exactly this package, and uninstalling with remove_app_data
        // empties it.
        assertArrayEquals(new String[] {app.getPackageName()}, apps.getInstalledApplicationsIDList());
        send(message("uninstall_app", null).putExtra("package_name", app.getPackageName()).putExtra("remove_app_data", true));
        assertEquals(0, apps.getInstalledApplicationsIDList().length);
    }

    @Test
    public void allListedAppsAreUninstalled() throws Exception {
        install();
        // An absent package in the list does not stop the installed one from being removed.
        send(message("uninstall_all_app", null)
                .putStringArrayListExtra("package_name", new ArrayList<>(Arrays.asList(app.getPackageName(), "com.example.absent"))));
        assertEquals(0, knox().getApplicationPolicy().getInstalledApplicationsIDList().length);
    }

    @Test
    public void appsAreDisabledAndEnabledAndTheAgentIsTold() throws Exception {
        install();
        ArrayList<String> packages = new ArrayList<>(Arrays.asList(app.getPackageName()));
        // Each change is reported by an ACTION_CHECK_APP_STATUS broadcast whose
        // enabledisable_boolean_app matches the new state.
        send(message("app_enable_disable", "disable_app").putStringArrayListExtra("package_name", packages));
        assertFalse(knox().getApplicationPolicy().getApplicationStateEnabled(app.getPackageName()));
        Intent status = lastBroadcast("com.oblanix.qagent.intent.action.ACTION_CHECK_APP_STATUS");
        assertFalse(status.getBooleanExtra("enabledisable_boolean_app", true));

        send(message("app_enable_disable", "enable_app").putStringArrayListExtra("package_name", packages));
        assertTrue(knox().getApplicationPolicy().getApplicationStateEnabled(app.getPackageName()));
        assertTrue(lastBroadcast("com.oblanix.qagent.intent.action.ACTION_CHECK_APP_STATUS")
                .getBooleanExtra("enabledisable_boolean_app", false));
    }

    @Test
    public void passcodeMessageEncryptsAndDecryptsTheStorages() {
        DeviceSecurityPolicy security = knox().getDeviceSecurityPolicy();
        // action_add with both flags encrypts internal and external storage and requires storage
        // card encryption.
        send(message("msg_passcode", "action_add").putExtra("encrypt-decrypt_storage", true)
                .putExtra("encrypt-decrypt_sdcard", true));
        assertTrue(security.isInternalStorageEncrypted());
        assertTrue(security.isExternalStorageEncrypted());
        assertTrue(security.getRequireStorageCardEncryption(null));

        // action_add without the flags drops the card requirement.
        send(message("msg_passcode", "action_add"));
        assertFalse(security.getRequireStorageCardEncryption(null));

        // Without action_add the sdcard flag has no effect, and the requirement stays off.
        send(message("msg_passcode", null).putExtra("encrypt-decrypt_sdcard", true));
        assertFalse(security.getRequireStorageCardEncryption(null));
    }

    @Test
    public void wakeLockIsHeldFromEnqueueUntilTheWorkIsDone() {
        shadowOf(app).grantPermissions(PERMISSION);
        Intent message = message("msg_passcode", "action_remove")
                .setAction("com.oblanix.qagent.intent.action.SECURE_ENTERPRISE_INTENT");
        // Receiving takes a wake lock that stays held until onHandleWork finishes with the same
        // intent.
        new ProfileReceiver().onReceive(app, message);
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        new ProfileInstaller().onHandleWork(message);
        assertFalse(wakeLock.isHeld());

        // The same WakeLock object is held again, so the receiver reuses one lock, and a message
        // without msg_type still releases it when the work ends.
        message.removeExtra("msg_type");
        new ProfileReceiver().onReceive(app, message);
        assertTrue(wakeLock.isHeld());
        new ProfileInstaller().onHandleWork(message);
        assertFalse(wakeLock.isHeld());
    }
}
