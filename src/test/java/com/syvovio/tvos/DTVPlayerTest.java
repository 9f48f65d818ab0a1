/*
 * Checks the DTV side of ITVPlayer: channel lists and the current channel, timers, and the answers
 * when the TV has no DTV input or has a set-top box set up. The last two tests build the TV
 * themselves in the order TVOSHost.prepare, system properties, TVOSHost.publish,
 * TVManager.getInstance.
 */
package com.syvovio.tvos;

import static org.junit.Assert.*;

import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.DTVNotSupportException;
import com.syvovio.tvos.dtv.for3rd.InterTimerInfo;
import com.syvovio.tvos.model.DTVChannelInfo;
import com.syvovio.tvos.model.EnumInputSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DTVPlayerTest {

    /**
     * Renders each channel as "index:name" so a whole list compares in one assertEquals.
     */
    private static List<String> names(List<DTVChannelInfo> channels) {
        List<String> names = new ArrayList<String>();
        for (DTVChannelInfo channel : channels) {
            names.add(channel.miChannelIndex + ":" + channel.mstrServiceName);
        }
        return names;
    }

    @Test
    public void listsChannelsAndPlaysTheLastOneInTheBackground() throws Exception {
        TVManager tv = TVOSHost.start();
        ITVPlayer player = tv.getTVPlayer();
        assertTrue(player.isSupportDTV());
        // The channel list holds all three services; the radio list holds only Music and the
        // program list the other two.
        assertEquals(Arrays.asList("0:News", "1:Sport", "2:Music"), names(player.getDTVChannelList()));
        assertEquals(Arrays.asList("2:Music"), names(player.getDTVRadioList()));
        assertEquals(Arrays.asList("0:News", "1:Sport"), names(player.getDTVProgramList()));
        // No channel is current until DTV is started and the player scenes are restored; then
        // channel 0 is current and the source ID reads 1.
        assertEquals(-1, player.getDTVCurrentChannel());

        assertTrue(player.startInputSource(EnumInputSource.E_INPUT_SOURCE_DTV, -1));
        assertTrue(tv.getSystemManager().restorePlayerScenes(true));
        assertEquals(0, player.getDTVCurrentChannel());
        assertEquals(1, player.getDTVCurSourceID());
    }

    @Test
    public void addsListsAndDeletesTimers() throws Exception {
        ITVPlayer player = TVOSHost.start().getTVPlayer();
        InterTimerInfo news = new InterTimerInfo(0, 0, 1000L, 60000L);
        InterTimerInfo record = new InterTimerInfo(1, 1, 5000L, 60000L);
        int newsId = player.addDTVTimer(news);
        assertTrue(newsId >= 0);
        assertTrue(player.addDTVTimer(record) >= 0);
        // A timer on channel index 7 is refused with -1, while the two other timers get ids of 0
        // or more.
        assertEquals(-1, player.addDTVTimer(new InterTimerInfo(0, 7, 1000L, 1000L)));

        // getDTVTimerList filters by timer type: type 0 gives only the news timer, whose miTimerId
        // equals the id addDTVTimer returned.
        List<InterTimerInfo> plays = player.getDTVTimerList(0);
        assertEquals(1, plays.size());
        assertEquals(newsId, plays.get(0).miTimerId);
        // The first delete answers 0 and a second delete of the same timer -1; the type 1 timer
        // stays until deleteAllDTVTimer.
        assertEquals(0, player.deleteDTVTimer(plays.get(0)));
        assertEquals(-1, player.deleteDTVTimer(plays.get(0)));
        assertTrue(player.getDTVTimerList(0).isEmpty());
        assertEquals(1, player.getDTVTimerList(1).size());
        assertEquals(0, player.deleteAllDTVTimer());
        assertTrue(player.getDTVTimerList(1).isEmpty());
    }

    @Test
    public void aTVWithoutDTVRefusesTheDTVLists() throws Exception {
        TVOSHost.prepare();
        // Only ATV and HDMI are listed as sources, so isSupportDTV is false, getDTVChannelList
        // throws and addDTVTimer answers -1.
        System.setProperty("tvos.sources", "E_INPUT_SOURCE_ATV,E_INPUT_SOURCE_HDMI");
        TVOSHost.publish();
        ITVPlayer player = TVManager.getInstance(TVOSHost.context()).getTVPlayer();
        assertFalse(player.isSupportDTV());
        assertFalse(player.isRadio());
        try {
            player.getDTVChannelList();
            fail("no DTV input");
        } catch (DTVNotSupportException expected) {
        }
        assertEquals(-1, player.addDTVTimer(new InterTimerInfo(0, 0, 1000L, 1000L)));
    }

    @Test
    public void aSetUpSetTopBoxGivesTheDTVList() throws Exception {
        TVOSHost.prepare();
        System.setProperty("tvos.stb.channels", "CCTV-1,CCTV-5");
        System.setProperty("tvos.stb.irPlugged", "true");
        TVOSHost.publish();
        ITVPlayer player = TVManager.getInstance(TVOSHost.context()).getTVPlayer();
        // The set-top box channels are numbered from 1 in the order tvos.stb.channels gives them,
        // and isChannelDTVorSTB answers 1.
        assertEquals(Arrays.asList("1:CCTV-1", "2:CCTV-5"), names(player.getDTVChannelList()));
        assertEquals(1, player.isChannelDTVorSTB());
    }
}
