// Stand-in for the set-top-box control app's data types (another app), which cannot be had here.
package com.ch.stbctrlapp.data;

/** The states of the set-top-box control app that the SDK reports. */
public enum ServerState {
    SERVER_ADDED,
    SERVER_REMOVED,
    SERVER_WILL_REPLACED,
    SETTING_CANCELED,
    SETTING_FAIL,
    SETTING_SUCCESS,
    CLIENT_BIND
}
