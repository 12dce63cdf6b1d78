/*
 * Parcelable VPN profile whose no-argument constructor tags it "L2TPIPSec" and which adds an L2TP
 * secret, its enable flag and an IPsec pre-shared key to the VPN fields. writeToParcel sends type,
 * profileName, serverName, userName and userPassword, then the flag as 1 or 0, the secret and the
 * key. It finishes with searchDomains, dnsServers and forwardRoutes as string lists. The Parcel
 * constructor reads the same sequence back, so any new field must be added at the same position in
 * both methods.
 */
package com.oblanix.android.madp.commonlib.communicator.message.vpn;

import android.os.Parcel;

import java.util.ArrayList;

public class VpnIPSECPSK extends VPN {

    /**
     * True for a newly constructed profile; after unparceling it holds whatever the writer sent.
     */
    private boolean l2tpSecretEnable = true;
    /**
     * l2tpSecret is marked isEncoded = true, while ipsecPreSharedKey below is marked false.
     */
    @VpnFieldOption(isEncoded = true, name = "l2tpSecret", version = "2")
    private String l2tpSecret = null;
    @VpnFieldOption(isEncoded = false, name = "ipsecPreSharedKey", version = "2")
    private String ipsecPreSharedKey = null;

    /**
     * Constructor
     */
    public VpnIPSECPSK() {
        this.type = "L2TPIPSec";
    }

    /**
     * Create from Parcel
     *
     * @param in Parcel to create the data.
     */
    public VpnIPSECPSK(Parcel in) {

        this.type = in.readString();
        this.profileName = in.readString();
        this.serverName = in.readString();
        this.userName = in.readString();
        this.userPassword = in.readString();
        // Only the exact value 1 gives true. The flag sits between userPassword and the two secret
        // strings, as in writeToParcel.
        this.l2tpSecretEnable = in.readInt() == 1 ? true : false;
        this.l2tpSecret = in.readString();
        this.ipsecPreSharedKey = in.readString();

        // readStringList fills an existing list, so each list is created first; all three are
        // non-null after this constructor.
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
    public static final Creator<VpnIPSECPSK> CREATOR = new Creator<VpnIPSECPSK>() {
        @Override
        public VpnIPSECPSK createFromParcel(Parcel in) {
            return new VpnIPSECPSK(in);
        }

        @Override
        public VpnIPSECPSK[] newArray(int size) {
            return new VpnIPSECPSK[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The enable flag is shown, but the L2TP secret, the pre-shared key and the password are
        // all replaced by asterisks.
        return "VpnIPSECPSK [L2TPSecretEnable=" + this.l2tpSecretEnable + ", L2TPSecret=***********, IPSecPreSharedKey=***********"
                + ", type=" + this.type + ", userName=" + this.userName + ", userPassword=***********, serverName="
                + this.serverName + ", profileName=" + this.profileName + ", searchDomains=" + this.searchDomains
                + ", forwardRoutes=" + this.forwardRoutes + ", dnsServers=" + this.dnsServers + "]";
    }


    /**
     * The flag and both secrets are written between userPassword and the lists; the Parcel
     * constructor depends on exactly this position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.type);
        parcel.writeString(this.profileName);
        parcel.writeString(this.serverName);
        parcel.writeString(this.userName);
        parcel.writeString(this.userPassword);
        parcel.writeInt(this.l2tpSecretEnable ? 1 : 0);
        parcel.writeString(this.l2tpSecret);
        parcel.writeString(this.ipsecPreSharedKey);

        parcel.writeStringList(this.searchDomains);
        parcel.writeStringList(this.dnsServers);
        parcel.writeStringList(this.forwardRoutes);

    }
}
