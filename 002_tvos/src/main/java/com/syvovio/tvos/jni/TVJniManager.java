/*
 * Bridges Java and the chtv_jni native library in both directions. Outbound, the chtvCommonApi*
 * methods turn enum arguments into ordinals, forward them to the matching native call and return
 * its result. Inbound, postEventFromNative resolves the WeakReference registered by the
 * constructor and hands the event code to postEvent. postEvent either answers through a registered
 * listener or turns the codes into a Message sent to the TVEventHandler. That handler is held in a
 * static field, so the newest instance's handler receives the messages posted by every instance.
 */
package com.syvovio.tvos.jni;

import android.os.Message;
import android.util.Log;

import com.syvovio.tvos.model.ChOsType.ENUM3DMode;
import com.syvovio.tvos.model.ChOsType.EnumScanErrType;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumTVEventType;
import com.syvovio.tvos.service.TVEventHandler;

import java.lang.ref.WeakReference;

public class TVJniManager {
    private static final String TAG = "[TVOS]TVJniManager";
    static {
        System.loadLibrary("chtv_jni");
        chtv_native_init();
    }
    /**
     * Static, so each new TVJniManager replaces the handler used by all instances and by the
     * static post methods; while it is null, every post only writes a log line.
     */
    protected static TVEventHandler mEventHandler = null;
    private int mNativeContext;
    private final native void chtv_native_setup(Object weak_this);
    private final native void chtv_native_finalize();
    private final static native void chtv_native_init();
    private final native void chtv_native_mtk_init();
    private final native int chtvCommonNativeApi(int apiGrp, int apiType, int flag, int value);
    private final native int chtvCommonNativeApiByteArray(int apiGrp, int apiType, int flag, byte[] strbuf);
    private final native int chtvCommonNativeApiIntArray(int apiGrp, int apiType, int flag, int[] buf);
    private final native int chtvCommonNativeApiSetSting(int apiGrp, int apiType, String strbuf);
    private final native String chtvCommonNativeApiGetSting(int apiGrp, int apiType, int strLen);
    private final native Object chtvCommonNativeApiEX(int apiGrp, int apiType, int enumid, Object obj, Object out_obj1, Object out_obj2);
    /**
     * Event codes received in postEvent's what argument; a code with no case there posts nothing
     * and returns 1.
     */
    private static final int TV_PLAYER_SIGNAL 				= 1;
    private static final int TV_PLAYER_THREED_DETECT 		= 2;
    private static final int TV_PLAYER_SOURCE_PLUG_DETECT 	= 3;
    private static final int TV_PLAYER_PC_AUTO_TUNE_OVER 	= 4;
    private static final int TV_PLAYER_SCAN_FREQ_CHANGE 	= 6;
    private static final int TV_PLAYER_SCAN_CHANNEL_SAVE 	= 7;
    private static final int TV_PLAYER_SCAN_COMPLETED 		= 8;
    private static final int TV_PLAYER_SCAN_STOPED		 	= 9;
    private static final int TV_PLAYER_SCAN_ERROR 			= 10;
    private static final int TV_PLAYER_CAPTURE_LOGO_END 	= 11;
    private static final int TV_PLAYER_UART_ACTION 			= 12;
    private static final int TV_PLAYER_PLAYER_SCENES 		= 13;
	private static final int TV_PLAYER_IS_TOPPID            =15;
	private static final int TV_PLAYER_TTX_DATA             =16;
	private static final int TV_PLAYER_NICAM_DATA           =17;
	private static final int TV_PLAYER_IS_TVAP_RUNNING      =18;
	private static final int TV_PLAYER_UART1_ACTION         =19;
	private static final int TV_PLAYER_CEC                  =20;
	private static final int TV_PLAYER_ALLOW_PID            =21;

	private static final int TV_PLAYER_CHANNEL_INFO_CHANGE 	     = 252;
    private static final int TV_PLAYER_SIGNAL_BLOCKED 			 = 253;
    private static final int TV_PLAYER_SIGNAL_UNSUPPORTED 		 = 254;
    private static final int TV_PLAYER_SIGNAL_LOST 				 = 255;	
    
