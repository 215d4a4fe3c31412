/*
 * Lets the user trace a polygon over a picked image, give one border its real length, and compute
 * the area. Data flows from the "imageMedia" extra to loadImage, which fills polygonView and
 * registers this activity for its border clicks. A border click opens the length dialog, which can
 * open the unit popup. These share inputLength, unitText and unitIndex. The calculate button
 * checks the drawing step by step, saves polygonView.resultBitmap through saveBitmap, and hands
 * the file path and the formatted area to MeasureAreaResultDetailActivity. onPointCountChanged
 * keeps the step hint in line with the drawing.
 */
package com.qb.scan.module.measure.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import app.core.UserStateManager
import app.util.showToast
import app.util2.clicks
import app.util2.DialogUtils
import app.util2.UmengEventTracker

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.MediaUtils
import com.qb.scan.App
import com.qb.scan.R
import com.qb.scan.databinding.ActivityMeasureAreaResultBinding
import com.qb.scan.module.base.BaseActivity
import com.qb.scan.module.base.BasePresenter
import com.qb.scan.module.base.BaseView
import com.qb.scan.module.measure.adapter.AreaUnitAdapter
import com.qb.scan.widget.PolygonView.LengthUnit
import com.qb.scan.widget.PolygonView.OnBorderClickListener

import app.util2.AppFolders

import com.bumptech.glide.request.target.CustomTarget

import com.bumptech.glide.request.transition.Transition

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

