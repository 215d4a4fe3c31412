/*
 * Wraps the ThinkingAnalytics SDK for event tracking, user identity and profile properties. Every
 * public method returns early unless isEnabled holds. instance is assigned only by initSdk, so
 * initSdk must run before any other call. Identifiers come from DeviceIdProvider and DeviceUtils.
 * Each action is also written to Logger.error.
 */
package app.util2

import android.os.Build
import android.text.TextUtils
import app.core.UserStateManager
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.qb.scan.App
import org.json.JSONObject
import kotlin.properties.Delegates

object ThinkingAnalytics {

    /**
     * Reading instance before initSdk has assigned it throws IllegalStateException.
     */
    var instance: ThinkingAnalyticsSDK by Delegates.notNull()
    /**
     * Needs UserStateManager.initialized plus the literal check after it.
     */
    val isEnabled: Boolean
        get() = UserStateManager.initialized && (!TextUtils.isEmpty("") || !TextUtils.isEmpty(""))

    fun initSdk() {
        if (!isEnabled) return
        // This assignment is what makes instance readable for every other method.
        instance = ThinkingAnalyticsSDK.sharedInstance(App.instance, "", "https://ta-api.example")
    }

    fun trackEvent(eventName: String) {
        if (!isEnabled) return
        instance.track(eventName)
        Logger.error("eventId：$eventName")
    }

    fun setAccountId() {
        if (!isEnabled) return
        instance.login(DeviceIdProvider.getDeviceId())
        Logger.error("eventId set_account_id：" + DeviceIdProvider.getDeviceId())
    }

    fun logout() {
        if (!isEnabled) return
        instance.logout()
        Logger.error("eventId logout")
    }

    fun setSuperProperties() {
        if (!isEnabled) return
        val superProperties = JSONObject()
        superProperties.put("os_version", Build.VERSION.RELEASE)
        superProperties.put("source", "android")
        superProperties.put("android_id", DeviceIdProvider.getAndroidId())
        instance.setSuperProperties(superProperties)
        Logger.error("eventId public：$superProperties")
    }

    fun setDynamicSuperProperties() {
        if (!isEnabled) return
        // The SDK calls this tracker when tracking. So sm_id and rsm_id are read fresh each time,
        // unlike the fixed values set in setSuperProperties.
        instance.setDynamicSuperPropertiesTracker {
            getDynamicSuperProperties()
        }
    }

    fun setUserProfile() {
        if (!isEnabled) return
        val superProperties = JSONObject()
        superProperties.put("app_version", DeviceUtils.getVersionName(App.instance))
        superProperties.put("source", "android")
        superProperties.put("android_id", DeviceIdProvider.getAndroidId())
        // sm_id is the prefixed fallback ID from getDeviceId. rsm_id is the raw DeviceConfigure
        // did.
        superProperties.put("sm_id", DeviceIdProvider.getDeviceId())
        superProperties.put("rsm_id", DeviceIdProvider.getDid())
        // Records the local time of this call as the last visit.
        superProperties.put("last_visit_time", DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"))
        instance.user_set(superProperties)
        Logger.error("eventId user_set：$superProperties")
    }

    fun trackEventWithParams(eventName: String, params: HashMap<String, Any>) {
        if (!isEnabled) return
        // The map is converted into a JSONObject, so its values must be types JSONObject accepts.
        instance.track(eventName, JSONObject(params))
        Logger.error("eventId：$eventName, eventParams：$params")
    }

    fun calibrateTime(time: Long) {
        if (!isEnabled) return
        // Calls the static SDK method without touching instance, but is still gated by isEnabled.
        ThinkingAnalyticsSDK.calibrateTime(time)
        Logger.error("eventId set calibrate time：$time")
    }

    fun identifyDevice() {
        if (!isEnabled) return
        val rawId = DeviceUtils.getDeviceId(App.instance)
        // identify receives Md5Signer.sign of the raw device ID, not the raw ID itself. Both
        // values go to the log.
        val signedId = Md5Signer.sign(rawId)
        Logger.error("eventId identify_id：$signedId $rawId")
        instance.identify(signedId)
    }

    fun identify(did: String) {
        if (!isEnabled) return
        Logger.error("eventId sm_identify_id：$did")
        instance.identify(did)
    }

    /**
     * Has no isEnabled check of its own. It is reached only through the tracker that
     * setDynamicSuperProperties installs after its check.
     */
    private fun getDynamicSuperProperties(): JSONObject {
        val did = DeviceIdProvider.getDeviceId()
        val superProperties = JSONObject()
        superProperties.put("sm_id", did)
        superProperties.put("rsm_id", DeviceIdProvider.getDid())
        Logger.error("eventId public dynamic：$superProperties")
        return superProperties
    }
}
