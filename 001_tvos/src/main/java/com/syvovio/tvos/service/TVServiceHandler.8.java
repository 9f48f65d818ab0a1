/*
 * Runs the TV service's binder calls for sleep and wakeup, OLED panel compensation, factory AM
 * mode and Bluetooth pairing thresholds. It drives native TV functions through mTvJni, persists
 * state through tvosDatabaseHandler and publishes flags as system properties. Timed work runs as
 * delayed messages on the shared TVEVENTHANDLER, keyed by EnumTVEventType ordinals: sleep
 * shutdown, panel time, panel-compensation check and factory AM time. Compensation is a cross-call
 * sequence. startPanelCompensation or startPanelCompensationWhenStandby records a start mode in
 * startPanelCompByUser, isPanelCompensation reads it, and startOLEDPanelCompensationIfNeed(false)
 * enters compensation while interruptPanelCompensation ends it with a reboot.
 */
package com.syvovio.tvos.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.service.dreams.DreamManagerInternal;
import android.util.Log;

import com.android.server.LocalServices;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.jni.ChJniType;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.PanelInfo;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class TVServiceHandler extends ITVService.Stub {
    /**
     * Static, so every instance shares one handler and one set of pending delayed messages; it
     * must be assigned before any method here posts or removes a message.
     */
    private static TVEventHandler TVEVENTHANDLER = null;
    private Context mContext;
    private TVOSDatabase tvosDatabaseHandler = null;

    private TVJniManager mTvJni;

    /**
     * Energy-save mode saved before sleep; wakeup restores the backlight only when this equals
     * CH_ENERGR_SAVE_MODE_PANELOFF.
     */
    private ChOsType.ENUMEnergySaveMode mEnergySaveMode = null;
    /**
     * Set to true by isPanelCompensation when it is asked with bStandby true and compensation is
     * due.
     */
    private boolean bOledStandby = false;

    private boolean bOledComp = false;        //OLED panel补偿中
    /**
     * While true, isPanelCompensation reports false and neither start method begins a new
     * compensation.
     */
    private boolean bOledJb = false;
    /**
     * Reset to false each time the native layer accepts entry into compensation.
     */
    private boolean bOffrs4JbDone = false;

    //0：系统维护时启动；1:用户手动启动; 2:待机唤醒
    private int startPanelCompByUser = 0;
    /**
     * Recorded by sleep; when true, sleep neither restarts playback nor schedules the automatic
     * shutdown.
     */
    private boolean bMirrorOn = false;
    /**
     * When true, wakeup leaves the native AP status in its sleep value.
     */
    private boolean isApAtHome = false;

    /**
     * Both DTV flags are written by sleep after it restarts DTV playback.
     */
    private boolean bReleaseDtv = false;
    private boolean bHasDtvResource = false;
    /**
     * Every panel method reads mePanelType from this, so it must be non-null before any of them is
     * called.
     */
    private PanelInfo mPanelInfo = null;

    private boolean bSystemSleep = false;


    /**
     * Marks the system asleep and persists that state. Unless mirroring is on, it re-requests the
     * current scene's resource and, for DTV with at least one channel, replays the current
     * channel. It then mutes AV out, writes the DAC power array, sets the AP sleep status and
     * schedules a shutdown.
     */
    @Override
    public void sleep(boolean bMirrorOn) {
        bSystemSleep = true;
        this.bMirrorOn = bMirrorOn;
        tvosDatabaseHandler.setItemVal("TVOSsystemSleepStatus", 1);
        // getCurrentPlayerScenes is used as an ordinal; a value outside the enum range throws
        // ArrayIndexOutOfBoundsException.
        ENUMPlayerScenes curplayerscene = ENUMPlayerScenes.values()[getCurrentPlayerScenes()];
        if (!bMirrorOn) {
            switch (curplayerscene) {
                case CH_PLAYER_SCENE_ATV:
                    requestResource(EnumResource.CH_RESOURCE_ATV, null);
                    break;
                case CH_PLAYER_SCENE_DTV:
                    if (getChannelCount() > 0) {
                        requestResource(EnumResource.CH_RESOURCE_DTV, null);
                        Log.d("[TVOS]TVServiceHandler", "mDtvManager play");
                        int dtvChannel = getDTVCurrentChannel();
                        try {
                            // A TVManagerNotInitException is only printed, so the DTV flags below
                            // are still set even if playback did not start.
                            TVManager.getInstance(mContext).getDTVPlayer().playDTV(dtvChannel);
                        } catch (TVManagerNotInitException e) {
                            e.printStackTrace();
                        }
                        bReleaseDtv = false;
                        bHasDtvResource = true;
                    }
                    break;
            }
        }

        mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SOUND,
                ChJniType.ENUMTVSoundApi.MUTE_AVOUT.ordinal(), ChJniType.ENUMTVApiType.IN, 1); //关声音
        // The array stays all zeros here; wakeup sends {0, 1} through the same DAC_POWER call.
        int[] val = new int[2];
        //关闭dac电源，切断声音输出（内置功放）
        mTvJni.chtvCommonApiIntArr(ChJniType.ENUMTVApiGrp.PLAYER,
                ChJniType.ENUMTVPlayerApi.DAC_POWER.ordinal(), ChJniType.ENUMTVApiType.IN, val);
        mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,
                ChJniType.ENUMTVSystemApi.AP_STATUS.ordinal(), ChJniType.ENUMTVApiType.IN, 1); //ap status in sleep state
        // Clearing any pending shutdown first keeps repeated sleep calls from stacking several
        // shutdown messages. A mirrored sleep still clears an earlier one.
        TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_SHUTDOWN.ordinal());
        long shutdowntime = 1800000; //半小时
        if(!bMirrorOn) {
            //mirrorcast cover will not shutdown system in sleep
            TVEVENTHANDLER.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_SHUTDOWN.ordinal(), shutdowntime);
        }
    }

    /**
     * Undoes sleep step by step: AP status, AV mute, DAC power, backlight, pending shutdown and
     * the persisted sleep flag.
     */
    @Override
    public void wakeup() {
        bSystemSleep = false;
        if (!isApAtHome) {
            mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,
                    ChJniType.ENUMTVSystemApi.AP_STATUS.ordinal(), ChJniType.ENUMTVApiType.IN, 0); //ap status out of sleep state
        }

        mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SOUND,
                ChJniType.ENUMTVSoundApi.MUTE_AVOUT.ordinal(), ChJniType.ENUMTVApiType.IN, 0); //开声音
        int[] val = {0, 1};
        //打开dac电源（内置功放）
        mTvJni.chtvCommonApiIntArr(ChJniType.ENUMTVApiGrp.PLAYER,
                ChJniType.ENUMTVPlayerApi.DAC_POWER.ordinal(), ChJniType.ENUMTVApiType.IN, val);

        // The field is set back to OFF before setEnergySaveMode runs, so a second wakeup does not
        // repeat the restore.
        if (mEnergySaveMode == ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_PANELOFF) {
            /* 如果标志位是进入休眠前的claymodel为灭屏， 则恢复背光*/
            mEnergySaveMode = ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_OFF;
            setEnergySaveMode(ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_OFF.ordinal());
            Log.d("[TVOS]TVServiceHandler", "enable pic !!!");
        }

        TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_SHUTDOWN.ordinal()); //remove shutdown
        tvosDatabaseHandler.setItemVal("TVOSsystemSleepStatus", 0);
    }

    /**
     * Returns true only when the native layer accepts entry into compensation; non-OLED panels
     * always get false. bopen true restarts the panel-time timer and, if compensation is running,
     * interrupts it, which reboots. bopen false stops the timer and, when
     * isPanelCompensation(false) agrees, powers the panel on and enters compensation.
     */
    @Override
    public boolean startOLEDPanelCompensationIfNeed(boolean bopen)
    {
        Log.d("[TVOS]TVServiceHandler", "startOLEDPanelCompensationIfNeed bopen:" + bopen);
        if(mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_OLED) {
            if(bopen) {
                Log.d("[TVOS]TVServiceHandler", "oled panel open time : start");
                // Removing before sending keeps a single panel-time message pending however often
                // this is called.
                TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_PANEL_TIME.ordinal());

                TVEVENTHANDLER.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_PANEL_TIME.ordinal(),
                        300000L);//5分钟处理一次
            } else {
                Log.d("[TVOS]TVServiceHandler", "oled panel open time : stop");
                TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_PANEL_TIME.ordinal());
            }
            if((!bopen)&&isPanelCompensation(false))
            {
                // A dream is stopped and the panel powered on first; the compensation command
                // below is sent only after the wait that follows.
                if(!getPanelPowerOnStatus())
                {
                    final DreamManagerInternal mDreamManagerInternal =
                            LocalServices.getService(DreamManagerInternal.class);
                    if (mDreamManagerInternal != null && mDreamManagerInternal.isDreaming()) {
                        Log.i("[TVOS]TVServiceHandler", "stop dream");
                        mDreamManagerInternal.stopDream(true);
                    }
                    setPanelPowerOnStatus(true);
                    for(int i=0; i<100; i++)    //wait 5 second
                    {
                        try{
                            Thread.sleep(50);
                        }catch(InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                int ret = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,
                        ChJniType.ENUMTVMiscApi.ENTER_COMPENSATION_STATUS.ordinal(), ChJniType.ENUMTVApiType.NON, 0);
                // The native call signals acceptance with 1; any other value leaves every flag
                // unchanged and returns false.
                if(ret == 1)
                {
                    bOledComp = true;
                    bOffrs4JbDone = false;
                    // sys.panelcompensation becomes "1" only when persist.sys.bootupcompst is "0"
                    // or absent and the start did not come from startPanelCompensation. Start
                    // modes 0 and 2 set it, mode 1 does not.
                    if("0".equals(SystemProperties.get("persist.sys.bootupcompst", "0"))) {
                        if(startPanelCompByUser != 1) {
                            SystemProperties.set("sys.panelcompensation", "1");
                        }
                    }
                    SystemProperties.set("sys.protectflag", "panelcompensation");
                    // LED flicker marks compensation started by a request (mode 1 or 2), not by
                    // maintenance (mode 0); interruptPanelCompensation applies the same test when
                    // turning it off.
                    if(startPanelCompByUser != 0) {
                        setLedFlicker(true);
                    }
                    Log.d("[TVOS]TVServiceHandler", "startOLEDPanelCompensationIfNeed enter PanelCompensation");
                    int COMPENSATION_TIME = 40000;
                    // Schedules TV_EV_CHECK_PANEL_COMP 40 s (40000 ms) later;
                    // interruptPanelCompensation removes this message.
                    Message m = TVEVENTHANDLER.obtainMessage(
                            EnumTVEventType.TV_EV_CHECK_PANEL_COMP.ordinal(), 0, 0);
                    TVEVENTHANDLER.sendMessageDelayed(m, COMPENSATION_TIME);
                    return  true;
                }
                else
                {
                    Log.d("[TVOS]TVServiceHandler", "startOLEDPanelCompensationIfNeed faild");
                    return  false;
                }
            }
            else if(bopen&&bOledComp) {
                interruptPanelCompensation();
            }
        }

        return  false;
    }

    /**
     * 打断补偿
     */
    private void interruptPanelCompensation() {
        if(!bOledComp) {
            return;
        }

        Log.d("[TVOS]TVServiceHandler", "interruptPanelCompensation");
        TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_CHECK_PANEL_COMP.ordinal());
        SystemProperties.set("sys.panelcompensation", "0");
        SystemProperties.set("sys.protectflag", "");
        if(startPanelCompByUser != 0) {
            setLedFlicker(false);
        }
        bOledComp = false;
        startPanelCompByUser = 0;
        tvosDatabaseHandler.setItemVal("offrsTimesJB", 0);
        setPanelPowerOnStatus(false);
        Log.d("[TVOS]TVServiceHandler", "interrupt OLEDPanelCompensation,enter reboot");
        PowerManager pm = (PowerManager)mContext.getSystemService(Context.POWER_SERVICE);
        pm.reboot(null);
        try{
            Thread.sleep(10000);
        }catch(InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * OLED only, and ignored while compensation or the bOledJb state is active or
     * persist.sys.power.presssuretest is 1 or 2. Start mode 1 is stored before the power key is
     * sent, so isPanelCompensation sees the request when the panel next turns off.
     */
    @Override
    public void startPanelCompensation()
    {
        if(mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_OLED) {
            if(bOledComp || bOledJb) {
                Log.d("[TVOS]TVServiceHandler", "startPanelCompensation already begain");
                return;
            }
            int presssuretest = SystemProperties.getInt("persist.sys.power.presssuretest", 0);
            if(presssuretest == 1 || presssuretest == 2) {
                Log.d("[TVOS]TVServiceHandler", "startPanelCompensation not action in presssuretest");
                return;
            }
            Log.d("[TVOS]TVServiceHandler", "startPanelCompensation");
            startPanelCompByUser = 1;
            SystemProperties.set("sys.pm.power.robber", "3");
            sendPowerKey();
        }
    }

    /**
     * Unlike startPanelCompensation it does not check the panel type and sends no key. It only
     * stores start mode 2, which makes isPanelCompensation broadcast com.syvovio.panelcompensation
     * and wait 3 s.
     */
    @Override
    public void startPanelCompensationWhenStandby()
    {
        if(!bOledComp&&!bOledJb) {
            int presssuretest = SystemProperties.getInt("persist.sys.power.presssuretest", 0);
            if(presssuretest == 1 || presssuretest == 2) {
                Log.d("[TVOS]TVServiceHandler", "startPanelCompensationWhenStandby not action in presssuretest");
                return;
            }
            Log.d("[TVOS]TVServiceHandler", "startPanelCompensationWhenStandby");
            startPanelCompByUser = 2;
        }
        else {
            Log.d("[TVOS]TVServiceHandler", "startPanelCompensationWhenStandby already begain");
        }
    }
    /**
     * Clamps a negative stored count to 0, so -1 is returned as 0.
     */
    @Override
    public int getPanelCompensationCount()
    {
        int count = tvosDatabaseHandler.getItemIntVal("PanelCompensationCount");
        Log.d("[TVOS]TVServiceHandler", "getPanelCompensationCount " + count);
        if(count < 0) {
            return 0;
        } else {
            return count;
        }
    }
    /**
     * Reads the same panelopenmintime value that isPanelCompensation compares with 240, clamped to
     * 0 when negative.
     */
    @Override
    public int getNonePanelCompensationTime()
    {
        int time = tvosDatabaseHandler.getItemIntVal("panelopenmintime");
        Log.d("[TVOS]TVServiceHandler", "getNonePanelCompensationTime " + time);
        if(time < 0) {
            return 0;
        } else {
            return time;
        }
    }
    /**
     * Decides whether compensation should start now. It is true for OLED panels outside pressure
     * test when bOledJb is false and any of these holds: the test property is 1, panelopenmintime
     * is over 240, a start mode is set, or the JB time is at least 1500. For example, time 250,
     * mode 0 and JB 100 gives true through the open-time branch.
     */
    @Override
    public boolean isPanelCompensation(boolean bStandby)
    {
        int time = tvosDatabaseHandler.getItemIntVal("panelopenmintime");
        Log.d("[TVOS]TVServiceHandler", "isPanelCompensation bStandby:" +  bStandby +"; bOledStandby:" + bOledStandby
            + "; panlename:" +mPanelInfo.mstrPanelName
            + "; is OLED:"+ (mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_OLED)
            +"; opentime:" + time + "; JBtime:"+ getPanelOpenTimeJB());
        if(mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_OLED)  //OLED PANEL
        {
            int presssuretest = SystemProperties.getInt("persist.sys.power.presssuretest", 0);
            if(presssuretest == 1 || presssuretest == 2) {
                Log.d("[TVOS]TVServiceHandler", "panelcomp will not action in presssuretest");
                return false;
            }

            int panelcomptest = SystemProperties.getInt("com.syvovio.panelcomptest", 0);
            if(panelcomptest ==1) {
                Log.d("[TVOS]TVServiceHandler", "panelcomp test");
            }
            if((panelcomptest == 1 || time > 240
                || startPanelCompByUser != 0 || getPanelOpenTimeJB() >= 1500) //4小时，需要补偿
                    && (!bOledJb))
            {
                // The branches only log or notify, and all of them return true. bStandby is
                // checked first, so a standby query with start mode 2 sends no broadcast.
                if(bStandby) {
                    bOledStandby = true;
                    Log.d("[TVOS]TVServiceHandler", "isPanelCompensation Standby");
                } else if(startPanelCompByUser == 1) {
                    Log.d("[TVOS]TVServiceHandler", "isPanelCompensation startPanelCompByUser == 1");
                } else if(startPanelCompByUser == 2) {
                    Log.d("[TVOS]TVServiceHandler", "isPanelCompensation send PANEL_COMPENSATION_ACTION");
                    Intent intent = new Intent("com.syvovio.panelcompensation");
                    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    mContext.sendBroadcast(intent);
                    try{
                        Thread.sleep(3000);
                    }catch(InterruptedException e) {
                        e.printStackTrace();
                    }
                    Log.d("[TVOS]TVServiceHandler", "isPanelCompensation startPanelCompByUser == 2");
                } else if(getPanelOpenTimeJB() >= 1500) {
                    Log.d("[TVOS]TVServiceHandler", "isPanelCompensation JB");
                } else {
                    Log.d("[TVOS]TVServiceHandler", "isPanelCompensation panel open time > 4h");
                }
                Log.d("[TVOS]TVServiceHandler", "will enter PanelCompensation");
                return  true;
            }
        }
        return false;
    }

    /**
     * Clearing the binder identity makes the database read run under the service's own identity
     * rather than the caller's; it is restored before returning.
     */
    @Override
    public int getFactoryAm() {
        final long pid = Binder.clearCallingIdentity();
        int ret = 0;
        ret = tvosDatabaseHandler.getItemIntVal("factoryam");
        Binder.restoreCallingIdentity(pid);
        return ret;
    }

    /**
     * Value 1 turns PQ adjustment off and schedules TV_EV_FACT_AM_TIME in 60 s. Any other value
     * turns it back on and cancels that message.
     */
    @Override
    public boolean setFactoryAm(int value) {
        final long pid = Binder.clearCallingIdentity();
        Log.d("[TVOS]TVServiceHandler", "setFactoryAm:" + value + " by:" + Binder.getCallingPid());
        if (value == 1) {//0:关闭，1:打开
            Log.d("[TVOS]TVServiceHandler", "setFactoryAm factory am time : start");
            setPqAdjustOnOff(false);
            TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_FACT_AM_TIME.ordinal());
            TVEVENTHANDLER.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_FACT_AM_TIME.ordinal(),
                    60000L);
        } else {
            Log.d("[TVOS]TVServiceHandler", "setFactoryAm factory am time : end");
            setPqAdjustOnOff(true);
            TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_FACT_AM_TIME.ordinal());
        }
        boolean ret = false;
        // The value must be stored before the RSSI update, because shouldIncreaseBluetoothRssi
        // reads it back through getFactoryAm.
        ret = tvosDatabaseHandler.setItemVal("factoryam", value);
        increaseBluetoothRssi(shouldIncreaseBluetoothRssi());
        Binder.restoreCallingIdentity(pid);
        return ret;
    }

    /**
     * True only when the native PQ_ADJUST_ONOFF call returns 1.
     */
    private boolean setPqAdjustOnOff(boolean bEnable) {
        boolean ret =  false;
        ret = (mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,
                        ChJniType.ENUMTVMiscApi.PQ_ADJUST_ONOFF.ordinal(),
                        ChJniType.ENUMTVApiType.IN, bEnable ? 1 : 0) == 1);
        if(ret) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null when the process list is null or empty. Otherwise it returns the names of
     * running processes whose pid equals pId, which is an empty list when none match.
     */
    private List<String> getAppName(int pId) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        if(l == null || l.size() == 0)
        {
            Log.d("[TVOS]TVServiceHandler", "getAppName list == null ");
            return null;
        }
        Iterator i = l.iterator();
        List<String> processNames = new ArrayList<String>();
        ActivityManager.RunningAppProcessInfo info = null;
        while (i.hasNext()) {
            info = (ActivityManager.RunningAppProcessInfo) (i.next());
            if (info.pid == pId) {
                processNames.add(info.processName);
                Log.d("[TVOS]TVServiceHandler", "getAppName :" + info.processName);
            }
        }
        return processNames;
    }

    /**
     * Refuses while sys.protectflag is non-empty, which compensation sets on entry and clears on
     * interrupt. E_INPUT_SOURCE_NUM acts as a request to go back: it starts the last main source
     * unless that is already current, in which case it starts ATV.
     */
    public boolean setSourceForCEC(int source) {
        if(!SystemProperties.get("sys.protectflag", "").equals("")) {
            Log.d("[TVOS]TVServiceHandler", "set Source For CEC in user setup:" + source);
            return false;
        }
        boolean ret = false;
        Log.d("[TVOS]TVServiceHandler", "setSourceForCEC = " + EnumInputSource.values()[source]);
        // source is used as an ordinal; a value outside EnumInputSource throws
        // ArrayIndexOutOfBoundsException.
        if(EnumInputSource.values()[source] == EnumInputSource.E_INPUT_SOURCE_NUM) {
            if (getLastMainInputSource() != getCurInputSource(false)) {
                ret = startInputSource(getLastMainInputSource(), -1, false, true);
            } else {
                ret = startInputSource(EnumInputSource.E_INPUT_SOURCE_ATV.ordinal(), -1, false, true);
            }
        } else {
            ret = startInputSource(source, -1, false, false);
        }
        return ret;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" text with a 24-hour clock and returns null if parsing fails. A
     * new formatter per call means no SimpleDateFormat instance is shared between binder threads.
     */
    private Date parseDate(String in) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date out = null;
        try {
            out = format.parse(in);
            Log.d("[TVOS]TVServiceHandler", "parseDate :" + in + " to:" + out);
        } catch(ParseException e) {
            e.printStackTrace();
            Log.d("[TVOS]TVServiceHandler", "parseDate failed :" + in);
        }
        return out;
    }

    @Override
    public void setFactoryShow(boolean isFactoryShow) {
        //接口无效处理
        Log.d("[TVOS]TVServiceHandler", "setFactoryShow:" + isFactoryShow + ", by:" + Binder.getCallingPid() + ", refuse");
    }

    /**
     * True when any of factory mode, factory AM (stored value 1) or shop mode is on.
     */
    private boolean shouldIncreaseBluetoothRssi() {
        boolean factoryMod = getFactoryMode();
        boolean factoryAmMod = (getFactoryAm() == 1);
        boolean shopMod = isShopMode();
        Log.d("[TVOS]TVServiceHandler", "shouldIncreaseBluetoothRssi factoryMod:"+ factoryMod + " factoryAmMod:" + factoryAmMod + " shopMod:" + shopMod);

        if(factoryMod || factoryAmMod || shopMod) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both paths store the chosen threshold in persist.sys.bt.rssi.down. True uses the factory
     * threshold and sends a change message carrying it as a string; false uses the user threshold
     * and sends a remove message.
     */
    private void increaseBluetoothRssi(boolean isReduce) {
        Log.d("[TVOS]TVServiceHandler", "increaseBluetoothRssi isReduce:"+ isReduce);
        if(isReduce) {
            int rssi = getBTFacPairThreshold();
            SystemProperties.set("persist.sys.bt.rssi.down", rssi + "");
            Message msg = TVEVENTHANDLER.obtainMessage(
                    EnumTVEventType.TV_EV_CHANGE_BLUETOOTHCONFIG_RSSI.ordinal(), rssi + "");
            TVEVENTHANDLER.sendMessage(msg);
        } else {
            int rssi = getBTUserPairThreshold();
            SystemProperties.set("persist.sys.bt.rssi.down", rssi + "");
            TVEVENTHANDLER.sendEmptyMessage(
                    EnumTVEventType.TV_EV_REMOVE_BLUETOOTHCONFIG_RSSI.ordinal());
        }
    }
    /**
     * Creates the target directory if needed and copies the config file in 500-byte reads; a
     * 1200-byte file is written as chunks of 500, 500 and 200. Nothing happens when the source
     * file is missing.
     */
    private void creatBluetoothConfig() {
        File path = new File("/data/com.mediatek.autopair/etc");
        if(!path.exists()) {
            path.mkdirs();
        }
        File sourceFile = new File("system/etc/bluetooth/auto_pair_config.xml");
        if(sourceFile.exists()){
            try{
                int byteread = 0;
                int bytesum = 0;
                FileInputStream input = new FileInputStream("system/etc/bluetooth/auto_pair_config.xml");
                FileOutputStream output = new FileOutputStream("/data/com.mediatek.autopair/etc/auto_pair_config.xml");
                byte[] buffer = new byte[500];
                while((byteread = input.read(buffer)) != -1) {
                    bytesum += byteread;
                    Log.d("[TVOS]TVServiceHandler", "creatBluetoothConfig byteread:" +byteread);
                    output.write(buffer, 0, byteread);
                }
                Log.d("[TVOS]TVServiceHandler", "creatBluetoothConfig bytesum:" +bytesum);
                output.flush();
                output.close();
                input.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Deletes the copied config if it exists; otherwise it only logs.
     */
    private void removeBluetoothConfig() {
       File file = new File("/data/com.mediatek.autopair/etc/auto_pair_config.xml");
        if(file.exists()) {
            Log.d("[TVOS]TVServiceHandler", "removeBluetoothConfig");
            file.delete();
        } else {
            Log.d("[TVOS]TVServiceHandler", "removeBluetoothConfig: not exists");
        }
    }

}
