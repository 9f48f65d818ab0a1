/*
 * Carries a panel's name, width, height, size and three panel type enums through a Parcel, with
 * the enums encoded as ordinals.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PanelInfo implements Parcelable {
    public String mstrPanelName;
    public int miPanelWidth;
    public int miPanelHeight;
    public int miPanelSize;
    public ChOsType.EnumPanelScanFreqType meVerticalScanFreq;
    public ChOsType.EnumPanelType mePanelType;
    public ChOsType.EnumPanel3DType mePanel3DType;

    /**
     * The enums start at PANEL_SCAN_5060HZ, PANEL_LCD and PANEL_LCD_2D, so writeToParcel can call
     * ordinal() on a fresh object without hitting a null enum field.
     */
    public PanelInfo() {
        mstrPanelName = "";
        miPanelWidth = 0;
        miPanelHeight = 0;
        miPanelSize = 0;
        meVerticalScanFreq = ChOsType.EnumPanelScanFreqType.PANEL_SCAN_5060HZ;
        mePanelType = ChOsType.EnumPanelType.PANEL_LCD;
        mePanel3DType = ChOsType.EnumPanel3DType.PANEL_LCD_2D;
    }

    private PanelInfo(Parcel source) {
        readFromParcel(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mstrPanelName);
        dest.writeInt(miPanelWidth);
        dest.writeInt(miPanelHeight);
        dest.writeInt(miPanelSize);
        // The three ordinals follow the ints in scan frequency, panel type, 3D type order; their
        // values depend on constant order in ChOsType.
        dest.writeInt(meVerticalScanFreq.ordinal());
        dest.writeInt(mePanelType.ordinal());
        dest.writeInt(mePanel3DType.ordinal());
    }

    /**
     * Public, so an existing PanelInfo can be overwritten in place from a Parcel, not only built
     * by CREATOR.
     */
    public void readFromParcel(Parcel in) {
        mstrPanelName = in.readString();
        miPanelWidth = in.readInt();
        miPanelHeight = in.readInt();
        miPanelSize = in.readInt();
        // Decoding indexes values() directly, so an ordinal the enum doesn't have throws
        // ArrayIndexOutOfBoundsException.
        meVerticalScanFreq = ChOsType.EnumPanelScanFreqType.values()[in.readInt()];
        mePanelType = ChOsType.EnumPanelType.values()[in.readInt()];
        mePanel3DType = ChOsType.EnumPanel3DType.values()[in.readInt()];
    }

    public static final Parcelable.Creator<PanelInfo> CREATOR = new Parcelable.Creator<PanelInfo>() {
        @Override
        public PanelInfo createFromParcel(Parcel source) {
            return new PanelInfo(source);
        }

        public PanelInfo[] newArray(int size) {
            return new PanelInfo[size];
        }
    };
}
