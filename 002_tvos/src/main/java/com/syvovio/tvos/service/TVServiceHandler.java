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
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * TVService 的实现，通过JNI调用底层接口
 */
public class TVServiceHandler extends ITVService.Stub {
	private static final String TAG = "[TVOS]TVServiceHandler";
	/**
	 * Static, so every TVServiceHandler instance shares the handler from the most recent
	 * construction.
	 */
	private static TVEventHandler mTVEventHandler = null;
	private TVOSConfig tvosConfigHandler = null;
	private TVOSDatabase tvosDatabaseHandler = null;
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
	private static final int SCHEDULE_TASK_MAX = 10;
	private List<ScheduleTask> mTaskList = new ArrayList<ScheduleTask>();
	private int mScheduleTaskNum;
	private ScheduleTask mUpdateTask;
	private TVBroadcastReceiver mBcReceiver;
	private TVJniManager mTVJni;
	
	STBManager stbManager = null;

	//input source
	private static List <EnumInputSource> mInputSourceList = null;
	private static EnumInputSource mCurMainInputSource;
	private static EnumInputSource mLastMainInputSource;
	private static EnumInputSource mCurSubInputSource;
	private static EnumInputSource mPowerOnInputSource;
	private static ENUMPlayerScenes mCurPlayerScenes;
	private static boolean bSelectSource = true;
	private HashMap<EnumInputSource, TvosTvAppConfigXmlInfo> mInputSourceAppInfoMap =
		new HashMap<EnumInputSource, TvosTvAppConfigXmlInfo>();
	
	private HashMap<EnumInputSource, ENUMPlayerScenes> mInputSourcePlayerScenesMap =
		new HashMap<EnumInputSource, ENUMPlayerScenes>();
	private static String[] mInputSourceNameList = {"- - - -", "录像机", "DVD",
		"卫星机顶盒", "PVR机顶盒", "高清播放器", "AV接收机", "游戏机",
		"摄像机", "PC", "DVI设备", "电视", "网络电视", "蓝光", "HD DVD","DMA"};
	private static int mCurChannelNum;

	//other
	private ChOsType.ENUMEnergySaveMode mEnergySaveMode = null;
	private DTVM mDtvManager = null;
	private static AtomicBoolean bFirstPlay = new AtomicBoolean(true);
	private boolean bMirrorOn = false;
	private boolean bCollectPowerOnSource = true;
	private PowerManager.WakeLock wakeLock = null;
	private boolean  bScreenSaverLock =false;  //饭店版 true 屏暂锁 false 未锁
	private boolean isApAtHome = false;
	private boolean bReleaseDtv = false;
	private boolean bHasDtvResource = false;
	private int mHotelKeyNum = 0;
	private boolean bSpecResource = false;
	private int startPanelCompensationByUser = 0;
	
	// 根据ClientPid 得到AppPackageName
	private static SparseArray< ClientAttribute> mClients = new SparseArray<ClientAttribute>();
	// 当前的ClientPid
	private static int mCurrClientPid = -1;
		private static boolean bScreenSaver =false;
		private static boolean b4kscrSaver =false;
		private static int mDebugLevel = -1;
		private static int mNoSignalPowerOff = -1;
		
	private Instrumentation inst = null;
	private PanelInfo mPanelInfo = null;
	
	private boolean mHotleMode = false;
	private boolean bFastbootStandby = false;
	private boolean bWakeUpByVGASignal = false;
	private boolean bSystemSleep = false;//若是按遥控器关机，置此标志！
	private long lastKeyTime = 0;
	private boolean bsendOperation = false;
	/**
	 * 14,220,000 ms is 3 hours 57 minutes without user operation before TV_EV_SLEEP is posted.
	 */
	private final static long mNoOperationSleepTime = 14220000L;
	private static final long mOnedataTime = (long)24 * 60 * 60 * 1000;
	private boolean bOLEDPanelStandby = false;
	private boolean bOLEDPanelCompensation = false;
	private boolean bRequestResourceing = false;
	int isDTVorSTB = 0;
	private static final String STB_APP = "com.ch.stbctrlapp";
	private static final String FIRST_APP_PACKAGENAME = "com.syvovio.tvmanager.packagename";//第一个启动的APP的包名
	private static final String FIRST_APP_CLASSNAME = "com.syvovio.tvmanager.classname";//第一个启动的APP的类名
	private static final String FIRST_APP_NULL = "";
	
