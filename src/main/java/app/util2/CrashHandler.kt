package app.util2

import app.core.ActivityManager

class CrashHandler(
    val previousHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    /**
     * The screens are finished first, then the exception is passed on, so any earlier handler still
     * sees the crash; the process is ended here only when there is no earlier handler.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        ActivityManager.exitApp(previousHandler != null)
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
