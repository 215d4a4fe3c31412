// Stand-in for ThinkingData's ThinkingAnalyticsSDK (cn.thinkingdata.android), which no registry
// here serves: an analytics service that sends nothing; it keeps the ids, super properties and the
// last events in memory only.
package cn.thinkingdata.android;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ThinkingAnalyticsSDK {

    /** Supplies properties read again for every event. */
    public interface DynamicSuperPropertiesTracker {
        JSONObject getDynamicSuperProperties();
    }

    private static final int MAX_EVENTS = 100;
    private static final Map<String, ThinkingAnalyticsSDK> INSTANCES = new HashMap<>();
    private static volatile long timeOffsetMs;

    private final JSONObject superProperties = new JSONObject();
    private final JSONObject userProperties = new JSONObject();
    private final Deque<JSONObject> events = new ArrayDeque<>();
    private DynamicSuperPropertiesTracker dynamicTracker;
    private String accountId;
    private String distinctId;

    private ThinkingAnalyticsSDK() {
    }

    /**
     * Context and serverUrl are ignored here, unlike the SDK, which sends events to serverUrl.
     */
    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId,
            String serverUrl) {
        ThinkingAnalyticsSDK instance = INSTANCES.get(appId);
        if (instance == null) {
            instance = new ThinkingAnalyticsSDK();
            INSTANCES.put(appId, instance);
        }
        return instance;
    }

    /** Takes the server time in ms; event times are shifted by its difference to the clock. */
    public static void calibrateTime(long timestamp) {
        timeOffsetMs = timestamp - System.currentTimeMillis();
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        try {
            JSONObject all = new JSONObject();
            merge(all, superProperties);
            if (dynamicTracker != null) {
                merge(all, dynamicTracker.getDynamicSuperProperties());
            }
            merge(all, properties);
            event.put("#event_name", eventName);
            event.put("#time", System.currentTimeMillis() + timeOffsetMs);
            event.put("#account_id", accountId);
            event.put("#distinct_id", distinctId);
            event.put("properties", all);
        } catch (JSONException e) {
            return;
        }
        events.addLast(event);
        while (events.size() > MAX_EVENTS) {
            events.removeFirst();
        }
    }

    public synchronized void login(String accountId) {
        this.accountId = accountId;
    }

    public synchronized void logout() {
        this.accountId = null;
    }

    public synchronized void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public synchronized void setSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    public synchronized void setDynamicSuperPropertiesTracker(
            DynamicSuperPropertiesTracker tracker) {
        this.dynamicTracker = tracker;
    }

    /**
     * User properties are only merged into memory here and never read, unlike the SDK, which
     * uploads them.
     */
    public synchronized void user_set(JSONObject properties) {
        merge(userProperties, properties);
    }

    private static void merge(JSONObject target, JSONObject source) {
        if (source == null) {
            return;
        }
        for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                target.put(key, source.opt(key));
            } catch (JSONException ignored) {
                // Only thrown for a null key or a non-finite number, which a JSONObject never
                // holds.
            }
        }
    }
}
