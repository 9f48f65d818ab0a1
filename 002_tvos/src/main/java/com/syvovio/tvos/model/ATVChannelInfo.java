/*
 * Holds one analog channel's tuning, audio and flag settings as public fields and flattens them
 * into an Android Parcel. The CREATOR builds instances through the private Parcel constructor,
 * which delegates to readFromParcel. readFromParcel must consume values in exactly the order
 * writeToParcel emits them. Enums travel as ordinals and booleans as 0/1 ints.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ATVChannelInfo implements Parcelable {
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
	 * Starts every number at 0, every flag false, both enums at their AUTO constant and every
	 * string empty rather than null.
	 */
	public ATVChannelInfo(){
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
	
	/**
	 * Only the CREATOR calls this, so a Parcel-built object gets its fields solely from
	 * readFromParcel.
	 */
	private ATVChannelInfo(Parcel in){
		readFromParcel(in);
	}

	public static final Parcelable.Creator<ATVChannelInfo> CREATOR = new Parcelable.Creator<ATVChannelInfo>() {

		@Override
		public ATVChannelInfo createFromParcel(Parcel in) {
			return new ATVChannelInfo(in);
		}

		@Override
		public ATVChannelInfo[] newArray(int size) {
			return new ATVChannelInfo[size];
		}
		
	};
	
	public void readFromParcel(Parcel in){
		miChannelIndex = in.readInt();
		miFreqz = in.readInt();
		miFineTuneCompFreqz = in.readInt();
		// The int read here indexes values(), so an ordinal outside the enum's range throws
		// ArrayIndexOutOfBoundsException. Reordering the enum constants silently changes which
		// constant a stored number maps to.
		meColorSystem = ChOsType.EnumColorSystem.values()[in.readInt()];
		meSoundSystem = ChOsType.EnumSoundSystem.values()[in.readInt()];
		miMtsSel = in.readInt();
		miVolComp = in.readInt();
		mstrRating = in.readString();
		// Any nonzero int reads as true; writeToParcel only ever writes 1 or 0.
		mbAFT = in.readInt() != 0;
		mbSkip = in.readInt() != 0; 
		mbLock = in.readInt() != 0;
		mbFavorite = in.readInt() != 0;
		miTotalPlayTime = in.readInt();
		mstrChannelName = in.readString();
		mstrLogoURL = in.readString();
		mstrURI = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here is the wire format. Inserting or moving one write without the matching
		// read shifts every later value; for example, the colour ordinal would be read as
		// miFineTuneCompFreqz.
		dest.writeInt(miChannelIndex);
		dest.writeInt(miFreqz);
		dest.writeInt(miFineTuneCompFreqz);
		dest.writeInt(meColorSystem.ordinal());
		dest.writeInt(meSoundSystem.ordinal());
		dest.writeInt(miMtsSel);
		dest.writeInt(miVolComp);
		dest.writeString(mstrRating);
		dest.writeInt(mbAFT ? 1 : 0);
		dest.writeInt(mbSkip ? 1 : 0); 
		dest.writeInt(mbLock ? 1 : 0);
		dest.writeInt(mbFavorite ? 1 : 0);
		dest.writeInt(miTotalPlayTime);
		dest.writeString(mstrChannelName);
		dest.writeString(mstrLogoURL);
		dest.writeString(mstrURI);
	}

}
