/*
 * Applies Samsung Knox device restrictions through policy handles that the constructor fetches
 * once from the inherited deviceManager and knoxManager and keeps in fields. Each overriding
 * setter checks its handle for null, forwards the request to one or two Knox calls, and turns a
 * null handle or any caught Exception into a logged false result. The call and SMS limit setters
 * parse a comma-separated string of three integers before enabling limiting. The Bluetooth list
 * setters split a comma-separated device string and replace the whole stored list. No setter
 * depends on another having been called first.
 */
package com.oblanix.android.samsung.restriction;

import com.oblanix.android.madp.logger.AppLogger;
import com.samsung.android.knox.bluetooth.BluetoothPolicy;
import com.samsung.android.knox.net.wifi.WifiPolicy;
import com.samsung.android.knox.restriction.AdvancedRestrictionPolicy;
import com.samsung.android.knox.restriction.PhoneRestrictionPolicy;
import com.samsung.android.knox.restriction.RestrictionPolicy;

import java.util.ArrayList;
import java.util.List;

/**
 * Restrictions Policy specific to Samsung Devices
 */

public final class SamsungRestrictionVersion5 extends RestrictionPolicyV4 {

    private static final String TAG = "RestrictionVersion5";
    /**
     * Samsung specific instance variables
     */
    private WifiPolicy mWifiPolicy = null;
    /**
     * Each policy handle is assigned only in the constructor and may be null, which is why every
     * setter tests its handle before calling Knox.
     */
    private RestrictionPolicy mRestrictionPolicy = null;
    private PhoneRestrictionPolicy mPhoneRestrictionPolicy = null;
    private AdvancedRestrictionPolicy mAdvancedRestrictionPolicy = null;
    private BluetoothPolicy mBluetoothPolicy = null;

    /**
     * super() runs before the lookups below, which read the inherited deviceManager and
     * knoxManager fields; the lookups only fetch handles and apply no restriction themselves.
     */
    public SamsungRestrictionVersion5() {
        super();

        mWifiPolicy = deviceManager.getWifiPolicy();
        mRestrictionPolicy = deviceManager.getRestrictionPolicy();
        mPhoneRestrictionPolicy = deviceManager.getPhoneRestrictionPolicy();
        mBluetoothPolicy = deviceManager.getBluetoothPolicy();

        // The advanced policy comes from knoxManager rather than deviceManager;
        // setFirmwareAutoUpdateAllowed and setWifiScanningAllowed use it.
        mAdvancedRestrictionPolicy = knoxManager.getAdvancedRestrictionPolicy();

        AppLogger.debug(TAG, "Applying Samsung Restrictions!!!");
    }

    /**
     * Returns the Knox call's own result, while a null policy or an exception also yields false,
     * so a false result cannot tell a rejected change from an unavailable policy. The simple
     * boolean setters below follow this same shape.
     */
    @Override
    public boolean setPowerSavingModeAllowed(boolean allow) {
        try {
            if (mRestrictionPolicy != null) {
                return mRestrictionPolicy.allowPowerSavingMode(allow);
            }
            AppLogger.info(TAG, "Cannot restrict PowerSavingMode. RestrictionPolicy is null");

        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting PowerSavingMode:", e);
            return false;
        }
        return false;
    }

    /**
     * Here the catch block does not return itself but falls through to the final return false,
     * which gives the same outcome as in setPowerSavingModeAllowed.
     */
    @Override
    public boolean setGoogleAccountAutoSyncAllowed(boolean allow) {
        try {
            if (mRestrictionPolicy != null) {
                return mRestrictionPolicy.allowGoogleAccountsAutoSync(allow);
            }
            AppLogger.info(TAG, "Cannot restrict Google Accounts Auto Sync. RestrictionPolicy is null");
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting Google Accounts Auto Sync:", e);
        }
        return false;
    }

