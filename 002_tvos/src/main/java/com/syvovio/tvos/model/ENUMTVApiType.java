/*
 * Four API direction kinds, NON, IN, OUT and INOUT, sent through a Parcel as their ordinal int.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum ENUMTVApiType implements Parcelable {
	NON, IN, OUT, INOUT;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ordinal());
	}

	public static final Parcelable.Creator<ENUMTVApiType> CREATOR = new Creator<ENUMTVApiType>() {
		@Override
		public ENUMTVApiType[] newArray(int size) {
			return new ENUMTVApiType[size];
		}

		@Override
		public ENUMTVApiType createFromParcel(Parcel in) {
			// Maps the int back by position, so 2 gives OUT; any value outside 0..3 throws
			// ArrayIndexOutOfBoundsException.
			return ENUMTVApiType.values()[in.readInt()];
		}
	};
}
