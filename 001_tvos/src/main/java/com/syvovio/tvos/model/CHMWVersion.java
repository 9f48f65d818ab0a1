/*
 * Carries a module name, major and minor numbers, a hardware version and a release date string in
 * a Parcel, written and read in the same five-field order.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CHMWVersion implements Parcelable {
	public String mModuleName;
	public int mMajor;
	public int mMinor;
	public int mHwVersion;
	public String mReleaseDate;

	/**
	 * Leaves both strings null and the ints zero until the fields are set directly or by
	 * readFromParcel.
	 */
	public CHMWVersion() {
	}

	public CHMWVersion(String strName, int iMajor, int iMinor, int iHwVersion, String strReleaseDate)
	{
		mModuleName = strName;
		mMajor = iMajor;
		mMinor = iMinor;
		mHwVersion = iHwVersion;
		mReleaseDate = strReleaseDate;
	}

	private CHMWVersion(Parcel source) {
		readFromParcel(source);
	}
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mModuleName);
		dest.writeInt(mMajor);
		dest.writeInt(mMinor);
		dest.writeInt(mHwVersion);
		dest.writeString(mReleaseDate);
	}

	/**
	 * Reads in exactly the order writeToParcel writes: string, three ints, string.
	 */
	public void readFromParcel(Parcel in) {
		mModuleName = in.readString();
		mMajor = in.readInt();
		mMinor = in.readInt();
		mHwVersion = in.readInt();
		mReleaseDate = in.readString();
	}
	public static final Parcelable.Creator<CHMWVersion> CREATOR = new Parcelable.Creator<CHMWVersion>() {
		@Override
		public CHMWVersion createFromParcel(Parcel source) {
			return new CHMWVersion(source);
		}

		public CHMWVersion[] newArray(int size) {
			return new CHMWVersion[size];
		}
	};
}
