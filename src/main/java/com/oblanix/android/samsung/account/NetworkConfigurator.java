package com.oblanix.android.samsung.account;

import android.content.Context;
import android.util.Base64;

import com.oblanix.android.madp.commonlib.communicator.message.WIFI;
import com.oblanix.android.madp.commonlib.communicator.message.vpn.VPN;
import com.oblanix.android.madp.commonlib.communicator.message.vpn.VpnFieldOption;
import com.oblanix.android.madp.commonlib.communicator.message.vpn.VpnIPSECPSK;
import com.oblanix.android.madp.commonlib.communicator.message.vpn.VpnIPSECXAUTHPSK;
import com.oblanix.android.madp.commonlib.communicator.message.vpn.VpnL2TP;
import com.oblanix.android.madp.commonlib.communicator.message.vpn.VpnPPTP;
import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.policy.vpn.VpnTypeMapper;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.keystore.CertificateProvisioning;
import com.samsung.android.knox.net.vpn.VpnAdminProfile;
import com.samsung.android.knox.net.vpn.VpnPolicy;
import com.samsung.android.knox.net.wifi.WifiAdminProfile;
import com.samsung.android.knox.net.wifi.WifiPolicy;

import java.lang.reflect.Field;
import java.security.InvalidParameterException;
import java.util.List;

/**
 * Wraps Knox WifiPolicy, VpnPolicy and CertificateProvisioning calls. Each method catches
 * SecurityException and reports failure as false or a log line instead of throwing. Other runtime
 * exceptions pass through unless a method lists them.
 */
public final class NetworkConfigurator
{
	private static final String TAG = "Network";
	public Context context = null;

	/**
	 * Read only by createVpnProfile, and only for the certificate-based types. Set it before that
	 * call; if it is null, the profile gets no user certificate.
	 */
	public String ipsecUserCertificate;
	/**
	 * 
	 * Ctor - NetworkConfigurator 
	 * @param ctx - Application context
	 */
	public NetworkConfigurator( Context ctx)
	{
		// Keeps the application context rather than ctx, so a long-lived instance does not hold an
		// Activity. ctx must not be null.
		context = ctx.getApplicationContext();
	}

	/**
	 * Unlocks the credential storage so that device credentials can be installed.
	 * @param edm EnterpriseDeviceManager
	 * @return true if the storage was unlocked, otherwise false
	 */
	public static  boolean unlockCredentialStorage(EnterpriseDeviceManager edm)
	{
		// Returns false both when the unlock is refused and when a SecurityException is thrown.
		// edm must not be null.
		boolean isActive = false;
		CertificateProvisioning certificateProvisioning = edm.getCertificateProvisioning();

		try {
			isActive = certificateProvisioning.unlockCredentialStorage("tmpPwd");
		} catch (SecurityException e) {
			AppLogger.logError( TAG, e.getMessage());
		}

		return isActive;
	}

	/**
	 * 
	 * @param vpnPolicy VpnPolicy 
	 * @param profileName String
	 * @return boolean if Sus. true, otherwise false
	 */
	public static boolean removeVpnProfile(VpnPolicy vpnPolicy, String profileName)
	{

		// A null policy or profile name returns false without touching the device.
		if(vpnPolicy!=null && (profileName!=null))
		{
			try
			{
				AppLogger.debug(TAG, "VPN " +  profileName + " need to remove from Device");
				// Success is reported whenever deleteProfile returns without a SecurityException.
				vpnPolicy.deleteProfile(profileName);
				AppLogger.debug(TAG, "VPN " +  profileName + " removed successfully!!!");
				return true;
			}catch( SecurityException ex)
			{
				AppLogger.logError( TAG, ex.getMessage());
			}
		}

		return false;
	}

