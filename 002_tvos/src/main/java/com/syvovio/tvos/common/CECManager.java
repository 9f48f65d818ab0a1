/*
 * Singleton front end for HDMI-CEC control that sends each request to the shared ITVService under
 * the CEC group, using the ordinal of an ENUMTVCECApi entry as the command index. Single-value
 * requests pass one int. Multi-field requests pack a byte array with the HDMI port in byte 0, and
 * the string queries pass a preset-size INOUT byte buffer whose contents are decoded and trimmed
 * afterwards. Boolean results mean the service returned exactly 1, and each RemoteException is
 * printed and replaced by a default. Incoming CEC events go through the static onCECReceive, which
 * can first switch the source through the service and then forwards the event to the stored
 * listener.
 */
package com.syvovio.tvos.common;

import android.os.RemoteException;
import android.util.Log;

import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.EnumCECCallbackType;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBackHandler;

public class CECManager {
	private final static String TAG = "[TVOS]CECManager";

	/**
	 * Static state shared by all callers, set through getInstance and registerNotifyLisenter.
	 */
	private static CECManager _CECManager = null;
	private static ITVService mtvService = null;
	private static CECListener mCECListener = null;
	/**
	 * Buffer sizes for the INOUT string queries: 14 bytes for the device name and 64 each for the
	 * IP and the WiFi port.
	 */
	private final static int CECDEVICE_SIZE = 14;
	private final static int CECDEVICE_IP = 64;
	private final static int CECWIFI_PORT = 64;

	/**
	 * Double-checked locking creates the instance once. Later calls ignore their service argument.
	 */
	public static CECManager getInstance(ITVService tvService) {
		if (_CECManager == null) {
			synchronized (CECManager.class) {
				if (_CECManager == null) {
					_CECManager = new CECManager();
					mtvService = tvService;
				}
			}
		}
		return _CECManager;
	}

	private CECManager() {
	}

	// CEC API
	public int getCECConnectStatus(int u8HdmiPort) {
		// Stays -1 if the remote call throws; otherwise it holds the raw status from the service.
		int val = -1;
		try{
			val = mtvService.chtvCommonApi(ENUMTVApiGrp.CEC,ChOsType.ENUMTVCECApi.CONNECT_STATUS.ordinal(),ENUMTVApiType.IN,u8HdmiPort);
		}catch(RemoteException e){
			e.printStackTrace();
		}		
		return val;
	}

