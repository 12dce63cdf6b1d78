/*
 * Holds one device's restriction settings as mutable fields and turns them into two outputs: a
 * Restriction message built by toRestriction and a multi-line text dump built by toString. Callers
 * set the fields directly and then call toRestriction to get a new message carrying the current
 * values. The two methods read the fields independently and do not cover the same set: some fields
 * reach only the message and some only the text. Neither method changes a field, so both can be
 * called any number of times in any order.
 */
package com.oblanix.android.samsung.account;

import com.oblanix.android.madp.commonlib.communicator.message.Restriction;

/**
 * With no explicit constructor, a new instance holds exactly the initializer values below: every
 * boolean true, dataConnectionSelect and minimumWiFiSecurityLevelSelect 1, passwordQualityLevel 0,
 * fontSize 1.0 and every string empty.
 */
public final class ActiveRestrictions 
{
	/**
	 * Public flags can be written from any package; the package-private ones only from
	 * com.oblanix.android.samsung.account.
	 */
	public boolean isAllowCamera = true;
	/**
	 * Each flag is read by name in toRestriction and toString, so a rename has to be made in both
	 * methods and in the matching toString label.
	 */
	public boolean isAllowMicrophone = true;
	/**
	 * From here on, fields without a modifier can be changed only by code in this package, while
	 * public ones such as isAllowBluetooth or the roaming flags can be changed from anywhere.
	 */
	boolean isAllowFactoryReset = true;
	boolean isAllowScreenCapture = true;
	boolean isAllowMockLocations = true;
	boolean isAllowClipboard = true;
	boolean isAllowUSBMediaPlayer = true;
	boolean isAllowNFC = true;
	boolean isAllowHomeKey = true;
	boolean isAllowGoogleBackup = true;
	boolean isAllowUSBDebugging = true;
	boolean isAllowKies = true;

	/**
	 * These two flags reach the message through setAllowUSBMassStorage and setAllowSDCardAccess.
	 */
	boolean isAllowUSBMassStorage = true;
	boolean isAllowSDCardAccess = true; 


	// Bluetooth
	public boolean isAllowBluetooth = true;
	/**
	 * Private, so only code inside this class can change it. toRestriction still passes it to
	 * setEnterPasswordtoEnableBluetooth, and toString prints it.
	 */
	private boolean isEnterPasswordtoEnableBluetooth = true;
	boolean isAllowOutgoingCallsViaBluetooth = true;
	boolean isAllowBluetoothDiscoverableMode = true;
	/**
	 * Package-private, unlike the private password flag above it, even though both are sent to the
	 * message in the same Bluetooth block.
	 */
	boolean isEnterPasswordtoEnableDiscovery = true;
	boolean isAllowBluetoothLimitedDiscoverableMode = true;
	boolean isAllowBluetoothPairing = true;
	boolean isAllowBluetoothDataTransfer		= true;
	boolean isAllowDesktopConnectivityViaBluetooth		= true;





	/**
	 * These three roaming flags are public and are sent in the same order by
	 * setAllowDataUsageonRoaming, setAllowAutomaticSynconRoaming and
	 * setAllowPushMessagesonRoaming.
	 */
	public boolean isAllowDataUsageonRoaming		= true;
	public boolean isAllowAutomaticSynconRoaming	= true;
	public boolean isAllowPushMessagesonRoaming	= true;

	// Google
	public boolean isAllowAndroidMarket	= true;
	boolean isAllowYouTube = true;	
	boolean isAllowAndroidBrowser = true;


	boolean isAllowAccesstoDeviceSettings = true;
	boolean isAllowNonMarketAppInstallation = true;

	boolean isAllowBackgroundData	= true;
	boolean isAllowVoiceDialer		= true;



	/**
	 * The boolean and the integer go to the message through separate setters, setDataConnection
	 * and setDataConnectionSelect. This class never links them, so any rule between the two lives
	 * in the receiver.
	 */
	boolean isDataConnection				= true;
	/**
	 * Starts at 1 and is passed unchanged. No range is checked here, so any int the caller stores
	 * is sent as it is.
	 */
	int dataConnectionSelect		= 1;		

