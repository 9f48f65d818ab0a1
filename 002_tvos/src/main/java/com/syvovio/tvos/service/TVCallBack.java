/*
 * Keeps the TV service's registered client callbacks and fans service events out to them over
 * Binder. Each client registers with a CallBackStatus cookie that holds its process id and the
 * event groups it wants. Most notify methods begin a broadcast, skip clients whose cookie does not
 * enable the method's group, call the matching ITVCallBack method, and finish the broadcast. Every
 * broadcast holds the TVCallBack.class lock, so two never overlap, which RemoteCallbackList does
 * not allow. When a client process dies, its pid goes to TVServiceHandler.
 */
package com.syvovio.tvos.service;

import android.os.Binder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.model.ChOsType.ENUM3DMode;
import com.syvovio.tvos.jni.ChJniType.ENUMCallBackItem;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Because this extends RemoteCallbackList, callbacks whose process dies are dropped from the list
 * automatically and reported through onCallbackDied.
 */
public class TVCallBack extends RemoteCallbackList<ITVCallBack> {
	private static final String TAG = "[TVOS]TVCallBack";
	// debug
	private boolean callBackDebug = true;
	/**
	 * String forms of registered callbacks, kept only while callBackDebug is true and read only by
	 * destroyCallBack for logging.
	 */
	private List<String> callBacks = new ArrayList<String>();

	/**
	 * Shared instance, created lazily by getInstance.
	 */
	private static TVCallBack mTVCallBack = null;

	/**
	 * Creates the shared instance on the first call under the class lock, the same lock the
	 * broadcasts use.
	 */
	public static TVCallBack getInstance() {
		synchronized (TVCallBack.class) {
			if (null == mTVCallBack) {
				mTVCallBack = new TVCallBack();
			}
		}
		return mTVCallBack;
	}

	public void destroyCallBack() {
		Log.d(TAG, "destroyCallBack:");
		if (callBackDebug) {
			for (int i = 0; i < callBacks.size(); i++) {
				Log.d(TAG, callBacks.get(i).toString());
			}
		}
		// kill() unregisters every callback and disables the list, so later register calls are
		// refused and broadcasts find no clients.
		super.kill();
	}

	/**
	 * The cookie cbSt is stored with the callback and comes back through getBroadcastCookie during
	 * broadcasts and as the cookie in onCallbackDied. Both places cast it to CallBackStatus, so it
	 * must be a non-null CallBackStatus. A null callback is ignored.
	 */
	public void registerCallback(ITVCallBack callback, CallBackStatus cbSt) {
		Log.d(TAG, "registerCallback:" + callback + "pid" + cbSt);
		if (null != callback) {
			super.register(callback, cbSt);
			if (callBackDebug) {
				callBacks.add(callback.toString());
			}
		}
	}

	/**
	 * Removes the callback from the broadcast list and, in debug mode, drops the first matching
	 * string from callBacks. A null callback is ignored.
	 */
	public void unregisterCallback(ITVCallBack callback) {
		Log.d(TAG, "unregisterCallback:" + callback);
		if (null != callback) {
			super.unregister(callback);
			if (callBackDebug) {
				callBacks.remove(callback.toString());
			}
		}
	}

	/**
	 * RemoteCallbackList calls this after removing a client whose process has died. The pid comes
	 * from the cookie given at registration.
	 */
	@Override
	public void onCallbackDied(ITVCallBack callback, Object cookie) {
		TVOSLog.e(TAG, ((CallBackStatus) cookie).getPid() + "Died");
		TVServiceHandler.onClientDied(((CallBackStatus) cookie).getPid());
	}

