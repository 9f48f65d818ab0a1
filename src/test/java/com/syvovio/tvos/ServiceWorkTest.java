/*
 * Checks the work that TVService does on its own around startup: writing a default app
 * configuration when none exists, letting a DTV app listed under /data/tvos take the place of the
 * default one, and reacting to boot, shutdown and 3D broadcasts. The last test fakes another
 * client process and then its death, and expects the service to release that client's resource and
 * its screen-saver lock. Tests that create or change configuration files remove them in finally
 * blocks, so the next start sees the default setup.
 */
package com.syvovio.tvos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;

import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ChOsType.ENUM3DMode;
import com.syvovio.tvos.model.ChOsType.ENUMScreenProtectMode;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBack;
import com.syvovio.tvos.service.TVCallBackHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ServiceWorkTest {
    /**
     * The service writes this file when it is missing, and the first test reads it back.
     */
    private static final File CONFIG = new File("/perm/tvos/tvosConfig.xml");
    /**
     * An app list here replaces the default DTV entry from CONFIG.
     */
    private static final File DTV_CONFIG = new File("/data/tvos/tvosConfig.xml");
    /**
     * Lists a DTV app in another package, which the tests install only when they need it to be
     * present.
     */
    private static final String LISTED_DTV_APP = "<?xml version='1.0' encoding='UTF-8' ?><PlugTvApps><App name=\"Dtv_app\">"
            + "<activity>com.other.dtv.Main</activity><service>com.other.dtv.Service</service>"
            + "<source>E_INPUT_SOURCE_DTV</source><scenes>EN_PLAYER_SCENES_DTV</scenes>"
            + "<bStartByActivity>true</bStartByActivity><bPlugInChkByActivity>true</bPlugInChkByActivity></App></PlugTvApps>";

    @Test
    public void writesTheDefaultTVAppConfigurationWhenItIsMissing() throws Exception {
        // Deleting the file first makes sure the start below must write it.
        CONFIG.delete();
        TVManager tv = TVOSHost.start();
        String xml = new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
        assertTrue(xml.contains("com.syvovio.tvap.atv.activity.AtvMainActivity"));
        assertTrue(xml.contains("com.syvovio.tvos.dtv.DtvRoot"));
        // prepare() installs the default DTV activity, so the default entry counts as supported.
        assertTrue(tv.getTVPlayer().isSupportDTV());
    }

    @Test
    public void aDTVAppListedUnderDataTvosReplacesTheDefaultOne() throws Exception {
        DTV_CONFIG.getParentFile().mkdirs();
        Files.write(DTV_CONFIG.toPath(), LISTED_DTV_APP.getBytes(StandardCharsets.UTF_8));
        try {
            // The default DTV app is installed, the listed one is not.
            assertFalse(TVOSHost.start().getTVPlayer().isSupportDTV());
        } finally {
            DTV_CONFIG.delete();
        }
    }

    @Test
    public void theListedDTVAppsServiceIsStartedInItsOwnPackage() throws Exception {
        DTV_CONFIG.getParentFile().mkdirs();
        Files.write(DTV_CONFIG.toPath(), LISTED_DTV_APP.getBytes(StandardCharsets.UTF_8));
        // Once the listed package and activity are installed, the listed DTV app counts as
        // supported.
        TVOSHost.install("com.other.dtv", "com.other.dtv.Main");
        try {
            assertTrue(TVOSHost.start().getTVPlayer().isSupportDTV());
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            TVOSHost.idle();
            // The first service started after boot is expected to be the one named in the listed
            // app's service element, in that app's own package.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(new ComponentName("com.other.dtv", "com.other.dtv.Service"), started.getComponent());
        } finally {
            DTV_CONFIG.delete();
        }
    }

    @Test
    public void bootCompletedAnnouncesTheVolumeTypeAndShutdownTellsTheDevice() throws Exception {
        TVOSHost.start();
        ITVService service = TVOSHost.service();
        // The speaker value 6 is stored on the device before boot, and the boot broadcast is
        // expected to carry it as the VolumeType extra.
        service.chtvCommonApi(ENUMTVApiGrp.SOUND, ChOsType.ENUMTVSoundApi.SPEAKER.ordinal(), ENUMTVApiType.IN, 6);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TVOSHost.idle();
        Intent volume = null;
        // The loop keeps the last broadcast with the volume-type action.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("SYVOVIO_SYSTEM_VOLUME_TYPE".equals(sent.getAction())) {
                volume = sent;
            }
        }
        assertEquals(6, volume.getIntExtra("VolumeType", -1));

        // AP_STATUS reads 0 until the shutdown broadcast, and 1 after it.
        assertEquals(0, service.chtvCommonApi(ENUMTVApiGrp.SYSTEM, ChOsType.ENUMTVSystemApi.AP_STATUS.ordinal(), ENUMTVApiType.OUT, 0));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        TVOSHost.idle();
        assertEquals(1, service.chtvCommonApi(ENUMTVApiGrp.SYSTEM, ChOsType.ENUMTVSystemApi.AP_STATUS.ordinal(), ENUMTVApiType.OUT, 0));
    }

    @Test
    public void theThreeDBroadcastSendsAutoToTheDriverAs2DTo3D() throws Exception {
        TVOSHost.start();
        // The broadcast asks for AUTO, but the driver is expected to receive 2DTO3D.
        Intent threeD = new Intent("com.syvovio.tvos.threed").putExtra("changhongthreedmode", ENUM3DMode.CH_3D_MODE_AUTO.ordinal());
        // An app without the TV hardware permission doesn't reach the receiver.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.TV_INPUT_HARDWARE);
        RuntimeEnvironment.getApplication().sendBroadcast(threeD);
        TVOSHost.idle();
        // Without the permission the receiver never runs, so the driver's 3D mode is still 0.
        assertEquals(0, TVOSHost.service().chtvCommonApi(ENUMTVApiGrp.THREED, ChOsType.ENUMTV3dApi.THREED_MODE.ordinal(), ENUMTVApiType.OUT, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.TV_INPUT_HARDWARE);
        RuntimeEnvironment.getApplication().sendBroadcast(threeD);
        TVOSHost.idle();
        assertEquals(ENUM3DMode.CH_3D_MODE_2DTO3D.ordinal(), TVOSHost.service().chtvCommonApi(ENUMTVApiGrp.THREED,
                ChOsType.ENUMTV3dApi.THREED_MODE.ordinal(), ENUMTVApiType.OUT, 0));
    }

    @Test
    public void aClientsDeathReleasesTheResourceAndTheScreenSaverLockItHeld() throws Exception {
        // A screen saver app is configured and installed, and the ATV app is in front.
        TVOSHost.start();
        // Adds a screen-saver app entry just before the closing tag of the written configuration.
        String xml = new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
        Files.write(CONFIG.toPath(), xml.replace("</PlugTvApps>", "<App name=\"Scrsaver_app\"><activity>com.syvovio.scrsaver.Particle"
                + "</activity><bStartByActivity>true</bStartByActivity><bPlugInChkByActivity>true</bPlugInChkByActivity></App></PlugTvApps>").getBytes(StandardCharsets.UTF_8));
        try {
            TVOSHost.install("com.syvovio.scrsaver", "com.syvovio.scrsaver.Particle");
            ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
            front.topActivity = new ComponentName("com.syvovio.tvap.atv", "com.syvovio.tvap.atv.activity.AtvMainActivity");
            ActivityManager activities = (ActivityManager) TVOSHost.context().getSystemService(Context.ACTIVITY_SERVICE);
            shadowOf(activities).setTasks(Arrays.asList(front));
            // The ATV app is made the front task and a running process with pid 900, so the
            // restarted service sees it in front.
            shadowOf(activities).setProcesses(Arrays.asList(new ActivityManager.RunningAppProcessInfo("com.syvovio.tvap.atv", 900, null)));
            // A restart makes the service read the changed configuration again.
            TVManager tv = TVOSHost.restart();
            tv.getPictureManager().setScreenProtectMode(ENUMScreenProtectMode.CH_SCREEN_PROTECT_MODE_PARTICLE);
            int ownPid = Binder.getCallingPid();
            // With the calling pid set to 4242, the service takes the two requests below as coming
            // from another process. The finally block puts the real pid back so that later calls
            // come from this process.
            ShadowBinder.setCallingPid(4242);
            try {
                assertTrue(TVOSHost.service().requestResource_proxy(TVCallBackHandler.getInstance(), EnumResource.CH_RESOURCE_ATV, null));
                assertTrue(TVOSHost.service().lockScreenSaver(TVCallBackHandler.getInstance()));
            } finally {
                ShadowBinder.setCallingPid(ownPid);
            }
            assertEquals(ENUMPlayerScenes.EN_PLAYER_SCENES_ATV, tv.getTVPlayer().getCurrentPlayerScenes());
            // While the other client holds the lock, entering the screen saver is refused.
            assertFalse(tv.getSystemManager().enterScreenSaver());

            // The binder of the other app's process dies: the framework tells the callback list.
            TVCallBack callbacks = TVCallBack.getInstance();
            // Stands in for the binder's death by calling onCallbackDied directly with the first
            // registered callback and its cookie.
            callbacks.onCallbackDied(callbacks.getRegisteredCallbackItem(0), callbacks.getRegisteredCallbackCookie(0));
            // Runs the main looper a second ahead, so work that the death handling posts with a
            // delay of up to that long also runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertEquals(ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER, tv.getTVPlayer().getCurrentPlayerScenes());
            assertTrue(tv.getSystemManager().enterScreenSaver());
        } finally {
            // Removing the changed file makes the next test's start write the default
            // configuration again.
            CONFIG.delete();
        }
    }
}
