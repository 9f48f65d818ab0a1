/*
 * Singleton front end for teletext control that turns each request into a call on the shared
 * ITVService, using the Ttx group and the ordinal of an ENUMTVTtxApi entry as the command index.
 * Boolean methods report success only when the service returns exactly 1. Int methods hand back
 * the raw service result. Every method prints a RemoteException and falls back to false or -1.
 * getInstance must run first, because the instance methods read the static service it stores.
 * Notifications arrive through the static onTtxNotify, which forwards them to the one listener
 * saved by registerNotifyLisenter.
 */
package com.syvovio.tvos.atv;

import android.os.RemoteException;

import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBackHandler;

public class TVTeleTextManager {
	private final static String TAG = "[TVOS]TVTeleTextManager";

	/**
	 * Static state shared by all callers: the single instance, the service it talks to, and the
	 * current notification listener.
	 */
	private static TVTeleTextManager _tvTeleTextManager = null;
	private static ITVService mtvService = null;
	private static TtxListener mTtxListener = null;
	public static final int KEY_EVENT_DOWN = 0; //the event type for key down
	public static final int KEY_EVENT_UP = 1;  //the event type for key up
	public static final int KEY_EVENT_REPEAT = 2;  //the event type for key repeat		
	/**
	 * Double-checked locking creates the instance once. Only the service passed on that first call
	 * is stored, and the argument is ignored on every later call.
	 */
	public static TVTeleTextManager getInstance(ITVService tvService) {
		if (_tvTeleTextManager == null) {
			synchronized (TVTeleTextManager.class) {
				if (_tvTeleTextManager == null) {
					_tvTeleTextManager = new TVTeleTextManager();
					mtvService = tvService;
				}
			}
		}
		return _tvTeleTextManager;
	}
	
	private TVTeleTextManager() {
	}

	/**
	 * INIT carries no payload, so the type is NON and the argument is 0. A service result other
	 * than 1, or a RemoteException, yields false.
	 */
	public boolean CHTTXInit() {
		try{
			if(mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,ChOsType.ENUMTVTtxApi.INIT.ordinal(),ENUMTVApiType.NON,0)==1){
				return true;
			}
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return false;
	}  

	public boolean getTtxIsAvail() {
		try{
			// Although the type is OUT, availability is taken from the call's return value, and 1
			// means available.
			if(mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,ChOsType.ENUMTVTtxApi.ISAVAIL.ordinal(),ENUMTVApiType.OUT,0)==1){
				return true;
			}
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return false;
	}	
	

	/**
	 * The value goes to the service unchanged as an IN argument, and the same applies to the other
	 * single-int setters below.
	 */
	public boolean setTtxActivate(int value) {
		try{
			if(mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,ChOsType.ENUMTVTtxApi.ACTIVATE.ordinal(),ENUMTVApiType.IN,value)==1){
				return true;
			}
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return false;
	}

	public boolean setTtxStop() {
		try{
			if(mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,ChOsType.ENUMTVTtxApi.STOP.ordinal(),ENUMTVApiType.NON,0)==1){
				return true;
			}
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return false;
	}

	public boolean setTtxReset() {
		try{
			if(mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,ChOsType.ENUMTVTtxApi.RESET.ordinal(),ENUMTVApiType.NON,0)==1){
				return true;
			}
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return false;
	}

	public boolean setTtxSendkeyevent(int eKeyEvent) {
		try{
			if(mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,ChOsType.ENUMTVTtxApi.SEND_KEYEVENT.ordinal(),ENUMTVApiType.IN,eKeyEvent)==1){
				return true;
			}
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return false;
	}

