/*
 * Declares the picture-quality contract: picture mode, basic levels, zoom and overscan geometry,
 * and colour-temperature gains and offsets. It also covers colour-room and per-hue colour-space
 * tuning, PC clock and phase, HDR, and AI and demo switches. Every setter returns a boolean, so a
 * rejected change shows up in the return value. Many accessors also declare IllegalValueException,
 * which callers must catch or pass on. Some settings have two entry points, such as setBackLight
 * and setBackLightDirectly or setZoomMode and updateZoomMode, and several groups have a
 * no-argument reset.
 */
package com.syvovio.tvos.common;

import android.graphics.Rect;

import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.PicDispRegion;

public interface IPictureManager {
	/**
	 * Picture mode is a ChOsType enum, and both of its accessors can throw IllegalValueException.
	 */
	ChOsType.ENUMPictureMode getPictureMode() throws IllegalValueException;

	boolean setPictureMode(ChOsType.ENUMPictureMode mode)
			throws IllegalValueException;

	int getBrightness() throws IllegalValueException;

	boolean setBrightness(int brightness) throws IllegalValueException;

	int getContrast() throws IllegalValueException;

	boolean setContrast(int contrast) throws IllegalValueException;

	int getSharpness() throws IllegalValueException;

	boolean setSharpness(int sharpness) throws IllegalValueException;

	int getSaturation() throws IllegalValueException;

	boolean setSaturation(int saturation) throws IllegalValueException;

	int getHue() throws IllegalValueException;

	boolean setHue(int hue) throws IllegalValueException;

	ChOsType.ENUMZoomMode getZoomMode() throws IllegalValueException;

	boolean setZoomMode(ChOsType.ENUMZoomMode mode)
			throws IllegalValueException;

	/**
	 * updateZoomMode takes the same mode enum as setZoomMode as a second way to apply a zoom mode,
	 * and returns its own success flag.
	 */
	boolean updateZoomMode(ChOsType.ENUMZoomMode mode) throws IllegalValueException;
	
	/**
	 * The cinema zoom getter returns an int array, while the setter takes two separate values; the
	 * picture position methods below follow the same shape.
	 */
	int[] getCinemaZoomParas() throws IllegalValueException;

	boolean setCinemaZoomParas(int value01, int value02)
			throws IllegalValueException;

	int getPanoZoomPos() throws IllegalValueException;

	boolean setPanoZoomPos(int value01) throws IllegalValueException;
	
	int[] getPicturePosition( )  throws IllegalValueException;
	boolean setPicturePosition(int value01, int value02) throws IllegalValueException;
	/**
	 * Unlike the accessors they reset, these two reset calls declare no exception.
	 */
	boolean resetCinemaZoomParas( ) ;
	boolean resetPanoZoomPos( ) ;

	ChOsType.ENUMOverScanMode getOverScanMode() throws IllegalValueException;

	boolean setOverScanMode(ChOsType.ENUMOverScanMode mode)
			throws IllegalValueException;

	/**
	 * The overscan window is a Rect; the getter declares no exception while the setter declares
	 * IllegalValueException.
	 */
	Rect getOverScanWindow() ;
	
	boolean setOverScanWindow(Rect rect) throws IllegalValueException;
	boolean resetOverScanWindow();

	ChOsType.ENUMColorTempMode getColorTemperature()
			throws IllegalValueException;

	boolean setColorTemperature(ChOsType.ENUMColorTempMode mode)
			throws IllegalValueException;

	/**
	 * Each RGB channel has its own offset and gain pair, all declaring IllegalValueException.
	 */
	int getRedOffset() throws IllegalValueException;

	boolean setRedOffset(int value) throws IllegalValueException;

	int getRedGain() throws IllegalValueException;

	boolean setRedGain(int value) throws IllegalValueException;

	int getGreenOffset() throws IllegalValueException;

	boolean setGreenOffset(int value) throws IllegalValueException;

	int getGreenGain() throws IllegalValueException;

	boolean setGreenGain(int value) throws IllegalValueException;

	int getBlueOffset() throws IllegalValueException;

	boolean setBlueOffset(int value) throws IllegalValueException;

	int getBlueGain() throws IllegalValueException;

