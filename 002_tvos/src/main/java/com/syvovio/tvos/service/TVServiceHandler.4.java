package com.syvovio.tvos.service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import com.syvovio.tvos.DTVM;
import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumPipMode;
import com.syvovio.tvos.model.EnumPipReturn;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.EnumTVEventType;
import com.syvovio.tvos.model.InputSourceModel;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;
import com.syvovio.tvos.model.VideoInfo;
import com.syvovio.tvos.model.VideoWindowInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

// Handles TV service requests: input source selection, playback scene switching,
// resource requests and release, and DTV restore.
public class TVServiceHandler extends ITVService.Stub {

    private TVJniManager mTVJni;

    private Context mContext;

    private static TVEventHandler mTVEventHandler = null;
    private TVOSConfig tvosConfigHandler = null;
    private TVOSDatabase tvosDatabaseHandler = null;

    private static List<EnumInputSource> mInputSourceList = null;

    private static EnumInputSource mCurMainInputSource; // current main input source
    private static EnumInputSource mLastMainInputSource; // previous main input source
    private static EnumInputSource mCurSubInputSource;
    private static ENUMPlayerScenes mCurPlayerScenes ;
    private static boolean bSelectSource=true;

    private HashMap<EnumInputSource, TvosTvAppConfigXmlInfo> mInputSourceAppInfoMap = new HashMap<>();
    private HashMap<EnumInputSource, ENUMPlayerScenes> mInputSourcePlayerScenesMap = new HashMap<>();

    private static int mCurChannelNum;

    private DTVM mDtvManager = null;

    private static AtomicBoolean bFirstPlay = new AtomicBoolean(true);

    private boolean bCollectPowerOnSource = true;
    private boolean bReleaseDtv = false;
    private boolean bHasDtvResource = false;
    private boolean bSpecResource = false;

    private static int mCurrClientPid = -1;

    @Override
    public int requestSpecResource(int type, int id) {
        int ret = 1;
        if (getDTVInstance()) {
            ret = mDtvManager.requestSpecResource(type, id);
        }
        // 0 is success; the default 1 is returned when no DTV manager is available.
        if (ret == 0) {
            bSpecResource = true;
        } else {
            TVOSLog.e("[TVOS]TVServiceHandler", "requestSpecResource failed !");
        }
        return ret;
    }

