/*
 * Adds vertical spacing between the rows of a plain linear list, and ignores grid layouts and any
 * other layout manager.
 */
package com.qb.scan.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DocManagerItemDecoration(
    var spacing: Int,
    var bottomSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        val lastPosition = state.itemCount - 1
        val position = parent.getChildLayoutPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // A GridLayoutManager is also a LinearLayoutManager, so it has to be excluded explicitly.
        if (layoutManager is LinearLayoutManager && layoutManager !is GridLayoutManager) {
            // The first item gets offsets only when it is also the last one, a single-item list,
            // and only that case receives bottomSpacing. Every later item gets top spacing alone.
            if (position == 0) {
                if (lastPosition == position) {
                    outRect.set(0, spacing, 0, bottomSpacing)
                }
            } else {
                outRect.set(0, spacing, 0, 0)
            }
        }
    }

}
