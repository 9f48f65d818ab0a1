/*
 * Entry point of the library. It looks up the "TVService" binder from ServiceManager, converts it
 * to an ITVService and shares that proxy through a static field. getInstance returns null when no
 * service was obtained, so callers must check for null. Every getter throws
 * TVManagerNotInitException while the service is null. The player-style getters build a fresh
 * ImplProxy subclass on each call and return its PlayerImpl under the requested interface. The
 * manager getters return each manager's own getInstance(tvService) result.
 */
package com.syvovio.tvos.common;

import android.content.Context;
import android.os.IBinder;
import android.os.ServiceManager;
import android.util.Log;

import com.syvovio.tvos.atv.ATVChannelManager;
import com.syvovio.tvos.atv.ATVPlayerImplProxy;
import com.syvovio.tvos.atv.IATVPlayer;
import com.syvovio.tvos.atv.TVTeleTextManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.service.ITVService;

public class TVManager {
    private static final String TAG = "[TVOS]TVManager";
    
    private static TVManager tvManager = null;
    /**
     * Static and shared by every getter below; only the constructor assigns it, and it stays null
     * if the lookup or conversion fails.
     */
    private static ITVService tvService = null;
    /**
     * Holds the context from the call that created the instance; contexts passed to later
     * getInstance calls are not stored.
     */
    private Context mContext = null;

    /**
     * Any exception during the lookup is caught and printed, leaving tvService null; the context
     * is stored either way.
     */
    private TVManager(Context context) {
        try {
            IBinder binder = ServiceManager.getService("TVService");
            if (binder != null) {
                Log.d(TAG, binder.toString());
                tvService = ITVService.Stub.asInterface(binder);
                if (tvService == null) {
                    Log.e(TAG, "Can not get TV Service!");
                } else {
                    // TVOSLog receives the service only when it is non-null, because setTvService
                    // immediately makes a remote call to fetch the debug level.
                    TVOSLog.setTvService(tvService);
                }
            } else {
                Log.e(TAG, "Can not get TV Service!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mContext = context;
    }

    /**
     * When the service could not be obtained, the new instance is dropped and null is returned.
     * tvManager stays null, so the next call repeats the binder lookup.
     */
    public static TVManager getInstance(Context context) {
        if (tvManager == null) {
            synchronized (TVManager.class) {
                if (tvManager == null) {
                    Log.d(TAG, "Create TVManager");
                    tvManager = new TVManager(context);
                    if (tvService == null) {
                        tvManager = null;
                    }
                }
            }
        }
        Log.d(TAG, "return TVManager instance " + tvManager);
        return tvManager;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Each call builds a new proxy object. The returned PlayerImpl is assigned to ITVPlayer here,
     * and the same type is returned as IResourceManager and ISourceManager below, so PlayerImpl
     * implements all three.
     */
    public ITVPlayer getTVPlayer() throws TVManagerNotInitException {
        if (tvService == null) {
            throw new TVManagerNotInitException();
        }
        TVPlayerImplProxy implcld = new TVPlayerImplProxy();
        return implcld.getPlayerImplInstance(tvService);
    }

    public IATVPlayer getATVPlayer() throws TVManagerNotInitException {
        if (tvService == null) {
            throw new TVManagerNotInitException();
        }
        ATVPlayerImplProxy implcld = new ATVPlayerImplProxy();
        return implcld.getPlayerImplInstance(tvService);
    }

    public IResourceManager getResourceManager()
            throws TVManagerNotInitException {
        if (tvService == null) {
            throw new TVManagerNotInitException();
        }
        ResourceManagerImplProxy implcld = new ResourceManagerImplProxy();
        return implcld.getPlayerImplInstance(tvService);
    }

    public ISourceManager getSourceManager() throws TVManagerNotInitException {
        if (tvService == null) {
            throw new TVManagerNotInitException();
        }
        SourceManagerImplProxy implcld = new SourceManagerImplProxy();
        return implcld.getPlayerImplInstance(tvService);
    }

    public ATVChannelManager getATVChannelManager()
            throws TVManagerNotInitException {
        if (tvService == null) {
            throw new TVManagerNotInitException();
        }
        // The remaining getters return the target class's singleton; whether a later tvService
        // argument is kept depends on each getInstance.
        return ATVChannelManager.getInstance(tvService);
    }

    public SoundManager getSoundManager() throws TVManagerNotInitException {
        if (tvService == null) {
            throw new TVManagerNotInitException();
        }
        return SoundManager.getInstance(tvService);
    }

    public PictureManager getPictureManager() throws TVManagerNotInitException {
        if (tvService == null) {
            throw new TVManagerNotInitException();
        }
        return PictureManager.getInstance(tvService);
    }

    public ThreeDimensionManager getThreeDimensionManager()
            throws TVManagerNotInitException {
        if (tvService == null) {
            throw new TVManagerNotInitException();
        }
        return ThreeDimensionManager.getInstance(tvService);
    }

    public MiscManager getMiscManager() throws TVManagerNotInitException {
        if (tvService == null) {
            throw new TVManagerNotInitException();
        }
        return MiscManager.getInstance(tvService);
    }

    public SystemManager getSystemManager() throws TVManagerNotInitException {
        if (tvService == null) {
            throw new TVManagerNotInitException();
        }
        return SystemManager.getInstance(tvService);
    }

    public HotelManager getHotelManager() throws TVManagerNotInitException {
        if (tvService == null) {
            throw new TVManagerNotInitException();
        }
        return HotelManager.getInstance(tvService);
    }

    public CECManager getCECManager() throws TVManagerNotInitException {
        if (tvService == null) {
            throw new TVManagerNotInitException();
        }
        return CECManager.getInstance(tvService);
    }

    public TVTeleTextManager getTVTeleTextManager()
            throws TVManagerNotInitException {
        if (tvService == null) {
            throw new TVManagerNotInitException();
        }
        return TVTeleTextManager.getInstance(tvService);
    }
}
