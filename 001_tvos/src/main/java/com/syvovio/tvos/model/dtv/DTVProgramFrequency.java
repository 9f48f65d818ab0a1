/*
 * Parcelable record tying a digital TV service (channel index and number, name, type, scramble
 * flag) to a carrier ID and a frequency. The public constructor sets every field. The private one,
 * used only by CREATOR, rebuilds an instance through readFromParcel, which must read the fields in
 * the same order writeToParcel writes them.
 */
package com.syvovio.tvos.model.dtv;

import android.os.Parcel;
import android.os.Parcelable;

public class DTVProgramFrequency implements Parcelable
{
	public int miChannelIndex;
	public int miChannelnumber;
	public String mstrServiceName;
	public int miServiceType;
	public int miCarrierID;
	public boolean mbScrambled;
	public int mFreq;

	public DTVProgramFrequency(int miChannelIndex, int miChannelnumber,
                               String mstrServiceName, int miServiceType,
                               int miCarrierID, boolean mbScrambled, int mFreq)
	{
		super();
		this.miChannelIndex = miChannelIndex;
		this.miChannelnumber = miChannelnumber;
		this.mstrServiceName = mstrServiceName;
		this.miServiceType = miServiceType;
		this.miCarrierID = miCarrierID;
		this.mbScrambled = mbScrambled;
		this.mFreq = mFreq;
	}

	public static final Parcelable.Creator<DTVProgramFrequency> CREATOR = new Creator<DTVProgramFrequency>()
	{
		@Override
		public DTVProgramFrequency createFromParcel(Parcel source)
		{
			return new DTVProgramFrequency(source);
		}

		@Override
		public DTVProgramFrequency[] newArray(int size)
		{
			return new DTVProgramFrequency[size];
		}
	};

	private DTVProgramFrequency(Parcel parcel)
	{
		this.readFromParcel(parcel);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(miChannelIndex);
		dest.writeInt(miChannelnumber);
		// Parcel.writeString accepts null and readString gives it back as null, so a missing
		// service name survives the round trip.
		dest.writeString(mstrServiceName);
		dest.writeInt(miServiceType);
		dest.writeInt(miCarrierID);
		dest.writeInt(mbScrambled ? 1 : 0);
		dest.writeInt(mFreq);
	}

	public void readFromParcel(Parcel in)
	{
		miChannelIndex = in.readInt();
		miChannelnumber = in.readInt();
		mstrServiceName = in.readString();
		miServiceType = in.readInt();
		miCarrierID = in.readInt();
		// Any nonzero value decodes as true, while writeToParcel only ever writes 1 or 0.
		mbScrambled = (in.readInt() == 0) ? false : true;
		mFreq = in.readInt();
	}
}