    @Override
    public boolean setFirmwareRecoveryAllowed(boolean allow) {
        try {
            if (mRestrictionPolicy != null) {
                return mRestrictionPolicy.allowFirmwareRecovery(allow);
            }
            AppLogger.info(TAG, "Cannot restrict FirmwareRecovery. RestrictionPolicy is null");
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting FirmwareRecovery:", e);
            return false;
        }
        return false;
    }

    @Override
    public boolean setDeveloperModeAllowed(boolean allow) {
        try {
            if (mRestrictionPolicy != null) {
                return mRestrictionPolicy.allowDeveloperMode(allow);
            }
            AppLogger.info(TAG, "Cannot restrict DeveloperMode. RestrictionPolicy is null");
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting PowerSavingMode:", e);
        }
        return false;
    }

    @Override
    public boolean setDataSavingAllowed(boolean allow) {


        try {
            if (mRestrictionPolicy != null) {

                return mRestrictionPolicy.allowDataSaving(allow);
            }
            AppLogger.info(TAG, "Cannot restrict DataSaving. RestrictionPolicy is null");


        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting DataSaving:", e);
            return false;
        }
        return false;
    }

    @Override
    public boolean setAirplaneModeAllowed(boolean allow) {

        try {
            if (mRestrictionPolicy != null) {

                return mRestrictionPolicy.allowAirplaneMode(allow);
            }
            AppLogger.info(TAG, "Cannot restrict AirplaneMode. RestrictionPolicy is null");


        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting AirplaneMode:", e);
            return false;
        }
        return false;
    }

    /**
     * The flag is passed to setHeadphoneState rather than to an allow call, but the result
     * handling is the same as in the other setters.
     */
    @Override
    public boolean setHeadphoneAllowed(boolean allow) {
        try {
            if (mRestrictionPolicy != null) {
                return mRestrictionPolicy.setHeadphoneState(allow);
            }
            AppLogger.info(TAG, "Cannot restrict HeadphoneState. RestrictionPolicy is null");
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting HeadphoneState:", e);
        }
        return false;
    }

    /**
     * Uses the advanced policy, so this setter can return false while mRestrictionPolicy is
     * available, and it can succeed while mRestrictionPolicy is null.
     */
    @Override
    public boolean setFirmwareAutoUpdateAllowed(boolean allow) {
        try {
            if (mAdvancedRestrictionPolicy != null) {
                return mAdvancedRestrictionPolicy.allowFirmwareAutoUpdate(allow);
            }
            AppLogger.info(TAG, "Cannot restrict FirmwareRecovery. RestrictionPolicy is null");
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting FirmwareRecovery:", e);
            return false;
        }
        return false;
    }

    @Override
    public boolean setScreenPinningAllowed(boolean allow) {

        try {
            if (mRestrictionPolicy != null) {

                return mRestrictionPolicy.allowScreenPinning(allow);
            }
            AppLogger.info(TAG, "Cannot restrict ScreenPinning. RestrictionPolicy is null");


        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting ScreenPinning:", e);
            return false;
        }
        return false;
    }

    @Override
    public boolean setSafeModeBootAllowed(boolean allow) {
        try {
            if (mRestrictionPolicy != null) {
                return mRestrictionPolicy.allowSafeMode(allow);
            }
            AppLogger.info(TAG, "Cannot restrict SafeBootMode. RestrictionPolicy is null");
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting SafeBootMode:", e);
        }
        return false;
    }

    @Override
    public boolean setSdCardMoveAllowed(boolean allow) {
        try {
            if (mRestrictionPolicy != null) {
                return mRestrictionPolicy.allowSDCardMove(allow);
            }
            AppLogger.info(TAG, "Cannot restrict SDCardMove. RestrictionPolicy is null");
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting SDCardMove:", e);
        }
        return false;
    }

