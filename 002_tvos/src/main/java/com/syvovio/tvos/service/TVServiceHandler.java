/*
 * Implements the ITVService binder interface of a TV platform. Most hardware calls end in
 * TVJniManager through the chtvCommonApi wrappers at the end of the class. The class keeps the
 * service-wide state: current, last and power-on input source, the active player scene, clients
 * keyed by caller pid, schedule tasks, and the sleep and panel flags. Binder methods such as
 * requestResource_proxy, startInputSource_proxy and selectInputSource_proxy change that state and
 * post EnumTVEventType messages to the shared TVEventHandler, which reports keys, signal, sleep,
 * panel timers and DTV status back through mSystemEventHandler, registered in init. DTV work goes
 * through a DTVM instance looked up on demand by getDTVInstance, set-top-box control goes through
 * the STBManager passed in, and schedule tasks are mirrored between mTaskList, id-suffixed
 * database keys and AlarmManager alarms that come back through TVBroadcastReceiver.
 */
package com.syvovio.tvos.service;
import android.app.AlarmManager;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.util.Log;
import android.util.SparseArray;
import com.ch.stbctrlapp.data.ServerState;
import com.ch.stbctrlsdk.STBChannelDataChangedListener;
import com.ch.stbctrlsdk.STBIRStateChangedListener;
import com.ch.stbctrlsdk.STBManager;
import com.ch.stbctrlsdk.STBServerStateListener;
import com.syvovio.tvos.DTVM;
import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.EnumTVEventType;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.ScheduleTask;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import android.os.IPowerManager;
import android.os.Message;
import android.os.ServiceManager;
import android.os.SystemClock;
import android.view.IWindowManager;
import com.android.server.NetworkTimeUpdateService;
import com.android.server.power.ShutdownThread;
import com.android.server.wm.KeyDispatchTime;
import com.syvovio.tvos.model.ENUMTVApiType;
import android.os.Binder;
import com.ch.stbctrlsdk.Exception.STBCtrlNotInstallException;
import java.util.Collections;
import com.syvovio.tvos.model.EnumPipMode;
import com.syvovio.tvos.model.EnumPipReturn;
import com.syvovio.tvos.model.InputSourceModel;
import com.syvovio.tvos.model.VideoInfo;
import com.syvovio.tvos.model.VideoWindowInfo;
import android.content.BroadcastReceiver;
import android.view.KeyEvent;
import com.syvovio.tvos.model.ChOsType.ENUMEnergySaveMode;
import com.syvovio.tvos.jni.ChJniType.ENUMTV3dApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVAtvApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVSoundApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVSystemApi;
import com.syvovio.tvos.model.ChOsType.ENUMTaskType;
import com.syvovio.tvos.model.TVOSVersion;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;
import android.app.StatusBarManager;
import com.ch.stbctrlapp.data.STBChannelData;
import com.syvovio.tvos.dtv.for3rd.InterTimerInfo;
import com.syvovio.tvos.model.CHMWVersion;
import com.syvovio.tvos.model.DTVChannelInfo;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.provider.Settings;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVPlayerApi;
import com.syvovio.tvos.model.ChOsType.ENUMTVTtxApi;
import com.syvovio.tvos.model.ChOsType.EnumPanelType;
import java.util.Iterator;

/**
 * TVService 的实现，通过JNI调用底层接口
 */
public class TVServiceHandler extends ITVService.Stub {
	private static final String TAG = "[TVOS]TVServiceHandler";
	/**
	 * Static so that the static onClientDied can post to it; each constructor call overwrites it
	 * with its own handler.
	 */
	private static TVEventHandler mTVEventHandler = null;
	private TVOSConfig tvosConfigHandler = null;
	private TVOSDatabase tvosDatabaseHandler = null;
	/**
	 * Receives the ITVCallBack of each newly registered client together with that client's
	 * callback status.
	 */
	private TVCallBack tvCallback;
    private Context mContext;
	
	//SCHEDULE TASK
	private static final String ALARM_ACTION = "com.syvovio.ChAlarmTask";
	private static final String LEAVESCREENSAVER_ACTION = "com.syvovio.CKYquitscsr";
	private static final String SHUTDOWN_ACTION = "com.syvovio.NosignalShutdown";
	private static final String BOOT_COMPLETED_ACTION = "android.intent.action.BOOT_COMPLETED";
	private static final String PANEL_TIME_ACTION = "com.syvovio.paneltime";
	private static final String PANEL_COMPENSATION_ACTION= "com.syvovio.panelcompensation";
	private static final String THREED_ACTION= "com.syvovio.tvos.threed";
	private static final String THREED_MODE= "changhongthreedmode";
	private static final String START_DTV= "com.syvovio.tvos.Start_DTV";
	/**
	 * Cap on stored schedule tasks, applied both when loading in ScheduleTaskInit and when adding
	 * in addAnScheduleTask.
	 */
	private static final int SCHEDULE_TASK_MAX = 10;
	/**
	 * In-memory schedule tasks. Position i matches the database keys ScheduleTaskType,
	 * ScheduleTaskTime and ScheduleTaskInfo with suffix i, and mScheduleTaskNum (persisted as
	 * ScheduleTaskNum) is the count that addAnScheduleTask and delAnScheduleTask keep in step with
	 * it.
	 */
	private List<ScheduleTask> mTaskList = new ArrayList<ScheduleTask>();
	private int mScheduleTaskNum;
	private TVBroadcastReceiver mBcReceiver;
	private TVJniManager mTVJni;
	
	STBManager stbManager = null;

	//input source
	private static List <EnumInputSource> mInputSourceList = null;
	/**
	 * Main source now shown; it is persisted with setLastInputSource whenever
	 * startInputSource_proxy or selectInputSource_proxy changes it.
	 */
	private static EnumInputSource mCurMainInputSource;
	/**
	 * Source before the last change; startInputSource_proxy skips storing HDMI4 here, and
	 * returnLastInputSource_proxy refuses to go back to HDMI4.
	 */
	private static EnumInputSource mLastMainInputSource;
	private static EnumInputSource mCurSubInputSource;
	/**
	 * Source chosen at start-up, reported by getPowerOnInputSource.
	 */
	private static EnumInputSource mPowerOnInputSource;
	/**
	 * Scene last sent to the middleware with SET_SCENES; it starts as OTHER, and the player, scan
	 * and source methods check it before acting.
	 */
	private static ENUMPlayerScenes mCurPlayerScenes;
	/**
	 * When true, selectInputSource_proxy sends SOURCE to the middleware even if getMwSource
	 * already reports the target; requestResource_proxy, fastBootStandby and setSourceForCEC set
	 * it after they change the middleware's state.
	 */
	private static boolean bSelectSource = true;
	/**
	 * App that handles each source. Every middleware source starts with the first ATV app entry,
	 * and when DTV is listed, external sources from the config replace their own entries.
	 */
	private HashMap<EnumInputSource, TvosTvAppConfigXmlInfo> mInputSourceAppInfoMap =
		new HashMap<EnumInputSource, TvosTvAppConfigXmlInfo>();
	
	/**
	 * Player scene per source, filled alongside mInputSourceAppInfoMap; selectInputSource_proxy
	 * switches only sources mapped to the ATV scene, plus HDMI4.
	 */
	private HashMap<EnumInputSource, ENUMPlayerScenes> mInputSourcePlayerScenesMap =
		new HashMap<EnumInputSource, ENUMPlayerScenes>();
	/**
	 * Selectable source labels, 16 entries. setSourceNameIndex stores an index into this array per
	 * source, and getCurrSourceName treats index 0, the placeholder, as no label.
	 */
	private static String[] mInputSourceNameList = {"- - - -", "录像机", "DVD",
		"卫星机顶盒", "PVR机顶盒", "高清播放器", "AV接收机", "游戏机",
		"摄像机", "PC", "DVI设备", "电视", "网络电视", "蓝光", "HD DVD","DMA"};
	/**
	 * ATV channel last played; -1 means not yet known, and restorePlayerScenes_proxy or the boot
	 * broadcast then reads CUR_CHANNELNUM from the middleware.
	 */
	private static int mCurChannelNum;

	//other
	private ChOsType.ENUMEnergySaveMode mEnergySaveMode = null;
	/**
	 * Set by getDTVInstance once the DTV service is registered; null until then.
	 */
	private DTVM mDtvManager = null;
	/**
	 * Atomic so that the one-time start-up runs in exactly one of restorePlayerScenes_proxy and
	 * the BOOT_COMPLETED handler, whichever comes first: the channel read, the DTV service start
	 * and the delayed CHEACK_TVSTATUS.
	 */
	private static AtomicBoolean bFirstPlay = new AtomicBoolean(true);
	/**
	 * Set by sleep; play_proxy lets ATV playback run during sleep only while it is true.
	 */
	private boolean bMirrorOn = false;
	/**
	 * True until the first source report after power-on is logged or the source changes. It
	 * selects the longer first delay in startInputSource_proxy and the power-on form of the report
	 * in onCollectSource.
	 */
	private boolean bCollectPowerOnSource = true;
	/**
	 * Created and held by CH_acquireWakeLock; null again after CH_releaseWakeLock.
	 */
	private PowerManager.WakeLock wakeLock = null;
	private boolean  bScreenSaverLock =false;  //饭店版 true 屏暂锁 false 未锁
	/**
	 * Set by SetApStatus; sendSignalBCToLauncher sends signal changes only while it is true, and
	 * onDTVStatusChange checks it too.
	 */
	private boolean isApAtHome = false;
	/**
	 * bReleaseDtv and bHasDtvResource work as a pair: onReleaseDTV releases the DTV player only
	 * when both are set, and then clears both.
	 */
	private boolean bReleaseDtv = false;
	private boolean bHasDtvResource = false;
	/**
	 * Position in the key sequence tracked by checkHotelKey, from 0 to 5.
	 */
	private int mHotelKeyNum = 0;
	/**
	 * Set after a successful requestSpecResource and cleared by a successful releaseSpecResource;
	 * while it is set, requests for a resource whose scene is DTV are refused.
	 */
	private boolean bSpecResource = false;
	/**
	 * 0 when no user request is pending, 1 after startPanelCompensation, 2 after
	 * startPanelCompensationWhenStandby; read by isPanelCompensation and the compensation steps.
	 */
	private int startPanelCompensationByUser = 0;
	
	// 根据ClientPid 得到AppPackageName
	private static SparseArray< ClientAttribute> mClients = new SparseArray<ClientAttribute>();
	// 当前的ClientPid
	private static int mCurrClientPid = -1;
		/**
		 * Set when enterScreenSaver starts the screen-saver app and cleared by leaveScreenSaver;
		 * isScreenSaveApkRunning falls back on it when no screen-saver app is on top.
		 */
		private static boolean bScreenSaver =false;
		/**
		 * True when enterScreenSaver chose the 4K-multiplied screen saver;
		 * postSystemKeyEvent_proxy then swallows the volume keys that close it.
		 */
		private static boolean b4kscrSaver =false;
		/**
		 * Cached debug level; -1 means getDebugLevel has not read it from the middleware yet.
		 */
		private static int mDebugLevel = -1;
		/**
		 * In-memory no-signal power-off setting used in hotel mode with auto preset; -1 means the
		 * database value applies.
		 */
		private static int mNoSignalPowerOff = -1;
		
	/**
	 * Created on first use to inject keys from background threads.
	 */
	private Instrumentation inst = null;
	/**
	 * Filled once by getPanelInfo in init; the panel-type checks in the panel methods dereference
	 * it.
	 */
	private PanelInfo mPanelInfo = null;
	
	private boolean mHotleMode = false;
	/**
	 * Set by fastBootStandby and cleared by fastBootInit; while it is set, requestResource_proxy
	 * and selectInputSource_proxy poll every 50 ms before going on.
	 */
	private boolean bFastbootStandby = false;
	/**
	 * Set when systemStandby is asked to sleep and SLEEP_CONFIG reads 1; onSignalLock then injects
	 * a key on VGA signal lock while asleep.
	 */
	private boolean bWakeUpByVGASignal = false;
	/**
	 * Set by sleep and cleared by wakeup; play_proxy, SetApStatus, onSignalLock, onSleep and
	 * enterAutoSleep check it.
	 */
	private boolean bSystemSleep = false;//若是按遥控器关机，置此标志！
	/**
	 * Wall-clock time of the last postSystemKeyEvent_proxy call, returned by getLastKeyTime.
	 */
	private long lastKeyTime = 0;
	/**
	 * True after onSleep sent the NoOperation broadcast; sendOperationBroadcast sends Operation
	 * once on renewed key activity and clears it, and enterAutoSleep clears it too.
	 */
	private boolean bsendOperation = false;
	/**
	 * 14,220,000 ms, the same value as the 240 * 60 * 1000 - 180000 used in wakeup and
	 * setAutoSleep; onSleep compares with the literal.
	 */
	private final static long mNoOperationSleepTime = 14220000L;
	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000 ms, the repeat interval of daily schedule alarms.
	 */
	private static final long mOnedataTime = (long)24 * 60 * 60 * 1000;
	/**
	 * Set by isPanelCompensation(true); when set, a finished or skipped compensation ends in
	 * shutdown instead of switching the panel on.
	 */
	private boolean bOLEDPanelStandby = false;
	/**
	 * True while OLED compensation runs, from setPanelStateOnSequence(false) until
	 * onCheckPanelCompensation finishes or the panel is switched on.
	 */
	private boolean bOLEDPanelCompensation = false;
	/**
	 * True while requestResource_proxy runs; releaseResource waits 100 ms once when it sees it.
	 */
	private boolean bRequestResourceing = false;
	/**
	 * 1 when getDTVChannelList last returned set-top-box channels, 0 when it returned DTV
	 * channels; reported by isChannelDTVorSTB.
	 */
	int isDTVorSTB = 0;
	private static final String STB_APP = "com.ch.stbctrlapp";
	private static final String FIRST_APP_PACKAGENAME = "com.syvovio.tvmanager.packagename";//第一个启动的APP的包名
	private static final String FIRST_APP_CLASSNAME = "com.syvovio.tvmanager.classname";//第一个启动的APP的类名
	private static final String FIRST_APP_NULL = "";
	
	/**
	 * mTVJni needs the handler, so it is built after mTVEventHandler is set; the receiver and both
	 * JNI listeners are registered before init runs.
	 */
	public TVServiceHandler(Context context,TVEventHandler handler, TVCallBack acbkcb,STBManager stbManager){

		this.tvCallback = acbkcb;
		mContext = context;
		this.stbManager = stbManager;
		mTVEventHandler = handler;
		mTVJni = new TVJniManager(mTVEventHandler);

		mBcReceiver = new TVBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		
		filter.addAction(ALARM_ACTION);
		filter.addAction(BOOT_COMPLETED_ACTION);
		filter.addAction(THREED_ACTION);
		filter.addAction(START_DTV);
		filter.addAction(Intent.ACTION_SHUTDOWN);
		
		// Only senders that hold the TV hardware permission reach it: the system, the service's own
		// alarms and the privileged TV apps.
		mContext.registerReceiver(mBcReceiver, filter, android.Manifest.permission.TV_INPUT_HARDWARE, null);
		// Scene changes reported by native players arrive through mChangePlayerScenesLis and
		// become requestResource_proxy or releaseResource calls.
		mTVJni.registerPlayerSceneListener(mChangePlayerScenesLis);
		mTVJni.registerCHMWListener(mCHMWListener);
		init();
	}

