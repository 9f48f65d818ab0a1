/*
 * Describes a display panel by name, width, height, size and three ChOsType enums for scan
 * frequency, panel type and 3D type. The default constructor gives an empty name, zero dimensions,
 * PANEL_SCAN_5060HZ, PANEL_PDP and PANEL_PDP_2D. The parcel form is the name, three ints, then
 * three ordinals, and readFromParcel must follow the same order as writeToParcel.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PanelInfo implements Parcelable {

	public int miPanelHeight;

	public int miPanelSize;

	public int miPanelWidth;

	public String mstrPanelName;

	public ChOsType.EnumPanelType mePanelType;

	public ChOsType.EnumPanelScanFreqType meVerticalScanFreq;

	public ChOsType.EnumPanel3DType mePanel3DType;

	public PanelInfo() {
		mstrPanelName = "";
		miPanelWidth = 0;
		miPanelHeight = 0;
		miPanelSize = 0;
		meVerticalScanFreq = ChOsType.EnumPanelScanFreqType.PANEL_SCAN_5060HZ;
		mePanelType = ChOsType.EnumPanelType.PANEL_PDP;
		mePanel3DType = ChOsType.EnumPanel3DType.PANEL_PDP_2D;

	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<PanelInfo> CREATOR = new Creator<PanelInfo>() {

		@Override
		public PanelInfo[] newArray(int size) {
			return new PanelInfo[size];
		}

		@Override
		public PanelInfo createFromParcel(Parcel source) {
			return new PanelInfo(source);
		}
	};

	private PanelInfo(Parcel source) {
		readFromParcel(source);
	}

	public void readFromParcel(Parcel in) {
		mstrPanelName = in.readString();
		miPanelWidth = in.readInt();
		miPanelHeight = in.readInt();
		miPanelSize = in.readInt();
		// Scan frequency comes before panel type here, which is not the order of the field
		// declarations, so both parcel methods must keep this order together.
		meVerticalScanFreq = ChOsType.EnumPanelScanFreqType.values()[in.readInt()];
		mePanelType = ChOsType.EnumPanelType.values()[in.readInt()];
		mePanel3DType = ChOsType.EnumPanel3DType.values()[in.readInt()];
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mstrPanelName);
		dest.writeInt(miPanelWidth);
		dest.writeInt(miPanelHeight);
		dest.writeInt(miPanelSize);
		// Each enum must be non-null, or ordinal() throws NullPointerException.
		dest.writeInt(meVerticalScanFreq.ordinal());
		dest.writeInt(mePanelType.ordinal());
		dest.writeInt(mePanel3DType.ordinal());
	}
}
