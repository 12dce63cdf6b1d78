/*
 * Describes a mail account as a Parcelable for passing between processes: credentials, server and
 * proxy endpoints, client certificate, and sync, notification, security and signature settings.
 * writeToParcel writes the fields as an ordered run of strings and ints, and the Parcel
 * constructor reads that run in the identical order. Neither method records names or a version, so
 * both must be edited together or values land in the wrong fields. The parcel order departs from
 * the declaration order in several places. Only syncEmail and syncContacts default to true, and
 * only when the no-argument constructor is used; toString shows just the email address.
 */
package com.oblanix.android.madp.keyexchange.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangeConfig implements Parcelable {
    /**
     * Label that opens the toString output.
     */
    private static final String TAG = "ExchangeConfig";
    private String username;
    private String emailAddress;
    private String password;
    private boolean useSsl;
    private boolean acceptAllCertificates;
    private String serverAddress;
    private String domain;
    /**
     * These two true defaults hold only for objects built with the no-argument constructor; every
     * other field starts at false, null or 0.
     */
    private boolean syncEmail = true;
    private boolean syncContacts = true;
    private boolean syncCalendar;
    private String clientCertAlias;
    private String clientCertPassword;
    private int serverPort;
    private int connectionTimeout;
    private String proxyHost;
    private String proxyUserName;
    private int proxyPort;
    private boolean useProxy;
    private boolean requireLogin;
    private boolean useDefaultAccount;
    private String serverPath;
    private String mailboxPath;
    private int maxAttachmentSize;
    private int lookbackDays;
    private int retryCount;
    private int syncInterval;
    private int protocolVersion;
    /**
     * policyKey and folderSyncKey are ints in this class and cross the parcel with readInt and
     * writeInt.
     */
    private int policyKey;
    private int folderSyncKey;
    private String remoteId;
    private boolean allowHtml;
    private boolean allowAttachments;
    private boolean allowForwarding;
    private boolean allowSync;
    private boolean allowPush;
    private int autoDiscoverPort;
    private boolean useAutodiscover;
    private String signature;
    private boolean allowRoaming;
    private boolean allowBackground;
    private boolean allowCalendar;
    private boolean allowContacts;
    private boolean allowTasks;
    private int certificateType;
    private boolean allowJunk;
    private boolean notifySound;
    private boolean notifyVibrate;
    private boolean notifyLed;
    private boolean autoReply;
    private boolean markReadOnOpen;
    /**
     * deleteAfterSync is an int rather than a flag, so it is copied as a raw value instead of
     * being mapped to 1 or 0.
     */
    private int deleteAfterSync;
    private boolean isVerified;
    private String folderName;
    private boolean encryptOutgoing;
    private int maxRetries;
    private boolean signOutgoing;
    private boolean requireSecureConnection;
    private int syncWindowDays;
    private boolean requireEncryption;
    private boolean allowSmime;
    private boolean allowRemoteWipe;
    private boolean isEnabled;
    private String mailboxId;
    private boolean isDefault;
    private boolean isPrimary;
    private boolean allowNotes;
    private boolean allowDrafts;
    /**
     * These three initializers set null and false, the same values Java would assign anyway.
     */
    private String signatureText = null;
    private boolean isSignatureEnabled = false;
    private boolean isAutoSignature = false;

    /**
     * Android uses this to recreate ExchangeConfig objects from a parcel; newArray returns an
     * array of nulls.
     */
    public static final Parcelable.Creator<ExchangeConfig> CREATOR = new Parcelable.Creator<ExchangeConfig>() {
        @Override
        public final ExchangeConfig createFromParcel(Parcel source) {
            return new ExchangeConfig(source);
        }

        @Override
        public final ExchangeConfig[] newArray(int size) {
            return new ExchangeConfig[size];
        }
    };

    /**
     * Each readString or readInt takes the next value in the stream, so this sequence must match
     * writeToParcel call for call; one missing read shifts every later field.
     */
    public ExchangeConfig(Parcel source) {
        this.username = source.readString();
        this.emailAddress = source.readString();
        this.password = source.readString();
        // Example: useSsl written as 1 reads back true; written as 0, or as any value other than
        // 1, it reads false.
        this.useSsl = source.readInt() == 1;
        this.acceptAllCertificates = source.readInt() == 1;
        this.serverAddress = source.readString();
        this.domain = source.readString();
        this.syncEmail = source.readInt() == 1;
        this.syncContacts = source.readInt() == 1;
        this.syncCalendar = source.readInt() == 1;
        this.clientCertAlias = source.readString();
        this.clientCertPassword = source.readString();
        // serverPort, connectionTimeout and proxyPort are copied as plain ints with no range
        // check, so zero or negative values survive unchanged.
        this.serverPort = source.readInt();
        this.connectionTimeout = source.readInt();
        this.proxyHost = source.readString();
        this.proxyUserName = source.readString();
        this.proxyPort = source.readInt();
        this.useProxy = source.readInt() == 1;
        this.requireLogin = source.readInt() == 1;
        this.useDefaultAccount = source.readInt() == 1;
        this.serverPath = source.readString();
        this.mailboxPath = source.readString();
        this.maxAttachmentSize = source.readInt();
        this.lookbackDays = source.readInt();
        this.retryCount = source.readInt();
        this.syncInterval = source.readInt();
        this.protocolVersion = source.readInt();
        this.policyKey = source.readInt();
        this.folderSyncKey = source.readInt();
        this.remoteId = source.readString();
        this.allowHtml = source.readInt() == 1;
        this.allowAttachments = source.readInt() == 1;
        this.allowForwarding = source.readInt() == 1;
        this.allowSync = source.readInt() == 1;
        this.allowPush = source.readInt() == 1;
        this.autoDiscoverPort = source.readInt();
        this.useAutodiscover = source.readInt() == 1;
        this.signature = source.readString();
        this.allowRoaming = source.readInt() == 1;
        this.allowBackground = source.readInt() == 1;
        this.allowCalendar = source.readInt() == 1;
        this.allowContacts = source.readInt() == 1;
        this.allowTasks = source.readInt() == 1;
        // Unlike the field list, allowNotes is read before certificateType and allowDrafts after
        // it; writeToParcel uses the same interleaving.
        this.allowNotes = source.readInt() == 1;
        this.certificateType = source.readInt();
        this.allowDrafts = source.readInt() == 1;
        this.allowJunk = source.readInt() == 1;
        this.notifySound = source.readInt() == 1;
        this.notifyVibrate = source.readInt() == 1;
        this.notifyLed = source.readInt() == 1;
        this.autoReply = source.readInt() == 1;
        this.markReadOnOpen = source.readInt() == 1;
        this.deleteAfterSync = source.readInt();
        this.isVerified = source.readInt() == 1;
        this.maxRetries = source.readInt();
        this.encryptOutgoing = source.readInt() == 1;
        this.signOutgoing = source.readInt() == 1;
        this.syncWindowDays = source.readInt();
        this.requireSecureConnection = source.readInt() == 1;
        // In the parcel, allowRemoteWipe sits between requireSecureConnection and
        // requireEncryption.
        this.allowRemoteWipe = source.readInt() == 1;
        this.requireEncryption = source.readInt() == 1;
        this.allowSmime = source.readInt() == 1;
        // folderName is declared earlier but travels near the end, after allowSmime.
        this.folderName = source.readString();
        this.isEnabled = source.readInt() == 1;
        this.isDefault = source.readInt() == 1;
        this.mailboxId = source.readString();
        this.isPrimary = source.readInt() == 1;
        // The signature fields close the stream; a null signatureText comes back as null.
        this.signatureText = source.readString();
        this.isSignatureEnabled = source.readInt() == 1;
        this.isAutoSignature = source.readInt() == 1;
    }

    public ExchangeConfig() {
    }

    @Override
    public int describeContents() {
        // Zero says the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        // Prints only the label and the email address; the password, the certificate password and
        // every other field stay out of the text.
        return TAG + "\n \t emailAddress=" + this.emailAddress + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirror image of the Parcel constructor, with the same fields, types and order; the flags
        // argument is ignored.
        dest.writeString(this.username);
        dest.writeString(this.emailAddress);
        dest.writeString(this.password);
        // Flags are written as 1 for true and 0 for false, and the constructor's test for 1 turns
        // each back into the same value.
        dest.writeInt(this.useSsl ? 1 : 0);
        dest.writeInt(this.acceptAllCertificates ? 1 : 0);
        dest.writeString(this.serverAddress);
        dest.writeString(this.domain);
        dest.writeInt(this.syncEmail ? 1 : 0);
        dest.writeInt(this.syncContacts ? 1 : 0);
        dest.writeInt(this.syncCalendar ? 1 : 0);
        dest.writeString(this.clientCertAlias);
        dest.writeString(this.clientCertPassword);
        dest.writeInt(this.serverPort);
        dest.writeInt(this.connectionTimeout);
        dest.writeString(this.proxyHost);
        dest.writeString(this.proxyUserName);
        dest.writeInt(this.proxyPort);
        dest.writeInt(this.useProxy ? 1 : 0);
        dest.writeInt(this.requireLogin ? 1 : 0);
        dest.writeInt(this.useDefaultAccount ? 1 : 0);
        dest.writeString(this.serverPath);
        dest.writeString(this.mailboxPath);
        dest.writeInt(this.maxAttachmentSize);
        dest.writeInt(this.lookbackDays);
        dest.writeInt(this.retryCount);
        dest.writeInt(this.syncInterval);
        dest.writeInt(this.protocolVersion);
        dest.writeInt(this.policyKey);
        dest.writeInt(this.folderSyncKey);
        dest.writeString(this.remoteId);
        dest.writeInt(this.allowHtml ? 1 : 0);
        dest.writeInt(this.allowAttachments ? 1 : 0);
        dest.writeInt(this.allowForwarding ? 1 : 0);
        dest.writeInt(this.allowSync ? 1 : 0);
        dest.writeInt(this.allowPush ? 1 : 0);
        dest.writeInt(this.autoDiscoverPort);
        dest.writeInt(this.useAutodiscover ? 1 : 0);
        dest.writeString(this.signature);
        dest.writeInt(this.allowRoaming ? 1 : 0);
        dest.writeInt(this.allowBackground ? 1 : 0);
        dest.writeInt(this.allowCalendar ? 1 : 0);
        dest.writeInt(this.allowContacts ? 1 : 0);
        dest.writeInt(this.allowTasks ? 1 : 0);
        dest.writeInt(this.allowNotes ? 1 : 0);
        // certificateType is written between allowNotes and allowDrafts, matching the read side.
        dest.writeInt(this.certificateType);
        dest.writeInt(this.allowDrafts ? 1 : 0);
        dest.writeInt(this.allowJunk ? 1 : 0);
        dest.writeInt(this.notifySound ? 1 : 0);
        dest.writeInt(this.notifyVibrate ? 1 : 0);
        dest.writeInt(this.notifyLed ? 1 : 0);
        dest.writeInt(this.autoReply ? 1 : 0);
        dest.writeInt(this.markReadOnOpen ? 1 : 0);
        // Raw int write for deleteAfterSync, with no mapping to 1 or 0.
        dest.writeInt(this.deleteAfterSync);
        dest.writeInt(this.isVerified ? 1 : 0);
        dest.writeInt(this.maxRetries);
        dest.writeInt(this.encryptOutgoing ? 1 : 0);
        dest.writeInt(this.signOutgoing ? 1 : 0);
        dest.writeInt(this.syncWindowDays);
        dest.writeInt(this.requireSecureConnection ? 1 : 0);
        dest.writeInt(this.allowRemoteWipe ? 1 : 0);
        dest.writeInt(this.requireEncryption ? 1 : 0);
        dest.writeInt(this.allowSmime ? 1 : 0);
        dest.writeString(this.folderName);
        dest.writeInt(this.isEnabled ? 1 : 0);
        dest.writeInt(this.isDefault ? 1 : 0);
        // The mailboxId string sits between isDefault and isPrimary in the stream.
        dest.writeString(this.mailboxId);
        dest.writeInt(this.isPrimary ? 1 : 0);
        dest.writeString(this.signatureText);
        dest.writeInt(this.isSignatureEnabled ? 1 : 0);
        // isAutoSignature is the last value; appending new fields after it in both methods leaves
        // every earlier position where it was.
        dest.writeInt(this.isAutoSignature ? 1 : 0);
    }
}
