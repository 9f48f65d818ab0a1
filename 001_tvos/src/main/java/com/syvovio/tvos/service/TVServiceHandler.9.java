/*
 * Implements the TV service's Binder interface (ITVService.Stub), and many of its calls are thin
 * wrappers over TVJniManager.chtvCommonApi, which takes an API group, an item ordinal, a direction
 * (IN writes the value, OUT reads one back, INOUT does both) and an int. The remaining state lives
 * here. A sleep timer is kept in mTimer and whenelapsed and backed by an AlarmManager alarm. A DTV
 * channel list is merged from the player and a content provider, cached in dtvreturnlist, and used
 * to resolve channelInfo. A lazily created wake lock serves factory mode. Deferred work is queued
 * as messages on the shared TVEVENTHANDLER.
 */
package com.syvovio.tvos.service;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.util.Log;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.DTVNotSupportException;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVSystemApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.DTVChannelInfo;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class TVServiceHandler extends ITVService.Stub {
    private Context						mContext 			= null;
    private TVJniManager                mTvJni				= null;
    private TVOSConfig                  tvosConfigHandler   = null;
    //TVOSDatabase
    private TVOSDatabase 				tvosDatabaseHandler = null;

    /**
     * Shared by every instance; startJB and updateFactoryViewStatus post messages to it, so it
     * must be assigned before either runs.
     */
    private static TVEventHandler 		TVEVENTHANDLER		= null;

    private AlarmManager                mAlarmManager;
    private PendingIntent				mPendingIntent;
    private PowerManager.WakeLock       mWakeLock;
    /**
     * Elapsed-realtime deadline of the sleep alarm in milliseconds, or -1 when no timer is set.
     */
    private long						whenelapsed = -1;
    /**
     * Length in seconds of the last positive sleep timer, or -1 when disabled;
     * getUserSleepTimerStage compares it against fixed values.
     */
    private int							mTimer = -1;
	private DTVChannelInfo				channelInfo 	= null;
    /**
     * Reused across calls: getDTVChannelListType clears and refills it and returns this same list
     * object, so earlier results held by a caller change too.
     */
    private List<DTVChannelInfo> 		dtvreturnlist 	= new ArrayList<DTVChannelInfo>();

	private TVAudioConfig               mTVAudioConfig;
    
    private boolean bSystemReady = false;
	/**
	 * Rewrites the auto-pair RSSI integer in place: the whole XML file is parsed, the one matching
	 * element's text is replaced, and the full document is serialized back over the same path.
	 * Every checked exception is only printed, so the caller gets no failure signal.
	 */
	private void saveBluetoothRssiConfig(String rssi) {
		Log.d("[TVOS]TVServiceHandler", "saveBluetoothRssiConfig:" + rssi);
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Only whitespace the parser recognises as ignorable is dropped, so the first child read
		// for the log is expected to be the value text.
		dbf.setIgnoringElementContentWhitespace(true);
		DocumentBuilder db = null;
		Document doc = null;
		try {
			db = dbf.newDocumentBuilder();
			doc = db.parse(new FileInputStream("/data/com.mediatek.autopair/etc/auto_pair_config.xml"));
			Element root = doc.getDocumentElement();

			// The XPath picks the integer element under resources whose name attribute is
			// auto_pair_device_rssi; selectSingleNode returns the first match.
			Element per = (Element) selectSingleNode("/resources/integer[@name='auto_pair_device_rssi']", root);
	        Log.d("[TVOS]TVServiceHandler", "current node = name:" + per.getNodeName() + " " + per.getAttribute("name") + " value:" + per.getFirstChild().getNodeValue());
	        per.setTextContent(rssi);
	        TransformerFactory factory = TransformerFactory.newInstance();
	        Transformer former = factory.newTransformer();
	        former.transform(new DOMSource(doc), new StreamResult(new FileOutputStream(
	        		"/data/com.mediatek.autopair/etc/auto_pair_config.xml")));
	    
		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
	}
    
	/**
	 * Returns the first node matching the XPath expression relative to source, or null both when
	 * nothing matches and when the expression fails to compile or evaluate.
	 */
	private Node selectSingleNode(String express, Element source) {
		Node result = null;
		XPathFactory xpathFactory = XPathFactory.newInstance();
		XPath xpath = xpathFactory.newXPath();
		try {
			result = (Node) xpath.evaluate(express, source, XPathConstants.NODE);
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		}
		return result;
	}

	private void startAutoPairService() {
	}

	private void sotpAutoPairService() {
	}

    // Blocks the caller until the system is ready
    @Override
    public void systemReady() {
        // The flag is checked while holding the class monitor, so a caller returns at once once
        // bSystemReady is true; otherwise it sleeps until some thread calls notify on
        // TVServiceHandler.class. An interrupt only prints the trace and returns.
        synchronized (TVServiceHandler.class) {
            if (!bSystemReady)
                try {
                    TVServiceHandler.class.wait();
                } catch (InterruptedException e) {
		     e.printStackTrace();
                }
        }
    }
    
    /**
     * Prepares an Android recovery command file requesting a data wipe with the current locale; it
     * only writes the file and does not reboot.
     */
    private void writeRebootFile() {
        Log.d("[TVOS]TVServiceHandler","writeRebootFile");
        final File RECOVERY_DIR = new File("/cache/recovery");
        File COMMAND_FILE = new File(RECOVERY_DIR, "command");
        File LOG_FILE = new File(RECOVERY_DIR, "log");
        RECOVERY_DIR.mkdirs();
        // Any previous command and log are deleted first so recovery sees only the new arguments.
        COMMAND_FILE.delete();
        LOG_FILE.delete();
        FileWriter command = null;
        try {
			command = new FileWriter(COMMAND_FILE);
			command.write("--wipe_data" + "\n--keep_data=2" + "\n--locale="+Locale.getDefault().toString());
			command.write("\n");
			command.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }

	@Override
	public List<DTVChannelInfo> getDTVChannelListType(int type) throws RemoteException {
		dtvreturnlist.clear();		
		List<DTVChannelInfo> tempdtvlist = null;
		try {
			// On either exception tempdtvlist stays null, and the method returns an empty list.
			tempdtvlist = TVManager.getInstance(mContext).getDTVPlayer().getDTVChannelList();
		} catch (DTVNotSupportException e) {
			e.printStackTrace();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}

		List<DTVChannelInfo> typelist = new ArrayList<DTVChannelInfo>();
		ContentResolver contentResolver = mContext.getContentResolver();
		Uri uri = Uri.parse("content://com.syvovio.tvos.dtv.basechannelprovider/channel");
		Cursor cursor = contentResolver.query(uri, new String[]{"name", "[index]", "type", "code"}
				, null, null, null);
		DTVChannelInfo mBaseChannel = null;
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Columns follow the projection order: name, [index], type and code; the index
				// comes from the provider, not from the player.
				mBaseChannel = new DTVChannelInfo(cursor.getString(0), cursor.getInt(1),
						cursor.getString(2),cursor.getString(3),"null","DTV");
				typelist.add(mBaseChannel);
				mBaseChannel = null;
			}
			cursor.close();
		}
		boolean isequal = false;
		int flag = 0;
		if (tempdtvlist != null) {
			for (DTVChannelInfo info : tempdtvlist) {
				for (int i = 0; i < typelist.size(); i++) {
					if (info.mstrServiceName.equals(typelist.get(i).mstrServiceName)) {
						isequal = true;
						flag = i;
						break;
					} else {
						isequal = false;
					}
				}
				// Channels missing from the provider list get a plain entry of their own
				if (!isequal || typelist.size() <=0) {
					mBaseChannel= new DTVChannelInfo(info.mstrServiceName,info.miChannelIndex,"null","null","null","DTV");
					dtvreturnlist.add(mBaseChannel);
				} else {
					dtvreturnlist.add(typelist.get(flag));
				}
				mBaseChannel = null;
				isequal = false;
			}
		}


		return dtvreturnlist;
	}

	@Override
	public DTVChannelInfo getDtvChannelInfo() throws RemoteException {
		// Returns the cached channelInfo unchanged when the input is not DTV or no entry matches
		// the current channel number, so it may be null or a value set through setTVchanelInfo.
		if (EnumInputSource.values()[getCurInputSource(false)].equals(EnumInputSource.E_INPUT_SOURCE_DTV)) {
			// Lazily fills the shared list on first use.
			if (dtvreturnlist.size() < 1) {
				getDTVChannelListType(0);
			}
			for (DTVChannelInfo info : dtvreturnlist) {
				if (info.miChannelIndex == getDTVCurrentChannel()) {
					channelInfo = info;
					break;
				}
			}
		}
		return channelInfo;
	}

	@Override
	public void setTVchanelInfo(DTVChannelInfo info) throws RemoteException {
		// A null argument is ignored, so the previous channel stays cached.
		if (info != null) {
			this.channelInfo = info;
		}
	}

	@Override
	public boolean startJB() {
		// Removing before sending leaves at most one pending start message, however often this is
		// called; the return value does not depend on the outcome.
		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_START_JB.ordinal());
		TVEVENTHANDLER.sendEmptyMessage(EnumTVEventType.TV_EV_START_JB.ordinal());
		return true;
	}

	private int getPanelTemperature() {
		int ret = mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.WORKING_TEMPERATURE.ordinal()
				, ENUMTVApiType.OUT, 0);
		Log.d("[TVOS]TVServiceHandler", "getPanelTemperature " + ret);
		return ret;
	}

	/**
	 * bStart is sent as 1 or 0, and success means the native side returned exactly 1.
	 */
	private boolean startJBMw(boolean bStart) {
		if (mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.ENTER_JB.ordinal()
				, ENUMTVApiType.INOUT, bStart?1:0) == 1) {
			return true;
		}
		return false;
	}

	/**
	 * Writes the value that getPanelOpenTimeJB reads back through the same WORKING_TIME item.
	 */
	private void setPanelOpenTimeJB(int time) {
		Log.d("[TVOS]TVServiceHandler", "setPanelOpenTimeJB:" + time);
		mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.WORKING_TIME.ordinal()
				, ENUMTVApiType.IN, time);
	}

	@Override
	public int getPanelOpenTimeJB() {
		int time = 0;
		time = mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.WORKING_TIME.ordinal()
				, ENUMTVApiType.OUT, 0);
		return time;
	}

	@Override
	public int getPanelCompensationCountJb() {
		return 0;
	}
	
	private void setPanelCompensationCountJb(int val) {
	}

	private boolean isPanelCompensationFinish() {
		return true;
	}

	@Override
	public boolean getBootupCompensation() {
		// A stored value of -1 is treated as 1, so compensation at boot reads as enabled; any
		// other value except 1 reads as disabled.
		int val = tvosDatabaseHandler.getItemIntVal("PanelCompensationWhenBootup");
		if (val == -1) {
			val = 1;
		}
		return val == 1? true : false;
	}

	@Override
	public void setBootupCompensation(boolean val) {
		tvosDatabaseHandler.setItemVal("PanelCompensationWhenBootup", val?1:0);
	}

    private void startBootupOledCompensation() {
        // Values 1 and 2 of this property skip the broadcast and leave persist.sys.bootupcompst
        // untouched.
        int presssuretest = SystemProperties.getInt("persist.sys.power.presssuretest", 0);
        if(presssuretest == 1 || presssuretest == 2) {
            Log.d("[TVOS]TVServiceHandler", "startBootupOledCompensation not action in presssuretest");
            return;
        }
        Log.d("[TVOS]TVServiceHandler", "startBootupOledCompensation send PANEL_COMPENSATION_ACTION");
        Intent intent = new Intent("com.syvovio.bootuppanelcompensation");
        // FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in apps that are in the stopped state get
        // the broadcast.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        mContext.sendBroadcast(intent);
        // The property is set right after sending, not when compensation finishes.
        SystemProperties.set("persist.sys.bootupcompst","1");
    }

    public boolean isShopMode() {
        if (mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.SHOP_MODE.ordinal()
                , ENUMTVApiType.OUT, 0) == 1) {
            return true;
        }
        return false;
    }

    @Override
    public void saveShopMode(boolean bShopMode) {
        Log.d("[TVOS]TVServiceHandler", "saveShopMode bShopMode:" + bShopMode + " by:" + android.os.Binder.getCallingPid());
        mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.SHOP_MODE.ordinal()
                , ENUMTVApiType.IN, bShopMode? 1 : 0);
	    // The RSSI adjustment is recomputed after every shop-mode change, just as setFactoryMode
	    // does.
	    increaseBluetoothRssi(shouldIncreaseBluetoothRssi());
    }

    @Override
    public boolean cheackTvStatus() {
        // Reads the device status and writes the same value straight back through the IN
        // direction; the method returns true whatever the status is.
        int deviceStatus = mTvJni.chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.CHEACK_TVSTATUS.ordinal()
                , ENUMTVApiType.OUT, 0);
        Log.d("[TVOS]TVServiceHandler", "cheackTvStatus deviceStatus:" + deviceStatus);
        mTvJni.chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.CHEACK_TVSTATUS.ordinal()
                , ENUMTVApiType.IN, deviceStatus);
        return true;
    }

    /**
     * Creates the wake lock on first use and keeps it for later calls. FULL_WAKE_LOCK with
     * ACQUIRE_CAUSES_WAKEUP turns the screen on when acquired, and ON_AFTER_RELEASE keeps it on
     * briefly after release. The release is guarded by isHeld, so calling with false when nothing
     * is held does nothing instead of throwing.
     */
    private void setDreamLock(boolean islock) {
        Log.d("[TVOS]TVServiceHandler", "setDreamLock islock " + islock);
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK 
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.ON_AFTER_RELEASE
                    , this.getClass().getSimpleName());
        }
        if (islock) {
            mWakeLock.acquire();
        } else if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    @Override
    public void setFactoryMode(boolean factoryMode) {
    	Log.d("[TVOS]TVServiceHandler", "setFactoryMode factoryMode " + factoryMode + " by:" + android.os.Binder.getCallingPid());
        // Clearing the caller identity makes the wake lock and Bluetooth work run as this service
        // rather than as the Binder caller; the identity is restored at the end.
        long pid = Binder.clearCallingIdentity();
    	mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.FACTORY_MODE.ordinal()
                , ENUMTVApiType.IN, factoryMode? 1 : 0);

        if (factoryMode) {
            setDreamLock(true);
        } else {
            setDreamLock(false);
        }
        increaseBluetoothRssi(shouldIncreaseBluetoothRssi());
        Binder.restoreCallingIdentity(pid);
    }

    @Override
    public String getDRMKEY() {
        // Stays empty when the file is absent, so callers get "" in that case.
        String key = "";
        File file = new File("/Customer/res/CHINADRM/key.bin");
        if(file.exists()) {
            try {
                String line ="";
                BufferedReader reader = new BufferedReader(new FileReader(file));
                // Each line overwrites key, so the result comes from the last line in the file;
                // only lengths are logged, never the key itself.
                while((line = reader.readLine()) != null) {
                    line = line.replaceAll("\\t", " ");
                    Log.d("[TVOS]TVServiceHandler", "getDRMKEY line length " + line.length());
                    key = line.substring(0, 32);
                }
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.d("[TVOS]TVServiceHandler", "getDRMKEY file not exist");
        }
        Log.d("[TVOS]TVServiceHandler", "getDRMKEY return length " + key.length());
        return key;
    }

	public void setLedFlicker(boolean flick) {
		// Sent as one int array of enable flag, on-duty and period; turning flicker off sends
		// three zeros.
		int[] vale = new int[3];
		if (flick) {
			vale[0] = 1;//open
			vale[1] = 100;//onduty;
			vale[2] = 1500;//period;
		} else {
			vale[0] = 0;
			vale[1] = 0;
			vale[2] = 0;
		}
		mTvJni.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.LED_FLICKER.ordinal()
				, ENUMTVApiType.IN, vale);
	}
    @Override
    public void resetPowerOnLogo() {
        Log.d("[TVOS]TVServiceHandler","resetPowerOnLogo ");
        final String modchanghong="syvovio";
        final String modOboni = "oboni";
        final String modChiq = "chiq";
        final String modSanyo = "sanyo";
        final String modSwarovski ="swarovski";
        final String modelName = "persist.sys.model";
        final String usersel   = "sys.logo.set.usersel";
        final String status   = "sys.logo.set.status";
        // The native return value is used directly as an ordinal into EnumProductType.
        ChOsType.EnumProductType model = ChOsType.EnumProductType.values()[mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CURRENT_PRODUCT_LOGO_TYPE.ordinal()
                                                                                           , ENUMTVApiType.OUT, 0)];
        // Each branch writes the model string and a user-selection index, and always sets the
        // status property to "4". Any product type without its own case falls to the default model
        // string with selection "2".
        switch (model) {
        case E_SYVOVIO:
            SystemProperties.set(modelName, modchanghong);
            SystemProperties.set(usersel, "0");
            SystemProperties.set(status, "4");
            break;
        case E_OBONI:
            SystemProperties.set(modelName, modOboni);
            SystemProperties.set(usersel, "1");
            SystemProperties.set(status, "4");
            break;
        case E_SANYO:
            SystemProperties.set(modelName, modSanyo);
            SystemProperties.set(usersel, "3");
            SystemProperties.set(status, "4");
            break;
        case  E_SWAROVSKI:
            SystemProperties.set(modelName, modSwarovski);
            SystemProperties.set(usersel, "6");
            SystemProperties.set(status, "4");
            break;
        default:
            SystemProperties.set(modelName, modChiq);
            SystemProperties.set(usersel, "2");
            SystemProperties.set(status, "4");
            break;
        }
    }

    @Override
    public String getLivePlayerName() {
    	String livePlayerName = "";
		// Uses the entry returned for Live_app with count 1, and returns "" when there is no entry
		// or its package name is null.
		TvosTvAppConfigXmlInfo livePlayer = tvosConfigHandler.getTvAppWithNameCount("Live_app", 1);
		if (livePlayer != null) {
			String name = livePlayer.strPackageName;
			if (name != null) {
				livePlayerName = name;
			}
		}
        Log.d("[TVOS]TVServiceHandler", "livePlayerName:" + livePlayerName);
    	return livePlayerName;
    }

    @Override
    public void setUserSleepTimer(int timer) {
        Log.d("[TVOS]TVServiceHandler", "setUserSleepTimer:" + timer);
        // Identity is cleared so the alarm and activity are registered as this service; every
        // branch falls through to the restore at the end.
        long pid = Binder.clearCallingIdentity();
        // -1 and 0 both clear the timer; 0 also launches the schedule activity, and other
        // negatives are only logged.
        if (timer == -1) {
            disableUserSleepTimer();
        } else if (timer > 0) {
            // An existing alarm is cancelled first so only one shutdown alarm is pending.
            if(mAlarmManager != null && mPendingIntent != null){
                mAlarmManager.cancel(mPendingIntent);
                mPendingIntent = null;
            }
            Intent intent =  new Intent();
            intent.setAction("com.syvovio.shutdown");
            mTimer = timer;
            // Example: timer 1800 set at elapsed time 5,000,000 ms gives whenelapsed 6,800,000 ms.
            whenelapsed = timer * 1000 + SystemClock.elapsedRealtime();
            mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            mPendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);
            // An exact elapsed-realtime wakeup alarm fires even in idle mode and broadcasts the
            // shutdown action.
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    whenelapsed, mPendingIntent);
            Log.d("[TVOS]TVServiceHandler", "setUserSleepTimer is success");
        } else if(timer == 0){
            disableUserSleepTimer();

            Log.d("[TVOS]TVServiceHandler","start misc schedule activity");
            try{
                Intent it = new Intent();
                it.setAction("com.syvovio.system.schedule.MESSAGE");
                // NEW_TASK is needed because the activity is started from a service context, not
                // from an activity.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("data", 10200);
                mContext.startActivity(it);
            }catch(Exception e){
                e.printStackTrace();
            }
        } else {
            Log.e("[TVOS]TVServiceHandler", "It is an illegal number of time");
        }
        Binder.restoreCallingIdentity(pid);
    }

    @Override
    public int getUserSleepTimer() {
        // Adds 1 to the whole seconds that remain, so partial seconds round up. Example: 2,500 ms
        // left gives 2 + 1 = 3, and 1,000 ms left gives 2.
        int when = (int) ((whenelapsed - SystemClock.elapsedRealtime())
                / 1000 + 1);

        // Returns -1 when no timer is set, no alarm has ever been created, or the deadline has
        // passed by a second or more.
        if( (mTimer != -1) && (when >=0 ) && mAlarmManager!=null) {
            Log.d("[TVOS]TVServiceHandler", "getUserSleepTimer:" + when);
            return when;
        }
        Log.d("[TVOS]TVServiceHandler","getUserSleepTimer: no UserSleepTimer");
        return -1;
    }

    @Override
    public void disableUserSleepTimer() {
        Log.d("[TVOS]TVServiceHandler", "disableUserSleepTimer");
        long pid = Binder.clearCallingIdentity();  
        mTimer = -1;
        whenelapsed = -1;
        // mAlarmManager is kept after cancelling; only the pending intent is dropped, so a later
        // timer reuses the guarded cancel path.
        if(mAlarmManager != null && mPendingIntent != null){
            mAlarmManager.cancel(mPendingIntent);
            mPendingIntent = null;
        }
        Binder.restoreCallingIdentity(pid);
    }

	@Override
	public int getUserSleepTimerStage() {
		Log.d("[TVOS]TVServiceHandler", "getUserSleepTimerStage mTimer:" + mTimer);
		// Timers of 29, 59 and 89 minutes map to stages 1 to 3
		int ret = 0;
		if (mTimer == 1740) {
			ret = 1;
		} else if (mTimer == 3540) {
			ret = 2;
		} else if (mTimer == 5340) {
			ret = 3;
		}

		return ret;
	}

	private int getCpuTemp() {
		return mTvJni.chtvCommonApi(ENUMTVApiGrp.SYSTEM
				,ENUMTVSystemApi.CPU_TEMPERATURE.ordinal()
				, ENUMTVApiType.OUT, 0);
	}

	@Override
	public void updateAudiopath(int iInputSource) {
		Log.d("[TVOS]TVServiceHandler", "updateAudiopath " + iInputSource);
		// Every source whose ordinal is below the media player source creates the audio
		// configuration; the media player source and all later ones release it.
		if (iInputSource < EnumInputSource.E_INPUT_SOURCE_MEDIAPLAYER.ordinal()) {
			mTVAudioConfig.create();
		} else {
			mTVAudioConfig.release();
		}
	}

	/**
	 * Turns factory-mode state into side effects: the wake lock in factory mode, a power
	 * break-down count bump in AM mode, and a FactoryKey broadcast if either is on. In AM mode it
	 * also schedules a timed event.
	 */
	public void updateFactoryViewStatus() {
		boolean factoryMod = getFactoryMode();
		int factoryAmMod = getFactoryAm();
		Log.d("[TVOS]TVServiceHandler", "updateFactoryViewStatus factoryMod:" + factoryMod
				+ ", factoryAmMod:" + factoryAmMod);
		if (factoryMod || factoryAmMod == 1) {
			if (factoryMod) {
				setDreamLock(true);
			}
			if (factoryAmMod == 1) {
				int times = getFactoryAmPowerBreakDownTimes();
				// Pre-increment stores the count plus one, so a stored 4 becomes 5.
				setFactoryAmPowerBreakDownTimes(++times);
			}
			Intent intent = new Intent("FactoryKey");
			intent.putExtra("keyCode", 10000);
			mContext.sendBroadcast(intent);
		}
		if (factoryAmMod == 1) {
			Log.d("[TVOS]TVServiceHandler", "factory am time : start");
			// Removing first keeps a single pending AM-time event, which is then posted to fire
			// after 60,000 ms (one minute).
			TVEVENTHANDLER.removeMessages(
					EnumTVEventType.TV_EV_FACT_AM_TIME.ordinal());
			TVEVENTHANDLER.sendEmptyMessageDelayed(
					EnumTVEventType.TV_EV_FACT_AM_TIME.ordinal(), 
					60 * 1000);
		}
	}
}
