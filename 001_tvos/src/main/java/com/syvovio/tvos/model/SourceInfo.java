/*
 * Holds one input source's enum value, plug state and name, and carries them through a Parcel:
 * writeToParcel writes the enum ordinal, the flag as an int, then the name, and readFromParcel
 * reads them back in that same order.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SourceInfo implements Parcelable {

    public EnumInputSource mSourceEnum;

    public boolean mPluged;

    public String mSourceName;

    public SourceInfo(EnumInputSource inputSource, boolean plugged, String name) {
        mSourceEnum = inputSource;
        mPluged = plugged;
        mSourceName = name;
    }

    private SourceInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<SourceInfo> CREATOR = new Creator<SourceInfo>() {
        @Override
        public SourceInfo createFromParcel(Parcel in) {
            return new SourceInfo(in);
        }

        @Override
        public SourceInfo[] newArray(int size) {
            return new SourceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // mSourceEnum must be non-null, or ordinal() throws a NullPointerException.
        dest.writeInt(mSourceEnum.ordinal());
        dest.writeInt(mPluged ? 1 : 0);
        dest.writeString(mSourceName);
    }

    public void readFromParcel(Parcel in) {
        // Indexes values() by the stored ordinal, so a 2 yields the third constant.
        mSourceEnum = EnumInputSource.values()[in.readInt()];
        // Any value other than 1 reads back as false.
        mPluged = (in.readInt() == 1);
        mSourceName = in.readString();
    }
}
