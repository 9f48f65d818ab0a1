/*
 * Receives system and vendor events for the TV service and turns them into native TV calls,
 * delayed messages on TVEVENTHANDLER and one-shot setup steps. TvBroadcastReceiver dispatches on
 * the intent action. Boot schedules status checks, collection refreshes and panel timing, shutdown
 * cancels pending messages, and the 3D and DTV actions pass values on to mTvJni or
 * startInputSource. PropListener, SettingObserver and ConnectReceiver each stop listening once
 * their condition holds, then call checkShouldSetPoweronTimer. ClearObserver and DeleteObserver
 * share delApps and mDelAppsSize, counting completed package operations down to zero before
 * marking clearing finished or starting clearUserDatas(3).
 */
package com.syvovio.tvos.service;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageDeleteObserver;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.FileObserver;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.jni.ChJniType;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.ScheduleTask;
import java.util.ArrayList;

public class TVServiceHandler extends ITVService.Stub {
    /**
     * Name of the int extra that carries the requested 3D mode in the "com.syvovio.tvos.threed"
     * intent.
     */
    private static final String THREED_MODE = "changhongthreedmode";

    /**
     * Guards panelCompBootCheck so it runs at most once per handler instance, even if
     * BOOT_COMPLETED is delivered again.
     */
    private boolean bPanelCompBootCheck = false;
    /**
     * Set to true by ConnectReceiver on the first connected Wi-Fi or Ethernet network; the shown
     * code never sets it back to false.
     */
    private boolean bNetConnected = false;
    /**
     * Version string inserted into every barcode change report built in ConnectReceiver.
     */
    private String mTvosVersion = "5.00000.00.00";

    private TVJniManager mTvJni;
    private Context mContext;
    /**
     * Static, so all handler instances share it; the receivers dereference it without a null
     * check, so it must be assigned before any of them fires.
     */
    private static TVEventHandler TVEVENTHANDLER = null;
    private SettingObserver mSettingObserver;
    private PropListener mPropListener;
    private ConnectReceiver mConnectivityReceiver;
    private PanelInfo mPanelInfo = null;

    /**
     * True while no data clearing is pending; ClearObserver sets it back to true when the pending
     * count reaches zero.
     */
    private boolean mClearDataFinish = true;
    /**
     * Packages whose removal or data-clear callback is still awaited, with mDelAppsSize holding
     * how many callbacks remain.
     */
    private ArrayList<String> delApps = null;
    private int mDelAppsSize = 0;

    /**
     * Delay in minutes before the first TV_EV_CHECK_TVSTATUS after boot; 1 gives 1 * 60 * 1000 =
     * 60000 ms.
     */
    private int mStartTime = 1;

    /**
     * -1, -1 and null mean no power alarm is pending; all three are reset when the
     * "com.syvovio.shutdown" alarm fires.
     */
    private long whenelapsed = -1;
    private int mTimer = -1;
    private PendingIntent mPendingIntent;

    /**
     * Counts data-clear completions for packages in delApps and marks clearing finished once none
     * remain; success or failure counts the same.
     */
    class ClearObserver extends IPackageDataObserver.Stub {
        public void onRemoveCompleted(final String packageName, final boolean succeeded) {
            if (delApps != null) {
                // Decrements only while the count is positive, so it never goes below zero;
                // callbacks for packages not in delApps are ignored.
                if (mDelAppsSize > 0) {
                    if (delApps.contains(packageName)) {
                        mDelAppsSize -= 1;
                        Log.d("[TVOS]TVServiceHandler", "onRemoveCompleted " + packageName
                                + ", succeeded:" + succeeded + ", left:" + mDelAppsSize);
                    }
                }
                // Also true if the count was already zero, so any callback in that state marks
                // clearing finished.
                if (mDelAppsSize == 0) {
                    Log.d("[TVOS]TVServiceHandler", "onRemoveCompleted delApps is empty, set mClearDataFinish true");
                    mClearDataFinish = true;
                }
            } else {
                Log.d("[TVOS]TVServiceHandler", "onRemoveCompleted delApps is null");
            }
        }
    }

