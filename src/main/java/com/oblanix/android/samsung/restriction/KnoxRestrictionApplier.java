/*
 * Maps each restriction setter that RoamingRestrictions declares onto a Samsung Knox policy call.
 * The constructor fetches the restriction, Bluetooth, application, Wi-Fi, browser,
 * phone-restriction and location policy handles from the inherited deviceManager once and keeps
 * them in fields, and the setters read those cached handles; the NFC setter instead asks
 * deviceManager for its policy on each call. Most setters share one shape: check the needed handle
 * for null, forward the flag unchanged, and return the Knox result, logging and returning false
 * when the handle is missing or the call throws. The app and data-connection setters return
 * nothing and only log failures. setDataConnection, setMinimumWifiSecurityLevel and
 * setDataCallLimit also decode numeric codes or a text template before calling Knox.
 */
package com.oblanix.android.samsung.restriction;

import android.location.LocationManager;

import com.oblanix.android.madp.logger.AppLogger;
import com.samsung.android.knox.application.ApplicationPolicy;
import com.samsung.android.knox.bluetooth.BluetoothPolicy;
import com.samsung.android.knox.browser.BrowserPolicy;
import com.samsung.android.knox.location.LocationPolicy;
import com.samsung.android.knox.net.wifi.WifiPolicy;
import com.samsung.android.knox.nfc.NfcPolicy;
import com.samsung.android.knox.restriction.PhoneRestrictionPolicy;
import com.samsung.android.knox.restriction.RestrictionPolicy;

/**
 * Class to apply restrictions to handset using Samsung Knox API's.
 */
public class KnoxRestrictionApplier extends RoamingRestrictions {
	private static final String TAG = "KnoxRestrictionApplier";

	/**
	 * Policy handles filled once by the constructor. Any of them may stay null, so each setter
	 * checks the handle it uses before calling it.
	 */
	private RestrictionPolicy restrictionPolicy = null;
	private BluetoothPolicy bluetoothPolicy = null;
	private ApplicationPolicy applicationPolicy = null;
	private WifiPolicy wifiPolicy = null;
	private BrowserPolicy browserPolicy;
	private PhoneRestrictionPolicy phoneRestrictionPolicy = null;
	private LocationPolicy locationPolicy = null;

	/**
	 * Runs the inherited deviceManager getters once. These fields are assigned nowhere else in
	 * this class, so a handle that was null at construction stays unavailable for the life of the
	 * object.
	 */
	public KnoxRestrictionApplier() {
		restrictionPolicy = deviceManager.getRestrictionPolicy();
		bluetoothPolicy = deviceManager.getBluetoothPolicy();
		applicationPolicy = deviceManager.getApplicationPolicy();
		wifiPolicy = deviceManager.getWifiPolicy();
		browserPolicy = deviceManager.getBrowserPolicy();
		phoneRestrictionPolicy = deviceManager.getPhoneRestrictionPolicy();
		locationPolicy = deviceManager.getLocationPolicy();

		AppLogger.debug(TAG, "Applying MDM2 Restrictions!!!");
	}

	/** Restrict Google Backup. */
	@Override
	public final boolean setGoogleBackupAllowed(final boolean state) {
		// The result is the Knox return value for setBackup. A false result can mean Knox refused,
		// the handle was null, or the call threw, and the caller cannot tell these cases apart.
		// Most boolean setters below follow the same rule.
		try {
			if (restrictionPolicy != null) {
				return restrictionPolicy.setBackup(state);
			}
			// Reached only when the handle is null. Control then falls through to the final return
			// false.
			AppLogger.info(TAG,
					"Cannot restrict Google Backup. RestrictionPolicy is null");
		} catch (Exception exception) {
			// Any exception, including a runtime one from the Knox SDK, is caught and logged here,
			// so a failing restriction never propagates to the caller.
			AppLogger.error(TAG,
					"Exception setting GoogleBackup " + exception);
		}
		return false;
	}

