/*
 * Holds a CardDAV account's connection settings as a Parcelable, with the same nine fields and the
 * same parcel order as CalDavConfig. The Parcel constructor must consume the strings and ints in
 * exactly the sequence writeToParcel produced, or every later field shifts. toString prints all
 * settings on tab-indented lines and shows the password only as asterisks.
 */
package com.oblanix.android.madp.keyexchange.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class CardDavConfig implements Parcelable {
    private String url;
    private String userName;
    private String password;
    private String accountDescription;
    private String hostName;
    private int hostPort;
    private boolean useSsl;
    private boolean preemptiveAuthentication;
    private int syncInterval;

    public static final Parcelable.Creator<CardDavConfig> CREATOR = new Parcelable.Creator<CardDavConfig>() {
        @Override
        public final CardDavConfig createFromParcel(Parcel parcel) {
            return new CardDavConfig(parcel);
        }

        @Override
        public final CardDavConfig[] newArray(int size) {
            return new CardDavConfig[size];
        }
    };

    /**
     * Strings written as null come back as null, so any of the five string fields may be null
     * after this constructor runs.
     */
    public CardDavConfig(Parcel source) {
        this.url = source.readString();
        this.userName = source.readString();
        this.password = source.readString();
        this.hostName = source.readString();
        this.accountDescription = source.readString();
        this.syncInterval = source.readInt();
        this.hostPort = source.readInt();
        // A stored 1 gives true; a 0, or any other int, gives false.
        this.useSsl = source.readInt() == 1;
        this.preemptiveAuthentication = source.readInt() == 1;
    }

    public CardDavConfig() {
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.userName);
        dest.writeString(this.password);
        dest.writeString(this.hostName);
        dest.writeString(this.accountDescription);
        dest.writeInt(this.syncInterval);
        dest.writeInt(this.hostPort);
        dest.writeInt(this.useSsl ? 1 : 0);
        dest.writeInt(this.preemptiveAuthentication ? 1 : 0);
    }

    @Override
    public String toString() {
        return "CardDavConfig [\n \t pURL=" + this.url + "\n \t userName=" + this.userName + "\n \t password=***********\n \t Account Description=" + this.accountDescription + "\n \t HostName=" + this.hostName + "\n \t HostPort=" + this.hostPort + "\n \t isUseSSl=" + this.useSsl + "\n \t isPreemptiveAuthentication=" + this.preemptiveAuthentication + "\n \t SyncInterval=" + this.syncInterval + "]";
    }
}
