/*
 * Writes tagged Android log lines that carry the calling thread, method, file and line. Every
 * public level method funnels into log, which does nothing unless verbose logging was enabled for
 * the ScanDevelop tag when the object was first loaded. Otherwise it finds the caller's stack
 * frame and prefixes its location to the message. buildLogEntry fills a LogEntry with the same
 * details plus a millisecond timestamp and returns nothing.
 */
package app.util2

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Logger {
    val instance: Logger
        get() = this
    const val TAG = "ScanDevelop"
    @JvmField
    val debugEnabled = Log.isLoggable(TAG, Log.VERBOSE)

    fun verbose(msg: Any) {
        log(Log.VERBOSE, null, msg)
    }

    fun verboseWithTag(tag: String, msg: Any) {
        log(Log.VERBOSE, tag, msg)
    }

    fun debug(msg: Any) {
        log(Log.DEBUG, null, msg)
    }

    fun debugWithTag(tag: String, msg: Any) {
        log(Log.DEBUG, tag, msg)
    }

    fun info(msg: Any) {
        log(Log.INFO, null, msg)
    }

    fun infoWithTag(tag: String, msg: Any) {
        log(Log.INFO, tag, msg)
    }

    fun warn(msg: Any) {
        log(Log.WARN, null, msg)
    }

    fun warnWithTag(tag: String, msg: Any) {
        log(Log.WARN, tag, msg)
    }

    fun error(msg: Any) {
        log(Log.ERROR, null, msg)
    }

    fun errorWithTag(tag: String, msg: Any) {
        log(Log.ERROR, tag, msg)
    }

    private fun log(level: Int, tag: String?, msg: Any?) {
        if (!debugEnabled) {
            return
        }
        // A null tag falls back to TAG, which is what the tagless methods pass.
        val logTag = tag ?: TAG
        val threadName = Thread.currentThread().name
        val stackTrace = findCallerElement()
        val formatted = formatStackLocation(stackTrace, threadName)
        // If no caller frame was found, formatted is null and the line starts with the text null.
        val content = "$formatted msg : ${msg ?: "null object"}"
        when (level) {
            Log.ERROR -> Log.e(logTag, content)
            Log.WARN -> Log.w(logTag, content)
            Log.INFO -> Log.i(logTag, content)
            Log.DEBUG -> Log.d(logTag, content)
            Log.VERBOSE -> Log.v(logTag, content)
            else -> Unit
        }
    }

    private fun formatStackLocation(stackTraceElement: StackTraceElement?, threadName: String?): String? {
        return stackTraceElement?.let {
            "[ Thread:$threadName Method:${it.methodName} (${it.fileName}:${it.lineNumber}) ]"
        }
    }

    // First frame that belongs neither to Thread nor to this logger
    private fun findCallerElement(): StackTraceElement? {
        // Native frames are skipped as well, so the result is the nearest managed frame outside
        // Thread and Logger, normally the code that called a public level method.
        return Thread.currentThread().stackTrace?.firstOrNull {
            !it.isNativeMethod &&
                it.className != Thread::class.java.name &&
                it.className != Logger::class.java.name
        }
    }

    private fun formatDate(utilDate: Date?, format: String?): String {
        return SimpleDateFormat(format, Locale.getDefault()).format(utilDate)
    }

    class LogEntry {
        var tag: String? = null
        var level: Int = 0
        var threadName: String? = null
        var fileName: String? = null
        var methodName: String? = null
        var lineNumber: Int = 0
        var time: String? = null
        var payload: Any? = null
    }

    @Suppress("unused")
    private fun buildLogEntry(
        stackTrace: StackTraceElement?,
        threadName: String?,
        level: Int,
        tag: String?,
        payload: Any?
    ) {
        stackTrace ?: return
        LogEntry().apply {
            this.tag = tag
            this.level = level
            this.threadName = threadName
            fileName = stackTrace.fileName
            methodName = stackTrace.methodName
            lineNumber = stackTrace.lineNumber
            this.time = formatDate(Date(), "yyyy-MM-dd HH:mm:ss:SSS")
            this.payload = payload
        }
    }
}
