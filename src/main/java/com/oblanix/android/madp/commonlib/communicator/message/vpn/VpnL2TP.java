/*
 * Describes an L2TP VPN profile and moves it across processes as a Parcelable. writeToParcel
 * writes five inherited strings and then three string lists, the Parcel constructor reads them
 * back in the same order, and CREATOR wraps that constructor.
 */
package com.oblanix.android.madp.commonlib.communicator.message.vpn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VpnL2TP extends VPN {
	public VpnL2TP() {
		this.type = "L2TP";
	}

	/**
	 * Takes type from the parcel instead of setting L2TP, so it restores whatever writeToParcel
	 * stored; the read order must stay matched to the write order, field for field.
	 */
	public VpnL2TP(Parcel in) {
		this.type = in.readString();
		this.profileName = in.readString();
		this.serverName = in.readString();
		this.userName = in.readString();
		this.userPassword = in.readString();

		// readStringList fills an existing list, so each list is created empty first.
		this.searchDomains = new ArrayList<String>();
		in.readStringList(this.searchDomains);

		this.dnsServers = new ArrayList<String>();
		in.readStringList(this.dnsServers);

		this.forwardRoutes = new ArrayList<String>();
		in.readStringList(this.forwardRoutes);
	}

	public static final Parcelable.Creator<VpnL2TP> CREATOR = new Parcelable.Creator<VpnL2TP>() {
		@Override
		public VpnL2TP createFromParcel(Parcel in) {
			return new VpnL2TP(in);
		}

		@Override
		public VpnL2TP[] newArray(int size) {
			return new VpnL2TP[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return "VpnL2TP [type=" + type + ", userName=" + userName + ", userPassword=***********, serverName=" + serverName
				+ ", profileName=" + profileName + ", searchDomains=" + searchDomains + ", forwardRoutes=" + forwardRoutes + ", dnsServers="
				+ dnsServers + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeString(profileName);
		dest.writeString(serverName);
		dest.writeString(userName);
		dest.writeString(userPassword);

		dest.writeStringList(this.searchDomains);
		dest.writeStringList(this.dnsServers);
		dest.writeStringList(this.forwardRoutes);
	}

}
