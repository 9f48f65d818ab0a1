package com.syvovio.tvos.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import com.android.server.power.ShutdownThread;
import com.ch.stbctrlsdk.STBManager;
import com.syvovio.tvos.DTVM;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ChOsType.ENUMEnergySaveMode;
import com.syvovio.tvos.model.ChOsType.ENUMTVMiscApi;
import com.syvovio.tvos.model.ChOsType.ENUMTVPlayerApi;
import com.syvovio.tvos.model.ChOsType.ENUMTVSoundApi;
import com.syvovio.tvos.model.ChOsType.ENUMTVSystemApi;
import com.syvovio.tvos.model.ChOsType.ENUMTVTtxApi;
import com.syvovio.tvos.model.ChOsType.EnumPanelType;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.EnumTVEventType;
import com.syvovio.tvos.model.PanelInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TVServiceHandler extends ITVService.Stub {
	private Context mContext;

	private static TVEventHandler mTVEventHandler = null;

	private TVOSDatabase tvosDatabaseHandler = null;

	private TVJniManager mTVJni;

	STBManager stbManager = null;
	private static EnumInputSource mCurMainInputSource;
	private static EnumInputSource mLastMainInputSource;
	private static ENUMPlayerScenes mCurPlayerScenes;

	private static boolean bSelectSource = true;

	private ENUMEnergySaveMode mEnergySaveMode = null;	

	private DTVM mDtvManager = null;

	private boolean bMirrorOn = false;

	private boolean isApAtHome = false;

	private boolean bReleaseDtv = false;

	private boolean bHasDtvResource = false;

	private int startPanelCompensationByUser = 0;

	private PanelInfo mPanelInfo = null;

	private boolean bFastbootStandby = false;
	private boolean bWakeUpByVGASignal = false;
	private boolean bSystemSleep = false;

	private long lastKeyTime = 0L;

	private boolean bsendOperation = false;

	private boolean bOLEDPanelStandby = false;
	private boolean bOLEDPanelCompensation = false;

	@Override
	public boolean fastBootStandby() {
		if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV) {
			bSelectSource = true;
			chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE.ordinal(), ENUMTVApiType.IN, EnumInputSource.E_INPUT_SOURCE_OTHER.ordinal());
		} else if ( mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_MMP || 
				mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_NET ) {
			requestResource_proxy(null, EnumResource.CH_RESOURCE_OTHER, null);
		}
		bFastbootStandby = true;
		Log.d("[TVOS]TVServiceHandler", "fastBootStandby bStandby:" + bFastbootStandby);
		chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUTE_FLAG.ordinal(), ENUMTVApiType.IN,1);
		return true;
	}

	@Override
	public boolean fastBootInit() {
		Log.d("[TVOS]TVServiceHandler", "fastBootInit bStandby:" + bFastbootStandby);		
		bFastbootStandby = false;
		chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.FASTBOOT_INIT.ordinal(), ENUMTVApiType.NON, 0);
		if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_DTV) {
			mTVEventHandler.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	                int iInputSource = EnumInputSource.E_INPUT_SOURCE_DTV.ordinal();
	        		startInputSource_proxy(iInputSource, -1, false);
	            }
	        }, 3000);
		} else {
			mTVEventHandler.post(new Runnable() {
	            @Override
	            public void run() {
	                startInputSource_proxy(mCurMainInputSource.ordinal(), -1, false);
	            }
	        });
		}
		return true;
	}

	@Override
	public long getLastKeyTime() {
		return lastKeyTime;
	}
	

	@Override
	public void sleep(boolean bMirrorOn) {
		bSystemSleep = true;
		this.bMirrorOn = bMirrorOn;
		if (!bMirrorOn) {
			if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV) {
				requestResource_proxy(null, EnumResource.CH_RESOURCE_ATV, null);
			} else if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV) {
				if (getDTVInstance() && (mDtvManager.getChannelCount() > 0)) {
					synchronized(mDtvManager) {
						if(0 == mDtvManager.prepare()) {
							Log.d("[TVOS]TVServiceHandler", "mDtvManager play");
							int curProg = mDtvManager.getDTVCurrentChannel();
							if(curProg == -1) {
								curProg = mDtvManager.getDTVLastChannel();
							}
							mDtvManager.play(curProg);
							mDtvManager.registerStatusListener(dtvStatusListener);
							bReleaseDtv = false;
							bHasDtvResource = true;
						} else {
							Log.e("[TVOS]TVServiceHandler", "mDtvManager prepare failed");
						}
					}
				}
			}
		}
		chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUTE_AVOUT.ordinal(), ENUMTVApiType.IN, 1);

		int[] val = new int[2];
		chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.DAC_POWER.ordinal(), ENUMTVApiType.IN, val);
		chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.AP_STATUS.ordinal(), ENUMTVApiType.IN, 1);

		if(getSystemFactoryMode()) {
			chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.FACTORY_MODE.ordinal(), ENUMTVApiType.IN, 0);
		}
		mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_SHUTDOWN.ordinal());
		mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_SLEEP.ordinal());
		long shutdowntime = 21600000;
		mTVEventHandler.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_SHUTDOWN.ordinal(), shutdowntime);
	}

	@Override
	public void wakeup() {
		bSystemSleep = false;
		bWakeUpByVGASignal = false;
		chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.SLEEP_MODE.ordinal(), ENUMTVApiType.IN,0);
		chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUTE_AVOUT.ordinal(), ENUMTVApiType.IN,0);
		int[] val = new int[]{0, 1};
		chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.DAC_POWER.ordinal(), ENUMTVApiType.IN, val);

		if (mEnergySaveMode == ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_PANELOFF) {
			mEnergySaveMode = ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_OFF;
			setEnergySaveMode(ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_OFF.ordinal());
			Log.d("[TVOS]TVServiceHandler", "enable pic !!!");
		}
		mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_SHUTDOWN.ordinal());
		if (isAutoSleep()) {
			long sleeptime = 240 * 60 * 1000 - 180000;
			mTVEventHandler.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_SLEEP.ordinal(), sleeptime);
		}
		Runtime runtime = Runtime.getRuntime();
		try {
			String cmd = "rm /data/tvos/sleepFile";
			runtime.exec(cmd);	
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setPanelStateOnSequence(boolean bopen) throws RemoteException {
		Log.d("[TVOS]TVServiceHandler", "setPanelStateOnSequence bopen");
		if (!bopen) {
			chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.SLEEP_MODE.ordinal(), ENUMTVApiType.IN,1);
			mTVEventHandler.post(new Runnable() {
				@Override
				public void run() {
					File TVOSPATH = new File("/data/tvos");
					if(!TVOSPATH.exists())
					{
						TVOSPATH.mkdir();
					}
					File sleepFile = new File("/data/tvos/sleepFile");
					if(!sleepFile.exists())
					{
						try {
							sleepFile.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
			
		if (mPanelInfo.mePanelType == EnumPanelType.PANEL_OLED) {
			if (bopen) {
				mTVEventHandler.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_PANEL_TIME.ordinal(), 30 * 60 * 1000);
			} else {
				mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_PANEL_TIME.ordinal());
			}
		}
		if(!bopen && isPanelCompensation(false)) {
			if (chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PANEL_COMPENSATION.ordinal(), ENUMTVApiType.NON,0) == 1) {
				bOLEDPanelCompensation = true;
				if(startPanelCompensationByUser != 0) {
					chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.APP_LED_CTRL.ordinal(), ENUMTVApiType.IN ,0);
				}
				Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_CHECK_PANEL_COMP.ordinal(), 0, 0);
				mTVEventHandler.sendMessageDelayed(m, 40 * 1000);
				return;
			}
			if (bOLEDPanelStandby) {
				ShutdownThread.shutdown(mContext, false); 	
			}
		}
		
		if (bopen && bOLEDPanelCompensation) {
			if (bOLEDPanelStandby) {
				Runtime runtime = Runtime.getRuntime();
				try {
					String cmd = "rm /data/tvos/sleepFile";
					runtime.exec(cmd);	
				} catch (IOException e) {
					e.printStackTrace();
				}
				ShutdownThread.reboot(mContext, null, false);
				try {
					Thread.sleep(10 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}		
			}

			bOLEDPanelCompensation = false;
			startPanelCompensationByUser = 0;
			SystemProperties.set("sys.panelcompensation","0");
			mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_CHECK_PANEL_COMP.ordinal());
			chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PANEL_STATEONSEQUENCE.ordinal(), ENUMTVApiType.IN, 0);
			try {
				Thread.sleep(600);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}	
		
		chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PANEL_STATEONSEQUENCE.ordinal(), ENUMTVApiType.IN, bopen ? 1:0);
		if (bopen && !isApAtHome) {
			chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.AP_STATUS.ordinal(), ENUMTVApiType.IN, 0);	
		}

	}

	@Override
	public void startPanelCompensation() {
		if (mPanelInfo.mePanelType == EnumPanelType.PANEL_OLED) {
			startPanelCompensationByUser = 1;
			Log.d("[TVOS]TVServiceHandler", "startPanelCompensation");
			Intent intent = new Intent("android.intent.action.ACTION_REQUEST_SHUTDOWN");
			intent.putExtra(Intent.EXTRA_KEY_CONFIRM, false);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mContext.startActivity(intent);
		}
	}

	@Override
	public void startPanelCompensationWhenStandby() {
		Log.d("[TVOS]TVServiceHandler", "set PanelCompensationWhenStandby");
		startPanelCompensationByUser = 2;
	}

	@Override
	public int getPanelCompensationCount() {
		int count = tvosDatabaseHandler.getItemIntVal("PanelCompensationCount");
		if (count < 0)
			return 0;
		return count;
	}

	@Override
	public int getNonePanelCompensationTime() {
		int time = tvosDatabaseHandler.getItemIntVal("panelopenmintime");
		if (time < 0)
			return 0;
		return time;
	}

	@Override
	public boolean isAutoSleep() {
		if (1 == tvosDatabaseHandler.getItemIntVal("autoSleepOnOff")) {
			return true;
		}
		return false;
	}

	@Override
	public void setAutoSleep(boolean bSleep) {
		Log.d("[TVOS]TVServiceHandler", "setAutoSleep : " + bSleep);
		mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_SLEEP.ordinal());
		if (bSleep) {
			long sleeptime = 240 * 60 * 1000 - 180000;
			mTVEventHandler.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_SLEEP.ordinal(),sleeptime);
		}
		tvosDatabaseHandler.setItemVal("autoSleepOnOff", bSleep ? 1 : 0);
	}

	@Override
	public void enterAutoSleep() throws RemoteException {
		bsendOperation = false;
		mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_SLEEP.ordinal());
		if (isAutoSleep() && !bSystemSleep) {
			Log.d("[TVOS]TVServiceHandler", "enterAutoSleep");
			systemStandby(false);
		}
	}

	@Override
	public boolean isPanelCompensation(boolean bStandby) {
		Log.d("[TVOS]TVServiceHandler", "isPanelCompensation bStandby:" + bStandby);
		if (mPanelInfo.mePanelType == EnumPanelType.PANEL_OLED
				&& (tvosDatabaseHandler.getItemIntVal("panelopenmintime") > 240 || startPanelCompensationByUser != 0)) {
			if (bStandby) {
				bOLEDPanelStandby = true;
				Log.d("[TVOS]TVServiceHandler", "isPanelCompensation bOLEDPanelStandby");
			} else if (startPanelCompensationByUser == 1) {
				Log.d("[TVOS]TVServiceHandler", "isPanelCompensation 1 disable button");
				SystemProperties.set("sys.panelcompensation", "1");
			} else if (startPanelCompensationByUser == 2) {	
				Log.d("[TVOS]TVServiceHandler", "isPanelCompensation send notify broadcast");
				Intent intent = new Intent("com.syvovio.panelcompensation");
				mContext.sendBroadcast(intent);
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Log.d("[TVOS]TVServiceHandler", "isPanelCompensation 2 disable button");
				SystemProperties.set("sys.panelcompensation", "1");
			}
			return true;
		}
		return false;
	}

	@Override
	public int getTtxIsActivate() {
		return chtvCommonApi(ENUMTVApiGrp.Ttx, ENUMTVTtxApi.IS_ACTIVATE.ordinal(), ENUMTVApiType.OUT, 0);
	}
	
	public boolean isShopMode() {
		if( 1 == chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.SHOP_MODE.ordinal(), ENUMTVApiType.OUT, 0) ) {
			return true;
		}
		return false;
	}
	
	public int gpioRead( int addr ) {
		try {
			return TVManager.getInstance(mContext).getMiscManager().GPIORead( addr );
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public int getFactoryAm() {
		return tvosDatabaseHandler.getItemIntVal("factoryam");
	}

	@Override
	public boolean setFactoryAm(int value) {
		return tvosDatabaseHandler.setItemVal("factoryam",value);
	}

	public boolean isBootToApp() {
		String firstAppPackageName = null;
		String firstAppClassName = null;
		firstAppPackageName = Settings.Secure.getString(mContext.getContentResolver(), "com.syvovio.tvmanager.packagename");
		firstAppClassName = Settings.Secure.getString(mContext.getContentResolver(), "com.syvovio.tvmanager.classname");
		Log.d("[TVOS]TVServiceHandler","isBootToApp PackageName:" + firstAppPackageName + "|ClassName:"+ firstAppClassName);
		if(null == firstAppPackageName || null == firstAppClassName || "".equals(firstAppPackageName)|| "".equals(firstAppClassName) || !isApkExist(firstAppPackageName)) {
			return false;
		}
		return true;	
	}

	public boolean isApkExist(final String packageName) {
		if (packageName == null || "".equals(packageName)) {
			Log.d("[TVOS]TVServiceHandler","checkApkExist packageName is invalid!");
			return false;
		}
		try {
			mContext.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (NameNotFoundException e) {
			Log.d("[TVOS]TVServiceHandler","checkApkExist packageName NotFoundException!");
			return false;
		}
	}

	@Override
	public boolean setSpeaker(int enSpecker) {
		Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_SET_SPEAKER.ordinal(),enSpecker, 0);
		mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_SET_SPEAKER.ordinal());
		mTVEventHandler.sendMessage(m);	
		return true;
	}

	private List<String> getAppName(int pID) {
		ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> l = am.getRunningAppProcesses();
		if (l == null || l.size() == 0) {
			Log.d("[TVOS]TVServiceHandler", "getAppName list == null ");
			return null;
		}
		List<String> processNames = new ArrayList<String>();
		Iterator<RunningAppProcessInfo> i = l.iterator();
		while (i.hasNext()) {
			RunningAppProcessInfo info = (RunningAppProcessInfo) (i.next());
			try {
				if (info.pid == pID) {
					processNames.add(info.processName);
					Log.d("[TVOS]TVServiceHandler", "getAppName :" + info.processName);
				}
			} catch (Exception e) {
				Log.d("[TVOS]TVServiceHandler", "getAppName Error>> :" + e.toString());
			}
		}
		return processNames;
	}

	@Override
	public boolean setSourceForCEC(int source) {
		bSelectSource = true;
		boolean ret = false;
		if (EnumInputSource.values()[source] == EnumInputSource.E_INPUT_SOURCE_NUM) {
			if (mLastMainInputSource == mCurMainInputSource) {
				return ret;
			}
			ret = startInputSource_proxy(mLastMainInputSource.ordinal(), -1, false);
		} else {
			ret = startInputSource_proxy(source, -1, false);
		}
		return ret;
	}

	@Override
	public boolean isSTBIRPlugged() {
		return stbManager.isIRPlugged();
	}

	@Override
	public int chtvCommonApi(ENUMTVApiGrp apiGrp, int apiId, ENUMTVApiType apiType, int vale) {
		return mTVJni.chtvCommonApiInt(apiGrp, apiId, apiType, vale);
	}

	@Override
	public int chtvCommonApiByteArr(ENUMTVApiGrp apiGrp, int apiId, ENUMTVApiType apiType, byte[] vale) {
		return mTVJni.chtvCommonApiByteArray(apiGrp, apiId, apiType, vale);
	}

	@Override
	public int chtvCommonApiIntArr(ENUMTVApiGrp apiGrp, int apiId, ENUMTVApiType apiType, int[] vale) {
		return mTVJni.chtvCommonApiIntArray(apiGrp, apiId, apiType, vale);
	}

	@Override
	public int chtvCommonApiSetString(ENUMTVApiGrp apiGrp, int apiId, String vale) {
		return mTVJni.chtvCommonApiSetSting(apiGrp, apiId, vale);
	}

	@Override
	public String chtvCommonApiGetString(ENUMTVApiGrp apiGrp, int apiId, int size) {
		return mTVJni.chtvCommonApiGetSting(apiGrp, apiId, size);
	}

	int isDTVorSTB = 0;
	@Override
	public int isChannelDTVorSTB() {
		return isDTVorSTB;
	}

}
