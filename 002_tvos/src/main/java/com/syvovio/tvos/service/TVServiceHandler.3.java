package com.syvovio.tvos.service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Message;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;
import android.util.SparseArray;
import com.ch.stbctrlsdk.Exception.STBCtrlNotInstallException;
import com.ch.stbctrlsdk.STBManager;
import com.syvovio.tvos.DTVM;
import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumTVEventType;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TVServiceHandler extends ITVService.Stub {
//	#mContext is TvOs Service Context
    private Context mContext;

    private static TVEventHandler mTVEventHandler;

    private TVJniManager mTVJni;

	private TVOSConfig tvosConfigHandler;	
	private TVOSDatabase 	tvosDatabaseHandler;
	private TVCallBack		tvCallback;		
	STBManager stbManager = null;

	private static List<EnumInputSource> mInputSourceList;	//#All InputSource list in system	
	private HashMap<EnumInputSource, TvosTvAppConfigXmlInfo> mInputSourceAppInfoMap = new HashMap<EnumInputSource, TvosTvAppConfigXmlInfo>();
	private HashMap<EnumInputSource, ENUMPlayerScenes> mInputSourcePlayerScenesMap = new HashMap<EnumInputSource, ENUMPlayerScenes>();
	private static ENUMPlayerScenes mCurPlayerScenes; 
	private static EnumInputSource mCurMainInputSource;         //current main type source, user see screen
	private static EnumInputSource mCurSubInputSource;          //current sub type source, like PIP/PBP 
	private static int mCurChannelNum; 	                    	//current Channel number		
	private static EnumInputSource mLastMainInputSource; 	
    private static EnumInputSource mPowerOnInputSource;

	private DTVM mDtvManager;
	private boolean bMirrorOn;
	private boolean bCollectPowerOnSource = true;
	private boolean isApAtHome;
    private static SparseArray<ClientAttribute> mClients = new SparseArray<ClientAttribute>();
    private static int mCurrClientPid = -1;
    private static boolean bScreenSaver = false;

    private boolean bFastbootStandby;
    private boolean bSystemSleep;

    private void sendSignalBCToLauncher(boolean bHasSignal){
		if(isApAtHome){
	        Intent outputIntent = new Intent("com.mediatek.syvovio.TV_OUTPUT_CHANGED");
	        outputIntent.putExtra("mHasSignal",bHasSignal);
			mContext.sendBroadcast(outputIntent);
		}
	}

    private boolean isScreenSaveApkRunning() {

        String strTopTaskPackageName = tvosConfigHandler.getTopTaskPackageName();

        List<TvosTvAppConfigXmlInfo> screenSaveAppList = tvosConfigHandler.getInstalledTvAppListWithName("Scrsaver_app");
        for (TvosTvAppConfigXmlInfo screenSaveApp : screenSaveAppList) {
            if (screenSaveApp.strPackageName.equals(strTopTaskPackageName)) {
                return true;
            }
        }

        // Falls back to the flag when no configured screensaver app is the top task.
        return bScreenSaver;
    }
	//==============Interface Function==================//

    public boolean isDtvApkRunning() {
        if (isSupportDTV()) {
            String strTopTaskPackageName = tvosConfigHandler.getTopTaskPackageName();

			// Assumes DTV has an entry in mInputSourceAppInfoMap whenever isSupportDTV() is true;
			// otherwise get() returns null and this throws.
			if (mInputSourceAppInfoMap.get(EnumInputSource.E_INPUT_SOURCE_DTV).strPackageName.equals(strTopTaskPackageName)) {
				return true;
			}
		}

		return false;
	}

	public boolean isSTBRunning() {
		String strTopTaskPackageName = tvosConfigHandler.getTopTaskPackageName();
		if ("com.ch.stbctrlapp".equals(strTopTaskPackageName)) {
			Log.d("[TVOS]TVServiceHandler","isSTBRunning : true");
			return true;
		}
		return false;
	}

	@Override
	public boolean isAtvDtvApkRunning() {
		String strTopTaskPackageName = tvosConfigHandler.getTopTaskPackageName();

        TvosTvAppConfigXmlInfo atvAppInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Atv_app",1);

		// STB app in front with the ATV app directly behind it still counts as ATV/DTV running.
		if ("com.ch.stbctrlapp".equals(strTopTaskPackageName) && atvAppInfo.strPackageName.equals(tvosConfigHandler.getSecondTaskPackageName())) {
			Log.d("[TVOS]TVServiceHandler","isAtvDtvApkRunning Now STB Running");
			return true;
		}

		if (atvAppInfo.strPackageName.equals(strTopTaskPackageName)) {
			return true;
		}
		
		if (isSupportDTV()) {
	        if (mInputSourceAppInfoMap.get(EnumInputSource.E_INPUT_SOURCE_DTV).strPackageName.equals(strTopTaskPackageName)) {
				return true;
			}
		}

		return false;
	}

    @Override
    public boolean isAtvDtvMainActivityRunning() throws RemoteException {
        String strTopTaskActivityName = tvosConfigHandler.getTopTaskActivityName();

        TvosTvAppConfigXmlInfo atvAppInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Atv_app",1);

        if(atvAppInfo.strMainActivity.equals(strTopTaskActivityName)){
			return true;
		}

		if (isSupportDTV()) {
	        if (mInputSourceAppInfoMap.get(EnumInputSource.E_INPUT_SOURCE_DTV).strMainActivity.equals(strTopTaskActivityName)) {
				return true;
			}
		}

		return false;
    }

	private boolean initInputSourceInfo() {

		if(!tvosConfigHandler.isAtvAppInstalled()){
			 Log.e("[TVOS]TVServiceHandler","InitInputSource failed, Atv app not install!");
		}
		/*******MW InputSource List******/
		mInputSourceList = new ArrayList<EnumInputSource>();
        int[] iSourceList = new int[EnumInputSource.E_INPUT_SOURCE_NUM.ordinal()];
        // first element is the count, the sources follow it
        mTVJni.chtvCommonApiIntArray(ENUMTVApiGrp.PLAYER,
	                              ChOsType.ENUMTVPlayerApi.SOURCE_LIST.ordinal(),
	                              ENUMTVApiType.OUT, iSourceList);

        // iSourceList[0] holds the count and entries start at index 1, so a count equal to the
        // array length would read past its end. Each entry is used as an EnumInputSource ordinal.
        for(int i=0; i < iSourceList[0]; i++) {
			mInputSourceList.add(EnumInputSource.values()[iSourceList[i+1]]);
        }
		
		// Every source reported by MW defaults to the ATV app and ATV scene; external sources
		// added below overwrite these entries.
		TvosTvAppConfigXmlInfo atvAppInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Atv_app",1);
		for (EnumInputSource inputSource : mInputSourceList) {	
			mInputSourceAppInfoMap.put(inputSource,atvAppInfo);
			mInputSourcePlayerScenesMap.put(inputSource,ENUMPlayerScenes.EN_PLAYER_SCENES_ATV);
		}
		for (EnumInputSource inputSource : mInputSourceList) {
			Log.d("[TVOS]TVServiceHandler",">>>InputSource from MW:"+inputSource.toString());
		}

        /*****Ext InputSource List ******/
		if (mInputSourceList.contains(EnumInputSource.E_INPUT_SOURCE_DTV)) {
			List<TvosTvAppConfigXmlInfo> tvAppInfoList = new ArrayList<TvosTvAppConfigXmlInfo>();
			tvAppInfoList = tvosConfigHandler.getInstalledExtSource();
			for (TvosTvAppConfigXmlInfo tvAppInfo : tvAppInfoList) {
				mInputSourceAppInfoMap.put(tvAppInfo.eInputSource,tvAppInfo);
				mInputSourcePlayerScenesMap.put(tvAppInfo.eInputSource,tvAppInfo.ePlayerSense);
			}
		}

        /*******All InputSource List******/
		Collections.sort(mInputSourceList);

		for (EnumInputSource inputSource : mInputSourceList) {
			Log.d("[TVOS]TVServiceHandler",">>>InputSource ALL:"+inputSource.toString());
		}

		/******** Init Main Source *****/
//		#read last source from DB, if not available, use the first one
		mLastMainInputSource = tvosDatabaseHandler.getLastInputSource();
		// Falls back to the first sorted source when the stored one is not in the list; an empty
		// list throws here.
		if(!mInputSourceList.contains(mLastMainInputSource))
			mLastMainInputSource = mInputSourceList.get(0);

        // Current, last and power-on sources all start equal, so the first switch records the
        // stored source as "last".
        mCurMainInputSource = mLastMainInputSource;
		mPowerOnInputSource = mLastMainInputSource;
		mCurSubInputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
        mCurPlayerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;

		return true;
	}

	private boolean getDTVInstance()	{
        if (isSupportDTV()) {
	        // The DTV service must already be registered with ServiceManager before DTVM is
	        // fetched.
	        if (ServiceManager.getService(mInputSourceAppInfoMap.get(EnumInputSource.E_INPUT_SOURCE_DTV).strService) == null) {
				Log.e("[TVOS]TVServiceHandler", "getDTVInstance failed!!!!");
				return false;
			}
			mDtvManager = DTVM.getInstance(mContext);
			return true;
		}
		return false;
	}

    public ClientAttribute getClient(int pid) {
        synchronized (mClients) {
            return mClients.get(pid);
        }
    }

	/**
	 * Querying the resource item also clears the client's resource flag, so only the first such
	 * query sees it set.
	 */
	public static boolean isCallBackItemSt(int pid, ChOsType.ENUMCallBackItem item) {
	    synchronized (mClients) {
	        final ClientAttribute client = mClients.get(pid);
	        if (client != null) {
	            TVOSLog.d("[TVOS]TVServiceHandler","containsKey "+pid);
	            if(item == ChOsType.ENUMCallBackItem.CH_CALLBACK_RESOURCE) {
	            	client.setResourceSt(false);
	            }
	            return client.getCallBackStatus(item);
	        }
	    }
    	return false;
    }

    public static void onClientDied(int pid) {
        if(mTVEventHandler!=null){
            // Listeners learn of the death one second later; the client entry itself is removed
            // right away.
            Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_CLIENT_DIED.ordinal(), Integer.valueOf(pid));
            mTVEventHandler.sendMessageDelayed(m,1000);
        }
        synchronized (mClients) {
            final ClientAttribute client = mClients.get(pid);
            // Assumes the pid was registered; an unknown pid gives a null client here.
            client.bScreenLock = false;
            mClients.remove(pid);
        }
    }
		
    /**
     * Returns whether the client holds the resource; with release true the hold is dropped after a
     * positive answer.
     */
    public static boolean checkClientResource(int pid, boolean release){
        synchronized (mClients) {
            final ClientAttribute client = mClients.get(pid);
	        if (client != null) {
	            TVOSLog.d("[TVOS]TVServiceHandler","containsKey"+pid);
	            if (client.getResourceSt()) {
					if(release) {
						client.setResourceSt(false);
					}
					return true;
	            }
	        }
        }
        return false;
    }

    /**
     * Only a new pid gets its callback passed to tvCallback; a second call from the same pid
     * returns the existing client and ignores cb.
     */
    public ClientAttribute registerCallback(ITVCallBack cb) {
        TVOSLog.d("[TVOS]TVServiceHandler","registerCallback cb = "+cb);
        synchronized (mClients) {
			int pid = Binder.getCallingPid();
            ClientAttribute client = mClients.get(pid);
	        if(client == null) {
	            TVOSLog.d("[TVOS]TVServiceHandler","mClients put" + pid);
	            client = new ClientAttribute(pid);
				mClients.put(pid,client);		
				if(tvCallback!=null && cb!=null)
				{
					tvCallback.registerCallback(cb, client.getCallBackStatus());
				}
        	}
			return client;
        }
    }

	private void registerClient(ITVCallBack cb, boolean resource) {
		synchronized (mClients) {
			int pid = Binder.getCallingPid();
            ClientAttribute client = mClients.get(pid);
	        if(client!=null) {
	            TVOSLog.d("[TVOS]TVServiceHandler","containsKey"+pid);
	            ((ClientAttribute)mClients.get(pid)).setResourceSt(resource);
	        } else {
	            TVOSLog.d("[TVOS]TVServiceHandler","mClients put" + pid);
	            client = new ClientAttribute(pid);
	            client.setResourceSt(resource);
				mClients.put(pid,client);		
				if(tvCallback!=null && cb!=null)
				{
					tvCallback.registerCallback(cb, client.getCallBackStatus());
				}
			}	
			// The most recent caller of registerClient becomes the current client.
			mCurrClientPid = pid;
		}
    }

	@Override
    public void registerCallback(ITVCallBack cb, int iCallBackItem) throws RemoteException {
    	TVOSLog.d("[TVOS]TVServiceHandler","registerCallback cb = iCallBackItem"+iCallBackItem);
        // Out-of-range items are silently ignored rather than raising an error.
        if (iCallBackItem < 0 || iCallBackItem >= ChOsType.ENUMCallBackItem.values().length) {
            return;
        }
        synchronized (mClients) {
			int pid = Binder.getCallingPid();
            ClientAttribute client = mClients.get(pid);
	        if(client!=null) {
	            TVOSLog.d("[TVOS]TVServiceHandler","containsKey"+pid);
	            ((ClientAttribute)mClients.get(pid)).setCallBackStatus(ChOsType.ENUMCallBackItem.values()[iCallBackItem], true);
	        } else {
	            TVOSLog.d("[TVOS]TVServiceHandler","mClients put" + pid);
	            client = new ClientAttribute(pid);
	            client.setCallBackStatus(ChOsType.ENUMCallBackItem.values()[iCallBackItem], true);
				mClients.put(pid,client);		
				if(tvCallback!=null && cb!=null)
				{
					tvCallback.registerCallback(cb, client.getCallBackStatus());
				}
        	}
        }
    }

    @Override
    public void unregisterCallback(ITVCallBack cb, int iCallBackItem) throws RemoteException {
    	TVOSLog.d("[TVOS]TVServiceHandler","unregisterCallback cb = "+cb);
        if (iCallBackItem < 0 || iCallBackItem >= ChOsType.ENUMCallBackItem.values().length) {
            return;
        }
        synchronized (mClients) {
			int pid = Binder.getCallingPid();
            final ClientAttribute client = mClients.get(pid);
	        if (client != null)
	        	client.setCallBackStatus(ChOsType.ENUMCallBackItem.values()[iCallBackItem], false);
        }
    }

    @Override
    public void unregisterAll() throws RemoteException {
		Log.d("[TVOS]TVServiceHandler","unregisterAll");
		if(tvCallback!=null)
			tvCallback.destroyCallBack();
    }
	//==============Interface Function End==================//

    @Override
    public synchronized boolean play_proxy(int iChannelNum) throws RemoteException {
		Log.d("[TVOS]TVServiceHandler","play_proxy "+iChannelNum);
		

		// ATV playback happens only on the ATV source in the ATV scene and outside fastboot
		// standby; while the system sleeps it still plays if mirroring is on.
		if(mCurMainInputSource== EnumInputSource.E_INPUT_SOURCE_ATV
				&& mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV
				&& !bFastbootStandby ) 
		{	
			if(!bSystemSleep) {
				// Only a return of 1 counts as success and updates the current channel.
				if (chtvCommonApi(ENUMTVApiGrp.PLAYER,
							     ChOsType.ENUMTVPlayerApi.ATV_PLAY_CHANNEL.ordinal(),
							     ENUMTVApiType.IN, iChannelNum) == 1) {
					mCurChannelNum = iChannelNum;		
					return true;
				}
			} else if(bMirrorOn){
				if (chtvCommonApi(ENUMTVApiGrp.PLAYER,
							     ChOsType.ENUMTVPlayerApi.ATV_PLAY_CHANNEL.ordinal(),
							     ENUMTVApiType.IN, iChannelNum) == 1) {
					mCurChannelNum = iChannelNum;		
					return true;
				}
			}
		}

		return false;
    }
	@Override
    public boolean playNextChannel_proxy(boolean bUp)throws RemoteException {
		// The next channel is computed from the last successfully played channel.
		return play_proxy(getNextChannelNum(mCurChannelNum, bUp));
	}

	@Override
	public int getChannelPlayTime_proxy(int iChannelNum) throws RemoteException{
		return 0;
	}

	@Override
	public void freezeVideo_proxy(boolean bEnable) throws RemoteException {
		return ;
	}
	@Override
	public void muteVideo_proxy(boolean bEnable) throws RemoteException {
		// Callers not holding the resource are ignored without error.
		if (!checkClientResource(Binder.getCallingPid(), false)) {
			return;
		}
        muteVideo(bEnable);
	}
	@Override
	public void muteVideo(int muteMillis) {
		// Any pending unmute is cancelled first so an older timer cannot unmute after this call.
		mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_UNMUTE.ordinal());

        chtvCommonApi(ENUMTVApiGrp.PLAYER,
                   ChOsType.ENUMTVPlayerApi.MUTE_VIDEO.ordinal(),
                   ENUMTVApiType.IN, muteMillis == 0 ? 0 : 1);
		if(muteMillis > 0) {
            Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_UNMUTE.ordinal(), 0, 0);
            mTVEventHandler.sendMessageDelayed(m,muteMillis);
		}
	}
	public void muteVideo(boolean bEnable) {
		// Cancels any timed unmute so an explicit state is not overridden later.
		mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_UNMUTE.ordinal());

        chtvCommonApi(ENUMTVApiGrp.PLAYER,
                   ChOsType.ENUMTVPlayerApi.MUTE_VIDEO.ordinal(),
                   ENUMTVApiType.IN, bEnable ? 1 : 0);
	}
	@Override
    public boolean isMuteVideo_proxy(){
		if(chtvCommonApi(ENUMTVApiGrp.PLAYER,
                   ChOsType.ENUMTVPlayerApi.MUTE_VIDEO.ordinal(),
                   ENUMTVApiType.OUT, 0) == 1)
			return true;
		else 
			return false;	
	}

    /*
     *bStartAutoScan: passed on to the started activity.
     *
     */
    @Override
    public synchronized boolean startInputSource_proxy(int iInputSource, int iChannelNum, boolean bStartAutoScan){
		// Rejects ordinals outside the enum before indexing values().
		if (iInputSource < 0 || iInputSource >= EnumInputSource.values().length) {
			return false;
		}
		EnumInputSource eInputSource = EnumInputSource.values()[iInputSource];

		// for STB PLAY
		if ((iChannelNum == -1 || (iChannelNum & 0x40000000) != 0) || eInputSource != EnumInputSource.E_INPUT_SOURCE_DTV
			|| !isSTBIRPlugged() || !stbManager.isSetting()) {
			// for STB PLAY END
            // HDMI4 may be missing from the input source table but is still accepted
			 if(!mInputSourceList.contains(eInputSource)&&eInputSource!=EnumInputSource.E_INPUT_SOURCE_HDMI4){ return false;}

			Log.d("[TVOS]TVServiceHandler", "startInputSource_proxy, iInputSource:"+iInputSource+"iChannelNum:"+iChannelNum+"by:"+Binder.getCallingPid());

			// When auto-scan is running,other application can't change video source,play program,etc.
            if(isScanning()){
                return false;
            }
			// Collection delay is one minute normally and three minutes (180000 ms) until the
			// first source change after power-on.
			int collectSourceTime = 60*1000;           //milliseconds
			if(bCollectPowerOnSource){
					collectSourceTime = 3*60*1000;
					// Power-on collection reports the source that was current at call time; each
					// call restarts the timer.
					Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal(), mCurMainInputSource.ordinal(),0);
					mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal());
					mTVEventHandler.sendMessageDelayed(m,collectSourceTime);
			}
			boolean bSourceChanged = false;
			if(eInputSource != mCurMainInputSource) {
				// HDMI4 is never stored as the last main source, so leaving HDMI4 keeps the
				// earlier last source.
				if(mCurMainInputSource  != EnumInputSource.E_INPUT_SOURCE_HDMI4)
                    mLastMainInputSource = mCurMainInputSource;
				mCurMainInputSource = eInputSource;
	        	// The new source is persisted so it is restored as the last source at next init.
	        	tvosDatabaseHandler.setLastInputSource(mCurMainInputSource);

				bSourceChanged = true;
				bCollectPowerOnSource = false;
				Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal(), mCurMainInputSource.ordinal(), mLastMainInputSource.ordinal());
				mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal());
                mTVEventHandler.sendMessageDelayed(m,collectSourceTime);

				// Any pending source-change event is replaced by this one, sent at once.
				Message m2 = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_SOURCE_CHANGE.ordinal(), getCurInputSourceAndScence(), 0);
				mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_SOURCE_CHANGE.ordinal());
                mTVEventHandler.sendMessage(m2);

			}

			// HDMI4 always opens the fixed ATV activity, since it may have no entry in
			// mInputSourceAppInfoMap.
			if(eInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI4)
			{
				Intent intent = new Intent();
				intent.setClassName("com.syvovio.tvap.atv.activity", "com.syvovio.tvap.atv.activity.AtvMainActivity");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// TargetSource is always -1; the activity gets the channel, the change flag and
				// the scan flag.
				intent.putExtra("TargetSource", -1);				
				intent.putExtra("ChannelNum", iChannelNum);
				intent.putExtra("bSourceChanged", bSourceChanged);
				intent.putExtra("bStartAutoScan", bStartAutoScan);
				Log.d("[TVOS]TVServiceHandler", "startActivity AtvMainActivity for cec："+", iInputSource:"+iInputSource+", iChannelNum:"+iChannelNum);
				mContext.startActivity(intent);
			}
			else{
				Intent intent = new Intent();
				intent.setClassName(mInputSourceAppInfoMap.get(eInputSource).strPackageName, mInputSourceAppInfoMap.get(eInputSource).strMainActivity);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("TargetSource", -1);
				intent.putExtra("ChannelNum", iChannelNum);
				intent.putExtra("bSourceChanged", bSourceChanged);
				intent.putExtra("bStartAutoScan", bStartAutoScan);
				Log.d("[TVOS]TVServiceHandler", "startActivity："+mInputSourceAppInfoMap.get(eInputSource).strMainActivity+", iInputSource:"+iInputSource+", iChannelNum:"+iChannelNum);
				mContext.startActivity(intent);
			}			
		// for STB PLAY
		} else {
			// Clears only the sign bit; bit 0x40000000 is already known clear here. The STB is
			// given a zero-based index, so channel 1 becomes index 0.
			iChannelNum &= 0x7FFFFFFF;
			try {
				stbManager.play(iChannelNum - 1);
				Log.d("[TVOS]TVServiceHandler", "play STB ChannelIndex :"+iChannelNum);
			} catch (STBCtrlNotInstallException e) {
				e.printStackTrace();
			}
        }
		// for STB PLAY END
		return true;
	}
}
