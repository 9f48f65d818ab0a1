/*
 * Serves TV control requests arriving over binder by passing most of them to the native layer
 * through mTvJni. Each native call names an API group, the ordinal of an API enum and a direction
 * (IN, OUT, INOUT or NON), and passes an int, an array or up to three objects. Schedule tasks are
 * held in mTaskList and copied into tvosDatabaseHandler under indexed keys, with a count, and
 * changes are reported as messages to the static TVEVENTHANDLER when it is set. Timer calls go to
 * the TimerShedule that initDtv creates, so initDtv must run before any of them. Factory counters
 * and the current sound effect group live in system properties.
 */
package com.syvovio.tvos.service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import android.util.Xml;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVDtvApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVSoundApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVSystemApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.ScheduleTask;
import com.syvovio.tvos.model.dtv.DTVCardStatus;
import com.syvovio.tvos.model.dtv.DTVDTTime;
import com.syvovio.tvos.model.dtv.TimerInfo;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TimeZone;
import org.xmlpull.v1.XmlPullParser;

public class TVServiceHandler extends ITVService.Stub {

    /**
     * Shared by all instances; the schedule-task methods only post to it when it is non-null, so
     * task changes go unannounced until it is assigned.
     */
    private static TVEventHandler TVEVENTHANDLER = null;

    /**
     * Shared list of input sources; isSupportDTV only checks whether E_INPUT_SOURCE_DTV is in it.
     */
    private static List<EnumInputSource> INPUTSOURCE_LIST = new ArrayList<>();

    /**
     * Starts false; it is one of the conditions checkShouldSetPoweronTimer requires before it
     * enables the power-on timer.
     */
    private boolean bNetConnected = false;

    /**
     * Only written into the CH_ER_COLLECT log line of setDTVPlayingInfo.
     */
    private String mTvosVersion = "5.00000.00.00";

    private Context mContext;

    /**
     * Key-value store that keeps the current DTV channel and the schedule-task entries across
     * restarts.
     */
    private TVOSDatabase tvosDatabaseHandler = null;

    /**
     * Number of persisted schedule tasks; it is also the next free index for the
     * ScheduleTaskType/Time/Info keys and is capped at 10 by addAnScheduleTask.
     */
    private int mScheduleTaskNum;

    /**
     * In-memory tasks in the same order as the persisted indexes; add and remove lock on the list
     * itself.
     */
    private List<ScheduleTask> mTaskList = new ArrayList<>();

    private TVJniManager mTvJni;

    /******************TIMER Shedule manage*******************/
    private TimerShedule mTimerShedule;

    /**
     * Used for the xiri broadcast state and for reloading sound effects.
     */
    private AudioManager mAudioManager;

