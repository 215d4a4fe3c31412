package app.util2

import app.core.ActivityManager

class CrashHandler(
    val previousHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    /**
     * The app is shut down first, then the exception is passed on, so any earlier handler still
     * sees the crash.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        ActivityManager.exitApp(false)
        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        fun installHandler() {
            // The current default is kept so handlers installed earlier stay in the chain; null
            // means nothing runs after exit.
            val old = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(old))
        }
    }
}
