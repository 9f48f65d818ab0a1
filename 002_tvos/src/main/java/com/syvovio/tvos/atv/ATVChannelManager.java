/*
 * Wraps the remote ITVService for the analog TV channel table. Each channel method checks the
 * channel number against getChannelMax(), then packs the request into an int, int array or byte
 * array. The request is tagged with an ATV operation ordinal and an IN, OUT or INOUT direction.
 * INOUT getters read their answer from the same array or return value they sent, so the array
 * layout for each operation must match what the service expects. The single instance and the
 * service reference are static, are set once by getInstance, and are needed before any instance
 * method can be reached. Most methods catch RemoteException, print it and fall back to a default
 * such as 0, -1, false or an AUTO enum constant.
 */
package com.syvovio.tvos.atv;

import android.os.RemoteException;
import android.util.Log;

import com.syvovio.tvos.common.exception.ChannelLogoNullException;
import com.syvovio.tvos.common.exception.ChannelNameNullException;
import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.model.ATVChannelInfo;
import com.syvovio.tvos.jni.ChJniType.ENUMCallBackItem;
import com.syvovio.tvos.jni.ChJniType.ENUMTVAtvApi;
import com.syvovio.tvos.model.ChOsType.EnumColorSystem;
import com.syvovio.tvos.model.ChOsType.EnumSoundSystem;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBackHandler;

public class ATVChannelManager {


	private static final String TAG = "[TVOS]ATVChannelManager";
	/**
	 * Lazily created single instance, published by the double-checked block in getInstance.
	 */
	private static ATVChannelManager _channelManager = null;
	/**
	 * Shared by every call. It is assigned only when the instance is first built, so later
	 * getInstance arguments never replace it.
	 */
	private static ITVService mtvService = null;

	/**
	 * A single listener slot. Each registration overwrites the previous listener, and
	 * onNicamNotify reads it from whatever thread invokes that static method.
	 */
	private static NicamListener mNicamListener = null;

	// attribute selectors sent as the first element of CHANNEL_ATTR requests
	private static final int mFavorite = 0;
	private static final int mLock = 1;
	private static final int mSkip = 2;
	
	/**
	 * The outer null check skips locking once the instance exists; the inner check stops two
	 * racing threads from both constructing it. A second caller passing a different service still
	 * gets the first one.
	 */
	public static ATVChannelManager getInstance(ITVService tvService) {
		if (_channelManager == null) {
			synchronized (ATVChannelManager.class) {
				if (_channelManager == null) {
					_channelManager = new ATVChannelManager();
					mtvService = tvService;
				}
			}
		}
		
		return _channelManager;
	}

	private ATVChannelManager() {
	}


