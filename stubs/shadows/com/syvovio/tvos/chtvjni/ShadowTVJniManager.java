// Stand-in for chtv_jni, the TV chip's driver library that TVJniManager loads (a device, which
// cannot be had here): a Robolectric shadow of TVJniManager's natives, registered for every run in
// robolectric.properties.
//
// It works as the driver's register file. A value set with IN is kept per (group, API) and read
// back with OUT (0, or the buffer left as it is, before any set); a set or a command answers 1
// (success), but an ATV play of a channel outside the channel table (1 to the channel count)
// answers 0. An array set is also a record, found again by its address:
// - an INOUT array of the record's length names the address in front of its trailing zeros, and
//   is filled with the record that starts with it;
// - a shorter INOUT array is a whole address: its first slot gets the record's next element, or 0
//   when no record starts with it (a channel attribute asked for before any is set is 0 too);
// - an INOUT int is an address too, and gets the second element of the record that starts with it.
//
// The TV's input sources are the EnumInputSource names that the run's system property
// tvos.sources lists (comma-separated). Commands that set the device going post what it would
// through TVJniManager.postEventFromNative: an ATV auto scan walks the frequencies (kHz) that
// tvos.atv.frequencies lists (comma-separated), saving a channel for each, then scan completed;
// stop scan posts scan stopped; a PC auto-tune posts its start, then its end, successful when the
// signal is stable; a logo capture posts its end, successful for a window with an area. The ATV
// channel table answers next-channel, swap and reset-all; the hotel music channels are kept per
// ATV/DTV and answer whether a channel is one of them; the teletext and hotel state queries
// (IS_...) read back what their settings set.
//
// Events from outside the TV (signal, plugs, 3D, CEC, UART) are the run's input: it posts them
// through TVJniManager.postEventFromNative with nativeObject(), as the driver does.
package com.syvovio.tvos.chtvjni;

import com.syvovio.tvos.jni.ChJniType.ENUMTVAtvApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVHotelApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVPicApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVPlayerApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ChOsType.ENUMTVTtxApi;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.EnumInputSource;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(TVJniManager.class)
public class ShadowTVJniManager {
    /** The driver's event codes, as TVJniManager reads them. */
    private static final int PC_AUTO_TUNE = 4;
    private static final int SCAN_FREQ_CHANGE = 6;
    private static final int SCAN_CHANNEL_SAVE = 7;
    private static final int SCAN_COMPLETED = 8;
    private static final int SCAN_STOPPED = 9;
    private static final int CAPTURE_LOGO_END = 11;
    private static final int IN = ENUMTVApiType.IN.ordinal();
    private static final int OUT = ENUMTVApiType.OUT.ordinal();
    private static final int INOUT = ENUMTVApiType.INOUT.ordinal();
    private static final int ATV = ENUMTVApiGrp.ATV.ordinal();
    private static final int PLAYER = ENUMTVApiGrp.PLAYER.ordinal();
    private static final int PICTURE = ENUMTVApiGrp.PICTURE.ordinal();
    private static final int HOTEL = ENUMTVApiGrp.HOTEL.ordinal();

    /** The state queries that read back what another API of their group set. */
    private static final Map<Long, Long> READ_BACK = new HashMap<Long, Long>();
    static {
        READ_BACK.put(key(ENUMTVApiGrp.Ttx.ordinal(), ENUMTVTtxApi.IS_ACTIVATE.ordinal()),
                key(ENUMTVApiGrp.Ttx.ordinal(), ENUMTVTtxApi.ACTIVATE.ordinal()));
        READ_BACK.put(key(HOTEL, ENUMTVHotelApi.IS_HOTEL_MODE.ordinal()), key(HOTEL, ENUMTVHotelApi.HOTEL_MODE.ordinal()));
        READ_BACK.put(key(HOTEL, ENUMTVHotelApi.IS_LOCAL_KEY_LOCK.ordinal()), key(HOTEL, ENUMTVHotelApi.LOCAL_KEY_LOCK_FLAG.ordinal()));
        READ_BACK.put(key(HOTEL, ENUMTVHotelApi.IS_PROGRAM_TUNE_LOCK.ordinal()), key(HOTEL, ENUMTVHotelApi.TUNE_LOCK_FLAG.ordinal()));
    }

    private static final Map<Long, Object> sRegisters = new HashMap<Long, Object>();
    /** The arrays set for each (group, API), oldest first. */
    private static final Map<Long, List<Object>> sEntries = new HashMap<Long, List<Object>>();
    private static Object sNativeObject = null;

    /** The weak reference that the driver was set up with, which events carry back. */
    public static Object nativeObject() {
        return sNativeObject;
    }

    @Resetter
    public static void reset() {
        sRegisters.clear();
        sEntries.clear();
        sNativeObject = null;
    }

