/*
 * Tests the system manager: version reports, schedule tasks armed as Android alarms, tasks and
 * settings kept across a service restart, sleep and wake of ATV play, standby, the screen saver
 * lock and stored flags. Each test starts a fresh host through TVOSHost.start. Alarms are read
 * from Robolectric's shadow AlarmManager, so arming is checked without any real timer. Most checks
 * follow TVOSHost.idle, which runs what the service posted to the main looper.
 */
package com.syvovio.tvos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.syvovio.tvos.common.SystemManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.model.CHMWVersion;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ChOsType.ENUMTaskType;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.ScheduleTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class SystemManagerTest {
    private TVManager tv;
    private SystemManager system;

    @Before
    public void setUp() throws Exception {
        tv = TVOSHost.start();
        system = tv.getSystemManager();
    }

    /**
     * Each call reads the scheduled alarms as they stand at that moment.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void reportsTheTVOSAndMiddlewareVersions() throws Exception {
        assertEquals(0, system.getTVOSVersion().mMainVersion);
        assertEquals(1, system.getTVOSVersion().mSubVersion);
        // A 48-byte buffer is filled, pushed in through the service's byte-array call, then read
        // back through getCHMWSVersion.
        byte[] mw = new byte[48];
        // The module name fills bytes 0 to 11 and the release date text fills bytes 12 to 21.
        System.arraycopy("CUSTOMER0001".getBytes(), 0, mw, 0, 12);
        System.arraycopy("2026-12-01".getBytes(), 0, mw, 12, 10);
        mw[36] = 3;
        mw[40] = 2;
        mw[44] = 7;
        mw[45] = 1;
        TVOSHost.service().chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.MW_VERSION.ordinal(), ENUMTVApiType.IN, mw);
        CHMWVersion version = system.getCHMWSVersion();
        assertEquals("CUSTOMER0001", version.mModuleName);
        assertEquals(2, version.mMajor);
        // 263 is 7 + 1 × 256, matching bytes 44 and 45 set above; major 2 and hardware 3 match
        // bytes 40 and 36.
        assertEquals(263, version.mMinor);
        assertEquals(3, version.mHwVersion);
        // Only the start is compared, so whatever follows the copied text in the field does not
        // matter.
        assertTrue(version.mReleaseDate.startsWith("2026-12-01"));
    }

    @Test
    public void scheduleTasksAreAddedListedDeletedAndAlarmed() throws Exception {
        long now = System.currentTimeMillis();
        // The daily task is due in two hours and the one-shot task in one; the third argument
        // comes back as mExtraInfo, as the restart test reads it.
        ScheduleTask daily = new ScheduleTask(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_EVERYDAY, now + 7200000L, 6);
        ScheduleTask once = new ScheduleTask(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE, now + 3600000L, 5);
        system.addAnScheduleTask(daily);
        system.addAnScheduleTask(once);
        // A one-shot task already in the past: the counts below show it is neither alarmed nor
        // listed.
        system.addAnScheduleTask(new ScheduleTask(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE, now - 1000L, 7));
        TVOSHost.idle();
        // Each task is armed with its own alarm.
        assertEquals(2, alarms().getScheduledAlarms().size());
        // The earliest alarm belongs to the one-shot task, one hour ahead.
        assertEquals(now + 3600000L, alarms().peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(1, system.getTaskList(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE).size());
        assertEquals(1, system.getTaskList(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_EVERYDAY).size());

        // Deleting passes the same ScheduleTask object that was added.
        system.delAnScheduleTask(once);
        TVOSHost.idle();
        assertTrue(system.getTaskList(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE).isEmpty());
        // The other task's alarm stays.
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(now + 7200000L, alarms().peekNextScheduledAlarm().getTriggerAtMs());
        // 86400000 ms is one day, so the daily task's alarm repeats every day.
        assertEquals(86400000L, alarms().peekNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void aOneShotTaskIsDroppedWhenItsAlarmFires() throws Exception {
        // Waits until the clock's remainder modulo 10000 ms is at most 8000, sleeping in 100 ms
        // steps; at a remainder of 9500 it waits about 500 ms, until the next span begins.
        while (System.currentTimeMillis() % 10000 > 8000) {
            Thread.sleep(100);
        }
        long at = System.currentTimeMillis() + 1;
        system.addAnScheduleTask(new ScheduleTask(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE, at, 2));
        TVOSHost.idle();
        // The alarm's PendingIntent holds the broadcast intent; sending that intent by hand plays
        // the part of the alarm firing.
        PendingIntent operation = alarms().peekNextScheduledAlarm().operation;
        Intent fired = shadowOf(operation).getSavedIntent();
        RuntimeEnvironment.getApplication().sendBroadcast(fired);
        TVOSHost.idle();
        // Once the fired broadcast is handled, the one-shot task is gone from the list.
        assertTrue(system.getTaskList(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE).isEmpty());
    }

    @Test
    public void tasksAndSettingsComeBackAfterTheServiceRestarts() throws Exception {
        // A one-shot task that passes before the restart, stored ahead of a daily one.
        long passed = System.currentTimeMillis() + 20;
        system.addAnScheduleTask(new ScheduleTask(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE, passed, 8));
        long at = System.currentTimeMillis() + 3600000L;
        // The daily task with extra info 9 is the one expected back after the restart.
        system.addAnScheduleTask(new ScheduleTask(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_EVERYDAY, at, 9));
        system.setHelpOnOff(true);
        system.setAutoSleep(false);
        TVOSHost.idle();
        // Busy-waits until the one-shot task's time has passed, so it is already due at restart.
        while (System.currentTimeMillis() <= passed) {
            Thread.sleep(10);
        }
        // The device restarts: its alarms are gone.
        AlarmManager alarmManager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Cancelling every scheduled alarm leaves nothing armed, so any alarm seen after the
        // restart was set by the new service.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            alarmManager.cancel(alarm.operation);
        }

        // restart resets the client-side statics and publishes a new TVService; stored data stays
        // as it was.
        system = TVOSHost.restart().getSystemManager();
        TVOSHost.idle();
        // The passed one-shot task is not restored.
        assertTrue(system.getTaskList(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE).isEmpty());
        ScheduleTask back = system.getTaskList(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_EVERYDAY).get(0);
        assertEquals(at, back.mUtcTime);
        assertEquals(9, back.mExtraInfo);
        // The daily task is armed again at its stored time.
        assertEquals(at, alarms().peekNextScheduledAlarm().getTriggerAtMs());
        assertTrue(system.isHelpOn());
        assertFalse(system.isAutoSleep());
    }

    @Test
    public void sleepStopsATVPlayUntilWakeUp() throws Exception {
        // The scan first fills the ATV channel list, so channel 1 exists before sleep is tested.
        tv.getATVPlayer().startScan(ChOsType.EnumATVScanMode.ATV_SCAN_AUTOSCAN, 0, null);
        TVOSHost.idle();
        assertTrue(tv.getResourceManager().requestResource(EnumResource.CH_RESOURCE_ATV, null));
        // While asleep, play throws ChannelNotFoundException even though the ATV resource is held.
        system.sleep(false);
        try {
            tv.getATVPlayer().play(1);
            fail("asleep");
        } catch (ChannelNotFoundException expected) {
        }
        // After wakeup the same channel plays.
        system.wakeup();
        assertTrue(tv.getATVPlayer().play(1));
    }

    @Test
    public void standbyAsksTheSystemToShutDown() {
        // Standby shows up as an activity started with the shutdown request action.
        system.systemStandby(false);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.intent.action.ACTION_REQUEST_SHUTDOWN", started.getAction());
    }

    @Test
    public void keepsTheScreenSaverLockAndTheFlags() {
        // Unlocking succeeds only after a lock, and a second unlock fails again.
        assertFalse(system.unlockScreenSaver());
        assertTrue(system.lockScreenSaver());
        assertTrue(system.unlockScreenSaver());
        assertFalse(system.unlockScreenSaver());

        system.setAutoSleep(true);
        assertTrue(system.isAutoSleep());
        // The wizard flag starts false and help starts off.
        assertFalse(system.isWizardFinished());
        system.setWizardFinished();
        assertTrue(system.isWizardFinished());
        assertFalse(system.isHelpOn());
        system.setHelpOnOff(true);
        assertTrue(system.isHelpOn());
    }
}
