/*
 * Android Service that hands clients a TVServiceHandler as its binder, built with an STBManager
 * and the TVCallBack singleton. Only the Context constructor creates the binder and STB manager;
 * onBind returns that binder, and onDestroy unregisters everything on it before releasing the STB
 * manager.
 */
package com.syvovio.tvos.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ch.stbctrlsdk.STBManager;

public class TVService extends Service {

    public static final String SERVICE_NAME = "TVService";
    private static final String TAG = "[TVOS]TVService";

    private ITVService.Stub mBinder;
    private Context mContext;
    /**
     * Created at field initialization, so it exists before the constructor passes it, with the
     * same TVCallBack singleton, to the handler.
     */
    protected TVEventHandler tvEventHandler = new TVEventHandler(TVCallBack.getInstance());
    STBManager stbManager = null;

    /**
     * Sets neither mBinder nor stbManager; only the Context constructor builds them.
     */
    public TVService() {

    }

    public TVService(Context context) {

        mContext = context;
        stbManager = new STBManager(mContext);
        mBinder = new TVServiceHandler(mContext, tvEventHandler, TVCallBack.getInstance(),
                stbManager);
    }
    
    @Override
    public void onCreate() {
        
        Log.i(TAG, "onCreate");
        super.onCreate();
    }
    
    @Override
    public void onStart(Intent intent, int startId) {
        Log.i(TAG, "onStart service start id=" + startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onbind " + intent);        
        return mBinder;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        try {
            // Runs before the STB manager is released; a RemoteException is only printed, so
            // release still happens.
            mBinder.unregisterAll();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        stbManager.release();
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        Log.i(TAG, "onRebind");
        super.onRebind(intent);
    }

    public Context getContext() {
        
        return mContext;
    }
    
    public ITVService.Stub getBinder() {
        return mBinder;
    }

}
