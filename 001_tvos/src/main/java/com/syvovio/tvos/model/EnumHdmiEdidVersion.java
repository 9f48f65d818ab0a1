/*
 * Lets EnumHdmiEdidVersion values cross a Parcel as their ordinal int, rebuilt in CREATOR by
 * indexing values().
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumHdmiEdidVersion implements Parcelable
{
	/**
	 * The ordinal is the wire value, so this order must stay fixed: HDMI2_0 is 0, HDMI1_4 is 1,
	 * HDMI2_1 is 2.
	 */
	E_HDMI_EDID_VERSION_HDMI2_0,
	E_HDMI_EDID_VERSION_HDMI1_4,
	E_HDMI_EDID_VERSION_HDMI2_1,
	;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeInt(ordinal());
	}

	public static final Parcelable.Creator<EnumHdmiEdidVersion> CREATOR = new Parcelable.Creator<EnumHdmiEdidVersion>() {
		public EnumHdmiEdidVersion createFromParcel(Parcel in)
		{
			return EnumHdmiEdidVersion.values()[in.readInt()];
		}

		public EnumHdmiEdidVersion[] newArray(int size)
		{
			return new EnumHdmiEdidVersion[size];
		}
	};
}
