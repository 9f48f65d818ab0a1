/*
 * Implements the TV service's binder stub and, inside it, a system event handler that turns key
 * presses and timed events into source switches, app launches, panel maintenance steps, diagnostic
 * log records and clock updates. Most timed callbacks re-post their own event through the shared
 * static TVEVENTHANDLER with a delay, often carrying a counter in arg1, so each forms a
 * self-driving polling loop that ends when a condition or counter limit is met. The loops
 * coordinate through instance flags and system properties: for example, compensation and JB set
 * "sys.protectflag", which makes onKeyEvent ignore every key until a loop clears it.
 * TVEVENTHANDLER is dereferenced without a null check, so it must be assigned before any event
 * reaches this handler.
 */
package com.syvovio.tvos.service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.util.Log;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.jni.ChJniType;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;
import com.syvovio.tvos.model.VideoInfo;

/**
 * Binder-side implementation of ITVService; the fields below hold panel, collection and timing
 * state that the event callbacks read and update across messages.
 */
public class TVServiceHandler extends ITVService.Stub
{
	/**
	 * Shared by every instance; all delayed re-posts and timeouts in this file go through it.
	 */
	private static TVEventHandler TVEVENTHANDLER = null;
	
	/**
	 * Picks which finish broadcast is sent when compensation ends (shutdown variant when true);
	 * cleared after the broadcast.
	 */
	private boolean bOledStandby = false;
	/**
	 * Gates onCheckPanelCompensation: while false, that callback returns at once and its loop
	 * stops; cleared when the compensation loop or the JB check loop finishes.
	 */
	private boolean bOledComp = false;
	private boolean bOledJb = false;
	/**
	 * Set once the JB branch of the compensation loop has powered the panel off, so the common
	 * finish path does not count the compensation a second time.
	 */
	private boolean bOffrs4JbDone = false;
	// 0-user no start,1-start by user reboot, 2-start by user
	private int startPanelCompByUser = 0;
	/**
	 * Inserted into every CH_ER_COLLECT log record as the version field.
	 */
	private String mTvosVersion = "5.00000.00.00";
	/**
	 * Keeps onRefreshCollectionInfo from starting another fetch thread while one is marked as
	 * running.
	 */
	private boolean mGettingParam = false;
	/**
	 * Retry delay in minutes for onCheckTvStatus; mLoopCouter is the counter value at which
	 * retries stop.
	 */
	private int mLoopTime = 1;
	private int mLoopCouter = 1;
	
	private Context mContext;
	private TVOSConfig tvosConfigHandler = null;
	private TVOSDatabase tvosDatabaseHandler = null;
	private TVJniManager mTvJni;
	/**
	 * True until the first source report after power-on has been logged; changes both how
	 * onCollectSource formats its record and what it retries.
	 */
	private boolean bCollectPowerOnSrc = true;
	private PanelInfo mPanelInfo = null;
	/**
	 * Polled by onCheckClearUserDataFinish; false keeps that loop re-posting every 500 ms.
	 */
	private boolean mClearDataFinish = true;
	private int mClearUserDataTimer = 0;
	private int mUserResetFlag = -1;
	/**
	 * Once true, onSetNetTime returns immediately, so the clock is set from NTP or DTV at most
	 * once.
	 */
	private boolean mGetDtvTimeFinished = false;
	private AudioManager mAudioManager;

