/*
 * Five resource kinds in the same order as the ENUMPlayerScenes constants (ATV, DTV, MMP, NET,
 * OTHER), sent through a Parcel as their ordinal int.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumResource implements Parcelable {
	CH_RESOURCE_ATV,
	CH_RESOURCE_DTV,
	CH_RESOURCE_MMP,
	CH_RESOURCE_NET,
	CH_RESOURCE_OTHER;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ordinal());
	}

	public static final Parcelable.Creator<EnumResource> CREATOR = new Creator<EnumResource>() {
		@Override
		public EnumResource[] newArray(int size) {
			return new EnumResource[size];
		}

		@Override
		public EnumResource createFromParcel(Parcel in) {
			// Indexes values(), so 4 gives CH_RESOURCE_OTHER; an int outside 0..4 throws
			// ArrayIndexOutOfBoundsException.
			return EnumResource.values()[in.readInt()];
		}
	};
}
