/*
 * Installs an optional certificate, then creates or removes a VPN profile through
 * NetworkConfigurator and the Knox VPN policy. The certificate step runs for every VPN type before
 * the add/remove check, and its file name is also stored on the configurator. Profiles of type
 * "Junos" get only the certificate step. Both profile paths unlock credential storage first, then
 * create the profile from the whole VPN object or remove it by profile name.
 */
package com.oblanix.android.samsung.helper;

import android.content.Context;

import com.oblanix.android.madp.commonlib.communicator.message.vpn.VPN;
import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.account.NetworkConfigurator;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.net.vpn.VpnPolicy;

public final class VpnHelper {
    private Context context;
    private static final String TAG = "VPNHelper";

    public VpnHelper(Context context) {
        this.context = context;
    }

    /**
     * Does nothing for a null action or VPN. The certificate is installed only when its file name
     * and data are non-null. A null password becomes an empty one.
     */
    public final void configureVpn(VPN vpn, String action, String certificateFileName, String certificateData, String certificatePassword) {
        if (action != null && null != vpn) {
            NetworkConfigurator networkConfigurator = new NetworkConfigurator(context);

            if (null != certificateFileName && null != certificateData) {
                if (null == certificatePassword) {
                    certificatePassword = "";
                }

                // The file name is stored on the same configurator instance that createVpnProfile
                // is later called on, and it is set before the certificate is installed.
                networkConfigurator.ipsecUserCertificate = certificateFileName;
                networkConfigurator.installCertificate(certificateFileName, certificateData, certificatePassword);
            }

            // The type is compared by its string form, ignoring case, so "junos" is also excluded.
            if (!vpn.getType().toString().equalsIgnoreCase("Junos")) {
                if ("action_add".equalsIgnoreCase(action)) {
                    AppLogger.debug(TAG, "Configuring VPNs .." + vpn.getProfileName() + "[" + vpn.getType() + "]");
                    EnterpriseDeviceManager enterpriseDeviceManager = null;

                    if (null != vpn) {
                        enterpriseDeviceManager = EnterpriseDeviceManager.getInstance(networkConfigurator.context);

                        if (null != enterpriseDeviceManager) {
                            // Credential storage is unlocked before the profile is touched, here
                            // and in the removal branch.
                            NetworkConfigurator.unlockCredentialStorage(enterpriseDeviceManager);

                            networkConfigurator.createVpnProfile(enterpriseDeviceManager.getVpnPolicy(), vpn);
                        }
                    }
                } else if ("action_remove".equalsIgnoreCase(action)) {
                    AppLogger.debug(TAG, "Removing VPNs .." + vpn.getProfileName() + "[" + vpn.getType() + "]");
                    EnterpriseDeviceManager enterpriseDeviceManager = null;

                    if (null != vpn) {
                        enterpriseDeviceManager = EnterpriseDeviceManager.getInstance(networkConfigurator.context);

                        if (null != enterpriseDeviceManager) {
                            VpnPolicy policyController = enterpriseDeviceManager.getVpnPolicy();
                            NetworkConfigurator.unlockCredentialStorage(enterpriseDeviceManager);

                            // Removal identifies the profile by name alone; the rest of the VPN
                            // payload is unused on this path.
                            NetworkConfigurator.removeVpnProfile(policyController, vpn.getProfileName());
                        }
                    }
                }
            }
        }
    }

}
