/*
 * Exposes the TV's audio settings as a process-wide singleton that turns each getter or setter
 * into a call on the native TV bridge or, for volume, mute, broadcasts and multi-window audio, a
 * call on the remote TV service. Every native call goes through chtvCommonApi or
 * chtvCommonApiIntArr with an API group, the ordinal of an API item, a direction (OUT to read, IN
 * to write, INOUT to send a key and read back) and either one int or an int array. getInstance
 * must run first, because only it fills the static service and bridge references that every other
 * method dereferences. Sound-effect group counts and names come from an XML file parsed on each
 * call. A single static listener receives the multi-channel change events passed to the static
 * onMultiChannelChange.
 */
package com.syvovio.tvos.common;

import android.content.Intent;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.util.Log;
import android.util.Xml;

import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.jni.ChJniType.ENUMCallBackItem;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVSoundApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType.ENUMAqDemoType;
import com.syvovio.tvos.model.ChOsType.ENUMAudioAiScenesType;
import com.syvovio.tvos.model.ChOsType.ENUMAudioType;
import com.syvovio.tvos.model.ChOsType.ENUMSoundChannle;
import com.syvovio.tvos.model.ChOsType.ENUMSoundMode;
import com.syvovio.tvos.model.ChOsType.ENUMSpdifMode;
import com.syvovio.tvos.model.ChOsType.ENUMSpeckerMode;
import com.syvovio.tvos.model.ChOsType.EnumAudioChanel;
import com.syvovio.tvos.model.ChOsType.EnumDolbyAtmosTestMenuType;
import com.syvovio.tvos.model.ChOsType.EnumMusicMode;
import com.syvovio.tvos.model.ChOsType.EnumSndEffectParam;
import com.syvovio.tvos.model.MultiWindowInfo;
import com.syvovio.tvos.service.ITVService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Setters read success from the native return code in two ways: setSoundMode, setSPdifMode,
 * setSoundChannel and updateSoundChannel accept any nonzero value, while most of the rest require
 * exactly 1. So a native result of 2 counts as success for setSoundMode but as failure for
 * setEQ120Hz. Range-checked setters throw IllegalValueException before touching the native layer,
 * so bad input leaves the device state unchanged.
 */
public final class SoundManager implements ISoundManager{

    /**
     * Log tag shared by every Log.d call in this class.
     */
    private static final String TAG = "[TVOS]SoundManager";
    /**
     * Singleton instance. It is volatile so that the double-checked locking in getInstance
     * publishes a fully built object and, through that write, the two references assigned just
     * before it.
     */
    private static volatile SoundManager SOUND_MANAGER = null;
    /**
     * Remote TV service used for volume, mute, broadcasts, sound-effect groups and multi-window
     * calls. It is assigned only once, by the first getInstance call.
     */
    private static ITVService TV_SERVICE = null;
    /**
     * Native bridge that every chtvCommonApi and chtvCommonApiIntArr call goes through. It is
     * obtained from TVJniManager during the same one-time initialization.
     */
    private static TVJniManager TV_JNI = null;
    /**
     * Holds at most one multi-channel change listener. Registering another one replaces it, and
     * null means events are dropped.
     */
    private static IMultiChannelChangeListener MULTICHANNELCHANGELISTENER = null;


    /**
     * Private, so getInstance is the only way to build the object, and the static references are
     * always filled before an instance exists.
     */
    private SoundManager() {
    }

    /**
     * @param tvService 引用TVServie
     * @return 返回获取一个SoundManager 单例
     */
    protected static SoundManager getInstance(ITVService tvService){
        // Fast path without locking. Once the instance exists, later calls return it and ignore
        // their tvService argument, so the service passed on the very first call stays in use.
        if (null == SOUND_MANAGER) {
            synchronized (SoundManager.class) {
                // Checked again under the class lock, so two threads that both pass the first
                // check do not both initialize.
                if (null == SOUND_MANAGER) {
                    // Both static references are assigned before SOUND_MANAGER. The volatile write
                    // after them makes them visible to any thread that later reads a non-null
                    // instance.
                    TV_SERVICE = tvService;
                    TV_JNI = TVJniManager.getInstance();
                    SOUND_MANAGER = new SoundManager();
                }
            }
        }

        return SOUND_MANAGER;
    }

