/*
 * Relays TV-service events received through the ITVCallBack binder interface to static handlers in
 * PlayerImpl, PictureManager, ThreeDimensionManager, MiscManager, TVOSLog, TVTeleTextManager,
 * ATVChannelManager and CECManager. Every notify method except notifyResourceLose forwards through
 * a Handler that getHandler creates lazily. The consumers then run on the main looper, in the
 * order the events were posted, instead of on the binder thread. While no handler exists yet, the
 * event is forwarded at once on the calling thread. Integer codes for scan errors and input
 * sources become enum constants by ordinal before they are forwarded.
 */
package com.syvovio.tvos.service;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.syvovio.tvos.atv.ATVChannelManager;
import com.syvovio.tvos.atv.TVTeleTextManager;
import com.syvovio.tvos.common.CECManager;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.PictureManager;
import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.common.ThreeDimensionManager;
import com.syvovio.tvos.impl.PlayerImpl;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;

/**
 * As a binder stub, these methods are invoked on binder threads, which is why nearly every event
 * is reposted instead of being handled in place.
 */
public class TVCallBackHandler extends ITVCallBack.Stub {
	private static final String TAG = "[TVOS]TVCallBackHandler";
	/**
	 * Stays null until a looper-backed handler has been built; the notify methods take null as the
	 * signal to call the target directly.
	 */
	private Handler mHandler = null;

	/**
	 * Looper.getMainLooper does not need a looper on the calling thread, so the first call works
	 * from a binder thread. If construction throws, a background thread builds the handler later.
	 * This call then returns whatever mHandler holds at that moment, which can still be null, so
	 * every caller checks for null.
	 */
	private Handler getHandler() {
		if (mHandler == null) {
			try {
				mHandler = new Handler(Looper.getMainLooper());
			} catch (Exception e) {
				e.printStackTrace();
				// Fall back to a handler on a dedicated looper thread
				new Thread() {
					@Override
					public void run() {
						// prepare has to come before the no-argument Handler constructor, which
						// binds to the current thread's looper; loop then keeps this thread alive
						// to run posted runnables.
						Looper.prepare();
						mHandler = new Handler();
						Looper.loop();
					}
				}.start();
			}
		}
		return mHandler;
	}

	private static TVCallBackHandler mTVCallBackHandler = null;

	/**
	 * Builds the shared instance on first use; because the constructor is private, this is the
	 * only way to get one.
	 */
	public static TVCallBackHandler getInstance() {

		if (mTVCallBackHandler == null) {
			synchronized (TVCallBackHandler.class) {
				mTVCallBackHandler = new TVCallBackHandler();
			}
		}
		return mTVCallBackHandler;
	}

	private TVCallBackHandler() {
	}

