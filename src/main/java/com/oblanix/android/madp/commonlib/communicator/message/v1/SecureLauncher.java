/*
 * Holds a set of launcher lock-down settings and moves them between processes as an Android
 * Parcelable. The settings cover wallpapers, app details, which settings screens and system bars
 * are allowed, and which hardware keys and gestures are blocked. writeToParcel flattens every
 * field in one fixed sequence, and the Parcel constructor reads them back in exactly that
 * sequence, so together they define a single wire format. Adding, removing or reordering a field
 * in one method without the other shifts every later value. The no-argument constructor yields
 * every string null, every flag false and appIconSize 0.
 */
package com.oblanix.android.madp.commonlib.communicator.message.v1;

import android.os.Parcel;
import android.os.Parcelable;

public class SecureLauncher implements Parcelable {
    /**
     * A null string is written as null by writeString and comes back as null from readString, so
     * unset text fields survive a round trip unchanged.
     */
    private String wallpaper = null;
    private boolean allowWallpaperSetting = false;
    private boolean allowAgentIconOnHomeScreen = false;
    private boolean allowBluetoothSetting = false;
    private boolean allowWiFiSettings = false;
    private boolean allowApplicationSetting = false;
    private String appName = null;
    private String appIdentifier = null;
    private String appCategory = null;
    private String appNameFontColor = null;
    private boolean allowMultiWindowMode = false;
    private boolean allowTaskManager = false;
    private boolean allowNavigationBar = false;
    private boolean allowStatusBar = false;
    private boolean allowStatusBarExpansion = false;
    private boolean allowSystemBar = false;
    private boolean blockPowerKey = false;
    private boolean blockVolumeUpKey = false;
    private boolean blockVolumeDownKey = false;
    private boolean blockHomeKey = false;
    private boolean blockBackKey = false;
    private boolean blockZoomIn = false;
    private boolean blockZoomOut = false;
    private boolean blockVoiceAssist = false;
    private boolean blockCameraKey = false;
    private boolean blockMenuKey = false;
    private String landscapeWallpaper = null;
    /**
     * Carried as a raw int with no range check on either side, so any value, negative ones
     * included, arrives exactly as written.
     */
    private int appIconSize = 0;
    private boolean blockPeekingNotifications = false;
    private String allAllowedAppNames = null;
    private String allAllowedPackageNames = null;
    private boolean allowDataSettings = false;

    /**
     * Rebuilds an instance from data written by writeToParcel; the parcel must be positioned at
     * the start of this object's record, and each read here must match the write at the same
     * position there.
     */
    public SecureLauncher(Parcel p) {
        wallpaper = p.readString();
        // Flags travel as ints, and only the exact value 1 becomes true: 0 or any other number
        // read here yields false.
        allowWallpaperSetting = p.readInt() == 1;
        allowAgentIconOnHomeScreen = p.readInt() == 1;
        allowBluetoothSetting = p.readInt() == 1;
        allowWiFiSettings = p.readInt() == 1;
        allowApplicationSetting = p.readInt() == 1;
        appName = p.readString();
        appIdentifier = p.readString();
        appCategory = p.readString();
        appNameFontColor = p.readString();

        allowMultiWindowMode = p.readInt() == 1;
        allowTaskManager = p.readInt() == 1;
        allowNavigationBar = p.readInt() == 1;
        allowStatusBar = p.readInt() == 1;
        allowStatusBarExpansion = p.readInt() == 1;
        allowSystemBar = p.readInt() == 1;

        blockPowerKey = p.readInt() == 1;
        blockVolumeUpKey = p.readInt() == 1;
        blockVolumeDownKey = p.readInt() == 1;
        blockHomeKey = p.readInt() == 1;
        blockBackKey = p.readInt() == 1;

        blockZoomIn = p.readInt() == 1;
        blockZoomOut = p.readInt() == 1;
        blockVoiceAssist = p.readInt() == 1;
        blockCameraKey = p.readInt() == 1;
        blockMenuKey = p.readInt() == 1;
        // On the wire the landscape wallpaper sits after the key flags and before appIconSize, not
        // next to the first wallpaper string; writeToParcel puts it in the same place.
        landscapeWallpaper = p.readString();
        appIconSize = p.readInt();
        blockPeekingNotifications = p.readInt() == 1;
        // Both allow-lists are single strings rather than lists, so joining several names into one
        // value is left to whoever sets them.
        allAllowedAppNames = p.readString();
        allAllowedPackageNames = p.readString();
        allowDataSettings = p.readInt() == 1;
    }

