/*
 * Carries an Exchange account's settings, meaning the shared email fields plus server, security,
 * sync-schedule and client-certificate fields, and moves them across process boundaries through
 * Android's Parcel. The no-argument constructor fills in defaults for a new account. The Parcel
 * constructor and writeToParcel mirror each other field for field, so their orders must stay
 * identical or every later field is read into the wrong slot. CREATOR is the hook Android uses to
 * rebuild instances from a parcel.
 */
package com.oblanix.android.madp.commonlib.communicator.message.email;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class ExchangeAccount extends EnterpriseEmail {
	private boolean requireClientCertificate;
	private String easUser;
	private String easDomain;
	private int syncLookback;
	private int syncInterval;
	private String protocolVersion;
	private String serverAddress;
	private boolean useSSL;
	private boolean useTLS;
	private boolean acceptAllCertificates;
	private String serverPassword;
	private String serverPathPrefix;
	private int peakStartTime;
	private int peakEndTime;
	private int peakDays;
	private int offPeakSyncSchedule;
	private int roamingSyncSchedule;

	private int reserved;
	private int retrivalSize;
	private int periodCalendar;
	private int syncContacts;
	private int syncCalendar;
	private byte[] certificateData;
	private String certificatePassword;

	private int peakSyncSchedule;

	/**
	 * Defaults for a newly built account. Fields not set here, such as easUser, easDomain,
	 * serverAddress and serverPassword, stay null, and allowEmailForwarding stays false from the
	 * base class.
	 */
	public ExchangeAccount() {
		super();

		// This tag tells this class apart from SimpleAccount's "simple_account" in serialized
		// data.
		type = "exchange_account";
		protocolVersion = "12.0";
		requireClientCertificate = false;
		isNotify = true;
		isDefault = false;
		serverPathPrefix = null;
		syncLookback = 3;
		syncInterval = 240;
		useSSL = true;
		useTLS = true;
		acceptAllCertificates = false;
		emailNotificationVibrateAlways = true;
		emailNotificationVibrateWhenSilent = true;
		peakStartTime = 480;
		peakEndTime = 1080;
		peakDays = 62;
		offPeakSyncSchedule = -2;
		roamingSyncSchedule = 0;
		reserved = 0;
		retrivalSize = 4;
		periodCalendar = 5;
		syncContacts = 1;
		syncCalendar = 1;
		certificateData = null;
		certificatePassword = null;
		peakSyncSchedule = -2;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. The implicit super() runs
	 * first, so the base-class initial values are overwritten. Booleans come back true only when
	 * the stored int is exactly 1, matching the 1/0 encoding on the write side.
	 */
	public ExchangeAccount(Parcel src) {
		type = src.readString();
		// Shared fields follow the Exchange order here (accountName before emailAddress), which
		// differs from SimpleAccount's order, so one class's constructor cannot read a parcel
		// written by the other.
		accountName = src.readString();
		emailAddress = src.readString();
		signature = src.readString();
		emailNotificationVibrateAlways = src.readInt() == 1;
		emailNotificationVibrateWhenSilent = src.readInt() == 1;
		isDefault = src.readInt() == 1;
		senderName = src.readString();

		isNotify = src.readInt() == 1;
		requireClientCertificate = src.readInt() == 1;
		easUser = src.readString();
		easDomain = src.readString();
		syncLookback = src.readInt();
		syncInterval = src.readInt();
		protocolVersion = src.readString();
		serverAddress = src.readString();
		useSSL = src.readInt() == 1;
		useTLS = src.readInt() == 1;
		acceptAllCertificates = src.readInt() == 1;
		serverPassword = src.readString();
		serverPathPrefix = src.readString();
		peakStartTime = src.readInt();
		peakEndTime = src.readInt();
		peakDays = src.readInt();
		offPeakSyncSchedule = src.readInt();
		roamingSyncSchedule = src.readInt();
		reserved = src.readInt();
		retrivalSize = src.readInt();
		periodCalendar = src.readInt();
		syncContacts = src.readInt();
		syncCalendar = src.readInt();
		certificatePassword = src.readString();
		allowEmailForwarding = src.readInt() == 1;
		peakSyncSchedule = src.readInt();
		// The leading int sizes the array, and readByteArray then checks it against the length
		// stored with the array itself. A certificate that was null when written comes back as a
		// zero-length array, not null.
		certificateData = new byte[src.readInt()];
		src.readByteArray(certificateData);
	}

	public final boolean isRequireClientCertificate() {
		return requireClientCertificate;
	}

	public final String getEasUser() {
		return easUser;
	}

	public final String getEasDomain() {
		return easDomain;
	}

	public final int getSyncLookback() {
		return syncLookback;
	}

	public final int getSyncInterval() {
		return syncInterval;
	}

	public final String getProtocolVersion() {
		return protocolVersion;
	}

	public final String getServerAddress() {
		return serverAddress;
	}

	public final boolean isUseSSL() {
		return useSSL;
	}

	public final boolean isAcceptAllCertificates() {
		return acceptAllCertificates;
	}

	public final String getServerPassword() {
		return serverPassword;
	}

	public final String getServerPathPrefix() {
		return serverPathPrefix;
	}

	/**
	 * Both passwords are replaced by a fixed mask, so their values never appear in text built from
	 * this string. Every other field, including the certificate bytes, is printed as is.
	 */
	@Override
	public String toString() {
		return "ExchangeAccount [requireClientCertificate="
				+ requireClientCertificate + ", easUser=" + easUser
				+ ", easDomain=" + easDomain + ", syncLookback=" + syncLookback
				+ ", syncInterval=" + syncInterval + ", protocolVersion="
				+ protocolVersion + ", serverAddress=" + serverAddress
				+ ", useSSL=" + useSSL + ", useTLS=" + useTLS
				+ ", acceptAllCertificates=" + acceptAllCertificates
				+ ", serverPassword=***********, serverPathPrefix="
				+ serverPathPrefix + ", peakStartTime=" + peakStartTime
				+ ", peakEndTime=" + peakEndTime + ", peakDays=" + peakDays
				+ ", offPeakSyncSchedule=" + offPeakSyncSchedule
				+ ", roamingSyncSchedule=" + roamingSyncSchedule
				+ ", reserved=" + reserved + ", retrivalSize=" + retrivalSize
				+ ", periodCalendar=" + periodCalendar + ", syncContacts="
				+ syncContacts + ", syncCalendar=" + syncCalendar
				+ ", certificate_password=***********"
				+ ", certificate_data=" + Arrays.toString(certificateData)
				+ ", type=" + type + ", emailAddress=" + emailAddress
				+ ", accountName=" + accountName + ", isDefault=" + isDefault
				+ ", isNotify=" + isNotify + ", signature=" + signature
				+ ", senderName=" + senderName + ", emailNotificationVibrateAlways="
				+ emailNotificationVibrateAlways + ", emailNotificationVibrateWhenSilent="
				+ emailNotificationVibrateWhenSilent + ", allowEmailForwarding="
				+ allowEmailForwarding + ", peakSyncSchedule=" + peakSyncSchedule + "]";
	}

	public final int getPeakStartTime() {
		return peakStartTime;
	}

	public final int getPeakEndTime() {
		return peakEndTime;
	}

	public final int getPeakDays() {
		return peakDays;
	}

	public final int getOffPeakSyncSchedule() {
		return offPeakSyncSchedule;
	}

	public final int getRoamingSyncSchedule() {
		return roamingSyncSchedule;
	}

	public final int getRetrivalSize() {
		return retrivalSize;
	}

	public final int getPeriodCalendar() {
		return periodCalendar;
	}

	public final int getSyncContacts() {
		return syncContacts;
	}

	public final int getSyncCalendar() {
		return syncCalendar;
	}

	public final byte[] getCertificateData() {
		return certificateData;
	}

	public final String getCertificatePassword() {
		return certificatePassword;
	}

	public final int getPeakSyncSchedule() {
		return peakSyncSchedule;
	}

	/**
	 * Returns 0 because the parcel holds no file descriptors or other special objects.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * flags is ignored. All fields, passwords and certificate included, are written in a fixed
	 * order that the Parcel constructor reads back one for one, with booleans stored as the ints 1
	 * or 0.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeString(accountName);
		dest.writeString(emailAddress);
		dest.writeString(signature);
		dest.writeInt(emailNotificationVibrateAlways ? 1 : 0);
		dest.writeInt(emailNotificationVibrateWhenSilent ? 1 : 0);
		dest.writeInt(isDefault ? 1 : 0);
		dest.writeString(senderName);

		dest.writeInt(isNotify ? 1 : 0);
		dest.writeInt(requireClientCertificate ? 1 : 0);
		dest.writeString(easUser);
		dest.writeString(easDomain);
		dest.writeInt(syncLookback);
		dest.writeInt(syncInterval);
		dest.writeString(protocolVersion);
		dest.writeString(serverAddress);
		dest.writeInt(useSSL ? 1 : 0);
		dest.writeInt(useTLS ? 1 : 0);
		dest.writeInt(acceptAllCertificates ? 1 : 0);
		dest.writeString(serverPassword);
		dest.writeString(serverPathPrefix);
		dest.writeInt(peakStartTime);
		dest.writeInt(peakEndTime);
		dest.writeInt(peakDays);
		dest.writeInt(offPeakSyncSchedule);
		dest.writeInt(roamingSyncSchedule);
		dest.writeInt(reserved);
		dest.writeInt(retrivalSize);
		dest.writeInt(periodCalendar);
		dest.writeInt(syncContacts);
		dest.writeInt(syncCalendar);
		dest.writeString(certificatePassword);
		dest.writeInt(allowEmailForwarding ? 1 : 0);
		dest.writeInt(peakSyncSchedule);
		// Writes the length explicitly so the reader can allocate the array before calling
		// readByteArray; a null certificate counts as length 0.
		dest.writeInt(certificateData == null ? 0
				: certificateData.length);
		// A missing certificate is written as an empty array so the reader's length matches
		dest.writeByteArray(certificateData == null ? new byte[0]
				: certificateData);
	}

	/**
	 * Android finds this static field by name to rebuild instances. Because the Creator type is
	 * raw, createFromParcel and newArray return Object and Object[], and assigning it to the
	 * generic field is an unchecked conversion.
	 */
	public static final Parcelable.Creator<ExchangeAccount> CREATOR = new Parcelable.Creator() {

		@Override
		public final Object createFromParcel(Parcel parcel) {
			return new ExchangeAccount(parcel);
		}

		@Override
		public final Object[] newArray(int size) {
			return new ExchangeAccount[size];
		}
	};
}
