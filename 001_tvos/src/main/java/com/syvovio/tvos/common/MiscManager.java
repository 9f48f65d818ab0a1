/*
 * Wraps the MISC group of a native TV control interface behind one lazily created singleton, plus
 * a few calls into the PICTURE group and a remote ITVService. Most methods pack their argument
 * into an int, an int array or a little-endian byte buffer and pass it to TVJniManager with a
 * direction flag: IN to set, OUT to read, INOUT to send and receive in the same buffer, NON for a
 * bare request. A native result of exactly 1 usually counts as success. Event listeners live in
 * static fields, one per event kind; registering stores the listener and then enables that
 * callback item natively, and the static on* methods forward each event to the stored listener.
 * getInstance must run before any instance method, because it sets the service and native handles
 * that every method uses.
 */
package com.syvovio.tvos.common;

import android.graphics.Rect;
import android.os.Binder;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.util.Log;

import com.syvovio.tvos.common.exception.DTVNotSupportException;
import com.syvovio.tvos.jni.ChJniType.ENUMCallBackItem;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVPicApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.CaptureWindowInfo;
import com.syvovio.tvos.model.ChOsType.ENUMContextualModel;
import com.syvovio.tvos.model.ChOsType.ENUMEnergySaveMode;
import com.syvovio.tvos.model.ChOsType.ENUMPIDStatus;
import com.syvovio.tvos.model.ChOsType.ENUMPictureMode;
import com.syvovio.tvos.model.ChOsType.EnumAmpIcType;
import com.syvovio.tvos.model.ChOsType.EnumCameraType;
import com.syvovio.tvos.model.ChOsType.EnumCaptureOutputFmt;
import com.syvovio.tvos.model.ChOsType.EnumDtvType;
import com.syvovio.tvos.model.ChOsType.EnumI2cDeviceType;
import com.syvovio.tvos.model.ChOsType.EnumIcSupportAudioType;
import com.syvovio.tvos.model.ChOsType.EnumLedBreatheMode;
import com.syvovio.tvos.model.ChOsType.EnumLedMode;
import com.syvovio.tvos.model.ChOsType.EnumLedProjectionDirection;
import com.syvovio.tvos.model.ChOsType.EnumMicphoneOrder;
import com.syvovio.tvos.model.ChOsType.EnumPanleRotationType;
import com.syvovio.tvos.model.ChOsType.EnumProductKeypadType;
import com.syvovio.tvos.model.ChOsType.EnumProductType;
import com.syvovio.tvos.model.ChOsType.EnumProductWifiType;
import com.syvovio.tvos.model.ChOsType.EnumRcEmitType;
import com.syvovio.tvos.model.ChOsType.EnumScalerWindow;
import com.syvovio.tvos.model.ChOsType.EnumTvLaserType;
import com.syvovio.tvos.model.ChOsType.EnumTvUsingType;
import com.syvovio.tvos.model.EnumHdmiEdidVersion;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.service.ITVService;

/**
 * Implements IMiscManager. The constructor is private, so instances come only from getInstance.
 * Every field is static, so all callers share the same listeners, service handle and native
 * bridge.
 */
public final class MiscManager implements IMiscManager
{
	/**
	 * Log tag used by every log call here: the TVOS prefix followed by the simple class name.
	 */
	private static final String TAG = "[TVOS]" + MiscManager.class.getSimpleName();
	/**
	 * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
	 * Under the Java memory model, the TV_SERVICE and TV_JNI values written before this field are
	 * then visible too.
	 */
	private static volatile MiscManager MISC_MANAGER = null;
	/**
	 * Remote service behind the methods that catch RemoteException. It is set once, on the first
	 * getInstance call, and never replaced.
	 */
	private static ITVService TV_SERVICE = null;
	/**
	 * Native bridge used by nearly every method. It is obtained once, in getInstance.
	 */
	private static TVJniManager TV_JNI = null;
	/**
	 * Receives the outcome of a capture started by startCaptureScreen or startCaptureLogo. The
	 * outcome is delivered later through onCaptureLogoEnd, not as a return value.
	 */
	public interface ICaptureLogoListener
	{
		public void onCaptureLogoSuccess();
		public void onCaptureLogoFail();
	}
	/**
	 * Shared by both capture starters, so starting a second capture replaces the first capture's
	 * listener. No method sets it back to null.
	 */
	private static ICaptureLogoListener CAPTURELOGOLISTENER = null;

	/**
	 * Receives the values passed to onUartReceive: a count and the data array, unchanged.
	 */
	public interface IUartListener
	{
		public void onUartReceive(int length,int[] data);
	}

	/**
	 * Holds at most one UART listener. registerUartListener replaces it and unRegisterUartListener
	 * clears it.
	 */
	private static IUartListener UART_LISTENER = null;

	/**
	 * Same shape as IUartListener, but fed by onUart1Receive.
	 */
	public interface IUart1Listener
	{
		public void onUart1Receive(int length,int[] data);
	}

	/**
	 * Single stored listener for onUart1Receive events. It is replaced on register and cleared on
	 * unregister.
	 */
	private static IUart1Listener UART1_LISTENER = null;

	/**
	 * Receives a notification with no payload each time onBacklightChange runs.
	 */
	public interface IBacklightChangeListener
	{
		public void onBacklightChange();
	}

	/**
	 * Single stored backlight listener. Null means backlight events are dropped.
	 */
	private static IBacklightChangeListener BACKLIGHT_CHANGE_LISTENER = null;
	/**
	 * Receives the int status passed to onCablePlugStatus, unchanged.
	 */
	public interface ICablePlugStatusListener
	{
		public void onCablePlugStatus(int cablePlugStatus);
	}
	/**
	 * Single stored cable plug listener. It is replaced on register and cleared on unregister.
	 */
	private static ICablePlugStatusListener CABLE_PLUG_STATUS_LISTENER = null;
	/**
	 * Receives the int status passed to onFanStatus, unchanged.
	 */
	public interface IFanStatusListener
	{
		public void onFanStatus(int fanStatus);
	}
	/**
	 * Single stored fan status listener. Null means fan events are dropped.
	 */
	private static IFanStatusListener FAN_STATUS_LISTENER = null;

	/**
	 * Receives the int status passed to onTempratureStatus, unchanged.
	 */
	public interface ITempratureStatusListener
	{
		public void onTempratureStatus(int tempratureStatus);
	}
	/**
	 * Single stored temperature listener. Null means temperature events are dropped.
	 */
	private static ITempratureStatusListener TEMPRATURE_STATUS_LISTENER = null;

	/**
	 * Maximum length passed to chtvCommonApiGetString when reading product, panel, tuner and TV
	 * names. The field is public and not final, so changing it changes every such read.
	 */
	public static int CHTV_NAME_SIZE = 32;
	/**
	 * Length limit for the AQ, FP and product configuration version strings.
	 */
	public static int CHTV_VERSION_SIZE = 24;
	/**
	 * Length limit for the hardware configuration version and build time strings.
	 */
	public static int CHTV_MAX_SIZE = 40;
	/**
	 * Length limit for the chip ID string.
	 */
	public static int CHTV_MAX_CHIP_ID = 33;

	// private constructor
    private MiscManager()
	{
    }

	/**
	 * Returns the shared instance, creating it on the first call. Only that first call's tvService
	 * is kept. Later calls return the existing instance and ignore their argument.
	 */
	protected static MiscManager getInstance(ITVService tvService)
	{
		// This first check runs without the lock, so calls after creation never synchronize.
		if (MISC_MANAGER == null)
		{
			synchronized (MiscManager.class)
			{
				// This second check, inside the lock, stops two threads that both passed the first
				// check from each creating an instance.
				if (MISC_MANAGER == null)
				{
					// The two handles are set before the instance field. Any thread that reads a
					// non-null MISC_MANAGER therefore also sees them.
					TV_SERVICE = tvService;
					TV_JNI = TVJniManager.getInstance();
					// Assigned last, as the volatile write that publishes the handles set above.
					MISC_MANAGER = new MiscManager();
				}
			}
		}
		return MISC_MANAGER;
    }
	
	/**
	 * Starts an asynchronous screen capture to strLogoUrl. The result arrives later through
	 * onCaptureLogoEnd. The method reads every field of capWinSettings and its rectangle, so none
	 * of them may be null.
	 */
	public void startCaptureScreen(CaptureWindowInfo capWinSettings, String strLogoUrl, ICaptureLogoListener capLogoListener)
	{
		Log.v(TAG, "startCaptureScreen---------------------" + capWinSettings.mRect.left + " " + capWinSettings.mRect.right + capWinSettings.mRect.top + capWinSettings.mRect.bottom + capWinSettings.miHeight + capWinSettings.miWidth );
		// The listener is stored and the capture callback enabled before the request is sent. A
		// completion that arrives quickly therefore still finds the listener, instead of being
		// dropped by the null check in onCaptureLogoEnd.
		setCaptureLogoListener(capLogoListener);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CALLBACK_STATE.ordinal(),ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_CAPTURE.ordinal());

		// Buffer layout: six little-endian ints (left, top, width, height, output width, output
		// height) in bytes 0-23, then the path bytes. The array has one spare byte, which stays
		// zero from array initialization and ends the path.
		byte val[]=new byte[24+strLogoUrl.length()+1];
		byte[] strs = strLogoUrl.getBytes();
		// Each int is written low byte first. For example, left = 1920 (0x780) is stored as 0x80,
		// 0x07, 0x00, 0x00.
		val[0] = (byte)capWinSettings.mRect.left;
		val[1] = (byte)(capWinSettings.mRect.left >> 8);
		val[2] = (byte)(capWinSettings.mRect.left >> 16);
		val[3] = (byte)(capWinSettings.mRect.left >> 24);
		
		val[4] = (byte)capWinSettings.mRect.top;
		val[5] = (byte)(capWinSettings.mRect.top >> 8);
		val[6] = (byte)(capWinSettings.mRect.top >> 16);
		val[7] = (byte)(capWinSettings.mRect.top >> 24);

		// The width and height are sent, not right and bottom. A rectangle from (100,50) to
		// (740,410) sends 640 and 360.
		int intVale1=capWinSettings.mRect.right-capWinSettings.mRect.left;//width
		val[8] = (byte)intVale1;
		val[9] = (byte)(intVale1 >> 8);
		val[10] = (byte)(intVale1 >> 16);
		val[11] = (byte)(intVale1 >> 24);

		int intVale2=capWinSettings.mRect.bottom-capWinSettings.mRect.top;//heigth
		val[12] = (byte)intVale2;
		val[13] = (byte)(intVale2 >> 8);
		val[14] = (byte)(intVale2 >> 16);
		val[15] = (byte)(intVale2 >> 24);

		// The output size comes from the settings' own fields, separate from the source rectangle
		// above.
		val[16] = (byte)capWinSettings.miWidth;
		val[17] = (byte)(capWinSettings.miWidth >> 8);
		val[18] = (byte)(capWinSettings.miWidth >> 16);
		val[19] = (byte)(capWinSettings.miWidth >> 24);

