/*
 * Groups of TV API calls, sent through a Parcel as their ordinal int. createFromParcel turns that
 * int back into a constant by indexing values(), so both sides need the same constant order.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum ENUMTVApiGrp implements Parcelable {
	PLAYER, ATV, PICTURE, SOUND, THREED, SYSTEM, MISC, HOTEL, Ttx, CEC;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ordinal());
	}

	public static final Parcelable.Creator<ENUMTVApiGrp> CREATOR = new Creator<ENUMTVApiGrp>() {
		@Override
		public ENUMTVApiGrp[] newArray(int size) {
			return new ENUMTVApiGrp[size];
		}

		@Override
		public ENUMTVApiGrp createFromParcel(Parcel in) {
			// An int outside 0..9 throws ArrayIndexOutOfBoundsException.
			return ENUMTVApiGrp.values()[in.readInt()];
		}
	};
}
