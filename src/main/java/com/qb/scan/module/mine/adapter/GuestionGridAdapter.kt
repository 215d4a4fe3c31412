/*
 * Renders a grid of question-category chips and, on each tap, leaves only the tapped item
 * selected. A tap clears every item's isSelected flag, marks the tapped one, redraws the whole
 * list through convert, then forwards the tap to an optional outside listener. convert paints each
 * chip's background from its flag alone, so the data list is the only selection state.
 */
package com.qb.scan.module.mine.adapter

import android.view.View
import bean.GuestionMenuItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.scan.R
import listener.OnGuestionItemClickListener
import app.util.density
import app.util2.ShapeDrawableFactory
import app.util2.ShapeDrawableFactory.createShapeDrawable

class GuestionGridAdapter(layoutId: Int, data: ArrayList<GuestionMenuItem>) :
    BaseQuickAdapter<GuestionMenuItem, BaseViewHolder>(layoutId, data) {

    private var customItemClickListener: OnGuestionItemClickListener? = null

    init {
        // Registered once at construction, on the library's own item-click hook, so outside
        // callers receive taps through setCustomItemClickListener instead.
        setOnItemClickListener { _, view, position -> selectItem(view, position) }
    }

    override fun convert(holder: BaseViewHolder, item: GuestionMenuItem) {
        holder.setText(R.id.tvTitle, item.title)
        // Both branches build a rectangle with eight corner radii of density * 5f. Only the colour
        // differs: color_caeafe when selected, color_f1f1f1 otherwise.
        if (item.isSelected) {
            val drawable = createShapeDrawable(
                context, ShapeDrawableFactory.ShapeType.RECTANGLE,
                context.resources.getColor(R.color.color_caeafe),
                context.resources.getColor(R.color.color_caeafe),
                1f, FloatArray(8) { density * 5f }
            )
            holder.getView<View>(R.id.tvTitle).setBackgroundDrawable(drawable)
        } else {
            val drawable = createShapeDrawable(
                context, ShapeDrawableFactory.ShapeType.RECTANGLE,
                context.resources.getColor(R.color.color_f1f1f1),
                context.resources.getColor(R.color.color_f1f1f1),
                1f, FloatArray(8) { density * 5f }
            )
            holder.getView<View>(R.id.tvTitle).setBackgroundDrawable(drawable)
        }
    }

    // 单选：先清除所有选中状态，再选中当前项
    private fun selectItem(view: View, position: Int) {
        val item = getItem(position)
        for (a in data) {
            a.isSelected = false
        }
        item.isSelected = true
        // A full refresh is needed because the previously selected item, wherever it sits, must be
        // redrawn unselected.
        notifyDataSetChanged()
        // Runs after the flags change, so the listener already sees the new selection.
        customItemClickListener?.onItemClick(this, view, position)
    }

    fun setCustomItemClickListener(customItemClickListener: OnGuestionItemClickListener) {
        this.customItemClickListener = customItemClickListener
    }
}