    private static long key(int apiGrp, int apiType) {
        return ((long) apiGrp << 32) | (apiType & 0xffffffffL);
    }

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void chtv_native_init() {
    }

    @Implementation
    protected void chtv_native_setup(Object weak_this) {
        sNativeObject = weak_this;
    }

    @Implementation
    protected void chtv_native_finalize() {
    }

    @Implementation
    protected void chtv_native_mtk_init() {
    }

    @Implementation
    protected int chtvCommonNativeApi(int apiGrp, int apiType, int flag, int value) {
        if (apiGrp == HOTEL && flag == INOUT && apiType >= ENUMTVHotelApi.MUSIC_CHANNEL1.ordinal()
                && apiType <= ENUMTVHotelApi.MUSIC_CHANNEL_END.ordinal()) {
            return musicChannel(apiType, value);
        }
        if (flag == INOUT) {
            List<Object> entries = sEntries.get(key(apiGrp, apiType));
            for (int i = entries == null ? -1 : entries.size() - 1; i >= 0; i--) {
                Object entry = entries.get(i);
                if (entry instanceof int[] && ((int[]) entry).length > 1 && ((int[]) entry)[0] == value) {
                    return ((int[]) entry)[1];
                }
            }
        }
        if (flag == OUT || flag == INOUT) {
            Long setBy = READ_BACK.get(key(apiGrp, apiType));
            Object stored = sRegisters.get(setBy != null ? setBy : key(apiGrp, apiType));
            return stored instanceof Integer ? (Integer) stored : 0;
        }
        if (apiGrp == PLAYER && apiType == ENUMTVPlayerApi.ATV_PLAY_CHANNEL.ordinal()
                && (value < 1 || value > channelCount())) {
            // The table has no such channel: the device refuses to play it.
            return 0;
        }
        if (flag == IN) {
            sRegisters.put(key(apiGrp, apiType), value);
        }
        if (apiGrp == PLAYER && apiType == ENUMTVPlayerApi.AUTO_SCAN.ordinal()) {
            autoScan();
        } else if (apiGrp == PLAYER && apiType == ENUMTVPlayerApi.STOP_SCAN.ordinal()) {
            post(SCAN_STOPPED, 0, 0, null);
        } else if (apiGrp == PICTURE && apiType == ENUMTVPicApi.START_PCMODE_AUTO_TUNE.ordinal()) {
            // The tune starts, and succeeds when the PC signal is stable.
            post(PC_AUTO_TUNE, 1, 0, null);
            post(PC_AUTO_TUNE, 0, chtvCommonNativeApi(PLAYER, ENUMTVPlayerApi.SIGNAL_STABLE.ordinal(), OUT, 0), null);
        } else if (apiGrp == ATV && apiType == ENUMTVAtvApi.RESET_ALL_CHANNEL.ordinal()) {
            clearChannelTable();
        }
        return 1;
    }

    @Implementation
    protected int chtvCommonNativeApiByteArray(int apiGrp, int apiType, int flag, byte[] strbuf) {
        int ret = array(apiGrp, apiType, flag, strbuf);
        if (apiGrp == ENUMTVApiGrp.MISC.ordinal() && apiType == ENUMTVMiscApi.CAPTURE_LOGO.ordinal() && flag == IN) {
            // The capture ends well when the window (width and height, little-endian at 8 and 12)
            // has an area.
            int width = (strbuf[8] & 0xff) | (strbuf[9] & 0xff) << 8 | (strbuf[10] & 0xff) << 16 | strbuf[11] << 24;
            int height = (strbuf[12] & 0xff) | (strbuf[13] & 0xff) << 8 | (strbuf[14] & 0xff) << 16 | strbuf[15] << 24;
            post(CAPTURE_LOGO_END, width > 0 && height > 0 ? 1 : 0, 0, null);
        }
        return ret;
    }

