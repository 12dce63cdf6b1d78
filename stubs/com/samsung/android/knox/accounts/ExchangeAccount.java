/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. One Exchange ActiveSync account.
 */
package com.samsung.android.knox.accounts;

public class ExchangeAccount {
    public String emailAddress;
    public String easUser;
    public String easDomain;
    public String serverAddress;
    public String serverPassword;
    public String displayName;
    public int syncLookback;
    public int syncInterval;
    public boolean isDefault;
    public String senderName;
    public String protocolVersion;
    public String signature;
    public boolean emailNotificationVibrateAlways;
    public boolean useSSL;
    public boolean acceptAllCertificates;
    public String serverPathPrefix;
    public int peakStartTime;
    public int peakEndTime;
    public int peakDays;
    public int offPeak;
    public int roamingSchedule;
    public int retrivalSize;
    public int periodCalendar;
    public boolean isNotify;
    public int syncContacts;
    public int syncCalendar;
    public byte[] certificateData;
    public String certificatePassword;

    public ExchangeAccount(String emailAddress, String easUser, String easDomain, String serverAddress,
            String serverPassword) {
        this.emailAddress = emailAddress;
        this.easUser = easUser;
        this.easDomain = easDomain;
        this.serverAddress = serverAddress;
        this.serverPassword = serverPassword;
    }
}
