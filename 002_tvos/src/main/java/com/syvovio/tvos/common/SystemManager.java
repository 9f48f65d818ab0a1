/*
 * Thin singleton facade that forwards system-level requests to the remote ITVService: screen
 * saver, standby and sleep, schedule tasks, key events, factory and reset actions, launching
 * system screens, MHL, fast boot and the setup-wizard flag. Every call catches RemoteException,
 * prints the stack trace and returns a default instead (false, null or 0), so callers cannot tell
 * a failed call from a real false, null or 0 answer. Several calls go through the generic
 * chtvCommonApi entry, passing group SYSTEM, an ENUMTVSystemApi ordinal as the command and NON, IN
 * or OUT as the direction. getInstance must be called first, because every method uses the static
 * service it stores.
 */
package com.syvovio.tvos.common;

import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;

import com.android.server.NetworkTimeUpdateService;
import com.syvovio.tvos.model.CHMWVersion;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.ScheduleTask;
import com.syvovio.tvos.model.TVOSVersion;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBackHandler;

import java.util.Calendar;
import java.util.List;

public class SystemManager
{
	private static final String TAG = "[TVOS]SystemManager";
	
	private static SystemManager _systemManager = null;
	/**
	 * Set only when the singleton is first created; no other line writes it afterwards.
	 */
	private static ITVService mTVService = null;
	
	/**
	 * Double-checked lazy creation, reached from TVManager.getSystemManager. The service argument
	 * is stored only on the first call; later calls return the existing instance and ignore their
	 * argument.
	 */
	protected static SystemManager getInstance(ITVService tvService)
	{
		if(_systemManager == null)
		{
			synchronized (SoundManager.class)
			{
				if(_systemManager == null)
				{
					_systemManager = new SystemManager();
					mTVService = tvService;
				}
			}
		}
		
		return _systemManager;
	}
	
	private SystemManager()
	{
		
	}
	
