/*
 * Implements the TV service's binder interface by forwarding sound, Bluetooth-threshold and CEC
 * requests to the native layer through chtvCommonApi. Each such call names an API group, an
 * ordinal within it and a direction: IN with a value, OUT to read, or NON for an action. Most
 * setters report success only when the native result is 1. It also manages per-window audio in
 * multi-window mode, using a window list set by setMultiWindowAppInfo that is edited in place and
 * locked for updates. Changes either update the stored records and post a volume-processing
 * message to the static event handler, or, when mIsMultiOutDeviceWorking is set, write the Android
 * music stream directly. ARC status decides when speaker-bound changes must become relative stream
 * adjustments.
 */
package com.syvovio.tvos.service;

import android.media.AudioManager;
import android.media.AudioSystem;
import android.os.Binder;
import android.os.Message;
import android.os.SystemProperties;
import android.util.Log;
import com.syvovio.tvos.jni.ChJniType;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.MultiWindowInfo;
import java.util.Iterator;
import java.util.List;

public class TVServiceHandler extends ITVService.Stub {
	private final static String TAG = "[TVOS]TVServiceHandler";
	/**
	 * Default A2DP device volume, used when the persist.sys.volume.bt property is absent.
	 */
	private static final int A_VOLUME_BT_DEF = 20;
	private AudioManager mAudioManager;
	private TVJniManager mTvJni;
	/**
	 * Static handler that receives the delayed multi-window switch and volume-processing messages;
	 * the multi-window methods dereference it without a null check.
	 */
	private static TVEventHandler TVEVENTHANDLER = null;

	/**
	 * Written by setMultiWindowSwitch; while true, setBgAudioVolumeToVoice caps its value at
	 * mTvVolume.
	 */
	private boolean mIsMultiWindowOn = false;
	/**
	 * Window records from the client; null until setMultiWindowAppInfo, and used as the lock
	 * object for updates. Entries 0 and 1 are read directly, so a set list holds at least two
	 * windows.
	 */
	private List<MultiWindowInfo> mMultiWindowInfoList;
	/**
	 * Selects the device-volume path, where window levels are written to the music stream instead
	 * of stored for the event handler.
	 */
	private boolean mIsMultiOutDeviceWorking = false;
	private int mTvVolume = 100;

	private void setFactoryAmHighestCpuTemperature(int temp) {
		Log.d(TAG, "setFactoryAmHighestCpuTemperature:" + temp);
		// Written as a decimal string to a persist. property, so the value survives a reboot.
		SystemProperties.set("persist.sys.hightemp", "" + temp);
	}

	@Override
	public void resetFactoryAmHighestCpuTemperature() {
		Log.d(TAG, "resetFactoryAmHighestCpuTemperature");
		setFactoryAmHighestCpuTemperature(0);
	}

