package com.syvovio.tvos.service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import com.syvovio.tvos.DTVM;
import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.EnumTVEventType;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;
import java.util.ArrayList;
import java.util.List;

public class TVServiceHandler extends ITVService.Stub {

    private Context mContext = null;
    private static boolean bScreenSaver = false;
    private static List<EnumInputSource> mInputSourceList = null;
    /** 主屏幕当前信号源 / main window curr inputsource */
    private static EnumInputSource mCurMainInputSource = null;
    /** 当前正在使用的场景 / curr user chocie player scenes */
    private static ENUMPlayerScenes mCurPlayerScenes = null;

    private static SparseArray<ClientAttribute> mClients = new SparseArray<ClientAttribute>();

    private static EnumInputSource mPowerOnInputSource = null;
    private ChOsType.ENUMEnergySaveMode mEnergySaveMode = null;
    private static TVEventHandler mTVEventHandler = null;
    private TVOSConfig tvosConfigHandler = null;
    private TVOSDatabase tvosDatabaseHandler = null;
    private DTVM mDtvManager = null;
    private boolean bScreenSaverLock = false;
    private boolean isApAtHome = false;
    private boolean bReleaseDtv = false;
    private boolean bHasDtvResource = false;
    private boolean bSpecResource = false;
    private static boolean b4kscrSaver = false;

    @Override
    public int releaseSpecResource(int type, int id) {

        int ret = 1;
        if (getDTVInstance()) {
            ret = mDtvManager.releaseSpecResource(type, id);
        }

        if (ret == 0) {
            bSpecResource = false;
        } else {
            TVOSLog.e("[TVOS]TVServiceHandler", "releaseSpecResource failed !");
        }
        return ret;
    }

    @Override
    public boolean setSourceNameIndex(EnumInputSource inputSource, int index) throws RemoteException {
        return tvosDatabaseHandler.setItemVal("sourceName" + inputSource.ordinal(), index);
    }

    @Override
    public int getSourceNameIndex(EnumInputSource inputSource) throws RemoteException {

        return tvosDatabaseHandler.getItemIntVal("sourceName" + inputSource.ordinal());
    }

    @Override
    public List<String> getSourceNames() throws RemoteException {
        List<String> soutceNames = new ArrayList<String>();
        for (int i = 0; i < mInputSourceNameList.length; i++) {
            soutceNames.add(mInputSourceNameList[i]);
        }
        return soutceNames;
    }

