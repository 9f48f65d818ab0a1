/*
 * Hands TV events (scan progress, signal state, source changes, UART and CEC data, 3D detection,
 * picture, sound and hardware status) on to static callbacks in PlayerImpl, PictureManager,
 * ThreeDimensionManager, MiscManager, SoundManager, SystemManager, CECManager and TVOSLog. Callers
 * reach it through the one shared instance from getInstance, which owns a single lazily created
 * Handler. Each notify method asks getHandler for that Handler. When it has one, it posts a
 * Runnable, so the callback runs later on the Handler's looper thread and the notify call returns
 * at once. When it has none, it calls the target directly on the caller's thread. Arguments are
 * captured as final locals, and int codes are turned into enums inside the callback, not when the
 * event arrives.
 */
package com.syvovio.tvos.service;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.syvovio.tvos.common.CECManager;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.PictureManager;
import com.syvovio.tvos.common.SoundManager;
import com.syvovio.tvos.common.SystemManager;
import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.common.ThreeDimensionManager;
import com.syvovio.tvos.impl.PlayerImpl;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.dtv.CICAMMessageBase;
import com.syvovio.tvos.model.dtv.PlayStatusInfo;
import com.syvovio.tvos.model.dtv.ScanStatusInfo;
import com.syvovio.tvos.model.dtv.StartControlInfo;

/**
 * Final, with a private constructor, so getInstance is the only way to get an instance and every
 * caller shares one Handler.
 */
public final class TVCallBackHandler {
    private static final String TAG = "[TVOS]TVCallBackHandler";

    /**
     * Created by the first getHandler call and reused after that. It can still be null right after
     * that call if the main-looper Handler could not be built, because the fallback thread assigns
     * it later.
     */
    private Handler mHandler = null;
    private static volatile TVCallBackHandler TV_CALLBACKHANDLER = null;// 防止类被多次实例化。

    private TVCallBackHandler() {
    }

    /**
     * Tries to bind to the main looper first, so posted callbacks run on the UI thread. If that
     * constructor throws, it starts a thread with its own looper and returns without waiting for
     * it. That first call then returns null, and the notify method calls its target inline. Calls
     * made after the thread has assigned mHandler use that thread's looper.
     */
    private Handler getHandler() {
        if (mHandler == null) {
            try {
                mHandler = new Handler(Looper.getMainLooper());
            } catch (Exception e) {
                e.printStackTrace();
                new Thread() {
                    public void run() {
                        // Looper.prepare must come before the no-argument Handler constructor,
                        // because that constructor binds to the current thread's looper.
                        // Looper.loop then blocks and keeps the thread alive to run posted
                        // Runnables.
                        Looper.prepare();
                        mHandler = new Handler();
                        Looper.loop();
                    }

                }.start();
            }
        }
        return mHandler;
    }

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance. The field is
     * volatile so other threads see the fully built object.
     */
    public static TVCallBackHandler getInstance() {
        if (null == TV_CALLBACKHANDLER) {
            synchronized (TVCallBackHandler.class) {
                if (null == TV_CALLBACKHANDLER) {
                    TV_CALLBACKHANDLER = new TVCallBackHandler();
                }
            }
        }
        return TV_CALLBACKHANDLER;
    }

    /**
     * Like every notify method below, it logs, then either posts the PlayerImpl callback to the
     * Handler or runs it at once when getHandler returns null. On the posted path the callback
     * runs after this method returns, in the order the events were posted.
     */
    public void notifyScanFreq(final int iPercent, final int iFreqs) {
        Log.i(TAG, "notifyScanFreq");
        if (getHandler() == null) {
            PlayerImpl.onScanFreq(iPercent, iFreqs);
            return;
        }
        mHandler.post(new Runnable() {
            public void run() {
                PlayerImpl.onScanFreq(iPercent, iFreqs);
            }
        });
    }

    /**
     * Percent, frequency count and channel number are captured together, so one posted Runnable
     * delivers a consistent snapshot.
     */
    public void notifyScanChannel(final int iPercent, final int iFreqs,
            final int iChannelNum) {
        Log.i(TAG, "notifyScanChannel");
        if (getHandler() == null) {
            PlayerImpl.onScanChannel(iPercent, iFreqs, iChannelNum);
            return;
        }
        mHandler.post(new Runnable() {
            public void run() {
                PlayerImpl.onScanChannel(iPercent, iFreqs, iChannelNum);
            }
        });
    }

