/*
 * Supplies device identifiers read from DeviceConfigure, each as a string. Every getter returns an
 * empty string until UserStateManager.initialized is true, so callers that run before that point
 * get "" rather than an identifier. getDeviceId builds one best-available ID through a fixed
 * fallback order, and getImei does the same with two IMEI sources.
 */
package app.util2

import android.text.TextUtils
import app.core.UserStateManager
import com.qb.report.DeviceConfigure
import com.qb.scan.App

object DeviceIdProvider {

    fun getAndroidId(): String {
        return if (!UserStateManager.initialized) {
            ""
        } else {
            DeviceConfigure.getAndroidID(App.instance)
        }
    }

    /**
     * 获取QID，为空时依次退回 androidid、imei、imei2、oaid、deviceid
     */
    fun getDeviceId(): String {
        return if (!UserStateManager.initialized) {
            ""
        } else {
            // A non-empty QID is returned as is, without a prefix. Only the fallbacks carry a
            // source prefix.
            var did = DeviceConfigure.getQID()
            if (TextUtils.isEmpty(did)) {
                // Each source is checked in order and fetched again when used. For example, with
                // QID and Android ID empty and IMEI "123", the result is "imei:123". If every
                // check fails, the result is "deviceid:" plus DeviceUtils output, even when that
                // output is empty.
                did = if (!TextUtils.isEmpty(DeviceConfigure.getAndroidID(App.instance))) {
                    "androidid:" + DeviceConfigure.getAndroidID(App.instance)
                } else if (!TextUtils.isEmpty(DeviceConfigure.getImei(App.instance))) {
                    "imei:" + DeviceConfigure.getImei(App.instance)
                } else if (!TextUtils.isEmpty(DeviceConfigure.getImei2(App.instance))) {
                    "imei2:" + DeviceConfigure.getImei2(App.instance)
                } else if (!TextUtils.isEmpty(DeviceConfigure.getOaid())) {
                    "oaid:" + DeviceConfigure.getOaid()
                } else {
                    "deviceid:" + DeviceUtils.getDeviceId(App.instance)
                }
            }
            did
        }
    }

    /**
     * 获取IMEI，为空时使用IMEI2
     */
    fun getImei(): String {
        return if (!UserStateManager.initialized) {
            ""
        } else {
            var imei = DeviceConfigure.getImei(App.instance)
            // If both IMEI and IMEI2 are empty, the result stays empty.
            if (TextUtils.isEmpty(imei)) {
                imei = DeviceConfigure.getImei2(App.instance)
            }
            imei
        }
    }


    fun getOaid(): String {
        return if (!UserStateManager.initialized) {
            ""
        } else
            DeviceConfigure.getOaid()
    }

    fun getDid(): String {
        return if (!UserStateManager.initialized) {
            ""
        } else {
            DeviceConfigure.getDid()
        }
    }

}
