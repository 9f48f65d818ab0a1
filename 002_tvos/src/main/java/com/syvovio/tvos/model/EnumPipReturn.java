/*
 * Result codes of a PIP request, ranging from not supported and a window setting error through
 * success to which mode is already open, sent through a Parcel as their ordinal int.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumPipReturn implements Parcelable {
    E_PIP_NOT_SUPPORT,         
    E_PIP_WINDOW_SETTING_ERROR,
    E_PIP_SUCCESS,             
    E_PIP_PIP_MODE_OPENED,
    E_PIP_POP_MODE_OPENED,
    E_PIP_POP_MODE_NUM; 

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ordinal());
	}

	public static final Parcelable.Creator<EnumPipReturn> CREATOR = new Creator<EnumPipReturn>() {
		@Override
		public EnumPipReturn[] newArray(int size) {
			return new EnumPipReturn[size];
		}

		@Override
		public EnumPipReturn createFromParcel(Parcel in) {
			// The int is an index into values(), so 2 decodes to E_PIP_SUCCESS; anything outside
			// 0..5 throws ArrayIndexOutOfBoundsException.
			return EnumPipReturn.values()[in.readInt()];
		}
	};
}
