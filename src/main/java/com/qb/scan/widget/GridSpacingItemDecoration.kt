/*
 * Spaces the cells of a grid evenly. It splits each gap between the left and right offsets of
 * neighbouring columns, so every column keeps the same total horizontal inset.
 */
package com.qb.scan.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(var spanCount: Int, var spacing: Int, var includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // item position
        // The column is derived as if every item takes exactly one span.
        val column = position % spanCount // item column

        if (includeEdge) {
            // For spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right insets of 30/10,
            // 20/20 and 10/30. Each inner gap is therefore 10 + 20 = 30, and the outer edges are
            // 30.
            outRect.left =
                spacing - column * spacing / spanCount
            outRect.right =
                (column + 1) * spacing / spanCount
            // Only the first row gets top spacing, while every row gets bottom spacing.
            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            // Without edges, the same values give 0/20, 10/10 and 20/0. Inner gaps stay 30, the
            // outer edges are 0, and every row except the first gets top spacing.
            outRect.left = column * spacing / spanCount
            outRect.right =
                spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }
}
