/*
 * Sends Umeng events through MobclickAgent, with or without one key-value parameter. Each call
 * returns early unless isTrackingEnabled holds, which needs UserStateManager.initialized.
 */
package app.util2

import android.text.TextUtils
import app.core.UserStateManager
import com.qb.scan.App
import com.umeng.analytics.MobclickAgent

object UmengEventTracker {
    /**
     * Returns the object itself, so instance and direct calls reach the same state.
     */
    val instance: UmengEventTracker
        get() = this

    fun isTrackingEnabled(): Boolean =
        UserStateManager.initialized && (!TextUtils.isEmpty("1") || !TextUtils.isEmpty("1"))

    fun trackEvent(eventName: String) {
        if (!isTrackingEnabled()) return
        MobclickAgent.onEvent(App.instance, eventName)
        Logger.error("um eventId：$eventName")
    }

    fun trackEventWithParam(eventName: String, key: String, value: String) {
        if (!isTrackingEnabled()) return
        // Each call sends exactly one key-value pair in a new map.
        val map = HashMap<String, String>()
        map[key] = value
        MobclickAgent.onEvent(App.instance, eventName, map)
        Logger.error("um eventId：$eventName key:$key value: $value")
    }

}
