/*
 * Adds or removes an email account described by an EnterpriseEmail payload. The payload's type
 * string picks the path: simple accounts go to AccountConfigurator's static add and delete methods
 * with the Knox email account policy, while Exchange accounts go to the configurator instance's
 * own add and delete methods. The action string chooses between add and remove. Any other action
 * or type, or a null argument, does nothing beyond the opening log line.
 */
package com.oblanix.android.samsung.helper;

import android.content.Context;

import com.oblanix.android.madp.commonlib.communicator.message.email.EnterpriseEmail;
import com.oblanix.android.madp.commonlib.communicator.message.email.ExchangeAccount;
import com.oblanix.android.madp.commonlib.communicator.message.email.SimpleAccount;
import com.oblanix.android.madp.logger.AppLogger;
import com.oblanix.android.samsung.account.AccountConfigurator;
import com.samsung.android.knox.EnterpriseDeviceManager;

public final class EmailHelper {
    public Context context;
    private static final String TAG = "EnterpriseEmailHelper";

    public EmailHelper(Context context) {
        this.context = context;
    }

    public final void configureEmail(EnterpriseEmail enterpriseEmail, String action) {
        AppLogger.debug("EnterpriseEmailHelper", "Configuring Emails ..");
        if (action != null && enterpriseEmail != null) {
            AccountConfigurator accountConfigurator = new AccountConfigurator(context);
            // Type names are compared ignoring case. The cast below relies on a "simple_account"
            // payload being a SimpleAccount object; any other class would throw
            // ClassCastException.
            if ("simple_account".equalsIgnoreCase(enterpriseEmail.getType())) {
                SimpleAccount simpleAccount = (SimpleAccount) enterpriseEmail;
                AppLogger.debug("EnterpriseEmailHelper", "Email payload: "+enterpriseEmail.toString());
                if ("action_add".equalsIgnoreCase(action)) {
                    if (simpleAccount != null) {
                        EnterpriseDeviceManager enterpriseDeviceManager = null;
                        enterpriseDeviceManager = EnterpriseDeviceManager.getInstance(accountConfigurator.context);
                        if (enterpriseDeviceManager != null) {
                            AccountConfigurator.addEmailAccount(enterpriseDeviceManager.getEmailAccountPolicy(), simpleAccount);
                        }
                    }

                } else if ("action_remove".equalsIgnoreCase(action)) {
                    if (simpleAccount != null) {
                        EnterpriseDeviceManager enterpriseDeviceManager = null;
                        enterpriseDeviceManager = EnterpriseDeviceManager.getInstance(accountConfigurator.context);
                        if (enterpriseDeviceManager != null) {
                            // Removal identifies the account by email address, incoming server
                            // address and incoming protocol, so these must match the values the
                            // account was added with.
                            AccountConfigurator.deleteEmailAccount(enterpriseDeviceManager.getEmailAccountPolicy(), simpleAccount.getEmailAddress(), simpleAccount.getInComingServerAddress(), simpleAccount.getInComingProtocol());
                        }
                    }
                }

               
            } else if ("exchange_account".equalsIgnoreCase(enterpriseEmail.getType())) {

                // As with simple accounts, this cast relies on an "exchange_account" payload
                // actually being an ExchangeAccount.
                ExchangeAccount exchangeAccount = (ExchangeAccount) enterpriseEmail;

                if ("action_add".equalsIgnoreCase(action)) {
                    accountConfigurator.addExchangeAccount(exchangeAccount);

                } else if ("action_remove".equalsIgnoreCase(action)) {
                    accountConfigurator.deleteExchangeAccount(exchangeAccount);
                }
            }}}
    

}
