package com.syvovio.tvos.dtv.for3rd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A DTV timer: at miStartTime (UTC milliseconds) the channel miChannelIndex is played (or
 * recorded, by miType) for miDuration milliseconds. miTimerId is given by the DTV middleware when
 * the timer is added, and names the timer to delete.
 */
public class InterTimerInfo implements Parcelable {
	public int miTimerId;
	public int miType;
	public int miChannelIndex;
	public long miStartTime;
	public long miDuration;

	public InterTimerInfo(int iType, int iChannelIndex, long startTime, long duration) {
		// -1 marks a timer with no id yet. The id is filled in once the timer is added.
		miTimerId = -1;
		miType = iType;
		miChannelIndex = iChannelIndex;
		miStartTime = startTime;
		miDuration = duration;
	}

	/**
	 * The read order must match writeToParcel: three ints, then two longs. Changing one side alone
	 * shifts every field after it.
	 */
	private InterTimerInfo(Parcel source) {
		miTimerId = source.readInt();
		miType = source.readInt();
		miChannelIndex = source.readInt();
		miStartTime = source.readLong();
		miDuration = source.readLong();
	}

	@Override
	public int describeContents() {
		// 0: the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miTimerId);
		dest.writeInt(miType);
		dest.writeInt(miChannelIndex);
		dest.writeLong(miStartTime);
		dest.writeLong(miDuration);
	}

	public static final Parcelable.Creator<InterTimerInfo> CREATOR = new Parcelable.Creator<InterTimerInfo>() {
		public InterTimerInfo createFromParcel(Parcel source) {
			return new InterTimerInfo(source);
		}

		public InterTimerInfo[] newArray(int size) {
			return new InterTimerInfo[size];
		}
	};
}
