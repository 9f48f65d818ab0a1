/*
 * Brings up the TV service behind its remote interface and runs the boot-time setup. The
 * constructor hands the work to a background thread, which takes the class lock, connects to the
 * native TV layer, registers broadcast and package receivers and then runs init(). init() records
 * the wake-up source, sets power, panel and audio state, opens the database and config, then runs
 * scheduling, misc and DTV setup in that order. Collection timing values start at defaults, are
 * restored from the database, and can be replaced from a remote server, which also writes them
 * back to the database.
 */
package com.syvovio.tvos.service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.jni.ChJniType;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class TVServiceHandler extends ITVService.Stub {

	/**
	 * Application context kept for receivers, settings, system services and system properties for
	 * the life of the handler.
	 */
	private Context mContext;
	/**
	 * Static, so it is shared by every instance and each constructor call replaces it; the native
	 * layer and init() both use whichever handler was set last.
	 */
	private static TVEventHandler TVEVENTHANDLER = null;	
	
	/**
	 * Becomes true only after init() finishes on the background thread, just before waiting
	 * threads are woken.
	 */
	private boolean bSystemReady = false;
	/**
	 * the current version of TVOS
	 */
	private String mTvosVersion = "5.00000.00.00";
	/**
	 * Collection timing values default to 1. readCollectionParam overwrites them with stored
	 * values and getCollectionParam with server values.
	 */
	private int mStartTime = 1;
	private int mLoopTime = 1;
	private int mLoopCouter = 1;

	private TVOSConfig tvosConfigHandler = null;
	private TVOSDatabase tvosDatabaseHandler = null;
	
	private TvBroadcastReceiver mBcReceiver;
	private PackageReceiver mPkgReceiver;
	private ConnectReceiver mConnectivityReceiver;
	private SettingObserver mSettingObserver;
	private TVJniManager mTvJni;
	/**
	 * Stays null unless assigned elsewhere; init() passes it to getPanelInfo and then reads its
	 * panel type.
	 */
	private PanelInfo mPanelInfo = null;
	/**
	 * Cached once in initMisc from getMultiOutDeviceSwitch.
	 */
	private boolean mMultiOutDeviceSwitch = false;
	private AudioManager mAudioManager;
	private TVAudioConfig mTVAudioConfig;	
	
	/**
	 * One-shot watcher of the secure setting "chuserguide_finish", registered by init() only while
	 * the setting is not yet 1.
	 */
	private class SettingObserver extends ContentObserver {

		public SettingObserver() {
			super(null);
		}

		@Override
		public void onChange(boolean selfChange) {
			Log.d("TAG", "ContentObserver --> onChange(" + selfChange + ") ");
			// A missing setting reads as -1, so only an explicit 1 counts as finished.
			if(Settings.Secure.getInt(mContext.getContentResolver(), "chuserguide_finish", -1) == 1) { 
				Log.d("[TVOS]TVServiceHandler", "ContentObserver chuserguide finish");
				// Unregisters itself first so the power-on timer check runs once, not on every
				// later change to the setting.
				mContext.getContentResolver().unregisterContentObserver(mSettingObserver);
				checkShouldSetPoweronTimer();
			}		
		}

	}
	
	/**
	 * Holds the fixed path of the DTV properties file as a constant.
	 */
	private static final String CONFIG_FILE_PATH = "/data/dtv/dtv_properties";
	private static String CHANNEL_PROGRAM_ALL = "CHANNELALL_FLAG";
	private static int[] $SWITCH_TABLE$com$syvovio$tvos$model$ChOsType$ENUMWakeupSource;
	private static int[] $SWITCH_TABLE$com$syvovio$tvos$model$ENUMPlayerScenes;
	private static int[] $SWITCH_TABLE$com$syvovio$tvos$model$ChOsType$EnumProductType;
	
	/**
	 * Returns at once; all setup runs on a new thread so the caller is not blocked by native and
	 * database calls.
	 */
	public TVServiceHandler(Context context, TVEventHandler ve){
		mContext = context;		

		setTVEventHandler(ve);
		new Thread() {
			public void run() {
				// The class lock is held for the whole setup, so anything synchronizing on
				// TVServiceHandler.class waits until init() is done.
				synchronized(TVServiceHandler.class) {
					mTvJni = TVJniManager.getInstance();
					mTvJni.registerEventHandler(TVEVENTHANDLER);
					
					mBcReceiver = new TvBroadcastReceiver();
					IntentFilter filter = new IntentFilter();
					filter.addAction("com.syvovio.ChAlarmTask");
					filter.addAction("android.intent.action.BOOT_COMPLETED");
					filter.addAction("com.syvovio.tvos.threed");
					filter.addAction("com.syvovio.tvos.Start_DTV");
					filter.addAction("android.intent.action.ACTION_SHUTDOWN");				
					filter.addAction("STR_CHiQ_SHUTDOWN");
					filter.addAction("STR_CHiQ_POWER_ON");
					filter.addAction(Intent.ACTION_SHUTDOWN);
					filter.addAction("com.syvovio.shutdown");				
					filter.addAction("com.syvovio.liveconfigchange");
					filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
					// Passing a permission here means only senders that hold TV_INPUT_HARDWARE can
					// deliver these actions to the receiver.
					mContext.registerReceiver(mBcReceiver, filter, android.Manifest.permission.TV_INPUT_HARDWARE, null);	
					
					mPkgReceiver = new PackageReceiver();
					IntentFilter pkgFilter= new IntentFilter();
					pkgFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
					pkgFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
					pkgFilter.addDataScheme("package");
					mContext.registerReceiver(mPkgReceiver, pkgFilter);
					
					// Runs after mTvJni is set, because init() and the methods it calls go through
					// the native manager.
					init();

					Log.d("[TVOS]TVServiceHandler", "TVServiceHandler init end");
					bSystemReady = true;
					// Called while the lock is held, so woken threads resume only after this block
					// ends, including the listener registrations below.
					TVServiceHandler.class.notifyAll();

					Log.d("[TVOS]TVServiceHandler", "register playerStatusListener");
					// If the TV manager is not initialised, the stack trace is printed and setup
					// goes on without the player listener.
					try {
						TVManager.getInstance(mContext).getTVPlayer().registerStatusListener(playerStatusListener);
					} catch (TVManagerNotInitException e1) {
						e1.printStackTrace();
					}
					if(mAudioManager == null) {
						mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
					}
					Log.d("[TVOS]TVServiceHandler", "TVServiceHandler get AudioManager ok");
					Log.d("[TVOS]TVServiceHandler", "register multiChannelChangeListener");
					try {
						TVManager.getInstance(mContext).getSoundManager().registerMultiChannelChangeListener(multiChannelChangeListener);
					} catch (TVManagerNotInitException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

    /**
     * Set the TVEventHandler
     */
    private static void setTVEventHandler(TVEventHandler ve){
    	TVEVENTHANDLER = ve;
    }

	/**
	 * Steps run in a fixed order: version, wake-up reason, power and panel handling, database and
	 * config, input sources, event handler, debug level, panel type, then scheduled tasks, misc
	 * and DTV setup.
	 */
	private void init(){				
		//init version first
		mTvosVersion = "5.00006";
		// Publishes the version as a system property before any other step runs.
		SystemProperties.set("com.syvovio.tvosversion", "" + mTvosVersion);
		Log.d("[TVOS]TVServiceHandler", "TVOSVersion " + mTvosVersion);
		ChOsType.ENUMWakeupSource wakeupsource = getWakeUpSource();
		int currentSmartVoiceType = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, 
				ChJniType.ENUMTVMiscApi.SMART_VOICE_TYPE.ordinal(),
				ChJniType.ENUMTVApiType.OUT, 
				0);
		Log.d("[TVOS]TVServiceHandler", "wakeupsource is:" + wakeupsource + ", currentSmartVoiceType:" + currentSmartVoiceType);
		String reason = getWakeUpReason(wakeupsource);
		// An empty reason means the wake-up source matched no case below, so nothing is logged or
		// set.
		if(reason != null && !reason.equals("") ) {
			Log.d("CH_ER_COLLECT", 
					"reportType:normal|saveType:append|sort:systemInfo|subClass:usagestatistics|reportInfo:version=" + mTvosVersion
							+ ";action=tvos;name=wakeupreason;value=" + reason);	
			// Keeps the text after the first underscore; for example "WAKEUPREASON_IR" becomes
			// "IR".
			SystemProperties.set("sys.poweron.source", reason.substring(reason.indexOf("_")+1));
		}
		// When the sleep flag is 1, the connectivity receiver, the user-guide observer and the
		// sound box handling are all skipped.
		if(SystemProperties.getInt("sys.pm.sleep.flag", 0) == 1) {
			Log.d("[TVOS]TVServiceHandler", "init() in sleep");
		} else {
			
				Log.d("[TVOS]TVServiceHandler", "registerReceiver CONNECTIVITY_ACTION");
				mConnectivityReceiver = new ConnectReceiver();
				IntentFilter cfilter = new IntentFilter();
				cfilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
				mContext.registerReceiver(mConnectivityReceiver, cfilter);			
	
			if(Settings.Secure.getInt(mContext.getContentResolver(), "chuserguide_finish", -1) != 1) { 
				Log.d("[TVOS]TVServiceHandler", "registerContentObserver chuserguide_finish");
				mSettingObserver = new SettingObserver();
				mContext.getContentResolver().registerContentObserver(Settings.Secure.getUriFor("chuserguide_finish"), false, mSettingObserver);
			}
			// When the sound box state is not 1, a power-on timer of 1 is reset to 0 unless
			// loudspeaker mode is on. When the state is 1, the sleep flag is set and the panel
			// power-on status is set to 0.
			if(getSounbBoxState() != 1) {
				if(!getLoudSpeakerMode() && getPoweronTimer() == 1) { 
					setPoweronTimer(0);
				}
			}  else {
				SystemProperties.set("sys.pm.sleep.flag", "1");
				Log.d("[TVOS]TVServiceHandler", "Panel not PowerOn, setPanelPowerOnStatus 0");
				mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, 
						ChJniType.ENUMTVMiscApi.PANEL_POWERON_STATUS.ordinal(), 
						ChJniType.ENUMTVApiType.IN, 
						0);		
			}  
		}
		// The database must be ready before initMisc, since readCollectionParam reads from it.
		tvosDatabaseHandler = TVOSDatabase.getInstance(mContext);
		tvosDatabaseHandler.initDatabase(this);	
		tvosConfigHandler = TVOSConfig.getInstance(mContext);
		
		initInputSourceInfo();
		TVEVENTHANDLER.registerSysEventHandler(mSystemEventHandler);

		TVOSLog.setDebugLevel(getDebugLevel());
		getPanelInfo(mPanelInfo);
		// On an OLED panel this sets a persistent property that other code can read.
		if(mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_OLED) {
			Log.d("[TVOS]TVServiceHandler", "init() is OLED");
			SystemProperties.set("persist.sys.oled", "true");
		}
		scheduleTaskInit();
		initMisc();
		initDtv();
	}

   /**
     * Get the hardware wake up source
     * @return the enum of the wake up source(ChOsType)
     */
	private ChOsType.ENUMWakeupSource getWakeUpSource() {
		// Reads the raw wake-up code from the native SYSTEM group and matches it by code, not by
		// ordinal.
		int wakeupsource = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,
				ChJniType.ENUMTVSystemApi.WAKEUP_SOURCE.ordinal(),
				ChJniType.ENUMTVApiType.OUT, 
				0);
		for(ChOsType.ENUMWakeupSource s :  ChOsType.ENUMWakeupSource.values()) {
			if(s.getCode() == wakeupsource) {
				Log.d("[TVOS]TVServiceHandler","find wakeupsource " + s.getDescription() + "=" + s.getCode());	
				return s;
			}
		}
		// A code that matches no enum value is reported as WAKEUPSRC_NONE.
		return ChOsType.ENUMWakeupSource.WAKEUPSRC_NONE;
	}

    /**
     * Get the wake up description
     * @param source of the wakeup source
     * @return the description of the wake up source
     */
	private String getWakeUpReason(ChOsType.ENUMWakeupSource source) {
		// Stays empty for any source that reaches the default case, which init() treats as no
		// reason.
		String value = "";
		// the switch table maps each wake-up source to its case index
		switch($SWITCH_TABLE$com$syvovio$tvos$model$ChOsType$ENUMWakeupSource()[source.ordinal()]) {
		case 1:
			value = "WAKEUPREASON_POWERON";
			break;
		case 2:
			value = "WAKEUPREASON_IR";
			break;
		case 3:
			value = "WAKEUPREASON_DVI"	;
			break;
		case 4:
			value = "WAKEUPREASON_DVI2"	;
			break;
		case 5:
			value = "WAKEUPREASON_CEC"	;
			break;
		case 6:
			value = "WAKEUPREASON_LOCAL_KEY"	;
			break;
		case 7:
			value = "WAKEUPREASON_ESYNC"	;
			break;
		case 8:
			value = "WAKEUPREASON_SYNC"	;
			break;
		case 9:
			value = "WAKEUPREASON_RTC"	;
			break;
		case 10:
			value = "WAKEUPREASON_RTC2"	;
			break;
		case 11:
			value = "WAKEUPREASON_AVLINK"	;
			break;
		case 12:	
			value = "WAKEUPREASON_UART"	;
			break;
		case 13:
			value = "WAKEUPREASON_GPIO"	;
			break;
		case 14:
			value = "WAKEUPREASON_MHL"	;
			break;
		case 15:
			value = "WAKEUPREASON_WOL"	;
			break;
		case 16:
			value = "WAKEUPREASON_SW0";
			break;
		case 17:
			value = "WAKEUPREASON_USB";
			break;
		case 18:
			value = "WAKEUPREASON_CEC_PORT1";
			break;
		case 19:
			value = "WAKEUPREASON_CEC_PORT2";
			break;
		case 20:
			value = "WAKEUPREASON_CEC_PORT3";
			break;
		case 21:
			value = "WAKEUPREASON_VOICE";
			break;
		case 22:
			value = "WAKEUPREASON_WOW";
			break;
		case 23:
			value = "WAKEUPREASON_BT_REMOTE";
			break;
		case 24:
			value = "WAKEUPREASON_GPIO_EWBS";
			break;
		default:
			break;
		}
		return value;
	}
	
    /**
     * Init some Misc setting
     */
	private void initMisc() {
		// Sets the screen-off timeout to Integer.MAX_VALUE, turns "systemClockSleep" off and turns
		// automatic network time on.
		Settings.System.putInt(mContext.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, Integer.MAX_VALUE);
		Settings.Secure.putInt(mContext.getContentResolver(), "systemClockSleep", 0);
		Settings.Global.putInt(mContext.getContentResolver(), Settings.Global.AUTO_TIME, 1);
		
		File f = new File("/data/logo/media/local.ver");
		Log.d("[TVOS]TVServiceHandler", "dologosel f:" +f);
		// The power-on logo is reset only when the version marker file is missing.
		if(f != null && !f.exists()){
			resetPowerOnLogo();
		}
		/**
		 * Set product Serial No
		 */
		setSn();
	    resetDeviceName();
		readCollectionParam();
		mTVAudioConfig = new TVAudioConfig(mContext);		
		// A value of -1 means no sound effect group has been saved; the default is computed once
		// and saved, so later boots reuse the saved value.
		int soundEffectGroup = SystemProperties.getInt("persist.sys.soundeffect.cur", -1);
		if(soundEffectGroup == -1) {
			soundEffectGroup = getSoundEffectGroupDefault();
			SystemProperties.set("persist.sys.soundeffect.cur", soundEffectGroup + "");
			Log.d("[TVOS]TVServiceHandler", "init soundEffectGroup " + soundEffectGroup);
		}
		// Passes the result of shouldIncreaseBluetoothRssi straight to increaseBluetoothRssi.
		increaseBluetoothRssi(shouldIncreaseBluetoothRssi());
		mMultiOutDeviceSwitch = getMultiOutDeviceSwitch();
		Log.d("[TVOS]TVServiceHandler", "init mMultiOutDeviceSwitch " + mMultiOutDeviceSwitch);
	}

   /**
     * Set the product sn in the image
     */
	private void setSn() {
		String strSn = "";
		// Index 0 of the 25-byte buffer is skipped, so the SN string is always exactly 24
		// characters, one per byte from 1 to 24.
		byte[] pidArray = new byte[25];
		mTvJni.chtvCommonApiByteArr(ChJniType.ENUMTVApiGrp.MISC, 
				ChJniType.ENUMTVMiscApi.PID.ordinal(), 
				ChJniType.ENUMTVApiType.OUT, 					
				pidArray);
		for(int i=1; i<25; ++i) {
			strSn = strSn + ((char)pidArray[i]);
		}
		String strBc = Build.SERIAL;
		Log.d("[TVOS]TVServiceHandler", "SERIAL = " + strBc + "  SN = " + strSn);
		// The SN is stored only when its first character is not NUL and it differs from
		// Build.SERIAL, so a blank or unchanged value leaves the property alone.
		if(strSn.codePointAt(0) != 0 && !strSn.equals(strBc)) {
			SystemProperties.set("persist.sys.serialno", strSn);
			Log.d("[TVOS]TVServiceHandler", "SERIAL set to = " + strSn);
		} else {
			Log.d("[TVOS]TVServiceHandler", "--don't set the sn");
		}
	}

    /**
     * Read the collection paramter from database
     */
	private void readCollectionParam() {
		// A stored value of -1 is treated as "not stored", and the current value is kept.
		int startTime = tvosDatabaseHandler.getItemIntVal("iicStartTime");
		if(startTime != -1) {
			Log.d("[TVOS]TVServiceHandler", "readCollectionParam set mStartTime " + startTime);
			mStartTime = startTime;
		}
		int loopTime = tvosDatabaseHandler.getItemIntVal("iicLoopTime");
		if(loopTime != -1) {
			Log.d("[TVOS]TVServiceHandler", "readCollectionParam set mLoopTime " + loopTime);
			mLoopTime = loopTime;
	}
		int loopCouter = tvosDatabaseHandler.getItemIntVal("iicLoopCouter");
		if(loopCouter != -1) {
			Log.d("[TVOS]TVServiceHandler", "readCollectionParam set mLoopCouter " + loopCouter);
			mLoopCouter = loopCouter;
		}
	}
	
    /**
     * Get the collection paramter from the remote server
     */
	private void getCollectionParam() {
		// Returns early when there is no connected network, so the stored values stay in effect.
		if(!isNetworkAvailable()) {
			Log.d("[TVOS]TVServiceHandler", "getCollectionParam Network not Available");
			return;
		}
		String pkgname = "diagnosis";
		String testAdd = "http://10.3.40.80:8585/apps?";
		String formalAdd = "http://update-server.example:8000/apps?";
		String add = formalAdd;
		// Setting the property com.syvovio.collecttest to 1 switches the request to the test
		// server.
		if(SystemProperties.getInt("com.syvovio.collecttest", 0) == 1) {
			add = testAdd;
		}
		String chassisName = SystemProperties.get("ro.build.firmwaretag");
		String productName = mTvJni.chtvCommonApiGetString(
		 		ChJniType.ENUMTVApiGrp.MISC, 
		 		ChJniType.ENUMTVMiscApi.PRODUCT_NAME.ordinal(), 
		 		MiscManager.CHTV_NAME_SIZE);	
		
		// Both the firmware tag and the product name are needed for the query; if either is empty,
		// no request is made.
		if(chassisName == null || chassisName.equals("") 
				|| productName == null || productName.equals("")) {
			Log.d("[TVOS]TVServiceHandler", "getCollectionParam invalid chassisName or productName");
			return;
		}
		String stringUrl = add + "pkgname=" + pkgname + "&hwserial=" + chassisName + "&model=" + productName;                        
		Log.d("[TVOS]TVServiceHandler", "getCollectionParam begain, url=" + stringUrl);
		InputStream is = null;
		HttpURLConnection conn = null;
		try {
		     URL url = new URL(stringUrl);
		     conn = (HttpURLConnection)url.openConnection();           
		     conn.setRequestMethod("GET");           
		     // The read and connect timeouts are each 5000 ms, so a server that does not answer
		     // cannot block this thread for long.
		     conn.setReadTimeout(5000); 
		     conn.setConnectTimeout(5000);
		     Log.d("[TVOS]TVServiceHandler", "getCollectionParam wait responseCode");
		     // Tags this thread's network traffic with its thread id for traffic accounting.
		     TrafficStats.setThreadStatsTag(android.os.Process.myTid());
		     int responseCode = conn.getResponseCode();           
		     Log.d("[TVOS]TVServiceHandler", "getCollectionParam responseCode " + responseCode);
		     
		     // Any status other than 200 skips parsing and keeps the current values.
		     if (responseCode == 200) {
		         is = conn.getInputStream();
		         BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		         // Only the first line of the response is read; it must hold the whole JSON
		         // object.
		         String line = reader.readLine();
		         if(line != null && !line.equals("")) {
		         	Log.d("[TVOS]TVServiceHandler", "getCollectionParam read:" + line); 
		         	JSONObject jsonObject = new JSONObject(line);
		         	if(jsonObject != null) {
		         		// Each key is applied on its own, in memory and in the database, so a
		         		// reply that has only some keys changes only those values.
		         		if(jsonObject.has("iic_start_time")) {
		         			mStartTime = jsonObject.getInt("iic_start_time");
		         			tvosDatabaseHandler.setItemVal("iicStartTime", mStartTime);
		         			Log.d("[TVOS]TVServiceHandler", "getCollectionParam set mStartTime " + mStartTime);
		         		}
		         		if(jsonObject.has("iic_loop_time")) {
		         			mLoopTime = jsonObject.getInt("iic_loop_time");
		         			tvosDatabaseHandler.setItemVal("iicLoopTime", mLoopTime);
		         			Log.d("[TVOS]TVServiceHandler", "getCollectionParam set mLoopTime " + mLoopTime);
		         		}
		         		if(jsonObject.has("iic_loop_count")) {
		         			mLoopCouter = jsonObject.getInt("iic_loop_count");
		         			tvosDatabaseHandler.setItemVal("iicLoopCouter", mLoopCouter);
		         			Log.d("[TVOS]TVServiceHandler", "getCollectionParam set mLoopCouter " + mLoopCouter);
		         		}
		         	}
		         }
		         reader.close();
		     }
		} catch (Exception e) {
		     e.printStackTrace();
		} finally{
		    // Always runs, closing the stream and disconnecting even after a failure.
		    try {
		        if(is != null)
		            is.close();
		        if(conn != null)
		            conn.disconnect();
			} catch (Exception e) {
			        e.printStackTrace();
			}
		}
		Log.d("[TVOS]TVServiceHandler", "getCollectionParam end");
	}

   /**
     * Is network available
     * @return true if available and false if not
     */
	private boolean isNetworkAvailable() {
		// check if network is available
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// True only when there is an active network and it is connected; no active network gives
		// false.
		if (info != null && info.isConnected()) {            //network is ok and connect
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Starts the service named in the config entry for "Settings_app", with the package and class
	 * set explicitly; if no such entry or no service name is found, nothing is started.
	 */
	private void initCommonSettingService() {
		TvosTvAppConfigXmlInfo tvappInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Settings_app", 1);
		if(tvappInfo != null && tvappInfo.strService != null) {
			Log.d("[TVOS]TVServiceHandler", "Start setting service first"+ tvappInfo.strService);
			Intent intent = new Intent();
			intent.setClassName(tvappInfo.strPackageName, tvappInfo.strService);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startService(intent);
		}		
	}
   
}
