/*
 * Bundles the Knox enterprise device manager, its device security policy and a component name for
 * the Administartor class, all built from one context. The policy and the component are public
 * fields for callers to use; the class defines no operations of its own.
 */
package com.oblanix.android.samsung.helper;

import android.content.ComponentName;
import android.content.Context;

import com.oblanix.android.samsung.admin.Administartor;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.devicesecurity.DeviceSecurityPolicy;

public final class PassCodeHelper {
    private Context context;
    public DeviceSecurityPolicy securityPolicy;
    private EnterpriseDeviceManager deviceManager;
    public ComponentName adminComponent;
    private static final String TAG = "PassCodeHelper";

    /**
     * Default constructor, initialise the device manager, secruity policy and
     * admin component.
     * 
     * @param context
     *            Device context
     */
    public PassCodeHelper(Context context) {
        this.context = context;
        deviceManager = EnterpriseDeviceManager.getInstance(this.context);
        adminComponent = new ComponentName(this.context, Administartor.class);
        securityPolicy = deviceManager.getDeviceSecurityPolicy();
    }

}
