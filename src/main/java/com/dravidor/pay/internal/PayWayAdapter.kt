/*
 * Binds payment methods to rows with a name and a select icon, marking the row at
 * selectedPosition. setSelectedPosition redraws the old and new rows, and convert compares each
 * row's layout position with selectedPosition.
 */
package com.dravidor.pay.internal

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.payment.entity.PayWay
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.scan.R

class PayWayAdapter(layoutId: Int, data: ArrayList<PayWay>) : BaseQuickAdapter<PayWay, BaseViewHolder>(layoutId, data) {
    @JvmField
    var selectedPosition = 0
    @JvmField
    var previousPosition: Int = selectedPosition

    fun setSelectedPosition(position: Int) {
        // The previous index is stored before it is overwritten so both rows rebind; for example,
        // switching from 1 to 0 redraws rows 0 and 1.
        this.previousPosition = this.selectedPosition
        this.selectedPosition = position
        notifyItemChanged(position)
        notifyItemChanged(previousPosition)
    }

    override fun convert(holder: BaseViewHolder, item: PayWay) {
        val payWayIv = holder.getView<ImageView>(R.id.payWayIv)
        val name = holder.getView<TextView>(R.id.payWayNameTv)
        name.text = item.name
        // Each branch sets both the icon and the text colour, since recycled rows keep the state
        // from their last bind.
        if (holder.layoutPosition == selectedPosition) {
            payWayIv.setImageResource(R.drawable.ic_choose_pay_select)
            name.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black))
        } else {
            payWayIv.setImageResource(R.drawable.ic_choose_pay_unselect)
            name.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_666666))
        }
    }
}
