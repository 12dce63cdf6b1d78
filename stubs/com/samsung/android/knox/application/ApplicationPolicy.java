/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. The packages this policy installed, the disabled ones, and the runtime
 * permissions it applied.
 */
package com.samsung.android.knox.application;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.samsung.android.knox.AppIdentity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ApplicationPolicy {
    public static final int PERMISSION_POLICY_STATE_GRANT = 1;
    private static final String ANDROID_MARKET = "com.android.vending";
    private static final String YOUTUBE = "com.google.android.youtube";
    private static final String ANDROID_BROWSER = "com.android.chrome";
    private static final String VOICE_DIALER = "com.android.voicedialer";

    private final Context context;
    private final Set<String> installed = new TreeSet<>();
    private final Set<String> disabled = new HashSet<>();
    private final Map<String, Map<String, Integer>> runtimePermissions = new HashMap<>();

    public ApplicationPolicy(Context context) {
        this.context = context;
    }

    /** Installs the package archive at apkPath; a path that is no package archive fails. */
    public boolean installApplication(String apkPath, boolean installOnSdCard) {
        if (apkPath == null || !new File(apkPath).isFile()) {
            return false;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        if (info == null) {
            return false;
        }
        // Only the package name is recorded and the device's packages stay as they are, unlike
        // Knox, which installs the archive on the device.
        installed.add(info.packageName);
        return true;
    }

    public boolean uninstallApplication(String packageName, boolean keepDataAndCache) {
        disabled.remove(packageName);
        // Only the record is dropped, unlike Knox, which removes the package from the device.
        return installed.remove(packageName);
    }

    /** Returns the packages that were uninstalled. */
    public List<String> uninstallApplications(List<String> packageNames) {
        List<String> uninstalled = new ArrayList<>();
        for (String packageName : packageNames) {
            if (uninstallApplication(packageName, false)) {
                uninstalled.add(packageName);
            }
        }
        return uninstalled;
    }

    public String[] getInstalledApplicationsIDList() {
        return installed.toArray(new String[0]);
    }

    public boolean getApplicationStateEnabled(String packageName) {
        return !disabled.contains(packageName);
    }

    /** Only an installed package can be disabled or enabled. */
    public boolean setDisableApplication(String packageName) {
        if (!installed.contains(packageName)) {
            return false;
        }
        disabled.add(packageName);
        return true;
    }

    public boolean setEnableApplication(String packageName) {
        if (!installed.contains(packageName)) {
            return false;
        }
        disabled.remove(packageName);
        return true;
    }

    public void enableAndroidMarket() {
        disabled.remove(ANDROID_MARKET);
    }

    public void disableAndroidMarket() {
        disabled.add(ANDROID_MARKET);
    }

    public void enableYouTube() {
        disabled.remove(YOUTUBE);
    }

    public void disableYouTube() {
        disabled.add(YOUTUBE);
    }

    public void enableAndroidBrowser() {
        disabled.remove(ANDROID_BROWSER);
    }

    public void disableAndroidBrowser() {
        disabled.add(ANDROID_BROWSER);
    }

    public void enableVoiceDialer() {
        disabled.remove(VOICE_DIALER);
    }

    public void disableVoiceDialer() {
        disabled.add(VOICE_DIALER);
    }

    /** Sets each permission of the app to the given policy state; returns 0 on success. */
    public int applyRuntimePermissions(AppIdentity appIdentity, List<String> permissions, int permState) {
        Map<String, Integer> states = runtimePermissions.get(appIdentity.getPackageName());
        if (states == null) {
            states = new HashMap<>();
            runtimePermissions.put(appIdentity.getPackageName(), states);
        }
        for (String permission : permissions) {
            states.put(permission, permState);
        }
        return 0;
    }

    /** The permissions of a package that were set to the given policy state. */
    public List<String> getRuntimePermissions(String packageName, int permState) {
        List<String> permissions = new ArrayList<>();
        Map<String, Integer> states = runtimePermissions.get(packageName);
        if (states != null) {
            for (Map.Entry<String, Integer> state : states.entrySet()) {
                if (state.getValue() == permState) {
                    permissions.add(state.getKey());
                }
            }
        }
        return permissions;
    }
}
