/*
 * Declares the contract for a TV-platform service that gathers unrelated device functions. These
 * cover product, panel and tuner identity, version strings, factory, shop and energy-save flags,
 * LED, MAC and ID storage, and raw EEPROM, GPIO, I2C and UART access. It also covers panel tuning,
 * local dimming, panel compensation, firmware upgrade progress and screen capture. Many members
 * come as get/set or get/save pairs over one setting, so a value stored through one is read back
 * through its partner. Only the three DTV queries declare DTVNotSupportException, so callers must
 * catch or pass it on there.
 */
package com.syvovio.tvos.common;

import android.graphics.Rect;

import com.syvovio.tvos.common.exception.DTVNotSupportException;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumHdmiEdidVersion;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.PanelInfo;

public interface  IMiscManager {
	
	void stopCaptureLogo();

	PanelInfo getPanelInfo();

	String getCurProductName();
	String getCurProductType();
	/**
	 * The SPDIF type is returned as a plain int code, while the amp IC, DTV and WiFi types come
	 * back as ChOsType enums.
	 */
	int getCurProductSPDIFType();
	

	/**
	 * Factory mode is a plain boolean switch read back through getFactoryMode; the setter returns
	 * nothing, so the getter is the only way to confirm the change.
	 */
	void setFactoryMode(boolean status);

	boolean getFactoryMode();
	
	//****************************************
	// Software Information function
	//****************************************
	String getBuildTime();

	String getSWVersion();

	String getPQVersion();

	String getAQVersion();

	String getFPVersion();

	//****************************************
	// LED function
	//****************************************
	void setLEDMode(ChOsType.EnumLedMode mode);

	ChOsType.EnumLedMode getLEDMode();

	//****************************************
	// MAC function
	//****************************************
	String  getMAC();

	/**
	 * setMAC reports success through its boolean result, so a caller should check it before
	 * relying on getMAC to return the new address.
	 */
	boolean setMAC(String macAddr);
	//****************************************
	// Device ID function
	//****************************************
	String getDeviceID();

	/**
	 * setDeviceID returns a success flag, while setPID below is void; getPIDStatus gives the PID's
	 * state as an enum separate from getPID's string.
	 */
	boolean setDeviceID(String id);

	ChOsType.ENUMPIDStatus getPIDStatus();
	String	getPID();
	void setPID(String id);
	
	//****************************************
	// Debug level function
	//****************************************
	int getDebugLevel();

	void setDebugLevel(int level);

	//****************************************
	// DTV function
	//****************************************
	String getDTVMWVersion() throws DTVNotSupportException;

	/**
	 * Like the middleware-version query, this and getDTVTime declare DTVNotSupportException, so a
	 * caller without DTV support must handle that exception rather than a null or empty result.
	 */
	String getDTVCardStatus() throws DTVNotSupportException;

	long getDTVTime() throws DTVNotSupportException;

	//****************************************
	// Energy save function
	//****************************************
	ChOsType.ENUMEnergySaveMode getEnergySaveMode();

	boolean setEnergySaveMode(ChOsType.ENUMEnergySaveMode mode);

	boolean getEnergySavePromptMode();

	boolean setEnergySavePromptMode(boolean status);

	/**
	 * The prompt value can only be read here; no matching setter is declared, unlike the prompt
	 * mode above it.
	 */
	int getEnergySavePromptValue();

	//****************************************
	// VGA sleep mode function
	//****************************************
	boolean getVGASleepMode();

	boolean setVGASleepMode(boolean status);

	/**
	 * The first overload takes a start address, the eewrivalue1 argument and an int array; the
	 * second writes a String at the same kind of address.
	 */
	void eepWrite(int address, int eewrivalue1, int[] data);

	void eepWrite(int address, String data);

	/**
	 * Reads take a start address and a count n, returning either an int array or, through
	 * eepReadStrig, a String.
	 */
	int[] eepRead(int address, int n);

	String eepReadStrig(int address, int n);

	/**
	 * GPIO lines are addressed by port number; the write takes an int enaFlag rather than a
	 * boolean, and the read returns an int level.
	 */
	void GPIOWrite(int portno, int enaFlag);

