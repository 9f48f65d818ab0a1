/*
 * Holds a two-part version number (main and sub) that can be passed between Android processes as a
 * Parcelable; writeToParcel and readFromParcel must keep the same field order, main then sub.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TVOSVersion implements Parcelable
{
	public int mMainVersion;	/**主版本号**/
	public int mSubVersion;		/**子版本号**/

	public TVOSVersion()
	{
		// The no-argument constructor yields version 4.8 by delegating to the two-argument one.
		this(4, 8);
	}

	public TVOSVersion(int iMainVersion, int iSubVersion)
	{
		mMainVersion = iMainVersion;
		mSubVersion = iSubVersion;
	}

	private TVOSVersion(Parcel parcel)
	{
		this.readFromParcel(parcel);
	}

	public void readFromParcel(Parcel parcel)
	{
		mMainVersion = parcel.readInt();
		mSubVersion = parcel.readInt();
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(mMainVersion);
		dest.writeInt(mSubVersion);
	}

	public static final Parcelable.Creator<TVOSVersion> CREATOR		= new Parcelable.Creator<TVOSVersion>()
	{
		public TVOSVersion createFromParcel(Parcel source)
		{
			return new TVOSVersion(source);
		}

		public TVOSVersion[] newArray(int size)
		{
			return new TVOSVersion[size];
		}
	};
}
