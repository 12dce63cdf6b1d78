/*
 * Carries the outcome of an activation request across process boundaries as a Parcelable: a
 * success flag, an error message and an activation key. writeToParcel and the Parcel constructor
 * must keep the same order of one byte, one string, then one string, because the Parcel stores
 * values by position and not by name.
 */
package com.oblanix.android.madp.keyexchange.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivationResponse implements Parcelable {
    private boolean isActivationSuccess;
    private String errorMsg;
    private String activationKey;

    public static final Creator<ActivationResponse> CREATOR = new Creator<ActivationResponse>() {
        @Override
        public final ActivationResponse createFromParcel(Parcel source) {
            return new ActivationResponse(source);
        }

        @Override
        public final ActivationResponse[] newArray(int size) {
            return new ActivationResponse[size];
        }
    };

    public ActivationResponse(Parcel source) {
        // The flag arrives as one byte, so any nonzero byte reads as true.
        this.isActivationSuccess = source.readByte() != 0;
        this.errorMsg = source.readString();
        this.activationKey = source.readString();
    }

    public ActivationResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints the error message but replaces the key with a fixed run of asterisks.
        return "[isActivationSuccess = " + this.isActivationSuccess + ", errorMsg=" + this.errorMsg + ", ActivationKey=" + "***********" + "]";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte((byte) (this.isActivationSuccess ? 1 : 0));
        parcel.writeString(this.errorMsg);
        parcel.writeString(this.activationKey);
    }
}
