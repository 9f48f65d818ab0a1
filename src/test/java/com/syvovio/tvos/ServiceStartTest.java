package com.syvovio.tvos;

import static org.junit.Assert.*;

import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class ServiceStartTest {

    @Test
    public void clientConnectsOnlyOnceTheServiceIsPublished() throws Exception {
        TVOSHost.prepare();
        assertNull(TVManager.getInstance(TVOSHost.context()));

        TVService service = new TVService(TVOSHost.context());
        ShadowServiceManager.addBinderService(TVService.SERVICE_NAME, ITVService.class, service.getBinder());
        TVManager tv = TVManager.getInstance(TVOSHost.context());
        assertNotNull(tv);
        assertSame(tv, TVManager.getInstance(TVOSHost.context()));
        assertNotNull(tv.getSourceManager());
    }
}
