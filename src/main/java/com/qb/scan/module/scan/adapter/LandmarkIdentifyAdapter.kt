/*
 * Shows each landmark recognition result as a row whose identifyNameTv text is the entity's
 * landmark value; no other view in the row is bound.
 */
package com.qb.scan.module.scan.adapter

import androidx.appcompat.widget.AppCompatTextView

import app.entity.LandmarkRecognitionDetailEntity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.scan.R

import java.util.ArrayList

/**
 *
 * Description: 地标识别列表
 */
class LandmarkIdentifyAdapter(layoutId: Int, data: MutableList<LandmarkRecognitionDetailEntity>) :
    BaseQuickAdapter<LandmarkRecognitionDetailEntity, BaseViewHolder>(layoutId, data) {

    /**
     * The text comes straight from the item with no positional state, so a recycled row always
     * reflects its current entity.
     */
    override fun convert(holder: BaseViewHolder, item: LandmarkRecognitionDetailEntity) {
        val landmarkTv = holder.getView<AppCompatTextView>(R.id.identifyNameTv)
        landmarkTv.text = item.landmark
    }
}
