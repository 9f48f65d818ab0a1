/*
 * Exposes ATV playback, scanning, input-source, PIP/POP, resource and DTV queries on top of a
 * remote ITVService, as one shared instance created by getInstance. getInstance must run first,
 * because it is the only place mtvService is assigned. Most methods forward to mtvService, many
 * through chtvCommonApi or chtvCommonApiIntArr with the PLAYER group and an ENUMTVPlayerApi
 * ordinal. Most of them log a RemoteException and return a fallback value. Some state is cached
 * locally: play mode, PIP mode, focus window, sub window, and the freeze and plug-detect flags.
 * Listener slots are static and are filled by startScan or the register methods, which also
 * register TVCallBackHandler for the matching callback item; the static on… methods forward events
 * to whichever listener is stored.
 */
package com.syvovio.tvos.impl;

import android.os.RemoteException;
import android.util.Log;

import com.syvovio.tvos.atv.IATVPlayer;
import com.syvovio.tvos.common.IResourceManager;
import com.syvovio.tvos.common.ISourceManager;
import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.common.exception.DTVNotSupportException;
import com.syvovio.tvos.common.exception.SourceNotFoundException;
import com.syvovio.tvos.common.exception.SourcePipNotSupException;
import com.syvovio.tvos.common.exception.TVCommonException;
import com.syvovio.tvos.dtv.for3rd.InterTimerInfo;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.DTVChannelInfo;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumPipMode;
import com.syvovio.tvos.model.EnumPipReturn;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.InputSourceModel;
import com.syvovio.tvos.model.VideoInfo;
import com.syvovio.tvos.model.VideoWindowInfo;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBackHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Syvovio ATV player implementation class.
 */
public class PlayerImpl implements IATVPlayer, ISourceManager {
	private static String TAG = "[TVOS]PlayerImpl";

	/**
	 * The single shared instance; getInstance creates it at most once and nothing here resets it.
	 */
	private static PlayerImpl _playerImpl = null;

	/**
	 * Static and assigned only when the instance is first built, so tvService arguments passed to
	 * later getInstance calls are ignored.
	 */
	private static ITVService mtvService = null;

	/**
	 * Target of the static scan callbacks; startScan sets it and only onScanStopped clears it.
	 */
	private static IATVScanListener mATVScanListener = null;

	/**
	 * Reported by getPlaySt; startScan sets it from the scan mode, and onScanStopped and the
	 * constructor set it to ATV_PLAY_NORMAL.
	 */
	private static ChOsType.EnumATVPlayMode mATVPlayMode;

	private static EnumPipMode mTvPipPopMode;

	/**
	 * The last focus window the service accepted in setPipDisplayFocusWindow; it starts as the
	 * main window.
	 */
	private ChOsType.EnumScalerWindow mScalerFocusWindow;

	/**
	 * Returned by getPipSubWindow without asking the service; it is replaced only by a successful
	 * setPipSubWindow.
	 */
	private VideoWindowInfo mSubVideoWindowInfo;

	/**
	 * Each listener slot holds one listener: a new registration replaces the previous one, and
	 * unregistering clears the slot whatever argument is passed.
	 */
	private static ITVPlayer.IPlayerStatusListener mTVPlayListener = null;

	private static IResourceManager.IResourceListener mResourceListener = null;

	private static ISourceListener mSourceListener = null;

	/**
	 * Changed only when freezeVideo_proxy returns without a RemoteException.
	 */
	private boolean mbFreezeVideo = false;

	/**
	 * Starts true; the enable and disable methods update it even when their remote call fails.
	 */
	private boolean mbSourcePlugDetect = true;

	/**
	 * The channel number handed to the scan listener. Auto scan resets it to 0, manual scans set
	 * it to the current channel, and callbacks with percent -1 overwrite it.
	 */
	private static int mScanChannel = 0;

	// Manual scan directions
	private static final int E_SEARCH_UP = 0;
	/**
	 * These values go into vale[1] of the MANUAL_SCAN request: E_SEARCH_UP for the upward branch,
	 * this one for the downward branch.
	 */
	private static final int E_SEARCH_DOWN = 1;

	/**
	 * Single instance .
	 */
	protected static PlayerImpl getInstance(Object obj, ITVService tvService) {
		// Creation depends on the runtime class name of obj, so only the four listed proxy classes
		// can build the instance. obj must not be null, because getClass is called on it.
		String strObjName = obj.getClass().getName();
		if ((strObjName.equals("com.syvovio.tvos.atv.ATVPlayerImplProxy")
				|| strObjName.equals("com.syvovio.tvos.common.TVPlayerImplProxy")
				|| strObjName.equals("com.syvovio.tvos.common.SourceManagerImplProxy") || strObjName
					.equals("com.syvovio.tvos.common.ResourceManagerImplProxy")) && (_playerImpl == null)) {
			// Double-checked creation: the outer test avoids the lock once the instance exists,
			// and the inner test stops two concurrent first callers from both constructing and
			// reassigning mtvService.
			synchronized (PlayerImpl.class) {
				if (_playerImpl == null) {
					_playerImpl = new PlayerImpl();
					mtvService = tvService;
				}
			}
		}
		// Also reached when the name check fails, so any other caller gets the existing instance,
		// or null if no listed proxy has called yet.
		return _playerImpl;
	}

	/**
	 * Default constructor.
	 */
	private PlayerImpl() {

		// These are static fields, so they reach their defaults only when the single instance is
		// built; later changes last for the life of the process.
		mATVPlayMode = ChOsType.EnumATVPlayMode.ATV_PLAY_NORMAL;
		mTvPipPopMode = EnumPipMode.E_NORMAL_MODE;
		mScalerFocusWindow = ChOsType.EnumScalerWindow.E_MAIN_WINDOW;
		mSubVideoWindowInfo = new VideoWindowInfo(0, 0, 0, 0);

	}

