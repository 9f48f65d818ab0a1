/*
 * Checks PictureManager against a fresh TV per test: modes and levels read back as set, values out
 * of range refused both when set and when the driver reports them, the screen protect default, and
 * the PC auto-tune listener. TVOSHost.service() lets the test call chtvCommonApi itself, used here
 * to plant a driver value or a signal state before the manager call.
 */
package com.syvovio.tvos;

import static org.junit.Assert.*;

import android.graphics.Rect;

import com.syvovio.tvos.common.PictureManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.model.ChOsType.ENUMColorTempMode;
import com.syvovio.tvos.model.ChOsType.ENUMPictureMode;
import com.syvovio.tvos.model.ChOsType.ENUMScreenProtectMode;
import com.syvovio.tvos.model.ChOsType.ENUMZoomMode;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PictureManagerTest {
    private PictureManager picture;

    @Before
    public void setUp() throws Exception {
        TVManager tv = TVOSHost.start();
        picture = tv.getPictureManager();
    }

    @Test
    public void keepsModesAndLevelsWithinTheirRanges() throws Exception {
        // A fresh TV (driver value 0) answers a mode.
        assertEquals(ENUMPictureMode.CH_PICTURE_MODE_USER, picture.getPictureMode());
        // Both E_ and CH_ picture mode constants are accepted and read back as the same constant
        // that was set.
        assertTrue(picture.setPictureMode(ENUMPictureMode.E_PICTURE_MODE_STANDARD));
        assertEquals(ENUMPictureMode.E_PICTURE_MODE_STANDARD, picture.getPictureMode());
        assertTrue(picture.setPictureMode(ENUMPictureMode.CH_PICTURE_MODE_BRIGHT));
        assertEquals(ENUMPictureMode.CH_PICTURE_MODE_BRIGHT, picture.getPictureMode());
        assertTrue(picture.setBrightness(55));
        assertEquals(55, picture.getBrightness());
        assertTrue(picture.setColorTemperature(ENUMColorTempMode.CH_COLOR_TEMP_WARM));
        assertEquals(ENUMColorTempMode.CH_COLOR_TEMP_WARM, picture.getColorTemperature());
        assertTrue(picture.setZoomMode(ENUMZoomMode.CH_ZOOM_MODE_MOVIES));
        assertEquals(ENUMZoomMode.CH_ZOOM_MODE_MOVIES, picture.getZoomMode());
        assertTrue(picture.setOverScanWindow(new Rect(1, 2, 3, 4)));
        // The overscan window comes back as an equal Rect, field for field.
        assertEquals(new Rect(1, 2, 3, 4), picture.getOverScanWindow());
    }

    @Test
    public void refusesValuesOutsideTheRanges() throws Exception {
        int refused = 0;
        // -1 and 101 fall either side of the brightness range, and STRETCH is a zoom mode the
        // manager refuses; a call that did not throw would leave refused below 3.
        for (int brightness : new int[] {-1, 101}) {
            try {
                picture.setBrightness(brightness);
            } catch (IllegalValueException expected) {
                refused++;
            }
        }
        try {
            picture.setZoomMode(ENUMZoomMode.CH_ZOOM_MODE_STRETCH);
        } catch (IllegalValueException expected) {
            refused++;
        }
        assertEquals(3, refused);
        // A level that the driver reports out of range is refused on the way back too.
        TVOSHost.service().chtvCommonApi(ENUMTVApiGrp.PICTURE, ChOsType.ENUMTVPicApi.CONTRAST.ordinal(), ENUMTVApiType.IN, 120);
        try {
            // With 120 planted as the driver's contrast, getContrast throws IllegalValueException
            // instead of answering.
            picture.getContrast();
            fail("contrast 120");
        } catch (IllegalValueException expected) {
        }
    }

    @Test
    public void screenProtectModeStartsAtTheDefaultAndIsKept() throws Exception {
        // A fresh TV answers EYELOVE before any screen protect mode is set.
        assertEquals(ENUMScreenProtectMode.CH_SCREEN_PROTECT_MODE_EYELOVE, picture.getScreenProtectMode());
        assertTrue(picture.setScreenProtectMode(ENUMScreenProtectMode.CH_SCREEN_PROTECT_MODE_PARTICLE));
        assertEquals(ENUMScreenProtectMode.CH_SCREEN_PROTECT_MODE_PARTICLE, picture.getScreenProtectMode());
    }

    @Test
    public void pcAutoTuneListenerHearsStartAndOver() throws Exception {
        final List<String> heard = new ArrayList<String>();
        PictureManager.IPcModeAutoTuneListener listener = new PictureManager.IPcModeAutoTuneListener() {
            public void onAutoTuneStart() { heard.add("start"); }
            public void onAutoTuneOver(boolean bResult) { heard.add("over " + bResult); }
        };
        // With no stable signal set, the auto tune reports start then over false once idle runs.
        picture.startPcModeAutoTune(listener);
        TVOSHost.idle();
        assertEquals(Arrays.asList("start", "over false"), heard);

        // SIGNAL_STABLE is set to 1 before the second auto tune, but the listener is removed
        // before idle, so it hears nothing more and the list stays at 2.
        TVOSHost.service().chtvCommonApi(ENUMTVApiGrp.PLAYER, ChOsType.ENUMTVPlayerApi.SIGNAL_STABLE.ordinal(), ENUMTVApiType.IN, 1);
        picture.startPcModeAutoTune(listener);
        picture.delPcModeAutoTuneListener();
        TVOSHost.idle();
        assertEquals(2, heard.size());
    }
}