	/**
	 * An OUT call with a dummy 0 argument; the count comes back as the return value. Every range
	 * check in this class accepts 0 through this value inclusive, and each check makes its own
	 * remote call.
	 */
	public int getChannelMax() {
		try {
			return mtvService.chtvCommonApi(ENUMTVApiGrp.ATV,ENUMTVAtvApi.CHANNEL_COUNT.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}


	public int getValidChannelCount() {
		try {
			return mtvService.chtvCommonApi(ENUMTVApiGrp.ATV, ENUMTVAtvApi.VALID_CHANNEL_COUNT.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return 0;
	}


	/**
	 * Returns -1 when the remote call fails, which callers can tell apart from any valid channel
	 * number.
	 */
	public int getCurChannelNum() {
		try {
			return mtvService.getCurChannelNum();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}


	/**
	 * Throws before any remote call for numbers outside 0..getChannelMax(). The service fills the
	 * same 10-byte buffer in place, and the fields are decoded from it afterwards.
	 */
	public ATVChannelInfo getChannelInfo(int iChannelNum)throws ChannelNotFoundException {

		ATVChannelInfo channelInfo = new ATVChannelInfo();
		if (iChannelNum > getChannelMax() || iChannelNum < 0) {
			throw new ChannelNotFoundException();
		}
		// Layout: [0] channel, [1..4] frequency little-endian, [5] color system ordinal, [6] sound
		// system ordinal, [7] MTS, [8] volume compensation, [9] flag bits. Byte 0 keeps only the
		// low 8 bits of the channel number.
		byte[] byteArry = new byte[10];
		byteArry[0] = (byte)iChannelNum;
		try {
			mtvService.chtvCommonApiByteArr(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_INFO.ordinal(), ENUMTVApiType.INOUT, byteArry);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		channelInfo.miChannelIndex = iChannelNum;
		// Masking with 0xff stops sign extension of negative bytes. For example, bytes
		// 0x10,0x27,0x00,0x00 give 0x2710 = 10000.
		channelInfo.miFreqz = byteArry[1] & 0xff| (byteArry[2] & 0xff)<<8 | (byteArry[3] & 0xff)<<16 | (byteArry[4] & 0xff)<<24 ;
		// The raw byte is used directly as an ordinal, so the service must return a value within
		// each enum's range. If the remote call failed, the buffer stays zero and both fields
		// decode to the enum constants at ordinal 0.
		channelInfo.meColorSystem = EnumColorSystem.values()[byteArry[5]];
		channelInfo.meSoundSystem = EnumSoundSystem.values()[byteArry[6]];
		channelInfo.miMtsSel = byteArry[7];
		channelInfo.miVolComp = byteArry[8];
		// Flag byte bits: 0x1 favorite, 0x2 lock, 0x4 skip, 0x8 AFT. A value of 0x05, for example,
		// sets mbFavorite and mbSkip and clears the others.
		channelInfo.mbFavorite = (byteArry[9] & 0x1) == 0x1;
		channelInfo.mbLock = (byteArry[9] & 0x2) == 0x2;
		channelInfo.mbSkip = (byteArry[9] & 0x4) == 0x4;
		channelInfo.mbAFT = (byteArry[9] & 0x8) == 0x8;
		return channelInfo;

	}


	/**
	 * Mirror of getChannelInfo: it builds the same 10-byte layout and sends it with direction IN.
	 */
	public boolean setChannelInfo(int iChannelNum, ATVChannelInfo channelInfo)throws ChannelNotFoundException {
		if (iChannelNum > getChannelMax() || iChannelNum < 0) {
			throw new ChannelNotFoundException();
		}
		// Never reassigned, so the method returns true whenever the range check passes; the
		// service call's return value is not read.
		boolean bResult = true;
		byte[] byteArry = new byte[10];
		byteArry[0] = (byte)iChannelNum;

		// Splits the frequency into four bytes, lowest first, which is the inverse of the
		// shift-and-or in getChannelInfo.
		byteArry[1] = (byte)channelInfo.miFreqz;
		byteArry[2] = (byte)(channelInfo.miFreqz >> 8);
		byteArry[3] = (byte)(channelInfo.miFreqz >> 16);
		byteArry[4] = (byte)(channelInfo.miFreqz >> 24);
		byteArry[5] = (byte)channelInfo.meColorSystem.ordinal();
		byteArry[6] = (byte)channelInfo.meSoundSystem.ordinal();
		byteArry[7] = (byte)channelInfo.miMtsSel;
		byteArry[8] = (byte)channelInfo.miVolComp;
		// The first flag is written with = and the rest are ORed in, so bits left over in byte 9
		// cannot carry through.
		byteArry[9] = (byte)(channelInfo.mbFavorite ? 1:0);
		byteArry[9] |=  (byte)(channelInfo.mbLock ? 2:0);
		byteArry[9] |=  (byte)(channelInfo.mbSkip ? 4:0);
		byteArry[9] |=  (byte)(channelInfo.mbAFT ? 8:0);
		try {
			mtvService.chtvCommonApiByteArr(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_INFO.ordinal(), ENUMTVApiType.IN, byteArry);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;

	}


	public int getNextChannelNum(boolean bUp) {
		try {
			// Makes two remote calls: one for the current channel and one to step from it in the
			// direction given by bUp.
			return mtvService.getNextChannelNum(getCurChannelNum(), bUp);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}


	public int getNextChannelNum(int iChannelNum, boolean bUp) {
		try {
			// The log statement makes its own getNextChannelNum call, so the service is queried
			// twice per invocation.
			Log.d(TAG,"getNextChannelNum "+iChannelNum+"  "+mtvService.getNextChannelNum(iChannelNum, bUp));
			return mtvService.getNextChannelNum(iChannelNum, bUp);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}


	public boolean swapChannel(int iSourceChannelNum, int iDestChannelNum)throws ChannelNotFoundException {
		int [] vale = new int[2];
		vale[0] = iSourceChannelNum;
		vale[1] = iDestChannelNum;
		// Both numbers must lie in 0..getChannelMax(). Success is reported only when the service
		// returns exactly 1.
		if(iSourceChannelNum>getChannelMax() ||  iSourceChannelNum<0 || iDestChannelNum>getChannelMax() || iDestChannelNum<0){
			throw new ChannelNotFoundException();
		}
		try {
			if(mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ENUMTVAtvApi.SWAP_CHANNEL.ordinal(), ENUMTVApiType.IN, vale)==1)
			return true;
			else 
				return false;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;

	}

	public int getChannelVolComp(int iChannelNum)throws ChannelNotFoundException {
		if(iChannelNum>getChannelMax() ||  iChannelNum<0){
			throw new ChannelNotFoundException();
		}
		try {
			// The channel travels as the scalar argument, and the compensation value comes back as
			// the return value; 0 is also returned on RemoteException.
			return mtvService.chtvCommonApi(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_VOL_COMP.ordinal(), ENUMTVApiType.INOUT, iChannelNum);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;

	}


	public boolean setChannelVolComp(int iChannelNum, int iChannelVolComp)throws ChannelNotFoundException {
		if(iChannelNum>getChannelMax() ||  iChannelNum<0){
			throw new ChannelNotFoundException();
		}
		// Layout {channel, value, 1}; the service receives the third element fixed at 1.
		int [] vale = new int[3];
		vale[0] = iChannelNum;
		vale[1] = iChannelVolComp;
		vale[2] = 1;
		try {
			if(mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_VOL_COMP.ordinal(), ENUMTVApiType.IN, vale)==1)
				return true;
			else 
				return false;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
        return false;
	}


	public boolean getChannelSkip(int iChannelNum)throws ChannelNotFoundException {
		if(iChannelNum>getChannelMax() ||  iChannelNum<0){
			throw new ChannelNotFoundException();
		}
		// CHANNEL_ATTR requests use {selector, channel} to read and {selector, channel, value} to
		// write. Selector 2 addresses the skip flag.
		int [] vale = new int[2];
		vale[0] =2;
		vale[1] = iChannelNum;
		try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.INOUT, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// The service overwrites vale[0] with the attribute state. Only a value of exactly 1
		// counts as set.
		if(vale[0]== 1)
		    return true;
		else 
			return false;
	}


	public void skipChannel(int iChannelNum)throws ChannelNotFoundException {
		if(iChannelNum>getChannelMax() ||  iChannelNum<0){
			throw new ChannelNotFoundException();
		}
		// Value 1 sets the skip flag; unSkipChannel sends the same request with 0.
		int [] vale = new int[3];
		vale[0] =2;
		vale[1] = iChannelNum;
		vale[2] = 1;
		try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.IN, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return;
	}


	public void unSkipChannel(int iChannelNum)throws ChannelNotFoundException {
		if(iChannelNum>getChannelMax() ||  iChannelNum<0){
			throw new ChannelNotFoundException();
		}
		int [] vale = new int[3];
		vale[0] =2;
		vale[1] = iChannelNum;
		vale[2] = 0;
		try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.IN, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return;
	}


	public boolean getChannelLock(int iChannelNum)throws ChannelNotFoundException {
		if(iChannelNum>getChannelMax() ||  iChannelNum<0){
			throw new ChannelNotFoundException();
		}
		int [] vale = new int[2];
		// Selector 1 addresses the lock flag.
		vale[0] = 1;
		vale[1] = iChannelNum;
		try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.INOUT, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(vale[0]== 1)
		    return true;
		else 
			return false;
	}


	/**
	 * Unlike skip and favorite, lock and unlock report whether the service returned 1.
	 */
	public boolean lockChannel(int iChannelNum)throws ChannelNotFoundException {
		if(iChannelNum>getChannelMax() ||  iChannelNum<0){
			throw new ChannelNotFoundException();
		}
		int [] vale = new int[3];
		vale[0] = 1;
		vale[1] = iChannelNum;
		vale[2] = 1;
		try {
			if(mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.IN, vale)==1)
				return true;
			else
				return false;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}




	public boolean unLockChannel(int iChannelNum)throws ChannelNotFoundException {
		if(iChannelNum>getChannelMax() ||  iChannelNum<0){
			throw new ChannelNotFoundException();
		}
		int [] vale = new int[3];
		vale[0] = 1;
		vale[1] = iChannelNum;
		vale[2] = 0;
		try {
			if(mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.IN, vale)==1)
				return true;
			else
				return false;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean getChannelFavorite(int iChannelNum) throws ChannelNotFoundException {
		if(iChannelNum>getChannelMax() ||  iChannelNum<0){
			throw new ChannelNotFoundException();
		}
		int [] vale = new int[2];
		// Selector 0 addresses the favorite flag.
		vale[0] = 0;
		vale[1] = iChannelNum;
		try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.INOUT, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if(vale[0] == 1)
			return true;
		else
			return false;
	}


	public void setChannelFavorite(int iChannelNum)throws ChannelNotFoundException {
		if(iChannelNum>getChannelMax() ||  iChannelNum<0){
			throw new ChannelNotFoundException();
		}
		int [] vale = new int[3];
		vale[0] = 0;
		vale[1] = iChannelNum;
		vale[2] = 1;
		try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.IN, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return;
	}

	public void unSetChannelFavorite(int iChannelNum)throws ChannelNotFoundException {
		if(iChannelNum>getChannelMax() ||  iChannelNum<0){
			throw new ChannelNotFoundException();
		}
		int [] vale = new int[3];
		vale[0] = 0;
		vale[1] = iChannelNum;
		vale[2] = 0;
		try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.IN, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return;
	}

    public String getChannelName(int iChannelNum)throws ChannelNotFoundException,ChannelNameNullException {
    	String channelName = "";
    	if(iChannelNum > getChannelMax() || iChannelNum < 0){
    		throw new ChannelNotFoundException();
    	}
    	// Byte 0 carries the channel number, and bytes 1..20 hold up to 20 name characters.
    	byte[] byteArray = new byte[21];
		byteArray[0] = (byte)iChannelNum;
    	try {
			mtvService.chtvCommonApiByteArr(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_NAME.ordinal(), ENUMTVApiType.INOUT, byteArray);
		} catch (RemoteException e) {
			e.printStackTrace();

		}
		// Stops at the first NUL byte or after 20 characters. Each byte is turned into one char,
		// so only single-byte characters come through unchanged.
		for(int i = 1;i < 21;i++){
			if ((char) byteArray[i] == '\0'){
				break;
			}
			channelName += (char) byteArray[i];
		}
    	return channelName;
    }


	public void setChannelName(int iChannelNum, String strChannelName) throws ChannelNotFoundException {
		if (iChannelNum > getChannelMax() || iChannelNum < 0) {
			throw new ChannelNotFoundException();
		}
		byte[] byteArray = new byte[21];
		byteArray[0] = (byte) iChannelNum;
		// Characters past the 20th are dropped, and shorter names are zero-padded. For example,
		// "CH5" fills bytes 1..3 and leaves 4..20 as 0. Each char keeps only its low 8 bits.
		for (int i = 1; i < 21; i++) {
			if (i <= strChannelName.length()) {
				byteArray[i] = (byte) strChannelName.charAt(i - 1);
			}else{
				byteArray[i] =(byte) '\0';  //用\0 的ASC码 0填充
			}

		}
		try {
			mtvService.chtvCommonApiByteArr(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_NAME.ordinal(), ENUMTVApiType.IN, byteArray);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

    	return;
    }

    public String getChannelLogoURL(int iChannelNum)throws ChannelNotFoundException,ChannelLogoNullException {
    	String channelLogoURL = "";
    	// An out-of-range number is only logged here; the request is still sent.
    	if(iChannelNum > getChannelMax() || iChannelNum < 0){
			Log.d(TAG,"getChannelMax :"+getChannelMax());
    	}
		// Byte 0 is the channel, and bytes 1..100 hold the URL, decoded below with the same
		// NUL-terminated loop as the name.
		byte[] byteArray = new byte[101];
		byteArray[0] = (byte) iChannelNum;
		try {
			mtvService.chtvCommonApiByteArr(ENUMTVApiGrp.ATV, ENUMTVAtvApi.LOGO_URL.ordinal(), ENUMTVApiType.INOUT, byteArray);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		for (int i = 1; i < 101; i++) {
			if ((char) byteArray[i] == '\0')
				break;
			channelLogoURL += (char) byteArray[i];
		}
	  return  channelLogoURL;
    }


	public boolean setChannelLogoURL(int iChannelNum, String strChannelLogoURL)
			throws ChannelNotFoundException {
		boolean bResult = false;
		return bResult;

	}


	/**
	 * An OUT call with no input; true only when the service returns 1.
	 */
	public boolean updateChannelinfo() {
		try {
			if(mtvService.chtvCommonApi(ENUMTVApiGrp.ATV, ENUMTVAtvApi.UPDATE_CHANNEL_INFO.ordinal(), ENUMTVApiType.OUT, 0) == 1)
			return true;
			else
				return false;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * An IN call with a dummy 0 argument; true only when the service returns 1.
	 */
	public boolean resetAllChannel() {
		try {
			if(mtvService.chtvCommonApi(ENUMTVApiGrp.ATV, ENUMTVAtvApi.RESET_ALL_CHANNEL.ordinal(), ENUMTVApiType.IN, 0)==1)
				return true;
			else
				return false;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public int getChannelMtsSel(int iChannelNum) throws ChannelNotFoundException {
		if(iChannelNum > getChannelMax() || iChannelNum <0 ){
			throw new ChannelNotFoundException();
		}
		try {
			return mtvService.chtvCommonApi(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_MTSSEL.ordinal(), ENUMTVApiType.INOUT, iChannelNum);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}


	public void setChannelMtsSel(int iChannelNum, int iMtsSel) throws ChannelNotFoundException {

		if(iChannelNum > getChannelMax() || iChannelNum <0 ){
			throw new ChannelNotFoundException();
		}
		// The pair {channel, MTS selection} is sent as is. getChannelMtsSel reads the value back
		// through the scalar INOUT form.
		int[] vale = {iChannelNum, iMtsSel};
		try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_MTSSEL.ordinal(), ENUMTVApiType.IN, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return;

	}


	/**
	 * Delegates straight to the service's own favorite-mode getter rather than using a
	 * CHANNEL_ATTR request; false on RemoteException.
	 */
	public boolean isATVFavorite(){
		try {
			return mtvService.isATVFavorite();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
    }


	public void setATVFavorite(boolean bFavorite){
		try {
			mtvService.setATVFavorite(bFavorite);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * No range check on the channel here; the pair {channel, ordinal} goes straight to the
	 * service.
	 */
	public void setChannelColorSystem(int channel,EnumColorSystem eColorSystem){
		int[] vale = {channel,eColorSystem.ordinal()};
		try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_COLORSYS.ordinal(), ENUMTVApiType.IN, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}


	public EnumColorSystem getChannelColorSystem(int channel){
		try {
			int icolorSys = mtvService.chtvCommonApi(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_COLORSYS.ordinal(), ENUMTVApiType.INOUT, channel);
			// Any value outside 0..COLOR_SYSTEM_PAL_60's ordinal maps to COLOR_SYSTEM_AUTO instead
			// of indexing values(). For example, -1 or PAL_60's ordinal + 1 both give AUTO.
			if((icolorSys > EnumColorSystem.COLOR_SYSTEM_PAL_60.ordinal())|| (icolorSys < 0)){
				return EnumColorSystem.COLOR_SYSTEM_AUTO;
			}else {
				return EnumColorSystem.values()[icolorSys];
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return EnumColorSystem.COLOR_SYSTEM_AUTO;
	}


	/**
	 * Same {channel, ordinal} form as the color system setter, and likewise unchecked against
	 * getChannelMax().
	 */
	public void setChannelSounSystem(int channel, EnumSoundSystem eSoundSystem){
		int[] vale = {channel,eSoundSystem.ordinal()};
		try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_SOUNDSYS.ordinal(), ENUMTVApiType.IN, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return;
	}


	public EnumSoundSystem getChannelSoundSystem(int channel){
		try {
			int isoundSys = mtvService.chtvCommonApi(ENUMTVApiGrp.ATV, ENUMTVAtvApi.CHANNEL_SOUNDSYS.ordinal(), ENUMTVApiType.INOUT, channel);
			// Results above SOUND_SYSTEM_LL's ordinal or below 0 map to SOUND_SYSTEM_AUTO, as does
			// a failed remote call.
			if((isoundSys > EnumSoundSystem.SOUND_SYSTEM_LL.ordinal()) || (isoundSys < 0)){
				return EnumSoundSystem.SOUND_SYSTEM_AUTO;
			}else {
				return EnumSoundSystem.values()[isoundSys];
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return EnumSoundSystem.SOUND_SYSTEM_AUTO;
	}

	/**
	 * Sends {channel, MTS selection} under NICAM_MTS; getNIcamMts reads it back by passing the
	 * channel as the INOUT scalar.
	 */
	public  void setNIcamMts(int u8ChNum,int u8MtsSel) {
		int[] intArry = new int[2];
		intArry[0] = u8ChNum;
		intArry[1] = u8MtsSel;
		try {
			mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.ATV, ENUMTVAtvApi.NICAM_MTS.ordinal(), ENUMTVApiType.IN, intArry);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return ;

	}


	public int getNIcamMts(int u8ChNum) {
		try {
			return mtvService.chtvCommonApi(ENUMTVApiGrp.ATV, ENUMTVAtvApi.NICAM_MTS.ordinal(), ENUMTVApiType.INOUT, u8ChNum);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}


	/**
	 * The channel goes in as the scalar, and the status comes back as the return value, or 0 on
	 * RemoteException.
	 */
	public int getNIcamstatus(int u8ChNum) {
		try {
			return mtvService.chtvCommonApi(ENUMTVApiGrp.ATV, ENUMTVAtvApi.NICAM_STATUS.ordinal(), ENUMTVApiType.INOUT, u8ChNum);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

    /**
     * Receives the integer carried by each NICAM notification passed to onNicamNotify.
     */
    public interface NicamListener {
		
		public void NicamNotifyInfo(int value);


	}

    /**
     * Stores the listener first, then registers the shared TVCallBackHandler instance for the
     * NICAM data callback item.
     */
    public void registerNicamNotifyLisenter(NicamListener notifyLisenter){
    	
    	mNicamListener = notifyLisenter;
		try {
			mtvService.registerCallback(TVCallBackHandler.getInstance(), ENUMCallBackItem.CH_CALLBACK_NICAM_DATA.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return;
    }
    
	/**
	 * Unregisters the shared handler for the NICAM item; the argument is not used and the stored
	 * listener slot is left as it is.
	 */
	public void removeNicamNotifyLisenter(NicamListener notifyLisenter) {
		
		try {
			mtvService.unregisterCallback(TVCallBackHandler.getInstance(), ENUMCallBackItem.CH_CALLBACK_NICAM_DATA.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ;
	}

	/**
	 * Static so it can be reached without an instance. It forwards the value to the last
	 * registered listener and does nothing when none has been set.
	 */
	public static void onNicamNotify( int value) {

		if(mNicamListener != null){
			mNicamListener.NicamNotifyInfo(value);
		}
	}
    
    
	


}
