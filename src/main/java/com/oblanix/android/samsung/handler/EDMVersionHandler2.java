/*
 * Routes device-management requests for MDM version 2, creating its helpers per call from the
 * given Context and holding no state. Restrictions are applied through KnoxRestrictionApplier, and
 * the resulting MDM2 state is read back and sent. Email requests are handled inline: static
 * LegacyAccountConfigurator calls add or remove simple and Exchange accounts against the policies
 * of the EnterpriseDeviceManager instance. Wi-Fi, VPN and app requests go to their helpers, and
 * kiosk requests are only logged.
 */
package com.oblanix.android.samsung.handler;

import android.content.Context;

import com.oblanix.android.madp.commonlib.communicator.message.SamsungKIOSK;
import com.oblanix.android.madp.commonlib.communicator.message.WIFI;
import com.oblanix.android.madp.commonlib.communicator.message.email.EnterpriseEmail;
import com.oblanix.android.madp.commonlib.communicator.message.email.ExchangeAccount;
import com.oblanix.android.madp.commonlib.communicator.message.email.SimpleAccount;
import com.oblanix.android.madp.commonlib.communicator.message.vpn.VPN;
import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.helper.AppStateHelper;
import com.oblanix.android.samsung.helper.EmailHelper;
import com.oblanix.android.samsung.helper.InstallAppHelper;
import com.oblanix.android.samsung.helper.RemoveAppHelper;
import com.oblanix.android.samsung.helper.VpnHelper;
import com.oblanix.android.samsung.helper.WifiHelper;
import com.oblanix.android.samsung.account.DeviceActiveRestrictions;
import com.oblanix.android.samsung.account.LegacyAccountConfigurator;
import com.oblanix.android.samsung.restriction.KnoxRestrictionApplier;
import com.samsung.android.knox.EnterpriseDeviceManager;

import java.util.ArrayList;
import java.util.HashMap;

public class EDMVersionHandler2 extends DefaultMsgHandler {

	private static final String TAG = "EDMVeraionHandler2";


	@Override
	public void handleMessge(Context context, HashMap<String, Object> param) {

		// Applied first so that DeviceActiveRestrictions, built next, reads the updated policies.
		new KnoxRestrictionApplier().applyRestrictions(param);
		DeviceActiveRestrictions restrictions = new DeviceActiveRestrictions(
				context);
		// Collects the MDM2 view of the active restrictions and sends it as a restriction message.
		restrictions.sendRestrictions(restrictions.getMdm2Restrictions()
				.toRestriction());


	}

	@Override
	public void handleMessge(Context context, String[] params,
			boolean isEnabled) {

		AppStateHelper helper = new AppStateHelper(context);
		helper.setAppsEnabled(params, isEnabled);

	}

	@Override
	public void handleMessge(SamsungKIOSK params, Context context) {

		// Kiosk mode is not available at this level, so the request is logged and dropped.
		AppLogger.debug(TAG,
				"Kiosk Mode does not supported for this device !!!");
		return;

	}

	@Override
	public void handleMessge(WIFI params, String action, Context context) {

		new WifiHelper(context).configureWifi(params, action);

	}

	@Override
	public void handleMessge(EnterpriseEmail params, String action,
			Context context) {

		EmailHelper emailHelper = new EmailHelper(context);
		AppLogger.debug("EnterpriseEmailHelper", "Configuring Emails ..");

		// A null action or payload returns with no account changed.
		if (action == null || params == null) {

			return;

		}

		// Only its Context is used here; every account change below goes through static methods.
		LegacyAccountConfigurator configurator = new LegacyAccountConfigurator(emailHelper.context);
		SimpleAccount simpleAccount;

		// Matched case-insensitively; the cast expects the payload to be a SimpleAccount.
		if ("simple_account".equalsIgnoreCase(params.getType())) {

			simpleAccount = (SimpleAccount) params;

		// The whole payload, as its toString renders it, goes to the debug log.
		AppLogger.debug("EnterpriseEmailHelper", "Email payload: " + params.toString());

			if ("action_add".equalsIgnoreCase(action)) {

				if (simpleAccount != null) {

					// A null manager is skipped by the check below without error.
					EnterpriseDeviceManager admin = EnterpriseDeviceManager.getInstance(configurator.context);

						if(admin != null) {

							LegacyAccountConfigurator.addEmailAccount(admin.getEmailAccountPolicy(), simpleAccount);

						}

				}

				// Returns after an add attempt whether or not the manager was available.
				return;

			} else if ("action_remove".equalsIgnoreCase(action)) {

				if (simpleAccount != null) {

					EnterpriseDeviceManager admin = EnterpriseDeviceManager
							.getInstance(configurator.context);

					if (admin != null) {

						// The email account is removed by address, incoming server and incoming
						// protocol rather than by the full payload.
						LegacyAccountConfigurator.deleteEmailAccount(admin
								.getEmailAccountPolicy(), simpleAccount.getEmailAddress(),simpleAccount.getInComingServerAddress(),simpleAccount.getInComingProtocol());

					}

				}

				return;
			}

		}
		
		// A simple_account with an action other than add or remove falls through to here and does
		// nothing, since its type does not match.
		if ("exchange_account".equalsIgnoreCase(params.getType())) {

			ExchangeAccount account =  (ExchangeAccount) params;

			if ("action_add".equalsIgnoreCase(action)) {

				if (account != null) {

					EnterpriseDeviceManager admin = EnterpriseDeviceManager.getInstance(configurator.context);

						if(admin != null) {

							LegacyAccountConfigurator.addExchangeAccount(admin.getExchangeAccountPolicy(), account);

						}

				}

				return;

			} else if ("action_remove".equalsIgnoreCase(action)) {

				if (account != null) {

					EnterpriseDeviceManager admin = EnterpriseDeviceManager
							.getInstance(configurator.context);

					if (admin != null) {

						// Exchange accounts are removed by domain, user and server address.
						LegacyAccountConfigurator.deleteExchangeAccount(admin
								.getExchangeAccountPolicy(), account.getEasDomain(),account.getEasUser(),account.getServerAddress());

					}

				}

				return;
			}

		}
		

	}

	@Override
	public void handleMessge(VPN params, String action, String certificateFileName,
			String certificateData, String certificatePassword, Context context) {

		// The certificate file name, data and password are passed through to VpnHelper unchanged.
		new VpnHelper(context).configureVpn(params, action, certificateFileName, certificateData, certificatePassword);

	}

	@Override
	public void handleMessge(String params, Context context) {

		new InstallAppHelper(context).installApk(params);

	}

	@Override
	public void handleMessge(String params, boolean keepData,
			Context context) {

		new RemoveAppHelper(context).uninstallApp(params, keepData);
	

	}

	@Override
	public void handleMessge(ArrayList<String> params, Context context) {
		new RemoveAppHelper(context).uninstallApps(params);

	}

	@Override
	public void handleMessge(ArrayList<String> ssids,
			String action, Context context) {
		
		// action is not used; the SSIDs alone select which networks are removed.
		new WifiHelper(context).removeWifis(ssids);

	}

	/**
	 * Neither constructor sets any state.
	 */
	public EDMVersionHandler2() {

	}

	public EDMVersionHandler2(Context context) {

	}

}
