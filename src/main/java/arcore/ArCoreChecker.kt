package arcore

import android.app.Activity
import com.google.ar.core.ArCoreApk

object ArCoreChecker {
    /**
     * The app's own codes, not ARCore's availability values.
     */
    const val SUPPORTED = 0
    const val UNSUPPORTED = 1
    const val NEED_INSTALL = 2

    /**
     * SUPPORTED when ARCore is installed and the device supports it, NEED_INSTALL when the device
     * supports it but ARCore is missing or too old, UNSUPPORTED otherwise (including a check that
     * has not finished yet).
     */
    fun checkAvailability(activity: Activity): Int {
        val availability = ArCoreApk.getInstance().checkAvailability(activity)
        return when {
            availability == ArCoreApk.Availability.SUPPORTED_INSTALLED -> SUPPORTED
            // isSupported is also true for SUPPORTED_INSTALLED, so that case has to be tested
            // first.
            availability.isSupported -> NEED_INSTALL
            else -> UNSUPPORTED
        }
    }
}
