/*
 * Serves the TV service's binder calls by passing player requests to the native layer through
 * TVJniManager, opening the app tied to each input source, and arming alarms for saved tasks.
 * initInputSourceInfo fills the shared INPUTSOURCE_LIST and the two per-source maps.
 * startInputSource, the running-app checks and getInputSourceList read those, so it has to run
 * before them. Delayed messages to the static TVEVENTHANDLER unmute video and record source usage
 * after a switch. scheduleTaskInit reloads up to ten saved tasks and arms an AlarmManager alarm
 * for each one through the shared mUpdateTask field.
 */
package com.syvovio.tvos.service;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Message;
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
import com.syvovio.tvos.model.EnumPipMode;
import com.syvovio.tvos.model.EnumPipReturn;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.InputSourceModel;
import com.syvovio.tvos.model.ScheduleTask;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;
import com.syvovio.tvos.model.VideoInfo;
import com.syvovio.tvos.model.VideoWindowInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class TVServiceHandler extends ITVService.Stub {
    /**
     * Receives the delayed unmute and source-collection messages. muteVideoDelay, muteVideo and
     * startInputSource dereference it, so it must be set before they are called.
     */
    private static TVEventHandler TVEVENTHANDLER = null;

    /**
     * Sorted list of usable input sources, shared by all instances. initInputSourceInfo rebuilds
     * it under its own lock, and startInputSource rejects any source missing from it except HDMI4.
     */
    private static List<EnumInputSource> INPUTSOURCE_LIST = new ArrayList<EnumInputSource>();
    
    /**
     * It is static, so the flag is spent once per process, not once per handler instance.
     */
    private static AtomicBoolean FIRST_PLAY = new AtomicBoolean(true);// 开机后第一次播放atv标记

    /**
     * While this is false, isAtvDtvApkRunning answers false without checking the top task.
     */
    private boolean bSystemReady = false;
    private Context mContext;
    private TVOSConfig tvosConfigHandler = null;
    private TVOSDatabase tvosDatabaseHandler = null;
    
    /**
     * Task count read from the ScheduleTaskNum database key. Only ids 0 to 9 are ever loaded.
     */
    private int mScheduleTaskNum;
    private List<ScheduleTask> mTaskList = new ArrayList<ScheduleTask>();
	/**
	 * Implicit argument of updateScheduleTaskAlarm. Callers must set it just before each call.
	 */
	private ScheduleTask mUpdateTask;

	private TVJniManager mTvJni;

    /**
     * Maps each source to the app that opens it, and to the player scene used for it. Both maps
     * are filled by initInputSourceInfo.
     */
    private HashMap<EnumInputSource, TvosTvAppConfigXmlInfo> mInputAppInfoMap = new HashMap<EnumInputSource, TvosTvAppConfigXmlInfo>();
    private HashMap<EnumInputSource, ENUMPlayerScenes> mInputScenesMap = new HashMap<EnumInputSource, ENUMPlayerScenes>();

    /**
     * Stays true until the first real source switch in startInputSource. While true, source
     * collection uses the longer three-minute delay.
     */
    private boolean bCollectPowerOnSrc = true;
    /**
     * While true, startInputSource refuses every request.
     */
    private boolean bFastbootStandby = false;

	/**
	 * Reads each task from three keys suffixed with its id (id 2 reads ScheduleTaskType2,
	 * ScheduleTaskTime2 and ScheduleTaskInfo2) and replaces mTaskList with the result. It then
	 * drops one-shot DTV tasks whose time has passed, through delAnScheduleTask, and arms an alarm
	 * for every other task.
	 */
	private void scheduleTaskInit() {
		//表结构中的 taskNum数值为taskid 可用0--9 增加时每次++ 从0开始
		mScheduleTaskNum = tvosDatabaseHandler.getItemIntVal("ScheduleTaskNum");
		if (mScheduleTaskNum > 0) {
			List<ScheduleTask> taskList = new ArrayList<ScheduleTask>();

			for (int iTaskid = 0; iTaskid < mScheduleTaskNum; iTaskid++) {
				// Caps loading at ten ids, so a stored count of 12 still loads only ids 0 to 9.
				if (iTaskid >= 10) {
					break;
				}
				// iTaskType; int,枚举类型.
				// iExtraInfo; int,任务类型额外属性.
				
				int iTaskType = tvosDatabaseHandler.getItemIntVal("ScheduleTaskType" + iTaskid);
				long utcTime = tvosDatabaseHandler.getItemLongVal("ScheduleTaskTime" + iTaskid);
				int iExtraInfo = tvosDatabaseHandler.getItemIntVal("ScheduleTaskInfo" + iTaskid);
				// The stored type is an ordinal of ENUMTaskType and is used as an index into
				// values().
				taskList.add(new ScheduleTask(ChOsType.ENUMTaskType.values()[iTaskType], utcTime, iExtraInfo));
			}
			// mTaskList is replaced only after every read has finished.
			mTaskList.clear();
			mTaskList.addAll(taskList);

			long curTime = System.currentTimeMillis();
			for (ScheduleTask tmpTask : taskList) {
				if (tmpTask.mTaskType == ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE) {//若时间已过删除
					// A one-shot task whose UTC time is earlier than the current wall-clock time
					// is removed instead of armed. The continue in both the try and the catch just
					// moves on to the next task.
					if (curTime > tmpTask.mUtcTime) {
						try {
							delAnScheduleTask(tmpTask);
							continue;
						} catch (RemoteException e) {
							e.printStackTrace();
							continue;
						}
					} else {
						// updateScheduleTaskAlarm reads mUpdateTask, so the task must be stored
						// here first.
						mUpdateTask = tmpTask;
						updateScheduleTaskAlarm(false);
					}
				} else {
					mUpdateTask = tmpTask;
					updateScheduleTaskAlarm(false);
				}
			}
		}
	}

	/**
	 * The request code hashes the type ordinal, time and extra info. The same task therefore
	 * always maps to the same PendingIntent, which lets cancel match the alarm set earlier, and
	 * FLAG_UPDATE_CURRENT refreshes its extras. Two tasks with equal values share one alarm.
	 */
	private void updateScheduleTaskAlarm(boolean bCancel) {
		AlarmManager alarmMgr = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent("com.syvovio.ChAlarmTask");
		intent.putExtra("ScheduleTaskType", mUpdateTask.mTaskType.ordinal());
		intent.putExtra("ScheduleTaskInfo", mUpdateTask.mExtraInfo);
		intent.putExtra("ScheduleTaskTime", mUpdateTask.mUtcTime);
		int iRequestCode = Objects.hash(mUpdateTask.mTaskType.ordinal(), mUpdateTask.mUtcTime, mUpdateTask.mExtraInfo);
		PendingIntent pendIntent = PendingIntent.getBroadcast(mContext, iRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Log.d("[TVOS]TVServiceHandler", "updateScheduleTaskAlarm" +mUpdateTask.mUtcTime);
		// 设置闹钟
		if (bCancel) {
			alarmMgr.cancel(pendIntent);
		} else {
			// One-shot DTV tasks fire once at mUtcTime. All other types repeat every INTERVAL_DAY
			// from that first time. RTC_WAKEUP wakes the device for both.
			if (mUpdateTask.mTaskType == ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE) {
				alarmMgr.set(AlarmManager.RTC_WAKEUP, mUpdateTask.mUtcTime, pendIntent);
			} else {
				alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, mUpdateTask.mUtcTime, AlarmManager.INTERVAL_DAY, pendIntent);
			}
		}
	}

	/**
	 * True only when DTV is supported and the top task's package equals the package mapped to the
	 * DTV source.
	 */
	private boolean isDtvApkRunning() {
		if (isSupportDTV()) {
			String strTopTaskPackageName = tvosConfigHandler.getTopTaskPackageName();
			Log.d("[TVOS]TVServiceHandler", "isDtvApkRunning strTopTaskPackageName:" + strTopTaskPackageName);
			if (mInputAppInfoMap.get(EnumInputSource.E_INPUT_SOURCE_DTV).strPackageName.equals(strTopTaskPackageName)) {
				return true;
			}
		}
		return false;
	}
	
    @Override
    public boolean isAtvDtvApkRunning() {
        if (!bSystemReady) {
        	Log.d("[TVOS]TVServiceHandler", "isAtvDtvApkRunning !bSystemReady,return false");
            return false;
        }

        long callingPid = Binder.clearCallingIdentity();    // query with the service's own identity
		String strTopTaskPackageName = tvosConfigHandler.getTopTaskPackageName();
        Binder.restoreCallingIdentity(callingPid);  // back to the caller's identity

        TvosTvAppConfigXmlInfo atvAppInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Atv_app", 1);
        Log.d("[TVOS]TVServiceHandler", "isAtvDtvApkRunning strTopTaskPackageName:" + strTopTaskPackageName);

        if (atvAppInfo.strPackageName.equals(strTopTaskPackageName)) {
            return true;
        } else if (isSupportDTV() && mInputAppInfoMap.get(EnumInputSource.E_INPUT_SOURCE_DTV).strPackageName.equals(strTopTaskPackageName)){
            return true;
        }

        return false;
    }

    @Override
    public boolean isAtvDtvMainActivityRunning() throws RemoteException {
        String strTopTaskActivityName = tvosConfigHandler.getTopTaskActivityName();
        Log.d("[TVOS]TVServiceHandler", "isAtvDtvMainActivityRunning strTopTaskActivityName:" + strTopTaskActivityName);
        TvosTvAppConfigXmlInfo atvAppInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Atv_app", 1);
        if (atvAppInfo.strMainActivity.equals(strTopTaskActivityName)) {
            return true;
        } else if (isSupportDTV() && mInputAppInfoMap.get(EnumInputSource.E_INPUT_SOURCE_DTV).strMainActivity.equals(strTopTaskActivityName)) {
            return true;
        }

        return false;
    }

    /**
     * Refreshes the app config, then asks the native player for its source list. Each native
     * source first maps to the ATV app and ATV scene, and external-source apps from the config
     * then override or add entries. The whole rebuild runs under the INPUTSOURCE_LIST lock.
     */
    private boolean initInputSourceInfo() {
        synchronized(INPUTSOURCE_LIST) {
            tvosConfigHandler.initTvAppListInfo();

            List<EnumInputSource> tmpSourceList = new ArrayList<EnumInputSource>();
            int[] iSourceList = new int[EnumInputSource.E_INPUT_SOURCE_NUM.ordinal()];
            mTvJni.chtvCommonApiIntArr(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SOURCE_LIST.ordinal(),
                    ChJniType.ENUMTVApiType.OUT, iSourceList);

            // element 0 is the count, the sources follow it
            for (int i = 0; i < iSourceList[0]; i++) {
                // With iSourceList starting {2, 5, 7}, the loop adds values()[5] and values()[7].
                // Each entry after the count is an EnumInputSource ordinal.
                tmpSourceList.add(EnumInputSource.values()[iSourceList[i+1]]);
            }

            TvosTvAppConfigXmlInfo atvAppInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Atv_app", 1);
            for (EnumInputSource inputSource : tmpSourceList) {
                // Default mapping: every native source opens the ATV app in the ATV scene unless a
                // config entry below replaces it.
                mInputAppInfoMap.put(inputSource, atvAppInfo);	
                mInputScenesMap.put(inputSource, ENUMPlayerScenes.EN_PLAYER_SCENES_ATV);
            }

            for (EnumInputSource i : tmpSourceList) {
                Log.d("[TVOS]TVServiceHandler", ">>>InputSource from MW:" + i.toString());
            }

            List<TvosTvAppConfigXmlInfo> tvAppInfoList = new ArrayList<>();
            tvAppInfoList = tvosConfigHandler.getInstalledExtSource();
            for (TvosTvAppConfigXmlInfo tvappInfo : tvAppInfoList) {
                // An external app entry applies when the native list has DTV, or when the entry
                // itself is the media or net player. When DTV is present, every entry applies.
                if ((tmpSourceList.contains(EnumInputSource.E_INPUT_SOURCE_DTV))||
						tvappInfo.eInputSource == EnumInputSource.E_INPUT_SOURCE_MEDIAPLAYER|
						tvappInfo.eInputSource == EnumInputSource.E_INPUT_SOURCE_NETPLAYER) {
                    mInputAppInfoMap.put(tvappInfo.eInputSource, tvappInfo);	
                    mInputScenesMap.put(tvappInfo.eInputSource, tvappInfo.ePlayerSense);
                    // The native list never carries the player sources, so they are appended here.
                    // The net player's package is also published in a system property.
                    if(tvappInfo.eInputSource == EnumInputSource.E_INPUT_SOURCE_MEDIAPLAYER|
							tvappInfo.eInputSource == EnumInputSource.E_INPUT_SOURCE_NETPLAYER){
                        tmpSourceList.add(tvappInfo.eInputSource);				
						if(tvappInfo.eInputSource == EnumInputSource.E_INPUT_SOURCE_NETPLAYER
								&& null != tvappInfo.strPackageName) {
							SystemProperties.set("persist.sys.LivePlayerName", tvappInfo.strPackageName);
						}
					}
				}
			}
            INPUTSOURCE_LIST.clear();
            INPUTSOURCE_LIST.addAll(tmpSourceList);
            // Sorting follows enum declaration order.
            Collections.sort(INPUTSOURCE_LIST);
            
            for (EnumInputSource i : INPUTSOURCE_LIST) {
                Log.d("[TVOS]TVServiceHandler", ">>>InputSource ALL:" + i.toString());
            }
            return true;
        }
    }

    @Override
    public synchronized boolean play(int iChannelNum) throws RemoteException {
        if (mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.ATV_PLAY_CHANNEL.ordinal(),
                ChJniType.ENUMTVApiType.IN, iChannelNum) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean playNextChannel(boolean bUp) throws RemoteException {
        // Gets the next channel from the current one in the bUp direction, then plays it through
        // play.
        return play(getNextChannelNum(getCurChannelNum(), bUp));
    }

    @Override
    public void muteVideoDelay(int muteMillis) {
        TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_UNMUTE.ordinal());
        mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.MUTE_VIDEO.ordinal(),
                    ChJniType.ENUMTVApiType.IN, (muteMillis == 0 ? 0 : 1));
        if (muteMillis > 0) {
            Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_UNMUTE.ordinal(), 0, 0);
            TVEVENTHANDLER.sendMessageDelayed(m, muteMillis);
        }
    }

    @Override
    public void muteVideo(boolean bEnable) {
        // Cancelling the pending unmute keeps the state set here from being overridden later.
        TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_UNMUTE.ordinal());
        mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.MUTE_VIDEO.ordinal(),
                ChJniType.ENUMTVApiType.IN, bEnable ? 1 : 0);
    }

    @Override
    public synchronized boolean startInputSource(int iInputSource, int iChannelNum, boolean bStartAutoScan, boolean bCecReturnLastInput) {
        EnumInputSource[] inputSources = EnumInputSource.values();
        if (iInputSource < 0 || iInputSource >= inputSources.length) {
            return false;
        }
        EnumInputSource eInputSource = inputSources[iInputSource];

		// HDMI4 is accepted even when it is not in the list, and it is always routed to the fixed
		// ATV activity below.
		if ((!INPUTSOURCE_LIST.contains(eInputSource)) && (eInputSource != EnumInputSource.E_INPUT_SOURCE_HDMI4)) {
            return false;
        }
        
        Log.d("[TVOS]TVServiceHandler", "startInputSource, iInputSource:"+ iInputSource + "iChannelNum:" + iChannelNum + "by:" + Binder.getCallingPid());
         
        if (isScanning() == true) {
			Log.d("[TVOS]TVServiceHandler",  "startInputSource in scan");
            return false;
        }
        
        if (bFastbootStandby == true) {
			Log.d("[TVOS]TVServiceHandler",  "startInputSource in str");
            return false;
        }
		
        EnumInputSource inputsrc = EnumInputSource.values()[getCurInputSource(false)];

		// Collection delay is 60 s, or 180 s before the first switch. Until then, every call
		// replaces any pending TV_EV_COLLECT_SOURCE with one carrying the current source as arg1.
		int collectSourceTime = 60000;
		if (bCollectPowerOnSrc == true) {
			collectSourceTime = 60000 * 3;

			Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal(), inputsrc.ordinal(), 0);
			TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal());
			TVEVENTHANDLER.sendMessageDelayed(m, collectSourceTime);
        }

        boolean bSourceChanged = false;
    	if (eInputSource != inputsrc) {
			String hdmiver = "";
			
			// hdmiver only labels the timing log. Leaving HDMI 1 to 3 gives -1.4, or -2.0 when the
			// signal is stable and the video is 3840 wide at 50 fps or more.
			// TVManagerNotInitException keeps -1.4.
			if (inputsrc == EnumInputSource.E_INPUT_SOURCE_HDMI || inputsrc == EnumInputSource.E_INPUT_SOURCE_HDMI2 || inputsrc == EnumInputSource.E_INPUT_SOURCE_HDMI3)  
			{	
				hdmiver = "-1.4";			
				if (isSignalStable())
				{
					try {
						VideoInfo videoinfo = TVManager.getInstance(mContext).getTVPlayer().getVideoInfo();
						if (videoinfo.miVideoWidth == 3840 && videoinfo.miFrameRate >= 50) {
							hdmiver = "-2.0";
						}
				    } catch (TVManagerNotInitException e) {
				        e.printStackTrace();
				    }
				}
			}
				
			
			// Each label is the enum name after its last underscore, so E_INPUT_SOURCE_HDMI2 logs
			// as HDMI2.
			Log.d("PerfIdx-TV","switchSRC("+inputsrc.toString().substring(inputsrc.toString().lastIndexOf("_") + 1)+hdmiver+")TO("+eInputSource.toString().substring(eInputSource.toString().lastIndexOf("_") + 1)+")"+"-"+SystemClock.uptimeMillis());

            // The result of selectInputSource is not checked, and the source is recorded as
            // changed either way.
            selectInputSource(eInputSource.ordinal());
            bSourceChanged = true;
			bCollectPowerOnSrc = false;
			

			// After a switch, the collection message carries the new source as arg1 and the old
			// one as arg2, replacing any pending one.
			Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal(), eInputSource.ordinal(), inputsrc.ordinal());
			TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal());
			TVEVENTHANDLER.sendMessageDelayed(m, collectSourceTime);

			// Entering HDMI 1 to 3 also posts TV_EV_COLLECT_HDMI_SOURCE after 5 s, replacing any
			// pending one.
			if (eInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI || eInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI2 || eInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI3)  
			{
				TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_COLLECT_HDMI_SOURCE.ordinal());
				Message m2 = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_COLLECT_HDMI_SOURCE.ordinal(), 0, 0);
				TVEVENTHANDLER.sendMessageDelayed(m2, 5000);
			}
			
    	}
    	if (eInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI4) {
			Intent intent = new Intent();
			intent.setClassName("com.syvovio.tvap.atv.activity","com.syvovio.tvap.atv.activity.AtvMainActivity");
			
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Both branches send TargetSource -1 along with the caller's channel and flags.
			intent.putExtra("TargetSource", -1);
			intent.putExtra("ChannelNum", iChannelNum);
            intent.putExtra("bSourceChanged", bSourceChanged);
            intent.putExtra("bStartAutoScan", bStartAutoScan);
            intent.putExtra("bCECReturnLastInputSource", bCecReturnLastInput);
            Log.d("[TVOS]TVServiceHandler", "startActivity AtvMainActivity for cec:, iInputSource:"+ iInputSource + ", iChannelNum:" + iChannelNum);
            mContext.startActivity(intent);
    	} else {
    	    Intent intent = new Intent();
    	    // Every other source opens the package and main activity mapped by
    	    // initInputSourceInfo.
    	    intent.setClassName(mInputAppInfoMap.get(eInputSource).strPackageName, mInputAppInfoMap.get(eInputSource).strMainActivity);
    	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TargetSource", -1);
            intent.putExtra("ChannelNum", iChannelNum);
            intent.putExtra("bSourceChanged", bSourceChanged);
            intent.putExtra("bStartAutoScan", bStartAutoScan);
            intent.putExtra("bCECReturnLastInputSource", bCecReturnLastInput);
            Log.d("[TVOS]TVServiceHandler", "startActivity:" + mInputAppInfoMap.get(eInputSource).strMainActivity + ", iInputSource:"+ iInputSource + ", iChannelNum:" + iChannelNum);
            mContext.startActivity(intent);
        }
        return true;
    }

    @Override
    public synchronized boolean selectInputSource(int iInputSource) {
		
		mTvJni.setTVOSID(true);
        boolean ret = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SOURCE.ordinal(),
                ChJniType.ENUMTVApiType.IN, iInputSource) == 0;
		mTvJni.setTVOSID(false);
		
		return ret;
    }

    private int getCurInputSource(boolean bPipInputSource) {
        // Asks for the main source with 0 or the PIP source with 1, and returns an EnumInputSource
        // ordinal.
        return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SOURCE.ordinal(),
                ChJniType.ENUMTVApiType.INOUT, bPipInputSource ? 1 : 0);
    }
    
    private int getLastMainInputSource() {
        // argument 3 asks for the last main input source
        return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SOURCE.ordinal(),
                ChJniType.ENUMTVApiType.INOUT, 3); 
    }

	@Override
	public boolean returnLastInputSource(boolean bPipInputSource) throws RemoteException {
	    int curinputsrc = getCurInputSource(false);
		int lastinoutsrc = getLastMainInputSource(); 
		Log.d("[TVOS]TVServiceHandler", "returnLastInputSource from:" + curinputsrc + "to:" + lastinoutsrc);
	    if (!bPipInputSource) {
			if (lastinoutsrc != curinputsrc && lastinoutsrc != EnumInputSource.E_INPUT_SOURCE_HDMI4.ordinal())
	        	return startInputSource(lastinoutsrc, -1, false, false);
	        else
	        	return false;
	    } else {
	        return false;
	    }
	}

    @Override
    public boolean restorePlayerScenes(boolean bBackgroudPlay) {
        Log.d("[TVOS]TVServiceHandler", "restorePoweroffPlayerScenes  " + bBackgroudPlay);	
		
		EnumInputSource curinputsrc = EnumInputSource.values()[getCurInputSource(false)];	
		// on the first play in factory AM mode, turn smart source off and switch to ATV
		if (true == FIRST_PLAY.compareAndSet(true, false) && 1 == getFactoryAm()) {//第一次播放atv才需要
			setSmartSourceOnOff(false);
			if (curinputsrc != EnumInputSource.E_INPUT_SOURCE_ATV) {
				curinputsrc = EnumInputSource.E_INPUT_SOURCE_ATV;
				selectInputSource(curinputsrc.ordinal());	
			}
		}
		
        // Background play stops after the factory step and opens no app.
        if (bBackgroudPlay) {
            return true;
        }
        
        boolean bStartApByDtv = false;
		
        // Opens the app for the current source, possibly forced to ATV above, with channel -1.
        if (!bStartApByDtv) {
            if(curinputsrc != EnumInputSource.E_INPUT_SOURCE_HDMI4)
            	return startInputSource(curinputsrc.ordinal(), -1, false, false);
            else
            	return startInputSource(curinputsrc.ordinal(), -1, false, false);
        } 
        return true;
    }
    
	@Override
	public boolean getInputSourceList(InputSourceModel inputSourceModel)
			throws RemoteException {
		// Hands the shared list itself to the model, not a copy.
		inputSourceModel.setChannelList(INPUTSOURCE_LIST);
		return true;
	}

	@Override
	public EnumPipReturn enablePip(EnumInputSource eMainInputSrc,
			EnumInputSource eSubInputSrc, VideoWindowInfo videoInfo)
			throws RemoteException {
		return null;
	}

	@Override
	public EnumPipReturn enablePop(EnumInputSource eMainInputSrc,
			EnumInputSource eSubInputSrc) throws RemoteException {
		return null;
	}

	@Override
	public boolean setPipSubWindow(VideoWindowInfo dispWinInfo)
			throws RemoteException {
		return false;
	}

	@Override
	public boolean switchFocusWindow(boolean bMainWindow)
			throws RemoteException {
		return false;
	}

	
	@Override
	public boolean getPipPopSupportedSourceList(EnumPipMode ePipPopMode,
			EnumInputSource eInputSrc, InputSourceModel inputSourceModel)
			throws RemoteException {
		// The PIP/POP source list is always empty.
		List<EnumInputSource> inputSrcList = new ArrayList<EnumInputSource>();
		
		inputSourceModel.setChannelList(inputSrcList);
		
		return true;
	}
	
	
	/**
	 * The native call returns 1 when the signal is stable.
	 */
	private boolean isSignalStable() {
		if (mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SIGNAL_STABLE.ordinal(),    
                ChJniType.ENUMTVApiType.OUT, 0) == 1){
		   return true;
		} else {
            return false;
		}
	}
	
	/**
	 * Sends the resource ordinal as the player scene. The native call returns 1 on success.
	 */
	private synchronized boolean requestResource(EnumResource eResource, String exInfo) {
		Log.d("[TVOS]TVServiceHandler", "requestResource Resource:" + eResource);
		// 调用通用函数
		if (mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SET_SCENES.ordinal(),    
                ChJniType.ENUMTVApiType.IN, eResource.ordinal()) == 1){

			return true;
		} else {
			return false;
		}
	}
}
