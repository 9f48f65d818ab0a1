package com.syvovio.tvos.service;
import android.app.StatusBarManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import com.ch.stbctrlapp.data.STBChannelData;
import com.ch.stbctrlsdk.STBManager;
import com.syvovio.tvos.DTVM;
import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.dtv.for3rd.InterTimerInfo;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.CHMWVersion;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.DTVChannelInfo;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumTVEventType;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;
import java.util.ArrayList;
import java.util.List;

public class TVServiceHandler extends ITVService.Stub {

    private static TVEventHandler mTVEventHandler = null;
    private TVOSConfig tvosConfigHandler = null;
    private TVOSDatabase tvosDatabaseHandler = null;
    private Context mContext;
      private TVJniManager mTVJni;
    

    
    STBManager stbManager = null;

    private static List<EnumInputSource> mInputSourceList = null;
    
    private static ENUMPlayerScenes mCurPlayerScenes;

    private DTVM mDtvManager = null;
    private  int mHotelKeyNum = 0;

    private static int mDebugLevel = -1;
	
	private PanelInfo mPanelInfo = null;
	private boolean mHotleMode = false;

    // 1 when the last channel list came from the STB, 0 when it came from the DTV manager
    int isDTVorSTB = 0;
    
    public void enterSetting() throws RemoteException {
        Log.d("[TVOS]TVServiceHandler", "enterSetting");
        
        TvosTvAppConfigXmlInfo tvappInfo = null;

        tvappInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Settings_app", 2);
        if (tvappInfo != null) {
            if (tvappInfo.bStartByActivity) {
                Log.d("[TVOS]TVServiceHandler", "Start TVApp with activity" + tvappInfo.strMainActivity);
                Intent intent = new Intent();
                intent.setClassName(tvappInfo.strPackageName, tvappInfo.strMainActivity);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else {
                Log.d("[TVOS]TVServiceHandler", "Start TVApp with service" + tvappInfo.strService);
                Intent intent = new Intent();
                intent.setClassName(tvappInfo.strPackageName, tvappInfo.strService);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startService(intent);
            }
        } else {
            Log.e("[TVOS]TVServiceHandler", "App not find!!!!!!!!!!");
        }
    }

    public void enterInfo() throws RemoteException {
        StatusBarManager sbm = (StatusBarManager) mContext.getSystemService(Context.STATUSBAR_SERVICE);
        sbm.expand();
    }

    public boolean isScanning() {
        if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV) {
            if (getDTVInstance()) {
                return mDtvManager.isDTVBusy();
            }
        } else if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV) {
            if (chtvCommonApi(ENUMTVApiGrp.PLAYER, ChOsType.ENUMTVPlayerApi.IS_SCANNING.ordinal(), ENUMTVApiType.OUT, 0/* VALUE */) == 1) {
                return true;
            } else {
                return false;
            }
        }
        
