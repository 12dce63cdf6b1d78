/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. Names the app that a policy applies to.
 */
package com.samsung.android.knox;

public class AppIdentity {
    private final String packageName;

    /**
     * Drops the signature, which Knox's AppIdentity keeps.
     */
    public AppIdentity(String packageName, String signature) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
