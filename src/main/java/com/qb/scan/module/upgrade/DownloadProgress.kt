/*
 * A seek bar whose touch input can be switched off, so its progress changes only when code sets it
 * rather than when the user drags the thumb.
 */
package com.qb.scan.module.upgrade

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

class DownloadProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : AppCompatSeekBar(
    context, attrs, defStyleAttr
) {
    @JvmField
    var touchEnabled: Boolean = true

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When touch is disabled, the method returns false without calling the parent, so the
        // gesture is not consumed and the thumb never moves.
        if (touchEnabled) {
            return super.onTouchEvent(event)
        }
        return false
    }

    /**
     * This does the same as assigning touchEnabled directly.
     */
    fun setTouch(touch: Boolean) {
        touchEnabled = touch
    }
}
