/*
 * Shows the result of an angle measurement: the picture passed in under imageMedia is loaded with
 * Glide, and the angle view is given the angle held in CustomCameraConfig. Save renders the whole
 * window into a bitmap and writes it as a JPEG, reset starts recognition for the angle function
 * again, and back closes the screen. A selector result arriving in onSelectFinish opens the
 * matching function screen for the first picked item and replaces this one.
 */
package com.qb.scan.module.measure.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout

import com.gyf.immersionbar.ImmersionBar
import com.luck.lib.camerax.CustomCameraConfig
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.MediaUtils
import com.qb.scan.App
import com.qb.scan.databinding.ActivityMeasureAngleResultBinding
import com.qb.scan.module.base.BasePresenter
import com.qb.scan.module.base.BaseView
import com.qb.scan.module.base.BaseWithCameraActivity

import com.bumptech.glide.Glide
import app.util2.ImageSaver
import app.util.showToast
import app.util2.ClickUtils
import app.util2.DeviceUtils
import app.util2.FunctionCatalog

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class MeasureAngleResultActivity :
    BaseWithCameraActivity<ActivityMeasureAngleResultBinding, BaseView, BasePresenter<BaseView>>(),
    BaseView {

    /**
     * Draws the decor view, including the status bar area, into an ARGB_8888 bitmap of the
     * window's size; the view must already be laid out, because a zero width or height makes
     * createBitmap throw.
     */
    private fun captureWindow(win: Activity): Bitmap {
        val dView = win.window.decorView
        val bmp = Bitmap.createBitmap(
            dView.width,
            dView.height,
            Bitmap.Config.ARGB_8888
        )
        val c = Canvas()
        c.setBitmap(bmp)
        dView.draw(c)
        return bmp
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        // The status bar is transparent and the content is not fitted to system windows, so
        // statusBarView is sized to the status bar height to keep the layout below it.
        ImmersionBar.with(this).statusBarColor(com.qb.scan.R.color.transparent).navigationBarColor(
            com.qb.scan.R.color.color_F8F8F8
        )
            .statusBarDarkFont(false).autoNavigationBarDarkModeEnable(true).fitsSystemWindows(false).init()
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            DeviceUtils.getStatusBarHeight()
        )
        binding.statusBarView.layoutParams = layoutParams
        val localMedia: LocalMedia? = intent.getParcelableExtra("imageMedia")
        if (localMedia != null) {
            // Missing dimensions are read from the file only for image types; the preview itself
            // loads compressPath, not the path measured here.
            if ((localMedia.width == 0 || localMedia.height == 0)
                && PictureMimeType.isHasImage(localMedia.mimeType)
            ) {
                val size =
                    MediaUtils.getImageSize(
                        App.getContext(),
                        localMedia.getPath()
                    )
                localMedia.width = size.width
                localMedia.height = size.height
            }
            loadPreviewImage(localMedia.compressPath)
        }
        ClickUtils.setDebouncedClickListener(binding.saveLayout) {
            // The saved file is a screenshot of the full screen, named with the current
            // milliseconds, at quality 100.
            ImageSaver.saveImage(
                captureWindow(this@MeasureAngleResultActivity),
                this@MeasureAngleResultActivity, "SCAN_IMG_" + System.currentTimeMillis() + ".jpg",
                null, 100
            )
            "已保存到相册".showToast()
        }
        ClickUtils.setDebouncedClickListener(binding.resetLayout) {
            startRecognition(FunctionCatalog.FUNCTION_ANGLE)
        }
        ClickUtils.setDebouncedClickListener(binding.backImage) {
            finish()
        }
    }

    /**
     * result must be non-null or the !! throws; only the first selected item is used, and an empty
     * or null list leaves this screen open.
     */
    override fun onSelectFinish(result: PictureCommonFragment.SelectorResult?) {
        val selectList: ArrayList<LocalMedia>? =
            PictureSelector.obtainSelectorList(result!!.mResultData)
        if (!selectList.isNullOrEmpty()) {
            FunctionCatalog.startFunctionActivity(
                this@MeasureAngleResultActivity,
                selectList[0]
            )
            finish()
        }
    }

    override fun getViewBinding(): ActivityMeasureAngleResultBinding {
        return ActivityMeasureAngleResultBinding.inflate(layoutInflater)
    }


    private fun loadPreviewImage(url: String?) {
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    binding.measureAngleImage.setImageBitmap(resource)
                    // The angle is handed to the view once the bitmap is set, then reset to 0 so
                    // that a later result screen does not reuse it.
                    binding.measureAngleView.setSelectAngle(CustomCameraConfig.selectAngle)
                    CustomCameraConfig.selectAngle = 0
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // When loading fails and the activity is still alive, the request is handed
                    // back to the loader via clear. It is skipped while finishing.
                    if (!this@MeasureAngleResultActivity.isFinishing) Glide.with(
                        this@MeasureAngleResultActivity
                    ).clear(this)
                }
            })
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    /**
     * The loading and error hooks of BaseView are left empty, and this screen makes no presenter
     * calls of its own.
     */
    override fun showError() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }
}
