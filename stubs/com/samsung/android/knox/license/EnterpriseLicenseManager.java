/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. The front of Samsung's licence server for backward-compatible keys: it
 * activates no key, and answers every activation with the failure status broadcast.
 */
package com.samsung.android.knox.license;

import android.content.Context;
import android.content.Intent;

public class EnterpriseLicenseManager {
    private final Context context;

    private EnterpriseLicenseManager(Context context) {
        this.context = context;
    }

    public static EnterpriseLicenseManager getInstance(Context context) {
        return new EnterpriseLicenseManager(context.getApplicationContext());
    }

    public void activateLicense(String licenseKey) {
        Intent status = new Intent("com.samsung.android.knox.intent.action.LICENSE_STATUS");
        status.putExtra("com.samsung.android.knox.intent.extra.LICENSE_STATUS", "fail");
        status.putExtra("com.samsung.android.knox.intent.extra.LICENSE_ERROR_CODE",
                KnoxEnterpriseLicenseManager.ERROR_INVALID_LICENSE);
        context.sendBroadcast(status);
    }
}
