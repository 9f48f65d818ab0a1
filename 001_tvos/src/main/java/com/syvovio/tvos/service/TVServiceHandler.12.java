/*
 * Manages audio for two TV windows shown at once. Each window's mute, focus, output device, volume
 * and process ids live in one MultiWindowInfo entry of mMultiWindowInfoList, and a null list means
 * multiwindow is off. Binder setters change entries while holding the list lock, then queue one
 * TV_EV_PROCESS_MULTIWINDOW_VOLUME message on TVEVENTHANDLER. processMultiWindowVolume chooses
 * between normal mode and multi out device mode, where one window plays on the speaker and the
 * other on Bluetooth A2DP. It then pushes "pid:value" strings through AudioManager.setParameters,
 * sets system properties and sets stream volumes.
 */
package com.syvovio.tvos.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioSystem;
import android.os.Binder;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import com.syvovio.tvos.jni.ChJniType;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.MultiWindowInfo;
import java.util.List;

public class TVServiceHandler extends ITVService.Stub {
	/**
	 * Static, so it is shared by every instance. The setters call it without a null check, so it
	 * must be assigned before any setter runs while the list is non-null.
	 */
	private static TVEventHandler TVEVENTHANDLER = null;

	private AudioManager mAudioManager;

	@Override
	public boolean getMultiWindowMute(int nWindowNo) {
		if (mMultiWindowInfoList != null) {
			for (MultiWindowInfo curWindowInfo : mMultiWindowInfoList) {
				if (curWindowInfo.mWindowNo == nWindowNo)
					return curWindowInfo.mIsMute;
			}
		}
		return false;
	}

