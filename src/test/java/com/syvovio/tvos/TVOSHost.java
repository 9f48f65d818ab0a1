package com.syvovio.tvos;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;
import android.os.ServiceManager;
import android.util.SparseArray;

import com.syvovio.tvos.atv.ATVChannelManager;
import com.syvovio.tvos.chtvjni.ShadowTVJniManager;
import com.syvovio.tvos.atv.TVTeleTextManager;
import com.syvovio.tvos.common.CECManager;
import com.syvovio.tvos.common.HotelManager;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.PictureManager;
import com.syvovio.tvos.common.SoundManager;
import com.syvovio.tvos.common.SystemManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.common.ThreeDimensionManager;
import com.syvovio.tvos.impl.PlayerImpl;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBack;
import com.syvovio.tvos.service.TVCallBackHandler;
import com.syvovio.tvos.service.TVOSConfig;
import com.syvovio.tvos.service.TVOSDatabase;
import com.syvovio.tvos.service.TVService;
import com.syvovio.tvos.service.TVServiceHandler;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Does the host's part for a test, as the README's example does: the run's settings for the
 * stand-ins, the TV apps installed, the DTV app's service and TVService published.
 */
public final class TVOSHost {
    public static final String DTV_SERVICE = "com.syvovio.tvos.dtv.service.DTVService";

    private TVOSHost() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Settings, installed apps and the DTV service; TVService is not yet published. */
    public static void prepare() {
        System.setProperty("tvos.sources", "E_INPUT_SOURCE_ATV,E_INPUT_SOURCE_DTV,E_INPUT_SOURCE_CVBS,E_INPUT_SOURCE_HDMI");
        System.setProperty("tvos.atv.frequencies", "49750,57750,65750");
        System.setProperty("tvos.dtvm.channels", "News:1:TV,Sport:2:TV,Music:3:RADIO");
        System.clearProperty("tvos.stb.channels");
        System.clearProperty("tvos.stb.irPlugged");
        ShadowServiceManager.setServiceAvailability(TVService.SERVICE_NAME, false);
        install("com.syvovio.tvap.atv", "com.syvovio.tvap.atv.activity.AtvMainActivity");
        install("com.syvovio.tvos.dtv", "com.syvovio.tvos.dtv.DtvRoot");
        ShadowServiceManager.addBinderService(DTV_SERVICE, IInterface.class, () -> new Binder());
        ShadowTVJniManager.reset();
        resetClientSide();
        // The broadcasts that tests send come as the system's and the service's own do: with the
        // permission that the service's receiver asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.TV_INPUT_HARDWARE);
    }

    /** The host's whole part, then TVManager as an app gets it. */
    public static TVManager start() {
        prepare();
        publish();
        return TVManager.getInstance(context());
    }

    /** The service and the app start again; the stored settings and the device stay as they are. */
    public static TVManager restart() {
        resetClientSide();
        publish();
        return TVManager.getInstance(context());
    }

    /** A new TVService, published as the system server does. */
    public static TVService publish() {
        TVService service = new TVService(context());
        ShadowServiceManager.addBinderService(TVService.SERVICE_NAME, ITVService.class, service.getBinder());
        ShadowServiceManager.setServiceAvailability(TVService.SERVICE_NAME, true);
        return service;
    }

    /** The published binder, as an app that calls ITVService directly has it. */
    public static ITVService service() {
        return ITVService.Stub.asInterface(ServiceManager.getService(TVService.SERVICE_NAME));
    }

    /** Posts an event as the driver does, with the reference it was set up with. */
    public static int driverEvent(int what, int arg1, int arg2, Object obj) {
        return TVJniManager.postEventFromNative(ShadowTVJniManager.nativeObject(), what, arg1, arg2, obj);
    }

    /** Runs what the service and the callbacks posted to the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void install(String packageName, String activity) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = packageName;
        info.name = activity;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = packageName;
        pkg.activities = new ActivityInfo[] {info};
        shadowOf(context().getPackageManager()).installPackage(pkg);
    }

    /**
     * The static state that a process starts with: each test is a new start of the TV, but the
     * sandbox keeps static fields between tests.
     */
    private static void resetClientSide() {
        Class<?>[] classes = {TVManager.class, TVOSLog.class, PlayerImpl.class, ATVChannelManager.class,
                TVTeleTextManager.class, PictureManager.class, SoundManager.class, MiscManager.class,
                SystemManager.class, HotelManager.class, CECManager.class, ThreeDimensionManager.class,
                TVOSConfig.class, TVOSDatabase.class, TVCallBack.class, TVCallBackHandler.class, DTVM.class};
        try {
            for (Class<?> c : classes) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.getType().isPrimitive()
                            && f.getType() != String.class) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
            // The service's own statics, as its class starts them.
            Object[][] initial = {{"mCurrClientPid", -1}, {"bSelectSource", true}, {"bScreenSaver", false},
                    {"b4kscrSaver", false}, {"mDebugLevel", -1}, {"mNoSignalPowerOff", -1},
                    {"bFirstPlay", new AtomicBoolean(true)}, {"mClients", new SparseArray<Object>()}};
            for (Object[] field : initial) {
                Field f = TVServiceHandler.class.getDeclaredField((String) field[0]);
                f.setAccessible(true);
                f.set(null, field[1]);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