    /*
     * 获得音场模式
     */
    @Override
    public ENUMSoundMode getSoundMode() throws IllegalValueException{
        ENUMSoundMode enMode = null;
        int iSoundMode = 0;
        // OUT with a dummy 0 argument reads the current mode as an integer code that lines up with
        // the ENUMSoundMode ordinals.
        iSoundMode = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SOUND_MODE.ordinal(), ENUMTVApiType.OUT, 0);
            // Codes outside STANDARD..USER are rejected. This also keeps the values() index below
            // within the array.
            if (iSoundMode < ENUMSoundMode.CH_SOUND_MODE_STANDARD.ordinal()
                || iSoundMode > ENUMSoundMode.CH_SOUND_MODE_USER.ordinal()) {
                throw new IllegalValueException();
            }
            enMode = ENUMSoundMode.values()[iSoundMode];
        return enMode;
    }

    /*
     * 设置音场模式
     */
    @Override
    public boolean setSoundMode(ENUMSoundMode enSoundMode) throws IllegalValueException{
        // A null argument throws NullPointerException here, before any range check runs.
        int iSoundMode = enSoundMode.ordinal();
        int ret = 0;
        if (iSoundMode >= ENUMSoundMode.CH_SOUND_MODE_STANDARD.ordinal()
            && iSoundMode <= ENUMSoundMode.CH_SOUND_MODE_USER.ordinal()) {
            // In-range modes are written with IN and the ordinal as the value.
            ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SOUND_MODE.ordinal(), ENUMTVApiType.IN, iSoundMode);

            // Any nonzero native result counts as success here, unlike the EQ and balance setters,
            // which require exactly 1.
            if (ret != 0) {
                return true;
            } else {
                return false;
            }
        } else {
            throw new IllegalValueException();
        }
    }

    /*
     * 获得120EQ
     */
    @Override
    public int getEQ120Hz() throws IllegalValueException{
        int eq120hz = 0;

        // Reads the 120 Hz band level. The same read-then-validate pattern repeats below for the
        // 500 Hz, 1.5 kHz, 5 kHz and 10 kHz bands, each with its own API item.
        eq120hz = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ120HZ.ordinal(), ENUMTVApiType.OUT, 0);

        // A level outside 0..100 is treated as a native fault and raised as IllegalValueException
        // instead of being returned; for example, a read of 101 throws.
        if (eq120hz < 0 || eq120hz > 100) {
                throw new IllegalValueException();
        }

        return eq120hz;
    }

    /*
     * 设置120EQ
     */
    @Override
    public boolean setEQ120Hz(int value)
        throws IllegalValueException{
        // Validation runs before the native call, so setEQ120Hz(150) throws without changing the
        // band.
        if (value < 0 || value > 100) {
            throw new IllegalValueException();
        }

        int ret;

        ret = TV_JNI
            .chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ120HZ.ordinal(), ENUMTVApiType.IN, value);

        // Only a native result of exactly 1 means success; 0, 2 or a negative code all return
        // false.
        if (ret != 1) {
            return false;
        }

        return true;
    }

    /*
     * 获得500EQ
     */
    @Override
    public int getEQ500Hz()
        throws IllegalValueException{
        int eq500hz = 0;

        eq500hz = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ500HZ.ordinal(), ENUMTVApiType.OUT, 0);

        // Same 0..100 read check as the 120 Hz band.
        if (eq500hz < 0 || eq500hz > 100) {
            throw new IllegalValueException();
        }

        return eq500hz;
    }

    /*
     * 设置设置500EQ
     */
    @Override
    public boolean setEQ500Hz(int value)
        throws IllegalValueException{
        // Out-of-range levels are rejected before the native write, as for the other bands.
        if (value < 0 || value > 100) {
            throw new IllegalValueException();
        }

        int ret;

        ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ500HZ.ordinal(), ENUMTVApiType.IN, value);

        if (ret != 1) {
            return false;
        }

        return true;
    }

    /*
     * 获得1.5EQ
     */
    @Override
    public int getEQ1500Hz()
        throws IllegalValueException{
        int eq1500hz = 0;

        eq1500hz = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ1500HZ.ordinal(), ENUMTVApiType.OUT, 0);

        // Same 0..100 read check.
        if (eq1500hz < 0 || eq1500hz > 100) {
            throw new IllegalValueException();
        }

        return eq1500hz;
    }

    /*
     * 设置设置1.5EQ
     */
    @Override
    public boolean setEQ1500Hz(int value)
        throws IllegalValueException{
        // Levels outside 0..100 throw, so a value such as -1 never reaches the native layer.
        if (value < 0 || value > 100){
            throw new IllegalValueException();
        }

        int ret;

        ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ1500HZ.ordinal(), ENUMTVApiType.IN, value);

        if (ret != 1) {
            return false;
        }

        return true;
    }

    /*
     * 获得5KEQ
     */
    @Override
    public int getEQ5KHz()
        throws IllegalValueException{
        int eq5khz = 0;

        eq5khz = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ5KHZ.ordinal(), ENUMTVApiType.OUT, 0);

        // Same 0..100 read check.
        if (eq5khz < 0 || eq5khz > 100) {
            throw new IllegalValueException();
        }

        return eq5khz;
    }

    /*
     * 设置设置5KHzEQ
     */
    @Override
    public boolean setEQ5KHz(int value)
        throws IllegalValueException{
        // Same pre-write validation as the other EQ setters.
        if (value < 0 || value > 100) {
            throw new IllegalValueException();
        }

        int ret;

        ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ5KHZ.ordinal(), ENUMTVApiType.IN, value);

        if (ret != 1) {
            return false;
        }

        return true;
    }

    /*
     * 获得10KHz EQ
     */
    @Override
    public int getEQ10KHz()
        throws IllegalValueException{
        int eq10khz = 0;

        eq10khz = TV_JNI
            .chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ10KHZ.ordinal(), ENUMTVApiType.OUT, 0);

        // Same 0..100 read check for the 10 kHz band.
        if (eq10khz < 0 || eq10khz > 100) {
                throw new IllegalValueException();
        }

        return eq10khz;
    }

    /*
     * 设置10KHzEQ
     */

    @Override
    public boolean setEQ10KHz(int value)
        throws IllegalValueException{
        if (value < 0 || value > 100){
            throw new IllegalValueException();
        }

        int ret;

        ret = TV_JNI
            .chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ10KHZ.ordinal(), ENUMTVApiType.IN, value);

        // Exactly 1 is the only success code, as for the other bands.
        if (ret != 1) {
            return false;
        }

        return true;
    }

    /*
     * 获得环绕标志
     */
    @Override
    public boolean getSurroundFlag()
        throws IllegalValueException{
        int ret = 0;

        ret = TV_JNI
            .chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SURROUND_FLAG.ordinal(), ENUMTVApiType.OUT, 0);

        // Any result other than exactly 1, including a negative error code, reads as surround off.
        if (ret == 1) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * 设置环绕标志
     */
    @Override
    public boolean setSurroundFlag(boolean flag)
        throws IllegalValueException{
        int tmp = 0;

        // The flag is sent as 1 or 0, because the native API carries only int values.
        tmp = flag ? 1 : 0;

        int ret;

        ret = TV_JNI
            .chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SURROUND_FLAG.ordinal(), ENUMTVApiType.IN, tmp);

        if (ret == 1) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * 获得均衡
     */
    @Override
    public int getBalance() throws IllegalValueException{
        int balance = 0;

        balance = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.BALANCE.ordinal(), ENUMTVApiType.OUT, 0);

        // Balance is the only signed level in this class. A read outside -50..50 throws.
        if (balance < -50 || balance > 50){
            throw new IllegalValueException();
        }

        return balance;
    }

    /*
     * 设置设置均衡
     */
    @Override
    public boolean setBalance(int value) throws IllegalValueException{
        // For example, setBalance(-50) is sent as is, while -51 throws before the native call.
        if (value < -50 || value > 50) {
            throw new IllegalValueException();
        }

        int ret;

        ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.BALANCE.ordinal(), ENUMTVApiType.IN, value);

        if (ret != 1) {
            return false;
        }

        return true;
    }

    /*
     * 获得静音
     */
    @Override
    public boolean getMuteFlag() throws IllegalValueException{
        boolean flag=false;
        try {
            // The mute state comes from the remote service, not from the native bridge.
            // enableUserMute, by contrast, writes a native item directly.
            flag = TV_SERVICE.getMuteFlag();
        } catch (RemoteException e) {
            // A failed remote call reports not muted instead of throwing.
            flag = false;
            e.printStackTrace();
        }
        return flag;

    }

    /*
     * 设置静音
     */

    @Override
    public boolean setMuteFlag(boolean flag) throws IllegalValueException{

        boolean state=false;
        try {
            // Returns whatever the service reports. A remote failure returns false.
            state = TV_SERVICE.setMuteFlag(flag);
        } catch (RemoteException e) {
            state = false;
            e.printStackTrace();
        }

        return state;
    }

    /*
     * 用户 mute/unmute
     */

    @Override
    public boolean enableUserMute(boolean enable) {

        boolean bRet;
        int value;

        Log.d(TAG, "enableUserMute " + enable);
        value = enable ? 1 : 0;
        // Writes the TV_MUTE_TO_SOURCE native item with 1 or 0, and success requires a native
        // result of exactly 1. The service-side state used by getMuteFlag is not touched here.
        bRet = (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.TV_MUTE_TO_SOURCE
            .ordinal(), ENUMTVApiType.IN, value) == 1);

        return bRet;
    }

    /*
     * 获取音量
     */
    @Override
    public int getVolume() throws IllegalValueException{
        // 20 is the value kept if the remote call fails. It lies inside 0..100, so a failed call
        // returns 20 instead of throwing.
        int volume = 20;
        try {
            volume = TV_SERVICE.getVolume();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // A volume outside 0..100 from the service throws IllegalValueException.
        if(volume < 0 || volume > 100){
            throw new IllegalValueException();
        }else{
            return volume;
        }
    }

    /*
     * 设置音量
     */

    @Override
    public boolean setVolume(int value) throws IllegalValueException{
        boolean flag;

        // Bounds are checked before the remote call; for example, setVolume(101) throws and the
        // service is never contacted.
        if(value < 0 || value > 100){
            throw new IllegalValueException();
        }else{
            try {
                flag = TV_SERVICE.setVolume(value);
            } catch (RemoteException e) {
                flag = false;
                e.printStackTrace();
            }
            return flag;
        }
    }

    /*
     * 获得音频解码器类别
     */
    @Override
    public ENUMAudioType getAudioDecType() throws IllegalValueException{
        ENUMAudioType enAudioType = null;
        int iAudioTyp = 0;

        iAudioTyp = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AUD_DEC_TYPE.ordinal(), ENUMTVApiType.OUT, 0);

        // Decoder codes are accepted only from CH_AUDIO_FMT_UNKNOWN to CH_AUDIO_FMT_DTS. These are
        // the same bounds that keep the values() lookup below in range.
        if (iAudioTyp < ENUMAudioType.CH_AUDIO_FMT_UNKNOWN.ordinal()
            || iAudioTyp > ENUMAudioType.CH_AUDIO_FMT_DTS.ordinal()) {
            throw new IllegalValueException();
        }

        enAudioType = ENUMAudioType.values()[iAudioTyp];

        return enAudioType;
    }

    /*
     * 获得SPdif模式
     */
    @Override
    public ENUMSpdifMode getSpdifMode()
        throws IllegalValueException{
        ENUMSpdifMode enSpdifMode = null;
        int iSpdifMode = 0;

        iSpdifMode = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPDIF_MODE.ordinal(), ENUMTVApiType.OUT, 0);

        // The native code is used directly as an index into ENUMSpdifMode.values(). A code outside
        // that array throws ArrayIndexOutOfBoundsException, not IllegalValueException.
        enSpdifMode = ENUMSpdifMode.values()[iSpdifMode];

        return enSpdifMode;
    }

    /*
     * 设置SPdif模式
     */
    @Override
    public boolean setSPdifMode(ENUMSpdifMode enSpdifMode)
        throws IllegalValueException{
        int ret = 0;

        // Writes the mode's ordinal with IN, and any nonzero result is success. A null argument
        // throws NullPointerException here.
        ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPDIF_MODE.ordinal(), ENUMTVApiType.IN, enSpdifMode.ordinal());

        if (ret != 0) {
            return true;
        } else {
            return false;
        }
    }

    /*
    * 获得当前喇叭设置
    */
    @Override
    public ENUMSpeckerMode getSpeaker()
            throws IllegalValueException{
            ENUMSpeckerMode emSpeckerMode = null;;
            int iSpdifMode = 0;

            // Reads the SPEAKER item. Codes outside INTERNAL..INT_BOTH_EXT throw, which also keeps
            // the lookup below in bounds.
            iSpdifMode = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPEAKER.ordinal(), ENUMTVApiType.OUT, 0);
            if (iSpdifMode < ENUMSpeckerMode.E_SOUND_INTERNAL_SPEAKERTYPE.ordinal()
                    || iSpdifMode > ENUMSpeckerMode.E_SOUND_INT_BOTH_EXT_SPEAKERTYPE.ordinal()) {
                throw new IllegalValueException();
            }
            emSpeckerMode = ENUMSpeckerMode.values()[iSpdifMode];
            return emSpeckerMode;
    }

    /*
    * 设置喇叭
    */
    @Override
    public boolean setSpeaker(ENUMSpeckerMode enSpeaker)
            throws IllegalValueException{
        // A null argument throws NullPointerException here, before the range check.
        int iSpeaker = enSpeaker.ordinal();
        boolean ret = false;

        if (iSpeaker < ENUMSpeckerMode.E_SOUND_INTERNAL_SPEAKERTYPE.ordinal()
                || iSpeaker > ENUMSpeckerMode.E_SOUND_INT_BOTH_EXT_SPEAKERTYPE.ordinal()) {
            throw new IllegalValueException();
        }

        // The native write happens first. The "com.syvovio.speakertype" broadcast is sent
        // afterwards whether or not the write succeeded, and its own failure does not change the
        // result.
        ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPEAKER.ordinal(), ENUMTVApiType.IN,
                enSpeaker.ordinal()) == 1;

        try {
            TV_SERVICE.sendBroadcast(new Intent("com.syvovio.speakertype"));
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /*
     * 获得当前的声道设置状态
     */

    @Override
    public ENUMSoundChannle getSoundChannel() throws IllegalValueException{
        int iSoundChannel = 0;

        iSoundChannel = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SOUND_CHANNEL.ordinal(), ENUMTVApiType.OUT, 0);
        // Accepted read range is STEREO..AUTO. Constants ordered before STEREO are rejected here,
        // even though updateSoundChannel accepts some of them.
        if (iSoundChannel < ENUMSoundChannle.CH_SOUND_CHANNEL_STEREO.ordinal()
            || iSoundChannel > ENUMSoundChannle.CH_SOUND_CHANNEL_AUTO.ordinal()) {
            throw new IllegalValueException();
        }

        ENUMSoundChannle emSoundChannel = ENUMSoundChannle.values()[iSoundChannel];
        return emSoundChannel;
    }

    /*
    * 设置当前声道状态
    */
    @Override
    public boolean setSoundChannel(ENUMSoundChannle enSudChannel)
        throws IllegalValueException{
        // Logs the name and ordinal before validation, so rejected values still appear in the log.
        Log.d(TAG, "setSoundChannel " + enSudChannel.name() + "=" + enSudChannel.ordinal());
        int iSoundChannel = enSudChannel.ordinal();
        int ret = 0;

        // Same STEREO..AUTO bounds as the getter, checked before the native write.
        if (iSoundChannel < ENUMSoundChannle.CH_SOUND_CHANNEL_STEREO.ordinal()
            || iSoundChannel > ENUMSoundChannle.CH_SOUND_CHANNEL_AUTO.ordinal()) {
                throw new IllegalValueException();
        }

        ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SOUND_CHANNEL.ordinal(), ENUMTVApiType.IN, iSoundChannel);

        // Any nonzero result counts as success.
        if (ret != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置底层音频链路切换。
     * 
     * @param enSudChannel
     *            音频模式配置
     * @return 修改是否成功, true:成功
     * @throws IllegalValueException
     *             参数超出范围
     */
    @Override
    public boolean updateSoundChannel(ENUMSoundChannle enSudChannel) throws IllegalValueException{
        // Turns the enum ordinal into the code the UPDATE_SOUND_CHANNEL item takes. That code
        // differs from the one setSoundChannel sends for the same constant.
        int iSoundChannel = enSudChannel.ordinal();
        int ret = 0;

        // The accepted span starts at LEFT, not at STEREO as in setSoundChannel.
        if (iSoundChannel < ENUMSoundChannle.CH_SOUND_CHANNEL_LEFT.ordinal()
            || iSoundChannel > ENUMSoundChannle.CH_SOUND_CHANNEL_AUTO.ordinal()) {
            throw new IllegalValueException();
        } else if (iSoundChannel < ENUMSoundChannle.CH_SOUND_CHANNEL_STEREO.ordinal()) {
            iSoundChannel += 1;
        } else { // 立体声
            // STEREO itself is sent as 0. Ordinals above STEREO pass through unchanged, so AUTO is
            // sent as its own ordinal.
            if (iSoundChannel == ENUMSoundChannle.CH_SOUND_CHANNEL_STEREO.ordinal()) {
                iSoundChannel = 0;
            }
        }

        ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.UPDATE_SOUND_CHANNEL.ordinal(), ENUMTVApiType.IN,
            iSoundChannel);
        // Any nonzero native result is reported as success.
        if (ret != 0) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * 获得AVC标志
     */
    @Override
    public boolean getAVCFlag() throws IllegalValueException{
        int ret = 0;

        ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AVC_FLAG.ordinal(), ENUMTVApiType.OUT, 0);

        // Only 1 reads as AVC enabled.
        if (ret == 1) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * 设置AVC标志
     */

    @Override
    public boolean setAVCFlag(boolean flag) throws IllegalValueException{
        int ret = 0;
        int tmp = 0;

        // The flag becomes 1 or 0 for the native write, and only a result of 1 counts as success.
        tmp = flag ? 1 : 0;
        ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AVC_FLAG.ordinal(), ENUMTVApiType.IN, tmp);

        if (ret == 1) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * 获得开机音乐状态
     */

    @Override
    public boolean isEnablePowerOnMusic() {
        int ret = 0;

        ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.POWERON_MUSIC.ordinal(), ENUMTVApiType.OUT, 0);

        // 1 means power-on music is enabled. Every other code, including an error code, reads as
        // disabled.
        if (ret == 1) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * 设置开机音乐状态
     */

    @Override
    public boolean setPowerOnMusic(boolean bEnable) {
        int ret = 0;

        // Written with IN as 1 or 0.
        ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.POWERON_MUSIC.ordinal(), ENUMTVApiType.IN,
            bEnable ? 1 : 0);

        if (ret == 1) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * 获得频谱参数设置
     */
    @Override
    public int[] GetSpectrumInfo() {
        // Fixed buffer of 15 ints that the native call fills in place. Its return code is ignored,
        // so any slot it does not write stays 0.
        int[] vale = new int[15];

        TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPECTRUM_INFO.ordinal(),
            ENUMTVApiType.OUT, vale);
        return vale;
    }

    /*
     * 重新设置全部声音参数
     */

    @Override
    public boolean resetSound() {
        Log.d(TAG, "resetSound");
        // The result is taken before the broadcast, so a failed broadcast cannot change it.
        boolean ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.RESET_SOUND.ordinal(),
            ENUMTVApiType.IN, 0) == 1;
        try {
            // Sent whatever the reset result was, as in setSpeaker; a RemoteException is only
            // logged.
            TV_SERVICE.sendBroadcast(new Intent("com.syvovio.speakertype"));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public int getSpeakerTypeVolume(byte u8SpeakerType) {
        int ret = 0;
        // INOUT sends the speaker type as input and returns the native answer unchanged. The byte
        // is widened with sign extension, so (byte) 0xFF arrives as -1.
        ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPEAKER_TYPE_VOLUME.ordinal(),
            ENUMTVApiType.INOUT, u8SpeakerType);
        return ret;
    }

    @Override
    public boolean setEqLevel(int u8Band, int u8level) {
        // Array calls pass parameters by position: index 0 selects the band and index 1 holds the
        // level. Neither is range-checked.
        int[] vale = new int[2];
        vale[0] = u8Band;
        vale[1] = u8level;
        if (TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ_LEVEL.ordinal(),
            ENUMTVApiType.IN, vale) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setSourcePreScale(int sourceId, int u8Value) {
        // Packed as [sourceId, value]. The getter below reads the same item with OUT and a dummy
        // 0, so it passes no source id.
        int[] vale = new int[2];
        vale[0] = sourceId;
        vale[1] = u8Value;
        if (TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SOURCE_PRE_SCALE.ordinal(),
            ENUMTVApiType.IN, vale) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getSourcePreScale() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SOURCE_PRE_SCALE.ordinal(),
            ENUMTVApiType.OUT, 0);
    }

    @Override
    public boolean setSurroundParmCfg(int u8VSCfgType, int u32VSParameter) {
        // Packed as [config type, parameter] and forwarded unchecked.
        int[] vale = new int[2];
        vale[0] = u8VSCfgType;
        vale[1] = u32VSParameter;
        if (TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SURROUND_PARM_CFG.ordinal(),
            ENUMTVApiType.IN, vale) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setAudOutPutPathGain(int u8OutPutPath, int i32Value) {
        // Packed as [output path, gain]. The gain is signed and forwarded as is.
        int[] vale = new int[2];
        vale[0] = u8OutPutPath;
        vale[1] = i32Value;
        if (TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AUD_OUT_PUT_PATH_GAIN.ordinal(),
            ENUMTVApiType.IN, vale) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setLimiterThreshold(Boolean bEnable, int u32value) {
        int[] vale = new int[2];
        // The Boolean object is unboxed here, so a null bEnable throws NullPointerException.
        // Otherwise the array is [1 or 0, threshold].
        vale[0] = bEnable ? 1 : 0;
        vale[1] = u32value;
        if (TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.LIMITER_THRESHOLD.ordinal(),
            ENUMTVApiType.IN, vale) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setPeqEnable(boolean bOnoff) {
        // The boolean is sent as 1 or 0, and only a result of 1 is success.
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.PEQ_ENABLE.ordinal(), ENUMTVApiType.IN,
            bOnoff ? 1 : 0) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setPeqParmCfg(int u8Band, int u8Frequency_H, int u8Frequency_L, int u8QValue,
        int u8Gain) {
        // Five slots in a fixed order: band, frequency high part, frequency low part, Q, gain. The
        // frequency arrives split across two arguments and is forwarded as given.
        int[] vale = new int[5];
        vale[0] = u8Band;
        vale[1] = u8Frequency_H;
        vale[2] = u8Frequency_L;
        vale[3] = u8QValue;
        vale[4] = u8Gain;
        if (TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.PEQ_PARM_CFG.ordinal(),
            ENUMTVApiType.IN, vale) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setSndNrThreshold(int u32value) {
        // The threshold is forwarded without a range check.
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SND_NR_THRESHOLD.ordinal(),
            ENUMTVApiType.IN, u32value) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setSoundCurveSetting(int u8CurSource, int u8Point, int u16PointVal) {
        // Packed as [curve source, point index, point value].
        int[] vale = new int[3];
        vale[0] = u8CurSource;
        vale[1] = u8Point;
        vale[2] = u16PointVal;
        if (TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SOUND_CURVE_SETTING.ordinal(),
            ENUMTVApiType.IN, vale) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getCurrentProductAmpICType() {
        // Returns the raw native amplifier IC code with no validation.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AMPIC_TYPE.ordinal(), ENUMTVApiType.OUT, 0);
    }

    @Override
    public boolean muteAvOutAudio(boolean bMute) {
        // Mute is sent as 1 or 0, and only 1 counts as success.
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUTE_AVOUT.ordinal(), ENUMTVApiType.IN,
            bMute ? 1 : 0) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setChannelVolume(EnumAudioChanel iAudioChIndex, int ivolume) {
        // Packed as [channel ordinal, volume]. There is no range check and the native result is
        // discarded, so a failure goes unreported.
        int[] vale = new int[2];
        vale[0] = iAudioChIndex.ordinal();
        vale[1] = ivolume;
        TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.CHANNEL_VOLUME.ordinal(), ENUMTVApiType.IN,
            vale);
    }

    @Override
    public void setChannelDelay(EnumAudioChanel iChannelIndex, int iDelay) {
        // Same [channel ordinal, delay] packing. getChannelDelay reads the value back with INOUT,
        // keyed by the same ordinal.
        int[] vale = new int[2];
        vale[0] = iChannelIndex.ordinal();
        vale[1] = iDelay;
        TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.CHANNEL_DELAY.ordinal(), ENUMTVApiType.IN,
            vale);
    }

    @Override
    public int getChannelDelay(EnumAudioChanel iChannelIndex) {
        // INOUT sends the channel ordinal as the key and returns that channel's delay.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.CHANNEL_DELAY.ordinal(),
            ENUMTVApiType.INOUT, iChannelIndex.ordinal());
    }

    @Override
    public boolean setDoblyDemostate(int u8demotype) {
        // Sent with INOUT rather than IN. Success still means a result of exactly 1.
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.DOBLYDEMO_STATE.ordinal(),
            ENUMTVApiType.INOUT, u8demotype) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean updateDigitalAmpdata() {
        // Uses OUT with a dummy 0 to trigger the update. The boolean tells whether the native side
        // returned 1.
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.UPDATE_DIGITAL_AMP_DATA.ordinal(),
            ENUMTVApiType.OUT, 0) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setChannelMute(EnumAudioChanel iChannelIndex, boolean mute) {
        // Packed as [channel ordinal, 1 or 0]. The native result is discarded.
        int[] vale = new int[2];
        vale[0] = iChannelIndex.ordinal();
        vale[1] = mute ? 1 : 0;
        TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.CHANNEL_MUTE.ordinal(), ENUMTVApiType.IN,
            vale);
    }

    @Override
    public boolean setMusicSoundMode(EnumMusicMode u32value) {
        // Writes the mode's ordinal; a null mode throws NullPointerException.
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUSIC_SOUND_MODE.ordinal(),
            ENUMTVApiType.IN, u32value.ordinal()) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public EnumMusicMode getMusicSoundMode() {
        // The native code indexes EnumMusicMode.values() directly. A code outside that range
        // throws ArrayIndexOutOfBoundsException.
        return EnumMusicMode.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND,
            ENUMTVSoundApi.MUSIC_SOUND_MODE.ordinal(), ENUMTVApiType.OUT, 0)];
    }
    @Override
    public boolean setMusicSndModeParam(EnumSndEffectParam u8MusicSoundMode, int u8ModeValue) {
        int[] vale = new int[2];
        // Packed as [effect parameter ordinal, value]. getMusicSndModeParam reads a single
        // parameter back by sending the same ordinal with INOUT.
        vale[0] = u8MusicSoundMode.ordinal();
        vale[1] = u8ModeValue;
        if (TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUSIC_SNDMODE_PARAM.ordinal(),
            ENUMTVApiType.IN, vale) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getMusicSndModeParam(EnumSndEffectParam u8MusicSoundMode) {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUSIC_SNDMODE_PARAM.ordinal(),
            ENUMTVApiType.INOUT, u8MusicSoundMode.ordinal());
    }

    @Override
    public boolean setPowerOnMusicVol(int val) {
        // The volume is sent with INOUT and forwarded without a range check.
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.POWER_ON_MUSIC_VOL.ordinal(),
            ENUMTVApiType.INOUT, val) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getPowerOnMusicVol() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.POWER_ON_MUSIC_VOL.ordinal(),
            ENUMTVApiType.OUT, 0);
    }

    @Override
    public boolean setMuteByType(int type, boolean onOff) {
        // Packed as [mute type, 1 or 0]. The type is forwarded unchecked.
        int[] vale = new int[2];
        vale[0] = type;
        vale[1] = onOff ? 1 : 0;
        if (TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUTE_BY_TYPE.ordinal(),
            ENUMTVApiType.IN, vale) == 1) {
            return true;
        }

        return false;
    }
    @Override
    public boolean setSurroundOnOff(int onOff) {
        // onOff is an int, so values other than 0 and 1 reach the native layer unchanged.
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SURROUND_ONOFF.ordinal(),
            ENUMTVApiType.IN, onOff) == 1) {
            return true;
        }

        return false;
    }

    @Override
    public boolean getHeadSetConnectStates() {
        // Uses the NON direction with a dummy 0, and 1 means connected.
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.HEADSET_CONNECT_STATES.ordinal(),
            ENUMTVApiType.NON, 0) == 1) {
            return true;
        } else {
            return false;
        }
    }
    @Override
    public boolean setBassBoostEnable(boolean bBass) {
        // The setter uses INOUT. Reading the same item with OUT gives getBassBoostEnable.
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.BASS_BOOST.ordinal(), ENUMTVApiType.INOUT,
            bBass ? 1 : 0) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean getBassBoostEnable() {
        // Only 1 reads as bass boost enabled.
        if (TV_JNI
            .chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.BASS_BOOST.ordinal(), ENUMTVApiType.OUT, 0) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setTrebleBoostEnable(boolean bTreble) {
        // Same INOUT write pattern as bass boost.
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.TREBLE_BOOST.ordinal(),
            ENUMTVApiType.INOUT, bTreble ? 1 : 0) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean getTrebleBoostEnable() {
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.TREBLE_BOOST.ordinal(), ENUMTVApiType.OUT,
            0) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setDialogClarityEnable(boolean bClarity) {
        // Same INOUT write pattern. getDialogClarityEnable reads the item with OUT.
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.DIALOG_CLARITY.ordinal(),
            ENUMTVApiType.INOUT, bClarity ? 1 : 0) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean getDialogClarityEnable() {
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.DIALOG_CLARITY.ordinal(),
            ENUMTVApiType.OUT, 0) == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setSpdifDelayOffsetValue(int val) {
        // The offset is forwarded unchecked, and exactly 1 is success.
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPDIF_DELAY_OFFSET.ordinal(),
            ENUMTVApiType.IN, val) == 1) {
            return true;
        }
        return false;
    }

    @Override
    public int getSpdifDelayOffsetValue() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPDIF_DELAY_OFFSET.ordinal(),
            ENUMTVApiType.OUT, 0);
    }

    //dolby enable测试接口
    @Override
    public boolean getDapAtmosEnable() {
        // Only 1 reads as Atmos enabled.
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.DAP_ATMOS_ENABLE.ordinal(),
            ENUMTVApiType.OUT, 0) == 1) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setDapAtmosEnable(boolean bAtmos) {
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.DAP_ATMOS_ENABLE.ordinal(),
            ENUMTVApiType.IN, bAtmos ? 1 : 0) == 1) {
            return true;
        }
       return false;
    }
   
    @Override
    public boolean setAtmosTestMenuValue(EnumDolbyAtmosTestMenuType id, int para) {
        // Packed as [menu item ordinal, value] with an array initializer.
        int value[] = { id.ordinal(), para };
        if (TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.ATMOS_TESTMENU_VALUE.ordinal(),
            ENUMTVApiType.IN, value) == 1) {
            return true;
        }

        return false;
    }

    @Override
    public int getAtmosTestMenuValue(EnumDolbyAtmosTestMenuType id) {
        // Reads back one menu item by sending its ordinal with INOUT.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.ATMOS_TESTMENU_VALUE.ordinal(),
            ENUMTVApiType.INOUT, id.ordinal());
    }

    @Override
    public boolean setAudioAiScenes(ENUMAudioAiScenesType eAudioAiScenes) {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AUDIO_AI_SCENES.ordinal(),
            ENUMTVApiType.IN, eAudioAiScenes.ordinal()) == 1;
    }

    @Override
    public ENUMAudioAiScenesType getAudioAiScenes() {
        // Same direct indexing as getMusicSoundMode: a native code out of range throws
        // ArrayIndexOutOfBoundsException.
        return ENUMAudioAiScenesType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND,
            ENUMTVSoundApi.AUDIO_AI_SCENES.ordinal(), ENUMTVApiType.OUT, 0)];
    }
    @Override
    public boolean setAqDemoEnable(ENUMAqDemoType eDemoType, boolean bEnable) {
        // Packed as [demo type ordinal, 1 or 0].
        int[] vale = new int[2];
        vale[0] = eDemoType.ordinal();
        vale[1] = bEnable ? 1 : 0;
        return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AQ_DEMO_ENABLE.ordinal(),
            ENUMTVApiType.IN, vale) == 1;
    }
    @Override
    public void setXiriVoiceBroadcastState(boolean isBroadcastting, boolean isBgMute) {
        try {
            // Forwarded to the remote service. A RemoteException is logged and swallowed, so
            // callers get no sign of failure.
            TV_SERVICE.setXiriVoiceBroadcastState(isBroadcastting, isBgMute);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setXiriVoiceBroadcastState(boolean isBroadcastting) {
        // Overload that always passes false for isBgMute.
        this.setXiriVoiceBroadcastState(isBroadcastting, false);
    }
    @Override
    public boolean setBgAudioVolumeToVoice(int val) {
        try {
            // Returns the service's answer. The method also returns false when the remote call
            // fails.
            return TV_SERVICE.setBgAudioVolumeToVoice(val);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int getBgAudioVolumeToVoice() {
        try {
            return TV_SERVICE.getBgAudioVolumeToVoice();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // 100 is the value returned when the remote call fails.
        return 100;
    }

    @Override
    public void resetXiriBgVol() {
        try {
            // Any remote failure is only logged.
            TV_SERVICE.resetXiriBgVol();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean setBgAudioMuteToVoice(boolean val) {
        try {
            // false is returned both when the service says so and when the call fails.
            return TV_SERVICE.setBgAudioMuteToVoice(val);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
    //获取TV音量所对应的dB数据表
    @Override
    public void getTvVolumeMapInDb(int[] iDb) {
        // The caller owns and sizes the array. The native call fills it in place, and its return
        // code is ignored.
        TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.TV_VOLUME_MAP_IN_DB.ordinal(),
            ENUMTVApiType.OUT, iDb);
    }

    /**
     * 根据给定的音效ID，设置音效组（声音主题）
     * 
     * @param effectGroup
     *            音效ID
     */
    @Override
    public void setSoundEffectGroup(int effectGroup) {
        // Parses the effect XML again on every call to learn how many groups exist.
        int max = getSoundEffectGroupMax();
        // Valid ids are 0..max-1. With three groups in the file, 0, 1 and 2 are forwarded and 3 is
        // only logged. If the file is missing, max is 0 and every id is rejected.
        if (effectGroup >= 0 && effectGroup < max) {
            Log.d(TAG, "setSoundEffectGroup:" + effectGroup);

            try {
                TV_SERVICE.setSoundEffectGroup(effectGroup);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        else {
            Log.d(TAG, "setSoundEffectGroup invalid number:" + effectGroup); // Just
                                                                             // notice
                                                                             // that
                                                                             // the
                                                                             // value
                                                                             // is
                                                                             // invalid
        }
    }

    /**
     * 获取当前选择的音效组（声音主题）
     * 
     * @return 返回当前选用的音效组ID
     */
    @Override
    public int getSoundEffectGroup() {
        // The persisted system property holds the current group, and -1 marks it as unset.
        int effectGroup = SystemProperties.getInt("persist.sys.soundeffect.cur",
            -1);

        // The service default is asked for only when the property is unset. A RemoteException
        // leaves the value at -1.
        if (effectGroup == -1) {
            try {
                effectGroup = TV_SERVICE.getSoundEffectGroupDefault();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // Final fallback, so the result is never -1; for example, an unset property and a failing
        // service give 0.
        if (effectGroup == -1) {
            effectGroup = 0;
        }

        Log.d(TAG, "getSoundEffectGroup:" + effectGroup);
        return effectGroup;
    }

    /**
     * 获取音效组（声音主题）的最大个数
     * 
     * @return 音效组的最大个数
     */
    @Override
    public int getSoundEffectGroupMax() {
        // current effect groups' count
        int effectGroupMax = 0;

        // XML configuration file tags
        String TAGGROUPS = "effectgroups";
        // Only this tag name is used by the counting loop.
        String TAGGROUP = "effectgroup";
        String EFFECT = "effect";

        try {
            // The configuration file is read fresh on each call, and nothing is cached between
            // calls.
            File f = new File("/chperm/preapp/soundeffect.xml");
            if (!f.exists()) {
                Log.d(TAG, "loadTouchSoundAssets not exist " + f);
                // A missing file yields zero groups.
                return 0;
            }

            InputStream inStream = new FileInputStream(f);

            XmlPullParser pullParser = Xml.newPullParser();
            // The stream is parsed as UTF-8.
            pullParser.setInput(inStream, "UTF-8");

            int event = pullParser.getEventType();
            // Walks every event until the end of the document. Nesting is ignored, so each
            // effectgroup start tag anywhere in the file adds one.
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        // Start parse the xml config file
                        Log.d(TAG, "Start Parse Effect Group File");
                        break;

                    case XmlPullParser.START_TAG:
                        if (TAGGROUP.equals(pullParser.getName())) {
                            // if get the correct tag, just increase the value by 1
                            effectGroupMax += 1;
                        }
                        break;

                    default:
                        break;
                }

                event = pullParser.next();
            }

            inStream.close();
            Log.d(TAG, "End Parse Effect Group File");
        } catch (Exception e) {
            // An I/O or parse error is logged and the count gathered so far is returned; for
            // example, a failure after two effectgroup tags returns 2.
            e.printStackTrace();
        }

        Log.d(TAG, "getSoundEffectGroupMax:" + effectGroupMax);
        return effectGroupMax;
    }

    /**
     * 通过给定的序列号，获取音效组（声音主题）的名称
     * 
     * @param groupId
     *            给定的音效组ID号
     * @return 音效组名称
     */
    @Override
    public String getSoundEffectGroupName(int groupId) {
        // name of the matching effect group
        String effectGroupName = "";

        // XML configuration file tags
        String TAGGROUPS = "effectgroups";
        String TAGGROUP = "effectgroup";
        String EFFECT = "effect";

        try {
            // Same file and parser setup as getSoundEffectGroupMax. A missing file gives an empty
            // name.
            File f = new File("/chperm/preapp/soundeffect.xml");
            if (!f.exists()) {
                Log.d(TAG, "loadTouchSoundAssets not exist " + f);
                return "";
            }

            InputStream inStream = new FileInputStream(f);

            XmlPullParser pullParser = Xml.newPullParser();
            pullParser.setInput(inStream, "UTF-8");

            int event = pullParser.getEventType();
            // Labelled so that a match can leave the whole loop, not just the switch.
            whileEnd: while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        // Start parse the xml config file
                        Log.d(TAG, "Start Parse Effect Group File");
                        break;

                    case XmlPullParser.START_TAG:
                        if (TAGGROUP.equals(pullParser.getName())) {
                            // Groups are matched by their id attribute, not by their position in
                            // the file.
                            String sGroupId = pullParser.getAttributeValue(null, "id");
                            // XmlPullParser returns null for an absent attribute, so a matching
                            // group without a name yields null rather than an empty string.
                            String groupName = pullParser.getAttributeValue(null, "name");

                            int group;
                            try {
                                // A missing id makes parseInt throw, and that exception is caught
                                // here like a non-numeric one.
                                group = Integer.parseInt(sGroupId);
                            } catch (Exception e) {
                                Log.d(TAG, "Invalid group ID:" + sGroupId);
                                // This break leaves only the switch. Parsing goes on with the next
                                // event, so a group with a bad id is skipped.
                                break;
                            }
                            // The first group whose id matches wins, and later duplicates are
                            // never examined.
                            if (groupId == group) {
                                effectGroupName = groupName;
                                break whileEnd;
                            }
                        }
                        break;

                    default:
                        break;
                }

                event = pullParser.next();
            }

            inStream.close();
            Log.d(TAG, "End Parse Effect Group File");
        } catch (Exception e) {
            // Errors are logged. The result is then the empty string, unless a match had already
            // been stored.
            e.printStackTrace();
        }

        Log.d(TAG, "getSoundEffectGroupName:" + effectGroupName);
        return effectGroupName;
    }

    @Override
    public boolean setSpeakerDelay(int speakerDelay) {
        // The delay is forwarded unchecked, and exactly 1 is success.
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPEAKER_DELAY.ordinal(),
            ENUMTVApiType.IN, speakerDelay) == 1)
            return true;
        return false;
    }

    @Override
    public int getSpeakerDelay() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPEAKER_DELAY.ordinal(),
            ENUMTVApiType.OUT, 0);
    }

    @Override
    public boolean setSubWooferMuteFlag(boolean bMute) {
        // Mute is sent as 1 or 0.
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SUB_WOOFER_MUTE_FLAG.ordinal(),
            ENUMTVApiType.IN, bMute ? 1 : 0) == 1)
            return true;
        return false;
    }

    @Override
    public boolean getSubWooferMuteFlag() {
        // Only 1 reads as muted.
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SUB_WOOFER_MUTE_FLAG.ordinal(),
            ENUMTVApiType.OUT, 0) == 1)
            return true;
        return false;
    }
    /**
     * 多窗口小窗口开关
     * 
     * @param isOn
     */
    public void setMultiWindowSwitch(boolean isOn) {
        try {
            // Multi-window methods forward straight to the remote service, and each one logs and
            // swallows a RemoteException.
            TV_SERVICE.setMultiWindowSwitch(isOn);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * A separate overload from setMultiWindowFocus(int, boolean) further down, which is the one
     * that reaches the service.
     */
    public void setMultiWindowFocus(int[] pids, boolean isTvFocus) {
        // Does nothing
    }

    /**
     * 获取多窗口APP信息，窗口内的大小位置等
     */
    public List<MultiWindowInfo> getMultiWindowAppInfo() {
        try {
            // Returns the service's list as received.
            return TV_SERVICE.getMultiWindowAppInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // null, not an empty list, is returned when the remote call fails.
        return null;
    }

    /**
     * 设置多窗口APP信息
     * 
     * @param infoList
     */
    public void setMultiWindowAppInfo(List<MultiWindowInfo> infoList) {
        try {
            TV_SERVICE.setMultiWindowAppInfo(infoList);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 调整指定小窗口App窗口音量
     * 
     * @param windowNo
     * @param direction
     */
    public void adjustMultiWindowVolume(int windowNo, int direction) {
        try {
            // The window number and direction are forwarded without checks.
            TV_SERVICE.adjustMultiWindowVolume(windowNo, direction);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取小窗口音量
     * 
     * @param windowNo
     */
    public int getMultiWindowVolume(int windowNo) {
        try {
            return TV_SERVICE.getMultiWindowVolume(windowNo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // 100 is the fallback volume when the remote call fails.
        return 100;
    }

    /**
     * 设置小窗口音量
     * 
     * @param windowNo
     * @param volume
     */
    public void setMultiWindowVolume(int windowNo, int volume) {
        try {
            TV_SERVICE.setMultiWindowVolume(windowNo, volume);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取小窗口静音状态
     * 
     * @param windowNo
     */
    public boolean getMultiWindowMute(int windowNo) {
        try {
            return TV_SERVICE.getMultiWindowMute(windowNo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reports not muted when the remote call fails.
        return false;
    }

    /**
     * 设置小窗口静音状态
     * 
     * @param windowNo
     * @param isMute
     */
    public void setMultiWindowMute(int windowNo, boolean isMute) {
        try {
            TV_SERVICE.setMultiWindowMute(windowNo, isMute);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置小窗口焦点
     * 
     * @param windowNo
     * @param isFocus
     */
    public void setMultiWindowFocus(int windowNo, boolean isFocus) {
        try {
            TV_SERVICE.setMultiWindowFocus(windowNo, isFocus);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否支持小窗口的独立音频；服务的结果不被采用，总是返回false
     */
    public boolean isSupportMultiOutDeviceNow() {
        try {
            TV_SERVICE.isSupportMultiOutDeviceNow();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取小窗口的输出设备
     * 
     * @param windowNo
     */
    public int getMultiWindowOutDevice(int windowNo) {
        try {
            return TV_SERVICE.getMultiWindowOutDevice(windowNo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // 0 is returned when the remote call fails.
        return 0;
    }

    /**
     * 设置App窗口的音频输出设备
     * 
     * @param windowNo
     * @param outDevice
     */
    public void setMultiWindowOutDevice(int windowNo, int outDevice) {
        try {
            TV_SERVICE.setMultiWindowOutDevice(windowNo, outDevice);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开或关闭PIP输出到电视
     * 
     * @param isOn
     */
    public void setMultiOutDeviceSwitch(boolean isOn) {
        try {
            TV_SERVICE.setMultiOutDeviceSwitch(isOn);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看是否开启PIP输出到电视
     */
    public boolean getMultiOutDeviceSwitch() {
        try {
            return TV_SERVICE.getMultiOutDeviceSwitch();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reports the switch as off when the remote call fails.
        return false;
    }

    @Override
    public boolean setAiAqEnhance(boolean bOn) {
        // Sent as 1 or 0, and only 1 counts as success.
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AI_AQ_ENHANCE.ordinal(),
            ENUMTVApiType.IN, bOn ? 1 : 0) == 1)
            return true;
        return false;
    }

    @Override
    public int getAiAqEnhance() {
        // Returns the raw native code rather than a boolean, unlike the setter.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AI_AQ_ENHANCE.ordinal(),
            ENUMTVApiType.OUT, 0);
    }

    @Override
    public boolean setSubWooferVolume(int volume) {
        // The volume is forwarded without a range check.
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SUBWOOFER_VOLUME.ordinal(),
            ENUMTVApiType.IN, volume) == 1)
            return true;

        return false;
    }

    @Override
    public int getSubWooferVolume() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SUBWOOFER_VOLUME.ordinal(),
            ENUMTVApiType.OUT, 0);
    }

    @Override
    public void factoryOutSoundSetting() {
        try {
            // Delegated entirely to the service, and failures are only logged.
            TV_SERVICE.factoryOutSoundSetting();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback type kept in the single static listener slot.
     */
    public interface IMultiChannelChangeListener {
        /**
         * 当前频道通道改变的监听回调。
         * 
         * @param channel 当前通道
         */
        void onMultiChannelChange(int channel);
    }

    /**
     * 注册通道改变监听.
     * 
     * @param listener
     * 注册监听，当通道改变时回调
     */
    public void registerMultiChannelChangeListener(IMultiChannelChangeListener listener) {
        // The listener is stored before the native callback is enabled, so an event that arrives
        // right after enabling finds it.
        setMultiChannelChangeListener(listener);
        // Turns the callback on through the MISC group's CALLBACK_STATE item, with IN and the
        // multi-channel callback id. The native result is ignored.
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
            ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_MULTI_CHANNEL_CHANGE.ordinal());
    }

    /**
     * 取消注册通道改变监听.
     */
    public void unRegisterMultiChannelChangeListener() {
        // Cleared first, so any event that arrives before the native side stops is dropped by
        // onMultiChannelChange.
        setMultiChannelChangeListener(null);
        // Differs from registration only in using INOUT with the same callback id.
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
            ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_MULTI_CHANNEL_CHANGE.ordinal());
    }

    private static void setMultiChannelChangeListener(IMultiChannelChangeListener listener) {
        // Only the register and unregister methods call this private setter.
        MULTICHANNELCHANGELISTENER = listener;
    }

    public static void onMultiChannelChange(int channel) {
        // Static, so it can be called without an instance. With no listener stored, the event is
        // dropped without logging.
        if (MULTICHANNELCHANGELISTENER != null) {
            Log.d(TAG, "onMultiChannelChange " + " channel:" + channel);
            MULTICHANNELCHANGELISTENER.onMultiChannelChange(channel);
        }
    }
}