	@Override
	public int getBTFacPairThreshold() {
		// Example: a native result of -60 is kept, while -1, 0 or any positive value is replaced
		// by -45.
		int ret = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.BT_FACPAIR_THRESHOLD.ordinal(), ChJniType.ENUMTVApiType.OUT, 0);
		// fall back to the default threshold when the value read is not usable
		if(ret == -1 || ret >= 0){
			Log.d(TAG, "getBTFacPairThreshold invalid ret:" + ret);
			ret = -45;
		}
		Log.d(TAG, "getBTFacPairThreshold:" + ret);
		return ret;
	}

	@Override
	public int getBTUserPairThreshold() {
		// Example: a native result of -70 is kept, while -1, 0 or any positive value is replaced
		// by -52.
		int ret = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.BT_USERPAIR_THRESHOLD.ordinal(), ChJniType.ENUMTVApiType.OUT, 0);
		// fall back to the default threshold when the value read is not usable
		if(ret == -1 || ret >= 0){
			Log.d(TAG, "getBTUserPairThreshold invalid ret:" + ret);
			ret = -52;
		}
		Log.d(TAG, "getBTUserPairThreshold:" + ret);
		return ret;
	}
	
    @Override
	public boolean getMuteFlag() {
		// Reads as muted only for a native result of exactly 1; any other result, including an
		// error code, reads as unmuted.
		return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SOUND, ChJniType.ENUMTVSoundApi.MUTE_FLAG.ordinal(), ChJniType.ENUMTVApiType.OUT, 0) == 1 ? true : false;
	}

    @Override
	public boolean setMuteFlag(boolean muteFlag) {
    	// The caller's process id is logged so the origin of each mute change can be traced.
    	Log.d(TAG, " setMuteFlag " + muteFlag+", by "+Binder.getCallingPid());
        return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SOUND, ChJniType.ENUMTVSoundApi.MUTE_FLAG.ordinal(), ChJniType.ENUMTVApiType.IN, muteFlag ? 1 : 0)==1  ? true : false;
    }
	
    @Override
	public int getVolume() {
	    return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SOUND, ChJniType.ENUMTVSoundApi.VOLUME.ordinal(), ChJniType.ENUMTVApiType.OUT, 0);
	}
	
    @Override
	public boolean setVolume(int volume) {
    	Log.d(TAG, "setVolume:"+volume+", by "+Binder.getCallingPid());
	    // The raw level goes to the native layer unchanged; true only for a native result of 1.
	    return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SOUND, ChJniType.ENUMTVSoundApi.VOLUME.ordinal(), ChJniType.ENUMTVApiType.IN, volume)==1 ? true : false;
	}

	public boolean setCaptureVolume(int volume) {
		Log.d(TAG, "setCaptureVolume:"+volume);
		// Hands the level to setAudioParameters as a key=value string and returns true whatever
		// that call does.
		setAudioParameters("volume_a2dp="+volume);
		return true;			
	}
    @Override
    public boolean setBgAudioVolumeToVoice(int volume) {
    	// in multi-window mode the background volume never exceeds the TV volume
    	if(mIsMultiWindowOn && volume > mTvVolume){
    		// Example: with multi-window on and mTvVolume 100, a request of 120 is sent as 100;
    		// with multi-window off it passes through unchanged.
    		volume = mTvVolume;		
    	}
        int ret = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SOUND, ChJniType.ENUMTVSoundApi.BG_AUDIO_VOLUME_TO_VOICE.ordinal(), ChJniType.ENUMTVApiType.IN, volume);
       
        return ret==1 ? true : false;
    }
    
    @Override
    public int getBgAudioVolumeToVoice() {
        return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SOUND, ChJniType.ENUMTVSoundApi.BG_AUDIO_VOLUME_TO_VOICE.ordinal(), ChJniType.ENUMTVApiType.OUT, 0);
    }
 	//xiri reset bg vol begin
    @Override
    public void resetXiriBgVol()
    {
		// A NON action carrying no value; the native result is discarded.
		mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SOUND, ChJniType.ENUMTVSoundApi.RESET_XIRIBG_VOL.ordinal(), ChJniType.ENUMTVApiType.NON, 0);
    }
    @Override
    public boolean setBgAudioMuteToVoice(boolean isMute) {
        // Mute is sent as 1 and unmute as 0.
        int ret = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SOUND, ChJniType.ENUMTVSoundApi.BG_AUDIO_MUTE_TO_VOICE.ordinal(), ChJniType.ENUMTVApiType.IN, isMute ? 1 : 0);
        return ret ==1 ? true : false;
    }
    //xiri reset bg vol end
    /**
     * @hide
     */
    @Override
    public void setMultiWindowSwitch(boolean isOn){
     	Log.d(TAG, "setMultiWindowSwitch "+isOn);
     	mIsMultiWindowOn = isOn;
     	mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SOUND, ChJniType.ENUMTVSoundApi.MULTI_WINDOW_SWITCH.ordinal(), ChJniType.ENUMTVApiType.IN, isOn ? 1 : 0);
     	// Dropping any queued switch message first makes rapid toggles collapse into one message,
     	// handled 500 ms after the last call with arg1 set to 1 for on and 0 for off.
     	TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_PROCESS_MULTIWINDOW_SWITCH.ordinal());
        Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_PROCESS_MULTIWINDOW_SWITCH.ordinal(),(isOn ? 1 : 0),0);
        TVEVENTHANDLER.sendMessageDelayed(m, 500);
    }
        
    /**
     * @hide
     */
    @Override
    public List<MultiWindowInfo> getMultiWindowAppInfo() {
    	// Device volumes are reloaded from properties before the stored list itself is returned.
    	if(mMultiWindowInfoList != null){
    		initMultiWindowDeviceVolume();
    		return mMultiWindowInfoList;
    	}
    	return null;
    }

    /**
     * @hide
     */
    @Override
    public void setMultiWindowAppInfo(List<MultiWindowInfo> multiWindowList) {
    	if(multiWindowList == null){
        	Log.d(TAG, "setMultiWindowAppInfo null");
        }
        else{
    		// Reading entries 0 and 1 here throws IndexOutOfBoundsException if a non-null list
    		// holds fewer than two windows.
    		Log.d(TAG, "setMultiWindowAppInfo :\n "+ getWindowInfo(multiWindowList.get(0))+"\n "+getWindowInfo(multiWindowList.get(1)));
    	}
        // The list is stored as given and later edited in place by the volume and mute methods.
        mMultiWindowInfoList = multiWindowList;
        if(multiWindowList != null){
        	checkMultiWindowOutDevice();
        }
        // For a null list this does nothing; either way, any queued volume-processing message is
        // then replaced by a fresh one.
        initMultiWindowDeviceVolume();
        
    	TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_PROCESS_MULTIWINDOW_VOLUME.ordinal());
		TVEVENTHANDLER.sendEmptyMessage(EnumTVEventType.TV_EV_PROCESS_MULTIWINDOW_VOLUME.ordinal());
    }
  
    private void checkMultiWindowOutDevice(){
    	// Both devices are read before any correction, so the both-A2DP test below uses the values
    	// the client sent.
    	int device0 = mMultiWindowInfoList.get(0).mOutDevice;
    	int device1 = mMultiWindowInfoList.get(1).mOutDevice;   	
    	
    	// make sure device is sound output device
		if(device0 != AudioSystem.DEVICE_OUT_SPEAKER && device0 != AudioSystem.DEVICE_OUT_BLUETOOTH_A2DP){
			Log.d(TAG, "checkMultiWindowOutDevice set device0 DEVICE_OUT_SPEAKER");
			mMultiWindowInfoList.get(0).mOutDevice = AudioSystem.DEVICE_OUT_SPEAKER;
		}
		if(device1 != AudioSystem.DEVICE_OUT_SPEAKER && device1 != AudioSystem.DEVICE_OUT_BLUETOOTH_A2DP){
			Log.d(TAG, "checkMultiWindowOutDevice set device1 DEVICE_OUT_SPEAKER");
			mMultiWindowInfoList.get(1).mOutDevice = AudioSystem.DEVICE_OUT_SPEAKER;
		}

		// two a2dp output, force set one to speaker
		if(device0 == AudioSystem.DEVICE_OUT_BLUETOOTH_A2DP && device1 == AudioSystem.DEVICE_OUT_BLUETOOTH_A2DP){
			// Example: A2DP and A2DP leave window 0 on A2DP and move window 1 to the speaker; a
			// device that is neither speaker nor A2DP was already moved to the speaker above.
			Log.d(TAG, "checkMultiWindowOutDevice force set device1 DEVICE_OUT_SPEAKER, cuz both device is a2dp");
			mMultiWindowInfoList.get(1).mOutDevice = AudioSystem.DEVICE_OUT_SPEAKER;
		}
    }    
    
    /**
     * Builds a one-line log description; mPids needs at least four entries, printed like
     * mPids=1,2,3,4, and a null record yields the text null.
     */
    private String  getWindowInfo(MultiWindowInfo multiWindowInfo) {
    	String info = "";
    	if(multiWindowInfo != null){
    		info += "mWindowNo="+multiWindowInfo.mWindowNo;
    		info += ";mPackageName="+multiWindowInfo.mPackageName;
    		info += ";mActivityName="+multiWindowInfo.mActivityName;
    		info += ";mPids=";
    		for(int i = 0; i< 4; i++){
    			info+= multiWindowInfo.mPids[i];
    			if(i!=3){
    				info+=",";
    			}
    		}
    		info += ";mIsFocused="+multiWindowInfo.mIsFocused;
    		info += ";mVolume="+multiWindowInfo.mVolume;
    		info += ";mIsMute="+multiWindowInfo.mIsMute;
    		info += ";mOutDevice="+multiWindowInfo.mOutDevice;
    		info += ";mDeviceVolume="+multiWindowInfo.mDeviceVolume;
    		info += ".";
    	}
    	else{
    		info = "null";
    	}
    	return info;
    }
    
    /**
     * @hide
     */
    @Override
    public void adjustMultiWindowVolume(int windowNo, int direction) {
    	Log.d(TAG, "adjustMultiWindowVolume windowNo:"+windowNo+", direction:"+direction);
    	// In device-volume mode every direction is handled there and the per-window path below is
    	// skipped.
    	if(mIsMultiOutDeviceWorking){
    		adjustMultiWindowDeviceVolume(windowNo, direction);
    		return;
    	}
    	
    	//android java sound
	if(windowNo == -1){
    		// Clearing the binder identity makes the AudioManager call run as this service rather
    		// than the caller; it is restored after the switch.
    		final long pid = Binder.clearCallingIdentity();
    		switch(direction){
    		case AudioManager.ADJUST_LOWER:
    		case AudioManager.ADJUST_RAISE:
    		case AudioManager.ADJUST_TOGGLE_MUTE:
    		case AudioManager.ADJUST_MUTE:
    		case AudioManager.ADJUST_UNMUTE:
			// Window -1 adjusts the music stream itself, with the volume UI shown.
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
	    		break;
		default:
			Log.d(TAG, "adjustMultiWindowVolume windowNo:"+windowNo+", not support direction:"+direction);
    		}
    		Binder.restoreCallingIdentity(pid);
		return;
    	}
  
    	switch(direction){
    	case AudioManager.ADJUST_MUTE:
    		setMultiWindowMute(windowNo, true);
    		break;
        case AudioManager.ADJUST_UNMUTE:
    		setMultiWindowMute(windowNo, false);
    		break;
    	case AudioManager.ADJUST_RAISE:
    	case AudioManager.ADJUST_LOWER:   		
    		int volume = getMultiWindowVolume(windowNo);  		
    		// ADJUST_RAISE is 1 and ADJUST_LOWER is -1, so this steps one unit: 100 raised becomes
    		// 101 and clamps to 100, and 0 lowered becomes -1 and clamps to 0.
    		volume += direction;
    		if(volume < 0){
    			volume = 0;
    		}
    		else if(volume > 100){
    			volume = 100;
    		}
    		setMultiWindowVolume(windowNo, volume);
    		break;
    	case AudioManager.ADJUST_TOGGLE_MUTE:
    		// Toggling reads the current mute state and writes its inverse.
    		boolean ismute=getMultiWindowMute(windowNo);
    		setMultiWindowMute(windowNo, !ismute);
    		break;
    	default:
			Log.d(TAG, "adjustMultiWindowVolume windowNo:"+windowNo+", not support direction:"+direction);
    		break;
    	}
    }
    
    private void adjustMultiWindowDeviceVolume(int windowNo, int direction) {
    	Log.d(TAG, "adjustMultiWindowDeviceVolume windowNo:"+windowNo+", direction:"+direction);
    	// Nothing can be adjusted before a window list has been set.
    	if(mMultiWindowInfoList == null){
    		return;
    	}
		
    	synchronized (mMultiWindowInfoList) {	
	    	// Window -1 supports no direction here; the log runs, the identity is restored and
	    	// nothing else changes.
	    	if(windowNo == -1){
	    		final long pid = Binder.clearCallingIdentity();
	    		switch(direction){
	    		default:
	    			Log.d(TAG, "adjustMultiWindowDeviceVolume not support windowNo:"+windowNo);
	    			Binder.restoreCallingIdentity(pid);
	    			break;
	    		}
	    		return;
	    	}
			
	    	final long pid = Binder.clearCallingIdentity();
			// Each record whose window number matches is adjusted; window numbers are not assumed
			// unique.
			for(MultiWindowInfo cur : mMultiWindowInfoList){
				if(cur.mWindowNo != windowNo){
					continue;
				}
		    	switch(direction){
				case AudioManager.ADJUST_MUTE:
	    			// With ARC active, a speaker-bound window is muted by a relative stream
	    			// adjustment and its record is left unchanged.
	    			if(cur.mOutDevice == AudioSystem.DEVICE_OUT_SPEAKER && isArcWorking()){
	    				Log.d(TAG, "adjustMultiWindowDeviceVolume mute adjust in arc");
	    				mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 65536);
						break;
					}
	    			Log.d(TAG, "adjustMultiWindowDeviceVolume mute adjust");
					cur.mIsMute = true;
					// The stream gets 0 when muted and mDeviceVolume otherwise, with the flag
					// chosen by whether the window plays over A2DP.
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, cur.mIsMute ? 0 : cur.mDeviceVolume, (cur.mOutDevice == AudioSystem.DEVICE_OUT_BLUETOOTH_A2DP ? 131072 : 65536));
					initMultiWindowDeviceVolume();
					break;
				case AudioManager.ADJUST_UNMUTE:
	    			if(cur.mOutDevice == AudioSystem.DEVICE_OUT_SPEAKER && isArcWorking()){
	    				Log.d(TAG, "adjustMultiWindowDeviceVolume mute adjust in arc");
	    				mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 65536);
						break;
					}
	    			Log.d(TAG, "adjustMultiWindowDeviceVolume mute adjust");
					cur.mIsMute = false;
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, cur.mIsMute ? 0 : cur.mDeviceVolume, (cur.mOutDevice == AudioSystem.DEVICE_OUT_BLUETOOTH_A2DP ? 131072 : 65536));
					initMultiWindowDeviceVolume();
					break;
				case AudioManager.ADJUST_TOGGLE_MUTE:
		    			if(cur.mOutDevice == AudioSystem.DEVICE_OUT_SPEAKER && isArcWorking()){
	    				Log.d(TAG, "adjustMultiWindowDeviceVolume mute adjust in arc");
	    				mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 65536);
						break;
					}		    		
		    		Log.d(TAG, "adjustMultiWindowDeviceVolume mute adjust");
		    		cur.mIsMute = !cur.mIsMute;
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, cur.mIsMute ? 0 : cur.mDeviceVolume, (cur.mOutDevice == AudioSystem.DEVICE_OUT_BLUETOOTH_A2DP ? 131072 : 65536));
		    		initMultiWindowDeviceVolume();
		    		break;
				case AudioManager.ADJUST_RAISE:
				case AudioManager.ADJUST_LOWER:
					// The device volume is reloaded from properties before stepping, so the step
					// starts from the stored level: persist.sys.volume.bt at 20 on an A2DP window,
					// raised, writes 21.
					initMultiWindowDeviceVolume();
					// Raising a muted window unmutes it so the new level is heard; lowering keeps
					// the mute.
					if(cur.mIsMute && direction == AudioManager.ADJUST_RAISE){
						Log.d(TAG, "adjustMultiWindowDeviceVolume unmute when set larger volume");
						cur.mIsMute = false;
					}
		    		if(cur.mOutDevice == AudioSystem.DEVICE_OUT_SPEAKER && isArcWorking()){
						Log.d(TAG, "adjustMultiWindowDeviceVolume in arc");
						mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 65536);
						break;
					}
					cur.mDeviceVolume += direction;				
					if(cur.mDeviceVolume < 0){
						cur.mDeviceVolume = 0;
					}
					else if(cur.mDeviceVolume > 100){
						cur.mDeviceVolume = 100;
					}
					// A muted window still has its stepped level stored, but the stream is set to
					// 0.
					int value = cur.mIsMute ? 0 : cur.mDeviceVolume;
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, (cur.mOutDevice == AudioSystem.DEVICE_OUT_BLUETOOTH_A2DP ? 131072 : 65536));	
					break;					
				default:
					Log.d(TAG, "adjustMultiWindowDeviceVolume windowNo:"+windowNo+", not support direction:"+direction);
					break;
		    	}
			}
			Binder.restoreCallingIdentity(pid);
    	}
    }
    
    /**
     * @hide
     */
    @Override
    public int getMultiWindowVolume(int windowNo) {
    	// In device-volume mode the level comes from the property-backed device volume, not the
    	// stored window volume.
    	if(mIsMultiOutDeviceWorking){
    		return getMultiWindowDeviceVolume(windowNo);
    	}
    	else if(mMultiWindowInfoList != null){
    		
    		for(MultiWindowInfo cur : mMultiWindowInfoList){
    			if(cur.mWindowNo == windowNo){
                        return cur.mVolume;
                    }
                }
            }

        // 100 is returned when no list is set or no window number matches.
        return 100;
    }
     
    /**
     * @hide
     */
    @Override
    public void setMultiWindowVolume(int windowNo, int volume) {
    	Log.d(TAG, "setMultiWindowVolume windowNo:"+windowNo+", volume:"+volume);
    	if(mIsMultiOutDeviceWorking){
    		setMultiWindowDeviceVolume(windowNo, volume);
    		return;
    	}
    	
    	if(mMultiWindowInfoList != null){
    		synchronized (mMultiWindowInfoList) {
	    		for(MultiWindowInfo cur : mMultiWindowInfoList){
	    			if(cur.mWindowNo == windowNo){
    					// Example: muted at 30, setting 40 unmutes; setting 20 keeps the mute.
    					if(cur.mIsMute && volume > cur.mVolume){
    						Log.d(TAG, "setMultiWindowVolume unmute when set larger volume");
    						cur.mIsMute = false;
    					}
	                    cur.mVolume = volume;
	                }
	            }
    		}
        	// Any queued volume-processing message is dropped before a new one is sent, so several
        	// quick changes yield one message.
        	TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_PROCESS_MULTIWINDOW_VOLUME.ordinal());
        	TVEVENTHANDLER.sendEmptyMessage(EnumTVEventType.TV_EV_PROCESS_MULTIWINDOW_VOLUME.ordinal());
        }
    }
  
    private int getMultiWindowDeviceVolume(int windowNo) {
    	
    	if(mMultiWindowInfoList != null){
    		for(MultiWindowInfo cur : mMultiWindowInfoList){
    			if(cur.mWindowNo == windowNo){
    				// All records are reloaded from properties before reading, so the result
    				// reflects the current property values.
    				initMultiWindowDeviceVolume();
        			return cur.mDeviceVolume;
                }
            }
        }
       
        return 100;
    } 

	private void setMultiWindowDeviceVolume(int windowNo, int volume) {
    	Log.d(TAG, "setMultiWindowDeviceVolume windowNo:"+windowNo+", volume:"+volume);
    	if(mMultiWindowInfoList != null){
    		synchronized (mMultiWindowInfoList) {
    			long pid = Binder.clearCallingIdentity();
	    		for(MultiWindowInfo cur : mMultiWindowInfoList){
	    			if(cur.mWindowNo != windowNo){
	    				continue;
	    			}
	    			// With ARC active a speaker-bound window takes no absolute level; the loop
	    			// stops without touching the record.
	    			if(cur.mOutDevice == AudioSystem.DEVICE_OUT_SPEAKER && isArcWorking()){
						Log.d(TAG, "setMultiWindowDeviceVolume in arc, not support");
						break;
					}
					if(cur.mIsMute && volume > cur.mDeviceVolume){
						Log.d(TAG, "setMultiWindowDeviceVolume unmute when set larger volume");
						cur.mIsMute = false;
					}
	    			cur.mDeviceVolume = volume;
	    			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, cur.mIsMute ? 0 : cur.mDeviceVolume, cur.mOutDevice == AudioSystem.DEVICE_OUT_BLUETOOTH_A2DP ? 131072 : 65536);
	            }
	    		// Afterwards every record's device volume is reloaded from properties, replacing
	    		// the value stored in the loop.
	    		initMultiWindowDeviceVolume();
	    		Binder.restoreCallingIdentity(pid);
    		}
    	}
    }  
    
	private void setMultiWindowDeviceMute(int windowNo,boolean isMute) {
    	Log.d(TAG, "setMultiWindowDeviceMute windowNo:"+windowNo+", isMute:"+isMute);
    	if(mMultiWindowInfoList != null){
    		synchronized (mMultiWindowInfoList) {
    			long pid = Binder.clearCallingIdentity();
	    		for(MultiWindowInfo cur : mMultiWindowInfoList){
	    			if(cur.mWindowNo != windowNo){
	    				continue;
	    			}
					// A window already in the requested state is skipped, so no stream write
					// happens for it.
					if(cur.mIsMute == isMute){
						continue;
					}
					// The flag is recorded before the ARC check, so under ARC the record shows the
					// new state although only a relative adjustment is sent.
					cur.mIsMute=isMute;
					if(cur.mOutDevice == AudioSystem.DEVICE_OUT_SPEAKER && isArcWorking()){
						Log.d(TAG, "setMultiWindowDeviceMute in arc");
						mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,  isMute ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 65536);
						break;
					}
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, cur.mIsMute ? 0 : cur.mDeviceVolume, cur.mOutDevice == AudioSystem.DEVICE_OUT_BLUETOOTH_A2DP ? 131072 : 65536);
	            }
	    		initMultiWindowDeviceVolume();
	    		Binder.restoreCallingIdentity(pid);
    		}
    	}
    }	

    
    private void initMultiWindowDeviceVolume() {
    	if(mMultiWindowInfoList != null){
    		for(MultiWindowInfo cur : mMultiWindowInfoList){
    			if(cur.mOutDevice == AudioSystem.DEVICE_OUT_BLUETOOTH_A2DP){
	    			// A2DP windows read persist.sys.volume.bt, defaulting to 20.
	    			cur.mDeviceVolume = SystemProperties.getInt("persist.sys.volume.bt", A_VOLUME_BT_DEF);
    			}
    			else{
					if (isArcWorking()) {
    					// While ARC is active, every non-A2DP window gets a fixed level of 20.
    					cur.mDeviceVolume = 20;
					}
    				else{
						ChOsType.ENUMSpeckerMode speak = getSpeaker();
						int volinter = SystemProperties.getInt("persist.sys.volume.internal", 20);
						int	voldefault = SystemProperties.getInt("persist.sys.volume.external", 20);
						// Otherwise the internal-speaker mode picks persist.sys.volume.internal
						// and any other mode persist.sys.volume.external, each defaulting to 20.
						cur.mDeviceVolume = speak == ChOsType.ENUMSpeckerMode.E_SOUND_INTERNAL_SPEAKERTYPE ? volinter : voldefault;
					}
    			}
    			Log.d(TAG, "initMultiWindowDeviceVolume mWindowNo:"+cur.mWindowNo+", mOutDevice:"+cur.mOutDevice+", mDeviceVolume:"+cur.mDeviceVolume);
    		}
    	}
    }
    
    public boolean isArcWorking()
    {
    	// Setting test.arcworking to 1 forces ARC on without querying CEC.
    	if(SystemProperties.getInt("test.arcworking", 0) == 1){
    		return true;
    	}
    	
    	// Otherwise ARC counts as working only when the CEC query returns exactly 1.
    	boolean isArcWorking = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.CEC, ChJniType.ENUMTVCECApi.IS_ARC_WORKING.ordinal(),ChJniType.ENUMTVApiType.NON, 0) == 1;
        return isArcWorking;
    }
}
