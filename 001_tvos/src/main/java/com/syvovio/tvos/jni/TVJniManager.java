/*
 * Bridges the Java TV service layer and the native "chtv_jni" library in both directions. Calls go
 * out through typed wrappers that turn the enum group and type arguments into ordinals before
 * calling a few generic native entry points. Events come back through the static
 * postEventFromNative, which recovers the instance from a weak reference and lets postEvent turn
 * each event code and its arguments into one TVCallBackHandler notification. The library is loaded
 * and initialised once when the class loads, before any constructor runs its per-instance native
 * setup.
 */
package com.syvovio.tvos.jni;

import android.util.Log;

import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.dtv.CICAMMessageBase;
import com.syvovio.tvos.model.dtv.PlayStatusInfo;
import com.syvovio.tvos.model.dtv.ScanStatusInfo;
import com.syvovio.tvos.model.dtv.StartControlInfo;
import com.syvovio.tvos.service.TVCallBackHandler;
import com.syvovio.tvos.service.TVEventHandler;

import java.lang.ref.WeakReference;

/**
 * TVOS与JNI层接口.
 */
public class TVJniManager {
    private static final String TAG = "[TVOS]TVJniManager";
    
	/**
	 * Holds the lazily created shared instance; volatile so the double-checked locking in
	 * getInstance never hands out a partly built object.
	 */
	private static volatile TVJniManager TV_JNIMANAGER = null;
    
	// for c++
    private long mNativeContext;

    /**
     * Static, so it is shared by every instance: the most recent constructor or
     * registerEventHandler call replaces it, and getInstance sets it to null.
     */
    private static TVEventHandler EVENT_HANDLER = null;
    /**
     * Event codes compared with the "what" value the native side sends to postEventFromNative; the
     * numbering has gaps (1 to 27, 48 to 50, 64 to 70, 252), so each value must match the native
     * numbering exactly.
     */
    private static final int EV_SIGNAL			= 1;
    private static final int EV_THREED_DETECT	= 2;
    private static final int EV_SRC_PLUG_DETECT	= 3;
    private static final int EV_PC_TUNE_OVER	= 4;
    private static final int EV_ATV_SEARCH      = 5;
    private static final int EV_SCAN_FREQ_CHANGE= 6;
    private static final int EV_SCAN_CHANNELSAVE= 7;    
    private static final int EV_SCAN_COMPLETED  = 8;
    private static final int EV_SCAN_STOPED     = 9;
    private static final int EV_SCAN_ERROR      = 10;
    private static final int EV_CAPTURE_LOGO_END= 11;
    private static final int EV_UART_ACTION     = 12;
    private static final int EV_PLAYER_SCENES   = 13;
    private static final int EV_RELEASE_MEDIACODEC = 14;
    private static final int EV_UART1_ACTION    = 15;
    private static final int EV_CEC             = 16;
    private static final int EV_UART_COLORTEMP  = 17;
    private static final int EV_HDR = 18;
    private static final int EV_PQ_DEMO = 19;  
    private static final int EV_DTV_PLAYER = 20;
    
    private static final int EV_AUTO_GAMMA      = 21;
    private static final int EV_AUDIO_DECTYPE   = 22;
    private static final int EV_BACKLIGHT_CHANGE   = 23;
    private static final int EV_BACKLIGHT_AIAQ_SCENES= 24;
    private static final int EV_CABLE_PLUG_STATUS= 25;
    private static final int EV_FAN_STATUS= 26;
    private static final int EV_TEMPRATURE_STATUS= 27;
    private static final int EV_SOURCE_CHANGE   = 48;
    private static final int EV_CHANNEL_CHANGE  = 49;
    private static final int EV_MULTI_CHANNEL_CHANGE = 50;
    private static final int EV_DB              = 64;
    private static final int EV_BOOT            = 65;
    private static final int EV_SCAN            = 66; 
    private static final int EV_PLAYER          = 67;
    private static final int EV_CIMSG           = 68;
    private static final int EV_SUBTMSG         = 69;
    private static final int EV_USERMSG			= 70;
    private static final int EV_INFO_CHANGE = 252;

    /**
     * Raw 3D mode numbers that native code sends in arg1 with EV_THREED_DETECT; postEvent turns
     * them into ChOsType.ENUM3DMode values.
     */
    public static final int CH_3D_MODE_OFF = 0;
    public static final int CH_3D_MODE_SBS = 1;
    public static final int CH_3D_MODE_TB = 2;
    public static final int CH_3D_MODE_HL = 3;
    public static final int CH_3D_MODE_VL = 4;
    public static final int CH_3D_MODE_CB = 5;
    public static final int CH_3D_MODE_2DTO3D = 6;
    public static final int CH_3D_MODE_AUTO = 7;
    public static final int CH_3D_MODE_NOSUPORT = 8;
 