	int GPIORead(int portno);

	//****************************************
	// setup APP name function
	//****************************************
	String getCurrentProductAPPName();
	
	ChOsType.EnumProductType getCurrentProductType();

	int getCurrentLogoType();
	//****************************************
	// LR Mirror function
	//****************************************
	void setScreenLRMirror(boolean status);

	boolean getScreenLRMirror();

	//****************************************
	// UD Mirror function
	//****************************************
	void setScreenUDMirror(boolean status);

	boolean getScreenUDMirror();
	
	/**
	 * writeI2C and readI2C share one parameter list: a device enum, an address, three para values,
	 * a byte buffer and its length p_Len. Because readI2C returns only a boolean, any bytes read
	 * can only come back through p_Data, which the caller supplies.
	 */
	boolean writeI2C(ChOsType.EnumI2cDeviceType deviceIdx, int address,int para1,int para2,int para3,byte[] p_Data,int p_Len);
	
	boolean readI2C(ChOsType.EnumI2cDeviceType deviceIdx, int address,int para1,int para2,int para3,byte[] p_Data,int p_Len);

    /**
     * The series variants take a raw bus number instead of a device enum and use int arrays; the
     * read returns its data as a new array rather than filling a buffer.
     */
    void writeI2CForSeries(int bus, int addr, int offSet,  int size, int[] wr);

    int[] readI2CForSeries(int bus, int addr, int offSet,  int size);

	boolean getPanelMemcFlag();

	/**
	 * The DBL parameter is written as one int res per addr, but the getter returns an int array
	 * for an addr.
	 */
	void setPanelDBLParavalue(int addr,int res);
	
	int[] getPanelDBLParavalue(int addr);
	
	void setGammaIndex(int index);
	int getGammaIndex();
	boolean updateCurrentPaneldata();
	
	boolean setPQOnOff(boolean status);
	/**
	 * @description get current Product's amp ic type
	 * */
	ChOsType.EnumAmpIcType getCurrentProductAmpICType();
	/**
	 * Named EEPROM blocks are written without a result; the read returns a boolean and can only
	 * deliver its bytes through the caller's data array.
	 */
	void writeEepDataByName(String strName, byte[] data);
	boolean readEepDataByName(String strName, byte[] data);
	boolean getPowerOnLogoSwitch();
	void savePowerOnLogoSwitch(boolean enable);
	void setWifiGPIOSwitch(int status);
	
	int getAtvNonstdVifChinaDescramblerbox();
	void setAtvNonstdVifChinaDescramblerbox(int ChinaBox);
	int getAtvNonstdVifChinaDescramblerBoxDelay();
	
	void setAtvNonstdVifChinaDescramblerBoxDelay(int ChinaBoxDelay);
	int getAtvNonstdVdHidev();
	void setAtvNonstdVdHidev(int hidev);
	
	String getPanelName();
	
	String getTunerName();
	
	/**
	 * These save counterparts pair with getCurProductName, getPanelName and getTunerName.
	 */
	void saveProductName(String name);
	void savePanelName(String name);
	void saveTunerName(String name);
	/**
	 * Spread-spectrum settings are three separate get/set pairs, for ratio, frequency and enable.
	 */
	void setSscRatio(int ratio);
	int getSscRatio();
	void setSscFreq(int freq);
	int getSscFreq();
	void setSscEnable(boolean flag);
	boolean getSscEnable();
	
	/**
	 * The FRC image path is passed as a byte array with an explicit length, whereas
	 * upgradeLdmBinData and upgradeRTD2800BinData take a String path.
	 */
	boolean updateFrcBinData(byte[] path, int length);
	
	int getCurrentProductPanelSize();
	/**
	 * The colour-temperature gain and offset setters each take a PQsource, a type and a value, all
	 * as ints, and report success as a boolean.
	 */
	boolean setColorTempGain(int PQsource,int type, int value);
	boolean setColorTempOffset(int PQsource,int type, int value);
	
