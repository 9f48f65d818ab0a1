/*
 * Lists input sources and makes each one Parcelable as a single ordinal int, decoded in CREATOR by
 * indexing values(); an int out of range throws ArrayIndexOutOfBoundsException.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumInputSource implements Parcelable
{
	/**
	 * Ordinals are the wire format, so new constants belong after E_INPUT_SOURCE_NONE to keep
	 * existing meanings; the MAX, NUM and NONE entries take ordinals too, so E_INPUT_SOURCE_HDMI
	 * is 19.
	 */
	E_INPUT_SOURCE_ATV,
	E_INPUT_SOURCE_DTV,
	E_INPUT_SOURCE_CVBS,
	E_INPUT_SOURCE_CVBS2,
	E_INPUT_SOURCE_CVBS3,
	E_INPUT_SOURCE_CVBS4,
	E_INPUT_SOURCE_CVBS_MAX,
	E_INPUT_SOURCE_SVIDEO,
	E_INPUT_SOURCE_SVIDEO2,
	E_INPUT_SOURCE_SVIDEO_MAX,
	E_INPUT_SOURCE_SCART,
	E_INPUT_SOURCE_SCART2,
	E_INPUT_SOURCE_SCART_MAX,
	E_INPUT_SOURCE_YPBPR,
	E_INPUT_SOURCE_YPBPR2,
	E_INPUT_SOURCE_YPBPR_MAX,
	E_INPUT_SOURCE_VGA,
	E_INPUT_SOURCE_VGA2,
	E_INPUT_SOURCE_VGA_MAX,
	E_INPUT_SOURCE_HDMI,
	E_INPUT_SOURCE_HDMI2,
	E_INPUT_SOURCE_HDMI3,
	E_INPUT_SOURCE_HDMI4,
	E_INPUT_SOURCE_HDMI_MAX,
	E_INPUT_SOURCE_DVI,
	E_INPUT_SOURCE_DVI2,
	E_INPUT_SOURCE_DVI3,
	E_INPUT_SOURCE_DVI4,
	E_INPUT_SOURCE_DVI_MAX,
	E_INPUT_SOURCE_MEDIAPLAYER,
	E_INPUT_SOURCE_NETPLAYER,
	E_INPUT_SOURCE_OTHER,
	E_INPUT_SOURCE_NUM,
	E_INPUT_SOURCE_NONE,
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

	public static final Parcelable.Creator<EnumInputSource> CREATOR = new Parcelable.Creator<EnumInputSource>() {
		public EnumInputSource createFromParcel(Parcel in)
		{
			return EnumInputSource.values()[in.readInt()];
		}

		public EnumInputSource[] newArray(int size)
		{
			return new EnumInputSource[size];
		}
	};
}
