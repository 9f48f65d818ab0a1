/*
 * Wraps miscellaneous TV settings, hardware access and device identity requests as calls on one
 * shared ITVService. Most methods pick an item in the MISC group, choose an IN, OUT, INOUT or NON
 * direction, pass an int, int array, byte array or string, and return the service result. When the
 * call throws RemoteException, the method prints the stack trace and returns a fixed default such
 * as 0, false, -1, "" or null. Byte-array requests are packed by hand as 4-byte little-endian ints
 * followed by payload bytes. getInstance must run first, because it stores the service that the
 * service-backed methods use. The three listener slots are static, and the static
 * onCaptureLogoEnd, onUartReceive and onUart1Receive forward to whichever listener is set.
 */
package com.syvovio.tvos.common;

import android.os.RemoteException;

import com.syvovio.tvos.common.exception.DTVNotSupportException;
import com.syvovio.tvos.model.CaptureWindowInfo;
import com.syvovio.tvos.jni.ChJniType.ENUMCallBackItem;
import com.syvovio.tvos.model.ChOsType.ENUMEnergySaveMode;
import com.syvovio.tvos.model.ChOsType.ENUMPIDStatus;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVSystemApi;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBackHandler;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

/**
 * Singleton with a private constructor, so getInstance is the only way to get an instance. A few
 * methods read /system/build.prop directly. Several stubs return fixed values without calling the
 * service.
 */
public class MiscManager {
	
	/**
	 * Log prefix; onUart1Receive is the only method here that logs with it.
	 */
	private static final String TAG = "[TVOS]"+ MiscManager.class.getSimpleName();
	
	/**
	 * Null until the first getInstance call creates the one instance.
	 */
	private static MiscManager _miscManager = null;
	/**
	 * Set only when the instance is created and never replaced, so a later getInstance with a
	 * different service keeps the first one.
	 */
	private static ITVService mTVService = null;	
	/**
	 * Each callback kind has a single slot. Registering again overwrites the earlier listener;
	 * nothing is added to a list.
	 */
	private static ICaptureLogoListener mCaptureLogoListener = null;
	private static IUartListener mUartListener = null;
	private static IUart1Listener mUart1Listener = null;
	
	/**
	 * Length limits passed as the size argument of chtvCommonApiGetString: 24 for names and
	 * versions, 40 for the hardware-config strings, 33 for the chip ID.
	 */
	private static int CHTV_NAME_SIZE			= 24;	
	private static int CHTV_VERSION_SIZE			= 24;
	private static int CHTV_MAX_SIZE			= 40;
	private static int CHTV_MAX_CHIP_ID		= 33;
	
	/**
	 * Double-checked creation. The outer test skips the lock once the instance exists. The inner
	 * test stops two threads that both saw null from each creating an instance. The ts argument
	 * only has an effect on the call that creates the instance.
	 */
	protected static MiscManager getInstance(ITVService ts){
		if(_miscManager == null){
			synchronized(MiscManager.class){
				if(_miscManager == null){
					_miscManager = new MiscManager();
					mTVService = ts;
				}
			}
		}
		return _miscManager;
	}
	
	private MiscManager(){
	}
	 