	/**
	 * 
	 * @param wifiPolicy WifiPolicy
	 * @param  wifi WIFI
	 * @return boolean if Sus. true, otherwise false
	 */
	public static boolean configureOpenWifi(WifiPolicy wifiPolicy, WIFI wifi) 
	{
		AppLogger.debug(TAG, " ConfigureWifi OPEN ");
		if(wifiPolicy!=null && (wifi!=null))
		{
			boolean result =false;
			WifiAdminProfile profile = null;

			try 
			{
				profile = new WifiAdminProfile();

				profile.ssid         =  wifi.getSsid();
				// Open network, so no key field is set on the profile.
				profile.security     =  "NONE";
				result = wifiPolicy.setWifiProfile(profile);
			} 
			catch( SecurityException ex)
			{
				AppLogger.logError( TAG, "SecurityException: " + ex.getMessage());
			}

			return result;
		}

		return false;
	}

	/**
	 * Method to remove wifi using the SSID
	 *  
	 * @param wifiPolicy Instance of WifiPolicy object
	 * @param ssid SSID 
	 * @return boolean if succ. true, otherwise false
	 */
	private static boolean removeWifiBySsid(WifiPolicy wifiPolicy, String ssid)
	{
		AppLogger.debug(TAG, "Removing wifi using single ssid " + ssid);
		if( wifiPolicy != null && ssid != null)
		{
			try
			{

				// The SSID is looked up first, so an unknown network returns false without a
				// remove call. List.contains uses equals, so the match is exact and
				// case-sensitive.
				List<String> ssidList =  wifiPolicy.getNetworkSSIDList();

				if (ssidList.contains(ssid)) 
				{
					boolean result = wifiPolicy.removeNetworkConfiguration(ssid);
					AppLogger.debug(TAG, (result) ? "Remove configuration is Success" : "Remove configuration is Failure");
					return result;
				} else
				{
					AppLogger.debug(TAG, "Wi-Fi network does not exist");
				}
			}catch( SecurityException ex)
			{
				AppLogger.logError( TAG, "SecurityException: " + ex.getMessage());
			}
		}
		return false;
	}

	/**
	 * 
	 * @param wifiPolicy WifiPolicy
	 * @param  wifi WIFI
	 * @return boolean if Sus. true, otherwise false
	 */
	public static boolean configureWepWifi(WifiPolicy wifiPolicy, WIFI wifi) 
	{
		AppLogger.debug(TAG, "ConfigureWifi WEP");
		if(wifiPolicy!=null &&  (wifi!=null))
		{
			WifiAdminProfile wifiAdminProfile = null;
			boolean result = false;

			try
			{
				wifiAdminProfile = new WifiAdminProfile();
				wifiAdminProfile.ssid	    =  wifi.getSsid();
				wifiAdminProfile.security   =  "WEP";
				// A null password becomes an empty key. The key always sits in wepKey1; only
				// wepKeyId changes between attempts.
				wifiAdminProfile.wepKey1 	=  (wifi.getPassword() == null)?"":wifi.getPassword();    
				int wepKeyId = 0;

				// At most four setWifiProfile calls (ids 0, 1, 2, 3), stopping at the first true.
				// If a SecurityException interrupts the loop, result still holds the last false
				// and the method returns false.
				do
				{
					AppLogger.debug(TAG, "Attempting WEP configuration with wepKeyId = " + wepKeyId);
					wifiAdminProfile.wepKeyId =  wepKeyId;
					result = wifiPolicy.setWifiProfile(wifiAdminProfile);

					// Try key ids 0 to 3 until one is accepted
					wepKeyId++;
				}while ( (wepKeyId < 4) && !result );
			} catch( SecurityException ex)
			{
				AppLogger.logError( TAG, "SecurityException: " + ex );
			}
			return result;
		}

		return false;
	}

	/**
	 * 
	 * @param wifiPolicy WifiPolicy
	 * @param  wifi WIFI
	 * @return boolean if Sus. true, otherwise false
	 */
	public static boolean configureWpaPskWifi(WifiPolicy wifiPolicy, WIFI wifi) 
	{
		AppLogger.debug(TAG, "ConfigureWifi WPA PSK");
		if(wifiPolicy!=null &&  (wifi!=null))
		{
			WifiAdminProfile wifiAdminProfile = null;
			boolean result =false;

			try
			{
				wifiAdminProfile = new WifiAdminProfile();
				wifiAdminProfile.ssid       =  wifi.getSsid();
				wifiAdminProfile.security   =  "PSK";
				// A null password is sent as an empty PSK rather than null.
				wifiAdminProfile.psk		=  (wifi.getPassword() == null)?"":wifi.getPassword();
				result = wifiPolicy.setWifiProfile(wifiAdminProfile);

			} catch( SecurityException ex)
			{
				AppLogger.logError( TAG, "SecurityException: " + ex.getMessage());
			}

			return result;
		}

		return false;
	}



