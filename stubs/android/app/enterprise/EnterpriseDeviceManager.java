/*
 * Stand-in for the Samsung framework's legacy enterprise device manager that a Samsung device with
 * Knox carries: only the member the app looks up. It answers the device's Knox API level.
 */
package android.app.enterprise;

public class EnterpriseDeviceManager {
    public int getEnterpriseSdkVer() {
        return com.samsung.android.knox.EnterpriseDeviceManager.getAPILevel();
    }
}
