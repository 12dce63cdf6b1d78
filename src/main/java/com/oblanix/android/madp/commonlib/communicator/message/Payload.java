/*
 * Parcelable container that carries a passcode, a restriction and lists of Wi-Fi and VPN settings
 * in one parcel; the constructor must read the four parts in exactly the order writeToParcel
 * writes them.
 */
package com.oblanix.android.madp.commonlib.communicator.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblanix.android.madp.commonlib.communicator.message.vpn.VPN;

import java.util.ArrayList;
import java.util.List;

public class Payload implements Parcelable {
    public static final Parcelable.Creator<Payload> CREATOR = new Parcelable.Creator<Payload>() {
        @Override
        public final Payload createFromParcel(Parcel parcel) {
            return new Payload(parcel);
        }

        @Override
        public final Payload[] newArray(int i) {
            return new Payload[i];
        }
    };
    private Passcode passcode;
    private Restriction restriction;
    private List<VPN> vpnList;
    private List<WIFI> wifiList;

    public Payload() {
    }

    public Payload(Parcel parcel) {
        // Each nested object is stored with its class name, so the element class's loader is
        // passed in order to find its CREATOR when reading.
        this.passcode = parcel.readParcelable(Passcode.class.getClassLoader());
        this.restriction = parcel.readParcelable(Restriction.class.getClassLoader());
        // readList appends into an existing list, so fresh lists are created first; as a result
        // the read side never leaves these fields null.
        this.wifiList = new ArrayList<>();
        parcel.readList(this.wifiList, WIFI.class.getClassLoader());
        this.vpnList = new ArrayList<>();
        parcel.readList(this.vpnList, VPN.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.passcode, i);
        parcel.writeParcelable(this.restriction, i);
        parcel.writeList(this.wifiList);
        parcel.writeList(this.vpnList);
    }
}