    static {
    	// Runs once per class load, so the library and its static native state exist before any
    	// instance calls chtv_native_setup.
    	System.loadLibrary("chtv_jni");
        chtv_native_init();
    }

    /**
     * Each new instance runs native setup again, and the handler it is given replaces the shared
     * static handler.
     */
    public TVJniManager(TVEventHandler eventHandler) {
        // Native setup receives a weak reference to this instance,
        // which is passed back in postEventFromNative.
        chtv_native_setup(new WeakReference<TVJniManager>(this));
        // set event handler
        EVENT_HANDLER = eventHandler;
    }    
    
    private static native void chtv_native_init();
    private native void chtv_native_setup(Object tvos_this);
    private native void chtv_native_finalize();     
    
    /**
     * Generic native entry points: apiGrp and apiId choose the operation, apiType its kind, and
     * the last argument carries the payload; the meaning of the int results is set on the native
     * side.
     */
    private native int chtvCommonNativeApi(int apiGrp, int apiId, int apiType, int value);
    private native int chtvCommonNativeApiByteArray(int apiGrp, int apiId, int apiType, byte[] value);
    private native int chtvCommonNativeApiIntArray(int apiGrp, int apiId, int apiType, int[] value);
    private native int chtvCommonNativeApiSetString(int apiGrp, int apiId, String value);
    private native String chtvCommonNativeApiGetString(int apiGrp, int apiId, int size);
    
    private native Object chtvCommonNativeApiObj(int apiGrp, int apiId, int apiType, Object arg0, Object arg1, Object arg2);
    private native Object[] chtvCommonNativeApiObjList(int apiGrp, int apiId, int apiType, Object arg0, Object arg1, Object[] arg2);
  
    /**
     * 
     * 获取对象接口。
     */
    public static TVJniManager getInstance() {
        // Double-checked locking: the unsynchronised read keeps later calls cheap, and the second
        // check inside the lock stops two threads from each building an instance.
        if (TV_JNIMANAGER == null) {
			synchronized (TVJniManager.class) {
				if (TV_JNIMANAGER == null) {
					TV_JNIMANAGER = new TVJniManager(null);
				}
			}
		}
        return TV_JNIMANAGER;
    } 
    
    /**
     * 
     * 设置回调处理
     *
     */
    private static void setEventHandler(TVEventHandler eventHandler) {
    	EVENT_HANDLER = eventHandler;
    }
    
    public void registerEventHandler(TVEventHandler eventHandler) {
        setEventHandler(eventHandler);
    }
    
    @SuppressWarnings("rawtypes")
	public static int postEventFromNative(Object tvos_ref, int what, int arg1, int arg2, Object obj) {
		Log.d(TAG, "postEventFromNative what :" + what + "arg1 :" +arg1 + "arg2 :" +arg2);
        // The native side keeps only a WeakReference, so once the instance has been collected the
        // event is dropped and 0 is returned instead of 1.
        TVJniManager mTvJniManager = (TVJniManager)((WeakReference) tvos_ref).get();
        if (mTvJniManager == null) {
            return 0;
        }
        return mTvJniManager.postEvent(what, arg1, arg2, obj);
    }

    /**
     * Groups and types travel as enum ordinals, so the order of constants in
     * ChJniType.ENUMTVApiGrp and ENUMTVApiType must match the native numbering; reordering either
     * enum sends calls to other native operations.
     */
    public int chtvCommonApi(ChJniType.ENUMTVApiGrp apiGrp, 
    		int apiId, ChJniType.ENUMTVApiType apiType, int vale) {
    	return chtvCommonNativeApi(apiGrp.ordinal(), apiId, apiType.ordinal(), vale);
    }
    
    public int chtvCommonApiByteArr(ChJniType.ENUMTVApiGrp apiGrp, int apiId, ChJniType.ENUMTVApiType apiType, byte[] vale) {
    	return chtvCommonNativeApiByteArray(apiGrp.ordinal(), apiId, apiType.ordinal(), vale);
    }
    
    public int chtvCommonApiIntArr(ChJniType.ENUMTVApiGrp apiGrp, int apiId, ChJniType.ENUMTVApiType apiType, int[] vale) {
    	return chtvCommonNativeApiIntArray(apiGrp.ordinal(), apiId, apiType.ordinal(), vale);
    }
    
    public int chtvCommonApiSetString(ChJniType.ENUMTVApiGrp apiGrp, int apiId, String vale) {
    	return chtvCommonNativeApiSetString(apiGrp.ordinal(), apiId, vale);
    }
    