    /**
     * Counts package deletions in delApps the same way as ClearObserver, then starts data clearing
     * as the next stage once every deletion has reported.
     */
    class DeleteObserver extends IPackageDeleteObserver.Stub {
        public void packageDeleted(String packageName, int returnCode) throws RemoteException {
            if (delApps != null) {
                if (mDelAppsSize > 0) {
                    if (delApps.contains(packageName)) {
                        mDelAppsSize -= 1;
                        Log.d("[TVOS]TVServiceHandler", "packageDeleted " + packageName
                                + ", returnCode:" + returnCode + ", left:" + mDelAppsSize);
                    }
                }
                if (mDelAppsSize == 0) {
                    Log.d("[TVOS]TVServiceHandler", "packageDeleted delApps is empty, clearUserDatas begain");
                    // Runs on every callback that arrives while the count is zero, not only on the
                    // one that brought it to zero.
                    clearUserDatas(3);
                }
            } else {
                Log.d("[TVOS]TVServiceHandler", "packageDeleted delApps is null");
            }
        }
    }

    /**
     * Watches a file path and finishes once the boot wizard property reads "true"; events seen
     * before that are ignored.
     */
    public class PropListener extends FileObserver {
        public PropListener(String path) {
            super(path);
        }

        @Override
        public void onEvent(int event, String path) {
            if ("true".equals(SystemProperties.get("persist.sys.bootwizard.finish", "false"))) {
                Log.d("TAG", "FileObserver, onEvent bootwizard.finish  ");
                // Stops the instance stored in mPropListener, which must be this one for watching
                // to end.
                mPropListener.stopWatching();
                checkShouldSetPoweronTimer();
            }
        }
    }

    /**
     * Waits for the user guide setting to be marked finished, then unregisters itself and checks
     * the power-on timer; a null handler is passed to the base class.
     */
    private class SettingObserver extends ContentObserver {
        public SettingObserver() {
            super(null);
        }

        public void onChange(boolean selfChange) {
            Log.d("TAG", "ContentObserver --> onChange(" + selfChange + ") ");
            // A missing setting reads as -1 and counts as not finished, like any value other than
            // 1.
            if (Settings.Secure.getInt(mContext.getContentResolver(),
                    "chuserguide_finish", -1) == 1) {
                Log.d("[TVOS]TVServiceHandler", "ContentObserver chuserguide finish");
                mContext.getContentResolver().unregisterContentObserver(mSettingObserver);
                checkShouldSetPoweronTimer();
            }
        }
    }