    public void notifyScanCompleted() {
        // The timestamp is taken when the notification arrives, before any posting. Queue delay on
        // the Handler thread is therefore not included in the logged time.
        Log.d("PerfIdx-ATV", "ATVsearchEnd-" + SystemClock.uptimeMillis());
        if (getHandler() == null) {
            PlayerImpl.onScanCompleted();
            return;
        }
        mHandler.post(new Runnable() {
            public void run() {
                PlayerImpl.onScanCompleted();
            }
        });
    }

    public void notifyScanStopped() {
        Log.i(TAG, "notifyScanStopped");
        if (getHandler() == null) {
            PlayerImpl.onScanStopped();
            return;
        }
        mHandler.post(new Runnable() {
            public void run() {
                PlayerImpl.onScanStopped();
            }
        });
    }

    /**
     * The int is used as an index into EnumScanErrType.values(). For example, 0 maps to the first
     * declared constant. A negative value or one past the last constant throws
     * ArrayIndexOutOfBoundsException. On the posted path that throw happens on the Handler's
     * thread, not in the caller.
     */
    public void notifyScanError(final int iScanErrorType) {
        Log.i(TAG, "notifyScanError");
        if (getHandler() == null) {
            PlayerImpl.onScanError(ChOsType.EnumScanErrType.values()[iScanErrorType]);
            return;
        }
        mHandler.post(new Runnable() {
            public void run() {
                PlayerImpl.onScanError(ChOsType.EnumScanErrType.values()[iScanErrorType]);
            }
        });
    }

    /**
     * The four signal methods from here on take no arguments and differ only in which PlayerImpl
     * callback they run.
     */
    public void notifySignalLock() {
        Log.i(TAG, "notifySignalLock");
        if (getHandler() == null) {
            PlayerImpl.onSignalLock();
            return;
        }
        mHandler.post(new Runnable() {
            public void run() {
                PlayerImpl.onSignalLock();
            }
        });
    }

    public void notifySignalLost() {
        Log.i(TAG, "notifySignalLost");
        if (getHandler() == null) {
            PlayerImpl.onSignalLost();
            return;
        }
        mHandler.post(new Runnable() {
            public void run() {
                PlayerImpl.onSignalLost();
            }
        });
    }

    public void notifySignalUnsupported() {
        Log.i(TAG, "notifySignalUnsupported");
        if (getHandler() == null) {
            PlayerImpl.onSignalUnsupported();
            return;
        }
        mHandler.post(new Runnable() {
            public void run() {
                PlayerImpl.onSignalUnsupported();
            }
        });
    }

    public void notifySignalBlocked() {
        Log.i(TAG, "notifySignalBlocked");
        if (getHandler() == null) {
            PlayerImpl.onSignalBlocked();
            return;
        }
        mHandler.post(new Runnable() {
            public void run() {
                PlayerImpl.onSignalBlocked();
            }
        });
    }

    /**
     * The audio-system enum is passed through unchanged. No conversion or check is done here.
     */
    public void notifyChannelInfoChange(final EnumAudioSystem eAudioSys) {
        Log.i(TAG, "notifyChannelInfoChange");
        if (getHandler() == null) {
            PlayerImpl.onChannelInfoChange(eAudioSys);
            return;
        }
        mHandler.post(new Runnable() {
            public void run() {
                PlayerImpl.onChannelInfoChange(eAudioSys);
            }
        });
    }

    /**
     * The plug flag and the input source are delivered together, so the listener can tell which
     * source was connected or removed.
     */
    public void notifySourcePlugOnOff(final boolean bPlugOn,
            final EnumInputSource eInputSource) {
        Log.i(TAG, "notifySourcePlugOnOff");
        if (getHandler() == null) {
            PlayerImpl.onSourcePlugOnOff(bPlugOn, eInputSource);
            return;
        }
        mHandler.post(new Runnable() {
            public void run() {
                PlayerImpl.onSourcePlugOnOff(bPlugOn, eInputSource);
            }
        });
    }

    /**
     * The two log messages differ so the log shows whether the callback ran inline or was posted.
     * The async message is written only when the Runnable actually runs.
     */
    public void notifyResourceLose() {
        if (getHandler() == null) {
            Log.i(TAG, "notifyResourceLose ");
            PlayerImpl.onResourceLose();
            return;
        }
        mHandler.post(new Runnable() {
            public void run() {
                Log.i(TAG, "notifyResourceLose async");
                PlayerImpl.onResourceLose();
            }
        });
    }

