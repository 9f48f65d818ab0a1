/*
 * Checks which process holds the TV resource: a request by another app takes it from the holder,
 * who is told through its listener; only the holder can release; and special resources taken
 * through the DTV middleware block a DTV request until released.
 */
package com.syvovio.tvos;

import static org.junit.Assert.*;

import com.syvovio.tvos.common.IResourceManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.model.EnumResource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBinder;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ResourceManagerTest {
    private static final int OTHER_APP_PID = 4242;
    private TVManager tv;
    private IResourceManager resources;

    @Before
    public void setUp() throws Exception {
        tv = TVOSHost.start();
        resources = tv.getResourceManager();
    }

    @Test
    public void anotherAppsRequestTakesTheResourceAndTellsTheHolder() throws Exception {
        final AtomicInteger lost = new AtomicInteger();
        resources.registerResourceListener(lost::incrementAndGet);
        assertTrue(resources.requestResource(EnumResource.CH_RESOURCE_ATV, null));

        int ownPid = android.os.Binder.getCallingPid();
        // The shadow calling pid makes the service see the proxy request as coming from
        // OTHER_APP_PID; finally restores the test's own pid so the release below is made as the
        // test's own process.
        ShadowBinder.setCallingPid(OTHER_APP_PID);
        try {
            assertTrue(TVOSHost.service().requestResource_proxy(null, EnumResource.CH_RESOURCE_MMP, "file:///movie"));
        } finally {
            ShadowBinder.setCallingPid(ownPid);
        }
        assertEquals(1, lost.get());
        // The holder lost it, so it has nothing to release.
        assertFalse(resources.releaseResource());
    }

    @Test
    public void onlyTheHolderReleases() throws Exception {
        // Releasing with nothing held answers false, and a second release after a successful one
        // does too.
        assertFalse(resources.releaseResource());
        assertTrue(resources.requestResource(EnumResource.CH_RESOURCE_ATV, null));
        assertTrue(resources.releaseResource());
        assertFalse(resources.releaseResource());
    }

    @Test
    public void specialResourcesGoThroughTheDTVMiddleware() {
        assertEquals(0, resources.requestSpecResource(1, 7));
        assertEquals(1, resources.requestSpecResource(1, 8));
        // While special resources 7 and 8 are held a DTV request fails; once both are released it
        // succeeds.
        assertFalse(resources.requestResource(EnumResource.CH_RESOURCE_DTV, null));
        assertEquals(1, resources.releaseSpecResource(1, 8));
        assertEquals(0, resources.releaseSpecResource(1, 7));
        assertTrue(resources.requestResource(EnumResource.CH_RESOURCE_DTV, null));
    }
}