	// Wifi
	boolean isAllowWiFiProfiles		= true;
	/**
	 * Private like isEnterPasswordtoEnableBluetooth, so only this class can change it. It is sent
	 * by setAllowWiFiChanges and printed by toString.
	 */
	private boolean isAllowWiFiChanges		= true;		
	boolean isAllowPromptforCredentials		= true;		
	/**
	 * Same pattern as the data connection pair: a boolean and an int select, each sent by its own
	 * setter with no check between them here.
	 */
	boolean isMinimumWiFiSecurityLevel	= true;		
	int minimumWiFiSecurityLevelSelect = 1;   
	boolean isMinimumCertificateSecurityLevel = true;		
	/**
	 * Has no initializer, so it holds Java's default 0 until set. It is sent by
	 * setPasswordQualityLevel but is not among the lines toString prints.
	 */
	int  passwordQualityLevel;


	/**
	 * The overall tethering flag and the three per-interface flags are sent as four independent
	 * values. This class does not derive one from another.
	 */
	boolean isAllowAllTethering = true;   
	boolean isAllowWiFiTethering = true;   
	boolean isAllowBluetoothTethering = true;   
	boolean isAllowUSBTethering = true;  


	private boolean isAllowUnusedFlag = true;



	boolean isAllowPowerOff = true;  
	boolean isAllowStatusbar = true; 
	boolean isAllowWallpaperChange	= true; 
	boolean isAllowOTAUpgrade = true;
	/**
	 * Private; toString prints it, but toRestriction has no setter call for it.
	 */
	private boolean isAllowSDCardWrite = true;

	boolean isAllowGoogleCrashReport = true; 
	boolean isAllowVPN = true;
	boolean isAllowRoamingVoiceCall = true;
	boolean isAllowSystemBarExpansion = true; 
	boolean isAllowTaskManager = true; 

	boolean isAllowVolumeKey = true; 
	boolean isAllowMenuKey = true; 
	boolean isAllowBackKey = true; 
	boolean isAllowSearchKey = true; 

	boolean isAllowAudioRecord = true; 
	boolean isAllowVideoRecord = true; 
	boolean isAllowKillingActivity = true; 
	boolean isAllowBackgroundProcessLimit = true; 
	boolean isAllowUSBHostStorage = true; 
	boolean isAllowAndroidBeam = true; 
	boolean isAllowSBeam = true; 
	boolean isAllowSVoice = true; 
	boolean isAllowClipboardShare = true; 
	boolean isAllowStopSystemApp = true; 
	boolean isAllowUnsecureWiFi	= true; 
	boolean isAllowAutoConnectionToWiFi = true; 
	boolean isAllowSecureVpnConnectionOnly = true; 

	/**
	 * Sent through setBlockedNetwork, whose name drops the add prefix. It starts empty rather than
	 * null, so an unset instance passes "" to the message.
	 */
	String  addBlockedNetwork = ""; 

	/**
	 * These flags are declared here but sent in an earlier part of toRestriction, with popups and
	 * location, than their declaration order suggests. When adding a field, check both method
	 * bodies rather than relying on position.
	 */
	boolean isAllowWifiDirect = true; 
	boolean isAllowPopups = true;  
	boolean isAllowCookies = true; 
	boolean isAllowAutofill = true; 
	boolean isAllowJavaScript = true; 
	boolean isAllowForceFraudWarning = true;
	boolean isAllowGpsLocation = true;
	boolean isAllowWirelessLocation = true;
	boolean isAllowPassiveLocation = true; 

	boolean isAllowEmergencyCallOnly = true;	
	boolean isAllowSetMobileDataLimit = true;
	boolean isAllowSmsWithStorage = true;
	boolean isAllowMmsWithStorage = true;

