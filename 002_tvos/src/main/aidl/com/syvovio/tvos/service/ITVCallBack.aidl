package com.syvovio.tvos.service;

import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;

/** The events that TVCallBack sends to each registered client's TVCallBackHandler. */
interface ITVCallBack {
    void notifyScanFreq(int iPercent, int iFreqs);
    void notifyScanChannel(int iPercent, int iFreqs, int iChannelNum);
    void notifyScanCompleted();
    void notifyScanStopped();
    void notifyScanError(int iScanErrorType);
    void notifySignalLock();
    void notifySignalLost();
    void notifySignalUnsupported();
    void notifySignalBlocked();
    void notifyChannelInfoChange(in EnumAudioSystem eAudioSys);
    void notifySourcePlugOnOff(boolean bPlugOn, in EnumInputSource eInputSource);
    void notifyResourceLose();
    void notifyPcAutoTuneStart();
    void notifyPcAutoTuneOver(boolean bResult);
    void notifyDetected3D(int i3DMode);
    void notifyCaptureLogoEnd(boolean bResult);
    void notifyUartData(int length, in int[] data);
    void notifyUart1Data(int length, in int[] data);
    void notifyDebugLevel(int level);
    void notifyTtx(int value);
    void notifyNicam(int value);
    void notifyCEC(int length, in int[] data);
    void notifySourceChange(int curSource);
}
