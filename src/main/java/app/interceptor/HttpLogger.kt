/*
 * Forwards each OkHttp logging line to Logger's debug output under the tag HttpLogger.
 */
package app.interceptor

import app.util2.Logger
import okhttp3.logging.HttpLoggingInterceptor

class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Logger.debugWithTag("HttpLogger", message)
    }
}