	@Override
	public boolean play(int iChannelNum) throws ChannelNotFoundException
	{
		try {
			// A false result and a RemoteException both become ChannelNotFoundException, so true
			// is returned only when the service accepted the channel.
			if (mtvService.play_proxy(iChannelNum) == false) {
				throw new ChannelNotFoundException();
			}

		} catch (RemoteException e) {
			throw new ChannelNotFoundException();
		}

		return true;
	}

	@Override
	public boolean playNextChannel(boolean bUp) throws ChannelNotFoundException {
		try {
			// The result is not checked, and true is returned even after a RemoteException.
			mtvService.playNextChannel_proxy(bUp);
		} catch (RemoteException e) {

			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Get Player status.
	 */
	@Override
	public ChOsType.EnumATVPlayMode getPlaySt() {
		// Returns the locally tracked mode without querying the service.
		return mATVPlayMode;

	}

	@Override
	public int getChannelPlayTime(int iChannelNum) {
		// Returns 0 for every channel without contacting the service.
		return 0;
	}

	/**
	 * Get current Afc
	 */
	@Override
	public boolean isAftEnabled() {
		try {
			// Queries AFTENABLE as INOUT, with the current channel number as input. Only a result
			// of 1 means enabled; any other value, or a RemoteException from either call, gives
			// false.
			if (mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.AFTENABLE.ordinal(),
					ENUMTVApiType.INOUT, mtvService.getCurChannelNum()) == 1)
				return true;
			else
				return false;
		} catch (RemoteException e) {

			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Enable current Afc
	 */
	@Override
	public void enableAft() {
		// Three slots: the current channel, the enable value 1, and a trailing 1. disableAft sends
		// the same layout with 0 in the second slot.
		int[] vale = new int[3];
		try {
			vale[0] = mtvService.getCurChannelNum();
			vale[1] = 1;
			vale[2] = 1;
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.AFTENABLE.ordinal(),
					ENUMTVApiType.IN, vale);
		} catch (RemoteException e) {

			e.printStackTrace();
		}

	}

	/**
	 * Disable current Afc
	 */
	@Override
	public void disableAft() {
		int[] vale = new int[3];
		try {
			vale[0] = mtvService.getCurChannelNum();
			vale[1] = 0;
			vale[2] = 1;
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.AFTENABLE.ordinal(),
					ENUMTVApiType.IN, vale);
		} catch (RemoteException e) {

			e.printStackTrace();
		}

	}

	@Override
	public int getTunerPllStep() {
		int iPllStep = 0;
		try {
			// An OUT query with a placeholder argument of 0; a RemoteException leaves the result
			// at 0, and the value is logged either way.
			iPllStep = mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.TUNER_PLL_STEP.ordinal(),
					ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {

			e.printStackTrace();
		}
		Log.d("getTunerPllStep" , "  :" + iPllStep);
		return iPllStep;
	}

	/**
	 * Set play freq for MAN scan
	 * 
	 * @param iFreqz
	 *            : freq
	 */
	@Override
	public void setPlayFreq(int iFreqz) {
		try {
			// Same slot layout as the AFTENABLE writes: the current channel, the requested
			// frequency, and a trailing 1.
			int[] vale = new int[3];
			vale[0] = mtvService.getCurChannelNum();
			vale[1] = iFreqz;
			vale[2] = 1;
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
							ChOsType.ENUMTVPlayerApi.CHANNEL_FREQ.ordinal(),
							ENUMTVApiType.IN, vale);

		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Start program db refreshing.
	 */
	@Override
	public void startScan(ChOsType.EnumATVScanMode eScanMode,
			int iStartChannel, IATVScanListener scanListener)
			throws ChannelNotFoundException {
		// The listener is stored before callback registration and before the scan request, so
		// callbacks that arrive right away find it.
		mATVScanListener = scanListener;

		try {
			// A registration failure is only logged; the scan is still started.
			mtvService.registerCallback(TVCallBackHandler.getInstance(),
					ChOsType.ENUMCallBackItem.CH_CALLBACK_SCAN.ordinal());
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}

		// The first switch chooses the play mode. An unlisted scan mode falls back to
		// ATV_PLAY_NORMAL, and the second switch then sends no request.
		switch (eScanMode) {
		case ATV_SCAN_AUTOSCAN:
			mATVPlayMode = ChOsType.EnumATVPlayMode.ATV_PLAY_AUTOSCAN;
			break;

		case ATV_SCAN_MANUALSCAN_UP:
			mATVPlayMode = ChOsType.EnumATVPlayMode.ATV_PLAY_MANUALSCAN_UP;
			break;

		case ATV_SCAN_MANUALSCAN_DN:
			mATVPlayMode = ChOsType.EnumATVPlayMode.ATV_PLAY_MANUALSCAN_DN;
			break;

		default:
			mATVPlayMode = ChOsType.EnumATVPlayMode.ATV_PLAY_NORMAL;
			break;
		}

		// Two slots for MANUAL_SCAN: vale[0] is the CHANNEL_FREQ query result and vale[1] is the
		// direction.
		int[] vale = new int[2];

		Log.d(TAG, "syvovio ATV start");
		switch (eScanMode) {
		case ATV_SCAN_AUTOSCAN:
			// Auto scan ignores iStartChannel; the reported channel restarts at 0 until a callback
			// with percent -1 supplies one.
			mScanChannel = 0;
			try {
				mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
						ChOsType.ENUMTVPlayerApi.AUTO_SCAN.ordinal(),
						ENUMTVApiType.NON, 0);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			break;

		case ATV_SCAN_MANUALSCAN_UP:
			try {
				// Until a percent -1 callback arrives, a manual scan reports the channel that was
				// playing when the scan started.
				mScanChannel = mtvService.getCurChannelNum();
			} catch (RemoteException e) {
				e.printStackTrace();
			}

			try {
				// Seeds vale[0] with the CHANNEL_FREQ INOUT result for iStartChannel. If this call
				// fails, vale[0] stays 0 and the scan request is still sent.
				vale[0] = mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
								ChOsType.ENUMTVPlayerApi.CHANNEL_FREQ
										.ordinal(), ENUMTVApiType.INOUT,
								iStartChannel);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			vale[1] = E_SEARCH_UP;
			try {
				mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
						ChOsType.ENUMTVPlayerApi.MANUAL_SCAN.ordinal(),
						ENUMTVApiType.IN, vale);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			break;

		case ATV_SCAN_MANUALSCAN_DN:

			try {
				// Same steps as the upward branch; only vale[1] differs.
				mScanChannel = mtvService.getCurChannelNum();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			try {
				vale[0] = mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
								ChOsType.ENUMTVPlayerApi.CHANNEL_FREQ
										.ordinal(), ENUMTVApiType.INOUT,
								iStartChannel);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

			vale[1] = E_SEARCH_DOWN;

			try {
				mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
						ChOsType.ENUMTVPlayerApi.MANUAL_SCAN.ordinal(),
						ENUMTVApiType.IN, vale);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Pause scan process.
	 */
	@Override
	public void pauseScan() {
		try {
			// Pause sends IN with 0, while resume and stop send NON. None of the three clears the
			// scan listener; it stays set until onScanStopped arrives.
			mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.PAUSE_SCAN.ordinal(),
					ENUMTVApiType.IN, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resume scan process.
	 */
	@Override
	public void resumeScan() {
		try {
			mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.RESUME_SCAN.ordinal(),
					ENUMTVApiType.NON, 0);
		} catch (RemoteException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Stop scan process.
	 */
	@Override
	public void stopScan() {
		try {
			mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.STOP_SCAN.ordinal(),
					ENUMTVApiType.NON, 0);
		} catch (RemoteException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Receive new scanning freq from native TV OSs.
	 * 
	 * @param iPercent
	 *            : percent of current scanning.
	 * @param iFreqs
	 *            : freq.
	 */
	public static void onScanFreq(int iPercent, int iFreqs) {

		// Each static scan entry point forwards to the stored listener and does nothing when none
		// is set, for example after onScanStopped.
		if (mATVScanListener != null) {
			mATVScanListener.onScanFreq(iPercent, iFreqs);
		}
	}

	/**
	 * Call back function to receive new scanning channel from native TV.
	 * 
	 * @param iPercent
	 *            : percent of current scanning.
	 */
	public static void onScanChannel(int iPercent, int iFreqs, int iChannelNum) {
		if (mATVScanListener != null) {
			// A percent of -1 makes the incoming channel the remembered one; any other percent has
			// its channel replaced by the remembered value. Example: (-1, f, 5) stores and
			// forwards 5, and a later (40, f, 9) forwards 5.
			if(iPercent == -1)
				mScanChannel = iChannelNum;
			else
				iChannelNum = mScanChannel;
					
			mATVScanListener.onScanChannel(iPercent, iFreqs, iChannelNum);
		}
	}

	/**
	 * Call back function when New scanning program is done.
	 */
	public static void onScanCompleted() {
		// Unlike onScanStopped, this leaves the listener and the play mode in place.
		if (mATVScanListener != null) {
			mATVScanListener.onScanCompleted();
		}
	}

	/**
	 * Call back function when stop scanning is done.
	 */
	public static void onScanStopped() {
		if (mATVScanListener != null) {
			// The listener is copied, the field cleared and the mode reset before notifying. A
			// listener that starts a new scan from inside onScanStopped therefore keeps its new
			// registration and mode.
			IATVScanListener listener = mATVScanListener;
			mATVScanListener = null;
			mATVPlayMode = ChOsType.EnumATVPlayMode.ATV_PLAY_NORMAL;
			listener.onScanStopped();
		}
	}

	/**
	 * Call back function when scanning fails.
	 */
	public static void onScanError(ChOsType.EnumScanErrType eErrorType) {
		if (mATVScanListener != null) {
			mATVScanListener.onScanError(eErrorType);
		}
	}

	@Override
	public EnumAudioSystem getPlayAudioMode() throws TVCommonException {
		int iPlayAudioMode = 0;
		try {
			// The current channel is passed as INOUT input; after a RemoteException the value
			// stays 0, so the first EnumAudioSystem constant is returned.
			iPlayAudioMode = mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.AUDIO_MODE.ordinal(),
					ENUMTVApiType.INOUT, mtvService.getCurChannelNum());

		} catch (RemoteException e) {
			e.printStackTrace();
		}

		// Values up to and including the AUDIO_IGR_BILINGAL ordinal map by position; any larger
		// value throws TVCommonException.
		if (iPlayAudioMode <= EnumAudioSystem.AUDIO_IGR_BILINGAL.ordinal()) {
			return EnumAudioSystem.values()[iPlayAudioMode];
		} else {
			throw new TVCommonException("AudioMode illegal");
		}
	}

	@Override
	public void updateAudioMtsSel(int iMtsSel) {

		// Two slots: the current channel, then the selection.
		int[] vale = new int[2];

		try {
			vale[0] = mtvService.getCurChannelNum();
			vale[1] = iMtsSel;
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.AUDIO_MTSSEL.ordinal(),
					ENUMTVApiType.IN, vale);

		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void freezeVideo() {
		try {
			// The flag is set after the proxy call, so a RemoteException leaves the cached state
			// unchanged.
			mtvService.freezeVideo_proxy(true);
			mbFreezeVideo = true;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void unFreezeVideo() {
		try {
			mtvService.freezeVideo_proxy(false);
			mbFreezeVideo = false;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Is freeze the video .
	 */
	@Override
	public boolean isFreezeVideo() {
		// Reports the cached flag, which only freezeVideo and unFreezeVideo change.
		return mbFreezeVideo;
	}

	/**
	 * Mute the video .
	 */
	@Override
	public void muteVideo() {
		Log.d("muteVideo", "AP mute !!!!!!!!!!!!!!!!!!!!!!!!!!");
		try {
			// The mute state is not cached here; isMuteVideo asks the service each time.
			mtvService.muteVideo_proxy(true);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Unmute the video .
	 */
	@Override
	public void unmuteVideo() {
		Log.d("unmuteVideo", "AP unmute !!!!!!!!!!!!!!!!!!!!!!!!!!");
		try {
			mtvService.muteVideo_proxy(false);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void muteVideo(int muteMillis) {
		Log.d("muteVideo", "AP unmute " + muteMillis);
		try {
			// Forwards the duration to the service's muteVideo rather than the boolean proxy, and
			// changes no local state.
			mtvService.muteVideo(muteMillis);
		} catch(RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Return if the video is muted.
	 */
	@Override
	public boolean isMuteVideo() {
		try {
			return mtvService.isMuteVideo_proxy();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Disable the source plug detecting.
	 */
	@Override
	public void disableSourcePlugDetect() {
		try {
			// SOURCE_PLUG_DETECT with 0 disables detection; enableSourcePlugDetect sends 1.
			mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.SOURCE_PLUG_DETECT.ordinal(),
					ENUMTVApiType.IN, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Set after the catch, so the flag changes even when the remote call failed;
		// isSourcePlugEnable reports this flag.
		mbSourcePlugDetect = false;
	}

	/**
	 * Enable the source plug detecting.
	 */
	@Override
	public void enableSourcePlugDetect() {
		try {
			mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.SOURCE_PLUG_DETECT.ordinal(),
					ENUMTVApiType.IN, 1);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		mbSourcePlugDetect = true;
	}

	/**
	 * Check if the source plug detecting is enabled.
	 */
	@Override
	public boolean isSourcePlugEnable() {
		return mbSourcePlugDetect;
	}

	/**
	 * Check if the source plug is on.
	 */
	@Override
	public boolean isSourcePlugOn(EnumInputSource eInputSource) {

		try {
			// The source is sent by ordinal. Only a result of 1 means plugged in; any other value,
			// or a failure, gives false.
			if (mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.SOURCE_PLUG_ON.ordinal(),
					ENUMTVApiType.INOUT, eInputSource.ordinal()) == 1)
				return true;
			else
				return false;
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Get supported input source list
	 * 
	 * @throws SourceNotFoundException
	 */
	@Override
	public List<EnumInputSource> getInputSourceList()
			throws SourceNotFoundException {
		// The returned list is the same object wrapped in srcModel, so it holds whatever the
		// service call leaves in it. A false result throws; a RemoteException returns the list as
		// it is.
		List<EnumInputSource> inputSrcLst = new ArrayList<EnumInputSource>();
		InputSourceModel srcModel = new InputSourceModel(inputSrcLst);

		try {
			if (mtvService.getInputSourceList_proxy(srcModel) == false) {
				throw new SourceNotFoundException();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return inputSrcLst;
	}

	/**
	 * Set current input source for main window
	 * 
	 * @throws SourceNotFoundException
	 */
	@Override
	public boolean selectInputSource(EnumInputSource eInputSource)
			throws SourceNotFoundException {

		try {
			// The source is sent by ordinal. A false result throws SourceNotFoundException; a
			// RemoteException returns false.
			if (mtvService.selectInputSource_proxy(eInputSource.ordinal()) == false) {
				throw new SourceNotFoundException();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Set current input source for main window
	 * 
	 * @param eInputSource
	 *            : Input source type
	 * @param iChannelNum
	 *            : last channel number its using
	 * @param bBackgroudPlay
	 *            : if enabling background play
	 * @throws SourceNotFoundException
	 */
	@Override
	@Deprecated
	public boolean selectInputSource(EnumInputSource eInputSource,
			int iChannelNum, boolean bBackgroudPlay)
			throws SourceNotFoundException {
		try {
            // The channel number and background flag are only logged; the request matches the
            // single-argument overload.
            Log.d(TAG, "selectInputSource " + eInputSource.toString() +
                "iChannelNum" + iChannelNum +
                "bBGPlay" + bBackgroudPlay);
			if (mtvService.selectInputSource_proxy(eInputSource.ordinal()) == false) {
				throw new SourceNotFoundException();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Get current input source for ATV or source menu. 
	 * 
	 * @param ePipInputSource
	 *            : main or sub input source
	 * @throws SourceNotFoundException
	 */
	@Override
	public EnumInputSource getCurInputSource(ChOsType.EnumPipInputSource ePipInputSource)
			throws SourceNotFoundException {
		int iCurInputSource = 0;
		boolean bPipInputSource = false;

		// Passes false for the main input source and true for any other value.
		if (ePipInputSource == ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE) {
			bPipInputSource = false;
		} else {
			bPipInputSource = true;
		}

		try {
			// After a RemoteException the value stays 0, so the first EnumInputSource constant is
			// returned instead of an exception.
			iCurInputSource = mtvService.getCurInputSource_proxy(bPipInputSource);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		// Values below the E_INPUT_SOURCE_NONE ordinal map by position; NONE or above throws.
		// getCurInputSourceAndScence and getLastMainInputSource use the same rule.
		if (iCurInputSource < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) {
			return EnumInputSource.values()[iCurInputSource];
		} else {
			throw new SourceNotFoundException();
		}
	}

	/**
	 * Get current input source and scene.
	 * 
	 * @throws SourceNotFoundException
	 */
	@Override
	public EnumInputSource getCurInputSourceAndScence()
			throws SourceNotFoundException {
		int iCurInputSourceForDTVRecord = 0;

		try {
			// Falls back to 0 after a RemoteException, as getCurInputSource does.
			iCurInputSourceForDTVRecord = mtvService
					.getCurInputSourceAndScence();

		} catch (RemoteException e) {
			e.printStackTrace();
		}

		if (iCurInputSourceForDTVRecord < EnumInputSource.E_INPUT_SOURCE_NONE
				.ordinal()) {
			return EnumInputSource.values()[iCurInputSourceForDTVRecord];
		} else {
			throw new SourceNotFoundException();
		}
	}

	@Override
	public EnumInputSource getLastMainInputSource()
			throws SourceNotFoundException {
		int iCurInputSource = 0;

		try {
			iCurInputSource = mtvService.getLastMainInputSource_proxy();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		if (iCurInputSource < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) {
			return EnumInputSource.values()[iCurInputSource];
		} else {
			throw new SourceNotFoundException();
		}
	}

	/**
	 * Get current input source
	 * 
	 * @param ePipInputSource
	 *            : main or sub input source
	 * @param bBackgroudPlay
	 *            : not used
	 * @throws SourceNotFoundException
	 */
	@Override
	@Deprecated
	public EnumInputSource getCurInputSource(
			ChOsType.EnumPipInputSource ePipInputSource, boolean bBackgroudPlay)
			throws SourceNotFoundException {
		// Unlike the other overload, a RemoteException here returns null; bBackgroudPlay is not
		// read.
		try {
			int iCurInputSource = 0;
			boolean bPipInputSource = false;

			if (ePipInputSource == ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE) {
				bPipInputSource = false;
			} else {
				bPipInputSource = true;
			}
			iCurInputSource = mtvService.getCurInputSource_proxy(bPipInputSource);

			// SourceNotFoundException is not a RemoteException, so it leaves the method instead of
			// being caught below.
			if (iCurInputSource >= EnumInputSource.E_INPUT_SOURCE_NONE
					.ordinal()) {
				throw new SourceNotFoundException();
			}
			return EnumInputSource.values()[iCurInputSource];
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public boolean returnLastInputSource(ChOsType.EnumPipInputSource ePipInputSource)
			throws SourceNotFoundException {
		try {
			boolean bPipInputSource = false;

			if (ePipInputSource == ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE) {
				bPipInputSource = false;
			} else {
				bPipInputSource = true;
			}

			// A false result throws, while a RemoteException is logged and true is returned.
			if (mtvService.returnLastInputSource_proxy(bPipInputSource) == false) {
				throw new SourceNotFoundException();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * Get current PIP/POP mode
	 */
	@Override
	public EnumPipMode getCurPipMode() {
		return mTvPipPopMode;
	}

	@Override
	public void disablePipPopMode() {
		// Changes only the cached mode; no service call is made.
		mTvPipPopMode = EnumPipMode.E_NORMAL_MODE;
	}

	/**
	 * Get supported input source list for pip
	 * 
	 * @param eMainInputSource
	 *            : main window source
	 * @throws SourcePipNotSupException
	 */
	@Override
	final public List<EnumInputSource> getPipSupportedSourceList(
			EnumInputSource eMainInputSource) throws SourcePipNotSupException {

		// Same list-filling pattern as getInputSourceList, requesting E_PIP_MODE. A
		// RemoteException returns the list unchanged.
		List<EnumInputSource> inputSrcLst = new ArrayList<EnumInputSource>();
		InputSourceModel srcModel = new InputSourceModel(inputSrcLst);

		try {
			if (mtvService.getPipPopSupportedSourceList_proxy(EnumPipMode.E_PIP_MODE,
					eMainInputSource, srcModel) == false) {
				throw new SourcePipNotSupException();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return inputSrcLst;
	}

	/**
	 * Enable pip. Not supported now.
	 * 
	 * @param eMainInputSrc
	 *            : main window input source
	 * @param eSubInputSrc
	 *            : sub window input source
	 * @param dispWinInfo
	 *            : sub display window info
	 * @return null
	 */
	@Override
	final public EnumPipReturn enablePip(EnumInputSource eMainInputSrc,
			EnumInputSource eSubInputSrc, VideoWindowInfo dispWinInfo) {
		EnumPipReturn ePipOpReturn = EnumPipReturn.E_PIP_NOT_SUPPORT;

		// The value is null at the check, so the success branch is not taken, mTvPipPopMode and
		// mSubVideoWindowInfo keep their values, and the caller receives null. No service call is
		// made.
		ePipOpReturn = null;
		if (ePipOpReturn == EnumPipReturn.E_PIP_SUCCESS) {
			mTvPipPopMode = EnumPipMode.E_PIP_MODE;
			mSubVideoWindowInfo = dispWinInfo;
		}
		return ePipOpReturn;
	}

	/**
	 * Get supported input source list for pop.
	 * 
	 * @param eMainInputSource
	 *            : main window source
	 * @throws SourcePipNotSupException
	 */
	@Override
	final public List<EnumInputSource> getPopSupportedSourceList(
			EnumInputSource eMainInputSource) throws SourcePipNotSupException {
		List<EnumInputSource> inputSrcLst = new ArrayList<EnumInputSource>();
		InputSourceModel srcModel = new InputSourceModel(inputSrcLst);

		try {
			// On a RemoteException this POP variant returns null, whereas the PIP variant returns
			// the list.
			if (mtvService.getPipPopSupportedSourceList_proxy(EnumPipMode.E_POP_MODE,
					eMainInputSource, srcModel) == false) {
				throw new SourcePipNotSupException();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}

		return inputSrcLst;
	}

	/**
	 * Enable pop. Not supported now.
	 * 
	 * @param eMainInputSrc
	 *            : main window input source
	 * @param eSubInputSrc
	 *            : sub window input source
	 * @return null
	 */
	@Override
	final public EnumPipReturn enablePop(EnumInputSource eMainInputSrc,
			EnumInputSource eSubInputSrc) {
		EnumPipReturn ePipOpReturn = EnumPipReturn.E_PIP_NOT_SUPPORT;

		// Same flow as enablePip: null is returned and mTvPipPopMode is untouched.
		ePipOpReturn = null;
		if (ePipOpReturn == EnumPipReturn.E_PIP_SUCCESS) {
			mTvPipPopMode = EnumPipMode.E_POP_MODE;
		}

		return ePipOpReturn;
	}

	/**
	 * Set sub window PIP display window info
	 * 
	 * @param dispWinInfo
	 *            : sub display window info
	 * @throws TVCommonException
	 */
	@Override
	final public boolean setPipSubWindow(VideoWindowInfo dispWinInfo)
			throws TVCommonException {
		try {
			// The cache is updated only after the service accepts. A false result throws
			// TVCommonException; a RemoteException returns false and leaves the cache unchanged.
			if (mtvService.setPipSubWindow_proxy(dispWinInfo) == false) {
				throw new TVCommonException("Pip window set fail");
			}
			mSubVideoWindowInfo = dispWinInfo;
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Set command focus window
	 * 
	 * @param enScalerWindow
	 *            : display window index
	 */
	@Override
	final public boolean setPipDisplayFocusWindow(
			ChOsType.EnumScalerWindow enScalerWindow) {
		boolean bMainWin = false;

		// Passes false for E_MAIN_WINDOW and true for any other window.
		if (enScalerWindow == ChOsType.EnumScalerWindow.E_MAIN_WINDOW)
			bMainWin = false;
		else
			bMainWin = true;

		try {
			// A false result or a RemoteException returns false before the cache is touched.
			if (mtvService.switchFocusWindow_proxy(bMainWin) == false) {
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}

		mScalerFocusWindow = enScalerWindow;
		return true;
	}

	/**
	 * Get command focus window index.
	 */
	@Override
	final public ChOsType.EnumScalerWindow getPipDisplayFocusWindow() {
		return mScalerFocusWindow;
	}

	@Override
	public boolean setSourceNameIndex(EnumInputSource inputSource, int index) {
		try {
			// Returns false when the remote call fails.
			return mtvService.setSourceNameIndex(inputSource, index);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public int getSourceNameIndex(EnumInputSource inputSource) {
		int sourceNameIndex = 0;
		try {
			sourceNameIndex = mtvService.getSourceNameIndex(inputSource);


		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Negative results clamp to 0, so -1 becomes 0; 0 is also the value after a
		// RemoteException.
		if (sourceNameIndex < 0)
			sourceNameIndex = 0;
		return sourceNameIndex;
	}

	@Override
	public List<String> getSourceNames() {
		try {
			// Returns null when the remote call fails.
			return mtvService.getSourceNames();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String getCurrSourceName() {
		try {
			// Returns an empty string when the remote call fails.
			return mtvService.getCurrSourceName();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public int getSourceWatchedTimes(EnumInputSource inputSource) {
		try {
			return mtvService.getSourceWatchedTimes(inputSource);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void setSourceWatchedTimes(EnumInputSource inputSource, int times) {
		try {
			mtvService.setSourceWatchedTimes(inputSource, times);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public EnumInputSource getPowerOnInputSource() {
		try {
			// Falls back to E_INPUT_SOURCE_ATV when the remote call fails.
			return mtvService.getPowerOnInputSource();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return EnumInputSource.E_INPUT_SOURCE_ATV;
	}

	@Override
	public void setSmartSourceOnOff(boolean smartSourceOnOff) {
		try {
			mtvService.setSmartSourceOnOff(smartSourceOnOff);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean getSmartSourceOnOff() {
		try {
			// Falls back to true when the remote call fails.
			return mtvService.getSmartSourceOnOff();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Register the player listener .
	 */
	@Override
	public boolean registerStatusListener(ITVPlayer.IPlayerStatusListener Ilistener) {
		// The slot is replaced before registration; a registration failure is only logged, and
		// true is returned.
		mTVPlayListener = Ilistener;
		try {
			mtvService.registerCallback(TVCallBackHandler.getInstance(),
					ChOsType.ENUMCallBackItem.CH_CALLBACK_PLAYER.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;

	}

	/**
	 * UnRegister the player listener .
	 */
	@Override
	public boolean unRegisterStatusListener(ITVPlayer.IPlayerStatusListener Ilistener) {
		// Clears the slot even if Ilistener is not the stored listener.
		mTVPlayListener = null;
		try {
			mtvService.unregisterCallback(TVCallBackHandler.getInstance(),
					ChOsType.ENUMCallBackItem.CH_CALLBACK_PLAYER.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * AP receive call back message from native manager.
	 */
	public static void onSignalLock() {
		// Each static player entry point forwards to the status listener and does nothing when
		// none is registered.
		if (mTVPlayListener != null) {
			mTVPlayListener.onSignalLock();
		}
	}

	/**
	 * AP receive call back message from native manager.
	 */
	public static void onSignalLost() {
		if (mTVPlayListener != null) {
			mTVPlayListener.onSignalLost();
		}
	}

	/**
	 * AP receive call back message from native manager.
	 */
	public static void onSignalUnsupported() {
		if (mTVPlayListener != null) {
			mTVPlayListener.onSignalUnsupported();
		}
	}

	/**
	 * AP receive call back message from native manager.
	 */
	public static void onSignalBlocked() {
		if (mTVPlayListener != null) {
			mTVPlayListener.onSignalBlocked();
		}
	}

	/**
	 * AP receive call back message from native manager.
	 * 
	 * @param eAudioSys
	 *            : Audio system type
	 */
	public static void onChannelInfoChange(EnumAudioSystem eAudioSys) {
		if (mTVPlayListener != null) {
			mTVPlayListener.onChannelInfoChange(eAudioSys);
		}
	}

	/**
	 * AP receive call back message from native manager.
	 * 
	 * @param bPlugOn
	 *            : plug on or off
	 * @param eInputSource
	 *            : source input source
	 */
	public static void onSourcePlugOnOff(boolean bPlugOn, EnumInputSource eInputSource) {
		if (mTVPlayListener != null) {
			mTVPlayListener.onSourcePlugOnOff(bPlugOn, eInputSource);
		}
	}

	@Override
	public boolean isHdmiMode() {
		int ret = 0;
		try {
			// An OUT query with a placeholder argument of 0. Any nonzero result means HDMI mode; a
			// failure leaves ret at 0 and gives false.
			ret = mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.HDMI_MODE.ordinal(),
					ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (ret == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Get signal status
	 */
	@Override
	public boolean isSignalStable() {
		try {
			return mtvService.isSignalStable_proxy();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Get signal status detailed informations.
	 */
	@Override
	public int getSignalStatus() {
		try {
			// Returns the raw status code, or 0 when the remote call fails.
			return mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.SIGNAL_STATUS.ordinal(),
					ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return 0;
	}

	@Override
	public VideoInfo getVideoInfo() {
		// A new VideoInfo is handed to the service and returned; if the call fails, the caller
		// gets the default-constructed object.
		VideoInfo videoInfo = new VideoInfo();

		try {
			mtvService.getVideoInfo_proxy(videoInfo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return videoInfo;
	}

	/**
	 * Get if the signal is video.
	 */
	@Override
	public boolean isVideoPlaying() {
		try {
			if (mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.IS_VIDEO_PLAYING.ordinal(),
					ENUMTVApiType.OUT, 0) == 1)
				return true;
			else
				return false;
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Get if current TV is playing.
	 * 
	 * @return if playing
	 */
	@Override
	public boolean isPlaying() {
		try {
			return mtvService.isPlaying_proxy();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Set video size and position.
	 * 
	 * @param videoWinInfo
	 *            : Video info.
	 */
	@Override
	public void setPlayWindow(VideoWindowInfo videoWinInfo) {
		// Slot order is left, top, width, height, and getPlayWindow reads the same order.
		// videoWinInfo must not be null, because its fields are read before the try.
		int[] vale = new int[4];
		vale[0] = videoWinInfo.miLeft;
		vale[1] = videoWinInfo.miTop;
		vale[2] = videoWinInfo.miWidth;
		vale[3] = videoWinInfo.miHeight;

		try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.PLAY_WINDOW.ordinal(),
					ENUMTVApiType.IN, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Get video size and position.
	 */
	@Override
	public VideoWindowInfo getPlayWindow() {
		VideoWindowInfo videoWinInfo = new VideoWindowInfo();
		int[] vale = new int[4];

		try {
			// The service fills vale through the OUT call. The fields are copied only when the
			// call returns, otherwise the default VideoWindowInfo is returned.
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.PLAY_WINDOW.ordinal(),
					ENUMTVApiType.OUT, vale);
			videoWinInfo.miLeft = vale[0];
			videoWinInfo.miTop = vale[1];
			videoWinInfo.miWidth = vale[2];
			videoWinInfo.miHeight = vale[3];
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return videoWinInfo;
	}

	/**
	 * get full tv display window info
	 */
	@Override
	public VideoWindowInfo getVideoFullWindow() {
		// Returns a new default VideoWindowInfo without contacting the service.
		VideoWindowInfo videoWindowInfo = new VideoWindowInfo();

		return videoWindowInfo;
	}

	/**
	 * Get PIP window info.
	 */
	@Override
	public VideoWindowInfo getPipSubWindow() {
		// This is the cached value: (0, 0, 0, 0) from the constructor until a successful
		// setPipSubWindow replaces it.
		return mSubVideoWindowInfo;
	}

	/**
	 * Check if the main window is displayed full screen.
	 */
	@Override
	public boolean isFullDisplayWindow() {
		try {
			// A WINDOW_STATUE result of 0 means full screen; any other value, or a failure, gives
			// false.
			if (mtvService.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.WINDOW_STATUE.ordinal(),
					ENUMTVApiType.OUT, 0) == 0)
				return true;
			else
				return false;
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}

	}

	@Override
	public boolean resetDisplayWindow() {
		try {
			return mtvService.resetDisplayWindow();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean setOverScanZoomFull(boolean b3D_OS100, boolean bZoomFull,
			boolean bUpdateNow) {
		// Each flag becomes 0 or 1 in a fixed slot; for example (true, false, true) sends {1, 0,
		// 1}. Success is a result of exactly 1.
		int[] vale = new int[3];
		if (b3D_OS100)
			vale[0] = 1;
		else
			vale[0] = 0;

		if (bZoomFull)
			vale[1] = 1;
		else
			vale[1] = 0;

		if (bUpdateNow)
			vale[2] = 1;
		else
			vale[2] = 0;

		try {
			if (mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.OVERSCAN_ROOM_FULL.ordinal(),
					ENUMTVApiType.IN, vale) == 1)
				return true;
			else
				return false;
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}

	}

	// APP contrl the RM
	@Override
	public boolean requestResource(EnumResource eResource, String exInfo) {
		try {
			Log.d(TAG, "requestResource by ap!!!");
			// Sends the shared TVCallBackHandler along with the resource and exInfo; returns false
			// when the remote call fails.
			return mtvService.requestResource_proxy(
					TVCallBackHandler.getInstance(), eResource, exInfo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean releaseResource() {
		Log.d(TAG, "ap releaseResource");
		try {
			return mtvService.releaseResource();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public int requestSpecResource(int type, int id) {
		// Starts at 1 and is returned unchanged when the remote call fails; releaseSpecResource
		// behaves the same way.
		int ret = 1;
		try {
			ret = mtvService.requestSpecResource(type, id);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public int releaseSpecResource(int type, int id) {
		int ret = 1;
		try {
			ret = mtvService.releaseSpecResource(type, id);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public boolean registerResourceListener(IResourceManager.IResourceListener Ilistener) {
		Log.d(TAG, "registerResourceListener!!!!!!!");
		// Same single-slot pattern as registerStatusListener, for the resource callback item.
		mResourceListener = Ilistener;
		try {
			mtvService.registerCallback(TVCallBackHandler.getInstance(),
					ChOsType.ENUMCallBackItem.CH_CALLBACK_RESOURCE.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;

	}

	@Override
	public boolean unRegisterResourceListener(IResourceManager.IResourceListener Ilistener) {
		Log.d(TAG, "unRegisterResourceListener!!!!!!!");
		mResourceListener = null;
		try {
			mtvService.unregisterCallback(TVCallBackHandler.getInstance(),
					ChOsType.ENUMCallBackItem.CH_CALLBACK_RESOURCE.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}

	// ALL Resources request to be released.
	public static void onResourceLose() {
		// Forwards to the resource listener only when one is registered.
		if (mResourceListener != null) {
			Log.d(TAG, "onResourceLose");
			mResourceListener.onResourceLose();
		}
	}

	@Override
	public boolean isScanning() {
		try {
			return mtvService.isScanning();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean startInputSource(EnumInputSource eInputSource,
			int iChannelNum) {
		try {
			// The last argument is always false here.
			return mtvService.startInputSource_proxy(eInputSource.ordinal(),
					iChannelNum, false);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean isSupportDTV() {
		try {
			return mtvService.isSupportDTV();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean isRadio() {
		try {
			return mtvService.isRadio();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public List<DTVChannelInfo> getDTVChannelList()
			throws DTVNotSupportException {
		try {
			// DTVNotSupportException is not a RemoteException, so it propagates; null is returned
			// only on a remote failure. The radio, program and current-channel queries follow the
			// same pattern.
			if (mtvService.isSupportDTV() == false) {
				throw new DTVNotSupportException();
			}

			return mtvService.getDTVChannelList();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String getDtvChannelLogo(int channelindex) {
		try {
			// Unlike the list queries, this returns null instead of throwing when DTV is
			// unsupported.
			if (mtvService.isSupportDTV() == false) {
				return null;
			}
			return mtvService.getDtvChannelLogo(channelindex);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public List<DTVChannelInfo> getDTVRadioList()
			throws DTVNotSupportException {
		try {
			if (mtvService.isSupportDTV() == false) {
				throw new DTVNotSupportException();
			}
			return mtvService.getDTVRadioList();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public List<DTVChannelInfo> getDTVProgramList()
			throws DTVNotSupportException {
		try {
			if (mtvService.isSupportDTV() == false) {
				throw new DTVNotSupportException();
			}

			return mtvService.getDTVProgramList();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public int getDTVCurrentChannel() throws DTVNotSupportException {
		try {
			if (mtvService.isSupportDTV() == false) {
				throw new DTVNotSupportException();
			}
			// Returns -1 when the remote call fails.
			return mtvService.getDTVCurrentChannel();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return -1;
	}

	@Override
	public int addDTVTimer(InterTimerInfo timer) {
		try {
			// The timer calls return -1 on a remote failure, and getDTVTimerList returns null.
			return mtvService.addDTVTimer(timer);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return -1;
	}

	@Override
	public int deleteDTVTimer(InterTimerInfo timer) {
		try {
			return mtvService.deleteDTVTimer(timer);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return -1;
	}

	@Override
	public List<InterTimerInfo> getDTVTimerList(int type) {
		try {
			return mtvService.getDTVTimerList(type);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public int deleteAllDTVTimer() {
		try {
			return mtvService.deleteAllDTVTimer();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return -1;
	}

	@Override
	public int getDTVCurSourceID() {
		try {
			return mtvService.getDTVCurSourceID();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return -1;
	}

	@Override
	public ENUMPlayerScenes getCurrentPlayerScenes() {
		int iPlayerScenes = 0;

		try {
			// The service value is used directly as an index into ENUMPlayerScenes; after a
			// RemoteException it stays 0.
			iPlayerScenes = mtvService.getCurrentPlayerScenes();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return ENUMPlayerScenes.values()[iPlayerScenes];
	}

	@Override
	public boolean stop() {

		// stop and restorePlay return false without contacting the service.
		return false;
	}

	@Override
	public boolean restorePlay() {

		return false;
	}

	@Override
	public boolean setDACPowerEnable(int u8DAC, int u8Enable) {
		// Two slots, the DAC value and then the enable value; only a result of 1 counts as
		// success.
		int[] val = new int[2];
		val[0] = u8DAC;
		val[1] = u8Enable;
		try {
			if (mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
					ChOsType.ENUMTVPlayerApi.DAC_POWER.ordinal(),
					ENUMTVApiType.IN, val) == 1)
				return true;
			else
				return false;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public int isChannelDTVorSTB() {
		try {
			return mtvService.isChannelDTVorSTB();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public boolean registerSourceListener(ISourceListener Ilistener) {
		Log.d(TAG, "registerSourceListener!!!!!!!");
		// Same single-slot pattern as the other listeners, for the source callback item.
		mSourceListener = Ilistener;
		try {
			mtvService.registerCallback(TVCallBackHandler.getInstance(),
					ChOsType.ENUMCallBackItem.CH_CALLBACK_SOURCE.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;

	}

	@Override
	public boolean unRegisterSourceListener(ISourceListener Ilistener) {
		Log.d(TAG, "unRegisterSourceListener!!!!!!!");
		mSourceListener = null;
		try {
			mtvService.unregisterCallback(TVCallBackHandler.getInstance(),
					ChOsType.ENUMCallBackItem.CH_CALLBACK_SOURCE.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}

	public static void onSourceChange(EnumInputSource curSource) {
		// Logs the change and forwards it only when a source listener is registered.
		if (mSourceListener != null) {
			Log.d(TAG, "onSourceChange :" + curSource);
			mSourceListener.onSourceChange(curSource);
		}
	}
}
