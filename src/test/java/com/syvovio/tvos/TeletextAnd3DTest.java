/*
 * Tests teletext setup and notices, and 3D mode detection, each on a fresh host from
 * TVOSHost.start. Driver events sent through TVOSHost.driverEvent reach the listeners once the
 * main looper is idled.
 */
package com.syvovio.tvos;

import static org.junit.Assert.*;

import com.syvovio.tvos.atv.TVTeleTextManager;
import com.syvovio.tvos.common.ThreeDimensionManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.model.ChOsType.ENUM3DMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeletextAnd3DTest {
    private TVManager tv;

    @Before
    public void setUp() throws Exception {
        tv = TVOSHost.start();
    }

    @Test
    public void teletextIsActivatedAndItsNoticeReachesTheListener() throws Exception {
        TVTeleTextManager ttx = tv.getTVTeleTextManager();
        // Init succeeds, and teletext stays inactive until setTtxActivate(1).
        assertTrue(ttx.CHTTXInit());
        assertEquals(0, ttx.getTtxIsActivate());
        assertTrue(ttx.setTtxActivate(1));
        assertEquals(1, ttx.getTtxIsActivate());
        assertTrue(ttx.setTtxSetCountry(3));
        assertTrue(ttx.setTtxSetdisplayregion(720, 576, 0, 0));

        final List<Integer> heard = new ArrayList<Integer>();
        ttx.registerNotifyLisenter(heard::add);
        // Event 16 carries the notice value in arg1, here 42.
        TVOSHost.driverEvent(16, 42, 0, null);
        TVOSHost.idle();
        assertEquals(Arrays.asList(42), heard);
    }

    @Test
    public void theDetected3DModeReachesTheListener() throws Exception {
        final List<ENUM3DMode> heard = new ArrayList<ENUM3DMode>();
        tv.getThreeDimensionManager().setDetected3DListener(heard::add);
        // Event 2 carries the detected mode in arg1: 1 arrives as CH_3D_MODE_SBS and 2 as
        // CH_3D_MODE_TP.
        TVOSHost.driverEvent(2, 1, 0, null);
        TVOSHost.driverEvent(2, 2, 0, null);
        TVOSHost.idle();
        assertEquals(Arrays.asList(ENUM3DMode.CH_3D_MODE_SBS, ENUM3DMode.CH_3D_MODE_TP), heard);
        // Calling onDetected3D directly with 99, with no idle afterwards, leaves the list at two
        // entries.
        ThreeDimensionManager.onDetected3D(99);
        assertEquals(2, heard.size());
    }
}
