/*
 * Describes one module's name, major/minor and hardware version numbers and release-date string,
 * and copies them to and from an Android Parcel. The CREATOR rebuilds instances by reading the
 * fields in the same order writeToParcel writes them.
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

    public CHMWVersion(){}

    /**
     * The parameter named data is what fills mReleaseDate.
     */
    public CHMWVersion(String moduleName, int major, int minor, int hwVersion, String data) {
        mModuleName = moduleName;
        mMajor = major;
        mMinor = minor;
        mHwVersion = hwVersion;
        mReleaseDate = data;
    }

    private CHMWVersion(Parcel in){
        readFromParcel(in);
    }

    public static final Parcelable.Creator<CHMWVersion> CREATOR = new Parcelable.Creator<CHMWVersion>() {

        @Override
        public CHMWVersion createFromParcel(Parcel in) {
            return new CHMWVersion(in);
        }

        @Override
        public CHMWVersion[] newArray(int size) {
            return new CHMWVersion[size];
        }

    };

    /**
     * The reads mirror writeToParcel: string, three ints, string. Changing one side alone
     * misaligns every field after the change.
     */
    public void readFromParcel(Parcel in){
        mModuleName = in.readString();
        mMajor = in.readInt();
        mMinor = in.readInt();
        mHwVersion = in.readInt();
        mReleaseDate = in.readString();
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
}
