package render

import android.view.MotionEvent
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.BlockingQueue

/**
 * Hands taps from the UI thread to the render thread, which takes at most one per frame.
 */
class TapHelper {
    /**
     * Bounded at 16, so taps piling up while no frames run cannot grow without limit. offer never
     * blocks the UI thread.
     */
    private val queuedTaps: BlockingQueue<MotionEvent> = ArrayBlockingQueue(16)

    /** Queues a tap; when the queue is full the tap is dropped. */
    fun queueTap(event: MotionEvent) {
        queuedTaps.offer(event)
    }

    /** The oldest queued tap, or null when there is none. */
    fun poll(): MotionEvent? = queuedTaps.poll()
}
