/*
 * Checks HotelManager's settings: hotel mode and its power-on, volume, logo and lock values read
 * back as set, music channels kept apart for ATV and DTV, and the power-on source taking effect
 * when the TV restarts with hotel mode on.
 */
package com.syvovio.tvos;

import static org.junit.Assert.*;

import com.syvovio.tvos.common.HotelManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumInputSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotelManagerTest {
    private HotelManager hotel;

    @Before
    public void setUp() throws Exception {
        hotel = TVOSHost.start().getHotelManager();
    }

    @Test
    public void keepsHotelModeAndItsSettings() {
        assertFalse(hotel.getHotelMode());
        hotel.setHotelMode(true);
        assertTrue(hotel.getHotelMode());
        // getHotelMode and isHotelMode both report the mode; the lock flags likewise pair
        // getHotelLocalKeyLockFlag with isLocalKeyLock and getHotelTuneLockFlag with
        // isProgramTuneLock.
        assertTrue(hotel.isHotelMode());
        hotel.setHotelPowerOnMode(2);
        hotel.setHotelPowerOnVolume(25);
        hotel.setHotelMaxVolume(60);
        hotel.setHotelPowerOnLogoMode(1);
        hotel.setHotelLocalKeyLockFlag(true);
        hotel.setHotelTuneLockFlag(true);
        assertEquals(2, hotel.getHotelPowerOnMode());
        assertEquals(25, hotel.getHotelPowerOnVolume());
        assertEquals(60, hotel.getHotelMaxVolume());
        assertEquals(1, hotel.getHotelPowerOnLogoMode());
        assertTrue(hotel.getHotelLocalKeyLockFlag() && hotel.isLocalKeyLock());
        assertTrue(hotel.getHotelTuneLockFlag() && hotel.isProgramTuneLock());
    }

    @Test
    public void musicChannelsAreKeptForATVAndDTVApart() {
        hotel.setHotelMusicChannel1(4, true);
        hotel.setHotelMusicChannel1(9, false);
        hotel.setHotelMusicChannelStart(20, true);
        hotel.setHotelMusicChannelEnd(25, true);
        // The boolean picks the table: true gives the ATV channel 4, false the DTV channel 9, so 4
        // is a music channel for ATV only.
        assertEquals(4, hotel.getHotelMusicChannel1(true));
        assertEquals(9, hotel.getHotelMusicChannel1(false));
        assertTrue(hotel.isMusicChannel(4, true));
        assertFalse(hotel.isMusicChannel(4, false));
        // 22 lies within the ATV range 20 to 25 and 26 just past it; sysIsMusicChannel also counts
        // the DTV channel 9.
        assertTrue(hotel.isMusicChannel(22, true));
        assertFalse(hotel.sysIsMusicChannel(26, true));
        assertTrue(hotel.sysIsMusicChannel(9, false));
    }

    @Test
    public void hotelModePowersOnWithItsSourceAfterARestart() throws Exception {
        hotel.setHotelMode(true);
        hotel.setHotelPowerOnSource(EnumInputSource.E_INPUT_SOURCE_HDMI.ordinal());
        // After the restart the hotel settings still hold, and with hotel mode on the main source
        // is HDMI.
        TVManager tv = TVOSHost.restart();
        assertEquals(EnumInputSource.E_INPUT_SOURCE_HDMI,
                tv.getSourceManager().getCurInputSource(ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE));
    }
}