    /**
     * Unparceling entry point used by the platform: createFromParcel hands the parcel to the
     * Parcel constructor, and newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<SecureLauncher> CREATOR = new Creator<SecureLauncher>() {
        @Override
        public SecureLauncher createFromParcel(Parcel in) {
            return new SecureLauncher(in);
        }

        @Override
        public SecureLauncher[] newArray(int size) {
            return new SecureLauncher[size];
        }
    };

    /**
     * Leaves every field at its declared default: null strings, false flags and an icon size of 0.
     */
    public SecureLauncher() {
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a multi-line, tab-indented dump for logging, with one name=value line per field and a
     * closing ']' after the last field.
     */
    @Override
    public String toString() {
        return "KioskPayload [ \n" +
                " \t wallpaper=" + this.wallpaper + "\n" +
                " \t allowAgentIconOnHomeScreen=" + this.allowAgentIconOnHomeScreen + "\n" +
                " \t allowBluetoothSetting=" + this.allowBluetoothSetting + "\n" +
                " \t allowWiFiSettings=" + this.allowWiFiSettings + "\n" +
                " \t allowApplicationSetting=" + this.allowApplicationSetting + "\n" +
                " \t appName=" + this.appName + "\n" +
                " \t appIdentifier=" + this.appIdentifier + "\n" +
                " \t appCategory=" + this.appCategory + "\n" +
                " \t appNameFontColor=" + this.appNameFontColor + "\n" +
                " \t allowMultiWindowMode=" + this.allowMultiWindowMode + "\n" +
                " \t allowTaskManager=" + this.allowTaskManager + "\n" +
                " \t allowNavigationBar=" + this.allowNavigationBar + "\n" +
                " \t allowStatusBar=" + this.allowStatusBar + "\n" +
                " \t allowStatusBarExpansion=" + this.allowStatusBarExpansion + "\n" +
                " \t allowSystemBar=" + this.allowSystemBar + "\n" +
                " \t blockPowerKey=" + this.blockPowerKey + "\n" +
                " \t blockVolumeUpKey=" + this.blockVolumeUpKey + "\n" +
                " \t blockVolumeDownKey=" + this.blockVolumeDownKey + "\n" +
                " \t blockHomeKey=" + this.blockHomeKey + "\n" +
                " \t blockBackKey=" + this.blockBackKey + "\n" +
                " \t blockZoomIn=" + this.blockZoomIn + "\n" +
                " \t blockZoomOut=" + this.blockZoomOut + "\n" +
                " \t blockVoiceAssist=" + this.blockVoiceAssist + "\n" +
                " \t blockCameraKey=" + this.blockCameraKey + "\n" +
                " \t blockMenuKey=" + this.blockMenuKey + "\n" +
                " \t landscapeWallpaper=" + this.landscapeWallpaper + "\n" +
                " \t appIconSize=" + this.appIconSize + "\n" +
                " \t blockPeekingNotifications=" + this.blockPeekingNotifications + "\n" +
                " \t allAllowedAppNames=" + this.allAllowedAppNames + "\n" +
                " \t allAllowedPackageNames=" + this.allAllowedPackageNames + "\n" +
                " \t allowDataSettings=" + this.allowDataSettings + "]";
    }
    /**
     * Writes fields in the order the Parcel constructor reads them, turning each boolean into 1 or
     * 0; the flags argument i is not consulted.
     */
    @Override
    public void writeToParcel(Parcel p, int i) {
        p.writeString(wallpaper);
        p.writeInt(allowWallpaperSetting ? 1 : 0);
        p.writeInt(allowAgentIconOnHomeScreen ? 1 : 0);
        p.writeInt(allowBluetoothSetting ? 1 : 0);
        p.writeInt(allowWiFiSettings ? 1 : 0);
        p.writeInt(allowApplicationSetting ? 1 : 0);
        p.writeString(appName);
        p.writeString(appIdentifier);
        p.writeString(appCategory);
        p.writeString(appNameFontColor);

        p.writeInt(allowMultiWindowMode ? 1 : 0);
        p.writeInt(allowTaskManager ? 1 : 0);
        p.writeInt(allowNavigationBar ? 1 : 0);
        p.writeInt(allowStatusBar ? 1 : 0);
        p.writeInt(allowStatusBarExpansion ? 1 : 0);
        p.writeInt(allowSystemBar ? 1 : 0);

        p.writeInt(blockPowerKey ? 1 : 0);
        p.writeInt(blockVolumeUpKey ? 1 : 0);
        p.writeInt(blockVolumeDownKey ? 1 : 0);
        p.writeInt(blockHomeKey ? 1 : 0);
        p.writeInt(blockBackKey ? 1 : 0);

        p.writeInt(blockZoomIn ? 1 : 0);
        p.writeInt(blockZoomOut ? 1 : 0);
        p.writeInt(blockVoiceAssist ? 1 : 0);
        p.writeInt(blockCameraKey ? 1 : 0);
        p.writeInt(blockMenuKey ? 1 : 0);
        p.writeString(landscapeWallpaper);

        // Written as-is, between the landscape wallpaper string and the peeking-notification flag.
        p.writeInt(appIconSize);
        p.writeInt(blockPeekingNotifications ? 1 : 0);
        p.writeString(allAllowedAppNames);
        p.writeString(allAllowedPackageNames);
        p.writeInt(allowDataSettings ? 1 : 0);
    }
}
