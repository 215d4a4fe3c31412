/*
 * Checks that OffsetGridLayoutManager gives the vertical scroll offset as the sum of the heights
 * scrolled past when items differ in height, even after a layout pass in mid-scroll. The list has
 * one column of 20 items that alternate between 100 and 50 px high.
 */
package com.qb.scan.widget

import android.app.Application
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OffsetGridLayoutManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theOffsetSumsTheItemsScrolledPastAfterALaterLayout() {
        // One column of items 100 and 50 px high in turn, in a list 300 px high.
        val list = RecyclerView(context)
        list.layoutManager = OffsetGridLayoutManager(context, 1)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 20
            // Even positions get type 0 and odd ones type 1, which onCreateViewHolder turns into
            // heights 100 and 50.
            override fun getItemViewType(position: Int) = position % 2
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                View(context).apply { layoutParams = RecyclerView.LayoutParams(-1, if (viewType == 0) 100 else 50) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        fun layout() {
            // Forces each call to measure and lay out again rather than be skipped as unchanged.
            list.requestLayout()
            list.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY))
            list.layout(0, 0, 200, 300)
        }
        layout()
        // Past the first item, laid out again there, then past the second.
        list.scrollBy(0, 100)
        // This relayout at offset 100 is the case under test: the offset must still count the
        // first item's 100 px.
        layout()
        list.scrollBy(0, 50)
        // 100 for item 0 plus 50 for item 1 gives 150.
        assertEquals(150, list.computeVerticalScrollOffset())
    }
}
