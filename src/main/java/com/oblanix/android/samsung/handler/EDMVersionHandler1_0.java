/*
 * Routes device-management requests for MDM version 1.0, and each overload builds fresh helpers
 * from the Context passed in, so no state is kept between calls. The restriction overload applies
 * roaming restrictions from the parameter map. It then reads camera, microphone, Bluetooth and
 * roaming flags back from the Knox policies into an ActiveRestrictions object and sends that
 * object on. App enable, install and uninstall requests go straight to their helpers, and Exchange
 * accounts are added or removed through AccountConfigurator. Kiosk, Wi-Fi, VPN and Wi-Fi removal
 * requests, and simple email accounts, are only logged as unsupported.
 */
package com.oblanix.android.samsung.handler;

import android.content.Context;

import com.oblanix.android.madp.commonlib.communicator.message.SamsungKIOSK;
import com.oblanix.android.madp.commonlib.communicator.message.WIFI;
import com.oblanix.android.madp.commonlib.communicator.message.email.EnterpriseEmail;
import com.oblanix.android.madp.commonlib.communicator.message.email.ExchangeAccount;
import com.oblanix.android.madp.commonlib.communicator.message.vpn.VPN;
import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.helper.AppStateHelper;
import com.oblanix.android.samsung.helper.EmailHelper;
import com.oblanix.android.samsung.helper.InstallAppHelper;
import com.oblanix.android.samsung.helper.RemoveAppHelper;
import com.oblanix.android.samsung.account.AccountConfigurator;
import com.oblanix.android.samsung.account.ActiveRestrictions;
import com.oblanix.android.samsung.account.DeviceActiveRestrictions;
import com.oblanix.android.samsung.active.Mdm1Restrictions;
import com.oblanix.android.samsung.restriction.RoamingRestrictions;
import com.samsung.android.knox.restriction.RestrictionPolicy;

import java.util.ArrayList;
import java.util.HashMap;

public class EDMVersionHandler1_0 extends DefaultMsgHandler {

	private static final String TAG = "EDMVersionHandler1_0";


	@Override
	public void handleMessge(Context context, HashMap<String, Object> params) {

		// Runs before DeviceActiveRestrictions is built, so the state read back below is taken
		// after the new roaming settings are applied.
		new RoamingRestrictions().applyRestrictions(params);
		DeviceActiveRestrictions restrictions = new DeviceActiveRestrictions(
				context);

		// MDM 1.0 reads the current state directly from the Knox policies
		AppLogger.debug("DeviceActiveRestrictions", "Getting MDM1 Restrictions");
		// Wraps the roaming, application and restriction policies held by
		// DeviceActiveRestrictions; any of them may be null, so each use below is guarded.
		Mdm1Restrictions mdm1Restrictions = new Mdm1Restrictions(restrictions.roamingPolicy,
				restrictions.applicationPolicy, restrictions.restrictionPolicy);
		// The flags set below are written into this object, and its converted form is what gets
		// sent at the end.
		ActiveRestrictions activeRestrictions = restrictions.restrictions;
		RestrictionPolicy restrictionPolicy = mdm1Restrictions.restrictionPolicy;

		// Without a restriction policy the camera, microphone and Bluetooth flags report true, so
		// a missing policy reads as no restriction.
		activeRestrictions.isAllowCamera = restrictionPolicy != null ? restrictionPolicy.isCameraEnabled(false) : true;
		activeRestrictions.isAllowMicrophone = restrictionPolicy != null ? restrictionPolicy.isMicrophoneEnabled(false) : true;
		activeRestrictions.isAllowBluetooth = restrictionPolicy != null ? restrictionPolicy.isBluetoothEnabled(false) : true;

		// Each roaming flag checks for a null RoamingPolicy on its own; on null the flag is logged
		// and reported as allowed (true).
		if (mdm1Restrictions.roamingPolicy != null) {

			activeRestrictions.isAllowDataUsageonRoaming = mdm1Restrictions.roamingPolicy.isRoamingDataEnabled();

		} else {

			AppLogger.debug("ActiveRestrictionVersion1",
					"Can not restrict Data usage on roaming. RoamingPolicy is null");
			activeRestrictions.isAllowDataUsageonRoaming = true;

		}

		if (mdm1Restrictions.roamingPolicy != null) {

			activeRestrictions.isAllowAutomaticSynconRoaming = mdm1Restrictions.roamingPolicy.isRoamingSyncEnabled();

		} else {

			AppLogger.debug("ActiveRestrictionVersion1",
					"Can not restrict Auto sync on roaming. RoamingPolicy is null");
			activeRestrictions.isAllowAutomaticSynconRoaming = true;

		}

		if (mdm1Restrictions.roamingPolicy != null) {

			activeRestrictions.isAllowPushMessagesonRoaming = mdm1Restrictions.roamingPolicy.isRoamingPushEnabled();

		} else {

			AppLogger.debug("ActiveRestrictionVersion1",
					"Can not restrict push messages on roaming. RoamingPolicy is null");
			activeRestrictions.isAllowPushMessagesonRoaming = true;

		}

		// Only a log line and a state query happen here; neither branch sets the Android Market
		// flag that follows.
		if (mdm1Restrictions.applicationPolicy != null) {

			AppLogger.debug("ActiveRestrictionVersion1", "Enabling access of Google Play");
			mdm1Restrictions.applicationPolicy.getApplicationStateEnabled("com.android.vending");

		} else {

			AppLogger.debug("ActiveRestrictionVersion1",
					"Can not restrict Google Play. ApplicationPolicy is null");

		}
		// Reported as false whichever branch above ran.
		activeRestrictions.isAllowAndroidMarket = false;

		// Converts the collected flags and sends them through the same DeviceActiveRestrictions
		// that supplied the policies.
		restrictions.sendRestrictions(activeRestrictions.toRestriction());

	}