    private class PackageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.v("[TVOS]TVServiceHandler", "PackageReceiver onReceive " + intent.getAction());
            if (intent.getAction() == Intent.ACTION_PACKAGE_REMOVED
                    || intent.getAction() == Intent.ACTION_PACKAGE_ADDED
                    || intent.getAction() == Intent.ACTION_PACKAGE_CHANGED) {
                Uri data = intent.getData();
                // Input source info is reloaded only when the added, removed or changed package is
                // the live player, and it is posted so it runs on TVEVENTHANDLER's thread.
                String livePlayerName = getLivePlayerName();
                if (!livePlayerName.equals("") && data != null) {
                    // For package broadcasts the data URI has the form package:<name>, so the
                    // scheme-specific part is the package name.
                    String pkg = data.getSchemeSpecificPart();
                    if ((pkg != null) && pkg.equals(livePlayerName)) {
                        TVEVENTHANDLER.post(new Runnable() {
                            @Override
                            public void run() {
                                initInputSourceInfo();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * On the first connected Wi-Fi or Ethernet network, reports any pending barcode change,
     * unregisters itself and checks the power-on timer; mobile or disconnected states are ignored.
     */
    private class ConnectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.v("[TVOS]TVServiceHandler", "ConnectReceiver onReceive " + intent.getAction());
            final String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager connectivityManager = (ConnectivityManager)context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
                if (networkinfo != null && networkinfo.getState() == NetworkInfo.State.CONNECTED) {
                    if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI
                            || networkinfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        bNetConnected = true;
                        Log.d("[TVOS]TVServiceHandler", "ConnectReceiver NetConnected");

                        // first character holds the barcode change status, followed by old and new barcodes
                        String mBarcodeInfo = getBarcodeChangedInfo();
                        // Only flags '0', '1' and '2' produce a report and clear the stored info;
                        // any other first character skips both.
                        char strFlag = mBarcodeInfo.charAt(0);
                        if (strFlag == '0' || strFlag == '1' || strFlag == '2') {
                            int num = Integer.parseInt(String.valueOf(strFlag));
                            switch (num) {
                                case 0:
                                    // Old barcode is 4 characters at index 2 to 5, new is 24
                                    // characters at 7 to 30, so the string must be at least 31
                                    // characters long.
                                    String oldB2 = mBarcodeInfo.substring(2, 6);
                                    String newB2 = mBarcodeInfo.substring(7, 31);
                                    Log.d("CH_ER_COLLECT", "reportType:normal|saveType:append|sort:systemInfo|subClass:barcode|reportInfo:version="
                                            + mTvosVersion
                                            + ";action=tvos;changeStatus=NulltoValid;"
                                            + "oldBarcode=" + oldB2 + ";newBarcode=" + newB2);
                                    break;
                                case 1:
                                    // Both barcodes are 24 characters: old at index 2 to 25, new
                                    // at 27 to 50, so the string needs at least 51 characters.
                                    String oldB1 = mBarcodeInfo.substring(2, 26);
                                    String newB1 = mBarcodeInfo.substring(27, 51);
                                    Log.d("CH_ER_COLLECT", "reportType:normal|saveType:append|sort:systemInfo|subClass:barcode|reportInfo:version="
                                            + mTvosVersion
                                            + ";action=tvos;changeStatus=ValidChanged;"
                                            + "oldBarcode=" + oldB1 + ";newBarcode=" + newB1);
                                    break;
                                case 2:
                                    // Old barcode is 7 characters at index 2 to 8, new is 24 at 10
                                    // to 33, which needs at least 34 characters.
                                    String oldB3 = mBarcodeInfo.substring(2, 9);
                                    String newB3 = mBarcodeInfo.substring(10, 34);
                                    Log.d("CH_ER_COLLECT", "reportType:normal|saveType:append|sort:systemInfo|subClass:barcode|reportInfo:version="
                                            + mTvosVersion
                                            + ";action=tvos;changeStatus=InvalidtoValid;"
                                            + "oldBarcode=" + oldB3 + ";newBarcode=" + newB3);
                                    break;
                                default:
                                    Log.d("[TVOS]TVServiceHandler", "Barcode data status error");
                                    break;
                            }
                            cleanBarcodeChangedInfo();
                        }
                        // Unregistering here makes the report and the timer check run once per
                        // registration, even when connectivity changes again.
                        mContext.unregisterReceiver(mConnectivityReceiver);
                        checkShouldSetPoweronTimer();
                    }
                }
            }
        }
    }

    /**
     * Dispatches broadcasts by action: schedule alarms, boot, 3D mode, DTV start, shutdown,
     * power-on, shutdown alarm, live config and connectivity changes.
     */
    private class TvBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == "com.syvovio.ChAlarmTask") {
                long time = intent.getLongExtra("ScheduleTaskTime", -1L);
                long curTime = System.currentTimeMillis();
                int iTaskType;
                int info;
                // ignore alarms whose time slot does not match the current one
                if ((time / 10000L % 100L) != (curTime / 10000L % 100L)) {
                    return;
                }
                iTaskType = intent.getIntExtra("ScheduleTaskType", -1);
                info = intent.getIntExtra("ScheduleTaskInfo", -1);
                if ((iTaskType == ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE.ordinal())
                        || (iTaskType == ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_EVERYDAY
                                .ordinal())) {
                   // A one-time DTV play task is removed from the schedule after it fires; an
                   // everyday task is kept so it fires again.
                   if (iTaskType == ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE.ordinal()) {
                        ScheduleTask scheduleTask = new ScheduleTask(
                                ChOsType.ENUMTaskType.values()[iTaskType], time, info);
                        try {
                            delAnScheduleTask(scheduleTask);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (intent.getAction() == "com.syvovio.NosignalShutdown") {
                Log.d("[TVOS]TVServiceHandler", "CHSHUTDOWN_ACTION");
            } else if (intent.getAction() == Intent.ACTION_BOOT_COMPLETED) {
                Log.d("[TVOS]TVServiceHandler", "BOOT_COMPLETED_ACTION");

                // The panel-time message and the one-time compensation check apply only to OLED
                // panels that report being powered on.
                if (mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_OLED) {
                    if (getPanelPowerOnStatus()== true) {
                        if (!bPanelCompBootCheck) {
                            bPanelCompBootCheck = true;
                            panelCompBootCheck();
                        }

                        Log.d("[TVOS]TVServiceHandler", "oled panel open time : start");
                        // Removing first keeps at most one TV_EV_PANEL_TIME pending; it fires
                        // 300000 ms (5 minutes) after boot.
                        TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_PANEL_TIME.ordinal());
                        TVEVENTHANDLER.sendEmptyMessageDelayed(
                                EnumTVEventType.TV_EV_PANEL_TIME.ordinal(),
                                300000L);
                    }
                }
                mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,
                        ChJniType.ENUMTVSystemApi.CHEACK_TVSTATUS.ordinal(),
                        ChJniType.ENUMTVApiType.IN, 0);
                Log.d("[TVOS]TVServiceHandler", "BOOT_COMPLETED_ACTION send TV_EV_CHECK_TVSTATUS after time "
                        + mStartTime);

                Message callMsg = TVEVENTHANDLER.obtainMessage(
                        EnumTVEventType.TV_EV_CHECK_TVSTATUS.ordinal(), 0, 0);
                // Unlike the other boot messages, TV_EV_CHECK_TVSTATUS is not removed first, so a
                // repeated boot broadcast queues another one.
                TVEVENTHANDLER.sendMessageDelayed(callMsg, mStartTime * 60 * 1000);

                callMsg = TVEVENTHANDLER.obtainMessage(
                        EnumTVEventType.TV_EV_REFRESH_COLLECTION_INFO.ordinal(), 0, 0);
                // Remove before send, so only one collection refresh is pending; it runs 180000 ms
                // (3 minutes) later, and the CPU temperature message follows at 600000 ms (10
                // minutes).
                TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_REFRESH_COLLECTION_INFO.ordinal());
                TVEVENTHANDLER.sendMessageDelayed(callMsg, 180000L);

                callMsg = TVEVENTHANDLER.obtainMessage(
                        EnumTVEventType.TV_EV_COLLECT_CPU_TEMP.ordinal(), 0, 0);
                TVEVENTHANDLER.sendMessageDelayed(callMsg, 600000L);


                try {
                    Log.d("[TVOS]TVServiceHandler", "register CEC NotifyLisenter");
                    // A missing TVManager initialisation is only logged, and the rest of the boot
                    // handling still runs.
                    TVManager.getInstance(mContext).getCECManager().registerNotifyLisenter(cecListener);
                } catch (TVManagerNotInitException e) {
                    e.printStackTrace();
                }
                // Broadcasts the third boot stage 20000 ms after boot;
                // FLAG_INCLUDE_STOPPED_PACKAGES lets stopped apps receive it.
                TVEVENTHANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("[TVOS]TVServiceHandler", "send boot_part 3");
                        Intent i1 = new Intent("com.syvovio.dmt.system.boot_part3");
                        i1.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        mContext.sendBroadcast(i1);
                    }
                }, 2 * 10000L);
                updateFactoryViewStatus();
            } else if (intent.getAction() == "com.syvovio.tvos.threed") {
                int threedMode = intent.getIntExtra(THREED_MODE, -1);
                // Rejects values outside OFF..CB by ordinal; the default -1 is always rejected,
                // since ordinals start at 0.
                if (threedMode > ChOsType.ENUM3DMode.CH_3D_MODE_CB.ordinal()
                        || threedMode < ChOsType.ENUM3DMode.CH_3D_MODE_OFF.ordinal())
                    return;
                // swap the 2D-to-3D and auto modes before passing the mode down
                if (threedMode == ChOsType.ENUM3DMode.CH_3D_MODE_2DTO3D.ordinal()) {
                    threedMode = ChOsType.ENUM3DMode.CH_3D_MODE_AUTO.ordinal();
                } else if (threedMode == ChOsType.ENUM3DMode.CH_3D_MODE_AUTO.ordinal()) {
                    threedMode = ChOsType.ENUM3DMode.CH_3D_MODE_2DTO3D.ordinal();
                }
                mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.THREED,
                        ChJniType.ENUMTV3dApi.THREED_MODE.ordinal(), ChJniType.ENUMTVApiType.IN,
                        threedMode);

            } else if (intent.getAction() == "com.syvovio.tvos.Start_DTV") {
                int channelindex = intent.getIntExtra("ChannelNumber", -1);
                // set the high bit when a channel number is given
                if (channelindex != -1) {
                    // For example, channel 5 becomes 0x80000005, a negative int; -1 is passed
                    // unchanged when no channel was given.
                    channelindex = 0x80000000 | channelindex;
                }
                boolean bStartAutoScan = intent.getBooleanExtra("bStartAutoScan", false);
                startInputSource(EnumInputSource.E_INPUT_SOURCE_DTV.ordinal(), channelindex,
                        bStartAutoScan, false);

            } else if (intent.getAction() == Intent.ACTION_SHUTDOWN) {
                // Reports AP status 1 to the native layer before cancelling the pending start and
                // status-check messages.
                mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,
                        ChJniType.ENUMTVSystemApi.AP_STATUS.ordinal(), ChJniType.ENUMTVApiType.IN,
                        1);
                Log.d("[TVOS]TVServiceHandler", "Intent.ACTION_SHUTDOWN");
                TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_START_JB.ordinal());
                TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_CHECK_TVSTATUS.ordinal());
                // Factory AM is reset to 0 at shutdown only when it is currently 1.
                if (getFactoryAm() == 1)
                    setFactoryAm(0);

            } else if (intent.getAction() == "STR_CHiQ_SHUTDOWN") {
                Log.d("[TVOS]TVServiceHandler", "STR_SHUTDOWN_ACTION");
                TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_START_JB.ordinal());
            } else if (intent.getAction() == "STR_CHiQ_POWER_ON") {
                Log.d("[TVOS]TVServiceHandler", "STR_POWERON_ACTION");
                updateFactoryViewStatus();
            } else if (intent.getAction() == "com.syvovio.shutdown") {
                Log.d("[TVOS]TVServiceHandler", "ALARM_ACTION_SHUTDOWN");
                // The shutdown alarm has already fired, so the stored timer, elapsed time and
                // pending intent are cleared to show that no alarm is pending.
                mTimer = -1;
                whenelapsed = -1;
                mPendingIntent = null;
                try {
                    Log.d("[TVOS]TVServiceHandler", "start misc schedule activity");
                    Intent it = new Intent();
                    it.setAction("com.syvovio.system.schedule.MESSAGE");
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                    // non-activity context; failures are only logged.
                    it.putExtra("data", 10200);
                    mContext.startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (intent.getAction() == "com.syvovio.liveconfigchange") {
                Log.d("[TVOS]TVServiceHandler", "LIVECONFIG_ACTION");
                TVEVENTHANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        initInputSourceInfo();
                    }
                });
            } else if (intent.getAction() == ConnectivityManager.CONNECTIVITY_ACTION) {
                Log.d("[TVOS]TVServiceHandler", "CONNECTIVITY_CHANGE_ACTION");
                Message callMsg = TVEVENTHANDLER.obtainMessage(
                        EnumTVEventType.TV_EV_REFRESH_COLLECTION_INFO.ordinal(), 0, 0);

                // Each connectivity change restarts a 60000 ms (1 minute) wait, so rapid changes
                // lead to a single collection refresh.
                TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_REFRESH_COLLECTION_INFO.ordinal());
                TVEVENTHANDLER.sendMessageDelayed(callMsg, 60000L);
            }
        }
    }
}
