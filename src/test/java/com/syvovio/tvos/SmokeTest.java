package com.syvovio.tvos;

import static org.junit.Assert.*;

import org.robolectric.RuntimeEnvironment;
import android.content.Context;
import com.syvovio.tvos.service.TVService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void constructs() {
        System.setProperty("tvos.sources", "E_INPUT_SOURCE_ATV,E_INPUT_SOURCE_CVBS,E_INPUT_SOURCE_HDMI");
        Context c = RuntimeEnvironment.getApplication();
        TVService s = new TVService(c);
        assertNotNull(s.getBinder());
    }
}