	/**
	 * Private; sent by setAllowWapPush next to the SMS and MMS storage flags.
	 */
	private boolean isAllowWapPush = true;  
	boolean isEnableSimPinLock =	true;   
	/**
	 * maxPhoneDataUsage and fontName are kept as strings and passed through without parsing, so
	 * their format is checked, if at all, by whatever reads the message.
	 */
	String  maxPhoneDataUsage = ""; 
	String  fontName = ""; 
	/**
	 * Float scale starting at 1.0, which toString prints as "1.0".
	 */
	float fontSize = 1.0f;
	boolean isAllowNavigationBar = true;

	/**
	 * toRestriction has no setter call for any of these twelve public flags, so their values
	 * appear in toString output but not in the message built from this object.
	 */
	public boolean isAllowPowerSavingMode = true;  
	public boolean isAllowAutoSyncForGoogle = true;  
	public boolean isAllowFirmwareRecoveryUpdate = true;  
	public boolean isAllowDevOptionModeState = true;  
	public boolean isAllowDataSavingState = true;  
	public boolean isAllowAirplaneModeState = true;  
	public boolean isAllowHeadPhoneState = true;  
	public boolean isAllowFirmwareAutoUpdate = true;  
	public boolean isAllowScreenPinning = true;  
	public boolean isAllowSafeBootMode = true;  
	public boolean isAllowSDcardMove = true;  
	public boolean isAllowWifiScanning = true;  

	/**
	 * These four strings are not sent by toRestriction. toString prints them under the labels
	 * setLimitOfIncomingCalls through setLimitOfOutgoingSms, not under their field names.
	 */
	public String askToRemoveIncomingCalls = "";  
	public String askToRemoveOutgoingCalls = ""; 
	public String askToRemoveIncomingSms = ""; 
	public String askToRemoveOutgoingSms = ""; 

	/**
	 * Printed by toString only. Both start empty, so an unset list shows as a label with nothing
	 * after the equals sign.
	 */
	public String addBluetoothDevicesToBlackList = ""; 
	public String addBluetoothDevicesToWhiteList = ""; 

