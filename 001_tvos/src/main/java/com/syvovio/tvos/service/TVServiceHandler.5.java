/*
 * Implements part of a TV service binder that keeps viewing counters and on/off flags in the TV OS
 * database and sends panel, energy-save, AP, channel and camera requests to the native layer
 * through chtvCommonApi calls. It also wakes the set from standby, routes key events, and runs
 * factory reset and its self-check. Shared state ties these together: the static event handler
 * receives key and reset events, mEnergySaveMode lets the next key turn the panel back on,
 * mPanelInfo caches the first native panel read, and mUserResetFlag stops a second reset once one
 * has started. systemReset runs its steps in a fixed order: open the launcher, broadcast, unpair
 * Bluetooth, clear data, clear network files, remove a user, then post the clear-data event.
 */
package com.syvovio.tvos.service;

import android.app.Instrumentation;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.UserInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.os.UserManager;
import android.util.Log;
import android.view.KeyEvent;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.jni.ChJniType;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.PanelInfo;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

// Members used here but declared elsewhere in the class:
//   private boolean clearLogoData(int flag)
//   private boolean clearUserDatas(int flag)
//   private boolean uninstallPackages()
//   private void resetHidePackagesConfig()
//   public void enterPCSleep()
//   class ClearObserver extends IPackageDataObserver.Stub
public class TVServiceHandler extends ITVService.Stub {

    private Context mContext;
    /**
     * Static, so every instance of the handler posts events to the same handler;
     * postSystemKeyEvent skips posting while it is null.
     */
    private static TVEventHandler TVEVENTHANDLER = null;

    private TVOSConfig tvosConfigHandler = null;
    private TVOSDatabase tvosDatabaseHandler = null;
    private TVJniManager mTvJni;

    /**
     * Stays null until setEnergySaveMode runs; postSystemKeyEvent only compares it with the
     * panel-off mode, so null counts as any mode other than panel-off.
     */
    private ChOsType.ENUMEnergySaveMode mEnergySaveMode = null;

    private boolean isApAtHome = false;

    /** system sleep flag */
    private boolean bSystemSleep = false;
    /**
     * Set to the wall-clock time of each key that reaches postSystemKeyEvent, including the key
     * that only turns the panel back on.
     */
    private long lastKeyTime = 0;
    private Instrumentation inst = null;
    /**
     * Set to true by systemReset when flag 1 finishes without clearing any user data.
     */
    private boolean mClearDataFinish = true;
    private int mClearUserDataTimer = 0;
    /**
     * -1 means no reset has started; systemReset stores its flag here and refuses to start a
     * second reset while the value is anything else.
     */
    private int mUserResetFlag = -1;

    /**
     * Filled on the first getPanelInfo call and returned unchanged after that, so the native panel
     * data is read only once.
     */
    private PanelInfo mPanelInfo = null;
    /* item list of input source */
    private static List<EnumInputSource> INPUTSOURCE_LIST = new ArrayList<EnumInputSource>();

