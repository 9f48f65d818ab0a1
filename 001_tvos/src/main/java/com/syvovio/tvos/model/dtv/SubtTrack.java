/*
 * Parcelable holding a list of subtitle language names and the index of the selected one. The
 * array is written after a leading count, and readFromParcel uses that count to size a new array
 * before filling it.
 */
package com.syvovio.tvos.model.dtv;

import android.os.Parcel;
import android.os.Parcelable;

public class SubtTrack implements Parcelable
{
	public String[] mSubtLanguagelist;
	public int miCurrSelect;

	public SubtTrack()
	{
	}

	public SubtTrack(String[] SubtLanguagelist, int iCurrSelect)
	{
		mSubtLanguagelist = SubtLanguagelist;
		miCurrSelect = iCurrSelect;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		sb.append("]");

		return sb.toString();
	}

	public static final Parcelable.Creator<SubtTrack> CREATOR = new Creator<SubtTrack>()
	{
		@Override
		public SubtTrack createFromParcel(Parcel source)
		{
			return new SubtTrack(source);
		}

		@Override
		public SubtTrack[] newArray(int size)
		{
			return new SubtTrack[size];
		}
	};

	private SubtTrack(Parcel parcel)
	{
		this.readFromParcel(parcel);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// A null list is written as a count of 0 with no array data after it.
		if(null == mSubtLanguagelist)
		{
			dest.writeInt(0);
		}
		else
		{
			dest.writeInt(mSubtLanguagelist.length);
			dest.writeStringArray(mSubtLanguagelist);
		}

		dest.writeInt(miCurrSelect);
	}

	public void readFromParcel(Parcel in)
	{
		int size = in.readInt();
		// With a count of zero or less no array is allocated, so the list keeps its current value,
		// which is null on an instance built by CREATOR.
		if (size > 0)
		{
			mSubtLanguagelist = new String[size];
			in.readStringArray(mSubtLanguagelist);
		}
		miCurrSelect = in.readInt();
	}
}
