/*
 * Follows AccountConfigurator's add, delete and lookup flow for Knox email and Exchange accounts,
 * but its add paths call addNewAccount only on releases below API 14. On API 14 or later, both add
 * methods keep the id at -1 and return false without adding anything. The Exchange add
 * additionally needs isRequireClientCertificate to be true. The delete methods and the id lookup
 * work the same way as in AccountConfigurator.
 */
package com.oblanix.android.samsung.account;

import android.content.Context;
import android.os.Build;

import com.oblanix.android.madp.commonlib.communicator.message.email.ExchangeAccount;
import com.oblanix.android.madp.commonlib.communicator.message.email.SimpleAccount;
import com.oblanix.android.madp.logger.AppLogger;
import com.samsung.android.knox.accounts.EmailAccount;
import com.samsung.android.knox.accounts.EmailAccountPolicy;
import com.samsung.android.knox.accounts.ExchangeAccountPolicy;

public final class LegacyAccountConfigurator 
{
    private static final String TAG = "Account";
    
    public Context context;
	public LegacyAccountConfigurator(Context context)
	{
		this.context  =  context.getApplicationContext();
	}
	
	//Mark: - Email Account Configuration
	
	public static boolean addEmailAccount(final EmailAccountPolicy policy, final SimpleAccount account)
	{
		// Returns true once addNewAccount gives 0 or more, whatever the follow-up setters report;
		// a SecurityException gives false, and other exceptions propagate.
		if(policy == null)         return false;
		if(account == null) 	   return false;

		AppLogger.info(TAG, "Configuring Email \n " + account.getEmailAddress());
		
		long account_id = -1;
		
		try 
		{
		  
		    // On API 14 and later the add is skipped and -1 is kept, so the branch below logs the
		    // failure and returns false.
		    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
		        account_id = -1;
		    } else {
		       
		        // Only the eleven constructor values are copied; the SSL, TLS, certificate,
		        // signature and notify fields are not set on the Knox object. Signature and sender
		        // name are applied later through policy setters by id.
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
		        account_id = policy.addNewAccount(duplicateAccount);
		    }
			if(account_id >= 0)
			{
			    AppLogger.debug(TAG, "Account [" + account.getEmailAddress()+ "] has been configured...");
			    
			    // Same lookup arguments as AccountConfigurator: email, incoming server address,
			    // then incoming protocol. It yields -1 when the email or the protocol is null or
			    // Knox throws, and then no setter runs.
			    long accountid =   getEmailAccountId(policy, account.getEmailAddress(), account.getInComingServerAddress(), account.getInComingProtocol());
			    if(accountid>0)
			    {
			        policy.setAccountName(account.getAccountName(),accountid);
			        boolean result =   policy.setSignature(account.getSignature(),accountid); AppLogger.debug(TAG, "isSignature set: " + result);
			        result =   policy.setSenderName(account.getSenderName(),accountid);  AppLogger.debug(TAG, "isSenderName set: " + result);
			        if(account.isDefault()) {result =   policy.setAsDefaultAccount(accountid); AppLogger.debug(TAG, "isAsDefaultAccount set: " + result); }
			    }
			    // A single broadcast after all setters, sent even when the lookup fails.
			    policy.sendAccountsChangedBroadcast();
			    
				return true;
			}
			else
			{
				AppLogger.debug(TAG, "Account [" + account.getEmailAddress() + "] can NOT be configured...");
				return false;
			}
		} 
		catch (SecurityException e) 
		{
		    AppLogger.logError("Q Samsung Service", "SecurityException: " + e);
			return false;
		}
	}

	/**
	 * Deletes only when the looked-up id is above zero, returns deleteAccount's result, and
	 * broadcasts only after a successful delete.
	 */
	public static boolean deleteEmailAccount(final EmailAccountPolicy policy, final String email, final String inComingServerLogin, final String inComingServerAddress)
	{
		if(policy == null) return false;
		boolean result;
		long accountID =  getEmailAccountId(policy, email, inComingServerLogin, inComingServerAddress);
		if(accountID > 0)
		{
			try 
			{
				result = policy.deleteAccount(accountID);
				if(result){
				    AppLogger.debug(TAG, "Deleting " + email + "is Success !!!");
				    policy.sendAccountsChangedBroadcast();
				}
				else{
				    AppLogger.debug(TAG, "Deleting " + email + "is Failure !!!");
				}
			} 
			catch (SecurityException e) 
			{
			    AppLogger.logError("Q Samsung Service", "SecurityException: " + e);
				return false;
			}
			return result;
		}
		AppLogger.debug(TAG, "Email " + email + "] not found...");
		return false;
	}
	
	public static boolean addExchangeAccount(final ExchangeAccountPolicy policy, final ExchangeAccount account)
	{
		if(policy == null)         return false;
		if(account == null) 	   return false;
		
		// All five values the Knox ExchangeAccount constructor takes must be non-null.
		if(account.getEmailAddress() == null || account.getEasUser() == null  || account.getEasDomain() == null || account.getServerAddress() == null || account.getServerPassword() == null)
		{
		    AppLogger.warn(TAG, "Minimum required params are not given. Canceling configuration of Exchange");
			return false;
		}

		if(account.isEmailNotificationVibrateAlways())
			account.clearEmailNotificationVibrateWhenSilent();
		
		AppLogger.info(TAG, "Configuring Exchange \n " + account.getEmailAddress());
		
		long account_id = -1;
		
		try 
		{
		       
		        // Knox is called only when the account requires a client certificate and the
		        // release is below API 14; in every other case account_id stays -1 and the method
		        // returns false. Only the fields up to serverPathPrefix are copied here.
		        if(account.isRequireClientCertificate() && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		        {
		            com.samsung.android.knox.accounts.ExchangeAccount duplicateAccount = new com.samsung.android.knox.accounts.ExchangeAccount(
	                        account.getEmailAddress(),
	                        account.getEasUser(),
	                        account.getEasDomain(),
	                        account.getServerAddress(),
	                        account.getServerPassword());
	                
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
	                
	                account_id = policy.addNewAccount(duplicateAccount);
		        }
			if(account_id >= 0)
			{
			    AppLogger.debug(TAG, "Exchange Account [" + account.getEmailAddress()+ "] has been configured...");
			    // Lookup by EAS domain, user and server address. Peak timings and sync schedules
			    // reach Knox only through these setters, and their results are ignored.
			    long accountId =   policy.getAccountId(account.getEasDomain(), account.getEasUser(), account.getServerAddress());
			    if(accountId>0)
			    {
			        policy.setSignature(account.getSignature(),accountId);
			        policy.setSyncPeakTimings(account.getPeakDays(), account.getPeakStartTime(), account.getPeakEndTime(), accountId);
			        policy.setSyncSchedules(account.getPeakSyncSchedule(), account.getOffPeakSyncSchedule() , account.getRoamingSyncSchedule(), accountId);
			    }
			    policy.sendAccountsChangedBroadcast();
				return true;
			}
			else
			{
				AppLogger.debug(TAG, "Exchange Account [" + account.getEmailAddress() + "] can NOT be configured...");
				return false;
			}
		} 
		catch (SecurityException e) 
		{
		    AppLogger.logError("Q Samsung Service", "SecurityException: " + e);
			return false;
		}
	}

	/**
	 * Any null argument returns false. The id from getAccountId goes to deleteAccount unchecked,
	 * and only a true result triggers the broadcast.
	 */
	public static boolean deleteExchangeAccount(final ExchangeAccountPolicy policy, final String email, final String inComingServerLogin, final String inComingServerAddress)
	{
		if(policy == null)  return false;
		if(email == null)   return false;
		if(inComingServerLogin == null) return false;
		if(inComingServerAddress == null) return false;
		
		boolean result = false;

		try 
		{
		     long accountId = policy.getAccountId(email, inComingServerLogin, inComingServerAddress);
		     result = policy.deleteAccount(accountId);
			if(result) {
			AppLogger.debug(TAG, "Deleting " + email + "  " + inComingServerLogin + "is Success !!!");
			policy.sendAccountsChangedBroadcast();
			}
			else{
			    AppLogger.debug(TAG, "Deleting " + email + "  " + inComingServerLogin +"is Failure !!!");
			}
		} 
		catch (SecurityException e) 
		{
		    AppLogger.logError("Q Samsung Service", "SecurityException: " + e);
			return false;
		}
		return result;
	}	
	
	
	//Mark: - Email Account Helpers
	
	private static long getEmailAccountId(final EmailAccountPolicy policy, final String email, final String inComingServerLogin, final String inComingServerAddress)
	{
		// Returns -1 on a null policy, email or address, or on SecurityException; the login may be
		// null.
		if(policy == null)       	return -1;
		if(email == null) 			return -1;
		if(inComingServerAddress == null) 	return -1;
		
		long account_id = -1;
		
		try 
		{
			account_id = policy.getAccountId(email, inComingServerLogin, inComingServerAddress);
		} catch (SecurityException e) 
		{
		    AppLogger.logError("Q Samsung Service", "SecurityException: " + e);
		}
		return account_id;
	
	}
	
}
