/*
 * Binds DocPageItem rows for a document list with load-more support, showing a thumbnail, title,
 * creation time, file-type icon, category label and processing status. isEditMode, which only
 * toggleEditMode changes, decides whether each row's checkbox is shown. Checking a box writes
 * item.checked and calls notifyAllChecked, which reports to the registered listener whether every
 * item in data is checked. PROCESSING rows spin their status icon and show a value derived from
 * elapsedSecondsSince. The payload variant of convert reloads the thumbnail only on a full bind,
 * so partial updates keep the image already shown.
 */
package com.qb.scan.module.scan.adapter

import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import app.entity.DocPageItem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.scan.R

import com.chad.library.adapter.base.module.LoadMoreModule

import app.util2.DateUtils
import app.util2.FunctionCatalog
import app.util2.ImageLoader

import java.util.Date

class DocManagerAdapter(layoutId: Int, data: ArrayList<DocPageItem>) :
    BaseQuickAdapter<DocPageItem, BaseViewHolder>(layoutId, data), LoadMoreModule {

    // 是否编辑模式，false：不显示复选框；true：显示复选框
    var isEditMode = false
        /**
         * Outside code can only flip the mode through toggleEditMode, which also rebinds every
         * row.
         */
        private set

    // 是否全部选中监听
    private var allCheckedListener: ((Boolean) -> Unit)? = null

    /**
     * 设置是否全部选中监听
     */
    fun setOnAllCheckedListener(listener: (Boolean) -> Unit) {
        this.allCheckedListener = listener
    }

    /**
     * 通知是否全部选中
     */
    fun notifyAllChecked() {
        // An empty data list yields true, so the listener hears "all checked" when there are no
        // items.
        val allChecked = data.all { it.checked }
        allCheckedListener?.invoke(allChecked)
    }

    /**
     * 创建旋转动画
     */
    fun createRotateAnimation(): Animation {
        // Pivots at half the view's own width and height, so the icon spins about its centre once
        // every 500 ms until clearAnimation is called.
        return RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            interpolator = LinearInterpolator()
            duration = 500
            repeatCount = Animation.INFINITE
        }
    }

    /**
     * 计算距离指定时间的秒差
     */
    fun elapsedSecondsSince(pastDateString: String): Int {
        // createdTime must match DateUtils.DATE_TIME_FORMAT for the difference to be meaningful.
        val pastDate: Date = DateUtils.parseDate(pastDateString, DateUtils.DATE_TIME_FORMAT)
        val currentDate = Date()
        val diff = currentDate.time - pastDate.time
        // Clamps the elapsed time to 1..99. For example, 400 ms gives 1, 4500 ms gives 4, and
        // 12000 ms gives 99. A past date that lies in the future gives a negative diff and also
        // returns 1.
        if (diff <= 1000) {
            return 1
        }
        if (diff >= 10 * 1000) {
            return 99
        }
        return (diff / 1000).toInt()
    }

    /**
     * 根据功能分类获取功能标题
     */
    fun getCategoryName(category: String): String {
        var func = FunctionCatalog.getFunctionByCategory(category)
        // A result of -1 means the category maps to no function, and the row shows "未知"; any other
        // value indexes FUNCTION_NAMES.
        if (func == -1) {
            return "未知"
        } else {
            return FunctionCatalog.FUNCTION_NAMES.get(func)
        }
    }

    /**
     * 切换编辑模式
     */
    fun toggleEditMode() {
        isEditMode = !isEditMode
        // Performs a full rebind so every visible row re-evaluates the checkbox visibility for the
        // new mode.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: DocPageItem) {
        // Forwards with an empty payload list, which the overload treats as a full bind that
        // includes the thumbnail.
        convert(holder, item, mutableListOf<Any>())
    }

    override fun convert(
        holder: BaseViewHolder,
        item: DocPageItem,
        payloads: List<Any>
    ) {
        Log.i("devtag", "convert payloads")
        // Non-empty payloads mark a partial refresh, so the thumbnail is left as it is.
        if (payloads.isEmpty()) {
            val imgSource: AppCompatImageView = holder.getView(R.id.img)
            ImageLoader.loadRoundedImage(item.sourceFileUrl, imgSource, 5f)
        }

        // 先移除复用条目上的旧监听，避免设置选中状态时改到上一个条目
        holder.getView<CheckBox>(R.id.cb).setOnCheckedChangeListener(null)
        // In non-edit mode the box is only hidden; its checked state is updated only while edit
        // mode is on.
        if (!isEditMode) {
            holder.getView<CheckBox>(R.id.cb).visibility = View.GONE
        } else {
            holder.getView<CheckBox>(R.id.cb).visibility = View.VISIBLE
            holder.getView<CheckBox>(R.id.cb).isChecked = item.checked
        }

        holder.setText(R.id.tvTitle, item.fileName)
        holder.setText(R.id.tvSubTitle, item.createdTime)

        val smallResId: Int = getSmallIconRes(item.suffix)
        // getSmallIconRes returns 0 for unknown suffixes, and that hides the small type icon.
        if (smallResId != 0) {
            holder.getView<ImageView>(R.id.imgSmall).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.imgSmall).setImageResource(smallResId)
        } else {
            holder.getView<ImageView>(R.id.imgSmall).visibility = View.GONE
        }

        holder.getView<TextView>(R.id.tvTag).text = getCategoryName(item.category)

        // 复选框选中状态改变时更新条目并通知是否全部选中
        holder.getView<CheckBox>(R.id.cb).setOnCheckedChangeListener { _, isChecked ->
            item.checked = isChecked
            // Every toggle rescans the whole data list to recompute the all-checked flag.
            notifyAllChecked()
        }

        val imgStatus: ImageView = holder.getView<ImageView>(R.id.imgStatus)
        val status: String = item.status
        // Statuses are matched exactly. Anything other than SUCCESS or PROCESSING, including an
        // empty string, is shown as failed.
        if (status == "SUCCESS") {
            imgStatus.setImageResource(R.drawable.ic_file_handle_completed)
            // clearAnimation stops a spin left on a recycled view by a row that was PROCESSING.
            imgStatus.clearAnimation()

            holder.setText(R.id.tvStatus, "已完成")
        } else if (status == "PROCESSING") {
            imgStatus.setImageResource(R.drawable.ic_file_handle_progress)
            // A new animation is created on each bind of a PROCESSING row.
            imgStatus.startAnimation(createRotateAnimation())

            val second = elapsedSecondsSince(item.createdTime)
            // The clamped seconds are displayed as a percentage, so the text ranges from 1% to 99%
            // and never reaches 100%.
            holder.setText(R.id.tvStatus, "$second%")
        } else {
            imgStatus.setImageResource(R.drawable.ic_file_handle_error)
            imgStatus.clearAnimation()

            holder.setText(R.id.tvStatus, "失败")
        }
    }

    /**
     * 根据文件类型获取资源id
     */
    fun getSmallIconRes(suffix: String): Int {
        // Maps the suffix values word, txt, excel and image to icons; every other value falls
        // through to 0.
        when (suffix) {
            "word" -> {
                return R.drawable.ic_all_doc_small_doc
            }

            "txt" -> {
                return R.drawable.ic_all_doc_small_txt
            }

            "excel" -> {
                return R.drawable.ic_all_doc_small_table
            }

            "image" -> {
                return R.drawable.ic_all_doc_small_image
            }

            else -> {

            }
        }
        return 0
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

}
