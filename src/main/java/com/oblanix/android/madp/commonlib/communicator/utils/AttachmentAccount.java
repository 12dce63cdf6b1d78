/*
 * Groups Item objects under an account name and parcels them as the name followed by a typed list,
 * which is read back through Item.CREATOR.
 */
package com.oblanix.android.madp.commonlib.communicator.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AttachmentAccount implements Parcelable {
	private String accountName;
	private List<Item> items;

	/**
	 * Starts with an empty list so that callers can add items straight away.
	 */
	public AttachmentAccount() {
		items = new ArrayList<Item>();
	}

	/**
	 * The read order mirrors writeToParcel: the name first, then the items.
	 */
	protected AttachmentAccount(Parcel in) {
		accountName = in.readString();
		items = in.createTypedArrayList(Item.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(accountName);
		dest.writeTypedList(items);
	}

	public static final Parcelable.Creator<AttachmentAccount> CREATOR = new Parcelable.Creator<AttachmentAccount>() {
		@Override
		public AttachmentAccount createFromParcel(Parcel source) {
			return new AttachmentAccount(source);
		}

		@Override
		public AttachmentAccount[] newArray(int size) {
			return new AttachmentAccount[size];
		}
	};
}
