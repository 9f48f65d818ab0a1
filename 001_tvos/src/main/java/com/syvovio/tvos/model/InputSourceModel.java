/*
 * Wraps a list of EnumInputSource for a Parcel: a count followed by each entry written as a nested
 * Parcelable, read back by appending to sourceList.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class InputSourceModel implements Parcelable {
	/**
	 * Initialized here so the Parcel constructor, which runs after field initializers, has a list
	 * to append to.
	 */
	private List<EnumInputSource> sourceList = new ArrayList<EnumInputSource>();


	private InputSourceModel(Parcel source) {
		readFromParcel(source);
	}


	public InputSourceModel() {
		sourceList = new ArrayList<EnumInputSource>();
	}

	/**
	 * Keeps the caller's list itself, not a copy.
	 */
	public InputSourceModel(List<EnumInputSource> channellist) {
		this.sourceList = channellist;
	}

	public List<EnumInputSource> getSourceList() {
		return sourceList;
	}

	public void setChannelList(List<EnumInputSource> channellist) {
		this.sourceList = channellist;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		if (sourceList != null) {
			out.writeInt(sourceList.size());
			for (int i = 0; i < sourceList.size(); i++) {
				out.writeParcelable(sourceList.get(i), flags);
			}
		}
	}

	/**
	 * Appends rather than replaces, so calling this on a model that already holds entries keeps
	 * them and adds len more.
	 */
	public void readFromParcel(Parcel in) {

		int len = in.readInt();
		for (int i = 0; i < len; i++) {

			EnumInputSource item = in.readParcelable(EnumInputSource.class.getClassLoader());

			sourceList.add(item);
		}
	}
	public static final Parcelable.Creator<InputSourceModel> CREATOR = new Parcelable.Creator<InputSourceModel>() {

		@Override
		public InputSourceModel createFromParcel(Parcel source) {
			return new InputSourceModel(source);
		}


		@Override
		public InputSourceModel[] newArray(int size) {
			return new InputSourceModel[size];
		}
	};
}
