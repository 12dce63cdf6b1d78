/*
 * Describes one named entry with a label, path, type, checksum, URI and two flags. It is parcelled
 * as seven strings, two ints and a final string in a fixed order, and it is ordered by name,
 * ignoring case.
 */
package com.oblanix.android.madp.commonlib.communicator.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class Item implements Parcelable, Comparable {
	private String name;
	private String label;
	private String description;
	private String path;
	private String mimeType;
	private String checksum;
	private String uri;
	private boolean pinned = false;
	private boolean enabled = false;
	private String extra = null;

	public Item(Parcel in) {
		name = in.readString();
		label = in.readString();
		description = in.readString();
		path = in.readString();
		mimeType = in.readString();
		checksum = in.readString();
		uri = in.readString();
		// Reads enabled before pinned to match writeToParcel; swapping the order on either side
		// would cross the two flags.
		enabled = in.readInt() == 1;
		pinned = in.readInt() == 1;
		extra = in.readString();
	}

	@Override
	public int compareTo(Object o) {
		Item other = (Item) o;
		// A null name on this item throws IllegalArgumentException. Otherwise the names are
		// compared after lowercasing, so "apple" against "Banana" gives a negative result and
		// "Zip" against "zip" gives 0.
		if (name == null) {
			throw new IllegalArgumentException();
		}
		return name.toLowerCase().compareTo(other.name.toLowerCase());
	}

	public Item() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(label);
		dest.writeString(description);
		dest.writeString(path);
		dest.writeString(mimeType);
		dest.writeString(checksum);
		dest.writeString(uri);
		dest.writeInt(enabled ? 1 : 0);
		dest.writeInt(pinned ? 1 : 0);
		dest.writeString(extra);
	}

	public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
		@Override
		public Item createFromParcel(Parcel source) {
			return new Item(source);
		}

		@Override
		public Item[] newArray(int size) {
			return new Item[size];
		}
	};
}