	/**
	 * Every package name in params gets the same enabled state; AppStateHelper does the work.
	 */
	@Override
	public void handleMessge(Context context, String[] params,
			boolean isEnabled) {

		AppStateHelper appHelper = new AppStateHelper(context);
		appHelper.setAppsEnabled(params, isEnabled);
	}

	/**
	 * Kiosk mode has no implementation at this level: the request is logged and dropped.
	 */
	@Override
	public void handleMessge(SamsungKIOSK params, Context context) {

		AppLogger.debug(TAG,"Kiosk mode is not supported in MDM version 1.0");
		return;

	}

	/**
	 * Logged and ignored; no Wi-Fi profile is changed.
	 */
	@Override
	public void handleMessge(WIFI params, String action, Context context) {

		AppLogger.debug(TAG,"Wifi policy is not supported in MDM version 1.0");
		return;
	}

	@Override
	public void handleMessge(EnterpriseEmail params, String action,
			Context context) {
		EmailHelper emailHelper = new EmailHelper(context);
		AppLogger.debug("EnterpriseEmailHelper","Configuring Emails ..");

		// A null action or payload ends the call after the log line, with no account touched.
		if (action == null || params == null) {

			return;

		}

		// Built from the Context held by the EmailHelper created above.
		AccountConfigurator configurator = new AccountConfigurator(emailHelper.context);

		// Type names are matched case-insensitively; simple accounts stop here with nothing
		// changed.
		if ("simple_account".equalsIgnoreCase(params.getType())) {

			AppLogger.debug("EnterpriseEmailHelper","Simple Email is not supported in this version...");
			return;

		}


		if ("exchange_account".equalsIgnoreCase(params.getType())) {

			// The cast assumes a payload typed exchange_account is an ExchangeAccount; any other
			// class throws ClassCastException.
			ExchangeAccount account = (ExchangeAccount) params;

			// Only action_add and action_remove, in any case, do anything; other actions and
			// unknown account types return silently.
			if ("action_add".equalsIgnoreCase(action)) {

				configurator.addExchangeAccount(account);

			} else if ("action_remove".equalsIgnoreCase(action)) {

				configurator.deleteExchangeAccount(account);

			}
		}



	}

	/**
	 * VPN setup is unsupported here; the certificate arguments are not read.
	 */
	@Override
	public void handleMessge(VPN params, String action, String certificateFileName,
			String certificateData, String certificatePassword, Context context) {
		AppLogger.debug(TAG,"VPN policy is not supported in MDM version 1.0");
		return;
	}


	/**
	 * The string is handed unchanged to InstallAppHelper.installApk.
	 */
	@Override
	public void handleMessge(String params, Context context) {

		InstallAppHelper installAppHelper = new InstallAppHelper(context);
		installAppHelper.installApk(params);

	}

	/**
	 * keepData is passed unchanged to RemoveAppHelper.uninstallApp along with the package string.
	 */
	@Override
	public void handleMessge(String params, boolean keepData,
			Context context) {

		new RemoveAppHelper(context).uninstallApp(params, keepData);

	}

	/**
	 * List form of uninstall; the whole list goes to RemoveAppHelper in one call.
	 */
	@Override
	public void handleMessge(ArrayList<String> params, Context context) {

		new RemoveAppHelper(context).uninstallApps(params);

	}


	/**
	 * Wi-Fi removal is unsupported here; ssids and action are ignored.
	 */
	@Override
	public void handleMessge(ArrayList<String> ssids,
			String action, Context context) {

		AppLogger.debug(TAG,"Remove wifi is not supported in MDM version 1.0");
		return;
	}

	/**
	 * Neither constructor sets anything, since the class holds only the static TAG.
	 */
	public EDMVersionHandler1_0() {

	}

	public EDMVersionHandler1_0(Context context) {

	

	}

}