	/**
	 * method removeWifiBySsids for Remove Wi-Fi profiles from a list of ssids
	 * @param ssidList List<String> instance
	 */
	public void removeWifiBySsids(List<String> ssidList)
	{
		AppLogger.debug(TAG, "Removing wifi using list of ssids " + ssidList );

		// A null or empty list does nothing. Each SSID is tried on its own, so one failure does
		// not stop the rest, and the per-SSID results are discarded.
		if ((ssidList != null) && (ssidList.size() != 0)) 
		{
			//Get an instance of the EnterpriseDeviceManager
			EnterpriseDeviceManager  edm = EnterpriseDeviceManager.getInstance(context);

			if (edm == null) 
			{
				return;
			}
			//Get an instance of the WifiPolicy
			WifiPolicy wifiPolicy = edm.getWifiPolicy();

			//Iterate and remove wifi
			for (String ssid : ssidList) {
				removeWifiBySsid(wifiPolicy, ssid);
			}
		}
	}


	/**
	 * 
	 * @param  vpnPolicy VpnPolicy
	 * @param  vpn VPN
	 * @return boolean if Sus. true, otherwise false
	 */
	public boolean createVpnProfile(VpnPolicy vpnPolicy, VPN vpn)
	{
		// Certificate-based types only get name, user, server, type and the stored user
		// certificate. The other types are filled by reflection from annotated fields. Every
		// caught failure, including a missing SDK version, ends in false.
		if( vpnPolicy != null && (vpn!=null))
		{
			VpnAdminProfile vpnProfile =  null;
			boolean result ;
			VpnTypeMapper vpnTypeMapper = null;

			try  
			{
				vpnTypeMapper = new VpnTypeMapper();

				//Certificate-based vpn types are configured with the user certificate
				boolean bCertInstall = ( vpn.getType().toString().equalsIgnoreCase("IPSEC_HYBRID_RSA")
						||
						vpn.getType().toString().equalsIgnoreCase("IPSEC_XAUTH_RSA") 
						||
						vpn.getType().toString().equalsIgnoreCase("L2TP_IPSEC")
						) ? true : false;

						// "L2TP_IPSEC" is treated as certificate-based here, while "L2TPIPSec"
						// below maps to the PSK class. Matching ignores case, so only the
						// underscore separates the two.
						if( bCertInstall)
						{
							 String ipsecUserCertificate = this.ipsecUserCertificate;
							 
							 // With no SDK version, vpnProfile stays null and the null check below
							 // returns false.
							 if(vpnTypeMapper.version != null)
							 {
								 		 vpnProfile = new VpnAdminProfile();
										 vpnProfile.profileName        = vpn.getProfileName();
										 vpnProfile.userName           = vpn.getUserName();
										 vpnProfile.serverName         = vpn.getServerName();
										 vpnProfile.vpnType            = vpn.getType();
										 vpnProfile.ipsecUserCertificate = ipsecUserCertificate;
								
							 }else
							 {
								AppLogger.error(VpnTypeMapper.TAG, "Unable to determine SDK version");

							 }
							 

						}else
						{
							if(vpnTypeMapper.version != null)
							{
								  vpnProfile = new VpnAdminProfile();

									//Get The List of the Declared variables from the vpn and set them to EDK vpn profile  
									Class<?> oblanixVpnClass = null;
									// Only these four type strings select a field source. The
									// field copy below reads oblanixVpnClass, so any further
									// non-certificate type needs its own branch here; any other
									// type fails the profile with false.
									if ( "PPTP".equalsIgnoreCase( vpn.getType()))
									{
										oblanixVpnClass = VpnPPTP.class;
									} else if ( "L2TP".equalsIgnoreCase( vpn.getType()))
									{
										oblanixVpnClass = VpnL2TP.class;
									} else if ( "L2TPIPSec".equalsIgnoreCase( vpn.getType()))
									{
										oblanixVpnClass = VpnIPSECPSK.class;
									} else if ( "IPSEC_XAUTH_PSK".equalsIgnoreCase( vpn.getType() ))
									{
										oblanixVpnClass = VpnIPSECXAUTHPSK.class;
									} else
										throw new InvalidParameterException("Vpn Type not found");

									// name of the VpnAdminProfile constant holding this vpn type
									String edkVPNTypeDeclaredStatic = VpnTypeMapper.toVpnTypeConstant( vpn.getType());
									// When no constant name is known, the profile's vpnType is
									// left unset and only the annotated fields are copied.
									if( edkVPNTypeDeclaredStatic!=null)
									{
										// getDeclaredField throws NoSuchFieldException for an
										// unknown name, which the catch below turns into false.
										Field vpnProfileTypeField = VpnAdminProfile.class.getDeclaredField(edkVPNTypeDeclaredStatic);
										if (  vpnProfileTypeField != null) 
										{
											vpnProfileTypeField.setAccessible(true);
											// get(null) reads a static constant; its string form
											// is then written into the profile's vpnType field.
											Object vpnType = vpnProfileTypeField.get(null);
											if (vpnType != null) 
											{
												String strVpnType = vpnType.toString();
												Field oblanixVpnTypeFieldDeclared = VpnAdminProfile.class.getDeclaredField("vpnType");
												oblanixVpnTypeFieldDeclared.setAccessible(true);
												oblanixVpnTypeFieldDeclared.set(vpnProfile, strVpnType);

												AppLogger.debug(VpnTypeMapper.TAG, "Set vpn Type ["+ strVpnType + "]");
											}// end of vpnType != null

										}else
											throw new InvalidParameterException("Vpn Type not found");

									} // end of edkVPNTypeDeclaredStatic != null

									AppLogger.debug( VpnTypeMapper.TAG, "Reading fields and values of Oblanix Vpn");

									// Get the child class fields
									Field[] fields = oblanixVpnClass.getDeclaredFields();

									// Get the parent class fields
									Field[] propertyHolders = oblanixVpnClass.getSuperclass().getDeclaredFields();

									// Create an all inclusive array including child properties
									Field[] allFields = new Field[fields.length + propertyHolders.length];
									// Child fields come first and direct superclass fields after.
									// If both map to the same profile field, the superclass value
									// is written last and wins. Fields of further ancestors are
									// not read.
									System.arraycopy(fields, 0, allFields, 0, fields.length);
									System.arraycopy(propertyHolders, 0, allFields, fields.length, propertyHolders.length);
									if (allFields.length == 0) 
										AppLogger.debug(VpnTypeMapper.TAG, oblanixVpnClass.getName() + " has no any Fields");

									else 
										for (Field ifield : allFields) 
										{
											// option.name() must name a field of VpnAdminProfile.
											// Otherwise NoSuchFieldException aborts the whole
											// profile with false.
											if (ifield.isAnnotationPresent(VpnFieldOption.class)) 
											{
												VpnFieldOption option = ifield.getAnnotation(VpnFieldOption.class);
												// Continue if the annotation is present
												if (option != null) 
												{
													ifield.setAccessible(true);
													// get the declared field from EDK VpnAdmin Profile
													Field vpnFieldDeclared = VpnAdminProfile.class.getDeclaredField(option.name());

													// Null values are skipped, leaving that profile
													// field as the new VpnAdminProfile set it.
													if (ifield.get(vpn) != null) 
													{
														vpnFieldDeclared.setAccessible(true);
														String strDecoded = (ifield.get(vpn)).toString();
														//Decode only when the field is marked as encoded
														if (option.isEncoded()) 
														{
															// The decoded bytes become a String in the platform
															// default charset. Malformed Base64 throws
															// IllegalArgumentException, which is caught below as
															// a failed profile.
															strDecoded = new String(Base64.decode(strDecoded, Base64.DEFAULT));
														}
														// Values that are not encoded are set as the
														// original object, so the source field type must fit
														// the profile field, or set throws
														// IllegalArgumentException. The debug line below
														// names the fields only, since values include
														// passwords and keys.
														vpnFieldDeclared.set(vpnProfile, option.isEncoded() ? strDecoded : ifield.get(vpn));

														AppLogger.debug(VpnTypeMapper.TAG, "Oblanix VPN's field ["+ ifield.getName() + 
																"] EDM VPN's field [" + vpnFieldDeclared.getName() + "]");

													}
												}
											}
										}
							}else
							{
								AppLogger.error(VpnTypeMapper.TAG, "Unable to determine SDK version");

							}
						}

						// vpnProfile is null here only when the SDK version check failed in either
						// branch.
						if( vpnProfile == null)
						{
							AppLogger.error(TAG, "Got error while creating VpnAdminProfile");
							return false;
						}


						result =  vpnPolicy.createProfile(vpnProfile);
						AppLogger.debug( TAG, (result)  ?
								"VPN Profile [ " + vpn.getProfileName() + " : "+ vpn.getType() +"] Created." 
								:
								"Faild!!! VPN Profile [ " + vpn.getProfileName() + " : "+ vpn.getType() +"] Not Created."	);
						return result;

			}catch(SecurityException ex)
			{
				AppLogger.warn(TAG,  ex);
			}catch (IllegalArgumentException e) 
			{
				// InvalidParameterException extends IllegalArgumentException, so the "Vpn Type not
				// found" case also lands here and returns false.
				AppLogger.debug( TAG,  "Faild!!! VPN Profile can not Created." +e.getMessage());
			}catch (NoSuchFieldException e) 
			{
				AppLogger.debug( TAG,  "Faild!!! VPN Profile can not Created." +e.getMessage());
			} catch (IllegalAccessException e) 
			{
				AppLogger.debug( TAG,  "Faild!!! VPN Profile can not Created." +e.getMessage());
			}
			return false;
		}

		return false;
	}

