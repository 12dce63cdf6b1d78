/*
 * Routes device-management requests for MDM version 2.2 by building a helper from the given
 * Context on each call and delegating to it, with no state of its own. A restriction request is
 * applied by KnoxRestrictionApplier, and then the MDM2 restriction state is read back and sent.
 * Email, Wi-Fi, VPN and app requests each map to one helper call, while kiosk requests are only
 * logged.
 */
package com.oblanix.android.samsung.handler;

import android.content.Context;

import com.oblanix.android.madp.commonlib.communicator.message.SamsungKIOSK;
import com.oblanix.android.madp.commonlib.communicator.message.WIFI;
import com.oblanix.android.madp.commonlib.communicator.message.email.EnterpriseEmail;
import com.oblanix.android.madp.commonlib.communicator.message.vpn.VPN;
import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.helper.AppStateHelper;
import com.oblanix.android.samsung.helper.EmailHelper;
import com.oblanix.android.samsung.helper.InstallAppHelper;
import com.oblanix.android.samsung.helper.RemoveAppHelper;
import com.oblanix.android.samsung.helper.VpnHelper;
import com.oblanix.android.samsung.helper.WifiHelper;
import com.oblanix.android.samsung.account.DeviceActiveRestrictions;
import com.oblanix.android.samsung.restriction.KnoxRestrictionApplier;

import java.util.ArrayList;
import java.util.HashMap;

public class EDMVersionHandler2_2 extends DefaultMsgHandler {

	private static final String TAG = "EDMVeraionHandler2_2";

	@Override
	public void handleMessge(Context context, HashMap<String, Object> param) {

		// Must run before DeviceActiveRestrictions is created so the state read afterwards comes
		// after the change.
		new KnoxRestrictionApplier().applyRestrictions(param);
		DeviceActiveRestrictions restrictions = new DeviceActiveRestrictions(
				context);

		// Sends the MDM2 form of the active restrictions.
		restrictions.sendRestrictions(restrictions.getMdm2Restrictions().toRestriction());


	}

	@Override
	public void handleMessge(Context context, String[] params,
			boolean isEnabled) {
		
		AppStateHelper helper = new AppStateHelper(context);
		helper.setAppsEnabled(params, isEnabled);

	}

	@Override
	public void handleMessge(SamsungKIOSK params, Context context) {
		
		// Kiosk requests are logged and otherwise ignored at this level.
		AppLogger.debug(TAG, "Kiosk Mode does not supported for this device !!!");

		return;

	}

	@Override
	public void handleMessge(WIFI params, String action, Context context) {
		
		WifiHelper helper = new WifiHelper(context);
		helper.configureWifi(params, action);
		
	}

	@Override
	public void handleMessge(EnterpriseEmail params, String action,
			Context context) {
		
		EmailHelper helper = new EmailHelper(context);
		// EmailHelper.configureEmail decides how the account type and action are handled.
		helper.configureEmail(params, action);
	}

	@Override
	public void handleMessge(VPN params, String action, String certificateFileName,
			String certificateData, String certificatePassword, Context context) {
		VpnHelper helper = new VpnHelper(context);
		// The three certificate arguments reach VpnHelper exactly as received.
		helper.configureVpn(params, action, certificateFileName, certificateData, certificatePassword);
	}

	@Override
	public void handleMessge(String params, Context context) {
	
		new InstallAppHelper(context).installApk(params);
	}

	@Override
	public void handleMessge(String params, boolean keepData, Context context) {
		// keepData is forwarded unchanged with the package string.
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
	public EDMVersionHandler2_2() {

		
	}

	public EDMVersionHandler2_2(Context context) {



	}

}
