/*
 * Sends sound settings to a TV service and reads them back through the ITVService handle. Most
 * methods turn one setting into a single chtvCommonApi call (or its int-array or byte-array form)
 * in the SOUND group. The selector is the ordinal of an ENUMTVSoundApi constant, and the direction
 * is OUT to read, IN to write, INOUT for both or NON for neither. Many getters range-check the raw
 * reply and throw IllegalValueException when it falls outside the range; many setters check their
 * argument before calling. A reply of 1 (or, for the enum setters, any nonzero reply) becomes
 * true. A RemoteException is printed and swallowed, so a failed read yields 0 or false and a
 * failed write yields false. The one instance and the service handle are static and set together
 * by the first getInstance call.
 */
package com.syvovio.tvos.common;

import android.os.RemoteException;
import android.util.Log;

import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.model.ChOsType.ENUMAudioType;
import com.syvovio.tvos.model.ChOsType.ENUMMicPhone;
import com.syvovio.tvos.model.ChOsType.ENUMSoundChannle;
import com.syvovio.tvos.model.ChOsType.ENUMSoundMode;
import com.syvovio.tvos.model.ChOsType.ENUMSpdifMode;
import com.syvovio.tvos.model.ChOsType.ENUMSpeckerMode;
import com.syvovio.tvos.jni.ChJniType.ENUMTVSoundApi;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.service.ITVService;

public class SoundManager {
	
	/**
	 * Log tag used by setMuteFlag, enableUserMute and getVolume.
	 */
	private static final String	TAG	= "[TVOS]SoundManager";
	/**
	 * Single shared instance, created lazily by getInstance.
	 */
	private static SoundManager _soundManager = null;
	/**
	 * Service handle shared by every method; it is null until the first getInstance call stores
	 * it.
	 */
	private static ITVService mTVService = null;

	/**
	 *  get the unique instance of SoundManager
	 * @param mService tv service
	 * @return SoundManager instance
	 */
	protected static SoundManager getInstance(ITVService mService) {
		//singlton pattern
		if( _soundManager == null ){
			//synchronized mechanism
			synchronized(SoundManager.class){
				// The second null check inside the lock means two threads that both passed the
				// outer check still create only one instance.
				if( _soundManager == null ){
					_soundManager = new SoundManager();
					// The service is stored only when the instance is first created, so a later
					// getInstance call with a different service still returns the old instance and
					// keeps the old handle.
					mTVService = mService;
				}
			}
		}
		return _soundManager;
	}
	
	/**
	 * Private so that getInstance is the only way to obtain an instance, which guarantees
	 * mTVService has been assigned.
	 */
	private SoundManager(){
		
	}
	
	/**
	 * get the current sound mode
	 * @return sound mode
	 * @throws IllegalValueException
	 */
	public ENUMSoundMode getSoundMode() throws IllegalValueException{
		// If the remote call fails this stays 0, and 0 then goes through the same range check as a
		// real reply.
		int iSoundMode = 0;
		ENUMSoundMode eSoundMode = null;
		try{
			iSoundMode =  mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.SOUND_MODE.ordinal(),
					ENUMTVApiType.OUT , 0 );

		}catch( RemoteException e ){
			e.printStackTrace();
		}
		