    @Override
    public String getCurrSourceName() throws RemoteException {
        int nameIndex = getSourceNameIndex(mCurMainInputSource);
        if (nameIndex > 0 && nameIndex < mInputSourceNameList.length) {
            return mInputSourceNameList[nameIndex];
        } else if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_ATV) {
            return "模拟电视";
        } else if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_DTV) {
            return "数字电视";
        } else if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_CVBS) {
            return "AV";
        } else if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI) {
            return "HDMI1";
        } else if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_VGA2) {
            return "PC";
        }
        return mCurMainInputSource.toString().substring(
                mCurMainInputSource.toString().lastIndexOf("_") + 1);
    }

    @Override
    public EnumInputSource getPowerOnInputSource() {

        return mPowerOnInputSource;
    }

    @Override
    public int getSourceWatchedTimes(EnumInputSource inputSource) {

        int times = tvosDatabaseHandler.getItemIntVal("sourceTimes" + inputSource.ordinal());
        if (times < 0)
            times = 0;
        return times;
    }

    @Override
    public void setSmartSourceOnOff(boolean smartSourceOnOff) {

        tvosDatabaseHandler.setItemVal("smartSourceOnOff", smartSourceOnOff ? 1 : 0);
    }

    @Override
    public boolean getSmartSourceOnOff() {

        if(tvosDatabaseHandler.getItemIntVal("smartSourceOnOff") == 1){
            return true;
        }else {
            return false;
        }
    }

    private void setSourceWatchedTimes(EnumInputSource inputSource) {

        int times = 0;

        for (EnumInputSource tempInputSource : mInputSourceList) {
            times = tvosDatabaseHandler.getItemIntVal("sourceTimes" + tempInputSource.ordinal());
            if (times < 0)
                times = 0;
            if (tempInputSource == inputSource)
                times++;
            else
                times = 19 * times / 20;
            tvosDatabaseHandler.setItemVal("sourceTimes" + tempInputSource.ordinal(), times);
        }
    }

    @Override
    public void setSourceWatchedTimes(EnumInputSource inputSource, int times) {

        if (mInputSourceList.contains(inputSource)) {
            tvosDatabaseHandler.setItemVal("sourceTimes" + inputSource.ordinal(), times);
        }
    }

    @Override
    public int getScreenProtectMode() {

        return tvosDatabaseHandler.getItemIntVal("ScreenProtectMode");
    }

    @Override
    public boolean setScreenProtectMode(int iScrPrt) throws RemoteException {

        return tvosDatabaseHandler.setItemVal("ScreenProtectMode", iScrPrt);
    }

    @Override
    public boolean enableUserMute(boolean enable) {

        if (false == checkClientResource(Binder.getCallingPid(), false)) {
            return false;
        }

        if (chtvCommonApi(ENUMTVApiGrp.SOUND, ChOsType.ENUMTVSoundApi.USER_MUTE.ordinal(),
                ENUMTVApiType.IN, enable ? 1 : 0) == 1) {
            return true;
        }

        return false;
    }

    @Override
    public boolean SetApStatus(boolean bApAtHomeFlag) {
        isApAtHome = bApAtHomeFlag;

        if (bSystemSleep)
            return true;

        if (chtvCommonApi(ENUMTVApiGrp.SYSTEM, ChOsType.ENUMTVSystemApi.AP_STATUS.ordinal(), ENUMTVApiType.IN,
                bApAtHomeFlag ? 1 : 0) == 1)
            return true;
        else
            return false;
    }

    private PanelInfo mPanelInfo = null;

    @Override
    public PanelInfo getPanelInfo(PanelInfo panelinfo) {

        if (mPanelInfo == null) {
            mPanelInfo = new PanelInfo();
            byte[] paneldata = new byte[34];
            chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.PANNEL_INFO.ordinal(),ENUMTVApiType.OUT,paneldata);
            for (int i = 0; i < 24; i++) {
                if (paneldata[i] == 0)
                    break;
                mPanelInfo.mstrPanelName += (char) paneldata[i];
            }

            switch (paneldata[24]) {
                case 0:
                    mPanelInfo.mePanelType = ChOsType.EnumPanelType.PANEL_PDP;
                    if (paneldata[25] == 1) {
                        switch (paneldata[27]) {
                            case 2:
                                mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_PDP_SG_FULL3D;
                                break;
                            default:
                                mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_PDP_SG_HALF3D;
                                break;
                        }
                    } else {
                        mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_PDP_2D;
                    }
                    break;

                case 1:
                case 2:
                case 3:
                    if (paneldata[24] == 3) {
                        mPanelInfo.mePanelType = ChOsType.EnumPanelType.PANEL_OLED;
                    } else {
                        mPanelInfo.mePanelType = ChOsType.EnumPanelType.PANEL_LCD;
                    }

                    if (paneldata[25] == 1) {
                        switch (paneldata[26]) {
                            case 1:
                                mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_LCD_PR_3D;
                                break;
                            default:
                                mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_LCD_SG_3D;
                                break;
                        }
                    } else {
                        mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_LCD_2D;
                    }
                    break;
            }

            switch (paneldata[28]) {
                case 1:
                    mPanelInfo.meVerticalScanFreq = ChOsType.EnumPanelScanFreqType.PANEL_SCAN_5060HZ;
                    break;
                case 2:
                    mPanelInfo.meVerticalScanFreq = ChOsType.EnumPanelScanFreqType.PANEL_SCAN_100120HZ;
                    break;
                case 3:
                    mPanelInfo.meVerticalScanFreq = ChOsType.EnumPanelScanFreqType.PANEL_SCAN_240HZ;
                    break;
            }
            mPanelInfo.miPanelSize = paneldata[29];
            mPanelInfo.miPanelWidth = (paneldata[30] & 0xff) | ((paneldata[31] & 0xff) << 8);
            mPanelInfo.miPanelHeight = (paneldata[32] & 0xff) | ((paneldata[33] & 0xff) << 8);
        }
        panelinfo = mPanelInfo;
        return mPanelInfo;
    }

    @Override
    public String getDTVMWVersion() throws RemoteException {

        if (getDTVInstance()) {
            DTVM.DTVVersionInfo DTVMWVersion = mDtvManager.getDTVSwVersion();
            if (DTVMWVersion != null) {
                return "V" + DTVMWVersion.miMainVersion + "." + DTVMWVersion.miSubVersion;
            } else {
                Log.d("[TVOS]TVServiceHandler", " mDtvManager.getDTVSwVersion() fail !!!! ");
            }
        }
        return null;
    }

    @Override
    public String getDTVCardStatus() throws RemoteException {

        String status = "NO Card";
        if (getDTVInstance()) {
            DTVM.CardStatus DTVCardStatus = mDtvManager.getCardStatus();
            if (DTVCardStatus != null && DTVCardStatus.miCardStatus == 3) {
                if (DTVCardStatus.miCardType == 0) {
                    status = "ci Card";
                } else if (DTVCardStatus.miCardType == 1) {
                    status = DTVCardStatus.mstrCardID;
                }
            }
        }
        return status;
    }

    @Override
    public long getDTVTime() throws RemoteException {

        if (getDTVInstance() && mDtvManager.getChannelCount() > 0) {
            return mDtvManager.getDTVUtcTime();
        } else {
            return -1;
        }
    }

    @Override
    public int getEnergySaveMode() {

        return chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ENERGY_SAVE_MODE.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    @Override
    public boolean setEnergySaveMode(int iEnergySaveMode) {

        mEnergySaveMode = ChOsType.ENUMEnergySaveMode.values()[iEnergySaveMode];
        if (chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.ENERGY_SAVE_MODE.ordinal(),
                ENUMTVApiType.IN, iEnergySaveMode) == 1) {
            return true;
        } else {
            return false;
        }
    }

    private static int mNoSignalPowerOff = -1;
    private boolean mHotleMode = false;

    @Override
    public boolean getNoSignalPowerOffMode() {
        if (mNoSignalPowerOff == -1) {
            if (tvosDatabaseHandler.getItemIntVal("NoSignalPoweroff") == 1)
                return true;
            else
                return false;
        } else {
            if (mNoSignalPowerOff == 1) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setNoSignalPowerOffMode(boolean value) throws RemoteException {
        if (mHotleMode == true) {
            if (getHotelAutoPresetFlag() == false)
                return tvosDatabaseHandler.setItemVal("NoSignalPoweroff", value ? 1 : 0);
            else {
                mNoSignalPowerOff = value ? 1 : 0;
                return true;
            }
        }
        return tvosDatabaseHandler.setItemVal("NoSignalPoweroff", value ? 1 : 0);
    }

    @Override
    public boolean enterScreenSaver() {
        int sleep_times = -1;

        if(bScreenSaverLock == true){
            Log.d("[TVOS]TVServiceHandler", "enterScreenSaver bScreenSaverLock");
            return false;
        }

        if (isAtvDtvApkRunning() == false)
        {
            Log.d("[TVOS]TVServiceHandler", "enterScreenSaver not tv ");
            return false;
        }

        if(getSystemFactoryMode()){
            Log.d("[TVOS]TVServiceHandler", "enterScreenSaver Factory Mode ");
            return false;
        }

        if(mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV && isSignalStable_proxy()){
            Log.d("[TVOS]TVServiceHandler", "enterScreenSaver SignalStable ");
            return false;
        }
          //EDUCATION
        if(chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.INCLUDE_EDUCATION.ordinal(),
                ENUMTVApiType.OUT, 0) == 1)
        {
             if( getCurInputSource_proxy(false) == EnumInputSource.E_INPUT_SOURCE_VGA.ordinal() ||
                 getCurInputSource_proxy(false) == EnumInputSource.E_INPUT_SOURCE_VGA2.ordinal())
             {
                Log.d("[TVOS]TVServiceHandler", "enterScreenSaver EDUCATION !! ");
                 return false;
             }
        }

        if (getCurInputSource_proxy(false) == EnumInputSource.E_INPUT_SOURCE_VGA.ordinal()) {
            if(chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.VGA_SLEEP_MODE.ordinal(),ENUMTVApiType.OUT,0) == 1){
                sleep_times = 30;
            }
        }else if(getCurInputSource_proxy(false) == EnumInputSource.E_INPUT_SOURCE_DTV.ordinal() ||
            getCurInputSource_proxy(false) == EnumInputSource.E_INPUT_SOURCE_ATV.ordinal()){
            if(getNoSignalPowerOffMode()){
                sleep_times = 15*60;
            }
        }

        int iProtectMode = getScreenProtectMode() + 1;
        TvosTvAppConfigXmlInfo scrSaverAppInfo = null;

        b4kscrSaver = false;
        if(iProtectMode == 2 && getPanel4Kmultiplied2KFlag()){
            scrSaverAppInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Scrsaver_app", iProtectMode + 1); // 3
            b4kscrSaver = true;
        }
        if(null == scrSaverAppInfo){
            scrSaverAppInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Scrsaver_app", iProtectMode);
            b4kscrSaver = false;
        }
        if (null == scrSaverAppInfo) {
            Log.e("[TVOS]TVServiceHandler", "enterScreenSaver ap not install !!!!!!!!!!!!");
            return false;
        }

        bScreenSaver = true;

        Intent intent = new Intent();
        intent.setClassName(scrSaverAppInfo.strPackageName, scrSaverAppInfo.strMainActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sleepTimes", sleep_times);
        if(b4kscrSaver){
            intent.addFlags(0x00002000);
        }

        Log.d("[TVOS]TVServiceHandler",
                "startActivity PackageName :" + scrSaverAppInfo.strPackageName
                        + "ActivityName：" + scrSaverAppInfo.strMainActivity
                        + "sleepTimes :" + sleep_times);
        mContext.startActivity(intent);

        if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_DTV) {
            if (getDTVInstance() == true) {
                synchronized (mDtvManager) {
                    mDtvManager.prepare();
                    mDtvManager.registerStatusListener(dtvStatusListener);
                    bReleaseDtv = false;
                    bHasDtvResource = true;
                }
            }
        }else{
            requestResource_proxy(null,EnumResource.CH_RESOURCE_ATV,null);
        }
        muteVideo(true);
        return true;
    }

    public boolean getPanel4Kmultiplied2KFlag() {

        if(chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.FOURK_MULTIPLIED_2K_FLAG.ordinal(), ENUMTVApiType.OUT, 0) == 1){
            return true;
        }

        return false;
    }

    @Override
    public boolean lockScreenSaver(ITVCallBack cb) throws RemoteException {
        boolean bResult = true;
        if (bResult == true) {
            registerCallback(cb).bScreenLock = true;
            if (isScreenSaveApkRunning() == true) {
                leaveScreenSaver();
            }
            bScreenSaverLock = true;
            Log.d("[TVOS]TVServiceHandler", "lockScreenSaver by pid:" + Binder.getCallingPid());
        }
        return bResult;
    }

    @Override
    public boolean unlockScreenSaver(ITVCallBack cb) throws RemoteException {
        boolean bResult = true;
        synchronized (mClients) {
            int i = 0;
            ClientAttribute client = mClients.get(Binder.getCallingPid());
            if (client == null || client.bScreenLock == false) {
                return false;
            }
            client.bScreenLock = false;

            for (i = 0; i < mClients.size(); i++) {
                ClientAttribute mclient = mClients.valueAt(i);
                if (mclient.bScreenLock == true) {
                    Log.d("[TVOS]TVServiceHandler", "screen lock by :"
                            + mClients.valueAt(i).getCallBackStatus().getPid());
                    return true;
                }
            }
        }
        bScreenSaverLock = false;
        if (isAtvDtvApkRunning() == true) {
            if (isSignalStable_proxy() == false)
            {
                Log.d("[TVOS]TVServiceHandler", "delay 15000 ms send enter screen saver message !!");
                mTVEventHandler.sendEmptyMessageDelayed(
                        EnumTVEventType.TV_EV_ENTER_SCREENSAVER.ordinal(),
                        5000L);
            }
        }
        return bResult;
    }

    @Override
    public boolean leaveScreenSaver() {
        bScreenSaver = false;
        Intent intent = new Intent("com.syvovio.CKYquitscsr");
        mContext.sendBroadcast(intent);
        return false;
    }

    private boolean bWakeUpByVGASignal = false;
    private boolean bSystemSleep = false;

    @Override
    public void systemStandby(boolean bSleep) {

        if (bSleep == true) {
            if (chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.SLEEP_CONFIG.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1) {
                bWakeUpByVGASignal = true;
            } else {
                enterPCSleep();
                return;
            }
        }

        Intent shutdown = new Intent("android.intent.action.ACTION_REQUEST_SHUTDOWN");
        shutdown.putExtra("android.intent.extra.KEY_CONFIRM", false);
        shutdown.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(shutdown);
    }

}
