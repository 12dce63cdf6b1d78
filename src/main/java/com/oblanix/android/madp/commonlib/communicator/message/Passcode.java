/*
 * Parcelable marker type: CREATOR ignores the Parcel and returns a new Passcode, matching
 * writeToParcel, which writes nothing.
 */
package com.oblanix.android.madp.commonlib.communicator.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Passcode settings of a Payload. It carries no fields, so its Parcel is empty.
 */
public class Passcode implements Parcelable {
    public static final Parcelable.Creator<Passcode> CREATOR = new Parcelable.Creator<Passcode>() {
        @Override
        public final Passcode createFromParcel(Parcel parcel) {
            // Consumes no bytes, so values written after a Passcode are read next by the caller.
            return new Passcode();
        }

        @Override
        public final Passcode[] newArray(int i) {
            return new Passcode[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }
}
