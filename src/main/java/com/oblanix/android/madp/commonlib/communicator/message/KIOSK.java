/*
 * Parcelable kiosk setting made of an enabled flag and an identifier, written as an int then a
 * string and read back in that same order.
 */
package com.oblanix.android.madp.commonlib.communicator.message;

import android.os.Parcel;
import android.os.Parcelable;

public class KIOSK implements Parcelable {
    public static final Parcelable.Creator<KIOSK> CREATOR = new Parcelable.Creator<KIOSK>() {
        @Override
        public final KIOSK createFromParcel(Parcel parcel) {
            return new KIOSK(parcel);
        }

        @Override
        public final KIOSK[] newArray(int i) {
            return new KIOSK[i];
        }
    };
    private boolean enabled;
    private String identifier;

    /**
     * Leaves enabled false and identifier null.
     */
    public KIOSK() {
    }

    KIOSK(Parcel parcel) {
        // Only a stored 1 reads back as true; any other int gives false.
        this.enabled = parcel.readInt() == 1;
        this.identifier = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "KIOSK [ \n \t isEnable=" + this.enabled + "\n \t identifier=" + this.identifier + "]";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.enabled ? 1 : 0);
        parcel.writeString(this.identifier);
    }
}
