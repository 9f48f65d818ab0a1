// Stand-in for the set-top-box control SDK (another app's client library), which cannot be had here.
package com.ch.stbctrlsdk.Exception;

/** The set-top-box control app is not installed, so the set-top box cannot be driven. */
public class STBCtrlNotInstallException extends Exception {
}
