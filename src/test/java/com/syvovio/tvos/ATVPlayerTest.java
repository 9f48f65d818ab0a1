/*
 * Drives IATVPlayer against a fresh TV per test: an auto scan heard through a recording listener,
 * stopping a scan, playing channels and stepping through them, and the AFT switch. The listener
 * turns each callback into a string in heard, so a test compares the whole callback order at once.
 * Callbacks and the scanned table are checked only after TVOSHost.idle.
 */
package com.syvovio.tvos;

import static org.junit.Assert.*;

import com.syvovio.tvos.atv.IATVPlayer;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumResource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ATVPlayerTest {
    private TVManager tv;
    private IATVPlayer atv;
    private final List<String> heard = new ArrayList<String>();
    /**
     * Each string holds the callback name and its arguments in the order they are passed, so
     * "channel -1 49750 1" is programNumber -1, freq 49750 and percentage 1.
     */
    private final IATVPlayer.IATVScanListener listener = new IATVPlayer.IATVScanListener() {
        public void onScanFreq(int freq, int nums) { heard.add("freq " + freq + " " + nums); }
        public void onScanChannel(int programNumber, int freq, int percentage) { heard.add("channel " + programNumber + " " + freq + " " + percentage); }
        public void onScanCompleted() { heard.add("completed"); }
        public void onScanStopped() { heard.add("stopped"); }
        public void onScanError(ChOsType.EnumScanErrType errType) { heard.add("error " + errType); }
    };

    @Before
    public void setUp() throws Exception {
        tv = TVOSHost.start();
        atv = tv.getATVPlayer();
    }

    @Test
    public void autoScanReportsEachFrequencyAndChannelThenCompletes() throws Exception {
        atv.startScan(ChOsType.EnumATVScanMode.ATV_SCAN_AUTOSCAN, 0, listener);
        // Right after startScan, before idle, the player is already in ATV_PLAY_AUTOSCAN.
        assertEquals(ChOsType.EnumATVPlayMode.ATV_PLAY_AUTOSCAN, atv.getPlaySt());
        TVOSHost.idle();
        // Each of the three frequencies gives one freq line and two channel lines, and completed
        // comes last; the scan then leaves 3 channels with channel 2 at 57750.
        assertEquals(Arrays.asList(
                "freq 49750 33", "channel 49750 33 0", "channel -1 49750 1",
                "freq 57750 66", "channel 57750 66 1", "channel -1 57750 2",
                "freq 65750 100", "channel 65750 100 2", "channel -1 65750 3",
                "completed"), heard);
        assertEquals(3, tv.getATVChannelManager().getChannelMax());
        assertEquals(57750, tv.getATVChannelManager().getChannelInfo(2).miFreqz);
    }

    @Test
    public void stopEndsTheScanAndTheListener() throws Exception {
        atv.startScan(ChOsType.EnumATVScanMode.ATV_SCAN_AUTOSCAN, 0, listener);
        atv.pauseScan();
        atv.resumeScan();
        // Pause and resume before stop still let stop end the scan: the last callback is "stopped"
        // and the play state is back to ATV_PLAY_NORMAL.
        atv.stopScan();
        TVOSHost.idle();
        assertEquals("stopped", heard.get(heard.size() - 1));
        assertEquals(ChOsType.EnumATVPlayMode.ATV_PLAY_NORMAL, atv.getPlaySt());
    }

    @Test
    public void playsAChannelAndTheNextOneInTheATVScene() throws Exception {
        atv.startScan(ChOsType.EnumATVScanMode.ATV_SCAN_AUTOSCAN, 0, listener);
        TVOSHost.idle();
        // Play throws ChannelNotFoundException for a channel that exists until the ATV resource is
        // requested.
        try {
            atv.play(2);
            fail("ATV plays only in the ATV scene");
        } catch (ChannelNotFoundException expected) {
        }
        assertTrue(tv.getResourceManager().requestResource(EnumResource.CH_RESOURCE_ATV, null));
        assertTrue(atv.play(2));
        assertEquals(2, tv.getATVChannelManager().getCurChannelNum());
        try {
            atv.play(9);
            fail("the table has three channels");
        } catch (ChannelNotFoundException expected) {
        }
        // The failed play of 9 leaves channel 2 current.
        assertEquals(2, tv.getATVChannelManager().getCurChannelNum());
        atv.playNextChannel(true);
        assertEquals(3, tv.getATVChannelManager().getCurChannelNum());
        // Next from channel 3 wraps round to channel 1.
        atv.playNextChannel(true);
        assertEquals(1, tv.getATVChannelManager().getCurChannelNum());
        tv.getATVChannelManager().skipChannel(3);
        // With channel 3 skipped, playNextChannel(false) from channel 1 lands on channel 2.
        atv.playNextChannel(false);
        assertEquals(2, tv.getATVChannelManager().getCurChannelNum());
    }

    @Test
    public void switchesAftForTheCurrentChannel() throws Exception {
        // The ATV resource is taken before the scan so that play(1) below runs in the ATV scene;
        // AFT then starts off for that channel.
        tv.getResourceManager().requestResource(EnumResource.CH_RESOURCE_ATV, null);
        atv.startScan(ChOsType.EnumATVScanMode.ATV_SCAN_AUTOSCAN, 0, listener);
        TVOSHost.idle();
        atv.play(1);
        assertFalse(atv.isAftEnabled());
        atv.enableAft();
        assertTrue(atv.isAftEnabled());
        atv.disableAft();
        assertFalse(atv.isAftEnabled());
    }
}
