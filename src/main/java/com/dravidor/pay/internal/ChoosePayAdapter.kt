/*
 * Binds each product to a list row showing its name, current price, an optional struck-through old
 * price, an optional tag and an attribution text. The row whose layout position equals
 * selectedPosition is highlighted. setSelectedPosition moves the highlight by redrawing only the
 * old and new rows, and convert reads selectedPosition each time a row is bound.
 */
package com.dravidor.pay.internal

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.payment.entity.ProductEntity
import app.util2.NumberUtils
import app.util2.StringUtils
import app.util2.TextSpanBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.scan.R
import com.dravidor.pay.ChoosePayActivity

class ChoosePayAdapter(layoutId: Int, data: ArrayList<ProductEntity>) : BaseQuickAdapter<ProductEntity, BaseViewHolder>(layoutId, data) {
    /**
     * Layout position of the highlighted row; it starts at 0, so the first product shows as
     * selected before any tap.
     */
    @JvmField
    var selectedPosition = 0
    /**
     * The row selected before the last setSelectedPosition call, kept so that row can be redrawn
     * without the highlight.
     */
    @JvmField
    var previousPosition: Int = selectedPosition

    fun setSelectedPosition(position: Int) {
        // The old index is saved before it is overwritten so the second notify reaches the row
        // losing the highlight; for example, moving from 0 to 2 redraws rows 2 and 0.
        this.previousPosition = this.selectedPosition
        this.selectedPosition = position
        notifyItemChanged(position)
        notifyItemChanged(previousPosition)
    }

    override fun convert(holder: BaseViewHolder, item: ProductEntity) {
        val choosePayItemCl = holder.getView<ConstraintLayout>(R.id.choosePayItemCl)
        holder.setText(R.id.titleTv, item.productName)

        val priceTv = holder.getView<TextView>(R.id.priceTv)
        val oldPriceTv = holder.getView<TextView>(R.id.oldPriceTv)
        // Only the exact string "0" hides the old price; INVISIBLE keeps the view's space, so the
        // row layout does not shift.
        if (item.scribePrice == "0") {
            oldPriceTv.visibility = View.INVISIBLE
        } else {
            oldPriceTv.visibility = View.VISIBLE
            // Assigning flags replaces all other paint flags, including anti-aliasing, which is
            // why the next line turns it back on.
            oldPriceTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            oldPriceTv.paint.isAntiAlias = true
            val oldPrice = String.format(
                StringUtils.getStringRes(R.string.money_unit_text),
                NumberUtils.formatPlainString(item.scribePrice)
            )
            oldPriceTv.text = oldPrice
        }
        val tagTv = holder.getView<TextView>(R.id.tagTv)
        if (!TextUtils.isEmpty(item.tag)) {
            tagTv.visibility = View.VISIBLE
            tagTv.text = item.tag
        } else {
            tagTv.visibility = View.GONE
        }

        // Both branches set the selected state and the price colour, because a recycled row keeps
        // whatever its previous bind left.
        if (holder.layoutPosition == selectedPosition) {
            choosePayItemCl.isSelected = true
            priceTv.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_fb6b58))
        } else {
            choosePayItemCl.isSelected = false
            priceTv.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black))
        }

        val price = String.format(StringUtils.getStringRes(R.string.money_unit_text), NumberUtils.formatPlainString(item.sellPrice))
        priceTv.text = TextSpanBuilder.buildScaledText(price, R.dimen.sp_12)

        val attributionList = item.attributionList
        // For an empty list the text is cleared so a recycled row does not show another product's
        // value; otherwise the "key1" entry is looked up through ChoosePayActivity.
        if (attributionList.isNotEmpty()) {
            holder.setText(R.id.dayPriceTv, ChoosePayActivity.findAttribution(attributionList, "key1"))
        } else {
            holder.setText(R.id.dayPriceTv, "")
        }
    }
}
