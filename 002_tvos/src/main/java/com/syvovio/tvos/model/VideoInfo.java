/*
 * Holds a video signal's format (width, height, frame rate, scan type, colour system and a VESA
 * flag) and carries it across Android process boundaries as a Parcelable. writeToParcel and
 * readFromParcel must stay in step: both handle six ints in the same order, with booleans as 1/0
 * and the colour system as its enum ordinal. CREATOR rebuilds an instance through the private
 * Parcel constructor.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfo implements Parcelable {
    public int miVideoWidth;
    public int miVideoHeight;
    public int miFrameRate;
    public boolean mbProgressive;
    public ChOsType.EnumColorSystem meColorSystem;
    public boolean mbVesa;

    /**
     * mbVesa is not assigned here and keeps Java's default of false.
     */
    public VideoInfo(){
        miVideoWidth = 0;
        miVideoHeight = 0;
        miFrameRate = 0;
        mbProgressive = false;
        meColorSystem = ChOsType.EnumColorSystem.COLOR_SYSTEM_AUTO;
    }

    public VideoInfo(int iVideoWidth, int iVideoHeight, int iFrameRate, boolean bProgressive, ChOsType.EnumColorSystem eColorSystem, boolean bVesa){
        miVideoWidth = iVideoWidth;
        miVideoHeight = iVideoHeight;
        miFrameRate = iFrameRate;
        mbProgressive = bProgressive;
        meColorSystem = eColorSystem;
        mbVesa = bVesa;
    }

    /**
     * Copies each field from videoInfo, so videoInfo must be non-null.
     */
    public void setVideoInfo(VideoInfo videoInfo) {
        miVideoWidth = videoInfo.miVideoWidth;
        miVideoHeight = videoInfo.miVideoHeight;
        miFrameRate = videoInfo.miFrameRate;
        mbProgressive = videoInfo.mbProgressive;
        meColorSystem = videoInfo.meColorSystem;
        mbVesa = videoInfo.mbVesa;
    }

    @SuppressWarnings("hiding")
    public static final Parcelable.Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel source) {
            return new VideoInfo(source);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    private VideoInfo(Parcel source){
        readFromParcel(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(miVideoWidth);
        dest.writeInt(miVideoHeight);
        dest.writeInt(miFrameRate);
        // Booleans go out as 1 for true and 0 for false, which matches the ==1 test in
        // readFromParcel.
        dest.writeInt(mbProgressive==true? 1:0);
        // meColorSystem must be non-null here, since ordinal() is called on it. The ordinal is
        // only meaningful if the reading side has the same enum order.
        dest.writeInt(meColorSystem.ordinal());
        dest.writeInt(mbVesa==true?1:0);
    }

    public void readFromParcel(Parcel in) {
        miVideoWidth = in.readInt();
        miVideoHeight = in.readInt();
        miFrameRate = in.readInt();
        // Any value other than 1 reads back as false.
        mbProgressive = (in.readInt() ==1)? true:false;
        // The ordinal indexes values(), so a number outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        meColorSystem = ChOsType.EnumColorSystem.values()[in.readInt()];
        mbVesa = (in.readInt()==1)?true:false;
    }

}
