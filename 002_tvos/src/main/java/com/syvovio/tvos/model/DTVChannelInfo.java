/*
 * Holds one digital TV channel's flags, encoding types, index, number, rating and service name so
 * it can cross process boundaries as a Parcelable. One constructor copies every field from a
 * DTVM.DTVChannelInfo, another builds a placeholder from an STBChannelData, and the parcel
 * constructor fills the object through readFromParcel. writeToParcel and readFromParcel must keep
 * the same field order: four boolean ints, four enum ordinals, three ints, then the rating and
 * name strings.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.ch.stbctrlapp.data.STBChannelData;
import com.syvovio.tvos.DTVM;

public class DTVChannelInfo implements Parcelable {

	static String TAG = DTVChannelInfo.class.getSimpleName();

	/**
	 * Copies each field from the DTVM.DTVChannelInfo member of the same name; the Log.v calls only
	 * trace four of the values.
	 */
	public DTVChannelInfo(com.syvovio.tvos.DTVM.DTVChannelInfo chinfo) {
		mbFav = chinfo.mbFav;
		mbLock = chinfo.mbLock;
		mbScrambled = chinfo.mbScrambled;
		mbSkip = chinfo.mbSkip;
		meAudioMode = chinfo.meAudioMode;
		meAudioType = chinfo.meAudioType;
		meServiceType = chinfo.meServiceType;
		meVideoType = chinfo.meVideoType;
		miBanlenceVolume = chinfo.miBanlenceVolume;
		miChannelIndex = chinfo.miChannelIndex;
		miChannelnumber = chinfo.miChannelnumber;
		mstrRating = chinfo.mstrRating;
		mstrServiceName = chinfo.mstrServiceName;
		Log.v(TAG, "meServiceType =" + meServiceType);
		Log.v(TAG, "miChannelnumber =" + miChannelnumber);
		Log.v(TAG, "mstrServiceName =" + mstrServiceName);
		Log.v(TAG, "miChannelIndex =" + miChannelIndex);
	}

	/**
	 * Builds an entry from set-top box data where only the name is known: flags are false, all
	 * four enums take their UNKNOWN constants, volume is -1 and rating is empty. Index and number
	 * both take the given index, so index 5 yields channel number 5.
	 */
	public DTVChannelInfo(STBChannelData stbinfo, int index) {
		mbFav = false;
		mbLock = false;
		mbScrambled = false;
		mbSkip = false;
		meAudioMode = DTVM.EnumAudioMode.AUDIO_MODE_UNKNOWN;
		meAudioType = DTVM.EnumAudioEncodeType.AUDIO_CODE_UNKNOWN;
		meServiceType = DTVM.EnumServiceType.DTV_PROGRAM_TYPE_UNKNOWN;
		meVideoType = DTVM.EnumVideoEncodeType.VIDEO_CODE_UNKNOWN;
		miBanlenceVolume = -1;
		miChannelIndex = index;
		miChannelnumber = index;
		mstrRating = "";
		mstrServiceName = stbinfo.getName();
		Log.v(TAG, "mstrServiceName =" + mstrServiceName);
		Log.v(TAG, "miChannelIndex =" + miChannelIndex);
	}

	public boolean mbFav;
	public boolean mbLock;
	public boolean mbScrambled;
	public boolean mbSkip;
	public int miBanlenceVolume;
	public int miChannelIndex;
	public int miChannelnumber;
	public DTVM.EnumAudioMode meAudioMode;
	public DTVM.EnumAudioEncodeType meAudioType;
	public DTVM.EnumServiceType meServiceType;
	public DTVM.EnumVideoEncodeType meVideoType;
	public String mstrServiceName;
	public String mstrRating;

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<DTVChannelInfo> CREATOR = new Creator<DTVChannelInfo>() {

		@Override
		public DTVChannelInfo[] newArray(int size) {
			return new DTVChannelInfo[size];
		}

		@Override
		public DTVChannelInfo createFromParcel(Parcel source) {
			return new DTVChannelInfo(source);
		}
	};

	private DTVChannelInfo(Parcel source) {
		readFromParcel(source);
	}

	public void readFromParcel(Parcel in) {
		// Each boolean travels as an int, and any value other than 1, such as 0 or 2, reads back
		// as false.
		mbFav = in.readInt() == 1 ? true : false;
		mbLock = in.readInt() == 1 ? true : false;
		mbScrambled = in.readInt() == 1 ? true : false;
		mbSkip = in.readInt() == 1 ? true : false;
		// Enums are restored by ordinal, so the reader needs the same constant order in each enum
		// as the writer; an ordinal beyond values().length throws ArrayIndexOutOfBoundsException.
		meAudioMode = DTVM.EnumAudioMode.values()[in.readInt()];
		meAudioType = DTVM.EnumAudioEncodeType.values()[in.readInt()];
		meServiceType = DTVM.EnumServiceType.values()[in.readInt()];
		meVideoType = DTVM.EnumVideoEncodeType.values()[in.readInt()];
		miBanlenceVolume = in.readInt();
		miChannelIndex = in.readInt();
		miChannelnumber = in.readInt();
		mstrRating = in.readString();
		mstrServiceName = in.readString();
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mbFav ? 1 : 0);
		dest.writeInt(mbLock ? 1 : 0);
		dest.writeInt(mbScrambled ? 1 : 0);
		dest.writeInt(mbSkip ? 1 : 0);
		// meAudioMode and the other three enums must be non-null here, since ordinal() is called
		// on each of them.
		dest.writeInt(meAudioMode.ordinal());
		dest.writeInt(meAudioType.ordinal());
		dest.writeInt(meServiceType.ordinal());
		dest.writeInt(meVideoType.ordinal());
		dest.writeInt(miBanlenceVolume);
		dest.writeInt(miChannelIndex);
		dest.writeInt(miChannelnumber);
		dest.writeString(mstrRating);
		dest.writeString(mstrServiceName);
	}
}
