/*
 * Describes one digital service with four flags, four enum type fields, three ints and six
 * strings, and moves it through a Parcel. writeToParcel emits the flags, the enum ordinals, the
 * ints, then the strings, and readFromParcel must consume them in that same order. CREATOR builds
 * instances through the private constructor, which only calls readFromParcel.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvovio.tvos.DTVM;

public class DTVChannelInfo implements Parcelable{
	static String TAG = "DTVChannelInfo";
	public boolean mbFav;
	public boolean mbLock;
	public boolean mbScrambled;
	public boolean mbSkip;
	
	public DTVM.EnumAudioMode	meAudioMode;
	public DTVM.EnumAudioEncodeType meAudioType;
	public DTVM.EnumServiceType	meServiceType;
	public DTVM.EnumVideoEncodeType	meVideoType;
	
	public int miBanlenceVolume;
	public int miChannelIndex;
	public int miChannelnumber;
	
	public String	mstrRating;
	public String mstrServiceName;
	public String	miChannelId;
	public String	miChannelType;
	public String	miChannelCaptureTime;
	public String	miChannelSource;

	/**
	 * Uses the UNKNOWN constants and -1 for the three ints, so a blank entry can be told apart
	 * from one at index 0; strings start empty.
	 */
	public DTVChannelInfo(){
		mbFav = false;
		mbLock = false;
		mbScrambled = false;
		mbSkip = false;
		meAudioMode = DTVM.EnumAudioMode.AUDIO_MODE_UNKNOWN;
		meAudioType = DTVM.EnumAudioEncodeType.AUDIO_CODE_UNKNOWN;
		meServiceType = DTVM.EnumServiceType.DTV_PROGRAM_TYPE_UNKNOWN;
		meVideoType = DTVM.EnumVideoEncodeType.VIDEO_CODE_UNKNOWN;
		miBanlenceVolume = -1;
		miChannelIndex = -1;
		miChannelnumber = -1;
		
		mstrRating = "";
		mstrServiceName = "";
		miChannelId = "";
		miChannelType = "";
		miChannelCaptureTime = "";
		miChannelSource = "";
	}
	
	/**
	 * Takes the index and five strings from the arguments and gives everything else the
	 * no-argument defaults, so miChannelnumber stays -1. The type argument comes before the id
	 * argument, and they go to miChannelType and miChannelId.
	 */
	public DTVChannelInfo(String mstrServiceName, int mwChannelIndex, String mChannelType,String mChannelId,String StartTime,String Source){
	
		mbFav = false;
		mbLock = false;
		mbScrambled = false;
		mbSkip = false;
		meAudioMode = DTVM.EnumAudioMode.AUDIO_MODE_UNKNOWN;
		meAudioType = DTVM.EnumAudioEncodeType.AUDIO_CODE_UNKNOWN;
		meServiceType = DTVM.EnumServiceType.DTV_PROGRAM_TYPE_UNKNOWN;
		meVideoType = DTVM.EnumVideoEncodeType.VIDEO_CODE_UNKNOWN;
		miBanlenceVolume = -1;
		miChannelIndex = mwChannelIndex;
		miChannelnumber = -1;
		
		mstrRating = "";
		this.mstrServiceName = mstrServiceName;
		this.miChannelId = mChannelId;
		this.miChannelType = mChannelType;
		this.miChannelCaptureTime = StartTime;
		this.miChannelSource = Source;
	}
	private DTVChannelInfo(Parcel source) {
		readFromParcel(source);
	}
	public int describeContents() {
		return 0;
	}
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mbFav ? 1 : 0);
		dest.writeInt(mbLock ? 1 : 0);
		dest.writeInt(mbScrambled ? 1 : 0);
		dest.writeInt(mbSkip ? 1 : 0);
		// Enum ordinals tie the wire format to the declaration order of the DTVM enums; changing
		// that order on one side only shifts every meaning.
		dest.writeInt(meAudioMode.ordinal());
		dest.writeInt(meAudioType.ordinal());
		dest.writeInt(meServiceType.ordinal());
		dest.writeInt(meVideoType.ordinal());
		dest.writeInt(miBanlenceVolume);
		dest.writeInt(miChannelIndex);
		dest.writeInt(miChannelnumber);

		dest.writeString(mstrRating);
		dest.writeString(mstrServiceName);
		dest.writeString(miChannelId);
		dest.writeString(miChannelType);
		dest.writeString(miChannelCaptureTime);
		dest.writeString(miChannelSource);
	}

	public void readFromParcel(Parcel in) {
		// A flag is true only when the int is exactly 1, so a value such as 2 reads back as false,
		// unlike ATVChannelInfo, which treats any non-zero value as true.
		mbFav = (in.readInt()==1);
		mbLock = (in.readInt() == 1);
		mbScrambled = (in.readInt() == 1);
		mbSkip = (in.readInt() == 1);
		// An ordinal outside an enum's range makes the values() lookup throw
		// ArrayIndexOutOfBoundsException.
		meAudioMode = DTVM.EnumAudioMode.values()[in.readInt()];
		meAudioType = DTVM.EnumAudioEncodeType.values()[in.readInt()];
		meServiceType = DTVM.EnumServiceType.values()[in.readInt()];
		meVideoType = DTVM.EnumVideoEncodeType.values()[in.readInt()];
		miBanlenceVolume = in.readInt();
		miChannelIndex = in.readInt();
		miChannelnumber = in.readInt();
		
		mstrRating = in.readString();
		mstrServiceName = in.readString();
		miChannelId = in.readString();
		miChannelType = in.readString();
		miChannelCaptureTime = in.readString();
		miChannelSource = in.readString();
	}
	public static final Parcelable.Creator<DTVChannelInfo> CREATOR = new Parcelable.Creator<DTVChannelInfo>() {
		@Override
		public DTVChannelInfo createFromParcel(Parcel source) {
			return new DTVChannelInfo(source);
		}

		public DTVChannelInfo[] newArray(int size) {
			return new DTVChannelInfo[size];
		}
	};


}