    @Implementation
    protected int chtvCommonNativeApiIntArray(int apiGrp, int apiType, int flag, int[] buf) {
        if (apiGrp == ATV && apiType == ENUMTVAtvApi.NEXT_CHANNELNUM.ordinal()) {
            return nextChannel(buf[0], buf[1] == 1, buf[2] == 1);
        }
        if (apiGrp == HOTEL && apiType == ENUMTVHotelApi.IS_MUSIC_CHANNEL.ordinal()) {
            return isMusicChannel(buf[0], buf[1]) ? 1 : 0;
        }
        if (apiGrp == HOTEL && apiType == ENUMTVHotelApi.SYS_IS_MUSIC_CHANNEL.ordinal()) {
            buf[0] = isMusicChannel(buf[0], buf[1]) ? 1 : 0;
            return 1;
        }
        if (apiGrp == ATV && apiType == ENUMTVAtvApi.CHANNEL_ATTR.ordinal() && flag == INOUT
                && !sEntries.containsKey(key(apiGrp, apiType))) {
            // No channel attribute set yet: the one asked for is 0.
            buf[0] = 0;
            return 1;
        }
        long sourceList = key(PLAYER, ENUMTVPlayerApi.SOURCE_LIST.ordinal());
        if (key(apiGrp, apiType) == sourceList && !sRegisters.containsKey(sourceList)) {
            sRegisters.put(sourceList, sourceList());
        }
        int ret = array(apiGrp, apiType, flag, buf);
        if (apiGrp == ATV && apiType == ENUMTVAtvApi.SWAP_CHANNEL.ordinal() && flag == IN) {
            swapChannels(buf[0], buf[1]);
        }
        return ret;
    }

    private static int array(int apiGrp, int apiType, int flag, Object buf) {
        if (buf == null) {
            return 0;
        }
        int length = Array.getLength(buf);
        long key = key(apiGrp, apiType);
        if (flag == INOUT && sEntries.containsKey(key)) {
            List<Object> entries = sEntries.get(key);
            boolean longer = false;
            for (int i = entries.size() - 1; i >= 0; i--) {
                Object entry = entries.get(i);
                int entryLength = Array.getLength(entry);
                longer |= entryLength > length;
                if (entry.getClass() == buf.getClass() && entryLength > length && startsWith(entry, buf, length)) {
                    System.arraycopy(entry, length, buf, 0, 1);
                    return 1;
                }
                if (entry.getClass() == buf.getClass() && entryLength == length && startsWith(entry, buf, addressLength(buf))) {
                    System.arraycopy(entry, 0, buf, 0, length);
                    return 1;
                }
            }
            // Nothing set at that address: a value asked for is 0, a record stays as it was.
            if (longer) {
                Array.set(buf, 0, Array.get(Array.newInstance(buf.getClass().getComponentType(), 1), 0));
            }
            return 1;
        }
        if (flag == OUT || flag == INOUT) {
            Object stored = sRegisters.get(key);
            if (stored != null && stored.getClass() == buf.getClass()) {
                System.arraycopy(stored, 0, buf, 0, Math.min(length, Array.getLength(stored)));
            }
            return 1;
        }
        Object copy = Array.newInstance(buf.getClass().getComponentType(), length);
        System.arraycopy(buf, 0, copy, 0, length);
        sRegisters.put(key, copy);
        if (!sEntries.containsKey(key)) {
            sEntries.put(key, new ArrayList<Object>());
        }
        sEntries.get(key).add(copy);
        return 1;
    }

    /** A record asked for by address carries the address in front of its zeros. */
    private static int addressLength(Object query) {
        int length = Array.getLength(query);
        while (length > 1 && ((Number) Array.get(query, length - 1)).intValue() == 0) {
            length--;
        }
        return length;
    }

    private static boolean startsWith(Object entry, Object prefix, int count) {
        for (int i = 0; i < count; i++) {
            if (!Array.get(entry, i).equals(Array.get(prefix, i))) {
                return false;
            }
        }
        return true;
    }

    private static int channelCount() {
        Object count = sRegisters.get(key(ATV, ENUMTVAtvApi.CHANNEL_COUNT.ordinal()));
        return count instanceof Integer ? (Integer) count : 0;
    }

