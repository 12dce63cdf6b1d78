/*
 * Configures a Wi-Fi network from a WIFI payload, or removes networks by SSID, delegating to
 * NetworkConfigurator. configureWifi picks a static NetworkConfigurator method by the payload's
 * encryption type, passes it the Knox Wi-Fi policy and logs success or failure. removeWifis hands
 * a list of SSIDs to a configurator instance. Neither method returns a result to the caller.
 */
package com.oblanix.android.samsung.helper;

import android.content.Context;

import com.oblanix.android.madp.commonlib.communicator.message.WIFI;
import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.account.NetworkConfigurator;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.net.wifi.WifiPolicy;

import java.util.List;

public final class WifiHelper {
    private Context context;
    private static final String TAG = "WIFIHelper";

    public WifiHelper(Context context) {
        this.context = context;
    }

    public final void configureWifi(WIFI wifi, String action) {
        AppLogger.debug(TAG, "Inside handle WiFi " + "Configuring WIFIs using ssid..");
        // Only the OPEN, WEP and WPA_PSK calls can set this to true.
        boolean wifiStatus = false;

        // A null action, payload, device manager or Wi-Fi policy ends the call silently after the
        // first log line.
        if (null != action) {
            NetworkConfigurator networkConfigurator = new NetworkConfigurator(context);

            if (null != wifi) {

                EnterpriseDeviceManager enterpriseDeviceManager = EnterpriseDeviceManager.getInstance(networkConfigurator.context);
                if (null != enterpriseDeviceManager) {
                    AppLogger.debug("Network", "Creating wifi policy");

                    WifiPolicy policyController = enterpriseDeviceManager.getWifiPolicy();

                    if (null != policyController) {
                        if (null == wifi) {
                            return;
                        }
                        AppLogger.debug("Network", "Final method to configure wifi ");

                        // The encryption type is matched ignoring case, so "wpa_psk" takes the
                        // WPA-PSK path. Any other value, including null, is logged as unknown and
                        // returns before the success or failure log.
                        if ("OPEN".equalsIgnoreCase(wifi.getEncryptionType())) {
                            wifiStatus = NetworkConfigurator.configureOpenWifi(policyController, wifi);
                        } else if ("WEP".equalsIgnoreCase(wifi.getEncryptionType())) {
                            wifiStatus = NetworkConfigurator.configureWepWifi(policyController, wifi);
                        } else if ("WPA_PSK".equalsIgnoreCase(wifi.getEncryptionType())) {
                            wifiStatus = NetworkConfigurator.configureWpaPskWifi(policyController, wifi);
                        } else if ("EAP-PEAP".equalsIgnoreCase(wifi.getEncryptionType())) {
                            // EAP-PEAP networks are not configured and are reported as failed
                            wifiStatus = false;
                        } else {
                            AppLogger.debug("Network", "WIFI Security type [" + wifi.getEncryptionType() + " ] is UNKNOWN..");

                            return;
                        }

                        if (wifiStatus == false) {
                            AppLogger.debug("Network", "Configuring WIFI [ " + wifi.getSsid() + " ] FAILED..");
                        } else {
                            AppLogger.debug("Network", "Configuring WIFI [ " + wifi.getSsid() + " ] Successful..");
                        }
                    }
                }
            }

        }
    }

    public final void removeWifis(List<String> ssids) {
        AppLogger.debug(TAG, "Inside handle WiFi " + "Configuring for removing WIFIs using list of ssids.." + ssids);
        NetworkConfigurator networkConfigurator = new NetworkConfigurator(context);
        // Removal needs no action string; the list goes straight to the configurator.
        networkConfigurator.removeWifiBySsids(ssids);
    }

}
