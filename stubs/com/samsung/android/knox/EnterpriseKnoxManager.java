/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. Knox's second manager, one per device as EnterpriseDeviceManager.
 */
package com.samsung.android.knox;

import android.content.Context;

import com.samsung.android.knox.restriction.AdvancedRestrictionPolicy;

public class EnterpriseKnoxManager {
    private static EnterpriseKnoxManager instance;

    private final EnterpriseDeviceManager device;
    private final AdvancedRestrictionPolicy advancedRestrictionPolicy = new AdvancedRestrictionPolicy();

    private EnterpriseKnoxManager(EnterpriseDeviceManager device) {
        this.device = device;
    }

    public static synchronized EnterpriseKnoxManager getInstance(Context context) {
        EnterpriseDeviceManager device = EnterpriseDeviceManager.getInstance(context);
        if (instance == null || instance.device != device) {
            instance = new EnterpriseKnoxManager(device);
        }
        return instance;
    }

    public AdvancedRestrictionPolicy getAdvancedRestrictionPolicy() {
        return advancedRestrictionPolicy;
    }
}
