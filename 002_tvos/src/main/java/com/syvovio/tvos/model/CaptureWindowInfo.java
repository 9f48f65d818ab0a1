/*
 * Pairs a Rect with a width and height and passes them across an Android Parcel. writeToParcel
 * emits the Rect followed by the two ints, and the private readFromParcel consumes them in that
 * same order.
 */
package com.syvovio.tvos.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class CaptureWindowInfo implements Parcelable {
	public Rect mRect;
	public int miWidth;
	public int miHeight;
	
	public CaptureWindowInfo(Rect rect, int width, int height){
		mRect = rect;
		miWidth = width;
		miHeight = height;
	}
	
	private CaptureWindowInfo(Parcel in){
		readFromParcel(in);
	}
	
	public static final Parcelable.Creator<CaptureWindowInfo> CREATOR = new Parcelable.Creator<CaptureWindowInfo>() {

		@Override
		public CaptureWindowInfo createFromParcel(Parcel in) {
			return new CaptureWindowInfo(in);
		}

		@Override
		public CaptureWindowInfo[] newArray(int size) {
			return new CaptureWindowInfo[size];
		}

	};
	
	private void readFromParcel(Parcel in){
		// Passing null uses the default class loader to rebuild the Rect written by
		// writeParcelable. A null mRect is written as a null marker and comes back as null.
		mRect = in.readParcelable(null);
		miWidth = in.readInt();
		miHeight = in.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(mRect, flags);
		dest.writeInt(miWidth);
		dest.writeInt(miHeight);
	}

}