	protected void notifyScanFreq(int iPercent, int iFreqs)
	{
		Log.i(TAG, "notifyScanFreq progress=" + iPercent + "Freqs=" + iFreqs);
		ENUMCallBackItem eCbItem = ENUMCallBackItem.CH_CALLBACK_SCAN;
		synchronized (TVCallBack.class) {

			// beginBroadcast takes a snapshot of the registered callbacks and returns their count
			// N. Indexes 0 to N-1 stay valid until finishBroadcast, which must follow before any
			// other broadcast can begin.
			final int N = super.beginBroadcast();
			for (int i = 0; i < N; i++) {
				// Clients whose cookie does not enable the scan group are skipped. For example,
				// with three clients where only the second enables scan, only index 1 is called.
				if (!((CallBackStatus) getBroadcastCookie(i))
						.getCallBackStatus(eCbItem))
					continue;
				try {
					super.getBroadcastItem(i).notifyScanFreq(
							iPercent, iFreqs);
				} catch (RemoteException e) {
					// A failing client is only logged, and the loop goes on to the remaining
					// clients.
					e.printStackTrace();
				}
			}
			// Closes the broadcast that beginBroadcast opened. Leaving this out would make the
			// next beginBroadcast throw.
			super.finishBroadcast();
		}
	}

