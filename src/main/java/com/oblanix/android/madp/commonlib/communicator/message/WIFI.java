/*
 * Parcelable Wi-Fi network configuration holding the SSID, security type and password, plus
 * enterprise settings: EAP method, phase 2 method, identities, certificates, domain, realm and
 * username. It also carries proxy settings, a priority and three boolean options. Getters expose
 * only the SSID, the encryption type and the password. Reading and writing are positional: three
 * flag ints, eighteen strings, the proxy type int, then the priority string, and the constructor
 * and writeToParcel must keep that sequence identical.
 */
package com.oblanix.android.madp.commonlib.communicator.message;

import android.os.Parcel;
import android.os.Parcelable;

public class WIFI implements Parcelable {
    public static final Parcelable.Creator<WIFI> CREATOR = new Parcelable.Creator<WIFI>() {
        @Override
        public final WIFI createFromParcel(Parcel parcel) {
            return new WIFI(parcel);
        }

        @Override
        public final WIFI[] newArray(int i) {
            return new WIFI[i];
        }
    };
    private String anonymousIdentity;
    private String caCertificate;
    private String certificate;
    private String clientCertificate;
    private String domain;
    private String eapMethod;
    private String encryptionType;
    private String identity;
    private boolean isAutoJoin;
    private boolean isHiddenNetwork;
    private boolean isMetered;
    private String pacUrl;
    private String password;
    private String phase2Method;
    private String priority;
    private String proxyHost;
    private String proxyPassword;
    private String proxyPort;
    private int proxyType;
    private String proxyUser;
    private String realm;
    private String ssid;
    private String username;

    /**
     * Leaves all flags false, proxyType 0 and every string null.
     */
    public WIFI() {
    }

    public WIFI(Parcel parcel) {
        // For each flag, only a stored 1 reads back as true.
        this.isAutoJoin = parcel.readInt() == 1;
        this.isMetered = parcel.readInt() == 1;
        this.isHiddenNetwork = parcel.readInt() == 1;
        this.encryptionType = parcel.readString();
        this.password = parcel.readString();
        this.ssid = parcel.readString();
        this.eapMethod = parcel.readString();
        this.phase2Method = parcel.readString();
        this.identity = parcel.readString();
        this.anonymousIdentity = parcel.readString();
        this.caCertificate = parcel.readString();
        this.clientCertificate = parcel.readString();
        this.proxyUser = parcel.readString();
        this.proxyHost = parcel.readString();
        // The proxy port is carried as a string, so no numeric range check happens during
        // parcelling.
        this.proxyPort = parcel.readString();
        this.proxyPassword = parcel.readString();
        this.pacUrl = parcel.readString();
        this.domain = parcel.readString();
        this.realm = parcel.readString();
        this.username = parcel.readString();
        this.certificate = parcel.readString();
        // proxyType is a raw int copied unchanged; it is the only non-flag int and sits just
        // before the final string slot.
        this.proxyType = parcel.readInt();
        // priority is also a string, read last to match the final write.
        this.priority = parcel.readString();
    }

    public final String getSsid() {
        return this.ssid;
    }

    public final String getEncryptionType() {
        return this.encryptionType;
    }

    public final String getPassword() {
        return this.password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints only the auto-join and hidden flags, the SSID and the encryption type; the
        // password is shown as a fixed run of asterisks, so neither its value nor its length
        // appears.
        return "WIFI [ \n \t isAutoJoin=" + this.isAutoJoin + "\n \t isHiddenNetwork=" + this.isHiddenNetwork
                + "\n \t strSSID=" + this.ssid + "\n \t encryptionType=" + this.encryptionType
                + "\n \t password=***********]";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here must match the constructor exactly; for example, swapping the ssid and
        // password writes would hand the password to ssid on the reading side.
        parcel.writeInt(this.isAutoJoin ? 1 : 0);
        parcel.writeInt(this.isMetered ? 1 : 0);
        parcel.writeInt(this.isHiddenNetwork ? 1 : 0);
        parcel.writeString(this.encryptionType);
        parcel.writeString(this.password);
        parcel.writeString(this.ssid);
        parcel.writeString(this.eapMethod);
        parcel.writeString(this.phase2Method);
        parcel.writeString(this.identity);
        parcel.writeString(this.anonymousIdentity);
        parcel.writeString(this.caCertificate);
        parcel.writeString(this.clientCertificate);
        parcel.writeString(this.proxyUser);
        parcel.writeString(this.proxyHost);
        parcel.writeString(this.proxyPort);
        parcel.writeString(this.proxyPassword);
        parcel.writeString(this.pacUrl);
        parcel.writeString(this.domain);
        parcel.writeString(this.realm);
        parcel.writeString(this.username);
        parcel.writeString(this.certificate);
        parcel.writeInt(this.proxyType);
        parcel.writeString(this.priority);
    }
}