    /**
     * size is handed to native code unchanged.
     */
    public String chtvCommonApiGetString(ChJniType.ENUMTVApiGrp apiGrp, int apiId, int size) {
    	return chtvCommonNativeApiGetString(apiGrp.ordinal(), apiId, size);
    }
    
    public Object chtvCommonApiObj(ChJniType.ENUMTVApiGrp apiGrp, 
    		int apiId, ChJniType.ENUMTVApiType apiType, Object arg0, Object arg1, Object vale) {
    	return chtvCommonNativeApiObj(apiGrp.ordinal(), apiId, apiType.ordinal(), arg0, arg1, vale);
    }
    
    public Object[] chtvCommonApiObjList(ChJniType.ENUMTVApiGrp apiGrp, 
    		int apiId, ChJniType.ENUMTVApiType apiType, Object arg0, Object arg1, Object[] vale) {    	
    	return chtvCommonNativeApiObjList(apiGrp.ordinal(), apiId, apiType.ordinal(), arg0, arg1, vale); 
    }
    
    /******************************************************************************
	 * set TVOS id(on server:true; off server:false)
	 * 
	 ******************************************************************************/
    public void setTVOSID(boolean bServer) {
    	// Calls the native entry point directly with raw numbers rather than enum ordinals: the
    	// group is always 0xFF55, and the id is 0xFF55 when bServer is true and 0 when it is
    	// false.
    	chtvCommonNativeApi(0xFF55, bServer?0xFF55:0x00, 0, 0);
    }
   
