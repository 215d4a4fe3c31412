/*
 * Tracks how far a vertical grid has scrolled by caching row heights measured after each layout.
 * computeVerticalScrollOffset only knows heights of rows that have been laid out at least once.
 * Unvisited rows count as zero.
 */
package com.qb.scan.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** GridLayout的自定义，可以方便的获取滚动时的距离 **/
class OffsetGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context,spanCount) {


    // 通过HashMap保存每一个Item的高度<第n个Item，高度>
    private val itemHeights = HashMap<Int, Int>()

    // 此方法返回的值是整个View在竖直方向上已经滚动的距离，即整个View坐标系统起点到当前所见item顶部的距离，就是View刚刚滚动开始到现在所滚动的距离
    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        // Any exception during the computation is swallowed and reported as offset 0.
        return if (childCount == 0)  0
        else try {
            val firstVisiblePosition = findFirstVisibleItemPosition()
            val firstVisibleItemView = findViewByPosition(firstVisiblePosition)
            // 列表中第一个可见位置对应的item上方的item高度之和
            var itemHeightTotal = 0
            // Only the item in span 0 stores a height, so each row counts once. For spanCount 2,
            // 100 px rows and first visible position 4 at top -30, the sum is 200 and the result
            // is 230.
            for (i in 0 until firstVisiblePosition) itemHeightTotal += itemHeights[i] ?: 0
            itemHeightTotal - (firstVisibleItemView?.top?:0) // - 当前 item top
        } catch (e: Exception) {
            0
        }
    }

    /**
     * The cache is refreshed only for the items visible after each completed layout, and earlier
     * entries are kept.
     */
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)

        val firstVisibleItemPosition = findFirstVisibleItemPosition() // 第一个可见项的位置索引（先忽略分割项）
        val lastVisibleItemPosition = findLastVisibleItemPosition() // 最后一个可见项的位置索引（先忽略分割项）
        if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0 && lastVisibleItemPosition >= firstVisibleItemPosition) {
            for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                findViewByPosition(i)?.let { itemView ->
                    val lp = itemView.layoutParams as GridLayoutManager.LayoutParams
                    // The cast assumes every child uses GridLayoutManager.LayoutParams.
                    if (lp.spanIndex == 0) itemHeights[i] = itemView.height
                    else itemHeights[i] = 0
                }
            }
        }
    }

}
