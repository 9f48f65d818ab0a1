// Stand-in for the set-top-box control SDK (another app's client library), which cannot be had here.
package com.ch.stbctrlsdk;

/** Told when the IR emitter that drives the set-top box is plugged in or out. */
public interface STBIRStateChangedListener {
    void onIRStateChanged(boolean isPlugged);
}
