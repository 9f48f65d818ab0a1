/*
 * Declares the player contract that TVManager.getTVPlayer returns. It covers freezing and muting
 * video, source plug detection, the display window, starting an input source, DTV channel, radio,
 * program and timer queries, and stopping or restoring the player scene. Status changes reach
 * callers through IPlayerStatusListener objects added with registerStatusListener and removed with
 * unRegisterStatusListener.
 */
package com.syvovio.tvos.common;

import com.syvovio.tvos.common.exception.DTVNotSupportException;
import com.syvovio.tvos.dtv.for3rd.InterTimerInfo;
import com.syvovio.tvos.model.DTVChannelInfo;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.VideoInfo;
import com.syvovio.tvos.model.VideoWindowInfo;

import java.util.List;

public interface ITVPlayer
{
	/**
	 * Callback set for signal and source events; an implementer must supply all six methods,
	 * because the interface declares no default bodies.
	 */
	static public interface IPlayerStatusListener
	{
		void onSignalBlocked();

		void onSignalUnsupported();

		void onChannelInfoChange(EnumAudioSystem audioSystem);
		
		void onSourcePlugOnOff(boolean isOn,EnumInputSource inputsrc);

		void onSignalLock();

		void onSignalLost();
	}
	void freezeVideo();
	void unFreezeVideo();
	boolean isFreezeVideo();
	void muteVideo();
	/**
	 * Overload that takes a window type as a plain int, unlike the no-argument form above.
	 */
	void muteVideo(int windowtype);
	void unmuteVideo();
	boolean isMuteVideo();
	void disableSourcePlugDetect();
	void enableSourcePlugDetect();
	boolean isSourcePlugEnable();
	boolean isSourcePlugOn(EnumInputSource inputSource);
	boolean registerStatusListener(IPlayerStatusListener l);
	boolean unRegisterStatusListener(IPlayerStatusListener l);
	
	boolean isHdmiMode();

	boolean isSignalStable();
	
	int getSignalStatus();
	VideoInfo getVideoInfo();
	boolean isVideoPlaying();
	
	boolean isPlaying();
	void setPlayWindow(VideoWindowInfo win);
	VideoWindowInfo getPlayWindow();
	VideoWindowInfo getVideoFullWindow();
	boolean isFullDisplayWindow();
	boolean resetDisplayWindow();

	boolean isScanning();
	boolean startInputSource(EnumInputSource source, int directto_chindex);
    
	 boolean isSupportDTV();
	 boolean isRadio();
	 
	 /**
	  * These three list queries and getDTVCurrentChannel are the only members declared to throw
	  * DTVNotSupportException, so callers must catch it; the timer methods below report through
	  * int return values instead.
	  */
	 List<DTVChannelInfo> getDTVChannelList() throws DTVNotSupportException;
	 List<DTVChannelInfo> getDTVRadioList() throws DTVNotSupportException;
	 List<DTVChannelInfo> getDTVProgramList() throws DTVNotSupportException;
	 
	  int getDTVCurrentChannel() throws DTVNotSupportException;
	  
      int addDTVTimer(InterTimerInfo interTimerInfo);
      
      int deleteDTVTimer(InterTimerInfo interTimerInfo);
      
      List<InterTimerInfo> getDTVTimerList(int sourceId);
      
      int deleteAllDTVTimer();
      
      int getDTVCurSourceID();
      
      String getDtvChannelLogo(int imgWidth);
	 
	ENUMPlayerScenes getCurrentPlayerScenes();

	boolean stop();

	boolean restorePlay();

	boolean setOverScanZoomFull(boolean bEnable, boolean bCurScene,
			boolean bForceFlush);

	boolean setDACPowerEnable(int dacID, int enable);
	
	int isChannelDTVorSTB();
}
