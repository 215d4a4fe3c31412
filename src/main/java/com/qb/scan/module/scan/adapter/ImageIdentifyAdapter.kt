/*
 * Binds image-recognition results as a ranked list in which one row can be expanded to show its
 * encyclopedia description and one row is highlighted as selected. expandedPosition and
 * selectedPosition are shared by all rows: a row click updates both and rebinds the previously and
 * newly selected rows. recognitionType decides whether the similarity shown comes from score or
 * probability. convert runs content binding, click wiring, description handling and background in
 * that order. The description visibility set during content binding is then overridden so that
 * only the expanded row keeps it.
 */
package com.qb.scan.module.scan.adapter

import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import app.entity.ImageRecognitionDetail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.scan.R

import app.util2.ClickUtils
import app.util2.FunctionCatalog
import app.util2.NumberUtils

/**
 *
 * Description: 图像识别列表
 */
class ImageIdentifyAdapter(layoutId: Int, data: ArrayList<ImageRecognitionDetail>) :
    BaseQuickAdapter<ImageRecognitionDetail, BaseViewHolder>(layoutId, data) {
    /**
     * 展开的位置,默认0
     */
    var expandedPosition = 0

    /**
     * 选中的条目,默认0
     */
    var selectedPosition = 0

    /**
     * 识别类型
     */
    var recognitionType: Int = -1

    /**
     * bindBaikeDescription must run after bindItemContent, because it has the final say on the
     * visibility of descriptionTv and moreTv.
     */
    override fun convert(holder: BaseViewHolder, item: ImageRecognitionDetail) {
        val indexTv = holder.getView<AppCompatTextView>(R.id.indexTv)
        val identifyNameTv = holder.getView<AppCompatTextView>(R.id.identifyNameTv)
        val similarTv = holder.getView<AppCompatTextView>(R.id.similarTv)
        val similarBgView = holder.getView<View>(R.id.similarBGV)
        val similarTv2 = holder.getView<AppCompatTextView>(R.id.similarTv2)
        val heatTv = holder.getView<AppCompatTextView>(R.id.heatTv)
        val descriptionTv = holder.getView<AppCompatTextView>(R.id.descriptionTv)
        val moreTv = holder.getView<AppCompatTextView>(R.id.moreTv)

        // 根据图像识别类型，初始化条目内容
        bindItemContent(item, identifyNameTv, indexTv, similarBgView, similarTv, similarTv2, heatTv, descriptionTv, holder)

        // 展开、更多以及选中
        bindExpandAndSelect(holder, moreTv, descriptionTv)

        // 百科描述
        bindBaikeDescription(item, holder, descriptionTv, indexTv, similarBgView, similarTv2, moreTv)

        // 条目背景
        setItemBackground(holder)
    }

    /**
     * 根据图像识别类型，初始化条目内容
     */
    fun bindItemContent(
        item: ImageRecognitionDetail,
        identifyNameTv: AppCompatTextView,
        indexTv: AppCompatTextView,
        similarBgView: View,
        similarTv: AppCompatTextView,
        similarTv2: AppCompatTextView,
        heatTv: AppCompatTextView,
        descriptionTv: AppCompatTextView,
        holder: BaseViewHolder
    ) {

        // 图片相似度
        if (item.probability == 0.0 && item.score == 0.0) {
            // When both similarity values are 0.0, the similarity text and its backdrop are hidden
            // entirely.
            similarTv.visibility = View.GONE
            similarTv2.visibility = View.GONE
            similarBgView.visibility = View.GONE
        } else {
            var similar: String
            // Plant, animal and fruit recognition use score, and every other type uses
            // probability. For example, a score of 0.8734 becomes 87.34 before formatDecimal is
            // applied with 2 decimals.
            if (recognitionType == FunctionCatalog.FUNCTION_PLANT || recognitionType == FunctionCatalog.FUNCTION_ANIMAL || recognitionType == FunctionCatalog.FUNCTION_FRUIT) {
                similar =
                    NumberUtils.formatDecimal(item.score * 100, 2)
            } else {
                similar =
                    NumberUtils.formatDecimal(item.probability * 100, 2)
            }
            // The same similarity text goes into both views; similarTv2 sits on similarBgView,
            // which is styled per rank later.
            similarTv.text = String.format(
                context.applicationContext.resources.getString(R.string.similar),
                similar.toDouble()
            )
            similarTv2.text = String.format(
                context.applicationContext.resources.getString(R.string.similar),
                similar.toDouble()
            )
            similarTv.visibility = View.VISIBLE
            similarTv2.visibility = View.VISIBLE
            similarBgView.visibility = View.VISIBLE
        }

        // 条目序号
        indexTv.text = "${holder.position + 1}"

        // 图像识别后,识别名称
        if (item.name == null) {
            // A null name hides the name view instead of showing empty text.
            identifyNameTv.visibility = View.GONE
        } else {
            identifyNameTv.visibility = View.VISIBLE
            identifyNameTv.text = item.name
        }

        // 卡路里
        if (item.hasCalorie) {
            // toInt truncates toward zero, so a calorie value of 52.9 is shown as 52.
            val gAndKcal = String.format(
                context.applicationContext.resources.getString(R.string.calorie),
                item.calorie.toInt()
            )
            heatTv.text = gAndKcal
            heatTv.visibility = View.VISIBLE
        } else {
            heatTv.visibility = View.GONE
        }

        // 百科简介
        if (item.baikeInfo?.description != null) {
            // This visibility is provisional, because bindBaikeDescription hides the description
            // again unless the row is the expanded one.
            descriptionTv.visibility = View.VISIBLE
            descriptionTv.text =
                "“${item.baikeInfo?.description}”"
        } else {
            descriptionTv.visibility = View.GONE
        }
    }

    /**
     * Both listeners are reinstalled on every bind. They read holder.position at click time rather
     * than capturing the bound index.
     */
    fun bindExpandAndSelect(
        holder: BaseViewHolder,
        moreTv: AppCompatTextView,
        descriptionTv: AppCompatTextView
    ) {
        // 单个条目点击：切换展开状态并选中该条目
        ClickUtils.setDebouncedClickListener(holder.itemView) {
            // Clicking the expanded row collapses it to -1, and clicking any other row expands
            // that row; selection always moves to the clicked row. For example, with row 2
            // expanded and selected, clicking row 5 expands and selects 5, then rebinds rows 2 and
            // 5.
            val previousSelectedPosition = selectedPosition

            if (expandedPosition == holder.position) {
                expandedPosition = -1
            } else {
                expandedPosition = holder.position
            }
            selectedPosition = holder.position

            // The -1 guards skip notifying when there is no valid position to refresh.
            if (previousSelectedPosition != -1) {
                notifyItemChanged(previousSelectedPosition)
            }
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition)
            }
        }
        // 更多/收起
        ClickUtils.setDebouncedClickListener(moreTv) {
            // The toggle is keyed on moreTv's current label. "更多" lifts the line limit to 99 with
            // no ellipsis, and "收起" restores 5 lines ending in an ellipsis.
            if (moreTv.text == "更多") {
                descriptionTv.ellipsize = null
                descriptionTv.maxLines = 99
                moreTv.text = "收起"
                var drawable =
                    context.resources.getDrawable(R.drawable.ic_arrow_up_light)
                // setCompoundDrawables draws nothing without bounds, so the icon is sized to its
                // minimum dimensions.
                drawable.setBounds(
                    0,
                    0,
                    drawable.minimumWidth,
                    drawable.minimumHeight
                ) // 设置图标大小
                moreTv.setCompoundDrawables(null, null, drawable, null)
                // The scroll is posted so that it runs after the description has been laid out
                // with its new line limit.
                descriptionTv.post {
                    recyclerView.scrollToPosition(selectedPosition)
                }
            } else if (moreTv.text == "收起") {
                descriptionTv.ellipsize = TextUtils.TruncateAt.END
                descriptionTv.maxLines = 5
                moreTv.text = "更多"
                var drawable =
                    context.resources.getDrawable(R.drawable.ic_arrow_down_light)
                drawable.setBounds(
                    0,
                    0,
                    drawable.minimumWidth,
                    drawable.minimumHeight
                ) // 设置图标大小
                moreTv.setCompoundDrawables(null, null, drawable, null)
                descriptionTv.post {
                    recyclerView.scrollToPosition(selectedPosition)
                }
            }
        }
    }

    fun bindBaikeDescription(
        item: ImageRecognitionDetail,
        holder: BaseViewHolder,
        descriptionTv: AppCompatTextView,
        indexTv: AppCompatTextView,
        similarBgView: View,
        similarTv2: AppCompatTextView,
        moreTv: AppCompatTextView
    ) {
        // 仅第一个条目添加以下状态
        if (holder.position == 0) {
            // Row 0 always gets the top-rank index badge, similarity backdrop and orange
            // similarity colour, whichever row is selected.
            indexTv.background =
                context.getDrawable(R.drawable.ic_top_identify)
            similarBgView.background =
                context.getDrawable(R.drawable.ic_similar)
            similarTv2.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_ff6400
                )
            )
        } else {
            indexTv.background =
                context.getDrawable(R.drawable.ic_identify)
            similarBgView.background =
                context.getDrawable(R.drawable.ic_less_similar)
            similarTv2.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_d8dde7
                )
            )
        }

        // 百科描述
        if (item.baikeInfo?.description != null &&
            expandedPosition == holder.position
        ) {

            // Only the expanded row with a non-null description keeps the text visible.
            descriptionTv.visibility = View.VISIBLE
            descriptionTv.text =
                "“${item.baikeInfo?.description}”"

            // 收起/更多的显示
            descriptionTv.post {
                // Posted so that descriptionTv.layout and lineCount reflect the new text before
                // the ellipsis check runs.
                updateMoreButton(moreTv, descriptionTv)
            }
        } else {
            descriptionTv.visibility = View.GONE

            // Collapsed rows hide the more/less button together with the description.
            moreTv.visibility = View.GONE
        }
    }


    /**
     * Shows the button when the last line of the description is ellipsized, meaning the text was
     * cut by maxLines, or when it already reads "收起" so the user can collapse it. If no layout
     * exists yet, only the label check applies.
     */
    fun updateMoreButton(
        moreTv: AppCompatTextView,
        descriptionTv: AppCompatTextView
    ) {
        if (descriptionTv.visibility == View.VISIBLE) {
            if ((descriptionTv.layout != null &&
                        descriptionTv.layout.getEllipsisCount(descriptionTv.lineCount - 1) > 0) ||
                moreTv.text == "收起") {
                moreTv.visibility = View.VISIBLE
            } else {
                moreTv.visibility = View.GONE
            }
        } else {
            moreTv.visibility = View.GONE
        }
    }

    fun setItemBackground(holder: BaseViewHolder) {

        // Row 0 keeps its own background even when it is selected. A selected row other than 0
        // turns dark, and all other rows are white.
        if (holder.position == 0) {
            holder.itemView.background = context
                .getDrawable(R.drawable.bg_item_identify_result)
        } else if (holder.position == selectedPosition) {// 通过获取焦点控制背景色
            holder.itemView.background = context
                .getDrawable(R.drawable.bg_item_identify_result_dark)

            // Every bind of the selected row posts a scroll that brings it into view.
            holder.itemView.post {
                //主动将获取焦点的item,刷新到屏幕可见范围内
                recyclerView.scrollToPosition(selectedPosition)
            }
        } else {
            holder.itemView.background = context
                .getDrawable(R.drawable.bg_item_identify_result_white)
        }
    }

}
