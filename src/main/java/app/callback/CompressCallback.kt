/*
 * Listener notified of a start, a result path for source, or a nullable error.
 */
package app.callback

interface CompressCallback {
    fun onStart()
    fun onSuccess(source: String, compressPath: String)
    fun onError(source: String, e: Throwable?)
}
