/*
 * Level-gated wrapper around android.util.Log. The level is fetched from the TV service once, when
 * setTvService is called, and can be overridden with setDebugLevel. Errors are always logged; w
 * needs a level above 1, i above 2, d above 3 and v above 4. At the default level 0 only errors
 * appear, and at level 3 e, w and i print while d and v are dropped.
 */
package com.syvovio.tvos.common;

import android.os.RemoteException;
import android.util.Log;

import com.syvovio.tvos.service.ITVService;

public class TVOSLog {

    private static ITVService mTvService = null;
    private static int mDebugLevel = 0;

    /**
     * Protected so only package code such as TVManager can install the service; it refreshes the
     * level right away.
     */
    protected static void setTvService(ITVService tvService) {
        mTvService = tvService;
        getDebugLevel();
    }

    public static void setDebugLevel(int level) {
        mDebugLevel = level;
    }

    /**
     * Returns nothing; it overwrites mDebugLevel with the service value, and on RemoteException
     * the previous level is kept.
     */
    public static void getDebugLevel() {
        try {
            mDebugLevel = mTvService.getDebugLevel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        if(mDebugLevel > 2) {
            Log.i(tag, msg);
         }
       
    }

    public static void d(String tag, String msg) {
        if(mDebugLevel > 3) {
            Log.d(tag, msg);
         }
       
    }

    public static void v(String tag, String msg) {
        if(mDebugLevel > 4) {
            Log.v(tag, msg);
         }
       
    }

    public static void w(String tag, String msg) {
        if(mDebugLevel > 1) {
            Log.w(tag, msg);
         }
        
    }
}
