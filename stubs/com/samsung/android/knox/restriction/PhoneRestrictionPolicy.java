/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. Call, SMS and data limits, storage blocks and the SIM PIN lock.
 */
package com.samsung.android.knox.restriction;

import com.samsung.android.knox.PolicyStore;

public class PhoneRestrictionPolicy extends PolicyStore {
    /** enableSimPinLock and disableSimPinLock results. */
    private static final int SIM_PIN_SUCCESS = 0;
    private static final int SIM_PIN_INVALID_CODE = 2;

    public boolean allowWapPush(boolean allow) {
        return put("wapPush", allow);
    }

    public boolean blockSmsWithStorage(boolean block) {
        return put("blockSmsWithStorage", block);
    }

    public boolean isBlockSmsWithStorageEnabled() {
        return get("blockSmsWithStorage", false);
    }

    public boolean blockMmsWithStorage(boolean block) {
        return put("blockMmsWithStorage", block);
    }

    public boolean isBlockMmsWithStorageEnabled() {
        return get("blockMmsWithStorage", false);
    }

    /** A PIN of 4 to 8 digits locks the SIM; any other code is refused. */
    public int enableSimPinLock(String pinCode) {
        return setSimPinLock(pinCode, true);
    }

    public int disableSimPinLock(String pinCode) {
        return setSimPinLock(pinCode, false);
    }

    /**
     * Any code of 4 to 8 digits succeeds and the stored lock flag is never read back, whereas on a
     * device the SIM checks the PIN itself and refuses a wrong one.
     */
    private int setSimPinLock(String pinCode, boolean locked) {
        if (pinCode == null || !pinCode.matches("\\d{4,8}")) {
            return SIM_PIN_INVALID_CODE;
        }
        put("simPinLock", locked);
        return SIM_PIN_SUCCESS;
    }

    public boolean setEmergencyCallOnly(boolean enable) {
        return put("emergencyCallOnly", enable);
    }

    public boolean getEmergencyCallOnly(boolean allAdmins) {
        return get("emergencyCallOnly", false);
    }

    public boolean setDataCallLimitEnabled(boolean enable) {
        return put("dataCallLimitEnabled", enable);
    }

    public boolean getDataCallLimitEnabled() {
        return get("dataCallLimitEnabled", false);
    }

    public boolean enableLimitNumberOfCalls(boolean enable) {
        return put("limitNumberOfCalls", enable);
    }

    public boolean enableLimitNumberOfSms(boolean enable) {
        return put("limitNumberOfSms", enable);
    }

    /** Limits per day, week and month; index 0, 1 and 2 of the getters. */
    public boolean setLimitOfDataCalls(long day, long week, long month) {
        return putLimits("dataCalls", day, week, month);
    }

    public long getLimitOfDataCalls(int period) {
        return limit("dataCalls", period);
    }

    public boolean setLimitOfIncomingCalls(int day, int week, int month) {
        return putLimits("incomingCalls", day, week, month);
    }

    public int getLimitOfIncomingCalls(int period) {
        return (int) limit("incomingCalls", period);
    }

    public boolean setLimitOfOutgoingCalls(int day, int week, int month) {
        return putLimits("outgoingCalls", day, week, month);
    }

    public int getLimitOfOutgoingCalls(int period) {
        return (int) limit("outgoingCalls", period);
    }

    public boolean setLimitOfIncomingSms(int day, int week, int month) {
        return putLimits("incomingSms", day, week, month);
    }

    public int getLimitOfIncomingSms(int period) {
        return (int) limit("incomingSms", period);
    }

    public boolean setLimitOfOutgoingSms(int day, int week, int month) {
        return putLimits("outgoingSms", day, week, month);
    }

    public int getLimitOfOutgoingSms(int period) {
        return (int) limit("outgoingSms", period);
    }

    /** Negative limits are refused; 0 means no limit. */
    private boolean putLimits(String key, long day, long week, long month) {
        // The limits are only stored: no call, SMS or data use is counted or blocked here, as it
        // would be on a Knox device once the matching limit is enabled.
        if (day < 0 || week < 0 || month < 0) {
            return false;
        }
        return put(key, new long[] {day, week, month});
    }

    private long limit(String key, int period) {
        return get(key, new long[3])[period];
    }
}
