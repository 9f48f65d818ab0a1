/*
 * Holds the TV service's binder-side state and the listeners that turn low-level TV events into
 * handler messages, broadcasts and power-key presses. Player signal callbacks query the current
 * source through the JNI manager and then either queue a delayed time-set message (DTV) or post a
 * video-play broadcast (net player). CEC callbacks switch the source and wake the set or put it to
 * standby. A settings observer and a property-file observer both wait for setup to finish, then
 * stop themselves and call checkShouldSetPoweronTimer. Most listeners use the static
 * TVEVENTHANDLER, so it must be assigned before any player callback arrives.
 */
package com.syvovio.tvos.service;
import android.app.AlarmManager;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.FileObserver;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import com.syvovio.tvos.common.CECManager;
import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.common.SoundManager;
import com.syvovio.tvos.jni.ChJniType;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.DTVChannelInfo;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumCECCallbackType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.MultiWindowInfo;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.ScheduleTask;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Extends the AIDL-generated Stub, so its public service methods are reached by clients over
 * binder rather than by direct calls.
 */
public class TVServiceHandler extends ITVService.Stub {
	private static final String TAG = "[TVOS]TVServiceHandler";

	/**
	 * Shared by every instance because it is static, and null until assigned elsewhere. The player
	 * listener below dereferences it without a null check, so a signal event before assignment
	 * would throw NullPointerException.
	 */
	private static TVEventHandler TVEVENTHANDLER = null;

	private static final String ALARM_ACTION = "com.syvovio.ChAlarmTask";
	private static final String CHSHUTDOWN_ACTION = "com.syvovio.NosignalShutdown";
	private static final String BOOTED_ACTION = "android.intent.action.BOOT_COMPLETED";
	private static final String STR_SHUTDOWN_ACTION = "STR_CHiQ_SHUTDOWN";
	private static final String STR_POWERON_ACTION = "STR_CHiQ_POWER_ON";
	private static final String PANEL_TIME_ACTION = "com.syvovio.paneltime";
	private static final String PANEL_COMP_ACTION = "com.syvovio.panelcompensation";
	private static final String PANEL_BOOTCOMP_ACTION = "com.syvovio.bootuppanelcompensation";
	private static final String PANEL_JB_START = "com.syvovio.panelJBStart";


	private static final String WARM_BOOT = "sys.pm.warmboot";
	private static final String ALARM_SHUTDOWN = "com.syvovio.shutdown";

	private static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

	private static final String FACT_AM_TIME = "persist.sys.factamtime";
	private static final String FACT_AM_HIGH_TEMP = "persist.sys.hightemp";
	private static final String FACT_AM_POWERBREAK_TIMES = "persist.sys.powerbreak";
	private static final int FACT_AM_EVENT_TIME = 1;

	private static final String THREED_ACTION = "com.syvovio.tvos.threed";
	private static final String THREED_MODE = "changhongthreedmode";
	private static final String START_DTV = "com.syvovio.tvos.Start_DTV"; // start dtv mannually
	private static final String ACTION_USER_RESET = "com.syvovio.dmt.system.USER_RESET";
	private static final String LIVECONFIG_ACTION = "com.syvovio.liveconfigchange";
	private static final int JB_MAX_TIME = 1500;
	private static final int JB_OFFRS_MIN_TIME = 400;
	private static final int PANNEL_EVENT_TIME = 5;
	private static final String BT_CFG_SOURCEFILE = "system/etc/bluetooth/auto_pair_config.xml";
	private static final String BT_CFG_PATH = "/data/com.mediatek.autopair/etc";
	private static final String BT_CFG_FILE = "/data/com.mediatek.autopair/etc/auto_pair_config.xml";

	private static final String COLLECT_NET_FILE = "/tmp/infodata.txt";
	private static final String COLLECT_FILE = "/data/infodata.txt";

	private static final String LAUNCHER_PKG = "com.syvovio.system.launcher.v2";
	private static final String LAUNCHER_ACTIVITY = "com.syvovio.system.launcher.v2.Launcher";

	private static final int SCH_TASK_MAX = 10;

