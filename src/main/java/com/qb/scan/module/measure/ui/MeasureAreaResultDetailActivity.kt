/*
 * Shows a finished area measurement: the result text and the image path arrive as intent extras,
 * the text is formatted into the title, and Glide loads the image as a bitmap. The save button is
 * wired up only inside the Glide callback, so pressing it does nothing until the bitmap exists.
 * The reset button calls startRecognition with the area function id. A selector result with at
 * least one item opens the matching function screen and closes this one.
 */
package com.qb.scan.module.measure.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.basic.PictureSelector
import com.qb.scan.R
import com.qb.scan.databinding.ActivityMeasureAreaResultDetailBinding
import com.qb.scan.module.base.BasePresenter
import com.qb.scan.module.base.BaseView
import com.qb.scan.module.base.BaseWithCameraActivity
import com.bumptech.glide.Glide
import app.util2.ImageSaver
import app.util.showToast
import app.util2.FunctionCatalog
import app.util2.Logger
import app.util2.clicks

class MeasureAreaResultDetailActivity : BaseWithCameraActivity<ActivityMeasureAreaResultDetailBinding, BaseView, BasePresenter<BaseView>>(), BaseView {

    override fun getViewBinding(): ActivityMeasureAreaResultDetailBinding {
        return ActivityMeasureAreaResultDetailBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter<BaseView>()
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.black)
            .navigationBarColor(R.color.color_F8F8F8)
            .statusBarDarkFont(false)
            .autoNavigationBarDarkModeEnable(true)
            .fitsSystemWindows(true)
            .init()
        val filePath = intent.getStringExtra("filePath")
        val areaResult = intent.getStringExtra("areaResult")
        // If the areaResult extra is absent, String.format inserts the text null into the title
        // instead of failing.
        binding.areaResultText.text = String.format(getString(R.string.measure_area_result_detail_title_text), areaResult)
        Logger.instance.info("$filePath")
        loadImage(filePath)
        binding.resetLayout.clicks {
            startRecognition(FunctionCatalog.FUNCTION_AREA)
        }
        binding.backImage.clicks {
            finish()
        }
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError() {

    }

    /**
     * Only the first selected item is used. An empty list leaves this screen open, while a
     * non-empty one starts the screen that FunctionCatalog chooses for that item and then finishes
     * this one.
     */
    override fun onSelectFinish(result: PictureCommonFragment.SelectorResult?) {
        val selectorResult = PictureSelector.obtainSelectorList(result!!.mResultData)
        if (selectorResult.isNullOrEmpty().not()) {
            FunctionCatalog.startFunctionActivity(this, selectorResult[0])
            finish()
        }
    }

    private fun loadImage(imgUrl: String?) {
        Glide.with(this@MeasureAreaResultDetailActivity)
            .asBitmap()
            .load(imgUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.areaResultImage.setImageBitmap(resource)
                    // The handler captures this particular bitmap, so each successful load rebinds
                    // save to the latest image. A null path is passed to ImageSaver as an empty
                    // string.
                    binding.saveLayout.clicks {
                        ImageSaver.saveImage(resource, this@MeasureAreaResultDetailActivity, imgUrl.orEmpty(), null, 100)
                        showToast("已保存到相册")
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // Clearing is skipped once the activity is finishing. Otherwise the target is
                    // released through this activity's Glide request manager.
                    if (isFinishing.not()) {
                        Glide.with(this@MeasureAreaResultDetailActivity).clear(this)
                    }
                }
            })
    }

}
