/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. The device's email accounts, by id from 1 up, and their settings.
 */
package com.samsung.android.knox.accounts;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.knox.PolicyStore;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class EmailAccountPolicy extends PolicyStore {
    private final Context context;
    private final Map<Long, EmailAccount> accounts = new LinkedHashMap<>();
    private long nextId = 1;

    public EmailAccountPolicy(Context context) {
        this.context = context;
    }

    /** Adds a new account with an address and an incoming server; returns its id, or -1. */
    public long addNewAccount(EmailAccount account) {
        // No permission check; Knox throws SecurityException when the caller lacks the required
        // permission.
        if (account == null || account.emailAddress == null || account.incomingServerAddress == null
                || getAccountId(account.emailAddress, account.incomingServerAddress, account.incomingProtocol) > 0) {
            return -1;
        }
        accounts.put(nextId, account);
        return nextId++;
    }

    /** The id of the account with this address, incoming server and protocol, or -1. */
    public long getAccountId(String emailAddress, String serverAddress, String protocol) {
        for (Map.Entry<Long, EmailAccount> entry : accounts.entrySet()) {
            EmailAccount account = entry.getValue();
            if (Objects.equals(account.emailAddress, emailAddress)
                    && Objects.equals(account.incomingServerAddress, serverAddress)
                    && Objects.equals(account.incomingProtocol, protocol)) {
                return entry.getKey();
            }
        }
        return -1;
    }

    public boolean deleteAccount(long accountId) {
        return accounts.remove(accountId) != null;
    }

    public boolean setAccountName(String name, long accountId) {
        return accounts.containsKey(accountId) && put(accountId + ".accountName", name);
    }

    public boolean setSignature(String signature, long accountId) {
        EmailAccount account = accounts.get(accountId);
        if (account == null) {
            return false;
        }
        account.signature = signature;
        return true;
    }

    public boolean setSenderName(String senderName, long accountId) {
        return accounts.containsKey(accountId) && put(accountId + ".senderName", senderName);
    }

    public boolean setAlwaysVibrateOnEmailNotification(boolean enable, long accountId) {
        return accounts.containsKey(accountId) && put(accountId + ".alwaysVibrate", enable);
    }

    public boolean setAsDefaultAccount(long accountId) {
        return accounts.containsKey(accountId) && put("defaultAccount", accountId);
    }

    public void sendAccountsChangedBroadcast() {
        context.sendBroadcast(new Intent("android.accounts.LOGIN_ACCOUNTS_CHANGED"));
    }
}
