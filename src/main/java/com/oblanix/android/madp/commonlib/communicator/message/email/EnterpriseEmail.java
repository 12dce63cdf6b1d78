/*
 * Holds the account settings shared by the Exchange and simple email account types, which Android
 * passes between components as Parcelables. Subclass constructors assign the protected fields
 * directly and define their own parcel layout. This base class only exposes the fields through
 * final getters, plus one method that clears the vibrate-when-silent flag.
 */
package com.oblanix.android.madp.commonlib.communicator.message.email;

import android.os.Parcelable;

public abstract class EnterpriseEmail implements Parcelable {

    /**
     * Each subclass constructor sets this to a fixed tag, and both subclasses write it first into
     * every parcel.
     */
    protected String type = null;
    protected String emailAddress = null;
    protected String accountName = null;

    protected boolean isDefault = false;
    protected boolean isNotify = false;

    protected String signature = null;

    protected String senderName = null;

    protected boolean emailNotificationVibrateAlways = false;

    protected boolean emailNotificationVibrateWhenSilent = false;
    protected boolean allowEmailForwarding = false;

    public final String getType() {
        return type;
    }

    public final String getEmailAddress() {
        return emailAddress;
    }

    public final String getAccountName() {
        return accountName;
    }

    public final boolean isDefault() {
        return isDefault;
    }

    public final String getSignature() {
        return signature;
    }

    public final String getSenderName() {
        return senderName;
    }

    public final boolean isNotify() {
        return isNotify;
    }

    public final boolean isEmailNotificationVibrateAlways() {
        return emailNotificationVibrateAlways;
    }

    public final void clearEmailNotificationVibrateWhenSilent() {
        emailNotificationVibrateWhenSilent = false;
    }

}
