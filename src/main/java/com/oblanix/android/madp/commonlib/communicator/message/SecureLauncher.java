/*
 * Parcelable secure-launcher configuration holding a wallpaper and a landscape wallpaper, an
 * enabled flag, and settings-screen permission flags. It also holds an app name, identifier,
 * category, name font colour and icon size, system UI allow flags, key- and notification-block
 * flags, and two strings for allowed app and package names. Fields have no setters, and the Parcel
 * constructor is the one place here that assigns them. Serialisation is positional, with 31 slots
 * of strings and ints read in the same sequence that writeToParcel writes them.
 */
package com.oblanix.android.madp.commonlib.communicator.message;

import android.os.Parcel;
import android.os.Parcelable;

public class SecureLauncher implements Parcelable {
    public static final Parcelable.Creator<SecureLauncher> CREATOR = new Parcelable.Creator<SecureLauncher>() {
        @Override
        public final SecureLauncher createFromParcel(Parcel parcel) {
            return new SecureLauncher(parcel);
        }

        @Override
        public final SecureLauncher[] newArray(int i) {
            return new SecureLauncher[i];
        }
    };
    private boolean allowAgentIconOnHomeScreen;
    private boolean allowApplicationSetting;
    private boolean allowBluetoothSetting;
    private boolean allowMultiWindowMode;
    private boolean allowNavigationBar;
    private boolean allowStatusBar;
    private boolean allowStatusBarExpansion;
    private boolean allowSystemBar;
    private boolean allowTaskManager;
    private boolean allowWiFiSettings;
    private String allAllowedAppNames;
    private String allAllowedPackageNames;
    private String appCategory;
    private int appIconSize;
    private String appIdentifier;
    private String appName;
    private String appNameFontColor;
    private boolean blockBackKey;
    private boolean blockCameraKey;
    private boolean blockHomeKey;
    private boolean blockMenuKey;
    private boolean blockPeekingNotifications;
    private boolean blockPowerKey;
    private boolean blockVoiceAssist;
    private boolean blockVolumeDownKey;
    private boolean blockVolumeUpKey;
    private boolean blockZoomIn;
    private boolean blockZoomOut;
    private boolean enabled;
    private String landscapeWallpaper;
    private String wallpaper;

    /**
     * Leaves every boolean false, appIconSize 0 and every string null.
     */
    public SecureLauncher() {
    }

