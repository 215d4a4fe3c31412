// Stand-in for Umeng Share's PlatformConfig (com.umeng.socialize), which no registry here serves:
// keeps the share settings; only the FileProvider authority is used (by ShareAction).
package com.umeng.socialize;

public final class PlatformConfig {

    private static volatile String fileProvider;
    private static volatile String weixinAppId;
    private static volatile String qqAppId;

    private PlatformConfig() {
    }

    public static void setFileProvider(String authority) {
        fileProvider = authority;
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static void setQQZone(String appId, String appKey) {
        qqAppId = appId;
    }

    static String getFileProvider() {
        return fileProvider;
    }
}
