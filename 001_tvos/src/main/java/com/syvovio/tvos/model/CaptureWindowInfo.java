/*
 * Pairs a Rect with a width and height and sends them in a Parcel, nesting the Rect as its own
 * Parcelable ahead of the two ints.
 */
package com.syvovio.tvos.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class CaptureWindowInfo implements Parcelable
{
	public Rect mRect;
	public int miWidth;
	public int miHeight;

	/**
	 * Stores the caller's Rect reference itself, so later changes to that Rect show through this
	 * object.
	 */
	public CaptureWindowInfo(Rect rect, int iWidth, int iHeight)
	{
		mRect = rect;
		miWidth = iWidth;
		miHeight = iHeight;
	}

	private CaptureWindowInfo(Parcel source)
	{
		readFromParcel(source);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(mRect, flags);
		dest.writeInt(miWidth);
		dest.writeInt(miHeight);
	}

	/**
	 * Private, so only the Parcel constructor used by CREATOR fills an instance from a Parcel.
	 */
	private void readFromParcel(Parcel in)
	{
		mRect = in.readParcelable(null);
		miWidth = in.readInt();
		miHeight = in.readInt();
	}

	public static final Parcelable.Creator<CaptureWindowInfo> CREATOR = new Parcelable.Creator<CaptureWindowInfo>() {
		@Override
		public CaptureWindowInfo createFromParcel(Parcel source)
		{
			return new CaptureWindowInfo(source);
		}

		public CaptureWindowInfo[] newArray(int size)
		{
			return new CaptureWindowInfo[size];
		}
	};
}
