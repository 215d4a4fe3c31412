package com.qb.scan.module.scan.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide

import app.entity.ScanCountType

import com.bumptech.glide.load.resource.bitmap.CenterCrop

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.scan.R

import com.bumptech.glide.request.RequestOptions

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
     * The picture is loaded through Glide, centre-cropped, bound to the
     * item view. Thing and description are set directly, so a null value shows as empty text.
     */
    override fun convert(holder: BaseViewHolder, item: ScanCountType) {
        val scanCountTypeIv = holder.getView<AppCompatImageView>(R.id.scanCountTypeIv)
        val scanCountTypeTv = holder.getView<AppCompatTextView>(R.id.scanCountTypeTv)
        val scanCountTypeDetailTv = holder.getView<AppCompatTextView>(R.id.scanCountTypeDetailTv)
        Glide.with(holder.itemView)
                .load(item.picPath)
                .apply(RequestOptions.bitmapTransform(CenterCrop()))
                .into(scanCountTypeIv)
        scanCountTypeTv.text = item.thing
        scanCountTypeDetailTv.text = item.description
    }
}