    private boolean releaseResource() throws RemoteException {
        boolean result;
        synchronized (this) {
            // The call runs under the object lock, and the result is true only when the native
            // layer returns exactly 1.
            result = 1 == mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER,
                    ChJniType.ENUMTVPlayerApi.SET_SCENES.ordinal(),
                    ChJniType.ENUMTVApiType.IN, 4);
        }
        return result;
    }

    /**
     * get source watch times
     */
    public int getSourceWatchedTimes(EnumInputSource inputSource){
        // Each source's counter is stored under "sourceTimes" followed by its enum ordinal, the
        // same key that both setSourceWatchedTimes overloads write.
        String key = "sourceTimes" + inputSource.ordinal();
        int times = tvosDatabaseHandler.getItemIntVal(key);
        // A negative stored value, for example a missing item, is reported as 0 watches.
        if(times < 0)
            times = 0;
        return times;
    }

    public void setSmartSourceOnOff(boolean smartSourceOnOff){
        int flag = smartSourceOnOff ? 1 : 0;
        tvosDatabaseHandler.setItemVal("smartSourceOnOff", flag);
    }


    public boolean getSmartSourceOnOff(){
        // Any stored value other than 1, including a missing item, reads as off.
        int flag = tvosDatabaseHandler.getItemIntVal("smartSourceOnOff");
        if(flag == 1)
            return true;
        else
            return false;
    }
    /**
     * set source watch times
     */
    private void setSourceWatchedTimes(EnumInputSource inputSource){
        int times = 0;
        // Ages the counters: the watched source gains one, and every other listed source keeps
        // 19/20 of its count. Example: watched 5 becomes 6, other 40 becomes 38, 10 becomes 9, and
        // 1 becomes 0. Integer division lowers any positive count by at least 1, so counters for
        // sources that are never watched fall to zero.
        for(EnumInputSource tempInputSource : INPUTSOURCE_LIST){
            String key = "sourceTimes" + tempInputSource.ordinal();
            times = tvosDatabaseHandler.getItemIntVal(key);
            if(times < 0)
                times = 0;

            if(tempInputSource == inputSource){
                ++times;
            }
            else{
                times = (times * 19) / 20;
            }

            tvosDatabaseHandler.setItemVal(key, times);
        }
    }

    public void setSourceWatchedTimes(EnumInputSource inputSource, int times){
        // A source outside INPUTSOURCE_LIST is ignored silently, and no database item is written
        // for it.
        if (INPUTSOURCE_LIST.contains(inputSource)) {
            String key = "sourceTimes" + inputSource.ordinal();
            tvosDatabaseHandler.setItemVal(key, times);
        }
    }

    /**
     * set AP status at home
     */
    public boolean setApStatus(boolean bApAtHomeFlag){
        // During system sleep the request is reported as done without storing the flag or calling
        // the native layer.
        if (bSystemSleep) {
            return true;
        }
        isApAtHome = bApAtHomeFlag;
        if (1 == mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,
                ChJniType.ENUMTVSystemApi.AP_STATUS.ordinal(),
                ChJniType.ENUMTVApiType.IN, bApAtHomeFlag? 1 : 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * get Panel type, panel size, panel width, panel height
     */
    public PanelInfo getPanelInfo(PanelInfo panelinfo){
        int CHTV_NAME_SIZE = 32;
        // The panelinfo argument is not read; the cached object is filled from one native read and
        // returned.
        if (null == mPanelInfo) {
            mPanelInfo = new PanelInfo();
            // The 42-byte layout this method decodes: bytes 0-31 hold the name, 32 the panel type,
            // 33 the 3D flag, 34 the 3D kind, 35 the size, 36-37 the width and 38-39 the height.
            byte[] paneldata = new byte[CHTV_NAME_SIZE + 10];
            mTvJni.chtvCommonApiByteArr(ChJniType.ENUMTVApiGrp.MISC, 
                    ChJniType.ENUMTVMiscApi.PANNEL_INFO.ordinal(),
                    ChJniType.ENUMTVApiType.OUT, paneldata);
            // Copies name bytes up to the first zero or 32 bytes, one char per byte, so only
            // single-byte characters come through unchanged.
            for (int i = 0; i < CHTV_NAME_SIZE && paneldata[i] != 0; i++) {
                mPanelInfo.mstrPanelName += (char)paneldata[i];
            }
            // Only type bytes 0 and 1 are decoded. Any other value leaves both the panel type and
            // the 3D type unset, but size, width and height are still filled.
            switch(paneldata[CHTV_NAME_SIZE]){
            case 0:
            case 1:
            {
                if(paneldata[CHTV_NAME_SIZE] == 1)
                    mPanelInfo.mePanelType = ChOsType.EnumPanelType.PANEL_OLED;
                else
                    mPanelInfo.mePanelType = ChOsType.EnumPanelType.PANEL_LCD;
                // If the 3D flag byte is 1, a kind byte of 1 selects PR and any other value
                // selects SG. If the flag byte is anything other than 1, the panel is 2D.
                if(paneldata[CHTV_NAME_SIZE+1] == 1){
                    switch(paneldata[CHTV_NAME_SIZE+2]){
                    case 1:
                    {
                        mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_LCD_PR_3D;
                    }
                    break;
                    default:
                    {
                        mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_LCD_SG_3D;
                    }
                    break;
                    }
                }
                else{
                    mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_LCD_2D;
                }
            }
            break;
            }
            // The size is taken from a signed byte, so stored values above 127 come out negative.
            mPanelInfo.miPanelSize = paneldata[CHTV_NAME_SIZE + 3];
            // Width and height are little-endian 16-bit values. Example: bytes 0x80 then 0x07 give
            // 0x0780 = 1920. Masking with 0xFF stops sign extension of the low byte.
            mPanelInfo.miPanelWidth = (paneldata[CHTV_NAME_SIZE + 4] & 0xFF)
                    | ((paneldata[CHTV_NAME_SIZE + 5] & 0xFF) << 8);
            mPanelInfo.miPanelHeight = (paneldata[CHTV_NAME_SIZE + 6] & 0xFF)
                    | ((paneldata[CHTV_NAME_SIZE + 7] & 0xFF) << 8);
        }
        return mPanelInfo;
    }

    private boolean setEnergySaveMode(int iEnergySaveMode){
        // The enum entry is picked by index before the native call, so the cached mode changes
        // even when the native call fails. An index outside the enum throws
        // ArrayIndexOutOfBoundsException.
        mEnergySaveMode = ChOsType.ENUMEnergySaveMode.values()[iEnergySaveMode];
        if (1 == mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,
                ChJniType.ENUMTVMiscApi.ENERGY_EFFICIENCY_MODE.ordinal(), 
                ChJniType.ENUMTVApiType.IN, iEnergySaveMode)) {
            return true;
        } else {
            return false;
        }
    }

    public void systemStandby(boolean bSleep){
        // With the panel-compensation property set to "1", neither sleeping nor waking is carried
        // out.
        if("1".equals(SystemProperties.get("sys.panelcompensation", "0"))) {
            Log.d("[TVOS]TVServiceHandler", "systemStandby panelcompensation return");
            return;
        }
        Log.d("[TVOS]TVServiceHandler", "systemStandby bSleep:" + bSleep);
        if(bSleep){
            enterPCSleep();
        }else{
            //check if in sleep mode
            if(1 == SystemProperties.getInt("sys.pm.sleep.flag", 0)) {
                Log.d("[TVOS]TVServiceHandler", "systemStandby in sleep mode, return");
                return;
            }
            //send power key to wake up
            sendPowerKey();
        }
    }


    /**
     * The Instrumentation object is created once and reused for later calls.
     */
    private void sendPowerKey(){
        if(null == inst){
            inst = new Instrumentation();
        }
        if(null != inst){
            // sendCharacterSync blocks until the key event is delivered and cannot run on the main
            // thread, so it runs on a new thread and this method returns at once.
            new Thread() {
                public void run() {
                    inst.sendCharacterSync(KeyEvent.KEYCODE_POWER);
                }
            }.start();
        }
    }

    public boolean postSystemKeyEvent(int keyCode) throws RemoteException {
        Log.d("[TVOS]TVServiceHandler", "postSystemKeyEvent, TVOS key" + keyCode);
        lastKeyTime = System.currentTimeMillis();

        // In panel-off energy mode the key only turns the panel back on and is not sent to the
        // event handler; it reports the key as handled, except for key code 4117.
        if(mEnergySaveMode == ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_PANELOFF ){
            mEnergySaveMode = ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_OFF;
            setEnergySaveMode(ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_OFF.ordinal());
            Log.d("[TVOS]TVServiceHandler", "enable pic !!!");
            if(keyCode == 4117){
                return false;
            }
            return true;
        }

        if(null != TVEVENTHANDLER){
            // The key code goes in arg1 of a TV_EV_SYSTEM_KEY message, and the method returns
            // false so the caller treats the key as not consumed.
            Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_SYSTEM_KEY.ordinal(), keyCode, 0);
            TVEVENTHANDLER.sendMessage(m);
        }
        return false;
    }

    public int getCurChannelNum() throws RemoteException {
        return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.ATV,
                ChJniType.ENUMTVAtvApi.CUR_CHANNELNUM.ordinal(), ChJniType.ENUMTVApiType.OUT, 0);
    }

    public int getNextChannelNum(int iChannelNum, boolean bUp) throws RemoteException {
        // Passes the current channel, the direction as 1 for up or 0 for down, and two further
        // fixed values in one array to the native NEXT_CHANNELNUM call.
        final int[] vale = new int[] {iChannelNum, bUp ? 1 : 0, 1, 0};
        return mTvJni.chtvCommonApiIntArr(ChJniType.ENUMTVApiGrp.ATV,
                ChJniType.ENUMTVAtvApi.NEXT_CHANNELNUM.ordinal(),
                ChJniType.ENUMTVApiType.IN, vale);
    }

    public boolean isATVFavorite(){
        int itemVal = tvosDatabaseHandler.getItemIntVal("ATVFavorite");
        if(itemVal == 1)
            return true;
        else
            return false;
    }

    public void setATVFavorite(boolean bFavorite){
        tvosDatabaseHandler.setItemVal("ATVFavorite", bFavorite ? 1 : 0);
    }

    public String[] getSettingUnResetPackages() throws RemoteException {
        return tvosConfigHandler.getSettingUnResetPackages();
    }

    public String[] getFactoryUnResetPackages() throws RemoteException {
        return tvosConfigHandler.getFactoryUnResetPackages();
    }

    /**
     * TV恢复出厂设置操作<br>
     * flag 0/2 清除用户数据，flag 1 只重置隐藏应用配置，其他值卸载应用
     */
    public boolean systemReset(int flag) {
        // Flag 0 and flag 2 clear user data, flag 1 only resets the hidden-package settings, and
        // any other value also uninstalls packages; flag 2 also skips the Bluetooth and network
        // clearing.
        Log.d("[TVOS]TVServiceHandler", "systemReset flag:" + flag);
        // A second call while a reset is recorded returns true without doing any work.
        if(mUserResetFlag != -1){
            Log.d("[TVOS]TVServiceHandler", "systemReset err: already in process before");
            return true;
        }
        mUserResetFlag = flag;

        SystemProperties.set("sys.protectflag", "systemReset");
        // Brings the launcher to the front before the reset; if starting it fails, the exception
        // is only printed and the reset goes on.
        try {
            Intent homeIntent = new Intent();
            homeIntent.setComponent(new ComponentName("com.syvovio.system.launcher.v2","com.syvovio.system.launcher.v2.Launcher"));
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(homeIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sends the reset flag in a broadcast so receivers can do their own clearing before this
        // method deletes data.
        Intent intent = new Intent("com.syvovio.dmt.system.USER_RESET");
        intent.putExtra("flag", flag);
        if(null != mContext){
            mContext.sendBroadcast(intent);
        }else{
            Log.w("[TVOS]TVServiceHandler", "---sendBroadcast is null");
        }

        // 蓝牙删除匹配，保留蓝牙遥控器
        if(2 != flag &&
                (SystemProperties.get("persist.sys.supportbluetooth", "0").equalsIgnoreCase("1") ||
                        SystemProperties.get("sys.syvovio.btsupported", "0").equalsIgnoreCase("1"))) {
            // Runs only when flag is not 2 and one of the two Bluetooth support properties is "1";
            // with the adapter off, all pairings are kept.
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if(mBluetoothAdapter != null){
                if(mBluetoothAdapter.isEnabled()){
                    Set<BluetoothDevice> Bondeddevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
                    Log.d("[TVOS]TVServiceHandler", "removeBond start");
                    if (Bondeddevices != null
                            && Bondeddevices.size() > 0) {
                        // 移除配对
                        for (BluetoothDevice device : Bondeddevices) {
                            if (device != null) {
                                String deviceName = device.getName();
                                Log.d("[TVOS]TVServiceHandler", "BondedDevices name " +deviceName);
                                // Devices whose name matches one of the fixed remote-control
                                // names, ignoring case, stay paired; every other bonded device
                                // with a name is unpaired.
                                if (deviceName != null && (deviceName.equalsIgnoreCase("RBD800VC") || deviceName.equalsIgnoreCase("RBE990VC") || deviceName.equalsIgnoreCase("RBG400VC") || deviceName.equalsIgnoreCase("RBF500VC") || deviceName.equalsIgnoreCase("RBF551VC") || deviceName.equalsIgnoreCase("CH BT RC"))) {
                                    Log.d("[TVOS]TVServiceHandler", "Keep BT RC");
                                    continue;
                                }
                                Log.d("[TVOS]TVServiceHandler", "removeBond");
                                device.removeBond();
                            }
                        }
                    }
                    Log.d("[TVOS]TVServiceHandler", "removeBond finish");
                }
                else {
                    Log.d("[TVOS]TVServiceHandler", "systemReset err :BlueTooth disabled");
                }
            }
        }

        // Restarts the clear-data timer count at zero for this reset.
        mClearUserDataTimer = 0;
        boolean success = false;
        // The result of the clear or uninstall step becomes the return value; the later network,
        // logo and user steps do not change it.
        if(0 == flag || 2 == flag){
            success = clearUserDatas(flag);
        }
        else if(1 == flag)  {
            resetHidePackagesConfig();
            mClearDataFinish = true;
            success = true;
        }else{
            resetHidePackagesConfig();
            boolean success2 = uninstallPackages();
            success =  success2;
        }

        if(2 != flag) {
            cleanWifiHistory();

            clearWifiData(flag);
            clearPppoeData(flag);
        }
        clearLogoData(flag);

        try {
            // The negative start value means no user is removed unless a user with an id other
            // than 0 is found; only the first such user in the list is removed.
            int shadowId = -7;
            UserManager um = (UserManager) UserManager.get(mContext);
            // remove the first user other than the owner
            List<UserInfo> users = um.getUsers(false, false, false);
            if (users.size() >= 1) {
                for (UserInfo user : users) {
                    if (user.id != 0) {
                        shadowId = user.id;
                        break;
                    }
                }
            }
            if (shadowId > 0) {
                um.removeUser(shadowId);
            }
        }catch(Exception e) {
            e.printStackTrace();
        }

        Log.d("[TVOS]TVServiceHandler", "send TV_EV_CLEAR_USER_DATA");
        // Posted after all clearing steps, so the event handler acts on data that has already been
        // cleared or uninstalled.
        TVEVENTHANDLER.sendEmptyMessage(EnumTVEventType.TV_EV_CLEAR_USER_DATA.ordinal());

        Log.d("[TVOS]TVServiceHandler", "systemReset controlCameraUpDown bUp:false");
        // Sends 0 to the camera up/down control, which the log line records as bUp false.
        mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,
                ChJniType.ENUMTVMiscApi.CONTROL_CAMERA_UP_DOWN.ordinal(),
                ChJniType.ENUMTVApiType.IN, 0);

        Log.d("[TVOS]TVServiceHandler", "systemReset ret:" + success);

        return success;
    }
    public int systemResetCheck() {
        Log.d("[TVOS]TVServiceHandler", "systemResetCheck");
        // Clearing the calling identity makes the checks below run with this service's permissions
        // instead of the binder caller's.
        long nID = Binder.clearCallingIdentity();
        // Builds a bit mask of failed checks: 0x2 PID status, 0x4 MAC, 0x8 device ID, 0x10 key or
        // TEE marker files, 0x20 panel name, 0x40 product name. A result of 0 means every check
        // passed. Example: a missing TEE marker and a bad product name give 0x10 | 0x40 = 0x50.
        int mflags = 0;
        try {
            if(ChOsType.ENUMPIDStatus.CH_PID_STATUS_VALID != TVManager.getInstance(mContext).getMiscManager().getPIDStatus()) {
                mflags |= 0x2;
            }
        } catch(TVManagerNotInitException e) {
            e.printStackTrace();
        }

        byte[] imacArray = new byte[7];
        mTvJni.chtvCommonApiByteArr(ChJniType.ENUMTVApiGrp.MISC,
                ChJniType.ENUMTVMiscApi.MAC.ordinal(),
                ChJniType.ENUMTVApiType.OUT, imacArray);
        // Only the first of the seven MAC bytes decides the 0x4 bit, which is set when that byte
        // is nonzero.
        if(imacArray[0] != 0) {
            mflags |= 0x4;
        }

        try {
            String deviceId = TVManager.getInstance(mContext).getMiscManager().getDeviceID();
            int length = deviceId.length();
            // The ID passes only when it has exactly 40 characters and each one is 0-9 or a-f in
            // lowercase. Uppercase hex or any other length sets 0x8.
            if(length == 40) {
                char temp;
                for(int i = 0; i < length; i++) {
                    temp = deviceId.charAt(i);
                    if((temp >= '0' && temp <= '9') || (temp >= 'a' && temp <= 'f')) {

                    }else {
                        mflags |= 0x8;
                    }
                }
            }else {
                mflags |= 0x8;
            }
        } catch(TVManagerNotInitException e) {
            e.printStackTrace();
        }

        try {
            File f1 = new File("/tv/config/hdcp2_key.bin");
            File f2 = new File("/tv/config/hdcp_key.bin");
            // Both key files must exist; if either is missing, or the check throws, 0x10 is set.
            if(f1.exists() && f2.exists()) {
                Log.d("[TVOS]TVServiceHandler", "f1 f2 exist");
            }else {
                Log.d("[TVOS]TVServiceHandler", "f1 f2 not exist");
                mflags |= 0x10;
            }
        } catch(Exception e) {
            e.printStackTrace();
            Log.d("[TVOS]TVServiceHandler", "f1 f2 err");
            mflags |= 0x10;
        }
        try{
            File f3 = new File("/tmp/tee_0_exist");
            File f4 = new File("/tmp/tee_1_exist");
            // Both TEE marker files must exist, and they share bit 0x10 with the key files, so the
            // mask cannot tell the two failures apart.
            if( f3.exists() && f4.exists()) {
                Log.d("[TVOS]TVServiceHandler", "f3 f4 exist");
            }else {
                Log.d("[TVOS]TVServiceHandler", "f3 f4 not exist");
                mflags |= 0x10;
            }
        } catch(Exception e) {
            e.printStackTrace();
            Log.d("[TVOS]TVServiceHandler", "f3f4err");
            mflags |= 0x10;
        }

        byte[] panelNameData = new byte[64];
        try {
            boolean success = TVManager.getInstance(mContext).getMiscManager().readEepDataByName("panel_name", panelNameData);
            if(!success){
                mflags |=  0x20;
            }
            // A failed EEPROM read and content that fails checkDataValid both set the same 0x20
            // bit.
            if(!checkDataValid(panelNameData))
                mflags |= 0x20;
        } catch(TVManagerNotInitException e) {
            e.printStackTrace();
        }


        byte[] productNameData = new byte[64];
        try {
            boolean success = TVManager.getInstance(mContext).getMiscManager().readEepDataByName("product_name", productNameData);
            if(!success){
                mflags |=  0x40;
            }
            if(!checkDataValid(productNameData))
                mflags |= 0x40;
        } catch(TVManagerNotInitException e) {
            e.printStackTrace();
        }

        // Restores the caller identity that was cleared above.
        Binder.restoreCallingIdentity(nID);
        return mflags;
    }

    /**
     * Accepts letters, digits, underscore and hyphen up to the first zero byte. Any other byte
     * before that zero fails. A buffer that starts with zero, or has no zero at all, passes.
     */
    private boolean checkDataValid(byte[] data){
        boolean ret = true;
        for(int i = 0; i < data.length; i++){
            if ((data[i] >= '0') && (data[i] <= '9')
                    || (data[i] >= 'a') && (data[i] <= 'z')
                    || (data[i] >= 'A') && (data[i] <= 'Z')
                    || (data[i] == '_')
                    || (data[i] == '-')) {
                continue;
            }else if(data[i] !=0 ){
                return false;
            }else
                return ret;
        }
        return ret;
    }

    /**
     * Rebuilt on each clearTvDatabase call and holds the packages whose app data is cleared.
     */
    private ArrayList<String> delApps = null;
    private boolean clearTvDatabase(int flag) {
        boolean ret = true;
        delApps = new ArrayList<String>();
        delApps.add("com.syvovio.tvap.atv.activity");
        //clear app data
        if(!delApps.isEmpty()) {
            try {
                PackageManager pm = mContext.getPackageManager();
                ClearObserver obs = new ClearObserver();
                for (String delApp : delApps) {
                    // The clear request is asynchronous and ClearObserver gets the result, so the
                    // "ok" log only means the request was made. An exception stops the loop and
                    // makes the method return false.
                    pm.clearApplicationUserData(delApp, obs);
                    Log.i("[TVOS]TVServiceHandler","-------del package = " + delApp + " ok!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            }
        }

        //del database
        try {
            File filetest = new File("/data/dtv/syvovio_tvos_dtv.db");
            if (filetest.exists()) {
                // The delete result is not checked, so a file that cannot be deleted still leaves
                // ret true.
                filetest.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }

        //del dtv file
        Runtime mRuntime=Runtime.getRuntime();
        try{
            // Runtime.exec does not wait for rm to finish, and rm -f does not fail on a missing
            // file, so ret only becomes false if a process cannot be started.
            mRuntime.exec("rm -f /tvdatabase/Database/dtv_cmdb_0.bin");
            mRuntime.exec("rm -f /tvdatabase/Database/dtv_cmdb_1.bin");
            mRuntime.exec("rm -f /tvdatabase/Database/dtv_cmdb_2.bin");
        }catch (Exception e)
        {
            ret = false;
            e.printStackTrace();
        }



        return ret;
    }

    private void  cleanWifiHistory() {
        Log.d("[TVOS]TVServiceHandler", "cleanWifiHistory");
        WifiManager mWifiManager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
        // Uses the platform's Wi-Fi factory reset to forget saved networks before clearWifiData
        // deletes the files in the Wi-Fi directory.
        mWifiManager.factoryReset();
    }

    private boolean clearWifiData(int flag) {
        boolean success = true;
        File root = new File("/data/misc/wifi");
        try {
            Log.d("[TVOS]TVServiceHandler", "clearWifiData exists:"+root.exists()+",  isDirectory:"+root.isDirectory());
            if(root.exists() && root.isDirectory()) {
                // Deletes only the directory's direct entries. A subdirectory that is not empty
                // fails to delete, and that result is only logged.
                File[] lists = root.listFiles();
                if(lists != null) {
                    for(File f : lists) {
                        boolean delSuccess = f.delete();
                        Log.d("[TVOS]TVServiceHandler", "clearWifiData delete() " + f + ", success:"+delSuccess);
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            success = false;
        }
        // Returns false only when an exception is thrown; failed single deletes are only logged.
        return success;
    }

    /**
     * Works like clearWifiData but on the PPP data directory; systemReset ignores its result.
     */
    private boolean  clearPppoeData(int flag) {
        boolean success = true;
        File root = new File("/data/misc/ppp");
        try {
            Log.d("[TVOS]TVServiceHandler", "clearPppoeData exists:"+root.exists()+",  isDirectory:"+root.isDirectory());
            if(root.exists() && root.isDirectory()) {
                File[] lists = root.listFiles();
                if(lists != null) {
                    for(File f : lists) {
                        boolean delSuccess = f.delete();
                        Log.d("[TVOS]TVServiceHandler", "clearPppoeData delete() " + f + ", success:"+delSuccess);
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }
}
