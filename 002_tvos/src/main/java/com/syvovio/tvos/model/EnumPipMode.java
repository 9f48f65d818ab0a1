/*
 * Three display modes, E_NORMAL_MODE, E_PIP_MODE and E_POP_MODE, sent through a Parcel as their
 * ordinal int.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumPipMode implements Parcelable {
	E_NORMAL_MODE,
	E_PIP_MODE,
	E_POP_MODE;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ordinal());
	}

	public static final Parcelable.Creator<EnumPipMode> CREATOR = new Creator<EnumPipMode>() {
		@Override
		public EnumPipMode[] newArray(int size) {
			return new EnumPipMode[size];
		}

		@Override
		public EnumPipMode createFromParcel(Parcel in) {
			// Rebuilds the mode from its position, so 1 gives E_PIP_MODE; any int outside 0..2
			// throws ArrayIndexOutOfBoundsException.
			return EnumPipMode.values()[in.readInt()];
		}
	};
}
