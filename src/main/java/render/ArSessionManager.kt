package render

import android.app.Activity
import app.util2.Logger
import com.google.ar.core.Config
import com.google.ar.core.Session
import com.google.ar.core.exceptions.CameraNotAvailableException
import com.google.ar.core.exceptions.UnavailableException

/**
 * Holds the one ARCore session of the distance screen: made once, then paused, resumed and
 * closed with the screen. The render view reads it each frame.
 */
object ArSessionManager {
    /**
     * Volatile because the render view reads this field on its own thread while the screen's
     * lifecycle sets it. Only this object sets or clears it.
     */
    @Volatile
    var session: Session? = null
        private set

    /** The current session, made first if there is none; null when ARCore cannot run here. */
    fun createSession(activity: Activity): Session? {
        // A second call returns the same session, so configure runs only once per session.
        session?.let { return it }
        session = try {
            Session(activity).also {
                it.configure(
                    Config(it)
                        .setUpdateMode(Config.UpdateMode.LATEST_CAMERA_IMAGE)
                        .setPlaneFindingMode(Config.PlaneFindingMode.HORIZONTAL_AND_VERTICAL)
                )
            }
        } catch (e: UnavailableException) {
            // On UnavailableException the field stays null, so a later call tries again.
            Logger.error("ARCore session unavailable: $e")
            null
        }
        return session
    }

    fun resume() {
        try {
            session?.resume()
        } catch (e: CameraNotAvailableException) {
            // The camera is held elsewhere; the session stays paused and no frames come.
            Logger.error("ARCore camera not available: $e")
        }
    }

    fun pause() {
        session?.pause()
    }

    fun release() {
        session?.close()
        // Cleared after close so the next createSession makes a new session instead of returning a
        // closed one.
        session = null
    }
}
