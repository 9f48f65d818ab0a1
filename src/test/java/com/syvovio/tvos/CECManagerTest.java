/*
 * Checks CECManager's outgoing calls and its notify listener. The send and power calls answer
 * true, and events fed through TVOSHost.driverEvent with 20 as first argument reach the registered
 * listener, a source-change event also switching the main input source.
 */
package com.syvovio.tvos;

import static org.junit.Assert.*;

import com.syvovio.tvos.common.CECManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumCECCallbackType;
import com.syvovio.tvos.model.EnumInputSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CECManagerTest {
    private TVManager tv;
    private CECManager cec;

    @Before
    public void setUp() throws Exception {
        tv = TVOSHost.start();
        cec = tv.getCECManager();
    }

    @Test
    public void sendsKeysWifiDataAndPower() {
        assertTrue(cec.sendKeyDown(23));
        assertTrue(cec.sendKeyUp(23));
        assertTrue(cec.sendWifiSSID(1, 4, "home".getBytes()));
        assertTrue(cec.sendWifiPassword(1, 6, "secret".getBytes()));
        assertTrue(cec.setDevicePower(1));
        assertEquals("", cec.getCECDeviceName(1));
        assertEquals("", cec.getCECDeviceIP(1));
    }

    @Test
    public void aPeersMessageReachesTheListenerAndASourceChangeSwitchesTheSource() throws Exception {
        final List<Integer> heard = new ArrayList<Integer>();
        // The listener keeps data[0], the callback type ordinal that each event's array starts
        // with.
        cec.registerNotifyLisenter((length, data) -> heard.add(data[0]));
        int name = EnumCECCallbackType.CHTV_CEC_CB_TYPE_DEVICE_NAME.ordinal();
        // The third argument gives the array length: 2 here, 4 for the source-change event.
        TVOSHost.driverEvent(20, 0, 2, new int[] {name, 1});
        int change = EnumCECCallbackType.CHTV_CEC_CB_TYPE_SOURCE_CHANGE.ordinal();
        // The source-change array ends with the HDMI ordinal, and after idle the main input source
        // is HDMI.
        TVOSHost.driverEvent(20, 0, 4, new int[] {change, 0, 0, EnumInputSource.E_INPUT_SOURCE_HDMI.ordinal()});
        TVOSHost.idle();
        assertEquals(2, heard.size());
        assertEquals(name, (int) heard.get(0));
        assertEquals(EnumInputSource.E_INPUT_SOURCE_HDMI,
                tv.getSourceManager().getCurInputSource(ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE));

        // After removeNotifyLisenter(null) the next device-name event is not heard, so the count
        // stays at 2.
        cec.removeNotifyLisenter(null);
        TVOSHost.driverEvent(20, 0, 2, new int[] {name, 1});
        TVOSHost.idle();
        assertEquals(2, heard.size());
    }
}