    @Override
    public synchronized boolean selectInputSource_proxy(int iInputSource) {

        EnumInputSource eInputSource;
        EnumInputSource[] inputSources = EnumInputSource.values();
        // Out-of-range ordinals are rejected before indexing values(), avoiding an
        // ArrayIndexOutOfBoundsException.
        if (iInputSource < 0 || iInputSource >= inputSources.length) {
            return false;
        }
        eInputSource = inputSources[iInputSource];

        // HDMI4 is accepted even when absent from the configured source list.
        if (!mInputSourceList.contains(eInputSource)) {
            if( eInputSource != EnumInputSource.E_INPUT_SOURCE_HDMI4 ){
                return false;
            }
        }

        Log.d("[TVOS]TVServiceHandler", "selectInputSource, iInputSource:" + iInputSource);

        // Sources can be switched only in the ATV scene; callers must request the ATV resource
        // first.
        if (mCurPlayerScenes != ENUMPlayerScenes.EN_PLAYER_SCENES_ATV) {
            return false;
        }

        if (isScanning()) {
            return false;
        }
        if(bFastbootStandby){
            do{
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (bFastbootStandby);
        }
        if (isMuteVideo_proxy()) {
            muteVideo(false);
        }

        if (mInputSourcePlayerScenesMap.get(eInputSource) == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV
                || eInputSource ==EnumInputSource.E_INPUT_SOURCE_HDMI4) {
            // The middleware is called when its reported source differs or when a forced select is
            // pending. Selecting HDMI4 keeps the force flag set, so the next selection always
            // reaches the middleware; any other source clears it.
            if (eInputSource != getMwSource() || bSelectSource) {
                if(eInputSource !=EnumInputSource.E_INPUT_SOURCE_HDMI4){
                    bSelectSource= false;
                }else{
                    bSelectSource= true;
                }
                Log.d("[TVOS]TVServiceHandler", "apiMw apiMw selectInputSource_proxy");
                chtvCommonApi(ENUMTVApiGrp.PLAYER, ChOsType.ENUMTVPlayerApi.SOURCE.ordinal(),
                        ENUMTVApiType.IN, eInputSource.ordinal());
                Log.d("[TVOS]TVServiceHandler", "apiMw apiMw selectInputSource_proxy end");

                // History, persistence and events change only when the main source really changes,
                // so reselecting the current source leaves the last source intact for
                // returnLastInputSource_proxy.
                if (eInputSource != mCurMainInputSource) {

                    mLastMainInputSource = mCurMainInputSource;
                    mCurMainInputSource = eInputSource;
                    tvosDatabaseHandler.setLastInputSource(mCurMainInputSource);
                    bCollectPowerOnSource = false;
                    Message m = mTVEventHandler.obtainMessage(
                            EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal(),
                            mCurMainInputSource.ordinal(),mLastMainInputSource.ordinal());
                    // Source collection is debounced: each change cancels the pending message and
                    // restarts the 6 s delay, so only a source kept for 6 s is collected.
                    mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal());
                    mTVEventHandler.sendMessageDelayed(m, 6000);

                    m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_SOURCE_CHANGE.ordinal(),
                            getCurInputSourceAndScence(), 0);
                    mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_SOURCE_CHANGE.ordinal());
                    mTVEventHandler.sendMessage(m);
                }
            }
        }

        return true;
    }

    @Override
    public int getCurInputSource_proxy(boolean bPipInputSource) {
        if (bPipInputSource) {
            return mCurSubInputSource.ordinal();
        } else {
            return mCurMainInputSource.ordinal();
        }
    }

    @Override
    public int getCurInputSourceAndScence() {
        Log.d("[TVOS]TVServiceHandler", "getCurInputSourceAndScence");
        // Media, network and other scenes report a pseudo input source instead of the stored main
        // source.
        if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_MMP) {
            return EnumInputSource.E_INPUT_SOURCE_MEDIAPLAYER.ordinal();
        } else if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_NET) {
            return EnumInputSource.E_INPUT_SOURCE_NETPLAYER.ordinal();
        } else if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER) {
            return EnumInputSource.E_INPUT_SOURCE_OTHER.ordinal();
        } else {
            return mCurMainInputSource.ordinal();
        }
    }

    @Override
    public int getLastMainInputSource_proxy() {
        return mLastMainInputSource.ordinal();
    }

    public EnumInputSource getMwSource() {
        int isource ;

        isource = chtvCommonApi(ENUMTVApiGrp.PLAYER, ChOsType.ENUMTVPlayerApi.SOURCE.ordinal(),
                ENUMTVApiType.OUT,0);
        // Middleware value 0 and anything at or above the count map to E_INPUT_SOURCE_NUM, which
        // never equals a real source and so forces a select in selectInputSource_proxy.
        if ( isource > 0 && isource < EnumInputSource.E_INPUT_SOURCE_NUM.ordinal() ){
            return EnumInputSource.values()[isource];
        }else{
        return EnumInputSource.E_INPUT_SOURCE_NUM ;
         }
    }

    @Override
    public boolean returnLastInputSource_proxy(boolean bPipInputSource) throws RemoteException {
        if (mLastMainInputSource != mCurMainInputSource && !bPipInputSource) {
            // HDMI4 is never restored as the last source.
            if(mLastMainInputSource != EnumInputSource.E_INPUT_SOURCE_HDMI4) {
                return startInputSource_proxy(mLastMainInputSource.ordinal(), -1, false);
            }
        }
        return false;
    }

    @Override
    public boolean restorePlayerScenes_proxy(ITVCallBack cb, boolean bBackgroudPlay) {
        Log.d("[TVOS]TVServiceHandler", "restorePoweroffPlayerScenes  " + bBackgroudPlay);
        // compareAndSet makes the first-play setup run once per process even with concurrent
        // callers.
        if (bFirstPlay.compareAndSet(true, false)) {
            // -1 marks an unknown ATV channel; it is read from the middleware only then.
            if (mCurChannelNum == -1) {
                mCurChannelNum = chtvCommonApi(ENUMTVApiGrp.ATV,
                        ChOsType.ENUMTVAtvApi.CUR_CHANNELNUM.ordinal(), ENUMTVApiType.OUT, 0);
            }

            if (isSupportDTV()) {
                startDtvService();
            }

            // TV status check is deferred 10 s after first play.
            mTVEventHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    chtvCommonApi(ENUMTVApiGrp.SYSTEM,
                            ChOsType.ENUMTVSystemApi.CHEACK_TVSTATUS.ordinal(), ENUMTVApiType.NON,
                            0);
                }
            }, 10 * 1000);
        }

        if (bBackgroudPlay) {
            if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_DTV) {
                if(getDTVInstance()){
                    if (mDtvManager.getChannelCount() > 0) {
                        synchronized (mDtvManager) {
                            if (mDtvManager.prepare() == 0) {
                                registerClient(cb, true);
                                Log.d("[TVOS]TVServiceHandler", "mDtvManager play");
                                 // -1 means no current DTV channel; the last played channel is
                                 // used instead, e.g. after power on.
                                 int dtvChannel = mDtvManager.getDTVCurrentChannel();
                                 if( dtvChannel == -1 ){
                                     dtvChannel = mDtvManager.getDTVLastChannel();
                                 }
                                mDtvManager.play(dtvChannel);
                                mDtvManager.registerStatusListener(dtvStatusListener);
                                bReleaseDtv = false;
                                bHasDtvResource = true;
                            } else {
                                Log.e("[TVOS]TVServiceHandler", "mDtvManager prepare failed");
                            }
                        }
                    }
                }
            }else {
                Log.d("[TVOS]TVServiceHandler", "restorePlayerScenes_proxy E_INPUT_SOURCE_ATV");
                requestResource_proxy(cb, EnumResource.CH_RESOURCE_ATV, null);
                // When the saved source is HDMI4 the previous main source is selected instead, and
                // ATV playback also follows that fallback.
                if (mCurMainInputSource != EnumInputSource.E_INPUT_SOURCE_HDMI4) {
                    selectInputSource_proxy(mCurMainInputSource.ordinal());
                }
                else {
                    selectInputSource_proxy(mLastMainInputSource.ordinal());
                }
                if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_ATV
                        || (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI4
                        && mLastMainInputSource == EnumInputSource.E_INPUT_SOURCE_ATV)) {
                    chtvCommonApi(ENUMTVApiGrp.PLAYER,
                            ChOsType.ENUMTVPlayerApi.ATV_PLAY_CHANNEL.ordinal(), ENUMTVApiType.IN,
                            mCurChannelNum);
                }
            }

            SetApStatus(true);
            return true;
        } else {
            boolean bStartAPByDTV = false;
            if(bStartAPByDTV){
                return true;
            }else{
            if (mCurMainInputSource != EnumInputSource.E_INPUT_SOURCE_HDMI4) {
                return startInputSource_proxy(mCurMainInputSource.ordinal(), -1, false);
            }else{
                return startInputSource_proxy(mLastMainInputSource.ordinal(), -1, false);
            }
            }
        }
    }

    private void startDtvService() {

        TvosTvAppConfigXmlInfo tvappInfo = mInputSourceAppInfoMap.get(EnumInputSource.E_INPUT_SOURCE_DTV);

        // DTV service is started only if the config for DTV names a service class; this
        // dereferences the map entry, so a DTV entry must exist when isSupportDTV() is true.
        if (tvappInfo.strService != null) {
            int dtvtype = chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.DTV_TYPE.ordinal(),
                    ENUMTVApiType.OUT, 0);
            Log.d("[TVOS]TVServiceHandler", "Start DTV service first " + tvappInfo.strService
                    + " dtv type : " + dtvtype);
            final Intent dtvTntent = new Intent();
            dtvTntent.setClassName("com.syvovio.tvos.dtv", tvappInfo.strService);
            dtvTntent.putExtra("supportDTVType", dtvtype);
            dtvTntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startService(dtvTntent);
        }
    }

    @Override
    public boolean getInputSourceList_proxy(InputSourceModel inputSourceModel)
            throws RemoteException {
        inputSourceModel.setChannelList(mInputSourceList);
        return true;
    }

    @Override
    public boolean getPipPopSupportedSourceList_proxy(EnumPipMode ePipPopMode,
            EnumInputSource eInputSrc, InputSourceModel inputSourceModel) throws RemoteException {
        List<EnumInputSource> inputSrcList = new ArrayList<>();
        // List stays empty for both PIP and POP; the mode is normalised but otherwise unused.
        if (ePipPopMode == EnumPipMode.E_PIP_MODE) {

        } else {
            ePipPopMode = EnumPipMode.E_POP_MODE;
        }
        inputSourceModel.setChannelList(inputSrcList);
        return true;
    }

    @Override
    public EnumPipReturn enablePip_proxy(EnumInputSource eMainInputSrc,
            EnumInputSource eSubInputSrc, VideoWindowInfo videoInfo) throws RemoteException {
        return null;
    }

    @Override
    public EnumPipReturn enablePop_proxy(EnumInputSource eMainInputSrc,
            EnumInputSource eSubInputSrc) throws RemoteException {
        return null;
    }

    @Override
    public boolean setPipSubWindow_proxy(VideoWindowInfo dispWinInfo) throws RemoteException {
        return false;
    }

    @Override
    public boolean switchFocusWindow_proxy(boolean bMainWindow) throws RemoteException {
        return false;
    }

    @Override
    public boolean isSignalStable_proxy() {
        if (chtvCommonApi(ENUMTVApiGrp.PLAYER, ChOsType.ENUMTVPlayerApi.SIGNALSTABLE.ordinal(),
                ENUMTVApiType.OUT, 0) == 1) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void getVideoInfo_proxy(VideoInfo videoInfo) throws RemoteException {
        if (mCurPlayerScenes != ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER) {
            int timinginfo[] = new int[6];
            mTVJni.chtvCommonApiIntArray(ENUMTVApiGrp.PLAYER,
                    ChOsType.ENUMTVPlayerApi.VIDEOINFO.ordinal(), ENUMTVApiType.OUT, timinginfo);
            videoInfo.miVideoWidth = timinginfo[0];
            videoInfo.miVideoHeight = timinginfo[1];
            // 0 from the driver means progressive; 4th field 1 means a VESA timing.
            videoInfo.mbProgressive = (timinginfo[2] == 0) ? true : false;
            // Colour system codes above 3 fall back to index 0 so values() is not indexed out of
            // range.
            if (timinginfo[3] > 3)
                timinginfo[3] = 0;
            videoInfo.meColorSystem = ChOsType.EnumColorSystem.values()[timinginfo[3]];
            videoInfo.mbVesa = (timinginfo[4] == 1) ? true : false;
            videoInfo.miFrameRate = timinginfo[5];
        }
    }

    @Override
    public boolean isVideoPlaying() {
        return isSignalStable_proxy();
    }

    @Override
    public boolean isPlaying_proxy() throws RemoteException {
        if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_MMP
                || mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_NET) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean resetDisplayWindow() {
        if (chtvCommonApi(ENUMTVApiGrp.PLAYER, ChOsType.ENUMTVPlayerApi.RESET_DISPLAY_WINDOW.ordinal(),
                ENUMTVApiType.NON, 0) == 0) {
            return true;
        } else {
            return false;
        }
    }

    private PanelInfo mPanelInfo = null;
      private boolean bFastbootStandby = false ;
    private boolean bRequestResourceing = false;
    
    @Override
    public synchronized boolean requestResource_proxy(ITVCallBack cb, EnumResource eResource,
            String exInfo) {
        bRequestResourceing = true;
        ENUMPlayerScenes eTargetPlayerScenes = tvosConfigHandler.getPlayerScenes(eResource);

        Log.d("[TVOS]TVServiceHandler", "requestResource_proxy " + eResource);
        if (isScanning()) {
            bRequestResourceing = false;
            return false;
        }

        if (exInfo != null) {
            Log.d("[TVOS]TVServiceHandler", "URL = " + exInfo);
        }
        // Busy-waits in 50 ms steps while holding this object's monitor, so other synchronized
        // calls stall until fastboot standby ends; the flag is not volatile, so the loop relies on
        // the sleep for visibility.
        if (bFastbootStandby) {
            do {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while( bFastbootStandby );
        }

        // While a special resource is held (set only by a successful requestSpecResource), every
        // request that maps to the DTV scene is refused.
        if (bSpecResource && eTargetPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV) {
            bRequestResourceing = false;
            return false;
        }

        if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV
                || mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV) {
            
            // Resource loss is signalled whenever the scene changes, and also when staying in ATV;
            // only a repeated DTV request keeps the current DTV client without the sync
            // resource-lost round trip of up to 1000 ms.
            if( eTargetPlayerScenes != mCurPlayerScenes ||
                eTargetPlayerScenes != ENUMPlayerScenes.EN_PLAYER_SCENES_DTV)
            {
            	mTVEventHandler.processMessageSync(EnumTVEventType.TV_EV_RESOURCE_LOST,1000L);
            }
        }

        // Existing client is checked before the new callback is registered, so the previous owner
        // is handled first.
        checkClientResource(mCurrClientPid, true);

        if (eTargetPlayerScenes != mCurPlayerScenes) {
            chtvCommonApi(ENUMTVApiGrp.PLAYER, ChOsType.ENUMTVPlayerApi.SET_SCENES.ordinal(),
                    ENUMTVApiType.IN, eTargetPlayerScenes.ordinal());
              // After a scene switch the next selectInputSource_proxy must push the source to the
              // middleware even if it reports the same one.
              bSelectSource = true;
            mCurPlayerScenes = eTargetPlayerScenes;
        }

        registerClient(cb, true);
        
        Log.d("[TVOS]TVServiceHandler","tvos reset !!!!!!!!!!!!!!!!!!!!!!!!!!");

        // Display window is reset only for resources ordered before MMP in EnumResource; media and
        // later resources keep their window.
        if( eResource.ordinal() < EnumResource.CH_RESOURCE_MMP.ordinal() ){    
        	resetDisplayWindow();
        }

        if (isMuteVideo_proxy()) {
            muteVideo(false);
        }
        SetApStatus(false);
        // audio status
        enableUserMute(false);
        // Entering the DTV scene while a DTV resource is still held schedules its release 300 ms
        // later, replacing any pending release message so only one runs.
        if (bHasDtvResource && mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV) {
            bReleaseDtv = true;
            if (mTVEventHandler != null) {
                Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_RELEASE_DTV
                        .ordinal(), 0, 0);
                mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_RELEASE_DTV.ordinal());
                mTVEventHandler.sendMessageDelayed(m, 300);
            }
        }

        // ATV and DTV scenes announce source changes themselves once a source is selected; only
        // the other scenes broadcast here.
        if ((mCurPlayerScenes != ENUMPlayerScenes.EN_PLAYER_SCENES_ATV)
                && (mCurPlayerScenes != ENUMPlayerScenes.EN_PLAYER_SCENES_DTV)) {
            if (mTVEventHandler != null) {
                Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_SOURCE_CHANGE.ordinal(),
                        getCurInputSourceAndScence(), 0);
                mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_SOURCE_CHANGE.ordinal());
                mTVEventHandler.sendMessage(m);
            }
        }
       
        mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_ENTER_SCREENSAVER.ordinal());
        bRequestResourceing = false;
        Log.d("[TVOS]TVServiceHandler", "requestResource end");
        return true;

    }

    @Override
    public boolean releaseResource() throws RemoteException {

        // A request in progress gets one 100 ms grace period, not a wait until it ends; the
        // release may still run while the request holds the monitor, and then blocks at the
        // synchronized block below.
        if(bRequestResourceing == true){
    	try {
                Thread.sleep(100);
             } catch (InterruptedException e) {
              e.printStackTrace();
               }
          }
        
        ENUMPlayerScenes otherScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;

        // First ownership check runs outside the lock so a caller that does not own the resource
        // returns at once without queuing behind a long request; the check is repeated under the
        // lock because ownership may change in between.
        if (!checkClientResource(Binder.getCallingPid(), false)) {
            return false;
        }
        
        synchronized (this) {

            if (!checkClientResource(Binder.getCallingPid(), true)) {
                return false;
            }
            if (mCurPlayerScenes != otherScenes) {

                // for dtv release resouce
                if (bHasDtvResource && getDTVInstance()) {
                    Log.d("[TVOS]TVServiceHandler", " dtv releaseResource!!!!!!!!!!!");
                    bReleaseDtv = true;
                    if (mTVEventHandler != null) {
                        Message m = mTVEventHandler.obtainMessage(
                                EnumTVEventType.TV_EV_RELEASE_DTV.ordinal(), 0, 0);
                        mTVEventHandler.sendMessage(m);
                    }
                    return true;
                }

                Log.d("[TVOS]TVServiceHandler", "tvos releaseResource!!!!!!!!!!!");
                chtvCommonApi(ENUMTVApiGrp.PLAYER, ChOsType.ENUMTVPlayerApi.SET_SCENES.ordinal(),
                        ENUMTVApiType.IN, otherScenes.ordinal());
                mCurPlayerScenes = otherScenes;

                // Only plasma panels get a wake lock message when playback is left.
                if (mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_PDP) {
                    if (mTVEventHandler != null) {
                        Message m = mTVEventHandler.obtainMessage(
                                EnumTVEventType.TV_EV_WAKE_LOCK.ordinal(), 1, 0);
                        mTVEventHandler.sendMessage(m);
                    }
                }

                if (mTVEventHandler != null) {
                    Message m = mTVEventHandler.obtainMessage(EnumTVEventType.TV_EV_SOURCE_CHANGE.ordinal(),
                            getCurInputSourceAndScence(), 0);
                    mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_SOURCE_CHANGE.ordinal());
                    mTVEventHandler.sendMessage(m);
                }
            }

            enableUserMute(false);
            return true;
        }
    }
}
