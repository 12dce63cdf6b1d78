/*
 * Routes device-management requests for MDM version 3, creating helpers per call from the given
 * Context and delegating to them. Restriction requests pass through KioskRestrictions. The
 * device's KioskMode is then handed to DeviceActiveRestrictions, and the MDM3 state is read back
 * and sent. Kiosk requests are applied through KioskHelper, and email, Wi-Fi, VPN and app requests
 * each go to a single helper method.
 */
package com.oblanix.android.samsung.handler;

import android.content.Context;

import com.oblanix.android.madp.commonlib.communicator.message.SamsungKIOSK;
import com.oblanix.android.madp.commonlib.communicator.message.WIFI;
import com.oblanix.android.madp.commonlib.communicator.message.email.EnterpriseEmail;
import com.oblanix.android.madp.commonlib.communicator.message.vpn.VPN;
import com.oblanix.android.samsung.helper.AppStateHelper;
import com.oblanix.android.samsung.helper.EmailHelper;
import com.oblanix.android.samsung.helper.InstallAppHelper;
import com.oblanix.android.samsung.helper.KioskHelper;
import com.oblanix.android.samsung.helper.RemoveAppHelper;
import com.oblanix.android.samsung.helper.VpnHelper;
import com.oblanix.android.samsung.helper.WifiHelper;
import com.oblanix.android.samsung.account.DeviceActiveRestrictions;
import com.oblanix.android.samsung.restriction.KioskRestrictions;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.kiosk.KioskMode;

import java.util.ArrayList;
import java.util.HashMap;

public class EDMVersionHandler3 extends DefaultMsgHandler {


	@Override
	public void handleMessge(Context context, HashMap<String, Object> param) {

		// Applied first so the state gathered below comes after the new settings.
		new KioskRestrictions().applyRestrictions(param);
		KioskMode kioskMode = EnterpriseDeviceManager.getInstance(context).getKioskMode();
		// The KioskMode object is passed in so DeviceActiveRestrictions has the kiosk policy along
		// with the others.
		DeviceActiveRestrictions restrictions = new DeviceActiveRestrictions(context, kioskMode);
		// Reports the MDM3 view of the restrictions.
		restrictions.sendRestrictions(restrictions.getMdm3Restrictions().toRestriction());
	
	}

	@Override
	public void handleMessge(Context context, String[] params,
			boolean isEnabled) {

		new AppStateHelper(context).setAppsEnabled(params, isEnabled);

	}


	@Override
	public void handleMessge(SamsungKIOSK params, Context context) {

		
		// KioskHelper applies the whole kiosk payload.
		new KioskHelper(context).applyKioskMode(params);
		
	}

	@Override
	public void handleMessge(WIFI params, String action, Context context) {
		
		new WifiHelper(context).configureWifi(params, action);

	}

	@Override
	public void handleMessge(EnterpriseEmail params, String action,
			Context context) {

		new EmailHelper(context).configureEmail(params, action);
		
	}

	@Override
	public void handleMessge(VPN params, String action, String certificateFileName,
			String certificateData, String certificatePassword, Context context) {
		VpnHelper helper = new VpnHelper(context);
		// Certificate arguments are passed to VpnHelper unchanged.
		helper.configureVpn(params, action, certificateFileName, certificateData, certificatePassword);

		
		
		
	}

	@Override
	public void handleMessge(String params, Context context) {
		new InstallAppHelper(context).installApk(params);

	}

	@Override
	public void handleMessge(String params, boolean keepData,
			Context context) {
		// keepData is forwarded with the package string.
		new RemoveAppHelper(context).uninstallApp(params, keepData);

	}

	@Override
	public void handleMessge(ArrayList<String> params, Context context) {
		// The list goes to RemoveAppHelper in one call.
		new RemoveAppHelper(context).uninstallApps(params);

	}

	@Override
	public void handleMessge(ArrayList<String> ssids,
			String action, Context context) {
		// action is not used; the SSIDs alone select which networks are removed.
		new WifiHelper(context).removeWifis(ssids);

	}

	/**
	 * Neither constructor sets anything.
	 */
	public EDMVersionHandler3() {

	}

	public EDMVersionHandler3(Context context) {

	}

}