	private static List<EnumInputSource> INPUTSOURCE_LIST = new ArrayList<EnumInputSource>();
	/**
	 * Static and atomic, so a single first-play flag is shared by all instances and can be read
	 * and changed from several threads without a lock. It starts true.
	 */
	private static AtomicBoolean FIRST_PLAY = new AtomicBoolean(true);
	private static int DEBUG_LEVEL = -1;

	private boolean bOledStandby = false;
	private boolean bOledComp = false;
	private boolean bOledJb = false;
	private boolean bOffrs4JbDone = false;
	private int startPanelCompByUser = 0;
	private boolean bPanelCompBootCheck = false;
	private boolean bSystemReady = false;
	private boolean bNetConnected = false;
	private static final int MSG_USERSLEEP = 10200;
	private String mTvosVersion = "5.00000.00.00";
	private boolean mGettingParam = false;

	private int mStartTime = 1;
	private int mLoopTime = 1;
	private int mLoopCouter = 1;

	private Context mContext;

	private TVOSConfig tvosConfigHandler = null;
	private TVOSDatabase tvosDatabaseHandler = null;

	private List<ScheduleTask> mTaskList = new ArrayList<ScheduleTask>();
	private ScheduleTask mUpdateTask;
	private int mScheduleTaskNum;

	private TvBroadcastReceiver mBcReceiver;
	private PackageReceiver mPkgReceiver;
	private ConnectReceiver mConnectivityReceiver;
	private SettingObserver mSettingObserver;
	private PropListener mPropListener;

	private TimerShedule mTimerShedule;

	private TVJniManager mTvJni;
	private HashMap<EnumInputSource, TvosTvAppConfigXmlInfo> mInputAppInfoMap = new HashMap<EnumInputSource, TvosTvAppConfigXmlInfo>();
	private HashMap<EnumInputSource, ENUMPlayerScenes> mInputScenesMap = new HashMap<EnumInputSource, ENUMPlayerScenes>();

	private ChOsType.ENUMEnergySaveMode mEnergySaveMode = null;
	private boolean bMirrorOn = false;
	private boolean bCollectPowerOnSrc = true;
	private boolean isApAtHome = false;
	private boolean bReleaseDtv = false;
	private boolean bHasDtvResource = false;
	private boolean bSpecResource = false;
	private PanelInfo mPanelInfo = null;
	private boolean bFastbootStandby = false;
	private boolean bSystemSleep = false;
	private long lastKeyTime = 0;
	private PowerManager.WakeLock mWakeLock;
	private Instrumentation inst = null;
	private boolean mClearDataFinish = true;
	private int  mClearUserDataTimer = 0;
	private int  mUserResetFlag = -1;
	/**
	 * The two multi-window flags are separate bits (bit 16 and bit 17), so they can be ORed
	 * together. For example, 0x00010000 | 0x00020000 = 0x00030000 carries both speaker and BT.
	 */
	public static final int FLAG_MULTIWIN_SPEAKER = 0x00010000;
	public static final int FLAG_MULTIWIN_BT = 0x00020000;
	private ArrayList<String> delApps = null;
	private int mDelAppsSize = 0;

	private List<MultiWindowInfo> mMultiWindowInfoList;
	private boolean mIsMultiWindowOn = false;
	private boolean mIsMultiOutDeviceWorking = false;
	private int mMultiOutDeviceMode = 0;
	private boolean mMultiOutDeviceSwitch = false;
	private int  mTvVolume = 100;

	private boolean mGetDtvTimeFinished = false;
	private long whenelapsed = -1l;
	private int mTimer = -1;

	private PendingIntent mPendingIntent;
	private AlarmManager mAlarmManager;
	private AudioManager mAudioManager;
	private TVAudioConfig mTVAudioConfig;

	private int mDtvCurChannel = -1;

	private DTVChannelInfo channelInfo = null;
	private List<DTVChannelInfo> dtvreturnlist = new ArrayList<DTVChannelInfo>();

	/**
	 * Set true when the signal locks on the net player and cleared on the next signal loss. This
	 * makes each video-play broadcast followed by at most one stop broadcast, and stops a loss on
	 * another source from sending a stop.
	 */
	private boolean mBroadcastOnSiganlLost = false;

