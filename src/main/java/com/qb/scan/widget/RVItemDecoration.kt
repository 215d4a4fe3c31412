/*
 * Gives every item of a plain linear list equal left and right insets, with no vertical spacing.
 */
package com.qb.scan.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RVItemDecoration(var spacing:Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        val position = parent.getChildLayoutPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // The grid check is needed because GridLayoutManager extends LinearLayoutManager.
        if (layoutManager is LinearLayoutManager && layoutManager !is GridLayoutManager) {
            outRect.set(spacing, 0, spacing, 0)
        }
    }
}
