/*
 * For each wine recognition result, shows the Chinese name (a dash if empty). The English name and
 * description appear only when they are non-empty. Eight labelled attributes go into a two-column
 * grid drawn by WineGridViewAdapter. The first five attributes prefer their Chinese value, then
 * the English one, then a dash. Sugar and colour classifications are cut at the first slash.
 */
package com.qb.scan.module.scan.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.entity.RedWineRecognitionDetailEntity
import app.entity.WineInformationEntity

import app.util2.StringUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.scan.R

import java.util.ArrayList

/**
 * 红酒识别 列表 适配器
 */
class RedwineIdentifyAdapter(
    layoutResId: Int, data: MutableList<RedWineRecognitionDetailEntity>
) : BaseQuickAdapter<RedWineRecognitionDetailEntity, BaseViewHolder>(
    layoutResId, data
) {
    override fun convert(holder: BaseViewHolder, item: RedWineRecognitionDetailEntity) {
        val informationGv = holder.getView<RecyclerView>(R.id.informationGv)
        val wineNameChineseTv = holder.getView<AppCompatTextView>(R.id.wineNameChineseTv)
        val wineNameEnglishTv = holder.getView<AppCompatTextView>(R.id.wineNameEnglishTv)
        val wineDescriptionTv = holder.getView<AppCompatTextView>(R.id.wineDescriptionTv)
        // valueOrDash turns a null or empty name into "—", so the row never shows a blank title.
        wineNameChineseTv.text = valueOrDash(item.wineNameCn)
        // Visibility is set in both branches because recycled rows may carry the state of an
        // earlier item.
        if (StringUtils.isNotEmpty(item.wineNameEn)) {
            wineNameEnglishTv.text = item.wineNameEn
            wineNameEnglishTv.visibility = View.VISIBLE
        } else {
            wineNameEnglishTv.visibility = View.GONE
        }
        if (StringUtils.isNotEmpty(item.description)) {
            wineDescriptionTv.text = item.description
            wineDescriptionTv.visibility = View.VISIBLE
        } else {
            wineDescriptionTv.visibility = View.GONE
        }
        // The grid is built only when at least one of these fields is non-empty. If every field is
        // empty, the grid is hidden.
        if (StringUtils.isNotEmpty(item.countryCn) || StringUtils.isNotEmpty(item.regionCn) || StringUtils.isNotEmpty(
                item.subRegionCn
            ) || StringUtils.isNotEmpty(item.wineryCn) || StringUtils.isNotEmpty(item.grapeCn) || StringUtils.isNotEmpty(
                item.classifyBySugar
            ) || StringUtils.isNotEmpty(item.classifyByColor) || StringUtils.isNotEmpty(item.tasteTemperature)
        ) {
            // The condition above tests only the Chinese variants of the first five fields, so
            // English-only values do not make the grid appear. Once it is shown, the list always
            // holds eight entries in this fixed order, which fills four rows of two columns.
            val informationList = arrayListOf<WineInformationEntity>()
            // If countryCn is empty the English value is used, and if that is also empty
            // valueOrDash yields "—". The same fallback applies to region, subregion, winery and
            // grape.
            if (StringUtils.isNotEmpty(item.countryCn)) {
                informationList.add(WineInformationEntity("国家", valueOrDash(item.countryCn)))
            } else {
                informationList.add(WineInformationEntity("国家", valueOrDash(item.countryEn)))
            }
            if (StringUtils.isNotEmpty(item.regionCn)) {
                informationList.add(WineInformationEntity("产区", valueOrDash(item.regionCn)))
            } else {
                informationList.add(WineInformationEntity("产区", valueOrDash(item.regionEn)))
            }
            if (StringUtils.isNotEmpty(item.subRegionCn)) {
                informationList.add(WineInformationEntity("子产区", valueOrDash(item.subRegionCn)))
            } else {
                informationList.add(WineInformationEntity("子产区", valueOrDash(item.subRegionEn)))
            }
            if (StringUtils.isNotEmpty(item.wineryCn)) {
                informationList.add(WineInformationEntity("酒庄", valueOrDash(item.wineryCn)))
            } else {
                informationList.add(WineInformationEntity("酒庄", valueOrDash(item.wineryEn)))
            }
            if (StringUtils.isNotEmpty(item.grapeCn)) {
                informationList.add(
                    WineInformationEntity(
                        "酒类型", valueOrDash(item.grapeCn)
                    )
                )
            } else {
                informationList.add(
                    WineInformationEntity(
                        "酒类型", valueOrDash(item.grapeEn)
                    )
                )
            }
            // Keeps only the text before the first slash, so "Dry/Sec" becomes "Dry". A value with
            // no slash is kept whole, and "/Sec" becomes empty, which then shows as "—".
            var classifyBySugar = item.classifyBySugar
            if (StringUtils.isNotEmpty(classifyBySugar) && classifyBySugar.contains("/")) {
                classifyBySugar = classifyBySugar.substring(0, classifyBySugar.indexOf("/"))
            }
            informationList.add(WineInformationEntity("糖分类型", valueOrDash(classifyBySugar)))
            var classifyByColor = item.classifyByColor
            if (StringUtils.isNotEmpty(classifyByColor) && classifyByColor.contains("/")) {
                classifyByColor = classifyByColor.substring(0, classifyByColor.indexOf("/"))
            }
            informationList.add(
                WineInformationEntity(
                    "色泽", valueOrDash(classifyByColor)
                )
            )
            informationList.add(
                WineInformationEntity(
                    "品尝温度", valueOrDash(item.tasteTemperature)
                )
            )
            // A new layout manager and inner adapter are created on every bind. The nested grid is
            // fully replaced for each item rather than updated.
            informationGv.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            informationGv.adapter = WineGridViewAdapter(R.layout.item_wine_information, informationList)
            informationGv.visibility = View.VISIBLE
        } else {
            // When none of the checked fields has a value, the grid is hidden.
            informationGv.visibility = View.GONE
        }
    }

    /**
     * Only null or "" become "—". A whitespace-only string such as " " is returned unchanged.
     */
    fun valueOrDash(value: String?): String {
        return value?.takeIf { it.isNotEmpty() } ?: "—"
    }
}