	@Override
	public void setMultiWindowMute(int nWindowNo, boolean isMute) {
		Log.d("[TVOS]TVServiceHandler", "setMultiWindowMute windowNo:" + nWindowNo + ", isMute:" + isMute);
		if (mMultiWindowInfoList != null) {
			// In multi out device mode, mute goes to setMultiWindowDeviceMute instead of changing
			// mIsMute and queueing a recompute.
			if (mIsMultiOutDeviceWorking) {
				setMultiWindowDeviceMute(nWindowNo, isMute);
			} else {
				synchronized (mMultiWindowInfoList) {
					for (MultiWindowInfo curWindowInfo : mMultiWindowInfoList) {
						if (curWindowInfo.mWindowNo == nWindowNo)
							curWindowInfo.mIsMute = isMute;
					}
				}

				// Removing before sending merges bursts of calls, so only one recompute stays
				// queued and it reads the latest state.
				TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_PROCESS_MULTIWINDOW_VOLUME.ordinal());
				TVEVENTHANDLER.sendEmptyMessage(EnumTVEventType.TV_EV_PROCESS_MULTIWINDOW_VOLUME.ordinal());
			}
		}
	}

	public boolean getMultiWindowFocus(int nWindowNo) {
		if (mMultiWindowInfoList != null) {
			for (MultiWindowInfo curWindowInfo : mMultiWindowInfoList) {
				if (curWindowInfo.mWindowNo == nWindowNo)
					return curWindowInfo.mIsFocused;
			}
		}
		return false;
	}

	@Override
	public void setMultiWindowFocus(int nWindowNo, boolean isFocused) {
		Log.d("[TVOS]TVServiceHandler", "setMultiWindowFocus windowNo:" + nWindowNo + ", isFocus:" + isFocused);
		if (mMultiWindowInfoList != null) {
			synchronized (mMultiWindowInfoList) {
				for (MultiWindowInfo curWindowInfo : mMultiWindowInfoList) {
					// Every other window gets the opposite flag. With windows 0 and 1,
					// setMultiWindowFocus(0, false) leaves window 0 unfocused and window 1
					// focused.
					if (curWindowInfo.mWindowNo == nWindowNo)
						curWindowInfo.mIsFocused = isFocused;
					else
						curWindowInfo.mIsFocused = !(isFocused);
				}
			}

			TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_PROCESS_MULTIWINDOW_VOLUME.ordinal());
			TVEVENTHANDLER.sendEmptyMessage(EnumTVEventType.TV_EV_PROCESS_MULTIWINDOW_VOLUME.ordinal());
		}
	}

	@Override
	public boolean isSupportMultiOutDeviceNow() {
		if (mMultiWindowInfoList != null) {
			// Three checks in order: the list exists, the user switch cached in
			// mMultiOutDeviceSwitch is on, and A2DP is active. Each failure logs its reason.
			if (mMultiOutDeviceSwitch == false) {
				Log.d("[TVOS]TVServiceHandler", "isSupportMultiOutDeviceNow:false, mMultiOutDeviceSwitch off");
				return false;
			}

			boolean isA2dpOn = mAudioManager.isBluetoothA2dpOn();
			if (isA2dpOn == false) {
				Log.d("[TVOS]TVServiceHandler", "isSupportMultiOutDeviceNow:false, no a2dp device");
				return false;
			}

			return true;
		} else {
			Log.d("[TVOS]TVServiceHandler", "isSupportMultiOutDeviceNow:false, no mMultiWindowInfoList");
		}

		return false;
	}

	@Override
	public int getMultiWindowOutDevice(int nWindowNo) {
		if (mMultiWindowInfoList != null) {
			for (MultiWindowInfo curWindowInfo : mMultiWindowInfoList) {
				if (curWindowInfo.mWindowNo == nWindowNo)
					return curWindowInfo.mOutDevice;
			}
		}
		// 0 means the window was not found or multiwindow is off. It is not a real device value.
		return 0;
	}

	@Override
	public void setMultiWindowOutDevice(int nWindowNo, int OutDevice) {
		Log.d("[TVOS]TVServiceHandler", "setMultiWindowOutDevice windowNo:" + nWindowNo + ", outDevice:" + OutDevice);
		if (mMultiWindowInfoList != null) {
			synchronized (mMultiWindowInfoList) {
				for (MultiWindowInfo curWindowInfo : mMultiWindowInfoList) {
					if (curWindowInfo.mWindowNo == nWindowNo) {
						// Any value other than A2DP is stored as speaker. Picking A2DP for one
						// window forces every other window to speaker, so at most one window uses
						// A2DP. For example, if window 0 is on A2DP and window 1 then picks A2DP,
						// window 0 becomes speaker. Picking speaker leaves the other windows
						// unchanged.
						if (OutDevice == AudioSystem.DEVICE_OUT_BLUETOOTH_A2DP)
							curWindowInfo.mOutDevice = AudioSystem.DEVICE_OUT_BLUETOOTH_A2DP;
						else
							curWindowInfo.mOutDevice = AudioSystem.DEVICE_OUT_SPEAKER;
					} else {
						// in case of two a2dp device select
						if (OutDevice == AudioSystem.DEVICE_OUT_BLUETOOTH_A2DP) {
							Log.d("[TVOS]TVServiceHandler", "setMultiWindowOutDevice force set windowNo:" + curWindowInfo.mWindowNo + " DEVICE_OUT_SPEAKER, cuz another is a2dp");
							curWindowInfo.mOutDevice = AudioSystem.DEVICE_OUT_SPEAKER;
						}
					}
				}
			}

			// Device volumes are initialised before the recompute is queued, so the recompute sees
			// them.
			initMultiWindowDeviceVolume();

			TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_PROCESS_MULTIWINDOW_VOLUME.ordinal());
			TVEVENTHANDLER.sendEmptyMessage(EnumTVEventType.TV_EV_PROCESS_MULTIWINDOW_VOLUME.ordinal());
		}
	}

	private boolean willEnterMultiOutDeviceMode() {
		if (mMultiWindowInfoList == null)
			return false;

		boolean isA2dpOn = mAudioManager.isBluetoothA2dpOn();
		if (isA2dpOn == false)
			return false;

		// Indexes 0 and 1 directly, so the list must hold at least two entries. Only a split of
		// one speaker and one A2DP returns true. Both speaker or both A2DP stays in normal mode.
		int deviceA = mMultiWindowInfoList.get(0).mOutDevice;
		int deviceB = mMultiWindowInfoList.get(1).mOutDevice;
		Log.d("[TVOS]TVServiceHandler", "willEnterMultiOutDeviceMode device0:" + deviceA + ", device1:" + deviceB);
		if (deviceA == AudioSystem.DEVICE_OUT_SPEAKER
		 && deviceB == AudioSystem.DEVICE_OUT_BLUETOOTH_A2DP)
			return true;
		else if (deviceA == AudioSystem.DEVICE_OUT_BLUETOOTH_A2DP
			  && deviceB == AudioSystem.DEVICE_OUT_SPEAKER)
			return true;

		return false;
	}

	private void processMultiWindowSwitch(boolean isOpen) {
		Log.d("[TVOS]TVServiceHandler", "processMultiWindowSwitch isOn:" + isOpen);
		// The property mirrors the switch as "1" or "0". On close the list is nulled first, so
		// getters return defaults and processMultiWindowVolume returns early. Then the per-process
		// volumes are cleared.
		SystemProperties.set(MULTI_WINDOW_SWITCH, isOpen?"1":"0");
		if (isOpen == false) {
			mMultiWindowInfoList = null;

			// reset multiwindow volumes when disable it
			Log.d("[TVOS]TVServiceHandler", "reset multiwindow volumes");
			setMultiwindowVolumesToAf(null);

			// 100 is the baseline that mTvVolume is restored to when multiwindow closes.
			if (mTvVolume != 100){
				Log.d("[TVOS]TVServiceHandler", "reset mTvVolume");
				mTvVolume = 100;
				setBgAudioVolumeToVoice(mTvVolume);
			}

			// Same exit steps as the normal-mode branch of processMultiWindowVolume: clear the
			// flag and property, re-mute the speaker if A2DP is on, and clear the device map.
			if (mIsMultiOutDeviceWorking) {
				Log.d("[TVOS]TVServiceHandler", "reset multiwindow multioutdevice state");
				mIsMultiOutDeviceWorking = false;
				SystemProperties.set(MULTI_OUTDEVICE_SWITCH, "0");

				// mute speaker in a2dp when leaving multi out device mode
				boolean isA2dpOn = mAudioManager.isBluetoothA2dpOn();
				if (isA2dpOn == true && getMuteFlag() != true) {
					Log.d("[TVOS]TVServiceHandler", "processMultiWindowVolume, mute speaker in a2dp");
					setMuteFlag(true);
				}

				setMultiwindowDevicesToAf(null);
			}
		}
	}

	private static final String MULTI_WINDOW_SWITCH = "syvovio.multiwindowon";
	private static final String MULTI_OUTDEVICE_SWITCH = "syvovio.multioutdeviceon";
	private void processMultiWindowVolume() {
		if (mMultiWindowInfoList == null) {
			Log.d("[TVOS]TVServiceHandler", "processMultiWindowVolume mMultiWindowInfoList == null");
			return;
		}

		// Takes the lock the setters use, so entries cannot change mid-recompute.
		// willEnterMultiOutDeviceMode reads the same list inside this lock.
		synchronized (mMultiWindowInfoList) {
			if (willEnterMultiOutDeviceMode()) {
				Log.d("[TVOS]TVServiceHandler", "processMultiWindowVolume Multi Out Device Mode");
				// Entry steps run only on the transition into the mode. The speaker is unmuted and
				// the per-process volumes are cleared, because in this mode volume is set per
				// output device below.
				if (mIsMultiOutDeviceWorking == false) {
					mIsMultiOutDeviceWorking = true;
					SystemProperties.set(MULTI_OUTDEVICE_SWITCH, "1");

					// unmute speaker while a2dp is used in multi out device mode
					if (getMuteFlag() == true) {
						Log.d("[TVOS]TVServiceHandler", "processMultiWindowVolume, unmute speaker in a2dp");
						setMuteFlag(false);
					}

					setMultiwindowVolumesToAf(null);
				}
				// The process-to-device map is resent on every pass, not only on entry.
				setMultiwindowDevicesToAf(mMultiWindowInfoList);

				for (MultiWindowInfo curWindowInfo : mMultiWindowInfoList) {
					// A window routed to the speaker is skipped while ARC is working, so its
					// volume is left untouched.
					if (curWindowInfo.mOutDevice == AudioSystem.DEVICE_OUT_SPEAKER && true == isArcWorking()) {
						Log.d("[TVOS]TVServiceHandler", "processMultiWindowVolume in arc, not support");
						continue;
					}

					Log.d("[TVOS]TVServiceHandler", "processMultiWindowVolume mDeviceVolume:" + curWindowInfo.mDeviceVolume
								+ ", mIsMute"+curWindowInfo.mIsMute + ", mOutDevice:" + curWindowInfo.mOutDevice);
					// A muted window gets 0, otherwise mDeviceVolume. The flag argument is 131072
					// for an A2DP window and 65536 for a speaker window.
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
							curWindowInfo.mIsMute? 0 : curWindowInfo.mDeviceVolume,
							(curWindowInfo.mOutDevice == AudioSystem.DEVICE_OUT_BLUETOOTH_A2DP) ?
							131072 : 65536);
				}
			} else {
				Log.d("[TVOS]TVServiceHandler", "processMultiWindowVolume Normal Mode");
				if (mIsMultiOutDeviceWorking) {
					Log.d("[TVOS]TVServiceHandler", "processMultiWindowVolume reset multidevice state");
					mIsMultiOutDeviceWorking = false;
					SystemProperties.set(MULTI_OUTDEVICE_SWITCH, "0");

					// mute speaker in a2dp when leaving multi out device mode
					boolean isA2dpOn = mAudioManager.isBluetoothA2dpOn();
					if (isA2dpOn == true && getMuteFlag() != true) {
						Log.d("[TVOS]TVServiceHandler", "processMultiWindowVolume, mute speaker in a2dp");
						setMuteFlag(true);
					}

					setMultiwindowDevicesToAf(null);
				}

				// In normal mode, per-process volumes built from mVolume replace the per-device
				// setStreamVolume calls.
				setMultiwindowVolumesToAf(mMultiWindowInfoList);
			}
		}
	}

	private ChOsType.ENUMSpeckerMode getSpeaker() {
		// The native result is used as an index into ENUMSpeckerMode.values(). A value outside
		// that range throws ArrayIndexOutOfBoundsException.
		int iSpdifMode = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SOUND,
				ChJniType.ENUMTVSoundApi.SPEAKER.ordinal(), ChJniType.ENUMTVApiType.OUT, 0);
		return ChOsType.ENUMSpeckerMode.values()[iSpdifMode];
	}

	private static final String AUDIO_PARAMETERS_MULTIWINDOW_VOLUMES = "multiwindow_volumes";
	private static final String AUDIO_PARAMETERS_MULTIWINDOW_DEVICES = "multiwindow_devices";

	// multiwindow_volumes=PID1:VOLUME1,PID2:VOLUME2
	private void setMultiwindowVolumesToAf(List<MultiWindowInfo> multiWindowInfoList) {
		// Null clears the mapping by sending the "-1:-1" pair.
		if (multiWindowInfoList == null) {
			setAudioParameters(AUDIO_PARAMETERS_MULTIWINDOW_VOLUMES + "=-1:-1");
			return;
		}

		String multiVolumeStr = "";
		String groupSep = ",";
		String kvSep = ":";
		// Reads the first two windows and four pid slots each, where -1 marks an empty slot.
		// Example: window 0 pids {100,-1,-1,-1}, volume 30, unmuted; window 1 pids {200,-1,-1,-1},
		// muted. The result is "multiwindow_volumes=100:30,200:0".
		for (int i = 0; i < 2; i++) {
			MultiWindowInfo windowInfo = multiWindowInfoList.get(i);
			for (int j = 0; j < 4; j++) {
				if (windowInfo.mPids[j] != -1) {
					if ((i != 0) || (j != 0))
						multiVolumeStr += groupSep;

					multiVolumeStr += windowInfo.mPids[j];
					multiVolumeStr += kvSep;
					multiVolumeStr += (windowInfo.mIsMute? "0": windowInfo.mVolume);
				}
			}
		}
		setAudioParameters(AUDIO_PARAMETERS_MULTIWINDOW_VOLUMES + "=" + multiVolumeStr);
	}

	// multiwindow_devices=PID1:DEVICE1,PID2:DEVICE2
	private void setMultiwindowDevicesToAf(List<MultiWindowInfo> multiWindowInfoList) {
		if (multiWindowInfoList == null) {
			setAudioParameters(AUDIO_PARAMETERS_MULTIWINDOW_DEVICES + "=-1:-1");
			return;
		}

		String multiDeviceStr = "";
		String groupSep = ",";
		String kvSep = ":";
		for (int i = 0; i < 2; i++) {
			MultiWindowInfo windowInfo = multiWindowInfoList.get(i);

			// An entry outside speaker or A2DP is rewritten to speaker inside the shared list, so
			// later reads also see speaker.
			if (windowInfo.mOutDevice != AudioSystem.DEVICE_OUT_SPEAKER
			 && windowInfo.mOutDevice != AudioSystem.DEVICE_OUT_BLUETOOTH_A2DP) {
				Log.d("[TVOS]TVServiceHandler", "setMultiwindowDevicesToAf fix invalid OutDevice:" + windowInfo.mOutDevice + " in list item:" + i);
				windowInfo.mOutDevice = AudioSystem.DEVICE_OUT_SPEAKER;
			}

			for (int j = 0; j < 4; j++) {
				if (windowInfo.mPids[j] != -1) {
					if ((i != 0) || (j != 0))
						multiDeviceStr += groupSep;

					multiDeviceStr += windowInfo.mPids[j];
					multiDeviceStr += kvSep;
					multiDeviceStr += windowInfo.mOutDevice;
				}
			}
		}

		setAudioParameters(AUDIO_PARAMETERS_MULTIWINDOW_DEVICES + "=" + multiDeviceStr);
	}

	private void setAudioParameters(String strParams) {
		Log.d("[TVOS]TVServiceHandler", "setAudioParameters:" + strParams);
		mAudioManager.setParameters(strParams);
	}

	@Override
	public void setMultiOutDeviceSwitch(boolean isOpen) {
		Log.d("[TVOS]TVServiceHandler", "setMultiOutDeviceSwitch:" + isOpen);
		// Only the persisted property is written. The cached mMultiOutDeviceSwitch is unchanged
		// here; factoryOutSoundSetting reloads it after writing.
		SystemProperties.set("persist.sys.multioutdeviceswitch", isOpen? "1" : "0");
	}

	@Override
	public boolean getMultiOutDeviceSwitch() {
		// Any stored value other than 1, including an absent property (default 0), reads as off.
		boolean isOpen = (SystemProperties.getInt("persist.sys.multioutdeviceswitch", 0) == 1);
		Log.d("[TVOS]TVServiceHandler", "getMultiOutDeviceSwitch:" + isOpen);
		return isOpen;
	}

	@Override
	public void factoryOutSoundSetting() {
		Log.d("[TVOS]TVServiceHandler", "factoryOutSoundSetting");

		// The work below runs under this service's own identity rather than the Binder caller's.
		// The identity is restored at the end.
		long identity = Binder.clearCallingIdentity();

		// Order: native factory sound reset, speaker-type broadcast, sound effects enabled,
		// default effect group, switch off, then the cache is refreshed from the property just
		// written.
		mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SOUND, ChJniType.ENUMTVSoundApi.FACTORY_OUT_SOUND_SETTING.ordinal(), ChJniType.ENUMTVApiType.NON, 0);
		sendBroadcast(new Intent("com.syvovio.speakertype"));
		
		Settings.System.putInt(mContext.getContentResolver(),
				Settings.System.SOUND_EFFECTS_ENABLED, 1);
		setSoundEffectGroup(getSoundEffectGroupDefault());
		
		setMultiOutDeviceSwitch(false);
		mMultiOutDeviceSwitch = getMultiOutDeviceSwitch();

		Binder.restoreCallingIdentity(identity);
	}

	// MultiWindow Struct
	private List<MultiWindowInfo> mMultiWindowInfoList;

	// MultiWindow OutDevice
	private boolean mIsMultiOutDeviceWorking = false;
	/**
	 * Cached copy of the persisted switch, checked by isSupportMultiOutDeviceNow. It is refreshed
	 * only where it is assigned from getMultiOutDeviceSwitch.
	 */
	private boolean mMultiOutDeviceSwitch = false;

	private Context mContext;

	private TVJniManager mTvJni;


	/**
	 * Starts at 100. processMultiWindowSwitch puts it back to 100 and reapplies it through
	 * setBgAudioVolumeToVoice when multiwindow closes.
	 */
	private int mTvVolume = 100;

}
