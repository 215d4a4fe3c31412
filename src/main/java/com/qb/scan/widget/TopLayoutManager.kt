/*
 * A linear layout manager whose smooth scroll ends with the target item aligned to the start of
 * the list, at a fixed slower speed. smoothScrollToPosition builds a new TopSmoothScroller on each
 * call and hands it to the base class.
 */
package com.qb.scan.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class TopLayoutManager : LinearLayoutManager {
    constructor(context: Context) : super(context)
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    class TopSmoothScroller(context: Context) :
        LinearSmoothScroller(context) {
        // Returns milliseconds per pixel; at 480 dpi that is 100 / 480, about 0.21 ms per pixel.
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // 每个点对应多少dpi的值，值越大滑动速度越慢
            return 100f / displayMetrics.densityDpi
        }

        // snapPreference is ignored; for an item at viewStart 300 with boxStart 0, the result is
        // -300, which scrolls the item to the start.
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // 保证选中的item总是显示在顶部
            return boxStart - viewStart
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        // recyclerView!! throws if the call passes a null view.
        val scroller: LinearSmoothScroller = TopSmoothScroller(recyclerView!!.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