	/**
	 * Passing a null Handler to ContentObserver means onChange runs on a binder thread, not on the
	 * service's handler thread.
	 */
	private class SettingObserver extends ContentObserver {
		public SettingObserver() {
			super(null);
		}
		@Override
		public void onChange(boolean selfChange) {
			Log.d("TAG", "ContentObserver --> onChange(" + selfChange + ") ");
			// The default of -1 means a missing key is not treated as finished, so only an
			// explicit 1 counts. The observer unregisters itself before the timer check, so later
			// changes to the setting do not repeat that check.
			if(1 == Settings.Secure.getInt(mContext.getContentResolver(), "chuserguide_finish", -1)) {
				Log.d("[TVOS]TVServiceHandler", "ContentObserver chuserguide finish");
				mContext.getContentResolver().unregisterContentObserver(mSettingObserver);
				checkShouldSetPoweronTimer();
			}
		}
	}

	/**
	 * The event type and path are ignored. Any change under the watched path only triggers a
	 * re-read of the boot-wizard property, so the property value alone decides when to act.
	 */
	public class PropListener extends FileObserver{

		public PropListener(String path) {
			super(path);
		}

		@Override
		public void onEvent(int event, String path) {

			// An unset property reads as "false", so watching continues until the wizard property
			// is explicitly "true".
			if("true".equals(SystemProperties.get("persist.sys.bootwizard.finish","false"))) {
				Log.d("TAG", "FileObserver, onEvent bootwizard.finish  ");
				mPropListener.stopWatching();
				checkShouldSetPoweronTimer();
			}
		}
	}

	private SoundManager.IMultiChannelChangeListener multiChannelChangeListener = new SoundManager.IMultiChannelChangeListener() {

		@Override
		public void onMultiChannelChange(int channel) {
			Log.d(TAG, "onMultiChannelChange channel " + channel);
			// The AudioManager is fetched on first use and cached in the field, so later channel
			// changes reuse it.
			if(null == mAudioManager)
				mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
			// For example, channel 6 builds the parameter string "multichannelcount=6" for the
			// audio HAL.
			String param = "multichannelcount=" + channel;
			mAudioManager.setParameters(param);
			Log.d(TAG, "onMultiChannelChange finish");
		}
	};