	public boolean setTtxSetCountry(int u8CountryIndex) {
		try{
			if(mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,ChOsType.ENUMTVTtxApi.SET_COUNTRY.ordinal(),ENUMTVApiType.IN,u8CountryIndex)==1){
				return true;
			}
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Packs the region into one IN int array. The service reads it by position, so the order
	 * width, height, top, left must be kept; for example, a 720x576 region at the origin becomes
	 * {720, 576, 0, 0}.
	 */
	public boolean setTtxSetdisplayregion(int u16Width, int u16Hight,
			int u16Top, int u16Left) {
		int[] intArry = new int[4];
		intArry[0] = u16Width;
		intArry[1] = u16Hight;
		intArry[2] = u16Top;
		intArry[3] = u16Left;
		try{
			if(mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.Ttx,ChOsType.ENUMTVTtxApi.SET_DISPLAY_REGION.ordinal(),ENUMTVApiType.IN,intArry)==1){
				return true;
			}
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return false;
	}
	
	public boolean setTtxSetRevealMode(int value) {
		try{
			if(mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,ChOsType.ENUMTVTtxApi.SET_REVEAL_MODE.ordinal(),ENUMTVApiType.IN,value)==1){
				return true;
			}
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return false;
	}
	
	public boolean setTtxSetSubtileMode(int value) {
		try{
			if(mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,ChOsType.ENUMTVTtxApi.SET_SUBTILE_MODE.ordinal(),ENUMTVApiType.IN,value)==1){
				return true;
			}
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return false;
	}		

	public boolean setTtxSetHoldMode(int value) {
		try{
			if(mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,ChOsType.ENUMTVTtxApi.SET_HOLD_MODE.ordinal(),ENUMTVApiType.IN,value)==1){
				return true;
			}
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return false;
	}		

	/**
	 * The three ids are sent in argument order as a three-element IN int array.
	 */
	public boolean CHTTXset(int u8id1, int u8id2, int u8id3) {
		int[] intArry = new int[3];
		intArry[0] = u8id1;
		intArry[1] = u8id2;
		intArry[2] = u8id3;
		try{
			if(mtvService.chtvCommonApiIntArr(ENUMTVApiGrp.Ttx,ChOsType.ENUMTVTtxApi.CH_TTX_SET.ordinal(),ENUMTVApiType.IN,intArry)==1){
				return true;
			}
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return false;
	}	

	/**
	 * Returns the service result as is rather than comparing it with 1. A RemoteException gives
	 * -1, which cannot be told apart from a service that itself returns -1.
	 */
	public int setTtxPresentationLevel(int flag) {
		try{
			return mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,ChOsType.ENUMTVTtxApi.PRESENTATION_LEVEL.ordinal(),ENUMTVApiType.IN,flag);
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return -1;
	}

	public int setTtxSetUiLang(int flag) {
		try{
			return mtvService.chtvCommonApi(ENUMTVApiGrp.Ttx,ChOsType.ENUMTVTtxApi.SET_UI_LANG.ordinal(),ENUMTVApiType.IN,flag);
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Uses a dedicated service method instead of the common Ttx API, and returns -1 when the
	 * remote call throws.
	 */
	public int getTtxIsActivate() {
		try{
			return mtvService.getTtxIsActivate();
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Replaces any previously stored listener before registering the shared TVCallBackHandler for
	 * the TTX data item. The listener stays stored even when registration throws.
	 */
	public void registerNotifyLisenter(TtxListener notifyLisenter){
		mTtxListener = notifyLisenter;
		try{
			mtvService.registerCallback(TVCallBackHandler.getInstance(), ChOsType.ENUMCallBackItem.CH_CALLBACK_TTX_DATA.ordinal());
		}catch(RemoteException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Unregisters the shared TVCallBackHandler from the TTX data item.
	 */
	public void removeNotifyLisenter(TtxListener notifyLisenter){
		try{
			mtvService.unregisterCallback(TVCallBackHandler.getInstance(), ChOsType.ENUMCallBackItem.CH_CALLBACK_TTX_DATA.ordinal());
		}catch(RemoteException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Static, so it needs no instance. It does nothing while no listener is stored.
	 */
	public static void onTtxNotify(int value) {
		if(mTtxListener != null){
		    mTtxListener.TtxNotifyInfo(value);
		}
	}
	
	/**
	 * Receives each int value that onTtxNotify passes on.
	 */
	public interface TtxListener {
		public void TtxNotifyInfo(int value);
	}	

}