	/**
	 * Each picture curve is set one point at a time, as an index and a value; no matching getters
	 * are declared for the curves.
	 */
	boolean setBrightnessCurve(int index, int value);
	boolean setContrastCurve(int index, int value);
	boolean setSaturationCurve(int index, int value);
	boolean setSharpnessCurve(int index, int value);
	boolean setHueCurve(int index, int value);
	boolean setPqAdjustOnOff(boolean onOff);
	boolean  getPqAdjustOnOff();
	
	String getCurrentProductChassisName();
//	power on music
	boolean getPowerOnMusicSwitch();
	void savePowerOnMusicSwitch(boolean enable);
	boolean getStandbyIndicator();
	void saveStandbyIndicator(boolean darkornot);
	int getPowerMode();
	void setPowerMode(int enable);
	ChOsType.EnumDtvType getCurrentProductDTVType();
	boolean getShopMode();
	void saveShopMode(boolean enable);
	void resetFactoryAtv();
	boolean getATVPresetFlag();
	void setATVPresetFlag(boolean flag);
	/**
	 * The Umax mode is set through an int argument with a boolean result, and read back as an int.
	 */
	boolean setUmaxMode(int enable);
	int getUmaxMode();
	boolean disabledbl(boolean enable);
	int getHDMINonstdType();
	void setHDMINonstdType(int para);
	String getFrcVersion();
	int getPanelLocalDimmingType();
	boolean setLocalDimmingWorkState(int workFlag);
	int getLocalDimmingWorkState();
	boolean updateLocalDimmingBinData();
	void setPanelPowerOnStatus(boolean status);
	boolean getPanelPowerOnStatus();
	void startPanelCompensation();//pgma加压
	void startPanelCompensationWhenStandby();//pwron等待
	int  getPanelCompensationCount();
	int  getNonePanelCompensationTime();
	/**
	 * The boot argument separates the power-on call from other calls; the boolean result reports
	 * whether compensation was started or succeeded.
	 */
	boolean startOLEDPanelCompensationIfNeed(boolean boot);
	boolean startJB();
	int getPanelOpenTimeJB();
	int getPanelCompensationCountJb();
	boolean getBootupCompensation();
	void setBootupCompensation(boolean bupcomp);
	
	void setFrcVbyOneRangevalue(int vbo);
	boolean setCustomizeBlackLight(int level);
	void setUartRemoteMode();
	/**
	 * Both UART remote calls take a length and a caller-owned byte array and return nothing, so
	 * the read can only deliver its data through mem_data.
	 */
	void remoteReadDataFormUart(int memory_len, byte mem_data[]);
	void remoteWriteDataToUart(int memory_len, byte mem_data[]);
	void setWriteDatatoUART1(int len, byte eb_data[]);//写数据到uart1
	
	boolean setPanelCompensation(); // 设置压屏模式
	boolean isPanelCompensation(boolean enable); //判断有没有压屏
	//------进场模式------
	boolean setContextualModel(ChOsType.ENUMContextualModel enable);
	ChOsType.ENUMContextualModel getContextualModel();
	/**
	 * The factory Am group exposes a settable value plus read-only counters (time, power
	 * breakdowns, highest CPU temperature), and only the temperature has a reset.
	 */
	int getFactoryAm();
	void setFactoryAm(int Am);
	int getFactoryAmTime();
	int getFactoryAmPowerBreakDownTimes();
	int getFactoryAmHighestCpuTemperature();
	void resetFactoryAmHighestCpuTemperature();
	String getHwCfgInfoVersion(); // 获取硬件配置文件的版本号
	String getHwCfgInfoBuildTime();// 获取compile time
	String getChipID();
	boolean cheackTvStatus();
	
	
//	FRC类型
	int getCurrentFrcType();
    void setFactoryShow(boolean status);
//查询机顶盒是否已经插入
    boolean isSTBIRPlugged();
    /**
     * Child mode is set with an int and returns a success flag; getChildMod returns the same int
     * form.
     */
    boolean setChildMod(int enable);
    int getChildMod();
    boolean setHdmiEdidVersion(EnumHdmiEdidVersion EdidVersion);
    EnumHdmiEdidVersion getHdmiEdidVersion();
	