	/**
	 * Copies these settings into a Restriction message.
	 * @return the filled Restriction
	 */
	public final Restriction toRestriction(){
		// A new message is built on every call, and it receives primitive values and immutable
		// String references. Later changes to this object therefore do not alter a Restriction
		// that was already returned.
		Restriction restriction = new Restriction();

		// Each line copies one field to one setter. The order follows field groups loosely, not
		// the declaration order, and nothing here depends on that order.
		restriction.setAllowCamera(this.isAllowCamera);
		restriction.setAllowMicrophone(this.isAllowMicrophone);
		restriction.setAllowFactoryReset(this.isAllowFactoryReset);
		restriction.setAllowScreenCapture(this.isAllowScreenCapture);
		restriction.setAllowMockLocations(this.isAllowMockLocations);
		restriction.setAllowClipboard(this.isAllowClipboard);
		restriction.setAllowUSBMediaPlayer(this.isAllowUSBMediaPlayer);
		restriction.setAllowNFC(this.isAllowNFC);
		restriction.setAllowHomeKey(this.isAllowHomeKey);
		restriction.setAllowGoogleBackup(this.isAllowGoogleBackup);
		restriction.setAllowUSBDebugging(this.isAllowUSBDebugging);
		restriction.setAllowKies(this.isAllowKies);

		restriction.setAllowUSBMassStorage(this.isAllowUSBMassStorage);
		restriction.setAllowSDCardAccess(this.isAllowSDCardAccess);

		restriction.setAllowBluetooth(this.isAllowBluetooth);
		// Reads the private password flag; this is the only way its value leaves the class apart
		// from toString.
		restriction.setEnterPasswordtoEnableBluetooth(this.isEnterPasswordtoEnableBluetooth);
		restriction.setAllowOutgoingCallsViaBluetooth(this.isAllowOutgoingCallsViaBluetooth);
		restriction.setAllowBluetoothDiscoverableMode(this.isAllowBluetoothDiscoverableMode);
		
		restriction.setEnterPasswordtoEnableDiscovery(this.isEnterPasswordtoEnableDiscovery);
		restriction.setAllowBluetoothLimitedDiscoverableMode(this.isAllowBluetoothLimitedDiscoverableMode);
		restriction.setAllowBluetoothPairing(this.isAllowBluetoothPairing);
		restriction.setAllowBluetoothDataTransfer(this.isAllowBluetoothDataTransfer);
		restriction.setAllowDesktopConnectivityViaBluetooth(this.isAllowDesktopConnectivityViaBluetooth);

		restriction.setAllowDataUsageonRoaming(this.isAllowDataUsageonRoaming);
		restriction.setAllowAutomaticSynconRoaming(this.isAllowAutomaticSynconRoaming);
		restriction.setAllowPushMessagesonRoaming(this.isAllowPushMessagesonRoaming);
		restriction.setAllowAndroidMarket(this.isAllowAndroidMarket);

		restriction.setAllowYouTube(this.isAllowYouTube);
		restriction.setAllowAndroidBrowser(this.isAllowAndroidBrowser);
		restriction.setAllowAccesstoDeviceSettings(this.isAllowAccesstoDeviceSettings);
		restriction.setAllowNonMarketAppInstallation(this.isAllowNonMarketAppInstallation);
		restriction.setAllowBackgroundData(this.isAllowBackgroundData);

		restriction.setAllowVoiceDialer(this.isAllowVoiceDialer);
		// The integer select is sent right after its boolean, with dataConnectionSelect still 1 if
		// the caller never set it.
		restriction.setDataConnection(this.isDataConnection);
		restriction.setDataConnectionSelect(this.dataConnectionSelect);

		restriction.setAllowWiFiProfiles(this.isAllowWiFiProfiles);
		restriction.setAllowWiFiChanges(this.isAllowWiFiChanges);
		restriction.setAllowPromptforCredentials(this.isAllowPromptforCredentials);

		// The WiFi minimum level boolean and its select go out as a pair, followed by the
		// certificate level and passwordQualityLevel, which is 0 if never assigned.
		restriction.setMinimumWiFiSecurityLevel(this.isMinimumWiFiSecurityLevel);
		restriction.setMinimumWiFiSecurityLevelSelect(this.minimumWiFiSecurityLevelSelect);
		restriction.setMinimumCertificateSecurityLevel(this.isMinimumCertificateSecurityLevel);
		restriction.setPasswordQualityLevel(this.passwordQualityLevel);


		// All four tethering flags are copied separately, so setting isAllowAllTethering false
		// here does not clear the other three in the message.
		restriction.setAllowAllTethering(this.isAllowAllTethering);
		restriction.setAllowWiFiTethering(this.isAllowWiFiTethering);
		restriction.setAllowBluetoothTethering(this.isAllowBluetoothTethering);
		restriction.setAllowUSBTethering(this.isAllowUSBTethering);

		// Browser and location flags are sent in this block, ahead of power-off and status bar,
		// although they are declared after those fields.
		restriction.setAllowPopups(this.isAllowPopups); 
		restriction.setAllowCookies(this.isAllowCookies); 
		restriction.setAllowAutofill(this.isAllowAutofill); 
		restriction.setAllowJavaScript(this.isAllowJavaScript); 
		restriction.setAllowForceFraudWarning(this.isAllowForceFraudWarning); 
		restriction.setAllowGpsLocation(this.isAllowGpsLocation); 
		restriction.setAllowWirelessLocation(this.isAllowWirelessLocation); 
		restriction.setAllowPassiveLocation(this.isAllowPassiveLocation); 
		restriction.setAllowEmergencyCallOnly(this.isAllowEmergencyCallOnly); 
		restriction.setAllowSetMobileDataLimit(this.isAllowSetMobileDataLimit); 


		restriction.setAllowPowerOff(this.isAllowPowerOff); 
		restriction.setAllowStatusbar(this.isAllowStatusbar); 
		restriction.setAllowWallpaperChange(this.isAllowWallpaperChange); 
		restriction.setAllowOTAUpgrade(this.isAllowOTAUpgrade); 

		restriction.setAllowSDCardAccess(this.isAllowSDCardAccess); 

		restriction.setAllowGoogleCrashReport(this.isAllowGoogleCrashReport); 
		restriction.setAllowVPN(this.isAllowVPN);
		restriction.setAllowRoamingVoiceCall(this.isAllowRoamingVoiceCall); 
		restriction.setAllowSystemBarExpansion(this.isAllowSystemBarExpansion); 
		restriction.setAllowTaskManager(this.isAllowTaskManager); 


		restriction.setAllowVolumeKey(this.isAllowVolumeKey); 
		restriction.setAllowMenuKey(this.isAllowMenuKey); 
		restriction.setAllowBackKey(this.isAllowBackKey); 
		restriction.setAllowSearchKey(this.isAllowSearchKey); 

		restriction.setAllowAudioRecord(this.isAllowAudioRecord); 
		restriction.setAllowVideoRecord(this.isAllowVideoRecord); 
		restriction.setAllowKillingActivity(this.isAllowKillingActivity); 
		restriction.setAllowBackgroundProcessLimit(this.isAllowBackgroundProcessLimit); 
		restriction.setAllowUSBHostStorage(this.isAllowUSBHostStorage); 
		restriction.setAllowAndroidBeam(this.isAllowAndroidBeam); 
		restriction.setAllowSBeam(this.isAllowSBeam); 
		restriction.setAllowSVoice(this.isAllowSVoice); 
		restriction.setAllowClipboardShare(this.isAllowClipboardShare); 
		restriction.setAllowStopSystemApp(this.isAllowStopSystemApp); 


		restriction.setAllowUnsecureWiFi(this.isAllowUnsecureWiFi); 
		restriction.setAllowAutoConnectionToWiFi(this.isAllowAutoConnectionToWiFi); 

		restriction.setAllowSecureVpnConnectionOnly(this.isAllowSecureVpnConnectionOnly); 

		// Passes addBlockedNetwork as-is, "" for an unset instance.
		restriction.setBlockedNetwork(this.addBlockedNetwork); 

		restriction.setAllowWifiDirect(this.isAllowWifiDirect); 

		restriction.setAllowSmsWithStorage(this.isAllowSmsWithStorage); 
		restriction.setAllowMmsWithStorage(this.isAllowMmsWithStorage); 
		restriction.setAllowWapPush(this.isAllowWapPush); 

		restriction.setEnableSimPinLock(this.isEnableSimPinLock); 

		// The two strings and the float are handed over unvalidated. For example, the default
		// fontSize 1.0f and fontName "" both reach the message.
		restriction.setMaxPhoneDataUsage(this.maxPhoneDataUsage); 
		restriction.setFontName(this.fontName); 
		restriction.setFontSize(this.fontSize);
		restriction.setAllowNavigationBar(this.isAllowNavigationBar); 

		// The caller owns the returned object; this instance keeps no reference to it.
		return restriction;

	}


