// Stand-in for Bugly's CrashReport (com.tencent.bugly:crashreport), a crash-reporting service that
// can't be reached here: the real SDK uploads to its servers, runs logcat and installs its own crash
// handler. This keeps the app id and channel the app hands it and reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {
    private static String appId;
    private static String channel;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }

    public static void setAppChannel(Context context, String channel) {
        CrashReport.channel = channel;
    }
}