	public boolean getCECWifiStatus(int u8HdmiPort) {
		boolean val=false;
		try{
			val = mtvService.chtvCommonApi(ENUMTVApiGrp.CEC,ChOsType.ENUMTVCECApi.WIFI_STATUS.ordinal(),ENUMTVApiType.IN,u8HdmiPort)==1;
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return val;
	}

	public String getCECDeviceName(int u8HdmiPort) {
		String name = "";
		// Byte 0 carries the port into the call, and the service may write the name into the same
		// array.
		byte[] val = new byte[CECDEVICE_SIZE];
		val[0] = (byte) u8HdmiPort;
		try{
			mtvService.chtvCommonApiByteArr(ENUMTVApiGrp.CEC,ChOsType.ENUMTVCECApi.DEVICENAME.ordinal(),ENUMTVApiType.INOUT,val);
			// The call's return value is ignored. The buffer is decoded with the platform default
			// charset whatever its contents.
			name = new String(val);
		}catch(RemoteException e){
			e.printStackTrace();
		}	
		Log.d(TAG, "getCECDeviceName" + name);
		// trim strips leading and trailing characters at or below a space, which includes the zero
		// bytes padding an unfilled buffer. If the call threw, the result is the empty string.
		return name.trim();
	}

	/**
	 * Works like getCECDeviceName, but with a 64-byte buffer and the DEVICE_IP command.
	 */
	public String getCECDeviceIP(int u8HdmiPort) {
		String ip = "";
		byte[] val = new byte[CECDEVICE_IP];
		val[0] = (byte) u8HdmiPort;
		try{
			mtvService.chtvCommonApiByteArr(ENUMTVApiGrp.CEC,ChOsType.ENUMTVCECApi.DEVICE_IP.ordinal(),ENUMTVApiType.INOUT,val);
			ip  = new String(val);
		}catch(RemoteException e){
			e.printStackTrace();
		}
		Log.d(TAG, "getCECDeviceIP" + ip);
		return ip.trim();
	}

	public boolean setCECHeartBeatStart(int u8HdmiPort) {
		try{
			if(mtvService.chtvCommonApi(ENUMTVApiGrp.CEC,ChOsType.ENUMTVCECApi.HEARTBEAT_START.ordinal(),ENUMTVApiType.IN,u8HdmiPort)==1){
				return true;
			}
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Two-byte payload of port then app id. The casts keep only the low 8 bits, so an id of 300 is
	 * sent as 44.
	 */
	public boolean setCECDeviceAppStart(int u8HdmiPort, int u8AppIDNum) {
		byte[] vale = new byte[2];
		vale[0] = (byte) u8HdmiPort;
		vale[1] = (byte) u8AppIDNum;
		try{
			if(mtvService.chtvCommonApiByteArr(ENUMTVApiGrp.CEC,ChOsType.ENUMTVCECApi.DEVICEAPP_START.ordinal(),ENUMTVApiType.IN,vale)==1){
				return true;
			}
		}catch(RemoteException e){
			e.printStackTrace();
		}	
		return false;
	}

	public boolean sendKeyDown(int key) {
		try{
			if(mtvService.chtvCommonApi(ENUMTVApiGrp.CEC,ChOsType.ENUMTVCECApi.SEND_KEY_DOWN.ordinal(),ENUMTVApiType.IN,key)==1){
				return true;
			}
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return false;
	}

	public boolean sendKeyUp(int key) {
		try{
			if(mtvService.chtvCommonApi(ENUMTVApiGrp.CEC,ChOsType.ENUMTVCECApi.SEND_KEY_UP.ordinal(),ENUMTVApiType.IN,key)==1){
				return true;
			}
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Builds the payload [port, size, ssid bytes 0..size-1], so size 5 gives a 7-byte array. size
	 * must lie between 0 and ssid.length, or the array allocation or System.arraycopy throws. A
	 * size above 127 is stored as a negative byte, for example 200 becomes -56.
	 */
	public boolean sendWifiSSID(int u8HdmiPort, int size, byte[] ssid) {
		byte[] vale = new byte[size + 2];
		vale[0] = (byte) u8HdmiPort;
		vale[1] = (byte) size;
		System.arraycopy(ssid, 0, vale, 2, size);
		// Logs only when at least two SSID bytes exist. The four numbers are joined without
		// separators, so port 1, size 4 and "ab..." log as "sendWifiSSID:149798".
		if (vale.length > 3) {
			Log.d(TAG, "sendWifiSSID:"+ vale[0] + vale[1] + vale[2] + vale[3]);
		}
		try{
			if(mtvService.chtvCommonApiByteArr(ENUMTVApiGrp.CEC,ChOsType.ENUMTVCECApi.SEND_WIFISSID.ordinal(),ENUMTVApiType.IN,vale)==1){
				return true;
			}
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Uses the same [port, size, bytes] layout and size limits as sendWifiSSID, but logs nothing.
	 */
	public boolean sendWifiPassword(int u8HdmiPort, int size, byte[] password) {
		byte[] vale = new byte[size + 2];
		vale[0] = (byte) u8HdmiPort;
		vale[1] = (byte) size;
		System.arraycopy(password, 0, vale, 2, size);
		try{
			if(mtvService.chtvCommonApiByteArr(ENUMTVApiGrp.CEC,ChOsType.ENUMTVCECApi.SEND_WIFIPASSWORD.ordinal(),ENUMTVApiType.IN,vale)==1){
				return true;
			}
		}catch(RemoteException e){
			e.printStackTrace();
		}	
		return false;
	}

	/**
	 * Uses the same [port, size, bytes] layout and size limits as sendWifiSSID.
	 */
	public boolean sendAppFrames(int u8HdmiPort, int size, byte[] appFrames) {
		byte[] vale = new byte[size + 2];
		vale[0] = (byte) u8HdmiPort;
		vale[1] = (byte) size;
		System.arraycopy(appFrames, 0, vale, 2, size);
		try{
			if(mtvService.chtvCommonApiByteArr(ENUMTVApiGrp.CEC,ChOsType.ENUMTVCECApi.SEND_APPFRAMES.ordinal(),ENUMTVApiType.IN,vale)==1){
				return true;
			}
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Two-byte payload of port then type, each truncated to its low 8 bits.
	 */
	public boolean sendWifiPwType(int u8HdmiPort, int type) {
		byte[] vale = new byte[2];
		vale[0] = (byte) u8HdmiPort;
		vale[1] = (byte) type;
		try{	
			if(mtvService.chtvCommonApiByteArr(ENUMTVApiGrp.CEC,ChOsType.ENUMTVCECApi.SEND_WIFI_PW_TYPE.ordinal(),ENUMTVApiType.IN,vale)==1){
				return true;
			}
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return false;
	}

	// 当前信号源是否需要发送按键
	public boolean isCurSrcNeedSendKey() {
		boolean val = false;
		try{
			// The query takes no input, so it is sent as NON with 0, and only a result of 1 means
			// true.
			val = mtvService.chtvCommonApi(ENUMTVApiGrp.CEC,ChOsType.ENUMTVCECApi.IS_CURSRC_NEED_SENDKEY.ordinal(),ENUMTVApiType.NON,0)==1;
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return val;
	}

	/**
	 * Works like getCECDeviceIP with a 64-byte INOUT buffer, decoded and trimmed the same way.
	 */
	public String getDeviceWIFIPort(int u8HdmiPort) {
		String ret = "";
		byte[] val = new byte[CECWIFI_PORT];
		val[0] = (byte) u8HdmiPort;
		try{ 
			mtvService.chtvCommonApiByteArr(ENUMTVApiGrp.CEC,ChOsType.ENUMTVCECApi.DEVICE_WIFI_PORT.ordinal(),ENUMTVApiType.INOUT,val);
			ret = new String(val);	
		}catch(RemoteException e){
			e.printStackTrace();
		}
		Log.d(TAG, "getDeviceWIFIPort" + ret);
		return ret.trim();
	}

	public boolean setDevicePower(int u8HdmiPort) {
		boolean val=false;
		
		try{	
			// The port is the only input. The result is true only when the service returns 1.
			val = mtvService.chtvCommonApi(ENUMTVApiGrp.CEC,ChOsType.ENUMTVCECApi.DEVICE_POWER.ordinal(),ENUMTVApiType.IN,u8HdmiPort)==1;
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return val;
	}

	/**
	 * Two-byte payload of port then network type.
	 */
	public boolean setHostNetType(int u8HdmiPort, int u8NetType) {
		boolean ret = false;
		byte[] val = new byte[2];
		val[0] = (byte) u8HdmiPort;
		val[1] = (byte) u8NetType;

		try{
			ret = mtvService.chtvCommonApiByteArr(ENUMTVApiGrp.CEC,ChOsType.ENUMTVCECApi.HOST_NETTYPE.ordinal(),ENUMTVApiType.IN,val)==1;
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return ret;
	}

	public boolean setMenuTopActivityStatus(boolean bTopActivity) {
		boolean val=false;
		try{	
			// The flag is sent as 1 for true and 0 for false.
			val = mtvService.chtvCommonApi(ENUMTVApiGrp.CEC,ChOsType.ENUMTVCECApi.MENU_TOPACTIVITY_STATUS.ordinal(),ENUMTVApiType.IN,bTopActivity?1:0)==1;
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return val;
	}

	public boolean setDevicePowerOff(boolean bSleep) {
		boolean val=false;
		try{	
			// bSleep is sent as 1 or 0. A RemoteException leaves the result false.
			val = mtvService.chtvCommonApi(ENUMTVApiGrp.CEC,ChOsType.ENUMTVCECApi.DEVICE_POWEROFF.ordinal(),ENUMTVApiType.IN,bSleep?1:0)==1;
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return val;
	}
	
	
	/**
	 * Stores the listener, replacing any earlier one, then registers the shared TVCallBackHandler
	 * for the CEC item. The listener stays set even if registration throws.
	 */
	public void registerNotifyLisenter(CECListener notifyLisenter){
		mCECListener = notifyLisenter;
		try{
			mtvService.registerCallback(TVCallBackHandler.getInstance(), ChOsType.ENUMCallBackItem.CH_CALLBACK_CEC.ordinal());
		}catch(RemoteException e){
			e.printStackTrace();
		}
	}
	
	public void removeNotifyLisenter(CECListener notifyLisenter){
		// The listener is cleared before unregistering, so events stop reaching it even if the
		// unregister call throws.
		mCECListener = null;
		try{
			mtvService.unregisterCallback(TVCallBackHandler.getInstance(), ChOsType.ENUMCallBackItem.CH_CALLBACK_CEC.ordinal());
		}catch(RemoteException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * data[0] holds the callback type. For a source change, data must have at least four elements,
	 * because data[3] is passed to setSourceForCEC; length is not used to check this. The source
	 * switch finishes before any listener is told.
	 */
	public static void onCECReceive(int length, int[] data) {
		if (data[0] == EnumCECCallbackType.CHTV_CEC_CB_TYPE_SOURCE_CHANGE.ordinal()) {
			boolean ret = false;
		    Log.d(TAG, "onCECReceive SOURCE_CHANGE:" + data[3]);
		    try{
				ret = mtvService.setSourceForCEC(data[3]); //just for CEC
			}catch(RemoteException e){
				e.printStackTrace();
			}
		    Log.d(TAG, "onCECReceive SOURCE_CHANGE end, ret is:" + ret);
		}

		// Every event is forwarded, source changes included, as long as a listener is stored. A
		// RemoteException in the source switch does not stop this.
		if (mCECListener != null) {
			Log.d(TAG, "onCECReceive:" + length + ":" + data[0]);
			mCECListener.CECNotifyInfo(length, data);
		}
	}
	
	/**
	 * Receives the length and data of each CEC event exactly as onCECReceive got them.
	 */
	public interface CECListener {
		public void CECNotifyInfo(int length, int[] data);
	}
	
}