	/**
	 * 
	 * @param usercertificateFilename String
	 * @param usercertificateFileData String
	 * @param usercertificatePassword String
	 * @return always false
	 */
	public boolean installCertificate( final String usercertificateFilename, final  String usercertificateFileData,
			final String usercertificatePassword)
	{
		// Returns false on every path, including after a successful install, so callers cannot use
		// the result to detect success.
		EnterpriseDeviceManager edm = EnterpriseDeviceManager.getInstance( context );

		if (edm == null) 
		{
			return false;
		}

		//Get an instance of the CertificateProvisioning
		CertificateProvisioning certificateProvisioning = edm.getCertificateProvisioning();	

		AppLogger.debug(TAG,"Install Cert File " + usercertificateFilename);

		//PKCS12 for *.p12 files, CERT for any other extension
		String fileName = usercertificateFilename;
		// The extension is the text after the last dot: "user.cert.p12" gives "p12" and is
		// installed as PKCS12. A name without a dot yields the whole name, and "a." yields "a"
		// because split drops trailing empty strings. Any other extension, including pfx, is
		// installed as CERT. A null name throws NullPointerException.
		String[] parts = fileName.split("\\.");
		String fileExtension = parts[parts.length - 1]; // p12,cer,pem,pfx

		// Decoding runs outside the try. Malformed Base64 throws IllegalArgumentException to the
		// caller instead of being logged.
		byte[] certificate = Base64.decode(usercertificateFileData, Base64.DEFAULT);

		try 
		{
			certificateProvisioning.installCertificateToKeystore((!fileExtension.equalsIgnoreCase("p12")) ? "CERT" : "PKCS12", certificate, usercertificateFilename, usercertificatePassword, 4);

		} catch( SecurityException ex)
		{
			AppLogger.logError( TAG, "SecurityException: " + ex.getMessage());
		}

		return false;
	}

}
