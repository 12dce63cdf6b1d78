/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): only the
 * members this app calls. The browser settings, each on for a fresh device.
 */
package com.samsung.android.knox.browser;

import com.samsung.android.knox.PolicyStore;

public class BrowserPolicy extends PolicyStore {
    public boolean setAutoFillSetting(boolean enable) {
        return put("autoFill", enable);
    }

    public boolean getAutoFillSetting() {
        return allowed("autoFill");
    }

    public boolean setCookiesSetting(boolean enable) {
        return put("cookies", enable);
    }

    public boolean getCookiesSetting() {
        return allowed("cookies");
    }

    public boolean setForceFraudWarningSetting(boolean enable) {
        return put("forceFraudWarning", enable);
    }

    public boolean getForceFraudWarningSetting() {
        return allowed("forceFraudWarning");
    }

    public boolean setJavaScriptSetting(boolean enable) {
        return put("javaScript", enable);
    }

    public boolean getJavaScriptSetting() {
        return allowed("javaScript");
    }

    public boolean setPopupsSetting(boolean enable) {
        return put("popups", enable);
    }

    public boolean getPopupsSetting() {
        return allowed("popups");
    }
}