    private int postEvent(int event, int arg1, int arg2, @SuppressWarnings("rawtypes") Object obj) {
		// Every handled code calls one TVCallBackHandler method; codes without a case, such as
		// EV_ATV_SEARCH, do nothing, and either way the method returns 1.
		switch (event) {
		case EV_SIGNAL:
			// arg1 chooses the signal state, e.g. arg1 = 1 calls notifySignalLost; values other
			// than 0 to 3 send no notification.
			if (arg1 == 0) {
				// notify signal lock
				TVCallBackHandler.getInstance().notifySignalLock();
			} else if (arg1 == 1) {
				// notify signal lost
				TVCallBackHandler.getInstance().notifySignalLost();
			} else if (arg1 == 2) {
				// unsupported signal
				TVCallBackHandler.getInstance().notifySignalUnsupported();
				
			} else if (arg1 == 3) {
				// Non-Certification signal
				TVCallBackHandler.getInstance().notifySignalBlocked();
			}
			break;
		case EV_THREED_DETECT:
		    // OFF is the default, so arg1 values with no case here (HL, VL, CB, 2DTO3D, NOSUPORT
		    // or unknown values) are reported as OFF.
		    ChOsType.ENUM3DMode enThreedMode = ChOsType.ENUM3DMode.CH_3D_MODE_OFF;
			switch (arg1) {
			case CH_3D_MODE_OFF:
				enThreedMode = ChOsType.ENUM3DMode.CH_3D_MODE_OFF;
				break;
			case CH_3D_MODE_SBS:
				enThreedMode = ChOsType.ENUM3DMode.CH_3D_MODE_SBS;
				break;
			case CH_3D_MODE_TB:
				// The native TB value maps to the enum constant named CH_3D_MODE_TP.
				enThreedMode = ChOsType.ENUM3DMode.CH_3D_MODE_TP;
				break;
			case CH_3D_MODE_AUTO:
				enThreedMode = ChOsType.ENUM3DMode.CH_3D_MODE_AUTO;
				break;
			default:
				break;
			}
			// Sends the ordinal of the chosen ENUM3DMode constant, not the native arg1 value.
			TVCallBackHandler.getInstance().notifyDetected3D(enThreedMode.ordinal());
			break;
		case EV_PC_TUNE_OVER:
			// arg1 = 1 means the auto tune started; any other arg1 means it ended, with success
			// when arg2 == 1, e.g. arg1 = 0, arg2 = 1 gives notifyPcAutoTuneOver(true).
			if (arg1 == 1) {
				// notify PC AutoTune Start
				TVCallBackHandler.getInstance().notifyPcAutoTuneStart();
			} else {
				TVCallBackHandler.getInstance().notifyPcAutoTuneOver(arg2 == 1);
			}
			
			break;
		case EV_SRC_PLUG_DETECT:
			// arg1 is used as an index into EnumInputSource.values(), so it must be a valid
			// ordinal or an ArrayIndexOutOfBoundsException is thrown; arg2 == 1 means plugged in.
			TVCallBackHandler.getInstance().notifySourcePlugOnOff(arg2 == 1, EnumInputSource.values()[arg1]);
			
			break;
			
		case EV_SCAN_FREQ_CHANGE :
			// Native order is swapped: arg2 goes first and arg1 second to both calls, and the
			// channel notification gets 0 as its third value.
			TVCallBackHandler.getInstance().notifyScanFreq(arg2, arg1);
			TVCallBackHandler.getInstance().notifyScanChannel(arg2, arg1, 0);			
			break;
			
		case EV_SCAN_CHANNELSAVE :
			// Passes -1 as the first value, then arg2 and arg1, so a saved channel is reported in
			// the same shape as a frequency change.
			TVCallBackHandler.getInstance().notifyScanChannel(-1, arg2, arg1);
			break;
			
		case EV_SCAN_COMPLETED :
			TVCallBackHandler.getInstance().notifyScanCompleted();	
			break;
			
		case EV_SCAN_STOPED :
			TVCallBackHandler.getInstance().notifyScanStopped();		
			break;
			
		case EV_SCAN_ERROR :
			// All scan errors are reported as the lock-timeout ordinal, whatever arg1 and arg2
			// hold.
			TVCallBackHandler.getInstance().notifyScanError(ChOsType.EnumScanErrType.E_SCAN_ERR_LOCK_TIMEOUT.ordinal());
			break;
		case EV_CAPTURE_LOGO_END:
			TVCallBackHandler.getInstance().notifyCaptureLogoEnd(arg1 == 1);
			break;
		case EV_UART_ACTION:
			// obj is cast to int[] with arg2 passed alongside it; a payload of any other type
			// makes the cast throw ClassCastException.
			TVCallBackHandler.getInstance().notifyUartData(arg2, (int[]) obj);
			break;
		case EV_PLAYER_SCENES:
			TVCallBackHandler.getInstance().notifyResourceLose();
			break;
		case EV_UART1_ACTION:
			TVCallBackHandler.getInstance().notifyUart1Data(arg2, (int[])obj);
			break;
		case EV_CEC:
			TVCallBackHandler.getInstance().notifyCEC(arg2, (int[])obj);
			break;
		case EV_UART_COLORTEMP:
			TVCallBackHandler.getInstance().notifyUartColorTemp(arg1);
			break;
		case EV_HDR:
			TVCallBackHandler.getInstance().notifyVideoStatus(arg1);
			break;
		case EV_PQ_DEMO:
			TVCallBackHandler.getInstance().notifyPqDemo(arg1);
			break;			
		case EV_AUTO_GAMMA:
			TVCallBackHandler.getInstance().notifyUartAutoGamma(arg1);
			break;
		case EV_AUDIO_DECTYPE:
			TVCallBackHandler.getInstance().notifyAudioDecoderFormat(arg1);
			break;
			
		case EV_CABLE_PLUG_STATUS:
			TVCallBackHandler.getInstance().notifyCablePlugStatus(arg1);
			break;
			
		case EV_TEMPRATURE_STATUS:
			TVCallBackHandler.getInstance().notifyTempratureStatus(arg1);
			break;
			
		case EV_FAN_STATUS:
			TVCallBackHandler.getInstance().notifyFanStatus(arg1);
			break;
			
		case EV_INFO_CHANGE:
			// As with the source plug event, arg1 must be a valid EnumAudioSystem ordinal.
			TVCallBackHandler.getInstance().notifyChannelInfoChange(EnumAudioSystem.values()[arg1]);
			break;
		case EV_SOURCE_CHANGE:
			TVCallBackHandler.getInstance().notifySourceChange(arg1);
			break;
		case EV_BACKLIGHT_CHANGE:
			TVCallBackHandler.getInstance().notifyBacklightChange();
			break;
		case EV_BOOT:
			// From here down the event data comes in obj, which must be an instance of the class
			// each cast names, or a ClassCastException is thrown.
			TVCallBackHandler.getInstance().notifyStartService((StartControlInfo)obj);
			break;
		case EV_SCAN:
			TVCallBackHandler.getInstance().notifyDtvScan((ScanStatusInfo)obj);
			break;
		case EV_PLAYER:
			TVCallBackHandler.getInstance().notifyPlayerStatus((PlayStatusInfo)obj);
			break;
		case EV_CIMSG:
			TVCallBackHandler.getInstance().notifyCica((CICAMMessageBase)obj);
			break;
		case EV_MULTI_CHANNEL_CHANGE:
			TVCallBackHandler.getInstance().notifyMultiChannelChange(arg1);
			break;
		default:
			break;			
		}
		return 1;
	}    
}