    /** Channels run from 1 to the count and wrap; skipped ones are passed over when asked. */
    private static int nextChannel(int channel, boolean up, boolean passSkipped) {
        int count = channelCount();
        int next = channel;
        for (int tries = 0; tries < count; tries++) {
            next = up ? (next >= count ? 1 : next + 1) : (next <= 1 ? count : next - 1);
            int[] skip = {2, next};
            array(ATV, ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), INOUT, skip);
            if (!passSkipped || skip[0] != 1) {
                return next;
            }
        }
        return channel;
    }

    /** A hotel music channel is kept per ATV (1) or DTV (0), which its record [preset, flag] ends with; 0 before any set. */
    private static int musicChannel(int apiType, int atv) {
        List<Object> entries = sEntries.get(key(HOTEL, apiType));
        for (int i = entries == null ? -1 : entries.size() - 1; i >= 0; i--) {
            int[] entry = (int[]) entries.get(i);
            if (entry[1] == atv) {
                return entry[0];
            }
        }
        return 0;
    }

    /** One of the three music channels, or within the start and end channels when both are set. */
    private static boolean isMusicChannel(int channel, int atv) {
        for (ENUMTVHotelApi api : new ENUMTVHotelApi[] {ENUMTVHotelApi.MUSIC_CHANNEL1, ENUMTVHotelApi.MUSIC_CHANNEL2, ENUMTVHotelApi.MUSIC_CHANNEL3}) {
            if (musicChannel(api.ordinal(), atv) == channel) {
                return true;
            }
        }
        int start = musicChannel(ENUMTVHotelApi.MUSIC_CHANNEL_START.ordinal(), atv);
        int end = musicChannel(ENUMTVHotelApi.MUSIC_CHANNEL_END.ordinal(), atv);
        return start > 0 && end >= start && channel >= start && channel <= end;
    }

    /** Each entry that names one of the channels (attributes at [1], the rest at [0]) changes to the other. */
    private static void swapChannels(int a, int b) {
        for (ENUMTVAtvApi api : ENUMTVAtvApi.values()) {
            List<Object> entries = sEntries.get(key(ATV, api.ordinal()));
            int at = api == ENUMTVAtvApi.CHANNEL_ATTR ? 1 : 0;
            for (int i = 0; entries != null && api != ENUMTVAtvApi.SWAP_CHANNEL && i < entries.size(); i++) {
                Object entry = entries.get(i);
                if (Array.getLength(entry) <= at) {
                    continue;
                }
                int channel = ((Number) Array.get(entry, at)).intValue();
                int other = channel == a ? b : channel == b ? a : channel;
                if (entry instanceof int[]) {
                    ((int[]) entry)[at] = other;
                } else {
                    ((byte[]) entry)[at] = (byte) other;
                }
            }
        }
    }

    @Implementation
    protected int chtvCommonNativeApiSetSting(int apiGrp, int apiType, String strbuf) {
        sRegisters.put(key(apiGrp, apiType), strbuf);
        return 1;
    }

    @Implementation
    protected String chtvCommonNativeApiGetSting(int apiGrp, int apiType, int strLen) {
        Object stored = sRegisters.get(key(apiGrp, apiType));
        if (!(stored instanceof String)) {
            return "";
        }
        String value = (String) stored;
        return value.length() > strLen ? value.substring(0, strLen) : value;
    }

    /** Keeps obj under (group, API) and hands back what was kept there before. */
    @Implementation
    protected Object chtvCommonNativeApiEX(int apiGrp, int apiType, int enumid, Object obj, Object out_obj1, Object out_obj2) {
        return sRegisters.put(key(apiGrp, apiType), obj);
    }

    /** The count, then each source's ordinal. */
    private static int[] sourceList() {
        String setting = System.getProperty("tvos.sources", "");
        String[] names = setting.trim().isEmpty() ? new String[0] : setting.split(",");
        int[] list = new int[names.length + 1];
        list[0] = names.length;
        for (int i = 0; i < names.length; i++) {
            list[i + 1] = EnumInputSource.valueOf(names[i].trim()).ordinal();
        }
        return list;
    }

    private static void clearChannelTable() {
        for (ENUMTVAtvApi api : ENUMTVAtvApi.values()) {
            sEntries.remove(key(ATV, api.ordinal()));
        }
        sRegisters.put(key(ATV, ENUMTVAtvApi.CHANNEL_COUNT.ordinal()), 0);
    }

    /**
     * Tunes through the listed frequencies; each carries a channel, saved under the next channel
     * number with its frequency, and the found channels become the ATV channel count. As
     * TVJniManager reads them, a frequency change carries the progress in percent in arg1 and the
     * frequency in arg2, a saved channel its number in arg1 and its frequency in arg2.
     */
    private static void autoScan() {
        String setting = System.getProperty("tvos.atv.frequencies", "");
        String[] freqs = setting.trim().isEmpty() ? new String[0] : setting.split(",");
        clearChannelTable();
        for (int i = 0; i < freqs.length; i++) {
            int freq = Integer.parseInt(freqs[i].trim());
            int channel = i + 1;
            byte[] info = {(byte) channel, (byte) freq, (byte) (freq >> 8), (byte) (freq >> 16), (byte) (freq >> 24), 0, 0, 0, 0, 0};
            array(ATV, ENUMTVAtvApi.CHANNEL_INFO.ordinal(), IN, info);
            sRegisters.put(key(ATV, ENUMTVAtvApi.CHANNEL_COUNT.ordinal()), channel);
            post(SCAN_FREQ_CHANGE, channel * 100 / freqs.length, freq, null);
            post(SCAN_CHANNEL_SAVE, channel, freq, null);
        }
        sRegisters.put(key(ATV, ENUMTVAtvApi.CHANNEL_COUNT.ordinal()), freqs.length);
        post(SCAN_COMPLETED, 0, 0, null);
    }

    private static void post(int what, int arg1, int arg2, Object obj) {
        if (sNativeObject != null) {
            TVJniManager.postEventFromNative(sNativeObject, what, arg1, arg2, obj);
        }
    }
}
