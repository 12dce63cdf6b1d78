/*
 * Describes a PPTP VPN profile and parcels it like the L2TP variant, with an encryption flag added
 * between the password and the three string lists. writeToParcel and the Parcel constructor must
 * keep that order in step.
 */
package com.oblanix.android.madp.commonlib.communicator.message.vpn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VpnPPTP extends VPN {
	public VpnPPTP() {
		this.type = "PPTP";
	}

	public VpnPPTP(Parcel in) {
		this.type = in.readString();
		this.profileName = in.readString();
		this.serverName = in.readString();
		this.userName = in.readString();
		this.userPassword = in.readString();
		// The flag travels as an int: 1 reads as true, and any other value reads as false.
		this.pptpEncryptionEnable = ((in.readInt() == 1) ? true : false);

		this.searchDomains = new ArrayList<String>();
		in.readStringList(this.searchDomains);

		this.dnsServers = new ArrayList<String>();
		in.readStringList(this.dnsServers);

		this.forwardRoutes = new ArrayList<String>();
		in.readStringList(this.forwardRoutes);
	}

	public static final Parcelable.Creator<VpnPPTP> CREATOR = new Parcelable.Creator<VpnPPTP>() {
		@Override
		public VpnPPTP createFromParcel(Parcel in) {
			return new VpnPPTP(in);
		}

		@Override
		public VpnPPTP[] newArray(int size) {
			return new VpnPPTP[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Defaults to true for objects built with the no-argument constructor; the annotation labels
	 * it enablePPTPEncryption, version 2, not encoded.
	 */
	@VpnFieldOption(name = "enablePPTPEncryption", isEncoded = false, version = "2")
	private boolean pptpEncryptionEnable = true;

	@Override
	public String toString() {
		return "VpnPPTP [PPTPEncryptionEnable=" + pptpEncryptionEnable + ", type=" + type + ", userName=" + userName + ", userPassword=***********"
				+ ", serverName=" + serverName + ", profileName=" + profileName + ", searchDomains=" + searchDomains
				+ ", forwardRoutes=" + forwardRoutes + ", dnsServers=" + dnsServers + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeString(profileName);
		dest.writeString(serverName);
		dest.writeString(userName);
		dest.writeString(userPassword);
		// Written as 1 or 0 so that the Parcel constructor's == 1 check rebuilds the same boolean.
		dest.writeInt(this.pptpEncryptionEnable ? 1 : 0);

		dest.writeStringList(this.searchDomains);
		dest.writeStringList(this.dnsServers);
		dest.writeStringList(this.forwardRoutes);
	}
}
