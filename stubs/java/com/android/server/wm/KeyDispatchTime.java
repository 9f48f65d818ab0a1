// Stand-in for a vendor addition to the Android window manager (IWindowManager's
// getLatestDispatchKeytime), which Android 15's framework lacks: the uptime in milliseconds of the
// last key that the window manager dispatched. No key is dispatched on this host, so it stays 0,
// the value the window manager gives before its first key.
package com.android.server.wm;

import android.os.RemoteException;

public class KeyDispatchTime {
    private static long sLatestDispatchKeytime = 0;

    public static long getLatestDispatchKeytime() throws RemoteException {
        return sLatestDispatchKeytime;
    }
}
