/*
 * Parcelable kiosk policy made of an enabled flag, an identifier, and fifteen booleans that allow
 * system UI features or block hardware keys. Instances are built only from a Parcel through
 * CREATOR, and getters expose the values. The wire layout is an int for enabled, a string for the
 * identifier, then one int per flag in a fixed order. The constructor and writeToParcel must list
 * the flags identically, because a mismatch shifts values onto neighbouring flags without any
 * error.
 */
package com.oblanix.android.madp.commonlib.communicator.message;

import android.os.Parcel;
import android.os.Parcelable;

public class SamsungKIOSK implements Parcelable {
    public static final Parcelable.Creator<SamsungKIOSK> CREATOR = new Parcelable.Creator<SamsungKIOSK>() {
        @Override
        public final SamsungKIOSK createFromParcel(Parcel parcel) {
            return new SamsungKIOSK(parcel);
        }

        @Override
        public final SamsungKIOSK[] newArray(int i) {
            return new SamsungKIOSK[i];
        }
    };
    /**
     * Fields are declared alphabetically; the parcel order is set by the constructor and
     * writeToParcel, not by this declaration order.
     */
    private boolean allowMultiWindowMode;
    private boolean allowNavigationBar;
    private boolean allowStatusBar;
    private boolean allowStatusBarExpansion;
    private boolean allowSystemBar;
    private boolean allowTaskManager;
    private boolean blockBackKey;
    private boolean blockCameraKey;
    private boolean blockHomeKey;
    private boolean blockMenuKey;
    private boolean blockVoiceAssistKey;
    private boolean blockVolumeDownKey;
    private boolean blockVolumeUpKey;
    private boolean blockZoomInKey;
    private boolean blockZoomOutKey;
    private boolean enabled;
    private String identifier;

    /**
     * Public so that CREATOR, and any caller holding a parcel, can build an instance; the reads
     * must run in writeToParcel's order.
     */
    public SamsungKIOSK(Parcel parcel) {
        // Flags travel as ints: 1 means true and any other value means false, so a stored 2 reads
        // as false.
        this.enabled = parcel.readInt() == 1;
        this.identifier = parcel.readString();
        // The six allow flags come next, in this order, before the nine key-block flags.
        this.allowMultiWindowMode = parcel.readInt() == 1;
        this.allowTaskManager = parcel.readInt() == 1;
        this.allowNavigationBar = parcel.readInt() == 1;
        this.allowStatusBar = parcel.readInt() == 1;
        this.allowStatusBarExpansion = parcel.readInt() == 1;
        this.allowSystemBar = parcel.readInt() == 1;
        // Key-block flags follow; their order here, from volume up through menu, must match
        // writeToParcel.
        this.blockVolumeUpKey = parcel.readInt() == 1;
        this.blockVolumeDownKey = parcel.readInt() == 1;
        this.blockHomeKey = parcel.readInt() == 1;
        this.blockBackKey = parcel.readInt() == 1;
        this.blockZoomInKey = parcel.readInt() == 1;
        this.blockZoomOutKey = parcel.readInt() == 1;
        this.blockVoiceAssistKey = parcel.readInt() == 1;
        this.blockCameraKey = parcel.readInt() == 1;
        this.blockMenuKey = parcel.readInt() == 1;
    }

    /**
     * The getters are plain reads with no defaults or conversion, so a null identifier stays null.
     */
    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final boolean isAllowMultiWindowMode() {
        return this.allowMultiWindowMode;
    }

    public final boolean isAllowTaskManager() {
        return this.allowTaskManager;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final boolean isAllowNavigationBar() {
        return this.allowNavigationBar;
    }

    public final boolean isAllowStatusBar() {
        return this.allowStatusBar;
    }

    public final boolean isAllowStatusBarExpansion() {
        return this.allowStatusBarExpansion;
    }

    public final boolean isBlockVolumeUpKey() {
        return this.blockVolumeUpKey;
    }

    public final boolean isBlockVolumeDownKey() {
        return this.blockVolumeDownKey;
    }

    public final boolean isBlockHomeKey() {
        return this.blockHomeKey;
    }

    public final boolean isBlockBackKey() {
        return this.blockBackKey;
    }

    public final boolean isBlockZoomInKey() {
        return this.blockZoomInKey;
    }

    public final boolean isBlockZoomOutKey() {
        return this.blockZoomOutKey;
    }

    public final boolean isBlockVoiceAssistKey() {
        return this.blockVoiceAssistKey;
    }

    public final boolean isBlockCameraKey() {
        return this.blockCameraKey;
    }

    public final boolean isBlockMenuKey() {
        return this.blockMenuKey;
    }

    /**
     * Builds a multi-line debug string with one labelled field per newline-and-tab indented line,
     * including allowSystemBar.
     */
    @Override
    public String toString() {
        return "KioskPayload [ \n \t isEnable=" + this.enabled + "\n \t identifier=" + this.identifier
                + "\n \t allowMultiWindowMode=" + this.allowMultiWindowMode
                + "\n \t allowTaskManager=" + this.allowTaskManager
                + "\n \t allowNavigationBar=" + this.allowNavigationBar
                + "\n \t allowStatusBar=" + this.allowStatusBar
                + "\n \t allowStatusBarExpansion=" + this.allowStatusBarExpansion
                + "\n \t allowSystemBar=" + this.allowSystemBar
                + "\n \t blockVolumeUpKey=" + this.blockVolumeUpKey
                + "\n \t blockVolumeDownKey=" + this.blockVolumeDownKey
                + "\n \t blockHomeKey=" + this.blockHomeKey
                + "\n \t blockBackKey=" + this.blockBackKey
                + "\n \t blockZoomInKey=" + this.blockZoomInKey
                + "\n \t blockZoomOutKey=" + this.blockZoomOutKey
                + "\n \t blockVoiceAssistKey=" + this.blockVoiceAssistKey
                + "\n \t blockCameraKey=" + this.blockCameraKey
                + "\n \t blockMenuKey=" + this.blockMenuKey + "]";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Mirrors the constructor slot for slot: enabled as 1 or 0, then the identifier, then each
        // flag as 1 or 0.
        parcel.writeInt(this.enabled ? 1 : 0);
        parcel.writeString(this.identifier);
        // Reordering any line here without the same change in the constructor would, for example,
        // swap allowMultiWindowMode and allowTaskManager on the reading side.
        parcel.writeInt(this.allowMultiWindowMode ? 1 : 0);
        parcel.writeInt(this.allowTaskManager ? 1 : 0);
        parcel.writeInt(this.allowNavigationBar ? 1 : 0);
        parcel.writeInt(this.allowStatusBar ? 1 : 0);
        parcel.writeInt(this.allowStatusBarExpansion ? 1 : 0);
        parcel.writeInt(this.allowSystemBar ? 1 : 0);
        parcel.writeInt(this.blockVolumeUpKey ? 1 : 0);
        parcel.writeInt(this.blockVolumeDownKey ? 1 : 0);
        parcel.writeInt(this.blockHomeKey ? 1 : 0);
        parcel.writeInt(this.blockBackKey ? 1 : 0);
        parcel.writeInt(this.blockZoomInKey ? 1 : 0);
        parcel.writeInt(this.blockZoomOutKey ? 1 : 0);
        parcel.writeInt(this.blockVoiceAssistKey ? 1 : 0);
        parcel.writeInt(this.blockCameraKey ? 1 : 0);
        parcel.writeInt(this.blockMenuKey ? 1 : 0);
    }
}