		// The reply is treated as an ordinal of ENUMSoundMode, so only values from STANDARD's
		// ordinal to USER's ordinal are accepted, and values()[i] maps them back. A reply one
		// above USER's ordinal throws instead of indexing past the range.
		if( iSoundMode >= ENUMSoundMode.CH_SOUND_MODE_STANDARD.ordinal() 
				&& iSoundMode <= ENUMSoundMode.CH_SOUND_MODE_USER.ordinal() ){
			eSoundMode = ENUMSoundMode.values()[ iSoundMode ];
		}else{
			throw new IllegalValueException();
		}		
		return eSoundMode;
	}
	
	/**
	 * set the sound mode
	 * @param eSoundMode ,the sound mode for setting
	 * @return true if setting successfully, otherwise false 
	 * @throws IllegalValueException
	 */
	public boolean setSoundMode( ENUMSoundMode eSoundMode ) throws IllegalValueException{
		// A null mode throws NullPointerException here, before any service call.
		int iSoundMode = eSoundMode.ordinal();
		int ret = 0;
		// Any constant whose ordinal lies outside STANDARD..USER is rejected with
		// IllegalValueException and never sent.
		if( iSoundMode >= ENUMSoundMode.CH_SOUND_MODE_STANDARD.ordinal() 
				&& iSoundMode <= ENUMSoundMode.CH_SOUND_MODE_USER.ordinal() ){
			try{
				ret =  mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.SOUND_MODE.ordinal(),
						ENUMTVApiType.IN , iSoundMode);
			}catch( RemoteException e ){
				e.printStackTrace();
			}
		}else{
			throw new IllegalValueException();
		}
		
		// Any nonzero reply counts as success here, unlike the EQ and volume setters, which need
		// exactly 1. A RemoteException leaves ret at 0, so it reports false.
		if ( ret == 0 ) {
			return false;
		}else {
			return true;
		}
	}
	
	/**
	 * get the current EQ 120 hz value
	 * @return eq value ( 0- 100 )
	 * @throws IllegalValueException
	 */
	public int getEQ120Hz() throws IllegalValueException{
		// Stays 0 when the remote call fails, and 0 passes the range check, so a failure is
		// returned as level 0.
		int iEQ = 0;
		try{
			iEQ =  mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.EQ120HZ.ordinal(),
					ENUMTVApiType.OUT , 0 );
		}catch( RemoteException e ){
			e.printStackTrace();
		}
		// Accepts 0 to 100 inclusive; for example a reply of 101 or -1 throws
		// IllegalValueException.
		if( iEQ<0 || iEQ> 100 ){
			throw new IllegalValueException();
		}else{
			return iEQ;
		}
	}

	/**
	 * set the value for EQ 120 hz
	 * @param value , EQ value between 0-100
	 * @return true if setting successfully, otherwise false
	 * @throws IllegalValueException
	 */
	public boolean setEQ120Hz(int value) throws IllegalValueException{
		// The argument is validated before the service is contacted, so an out-of-range value such
		// as 150 throws and nothing is sent.
		if( value<0 || value> 100 ){
			throw new IllegalValueException();
		}else{
			try{
				// Only a reply of exactly 1 is success; a reply of 0 or 2 both give false.
				if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.EQ120HZ.ordinal(),
						ENUMTVApiType.IN , value ) == 1){
					return true;
				}else{
					return false;
				}
			}catch( RemoteException e ){
				e.printStackTrace();
				return false;
			}
		}
	}
	
	/**
	 * get the current EQ 500 hz value
	 * @return eq value ( 0- 100 )
	 * @throws IllegalValueException
	 */
	public int getEQ500Hz() throws IllegalValueException{
		// Same read pattern as getEQ120Hz for the 500 Hz band; a failed call returns 0.
		int value = 0;
		try{
			value =  mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.EQ500HZ.ordinal(),
					ENUMTVApiType.OUT , 0 );
		}catch( RemoteException e ){
			e.printStackTrace();
		}
		
		// Range 0 to 100 inclusive; anything else throws.
		if( value<0 || value> 100 ){
			throw new IllegalValueException();
		}else{
			return value;
		}
	}
	
	/**
	 * set the value for EQ 500 hz
	 * @param value , EQ value between 0-100
	 * @return true if setting successfully, otherwise false
	 * @throws IllegalValueException
	 */
	public boolean setEQ500Hz( int value ) throws IllegalValueException{
		// Rejects values outside 0..100 before the call.
		if( value<0 || value> 100 ){
			throw new IllegalValueException();
		}else{
			try{
				// True only when the service answers 1.
				if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.EQ500HZ.ordinal(),
						ENUMTVApiType.IN , value ) == 1){
					return true;
				}else{
					return false;
				}
			}catch( RemoteException e ){
				e.printStackTrace();
				return false;
			}
		}
	}
	
	/**
	 * get the current EQ 1500 hz value
	 * @return eq value ( 0- 100 )
	 * @throws IllegalValueException
	 */
	public int getEQ1500Hz() throws IllegalValueException{
		// Reads the 1500 Hz band; 0 is kept and returned if the call fails.
		int value = 0;
		try{
			value =  mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.EQ1500HZ.ordinal(),
					ENUMTVApiType.OUT , 0 );
		}catch( RemoteException e ){
			e.printStackTrace();
		}
		
		// Same 0..100 window as the other EQ bands.
		if( value<0 || value> 100 ){
			throw new IllegalValueException();
		}else{
			return value;
		}
	}
	
	/**
	 * set the value for EQ 1500 hz
	 * @param value , EQ value between 0-100
	 * @return true if setting successfully, otherwise false
	 * @throws IllegalValueException
	 */
	public boolean setEQ1500Hz( int value ) throws IllegalValueException{
		// Values outside 0..100 throw and are never sent.
		if( value<0 || value> 100 ){
			throw new IllegalValueException();
		}else{
			try{
				// True only for a reply of 1.
				if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.EQ1500HZ.ordinal(),
						ENUMTVApiType.IN , value ) == 1){
					return true;
				}else{
					return false;
				}
			}catch( RemoteException e ){
				e.printStackTrace();
				return false;
			}
		}
	}
	
	/**
	 * get the value of EQ 5 k Hz 
	 * @return eq value ( 0- 100 )
	 * @throws IllegalValueException
	 */
	public int getEQ5KHz() throws IllegalValueException{
		// Reads the 5 kHz band; a RemoteException leaves 0.
		int value = 0;
		try{
			value =  mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.EQ5KHZ.ordinal(),
					ENUMTVApiType.OUT , 0 );
		}catch( RemoteException e ){
			e.printStackTrace();
		}
		
		// Out-of-range replies throw; 0 and 100 are both accepted.
		if( value<0 || value> 100 ){
			throw new IllegalValueException();
		}else{
			return value;
		}
	}
	
	/**
	 * set the value for eq 5khz
	 * @param value, EQ value between 0-100
	 * @return true if setting successfully, otherwise false
	 * @throws IllegalValueException
	 */
	public boolean setEQ5KHz( int value ) throws IllegalValueException{
		// Checked against 0..100 before sending.
		if( value<0 || value> 100 ){
			throw new IllegalValueException();
		}else{
			try{
				// A reply other than 1 is reported as failure.
				if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.EQ5KHZ.ordinal(),
						ENUMTVApiType.IN , value ) == 1){
					return true;
				}else{
					return false;
				}
			}catch( RemoteException e ){
				e.printStackTrace();
				return false;
			}
		}
	}
	
	/**
	 * get the value of eq 10khz
	 * @return eq value( 0- 100 )
	 * @throws IllegalValueException
	 */
	public int getEQ10KHz() throws IllegalValueException{
		// Reads the 10 kHz band; 0 is the result when the call fails.
		int value = 0;
		try{
			value =  mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.EQ10KHZ.ordinal(),
					ENUMTVApiType.OUT , 0 );
		}catch( RemoteException e ){
			e.printStackTrace();
		}
		
		// Inclusive 0..100 check, as for the other bands.
		if( value<0 || value> 100 ){
			throw new IllegalValueException();
		}else{
			return value;
		}		
	}
	
	/**
	 * set the value for eq 10khz
	 * @param value, EQ value between 0-100
	 * @return true if setting successfully, otherwise false
	 * @throws IllegalValueException
	 */
	public boolean setEQ10KHz( int value ) throws IllegalValueException{
		// Validation happens before the remote call.
		if( value<0 || value> 100 ){
			throw new IllegalValueException();
		}else{
			try{
				// True only when the service returns 1.
				if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.EQ10KHZ.ordinal(),
						ENUMTVApiType.IN , value ) == 1){
					return true;
				}else{
					return false;
				}
			}catch( RemoteException e ){
				e.printStackTrace();
				return false;
			}
		}
	}
	
	/**
	 * get the surround flag
	 * @return flag, true if surround is opened, otherwise false
	 * @throws IllegalValueException
	 */
	public boolean getSurroundFlag() throws IllegalValueException{
		// Only a reply of 1 means on. Any other reply, and a RemoteException, give false, so a
		// failed call looks the same as surround being off. IllegalValueException is declared but
		// never thrown here.
		try{
			if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.SURROUND_FLAG.ordinal(),
					ENUMTVApiType.OUT , 0 ) == 1){
				return true;
			}else{
				return false;
			}
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * set surround flag
	 * @param flag , true if surround is opened, otherwise false
	 * @return  true if setting successfully, otherwise false
	 * @throws IllegalValueException
	 */
	public boolean setSurroundFlag( boolean flag ) throws IllegalValueException{
		// Maps the flag to 1 or 0 for the IN call.
		int vale = 0;
		if( flag ){
			vale = 1;
		}
		try{
			if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.SURROUND_FLAG.ordinal(),
					ENUMTVApiType.IN , vale ) == 1){
				return true;
			}else{
				return false;
			}
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}
	}
	
	/** 
	 * get the balance value
	 * @return , balance value between -50 to 50
	 * @throws IllegalValueException
	 */
	public int getBalance() throws IllegalValueException{
		// A failed call leaves 0, which lies inside the range and is returned as a centred
		// balance.
		int value = 0;
		try{
			value =  mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.BALANCE.ordinal(),
					ENUMTVApiType.OUT , 0 );
		}catch( RemoteException e ){
			e.printStackTrace();
		}
		
		// Balance is signed: -50 to 50 inclusive are accepted, so -51 or 51 throws.
		if( value<-50 || value> 50 ){
			throw new IllegalValueException();
		}else{
			return value;
		}		
	}

	
	/**
	 * set balance value
	 * @param value , balance value between -50 to 50
	 * @return , true if setting successfully, otherwise false
	 * @throws IllegalValueException
	 */
	public boolean setBalance( int value ) throws IllegalValueException{
		// The signed range is checked before sending; for example setBalance(-60) throws.
		if( value<-50 || value> 50 ){
			throw new IllegalValueException();
		}else{
			try{
				if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.BALANCE.ordinal(),
						ENUMTVApiType.IN , value ) == 1){
					return true;
				}else{
					return false;
				}
			}catch( RemoteException e ){
				e.printStackTrace();
				return false;
			}
		}
	}
	
	/**
	 * get mute flag
	 * @return , true if mutting, otherwise false
	 * @throws IllegalValueException
	 */
	public boolean getMuteFlag() throws IllegalValueException{
		// Only 1 means muted; a failed call also reports false (not muted).
		try{
			if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.MUTE_FLAG.ordinal(),
					ENUMTVApiType.OUT , 0 ) == 1){
				return true;
			}else{
				return false;
			}
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * ser mute flag
	 * @param flag , true if mutting, otherwise false
	 * @return , true if setting successfully, otherwise false
	 * @throws IllegalValueException
	 */
	public boolean setMuteFlag( boolean flag ) throws IllegalValueException{
		// Logs the requested flag before the call, so the request is recorded even when the call
		// fails.
		Log.d( TAG, " setMuteFlag "+flag );
		try{
			// Sends 1 for mute and 0 for unmute; only a reply of 1 is success.
			if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.MUTE_FLAG.ordinal(),
					ENUMTVApiType.IN , flag?1:0 ) == 1){
				return true;
			}else{
				return false;
			}
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Uses the service's own enableUserMute method rather than chtvCommonApi, and returns its
	 * boolean unchanged. A RemoteException falls through to false.
	 */
	public boolean enableUserMute( boolean bEnable) {
		Log.d( TAG, " enableUserMute "+bEnable );
		try {
			return mTVService.enableUserMute(bEnable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * get volume value 
	 * @return int , between 0-100
	 * @throws IllegalValueException
	 */
	public int getVolume() throws IllegalValueException{
		int value = 0;
		try{
			value =  mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.VOLUME.ordinal(),
					ENUMTVApiType.OUT , 0 );
		}catch( RemoteException e ){
			e.printStackTrace();
		}
		// Logged before the range check, so an out-of-range reply appears in the log before the
		// exception is thrown.
		Log.d( TAG,"getvolume " + value );
		// Volume must be 0 to 100 inclusive; a failed call yields 0 and passes.
		if( value<0 || value> 100 ){
			throw new IllegalValueException();
		}else{
			return value;
		}
	}
	
	/**
	 * set volume value
	 * @param value , volume between 0-100
	 * @return true if setting successfully, otherwise false
	 * @throws IllegalValueException
	 */
	public boolean setVolume( int value ) throws IllegalValueException{
		// Out-of-range volumes throw before the service is called.
		if( value<0 || value> 100 ){
			throw new IllegalValueException();
		}else{
			try{
				// True only for a reply of 1.
				if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.VOLUME.ordinal(),
						ENUMTVApiType.IN , value ) == 1){
					return true;
				}else{
					return false;
				}
			}catch( RemoteException e ){
				e.printStackTrace();
				return false;
			}
		}
	}
	
	/**
	 * get audio type
	 * @return audio type
	 * @throws IllegalValueException
	 */
	public ENUMAudioType getAudioType() throws IllegalValueException{
		ENUMAudioType eAudioType = null;
		// A failed call leaves 0, which the switch below maps to analog.
		int iAudioTyp = 0;
		try{
			iAudioTyp =  mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.AUDIO_TYPE.ordinal(),
					ENUMTVApiType.OUT , 0 );
		}catch( RemoteException e ){
			e.printStackTrace();
		}
		// Converts the service's raw audio-type code into an ENUMAudioType ordinal: 0 becomes
		// ANALOG, 6 becomes DIGITAL, 2 becomes DIGITAL_ANALOG, and any other code, such as 1 or 7,
		// falls back to ANALOG. After the switch the value is always one of these three ordinals.
		switch ( iAudioTyp ) {
		case 0://CHTV_ATYPE_ANALOG
			iAudioTyp = ENUMAudioType.CH_AUDIO_ANALOG.ordinal();
			break;
		case 6:// CHTV_ATYPE_DIGITAL
			iAudioTyp = ENUMAudioType.CH_AUDIO_DIGITAL.ordinal();
			break;
		case 2:// CHTV_ATYPE_DIGITAL_ANALOG;
			iAudioTyp = ENUMAudioType.CH_AUDIO_DIGITAL_ANALOG.ordinal();
			break;
		default:
			iAudioTyp = ENUMAudioType.CH_AUDIO_ANALOG.ordinal();
			break;
		}
		if( iAudioTyp >= ENUMAudioType.CH_AUDIO_ANALOG.ordinal() 
				&& iAudioTyp <= ENUMAudioType.CH_AUDIO_DIGITAL_ANALOG.ordinal() ){
			// values()[i] turns the mapped ordinal back into the enum constant.
			eAudioType = ENUMAudioType.values()[ iAudioTyp ];
		}else{
			throw new IllegalValueException();
		}
		return eAudioType;
	}
	
	
	/**
	 * get the spidf mode
	 * @return spdif mode
	 * @throws IllegalValueException
	 */
	public ENUMSpdifMode getSpdifMode() throws IllegalValueException{
		// A RemoteException leaves 0, which is then range-checked like a real reply.
		int iSpdifMode = 0;
		ENUMSpdifMode eSpdifMode  = null;
		try{
			iSpdifMode =  mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.SPDIF_MODE.ordinal(),
					ENUMTVApiType.OUT , 0 );
		}catch( RemoteException e ){
			e.printStackTrace();
		}
		
		// The reply is used directly as an ENUMSpdifMode ordinal between PCM's and DIGITAL's;
		// anything outside throws.
		if( iSpdifMode >= ENUMSpdifMode.CH_SPIF_MODE_PCM.ordinal() 
				&& iSpdifMode <= ENUMSpdifMode.CH_SPIF_MODE_DIGITAL.ordinal() ){
			eSpdifMode = ENUMSpdifMode.values()[ iSpdifMode ];
		}else{
			throw new IllegalValueException();
		}
		return eSpdifMode;
	}
	
	/**
	 * set the spdif mode
	 * @param eSpdifMode
	 * @return true if setting successfully, otherwise false
	 * @throws IllegalValueException
	 */
	public boolean setSPdifMode( ENUMSpdifMode eSpdifMode ) throws IllegalValueException{
		// A null mode throws NullPointerException here.
		int iSpdifMode = eSpdifMode.ordinal();
		int ret = 0;
		// Constants outside the PCM..DIGITAL ordinal range are rejected before sending.
		if( iSpdifMode >= ENUMSpdifMode.CH_SPIF_MODE_PCM.ordinal()
				&& iSpdifMode <= ENUMSpdifMode.CH_SPIF_MODE_DIGITAL.ordinal()){
			try{
				ret =  mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.SPDIF_MODE.ordinal(),
						ENUMTVApiType.IN , iSpdifMode );
			}catch( RemoteException e ){
				e.printStackTrace();
			}
		}else{
			throw new IllegalValueException();
		}
		
		// Any nonzero reply is success; a failed call leaves ret at 0 and gives false.
		if( ret == 0 ){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * get the speaker status
	 * @return speaker status
	 * @throws IllegalValueException
	 */
	public ENUMSpeckerMode getSpeaker() throws IllegalValueException{
		// Holds the raw SPEAKER reply; it stays 0 if the call fails.
		int iSpdifMode = 0;
		ENUMSpeckerMode eSpeckerMode = null;
		try{
			iSpdifMode =  mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.SPEAKER.ordinal(),
					ENUMTVApiType.OUT , 0 );
		}catch( RemoteException e ){
			e.printStackTrace();
		}
		// The reply is accepted only as an ordinal between TV's and HEADPHONES's and mapped back
		// with values().
		if(  iSpdifMode >= ENUMSpeckerMode.CH_SPECKER_MODE_TV.ordinal() 
				&& iSpdifMode <= ENUMSpeckerMode.CH_SPECKER_MODE_HEADPHONES.ordinal() ){
			eSpeckerMode =  ENUMSpeckerMode.values()[ iSpdifMode ];
		}else{
			throw new IllegalValueException();
		}
		return eSpeckerMode;
	}
	
	/**
	 * set the speaker status
	 * @param eSpecker
	 * @return true if setting successfully, otherwise false
	 * @throws IllegalValueException
	 */
	public boolean setSpeaker( ENUMSpeckerMode eSpecker ) throws IllegalValueException{
		// A null mode throws NullPointerException before any call.
		int iSpeaker = eSpecker.ordinal();
		boolean ret = false;
		if( iSpeaker >= ENUMSpeckerMode.CH_SPECKER_MODE_TV.ordinal() 
				&& iSpeaker <= ENUMSpeckerMode.CH_SPECKER_MODE_HEADPHONES.ordinal() ){
			try{
				// Uses the service's dedicated setSpeaker method, not chtvCommonApi, and returns
				// its boolean. A RemoteException leaves ret false.
				ret = mTVService.setSpeaker(iSpeaker);
			}catch( RemoteException e ){
				e.printStackTrace();
			}
		}else{
			throw new IllegalValueException();
		}	
		return ret;
	}
	
	/**
	 *  get the sound channel
	 * @return the sound channel
	 * @throws IllegalValueException
	 */
	public ENUMSoundChannle getSoundChannel() throws IllegalValueException{
		// A failed call leaves 0, which is range-checked and remapped like a real reply.
		int iSoundChannel = 0;
		ENUMSoundChannle eSoundChannel = null;
		try{
			iSoundChannel =  mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND ,
					ENUMTVSoundApi.SOUND_CHANNEL.ordinal(), ENUMTVApiType.OUT , 0 );
		}catch( RemoteException e ){
			e.printStackTrace();
		}
		// The range check runs on the raw reply, before the remapping below.
		if (iSoundChannel >= ENUMSoundChannle.CH_SOUND_CHANNEL_LEFT.ordinal()
				&& iSoundChannel <= ENUMSoundChannle.CH_SOUND_CHANNEL_AUTO.ordinal()) {

			// Undoes the numbering used by setSoundChannel. A reply equal to RIGHT's or STEREO's
			// ordinal moves down by one, a reply equal to LEFT's ordinal becomes 2, and others
			// such as AUTO's are kept. For example, with LEFT, RIGHT and STEREO at ordinals 0, 1
			// and 2, replies 1, 2 and 0 become LEFT, RIGHT and STEREO.
			if (iSoundChannel == ENUMSoundChannle.CH_SOUND_CHANNEL_RIGHT.ordinal()
					|| iSoundChannel == ENUMSoundChannle.CH_SOUND_CHANNEL_STEREO.ordinal()) {
				iSoundChannel--;
			} else if (iSoundChannel == ENUMSoundChannle.CH_SOUND_CHANNEL_LEFT.ordinal()) {
				iSoundChannel = 2;
			}
			eSoundChannel = ENUMSoundChannle.values()[iSoundChannel];
		} else {
			throw new IllegalValueException();
		}
		return eSoundChannel;
	}
	
	/**
	 * set the sound channel
	 * @param eSudChannel
	 * @return true if setting successfully, otherwise false
	 * @throws IllegalValueException
	 */
	public boolean setSoundChannel( ENUMSoundChannle eSudChannel ) throws IllegalValueException{
		// A null channel throws NullPointerException here.
		int iSoundChannel = eSudChannel.ordinal();
		int ret = 0;
		if (iSoundChannel >= ENUMSoundChannle.CH_SOUND_CHANNEL_LEFT.ordinal()
				&& iSoundChannel <= ENUMSoundChannle.CH_SOUND_CHANNEL_AUTO.ordinal()) {
			// Converts the enum ordinal to the service's numbering. Ordinals below STEREO's move
			// up by one, STEREO becomes 0, and higher ones such as AUTO are sent unchanged. For
			// example, with LEFT, RIGHT and STEREO at 0, 1 and 2, these send 1, 2 and 0, which
			// getSoundChannel maps back.
			if (iSoundChannel < ENUMSoundChannle.CH_SOUND_CHANNEL_STEREO.ordinal()) {
				iSoundChannel++;
			} else if (iSoundChannel == ENUMSoundChannle.CH_SOUND_CHANNEL_STEREO.ordinal()) {
				iSoundChannel = 0;
			}
			try {
				ret = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND,
						ENUMTVSoundApi.SOUND_CHANNEL.ordinal(), ENUMTVApiType.IN,
						iSoundChannel);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else{
			throw new IllegalValueException();
		}
		
		// Any nonzero reply is success; a RemoteException leaves ret 0 and gives false.
		if( ret != 0 ){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Applies the same channel renumbering as setSoundChannel but uses the UPDATE_SOUND_CHANNEL
	 * selector. Any change to the mapping must be made here, in setSoundChannel and in
	 * getSoundChannel together.
	 */
	public boolean updateSoundChannel( ENUMSoundChannle eSudChannel ) throws IllegalValueException{
		int iSoundChannel = eSudChannel.ordinal();
		int ret = 0;
		if (iSoundChannel >= ENUMSoundChannle.CH_SOUND_CHANNEL_LEFT.ordinal()
				&& iSoundChannel <= ENUMSoundChannle.CH_SOUND_CHANNEL_AUTO.ordinal()) {
			// Same shift as in setSoundChannel: ordinals below STEREO's move up by one, and STEREO
			// is sent as 0.
			if (iSoundChannel < ENUMSoundChannle.CH_SOUND_CHANNEL_STEREO.ordinal()) {
				iSoundChannel++;
			} else if (iSoundChannel == ENUMSoundChannle.CH_SOUND_CHANNEL_STEREO.ordinal()) {
				iSoundChannel = 0;
			}
			try {
				ret = mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND,
						ENUMTVSoundApi.UPDATE_SOUND_CHANNEL.ordinal(), ENUMTVApiType.IN,
						iSoundChannel);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else{
			throw new IllegalValueException();
		}
		
		// A nonzero reply means success.
		if( ret != 0 ){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * update current volume compensation value
	 * @param value , compensation volume value
	 * @return true if setting successfully, otherwise false
	 * @throws IllegalValueException
	 */
	public boolean updateVolumeCompVal( int value ) throws IllegalValueException{
		// The value is sent without any range check; only a reply of 1 counts as success.
		try{
			if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.VOLUME_COMP_VAL.ordinal(),
					ENUMTVApiType.IN , value ) == 1){
				return true;
			}else{
				return false;
			}
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * get avc flag 
	 * @return true if avc flag set, otherwise false
	 * @throws IllegalValueException
	 */
	public boolean getAVCFlag() throws IllegalValueException{
		try{
			// Only a reply of 1 means the flag is set; a failed call reports false.
			if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.AVC_FLAG.ordinal(),
					ENUMTVApiType.OUT , 0 ) == 1){
				return true;
			}else{
				return false;
			}
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * set the avc flag 
	 * @param flag , true for set avc flag, otherwise false
	 * @return true if setting successfully, otherwise false
	 * @throws IllegalValueException
	 */
	public boolean setAVCFlag( boolean flag ) throws IllegalValueException{
		// The flag is encoded as 1 or 0.
		int vale = 0;
		if( flag ){
			vale = 1;
		}
		try{
			if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.AVC_FLAG.ordinal(),
					ENUMTVApiType.IN , vale ) == 1){
				return true;
			}else{
				return false;
			}
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * need select microphone or not
	 * @return true if need, otherwise false
	 */
	public boolean needSelectMicroPhone(){
		// Always answers false without asking the service.
		return false;
	}
	
	/**
	 * select the microphone
	 * @param enMicPhone
	 * @return true if setting successfully, otherwise false
	 * @throws IllegalValueException
	 */
	public boolean selectMicroPhone( ENUMMicPhone enMicPhone ) throws IllegalValueException{
		// A null microphone throws NullPointerException before any call.
		int iMicroPhone = enMicPhone.ordinal();
		int ret = 0;
		// Only ordinals from RF's to USB's are sent; others throw IllegalValueException.
		if( iMicroPhone >= ENUMMicPhone.CH_MICROPHONE_RF.ordinal() 
				&& iMicroPhone <= ENUMMicPhone.CH_MICROPHONE_USB.ordinal() ){
			try{
				ret =  mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.SELECK_MICROPHONE.ordinal(),
						ENUMTVApiType.IN , iMicroPhone );
			}catch( RemoteException e ){
				e.printStackTrace();
			}
		}else{
			throw new IllegalValueException();
		}
		
		// A nonzero reply is success; a failed call leaves 0 and gives false.
		if( ret == 0 ){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * check whether power on music enable
	 * @return true if enable, otherwise false
	 */
	public boolean isEnablePowerOnMusic(){
		// Declares no exception; a reply of 1 means enabled, and anything else or a failure means
		// disabled.
		try{
			if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.POWERON_MUSIC.ordinal(),
					ENUMTVApiType.OUT , 0 ) == 1){
				return true;
			}else{
				return false;
			}
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}
	}
		
	/**
	 * set power on music enable or disable
	 * @param bEnable , true if enable, otherwise false
	 * @return , true if setting successfully, otherwise false
	 */
	public boolean setPowerOnMusic( boolean bEnable ){
		// Encodes the switch as 1 or 0 for the IN call.
		int vale = 0;
		if( bEnable ){
			vale = 1;
		}
		try{
			if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.POWERON_MUSIC.ordinal(),
					ENUMTVApiType.IN , vale ) == 1){
				return true;
			}else{
				return false;
			}
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}
	}
	
	
	/**
	 * check whether key sound is enable or not
	 * @return, true if enable, otherwise false
	 */
	public boolean isEnableKeySound(){
		// True only when the service answers 1; a RemoteException reports disabled.
		try{
			if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.KEY_SOUND.ordinal(),
					ENUMTVApiType.OUT , 0 ) == 1){
				return true;
			}else{
				return false;
			}
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * set key sound enable or disable
	 * @param bEnable , true if enable, otherwise false
	 * @return true if setting successfully, otherwise false 
	 */
	public boolean setKeySound( boolean bEnable ){
		// Boolean is encoded as 1 or 0; only a reply of 1 is success.
		int vale = 0;
		if( bEnable ){
			vale = 1;
		}
		try{
			if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.KEY_SOUND.ordinal(),
					ENUMTVApiType.IN , vale ) == 1){
				return true;
			}else{
				return false;
			}
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}
	}
	
	public int[] GetSpectrumInfo(){
		// A fresh 15-element array is handed to the call as the OUT buffer and then returned. The
		// call's int result is ignored, and if the call throws, the caller gets the array still
		// all zeros.
		int vale[] = new int[15];
		try {
			mTVService.chtvCommonApiIntArr( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.SPECTRUM_INFO.ordinal(),
					ENUMTVApiType.OUT, vale );
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return vale;
	}
	
	public boolean resetSound() {
		try{
			// Sends 0 as the value with the RESET_SOUND selector; only a reply of 1 is success.
			if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.RESET_SOUND.ordinal(),
					ENUMTVApiType.IN , 0 ) == 1){
				return true;
			}else{
				return false;
			}
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}
	}

	public boolean setAudioChannelVolume(int iVolume) {
		try{
			// The volume is forwarded without range checking.
			if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.AUDIO_CHANNEL_VOLUME.ordinal(),
					ENUMTVApiType.IN , iVolume ) == 1){
				return true;
			}else{
				return false;
			}
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}
	}
	
	public boolean setAudioTV(boolean bfgEnable) {
		// The switch is encoded as 1 or 0 for the AUDIO_TV selector.
		int vale = 0;
		if( bfgEnable ){
			vale = 1;
		}
		
		try{
			if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.AUDIO_TV.ordinal(),
					ENUMTVApiType.IN , vale ) == 1){
				return true;
			}else{
				return false;
			}
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}
	}
	
	public boolean setAudioUSB( boolean bfgEnable ){
		// Same 1 or 0 encoding, sent with the AUDIO_USB selector.
		int vale = 0;
		if( bfgEnable ){
			vale = 1;
		}
		try{
			if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.AUDIO_USB.ordinal(),
					ENUMTVApiType.IN , vale ) == 1){
				return true;
			}else{
				return false;
			}
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}
	}
	
	public boolean setMicPhoneVolumeCompensation( int iVolume ){
		try{
			// The compensation value is forwarded unchecked; only a reply of 1 is success.
			if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.MICROPHONE_VOLUME.ordinal(),
					ENUMTVApiType.IN , iVolume ) == 1){
				return true;
			}else{
				return false;
			}
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}
	}
	
	public int getSpeakerTypeVolume( byte u8SpeakerType ){
		try {
			// Sends the speaker type as an INOUT value and returns the raw reply unchecked. The
			// byte widens to int with sign extension, so (byte)0xFF is sent as -1. On
			// RemoteException the result is 0, the same as a genuine 0 reply.
			return mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPEAKER_TYPE_VOLUME.ordinal(),
					ENUMTVApiType.INOUT, u8SpeakerType);
			
		} catch (RemoteException e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	public boolean DspCmdSetEqLevel( byte u8Band, byte u8level) {
		// Packs band then level into a two-byte array for the byte-array form of the call; the
		// order is the layout the call receives.
		byte[] vale = new byte[2];
		vale[0] = u8Band;
		vale[1] = u8level;
		try {
			if( mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ_LEVEL.ordinal(),
				ENUMTVApiType.IN, vale)==1 ){
				return true;
			}else{
				return false;
			}
			
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}		
	}
	
	public boolean DspCmdSetSourcePreScale( byte SourceID, byte u8Value)
	{
		// Same two-byte layout as DspCmdSetEqLevel: source id at index 0 and value at index 1.
		byte[] vale = new byte[2];
		vale[0] = SourceID;
		vale[1] = u8Value;
		try {
			return mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SOURCE_PRE_SCALE.ordinal(),
				ENUMTVApiType.IN, vale)==1;
			
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}		
	}
	
	public boolean DspCmdSetSurroundParmCfg( byte u8VSCfgType, int u32VSParameter )
	{
		// Two ints: configuration type, then parameter. The byte widens with sign, so (byte)0x80
		// is stored as -128.
		int[] vale = new int[2];
		
		vale[0] = u8VSCfgType;
		vale[1] = u32VSParameter;
		try {
			return mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SURROUND_PARM_CFG.ordinal(),
					ENUMTVApiType.IN, vale)==1;
			
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}		
	}
	
	public boolean DspCmdSetAudOutPutPathGain( byte u8OutPutPath , int i32Value )
	{
		// Output path at index 0 and gain at index 1; the path byte is sign-extended when widened.
		int[] vale = new int[2];
		
		vale[0] = u8OutPutPath;
		vale[1] = i32Value;
		try {
			return mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AUD_OUT_PUT_PATH_GAIN.ordinal(),
					ENUMTVApiType.IN, vale)==1;
			
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}		
	}
	
	public boolean DspCmdSetLimiterThreshold(int u32value)
	{
		try {
			// The threshold goes unchecked as a single int; the method reports true only for a
			// reply of 1.
			return mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.LIMITER_THRESHOLD.ordinal(),
					ENUMTVApiType.IN, u32value)==1;
			
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}		
	}
	
	public boolean DspCmdSetPEQEnable(boolean bOnoff)
	{	
		// The boolean is encoded as 1 or 0 and sent with the PQ_ENABLE selector.
		int vale = 0;
		if( bOnoff ){
			vale = 1;
		}
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.PQ_ENABLE.ordinal(),
					ENUMTVApiType.IN, vale)==1;
			
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}		
	}
	
	public boolean DspCmdSetPEQParmCfg(byte u8Band, byte u8Frequency_H, byte u8Frequency_L, byte u8QValue, byte u8Gain)
	{
		// Five bytes in the fixed order band, frequency high byte, frequency low byte, Q, gain;
		// swapping the frequency bytes would change the value received.
		byte[] vale = new byte[5];
		vale[0] = u8Band;
		vale[1] = u8Frequency_H;
		vale[2] = u8Frequency_L;
		vale[3] = u8QValue;
		vale[4] = u8Gain;
		try {
			return mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.PEQ_PARM_CFG.ordinal(),
					ENUMTVApiType.IN, vale)==1;

		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}			
	}
	
	public boolean DspCmdSetSndNrThreshold(int u32value)
	{
		try {
			// The noise-reduction threshold is sent as a single unchecked int.
			return mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SND_NR_THRESHOLD.ordinal(),
					ENUMTVApiType.IN, u32value)==1;

		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}			
	}
	
	public boolean DspCmdSetSoundCurveSetting(byte u8CurSource, byte u8Point, int u16PointVal)
	{
		// Three ints in order: source, point index, point value.
		int[] vale = new int[3];
		
		vale[0] = u8CurSource;
		vale[1] = u8Point;
		vale[2] = u16PointVal;
		try {
			return mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SOUND_CURVE_SETTING.ordinal(),
					ENUMTVApiType.IN, vale)==1;

		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}			
	}
	
	public int getCurrentProductAmpICType()
	{
		try {
			// Returns the raw reply unchecked; 0 is returned both on failure and for a genuine 0.
			return mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AMPIC_TYPE.ordinal(),
					ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 0;
		}	
	}
	
	/**
	 *  only for market
	 */
	public void Market_UpdateCurVolume()
	{
		try {
			// Uses direction NON with value 0, and ignores the call's result; a RemoteException is
			// only printed.
			mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MARKET_VOLUME.ordinal(),
					ENUMTVApiType.NON, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
	}
	
	public boolean setAc3DrcRange( int drcLevel ) {
		try{
			// Shares the AC3_RANGE selector with getAc3DrcRange, using IN here and OUT there; the
			// level is sent unchecked.
			if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.AC3_RANGE.ordinal(),
					ENUMTVApiType.IN , drcLevel ) == 1){
				return true;
			}else{
				return false;
			}
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}		
	}
	
	public int getAc3DrcRange() {
		try{
			// Raw reply returned without a range check; a failed call falls through to 0.
			return mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AC3_RANGE.ordinal(),
					ENUMTVApiType.OUT, 0 );
		}catch( RemoteException e ){
			e.printStackTrace();
		}	
		return 0;		
	}
	
	public boolean playPCMOpen( int[] streamId ) {
		try{
			// The caller's array is passed as an INOUT buffer; the method returns true only when
			// the call returns 1.
			if( mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.PCM_OPEN.ordinal(),
					ENUMTVApiType.INOUT, streamId)==1 ){
				return true;
			}else{
				return false;
			}
			
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
		
	}
	
	public boolean  playPCMClose( int streamId ) {
		try{
			// Closes by stream id; true only for a reply of 1.
			if( mTVService.chtvCommonApi( ENUMTVApiGrp.SOUND , ENUMTVSoundApi.PCM_CLOSE.ordinal(),
					ENUMTVApiType.IN , streamId ) == 1){
				return true;
			}else{
				return false;
			}
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}
	}
	
	
	public boolean playPCMIoctl( int streamId, int sampleRate, int stereoOnOff,
			int bitDepth, int bufferSize ) {
		// Packs five ints in order: stream id, sample rate, stereo switch, bit depth, buffer size.
		// The order is the layout the call receives.
		int[] value = new int[5];
		value[0] = streamId;
		value[1] = sampleRate;
		value[2] = stereoOnOff;
		value[3] = bitDepth;
		value[4] = bufferSize;
		try{
			if( mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.PCM_IOCTL.ordinal(),
					ENUMTVApiType.IN, value)==1 ){
				return true;
			}else{
				return false;
			}
			
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}
	}
	
	public boolean playPCMWrite( int streamId, int[] buf )
	{
		// Builds a new array one longer than buf, with the stream id at index 0 and the samples
		// from index 1. For example, a 3-element buf gives [id, b0, b1, b2]. A null buf throws
		// NullPointerException here.
		int[] value = new int[buf.length+1];
		value[0] = streamId;
		System.arraycopy( buf, 0, value, 1, buf.length );
		
		try{
			if( mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.PCM_WRITE.ordinal(),
					ENUMTVApiType.IN, value)==1 ){
				return true;
			}else{
				return false;
			}
			
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}	
		
	}
	
	public boolean setAudioDelay( int delay) 
	{
		try{
			// The delay is sent unchecked; AUDIO_DELAY is shared with getAudioDelay.
			if( mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AUDIO_DELAY.ordinal(),
					ENUMTVApiType.IN, delay)==1 ){
				return true;
			}else{
				return false;
			}
			
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}	
	}
	
	public int getAudioDelay( ) 
	{
		try{
			// Returns the raw delay reply, or 0 when the call fails.
			return mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AUDIO_DELAY.ordinal(),
					ENUMTVApiType.OUT, 0);
		}catch( RemoteException e ){
			e.printStackTrace();
			return 0;
		}	
	}
	
	public boolean setMixSoundMute( boolean bMute )
	{
		try{
			// Encodes mute as 1 and unmute as 0; only a reply of 1 is success.
			if( mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUTE_MIXSOUND.ordinal(),
					ENUMTVApiType.IN, bMute?1:0)==1 ){
				return true;
			}else{
				return false;
			}
			
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}			
	}
	
	public boolean muteAvOutAudio( boolean bMute )
	{
		try{
			// Same 1 or 0 encoding for the MUTE_AVOUT selector; a failed call reports false.
			if( mTVService.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUTE_AVOUT.ordinal(),
					ENUMTVApiType.IN, bMute?1:0)==1 ){
				return true;
			}else{
				return false;
			}
			
		}catch( RemoteException e ){
			e.printStackTrace();
			return false;
		}			
	}
	
}
