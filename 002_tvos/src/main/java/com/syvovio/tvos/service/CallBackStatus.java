/*
 * Tracks, for one client process identified by its pid, which kinds of callback it has registered,
 * keeping one boolean flag per ChOsType.ENUMCallBackItem value. setCallBackStatus and
 * getCallBackStatus map each item to its flag through matching switch statements, so a new item
 * needs a case in both. getRegisteredItems walks the enum and collects every item whose flag is
 * set, using getCallBackStatus for each lookup. All flags start false.
 */
package com.syvovio.tvos.service;

import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.model.ChOsType;

import java.util.ArrayList;
import java.util.List;

/**
 * CallBack状态类
 *          <b>功能描述</b>
 *              描述CallBack存储状态信息
 */
public class CallBackStatus {

    /**
     * Log tag used by the debug line in getCallBackStatus.
     */
    private final String TAG = "[TVOS]CallBackStatus";

    private boolean bUart = false;
    private boolean b3DStatus = false;
    private boolean bCapture = false;
    private boolean bPlayerStatus = false;
    private boolean bAutoTune = false;
    private boolean bResource = false;
    private boolean bScan = false;
    private boolean bDebug = false;
    private boolean bTtx = false;
    private boolean bNicam = false;
    private boolean bUart1 = false;
    private boolean bCEC = false;
    private boolean bSource = false;

    /**
     * The -1 is always replaced by the constructor's argument.
     */
    private int mPID = -1;

    public CallBackStatus(int pid)
    {
        mPID = pid;
    }

    /**获取进程PID*/
    public int getPid(){
        return mPID;
    }

    /**
     * 记录CallBack注册状态
     *          <b>功能描述</b>
     *              记录CallBack注册状态
     * @param eItem CallBack类型
     * @param bRegistered  注册状态 true表示注册成功,false表示注册失败
     * */
    public void setCallBackStatus(ChOsType.ENUMCallBackItem eItem, boolean bRegistered){

        // Items without a case, including CH_CALLBACK_NUM, fall to default and change nothing. A
        // null eItem throws NullPointerException from the switch.
        switch (eItem) {
        case CH_CALLBACK_PLAYER:
            bPlayerStatus = bRegistered;
            break;
        case CH_CALLBACK_SCAN:
            bScan = bRegistered;
            break;
        case CH_CALLBACK_RESOURCE:
            bResource = bRegistered;
            break;
        case CH_CALLBACK_UART:
            bUart = bRegistered;
            break;
        case CH_CALLBACK_CAPTURE:
            bCapture = bRegistered;
            break;
        case CH_CALLBACK_AUTOTUNE:
            bAutoTune = bRegistered;
            break;
        case CH_CALLBACK_3D:
            b3DStatus = bRegistered;
            break;
        case CH_CALLBACK_DEBUG:
            bDebug = bRegistered;
            break;
        case CH_CALLBACK_TTX_DATA:
            bTtx = bRegistered;
            break;
        case CH_CALLBACK_NICAM_DATA:
            bNicam = bRegistered;
            break;
        case CH_CALLBACK_UART1:
            bUart1 = bRegistered;
            break;
        case CH_CALLBACK_CEC:
            bCEC = bRegistered;
            break;
        case CH_CALLBACK_SOURCE:
            bSource = bRegistered;
            break;
        default:
            break;
        }
    }

    /**
     * 获取CallBack是否注册
     *          <b>功能描述</b>
     *              获取CallBack是否注册
     * @param  eItem CallBack类型
     * @return true表示注册成功，false表示注册失败
     * */
    public boolean getCallBackStatus(ChOsType.ENUMCallBackItem eItem){

        // Stays false for any item with no case, so such items always report as unregistered.
        boolean bListenerStatus = false;

        switch (eItem) {
        case CH_CALLBACK_PLAYER:
            bListenerStatus = bPlayerStatus;
            break;
        case CH_CALLBACK_SCAN:
            bListenerStatus = bScan;
            break;
        case CH_CALLBACK_RESOURCE:
            bListenerStatus = bResource;
            break;
        case CH_CALLBACK_UART:
            bListenerStatus = bUart;
            break;
        case CH_CALLBACK_CAPTURE:
            bListenerStatus = bCapture;
            break;
        case CH_CALLBACK_AUTOTUNE:
            bListenerStatus = bAutoTune;
            break;
        case CH_CALLBACK_3D:
            bListenerStatus = b3DStatus;
            break;
        case CH_CALLBACK_DEBUG:
            bListenerStatus = bDebug;
            break;
        case CH_CALLBACK_TTX_DATA:
            bListenerStatus = bTtx;
            break;
        case CH_CALLBACK_NICAM_DATA:
            bListenerStatus = bNicam;
            break;
        case CH_CALLBACK_UART1:
            bListenerStatus = bUart1;
            break;
        case CH_CALLBACK_CEC:
            bListenerStatus = bCEC;
            break;
        case CH_CALLBACK_SOURCE:
            bListenerStatus = bSource;
            break;
        default:
            break;
        }
        // This is logged on every lookup, so getRegisteredItems produces one log line per item it
        // checks.
        TVOSLog.d(TAG, "getCallBackStatus " + eItem.toString() + bListenerStatus);
        return bListenerStatus;
    }

    /**
     * 获取已注册的CallBack列表
     *          <b>功能描述</b>
     *              获取已注册的CallBack列表
     * */
    public List<ChOsType.ENUMCallBackItem> getRegisteredItems(){

        ArrayList<ChOsType.ENUMCallBackItem> items = new ArrayList<ChOsType.ENUMCallBackItem>();

        // Only constants declared before CH_CALLBACK_NUM are checked, since its ordinal is the
        // exclusive upper bound.
        for (int i=0; i < ChOsType.ENUMCallBackItem.CH_CALLBACK_NUM.ordinal(); i++) {
            // Maps the loop index back to the constant with that ordinal.
            ChOsType.ENUMCallBackItem item = ChOsType.ENUMCallBackItem.values()[i];
            // For example, with only the player and CEC flags set, the list holds those two items
            // in the enum's declaration order. With no flags set, the list is empty, not null.
            if (this.getCallBackStatus(item)) {
                items.add(item);
            }
        }

        return items;
    }

}
