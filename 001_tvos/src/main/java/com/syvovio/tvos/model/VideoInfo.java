/*
 * Describes the format of the current video signal (size, frame rate, scan type, color system,
 * VESA flag) as a Parcelable value object. An instance is filled by a constructor, by copying
 * another instance with setVideoInfo, or by readFromParcel, which must read the six ints in
 * exactly the order writeToParcel writes them.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvovio.tvos.model.ChOsType.EnumColorSystem;

public class VideoInfo implements Parcelable
{
	public int miVideoWidth;									/**当前视频源的宽度**/
	public int miVideoHeight;									/**当前视频源的高度**/
	public int miFrameRate;										/**当前视频信号帧率**/
	public boolean mbProgressive;								/**当前视频的扫描类型：false隔行扫描；true逐行扫描**/
	public EnumColorSystem meColorSystem;						/**当前视频的制式id号**/
	public boolean mbVesa;										/**当前视频是否是VESA格式**/

	public VideoInfo()
	{
		miVideoWidth = 0;
		miVideoHeight = 0;
		miFrameRate = 0;
		mbProgressive = false;
		// mbVesa is not assigned here and keeps Java's default of false.
		meColorSystem = EnumColorSystem.COLOR_SYSTEM_AUTO;
	}

	public VideoInfo(int iVideoWidth, int iVideoHeight, int iFrameRate, boolean bProgressive, EnumColorSystem eColorSystem, boolean bVesa)
	{
		miVideoWidth = iVideoWidth;
		miVideoHeight = iVideoHeight;
		miFrameRate = iFrameRate;
		mbProgressive = bProgressive;
		meColorSystem = eColorSystem;
		mbVesa = bVesa;
	}

	private VideoInfo(Parcel parcel)
	{
		this.readFromParcel(parcel);
	}

	/**
	 * Copies every field from videoInfo into this object; the enum reference is shared, and a null
	 * argument throws NullPointerException.
	 */
	public void setVideoInfo(VideoInfo videoInfo)
	{
		miVideoWidth = videoInfo.miVideoWidth;
		miVideoHeight = videoInfo.miVideoHeight;
		miFrameRate = videoInfo.miFrameRate;
		mbProgressive = videoInfo.mbProgressive;
		meColorSystem = videoInfo.meColorSystem;
		mbVesa = videoInfo.mbVesa;
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(miVideoWidth);
		dest.writeInt(miVideoHeight);
		dest.writeInt(miFrameRate);
		// Booleans are encoded as 1 or 0 and the enum as its ordinal, so reordering the
		// EnumColorSystem constants changes the int sent for each one.
		dest.writeInt(mbProgressive ? 1 : 0);
		dest.writeInt(meColorSystem.ordinal());
		dest.writeInt(mbVesa ? 1 : 0);
	}

	public void readFromParcel(Parcel in)
	{
		miVideoWidth = in.readInt();
		miVideoHeight = in.readInt();
		miFrameRate = in.readInt();
		mbProgressive = (in.readInt() == 1) ? true : false;
		// The ordinal is used as an index into values(), so an int outside the enum's range throws
		// ArrayIndexOutOfBoundsException.
		meColorSystem = EnumColorSystem.values()[in.readInt()];
		mbVesa = (in.readInt() == 1) ? true : false;
	}

	public static final Parcelable.Creator<VideoInfo> CREATOR		= new Parcelable.Creator<VideoInfo>()
	{
		public VideoInfo createFromParcel(Parcel source)
		{
			return new VideoInfo(source);
		}

		public VideoInfo[] newArray(int size)
		{
			return new VideoInfo[size];
		}
	};
}
