/*
 * Checks on Robolectric that LetterIndexBar maps a touch to its letter row and reports that row's
 * centre. The bar is built with either constructor and placed at the top of its parent or centred
 * vertically. Each test builds it through bar(), which stores the listener's last letter and
 * centre in selected, and touches it through touchC().
 */
package com.qb.scan.widget

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.MotionEvent
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The letter index: its rows of 23 px (13 px text, 10 px spacing) start 5 px below its top. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LetterIndexBarTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The last letter and row centre the listener reported; null until a touch selects one.
     */
    private var selected: Pair<String?, Float>? = null

    /** The bar with A..E in a 75 x 400 parent at [gravity], laid out twice as a later pass does. */
    private fun bar(bar: LetterIndexBar, gravity: Int): LetterIndexBar {
        val parent = FrameLayout(context)
        parent.addView(bar, FrameLayout.LayoutParams(75, 0, gravity))
        bar.setLetters(listOf("A", "B", "C", "D", "E")).setOnSideBarListener(object : LetterIndexBar.OnSideBarListener {
            override fun onLetterSelected(letterIndexBar: LetterIndexBar?, position: Int, letterCenterY: Float, letter: String?) {
                selected = letter to letterCenterY
            }
            override fun onTouchStateChanged(letterIndexBar: LetterIndexBar?, touching: Boolean) {}
        })
        // requestLayout comes first each time, so the second pass measures and lays out again
        // instead of being skipped as unchanged.
        repeat(2) {
            bar.requestLayout()
            parent.measure(MeasureSpec.makeMeasureSpec(75, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY))
            parent.layout(0, 0, 75, 400)
        }
        return bar
    }

    /** Touches the middle of the third row, C's. */
    private fun touchC(bar: LetterIndexBar) =
        MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 37f, 5f + 23 * 2.5f, 0).also { bar.dispatchTouchEvent(it) }.recycle()

    @Test
    fun aBarMadeInCodeDrawsItsLetters() {
        val bar = bar(LetterIndexBar(context), Gravity.TOP)
        // The draw pass only has to complete; its pixels are not checked.
        bar.draw(Canvas(Bitmap.createBitmap(75, 400, Bitmap.Config.ARGB_8888)))
        touchC(bar)
        assertEquals("C", selected?.first)
    }

    @Test
    fun aCenteredBarPicksTheTouchedRow() {
        // The two-argument constructor, as inflation from XML uses, centred in the parent; a touch
        // at the same y must still pick C.
        val bar = bar(LetterIndexBar(context, null), Gravity.CENTER_VERTICAL)
        touchC(bar)
        assertEquals("C", selected?.first)
    }

    @Test
    fun theSelectedLetterIsReportedAtItsRowsCenter() {
        touchC(bar(LetterIndexBar(context, null), Gravity.TOP))
        // Row C starts at 5 + 23 × 2 = 51, and 51 + 11 = 62: the centre lies 11 px into the 23 px
        // row, half its height in whole pixels.
        assertEquals(5f + 23 * 2 + 11, selected?.second)
    }
}
