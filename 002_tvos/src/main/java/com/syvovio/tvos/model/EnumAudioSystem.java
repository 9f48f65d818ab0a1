/*
 * Six audio system modes, sent through a Parcel as one ordinal int and rebuilt by indexing
 * values(), so reordering the constants changes what a given int decodes to.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumAudioSystem implements Parcelable {
	AUDIO_NORMAL, AUDIO_NICAM_MONO, AUDIO_NICAM_STEREO, AUDIO_NICAM_BILINGAL, AUDIO_IGR_STEREO, AUDIO_IGR_BILINGAL;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ordinal());
	}

	public static final Parcelable.Creator<EnumAudioSystem> CREATOR = new Creator<EnumAudioSystem>() {
		@Override
		public EnumAudioSystem[] newArray(int size) {
			return new EnumAudioSystem[size];
		}

		@Override
		public EnumAudioSystem createFromParcel(Parcel in) {
			// For example, 2 decodes to AUDIO_NICAM_STEREO; values outside 0..5 throw
			// ArrayIndexOutOfBoundsException.
			return EnumAudioSystem.values()[in.readInt()];
		}
	};
}
