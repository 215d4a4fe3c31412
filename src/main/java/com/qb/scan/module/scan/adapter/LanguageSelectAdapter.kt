/*
 * Binds each LanguageEntity's name into a text row and marks the row at selectPosition with bold
 * text and the color_f6f6f6 background. selectPosition is a val fixed at construction, so the
 * highlighted row only changes when a new adapter is built.
 */
package com.qb.scan.module.scan.adapter

import android.graphics.Typeface

import androidx.appcompat.widget.AppCompatTextView

import app.entity.LanguageEntity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.scan.R

import java.util.ArrayList

/**
 * 语言选择 适配器
 */
class LanguageSelectAdapter(
    layoutResId: Int, data: ArrayList<LanguageEntity>, val selectPosition: Int
) : BaseQuickAdapter<LanguageEntity, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: LanguageEntity) {
        val languageTv = holder.getView<AppCompatTextView>(R.id.languageTv)
        languageTv.text = item.languageName
        // The match is on the holder's layout position, not on item identity. Both branches set
        // typeface and background because row views are recycled, and a row bolded earlier must be
        // reset.
        if (selectPosition == holder.layoutPosition) {
            languageTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            languageTv.setBackgroundColor(context.getColor(R.color.color_f6f6f6))
        } else {
            languageTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            languageTv.setBackgroundColor(context.getColor(R.color.transparent))
        }
    }

    /**
     * Returns the firstLetter of the item at position p, read from the adapter's current data.
     */
    fun getFirstLetterAt(p: Int): String {
        return getItem(p).firstLetter
    }

    fun isPositionEnabled(p: Int): Boolean {
        return false
    }
}
