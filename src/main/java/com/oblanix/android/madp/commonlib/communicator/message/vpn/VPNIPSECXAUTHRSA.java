/*
 * Parcelable VPN profile whose no-argument constructor tags it "IPSEC_XAUTH_RSA" and which parcels
 * only the fields inherited from VPN. writeToParcel emits type, profileName, serverName, userName
 * and userPassword as strings, then searchDomains, dnsServers and forwardRoutes as string lists.
 * The Parcel constructor reads them back in that same order, and CREATOR links that constructor to
 * the platform's unparceling.
 */
package com.oblanix.android.madp.commonlib.communicator.message.vpn;

import android.os.Parcel;

import java.util.ArrayList;

public class VPNIPSECXAUTHRSA extends VPN {

    private String extraFieldI = null;
    private String extraFieldJ = null;
    private String extraFieldK = null;

    /**
     * Constructor
     */
    public VPNIPSECXAUTHRSA() {
        this.type = "IPSEC_XAUTH_RSA";
    }

    /**
     * Create from Parcel
     * @param in Parcel to create the data.
     */
    public VPNIPSECXAUTHRSA(Parcel in) {

        // type is read from the parcel rather than reset to the constant, so the value the writer
        // sent is kept.
        this.type = in.readString();
        this.profileName = in.readString();
        this.serverName = in.readString();
        this.userName = in.readString();
        this.userPassword = in.readString();

        // A fresh list is made before each readStringList, because that call fills a list it is
        // given rather than returning one; afterwards all three lists are non-null.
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
    public static final Creator<VPNIPSECXAUTHRSA> CREATOR = new Creator<VPNIPSECXAUTHRSA>() {
        @Override
        public VPNIPSECXAUTHRSA createFromParcel(Parcel in) {
            return new VPNIPSECXAUTHRSA(in);
        }

        @Override
        public VPNIPSECXAUTHRSA[] newArray(int size) {
            return new VPNIPSECXAUTHRSA[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {

        // The password is replaced by a fixed run of asterisks, so its value never appears in the
        // text; each list prints through its own toString.
        return "VPNIPSECXAUTHRSA [type=" + this.type + ", userName=" + this.userName + ", userPassword=***********, serverName="
                + this.serverName + ", profileName=" + this.profileName + ", searchDomains=" + this.searchDomains + ", forwardRoutes="
                + this.forwardRoutes + ", dnsServers=" + this.dnsServers + "]";
    }

    /**
     * The lists go out as search domains, DNS servers, then forward routes, which differs from
     * their declaration order in VPN; the Parcel constructor must follow this order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.type);
        parcel.writeString(this.profileName);
        parcel.writeString(this.serverName);
        parcel.writeString(this.userName);
        parcel.writeString(this.userPassword);

        parcel.writeStringList(this.searchDomains);
        parcel.writeStringList(this.dnsServers);
        parcel.writeStringList(this.forwardRoutes);

    }


}
