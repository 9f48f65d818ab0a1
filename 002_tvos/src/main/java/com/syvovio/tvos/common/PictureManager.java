/*
 * Exposes the television's picture settings as Java getters and setters that forward to a remote
 * TV service. Most accessors use the service's generic PICTURE call, passing an ENUMTVPicApi
 * ordinal, a direction (OUT for reads, IN for writes, NON for resets) and either one int or an int
 * array. Reads check the reply against a fixed span and throw IllegalValueException outside it: 0
 * to 100, -50 to 50, or the ordinals of two enum constants. Writes check their argument the same
 * way before calling. A RemoteException is printed and turned into false, -1 or the untouched
 * default, and one instance, service reference and auto-tune listener live in static fields.
 */
package com.syvovio.tvos.common;

import android.graphics.Rect;
import android.os.RemoteException;
import android.util.Log;

import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.model.ChOsType.ENUM4X3EdgeMode;
import com.syvovio.tvos.jni.ChJniType.ENUMCallBackItem;
import com.syvovio.tvos.model.ChOsType.ENUMColorTempMode;
import com.syvovio.tvos.model.ChOsType.ENUMOverScanMode;
import com.syvovio.tvos.model.ChOsType.ENUMPictureMode;
import com.syvovio.tvos.model.ChOsType.ENUMResolution;
import com.syvovio.tvos.model.ChOsType.ENUMScreenProtectMode;
import com.syvovio.tvos.jni.ChJniType.ENUMTVPicApi;
import com.syvovio.tvos.model.ChOsType.ENUMZoomMode;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBackHandler;

/**
 * Instances come only from getInstance, and every field is static, so each accessor talks to the
 * service captured when the instance was first built.
 */
public class PictureManager{
    
    private static final String TAG = "[TVOS]" + PictureManager.class.getSimpleName();
    
    /**
     * Lazily created single instance; it stays null until the first getInstance call.
     */
    private static PictureManager _pictureManager = null;
    /**
     * Remote service behind every accessor. It is assigned only inside getInstance's creation
     * branch, so getInstance must run before any accessor, and the reference is never replaced
     * afterwards.
     */
    private static ITVService mTVService = null;
    /**
     * Holds at most one auto-tune listener. It is static so the static onPcAutoTune dispatchers
     * can reach it, and storing a new listener replaces the old one.
     */
    private static IPcModeAutoTuneListener mPcAutoTuneListerner = null;

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test under the class lock stops two threads that both saw null from each building
     * one. The service is stored only when the instance is created, so a different tvService
     * passed on a later call is ignored. The method is protected and the constructor private, so
     * callers come from this package.
     */
    protected static PictureManager getInstance(ITVService tvService){
        if(_pictureManager == null){
            synchronized(PictureManager.class){
                if(_pictureManager == null){
                    _pictureManager = new PictureManager();
                    mTVService = tvService;
                }
            }
        }
        return _pictureManager;
    }

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private PictureManager(){

    }

    /**
     * Reads the mode as an integer and returns the enum constant whose ordinal equals it. If the
     * remote call throws, iPictureMode keeps its initial 0 and is mapped exactly like a real reply
     * of 0.
     */
    public ENUMPictureMode getPictureMode() throws IllegalValueException{
        ENUMPictureMode pictureMode = null;
        int iPictureMode = 0;
        try{
            iPictureMode = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PICTURE_MODE.ordinal(), 
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        
        // The accepted span runs from CH_PICTURE_MODE_USER's ordinal up to
        // CH_PICTURE_MODE_BRIGHT's: USER is declared first and BRIGHT last, so every mode is in
        // it, and values()[i] relies on the same ordering.
        if(iPictureMode <= ENUMPictureMode.CH_PICTURE_MODE_BRIGHT.ordinal() && iPictureMode >= ENUMPictureMode.CH_PICTURE_MODE_USER.ordinal()){
            pictureMode =  ENUMPictureMode.values()[iPictureMode];
        }else{
            throw new IllegalValueException();
        }
        
        return pictureMode;
    }

    /**
     * Sends the mode's ordinal as the new picture mode. A null argument throws
     * NullPointerException at ordinal() before any check runs.
     */
    public boolean setPictureMode(ENUMPictureMode enPictureMode) throws IllegalValueException{
        int iPictureMode = enPictureMode.ordinal();
        int ret = 0;
                
        // Same span as getPictureMode; an out-of-span ordinal throws before the service is
        // contacted.
        if(iPictureMode <= ENUMPictureMode.CH_PICTURE_MODE_BRIGHT.ordinal() && iPictureMode >= ENUMPictureMode.CH_PICTURE_MODE_USER.ordinal()){
            try{
                ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PICTURE_MODE.ordinal(), 
                        ENUMTVApiType.IN, iPictureMode);
            }catch(RemoteException e){
                e.printStackTrace();
            }
        }else{
            throw new IllegalValueException();
        }

        // Here any nonzero reply counts as success, unlike most setters in this class, which
        // require exactly 1. A RemoteException leaves ret at 0, so it also returns false.
        if(ret == 0){
            return false;
        }else{
            return true;
        }

    }

