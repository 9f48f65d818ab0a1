/*
 * Implements the analog-player, digital-player and source-manager interfaces in one lazily built
 * singleton. Nearly every call is forwarded either to the native bridge TV_JNI, as an API group,
 * the ordinal of an API enum, a direction and an argument, or to the remote TV service TV_SERVICE.
 * Booleans are decoded from the integer results, mostly by comparing them with 1. Events come back
 * through the public static on... and notify... methods, which relay to whichever listener a
 * static field holds; most register methods store the listener first and then enable the matching
 * native callback item. getInstance must run before any instance method, because TV_JNI and
 * TV_SERVICE stay null until it does, and remote failures are printed and turned into default
 * return values.
 */
package com.syvovio.tvos.impl;

import android.content.Intent;
import android.os.Binder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.util.Log;

import com.syvovio.tvos.DTVM.EnumAudioEncodeType;
import com.syvovio.tvos.DTVM.EnumAudioMode;
import com.syvovio.tvos.DTVM.EnumServiceType;
import com.syvovio.tvos.DTVM.EnumVideoEncodeType;
import com.syvovio.tvos.atv.IATVPlayer;
import com.syvovio.tvos.atv.IATVPlayer.IATVScanListener;
import com.syvovio.tvos.common.IResourceManager.IResourceListener;
import com.syvovio.tvos.common.ISourceManager;
import com.syvovio.tvos.common.ISourceManager.ISourceListener;
import com.syvovio.tvos.common.ITVPlayer.IAtmosStatusListenerListener;
import com.syvovio.tvos.common.ITVPlayer.IAudioDecoderFormatListener;
import com.syvovio.tvos.common.ITVPlayer.IHDRVideoStatusListener;
import com.syvovio.tvos.common.ITVPlayer.IPlayerStatusListener;
import com.syvovio.tvos.common.ITVPlayer.ITVChannelChangeListener;
import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.common.exception.DTVNotSupportException;
import com.syvovio.tvos.common.exception.SourceNotFoundException;
import com.syvovio.tvos.common.exception.SourcePipNotSupException;
import com.syvovio.tvos.common.exception.TVCommonException;
import com.syvovio.tvos.dtv.IDTVPlayer;
import com.syvovio.tvos.dtv.IDTVPlayer.IDTVScanListener;
import com.syvovio.tvos.dtv.IDTVPlayer.IDtvListener;
import com.syvovio.tvos.dtv.for3rd.InterTimerInfo;
import com.syvovio.tvos.jni.ChJniType.ENUMCallBackItem;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVAtvApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVDtvApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVPlayerApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType.EnumATVPlayMode;
import com.syvovio.tvos.model.ChOsType.EnumATVScanMode;
import com.syvovio.tvos.model.ChOsType.EnumAudioDecoderFormat;
import com.syvovio.tvos.model.ChOsType.EnumColorSystem;
import com.syvovio.tvos.model.ChOsType.EnumPipInputSource;
import com.syvovio.tvos.model.ChOsType.EnumScalerWindow;
import com.syvovio.tvos.model.ChOsType.EnumScanErrType;
import com.syvovio.tvos.model.DTVChannelInfo;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumPipMode;
import com.syvovio.tvos.model.EnumPipReturn;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.InputSourceModel;
import com.syvovio.tvos.model.VideoInfo;
import com.syvovio.tvos.model.VideoWindowInfo;
import com.syvovio.tvos.model.dtv.CICAMMessageBase;
import com.syvovio.tvos.model.dtv.CarrierInfo;
import com.syvovio.tvos.model.dtv.DMBTHCarrier;
import com.syvovio.tvos.model.dtv.DTVChannelBaseInfo;
import com.syvovio.tvos.model.dtv.DTVChannelDetailInfo;
import com.syvovio.tvos.model.dtv.DTVDTTime;
import com.syvovio.tvos.model.dtv.DTVSource;
import com.syvovio.tvos.model.dtv.DTVTunerStatus;
import com.syvovio.tvos.model.dtv.DVBCCarrier;
import com.syvovio.tvos.model.dtv.DtvPlayStatus;
import com.syvovio.tvos.model.dtv.EPGEvent;
import com.syvovio.tvos.model.dtv.OPFeatureInfo;
import com.syvovio.tvos.model.dtv.Operator;
import com.syvovio.tvos.model.dtv.PlayStatusInfo;
import com.syvovio.tvos.model.dtv.ScanStatusInfo;
import com.syvovio.tvos.model.dtv.StartControlInfo;
import com.syvovio.tvos.model.dtv.SubtTrack;
import com.syvovio.tvos.model.dtv.TimerInfo;
import com.syvovio.tvos.model.dtv.VersionInfo;
import com.syvovio.tvos.service.ITVService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PlayerImpl implements IATVPlayer, IDTVPlayer, ISourceManager{
	private static String TAG = "[TVOS]PlayerImpl";
	/**
	 * Volatile so the double-checked locking in getInstance sees a fully built instance; it stays
	 * null until one of the listed proxy classes asks for it.
	 */
	private static volatile PlayerImpl PLAYER_IMPL = null;
	/**
	 * Both handles are assigned once, inside the first successful construction in getInstance, and
	 * are shared by every instance method and by the static callback relays.
	 */
	private static ITVService TV_SERVICE = null;
	private static TVJniManager TV_JNI = null;
	/**
	 * Set by startScan before the scan starts and cleared by onScanStopped, so ATV scan events
	 * that arrive after a stop are dropped.
	 */
	private static IATVScanListener ATVSCAN_LISTENER = null;
    /**
     * Set to ATV_PLAY_AUTOSCAN by startScan and returned to ATV_PLAY_NORMAL by onScanStopped;
     * getPlaySt reports this cached value and never queries the native layer.
     */
    private static EnumATVPlayMode ATV_PLAYMODE;
    /**
     * Cached PIP/POP mode, which begins as normal; disablePipPopMode writes it back to normal
     * without any native or service call.
     */
    private static EnumPipMode TV_PIPPOPMODE;
    /**
     * Each listener slot holds at most one listener: registering again replaces the previous one,
     * and unregistering sets the slot to null whatever argument is passed.
     */
    private static IPlayerStatusListener TVPLAY_LISTENER = null;
    private static IResourceListener RES_LISTENER = null;
    private static ISourceManager.ISourceListener SRC_LISTENER = null;
    private static IHDRVideoStatusListener HDR_ST_LISTENER = null;
    private static IAudioDecoderFormatListener AUDIO_DEC_LISTENER = null;
    private static ITVChannelChangeListener CHANNEL_LISTENER = null;
    private static IDtvListener DTV_LISTENER = null;
    private static IDTVScanListener DTV_SCAN_LISTENER = null;    
	/**
	 * Number of the channel most recently reported with a percent of -1 during an ATV scan;
	 * startScan resets it to 0 before scanning.
	 */
	private static int SCAN_CHANNEL = 0;
	/**
	 * Selector values passed as the argument of the SOURCE query with INOUT; getCurInputSource
	 * sends 0 or 1 directly, matching the first two, and the other methods send the named
	 * constants.
	 */
	public static final int SOURCE_CUR_MAIN = 0;
    public static final int SOURCE_CUR_PIP = 1;
    public static final int SOURCE_CUR_TV = 2;
    public static final int SOURCE_LAST_MAIN = 3;
	public static final int SOURCE_CUR_SOURCEANDSCENCE = 4;
	private static final int E_SEARCH_UP = 0;
	private static final int E_SEARCH_DOWN = 1;


	/**
	 * Last focus window accepted by the service; it changes only when switchFocusWindow reports
	 * success.
	 */
	private EnumScalerWindow mScalerFocusWindow;
	/**
	 * PIP sub-window cache, which starts at 0,0,0,0 and is updated only after the service accepts
	 * a new window.
	 */
	private VideoWindowInfo mSubVideoWindowInfo;
	/**
	 * Mirrors the last freeze or unfreeze request; it is set before the native call and is not
	 * read back from the native layer.
	 */
	private boolean mbFreezeVideo = false;
	/**
	 * Tracks the last plug-detect request and starts enabled; isSourcePlugEnable returns it
	 * without a native query.
	 */
	private boolean mbSourcePlugDetect = true;

	/**
	 * Besides the instance fields, the constructor writes the static play and PIP modes, so a
	 * construction resets both to their normal values.
	 */
	private PlayerImpl() {
		ATV_PLAYMODE = EnumATVPlayMode.ATV_PLAY_NORMAL;
		TV_PIPPOPMODE = EnumPipMode.E_NORMAL_MODE;
		mScalerFocusWindow = EnumScalerWindow.E_MAIN_WINDOW;
		mSubVideoWindowInfo = new VideoWindowInfo(0, 0, 0, 0);
	}

	/**
	 * Only callers whose runtime class is one of the five listed proxy names can cause
	 * construction; any other caller gets the existing instance, which is null if none has been
	 * built. The tvService argument is ignored once the instance exists.
	 */
	protected static PlayerImpl getInstance(Object obj, ITVService tvService) {   //单例模式
		// getName yields the fully qualified class name, so the comparisons below need full names;
		// a null obj raises NullPointerException here.
		String strObjName = obj.getClass().getName();
		if ((strObjName.equals("com.syvovio.tvos.atv.ATVPlayerImplProxy")
				|| strObjName.equals("com.syvovio.tvos.dtv.DTVPlayerImplProxy")
				|| strObjName.equals("com.syvovio.tvos.common.TVPlayerImplProxy")
				|| strObjName.equals("com.syvovio.tvos.common.SourceManagerImplProxy")
				|| strObjName.equals("com.syvovio.tvos.common.ResourceManagerImplProxy")
				)
				&& PLAYER_IMPL == null) {
			// The second null check inside the class lock stops two concurrent first callers from
			// building two instances.
			synchronized (PlayerImpl.class) {
				if (PLAYER_IMPL == null) {
					PLAYER_IMPL = new PlayerImpl();
					TV_SERVICE = tvService;
					TV_JNI = TVJniManager.getInstance();
				}
			}
		}

		return PLAYER_IMPL;
	}

	/**
	 * Looks up the colour systems of the current and target channels only for the performance log
	 * line, then asks the native player to tune; any result other than 1 is reported as
	 * ChannelNotFoundException.
	 */
	@Override
	public boolean play(int iChannelNum) throws ChannelNotFoundException {      //播放指定频道号的频道
		Log.d(TAG, "play " + iChannelNum);
		int val = 0;
       String col1 = "";
       String col2 = "";
        // A current channel of -1 is treated as no current channel, and the log then shows the
        // target's colour system on both sides.
        int curchannelNum = TV_JNI.chtvCommonApi(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CUR_CHANNELNUM.ordinal(), ENUMTVApiType.OUT, 0);

        int icolorSys=TV_JNI.chtvCommonApi(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_COLORSYS.ordinal(), ENUMTVApiType.INOUT, iChannelNum); 
        // The native colour-system index selects an enum constant, whose name is cut after its
        // last underscore, so a constant named A_B logs as B; an index outside the enum throws
        // ArrayIndexOutOfBoundsException.
        col2 = EnumColorSystem.values()[icolorSys].toString();
        col2 = col2.substring(col2.lastIndexOf("_") + 1);
        // A second lookup is made only when the channel actually changes and a current channel
        // exists; otherwise col1 copies col2.
        if(curchannelNum != iChannelNum && curchannelNum != -1){
            icolorSys = TV_JNI.chtvCommonApi(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_COLORSYS.ordinal(), ENUMTVApiType.INOUT, curchannelNum); 
            col1 = EnumColorSystem.values()[icolorSys].toString();
            col1 = col1.substring(col1.lastIndexOf("_") + 1);
        } else {
            col1 = col2;
        }
        // The log line takes the form switchCH(from)TO(to)-uptime, using milliseconds since boot.
        Log.d("PerfIdx-ATV", "switchCH(" + col1 + ")TO(" + col2 + ")" + "-" + SystemClock.uptimeMillis());
		val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.ATV_PLAY_CHANNEL.ordinal(), ENUMTVApiType.IN, iChannelNum);
		if (val != 1) {
			throw new ChannelNotFoundException();
		}
		return true;
	}

	/**
	 * Delegates the channel up/down step to the service and returns true even when the remote call
	 * fails; no ChannelNotFoundException is raised here.
	 */
	@Override
	public boolean playNextChannel(boolean bUp) throws ChannelNotFoundException {  //频道加减键
		try {
			TV_SERVICE.playNextChannel(bUp);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return true;
	}

	@Override
	public EnumATVPlayMode getPlaySt() {
		return ATV_PLAYMODE;
	}

	@Override
	public void setPlayFreq(int iFreqz) {                          //指定频率广播
        try {
            int [] vale = new int [3];
            vale[0] = TV_SERVICE.getCurChannelNum();
            vale[1] = iFreqz;
            vale[2] = 1;
            TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.CHANNEL_FREQ.ordinal(), ENUMTVApiType.IN,vale );
        } catch (RemoteException e) {
            e.printStackTrace();
        }
		
	}
	/**
	 * Relays ATV scan progress (percent and frequency) to the ATV scan listener when one is set.
	 */
	public static void onScanFreq (int iPercent, int iFreqs)
    {
	if (ATVSCAN_LISTENER != null) {
		ATVSCAN_LISTENER.onScanFreq (iPercent, iFreqs);
	}
    }

	/**
	 * A percent of -1 marks a channel being stored, and its number is remembered; any other
	 * percent reports the remembered number instead of the passed one. For example, (-1, f, 5)
	 * stores 5, and a later (40, f2, 0) reaches the listener as channel 5.
	 */
	public static void onScanChannel (int iPercent, int iFreqs, int iChannelNum)
    {
		if (ATVSCAN_LISTENER != null) {
			if( iPercent == -1 ) SCAN_CHANNEL = iChannelNum;
			else iChannelNum = SCAN_CHANNEL;
            ATVSCAN_LISTENER.onScanChannel (iPercent, iFreqs, iChannelNum);
		}
    }

	/**
	 * Relays scan completion; unlike onScanStopped, it leaves the listener and the play mode in
	 * place.
	 */
	public static void onScanCompleted ()
    {
	if (ATVSCAN_LISTENER != null) {
		ATVSCAN_LISTENER.onScanCompleted ();
	}
    	}

	/**
	 * The play mode is reset and the listener is cleared after being notified, but only while a
	 * listener is set; with no listener the mode stays ATV_PLAY_AUTOSCAN.
	 */
	public static void onScanStopped ()
    	{
		if (ATVSCAN_LISTENER != null) {
			ATV_PLAYMODE = EnumATVPlayMode.ATV_PLAY_NORMAL;
            ATVSCAN_LISTENER.onScanStopped ();
            setATVScanListener(null);
		}
    	}

	/**
	 * Passes the scan error type through unchanged when an ATV scan listener is set.
	 */
	public static void onScanError (EnumScanErrType eErrorType)
    {
	if (ATVSCAN_LISTENER != null) {
		ATVSCAN_LISTENER.onScanError (eErrorType);
	}
    }

	private static void setATVScanListener( IATVScanListener scanListener){
		ATVSCAN_LISTENER = scanListener;
	}

	//Set atvplaymode
    private static void setATVPlayMode(EnumATVPlayMode mode){
        ATV_PLAYMODE = mode;
    }

	private static void setScanChannel(int channel){
		SCAN_CHANNEL = channel;
	}

    private static void setPipMode (EnumPipMode mode){
        TV_PIPPOPMODE = mode;
    }

	@Override
	public void startScan(EnumATVScanMode eScanMode, int iStartChannel, IATVScanListener scanListener) throws ChannelNotFoundException {
		setATVScanListener(scanListener);
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_SCAN.ordinal()); 
        setATVPlayMode(EnumATVPlayMode.ATV_PLAY_AUTOSCAN);
        Log.d("PerfIdx-ATV", "ATVsearchStart-" + SystemClock.uptimeMillis());
		setScanChannel(0);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.AUTO_SCAN.ordinal(), ENUMTVApiType.NON, 0);
	}

	@Override
	public void pauseScan() {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.PAUSE_SCAN.ordinal(), ENUMTVApiType.IN, 0);
	}

	@Override
	public void resumeScan() {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.RESUME_SCAN.ordinal(), ENUMTVApiType.NON, 0);
	}

	@Override
	public void stopScan() {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.STOP_SCAN.ordinal(), ENUMTVApiType.NON, 0);
	}

	@Override
	public EnumAudioSystem getPlayAudioMode() throws TVCommonException {     //获取当前播放频率的伴音制式
        int iPlayAudioMode = 0;
        try {
            iPlayAudioMode = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.AUDIO_MODE.ordinal(), ENUMTVApiType.INOUT, TV_SERVICE.getCurChannelNum());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
		if (iPlayAudioMode <= EnumAudioSystem.AUDIO_IGR_BILINGAL.ordinal()) {
			return EnumAudioSystem.values()[iPlayAudioMode];
		}else{
			throw new TVCommonException("AudioMode illegal");
		}
	}

	@Override
	public List<EnumInputSource> getInputSourceList()
			throws SourceNotFoundException { //获取输入源列表
    	List<EnumInputSource> inputSrcLst = new ArrayList<EnumInputSource>();
    	InputSourceModel srcModel = new InputSourceModel(inputSrcLst);    //get source list

    	try {
			if (!TV_SERVICE.getInputSourceList(srcModel)) {
				throw new SourceNotFoundException();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    	return inputSrcLst;
	}

	/**
	 * Sources ordered before the media player are switched natively, the media and network players
	 * through the service, and anything later is rejected; each success then updates the audio
	 * path, and a failure throws.
	 */
	@Override
	public boolean selectInputSource(EnumInputSource eInputSource) throws SourceNotFoundException {  //选择指定输入源
	   Log.d(TAG, "selectInputSource " + eInputSource.toString()); 
	   boolean ret = true;
	   // The ordinal comparison relies on the enum order, which places every native input before
	   // E_INPUT_SOURCE_MEDIAPLAYER.
	   if (eInputSource.ordinal() < EnumInputSource.E_INPUT_SOURCE_MEDIAPLAYER.ordinal()){
           ret = (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE.ordinal(), ENUMTVApiType.IN, eInputSource.ordinal()) == 1);
           if(ret) {
               try {
                   Log.d(TAG, "selectInputSource sendBroadcast sourcechange for " + eInputSource);
                   // The source-switch broadcast carries the new source's ordinal in the
                   // sourceindex extra; it is sent only when the native switch returned 1.
                   Intent intent = new Intent("CHIQ_SOURCE_SWITCH");//source switch 
                   intent.putExtra("sourceindex", eInputSource.ordinal());
                   TV_SERVICE.sendBroadcast(intent);
               } catch (RemoteException e) {
                   e.printStackTrace();
               }
           }
	   } else if (eInputSource.ordinal() == EnumInputSource.E_INPUT_SOURCE_MEDIAPLAYER.ordinal() ||
			      eInputSource.ordinal() == EnumInputSource.E_INPUT_SOURCE_NETPLAYER.ordinal()) {
           try {
               ret = TV_SERVICE.selectInputSource(eInputSource.ordinal());
           } catch (RemoteException e) {
               e.printStackTrace();
           }

	   } else {
		   ret = false;
	   }
	   // The audio path follows the newly selected source; a remote failure here is printed and
	   // the method still reports success.
	   if(ret) {
		   try {
			  TV_SERVICE.updateAudiopath(eInputSource.ordinal());
		   } catch (RemoteException e) {
			   e.printStackTrace();
		   }
		   return true;
	   } else {
		   throw new SourceNotFoundException();
	   }
	}

	@Override
	@Deprecated
	public boolean selectInputSource(EnumInputSource eInputSource, int iChannelNum, boolean bBackgroudPlay) throws SourceNotFoundException {
        Log.d(TAG, "selectInputSource " + eInputSource.toString() + "iChannelNum" + iChannelNum + "bBGPlay" + bBackgroudPlay); 
		// This deprecated overload returns true when the native result is 1 and throws otherwise,
		// the same test as in the single-argument overload.
		if(TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE.ordinal(), ENUMTVApiType.IN, eInputSource.ordinal()) != 1) {
			throw new SourceNotFoundException();
		}
		return true;
	}

	@Override
	public EnumInputSource getCurInputSource(EnumPipInputSource ePipInputSource)
			throws SourceNotFoundException {
        int iCurInputSource = 0;
        boolean bPipInputSource = (ePipInputSource != EnumPipInputSource.E_MAIN_INPUT_SOURCE);
        iCurInputSource = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE.ordinal(), ENUMTVApiType.INOUT, bPipInputSource ? 1 : 0);
        Log.d(TAG, "getCurInputSource " + iCurInputSource); 
        if (iCurInputSource < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) {
            return EnumInputSource.values()[iCurInputSource];
        }else{
            throw new SourceNotFoundException();
        }
	}

	@Override
	@Deprecated
	public EnumInputSource getCurInputSource(EnumPipInputSource ePipInputSource, boolean bBackgroudPlay)
			throws SourceNotFoundException {
        boolean bPipInputSource = (ePipInputSource != EnumPipInputSource.E_MAIN_INPUT_SOURCE);
        int iCurInputSource = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE.ordinal(), ENUMTVApiType.INOUT, bPipInputSource ? 1 : 0);
        if (iCurInputSource < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) {
            return EnumInputSource.values()[iCurInputSource];
        }else{
            throw new SourceNotFoundException();
        }
	}

	/* for dtv record */
	@Override
	public EnumInputSource getCurInputSourceAndScence() throws SourceNotFoundException{

		int iCurInputSourceForDTVRecord = 0;
		iCurInputSourceForDTVRecord = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE.ordinal(), ENUMTVApiType.INOUT, SOURCE_CUR_SOURCEANDSCENCE);
		if (iCurInputSourceForDTVRecord < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) {
			return EnumInputSource.values()[iCurInputSourceForDTVRecord];
		}else{
			throw new SourceNotFoundException();
		}
	}
	@Override
	public EnumInputSource getLastMainInputSource() throws SourceNotFoundException {
		int iCurInputSource = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE.ordinal(), ENUMTVApiType.INOUT, SOURCE_LAST_MAIN);
		if (iCurInputSource < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) {
			return EnumInputSource.values()[iCurInputSource];
		}else{
			throw new SourceNotFoundException();
		}
	}

	@Override
	public boolean returnLastInputSource(EnumPipInputSource ePipInputSource)
			throws SourceNotFoundException {
		try {
			boolean bPipInputSource = (ePipInputSource != EnumPipInputSource.E_MAIN_INPUT_SOURCE);
			if (!TV_SERVICE.returnLastInputSource(bPipInputSource)) {
				throw new SourceNotFoundException();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return true;
	}

	@Override
	public EnumPipMode getCurPipMode() {
	return TV_PIPPOPMODE;
	}

	@Override
	public void disablePipPopMode() {
        setPipMode(EnumPipMode.E_NORMAL_MODE);
	}

	@Override
	public List<EnumInputSource> getPipSupportedSourceList(
			EnumInputSource eMainInputSource) throws SourcePipNotSupException {
    	List<EnumInputSource> inputSrcLst = new ArrayList<EnumInputSource>();
    	InputSourceModel srcModel = new InputSourceModel(inputSrcLst);
    	try {
			if (!TV_SERVICE.getPipPopSupportedSourceList(EnumPipMode.E_PIP_MODE, eMainInputSource, srcModel)) {
				throw new SourcePipNotSupException();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

    	return inputSrcLst;
	}

	@Override
	public EnumPipReturn enablePip(EnumInputSource eMainInputSrc, EnumInputSource eSubInputSrc, VideoWindowInfo dispWinInfo) {
		EnumPipReturn ePipOpReturn = EnumPipReturn.E_PIP_NOT_SUPPORT;
		ePipOpReturn = null;
    	if (ePipOpReturn == EnumPipReturn.E_PIP_SUCCESS) {
			setPipMode(EnumPipMode.E_PIP_MODE);
			mSubVideoWindowInfo = dispWinInfo;
		}
		return ePipOpReturn;


	}

	@Override
	public List<EnumInputSource> getPopSupportedSourceList(
			EnumInputSource eMainInputSource) throws SourcePipNotSupException {
    	List<EnumInputSource> inputSrcLst = new ArrayList<EnumInputSource>();
    	InputSourceModel srcModel = new InputSourceModel(inputSrcLst);
		try {
			if (!TV_SERVICE.getPipPopSupportedSourceList(EnumPipMode.E_POP_MODE, eMainInputSource, srcModel)) {
				throw new SourcePipNotSupException();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}

		return inputSrcLst;
	}

	@Override
	public EnumPipReturn enablePop(EnumInputSource eMainInputSrc, EnumInputSource eSubInputSrc) {
		EnumPipReturn ePipOpReturn = EnumPipReturn.E_PIP_NOT_SUPPORT;
		ePipOpReturn = null;
		if(ePipOpReturn == EnumPipReturn.E_PIP_SUCCESS){
            setPipMode(EnumPipMode.E_POP_MODE);
		}
		return ePipOpReturn;
	}

	@Override
	public boolean setPipSubWindow(VideoWindowInfo dispWinInfo) throws TVCommonException {
		try {
			if (TV_SERVICE.setPipSubWindow(dispWinInfo)) {
				mSubVideoWindowInfo  = dispWinInfo;
				return true;
			} else {
				throw new TVCommonException("Pip window set fail");
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public VideoWindowInfo getPipSubWindow() {
		return mSubVideoWindowInfo;
	}

	@Override
	public boolean setPipDisplayFocusWindow(EnumScalerWindow enScalerWindow) {
		boolean bMainWin = false;
        bMainWin = (enScalerWindow != EnumScalerWindow.E_MAIN_WINDOW);
		try {
			if (TV_SERVICE.switchFocusWindow(bMainWin)) {
				mScalerFocusWindow = enScalerWindow;
				return true;
			} else {
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public EnumScalerWindow getPipDisplayFocusWindow() {
		return mScalerFocusWindow;
	}

	@Override
	public int getSourceWatchedTimes(EnumInputSource inputSource) {
		try {
			return TV_SERVICE.getSourceWatchedTimes(inputSource);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void setSourceWatchedTimes(EnumInputSource inputSource, int times) {
		  try {
			TV_SERVICE.setSourceWatchedTimes(inputSource, times);
		    } catch (RemoteException e) {
			    e.printStackTrace();
		}
	}


	@Override
	public EnumInputSource getPowerOnInputSource() {
        int inputSource = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE.ordinal(), ENUMTVApiType.INOUT, 0);
        if(inputSource < EnumInputSource.E_INPUT_SOURCE_ATV.ordinal() || inputSource > EnumInputSource.E_INPUT_SOURCE_NUM.ordinal()) inputSource = EnumInputSource.E_INPUT_SOURCE_ATV.ordinal();
        return EnumInputSource.values()[inputSource];
	}

	@Override
	public void setSmartSourceOnOff(boolean smartSourceOnOff) {
		try {
			TV_SERVICE.setSmartSourceOnOff(smartSourceOnOff);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean getSmartSourceOnOff() {

		try {
			return TV_SERVICE.getSmartSourceOnOff();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}

	private static void setSourceListener( ISourceManager.ISourceListener listener){
		SRC_LISTENER = listener;
	}

	@Override
	public boolean registerSourceListener(ISourceListener listener) {
                Log.d(TAG, "registerSourceListener!!!!!!!");
                setSourceListener(listener);
	        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_SOURCE.ordinal()); 
                return true;
	}

	@Override
	public boolean unRegisterSourceListener(ISourceListener listener) {
                Log.d(TAG, "unRegisterSourceListener!!!!!!!");
                setSourceListener(null);
	        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_SOURCE.ordinal()); 
                return true;
	}

        /**
         * Relays a source change to the source listener; with none registered the event is dropped
         * without logging.
         */
        public static void onSourceChange(EnumInputSource curSource) {
                if (SRC_LISTENER != null) {
                        Log.d(TAG, "onSourceChange :" + curSource);
			SRC_LISTENER.onSourceChange(curSource);
                }
        }

	@Override
	public boolean requestResource(EnumResource enResource, String exInfo) {
        Log.d(TAG, "requestResource:" + enResource); 
        // Only ATV and DTV requests wait for another holder. When syvovio.resourceoccupy is 1, a
        // syvovio.tvsourcechange broadcast is sent, and the system property is then polled every
        // 500 ms for up to 6 tries, about 3 s.
        if(enResource == EnumResource.CH_RESOURCE_ATV || enResource == EnumResource.CH_RESOURCE_DTV) {
            int resourceoccupy = SystemProperties.getInt("syvovio.resourceoccupy", 0);
            Log.d(TAG, "requestResource resourceoccupy:" + resourceoccupy); 
            // The release request is broadcast once, and only when the flag is set at entry.
            if(resourceoccupy == 1) {
                try {
                   Log.d(TAG, "requestResource sendBroadcast syvovio.tvsourcechange for resourceoccupy");
                   Intent intent = new Intent("syvovio.tvsourcechange");
                   TV_SERVICE.sendBroadcast(intent);
                } catch (RemoteException e) {
                   e.printStackTrace();
                }
            }
            // wait up to 3 seconds for the resource to be released
            int time = 0;
            // Blocks the calling thread; an interrupt is printed and the loop keeps counting, so
            // six polls still run, 500 ms apart.
            while(resourceoccupy == 1 && time < 6){
                try {
                    Thread.sleep(500);
	        } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                time++;
                resourceoccupy = SystemProperties.getInt("syvovio.resourceoccupy", 0);
                Log.d(TAG, "requestResource waiting for resource release, time:" + time + ", resourceoccupy:" + resourceoccupy); 
            }
        }
        // Success is a native result of exactly 1, and the method returns it after the DTV side
        // effects below.
        boolean ret = (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SET_SCENES.ordinal(), ENUMTVApiType.IN, enResource.ordinal()) == 1);
        if(enResource== EnumResource.CH_RESOURCE_DTV) {
            try {
                Log.d(TAG, "requestResource sendBroadcast sourcechange for E_INPUT_SOURCE_DTV");
                Intent intent = new Intent("CHIQ_SOURCE_SWITCH");//source switch 
                intent.putExtra("sourceindex", EnumInputSource.E_INPUT_SOURCE_DTV.ordinal());
                TV_SERVICE.sendBroadcast(intent);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            try {
                TV_SERVICE.updateAudiopath(EnumInputSource.E_INPUT_SOURCE_DTV.ordinal());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
	}

	@Override
	public boolean releaseResource() {
        Log.d(TAG, "ap releaseResource");	 
        boolean ret = (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SET_SCENES.ordinal(), ENUMTVApiType.IN, EnumResource.CH_RESOURCE_OTHER.ordinal()) == 1);
        try {
           Log.d(TAG, "releaseResource sendBroadcast sourcechange for E_INPUT_SOURCE_OTHER");
           Intent intent = new Intent("CHIQ_SOURCE_SWITCH");//source switch 
           intent.putExtra("sourceindex", EnumInputSource.E_INPUT_SOURCE_OTHER.ordinal());
           TV_SERVICE.sendBroadcast(intent);
        } catch (RemoteException e) {
           e.printStackTrace();
        }
        try {
           TV_SERVICE.updateAudiopath(EnumInputSource.E_INPUT_SOURCE_OTHER.ordinal());
        } catch (RemoteException e) {
           e.printStackTrace();
        }
        return ret;
            

	}

	/**
	 * Relays loss of the held resource to the resource listener when one is set.
	 */
	public static void onResourceLose() {
		if (RES_LISTENER != null) {
                        Log.d(TAG, "onResourceLose");
			RES_LISTENER.onResourceLose();
		}
	}
	private static void setResourceListener( IResourceListener listener){
		RES_LISTENER = listener;
	}

	@Override
	public boolean registerResourceListener(IResourceListener listener) {
                Log.d(TAG, "registerResourceListener!!!!!!!");
                setResourceListener(listener);
	        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_RESOURCE.ordinal()); 
                return true;
	}

	@Override
	public boolean unRegisterResourceListener(IResourceListener listener) {
                Log.d(TAG, "unRegisterResourceListener!!!!!!!");
                setResourceListener(null);
	        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_RESOURCE.ordinal()); 
                return true;
	}

	@Override
	public void freezeVideo() {
        Log.d(TAG, "freezeVideo");	 
		mbFreezeVideo = true;
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.FREEZE_VEDIO.ordinal(), ENUMTVApiType.IN, 1);
	}

	@Override
	public void unFreezeVideo() {
		Log.d(TAG, "unFreezeVideo mbFreezeVideo:" + mbFreezeVideo);	 
		mbFreezeVideo = false;
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.FREEZE_VEDIO.ordinal(), ENUMTVApiType.IN, 0);
	}

	@Override
	public boolean isFreezeVideo() {
		return mbFreezeVideo;
	}

	@Override
	public void muteVideo() {
        Log.d("muteVideo", "AP mute !!!!!!!!!!!!!!!!!!!!!!!!!!");
	}

	@Override
	public void muteVideo(int muteMillis) {
		Log.d("muteVideo", "AP unmute " + muteMillis);
        try {
            TV_SERVICE.muteVideoDelay(muteMillis);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
	}

	@Override
	public void unmuteVideo() {
        Log.d("unmuteVideo", "AP unmute !!!!!!!!!!!!!!!!!!!!!!!!!!");
		
	}

	@Override
	public boolean isMuteVideo() {
		if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.MUTE_VIDEO.ordinal(), ENUMTVApiType.OUT, 0) == 1) {
		  return true;
		} else {
	                return false;
	        }
	}

	@Override
	public void disableSourcePlugDetect() {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE_PLUG_DETECT.ordinal(), ENUMTVApiType.IN, 0);
		mbSourcePlugDetect = false;
	}

	@Override
	public void enableSourcePlugDetect() {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE_PLUG_DETECT.ordinal(), ENUMTVApiType.IN, 1);
		mbSourcePlugDetect = true;
	}

	@Override
	public boolean isSourcePlugEnable() {
		return mbSourcePlugDetect;
	}

	@Override
	public boolean isSourcePlugOn(EnumInputSource eInputSource) {
		if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE_PLUG_ON.ordinal(), ENUMTVApiType.INOUT, eInputSource.ordinal()) == 1) {
	          return true;
	        } else {
		   return false;
		}
	}

	/**
	 * The player-status relays from here on forward to TVPLAY_LISTENER and drop the event when no
	 * status listener is registered.
	 */
	public static void onSignalLock()
	{

	if (TVPLAY_LISTENER != null) {
		TVPLAY_LISTENER.onSignalLock ();
	}
	}

	public static void onSignalLost()
	{
	if (TVPLAY_LISTENER != null) {
		TVPLAY_LISTENER.onSignalLost ();
	}
	}

	public static void onSignalUnsupported()
	{

	if (TVPLAY_LISTENER != null) {
		TVPLAY_LISTENER.onSignalUnsupported ();
	}
	}

	public static void onSignalBlocked()
	{
	if (TVPLAY_LISTENER != null) {
		TVPLAY_LISTENER.onSignalBlocked ();
	}
	}

	/**
	 * The audio system is passed through to the status listener as received.
	 */
	public static void onChannelInfoChange(EnumAudioSystem eAudioSys)
	{
	if (TVPLAY_LISTENER != null) {
		TVPLAY_LISTENER.onChannelInfoChange (eAudioSys);
	}
	}

	/**
	 * Passes the plug state and the affected source together, so the listener can tell which input
	 * changed.
	 */
	public static void onSourcePlugOnOff(boolean bPlugOn, EnumInputSource eInputSource)
	{
	if (TVPLAY_LISTENER != null) {
		TVPLAY_LISTENER.onSourcePlugOnOff (bPlugOn, eInputSource);
	}
	}

    private static void setStatusListener(IPlayerStatusListener listener){
		TVPLAY_LISTENER = listener;
	}

	@Override
	public boolean registerStatusListener( IPlayerStatusListener listener) {
		setStatusListener(listener);
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_PLAYER.ordinal()); 
		return true;
	}

	@Override
	public boolean unRegisterStatusListener(IPlayerStatusListener listener) {
		setStatusListener(null);
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_PLAYER.ordinal()); 
		return true;
	}

	@Override
	public boolean isHdmiMode() {
		int ret = 0;
		ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.HDMI_MODE.ordinal(), ENUMTVApiType.OUT, 0);
		if (ret != 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isSignalStable() {
		if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SIGNAL_STABLE.ordinal(), ENUMTVApiType.OUT, 0) == 1) {
	          return true;
	        } else {
		   return false;

		}
	}

	@Override
	public int getSignalStatus() {
		int val =  TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SIGNAL_STATUS.ordinal(), ENUMTVApiType.OUT, 0);
		return val;
	}

	@Override
	public VideoInfo getVideoInfo() {
		VideoInfo videoInfo = new VideoInfo();
		if (getCurrentPlayerScenes() != ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER)
		{
			int[] timinginfo = new int[6];
			TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.VIDEOINFO.ordinal(), ENUMTVApiType.OUT, timinginfo);
			videoInfo.miVideoWidth = timinginfo[0];     //0
			videoInfo.miVideoHeight = timinginfo[1];    //1
			videoInfo.mbProgressive = (timinginfo[2] == 0 ? true : false);    //2
			// Colour indexes above 3 are forced to 0, so a reading of [1920,1080,0,5,0,60] gives
			// 1920x1080 progressive at 60 with the first colour-system constant.
			if(timinginfo[3]>3) timinginfo[3] = 0;
			videoInfo.meColorSystem = EnumColorSystem.values()[timinginfo[3]];   //3
			videoInfo.mbVesa = (timinginfo[4] ==1 ? true : false);    //4
			videoInfo.miFrameRate = timinginfo[5];  //5
		}
		return videoInfo;
	}

	@Override
	public boolean isVideoPlaying() {
		if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.IS_VIDEO_PLAYING.ordinal(), ENUMTVApiType.OUT, 0) == 1) {
	          return true;
	        } else {
		  return false;
		}
	}

	@Override
	public boolean isPlaying() {
		ENUMPlayerScenes curPlayerScenes = getCurrentPlayerScenes();
		if(curPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_MMP || curPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_NET) {
		  return true;
		} else {
		  return false;
		}
	}

	@Override
	public void setPlayWindow(VideoWindowInfo videoWinInfo) {
		int[] vale = new int[4]; 
		vale[0] = videoWinInfo.miLeft;
		vale[1] = videoWinInfo.miTop;
		vale[2] = videoWinInfo.miWidth;
		vale[3] = videoWinInfo.miHeight;
		TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.PLAY_WINDOW.ordinal(), ENUMTVApiType.IN, vale);
	}

	@Override
	public VideoWindowInfo getPlayWindow() {
		VideoWindowInfo videoWinInfo = new VideoWindowInfo();
		int[] vale = new int[4];
		TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.PLAY_WINDOW.ordinal(), ENUMTVApiType.OUT, vale);
		videoWinInfo.miLeft = vale[0];
		videoWinInfo.miTop = vale[1];
		videoWinInfo.miWidth = vale[2];
		videoWinInfo.miHeight = vale[3];
		return videoWinInfo;
	}

	@Override
	public boolean isFullDisplayWindow() {
		if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.WINDOW_STATUE.ordinal(), ENUMTVApiType.OUT, 0) == 0) {
	          return true;
	        } else {
		  return false;
		}
	}

	@Override
	public boolean resetDisplayWindow() {
		if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.RESET_WIN_POSITION.ordinal(), ENUMTVApiType.NON, 0) == 0) {
	          return true;
	        } else {
		  return false;
		}
	}

	@Override
	public boolean isScanning() {
		if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.IS_SCANNING.ordinal(), ENUMTVApiType.OUT, 0) == 1) {
	          return true;
	        } else {
		  return false;
		}
	}

	@Override
	public boolean startInputSource(EnumInputSource eInputSource,
			int iChannelNum) {
		boolean ret = false;
		try {
			ret =  TV_SERVICE.startInputSource(eInputSource.ordinal(), iChannelNum, false, false);
			if(eInputSource.ordinal() == EnumInputSource.E_INPUT_SOURCE_MEDIAPLAYER.ordinal() ||
					   eInputSource.ordinal() == EnumInputSource.E_INPUT_SOURCE_NETPLAYER.ordinal()) {
				TV_SERVICE.updateAudiopath(eInputSource.ordinal());
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public ENUMPlayerScenes getCurrentPlayerScenes() {
        int iPlayerScenes = 0;
        iPlayerScenes = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SET_SCENES.ordinal(), ENUMTVApiType.OUT, 0);
        return ENUMPlayerScenes.values()[iPlayerScenes];
	}

	@Override
	public boolean setOverScanZoomFull(boolean b3D_OS100, boolean bZoomFull, boolean bUpdateNow) {
		int[] vale = new int[3];  

		vale[0] = (b3D_OS100 ? 1 : 0);
		vale[1] = (bZoomFull ? 1 : 0);
		vale[2] = (bUpdateNow ? 1 : 0);

		int value = TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.OVERSCAN_ROOM_FULL.ordinal(), ENUMTVApiType.IN, vale);

		if (value  == 1) {
	         return true;
		} else {
			return false;
		}
	}


	@Override
	public boolean setDACPowerEnable( int u8DAC, int u8Enable) {
		int[] val = new int[2]; 
		val[0] = u8DAC;
		val[1] = u8Enable;
		int value = TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.DAC_POWER.ordinal(), ENUMTVApiType.IN, val);
		if (value  == 1) {
	         return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean setZoomModeFullTemporary( EnumScalerWindow window) {
		if(TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.ZOOMMODE_FULL_TEMPORARY.ordinal(), ENUMTVApiType.IN, window.ordinal()) == 1) {
	          return true;
	        } else {
		  return false;
		}
	}

	private static void setChannelListener(ITVChannelChangeListener listener){
		CHANNEL_LISTENER = listener;
	}

	@Override
	public boolean registerChannelListener( ITVChannelChangeListener listener) {
		setChannelListener(listener);
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_CHANNEL.ordinal()); 
		return true;
	}

	@Override
	public boolean unregisterChannelListener() {
		setChannelListener(null);
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_CHANNEL.ordinal()); 
		return true;
	}

	
    /**
     * Passes the change type and channel number through unchanged to the channel listener, if any.
     */
    public static void notifyChannel(int type, int channel) {
            if (CHANNEL_LISTENER != null) {
                CHANNEL_LISTENER.channelchange(type, channel);
            }
    }
    /**
     * Relays scan completion to the channel listener, separate from the ATV scan listener's
     * onScanCompleted.
     */
    public static void notifyScanComplet(){
		if (CHANNEL_LISTENER != null) {
			CHANNEL_LISTENER.scanComplet();
		}
	}

	@Override
	public void restoreComponentPriority() {
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.RESTORE_COMPONENT_PRIORITY.ordinal(), ENUMTVApiType.NON, 0);
	}

	@Override
	public void increaseComponentPriority() {
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.RESTORE_COMPONENT_PRIORITY.ordinal(), ENUMTVApiType.IN, 0);
	}

	@Override
	public void setMmpStatus(boolean isMmpPlaying) {
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.MMP_STATUS.ordinal(), ENUMTVApiType.IN, isMmpPlaying ? 1 : 0);
	}

	@Override
	public boolean getMmpStatus() {
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.MMP_STATUS.ordinal(), ENUMTVApiType.OUT, 0) == 1) {
   	          return true;
        } else {
        	   return false;
        }
	}

    private static void setHDRVideoStatusListener(IHDRVideoStatusListener listener){
		HDR_ST_LISTENER = listener;
	}

	@Override
	public boolean registerHDRVideoStatusListener( IHDRVideoStatusListener listener) {
		setHDRVideoStatusListener(listener);
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_HDR.ordinal()); 
		return true;
	}

	@Override
	public boolean unRegisterHDRVideoStatusListener(IHDRVideoStatusListener listener) {
		setHDRVideoStatusListener(null);
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_HDR.ordinal()); 
		return true;
	}

	/**
	 * Passes the raw video status integer to the HDR listener without mapping it to an enum.
	 */
	public static void onVideoStatus (int videoStatus) {
	if (HDR_ST_LISTENER != null) {
		HDR_ST_LISTENER.onVideoStatus (videoStatus);
	}
	}

    private static void setAudioDecoderFormatListener(IAudioDecoderFormatListener listener){
		AUDIO_DEC_LISTENER = listener;
	}

	@Override
	public boolean registerAudioDecoderFormatListener( IAudioDecoderFormatListener listener) {
		setAudioDecoderFormatListener(listener);
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_AUDIO_DECTYPE.ordinal()); 
		return true;
	}

	@Override
	public boolean unRegisterAudioDecoderFormatListener(IAudioDecoderFormatListener listener) {
		setAudioDecoderFormatListener(null);
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_AUDIO_DECTYPE.ordinal()); 
		return true;
	}

	/**
	 * The range check runs before the listener check, so values outside 0 to the
	 * E_AUDIO_FMT_DTS_HD ordinal inclusive are logged and dropped; -1, for example, never reaches
	 * values().
	 */
	public static void onAudioDecoderFormat (int format) {
		if (format < 0 || format > EnumAudioDecoderFormat.E_AUDIO_FMT_DTS_HD.ordinal()) {
			Log.d(TAG, "onAudioDecoderFormat skip invalid " + format);
			return;
		}

	    Log.d(TAG, "onAudioDecoderFormat " + format);
	    if (AUDIO_DEC_LISTENER != null) {
		AUDIO_DEC_LISTENER.onAudioDecoderFormat (EnumAudioDecoderFormat.values()[format]);
	    }
	}

	@Override
	public boolean setSourceNameIndex (EnumInputSource inputSource, int index) {
		int[] vale = new int[2]; 
		vale[0] = inputSource.ordinal();
		vale[1] = index;
		return (TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE_NAME_INDEX.ordinal(), ENUMTVApiType.IN, vale) == 1);
	}

	@Override
	public int getSourceNameIndex(EnumInputSource inputSource) {
		int index = -1;
		index = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE_NAME_INDEX.ordinal(), ENUMTVApiType.INOUT, inputSource.ordinal());
		return index;
	}
	@Override
	public EnumInputSource getLastTvInputSource() throws SourceNotFoundException {
        int iCurInputSource = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE.ordinal(), ENUMTVApiType.INOUT, SOURCE_CUR_TV);
        if (iCurInputSource < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) {
            return EnumInputSource.values()[iCurInputSource];
        }else{
            throw new SourceNotFoundException();
        }
	}


	@Override
	public String getLivePlayerName() {
		try {
			return TV_SERVICE.getLivePlayerName();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public EnumInputSource getLastInputSourceAndScence() throws SourceNotFoundException{
		int iLastInputSource = 0;

		// Because of short-circuit evaluation, getLivePlayerName is called remotely only when none
		// of the earlier comparisons match.
		String lastapp = SystemProperties.get("persist.sys.lastapp.packagename", ""); 

		// any other foreground app counts as the "other" source
		if (lastapp.equals("") || lastapp.equals("com.syvovio.tvap.atv.activity")
				|| lastapp.equals("com.syvovio.tvos.dtv")
				|| lastapp.equals("com.syvovio.mmp.fileexplorer") || lastapp.equals(getLivePlayerName()))
		{
			iLastInputSource = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE.ordinal(), ENUMTVApiType.INOUT, SOURCE_LAST_MAIN);
		}
		else {
			iLastInputSource = EnumInputSource.E_INPUT_SOURCE_OTHER.ordinal();
		}

		if (iLastInputSource < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) {
			return EnumInputSource.values()[iLastInputSource];
		} else {
			throw new SourceNotFoundException();
		}
	}

    /**
     * The three relays below forward DTV status, service start and CI messages to the one DTV
     * listener, dropping them when none is registered.
     */
    public static void onPlayerStatus (PlayStatusInfo info)
	{
		if (DTV_LISTENER != null) {
			DTV_LISTENER.onPlayerStatus (info);
		}
	}
		
    public static void onStartService (StartControlInfo info)
	{
		if (DTV_LISTENER != null) {
			DTV_LISTENER.onStartService (info);
		}
	}
		
    public static void onCica (CICAMMessageBase info)
	{
		if (DTV_LISTENER != null) {
			DTV_LISTENER.onCica (info);
		}
	}

	private static void setDtvListener(IDtvListener listener) {
		DTV_LISTENER = listener;
	}

	@Override
	public boolean registerDtvStatusListener(IDtvListener listener) {
		setDtvListener(listener);
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_DTV_STATUS.ordinal()); 
		return true;
	}

	@Override
	public boolean unRegisterDtvStatusListener(IDtvListener listener) {
		setDtvListener(null);
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_DTV_STATUS.ordinal()); 
		return true;
	}

	/**
	 * Forwards scan status to the DTV scan listener, which is separate from the ATV scan listener.
	 */
	public static void onDtvScan (ScanStatusInfo info)
	{

		if (DTV_SCAN_LISTENER != null) {
			DTV_SCAN_LISTENER.onDtvScan (info);
		}
	}

	private static void setDtvScanListener(IDTVScanListener listener){
		DTV_SCAN_LISTENER = listener;
	}
	@Override
	public boolean registerDtvScanListener(IDTVScanListener listener) {
		setDtvScanListener(listener);
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_DTV_SCAN.ordinal()); 
		return true;
	}
	@Override
	public boolean unRegisterDtvScanListener(IDTVScanListener listener) {
		setDtvScanListener(null);
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_DTV_SCAN.ordinal()); 
		return true;
	}


	@Override
	public boolean isSupportDTV() {
		try {
			return TV_SERVICE.isSupportDTV();
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
		return false;
	}

	@Override
	public boolean isRadio() {
		boolean isRadio = false;
		DTVChannelDetailInfo info;
		int curDtvChannelId;
		try {
			curDtvChannelId = getDTVCurrentChannel();
			info = getChanneDetailInfo(curDtvChannelId);
			if (info != null && info.miServiceType == 2) {
				isRadio = true;
			}
		} catch (DTVNotSupportException e) {
			e.printStackTrace();
		}
		return isRadio;
	}


	@Override
	public List<DTVChannelInfo> getDTVChannelList() throws DTVNotSupportException {
		Log.e(TAG, "getDTVChannelList");
		DTVChannelDetailInfo[] detailInfolList;
		List<DTVChannelInfo> channelList = new ArrayList<DTVChannelInfo>();
		detailInfolList = getChanneDetailInfoListByTpye(-1);
		if (detailInfolList != null && detailInfolList.length > 0){
			for (int i=0; i <detailInfolList.length; i++)
			{
				DTVChannelInfo channelInfo = ConvertChannelInfo (detailInfolList[i], detailInfolList[i].miChannelnumber);
				if (channelInfo != null) {
					channelList.add(channelInfo);
				}
			}
			return channelList;
		}
		return channelList;
	}

	@Override
	public List<DTVChannelInfo> getDTVRadioList() throws DTVNotSupportException{
		Log.e(TAG, "getDTVRadioList");
		DTVChannelBaseInfo[] channelArray;
		DTVChannelDetailInfo detailInfo;
		List<DTVChannelInfo> channelList = new ArrayList<DTVChannelInfo>();
		channelArray = getChannelListByTpye(2);
		if (channelArray != null && channelArray.length > 0){
			for (int i=0; i <channelArray.length; i++)
			{
				// Channel numbers come from the base record, not the detail record, when
				// converting.
				if (channelArray[i].miServiceType == 1 || channelArray[i].miServiceType == 2)
				{
					detailInfo = getChanneDetailInfo(channelArray[i].miChannelIndex);
					if (detailInfo != null)
					{
					DTVChannelInfo channelInfo = ConvertChannelInfo (detailInfo, channelArray[i].miChannelnumber);
					if (channelInfo != null) {
						channelList.add(channelInfo);
					}
					}
				}
			}
			return channelList;
		}
		return channelList;
	}

	@Override
	public List<DTVChannelInfo> getDTVProgramList() throws DTVNotSupportException{
		Log.e(TAG, "getDTVProgramList");
		DTVChannelBaseInfo[] channelArray;
		DTVChannelDetailInfo detailInfo;
		List<DTVChannelInfo> channelList = new ArrayList<DTVChannelInfo>();
		channelArray = getChannelListByTpye(1);
		if (channelArray != null && channelArray.length > 0){
			for (int i=0; i <channelArray.length; i++)
			{
				if (channelArray[i].miServiceType == 1 || channelArray[i].miServiceType == 2)
				{
					detailInfo = getChanneDetailInfo(channelArray[i].miChannelIndex);
					if(detailInfo != null)
					{
					DTVChannelInfo channelInfo = ConvertChannelInfo (detailInfo, channelArray[i].miChannelnumber);
					if (channelInfo != null) {
						channelList.add(channelInfo);
					}
					}
				}
			}
			return channelList;
		}
		return channelList;
	}

	/**
	 * Copies the flags, then maps each numeric code onto its enum, falling back to the UNKNOWN
	 * constant when out of range. The channel number comes from the parameter rather than the
	 * detail record.
	 */
	private DTVChannelInfo ConvertChannelInfo(DTVChannelDetailInfo channelInfo,int channelNumber)
	{
		DTVChannelInfo interInfo = new DTVChannelInfo();

		interInfo.mbFav = channelInfo.mbFav;
		interInfo.mbLock = channelInfo.mbLock;
		interInfo.mbScrambled = channelInfo.mbScrambled;
		interInfo.mbSkip = channelInfo.mbSkip;

		// A code is accepted only from 0 up to, but not including, the UNKNOWN constant's
		// position, so -1 or any larger value becomes AUDIO_MODE_UNKNOWN.
		if (channelInfo.miSoundMode >=0 && channelInfo.miSoundMode < EnumAudioMode.AUDIO_MODE_UNKNOWN.ordinal()) {
		interInfo.meAudioMode = EnumAudioMode.values()[channelInfo.miSoundMode];
		} else {
		interInfo.meAudioMode = EnumAudioMode.AUDIO_MODE_UNKNOWN;
		}
		// Service type 1 maps to TV, 2 to radio, and any other value to unknown.
		if(channelInfo.miServiceType == 1)
		{
			interInfo.meServiceType = EnumServiceType.DTV_PROGRAM_TYPE_TV;
		}else if(channelInfo.miServiceType == 2)
		{
			interInfo.meServiceType = EnumServiceType.DTV_PROGRAM_TYPE_RADIO;
		}
		else
		{
			interInfo.meServiceType = EnumServiceType.DTV_PROGRAM_TYPE_UNKNOWN;
		}
		if (channelInfo.miVideoType >= 0 && channelInfo.miVideoType < EnumVideoEncodeType.VIDEO_CODE_UNKNOWN.ordinal()) {
			interInfo.meVideoType = EnumVideoEncodeType.values()[channelInfo.miVideoType];
		} else {
			interInfo.meVideoType = EnumVideoEncodeType.VIDEO_CODE_UNKNOWN;
		}

		if (channelInfo.miAudioType >= 0 && channelInfo.miAudioType < EnumAudioEncodeType.AUDIO_CODE_UNKNOWN.ordinal()) {
			interInfo.meAudioType = EnumAudioEncodeType.values()[channelInfo.miAudioType];
		} else {
			interInfo.meAudioType = EnumAudioEncodeType.AUDIO_CODE_UNKNOWN;
		}

		interInfo.miBanlenceVolume = channelInfo.miBanlenceVolume;
		interInfo.miChannelIndex = channelInfo.miChannelIndex;
		interInfo.miChannelnumber = channelNumber;
		interInfo.mstrRating = channelInfo.msRating;
		interInfo.mstrServiceName = channelInfo.mstrServiceName;

		return interInfo;
	}
	@Override
	public int getDTVCurrentChannel() throws DTVNotSupportException {
		try {
			if(!TV_SERVICE.isSupportDTV()){
			throw new DTVNotSupportException();
			}
			return TV_SERVICE.getDTVCurrentChannel();
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}
		return -1;
	}

	@Override
	@Deprecated
	public int addDTVTimer(InterTimerInfo timer) {
		return -1;
	}


	@Override
	@Deprecated
	public int deleteDTVTimer(InterTimerInfo timer) {
		return -1;
	}

	@Override
	@Deprecated
	public int addDTVTimerOnSequence(String starttime, String endtime,
			int original, int sourceId, int serviceIndex, String url,
			int programNum, String programName, String eventName) {
		return -1;
	}

	@Override
	@Deprecated
	public int deleteDTVTimerOnSequence(String starttime, String endtime,
			int original, int sourceID, int serviceIndex, String url,
			int programNum, String programName, String eventName) {
		return -1;
	}

	@Override
	@Deprecated
	public List<InterTimerInfo> getDTVTimerList(int type) {
		return null;
	}

	@Override
	@Deprecated
	public int deleteAllDTVTimer() {
		return -1;
	}

	@Override
	public int getDTVCurSourceID() {
		DTVSource mDTVSource = getSource();
		// With no current source, -1, as the service answers without DTV.
		if (mDTVSource == null) {
			return -1;
		}
		return mDTVSource.miSourceID;

	}

	@Override
	public String getDtvChannelLogo(int channelindex) {

		try {
			int count = TV_SERVICE.getChannelCount();
			if(count <= 0){
				return "";
			}

			DTVChannelBaseInfo baseInfo = getChannelBaseInfo(channelindex);			
			if(baseInfo == null)
			{
				Log.d(TAG," getChannelBaseInfo null");
				return "";
			}
			return baseInfo.msLogo;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public DTVChannelInfo getDtvChannelInfo() {
	    try {
			return TV_SERVICE.getDtvChannelInfo();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return  null;
	}

	@Override
	public void setTVchannelInfo(DTVChannelInfo info) {
		try {
			TV_SERVICE.setTVchanelInfo(info);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	@Override
	public int requestSpecResource(int type, int id) {
		return 1;
	}

	@Override
	public int releaseSpecResource(int type, int id) {
		return 1;
	}

	@Override
	public List<DTVChannelInfo> getDTVChannelListType(int type) throws DTVNotSupportException{
        try {
			if(!TV_SERVICE.isSupportDTV()){
			throw new DTVNotSupportException();
			}
			return TV_SERVICE.getDTVChannelListType(type);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
        return null;
	}

	@Override
	public boolean playDTV(int channel) {
		Log.i(TAG, "playDTV " + channel);
		boolean ret = ((Integer) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV,
				ENUMTVDtvApi.PLAY_DTV.ordinal(), ENUMTVApiType.INOUT,
				channel, Binder.getCallingPid(), null)) == 0 ? (boolean) true : false;
		if (ret) {
			try {
				TV_SERVICE.setDTVCurrentChannel(channel); //record curDTVChannelnumber
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			try {
				TV_SERVICE.setDTVCurrentChannel(-1);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	@Override
	public int stopPlayDTV() {
		Log.i(TAG, "stopPlayDTV");

		return (Integer) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV,
				ENUMTVDtvApi.STOP_PLAY.ordinal(), ENUMTVApiType.INOUT,
				null, null, null);
	}

	@Override
	public CarrierInfo getCurTunerInfo() {
        int isourceType;
        isourceType = getSourceType();

		Log.i(TAG, "getCurTunerInfo isourceType->"+isourceType);
        if(isourceType == 0)  //dvbc
        {
                return getDVBCCurTunerInfo();
        } 
		else if (isourceType == 4)  //dmbth
		{
			return getDMBTHCurTunerInfo();
		} 
		else 
		{
			Log.e(TAG, "Current not suport this source type");
			return null;
		}
    }

	@Override
	synchronized public DVBCCarrier getDVBCCurTunerInfo() {
		Log.i(TAG, "getDVBCCurTunerInfo");
		return (DVBCCarrier) TV_JNI.chtvCommonApiObj(
				ENUMTVApiGrp.DTV, ENUMTVDtvApi.DVBC_CUR_TUNERINFO.ordinal(),
				ENUMTVApiType.INOUT, null, null, null);
	}

	@Override
	synchronized public DMBTHCarrier getDMBTHCurTunerInfo() {
		Log.i(TAG, "getDMBTHCurTunerInfo");
		return (DMBTHCarrier) TV_JNI.chtvCommonApiObj(
				ENUMTVApiGrp.DTV, ENUMTVDtvApi.DMBTH_CUR_TUNERINFO.ordinal(),
				ENUMTVApiType.INOUT, null, null, null);
	}

	@Override
	public int getSourceType() {
		Log.i(TAG, "getSourceType");
		DTVSource objSRC = getSource();
		if (objSRC == null) {
			Log.e(TAG, "getSourceType null");
			return 0;
		} else {
			return objSRC.miSourceType;
		}
	}

	@Override
	public DTVSource[] getSourceList() {
		Log.i(TAG, "getSourceList");
		return (DTVSource[]) TV_JNI.chtvCommonApiObjList(ENUMTVApiGrp.DTV,
				ENUMTVDtvApi.SOURCE_LIST.ordinal(), ENUMTVApiType.INOUT, null,
				null, null);
	}

	@Override
	public DTVSource getSource() {
		Log.i(TAG, "getSource");
		return (DTVSource) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV,
				ENUMTVDtvApi.GET_SOURCE.ordinal(), ENUMTVApiType.INOUT, null,
				null, null);
	}

	@Override
	public int setSource(int iSourceID) {
		Log.i(TAG, "setSource " + iSourceID);
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV,
				ENUMTVDtvApi.SET_SOURCE.ordinal(), ENUMTVApiType.IN, iSourceID);
	}

	@Override
	public int setOP(int iOperatorCode) {
		Log.i(TAG, "setOP " + iOperatorCode);
		// opInfo.sav is written after the native OP call, so it records the requested operator.
		int ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV,
				ENUMTVDtvApi.OP.ordinal(), ENUMTVApiType.IN, iOperatorCode);
		createOpFile();
		return ret;
	}

	@Override
	public Operator getOP()  {
		Log.i(TAG, "getOP");
		return (Operator) TV_JNI.chtvCommonApiObj(
				ENUMTVApiGrp.DTV, ENUMTVDtvApi.OP.ordinal(),
				ENUMTVApiType.INOUT, null, null, null);
	}

	/**
	 * Creates the operator file if it is missing, then writes the current operator as name,code.
	 * If the file cannot be created, opened or written, or no operator is returned, the method
	 * just returns.
	 */
	private void createOpFile() {
		File channelfile = new File("/tmp/DTV/opInfo.sav");
		if (!channelfile.exists()) {
			try {
				if (!channelfile.createNewFile()) {
					return;
				}
				Runtime.getRuntime().exec("chmod 777 " + channelfile);
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		// The operator is read back after the native set, so the file reflects what the native
		// layer reports.
		Operator curOp = getOP();
		if (curOp == null) {
			return;
		}
		FileOutputStream fos = null;
		try {
			// FileOutputStream opened without the append flag truncates the file, so each call
			// replaces the previous record.
			fos = new FileOutputStream(channelfile);
		} catch (FileNotFoundException e2) {
			e2.printStackTrace();
			return;
		}

		try {
			String str;
			int opCode = curOp.miOperatorCode;
			// A code whose low four bits are all zero is written as 0; 0x20 is written as 0, while
			// 0x21 stays 33.
			if(( opCode & 0x0f) == 0) opCode = 0;
			str = new String( curOp.mstrOperatorName + "," + opCode);
			fos.write(str.getBytes());
		} catch (IOException e1) {
			e1.printStackTrace();
			return;
		}

		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

    @Override
    public int setSmartSkip(boolean bStart)
    {
        Log.i(TAG, "setSmartSkip " + bStart);
		try {
			if(bStart ) TV_SERVICE.setDTVCurrentChannel(-1);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV,
                ENUMTVDtvApi.SMARTSKIP.ordinal(), ENUMTVApiType.IN, bStart ? 1 : 0);
    }

    @Override
    public int getLastChannel(int iSrcID, int iServiceType) {
        Log.i(TAG, "getLastChannel " + iSrcID+" "+iServiceType);
        int[] vale = new int[2];
        vale[0] = iSrcID;
        vale[1] = iServiceType;
        return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.DTV, ENUMTVDtvApi.LAST_CHANNEL.ordinal(), ENUMTVApiType.IN,vale );
    }

    @Override
	public boolean isDtvBusy() {
        return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV,
                ENUMTVDtvApi.DTV_BUSY.ordinal(), ENUMTVApiType.NON, 0) == 1); }

	@Override
	synchronized public DTVChannelBaseInfo[] getChannelListByTpye(int iServiceType) {
        Log.i(TAG, "getChannelListByTpye " + iServiceType);
        return (DTVChannelBaseInfo[]) TV_JNI.chtvCommonApiObjList(ENUMTVApiGrp.DTV,
                ENUMTVDtvApi.CHANNEL_LIST_BY_TPYE.ordinal(), ENUMTVApiType.INOUT, iServiceType, null,
                null);
	}

	@Override
	public DTVChannelDetailInfo[] getChanneDetailInfoListByTpye(int iServiceType) {
        Log.i(TAG, "getChanneDetailInfoListByTpye " + iServiceType);
        return (DTVChannelDetailInfo[]) TV_JNI.chtvCommonApiObjList(ENUMTVApiGrp.DTV,
                ENUMTVDtvApi.CHANNEL_DETAILINFO_LIST_BY_TPYE.ordinal(), ENUMTVApiType.INOUT, iServiceType, null,
                null);
	}

	@Override
	public DTVChannelDetailInfo getChanneDetailInfo(int iChannelIndex) {
        Log.i(TAG, "getChanneDetailInfo " + iChannelIndex);
        return (DTVChannelDetailInfo) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV,
                ENUMTVDtvApi.CHANNEL_DETAILINFO.ordinal(), ENUMTVApiType.INOUT, iChannelIndex, null,
                null);
	}

	@Override
	public DTVChannelBaseInfo getChannelBaseInfo(int iChannelIndex) {
        Log.i(TAG, "getChannelBaseInfo " + iChannelIndex);
        return (DTVChannelBaseInfo) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV,
                ENUMTVDtvApi.CHANNEL_BASEINFO.ordinal(), ENUMTVApiType.INOUT, iChannelIndex, null,
                null);
	}


	@Override
	public EPGEvent[] getPFEvent(int iChannelIndex) {
		Log.i(TAG, "getPFEvent");
		return (EPGEvent[]) TV_JNI.chtvCommonApiObjList(ENUMTVApiGrp.DTV,
                ENUMTVDtvApi.PF_EVENT.ordinal(), ENUMTVApiType.INOUT, iChannelIndex, null,
                null);
	}

	@Override
	public String getSchelueEventExtendInfo(int iChannelIndex, int iEventID) {
        Log.i(TAG, "getSchelueEventExtendInfo " + iChannelIndex + " " + iEventID);
        return (String) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV,
                ENUMTVDtvApi.SCHELUE_EVENT_EXTEND_INFO.ordinal(), ENUMTVApiType.INOUT, iChannelIndex, iEventID, null);
	}


	@Override
	synchronized public int setScanParamDVBC(int iScanMode, DVBCCarrier[] lFreqList) {

        Log.i(TAG, "setScanParamDVBC " + iScanMode);
        Integer[] ret = (Integer[]) TV_JNI.chtvCommonApiObjList(ENUMTVApiGrp.DTV,
        ENUMTVDtvApi.DVBC_PARAM.ordinal(), ENUMTVApiType.INOUT, iScanMode, null, lFreqList);
        if (ret != null) {
            return ret[0];
        }
        else {
        return -1;
                }
	}

	@Override
	synchronized public int setScanParamDMBTH(int iScanMode, DMBTHCarrier[] lFreqList) {

        Log.i(TAG, "setScanParamDMBTH " + iScanMode);
        Integer[] ret = (Integer[]) TV_JNI.chtvCommonApiObjList(ENUMTVApiGrp.DTV,
        ENUMTVDtvApi.DMBTH_PARAM.ordinal(), ENUMTVApiType.INOUT, iScanMode, null, lFreqList);
        if (ret != null) {
            return ret[0];
        }
        else {
        	return -1;
        }

	}

	@Override
	synchronized public int scanStart()
    {
	Log.i(TAG, "scanStart");
	try {
		TV_SERVICE.setDTVCurrentChannel(-1);
	} catch (RemoteException e) {
		e.printStackTrace();
	}
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV,
                ENUMTVDtvApi.SCAN.ordinal(), ENUMTVApiType.IN, 0);
    }

    @Override
    synchronized public int scanStop()
    {
        Log.i(TAG, "scanStop");
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV,
                ENUMTVDtvApi.SCAN.ordinal(), ENUMTVApiType.OUT, 0);
    }



    @Override
    public int addTimer(TimerInfo timer) {
        try {
            return TV_SERVICE.addTimer(timer);
        } catch (RemoteException e) {
            e.printStackTrace();
        }        
        return -1;
    }

    @Override
    public int deleteTimer(TimerInfo timer) {
        try {
            return TV_SERVICE.deleteTimer(timer);
        } catch (RemoteException e) {
            e.printStackTrace();
        }        
        return -1;
    }
    
    @Override
    public List<TimerInfo> getTimerList(int type) {
        try {
            return TV_SERVICE.getTimerList(type);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }        
    }
    
    @Override
    public int deleteAllTimer() {
        try {
            return TV_SERVICE.deleteAllTimer();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }
    
    @Override
    public int delAllBaseChannels() {
        try {
            return TV_SERVICE.delAllBaseChannels();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;    
    }

	@Override
	public OPFeatureInfo getOPFeature() {
        Log.i(TAG, "getOPFeature");
        return (OPFeatureInfo) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV,
        		ENUMTVDtvApi.OP_FEATURE.ordinal(), ENUMTVApiType.INOUT, null, null, null);
	}

	@Override
	public DTVTunerStatus getTunerStatus() {
        Log.i(TAG, "getTunerStatus");
        return (DTVTunerStatus) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV,
        		ENUMTVDtvApi.TUNER_STATUS.ordinal(), ENUMTVApiType.INOUT, null, null, null);
	}

	@Override
	public int setSoundMode(int soundMode) {
        Log.i(TAG, "setSoundMode " + soundMode);
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV,
        		ENUMTVDtvApi.SOUND_MODE.ordinal(), ENUMTVApiType.IN, soundMode);
	}


	@Override
	public int getSoundMode() {
		int curChannel = -1;
		try {		
			curChannel = getDTVCurrentChannel();
		} catch (DTVNotSupportException e) {
			e.printStackTrace();
		}
		
        Log.i(TAG, "getSoundMode curChannel:" + curChannel);
        return ((Integer)TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV,
        		ENUMTVDtvApi.SOUND_MODE.ordinal(), ENUMTVApiType.INOUT, curChannel, null, null)).intValue();
	}

	@Override
	public DTVDTTime getTDTTime() {
        Log.i(TAG, "getTDTTime");
        return (DTVDTTime) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV,
        		ENUMTVDtvApi.LOCAL_TIME.ordinal(), ENUMTVApiType.INOUT, null, null, null);
	}

	@Override
	public int getSubtStatus() {
	        Log.i(TAG, "getSubtStatus");
	        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV,
	        		ENUMTVDtvApi.SUBT_STATUS.ordinal(), ENUMTVApiType.OUT, 0);	
	}

	@Override
	public int setSubtStatus(int iSubtTrack) {
        Log.i(TAG, "setSubtStatus");
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV,
        		ENUMTVDtvApi.SUBT_STATUS.ordinal(), ENUMTVApiType.IN, iSubtTrack);
	}

	@Override
	public SubtTrack getCurChannelSubtTrack() {
		int curChannel = -1;
		try {		
			curChannel = getDTVCurrentChannel();
		} catch (DTVNotSupportException e) {
			e.printStackTrace();
		}
		
        Log.i(TAG, "getCurChannelSubtTrack curChannel:" + curChannel);
        return (SubtTrack) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV,
        		ENUMTVDtvApi.CUR_CHANNEL_SUBT_TRACK.ordinal(), ENUMTVApiType.INOUT, curChannel, null, null);
	}


	@Override
	public int setCurChannelSubtTrack(int iSubtTrack) {
        Log.i(TAG, "setCurChannelSubtTrack");
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV,
        		ENUMTVDtvApi.CUR_CHANNEL_SUBT_TRACK.ordinal(), ENUMTVApiType.IN, iSubtTrack);
	}

	@Override
	public int SortChannelList(DTVChannelBaseInfo[] lchannelList) {
		Integer[] ret = (Integer[])TV_JNI.chtvCommonApiObjList(ENUMTVApiGrp.DTV, ENUMTVDtvApi.SORT_CHANNEL_LIST.ordinal(), ENUMTVApiType.INOUT, null, null, lchannelList);
		if(ret!= null){
			return ret[0];
		} else {
			return -1;
		}
	}

	@Override
	public int clearChannelDB() {
		try {
			TV_SERVICE.setDTVCurrentChannel(-1);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV, 
				ENUMTVDtvApi.CLEAR_CHANNE_LDB.ordinal(), ENUMTVApiType.IN, 0);
	}

	@Override
	public DtvPlayStatus getDtvPlayStatus() {
		Log.i(TAG, "getDtvPlayStatus");
		return (DtvPlayStatus) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV, 
				ENUMTVDtvApi.DTV_PLAY_STATUS.ordinal(), ENUMTVApiType.INOUT, null, null, null);
	}

	@Override
	public VersionInfo getVersion() {
		Log.i(TAG, "getVersion");
		return (VersionInfo) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV, 
				ENUMTVDtvApi.VERSION.ordinal(), ENUMTVApiType.INOUT, null, null, null);
	}

	@Override
	public Operator[] getOPList() {
		return (Operator[]) TV_JNI.chtvCommonApiObjList(ENUMTVApiGrp.DTV, 
				ENUMTVDtvApi.OPLIST.ordinal(), ENUMTVApiType.INOUT, null, null, null);
	}

	@Override
	public EPGEvent[] getSchelueEventByTime(int channelIndex, DTVDTTime startTime, DTVDTTime endTime) {
		Integer[] val = new Integer[1];
		val[0] = channelIndex;
		return (EPGEvent[]) TV_JNI.chtvCommonApiObjList(ENUMTVApiGrp.DTV, 
				ENUMTVDtvApi.SCHELUE_EVENT_BY_TIME.ordinal(), ENUMTVApiType.INOUT, startTime, endTime, val);
	}

    @Override
    public int setFav(int iChannelIndex, boolean bIsFav) {
        return 0;
    }

    @Override
    public int setChannelAudioTrack(int iAudioTrack) {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV, ENUMTVDtvApi.CHANNEL_AUDIO_TRACK.ordinal(),
                ENUMTVApiType.IN, iAudioTrack);
    }
 
    @Override
    public boolean setAdswitch(boolean val){
          if(TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV, ENUMTVDtvApi.ADSWITCH.ordinal(), ENUMTVApiType.IN, (val ? 1 : 0)) == 1) {
       	  return true;
          } else {
       	  return false;
          }
    }

    @Override
    public boolean getAdswitch() {
           if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV, ENUMTVDtvApi.ADSWITCH.ordinal(), ENUMTVApiType.OUT, 0) == 1) {
                  return true;
           } else {
        	  return false;
           }
    }

    @Override
    public boolean setAdvolume( int val ) {
          if(TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV, ENUMTVDtvApi.ADVOLUME.ordinal(), ENUMTVApiType.IN, val) == 1) {
              return true;
          } else {
              return false;
          }
    } 

    @Override
    public int getAdvolume() {
    	return TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV, ENUMTVDtvApi.ADVOLUME.ordinal(), ENUMTVApiType.OUT, 0);
    }

    @Override
    public void setAc4Language( int bPrimaryLanguage, int ri_LanguageIndex ) {
    	int[] vale = new int[2];
        vale[0] = bPrimaryLanguage;
        vale[1] = ri_LanguageIndex;
    	TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.DTV, ENUMTVDtvApi.AC4_LANGUAGE.ordinal(), ENUMTVApiType.IN, vale);
    }

    @Override
    public boolean registerAtmosStatusListener(IAtmosStatusListenerListener listener) {
    	return true;
    }

    @Override
    public boolean unRegisterAtmosStatusListener(IAtmosStatusListenerListener listener) {
    	return true;
    }
}