    @Override
    public void sendBroadcast(Intent intent) {
        if (intent != null) {
            Log.d("[TVOS]TVServiceHandler", "sendBroadcast " + intent);
            // Clearing the calling identity makes the broadcast go out as this service rather than
            // as the binder caller; the identity is restored right after.
            final long identity = Binder.clearCallingIdentity();
            mContext.sendBroadcast(intent);
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * control xiri voice broadcast state of audio hal layer
     * @param active true to enable broadcast
     *               false to disable broadcast
     * @param bgFadeMute background mute flag, passed on to the audio manager
     */
    @Override
    public void setXiriVoiceBroadcastState(boolean active, boolean bgFadeMute) {
        Log.d("[TVOS]TVServiceHandler", "setXiriVoiceBroadcastState " + active + ", by " + Binder.getCallingPid());
        final long identity = Binder.clearCallingIdentity();
        // The native audio layer is told first (1 for active, 0 for inactive), then the audio
        // manager gets the same state together with bgFadeMute, all under the service's own
        // identity.
        mTvJni.chtvCommonApi(ENUMTVApiGrp.SOUND,
            ENUMTVSoundApi.XIRI_VOICE_BROADCAST_STATE.ordinal(), ENUMTVApiType.IN, active ? 1 : 0);
        mAudioManager.setXiriVoiceBroadcastState(active, bgFadeMute);
        Binder.restoreCallingIdentity(identity);
    }

    @Override
    public void setSoundEffectGroup(int groupid) {
        final long identity = Binder.clearCallingIdentity();
        // The group id is written as a decimal string before loadSoundEffects is called, so the
        // property holds the new value by the time sound effects are reloaded.
        SystemProperties.set("persist.sys.soundeffect.cur", groupid+ "");
        mAudioManager.loadSoundEffects();
        Binder.restoreCallingIdentity(identity);
    }

    @Override
    public int getSoundEffectGroupDefault() {
        int defaultId = 0;

        final String TAGGROUPS = "effectgroups";
        final String TAGGROUP = "effectgroup";
        final String EFFECT = "effect";

        // Returns the id of the first effectgroup element whose default attribute is "true"; with
        // no such element, a missing file or any exception, the result stays 0.
        try {
            File defaultGroupFile = new File(
                    "/chperm/preapp/soundeffect.xml");
            if (!defaultGroupFile.exists()) {
                Log.d("[TVOS]TVServiceHandler", "loadTouchSoundAssets not exist " + defaultGroupFile);
                return 0;
            }
            FileInputStream file = new FileInputStream(defaultGroupFile);
            XmlPullParser xmlEffectGroup = Xml.newPullParser();
            xmlEffectGroup.setInput(file, "UTF-8");
            int event = xmlEffectGroup.getEventType();

            out: while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                case XmlPullParser.START_DOCUMENT: {
                    Log.d("[TVOS]TVServiceHandler", "Start Parse Effect Group File");
                    break;
                }
                case XmlPullParser.START_TAG: {
                    if (TAGGROUP.equals(xmlEffectGroup.getName())) {
                        String gid = xmlEffectGroup.getAttributeValue(null, "id");
                        String dft = xmlEffectGroup.getAttributeValue(null, "default");
                        int groupId = 0;
                        try {
                            // A non-numeric id only leaves the switch, so parsing moves on to the
                            // next event and later groups can still supply the default.
                            groupId = Integer.parseInt(gid);
                        } catch (Exception e) {
                            Log.d("[TVOS]TVServiceHandler", "Invalid group ID:" + gid);
                            break;
                        }
                        if (dft.equals("true")) {
                            defaultId = groupId;
                            // The labeled break stops parsing at the first default group, so a
                            // later group also marked default is ignored.
                            break out;
                        }
                    }
                    break;
                }

                case XmlPullParser.END_TAG: {
                    break;
                }

                case XmlPullParser.TEXT: {
                    break;
                }
                }
                event = xmlEffectGroup.next();
            }
            file.close();
            Log.d("[TVOS]TVServiceHandler", "End Parse Effect Group File");

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("[TVOS]TVServiceHandler", "getSoundEffectGroupDefault:" + defaultId);
        return defaultId;
    }

    @Override
    public boolean setLoudSpeakerMode(boolean on) {
        // Success here means the native call returned 1.
        boolean ok = (mTvJni.chtvCommonApi(ENUMTVApiGrp.SYSTEM,
                ENUMTVSystemApi.LOUDSPEAKER_MODE.ordinal(), ENUMTVApiType.IN,
                on ? 1 : 0) == 1);
        // The timer is updated whatever ok is: turning the mode on may enable the power-on timer,
        // turning it off always writes 0 to it.
        if (on) {
            // 开启音箱后需要检查是否设置开机定时
            checkShouldSetPoweronTimer();
        } else {
            setPoweronTimer(0);
        }
        return ok;
    }

    private boolean getLoudSpeakerMode() {
        // Reads the mode back with an OUT call and treats only 1 as on.
        boolean lsModeOpen = (mTvJni.chtvCommonApi(ENUMTVApiGrp.SYSTEM,
                ENUMTVSystemApi.LOUDSPEAKER_MODE.ordinal(), ENUMTVApiType.OUT,
                0) == 1);
        return lsModeOpen;
    }

    private int getPoweronTimer() {

        String cmd = "powerontimer";
        // Read form of an EEP_BY_NAME request: the name bytes followed by a zero byte, e.g.
        // "powerontimer" fills bytes 0 to 11 and byte 12 is 0, giving 13 bytes.
        byte tmpvale[] = new byte[cmd.length() + 1];
        System.arraycopy(cmd.getBytes(), 0, tmpvale, 0, cmd.length());
        tmpvale[cmd.length()] = 0;

        mTvJni.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
                ENUMTVMiscApi.EEP_BY_NAME.ordinal(), ENUMTVApiType.INOUT, tmpvale);

        Log.d("[TVOS]TVServiceHandler", "getPoweronTimer " + tmpvale[0]); // 获取定时用户开关
        // Byte 0 of the buffer after the INOUT call is the result.
        return tmpvale[0];
    }

