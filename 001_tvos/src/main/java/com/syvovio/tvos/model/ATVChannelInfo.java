/*
 * Holds one analog channel's settings in public fields and carries them across processes in a
 * Parcel. A Parcel has no field names, so writeToParcel and readFromParcel must visit the fields
 * in the same order with the same types. CREATOR rebuilds an instance through the private
 * constructor, which only calls readFromParcel.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ATVChannelInfo implements Parcelable
{
	public int miChannelIndex;
	public int miFreqz;
	public int miFineTuneCompFreqz;

	public ChOsType.EnumColorSystem meColorSystem;
	public ChOsType.EnumSoundSystem meSoundSystem;

	public int miMtsSel;

	public int miVolComp;

	public String mstrRating;

	public boolean mbAFT;
	public boolean mbSkip;
	public boolean mbLock;
	public boolean mbFavorite;
	public int miTotalPlayTime;

	public String mstrChannelName;
	public String mstrLogoURL;

	public String mstrURI;

	/**
	 * Starts every number at zero, every flag false, every string empty and both systems at their
	 * AUTO constants, so a fresh object can be written without hitting a null enum in ordinal().
	 */
	public ATVChannelInfo()
	{
		miChannelIndex = 0;
		miFreqz = 0;
		miFineTuneCompFreqz = 0;
		meColorSystem = ChOsType.EnumColorSystem.COLOR_SYSTEM_AUTO;
		meSoundSystem = ChOsType.EnumSoundSystem.SOUND_SYSTEM_AUTO;
		miMtsSel = 0;
		miVolComp = 0;
		mstrRating = "";
		mbAFT = false;
		mbSkip = false;
		mbLock = false;
		mbFavorite = false;
		miTotalPlayTime = 0;
		mstrChannelName = "";
		mstrLogoURL = "";
		mstrURI = "";
	}

	private ATVChannelInfo(Parcel source)
	{
		readFromParcel(source);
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
		dest.writeInt(miFreqz);
		dest.writeInt(miFineTuneCompFreqz);

		// Enums travel as ordinals, so reordering or inserting constants in EnumColorSystem or
		// EnumSoundSystem changes what sent values mean on both sides.
		dest.writeInt(meColorSystem.ordinal());
		dest.writeInt(meSoundSystem.ordinal());

		dest.writeInt(miMtsSel);

		dest.writeInt(miVolComp);

		dest.writeString(mstrRating);

		// Flags are sent as 1 or 0; the reader treats any non-zero int as true.
		dest.writeInt(mbAFT ? 1 : 0);
		dest.writeInt(mbSkip ? 1 : 0);
		dest.writeInt(mbLock ? 1 : 0);
		dest.writeInt(mbFavorite ? 1 : 0);
		dest.writeInt(miTotalPlayTime);

		dest.writeString(mstrChannelName);
		dest.writeString(mstrLogoURL);

		dest.writeString(mstrURI);
	}

	public void readFromParcel(Parcel in)
	{
		miChannelIndex = in.readInt();
		miFreqz = in.readInt();
		miFineTuneCompFreqz = in.readInt();

		// An ordinal outside the enum's range makes the values() lookup throw
		// ArrayIndexOutOfBoundsException.
		meColorSystem = ChOsType.EnumColorSystem.values()[in.readInt()];
		meSoundSystem = ChOsType.EnumSoundSystem.values()[in.readInt()];

		miMtsSel = in.readInt();

		miVolComp = in.readInt();

		mstrRating = in.readString();

		mbAFT = (in.readInt() == 0) ? false : true;
		mbSkip = (in.readInt() == 0) ? false : true;
		mbLock = (in.readInt() == 0) ? false : true;
		mbFavorite = (in.readInt() == 0) ? false : true;
		miTotalPlayTime = in.readInt();

		mstrChannelName = in.readString();
		mstrLogoURL = in.readString();

		mstrURI = in.readString();
	}

	public static final Parcelable.Creator<ATVChannelInfo> CREATOR = new Parcelable.Creator<ATVChannelInfo>() {
		@Override
		public ATVChannelInfo createFromParcel(Parcel source)
		{
			return new ATVChannelInfo(source);
		}

		public ATVChannelInfo[] newArray(int size)
		{
			return new ATVChannelInfo[size];
		}
	};
}
