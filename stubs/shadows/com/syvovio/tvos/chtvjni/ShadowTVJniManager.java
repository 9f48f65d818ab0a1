// Stand-in for chtv_jni, the TV chip's driver library that TVJniManager loads (a device, which
// cannot be had here): a Robolectric shadow of TVJniManager's natives, registered for every run in
// robolectric.properties. It works as the driver's register file: a value set with IN is kept per
// (group, API) and read back with OUT or INOUT (0, or the buffer left as it is, before any set);
// a set or a command answers 1 (success). Commands that set the tuner going post what the device
// would through TVJniManager.postEventFromNative: an ATV auto scan walks the frequencies (kHz) that
// the run's system property tvos.atv.frequencies lists (comma-separated), posting for each a
// frequency change and a saved channel, then scan completed; stop scan posts scan stopped.
// The TV's input sources are the EnumInputSource names that tvos.sources lists (comma-separated),
// which the driver reports as its source list until one is set.
// Events from outside the TV (signal, plugs, 3D, CEC, UART) are the run's input: it posts them
// through TVJniManager.postEventFromNative with nativeObject(), as the driver does.
package com.syvovio.tvos.chtvjni;

import com.syvovio.tvos.jni.ChJniType.ENUMTVAtvApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVPlayerApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.EnumInputSource;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.HashMap;
import java.util.Map;

@Implements(TVJniManager.class)
public class ShadowTVJniManager {
    /** The driver's event codes, as TVJniManager reads them. */
    private static final int SCAN_FREQ_CHANGE = 6;
    private static final int SCAN_CHANNEL_SAVE = 7;
    private static final int SCAN_COMPLETED = 8;
    private static final int SCAN_STOPPED = 9;

    private static final Map<Long, Object> sRegisters = new HashMap<Long, Object>();
    private static Object sNativeObject = null;

    /** The weak reference that the driver was set up with, which events carry back. */
    public static Object nativeObject() {
        return sNativeObject;
    }

    @Resetter
    public static void reset() {
        sRegisters.clear();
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
        if (flag == ENUMTVApiType.OUT.ordinal() || flag == ENUMTVApiType.INOUT.ordinal()) {
            Object stored = sRegisters.get(key(apiGrp, apiType));
            return stored instanceof Integer ? (Integer) stored : 0;
        }
        if (flag == ENUMTVApiType.IN.ordinal()) {
            sRegisters.put(key(apiGrp, apiType), value);
        }
        if (apiGrp == ENUMTVApiGrp.PLAYER.ordinal()) {
            if (apiType == ENUMTVPlayerApi.AUTO_SCAN.ordinal()) {
                autoScan();
            } else if (apiType == ENUMTVPlayerApi.STOP_SCAN.ordinal()) {
                post(SCAN_STOPPED, 0, 0, null);
            }
        }
        return 1;
    }

    @Implementation
    protected int chtvCommonNativeApiByteArray(int apiGrp, int apiType, int flag, byte[] strbuf) {
        return array(apiGrp, apiType, flag, strbuf, strbuf == null ? 0 : strbuf.length);
    }

    @Implementation
    protected int chtvCommonNativeApiIntArray(int apiGrp, int apiType, int flag, int[] buf) {
        return array(apiGrp, apiType, flag, buf, buf == null ? 0 : buf.length);
    }

    private static int array(int apiGrp, int apiType, int flag, Object buf, int length) {
        if (buf == null) {
            return 0;
        }
        long sourceList = key(ENUMTVApiGrp.PLAYER.ordinal(), ENUMTVPlayerApi.SOURCE_LIST.ordinal());
        if (key(apiGrp, apiType) == sourceList && !sRegisters.containsKey(sourceList)) {
            sRegisters.put(sourceList, sourceList());
        }
        if (flag == ENUMTVApiType.OUT.ordinal() || flag == ENUMTVApiType.INOUT.ordinal()) {
            Object stored = sRegisters.get(key(apiGrp, apiType));
            if (stored != null && stored.getClass() == buf.getClass()) {
                System.arraycopy(stored, 0, buf, 0, Math.min(length, java.lang.reflect.Array.getLength(stored)));
            }
            return 1;
        }
        Object copy = java.lang.reflect.Array.newInstance(buf.getClass().getComponentType(), length);
        System.arraycopy(buf, 0, copy, 0, length);
        sRegisters.put(key(apiGrp, apiType), copy);
        return 1;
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

    /**
     * Tunes through the listed frequencies. Each one carries a channel, saved under the next
     * channel number, and the found channels become the ATV channel count.
     */
    private static void autoScan() {
        String setting = System.getProperty("tvos.atv.frequencies", "");
        String[] freqs = setting.trim().isEmpty() ? new String[0] : setting.split(",");
        for (int i = 0; i < freqs.length; i++) {
            int freq = Integer.parseInt(freqs[i].trim());
            post(SCAN_FREQ_CHANGE, freq, (i + 1) * 100 / freqs.length, null);
            post(SCAN_CHANNEL_SAVE, i + 1, freq, null);
        }
        sRegisters.put(key(ENUMTVApiGrp.ATV.ordinal(), ENUMTVAtvApi.CHANNEL_COUNT.ordinal()), freqs.length);
        post(SCAN_COMPLETED, 0, 0, null);
    }

    private static void post(int what, int arg1, int arg2, Object obj) {
        if (sNativeObject != null) {
            TVJniManager.postEventFromNative(sNativeObject, what, arg1, arg2, obj);
        }
    }
}
