/*
 * Wraps a list of EnumInputSource values so the list can be sent through a Parcel. writeToParcel
 * sends a count followed by each source as a Parcelable. readFromParcel reads that count and
 * appends that many sources to the list.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class InputSourceModel implements Parcelable {

	/**
	 * Starts as an empty list so the parcel constructor, which runs after this initializer, has a
	 * list to append to.
	 */
	private List<EnumInputSource> sourceList = new ArrayList<EnumInputSource>();

	public InputSourceModel() {

	}

	public InputSourceModel(List<EnumInputSource> sourceList) {
		// Keeps the caller's list object itself, so later changes made through either reference
		// are seen by both.
		this.sourceList = sourceList;
	}

	public List<EnumInputSource> getSourceList() {
		return sourceList;
	}

	public void setChannelList(List<EnumInputSource> sourceList) {
		this.sourceList = sourceList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<InputSourceModel> CREATOR = new Parcelable.Creator<InputSourceModel>() {
		public InputSourceModel createFromParcel(Parcel source) {
			return new InputSourceModel(source);
		}

		public InputSourceModel[] newArray(int size) {
			return new InputSourceModel[size];
		}
	};

	private InputSourceModel(Parcel source) {
		readFromParcel(source);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		if (sourceList != null) {
			out.writeInt(this.sourceList.size());
			for (int i = 0; i < sourceList.size(); i++) {
				out.writeParcelable(this.sourceList.get(i), flags);
			}
		}
	}

	public void readFromParcel(Parcel in) {
		int len = in.readInt();
		// Appends to whatever the list already holds, so calling readFromParcel twice on one
		// object doubles the entries.
		for (int i = 0; i < len; i++) {
			// Passes the EnumInputSource class loader so the Parcel can find that enum's CREATOR.
			sourceList.add(in.readParcelable(EnumInputSource.class.getClassLoader()));
		}
	}
}