    ////////////////////////Music box start/////////////////////////////////
    private int getSounbBoxState() {

        String cmd = "LoudSpeakerModeRunningFlag";
        // Same read layout as getPoweronTimer, for the name "LoudSpeakerModeRunningFlag".
        byte tmpvale[] = new byte[cmd.length() + 1];
        System.arraycopy(cmd.getBytes(), 0, tmpvale, 0, cmd.length());
        tmpvale[cmd.length()] = 0;

        mTvJni.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
                ENUMTVMiscApi.EEP_BY_NAME.ordinal(), ENUMTVApiType.INOUT, tmpvale);

        Log.d("[TVOS]TVServiceHandler", "getSounbBoxState " + tmpvale[0]);
        return tmpvale[0];
    }

    // 系统开机为音箱模式，且设置打开的情况下开机
    private void setPoweronTimer(int on) {
        Log.d("[TVOS]TVServiceHandler", "setPoweronTimer " + on);
        String cmd = "powerontimer";

        // Write form of an EEP_BY_NAME request: a length byte, the name, a zero byte, then the
        // value; for "powerontimer" (12 chars) that is 15 bytes, tmp[0]=12, tmp[1..12] the name,
        // tmp[13]=0 and tmp[14]=on.
        byte tmp[] = new byte[cmd.length() + 3];
        tmp[0] = (byte)cmd.length();
        System.arraycopy(cmd.getBytes(), 0, tmp, 1, cmd.length());
        tmp[cmd.length() + 1] = 0;
        // The value is cast to a byte, so only its low 8 bits are stored.
        tmp[cmd.length() + 2] = (byte) on;

        mTvJni.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
                ENUMTVMiscApi.EEP_BY_NAME.ordinal(), ENUMTVApiType.IN, tmp);
    }

    private void checkShouldSetPoweronTimer() {

        // Only enables the timer, never clears it: every one of the five conditions below must
        // hold, and the timer must still be 0, for 1 to be written.
        int lsPoweronTimer = getPoweronTimer();
        boolean mIsLoudSpeakerMode = getLoudSpeakerMode();
        // The secure setting counts as finished only when it is 1; when it is absent the default
        // -1 counts as not finished.
        boolean chuserguideFinish = Settings.Secure.getInt(mContext.getContentResolver(),
                "chuserguide_finish", -1) == 1;
        // The property counts as true when it is unset, because the default passed is "true".
        boolean loudspeakerappsettings = "true".equals(
                SystemProperties.get("ro.config.setting.loudspeaker", "true"));

        Log.d("[TVOS]TVServiceHandler", "checkShouldSetPoweronTimer poweronTimer:" + lsPoweronTimer +
                ", loudSpeakerMode:" + mIsLoudSpeakerMode +
                ", chuserguideFinish:" + chuserguideFinish +
                ", bNetConnected:" + bNetConnected +
                ", loudspeakerappsettings:" + loudspeakerappsettings);

        if (lsPoweronTimer == 0 && mIsLoudSpeakerMode && chuserguideFinish
                && bNetConnected && loudspeakerappsettings) {
            setPoweronTimer(1);
        }
    }

    //////////////////////////Dtv start//////////////////////////////////

    /**
     * DtvCurChannel :-1  for other source NO DTV;
     */
    private int mDtvCurChannel = -1;

    private void initDtv() {
        // Restores the last channel saved by setDTVCurrentChannel.
        mDtvCurChannel = tvosDatabaseHandler.getItemIntVal("curDtvChannel");
        /**
         * the secure setting "com.syvovio.cityphone" holds the location
         * in the format "[province]-[city]-[county]-[street]"
         */
        String value = Settings.Secure.getString(mContext.getContentResolver(), "com.syvovio.cityphone");
        if (value != null) {
            Log.i("[TVOS]TVServiceHandler", "onCreate DTVService set location=" + value);
            LinkedList<String> list = parseLocation(value);
            // Locations with fewer than four "-" parts are skipped and no location is sent.
            if (list != null && list.size() >= 4) {
                setLBS(list.get(0), list.get(1), list.get(2), list.get(3));
            }
        }

        // The DTV type is read from the MISC group and passed on as the product type before
        // DTV_SYSTEM_START is sent.
        int iDtvType = mTvJni.chtvCommonApi(
                ENUMTVApiGrp.MISC, ENUMTVMiscApi.DTV_TYPE.ordinal(), ENUMTVApiType.OUT, 0);

        setProductType(iDtvType);

        Log.i("[TVOS]TVServiceHandler", "initDtv DtvType=" + iDtvType + " DtvCurChannel=" + mDtvCurChannel);
        dtvsystemStart();

        // mTimerShedule is only assigned here, so addTimer and the other timer methods depend on
        // initDtv having run first.
        mTimerShedule = TimerShedule.getInstance(mContext);
    }

    /**
     * split a location string into its parts.
     *
     * @param value
     *            as [province]-[city]-[county]-[street]
     * @return a list of the "-" separated parts; an empty list if the given
     *         value is null.
     */
    private LinkedList<String> parseLocation(String value) {
        LinkedList<String> loc_set = new LinkedList<String>();
        if (value != null) {
            // StringTokenizer drops empty parts, so "a--b-c-d" gives [a, b, c, d], four parts, not
            // five.
            StringTokenizer tokenizer = new StringTokenizer(value, "-");
            while (tokenizer.hasMoreTokens()) {
                loc_set.add(tokenizer.nextToken());
            }
            return loc_set;
        } else {
            return loc_set;
        }
    }

    @Override
    public String getDTVCardStatus() throws RemoteException {
        DTVCardStatus status;
        String result = "NO Card";
        status = (DTVCardStatus) mTvJni.chtvCommonApiObj(
                ENUMTVApiGrp.DTV, ENUMTVDtvApi.CARD_STATUS.ordinal(),
                ENUMTVApiType.INOUT, null, null, null);
        // Only status 0x03 can yield a card name: type 0 gives "ci Card", type 1 gives the
        // getSmartCardID string "ca Card", and any other case leaves "NO Card".
        if (status != null && status.miCardStatus == 0x03) {
            if (status.miCardType == 0) {
                result = "ci Card";
            } else if (status.miCardType == 1) {
                result = getSmartCardID();
            }
        }

        return result;
    }

    public String getSmartCardID() throws RemoteException {
        // Returns a fixed string for any card.
        return "ca Card";
    }

    @Override
    public long getDTVTime() throws RemoteException {
        // Returns -1 when there are no channels, 0 when the time is missing or its year is not
        // after 1970, otherwise seconds since the Unix epoch.
        long ret = -1;
        if (getChannelCount() > 0) {
            DTVDTTime dttime = getTDTTime();
            if (dttime == null) {
                Log.i("[TVOS]TVServiceHandler", "getDTVTime null");
                return 0;
            }
            if (dttime.mstruDate.miYear > 1970
                    && dttime.mstruDate.miYear > 1970) {
                int i_Mjd1 = 0;
                final int i_Mjd2 = 40587;

                // January and February count as months 13 and 14 of the year before, as the
                // Modified Julian Date formula requires.
                int i_Temp = (dttime.mstruDate.miMonth == 1 || dttime.mstruDate.miMonth == 2) ? 1
                        : 0;
                // Modified Julian Date by integer arithmetic; for 2020-03-01: i_Temp=0, 14956 + 1
                // + 120*36525/100 (=43830) + 4*306001/10000 (=122) = 58909.
                int i_Mjd = 14956
                        + dttime.mstruDate.miDay
                        + (dttime.mstruDate.miYear - 1900 - i_Temp)
                        * 36525 / 100
                        + (dttime.mstruDate.miMonth + 1 + i_Temp * 12)
                        * 306001 / 10000;

                i_Mjd1 = i_Mjd;
                // 40587 is the Modified Julian Date of 1970-01-01, so 58909-40587 = 18322 days,
                // times 86400 = 1583020800 seconds at midnight, plus the time of day.
                int i_sec = (i_Mjd1 - i_Mjd2) * 24 * 3600
                        + dttime.mstruTime.miHour * 3600 + dttime.mstruTime.miMinute
                        * 60 + dttime.mstruTime.miSecond;

                TimeZone i_TZO = TimeZone.getDefault();
                // The broadcast time is taken as local time, and the zone's raw offset (without
                // daylight saving) is subtracted to get UTC seconds.
                i_sec -= i_TZO.getRawOffset() / 1000;

                ret = i_sec;

            } else {
                ret = 0;
            }
        } else {
            Log.i("[TVOS]TVServiceHandler", "getDTVTime no channel");
            ret = -1;
        }

        return ret;
    }

    public DTVDTTime getTDTTime() {
        DTVDTTime mDtTime;
        // May return null; getDTVTime checks for that before use.
        mDtTime = (DTVDTTime) mTvJni.chtvCommonApiObj(ENUMTVApiGrp.DTV,
                ENUMTVDtvApi.LOCAL_TIME.ordinal(), ENUMTVApiType.INOUT, null, null,
                null);

        return mDtTime;
    }

    @Override
    public void setDTVPlayingInfo(String strChannelName, String strProgramName)
            throws RemoteException {
        Runtime mRuntime = Runtime.getRuntime();
        final String ERRORCOLLDIR = "/tmp/InfoCollectData";
        final String INFOCOLLECT = "InfoCollect.sav";
        String HEAD_STRING = "03|";
        String fwriteString = HEAD_STRING;
        Log.d("[TVOS]TVServiceHandler", "setDTVPlayingInfo strChannelName:" + strChannelName
                + "strProgramName:" + strProgramName);
        File mInfoFilePath = new File(ERRORCOLLDIR.toString());

        if (!mInfoFilePath.exists()) {
            mInfoFilePath.mkdir();
            try {
                mRuntime.exec(new StringBuilder("chmod 777 ").append(
                        mInfoFilePath).toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The file holds one line, e.g. channel "News" and program "Weather" give
        // "03|07|News|Weather\n".
        fwriteString += "07|" + strChannelName + "|" + strProgramName + "\n";
        String infoCollection = INFOCOLLECT;
        String errorHintFilePath = null;
        errorHintFilePath = ERRORCOLLDIR + "/" + infoCollection;

        try {

            // With append set to false each call replaces the previous contents.
            FileWriter mFw = new FileWriter(errorHintFilePath, false);
            mFw.write(fwriteString);
            mFw.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // The file's permissions are changed after every write.
            mRuntime.exec(new StringBuilder("chmod 777 ").append(
                    errorHintFilePath).toString());
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.d(
                "CH_ER_COLLECT",
                new StringBuilder()
                        .append(
                                "reportType:normal|saveType:append|sort:userAction|subClass:DTV|reportInfo:version=")
                        .append(mTvosVersion).append(";action=tvos;channel=")
                        .append(strChannelName).append(";program=")
                        .append(strProgramName).toString());

    }

    @Override
    public void addAnScheduleTask(ScheduleTask itask) throws RemoteException {
        Log.d("[TVOS]TVServiceHandler" , "addAnScheduleTask" + mScheduleTaskNum + "task.mUtcTime" +
                    itask.mUtcTime + "System.currentTimeMillis()" + System.currentTimeMillis());
        // A task is kept only while fewer than 10 are stored and when its mUtcTime, in
        // milliseconds like System.currentTimeMillis, is not in the past; otherwise it is dropped
        // without notice.
        if ((mScheduleTaskNum < 10) &&
                ((itask.mUtcTime >= System.currentTimeMillis()))) {
            int iTaskid;
            synchronized (mTaskList) {
                mTaskList.add(itask);
            }
            // The new task takes the index equal to the old count, and its three keys plus the new
            // count are written to the database.
            iTaskid = mScheduleTaskNum;
            mScheduleTaskNum++;
            tvosDatabaseHandler.setItemVal("ScheduleTaskNum", mScheduleTaskNum);
            tvosDatabaseHandler.setItemVal("ScheduleTaskType" + iTaskid, itask.mTaskType.ordinal());
            tvosDatabaseHandler.setItemVal("ScheduleTaskTime" + iTaskid, itask.mUtcTime);
            tvosDatabaseHandler.setItemVal("ScheduleTaskInfo" + iTaskid, itask.mExtraInfo);
            if (TVEVENTHANDLER != null) {
                // TV_EV_UPDATE_ALARM is posted so that the alarms are set again from the updated
                // task list.
                Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_UPDATE_ALARM.ordinal(), 0, 0);
                TVEVENTHANDLER.sendMessage(m);
            }
        }
    }

    @Override
    public void delAnScheduleTask(ScheduleTask itask) throws RemoteException {
        int iTaskid;

        iTaskid = removeTask(itask);
        // Nothing is changed when no task matched.
        if (iTaskid != -1) {
            if (TVEVENTHANDLER != null){
                // The message posted here is TV_EV_SYSTEM_KEY with arg1 1.
                Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.
                        TV_EV_SYSTEM_KEY.ordinal(), 1, 0);
                TVEVENTHANDLER.sendMessage(m);
            }
            ScheduleTask tmpTask;
            mScheduleTaskNum--;
            tvosDatabaseHandler.setItemVal("ScheduleTaskNum",
                    mScheduleTaskNum);
            // Tasks after the removed one move down one index, so each persisted entry from the
            // removed index up to the new count is rewritten from mTaskList; e.g. removing index 1
            // of 3 rewrites index 1 with the old index 2.
            for(; iTaskid < mScheduleTaskNum; iTaskid++) {
                tmpTask = mTaskList.get(iTaskid);
                tvosDatabaseHandler.setItemVal(
                        "ScheduleTaskType" + iTaskid, tmpTask.mTaskType.ordinal());
                tvosDatabaseHandler.setItemVal(
                        "ScheduleTaskTime" + iTaskid, tmpTask.mUtcTime);
                tvosDatabaseHandler.setItemVal(
                        "ScheduleTaskInfo" + iTaskid, tmpTask.mExtraInfo);
            }
        }

    }

    private int removeTask(ScheduleTask task) {
        int taskid = 0;
        synchronized (mTaskList) {
            for (ScheduleTask temptask : mTaskList) {
                // Type and time are compared by value, mExtraInfo with ==.
                if ((temptask.mTaskType == task.mTaskType)
                        && (temptask.mUtcTime == task.mUtcTime)
                        && (temptask.mExtraInfo == task.mExtraInfo)) {
                    // Removing by index and then returning at once means the for-each loop never
                    // runs on after the list has changed.
                    mTaskList.remove(taskid);
                    return taskid;
                }
                taskid++;
            }
            return -1;
        }
    }

    @Override
    public List<ScheduleTask> getTaskList(int iTaskType) throws RemoteException {
        List<ScheduleTask> typeList = new ArrayList<ScheduleTask>();
        // Filters by the ordinal of the task type; an empty list comes back when none match.
        for (ScheduleTask task : mTaskList) {
            if (iTaskType == task.mTaskType.ordinal()) {
                typeList.add(task);
            }
        }
        return typeList;
    }

    @Override
    public boolean isSupportDTV() {
        if (INPUTSOURCE_LIST.contains(EnumInputSource.E_INPUT_SOURCE_DTV)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean playDTV(int channel) {
        Log.i("[TVOS]TVServiceHandler", "playDTV " + channel);
        // The channel is saved before the native play call and then saved again as the channel on
        // success or as -1 on failure.
        setDTVCurrentChannel(channel);
        int[] vale = new int[2];
        vale[0] = channel;
        // The caller's pid travels with the channel to the native layer.
        vale[1] = Binder.getCallingPid();
        boolean ret = (mTvJni.chtvCommonApiIntArr(ENUMTVApiGrp.DTV,
                ENUMTVDtvApi.PLAY_DTV.ordinal(), ENUMTVApiType.IN, vale) == 0);
        if (ret) {
            setDTVCurrentChannel(channel);
        } else {
            setDTVCurrentChannel(-1);
        }
        return ret;
    }

    @Override
    public void setDTVCurrentChannel(int channel) {
        Log.d("[TVOS]TVServiceHandler", "setDTVCurrentChannel " + channel);
        mDtvCurChannel = channel;
        // Persisted so that initDtv can restore it at the next start.
        tvosDatabaseHandler.setItemVal("curDtvChannel", channel);
    }

    @Override
    public int getDTVCurrentChannel() {
        // With no channels this reports -1 whatever channel was saved.
        if (getChannelCount() > 0) {
            return mDtvCurChannel;
        } else {
            return -1;
        }
    }


    @Override
    public int getChannelCount() {
        int iTVCount;
        // Sums the counts for service types 1 and 2.
        iTVCount = getChannelCountByType(1);
        int iRadioCount = 0;
        iRadioCount = getChannelCountByType(2);
        return (iTVCount + iRadioCount);
    }

    public int getChannelCountByType(int iServiceType) {
        // The native result is an object cast to Integer and unboxed.
        return (Integer)mTvJni.chtvCommonApiObj(ENUMTVApiGrp.DTV,
                ENUMTVDtvApi.CHANNEL_COUNT_BY_TYPE.ordinal(), ENUMTVApiType.INOUT,
                iServiceType, null, null);
    }

    private boolean isDtvBusy() {
        boolean isbusy;
        // Busy only when the native call returns 1.
        isbusy = (mTvJni.chtvCommonApi(ENUMTVApiGrp.DTV,
                ENUMTVDtvApi.DTV_BUSY.ordinal(), ENUMTVApiType.NON, 0) == 1);
        return isbusy;
    }

    private void setLBS(String sProvince, String sCity, String sCounty, String sStreet) {
        // Only three of the four location parts are passed to the native call.
        mTvJni.chtvCommonApiObj(ENUMTVApiGrp.DTV, ENUMTVDtvApi.LBS.ordinal(),
                ENUMTVApiType.IN, sProvince, sCity, sCounty);
    }

    private void setProductType(int mDtvType) {
        mTvJni.chtvCommonApi(ENUMTVApiGrp.DTV,
                ENUMTVDtvApi.PRODUCT_TYPE.ordinal(), ENUMTVApiType.IN, mDtvType);
    }

    private void dtvsystemStart() {
        mTvJni.chtvCommonApi(ENUMTVApiGrp.DTV,
                ENUMTVDtvApi.DTV_SYSTEM_START.ordinal(), ENUMTVApiType.NON, 0);
    }
    ///////////////////////Timer start//////////////////////////////////
    @Override
    public int addTimer(TimerInfo timer) {
        return mTimerShedule.addTimer(timer);
    }

    @Override
    public  int deleteTimer(TimerInfo timer) {
        return mTimerShedule.deleteTimer(timer);
    }

    @Override
    public List<TimerInfo> getTimerList(int iTimerType) {
        return mTimerShedule.getTimerList(iTimerType);
    }

    @Override
    public int deleteAllTimer() {
        return mTimerShedule.deleteAllTimer();
    }

    @Override
    public int delAllBaseChannels() {
        return mTimerShedule.delAllBaseChannels();
    }
    @Override
    public int getFactoryAmTime() {
        // Read from a persistent system property, 0 when unset.
        int time = SystemProperties.getInt("persist.sys.factamtime", 0);
        Log.d("[TVOS]TVServiceHandler", "getFactoryAmTime:" + time);
        return time;
    }

    public void setFactoryAmTime(int time) {
        Log.d("[TVOS]TVServiceHandler", "setFactoryAmTime:" + time);
        // Stored as a decimal string in the same property getFactoryAmTime reads.
        SystemProperties.set("persist.sys.factamtime", "" + time);
    }

    @Override
    public int getFactoryAmPowerBreakDownTimes() {
        // Reads the persist.sys.powerbreak counter, 0 when unset; the log line reuses the
        // getFactoryAmTime label.
        int times = SystemProperties.getInt("persist.sys.powerbreak", 0);
        Log.d("[TVOS]TVServiceHandler", "getFactoryAmTime:" + times);
        return times;
    }

    private void setFactoryAmPowerBreakDownTimes(int times) {
        Log.d("[TVOS]TVServiceHandler", "setFactoryAmPowerBreakDownTimes:" + times);
        // Written as a decimal string to the property read by getFactoryAmPowerBreakDownTimes.
        SystemProperties.set("persist.sys.powerbreak", "" + times);
    }

    @Override
    public int getFactoryAmHighestCpuTemperature() {
        // Read from persist.sys.hightemp, 0 when unset.
        int temp = SystemProperties.getInt("persist.sys.hightemp", 0);
        return temp;
    }
}
