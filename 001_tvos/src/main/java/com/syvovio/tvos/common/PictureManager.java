/*
 * Exposes picture-quality settings (picture mode, levels such as brightness and hue, zoom,
 * overscan, color temperature, per-color tuning, HDR and AI features) by forwarding each call to
 * TVJniManager.chtvCommonApi or chtvCommonApiIntArr. Each call passes the PICTURE group, the
 * ENUMTVPicApi ordinal that selects the setting, and a direction: OUT reads, IN writes, and NON or
 * INOUT serve a few actions and queries. getInstance must run first, because it fills the static
 * service and JNI fields that the forwarding methods use. Enum settings cross the boundary as
 * ordinals and come back through values()[n]. Two static listener slots receive PC auto-tune and
 * PQ demo events through public static callbacks after registration turns the matching callback on
 * in the MISC group.
 */
package com.syvovio.tvos.common;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Binder;
import android.os.RemoteException;
import android.util.Log;

import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.jni.ChJniType.ENUMCallBackItem;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVPicApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType.ENUM4X3EdgeMode;
import com.syvovio.tvos.model.ChOsType.ENUMColorTempMode;
import com.syvovio.tvos.model.ChOsType.ENUMOverScanMode;
import com.syvovio.tvos.model.ChOsType.ENUMPictureMode;
import com.syvovio.tvos.model.ChOsType.ENUMVideoAiScenesType;
import com.syvovio.tvos.model.ChOsType.ENUMZoomMode;
import com.syvovio.tvos.model.ChOsType.EnumColorGamut;
import com.syvovio.tvos.model.ChOsType.EnumDarkFieldLevel;
import com.syvovio.tvos.model.ChOsType.EnumHdmiColorRangeType;
import com.syvovio.tvos.model.ChOsType.EnumHdrType;
import com.syvovio.tvos.model.ChOsType.EnumPqDemoType;
import com.syvovio.tvos.model.PicDispRegion;
import com.syvovio.tvos.service.ITVService;

/**
 * Singleton: the private constructor means instances come only from getInstance, and all state
 * lives in static fields.
 */
public final class PictureManager implements IPictureManager
{
    /**
     * Log tag; setBrightness is the only method here that logs.
     */
    private final static String TAG = "[TVOS]PictureManager";
    /**
     * volatile so the unsynchronized first check in getInstance sees either null or a fully
     * constructed instance, never a partly built one.
     */
    private static volatile PictureManager PICTURE_MANAGER = null;
    /**
     * Binder-side TV service, used only to send broadcasts after setPictureMode and resetPictrue.
     */
    private static ITVService TV_SERVICE = null;
    /**
     * Native bridge shared by every JNI-backed getter and setter; it stays null until getInstance
     * runs.
     */
    private static TVJniManager TV_JNI = null;
    /**
     * Receiver for PC-mode auto-tune progress, delivered through onPcAutoTuneStart and
     * onPcAutoTuneOver.
     */
    public interface IPcModeAutoTuneListener
    {
        void onAutoTuneStart();
        void onAutoTuneOver(boolean bSucessfull);
    }
    /**
     * Single listener slot: registering a new listener replaces the previous one rather than
     * adding to a list.
     */
    private static IPcModeAutoTuneListener PCAUTOTUNELISTERNER = null;

    private PictureManager()
    {
    }

    /**
     * Double-checked locking: the first null test skips the lock once the instance exists, and the
     * second test, under the class lock, stops two racing threads from both building it. tvService
     * is stored only on the first successful call, and later arguments are ignored.
     */
    protected static PictureManager getInstance(ITVService tvService)
    {
        if(PICTURE_MANAGER == null){
            synchronized(PictureManager.class){
                if(PICTURE_MANAGER == null)
                {
                    // Both static dependencies are assigned before the volatile instance is
                    // published, so any thread that sees a non-null PICTURE_MANAGER also sees them
                    // set.
                    TV_SERVICE = tvService;
                    TV_JNI = TVJniManager.getInstance();
                    PICTURE_MANAGER = new PictureManager();
                }
            }
        }

        return PICTURE_MANAGER;
    }

    /**
     * Reads the current picture mode as an ordinal and maps it with values()[n]; an ordinal
     * outside the enum's range raises ArrayIndexOutOfBoundsException here, not
     * IllegalValueException.
     */
    @Override
    public ENUMPictureMode getPictureMode() throws IllegalValueException
    {
        ENUMPictureMode pictureModeReturn = null;

        int iPictureMode = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PICTURE_MODE.ordinal(),
               ENUMTVApiType.OUT, 0);

        pictureModeReturn = ENUMPictureMode.values()[iPictureMode];