	/**
	 * Stores the listener first, then registers TVCallBackHandler for the capture callback item,
	 * then sends one IN request to the CAPTURE_LOGO item. A failed registration is only printed,
	 * and the capture request is still sent.
	 */
	public void startCaptureLogo(CaptureWindowInfo capWinSettings,String strLogoURL,ICaptureLogoListener capLogoListener) {

		mCaptureLogoListener = capLogoListener;
		try {
			mTVService.registerCallback(TVCallBackHandler.getInstance(), ENUMCallBackItem.CH_CALLBACK_CAPTURE.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}		

		// 16 header bytes (left, top, width, height), then the URL, then one byte that stays zero.
		// For a 10-character ASCII URL the array has 27 bytes and vale[26] stays 0.
		byte[] vale = new byte[4*4 + strLogoURL.length() + 1];
		strLogoURL.getBytes();
		// Little-endian split, low byte first. For example, left = 1920 (0x780) is stored as 0x80,
		// 0x07, 0x00, 0x00.
		vale[0] = (byte) capWinSettings.mRect.left;
		vale[1] = (byte) (capWinSettings.mRect.left >> 8);
		vale[2] = (byte) (capWinSettings.mRect.left >> 16);
		vale[3] = (byte) (capWinSettings.mRect.left >> 24);

		vale[4] = (byte) capWinSettings.mRect.top;
		vale[5] = (byte) (capWinSettings.mRect.top >> 8);
		vale[6] = (byte) (capWinSettings.mRect.top >> 16);
		vale[7] = (byte) (capWinSettings.mRect.top >> 24);

		// The payload carries width and height, not right and bottom. A rect from (100, 50) to
		// (740, 410) is sent as 640 by 360.
		int width = capWinSettings.mRect.right - capWinSettings.mRect.left;
		int height = capWinSettings.mRect.bottom - capWinSettings.mRect.top;

		vale[8] = (byte) width;
		vale[9] = (byte) (width >> 8);
		vale[10] = (byte) (width >> 16);
		vale[11] = (byte) (width >> 24);

		vale[12] = (byte) height;
		vale[13] = (byte) (height >> 8);
		vale[14] = (byte) (height >> 16);
		vale[15] = (byte) (height >> 24);

		// Copies strLogoURL.length() bytes, so the URL is expected to encode as one byte per
		// character, as ASCII does.
		System.arraycopy(strLogoURL.getBytes(), 0, vale, 16, strLogoURL.length());
		
		try {
			mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CAPTURE_LOGO.ordinal(), ENUMTVApiType.IN, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends NON with value 0 on the same CAPTURE_LOGO item. The stored capture listener and the
	 * callback registration are left in place.
	 */
	public void stopCaptureLogo(){
		
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CAPTURE_LOGO.ordinal(), ENUMTVApiType.NON, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Static, so it can be called without the instance. Does nothing when no capture listener is
	 * set. Otherwise true calls onCaptureLogoSuccess and false calls onCaptureLogoFail.
	 */
	public static void onCaptureLogoEnd(boolean bResult){
		
		if(mCaptureLogoListener != null){
			if(bResult){
				mCaptureLogoListener.onCaptureLogoSuccess();
			}else{
				mCaptureLogoListener.onCaptureLogoFail();
			}
		}	
	}	
	
	public static interface ICaptureLogoListener{
		void onCaptureLogoSuccess();
		void onCaptureLogoFail();
	}
	
	/**
	 * Hands length and data to the UART listener unchanged, and drops them when no listener is
	 * registered.
	 */
	public static void onUartReceive(int length, int[] data){
		if (mUartListener != null) {
			mUartListener.onUartReceive(length, data);
		}
	}
	
	public static interface IUartListener{
		void onUartReceive(int length, int[] data);
	}
	
	/**
	 * The listener is stored before the callback is registered. It therefore stays in place even
	 * when registration throws, which is only printed.
	 */
	public void registerUartListener(IUartListener Ilistener){
		mUartListener = Ilistener;
		try{
			mTVService.registerCallback(TVCallBackHandler.getInstance(), ENUMCallBackItem.CH_CALLBACK_UART.ordinal());
		}catch(RemoteException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * The slot is cleared before unregistering. A delivery reaching onUartReceive from then on
	 * finds null and is dropped.
	 */
	public void unRegisterUartListener(){
		mUartListener = null;
		try{
			mTVService.unregisterCallback(TVCallBackHandler.getInstance(), ENUMCallBackItem.CH_CALLBACK_UART.ordinal());
		}catch(RemoteException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * The log line reads data[0] and data[length-1]. With a listener set, length must therefore be
	 * at least 1 and data at least length long; length 0 would index data[-1].
	 */
	public static void onUart1Receive(int length, int[] data){
		if (mUart1Listener != null) {
			TVOSLog.d(TAG, "Misc onUart1Receive  data[0]:" + data[0] + " data["
		            + (length-1) + "]:" + data[length-1]);
			mUart1Listener.onUart1Receive(length, data);
		}
	}
	
	public static interface IUart1Listener{
		void onUart1Receive(int length, int[] data);
	}
	/**
	 * Same steps as registerUartListener, but with the UART1 callback item and its own listener
	 * slot.
	 */
	public void registerUart1Listener(IUart1Listener Ilistener){
		mUart1Listener = Ilistener;
		try{
			mTVService.registerCallback(TVCallBackHandler.getInstance(), ENUMCallBackItem.CH_CALLBACK_UART1.ordinal());
		}catch(RemoteException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Clears the UART1 slot before unregistering, in the same order as unRegisterUartListener.
	 */
	public void unRegisterUart1Listener(){
		mUart1Listener = null;
		try{
			mTVService.unregisterCallback(TVCallBackHandler.getInstance(), ENUMCallBackItem.CH_CALLBACK_UART1.ordinal());
		}catch(RemoteException e){
			e.printStackTrace();
		}
	}
		
	/**
	 * Passes a fresh PanelInfo to the service and returns the object the service returns. If the
	 * call throws, the fresh, unfilled object is returned instead.
	 */
	public PanelInfo getPanelInfo(){
		
		PanelInfo panelInfo=new PanelInfo();
		
		try {
			return mTVService.getPanelInfo(panelInfo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return panelInfo;
	}
	
	/**
	 * Deprecated stub that returns null without asking the service.
	 */
	@Deprecated
	public List<String> getAllPanelList(){
			
		List<String> panelLis = null;
	
		return panelLis;
	}
	
	/**
	 * Deprecated stub that always returns false and selects nothing.
	 */
	@Deprecated
	public boolean selectPanelWithName(String strPanelName){
		boolean bResult = false;
		
		return bResult;
	}
	/**
	 * Reads up to CHTV_NAME_SIZE characters. The empty string it starts with is returned when the
	 * call throws.
	 */
	public String getCurProductName(){
		String productName = "";
		try {
			productName = mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PRODUCT_NAME.ordinal(), CHTV_NAME_SIZE);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return productName;	
	}
	@Deprecated
	public List<String> getAllProductList(){
		List<String> productList = null;
		
		return productList;
	}
	@Deprecated
	public boolean selectProductWithName(String strProductName){
		boolean bResult = false;
		
		return bResult;
	}
	public String getCurProductType(){
		try {
			return mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CUR_PRODUCT_TYPE.ordinal(), CHTV_NAME_SIZE);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return "";
	}	
	/**
	 * Returns the service's int directly, and 0 when the call throws.
	 */
	public int getCurProductSPDIFType(){
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CUR_PRODUCT_SPDIF_TYPE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}	
	/**
	 * Sends the flag as 1 or 0 with IN. getFactoryMode reads the same item back with OUT.
	 */
	public void setFactoryMode(boolean factoryMode){
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.FACTORY_MODE.ordinal(), ENUMTVApiType.IN, factoryMode?1:0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only a result of exactly 1 counts as on. Any other value, or a RemoteException, gives false.
	 * The other boolean getters here follow the same rule.
	 */
	public boolean getFactoryMode(){
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.FACTORY_MODE.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}
			else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}	

	/**
	 * Reads /system/build.prop line by line until a line starts with the display-id key or the
	 * file ends. It then returns whatever follows the last "BuildTime." marker on that line.
	 */
	public String getBuildTime(){
		/**
		 * @get from build.prop
		 * */
		String buildTime ="";
		try {  
			FileReader fr = new FileReader("/system/build.prop");  
			BufferedReader br = new BufferedReader(fr);  

			// Starting from "" makes the first test pass, so the first line is read. The loop ends
			// on the key line or when readLine returns null at end of file.
			while(buildTime != null && !(buildTime.startsWith("ro.build.display.id=")))
		    	{  
		        		buildTime = br.readLine();  
		    	}  

			br.close();  
		    fr.close();  
		} catch (Exception e) {  
			e.printStackTrace();  
		}  

		// If the key line has the marker, the text after it is returned; 10 is the marker's
		// length, so "...BuildTime.abc" gives "abc". If the key line lacks the marker, the result
		// is "". If the file has no key line, null is returned. If opening the file fails, the
		// result stays "".
		if(buildTime != null)
		{
			if(buildTime.contains("BuildTime."))
				buildTime = buildTime.substring(buildTime.lastIndexOf("BuildTime.")+10);
			else 
				buildTime = "";
		}

		return buildTime;
	}
	
	/**
	 * Joins the chassis name from the service, "-", an 8-character version from build.prop, and
	 * "-EMMC". For example, chassis "ABC" and version "V1.02003" give "ABC-V1.02003-EMMC".
	 */
	public String getSWVersion(){
		/**
		*@format = "Chassis name-version-codeType"
		**/
		String SWVersion = getCurrentProductChassisName();
		String version ="V0.00000";
		try {  
			FileReader fr = new FileReader("/system/build.prop");  
			BufferedReader br = new BufferedReader(fr);  

			// Same scan as getBuildTime, but the loop starts from the default version string
			// instead of "".
			while(version != null && !(version.startsWith("ro.build.display.id=")))
		    {  
		    	version = br.readLine();  
		    }  

		    br.close();  
		    fr.close();  
		} catch (Exception e) {  
			e.printStackTrace();  
		}  

		// Where the file can't be read, the starting value stands.
		if(version != null && version.startsWith("ro.build.display.id=")){
			// Takes characters 20 to 27; 20 is the length of "ro.build.display.id=". So
			// "ro.build.display.id=V1.02003abc" yields "V1.02003". The value after the key needs
			// at least 8 characters, or substring throws outside the try. If the key is absent,
			// version is null and the result contains "null".
			version = version.substring(20, 28);
		}
		SWVersion += ("-" + version);
		String codeType = "-EMMC";
		SWVersion += codeType;
		return SWVersion;
	}
	
	public String getPQVersion(){
		
		try {
			// Asks for up to 100 characters, a larger limit than the AQ and FP version reads use.
			return mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PQ_VERSION.ordinal(), 100);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
		return "";
	}
	
	public String getAQVersion(){
	
		try {
			// AQ and FP versions are both limited to CHTV_VERSION_SIZE characters and return ""
			// when the call throws.
			return mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC, ENUMTVMiscApi.AQ_VERSION.ordinal(), CHTV_VERSION_SIZE);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	public String getFPVersion(){
		
		try {
			return mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC, ENUMTVMiscApi.FP_VERSION.ordinal(), CHTV_VERSION_SIZE);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Returns null without asking the service.
	 */
	public String getHWVersion(){
		
		String HWVersion = null;
		
		return HWVersion;
	}
	
	/**
	 * Deprecated stub that never reaches the LED and always returns false; setLEDMode below does
	 * reach the service.
	 */
	@Deprecated
	public boolean setLEDStatus(int status){	
		boolean bResult = false;
				
		return bResult;
	}
	
	/**
	 * Returns true even when the request throws; the service result is never checked.
	 */
	public boolean setLEDMode(int mode){	
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.LED_MODE.ordinal(), ENUMTVApiType.IN, mode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * Reads the LED mode back from the item setLEDMode writes; 0 when the call throws.
	 */
	public int getLEDMode(){	
		try {	
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.LED_MODE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Reads a 7-byte record. Byte 0 must be 0, and bytes 1 to 6 hold the address. Each address
	 * byte is masked with 0xFF and printed as two lowercase hex digits joined by colons, so 0x0A
	 * and 0xF2 become "0a:f2".
	 */
	public String getMAC(){
		String smac = "";
		String sHex = ""; 
		byte[] imacArray = new byte[7];
		
		try {
			mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.MAC.ordinal(), ENUMTVApiType.OUT, imacArray);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		// A non-zero first byte returns "". A RemoteException leaves the array all zero, which
		// passes this test and formats as 00:00:00:00:00:00.
		if(imacArray[0] !=0)
		{
			return smac;
		}
		
		for(int i=1;i<7;i++)
		{
			// The 0xFF mask keeps bytes above 0x7F positive: byte -14 becomes 242, which prints as
			// "f2" rather than "fffffff2".
			sHex = Integer.toHexString(imacArray[i] & 0xFF);
			// Pads single digits, so 0x05 prints as "05" and every pair has two characters.
			if (sHex.length() < 2)
				sHex = "0" + sHex;
			smac = smac + sHex +":";
		}
		// Drops the trailing colon added after the last pair.
		smac = smac.substring(0, smac.length()-1);
		
		return smac;
	}
	
	/**
	 * Expects "xx:xx:xx:xx:xx:xx". The six hex pairs fill bytes 1 to 6, and byte 0 is 0, the
	 * layout getMAC checks for. Returns true only when the MAC write gets a result of 1.
	 */
	public boolean setMAC(String mac){
		byte[] mask = new byte[1];
		mask[0] = 1;
		byte[] imacArray = new byte[7];
		String subMac = null;
		imacArray[0] = 0;
		// Pair i starts at offset 3*(i-1), so the separator character is never read and may be
		// anything. The string needs at least 17 characters, or substring throws. "f2" parses as
		// 242 and is stored as byte 0xF2.
		for(int i=1;i<7;i++)
		{					
			subMac = mac.substring((i-1)*3, (i-1)*3+2);
			imacArray[i] = (byte)Integer.parseInt(subMac,16);			
		}		
		// The flag record is written before the MAC, as setDeviceID writes it before the ID.
		writeEepDataByName("devFlag", mask);
		try {
			if(mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.MAC.ordinal(), ENUMTVApiType.IN, imacArray) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Reads the 64-byte "devId" record and keeps the bytes before the first zero. Each byte
	 * becomes one char. Bytes above 0x7F are sign-extended into chars from U+FF80 upward.
	 */
	public String getDeviceID(){
		String str = "";
		byte[] data  = new byte[64];
		readEepDataByName("devId", data);
		for(int i = 0; i < 64; i++){
			if(data[i] == 0){
				break;
			}
			str += (char)(data[i]);
		}
		return str;
	}
	/**
	 * Writes the "devFlag" record with value 1 first, then a 65-byte "devId" record. The record
	 * holds up to 64 characters, zero-padded and each cut to its low 8 bits, followed by a check
	 * byte. Characters past the 64th are dropped. The method returns false whatever the writes do.
	 */
	public boolean setDeviceID(String DeviceID){
		boolean bResult = false;
		byte[] mask = new byte[1];
		mask[0] = 1;
		byte[] did = new byte[64+1];
		did[64] = 0;
		int checkSum = 0;
		for(int i = 0; i < 64; i++){
			if(i < DeviceID.length()){
				did[i] = (byte)(DeviceID.charAt(i));
			}else {
				did[i] = 0;
			}
			// The running sum is kept to 8 bits. The check byte makes all 65 bytes sum to 0 mod
			// 256. For "AB": 0x41 + 0x42 = 0x83, the check byte is 0x100 - 0x83 = 0x7D, and 0x83 +
			// 0x7D = 0x100. When the sum is 0, the value is 0x100, which the byte cast turns into
			// 0.
			checkSum += did[i];
			checkSum &= 0xff;
		}
		did[64] = (byte)(0x100 - checkSum);
		writeEepDataByName("devFlag", mask);
		writeEepDataByName("devId", did);
		return bResult;
	}
	/**
	 * Returns 0 without asking the service.
	 */
	public int getScreenCS(){
		int panelCS = 0;

		return panelCS;
	}
	
	/**
	 * Returns false without any service call.
	 */
	public boolean upgradeScreen(){
		
		boolean bResult = false;
		
		return bResult;
	}
	/**
	 * Reads the same 25-byte PID record as getPID, in which byte 0 holds the status. A status
	 * whose ordinal lies from CH_PID_STATUS_VALID to CH_PID_STATUS_INVALID maps straight through
	 * values(). Anything else, including a negative byte, gives CH_PID_STATUS_NULL. A
	 * RemoteException leaves byte 0 at 0.
	 */
	public ENUMPIDStatus getPIDStatus() {
		byte[] pidArray = new byte[25];
		
		try {
			mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PID.ordinal(), ENUMTVApiType.OUT, pidArray);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		int iPIDStatus = pidArray[0];
		if(iPIDStatus >= ENUMPIDStatus.CH_PID_STATUS_VALID.ordinal() && iPIDStatus <= ENUMPIDStatus.CH_PID_STATUS_INVALID.ordinal()){
			return ENUMPIDStatus.values()[iPIDStatus];
		}else{
			return ENUMPIDStatus.CH_PID_STATUS_NULL;
		}
	}
	/**
	 * Returns all 24 bytes after the status byte as chars, without trimming. A PID shorter than 24
	 * characters comes back with trailing NUL characters.
	 */
	public String getPID()
	{
		String PID = "";
		byte[] pidArray = new byte[25];		
		try {
			mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PID.ordinal(), ENUMTVApiType.OUT, pidArray);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		for(int i=1;i<25;i++)
		{
			PID = PID + (char)(pidArray[i]);	
		}			 
		return PID;
	}
	
	/**
	 * Writes status byte 0, then characters 1 to 24 of PID, zero-padded. Characters past the 24th
	 * are dropped, and each char is cut to its low 8 bits.
	 */
	public void setPID(String PID)
	{
		byte[] pidArray = new byte[25];
		pidArray[0] = 0;
		for(int i=1;i<25;i++)
		{
			// i runs from 1 while characters are read from 0, hence PID.charAt(i-1).
			if(i<=PID.length())
			{
				pidArray[i] = (byte)(PID.charAt(i-1));
			}
			else
			{
				pidArray[i] = 0;
			}			
		}
		try {
			mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PID.ordinal(), ENUMTVApiType.IN, pidArray);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Aliases for getSystemPowerMode and saveSystemPowerMode. setPowerMode reports true without
	 * checking the write.
	 */
	public int getPowerMode(){
		
		return getSystemPowerMode();
		
	}
	
	public boolean setPowerMode(int powerMode){
		saveSystemPowerMode(powerMode);
		return true;
	}
	/**
	 * Deprecated stubs that return false and change nothing.
	 */
	@Deprecated
	public boolean getNonStandardFlag(){
		
		boolean nonStandardFlag = false;
		
		return nonStandardFlag;
	}
	
	@Deprecated
	public boolean setNonStandardFlag(boolean flag){

		boolean bResult = false;
		
		return bResult;
	}
	
	/**
	 * Returns -1 rather than 0 when the call throws.
	 */
	public int getDebugLevel(){
		try {
			return mTVService.getDebugLevel();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return -1;
	}
	
	public void setDebugLevel(int level){
		
		try {
			mTVService.setDebugLevel(level);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Sends IN with value 0 to the RESET_EEP item, and ignores the result.
	 */
	public void resetEEP(){
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.RESET_EEP.ordinal(), ENUMTVApiType.IN, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The LVDS SSC pair maps to the spread-spectrum step. The LVDS level pair below maps to the
	 * span.
	 */
	public int getLVDSSSC(){
		
		return getSpreadSpectrumStep();
	}
		
	
	/**
	 * Always returns true, whatever the write does.
	 */
	public boolean setLVDSSSC(int value){
		
		setSpreadSpectrumStep(value);
		return true;
	}
	
	/**
	 * Deprecated stub returning 0; the MEMSSC values are read with getMemsscSpan and
	 * getMemsscStep.
	 */
	@Deprecated
	public int getMEMSSC(){
		int MEMSSC = 0;
		return MEMSSC;
	}
	@Deprecated
	public boolean setMEMSSC(int value){
		
		boolean bResult = false;
		
		return bResult;
	}
	
	/**
	 * Getter and setter for the spread-spectrum span. setLVDSLevel always returns true.
	 */
	public int getLVDSLevel(){
		return getSpreadSpectrumSpan();
	}
	
	public boolean setLVDSLevel(int value){
		setspreadSpectrumSpan(value);
		return true;
	}
	
	/**
	 * Checks DTV support first and throws DTVNotSupportException before any query. A
	 * RemoteException from either call is printed and yields null.
	 */
	public String getDTVMWVersion() throws DTVNotSupportException{
		
		String DTVMWVersion = null;
		try {
			if(!mTVService.isSupportDTV()){
				throw new DTVNotSupportException();
			}
			DTVMWVersion = mTVService.getDTVMWVersion();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return DTVMWVersion;
	}
	
	/**
	 * Same support check as getDTVMWVersion. Returns null when a call throws.
	 */
	public String getDTVCardStatus() throws DTVNotSupportException{
		
		String DTVCardStatus = null;
		try {
			if(!mTVService.isSupportDTV()){
				throw new DTVNotSupportException();			
			}
			DTVCardStatus = mTVService.getDTVCardStatus();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
			
		return DTVCardStatus;
	}
	
	/**
	 * Same support check as getDTVMWVersion. Returns 0 when a call throws.
	 */
	public long getDTVTime() throws DTVNotSupportException{
		
		long DTVTime = 0;		
		try {
			if(!mTVService.isSupportDTV()){
				throw new DTVNotSupportException();				
			}
			DTVTime = mTVService.getDTVTime();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return DTVTime;
	}
	
	/**
	 * Each of these six methods, from getNetActive down to energyEfficiency, returns false without
	 * a service call.
	 */
	public boolean getNetActive(){
		
		boolean bNetActive = false;		
		
		return bNetActive;
	}
	
	public boolean factoryManualNetAct(){
		
		boolean bResult = false;
		
		return bResult;
	}
	
	public boolean marketManualNetAct(){
		
		boolean bResult = false;
		
		return bResult;
	}
	
	public boolean clearNetActive(){
		
		boolean bResult = false;
		
		return bResult;
	}
	
	public boolean clearApp(){
		
		boolean bResult = false;
		
		return bResult;
	}
	
	public boolean energyEfficiency(){
		
		boolean bResult = false;
		
		return bResult;
	}
	
	/**
	 * Always returns false, even though the energy-save getter and setter below do reach the
	 * service.
	 */
	public boolean isSuportEnergySave(){
		return false;
	}
	
	/**
	 * Converts the service's int to the enum by ordinal. A value outside the enum's range throws
	 * ArrayIndexOutOfBoundsException. A RemoteException leaves 0 and yields the first constant.
	 */
	public ENUMEnergySaveMode getEnergySaveMode(){
		
		int iEnergySaveMode = 0;
		
		try {
			iEnergySaveMode = mTVService.getEnergySaveMode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return ENUMEnergySaveMode.values()[iEnergySaveMode];
	}
	
	/**
	 * Sends the enum's ordinal, the reverse of the lookup in getEnergySaveMode.
	 */
	public boolean setEnergySaveMode(ENUMEnergySaveMode enEnergySaveMode){
		
		try {
			return mTVService.setEnergySaveMode(enEnergySaveMode.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
		
		return false;
	}
	
	public boolean getEnergySavePromptMode(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ENERGY_SAVE_PROMPT_MODE.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Encodes true as 1 and false as 0, and succeeds only when the service returns 1.
	 */
	public boolean setEnergySavePromptMode(boolean value){
		
		int vale = 0;
		if(value){
			vale = 1;
		}else{
			vale = 0;
		}
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ENERGY_SAVE_PROMPT_MODE.ordinal(), ENUMTVApiType.IN, vale) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public int getEnergySavePromptValue(){
		
		try {
			// Returns the raw int, and 0 when the call throws.
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ENERGY_SAVE_PROMPT_VALUE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
		return 0;
	} 
		
	
	/**
	 * @{value:[true/false](on/off)}
	 * @{get for whether turn off when no signal for long time}
	 *
	 */
	public boolean getNoSignalPowerOffMode(){
		// Returns the service's boolean, or false when the call throws.
		boolean bResult = false;
		try {
			bResult = mTVService.getNoSignalPowerOffMode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return bResult;
	}
	
	/**
	 * @value:on/off
	 */
	public boolean setNoSignalPowerOffMode(boolean value){
		// Returns the service's boolean result of the write, or false when it throws.
		boolean bResult = false;
		try {
			bResult = mTVService.setNoSignalPowerOffMode(value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}
	
	public boolean getVGASleepMode(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.VGA_SLEEP_MODE.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}		
	
	/**
	 * Writes 1 or 0 with IN, and returns true only for a service result of 1.
	 */
	public boolean setVGASleepMode(boolean value){
		
		int vale = 0;
		if(value){
			vale = 1;
		}else{
			vale = 0;
		}
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.VGA_SLEEP_MODE.ordinal(), ENUMTVApiType.IN, vale) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	/*0:GPIO;1:EEP*/
	@Deprecated
	public int[] readPeripheral(int cmd, int address, int size){
		// Layout: cmd, address and size as 4-byte little-endian ints, then size bytes for the
		// service to fill with INOUT. With cmd 1, address 16 and size 2, the header is 01 00 00 00
		// 10 00 00 00 02 00 00 00, followed by two reply bytes.
		byte[] vale = new byte[3*4 + size];
		
		vale[0] = (byte) cmd;
		vale[1] = (byte) (cmd >> 8);
		vale[2] = (byte) (cmd >> 16);
		vale[3] = (byte) (cmd >> 24);
		
		vale[4] = (byte) address;
		vale[5] = (byte) (address >> 8);
		vale[6] = (byte) (address >> 16);
		vale[7] = (byte) (address >> 24);
		
		vale[8] = (byte) size;
		vale[9] = (byte) (size >> 8);
		vale[10] = (byte) (size >> 16);
		vale[11] = (byte) (size >> 24);
		
		try {
			mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PERIPHERAL.ordinal(), ENUMTVApiType.INOUT, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		// Each reply byte is widened with sign extension, so 0xF2 comes back as -14, not 242. A
		// RemoteException leaves the reply bytes at 0.
		int[] date = new int[size];
		for(int i = 0; i < size; i++){
			date[i] = vale[12 + i];
		}

		return date;
	}
	
	@Deprecated
	public void writePeripheral(int cmd, int address, int size, int[] data){
		// Uses the same 12-byte header as readPeripheral, followed by the low 8 bits of each of
		// the first size ints of data. data needs at least size entries.
		byte[] vale = new byte[3*4 + size];
		
		vale[0] = (byte) cmd;
		vale[1] = (byte) (cmd >> 8);
		vale[2] = (byte) (cmd >> 16);
		vale[3] = (byte) (cmd >> 24);
		
		vale[4] = (byte) address;
		vale[5] = (byte) (address >> 8);
		vale[6] = (byte) (address >> 16);
		vale[7] = (byte) (address >> 24);
		
		vale[8] = (byte) size;
		vale[9] = (byte) (size >> 8);
		vale[10] = (byte) (size >> 16);
		vale[11] = (byte) (size >> 24);	
		
		for(int i = 0; i < size; i++){
			vale[12 + i] = (byte) data[i];
		}

		try {
			mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PERIPHERAL.ordinal(), ENUMTVApiType.IN, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/***************************************************************
	 *data[] :only the low 8 bits of each value are written. For examples: 0xf2,0xe4
	***************************************************************/
	public void eepWrite(int address, int size, int[] data){
		// cmd 1 selects the EEP target, per the GPIO/EEP note above readPeripheral.
		writePeripheral(1, address, size, data);
	}
	public int[] eepRead(int address, int size){
		return readPeripheral(1, address, size);
	}
	
	/**
	 * Sends one byte per character, each cut to its low 8 bits. No terminating zero is written.
	 */
	public void eepWrite(int address, String str){
		int length = str.length();
		int[] date = new int[length];
		for(int i = 0; i < length; i++){
			date[i] = str.charAt(i);
		}
		
		writePeripheral(1, address, length, date);
	}
	/**
	 * Stops at the first zero byte or after size bytes. Bytes above 0x7F arrive negative, so they
	 * become chars from U+FF80 upward.
	 */
	public String eepReadStrig(int address, int size){
		String str = "";
		int[] date = new int[size];
		date = readPeripheral(1, address, size);
		for(int i = 0; i < size; i++){
			if(date[i] != 0){
				str += (char)date[i];
			}else {
				break;
			}
		}
		return str;
	}
	/**
	 * cmd 0 selects the GPIO target. One byte is written, so only the low 8 bits of data are sent.
	 */
	public void GPIOWrite(int address, int data){
		int[] dateArr = new int[1];
		dateArr[0] = data;
		writePeripheral(0, address, 1, dateArr);
	}
	/**
	 * One-byte GPIO read. Values above 0x7F come back negative.
	 */
	public int GPIORead(int address){
		int[] date = new int[1];
		date = readPeripheral(0, address, 1);
		return date[0];
	}
	
	public int getCurrentProductRsvForDTV(){
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.RSV_FOR_DTV.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/* 获取Android  app名字*/
	public String getCurrentProductAPPName(){
		// Allows up to 50 characters. Returns "NONE" rather than "" when the call throws.
		try {
			return mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC, ENUMTVMiscApi.APP_NAME.ordinal(), 50);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return "NONE";
	}
	
	public int getCurrentProductIsCH(){
		
		try {
			// Product capability reads like this one return the service's int, and 0 when the call
			// throws.
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.IS_CH.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public int getCurrentProductMicrophone(){
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.MICROPHONE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public int getCurrentProduct3DEmit(){
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.THREED_EMIT.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public int getCurrentProductIncludeEducation(){
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.INCLUDE_EDUCATION.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public int getCurrentProductIncludePCModule(){
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.INCLUDE_PC_MODULE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * @{value:[0/1](off/on)}
	 * @{left-right mirror}
	 */
	public void setScreenLRMirror(boolean bMirror){
		
		// Sends 1 for mirrored and 0 for normal. getScreenLRMirror reads the same item back with
		// OUT.
		int vale = 0;
		if(bMirror){
			vale = 1;
		}else{
			vale = 0;
		}
		
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.LR_MIRROR.ordinal(), ENUMTVApiType.IN, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public boolean getScreenLRMirror(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.LR_MIRROR.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * @{value:[1/0](on/off)}
	 * @{up-down mirror}
	 */
	public void setScreenUDMirror(boolean bMirror){
		
		// Same encoding as the left-right mirror, on the up-down item.
		int vale = 0;
		if(bMirror){
			vale = 1;
		}else{
			vale = 0;
		}
		
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.UD_MIRROR.ordinal(), ENUMTVApiType.IN, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public boolean getScreenUDMirror(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.UD_MIRROR.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Packs a 19-byte header. Clock, device address, register address and data size are 4-byte
	 * little-endian ints at offsets 0, 4, 8 and 12. Bus slave ID, register address size and flag
	 * are one byte each at 16, 17 and 18. The iDataSize data bytes follow from offset 19. Returns
	 * true only when the service returns 1.
	 */
	public boolean writeI2C(int iBusSlaveID, int iClk, int iDevAddr, int iRegAddrSize, int iRegAddr, int iDataSize, byte[] iData, int iFlg){

	
		byte[] vale = new byte[19 + iDataSize];

		vale[0] = (byte) iClk;
		vale[1] = (byte) (iClk >> 8);
		vale[2] = (byte) (iClk >> 16);
		vale[3] = (byte) (iClk >> 24);

		vale[4] = (byte) iDevAddr;
		vale[5] = (byte) (iDevAddr >> 8);
		vale[6] = (byte) (iDevAddr >> 16);
		vale[7] = (byte) (iDevAddr >> 24);
		
		vale[8] = (byte) iRegAddr;
		vale[9] = (byte) (iRegAddr >> 8);
		vale[10] = (byte) (iRegAddr >> 16);
		vale[11] = (byte) (iRegAddr >> 24);
		
		vale[12] = (byte) iDataSize;
		vale[13] = (byte) (iDataSize >> 8);
		vale[14] = (byte) (iDataSize >> 16);
		vale[15] = (byte) (iDataSize >> 24);

				
		// These three fields keep only their low 8 bits; a register address size of 2 is sent as
		// the single byte 0x02.
		vale[16] = (byte) iBusSlaveID;
		vale[17] = (byte) iRegAddrSize;
		vale[18] = (byte) iFlg;
		// iData must hold at least iDataSize bytes, or arraycopy throws IndexOutOfBoundsException.
		System.arraycopy(iData,0,vale,19,iDataSize);
			

		try {
			if (mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.I2C.ordinal(), ENUMTVApiType.IN, vale) == 1) {
				return true;
			}
			else {
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
		
	}
	
		/**
		 * Sends the same header as writeI2C with INOUT, and reserves iDataSize zero bytes after it
		 * for the reply.
		 */
		public boolean readI2C(int iBusSlaveID, int iClk, int iDevAddr, int iRegAddrSize, int iRegAddr, int iDataSize, byte[] iData, int iFlg){

	
		byte[] vale = new byte[19 + iDataSize];

		vale[0] = (byte) iClk;
		vale[1] = (byte) (iClk >> 8);
		vale[2] = (byte) (iClk >> 16);
		vale[3] = (byte) (iClk >> 24);

		vale[4] = (byte) iDevAddr;
		vale[5] = (byte) (iDevAddr >> 8);
		vale[6] = (byte) (iDevAddr >> 16);
		vale[7] = (byte) (iDevAddr >> 24);
		
		vale[8] = (byte) iRegAddr;
		vale[9] = (byte) (iRegAddr >> 8);
		vale[10] = (byte) (iRegAddr >> 16);
		vale[11] = (byte) (iRegAddr >> 24);
		
		vale[12] = (byte) iDataSize;
		vale[13] = (byte) (iDataSize >> 8);
		vale[14] = (byte) (iDataSize >> 16);
		vale[15] = (byte) (iDataSize >> 24);

				
		vale[16] = (byte) iBusSlaveID;
		vale[17] = (byte) iRegAddrSize;
		vale[18] = (byte) iFlg;

		boolean ret = false;
		try{
			ret = mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.I2C
				.ordinal(), ENUMTVApiType.INOUT, vale) == 1;
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		// The reply is copied into iData only on success. On failure iData keeps its previous
		// contents, so the return value must be checked.
		if (ret == true) {
			System.arraycopy(vale, 19, iData, 0, iDataSize);
		}
		
	       return ret;	
	}
	/**
	 * Uses a 16-byte header that differs from writeI2C: device address, register address size,
	 * register address and data size, each a full 4-byte little-endian int, with no clock, bus or
	 * flag fields. Data ints follow from offset 16, low 8 bits each. The service result is not
	 * reported.
	 */
	public void writeI2CForSeries(int iDevAddr, int iRegAddrSize, int iRegAddr, int iDataSize, int[] iData){
		byte byteArry[] = new byte[4 * 4 + iDataSize];
		
		byteArry[0] = (byte) iDevAddr;
        byteArry[1] = (byte) (iDevAddr >> 8);
        byteArry[2] = (byte) (iDevAddr >> 16);
        byteArry[3] = (byte) (iDevAddr >> 24);

        byteArry[4] = (byte) iRegAddrSize;
        byteArry[5] = (byte) (iRegAddrSize >> 8);
        byteArry[6] = (byte) (iRegAddrSize >> 16);
        byteArry[7] = (byte) (iRegAddrSize >> 24);
        
        
        byteArry[8] = (byte) iRegAddr;
        byteArry[9] = (byte) (iRegAddr >> 8);
        byteArry[10] = (byte) (iRegAddr >> 16);
        byteArry[11] = (byte) (iRegAddr >> 24);
        
    	byteArry[12] = (byte) iDataSize;
        byteArry[13] = (byte) (iDataSize >> 8);
        byteArry[14] = (byte) (iDataSize >> 16);
        byteArry[15] = (byte) (iDataSize >> 24);

        for(int i = 16; i < 16 + iDataSize; i++){
        	byteArry[i] = (byte)iData[i - 16];
        }
        
		try {
			mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.I2C_SERIES.ordinal(), ENUMTVApiType.IN, byteArry);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * On success, returns the reply bytes sign-extended. On failure every entry is -1. A
	 * successful read of 0xFF also gives -1, so a single -1 does not on its own mean failure.
	 */
	public int[] readI2CForSeries(int iDevAddr, int iRegAddrSize, int iRegAddr, int iDataSize){
		byte byteArry[] = new byte[4 * 4 + iDataSize];
		
		byteArry[0] = (byte) iDevAddr;
        byteArry[1] = (byte) (iDevAddr >> 8);
        byteArry[2] = (byte) (iDevAddr >> 16);
        byteArry[3] = (byte) (iDevAddr >> 24);

        byteArry[4] = (byte) iRegAddrSize;
        byteArry[5] = (byte) (iRegAddrSize >> 8);
        byteArry[6] = (byte) (iRegAddrSize >> 16);
        byteArry[7] = (byte) (iRegAddrSize >> 24);
        
        
        byteArry[8] = (byte) iRegAddr;
        byteArry[9] = (byte) (iRegAddr >> 8);
        byteArry[10] = (byte) (iRegAddr >> 16);
        byteArry[11] = (byte) (iRegAddr >> 24);
        
    	byteArry[12] = (byte) iDataSize;
        byteArry[13] = (byte) (iDataSize >> 8);
        byteArry[14] = (byte) (iDataSize >> 16);
        byteArry[15] = (byte) (iDataSize >> 24);

        
		boolean bret = false;
		try {
			bret = mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.I2C_SERIES.ordinal(), ENUMTVApiType.INOUT, byteArry) == 1;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		int ret[]= new int[iDataSize];

		for (int i = 0; i< iDataSize; i++){
			if(bret){
				ret[i] = byteArry[i + 16];
			}
			else{
				ret[i] = -1;
			}
		}
		
		return ret;
	}
	
	
	/**
	 * @{get whether panel support memc}
	 
	 */
	public boolean getPanelMemcFlag(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.MEMC_FLAG.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * @{get whether panel is 4K multiplied 2K}
	 
	 */
	public boolean getPanel4Kmultiplied2KFlag(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.FOURK_MULTIPLIED_2K_FLAG.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * @{set or get 8bits para value of DBL region}
	 
	 */
	public void setPanelDBLParavalue(int u8index, int u8value){
		
		// Sent as a two-int array: index, then value.
		int[] vale = new int[2];
		vale[0] = u8index;
		vale[1] = u8value;
		
		try {
			mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.DBLPARA_VALUE.ordinal(), ENUMTVApiType.IN, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Element 0 carries the requested size into the OUT call, so u8size must be at least 1 or the
	 * store throws. The same array the service is handed is returned. When the call throws,
	 * element 0 still holds the size and the rest are 0.
	 */
	public int[] getPanelDBLParavalue(int u8size){
		
		int[] vale = new int[u8size];
		vale[0] = u8size;
		
		try {
			mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.DBLPARA_VALUE.ordinal(), ENUMTVApiType.OUT, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return vale;
		
	}
	
	public int runningTDA18273CheckRFFilterRobustness() {
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.RUNNING_TDA18273.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Each of the eight margin getters reads its own item with OUT and returns 0 when the call
	 * throws. A 0 result therefore cannot be told apart from a failed read.
	 */
	public int getRfRilterRatingVHFLow0Margin(){
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.VHF_LOW0_MARGIN.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public int getRfRilterRatingVHFLow1Margin(){
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.VHF_LOW1_MARGIN.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public int getRfRilterRatingVHFHigh0Margin(){
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.VHF_HIGH0_MARGIN.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public int getRfRilterRatingVHFHigh1Margin(){
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.VHF_HIGH1_MARGIN.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public int getRfRilterRatingUHFLow0Margin(){
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.UHF_LOW0_MARGIN.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public int getRfRilterRatingUHFLow1Margin(){
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.UHF_LOW1_MARGIN.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public int getRfRilterRatingUHFHigh0Margin(){
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.UHF_HIGH0_MARGIN.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public int getRfRilterRatingUHFHigh1Margin(){
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.UHF_HIGH1_MARGIN.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Two-int array: audio channel index, then volume. The result is ignored.
	 */
	public void setIndividualChannelVolume(int iAudioChIndex, int ivolume){
		
		int vale[] = new int[2];
		vale[0] = iAudioChIndex;
		vale[1] = ivolume;
		
		try {
			mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.INDIBIDUAL_CHANNEL_VOLUME.ordinal(), ENUMTVApiType.IN, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Two-int array: channel index, then delay.
	 */
	public void setChannelDelay(int iChannelIndex, int iDelay){

		int vale[] = new int[2];
		vale[0] = iChannelIndex;
		vale[1] = iDelay;
		
		try {
			mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CHANNEL_DELAY.ordinal(), ENUMTVApiType.IN, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * The channel index goes in as the INOUT value, and the delay comes back as the return value.
	 * Returns 0 when the call throws.
	 */
	public int getChannelDelay(int iChannelIndex){
	
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CHANNEL_DELAY.ordinal(), ENUMTVApiType.INOUT, iChannelIndex);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * The AV-out delay and audio compensation each use one item, IN to write and OUT to read. The
	 * getters return 0 when the call throws.
	 */
	public void setAvOutChannelDelay(int iDelay){
		
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.AV_OUT_CHANNEL_DELAY.ordinal(), ENUMTVApiType.IN, iDelay);
		} catch (RemoteException e) {
			e.printStackTrace();
		}	
	}
	
	public int getAvOutChannelDelay(){
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.AV_OUT_CHANNEL_DELAY.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}	
	
	public void setAvOutAudioCompensation(int iVolume){
		
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.AV_OUT_AUDIO_COMPENSATION.ordinal(), ENUMTVApiType.IN, iVolume);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
	}
	
	public int getAvOutAudioCompensation(){
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.AV_OUT_AUDIO_COMPENSATION.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public boolean get3DMmp4k1kStatus(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.THREED_MMP_4K1K_STATUS.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Writes the gamma index with IN; getGammaIndex reads the same item with OUT.
	 */
	public void setGammaIndex(int iGammaIndex){
		
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.GAMMA_INDEX.ordinal(), ENUMTVApiType.IN, iGammaIndex);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public int getGammaIndex(){
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.GAMMA_INDEX.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return 0;
	}
	
	/*return code value*/
	public int getPdpLogicUpdateChecksum(){

		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.UPDATE_CHECK_SUM.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	/**
	 * Sends the whole pDate array with IN. Returns true only for a service result of 1.
	 */
	public boolean updatePdpLogic(byte[] pDate, int iLength){
		try {
			if(mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.UPDATE_PDP_LOGIC.ordinal(), ENUMTVApiType.IN, pDate) == 1){
				return true;			
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
		return false;
	}

	/**
	 * @{cmd[update panel data]}
	 */
	public boolean updateCurrentPaneldata(){
		// Triggers the update through an OUT request on the panel-data item, and treats 1 as
		// success.
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.UPDATE_PANNEL_DATA.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;			
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * @{control PQ open and close}
	 
	 * @{bEnable : open or close}
	 *	
	 */
	public boolean setPQOnOff(boolean bEnable){
		int vale = 0 ;
		if(bEnable){
			vale = 1;
		}else{
			vale = 0;
		}
		try {
			// Returns true only when the service answers 1 to the write.
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PQ_ONOFF.ordinal(), ENUMTVApiType.IN, vale) == 1){
				return true;			
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public boolean getCurrentProductWIFIType(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.WIFI_TYPE.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	public boolean getCurrentProductCameraType(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CAMERA_TYPE.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	public int getCurrentProductAmpICType(){
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.AMPIC_TYPE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Record layout: name length in one byte, the name bytes, a zero byte, then the payload. For
	 * "devId" with a 65-byte payload this is 1 + 5 + 1 + 65 = 72 bytes, which matches
	 * name.length() + pdata.length + 2. The name is expected to encode one byte per character.
	 */
	public void writeEepDataByName(String name, byte[] pdata){
		byte[] tmp = new byte[name.length() + pdata.length + 2];
		tmp[0] = (byte)name.length();
		System.arraycopy(name.getBytes(), 0, tmp, 1, name.length());
		tmp[name.length() + 1] = 0;
		System.arraycopy(pdata, 0, tmp, name.length() + 2, pdata.length);
		try {
			mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.EEP_BY_NAME.ordinal(), ENUMTVApiType.IN, tmp);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The request carries only the name and a zero terminator, without the length byte
	 * writeEepDataByName puts first. The buffer is one byte longer than the longer of name and
	 * data, so it fits both the terminator and the reply. "devId" with 64 data bytes gives a
	 * 65-byte buffer.
	 */
	public boolean readEepDataByName(String name, byte[] data){
		boolean ret = false;
		byte[] tmp = new byte[(name.length() > data.length ? name.length() : data.length) + 1];
		System.arraycopy(name.getBytes(), 0, tmp, 0, name.length());
		tmp[name.length()] = 0;
		try {
			ret = mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.EEP_BY_NAME.ordinal(), ENUMTVApiType.INOUT, tmp) == 1;
			// Copies the first data.length bytes back whether or not the result was 1. Only a
			// RemoteException skips the copy and leaves data as passed in.
			System.arraycopy(tmp, 0, data, 0, data.length);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return ret;
		
	}
	
	public boolean getPowerOnLogoSwitch(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.POWERON_LOGO_SWITCH.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Writes 1 or 0 with IN on the item getPowerOnLogoSwitch reads.
	 */
	public void savePowerOnLogoSwitch(boolean bPowerOnLogo){
		
		int vale = 0 ;
		if(bPowerOnLogo){
			vale = 1;
		}else{
			vale = 0;
		}
		
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.POWERON_LOGO_SWITCH.ordinal(), ENUMTVApiType.IN, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	 /**
     * set wifi gpio level
     *
     * @param eGPIOLevel
     */
	public void setWifiGPIOSwitch(int eGPIOLevel){
		
		try {
			// Passes the level through unchanged and ignores the result.
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.WIFI_GPIO_SWITCH.ordinal(), ENUMTVApiType.IN, eGPIOLevel);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public boolean supportAtvNonStarndardAdjust(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ATVNONSTD_ADJUST.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Each ATV non-standard value below has a get and set pair on one item, OUT to read and IN to
	 * write. The getters return 0 when the call throws, and the setters ignore the result.
	 */
	public int getAtvNonstdVif_Top()
	{
	
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ATVNONSTD_VIFTOP.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
		return 0;
	}
	
	public void setAtvNonstdVif_Top(int viftop)
	{
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ATVNONSTD_VIFTOP.ordinal(), ENUMTVApiType.IN, viftop);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
	}
	
	public int getAtvNonstdVif_ChinaDescramblerbox()
	{
	
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ATVNONSTD_VIFCH.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
		return 0;
	}
	
	public void setAtvNonstdVif_ChinaDescramblerbox(int vifChinaDescramblerbox)
	{
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ATVNONSTD_VIFCH.ordinal(), ENUMTVApiType.IN, vifChinaDescramblerbox);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
	}
	
	public int getAtvNonstdVd_AFEC_D4()
	{
	
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ATVNONSTD_VDAFECD4.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
		return 0;
	}
	
	public void setAtvNonstdVd_AFEC_D4(int vdAfecD4)
	{
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ATVNONSTD_VDAFECD4.ordinal(), ENUMTVApiType.IN, vdAfecD4);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
	}
	
	public int getAtvNonstdVd_AFEC_D5bit2()
	{
	
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ATVNONSTD_VDAFECD5.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
		return 0;
	}
	
	public void setAtvNonstdVd_AFEC_D5bit2(int vdAfecD5bit2)
	{
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ATVNONSTD_VDAFECD5.ordinal(), ENUMTVApiType.IN, vdAfecD5bit2);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
	}
	
	public int getAtvNonstdVd_AFEC_D8bit3210()
	{
	
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ATVNONSTD_VDAFECD8.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
		return 0;
	}
	
	public void setAtvNonstdVd_AFEC_D8bit3210(int vdAfecD8bit3210)
	{
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ATVNONSTD_VDAFECD8.ordinal(), ENUMTVApiType.IN, vdAfecD8bit3210);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
	}
	
	public int getAtvNonstdVd_AFEC_D9bit0()
	{
	
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ATVNONSTD_VDAFECD9.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
		return 0;
	}
	
	public void setAtvNonstdVd_AFEC_D9bit0(int vdAfecD9bit0)
	{
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ATVNONSTD_VDAFECD9.ordinal(), ENUMTVApiType.IN, vdAfecD9bit0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
	}
	
	public int getAtvNonstdVd_Hidev()
	{
	
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ATVNONSTD_VDHIDEV.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
		return 0;
	}
	
	public void setAtvNonstdVd_Hidev(int Hidev)
	{
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ATVNONSTD_VDHIDEV.ordinal(), ENUMTVApiType.IN, Hidev);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
	}
	
	public String getPanelName()
	{
		try {
			// Panel and tuner names are limited to CHTV_NAME_SIZE characters, and are "" when the
			// call throws.
			return mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PANNEL_NAME.ordinal(), CHTV_NAME_SIZE);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return "";
	}
	public String getTunerName()
	{
		try {
			return mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC, ENUMTVMiscApi.TUNNER_NAME.ordinal(), CHTV_NAME_SIZE);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * Writes through chtvCommonApiSetString on the PRODUCT_NAME item that getCurProductName reads.
	 */
	public void saveProductName(String ProductName)
	{
		try {
		    mTVService.chtvCommonApiSetString(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PRODUCT_NAME.ordinal(), ProductName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public void savePanelName(String PanelName)
	{
		try {
			// Goes through a dedicated service method, unlike saveProductName and saveTunerName,
			// which use chtvCommonApiSetString.
			mTVService.savePanelName(PanelName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public void saveTunerName(String TunerName)
	{
		try {
		    mTVService.chtvCommonApiSetString(ENUMTVApiGrp.MISC, ENUMTVMiscApi.TUNNER_NAME.ordinal(), TunerName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Backs setLVDSLevel. setSpreadSpectrumStep below backs setLVDSSSC.
	 */
	public void setspreadSpectrumSpan(int value)
	{
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.SPREAD_SPECTRUM_SPAN.ordinal(), ENUMTVApiType.IN, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public void setSpreadSpectrumStep(int value)
	{
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.SPREAD_SPECTRUM_STEP.ordinal(), ENUMTVApiType.IN, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public int getSpreadSpectrumSpan()
	{
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.SPREAD_SPECTRUM_SPAN.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	public int getSpreadSpectrumStep()
	{
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.SPREAD_SPECTRUM_STEP.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	/**
	 * Sends the whole pData array with IN. Returns true only for a service result of 1.
	 */
	public boolean update6M40bindata(byte[] pData, int Length)
	{  
	   	try {
			if(mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.SIXM40BIN_DATA.ordinal(), ENUMTVApiType.IN, pData) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;	
	}
	
	public int getCurrentProductPanelSize(){
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CUR_PRODUCT_PANNEL_SIZE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	/**
	 * Sends the red, green and blue gains in that order as a three-int array. Returns true only
	 * for a result of 1.
	 */
	public boolean setColorTempGain(int u8RGain,int  u8GGain ,int u8BGain)
	{
		int vale[] = new int[3];
		vale[0] = u8RGain;
		vale[1] = u8GGain;
		vale[2] = u8BGain;
		try {
			if(mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.COLOR_TEMP_GAIN.ordinal(), ENUMTVApiType.IN, vale) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Same three-int layout as setColorTempGain, on the offset item.
	 */
	public boolean setColorTempOffset(int u8ROffset,int u8GOffset,int u8BOffset)
	{
		int vale[] = new int[3];
		vale[0] = u8ROffset;
		vale[1] = u8GOffset;
		vale[2] = u8BOffset;
		try {
			if(mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.COLOR_TEMP_OFFSET.ordinal(), ENUMTVApiType.IN, vale) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;	
	}
	/**
	 * Sends the point index and then its value as two ints. The contrast, saturation, sharpness
	 * and hue setters below use the same layout on their own items.
	 */
	public boolean setBrightnessCurve(int u8Point,int u8PointVal)
	{
		int vale[] = new int[2];
		vale[0] = u8Point;
		vale[1] = u8PointVal;
		try {
			if(mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.BRIGHNESS_CURVE.ordinal(), ENUMTVApiType.IN, vale) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	public boolean setContrastCurve(int u8Point,int u8PointVal)
	{
		int vale[] = new int[2];
		vale[0] = u8Point;
		vale[1] = u8PointVal;
		try {
			if(mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CONTRAST_CURVE.ordinal(), ENUMTVApiType.IN, vale) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	public boolean setSaturationCurve(int u8Point,int u8PointVal)
	{
		int vale[] = new int[2];
		vale[0] = u8Point;
		vale[1] = u8PointVal;
		try {
			if(mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.SATURATION_CURVE.ordinal(), ENUMTVApiType.IN, vale) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	public boolean setSharpnessCurve(int u8Point,int u8PointVal)
	{
		int vale[] = new int[2];
		vale[0] = u8Point;
		vale[1] = u8PointVal;
		try {
			if(mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.SHARPNESS_CURVE.ordinal(), ENUMTVApiType.IN, vale) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	public boolean setHueCurve(int u8Point,int u8PointVal)
	{
		int vale[] = new int[2];
		vale[0] = u8Point;
		vale[1] = u8PointVal;
		try {
			if(mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.HUE_CURVE.ordinal(), ENUMTVApiType.IN, vale) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * SetFACTORY_AM also calls this: it turns PQ adjust off for value 1 and on for any other
	 * value.
	 */
	public boolean setPqAdjustOnOff(boolean bEnable){
		int vale = 0 ;
		if(bEnable){
			vale = 1;
		}else{
			vale = 0;
		}
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PQ_ADJUST_ONOFF.ordinal(), ENUMTVApiType.IN, vale) == 1){
				return true;			
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	public boolean getPqAdjustOnOff(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PQ_ADJUST_ONOFF.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public String getCurrentProductChassisName(){
		
		try {
			// Provides the first part of getSWVersion's result. Returns "" when the call throws.
			return mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PRODUCT_CHASSIS_NAME.ordinal(), CHTV_NAME_SIZE);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public boolean getPowerOnMusicSwitch(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.POWERON_MUSIC_SWITCH.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Writes 1 or 0 with IN on the item getPowerOnMusicSwitch reads.
	 */
	public void savePowerOnMusicSwitch(boolean bSwitch){
		
		int vale = 0 ;
		if(bSwitch){
			vale = 1;
		}else{
			vale = 0;
		}
		
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.POWERON_MUSIC_SWITCH.ordinal(), ENUMTVApiType.IN, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
	}
	
	public boolean getStandbyIndicator(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.STANDBY_INDICATOR.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Writes 1 or 0 with IN on the item getStandbyIndicator reads.
	 */
	public void saveStandbyIndicator(boolean bStandbyIndicator){
		
		int vale = 0 ;
		if(bStandbyIndicator){
			vale = 1;
		}else{
			vale = 0;
		}
		
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.STANDBY_INDICATOR.ordinal(), ENUMTVApiType.IN, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * Returns false without any service call, as does setPq_Spacial_Demo below.
	 */
	public boolean setMMP_Picture_4K2KMode_OnOff(boolean bOn){
		
		boolean bResult = false;
		
		return bResult;
	}
	
	public boolean setPq_Spacial_Demo(int iMode){
		
		boolean bResult = false;
		
		return bResult;

	}
	
	/**
	 * Returns -1 when the call throws, unlike the 0 that most int getters here fall back to.
	 */
	public int getSystemPowerMode(){
	
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.POWERMODE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return -1;
	}
	
	/**
	 * Writes the mode with IN on the item getSystemPowerMode reads. Results and errors are not
	 * reported.
	 */
	public void saveSystemPowerMode(int iPowerMode){
		
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.POWERMODE.ordinal(), ENUMTVApiType.IN, iPowerMode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
	}
	
	public int getCurrentProductIsDTV(){
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.DTV_TYPE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public boolean getShopMode(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.SHOP_MODE.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public void saveShopMode (boolean bShopMode){
		
		try {
			// Sends true as 1 and false as 0. getShopMode reads the same item back with OUT.
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.SHOP_MODE.ordinal(), ENUMTVApiType.IN, bShopMode?1:0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * only reset atv
	 */
	public void resetFactoryAtv(){
		
		try {
			// Sends NON with value 0 and ignores the result.
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.RESET_ATV.ordinal(), ENUMTVApiType.NON, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * @{description: get atv present whether to rebuild}	
	 * @return indicate ATV Present whether to rebuild
	 */
	public boolean getATVPresetFlag(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ATV_PRESET_FLAG.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}	
	
	/**
	 * @{description: modify atv Present whether to rebuild}	
	 * @param indicate ATV Present whether to rebuild
	 */
	public void setATVPresetFlag(boolean bATVPresetFlag){
		
		// Sends 1 or 0 with IN; getATVPresetFlag reads the same item back.
		int value = 0;
		if(bATVPresetFlag){
			value = 1;
		}else{
			value = 0;
		}
		
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ATV_PRESET_FLAG.ordinal(), ENUMTVApiType.IN, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
	}	
	
	/**
	 * Returns true only when the service answers 1 to the write.
	 */
	public boolean setFilmMode(int mode){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.FILM_MODE.ordinal(), ENUMTVApiType.IN, mode) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	public int getFilmMode(){
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.FILM_MODE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return 0;		
	}
	/**
	 * Spread-spectrum enable, span and step, and the MEMSSC enable, span and step below, each use
	 * their own item, IN to write and OUT to read.
	 */
	public void setSpreadSpectrumEnable(boolean benable)
	{
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.SPREAD_SPECTRUM_ENABLE.ordinal(), ENUMTVApiType.IN, benable?1:0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public void setMemsscSpan(int value){
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.MEMSSC_SPAN.ordinal(), ENUMTVApiType.IN, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void setMemsscStep(int value)
	{
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.MEMSSC_STEP.ordinal(), ENUMTVApiType.IN, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public void setMemsccEnable(boolean benable)
	{
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.MEMSSC_ENABLE.ordinal(), ENUMTVApiType.IN, benable?1:0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public boolean getSpreadSpectrumenable()
	{
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.SPREAD_SPECTRUM_ENABLE.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public int getMemsscSpan(){
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.MEMSSC_SPAN.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public int getMemsscStep()
	{
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.MEMSSC_STEP.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public boolean getMemsscenable()
	{
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.MEMSSC_ENABLE.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * The Ursa LVDS SSC setters below do nothing, and the getters return false or 0, without any
	 * service call.
	 */
	public void setUrsaLvdsSscEnable(boolean benable)
	{
	}
	
	public void setUrsaLvdsSscSpan(int value)
	{
	}
		
	public void setUrsaLvdsSscStep(int value)
	{
	}
	
	public void setUrsaLvdsSscLevel(int value)
	{
	}
	
	public boolean getUrsaLvdsSscEnable()
	{
		return false;
	}
	
	public int getUrsaLvdsSscSpan()
	{
		return 0;
	}
	
	public int getUrsaLvdsSscStep()
	{
		return 0;
	}
	
	public int getUrsaLvdsSscLevel()
	{
		return 0;
	}	
	
	/**
	 * Sends 1 to disable and 0 to enable, and returns true only for a result of 1.
	 */
	public boolean disabledbl(boolean bdisable)
	{
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.DISABLE_DBL.ordinal(), ENUMTVApiType.IN, bdisable?1:0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * @{description: get HDMI Nonstandard Type}	
	 * @return indicate HDMI Nonstandard Type
	 */
	public int getHDMINonstdType(){
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.HDMI_NONSTD.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return 0;
	}

	/**
	 * Writes the type with IN on the item getHDMINonstdType reads.
	 */
	public void setHDMINonstdType(int type){
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.HDMI_NONSTD.ordinal(), ENUMTVApiType.IN, type);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public String get6M40Version(){
		
		try {
			// Allows up to 100 characters; the launcher version below allows 50.
			return mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC, ENUMTVMiscApi.SIXM40_VERSION.ordinal(), 100);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
		return "";
	}
	
	public String getLauncherVersion(){
	
		try {
			return mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC, ENUMTVMiscApi.LAUNCHER_VERSION.ordinal(), 50);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	public boolean getCurrentPanelSupport4k3D(){
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PANEL_4K3D.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	public boolean getCurrentPanelSupportLocalDimming(){
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PANEL_LOCALDIMMING.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	public void setPanelStateOnSequence(boolean bopen){
		try {
			// The panel-state and compensation calls below go to dedicated service methods rather
			// than chtvCommonApi. The two count and time getters return 0 when the call throws.
			mTVService.setPanelStateOnSequence(bopen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public void startPanelCompensation(){
		try {
			mTVService.startPanelCompensation();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public void startPanelCompensationWhenStandby(){
		try {
			mTVService.startPanelCompensationWhenStandby();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public int getPanelCompensationCount(){
		try {
			return mTVService.getPanelCompensationCount();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public int getNonePanelCompensationTime(){
		try {
			return mTVService.getNonePanelCompensationTime();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	//for 6M40 vbyone range
	public void Set6m40VbyOneRangevalue(int value){
		try {
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.SIXM40_VBYONERANGE.ordinal(), ENUMTVApiType.IN, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public boolean isPCBSupport4KMemc(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PCB_4KMEMC.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	public int getFastBootConfig(){
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.FASTBOOT_CONFIG.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return 0;
	}
	
	public boolean isPCBSupport2KTO4KDemo(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PCB_2KTO4K_DEMO.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	public boolean getSleepConfig(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.SLEEP_CONFIG.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	public boolean getTTXConfig(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.TTX_CONFIG.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	public boolean getNicamConfig(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.NICAM_CONFIG.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	public boolean getChannelConfig(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CHANNEL_CONFIG.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	public boolean getRFIRKeyConfig(){
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.RFIRKEY_CONFIG.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * @{set customize backlight, value is clamped to 0-100}
	 */	
	public boolean setCustomizeBlackLight(int value)
	{
		// Clamps before the call: 150 is sent as 100 and -5 as 0.
		if(value > 100) {
			value = 100;
		} else if(value < 0) {
			value = 0;
		}
		
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CUSTOMIZE_BACKLIGHT.ordinal(), ENUMTVApiType.IN, value) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}	

	public void setFreezeStateDBL(int u8state)
	{
		try {
			// Sends the state with IN. getFreezeStateDBL reads the item with NON, not OUT.
			mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.FREEZE_STATE.ordinal(), ENUMTVApiType.IN, u8state);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public boolean getFreezeStateDBL()
	{
		try {
			// Reads with the NON direction rather than OUT, unlike most getters here. A result of
			// 1 gives true.
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.FREEZE_STATE.ordinal(), ENUMTVApiType.NON, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}	
	
	public void setWriteDatatoUART1(int length, byte[] pChar)
	{	
		// Layout: a 4-byte little-endian length, then length bytes from pChar. pChar needs at
		// least length entries. A 3-byte write is 03 00 00 00 followed by the three bytes.
		byte[] byteArry = new byte[1 * 4 + length];

		byteArry[0] = (byte) length;
		byteArry[1] = (byte) (length >> 8);
		byteArry[2] = (byte) (length >> 16);
		byteArry[3] = (byte) (length >> 24);

		for (int i = 4; i < 4 + length; i++) {
			byteArry[i] = (byte) pChar[i - 4];
		}

		try {
			mTVService.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.WRITE_DATA_TO_UART1.ordinal(), ENUMTVApiType.IN, byteArry);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public int getCurrentPanel4kType() {
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.PANEL_4KTYPE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public boolean setPanelCompensation() {
		try {
			// Sends NON with value 0 to the PANEL_COMPENSATION item, and treats a result of 1 as
			// success.
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PANEL_COMPENSATION.ordinal(), ENUMTVApiType.NON, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
		
	}
	
	public boolean isPanelCompensation(boolean bStandby){
		try {
			return mTVService.isPanelCompensation(bStandby);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
		
	}
	/**
	 * Reads one byte through readPeripheral with cmd 6 and returns it sign-extended.
	 */
	public int readAD(int address){
		return readPeripheral(6,address,1)[0];
	}
	
	/**
	 * Passes pdata to the service with OUT. The return value only says whether the result was 1.
	 */
	public boolean getDriverData(int[] pdata) {

		try {
			if(mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.DRIVER_DATA.ordinal(), ENUMTVApiType.OUT, pdata) == 1){
				return true;			
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;		
	}
	
	/**
	 * Sends pdata with IN on the same DRIVER_DATA item getDriverData reads.
	 */
	public boolean setDriverData(int[] pdata) {
		
		try {
			if(mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.DRIVER_DATA.ordinal(), ENUMTVApiType.IN, pdata) == 1){
				return true;			
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	public int getCurrentProductPCModuleType(){
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PCMODULE_TYPE.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return 0;
	}
	
	/**
	 * Returns true only when the service answers 1. getContextualModel reads the value back, or 0
	 * when the call throws.
	 */
	public boolean setContextualModel(int model){
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CONTEXTUAL_MODEL.ordinal(), ENUMTVApiType.IN, model) == 1){
				return true;			
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	public int getContextualModel(){
		
		try {
			return mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CONTEXTUAL_MODEL.ordinal(), ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return 0;
	}
	
	/**
	 * Returns the service value, or 0 when the call throws.
	 */
	public int GetFACTORY_AM(){
		try {
			return mTVService.getFactoryAm();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Value 1 locks the screen saver and turns PQ adjust off. Any other value leaves the screen
	 * saver and turns PQ adjust on. The factory value is stored last, so a RemoteException from a
	 * screen-saver call skips it. setPqAdjustOnOff catches its own RemoteException and does not
	 * stop the sequence.
	 */
	public void SetFACTORY_AM(int value){
		try {
			if(1 == value){
				mTVService.lockScreenSaver(null);
				setPqAdjustOnOff(false);
			}else{
				mTVService.leaveScreenSaver();
				setPqAdjustOnOff(true);
			}
			mTVService.setFactoryAm(value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public String getHwCfgInfoVersion(){
		
		try {
			// Both hardware-config strings are limited to CHTV_MAX_SIZE (40) characters, and are
			// "" when the call throws.
			return mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC, ENUMTVMiscApi.HWCFGINFO_VERSION.ordinal(), CHTV_MAX_SIZE);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
		return "";
	}
	
	public String getHwCfgInfoBuildTime(){
		
		try {
			return mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC, ENUMTVMiscApi.HWCFGINFO_BUILDTIME.ordinal(), CHTV_MAX_SIZE);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public boolean isSTBIRPlugged(){
		
		try {
			return mTVService.isSTBIRPlugged();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public String getChipID(){
		
		try {
			// Up to CHTV_MAX_CHIP_ID (33) characters. Returns "" when the call throws.
			return mTVService.chtvCommonApiGetString(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CHIP_ID.ordinal(), CHTV_MAX_CHIP_ID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return "";
	}

	public boolean cheackTvStatus(){
		try {
			// The only request here in the SYSTEM group rather than MISC. It is sent as NON with
			// value 0, and 1 gives true.
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.CHEACK_TVSTATUS.ordinal(), ENUMTVApiType.NON, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
		
	}
	
	// 1: lgg Panel Model; 0:not lgg Panel Model
	public boolean getCurrentPanelLGGPlusFlag(){
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PANEL_LGGPLUS_FLAG.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	// 1:support 72333
	public boolean getCurrentFrcNova72333Flag(){
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.FRCNOVA_72333_FLAG.ordinal(), ENUMTVApiType.OUT, 0) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Sends the flag unchanged and returns true only for a result of 1.
	 */
	public boolean setAppLedCtrl(int flag){
		try {
			if(mTVService.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.APP_LED_CTRL.ordinal(), ENUMTVApiType.IN, flag) == 1){
				return true;
			}else{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

}
