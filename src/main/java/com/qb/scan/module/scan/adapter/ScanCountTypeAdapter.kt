package com.qb.scan.module.scan.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import app.core.ImageLoader

import app.entity.ScanCountType

import transform.ImageTransformation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.scan.R

import options.TransformOptions

import java.util.ArrayList

/**
 * 扫码 计算类型 适配器
 */
class ScanCountTypeAdapter(
    layoutResId: Int, data: ArrayList<ScanCountType>
) : BaseQuickAdapter<ScanCountType, BaseViewHolder>(
    layoutResId, data
) {
    /**
     * The picture is loaded through ImageLoader with an ImageTransformation applied, bound to the
     * item view. Thing and description are set directly, so a null value shows as empty text.
     */
    override fun convert(holder: BaseViewHolder, item: ScanCountType) {
        val scanCountTypeIv = holder.getView<AppCompatImageView>(R.id.scanCountTypeIv)
        val scanCountTypeTv = holder.getView<AppCompatTextView>(R.id.scanCountTypeTv)
        val scanCountTypeDetailTv = holder.getView<AppCompatTextView>(R.id.scanCountTypeDetailTv)
        ImageLoader.with(holder.itemView)
                .load(item.picPath)
                .apply(TransformOptions.of(ImageTransformation()))
                .into(scanCountTypeIv)
        scanCountTypeTv.text = item.thing
        scanCountTypeDetailTv.text = item.description
    }
}
