/*
 * Routes TV system operations to one of two back ends: remote calls on the service handed to the
 * first getInstance call, or integer and byte-array commands sent through the native manager.
 * getInstance must run first, since every instance method reads the static service, native manager
 * and instance fields that it fills. Remote failures are caught and logged, and the method then
 * returns a fallback value such as false, 0, -1 or null. Native callbacks reach the two static
 * notify methods, which forward values to whichever single listener is currently registered for
 * colour temperature or auto gamma.
 */
package com.syvovio.tvos.common;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.util.Log;
import android.view.KeyEvent;

import com.syvovio.tvos.jni.ChJniType.ENUMCallBackItem;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVSystemApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.CHMWVersion;
import com.syvovio.tvos.model.ChOsType.ENUMTaskType;
import com.syvovio.tvos.model.ChOsType.ENUMWakeupSource;
import com.syvovio.tvos.model.ScheduleTask;
import com.syvovio.tvos.model.TVOSVersion;
import com.syvovio.tvos.service.ITVService;

import java.util.List;

/**
 * TVOS系统级的功能实现
 **/
public final class SystemManager implements ISystemManager {
    private static final String TAG = "[TVOS]SystemManager";
   
    private volatile static SystemManager SYSTEM_MANAGER = null;
    
    private static ITVService TV_SERVICE = null;
    
    private static TVJniManager TV_JNI = null;

    /**
     * Each flag is a distinct power of two, so several can be OR-ed into one mask and tested bit
     * by bit; for example INVALID_SN | INVALID_MAC gives 6.
     */
    public static final int INVALID_SN = 2;
    public static final int INVALID_MAC = 4;
    public static final int INVALID_DEVICE_ID = 8;
    public static final int INVALID_HDCP_KEY = 16;
    public static final int INVALID_PANEL_NAME = 32;
    public static final int INVALID_PRODUCT_NAME = 64;
    
    /**
     * Double-checked locking on the volatile instance. The service and native manager are stored
     * before the volatile write, so any thread that sees a non-null instance also sees them. The
     * argument only matters on the first call; later calls return the existing instance and ignore
     * it.
     */
    protected static SystemManager getInstance(ITVService tvService) {
        if (SYSTEM_MANAGER == null) {
            synchronized (SystemManager.class) {
                if (SYSTEM_MANAGER == null) {
                	TV_SERVICE = tvService;
                	TV_JNI = TVJniManager.getInstance();
                	SYSTEM_MANAGER = new SystemManager();
                }
            }
        }
        return SYSTEM_MANAGER;
    }

    private SystemManager() {
    }