	public boolean enterScreenSaver()
	{
		boolean bResult = false;
		try
		{
			bResult = mTVService.enterScreenSaver();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		return bResult;
	}
	
	public boolean lockScreenSaver()
	{
		boolean bResult = false;
		try
		{
			// Both lock and unlock pass the process-wide TVCallBackHandler instance, so the
			// service sees the same callback object for both calls.
			bResult = mTVService.lockScreenSaver(TVCallBackHandler.getInstance());
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		return bResult;
	}
	
	public boolean unlockScreenSaver()
	{
		boolean bResult = false;
		try
		{
			bResult = mTVService.unlockScreenSaver(TVCallBackHandler.getInstance());
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		return bResult;
	}
	
	public boolean leaveScreenSaver()
	{
		boolean bResult = false;
		try
		{
			bResult = mTVService.leaveScreenSaver();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		return bResult;
	}
	
	public void systemStandby(boolean bSleep)
	{
		try
		{
			mTVService.systemStandby(bSleep);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
	}
	
	public void setDTVPlayingInfo(String strChannelName, String strProgramName)
	{
		try
		{
			mTVService.setDTVPlayingInfo(strChannelName, strProgramName);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * A null task returns before any remote call is made; delAnScheduleTask below has no such
	 * check and passes its argument straight through.
	 */
	public void addAnScheduleTask(ScheduleTask task)
	{
		if(null == task)
		{
			return;
		}
		try
		{
			mTVService.addAnScheduleTask(task);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
	}
	
	public void delAnScheduleTask(ScheduleTask task)
	{
		try
		{
			mTVService.delAnScheduleTask(task);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The enum goes across as its ordinal, so the service must number task types in ENUMTaskType's
	 * declaration order. A null eTaskType throws NullPointerException, and a remote failure
	 * returns null rather than an empty list.
	 */
	public List<ScheduleTask> getTaskList(ChOsType.ENUMTaskType eTaskType)
	{
		List<ScheduleTask> taskList = null;
		try
		{
			taskList = mTVService.getTaskList(eTaskType.ordinal());
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		return taskList;
	}
	
	public boolean postSystemKeyEvent(int keyCode)
	{
		boolean bFlg = false;
		
		try
		{
			bFlg = mTVService.postSystemKeyEvent_proxy(keyCode);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		
		return bFlg;
	}
	
	/**
	 * bBackgroudPlay is passed through; restorePoweroffPlayerScenes below makes the same call with
	 * false.
	 */
	public boolean restorePlayerScenes(boolean bBackgroudPlay)
	{
		boolean bFlg = false;
		
		try
		{
			bFlg = mTVService.restorePlayerScenes_proxy(TVCallBackHandler.getInstance(), bBackgroudPlay);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		return bFlg;
	}
	
	public boolean restorePoweroffPlayerScenes()
	{
		boolean bFlg = false;
		
		try
		{
			bFlg = mTVService.restorePlayerScenes_proxy(TVCallBackHandler.getInstance(), false);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		
		return bFlg;
	}
	
	/**
	 * Both package queries return null when the remote call fails.
	 */
	public String[] getSettingUnResetPackages()
	{
		String[] mUnResetStr = null;
		try {
			mUnResetStr = mTVService.getSettingUnResetPackages();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return mUnResetStr;
	}
	
	public String[] getFactoryUnResetPackages()
	{
		String[] mUnResetStr = null;
		try {
			mUnResetStr = mTVService.getFactoryUnResetPackages();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return mUnResetStr;
	}
	
	/**
	 * iMask is forwarded unchanged; this class does not interpret its bits.
	 */
	public boolean resetTVOSIntSettings(int iMask)
	{
		boolean bFlg = false;
		try {
			bFlg = mTVService.resetTVOSIntSettings_proxy(iMask);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bFlg;
	}
	
	public boolean enterFactoryMode()
	{
		boolean bFlg = false;
		try {
			bFlg = mTVService.enterFactoryMode_proxy();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bFlg;
	}

	
	/**
	 * Returns null on a remote failure, so callers must null-check before reading the version.
	 */
	public TVOSVersion getTVOSVersion()
	{
		try {
			return mTVService.getTVOSVersion();
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	public void enterSetting() {
		try {
			mTVService.enterSetting();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void enterInfo() {
		try {
			mTVService.enterInfo();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public boolean SetApStatus(boolean bApAtHomeFlag) {
		boolean bResult = false;
		try {
			bResult = mTVService.SetApStatus(bApAtHomeFlag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}
	
	public boolean isAtvDtvApkRunning()
	{
		try
		{
			return mTVService.isAtvDtvApkRunning();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			return false;
		}
		
	}
	
	public boolean isAtvDtvMainActivityRunning()
	{
		try
		{
			return mTVService.isAtvDtvMainActivityRunning();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			return false;
		}
	}
	public void enterCommonSetting()
	{
		try
		{
			mTVService.enterCommonSetting();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		
	
	}
	public CHMWVersion getCHMWSVersion()
	{
		try
		{
			return mTVService.getCHMWSVersion();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	public void updateKeyboardConvertFlag(boolean isFinished)
	{
		try
		{
			mTVService.updateKeyboardConvertFlag(isFinished);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Only keyCode and the event's scan code go to the service; a null event throws
	 * NullPointerException before the remote call.
	 */
	public boolean isKeyboardKey(int keyCode, KeyEvent event)
	{
		try
		{
			return mTVService.isKeyboardKey(keyCode, event.getScanCode());
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			return false;
		}
		
	}
	
	public boolean isHelpOn()
	{
		try
		{
			return mTVService.isHelpOn();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			return false;
		}
		
	}
	
	public void setHelpOnOff(boolean bHelp)
	{
		try
		{
			mTVService.setHelpOnOff(bHelp);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
	}

	public void startSearch()
	{
		try
		{
			mTVService.startSearch();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}

	}

	public void startFileManager()
	{
		try
		{
			mTVService.startFileManager();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}

	}
	
	public void startApplicationlist()
	{
		try
		{
			mTVService.startApplicationlist();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
	}
	
	public void startHotel()
	{
		try {
			mTVService.startHotel();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public void enterPCSleep()
	{
		try {
            // Uses the generic API with direction NON and argument 0, and discards its int result.
            mTVService.chtvCommonApi(ENUMTVApiGrp.SYSTEM,
            		ChOsType.ENUMTVSystemApi.ENTER_PC_SLEEP.ordinal(),
                    ENUMTVApiType.NON, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
	}
	
	public void reboot()
	{
		
	}

    public boolean fastBootInit()
    {
		try {
			return mTVService.fastBootInit();
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
    }
    public boolean fastBootStandby()
    {
		try {
			return mTVService.fastBootStandby();
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
    }
    
    /**
     * Packs the arguments in the fixed order {sendkey, keyevent, keystate} for an IN call. The
     * result is true only when the service returns exactly 1, so a return of 0 or 2 both give
     * false.
     */
    public boolean MHLSendKey(int u8sendkey, int u8keyevent, int keystate)
    {
    	int value[] = {u8sendkey, u8keyevent, keystate}; 
    	try
    	{
    		return mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.SYSTEM,
    				ChOsType.ENUMTVSystemApi.MHL_KEY.ordinal(),
    				ENUMTVApiType.IN, value) == 1 ? true : false;
    	}
    	catch (RemoteException e)
    	{
			e.printStackTrace();
			return false;
		}
    	
    }
    
    /**
     * OUT call whose int result is the state; a remote failure also yields 0, the same as a
     * reported state of 0.
     */
    public int getMHLDeviceConnectstate()
    {
    	int iMHLState = 0;
    	try {
			iMHLState = mTVService.chtvCommonApi(ENUMTVApiGrp.SYSTEM,
					ChOsType.ENUMTVSystemApi.MHL_STATE.ordinal(),
					ENUMTVApiType.OUT, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    	return iMHLState;
    }
    
    /**
     * Returns 0 when the remote call fails.
     */
    public long getLastKeyTime()
    {
    	try
    	{
    		return mTVService.getLastKeyTime();
    	}
    	catch (RemoteException e)
    	{
			e.printStackTrace();
		}
    	return 0;
    }
    
    /**
     * Records the power-off time before asking the service to sleep. setSystemPowerOffTime catches
     * its own RemoteException, so a failure there does not stop the sleep request.
     */
    public void sleep(boolean bMirrorOn)
    {
    	try
    	{
    		 setSystemPowerOffTime();
    		 mTVService.sleep(bMirrorOn);
    	}
    	catch (RemoteException e)
    	{
			e.printStackTrace();
		}
    }
    
    public void wakeup()
    {
    	try
    	{
    		mTVService.wakeup();
    	}
    	catch (RemoteException e)
    	{
			e.printStackTrace();
		}
    	 
     }
    
    public boolean isAutoSleep()
    {
    	try
    	{
    		return mTVService.isAutoSleep();
    	}
    	catch (RemoteException e)
    	{
			e.printStackTrace();
			return false;
		}
    }
    
    public void setAutoSleep(boolean bSleep)
    {
    	try
    	{
    		mTVService.setAutoSleep(bSleep);
    	}
    	catch (RemoteException e)
    	{
			e.printStackTrace();
		}
    }
    
    public void enterAutoSleep()
    {
    	try
    	{
    		mTVService.enterAutoSleep();
    	}
    	catch (RemoteException e)
    	{
			e.printStackTrace();
		}
    	
    }
    
    /**
     * OUT query for the wake-up reason code; a remote failure yields 0.
     */
    public int systemWakeUpReason()
    {
    	try
    	{
    		return mTVService.chtvCommonApi(ENUMTVApiGrp.SYSTEM,
    				ChOsType.ENUMTVSystemApi.WAKEUP_REASON.ordinal(),
    				ENUMTVApiType.OUT, 0);
    	}
    	catch (RemoteException e)
    	{
			e.printStackTrace();
			return 0;
		}
    	
    }
    
    /**
     * Sends the local wall-clock time only when NetworkTimeUpdateService reports a successful NTP
     * fetch; otherwise nothing is sent. The value is {hour 0-23, minute, second}, for example
     * 21:05:30 becomes {21, 5, 30}. The log line runs even if the remote call failed.
     */
    public void setSystemPowerOffTime()
    {
    	if(NetworkTimeUpdateService.IsNtpGetSuccessful())
    	{
    		Calendar clr = Calendar.getInstance();
        	clr.setTimeInMillis(System.currentTimeMillis());
            int value[] = {clr.get(Calendar.HOUR_OF_DAY), clr.get(Calendar.MINUTE), clr.get(Calendar.SECOND)};
            try
            {
            	mTVService.chtvCommonApiIntArr(ENUMTVApiGrp.SYSTEM,
        				ChOsType.ENUMTVSystemApi.POWEROFF_TIME.ordinal(),
        				ENUMTVApiType.IN, value);
            }
            catch (RemoteException e)
            {
				e.printStackTrace();
			}
        	Log.d(TAG, "hour : " + clr.get(Calendar.HOUR_OF_DAY) + " MINUTE : " + clr.get(Calendar.MINUTE));
    	}
    }
    
    public boolean isWizardFinished()
    {
    	try
    	{
    		// This first read of the flag is used only for the log line below.
    		int i =mTVService.chtvCommonApi(ENUMTVApiGrp.SYSTEM,
    				ChOsType.ENUMTVSystemApi.GUIDE_FLAG.ordinal(),
    				ENUMTVApiType.OUT, 0);
    		Log.d(TAG,"isWizardFinished111111" + i);
    		// The flag is read again for the result, which is true only when this read returns 1;
    		// setWizardFinished below writes that 1.
    		return mTVService.chtvCommonApi(ENUMTVApiGrp.SYSTEM,
    				ChOsType.ENUMTVSystemApi.GUIDE_FLAG.ordinal(),
    				ENUMTVApiType.OUT, 0) == 1 ? true : false;
    	}
    	catch (RemoteException e)
    	{

			e.printStackTrace();

			return false;

		}

    	

    }
    
    public void setWizardFinished()

    {

    	try

    	{

    		 // Writes 1 to GUIDE_FLAG with direction IN, the value isWizardFinished checks for.
    		 mTVService.chtvCommonApi(ENUMTVApiGrp.SYSTEM,

    				ChOsType.ENUMTVSystemApi.GUIDE_FLAG.ordinal(),

    				ENUMTVApiType.IN, 1);

    	}catch(RemoteException e){

			e.printStackTrace();

    	}

    }

}