	/**
	 * Builds a readable dump for logs, one field per line with a space and a tab before each name.
	 */
	@Override
	public final String toString() 
	{
		// A single StringBuilder collects all the lines, and the final toString copies them into
		// one String.
		StringBuilder str = new StringBuilder();

		// The header ends in a newline and the first entry has no leading "\n", so output begins
		// "ActiveRestrictions [" then " \t isAllowCamera=true" on the next line.
		str.append("ActiveRestrictions [\n");
		str.append(" \t isAllowCamera=").append(this.isAllowCamera);  
		// Every later entry starts with "\n \t ", which places each field on its own line.
		str.append("\n \t isAllowMicrophone=").append(this.isAllowMicrophone);  
		str.append("\n \t isAllowFactoryReset=").append(this.isAllowFactoryReset);  
		str.append("\n \t isAllowScreenCapture=").append(this.isAllowScreenCapture);  
		str.append("\n \t isAllowMockLocations=").append(this.isAllowMockLocations);  
		str.append("\n \t isAllowClipboard=").append(this.isAllowClipboard);  
		str.append("\n \t isAllowUSBMediaPlayer=").append(this.isAllowUSBMediaPlayer);  
		str.append("\n \t isAllowNFC=").append(this.isAllowNFC);  
		str.append("\n \t isAllowHomeKey=").append(this.isAllowHomeKey);  
		str.append("\n \t isAllowGoogleBackup=").append(this.isAllowGoogleBackup);  
		str.append("\n \t isAllowUSBDebugging=").append(this.isAllowUSBDebugging);  
		str.append("\n \t isAllowKies=").append(this.isAllowKies);  

		str.append("\n \t isAllowUSBMassStorage=").append(this.isAllowUSBMassStorage);  
		str.append("\n \t isAllowSDCardAccess=").append(this.isAllowSDCardAccess);  

		str.append("\n \t isAllowBluetooth=").append(this.isAllowBluetooth);  
		str.append("\n \t isEnterPasswordtoEnableBluetooth=").append(this.isEnterPasswordtoEnableBluetooth);  
		str.append("\n \t isAllowOutgoingCallsViaBluetooth=").append(this.isAllowOutgoingCallsViaBluetooth);  
		str.append("\n \t isAllowBluetoothDiscoverableMode=").append(this.isAllowBluetoothDiscoverableMode);  
		
		str.append("\n \t isEnterPasswordtoEnableDiscovery=").append(this.isEnterPasswordtoEnableDiscovery);  
		str.append("\n \t isAllowBluetoothLimitedDiscoverableMode=").append(this.isAllowBluetoothLimitedDiscoverableMode);  
		str.append("\n \t isAllowBluetoothPairing=").append(this.isAllowBluetoothPairing);  
		str.append("\n \t isAllowBluetoothDataTransfer=").append(this.isAllowBluetoothDataTransfer);  
		str.append("\n \t isAllowDesktopConnectivityViaBluetooth=").append(this.isAllowDesktopConnectivityViaBluetooth);  

		str.append("\n \t isAllowDataUsageonRoaming=").append(this.isAllowDataUsageonRoaming);  
		str.append("\n \t isAllowAutomaticSynconRoaming=").append(this.isAllowAutomaticSynconRoaming);  
		str.append("\n \t isAllowPushMessagesonRoaming=").append(this.isAllowPushMessagesonRoaming);  

		str.append("\n \t isAllowAndroidMarket=").append(this.isAllowAndroidMarket);  
		str.append("\n \t isAllowYouTube=").append(this.isAllowYouTube);  
		str.append("\n \t isAllowAndroidBrowser=").append(this.isAllowAndroidBrowser);  

		str.append("\n \t isAllowAccesstoDeviceSettings=").append(this.isAllowAccesstoDeviceSettings);  
		str.append("\n \t isAllowNonMarketAppInstallation=").append(this.isAllowNonMarketAppInstallation);  

		str.append("\n \t isAllowBackgroundData=").append(isAllowBackgroundData);  
		str.append("\n \t isAllowVoiceDialer=").append(this.isAllowVoiceDialer);  

		str.append("\n \t isDataConnection=").append(this.isDataConnection);  
		// The int prints as a plain decimal, so the default shows as "dataConnectionSelect=1".
		str.append("\n \t dataConnectionSelect=").append(this.dataConnectionSelect);  
		str.append("\n \t isAllowWiFiProfiles=").append(this.isAllowWiFiProfiles);  
		str.append("\n \t isAllowWiFiChanges=").append(this.isAllowWiFiChanges);  
		str.append("\n \t isAllowPromptforCredentials=").append(this.isAllowPromptforCredentials);  
		str.append("\n \t isMinimumWiFiSecurityLevel=").append(this.isMinimumWiFiSecurityLevel);  
		str.append("\n \t minimumWiFiSecurityLevelSelect=").append(this.minimumWiFiSecurityLevelSelect);  
		str.append("\n \t isMinimumCertificateSecurityLevel=").append(this.isMinimumCertificateSecurityLevel);  


		str.append("\n \t isAllowAllTethering=").append(this.isAllowAllTethering);  
		str.append("\n \t isAllowWiFiTethering=").append(this.isAllowWiFiTethering);  
		str.append("\n \t isAllowBluetoothTethering=").append(this.isAllowBluetoothTethering);  
		str.append("\n \t isAllowUSBTethering=").append(this.isAllowUSBTethering);  
		str.append("\n \t isAllowPowerOff=").append(this.isAllowPowerOff);  
		str.append("\n \t isAllowStatusbar=").append(this.isAllowStatusbar);  
		str.append("\n \t isAllowWallpaperChange=").append(this.isAllowWallpaperChange);  

		str.append("\n \t isAllowOTAUpgrade=").append(this.isAllowOTAUpgrade);

		// Prints the private isAllowSDCardWrite, which is visible here even though the message
		// does not carry it.
		str.append("\n \t isAllowSDCardWrite=").append(this.isAllowSDCardWrite);

		str.append("\n \t isAllowGoogleCrashReport=").append(this.isAllowGoogleCrashReport);
		str.append("\n \t isAllowVPN=").append(this.isAllowVPN);
		str.append("\n \t isAllowRoamingVoiceCall=").append(this.isAllowRoamingVoiceCall);
		str.append("\n \t isAllowSystemBarExpansion=").append(this.isAllowSystemBarExpansion);
		str.append("\n \t isAllowTaskManager=").append(this.isAllowTaskManager);

		str.append("\n \t isAllowVolumeKey=").append(this.isAllowVolumeKey);
		str.append("\n \t isAllowMenuKey=").append(this.isAllowMenuKey);
		str.append("\n \t isAllowBackKey=").append(this.isAllowBackKey);
		str.append("\n \t isAllowSearchKey=").append(this.isAllowSearchKey);

		str.append("\n \t isAllowAudioRecord=").append(this.isAllowAudioRecord);
		str.append("\n \t isAllowVideoRecord=").append(this.isAllowVideoRecord);
		str.append("\n \t isAllowKillingActivity=").append(this.isAllowKillingActivity);
		str.append("\n \t isAllowBackgroundProcessLimit=").append(this.isAllowBackgroundProcessLimit);
		str.append("\n \t isAllowUSBHostStorage=").append(this.isAllowUSBHostStorage);
		str.append("\n \t isAllowAndroidBeam=").append(this.isAllowAndroidBeam);
		str.append("\n \t isAllowSBeam=").append(this.isAllowSBeam);
		str.append("\n \t isAllowSVoice=").append(this.isAllowSVoice);
		str.append("\n \t isAllowClipboardShare=").append(this.isAllowClipboardShare);
		str.append("\n \t isAllowStopSystemApp=").append(this.isAllowStopSystemApp);
		str.append("\n \t isAllowUnsecureWiFi=").append(this.isAllowUnsecureWiFi);
		str.append("\n \t isAllowAutoConnectionToWiFi=").append(this.isAllowAutoConnectionToWiFi);
		str.append("\n \t isAllowSecureVpnConnectionOnly=").append(this.isAllowSecureVpnConnectionOnly);


		// An empty string appends nothing after the label, giving "addBlockedNetwork=" for an
		// unset instance rather than "null".
		str.append("\n \t addBlockedNetwork=").append(this.addBlockedNetwork);  

		str.append("\n \t isAllowWifiDirect=").append(this.isAllowWifiDirect);  
		str.append("\n \t isAllowPopups=").append(this.isAllowPopups);  
		str.append("\n \t isAllowCookies=").append(this.isAllowCookies);  
		str.append("\n \t isAllowAutofill=").append(this.isAllowAutofill);  
		str.append("\n \t isAllowJavaScript=").append(this.isAllowJavaScript);  
		str.append("\n \t isAllowForceFraudWarning=").append(this.isAllowForceFraudWarning);  
		str.append("\n \t isAllowGpsLocation=").append(this.isAllowGpsLocation);  
		str.append("\n \t isAllowWirelessLocation=").append(this.isAllowWirelessLocation);  
		str.append("\n \t isAllowPassiveLocation=").append(this.isAllowPassiveLocation);  


		str.append("\n \t isAllowEmergencyCallOnly=").append(this.isAllowEmergencyCallOnly);  
		str.append("\n \t isAllowSetMobileDataLimit=").append(this.isAllowSetMobileDataLimit);  
		str.append("\n \t isAllowSmsWithStorage=").append(this.isAllowSmsWithStorage);  

		str.append("\n \t isAllowMmsWithStorage=").append(this.isAllowMmsWithStorage);  
		str.append("\n \t isAllowWapPush=").append(this.isAllowWapPush);  

		str.append("\n \t isEnableSimPinLock=").append(this.isEnableSimPinLock);  

		str.append("\n \t maxPhoneDataUsage=").append(this.maxPhoneDataUsage);  
		str.append("\n \t fontName=").append(this.fontName);  
		str.append("\n \t fontSize=").append(this.fontSize);  
		str.append("\n \t isAllowNavigationBar=").append(this.isAllowNavigationBar);  

		// The public state flags are printed from here in an order different from their
		// declarations, starting with isAllowHeadPhoneState. Search the log by name, not by
		// position.
		str.append("\n \t isAllowHeadPhoneState=").append(this.isAllowHeadPhoneState);  
		str.append("\n \t isAllowAirplaneModeState=").append(this.isAllowAirplaneModeState);  
		str.append("\n \t isAllowDataSavingState=").append(this.isAllowDataSavingState);  
		str.append("\n \t isAllowDevOptionModeState=").append(this.isAllowDevOptionModeState);  

		str.append("\n \t isAllowFirmwareRecoveryUpdate=").append(this.isAllowFirmwareRecoveryUpdate);  
		str.append("\n \t isAllowAutoSyncForGoogle=").append(this.isAllowAutoSyncForGoogle);  
		str.append("\n \t isAllowPowerSavingMode=").append(this.isAllowPowerSavingMode);  
		str.append("\n \t isAllowSDcardMove=").append(this.isAllowSDcardMove);  


		str.append("\n \t isAllowSafeBootMode=").append(this.isAllowSafeBootMode);  
		str.append("\n \t isAllowScreenPinning=").append(this.isAllowScreenPinning);  
		str.append("\n \t isAllowFirmwareAutoUpdate=").append(this.isAllowFirmwareAutoUpdate);  
		str.append("\n \t isAllowWifiScanning=").append(this.isAllowWifiScanning);  


		// The labels use setLimitOf names while the values come from the askToRemove fields, so a
		// log line such as "setLimitOfIncomingCalls=" shows askToRemoveIncomingCalls.
		str.append("\n \t setLimitOfIncomingCalls=").append(this.askToRemoveIncomingCalls);  
		str.append("\n \t setLimitOfOutgoingCalls=").append(this.askToRemoveOutgoingCalls);  
		str.append("\n \t setLimitOfIncomingSms=").append(this.askToRemoveIncomingSms);  
		str.append("\n \t setLimitOfOutgoingSms=").append(this.askToRemoveOutgoingSms);  

		str.append("\n \t addBluetoothDevicesToBlackList=").append(this.addBluetoothDevicesToBlackList);  
		str.append("\n \t addBluetoothDevicesToWhiteList=").append(this.addBluetoothDevicesToWhiteList);  

		// The closing bracket follows the last value on the same line, so the default dump ends
		// "addBluetoothDevicesToWhiteList=]".
		str.append("]");

		return str.toString();
	}


}