    /**
     * 控制系统的灭屏状态
     * 
     * @param bSleep
     * 		true-进入待机 false-唤醒
	 */
	@Override
	public void systemStandby(boolean bSleep){
		Log.d(TAG, "systemStandby bSleep:" + bSleep);
		// Wake path: the power key is injected only when neither property marks the device as
		// asleep, that is, the sleep flag is not 1 and the screen state is not 0. The defaults 0
		// and 1 make missing properties count as awake. The standby path goes to the service
		// instead.
		if(!bSleep){
			if(SystemProperties.getInt("sys.pm.sleep.flag", 0) == 1 || 
			   SystemProperties.getInt("tv.screen.state", 1) == 0){
				Log.d(TAG, "systemStandby in sleep mode, return");
				return;
			}
			// The synchronous key injection runs on its own thread. It signals the instance
			// monitor when done, and the caller waits for that signal for at most 200 ms.
			Thread runThread = new Thread(){

				@Override
				public void run() {
					new Instrumentation().sendCharacterSync(KeyEvent.KEYCODE_POWER);
					synchronized (SYSTEM_MANAGER) {
						SYSTEM_MANAGER.notifyAll();
					}
				}
			};

			runThread.start();

			// A timed wait keeps the caller from blocking forever if injection hangs. If notifyAll
			// fires before this wait starts, the signal is lost and the caller simply waits the
			// full 200 ms. An interrupt ends the wait early and is swallowed.
			synchronized (SYSTEM_MANAGER) {
				try {
					SYSTEM_MANAGER.wait(200);
				} catch (InterruptedException e) { }
			}
			Log.d(TAG, "systemStandby end");
		}else{
			try {
				TV_SERVICE.systemStandby(bSleep);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 设置当前播放信息
	 * 
	 * @param strChannelName
	 *            当前视频名称
	 * @param strProgramName
	 *            当前节目名称
	 */
	@Override
	public void setDTVPlayingInfo(String strChannelName,
			String strProgramName) {
		try {
			TV_SERVICE.setDTVPlayingInfo(strChannelName, strProgramName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加一个定时任务
	 * 
	 * @param task
	 *            任务
	 */
	@Override
	public void addAnScheduleTask(ScheduleTask task) {
		if(task == null){
			return;
		}
		try {
			TV_SERVICE.addAnScheduleTask(task);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除一个定时任务
	 * 
	 * @param task
	 *            任务
	 */
	@Override
	public void delAnScheduleTask(ScheduleTask task) {
			// Unlike addAnScheduleTask, a null task is not filtered here and is passed on to the
			// service.
			try {
				TV_SERVICE.delAnScheduleTask(task);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	}

	/**
	 * 获取任务列表
	 * 
	 * @param eTaskType
	 *            任务类型
	 * 
	 * @return 列表
	 */
	@Override
	public List<ScheduleTask> getTaskList(ENUMTaskType eTaskType) {
		List<ScheduleTask> taskList = null;
		try {
			// The enum goes over the remote call as its ordinal, so the service must share the
			// same constant order; a null eTaskType throws NullPointerException here. The result
			// is null if the call fails.
			taskList = TV_SERVICE.getTaskList(eTaskType.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return taskList;
	}

	/**
	 * 触发系统按键
	 * 
	 * @param keyCode
	 *            键值
	 * 
	 * @return 是否触发成功
	 */
	@Override
	public boolean postSystemKeyEvent(int keyCode){
		boolean bFlg = false;
		try {
			bFlg = TV_SERVICE.postSystemKeyEvent(keyCode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bFlg;
	}

	/**
	 * 上电恢复功能
	 * @param bBackgroudPlay 是否后台播放
	 * @return 是否恢复成功
	 */
	@Override
	public boolean restorePlayerScenes(boolean bBackgroudPlay){
		boolean bFlg = false;
		try {
			bFlg = TV_SERVICE.restorePlayerScenes(bBackgroudPlay);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bFlg;
	}
	
	/**
	 * 下电清理恢复数据
	 * @return 是否清理成功
	 */
	@Override
	public boolean restorePoweroffPlayerScenes(){
		boolean bFlg = false;
		try {
			// Uses the same service call as restorePlayerScenes, with background play fixed to
			// false.
			bFlg = TV_SERVICE.restorePlayerScenes(false);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bFlg;
	}
	
	/**
	 * 获取设置不需要复位的包
	 * 
	 * @return 包名
	 */
	@Override
	public String[] getSettingUnResetPackages(){
		String[] mUnResetStr = null;
		try {
			mUnResetStr = TV_SERVICE.getSettingUnResetPackages();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return mUnResetStr;
	}

	/**
	 * 获取工厂菜单不需要复位的包
	 * 
	 * @return 包名
	 */
	@Override
	public String[] getFactoryUnResetPackages(){
		String[] mUnResetStr = null;
		try {
			mUnResetStr = TV_SERVICE.getFactoryUnResetPackages();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return mUnResetStr;
	}
	
	/**
	 * TVOS 的Int值恢复
	 * @param iMask 恢复范围
	 * @return 是否恢复成功
	 */
	@Override
	public boolean resetTVOSIntSettings(int iMask){
		boolean bFlg = false;
		try {
			bFlg = TV_SERVICE.resetTVOSIntSettings(iMask);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bFlg;
	}

	/**
	 * 开机进入工厂模式
	 * 
	 * @return 是否进入成功
	 */
	@Override
	public boolean enterFactoryMode() {
		boolean bFlg = false;
		try {
			bFlg = TV_SERVICE.enterFactoryMode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bFlg;
	}
	
	/**
	 * 获取TVOS版本信息
	 * 
	 * @return tvos版本信息
	 */
	@Override
	public TVOSVersion getTVOSVersion(){
		int mainVersion = 5;	//默认5.0
		int subVersion = 0;
		try {
			// The version string is fixed. Splitting on a literal dot gives "5" and "00006", which
			// parse to main 5 and sub 6. If parsing throws, the defaults 5 and 0 are kept.
			String versionName = "5.00006";
			String[] numbers = versionName.split("\\.");
			if(numbers!=null && numbers.length>=2){
				mainVersion = Integer.parseInt(numbers[0].trim());
				subVersion = Integer.parseInt(numbers[1].trim());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new TVOSVersion(mainVersion,subVersion);
	}
	
	@Override
	public void enterSetting() {
		try {
			TV_SERVICE.enterSetting();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean SetApStatus(boolean bApAtHomeFlag) {
		boolean bResult = false;
		try {

			bResult = TV_SERVICE.setApStatus(bApAtHomeFlag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}
    
    @Override
    public boolean isAtvDtvApkRunning() {
        try {
            return TV_SERVICE.isAtvDtvApkRunning();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    @Override
    public boolean isAtvDtvMainActivityRunning() {
    	try {
            return TV_SERVICE.isAtvDtvMainActivityRunning();
    	} catch(RemoteException e) {
    		e.printStackTrace();
    	}
    	return false;
    }

	@Override
	public void enterCommonSetting() {
		try {
			TV_SERVICE.enterCommonSetting();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public CHMWVersion getCHMWSVersion(){
		String name =  "";
		String date = "";
		// The 48-byte buffer is filled by the native MW_VERSION command. Bytes 0-11 become the
		// name and bytes 12-33 the date, one byte cast to one char each, so zero or padding bytes
		// end up in the strings too.
		byte[] version = new byte[48];
		
		TV_JNI.chtvCommonApiByteArr(
				ENUMTVApiGrp.MISC, 
				ENUMTVMiscApi.MW_VERSION.ordinal(), 
				ENUMTVApiType.OUT, 
				version);
		for(int i=0; i<12; i++){
		    name += (char)version[i];
        }
        for(int i=12; i<34; i++){
            date += (char)version[i];
        }
        // Each number is a 16-bit little-endian value, with masking to stop sign extension. For
        // example, bytes 40 and 41 equal to 0x02 and 0x01 give major 0x0102 = 258. Bytes 34-35,
        // 38-39, 42-43 and 46-47 are never read.
        int hwVersion = (version[36]&0xff) | ((version[37]&0xff)<<8);
        int major = (version[40]&0xff) | ((version[41]&0xff)<<8);
        int minor = (version[44]&0xff) | ((version[45]&0xff)<<8);
		return new CHMWVersion(name, major, minor, hwVersion, date);
	}

	/**
	 * 更新键盘键值转换标志
	 * @param isDetecting 是否开启转换
	 */
   @Override
    public void updateKeyboardConvertFlag(boolean isDetecting) {
    	try {
            TV_SERVICE.updateKeyboardConvertFlag(isDetecting);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
	}
	
    @Override
    public boolean isKeyboardKey(int keyCode, KeyEvent event){
    	// The result depends only on the event's scan code, inclusive range 231 to 236; keyCode is
    	// ignored. A null event throws NullPointerException.
    	if(event.getScanCode() >= 231 && event.getScanCode() <= 236){
    		return true;
    	}else{
    		return false;
    	}
    }
    /**
     * PC进入睡眠
     */
    @Override
    public void enterPCSleep(){
    	TV_JNI.chtvCommonApi(
    			ENUMTVApiGrp.SYSTEM, 
    			ENUMTVSystemApi.ENTER_PC_SLEEP.ordinal(), 
    			ENUMTVApiType.NON, 
    			0);
    }
  
    /**
     * 电视重启
     */
    @Override
    public void rebootBySystem(){
    	TV_JNI.chtvCommonApi(
				ENUMTVApiGrp.SYSTEM,
				ENUMTVSystemApi.REBOOT.ordinal(), 
				ENUMTVApiType.IN, 
				0);
    }

    /**
     * Callback for colour-temperature notices; onUartColorTempNotify turns the native int into a
     * Boolean before calling it.
     */
    public interface UartColorTempListener {
        public void UartColorTempNotifyInfo(Boolean info);
    }
    /**
     * Holds a single listener, so each registration replaces the previous one.
     */
    private static UartColorTempListener COLORTEMPLISTENER = null;
    
    @Override
    public boolean resumeStr() {
    	try {
            return TV_SERVICE.resumeStr();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    	
        return false;
    }

    @Override
    public boolean suspendStr() {
    	try {
            return TV_SERVICE.suspendStr();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    	
        return false;
    }

	@Override
	public long getLastKeyTime() {
		try {
			return TV_SERVICE.getLastKeyTime();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
    
	@Override
	public void sleep(boolean bMirrorOn) {
		try {
			TV_SERVICE.sleep(bMirrorOn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void wakeup() {
		try {
			TV_SERVICE.wakeup();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int systemWakeUpReason() {
		return TV_JNI.chtvCommonApi(
				ENUMTVApiGrp.SYSTEM,
				ENUMTVSystemApi.WAKEUP_REASON.ordinal(), 
				ENUMTVApiType.OUT, 
				0);
	}

	@Override
	public void systemReady() {
		try {
			TV_SERVICE.systemReady();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	private static void setUartColorTempNotifyLisenter(UartColorTempListener notifyLisenter) {
		COLORTEMPLISTENER = notifyLisenter;
	}

	/**
	 * Stores the listener first, then enables the native colour-temperature callback with an IN
	 * command, so a notification that arrives right away already finds the listener.
	 */
	public void registerUartColorTempNotifyLisenter(UartColorTempListener notifyLisenter) {
		setUartColorTempNotifyLisenter(notifyLisenter);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				 ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
				ENUMTVApiType.IN, 
				ENUMCallBackItem.CH_CALLBACK_UART_COLORTEMP_PROCEED.ordinal());
	}

	/**
	 * The argument is ignored: whatever listener is stored is cleared. The native callback state
	 * is then sent as an INOUT command for the same callback item.
	 */
	public void removeUartColorTempNotifyLisenter(UartColorTempListener notifyLisenter) {
		setUartColorTempNotifyLisenter(null);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CALLBACK_STATE.ordinal(), 
				ENUMTVApiType.INOUT, 
				ENUMCallBackItem.CH_CALLBACK_UART_COLORTEMP_PROCEED.ordinal());
	}

	// auto gamma control
	private static UartAutoGammaListener AUTOGAMMALISTENER = null;
	
	private static void setUartAutoGammaLNotifyLisenter(UartAutoGammaListener lisenter) {
		AUTOGAMMALISTENER = lisenter;
	}

	/**
	 * Same sequence as the colour-temperature registration: store the listener, then send the
	 * native IN command for the auto-gamma callback item.
	 */
	public void registerUartAutoGammaNotifyLisenter(UartAutoGammaListener lisenter) {
		setUartAutoGammaLNotifyLisenter(lisenter);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				 ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
				ENUMTVApiType.IN, 
				ENUMCallBackItem.CH_CALLBACK_UART_AUTO_GAMMA.ordinal());
	}

	public void removeUartAutoGammaNotifyLisenter(UartAutoGammaListener lisenter) {
		setUartAutoGammaLNotifyLisenter(null);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CALLBACK_STATE.ordinal(), 
				ENUMTVApiType.INOUT, 
				ENUMCallBackItem.CH_CALLBACK_UART_AUTO_GAMMA.ordinal());
	}

	@Override
	public boolean setAutoGammaFlag(boolean value) {
		// Sends 1 or 0 and treats only a native return of exactly 1 as success.
		if (TV_JNI.chtvCommonApi(
				ENUMTVApiGrp.SYSTEM, 
				ENUMTVSystemApi.AUTO_GAMMA.ordinal(),
				ENUMTVApiType.IN, 
				value ? 1 : 0) == 1) {
			return true;
		}
		return false;
	}

	@Override
	public boolean getAutoGammaFlag() {
		if (TV_JNI.chtvCommonApi(
				ENUMTVApiGrp.SYSTEM, 
				ENUMTVSystemApi.AUTO_GAMMA.ordinal(),
				ENUMTVApiType.OUT, 0) == 1) {
			return true;
		}
		return false;
	}
	@Override
	public boolean delAutoGammaini() {
		// Sent as an OUT command with argument 0; only a return of 1 counts as success.
		if (TV_JNI.chtvCommonApi(
				ENUMTVApiGrp.SYSTEM,
				ENUMTVSystemApi.DEL_AUTO_GAMMA_INI.ordinal(),
				ENUMTVApiType.OUT, 0) == 1) {
			return true;
		}
		return false;
	}
	public interface UartAutoGammaListener {
		public void onUartAutoGammaNotifyInfo(int info);
	}

	
	/**
	 * 色温串口回调通知
	 * 
	 * @param value 通知值，1 表示 true
	 */
	public static void onUartColorTempNotify(int value) {
		Log.v(TAG, "onUartColorTempNotify:"+value);
		if (COLORTEMPLISTENER != null) {
			COLORTEMPLISTENER.UartColorTempNotifyInfo(value == 1);
		}
	}

	/**
	 * Passes the raw int through unchanged, unlike the colour-temperature path. It is dropped when
	 * no listener is stored.
	 */
	public static void onUartAutoGammaNotify(int value){
		 Log.d(TAG,"onUartAutoGammaNotify"+value);
		 if (AUTOGAMMALISTENER != null) {
			 AUTOGAMMALISTENER.onUartAutoGammaNotifyInfo(value);
	        }
	}

	/**
     * 待机
     */
     @Override
     public void standbyBySystem(){
     	TV_JNI.chtvCommonApi(
 				ENUMTVApiGrp.SYSTEM,
 				ENUMTVSystemApi.STANDBY.ordinal(), 
 				ENUMTVApiType.OUT, 
 				0);
     	
     }

	@Override
	public int setWOLEnableStatus(boolean flag) {
		return TV_JNI.chtvCommonApi(
				ENUMTVApiGrp.SYSTEM,
				ENUMTVSystemApi.WOL.ordinal(), 
				ENUMTVApiType.IN, 
				flag ? 1 : 0);
	}

	@Override
	public int getWOLEnableStatus() {
		// Returns the raw native value with no mapping to true or false, as does the setter above.
		return TV_JNI.chtvCommonApi(
				ENUMTVApiGrp.SYSTEM,
				ENUMTVSystemApi.WOL.ordinal(), 
				ENUMTVApiType.OUT, 
				0);
	}

	@Override
	public void ResetColorTempEepromStatus() {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.SYSTEM,
				ENUMTVSystemApi.RESET_COLORTEMP_EEPROM_STATUS.ordinal(), ENUMTVApiType.NON, 0);

	}

	@Override
	public void setPowerDown() {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.SYSTEM, 
				ENUMTVSystemApi.POWER_DOWN.ordinal(), 
				ENUMTVApiType.NON, 
				0);
	}

	@Override
	public boolean setXiriVoiceModualPowerSupplyEnable(boolean value){
		// The returned result comes only from this native call; the broadcasts below do not affect
		// it. The voice type is then read again through native calls, and a type outside both
		// groups sends no broadcast.
		boolean ret = TV_JNI.chtvCommonApi( 
				ENUMTVApiGrp.SYSTEM,
				ENUMTVSystemApi.XIRI_MIC_POWER.ordinal(),
				ENUMTVApiType.IN, value ? 1 : 0) == 1;
		if(isSmartVoiceTypeSpeech()) {
			// Before the speech module is powered off, the current wake-up setting is saved to a
			// persistent property as "1" or "0".
			if(!value) SystemProperties.set("persist.ch.voice.poweron.pre", ""+(getXiriVoiceSupportWakeupTv()?1:0));
			Log.d(TAG, "setXiriVoiceModualPowerSupplyEnable speech "+value);
			Intent intent = new Intent("com.syvovio.voice.control.en");
			intent.putExtra("voice_control", value);
			try {
				TV_SERVICE.sendBroadcast(intent);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else if(isSmartVoiceTypeXiriDigital()) {
			Log.d(TAG, "setXiriVoiceModualPowerSupplyEnable Xiri Digital "+value);
			Intent intent = new Intent("com.syvovio.voice.control.xiridigit");
			intent.putExtra("voice_control", value);
			try {
				TV_SERVICE.sendBroadcast(intent);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	@Override
	public boolean getXiriVoiceModualPowerSupplyEnable() {
		if (TV_JNI.chtvCommonApi(
				ENUMTVApiGrp.SYSTEM,
				ENUMTVSystemApi.XIRI_MIC_POWER.ordinal(), 
				ENUMTVApiType.OUT, 0) == 1) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setXiriVoiceSupportWakeupTv(boolean value) {
		// Follows the same pattern as the power-supply setter: the native result decides the
		// return value, and the voice type chooses which broadcast action, if any, is sent.
		boolean ret = TV_JNI.chtvCommonApi(
				ENUMTVApiGrp.SYSTEM,
				ENUMTVSystemApi.XIRI_MIC_WAKEUP.ordinal(), 
				ENUMTVApiType.IN, value ? 1 : 0) == 1;
		if(isSmartVoiceTypeSpeech()) {
			Log.d(TAG, "setXiriVoiceSupportWakeupTv speech "+value);
			Intent intent = new Intent("com.syvovio.voice.poweron.en");
			intent.putExtra("voice_poweron", value);
			try {
				TV_SERVICE.sendBroadcast(intent);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else if(isSmartVoiceTypeXiriDigital()) {
			Log.d(TAG, "setXiriVoiceSupportWakeupTv Xiri Digital "+value);
			Intent intent = new Intent("com.syvovio.voice.poweron.xiridigit");
			intent.putExtra("voice_poweron", value);
			try {
				TV_SERVICE.sendBroadcast(intent);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	@Override
	public boolean getXiriVoiceSupportWakeupTv() {
		if (TV_JNI.chtvCommonApi(
				ENUMTVApiGrp.SYSTEM,
				ENUMTVSystemApi.XIRI_MIC_WAKEUP.ordinal(),
				ENUMTVApiType.OUT, 0) == 1) {
			return true;
		}
		return false;
	}

	// 语音类型 3、4、6 为 speech 方案
	private boolean isSmartVoiceTypeSpeech() {
		// Each call queries the type from native code again; nothing is cached, so the type can
		// differ between the two helper calls in one setter.
		int smartVoiceType = TV_JNI.chtvCommonApi(
				ENUMTVApiGrp.MISC, 
				ENUMTVMiscApi.SMART_VOICE_TYPE.ordinal(), 
				ENUMTVApiType.OUT, 0);
		if(smartVoiceType == 3 
		|| smartVoiceType == 4
		|| smartVoiceType == 6){
			return true;
		}else{
			return false;
		}
	}
	
	// 语音类型 5、7、8 为 Xiri 数字方案
	private boolean isSmartVoiceTypeXiriDigital() {
		int smartVoiceType = TV_JNI.chtvCommonApi(
				ENUMTVApiGrp.MISC, 
				ENUMTVMiscApi.SMART_VOICE_TYPE.ordinal(), 
				ENUMTVApiType.OUT, 0);
		if(smartVoiceType == 5
		|| smartVoiceType == 7
		|| smartVoiceType == 8){
			return true;
		}else{
			return false;
		}
	}
	
	
	@Override
	public boolean setLoudSpeakerMode(boolean isOpen) {
	    try {
            return TV_SERVICE.setLoudSpeakerMode(isOpen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
	}

	@Override
	public boolean getLoudSpeakerMode() {
		if (TV_JNI.chtvCommonApi(
				ENUMTVApiGrp.SYSTEM,
				ENUMTVSystemApi.LOUDSPEAKER_MODE.ordinal(),
				ENUMTVApiType.OUT, 0) == 1) {
			return true;
		}
		return false;
	}

	/**
	 * 设定定时休眠
	 * @param
	 *        time:休眠时间
	 */
	@Override
	public void setUserSleepTimer(int time) {
		try {
			TV_SERVICE.setUserSleepTimer(time);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取剩余休眠时间
	 * @return
	 *       返回剩余休眠总时长，失败返回-1
	 */
	@Override
	public int getUserSleepTimer() {
		try {
			// -1 signals a failed remote call, not a real remaining time.
			return TV_SERVICE.getUserSleepTimer();
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 取消休眠定时
	 */
	@Override
	public void disableUserSleepTimer() {
		try {
			TV_SERVICE.disableUserSleepTimer();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取休眠计时阶段
	 * @return
	 *       休眠计时阶段，失败返回-1
	 */
	@Override
	public int getUserSleepTimerStage() {

		try {
			return TV_SERVICE.getUserSleepTimerStage();
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}
	@Override
	public boolean systemReset(int flag) {

		try {
			return TV_SERVICE.systemReset(flag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	@Override
	public int systemResetCheck() {

		try {
			return TV_SERVICE.systemResetCheck();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		// 0 is returned when the remote call fails.
		return 0;
	}

	@Override
	public void setPowerOnTimer(int u32PowerOntime) {
		// The time value is passed straight to native code, with no check or unit conversion here.
		TV_JNI.chtvCommonApi(
				ENUMTVApiGrp.SYSTEM, 
				ENUMTVSystemApi.POWERON_TIMER.ordinal(), 
				ENUMTVApiType.IN, 
				u32PowerOntime);
	}
	
	@Override
	public ENUMWakeupSource getWakeUpSource() {
		int wakeupsource = TV_JNI.chtvCommonApi(
				ENUMTVApiGrp.SYSTEM, 
				ENUMTVSystemApi.WAKEUP_SOURCE.ordinal(), 
				ENUMTVApiType.OUT, 
				0);
		// Linear search for the first constant whose code equals the native value. An unknown code
		// falls back to WAKEUPSRC_NONE rather than null.
		for(ENUMWakeupSource s : ENUMWakeupSource.values()) {
			if(s.getCode() == wakeupsource) {
				Log.d(TAG, "find wakeupsource " + s.getDescription()+"="+s.getCode());
				return s;
			}
		}
		return ENUMWakeupSource.WAKEUPSRC_NONE;
	}
	
	@Override
	public void stopPowerOnVideo() {
		TV_JNI.chtvCommonApi(
				ENUMTVApiGrp.SYSTEM, 
				ENUMTVSystemApi.STOP_POWERON_VIDEO.ordinal(), 
				ENUMTVApiType.NON, 
				0);
	}
	
	@Override
	public void setXiriMicPowerOn(Boolean val){
		TV_JNI.chtvCommonApi(
				ENUMTVApiGrp.SYSTEM, 
				ENUMTVSystemApi.XIRI_MIC_POWERON.ordinal(), 
				ENUMTVApiType.IN, 
				val?1:0);
	}

	@Override
	public boolean setCameraSceneFlag(boolean bOnCameraScene) {
		if(TV_JNI.chtvCommonApi( 
				ENUMTVApiGrp.SYSTEM,
				ENUMTVSystemApi.CAMERA_SCENE_FLAG.ordinal(),
				ENUMTVApiType.IN, bOnCameraScene ? 1 : 0) == 1) {
			return true;
		}
		return false;
	}
	
	@Override
	public int getCpuTemperature(){
		return TV_JNI.chtvCommonApi(
				ENUMTVApiGrp.SYSTEM,
				ENUMTVSystemApi.CPU_TEMPERATURE.ordinal(), 
				ENUMTVApiType.OUT, 0);
	}
	
	@Override
	public int getFrcTemperature(){
		// Always -1; no native or remote query is made.
		return -1;
	}

	/**
	 * 根据属性名获取属性
	 *
	 * @param name 属性名
	 * @return 若存在属性，则返回该属性值。若不存在，则返回null
	 */
	@Override
	public String getProperty(String name) {
		// The null default means a missing property comes back as null rather than an empty
		// string.
		return SystemProperties.get(name, null);
	}

	/**
	 * 设置属性
	 *
	 * @param name 属性名
	 * @param value 属性值
	 */
	@Override
	public void setProperty(String name, String value) {
		// A null or empty name does nothing. The value is passed through as given.
		if (name == null || name.equals("")) {
			return;
		}
		SystemProperties.set(name, value);
	}

}
