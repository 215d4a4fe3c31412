// Stand-in for the maker's closed reporting SDK (com.qb.report), which no registry here serves:
// a reporting service that sends nothing. Init gives DeviceConfigure its Context; traces are kept
// in memory only (the last 100).
package com.qb.report;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public final class QBReporter {

    private static final int MAX_TRACES = 100;
    private static final Deque<Map<String, String>> TRACES = new ArrayDeque<>();

    private QBReporter() {
    }

    public static void preInit(Context context, boolean debug) {
        DeviceConfigure.attach(context);
    }

    public static void init(Context context, boolean debug) {
        DeviceConfigure.attach(context);
    }

    /** Nothing is collected here, so there is nothing to refresh. */
    public static void updateDeviceInfo() {
    }

    public static synchronized void onTrace(String event, Map<String, String> properties) {
        Map<String, String> trace = new HashMap<>();
        if (properties != null) {
            trace.putAll(properties);
        }
        trace.put("$event", event);
        TRACES.addLast(trace);
        while (TRACES.size() > MAX_TRACES) {
            TRACES.removeFirst();
        }
    }
}
