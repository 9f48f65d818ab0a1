/*
 * Parcelable snapshot of digital TV playback state: an event code plus five boolean flags. Each
 * flag is written as the int 1 or 0 and read back as true only when the int equals 1.
 * readFromParcel must consume the six ints in the order writeToParcel emits them.
 */
package com.syvovio.tvos.model.dtv;

import android.os.Parcel;
import android.os.Parcelable;

public class DtvPlayStatus implements Parcelable
{
	public int miPlayEvt;
	public boolean mbcaMsg;
	public boolean mbNoPlay;
	public boolean mbNoSignal;
	public boolean mbNoProgram;
	public boolean mbTVSPrompt;


	public DtvPlayStatus(int iPlayEvt, boolean bcaMsg, boolean bNoPlay,
                         boolean bNoSignal, boolean bNoProgram, boolean bTVSPrompt)
	{
		super();
		miPlayEvt = iPlayEvt;
		mbcaMsg = bcaMsg;
		mbNoPlay = bNoPlay;
		mbNoSignal = bNoSignal;
		mbNoProgram = bNoProgram;
		mbTVSPrompt = bTVSPrompt;
	}

	/**
	 * Leaves every field at its Java default: miPlayEvt is 0 and all flags are false.
	 */
	public DtvPlayStatus()
	{
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public String toString()
	{
		// Returns "[]" for every instance; no field values appear in it.
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		sb.append("]");

		return sb.toString();
	}

	public static final Parcelable.Creator<DtvPlayStatus> CREATOR = new Creator<DtvPlayStatus>()
	{
		@Override
		public DtvPlayStatus createFromParcel(Parcel source)
		{
			return new DtvPlayStatus(source);
		}

		@Override
		public DtvPlayStatus[] newArray(int size)
		{
			return new DtvPlayStatus[size];
		}
	};

	/**
	 * Used only by CREATOR to build an instance directly from parcel data.
	 */
	private DtvPlayStatus(Parcel parcel)
	{
		this.readFromParcel(parcel);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(miPlayEvt);
		dest.writeInt(mbcaMsg ? 1:0);
		dest.writeInt(mbNoPlay ? 1:0);
		dest.writeInt(mbNoSignal ? 1:0);
		dest.writeInt(mbNoProgram ? 1:0);
		dest.writeInt(mbTVSPrompt ? 1:0);
	}

	public void readFromParcel(Parcel in)
	{
		miPlayEvt = in.readInt();
		mbcaMsg = (in.readInt() == 1) ? true : false;
		mbNoPlay = (in.readInt() == 1) ? true : false;
		mbNoSignal = (in.readInt() == 1) ? true : false;
		mbNoProgram = (in.readInt() == 1) ? true : false;
		mbTVSPrompt = (in.readInt() == 1) ? true : false;
	}

}
