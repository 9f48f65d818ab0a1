/*
 * TVManager.getInstance answers null after TVOSHost.prepare until TVOSHost.publish has run; after
 * that it answers one instance on every call, with its managers available.
 */
package com.syvovio.tvos;

import static org.junit.Assert.*;

import com.syvovio.tvos.common.TVManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceStartTest {

    @Test
    public void clientConnectsOnlyOnceTheServiceIsPublished() throws Exception {
        TVOSHost.prepare();
        assertNull(TVManager.getInstance(TVOSHost.context()));

        TVOSHost.publish();
        TVManager tv = TVManager.getInstance(TVOSHost.context());
        assertNotNull(tv);
        // A second getInstance returns the very same object.
        assertSame(tv, TVManager.getInstance(TVOSHost.context()));
        assertNotNull(tv.getSourceManager());
    }
}
