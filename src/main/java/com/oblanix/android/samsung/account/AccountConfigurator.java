/*
 * Copies a caller's mail settings into Samsung Knox account objects, registers them through
 * EmailAccountPolicy or ExchangeAccountPolicy, and deletes them again by id. Each add follows the
 * same sequence: reject null inputs, build a Knox account from the caller's fields, call
 * addNewAccount, look the account up again by its identifying strings, apply follow-up settings to
 * that id, and send an accounts-changed broadcast. The static methods take a policy directly. The
 * two instance Exchange methods first get EnterpriseDeviceManager from the stored application
 * context and pass its Exchange policy to the private static overloads. A SecurityException from
 * Knox is logged and becomes a false or -1 result rather than being thrown.
 */
package com.oblanix.android.samsung.account;

import android.content.Context;
import android.os.Build;

import com.oblanix.android.madp.commonlib.communicator.message.email.ExchangeAccount;
import com.oblanix.android.madp.commonlib.communicator.message.email.SimpleAccount;
import com.oblanix.android.madp.logger.AppLogger;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.accounts.EmailAccount;
import com.samsung.android.knox.accounts.EmailAccountPolicy;
import com.samsung.android.knox.accounts.ExchangeAccountPolicy;

public final class AccountConfigurator {
    private static final String TAG = "Account2_1";
    
    /**
     * Holds the application context derived from the constructor argument, so a null argument
     * throws NullPointerException in the constructor; only the instance Exchange methods read it.
     */
    public Context context;
    public AccountConfigurator(Context context){
        this.context = context.getApplicationContext();
    }
    
    //Mark: - Email Account Configuration
    
