// Stand-in for a vendor addition to the Android framework's NTP time service, which Android 15's
// framework lacks. The run says whether the time came from NTP with the system property
// tvos.ntpSuccessful=true; without it no NTP time was had.
package com.android.server;

public class NetworkTimeUpdateService {
    public static boolean IsNtpGetSuccessful() {
        return Boolean.parseBoolean(System.getProperty("tvos.ntpSuccessful"));
    }
}
