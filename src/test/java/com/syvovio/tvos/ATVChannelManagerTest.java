/*
 * Checks the channel table kept by ATVChannelManager. Each setUp starts a fresh TV with
 * TVOSHost.start, auto-scans with no listener and runs TVOSHost.idle before taking the manager, so
 * every test begins with channels 1 to 3 and no attribute set. The tests then read and change
 * info, names and flags, swap and reset channels, probe the table's bounds and hear the NICAM
 * notice.
 */
package com.syvovio.tvos;

import static org.junit.Assert.*;

import com.syvovio.tvos.atv.ATVChannelManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.model.ATVChannelInfo;
import com.syvovio.tvos.model.ChOsType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ATVChannelManagerTest {
    private TVManager tv;
    private ATVChannelManager channels;

    /** The channels that an auto scan of the run's broadcast finds: 1 to 3. */
    @Before
    public void setUp() throws Exception {
        tv = TVOSHost.start();
        tv.getATVPlayer().startScan(ChOsType.EnumATVScanMode.ATV_SCAN_AUTOSCAN, 0, null);
        TVOSHost.idle();
        channels = tv.getATVChannelManager();
    }

    @Test
    public void keepsEachChannelsInfoNameAndFlags() throws Exception {
        // A fresh scan's channels carry no attribute.
        assertFalse(channels.getChannelLock(1));
        assertFalse(channels.getChannelSkip(2));
        ATVChannelInfo info = channels.getChannelInfo(1);
        // Channel 1 sits at 49750 and channel 2 at 57750, the first two frequencies the scan
        // reports.
        assertEquals(49750, info.miFreqz);
        info.meColorSystem = ChOsType.EnumColorSystem.values()[2];
        info.mbFavorite = true;
        info.mbSkip = true;
        // The whole info object is written back, so colour system, favourite and skip change
        // together while mbLock stays false.
        channels.setChannelInfo(1, info);
        ATVChannelInfo back = channels.getChannelInfo(1);
        assertEquals(ChOsType.EnumColorSystem.values()[2], back.meColorSystem);
        assertTrue(back.mbFavorite && back.mbSkip && !back.mbLock);
        assertEquals(57750, channels.getChannelInfo(2).miFreqz);

        channels.setChannelName(2, "CCTV-1 Comprehensive Channel");
        // The name is kept to its first 20 characters: the 28-character name comes back without
        // its last word.
        assertEquals("CCTV-1 Comprehensive", channels.getChannelName(2));

        // Skip and lock on channel 3 and favourite on channel 2 stay apart: channel 3 still reads
        // as not favourite.
        channels.skipChannel(3);
        assertTrue(channels.lockChannel(3));
        channels.setChannelFavorite(2);
        assertTrue(channels.getChannelSkip(3));
        assertTrue(channels.getChannelLock(3));
        assertFalse(channels.getChannelFavorite(3));
        assertTrue(channels.getChannelFavorite(2));
        channels.unSkipChannel(3);
        assertTrue(channels.unLockChannel(3));
        assertFalse(channels.getChannelSkip(3));
        assertFalse(channels.getChannelLock(3));
    }

    @Test
    public void swapsAndResetsChannels() throws Exception {
        channels.setChannelName(1, "One");
        channels.lockChannel(1);
        // The swap moves name, lock and frequency together: channel 3 then holds "One", 49750 and
        // the lock, and channel 1 holds the old 65750 and no lock.
        assertTrue(channels.swapChannel(1, 3));
        assertEquals("One", channels.getChannelName(3));
        assertEquals(49750, channels.getChannelInfo(3).miFreqz);
        assertEquals(65750, channels.getChannelInfo(1).miFreqz);
        assertTrue(channels.getChannelLock(3));
        assertFalse(channels.getChannelLock(1));

        // Reset empties the table, so getChannelMax falls from 3 to 0.
        assertTrue(channels.resetAllChannel());
        assertEquals(0, channels.getChannelMax());
    }

    @Test
    public void keepsColourSoundAndMtsPerChannel() throws Exception {
        channels.setChannelColorSystem(2, ChOsType.EnumColorSystem.values()[1]);
        channels.setChannelSounSystem(2, ChOsType.EnumSoundSystem.values()[1]);
        channels.setChannelMtsSel(2, 3);
        assertEquals(ChOsType.EnumColorSystem.values()[1], channels.getChannelColorSystem(2));
        assertEquals(ChOsType.EnumSoundSystem.values()[1], channels.getChannelSoundSystem(2));
        assertEquals(3, channels.getChannelMtsSel(2));
        // Channel 1 was never set after the scan and answers COLOR_SYSTEM_AUTO.
        assertEquals(ChOsType.EnumColorSystem.COLOR_SYSTEM_AUTO, channels.getChannelColorSystem(1));

        assertFalse(channels.isATVFavorite());
        channels.setATVFavorite(true);
        assertTrue(channels.isATVFavorite());
    }

    @Test
    public void refusesAChannelOutsideTheTable() throws Exception {
        // -1 lies below the table and 4 one past its last channel; the swap with 9 fails the same
        // way.
        for (int channel : new int[] {-1, 4}) {
            try {
                channels.getChannelInfo(channel);
                fail("channel " + channel);
            } catch (ChannelNotFoundException expected) {
            }
        }
        try {
            channels.swapChannel(1, 9);
            fail("swap with channel 9");
        } catch (ChannelNotFoundException expected) {
        }
    }

    @Test
    public void nicamNoticeReachesTheListener() {
        final List<Integer> heard = new ArrayList<Integer>();
        channels.registerNicamNotifyLisenter(heard::add);
        // Driver event 17 carries 5 in its second argument, and after idle the listener has heard
        // 5 exactly once.
        TVOSHost.driverEvent(17, 5, 0, null);
        TVOSHost.idle();
        assertEquals(1, heard.size());
        assertEquals(5, (int) heard.get(0));
    }
}