    /**
     * Start and end of PC auto-tune reach PictureManager through the same Handler. When both are
     * posted, the start callback runs before the matching end callback.
     */
    public void notifyPcAutoTuneStart() {
        if (getHandler() == null) {
            PictureManager.onPcAutoTuneStart();
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                PictureManager.onPcAutoTuneStart();
            }

        });
    }

    public void notifyPcAutoTuneOver(final boolean bResult) {
        if (getHandler() == null) {
            PictureManager.onPcAutoTuneOver(bResult);
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                PictureManager.onPcAutoTuneOver(bResult);
            }

        });
    }

    /**
     * The 3D mode is passed as a raw int. Any mapping to a mode is left to ThreeDimensionManager.
     */
    public void notifyDetected3D(final int i3DMode) {
        if (getHandler() == null) {
            ThreeDimensionManager.onDetected3D(i3DMode);
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                ThreeDimensionManager.onDetected3D(i3DMode);
            }

        });
    }

    /**
     * The result flag is delivered as is, true or false, to MiscManager.
     */
    public void notifyCaptureLogoEnd(final boolean bResult) {
        if (getHandler() == null) {
            MiscManager.onCaptureLogoEnd(bResult);
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                MiscManager.onCaptureLogoEnd(bResult);
            }

        });
    }

    /**
     * The array reference itself is captured, not a copy. On the posted path MiscManager reads
     * whatever the array holds when the Runnable runs, together with the length given here.
     */
    public void notifyUartData(final int length, final int [] data) {
        if (getHandler() == null) {
            MiscManager.onUartReceive(length, data);
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                MiscManager.onUartReceive(length, data);
            }

        });
    }
    
    /**
     * Same as notifyUartData, but for the second UART callback in MiscManager. The data array is
     * again shared by reference.
     */
    public void notifyUart1Data(final int length, final int [] data) {
        if (getHandler() == null) {
            MiscManager.onUart1Receive(length, data);
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                MiscManager.onUart1Receive(length, data);
            }

        });
    }
    
    /**
     * On the posted path the new level takes effect only when the Runnable runs, not when this
     * method returns.
     */
    public void notifyDebugLevel(final int level) {
        if (getHandler() == null) {
            TVOSLog.setDebugLevel(level);
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                TVOSLog.setDebugLevel(level);
            }

        });
    }
    
    /**
     * CEC data follows the same length-plus-array pattern as UART data, so the array is read later
     * on the posted path.
     */
    public void notifyCEC(final int length, final int [] data) {
        if (getHandler() == null) {
            CECManager.onCECReceive(length, data);
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                CECManager.onCECReceive(length, data);
            }

        });
    }

    /**
     * The int is an index into EnumInputSource.values(). It is converted inside the Runnable, so
     * an out-of-range value fails only when the callback runs.
     */
    public void notifySourceChange(final int curSource) {
        if (getHandler() == null) {
            Log.i(TAG, "notifySourceChange") ;
            PlayerImpl.onSourceChange(EnumInputSource.values()[curSource]);           
            return;
        }
        mHandler.post(new Runnable() {
            public void run() {
                Log.i(TAG, "notifySourceChange") ;
                PlayerImpl.onSourceChange(EnumInputSource.values()[curSource]);
            }
        });   
    }
    
    /**
     * The value goes to SystemManager without being checked.
     */
    public void notifyUartColorTemp(final int value) {
        if (getHandler() == null) {
            SystemManager.onUartColorTempNotify(value);
            return;
        }
        mHandler.post(new Runnable() {
            public void run() {
                SystemManager.onUartColorTempNotify(value);
            }
        });
    }
    
    /**
     * Order and channel number are forwarded unchanged to PlayerImpl.notifyChannel.
     */
    public void notifyChannel(final int order, final int channelno) {
        if (getHandler() == null) {
            PlayerImpl.notifyChannel(order, channelno);
            return;
        }
        mHandler.post(new Runnable() {
            public void run() {
                PlayerImpl.notifyChannel(order, channelno);
            }
        });
    }

    /**
     * The demo value is passed as a raw int to PictureManager.
     */
    public void notifyPqDemo(final int val) {
        Log.i(TAG, "notifyPqDemo");
        if (getHandler() == null) {
            PictureManager.onPqDemo(val);
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                PictureManager.onPqDemo(val);
            }

        });
    }
    
    /**
     * The video status stays an int here. Its meaning is decided by PlayerImpl.
     */
    public void notifyVideoStatus(final int videoStatus) {
        Log.i(TAG, "notifyVideoStatus");
        if (getHandler() == null) {
            PlayerImpl.onVideoStatus(videoStatus);
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                PlayerImpl.onVideoStatus(videoStatus);
            }

        });
    }

    /**
     * Mirrors notifyUartColorTemp, but feeds the auto-gamma callback in SystemManager.
     */
    public void notifyUartAutoGamma(final int value) {
        if (getHandler() == null) {
            SystemManager.onUartAutoGammaNotify(value);
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                SystemManager.onUartAutoGammaNotify(value);
            }

        });
    }
    
    /**
     * The decoder format is forwarded as an int code.
     */
    public void notifyAudioDecoderFormat(final int format) {
        Log.i(TAG, "notifyAudioDecoderFormat");
        if (getHandler() == null) {
            PlayerImpl.onAudioDecoderFormat(format);
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                PlayerImpl.onAudioDecoderFormat(format);
            }

        });
    }
    
    /**
     * The status object is passed by reference. Changes the sender makes before the posted
     * Runnable runs are visible to PlayerImpl.
     */
    public void notifyPlayerStatus(final PlayStatusInfo info) {
        Log.i(TAG, "notifyPlayerStatus");
        if (getHandler() == null) {
            PlayerImpl.onPlayerStatus(info);
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                PlayerImpl.onPlayerStatus(info);
            }

        });
    }
    
    /**
     * Like the other DTV info methods, it forwards a model object unchanged and does no null
     * check. A null arrives at PlayerImpl as null.
     */
    public void notifyStartService(final StartControlInfo info) {
        Log.i(TAG, "notifyStartService");
        if (getHandler() == null) {
            PlayerImpl.onStartService(info);
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                PlayerImpl.onStartService(info);
            }

        });
    }
    
    /**
     * The CI CAM message base type is passed as is. Any narrowing to a specific message type is
     * left to PlayerImpl.onCica.
     */
    public void notifyCica(final CICAMMessageBase info) {
        Log.i(TAG, "notifyCica");
        if (getHandler() == null) {
            PlayerImpl.onCica(info);
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                PlayerImpl.onCica(info);
            }

        });
    }
    
    /**
     * DTV scan status arrives as one object, unlike the analogue scan methods above, which take
     * separate ints.
     */
    public void notifyDtvScan(final ScanStatusInfo info) {
        Log.i(TAG, "notifyDtvScan");
        if (getHandler() == null) {
            PlayerImpl.onDtvScan(info);
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                PlayerImpl.onDtvScan(info);
            }

        });
    }
    
    /**
     * Takes no payload. The listener has to read the new backlight state itself.
     */
    public void notifyBacklightChange() {
        Log.i(TAG, "notifyBacklightChange");
        if (getHandler() == null) {
            MiscManager.onBacklightChange();
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                MiscManager.onBacklightChange();
            }

        });
    }
    
    /**
     * The channel value is handed to SoundManager unchanged.
     */
    public void notifyMultiChannelChange(final int channel) {
        Log.i(TAG, "notifyMultiChanelChange");
        if (getHandler() == null) {
            
            SoundManager.onMultiChannelChange(channel);
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
            	SoundManager.onMultiChannelChange(channel);
            }

        });
    }
    
    /**
     * The cable plug status is passed as a raw int code to MiscManager.
     */
    public void notifyCablePlugStatus(final int cablePlugStatus) {
        Log.i(TAG, "notifyCablePlugStatus");
        if (getHandler() == null) {  
            MiscManager.onCablePlugStatus(cablePlugStatus);
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
            	MiscManager.onCablePlugStatus(cablePlugStatus);
            }

        });
    }
    
    /**
     * The fan status follows the same log-then-dispatch pattern as the other hardware status
     * methods.
     */
    public void notifyFanStatus(final int fanStatus) {
        Log.i(TAG, "notifyFanStatus");
        if (getHandler() == null) {  
            MiscManager.onFanStatus(fanStatus);
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
            	MiscManager.onFanStatus(fanStatus);
            }

        });
    }
    
    /**
     * The temperature status is the last hardware status handled here. It goes to MiscManager on
     * the Handler thread when a Handler exists, and inline otherwise.
     */
    public void notifyTempratureStatus(final int tempratureStatus) {
        Log.i(TAG, "notifyTempratureStatus");
        if (getHandler() == null) {  
            MiscManager.onTempratureStatus(tempratureStatus);
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
            	MiscManager.onTempratureStatus(tempratureStatus);
            }

        });
    }
    
    
}