	boolean  updateTconlessPanelPmicdata();
	boolean  UpdateTconlessPanelTconbindata();
	String  getTconlessbindataVersion();//获取固件版本
	
	boolean getCurrentPanelIsTconlessType();
	String getDRMKEY();
    boolean getDRMKEYStatus();
    
    boolean updateTconlessPanelPgammadata();
    //ODEnable setting && getting
    boolean setPanelODEnable(boolean status);
	boolean getPanelODEnable();
	void setBacklightBootMuteStatus();
	
	String getHdmiTxModuleVersion();
	int getCurrentVcomValue();//获取Vcom值
	boolean setCurrentVcomValue(int VcomValue);//修改Vcom值
	boolean setReloadBootLogoFlag();
	/*机顶盒微联
	 *0,标识原生
	 *1: 标识机顶盒
	 *2：微联
	 * */
	int getNewIndicatorMode();
	//返回MMP 或是凤凰院 中图片设置按钮的状态 0位关 1位开
	void setMmpPictureMode(int state);//设置MMP模式下的图片设置
	/**
	 * Reads back the state stored by setMmpPictureMode.
	 */
	int getMmpPictureMode();
	boolean getUDStatus();
	ChOsType.EnumProductWifiType getCurrentProductWIFIType();
	boolean setUartFactoryAdjustFlag(boolean status);
	boolean getUartFactoryAdjustFlag();
	//获取mainBoot版本
	String getBootVersion();
	//获取是否支持4K点灯
	boolean isPCBSupport4KMemc();
	void setProjectionLampDirection(ChOsType.EnumLedProjectionDirection direcion);
	ChOsType.EnumLedProjectionDirection getProjectionLampDirection();

	boolean getSecureBootEnableFlag();

	boolean burnSecureBootOtp();

	boolean resetDrmKeyEnv();

    ChOsType.EnumIcSupportAudioType getCurrentProductIcDecoderAudioType();
    String getCurrentProductRcModuleTypeName();
	ChOsType.EnumProductKeypadType getCurrentProductKeypadType();
	ChOsType.EnumRcEmitType  getCurrentProductRcEmitType();	
	boolean  isCurrentProductSupportCec();
	ChOsType.EnumTvUsingType   getCurrentProductTvUsingType();
	ChOsType.EnumTvLaserType   getCurrentProductTvLaserType();
	ChOsType.EnumPanleRotationType   getCurrentProductPanelRotationNum();
	boolean  isCurrentProductSupportComputerRemoteCtrl();
	boolean isCurrentProductSupportAvout();
	boolean  isCurrentProductSupport3D();
    
    /**
     * Each LED call has two overloads; the longer form adds a boxed Boolean run flag ahead of the
     * same int arguments.
     */
    void  apiSetLedFlicker(int ledFlickerOn, int ledFlickerTime);
    void  apiSetLedBreathe(int ledDir,int ledState);
	void  apiSetLedFlicker(Boolean ledFlickerRun, int ledFlickerOn, int ledFlickerTime);
    void  apiSetLedBreathe(Boolean ledBreatheRun, int ledDir,int ledState);
	boolean setFrcBackLight(boolean alignBacklitOn);

    //获取当前Cur的index
	int getCurrentCurveIndex();
	void setVboDrvCurrent(int vboDrCurrent);
	int  getVboDrvCurrent();
	void setVboEmphasis(int vboDVEmphasis);
	int  getVboEmphasis();
	/**
	 * Takes baud, check bit, stop bit and update-baud mode as four ints, in that order.
	 */
	void setUartParameters(int tvOsUartBaud, int tvOsUartCheckBit, int tvOsUartStopBit, int tvUpdateBaudMode);
	boolean getMemcBypassFlag();
	boolean setMemcBypass(boolean enable);
	boolean  isCurrentProductSupportDRM();
	int getPanelOcType();
	/**
	 * 获取当前机器hdmi接口arc端口
	 * */
    EnumInputSource getCurrentProductHdmiArcPortNum();