	/**
	 * Order matters: the receiver and JNI listeners are registered before init(), so broadcasts
	 * and native callbacks can arrive while init() is still running and input source and config
	 * state are not yet set up.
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
		
		mContext.registerReceiver(mBcReceiver, filter);
		mTVJni.registerPlayerSceneListener(mChangePlayerScenesLis);
		mTVJni.registerCHMWListener(mCHMWListener);
		init();
	}

	/**
	 * stbManager and mTVEventHandler are used without null checks, so the constructor must receive
	 * non-null ones.
	 */
	private void init() {
		stbManager.setChannelDataChangedListener(mSTBChannelDataChangedListener);

		stbManager.setIRStateChangedListener(mSTBIRStateChangedListener);
        stbManager.setServerStateListener(mSTBServerStateListener);
		tvosDatabaseHandler = TVOSDatabase.getInstance(mContext);
		tvosDatabaseHandler.initDatabase(this);
		tvosConfigHandler = TVOSConfig.getInstance(mContext);
		tvosConfigHandler.initTvAppListInfo();
		initInputSourceInfo();
		// Factory mode locks the screen saver, turns smart source off and forces ATV as the main
		// source; hotel mode below can still override the source.
		if(getFactoryAm() == 1){
			try {
				lockScreenSaver(null);  //工程开机锁屏
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			setSmartSourceOnOff(false);  //工程不开CEC
			mCurMainInputSource = EnumInputSource.E_INPUT_SOURCE_ATV;
		}
		mTVEventHandler.registerSysEventHandler(mSystemEventHandler);
		mCurChannelNum = -1;
		ScheduleTaskInit();
		initCommonSettingService();
		TVOSLog.setDebugLevel(getDebugLevel());
		mHotleMode = getHotelMode();
		Log.d(TAG, "mHotleMode "+mHotleMode);
		if (mHotleMode) {
			int iHotelSource = getHotelPowerOnSource();
			// The stored hotel source is used only when its ordinal lies below E_INPUT_SOURCE_NONE
			// and the source is in the supported list, so an out-of-range value leaves the current
			// source unchanged.
			if ((iHotelSource < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) && (mInputSourceList.contains(EnumInputSource.values()[iHotelSource]))) {
				mCurMainInputSource = EnumInputSource.values()[iHotelSource];
				// A hotel power-on channel is applied only for ATV; for any other source
				// mCurChannelNum stays -1.
				if (iHotelSource == EnumInputSource.E_INPUT_SOURCE_ATV.ordinal()) {
					mCurChannelNum = getHotelPowerOnChannel();
				}
			}
			Log.d(TAG, "iHotelSource "+iHotelSource + "mCurMainInputSource" + mCurMainInputSource);
		}
		// mPanelInfo is dereferenced straight after this call and is declared null, so
		// getPanelInfo must leave it set.
		getPanelInfo(mPanelInfo);
		if (mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_OLED) {
			// OLED panels post TV_EV_PANEL_TIME after 30 * 60 * 1000 = 1,800,000 ms (30 minutes).
			mTVEventHandler.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_PANEL_TIME.ordinal(), 30 *  60 * 1000);
		}

		// 50 is passed as the size limit for the returned launcher version string.
		String launchertype = chtvCommonApiGetString(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.LAUNCHER_VERSION.ordinal(), 50);
		SystemProperties.set("sys.build.launchertype", launchertype);
		if (isAutoSleep() == true) {
			mTVEventHandler.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_SLEEP.ordinal(),mNoOperationSleepTime);
		}
	}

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

	private void ScheduleTaskInit() {
		mScheduleTaskNum = tvosDatabaseHandler.getItemIntVal("ScheduleTaskNum");
		if (mScheduleTaskNum > 0) {
			List<ScheduleTask> taskList = new ArrayList<ScheduleTask>();

			// At most SCHEDULE_TASK_MAX (10) stored tasks are loaded, even when "ScheduleTaskNum"
			// holds a larger count; a count of zero or less loads nothing and leaves mTaskList as
			// it was.
			for (int iTaskid = 0; (iTaskid < mScheduleTaskNum) && (iTaskid < SCHEDULE_TASK_MAX) ; iTaskid ++) {
				// Type, time and extra info are all read from the same key "ScheduleTaskType" +
				// id, so each task gets the stored values under that one key; the type value is
				// used as an index into ENUMTaskType.values() and must be within its range.
				int iTaskType = tvosDatabaseHandler.getItemIntVal("ScheduleTaskType" + iTaskid);
				long utcTime = tvosDatabaseHandler.getItemLongVal("ScheduleTaskType" + iTaskid);
				int iExtraInfo = tvosDatabaseHandler.getItemIntVal("ScheduleTaskType" + iTaskid);
				taskList.add(new ScheduleTask(ChOsType.ENUMTaskType.values()[iTaskType], utcTime, iExtraInfo));
			}

			// The list is replaced only after every stored task has been read, so a read failure
			// part way leaves the previous list in place.
			mTaskList.clear();
			mTaskList.addAll(taskList);

			long curTime = System.currentTimeMillis();
			for (ScheduleTask tmpTask : taskList) {
				// The first one-shot DTV task whose time has already passed is deleted and the
				// method returns, so no alarm is armed for the tasks after it in the list.
				if ((tmpTask.mTaskType == ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE) && (curTime > tmpTask.mUtcTime)) {
					try {
						delAnScheduleTask(tmpTask);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					return;
				}
				// updateScheduleTaskAlarm works on mUpdateTask, so it must be set before each
				// call.
				mUpdateTask = tmpTask;
				updateScheduleTaskAlarm(false);
			}
		}
	}

	//add the task to alarm manager
	private void updateScheduleTaskAlarm(boolean bCancel) {
		AlarmManager alarmMgr = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(ALARM_ACTION);
		intent.putExtra("ScheduleTaskType", mUpdateTask.mTaskType.ordinal());
		intent.putExtra("ScheduleTaskInfo", mUpdateTask.mExtraInfo);
		intent.putExtra("ScheduleTaskTime", mUpdateTask.mUtcTime);
		// Every task uses request code 0 and the same action, and PendingIntent matching ignores
		// extras, so all tasks share one PendingIntent; FLAG_UPDATE_CURRENT overwrites its extras
		// with the latest task, and setting a new alarm replaces the previous one.
		PendingIntent pendIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Log.d(TAG,"updateScheduleTaskAlarm" + mUpdateTask.mUtcTime);
		
		if (bCancel) {
			 // Because of the shared PendingIntent, cancelling one task cancels whatever schedule
			 // task alarm is armed.
			 alarmMgr.cancel(pendIntent);
		} else {
			// One-shot DTV tasks fire once; every other task type repeats every mOnedataTime (24 *
			// 60 * 60 * 1000 = 86,400,000 ms, one day) from its start time.
			if (mUpdateTask.mTaskType == ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE) {
				alarmMgr.set(AlarmManager.RTC_WAKEUP, mUpdateTask.mUtcTime, pendIntent);
			} else {
				alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, mUpdateTask.mUtcTime, mOnedataTime, pendIntent);
			}
		}
	}

	STBChannelDataChangedListener mSTBChannelDataChangedListener = new STBChannelDataChangedListener() {
		@Override
		public void onChannelDataChanged(int resultCode) {
			Log.d(TAG, "STB onChannelDataChanged resultCode:" + resultCode);
			// Only result code 0 triggers the DTV channel list refresh broadcast.
			if (resultCode == 0) {
				Intent intent = new Intent();
				intent.setAction("com.syvovio.tvos.update_DTV_channel_list");
				mContext.sendBroadcast(intent);
			}
		}
	};

	STBIRStateChangedListener mSTBIRStateChangedListener = new STBIRStateChangedListener() {
		@Override
		public void onIRStateChanged(boolean isPlugged) {
			Log.d(TAG, "STB onIRStateChanged isPlugged:" + isPlugged);

				// The channel list refresh is sent on every IR state change, whether the IR is
				// plugged or unplugged.
				Intent intent = new Intent();
				intent.setAction("com.syvovio.tvos.update_DTV_channel_list");
				mContext.sendBroadcast(intent);

            Intent irPlugInfo = new Intent();
            irPlugInfo.setAction("com.syvovio.tvos.STB_IRStateChanged");
			irPlugInfo.putExtra("isPlugged", isPlugged);
			mContext.sendBroadcast(irPlugInfo);

		}
	};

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

	private TVJniManager.TvosPlayerSceneListener mChangePlayerScenesLis = new TVJniManager.TvosPlayerSceneListener() {

		@Override
		public int sceneChangeNotify(int notifyType, String urlName) {
			try {
				// notifyType values at or above CH_RESOURCE_OTHER release the held resource; lower
				// values are used as an EnumResource index to request that resource for urlName.
				if (notifyType >= EnumResource.CH_RESOURCE_OTHER.ordinal()) {
					releaseResource();
				} else {
					requestResource_proxy(null, EnumResource.values()[notifyType], urlName);
				}
				
				Log.d(TAG, "notifyType = " + notifyType + " URL=" + urlName);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			// Always reports 1 to native code, even when the request or release throws.
			return 1;
		}
	};
	private TVJniManager.CHMWListener mCHMWListener = new TVJniManager.CHMWListener(){
		@Override
		public int isTOPPID(int inpid){
			 // Returns 1 only for the pid of the top task, so only that process takes key input.
			 if(inpid==tvosConfigHandler.getTopTaskPID()){
				 return 1; //是最上层的应该能够接收按键
			 }else {
				 return 0;
			 }
		}
		@Override
		public int isTVAPRunning(){
			// The TV AP counts as running if DTV is running, if the current client is the top
			// task, or if the STB app is running; these are checked in that order.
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
		@Override
		public int isAllowPID(int inpid){
			Log.d(TAG, "isAllowPID begin");
			List<String> processNames = new ArrayList<String>();
			int ret=0;
			processNames = getAppName(inpid);
			// A null process list returns 0, so that pid is not allowed.
			if(processNames == null)
				return ret;

			for(String tmp:processNames){
				// Only the music player's ":remote" process is allowed, compared without regard to
				// case.
				if(tmp.equalsIgnoreCase("com.syvovio.mmp.musicplayer:remote")){
					ret = 1;
				}
			}
			Log.d(TAG, "isAllowPID end");
			return ret;
		}


	};


}