	@Override
	public void notifyScanFreq(final int iPercent, final int iFreqs) throws RemoteException {
		Log.i(TAG, "notifyScanFreq");
		// Each event follows the same two paths: with no handler the target runs synchronously and
		// has finished when this method returns; with a handler the target runs later on the
		// looper thread and this method returns right away.
		if (getHandler() == null)
			PlayerImpl.onScanFreq(iPercent, iFreqs);
		else {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					PlayerImpl.onScanFreq(iPercent, iFreqs);
				}
			});
		}
	}

	@Override
	public void notifyScanChannel(final int iPercent, final int iFreqs, final int iChannelNum) throws RemoteException {
		Log.i(TAG, "notifyScanChannel");
		if (getHandler() == null)
			PlayerImpl.onScanChannel(iPercent, iFreqs, iChannelNum);
		else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					PlayerImpl.onScanChannel(iPercent, iFreqs, iChannelNum);
				}
			});
		}
	}

	@Override
	public void notifyScanCompleted() throws RemoteException {
		Log.i(TAG, "notifyScanCompleted");
		if (getHandler() == null)
			PlayerImpl.onScanCompleted();
		else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					PlayerImpl.onScanCompleted();
				}
			});
		}
	}

	@Override
	public void notifyScanStopped() throws RemoteException {
		Log.i(TAG, "notifyScanStopped");
		if (getHandler() == null)
			PlayerImpl.onScanStopped();
		else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					PlayerImpl.onScanStopped();
				}
			});
		}
	}

	@Override
	public void notifyScanError(final int iScanErrorType) throws RemoteException {
		Log.i(TAG, "notifyScanError");
		// The code indexes into values(), so it must follow the declaration order of
		// EnumScanErrType; for example, 0 yields the first constant. A code outside 0 to length-1
		// throws ArrayIndexOutOfBoundsException, and on the posted path that happens on the looper
		// thread rather than in this call.
		if (getHandler() == null)
			PlayerImpl.onScanError(ChOsType.EnumScanErrType.values()[iScanErrorType]);
		else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					PlayerImpl.onScanError(ChOsType.EnumScanErrType.values()[iScanErrorType]);
				}
			});
		}
	}

	@Override
	public void notifySignalLock() throws RemoteException {
		Log.i(TAG, "notifySignalLock");
		if (getHandler() == null)
			PlayerImpl.onSignalLock();
		else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					PlayerImpl.onSignalLock();
				}
			});
		}
	}

	@Override
	public void notifySignalLost() throws RemoteException {
		Log.i(TAG, "notifySignalLost");
		if (getHandler() == null)
			PlayerImpl.onSignalLost();
		else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					PlayerImpl.onSignalLost();
				}
			});
		}
	}

	@Override
	public void notifySignalUnsupported() throws RemoteException {
		Log.i(TAG, "notifySignalUnsupported");
		if (getHandler() == null)
			PlayerImpl.onSignalUnsupported();
		else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					PlayerImpl.onSignalUnsupported();
				}
			});
		}
	}

	@Override
	public void notifySignalBlocked() throws RemoteException {
		Log.i(TAG, "notifySignalBlocked");
		if (getHandler() == null)
			PlayerImpl.onSignalBlocked();
		else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					PlayerImpl.onSignalBlocked();
				}
			});
		}
	}

	@Override
	public void notifyChannelInfoChange(final EnumAudioSystem eAudioSys) throws RemoteException {
		Log.i(TAG, "notifyChannelInfoChange");
		if (getHandler() == null)
			PlayerImpl.onChannelInfoChange(eAudioSys);
		else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					PlayerImpl.onChannelInfoChange(eAudioSys);
				}
			});
		}
	}

	@Override
	public void notifySourcePlugOnOff(final boolean bPlugOn, final EnumInputSource eInputSource)
			throws RemoteException {
		Log.i(TAG, "notifySourcePlugOnOff");
		if (getHandler() == null)
			PlayerImpl.onSourcePlugOnOff(bPlugOn, eInputSource);
		else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					PlayerImpl.onSourcePlugOnOff(bPlugOn, eInputSource);
				}
			});
		}
	}

	@Override
	public void notifyResourceLose() throws RemoteException {
		Log.i(TAG, "notifyResourceLose");
		// Unlike the other events, this one is never posted, so onResourceLose has finished before
		// control returns to the service.
		PlayerImpl.onResourceLose();
	}

	/**
	 * PC auto-tune start and end go through the same handler, so their relative order is kept when
	 * both are posted.
	 */
	@Override
	public void notifyPcAutoTuneStart() throws RemoteException {
		if (getHandler() == null)
			PictureManager.onPcAutoTuneStart();
		else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					PictureManager.onPcAutoTuneStart();
				}
			});
		}
	}

	@Override
	public void notifyPcAutoTuneOver(final boolean bResult) throws RemoteException {
		if (getHandler() == null)
			PictureManager.onPcAutoTuneOver(bResult);
		else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					PictureManager.onPcAutoTuneOver(bResult);
				}
			});
		}
	}

	/**
	 * The 3D mode is passed on as the raw integer; any conversion is left to
	 * ThreeDimensionManager.
	 */
	@Override
	public void notifyDetected3D(final int i3DMode) throws RemoteException {
		if (getHandler() == null)
			ThreeDimensionManager.onDetected3D(i3DMode);
		else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					ThreeDimensionManager.onDetected3D(i3DMode);
				}
			});
		}
	}

	@Override
	public void notifyCaptureLogoEnd(final boolean bResult) throws RemoteException {
		if (getHandler() == null)
			MiscManager.onCaptureLogoEnd(bResult);
		else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					MiscManager.onCaptureLogoEnd(bResult);
				}
			});

		}
	}

	@Override
	public void notifyUartData(final int length, final int[] data) throws RemoteException {
		// The posted runnable holds the array reference and reads it only when it runs. length is
		// passed on as received and is not compared with data.length here.
		if (getHandler() == null)
			MiscManager.onUartReceive(length, data);
		else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					MiscManager.onUartReceive(length, data);
				}
			});
		}
	}

	@Override
	public void notifyUart1Data(final int length, final int[] data) throws RemoteException {
		if (getHandler() == null)
			MiscManager.onUart1Receive(length, data);
		else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					MiscManager.onUart1Receive(length, data);
				}
			});
		}
	}

	@Override
	public void notifyDebugLevel(final int level) throws RemoteException {
		// When the call is posted, log calls made before the runnable runs still use the previous
		// debug level.
		if (getHandler() == null)
			TVOSLog.setDebugLevel(level);
		else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					TVOSLog.setDebugLevel(level);
				}
			});
		}
	}

	@Override
	public void notifyTtx(final int value) throws RemoteException {
		if (getHandler() == null)
			TVTeleTextManager.onTtxNotify(value);
		else {
			mHandler.post(new Runnable() {
				@Override

				public void run() {
					TVTeleTextManager.onTtxNotify(value);
				}
			});
		}
	}

	/**
	 * Sound-system status event, forwarded to ATVChannelManager.
	 */
	@Override
	public void notifyNicam(final int value) throws RemoteException {
		if (getHandler() == null)
			ATVChannelManager.onNicamNotify(value);
		else {
			mHandler.post(new Runnable() {
				@Override

				public void run() {
					ATVChannelManager.onNicamNotify(value);
				}
			});
		}
	}

	/**
	 * CEC message event, forwarded to CECManager.
	 */
	@Override
	public void notifyCEC(final int length, final int[] data) throws RemoteException {
		// Both the length and the array are passed through unchanged, following the same pattern
		// as the UART events.
		if (getHandler() == null)
			CECManager.onCECReceive(length, data);
		else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					CECManager.onCECReceive(length, data);
				}
			});
		}
	}

	@Override
	public void notifySourceChange(final int curSource) throws RemoteException {
		// The log line sits inside each branch, so on the posted path it is written when the event
		// is delivered rather than when it arrives. curSource is converted by ordinal the same way
		// as the scan error code; for example, 0 selects the first EnumInputSource constant.
		if (getHandler() == null) {
			Log.i(TAG, "notifySourceChange");
			PlayerImpl.onSourceChange(EnumInputSource.values()[curSource]);
		} else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Log.i(TAG, "notifySourceChange");
					PlayerImpl.onSourceChange(EnumInputSource.values()[curSource]);
				}
			});
		}
	}

}
