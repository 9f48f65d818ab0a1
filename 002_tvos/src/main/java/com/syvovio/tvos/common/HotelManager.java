/*
 * Gives hotel-mode settings of the TV service to callers through one shared instance. The settings
 * cover power-on behaviour (mode, logo, volume, source, channel), volume and key or tune locks,
 * machine cloning, the music channel range and the OSD language. Each method sends one request to
 * the ITVService kept in a static field. That request is either a dedicated service method or the
 * generic chtvCommonApi/chtvCommonApiIntArr call, keyed by an API group, the ordinal of an
 * ENUMTVHotelApi or ENUMTVMiscApi entry, and a direction (IN writes, OUT reads, INOUT sends an
 * argument and reads a result). Booleans travel as 1 or 0. A RemoteException is printed and
 * replaced by a fallback value, so no method throws it.
 */
package com.syvovio.tvos.common;

import android.os.RemoteException;

import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.service.ITVService;

/**
 * 该类主要针对酒店开机功能的相关数据设置和获取以及酒店模式的相关功能
 */
public class HotelManager {

    private static final String TAG = "[TVOS]HotelManager";
    /**
     * Service used by every method; it is assigned only inside getInstance, together with the
     * instance itself.
     */
    private static ITVService mTVService = null;
    /**
     * The single instance; the private constructor makes getInstance its only creator.
     */
    private static HotelManager _hotelManager = null;

