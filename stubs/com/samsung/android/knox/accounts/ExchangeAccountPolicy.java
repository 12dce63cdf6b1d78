/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. The device's Exchange accounts, by id from 1 up, and their settings.
 */
package com.samsung.android.knox.accounts;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.knox.PolicyStore;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class ExchangeAccountPolicy extends PolicyStore {
    private final Context context;
    private final Map<Long, ExchangeAccount> accounts = new LinkedHashMap<>();
    private long nextId = 1;

    public ExchangeAccountPolicy(Context context) {
        this.context = context;
    }

    /** Adds a new account with a user and a server; returns its id, or -1. */
    public long addNewAccount(ExchangeAccount account) {
        // No permission check; Knox throws SecurityException when the caller lacks the required
        // permission.
        if (account == null || account.easUser == null || account.serverAddress == null
                || getAccountId(account.easDomain, account.easUser, account.serverAddress) > 0) {
            return -1;
        }
        accounts.put(nextId, account);
        return nextId++;
    }

    /** The id of the account with this domain, user and server, or -1. */
    public long getAccountId(String domain, String user, String serverAddress) {
        for (Map.Entry<Long, ExchangeAccount> entry : accounts.entrySet()) {
            ExchangeAccount account = entry.getValue();
            if (Objects.equals(account.easDomain, domain) && Objects.equals(account.easUser, user)
                    && Objects.equals(account.serverAddress, serverAddress)) {
                return entry.getKey();
            }
        }
        return -1;
    }

    public boolean deleteAccount(long accountId) {
        return accounts.remove(accountId) != null;
    }

    public boolean setSignature(String signature, long accountId) {
        ExchangeAccount account = accounts.get(accountId);
        if (account == null) {
            return false;
        }
        account.signature = signature;
        return true;
    }

    public boolean setSyncPeakTimings(int peakDays, int peakStartMinute, int peakEndMinute, long accountId) {
        ExchangeAccount account = accounts.get(accountId);
        if (account == null) {
            return false;
        }
        account.peakDays = peakDays;
        account.peakStartTime = peakStartMinute;
        account.peakEndTime = peakEndMinute;
        return true;
    }

    public boolean setSyncSchedules(int peakSyncSchedule, int offPeakSyncSchedule, int roamingSyncSchedule, long accountId) {
        ExchangeAccount account = accounts.get(accountId);
        if (account == null) {
            return false;
        }
        account.offPeak = offPeakSyncSchedule;
        account.roamingSchedule = roamingSyncSchedule;
        return put(accountId + ".peakSyncSchedule", peakSyncSchedule);
    }

    public void sendAccountsChangedBroadcast() {
        context.sendBroadcast(new Intent("android.accounts.LOGIN_ACCOUNTS_CHANGED"));
    }
}