	/**
	 * Receives events dispatched by TVEVENTHANDLER; methods run in response to messages, and
	 * several schedule their own next run.
	 */
	private TVEventHandler.SystemEventHandler mSystemEventHandler = new TVEventHandler.SystemEventHandler() {

		@Override
		public void onKeyEvent(int keyCode) {
			Log.d("[TVOS]TVServiceHandler", "Receive System Key = "	+ keyCode);
			
			// Any non-empty value, set while panel compensation or JB runs, blocks all key
			// handling.
			String protectflag = SystemProperties.get("sys.protectflag");
			if (!protectflag.isEmpty()) {
				Log.d("[TVOS]TVServiceHandler", "sys.protectflag:"+protectflag);
				return;
			}
			TvosTvAppConfigXmlInfo tvappInfo = null;

			// Removing a pending gamma-begin message before sending keeps repeated presses from
			// queueing several gamma starts; the last press restarts the 500 ms delay.
			if (keyCode == 370) {
				startInputSource(
						EnumInputSource.E_INPUT_SOURCE_HDMI.ordinal(), -1, false, false);

				// gamma
				Message m = TVEVENTHANDLER
						.obtainMessage(EnumTVEventType.TV_EV_UART_AUTO_GAMMA_BEGIN
								.ordinal());
				TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_UART_AUTO_GAMMA_BEGIN
						.ordinal());
				TVEVENTHANDLER.sendMessageDelayed(m, 500);
			}
			// Re-enters the current source only when the ATV/DTV app is not already running.
			if (keyCode == 4135) {
				if (!isAtvDtvApkRunning()) {
					startInputSource(getCurInputSource(false), -1, false, false);
				}

			}

			if (keyCode == 394
					|| keyCode == 4119) {
				startInputSource(
						EnumInputSource.E_INPUT_SOURCE_ATV
								.ordinal(),-1, false, false);
			} else if (keyCode == 390
					|| keyCode == 444) {
				startInputSource(
						EnumInputSource.E_INPUT_SOURCE_DTV
								.ordinal(), -1, false, false);
			} 
			else if(keyCode == 447)
			{
				startInputSource(EnumInputSource.E_INPUT_SOURCE_HDMI.ordinal(), -1, false, false);
			} 
			else if(keyCode == 448)
			{
				startInputSource(EnumInputSource.E_INPUT_SOURCE_HDMI2.ordinal(), -1, false, false);
			}

			tvappInfo = tvosConfigHandler.getInstalledTvAppWithKeyCodeMatch(keyCode);
			// These three keys always resolve to the Settings_app entry, replacing any key-code
			// match found above.
			if (keyCode == 4133 || keyCode == 4131 || keyCode == 4134)
			{
				tvappInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Settings_app", 1);
			}
			
			if (tvappInfo != null) 
			{
				// App launches are suppressed while scanning or when sys.displaysize is 1; source
				// switches above have already happened.
				if(isScanning())
				{
					Log.d("[TVOS]TVServiceHandler", "is Scanning Status !!!");
					return;
				}
				int displaysize = SystemProperties.getInt("sys.displaysize",0);
				if( displaysize == 1 )
				{
					return;
				}
				// if key handled by mainactivity,checked current top package name
				if (tvappInfo.bStartByActivity)
				{
					// Skips the launch when the app's package is already the top task, avoiding a
					// second start of the same activity.
					if (tvappInfo.strPackageName.equals(tvosConfigHandler.getTopTaskPackageName())) 
					{
						Log.d("[TVOS]TVServiceHandler",
								"TVApp already started with with "
										+ tvappInfo.strMainActivity + " !!!");
					} 
					else 
					{
						Log.d("[TVOS]TVServiceHandler", "Start TVApp with activity"
								+ tvappInfo.strMainActivity);
						Intent intent = new Intent();
						intent.setClassName(tvappInfo.strPackageName,
								tvappInfo.strMainActivity);
						// Starting an activity from a non-activity context requires
						// FLAG_ACTIVITY_NEW_TASK.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("KeyCode", keyCode);
						mContext.startActivity(intent);
					}
				} 
				else 
				{
					Log.d("[TVOS]TVServiceHandler", "Start TVApp with service" + tvappInfo.strService);
					Intent intent = new Intent();

					intent.setClassName(tvappInfo.strPackageName,
							tvappInfo.strService);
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
		public void onUnMute() {
			muteVideo(false);
		}

		@Override
		public void onShutDown() {
			Log.d("[TVOS]TVServiceHandler", "shutdown from sleep");
		}

		@Override
		public void onPanelOpenTime() {
			if(mPanelInfo.mePanelType != ChOsType.EnumPanelType.PANEL_OLED)
			{
				return;
			}
			int time = tvosDatabaseHandler.getItemIntVal("panelopenmintime");
			Log.d("[TVOS]TVServiceHandler", "onPanelOpenTime in:"+time);
			
			if(time < 0)
			{
				time = 5;
			}
			else
			{
				time += 5;
			}
			tvosDatabaseHandler.setItemVal("panelopenmintime", time);
			Log.d("[TVOS]TVServiceHandler", "onPanelOpenTime out:"+tvosDatabaseHandler.getItemIntVal("panelopenmintime"));

			if ((time % 60) == 0) {
				int timeJb = getPanelOpenTimeJB();
				Log.d("[TVOS]TVServiceHandler", "onPanelOpenTime jb in:"+timeJb);
				timeJb++;
				
				setPanelOpenTimeJB(timeJb);
				Log.d("[TVOS]TVServiceHandler", "onPanelOpenTime jb out:"+getPanelOpenTimeJB());
			}

			// Steps of 5 from 0 or 5 land exactly on 1440, so this broadcast fires once per
			// accumulated 24 hours, unless pressure-test mode 1 or 2 is active.
			if (time == 24 * 60) {
				int presssuretest = SystemProperties.getInt("persist.sys.power.presssuretest", 0);
				if (presssuretest != 1 && presssuretest != 2)
				{
					Log.d("[TVOS]TVServiceHandler", "setPanelOpenTimeJB 24 hours ,send com.syvovio.paneltime");
					Intent paneltime = new Intent("com.syvovio.paneltime");
					mContext.sendBroadcast(paneltime);
				}
			}
			
			// Removing before re-posting keeps one 5-minute loop alive even if this event was
			// triggered from elsewhere.
			TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_PANEL_TIME.ordinal());
			TVEVENTHANDLER.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_PANEL_TIME.ordinal(), 5*60*1000);
		}

		@Override
		public void onCheckPanelCompensation(int times) {
			if(!bOledComp)
			{
				return;
			}
			
			boolean bPanelCompensationFinish = isPanelCompensationFinish();
			if((times % 10) == 0)
			{
				Log.d("[TVOS]TVServiceHandler", "onCheckPanelCompensation times:"+times+", bPanelCompensationFinish:"+bPanelCompensationFinish);
			}
			
			// 1.JB
			if(getPanelOpenTimeJB() >= 25*60 && times <=400 && startPanelCompByUser == 0)
			{
				if(!bOffrs4JbDone)
				{
					if(bPanelCompensationFinish || times == 380)
					{
						bOffrs4JbDone = true;
						Log.d("[TVOS]TVServiceHandler", "offrs for jb finished");
						setPanelPowerOnStatus(false);
						
						// Only a real finish, not the 380-tick cutoff, resets panel minutes and
						// bumps the compensation count; a negative (unset) count becomes 1.
						if(bPanelCompensationFinish)
						{
							tvosDatabaseHandler.setItemVal("panelopenmintime", 0);
							int count = tvosDatabaseHandler.getItemIntVal("PanelCompensationCount");
							Log.d("[TVOS]TVServiceHandler", "Compensation count in:"+count);
							if(count < 0)
							{
								tvosDatabaseHandler.setItemVal("PanelCompensationCount", 1);
							}
							else
							{
								tvosDatabaseHandler.setItemVal("PanelCompensationCount", count+1);
							}
							Log.d("[TVOS]TVServiceHandler", "Compensation count out:"+tvosDatabaseHandler.getItemIntVal("PanelCompensationCount"));						
						}
					}
				}
				
				// Persists progress every 10 ticks, e.g. at ticks 10, 20, ... 400.
				if((times % 10) == 0)
				{
					tvosDatabaseHandler.setItemVal("offrsTimesJB", times);
				}
				
				times++;
				Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_CHECK_PANEL_COMP.ordinal(), times, 0);
				TVEVENTHANDLER.sendMessageDelayed(m, 1000);

				return;
			}
			
			//common
			if(bPanelCompensationFinish || times > 380)
			{
				// Ticks 381 to 399 here mean timeout; a JB run arrives at tick 401 with
				// bOffrs4JbDone set, so it skips both messages and counting and only cleans up.
				if(times > 380 && times < 400)
				{
					Log.d("[TVOS]TVServiceHandler", "panel Compensation time out !!!");
				}
				else if(!bOffrs4JbDone)
				{
					Log.d("[TVOS]TVServiceHandler", "panel Compensation ok !!!");
					tvosDatabaseHandler.setItemVal("panelopenmintime", 0);
					int count = tvosDatabaseHandler.getItemIntVal("PanelCompensationCount");
					Log.d("[TVOS]TVServiceHandler", "Compensation count in:"+count);
					if(count < 0)
					{
						tvosDatabaseHandler.setItemVal("PanelCompensationCount", 1);							}
					else
					{
						tvosDatabaseHandler.setItemVal("PanelCompensationCount", count+1);
					}
					Log.d("[TVOS]TVServiceHandler", "Compensation count out:"+tvosDatabaseHandler.getItemIntVal("PanelCompensationCount"));
				}
				
				// Cleanup re-enables keys by clearing sys.protectflag and moves a boot-up
				// compensation marker from "1" to "2".
				bOledComp = false;
				bOffrs4JbDone = false;
				Log.d("[TVOS]TVServiceHandler", "onCheckPanelCompensation enable button");
				SystemProperties.set("sys.panelcompensation", "0");
				SystemProperties.set("sys.protectflag", "");
				if ("1".equals(SystemProperties.get("persist.sys.bootupcompst", "0")))
				{	
					SystemProperties.set("persist.sys.bootupcompst", "2");
				}
				
				if(startPanelCompByUser != 0)
				{
					setLedFlicker(false);
				}
				setPanelPowerOnStatus(false);
				
				// Mode 0 and mode 2 broadcast the finish intent chosen by bOledStandby; mode 2
				// also resets to 0. Mode 1 resets and reboots the device.
				if(startPanelCompByUser == 0)
				{
					if(bOledStandby)
					{
						Log.d("[TVOS]TVServiceHandler", "onCheckPanelCompensation finished in shutdown flow");
						mContext.sendBroadcast(new Intent("com.syvovio.OLED_Compensation_finish_shutdown"));
						
						bOledStandby = false;
					}
					else
					{
						Log.d("[TVOS]TVServiceHandler", "onCheckPanelCompensation finished in str flow");
						mContext.sendBroadcast(new Intent("com.syvovio.OLED_Compensation_finish"));
						bOledStandby = false;
					}
				}
				else if(startPanelCompByUser == 2)
				{
					startPanelCompByUser = 0;
					if(bOledStandby)
					{
						Log.d("[TVOS]TVServiceHandler", "onCheckPanelCompensation finished in shutdown flow, ByUser == 2");
						mContext.sendBroadcast(new Intent("com.syvovio.OLED_Compensation_finish_shutdown"));
						bOledStandby = false;
					}
					else
					{
						Log.d("[TVOS]TVServiceHandler", "onCheckPanelCompensation finished in str flow, ByUser == 2");
						mContext.sendBroadcast(new Intent("com.syvovio.OLED_Compensation_finish"));
						bOledStandby = false;
					}
				}
				else
				{
					startPanelCompByUser = 0;
					Log.d("[TVOS]TVServiceHandler", "onCheckPanelCompensation finished, ByUser == 1");
					PowerManager pm = (PowerManager)mContext.getSystemService(Context.POWER_SERVICE); 
					pm.reboot(null);
				}
			}
			else
			{
				times++;
				Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_CHECK_PANEL_COMP.ordinal(), times, 0);
				TVEVENTHANDLER.sendMessageDelayed(m, 1000);
			}
		}

		@Override
		public void onStartJB() {
			if(mPanelInfo.mePanelType != ChOsType.EnumPanelType.PANEL_OLED)
			{
				Log.d("[TVOS]TVServiceHandler", "startJB failed not OLED");
				return;
			}
			Log.d("[TVOS]TVServiceHandler", "startJB");
			tvosDatabaseHandler.setItemVal("offrsTimesJB", 0);
			int tem = getPanelTemperature();
			if(tem > 10 && tem < 40)
			{
				Log.d("[TVOS]TVServiceHandler", "startJB send PANEL_JB_START");
				Intent intent = new Intent("com.syvovio.panelJBStart");
				intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);						
				mContext.sendBroadcast(intent);
				try
				{
					Thread.sleep(8000);
				}
				catch(InterruptedException e)
				{
					e.printStackTrace();
				}
				
				if(startJBMw(true))
				{
					Log.d("[TVOS]TVServiceHandler", "startJB send TV_EV_CHECK_JB");
					bOledJb = true;
					// Setting sys.protectflag makes onKeyEvent ignore keys until onCheckJB clears
					// it.
					SystemProperties.set("sys.panelcompensation", "1");
					SystemProperties.set("sys.protectflag", "panelcompensation");
					
					// First JB check comes after 40 s with counter 0, while JB itself is stopped
					// at 15 s, so checks begin 25 s after the stop.
					Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_CHECK_JB.ordinal(), 0, 0);
					TVEVENTHANDLER.sendMessageDelayed(m, 40*1000);
					
					// Stream type 100 stays muted until onCheckJB finishes and unmutes it.
					mAudioManager.setStreamMute(100, true, false);
					TVEVENTHANDLER.postDelayed(new Runnable() {
						@Override
						public void run()
						{
							boolean ret = startJBMw(false);
							Log.d("[TVOS]TVServiceHandler", "stop JB "+ret);
						}
					}, 15*1000);
				}
				else
				{
					Log.d("[TVOS]TVServiceHandler", "startJB failed");
				}
			}
			else
			{
				Log.d("[TVOS]TVServiceHandler", "startJB temperature check failed");
			}
		}

		@Override
		public void onCollectSource(int destSource, int srcSource) {
			if(getCurrentPlayerScenes() != ENUMPlayerScenes.EN_PLAYER_SCENES_DTV.ordinal() 
				&& getCurrentPlayerScenes() != ENUMPlayerScenes.EN_PLAYER_SCENES_ATV.ordinal() )
				return;
			
			// getCurInputSource is used as an array index here, so it must lie within the enum's
			// range.
			EnumInputSource inputsourc =  EnumInputSource.values()[getCurInputSource(false)];
			if(destSource != inputsourc.ordinal()) return;
			
			boolean bNtpGetSuccessful = SystemProperties.get("system.ntpgetsuccessful", "0").equals("1");
			if (!bNtpGetSuccessful) {
				int scr;
				if (bCollectPowerOnSrc)
					scr = EnumInputSource.E_INPUT_SOURCE_NONE.ordinal();
				else
					scr = srcSource;
				Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal(),
						inputsourc.ordinal(), scr);
				TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal());
				TVEVENTHANDLER.sendMessageDelayed(m, 10*60*1000);
				return;
			} else {
				if(isSignalStable())
				{
					// Source names use the text after the enum name's last underscore, e.g.
					// E_INPUT_SOURCE_HDMI2 gives "HDMI2".
					if (bCollectPowerOnSrc) {
						Log.d("CH_ER_COLLECT","reportType:normal|saveType:append|sort:userAction|subClass:source|reportInfo:"
						+ "version="
						+ mTvosVersion
						+ ";"
						+ "action="
						+ "tvos"
						+ ";"
						+ "source="
						+ inputsourc.toString().substring(inputsourc.toString().lastIndexOf("_") + 1) );
						bCollectPowerOnSrc = false;
					} else {
						EnumInputSource src = EnumInputSource.E_INPUT_SOURCE_NONE;
						// Values outside 0 to NONE-1 keep NONE, which also keeps the values()
						// index in range.
						if (srcSource >= 0
								&& srcSource < EnumInputSource.E_INPUT_SOURCE_NONE
										.ordinal()) {
							src = EnumInputSource.values()[srcSource];
						}
						Log.d("CH_ER_COLLECT",
										"reportType:normal|saveType:append|sort:userAction|subClass:source|reportInfo:"
												+ "version="
												+ mTvosVersion
												+ ";"
												+ "action="
												+ "tvos"
												+ ";"
												+ "source="
												+ src.toString()
														.substring(
																inputsourc
																		.toString()
																		.lastIndexOf(
																				"_") + 1)
												+ "_2_"
												+ inputsourc.toString()
														.substring(
																inputsourc
																		.toString()
																		.lastIndexOf(
																				"_") + 1) );
					}
				}
				else
				{
					// With no stable signal only the power-on report is handled: a first attempt
					// is retried in 10 minutes with source NONE, and that retry logs the source
					// with "_NO_SIGNAL", so the report waits at most one retry.
					if (bCollectPowerOnSrc)
					{
						if(srcSource == EnumInputSource.E_INPUT_SOURCE_NONE.ordinal())
						{
							Log.d("CH_ER_COLLECT","reportType:normal|saveType:append|sort:userAction|subClass:source|reportInfo:"
									+ "version="+ mTvosVersion + ";"
									+ "action="	+ "tvos"+ ";"
									+ "source="+ inputsourc.toString().substring(inputsourc.toString().lastIndexOf("_") + 1)+"_NO_SIGNAL" );
							bCollectPowerOnSrc = false;
						}
						else
						{
							Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal(),
									inputsourc.ordinal(), EnumInputSource.E_INPUT_SOURCE_NONE.ordinal());
							TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal());
							TVEVENTHANDLER.sendMessageDelayed(m, 10*60*1000);
						}
					}
				}
			}
		}

		@Override
		public void startUartColortempComplet() {
			 mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,
					 ChJniType.ENUMTVMiscApi.CONTEXTUAL_MODEL.ordinal(),
					 ChJniType.ENUMTVApiType.IN,
					 ChOsType.ENUMContextualModel.CHTV_CONTEXTUAL_MODEL_STANDARD.ordinal());
			 int ret = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,
					 ChJniType.ENUMTVMiscApi.UART_FACTORY_ADJUST_FLAG.ordinal(),
					 ChJniType.ENUMTVApiType.IN,1);
			 Log.d("[TVOS]TVServiceHandler", "startUartColortempComplet ret:"+ret);
		}

		@Override
		public void startUartAutoGamma() {
			int ret = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,
					ChJniType.ENUMTVSystemApi.AUTO_GAMMA.ordinal(),
					ChJniType.ENUMTVApiType.IN, 1);
			Log.d("[TVOS]TVServiceHandler", "startUartAutoGamma ret:"+ret);
		}

		@Override
		public void changeBluetoothRssiConfig(String rssi) {
			sotpAutoPairService();
			
			creatBluetoothConfig();
			saveBluetoothRssiConfig(rssi);
			
			startAutoPairService();
		}

		@Override
		public void removeBluetoothRssiConfig() {
			sotpAutoPairService();
			removeBluetoothConfig();
			startAutoPairService();
		}

		@Override
		public void onCheckTvStatus(int times) {
			int deviceStatus = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,
					ChJniType.ENUMTVSystemApi.CHEACK_TVSTATUS.ordinal(),
					ChJniType.ENUMTVApiType.OUT, 0);
			Log.d("[TVOS]TVServiceHandler", "onCheckTvStatus times "+times+" deviceStatus:"+deviceStatus);
			
			if(deviceStatus != 0)
			{
				if(times < mLoopCouter)
				{
					Log.d("[TVOS]TVServiceHandler", "onCheckTvStatus failed ,send TV_EV_CHECK_TVSTATUS after time "+mLoopTime);
					times++;
					Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_CHECK_TVSTATUS.ordinal(), times, 0);
					TVEVENTHANDLER.sendMessageDelayed(m, mLoopTime*60*1000);
				}
				else
				{
					Log.d("[TVOS]TVServiceHandler", "onCheckTvStatus failed, write to log");
					mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,
							ChJniType.ENUMTVSystemApi.CHEACK_TVSTATUS.ordinal(),
							ChJniType.ENUMTVApiType.IN, deviceStatus);
				}
			}
			else
			{
				Log.d("[TVOS]TVServiceHandler", "onCheckTvStatus passed");
				mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,
					ChJniType.ENUMTVSystemApi.CHEACK_TVSTATUS.ordinal(),
					ChJniType.ENUMTVApiType.IN, deviceStatus);
			}
		}

		@Override
		public void onCheckJB(int times) {
			if(!isPanelCompensationFinish() && times <= 80)
			{
				times++;
				Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_CHECK_JB.ordinal(), times, 0);
				TVEVENTHANDLER.sendMessageDelayed(m, 1000);
			}
			else
			{
				bOledComp = false;
				if(times > 80)
				{
					Log.d("[TVOS]TVServiceHandler", "JB time out !!!");
				}
				else
				{
					Log.d("[TVOS]TVServiceHandler", "JB Finished");
					setPanelOpenTimeJB(0);
					int countJb = getPanelCompensationCountJb();
					Log.d("[TVOS]TVServiceHandler", "JB countJb in:"+countJb);
					setPanelCompensationCountJb(countJb+1);
					Log.d("[TVOS]TVServiceHandler", "JB countJb out:"+getPanelCompensationCountJb());
				}
				
				bOledJb = false;
				mAudioManager.setStreamMute(100, false, false);

				Log.d("[TVOS]TVServiceHandler", "onCheckJB enable button");
				SystemProperties.set("sys.panelcompensation", "0");
				SystemProperties.set("sys.protectflag", "");
				
			}
		}

		@Override
		public void onRefreshCollectionInfo() {
			Log.d("[TVOS]TVServiceHandler", "onRefreshCollectionInfo mGettingParam "+mGettingParam);
			
			if(!mGettingParam)
			{	
				new Thread()
				{
					@Override
					public void run()
					{
						mGettingParam = true;
						getCollectionParam();
						mGettingParam = false;
					}
				}.start();
			}
		}

		@Override
		public void onCheckClearUserDataFinish()
		{
			Log.d("[TVOS]TVServiceHandler", "onCheckClearUserDataFinish mClearDataFinish:"+mClearDataFinish);
			
			if (!mClearDataFinish) {
				Log.d("[TVOS]TVServiceHandler", "poseThread mClearUserDataTimer:"+mClearUserDataTimer);
				
				mClearUserDataTimer += 500;
				TVEVENTHANDLER.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_CLEAR_USER_DATA.ordinal(), 500);
			}
			else
			{
				mClearUserDataTimer = 0;
				try
				{
					resetTVOSIntSettings(mUserResetFlag);
				}
				catch (RemoteException e)
				{
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onCheckCpuTemp(int times) {
			int highTemp = getCpuTemp();
			Log.d("[TVOS]TVServiceHandler", "onCheckCpuTemp times="+times+", highTemperature="+highTemp);
			if(highTemp >= 125)
			{
				Log.d("CH_ER_COLLECT","reportType:error|saveType:append|sort:CH_DX|subClass:SoC|reportInfo:"
					+ "version="
					+ mTvosVersion
					+ ";"
					+ "action="
					+ "tvos"
					+ ";"
					+ "SocTemp="
					+ highTemp );
			}
				
			if(times == 0)
			{
				Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_COLLECT_CPU_TEMP.ordinal(), 1, 0);
				TVEVENTHANDLER.sendMessageDelayed(m, 30*60*1000);
			}
			else if(times == 1)
			{
				Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_COLLECT_CPU_TEMP.ordinal(), 2, 0);
				TVEVENTHANDLER.sendMessageDelayed(m, 2*60*60*1000);
			}
		}

		@Override
		public void onCollectHdmiSource() {
			Log.d("[TVOS]TVServiceHandler", "onCollectHdmiSource");
			
			int cur = getCurInputSource(false);
			if(cur != EnumInputSource.E_INPUT_SOURCE_HDMI.ordinal() && 
			   cur != EnumInputSource.E_INPUT_SOURCE_HDMI2.ordinal() &&
			   cur != EnumInputSource.E_INPUT_SOURCE_HDMI3.ordinal())
			{
				Log.d("[TVOS]TVServiceHandler", "onCollectHdmiSource not hdmi");
				return;
			}

			boolean plugOn = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER,
					ChJniType.ENUMTVPlayerApi.SOURCE_PLUG_ON.ordinal(),
					ChJniType.ENUMTVApiType.INOUT, cur) == 1;

			int signalStatus = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER,
					ChJniType.ENUMTVPlayerApi.SIGNAL_STATUS.ordinal(),
					ChJniType.ENUMTVApiType.OUT, 0);
			Log.d("[TVOS]TVServiceHandler", "onCollectHdmiSource signal status:"+signalStatus+"; plug on:"+plugOn);
			if(plugOn && signalStatus != 0 )
			{
				VideoInfo vi = null;
				try
				{
					// A TVManager that is not initialised leaves vi null, so nothing is logged.
					vi = TVManager.getInstance(mContext).getTVPlayer().getVideoInfo();
				}
				catch (TVManagerNotInitException e)
				{
					e.printStackTrace();
				}
				
				if(vi != null)
				{
					String format = vi.miVideoWidth+"x"+vi.miVideoHeight+"@"+vi.miFrameRate+(vi.mbProgressive?"P":"I");
					Log.d("[TVOS]TVServiceHandler", "onCollectHdmiSource Video Info:"+format);
					if(signalStatus == 2)
					{
						Log.d("CH_ER_COLLECT","reportType:error|saveType:append|sort:CH_DX|subClass:hdmi|reportInfo:"
							+ "version="
							+ mTvosVersion
							+ ";"
							+ "action="
							+ "tvos"
							+ ";"
							+ "name="
							+ "not_surpport"
							+ ";"
							+ "format="
							+ format );
					}
				}
			}
		}

		@Override
		public void onSetNetTime() {
			if(mGetDtvTimeFinished)
				return;
			
			boolean bNetOk = SystemProperties.get("system.ntpgetsuccessful", "0").equals("1");
			Log.d("[TVOS]TVServiceHandler", "setNetTime bNetOk = "+bNetOk);
			if(bNetOk)
			{
				Log.e("[TVOS]TVServiceHandler", "setNetTime alreay finished");
				mGetDtvTimeFinished = true;
			}
			else
			{
				Intent intent = new Intent("com.android.server.NetworkTimeUpdateService.action.POLL");
				mContext.sendBroadcast(intent);
				Log.d("[TVOS]TVServiceHandler", "setNetTime, force ntp get");
			}

			if(!mGetDtvTimeFinished && getCurInputSource(false) == EnumInputSource.E_INPUT_SOURCE_DTV.ordinal() && SystemProperties.getInt("sys.dhcp.running",0) == 0)
			{
				long dtvTime = 0;
				try
				{
					// DTV time is in seconds; 1000L makes the product a long, avoiding int
					// overflow.
					dtvTime = getDTVTime()*1000L;
				}
				catch (RemoteException e1)
				{
					e1.printStackTrace();
				}
				
				long curTime = System.currentTimeMillis();
				Log.d("[TVOS]TVServiceHandler", "setNetTime DTVTime:"+dtvTime+", curTime:"+curTime);
				// The clock only moves forward, and DHCP is checked again just before setting it.
				if(dtvTime > curTime && SystemProperties.getInt("sys.dhcp.running",0) == 0)
				{
					mGetDtvTimeFinished = true;
					SystemClock.setCurrentTimeMillis(dtvTime);
					Log.d("[TVOS]TVServiceHandler", "setNetTime, ok");
				}
				else
				{
					Log.d("[TVOS]TVServiceHandler", "setNetTime, faild");
				}
			}
		}

		@Override
		public void onFactoryAmTime() {
			Log.d("[TVOS]TVServiceHandler", "onFactoryAmTime");
			
			int cur = getFactoryAmTime();
			
			cur++;
			
			setFactoryAmTime(cur);
			
			int temp = getCpuTemp();
			int hightemp = getFactoryAmHighestCpuTemperature();
			if(temp > hightemp)
			{
				setFactoryAmHighestCpuTemperature(temp);
			}
			
			TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_FACT_AM_TIME.ordinal());
			TVEVENTHANDLER.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_FACT_AM_TIME.ordinal(), 60*1000);
		}

		@Override
		public void onProcessMultiWindowSwitch(boolean isOn) {
			processMultiWindowSwitch(isOn);
		}

		@Override
		public void onProcessMultiWindowVolume() {
			processMultiWindowVolume();
		}
	};
	
}