        return false;
    }

    public boolean isSupportDTV() {
        if (mInputSourceList.contains(EnumInputSource.E_INPUT_SOURCE_DTV)) {
            if (tvosConfigHandler.getInstalledTvAppWithSourceMatch(EnumInputSource.E_INPUT_SOURCE_DTV) != null) {
                return true;
            } else {
                Log.e("[TVOS]TVServiceHandler", "DTV APP NOT installed!!!!!");
                return false;
            }
        } else {
            return false;
        }
        
        
    }

    public boolean isRadio() throws RemoteException {
        DTVM.EnumServiceType serviceType = this.getCurDtvServiceType();
        return  (serviceType.equals(DTVM.EnumServiceType.DTV_PROGRAM_TYPE_RADIO))? true: false;
    }

    private DTVM.EnumServiceType getCurDtvServiceType() throws RemoteException 
    {
        DTVM.EnumServiceType serviceType = DTVM.EnumServiceType.DTV_PROGRAM_TYPE_UNKNOWN;
        int curDtvChannelId = this.getDTVCurrentChannel();          
        DTVM.DTVChannelInfo curChannel = mDtvManager.getChannelInfo(curDtvChannelId);
        if(curChannel != null)
        {
           serviceType = curChannel.meServiceType;
        }
        return serviceType;
    }

    public List<DTVChannelInfo> getDTVChannelList(DTVM.EnumServiceType serviceType) throws RemoteException {
        
     List<DTVM.DTVChannelInfo>dtvlist = null;
    List<DTVChannelInfo>tvosDTVchannellist = new ArrayList<DTVChannelInfo>();
	 ArrayList<STBChannelData> stbList = new ArrayList<STBChannelData>();
            if(isSTBIRPlugged() && (stbManager.isSetting()))
	  	{
		  stbList = stbManager.getChannelList();
		  if(stbList != null)
		  {
		    int i = 1;
		    for(STBChannelData stbinfo : stbList)
		    {
		    	tvosDTVchannellist.add(new DTVChannelInfo(stbinfo,i++));
		    }
			isDTVorSTB = 1;
			Log.d("[TVOS]TVServiceHandler", "STB getDTVChannelList complete!!!");
			return tvosDTVchannellist;
		  }
		  Log.d("[TVOS]TVServiceHandler", "STB getDTVChannelList : null");
	  	}else{
			if (this.getDTVInstance())
			{
				if (serviceType.equals(DTVM.EnumServiceType.DTV_RPOGRAM_TYPE_ALL))
				{
					dtvlist=mDtvManager.getChannelList(); 
				}
				else
				{
					dtvlist=mDtvManager.getChannelListByType(serviceType); 
				}	  
				if (dtvlist != null)
				{
					for (DTVM.DTVChannelInfo dtvinfo : dtvlist)
					 {
						tvosDTVchannellist.add(new DTVChannelInfo(dtvinfo));
					 }
					isDTVorSTB =0;
					return tvosDTVchannellist;
				}	
			}
	  	}
        return tvosDTVchannellist;
    }

    public List<DTVChannelInfo> getDTVChannelList() throws RemoteException
    {
    	return getDTVChannelList(DTVM.EnumServiceType.DTV_RPOGRAM_TYPE_ALL);
    }
    public List<DTVChannelInfo> getDTVRadioList() throws RemoteException
    {
    	return getDTVChannelList(DTVM.EnumServiceType.DTV_PROGRAM_TYPE_RADIO);
    }  
    public List<DTVChannelInfo> getDTVProgramList() throws RemoteException
    {
    	return getDTVChannelList(DTVM.EnumServiceType.DTV_PROGRAM_TYPE_TV);
    }  
    
    /**
     * this function will return channel id in channel list
     */
    public int getDTVCurrentChannel() throws RemoteException 
    {
        int DTVCurrentChannel = -1;
        if (getDTVInstance())
        {
            if (mDtvManager.getChannelCount() > 0)
            {
                 DTVCurrentChannel = mDtvManager.getDTVCurrentChannel();
            }
        } 
		
        return DTVCurrentChannel;
    }
    public int addDTVTimer(InterTimerInfo timer)
    {	
          int ret = -1;

		  if (getDTVInstance())
		  {		  	
	          ret= mDtvManager.addTimer(timer);
		  }
          return ret;
    }

    public int deleteDTVTimer(InterTimerInfo timer)
    {	
          int ret = -1;

		  if (getDTVInstance())
		  {		  	
	          ret= mDtvManager.deleteTimer(timer);
		  }
          return ret;
    }
	public List<InterTimerInfo> getDTVTimerList(int type)
    {
    	List<InterTimerInfo> listTimerInfo = null;
        if (getDTVInstance())
        {
            listTimerInfo = mDtvManager.getTimerList(type);
        }
        return listTimerInfo;
    }
    public int deleteAllDTVTimer()
    {	
          int ret = -1;

		  if (getDTVInstance())
		  {		  	
	          ret= mDtvManager.deleteAllTimer();
		  }
          return ret;
    }
	
	public int getDTVCurSourceID()
    {	
          int ret = -1;

		  if (getDTVInstance())
		  {		  	
	           ret=mDtvManager.getCurSourceID();
		  }
          return ret;
    }

    public String getDtvChannelLogo(int channelindex) {
        String dtvLogo = null;
        if (getDTVInstance())
        {
		if (mDtvManager.getChannelCount() > 0)
		{
			DTVM.DTVChannelBaseInfo baseInfo;
			baseInfo = mDtvManager.getChannelBaseInfo(channelindex);
			if (baseInfo != null)
			{
				dtvLogo = baseInfo.msLogo;
			} else {
				Log.d("[TVOS]TVServiceHandler", " getChannelBaseInfo " + baseInfo);
			}
		}
        }
		return dtvLogo;
    }

    public int getCurrentPlayerScenes() throws RemoteException 
    {
        return mCurPlayerScenes.ordinal();
    }

    public boolean stop() throws RemoteException {
        return false;
    }
    
    public boolean restorePlay() throws RemoteException {
        return false;
    }

    public void enterCommonSetting() throws RemoteException {
        Log.d("[TVOS]TVServiceHandler", "enterCommonSetting");

        TvosTvAppConfigXmlInfo tvappInfo = null;

        tvappInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Settings_app",
                1);
        if (tvappInfo != null) {
            if (tvappInfo.bStartByActivity) {
                if (tvappInfo.strPackageName.equals(tvosConfigHandler.getTopTaskPackageName()))
                {
                    Log.d("[TVOS]TVServiceHandler", "TVApp already started with with " + tvappInfo.strMainActivity + " !!!");
                } else {

                    Log.d("[TVOS]TVServiceHandler", "Start TVApp with activity" + tvappInfo.strMainActivity);
                    Intent intent = new Intent();
                    intent.setClassName(tvappInfo.strPackageName, tvappInfo.strMainActivity);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("KeyCode", 0x101D);
                    mContext.startActivity(intent);
                }
            } else {
                Log.d("[TVOS]TVServiceHandler", "Start TVApp with service" + tvappInfo.strService);
                Intent intent = new Intent();
                intent.setClassName(tvappInfo.strPackageName, tvappInfo.strService);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("KeyCode", 0x101D);
                mContext.startService(intent);
            }
        } else {
            Log.e("[TVOS]TVServiceHandler", "App not find!!!!!!!!!!");
        }
    }

    public CHMWVersion getCHMWSVersion() throws RemoteException {
        int value;
        String strCustomerID = "";
        String strReleaseDate = "";

        int intHWVersion = 0;
        int intMajor = 0;
        int intMinor = 0;

        byte[] ibuf = new byte[48];
        
        chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.MW_VERSION.ordinal(), /*iType*/ ENUMTVApiType.OUT, ibuf);
                
        for(int i=0; i<12; i++)
        {
            strCustomerID = strCustomerID + (char)ibuf[i];
        }
        for(int i=12; i<34; i++)
        {
            strReleaseDate = strReleaseDate + (char)ibuf[i];
        }
        // 16-bit little-endian fields: hardware version, major, minor
        value = (ibuf[36] & 0xff) | ((ibuf[37] & 0xff) << 8); 
        intHWVersion = value;
        value = (ibuf[40] & 0xff) | ((ibuf[41] & 0xff) << 8) ; 
        intMajor = value;
        value = (ibuf[44] & 0xff) | ((ibuf[45] & 0xff) << 8);
        intMinor = value;
        
        return new CHMWVersion(strCustomerID, intMajor, intMinor, intHWVersion, strReleaseDate);
    }

    public void updateKeyboardConvertFlag(boolean keyboardpluged) throws RemoteException {
        if (keyboardpluged == true)
            android.os.SystemProperties.set("runtime.keyboard.convertflag","1");
        else
            android.os.SystemProperties.set("runtime.keyboard.convertflag","0");

    }
    public boolean isKeyboardKey(int keyCode, int scanCode) throws RemoteException {
         if (scanCode>=231 && scanCode <=236){
           return true;
        }else {
            return false;
        }
    }

    public boolean isHelpOn() {
        boolean bHelp = false;
        
        bHelp = (tvosDatabaseHandler.getItemIntVal("TvHelponoff")==1)?true:false;
        return bHelp;
    }

    public void setHelpOnOff(boolean bHelp) {
        tvosDatabaseHandler.setItemVal("TvHelponoff", bHelp?1:0);
    }

    public void startSearch() {

    }

    public void startFileManager() {
        
    }

    public void startApplicationlist() {
    }
    public int getDebugLevel() {
        if (mDebugLevel == -1) {
            mDebugLevel = chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.DEBUG_LEVEL.ordinal(), /*iType*/ ENUMTVApiType.OUT, 0);
        }
        return mDebugLevel;
    }
    
    public void setDebugLevel(int level) {
        chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.DEBUG_LEVEL.ordinal(), /*iType*/ ENUMTVApiType.IN, level);
        mDebugLevel = level;
        TVOSLog.setDebugLevel(level);
        
        if (mTVEventHandler != null) {
            Message m;
            m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_DEBUG_LEVEL.ordinal(), level, 0);
            mTVEventHandler.sendMessage(m);
        }
    }

    
    public boolean getHotelMode() {
        boolean bHotelMode = false;
        if (chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.HOTEL_MODE.ordinal(), /*iType*/ ENUMTVApiType.OUT, 0) == 1) {
        	bHotelMode = true;
        }
        return bHotelMode;
    }
    
    public void setHotelMode(boolean bHotelMode) throws RemoteException {
       mHotleMode = bHotelMode;
    
    	chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.HOTEL_MODE.ordinal(), /*iType*/ ENUMTVApiType.IN, (bHotelMode ? 1 : 0));
    	android.os.SystemProperties.set("runtime.hotel.mode",bHotelMode ? "1":"0");

    }
    
    public int getHotelPowerOnVolume() {
        return chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.POWERON_VOLUME.ordinal(), /*iType*/ ENUMTVApiType.OUT, 0);
    }

    public void setHotelPowerOnVolume(int iPowerOnVolume) {
        chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.POWERON_VOLUME.ordinal(), /*iType*/ ENUMTVApiType.IN, iPowerOnVolume);
       	android.os.SystemProperties.set("runtime.hotel.volume",iPowerOnVolume+"");
    }
    
    public int getHotelPowerOnSource() {
        return chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.POWERON_SOURCE.ordinal(), /*iType*/ ENUMTVApiType.OUT, 0);
    }
    
    public int getHotelPowerOnChannel() {
        return chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.POWERON_CHANNEL.ordinal(), /*iType*/ ENUMTVApiType.OUT, 0);
    }
    
    public boolean getHotelAutoPresetFlag() {
        boolean bAutoPresetFlag = false;
        if (chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.AUTO_PRESET_FLAG.ordinal(), /*iType*/ ENUMTVApiType.OUT, 0) == 1) {
        	bAutoPresetFlag = true;
        }
        return bAutoPresetFlag;

    }
    
    public int getHotelMaxVolume() {
        return chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.MAX_VOLUME.ordinal(), /*iType*/ ENUMTVApiType.OUT, 0);
    }

    public void setHotelMaxVolume(int iMaxVolume) {
        chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.MAX_VOLUME.ordinal(), /*iType*/ ENUMTVApiType.IN, iMaxVolume);
    	android.os.SystemProperties.set("runtime.hotel.maxvolme",iMaxVolume+"");
    }

    public boolean getHotelLocalKeyLockFlag() {
        boolean bLocalKeyLockFlag = false;
        if (chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.LOCAL_KEY_LOCK_FLAG.ordinal(), /*iType*/ ENUMTVApiType.OUT, 0) == 1) {
        	bLocalKeyLockFlag = true;
        }
        return bLocalKeyLockFlag;
    }

    public void setHotelLocalKeyLockFlag(boolean bLocalKeyLockFlag) {
        chtvCommonApi(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.LOCAL_KEY_LOCK_FLAG.ordinal(), /*iType*/ ENUMTVApiType.IN, (bLocalKeyLockFlag ? 1 : 0));
    	android.os.SystemProperties.set("runtime.hotel.keylock",bLocalKeyLockFlag?"1":"0");
    }

    public boolean isMusicChannel(int iMusicChannel, boolean isATVMusicChannel) {
        int[] vale = new int[2];
        vale[0] = iMusicChannel;
        vale[1] = isATVMusicChannel? 1 : 0;
        
        if (chtvCommonApiIntArr(ENUMTVApiGrp.HOTEL, ChOsType.ENUMTVHotelApi.IS_MUSIC_CHANNEL.ordinal(), /*iType*/ ENUMTVApiType.IN, vale) == 1) {
        	return true;
        } else {
            return false;
        }
    }
    
    
    // Opens the hotel app after the key sequence 164, 164, 82, 164, 164, 82
    private void checkHotelKey(int keycode) {
    
        if (keycode == 82 || keycode == 164) {
            if (!isAtvDtvApkRunning()) {
                mHotelKeyNum = 0;
                return;
            }
        } else {
            mHotelKeyNum = 0;
            return;
        }

        switch (mHotelKeyNum) {
            case 0:
                if (keycode == 164) {
                   mHotelKeyNum++;
                }
                break;
                
            case 1:
                if (keycode == 164) {
                   mHotelKeyNum++;
                } else {
                    mHotelKeyNum = 0;
                }
                break;

            case 2:
                if (keycode == 82) {
                    mHotelKeyNum++;
                } else {
                    mHotelKeyNum = 0;
                }
                break;

            case 3:
                if (keycode == 164) {
                   mHotelKeyNum++;
                } else {
                    mHotelKeyNum = 0;
                }
                break;
                
            case 4:
                if (keycode == 164) {
                   mHotelKeyNum++;
                } else {
                    mHotelKeyNum = 0;
                }
                break;                

            case 5:
                if (keycode == 82) {
                    startHotel();
                }
                mHotelKeyNum = 0;
                break;
                
            default:
                mHotelKeyNum = 0;
                break;
        }
        
    }
    
    
    public void startHotel() {
        TvosTvAppConfigXmlInfo hotelAppInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Hotel_app", 1);
        if (hotelAppInfo == null) {
            Log.e("[TVOS]TVServiceHandler", "ap not install !!!!!!!!!!!!");
            return;
        }
        
        final Intent intent = new Intent();
        intent.setClassName(hotelAppInfo.strPackageName, hotelAppInfo.strMainActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Log.d("[TVOS]TVServiceHandler", "startActivity PackageName :"+ hotelAppInfo.strPackageName+"ActivityName\uff1a"+ hotelAppInfo.strMainActivity);

        mContext.startActivity(intent);
        
    }
    
    public void savePanelName(String PanelName) {
        mTVJni.chtvCommonApiSetSting(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.PANNEL_NAME.ordinal(), PanelName); 
        getPanelInfo(mPanelInfo);
    }
    
    
    public void enterPCSleep() {
        chtvCommonApi(ENUMTVApiGrp.SYSTEM, ChOsType.ENUMTVSystemApi.ENTER_PC_SLEEP.ordinal(), /*iType*/ ENUMTVApiType.NON, 0);
    }

    public boolean getSystemFactoryMode() {
        boolean bFactoryMode = false;
        
        if (chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.FACTORY_MODE.ordinal(), /*iType*/ ENUMTVApiType.OUT, 0) == 1) {
        	bFactoryMode = true;
        }
        return bFactoryMode;
    }
}