	protected void notifyScanChannel(int iPercent, int iFreqs, int iChannelNum)
	{
		// Same filtered broadcast as notifyScanFreq in the scan group, also forwarding
		// iChannelNum.
		Log.i(TAG, "notifyScanChannel progress=" + iPercent + "Freqs="
				+ iFreqs + "ChannelNum=" + iChannelNum);
		ENUMCallBackItem eCbItem = ENUMCallBackItem.CH_CALLBACK_SCAN;
		synchronized (TVCallBack.class) {
			final int N = super.beginBroadcast();
			for (int i = 0; i < N; i++) {
				if (!((CallBackStatus) getBroadcastCookie(i))
						.getCallBackStatus(eCbItem))
					continue;
				try {
					super.getBroadcastItem(i)
							.notifyScanChannel(iPercent, iFreqs, iChannelNum);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			super.finishBroadcast();
		}
	}

	protected void notifyScanCompleted()
	{
		// Tells scan-group clients that the scan has completed. The method takes no arguments.
		Log.i(TAG, "notifyScanCompleted");
		ENUMCallBackItem eCbItem = ENUMCallBackItem.CH_CALLBACK_SCAN;
		synchronized (TVCallBack.class) {
			final int N = super.beginBroadcast();
			for (int i = 0; i < N; i++) {
				if (!((CallBackStatus) getBroadcastCookie(i))
						.getCallBackStatus(eCbItem))
					continue;
				try {
					super.getBroadcastItem(i)
							.notifyScanCompleted();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			super.finishBroadcast();
		}

	}

	protected void notifyScanStopped()
	{
		// Tells scan-group clients that the scan has stopped.
		Log.i(TAG, "notifyScanStopped");
		ENUMCallBackItem eCbItem = ENUMCallBackItem.CH_CALLBACK_SCAN;
		synchronized (TVCallBack.class) {
			final int N = super.beginBroadcast();
			for (int i = 0; i < N; i++) {
				if (!((CallBackStatus) getBroadcastCookie(i))
						.getCallBackStatus(eCbItem))
					continue;
				try {
					super.getBroadcastItem(i)
							.notifyScanStopped();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			super.finishBroadcast();
		}
	}

	protected void notifyScanError(int iErrorNum)
	{
		// Forwards iErrorNum unchanged to scan-group clients. The value is not written to the log
		// line.
		Log.i(TAG, "notifyScanError");
		ENUMCallBackItem eCbItem = ENUMCallBackItem.CH_CALLBACK_SCAN;
		synchronized (TVCallBack.class) {
			final int N = super.beginBroadcast();
			for (int i = 0; i < N; i++) {
				if (!((CallBackStatus) getBroadcastCookie(i))
						.getCallBackStatus(eCbItem))
					continue;
				try {
					super.getBroadcastItem(i)
							.notifyScanError(iErrorNum);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			super.finishBroadcast();
		}

	}

	/*
	 * Main Player Signal
	 */

	protected void notifySignalLock()
	{
		// This and the following player-group methods, up to notifySourcePlugOnOff, reach only
		// clients whose cookie enables CH_CALLBACK_PLAYER.
		Log.i(TAG, "notifySignalLock");
		ENUMCallBackItem eCbItem = ENUMCallBackItem.CH_CALLBACK_PLAYER;
		synchronized (TVCallBack.class) {

			final int N = super.beginBroadcast();
			for (int i = 0; i < N; i++) {
				if (!((CallBackStatus) getBroadcastCookie(i))
						.getCallBackStatus(eCbItem))
					continue;
				try {
					super.getBroadcastItem(i)
							.notifySignalLock();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			super.finishBroadcast();
		}

	}

	protected void notifySignalLost()
	{
		Log.i(TAG, "notifySignalLost");
		ENUMCallBackItem eCbItem = ENUMCallBackItem.CH_CALLBACK_PLAYER;
		synchronized (TVCallBack.class) {

			final int N = super.beginBroadcast();
			for (int i = 0; i < N; i++) {
				if (!((CallBackStatus) getBroadcastCookie(i))
						.getCallBackStatus(eCbItem))
					continue;
				try {
					super.getBroadcastItem(i)
							.notifySignalLost();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			super.finishBroadcast();
		}

	}

	protected void notifySignalUnsupported()
	{
		Log.i(TAG, "notifySignalUnsupported");
		ENUMCallBackItem eCbItem = ENUMCallBackItem.CH_CALLBACK_PLAYER;
		synchronized (TVCallBack.class) {

			final int N = super.beginBroadcast();
			for (int i = 0; i < N; i++) {
				if (!((CallBackStatus) getBroadcastCookie(i))
						.getCallBackStatus(eCbItem))
					continue;
				try {
					super.getBroadcastItem(i)
							.notifySignalUnsupported();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			super.finishBroadcast();
		}

	}

	protected void notifySignalBlocked()
	{
		Log.i(TAG, "notifySignalBlocked");
		ENUMCallBackItem eCbItem = ENUMCallBackItem.CH_CALLBACK_PLAYER;
		synchronized (TVCallBack.class) {

			final int N = super.beginBroadcast();
			for (int i = 0; i < N; i++) {
				if (!((CallBackStatus) getBroadcastCookie(i))
						.getCallBackStatus(eCbItem))
					continue;
				try {
					super.getBroadcastItem(i)
							.notifySignalBlocked();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			super.finishBroadcast();
		}

	}

	protected void notifyChannelInfoChange(EnumAudioSystem eAudioSys)
	{
		// The audio system enum is passed through as received.
		Log.i(TAG, "notifyChannelInfoChange");
		ENUMCallBackItem eCbItem = ENUMCallBackItem.CH_CALLBACK_PLAYER;
		synchronized (TVCallBack.class) {

			final int N = super.beginBroadcast();
			for (int i = 0; i < N; i++) {
				if (!((CallBackStatus) getBroadcastCookie(i))
						.getCallBackStatus(eCbItem))
					continue;
				try {
					super.getBroadcastItem(i)
							.notifyChannelInfoChange(eAudioSys);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			super.finishBroadcast();
		}
	}

	protected void notifySourcePlugOnOff(boolean bPlugOn,
			EnumInputSource ePlugFor)
	{
		// bPlugOn and ePlugFor go to each player-group client together in one call.
		Log.i(TAG, "notifySourcePlugOnOff");
		ENUMCallBackItem eCbItem = ENUMCallBackItem.CH_CALLBACK_PLAYER;
		synchronized (TVCallBack.class) {

			final int N = super.beginBroadcast();
			for (int i = 0; i < N; i++) {
				if (!((CallBackStatus) getBroadcastCookie(i))
						.getCallBackStatus(eCbItem))
					continue;
				try {
					super.getBroadcastItem(i)
							.notifySourcePlugOnOff(bPlugOn, ePlugFor);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			super.finishBroadcast();
		}
	}

	/*
	 * Resouce Loss Call Back
	 */
	protected void notifyResourceLose()
	{
		// Binder.getCallingPid() returns the pid of the process whose incoming Binder call is
		// being handled, or this service's own pid outside one. For example, if clients 1200 and
		// 1300 both enable the resource group and 1200 makes the call, only 1300 is notified.
		Log.i(TAG, "notifyResourceLose");
		ENUMCallBackItem eCbItem = ENUMCallBackItem.CH_CALLBACK_RESOURCE;
		synchronized (TVCallBack.class) {

			final int N = super.beginBroadcast();

			for (int i = 0; i < N; i++) {
				CallBackStatus cbSt = ((CallBackStatus) getBroadcastCookie(i));
				// the calling process itself is not told it lost the resource
				if (!cbSt.getCallBackStatus(eCbItem)
						|| Binder.getCallingPid() == cbSt.getPid())
					continue;
				try {
					// Runs for each client that is about to be told, before its remote call, with
					// that client's pid.
					TVServiceHandler.checkClientResource(cbSt.getPid(), true);
					super.getBroadcastItem(i)
							.notifyResourceLose();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			super.finishBroadcast();
		}

	}

	/**
	 * Calls only finishBroadcast and starts no broadcast of its own. RemoteCallbackList throws
	 * IllegalStateException when no broadcast is open, and that exception is caught and printed
	 * here.
	 */
	protected void notifyResourceLoseFinish() {
		Log.i(TAG, "notifyResourceLoseFinish");
		synchronized (TVCallBack.class) {
			try {
				super.finishBroadcast();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	/*
	 * PC mode
	 */

	/** Notifies when the PC mode autotune is started or finished */
	public void notifyPcAtuoTune(boolean isStart, boolean success) {
		// Reaches only clients whose cookie enables the autotune group.
		Log.i(TAG, "notifyPcAtuoTune");
		ENUMCallBackItem eCbItem = ENUMCallBackItem.CH_CALLBACK_AUTOTUNE;
		synchronized (TVCallBack.class) {

			final int N = super.beginBroadcast();
			for (int i = 0; i < N; i++) {
				if (!((CallBackStatus) getBroadcastCookie(i))
						.getCallBackStatus(eCbItem))
					continue;
				try {
					// isStart picks the callback. true sends notifyPcAutoTuneStart and ignores
					// success. false sends notifyPcAutoTuneOver(success).
					if (isStart)
						super.getBroadcastItem(i)
								.notifyPcAutoTuneStart();
					else
						super.getBroadcastItem(i)
								.notifyPcAutoTuneOver(success);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			super.finishBroadcast();
		}
	}

	/** Notifies when a 3D signal is detected */

	public void notifyDetected3D(ENUM3DMode eMode) {
		Log.i(TAG, "notifyDetected3D");
		ENUMCallBackItem eCbItem = ENUMCallBackItem.CH_CALLBACK_3D;
		synchronized (TVCallBack.class) {

			final int N = super.beginBroadcast();
			for (int i = 0; i < N; i++) {
				if (!((CallBackStatus) getBroadcastCookie(i))
						.getCallBackStatus(eCbItem))
					continue;
				// The mode is sent as its enum ordinal, so receivers must map the int back using
				// the same ENUM3DMode declaration order. For example, the first declared constant
				// arrives as 0, and reordering the constants changes what clients get.
				try {
					 ((ITVCallBack)
					 super.getBroadcastItem(i)).notifyDetected3D(eMode
					 .ordinal());
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			super.finishBroadcast();
		}
	}

	/** Notifies the end of capture logo */

	public void notifyCaptureLogoEnd(boolean isSucess) {
		// Sends the capture result only to clients whose cookie enables the capture group.
		Log.i(TAG, "notifyCaptureLogoEnd");
		ENUMCallBackItem eCbItem = ENUMCallBackItem.CH_CALLBACK_CAPTURE;
		synchronized (TVCallBack.class) {

			final int N = super.beginBroadcast();
			for (int i = 0; i < N; i++) {
				if (!((CallBackStatus) getBroadcastCookie(i))
						.getCallBackStatus(eCbItem))
					continue;
				try {
					 ((ITVCallBack)
					 super.getBroadcastItem(i)).notifyCaptureLogoEnd
					 (isSucess);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			super.finishBroadcast();
		}
	}

	/**
	 * len and value are forwarded to UART-group clients as given, without checking them against
	 * each other.
	 */
	public void notifyUartData(int len, int[] value) {
		Log.i(TAG, "notifyUart");
		ENUMCallBackItem eCbItem = ENUMCallBackItem.CH_CALLBACK_UART;
		synchronized (TVCallBack.class) {

			final int N = super.beginBroadcast();
			for (int i = 0; i < N; i++) {
				if (!((CallBackStatus) getBroadcastCookie(i))
						.getCallBackStatus(eCbItem))
					continue;
				try {
					super.getBroadcastItem(i).notifyUartData(
							len, value);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			super.finishBroadcast();
		}
	}

	/**
	 * Unlike the other notify methods, this has no cookie check, so every registered client
	 * receives the debug level whatever groups it enabled.
	 */
	public void notifyDebugLevel(int value) {
		Log.i(TAG, "notifyDeBugLevel");
		synchronized (TVCallBack.class) {

			final int N = super.beginBroadcast();
			for (int i = 0; i < N; i++) {
				try {
					super.getBroadcastItem(i)
							.notifyDebugLevel(value);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			super.finishBroadcast();
		}
	}

	/**
	 * Reaches only clients that enable the teletext data group. The value is forwarded unchanged.
	 */
	public void notifyTtx(int value) {
		Log.i(TAG, "notifyTtx");
		ENUMCallBackItem eCbItem = ENUMCallBackItem.CH_CALLBACK_TTX_DATA;
		synchronized (TVCallBack.class) {

			final int N = super.beginBroadcast();
			for (int i = 0; i < N; i++) {
				if (!((CallBackStatus) getBroadcastCookie(i))
						.getCallBackStatus(eCbItem))
					continue;
				try {
					super.getBroadcastItem(i).notifyTtx(value);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			super.finishBroadcast();
		}
	}

	/**
	 * Reaches only clients that enable the NICAM data group.
	 */
	public void notifyNicam(int value) {
		Log.i(TAG, "notifyNicam");
		ENUMCallBackItem eCbItem = ENUMCallBackItem.CH_CALLBACK_NICAM_DATA;
		synchronized (TVCallBack.class) {

			final int N = super.beginBroadcast();
			for (int i = 0; i < N; i++) {
				if (!((CallBackStatus) getBroadcastCookie(i))
						.getCallBackStatus(eCbItem))
					continue;
				try {
					super.getBroadcastItem(i).notifyNicam(value);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			super.finishBroadcast();
		}
	}

	/**
	 * Same as notifyUartData, but it uses the separate UART1 group and callback.
	 */
	public void notifyUart1Data(int len, int[] value) {
		Log.i(TAG, "notifyUart1");
		ENUMCallBackItem eCbItem = ENUMCallBackItem.CH_CALLBACK_UART1;
		synchronized (TVCallBack.class) {
			final int N = super.beginBroadcast();
			for (int i = 0; i < N; i++) {
				if (!((CallBackStatus) getBroadcastCookie(i))
						.getCallBackStatus(eCbItem))
					continue;
				try {
					super.getBroadcastItem(i).notifyUart1Data(
							len, value);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			super.finishBroadcast();
		}
	}

	/**
	 * len and value go unchanged to clients that enable the CEC group.
	 */
	public void notifyCEC(int len, int[] value) {
		Log.i(TAG, "notifyCEC");
		ENUMCallBackItem eCbItem = ENUMCallBackItem.CH_CALLBACK_CEC;
		synchronized (TVCallBack.class) {

			final int N = super.beginBroadcast();
			for (int i = 0; i < N; i++) {
				if (!((CallBackStatus) getBroadcastCookie(i))
						.getCallBackStatus(eCbItem))
					continue;
				try {
					super.getBroadcastItem(i).notifyCEC(len,
							value);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			super.finishBroadcast();
		}
	}

	/**
	 * The current source is forwarded as a raw int, not as an EnumInputSource, to clients that
	 * enable the source group.
	 */
	protected void notifySourceChange(int i32CurSrc) {
		Log.i(TAG, "notifySourceChange");
		ENUMCallBackItem eCbItem = ENUMCallBackItem.CH_CALLBACK_SOURCE;
		synchronized (TVCallBack.class) {
			final int N = super.beginBroadcast();
			for (int i = 0; i < N; i++) {
				if (!((CallBackStatus) getBroadcastCookie(i))
						.getCallBackStatus(eCbItem))
					continue;
				try {
					super.getBroadcastItem(i)
							.notifySourceChange(i32CurSrc);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			super.finishBroadcast();
		}
	}
}
