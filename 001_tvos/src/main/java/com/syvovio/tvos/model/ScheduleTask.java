/*
 * Pairs a task type with a 64-bit time value and an int of extra data, and moves them through a
 * Parcel.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheduleTask implements Parcelable
{
	public ChOsType.ENUMTaskType mTaskType;
	public long mUtcTime;
	public int mExtraInfo;

	public ScheduleTask(ChOsType.ENUMTaskType eTaskType, long iUTCTime, int iExtraInfo)
	{
		mTaskType = eTaskType;
		mUtcTime = iUTCTime;
		mExtraInfo = iExtraInfo;
	}

	private ScheduleTask(Parcel source)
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
		// The order int ordinal, long, int must match readFromParcel; reading the time with
		// readInt instead of readLong would shift every later field.
		dest.writeInt(mTaskType.ordinal());
		dest.writeLong(mUtcTime);
		dest.writeInt(mExtraInfo);
	}

	public void readFromParcel(Parcel in)
	{
		// An ordinal out of range throws ArrayIndexOutOfBoundsException.
		mTaskType = ChOsType.ENUMTaskType.values()[in.readInt()];
		mUtcTime = in.readLong();
		mExtraInfo = in.readInt();
	}

	public static final Parcelable.Creator<ScheduleTask> CREATOR = new Parcelable.Creator<ScheduleTask>() {
		@Override
		public ScheduleTask createFromParcel(Parcel source)
		{
			return new ScheduleTask(source);
		}

		public ScheduleTask[] newArray(int size)
		{
			return new ScheduleTask[size];
		}
	};
}
