/*
 * Supplies the app name and the email subject and body used for sending logs.
 */
package com.oblanix.android.madp.commonlib.application;

public interface AppInfoProvider {
    String getAppName();

    String getSendLogsByEmailBody();

    String getSendLogsByEmailSubject();
}