    /**
     * tvos框架内部调用
     *
     * @param tvService
     * @return HotelManager
     */
    protected static HotelManager getInstance(ITVService tvService) {
        // The unlocked check skips synchronization once the instance exists. The second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (_hotelManager == null) {
            synchronized (HotelManager.class) {
                if (_hotelManager == null) {
                    _hotelManager = new HotelManager();
                    // Set only when the instance is first created, so a different tvService passed
                    // on a later call is ignored.
                    mTVService = tvService;
                }
            }
        }
        // Every caller gets the same object, which keeps using the service given on the first
        // call.
        return _hotelManager;
    }

    /**
     * Private so that instances can come only from getInstance.
     */
    private HotelManager() {
    }

    /**
     * 获取当前是否是酒店模式
     *
     * @return true 酒店模式
     */
    public boolean getHotelMode() {
        try {
            // Reads the flag through a dedicated service method; isHotelMode reads it through the
            // generic HOTEL channel instead.
            return mTVService.getHotelMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The fallback false makes a failed call look the same as "not hotel mode".
        return false;
    }

    /**
     * 设置当前是否是酒店模式
     *
     * @param bHotelMode true 酒店模式
     */
    public void setHotelMode(boolean bHotelMode) {
        try {
            mTVService.setHotelMode(bHotelMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取酒店模式下开机模式；0:静音;1:开机视频;2:开机画面+开机音乐
     *
     * @return 0 1 2
     */
    public int getHotelPowerOnMode() {
        try {
            // OUT direction: the trailing 0 is only a placeholder argument, and the return value
            // is the stored mode. Values outside 0 to 2 are passed on unchecked.
            return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.POWERON_MODE.ordinal(), ENUMTVApiType.OUT, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The fallback 0 is also the valid "mute" mode, so a caller cannot tell a failed call from
        // that setting.
        return 0;
    }

    /**
     * 设置酒店模式下开机模式；0:静音;1:开机视频;2:开机画面+开机音乐
     *
     * @param iPowerOnMode
     */
    public void setHotelPowerOnMode(int iPowerOnMode) {
        try {
            // IN direction writes iPowerOnMode unchecked, and the int the service returns is
            // discarded.
            mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.POWERON_MODE.ordinal(), ENUMTVApiType.IN, iPowerOnMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取酒店模式下开机音频音量
     *
     * @return 音量
     */
    public int getHotelPowerOnMusicVolume(){
        try {
            // Same OUT read pattern as the power-on mode, keyed by POWERON_MUSIC_VOLUME.
            return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.POWERON_MUSIC_VOLUME.ordinal(), ENUMTVApiType.OUT, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 设置酒店模式下开机音频音量
     *
     * @param iPowerOnMusicVolume
     */
    public void setHotelPowerOnMusicVolume(int iPowerOnMusicVolume){
        try {
            // Writes the volume as given, with no range check in this class.
            mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.POWERON_MUSIC_VOLUME.ordinal(), ENUMTVApiType.IN, iPowerOnMusicVolume);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取酒店模式下开机画面模式；0:关;1:自定义;2:开机默认
     *
     * @return
     */
    public int getHotelPowerOnLogoMode(){
        try {
            // Reads the logo mode; the fallback 0 below equals the documented "off" value.
            return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.POWERON_LOGO_MODE.ordinal(), ENUMTVApiType.OUT, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 设置酒店模式下开机画面模式；0:关;1:自定义;2:开机默认
     *
     * @param iPowerOnLogoMode
     */
    public void setHotelPowerOnLogoMode(int iPowerOnLogoMode){
        try {
            // Writes the logo mode unchanged; 0 off, 1 custom, 2 default per the method's doc.
            mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.POWERON_LOGO_MODE.ordinal(), ENUMTVApiType.IN, iPowerOnLogoMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取酒店模式下开机logo Num
     *
     * @return logo num。
     */
    public int getHotelLogoNum(){
        try {
            // Reads the logo number through the LOGO_NUM entry.
            return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.LOGO_NUM.ordinal(), ENUMTVApiType.OUT, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }
    
    /**
     * 设置酒店模式下开机logo Num
     *
     * @param iLogoNum
     */
    public void setHotelLogoNum(int iLogoNum){
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.LOGO_NUM.ordinal(), ENUMTVApiType.IN, iLogoNum);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取酒店模式下开机logo 显示时间
     *
     * @return logo 显示时间
     */
    public int getHotelLogoDisplayTime(){
        try {
            // Reads the logo display time; no unit conversion happens here.
            return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.LOGO_DISPLAY_TIME.ordinal(), ENUMTVApiType.OUT, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 设置酒店模式下开机logo 显示时间
     *
     * @param iLogoDisplayTime
     */
    public void setHotelLogoDisplayTime(int iLogoDisplayTime){
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.LOGO_DISPLAY_TIME.ordinal(), ENUMTVApiType.IN, iLogoDisplayTime);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取酒店模式下克隆机器业务
     *
     * @return
     */
    public int getHotelCloneMode(){
        try {
            // Reads the clone mode value unchanged.
            return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.CLONE_MODE.ordinal(), ENUMTVApiType.OUT, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 设置酒店模式下克隆机器业务
     *
     * @param iCloneMode
     */
    public void setHotelCloneMode(int iCloneMode){
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.CLONE_MODE.ordinal(), ENUMTVApiType.IN, iCloneMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     *  酒店模式下克隆机器
     *  
     * @return true 操作成功，false 操作失败
     */
    public boolean hotelClone(){
        try {
            // Starts a clone through an OUT request. Success means the service returned exactly 1,
            // so any other return value, such as 0 or -1, gives false, as does a RemoteException.
            return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.HOTEL_CLONE.ordinal(), ENUMTVApiType.OUT, 0) == 1;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * 获取酒店开机模式下的开机音量,0 ~100
     *
     * @return volume
     */
    public int getHotelPowerOnVolume() {
        try {
            // Reads through a dedicated service method; the documented 0 to 100 range is not
            // enforced here.
            return mTVService.getHotelPowerOnVolume();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 设置酒店开机模式下的开机音量
     *
     * @param iPowerOnVolume [0 ~ 100]
     */
    public void setHotelPowerOnVolume(int iPowerOnVolume) {
        try {
            // Passes the volume unchanged, so a value such as 150 reaches the service as 150.
            mTVService.setHotelPowerOnVolume(iPowerOnVolume);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取酒店模式下的开机信号源
     *
     * @return source
     */
    public int getHotelPowerOnSource() {
        try {
            // Reads through a dedicated service method, while setHotelPowerOnSource writes through
            // the generic POWERON_SOURCE entry.
            return mTVService.getHotelPowerOnSource();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 设置酒店模式下开机信号源
     * 该接口只能设置需要的信号源，移除参数为255的信号源
     * 具体对应的参数可参考 获取硬件信息功能 获得的EnumInputSource在当前芯片的位置.再对应当前参数表的可用信号源序号
     * @param iPowerOnSource
     */
    public void setHotelPowerOnSource(int iPowerOnSource) {
        try {
            // Per the doc, the argument is the source's position among the chip's available
            // sources, not an EnumInputSource value.
            mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.POWERON_SOURCE.ordinal(), ENUMTVApiType.IN, iPowerOnSource);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取酒店模式下的开机频道
     *
     * @return int channel id
     */
    public int getHotelPowerOnChannel() {
        try {
            // Reads through a dedicated service method, while the setter below writes through the
            // generic POWERON_CHANNEL entry.
            return mTVService.getHotelPowerOnChannel();

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 设置酒店模式下开机频道
     *
     * @param iPowerOnChannel
     */
    public void setHotelPowerOnChannel(int iPowerOnChannel) {
        try {
            // Writes the channel id unchanged.
            mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.POWERON_CHANNEL.ordinal(), ENUMTVApiType.IN, iPowerOnChannel);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取自动搜台结束标志
     *
     * @return true search finish
     */
    public boolean getHotelAutoPresetFlag() {

        try {
            // Reads through a dedicated method; the setter below writes through the generic
            // AUTO_PRESET_FLAG entry.
            return mTVService.getHotelAutoPresetFlag();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置自动搜台结束标志
     *
     * @param bAutoPresetFlag true set finish
     */
    public void setHotelAutoPresetFlag(boolean bAutoPresetFlag) {
        // The generic channel carries only ints, so true becomes 1 and false stays 0.
        int vale = 0;
        if (bAutoPresetFlag == true)
            vale = 1;
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.AUTO_PRESET_FLAG.ordinal(), ENUMTVApiType.IN, vale);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最大音量设置
     * 
     * @return 最大音量设置
     */
    public int getHotelMaxVolume(){
        try {
            // Both read and write of the maximum volume use dedicated service methods.
            return mTVService.getHotelMaxVolume();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0; 
    }

    /**
     * 设置最大音量
     * 
     * @param iMaxVolume [0 ~ 100]
     */
    public void setHotelMaxVolume(int iMaxVolume){
        try {
            // The 0 to 100 range in the doc is not checked here.
            mTVService.setHotelMaxVolume(iMaxVolume);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取键盘锁标志
     *
     * @return true 执行锁定
     */
    public boolean getHotelLocalKeyLockFlag() {
        try {

            // Dedicated read of the key lock; isLocalKeyLock reads a lock state through the
            // generic IS_LOCAL_KEY_LOCK entry instead.
            return mTVService.getHotelLocalKeyLockFlag();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置键盘锁标志
     *
     * @param bLocalKeyLockFlag true 执行锁定
     */
    public void setHotelLocalKeyLockFlag(boolean bLocalKeyLockFlag) {
        try {
            // Dedicated write of the key lock flag.
            mTVService.setHotelLocalKeyLockFlag(bLocalKeyLockFlag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取调台锁是否锁定
     *
     * @return
     */
    public boolean getHotelTuneLockFlag(){
        try {
            // Anything other than exactly 1 from the service reads as unlocked.
            return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.TUNE_LOCK_FLAG.ordinal(), ENUMTVApiType.OUT, 0) == 1;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置调台锁是否开启
     *
     * @param bTuneLockFlag
     */
    public void setHotelTuneLockFlag(boolean bTuneLockFlag){
        // Converts the flag to 1 or 0 for the int-only generic channel.
        int vale = 0;
        if (bTuneLockFlag == true)
            vale = 1;
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.TUNE_LOCK_FLAG.ordinal(), ENUMTVApiType.IN, vale);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 ATV&&DTV 音乐频道模式
     * 
     * @return  1: ATV, 0:DTV
     */
    public int getHotelMusicMode(){
        try {
            // Returns the raw mode; the doc gives 1 for ATV and 0 for DTV.
            return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.MUSIC_MODE.ordinal(), ENUMTVApiType.OUT, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 设置ATV音频源，0:DTV; !=0:(ATV1 - ATV6) 
     * 
     * @param iMusicMode
     */
    public void setHotelMusicMode(int iMusicMode){
        try {
            // Passes the value unchanged; per the doc, 0 selects DTV and a nonzero value selects
            // one of ATV1 to ATV6.
            mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.MUSIC_MODE.ordinal(), ENUMTVApiType.IN, iMusicMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取ATV&DTV 音乐频道1,返回DTV&ATV PresetNum
     *
     * @param isATVMusicChannel1 是否 ATV频道
     * @return
     */
    public int getHotelMusicChannel1(boolean isATVMusicChannel1){
        // The ATV/DTV choice becomes the INOUT input: 1 for ATV, 0 for DTV.
        int vale = 0;
        if(isATVMusicChannel1)
            vale = 1;
        
        try {
            // INOUT: the int argument chooses the ATV or DTV list, and the return value is that
            // list's preset number for music channel 1.
            return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.MUSIC_CHANNEL1.ordinal(), ENUMTVApiType.INOUT, vale);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The fallback -1 stays apart from a real preset 0, unlike the start and end getters,
        // which fall back to 0.
        return -1;
    }

    /**
     * 设置ATV&DTV 音乐频道1
     *
     * @param iMusicChannel1 PresetNum
     * @param isATVMusicChannel1 是否 ATV频道
     */
    public void setHotelMusicChannel1(int iMusicChannel1,boolean isATVMusicChannel1){
        // The array layout is fixed: index 0 holds the preset and index 1 the ATV flag. For
        // example, setHotelMusicChannel1(5, true) sends {5, 1}.
        int vale[] = new int [2];
        vale[0] = iMusicChannel1;
        if(isATVMusicChannel1)
            vale[1] = 1;
        else
            vale[1] = 0;
        
        try {
            // Uses the array form of the generic call because a single int cannot carry both the
            // preset and the flag.
            mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.MUSIC_CHANNEL1.ordinal(), ENUMTVApiType.IN, vale);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 ATV&DTV 音乐频道2,返回DTV&ATV PresetNum
     *
     * @param isATVMusicChannel2 是否 ATV频道
     * @return
     */
    public int getHotelMusicChannel2(boolean isATVMusicChannel2){
        // Same flag encoding as music channel 1, keyed by MUSIC_CHANNEL2.
        int vale = 0;
        if(isATVMusicChannel2)
            vale = 1;
        
        try {
            return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.MUSIC_CHANNEL2.ordinal(), ENUMTVApiType.INOUT, vale);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Failure is reported as -1, as for channel 1.
        return -1;
    }

    /**
     * 设置 ATV&DTV 音乐频道2
     *
     * @param iMusicChannel2 PresetNum
     * @param isATVMusicChannel2  是否 ATV频道
     */
    public void setHotelMusicChannel2(int iMusicChannel2,boolean isATVMusicChannel2){
        // Same {preset, flag} layout as channel 1; setHotelMusicChannel2(3, false) sends {3, 0}.
        int vale[] = new int [2];
        vale[0] = iMusicChannel2;
        if(isATVMusicChannel2)
            vale[1] = 1;
        else
            vale[1] = 0;
        
        try {
            mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.MUSIC_CHANNEL2.ordinal(), ENUMTVApiType.IN, vale);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 ATV&DTV 音乐频道3,返回DTV&ATV PresetNum
     *
     * @param isATVMusicChannel3 是否 ATV频道
     * @return
     */
    public int getHotelMusicChannel3(boolean isATVMusicChannel3){
        // Same flag encoding, keyed by MUSIC_CHANNEL3.
        int vale = 0;
        if(isATVMusicChannel3)
            vale = 1;

        try {
            return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.MUSIC_CHANNEL3.ordinal(), ENUMTVApiType.INOUT, vale);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 设置 ATV&DTV 音乐频道3
     *
     * @param iMusicChannel3 PresetNum
     * @param isATVMusicChannel3  是否 ATV频道
     */
    public void setHotelMusicChannel3(int iMusicChannel3,boolean isATVMusicChannel3){
        // Same {preset, flag} layout, sent under MUSIC_CHANNEL3.
        int vale[] = new int [2];
        vale[0] = iMusicChannel3;
        if(isATVMusicChannel3)
            vale[1] = 1;
        else
            vale[1] = 0;

        try {
            mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.MUSIC_CHANNEL3.ordinal(), ENUMTVApiType.IN, vale);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 ATV&DTV 音频播放起始频道,返回DTV&ATV PresetNum
     *
     * @param isATVMusicChannelStart 是否 ATV频道
     * @return
     */
    public int getHotelMusicChannelStart(boolean isATVMusicChannelStart){
        // Reads the first preset of the music playback range from the ATV list when true and from
        // the DTV list when false.
        int vale = 0;
        if(isATVMusicChannelStart)
            vale = 1;
        
        try {
            return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.MUSIC_CHANNEL_START.ordinal(), ENUMTVApiType.INOUT, vale);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Returns 0 on failure, which a caller cannot tell apart from a stored preset 0.
        return 0;
    }

    /**
     * 设置 ATV&DTV 音频播放起始频道
     *
     * @param iMusicChannelStart  PresetNum
     * @param isATVMusicChannelStart  是否 ATV频道
     */
    public void setHotelMusicChannelStart(int iMusicChannelStart,boolean isATVMusicChannelStart){
        // Same {preset, flag} layout, sent under MUSIC_CHANNEL_START.
        int vale[] = new int [2];
        vale[0] = iMusicChannelStart;
        if(isATVMusicChannelStart)
            vale[1] = 1;
        else
            vale[1] = 0;
        
        try {
            mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.MUSIC_CHANNEL_START.ordinal(), ENUMTVApiType.IN, vale);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 ATV&DTV 音频播放结束频道,返回DTV&ATV PresetNum
     *
     * @param isATVMusicChannelEnd 是否 ATV频道
     * @return
     */
    public int getHotelMusicChannelEnd(boolean isATVMusicChannelEnd){
        // Reads the last preset of the music playback range, with the same ATV/DTV flag encoding.
        int vale = 0;
        if(isATVMusicChannelEnd)
            vale = 1;
        
        try {
            return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.MUSIC_CHANNEL_END.ordinal(), ENUMTVApiType.INOUT, vale);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Fallback is 0, as for the start getter.
        return 0;
    }

    /**
     * 设置 ATV&DTV 音频播放结束频道
     *
     * @param iMusicChannelEnd PresetNum
     * @param isATVMusicChannelEnd 是否 ATV频道
     */
    public void setHotelMusicChannelEnd(int iMusicChannelEnd,boolean isATVMusicChannelEnd){
        // Same {preset, flag} layout, sent under MUSIC_CHANNEL_END.
        int vale[] = new int [2];
        vale[0] = iMusicChannelEnd;
        if(isATVMusicChannelEnd)
            vale[1] = 1;
        else
            vale[1] = 0;
        
        try {
            mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.MUSIC_CHANNEL_END.ordinal(), ENUMTVApiType.IN, vale);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否为音频播放频道
     *
     * @param iMusicChannel channelPosition
     * @param isATVMusicChannel true表示ATV，false表示DTV
     * @return
     */
    public boolean isMusicChannel(int iMusicChannel, boolean isATVMusicChannel){
        try {
            // Asks a dedicated service method; sysIsMusicChannel below asks the same question
            // through the generic SYS_IS_MUSIC_CHANNEL entry.
            return mTVService.isMusicChannel(iMusicChannel, isATVMusicChannel);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取协议规定OSD语言信息
     * @return
     */
    public int getOsdLanguage(){
        try {
            // Reads the OSD language as a raw int from the HOTEL group.
            return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.OSD_LANGUAGE.ordinal(), ENUMTVApiType.OUT, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 保存协议规定OSD语言信息
     *
     * @param iOsdLanguage
     */
    public void saveOsdLanguage(int iOsdLanguage) {
        try {
            // Writes the language value unchanged.
            mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.OSD_LANGUAGE.ordinal(), ENUMTVApiType.IN, iOsdLanguage);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取ATV搜索是否做过,true表示做过
     *
     * @return
     */
    public boolean getATVPresetFlag(){
        try {
            // Uses the MISC group and an ENUMTVMiscApi ordinal instead of HOTEL; a return of
            // exactly 1 means the ATV search was done.
            return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ATV_PRESET_FLAG.ordinal(), ENUMTVApiType.OUT, 0) == 1;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置ATV搜索是否做过
     *
     * @param bATVPresetFlag true表示做过
     */
    public void setATVPresetFlag(boolean bATVPresetFlag){
        // Converts the flag to 1 or 0 before sending it to the MISC group.
        int vale = 0;
        if (bATVPresetFlag == true)
            vale = 1;
        try {
            mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ATV_PRESET_FLAG.ordinal(), ENUMTVApiType.IN, vale);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前是否是酒店模式
     *
     * @return true 酒店模式
     */
    public boolean isHotelMode() {
        try {
            // Generic-channel counterpart of getHotelMode; only a return of exactly 1 means hotel
            // mode.
            return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.IS_HOTEL_MODE.ordinal(), ENUMTVApiType.OUT, 0) == 1;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否有节目调谐锁
     *
     * @return true 有
     */
    public boolean isProgramTuneLock() {
        try {
            // A return of exactly 1 means a program tune lock is present.
            return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.IS_PROGRAM_TUNE_LOCK.ordinal(), ENUMTVApiType.OUT, 0) == 1;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取键盘锁标志
     *
     * @return true 执行锁定
     */
    public boolean isLocalKeyLock() {
        try {
            // Generic read of the key lock state; only a return of exactly 1 counts as locked.
            return mTVService.chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.IS_LOCAL_KEY_LOCK.ordinal(), ENUMTVApiType.OUT, 0) == 1;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否为音频播放频道
     *
     * @param iMusicChannel channelPosition
     * @param isATVMusicChannel true表示ATV，false表示DTV
     * @return
     */
    public boolean sysIsMusicChannel(int iMusicChannel, boolean isATVMusicChannel){

        // Packs {channel, flag} in the same layout as the music channel setters, but sends it with
        // INOUT so the service can fill in the answer.
        int vale[] = new int [2];
        vale[0] = iMusicChannel;
        if(isATVMusicChannel)
            vale[1] = 1;
        else
            vale[1] = 0;

        try {
            // The int returned by the call is not used; the answer is taken from the array
            // afterwards.
            mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.SYS_IS_MUSIC_CHANNEL.ordinal(), ENUMTVApiType.INOUT, vale);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // the service writes the result back into vale[0]
        return vale[0] == 1;
    }
}