    // F-SSC
    void setFrcSscEnable(boolean status);
    void setFrcSscFreq(int sscFreq);
    void setFrcSscRatio(int sscRatio);
    void setFrcDrvCurrent(int drvCurrent);
    boolean isFrcSscEnable();
    int getFrcSscFreq();
    int getFrcSscRatio();
    int getFrcDrvCurrent();
// reset logo
	void resetPowerOnLogo();
	int getCurrentSmartVoiceType();
	boolean isCurrentProductSupportDbAtmos();
	//avc功能
	boolean setAvcEnable(boolean AvcEnable);
	boolean setWdtEnable(boolean WdtEnable); //触发wdt
	boolean getWdtEnable();					//返回wdt onoff状态
	boolean  updateAdvancedAudioEffect(); //更新音效参数

	boolean setBassBoost(boolean OnOff);
	boolean setTrebleBoost(boolean OnOff);
	boolean setDialogClarity(boolean OnOff);
	int getSystemLockTimesFromEep();
	void setHdmiP2PMode(boolean OnOff);
	String getProductCfgVersion();
	//customized captureScreen
	byte[] captureScreenCustomized(int width, int height, ChOsType.EnumCaptureOutputFmt fmt);
	byte[] captureScreenCustomizedRect(int width, int height, Rect rect, ChOsType.EnumCaptureOutputFmt fmt);//外接CVBS截图方式
    
    boolean controlCameraUpDown(boolean enable);
    boolean getCameraUpDownStatus();
    boolean setAmbientLightParas(int mode, int gradient);
    ChOsType.EnumLedBreatheMode getCurrentProductLedBreatheMode();
    int getCurrentProductLedBreatheBright();
    int getCurrentProductLedBreathePeriod();
    boolean getCurrentProductLedSupportBreathe();
    boolean getAmbientLightCtrlState();
    boolean setAmbientLightCtrl(boolean OnOff);
    ChOsType.EnumCameraType getCameraType();
    ChOsType.EnumMicphoneOrder getMicphoneOrder();
    boolean setCameraPowerOnOff(boolean OnOff);
    boolean getAllmFlag(ChOsType.EnumScalerWindow win);
    
	int getCurrentProductIsCH(); 
	    
	 boolean setLDmMarqueeMode(int mMode);
	 int getLdmMCUVersionData();
	 String	getLdmMCUVersionDataTimeStr();
	 int getKeypadAdcValue();
	 int getRemotePosition();
	 int getBTFacPairThreshold();
	 int getBTUserPairThreshold();
	 int getBTFacGuideThreshold();
	 int getBTUserGuideThreshold();
	 String getManufactureDate();
	 boolean setLdmSmallScreenDisplayMode(int mode,int state);
	 
	 /**
	  * The local dimming horizontal size, vertical size and mode are read-only here.
	  */
	 int getLdmHsize();
	 int getLdmVsize();
	 int getLdmMode();

	 boolean isCurrentPanelSupportDlg();
	 boolean setPanelDlgOnOff(boolean enabled);
	 String getTvName();
	 void setTvName(String tvName);

	 int getHdcpKeyCheckResult();

	 boolean getPanelDlgOnOff();
	 
	 boolean upgradeLdmBinData(String path);
	 boolean upgradeRTD2800BinData(String path);
	 String getRTD2800VersionData();
	 /**
	  * VRR frame rate and VRR flag are queried per scaler window.
	  */
	 int getVrrFrameRate(ChOsType.EnumScalerWindow win);
	 boolean getVrrFlag(ChOsType.EnumScalerWindow win);
	 
	 int getMuralMode();
	 void setMuralMode(int setMuralMode);
	 
	 /**
	  * For the RTD2800, callers can check whether an update is needed, start it, and poll its
	  * progress as an int percentage.
	  */
	 boolean isNeedOtaRtd2800();
	 boolean OtaSeptvicRtd2800();
	 int getRtd2800CurUpgradePercent();

	boolean isCurrentProductSeparateMachine();

	/**
	 * Local dimming OTA uses the same need, start and progress trio as the RTD2800 methods.
	 */
	boolean isLdmNeedOta();
	boolean upgradeLdmOta();
	int getLdmOtaUpgradePercent();
	 
	 
}
