// Stand-in for the DTV middleware (the digital tuner and decoder stack), which cannot be had here.
// It keeps its channels, timers and the current channel in memory. The channels come from the
// run's system property tvos.dtvm.channels: entries "name:number:TV" or "name:number:RADIO",
// comma-separated, indexed from 0 in that order; without it there are none. tvos.dtvm.version
// ("main.sub") gives the middleware version and tvos.dtvm.card ("type:id") an inserted card.
package com.syvovio.tvos;

import android.content.Context;

import com.syvovio.tvos.dtv.for3rd.InterTimerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DTVM {
    private static DTVM sInstance = null;

    private final List<DTVChannelInfo> mChannels = new ArrayList<DTVChannelInfo>();
    private final List<InterTimerInfo> mTimers = new ArrayList<InterTimerInfo>();
    /** Which id holds each resource type. */
    private final Map<Integer, Integer> mResources = new HashMap<Integer, Integer>();
    private final List<IPlayerStatusListener> mListeners = new ArrayList<IPlayerStatusListener>();
    private int mNextTimerId = 0;
    private int mCurrentChannel = -1;
    private int mLastChannel = -1;
    private boolean mPrepared = false;

    public enum EnumPlayerNotifyEvent {
        OK,
        NO_SIGNAL,
        STOPPED
    }

    public enum EnumServiceType {
        DTV_PROGRAM_TYPE_UNKNOWN,
        DTV_PROGRAM_TYPE_TV,
        DTV_PROGRAM_TYPE_RADIO,
        DTV_RPOGRAM_TYPE_ALL
    }

    public enum EnumAudioEncodeType {
        AUDIO_CODE_UNKNOWN,
        AUDIO_CODE_MPEG
    }

    public enum EnumAudioMode {
        AUDIO_MODE_UNKNOWN,
        AUDIO_MODE_STEREO
    }

    public enum EnumVideoEncodeType {
        VIDEO_CODE_UNKNOWN,
        VIDEO_CODE_MPEG2
    }

    public interface IPlayerStatusListener {
        void onPlayerNotifyEvent(EnumPlayerNotifyEvent event);
    }

    public static class DTVChannelInfo {
        public boolean mbFav;
        public boolean mbLock;
        public boolean mbScrambled;
        public boolean mbSkip;
        public int miBanlenceVolume;
        public int miChannelIndex;
        public int miChannelnumber;
        public EnumAudioMode meAudioMode = EnumAudioMode.AUDIO_MODE_STEREO;
        public EnumAudioEncodeType meAudioType = EnumAudioEncodeType.AUDIO_CODE_MPEG;
        public EnumServiceType meServiceType;
        public EnumVideoEncodeType meVideoType;
        public String mstrServiceName;
        public String mstrRating = "";
    }

    public static class DTVChannelBaseInfo {
        public String msLogo;
    }

    public static class DTVVersionInfo {
        public int miMainVersion;
        public int miSubVersion;
    }

    public static class CardStatus {
        /** 3 when a card is inserted and ready, 0 without one. */
        public int miCardStatus;
        /** 0 for a CI card, 1 for a smart card. */
        public int miCardType;
        public String mstrCardID;
    }

    public static synchronized DTVM getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DTVM();
        }
        return sInstance;
    }

    private DTVM() {
        String channels = System.getProperty("tvos.dtvm.channels");
        if (channels == null) {
            return;
        }
        for (String entry : channels.split(",")) {
            String[] parts = entry.trim().split(":");
            if (parts.length != 3) {
                continue;
            }
            DTVChannelInfo info = new DTVChannelInfo();
            info.miChannelIndex = mChannels.size();
            info.mstrServiceName = parts[0];
            info.miChannelnumber = Integer.parseInt(parts[1]);
            boolean radio = parts[2].equalsIgnoreCase("RADIO");
            info.meServiceType = radio ? EnumServiceType.DTV_PROGRAM_TYPE_RADIO : EnumServiceType.DTV_PROGRAM_TYPE_TV;
            info.meVideoType = radio ? EnumVideoEncodeType.VIDEO_CODE_UNKNOWN : EnumVideoEncodeType.VIDEO_CODE_MPEG2;
            mChannels.add(info);
        }
        // A box that has channels but has played none yet comes back to the first one.
        mLastChannel = mChannels.isEmpty() ? -1 : 0;
    }

    /** Readies the decoder; 0 on success. */
    public synchronized int prepare() {
        mPrepared = true;
        return 0;
    }

    /** Plays the channel at the index and tells the listeners whether it plays. */
    public synchronized int play(int channelIndex) {
        EnumPlayerNotifyEvent event = EnumPlayerNotifyEvent.NO_SIGNAL;
        if (mPrepared && getChannelInfo(channelIndex) != null) {
            if (mCurrentChannel != -1) {
                mLastChannel = mCurrentChannel;
            }
            mCurrentChannel = channelIndex;
            event = EnumPlayerNotifyEvent.OK;
        }
        for (IPlayerStatusListener listener : new ArrayList<IPlayerStatusListener>(mListeners)) {
            listener.onPlayerNotifyEvent(event);
        }
        return event == EnumPlayerNotifyEvent.OK ? 0 : -1;
    }

    /** Stops playing and frees the decoder; the played channel becomes the last one. */
    public synchronized void Release() {
        if (mCurrentChannel != -1) {
            mLastChannel = mCurrentChannel;
        }
        mCurrentChannel = -1;
        mPrepared = false;
    }

    /** Clears the timers and what was played; with a mode of 1 the channels go too. */
    public synchronized void SystemReset(int mode) {
        Release();
        mLastChannel = -1;
        mTimers.clear();
        if (mode == 1) {
            mChannels.clear();
        }
    }

    public synchronized int getChannelCount() {
        return mChannels.size();
    }

    public synchronized List<DTVChannelInfo> getChannelList() {
        return new ArrayList<DTVChannelInfo>(mChannels);
    }

    public synchronized List<DTVChannelInfo> getChannelListByType(EnumServiceType serviceType) {
        List<DTVChannelInfo> list = new ArrayList<DTVChannelInfo>();
        for (DTVChannelInfo info : mChannels) {
            if (info.meServiceType == serviceType) {
                list.add(info);
            }
        }
        return list;
    }

    public synchronized DTVChannelInfo getChannelInfo(int channelIndex) {
        if (channelIndex < 0 || channelIndex >= mChannels.size()) {
            return null;
        }
        return mChannels.get(channelIndex);
    }

    /** The channel's logo is its service name's file under /data/tvos/logo. */
    public synchronized DTVChannelBaseInfo getChannelBaseInfo(int channelIndex) {
        DTVChannelInfo info = getChannelInfo(channelIndex);
        if (info == null) {
            return null;
        }
        DTVChannelBaseInfo baseInfo = new DTVChannelBaseInfo();
        baseInfo.msLogo = "/data/tvos/logo/" + info.mstrServiceName + ".png";
        return baseInfo;
    }

    public synchronized int getDTVCurrentChannel() {
        return mCurrentChannel;
    }

    public synchronized int getDTVLastChannel() {
        return mLastChannel;
    }

    /** The source id is the playing channel's number, -1 when nothing plays. */
    public synchronized int getCurSourceID() {
        DTVChannelInfo info = getChannelInfo(mCurrentChannel);
        return info == null ? -1 : info.miChannelnumber;
    }

    public DTVVersionInfo getDTVSwVersion() {
        String version = System.getProperty("tvos.dtvm.version");
        if (version == null) {
            return null;
        }
        String[] parts = version.split("\\.");
        DTVVersionInfo info = new DTVVersionInfo();
        info.miMainVersion = Integer.parseInt(parts[0]);
        info.miSubVersion = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        return info;
    }

    /** The stream's UTC time, which the tuner takes from the broadcast; here the host clock. */
    public long getDTVUtcTime() {
        return System.currentTimeMillis();
    }

    public CardStatus getCardStatus() {
        CardStatus status = new CardStatus();
        String card = System.getProperty("tvos.dtvm.card");
        if (card != null) {
            String[] parts = card.split(":", 2);
            status.miCardStatus = 3;
            status.miCardType = Integer.parseInt(parts[0]);
            status.mstrCardID = parts.length > 1 ? parts[1] : "";
        }
        return status;
    }

    /** Busy while a timer's time span covers now. */
    public synchronized boolean isDTVBusy() {
        long now = System.currentTimeMillis();
        for (InterTimerInfo timer : mTimers) {
            if (timer.miStartTime <= now && now < timer.miStartTime + timer.miDuration) {
                return true;
            }
        }
        return false;
    }

    /** Adds the timer and returns the id it is given, or -1 when its channel does not exist. */
    public synchronized int addTimer(InterTimerInfo timer) {
        if (getChannelInfo(timer.miChannelIndex) == null) {
            return -1;
        }
        timer.miTimerId = mNextTimerId++;
        mTimers.add(timer);
        return timer.miTimerId;
    }

    /** Deletes the timer with the given one's id; 0 when deleted, -1 when there is none. */
    public synchronized int deleteTimer(InterTimerInfo timer) {
        for (int i = 0; i < mTimers.size(); i++) {
            if (mTimers.get(i).miTimerId == timer.miTimerId) {
                mTimers.remove(i);
                return 0;
            }
        }
        return -1;
    }

    public synchronized int deleteAllTimer() {
        mTimers.clear();
        return 0;
    }

    /** The timers of the type. */
    public synchronized List<InterTimerInfo> getTimerList(int type) {
        List<InterTimerInfo> list = new ArrayList<InterTimerInfo>();
        for (InterTimerInfo timer : mTimers) {
            if (timer.miType == type) {
                list.add(timer);
            }
        }
        return list;
    }

    /** A resource of the type is taken for the id; 0 when it was free, 1 when held by another. */
    public synchronized int requestSpecResource(int type, int id) {
        Integer holder = mResources.get(type);
        if (holder != null && holder != id) {
            return 1;
        }
        mResources.put(type, id);
        return 0;
    }

    /** 0 when the id held the resource and let it go, 1 otherwise. */
    public synchronized int releaseSpecResource(int type, int id) {
        Integer holder = mResources.get(type);
        if (holder == null || holder != id) {
            return 1;
        }
        mResources.remove(type);
        return 0;
    }

    public synchronized void registerStatusListener(IPlayerStatusListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void unRegisterStatusListener(IPlayerStatusListener listener) {
        mListeners.remove(listener);
    }
}
