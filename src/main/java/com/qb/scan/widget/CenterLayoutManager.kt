/*
 * Smooth-scrolls a linear RecyclerView so the target item comes to rest centred in the list
 * instead of at an edge. smoothScrollToPosition builds a CenterSmoothScroller, whose offset
 * calculation lines up the item's centre with the box's centre and whose speed is fixed per inch
 * of screen.
 */
package com.qb.scan.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager : LinearLayoutManager {
    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // The recyclerView argument is asserted non-null, so calling this with null throws a
        // NullPointerException.
        val smoothScroller = CenterSmoothScroller(recyclerView!!.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }


    // Scrolls so that the target view ends up centered in the parent
    class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // The box centre minus the view centre is returned, and snapPreference is ignored. For
            // a box of 0..1000 and a view of 100..300, this gives 500 - 200 = 300.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }

        public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Returns milliseconds per pixel, about 100 ms per inch. At 480 dpi that is about 0.21
            // ms per pixel, so 1000 px takes about 208 ms.
            return 100f / displayMetrics.densityDpi
        }
    }
}
