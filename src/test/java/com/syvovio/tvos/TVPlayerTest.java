/*
 * Tests the TV player: starting an input source through its app, status notices from driver
 * events, video mute and freeze, the play window, and the video info and signal state the service
 * holds. Driver events go in through TVOSHost.driverEvent and reach listeners only after the main
 * looper is idled. Video info comes back only while the ATV resource is held.
 */
package com.syvovio.tvos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.VideoInfo;
import com.syvovio.tvos.model.VideoWindowInfo;
import com.syvovio.tvos.service.ITVService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TVPlayerTest {
    private TVManager tv;
    private ITVPlayer player;

    @Before
    public void setUp() throws Exception {
        tv = TVOSHost.start();
        player = tv.getTVPlayer();
    }

    @Test
    public void startsAnInputSourceInItsTVApp() throws Exception {
        // No resource is held, yet starting HDMI succeeds: it launches the ATV app's main activity
        // and makes HDMI the current source.
        assertTrue(player.startInputSource(EnumInputSource.E_INPUT_SOURCE_HDMI, -1));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.syvovio.tvap.atv.activity.AtvMainActivity", started.getComponent().getClassName());
        // The started intent carries bSourceChanged set to true.
        assertTrue(started.getBooleanExtra("bSourceChanged", false));
        assertEquals(EnumInputSource.E_INPUT_SOURCE_HDMI,
                tv.getSourceManager().getCurInputSource(ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE));

        // VGA is not among the TV's inputs, so starting it returns false.
        assertFalse(player.startInputSource(EnumInputSource.E_INPUT_SOURCE_VGA, -1));
    }

    @Test
    public void listenerHearsWhatTheDriverPosts() {
        final List<String> heard = new ArrayList<String>();
        player.registerStatusListener(new ITVPlayer.IPlayerStatusListener() {
            public void onSignalBlocked() { heard.add("blocked"); }
            public void onSignalUnsupported() { heard.add("unsupported"); }
            public void onChannelInfoChange(EnumAudioSystem audioSystem) { heard.add("info " + audioSystem); }
            public void onSourcePlugOnOff(boolean isOn, EnumInputSource inputsrc) { heard.add("plug " + isOn + " " + inputsrc); }
            public void onSignalLock() { heard.add("lock"); }
            public void onSignalLost() { heard.add("lost"); }
        });
        // Event 1 turns arg1 0 into a lock notice and 1 into a lost notice; event 3 carries a
        // source ordinal and a plug flag.
        TVOSHost.driverEvent(1, 0, 0, null);
        TVOSHost.driverEvent(1, 1, 0, null);
        TVOSHost.driverEvent(3, EnumInputSource.E_INPUT_SOURCE_HDMI.ordinal(), 1, null);
        TVOSHost.driverEvent(3, EnumInputSource.E_INPUT_SOURCE_CVBS.ordinal(), 0, null);
        // Event 1 with arg1 7 produces no notice, so only four entries are heard.
        TVOSHost.driverEvent(1, 7, 0, null);
        TVOSHost.idle();
        assertEquals(Arrays.asList("lock", "lost", "plug true E_INPUT_SOURCE_HDMI", "plug false E_INPUT_SOURCE_CVBS"), heard);

        // Passing null removes the registered listener, so the later lock event adds nothing.
        player.unRegisterStatusListener(null);
        TVOSHost.driverEvent(1, 0, 0, null);
        TVOSHost.idle();
        assertEquals(4, heard.size());
    }

    @Test
    public void mutesAndFreezesVideo() throws Exception {
        assertTrue(tv.getResourceManager().requestResource(EnumResource.CH_RESOURCE_ATV, null));
        player.muteVideo();
        assertTrue(player.isMuteVideo());
        player.unmuteVideo();
        assertFalse(player.isMuteVideo());

        // A timed mute ends by itself once 2000 ms of main-looper time have passed.
        player.muteVideo(2000);
        assertTrue(player.isMuteVideo());
        // idleFor moves the looper clock forward; a plain idle would not reach the delayed unmute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(player.isMuteVideo());

        assertFalse(player.isFreezeVideo());
        player.freezeVideo();
        assertTrue(player.isFreezeVideo());
        player.unFreezeVideo();
        assertFalse(player.isFreezeVideo());
    }

    @Test
    public void keepsThePlayWindowAndDecodesVideoInfo() throws Exception {
        // The window is stored, then read back field by field.
        player.setPlayWindow(new VideoWindowInfo(10, 20, 640, 360));
        VideoWindowInfo win = player.getPlayWindow();
        assertEquals(Arrays.asList(10, 20, 640, 360), Arrays.asList(win.miLeft, win.miTop, win.miWidth, win.miHeight));

        ITVService service = TVOSHost.service();
        // Video info is pushed in through the service's int-array call.
        service.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER, ChOsType.ENUMTVPlayerApi.VIDEOINFO.ordinal(),
                ENUMTVApiType.IN, new int[] {1920, 1080, 0, 9, 1, 50});
        // Without the ATV resource the player reports width 0, not the stored value.
        assertEquals(0, player.getVideoInfo().miVideoWidth);

        // Once the resource is held, the same stored values come back decoded.
        tv.getResourceManager().requestResource(EnumResource.CH_RESOURCE_ATV, null);
        VideoInfo info = player.getVideoInfo();
        assertEquals(1920, info.miVideoWidth);
        assertEquals(1080, info.miVideoHeight);
        assertTrue(info.mbProgressive);
        assertEquals(ChOsType.EnumColorSystem.values()[0], info.meColorSystem);
        assertTrue(info.mbVesa);
        assertEquals(50, info.miFrameRate);

        // Signal stable starts false and turns true once 1 is set through the service.
        assertFalse(player.isSignalStable());
        service.chtvCommonApi(ENUMTVApiGrp.PLAYER, ChOsType.ENUMTVPlayerApi.SIGNAL_STABLE.ordinal(), ENUMTVApiType.IN, 1);
        assertTrue(player.isSignalStable());
    }
}
