/*
 * Presents a two-item menu, image to Word and image to Excel. Each entry logs an analytics event
 * and starts recognition for its function. A finished image selection then opens the matching
 * function screen through FunctionCatalog and closes this menu. The start helper is the entry
 * point from other screens and tags the intent with "from" set to 1, which onCreateFollow stores
 * in fromSource.
 */
package com.qb.scan.module.scan.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import app.entity.ScanCountType
import app.util2.DeviceUtils
import app.util2.FunctionCatalog
import app.util2.Logger
import app.util2.UmengEventTracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.qb.scan.R
import com.qb.scan.databinding.ActivityImageToDocBinding
import com.qb.scan.module.base.BasePresenter
import com.qb.scan.module.base.BaseView
import com.qb.scan.module.base.BaseWithCameraActivity

class ImageToDocActivity : BaseWithCameraActivity<ActivityImageToDocBinding, BaseView, BasePresenter<BaseView>>(), BaseView {


    private var fromSource = -1

    override fun getViewBinding(): ActivityImageToDocBinding =
        ActivityImageToDocBinding.inflate(layoutInflater)

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()

    fun initList() {
        // The order of entries matters: the click handler maps position 0 to Word and position 1
        // to Excel, so reordering here changes which function a row starts.
        val data = ArrayList<ScanCountType>()
        data.add(
            ScanCountType(
            "图片转word", "图片转成word可编辑文件", R.drawable.ic_pic_to_word
            )
        )
        data.add(
            ScanCountType(
                "图片转excel", "图片转成excel可编辑表格", R.drawable.ic_excel
            )
        )
        val adapter = Adapter(R.layout.item_scan_image_to_doc, data)
        binding.scanCountTypeRv.adapter = adapter
        binding.scanCountTypeRv.layoutManager = LinearLayoutManager(this)
        // A position other than 0 or 1 does nothing.
        adapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                0 -> {
                    UmengEventTracker.trackEvent("pic_word_click")
                    startRecognition(FunctionCatalog.FUNCTION_IMAGE_TO_WORD)
                }

                1 -> {
                    UmengEventTracker.trackEvent("pic_excel_click")
                    startRecognition(FunctionCatalog.FUNCTION_IMAGE_TO_EXCEL)
                }
            }
        }
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.color_f8f8f8)
            .statusBarDarkFont(true)
            .autoNavigationBarDarkModeEnable(true)
            .fitsSystemWindows(false)
            .init()

        // Holds -1 when the activity was started without going through start.
        fromSource = intent.getIntExtra("from", -1)

        (binding.title.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            DeviceUtils.getStatusBarHeight()
        setTitleText(getString(R.string.pic_to_document))

        initList()

    }

    companion object {
        /**
         * A null context starts nothing.
         */
        fun start(context: Context?) {
            context?.let {
                val intent = Intent(it, ImageToDocActivity::class.java)
                intent.putExtra("from", 1)
                it.startActivity(intent)
            }
        }
    }


    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showError() {
        hideLoadingDialog()
    }



    /**
     * Binds each ScanCountType row: the icon from picPath, the name from thing and the subtitle
     * from description.
     */
    class Adapter(
        layoutResId: Int,
        data: ArrayList<ScanCountType>
    ) : BaseQuickAdapter<ScanCountType, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: ScanCountType) {
            val ivPic: AppCompatImageView = holder.getView(R.id.scanCountTypeIv)
            val tvName: TextView = holder.getView<AppCompatTextView>(R.id.scanCountTypeTv)
            val tvDetail: TextView = holder.getView<AppCompatTextView>(R.id.scanCountTypeDetailTv)

            // Scoping the request to the item view ties the load to the row's lifecycle.
            Glide.with(holder.itemView).load(item.picPath).into(ivPic)

            tvName.text = item.thing
            tvDetail.text = item.description

        }
    }

    /**
     * result must not be null, or the !! throws. As in IdentifyResultActivity, the first selected
     * media decides the next screen and this menu finishes, while an empty selection leaves it
     * open.
     */
    override fun onSelectFinish(result: PictureCommonFragment.SelectorResult?) {
        Logger.info("onSelectFinish")
        val selectorResult: MutableList<LocalMedia>? = PictureSelector.obtainSelectorList(result!!.mResultData)
        if (!selectorResult.isNullOrEmpty()) {
            FunctionCatalog.startFunctionActivity(this, selectorResult[0])
            finish()
        }
    }

}
