/*
 * Holds a CalDAV account's connection settings and moves them between processes as a Parcelable.
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them, and that
 * order differs from the declaration order. A new field must be added at the same position in both
 * methods. toString masks the password.
 */
package com.oblanix.android.madp.keyexchange.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class CalDavConfig implements Parcelable {
    private String url;
    private String userName;
    private String password;
    private String accountDescription;
    private String hostName;
    private int hostPort;
    private boolean useSsl;
    private boolean preemptiveAuthentication;
    private int syncInterval;

    /**
     * Android calls this to rebuild instances on the receiving side; newArray returns an array of
     * the requested size whose entries are all null.
     */
    public static final Parcelable.Creator<CalDavConfig> CREATOR = new Parcelable.Creator<CalDavConfig>() {
        @Override
        public final CalDavConfig createFromParcel(Parcel parcel) {
            return new CalDavConfig(parcel);
        }

        @Override
        public final CalDavConfig[] newArray(int size) {
            return new CalDavConfig[size];
        }
    };

    public CalDavConfig(Parcel source) {
        this.url = source.readString();
        this.userName = source.readString();
        this.password = source.readString();
        // Unlike the field list, hostName comes before accountDescription in the parcel, and
        // syncInterval comes before hostPort.
        this.hostName = source.readString();
        this.accountDescription = source.readString();
        this.syncInterval = source.readInt();
        this.hostPort = source.readInt();
        // Booleans are stored as ints, and only exactly 1 reads as true; writeToParcel writes 1 or
        // 0.
        this.useSsl = source.readInt() == 1;
        this.preemptiveAuthentication = source.readInt() == 1;
    }

    public CalDavConfig() {
    }

    @Override
    public int describeContents() {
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
        return "CalDavConfig [\n \t pURL=" + this.url + "\n \t userName=" + this.userName + "\n \t password=***********\n \t Account Description=" + this.accountDescription + "\n \t HostName=" + this.hostName + "\n \t HostPort=" + this.hostPort + "\n \t isUseSSl=" + this.useSsl + "\n \t isPreemptiveAuthentication=" + this.preemptiveAuthentication + "\n \t SyncInterval=" + this.syncInterval + "]";
    }
}
