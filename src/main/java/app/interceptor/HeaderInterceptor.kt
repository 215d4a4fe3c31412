package app.interceptor

import app.util2.DeviceUtils
import com.qb.scan.App
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The GET calls carry no parameters, so the server tells users apart by this device id.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces any deviceId already set, so each request carries exactly one.
        val request = chain.request().newBuilder()
            .header("deviceId", DeviceUtils.getDeviceId(App.instance))
            .build()
        return chain.proceed(request)
    }
}
