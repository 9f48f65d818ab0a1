/*
 * Decodes TV event messages, whose what field holds an EnumTVEventType ordinal, and forwards each
 * one to the TVCallBack given at construction. For system-level events it also calls the
 * SystemEventHandler, if one is registered. That handler is held in a static field, so it is
 * shared by every instance. processMessageSync runs the resource-lost callback on its own worker
 * thread and waits for it with a timeout; on interruption, exception or timeout it reports
 * notifyResourceLoseFinish instead.
 */
package com.syvovio.tvos.service;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumTVEventType;
import com.syvovio.tvos.model.ScheduleTask;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TVEventHandler extends Handler {
	private final static String TAG = "[TVOS]TVEventHandler";
	
	private TVCallBack mTVCallBack = null;
	/**
	 * Static, so registering through any instance replaces the handler for all instances; while it
	 * is null, events that only go to it are dropped.
	 */
	private static SystemEventHandler systemEventHandler = null;
	
	TVEventHandler(TVCallBack tvCallback) {
		mTVCallBack = tvCallback;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// msg.what is used directly as an index into values(), so it must be a valid ordinal or
		// the lookup throws ArrayIndexOutOfBoundsException.
		EnumTVEventType[] ev = EnumTVEventType.values();
		switch (ev[msg.what]) {
		case TV_EV_SCAN_FREQ_CHG:
			mTVCallBack.notifyScanFreq(msg.arg1, msg.arg2);
			break;
		case TV_EV_SCAN_CHANNEL_SAVE:
			// arg2 packs two values: the upper 24 bits and the low 8 bits. For example, 0x00012305
			// gives 0x123 and 0x05; the 0x00ffffff mask also clears sign-extended bits when arg2
			// is negative.
			mTVCallBack.notifyScanChannel(msg.arg1, (msg.arg2>>8)&0x00ffffff, msg.arg2&0x000000ff);
			break;
		case TV_EV_SCAN_COMPLETED:
			mTVCallBack.notifyScanCompleted();
			break;
		case TV_EV_SCAN_STOPPED:
			mTVCallBack.notifyScanStopped();
			break;
		case TV_EV_SCAN_ERROR:
			mTVCallBack.notifyScanError(msg.arg1);
			break;
		case TV_EV_PLAY_SIG_LOCK:
			mTVCallBack.notifySignalLock();
			// The app callback always runs first; the system handler is called afterwards, and
			// only if one is registered.
			if (null != systemEventHandler) {
				systemEventHandler.onSignalLock();
			}
			break;
		case TV_EV_PLAY_SIG_LOST:
			mTVCallBack.notifySignalLost();
			if (null != systemEventHandler) {
				systemEventHandler.onSignalLost();
			}
			break;
		case TV_EV_PLAY_SIG_UNSUP:
			mTVCallBack.notifySignalUnsupported();
			break;
		case TV_EV_PLAY_SIG_BLOCK:
			mTVCallBack.notifySignalBlocked();
			break;
		case TV_EV_PLAY_CHINFO_CHG:
			// arg1 must be a valid EnumAudioSystem ordinal.
			mTVCallBack.notifyChannelInfoChange(EnumAudioSystem.values()[msg.arg1]);
			break;
		case TV_EV_PLAY_SOURCE_PLUG:
			// Only arg1 == 1 counts as plugged in; any other value is reported as unplugged. arg2
			// is an EnumInputSource ordinal.
			mTVCallBack.notifySourcePlugOnOff(msg.arg1==1, EnumInputSource.values()[msg.arg2]);
			if (null != systemEventHandler) {
				systemEventHandler.onSourcePlug(msg.arg1==1, EnumInputSource.values()[msg.arg2]);
			}
			break;
		case TV_EV_CAPTURE_LOGO:
			mTVCallBack.notifyCaptureLogoEnd(msg.arg1==1);
			break;
		case TV_EV_PC_AUTO_TUNE:
			// The two flags use different tests: the first is true when arg1 is 0, the second when
			// arg2 is 1.
			mTVCallBack.notifyPcAtuoTune(msg.arg1==0, msg.arg2==1);
			break;
		case TV_EV_3D_DETECT:
			mTVCallBack.notifyDetected3D(ChOsType.ENUM3DMode.values()[msg.arg1]);
			break;
		case TV_EV_RESOURCE_LOST:
			mTVCallBack.notifyResourceLose();
			break;
		case TV_EV_SYSTEM_KEY:
			if (null != systemEventHandler) {
				systemEventHandler.onKeyEvent(msg.arg1);
			}
			break;
		case TV_EV_UPDATE_ALARM:
			if (null != systemEventHandler) {
				// Any nonzero arg1 means cancel. obj must be a ScheduleTask or null, or the cast
				// throws ClassCastException.
				systemEventHandler.onUpdateAlarmEvent(msg.arg1 != 0, (ScheduleTask) msg.obj);
			}
			break;
		case TV_EV_WAKE_LOCK:
			if (null != systemEventHandler) {
				systemEventHandler.onChangeWakeLock(msg.arg1 != 0);
			}
			break;

		case TV_EV_DTV_STATUS:
			if (null != systemEventHandler) {
				systemEventHandler.onDTVStatusChange(msg.arg1);
			}
			break;
		case TV_EV_RELEASE_DTV:
			if (null != systemEventHandler) {
				systemEventHandler.onReleaseDTV();
			}
			break;
		case TV_EV_DEBUG_LEVEL:
			mTVCallBack.notifyDebugLevel(msg.arg1);
			break;
		case TV_EV_UART_DATA:
			// arg2 is passed along with the int array in obj; obj must be an int[] or null for the
			// cast to succeed.
			mTVCallBack.notifyUartData(msg.arg2, (int[]) msg.obj);
			break;
		case TV_EV_CLIENT_DIED:
			if (null != systemEventHandler) {
				systemEventHandler.onClientDeid(msg.arg1);
			}
			break;
		case TV_EV_ENTER_SCREENSAVER:
			if (null != systemEventHandler) {
				systemEventHandler.onEnterScreenSaver();
			}
			break;
		case TV_EV_UNMUTE:
			if (null != systemEventHandler) {
				systemEventHandler.onUnMute();
			}
			break;
		case TV_EV_TTX_DATA:
			mTVCallBack.notifyTtx(msg.arg1);
			break;
		case TV_EV_NICAM_DATA:
			mTVCallBack.notifyNicam(msg.arg1);
			break;
		case TV_EV_SHUTDOWN:
			if (null != systemEventHandler) {
				systemEventHandler.onShutDown();
			}
			break;
		case TV_EV_SLEEP:
			if (null != systemEventHandler) {
				systemEventHandler.onSleep();
			}
			break;
		case TV_EV_UART1_DATA:
			mTVCallBack.notifyUart1Data(msg.arg2, (int[]) msg.obj);
			break;
		case TV_EV_PANEL_TIME:
			if (null != systemEventHandler) {
				systemEventHandler.onPanelOpenTime();
			}
			break;
		case TV_EV_CHECK_PANEL_COMP:
			if(null != systemEventHandler) {
				systemEventHandler.onCheckPanelCompensation(msg.arg1);
			}
			break;
		case TV_EV_COLLECT_SOURCE:
			if(null != systemEventHandler) {
				systemEventHandler.onCollectSource(msg.arg1, msg.arg2);
			}
			break;
		case TV_EV_CEC:
			mTVCallBack.notifyCEC(msg.arg2, (int[])msg.obj);
			break;
		case TV_EV_SET_SPEAKER:
			if (null != systemEventHandler) {
				systemEventHandler.setSpeaker(msg.arg1);
			}
			break;
		case TV_EV_SOURCE_CHANGE:
			mTVCallBack.notifySourceChange(msg.arg1);
			break;
		default:
			break;
		}
		
		// The base Handler.handleMessage does nothing, so this call adds no behaviour after the
		// dispatch.
		super.handleMessage(msg);
	}
	
	public void registerSysEventHandler(SystemEventHandler eventHandler) {
		// Overwrites any earlier handler without notice, and because the field is static it does
		// so for all instances.
		systemEventHandler = eventHandler;
	}
	
	public void unregisterSysEventHandler() {
		systemEventHandler = null;
	}
	
	/* 系统事件处理，如果需要android侧进行特殊处理，在这里处理处理 */
	public static interface SystemEventHandler {
		/* 进入待机前的消息 */
		void onShutDown();
		/* 按键事件 */
		void onKeyEvent(int keyCode);
		/* 进入休眠状态的处理	*/
		void onSleep();
		/* 更新闹钟事件 */
		void onUpdateAlarmEvent(boolean bCancelAlarm, ScheduleTask task);
		/* 进入屏保 */
		void onEnterScreenSaver();
		/* 改变Wake锁 */
		void onChangeWakeLock(boolean bIsPlaying);
		/* DTV状态变化事件 */
		void onDTVStatusChange(int status);
		/* 释放DTV模块时处理 */
		void onReleaseDTV();
		/* 客户端进程死掉时处理 */
		void onClientDeid(int pid);
		/* 信号锁定处理 */
		void onSignalLock();
		/* 信号丢失处理 */
		void onSignalLost();
		/* 信号源插拔 */
		void onSourcePlug(boolean plugOn, EnumInputSource inputSrc);
		/* 取消静音 */
		void onUnMute();
		void onPanelOpenTime();
		void onCheckPanelCompensation (int type);
		/* 输入源状态收集 */
		void onCollectSource(int count, int inputsrc);
		void setSpeaker(int speaker);
	}
	/**
	 * Blocks the caller for up to lTimeOutMs milliseconds. Only TV_EV_RESOURCE_LOST does any work;
	 * every other event returns "OK" at once.
	 */
	public void processMessageSync(final EnumTVEventType eMsg, long lTimeOutMs) {
		
		final String RESULT_OK = "OK";
		String strResult = null;
		
		Log.d(TAG, "processMessageSync normal start....");
		// A new single-thread executor is created on each call and shut down in the finally block,
		// so no thread is reused between calls.
		ExecutorService executor = Executors.newSingleThreadExecutor();

		FutureTask<String> futureTask = new FutureTask<String>(new Callable<String>() {

		@Override
		public String call() {
			Log.d(TAG, "callable function start....");
			switch(eMsg) {
			
				case TV_EV_RESOURCE_LOST:
					mTVCallBack.notifyResourceLose();
					break;
				default:
					break;
				}
				
				Log.d(TAG, "callable function end!!");
				return RESULT_OK;
			}
		});
		
		try {
			executor.execute(futureTask);
			// With lTimeOutMs = 500, a notifyResourceLose that runs 800 ms makes get throw
			// TimeoutException at 500 ms, while the callback itself may still be running.
			strResult = futureTask.get(lTimeOutMs, TimeUnit.MILLISECONDS);
			Log.d(TAG, "futureTask.get" + strResult);

		} catch (InterruptedException e) {
			Log.d(TAG, "futureTask.InterruptedException");
			// notifyResourceLoseFinish is called only on these failure paths, never after a normal
			// return. cancel(true) interrupts the worker thread if the task is still running.
			mTVCallBack.notifyResourceLoseFinish();
			futureTask.cancel(true);
		} catch (ExecutionException e) {
			Log.d(TAG, "futureTask.ExecutionException");
			mTVCallBack.notifyResourceLoseFinish();
			futureTask.cancel(true);
		} catch (TimeoutException e) {
			Log.d(TAG, "futureTask.TimeoutException");
			mTVCallBack.notifyResourceLoseFinish();
			futureTask.cancel(true);
		}  finally{
			Log.d(TAG, "futureTask.executor.shutdown");
			// shutdown stops new tasks but does not wait, so an uncancelled task can still be
			// running when the method returns.
			executor.shutdown();
		}
		
		Log.d(TAG, "processMessageSync normal return!!!");

	}
}
