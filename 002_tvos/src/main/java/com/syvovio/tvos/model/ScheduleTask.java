/*
 * A scheduled task of a ChOsType.ENUMTaskType at a UTC time, with one extra int. It is sent
 * through a Parcel as the type's ordinal, then the time as a long, then the extra int.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheduleTask implements Parcelable {

	public int mExtraInfo;

	public long mUtcTime;

	public ChOsType.ENUMTaskType mTaskType;

	public ScheduleTask(ChOsType.ENUMTaskType eTaskType, long utcTime, int iExtraInfo) {
		mTaskType  = eTaskType ;
		mUtcTime   = utcTime ;
		mExtraInfo = iExtraInfo ;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<ScheduleTask> CREATOR = new Creator<ScheduleTask>() {

		@Override
		public ScheduleTask[] newArray(int size) {
			return new ScheduleTask[size];
		}

		@Override
		public ScheduleTask createFromParcel(Parcel source) {
			return new ScheduleTask(source);
		}
	};

	private ScheduleTask(Parcel source) {
		readFromParcel(source);
	}

	public void readFromParcel(Parcel in) {
		// Must read in the same order that writeToParcel writes. The ordinal must be a valid index
		// into ENUMTaskType.values(), or ArrayIndexOutOfBoundsException is thrown.
		mTaskType = ChOsType.ENUMTaskType.values()[in.readInt()];
		mUtcTime = in.readLong();
		mExtraInfo = in.readInt();
	}

	public void writeToParcel(Parcel dest, int flags) {
		// mTaskType must be set, or ordinal() throws NullPointerException.
		dest.writeInt(mTaskType.ordinal());
		dest.writeLong(mUtcTime);
		dest.writeInt(mExtraInfo);
	}
}
