// Stand-in for the maker's closed reporting SDK (com.qb.report), which no registry here serves:
// device ids read from the device where Android allows it (ANDROID_ID), and otherwise a random
// UUID made once and kept in SharedPreferences. There is no OAID or IMEI source, so those are "".
// The context-free getters work once QBReporter.preInit/init (or a getter taking a Context) has
// given a Context; before that they return "".
package com.qb.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceConfigure {

    private static volatile Context appContext;

    private DeviceConfigure() {
    }

    static void attach(Context context) {
        if (appContext == null && context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    /** The SDK's user id; here a UUID kept on the device. */
    public static String getQID() {
        return storedId("qid");
    }

    /** The SDK's device id; here a UUID kept on the device. */
    public static String getDid() {
        return storedId("did");
    }

    /** No OAID provider is present, so this is always "". */
    public static String getOaid() {
        return "";
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        attach(context);
        String id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /** Apps may not read the IMEI since Android 10, so this is always "". */
    public static String getImei(Context context) {
        attach(context);
        return "";
    }

    /** Apps may not read the IMEI since Android 10, so this is always "". */
    public static String getImei2(Context context) {
        attach(context);
        return "";
    }

    /** Calls the listener at once with the id for "qid", "did" or "oaid", else "". */
    public static void get(String key, OnGetListener listener) {
        String value;
        if ("qid".equals(key)) {
            value = getQID();
        } else if ("did".equals(key)) {
            value = getDid();
        } else if ("oaid".equals(key)) {
            value = getOaid();
        } else {
            value = "";
        }
        if (listener != null) {
            listener.onGet(value);
        }
    }

    private static synchronized String storedId(String key) {
        Context context = appContext;
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("qb_report_ids",
                Context.MODE_PRIVATE);
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }
}
