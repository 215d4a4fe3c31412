// Stand-in for Umeng's MobclickAgent (com.umeng.umsdk:common), an analytics service that can't be
// reached here (and whose classes the JVM's verifier refuses): events are kept in memory once
// UMConfigure.init has run.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        if (UMConfigure.isInit()) {
            EVENTS.add(eventId);
        }
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        if (UMConfigure.isInit()) {
            EVENTS.add(eventId + values);
        }
    }
}