    /**
     * Accepts only 0 to 100 inclusive: a reply of 101 or -1 throws IllegalValueException. A failed
     * remote call leaves brightness at 0, which passes the check and is returned as if read.
     */
    public int getBrightness() throws IllegalValueException{
        int brightness = 0;
        try{
            brightness = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BRIGHTNESS.ordinal(), ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        if(brightness <= 100 && brightness >= 0){
            return brightness;
        }else{
            throw new IllegalValueException();
        }
        
    }

    /**
     * The argument is checked against 0 to 100 before the service is called, so out-of-range
     * input, for example 150, throws without reaching it. Success means the service replied
     * exactly 1; any other reply, or a RemoteException, returns false.
     */
    public boolean setBrightness(final int value) throws IllegalValueException{
        if(value >= 0 && value <= 100){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BRIGHTNESS.ordinal(), 
                        ENUMTVApiType.IN, value) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
        
    }

    /**
     * Contrast read with the same 0 to 100 check as getBrightness. A failed call returns 0.
     */
    public int getContrast() throws IllegalValueException{
        int contrast = 0;
        try{
            contrast = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CONTRAST.ordinal(), ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        if(contrast <= 100 && contrast >= 0){
            return contrast;
        }else{
            throw new IllegalValueException();
        }
       
    }

    /**
     * Contrast write with setBrightness's 0 to 100 check and its exactly-1 success rule.
     */
    public boolean setContrast(final int value) throws IllegalValueException{
        if(value >= 0 && value <= 100){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CONTRAST.ordinal(), 
                        ENUMTVApiType.IN, value) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Sharpness read, accepted from 0 to 100 inclusive; a failed call returns 0.
     */
    public int getSharpness() throws IllegalValueException{
        int sharpness = 0;
        try{
            sharpness = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.SHARPNESS.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        if(sharpness <= 100 && sharpness >= 0){
            return sharpness;
        }else{
            throw new IllegalValueException();
        }
        
    }

    /**
     * Sharpness write: input outside 0 to 100 throws, and the result is true only on a reply of 1.
     */
    public boolean setSharpness(final int value) throws IllegalValueException{
        if(value >= 0 && value <= 100){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.SHARPNESS.ordinal(), 
                        ENUMTVApiType.IN, value) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Saturation read, using the same 0 to 100 span and failure default of 0.
     */
    public int getSaturation() throws IllegalValueException{
        int saturation = 0;
        try{
            saturation = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.SATURATION.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        if(saturation <= 100 && saturation >= 0){
            return saturation;
        }else{
            throw new IllegalValueException();
        }
        
    }

    /**
     * Saturation write under the SATURATION index, with the 0 to 100 pre-check.
     */
    public boolean setSaturation(final int value) throws IllegalValueException{
        if(value >= 0 && value <= 100){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.SATURATION.ordinal(), 
                        ENUMTVApiType.IN, value) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Hue uses a signed span, -50 to 50 inclusive, rather than 0 to 100. A reply of -50 is
     * returned as is, and 60 throws. A failed call yields 0, which passes.
     */
    public int getHue() throws IllegalValueException{
        int hue = 0;
        try{
            hue = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.HUE.ordinal(), ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        
        if(hue <= 50 && hue >= -50){
            return hue;
        }else{
            throw new IllegalValueException();
        }
            
    }

    /**
     * Negative hue values are valid here. -51 or 51 throw before the service is called, and a
     * reply other than 1 gives false.
     */
    public boolean setHue(final int value) throws IllegalValueException{
        if(value >= -50 && value <= 50){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.HUE.ordinal(), 
                        ENUMTVApiType.IN, value) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Maps the reply to ENUMZoomMode by ordinal, accepting only values from CH_ZOOM_MODE_FULl's
     * ordinal up to CH_ZOOM_MODE_MOVIES's. The array index is taken only after that check passes.
     */
    public ENUMZoomMode getZoomMode() throws IllegalValueException{
        int iZoomMode = 0;
        try{
            iZoomMode = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.ZOOM_MODE.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        if(iZoomMode >= ENUMZoomMode.CH_ZOOM_MODE_FULl.ordinal() && iZoomMode <= ENUMZoomMode.CH_ZOOM_MODE_MOVIES.ordinal()){
            return ENUMZoomMode.values()[iZoomMode];
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Sends the zoom mode's ordinal after the same span check as getZoomMode; true only when the
     * service replies 1.
     */
    public boolean setZoomMode(ENUMZoomMode enZoomMode) throws IllegalValueException{
        int iZoomMode = enZoomMode.ordinal();
        if(iZoomMode >= ENUMZoomMode.CH_ZOOM_MODE_FULl.ordinal() && iZoomMode <= ENUMZoomMode.CH_ZOOM_MODE_MOVIES.ordinal()){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.ZOOM_MODE.ordinal(),
                        ENUMTVApiType.IN, iZoomMode) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * update zoom mode
     */
    public boolean updateZoomMode(ENUMZoomMode enZoomMode) throws IllegalValueException{
        // Sends exactly the same ZOOM_MODE IN request as setZoomMode, with the same span check and
        // the same exactly-1 success rule.
        int iZoomMode = enZoomMode.ordinal();
        if(iZoomMode >= ENUMZoomMode.CH_ZOOM_MODE_FULl.ordinal() && iZoomMode <= ENUMZoomMode.CH_ZOOM_MODE_MOVIES.ordinal()){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.ZOOM_MODE.ordinal(),
                        ENUMTVApiType.IN, iZoomMode) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Passes a two-int buffer to the service for it to fill, and returns that buffer. Following
     * the order setCinemaZoomParas writes, index 0 is posY and index 1 is size. There is no range
     * check, and if the call throws the caller gets the buffer as allocated, {0, 0}.
     */
    public int[] getCinemaZoomParas() throws IllegalValueException{
        int[] cinemaParas = new int[2];
        try{
            mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CINEMA_ZOOM_PARAS.ordinal(), 
                    ENUMTVApiType.OUT, cinemaParas);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        return cinemaParas;
    }

    /**
     * Packs posY then size into a two-int array. Neither value is checked here, so any range rule
     * is left to the service; true only on a reply of 1.
     */
    public boolean setCinemaZoomParas(final int posY, final int size) throws IllegalValueException{
        int[] vale = new int[2];
        vale[0] = posY;
        vale[1] = size;
        try{
            if(mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CINEMA_ZOOM_PARAS.ordinal(),
                    ENUMTVApiType.IN, vale) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the raw position with no range check; a failed call returns the initial 0.
     */
    public int getPanoZoomPos() throws IllegalValueException{
        int iPanoPos = 0;
        try{
            iPanoPos = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PANO_ZOOM_POS.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        
        return iPanoPos;
        
    }

    /**
     * Sends pos without any check; true only when the service answers 1, and false on a
     * RemoteException.
     */
    public boolean setPanoZoomPos(final int pos) throws IllegalValueException{
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PANO_ZOOM_POS.ordinal(), 
                    ENUMTVApiType.IN, pos) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Two-int buffer read back in the order setPicturePosition sends, {posX, posY}. If the remote
     * call throws, it stays {0, 0}.
     */
    public int[] getPicturePosition() throws IllegalValueException{
        int[] position = new int[2];
        try{
            mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PICTURE_POSITION.ordinal(),
                    ENUMTVApiType.OUT, position);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        return position;
    }

    /**
     * Writes posX then posY through the PICTURE_POSITION index without validating either value.
     */
    public boolean setPicturePosition(final int posX, final int posY) throws IllegalValueException{
        int[] vale = new int[2];
        vale[0] = posX;
        vale[1] = posY;
        try{
            if(mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PICTURE_POSITION.ordinal(),
                    ENUMTVApiType.IN, vale) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes {0, 0} through the same CINEMA_ZOOM_PARAS index as setCinemaZoomParas, so it behaves
     * like setCinemaZoomParas(0, 0). Unlike that method, it declares no checked exception.
     */
    public boolean resetCinemaZoomParas(){
        int[] vale = new int[2];
        vale[0] = 0;
        vale[1] = 0;
        try{
            if(mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CINEMA_ZOOM_PARAS.ordinal(),
                    ENUMTVApiType.IN, vale) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
        
    }

    /**
     * Behaves like setPanoZoomPos(0): writes 0 through the PANO_ZOOM_POS index and reports true
     * only on a reply of 1.
     */
    public boolean resetPanoZoomPos(){
        int vale = 0;
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PANO_ZOOM_POS.ordinal(), 
                    ENUMTVApiType.IN, vale) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
        
    }

    /**
     * Accepts replies from CH_OVERSCAN_MODE_STANDARD's ordinal up to CH_OVERSCAN_MODE_HIGH's and
     * uses the reply directly as the ordinal. A failed call is mapped as a reply of 0.
     */
    public ENUMOverScanMode getOverScanMode() throws IllegalValueException{
        int iOverScanMode = 0;
        try{
            iOverScanMode = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, 
                    ENUMTVPicApi.OVERSCAN_MODE.ordinal(), ENUMTVApiType.OUT, 0);
            
        }catch(RemoteException e){
            e.printStackTrace();
        }
        
        if(iOverScanMode >= ENUMOverScanMode.CH_OVERSCAN_MODE_STANDARD.ordinal() && 
                iOverScanMode <= ENUMOverScanMode.CH_OVERSCAN_MODE_HIGH.ordinal()){
            return ENUMOverScanMode.values()[iOverScanMode];
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Sends the overscan mode's ordinal after the same span check as getOverScanMode. A null
     * argument throws NullPointerException at ordinal().
     */
    public boolean setOverScanMode(final ENUMOverScanMode overSacnMode) throws IllegalValueException{
        int iOverScanMode = overSacnMode.ordinal();
        if(iOverScanMode >= ENUMOverScanMode.CH_OVERSCAN_MODE_STANDARD.ordinal()
                && iOverScanMode <= ENUMOverScanMode.CH_OVERSCAN_MODE_HIGH.ordinal()){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.OVERSCAN_MODE.ordinal(), 
                        ENUMTVApiType.IN, iOverScanMode) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Reads four ints in the order left, top, right, bottom, which is the order setOverScanWindow
     * sends, and copies them field by field into a new Rect. For example, a reply of {8, 6, 100,
     * 90} becomes left 8, top 6, right 100, bottom 90. If the call throws, every edge is 0.
     */
    public Rect getOverScanWindow(){
        int[] position = new int[4];
        Rect rRect = new Rect();
        Log.d(TAG, "getOverScanWindow");
        try{
            mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.OVERSCAN_WINDOW.ordinal(), 
                    ENUMTVApiType.OUT, position);
            
        }catch(RemoteException e){
            e.printStackTrace();
        }
        rRect.left = position[0];
        rRect.top = position[1];
        rRect.right = position[2];
        rRect.bottom = position[3];
        return rRect;
    }

    /**
     * Sends the Rect's edges as left, top, right, bottom, without checking that right exceeds left
     * or bottom exceeds top. A null Rect throws NullPointerException before the service is called.
     */
    public boolean setOverScanWindow(final Rect overSacnRect) throws IllegalValueException{
        int[] position = new int[4];
        position[0] = overSacnRect.left;
        position[1] = overSacnRect.top;
        position[2] = overSacnRect.right;
        position[3] = overSacnRect.bottom;
        try{
            if(mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.OVERSCAN_WINDOW.ordinal(),
                    ENUMTVApiType.IN, position) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses its own RESET_OVERSCAN_WINDOW index with an IN direction and an argument of 0, rather
     * than writing a window; true only on a reply of 1.
     */
    public boolean resetOverScanWindow(){
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RESET_OVERSCAN_WINDOW.ordinal(), 
                    ENUMTVApiType.IN, 0) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
        
    }

    /**
     * Accepts replies from CH_COLOR_TEMP_USER's ordinal up to CH_COLOR_TEMP_WARM's, and values()
     * is indexed by the reply. A failed call is mapped as a reply of 0.
     */
    public ENUMColorTempMode getColorTemperature() throws IllegalValueException{
        int iColorTemp = 0;
        try{
            iColorTemp = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_TEMPERATURE.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        if(iColorTemp <= ENUMColorTempMode.CH_COLOR_TEMP_WARM.ordinal() && iColorTemp >= ENUMColorTempMode.CH_COLOR_TEMP_USER.ordinal()){
            return ENUMColorTempMode.values()[iColorTemp];
        }else{
            throw new IllegalValueException();
        }
        
    }

    /**
     * Sends the color temperature's ordinal after the same span check as getColorTemperature, and
     * throws outside it without calling the service.
     */
    public boolean setColorTemperature(ENUMColorTempMode enColorTemp) throws IllegalValueException{
        int iColorTemp = enColorTemp.ordinal();
        if(iColorTemp <= ENUMColorTempMode.CH_COLOR_TEMP_WARM.ordinal() && iColorTemp >= ENUMColorTempMode.CH_COLOR_TEMP_USER.ordinal()){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_TEMPERATURE.ordinal(), 
                        ENUMTVApiType.IN, iColorTemp) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
       
    }

    /**
     * The red, green and blue offset and gain values below all follow brightness's pattern: 0 to
     * 100 inclusive, checked on read and on write. This one reads the ROFFSET index.
     */
    public int getRedOffset() throws IllegalValueException{
        int redoffset = 0;
        try{
            redoffset = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.ROFFSET.ordinal(), ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        if(redoffset <= 100 && redoffset >= 0){
            return redoffset;
        }else{
            throw new IllegalValueException();
        }
        
    }

    /**
     * Red offset write: throws outside 0 to 100, and returns true only on a reply of 1.
     */
    public boolean setRedOffset(final int value) throws IllegalValueException{
        if(value >= 0 && value <= 100){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.ROFFSET.ordinal(), 
                        ENUMTVApiType.IN, value) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Red gain read under the RGAIN index, with the 0 to 100 check; a failed call returns 0.
     */
    public int getRedGain() throws IllegalValueException{
        int redGain = 0;
        try{
            redGain = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RGAIN.ordinal(), ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        if(redGain <= 100 && redGain >= 0){
            return redGain;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Red gain write under RGAIN, with the 0 to 100 pre-check.
     */
    public boolean setRedGain(final int value) throws IllegalValueException{
        if(value >= 0 && value <= 100){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RGAIN.ordinal(),
                        ENUMTVApiType.IN, value) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Green offset read under GOFFSET; replies outside 0 to 100 throw.
     */
    public int getGreenOffset() throws IllegalValueException{
        int greenOffset = 0;
        try{
            greenOffset = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.GOFFSET.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        if(greenOffset <= 100 && greenOffset >= 0){
            return greenOffset;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Green offset write: an argument of 101 throws before any remote call.
     */
    public boolean setGreenOffset(final int value) throws IllegalValueException{
        if(value >= 0 && value <= 100){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.GOFFSET.ordinal(), 
                        ENUMTVApiType.IN, value) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Green gain read under GGAIN, with the same span and failure default of 0.
     */
    public int getGreenGain() throws IllegalValueException{
        int greenGain = 0;
        try{
            greenGain = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.GGAIN.ordinal(), ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        if(greenGain <= 100 && greenGain >= 0){
            return greenGain;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Green gain write under GGAIN; true only when the service replies 1.
     */
    public boolean setGreenGain(final int value) throws IllegalValueException{
        if(value >= 0 && value <= 100){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.GGAIN.ordinal(),
                        ENUMTVApiType.IN, value) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Blue offset read under BOFFSET, accepted from 0 to 100.
     */
    public int getBlueOffset() throws IllegalValueException{
        int blueOffset = 0;
        try{
            blueOffset = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BOFFSET.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        if(blueOffset <= 100 && blueOffset >= 0){
            return blueOffset;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Blue offset write, using the same check and result rule as the other white-balance setters.
     */
    public boolean setBlueOffset(final int value) throws IllegalValueException{
        if(value >= 0 && value <= 100){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BOFFSET.ordinal(), 
                        ENUMTVApiType.IN, value) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Blue gain read under BGAIN; a RemoteException leaves 0, which is returned.
     */
    public int getBlueGain() throws IllegalValueException{
        int blueGain = 0;
        try{
            blueGain = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BGAIN.ordinal(), ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        if(blueGain <= 100 && blueGain >= 0){
            return blueGain;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Blue gain write under BGAIN, with the 0 to 100 pre-check.
     */
    public boolean setBlueGain(final int value) throws IllegalValueException{
        if(value >= 0 && value <= 100){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BGAIN.ordinal(),
                        ENUMTVApiType.IN, value) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Boolean reads treat only a reply of exactly 1 as true, so 0, 2 and -1 all read as false. A
     * RemoteException also returns false, which means false cannot distinguish "off" from a failed
     * call.
     */
    public boolean getNRFlag() throws IllegalValueException{
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.NR_FLAG.ordinal(), 
                    ENUMTVApiType.OUT, 0) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Encodes the flag as 1 or 0. The boolean result reports whether the service answered 1 to the
     * write, not the flag's new state.
     */
    public boolean setNRFlage(boolean flag) throws IllegalValueException{
        int vale;
        if(flag){
            vale = 1;
        }else{
            vale = 0;
        }
        
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.NR_FLAG.ordinal(),
                    ENUMTVApiType.IN, vale) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * PQ increase flag read, using the exactly-1 rule of getNRFlag.
     */
    public boolean getPQIncreaseFlag() throws IllegalValueException{
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PQ_INCREASE_FLAG.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * PQ increase flag write, encoded as 1 or 0; false on any reply other than 1 or on a
     * RemoteException.
     */
    public boolean setPQIncreaseFlag(boolean flag) throws IllegalValueException{
        int vale;
        if(flag){
            vale = 1;
        }else{
            vale = 0;
        }
        
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PQ_INCREASE_FLAG.ordinal(), 
                    ENUMTVApiType.IN, vale) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Backlight read, accepted from 0 to 100 inclusive; a failed call returns 0.
     */
    public int getBackLight() throws IllegalValueException{
        int backLight = 0;
        try{
            backLight = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BACKLIGHT.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        if(backLight <= 100 && backLight >= 0){
            return backLight;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Backlight write, validated to 0 to 100 before the call. Compare setFactoryBacklight, which
     * sends its value without a check.
     */
    public boolean setBackLight(final int value) throws IllegalValueException{
        if(value >= 0 && value <= 100){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BACKLIGHT.ordinal(), 
                        ENUMTVApiType.IN, value) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Same exactly-1 rule as getNRFlag, but this method declares no checked exception.
     */
    public boolean getDynamicDepthFlag(){
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.DYNAMIC_DEPTH_FLAG.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Dynamic depth write, encoded as 1 or 0; true only on a reply of 1.
     */
    public boolean setDynamicDepthFlag(boolean flag){
        int vale;
        if(flag){
            vale = 1;
        }else{
            vale = 0;
        }
        
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.DYNAMIC_DEPTH_FLAG.ordinal(),
                    ENUMTVApiType.IN, vale) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the MEMC flag, or -1 if the service call fails.
     */
    public int getMemmcFlag(){
        try{
            return mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.MEMMC_FLAG.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Unlike the boolean flag setters, this takes a raw int and sends it unchanged, so values
     * other than 0 and 1 reach the service. getMemmcFlag likewise returns the raw reply.
     */
    public boolean setMemmcFlag(int flag){
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.MEMMC_FLAG.ordinal(), 
                    ENUMTVApiType.IN, flag) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Black level flag read; true only on a reply of exactly 1.
     */
    public boolean getBlackLevelFlag(){
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BLACK_LEVEL_FLAG.ordinal(),
                    ENUMTVApiType.OUT, 0) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Black level flag write, encoded as 1 or 0.
     */
    public boolean setBlackLevelFlag(boolean flag){
        int vale;
        if(flag){
            vale = 1;
        }else{
            vale = 0;
        }
        
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BLACK_LEVEL_FLAG.ordinal(), 
                    ENUMTVApiType.IN, vale) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Read-only query under IS_HDMI. It returns true only on a reply of 1, and false both on other
     * replies and on a failed call.
     */
    public boolean IsHDMI(){
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.IS_HDMI.ordinal(), 
                    ENUMTVApiType.OUT, 0) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Receives auto-tune notifications. onAutoTuneStart is reached through onPcAutoTuneStart, and
     * onAutoTuneOver, with its boolean, through onPcAutoTuneOver.
     */
    public interface IPcModeAutoTuneListener{
        public void onAutoTuneStart();

        public void onAutoTuneOver(boolean bResult);
    }

    /**
     * Registers TVCallBackHandler's shared instance for the CH_CALLBACK_AUTOTUNE item, then stores
     * the listener in the static field, replacing any earlier one. The listener is stored even if
     * registration throws.
     */
    public void addPcModeAutoTuneListener(IPcModeAutoTuneListener pcModeAutoTuneListener){
        try{
            mTVService.registerCallback(TVCallBackHandler.getInstance(),
                    ENUMCallBackItem.CH_CALLBACK_AUTOTUNE.ordinal());
        }catch(RemoteException e){
            e.printStackTrace();
        }
        mPcAutoTuneListerner = pcModeAutoTuneListener;
    }

    /**
     * Clears the listener before unregistering, so the static dispatchers stop forwarding at once,
     * even if the unregister call then fails.
     */
    public void delPcModeAutoTuneListener(){
        mPcAutoTuneListerner = null;
        try{
            mTVService.unregisterCallback(TVCallBackHandler.getInstance(),
                    ENUMCallBackItem.CH_CALLBACK_AUTOTUNE.ordinal());
        }catch(RemoteException e){
            e.printStackTrace();
        }
    }

    /**
     * Stores the listener before sending START_PCMODE_AUTO_TUNE, so notifications the service
     * sends in response find it in place. The start call's reply is discarded, and a
     * RemoteException is only printed, so the caller learns the outcome only through the listener.
     */
    public void startPcModeAutoTune(IPcModeAutoTuneListener pcModeAutoTuneListener){
        addPcModeAutoTuneListener(pcModeAutoTuneListener);
        try{
            mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.START_PCMODE_AUTO_TUNE.ordinal(), 
                    ENUMTVApiType.IN, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }

    }

    /**
     * Static so it can be invoked without a PictureManager instance. It forwards to the stored
     * listener and does nothing while none is set.
     */
    public static void onPcAutoTuneStart(){
        if(mPcAutoTuneListerner != null){
            mPcAutoTuneListerner.onAutoTuneStart();
        }
    }

    /**
     * Passes bResult unchanged to onAutoTuneOver, and drops it if no listener is stored.
     */
    public static void onPcAutoTuneOver(boolean bResult){
        if(mPcAutoTuneListerner != null){
            mPcAutoTuneListerner.onAutoTuneOver(bResult);
        }
    }

    /**
     * Clock read, accepted from 0 to 100 inclusive; a failed call returns 0.
     */
    public int getClock() throws IllegalValueException{
        int clock = 0;
        try{
            clock = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CLOCK.ordinal(), 
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        
        if(clock <= 100 && clock >= 0){
            return clock;
        }else{
            throw new IllegalValueException();
        }
       
    }

    /**
     * Clock write, validated to 0 to 100; true only on a reply of 1.
     */
    public boolean setClock(final int value) throws IllegalValueException{
        if(value >= 0 && value <= 100){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CLOCK.ordinal(), 
                        ENUMTVApiType.IN, value) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Phase read, with the same 0 to 100 span as clock.
     */
    public int getPhase() throws IllegalValueException{
        int phase = 0;
        try{
            phase = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PHASE.ordinal(), 
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        if(phase <= 100 && phase >= 0){
            return phase;
        }else{
            throw new IllegalValueException();
        }
            
    }

    /**
     * Phase write under the PHASE index; input outside 0 to 100 throws before the call.
     */
    public boolean setPhase(final int value) throws IllegalValueException{
        if(value >= 0 && value <= 100){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PHASE.ordinal(), 
                        ENUMTVApiType.IN, value) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * PC mode flag read; only a reply of 1 is true.
     */
    public boolean getPCModeFlag() throws IllegalValueException{
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PCMODE_FLAG.ordinal(), 
                    ENUMTVApiType.OUT, 0) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * PC mode flag write, encoded as 1 or 0.
     */
    public boolean setPCModeFlag(boolean flag) throws IllegalValueException{
        int vale;
        if(flag){
            vale = 1;
        }else{
            vale = 0;
        }
        
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PCMODE_FLAG.ordinal(),
                    ENUMTVApiType.IN, vale) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Accepts replies from CH_SELECT_RESOLUTION_1024's ordinal up to CH_SELECT_RESOLUTION_1366's,
     * and maps the reply directly to the constant with that ordinal.
     */
    public ENUMResolution getResolution() throws IllegalValueException{
        ENUMResolution Resolution = null;
        int iResolution = 0;
        try{
            iResolution = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RESOLUTION.ordinal(), 
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        if(iResolution >= ENUMResolution.CH_SELECT_RESOLUTION_1024.ordinal() 
                && iResolution <= ENUMResolution.CH_SELECT_RESOLUTION_1366.ordinal()){
            Resolution =  ENUMResolution.values()[iResolution];
        }else{
            throw new IllegalValueException();
        }
        
        return Resolution;
    }

    /**
     * Like setPictureMode, any nonzero reply counts as success here, and a RemoteException leaves
     * ret at 0, which gives false.
     */
    public boolean setResolution(ENUMResolution enResolution) throws IllegalValueException{
        int iResolution = enResolution.ordinal();
        int ret = 0;
                
        if(iResolution >= ENUMResolution.CH_SELECT_RESOLUTION_1024.ordinal() 
                && iResolution <= ENUMResolution.CH_SELECT_RESOLUTION_1366.ordinal()){
            try{
                ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RESOLUTION.ordinal(), 
                        ENUMTVApiType.IN, iResolution);
            }catch(RemoteException e){
                e.printStackTrace();
            }
        }else{
            throw new IllegalValueException();
        }

        if(ret == 0){
            return false;
        }else{
            return true;
        }

    }

    /**
     * Pixel move flag read, using the exactly-1 rule.
     */
    public boolean getPixelMoveFlag() throws IllegalValueException{
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PIXEL_MOVE_FLAG.ordinal(), 
                    ENUMTVApiType.OUT, 0) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Pixel move flag write, encoded as 1 or 0; false on any reply other than 1.
     */
    public boolean setPixelMoveFlag(boolean flag) throws IllegalValueException{
        int vale;
        if(flag){
            vale = 1;
        }else{
            vale = 0;
        }
        
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PIXEL_MOVE_FLAG.ordinal(), 
                    ENUMTVApiType.IN, vale) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Accepts replies from CH_4X3_EDGE_MODE_OFF's ordinal up to CH_4X3_EDGE_MODE_GRAY_MOVE's. A
     * failed call is mapped as a reply of 0.
     */
    public ENUM4X3EdgeMode get4X3EdgeMode() throws IllegalValueException{
        ENUM4X3EdgeMode en4X3EdgeMode = null;
        int i4X3EdgeMode = 0;
        try{
            i4X3EdgeMode = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.FOURX3_EDGE_MODE.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        if(i4X3EdgeMode >= ENUM4X3EdgeMode.CH_4X3_EDGE_MODE_OFF.ordinal() 
                && i4X3EdgeMode <= ENUM4X3EdgeMode.CH_4X3_EDGE_MODE_GRAY_MOVE.ordinal()){
            en4X3EdgeMode = ENUM4X3EdgeMode.values()[i4X3EdgeMode];
        }else{
            throw new IllegalValueException();
        }
        
        return en4X3EdgeMode;
    }

    /**
     * The span check throws before the call; after a successful call, any nonzero reply counts as
     * success, as in setPictureMode.
     */
    public boolean set4X3EdgeMode(ENUM4X3EdgeMode en4X3EdgeMode) throws IllegalValueException{
        int i4X3EdgeMode = en4X3EdgeMode.ordinal();
        int ret = 0;
        if(i4X3EdgeMode >= ENUM4X3EdgeMode.CH_4X3_EDGE_MODE_OFF.ordinal() 
                && i4X3EdgeMode <= ENUM4X3EdgeMode.CH_4X3_EDGE_MODE_GRAY_MOVE.ordinal()){
            try{
                ret = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.FOURX3_EDGE_MODE.ordinal(), 
                        ENUMTVApiType.IN, i4X3EdgeMode);
            }catch(RemoteException e){
                e.printStackTrace();
            }
        }else{
            throw new IllegalValueException();
        }
        if(ret == 0){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Uses the service's dedicated getScreenProtectMode method instead of the generic PICTURE
     * call. Replies are accepted from CH_SCREEN_PROTECT_MODE_PARTICLE's ordinal up to
     * CH_SCREEN_PROTECT_MODE_EYELOVE's, and a failed call is mapped as a reply of 0.
     */
    public ENUMScreenProtectMode getScreenProtectMode() throws IllegalValueException{
        ENUMScreenProtectMode enScrPrt = null;
        int iScreenProtectMode = 0;
        try{
            iScreenProtectMode = mTVService.getScreenProtectMode();
        }catch(RemoteException e){
            e.printStackTrace();
        }
       
        if(iScreenProtectMode >= ENUMScreenProtectMode.CH_SCREEN_PROTECT_MODE_PARTICLE.ordinal()
                && iScreenProtectMode <= ENUMScreenProtectMode.CH_SCREEN_PROTECT_MODE_EYELOVE.ordinal()){
            enScrPrt = ENUMScreenProtectMode.values()[iScreenProtectMode];
            return enScrPrt;
        }else{
            throw new IllegalValueException();
        }
        
    }

    /**
     * Calls the service's dedicated setter, which returns a boolean directly; bResult stays false
     * if that call throws.
     */
    public boolean setScreenProtectMode(ENUMScreenProtectMode enScrPrt) throws IllegalValueException{
        boolean bResult = false;
        int iScreenProtectMode = enScrPrt.ordinal();
        if(iScreenProtectMode >= ENUMScreenProtectMode.CH_SCREEN_PROTECT_MODE_PARTICLE.ordinal()
                && iScreenProtectMode <= ENUMScreenProtectMode.CH_SCREEN_PROTECT_MODE_EYELOVE.ordinal()){
            try{
                bResult = mTVService.setScreenProtectMode(enScrPrt.ordinal());
            }catch(RemoteException e){
                e.printStackTrace();
            }
        }else{
            throw new IllegalValueException();
        }

        return bResult;
    }

    /**
     * Power save flag read; true only on a reply of exactly 1.
     */
    public boolean getPowerSaveFlag() throws IllegalValueException{
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.POWER_SAVE_FLAG.ordinal(), 
                    ENUMTVApiType.OUT, 0) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Power save flag write, encoded as 1 or 0.
     */
    public boolean setPowerSaveFlag(boolean flag) throws IllegalValueException{
        int vale;
        if(flag){
            vale = 1;
        }else{
            vale = 0;
        }
        
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.POWER_SAVE_FLAG.ordinal(),
                    ENUMTVApiType.IN, vale) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Read-only value with no setter in this class; it is accepted from 0 to 100, and a failed
     * call returns 0.
     */
    public int getPowerConsumption() throws IllegalValueException{
        int powerConsumption = 0;
        try{
            powerConsumption = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.POWER_CONSUMPTION.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        if(powerConsumption <= 100 && powerConsumption >= 0){
            return powerConsumption;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Eye love flag read, using the exactly-1 rule.
     */
    public boolean getEyeLoveFlag() throws IllegalValueException{
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.EYE_LOVE_FLAG.ordinal(), 
                    ENUMTVApiType.OUT, 0) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Eye love flag write, encoded as 1 or 0.
     */
    public boolean setEyeLoveFlag(boolean flag) throws IllegalValueException{
        int vale;
        if(flag){
            vale = 1;
        }else{
            vale = 0;
        }
        
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.EYE_LOVE_FLAG.ordinal(), 
                    ENUMTVApiType.IN, vale) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The seven color-room values (skin and R, G, B, Y, P, C) use hue's signed span of -50 to 50.
     * A read of 0 after a failed call passes the check.
     */
    public int getColorRoomSkin() throws IllegalValueException{
        int colorRoomSkin = 0;
        try{
            colorRoomSkin = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_SKIN.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        if(colorRoomSkin >= -50 && colorRoomSkin <= 50){
            return colorRoomSkin;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Skin write: -50 and 50 are accepted, while 51 throws before the call.
     */
    public boolean setColorRoomSkin(int value) throws IllegalValueException{
        if(value >= -50 && value <= 50){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_SKIN.ordinal(),
                        ENUMTVApiType.IN, value) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Red color-room read under COLOR_ROOM_R, accepted from -50 to 50.
     */
    public int getColorRoomR() throws IllegalValueException{
        int colorRoomRed = 0;
        try{
            colorRoomRed = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_R.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        
        if(colorRoomRed >= -50 && colorRoomRed <= 50){
            return colorRoomRed;
        }else{
            throw new IllegalValueException();
        }
        
    }

    /**
     * Red color-room write, with the -50 to 50 pre-check.
     */
    public boolean setColorRoomR(int value) throws IllegalValueException{
        if(value >= -50 && value <= 50){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_R.ordinal(),
                        ENUMTVApiType.IN, value) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Green color-room read under COLOR_ROOM_G.
     */
    public int getColorRoomG() throws IllegalValueException{
        int colorRoomGreen = 0;
        try{
            colorRoomGreen = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_G.ordinal(),
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        
        if(colorRoomGreen >= -50 && colorRoomGreen <= 50){
            return colorRoomGreen;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Green color-room write; true only on a reply of 1.
     */
    public boolean setColorRoomG(int value) throws IllegalValueException{
        if(value >= -50 && value <= 50){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_G.ordinal(), 
                        ENUMTVApiType.IN, value) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Blue color-room read under COLOR_ROOM_B.
     */
    public int getColorRoomB() throws IllegalValueException{
        int colorRoomBlue = 0;
        try{
            colorRoomBlue = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_B.ordinal(), 
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        if(colorRoomBlue >= -50 && colorRoomBlue <= 50){
            return colorRoomBlue;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Blue color-room write, with the signed pre-check.
     */
    public boolean setColorRoomB(int value) throws IllegalValueException{
        if(value >= -50 && value <= 50){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_B.ordinal(), 
                        ENUMTVApiType.IN, value) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Yellow color-room read under COLOR_ROOM_Y.
     */
    public int getColorRoomY() throws IllegalValueException{
        int colorRoomYellow = 0;
        try{
            colorRoomYellow = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_Y.ordinal(), 
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        if(colorRoomYellow >= -50 && colorRoomYellow <= 50){
            return colorRoomYellow;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Yellow color-room write under COLOR_ROOM_Y.
     */
    public boolean setColorRoomY(int value) throws IllegalValueException{
        if(value >= -50 && value <= 50){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_Y.ordinal(), 
                        ENUMTVApiType.IN, value) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Purple color-room read under COLOR_ROOM_P.
     */
    public int getColorRoomP() throws IllegalValueException{
        int colorRoomPurple = 0;
        try{
            colorRoomPurple = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_P.ordinal(), 
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        
        if(colorRoomPurple >= -50 && colorRoomPurple <= 50){
            return colorRoomPurple;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Purple color-room write under COLOR_ROOM_P.
     */
    public boolean setColorRoomP(int value) throws IllegalValueException{
        if(value >= -50 && value <= 50){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_P.ordinal(), 
                        ENUMTVApiType.IN, value) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Cyan color-room read under COLOR_ROOM_C.
     */
    public int getColorRoomC() throws IllegalValueException{
        int colorRoomCyan = 0;
        try{
            colorRoomCyan = mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_C.ordinal(), 
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        if(colorRoomCyan >= -50 && colorRoomCyan <= 50){
            return colorRoomCyan;
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Cyan color-room write under COLOR_ROOM_C.
     */
    public boolean setColorRoomC(int value) throws IllegalValueException{
        if(value >= -50 && value <= 50){
            try{
                if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_C.ordinal(),
                        ENUMTVApiType.IN, value) == 1){
                    return true;
                }else{
                    return false;
                }
            }catch(RemoteException e){
                e.printStackTrace();
                return false;
            }
        }else{
            throw new IllegalValueException();
        }
    }

    /**
     * Uses the NON direction with an argument of 0, so the call carries no setting value; true
     * only on a reply of 1.
     */
    public boolean resetPictrue(){
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RESET_PICTURE_SETTING.ordinal(), 
                    ENUMTVApiType.NON, 0) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
       
    }

    /**
     * Logs under TAG, then behaves like resetPictrue, but uses the RESET_COLORSPACE_SETTING index.
     */
    public boolean resetPictureColorSpace(){
        Log.d(TAG, "resetPictureColorSpace");
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RESET_COLORSPACE_SETTING.ordinal(), 
                    ENUMTVApiType.NON, 0) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
       
    }

    /**
     * Encodes bEnable as 1 or 0 for the MEMC_DEMO_ONOFF index.
     */
    public boolean setMemcDemoOnOff(boolean bEnable){
        int vale;
        if(bEnable){
            vale = 1;
        }else{
            vale = 0;
        }
        
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.MEMC_DEMO_ONOFF.ordinal(),
                    ENUMTVApiType.IN, vale) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Hands the service a fixed 96-int buffer and returns it. The length is set here, not by the
     * reply, and if the call throws the caller gets 96 zeros.
     */
    public int[] getAPLBlockDataTbl(){
        int[] date = new int[96];
        try{
            mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.APL_BLOCK_DATA_TBL.ordinal(),
                    ENUMTVApiType.OUT, date);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        
        return date;
        
    }

    /**
     * Reorders the reply into a Rect's left, top, right, bottom. For example, {10, 20, 30, 40}
     * gives left 30, top 10, right 40, bottom 20. This order differs from the one
     * getOverScanWindow reads.
     */
    public Rect getToolCurOverScan(){
        // the service returns the values as top, bottom, left, right
        int[] vale = new int[4];
        try{
            mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CUR_OVERSCAN.ordinal(),
                    ENUMTVApiType.OUT, vale);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        return new Rect(vale[2], vale[0], vale[3], vale[1]);
    }
    
    /**
     * Packs the Rect in the same top, bottom, left, right order that getToolCurOverScan reads, so
     * a round trip keeps each edge in place. bResult starts false and becomes true only on a reply
     * of 1.
     */
    public boolean setToolCurOverScan(Rect overSacnRect) throws IllegalValueException{
        boolean bResult = false;
        int[] vale = new int[4];
        vale[0] = overSacnRect.top;
        vale[1] = overSacnRect.bottom;
        vale[2] = overSacnRect.left;
        vale[3] = overSacnRect.right;
        try{
            if(mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CUR_OVERSCAN.ordinal(),
                    ENUMTVApiType.IN, vale) == 1){
                bResult = true;
            }
            
        }catch(RemoteException e){
            e.printStackTrace();
        }
     
        return bResult;
    }
    

    /**
     * Encodes bOnOff inline as 1 or 0; true only when the service replies 1.
     */
    public boolean setAPLBlockDemoOnOff(boolean bOnOff){
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.APLBLOCK_ONOFF.ordinal(),
                    ENUMTVApiType.IN, bOnOff ? 1 :0) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the raw reply, or -1 if the call throws, so a genuine reply of -1 cannot be told
     * apart from a failure.
     */
    public int getToolCurOverScanTimingIndex(){
        try{
            return mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CUR_OVERSCAN_INDEX.ordinal(), 
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Sends gamemode unchanged, with no range check; true only on a reply of 1.
     */
    public boolean setGameMode(int gamemode){
        try{
            if(mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.GAME_MODE.ordinal(), 
                    ENUMTVApiType.IN, gamemode) == 1){
                return true;
            }else{
                return false;
            }
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the raw game mode reply, or -1 on a RemoteException.
     */
    public int getGameMode(){
        try{
            return mTVService.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.GAME_MODE.ordinal(), 
                    ENUMTVApiType.OUT, 0);
        }catch(RemoteException e){
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Encodes bEnable inline as 1 or 0. On a RemoteException, control leaves the catch and reaches
     * the final return false.
     */
    public boolean set2KTO4KDemoONOFF(boolean bEnable){
        try {
            if (mTVService
                    .chtvCommonApi(ENUMTVApiGrp.PICTURE,
                            ENUMTVPicApi.ONOFF_2KTO4KDEMO.ordinal(),
                            ENUMTVApiType.IN, bEnable ? 1 : 0) == 1) {
                return true;
            } else {
                return false;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Sends u8BackLightValue under a separate FACTORY_BACK_LIGHT index without the 0 to 100 check
     * that setBackLight applies.
     */
    public boolean setFactoryBacklight(int u8BackLightValue){
        try {
            if (mTVService
                    .chtvCommonApi(ENUMTVApiGrp.PICTURE,
                            ENUMTVPicApi.FACTORY_BACK_LIGHT.ordinal(),
                            ENUMTVApiType.IN, u8BackLightValue) == 1) {
                return true;
            } else {
                return false;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Sends status unchanged; a RemoteException falls through to return false.
     */
    public boolean setMenuOnShowStatus(int status){
        try {
            if (mTVService
                    .chtvCommonApi(ENUMTVApiGrp.PICTURE,
                            ENUMTVPicApi.MENU_ONSHOW_STATUS.ordinal(),
                            ENUMTVApiType.IN, status) == 1) {
                return true;
            } else {
                return false;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

}
