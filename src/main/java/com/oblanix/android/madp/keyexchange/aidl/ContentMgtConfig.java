/*
 * Bundles the settings of a content-management account into a Parcelable: identity, credentials,
 * and permissions for upload, deletion and viewing. The no-argument constructor keeps the field
 * initializers. The Parcel constructor overwrites every field from the parcel, so those defaults
 * apply only to objects built locally. Reading and writing both follow the declaration order, with
 * strings and int-encoded flags interleaved, so the two methods must change together.
 */
package com.oblanix.android.madp.keyexchange.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentMgtConfig implements Parcelable {
    /**
     * The defaults are 0 for the id, null for the strings and false for each flag, the same values
     * Java would assign anyway.
     */
    private int accountId = 0;
    private String accountName = null;
    private String accountType = null;
    private boolean askForCredentials = false;
    private String userName = null;
    private String password = null;
    private boolean allowAnyUserId = false;
    private String allowedUserId = null;
    private boolean allowCompromised = false;
    private boolean allowUpload = false;
    private boolean uploadOnlyOnWifi = false;
    private boolean allowLocalDeletion = false;
    private boolean isDocsSecureViewerOnly = false;

    /**
     * Lets Android rebuild a ContentMgtConfig from a parcel by handing the parcel to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ContentMgtConfig> CREATOR = new Parcelable.Creator<ContentMgtConfig>() {
        @Override
        public final ContentMgtConfig createFromParcel(Parcel source) {
            return new ContentMgtConfig(source);
        }

        @Override
        public final ContentMgtConfig[] newArray(int size) {
            return new ContentMgtConfig[size];
        }
    };

    public ContentMgtConfig(Parcel source) {
        this.accountId = source.readInt();
        this.accountName = source.readString();
        this.accountType = source.readString();
        // Each boolean is stored as an int where 1 means true and anything else means false; for
        // example, a stored 2 reads back as false.
        this.askForCredentials = source.readInt() == 1;
        this.userName = source.readString();
        this.password = source.readString();
        this.allowAnyUserId = source.readInt() == 1;
        this.allowedUserId = source.readString();
        this.allowCompromised = source.readInt() == 1;
        this.allowUpload = source.readInt() == 1;
        this.uploadOnlyOnWifi = source.readInt() == 1;
        this.allowLocalDeletion = source.readInt() == 1;
        this.isDocsSecureViewerOnly = source.readInt() == 1;
    }

    public ContentMgtConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order mirrors the constructor line by line, starting with the int id.
        dest.writeInt(this.accountId);
        dest.writeString(this.accountName);
        dest.writeString(this.accountType);
        dest.writeInt(this.askForCredentials ? 1 : 0);
        dest.writeString(this.userName);
        dest.writeString(this.password);
        dest.writeInt(this.allowAnyUserId ? 1 : 0);
        dest.writeString(this.allowedUserId);
        dest.writeInt(this.allowCompromised ? 1 : 0);
        dest.writeInt(this.allowUpload ? 1 : 0);
        dest.writeInt(this.uploadOnlyOnWifi ? 1 : 0);
        dest.writeInt(this.allowLocalDeletion ? 1 : 0);
        dest.writeInt(this.isDocsSecureViewerOnly ? 1 : 0);
    }

    @Override
    public String toString() {
        // Lists every field except accountId and shows the password only as asterisks.
        return "ContentMgtConfig [\n \t accountName=" + this.accountName + "\n \t accountType=" + this.accountType + "\n \t askForCredentials=" + this.askForCredentials + "\n \t userName=" + this.userName + "\n \t password=***********\n \t allowAnyUserID=" + this.allowAnyUserId + "\n \t allowedUserId=" + this.allowedUserId + "\n \t allowCompromised=" + this.allowCompromised + "\n \t allowUpload=" + this.allowUpload + "\n \t uploadOnlyOnWifi=" + this.uploadOnlyOnWifi + "\n \t allowLocalDeletion=" + this.allowLocalDeletion + "\n \t isDocsSecureViewerOnly=" + this.isDocsSecureViewerOnly + "]";
    }
}
