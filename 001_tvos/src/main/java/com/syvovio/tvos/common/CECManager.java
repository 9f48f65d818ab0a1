/*
 * Wraps the TV's HDMI-CEC, ARC and eARC controls in a process-wide singleton that forwards each
 * request to the native layer through TVJniManager. Every query or setting is a chtvCommonApi call
 * in the CEC group, keyed by the ordinal of an ENUMTVCECApi value, with ENUMTVApiType giving the
 * argument's direction; a boolean result is true only when the native side returns exactly 1.
 * Incoming CEC events reach the static onCECReceive and are passed to the single listener kept in
 * a static field, which registerNotifyLisenter sets and removeNotifyLisenter clears while also
 * switching the native callback state. getInstance must run before any instance method, since it
 * is what fills the static JNI handle.
 */
package com.syvovio.tvos.common;

import android.os.SystemProperties;
import android.util.Log;

import com.syvovio.tvos.jni.ChJniType.ENUMCallBackItem;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVCECApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType.EnumCecUICommand;
import com.syvovio.tvos.service.ITVService;

public final class CECManager implements ICECManager {
	private final static String TAG = "[TVOS]CECManager";
	/**
	 * Volatile so the double-checked locking in getInstance never exposes a half-built instance to
	 * another thread.
	 */
	private volatile static CECManager CEC_MANAGER = null;
	/**
	 * Holds one listener at a time; a second registration replaces the first.
	 */
	private static CECListener CEC_LISTENER = null;
	private static ITVService TV_SERVICE = null;
	private static TVJniManager TV_JNI = null;
	/**
	 * Length of the name buffer in bytes, so a returned device name holds at most 14 bytes,
	 * including the port byte if the native side leaves it in place.
	 */
	private static final int CECDEVICE_SIZE = 14;

	private CECManager() {

	}

	public interface CECListener {
		public void CECNotifyInfo(int length, int[] data);
	}

	/**
	 * The tv argument is stored only on the first call; later calls return the existing instance
	 * and ignore whatever they are passed.
	 */
	public static CECManager getInstance(ITVService tv) {
		if (CEC_MANAGER == null) {
			synchronized (CECManager.class) {
				if (CEC_MANAGER == null) {
					CECManager.TV_SERVICE = tv;
					CECManager.TV_JNI = TVJniManager.getInstance();
					CECManager.CEC_MANAGER = new CECManager();
				}
			}
		}
		return CECManager.CEC_MANAGER;
	}