		val[20] = (byte)capWinSettings.miHeight;
		val[21] = (byte)(capWinSettings.miHeight >> 8);
		val[22] = (byte)(capWinSettings.miHeight >> 16);
		val[23] = (byte)(capWinSettings.miHeight >> 24);
		// Copies as many bytes as the path has characters, starting at offset 24, just after the
		// header.
		System.arraycopy(strs,0,val,24,strLogoUrl.length());
		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CAPTURE_SCREEN.ordinal(),ENUMTVApiType.IN,val);
	}
	
	private static void setCaptureLogoListener(ICaptureLogoListener capLogoListener)
	{
		CAPTURELOGOLISTENER = capLogoListener;
	}
	
	/**
	 * Same protocol as startCaptureScreen, but only the four rectangle ints are sent. The path
	 * therefore starts at byte 16, and no output size is included.
	 */
	public void startCaptureLogo(CaptureWindowInfo capWinSettings, String strLogoUrl, ICaptureLogoListener capLogoListener)
	{
		Log.v(TAG, "startCaptureLogo---------------------" + capWinSettings.mRect.left + " " + capWinSettings.mRect.right + capWinSettings.mRect.top + capWinSettings.mRect.bottom + capWinSettings.miHeight + capWinSettings.miWidth );
		setCaptureLogoListener(capLogoListener);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CALLBACK_STATE.ordinal(),ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_CAPTURE.ordinal());

		// 16-byte header, then the path and a trailing zero byte, following the same rules as the
		// screen capture buffer.
		byte val[]=new byte[16+strLogoUrl.length()+1];
		byte[] strs = strLogoUrl.getBytes();
		val[0] = (byte)capWinSettings.mRect.left;
		val[1] = (byte)(capWinSettings.mRect.left >> 8);
		val[2] = (byte)(capWinSettings.mRect.left >> 16);
		val[3] = (byte)(capWinSettings.mRect.left >> 24);

		val[4] = (byte)capWinSettings.mRect.top;
		val[5] = (byte)(capWinSettings.mRect.top >> 8);
		val[6] = (byte)(capWinSettings.mRect.top >> 16);
		val[7] = (byte)(capWinSettings.mRect.top >> 24);

		int intVale1=capWinSettings.mRect.right-capWinSettings.mRect.left;//width
		val[8] = (byte)intVale1;
		val[9] = (byte)(intVale1 >> 8);
		val[10] = (byte)(intVale1 >> 16);
		val[11] = (byte)(intVale1 >> 24);

		int intVale2=capWinSettings.mRect.bottom-capWinSettings.mRect.top;//heigth
		val[12] = (byte)intVale2;
		val[13] = (byte)(intVale2 >> 8);
		val[14] = (byte)(intVale2 >> 16);
		val[15] = (byte)(intVale2 >> 24);
		System.arraycopy(strs,0,val,16,strLogoUrl.length());
		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CAPTURE_LOGO.ordinal(),ENUMTVApiType.IN,val);
	}

	/**
	 * Sends a NON request on the CAPTURE_LOGO item that startCaptureLogo also uses. The stored
	 * listener is left in place.
	 */
	public void stopCaptureLogo()
	{
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CAPTURE_LOGO.ordinal(),ENUMTVApiType.NON,0);
	}

	/**
	 * Static entry point that reports the end of a capture. true calls onCaptureLogoSuccess and
	 * false calls onCaptureLogoFail. If no listener is stored, the result is dropped.
	 */
	public static void onCaptureLogoEnd(boolean bResult)
	{
		if (CAPTURELOGOLISTENER != null)
		{
			if (bResult)
			{
				CAPTURELOGOLISTENER.onCaptureLogoSuccess();
			}
			else
			{
				CAPTURELOGOLISTENER.onCaptureLogoFail();
			}
		}
	}
	
	/**
	 * Synchronous capture. The image comes back in the same buffer that carries the request. The
	 * method returns only the pixel bytes, or null when the computed size is zero.
	 */
	public  byte[] captureScreenCustomized(int u32OutWidth, int u32OutHeight, EnumCaptureOutputFmt eOutputFmt)
	{
		int pitch = 0;
		// Pitch is the number of bytes per output row: 2 per pixel for the three 16-bit formats, 4
		// for ARGB8888, and 1.5 for YUV420 and NV12. Any other format leaves the pitch at 0.
		switch (eOutputFmt)
		{
			case E_CAP_OUTPUT_FMT_YUV422: //yuv422
			case E_CAP_OUTPUT_FMT_RGB565:
			case E_CAP_OUTPUT_FMT_YC422:
				pitch = 2*u32OutWidth;
				break;
			case E_CAP_OUTPUT_FMT_ARGB8888:
				pitch = 4*u32OutWidth;	//argb8888
				break;
			case E_CAP_OUTPUT_FMT_YUV420:  //yuv420
			case E_CAP_OUTPUT_FMT_NV12:
				// Multiplication binds before the shift, so this is (width * 3) / 2. A width of
				// 1920 gives 2880.
				pitch = u32OutWidth * 3 >> 1;
				break;
			default:
				break;
		}
		// Example: ARGB8888 at 1920 x 1080 gives a pitch of 7680 and 8,294,400 bytes.
		int outBuffLength = u32OutHeight*pitch;

		// A zero length can come from an unhandled format or from a zero width or height. No
		// native call is made in that case.
		if(0 == outBuffLength)
		{
			Log.d(TAG, "captureScreenCustomized failed, outBuffLength is 0");
			return null;
		}

		// 12-byte header (width, height and format ordinal, each as a little-endian int), followed
		// by room for the image. The INOUT call fills that room in place.
		byte val[]=new byte[12+outBuffLength];
		val[0]=(byte)u32OutWidth;
		val[1]=(byte)(u32OutWidth >> 8);
		val[2]=(byte)(u32OutWidth >> 16);
		val[3]=(byte)(u32OutWidth >> 24);
		val[4]=(byte)u32OutHeight;
		val[5]=(byte)(u32OutHeight >> 8);
		val[6]=(byte)(u32OutHeight >> 16);
		val[7]=(byte)(u32OutHeight >> 24);
		// The format is sent as its enum ordinal, so reordering EnumCaptureOutputFmt changes the
		// value the native side receives.
		val[8]=(byte)eOutputFmt.ordinal();
		val[9]=(byte)(eOutputFmt.ordinal() >> 8);
		val[10]=(byte)(eOutputFmt.ordinal() >> 16);
		val[11]=(byte)(eOutputFmt.ordinal() >> 24);

		// The return code of this call is not checked. The pixel bytes are returned whatever the
		// call did, and the buffer starts out all zeros.
		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CAPTURE_SCREEN_CUSTOMIZED.ordinal(),ENUMTVApiType.INOUT,val);

		byte[] outBuff = new byte[outBuffLength];
		// Drops the 12 header bytes and keeps exactly outBuffLength image bytes.
		System.arraycopy(val,12,outBuff,0,outBuffLength);

		return outBuff;
	}

	/**
	 * Like captureScreenCustomized, but also names a source rectangle, which gives a 28-byte
	 * header. capRect must not be null.
	 */
	public  byte[] captureScreenCustomizedRect(int u32OutWidth, int u32OutHeight, Rect capRect, EnumCaptureOutputFmt eOutputFmt)
	{
		int pitch = 0;
		switch (eOutputFmt)
		{
			case E_CAP_OUTPUT_FMT_YUV422: //yuv422
			case E_CAP_OUTPUT_FMT_RGB565:
			case E_CAP_OUTPUT_FMT_YC422:
				pitch = 2*u32OutWidth;
				break;
			case E_CAP_OUTPUT_FMT_ARGB8888:
				pitch = 4*u32OutWidth;	//argb8888
				break;
			case E_CAP_OUTPUT_FMT_YUV420:  //yuv420
			case E_CAP_OUTPUT_FMT_NV12:
				pitch = u32OutWidth * 3 >> 1;
				break;
			default:
				break;
		}
		int outBuffLength = u32OutHeight*pitch;
		// Logs the inputs and the computed length before any early return, so a null result can be
		// matched to its cause.
		Log.d(TAG, "captureScreenCustomizedRect, u32OutWidth=" + u32OutWidth + ", u32OutHeight=" + u32OutHeight + ", eOutputFmt=" + eOutputFmt + ", outBuffLength=" + outBuffLength + ", capRect=" + capRect);
		if(0 == outBuffLength)
		{
			Log.d(TAG, "captureScreenCustomizedRect failed, outBuffLength is 0");
			return null;
		}
		// Header layout: width, height, format ordinal, then the rectangle's left, top, width and
		// height. These are eight little-endian ints in bytes 0-27, followed by room for the
		// image.
		byte val[]=new byte[28+outBuffLength];
		val[0]=(byte)u32OutWidth;
		val[1]=(byte)(u32OutWidth >> 8);
		val[2]=(byte)(u32OutWidth >> 16);
		val[3]=(byte)(u32OutWidth >> 24);
		val[4]=(byte)u32OutHeight;
		val[5]=(byte)(u32OutHeight >> 8);
		val[6]=(byte)(u32OutHeight >> 16);
		val[7]=(byte)(u32OutHeight >> 24);
		val[8]=(byte)eOutputFmt.ordinal();
		val[9]=(byte)(eOutputFmt.ordinal() >> 8);
		val[10]=(byte)(eOutputFmt.ordinal() >> 16);
		val[11]=(byte)(eOutputFmt.ordinal() >> 24);

		val[12] = (byte)capRect.left;
		val[13] = (byte)(capRect.left >> 8);
		val[14] = (byte)(capRect.left >> 16);
		val[15] = (byte)(capRect.left >> 24);

		val[16] = (byte)capRect.top;
		val[17] = (byte)(capRect.top >> 8);
		val[18] = (byte)(capRect.top >> 16);
		val[19] = (byte)(capRect.top >> 24);

		// The rectangle size is right - left and bottom - top, computed the same way as in the
		// capture starters.
		int intVale1=capRect.right-capRect.left;//width
		val[20] = (byte)intVale1;
		val[21] = (byte)(intVale1 >> 8);
		val[22] = (byte)(intVale1 >> 16);
		val[23] = (byte)(intVale1 >> 24);

		int intVale2=capRect.bottom-capRect.top;//heigth
		val[24] = (byte)intVale2;
		val[25] = (byte)(intVale2 >> 8);
		val[26] = (byte)(intVale2 >> 16);
		val[27] = (byte)(intVale2 >> 24);

		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CAPTURE_SCREEN_CUSTOMIZED_RECT.ordinal(),ENUMTVApiType.INOUT,val);

		byte[] outBuff = new byte[outBuffLength];
		// Skips the 28-byte header and returns only the image bytes.
		System.arraycopy(val,28,outBuff,0,outBuffLength);
		Log.d(TAG, "captureScreenCustomizedRect finish");
		return outBuff;
	}


	/**
	 * true asks for up and false for down. Returns true only when the native call returns exactly
	 * 1.
	 */
	public boolean controlCameraUpDown(boolean bUp)
	{
		Log.d(TAG, "controlCameraUpDown bUp:" + bUp);
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CONTROL_CAMERA_UP_DOWN.ordinal(), ENUMTVApiType.IN, (bUp?1:0)))
		{
			return true;
		}
		return false;
	}

	/**
	 * Reads the camera position flag. A result of 1 maps to true; any other value, including an
	 * error code, maps to false.
	 */
	public boolean getCameraUpDownStatus()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.GET_CAMERA_UP_DOWN_STATUS.ordinal(), ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Sends the two values as one int array, in the order ae, lux.
	 */
	public boolean setAmbientLightParas(int ae, int lux)
	{
        int val[]=new int[2];
        val[0] = ae;
        val[1] = lux;
		if (1 == TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.SET_AMBIENT_LIGHT_PARAS.ordinal(), ENUMTVApiType.IN, val))
		{
			return true;
		}
		return false;
	}
	
	/**************************OnChange Listener****************************/
	private static void setBacklightChangeListener(IBacklightChangeListener listener)
	{
		// Plain store into the shared static field. The register and unregister methods use it.
		BACKLIGHT_CHANGE_LISTENER = listener;
	}
	/**
	 * Static entry point that forwards a backlight change to the stored listener. It logs only
	 * when a listener is present.
	 */
	public static void onBacklightChange()
	{
		if (BACKLIGHT_CHANGE_LISTENER != null)
		{
			Log.d(TAG, "onBacklightChange");
			BACKLIGHT_CHANGE_LISTENER.onBacklightChange();
		}
	}
	/**
	 * Stores the listener first and then enables the backlight callback item through
	 * CALLBACK_STATE with IN.
	 */
	public void registerBacklightChangeListener(IBacklightChangeListener listener)
	{
		setBacklightChangeListener(listener);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CALLBACK_STATE.ordinal(),ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_BACKLIGHT_CHANGE.ordinal());
	}
	/**
	 * Clears the listener before the disable request. An event that arrives in between is then
	 * dropped by the null check instead of reaching the old listener. The disable request uses
	 * INOUT with the same item.
	 */
	public void unRegisterBacklightChangeListener()
	{
		setBacklightChangeListener(null);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CALLBACK_STATE.ordinal(),ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_BACKLIGHT_CHANGE.ordinal());
	}
	/**************************CablePlugStatus Listener****************************/
	private static void setCablePlugStatusListener(ICablePlugStatusListener listener)
	{
		CABLE_PLUG_STATUS_LISTENER = listener;
	}
	/**
	 * Passes the status through unchanged. Its meaning is defined by whoever calls this entry
	 * point.
	 */
	public static void onCablePlugStatus(int cablePlugStatus)
	{
		if (CABLE_PLUG_STATUS_LISTENER != null)
		{
			Log.d(TAG, "onCablePlugStatus " + cablePlugStatus);
			CABLE_PLUG_STATUS_LISTENER.onCablePlugStatus(cablePlugStatus);
		}
	}
	/**
	 * Same register order as the backlight listener (store, then enable), here for the cable plug
	 * item.
	 */
	public void registerCablePlugStatusListener(ICablePlugStatusListener listener)
	{
		setCablePlugStatusListener(listener);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CALLBACK_STATE.ordinal(),ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_CABLE_PLUG_STATUS.ordinal());
	}
	/**
	 * Clears the listener, then sends the INOUT request for the cable plug item.
	 */
	public void unRegisterCablePlugStatusListener()
	{
		setCablePlugStatusListener(null);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CALLBACK_STATE.ordinal(),ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_CABLE_PLUG_STATUS.ordinal());
	}
	/**************************FanSatus Listener****************************/
	private static void setFanStatusListener(IFanStatusListener listener)
	{
		FAN_STATUS_LISTENER = listener;
	}
	/**
	 * Forwards the fan status unchanged. With no listener stored, the event is ignored.
	 */
	public static void onFanStatus(int fanStatus)
	{
		if (FAN_STATUS_LISTENER != null)
		{
			Log.d(TAG, "onFanStatus");
			FAN_STATUS_LISTENER.onFanStatus(fanStatus);
		}
	}
	/**
	 * Stores the listener, then enables the fan status callback item.
	 */
	public void registerFanStatusListener(IFanStatusListener listener)
	{
		setFanStatusListener(listener);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CALLBACK_STATE.ordinal(),ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_FAN_STATUS.ordinal());
	}
	/**
	 * Clears the listener, then sends the INOUT request for the fan status item.
	 */
	public void unRegisterFanStatusListener()
	{
		setFanStatusListener(null);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CALLBACK_STATE.ordinal(),ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_FAN_STATUS.ordinal());
	}
	/**************************TempratureSatus Listener****************************/
	private static void setTempratureStatusListener(ITempratureStatusListener listener)
	{
		TEMPRATURE_STATUS_LISTENER = listener;
	}
	/**
	 * Forwards the temperature status unchanged. With no listener stored, the event is ignored.
	 */
	public static void onTempratureStatus(int tempratureStatus)
	{
		if (TEMPRATURE_STATUS_LISTENER != null)
		{
			Log.d(TAG, "onTempratureStatus");
			TEMPRATURE_STATUS_LISTENER.onTempratureStatus(tempratureStatus);
		}
	}
	/**
	 * Stores the listener, then enables the temperature status callback item.
	 */
	public void registerTempratureStatusListener(ITempratureStatusListener listener)
	{
		setTempratureStatusListener(listener);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CALLBACK_STATE.ordinal(),ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_TEMPRATURE_STATUS.ordinal());
	}
	/**
	 * Clears the listener, then sends the INOUT request for the temperature status item.
	 */
	public void unRegisterTempratureStatusListener()
	{
		setTempratureStatusListener(null);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CALLBACK_STATE.ordinal(),ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_TEMPRATURE_STATUS.ordinal());
	}
	/**************************Uart Listener****************************/
	private static void setUartListener(IUartListener listener)
	{
		UART_LISTENER = listener;
	}
	/**
	 * Forwards length and data unchanged, and writes no log, unlike the UART1 path.
	 */
	public static void onUartReceive(int length,int[] data)
	{
		if (UART_LISTENER != null)
		{
			UART_LISTENER.onUartReceive(length,data);
		}
	}

	/**
	 * Stores the listener, then enables the UART callback item.
	 */
	public void registerUartListener(IUartListener listener)
	{
		setUartListener(listener);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_UART.ordinal());
	}

	/**
	 * Clears the listener, then sends the INOUT request for the UART item.
	 */
	public void unRegisterUartListener()
	{
		setUartListener(null);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_UART.ordinal());
	}
	/**************************Uart1 Listener****************************/
	public static void onUart1Receive(int length,int[] data)
	{
		if (UART1_LISTENER != null)
		{
			Log.d(TAG, "Misc onUart1Receive  data[0]:" + data[0] + " data[" + (length-1) + "]:" + data[length-1]);
			UART1_LISTENER.onUart1Receive(length,data);
		}
	}
	private static void setUart1Listener(IUart1Listener listener)
	{
		UART1_LISTENER = listener;
	}
	/**
	 * Stores the listener, then enables the UART1 callback item.
	 */
	public void registerUart1Listener(IUart1Listener listener)
	{
		setUart1Listener(listener);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_UART1.ordinal());
	}
	/**
	 * Clears the listener, then sends the INOUT request for the UART1 item.
	 */
	public void unRegisterUart1Listener()
	{
		setUart1Listener(null);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_UART1.ordinal());
	}
	/**
	 * Passes a fresh PanelInfo to the service and returns what the service returns. On
	 * RemoteException the unfilled object comes back instead of null.
	 */
	public PanelInfo getPanelInfo()
	{
		PanelInfo panelInfo = new PanelInfo();
		try
		{
			return TV_SERVICE.getPanelInfo(panelInfo);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		return panelInfo;
	}

	/**
	 * Reads the product name natively, limited to CHTV_NAME_SIZE characters.
	 */
	public String getCurProductName()
	{
		String productName = "";
		productName = TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,ENUMTVMiscApi.PRODUCT_NAME.ordinal(),CHTV_NAME_SIZE);
		return productName;
	}

	public String getCurProductType()
	{
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CUR_PRODUCT_TYPE.ordinal(),CHTV_NAME_SIZE);
	}
	
	/**
	 * Returns the native SPDIF support value as a raw int, not as a boolean.
	 */
	public int getCurProductSPDIFType()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CURRENT_PRODUCT_SUPPORT_SPDIF.ordinal(),ENUMTVApiType.OUT, 0);
	}



	/**
	 * @hide
	 */
	public void setFactoryMode(boolean factoryMode)
	{
		// The factory mode is written through the remote service but read back through the native
		// bridge in getFactoryMode. A RemoteException here is only printed.
		try
		{
			TV_SERVICE.setFactoryMode(factoryMode);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * @hide
	 */
	public boolean getFactoryMode()
	{
		// true only for a native result of exactly 1.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.FACTORY_MODE.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns the text after the last "BuildTime." marker in the build display id. For example,
	 * "abc.BuildTime.XYZ" gives "XYZ". An id without the marker gives the empty string.
	 */
	public String getBuildTime()
	{
		String buildTime = SystemProperties.get("ro.build.display.id");
		if (null != buildTime)
		{
			if (buildTime.contains("BuildTime."))
			{
				// lastIndexOf picks the final marker when there are several, and adding the
				// marker's length skips past the marker itself.
				int id = buildTime.lastIndexOf("BuildTime.") + "BuildTime.".length();
				buildTime = buildTime.substring(id);
			}
			else
			{
				buildTime = "";
			}
		}
		return buildTime;
	}
	
	/**
	 * Builds the chassis name, a dash, the first eight characters of the build display id, and the
	 * suffix "-EMMC". With chassis "A1" and id "V1.23456-r", the result is "A1-V1.23456-EMMC".
	 */
	public String getSWVersion()
	{
		String swVersion = getCurrentProductChassisName();
		String version = "V0.00000";
		String rofv = SystemProperties.get("ro.build.display.id");
		// An id shorter than eight characters is replaced by "V0.00000", so the middle part is
		// always eight characters long.
		if(rofv != null && rofv.length() >= 8)
		{
			version = rofv.substring(0, 8);
		}
		else
		{
			version = "V0.00000";
		}
		swVersion = swVersion + "-" + version;
		swVersion = swVersion + "-EMMC";
		return swVersion;
	}
	
	/**
	 * PQ version, read with a 100-character limit instead of CHTV_VERSION_SIZE.
	 */
	public String getPQVersion()
	{
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,ENUMTVMiscApi.PQ_VERSION.ordinal(),100);
	}

	public String getAQVersion()
	{
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,ENUMTVMiscApi.AQ_VERSION.ordinal(),CHTV_VERSION_SIZE);
	}

	public String getFPVersion()
	{
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,ENUMTVMiscApi.FP_VERSION.ordinal(),CHTV_VERSION_SIZE);
	}

	/**
	 * Sends the mode's ordinal, so getLEDMode can index EnumLedMode.values() with the value that
	 * comes back.
	 */
	public void setLEDMode(EnumLedMode mode)
	{
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.LED_MODE.ordinal(),ENUMTVApiType.IN, mode.ordinal());
	}

	/**
	 * A native value outside the enum's range throws ArrayIndexOutOfBoundsException. The same
	 * holds for every getter here that indexes values() directly.
	 */
	public EnumLedMode getLEDMode()
	{
		return EnumLedMode.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.LED_MODE.ordinal(),ENUMTVApiType.OUT, 0)];
	}

	/**
	 * Returns the address as six lowercase two-digit hex groups separated by colons. If the status
	 * byte is not zero, it returns all zeros instead.
	 */
	public String getMAC()
	{
		String smac = "";
		String sHex = "";
		// Byte 0 is a status byte that must be 0. Bytes 1-6 hold the address.
		byte[] imacArray = new byte[7];
		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.MAC.ordinal(),ENUMTVApiType.OUT, imacArray);
		if (imacArray[0] == 0)
		{
			for (int i = 1; i < 7; i++)
			{
				// Masking with 0xFF turns a negative byte into 0-255, so the byte -1 prints as
				// "ff" rather than "ffffffff".
				sHex = Integer.toHexString(imacArray[i] & 0xFF);
				if (sHex.length() < 2)
				{
					// Single-digit values get a leading zero, so every group has two characters
					// and the full string is 17 long.
					sHex = "0" + sHex;
				}
				smac += sHex + ":";
			}
			// Removes the trailing colon left by the loop.
			smac = smac.substring(0, smac.length() - 1);
		}
		// A non-zero status leaves smac empty, and this check turns that into the all-zero
		// address.
		if(smac.length() < 17)
		{
			return "00:00:00:00:00:00";
		}

		return smac;
	}

	/**
	 * Expects "xx:xx:xx:xx:xx:xx". Each pair is read from offsets 0, 3, 6, 9, 12 and 15, so any
	 * character works as a separator. A shorter string throws StringIndexOutOfBoundsException, and
	 * a non-hex pair throws NumberFormatException.
	 */
	public boolean setMAC(String mac)
	{
		byte[] imacArray = new byte[7];
		String subMac = null;
		// Status byte 0 matches what getMAC requires before it reports an address.
		imacArray[0] = 0;
		for (int i = 1;i < 7;i++)
		{
			subMac=mac.substring((i -1) *3, (i -1) *3+2);
			// Values above 127 wrap to negative bytes. "ff" stores -1, which has the same bit
			// pattern.
			imacArray[i] = (byte)Integer.parseInt(subMac,16);
		}

		if (1 == TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.MAC.ordinal(),ENUMTVApiType.IN, imacArray))
		{
			return true;
		}
		return false;
	}
	/**
	 * Reads the "devId" EEPROM record and keeps the characters up to the first zero byte, at most
	 * 64.
	 */
	public String getDeviceID()
	{
		String str = "";
		byte[] data = new byte[64];
		readEepDataByName("devId", data);
		for (int i = 0; i < 64 && data[i] != 0; i++)
		{
			str += (char)data[i];
		}
		return str;
	}
	/**
	 * Stores the ID as a 65-byte record: 64 zero-padded characters and one checksum byte. The
	 * "devFlag" record is set to 1 before the ID is written.
	 */
	public boolean setDeviceID(String deviceId)
	{
		boolean ret = true;
		byte[] did = new byte[65];
		int checkSum = 0;
		did[64]=0;
		// Pads to 64 bytes with zeros. Longer IDs are cut at 64 characters, and each char keeps
		// only its low 8 bits.
		for (int i = 0; i < 64; i++)
		{
			if (i < deviceId.length())
			{
				did[i] = (byte)deviceId.charAt(i);
			}
			else
			{
				did[i] = 0;
			}
			// Running sum of the 64 bytes modulo 256. The mask keeps the result in 0-255 even when
			// signed bytes are added.
			checkSum = (checkSum + did[i]) & 0xFF;
		}
		// Byte 64 makes the sum of all 65 bytes a multiple of 256. For "AB" the sum is 131, so
		// byte 64 is 125, and 131 + 125 = 256. A zero sum gives 256, which is stored as 0.
		did[64] = (byte)(256 - checkSum);
		byte[] mask = {1};
		// writeEepDataByName returns nothing, so neither write reports an outcome, and the method
		// returns true.
		writeEepDataByName("devFlag", mask);
		writeEepDataByName("devId", did);
		return ret;
	}

	/**
	 * Byte 0 of the 25-byte PID record is the status. Values from the VALID ordinal to the INVALID
	 * ordinal, inclusive, map to that constant. Any other value maps to CH_PID_STATUS_NULL.
	 */
	public ENUMPIDStatus getPIDStatus()
	{
		byte[] pidArray = new byte[25];
		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.PID.ordinal(),ENUMTVApiType.OUT, pidArray);
		int iPidStatus = pidArray[0];
		if (iPidStatus >= ENUMPIDStatus.CH_PID_STATUS_VALID.ordinal() && iPidStatus <= ENUMPIDStatus.CH_PID_STATUS_INVALID.ordinal())
		{
			return ENUMPIDStatus.values()[iPidStatus];
		}
		else
		{
			return ENUMPIDStatus.CH_PID_STATUS_NULL;
		}
	}

	/**
	 * Reads the record twice: once inside getPIDStatus and once here for the text. A non-valid
	 * status returns the empty string.
	 */
	public String getPID()
	{
		if (getPIDStatus() != ENUMPIDStatus.CH_PID_STATUS_VALID)
		{
			return "";
		}

		String pid = "";
		byte[] pidArray = new byte[25];
		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.PID.ordinal(),ENUMTVApiType.OUT, pidArray);
		// Bytes 1-24 become characters one to one. Zero bytes are kept as NUL characters rather
		// than ending the string, so a short PID comes back padded.
		for (int i = 1; i < 25; i++)
		{
			pid += (char)pidArray[i];
		}
		return pid;
	}

	/**
	 * Writes status 0 and up to 24 characters. Shorter PIDs are padded with zeros, and longer ones
	 * are cut at 24.
	 */
	public void setPID(String pid)
	{
		byte[] pidArray = new byte[25];
		pidArray[0]=0;
		for (int i = 1; i < 25; i++)
		{
			// Record index i holds character i - 1 of pid, because index 0 is the status byte.
			if (i <= pid.length())
			{
				pidArray[i] = (byte)pid.charAt(i - 1);
			}
			else
			{
				pidArray[i] = 0;
			}
		}

		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.PID.ordinal(),ENUMTVApiType.IN, pidArray);
	}

	/**
	 * Returns -1 when the service call throws.
	 */
	public int getDebugLevel()
	{
		try
		{
			return TV_SERVICE.getDebugLevel();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		return -1;
	}

	public void setDebugLevel(int level)
	{
		try
		{
			// Forwards the level to the service. A RemoteException is only printed.
			TV_SERVICE.setDebugLevel(level);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * 获得DTV中间件版本号。
	 *
	 * @return 空字符串。
	 * @exception DTVNotSupportException
	 */
	public String getDTVMWVersion() throws DTVNotSupportException
	{
		return "";
	}

	/**
	 * 获得Smart卡状态。
	 *
	 * @return Smart卡读写状态信息。
	 *         null：与服务通信失败时返回null。
	 * @exception DTVNotSupportException 芯片不支持DTV时抛出。
	 */
	public String getDTVCardStatus()throws DTVNotSupportException
	{
		// null stays the result when the service throws RemoteException.
		String dtvCardStatus = null;
		try
		{
			// DTV support is checked on every call, before the status request is made.
			if(!TV_SERVICE.isSupportDTV())
			{
				throw new DTVNotSupportException();
			}
			dtvCardStatus = TV_SERVICE.getDTVCardStatus();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		return dtvCardStatus;
	}

	/**
	 * 获得DTV时间。
	 *
	 * @return DTV时间。
	 *         0：与服务通信失败时返回0。
	 * @exception DTVNotSupportException 芯片不支持DTV时抛出。
	 */
	public long getDTVTime()throws DTVNotSupportException
	{
		// 0 stays the result when the service throws RemoteException.
		long dtvTime = 0;
		try
		{
			// Same support check as getDTVCardStatus, made before the time request.
			if(!TV_SERVICE.isSupportDTV())
			{
				throw new DTVNotSupportException();
			}
			dtvTime = TV_SERVICE.getDTVTime();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		return dtvTime;
	}

	/**
	 * Indexes ENUMEnergySaveMode.values() with the raw native result.
	 */
	public ENUMEnergySaveMode getEnergySaveMode()
	{
		int iEnergySaveMode = TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.ENERGY_EFFICIENCY_MODE.ordinal(),ENUMTVApiType.OUT, 0);
		return ENUMEnergySaveMode.values()[iEnergySaveMode];
	}
	/**
	 * Sends the mode's ordinal. Returns true only for a native result of 1.
	 */
	public boolean setEnergySaveMode(ENUMEnergySaveMode enEnergySaveMode)
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.ENERGY_EFFICIENCY_MODE.ordinal(),ENUMTVApiType.IN, enEnergySaveMode.ordinal()))
		{
			return true;
		}
		return false;
	}

	public boolean getEnergySavePromptMode()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.ENERGY_SAVE_PROMPT_MODE.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	/**
	 * @hide
	 */
	public boolean setEnergySavePromptMode(boolean value)
	{
		// Sends 1 or 0 on the item that getEnergySavePromptMode reads.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.ENERGY_SAVE_PROMPT_MODE.ordinal(),ENUMTVApiType.IN, (value?1:0)))
		{
			return true;
		}
		return false;
	}

	/**
	 * Reads the ENERGY_EFFICIENCY_VALUE item, not the prompt mode item, and returns it as a raw
	 * int.
	 */
	public int getEnergySavePromptValue()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.ENERGY_EFFICIENCY_VALUE.ordinal(),ENUMTVApiType.OUT, 0);
	}

	public boolean getVGASleepMode()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.VGA_SLEEP_MODE.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	/**
	 * @hide
	 */
	public boolean setVGASleepMode(boolean value)
	{
		// Sends 1 or 0 on the item that getVGASleepMode reads.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.VGA_SLEEP_MODE.ordinal(),ENUMTVApiType.IN, (value?1:0)))
		{
			return true;
		}
		return false;
	}

	/**
	 * Writes size bytes at an EEPROM address in one IN request.
	 */
	public void eepWrite(int address, int size, int[] data)
	{
		// 8-byte header (address, then size, both little-endian ints), followed by size data
		// bytes. data must hold at least size entries.
		byte[] vale = new byte[size+8];
		vale[0]=(byte)address;//address :0-3
		vale[1]=(byte)(address >> 8);
		vale[2]=(byte)(address >> 16);
		vale[3]=(byte)(address >> 24);
		vale[4]=(byte)size;//size :4-7
		vale[5]=(byte)(size >> 8);
		vale[6]=(byte)(size >> 16);
		vale[7]=(byte)(size >> 24);
		for(int i = 0; i < size; i++)
		{
			// Only the low 8 bits of each int are written, so 0x1FF writes 0xFF.
			vale[8+i]= (byte)data[i];
		}
		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.EEP_DATA.ordinal(),ENUMTVApiType.IN, vale);
	}
	/**
	 * Writes the string's characters one per byte from address onward, with no terminator.
	 * Characters above 0xFF lose their high bits.
	 */
	public void eepWrite(int address, String str)
	{
		int length = str.length();
		int date[] = new int[length];
		for(int i = 0; i < length; i++)
		{
			date[i] = str.charAt(i);
		}
		eepWrite(address, length, date);
	}
	/**
	 * Sends address and size in the same header layout as eepWrite, then reads the reply from the
	 * buffer after an INOUT call.
	 */
	public int[] eepRead(int address, int size)
	{
		byte[] vale = new byte[size+8];
		vale[0]=(byte)address;//address :0-3
		vale[1]=(byte)(address >> 8);
		vale[2]=(byte)(address >> 16);
		vale[3]=(byte)(address >> 24);
		vale[4]=(byte)size;//size :4-7
		vale[5]=(byte)(size >> 8);
		vale[6]=(byte)(size >> 16);
		vale[7]=(byte)(size >> 24);
		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.EEP_DATA.ordinal(),ENUMTVApiType.INOUT, vale);
		int[] date = new int[size];
		for(int i = 0; i < size; i++)
		{
			// Bytes are sign-extended, so 0xFF becomes -1 in the result.
			date[i] = vale[i];
		}
		return date;
	}
	/**
	 * Reads size bytes and keeps characters up to the first zero value, or all size values if none
	 * is zero.
	 */
	public String eepReadStrig(int address, int size)
	{
		String str = "";
		int[] date = new int[size];
		date = eepRead(address, size);
		for(int i = 0; i < size && date[i] != 0; i++)
		{
			str += (char)date[i];
		}
		return str;
	}

	/**
	 * Five-byte request: the address as a little-endian int, then one byte holding the low 8 bits
	 * of data.
	 */
	public void GPIOWrite(int address, int data)
	{
		byte[] vale = new byte[5];
		vale[0]=(byte)address;//address :0-3
		vale[1]=(byte)(address >> 8);
		vale[2]=(byte)(address >> 16);
		vale[3]=(byte)(address >> 24);
		vale[4]=(byte)data;//data :4

		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.GPIO.ordinal(),ENUMTVApiType.IN, vale);
	}

	/**
	 * The native call writes the level back into byte 0 of the same buffer, which is returned
	 * sign-extended.
	 */
	public int GPIORead(int address)
	{
		byte[] vale = new byte[4];
		vale[0]=(byte)address;//address :0-3
		vale[1]=(byte)(address >> 8);
		vale[2]=(byte)(address >> 16);
		vale[3]=(byte)(address >> 24);

		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.GPIO.ordinal(),ENUMTVApiType.INOUT, vale);
		return vale[0];
	}

	/**
	 * App name, read with a 50-character limit.
	 */
	public String getCurrentProductAPPName()
	{
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,ENUMTVMiscApi.APP_NAME.ordinal(),50);
	}



	/**
	 * Uses the CURRENT_PRODUCT_LOGO_TYPE item. Its value indexes EnumProductType.values().
	 */
	public EnumProductType getCurrentProductType()
	{
		return EnumProductType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CURRENT_PRODUCT_LOGO_TYPE.ordinal(),ENUMTVApiType.OUT, 0)];
	}

	public int getCurrentLogoType()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CURRENT_LOGO_TYPE.ordinal(),ENUMTVApiType.OUT, 0);
	}

	/**
	 * true sends 1 on PANEL_MIRROR, the item that getScreenLRMirror reads back.
	 */
	public void setScreenLRMirror(boolean bMirror)
	{
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.PANEL_MIRROR.ordinal(),ENUMTVApiType.IN, (bMirror?1:0));
	}

	public boolean getScreenLRMirror()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.PANEL_MIRROR.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Up-down mirroring uses the PANEL_FLIP item, both to set and to read.
	 */
	public void setScreenUDMirror(boolean bMirror)
	{
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.PANEL_FLIP.ordinal(),ENUMTVApiType.IN, (bMirror?1:0));
	}
	
	public boolean getScreenUDMirror()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.PANEL_FLIP.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * @hide
	 */
	public boolean writeI2C(EnumI2cDeviceType device,int iDevAddr,int iRegAddrSize, int iRegAddr,int iDataSize ,byte[] iData,int iFlg)
	{
		// Builds an 18-byte header and appends iDataSize bytes of iData. Bytes 0-15 hold the
		// device ordinal, device address, register address and data size as little-endian ints.
		// Byte 16 holds the register address size and byte 17 the flag.
		int idevice = device.ordinal();
		byte[] vale = new byte[4+4+4+4+1+1+iDataSize];
		vale[0] = (byte)idevice;//device :0-3
		vale[1] = (byte)(idevice >> 8);
		vale[2] = (byte)(idevice >> 16);
		vale[3] = (byte)(idevice >> 24);
		vale[4] = (byte)iDevAddr;//devAddr :4-7
		vale[5] = (byte)(iDevAddr >> 8);
		vale[6] = (byte)(iDevAddr >> 16);
		vale[7] = (byte)(iDevAddr >> 24);
		vale[8] = (byte)iRegAddr;//regAddr :8-11
		vale[9] = (byte)(iRegAddr >> 8);
		vale[10] = (byte)(iRegAddr >> 16);
		vale[11] = (byte)(iRegAddr >> 24);
		vale[12] = (byte)iDataSize;//dataSize :12-15
		vale[13] = (byte)(iDataSize >> 8);
		vale[14] = (byte)(iDataSize >> 16);
		vale[15] = (byte)(iDataSize >> 24);
		// regAddrSize and iFlg get one byte each, so values above 255 keep only their low 8 bits.
		vale[16] = (byte)iRegAddrSize;//regAddrSize :16
		vale[17] = (byte)iFlg;
		// iData must hold at least iDataSize bytes, or arraycopy throws.
		System.arraycopy(iData, 0, vale, 18, iDataSize);
		if (1 == TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.I2C.ordinal(),ENUMTVApiType.IN, vale))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * @hide
	 */
	public boolean readI2C(EnumI2cDeviceType device,int iDevAddr,int iRegAddrSize, int iRegAddr,int iDataSize ,byte[] iData,int iFlg)
	{
		// Same header as writeI2C. The INOUT call returns the data after the header, in the same
		// buffer.
		int idevice = device.ordinal();
		byte[] vale = new byte[4+4+4+4+1+1+iDataSize];
		vale[0] = (byte)idevice;//device :0-3
		vale[1] = (byte)(idevice >> 8);
		vale[2] = (byte)(idevice >> 16);
		vale[3] = (byte)(idevice >> 24);
		vale[4] = (byte)iDevAddr;//devAddr :4-7
		vale[5] = (byte)(iDevAddr >> 8);
		vale[6] = (byte)(iDevAddr >> 16);
		vale[7] = (byte)(iDevAddr >> 24);
		vale[8] = (byte)iRegAddr;//regAddr :8-11
		vale[9] = (byte)(iRegAddr >> 8);
		vale[10] = (byte)(iRegAddr >> 16);
		vale[11] = (byte)(iRegAddr >> 24);
		vale[12] = (byte)iDataSize;//dataSize :12-15
		vale[13] = (byte)(iDataSize >> 8);
		vale[14] = (byte)(iDataSize >> 16);
		vale[15] = (byte)(iDataSize >> 24);
		vale[16] = (byte)iRegAddrSize;//regAddrSize :16
		vale[17] = (byte)iFlg;
		boolean ret = false;
		ret =  1 == TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.I2C.ordinal(),ENUMTVApiType.INOUT, vale);
		// iData is written only on success, so after a failure it keeps its previous contents.
		if(ret)
		{
			System.arraycopy(vale, 18, iData, 0, iDataSize);
		}
		return ret;
	}

	/**
	 * @hide
	 */
	public void writeI2CForSeries(int iDevAddr,int iRegAddrSize, int iRegAddr,int iDataSize ,int[] iData)
	{
		// The header differs from writeI2C: there is no device field, and the register address
		// size is a full int in bytes 4-7. Data follows at byte 16, one low byte per int.
		byte[] byteArry = new byte[4+4+4+4+iDataSize];
		byteArry[0]= (byte)iDevAddr;//devAddr :0-3
		byteArry[1]=(byte)(iDevAddr>>8);
		byteArry[2]=(byte)(iDevAddr>>16);
		byteArry[3]=(byte)(iDevAddr>>24);
		byteArry[4]= (byte)iRegAddrSize;//regAddrSize :4-7
		byteArry[5]=(byte)(iRegAddrSize>>8);
		byteArry[6]=(byte)(iRegAddrSize>>16);
		byteArry[7]=(byte)(iRegAddrSize>>24);
		byteArry[8]= (byte)iRegAddr;//regAddr :8-11
		byteArry[9]=(byte)(iRegAddr>>8);
		byteArry[10]=(byte)(iRegAddr>>16);
		byteArry[11]=(byte)(iRegAddr>>24);
		byteArry[12]= (byte)iDataSize;//dataSize :12-15
		byteArry[13]=(byte)(iDataSize>>8);
		byteArry[14]=(byte)(iDataSize>>16);
		byteArry[15]=(byte)(iDataSize>>24);
		for (int i=16;i<16+iDataSize;i++)
		{
			byteArry[i] =(byte) iData[i-16];
		}
		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.I2C_SERIES.ordinal(),ENUMTVApiType.IN, byteArry);
	}

	/**
	 * @hide
	 */
	public int[] readI2CForSeries(int iDevAddr,int iRegAddrSize, int iRegAddr,int iDataSize)
	{
		// Same 16-byte header as writeI2CForSeries. Returned bytes start at offset 16.
		byte[] byteArry = new byte[4+4+4+4+iDataSize];
		byteArry[0]= (byte)iDevAddr;//devAddr :0-3
		byteArry[1]=(byte)(iDevAddr>>8);
		byteArry[2]=(byte)(iDevAddr>>16);
		byteArry[3]=(byte)(iDevAddr>>24);
		byteArry[4]= (byte)iRegAddrSize;//regAddrSize :4-7
		byteArry[5]=(byte)(iRegAddrSize>>8);
		byteArry[6]=(byte)(iRegAddrSize>>16);
		byteArry[7]=(byte)(iRegAddrSize>>24);
		byteArry[8]= (byte)iRegAddr;//regAddr :8-11
		byteArry[9]=(byte)(iRegAddr>>8);
		byteArry[10]=(byte)(iRegAddr>>16);
		byteArry[11]=(byte)(iRegAddr>>24);
		byteArry[12]= (byte)iDataSize;//dataSize :12-15
		byteArry[13]=(byte)(iDataSize>>8);
		byteArry[14]=(byte)(iDataSize>>16);
		byteArry[15]=(byte)(iDataSize>>24);
		boolean bret= false;
		bret = 1 == TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.I2C_SERIES.ordinal(),ENUMTVApiType.INOUT, byteArry);
		int[] ret = new int [iDataSize];
        for (int i = 0; i < iDataSize; i++)
        {
        	// On failure every element is -1. On success each byte is sign-extended, so 0x80 reads
        	// as -128.
        	if(bret)
        	{
        		ret[i] = byteArry[i + 16];
        	}
        	else
        	{
        		ret[i] = -1;
        	}
        }
		return ret;
	}

	/**
	 * @hide
	 */
	public boolean getPanelMemcFlag()
	{
		// true when the native MEMC support item returns 1.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CURRENT_PRODUCT_SUPPORT_MEMC.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}

	public void setPanelDBLParavalue(int u8index ,int u8value)
	{
		// Sends the index and the value as a two-int array.
		int[] vale = new int[2];
		vale[0]=u8index;
		vale[1]=u8value;
		TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.DBLPARA_VALUE.ordinal(),ENUMTVApiType.IN, vale);
	}

	public int[] getPanelDBLParavalue(int u8size)
	{
		// The first element carries the requested count into the OUT call, and the array is filled
		// in place and returned. u8size must be at least 1, or this assignment throws.
		int[] vale = new int[u8size];
		vale[0]=u8size;
		TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.DBLPARA_VALUE.ordinal(),ENUMTVApiType.OUT, vale);
		return vale;
	}

	public void setGammaIndex(int iGammaIndex)
	{
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.GAMMA_INDEX.ordinal(),ENUMTVApiType.IN, iGammaIndex);
	}

	public int getGammaIndex()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.GAMMA_INDEX.ordinal(),ENUMTVApiType.OUT,0);
	}
	/**
	 * Requests a panel attribute update with an OUT request. Returns true for a result of 1.
	 */
	public boolean updateCurrentPaneldata()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.UPDATE_CURRENT_PANEL_ATTRIBUTE.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	public boolean setPQOnOff(boolean bEnable)
	{
		// Sends 1 or 0 on PQ_ONOFF. Returns true for a result of 1.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.PQ_ONOFF.ordinal(),ENUMTVApiType.IN, (bEnable?1:0)))
		{
			return true;
		}
		return false;
	}
	/**
	 * @hide
	 */
	public EnumAmpIcType getCurrentProductAmpICType()
	{
		// Indexes EnumAmpIcType.values() with the native result.
		return EnumAmpIcType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.AMPIC_TYPE.ordinal(),ENUMTVApiType.OUT, 0)];
	}

	/**
	 * Record layout: one byte with the name length, the name bytes, a zero byte, then the payload.
	 * A name longer than 255 characters wraps in the length byte.
	 */
	public void writeEepDataByName(String name, byte[] pdata)
	{
		byte[] tmp = new byte[1+name.length()+1+pdata.length];
		tmp[0]=(byte)name.length();
		System.arraycopy(name.getBytes(), 0, tmp, 1, name.length());
		tmp[1+name.length()] = 0;
		System.arraycopy(pdata, 0, tmp, 1+name.length()+1, pdata.length);
		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.EEP_BY_NAME.ordinal(),ENUMTVApiType.IN, tmp);
	}
	/**
	 * Sends the name, zero-terminated, and reads the reply from the start of the same buffer.
	 */
	public boolean readEepDataByName(String name,byte[] data)
	{
		boolean ret = false;
		// The buffer is large enough for either the name or the expected data. For example, name
		// "devId" (5 characters) with a 64-byte array gives a 65-byte buffer.
		int length = (name.length() > data.length ? name.length() : data.length);
		byte[] tmp = new byte[length + 1];
		System.arraycopy(name.getBytes(), 0, tmp, 0, name.length());
		tmp[name.length()] = 0;
		ret = 1 == TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.EEP_BY_NAME.ordinal(), ENUMTVApiType.INOUT, tmp);
		// Copies back even when the call fails, so data then holds whatever the buffer contains,
		// possibly the name bytes. Check the return value.
		System.arraycopy(tmp, 0, data, 0, data.length);
		return ret;
	}
	public boolean getPowerOnLogoSwitch()
	{
		// Reads the switch that savePowerOnLogoSwitch writes. true for a result of 1.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.POWERON_LOGO_SWITCH.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}

	public void savePowerOnLogoSwitch(boolean bPowerOnLogo)
	{
		// Writes 1 or 0 to the item that getPowerOnLogoSwitch reads.
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.POWERON_LOGO_SWITCH.ordinal(),ENUMTVApiType.IN, (bPowerOnLogo?1:0));
	}

	/**
	 * @hide
	 */
	public void setWifiGPIOSwitch(int eGPIOLevel)
	{
		// Passes the level value through unchanged.
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.WIFI_GPIO_SWITCH.ordinal(),ENUMTVApiType.IN, eGPIOLevel);
	}

	public int getAtvNonstdVifChinaDescramblerbox()
	{
		// Raw int getter. The matching setter below writes the same item with IN.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.ATV_NONSTD_VIF_CHINA_DESCRAMBLERBOX.ordinal(),ENUMTVApiType.OUT,0);
	}
	public void setAtvNonstdVifChinaDescramblerbox(int val)
	{
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.ATV_NONSTD_VIF_CHINA_DESCRAMBLERBOX.ordinal(),ENUMTVApiType.IN, val);
	}
	public int getAtvNonstdVifChinaDescramblerBoxDelay()
	{
		// Raw int getter on the DELAY item. The setter below writes it back unchanged.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.ATV_NONSTD_VIF_CHINA_DESCRAMBLERBOX_DELAY.ordinal(),ENUMTVApiType.OUT,0);
	}
	public void setAtvNonstdVifChinaDescramblerBoxDelay(int boxDelay)
	{
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.ATV_NONSTD_VIF_CHINA_DESCRAMBLERBOX_DELAY.ordinal(),ENUMTVApiType.IN, boxDelay);
	}

	public int getAtvNonstdVdHidev()
	{
		// Raw int read of ATVNONSTD_VDHIDEV. setAtvNonstdVdHidev writes the same item.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.ATVNONSTD_VDHIDEV.ordinal(),ENUMTVApiType.OUT,0);
	}
	public void setAtvNonstdVdHidev(int hidev)
	{
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.ATVNONSTD_VDHIDEV.ordinal(),ENUMTVApiType.IN, hidev);
	}

	public String getPanelName()
	{
		// Panel name, read with the CHTV_NAME_SIZE limit.
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,ENUMTVMiscApi.PANNEL_NAME.ordinal(),CHTV_NAME_SIZE);
	}

	public String getTunerName()
	{
		// Tuner name, read with the CHTV_NAME_SIZE limit. saveTunerName writes the same item.
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,ENUMTVMiscApi.TUNNER_NAME.ordinal(),CHTV_NAME_SIZE);
	}
	
	public void saveProductName(String productName)
	{
		// After the name is stored natively, resetPowerOnLogo asks the service to reset the
		// power-on logo. A RemoteException there is only printed.
		TV_JNI.chtvCommonApiSetString(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PRODUCT_NAME.ordinal(), productName);
		resetPowerOnLogo();
	}

	public void savePanelName(String panelName)
	{
		try
		{
			// Unlike the product and tuner names, the panel name is saved through the remote
			// service rather than the native bridge.
			TV_SERVICE.savePanelName(panelName);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
	}

	public void saveTunerName(String tunerName)
	{
		TV_JNI.chtvCommonApiSetString(ENUMTVApiGrp.MISC, ENUMTVMiscApi.TUNNER_NAME.ordinal(), tunerName);
	}
	
	/**
	 * @hide
	 */
	public void setSscRatio(int value)
	{
		// SSC ratio, frequency and enable flag are each a single native item, read with OUT and
		// written with IN.
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.SSC_RATIO.ordinal(),ENUMTVApiType.IN, value);
	}
	/**
	 * @hide
	 */
	public int getSscRatio()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.SSC_RATIO.ordinal(),ENUMTVApiType.OUT,0);
	}
	/**
	 * @hide
	 */
	public void setSscFreq(int value)
	{
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.SSC_FREQ.ordinal(),ENUMTVApiType.IN, value);
	}
	/**
	 * @hide
	 */
	public int getSscFreq()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.SSC_FREQ.ordinal(),ENUMTVApiType.OUT,0);
	}
	/**
	 * @hide
	 */
	public void setSscEnable(boolean benable)
	{
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.SSC_ENABLE.ordinal(),ENUMTVApiType.IN, (benable?1:0));
	}
	/**
	 * @hide
	 */
	public boolean getSscEnable()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.SSC_ENABLE.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	/**
	 * @hide
	 */
	public boolean updateFrcBinData(byte[] pData,int length)
	{
		// Sends pData whole. Returns true when the native call returns 1.
		if (1 == TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.FRC_BIN_DATA.ordinal(),ENUMTVApiType.IN, pData))
		{
			return true;
		}
		return false;
	}
	/**
	 * @hide
	 */
	public int getCurrentProductPanelSize()
	{
		// Returns the panel size as a raw int.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CUR_PRODUCT_PANNEL_SIZE.ordinal(),ENUMTVApiType.OUT,0);
	}

	public boolean setColorTempGain(int u8RGain,int u8GGain,int u8BGain)
	{
		// Gains are sent as one three-int array in R, G, B order.
		int[] vale = new int[3];
		vale[0] = u8RGain;
		vale[1] = u8GGain;
		vale[2] = u8BGain;
		if (1 == TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.COLOR_TEMP_GAIN.ordinal(),ENUMTVApiType.IN, vale))
		{
			return true;
		}
		return false;
	}

	public boolean setColorTempOffset(int u8ROffset,int u8GOffset,int u8BOffset)
	{
		// Offsets are sent in R, G, B order, in the same way as the gains.
		int[] vale = new int[3];
		vale[0] =u8ROffset;
		vale[1] =u8GOffset;
		vale[2] =u8BOffset;
		if (1 == TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.COLOR_TEMP_OFFSET.ordinal(),ENUMTVApiType.IN, vale))
		{
			return true;
		}
		return false;
	}

	public boolean setBrightnessCurve(int u8Point,int u8PointVal)
	{
		// Each curve setter sends a point index and its value as a two-int array. The five curve
		// setters differ only in the native item.
		int[] vale = new int[2];
		vale[0] =u8Point;
		vale[1] =u8PointVal;
		if (1 == TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.BRIGHNESS_CURVE.ordinal(),ENUMTVApiType.IN, vale))
		{
			return true;
		}
		return false;
	}
	
	public boolean setContrastCurve(int u8Point,int u8PointVal)
	{
		int[] vale = new int[2];
		vale[0] =u8Point;
		vale[1] =u8PointVal;
		if (1 == TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CONTRAST_CURVE.ordinal(),ENUMTVApiType.IN, vale))
		{
			return true;
		}
		return false;
	}
	
	public boolean setSaturationCurve(int u8Point,int u8PointVal)
	{
		int[] vale = new int[2];
		vale[0] =u8Point;
		vale[1] =u8PointVal;
		if (1 == TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.SATURATION_CURVE.ordinal(),ENUMTVApiType.IN, vale))
		{
			return true;
		}
		return false;
	}
	
	public boolean setSharpnessCurve(int u8Point,int u8PointVal)
	{
		int[] vale = new int[2];
		vale[0] =u8Point;
		vale[1] =u8PointVal;
		if (1 == TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.SHARPNESS_CURVE.ordinal(),ENUMTVApiType.IN, vale))
		{
			return true;
		}
		return false;
	}
	
	public boolean setHueCurve(int u8Point,int u8PointVal)
	{
		int[] vale = new int[2];
		vale[0] =u8Point;
		vale[1] =u8PointVal;
		if (1 == TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.HUE_CURVE.ordinal(),ENUMTVApiType.IN, vale))
		{
			return true;
		}
		return false;
	}
	
	public boolean setPqAdjustOnOff(boolean bEnable)
	{
		// Sends 1 or 0 on PQ_ADJUST_ONOFF, the item that getPqAdjustOnOff reads.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.PQ_ADJUST_ONOFF.ordinal(),ENUMTVApiType.IN, (bEnable?1:0)))
		{
			return true;
		}
		return false;
	}
	
	public boolean getPqAdjustOnOff()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.PQ_ADJUST_ONOFF.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * @hide
	 */
	public String getCurrentProductChassisName()
	{
		// Read from the ro.build.firmwaretag property. getSWVersion uses it as the leading part of
		// its result.
		return SystemProperties.get("ro.build.firmwaretag");
	}

	public boolean getPowerOnMusicSwitch()
	{
		// Reads the power-on music switch. true for a result of 1.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.POWERON_MUSIC_SWITCH.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}

	public void savePowerOnMusicSwitch(boolean bSwitch)
	{
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.POWERON_MUSIC_SWITCH.ordinal(),ENUMTVApiType.IN, (bSwitch?1:0));
	}

	/**
	 * @hide
	 */
	public boolean getStandbyIndicator()
	{
		// Reads the standby indicator flag. saveStandbyIndicator writes the same item.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.STANDBY_INDICATOR.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}

	/**
	 * @hide
	 */
	public void saveStandbyIndicator(boolean bStandbyIndicator)
	{
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.STANDBY_INDICATOR.ordinal(),ENUMTVApiType.IN, (bStandbyIndicator?1:0));
	}

	/**
	 * @hide
	 */
	public int getPowerMode()
	{
		// Returns the raw power mode. setPowerMode writes the same item and logs the value it
		// sends.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.POWERMODE.ordinal(),ENUMTVApiType.OUT, 0);
	}

	/**
	 * @hide
	 */
	public void setPowerMode(int iPowerMode)
	{
		Log.d(TAG, "setPowerMode " + iPowerMode);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.POWERMODE.ordinal(),ENUMTVApiType.IN, iPowerMode);
	}

	/**
	 * @hide
	 */
	public EnumDtvType getCurrentProductDTVType()
	{
		// Indexes EnumDtvType.values() with the native result.
		return EnumDtvType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.DTV_TYPE.ordinal(),ENUMTVApiType.OUT, 0)];
	}

	public boolean getShopMode()
	{
		// Shop mode is read natively but saved through the remote service in saveShopMode.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.SHOP_MODE.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}

	/**
	 * @hide
	 */
	public void saveShopMode(boolean bShopMode)
	{
		try
		{
			// A RemoteException is only printed, so a failed save is not reported to the caller.
			TV_SERVICE.saveShopMode(bShopMode);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
	}
	public void resetFactoryAtv()
	{
		// NON request with no argument. Its result is not checked.
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.RESET_ATV.ordinal(),ENUMTVApiType.NON, 0);
	}
	public boolean getATVPresetFlag()
	{
		// Reads the ATV preset flag. setATVPresetFlag writes 1 or 0 to the same item.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.ATV_PRESET_FLAG.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	public void setATVPresetFlag(boolean bAtvPresetFlag)
	{
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.ATV_PRESET_FLAG.ordinal(),ENUMTVApiType.IN, (bAtvPresetFlag?1:0));
	}

	/**
	 * @hide
	 */
	public boolean setUmaxMode(int mode)
	{
		// Sends the mode unchanged. Returns true for a result of 1.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.UMAX_MODE.ordinal(),ENUMTVApiType.IN, mode))
		{
			return true;
		}
		return false;
	}
	/**
	 * @hide
	 */
	public int getUmaxMode()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.UMAX_MODE.ordinal(),ENUMTVApiType.OUT, 0);
	}
	/**
	 * @hide
	 */
	public boolean disabledbl(boolean bdisable)
	{
		// true sends 1 to the HOME_SCENE_STATE_TO_DBL item.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.HOME_SCENE_STATE_TO_DBL.ordinal(),ENUMTVApiType.IN, (bdisable?1:0)))
		{
			return true;
		}
		return false;
	}

	public int getHDMINonstdType()
	{
		// Raw int pair: this getter and setHDMINonstdType share the HDMI_NONSTD item.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.HDMI_NONSTD.ordinal(),ENUMTVApiType.OUT, 0);
	}
	public void setHDMINonstdType(int type)
	{
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.HDMI_NONSTD.ordinal(),ENUMTVApiType.IN, type);
	}
	public String getFrcVersion()
	{
		// FRC version, read with a 100-character limit.
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,ENUMTVMiscApi.FRC_VERSION.ordinal(),100);
	}
	public int getPanelLocalDimmingType()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.PANEL_LOCALDIMMING.ordinal(),ENUMTVApiType.OUT, 0);
	}
	public boolean setLocalDimmingWorkState(int u8WorkState)
	{
		// Sends the work state unchanged. Returns true for a result of 1.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.LOCALDIMMING_WORKSTATE.ordinal(),ENUMTVApiType.IN, u8WorkState))
		{
			return true;
		}
		return false;
	}
	public int getLocalDimmingWorkState()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.LOCALDIMMING_WORKSTATE.ordinal(),ENUMTVApiType.OUT, 0);
	}
	public boolean updateLocalDimmingBinData()
	{
		// Triggers the update with an OUT request. Returns true for a result of 1.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.UPDATE_LOCALDIMMING_BIN_DATA.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	public void setPanelPowerOnStatus(boolean bopen)
	{
		try
		{
			// The status is set through the service but read natively in getPanelPowerOnStatus.
			TV_SERVICE.setPanelPowerOnStatus(bopen);
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
	}
	public boolean getPanelPowerOnStatus()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.PANEL_POWERON_STATUS.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	public void startPanelCompensation()
	{
		try
		{
			// Service call with no result. A RemoteException is only printed.
			TV_SERVICE.startPanelCompensation();
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
	}
	public void startPanelCompensationWhenStandby()
	{
		try
		{
			TV_SERVICE.startPanelCompensationWhenStandby();
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
	}
	public int getPanelCompensationCount()
	{
		try
		{
			// Falls back to 0 when the service throws.
			return TV_SERVICE.getPanelCompensationCount();
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
		return 0;
	}
	public int getNonePanelCompensationTime()
	{
		try
		{
			return TV_SERVICE.getNonePanelCompensationTime();
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
		return 0;
	}
	public boolean startOLEDPanelCompensationIfNeed(boolean bopen)
	{
		try
		{
			// Returns false when the service throws, whether or not compensation would have
			// started.
			return TV_SERVICE.startOLEDPanelCompensationIfNeed(bopen);
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
		return false;
	}
	public boolean startJB()
	{
		try
		{
			return TV_SERVICE.startJB();
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
		return false;
	}
	public int getPanelOpenTimeJB()
	{
		try
		{
			// Falls back to -1 on RemoteException, unlike the count getters around it, which fall
			// back to 0.
			return TV_SERVICE.getPanelOpenTimeJB();
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
		return -1;
	}
	public int getPanelCompensationCountJb()
	{
		try
		{
			return TV_SERVICE.getPanelCompensationCountJb();
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
		return 0;
	}
	public boolean getBootupCompensation()
	{
		try
		{
			// Falls back to false when the service throws.
			return TV_SERVICE.getBootupCompensation();
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
		return false;
	}
	public void setBootupCompensation(boolean val)
	{
		try
		{
			TV_SERVICE.setBootupCompensation(val);
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
	}
	public void setFrcVbyOneRangevalue(int value)
	{
		// Passes the value through unchanged, with no result check.
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.FRC_VBYONERANGE.ordinal(),ENUMTVApiType.IN, value);
	}
	
	public boolean setCustomizeBlackLight(int value)
	{
		// Clamps into 0-100 before sending. For example, 150 sends 100 and -5 sends 0.
		if (value > 100)
		{
			value = 100;
		}
		else if (value < 0)
		{
			value = 0;
		}
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CUSTOMIZE_BACKLIGHT_TO_DBL.ordinal(),ENUMTVApiType.IN, value))
		{
			return true;
		}
		return false;
	}

	public void setUartRemoteMode()
	{
		// NON request on UART_REMOTE_MODE, with no result check.
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.UART_REMOTE_MODE.ordinal(), ENUMTVApiType.NON, 0);
	}
	public void remoteReadDataFormUart(int length,byte[] pChar)
	{
		// The 4-byte little-endian length header is followed by room for the reply.
		byte[] vale = new byte[4+length];
		vale[0] = (byte)length;//length :0-3
		vale[1] = (byte)(length >> 8);
		vale[2] = (byte)(length >> 16);
		vale[3] = (byte)(length >> 24);
		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.UART_DATA.ordinal(), ENUMTVApiType.INOUT, vale);
		// Copies length bytes from offset 4 into pChar, which must be at least that long. The
		// native result is not checked before the copy.
		System.arraycopy(vale, 4, pChar, 0, length);
	}
	public void remoteWriteDataToUart(int length,byte[] pChar)
	{
		// Length header, then length bytes of pChar. pChar must hold at least length bytes.
		byte[] vale = new byte[4+length];
		vale[0] = (byte)length;//length :0-3
		vale[1] = (byte)(length >> 8);
		vale[2] = (byte)(length >> 16);
		vale[3] = (byte)(length >> 24);
		for (int i = 4;i < 4+length;i++)
		{
			vale[i] = (byte)pChar[i-4];
		}
		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.UART_DATA.ordinal(), ENUMTVApiType.IN, vale);
	}

	public void setWriteDatatoUART1(int length,byte[] pChar)
	{
		// Same layout as remoteWriteDataToUart, but sent to the WRITE_DATA_TO_UART1 item.
		byte[] byteArry = new byte[4+length];
		byteArry[0] = (byte)length;//length :0-3
		byteArry[1] = (byte)(length >> 8);
		byteArry[2] = (byte)(length >> 16);
		byteArry[3] = (byte)(length >> 24);
		for (int i = 4;i < 4+length;i++)
		{
			byteArry[i] = pChar[i-4];
		}
		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.WRITE_DATA_TO_UART1.ordinal(), ENUMTVApiType.IN, byteArry);
	}

	public boolean setPanelCompensation()
	{
		// NON request on ENTER_COMPENSATION_STATUS. Returns true for a result of 1.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.ENTER_COMPENSATION_STATUS.ordinal(),ENUMTVApiType.NON, 0))
		{
			return true;
		}
		return false;
	}

	public boolean isPanelCompensation(boolean bStandby)
	{
		try
		{
			// Falls back to false when the service throws.
			return TV_SERVICE.isPanelCompensation(bStandby);
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public boolean setContextualModel(ENUMContextualModel model)
	{
		// Binder.getCallingPid gives the process on the other end of an incoming IPC call, or this
		// process's own PID outside one.
		Log.d(TAG, "setContextualModel:" + model + ", by:" + Binder.getCallingPid());
		ENUMPictureMode picMode = ENUMPictureMode.E_PICTURE_MODE_STANDARD;
		// Each supported contextual model maps to the picture mode of the same kind. Any other
		// model logs and returns false without a native call.
		switch (model)
		{
			case CHTV_CONTEXTUAL_MODEL_STANDARD:
				picMode = ENUMPictureMode.E_PICTURE_MODE_STANDARD;
				break;
			case CHTV_CONTEXTUAL_MODEL_UMAX:
				picMode = ENUMPictureMode.E_PICTURE_MODE_UMAX;
				break;
			case CHTV_CONTEXTUAL_MODEL_READING:
				picMode = ENUMPictureMode.E_PICTURE_MODE_READING;
				break;
			case CHTV_CONTEXTUAL_MODEL_SPORTS:
				picMode = ENUMPictureMode.E_PICTURE_MODE_SPORTS;
				break;
			case CHTV_CONTEXTUAL_MODEL_GAME:
				picMode = ENUMPictureMode.E_PICTURE_MODE_GAME;
				break;
			case CHTV_CONTEXTUAL_MODEL_DOLBY_BRIGHTNESS:
				picMode = ENUMPictureMode.E_PICTURE_MODE_DOLBY_BRIGHTNESS;
				break;
			case CHTV_CONTEXTUAL_MODEL_DOLBY_DARK:
				picMode = ENUMPictureMode.E_PICTURE_MODE_DOLBY_DARK;
				break;
			case CHTV_CONTEXTUAL_MODEL_DOLBY_VIVID:
				picMode = ENUMPictureMode.E_PICTURE_MODE_DOLBY_VIVID;
				break;
			case CHTV_CONTEXTUAL_MODEL_AI_MODE:
				picMode = ENUMPictureMode.E_PICTURE_MODE_AI;
				break;
			default:
				Log.d(TAG, "setContextualModel:" + model + ", not support");
				return false;
		}
		// Goes to the PICTURE group, not MISC. Any non-zero result counts as success, unlike the
		// MISC setters, which need exactly 1.
		if (0 != TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PICTURE_MODE.ordinal(), ENUMTVApiType.IN, picMode.ordinal()))
		{
			return true;
		}
		return false;
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public ENUMContextualModel getContextualModel()
	{
		// Reads the current picture mode ordinal from the PICTURE group and maps it back to a
		// contextual model.
		int iPictureMode = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PICTURE_MODE.ordinal(), ENUMTVApiType.OUT, 0);
		// An ordinal outside ENUMPictureMode throws before the mapping.
		ENUMPictureMode pictureMode = ENUMPictureMode.values()[iPictureMode];
		Log.d(TAG, "getContextualModel get pictureMode:" + pictureMode);
		ENUMContextualModel contextualModel = ENUMContextualModel.CHTV_CONTEXTUAL_MODEL_STANDARD;
		switch (pictureMode)
		{
			case E_PICTURE_MODE_AI:
				contextualModel = ENUMContextualModel.CHTV_CONTEXTUAL_MODEL_AI_MODE;
				break;
			case E_PICTURE_MODE_STANDARD:
				contextualModel = ENUMContextualModel.CHTV_CONTEXTUAL_MODEL_STANDARD;
				break;
			case E_PICTURE_MODE_UMAX:
				contextualModel = ENUMContextualModel.CHTV_CONTEXTUAL_MODEL_UMAX;
				break;
			case E_PICTURE_MODE_READING:
				contextualModel = ENUMContextualModel.CHTV_CONTEXTUAL_MODEL_READING;
				break;
			case E_PICTURE_MODE_SPORTS:
				contextualModel = ENUMContextualModel.CHTV_CONTEXTUAL_MODEL_SPORTS;
				break;
			case E_PICTURE_MODE_GAME:
				contextualModel = ENUMContextualModel.CHTV_CONTEXTUAL_MODEL_GAME;
				break;
			case E_PICTURE_MODE_DOLBY_BRIGHTNESS:
				contextualModel = ENUMContextualModel.CHTV_CONTEXTUAL_MODEL_DOLBY_BRIGHTNESS;
				break;
			case E_PICTURE_MODE_DOLBY_DARK:
				contextualModel = ENUMContextualModel.CHTV_CONTEXTUAL_MODEL_DOLBY_DARK;
				break;
			case E_PICTURE_MODE_DOLBY_VIVID:
				contextualModel = ENUMContextualModel.CHTV_CONTEXTUAL_MODEL_DOLBY_VIVID;
				break;
			// Picture modes with no contextual counterpart are reported as STANDARD.
			default:
				contextualModel = ENUMContextualModel.CHTV_CONTEXTUAL_MODEL_STANDARD;
				break;
		}
		Log.d(TAG, "getContextualModel:" + contextualModel);
		return contextualModel;
	}

	public int getFactoryAm()
	{
		try
		{
			// Falls back to 0 when the service throws.
			return TV_SERVICE.getFactoryAm();
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	public void setFactoryAm(int value)
	{
		try
		{
			TV_SERVICE.setFactoryAm(value);
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
	}
	public int getFactoryAmTime()
	{
		try
		{
			// Falls back to -1 on RemoteException. The other factory getters nearby fall back to
			// 0.
			return TV_SERVICE.getFactoryAmTime();
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
		return -1;
	}
	public int getFactoryAmPowerBreakDownTimes()
	{
		try
		{
			return TV_SERVICE.getFactoryAmPowerBreakDownTimes();
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
		return 0;
	}
	public int getFactoryAmHighestCpuTemperature()
	{
		try
		{
			return TV_SERVICE.getFactoryAmHighestCpuTemperature();
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
		return 0;
	}
	public void resetFactoryAmHighestCpuTemperature()
	{
		try
		{
			// Service call with no result. A RemoteException is only printed.
			TV_SERVICE.resetFactoryAmHighestCpuTemperature();
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
	}

	public String getHwCfgInfoVersion()
	{
		// Read with the CHTV_MAX_SIZE limit, as is the build time below.
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,ENUMTVMiscApi.HWCFGINFO_VERSION.ordinal(),CHTV_MAX_SIZE);
	}
	public String getHwCfgInfoBuildTime()
	{
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,ENUMTVMiscApi.HWCFGINFO_BUILDTIME.ordinal(),CHTV_MAX_SIZE);
	}
	public String getChipID()
	{
		// Chip ID, read with the CHTV_MAX_CHIP_ID limit.
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CHIP_ID.ordinal(),CHTV_MAX_CHIP_ID);
	}
	public boolean cheackTvStatus()
	{
		try
		{
			// Falls back to false when the service throws.
			return TV_SERVICE.cheackTvStatus();
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
		return false;
	}
	public int getCurrentFrcType()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CURRENT_FRC_TYPE.ordinal(),ENUMTVApiType.OUT,0);
	}
	public void setFactoryShow(boolean isFactoryShow)
	{
		try
		{
			TV_SERVICE.setFactoryShow(isFactoryShow);
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
	}
	public boolean isSTBIRPlugged()
	{
		return false;
	}
	public boolean setChildMod(int mod)
	{
		// Sends the mode unchanged. getChildMod reads the same item as a raw int.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CHILD_MOD.ordinal(),ENUMTVApiType.IN, mod))
		{
			return true;
		}
		return false;
	}
	public int getChildMod()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CHILD_MOD.ordinal(),ENUMTVApiType.OUT,0);
	}
	public boolean setHdmiEdidVersion(EnumHdmiEdidVersion hdmiEdidVersion)
	{
		// Sends the EDID version's ordinal. getHdmiEdidVersion indexes values() with the reply.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.HDMI_EDID_VERSION.ordinal(),ENUMTVApiType.IN, hdmiEdidVersion.ordinal()))
		{
			return true;
		}
		return false;
	}
	public EnumHdmiEdidVersion getHdmiEdidVersion()
	{
		return EnumHdmiEdidVersion.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.HDMI_EDID_VERSION.ordinal(), ENUMTVApiType.OUT, 0)];
	}
	public boolean updateTconlessPanelPmicdata()
	{
		// Triggers the update with an OUT request. Returns true for a result of 1.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.UPDATE_PMIC_BIN_DATA.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}

	public boolean UpdateTconlessPanelTconbindata()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.UPDATE_TCON_BIN_DATA.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}

	public String getTconlessbindataVersion()
	{
		// Version string, read with a 46-character limit.
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,ENUMTVMiscApi.TCON_BIN_DATA_VERSION.ordinal(),46);
	}

	public int getCurrentVcomValue()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.VCOM_VALUE.ordinal(),ENUMTVApiType.OUT,0);
	}

	public boolean setCurrentVcomValue(int val)
	{
		// Sends the value with INOUT rather than IN. Returns true for a result of 1.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.VCOM_VALUE.ordinal(),ENUMTVApiType.INOUT,val))
		{
			return true;
		}
		return false;
	}
	
	public boolean getCurrentPanelIsTconlessType()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CURRENTPANEL_IS_TCONLESS_TYPE.ordinal(),ENUMTVApiType.OUT,0))
		{
			return true;
		}
		return false;
	}

	public boolean getDRMKEYStatus()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.DRM_KEY_STATUS.ordinal(),ENUMTVApiType.OUT,0))
		{
			return true;
		}
		return false;
	}

	public String getDRMKEY()
	{
		try
		{
			// Falls back to the empty string when the service throws.
			return TV_SERVICE.getDRMKEY();
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
		}
		return "";
	}

	public boolean updateTconlessPanelPgammadata()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.UPDATE_PGAMMA_BIN_DATA.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}

	public boolean setPanelODEnable(boolean benable)
	{
		// Sends 1 or 0 on OD_ENABLE, the item that getPanelODEnable reads.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.OD_ENABLE.ordinal(),ENUMTVApiType.IN, (benable?1:0)))
		{
			return true;
		}
		return false;
	}

	public boolean getPanelODEnable()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.OD_ENABLE.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}

	public void setBacklightBootMuteStatus()
	{
		// NON request with no argument, and no result check.
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.BACKLIGHT_BOOT_MUTE_STATUS.ordinal(),ENUMTVApiType.NON, 0);
	}

	public String getHdmiTxModuleVersion()
	{
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,ENUMTVMiscApi.HDMI_TX_MODULE_VERSION.ordinal(),24);
	}

	public boolean setReloadBootLogoFlag()
	{
		// NON request. changeBootPicture calls this after a successful picture change.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.RELOADBOOTLOGO_FLAG.ordinal(),ENUMTVApiType.NON, 0))
		{
			return true;
		}
		return false;
	}

	/**
	 * @hide
	 */
	public int getNewIndicatorMode()
	{
		// Returns the raw native value.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.NEW_INDICATOR_MODE.ordinal(),ENUMTVApiType.OUT, 0);
	}

	public void setMmpPictureMode(int mod)
	{
		// Raw int pair: this setter and getMmpPictureMode share one item.
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.MMP_PICTURE_MODE.ordinal(),ENUMTVApiType.IN, mod);
	}
	public int getMmpPictureMode()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.MMP_PICTURE_MODE.ordinal(),ENUMTVApiType.OUT, 0);
	}
	public boolean getUDStatus()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.UD_STATU.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	/**
	 * @hide
	 */
	public EnumProductWifiType getCurrentProductWIFIType()
	{
		// Indexes EnumProductWifiType.values() with the native result.
		return EnumProductWifiType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.WIFI_TYPE.ordinal(),ENUMTVApiType.OUT, 0)];
	}

	/**
	 * @hide
	 */
	public boolean setUartFactoryAdjustFlag(boolean flag)
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.UART_FACTORY_ADJUST_FLAG.ordinal(),ENUMTVApiType.IN, (flag?1:0)))
		{
			return true;
		}
		return false;
	}

	public boolean getUartFactoryAdjustFlag()
	{
		// Reads the flag with a NON request rather than OUT. A result of 1 maps to true.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.UART_FACTORY_ADJUST_FLAG.ordinal(),ENUMTVApiType.NON, 0))
		{
			return true;
		}
		return false;
	}

	/**
	 * @hide
	 */
	public String getBootVersion()
	{
		// Boot version, read with a 60-character limit.
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,ENUMTVMiscApi.MBOOT_VERSION.ordinal(),60);
	}

	public boolean isPCBSupport4KMemc()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.PCB_4KMEMC.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	/**
	 * @hide
	 */
	public void setProjectionLampDirection(EnumLedProjectionDirection direction)
	{
		// Sends the direction's ordinal. getProjectionLampDirection indexes values() with the
		// reply.
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.OLED_INDICATORLIGHT_DIRECTION.ordinal(),ENUMTVApiType.IN, direction.ordinal());
	}
	/**
	 * @hide
	 */
	public EnumLedProjectionDirection getProjectionLampDirection()
	{
		return EnumLedProjectionDirection.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.OLED_INDICATORLIGHT_DIRECTION.ordinal(),ENUMTVApiType.OUT, 0)];
	}

	/**
	 * @hide
	 */
	public boolean getSecureBootEnableFlag()
	{
		// Reads the flag with a NON request. A result of 1 maps to true.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.SECUREBOOT_ENABLE_FLAG.ordinal(),ENUMTVApiType.NON, 0))
		{
			return true;
		}
		return false;
	}
	/**
	 * @hide
	 */
	public boolean burnSecureBootOtp()
	{
		// NON request. Returns true only for a native result of 1.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.SECUREBOOT_OTP_BURN.ordinal(),ENUMTVApiType.NON, 0))
		{
			return true;
		}
		return false;
	}
	/**
	 * @hide
	 */
	public boolean resetDrmKeyEnv()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.RESET_DRM_KEY_ENV.ordinal(),ENUMTVApiType.NON, 0))
		{
			return true;
		}
		return false;
	}
	public EnumIcSupportAudioType getCurrentProductIcDecoderAudioType()
	{
		// Each of these product getters indexes its enum's values() with the raw native result.
		return EnumIcSupportAudioType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CURRENT_PRODUCT_IC_DECODER_AUDIO_TYPE.ordinal(),ENUMTVApiType.OUT, 0)];
	}
	public String getCurrentProductRcModuleTypeName()
	{
		// Remote control module name, read with a 16-character limit.
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CURRENT_PRODUCT_RC_MODULE_NAME.ordinal(),16);
	}
	public EnumProductKeypadType getCurrentProductKeypadType()
	{
		return EnumProductKeypadType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CURRENT_PRODUCT_KEYPAD_TYPE.ordinal(),ENUMTVApiType.OUT, 0)];
	}
	public EnumRcEmitType getCurrentProductRcEmitType()
	{
		return EnumRcEmitType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CURRENT_PRODUCT_RC_EMIT_TYPE.ordinal(),ENUMTVApiType.OUT, 0)];
	}
	public boolean isCurrentProductSupportCec()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CURRENT_PRODUCT_SUPPORT_CEC.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	public EnumTvUsingType getCurrentProductTvUsingType()
	{
		return EnumTvUsingType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CURRENT_PRODUCT_TV_USING_TYPE.ordinal(),ENUMTVApiType.OUT, 0)];
	}
	public EnumTvLaserType getCurrentProductTvLaserType()
	{
		return EnumTvLaserType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CURRENT_PRODUCT_TV_LASER_TYPE.ordinal(),ENUMTVApiType.OUT, 0)];
	}
	public EnumPanleRotationType getCurrentProductPanelRotationNum()
	{
		return EnumPanleRotationType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CURRENT_PRODUCT_PANEL_ROTATION_NUM.ordinal(),ENUMTVApiType.OUT, 0)];
	}
	public boolean isCurrentProductSupportComputerRemoteCtrl()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CURRENT_PRODUCT_SUPPORT_COMPUTER_REMOTE_CTRL.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	public boolean isCurrentProductSupportAvout()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CURRENT_PRODUCT_SUPPORT_AVOUT.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	public boolean isCurrentProductSupport3D()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CURRENT_PRODUCT_SUPPORT_3D.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}

	/**
	 * @hide
	 */
	public void apiSetLedFlicker(int u8FlickerBright, int u8FlickerPeriod)
	{
		// Overload that always passes true for enable.
		apiSetLedFlicker(true, u8FlickerBright, u8FlickerPeriod);
	}

	/**
	 * @hide
	 */
	public void apiSetLedBreathe(int u8BreatheBright,	int u8BreathePeriod)
	{
		// Overload that always passes true for enable.
		apiSetLedBreathe(true, u8BreatheBright, u8BreathePeriod);
	}
	/**
	 * @hide
	 */
	public void apiSetLedFlicker(Boolean bEnable,int u8FlickerBright, int u8FlickerPeriod)
	{
		// Sends enable as 1 or 0, then brightness, then period. A null Boolean throws
		// NullPointerException when unboxed.
		int[] vale = new int[3];
		vale[0]=bEnable?1:0;
		vale[1]=u8FlickerBright;
		vale[2]=u8FlickerPeriod;
		TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.LED_FLICKER.ordinal(),ENUMTVApiType.IN, vale);
	}
	/**
	 * @hide
	 */
	public void apiSetLedBreathe(Boolean bEnable,int u8BreatheBright,	int u8BreathePeriod)
	{
		// Same three-int layout as the flicker call, sent to LED_BREATHE.
		int[] vale = new int[3];
		vale[0]=bEnable?1:0;
		vale[1]=u8BreatheBright;
		vale[2]=u8BreathePeriod;
		TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.LED_BREATHE.ordinal(),ENUMTVApiType.IN, vale);
	}
	public boolean setFrcBackLight(boolean onoff)
	{
		// INOUT request carrying 1 or 0. Returns true for a result of 1.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.FRC_BACKLIGHT.ordinal(),ENUMTVApiType.INOUT, (onoff?1:0)))
		{
			return true;
		}
		return false;
	}
	public int getCurrentCurveIndex()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CURRENT_CURVE_INDEX.ordinal(),ENUMTVApiType.OUT, 0);
	}
	/**
	 * @hide
	 */
	public void setVboDrvCurrent(int val)
	{
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.VBO_DRV_CURRENT.ordinal(),ENUMTVApiType.IN, val);
	}
	/**
	 * @hide
	 */
	public int getVboDrvCurrent()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.VBO_DRV_CURRENT.ordinal(),ENUMTVApiType.OUT, 0);
	}
	/**
	 * @hide
	 */
	public void setVboEmphasis(int val)
	{
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.VBO_EMPHASIS.ordinal(),ENUMTVApiType.IN, val);
	}
	/**
	 * @hide
	 */
	public int getVboEmphasis()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.VBO_EMPHASIS.ordinal(),ENUMTVApiType.OUT, 0);
	}
	/**
	 * @hide
	 */
	public void setUartParameters(int u32Speed, int iDatabits, int iStopbits, int iParity)
	{
		// Four ints in the order speed, data bits, stop bits, parity.
		int[] vale = new int[4];
		vale[0]=u32Speed;
		vale[1]=iDatabits;
		vale[2]=iStopbits;
		vale[3]=iParity;
		TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.UART_PARAMETERS.ordinal(),ENUMTVApiType.IN, vale);
	}
	/**
	 * @hide
	 */
	public boolean getMemcBypassFlag()
	{
		return 1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.MEMC_BYPASS.ordinal(),ENUMTVApiType.OUT, 0);
	}
	/**
	 * @hide
	 */
	public boolean setMemcBypass(boolean value)
	{
		// Sends 1 or 0 with INOUT. Returns true for a result of 1.
		return 1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.MEMC_BYPASS.ordinal(),ENUMTVApiType.INOUT, (value?1:0));
	}
	/**
	 * @hide
	 */
	public boolean isCurrentProductSupportDRM()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CURRENT_PRODUCT_SUPPORT_DRM.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}

	public int getPanelOcType()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PANEL_OC_TYPE.ordinal(), ENUMTVApiType.OUT, 0);
	}

	public EnumInputSource getCurrentProductHdmiArcPortNum()
	{
		// The reply indexes EnumInputSource.values(), so the port is reported as an input source
		// constant.
		return EnumInputSource.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CURRENT_PRODUCT_HDMI_ARC_PORT_NUM.ordinal(),ENUMTVApiType.OUT, 0)];
	}
	/**
	 * @hide
	 */
	public void setFrcSscEnable(boolean benable)
	{
		// The FRC SSC setters send their value unchanged with IN. The getters below read the same
		// items with OUT.
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.FRC_SSC_ENABLE.ordinal(),ENUMTVApiType.IN, (benable?1:0));
	}
	/**
	 * @hide
	 */
	public void setFrcSscFreq(int value)
	{
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.FRC_SSC_FREQ.ordinal(),ENUMTVApiType.IN, value);
	}
	/**
	 * @hide
	 */
	public void setFrcSscRatio(int value)
	{
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.FRC_SSC_RATIO.ordinal(),ENUMTVApiType.IN, value);
	}
	/**
	 * @hide
	 */
	public void setFrcDrvCurrent(int value)
	{
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.FRC_DRV_CURRENT.ordinal(),ENUMTVApiType.IN, value);
	}
	/**
	 * @hide
	 */
	public boolean isFrcSscEnable()
	{
		return 1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.FRC_SSC_ENABLE.ordinal(),ENUMTVApiType.OUT, 0);
	}
	/**
	 * @hide
	 */
	public int getFrcSscFreq()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.FRC_SSC_FREQ.ordinal(),ENUMTVApiType.OUT, 0);
	}
	/**
	 * @hide
	 */
	public int getFrcSscRatio()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.FRC_SSC_RATIO.ordinal(),ENUMTVApiType.OUT, 0);
	}
	/**
	 * @hide
	 */
	public int getFrcDrvCurrent()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.FRC_DRV_CURRENT.ordinal(),ENUMTVApiType.OUT, 0);
	}

	/**
	 * @hide
	 */
	public void resetPowerOnLogo()
	{
		try
		{
			// Called by saveProductName after a name change. A RemoteException is only printed.
			TV_SERVICE.resetPowerOnLogo();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
	}

	public int getCurrentSmartVoiceType()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.SMART_VOICE_TYPE.ordinal(),ENUMTVApiType.OUT,0);
	}

	public boolean isCurrentProductSupportDbAtmos()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.SUPPORT_DB_ATMOS.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	public boolean setAvcEnable(boolean bEnable)
	{
		// Sends 1 or 0 on AVC_ENABLE. Returns true for a result of 1.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.AVC_ENABLE.ordinal(),ENUMTVApiType.IN, (bEnable?1:0)))
		{
			return true;
		}
		return false;
	}

	public boolean setWdtEnable(boolean bEnable)
	{
		// Sends 1 or 0 on WDT_ENABLE, the item that getWdtEnable reads.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.WDT_ENABLE.ordinal(),ENUMTVApiType.IN, (bEnable?1:0)))
		{
			return true;
		}
		return false;
	}
	public boolean getWdtEnable()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.WDT_ENABLE.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}

	public boolean updateAdvancedAudioEffect()
	{
		// Triggers the update with an OUT request. Returns true for a result of 1.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.UPDATE_ADVANCED_AUDIO_EFFECT.ordinal(), ENUMTVApiType.OUT, 0))
		{
			return true;
		}

		return false;
	}
	
	public boolean setBassBoost(boolean bBass)
	{
		// Bass, treble and dialog clarity each send 1 or 0 with INOUT. Each returns true for a
		// result of 1.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.BASS_BOOST.ordinal(), ENUMTVApiType.INOUT, (bBass ? 1 : 0)))
		{
			return true;
		}
		return false;
	}

	public boolean setTrebleBoost(boolean bTreble)
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.TREBLE_BOOST.ordinal(), ENUMTVApiType.INOUT, (bTreble ? 1 : 0)))
		{
			return true;
		}
		return false;
	}

	public boolean setDialogClarity(boolean bClarity)
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.DIALOG_CLARITY.ordinal(), ENUMTVApiType.INOUT, (bClarity ? 1 : 0)))
		{
			return true;
		}
		return false;
	}

	public int getSystemLockTimesFromEep()
	{
		return 0;
	}

	/**
	 * @hide
	 */
	public void setHdmiP2PMode(boolean bMode)
	{
		// Sends 1 or 0, with no result check.
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.HDMI_P2P_MODE.ordinal(), ENUMTVApiType.IN, bMode ? 1 : 0);
	}

	public String getProductCfgVersion()
	{
		// Product configuration version, read with the CHTV_VERSION_SIZE limit.
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,ENUMTVMiscApi.PRODUCT_VERSION.ordinal(),CHTV_VERSION_SIZE);
	}

	/**
	 * @hide
	 */
	public EnumLedBreatheMode getCurrentProductLedBreatheMode()
	{
		// Indexes EnumLedBreatheMode.values() with the native result.
		return EnumLedBreatheMode.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.LED_BREATHE_MODE.ordinal(), ENUMTVApiType.OUT, 0)];
	}

	/**
	 * @hide
	 */
	public int getCurrentProductLedBreatheBright()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.LED_BREATHE_BRIGHT.ordinal(), ENUMTVApiType.OUT, 0);
	}

	/**
	 * @hide
	 */
	public int getCurrentProductLedBreathePeriod()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.LED_BREATHE_PERIOD.ordinal(), ENUMTVApiType.OUT, 0);
	}

	/**
	 * @hide
	 */
	public boolean getCurrentProductLedSupportBreathe()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.LED_SUPPORT_BREATHE.ordinal(), ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	
	public boolean changeBootPicture()
	{
		// On success, also sets the boot logo reload flag. That call's own result is ignored.
		boolean ret = 1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CHANGE_BOOT_PICTURE.ordinal(), ENUMTVApiType.NON, 0);
		if (ret)
		{
			setReloadBootLogoFlag();
		}
		return ret;
	}

	public boolean getAmbientLightCtrlState()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.AMBIENT_LIGHT_CTRL.ordinal(),ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}

	public boolean setAmbientLightCtrl(boolean bEnable)
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.AMBIENT_LIGHT_CTRL.ordinal(),ENUMTVApiType.IN, (bEnable ? 1 : 0)))
		{
			return true;
		}
		return false;
	}

	public EnumCameraType getCameraType()
	{
		// Indexes EnumCameraType.values() with the native result.
		return EnumCameraType.values() [TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CAMERA_TYPE.ordinal(), ENUMTVApiType.OUT, 0)];
	}

	public EnumMicphoneOrder getMicphoneOrder()
	{
		return EnumMicphoneOrder.values() [TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.MICPHONE_ORDER.ordinal(), ENUMTVApiType.OUT, 0)];
	}

	public boolean setCameraPowerOnOff(boolean bPowerOn)
	{
		// Logs the calling PID before sending 1 or 0.
		Log.d(TAG, "setCameraPowerOnOff PowerOn:" + bPowerOn + ", by:" + Binder.getCallingPid());
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CAMERA_POWER_ONOFF.ordinal(),ENUMTVApiType.IN, (bPowerOn ? 1 : 0)))
		{
			return true;
		}
		return false;
	}

	public boolean getAllmFlag(EnumScalerWindow eWin)
	{
		// Sends the window ordinal as input on an INOUT request, and reads the flag for that
		// window from the result.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.ALLM_FLAG.ordinal(),ENUMTVApiType.INOUT,eWin.ordinal()))
		{
			return true;
		}
		return false;
	}
	/**
	 * @hide
	 */
	public int getCurrentProductIsCH()
	{
		// Returns the ordinal of getCurrentProductType, so it throws on an out-of-range reply in
		// the same way that getter does.
		return getCurrentProductType().ordinal();
	}

	/**
	 * @hide
	 */
	public boolean setLDmMarqueeMode(int u8Value)
	{
		// Sends the value unchanged. Returns true for a result of 1.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.LDM_MARQUEE_MODE.ordinal(), ENUMTVApiType.IN, u8Value))
		{
			return true;
		}
		return false;
	}
	/**
	 * @hide
	 */
	public int getLdmMCUVersionData()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.LDM_MCU_VERSION_DATA.ordinal(), ENUMTVApiType.OUT, 0);
	}
	/**
	 * @hide
	 */
	public String getLdmMCUVersionDataTimeStr()
	{
		// Version time string, read with a 48-character limit.
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,ENUMTVMiscApi.LDM_MCU_VERSION_DATA_TIME_STR.ordinal(), 48);
	}
	/**
	 * @hide
	 */
	public int getKeypadAdcValue()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.KEYPAD_ADC_VALUE.ordinal(), ENUMTVApiType.OUT, 0);
	}

	public int getRemotePosition()
	{
		// A reply of 0 or below is replaced by 3. For example, -1 returns 3 and 2 returns 2.
		int ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.REMOTE_POSITION.ordinal(), ENUMTVApiType.OUT, 0);
		if (ret <= 0)
		{
			Log.d(TAG, "getRemotePosition invalid ret:" + ret);
			ret = 3;
		}
		Log.d(TAG, "getRemotePosition:" + ret);
		return ret;
	}

	@Deprecated
	public int getFacRemoteThreshold()
	{
		// Delegates to getBTFacPairThreshold.
		return getBTFacPairThreshold();
	}

	@Deprecated
	public int getUserRemoteThreshold()
	{
		// Delegates to getBTUserPairThreshold.
		return getBTUserPairThreshold();
	}

	public int getBTFacPairThreshold()
	{
		try
		{
			// Falls back to -45 when the service throws.
			return TV_SERVICE.getBTFacPairThreshold();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		return -45;
	}

	public int getBTUserPairThreshold()
	{
		try
		{
			// Falls back to -52 when the service throws.
			return TV_SERVICE.getBTUserPairThreshold();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		return -52;
	}

	public int getBTFacGuideThreshold()
	{
		// A reply of -1 or any non-negative value is replaced by -55. Only negatives other than -1
		// pass through, so -60 stays -60 while 0 becomes -55.
		int ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.BT_FACGUIDE_THRESHOLD.ordinal(), ENUMTVApiType.OUT, 0);
		if (ret == -1 || ret >= 0)
		{
			Log.d(TAG, "getBTFacGuideThreshold invalid ret:" + ret);
			ret = -55;
		}
		return ret;
	}

	public int getBTUserGuideThreshold()
	{
		// Same rule as the factory guide threshold, with -62 as the fallback.
		int ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.BT_USERGUIDE_THRESHOLD.ordinal(), ENUMTVApiType.OUT, 0);
		if (ret == -1 || ret >= 0)
		{
			Log.d(TAG, "getBTUserGuideThreshold invalid ret:" + ret);
			ret = -62;
		}
		return ret;
	}

	public String getManufactureDate()
	{
		String strDate = "";
		byte[] dateArray = new byte[4];
		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.MANUFACTURE_DATE.ordinal(), ENUMTVApiType.OUT, dateArray);
		strDate = "" + dateArray[0] + "." + dateArray[1] + "." + dateArray[2] + "." + dateArray[3];
		Log.d(TAG, "getManufactureDate:" + strDate);
		return strDate;
	}

	/**
	 * @hide
	 */
	public boolean setLdmSmallScreenDisplayMode(int value, int pos)
	{
		// Sends the value and the position as a two-int array, in that order.
		int val[]=new int[2];
		val[0] = value;
		val[1] = pos;
		if (1 == TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.LDM_SMALL_SCREEN_DISPLAY_MODE.ordinal(), ENUMTVApiType.IN, val))
		{
			return true;
		}
		return false;
	}
	/**
	 * @hide
	 */
	public int getLdmHsize()
	{
		// Raw int read. The V size and mode getters below follow the same pattern.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.LDM_H_SIZE.ordinal(), ENUMTVApiType.OUT, 0);
	}
	/**
	 * @hide
	 */
	public int getLdmVsize()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.LDM_V_SIZE.ordinal(), ENUMTVApiType.OUT, 0);
	}
	/**
	 * @hide
	 */
	public int getLdmMode()
	{
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.LDM_MODE.ordinal(), ENUMTVApiType.OUT, 0);
	}

	public boolean isCurrentPanelSupportDlg()
	{
		// true only when the native result is exactly 1.
		return 1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CURRENT_PANEL_SUPPORT_DLG.ordinal(), ENUMTVApiType.OUT, 0);
	}

	public boolean setPanelDlgOnOff(boolean bOn)
	{
		// Sends 1 or 0 on PANEL_DLG_ON_OFF, the item that getPanelDlgOnOff reads.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.PANEL_DLG_ON_OFF.ordinal(), ENUMTVApiType.IN, (bOn ? 1 : 0)))
		{
			return true;
		}
		return false;
	}

	public String getTvName()
	{
		String tvName = "";
		// TV name, read with the CHTV_NAME_SIZE limit. setTvName writes the same item.
		tvName = TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,ENUMTVMiscApi.TV_NAME.ordinal(),CHTV_NAME_SIZE);
		return tvName;
	}

	public void setTvName(String tvName)
	{
		TV_JNI.chtvCommonApiSetString(ENUMTVApiGrp.MISC, ENUMTVMiscApi.TV_NAME.ordinal(), tvName);
	}

	/**
	 * @hide
	 */
	public int getHdcpKeyCheckResult()
	{
		// Returns the raw check result.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.HDCPKEY_CHECK_RESULT.ordinal(), ENUMTVApiType.OUT,	0);
	}
	
	public boolean getPanelDlgOnOff()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PANEL_DLG_ON_OFF.ordinal(), ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}

	public boolean setAICameraWorkStatus(boolean bAICameraWorking)
	{
		return false;
	}
	//Local dimming
	public boolean upgradeLdmBinData(String path)
	{
		// Sends the path length as a 4-byte little-endian int, followed by the path bytes, in an
		// INOUT request. Returns true for a result of 1.
		int length = path.length();
		byte[] byteArry = new byte[4+length];
		byteArry[0] = (byte)length;//length :0-3
		byteArry[1] = (byte)(length >> 8);
		byteArry[2] = (byte)(length >> 16);
		byteArry[3] = (byte)(length >> 24);
		// The loop copies as many bytes as the string has characters.
		byte[] pathByte = path.getBytes();
		for (int i = 4;i < 4+length;i++)
		{
			byteArry[i] = pathByte[i-4];
		}

		if (1 == TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.UPGRADE_LDM_BIN_DATA.ordinal(), ENUMTVApiType.INOUT,byteArry))
		{
			return true;
		}
		return false;
	}

	public boolean upgradeRTD2800BinData(String path)
	{
		// Same layout as upgradeLdmBinData, sent to UPGRADE_RTD2800_BIN_DATA.
		int length = path.length();
		byte[] byteArry = new byte[4+length];
		byteArry[0] = (byte)length;//length :0-3
		byteArry[1] = (byte)(length >> 8);
		byteArry[2] = (byte)(length >> 16);
		byteArry[3] = (byte)(length >> 24);
		byte[] pathByte = path.getBytes();
		for (int i = 4;i < 4+length;i++)
		{
			byteArry[i] = pathByte[i-4];
		}

		if (1 == TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.UPGRADE_RTD2800_BIN_DATA.ordinal(), ENUMTVApiType.INOUT,byteArry))
		{
			return true;
		}
		return false;
	}

	public String getRTD2800VersionData()
	{
		// Version data string, read with a 48-character limit.
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,ENUMTVMiscApi.RTD2800_VERSION_DATA.ordinal(), 48);
	}

	public int getVrrFrameRate(EnumScalerWindow eWin)
	{
		// Returns the raw frame rate that the native side reports for the given window's ordinal.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.VRR_FRAME_RATE.ordinal(),ENUMTVApiType.INOUT,eWin.ordinal());
	}

	public boolean getVrrFlag(EnumScalerWindow eWin)
	{
		// Same window-ordinal INOUT request as getVrrFrameRate. A result of 1 maps to true.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.VRR_FLAG.ordinal(),ENUMTVApiType.INOUT,eWin.ordinal()))
		{
			return true;
		}
		return false;
	}

	/**
	 * @hide
	 */
	public int getMuralMode()
	{
		// Raw int pair: this getter and setMuralMode share MURAL_MODE.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.MURAL_MODE.ordinal(), ENUMTVApiType.OUT, 0);
	}

	/**
	 * @hide
	 */
	public void setMuralMode(int mode)
	{
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.MURAL_MODE.ordinal(), ENUMTVApiType.IN, mode);
	}
	public boolean isNeedOtaRtd2800()
	{
		// Each of these OTA checks and triggers uses an OUT request and maps a result of 1 to
		// true.
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.IS_NEED_OTA_RTD2800.ordinal(), ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	public boolean OtaSeptvicRtd2800()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.OTA_SEPTVIC_RTD2800.ordinal(), ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	public int getRtd2800CurUpgradePercent()
	{
		// Returns the raw progress value.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.RTD2800_CUR_UPGRADE_PERCENT.ordinal(), ENUMTVApiType.OUT, 0);
	}
	public boolean isCurrentProductSeparateMachine()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.IS_CURRENT_PRODUCT_SEPARATE_MACHINE.ordinal(), ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	public boolean isLdmNeedOta()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.IS_LDM_NEED_OTA.ordinal(), ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	public boolean upgradeLdmOta()
	{
		if (1 == TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.UPGRADE_LDM_OTA.ordinal(), ENUMTVApiType.OUT, 0))
		{
			return true;
		}
		return false;
	}
	public int getLdmOtaUpgradePercent()
	{
		// Returns the raw LDM upgrade progress value.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.GET_LDM_OTA_UPGRADEPERCENT.ordinal(), ENUMTVApiType.OUT, 0);
	}
}
