/*
 * Stores TV settings as int and long entries in Android's system settings table through one shared
 * ContentResolver, and resets them to defaults. getInstance must run first, since it captures the
 * Context and resolver that every read and write uses. initDatabase checks a marker entry and
 * calls resetDefault when the marker is missing or not 0xaa55. resetDefault asks the TV service
 * handler for the chassis name and channel config to choose some defaults, and clears per-source
 * entries through resetSource. The last input source is stored as an ordinal, and whether it is
 * DTV is also kept in a persistent system property.
 */
package com.syvovio.tvos.service;

import android.content.ContentResolver;
import android.content.Context;
import android.os.SystemProperties;
import android.provider.Settings;

import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ENUMTVApiGrp;
import com.syvovio.tvos.model.ENUMTVApiType;
import com.syvovio.tvos.model.EnumInputSource;

public class TVOSDatabase {
    private static final String TAG = "[TVOS]TVOSDatabase";
    /**
     * Key of the marker entry; resetDefault writes 0xaa66 to it before resetting and 0xaa55 after,
     * and initDatabase treats any other value as needing a reset.
     */
    private static final String TVOS_DATABASE_FLG = "tvos_database_flg";
    private static TVOSDatabase _tvosDatabase = null;
    private static ContentResolver resolver = null;
    /**
     * column name.
     */
    public final static String TVOS_LAST_INPUT_SOURCE_MAIN = "tvos_last_input_source_main";
    public final static String SCREEN_PROTECT_MODE = "ScreenProtectMode";
    public final static String SCHEDULE_TASK_NUM = "ScheduleTaskNum";
    public final static String SCHEDULE_TASK_TYPE = "ScheduleTaskType";
    public final static String SCHEDULE_TASK_TIME = "ScheduleTaskTime";
    public final static String SCHEDULE_TASK_INFO = "ScheduleTaskInfo";
    public final static String NOSIGNAL_POWEROFF = "NoSignalPoweroff";
    public final static String TV_CURRENT_CHANNEL = "TvCurChannelNum";
    public final static String ATV_FAVORITE = "ATVFavorite";
    public final static String TV_HELP_ONOFF = "TvHelponoff";
    /**
     * Prefix keys; resetSource appends a source ordinal, so source 3 uses the keys sourceName3 and
     * sourceTimes3.
     */
    public final static String SOURCE_NAME_INDEX = "sourceName";
    public final static String SOURCE_WATCH_TIMES = "sourceTimes";
    public final static String SMART_SOURCE_ONOFF = "smartSourceOnOff";
    public final static String AUTO_SLEEP_ONOFF = "autoSleepOnOff";
    public final static String PANELOPEN_MINTIME = "panelopenmintime";
    public final static String FACTORY_AM = "factoryam";
    public final static String PANEL_COMPENSATION_COUNT = "PanelCompensationCount";
    public final static String CHASSIS_5507 = "ZLM61Hi";

    private static Context mContext;
    /**
     * Length passed to chtvCommonApiGetString when reading the chassis name.
     */
    private static int CHTV_NAME_SIZE = 24;

    private TVOSDatabase() {
    }

    /**
     * Builds the singleton on first call with double-checked locking on TVOSConfig.class; the
     * Context given on that first call is kept, and later calls ignore their argument.
     */
    protected static TVOSDatabase getInstance(Context context) {

        if (_tvosDatabase == null) {

            //first Lock
            synchronized (TVOSConfig.class) {

                //second filter
                if (_tvosDatabase == null) {
                    _tvosDatabase = new TVOSDatabase();
                    mContext = context;
                    // Shared by every settings read and write below, so none of them work before
                    // this runs.
                    resolver = mContext.getContentResolver();
                }
            }
        }
        return _tvosDatabase;
    }
    
    /**
     * reset the database.
     * @param mtvservice 
     *            used to query the chassis name and channel config.
     */
    public void resetDefault(TVServiceHandler mtvservice) {
        //set database default flag.
        setItemVal(TVOS_DATABASE_FLG, 0xaa66);
        // The marker was just set to 0xaa66, so if the reset stops partway the marker is not
        // 0xaa55 and initDatabase resets again on the next start.
        setItemVal(TVOS_LAST_INPUT_SOURCE_MAIN, EnumInputSource.E_INPUT_SOURCE_ATV.ordinal());
        String chassisName = "";
        chassisName = mtvservice.chtvCommonApiGetString(ENUMTVApiGrp.MISC,
                ChOsType.ENUMTVMiscApi.PRODUCT_CHASSIS_NAME.ordinal(), CHTV_NAME_SIZE);
        // A chassis name equal to ZLM61Hi selects the particle screen protect mode; any other name
        // selects eye-love.
        if (CHASSIS_5507.equals(chassisName)) {
            setItemVal(SCREEN_PROTECT_MODE,
                    ChOsType.ENUMScreenProtectMode.CH_SCREEN_PROTECT_MODE_PARTICLE.ordinal());
        } else {
            setItemVal(SCREEN_PROTECT_MODE, ChOsType.ENUMScreenProtectMode.CH_SCREEN_PROTECT_MODE_EYELOVE
                    .ordinal());
        }
        //schedule
        setItemVal(SCHEDULE_TASK_NUM, 0);
        //nosignal power off
        setItemVal(NOSIGNAL_POWEROFF, 1);
        
        //atv favorite
        setItemVal(ATV_FAVORITE, 0);
        
        //tv help
        setItemVal(TV_HELP_ONOFF, 0);
        
        // sleep
        if(0 == mtvservice.chtvCommonApi(ENUMTVApiGrp.MISC, ChOsType.ENUMTVMiscApi.CHANNEL_CONFIG
                .ordinal(), ENUMTVApiType.OUT, 0)) {
            // A channel config result of 0 turns auto sleep off; any other result turns it on.
            setItemVal(AUTO_SLEEP_ONOFF, 0);
        } else {
            setItemVal(AUTO_SLEEP_ONOFF, 1);
        }
        
        // factory AM
        setItemVal(FACTORY_AM, 0);
                
        //source name and watch times.
        resetSource();
        
        // Written last so the 0xaa55 marker only appears after every default above is stored.
        setItemVal(TVOS_DATABASE_FLG, 0xaa55);
    }

