/*
 * Runs the host setup and an app session end to end, printing each result instead of asserting.
 * The settings, installed apps and service publishing repeat what TVOSHost.prepare and publish do,
 * but the set-top box settings are not cleared and no static fields are reset. The app half then
 * works through TVManager alone: sources, the ATV resource, an ATV scan and channel play, an HDMI
 * switch, video mute, and the DTV channels and timers.
 */
package com.syvovio.tvos;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;

import com.syvovio.tvos.atv.ATVChannelManager;
import com.syvovio.tvos.atv.IATVPlayer;
import com.syvovio.tvos.common.ISourceManager;
import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.dtv.for3rd.InterTimerInfo;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.DTVChannelInfo;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * The README's example: Robolectric is the Android host. The first half is the system server's
 * part, the rest is an app using TVManager. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class TVOSExample {

    /**
     * The run makes no assertions; all output goes to standard out.
     */
    @Test
    public void run() throws Exception {
        // The host: the stand-ins' settings (the TV's inputs, the ATV broadcast, the DTV channels),
        // the TV apps installed, the DTV app's service, and TVService published by name.
        System.setProperty("tvos.sources", "E_INPUT_SOURCE_ATV,E_INPUT_SOURCE_DTV,E_INPUT_SOURCE_CVBS,E_INPUT_SOURCE_HDMI");
        // Frequencies are in kHz, the unit the play line prints.
        System.setProperty("tvos.atv.frequencies", "49750,57750,65750");
        // Each entry holds three colon-separated parts; the DTV loop at the end prints each
        // channel's index, name and type.
        System.setProperty("tvos.dtvm.channels", "News:1:TV,Sport:2:TV,Music:3:RADIO");
        Context context = RuntimeEnvironment.getApplication();
        // Each pair is a package and its one activity; the ATV app's activity is the one started
        // for input sources, as TVPlayerTest checks.
        for (String[] app : new String[][] {{"com.syvovio.tvap.atv", "com.syvovio.tvap.atv.activity.AtvMainActivity"},
                {"com.syvovio.tvos.dtv", "com.syvovio.tvos.dtv.DtvRoot"}}) {
            ActivityInfo activity = new ActivityInfo();
            activity.packageName = app[0];
            activity.name = app[1];
            PackageInfo pkg = new PackageInfo();
            pkg.packageName = app[0];
            pkg.activities = new ActivityInfo[] {activity};
            shadowOf(context.getPackageManager()).installPackage(pkg);
        }
        // The DTV app's service is registered by name with an empty Binder, so a lookup by that
        // name finds something.
        ShadowServiceManager.addBinderService("com.syvovio.tvos.dtv.service.DTVService", IInterface.class, () -> new Binder());
        TVService service = new TVService(context);
        // Published under SERVICE_NAME, as TVOSHost.publish also does, before the app half asks
        // for TVManager.
        ShadowServiceManager.addBinderService(TVService.SERVICE_NAME, ITVService.class, service.getBinder());

        // The app.
        TVManager tv = TVManager.getInstance(context);
        ISourceManager sources = tv.getSourceManager();
        System.out.println("input sources: " + sources.getInputSourceList());
        System.out.println("current source: " + sources.getCurInputSource(ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE));
        // The ATV resource is requested here because playing and selecting a source need it, as
        // the tests show.
        System.out.println("ATV resource: " + tv.getResourceManager().requestResource(EnumResource.CH_RESOURCE_ATV, null));

        IATVPlayer atv = tv.getATVPlayer();
        // Only frequency progress and completion are printed; the other callbacks are left empty.
        atv.startScan(ChOsType.EnumATVScanMode.ATV_SCAN_AUTOSCAN, 0, new IATVPlayer.IATVScanListener() {
            public void onScanFreq(int freq, int percent) { System.out.println("  scan: " + freq + " kHz, " + percent + "%"); }
            public void onScanChannel(int percentOrFlag, int freq, int channel) { }
            public void onScanCompleted() { System.out.println("  scan completed"); }
            public void onScanStopped() { }
            public void onScanError(ChOsType.EnumScanErrType errType) { }
        });
        // Scan progress is posted to the main looper, and idling it runs the scan callbacks before
        // the channel list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ATVChannelManager channels = tv.getATVChannelManager();
        System.out.println("ATV channels: " + channels.getChannelMax());
        // Channel 2 is renamed before play, so the printed name is the new one.
        channels.setChannelName(2, "Sports");
        System.out.println("play channel 2: " + atv.play(2) + ", now " + channels.getCurChannelNum()
                + " \"" + channels.getChannelName(2) + "\" at " + channels.getChannelInfo(2).miFreqz + " kHz");
        // playNextChannel(true) moves on from channel 2, and the printed number shows where it
        // landed.
        atv.playNextChannel(true);
        System.out.println("next channel: " + channels.getCurChannelNum());

        // The switch also records ATV as the last main source.
        System.out.println("select HDMI: " + sources.selectInputSource(EnumInputSource.E_INPUT_SOURCE_HDMI)
                + ", now " + sources.getCurInputSource(ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE)
                + ", last " + sources.getLastMainInputSource());

        ITVPlayer player = tv.getTVPlayer();
        // Video is muted and then unmuted straight away, only to print the state in between.
        player.muteVideo();
        System.out.println("video muted: " + player.isMuteVideo());
        player.unmuteVideo();
        System.out.println("DTV supported: " + player.isSupportDTV());
        for (DTVChannelInfo channel : player.getDTVChannelList()) {
            System.out.println("  DTV " + channel.miChannelIndex + ": " + channel.mstrServiceName + " " + channel.meServiceType);
        }
        // Prints the id returned for the new timer, then the size of the timer list for argument
        // 0.
        System.out.println("DTV timer id: " + player.addDTVTimer(new InterTimerInfo(0, 1, System.currentTimeMillis() + 3600000L, 1800000L))
                + ", timers: " + player.getDTVTimerList(0).size());
    }
}
