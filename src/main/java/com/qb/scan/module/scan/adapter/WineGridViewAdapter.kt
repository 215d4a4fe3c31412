/*
 * Binds each name/value pair into a title and a value text view, with no formatting.
 * RedwineIdentifyAdapter uses it as the inner two-column grid and has already replaced missing
 * values with "—". The adapter therefore assumes a null value shows as empty text.
 */
package com.qb.scan.module.scan.adapter

import androidx.appcompat.widget.AppCompatTextView

import app.entity.WineInformationEntity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.scan.R

import java.util.ArrayList

/**
 * 红酒信息 网格列表 适配器
 */
class WineGridViewAdapter(
    layoutResId: Int, data: ArrayList<WineInformationEntity>
) : BaseQuickAdapter<WineInformationEntity, BaseViewHolder>(
    layoutResId, data
) {
    override fun convert(holder: BaseViewHolder, item: WineInformationEntity) {
        val wineInfoTitleTv = holder.getView<AppCompatTextView>(R.id.wineInfoTitleTv)
        val wineInfoValueTv = holder.getView<AppCompatTextView>(R.id.wineInfoValueTv)
        wineInfoTitleTv.text = item.name
        wineInfoValueTv.text = item.value
    }
}
