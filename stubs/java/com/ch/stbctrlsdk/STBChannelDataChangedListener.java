// Stand-in for the set-top-box control SDK (another app's client library), which cannot be had here.
package com.ch.stbctrlsdk;

/** Told when the set-top box's channel list changes; resultCode 0 means a new list is ready. */
public interface STBChannelDataChangedListener {
    void onChannelDataChanged(int resultCode);
}
