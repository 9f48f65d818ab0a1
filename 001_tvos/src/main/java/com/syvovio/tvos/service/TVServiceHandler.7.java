/*
 * Implements the TV Binder service by turning each request into a native TVJniManager call, chosen
 * by API group and ordinal with a direction: IN writes a value, OUT reads one, NON runs an action.
 * Delayed work is posted to the static TVEVENTHANDLER, which carries the panel-time, TV-status and
 * CPU-temperature messages and several delayed runnables. For OLED panels, the first power-on
 * checks stored counters and chooses among the JB flow, a bootup compensation and a panel-time
 * broadcast. suspendStr and resumeStr work as a pair: suspend mutes and cancels the periodic
 * messages, and resume restores the input source after a wait and re-arms them. The remaining
 * methods launch the factory or settings apps described by the TVOS config and keep the device
 * name and debug level.
 */
package com.syvovio.tvos.service;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVPlayerApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVSoundApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVSystemApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType.EnumPanelType;
import com.syvovio.tvos.model.ChOsType.EnumProductType;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

public class TVServiceHandler extends ITVService.Stub{

	private Context mContext;

	private TVOSConfig tvosConfigHandler = null;
	
	private TVOSDatabase tvosDatabaseHandler = null;
	
	/**
	 * Static, so every instance posts to and cancels messages on the same handler.
	 */
	private static TVEventHandler TVEVENTHANDLER = null;
	
	private TVJniManager mTvJni;
    /**
     * When true, resumeStr returns right after its wait, without restarting the input source or
     * re-arming any messages.
     */
    private boolean isApAtHome = false;
    /**
     * Read without null checks by setPanelPowerOnStatus, suspendStr and resumeStr, so it must be
     * filled before they run; savePanelName refreshes it.
     */
    private PanelInfo mPanelInfo = null;
    /**
     * In minutes; resumeStr turns it into milliseconds, so 1 gives 1 * 60 * 1000 = 60000 ms.
     */
    private int mStartTime = 1;//1 min 
    /**
     * -1 marks "not read yet", so getDebugLevel asks the native layer only once.
     */
    private static int DEBUG_LEVEL = -1;
    /**
     * While true, an OLED power-on interrupts the running compensation instead of going through
     * the normal power-on handling.
     */
    private boolean bOledComp = false;
    /**
     * Set by suspendStr and cleared by resumeStr.
     */
    private boolean bFastbootStandby = false;
    /**
     * Makes panelCompBootCheck run only on the first OLED power-on of this instance.
     */
    private boolean bPanelCompBootCheck = false;
    private long lastKeyTime = 0;
    