    /**
     * Like setFirmwareAutoUpdateAllowed, this depends only on the advanced policy handle.
     */
    @Override
    public boolean setWifiScanningAllowed(boolean allow) {
        try {
            if (mAdvancedRestrictionPolicy != null) {
                return mAdvancedRestrictionPolicy.allowWifiScanning(allow);

            }
            AppLogger.info(TAG, "Cannot restrict WifiScanning. RestrictionPolicy is null");
        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting WifiScanning:", e);
        }
        return false;
    }

    /**
     * Expects data in the form "max,time,mins". For example, " 5, 60 ,10 " is trimmed and split
     * into 5, 60 and 10, which are passed in that order to setLimitOfIncomingCalls. Any parts
     * after the third are ignored, and the result of the limit call is returned.
     */
    @Override
    public boolean setIncomingCallLimit(String data) {

        try {
            if (mPhoneRestrictionPolicy != null) {
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(data)) {
                    // Each part is trimmed again in the lines below because this outer trim only
                    // removes whitespace from the two ends of the whole string.
                    String[] act = data.trim().split(",");
                    try {
                        // A non-numeric part such as "5,x,10" throws NumberFormatException, which
                        // the inner catch does not handle, so the outer catch logs it and returns
                        // false. A whitespace-only string passes isNotEmpty but trims to "", and
                        // parseInt of "" fails the same way.
                        int max = Integer.parseInt(act[0].trim());
                        int time = Integer.parseInt(act[1].trim());
                        int mins = Integer.parseInt(act[2].trim());
                        // Limiting is enabled only after all three values parse, so a malformed
                        // string leaves the enable state untouched.
                        mPhoneRestrictionPolicy.enableLimitNumberOfCalls(true);
                        return mPhoneRestrictionPolicy.setLimitOfIncomingCalls(max, time, mins);
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        // Reached when there are fewer than three parts, for example "5,60".
                        // Control then leaves the if blocks and reaches the log and return false
                        // below.
                        AppLogger.error(TAG, "Data is incorrect form " + ex.getMessage(), ex);

                    }
                } else {
                    // A null or empty string still enables call limiting, then sets all three
                    // values to 0.
                    mPhoneRestrictionPolicy.enableLimitNumberOfCalls(true);
                    return mPhoneRestrictionPolicy.setLimitOfIncomingCalls(0, 0, 0);
                }
            }
            // Reached both when the policy is null and after a too-short string has been logged
            // above.
            AppLogger.debug(TAG, "Cannot set Limits of incoming calls . PhoneRestrictionPolicy is null");
            return false;


        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting LimitOfIncomingCalls " + e.getMessage(), e);
            return false;
        }


    }

    /**
     * Uses the same parsing, enable step and failure paths as setIncomingCallLimit, applied to
     * setLimitOfOutgoingCalls.
     */
    @Override
    public boolean setOutgoingCallLimit(String data) {

        try {
            if (mPhoneRestrictionPolicy != null) {
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(data)) {
                    String[] act = data.trim().split(",");
                    try {
                        int max = Integer.parseInt(act[0].trim());
                        int time = Integer.parseInt(act[1].trim());
                        int mins = Integer.parseInt(act[2].trim());
                        mPhoneRestrictionPolicy.enableLimitNumberOfCalls(true);
                        return mPhoneRestrictionPolicy.setLimitOfOutgoingCalls(max, time, mins);

                    } catch (ArrayIndexOutOfBoundsException ex) {
                        AppLogger.error(TAG, "Data is incorrect form " + ex.getMessage(), ex);

                    }
                } else {
                    mPhoneRestrictionPolicy.enableLimitNumberOfCalls(true);
                    return mPhoneRestrictionPolicy.setLimitOfOutgoingCalls(0, 0, 0);
                }
            }
            AppLogger.debug(TAG, "Cannot set Limits of outgoing calls . PhoneRestrictionPolicy is null");


            return false;


        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting LimitOfOutgoingCalls " + e.getMessage(), e);
            return false;
        }


    }

    /**
     * Uses the same parsing and failure handling as the call limit setters, but enables SMS
     * limiting with enableLimitNumberOfSms instead of call limiting.
     */
    @Override
    public boolean setIncomingSmsLimit(String data) {

        try {

            if (mPhoneRestrictionPolicy != null) {
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(data)) {
                    String[] act = data.trim().split(",");
                    try {
                        int max = Integer.parseInt(act[0].trim());
                        int time = Integer.parseInt(act[1].trim());
                        int mins = Integer.parseInt(act[2].trim());
                        mPhoneRestrictionPolicy.enableLimitNumberOfSms(true);
                        return mPhoneRestrictionPolicy.setLimitOfIncomingSms(max, time, mins);

                    } catch (ArrayIndexOutOfBoundsException ex) {
                        AppLogger.error(TAG, "Data is incorrect form " + ex.getMessage(), ex);

                    }
                } else {
                    mPhoneRestrictionPolicy.enableLimitNumberOfSms(true);
                    return mPhoneRestrictionPolicy.setLimitOfIncomingSms(0, 0, 0);
                }
            }

            AppLogger.debug(TAG, "Cannot set Limits of incoming sms . PhoneRestrictionPolicy is null");
            return false;


        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting LimitOfOIncomingSms " + e.getMessage(), e);
            return false;
        }


    }

    /**
     * Outgoing counterpart of setIncomingSmsLimit. For example, "10,1,5" enables SMS limiting and
     * passes 10, 1 and 5 to setLimitOfOutgoingSms.
     */
    @Override
    public boolean setOutgoingSmsLimit(String data) {


        try {

            if (mPhoneRestrictionPolicy != null) {
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(data)) {
                    String[] act = data.trim().split(",");
                    try {
                        int max = Integer.parseInt(act[0].trim());
                        int time = Integer.parseInt(act[1].trim());
                        int mins = Integer.parseInt(act[2].trim());
                        mPhoneRestrictionPolicy.enableLimitNumberOfSms(true);
                        return mPhoneRestrictionPolicy.setLimitOfOutgoingSms(max, time, mins);

                    } catch (ArrayIndexOutOfBoundsException ex) {
                        AppLogger.error(TAG, "Data is incorrect form " + ex.getMessage(), ex);

                    }
                } else {
                    mPhoneRestrictionPolicy.enableLimitNumberOfSms(true);
                    return mPhoneRestrictionPolicy.setLimitOfOutgoingSms(0, 0, 0);
                }
            }
            AppLogger.debug(TAG, "Cannot set Limits of incoming sms . PhoneRestrictionPolicy is null");

            return false;

        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting LimitOfOIncomingSms " + e.getMessage(), e);
            return false;
        }


    }

    /**
     * Takes a comma-separated device list, for example "AA:BB , CC:DD" becomes ["AA:BB", "CC:DD"]
     * after each entry is trimmed. Returns false when mBluetoothPolicy is null, Knox rejects the
     * add or a call throws.
     */
    @Override
    public boolean setBluetoothDeviceBlacklist(String devices) {

        try {

            if (mBluetoothPolicy != null) {
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(devices)) {
                    // The whole string is not trimmed before the split; each entry is trimmed in
                    // the loop instead. A string made only of commas, such as ",,", splits to an
                    // empty array.
                    String[] macAddress = devices.split(",");

                    List<String> btlist = new ArrayList<String>();
                    // With an empty array this block is skipped, nothing is cleared or added, and
                    // the method reaches the return true below.
                    if (macAddress != null && macAddress.length > 0) {
                        for (int i = 0; i < macAddress.length; i++) {
                            btlist.add(macAddress[i].trim());
                        }

                        // Clearing first makes the new list replace the stored blacklist rather
                        // than extend it.
                        mBluetoothPolicy.clearBluetoothDevicesFromBlackList();
                        boolean status = mBluetoothPolicy.addBluetoothDevicesToBlackList(btlist);
                        if (status) {
                            AppLogger.debug(TAG, "devices successfully added to blacklist");
                            // Device restriction is activated with the add result. A failed add
                            // therefore turns the restriction off, and the method returns false.
                            mBluetoothPolicy.activateBluetoothDeviceRestriction(status);
                        } else {
                            AppLogger.debug(TAG, "device not added to blacklist");
                            mBluetoothPolicy.activateBluetoothDeviceRestriction(status);
                            return false;
                        }

                        // The getters run only for logging, but an exception from either one still
                        // makes the method return false through the catch block, even though the
                        // add has already succeeded.
                        AppLogger.debug(TAG, "Devices added to BLACK LIST" + mBluetoothPolicy.getBluetoothDevicesFromBlackLists().toString());
                        AppLogger.debug(TAG, "Devices added to WHITE LIST" + mBluetoothPolicy.getBluetoothDevicesFromWhiteLists().toString());

                        return true;
                    }
                } else {
                    // A null or empty string only clears the blacklist and leaves device
                    // restriction activation as it was.
                    mBluetoothPolicy.clearBluetoothDevicesFromBlackList();
                    AppLogger.debug(TAG, "All devices removed from blacklist");
                }
                // Reached after the clear for an empty string, and also when the split produced no
                // entries.
                return true;
            }

            AppLogger.debug(TAG, "Cannot add Bluetooth devices to blacklist. mBluetoothPolicy is null");

            return false;

        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting addBluetoothDevicesToBlackList " + e.getMessage(), e);
            return false;
        }

    }

    /**
     * Mirrors setBluetoothDeviceBlacklist for the whitelist: same splitting and trimming,
     * clear-then-add replacement and empty-array edge case. Returns false on a null policy, a
     * rejected add or an exception.
     */
    @Override
    public boolean setBluetoothDeviceWhitelist(String devices) {
        try {
            if (mBluetoothPolicy != null) {
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(devices)) {
                    String[] macAddress = devices.split(",");

                    List<String> btlist = new ArrayList<String>();
                    // As in the blacklist path, a string of only commas skips both clearing and
                    // adding and still returns true.
                    if (macAddress != null && macAddress.length > 0) {
                        for (int i = 0; i < macAddress.length; i++) {
                            btlist.add(macAddress[i].trim());
                        }

                        // Clearing the whitelist first makes btlist its full new contents; the
                        // blacklist is not touched here.
                        mBluetoothPolicy.clearBluetoothDevicesFromWhiteList();
                        boolean status = mBluetoothPolicy.addBluetoothDevicesToWhiteList(btlist, true);
                        if (status) {
                            AppLogger.debug(TAG, "device successfully added to whitelist");
                            // A successful add activates device restriction with true, as the
                            // blacklist setter does.
                            mBluetoothPolicy.activateBluetoothDeviceRestriction(status);
                        } else {
                            AppLogger.debug(TAG, "device not added to whitelist");
                            // A failed add turns device restriction off, and false is returned.
                            mBluetoothPolicy.activateBluetoothDeviceRestriction(status);
                            return false;
                        }

                        // Logging both lists can still throw after a successful add, and the catch
                        // block then returns false.
                        AppLogger.debug(TAG, "Devices added to BLACK LIST1" + mBluetoothPolicy.getBluetoothDevicesFromBlackLists().toString());
                        AppLogger.debug(TAG, "Devices added to WHITE LIST1" + mBluetoothPolicy.getBluetoothDevicesFromWhiteLists().toString());

                        return true;
                    }
                } else {
                    // A null or empty string clears only the whitelist and leaves restriction
                    // activation unchanged.
                    mBluetoothPolicy.clearBluetoothDevicesFromWhiteList();
                    AppLogger.debug(TAG, "All devices removed from whitelist");
                }
                return true;
            }

            AppLogger.debug(TAG, "Cannot add Bluetooth devices to blacklist. mBluetoothPolicy is null");

            return false;

        } catch (Exception e) {
            AppLogger.error(TAG, "Exception setting addBluetoothDevicesToWhiteList " + e.getMessage(), e);
            return false;
        }
    }

}
