/*
 * Holds a video window rectangle as a left/top origin plus a width and height, made Parcelable so
 * it can be sent between processes. setVideoWindowInfo copies all four fields from another
 * instance, and readFromParcel restores them in the same order that writeToParcel writes them.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoWindowInfo implements Parcelable
{
	public int miLeft;					/**视频窗口的左边坐标**/
	public int miTop;					/**视频窗口的上边坐标**/
	public int miWidth;					/**视频窗口的宽度**/
	public int miHeight;				/**视频窗口的高度**/

	public VideoWindowInfo()
	{
		miLeft = 0;
		miTop = 0;
		miWidth = 0;
		miHeight = 0;
	}

	public VideoWindowInfo(int iLeft, int iTop, int iWidth, int iHeight)
	{
		miLeft = iLeft;
		miTop = iTop;
		miWidth = iWidth;
		miHeight = iHeight;
	}

	private VideoWindowInfo(Parcel parcel)
	{
		this.readFromParcel(parcel);
	}

	/**
	 * Overwrites this rectangle in place rather than swapping the reference, so every holder of
	 * this object sees the new values; a null argument throws NullPointerException.
	 */
	public void setVideoWindowInfo(VideoWindowInfo videoWinInfo)
	{
		miLeft = videoWinInfo.miLeft;
		miTop = videoWinInfo.miTop;
		miWidth = videoWinInfo.miWidth;
		miHeight = videoWinInfo.miHeight;
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(miLeft);
		dest.writeInt(miTop);
		dest.writeInt(miWidth);
		dest.writeInt(miHeight);
	}

	public void readFromParcel(Parcel in)
	{
		miLeft = in.readInt();
		miTop = in.readInt();
		miWidth = in.readInt();
		miHeight = in.readInt();
	}

	public static final Parcelable.Creator<VideoWindowInfo> CREATOR = new Parcelable.Creator<VideoWindowInfo>()
	{
		public VideoWindowInfo createFromParcel(Parcel source)
		{
			return new VideoWindowInfo(source);
		}

		public VideoWindowInfo[] newArray(int size)
		{
			return new VideoWindowInfo[size];
		}
	};
}
