package com.syvovio.tvos.service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.util.Log;
import android.view.KeyEvent;
import com.android.server.power.ShutdownThread;
import com.syvovio.tvos.DTVM;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ChOsType.ENUMEnergySaveMode;
import com.syvovio.tvos.model.ChOsType.ENUMTV3dApi;
import com.syvovio.tvos.model.ChOsType.ENUMTVAtvApi;
import com.syvovio.tvos.model.ChOsType.ENUMTVSoundApi;
import com.syvovio.tvos.model.ChOsType.ENUMTVSystemApi;
import com.syvovio.tvos.model.ChOsType.ENUMTaskType;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumTVEventType;
import com.syvovio.tvos.model.ScheduleTask;
import com.syvovio.tvos.model.TVOSVersion;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class TVServiceHandler extends ITVService.Stub
{
    private static final String THREED_MODE = "changhongthreedmode";
    private Context mContext;
    private static TVEventHandler mTVEventHandler = null;
    private TVOSConfig tvosConfigHandler = null;
    private TVOSDatabase tvosDatabaseHandler = null;
    private int mScheduleTaskNum;
    private List<ScheduleTask> mTaskList = new ArrayList<ScheduleTask>();
    private TVJniManager mTVJni;
    private static ENUMPlayerScenes mCurPlayerScenes;
    private static int mCurChannelNum;
    private ENUMEnergySaveMode mEnergySaveMode = null;
    private DTVM mDtvManager = null;
    private static AtomicBoolean bFirstPlay = new AtomicBoolean(true);
    private boolean bReleaseDtv = false;
    private boolean bHasDtvResource = false;
    private static boolean b4kscrSaver = false;
    private boolean mHotleMode = false;

    private long lastKeyTime = 0;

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

    public void addAnScheduleTask(ScheduleTask task) throws RemoteException {
        Log.d("[TVOS]TVServiceHandler", "addAnScheduleTask" + mScheduleTaskNum + "task.mUtcTime" + task.mUtcTime
                + "System.currentTimeMillis()" + System.currentTimeMillis());
        // At most 10 tasks, and only ones that are not already due
        if(mScheduleTaskNum < 10 && task.mUtcTime >= System.currentTimeMillis()) {
            int iTaskid = mScheduleTaskNum;
            synchronized(mTaskList) {
                mTaskList.add(task);
            }
            mScheduleTaskNum++;
            tvosDatabaseHandler.setItemVal("ScheduleTaskNum", mScheduleTaskNum);
            tvosDatabaseHandler.setItemVal("ScheduleTaskType" + iTaskid, task.mTaskType.ordinal());
            tvosDatabaseHandler.setItemVal("ScheduleTaskType" + iTaskid, task.mUtcTime);
            tvosDatabaseHandler.setItemVal("ScheduleTaskType" + iTaskid, task.mExtraInfo);
            if(null != mTVEventHandler) {
                Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_UPDATE_ALARM.ordinal(), 0, 0);
                mTVEventHandler.sendMessage(m);
            }
            return;
        }
    }

    public void delAnScheduleTask(ScheduleTask task) throws RemoteException {
        int iTaskid = removeTask(task);
        if(iTaskid != -1) {
            if(null != mTVEventHandler) {
                Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_SYSTEM_KEY.ordinal(), 1, 0);
                mTVEventHandler.sendMessage(m);
            }
            mScheduleTaskNum--;
            tvosDatabaseHandler.setItemVal("ScheduleTaskNum", mScheduleTaskNum);
            // Rewrite the stored entries that moved down after the removal
            for(; iTaskid < mScheduleTaskNum; iTaskid++) {
                ScheduleTask tmpTask = mTaskList.get(iTaskid);
                tvosDatabaseHandler.setItemVal("ScheduleTaskType" + iTaskid, tmpTask.mTaskType.ordinal());
                tvosDatabaseHandler.setItemVal("ScheduleTaskType" + iTaskid, tmpTask.mUtcTime);
                tvosDatabaseHandler.setItemVal("ScheduleTaskType" + iTaskid, tmpTask.mExtraInfo);
            }
            return;
        }
    }

    // Removes the first matching task and returns its index, or -1 if none matches
    private int removeTask(ScheduleTask task) {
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

   public List<ScheduleTask> getTaskList(int iTaskType) throws RemoteException {
       List<ScheduleTask> typeList = new ArrayList<ScheduleTask>();
       for(ScheduleTask task : mTaskList ) {
           if(iTaskType == task.mTaskType.ordinal()) {
              typeList.add(task);
           }
       }
       return typeList;
   }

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
	public boolean resetTVOSIntSettings_proxy(final int iMask) throws RemoteException {
				SystemProperties.set("persist.sys.poweron.dtv", "false");
				SystemProperties.set("persist.sys.tvmanager.boot", "0");
				SystemProperties.set("persist.sys.bootwizard.finish", "false");
				tvosDatabaseHandler.resetDefault(TVServiceHandler.this);
				Log.d("[TVOS]TVServiceHandler","resetTVOSIntSettings_proxy "+iMask);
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

					mTVEventHandler.post(new Runnable() {
						public void run() {
							ShutdownThread.reboot(mContext, ar_reason, false);
						}
					});
				}
				return true;
	}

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
        public void onReceive(Context context, Intent intent) {
            if("com.syvovio.ChAlarmTask".equals(intent.getAction())) {
                long time = intent.getIntExtra("ScheduleTaskTime", -1);
                if (time / 10000 % 100 != System.currentTimeMillis() / 10000 % 100) return ;
                int iTaskType = intent.getIntExtra("ScheduleTaskType", -1);
                int info = intent.getIntExtra("ScheduleTaskInfo", -1);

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
                int i3dMode = intent.getIntExtra("changhongthreedmode", -1);
                if(i3dMode <= ChOsType.ENUM3DMode.CH_3D_MODE_CB.ordinal() &&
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
                int channelindex = intent.getIntExtra("ChannelNumber", -1);
                if (channelindex != -1)
                channelindex = channelindex |(int)0x80000000;
                boolean bStartAutoScan = intent.getBooleanExtra("bStartAutoScan", false);

                startInputSource_proxy(EnumInputSource.E_INPUT_SOURCE_DTV.ordinal(), channelindex,bStartAutoScan);

            }
            else if(Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
                chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.AP_STATUS.ordinal(), ENUMTVApiType.IN, 1);
            }
        }
    }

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
}