class MeasureAreaResultActivity :
    BaseActivity<ActivityMeasureAreaResultBinding, BaseView, BasePresenter<BaseView>>(),
    BaseView, OnBorderClickListener {

    /**
     * Holds the last text typed in the edit dialog; only read after the confirm button has checked
     * it is a number.
     */
    private var inputLength = ""
    /**
     * Set each time the edit dialog is built, so the unit popup writes its chosen label into the
     * dialog that is currently open.
     */
    private var unitText: TextView? = null
    /**
     * Position in the four-label list of showUnitPopup. It starts at 1, the centimetre entry,
     * which matches the unit that loadImage sets on the view.
     */
    private var unitIndex = 1

    override fun onCreateFollow(bundle: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.black)
            .navigationBarColor(R.color.color_F8F8F8)
            .statusBarDarkFont(false)
            .autoNavigationBarDarkModeEnable(true)
            .fitsSystemWindows(true)
            .init()
        // Without this extra no image is loaded and no button handlers are attached.
        val localMedia = intent.getParcelableExtra<LocalMedia>("imageMedia")
        if (localMedia != null) {
            var mWidth = localMedia.width
            var mHeight = localMedia.height
            //当然Width和height为空的情况需要我们自己去计算宽高
            if (mWidth == 0 || mHeight == 0) {
                // A zero width or height is measured from the file, but only for image MIME types,
                // and the result is written back onto the media object.
                if (PictureMimeType.isHasImage(localMedia.mimeType)) {
                    val imageExtraInfo =
                        MediaUtils.getImageSize(App.getContext(), localMedia.path)
                    mWidth = imageExtraInfo.width
                    mHeight = imageExtraInfo.height
                    localMedia.width = mWidth
                    localMedia.height = mHeight
                }
            }
            // The compressed path is loaded, not localMedia.path.
            loadImage(localMedia.compressPath)
            binding.calculateText.clicks {
                UmengEventTracker.instance.trackEvent("measure_area_count_click")
                // The checks run in drawing order, so the toast names the first step still
                // missing. One point asks for a polygon, four unclosed points ask to close it, and
                // a closed shape whose lastBorderLength is not positive asks for a border click.
                if (binding.polygonView.getPointCount() > 1) {
                    if (binding.polygonView.isClosed()) {
                        if (binding.polygonView.lastBorderLength > 0) {
                            // The locale is fixed so the number is formatted the same way on every
                            // device. An area of 3.14159 gives "3.14" followed by the unit string.
                            val area = String.format(
                                Locale.CHINA,
                                "%.2f %s",
                                binding.polygonView.getPolygonArea(),
                                binding.polygonView.unitTypeString
                            )
                            // saveBitmap returns an empty path on a write failure; the user is told
                            // and stays on the drawing.
                            val filePath = saveBitmap(binding.polygonView.resultBitmap)
                            if (filePath.isEmpty()) {
                                showToast("保存失败")
                                return@clicks
                            }
                            val intent =
                                Intent(this, MeasureAreaResultDetailActivity::class.java)
                            intent.putExtra("filePath", filePath)
                            intent.putExtra("areaResult", area)
                            startActivity(intent)
                            // Finishing here means Back from the detail screen skips this drawing
                            // screen.
                            finish()
                        } else {
                            showToast("请点击多边形的任意一边")
                        }
                    } else {
                        showToast("请用手指连接第一个点，让多边形闭合")
                    }
                } else {
                    showToast("请先用手指划出闭合的多边形")
                }
            }
            binding.backLayout.clicks { finish() }
            binding.revokeLayout.setOnClickListener {
                // Undo and reset run only when there is at least one point. Otherwise the user is
                // prompted to draw.
                if (binding.polygonView.getPointCount() > 0) {
                    binding.polygonView.undo()
                } else {
                    showToast("请先用手指划出闭合的多边形")
                }
            }
            binding.clearLayout.clicks {
                if (binding.polygonView.getPointCount() > 0) {
                    binding.polygonView.reset()
                } else {
                    showToast("请先用手指划出闭合的多边形")
                }
            }
            binding.autoCloseLayout.clicks {
                // Closing needs at least three points, and a shape that is already closed is left
                // alone.
                if (binding.polygonView.getPointCount() < 3) {
                    showToast("绘制的边需大于或等于2条")
                } else if (binding.polygonView.isClosed()) {
                    showToast("绘制的图形已闭合")
                } else {
                    binding.polygonView.closePolygon()
                }
            }

        }
    }

    override fun onPointCountChanged(oldCount: Int, newCount: Int) {
        // Any lastBorderLength other than -1 counts as entered here. The calculate button instead
        // requires a positive value.
        if (binding.polygonView.isClosed()) {
            if (binding.polygonView.lastBorderLength != -1f) {
                showStepHint(3)
            } else {
                showStepHint(2)
            }
        } else {
            showStepHint(1)
        }
    }

    /**
     * Values other than 1, 2 and 3 leave the hint text unchanged.
     */
    private fun showStepHint(index: Int) {
        if (index == 1) {
            binding.stepText.text = "步骤1：用手指在图片上点击绘制出闭合的多边形"
        } else if (index == 2) {
            binding.stepText.text = "步骤2：请点击多边形任意一边，输入实际边长"
        } else if (index == 3) {
            binding.stepText.text = "步骤3：点击[计算]按钮计算面积"
        }
    }

    private fun saveBitmap(bitmap: Bitmap): String {
        var bos: BufferedOutputStream? = null
        // The millisecond timestamp in the name keeps separate saves from overwriting each other.
        val filename = File(
            AppFolders.getDocumentsDirectoryFile(null),
            "SCAN_" + System.currentTimeMillis() + ".jpg"
        ).absolutePath
        try {
            //这里是将bitmap保存在本地的逻辑，保存的地址是“filename”
            bos = BufferedOutputStream(FileOutputStream(filename))
            // Quality 100 keeps the full JPEG detail of the drawn result; the argument is ignored
            // only for lossless formats. The stream is closed whether or not the write works.
            bos.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                it.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        } finally {
            // Runs on both success and failure, so the bitmap passed in is unusable after this
            // call.
            bitmap.recycle()
        }
        return filename
    }

    /**
     * Builds a dialog that cannot be cancelled. okListener runs only after the typed text parses
     * as a Float, and cancel runs from the cancel button; each then dismisses the dialog.
     */
    private fun showEditDialog(context: Context, okListener: View.OnClickListener, cancel: Runnable): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_measure_area_edit, null)
        val viewDialog = AlertDialog.Builder(context, R.style.DialogTheme)
            .setView(view).create()
        val value = context.resources.getDimension(R.dimen.dp_20).toInt()
        viewDialog.window?.decorView?.setPadding(value, 0, value, 0)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the width minus the
        // 20dp side padding.
        viewDialog.window?.setLayout(-1, -2)

        val tvUnit = view.findViewById<TextView>(R.id.tvUnit)
        unitText = tvUnit

        val etContent = view.findViewById<EditText>(R.id.etLength)
        view.findViewById<TextView>(R.id.tvSure).setOnClickListener { v: View? ->
            inputLength = etContent.text.toString()
            if (inputLength.toFloatOrNull() == null) {
                showToast("请输入实际长度")
                return@setOnClickListener
            }
            // okListener runs before dismiss and reads inputLength, which was stored just above.
            okListener.onClick(v)
            viewDialog.dismiss()
        }
        view.findViewById<TextView>(R.id.tvCancel).clicks {
            cancel.run()
            viewDialog.dismiss()
        }
        tvUnit.clicks {
            showUnitPopup(tvUnit)
        }
        viewDialog.setCancelable(false)
        viewDialog.setCanceledOnTouchOutside(false)
        // Returning true for the first Back press consumes it, so Back does not close the dialog.
        viewDialog.setOnKeyListener { _: DialogInterface?, keyCode: Int, event: KeyEvent ->
            keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0
        }
        viewDialog.show()
        return viewDialog
    }

    private fun showUnitPopup(anchor: View) {
        // A new popup is built on each tap. Its background drawable, together with
        // outside-touchable, lets a touch outside dismiss it.
        val popWindow = PopupWindow(this)
        val popLayout = View.inflate(this, R.layout.ppw_area_unit, null)
        popWindow.contentView = popLayout
        popWindow.setBackgroundDrawable(ColorDrawable())
        popWindow.isOutsideTouchable = true
        popWindow.isTouchable = true
        popWindow.isFocusable = true
        popWindow.isClippingEnabled = false


        val adapter = AreaUnitAdapter(
            R.layout.adapter_area_unit,
            arrayListOf("毫米（mm）", "厘米（cm）", "米（m）", "千米（km）")
        )
        val rvUnit: RecyclerView = popLayout.findViewById(R.id.rvUnit)
        rvUnit.adapter = adapter
        rvUnit.layoutManager = LinearLayoutManager(this)
        adapter.setOnItemClickListener { recyclerAdapter: BaseQuickAdapter<*, *>, _: View?, position: Int ->

            val unit = when (position) {
                0 -> LengthUnit.mm
                1 -> LengthUnit.cm
                2 -> LengthUnit.m
                3 -> LengthUnit.km
                else -> LengthUnit.cm
            }
            // Keeping the position lets the next popup highlight the same entry through the call
            // below the listener.
            unitIndex = position
            adapter.setSelectedPosition(position)
            unitText?.text = adapter.getItem(position)
            // Changes the unit on the drawing itself, not only the dialog label.
            binding.polygonView.setUnit(unit)
            popWindow.dismiss()
        }
        adapter.setSelectedPosition(unitIndex)

        //下拉方式显示窗口
        popWindow.showAsDropDown(anchor, 0, 17);
    }

    override fun onResume() {
        super.onResume()
        val user = UserStateManager.user
        // On every resume with a logged-in user, that user is passed to showVipPaySuccessDialog
        // with an empty callback.
        user?.let {
            DialogUtils.showVipPaySuccessDialog(this, it) {

            }
        }
    }

    override fun getViewBinding() = ActivityMeasureAreaResultBinding.inflate(layoutInflater)

    /**
     * The screen uses a plain BasePresenter, and the view callbacks below do nothing.
     */
    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    override fun showError() {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onBorderClicked(lastBorderLength: Int) {
        // Confirm accepts lengths from 0.1 to 999 inclusive. For example, 5 sets the border length
        // and moves the hint to step 3. A value such as 1000 or 0.05 is dropped without a message,
        // though the dialog still closes. Cancel clears the border selection and redraws the view.
        showEditDialog(this, {
            // Text that is not a number, such as an empty field or a lone ".", never reaches here
            // because the confirm button returns early.
            val inputValue = inputLength.toFloat()
            if (inputValue in 0.1f..999f) {
                showStepHint(3)
                binding.polygonView.setLastBorderLengthInPhysicWord(inputValue)
            }
        }) {
            binding.polygonView.mIsSelectBorder = false
            binding.polygonView.invalidate()
        }
    }

    private fun loadImage(url: String?) {
        // The bitmap goes into a custom target, so the view is set up only once decoding finishes.
        // Until then no border-click listener is registered.
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Each successful load resets the unit to centimetres and turns off showing
                    // every length before the bitmap is set.
                    binding.polygonView.setUnit(LengthUnit.cm)
                    binding.polygonView.setShowLengthAll(false)
                    binding.polygonView.setImageBitmap(resource)
                    binding.polygonView.setOnBorderClickListener(this@MeasureAreaResultActivity)
                }

                override fun onLoadCleared(drawable: Drawable?) {
                    // The target is cleared from Glide only while the activity is not finishing.
                    if (!this@MeasureAreaResultActivity.isFinishing) {
                        Glide.with(this@MeasureAreaResultActivity).clear(this)
                    }
                }
            })
    }
}
