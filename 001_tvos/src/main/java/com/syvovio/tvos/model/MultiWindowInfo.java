/*
 * Describes a window entry with package and activity names, four pids, window number, focus,
 * volume, mute, output device and device volume, and sends it through a Parcel. Field initializers
 * and the constructor set the same defaults. The read and write methods walk the fields in one
 * fixed order that differs from declaration order.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MultiWindowInfo implements Parcelable{
    private static final String TAG = "[TVOS]" + "MultiWindowInfo";
    public String mPackageName = "";  /**< package name*/
    public String mActivityName = ""; /**< activity name*/
    /**
     * Always four slots, -1 by default; both Parcel methods index 0 to 3 directly, so a shorter
     * replacement array throws ArrayIndexOutOfBoundsException.
     */
    public int mPids[] = {-1,-1,-1,-1}; /**< Pid array*/
    public int mWindowNo = 0;     ///< window number
    public boolean mIsFocused = true;  ///< window is focused
    public int mVolume = 100;       ///< window's volume
    public boolean mIsMute = false; ///< window is mute
    public int mDeviceVolume = 20; ///< window's  device volume
    public int mOutDevice = 2; ///< The device output

    public MultiWindowInfo()
    {
        mPackageName = "";
        mActivityName = "";
        for(int i = 0; i< 4; i++) mPids[i] = -1;
        mWindowNo = 0;
        mIsFocused = true;
        mVolume = 100;
        mIsMute = false;
        mOutDevice = 2;
        mDeviceVolume = 20;
    }

    private MultiWindowInfo(Parcel source) {
        readFromParcel(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPackageName);
        dest.writeString(mActivityName);
        for(int i = 0; i < 4; i++)
            dest.writeInt(mPids[i]);

        dest.writeInt(mWindowNo);
        dest.writeInt(mIsFocused ? 1 : 0);
        dest.writeInt(mVolume);
        dest.writeInt(mIsMute ? 1 : 0);
        // mOutDevice is written before mDeviceVolume, the reverse of their declaration order;
        // readFromParcel follows the write order, so any new field must go in the same place in
        // both methods.
        dest.writeInt(mOutDevice);
        dest.writeInt(mDeviceVolume);
    }

    public void readFromParcel(Parcel in) {
        mPackageName = in.readString();
        mActivityName = in.readString();
        for(int i = 0; i< 4; i++)
            mPids[i] = in.readInt();
        mWindowNo = in.readInt();
        // Only an exact 1 reads back as true.
        mIsFocused = in.readInt() == 1;
        mVolume = in.readInt();
        mIsMute = in.readInt() == 1;
        mOutDevice = in.readInt();
        mDeviceVolume = in.readInt();
    }

    public static final Creator<MultiWindowInfo> CREATOR = new Creator<MultiWindowInfo>() {

        @Override
        public MultiWindowInfo createFromParcel(Parcel source) {
            return new MultiWindowInfo(source);
        }

        @Override
        public MultiWindowInfo[] newArray(int size) {
            return new MultiWindowInfo[size];
        }
    };
}