	private ITVPlayer.IPlayerStatusListener playerStatusListener = new ITVPlayer.IPlayerStatusListener() {

		@Override
		public void onSignalLost() {
			// A stop broadcast is sent only when the matching play broadcast was sent earlier (see
			// mBroadcastOnSiganlLost). Losses on DTV or HDMI stay silent.
			if(mBroadcastOnSiganlLost) {
				mBroadcastOnSiganlLost = false;
				TVEVENTHANDLER.post(mVideoStopPlayBroadcast);
			}
			Log.d(TAG, "onSignalLost");
		}

		@Override
		public void onSignalLock() {
			// Asks the player through the common JNI API which source is current. The returned int
			// is compared with EnumInputSource ordinals, so both sides must keep the same
			// ordering.
			int cur = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SOURCE.ordinal(),
					ChJniType.ENUMTVApiType.INOUT, 4);
			Log.d(TAG, "onSignalLock cur source is " + cur);
			if(EnumInputSource.E_INPUT_SOURCE_DTV.ordinal() == cur) {
				// Any pending time-set message is removed before a new one is queued. Repeated
				// locks within one second therefore collapse into one message, sent 1000 ms after
				// the last lock.
				TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_SET_NETTIME.ordinal());
				Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_SET_NETTIME.ordinal(), 0, 0);
				TVEVENTHANDLER.sendMessageDelayed(m, 1000);
			}else if(EnumInputSource.E_INPUT_SOURCE_NETPLAYER.ordinal() == cur) {
				mBroadcastOnSiganlLost = true;
				TVEVENTHANDLER.post(mVideoPlayBroadcast);
			}
		}

		@Override
		public void onSignalUnsupported() {
			Log.d(TAG, "onSignalUnsupported");
		}

		@Override
		public void onSignalBlocked() {
			Log.d(TAG, "onSignalBlocked");
		}

		@Override
		public void onChannelInfoChange(EnumAudioSystem eAudioSys) {
			Log.d(TAG, "onChannelInfoChange AudioSys:" + eAudioSys);
		}

		@Override
		public void onSourcePlugOnOff(boolean bPlugOn, EnumInputSource eInputSource) {
			Log.d(TAG, "onSourcePlugOnOff InputSource:" + eInputSource + ",Plug:" + bPlugOn);
			// Only plug-in events on the three HDMI inputs are handled; unplugs and other sources
			// are ignored. Removing the pending message first debounces rapid replugs, so
			// collection runs once, 5000 ms after the last plug-in.
			if(bPlugOn &&
					(eInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI ||
					eInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI2 ||
					eInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI3 )){
				TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_COLLECT_HDMI_SOURCE.ordinal());
				Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_COLLECT_HDMI_SOURCE.ordinal(), 0, 0);
				TVEVENTHANDLER.sendMessageDelayed(m, 5000);
			}
		}
	};

	private Runnable mVideoPlayBroadcast = new Runnable(){

		@Override
		public void run() {
			// The top package is read when the runnable runs on the handler, not when it is
			// posted. The extra therefore reflects the foreground app at send time.
			String topapp = SystemProperties.get("persist.sys.topapp.packagename");
			Log.i(TAG, "Video Play , sendBroadcast");
			Intent intent = new Intent("CHiQ_VIDEO_PLAY");
			intent.putExtra("toppkgname", topapp);
			mContext.sendBroadcast(intent);
		}
	};

	private Runnable mVideoStopPlayBroadcast = new Runnable(){

		@Override
		public void run() {
			String topapp = SystemProperties.get("persist.sys.topapp.packagename");
			Log.i(TAG, "Video stopPlay , sendBroadcast");
			Intent intent = new Intent("CHiQ_VIDEO_STOPPLAY");
			intent.putExtra("toppkgname", topapp);
			mContext.sendBroadcast(intent);
		}
	};

	private CECManager.CECListener cecListener = new CECManager.CECListener(){

		@Override
		public void CECNotifyInfo(int length, int[] result) {
			// result[0] holds the callback type, compared by ordinal, and for a source change
			// result[1] holds the requested source. The array must have at least two entries for
			// this branch.
			if(result[0] == EnumCECCallbackType.CHTV_CEC_CB_TYPE_SOURCE_CHANGE.ordinal()) {//handle cec source change
				Log.d(TAG, "onCECReceive SOURCE_CHANGE:" + result[1]);
				// The set counts as asleep if the sleep flag is 1 or the screen property is "off".
				// The defaults of 0 and "on" mean unset properties are read as awake.
				if(SystemProperties.getInt("sys.pm.sleep.flag", 0) == 1 || "off".equals(SystemProperties.get("sys.btmusic.screen","on"))){
					Log.d(TAG, "onCECReceive SOURCE_CHANGE in sleep");
					 int autopoweron = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.CEC, ChJniType.ENUMTVCECApi.GET_AUTO_POWERON.ordinal(),
							   ChJniType.ENUMTVApiType.NON, 0);
					 // With CEC auto power-on enabled, the source is selected before the power key
					 // wakes the set, so it comes up on the requested input. Otherwise
					 // switch.in.tv is reset to "NULL" and the set stays asleep.
					 if(1 == autopoweron) {
						 setSourceForCEC(result[1]);
						 sendPowerKey();
					 }else {
						 Log.d(TAG, "onCECReceive SOURCE_CHANGE, not auto poweron");
						 SystemProperties.set("switch.in.tv", "NULL");
					 }
				} else {
					// When awake, the source is switched directly with no power key.
					setSourceForCEC(result[1]);
				}
			} else if(result[0] == EnumCECCallbackType.CHTV_CEC_CB_TYPE_STANDBY.ordinal()) {//handle cec standby
				// The power key is sent only when the sleep flag is 0 (awake), so a CEC standby
				// puts a running set to sleep. When the flag is already set, nothing is sent, and
				// a second key press that would wake the set is avoided.
				if(SystemProperties.getInt("sys.pm.sleep.flag", 0) == 0) {
					Log.d(TAG, "onCECReceive CHTV_CEC_CB_TYPE_STANDBY, sendPowerKey");
					sendPowerKey();
				} else {
					Log.d(TAG, "onCECReceive CHTV_CEC_CB_TYPE_STANDBY, not in sleep");
				}
			}
		}
	};
}
