/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. Kiosk state: its home package, the bars, and the blocked hardware keys.
 */
package com.samsung.android.knox.kiosk;

import com.samsung.android.knox.PolicyStore;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class KioskMode extends PolicyStore {
    private final TreeSet<Integer> blockedKeys = new TreeSet<>();
    private String kioskPackage;

    public void enableKioskMode(String packageName) {
        kioskPackage = packageName;
    }

    public void disableKioskMode() {
        kioskPackage = null;
    }

    public boolean isKioskModeEnabled() {
        return kioskPackage != null;
    }

    public String getKioskHomePackage() {
        return kioskPackage;
    }

    /** Allows or blocks each key; returns the keys that were changed. */
    public List<Integer> allowHardwareKeys(List<Integer> keys, boolean allow) {
        List<Integer> changed = new ArrayList<>();
        for (Integer key : keys) {
            if (allow ? blockedKeys.remove(key) : blockedKeys.add(key)) {
                changed.add(key);
            }
        }
        return changed;
    }

    public List<Integer> getAllBlockedHardwareKeys() {
        return new ArrayList<>(blockedKeys);
    }

    public boolean isHardwareKeyAllowed(int key) {
        return !blockedKeys.contains(key);
    }

    public boolean allowMultiWindowMode(boolean allow) {
        return put("multiWindowMode", allow);
    }

    public boolean allowTaskManager(boolean allow) {
        return put("taskManager", allow);
    }

    public boolean isTaskManagerAllowed() {
        return allowed("taskManager");
    }

    public boolean hideNavigationBar(boolean hide) {
        return put("navigationBarHidden", hide);
    }

    public boolean isNavigationBarHidden() {
        return get("navigationBarHidden", false);
    }

    public boolean hideStatusBar(boolean hide) {
        return put("statusBarHidden", hide);
    }

    public boolean hideSystemBar(boolean hide) {
        return put("systemBarHidden", hide);
    }
}
