/*
 * Lists unit names as text rows, coloring the selected row blue and every other row white; the
 * selection starts at the first row.
 */
package com.qb.scan.module.measure.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.scan.R

class AreaUnitAdapter(layoutResId: Int, data: java.util.ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    private var selectedPosition: Int = 0
    private var previousPosition: Int = selectedPosition

    /**
     * Both the newly selected row and the previously selected row are redrawn so the old row turns
     * back to white; choosing the same row twice just redraws that row.
     */
    fun setSelectedPosition(position: Int) {
        this.previousPosition = this.selectedPosition
        this.selectedPosition = position
        notifyItemChanged(this.selectedPosition)
        notifyItemChanged(this.previousPosition)
    }

    /**
     * Selection is matched against the holder's layout position each time a row is bound.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        val tvItemUnit = holder.getView<TextView>(R.id.tvItemUnit)
        tvItemUnit.text = item
        if (holder.layoutPosition == selectedPosition) {  // 根据当前position设置选中文字颜色
            tvItemUnit.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_0B81F9
                )
            )
        } else {
            tvItemUnit.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        }
    }
}
