/*
 * Describes an email account as a Parcelable that can cross process boundaries: addresses,
 * incoming and outgoing server credentials, and sync, notification, security and policy settings.
 * writeToParcel flattens the fields into a positional stream of strings and ints. The Parcel
 * constructor rebuilds them by reading the same stream in the same order. Inserting, removing or
 * reordering a field in only one of the two methods therefore shifts every later value onto the
 * wrong field. Field initializers set defaults only for objects made with the no-argument
 * constructor. toString shows just the email address.
 */
package com.oblanix.android.madp.keyexchange.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class EmailConfig implements Parcelable {
    /**
     * Label that opens the toString output.
     */
    private static final String TAG = "EmailConfig";
    private String emailAddress = null;
    private String displayName = null;
    /**
     * Both SSL flags start false on locally built objects, as do syncCalendar and
     * acceptAllCertificates.
     */
    private boolean incomingSsl = false;
    private boolean outgoingSsl = false;
    private String incomingHost = null;
    private String incomingUserName = null;
    /**
     * syncEnabled, notifyEnabled, syncContacts, syncEmail, useProxy and requireLogin default to
     * true for locally built objects; a copy read from a parcel takes whatever the sender wrote.
     */
    private boolean syncEnabled = true;
    private boolean notifyEnabled = true;
    private String outgoingHost = null;
    private String outgoingUserName = null;
    /**
     * No initializer, so the port is 0 until it is set or read from a parcel.
     */
    private int incomingPort;
    private String incomingPassword = null;
    private String outgoingPassword = null;
    private boolean syncContacts = true;
    private boolean syncCalendar = false;
    private boolean syncEmail = true;
    private String signature = null;
    private String signatureHtml = null;
    private String certificateAlias = null;
    private String certificatePassword = null;
    private int maxAttachmentSize;
    private String proxyHost = null;
    private String proxyUserName = null;
    private boolean useProxy = true;
    private boolean acceptAllCertificates = false;
    private boolean requireLogin = true;
    /**
     * From here on every field starts at false, null or 0 on locally built objects, whether or not
     * it has an initializer; protocolVersion is the only exception.
     */
    private boolean useDefaultAccount;
    private String serverPath;
    private String domain;
    private boolean allowHtml;
    private boolean allowAttachments;
    private boolean allowForwarding;
    private int lookbackDays;
    private boolean deleteAfterSync;
    private String folderName = null;
    private boolean notifySound;
    private boolean notifyVibrate;
    private boolean notifyLed;
    private boolean autoReply;
    private boolean markReadOnOpen;
    private boolean encryptOutgoing;
    private boolean signOutgoing;
    private int retryCount;
    private boolean allowSync;
    private boolean allowPush;
    private boolean allowRoaming;
    private boolean allowBackground;
    private boolean allowCalendar;
    private boolean allowContacts;
    private boolean allowTasks;
    private boolean allowNotes;
    private boolean allowDrafts;
    private boolean allowJunk;
    private String remoteId;
    private boolean isDefault;
    /**
     * Starts at -1 on locally built objects, unlike the other int fields, which start at 0;
     * reading from a parcel overwrites it.
     */
    private int protocolVersion = -1;
    private String policyKey = null;
    private int syncLookback = 0;
    private String serverId = null;
    private boolean requireSecureConnection = false;
    private boolean requireEncryption = false;
    private String mailboxId = null;
    private boolean isVerified = false;
    private boolean isEnabled = false;

    /**
     * Android's hook for rebuilding EmailConfig objects from a parcel; newArray returns an array
     * whose entries are all null.
     */
    public static final Parcelable.Creator<EmailConfig> CREATOR = new Parcelable.Creator<EmailConfig>() {
        @Override
        public final EmailConfig createFromParcel(Parcel source) {
            return new EmailConfig(source);
        }

        @Override
        public final EmailConfig[] newArray(int size) {
            return new EmailConfig[size];
        }
    };

    /**
     * Each readString or readInt consumes the next value in the stream, so a field gets its value
     * from the position of its call, not from its name. The sequence must match writeToParcel call
     * for call.
     */
    public EmailConfig(Parcel source) {
        this.emailAddress = source.readString();
        this.displayName = source.readString();
        // Example: if the sender wrote emailAddress, displayName, then 1 and 0, incomingSsl
        // becomes true and outgoingSsl false, because only an int equal to 1 maps to true.
        this.incomingSsl = source.readInt() == 1;
        this.outgoingSsl = source.readInt() == 1;
        this.incomingHost = source.readString();
        this.incomingUserName = source.readString();
        this.syncEnabled = source.readInt() == 1;
        this.notifyEnabled = source.readInt() == 1;
        this.outgoingHost = source.readString();
        this.outgoingUserName = source.readString();
        this.incomingPort = source.readInt();
        this.incomingPassword = source.readString();
        this.outgoingPassword = source.readString();
        this.syncContacts = source.readInt() == 1;
        this.syncCalendar = source.readInt() == 1;
        this.syncEmail = source.readInt() == 1;
        this.signature = source.readString();
        this.signatureHtml = source.readString();
        this.certificateAlias = source.readString();
        this.certificatePassword = source.readString();
        // maxAttachmentSize, lookbackDays, retryCount, protocolVersion and syncLookback are copied
        // as plain ints with no range check, so zero or negative values pass through unchanged.
        this.maxAttachmentSize = source.readInt();
        this.proxyHost = source.readString();
        this.proxyUserName = source.readString();
        this.useProxy = source.readInt() == 1;
        this.acceptAllCertificates = source.readInt() == 1;
        this.requireLogin = source.readInt() == 1;
        this.useDefaultAccount = source.readInt() == 1;
        this.serverPath = source.readString();
        this.domain = source.readString();
        this.allowHtml = source.readInt() == 1;
        this.allowAttachments = source.readInt() == 1;
        this.allowForwarding = source.readInt() == 1;
        this.lookbackDays = source.readInt();
        this.deleteAfterSync = source.readInt() == 1;
        this.folderName = source.readString();
        this.notifySound = source.readInt() == 1;
        this.notifyVibrate = source.readInt() == 1;
        this.notifyLed = source.readInt() == 1;
        this.autoReply = source.readInt() == 1;
        this.markReadOnOpen = source.readInt() == 1;
        this.encryptOutgoing = source.readInt() == 1;
        this.signOutgoing = source.readInt() == 1;
        this.retryCount = source.readInt();
        this.allowSync = source.readInt() == 1;
        this.allowPush = source.readInt() == 1;
        this.allowRoaming = source.readInt() == 1;
        this.allowBackground = source.readInt() == 1;
        this.allowCalendar = source.readInt() == 1;
        this.allowContacts = source.readInt() == 1;
        this.allowTasks = source.readInt() == 1;
        this.allowNotes = source.readInt() == 1;
        this.allowDrafts = source.readInt() == 1;
        this.allowJunk = source.readInt() == 1;
        // Strings written as null come back as null, so remoteId and every other string field may
        // be null after this constructor runs.
        this.remoteId = source.readString();
        this.isDefault = source.readInt() == 1;
        this.protocolVersion = source.readInt();
        this.policyKey = source.readString();
        this.syncLookback = source.readInt();
        this.serverId = source.readString();
        this.requireSecureConnection = source.readInt() == 1;
        this.requireEncryption = source.readInt() == 1;
        this.mailboxId = source.readString();
        this.isVerified = source.readInt() == 1;
        this.isEnabled = source.readInt() == 1;
    }

    public EmailConfig() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, hence the zero.
        return 0;
    }

    @Override
    public String toString() {
        // Prints the label and the email address only; every credential and setting is left out of
        // the text.
        return TAG + "\n \t emailAddress=" + this.emailAddress + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the constructor's read order; the flags argument is not consulted.
        dest.writeString(this.emailAddress);
        dest.writeString(this.displayName);
        // Each flag is written as 1 for true and 0 for false.
        dest.writeInt(this.incomingSsl ? 1 : 0);
        dest.writeInt(this.outgoingSsl ? 1 : 0);
        dest.writeString(this.incomingHost);
        dest.writeString(this.incomingUserName);
        dest.writeInt(this.syncEnabled ? 1 : 0);
        dest.writeInt(this.notifyEnabled ? 1 : 0);
        dest.writeString(this.outgoingHost);
        dest.writeString(this.outgoingUserName);
        dest.writeInt(this.incomingPort);
        dest.writeString(this.incomingPassword);
        dest.writeString(this.outgoingPassword);
        dest.writeInt(this.syncContacts ? 1 : 0);
        dest.writeInt(this.syncCalendar ? 1 : 0);
        dest.writeInt(this.syncEmail ? 1 : 0);
        dest.writeString(this.signature);
        dest.writeString(this.signatureHtml);
        dest.writeString(this.certificateAlias);
        dest.writeString(this.certificatePassword);
        dest.writeInt(this.maxAttachmentSize);
        dest.writeString(this.proxyHost);
        dest.writeString(this.proxyUserName);
        dest.writeInt(this.useProxy ? 1 : 0);
        dest.writeInt(this.acceptAllCertificates ? 1 : 0);
        dest.writeInt(this.requireLogin ? 1 : 0);
        dest.writeInt(this.useDefaultAccount ? 1 : 0);
        dest.writeString(this.serverPath);
        dest.writeString(this.domain);
        dest.writeInt(this.allowHtml ? 1 : 0);
        dest.writeInt(this.allowAttachments ? 1 : 0);
        dest.writeInt(this.allowForwarding ? 1 : 0);
        dest.writeInt(this.lookbackDays);
        dest.writeInt(this.deleteAfterSync ? 1 : 0);
        dest.writeString(this.folderName);
        dest.writeInt(this.notifySound ? 1 : 0);
        dest.writeInt(this.notifyVibrate ? 1 : 0);
        dest.writeInt(this.notifyLed ? 1 : 0);
        dest.writeInt(this.autoReply ? 1 : 0);
        dest.writeInt(this.markReadOnOpen ? 1 : 0);
        dest.writeInt(this.encryptOutgoing ? 1 : 0);
        dest.writeInt(this.signOutgoing ? 1 : 0);
        dest.writeInt(this.retryCount);
        dest.writeInt(this.allowSync ? 1 : 0);
        dest.writeInt(this.allowPush ? 1 : 0);
        dest.writeInt(this.allowRoaming ? 1 : 0);
        dest.writeInt(this.allowBackground ? 1 : 0);
        dest.writeInt(this.allowCalendar ? 1 : 0);
        dest.writeInt(this.allowContacts ? 1 : 0);
        dest.writeInt(this.allowTasks ? 1 : 0);
        dest.writeInt(this.allowNotes ? 1 : 0);
        dest.writeInt(this.allowDrafts ? 1 : 0);
        dest.writeInt(this.allowJunk ? 1 : 0);
        dest.writeString(this.remoteId);
        dest.writeInt(this.isDefault ? 1 : 0);
        dest.writeInt(this.protocolVersion);
        // policyKey is a String in this class, so it is written with writeString, and the reader
        // must use readString at this position.
        dest.writeString(this.policyKey);
        dest.writeInt(this.syncLookback);
        dest.writeString(this.serverId);
        dest.writeInt(this.requireSecureConnection ? 1 : 0);
        dest.writeInt(this.requireEncryption ? 1 : 0);
        dest.writeString(this.mailboxId);
        dest.writeInt(this.isVerified ? 1 : 0);
        // isEnabled closes the stream; new fields appended after it in both methods leave every
        // existing position intact.
        dest.writeInt(this.isEnabled ? 1 : 0);
    }
}
