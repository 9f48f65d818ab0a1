package com.syvovio.tvos.service;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.IPowerManager;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.util.Log;
import android.view.IWindowManager;

import com.android.server.NetworkTimeUpdateService;
import com.android.server.power.ShutdownThread;
import com.syvovio.tvos.DTVM;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.EnumTVEventType;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;

public class TVServiceHandler extends ITVService.Stub{
	private Context mContext; 
	private static TVEventHandler mTVEventHandler = null;     
	private TVOSConfig tvosConfigHandler = null;
	private TVOSDatabase tvosDatabaseHandler = null;
	private static EnumInputSource mCurMainInputSource;
	private static ENUMPlayerScenes mCurPlayerScenes;
	private DTVM   mDtvManager = null;
	private boolean bCollectPowerOnSource = true;	
	private PowerManager.WakeLock wakeLock = null;
	private boolean isApAtHome = false;
	private boolean bReleaseDtv = false;
	private boolean bHasDtvResource = false;
	private int startPanelCompensationByUser = 0;
	private static int mCurrClientPid = -1;
	private PanelInfo mPanelInfo = null;
	private boolean bSystemSleep = false;
	private boolean bsendOperation = false;
	private boolean bOLEDPanelStandby = false;
	private boolean bOLEDPanelCompensation = false;

    private void sendOperationBroadcast(){
    	// Fires only after a no-operation broadcast, so the two broadcasts alternate. Clearing the
    	// flag keeps repeat calls from resending.
    	if(bsendOperation){
    		
    		Log.d("[TVOS]TVServiceHandler", "send com.syvovio.Operation Broadcast");
    		
    		mContext.sendBroadcast(new Intent("com.syvovio.Operation"));
    		
    		bsendOperation = false;
    	}
    }