    public static boolean addEmailAccount(final EmailAccountPolicy policy, final SimpleAccount account) {
        // Returns true once addNewAccount yields an id of 0 or more, even if some follow-up
        // setters fail. It returns false for null inputs, a negative id or a SecurityException;
        // other runtime exceptions from the policy or the account getters propagate.
        if(policy == null)         return false;
        if(account == null)        return false;

        AppLogger.info(TAG, "Configuring Email \n " + account.getEmailAddress());
        
        // -1 means not added, and it stays -1 below API 14 where no add call is made, so those
        // releases always return false.
        long account_id = -1;
        
        try {
          
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // The Knox EmailAccount is a new object built from the caller's SimpleAccount. Its
                // constructor takes the eleven address, protocol, port, login and password values
                // in this fixed order, and the remaining flags are public fields set afterwards.
                EmailAccount duplicateAccount = new EmailAccount(
                        account.getEmailAddress(),
                        account.getInComingProtocol(),
                        account.getInComingServerAddress(),
                        account.getInComingServerPort(),
                        account.getInComingServerLogin(),
                        account.getInComingServerPassword(),
                        account.getOutGoingProtocol(),
                        account.getOutGoingServerAddress(),
                        account.getOutGoingServerPort(),
                        account.getOutGoingServerLogin(),
                        account.getOutGoingServerPassword());
                
                duplicateAccount.incomingServerUseSSL           = account.isInComingServerUseSSL();
                duplicateAccount.incomingServerUseTLS           = account.isInComingServerUseTLS();
                duplicateAccount.incomingServerAcceptAllCertificates    = account.isInComingServerAcceptAllCertificates();
                duplicateAccount.outgoingServerUseSSL           = account.isOutGoingServerUseSSL();
                duplicateAccount.outgoingServerUseTLS           = account.isOutGoingServerUseTLS();
                duplicateAccount.outgoingServerAcceptAllCertificates    = account.isOutGoingServerAcceptAllCertificates();
                duplicateAccount.signature                      = account.getSignature();
                duplicateAccount.isNotify                       = account.isNotify();
                
                // The check below treats any negative value returned here as a refused account.
                account_id = policy.addNewAccount(duplicateAccount);
                
                // Passwords are left out of the log
                AppLogger.info(TAG, "addNewAccount(" + account.getEmailAddress().toString() + "," + account.getInComingProtocol() + "," + account.getInComingServerAddress() + "," +
                        account.getInComingServerPort()+ "," + account.getInComingServerLogin() + "," +
                        "" + "," + account.getOutGoingProtocol()+ "," +
                        account.getOutGoingServerAddress() + "," + account.getOutGoingServerPort() +
                        "," + account.getOutGoingServerLogin() + "," +
                        "" + "," + account.isInComingServerUseSSL() + "," +
                        account.isInComingServerUseTLS() + "," + account.isInComingServerAcceptAllCertificates() + "," + account.isOutGoingServerUseSSL() + "," +
                        account.isOutGoingServerUseTLS() + "," + account.isOutGoingServerAcceptAllCertificates() + "," + account.getSignature() + "," +
                        account.isNotify() + ")");   
            }
            
            // Zero counts as added here, but the follow-up settings need a lookup id greater than
            // zero.
            if(account_id >= 0) {
                AppLogger.debug("Account", "Account2_1 [" + account.getEmailAddress()+ "] has been configured...");
                // A broadcast goes out after the add and again after most setters; the one after
                // the inner block runs whether or not the lookup found the account.
                policy.sendAccountsChangedBroadcast();
                // The lookup receives the email address, the incoming server address and the
                // incoming protocol, in that order. It returns -1 when the email or the protocol
                // is null or Knox throws SecurityException, and then none of the settings below
                // are applied.
                long accountid =   getEmailAccountId(policy, account.getEmailAddress(), account.getInComingServerAddress(), account.getInComingProtocol());
                AppLogger.debug(TAG, "Accountid: "+accountid);
                if(accountid>0)
                {
                    // Setter results are at most logged and never change the true return value.
                    policy.setAccountName(account.getAccountName(),accountid);
                    boolean result =   policy.setSignature(account.getSignature(),accountid);  AppLogger.debug(TAG, "isSignature set: " + result);
                    policy.sendAccountsChangedBroadcast();
                    result =   policy.setAlwaysVibrateOnEmailNotification(account.isEmailNotificationVibrateAlways(),accountid); AppLogger.debug(TAG, "isAlwaysVibrateOnEmailNotification set: " + result);
                    policy.sendAccountsChangedBroadcast();
                    policy.sendAccountsChangedBroadcast();
                    result =   policy.setSenderName(account.getSenderName(),accountid); AppLogger.debug(TAG, "isSenderName set: " + result); 
                    policy.sendAccountsChangedBroadcast();
                    // Default status is only ever set, never cleared, so a false isDefault leaves
                    // the device's current default as it is.
                    if(account.isDefault()) { result =   policy.setAsDefaultAccount(accountid); AppLogger.debug(TAG, "isAsDefaultAccount set: " + result); policy.sendAccountsChangedBroadcast();}
                }
                policy.sendAccountsChangedBroadcast();
                return true;
            } else {
                AppLogger.debug("Account", "Account [" + account.getEmailAddress() + "] can NOT be configured...");
                return false;
            }
        } catch (SecurityException e) {
            AppLogger.logError("Q Samsung Service", "SecurityException: " + e);
            return false;
        }
    }

    /**
     * Looks up the id with getEmailAccountId and deletes only when it is greater than zero,
     * returning deleteAccount's result. A null policy, a null email or address, a failed lookup or
     * a SecurityException all give false, and the broadcast is sent only after a successful
     * delete.
     */
    public static boolean deleteEmailAccount(final EmailAccountPolicy policy, final String email, final String inComingServerLogin, final String inComingServerAddress) {
        if(policy == null) return false;
        boolean result;
        long accountID =  getEmailAccountId(policy, email, inComingServerLogin, inComingServerAddress);
        if(accountID > 0) {
            try {
                result = policy.deleteAccount(accountID);
                if(result){
                    AppLogger.debug("Account", "Deleting " + email + "is Success !!!");
                    policy.sendAccountsChangedBroadcast();
                }
                else{
                    AppLogger.debug("Account", "Deleting " + email + "is Failure !!!");
                }
            } catch (SecurityException e) {
                AppLogger.logError("Q Samsung Service", "SecurityException: " + e);
                return false;
            }
            return result;
        }
        AppLogger.debug("Account", "Email " + email + "] not found...");
        return false;
    }
    
    /**
     * Static worker behind the public instance method. Besides a null policy or account, it
     * rejects any account missing the email address, EAS user, EAS domain, server address or
     * server password, which are the five values the Knox ExchangeAccount constructor takes.
     */
    private static boolean addExchangeAccount(final ExchangeAccountPolicy policy, final ExchangeAccount account) {
        if(policy == null)         return false;
        if(account == null)        return false;
        
        if(account.getEmailAddress() == null || account.getEasUser() == null  || account.getEasDomain() == null || account.getServerAddress() == null || account.getServerPassword() == null) {
            AppLogger.warn(TAG, "Minimum required params are not given. Canceling configuration of Exchange");
            return false;
        }

        // Changes the caller's object in place: when always-vibrate is on, vibrate-when-silent is
        // cleared before anything is copied.
        if(account.isEmailNotificationVibrateAlways()) {
            account.clearEmailNotificationVibrateWhenSilent();
        }
        
        AppLogger.info(TAG, "Configuring Exchange \n " + account.getEmailAddress());
        
        long account_id = -1;
        
        try {
            // Below API 14 nothing is added and account_id stays -1, so the method reports
            // failure.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                com.samsung.android.knox.accounts.ExchangeAccount duplicateAccount = new com.samsung.android.knox.accounts.ExchangeAccount(
                        account.getEmailAddress(),
                        account.getEasUser(),
                        account.getEasDomain(),
                        account.getServerAddress(),
                        account.getServerPassword());
                
                // Everything beyond the five constructor values, including peak timing, off-peak
                // and roaming schedules, certificate data, and contact and calendar sync, is
                // copied into public fields before addNewAccount.
                duplicateAccount.displayName   = account.getAccountName();
                duplicateAccount.syncLookback  = account.getSyncLookback();
                duplicateAccount.syncInterval  = account.getSyncInterval();
                duplicateAccount.isDefault     = account.isDefault();
                duplicateAccount.senderName    = account.getSenderName();
                duplicateAccount.protocolVersion = account.getProtocolVersion();
                duplicateAccount.signature      = account.getSignature();
                duplicateAccount.emailNotificationVibrateAlways = account.isEmailNotificationVibrateAlways();
                duplicateAccount.useSSL = account.isUseSSL();
                duplicateAccount.acceptAllCertificates = account.isAcceptAllCertificates();
                duplicateAccount.serverPathPrefix = account.getServerPathPrefix();
                duplicateAccount.peakStartTime = account.getPeakStartTime();
                duplicateAccount.peakEndTime = account.getPeakEndTime();
                duplicateAccount.peakDays = account.getPeakDays();
                duplicateAccount.offPeak= account.getOffPeakSyncSchedule();
                duplicateAccount.roamingSchedule = account.getRoamingSyncSchedule();
                duplicateAccount.retrivalSize = account.getRetrivalSize();
                duplicateAccount.periodCalendar = account.getPeriodCalendar();
                duplicateAccount.isNotify = account.isNotify();
                duplicateAccount.syncContacts = account.getSyncContacts();
                duplicateAccount.syncCalendar = account.getSyncCalendar();
                duplicateAccount.certificateData = account.getCertificateData();
                duplicateAccount.certificatePassword = account.getCertificatePassword();
                
                account_id = policy.addNewAccount(duplicateAccount);
            }
            
            if(account_id >= 0) {
                AppLogger.debug("Account", "Exchange Account [" + account.getEmailAddress()+ "] has been configured...");
                // The lookup uses the EAS domain, user and server address, and only an id above
                // zero gets the setters below, whose results are ignored. setSyncSchedules is the
                // only step that passes the peak sync schedule, because that value is not among
                // the copied fields.
                long accountId =   policy.getAccountId(account.getEasDomain(), account.getEasUser(), account.getServerAddress());
                if(accountId>0) {
                    policy.setSignature(account.getSignature(),accountId);
                    policy.setSyncPeakTimings(account.getPeakDays(), account.getPeakStartTime(), account.getPeakEndTime(), accountId);
                    policy.setSyncSchedules(account.getPeakSyncSchedule(), account.getOffPeakSyncSchedule() , account.getRoamingSyncSchedule(), accountId);
                }
                // Sent whether or not the lookup found the account; the method still returns true.
                policy.sendAccountsChangedBroadcast();
                return true;
            } else {
                AppLogger.debug("Account", "Exchange Account [" + account.getEmailAddress() + "] can NOT be configured...");
                return false;
            }
        } catch (SecurityException e) {
            AppLogger.logError("Q Samsung Service", "SecurityException: " + e);
            return false;
        }
    }

    /**
     * Unlike deleteEmailAccount, any null argument returns false before Knox is called. The id
     * from getAccountId goes to deleteAccount without a range check, so the outcome rests on
     * deleteAccount's result.
     */
    private static boolean deleteExchangeAccount(final ExchangeAccountPolicy policy, final String email, final String inComingServerLogin, final String inComingServerAddress) {
        if(policy == null)  return false;
        if(email == null)   return false;
        if(inComingServerLogin == null) return false;
        if(inComingServerAddress == null) return false;
        
        boolean result = false;

        try {
             long accountId = policy.getAccountId(email, inComingServerLogin, inComingServerAddress);
             result = policy.deleteAccount(accountId);
            if(result) {
                AppLogger.debug("Account", "Deleting " + email + "  " + inComingServerLogin + "is Success !!!");
                policy.sendAccountsChangedBroadcast();
            } else{
                AppLogger.debug("Account", "Deleting " + email + "  " + inComingServerLogin + "is Failure !!!");
            }
        } 
        catch (SecurityException e) {
            AppLogger.logError("Q Samsung Service", "SecurityException: " + e);
            return false;
        }
        return result;
    }   
    
    
    //Mark: - Email Account Helpers
    
    private static long getEmailAccountId(final EmailAccountPolicy policy, final String email, final String inComingServerLogin, final String inComingServerAddress) {
        // Returns -1 for a null policy, email or address, or when Knox throws SecurityException; a
        // null login is passed through unchecked. Callers treat only values above zero as a found
        // account.
        if(policy == null)          return -1;
        if(email == null)           return -1;
        if(inComingServerAddress == null)   return -1;
        
        long account_id = -1;
        
        try {
            account_id = policy.getAccountId(email, inComingServerLogin, inComingServerAddress);
        } catch (SecurityException e) {
            AppLogger.logError("Q Samsung Service", "SecurityException: " + e);
        }
        return account_id;
    
    }
    
    /**
     * Gets EnterpriseDeviceManager for the stored context and hands its Exchange policy to the
     * static worker. Returns false if the account or the manager is null.
     */
    public final boolean addExchangeAccount(ExchangeAccount account){

        //1. Prerequisite
        if(account == null) return false;
        
        EnterpriseDeviceManager edm = EnterpriseDeviceManager.getInstance(context);
        if(edm == null) return false;
        
        return addExchangeAccount(edm.getExchangeAccountPolicy(), account);
    }
    
    /**
     * Passes the account's EAS domain, EAS user and server address as the three lookup strings,
     * the same order addExchangeAccount uses for its id lookup. Returns false if the account or
     * manager is null.
     */
    public final boolean deleteExchangeAccount(ExchangeAccount account){

        //1. Prerequisite
        if(account == null) return false;
        
        EnterpriseDeviceManager edm = EnterpriseDeviceManager.getInstance(context);
        if(edm == null) return false;
        
        return deleteExchangeAccount(edm.getExchangeAccountPolicy(), account.getEasDomain(), account.getEasUser(), account.getServerAddress());
    }
}
