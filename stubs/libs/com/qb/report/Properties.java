// Stand-in for the maker's closed reporting SDK (com.qb.report), which no registry here serves:
// the SDK's settings, an in-memory map under the keys the app sets ("$appId", "$channel",
// "$packageName", "$deviceId", ...).
package com.qb.report;

import java.util.concurrent.ConcurrentHashMap;

public final class Properties {

    private static final ConcurrentHashMap<String, String> VALUES = new ConcurrentHashMap<>();
    private static final Properties INSTANCE = new Properties();

    private Properties() {
    }

    /** A null value removes the key. */
    public static void setProperty(String key, String value) {
        if (value == null) {
            VALUES.remove(key);
        } else {
            VALUES.put(key, value);
        }
    }

    public static String getProperty(String key, String defaultValue) {
        String value = VALUES.get(key);
        return value != null ? value : defaultValue;
    }

    public static Properties getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return getProperty("$appId", "");
    }

    public String getChannel() {
        return getProperty("$channel", "");
    }

    public String getPackageName() {
        return getProperty("$packageName", "");
    }

    public String getDeviceId() {
        return getProperty("$deviceId", "");
    }

    /** The activation time the server reported, in ms; 0 while none is known. */
    public long getServerActivateTime() {
        try {
            return Long.parseLong(getProperty("$serverActivateTime", "0"));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