        return pictureModeReturn;
    }

    /**
     * Writes the mode's ordinal, so the order of the ENUMPictureMode constants is part of the
     * native contract. It then notifies a separate package by broadcast.
     */
    @Override
    public boolean setPictureMode(ENUMPictureMode enPictureMode) throws IllegalValueException
    {
        int iPictureMode = enPictureMode.ordinal();

        int ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PICTURE_MODE.ordinal(),
                ENUMTVApiType.IN, iPictureMode);

        try
        {
            // The broadcast is sent whatever the native result was, and it is limited to one
            // target package through setPackage. A RemoteException from the service is printed and
            // swallowed, so the method still returns the native outcome.
            Intent intentToAi = new Intent("com.syvovio.picturemodelchange");
            intentToAi.setPackage("com.syvovio.mmp.aiservice");
            TV_SERVICE.sendBroadcast(intentToAi);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        // Here any nonzero native result counts as success, unlike most setters in this class,
        // which accept only exactly 1.
        return ret != 0 ? true : false;
    }

    /**
     * Returns brightness only if the native value lies within 0..100 inclusive; anything else,
     * such as -1, becomes IllegalValueException.
     */
    @Override
    public int getBrightness() throws IllegalValueException
    {
        int brightness = 0;

        brightness = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BRIGHTNESS.ordinal(),
                ENUMTVApiType.OUT, 0);

       if ((brightness >= 0)&&(brightness <= 100)){
           return brightness;
       }else{
           throw new IllegalValueException();
       }
    }

    /**
     * Checks the range before calling native, so 101 throws without touching hardware. The log
     * records Binder.getCallingPid(), which names the remote caller during a binder transaction
     * and this process otherwise.
     */
    @Override
    public boolean setBrightness(int value) throws IllegalValueException
    {
        if((value >= 0)&&(value <= 100)){
            Log.d(TAG,"setBrightness:"+value+", by:"+Binder.getCallingPid());
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BRIGHTNESS.ordinal(),
                    ENUMTVApiType.IN, value);

            // Success means the native layer returned exactly 1; 0 or any other code yields false.
            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Same 0..100 read check as getBrightness, applied to contrast.
     */
    @Override
    public int getContrast() throws IllegalValueException
    {
        int contrast = 0;

        contrast = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CONTRAST.ordinal(),
                ENUMTVApiType.OUT, 0);

        if ((contrast >= 0)&&(contrast <= 100)){
            return contrast;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Rejects values outside 0..100 with IllegalValueException before any native call.
     */
    @Override
    public boolean setContrast(int value) throws IllegalValueException
    {
        if ((value >= 0)&&(value <= 100))
        {
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CONTRAST.ordinal(),
                    ENUMTVApiType.IN, value);

            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Sharpness read; an out-of-range native value throws rather than being clamped.
     */
    @Override
    public int getSharpness() throws IllegalValueException
    {
        int sharpness = 0;

        sharpness = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.SHARPNESS.ordinal(),
                ENUMTVApiType.OUT, 0);

        if ((sharpness >= 0)&&(sharpness <= 100)){
            return sharpness;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Sharpness write, limited to 0..100 inclusive.
     */
    @Override
    public boolean setSharpness(int value) throws IllegalValueException
    {
        if ((value >= 0)&&(value <= 100)){
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.SHARPNESS.ordinal(),
                    ENUMTVApiType.IN, value);

            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Saturation read with the 0..100 check.
     */
    @Override
    public int getSaturation() throws IllegalValueException
    {
        int saturation=0;

        saturation = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.SATURATION.ordinal(),
                ENUMTVApiType.OUT, 0);

        if((saturation >= 0) && (saturation <= 100)){
            return saturation;
        } else {
            throw new IllegalValueException();
        }
    }

    /**
     * Saturation write; for example, 100 is sent and 101 throws.
     */
    @Override
    public boolean setSaturation(int value) throws IllegalValueException
    {
        if((value >= 0)&&(value <= 100)){
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.SATURATION.ordinal(),
                    ENUMTVApiType.IN, value);

            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Hue is signed: the accepted range is -50..50 inclusive, 101 values, with 0 in the middle.
     */
    @Override
    public int getHue() throws IllegalValueException
    {
        int hue=0;

        hue = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.HUE.ordinal(),
                ENUMTVApiType.OUT, 0);

        if((hue >= -50) && (hue <= 50)){
            return hue;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * The same -50..50 check is applied before writing, so -51 throws and -50 is sent unchanged.
     */
    @Override
    public boolean setHue(int value) throws IllegalValueException
    {
        if((value >= -50)&&(value <= 50)){
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.HUE.ordinal(),
                    ENUMTVApiType.IN, value);

            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Maps the native zoom ordinal straight to ENUMZoomMode with no range check, so an unknown
     * ordinal raises ArrayIndexOutOfBoundsException.
     */
    @Override
    public ENUMZoomMode getZoomMode() throws IllegalValueException
    {
        int iZoomMode = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.ZOOM_MODE.ordinal(),
                ENUMTVApiType.OUT, 0);

        return ENUMZoomMode.values()[iZoomMode];
    }

    /**
     * Writes the zoom mode ordinal with no extra validation beyond the enum type itself.
     */
    @Override
    public boolean setZoomMode(ENUMZoomMode enZoomMode) throws IllegalValueException
    {
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.ZOOM_MODE.ordinal(),
                ENUMTVApiType.IN, enZoomMode.ordinal());

        return result == 1 ? true : false;
    }

    /**
     * Issues exactly the same native call as setZoomMode, with the same index, direction and
     * ordinal.
     */
    @Override
    public boolean updateZoomMode(ENUMZoomMode enZoomMode) throws IllegalValueException
    {
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.ZOOM_MODE.ordinal(),
                ENUMTVApiType.IN, enZoomMode.ordinal());

        return result == 1 ? true : false;
    }

    /**
     * Fills a two-element buffer in the order [posY, size], matching setCinemaZoomParas. The
     * native return code is not checked, so if nothing is written the caller gets the Java default
     * {0, 0}.
     */
    @Override
    public int[] getCinemaZoomParas() throws IllegalValueException
    {
        int[] cinemaParas = new int[2];

        TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CINEMA_ZOOM_PARAS.ordinal(),
                ENUMTVApiType.OUT, cinemaParas);

        return cinemaParas;
    }

    /**
     * Packs the arguments as {posY, size}; the native side reads them by position, so the order
     * must not change.
     */
    @Override
    public boolean setCinemaZoomParas(int posY, int size) throws IllegalValueException
    {
        int[] vale = new int[2];
        vale[0] = posY;
        vale[1] = size;

        // No range check is made on either value before it is sent.
        int result = TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CINEMA_ZOOM_PARAS.ordinal(),
                ENUMTVApiType.IN, vale);

        return result == 1 ? true : false;
    }

    /**
     * Reads the panorama zoom position as a raw int with no validation.
     */
    @Override
    public int getPanoZoomPos() throws IllegalValueException
    {
        int iPanoPos = 0;

        iPanoPos = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PANO_ZOOM_POS.ordinal(),
                ENUMTVApiType.OUT, 0);

        return iPanoPos;
    }

    /**
     * Writes the panorama position unchecked; success requires exactly 1.
     */
    @Override
    public boolean setPanoZoomPos(int pos) throws IllegalValueException
    {
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PANO_ZOOM_POS.ordinal(),
                ENUMTVApiType.IN, pos);

        return result == 1 ? true : false;
    }

    /**
     * Returns a two-element array in the order [posX, posY], which the native side fills through
     * the OUT direction.
     */
    @Override
    public int[] getPicturePosition() throws IllegalValueException
    {
        int[] position = new int[2];

        TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PICTURE_POSITION.ordinal(),
               ENUMTVApiType.OUT, position);

        return position;
    }

    /**
     * Packs {posX, posY} in the same order that getPicturePosition returns them.
     */
    @Override
    public boolean setPicturePosition(int posX, int posY) throws IllegalValueException
    {
        int[] vale = new int[2];
        vale[0]=posX;
        vale[1] = posY;

        int result = TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PICTURE_POSITION.ordinal(),
                ENUMTVApiType.IN, vale);

        return result == 1 ? true : false;
    }


    /**
     * Resets by writing {0, 0} through the same CINEMA_ZOOM_PARAS index as the setter, rather than
     * through a dedicated reset command.
     */
    @Override
    public boolean resetCinemaZoomParas()
    {
        int[] vale = new int[2];
        vale[0]=0;
        vale[1] = 0;

        int result = TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CINEMA_ZOOM_PARAS.ordinal(),
                ENUMTVApiType.IN, vale);

        return result == 1 ? true : false;
    }

    /**
     * Resets by writing position 0 through the ordinary PANO_ZOOM_POS setter index.
     */
    @Override
    public boolean resetPanoZoomPos()
    {
        int vale = 0;
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PANO_ZOOM_POS.ordinal(),
                ENUMTVApiType.IN, vale);

        return result == 1 ? true : false;
    }

    /**
     * Accepts only ordinals between CH_OVERSCAN_MODE_STANDARD and CH_OVERSCAN_MODE_HIGH inclusive,
     * so the values()[n] lookup cannot go out of bounds.
     */
    @Override
    public ENUMOverScanMode getOverScanMode() throws IllegalValueException
    {
        int iOverScanMode = 0;

        iOverScanMode = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.OVERSCAN_MODE.ordinal(),
                ENUMTVApiType.OUT, 0);

        if((iOverScanMode >= ENUMOverScanMode.CH_OVERSCAN_MODE_STANDARD.ordinal())&&
                (iOverScanMode<=ENUMOverScanMode.CH_OVERSCAN_MODE_HIGH.ordinal())){
            return ENUMOverScanMode.values()[iOverScanMode];
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Enum constants whose ordinal falls outside the STANDARD..HIGH span are refused with
     * IllegalValueException and never sent.
     */
    @Override
    public boolean setOverScanMode(ENUMOverScanMode overSacnMode) throws IllegalValueException
    {
        int iOverScanMode = overSacnMode.ordinal();

        if((iOverScanMode >= ENUMOverScanMode.CH_OVERSCAN_MODE_STANDARD.ordinal())&&
                (iOverScanMode <= ENUMOverScanMode.CH_OVERSCAN_MODE_HIGH.ordinal())){
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.OVERSCAN_MODE.ordinal(),
                    ENUMTVApiType.IN, iOverScanMode);

            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Native order for this index is left, top, right, bottom. That differs from the CUR_OVERSCAN
     * index used by getToolCurOverScan, which orders top, bottom, left, right.
     */
    @Override
    public Rect getOverScanWindow()
    {
        int position[] = new int[4];
        Rect rRect = new Rect();

        // The native return code is ignored; if nothing is written, the result is a Rect of all
        // zeros.
        TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.OVERSCAN_WINDOW.ordinal(),
                ENUMTVApiType.OUT, position);

        rRect.left = position[0];
        rRect.top = position[1];
        rRect.right = position[2];
        rRect.bottom = position[3];
        return rRect;
    }

    /**
     * Sends the rectangle as {left, top, right, bottom} without checking it; a null Rect throws
     * NullPointerException at the first field read.
     */
    @Override
    public boolean setOverScanWindow(Rect overSacnRect) throws IllegalValueException
    {
        int position[] = new int[4];

        position[0] = overSacnRect.left;
        position[1] = overSacnRect.top;
        position[2] = overSacnRect.right;
        position[3] = overSacnRect.bottom;

        int result = TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.OVERSCAN_WINDOW.ordinal(),
                ENUMTVApiType.IN, position);

        return result == 1 ? true : false;
    }

    /**
     * Uses a dedicated RESET_OVERSCAN_WINDOW command with a dummy argument of 0, unlike the cinema
     * and panorama resets.
     */
    @Override
    public boolean resetOverScanWindow()
    {
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RESET_OVERSCAN_WINDOW.ordinal(),
                ENUMTVApiType.IN, 0);

        return result == 1 ? true : false;
    }

    /**
     * Accepts ordinals from CH_COLOR_TEMP_USER up to CH_COLOR_TEMP_WARM inclusive, which relies on
     * USER being declared before WARM in ENUMColorTempMode.
     */
    @Override
    public ENUMColorTempMode getColorTemperature() throws IllegalValueException
    {
        int iColorTemp = 0;

        iColorTemp = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_TEMPERATURE.ordinal(),
                ENUMTVApiType.OUT, 0);

        // Both bounds come from enum ordinals, so reordering the enum constants changes which
        // native values are accepted here.
        if ((iColorTemp <= ENUMColorTempMode.CH_COLOR_TEMP_WARM.ordinal())&&
                (iColorTemp >= ENUMColorTempMode.CH_COLOR_TEMP_USER.ordinal())){
            return ENUMColorTempMode.values()[iColorTemp];
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Applies the same USER..WARM ordinal window to the argument before writing it.
     */
    @Override
    public boolean setColorTemperature(ENUMColorTempMode enColorTemp) throws IllegalValueException
    {
        int iColorTemp = enColorTemp.ordinal();

        if ((iColorTemp <= ENUMColorTempMode.CH_COLOR_TEMP_WARM.ordinal())&&
                (iColorTemp >= ENUMColorTempMode.CH_COLOR_TEMP_USER.ordinal())){
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_TEMPERATURE.ordinal(),
                    ENUMTVApiType.IN, iColorTemp);

            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Red offset read with the 0..100 inclusive check shared by all six RGB offset and gain
     * accessors.
     */
    @Override
    public int getRedOffset() throws IllegalValueException
    {
        int redoffset = 0;

        redoffset = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.ROFFSET.ordinal(),
                ENUMTVApiType.OUT, 0);

        if ((redoffset>=0)&&(redoffset<=100)){
            return redoffset;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Red offset write; values outside 0..100 throw before reaching native code.
     */
    @Override
    public boolean setRedOffset(int value) throws IllegalValueException
    {
        if ((value >= 0)&&(value <= 100)){
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.ROFFSET.ordinal(),
                    ENUMTVApiType.IN, value);

            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Red gain read, checked against 0..100.
     */
    @Override
    public int getRedGain() throws IllegalValueException
    {
        int redGain = 0;

        redGain = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RGAIN.ordinal(),
                ENUMTVApiType.OUT, 0);

        if ((redGain>=0)&&(redGain<=100)){
            return redGain;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Red gain write, checked against 0..100.
     */
    @Override
    public boolean setRedGain(int value) throws IllegalValueException
    {
        if ((value >= 0)&&(value <= 100)){
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RGAIN.ordinal(),
                    ENUMTVApiType.IN, value);

            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Green offset read, checked against 0..100.
     */
    @Override
    public int getGreenOffset() throws IllegalValueException
    {
        int greenOffset = 0;

        greenOffset = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.GOFFSET.ordinal(),
                ENUMTVApiType.OUT, 0);

        if ((greenOffset>=0)&&(greenOffset<=100)){
            return greenOffset;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Green offset write, checked against 0..100.
     */
    @Override
    public boolean setGreenOffset(int value) throws IllegalValueException
    {
        if ((value >= 0)&&(value <= 100)){
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.GOFFSET.ordinal(),
                    ENUMTVApiType.IN, value);

            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Green gain read, checked against 0..100.
     */
    @Override
    public int getGreenGain() throws IllegalValueException
    {
        int greenGain = 0;

        greenGain = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.GGAIN.ordinal(),
                ENUMTVApiType.OUT, 0);

        if ((greenGain>=0)&&(greenGain<=100)){
            return greenGain;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Green gain write, checked against 0..100.
     */
    @Override
    public boolean setGreenGain(int value) throws IllegalValueException
    {
        if ((value >= 0)&&(value <= 100)){
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.GGAIN.ordinal(),
                    ENUMTVApiType.IN, value);

            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Blue offset read, checked against 0..100.
     */
    @Override
    public int getBlueOffset() throws IllegalValueException
    {
        int blueOffset = 0;

        blueOffset = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BOFFSET.ordinal(),
                ENUMTVApiType.OUT, 0);

        if ((blueOffset>=0)&&(blueOffset<=100)){
            return blueOffset;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Blue offset write, checked against 0..100.
     */
    @Override
    public boolean setBlueOffset(int value) throws IllegalValueException
    {
        if ((value >= 0)&&(value <= 100)){
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BOFFSET.ordinal(),
                    ENUMTVApiType.IN, value);

            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Blue gain read, checked against 0..100.
     */
    @Override
    public int getBlueGain() throws IllegalValueException
    {
        int blueGain = 0;

        blueGain = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BGAIN.ordinal(),
                ENUMTVApiType.OUT, 0);

        if ((blueGain>=0)&&(blueGain<=100)){
            return blueGain;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Blue gain write, checked against 0..100.
     */
    @Override
    public boolean setBlueGain(int value) throws IllegalValueException
    {
        if ((value >= 0)&&(value <= 100)){
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BGAIN.ordinal(),
                    ENUMTVApiType.IN, value);

            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Always returns false without any native call; get3DNR reads the NR_FLAG index as an int
     * instead.
     */
    @Override
    public boolean getNRFlag() throws IllegalValueException
    {
        return false;
    }

    /**
     * Always returns false and writes nothing; set3DNR is the method that writes the NR_FLAG
     * index.
     */
    @Override
    public boolean setNRFlage(boolean flag) throws IllegalValueException
    {
        return false;
    }

    /**
     * Returns the raw NR_FLAG value as an int level, not a boolean, and applies no range check.
     */
    @Override
    public int get3DNR() throws IllegalValueException
    {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.NR_FLAG.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    /**
     * Writes the NR level unchecked; success requires exactly 1.
     */
    @Override
    public boolean set3DNR(int flag) throws IllegalValueException
    {
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.NR_FLAG.ordinal(),
                ENUMTVApiType.IN, flag);

        return result == 1 ? true : false;
    }

    /**
     * Backlight read, checked against 0..100 inclusive.
     */
    @Override
    public int getBackLight() throws IllegalValueException
    {
        int backLight = 0;

        backLight = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BACKLIGHT.ordinal(),
                ENUMTVApiType.OUT, 0);

        if ((backLight>=0)&&(backLight<=100))
        {
            return backLight;
        }
        else{
            throw new IllegalValueException();
        }
    }

    /**
     * Backlight write, checked against 0..100; setBackLightDirectly writes through a different
     * index without this check.
     */
    @Override
    public boolean setBackLight(int value) throws IllegalValueException
    {
        if ((value >= 0)&&(value <= 100)){
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BACKLIGHT.ordinal(),
                    ENUMTVApiType.IN, value);

            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Always returns false without querying native code; getDynamicDepth reads the
     * DYNAMIC_DEPTH_FLAG index.
     */
    @Override
    public boolean getDynamicDepthFlag()
    {
        return false;
    }

    /**
     * Always returns false and sends nothing.
     */
    @Override
    public boolean setDynamicDepthFlag(boolean flag)
    {
        return false;
    }

    /**
     * Reads the DYNAMIC_DEPTH_FLAG index as a raw int level.
     */
    @Override
    public int getDynamicDepth()
    {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.DYNAMIC_DEPTH_FLAG.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    /**
     * Writes the dynamic depth level unchecked through the DYNAMIC_DEPTH_FLAG index.
     */
    @Override
    public boolean setDynamicDepth(int flag)
    {
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.DYNAMIC_DEPTH_FLAG.ordinal(),
                ENUMTVApiType.IN, flag);

        return result == 1 ? true : false;
    }

    /**
     * Despite the Flag suffix, this reads the MEMC_LEVEL index and returns the raw int.
     */
    @Override
    public int getMemmcFlag()
    {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.MEMC_LEVEL.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    /**
     * Writes the MEMC level through MEMC_LEVEL; setMemcLevelDirectly uses a separate index.
     */
    @Override
    public boolean setMemmcFlag(int flag)
    {
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.MEMC_LEVEL.ordinal(),
                ENUMTVApiType.IN, flag);

        return result == 1 ? true : false;
    }

    /**
     * True only when the native query returns exactly 1.
     */
    @Override
    public boolean isHDMI()
    {
        int isHdmi = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.IS_HDMI.ordinal(),
                ENUMTVApiType.OUT, 0);

        return (isHdmi==1)?true:false;
    }

    /**
     * Private so that the slot changes only through the add, delete and start methods.
     */
    private static void setPcModeAutoTuneListener(IPcModeAutoTuneListener pcListener)
    {
        PCAUTOTUNELISTERNER = pcListener;
    }

    /**
     * Stores the listener first and then enables the auto-tune callback item with the IN
     * direction, so an event that arrives right after enabling finds a listener.
     */
    public void addPcModeAutoTuneListener(IPcModeAutoTuneListener listener)
    {
        setPcModeAutoTuneListener(listener);
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
                ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_AUTOTUNE.ordinal());
    }

    /**
     * Clears the slot and then sends the same callback item with the INOUT direction, which is the
     * form these unregister paths use.
     */
    public void delPcModeAutoTuneListener()
    {
        setPcModeAutoTuneListener(null);
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
                ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_AUTOTUNE.ordinal());
    }

    /**
     * Registers the listener before starting the tune, so the start event can reach it; the start
     * command's native result is discarded.
     */
    public void startPcModeAutoTune(IPcModeAutoTuneListener listener)
    {
        addPcModeAutoTuneListener(listener);

        TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.START_PCMODE_AUTO_TUNE.ordinal(),
                ENUMTVApiType.IN, 0);

    }
    /**
     * Public static entry point for the start event; with no listener registered, the event is
     * dropped.
     */
    public static void onPcAutoTuneStart()
    {
        if( PCAUTOTUNELISTERNER != null){
            PCAUTOTUNELISTERNER.onAutoTuneStart();
        }
    }
    /**
     * Forwards the tune result to the current listener, if one is set. The static field is read
     * without synchronization.
     */
    public static void onPcAutoTuneOver(boolean bResult)
    {
        if( PCAUTOTUNELISTERNER != null){
            PCAUTOTUNELISTERNER.onAutoTuneOver(bResult);
        }
    }

    /**
     * Clock read, checked against 0..100.
     */
    @Override
    public int getClock() throws IllegalValueException
    {
        int clock = 0;

        clock = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CLOCK.ordinal(),
                ENUMTVApiType.OUT, 0);

        if ((clock>=0)&&(clock<=100))
        {
            return clock;
        }
        else{
            throw new IllegalValueException();
        }
    }

    /**
     * Clock write; values outside 0..100 throw before the native call.
     */
    @Override
    public boolean setClock(int value) throws IllegalValueException
    {
        if ((value >= 0)&&(value <= 100)){
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CLOCK.ordinal(),
                    ENUMTVApiType.IN, value);

            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Phase read, checked against 0..100.
     */
    @Override
    public int getPhase() throws IllegalValueException
    {
        int phase = 0;

        phase = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PHASE.ordinal(),
                ENUMTVApiType.OUT, 0);

        if ((phase>=0)&&(phase<=100))
        {
            return phase;
        }
        else{
            throw new IllegalValueException();
        }
    }

    /**
     * Phase write, checked against 0..100.
     */
    @Override
    public boolean setPhase(int value) throws IllegalValueException
    {
        if ((value >= 0)&&(value <= 100)){
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PHASE.ordinal(),
                    ENUMTVApiType.IN, value);

            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * True only for a native value of exactly 1; any other value, including 2 or -1, reads as
     * false.
     */
    @Override
    public boolean getPCModeFlag() throws IllegalValueException
    {
        int flagEn = 0;
        flagEn = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PCMODE_FLAG.ordinal(),
                ENUMTVApiType.OUT, 0);
        if(flagEn == 1){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Sends 1 for true and 0 for false.
     */
    @Override
    public boolean setPCModeFlag(boolean flag) throws IllegalValueException
    {
       int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PCMODE_FLAG.ordinal(),
               ENUMTVApiType.IN, flag? 1:0);

        return result == 1 ? true : false;
    }

    /**
     * Pixel-move flag read; only 1 counts as on.
     */
    @Override
    public boolean getPixelMoveFlag() throws IllegalValueException
    {
        int flagEn = 0;
        flagEn = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PIXEL_MOVE_FLAG.ordinal(),
                ENUMTVApiType.OUT, 0);
        if(flagEn == 1){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Writes the pixel-move flag as 1 or 0.
     */
    @Override
    public boolean setPixelMoveFlag(boolean flag)throws IllegalValueException
    {
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PIXEL_MOVE_FLAG.ordinal(),
                ENUMTVApiType.IN, flag? 1:0);
        return result == 1 ? true : false;
    }

    /**
     * Accepts only ordinals from CH_4X3_EDGE_MODE_OFF to CH_4X3_EDGE_MODE_GRAY_MOVE inclusive, so
     * the lookup cannot go out of bounds.
     */
    @Override
    public ENUM4X3EdgeMode get4X3EdgeMode() throws IllegalValueException
    {
        ENUM4X3EdgeMode en4X3EdgeMode = null;
        int i4X3EdgeMode = 0;
        i4X3EdgeMode = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.FOURX3_EDGE_MODE.ordinal(),
                ENUMTVApiType.OUT, 0);

        if ((i4X3EdgeMode >= ENUM4X3EdgeMode.CH_4X3_EDGE_MODE_OFF.ordinal()) &&
                (i4X3EdgeMode <= ENUM4X3EdgeMode.CH_4X3_EDGE_MODE_GRAY_MOVE.ordinal())) {
            en4X3EdgeMode = ENUM4X3EdgeMode.values()[i4X3EdgeMode];
        } else {
            throw new IllegalValueException();
        }

        return en4X3EdgeMode;
    }

    /**
     * Like setPictureMode, this treats any nonzero native result as success.
     */
    @Override
    public boolean set4X3EdgeMode(ENUM4X3EdgeMode en4X3EdgeMode)throws IllegalValueException
    {
        int i4X3EdgeMode = en4X3EdgeMode.ordinal();
        int ret = 0;
        if ((i4X3EdgeMode >= ENUM4X3EdgeMode.CH_4X3_EDGE_MODE_OFF.ordinal()) &&
                (i4X3EdgeMode <= ENUM4X3EdgeMode.CH_4X3_EDGE_MODE_GRAY_MOVE.ordinal())) {
            ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.FOURX3_EDGE_MODE.ordinal(),
                    ENUMTVApiType.IN, i4X3EdgeMode);
        } else {
            throw new IllegalValueException();
        }

        return ret != 0 ? true : false;
    }
    /**
     * Read-only value, checked against 0..100; there is no matching setter in this class.
     */
    @Override
    public int getPowerConsumption() throws IllegalValueException
    {
        int powerConsumption = 0;

        powerConsumption = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.POWER_CONSUMPTION.ordinal(),
                ENUMTVApiType.OUT, 0);

        if ((powerConsumption>=0)&&(powerConsumption<=100))
        {
            return powerConsumption;
        }
        else{
            throw new IllegalValueException();
        }
    }

    /**
     * Eye-care flag read; exactly 1 means enabled.
     */
    @Override
    public boolean getEyeLoveFlag() throws IllegalValueException
    {
        int flagEn = 0;
        flagEn = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.EYE_LOVE_FLAG.ordinal(),
                ENUMTVApiType.OUT, 0);
        if(flagEn == 1){
            return true;
        }else{
           return false;
        }
    }

    /**
     * Eye-care flag written as 1 or 0.
     */
    @Override
    public boolean setEyeLoveFlag(boolean flag) throws IllegalValueException
    {
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.EYE_LOVE_FLAG.ordinal(),
                ENUMTVApiType.IN, flag ? 1:0);

        return result == 1 ? true : false;
    }

    /**
     * Color-room values are signed and limited to -50..50, the same window as hue.
     */
    @Override
    public int getColorRoomSkin() throws IllegalValueException
    {
        int colorRoomSkin = 0;

        colorRoomSkin = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_SKIN.ordinal(),
                ENUMTVApiType.OUT, 0);

        if ((colorRoomSkin>=-50)&&(colorRoomSkin<=50)){
            return colorRoomSkin;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Rejects skin values outside -50..50 before writing.
     */
    @Override
    public boolean setColorRoomSkin(int value) throws IllegalValueException
    {
        if ((value >= -50)&&(value <= 50)){
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE,
                    ENUMTVPicApi.COLOR_ROOM_SKIN.ordinal(),
                    ENUMTVApiType.IN, value);

            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Red color-room read, checked against -50..50.
     */
    @Override
    public int getColorRoomR() throws IllegalValueException
    {
        int colorRoomRed = 0;

        colorRoomRed = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_R.ordinal(),
                ENUMTVApiType.OUT, 0);

        if ((colorRoomRed>=-50)&&(colorRoomRed<=50))
        {
            return colorRoomRed;
        }
        else{
            throw new IllegalValueException();
        }
    }

    /**
     * Red color-room write, checked against -50..50.
     */
    @Override
    public boolean setColorRoomR(int value) throws IllegalValueException
    {
        if ((value >= -50)&&(value <= 50)){
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_R.ordinal(),
                    ENUMTVApiType.IN, value);

            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Green color-room read, checked against -50..50.
     */
    @Override
    public int getColorRoomG() throws IllegalValueException
    {
        int colorRoomGreen = 0;

        colorRoomGreen = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_G.ordinal(),
                ENUMTVApiType.OUT, 0);

        if ((colorRoomGreen>=-50)&&(colorRoomGreen<=50))
        {
            return colorRoomGreen;
        }
        else{
            throw new IllegalValueException();
        }
    }

    /**
     * Green color-room write, checked against -50..50.
     */
    @Override
    public boolean setColorRoomG(int value) throws IllegalValueException
    {
        if ((value >= -50)&&(value <= 50)){
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_G.ordinal(),
                    ENUMTVApiType.IN, value);

            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Blue color-room read, checked against -50..50.
     */
    @Override
    public int getColorRoomB() throws IllegalValueException
    {
        int colorRoomBlue = 0;

        colorRoomBlue = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_B.ordinal(),
                ENUMTVApiType.OUT, 0);

        if ((colorRoomBlue>=-50)&&(colorRoomBlue<=50))
        {
            return colorRoomBlue;
        }
        else{
            throw new IllegalValueException();
        }
    }

    /**
     * Blue color-room write, checked against -50..50.
     */
    @Override
    public boolean setColorRoomB(int value) throws IllegalValueException
    {
        if ((value >= -50)&&(value <= 50)){
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_B.ordinal(),
                    ENUMTVApiType.IN, value);

            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Yellow color-room read, checked against -50..50.
     */
    @Override
    public int getColorRoomY() throws IllegalValueException
    {
        int colorRoomYellow = 0;

        colorRoomYellow = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_Y.ordinal(),
                ENUMTVApiType.OUT, 0);

        if ((colorRoomYellow>=-50)&&(colorRoomYellow<=50))
        {
            return colorRoomYellow;
        }
        else{
            throw new IllegalValueException();
        }
    }

    /**
     * Yellow color-room write, checked against -50..50.
     */
    @Override
    public boolean setColorRoomY(int value) throws IllegalValueException
    {
        if ((value >= -50)&&(value <= 50)){
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_Y.ordinal(),
                    ENUMTVApiType.IN, value);

            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Purple color-room read, checked against -50..50.
     */
    @Override
    public int getColorRoomP() throws IllegalValueException
    {
        int colorRoomPurple = 0;

        colorRoomPurple = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_P.ordinal(),
                ENUMTVApiType.OUT, 0);

        if ((colorRoomPurple>=-50)&&(colorRoomPurple<=50)){
            return colorRoomPurple;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Purple color-room write, checked against -50..50.
     */
    @Override
    public boolean setColorRoomP(int value) throws IllegalValueException
    {
        if ((value >= -50)&&(value <= 50)){
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_P.ordinal(),
                    ENUMTVApiType.IN, value);

            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Cyan color-room read, checked against -50..50.
     */
    @Override
    public int getColorRoomC() throws IllegalValueException
    {
        int colorRoomCyan = 0;

        colorRoomCyan = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_C.ordinal(),
                ENUMTVApiType.OUT, 0);

        if((colorRoomCyan>=-50)&&(colorRoomCyan<=50)){
            return colorRoomCyan;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Cyan color-room write, checked against -50..50.
     */
    @Override
    public boolean setColorRoomC(int value) throws IllegalValueException
    {
        if ((value >= -50)&&(value <= 50)){
            int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_C.ordinal(),
                    ENUMTVApiType.IN, value);

            return result == 1 ? true : false;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Runs the picture reset as a NON-direction action, then broadcasts a notice to the same
     * target package as setPictureMode, using a different action.
     */
    @Override
    public boolean resetPictrue(){
        boolean ret = (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE,
                ENUMTVPicApi.RESET_PICTURE_SETTING.ordinal(),
                ENUMTVApiType.NON, 0) == 1);

        // The broadcast is sent even if the reset failed, and a RemoteException only prints a
        // stack trace, so the reset result is still returned.
        try
        {
            Intent intentToAi = new Intent("com.syvovio.contextualmodelchange");
            intentToAi.setPackage("com.syvovio.mmp.aiservice");
            TV_SERVICE.sendBroadcast(intentToAi);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Color-space reset uses its own command and sends no broadcast.
     */
    @Override
    public boolean resetPictureColorSpace(){
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE,
                ENUMTVPicApi.RESET_COLORSPACE_SETTING.ordinal(),
                ENUMTVApiType.NON, 0);

        return result == 1 ? true : false;
    }

    /**
     * Fixed 576-entry buffer that the native side fills; the return code is ignored, so unwritten
     * entries stay 0.
     */
    @Override
    public int [] getAPLBlockDataTbl(){
        int date[] = new int[576];

        TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.APL_BLOCK_DATA_TBL.ordinal(),
                ENUMTVApiType.OUT, date);

        return date;
    }

    /**
     * Native order here is top, bottom, left, right. For example, a buffer of {10, 20, 30, 40}
     * becomes Rect(left 30, top 10, right 40, bottom 20).
     */
    @Override
    public Rect getToolCurOverScan(){
        int vale[] = new int[4];
        TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CUR_OVERSCAN.ordinal(),
                ENUMTVApiType.OUT, vale);

        return new Rect(vale[2], vale[0], vale[3], vale[1]);
    }

    /**
     * Packs {top, bottom, left, right}, the same order getToolCurOverScan unpacks, so a read
     * followed by a write reproduces the rectangle.
     */
    @Override
    public boolean setToolCurOverScan(Rect overSacnRect)throws IllegalValueException {
        boolean bResult = false;
        int vale[] = new int[]{
                overSacnRect.top,
                overSacnRect.bottom,
                overSacnRect.left,
                overSacnRect.right
        };
        bResult = (TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CUR_OVERSCAN.ordinal(),
                ENUMTVApiType.IN, vale)==1);
        return bResult;
    }

    /**
     * Returns the raw overscan timing index from native code without validation.
     */
    @Override
    public int getToolCurOverScanTimingIndex() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CUR_OVERSCAN_INDEX.ordinal(), ENUMTVApiType.OUT, 0);
    }

    /**
     * Game mode travels as a raw int with no range check.
     */
    @Override
    public boolean setGameMode(int gamemode){
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.GAME_MODE.ordinal(),
                ENUMTVApiType.IN, gamemode);

        return result == 1 ? true : false;
    }

    /**
     * Returns the raw game mode int.
     */
    @Override
    public int getGameMode(){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.GAME_MODE.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    /**
     * Queried with the NON direction rather than OUT; true only for exactly 1.
     */
    @Override
    public boolean isCurrentSignalOpenHDR()
    {
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.IS_OPENHDR.ordinal(),
                ENUMTVApiType.NON, 0);

        return result == 1 ? true : false;
    }

    /**
     * The HDR on/off state is also read with NON, while setHdrOnOffStatus writes it with IN.
     */
    @Override
    public boolean getHdrOnOffStatus()
    {
        boolean ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.HDR_ENABLE.ordinal(),
                ENUMTVApiType.NON, 0) == 1;

        return ret;
    }

    /**
     * Writes the HDR switch as 1 or 0.
     */
    @Override
    public boolean setHdrOnOffStatus(boolean status)
    {
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.HDR_ENABLE.ordinal(),
                ENUMTVApiType.IN, status ? 1:0);

        return result == 1 ? true : false;
    }

    /**
     * Writes the HDR demo switch as 1 or 0 through its own index.
     */
    @Override
    public boolean setHdrDemoOnOff(boolean status)
    {
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.HDR_DEMO_ENABLE.ordinal(),
                ENUMTVApiType.IN, status?1:0);

        return result == 1 ? true : false;
    }



    /**
     * True when native reports exactly 1 for the current signal.
     */
    @Override
    public boolean getCurrentSignalIsDolbyHDR()
    {
        boolean ret = (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE,
                ENUMTVPicApi.CURRENT_SIGNAL_IS_DOLBYHDR.ordinal(),
                ENUMTVApiType.OUT, 0) == 1);

        return ret;
    }

    /**
     * Maps the native value with values()[n] and no bounds check, so an unknown type raises
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public EnumHdrType getCurrentHDRType()
    {
        return EnumHdrType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.HDR_TYPE.ordinal(), ENUMTVApiType.OUT, 0)];
    }

    /**
     * Takes an int rather than a boolean, so levels beyond on and off pass through unchecked.
     */
    @Override
    public boolean setSDRToHDRStatus(int val)
    {
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.SDR_TO_HDR_ENABLE.ordinal(),
                ENUMTVApiType.IN, val);

        return result == 1 ? true : false;
    }


    /**
     * Returns the raw SDR-to-HDR setting.
     */
    @Override
    public int getSDRToHDRStatus()
    {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.SDR_TO_HDR_ENABLE.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    /**
     * Unlike the color-room setters, the color-space setters apply no range check, and the value
     * goes to native code as given.
     */
    @Override
    public boolean setColorSpaceSkinBrightness(int val)
    {
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLORSPACE_SKIN_BRIGHTNESS.ordinal(),
                ENUMTVApiType.IN, val);

        return result == 1 ? true : false;
    }
    
    /**
     * Returns the skin brightness raw, with no range validation.
     */
    @Override
    public int getColorSpaceSkinBrightness()
    {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLORSPACE_SKIN_BRIGHTNESS.ordinal(),
                ENUMTVApiType.OUT, 0);
    }


    /**
     * Reads a status value; true only for exactly 1.
     */
    @Override
    public boolean isColorTempAdjustSuccess()
    {
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_TEMP_ADJUST_SUCCESS.ordinal(),
                ENUMTVApiType.OUT, 0);

        return result == 1 ? true : false;
    }

    /**
     * Writes backlight through BACK_LIGHT_DIRECTLY without the 0..100 check that setBackLight
     * applies.
     */
    @Override
    public boolean setBackLightDirectly(int value)
    {
         return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE,
                ENUMTVPicApi.BACK_LIGHT_DIRECTLY.ordinal(),
                ENUMTVApiType.IN, value) == 1);
    }

    /**
     * Writes MEMC through MEMC_LEVEL_DIRECTLY, a different index from setMemmcFlag, with no range
     * check.
     */
    @Override
    public boolean setMemcLevelDirectly(int value)
    {
        return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE,
                ENUMTVPicApi.MEMC_LEVEL_DIRECTLY.ordinal(),
                ENUMTVApiType.IN, value) == 1);

    }

    /**
     * Sends a two-element array {demo type ordinal, 1 or 0} with the INOUT direction; success is
     * exactly 1.
     */
    @Override
    public boolean setPqDemoEnable(EnumPqDemoType eDemoType, boolean bEnable){
        int[] vale = new int[2];
        vale[0] = eDemoType.ordinal();
        vale[1] = (bEnable ? 1 : 0);
        int result = TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE,
                ENUMTVPicApi.PQ_DEMO_ENABLE.ordinal(),
                ENUMTVApiType.INOUT,
                vale);
        return (result == 1);
    }

    /**
     * True only when native returns 1 for the current signal.
     */
    @Override
    public boolean getCurrentSignalIsHlgHdr()
    {
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CURRENT_SIGNAL_IS_HLGHDR.ordinal(),
                ENUMTVApiType.OUT, 0);

        return (result == 1);
    }

    /**
     * Single PQ demo listener slot; a new registration overwrites the previous one.
     */
    private static IPqDemoListener PQDEMOLISTENER = null;
    /**
     * Receives the int value passed to onPqDemo.
     */
    public interface IPqDemoListener
    {
        void onPqDemo(int flag);
    }

    private static void setPqDemoListener(IPqDemoListener pqListener)
    {
        PQDEMOLISTENER = pqListener;
    }

    /**
     * Stores the listener and then enables the PQ demo callback item. It returns true whatever the
     * native call returned.
     */
    public boolean registerPqDemoListener(IPqDemoListener pqListener)
    {
        setPqDemoListener(pqListener);

        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
                ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_PQ_DEMO.ordinal());
        return true;
    }
    /**
     * Clears the slot whatever listener is passed, then sends the callback item with INOUT; it
     * always returns true.
     */
    public boolean unregisterPqDemoListener(IPqDemoListener pqListener)
    {
        setPqDemoListener(null);

        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
                ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_PQ_DEMO.ordinal());

        return true;
    }

    /**
     * Static entry point that forwards the value to the registered listener; with none registered,
     * the value is dropped.
     */
    public static void onPqDemo(int value)
    {
        if( PQDEMOLISTENER != null){
            PQDEMOLISTENER.onPqDemo(value);
        }
    }

    /**
     * Capability query: true only for exactly 1.
     */
    @Override
    public boolean getSupportBlueLightDefender()
    {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.SUPPORT_BLUELIGHT_DEFENDER.ordinal(),
                ENUMTVApiType.OUT, 0) == 1;
    }

    /**
     * Writes the AI DBC flag as 1 or 0.
     */
    @Override
    public boolean setAiDbcFlag(boolean bOn){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.AI_DBC_FLAG.ordinal(),
                ENUMTVApiType.IN, (bOn ? 1 : 0)) == 1;
    }

    /**
     * Reads the AI DBC flag; only 1 counts as on.
     */
    @Override
    public boolean getAiDbcFlag(){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.AI_DBC_FLAG.ordinal(),
                ENUMTVApiType.OUT, 0) == 1;
    }

    /**
     * Writes the scene type's ordinal, so the enum's constant order is part of the native
     * contract.
     */
    @Override
    public boolean setVideoAiScenes(ENUMVideoAiScenesType enAiScenes) {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.VIDEO_AI_SCENES.ordinal(),
                ENUMTVApiType.IN, enAiScenes.ordinal()) == 1;
    }

    /**
     * Maps the native value with values()[n] and no bounds check.
     */
    @Override
    public ENUMVideoAiScenesType getVideoAiScenes() {
        return ENUMVideoAiScenesType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.VIDEO_AI_SCENES.ordinal(),
                ENUMTVApiType.OUT, 0)];
    }

    /**
     * Makes no native call and ignores both dimensions, always returning a region built from four
     * zeros.
     */
    @Override
    public PicDispRegion getMmpDispPostion(int videoWidth, int videoHeight)
    {
        return new PicDispRegion(0,0,0,0);
    }

    /**
     * Success requires exactly 1 from native code.
     */
    @Override
    public boolean setPqUCDOnOff(boolean bOnOff){
        // The PICTURE group is paired with the PQ_UCD_ONOFF ordinal from ENUMTVPicApi. The flag is
        // sent as 1 or 0.
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PQ_UCD_ONOFF.ordinal(),
                ENUMTVApiType.IN, (bOnOff ? 1 : 0));
        return result == 1 ? true : false;
    }

    /**
     * Writes the AI PQ enhance switch as 1 or 0.
     */
    @Override
    public boolean setAiPqEnhance( boolean bOn ){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.AI_PQ_ENHANCE.ordinal(),
                ENUMTVApiType.IN, (bOn ? 1 : 0)) == 1;
    }

    /**
     * Reads the AI PQ enhance switch; only 1 counts as on.
     */
    @Override
    public boolean getAiPqEnhance(){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.AI_PQ_ENHANCE.ordinal(),
                ENUMTVApiType.OUT, 0) == 1;
    }
    /**
     * Uses a separate refresh index; the boolean argument is sent as 1 or 0.
     */
    @Override
    public boolean refreshAiPqEnhance( boolean bAiPqDemo ){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.REFRESH_AI_PQ_ENHANCE.ordinal(),
                ENUMTVApiType.IN, (bAiPqDemo ? 1 : 0)) == 1;
    }

    /**
     * Writes the AISR switch as 1 or 0.
     */
    @Override
    public boolean setAISR( boolean bOnOff ){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.AISR.ordinal(),
                ENUMTVApiType.IN, (bOnOff ? 1 : 0)) == 1;
    }

    /**
     * Reads the AISR switch; only 1 counts as on.
     */
    @Override
    public boolean getAISR(){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.AISR.ordinal(),
                ENUMTVApiType.OUT, 0) == 1;
    }

    /**
     * Packs seven values in a fixed order: brightness, contrast, saturation, hue, then red, green
     * and blue gain. None is range-checked, unlike the single-value setters.
     */
    @Override
    public boolean setOsdPq(int u8Brightness, int u8Contrast, int u8Saturation, int u8Hue, int u8RedGain, int u8GreenGain, int u8BlueGain){
        int value [] = new int [7];
        value[0] = u8Brightness;
        value[1] = u8Contrast;
        value[2] = u8Saturation;
        value[3] = u8Hue;
        value[4] = u8RedGain;
        value[5] = u8GreenGain;
        value[6] = u8BlueGain;
        return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.OSD_PQ.ordinal(),
                ENUMTVApiType.IN, value) == 1;
    }

    /**
     * Fixed 5184-entry buffer for the LDM block table; the return code is ignored, so unwritten
     * entries stay 0.
     */
    @Override
    public int[] getAPLBlockDataTblLDM(){
        int date[] = new int[5184];

        TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.APL_BLOCK_DATA_TBL_LDM.ordinal(),
                ENUMTVApiType.OUT, date);

        return date;
    }

    /**
     * Writes the color-difference switch as 1 or 0.
     */
    @Override
    public boolean setColorDifferenceEnable(boolean bEnable){
       int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_DIFFERENCE_ENABLE.ordinal(),
                ENUMTVApiType.IN, bEnable ? 1:0);

        return result == 1 ? true : false;
    }

    /**
     * Reads the color-difference switch; only 1 counts as on.
     */
    @Override
    public boolean getColorDifferenceEnable(){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_DIFFERENCE_ENABLE.ordinal(),
                ENUMTVApiType.OUT, 0) == 1;
    }

    /**
     * Writes the gamut ordinal, so the constant order of EnumColorGamut must match the native
     * side.
     */
    @Override
    public boolean setColorGamut(EnumColorGamut colorGamutMode){
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_GAMUT.ordinal(),
                ENUMTVApiType.IN, colorGamutMode.ordinal());

        return result == 1 ? true : false;
    }

    /**
     * Maps the native value with values()[n] and no bounds check.
     */
    @Override
    public EnumColorGamut getColorGamut(){
        return EnumColorGamut.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_GAMUT.ordinal(),
                ENUMTVApiType.OUT, 0)];
    }

    /**
     * Red color-space brightness, written unchecked; success is exactly 1.
     */
    @Override
    public boolean setColorSpaceRedBrightness(int value){
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_RED_BRIGHTNESS.ordinal(),
                ENUMTVApiType.IN, value);

        return result == 1 ? true : false;
    }

    /**
     * Returns red color-space brightness raw.
     */
    @Override
    public int getColorSpaceRedBrightness(){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_RED_BRIGHTNESS.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    /**
     * Green color-space brightness, written unchecked.
     */
    @Override
    public boolean setColorSpaceGreenBrightness(int value){
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_GREEN_BRIGHTNESS.ordinal(),
                ENUMTVApiType.IN, value);

        return result == 1 ? true : false;
    }

    /**
     * Returns green color-space brightness raw.
     */
    @Override
    public int getColorSpaceGreenBrightness(){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_GREEN_BRIGHTNESS.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    /**
     * Blue color-space brightness, written unchecked.
     */
    @Override
    public boolean setColorSpaceBlueBrightness(int value){
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_BLUE_BRIGHTNESS.ordinal(),
                ENUMTVApiType.IN, value);

        return result == 1 ? true : false;
    }

    /**
     * Returns blue color-space brightness raw.
     */
    @Override
    public int getColorSpaceBlueBrightness(){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_BLUE_BRIGHTNESS.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    /**
     * Yellow color-space brightness, written unchecked.
     */
    @Override
    public boolean setColorSpaceYellowBrightness(int value){
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_YELLOW_BRIGHTNESS.ordinal(),
                ENUMTVApiType.IN, value);

        return result == 1 ? true : false;
    }

    /**
     * Returns yellow color-space brightness raw.
     */
    @Override
    public int getColorSpaceYellowBrightness(){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_YELLOW_BRIGHTNESS.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    /**
     * Purple color-space brightness, written unchecked.
     */
    @Override
    public boolean setColorSpacePurpleBrightness(int value){
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_PURPLE_BRIGHTNESS.ordinal(),
                ENUMTVApiType.IN, value);

        return result == 1 ? true : false;
    }

    /**
     * Returns purple color-space brightness raw.
     */
    @Override
    public int getColorSpacePurpleBrightness(){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_PURPLE_BRIGHTNESS.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    /**
     * Cyan color-space brightness, written unchecked.
     */
    @Override
    public boolean setColorSpaceCyanBrightness(int value){
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_CYAN_BRIGHTNESS.ordinal(),
                ENUMTVApiType.IN, value);

        return result == 1 ? true : false;
    }

    /**
     * Returns cyan color-space brightness raw.
     */
    @Override
    public int getColorSpaceCyanBrightness(){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_CYAN_BRIGHTNESS.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    /**
     * Skin saturation is written unchecked through the COLOR_SPACE_SKIN_SATURATION index.
     */
    @Override
    public boolean setColorSpaceSkinSaturation(int value){
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_SKIN_SATURATION.ordinal(),
                ENUMTVApiType.IN, value);

        return result == 1 ? true : false;
    }

    /**
     * Returns skin saturation raw.
     */
    @Override
    public int getColorSpaceSkinSaturation(){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_SKIN_SATURATION.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    /**
     * Red saturation is written unchecked.
     */
    @Override
    public boolean setColorSpaceRedSaturation(int value){
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_RED_SATURATION.ordinal(),
                ENUMTVApiType.IN, value);

        return result == 1 ? true : false;
    }

    /**
     * Returns red saturation raw.
     */
    @Override
    public int getColorSpaceRedSaturation(){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_RED_SATURATION.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    /**
     * Green saturation is written unchecked.
     */
    @Override
    public boolean setColorSpaceGreenSaturation(int value){
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_GREEN_SATURATION.ordinal(),
                ENUMTVApiType.IN, value);

        return result == 1 ? true : false;
    }

    /**
     * Returns green saturation raw.
     */
    @Override
    public int getColorSpaceGreenSaturation(){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_GREEN_SATURATION.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    /**
     * Blue saturation is written unchecked.
     */
    @Override
    public boolean setColorSpaceBlueSaturation(int value){
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_BLUE_SATURATION.ordinal(),
                ENUMTVApiType.IN, value);

        return result == 1 ? true : false;
    }

    /**
     * Returns blue saturation raw.
     */
    @Override
    public int getColorSpaceBlueSaturation(){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_BLUE_SATURATION.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    /**
     * Yellow saturation is written unchecked.
     */
    @Override
    public boolean setColorSpaceYellowSaturation(int value){
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_YELLOW_SATURATION.ordinal(),
                ENUMTVApiType.IN, value);

        return result == 1 ? true : false;
    }

    /**
     * Returns yellow saturation raw.
     */
    @Override
    public int getColorSpaceYellowSaturation(){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_YELLOW_SATURATION.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    /**
     * Purple saturation is written unchecked.
     */
    @Override
    public boolean setColorSpacePurpleSaturation(int value){
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_PURPLE_SATURATION.ordinal(),
                ENUMTVApiType.IN, value);

        return result == 1 ? true : false;
    }

    /**
     * Returns purple saturation raw.
     */
    @Override
    public int getColorSpacePurpleSaturation(){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_PURPLE_SATURATION.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    /**
     * Cyan saturation is written unchecked.
     */
    @Override
    public boolean setColorSpaceCyanSaturation(int value){
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_CYAN_SATURATION.ordinal(),
                ENUMTVApiType.IN, value);

        return result == 1 ? true : false;
    }

    /**
     * Returns cyan saturation raw.
     */
    @Override
    public int getColorSpaceCyanSaturation(){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_SPACE_CYAN_SATURATION.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    /**
     * Writes the dark-field level's ordinal.
     */
    @Override
    public boolean setDarkFieldImprove(EnumDarkFieldLevel value){
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.DARK_FIELD_IMPROVE.ordinal(),
                ENUMTVApiType.IN, value.ordinal());

        return result == 1 ? true : false;
    }

    /**
     * Maps the native level with values()[n] and no bounds check.
     */
    @Override
    public EnumDarkFieldLevel getDarkFieldImprove(){
        return EnumDarkFieldLevel.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.DARK_FIELD_IMPROVE.ordinal(),
                ENUMTVApiType.OUT, 0)];
    }

    /**
     * Level is passed through unchecked; success is exactly 1.
     */
    @Override
    public boolean setAiPqEnhanceLevel(int level){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.AI_PQ_ENHANCE_LEVEL.ordinal(),
                ENUMTVApiType.IN, level) == 1;
    }

    /**
     * Returns the raw AI PQ enhance level.
     */
    @Override
    public int getAiPqEnhanceLevel(){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.AI_PQ_ENHANCE_LEVEL.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    /**
     * AISR level is passed through unchecked.
     */
    @Override
    public boolean setAisrLevel(int level){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.AISR_LEVEL.ordinal(),
                ENUMTVApiType.IN, level) == 1;
    }

    /**
     * Returns the raw AISR level.
     */
    @Override
    public int getAisrLevel(){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.AISR_LEVEL.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    /**
     * NON-direction reset of the picture mode; unlike resetPictrue, it sends no broadcast.
     */
    @Override
    public boolean resetPictureMode()
    {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RESET_PICTURE_MODE.ordinal(),
                ENUMTVApiType.NON, 0) == 1;
    }

    /**
     * Writes the HDMI color range ordinal.
     */
    @Override
    public boolean setHdmiColorRange(EnumHdmiColorRangeType value)
    {
        int result = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.HDMI_COLORRANGE.ordinal(),
                ENUMTVApiType.IN, value.ordinal());

        return result == 1 ? true : false;
    }

    /**
     * Maps the native value with values()[n] and no bounds check.
     */
    @Override
    public EnumHdmiColorRangeType getHdmiColorRange()
    {
        return EnumHdmiColorRangeType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.HDMI_COLORRANGE.ordinal(),
                    ENUMTVApiType.OUT, 0)];
    }

    /**
     * Passes picMode in with the INOUT direction and reads the reply; the result is true only for
     * exactly 1.
     */
    @Override
    public boolean getPicModeAdjustFlag( int picMode ){
      return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PIC_MODE_ADJUST_FLAG.ordinal(),
                ENUMTVApiType.INOUT, picMode) == 1;
    }

    /**
     * Writes the OSD PQ enable flag as 1 or 0.
     */
    @Override
    public boolean setOsdPqEnable(boolean bEnable){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.OSD_PQ_ENABLE.ordinal(),
                ENUMTVApiType.IN, bEnable ? 1:0) == 1;
    }

    /**
     * Reads the OSD PQ enable flag; only 1 counts as on.
     */
    @Override
    public boolean getOsdPqEnable(){
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.OSD_PQ_ENABLE.ordinal(),
                ENUMTVApiType.OUT, 0) == 1;
    }
}
