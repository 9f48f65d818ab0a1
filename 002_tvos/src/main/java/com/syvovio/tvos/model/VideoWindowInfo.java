/*
 * Describes a video window rectangle by left, top, width and height, and parcels it as four ints.
 * writeToParcel and readFromParcel use the same order (left, top, width, height), so changing one
 * without the other would shift every value. CREATOR builds instances through the private Parcel
 * constructor.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoWindowInfo implements Parcelable {

    public int miLeft;
    public int miTop;
    public int miWidth;
    public int miHeight;

    public VideoWindowInfo(){
        miLeft = 0;
        miTop = 0;
        miWidth = 0;
        miHeight = 0;
    }

    public VideoWindowInfo(int iLeft, int iTop, int iWidth, int iHeight){
        miLeft = iLeft;
        miTop = iTop;
        miWidth = iWidth;
        miHeight = iHeight;
    }

    /**
     * Copies all four values from videoWinInfo, which must be non-null.
     */
    public void setVideoWindowInfo(VideoWindowInfo videoWinInfo) {
        miLeft = videoWinInfo.miLeft;
        miTop = videoWinInfo.miTop;
        miWidth = videoWinInfo.miWidth;
        miHeight = videoWinInfo.miHeight;
    }

    @SuppressWarnings("hiding")
    public static final Parcelable.Creator<VideoWindowInfo> CREATOR = new Creator<VideoWindowInfo>() {
        @Override
        public VideoWindowInfo createFromParcel(Parcel source) {
            return new VideoWindowInfo(source);
        }

        @Override
        public VideoWindowInfo[] newArray(int size) {
            return new VideoWindowInfo[size];
        }
    };

    private VideoWindowInfo(Parcel source){
        readFromParcel(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(miLeft);
        dest.writeInt(miTop);
        dest.writeInt(miWidth);
        dest.writeInt(miHeight);
    }

    /**
     * Reads the values in the order writeToParcel wrote them. For example, a window written as
     * (10, 20, 640, 360) reads back with miLeft 10 and miHeight 360.
     */
    public void readFromParcel(Parcel in) {
        miLeft = in.readInt();
        miTop = in.readInt();
        miWidth = in.readInt();
        miHeight = in.readInt();
    }

}
