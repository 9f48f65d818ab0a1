/*
 * Carries a main and a sub version number through a Parcel as two ints, main first.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TVOSVersion implements Parcelable {
	public int mMainVersion;
	public int mSubVersion;
	/**
	 * Leaves both numbers at the Java default of 0.
	 */
	public TVOSVersion() {

	}

	public TVOSVersion(int mainVersion, int subVersion) {
		mMainVersion = mainVersion;
		mSubVersion = subVersion;
	}

	public static final Parcelable.Creator<TVOSVersion> CREATOR = new Parcelable.Creator<TVOSVersion>() {

		public TVOSVersion[] newArray(int size) {
			return new TVOSVersion[size];
		}

		public TVOSVersion createFromParcel(Parcel source) {
			return new TVOSVersion(source);
		}
	};

	private TVOSVersion(Parcel source) {
		readFromParcel(source);
	}

	/**
	 * Reads main then sub, the order writeToParcel uses; changing the order on only one side would
	 * swap the two numbers.
	 */
	public void readFromParcel(Parcel in) {
		mMainVersion = in.readInt();
		mSubVersion = in.readInt();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mMainVersion);
		dest.writeInt(mSubVersion);
	}
}