	public boolean isCurSrcNeedSendKey() {
		boolean val = false;
		val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC,
				ENUMTVCECApi.IS_CURSRC_NEED_SENDKEY.ordinal(),
				ENUMTVApiType.NON, 0) == 1;
		return val;
	}

	public String getCECDeviceName(int u8HdmiPort) {
		// The first byte passes the HDMI port in; the native side fills the buffer with the name.
		byte[] val = new byte[CECDEVICE_SIZE];
		val[0] = (byte) u8HdmiPort;
		String name = "";
		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.CEC,
				ENUMTVCECApi.DEVICENAME.ordinal(), ENUMTVApiType.INOUT, val);
		// Decodes with the platform default charset; trim also strips trailing NUL bytes, because
		// it removes every char at or below U+0020, so a buffer holding "TV" followed by twelve
		// zero bytes returns "TV".
		name = new String(val);
		return name.trim();
	}

	public boolean setDevicePower() {
		boolean val = false;
		val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC,
				ENUMTVCECApi.DEVICE_POWEROFF.ordinal(), ENUMTVApiType.NON, 0) == 1;
		return val;
	}

	public boolean sendKey(EnumCecUICommand key) {
		// Sends the enum ordinal, so the order of the EnumCecUICommand constants must match the
		// key codes the native side expects.
		int retval = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC,
				ENUMTVCECApi.SEND_KEY.ordinal(), ENUMTVApiType.IN, key.ordinal());
		if (retval == 1) {
			return true;
		} else {
			return false;
		}
	}

	public boolean setCecEnable(boolean bEnable) {
		boolean val = false;
		val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC,
				ENUMTVCECApi.SET_ENABLE.ordinal(), ENUMTVApiType.IN, bEnable ? 1
						: 0) == 1;
		return val;
	}

	public boolean setAutoPowerOff(boolean bEnable) {
		boolean val = false;
		val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC,
				ENUMTVCECApi.SET_AUTO_POWEROFF.ordinal(), ENUMTVApiType.IN,
				bEnable ? 1 : 0) == 1;
		return val;
	}

	public boolean setAutoPowerOn(boolean bEnable) {
		boolean val = false;
		val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC,
				ENUMTVCECApi.SET_AUTO_POWERON.ordinal(), ENUMTVApiType.IN,
				bEnable ? 1 : 0) == 1;
		return val;
	}

	public boolean setArcEnable(boolean bEnable) {
		boolean val = false;
		val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC,
				ENUMTVCECApi.SET_ARC_ENABLE.ordinal(), ENUMTVApiType.IN, bEnable ? 1
						: 0) == 1;
		return val;
	}

	/**
	 * These getters return the raw native int rather than a boolean, so callers must interpret the
	 * value themselves.
	 */
	public int getCecEnable() {
		int val = 0;
		val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC,
				ENUMTVCECApi.GET_ENABLE.ordinal(), ENUMTVApiType.NON, 0);
		return val;
	}

	public int getAutoPowerOff() {
		int val = 0;
		val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC,
				ENUMTVCECApi.GET_AUTO_POWEROFF.ordinal(), ENUMTVApiType.NON, 0);
		return val;
	}

	public int getAutoPowerOn() {
		int val = 0;
		val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC,
				ENUMTVCECApi.GET_AUTO_POWERON.ordinal(), ENUMTVApiType.NON, 0);
		return val;
	}

	public int getArcEnable() {
		int val = 0;
		val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC,
				ENUMTVCECApi.GET_ARC_ENABLE.ordinal(), ENUMTVApiType.NON, 0);
		return val;
	}

	@Override
	public boolean isArcWorking() {
		// Test property forces ARC to be reported as working.
		if(SystemProperties.getInt("test.arcworking", 0) == 1) {
			return true;
		}
		boolean val = false;
		val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC,
				ENUMTVCECApi.IS_ARC_WORKING.ordinal(), ENUMTVApiType.NON, 0) == 1;
		return val;
	}

	@Override
	public boolean setEArcEnable(boolean bEnable) {
		boolean val = false;
		val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC,
				ENUMTVCECApi.EARC_ENABLE.ordinal(), ENUMTVApiType.IN, bEnable ? 1
						: 0) == 1;
		return val;
	}

	@Override
	public boolean getEArcEnable() {
		// Uses the same EARC_ENABLE id as setEArcEnable; OUT instead of IN is what selects a read
		// rather than a write.
		int retval = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC,
				ENUMTVCECApi.EARC_ENABLE.ordinal(), ENUMTVApiType.OUT, 0);
		if (retval == 1) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isEArcConnected() {
		boolean val = false;
		val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC,
				ENUMTVCECApi.IS_EARC_CONNECTED.ordinal(), ENUMTVApiType.OUT, 0) == 1;
		return val;
	}

	@Override
	public boolean setArcVolume(boolean bVolumeUp) {
		boolean val = false;
		val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC,
				ENUMTVCECApi.SET_ARC_VOLUME.ordinal(), ENUMTVApiType.IN, bVolumeUp ? 1
						: 0) == 1;
		return val;
	}

    @Override
    public boolean getAmpMuteFlag() {
        boolean val = false;
        val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC,
                ENUMTVCECApi.AMP_MUTE_FLAG.ordinal(), ENUMTVApiType.OUT, 0) == 1;
        return val;
    }

	@Override
    public boolean setMenuLanguageChange() {
	    boolean val = false;
	    val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC,
				ENUMTVCECApi.MENU_LANGUAGE_CHANGE.ordinal(), ENUMTVApiType.NON, 0) == 1;
	    return val;
    }

	private static void setCECLisenter(CECListener cecLisenter) {
		CEC_LISTENER = cecLisenter;
	}

	public void registerNotifyLisenter(CECListener notifyLisenter) {
		CECManager.setCECLisenter(notifyLisenter);
		// The listener is stored before native CEC callbacks are switched on, so an event arriving
		// right after the switch already finds it.
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.IN,
				ENUMCallBackItem.CH_CALLBACK_CEC.ordinal());
	}

	public void removeNotifyLisenter(CECListener notifyLisenter) {
		// The argument is not compared with the registered listener; whatever is registered is
		// cleared, and the same callback item is then sent with INOUT instead of IN.
		CECManager.setCECLisenter(null);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.INOUT,
				ENUMCallBackItem.CH_CALLBACK_CEC.ordinal());
	}

	public static void onCECReceive(int length, int[] data) {
		// Reads the field once into a local so a concurrent removal cannot null it between the
		// check and the call.
		CECListener listener = CEC_LISTENER;
		if (listener != null) {
			// Reads data[0] before the listener runs, so an empty array throws here and the
			// listener is never called.
			Log.d(TAG, "onCECReceive:" + length + ":" + data[0]);
			listener.CECNotifyInfo(length, data);
		}
	}

	@Override
	public boolean setCecEasyLinkEnable(boolean bEnable) {
		boolean val = false;
		val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC,
				ENUMTVCECApi.EASY_LINK_ENABLE.ordinal(), ENUMTVApiType.IN, bEnable ? 1
						: 0) == 1;
		return val;
	}

	@Override
	public boolean getCecEasyLinkEnable() {
		boolean val = false;
		// Same EASY_LINK_ENABLE id as the setter, read with OUT.
		val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC,
				ENUMTVCECApi.EASY_LINK_ENABLE.ordinal(), ENUMTVApiType.OUT, 0) == 1;
		return val;
	}
}
