// Stand-in for the set-top-box control SDK (another app's client library), which cannot be had here.
// The set-top box is set up when the run gives its channels in the system property
// tvos.stb.channels (names, comma-separated); tvos.stb.irPlugged=true says that the IR emitter
// that drives it is plugged in. Without them no set-top box is set up and its list is empty.
package com.ch.stbctrlsdk;

import android.content.Context;

import com.ch.stbctrlapp.data.STBChannelData;
import com.ch.stbctrlapp.data.ServerState;
import com.ch.stbctrlsdk.Exception.STBCtrlNotInstallException;

import java.util.ArrayList;

public class STBManager {
    private STBChannelDataChangedListener mChannelDataListener;
    private STBIRStateChangedListener mIRStateListener;
    private STBServerStateListener mServerStateListener;
    private int mPlayingIndex = -1;

    public STBManager(Context context) {
    }

    /** The listener hears at once whether a channel list is ready (0) or not (-1). */
    public void setChannelDataChangedListener(STBChannelDataChangedListener listener) {
        mChannelDataListener = listener;
        if (listener != null) {
            listener.onChannelDataChanged(isSetting() ? 0 : -1);
        }
    }

    /** The listener hears at once whether the IR emitter is plugged in. */
    public void setIRStateChangedListener(STBIRStateChangedListener listener) {
        mIRStateListener = listener;
        if (listener != null) {
            listener.onIRStateChanged(isIRPlugged());
        }
    }

    /** The listener hears at once that the client is bound, when the control app is set up. */
    public void setServerStateListener(STBServerStateListener listener) {
        mServerStateListener = listener;
        if (listener != null && isSetting()) {
            listener.onServerStateChanged(ServerState.CLIENT_BIND);
        }
    }

    public boolean isSetting() {
        return System.getProperty("tvos.stb.channels") != null;
    }

    public boolean isIRPlugged() {
        return Boolean.parseBoolean(System.getProperty("tvos.stb.irPlugged"));
    }

    public ArrayList<STBChannelData> getChannelList() {
        ArrayList<STBChannelData> list = new ArrayList<STBChannelData>();
        String channels = System.getProperty("tvos.stb.channels");
        if (channels != null) {
            for (String name : channels.split(",")) {
                if (!name.trim().isEmpty()) {
                    list.add(new STBChannelData(name.trim()));
                }
            }
        }
        return list;
    }

    /** Tunes the set-top box to the zero-based channel index. */
    public void play(int index) throws STBCtrlNotInstallException {
        if (!isSetting()) {
            throw new STBCtrlNotInstallException();
        }
        mPlayingIndex = index;
    }

    /** Drops the listeners; nothing is heard after this. */
    public void release() {
        mChannelDataListener = null;
        mIRStateListener = null;
        mServerStateListener = null;
        mPlayingIndex = -1;
    }
}
