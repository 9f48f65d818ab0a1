package com.syvovio.tvos.common;

import android.os.RemoteException;

import com.syvovio.tvos.jni.ChJniType.ENUMCallBackItem;
import com.syvovio.tvos.model.ChOsType.ENUM3DMode;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVCallBackHandler;

/**
 * 3D manager: hands the 3D format that the TV detects in its input to the listener an app sets.
 */
public class ThreeDimensionManager {

    private static ThreeDimensionManager _threeDimensionManager = null;
    private static ITVService mTVService = null;
    /**
     * Only one listener is held at a time, and it is shared across the process.
     */
    private static IDetected3DListener mDetected3DListener = null;

    /**
     * Only the first call's tvService is kept, as in the other managers.
     */
    protected static ThreeDimensionManager getInstance(ITVService tvService) {
        if (_threeDimensionManager == null) {
            synchronized (ThreeDimensionManager.class) {
                if (_threeDimensionManager == null) {
                    _threeDimensionManager = new ThreeDimensionManager();
                    // Only the first call stores tvService, so a later call with a different
                    // service still gets the manager bound to the first one.
                    mTVService = tvService;
                }
            }
        }
        return _threeDimensionManager;
    }

    private ThreeDimensionManager() {

    }

    /**
     * Receives the 3D mode that the TV detected.
     */
    public interface IDetected3DListener {
        public void onDetected3D(ENUM3DMode e3DMode);
    }

    /**
     * Registers the shared TVCallBackHandler for 3D callbacks, then replaces any listener stored.
     */
    public void setDetected3DListener(IDetected3DListener listener) {
        try {
            // This registers again on every call, even for a null listener. The item goes over as
            // the CH_CALLBACK_3D ordinal, so reordering ENUMCallBackItem changes the int that is
            // sent.
            mTVService.registerCallback(TVCallBackHandler.getInstance(),
                    ENUMCallBackItem.CH_CALLBACK_3D.ordinal());
        } catch (RemoteException e) {
            // A failed registration is only logged, and the listener is still stored below.
            e.printStackTrace();
        }
        mDetected3DListener = listener;
    }

    /**
     * Does nothing when no listener is set or the mode is not an ENUM3DMode ordinal.
     */
    public static void onDetected3D(int i3DMode) {
        // The mode arrives as an int. With n modes, only 0 to n-1 map to a value: -1 or n is
        // dropped. Nothing is delivered before a listener is set.
        if (mDetected3DListener != null && i3DMode >= 0 && i3DMode < ENUM3DMode.values().length) {
            // Maps by ordinal, so the order of ENUM3DMode must match the ints that arrive here.
            mDetected3DListener.onDetected3D(ENUM3DMode.values()[i3DMode]);
        }
    }
}
