/*
 * Carries a plain mail account: the shared email fields plus an address, port, login, password and
 * SSL/TLS/certificate flags for each of the incoming and outgoing servers. The account travels
 * between processes through Android's Parcel. The no-argument constructor sets the security
 * defaults. The Parcel constructor reads fields in the same order writeToParcel writes them, so a
 * field added to one must be added at the same position in the other.
 */
package com.oblanix.android.madp.commonlib.communicator.message.email;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleAccount extends EnterpriseEmail {
	private String inComingProtocol = null;
	private String inComingServerAddress = null;
	/**
	 * Ports stay 0 unless read from a parcel, because neither constructor assigns them otherwise.
	 */
	private int inComingServerPort;
	private String inComingServerLogin = null;
	private String inComingServerPassword = null;
	private boolean inComingServerUseSSL = false;
	private boolean inComingServerUseTLS = false;
	private boolean inComingServerAcceptAllCertificates = false;

	private String outGoingProtocol = null;
	private String outGoingServerAddress = null;
	private int outGoingServerPort;
	private String outGoingServerLogin = null;
	private String outGoingServerPassword = null;
	private boolean outGoingServerUseSSL = false;
	private boolean outGoingServerUseTLS = false;
	private boolean outGoingServerAcceptAllCertificates = false;

	/**
	 * Turns SSL and TLS on and certificate acceptance off for both servers. Protocols, addresses,
	 * logins and passwords stay null, and ports stay 0.
	 */
	public SimpleAccount() {
		super();
		type = "simple_account";
		inComingServerUseSSL = true;
		inComingServerUseTLS = true;
		inComingServerAcceptAllCertificates = false;

		outGoingServerUseSSL = true;
		outGoingServerUseTLS = true;
		outGoingServerAcceptAllCertificates = false;
	}

	/**
	 * Shared fields come first in an order of their own (emailAddress before accountName,
	 * notification flags last), unlike ExchangeAccount's layout, so each parcel must be read by
	 * the class that wrote it. Booleans read true only for the int 1.
	 */
	public SimpleAccount(Parcel src) {
		type = src.readString();
		emailAddress = src.readString();
		accountName = src.readString();
		isDefault = src.readInt() == 1;
		signature = src.readString();
		senderName = src.readString();

		inComingProtocol = src.readString();
		inComingServerAddress = src.readString();
		inComingServerPort = src.readInt();
		inComingServerLogin = src.readString();
		inComingServerPassword = src.readString();
		inComingServerUseSSL = src.readInt() == 1;
		inComingServerUseTLS = src.readInt() == 1;
		inComingServerAcceptAllCertificates = src.readInt() == 1;

		outGoingProtocol = src.readString();
		outGoingServerAddress = src.readString();
		outGoingServerPort = src.readInt();
		outGoingServerLogin = src.readString();
		outGoingServerPassword = src.readString();
		outGoingServerUseSSL = src.readInt() == 1;
		outGoingServerUseTLS = src.readInt() == 1;
		outGoingServerAcceptAllCertificates = src.readInt() == 1;
		// allowEmailForwarding is not part of this layout, so after a round trip it keeps the
		// base-class value false.
		isNotify = src.readInt() == 1;
		emailNotificationVibrateAlways = src.readInt() == 1;
		emailNotificationVibrateWhenSilent = src.readInt() == 1;
	}

	public final String getInComingProtocol() {
		return inComingProtocol;
	}

	public final String getInComingServerAddress() {
		return inComingServerAddress;
	}

	public final int getInComingServerPort() {
		return inComingServerPort;
	}

	public final String getInComingServerLogin() {
		return inComingServerLogin;
	}

	public final String getInComingServerPassword() {
		return inComingServerPassword;
	}

	public final boolean isInComingServerUseSSL() {
		return inComingServerUseSSL;
	}

	public final boolean isInComingServerUseTLS() {
		return inComingServerUseTLS;
	}

	public final boolean isInComingServerAcceptAllCertificates() {
		return inComingServerAcceptAllCertificates;
	}

	public final String getOutGoingProtocol() {
		return outGoingProtocol;
	}

	public final String getOutGoingServerAddress() {
		return outGoingServerAddress;
	}

	public final int getOutGoingServerPort() {
		return outGoingServerPort;
	}

	/**
	 * Both server passwords are masked with a fixed string. The type and the notification flags
	 * are left out of the output.
	 */
	@Override
	public String toString() {
		return "SimpleAccount [emailAddress=" + emailAddress
				+ ", accountName=" + accountName + ", isDefault=" + isDefault
				+ ", signature=" + signature + ", senderName=" + senderName
				+ ", inComingProtocol=" + inComingProtocol
				+ ", inComingServerAddress=" + inComingServerAddress
				+ ", inComingServerPort=" + inComingServerPort
				+ ", inComingServerLogin=" + inComingServerLogin
				+ ", inComingServerPassword=***********"
				+ ", inComingServerUseSSL=" + inComingServerUseSSL
				+ ", inComingServerUseTLS=" + inComingServerUseTLS
				+ ", inComingServerAcceptAllCertificates="
				+ inComingServerAcceptAllCertificates + ", outGoingProtocol="
				+ outGoingProtocol + ", outGoingServerAddress="
				+ outGoingServerAddress + ", outGoingServerPort="
				+ outGoingServerPort + ", outGoingServerLogin="
				+ outGoingServerLogin + ", outGoingServerPassword=***********"
				+ ", outGoingServerUseSSL="
				+ outGoingServerUseSSL + ", outGoingServerUseTLS="
				+ outGoingServerUseTLS
				+ ", outGoingServerAcceptAllCertificates="
				+ outGoingServerAcceptAllCertificates + "]";
	}

	public final String getOutGoingServerLogin() {
		return outGoingServerLogin;
	}

	public final String getOutGoingServerPassword() {
		return outGoingServerPassword;
	}

	public final boolean isOutGoingServerUseSSL() {
		return outGoingServerUseSSL;
	}

	public final boolean isOutGoingServerUseTLS() {
		return outGoingServerUseTLS;
	}

	public final boolean isOutGoingServerAcceptAllCertificates() {
		return outGoingServerAcceptAllCertificates;
	}

	/**
	 * Returns 0 because the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * flags is ignored. Fields go out in the fixed order the Parcel constructor expects, with
	 * booleans written as 1 or 0 and passwords written as given.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeString(emailAddress);
		dest.writeString(accountName);
		dest.writeInt(isDefault ? 1 : 0);
		dest.writeString(signature);
		dest.writeString(senderName);

		dest.writeString(inComingProtocol);
		dest.writeString(inComingServerAddress);
		dest.writeInt(inComingServerPort);
		dest.writeString(inComingServerLogin);
		dest.writeString(inComingServerPassword);
		dest.writeInt(inComingServerUseSSL ? 1 : 0);
		dest.writeInt(inComingServerUseTLS ? 1 : 0);
		dest.writeInt(inComingServerAcceptAllCertificates ? 1 : 0);

		dest.writeString(outGoingProtocol);
		dest.writeString(outGoingServerAddress);
		dest.writeInt(outGoingServerPort);
		dest.writeString(outGoingServerLogin);
		dest.writeString(outGoingServerPassword);
		dest.writeInt(outGoingServerUseSSL ? 1 : 0);
		dest.writeInt(outGoingServerUseTLS ? 1 : 0);
		dest.writeInt(outGoingServerAcceptAllCertificates ? 1 : 0);

		// The notification flags come last in this layout, after the outgoing-server block, and
		// the constructor reads them in the same position.
		dest.writeInt(isNotify ? 1 : 0);
		dest.writeInt(emailNotificationVibrateAlways ? 1 : 0);
		dest.writeInt(emailNotificationVibrateWhenSilent ? 1 : 0);
	}

	/**
	 * Android finds this static field by name to rebuild a SimpleAccount from a parcel;
	 * createFromParcel delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator<SimpleAccount> CREATOR = new Parcelable.Creator() {

		@Override
		public final Object createFromParcel(Parcel parcel) {
			return new SimpleAccount(parcel);
		}

		@Override
		public final Object[] newArray(int size) {
			return new SimpleAccount[size];
		}
	};
}
