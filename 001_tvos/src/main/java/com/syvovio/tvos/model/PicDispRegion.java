/*
 * Holds a rectangle as x, y, width and height ints and sends the four through a Parcel in that
 * order.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PicDispRegion implements Parcelable {
    public int miX;
    public int miY;
    public int miWidth;
    public int miHeight;

    /**
     * Takes a width and height, not right and bottom edges as android.graphics.Rect does.
     */
    public PicDispRegion(int iX, int iY, int iW, int iH) {
        miX = iX;
        miY = iY;
        miWidth = iW;
        miHeight = iH;
    }

    /**
     * All four fields stay zero.
     */
    public PicDispRegion() {
    }



    private PicDispRegion(Parcel source) {
        readFromParcel(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(miX);
        dest.writeInt(miY);
        dest.writeInt(miWidth);
        dest.writeInt(miHeight);
    }

    /**
     * Private, so only CREATOR, through the private constructor, fills an instance from a Parcel.
     */
    private void readFromParcel(Parcel in) {
        miX = in.readInt();
        miY = in.readInt();
        miWidth = in.readInt();
        miHeight = in.readInt();
    }

    public static final Parcelable.Creator<PicDispRegion> CREATOR = new Parcelable.Creator<PicDispRegion>() {
        @Override
        public PicDispRegion createFromParcel(Parcel source) {
            return new PicDispRegion(source);
        }

        public PicDispRegion[] newArray(int size) {
            return new PicDispRegion[size];
        }
    };
}