    /**
     * Public integer 3D mode codes; postEvent maps native 3D detection codes to ENUM3DMode rather
     * than to these constants.
     */
    public final static int CH_3D_MODE_OFF     = 0;
	public final static int CH_3D_MODE_SBS    = 1;
	public final static int CH_3D_MODE_TB     = 2;
	public final static int CH_3D_MODE_HL     = 3;
	public final static int CH_3D_MODE_VL     = 4;
	public final static int CH_3D_MODE_CB     = 5;
	public final static int CH_3D_MODE_2DTO3D = 6;
	public final static int CH_3D_MODE_AUTO   = 7;
	public final static int CH_3D_MODE_NOTSUPORT = 8;

    
    /**
     * Its return value becomes postEvent's return value for TV_PLAYER_PLAYER_SCENES; postEvent
     * always passes null as extInfo.
     */
    public interface TvosPlayerSceneListener {
    	public int sceneChangeNotify(int event, String extInfo);
    }
    
	/**
	 * Answers queries rather than receiving notifications: each result is returned from postEvent
	 * and therefore from postEventFromNative.
	 */
	public interface CHMWListener {
		public int isTOPPID(int pid);
		public int isTVAPRunning();
		public int isAllowPID(int pid);
	}
	
	protected CHMWListener mCHMWListener;
	protected TvosPlayerSceneListener mTVOSPlayerSceneListener;
	
	/**
	 * Hands the native side a WeakReference rather than this, so that reference alone does not
	 * keep the manager from being collected; the handler is assigned only after setup returns.
	 */
	public TVJniManager(TVEventHandler tvosEventHandler) {
		chtv_native_setup(new WeakReference<>(this));
		mEventHandler = tvosEventHandler;
	}	

	/**
	 * w_ref must be the WeakReference given to chtv_native_setup, or the cast throws; if the
	 * manager has already been collected, the event is dropped and 0 is returned instead of
	 * postEvent's default 1.
	 */
	public static int  postEventFromNative(Object w_ref, int what, int arg1, int arg2, Object obj) {
		Log.d(TAG, "postEventFromNative what :" + what + "arg1 \uff1a" + arg1+"arg2 :" + arg2);
		TVJniManager mTvJniManager = (TVJniManager) ((WeakReference) w_ref).get();
		if (mTvJniManager == null) {
			return 0;
		}
		return mTvJniManager.postEvent(what, arg1, arg2, obj);
	}

	/**
	 * Releases the native side when the garbage collector finalizes this object.
	 */
	protected void finalize() {
		chtv_native_finalize();
	}
	
	public void initmtk() {
		chtv_native_mtk_init();
	}

	/**
	 * Each wrapper here sends enum ordinals, not names, so reordering ENUMTVApiGrp or
	 * ENUMTVApiType constants changes the numbers the native side receives.
	 */
	public int chtvCommonApiInt(ENUMTVApiGrp apiGrp, int apiType, ENUMTVApiType flag, int value) {
		return chtvCommonNativeApi(apiGrp.ordinal(), apiType, flag.ordinal(), value);
	}
	public int chtvCommonApiByteArray(ENUMTVApiGrp apiGrp, int apiType, ENUMTVApiType flag, byte[] strbuf) {
		return chtvCommonNativeApiByteArray(apiGrp.ordinal(), apiType, flag.ordinal(), strbuf);
	}
	public int chtvCommonApiIntArray(ENUMTVApiGrp apiGrp, int apiType, ENUMTVApiType flag, int[] buf) {
		return chtvCommonNativeApiIntArray(apiGrp.ordinal(), apiType, flag.ordinal(), buf);
	}
	public int chtvCommonApiSetSting(ENUMTVApiGrp apiGrp, int apiType, String strbuf) {
		return chtvCommonNativeApiSetSting(apiGrp.ordinal(), apiType, strbuf);
	}
	public String chtvCommonApiGetSting(ENUMTVApiGrp apiGrp, int apiType,int strLen) {
		return chtvCommonNativeApiGetSting(apiGrp.ordinal(), apiType, strLen);
	}
    /**
     * enumtype travels as its ordinal; obj, out_obj1 and out_obj2 are passed through unchanged,
     * and the native result is returned as is.
     */
    public Object chtvCommonApiEX(ENUMTVApiGrp apiGrp, int apiType, ENUMTVApiType enumtype, Object obj, Object out_obj1, Object out_obj2) {
    	return chtvCommonNativeApiEX(apiGrp.ordinal(), apiType, enumtype.ordinal(), obj, out_obj1, out_obj2);
    }
	/**
	 * Replaces any earlier listener; passing null makes scene events return the default 1.
	 */
	public void registerPlayerSceneListener(TvosPlayerSceneListener playerSceneListener) {
		mTVOSPlayerSceneListener = playerSceneListener;
	}