	private void CH_acquireWakeLock(){
		// The lock is created only when none exists, so repeated acquire calls hold a single lock.
		// Release sets it back to null.
		if(wakeLock == null){
			Log.d("[TVOS]TVServiceHandler", "2Acquiring wake lock");
			PowerManager pm = (PowerManager)mContext.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, ((Object) this).getClass().getCanonicalName());
			wakeLock.acquire(-1);
		}
	}
	
   private void CH_releaseWakeLock(){
	   Log.d("[TVOS]TVServiceHandler", "2release wake lock");
	   // Releasing when nothing is held does nothing, so release may be called freely.
	   if((wakeLock != null) && (wakeLock.isHeld())){
		   wakeLock.acquire(-2);
		   wakeLock.release();
		   wakeLock = null;
	   }
	}

	private boolean bWakeUpByVGASignal = false;
	private Instrumentation inst =null;
	private TVEventHandler.SystemEventHandler mSystemEventHandler = new TVEventHandler.SystemEventHandler(){
		@Override
		public void onKeyEvent(int keyCode) {
			Log.d("[TVOS]TVServiceHandler", "Receive System Key = " + keyCode);			
			
			// Any key restarts screensaver timing by dropping a pending enter event.
			mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_ENTER_SCREENSAVER.ordinal());
			
			String protectflag = SystemProperties.get("sys.protectflag");
			// While the protect property holds any non-empty value, key handling stops here,
			// before factory keys and app launching.
			if (!protectflag.isEmpty()) {
				Log.d("[TVOS]TVServiceHandler", "sys.protectflag:" + protectflag);
				return;
			}

			if (((keyCode >= 359) && (keyCode <= 422)) || ((keyCode >= 440) && (keyCode <= 442))) {
				Intent intent = new Intent("FactoryKey");
				intent.putExtra("keyCode", keyCode);
				mContext.sendBroadcast(intent);
			}
			// restart the current source when the TV app is not running
			if((keyCode == 4135) && !isAtvDtvApkRunning()){
			    // Restarts the current main input source without a client pid.
			    startInputSource_proxy(mCurMainInputSource.ordinal(), -1, false);
			}
			
			TvosTvAppConfigXmlInfo tvappInfo = tvosConfigHandler.getInstalledTvAppWithKeyCodeMatch(keyCode);
			// These key codes always launch the settings app, overriding any key-code match.
			if(keyCode == 4133 || keyCode == 4131 || keyCode == 4134){
				tvappInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Settings_app", 1);
			}
			
			if (tvappInfo != null) {
				// App launch is skipped during scanning and while the displaysize property is 1.
				if(isScanning()){
					return;
				}
				if(SystemProperties.getInt("sys.displaysize", 0) == 1){
					return;
				}
				if (tvappInfo.bStartByActivity) {
					// If the app is already the top task, no second activity is started.
					if(tvappInfo.strPackageName.equals(tvosConfigHandler.getTopTaskPackageName())){
						Log.d("[TVOS]TVServiceHandler", "TVApp already started with with " + tvappInfo.strMainActivity + " !!!");
					}else{
						Log.d("[TVOS]TVServiceHandler", "Start TVApp with activity"+tvappInfo.strMainActivity);
						Intent intent = new Intent();
						intent.setClassName(tvappInfo.strPackageName, tvappInfo.strMainActivity);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("KeyCode", keyCode);
						mContext.startActivity(intent);
					}
				} else {
					Log.d("[TVOS]TVServiceHandler", "Start TVApp with service" + tvappInfo.strService);
					Intent intent = new Intent();
					intent.setClassName(tvappInfo.strPackageName, tvappInfo.strService);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("KeyCode", keyCode);
					mContext.startService(intent);
				}
			}
		}
		
		@Override
		public void onUpdateAlarmEvent(boolean bCancel) {
			updateScheduleTaskAlarm(bCancel);				
		}
		
		@Override
		public void onSignalLock() {
			// Only on VGA, while asleep after a VGA signal wake. The key is injected after 500 ms
			// on a separate thread, because sendCharacterSync must not run on the handler thread.
			if(bSystemSleep && bWakeUpByVGASignal && mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_VGA){
				TVServiceHandler.mTVEventHandler.postDelayed(new Runnable() {
					public void run() {
						if(inst == null){
							inst = new Instrumentation();
						}
						if(inst != null){
							new Thread() {
								public void run() {
									inst.sendCharacterSync(426);
								}
							}.start();
						}
						// Cleared so later signal locks take the normal path.
						bWakeUpByVGASignal =false;	
					}
				}, 500);
			}else if(isScreenSaveApkRunning()){
				leaveScreenSaver();
			}else{
				sendSignalBCToLauncher(true);
			}
		}

		@Override
		public void onSignalLost() {
			sendSignalBCToLauncher(false);
		}
		
		@Override
		public void onChangeWakeLock(boolean bRelease) {
			if(bRelease){
				CH_releaseWakeLock();
			}else{
				CH_acquireWakeLock();
			}
		}

		@Override
		public void onDTVStatusChange(int status) {
			Log.d("[TVOS]TVServiceHandler", "onDTVStatusChange!!!!!! Status : " + status);
			if(isScreenSaveApkRunning() || isApAtHome){
			// During screensaver, a good DTV status releases the DTV after 300 ms when it holds
			// the resource in DTV scenes, then leaves the screensaver.
			if(status == DTVM.EnumPlayerNotifyEvent.OK.ordinal()){
				if(!isApAtHome){			
					if(bHasDtvResource && (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV)){
						bReleaseDtv = true;
						if(mTVEventHandler != null) {
							mTVEventHandler.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_RELEASE_DTV.ordinal(), 300);
						}
					}
					leaveScreenSaver();
					return;
				}
			}				
				sendSignalBCToLauncher(status == DTVM.EnumPlayerNotifyEvent.OK.ordinal());
			}
		}
		
		@Override
		public void onReleaseDTV() {
			// Locks on the manager so release cannot run twice. Both flags are cleared before the
			// release call.
			synchronized (mDtvManager) {
				if (getDTVInstance() && bReleaseDtv && bHasDtvResource) {
					bReleaseDtv = false;
					bHasDtvResource = false;
					mDtvManager.unRegisterStatusListener(dtvStatusListener);
					mDtvManager.Release();
				}
			}
		}

		@Override
		public void onClientDeid(int pid) {
			synchronized (TVServiceHandler.class) {
				// Resources fall back to OTHER only when the client that died is the current one.
				if (pid == mCurrClientPid) {
					requestResource_proxy(null, EnumResource.CH_RESOURCE_OTHER, null);
				}
			}
		}

		@Override
		public void onEnterScreenSaver() {
			Log.d("[TVOS]TVServiceHandler", "enter ScreenSaver by tvos unlock screensaver");
			// The key is injected only when there is no stable signal, no scan is running, and the
			// TV app is in front.
			if((!isSignalStable_proxy()) && (!isScanning())){
				
				if(isAtvDtvApkRunning()){
					if(inst == null){
						inst = new Instrumentation();
					}
					if(inst != null){
						new Thread() {
							public void run() {
								inst.sendCharacterSync(100);
							}
						}.start();
					}
				}
				
			}
		}

		@Override
		public void onSourcePlug(boolean bPlugOn, EnumInputSource eInputSource) {}

		@Override
		public void onUnMute() {
			muteVideo(false);
		}
		@Override
		public void onShutDown() {
			Log.d("[TVOS]TVServiceHandler", "shutdown from sleep");
			IPowerManager pm = IPowerManager.Stub.asInterface(ServiceManager.getService(Context.POWER_SERVICE));
			try {
				pm.shutdown(false,false);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onSleep() {
			IWindowManager wm = IWindowManager.Stub.asInterface(ServiceManager.checkService(Context.WINDOW_SERVICE));
			long lastkeytime = 0;
			try {
				lastkeytime = wm.getLatestDispatchKeytime();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			long nokeytime = SystemClock.uptimeMillis() - lastkeytime;
			Log.d("[TVOS]TVServiceHandler", "SystemClock.uptimeMillis()" + SystemClock.uptimeMillis() + " - lastkeytime" + lastkeytime + " = nokeytime " + nokeytime);
			// 14220000 ms is 3 h 57 min without a dispatched key. If the key time cannot be read,
			// lastkeytime stays 0 and the idle time equals the whole uptime.
			if(nokeytime >= 14220000L){
				// Without auto sleep, or in shop mode, the check just restarts a full window. Once
				// the no-operation broadcast has gone out, the fast path runs instead.
				if(!bsendOperation &&(!isAutoSleep() || isShopMode())){
					mTVEventHandler.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_SLEEP.ordinal(), 14220000L);
				}else{
					// Polls every 500 ms while idle. The bsendOperation flag makes the
					// no-operation broadcast go out only once per idle period.
					mTVEventHandler.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_SLEEP.ordinal(), 500);
					if(!bSystemSleep && !bsendOperation){
						Log.d("[TVOS]TVServiceHandler", "send com.syvovio.NoOperation Broadcast");						
						mContext.sendBroadcast(new Intent("com.syvovio.NoOperation"));
						bsendOperation = true;
					}
				}
			}else{
				// A key arrived within the window, so the paired operation broadcast is sent if a
				// no-operation broadcast went out earlier.
				sendOperationBroadcast();
				// Re-arms the sleep check for the rest of the idle window, so it fires just as the
				// window runs out. For example, 1,000,000 ms idle gives a next check in 13,220,000
				// ms.
				mTVEventHandler.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_SLEEP.ordinal(), 14220000L -nokeytime);
			}
			
		}
		
		@Override
		public void onPanelOpenTime() {	
			
			int time = tvosDatabaseHandler.getItemIntVal("panelopenmintime");			
			// A negative stored value is treated as no record, so counting restarts at the first
			// 30-minute step.
			if( time < 0){
				time = 30;
			}else{
				time += 30;
			}
			// The counter grows by 30 per tick, so it equals 1440 exactly once, on the 48th tick
			// after a reset to 0. The broadcast is sent only then, not on every later tick.
			if(mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_OLED && time == 24*60){			
				Intent paneltime = new Intent("com.syvovio.paneltime");				
				mContext.sendBroadcast(paneltime);				
			}
			tvosDatabaseHandler.setItemVal("panelopenmintime",time);			
			// Reschedules itself every 30 minutes, matching the 30 added above.
			mTVEventHandler.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_PANEL_TIME.ordinal(), 30*60*1000);
			
		}

		@Override
		public void onCheckPanelCompensation(int times) {
			if(!bOLEDPanelCompensation){
				return;
			}
			// Polls once per second until the GPIO reads 1. The limit of 620 polls is about 10
			// minutes 20 seconds.
			if((gpioRead(237) != 1) && (times <= 31*20)){
				times++;
				Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_CHECK_PANEL_COMP.ordinal(), times, 0);
				mTVEventHandler.sendMessageDelayed(m, 1000);
			}else{
				bOLEDPanelCompensation = false;
				if(times > 31*20){
					Log.d("[TVOS]TVServiceHandler", "panel Compensation time out !!!");
					// On timeout the stored open time is set to 210 minutes, not cleared, so the
					// counter keeps running from there.
					tvosDatabaseHandler.setItemVal("panelopenmintime", 30 + 30*6);
				}else{
				Log.d("[TVOS]TVServiceHandler", "panel Compensation ok !!!");
				// On success the open-time counter restarts from 0 and the success count goes up
				// by one. A negative count is treated as none.
				tvosDatabaseHandler.setItemVal("panelopenmintime",0);
				int count = tvosDatabaseHandler.getItemIntVal("PanelCompensationCount");
				if( count < 0){
					tvosDatabaseHandler.setItemVal("PanelCompensationCount",1);
				}else{
					tvosDatabaseHandler.setItemVal("PanelCompensationCount",count + 1);
				}
				}
				// A compensation started from standby ends by shutting down. Otherwise the panel
				// on-sequence is run.
				if(bOLEDPanelStandby){
					ShutdownThread.shutdown(mContext, false);
				}else{
					Log.d("[TVOS]TVServiceHandler", "panel Compensation finished !!!");
					chtvCommonApi(ENUMTVApiGrp.MISC,ChOsType.ENUMTVMiscApi.PANEL_STATEONSEQUENCE.ordinal(),ENUMTVApiType.IN,0);
				}				
				if(startPanelCompensationByUser != 0){
					chtvCommonApi(ENUMTVApiGrp.MISC,ChOsType.ENUMTVMiscApi.APP_LED_CTRL.ordinal(),ENUMTVApiType.IN,4);
					Log.d("[TVOS]TVServiceHandler", "onCheckPanelCompensation enable button");
					SystemProperties.set("sys.panelcompensation", "0");
				}
				if(startPanelCompensationByUser == 1){
					Log.d("[TVOS]TVServiceHandler", "wake up from PanelCompensationByUser");
					Intent shutdown = new Intent("android.intent.action.ACTION_REQUEST_SHUTDOWN");
					shutdown.putExtra(Intent.EXTRA_KEY_CONFIRM, false);
					shutdown.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mContext.startActivity(shutdown);
				}
				// Reset after both user-start checks above, so the button and shutdown steps run
				// once per compensation.
				startPanelCompensationByUser = 0;
			}
			
		}

			@Override
		public void onCollectSource(int destSource, int srcSource) {
				
				if((mCurPlayerScenes != ENUMPlayerScenes.EN_PLAYER_SCENES_DTV) && (mCurPlayerScenes != ENUMPlayerScenes.EN_PLAYER_SCENES_ATV)){
					return;
				}
				if(destSource != mCurMainInputSource.ordinal()){
					return;
				}
				
				// Without NTP time the report is deferred by 10 minutes. Removing the pending
				// event first keeps only one deferred report queued.
				if(!NetworkTimeUpdateService.IsNtpGetSuccessful()){
					int scr ;
					// The first report after power-on passes NONE as the source, so it logs the
					// power-on source rather than a switch.
					scr = bCollectPowerOnSource ? EnumInputSource.E_INPUT_SOURCE_NONE.ordinal() : srcSource;
					Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal(), mCurMainInputSource.ordinal(),scr);
					mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal());//remove pending collect event
					mTVEventHandler.sendMessageDelayed(m, 10 * 60 * 1000);
					return;
				}
				
				if(isSignalStable_proxy()){
					if(bCollectPowerOnSource){						
						Log.d("CH_ER_COLLECT",
								"reportType:normal|saveType:append|sort:TV\u7528\u6237\u884c\u4e3a|subClass:\u4fe1\u53f7\u6e90|reportInfo:\u4fe1\u53f7\u6e90="
										+ mCurMainInputSource.toString().substring(
												mCurMainInputSource.toString().lastIndexOf("_") + 1));
						bCollectPowerOnSource = false;
					} else {
						EnumInputSource src = EnumInputSource.E_INPUT_SOURCE_NONE;
						// Out-of-range source ordinals fall back to NONE instead of indexing past
						// values().
						if (srcSource >= 0 && srcSource < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) {
							src = EnumInputSource.values()[srcSource];
						}

						Log.d("CH_ER_COLLECT",
								"reportType:normal|saveType:append|sort:TV\u7528\u6237\u884c\u4e3a|subClass:\u4fe1\u53f7\u6e90|reportInfo:\u4fe1\u53f7\u6e90="
										+ src.toString().substring(mCurMainInputSource.toString().lastIndexOf("_") + 1) + "_2_"
										+ mCurMainInputSource.toString().substring(
												mCurMainInputSource.toString().lastIndexOf("_") + 1));

					}
				} else {
					if(bCollectPowerOnSource){					
						// A first report without signal is logged as no signal only when there was
						// no previous source. Otherwise it is retried in 10 minutes.
						if (srcSource == EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) {
									// no signal
									Log.d("CH_ER_COLLECT",
									"reportType:normal|saveType:append|sort:TV\u7528\u6237\u884c\u4e3a|subClass:\u4fe1\u53f7\u6e90|reportInfo:\u4fe1\u53f7\u6e90="
											+ mCurMainInputSource.toString().substring(mCurMainInputSource.toString().lastIndexOf("_") + 1) + "_NO_SIGNAL");
									bCollectPowerOnSource = false;
								} else {
									Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal(), mCurMainInputSource.ordinal(), EnumInputSource.E_INPUT_SOURCE_NONE.ordinal());				
									mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal());
									mTVEventHandler.sendMessageDelayed(m, 10 * 60 * 1000);
							}
						}
					}
			}

			@Override
			public void setSpeaker(int Specker) {
				chtvCommonApi(ENUMTVApiGrp.SOUND, ChOsType.ENUMTVSoundApi.SPEAKER.ordinal(), ENUMTVApiType.IN, Specker);
			}
	};

	private DTVM.IPlayerStatusListener dtvStatusListener = new DTVM.IPlayerStatusListener() {
		
		@Override
		public void onPlayerNotifyEvent(DTVM.EnumPlayerNotifyEvent event) {
			if(mTVEventHandler != null) {
				// Forwards the player event to the handler thread as its ordinal, so DTV status is
				// handled in order with the other events.
				Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_DTV_STATUS.ordinal(), event.ordinal(), 0);
				mTVEventHandler.sendMessage(m);
			}
		}
	};
	}
