// Stand-in for the set-top-box control app's data types (another app), which cannot be had here.
package com.ch.stbctrlapp.data;

/** One channel of the set-top box, known by its name. */
public class STBChannelData {
    private final String mName;

    public STBChannelData(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
