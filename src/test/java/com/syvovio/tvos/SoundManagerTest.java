/*
 * Checks SoundManager against a fresh TV per test: settings read back as set, the speaker change
 * that shows only after TVOSHost.idle, sound channels, values out of range refused, and the PCM
 * and DSP calls answering true.
 */
package com.syvovio.tvos;

import static org.junit.Assert.*;

import com.syvovio.tvos.common.SoundManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.model.ChOsType.ENUMSoundChannle;
import com.syvovio.tvos.model.ChOsType.ENUMSoundMode;
import com.syvovio.tvos.model.ChOsType.ENUMSpdifMode;
import com.syvovio.tvos.model.ChOsType.ENUMSpeckerMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {
    private SoundManager sound;

    @Before
    public void setUp() throws Exception {
        TVManager tv = TVOSHost.start();
        sound = tv.getSoundManager();
    }

    @Test
    public void keepsModeVolumeBalanceEqAndMute() throws Exception {
        assertTrue(sound.setSoundMode(ENUMSoundMode.CH_SOUND_MODE_USER));
        assertEquals(ENUMSoundMode.CH_SOUND_MODE_USER, sound.getSoundMode());
        assertTrue(sound.setVolume(30));
        assertEquals(30, sound.getVolume());
        // Balance takes negative values: -20 is kept as set.
        assertTrue(sound.setBalance(-20));
        assertEquals(-20, sound.getBalance());
        assertTrue(sound.setEQ1500Hz(7));
        assertEquals(7, sound.getEQ1500Hz());
        assertTrue(sound.setMuteFlag(true));
        assertTrue(sound.getMuteFlag());
        // A fresh TV (driver value 0) answers the S/PDIF mode.
        assertEquals(ENUMSpdifMode.CH_SPIF_MODE_PCM, sound.getSpdifMode());
        // Both E_ and CH_ S/PDIF constants are accepted and read back as set.
        assertTrue(sound.setSPdifMode(ENUMSpdifMode.E_SOUND_SPDIFMODE_OFF));
        assertEquals(ENUMSpdifMode.E_SOUND_SPDIFMODE_OFF, sound.getSpdifMode());
        assertTrue(sound.setSPdifMode(ENUMSpdifMode.CH_SPIF_MODE_DIGITAL));
        assertEquals(ENUMSpdifMode.CH_SPIF_MODE_DIGITAL, sound.getSpdifMode());
        assertTrue(sound.setAudioDelay(120));
        assertEquals(120, sound.getAudioDelay());
    }

    @Test
    public void theSpeakerIsSetThroughTheServicesEventQueue() throws Exception {
        // The speaker starts as CH_SPECKER_MODE_TV; each setSpeaker answers true at once, and the
        // new mode is read back only after idle has run.
        assertEquals(ENUMSpeckerMode.CH_SPECKER_MODE_TV, sound.getSpeaker());
        assertTrue(sound.setSpeaker(ENUMSpeckerMode.E_SOUND_INTERNAL_SPEAKERTYPE));
        TVOSHost.idle();
        assertEquals(ENUMSpeckerMode.E_SOUND_INTERNAL_SPEAKERTYPE, sound.getSpeaker());
        assertTrue(sound.setSpeaker(ENUMSpeckerMode.CH_SPECKER_MODE_HEADPHONES));
        TVOSHost.idle();
        assertEquals(ENUMSpeckerMode.CH_SPECKER_MODE_HEADPHONES, sound.getSpeaker());
    }

    @Test
    public void soundChannelsReadBackAsSet() throws Exception {
        // Left, right and stereo each read back as the channel just set.
        for (ENUMSoundChannle channel : new ENUMSoundChannle[] {ENUMSoundChannle.CH_SOUND_CHANNEL_LEFT,
                ENUMSoundChannle.CH_SOUND_CHANNEL_RIGHT, ENUMSoundChannle.CH_SOUND_CHANNEL_STEREO}) {
            assertTrue(sound.setSoundChannel(channel));
            assertEquals(channel, sound.getSoundChannel());
        }
    }

    @Test
    public void refusesValuesOutsideTheRanges() throws Exception {
        int refused = 0;
        try {
            // 101 is refused while 30 was accepted, and -51 while -20 was; a call that did not
            // throw would leave refused below 2.
            sound.setVolume(101);
        } catch (IllegalValueException expected) {
            refused++;
        }
        try {
            sound.setBalance(-51);
        } catch (IllegalValueException expected) {
            refused++;
        }
        assertEquals(2, refused);
    }

    @Test
    public void drivesPcmPlaybackAndTheDsp() {
        // playPCMOpen takes the stream as a one-element array, and the later calls name that
        // stream by the same value 3, in the order open, ioctl, write, close.
        int[] stream = {3};
        assertTrue(sound.playPCMOpen(stream));
        assertTrue(sound.playPCMIoctl(3, 48000, 1, 16, 4096));
        assertTrue(sound.playPCMWrite(3, new int[] {1, 2, 3}));
        assertTrue(sound.playPCMClose(3));
        // DspCmdSetEqLevel takes both arguments as bytes, hence the casts.
        assertTrue(sound.DspCmdSetEqLevel((byte) 1, (byte) 5));
        assertTrue(sound.setAc3DrcRange(2));
        // The AC3 DRC range reads back as the 2 just set.
        assertEquals(2, sound.getAc3DrcRange());
    }
}