	boolean setBlueGain(int value) throws IllegalValueException;

	boolean getNRFlag() throws IllegalValueException;

	/**
	 * setNRFlage is the setter for the flag read by getNRFlag.
	 */
	boolean setNRFlage(boolean status) throws IllegalValueException;
	int getBackLight() throws IllegalValueException;
	boolean setBackLight(int value) throws IllegalValueException;
	
	boolean getDynamicDepthFlag();
	boolean setDynamicDepthFlag(boolean status);
	/**
	 * The Memmc flag is an int on both get and set, not a boolean.
	 */
	int getMemmcFlag();

	boolean setMemmcFlag(int val);
	
//PC adjust
	boolean isHDMI();
	int getClock() throws IllegalValueException;
	boolean setClock(int value) throws IllegalValueException;
	int getPhase() throws IllegalValueException;
	boolean setPhase(int value) throws IllegalValueException;

	boolean getPCModeFlag() throws IllegalValueException;
	boolean setPCModeFlag(boolean flag) throws IllegalValueException;

	boolean getPixelMoveFlag() throws IllegalValueException;
	boolean setPixelMoveFlag(boolean move) throws IllegalValueException;

	ChOsType.ENUM4X3EdgeMode get4X3EdgeMode() throws IllegalValueException;
	boolean set4X3EdgeMode(ChOsType.ENUM4X3EdgeMode mode) throws IllegalValueException;

	/**
	 * Power consumption is read-only and returned as an int.
	 */
	int getPowerConsumption() throws IllegalValueException;
	boolean getEyeLoveFlag() throws IllegalValueException;
	boolean setEyeLoveFlag(boolean onOff) throws IllegalValueException;

	/**
	 * Each colour-room channel (skin, R, G, B, Y, P, C) has an int get/set pair that can throw
	 * IllegalValueException.
	 */
	int getColorRoomSkin() throws IllegalValueException;
	boolean setColorRoomSkin(int value) throws IllegalValueException;

	int getColorRoomR() throws IllegalValueException;
	boolean setColorRoomR(int value) throws IllegalValueException;

	int getColorRoomG() throws IllegalValueException;
	boolean setColorRoomG(int value) throws IllegalValueException;

	int getColorRoomB() throws IllegalValueException;
	boolean setColorRoomB(int value) throws IllegalValueException;

	int getColorRoomY() throws IllegalValueException;
	boolean setColorRoomY(int value) throws IllegalValueException;

	int getColorRoomP() throws IllegalValueException;
	boolean setColorRoomP(int value) throws IllegalValueException;

	int getColorRoomC() throws IllegalValueException;
	boolean setColorRoomC(int value) throws IllegalValueException;
	boolean resetPictrue() ;
	boolean resetPictureColorSpace();
	/**
	 * The APL block data comes back as an int array; getAPLBlockDataTblLDM returns a separate
	 * local-dimming table.
	 */
	int[] getAPLBlockDataTbl();
	/**
	 * The tool overscan is a Rect, paired with getToolCurOverScanTimingIndex, which reports an int
	 * timing index.
	 */
	Rect getToolCurOverScan();
	boolean setToolCurOverScan(Rect rect) throws IllegalValueException;
	int getToolCurOverScanTimingIndex();

	/**
	 * Game mode is set through an int argument, not a boolean.
	 */
	boolean setGameMode(int onOff);
	int getGameMode();

