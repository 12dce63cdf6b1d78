/*
 * Parcelable VPN profile whose no-argument constructor tags it "IPSEC_XAUTH_PSK" and which adds an
 * IPsec identifier and a pre-shared key to the VPN fields. writeToParcel sends type, profileName,
 * serverName, userName and userPassword, then the identifier and the key. It finishes with
 * searchDomains, dnsServers and forwardRoutes as string lists. The Parcel constructor reads that
 * same sequence, so both methods must change together.
 */
package com.oblanix.android.madp.commonlib.communicator.message.vpn;

import android.os.Parcel;

import java.util.ArrayList;

public class VpnIPSECXAUTHPSK extends VPN {

    /**
     * The identifier is tagged version "3" and the key version "2"; the key's annotation name is
     * "ipsecPreSharedKey", which differs from the Java field name preSharedKey.
     */
    @VpnFieldOption(isEncoded = false, name = "ipsecIdentifier", version = "3")
    private String ipsecIdentifier = null;
    @VpnFieldOption(isEncoded = false, name = "ipsecPreSharedKey", version = "2")
    private String preSharedKey = null;

    /**
     * Constructor
     */
    public VpnIPSECXAUTHPSK() {
        this.type = "IPSEC_XAUTH_PSK";
    }

    /**
     * Create from Parcel
     *
     * @param in Parcel to create the data.
     */
    public VpnIPSECXAUTHPSK(Parcel in) {

        this.type = in.readString();
        this.profileName = in.readString();
        this.serverName = in.readString();
        this.userName = in.readString();
        this.userPassword = in.readString();
        // The identifier and key follow userPassword and come before the lists, matching their
        // position in writeToParcel.
        this.ipsecIdentifier = in.readString();
        this.preSharedKey = in.readString();

        // Lists are created empty because readStringList fills a given list; none of the three is
        // null once construction ends.
        this.searchDomains = new ArrayList<>();
        in.readStringList(this.searchDomains);
        this.dnsServers = new ArrayList<>();
        in.readStringList(this.dnsServers);
        this.forwardRoutes = new ArrayList<>();
        in.readStringList(this.forwardRoutes);
    }

    /**
     * To help to recreate the class from Parcel data.
     */
    public static final Creator<VpnIPSECXAUTHPSK> CREATOR = new Creator<VpnIPSECXAUTHPSK>() {
        @Override
        public VpnIPSECXAUTHPSK createFromParcel(Parcel in) {
            return new VpnIPSECXAUTHPSK(in);
        }

        @Override
        public VpnIPSECXAUTHPSK[] newArray(int size) {
            return new VpnIPSECXAUTHPSK[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The identifier is printed in clear, while the pre-shared key and the password appear
        // only as asterisks.
        return "VpnIPSECXAUTHPSK [identifier=" + this.ipsecIdentifier + ", preSharedKey=***********"
                + ", type=" + this.type + ", userName=" + this.userName + ", userPassword=***********, serverName="
                + this.serverName + ", profileName=" + this.profileName + ", searchDomains=" + this.searchDomains
                + ", forwardRoutes=" + this.forwardRoutes + ", dnsServers=" + this.dnsServers + "]";
    }


    /**
     * Identifier then key, between the password and the lists: this is the position the Parcel
     * constructor reads them from.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.type);
        parcel.writeString(this.profileName);
        parcel.writeString(this.serverName);
        parcel.writeString(this.userName);
        parcel.writeString(this.userPassword);
        parcel.writeString(this.ipsecIdentifier);
        parcel.writeString(this.preSharedKey);

        parcel.writeStringList(this.searchDomains);
        parcel.writeStringList(this.dnsServers);
        parcel.writeStringList(this.forwardRoutes);

    }
}