    /**
     * Clears the name and watch-time entries for each input source ordinal below
     * E_INPUT_SOURCE_NONE, then turns smart source on.
     */
    private void resetSource() {
        String sItem = null;
        String sItem2 = null;
        int recod = 0;
        for(int i = 0, l = EnumInputSource.E_INPUT_SOURCE_NONE.ordinal(); i < l; i++) {
            sItem = SOURCE_NAME_INDEX + i;
            sItem2 = SOURCE_WATCH_TIMES + i;
            recod = getItemIntVal(sItem);
            // Writes 0 only for an entry that exists with a nonzero value; a missing entry reads
            // as -1 and stays absent, and an entry already at 0 is not rewritten.
            if(-1 != recod && 0 != recod) {
                setItemVal(sItem, 0);
            }
            recod = getItemIntVal(sItem2);
            if(-1 != recod && 0 != recod) {
                setItemVal(sItem2, 0);
            }
        }
        setItemVal(SMART_SOURCE_ONOFF, 1);
    }
    
    /**
     * init the database when have no database or earser the database. 
     * @param mtvservice    used to query the chassis name and channel config.
     */
    public void initDatabase(TVServiceHandler mtvservice) {

        boolean bInitFlg = false;

        try {
            // getInt without a default throws when the key is missing, and the catch below treats
            // that as needing a reset too.
            if (Settings.System.getInt(resolver, TVOS_DATABASE_FLG) == 0xaa55) {
                bInitFlg = false;
            } else {
                bInitFlg = true;
            }
        }
        catch (Settings.SettingNotFoundException e) {
            bInitFlg = true;
        }
        
        if (bInitFlg) {
            resetDefault(mtvservice);
        }
    }
    
    /**
     * set item value to data base(int).
     * @return 
     *              true: success, false: false
     */
    public boolean setItemVal(String sItemName, int iValue) {

        // Always returns true; the result of putInt is not passed on.
        Settings.System.putInt(resolver, sItemName, iValue);

        return true;
    }
    
    /**
     * set item value to data base(long).
     * @return 
     *              true: success, false: false
     */
    public boolean setItemVal(String sItemName, long value) {

        Settings.System.putLong(resolver, sItemName, value);

        return true;
    }
    
    /**
     * get item value from data base(int).
     * @return 
     *              0xFFFFFFFF: false, other: item value
     */
    public int getItemIntVal(String sItemName) {

        // Returns -1 when the key is missing, so a stored -1 cannot be told apart from an absent
        // entry.
        return Settings.System.getInt(resolver, sItemName, -1);
    }
    
    /**
     * get item value from data base(long).
     * @return 
     *              -1: false, other: item value
     */
    public long getItemLongVal(String sItemName) {

        return Settings.System.getLong(resolver, sItemName, -1);
    }
    
    /**
     * set last inputsource to data base.
     * 
     * @return true: success, false: false
     */
    public boolean setLastInputSource(EnumInputSource eInputSource) {

        // HDMI4 returns true without setting the property or the stored entry, so the source saved
        // earlier stays in place.
        if (eInputSource.equals(EnumInputSource.E_INPUT_SOURCE_HDMI4)) {

            return true;
        } else if (eInputSource.equals(EnumInputSource.E_INPUT_SOURCE_DTV)) {

            // The property is true only when DTV is saved and false for every other saved source.
            SystemProperties.set("persist.sys.poweron.dtv", "true");

        } else {

            SystemProperties.set("persist.sys.poweron.dtv", "false");
        }
        return setItemVal(TVOS_LAST_INPUT_SOURCE_MAIN, eInputSource.ordinal());
    }
    
    /**
     * get last inputsource from data base.
     * 
     * @return the eInputSource
     */
    public EnumInputSource getLastInputSource() {

        // A missing entry reads as -1 and fails the range check below, giving ATV; a stored 2
        // below NONE's ordinal maps to values()[2].
        int iInputSource = getItemIntVal(TVOS_LAST_INPUT_SOURCE_MAIN);
        EnumInputSource eInputSource = EnumInputSource.E_INPUT_SOURCE_ATV;

        if ((iInputSource < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) 
                && (iInputSource > -1)) {

            eInputSource = EnumInputSource.values()[iInputSource];
        }
        return eInputSource;
    }
    
    
}