	/** Restrict USB debugging. */
	@Override
	public final boolean setUsbDebuggingAllowed(final boolean state) {
		// Same null-check-and-forward shape: the flag goes unchanged to setUsbDebuggingEnabled.
		try {
			if (restrictionPolicy != null) {
				return restrictionPolicy.setUsbDebuggingEnabled(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict USB Debugging. RestrictionPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG,
					"Exception setting UsbDebugging " + exception);
		}
		return false;
	}

	/** Restrict USB Mass Storage. */
	@Override
	public final boolean setUsbMassStorageAllowed(final boolean state) {
		// The flag goes unchanged to setUsbMassStorage. No other setter here is called first, so
		// callers pick the order of related USB settings.
		try {
			if (restrictionPolicy != null) {
				return restrictionPolicy.setUsbMassStorage(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict USB Mass Storage. RestrictionPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG,
					"Exception setting UsbMassStorage " + exception);
		}
		return false;
	}

	/** Restrict SD Card access. */
	@Override
	public final boolean setSdCardAccessAllowed(final boolean state) {
		// Forwards to setSdCardState. A null handle or an exception gives false, as above.
		try {
			if (restrictionPolicy != null) {
				return restrictionPolicy.setSdCardState(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict SD Card access. RestrictionPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting SdCard " + exception);
		}
		return false;
	}

	/** Restrict Bluetooth. */
	@Override
	public final boolean setBluetoothAllowed(final boolean state) {
		// This setter calls allowBluetooth on restrictionPolicy, not on bluetoothPolicy. Its
		// outcome therefore depends on the restriction handle, while the Bluetooth setters below
		// depend on bluetoothPolicy.
		try {
			if (restrictionPolicy != null) {
				return restrictionPolicy.allowBluetooth(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict Bluetooth. BluetoothPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting Bluetooth " + exception);
		}
		return false;
	}

	/** Restrict Outgoing calls via Bluetooth. */
	@Override
	public final boolean setOutgoingCallsViaBluetoothAllowed(final boolean state) {
		// Every remaining Bluetooth setter goes through bluetoothPolicy. If that handle was null
		// at construction, each of them logs and returns false.
		try {
			if (bluetoothPolicy != null) {
				return bluetoothPolicy.allowOutgoingCalls(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict Outgoing call via bluetooth. BluetoothPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting OutgoingCallsViaBlutooth "
					+ exception);
		}
		return false;
	}

	/** Restrict Discoverability of Bluetooth device to other devices. */
	@Override
	public final boolean setBluetoothDiscoverableModeAllowed(
			final boolean state) {
		try {
			if (bluetoothPolicy != null) {
				// The normal discoverable state and the limited discoverable state are set by
				// separate calls. Changing one here does not touch the other.
				return bluetoothPolicy.setDiscoverableState(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict Bluetooth Discoverable state. BluetoothPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting BluetoothDiscoverableState "
					+ exception);
		}
		return false;
	}

	/** Restrict Limited discoverability of Bluetooth device to other devices. */
	@Override
	public final boolean setBluetoothLimitedDiscoverableModeAllowed(
			final boolean state) {
		try {
			if (bluetoothPolicy != null) {
				return bluetoothPolicy.setLimitedDiscoverableState(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict Bluetooth Limited discoverable state. BluetoothPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG,
					"Exception setting BluetoothLimitedDiscoverableState "
							+ exception);
		}
		return false;
	}

	/** Enable or disable Bluetooth pairing with other device. */
	@Override
	public final boolean setBluetoothPairingAllowed(final boolean state) {
		try {
			if (bluetoothPolicy != null) {
				// Forwards the pairing flag to setPairingState and returns its result.
				return bluetoothPolicy.setPairingState(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict Bluetooth Pairing. BluetoothPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting BluetoothPairing "
					+ exception);
		}
		return false;
	}

	/** Enable or disable bluetooth data transfer. */
	@Override
	public final boolean setBluetoothDataTransferAllowed(final boolean state) {
		try {
			if (bluetoothPolicy != null) {
				// Forwards to setAllowBluetoothDataTransfer. This is independent of the pairing
				// and discoverable setters above.
				return bluetoothPolicy.setAllowBluetoothDataTransfer(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict Bluetooth data transfer. BluetoothPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting BluetoothDataTransfer "
					+ exception);
		}
		return false;
	}

	/** Enable or disable Desktop connectivity via Bluetooth. */
	@Override
	public final boolean setDesktopConnectivityViaBluetoothAllowed(
			final boolean state) {
		try {
			if (bluetoothPolicy != null) {
				// Forwards to setDesktopConnectivityState and returns its result.
				return bluetoothPolicy.setDesktopConnectivityState(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict Descktop connectivity via bluetooth. BluetoothPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG,
					"Exception setting DesktopConnectivityViaBluetooth "
							+ exception);
		}
		return false;
	}

	/**
	 * Returns nothing. A true flag calls enableYouTube and a false flag calls disableYouTube, and
	 * no result from either call is read.
	 */
	@Override
	public final void setYouTubeAllowed(final boolean state) {
		try {
			if (applicationPolicy != null) {
				if (state) {
					AppLogger.debug(TAG, "Enabling access of YouTube");
					applicationPolicy.enableYouTube();
				} else {
					AppLogger.debug(TAG, "Disabling access of YouTube");
					applicationPolicy.disableYouTube();
				}
			} else {
				AppLogger.info(TAG,
						"Cannot restrict YouTube. ApplicationPolicy is null");
			}
			return;
		} catch (Exception exception) {
			// The exception is logged and swallowed, so the caller cannot learn that the change
			// failed.
			AppLogger.error(TAG, "Exception setting YouTube " + exception);
		}
		return;
	}

	/** Restrict Android Browser. */
	@Override
	public final void setAndroidBrowserAllowed(final boolean state) {
		// Same enable/disable split as the YouTube setter: true calls enableAndroidBrowser, false
		// calls disableAndroidBrowser, and a null handle only logs.
		try {
			if (applicationPolicy != null) {
				if (state) {
					AppLogger.debug(TAG, "Enabling access of Android Browser");
					applicationPolicy.enableAndroidBrowser();
				} else {
					AppLogger.debug(TAG, "Disabling access of Android Browser");
					applicationPolicy.disableAndroidBrowser();
				}
			} else {
				AppLogger.info(TAG,
						"Cannot restrict Android Browser. ApplicationPolicy is null");
			}
			return;
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting AndroidBrowser "
					+ exception);
		}
		return;
	}

	/** Restrict accessibility of Device Settings. */
	@Override
	public final boolean setDeviceSettingsAccessAllowed(final boolean state) {
		// Forwards to allowSettingsChanges and returns its result.
		try {
			if (restrictionPolicy != null) {
				return restrictionPolicy.allowSettingsChanges(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict Accessibility of Device Settings. RestrictionPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting AccessOfDeviceSettings "
					+ exception);
		}
		return false;
	}

	/** Restrict installation of Non Market App. */
	@Override
	public final boolean setNonMarketAppInstallationAllowed(final boolean state) {
		// Forwards to setAllowNonMarketApps. False covers refusal, a null handle and an exception
		// alike.
		try {
			if (restrictionPolicy != null) {
				return restrictionPolicy.setAllowNonMarketApps(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict Non Market App Installation. RestrictionPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting NonMarketAppInstallation "
					+ exception);
		}
		return false;
	}

	/** Restrict Background data. */
	@Override
	public final boolean setBackgroundDataAllowed(final boolean state) {
		// Forwards to setBackgroundData and returns its result.
		try {
			if (restrictionPolicy != null) {
				return restrictionPolicy.setBackgroundData(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict Backgroung Data. RestrictionPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting BackgroundData " + exception);
		}
		return false;
	}

	/** Restrict Voice Dialer. */
	@Override
	public final void setVoiceDialerAllowed(final boolean state) {
		// Same void enable/disable pattern for the voice dialer. Failures are logged and never
		// reported.
		try {
			if (applicationPolicy != null) {
				if (state) {
					AppLogger.debug(TAG, "Enabling access of Voice Dialer");
					applicationPolicy.enableVoiceDialer();
				} else {
					AppLogger.debug(TAG, "Disabling access of Voice Dialer");
					applicationPolicy.disableVoiceDialer();
				}
			} else {
				AppLogger.info(TAG,
						"Cannot restrict Voice Dialer. ApplicationPolicy is null");
			}
			return;
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting VoiceDialer " + exception);
		}
		return;
	}

	/** Restricts Cellular and Wifi Data. */
	@Override
	public final void setDataConnection(final int dataConnectionSetting) {
		try {
			if (restrictionPolicy != null) {

				// Codes: 1 allows cellular and Wi-Fi, 2 blocks cellular but allows Wi-Fi, and 3
				// allows cellular but blocks Wi-Fi. Any other value, such as 0 or 4, matches no
				// branch and leaves both unchanged.
				if (dataConnectionSetting == 1) {
					AppLogger.debug(TAG, "Enabling cellular and Wifi Data");
					// Enables setting of Cellular and Wifi data
					if (!restrictionPolicy.isCellularDataAllowed()) {
						// Called only when the current state differs, so repeating code 1 makes no
						// cellular write.
						restrictionPolicy.setCellularData(true);
					}
					// Every branch reads Wi-Fi through isWiFiEnabled(false). allowWiFi runs only
					// when that read disagrees with the target state.
					if (!restrictionPolicy.isWiFiEnabled(false)) {
						restrictionPolicy.allowWiFi(true);
					}
				} else if (dataConnectionSetting == 2) {
					AppLogger.debug(TAG, "Disabling cellular and Wifi Data");
					// Enables setting of Wifi data and disabled Cellular data
					if (restrictionPolicy.isCellularDataAllowed()) {
						// Code 2 turns cellular off but still makes sure Wi-Fi is allowed. After a
						// code 3 has blocked Wi-Fi, a code 2 therefore allows it again through
						// this branch.
						restrictionPolicy.setCellularData(false);
					}
					if (!restrictionPolicy.isWiFiEnabled(false)) {
						restrictionPolicy.allowWiFi(true);
					}
				} else if (dataConnectionSetting == 3) {
					AppLogger.debug(TAG,
							"Disabling cellular and Wifi Data");
					// Enables setting of Cellular data and disables Wifi data
					if (!restrictionPolicy.isCellularDataAllowed()) {
						// Code 3 mirrors code 2. Cellular is allowed again if an earlier code 2
						// blocked it, and then Wi-Fi is blocked if it is currently enabled.
						restrictionPolicy.setCellularData(true);
					}
					if (restrictionPolicy.isWiFiEnabled(false)) {
						restrictionPolicy.allowWiFi(false);
					}
				}
			} else {
				// With no restriction handle, no branch runs for any code. Only this line is
				// logged.
				AppLogger.info(TAG,
						"Cannot restrict data onnection. RestrictionPolicy is null");
			}
			return;
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting DataConnection "
					+ exception);
		}
		return;
	}

	/** Restrict Kies. */
	@Override
	public final boolean setKiesAllowed() {
		// Takes no flag and calls no Knox policy. It logs and returns false whatever the handles
		// hold.
		try {
			AppLogger.info(TAG,
					"Cannot restrict Samsung Kies. RestrictionPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting Kies " + exception);
		}
		return false;
	}

	/** Restrict Camera. */
	@Override
	public final boolean setCameraAllowed(final boolean state) {
		// Forwards to setCameraState and returns its result.
		try {
			if (restrictionPolicy != null) {
				return restrictionPolicy.setCameraState(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict Camera. RestrictionPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting Camera " + exception);
		}
		return false;
	}

	/** Restrict WIFI Profiles on device */
	@Override
	public final boolean setWifiProfilesAllowed(final boolean state) {
		// Logged before the null check, so the message appears even when wifiPolicy is null and
		// nothing is applied.
		AppLogger.debug(TAG, "WIFI Profile " + (state ? " allowing..." : " blocking"));

		try {
			if (wifiPolicy != null) {
				return wifiPolicy.setAllowUserProfiles(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict WIFI profiles. WifiPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting WiFiProfiles "
					+ exception);
		}
		return false;
	}

	/**
	 * Enable prompt for credentials when connecting to network with open access
	 * points.
	 */
	@Override
	public final boolean setCredentialPromptAllowed(final boolean state) {
		// Forwards to setPromptCredentialsEnabled. This depends on the same wifiPolicy handle as
		// the profile setter above.
		try {
			if (wifiPolicy != null) {
				return wifiPolicy.setPromptCredentialsEnabled(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict Prompt for Credentials. WifiPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG,
					"Exception setting PromptforCredentials " + exception);
		}
		return false;
	}

	/** Enable all tethering of device. */
	@Override
	public final boolean setAllTetheringAllowed(final boolean state) {
		// Tethering is split across four setters. This one calls setTethering, and the Wi-Fi,
		// Bluetooth and USB setters each call their own Knox method. None of them calls another,
		// so the caller decides which ones to apply and in what order.
		try {
			if (restrictionPolicy != null) {
				return restrictionPolicy.setTethering(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict All Tethering. RestrictionPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting AllTethering " + exception);
		}
		return false;
	}

	/** Enable WIFI tethering of device. */
	@Override
	public final boolean setWifiTetheringAllowed(final boolean state) {
		// Forwards to setWifiTethering and returns its result.
		try {
			if (restrictionPolicy != null) {
				return restrictionPolicy.setWifiTethering(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict WIFI Tethering. RestrictionPolicy is null");
		} catch (Exception exception) {
			AppLogger
					.error(TAG, "Exception setting WiFiTethering " + exception);
		}
		return false;
	}

	/** Enable Bluetooth tethering of device. */
	@Override
	public final boolean setBluetoothTetheringAllowed(final boolean state) {
		// Forwards to setBluetoothTethering. This uses restrictionPolicy, not bluetoothPolicy.
		try {
			if (restrictionPolicy != null) {
				return restrictionPolicy.setBluetoothTethering(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict Bluetooth Tethering. RestrictionPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting BluetoothTethering "
					+ exception);
		}
		return false;
	}

	/** Enable USB tethering of device. */
	@Override
	public final boolean setUsbTetheringAllowed(final boolean state) {
		// Forwards to setUsbTethering and returns its result.
		try {
			if (restrictionPolicy != null) {
				return restrictionPolicy.setUsbTethering(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict USB Tethering. RestrictionPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting USBTethering " + exception);
		}
		return false;
	}

	/** Enable pop-ups in Browser. */
	@Override
	public final boolean setPopupsAllowed(final boolean state) {
		// The browser setters use browserPolicy. It has no explicit initializer but is still
		// assigned in the constructor, and this null check covers a missing policy.
		try {
			if (browserPolicy != null) {
				return browserPolicy.setPopupsSetting(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict Browser pop-up. BrowserPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting Popups " + exception);
		}
		return false;
	}

	/** Enable cookies in Browser. */
	@Override
	public final boolean setCookiesAllowed(final boolean state) {
		try {
			if (browserPolicy != null) {
				// Forwards the cookie flag to setCookiesSetting.
				return browserPolicy.setCookiesSetting(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict Browser cookies. BrowserPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting Cookies " + exception);
		}
		return false;
	}

	/** Enable autofill in Browser. */
	@Override
	public final boolean setAutofillAllowed(final boolean state) {
		try {
			if (browserPolicy != null) {
				// Forwards to setAutoFillSetting and returns its result.
				return browserPolicy.setAutoFillSetting(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict Browser AutoFill. BrowserPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting Autofill " + exception);
		}
		return false;
	}

	/** Enable java script in browser. */
	@Override
	public final boolean setJavaScriptAllowed(final boolean state) {
		try {
			if (browserPolicy != null) {
				// Forwards to setJavaScriptSetting. False has the same mixed meaning as in the
				// other setters.
				return browserPolicy.setJavaScriptSetting(state);
			}
			AppLogger.info(
					TAG,
					"Cannot restrict Browser JavaScript. BrowserPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting JavaScript " + exception);
		}
		return false;
	}

	/** Enable Force fraud warning in browser. */
	@Override
	public final boolean setForceFraudWarning(final boolean state) {
		try {
			if (browserPolicy != null) {
				// Forwards to setForceFraudWarningSetting and returns its result.
				return browserPolicy.setForceFraudWarningSetting(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict Browser ForceFraud Warning. BrowserPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting ForceFraudWarning "
					+ exception);
		}
		return false;
	}

	/** Set Gps location Service state. */
	@Override
	public final boolean setGpsLocationAllowed(final boolean state) {
		try {
			// The GPS, network and passive setters each call setLocationProviderState with the
			// matching LocationManager constant. They are independent, so turning GPS off leaves
			// network location as it was.
			if (locationPolicy != null) {
				return locationPolicy.setLocationProviderState(LocationManager.GPS_PROVIDER,
						state);
			}
			AppLogger.info(TAG,
					"Cannot set Gps Location Service. LocationPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting GpsLocation " + exception);
		}
		return false;
	}

	/** Set Wireless location Service state. */
	@Override
	public final boolean setWirelessLocationAllowed(final boolean state) {
		try {
			if (locationPolicy != null) {
				// Same call as the GPS setter, with LocationManager.NETWORK_PROVIDER.
				return locationPolicy.setLocationProviderState(LocationManager.NETWORK_PROVIDER,
						state);
			}
			AppLogger.info(TAG,
					"Cannot set Wireless Location Service. LocationPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG,
					"Exception setting WirelessLocation " + exception);
		}
		return false;
	}

	/** Set Passive location Service state. */
	@Override
	public final boolean setPassiveLocationAllowed(final boolean state) {
		try {
			if (locationPolicy != null) {
				// Same call, with LocationManager.PASSIVE_PROVIDER.
				return locationPolicy.setLocationProviderState(LocationManager.PASSIVE_PROVIDER,
						state);
			}
			AppLogger.info(TAG,
					"Cannot set Passive Location Service. LocationPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG,
					"Exception setting PassiveLocation " + exception);
		}
		return false;
	}

	/** Phone line restricted for emergency calls only. */
	@Override
	public final boolean setEmergencyCallOnly(final boolean state) {
		try {
			if (phoneRestrictionPolicy != null) {
				// Forwards to setEmergencyCallOnly on the phone-restriction handle.
				return phoneRestrictionPolicy.setEmergencyCallOnly(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict phone for emergency call only. PhoneRestrictionPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG,
					"Exception setting EmergencyCallOnly " + exception);
		}
		return false;
	}

	/** Limiting of data calls from device. */
	@Override
	public final boolean setMobileDataLimitAllowed(final boolean state) {
		try {
			if (phoneRestrictionPolicy != null) {
				// Only switches the data-call limit on or off. The amounts are set by
				// setDataCallLimit, which also switches this same flag.
				return phoneRestrictionPolicy.setDataCallLimitEnabled(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict device data limit. PhoneRestrictionPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG,
					"Exception setting MobileDataLimit " + exception);
		}
		return false;
	}

	/** Set minimum certificate security level; not supported, always returns false. */
	@Override
	public final boolean setMinimumCertificateSecurityLevel() {
		try {
			// When wifiPolicy is non-null, the try block does nothing and control reaches the
			// final return false. The null case only adds a log line.
			if (wifiPolicy == null) {
				AppLogger
						.info(TAG,
								"Cannot set Minimum Certificate SecurityLevel. WifiPolicy is null");
				return false;
			}
		} catch (Exception exception) {
			AppLogger.error(TAG,
					"Exception setting MinimumCertificateSecurityLevel "
							+ exception);
		}
		return false;
	}

	/** SET minimum WIFI Security level. */
	@Override
	public final boolean setMinimumWifiSecurityLevel(
			final int minimumWiFiProfileSecurity) {
		try {
			if (wifiPolicy != null) {
				// Codes 0 through 7 are passed unchanged to setMinimumRequiredSecurity. Any other
				// value, such as -1 or 8, makes no Knox call and falls through to return false.
				if (minimumWiFiProfileSecurity == 0) {
					return wifiPolicy.setMinimumRequiredSecurity(0);
				} else if (minimumWiFiProfileSecurity == 1) {
					return wifiPolicy.setMinimumRequiredSecurity(1);
				} else if (minimumWiFiProfileSecurity == 2) {
					return wifiPolicy.setMinimumRequiredSecurity(2);
				} else if (minimumWiFiProfileSecurity == 3) {
					return wifiPolicy.setMinimumRequiredSecurity(3);
				} else if (minimumWiFiProfileSecurity == 4) {
					return wifiPolicy.setMinimumRequiredSecurity(4);
				} else if (minimumWiFiProfileSecurity == 5) {
					return wifiPolicy.setMinimumRequiredSecurity(5);
				} else if (minimumWiFiProfileSecurity == 6) {
					return wifiPolicy.setMinimumRequiredSecurity(6);
				} else if (minimumWiFiProfileSecurity == 7) {
					return wifiPolicy.setMinimumRequiredSecurity(7);
				}
			} else {
				// A null handle is logged and gives false before any code is checked.
				AppLogger
						.info(TAG,
								"Cannot set Minimum WiFi SecurityLevel. WifiPolicy is null");
				return false;
			}
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting MinimumWiFiSecurityLevel "
					+ exception);
		}
		return false;
	}

	/**
	 * Set the data call limits from a comma separated list of three values.
	 * Shorter or missing input disables the data call limit.
	 */
	@Override
	public final boolean setDataCallLimit(final String dataInTemplate) {
		try {
			// The locals start at zero, but they reach setLimitOfDataCalls only after all three
			// fields parse, so these zeros are never sent.
			long receivedValue = 0;
			long transmistedValue = 0;
			long totalValue = 0;

			if (phoneRestrictionPolicy != null) {
				// Input under five characters counts as missing and turns the limit off. For
				// example, "1,2" has three characters and disables the limit, while "1,2,3" has
				// exactly five and is parsed.
				if (dataInTemplate == null || dataInTemplate.equals("")
						|| dataInTemplate.length() < 5) {

					return phoneRestrictionPolicy
							.setDataCallLimitEnabled(false);
				} else {
					// Only the whole string is trimmed here. The split pattern also absorbs spaces
					// around each comma, so " 10 , 20 , 30 " yields 10, 20 and 30. Fields past the
					// third, as in "1,2,3,4", are ignored.
					String trimmedData = dataInTemplate.trim();
					String[] separatedData = trimmedData
							.split("\\s*,\\s*");
					// With fewer than three fields the index error is logged and the limit is
					// disabled, as for a short template, so "100,200" sets no limit.
					try {
						// A non-number such as "10,20,x" throws NumberFormatException, which the
						// inner catch does not handle. The outer catch then logs it and returns
						// false. All parsing comes before the enable call, so the limit is not
						// switched on in that case.
						receivedValue = Long.parseLong(separatedData[0]
								.trim());
						transmistedValue = Long
								.parseLong(separatedData[1].trim());
						totalValue = Long.parseLong(separatedData[2]
								.trim());
						// The limit is only enabled when all three values are present
						phoneRestrictionPolicy.setDataCallLimitEnabled(true);
					} catch (ArrayIndexOutOfBoundsException arrayException) {
						// The logged text includes the trimmed template, so malformed input can be
						// seen in the log.
						AppLogger.logException(TAG, "Data is incorrect form " +
								trimmedData, arrayException);
						return phoneRestrictionPolicy.setDataCallLimitEnabled(false);
					}
					// Reached after a full parse. Its result is the method's result, while the
					// result of the earlier enable call is ignored.
					return phoneRestrictionPolicy.setLimitOfDataCalls(
							receivedValue, transmistedValue, totalValue);
				}
			}
			// Reached only when phoneRestrictionPolicy is null. The template is not inspected at
			// all in that case.
			AppLogger.info(TAG,
					"Cannot restrict Data limit calls. PhoneRestrictionPolicy is null");
			return false;
		} catch (Exception exception) {
			AppLogger
					.error(TAG, "Exception setting LimitOfDataCalls "
							+ exception);
			return false;
		}
	}

	/** Microphone. */
	@Override
	public final boolean setMicrophoneAllowed(final boolean state) {
		try {
			if (restrictionPolicy != null) {
				// Forwards to setMicrophoneState and returns its result.
				return restrictionPolicy.setMicrophoneState(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict Microphone. RestrictionPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting Microphone " + exception);
		}
		return false;
	}

	/** Factory Reset. */
	@Override
	public final boolean setFactoryResetAllowed(final boolean state) {
		try {
			if (restrictionPolicy != null) {
				// Forwards to allowFactoryReset and returns its result.
				return restrictionPolicy.allowFactoryReset(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict FactoryReset. RestrictionPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting FactoryReset " + exception);
		}
		return false;
	}

	/** Screen Capture. */
	@Override
	public final boolean setScreenCaptureAllowed(final boolean state) {
		try {
			if (restrictionPolicy != null) {
				// Forwards to setScreenCapture. A null handle or an exception gives false.
				return restrictionPolicy.setScreenCapture(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict Screen Capture. RestrictionPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting ScreenCapture " + exception);
		}
		return false;
	}

	/** Mock Locations **/
	@Override
	public final boolean setMockLocationsAllowed(final boolean state) {
		try {
			if (restrictionPolicy != null) {
				// Forwards to setMockLocation and returns its result.
				return restrictionPolicy.setMockLocation(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict Mock Locations. RestrictionPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting MockLocation " + exception);
		}
		return false;
	}

	/** Clipboard. */
	@Override
	public final boolean setClipboardAllowed(final boolean state) {
		try {
			if (restrictionPolicy != null) {
				// Forwards to setClipboardEnabled and returns its result.
				return restrictionPolicy.setClipboardEnabled(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict Clipboard. RestrictionPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting Clipboard " + exception);
		}
		return false;
	}

	/** USB Media Player. */
	@Override
	public final boolean setUsbMediaPlayerAllowed(final boolean state) {
		try {
			if (restrictionPolicy != null) {
				// Forwards to setUsbMediaPlayerAvailability and returns its result.
				return restrictionPolicy.setUsbMediaPlayerAvailability(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict USB Media Player. RestrictionPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG,
					"Exception setting UsbMediaPlayer " + exception);
		}
		return false;
	}

	/**
	 * Fetches the NFC policy from deviceManager on each call instead of using a cached field. A
	 * SecurityException is caught ahead of other exceptions only to log it under its own message;
	 * both paths return false.
	 */
	@Override
	public final boolean setNfcAllowed(final boolean state) {
		try {
			NfcPolicy nfcPolicy = deviceManager.getNfcPolicy();

			if (nfcPolicy != null) {
				// NFC is switched off when it is running and the policy disallows it, and only
				// then is the state-change permission applied. The method returns only the
				// result of allowNFCStateChange; the result of startNFC is not checked.
				if (!state && nfcPolicy.isNFCStarted()) {
					nfcPolicy.startNFC(false);
				}

				return nfcPolicy.allowNFCStateChange(state);
			}
			// Reached when getNfcPolicy returned null. Nothing is switched off in that case.
			AppLogger.info(TAG,
					"Cannot restrict NFC. RestrictionPolicy is null");
		} catch (SecurityException secException) {
			AppLogger.error(TAG, "SecurityException: " + secException);
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting NFC " + exception);
		}
		return false;
	}

	/**
	 * Forwards to setHomeKeyState. As with the other restrictionPolicy setters, false covers
	 * refusal, a null handle and a thrown exception alike.
	 */
	@Override
	public final boolean setHomeKeyAllowed(final boolean state) {
		try {
			if (restrictionPolicy != null) {
				return restrictionPolicy.setHomeKeyState(state);
			}
			AppLogger.info(TAG,
					"Cannot restrict Home Key. RestrictionPolicy is null");
		} catch (Exception exception) {
			AppLogger.error(TAG, "Exception setting HomeKey " + exception);
		}
		return false;
	}
}
