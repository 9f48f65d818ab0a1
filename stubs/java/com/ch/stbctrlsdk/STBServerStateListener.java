// Stand-in for the set-top-box control SDK (another app's client library), which cannot be had here.
package com.ch.stbctrlsdk;

import com.ch.stbctrlapp.data.ServerState;

/** Told how the set-top-box control app (the server side) stands. */
public interface STBServerStateListener {
    void onServerStateChanged(ServerState serverState);
}
