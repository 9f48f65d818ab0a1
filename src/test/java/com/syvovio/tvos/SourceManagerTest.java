/*
 * Tests the source manager on the host that TVOSHost.start sets up, where the TV has ATV, DTV,
 * CVBS and HDMI inputs and ATV is current at power on. setUp builds a fresh TVManager for each
 * test, so name indexes and the last source do not carry over between tests. Selecting a source
 * needs the ATV resource held first, and listener notices arrive only after the main looper is
 * idled.
 */
package com.syvovio.tvos;

import static org.junit.Assert.*;

import com.syvovio.tvos.common.ISourceManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.SourceNotFoundException;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumPipMode;
import com.syvovio.tvos.model.EnumResource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SourceManagerTest {
    /**
     * Main-window selector, passed to the calls that ask which source is current or return to the
     * last one.
     */
    private static final ChOsType.EnumPipInputSource MAIN = ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE;
    private TVManager tv;
    private ISourceManager sources;

    @Before
    public void setUp() throws Exception {
        tv = TVOSHost.start();
        sources = tv.getSourceManager();
    }

    @Test
    public void selectsASourceAndReturnsToTheLastOne() throws Exception {
        // The list and its order come from the tvos.sources property that TVOSHost.prepare sets.
        assertEquals(Arrays.asList(EnumInputSource.E_INPUT_SOURCE_ATV, EnumInputSource.E_INPUT_SOURCE_DTV,
                EnumInputSource.E_INPUT_SOURCE_CVBS, EnumInputSource.E_INPUT_SOURCE_HDMI), sources.getInputSourceList());
        assertEquals(EnumInputSource.E_INPUT_SOURCE_ATV, sources.getCurInputSource(MAIN));
        assertEquals(EnumInputSource.E_INPUT_SOURCE_ATV, sources.getPowerOnInputSource());
        final List<EnumInputSource> heard = new ArrayList<EnumInputSource>();
        sources.registerSourceListener(heard::add);
        // Without this resource selectInputSource throws, as the next test shows.
        assertTrue(tv.getResourceManager().requestResource(EnumResource.CH_RESOURCE_ATV, null));

        assertTrue(sources.selectInputSource(EnumInputSource.E_INPUT_SOURCE_HDMI));
        // The listener notice is posted to the main looper; without idling, heard would still be
        // empty.
        TVOSHost.idle();
        assertEquals(EnumInputSource.E_INPUT_SOURCE_HDMI, sources.getCurInputSource(MAIN));
        // Selecting HDMI moves the previous main source, ATV, into the last-source slot.
        assertEquals(EnumInputSource.E_INPUT_SOURCE_ATV, sources.getLastMainInputSource());
        assertEquals(Arrays.asList(EnumInputSource.E_INPUT_SOURCE_HDMI), heard);

        // Returning swaps the two: ATV is current again and HDMI becomes the last source.
        assertTrue(sources.returnLastInputSource(MAIN));
        TVOSHost.idle();
        assertEquals(EnumInputSource.E_INPUT_SOURCE_ATV, sources.getCurInputSource(MAIN));
        assertEquals(EnumInputSource.E_INPUT_SOURCE_HDMI, sources.getLastMainInputSource());
    }

    @Test
    public void aSourceIsSelectedOnlyWhenTheTVHasItAndHoldsTheATVResource() throws Exception {
        try {
            // CVBS is among the TV's inputs, so this throw comes from the ATV resource not being
            // held yet.
            sources.selectInputSource(EnumInputSource.E_INPUT_SOURCE_CVBS);
            fail("no resource requested yet");
        } catch (SourceNotFoundException expected) {
        }
        tv.getResourceManager().requestResource(EnumResource.CH_RESOURCE_ATV, null);
        try {
            // With the resource now held, VGA still throws because it is not in the input list.
            sources.selectInputSource(EnumInputSource.E_INPUT_SOURCE_VGA);
            fail("the TV has no VGA input");
        } catch (SourceNotFoundException expected) {
        }
        // Neither failed attempt changes the current source.
        assertEquals(EnumInputSource.E_INPUT_SOURCE_ATV, sources.getCurInputSource(MAIN));
    }

    @Test
    public void keepsNamesWatchedTimesAndSmartSource() {
        // Sixteen names are offered, and a source with no index set starts at index 0.
        assertEquals(16, sources.getSourceNames().size());
        assertEquals(0, sources.getSourceNameIndex(EnumInputSource.E_INPUT_SOURCE_HDMI));
        assertTrue(sources.setSourceNameIndex(EnumInputSource.E_INPUT_SOURCE_HDMI, 2));
        assertEquals(2, sources.getSourceNameIndex(EnumInputSource.E_INPUT_SOURCE_HDMI));
        // The current source is ATV: its own name until a name index is set for it.
        assertEquals("模拟电视", sources.getCurrSourceName());
        assertTrue(sources.setSourceNameIndex(EnumInputSource.E_INPUT_SOURCE_ATV, 2));
        // With index 2 set for ATV, the current name becomes the entry at index 2.
        assertEquals("DVD", sources.getCurrSourceName());

        sources.setSourceWatchedTimes(EnumInputSource.E_INPUT_SOURCE_CVBS, 7);
        sources.setSourceWatchedTimes(EnumInputSource.E_INPUT_SOURCE_VGA, 9);
        assertEquals(7, sources.getSourceWatchedTimes(EnumInputSource.E_INPUT_SOURCE_CVBS));
        // VGA is not among the TV's inputs, so the 9 stored for it is not kept and 0 comes back.
        assertEquals(0, sources.getSourceWatchedTimes(EnumInputSource.E_INPUT_SOURCE_VGA));

        // Smart source starts switched on.
        assertTrue(sources.getSmartSourceOnOff());
        sources.setSmartSourceOnOff(false);
        assertFalse(sources.getSmartSourceOnOff());
    }

    @Test
    public void offersNoPipOrPopSource() throws Exception {
        // The player stays in normal mode, and no source pairs with ATV for PIP or POP.
        assertEquals(EnumPipMode.E_NORMAL_MODE, sources.getCurPipMode());
        assertTrue(sources.getPipSupportedSourceList(EnumInputSource.E_INPUT_SOURCE_ATV).isEmpty());
        assertTrue(sources.getPopSupportedSourceList(EnumInputSource.E_INPUT_SOURCE_ATV).isEmpty());
    }
}
