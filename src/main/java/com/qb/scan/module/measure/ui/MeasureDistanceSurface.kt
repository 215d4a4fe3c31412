package com.qb.scan.module.measure.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import app.util2.Logger
import com.google.ar.core.Anchor
import com.google.ar.core.Frame
import com.google.ar.core.HitResult
import com.google.ar.core.Plane
import com.google.ar.core.Pose
import com.google.ar.core.Session
import com.google.ar.core.TrackingState
import com.google.ar.core.exceptions.CameraNotAvailableException
import render.ArRulerCallBack
import render.ArSessionManager
import render.TapHelper
import java.util.Locale
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.math.sqrt

/**
 * The AR ruler of the distance screen. Each frame it updates the ARCore session, reports whether a
 * surface lies under the centre reticle, and turns a queued tap into an anchor on the shared list.
 * The frame itself is only cleared; nothing is drawn over it.
 */
class MeasureDistanceSurface @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : GLSurfaceView(context, attrs), GLSurfaceView.Renderer {

    private var displaySize: Point? = null
    private var tapHelper: TapHelper? = null
    private var anchorList: ArrayList<Anchor>? = null
    private var centreEvent: MotionEvent? = null
    private var arRulerCallBack: ArRulerCallBack? = null

    /** Whether the last frame was tracking with a surface under the centre reticle. */
    @Volatile
    var isTracking: Boolean = false
        private set
    private var promptReported = false

    @Volatile
    private var surfaceWidth = 0
    @Volatile
    private var surfaceHeight = 0
    private var geometrySession: Session? = null
    private var geometryWidth = 0
    private var geometryHeight = 0

    @Volatile
    private var released = false

    init {
        preserveEGLContextOnPause = true
        setEGLContextClientVersion(2)
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        setRenderer(this)
        renderMode = RENDERMODE_CONTINUOUSLY
    }

    /** The display size, the view size ARCore maps taps from until the surface reports its own. */
    fun setPoint(point: Point) {
        displaySize = point
    }

    fun setTapHelper(tapHelper: TapHelper) {
        this.tapHelper = tapHelper
    }

    /** The list the anchors are added to; the screen reads and clears the same list. */
    fun setAnchorList(anchorList: ArrayList<Anchor>) {
        this.anchorList = anchorList
    }

    /** The touch at the centre reticle, hit-tested each frame to know whether a point can be set. */
    fun setMotionEvent(motionEvent: MotionEvent) {
        centreEvent = motionEvent
    }

    fun setArRulerCallBack(callBack: ArRulerCallBack) {
        arRulerCallBack = callBack
    }

    /** The distance between the last pair of anchors, in centimetres, e.g. "12.30cm". */
    fun getDistance(): String {
        val anchors = anchorList
        val metres = if (anchors == null) 0f else synchronized(anchors) {
            val end = anchors.size - anchors.size % 2
            if (end < 2) 0f else distance(anchors[end - 2].pose, anchors[end - 1].pose)
        }
        return String.format(Locale.CHINA, "%.2fcm", metres * 100)
    }

    /** Makes the session on the first resume; later resumes are the screen's own. */
    override fun onResume() {
        if (!released && ArSessionManager.session == null) {
            val activity = findActivity(context)
            if (activity != null && ArSessionManager.createSession(activity) != null) {
                ArSessionManager.resume()
            } else {
                arRulerCallBack?.showPrompt(true, "当前设备不支持AR")
            }
        }
        super.onResume()
    }

    /** Stops the frame work for good; the screen closes the session afterwards. */
    fun release() {
        released = true
        arRulerCallBack = null
        tapHelper = null
        anchorList?.let { anchors ->
            synchronized(anchors) {
                anchors.forEach { it.detach() }
            }
        }
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        surfaceWidth = width
        surfaceHeight = height
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        try {
            updateFrame()
        } catch (t: Throwable) {
            // An exception must not end the GL thread; the next frame tries again.
            Logger.error("Exception on the OpenGL thread: $t")
        }
    }

    /**
     * One frame of the ruler, free of GL calls: updates the session, reports tracking, and adds an
     * anchor where a queued tap hits a surface. Does nothing without a session or after release.
     */
    fun updateFrame() {
        val session = ArSessionManager.session ?: return
        if (released) return
        applyDisplayGeometry(session)
        val frame = try {
            session.update()
        } catch (e: CameraNotAvailableException) {
            Logger.error("Camera not available: $e")
            setTracking(false)
            arRulerCallBack?.showPrompt(true, "相机不可用")
            return
        }
        val cameraTracking = frame.camera.trackingState == TrackingState.TRACKING
        val centre = centreEvent
        setTracking(cameraTracking && (centre == null || findHit(frame, centre) != null))

        // One tap per frame; a tap while the camera is not tracking is dropped.
        val tap = tapHelper?.poll() ?: return
        if (!cameraTracking) return
        val hit = findHit(frame, tap) ?: return
        val anchors = anchorList ?: return
        synchronized(anchors) {
            anchors.add(hit.createAnchor())
        }
    }

    private fun setTracking(tracking: Boolean) {
        if (tracking != isTracking || !promptReported) {
            isTracking = tracking
            promptReported = true
            arRulerCallBack?.togglePrompt(!tracking)
        }
    }

    /** Tells a new session, or a new size, the view size that taps are mapped from. */
    private fun applyDisplayGeometry(session: Session) {
        val width = if (surfaceWidth > 0) surfaceWidth else displaySize?.x ?: 0
        val height = if (surfaceHeight > 0) surfaceHeight else displaySize?.y ?: 0
        if (width <= 0 || height <= 0) return
        if (session !== geometrySession || width != geometryWidth || height != geometryHeight) {
            session.setDisplayGeometry(display?.rotation ?: Surface.ROTATION_0, width, height)
            geometrySession = session
            geometryWidth = width
            geometryHeight = height
        }
    }

    private fun findHit(frame: Frame, event: MotionEvent): HitResult? =
        frame.hitTest(event).firstOrNull { hit ->
            val trackable = hit.trackable
            trackable is Plane && trackable.isPoseInPolygon(hit.hitPose)
        }

    private fun distance(start: Pose, end: Pose): Float {
        val dx = start.tx() - end.tx()
        val dy = start.ty() - end.ty()
        val dz = start.tz() - end.tz()
        return sqrt(dx * dx + dy * dy + dz * dz)
    }

    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