	boolean isCurrentSignalOpenHDR();
	//force HDR on or off
	boolean getHdrOnOffStatus();
	boolean setHdrOnOffStatus(boolean status);
	boolean setHdrDemoOnOff(boolean status);
	boolean getCurrentSignalIsDolbyHDR();
	/**
	 * The HDR type comes back as an enum, while getCurrentSignalIsDolbyHDR and
	 * getCurrentSignalIsHlgHdr answer single yes/no questions.
	 */
	ChOsType.EnumHdrType getCurrentHDRType();
	boolean setSDRToHDRStatus(int status);
	int getSDRToHDRStatus();
	boolean setColorSpaceSkinBrightness(int brightness);
	int getColorSpaceSkinBrightness();
	boolean isColorTempAdjustSuccess();
	boolean setBackLightDirectly(int value);
	boolean setMemcLevelDirectly(int value);
	//pq demo
	boolean setPqDemoEnable(ChOsType.EnumPqDemoType type,boolean enable);
	boolean getCurrentSignalIsHlgHdr();
	boolean getSupportBlueLightDefender();
	boolean setAiDbcFlag(boolean enable);
	boolean getAiDbcFlag();
	boolean setVideoAiScenes(ChOsType.ENUMVideoAiScenesType index);
	ChOsType.ENUMVideoAiScenesType getVideoAiScenes();
	boolean setPqUCDOnOff(boolean enable);
	boolean setAiPqEnhance(boolean enable);
	boolean getAiPqEnhance();
    boolean refreshAiPqEnhance(boolean enable);//ai图像增强刷新
    /**
     * Returns a PicDispRegion chosen by the level and type arguments.
     */
    PicDispRegion getMmpDispPostion(int level,int type);//获取MMP图片范围
    //here is the special pq setting
    boolean setAISR(boolean enable);
    boolean getAISR();
	/**
	 * Takes an index followed by six int values; setOsdPqEnable switches the feature as a whole.
	 */
	boolean setOsdPq(int index, int v1, int v2, int v3, int v4, int v5, int v6);
	int[] getAPLBlockDataTblLDM();
	boolean setColorDifferenceEnable(boolean enable);
	boolean getColorDifferenceEnable();
	boolean setColorGamut(ChOsType.EnumColorGamut gamutIndex);
	ChOsType.EnumColorGamut getColorGamut();
	int get3DNR() throws IllegalValueException;
	boolean set3DNR(int value) throws IllegalValueException;
	//DYNAMIC_DEPTH
	int getDynamicDepth();
	boolean setDynamicDepth(int value);
	/**
	 * Colour-space tuning has a brightness and a saturation pair for each hue (skin, red, green,
	 * blue, yellow, purple, cyan), with no declared exceptions.
	 */
	boolean setColorSpaceRedBrightness(int brightness);
	int getColorSpaceRedBrightness();
	boolean setColorSpaceGreenBrightness(int brightness);
	int getColorSpaceGreenBrightness();
	boolean setColorSpaceBlueBrightness(int brightness);
	int getColorSpaceBlueBrightness();
	boolean setColorSpaceYellowBrightness(int brightness);
	int getColorSpaceYellowBrightness();
	boolean setColorSpacePurpleBrightness(int brightness);
	int getColorSpacePurpleBrightness();
	boolean setColorSpaceCyanBrightness(int brightness);
	int getColorSpaceCyanBrightness();
	boolean setColorSpaceSkinSaturation(int saturation);
	int getColorSpaceSkinSaturation();
	boolean setColorSpaceRedSaturation(int saturation);
	int getColorSpaceRedSaturation();
	boolean setColorSpaceGreenSaturation(int saturation);
	int getColorSpaceGreenSaturation();
	boolean setColorSpaceBlueSaturation(int saturation);
	int getColorSpaceBlueSaturation();
	boolean setColorSpaceYellowSaturation(int saturation);
	int getColorSpaceYellowSaturation();
	boolean setColorSpacePurpleSaturation(int saturation);
	int getColorSpacePurpleSaturation();
	boolean setColorSpaceCyanSaturation(int saturation);
	int getColorSpaceCyanSaturation();

	//dark field improve
	boolean setDarkFieldImprove(ChOsType.EnumDarkFieldLevel level);
	ChOsType.EnumDarkFieldLevel getDarkFieldImprove();
	    //ai play 图像增强的两个配置接口
	boolean setAiPqEnhanceLevel(int level);
	int getAiPqEnhanceLevel();
	boolean setAisrLevel(int level);
	int getAisrLevel();
	
	boolean resetPictureMode();
	boolean setHdmiColorRange(ChOsType.EnumHdmiColorRangeType colorRangeType);
	ChOsType.EnumHdmiColorRangeType getHdmiColorRange();
	/**
	 * The picture mode is passed as an int here, while getPictureMode uses the enum.
	 */
	boolean getPicModeAdjustFlag(int picmode);
	boolean setOsdPqEnable(boolean enable);
	boolean getOsdPqEnable();
}
