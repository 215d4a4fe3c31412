// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common). The real aar is served, but its
// obfuscated classes fail the JVM's bytecode verifier, so Robolectric can't load them; this keeps
// what the app hands it, so that MobclickAgent records only after init.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    static volatile boolean initialized;
    static volatile String channel;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.channel = channel;
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }
}
