package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Input sources parcelled by ordinal; the numbers in the trailing comments are those ordinals, so
 * inserting a constant shifts every later number.
 */
public enum EnumInputSource implements Parcelable {
	E_INPUT_SOURCE_ATV, /// < ATV    ///0    
	E_INPUT_SOURCE_DTV,/// < DTV    ///1      
	E_INPUT_SOURCE_CVBS,/// < AV      ///2    
	E_INPUT_SOURCE_CVBS2,/// < AV2   ///3      
	E_INPUT_SOURCE_CVBS3,/// < AV3   ///4      
	E_INPUT_SOURCE_CVBS4,/// < AV4   ///5      
	/**
	 * The *_MAX entries are real constants holding their own ordinals and mark the end of each
	 * group.
	 */
	E_INPUT_SOURCE_CVBS_MAX,/// < av inputs index 6       
	E_INPUT_SOURCE_SVIDEO,/// < s-video   ///7   
	E_INPUT_SOURCE_SVIDEO2, /// < s-video 2 ///8  
	E_INPUT_SOURCE_SVIDEO_MAX, /// < max s-video index:9
	E_INPUT_SOURCE_SCART,		///10 
	E_INPUT_SOURCE_SCART2,		///11 
	E_INPUT_SOURCE_SCART_MAX,	///12
	
	E_INPUT_SOURCE_YPBPR,/// < component X   ///13      
	E_INPUT_SOURCE_YPBPR2,/// < component X2 ///14     
	E_INPUT_SOURCE_YPBPR_MAX,/// < max component index: ///15 
	
	E_INPUT_SOURCE_VGA,/// < RGB   ///16    
	E_INPUT_SOURCE_VGA2,/// < RGB 2 ///17      
	E_INPUT_SOURCE_VGA_MAX,/// < max VGA index: ///18      
	
	E_INPUT_SOURCE_HDMI, /// < HDMI ///19     
	E_INPUT_SOURCE_HDMI2, /// < HDMI 2 ///20     
	E_INPUT_SOURCE_HDMI3, /// < HDMI 3///21     
	E_INPUT_SOURCE_HDMI4, /// < HDMI 4///22     
	E_INPUT_SOURCE_HDMI_MAX, /// < max HDMI index: ///23     
	
	E_INPUT_SOURCE_DVI, /// < DVI ///24   
	E_INPUT_SOURCE_DVI2, /// < DVI 2 ///25   
	E_INPUT_SOURCE_DVI3, /// < DVI 3 ///26   
	E_INPUT_SOURCE_DVI4, /// < DVI 4 ///27   
	E_INPUT_SOURCE_DVI_MAX, /// < max DVI index: ///28 
	
	E_INPUT_SOURCE_MEDIAPLAYER, /// < media player///29 
	E_INPUT_SOURCE_NETPLAYER, /// < net player///30   	
	E_INPUT_SOURCE_IPTV,    ///31
	E_INPUT_SOURCE_OTHER,///32 
	/**
	 * E_INPUT_SOURCE_NUM counts the sources before it (33); E_INPUT_SOURCE_NONE comes after it
	 * with ordinal 34.
	 */
	E_INPUT_SOURCE_NUM, /// < number of sources  ///33  
	E_INPUT_SOURCE_NONE;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ordinal());
	}

	public static final Parcelable.Creator<EnumInputSource> CREATOR = new Creator<EnumInputSource>() {
		@Override
		public EnumInputSource[] newArray(int size) {
			return new EnumInputSource[size];
		}

		@Override
		public EnumInputSource createFromParcel(Parcel in) {
			// An unknown ordinal throws ArrayIndexOutOfBoundsException.
			return EnumInputSource.values()[in.readInt()];
		}
	};
}