    /**
     * Slot order: wallpaper, enabled, four settings-permission flags, four app strings, six UI
     * allow flags, ten block flags, landscape wallpaper, icon size, the peeking-notification flag,
     * then the two allowed-name strings.
     */
    public SecureLauncher(Parcel parcel) {
        // A string leads this parcel, unlike the kiosk classes that start with the enabled int, so
        // a parcel written by one of those types would be misread here.
        this.wallpaper = parcel.readString();
        // Booleans are stored as ints, and only 1 maps back to true.
        this.enabled = parcel.readInt() == 1;
        this.allowAgentIconOnHomeScreen = parcel.readInt() == 1;
        this.allowBluetoothSetting = parcel.readInt() == 1;
        this.allowWiFiSettings = parcel.readInt() == 1;
        this.allowApplicationSetting = parcel.readInt() == 1;
        this.appName = parcel.readString();
        this.appIdentifier = parcel.readString();
        this.appCategory = parcel.readString();
        this.appNameFontColor = parcel.readString();
        this.allowMultiWindowMode = parcel.readInt() == 1;
        this.allowTaskManager = parcel.readInt() == 1;
        this.allowNavigationBar = parcel.readInt() == 1;
        this.allowStatusBar = parcel.readInt() == 1;
        this.allowStatusBarExpansion = parcel.readInt() == 1;
        this.allowSystemBar = parcel.readInt() == 1;
        // Ten key-block flags follow, from the power key through the menu key, each taking one int
        // slot.
        this.blockPowerKey = parcel.readInt() == 1;
        this.blockVolumeUpKey = parcel.readInt() == 1;
        this.blockVolumeDownKey = parcel.readInt() == 1;
        this.blockHomeKey = parcel.readInt() == 1;
        this.blockBackKey = parcel.readInt() == 1;
        this.blockZoomIn = parcel.readInt() == 1;
        this.blockZoomOut = parcel.readInt() == 1;
        this.blockVoiceAssist = parcel.readInt() == 1;
        this.blockCameraKey = parcel.readInt() == 1;
        this.blockMenuKey = parcel.readInt() == 1;
        // The landscape wallpaper sits after the block flags rather than beside the first
        // wallpaper, so it is the 27th slot, not the second.
        this.landscapeWallpaper = parcel.readString();
        // Icon size is copied as a raw int with no 0/1 mapping, so any value, including zero or a
        // negative one, round-trips unchanged.
        this.appIconSize = parcel.readInt();
        this.blockPeekingNotifications = parcel.readInt() == 1;
        // Two free-form strings whose internal format is not interpreted here; a null value
        // survives the round trip.
        this.allAllowedAppNames = parcel.readString();
        this.allAllowedPackageNames = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Returns a multi-line string that lists most fields by name, each on its own tab-indented
        // line.
        return "KioskPayload [ \n \t wallpaper=" + this.wallpaper
                + "\n \t allowAgentIconOnHomeScreen=" + this.allowAgentIconOnHomeScreen
                + "\n \t allowBluetoothSetting=" + this.allowBluetoothSetting
                + "\n \t allowWiFiSettings=" + this.allowWiFiSettings
                + "\n \t allowApplicationSetting=" + this.allowApplicationSetting
                + "\n \t appName=" + this.appName
                + "\n \t appIdentifier=" + this.appIdentifier
                + "\n \t appCategory=" + this.appCategory
                + "\n \t appNameFontColor=" + this.appNameFontColor
                + "\n \t allowMultiWindowMode=" + this.allowMultiWindowMode
                + "\n \t allowTaskManager=" + this.allowTaskManager
                + "\n \t allowNavigationBar=" + this.allowNavigationBar
                + "\n \t allowStatusBar=" + this.allowStatusBar
                + "\n \t allowStatusBarExpansion=" + this.allowStatusBarExpansion
                + "\n \t allowSystemBar=" + this.allowSystemBar
                + "\n \t blockPowerKey=" + this.blockPowerKey
                + "\n \t blockVolumeUpKey=" + this.blockVolumeUpKey
                + "\n \t blockVolumeDownKey=" + this.blockVolumeDownKey
                + "\n \t blockHomeKey=" + this.blockHomeKey
                + "\n \t blockBackKey=" + this.blockBackKey
                + "\n \t blockZoomIn=" + this.blockZoomIn
                + "\n \t blockZoomOut=" + this.blockZoomOut
                + "\n \t blockVoiceAssist=" + this.blockVoiceAssist
                + "\n \t blockCameraKey=" + this.blockCameraKey
                + "\n \t blockMenuKey=" + this.blockMenuKey
                + "\n \t landscapeWallpaper=" + this.landscapeWallpaper
                + "\n \t appIconSize=" + this.appIconSize
                + "\n \t blockPeekingNotifications=" + this.blockPeekingNotifications
                + "\n \t allAllowedAppNames=" + this.allAllowedAppNames
                + "\n \t allAllowedPackageNames=" + this.allAllowedPackageNames + "]";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must stay slot-for-slot identical to the Parcel constructor; inserting a new field
        // anywhere but in the same position on both sides shifts every later value.
        parcel.writeString(this.wallpaper);
        parcel.writeInt(this.enabled ? 1 : 0);
        parcel.writeInt(this.allowAgentIconOnHomeScreen ? 1 : 0);
        parcel.writeInt(this.allowBluetoothSetting ? 1 : 0);
        parcel.writeInt(this.allowWiFiSettings ? 1 : 0);
        parcel.writeInt(this.allowApplicationSetting ? 1 : 0);
        parcel.writeString(this.appName);
        parcel.writeString(this.appIdentifier);
        parcel.writeString(this.appCategory);
        parcel.writeString(this.appNameFontColor);
        parcel.writeInt(this.allowMultiWindowMode ? 1 : 0);
        parcel.writeInt(this.allowTaskManager ? 1 : 0);
        parcel.writeInt(this.allowNavigationBar ? 1 : 0);
        parcel.writeInt(this.allowStatusBar ? 1 : 0);
        parcel.writeInt(this.allowStatusBarExpansion ? 1 : 0);
        parcel.writeInt(this.allowSystemBar ? 1 : 0);
        // Block flags start here at slot 17, matching blockPowerKey in the constructor.
        parcel.writeInt(this.blockPowerKey ? 1 : 0);
        parcel.writeInt(this.blockVolumeUpKey ? 1 : 0);
        parcel.writeInt(this.blockVolumeDownKey ? 1 : 0);
        parcel.writeInt(this.blockHomeKey ? 1 : 0);
        parcel.writeInt(this.blockBackKey ? 1 : 0);
        parcel.writeInt(this.blockZoomIn ? 1 : 0);
        parcel.writeInt(this.blockZoomOut ? 1 : 0);
        parcel.writeInt(this.blockVoiceAssist ? 1 : 0);
        parcel.writeInt(this.blockCameraKey ? 1 : 0);
        parcel.writeInt(this.blockMenuKey ? 1 : 0);
        parcel.writeString(this.landscapeWallpaper);
        // appIconSize is the only int field written without a boolean conversion.
        parcel.writeInt(this.appIconSize);
        parcel.writeInt(this.blockPeekingNotifications ? 1 : 0);
        parcel.writeString(this.allAllowedAppNames);
        parcel.writeString(this.allAllowedPackageNames);
    }
}
