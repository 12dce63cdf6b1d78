/*
 * Carries scan and update settings across process boundaries as an Android Parcelable.
 * writeToParcel flattens fourteen boolean flags as ints and then five strings, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence. A Parcel holds
 * values by position only, so the read and write orders must stay in step: a new field has to go
 * in at the same spot in both.
 */
package com.oblanix.android.madp.keyexchange.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class MtmConfig implements Parcelable{
	/**
	 * Leaves every flag false and every string null.
	 */
	public MtmConfig(){
	}
	
	public MtmConfig(Parcel in) {
		// Only an int of exactly 1 becomes true; 0 or any other value reads as false.
		enableInstalledAppScanning = (in.readInt() == 1) ? true : false;
		enableScanWhenUSBConnected = (in.readInt() == 1) ? true : false;
		enableScanOnSDCardChange = (in.readInt() == 1) ? true : false;
		enableDownloadedFileScanning = (in.readInt() == 1) ? true : false;
		enableScanOnPhoneRestart = (in.readInt() == 1) ? true : false;
		enableUserToManuallyScanDevice = (in.readInt() == 1) ? true : false;
		scanAllApplications = (in.readInt() == 1) ? true : false;
		scanDownloadsFolder = (in.readInt() == 1) ? true : false;
		scanSDCard = (in.readInt() == 1) ? true : false;
		excludeTrustedApps = (in.readInt() == 1) ? true : false;
		wifiOnly = (in.readInt() == 1) ? true : false;
		forceInitializeScan = (in.readInt() == 1) ? true : false;
		removeVirusOnDetection = (in.readInt() == 1) ? true : false;
		// checkPUA is the fourteenth int written, so it is read here, after the other flags, even
		// though its field is declared after the strings.
		checkPUA= (in.readInt() == 1) ? true : false;
		// The five strings follow the ints; a null written by writeToParcel comes back as null.
		scanSchedule = in.readString();
		scanDay = in.readString();
		scanTime = in.readString();
		updateTime = in.readString();
		forcefullyUpdateAfterDays = in.readString();
	}
	private boolean enableInstalledAppScanning;
	private boolean enableScanWhenUSBConnected;
	private boolean enableScanOnSDCardChange;
	private boolean enableDownloadedFileScanning;
	private boolean enableScanOnPhoneRestart;
	private boolean enableUserToManuallyScanDevice;
	private boolean scanAllApplications;
	private boolean scanDownloadsFolder;
	private boolean scanSDCard;
	private boolean excludeTrustedApps;
	private boolean wifiOnly;
	private boolean forceInitializeScan;
	private boolean removeVirusOnDetection;
	private String scanSchedule;
	private String scanDay;
	private String scanTime;
	private String updateTime;
	private String forcefullyUpdateAfterDays;
	private boolean checkPUA;
	
	
	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Multi-line dump for logs; scanDay and scanTime print under the labels day and time.
	 */
	@Override
	public String toString() {
		return "MtmConfig [\n \t enableInstalledAppScanning=" + enableInstalledAppScanning + "\n" +
				" \t enableScanWhenUSBConnected=" + enableScanWhenUSBConnected + "\n" +
				" \t enableScanOnSDCardChange=" + enableScanOnSDCardChange + "\n" +
				" \t enableDownlodedFileScanning=" + enableDownloadedFileScanning + "\n" +
				" \t enableScanOnPhoneRestart=" + enableScanOnPhoneRestart + "\n" +
				" \t enableUserToManuallyScanDevice=" + enableUserToManuallyScanDevice + "\n" +
				" \t scanAllApplications=" + scanAllApplications + "\n" +
				" \t scanDownloadsFolder=" + scanDownloadsFolder + "\n" +
				" \t scanSDCard=" + scanSDCard + "\n" +
				" \t excludeTrustedApps=" + excludeTrustedApps + "\n" +
				" \t wifiOnly=" + wifiOnly + "\n" +
				" \t forceInitilizeScan=" + forceInitializeScan + "\n" +
				" \t removeVirusOnDetection=" + removeVirusOnDetection + "\n" +
				" \t scanSchedule=" + scanSchedule + "\n" +
				" \t day=" + scanDay + "\n" +
				" \t time=" + scanTime + "\n" +
				" \t updateTime=" + updateTime + "\n" +
				" \t forcefullyUpdateAfterDays=" + forcefullyUpdateAfterDays + "\n" +
				" \t checkPUA=" + checkPUA +"]";
	}



	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each flag goes out as 1 or 0, matching the == 1 test in the Parcel constructor.
		dest.writeInt(enableInstalledAppScanning ? 1 : 0);
		dest.writeInt(enableScanWhenUSBConnected ? 1 : 0);
		dest.writeInt(enableScanOnSDCardChange ? 1 : 0);
		dest.writeInt(enableDownloadedFileScanning ? 1 : 0);
		dest.writeInt(enableScanOnPhoneRestart ? 1 : 0);
		dest.writeInt(enableUserToManuallyScanDevice ? 1 : 0);
		dest.writeInt(scanAllApplications ? 1 : 0);
		dest.writeInt(scanDownloadsFolder ? 1 : 0);
		dest.writeInt(scanSDCard ? 1 : 0);
		dest.writeInt(excludeTrustedApps ? 1 : 0);
		dest.writeInt(wifiOnly ? 1 : 0);
		dest.writeInt(forceInitializeScan ? 1 : 0);
		dest.writeInt(removeVirusOnDetection ? 1 : 0);
		// Written right after the thirteen other flags and before any string, the position the
		// constructor reads it from.
		dest.writeInt(checkPUA ? 1 : 0);
		dest.writeString(scanSchedule);
		dest.writeString(scanDay);
		dest.writeString(scanTime);
		dest.writeString(updateTime);
		dest.writeString(forcefullyUpdateAfterDays);
		
	}
	
	/**
	 * Android finds this static field by the name CREATOR to rebuild instances on the receiving
	 * side; newArray only allocates an empty array of the given size.
	 */
	public static final Parcelable.Creator<MtmConfig> CREATOR = new Parcelable.Creator<MtmConfig>() {
		public MtmConfig createFromParcel(Parcel in) {
			return new MtmConfig(in);
		}

		public MtmConfig[] newArray(int size) {
			return new MtmConfig[size];
		}
	};
}