    /**
     * The OLED-only branch manages the panel-time timer; every panel type then has its on/off
     * state written to the native layer.
     */
    @Override
    public void setPanelPowerOnStatus(boolean bopen) {
    	Log.d("[TVOS]TVServiceHandler", "setPanelPowerOnStatus " + bopen);
    	if(mPanelInfo.mePanelType == EnumPanelType.PANEL_OLED){
    		if(bopen){
    			// Returning here skips the native status write below.
    			if(bOledComp){
    				interruptPanelCompensation();
    				return;
    			}
    			if(!bPanelCompBootCheck){
    				bPanelCompBootCheck = true;
    				panelCompBootCheck();
    			}
    			
    			Log.d("[TVOS]TVServiceHandler", "oled panel open time : start");
    			// Removing first leaves at most one pending panel-time message; it fires after 300
    			// * 1000 ms, which is 5 minutes.
    			TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_PANEL_TIME.ordinal());
    			TVEVENTHANDLER.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_PANEL_TIME.ordinal(), 300 * 1000);
    		}else{
    			Log.d("[TVOS]TVServiceHandler", "oled panel open time : stop");
    			TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_PANEL_TIME.ordinal());
    		}
    	}
    	
		// Writes 1 for on and 0 for off.
		mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC, 
				ENUMTVMiscApi.PANEL_POWERON_STATUS.ordinal(), 
				ENUMTVApiType.IN, 
				(bopen ? 1 : 0));
    }
    
    public boolean getPanelPowerOnStatus() {
		if (mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC, 
				ENUMTVMiscApi.PANEL_POWERON_STATUS.ordinal(), 
				ENUMTVApiType.OUT, 
				0) == 1) {
			return true;
		}
		return false;
	}
    
    /**
     * JB starts when offrsTimesJB is at least 400 and the JB open time is at least 1500;
     * willStartJb then blocks both other actions, so at most one of them is scheduled.
     */
    public void panelCompBootCheck(){
    	boolean willStartJb = false;
    	int jbOffrsTime = tvosDatabaseHandler.getItemIntVal("offrsTimesJB");
    	if(jbOffrsTime >= 400 && getPanelOpenTimeJB() >= 1500){
        	Log.d("[TVOS]TVServiceHandler", "PanelCompBootCheck JBOffrsTime:" + jbOffrsTime + ", will start JB flow soon");
        	willStartJb = true;
        	TVEVENTHANDLER.postDelayed(new Runnable(){
				@Override
				public void run() {
					startJB();
				}
        	}, 15 * 1000);
    	}
    	
    	// Compared against 24 * 60 = 1440, the value the log treats as 24 hours.
    	int time = tvosDatabaseHandler.getItemIntVal("panelopenmintime");
    	boolean bootCompensation = getBootupCompensation();
    	boolean shopMode = isShopMode();
    	Log.d("[TVOS]TVServiceHandler", "PanelCompBootCheck OLED PanelOpenTime :" + time + ", JBtime:" + getPanelOpenTimeJB() + ", bootCompensation:" + bootCompensation + ", shopMode:" + shopMode);
		// Shop mode needs at least 240, and bootup compensation needs at least 1440; for example,
		// shop mode with time 300 passes, but a time of 1000 with only bootCompensation set falls
		// to the else branch.
		if((shopMode && time >= 240 * 1) || (bootCompensation && time >= 24 * 60)){
			// A value of "2" means the compensation ran at the previous bootup, so this boot only
			// resets the property and schedules nothing.
			if("2".equals(SystemProperties.get("persist.sys.bootupcompst", "0"))){
				Log.d("[TVOS]TVServiceHandler", "startBootupOledCompensation ,already done last bootup, reset Properties");
				SystemProperties.set("persist.sys.bootupcompst", "0");
			}else if(!willStartJb){
				TVEVENTHANDLER.postDelayed(new Runnable(){
					@Override
					public void run() {
						startBootupOledCompensation();
					}
            	}, 15 * 1000);
			}
		}else{
			// Outside the compensation case the property is cleared; once time reaches 1440 and JB
			// is not pending, a broadcast follows 5 seconds later.
			SystemProperties.set("persist.sys.bootupcompst", "0");
			if(time >= 24 * 60 && !willStartJb){
				TVEVENTHANDLER.postDelayed(new Runnable(){
					@Override
					public void run() {
						int presssuretest = SystemProperties.getInt("persist.sys.power.presssuretest", 0);
						// A pressure-test value of 1 or 2 suppresses the broadcast.
						if(presssuretest == 1 || presssuretest == 2){
							
						}else{
							Log.d("[TVOS]TVServiceHandler", "BootCompleted PanelOpenTime > 24 hours ,send com.syvovio.paneltime");
		    				Intent paneltime = new Intent("com.syvovio.paneltime");
		    				mContext.sendBroadcast(paneltime);
						}
						
					}
            	}, 5 * 1000);
			}
		}
    }
    
    /**
     * The return value is false only when a child cannot be processed. Failed deletions are
     * only logged, so recursion still continues past them.
     */
    public boolean deleteDir(File dir) {
        // Depth-first: a directory's children are removed before the directory itself, because
        // File.delete fails on a non-empty directory.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory itself goes once its contents are removed, as a file does.
        if(dir.delete()){
        	Log.d("[TVOS]TVServiceHandler", "deleteDir success :" + dir.getAbsolutePath());
    	}else{
    		Log.d("[TVOS]TVServiceHandler", "deleteDir fail :" + dir.getAbsolutePath());
    	}
        // a failed delete is not reported to the caller
        return true;
    }
    
    /**
     * Builds a default name only if the stored name is empty, or starts with "CHiQ_" but lacks the
     * current product name.
     */
    private void resetDeviceName() {
		String strName = Settings.System.getString(mContext.getContentResolver(), "user_device_name");
		Log.d("[TVOS]TVServiceHandler", "strName is " + strName);
		Boolean force = false;
		String productname = mTvJni.chtvCommonApiGetString(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PRODUCT_NAME.ordinal(), MiscManager.CHTV_NAME_SIZE);
		if (strName == null || strName.equalsIgnoreCase("")) {
			force = true;
		} else if (strName.startsWith("CHiQ_") && !(strName.contains(productname))) {
			force = true;
		}
		if (force) {
			// Fallback suffix kept if the MAC read yields nothing; if the process cannot be
			// started, the name is left unchanged.
			String strMac = "abcd";
			Process p = null;
			try {
				// Reads the eth0 MAC address as text from sysfs through a child process.
				p = Runtime.getRuntime().exec("cat /sys/class/net/eth0/address");
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (p != null) {
				BufferedReader buf = new BufferedReader(
						new InputStreamReader(p.getInputStream()));
				String getMac = new String();
				try {
					getMac = buf.readLine();
					buf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (getMac != null) {
					strMac = getMac;
					// The length check guards the four-character substring; for example,
					// "00:11:22:33:12:ab" becomes "0011223312ab" and then "12AB".
					if (strMac != null && strMac.length() > 4) {
						strMac = strMac.replace(":", "");
						strMac = strMac.substring(strMac.length()-4,
								strMac.length()).toUpperCase(Locale.CHINESE);
						Log.e("[TVOS]TVServiceHandler", "strMac is " + strMac);
					} else{
						Log.e("[TVOS]TVServiceHandler", "strMac is error " + strMac);
					}
				} else {
					Log.e("[TVOS]TVServiceHandler", "getMac is null");
				}
				int type = mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CURRENT_PRODUCT_LOGO_TYPE.ordinal(), ENUMTVApiType.OUT, 0);
				String chiq = "";
				// Only these two product types get the "CHiQ_" prefix.
				if (type == EnumProductType.E_PRODUCT_TYPE_CHIQ.ordinal() 
						|| type == EnumProductType.E_PRODUCT_TYPE_SWAROVSKI.ordinal()) {
					chiq = "CHiQ_";
				}
				// Keeps the text before the first underscore, so "ABC_1" becomes "ABC" and the
				// name reads "CHiQ_ABC_12AB".
				if (productname.contains("_")) {
					Log.d("[TVOS]TVServiceHandler", "need fix productname " + productname);
					productname = productname.substring(0, productname.indexOf("_"));
					Log.d("[TVOS]TVServiceHandler", "productname " + productname);
				}
				strName = chiq + productname + "_" + strMac;
				Settings.System.putString(mContext.getContentResolver(), "user_device_name", strName);
				Log.w("[TVOS]TVServiceHandler", "USER_DEVICE_NAME set to default " + strName);
			}
		}
	}

	private String getBarcodeChangedInfo() {
		// Reads the string with a fixed length of 92.
		String barcodeInfo = mTvJni.chtvCommonApiGetString(ENUMTVApiGrp.MISC, 
				ENUMTVMiscApi.BARCODE_CHANGED_INFO.ordinal(), 
				92);
		return barcodeInfo;
	}

	private void cleanBarcodeChangedInfo() {
		// Writing 0 through the IN direction clears the stored info.
		mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC, 
				ENUMTVMiscApi.BARCODE_CHANGED_INFO.ordinal(), 
				ENUMTVApiType.IN, 
				0);
	}

	/**
	 * Returns false if the factory app is missing or isAtvDtvApkRunning is false; returns true
	 * without relaunching if the app is already the top task.
	 */
	@Override
	public boolean enterFactoryMode() throws RemoteException {
		TvosTvAppConfigXmlInfo tvappInfo = null;
		
		Log.d("[TVOS]TVServiceHandler", "enterFactoryMode");
		tvappInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Factory_app", 1);
		if (tvappInfo != null) {
			// The empty branch simply continues; only the not-running case exits.
			if (isAtvDtvApkRunning()) {
			
			}
			else {
				return false;
			}

			if (tvappInfo.bStartByActivity) {
				if (tvappInfo.strPackageName.equals(tvosConfigHandler.getTopTaskPackageName())) {
					Log.d("[TVOS]TVServiceHandler", "TVApp already started with with " + tvappInfo.strMainActivity + " !!!");
					return true;
				}
				else {
					Log.d("[TVOS]TVServiceHandler", "Start TVApp with activity" + tvappInfo.strMainActivity);
					Intent intent = new Intent();
					intent.setClassName(tvappInfo.strPackageName, tvappInfo.strMainActivity);
					// NEW_TASK is needed because the activity is started from a non-Activity
					// context.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			}
			else {
				Log.d("[TVOS]TVServiceHandler", "Start TVApp with service" + tvappInfo.strService);
				Intent intent = new Intent();
				intent.setClassName(tvappInfo.strPackageName, tvappInfo.strService);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startService(intent);
			}
			return true;
		}
		else {
			Log.e("[TVOS]TVServiceHandler", "Factory app not install yet!!!");
			return false;
		}

	}
	/**
	 * Uses the Settings_app entry with count 2 and launches it unconditionally, without checking
	 * the top task or passing a KeyCode extra.
	 */
	@Override
	public void enterSetting() throws RemoteException {
		TvosTvAppConfigXmlInfo tvappInfo = null;
		
		Log.d("[TVOS]TVServiceHandler", "enterSetting");
		tvappInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Settings_app", 2);
		if (tvappInfo != null) {
			if (tvappInfo.bStartByActivity) {
				Log.d("[TVOS]TVServiceHandler", "Start TVApp with activity" + tvappInfo.strMainActivity);
				Intent intent = new Intent();
				intent.setClassName(tvappInfo.strPackageName, tvappInfo.strMainActivity);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
			else {
				Log.d("[TVOS]TVServiceHandler", "Start TVApp with service" + tvappInfo.strService);
				Intent intent = new Intent();
				intent.setClassName(tvappInfo.strPackageName, tvappInfo.strService);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startService(intent);
			}
		}
		else {
			Log.e("[TVOS]TVServiceHandler", "App not find!!!!!!!!!!");
		}
	}
	   
	@Override
	public boolean isScanning() {
		// Only a native result of 1 counts as scanning.
		if (mTvJni.chtvCommonApi(ENUMTVApiGrp.PLAYER, 
				ENUMTVPlayerApi.IS_SCANNING.ordinal(), 
				ENUMTVApiType.OUT, 
				0) == 1) {
			return true;
		}
		return false;
	}

	/**
	 * Reads through the SET_SCENES ordinal in the OUT direction; resumeStr uses the result as an
	 * index into ENUMPlayerScenes, so it must be in range.
	 */
	private int getCurrentPlayerScenes() {
		return mTvJni.chtvCommonApi(ENUMTVApiGrp.PLAYER, 
				ENUMTVPlayerApi.SET_SCENES.ordinal(), 
				ENUMTVApiType.OUT, 
				0);
		
	}
	
	/**
	 * Uses the Settings_app entry with count 1, does nothing if the app is already on top, and
	 * passes a KeyCode extra of 0x101d (4125).
	 */
	@Override
	public void enterCommonSetting() throws RemoteException {
		TvosTvAppConfigXmlInfo tvappInfo = null;
		
		Log.d("[TVOS]TVServiceHandler", "enterCommonSetting");
		tvappInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Settings_app", 1);
		if (tvappInfo != null) {
			if (tvappInfo.bStartByActivity) {
				if (tvappInfo.strPackageName.equals(tvosConfigHandler.getTopTaskPackageName())) {
					Log.d("[TVOS]TVServiceHandler", "TVApp already started with with " + tvappInfo.strMainActivity + " !!!");
				}
				else {
					Log.d("[TVOS]TVServiceHandler", "Start TVApp with activity" + tvappInfo.strMainActivity);
					Intent intent = new Intent();
					intent.setClassName(tvappInfo.strPackageName, tvappInfo.strMainActivity);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("KeyCode", 0x101d);
					mContext.startActivity(intent);
				}
			}
			else {
				Log.d("[TVOS]TVServiceHandler", "Start TVApp with service" + tvappInfo.strService);
				Intent intent = new Intent();
				intent.setClassName(tvappInfo.strPackageName, tvappInfo.strService);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("KeyCode", 0x101d);
				mContext.startService(intent);
			}
		}
		else {
			Log.e("[TVOS]TVServiceHandler", "App not find!!!!!!!!!!");
		}
		
	}


	@Override
	public void updateKeyboardConvertFlag(boolean flag) throws RemoteException {
		if (flag) {
			SystemProperties.set("runtime.keyboard.convertflag", "1");
		} else {
			SystemProperties.set("runtime.keyboard.convertflag", "0");
		}
	}

	@Override
	public int getDebugLevel() {
		// DEBUG_LEVEL is static, so the cached value is shared by all instances.
		if (DEBUG_LEVEL == -1){
			DEBUG_LEVEL = mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC, 
					ENUMTVMiscApi.DEBUG_LEVEL.ordinal(), 
					ENUMTVApiType.OUT, 
					0);
		}
		return DEBUG_LEVEL;
	}
	
	@Override
	public void setDebugLevel(int level) {
		mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC, 
				ENUMTVMiscApi.DEBUG_LEVEL.ordinal(), 
				ENUMTVApiType.IN, 
				level);
		// Updates the cache and TVOSLog along with the native value, so later getDebugLevel calls
		// skip the native read.
		DEBUG_LEVEL = level;
		TVOSLog.setDebugLevel(level);
	}
	
	@Override
	public void savePanelName(String panelName) {
		mTvJni.chtvCommonApiSetString(ENUMTVApiGrp.MISC, 
				ENUMTVMiscApi.PANNEL_NAME.ordinal(), 
				panelName);
		// Refreshes mPanelInfo so later panel-type checks see the new panel.
		getPanelInfo(mPanelInfo);
	}
	
	@Override
	public void enterPCSleep() {
		mTvJni.chtvCommonApi(ENUMTVApiGrp.SYSTEM, 
				ENUMTVSystemApi.ENTER_PC_SLEEP.ordinal(), 
				ENUMTVApiType.NON, 
				0);
	}

	private boolean getFactoryMode() {
		if (mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC, 
				ENUMTVMiscApi.FACTORY_MODE.ordinal(), 
				ENUMTVApiType.OUT, 
				0) == 1) {
			return true;
		}
		return false;
	}
	
	/**
	 * Mutes and cancels the periodic messages, plus the JB message for OLED panels, before the
	 * native suspend, so none stay pending through standby; returns true in every case.
	 */
	@Override
	public boolean suspendStr() {
		Log.d("[TVOS]TVServiceHandler", "suspendStr");

		bFastbootStandby = true;
		mTvJni.chtvCommonApi(ENUMTVApiGrp.SOUND,ENUMTVSoundApi.MUTE_FLAG.ordinal(),ENUMTVApiType.IN,1);
		
		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_CHECK_TVSTATUS.ordinal());
		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_COLLECT_CPU_TEMP.ordinal());
		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_COLLECT_HDMI_SOURCE.ordinal());
		if(mPanelInfo.mePanelType == EnumPanelType.PANEL_OLED){
			TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_START_JB.ordinal());
		}
		mTvJni.chtvCommonApi(ENUMTVApiGrp.SYSTEM, 
                			 ENUMTVSystemApi.SYSTEM_SUSPEND.ordinal(), 
                			 ENUMTVApiType.NON,
                			 0);
		return true;
	}

	@Override
	public boolean resumeStr() {
		Log.d("[TVOS]TVServiceHandler", "resumeStr bStandby:" + bFastbootStandby);
		bFastbootStandby = false;
		Boolean bFastbootStartDtv = false;
		// Read before SYSTEM_RESUME; the scene decides both the wait below and whether DTV is
		// forced afterwards.
		int iPlayerScenes = getCurrentPlayerScenes();
		ENUMPlayerScenes curplayerscene =  ENUMPlayerScenes.values()[iPlayerScenes];
		if(curplayerscene == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV){
			bFastbootStartDtv = true;
		}
		mTvJni.chtvCommonApi(ENUMTVApiGrp.SYSTEM, 
				 ENUMTVSystemApi.SYSTEM_RESUME.ordinal(), 
				 ENUMTVApiType.NON,
				 0);
		int iInputSource = getCurInputSource(false);
        // Converting to the enum and back to its ordinal gives the same index.
        iInputSource = EnumInputSource.values()[iInputSource].ordinal();
        // Declared final so the posted runnable can capture it.
        final EnumInputSource curinputsource;
        curinputsource = EnumInputSource.values()[iInputSource];
        if((curplayerscene == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV) || 
        		    (curplayerscene == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV)){
			// Waits 1500 ms for ATV, 1000 ms for DTV, 2500 ms for CVBS and 2300 ms otherwise; the
			// sleep blocks the calling Binder thread, and non-TV scenes skip it.
			long delaytime = 2300;
			if(curinputsource == EnumInputSource.E_INPUT_SOURCE_ATV){
				delaytime = 1500;
			}else if (curinputsource == EnumInputSource.E_INPUT_SOURCE_DTV){
				delaytime = 1000;
			}else if(curinputsource == EnumInputSource.E_INPUT_SOURCE_CVBS){
				delaytime = 2500;
			}
			try {
				Thread.sleep(delaytime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Log.d("[TVOS]TVServiceHandler", "resumeStr ApAtHome :" + isApAtHome);
	        if (isApAtHome)
	        {
	        	Log.d("[TVOS]TVServiceHandler", "resumeStr ApAtHome");
	            return true;
	        }
	        else if(bFastbootStartDtv)
	        {
	        	// A DTV scene restarts DTV after 3000 ms; any other TV scene restarts the current
	        	// source on the next handler turn.
	        	TVEVENTHANDLER.postDelayed(new Runnable()  
	            {  
	                @Override  
	                public void run()  
	                {  
	                	startInputSource(EnumInputSource.E_INPUT_SOURCE_DTV.ordinal(), -1, false,false);  
	                }
	                
	            },3000);
	        }
	        else
	        {
		        TVEVENTHANDLER.post(new Runnable()  
		        {  
		            @Override  
		            public void run()  
		            {  
		            	startInputSource(curinputsource.ordinal(), -1, false,false);
		            }
		            
		        });
	        }
        }
		// Same JB test as panelCompBootCheck, but with a 5-second delay instead of 15 seconds.
		if(mPanelInfo.mePanelType == EnumPanelType.PANEL_OLED){
        	int jbOffrsTime = tvosDatabaseHandler.getItemIntVal("offrsTimesJB");
        	if(jbOffrsTime >= 400 && getPanelOpenTimeJB() >= 1500){
            	Log.d("[TVOS]TVServiceHandler", "resumeStr JBOffrsTime:" + jbOffrsTime + ", will start JB flow soon");
            	TVEVENTHANDLER.postDelayed(new Runnable(){
					@Override
					public void run() {
						startJB();
					}
            	}, 5 * 1000);
        	}
        }
		Log.d("[TVOS]TVServiceHandler", "resumeStr send TV_EV_CHECK_TVSTATUS after time " + mStartTime);
		// Re-arms the status check after mStartTime minutes, so the default 1 gives 60000 ms.
		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_CHECK_TVSTATUS.ordinal());
		Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_CHECK_TVSTATUS.ordinal(), 0, 0);
		TVEVENTHANDLER.sendMessageDelayed(m,(mStartTime)*60*1000);
		
		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_COLLECT_CPU_TEMP.ordinal());
		Message m2 = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_COLLECT_CPU_TEMP.ordinal(), 0, 0);
		// The CPU-temperature collection resumes after 10 * 60 * 1000 = 600000 ms.
		TVEVENTHANDLER.sendMessageDelayed(m2,10*60*1000);
		
		return true;
	}

	@Override
	public long getLastKeyTime() {
		return lastKeyTime;
	}
    
    
}
