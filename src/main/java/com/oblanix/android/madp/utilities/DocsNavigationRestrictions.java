/*
 * Carries six boolean flags for the documents section through a Parcel. writeToParcel stores each
 * flag as the string "true" or "false", and the Parcel constructor reads them back in the same
 * order. The CREATOR field lets the Android framework rebuild instances through that constructor.
 */
package com.oblanix.android.madp.utilities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Contains permissions based on what the user is allowed to do in the documents section.
 */
public class DocsNavigationRestrictions implements Parcelable {

    private boolean allowBack;
    private boolean allowForward;
    private boolean allowReload;
    private boolean allowZoom;
    private boolean allowPrint;
    private boolean allowDownload;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each flag is written as its String form, in a fixed order that the reading constructor
        // relies on.
        parcel.writeString(String.valueOf(allowBack));
        parcel.writeString(String.valueOf(allowForward));
        parcel.writeString(String.valueOf(allowReload));
        parcel.writeString(String.valueOf(allowZoom));
        parcel.writeString(String.valueOf(allowPrint));
        parcel.writeString(String.valueOf(allowDownload));
    }

    public DocsNavigationRestrictions(Parcel parcel) {
        // Reads must follow the write order. Boolean.valueOf yields true only for "true", ignoring
        // case, so null or any other text becomes false.
        allowBack = Boolean.valueOf(parcel.readString());
        allowForward = Boolean.valueOf(parcel.readString());
        allowReload = Boolean.valueOf(parcel.readString());
        allowZoom = Boolean.valueOf(parcel.readString());
        allowPrint = Boolean.valueOf(parcel.readString());
        allowDownload = Boolean.valueOf(parcel.readString());
    }

    public static final Parcelable.Creator<DocsNavigationRestrictions> CREATOR = new Parcelable.Creator<DocsNavigationRestrictions>(){
        @Override
        public DocsNavigationRestrictions createFromParcel(Parcel in) {
            return new DocsNavigationRestrictions(in);
        }

        @Override
        public DocsNavigationRestrictions[] newArray(int size) {
            return new DocsNavigationRestrictions[size];
        }
    };
}