	/**
	 * Replaces any earlier listener; with null, the three CHMWListener queries in postEvent return
	 * 1.
	 */
	public void registerCHMWListener(CHMWListener listener) {
		mCHMWListener = listener;
	}
	
	/**
	 * Returns 1 for every notification; only the scene and CHMWListener cases return another
	 * value, and only when their listener is set.
	 */
	private int postEvent(int what, int arg1, int arg2, Object obj) {
		int ret = 1;
		switch (what) {
		case TV_PLAYER_SIGNAL: {
			// arg1 selects the signal state: 0 is lock, 1 lost, 2 unsupported and 3 blocked; any
			// other value posts nothing.
			if (arg1 == 0) {
				postEventSignalLock();
			}
			if (arg1 == 1) {
				postEventSignalLost();
			}
			if (arg1 == 2) {
				postEventSignalUnsupported();
			}
			if (arg1 == 3) {
			    postEventSignalBlocked();
			}
		}
		break;
		case TV_PLAYER_THREED_DETECT: {
			// Codes other than 0, 1, 2 and 7 keep this default, so an unknown code is reported as
			// 3D off.
			ENUM3DMode enThreedMode = ENUM3DMode.CH_3D_MODE_OFF;
			// native detection codes: 0 off, 1 side by side, 2 top/bottom, 7 auto
			switch (arg1) {
				case 0: {
					enThreedMode = ENUM3DMode.CH_3D_MODE_OFF ;
					break;
				}
				case 1: {
					enThreedMode = ENUM3DMode.CH_3D_MODE_SBS ;
					break;
				}
				case 2: {
					enThreedMode = ENUM3DMode.CH_3D_MODE_TP ;
					break;
				}
				case 7: {
					enThreedMode = ENUM3DMode.CH_3D_MODE_AUTO ;
					break;
				}
			}
			postEventDetected3D(enThreedMode);
		}
		break;
		case TV_PLAYER_SOURCE_PLUG_DETECT: {
			// arg1 indexes EnumInputSource by ordinal and throws ArrayIndexOutOfBoundsException
			// when out of range; arg2 equal to 1 means plugged in, and any other value means
			// unplugged.
			postEventSourcePlugOnOff(arg2 == 1 ? true : false ,EnumInputSource.values()[arg1]);
		}
		break;
		case TV_PLAYER_PC_AUTO_TUNE_OVER: {
			// Native arg1 1 means the tune started; any other value means it finished, with arg2 1
			// as success. Both post TV_EV_PC_AUTO_TUNE, told apart by message arg1 0 for start and
			// 1 for finish.
			if (arg1 == 1) {
				postEventPcAutoTuneStrat();
			} else {
				postEventPcAutoTuneOver(arg2 == 1 ? true : false);
			}

		}
		break;
		case TV_PLAYER_SCAN_FREQ_CHANGE: {
			// One native event yields two messages: a frequency change with arg2 as frequency and
			// arg1 as status, and a channel save with the same pair and a zero low byte.
			postEventScanFreqChg(arg2, arg1);
			postEventScanChannelSave(arg2,arg1,0);
		}
		break;
		case TV_PLAYER_SCAN_CHANNEL_SAVE: {
			// Frequency is -1 here; native arg2 becomes the status and arg1 the low byte, so arg2
			// 3 and arg1 5 give 3<<8|5 = 773.
			postEventScanChannelSave(-1,arg2,arg1);
		}
		break;
		case TV_PLAYER_SCAN_COMPLETED: {
			postEventScanCompleted();
		}
		break;
		case TV_PLAYER_SCAN_STOPED: {
			postEventScanStopped();
		}
		break;
		case TV_PLAYER_SCAN_ERROR: {
			// Every scan error is reported as a lock timeout; arg1 and arg2 are not inspected.
			postEventScanError(EnumScanErrType.E_SCAN_ERR_LOCK_TIMEOUT);
		}
		break;
		case TV_PLAYER_CAPTURE_LOGO_END: {
			postEventCaptureLogoEnd(arg1 == 1 ? true : false);
		}
		break;
		case TV_PLAYER_UART_ACTION: {
			// obj must be an int[] or null, or the cast throws ClassCastException; arg2 is
			// forwarded as the data length.
			postEventUartData(arg2, (int[]) obj);
		}
		break;
		case TV_PLAYER_PLAYER_SCENES: {
			if (mTVOSPlayerSceneListener != null) {
				return mTVOSPlayerSceneListener.sceneChangeNotify(arg1, null);
			}
		}
		break;
        case TV_PLAYER_CHANNEL_INFO_CHANGE: {
            // arg1 is an EnumAudioSystem ordinal and must be in range, or the values() indexing
            // throws.
            postEventChannelInfoChange(EnumAudioSystem.values()[arg1]);
        }
        break;
        case TV_PLAYER_IS_TOPPID:
        {
            // When no CHMWListener is registered, this case and the other two listener queries
            // fall through to break and return the default 1.
            if (mCHMWListener != null) {
                return mCHMWListener.isTOPPID(arg1);
            }
        }
        break;
		case TV_PLAYER_TTX_DATA:
			postEventTtxData(arg1);
			break;
    	case TV_PLAYER_NICAM_DATA:
    		postEventNicamData(arg1);
    		break;
        case TV_PLAYER_IS_TVAP_RUNNING:
        	if (mCHMWListener != null) {
        		return mCHMWListener.isTVAPRunning();
			}
        	break;
        case TV_PLAYER_UART1_ACTION:
            postEventUart1Data(arg2,(int[]) obj);
            break;
		case TV_PLAYER_CEC:
            postEventCEC(arg2,(int[]) obj);
            break;
		case TV_PLAYER_ALLOW_PID:
			if (mCHMWListener != null) {
        		return mCHMWListener.isAllowPID(arg1);
			}
        	break;
		}
		return ret;
    }
    /**
     * Each post helper follows this shape: the EnumTVEventType ordinal becomes Message.what, so
     * the handler must decode it with the same enum order, and nothing is sent while mEventHandler
     * is null.
     */
    public void postEventTtxData(int arg1) {
        if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_TTX_DATA.ordinal(), arg1, 0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG,"postEventTtx");
    }
    public void postEventNicamData(int arg1) {
        if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_NICAM_DATA.ordinal(), arg1, 0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG,"postEventNicam");
    }    
	public void postEventScanFreqChg(int nFreq,int nStatus) {
		if (mEventHandler != null) {
			Message m = mEventHandler
					.obtainMessage(EnumTVEventType.TV_EV_SCAN_FREQ_CHG.ordinal(), nFreq, nStatus);
			mEventHandler.sendMessage(m);
		}
	}

	public void postEventScanChannelSave(int nFreq,int nStatus,int arg) {
		if (mEventHandler != null) {
            // arg is not masked before the OR, so a value above 255 or a negative one overlaps the
            // status bits.
            Log.d(TAG,"chTvOnChannelSave arg1 \uff1a" + nFreq+"arg2 :" + nStatus);
			// nStatus goes above the low byte, arg fills the low byte
			Message m = mEventHandler
					.obtainMessage(EnumTVEventType.TV_EV_SCAN_CHANNEL_SAVE.ordinal(), nFreq, nStatus << 8 | arg);
			mEventHandler.sendMessage(m);
		}
	}

	public void postEventScanCompleted() {
        if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_SCAN_COMPLETED.ordinal(), 0,0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG,"postEventScanCompleted");
	}

	public void postEventScanStopped() {
        if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_SCAN_STOPPED.ordinal(), 0,0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG,"postEventScanStopped");
	}

	public void postEventScanError(EnumScanErrType arg1) {
        if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_SCAN_ERROR.ordinal(), arg1.ordinal(),0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG,"postEventScanError, error = " + arg1);
	}

	public void postEventSignalBlocked() { 
        if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_PLAY_SIG_BLOCK.ordinal(), 0 ,0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG,"postEventSignalBlocked");
	}

	public void postEventChannelInfoChange(EnumAudioSystem eAudioSys) { 
        if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_PLAY_CHINFO_CHG.ordinal(), eAudioSys.ordinal(), 0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG,"postEventChannelInfoChange");
	}

	public void postEventSignalLock() {
	    if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_PLAY_SIG_LOCK.ordinal(), 0, 0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG,"postEventSignalLock");
	}

	public void postEventSignalLost() {
	    if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_PLAY_SIG_LOST.ordinal(), 0, 0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG,"postEventSignalLost");
	}

	public void postEventSignalUnsupported() {
        if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_PLAY_SIG_UNSUP.ordinal(), 0, 0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG,"postEventSignalUnsupported");
	}

	public void postEventSourcePlugOnOff(boolean bPlugOn,EnumInputSource eInputSource) {
	    if (mEventHandler != null) {
	        // arg1 carries the plug state as 1 or 0, and arg2 carries the input source ordinal.
	        Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_PLAY_SOURCE_PLUG.ordinal(), bPlugOn ? 1 : 0, eInputSource.ordinal());
	        mEventHandler.sendMessage(m);
        }
        Log.d(TAG,"postEventSourcePlugOnOff");
	}

	/**
	 * Static, like the other helpers that use only the static handler, so it can be called without
	 * an instance.
	 */
	public static void postEventPcAutoTuneStrat() {
	    if (mEventHandler != null) {
	        Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_PC_AUTO_TUNE.ordinal(), 0, 0);
	        mEventHandler.sendMessage(m);
        }
        Log.d(TAG,"postEventPcAutoTuneStrat");
	}

	public static void postEventPcAutoTuneOver(boolean bResult) {
	    if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_PC_AUTO_TUNE.ordinal(), 1, bResult ? 1 : 0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG,"postEventPcAutoTuneOver");
	}

	public static void postEventDetected3D(ENUM3DMode en3DMode) {
	    if (mEventHandler != null) {
            // The ENUM3DMode ordinal travels in arg1, so the receiver sees the enum order, not the
            // native detection codes.
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_3D_DETECT.ordinal(), en3DMode.ordinal(), 0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG,"postEventDetected3D");
	}

	public void postEventCaptureLogoEnd(boolean bOK) {
	    if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_CAPTURE_LOGO.ordinal(), bOK ? 1 : 0, 0);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG,"postEventCaptureLogoEnd");
	}

	public static void postEventUartData(int length, int[] data) { 
	    if (mEventHandler != null) {
	        // The int array rides in Message.obj and the length in arg2, with arg1 fixed at 0; the
	        // UART1 and CEC helpers below use the same layout.
	        Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_UART_DATA.ordinal(), 0, length, data);
	        mEventHandler.sendMessage(m);
        }
        Log.d(TAG,"postEventUartData");
	}
    public static void postEventUart1Data(int length, int[] data){
        if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_UART1_DATA.ordinal(), 0, length, data);
            mEventHandler.sendMessage(m);
        }
        Log.d(TAG,"postEventUart1Data");
    }
    public static void  postEventCEC(int length, int[] data){
    if (mEventHandler != null) {
        Message m = mEventHandler.obtainMessage(EnumTVEventType.TV_EV_CEC.ordinal(), 0, length, data);
        mEventHandler.sendMessage(m);
    }
        Log.d(TAG,"postEventCEC");
	}

}