	/**
	 * Loads state in an order where each step has its inputs: STB listeners, the database, the app
	 * config, then the source list (which reads both). After that come the factory and hotel
	 * overrides of the start source, the schedule alarms, the settings service, the debug level,
	 * the panel info, and the OLED and auto-sleep timers.
	 */
	private void init() {
		stbManager.setChannelDataChangedListener(mSTBChannelDataChangedListener);

		stbManager.setIRStateChangedListener(mSTBIRStateChangedListener);
        stbManager.setServerStateListener(mSTBServerStateListener);
		// The database must be ready before initInputSourceInfo, ScheduleTaskInit and the factory
		// and hotel checks below read it.
		tvosDatabaseHandler = TVOSDatabase.getInstance(mContext);
		tvosDatabaseHandler.initDatabase(this);
		tvosConfigHandler = TVOSConfig.getInstance(mContext);
		tvosConfigHandler.initTvAppListInfo();
		initInputSourceInfo();
		// A factory value of 1 locks the screen saver for this service (null callback), turns
		// smart source off and starts on ATV, overriding the stored last source.
		if(getFactoryAm() == 1){
			try {
				lockScreenSaver(null);  //工程开机锁屏
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			setSmartSourceOnOff(false);  //工程不开CEC
			mCurMainInputSource = EnumInputSource.E_INPUT_SOURCE_ATV;
		}
		// From here on TVEventHandler delivers system events to mSystemEventHandler.
		mTVEventHandler.registerSysEventHandler(mSystemEventHandler);
		// -1 marks the ATV channel as unknown; the hotel branch below may replace it.
		mCurChannelNum = -1;
		ScheduleTaskInit();
		initCommonSettingService();
		TVOSLog.setDebugLevel(getDebugLevel());
		mHotleMode = getHotelMode();
		Log.d(TAG, "mHotleMode "+mHotleMode);
		if (mHotleMode) {
			int iHotelSource = getHotelPowerOnSource();
			// The stored hotel source is used only when it names a real source (ordinal below
			// E_INPUT_SOURCE_NONE) that the middleware listed; otherwise the source from
			// initInputSourceInfo stays. The hotel channel is applied only for ATV.
			if ((iHotelSource < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) && (mInputSourceList.contains(EnumInputSource.values()[iHotelSource]))) {
				mCurMainInputSource = EnumInputSource.values()[iHotelSource];
				if (iHotelSource == EnumInputSource.E_INPUT_SOURCE_ATV.ordinal()) {
					mCurChannelNum = getHotelPowerOnChannel();
				}
			}
			Log.d(TAG, "iHotelSource "+iHotelSource + "mCurMainInputSource" + mCurMainInputSource);
		}
		// Builds mPanelInfo on first use; the next line depends on it being non-null.
		getPanelInfo(mPanelInfo);
		if (mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_OLED) {
			// The first OLED panel-time tick comes after 30 * 60 * 1000 = 1,800,000 ms;
			// onPanelOpenTime re-arms it on each tick.
			mTVEventHandler.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_PANEL_TIME.ordinal(), 30 *  60 * 1000);
		}

		// Launcher version string, at most 50 characters, published as a system property.
		String launchertype = chtvCommonApiGetString(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.LAUNCHER_VERSION.ordinal(), 50);
		SystemProperties.set("sys.build.launchertype", launchertype);
		// Starts the no-operation check; onSleep re-arms TV_EV_SLEEP from then on.
		if (isAutoSleep() == true) {
			mTVEventHandler.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_SLEEP.ordinal(),mNoOperationSleepTime);
		}
	}

	/**
	 * Starts the service of the first Settings_app entry at boot; an entry without strService is
	 * skipped.
	 */
	private void initCommonSettingService() {
		TvosTvAppConfigXmlInfo tvappInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Settings_app", 1);
		if (tvappInfo != null && tvappInfo.strService != null) {
			Log.d(TAG, "Start setting service first" + tvappInfo.strService);
			Intent intent = new Intent();
			intent.setClassName(tvappInfo.strPackageName, tvappInfo.strService);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startService(intent);
		}
	}

	/**
	 * Rebuilds the schedule tasks from the database, reading ids below both the stored count and
	 * SCHEDULE_TASK_MAX; a type value is used directly as an ENUMTaskType index.
	 */
	private void ScheduleTaskInit() {
		mScheduleTaskNum = tvosDatabaseHandler.getItemIntVal("ScheduleTaskNum");
		if (mScheduleTaskNum > 0) {
			List<ScheduleTask> taskList = new ArrayList<ScheduleTask>();

			for (int iTaskid = 0; (iTaskid < mScheduleTaskNum) && (iTaskid < SCHEDULE_TASK_MAX) ; iTaskid ++) {
				// Type, time and extra info are read from their own keys + id; the type value is
				// used as an index into ENUMTaskType.values() and must be within its range.
				int iTaskType = tvosDatabaseHandler.getItemIntVal("ScheduleTaskType" + iTaskid);
				long utcTime = tvosDatabaseHandler.getItemLongVal("ScheduleTaskTime" + iTaskid);
				int iExtraInfo = tvosDatabaseHandler.getItemIntVal("ScheduleTaskInfo" + iTaskid);
				taskList.add(new ScheduleTask(ChOsType.ENUMTaskType.values()[iTaskType], utcTime, iExtraInfo));
			}

			// mTaskList is replaced as a whole, so list positions match the database ids read
			// above.
			mTaskList.clear();
			mTaskList.addAll(taskList);

			long curTime = System.currentTimeMillis();
			// Walks the local copy, because delAnScheduleTask removes from mTaskList, and changing
			// a list during for-each iteration throws ConcurrentModificationException.
			for (ScheduleTask tmpTask : taskList) {
				// A one-shot DTV task whose time has already passed is deleted; the others are
				// armed again.
				if ((tmpTask.mTaskType == ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE) && (curTime > tmpTask.mUtcTime)) {
					try {
						delAnScheduleTask(tmpTask);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					continue;
				}
				updateScheduleTaskAlarm(tmpTask, false);
			}
		}
	}

	//add the task to alarm manager
	private void updateScheduleTaskAlarm(ScheduleTask task, boolean bCancel) {
		// Builds the alarm PendingIntent for a task and either arms or cancels it; the extras
		// carry the task back to TVBroadcastReceiver.
		AlarmManager alarmMgr = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(ALARM_ACTION);
		intent.putExtra("ScheduleTaskType", task.mTaskType.ordinal());
		intent.putExtra("ScheduleTaskInfo", task.mExtraInfo);
		intent.putExtra("ScheduleTaskTime", task.mUtcTime);
		// PendingIntent matching ignores extras: each task gets its own request code, taken from
		// its type, time and info, so that deleting it finds the same PendingIntent again.
		int requestCode = Objects.hash(task.mTaskType.ordinal(), task.mUtcTime, task.mExtraInfo);
		// FLAG_UPDATE_CURRENT refreshes the extras of a matching PendingIntent instead of keeping
		// the old ones.
		PendingIntent pendIntent = PendingIntent.getBroadcast(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Log.d(TAG,"updateScheduleTaskAlarm" + task.mUtcTime);
		
		// Cancelling builds the same intent and request code that arming used, so AlarmManager
		// finds the armed alarm.
		if (bCancel) {
			 alarmMgr.cancel(pendIntent);
		} else {
			// A one-shot DTV task fires once at its time; every other type repeats every
			// mOnedataTime (one day) from its first time. RTC_WAKEUP wakes the device for the
			// alarm.
			if (task.mTaskType == ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE) {
				alarmMgr.set(AlarmManager.RTC_WAKEUP, task.mUtcTime, pendIntent);
			} else {
				alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, task.mUtcTime, mOnedataTime, pendIntent);
			}
		}
	}

	/**
	 * Set-top-box channel list changes are forwarded as a list-update broadcast, but only for
	 * result code 0.
	 */
	STBChannelDataChangedListener mSTBChannelDataChangedListener = new STBChannelDataChangedListener() {
		@Override
		public void onChannelDataChanged(int resultCode) {
			Log.d(TAG, "STB onChannelDataChanged resultCode:" + resultCode);
			if (resultCode == 0) {
				Intent intent = new Intent();
				intent.setAction("com.syvovio.tvos.update_DTV_channel_list");
				mContext.sendBroadcast(intent);
			}
		}
	};

	/**
	 * The IR plug state decides which list getDTVChannelList returns, so the list-update broadcast
	 * goes out on plug and unplug alike, followed by the new state.
	 */
	STBIRStateChangedListener mSTBIRStateChangedListener = new STBIRStateChangedListener() {
		@Override
		public void onIRStateChanged(boolean isPlugged) {
			Log.d(TAG, "STB onIRStateChanged isPlugged:" + isPlugged);

				Intent intent = new Intent();
				intent.setAction("com.syvovio.tvos.update_DTV_channel_list");
				mContext.sendBroadcast(intent);

            Intent irPlugInfo = new Intent();
            irPlugInfo.setAction("com.syvovio.tvos.STB_IRStateChanged");
			irPlugInfo.putExtra("isPlugged", isPlugged);
			mContext.sendBroadcast(irPlugInfo);

		}
	};

    /**
     * Logs each server state; nothing else changes here.
     */
    STBServerStateListener mSTBServerStateListener = new STBServerStateListener() {

        @Override
        public void onServerStateChanged(ServerState serverState) {
            switch (serverState) {
                case SERVER_ADDED:
                {
                    Log.d(TAG, "STB onServerStateChanged 【机顶盒控制服务端】-> 安装成功");
                }
                break;

                case SERVER_REMOVED:
                {
                    Log.d(TAG, "STB onServerStateChanged 【机顶盒控制服务端】-> 已经卸载");
                }
                break;

                case SERVER_WILL_REPLACED:
                {
                    Log.d(TAG, "STB onServerStateChanged 【机顶盒控制服务端】-> 即将安装");
                }
                break;

                case SETTING_CANCELED:
                {
                    Log.d(TAG, "STB onServerStateChanged 【机顶盒控制服务端】设置已取消");
                }
                break;

                case SETTING_FAIL:
                {
                    Log.d(TAG, "STB onServerStateChanged 【机顶盒控制服务端】设置失败 ");
                }
                break;

                case SETTING_SUCCESS:
                {
                    Log.d(TAG, "STB onServerStateChanged 【机顶盒控制服务端】设置成功");
                }
                break;

                case CLIENT_BIND:
                {
                    Log.d(TAG, "STB onServerStateChanged 绑定【机顶盒控制服务端】成功");
                }
                break;
            }
        }
    };

	/**
	 * notifyType is an EnumResource ordinal. Values from CH_RESOURCE_OTHER upward release the
	 * resource; lower values request it with a null callback and the URL as extra info. The
	 * listener returns 1 in both cases, also after a RemoteException.
	 */
	private TVJniManager.TvosPlayerSceneListener mChangePlayerScenesLis = new TVJniManager.TvosPlayerSceneListener() {

		@Override
		public int sceneChangeNotify(int notifyType, String urlName) {
			try {
				if (notifyType >= EnumResource.CH_RESOURCE_OTHER.ordinal()) {
					releaseResource();
				} else {
					requestResource_proxy(null, EnumResource.values()[notifyType], urlName);
				}
				
				Log.d(TAG, "notifyType = " + notifyType + " URL=" + urlName);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			return 1;
		}
	};
	/**
	 * Answers middleware queries about processes and key focus; each answer is 1 for yes and 0 for
	 * no.
	 */
	private TVJniManager.CHMWListener mCHMWListener = new TVJniManager.CHMWListener(){
		@Override
		public int isTOPPID(int inpid){
			 if(inpid==tvosConfigHandler.getTopTaskPID()){
				 return 1; //是最上层的应该能够接收按键
			 }else {
				 return 0;
			 }
		}
		@Override
		public int isTVAPRunning(){
			// Key input belongs to the TV side if the DTV app is on top, the client holding the
			// resource is on top, or the set-top-box app is on top, checked in that order.
			if(isDtvApkRunning() == true){
				return 1;
			}
			if(mCurrClientPid==tvosConfigHandler.getTopTaskPID()){
				return 1; //是最上层的应该能够接收按键
			}
			if(isSTBRunning() == true){
				return 1;
			}
			return 0;
		}
		// Returns 1 when any process running under the pid has the one allowed process name, and 0
		// when none has it or the running-process list is empty.
		@Override
		public int isAllowPID(int inpid){
			Log.d(TAG, "isAllowPID begin");
			List<String> processNames = new ArrayList<String>();
			int ret=0;
			processNames = getAppName(inpid);
			if(processNames == null)
				return ret;

			for(String tmp:processNames){
				if(tmp.equalsIgnoreCase("com.syvovio.mmp.musicplayer:remote")){
					ret = 1;
				}
			}
			Log.d(TAG, "isAllowPID end");
			return ret;
		}


	};

    /**
     * Pairs with onSleep: after a NoOperation broadcast, the first check that finds recent key
     * activity sends Operation once.
     */
    private void sendOperationBroadcast(){
    	if(bsendOperation){
    		
    		Log.d("[TVOS]TVServiceHandler", "send com.syvovio.Operation Broadcast");
    		
    		mContext.sendBroadcast(new Intent("com.syvovio.Operation"));
    		
    		bsendOperation = false;
    	}
    }

	/**
	 * Creates and acquires the lock only when no lock object exists, so repeated requests do not
	 * stack.
	 */
	private void CH_acquireWakeLock(){
		if(wakeLock == null){
			Log.d("[TVOS]TVServiceHandler", "2Acquiring wake lock");
			PowerManager pm = (PowerManager)mContext.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, getClass().getCanonicalName());
			wakeLock.acquire(-1);
		}
	}
	
   /**
    * Releases only a held lock and drops the reference, so the next acquire creates a new one.
    */
   private void CH_releaseWakeLock(){
	   Log.d("[TVOS]TVServiceHandler", "2release wake lock");
	   if((wakeLock != null) && (wakeLock.isHeld())){
		   wakeLock.acquire(-2);
		   wakeLock.release();
		   wakeLock = null;
	   }
	}
	/**
	 * Registered with TVEventHandler in init; its methods handle the system events and the
	 * messages this class posts.
	 */
	private TVEventHandler.SystemEventHandler mSystemEventHandler = new TVEventHandler.SystemEventHandler(){
		@Override
		public void onKeyEvent(int keyCode) {
			Log.d("[TVOS]TVServiceHandler", "Receive System Key = " + keyCode);			
			
			// A key press means the user is active, so the delayed screen-saver start is dropped.
			mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_ENTER_SCREENSAVER.ordinal());
			
			String protectflag = SystemProperties.get("sys.protectflag");
			// Any value in sys.protectflag blocks all further key handling, including the factory
			// broadcast.
			if (!protectflag.isEmpty()) {
				Log.d("[TVOS]TVServiceHandler", "sys.protectflag:" + protectflag);
				return;
			}

			// Codes 359 to 422 and 440 to 442 inclusive go out as a FactoryKey broadcast with the
			// code as extra; handling then goes on.
			if (((keyCode >= 359) && (keyCode <= 422)) || ((keyCode >= 440) && (keyCode <= 442))) {
				Intent intent = new Intent("FactoryKey");
				intent.putExtra("keyCode", keyCode);
				mContext.sendBroadcast(intent);
			}
			// restart the current source when the TV app is not running
			if((keyCode == 4135) && !isAtvDtvApkRunning()){
			    startInputSource_proxy(mCurMainInputSource.ordinal(), -1, false);
			}
			
			TvosTvAppConfigXmlInfo tvappInfo = tvosConfigHandler.getInstalledTvAppWithKeyCodeMatch(keyCode);
			// These three codes open the first Settings_app entry, whatever app the key table
			// bound them to.
			if(keyCode == 4133 || keyCode == 4131 || keyCode == 4134){
				tvappInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Settings_app", 1);
			}
			
			if (tvappInfo != null) {
				// No app is started while a scan runs or while sys.displaysize is 1.
				if(isScanning()){
					return;
				}
				if(SystemProperties.getInt("sys.displaysize", 0) == 1){
					return;
				}
				// An activity is not relaunched when its package is already on top; a service is
				// started on every key, with the key code as extra.
				if (tvappInfo.bStartByActivity) {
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
		public void onUpdateAlarmEvent(boolean bCancel, ScheduleTask task) {
			updateScheduleTaskAlarm(task, bCancel);				
		}
		
		@Override
		public void onSignalLock() {
			if(bSystemSleep && bWakeUpByVGASignal && mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_VGA){
				TVServiceHandler.mTVEventHandler.postDelayed(new Runnable() {
					public void run() {
						if(inst == null){
							inst = new Instrumentation();
						}
						if(inst != null){
							// sendCharacterSync waits until the key is delivered, so it runs on
							// its own thread instead of blocking the handler.
							new Thread() {
								public void run() {
									inst.sendCharacterSync(426);
								}
							}.start();
						}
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
				if (pid == mCurrClientPid) {
					requestResource_proxy(null, EnumResource.CH_RESOURCE_OTHER, null);
				}
			}
			// The dead client's lock went with it: the service's lock stays only while another
			// client holds one, as in unlockScreenSaver.
			synchronized (mClients) {
				for (int i = 0; i < mClients.size(); i++) {
					if (mClients.valueAt(i).bScreenLock) {
						return;
					}
				}
			}
			bScreenSaverLock = false;
		}

		@Override
		public void onEnterScreenSaver() {
			Log.d("[TVOS]TVServiceHandler", "enter ScreenSaver by tvos unlock screensaver");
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
				pm.shutdown(false, null, false);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onSleep() {
			IWindowManager wm = IWindowManager.Stub.asInterface(ServiceManager.checkService(Context.WINDOW_SERVICE));
			long lastkeytime = 0;
			try {
				lastkeytime = KeyDispatchTime.getLatestDispatchKeytime();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			long nokeytime = SystemClock.uptimeMillis() - lastkeytime;
			Log.d("[TVOS]TVServiceHandler", "SystemClock.uptimeMillis()" + SystemClock.uptimeMillis() + " - lastkeytime" + lastkeytime + " = nokeytime " + nokeytime);
			if(nokeytime >= 14220000L){
				if(!bsendOperation &&(!isAutoSleep() || isShopMode())){
					mTVEventHandler.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_SLEEP.ordinal(), 14220000L);
				}else{
					mTVEventHandler.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_SLEEP.ordinal(), 500);
					if(!bSystemSleep && !bsendOperation){
						Log.d("[TVOS]TVServiceHandler", "send com.syvovio.NoOperation Broadcast");						
						mContext.sendBroadcast(new Intent("com.syvovio.NoOperation"));
						bsendOperation = true;
					}
				}
			}else{
				sendOperationBroadcast();
				mTVEventHandler.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_SLEEP.ordinal(), 14220000L -nokeytime);
			}
			
		}
		
		@Override
		public void onPanelOpenTime() {	
			
			int time = tvosDatabaseHandler.getItemIntVal("panelopenmintime");			
			if( time < 0){
				time = 30;
			}else{
				time += 30;
			}
			if(mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_OLED && time == 24*60){			
				Intent paneltime = new Intent("com.syvovio.paneltime");				
				mContext.sendBroadcast(paneltime);				
			}
			tvosDatabaseHandler.setItemVal("panelopenmintime",time);			
			mTVEventHandler.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_PANEL_TIME.ordinal(), 30*60*1000);
			
		}

		@Override
		public void onCheckPanelCompensation(int times) {
			if(!bOLEDPanelCompensation){
				return;
			}
			if((gpioRead(237) != 1) && (times <= 31*20)){
				times++;
				Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_CHECK_PANEL_COMP.ordinal(), times, 0);
				mTVEventHandler.sendMessageDelayed(m, 1000);
			}else{
				bOLEDPanelCompensation = false;
				if(times > 31*20){
					Log.d("[TVOS]TVServiceHandler", "panel Compensation time out !!!");
					tvosDatabaseHandler.setItemVal("panelopenmintime", 30 + 30*6);
				}else{
				Log.d("[TVOS]TVServiceHandler", "panel Compensation ok !!!");
				tvosDatabaseHandler.setItemVal("panelopenmintime",0);
				int count = tvosDatabaseHandler.getItemIntVal("PanelCompensationCount");
				if( count < 0){
					tvosDatabaseHandler.setItemVal("PanelCompensationCount",1);
				}else{
					tvosDatabaseHandler.setItemVal("PanelCompensationCount",count + 1);
				}
				}
				// Compensation begun from standby ends in shutdown; otherwise the panel on
				// sequence is sent with 0.
				if(bOLEDPanelStandby){
					ShutdownThread.shutdown(mContext, null, false);
				}else{
					Log.d("[TVOS]TVServiceHandler", "panel Compensation finished !!!");
					chtvCommonApi(ENUMTVApiGrp.MISC,ChOsType.ENUMTVMiscApi.PANEL_STATEONSEQUENCE.ordinal(),ENUMTVApiType.IN,0);
				}				
				// User-started runs (modes 1 and 2) restore the LED control and clear
				// sys.panelcompensation; mode 1 then requests shutdown, and the mode is reset for
				// the next run.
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
				
				if(!NetworkTimeUpdateService.IsNtpGetSuccessful()){
					int scr ;
					// Power-on reports are requeued with source NONE; later reports keep the
					// source they came with.
					scr = bCollectPowerOnSource ? EnumInputSource.E_INPUT_SOURCE_NONE.ordinal() : srcSource;
					Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal(), mCurMainInputSource.ordinal(),scr);
					// Any older collect message is dropped, so one report at a time is pending.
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
						// Source numbers outside 0 to E_INPUT_SOURCE_NONE - 1 are logged as NONE
						// instead of indexing the enum.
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

	/**
	 * Forwards DTV player events to the handler as TV_EV_DTV_STATUS, with the event ordinal in
	 * arg1, so they are handled on the handler thread rather than on the thread that reports them.
	 */
	private DTVM.IPlayerStatusListener dtvStatusListener = new DTVM.IPlayerStatusListener() {
		
		@Override
		public void onPlayerNotifyEvent(DTVM.EnumPlayerNotifyEvent event) {
			if(mTVEventHandler != null) {
				Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_DTV_STATUS.ordinal(), event.ordinal(), 0);
				mTVEventHandler.sendMessage(m);
			}
		}
	};

    private void sendSignalBCToLauncher(boolean bHasSignal){
		if(isApAtHome){
	        Intent outputIntent = new Intent("com.mediatek.syvovio.TV_OUTPUT_CHANGED");
	        outputIntent.putExtra("mHasSignal",bHasSignal);
			mContext.sendBroadcast(outputIntent);
		}
	}

    /**
     * True when any installed Scrsaver_app package is on top; otherwise the bScreenSaver flag
     * decides.
     */
    private boolean isScreenSaveApkRunning() {

        String strTopTaskPackageName = tvosConfigHandler.getTopTaskPackageName();

        List<TvosTvAppConfigXmlInfo> screenSaveAppList = tvosConfigHandler.getInstalledTvAppListWithName("Scrsaver_app");
        for (TvosTvAppConfigXmlInfo screenSaveApp : screenSaveAppList) {
            if (screenSaveApp.strPackageName.equals(strTopTaskPackageName)) {
                return true;
            }
        }

        return bScreenSaver;
    }
	//==============Interface Function==================//

    public boolean isDtvApkRunning() {
        // True when DTV is supported and the package of the DTV source's app is the top task.
        if (isSupportDTV()) {
            String strTopTaskPackageName = tvosConfigHandler.getTopTaskPackageName();

			if (mInputSourceAppInfoMap.get(EnumInputSource.E_INPUT_SOURCE_DTV).strPackageName.equals(strTopTaskPackageName)) {
				return true;
			}
		}

		return false;
	}

	public boolean isSTBRunning() {
		String strTopTaskPackageName = tvosConfigHandler.getTopTaskPackageName();
		if ("com.ch.stbctrlapp".equals(strTopTaskPackageName)) {
			Log.d("[TVOS]TVServiceHandler","isSTBRunning : true");
			return true;
		}
		return false;
	}

	/**
	 * A TV app counts as running when the ATV or DTV app is on top, or when the set-top-box app is
	 * on top with the ATV app directly below it.
	 */
	@Override
	public boolean isAtvDtvApkRunning() {
		String strTopTaskPackageName = tvosConfigHandler.getTopTaskPackageName();

        TvosTvAppConfigXmlInfo atvAppInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Atv_app",1);

		if ("com.ch.stbctrlapp".equals(strTopTaskPackageName) && atvAppInfo.strPackageName.equals(tvosConfigHandler.getSecondTaskPackageName())) {
			Log.d("[TVOS]TVServiceHandler","isAtvDtvApkRunning Now STB Running");
			return true;
		}

		if (atvAppInfo.strPackageName.equals(strTopTaskPackageName)) {
			return true;
		}
		
		if (isSupportDTV()) {
	        if (mInputSourceAppInfoMap.get(EnumInputSource.E_INPUT_SOURCE_DTV).strPackageName.equals(strTopTaskPackageName)) {
				return true;
			}
		}

		return false;
	}

    /**
     * Same test as isAtvDtvApkRunning, but on the top activity class name and without the
     * set-top-box case.
     */
    @Override
    public boolean isAtvDtvMainActivityRunning() throws RemoteException {
        String strTopTaskActivityName = tvosConfigHandler.getTopTaskActivityName();

        TvosTvAppConfigXmlInfo atvAppInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Atv_app",1);

        if(atvAppInfo.strMainActivity.equals(strTopTaskActivityName)){
			return true;
		}

		if (isSupportDTV()) {
	        if (mInputSourceAppInfoMap.get(EnumInputSource.E_INPUT_SOURCE_DTV).strMainActivity.equals(strTopTaskActivityName)) {
				return true;
			}
		}

		return false;
    }

	/**
	 * Builds the source tables. The middleware fills iSourceList as [count, source...], so [3, a,
	 * b, c] adds the sources with ordinals a, b and c. Every listed source first maps to the first
	 * ATV app and the ATV scene, and when DTV is listed, external sources from the config
	 * overwrite their own map entries. The list is then sorted, and the start source is the stored
	 * last source, or the first listed one when the stored one is not listed.
	 */
	private boolean initInputSourceInfo() {

		if(!tvosConfigHandler.isAtvAppInstalled()){
			 Log.e("[TVOS]TVServiceHandler","InitInputSource failed, Atv app not install!");
		}
		/*******MW InputSource List******/
		mInputSourceList = new ArrayList<EnumInputSource>();
        // One int per source before E_INPUT_SOURCE_NUM; the count and all reported sources must
        // fit in it.
        int[] iSourceList = new int[EnumInputSource.E_INPUT_SOURCE_NUM.ordinal()];
        // first element is the count, the sources follow it
        mTVJni.chtvCommonApiIntArray(ENUMTVApiGrp.PLAYER,
	                              ChOsType.ENUMTVPlayerApi.SOURCE_LIST.ordinal(),
	                              ENUMTVApiType.OUT, iSourceList);

        for(int i=0; i < iSourceList[0]; i++) {
			mInputSourceList.add(EnumInputSource.values()[iSourceList[i+1]]);
        }
		
		TvosTvAppConfigXmlInfo atvAppInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Atv_app",1);
		for (EnumInputSource inputSource : mInputSourceList) {	
			mInputSourceAppInfoMap.put(inputSource,atvAppInfo);
			mInputSourcePlayerScenesMap.put(inputSource,ENUMPlayerScenes.EN_PLAYER_SCENES_ATV);
		}
		for (EnumInputSource inputSource : mInputSourceList) {
			Log.d("[TVOS]TVServiceHandler",">>>InputSource from MW:"+inputSource.toString());
		}

        /*****Ext InputSource List ******/
		if (mInputSourceList.contains(EnumInputSource.E_INPUT_SOURCE_DTV)) {
			List<TvosTvAppConfigXmlInfo> tvAppInfoList = new ArrayList<TvosTvAppConfigXmlInfo>();
			tvAppInfoList = tvosConfigHandler.getInstalledExtSource();
			for (TvosTvAppConfigXmlInfo tvAppInfo : tvAppInfoList) {
				mInputSourceAppInfoMap.put(tvAppInfo.eInputSource,tvAppInfo);
				mInputSourcePlayerScenesMap.put(tvAppInfo.eInputSource,tvAppInfo.ePlayerSense);
			}
		}

        /*******All InputSource List******/
		Collections.sort(mInputSourceList);

		for (EnumInputSource inputSource : mInputSourceList) {
			Log.d("[TVOS]TVServiceHandler",">>>InputSource ALL:"+inputSource.toString());
		}

		/******** Init Main Source *****/
//		#read last source from DB, if not available, use the first one
		mLastMainInputSource = tvosDatabaseHandler.getLastInputSource();
		if(!mInputSourceList.contains(mLastMainInputSource))
			mLastMainInputSource = mInputSourceList.get(0);

        mCurMainInputSource = mLastMainInputSource;
		// Power-on, current and last source start equal, so returnLastInputSource_proxy does
		// nothing until the source changes.
		mPowerOnInputSource = mLastMainInputSource;
		mCurSubInputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
        mCurPlayerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;

		return true;
	}

	/**
	 * Returns true and refreshes mDtvManager only when DTV is supported and a service named by the
	 * DTV app's strService is registered with ServiceManager; callers test it before each DTV
	 * call.
	 */
	private boolean getDTVInstance()	{
        if (isSupportDTV()) {
	        if (ServiceManager.getService(mInputSourceAppInfoMap.get(EnumInputSource.E_INPUT_SOURCE_DTV).strService) == null) {
				Log.e("[TVOS]TVServiceHandler", "getDTVInstance failed!!!!");
				return false;
			}
			mDtvManager = DTVM.getInstance(mContext);
			return true;
		}
		return false;
	}

    public ClientAttribute getClient(int pid) {
        synchronized (mClients) {
            return mClients.get(pid);
        }
    }

	/**
	 * Reports whether the pid has the callback item enabled; asking about CH_CALLBACK_RESOURCE
	 * also clears that client's resource flag. Unknown pids give false.
	 */
	public static boolean isCallBackItemSt(int pid, ChOsType.ENUMCallBackItem item) {
	    synchronized (mClients) {
	        final ClientAttribute client = mClients.get(pid);
	        if (client != null) {
	            TVOSLog.d("[TVOS]TVServiceHandler","containsKey "+pid);
	            if(item == ChOsType.ENUMCallBackItem.CH_CALLBACK_RESOURCE) {
	            	client.setResourceSt(false);
	            }
	            return client.getCallBackStatus(item);
	        }
	    }
    	return false;
    }

    /**
     * Removes the client at once and posts TV_EV_CLIENT_DIED with the pid in arg1 for 1000 ms
     * later, when the client is already gone from mClients.
     */
    public static void onClientDied(int pid) {
        if(mTVEventHandler!=null){
            Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_CLIENT_DIED.ordinal(), pid, 0);
            mTVEventHandler.sendMessageDelayed(m,1000);
        }
        synchronized (mClients) {
            final ClientAttribute client = mClients.get(pid);
            client.bScreenLock = false;
            mClients.remove(pid);
        }
    }
		
    /**
     * True when the pid holds the resource; with release true the flag is also cleared, which is
     * how a new requester takes the resource from the previous holder.
     */
    public static boolean checkClientResource(int pid, boolean release){
        synchronized (mClients) {
            final ClientAttribute client = mClients.get(pid);
	        if (client != null) {
	            TVOSLog.d("[TVOS]TVServiceHandler","containsKey"+pid);
	            if (client.getResourceSt()) {
					if(release) {
						client.setResourceSt(false);
					}
					return true;
	            }
	        }
        }
        return false;
    }

    /**
     * Returns the caller's client record, creating it on first use; cb goes to tvCallback only
     * when the record is new, so a later call with another cb does not register it.
     */
    public ClientAttribute registerCallback(ITVCallBack cb) {
        TVOSLog.d("[TVOS]TVServiceHandler","registerCallback cb = "+cb);
        synchronized (mClients) {
			int pid = Binder.getCallingPid();
            ClientAttribute client = mClients.get(pid);
	        if(client == null) {
	            TVOSLog.d("[TVOS]TVServiceHandler","mClients put" + pid);
	            client = new ClientAttribute(pid);
				mClients.put(pid,client);		
				if(tvCallback!=null && cb!=null)
				{
					tvCallback.registerCallback(cb, client.getCallBackStatus());
				}
        	}
			return client;
        }
    }

	/**
	 * Sets the caller's resource flag and makes it the current client pid; a new record also
	 * registers cb.
	 */
	private void registerClient(ITVCallBack cb, boolean resource) {
		synchronized (mClients) {
			int pid = Binder.getCallingPid();
            ClientAttribute client = mClients.get(pid);
	        if(client!=null) {
	            TVOSLog.d("[TVOS]TVServiceHandler","containsKey"+pid);
	            mClients.get(pid).setResourceSt(resource);
	        } else {
	            TVOSLog.d("[TVOS]TVServiceHandler","mClients put" + pid);
	            client = new ClientAttribute(pid);
	            client.setResourceSt(resource);
				mClients.put(pid,client);		
				if(tvCallback!=null && cb!=null)
				{
					tvCallback.registerCallback(cb, client.getCallBackStatus());
				}
			}	
			mCurrClientPid = pid;
		}
    }

	@Override
    public void registerCallback(ITVCallBack cb, int iCallBackItem) throws RemoteException {
    	TVOSLog.d("[TVOS]TVServiceHandler","registerCallback cb = iCallBackItem"+iCallBackItem);
        if (iCallBackItem < 0 || iCallBackItem >= ChOsType.ENUMCallBackItem.values().length) {
            return;
        }
        synchronized (mClients) {
			int pid = Binder.getCallingPid();
            ClientAttribute client = mClients.get(pid);
	        if(client!=null) {
	            TVOSLog.d("[TVOS]TVServiceHandler","containsKey"+pid);
	            mClients.get(pid).setCallBackStatus(ChOsType.ENUMCallBackItem.values()[iCallBackItem], true);
	        } else {
	            TVOSLog.d("[TVOS]TVServiceHandler","mClients put" + pid);
	            client = new ClientAttribute(pid);
	            client.setCallBackStatus(ChOsType.ENUMCallBackItem.values()[iCallBackItem], true);
				mClients.put(pid,client);		
				if(tvCallback!=null && cb!=null)
				{
					tvCallback.registerCallback(cb, client.getCallBackStatus());
				}
        	}
        }
    }

    @Override
    public void unregisterCallback(ITVCallBack cb, int iCallBackItem) throws RemoteException {
    	TVOSLog.d("[TVOS]TVServiceHandler","unregisterCallback cb = "+cb);
        if (iCallBackItem < 0 || iCallBackItem >= ChOsType.ENUMCallBackItem.values().length) {
            return;
        }
        synchronized (mClients) {
			int pid = Binder.getCallingPid();
            final ClientAttribute client = mClients.get(pid);
	        if (client != null)
	        	client.setCallBackStatus(ChOsType.ENUMCallBackItem.values()[iCallBackItem], false);
        }
    }

    @Override
    public void unregisterAll() throws RemoteException {
		Log.d("[TVOS]TVServiceHandler","unregisterAll");
		if(tvCallback!=null)
			tvCallback.destroyCallBack();
    }
	//==============Interface Function End==================//

    @Override
    public synchronized boolean play_proxy(int iChannelNum) throws RemoteException {
		// Plays an ATV channel only when both source and scene are ATV and fast-boot standby is
		// off; while asleep it plays only in mirror mode. Here mCurChannelNum changes only when
		// the middleware returns 1.
		Log.d("[TVOS]TVServiceHandler","play_proxy "+iChannelNum);
		

		if(mCurMainInputSource== EnumInputSource.E_INPUT_SOURCE_ATV
				&& mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV
				&& !bFastbootStandby ) 
		{	
			if(!bSystemSleep) {
				if (chtvCommonApi(ENUMTVApiGrp.PLAYER,
							     ChOsType.ENUMTVPlayerApi.ATV_PLAY_CHANNEL.ordinal(),
							     ENUMTVApiType.IN, iChannelNum) == 1) {
					mCurChannelNum = iChannelNum;		
					return true;
				}
			} else if(bMirrorOn){
				if (chtvCommonApi(ENUMTVApiGrp.PLAYER,
							     ChOsType.ENUMTVPlayerApi.ATV_PLAY_CHANNEL.ordinal(),
							     ENUMTVApiType.IN, iChannelNum) == 1) {
					mCurChannelNum = iChannelNum;		
					return true;
				}
			}
		}

		return false;
    }
	@Override
    public boolean playNextChannel_proxy(boolean bUp)throws RemoteException {
		return play_proxy(getNextChannelNum(mCurChannelNum, bUp));
	}

	@Override
	public int getChannelPlayTime_proxy(int iChannelNum) throws RemoteException{
		return 0;
	}

	@Override
	public void freezeVideo_proxy(boolean bEnable) throws RemoteException {
		chtvCommonApi(ENUMTVApiGrp.PLAYER, ChOsType.ENUMTVPlayerApi.FREEZE_VEDIO.ordinal(), ENUMTVApiType.IN, bEnable ? 1 : 0);
	}
	@Override
	public void muteVideo_proxy(boolean bEnable) throws RemoteException {
		if (!checkClientResource(Binder.getCallingPid(), false)) {
			return;
		}
        muteVideo(bEnable);
	}
	@Override
	public void muteVideo(int muteMillis) {
		mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_UNMUTE.ordinal());

        chtvCommonApi(ENUMTVApiGrp.PLAYER,
                   ChOsType.ENUMTVPlayerApi.MUTE_VIDEO.ordinal(),
                   ENUMTVApiType.IN, muteMillis == 0 ? 0 : 1);
		if(muteMillis > 0) {
            Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_UNMUTE.ordinal(), 0, 0);
            mTVEventHandler.sendMessageDelayed(m,muteMillis);
		}
	}
	/**
	 * Drops a pending timed unmute so it cannot override this explicit state.
	 */
	public void muteVideo(boolean bEnable) {
		mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_UNMUTE.ordinal());

        chtvCommonApi(ENUMTVApiGrp.PLAYER,
                   ChOsType.ENUMTVPlayerApi.MUTE_VIDEO.ordinal(),
                   ENUMTVApiType.IN, bEnable ? 1 : 0);
	}
	@Override
    public boolean isMuteVideo_proxy(){
		if(chtvCommonApi(ENUMTVApiGrp.PLAYER,
                   ChOsType.ENUMTVPlayerApi.MUTE_VIDEO.ordinal(),
                   ENUMTVApiType.OUT, 0) == 1)
			return true;
		else 
			return false;	
	}

    /*
     *bStartAutoScan: passed on to the started activity.
     *
     */
    @Override
    public synchronized boolean startInputSource_proxy(int iInputSource, int iChannelNum, boolean bStartAutoScan){
		// Starts the app for a source, or plays a set-top-box channel. The STB branch is taken for
		// DTV only when iChannelNum is not -1, bit 0x40000000 is clear, the IR emitter is plugged
		// and the STB is set up. Example: Start_DTV with ChannelNumber 5 arrives as 0x80000005,
		// takes the STB branch and plays index 4.
		if (iInputSource < 0 || iInputSource >= EnumInputSource.values().length) {
			return false;
		}
		EnumInputSource eInputSource = EnumInputSource.values()[iInputSource];

		// for STB PLAY
		if ((iChannelNum == -1 || (iChannelNum & 0x40000000) != 0) || eInputSource != EnumInputSource.E_INPUT_SOURCE_DTV
			|| !isSTBIRPlugged() || !stbManager.isSetting()) {
			// for STB PLAY END
            // HDMI4 may be missing from the input source table but is still accepted
			 if(!mInputSourceList.contains(eInputSource)&&eInputSource!=EnumInputSource.E_INPUT_SOURCE_HDMI4){ return false;}

			Log.d("[TVOS]TVServiceHandler", "startInputSource_proxy, iInputSource:"+iInputSource+"iChannelNum:"+iChannelNum+"by:"+Binder.getCallingPid());

			// When auto-scan is running,other application can't change video source,play program,etc.
            if(isScanning()){
                return false;
            }
			// The collect report normally follows 60,000 ms later; the first one after power-on
			// waits 180,000 ms and is queued even when the source does not change.
			int collectSourceTime = 60*1000;           //milliseconds
			if(bCollectPowerOnSource){
					collectSourceTime = 3*60*1000;
					Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal(), mCurMainInputSource.ordinal(),0);
					mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal());
					mTVEventHandler.sendMessageDelayed(m,collectSourceTime);
			}
			boolean bSourceChanged = false;
			// A real change stores the last source (HDMI4 excepted), persists the new one, ends
			// the power-on report, and posts a collect report and a source-change event.
			if(eInputSource != mCurMainInputSource) {
				if(mCurMainInputSource  != EnumInputSource.E_INPUT_SOURCE_HDMI4)
                    mLastMainInputSource = mCurMainInputSource;
				mCurMainInputSource = eInputSource;
	        	tvosDatabaseHandler.setLastInputSource(mCurMainInputSource);

				bSourceChanged = true;
				bCollectPowerOnSource = false;
				Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal(), mCurMainInputSource.ordinal(), mLastMainInputSource.ordinal());
				mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal());
                mTVEventHandler.sendMessageDelayed(m,collectSourceTime);

				// Scene and source are packed as in getCurInputSourceAndScence; any pending change
				// event is replaced.
				Message m2 = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_SOURCE_CHANGE.ordinal(), getCurInputSourceAndScence(), 0);
				mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_SOURCE_CHANGE.ordinal());
                mTVEventHandler.sendMessage(m2);

			}

			// HDMI4 opens the ATV main activity by a fixed class name, since HDMI4 may be missing
			// from the app map.
			if(eInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI4)
			{
				Intent intent = new Intent();
				intent.setClassName("com.syvovio.tvap.atv.activity", "com.syvovio.tvap.atv.activity.AtvMainActivity");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("TargetSource", -1);				
				intent.putExtra("ChannelNum", iChannelNum);
				intent.putExtra("bSourceChanged", bSourceChanged);
				intent.putExtra("bStartAutoScan", bStartAutoScan);
				Log.d("[TVOS]TVServiceHandler", "startActivity AtvMainActivity for cec："+", iInputSource:"+iInputSource+", iChannelNum:"+iChannelNum);
				mContext.startActivity(intent);
			}
			else{
				// bSourceChanged tells the app whether the source switched; TargetSource is -1 in
				// both branches.
				Intent intent = new Intent();
				intent.setClassName(mInputSourceAppInfoMap.get(eInputSource).strPackageName, mInputSourceAppInfoMap.get(eInputSource).strMainActivity);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("TargetSource", -1);
				intent.putExtra("ChannelNum", iChannelNum);
				intent.putExtra("bSourceChanged", bSourceChanged);
				intent.putExtra("bStartAutoScan", bStartAutoScan);
				Log.d("[TVOS]TVServiceHandler", "startActivity："+mInputSourceAppInfoMap.get(eInputSource).strMainActivity+", iInputSource:"+iInputSource+", iChannelNum:"+iChannelNum);
				mContext.startActivity(intent);
			}			
		// for STB PLAY
		} else {
			// Clears bit 31 set by the Start_DTV broadcast; the STB index is one less than the
			// channel number.
			iChannelNum &= 0x7FFFFFFF;
			try {
				stbManager.play(iChannelNum - 1);
				Log.d("[TVOS]TVServiceHandler", "play STB ChannelIndex :"+iChannelNum);
			} catch (STBCtrlNotInstallException e) {
				e.printStackTrace();
			}
        }
		// for STB PLAY END
		return true;
	}

    @Override
    public int requestSpecResource(int type, int id) {
        int ret = 1;
        if (getDTVInstance()) {
            ret = mDtvManager.requestSpecResource(type, id);
        }
        if (ret == 0) {
            bSpecResource = true;
        } else {
            TVOSLog.e("[TVOS]TVServiceHandler", "requestSpecResource failed !");
        }
        return ret;
    }

    @Override
    public synchronized boolean selectInputSource_proxy(int iInputSource) {

        EnumInputSource eInputSource;
        EnumInputSource[] inputSources = EnumInputSource.values();
        if (iInputSource < 0 || iInputSource >= inputSources.length) {
            return false;
        }
        eInputSource = inputSources[iInputSource];

        if (!mInputSourceList.contains(eInputSource)) {
            if( eInputSource != EnumInputSource.E_INPUT_SOURCE_HDMI4 ){
                return false;
            }
        }

        Log.d("[TVOS]TVServiceHandler", "selectInputSource, iInputSource:" + iInputSource);

        if (mCurPlayerScenes != ENUMPlayerScenes.EN_PLAYER_SCENES_ATV) {
            return false;
        }

        if (isScanning()) {
            return false;
        }
        // Waits in 50 ms steps until fastBootInit clears the flag; this happens inside the
        // synchronized method, so other synchronized calls on this object wait as well.
        if(bFastbootStandby){
            do{
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (bFastbootStandby);
        }
        if (isMuteVideo_proxy()) {
            muteVideo(false);
        }

        if (mInputSourcePlayerScenesMap.get(eInputSource) == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV
                || eInputSource ==EnumInputSource.E_INPUT_SOURCE_HDMI4) {
            if (eInputSource != getMwSource() || bSelectSource) {
                if(eInputSource !=EnumInputSource.E_INPUT_SOURCE_HDMI4){
                    bSelectSource= false;
                }else{
                    bSelectSource= true;
                }
                Log.d("[TVOS]TVServiceHandler", "apiMw apiMw selectInputSource_proxy");
                chtvCommonApi(ENUMTVApiGrp.PLAYER, ChOsType.ENUMTVPlayerApi.SOURCE.ordinal(),
                        ENUMTVApiType.IN, eInputSource.ordinal());
                Log.d("[TVOS]TVServiceHandler", "apiMw apiMw selectInputSource_proxy end");

                // Same bookkeeping as startInputSource_proxy, but the collect report follows after
                // 6000 ms, and HDMI4 can become the last source.
                if (eInputSource != mCurMainInputSource) {

                    mLastMainInputSource = mCurMainInputSource;
                    mCurMainInputSource = eInputSource;
                    tvosDatabaseHandler.setLastInputSource(mCurMainInputSource);
                    bCollectPowerOnSource = false;
                    Message m = mTVEventHandler.obtainMessage(
                            EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal(),
                            mCurMainInputSource.ordinal(),mLastMainInputSource.ordinal());
                    mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal());
                    mTVEventHandler.sendMessageDelayed(m, 6000);

                    m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_SOURCE_CHANGE.ordinal(),
                            getCurInputSourceAndScence(), 0);
                    mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_SOURCE_CHANGE.ordinal());
                    mTVEventHandler.sendMessage(m);
                }
            }
        }

        return true;
    }

    @Override
    public int getCurInputSource_proxy(boolean bPipInputSource) {
        if (bPipInputSource) {
            return mCurSubInputSource.ordinal();
        } else {
            return mCurMainInputSource.ordinal();
        }
    }

    @Override
    public int getCurInputSourceAndScence() {
        Log.d("[TVOS]TVServiceHandler", "getCurInputSourceAndScence");
        if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_MMP) {
            return EnumInputSource.E_INPUT_SOURCE_MEDIAPLAYER.ordinal();
        } else if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_NET) {
            return EnumInputSource.E_INPUT_SOURCE_NETPLAYER.ordinal();
        } else if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER) {
            return EnumInputSource.E_INPUT_SOURCE_OTHER.ordinal();
        } else {
            return mCurMainInputSource.ordinal();
        }
    }

    @Override
    public int getLastMainInputSource_proxy() {
        return mLastMainInputSource.ordinal();
    }

    /**
     * Reads the middleware's source. Values from 1 to E_INPUT_SOURCE_NUM - 1 map to the enum; 0 or
     * anything else gives E_INPUT_SOURCE_NUM, which makes selectInputSource_proxy send SOURCE for
     * any other target.
     */
    public EnumInputSource getMwSource() {
        int isource ;

        isource = chtvCommonApi(ENUMTVApiGrp.PLAYER, ChOsType.ENUMTVPlayerApi.SOURCE.ordinal(),
                ENUMTVApiType.OUT,0);
        if ( isource > 0 && isource < EnumInputSource.E_INPUT_SOURCE_NUM.ordinal() ){
            return EnumInputSource.values()[isource];
        }else{
        return EnumInputSource.E_INPUT_SOURCE_NUM ;
         }
    }

    @Override
    public boolean returnLastInputSource_proxy(boolean bPipInputSource) throws RemoteException {
        if (mLastMainInputSource != mCurMainInputSource && !bPipInputSource) {
            if(mLastMainInputSource != EnumInputSource.E_INPUT_SOURCE_HDMI4) {
                return startInputSource_proxy(mLastMainInputSource.ordinal(), -1, false);
            }
        }
        return false;
    }

    @Override
    public boolean restorePlayerScenes_proxy(ITVCallBack cb, boolean bBackgroudPlay) {
        Log.d("[TVOS]TVServiceHandler", "restorePoweroffPlayerScenes  " + bBackgroudPlay);
        if (bFirstPlay.compareAndSet(true, false)) {
            if (mCurChannelNum == -1) {
                mCurChannelNum = chtvCommonApi(ENUMTVApiGrp.ATV,
                        ChOsType.ENUMTVAtvApi.CUR_CHANNELNUM.ordinal(), ENUMTVApiType.OUT, 0);
            }

            if (isSupportDTV()) {
                startDtvService();
            }

            mTVEventHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    chtvCommonApi(ENUMTVApiGrp.SYSTEM,
                            ChOsType.ENUMTVSystemApi.CHEACK_TVSTATUS.ordinal(), ENUMTVApiType.NON,
                            0);
                }
            }, 10 * 1000);
        }

        if (bBackgroudPlay) {
            if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_DTV) {
                if(getDTVInstance()){
                    if (mDtvManager.getChannelCount() > 0) {
                        synchronized (mDtvManager) {
                            if (mDtvManager.prepare() == 0) {
                                registerClient(cb, true);
                                Log.d("[TVOS]TVServiceHandler", "mDtvManager play");
                                 // -1 means no current channel, so the last channel is played.
                                 int dtvChannel = mDtvManager.getDTVCurrentChannel();
                                 if( dtvChannel == -1 ){
                                     dtvChannel = mDtvManager.getDTVLastChannel();
                                 }
                                mDtvManager.play(dtvChannel);
                                mDtvManager.registerStatusListener(dtvStatusListener);
                                bReleaseDtv = false;
                                bHasDtvResource = true;
                            } else {
                                Log.e("[TVOS]TVServiceHandler", "mDtvManager prepare failed");
                            }
                        }
                    }
                }
            }else {
                Log.d("[TVOS]TVServiceHandler", "restorePlayerScenes_proxy E_INPUT_SOURCE_ATV");
                requestResource_proxy(cb, EnumResource.CH_RESOURCE_ATV, null);
                if (mCurMainInputSource != EnumInputSource.E_INPUT_SOURCE_HDMI4) {
                    selectInputSource_proxy(mCurMainInputSource.ordinal());
                }
                else {
                    selectInputSource_proxy(mLastMainInputSource.ordinal());
                }
                // The ATV channel is replayed when ATV is the source, directly or as the last
                // source behind HDMI4.
                if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_ATV
                        || (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI4
                        && mLastMainInputSource == EnumInputSource.E_INPUT_SOURCE_ATV)) {
                    chtvCommonApi(ENUMTVApiGrp.PLAYER,
                            ChOsType.ENUMTVPlayerApi.ATV_PLAY_CHANNEL.ordinal(), ENUMTVApiType.IN,
                            mCurChannelNum);
                }
            }

            SetApStatus(true);
            return true;
        } else {
            boolean bStartAPByDTV = false;
            if(bStartAPByDTV){
                return true;
            }else{
            if (mCurMainInputSource != EnumInputSource.E_INPUT_SOURCE_HDMI4) {
                return startInputSource_proxy(mCurMainInputSource.ordinal(), -1, false);
            }else{
                return startInputSource_proxy(mLastMainInputSource.ordinal(), -1, false);
            }
            }
        }
    }

    /**
     * Starts the DTV app's service, passing the middleware DTV type as supportDTVType; skipped
     * when the config entry has no service.
     */
    private void startDtvService() {

        TvosTvAppConfigXmlInfo tvappInfo = mInputSourceAppInfoMap.get(EnumInputSource.E_INPUT_SOURCE_DTV);

        if (tvappInfo.strService != null) {
            int dtvtype = chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.DTV_TYPE.ordinal(),
                    ENUMTVApiType.OUT, 0);
            Log.d("[TVOS]TVServiceHandler", "Start DTV service first " + tvappInfo.strService
                    + " dtv type : " + dtvtype);
            final Intent dtvTntent = new Intent();
            dtvTntent.setClassName(tvappInfo.strPackageName, tvappInfo.strService);
            dtvTntent.putExtra("supportDTVType", dtvtype);
            dtvTntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startService(dtvTntent);
        }
    }

    @Override
    public boolean getInputSourceList_proxy(InputSourceModel inputSourceModel)
            throws RemoteException {
        inputSourceModel.getSourceList().addAll(mInputSourceList);
        return true;
    }

    @Override
    public boolean getPipPopSupportedSourceList_proxy(EnumPipMode ePipPopMode,
            EnumInputSource eInputSrc, InputSourceModel inputSourceModel) throws RemoteException {
        List<EnumInputSource> inputSrcList = new ArrayList<>();
        if (ePipPopMode == EnumPipMode.E_PIP_MODE) {

        } else {
            ePipPopMode = EnumPipMode.E_POP_MODE;
        }
        inputSourceModel.setChannelList(inputSrcList);
        return true;
    }

    @Override
    public EnumPipReturn enablePip_proxy(EnumInputSource eMainInputSrc,
            EnumInputSource eSubInputSrc, VideoWindowInfo videoInfo) throws RemoteException {
        return null;
    }

    @Override
    public EnumPipReturn enablePop_proxy(EnumInputSource eMainInputSrc,
            EnumInputSource eSubInputSrc) throws RemoteException {
        return null;
    }

    @Override
    public boolean setPipSubWindow_proxy(VideoWindowInfo dispWinInfo) throws RemoteException {
        return false;
    }

    @Override
    public boolean switchFocusWindow_proxy(boolean bMainWindow) throws RemoteException {
        return false;
    }

    @Override
    public boolean isSignalStable_proxy() {
        if (chtvCommonApi(ENUMTVApiGrp.PLAYER, ChOsType.ENUMTVPlayerApi.SIGNAL_STABLE.ordinal(),
                ENUMTVApiType.OUT, 0) == 1) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void getVideoInfo_proxy(VideoInfo videoInfo) throws RemoteException {
        if (mCurPlayerScenes != ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER) {
            int timinginfo[] = new int[6];
            mTVJni.chtvCommonApiIntArray(ENUMTVApiGrp.PLAYER,
                    ChOsType.ENUMTVPlayerApi.VIDEOINFO.ordinal(), ENUMTVApiType.OUT, timinginfo);
            videoInfo.miVideoWidth = timinginfo[0];
            videoInfo.miVideoHeight = timinginfo[1];
            videoInfo.mbProgressive = (timinginfo[2] == 0) ? true : false;
            if (timinginfo[3] > 3)
                timinginfo[3] = 0;
            videoInfo.meColorSystem = ChOsType.EnumColorSystem.values()[timinginfo[3]];
            videoInfo.mbVesa = (timinginfo[4] == 1) ? true : false;
            videoInfo.miFrameRate = timinginfo[5];
        }
    }

    @Override
    public boolean isVideoPlaying() {
        return isSignalStable_proxy();
    }

    @Override
    public boolean isPlaying_proxy() throws RemoteException {
        if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_MMP
                || mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_NET) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean resetDisplayWindow() {
        if (chtvCommonApi(ENUMTVApiGrp.PLAYER, ChOsType.ENUMTVPlayerApi.RESET_DISPLAY_WINDOW.ordinal(),
                ENUMTVApiType.NON, 0) == 0) {
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    public synchronized boolean requestResource_proxy(ITVCallBack cb, EnumResource eResource,
            String exInfo) {
        // releaseResource looks at this flag to give an in-progress request 100 ms to finish.
        bRequestResourceing = true;
        ENUMPlayerScenes eTargetPlayerScenes = tvosConfigHandler.getPlayerScenes(eResource);

        Log.d("[TVOS]TVServiceHandler", "requestResource_proxy " + eResource);
        if (isScanning()) {
            bRequestResourceing = false;
            return false;
        }

        if (exInfo != null) {
            Log.d("[TVOS]TVServiceHandler", "URL = " + exInfo);
        }
        if (bFastbootStandby) {
            do {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while( bFastbootStandby );
        }

        // A held special resource blocks any request that maps to the DTV scene.
        if (bSpecResource && eTargetPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV) {
            bRequestResourceing = false;
            return false;
        }

        if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV
                || mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV) {
            
            // The loss event is processed for every request except a DTV request while already in
            // the DTV scene.
            if( eTargetPlayerScenes != mCurPlayerScenes ||
                eTargetPlayerScenes != ENUMPlayerScenes.EN_PLAYER_SCENES_DTV)
            {
            	mTVEventHandler.processMessageSync(EnumTVEventType.TV_EV_RESOURCE_LOST,1000L);
            }
        }

        // The previous holder's flag is cleared before the caller is registered, so its later
        // resource-checked calls fail.
        checkClientResource(mCurrClientPid, true);

        if (eTargetPlayerScenes != mCurPlayerScenes) {
            chtvCommonApi(ENUMTVApiGrp.PLAYER, ChOsType.ENUMTVPlayerApi.SET_SCENES.ordinal(),
                    ENUMTVApiType.IN, eTargetPlayerScenes.ordinal());
              // A scene change forces the next selectInputSource_proxy to send SOURCE.
              bSelectSource = true;
            mCurPlayerScenes = eTargetPlayerScenes;
        }

        registerClient(cb, true);
        
        Log.d("[TVOS]TVServiceHandler","tvos reset !!!!!!!!!!!!!!!!!!!!!!!!!!");

        // Only resources ordered before CH_RESOURCE_MMP reset the display window.
        if( eResource.ordinal() < EnumResource.CH_RESOURCE_MMP.ordinal() ){    
        	resetDisplayWindow();
        }

        if (isMuteVideo_proxy()) {
            muteVideo(false);
        }
        SetApStatus(false);
        // audio status
        enableUserMute(false);
        // A DTV player kept for background play, sleep or the screen saver is released 300 ms
        // later; a pending release message is replaced.
        if (bHasDtvResource && mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV) {
            bReleaseDtv = true;
            if (mTVEventHandler != null) {
                Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_RELEASE_DTV
                        .ordinal(), 0, 0);
                mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_RELEASE_DTV.ordinal());
                mTVEventHandler.sendMessageDelayed(m, 300);
            }
        }

        // Leaving the ATV and DTV scenes posts a source-change event carrying the pseudo source
        // from getCurInputSourceAndScence.
        if ((mCurPlayerScenes != ENUMPlayerScenes.EN_PLAYER_SCENES_ATV)
                && (mCurPlayerScenes != ENUMPlayerScenes.EN_PLAYER_SCENES_DTV)) {
            if (mTVEventHandler != null) {
                Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_SOURCE_CHANGE.ordinal(),
                        getCurInputSourceAndScence(), 0);
                mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_SOURCE_CHANGE.ordinal());
                mTVEventHandler.sendMessage(m);
            }
        }
       
        mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_ENTER_SCREENSAVER.ordinal());
        bRequestResourceing = false;
        Log.d("[TVOS]TVServiceHandler", "requestResource end");
        return true;

    }

    @Override
    public boolean releaseResource() throws RemoteException {

        if(bRequestResourceing == true){
    	try {
                Thread.sleep(100);
             } catch (InterruptedException e) {
              e.printStackTrace();
               }
          }
        
        ENUMPlayerScenes otherScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;

        // A first check without the lock, so callers that do not hold the resource return false
        // without waiting on this object.
        if (!checkClientResource(Binder.getCallingPid(), false)) {
            return false;
        }
        
        synchronized (this) {

            // Checked again under the lock, this time clearing the flag, since another request may
            // have taken the resource in between.
            if (!checkClientResource(Binder.getCallingPid(), true)) {
                return false;
            }
            if (mCurPlayerScenes != otherScenes) {

                // for dtv release resouce
                if (bHasDtvResource && getDTVInstance()) {
                    Log.d("[TVOS]TVServiceHandler", " dtv releaseResource!!!!!!!!!!!");
                    bReleaseDtv = true;
                    if (mTVEventHandler != null) {
                        Message m = mTVEventHandler.obtainMessage(
                                EnumTVEventType.TV_EV_RELEASE_DTV.ordinal(), 0, 0);
                        mTVEventHandler.sendMessage(m);
                    }
                    return true;
                }

                Log.d("[TVOS]TVServiceHandler", "tvos releaseResource!!!!!!!!!!!");
                chtvCommonApi(ENUMTVApiGrp.PLAYER, ChOsType.ENUMTVPlayerApi.SET_SCENES.ordinal(),
                        ENUMTVApiType.IN, otherScenes.ordinal());
                mCurPlayerScenes = otherScenes;

                // On PDP panels the handler gets TV_EV_WAKE_LOCK with arg1 1 once the player is
                // gone.
                if (mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_PDP) {
                    if (mTVEventHandler != null) {
                        Message m = mTVEventHandler.obtainMessage(
                                EnumTVEventType.TV_EV_WAKE_LOCK.ordinal(), 1, 0);
                        mTVEventHandler.sendMessage(m);
                    }
                }

                if (mTVEventHandler != null) {
                    Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_SOURCE_CHANGE.ordinal(),
                            getCurInputSourceAndScence(), 0);
                    mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_SOURCE_CHANGE.ordinal());
                    mTVEventHandler.sendMessage(m);
                }
            }

            enableUserMute(false);
            return true;
        }
    }

    @Override
    public int releaseSpecResource(int type, int id) {

        int ret = 1;
        if (getDTVInstance()) {
            ret = mDtvManager.releaseSpecResource(type, id);
        }

        if (ret == 0) {
            bSpecResource = false;
        } else {
            TVOSLog.e("[TVOS]TVServiceHandler", "releaseSpecResource failed !");
        }
        return ret;
    }

    @Override
    public boolean setSourceNameIndex(EnumInputSource inputSource, int index) throws RemoteException {
        return tvosDatabaseHandler.setItemVal("sourceName" + inputSource.ordinal(), index);
    }

    @Override
    public int getSourceNameIndex(EnumInputSource inputSource) throws RemoteException {

        return tvosDatabaseHandler.getItemIntVal("sourceName" + inputSource.ordinal());
    }

    @Override
    public List<String> getSourceNames() throws RemoteException {
        List<String> soutceNames = new ArrayList<String>();
        for (int i = 0; i < mInputSourceNameList.length; i++) {
            soutceNames.add(mInputSourceNameList[i]);
        }
        return soutceNames;
    }

    @Override
    public String getCurrSourceName() throws RemoteException {
        int nameIndex = getSourceNameIndex(mCurMainInputSource);
        if (nameIndex > 0 && nameIndex < mInputSourceNameList.length) {
            return mInputSourceNameList[nameIndex];
        } else if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_ATV) {
            return "模拟电视";
        } else if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_DTV) {
            return "数字电视";
        } else if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_CVBS) {
            return "AV";
        } else if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI) {
            return "HDMI1";
        } else if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_VGA2) {
            return "PC";
        }
        return mCurMainInputSource.toString().substring(
                mCurMainInputSource.toString().lastIndexOf("_") + 1);
    }

    @Override
    public EnumInputSource getPowerOnInputSource() {

        return mPowerOnInputSource;
    }

    @Override
    public int getSourceWatchedTimes(EnumInputSource inputSource) {

        int times = tvosDatabaseHandler.getItemIntVal("sourceTimes" + inputSource.ordinal());
        if (times < 0)
            times = 0;
        return times;
    }

    @Override
    public void setSmartSourceOnOff(boolean smartSourceOnOff) {

        tvosDatabaseHandler.setItemVal("smartSourceOnOff", smartSourceOnOff ? 1 : 0);
    }

    @Override
    public boolean getSmartSourceOnOff() {

        if(tvosDatabaseHandler.getItemIntVal("smartSourceOnOff") == 1){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Updates watch scores with decay: the watched source gains 1, and every other listed source
     * keeps 19/20 of its score in integer arithmetic. Example: 10 becomes 9 (190 / 20) and 1
     * becomes 0, so sources that are not watched fade out.
     */
    private void setSourceWatchedTimes(EnumInputSource inputSource) {

        int times = 0;

        for (EnumInputSource tempInputSource : mInputSourceList) {
            times = tvosDatabaseHandler.getItemIntVal("sourceTimes" + tempInputSource.ordinal());
            if (times < 0)
                times = 0;
            if (tempInputSource == inputSource)
                times++;
            else
                times = 19 * times / 20;
            tvosDatabaseHandler.setItemVal("sourceTimes" + tempInputSource.ordinal(), times);
        }
    }

    @Override
    public void setSourceWatchedTimes(EnumInputSource inputSource, int times) {

        if (mInputSourceList.contains(inputSource)) {
            tvosDatabaseHandler.setItemVal("sourceTimes" + inputSource.ordinal(), times);
        }
    }

    @Override
    public int getScreenProtectMode() {

        return tvosDatabaseHandler.getItemIntVal("ScreenProtectMode");
    }

    @Override
    public boolean setScreenProtectMode(int iScrPrt) throws RemoteException {

        return tvosDatabaseHandler.setItemVal("ScreenProtectMode", iScrPrt);
    }

    @Override
    public boolean enableUserMute(boolean enable) {

        if (false == checkClientResource(Binder.getCallingPid(), false)) {
            return false;
        }

        if (chtvCommonApi(ENUMTVApiGrp.SOUND, ChOsType.ENUMTVSoundApi.USER_MUTE.ordinal(),
                ENUMTVApiType.IN, enable ? 1 : 0) == 1) {
            return true;
        }

        return false;
    }

    @Override
    public boolean SetApStatus(boolean bApAtHomeFlag) {
        isApAtHome = bApAtHomeFlag;

        if (bSystemSleep)
            return true;

        if (chtvCommonApi(ENUMTVApiGrp.SYSTEM, ChOsType.ENUMTVSystemApi.AP_STATUS.ordinal(), ENUMTVApiType.IN,
                bApAtHomeFlag ? 1 : 0) == 1)
            return true;
        else
            return false;
    }

    @Override
    public PanelInfo getPanelInfo(PanelInfo panelinfo) {

        if (mPanelInfo == null) {
            mPanelInfo = new PanelInfo();
            byte[] paneldata = new byte[34];
            chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.PANNEL_INFO.ordinal(),ENUMTVApiType.OUT,paneldata);
            for (int i = 0; i < 24; i++) {
                if (paneldata[i] == 0)
                    break;
                // Each byte becomes one char, so the name is read as single-byte text.
                mPanelInfo.mstrPanelName += (char) paneldata[i];
            }

            switch (paneldata[24]) {
                case 0:
                    mPanelInfo.mePanelType = ChOsType.EnumPanelType.PANEL_PDP;
                    if (paneldata[25] == 1) {
                        switch (paneldata[27]) {
                            case 2:
                                mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_PDP_SG_FULL3D;
                                break;
                            default:
                                mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_PDP_SG_HALF3D;
                                break;
                        }
                    } else {
                        mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_PDP_2D;
                    }
                    break;

                case 1:
                case 2:
                case 3:
                    if (paneldata[24] == 3) {
                        mPanelInfo.mePanelType = ChOsType.EnumPanelType.PANEL_OLED;
                    } else {
                        mPanelInfo.mePanelType = ChOsType.EnumPanelType.PANEL_LCD;
                    }

                    if (paneldata[25] == 1) {
                        switch (paneldata[26]) {
                            case 1:
                                mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_LCD_PR_3D;
                                break;
                            default:
                                mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_LCD_SG_3D;
                                break;
                        }
                    } else {
                        mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_LCD_2D;
                    }
                    break;
            }

            switch (paneldata[28]) {
                case 1:
                    mPanelInfo.meVerticalScanFreq = ChOsType.EnumPanelScanFreqType.PANEL_SCAN_5060HZ;
                    break;
                case 2:
                    mPanelInfo.meVerticalScanFreq = ChOsType.EnumPanelScanFreqType.PANEL_SCAN_100120HZ;
                    break;
                case 3:
                    mPanelInfo.meVerticalScanFreq = ChOsType.EnumPanelScanFreqType.PANEL_SCAN_240HZ;
                    break;
            }
            mPanelInfo.miPanelSize = paneldata[29];
            // Little-endian 16-bit values: bytes 0x80 and 0x07 give 0x0780 = 1920.
            mPanelInfo.miPanelWidth = (paneldata[30] & 0xff) | ((paneldata[31] & 0xff) << 8);
            mPanelInfo.miPanelHeight = (paneldata[32] & 0xff) | ((paneldata[33] & 0xff) << 8);
        }
        panelinfo = mPanelInfo;
        return mPanelInfo;
    }

    @Override
    public String getDTVMWVersion() throws RemoteException {

        if (getDTVInstance()) {
            DTVM.DTVVersionInfo DTVMWVersion = mDtvManager.getDTVSwVersion();
            if (DTVMWVersion != null) {
                return "V" + DTVMWVersion.miMainVersion + "." + DTVMWVersion.miSubVersion;
            } else {
                Log.d("[TVOS]TVServiceHandler", " mDtvManager.getDTVSwVersion() fail !!!! ");
            }
        }
        return null;
    }

    @Override
    public String getDTVCardStatus() throws RemoteException {

        String status = "NO Card";
        if (getDTVInstance()) {
            DTVM.CardStatus DTVCardStatus = mDtvManager.getCardStatus();
            if (DTVCardStatus != null && DTVCardStatus.miCardStatus == 3) {
                if (DTVCardStatus.miCardType == 0) {
                    status = "ci Card";
                } else if (DTVCardStatus.miCardType == 1) {
                    status = DTVCardStatus.mstrCardID;
                }
            }
        }
        return status;
    }

    @Override
    public long getDTVTime() throws RemoteException {

        if (getDTVInstance() && mDtvManager.getChannelCount() > 0) {
            return mDtvManager.getDTVUtcTime();
        } else {
            return -1;
        }
    }

    @Override
    public int getEnergySaveMode() {

        return chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ENERGY_SAVE_MODE.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    @Override
    public boolean setEnergySaveMode(int iEnergySaveMode) {

        mEnergySaveMode = ChOsType.ENUMEnergySaveMode.values()[iEnergySaveMode];
        if (chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ENERGY_SAVE_MODE.ordinal(),
                ENUMTVApiType.IN, iEnergySaveMode) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean getNoSignalPowerOffMode() {
        if (mNoSignalPowerOff == -1) {
            if (tvosDatabaseHandler.getItemIntVal("NoSignalPoweroff") == 1)
                return true;
            else
                return false;
        } else {
            if (mNoSignalPowerOff == 1) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setNoSignalPowerOffMode(boolean value) throws RemoteException {
        if (mHotleMode == true) {
            if (getHotelAutoPresetFlag() == false)
                return tvosDatabaseHandler.setItemVal("NoSignalPoweroff", value ? 1 : 0);
            else {
                mNoSignalPowerOff = value ? 1 : 0;
                return true;
            }
        }
        return tvosDatabaseHandler.setItemVal("NoSignalPoweroff", value ? 1 : 0);
    }

    @Override
    public boolean enterScreenSaver() {
        int sleep_times = -1;

        if(bScreenSaverLock == true){
            Log.d("[TVOS]TVServiceHandler", "enterScreenSaver bScreenSaverLock");
            return false;
        }

        if (isAtvDtvApkRunning() == false)
        {
            Log.d("[TVOS]TVServiceHandler", "enterScreenSaver not tv ");
            return false;
        }

        if(getSystemFactoryMode()){
            Log.d("[TVOS]TVServiceHandler", "enterScreenSaver Factory Mode ");
            return false;
        }

        if(mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV && isSignalStable_proxy()){
            Log.d("[TVOS]TVServiceHandler", "enterScreenSaver SignalStable ");
            return false;
        }
          //EDUCATION
        if(chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.INCLUDE_EDUCATION.ordinal(),
                ENUMTVApiType.OUT, 0) == 1)
        {
             if( getCurInputSource_proxy(false) == EnumInputSource.E_INPUT_SOURCE_VGA.ordinal() ||
                 getCurInputSource_proxy(false) == EnumInputSource.E_INPUT_SOURCE_VGA2.ordinal())
             {
                Log.d("[TVOS]TVServiceHandler", "enterScreenSaver EDUCATION !! ");
                 return false;
             }
        }

        if (getCurInputSource_proxy(false) == EnumInputSource.E_INPUT_SOURCE_VGA.ordinal()) {
            if(chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.VGA_SLEEP_MODE.ordinal(),ENUMTVApiType.OUT,0) == 1){
                sleep_times = 30;
            }
        }else if(getCurInputSource_proxy(false) == EnumInputSource.E_INPUT_SOURCE_DTV.ordinal() ||
            getCurInputSource_proxy(false) == EnumInputSource.E_INPUT_SOURCE_ATV.ordinal()){
            if(getNoSignalPowerOffMode()){
                sleep_times = 15*60;
            }
        }

        // Stored mode plus one is the entry count asked of Scrsaver_app. Example: mode 1 gives 2,
        // and on a 4K-multiplied-2K panel entry 3 is tried first, falling back to entry 2.
        int iProtectMode = getScreenProtectMode() + 1;
        TvosTvAppConfigXmlInfo scrSaverAppInfo = null;

        b4kscrSaver = false;
        if(iProtectMode == 2 && getPanel4Kmultiplied2KFlag()){
            scrSaverAppInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Scrsaver_app", iProtectMode + 1); // 3
            b4kscrSaver = true;
        }
        if(null == scrSaverAppInfo){
            scrSaverAppInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Scrsaver_app", iProtectMode);
            b4kscrSaver = false;
        }
        if (null == scrSaverAppInfo) {
            Log.e("[TVOS]TVServiceHandler", "enterScreenSaver ap not install !!!!!!!!!!!!");
            return false;
        }

        bScreenSaver = true;

        Intent intent = new Intent();
        intent.setClassName(scrSaverAppInfo.strPackageName, scrSaverAppInfo.strMainActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sleepTimes", sleep_times);
        if(b4kscrSaver){
            intent.addFlags(0x00002000);
        }

        Log.d("[TVOS]TVServiceHandler",
                "startActivity PackageName :" + scrSaverAppInfo.strPackageName
                        + "ActivityName：" + scrSaverAppInfo.strMainActivity
                        + "sleepTimes :" + sleep_times);
        mContext.startActivity(intent);

        // DTV is prepared and marked as held, so a later key or status event can release it; other
        // sources take the ATV resource.
        if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_DTV) {
            if (getDTVInstance() == true) {
                synchronized (mDtvManager) {
                    mDtvManager.prepare();
                    mDtvManager.registerStatusListener(dtvStatusListener);
                    bReleaseDtv = false;
                    bHasDtvResource = true;
                }
            }
        }else{
            requestResource_proxy(null,EnumResource.CH_RESOURCE_ATV,null);
        }
        // No unmute is scheduled here; requestResource_proxy and selectInputSource_proxy unmute
        // later.
        muteVideo(true);
        return true;
    }

    public boolean getPanel4Kmultiplied2KFlag() {

        if(chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.FOURK_MULTIPLIED_2K_FLAG.ordinal(), ENUMTVApiType.OUT, 0) == 1){
            return true;
        }

        return false;
    }

    @Override
    public boolean lockScreenSaver(ITVCallBack cb) throws RemoteException {
        boolean bResult = true;
        if (bResult == true) {
            registerCallback(cb).bScreenLock = true;
            if (isScreenSaveApkRunning() == true) {
                leaveScreenSaver();
            }
            bScreenSaverLock = true;
            Log.d("[TVOS]TVServiceHandler", "lockScreenSaver by pid:" + Binder.getCallingPid());
        }
        return bResult;
    }

    @Override
    public boolean unlockScreenSaver(ITVCallBack cb) throws RemoteException {
        boolean bResult = true;
        synchronized (mClients) {
            int i = 0;
            ClientAttribute client = mClients.get(Binder.getCallingPid());
            if (client == null || client.bScreenLock == false) {
                return false;
            }
            client.bScreenLock = false;

            for (i = 0; i < mClients.size(); i++) {
                ClientAttribute mclient = mClients.valueAt(i);
                if (mclient.bScreenLock == true) {
                    Log.d("[TVOS]TVServiceHandler", "screen lock by :"
                            + mClients.valueAt(i).getCallBackStatus().getPid());
                    return true;
                }
            }
        }
        bScreenSaverLock = false;
        if (isAtvDtvApkRunning() == true) {
            if (isSignalStable_proxy() == false)
            {
                Log.d("[TVOS]TVServiceHandler", "delay 15000 ms send enter screen saver message !!");
                mTVEventHandler.sendEmptyMessageDelayed(
                        EnumTVEventType.TV_EV_ENTER_SCREENSAVER.ordinal(),
                        5000L);
            }
        }
        return bResult;
    }

    @Override
    public boolean leaveScreenSaver() {
        bScreenSaver = false;
        Intent intent = new Intent("com.syvovio.CKYquitscsr");
        mContext.sendBroadcast(intent);
        return false;
    }

    @Override
    public void systemStandby(boolean bSleep) {

        if (bSleep == true) {
            if (chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.SLEEP_CONFIG.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1) {
                bWakeUpByVGASignal = true;
            } else {
                enterPCSleep();
                return;
            }
        }

        Intent shutdown = new Intent("android.intent.action.ACTION_REQUEST_SHUTDOWN");
        shutdown.putExtra("android.intent.extra.KEY_CONFIRM", false);
        shutdown.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(shutdown);
    }

    public void setDTVPlayingInfo(String strChannelName, String strProgramName) throws RemoteException {
        Runtime runtime = Runtime.getRuntime();
        String INFO_DATA_FILE_PATH = "/tmp/InfoCollectData";
        String INFO_DATA_FILE_NAME = "InfoCollect.sav";
        String INFO_DATA_FILE = null;
        String fwriteString = "03|";
        Log.d("[TVOS]TVServiceHandler", "setDTVPlayingInfo strChannelName:" + strChannelName + "strProgramName:" + strProgramName);

        File InfoFilePath = new File(INFO_DATA_FILE_PATH);
        if(!InfoFilePath.exists()) {
            InfoFilePath.mkdir();
            try {
                runtime.exec("chmod 777 " + InfoFilePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Record line: "03|07|<channel>|<program>"
        fwriteString = fwriteString + "07|" + strChannelName + "|" + strProgramName + "\n";
        INFO_DATA_FILE = INFO_DATA_FILE_PATH + "/" + INFO_DATA_FILE_NAME;
        try {
            FileWriter fw = new FileWriter(INFO_DATA_FILE, false);
            fw.write(fwriteString);
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            runtime.exec("chmod 777 " + INFO_DATA_FILE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d("CH_ER_COLLECT", "reportType:normal|saveType:append|sort:TV\u7528\u6237\u884c\u4e3a|subClass:DTV|reportInfo:channel="
                + strChannelName + ";program=" + strProgramName);
    }

    /**
     * Appends a future task with an id equal to the current count, persists it under the
     * id-suffixed keys and posts TV_EV_UPDATE_ALARM with arg1 0. Example: with 3 tasks stored, the
     * new one is written as ScheduleTaskType3, ScheduleTaskTime3 and ScheduleTaskInfo3, and the
     * count becomes 4. A full list or a past time is ignored without any error.
     */
    public void addAnScheduleTask(ScheduleTask task) throws RemoteException {
        Log.d("[TVOS]TVServiceHandler", "addAnScheduleTask" + mScheduleTaskNum + "task.mUtcTime" + task.mUtcTime
                + "System.currentTimeMillis()" + System.currentTimeMillis());
        // At most 10 tasks, and only ones that are not already due
        if(mScheduleTaskNum < SCHEDULE_TASK_MAX && task.mUtcTime >= System.currentTimeMillis()) {
            int iTaskid = mScheduleTaskNum;
            synchronized(mTaskList) {
                mTaskList.add(task);
            }
            mScheduleTaskNum++;
            tvosDatabaseHandler.setItemVal("ScheduleTaskNum", mScheduleTaskNum);
            tvosDatabaseHandler.setItemVal("ScheduleTaskType" + iTaskid, task.mTaskType.ordinal());
            tvosDatabaseHandler.setItemVal("ScheduleTaskTime" + iTaskid, task.mUtcTime);
            tvosDatabaseHandler.setItemVal("ScheduleTaskInfo" + iTaskid, task.mExtraInfo);
            if(null != mTVEventHandler) {
                Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_UPDATE_ALARM.ordinal(), 0, 0, task);
                mTVEventHandler.sendMessage(m);
            }
            return;
        }
    }

    /**
     * Removes the first task with equal fields, posts TV_EV_UPDATE_ALARM with arg1 1 and shifts
     * the stored entries down. Example: deleting id 1 of 4 writes the former ids 2 and 3 to ids 1
     * and 2 with count 3; the id 3 keys remain, but past the count that ScheduleTaskInit reads.
     */
    public void delAnScheduleTask(ScheduleTask task) throws RemoteException {
        int iTaskid = removeTask(task);
        if(iTaskid != -1) {
            if(null != mTVEventHandler) {
                Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_UPDATE_ALARM.ordinal(), 1, 0, task);
                mTVEventHandler.sendMessage(m);
            }
            mScheduleTaskNum--;
            tvosDatabaseHandler.setItemVal("ScheduleTaskNum", mScheduleTaskNum);
            // Rewrite the stored entries that moved down after the removal
            for(; iTaskid < mScheduleTaskNum; iTaskid++) {
                ScheduleTask tmpTask = mTaskList.get(iTaskid);
                tvosDatabaseHandler.setItemVal("ScheduleTaskType" + iTaskid, tmpTask.mTaskType.ordinal());
                tvosDatabaseHandler.setItemVal("ScheduleTaskTime" + iTaskid, tmpTask.mUtcTime);
                tvosDatabaseHandler.setItemVal("ScheduleTaskInfo" + iTaskid, tmpTask.mExtraInfo);
            }
            return;
        }
    }

    // Removes the first matching task and returns its index, or -1 if none matches
    private int removeTask(ScheduleTask task) {
        // Compares type, time and info instead of object identity, so a task rebuilt from alarm
        // extras matches the stored one; returning right after remove keeps the for-each from
        // touching the changed list.
        int taskid = 0;
        synchronized(mTaskList) {
            for(ScheduleTask temptask : mTaskList) {
                if(temptask.mTaskType == task.mTaskType && temptask.mUtcTime == task.mUtcTime
                        && temptask.mExtraInfo == task.mExtraInfo) {
                    mTaskList.remove(taskid);
                    return taskid;
                }
                taskid++;
            }
            return -1;
        }
    }

   /**
    * Filters by type ordinal into a new list that holds the stored task objects.
    */
   public List<ScheduleTask> getTaskList(int iTaskType) throws RemoteException {
       List<ScheduleTask> typeList = new ArrayList<ScheduleTask>();
       for(ScheduleTask task : mTaskList ) {
           if(iTaskType == task.mTaskType.ordinal()) {
              typeList.add(task);
           }
       }
       return typeList;
   }

    /**
     * Returns true when the key is consumed here. A panel-off state turns the picture on and
     * swallows the key, except 4117, and the 4K screen saver swallows volume keys. Closing a
     * screen saver also releases a held DTV player. When IS_ACTIVATE reads 0 the key is not
     * forwarded; otherwise it goes to the handler as TV_EV_SYSTEM_KEY, and false is returned.
     */
    public boolean postSystemKeyEvent_proxy(int keyCode) throws RemoteException {
        Log.d("[TVOS]TVServiceHandler", "postSystemKeyEvent_proxy, TVOS key" + keyCode);
        lastKeyTime = System.currentTimeMillis();

        // Panel is off: any key turns the picture back on
        if(mEnergySaveMode == ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_PANELOFF) {
            mEnergySaveMode = ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_OFF;
            setEnergySaveMode(ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_OFF.ordinal());
            Log.d("[TVOS]TVServiceHandler", "enable pic !!!");
            if(keyCode == 4117) {
                return false;
            }
            return true;
        }

        if(isScreenSaveApkRunning()) {
            leaveScreenSaver();
            if(bHasDtvResource && mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV) {
                bReleaseDtv = true;
                if(null != mTVEventHandler) {
                    Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_RELEASE_DTV.ordinal(), 0, 0);
                    mTVEventHandler.sendMessage(m);
                }
            }
            Log.d("[TVOS]TVServiceHandler", "leave ScreenSaver !!!!");
            if(b4kscrSaver && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                    || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                    || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE)) {
                return true;
            }
        }

        int Ttx = getTtxIsActivate();
        if(Ttx == 0) {
            Log.d("[TVOS]TVServiceHandler", "postSystemKeyEvent_proxy, TtxIsActivate");
            return false;
        }

        if(null != mTVEventHandler) {
            Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_SYSTEM_KEY.ordinal(), keyCode, 0);
            mTVEventHandler.sendMessage(m);
        }
        return false;
    }

    public int getCurChannelNum() throws RemoteException {
        return mCurChannelNum;
    }

    /**
     * The middleware computes the next channel from [current, 1 for up or 0 for down, 1, 0].
     */
    public int getNextChannelNum(int iChannelNum, boolean bUp) throws RemoteException {
        int[] vale = new int[4];
        vale[0] = iChannelNum;
        vale[1] = bUp ? 1 : 0;
        vale[2] = 1;
        vale[3] = 0;
        return chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ENUMTVAtvApi.NEXT_CHANNELNUM.ordinal(), ENUMTVApiType.IN, vale);
    }

    public boolean isATVFavorite() {
        return tvosDatabaseHandler.getItemIntVal("ATVFavorite") == 1;
    }

    public void setATVFavorite(boolean bFavorite) {
            tvosDatabaseHandler.setItemVal("ATVFavorite", bFavorite ? 1 : 0);
    }

	public String[] getSettingUnResetPackages() throws RemoteException {
 	     return tvosConfigHandler.getSettingUnResetPackages();
	}
  public String[] getFactoryUnResetPackages() throws RemoteException {
 	     return tvosConfigHandler.getFactoryUnResetPackages();
	}
	/**
	 * Clears the boot properties and resets the database. iMask 0 resets the DTV system (when an
	 * instance exists) and runs FACTORY_OUT. Any other mask runs RESET and reboots, with iMask 2
	 * first writing a wipe command and passing the reason recovery.
	 */
	public boolean resetTVOSIntSettings_proxy(final int iMask) throws RemoteException {
				SystemProperties.set("persist.sys.poweron.dtv", "false");
				SystemProperties.set("persist.sys.tvmanager.boot", "0");
				SystemProperties.set("persist.sys.bootwizard.finish", "false");
				tvosDatabaseHandler.resetDefault(TVServiceHandler.this);
				Log.d("[TVOS]TVServiceHandler","resetTVOSIntSettings_proxy "+iMask);
				// Called for its side effect of setting mDtvManager before the null check below.
				getDTVInstance();
				if(iMask == 0)
				{
                      if(mDtvManager != null )
	                    mDtvManager.SystemReset(1);
                      chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.FACTORY_OUT.ordinal(),ENUMTVApiType.NON, 0);
				}else{
			              chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.RESET.ordinal(),ENUMTVApiType.NON, 0);
                     final String ar_reason;
                     if(iMask==2)
                     {
                             ar_reason="recovery";
                             writeRebootFile();
                     }
                     else
                             ar_reason=null;

					// The reboot is posted to the handler thread instead of running inside this
					// binder call.
					mTVEventHandler.post(new Runnable() {
						public void run() {
							ShutdownThread.reboot(mContext, ar_reason, false);
						}
					});
				}
				return true;
	}

   /**
    * Replaces the recovery command file with a data-wipe request that carries the current default
    * locale; the old command and log files are deleted first.
    */
   public void writeRebootFile(){
              final File RECOVERY_DIR = new File("/cache/recovery");
              final File COMMAND_FILE = new File(RECOVERY_DIR, "command");
              final File LOG_FILE = new File(RECOVERY_DIR, "log");
              FileWriter command = null;

              RECOVERY_DIR.mkdirs();
              COMMAND_FILE.delete();
              LOG_FILE.delete();


                try {
                        command = new FileWriter(COMMAND_FILE);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                try {
                        command.write("--wipe_data"
                            + "\n--keep_data=2"
                            + "\n--locale=" + Locale.getDefault().toString());
                        command.write("\n");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                try {
                        command.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
	}

    private class TVBroadcastReceiver extends BroadcastReceiver
    {
        /**
         * Handles the alarm, boot, 3D, DTV start and shutdown actions added to the filter in the
         * constructor.
         */
        public void onReceive(Context context, Intent intent) {
            // Compares the 10-second count mod 100 of the stored and current times, dropping the
            // alarm when they differ. Example: a stored 1,000,000,000,000 gives 0; delivery 9,999
            // ms later also gives 0 and passes, while 10,000 ms later gives 1 and is ignored.
            if("com.syvovio.ChAlarmTask".equals(intent.getAction())) {
                long time = intent.getLongExtra("ScheduleTaskTime", -1);
                if (time / 10000 % 100 != System.currentTimeMillis() / 10000 % 100) return ;
                int iTaskType = intent.getIntExtra("ScheduleTaskType", -1);
                int info = intent.getIntExtra("ScheduleTaskInfo", -1);

                // DTV play tasks cause no action here except removal of the one-shot kind.
                if(iTaskType == ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE.ordinal() ||
                   iTaskType == ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_EVERYDAY.ordinal()) {
                    // A one-shot task is dropped once it has fired
                    if(iTaskType == ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE.ordinal()) {
                        ScheduleTask task = new ScheduleTask(ENUMTaskType.values()[iTaskType], time, info);
                        try {
                            delAnScheduleTask(task);
                        } catch(RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            else if("com.syvovio.NosignalShutdown".equals(intent.getAction())) {
                // No action for this broadcast
            }
            else if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
                // Boot work: report the speaker type, publish the hotel settings and call initmtk.
                // It then handles the sleep marker file and the one-time start-up shared with
                // restorePlayerScenes_proxy.
                Log.d("[TVOS]TVServiceHandler", "BOOT_COMPLETED_ACTION");
				Intent it = new Intent("SYVOVIO_SYSTEM_VOLUME_TYPE");
				int speaker=chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPEAKER.ordinal(), ENUMTVApiType.OUT, 0);
				it.putExtra("VolumeType", speaker);
				mContext.sendBroadcast(it);
                int HotelMode = mHotleMode ? 1 : 0;
                SystemProperties.set("runtime.hotel.mode", HotelMode+"");
                if (HotelMode == 1) {
                    SystemProperties.set("runtime.hotel.maxvolme", getHotelMaxVolume()+"");
                    SystemProperties.set("runtime.hotel.volume", getHotelPowerOnVolume() + "");
                    SystemProperties.set("runtime.hotel.keylock", (getHotelLocalKeyLockFlag() ? 1 : 0)+"");
                }
                mTVJni.initmtk();
            	int wakeupreason=chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.WAKEUP_REASON.ordinal(), ENUMTVApiType.OUT, 0);
                Log.d("[TVOS]TVServiceHandler"," wakeupreason : "+ wakeupreason);
                File sleepFile = new File("/data/tvos/sleepFile");
                // The sleep marker written by setPanelStateOnSequence(false) survives the reboot:
                // wake reason 30 sends the set back to standby, and any other reason deletes the
                // marker.
                if (sleepFile.exists()) {
                    if (wakeupreason == 30) {
                        systemStandby(false);
                    } else {
                        mTVEventHandler.post(new Runnable() {
                                public void run() {
                                    Runtime runtime = Runtime.getRuntime();
                                    try {
                                        runtime.exec("rm /data/tvos/sleepFile");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    }
                }
                if(bFirstPlay.compareAndSet(true, false)) {
                    if(mCurChannelNum == -1) {
                        mCurChannelNum = chtvCommonApi(ENUMTVApiGrp.ATV,
                                                      ENUMTVAtvApi.CUR_CHANNELNUM.ordinal(), ENUMTVApiType.OUT, 0);
                    }

                	if( isSupportDTV())
                	{
                          Log.d("[TVOS]TVServiceHandler", "recieve BOOT_COMPLETED tartDtvService");
                    	  startDtvService();
            			}

					mTVEventHandler.postDelayed(new Runnable() {
							public void run() {
								chtvCommonApi( ENUMTVApiGrp.SYSTEM,  ENUMTVSystemApi.CHEACK_TVSTATUS.ordinal(), ENUMTVApiType.NON, 0 );
								}
							}, 10000);
                }
            }
            else if("com.syvovio.tvos.threed".equals(intent.getAction())) {
                // Accepts modes whose ordinal lies from OFF to 2DTO3D and swaps AUTO and 2DTO3D
                // before passing them on; out-of-range values are ignored. Example: a request for
                // AUTO sends the 2DTO3D ordinal.
                int i3dMode = intent.getIntExtra("changhongthreedmode", -1);
                if(i3dMode <= ChOsType.ENUM3DMode.CH_3D_MODE_2DTO3D.ordinal() &&
                   i3dMode >= ChOsType.ENUM3DMode.CH_3D_MODE_OFF.ordinal()) {
                    if(i3dMode == ChOsType.ENUM3DMode.CH_3D_MODE_2DTO3D.ordinal()) {
                        i3dMode = ChOsType.ENUM3DMode.CH_3D_MODE_AUTO.ordinal();
                    } else if(i3dMode == ChOsType.ENUM3DMode.CH_3D_MODE_AUTO.ordinal()) {
                        i3dMode = ChOsType.ENUM3DMode.CH_3D_MODE_2DTO3D.ordinal();
                    }

                    chtvCommonApi(ENUMTVApiGrp.THREED, ENUMTV3dApi.THREED_MODE.ordinal(),
                                  ENUMTVApiType.IN, i3dMode);
                }
            }
            else if("com.syvovio.tvos.Start_DTV".equals(intent.getAction())) {
                // Sets bit 31 so startInputSource_proxy can take the set-top-box path; -1 stays -1
                // and starts the DTV source app normally.
                int channelindex = intent.getIntExtra("ChannelNumber", -1);
                if (channelindex != -1)
                channelindex = channelindex |(int)0x80000000;
                boolean bStartAutoScan = intent.getBooleanExtra("bStartAutoScan", false);

                startInputSource_proxy(EnumInputSource.E_INPUT_SOURCE_DTV.ordinal(), channelindex,bStartAutoScan);

            }
            else if(Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
                // Tells the middleware the AP status is 1 when the system shuts down.
                chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.AP_STATUS.ordinal(), ENUMTVApiType.IN, 1);
            }
        }
    }

  /**
   * Opens the first Factory_app entry, but only while a TV app is on top; returns true if it was
   * already on top or was started.
   */
  public boolean enterFactoryMode_proxy() throws RemoteException {
        TvosTvAppConfigXmlInfo tvappInfo = null;
        Log.d("[TVOS]TVServiceHandler", "enterFactoryMode");
        tvappInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Factory_app", 1);
        if(tvappInfo != null) {
          if(!isAtvDtvApkRunning())
        	    return false;

            if(tvappInfo.bStartByActivity) {
                if(tvappInfo.strPackageName.equals(tvosConfigHandler.getTopTaskPackageName())) {
                    Log.d("[TVOS]TVServiceHandler", "TVApp already started with with " + tvappInfo.strMainActivity + " !!!");
                    return true;
                }
                Log.d("[TVOS]TVServiceHandler", "Start TVApp with activity" + tvappInfo.strMainActivity);
	            Intent intent = new Intent();
			    intent.setClassName(tvappInfo.strPackageName, tvappInfo.strMainActivity);
			    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else {
                Log.d("[TVOS]TVServiceHandler", "Start TVApp with service" + tvappInfo.strService);
	            Intent intent = new Intent();
			    intent.setClassName(tvappInfo.strPackageName, tvappInfo.strService);
			    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startService(intent);
            }

            return true;
        }
        Log.e("[TVOS]TVServiceHandler", "Factory app not install yet!!!");
        return false;
    }

    public TVOSVersion getTVOSVersion() throws RemoteException
    {
       TVOSVersion version = new TVOSVersion(0, 1);
       return version;

    }
    
    /**
     * Opens the second Settings_app entry, unlike enterCommonSetting and the settings keys, which
     * use the first.
     */
    public void enterSetting() throws RemoteException {
        Log.d("[TVOS]TVServiceHandler", "enterSetting");
        
        TvosTvAppConfigXmlInfo tvappInfo = null;

        tvappInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Settings_app", 2);
        if (tvappInfo != null) {
            if (tvappInfo.bStartByActivity) {
                Log.d("[TVOS]TVServiceHandler", "Start TVApp with activity" + tvappInfo.strMainActivity);
                Intent intent = new Intent();
                intent.setClassName(tvappInfo.strPackageName, tvappInfo.strMainActivity);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else {
                Log.d("[TVOS]TVServiceHandler", "Start TVApp with service" + tvappInfo.strService);
                Intent intent = new Intent();
                intent.setClassName(tvappInfo.strPackageName, tvappInfo.strService);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startService(intent);
            }
        } else {
            Log.e("[TVOS]TVServiceHandler", "App not find!!!!!!!!!!");
        }
    }

    public void enterInfo() throws RemoteException {
        StatusBarManager sbm = (StatusBarManager) mContext.getSystemService(Context.STATUS_BAR_SERVICE);
        sbm.expandNotificationsPanel();
    }

    /**
     * Scanning means a busy DTV manager in the DTV scene, or IS_SCANNING reading 1 in the ATV
     * scene; other scenes report false.
     */
    public boolean isScanning() {
        if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV) {
            if (getDTVInstance()) {
                return mDtvManager.isDTVBusy();
            }
        } else if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV) {
            if (chtvCommonApi(ENUMTVApiGrp.PLAYER, ChOsType.ENUMTVPlayerApi.IS_SCANNING.ordinal(), ENUMTVApiType.OUT, 0/* VALUE */) == 1) {
                return true;
            } else {
                return false;
            }
        }
        
        return false;
    }

    /**
     * DTV needs both the middleware source and an installed app that claims the DTV source.
     */
    public boolean isSupportDTV() {
        if (mInputSourceList.contains(EnumInputSource.E_INPUT_SOURCE_DTV)) {
            if (tvosConfigHandler.getInstalledTvAppWithSourceMatch(EnumInputSource.E_INPUT_SOURCE_DTV) != null) {
                return true;
            } else {
                Log.e("[TVOS]TVServiceHandler", "DTV APP NOT installed!!!!!");
                return false;
            }
        } else {
            return false;
        }
        
        
    }

    public boolean isRadio() throws RemoteException {
        DTVM.EnumServiceType serviceType = this.getCurDtvServiceType();
        return  (serviceType.equals(DTVM.EnumServiceType.DTV_PROGRAM_TYPE_RADIO))? true: false;
    }

    /**
     * getDTVCurrentChannel sets mDtvManager through getDTVInstance; without a manager or channel
     * info the type is UNKNOWN.
     */
    private DTVM.EnumServiceType getCurDtvServiceType() throws RemoteException 
    {
        DTVM.EnumServiceType serviceType = DTVM.EnumServiceType.DTV_PROGRAM_TYPE_UNKNOWN;
        int curDtvChannelId = this.getDTVCurrentChannel();          
        DTVM.DTVChannelInfo curChannel = (mDtvManager != null) ? mDtvManager.getChannelInfo(curDtvChannelId) : null;
        if(curChannel != null)
        {
           serviceType = curChannel.meServiceType;
        }
        return serviceType;
    }

    /**
     * Set-top-box channels are used while the IR emitter is plugged and the STB is set up,
     * numbered from 1 in list order; a null STB list gives an empty result. Otherwise DTV channels
     * are listed, all of them or by type, and isDTVorSTB records which source filled the list.
     */
    public List<DTVChannelInfo> getDTVChannelList(DTVM.EnumServiceType serviceType) throws RemoteException {
        
     List<DTVM.DTVChannelInfo>dtvlist = null;
    List<DTVChannelInfo>tvosDTVchannellist = new ArrayList<DTVChannelInfo>();
	 ArrayList<STBChannelData> stbList = new ArrayList<STBChannelData>();
            if(isSTBIRPlugged() && (stbManager.isSetting()))
	  	{
		  stbList = stbManager.getChannelList();
		  if(stbList != null)
		  {
		    int i = 1;
		    for(STBChannelData stbinfo : stbList)
		    {
		    	tvosDTVchannellist.add(new DTVChannelInfo(stbinfo,i++));
		    }
			isDTVorSTB = 1;
			Log.d("[TVOS]TVServiceHandler", "STB getDTVChannelList complete!!!");
			return tvosDTVchannellist;
		  }
		  Log.d("[TVOS]TVServiceHandler", "STB getDTVChannelList : null");
	  	}else{
			if (this.getDTVInstance())
			{
				if (serviceType.equals(DTVM.EnumServiceType.DTV_RPOGRAM_TYPE_ALL))
				{
					dtvlist=mDtvManager.getChannelList(); 
				}
				else
				{
					dtvlist=mDtvManager.getChannelListByType(serviceType); 
				}	  
				if (dtvlist != null)
				{
					for (DTVM.DTVChannelInfo dtvinfo : dtvlist)
					 {
						tvosDTVchannellist.add(new DTVChannelInfo(dtvinfo));
					 }
					isDTVorSTB =0;
					return tvosDTVchannellist;
				}	
			}
	  	}
        return tvosDTVchannellist;
    }

    public List<DTVChannelInfo> getDTVChannelList() throws RemoteException
    {
    	return getDTVChannelList(DTVM.EnumServiceType.DTV_RPOGRAM_TYPE_ALL);
    }
    public List<DTVChannelInfo> getDTVRadioList() throws RemoteException
    {
    	return getDTVChannelList(DTVM.EnumServiceType.DTV_PROGRAM_TYPE_RADIO);
    }  
    public List<DTVChannelInfo> getDTVProgramList() throws RemoteException
    {
    	return getDTVChannelList(DTVM.EnumServiceType.DTV_PROGRAM_TYPE_TV);
    }  
    
    /**
     * this function will return channel id in channel list
     */
    public int getDTVCurrentChannel() throws RemoteException 
    {
        // -1 without DTV or without channels.
        int DTVCurrentChannel = -1;
        if (getDTVInstance())
        {
            if (mDtvManager.getChannelCount() > 0)
            {
                 DTVCurrentChannel = mDtvManager.getDTVCurrentChannel();
            }
        } 
		
        return DTVCurrentChannel;
    }
    /**
     * Timer calls pass through to the DTV manager and return -1 without a DTV instance.
     */
    public int addDTVTimer(InterTimerInfo timer)
    {	
          int ret = -1;

		  if (getDTVInstance())
		  {		  	
	          ret= mDtvManager.addTimer(timer);
		  }
          return ret;
    }

    public int deleteDTVTimer(InterTimerInfo timer)
    {	
          int ret = -1;

		  if (getDTVInstance())
		  {		  	
	          ret= mDtvManager.deleteTimer(timer);
		  }
          return ret;
    }
	/**
	 * null without a DTV instance.
	 */
	public List<InterTimerInfo> getDTVTimerList(int type)
    {
    	List<InterTimerInfo> listTimerInfo = null;
        if (getDTVInstance())
        {
            listTimerInfo = mDtvManager.getTimerList(type);
        }
        return listTimerInfo;
    }
    public int deleteAllDTVTimer()
    {	
          int ret = -1;

		  if (getDTVInstance())
		  {		  	
	          ret= mDtvManager.deleteAllTimer();
		  }
          return ret;
    }
	
	public int getDTVCurSourceID()
    {	
          int ret = -1;

		  if (getDTVInstance())
		  {		  	
	           ret=mDtvManager.getCurSourceID();
		  }
          return ret;
    }

    /**
     * null when DTV or channels are missing or the channel has no base info.
     */
    public String getDtvChannelLogo(int channelindex) {
        String dtvLogo = null;
        if (getDTVInstance())
        {
		if (mDtvManager.getChannelCount() > 0)
		{
			DTVM.DTVChannelBaseInfo baseInfo;
			baseInfo = mDtvManager.getChannelBaseInfo(channelindex);
			if (baseInfo != null)
			{
				dtvLogo = baseInfo.msLogo;
			} else {
				Log.d("[TVOS]TVServiceHandler", " getChannelBaseInfo " + baseInfo);
			}
		}
        }
		return dtvLogo;
    }

    public int getCurrentPlayerScenes() throws RemoteException 
    {
        return mCurPlayerScenes.ordinal();
    }

    public boolean stop() throws RemoteException {
        return false;
    }
    
    public boolean restorePlay() throws RemoteException {
        return false;
    }

    /**
     * Opens the first Settings_app entry unless its package is already on top, passing KeyCode
     * 0x101D.
     */
    public void enterCommonSetting() throws RemoteException {
        Log.d("[TVOS]TVServiceHandler", "enterCommonSetting");

        TvosTvAppConfigXmlInfo tvappInfo = null;

        tvappInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Settings_app",
                1);
        if (tvappInfo != null) {
            if (tvappInfo.bStartByActivity) {
                if (tvappInfo.strPackageName.equals(tvosConfigHandler.getTopTaskPackageName()))
                {
                    Log.d("[TVOS]TVServiceHandler", "TVApp already started with with " + tvappInfo.strMainActivity + " !!!");
                } else {

                    Log.d("[TVOS]TVServiceHandler", "Start TVApp with activity" + tvappInfo.strMainActivity);
                    Intent intent = new Intent();
                    intent.setClassName(tvappInfo.strPackageName, tvappInfo.strMainActivity);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("KeyCode", 0x101D);
                    mContext.startActivity(intent);
                }
            } else {
                Log.d("[TVOS]TVServiceHandler", "Start TVApp with service" + tvappInfo.strService);
                Intent intent = new Intent();
                intent.setClassName(tvappInfo.strPackageName, tvappInfo.strService);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("KeyCode", 0x101D);
                mContext.startService(intent);
            }
        } else {
            Log.e("[TVOS]TVServiceHandler", "App not find!!!!!!!!!!");
        }
    }

    /**
     * Decodes the 48-byte version block: bytes 0-11 are the customer ID and bytes 12-33 the
     * release date, each byte one char, followed by 16-bit little-endian hardware version, major
     * and minor.
     */
    public CHMWVersion getCHMWSVersion() throws RemoteException {
        int value;
        String strCustomerID = "";
        String strReleaseDate = "";

        int intHWVersion = 0;
        int intMajor = 0;
        int intMinor = 0;

        byte[] ibuf = new byte[48];
        
        chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.MW_VERSION.ordinal(), /*iType*/ ENUMTVApiType.OUT, ibuf);
                
        for(int i=0; i<12; i++)
        {
            strCustomerID = strCustomerID + (char)ibuf[i];
        }
        for(int i=12; i<34; i++)
        {
            strReleaseDate = strReleaseDate + (char)ibuf[i];
        }
        // 16-bit little-endian fields: hardware version, major, minor
        value = (ibuf[36] & 0xff) | ((ibuf[37] & 0xff) << 8); 
        intHWVersion = value;
        value = (ibuf[40] & 0xff) | ((ibuf[41] & 0xff) << 8) ; 
        intMajor = value;
        value = (ibuf[44] & 0xff) | ((ibuf[45] & 0xff) << 8);
        intMinor = value;
        
        return new CHMWVersion(strCustomerID, intMajor, intMinor, intHWVersion, strReleaseDate);
    }

    public void updateKeyboardConvertFlag(boolean keyboardpluged) throws RemoteException {
        if (keyboardpluged == true)
            android.os.SystemProperties.set("runtime.keyboard.convertflag","1");
        else
            android.os.SystemProperties.set("runtime.keyboard.convertflag","0");

    }
    /**
     * Only the scan code decides: 231 to 236 inclusive count as keyboard keys, and keyCode is
     * ignored.
     */
    public boolean isKeyboardKey(int keyCode, int scanCode) throws RemoteException {
         if (scanCode>=231 && scanCode <=236){
           return true;
        }else {
            return false;
        }
    }

    public boolean isHelpOn() {
        boolean bHelp = false;
        
        bHelp = (tvosDatabaseHandler.getItemIntVal("TvHelponoff")==1)?true:false;
        return bHelp;
    }

    public void setHelpOnOff(boolean bHelp) {
        tvosDatabaseHandler.setItemVal("TvHelponoff", bHelp?1:0);
    }

    public void startSearch() {

    }

    public void startFileManager() {
        
    }

    public void startApplicationlist() {
    }
    /**
     * -1 marks the cache as empty, so a middleware value of -1 is read again on each call.
     */
    public int getDebugLevel() {
        if (mDebugLevel == -1) {
            mDebugLevel = chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.DEBUG_LEVEL.ordinal(), /*iType*/ ENUMTVApiType.OUT, 0);
        }
        return mDebugLevel;
    }
    
    /**
     * Updates the middleware, the cache and the logger, then posts TV_EV_DEBUG_LEVEL with the new
     * level.
     */
    public void setDebugLevel(int level) {
        chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.DEBUG_LEVEL.ordinal(), /*iType*/ ENUMTVApiType.IN, level);
        mDebugLevel = level;
        TVOSLog.setDebugLevel(level);
        
        if (mTVEventHandler != null) {
            Message m;
            m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_DEBUG_LEVEL.ordinal(), level, 0);
            mTVEventHandler.sendMessage(m);
        }
    }

    
    /**
     * Hotel settings live in the middleware; the setters below also mirror them into runtime.hotel
     * properties.
     */
    public boolean getHotelMode() {
        boolean bHotelMode = false;
        if (chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.HOTEL_MODE.ordinal(), /*iType*/ ENUMTVApiType.OUT, 0) == 1) {
        	bHotelMode = true;
        }
        return bHotelMode;
    }
    
    public void setHotelMode(boolean bHotelMode) throws RemoteException {
       mHotleMode = bHotelMode;
    
    	chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.HOTEL_MODE.ordinal(), /*iType*/ ENUMTVApiType.IN, (bHotelMode ? 1 : 0));
    	android.os.SystemProperties.set("runtime.hotel.mode",bHotelMode ? "1":"0");

    }
    
    public int getHotelPowerOnVolume() {
        return chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.POWERON_VOLUME.ordinal(), /*iType*/ ENUMTVApiType.OUT, 0);
    }

    public void setHotelPowerOnVolume(int iPowerOnVolume) {
        chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.POWERON_VOLUME.ordinal(), /*iType*/ ENUMTVApiType.IN, iPowerOnVolume);
       	android.os.SystemProperties.set("runtime.hotel.volume",iPowerOnVolume+"");
    }
    
    public int getHotelPowerOnSource() {
        return chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.POWERON_SOURCE.ordinal(), /*iType*/ ENUMTVApiType.OUT, 0);
    }
    
    public int getHotelPowerOnChannel() {
        return chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.POWERON_CHANNEL.ordinal(), /*iType*/ ENUMTVApiType.OUT, 0);
    }
    
    public boolean getHotelAutoPresetFlag() {
        boolean bAutoPresetFlag = false;
        if (chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.AUTO_PRESET_FLAG.ordinal(), /*iType*/ ENUMTVApiType.OUT, 0) == 1) {
        	bAutoPresetFlag = true;
        }
        return bAutoPresetFlag;

    }
    
    public int getHotelMaxVolume() {
        return chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.MAX_VOLUME.ordinal(), /*iType*/ ENUMTVApiType.OUT, 0);
    }

    public void setHotelMaxVolume(int iMaxVolume) {
        chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.MAX_VOLUME.ordinal(), /*iType*/ ENUMTVApiType.IN, iMaxVolume);
    	android.os.SystemProperties.set("runtime.hotel.maxvolme",iMaxVolume+"");
    }

    public boolean getHotelLocalKeyLockFlag() {
        boolean bLocalKeyLockFlag = false;
        if (chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.LOCAL_KEY_LOCK_FLAG.ordinal(), /*iType*/ ENUMTVApiType.OUT, 0) == 1) {
        	bLocalKeyLockFlag = true;
        }
        return bLocalKeyLockFlag;
    }

    public void setHotelLocalKeyLockFlag(boolean bLocalKeyLockFlag) {
        chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.LOCAL_KEY_LOCK_FLAG.ordinal(), /*iType*/ ENUMTVApiType.IN, (bLocalKeyLockFlag ? 1 : 0));
    	android.os.SystemProperties.set("runtime.hotel.keylock",bLocalKeyLockFlag?"1":"0");
    }

    /**
     * Passes [channel, 1 for ATV or 0 otherwise]; 1 from the middleware means a music channel.
     */
    public boolean isMusicChannel(int iMusicChannel, boolean isATVMusicChannel) {
        int[] vale = new int[2];
        vale[0] = iMusicChannel;
        vale[1] = isATVMusicChannel? 1 : 0;
        
        if (chtvCommonApiIntArr(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.IS_MUSIC_CHANNEL.ordinal(), /*iType*/ ENUMTVApiType.IN, vale) == 1) {
        	return true;
        } else {
            return false;
        }
    }
    
    
    // Opens the hotel app after the key sequence 164, 164, 82, 164, 164, 82
    private void checkHotelKey(int keycode) {
    
        // Only keys 82 and 164 advance the sequence, and only while a TV app is on top; any other
        // key resets it. Example: 164, 164, 82, 164, 82 resets at the last key, because step 4
        // expects 164, and that 82 does not start a new sequence.
        if (keycode == 82 || keycode == 164) {
            if (!isAtvDtvApkRunning()) {
                mHotelKeyNum = 0;
                return;
            }
        } else {
            mHotelKeyNum = 0;
            return;
        }

        switch (mHotelKeyNum) {
            case 0:
                if (keycode == 164) {
                   mHotelKeyNum++;
                }
                break;
                
            case 1:
                if (keycode == 164) {
                   mHotelKeyNum++;
                } else {
                    mHotelKeyNum = 0;
                }
                break;

            case 2:
                if (keycode == 82) {
                    mHotelKeyNum++;
                } else {
                    mHotelKeyNum = 0;
                }
                break;

            case 3:
                if (keycode == 164) {
                   mHotelKeyNum++;
                } else {
                    mHotelKeyNum = 0;
                }
                break;
                
            case 4:
                if (keycode == 164) {
                   mHotelKeyNum++;
                } else {
                    mHotelKeyNum = 0;
                }
                break;                

            case 5:
                if (keycode == 82) {
                    startHotel();
                }
                mHotelKeyNum = 0;
                break;
                
            default:
                mHotelKeyNum = 0;
                break;
        }
        
    }
    
    
    /**
     * Starts the main activity of the first Hotel_app entry; logs and returns if none is
     * installed.
     */
    public void startHotel() {
        TvosTvAppConfigXmlInfo hotelAppInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Hotel_app", 1);
        if (hotelAppInfo == null) {
            Log.e("[TVOS]TVServiceHandler", "ap not install !!!!!!!!!!!!");
            return;
        }
        
        final Intent intent = new Intent();
        intent.setClassName(hotelAppInfo.strPackageName, hotelAppInfo.strMainActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Log.d("[TVOS]TVServiceHandler", "startActivity PackageName :"+ hotelAppInfo.strPackageName+"ActivityName\uff1a"+ hotelAppInfo.strMainActivity);

        mContext.startActivity(intent);
        
    }
    
    public void savePanelName(String PanelName) {
        mTVJni.chtvCommonApiSetSting(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.PANNEL_NAME.ordinal(), PanelName); 
        getPanelInfo(mPanelInfo);
    }
    
    
    public void enterPCSleep() {
        chtvCommonApi(ENUMTVApiGrp.SYSTEM, ChOsType.ENUMTVSystemApi.ENTER_PC_SLEEP.ordinal(), /*iType*/ ENUMTVApiType.NON, 0);
    }

    public boolean getSystemFactoryMode() {
        boolean bFactoryMode = false;
        
        if (chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.FACTORY_MODE.ordinal(), /*iType*/ ENUMTVApiType.OUT, 0) == 1) {
        	bFactoryMode = true;
        }
        return bFactoryMode;
    }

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
			
		// OLED on-time is counted only while the panel is on.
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
			// Compensation was due but did not start; a standby-triggered request still shuts
			// down.
			if (bOLEDPanelStandby) {
				ShutdownThread.shutdown(mContext, null, false); 	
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
		
		// The requested state is sent last; switching on while not at home also sets AP status 0.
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
	
	/**
	 * Returns 0 when TVManager is not initialised.
	 */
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

	/**
	 * True when both boot-app settings are non-empty and the package exists.
	 */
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

	/**
	 * GET_UNINSTALLED_PACKAGES also finds packages uninstalled with their data kept.
	 */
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

	/**
	 * Names of running processes with this pid; null when the running-process list is empty.
	 */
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
			RunningAppProcessInfo info = i.next();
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
	@Override
	public int isChannelDTVorSTB() {
		return isDTVorSTB;
	}
}
