package com.qb.scan.module.scan.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.entity.ScanCountType
import app.util2.DeviceUtils
import app.util2.FunctionCatalog
import app.util2.Logger
import app.util2.UmengEventTracker
import com.gyf.immersionbar.ImmersionBar
import com.luck.lib.camerax.CustomCameraConfig
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.qb.scan.R
import com.qb.scan.databinding.ActivityScanCountBinding
import com.qb.scan.module.base.BasePresenter
import com.qb.scan.module.base.BaseView
import com.qb.scan.module.base.BaseWithCameraActivity
import com.qb.scan.module.scan.adapter.ScanCountTypeAdapter

/**
 * 拍照计数：选择计数的物体类型。The chosen position is the counting model (the index into
 * FunctionCatalog.PIPE_TYPE_NAMES that IdentityPhotoActivity turns into the server key). Opened from
 * Home it starts the camera with function 1 and that model; opened by the camera for a result it
 * hands the model back and closes.
 */
class ScanCountActivity :
    BaseWithCameraActivity<ActivityScanCountBinding, BaseView, BasePresenter<BaseView>>(), BaseView {

    override fun getViewBinding(): ActivityScanCountBinding =
        ActivityScanCountBinding.inflate(layoutInflater)

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.color_f8f8f8)
            .statusBarDarkFont(true)
            .autoNavigationBarDarkModeEnable(true)
            .fitsSystemWindows(false)
            .init()
        (binding.titleToolbar.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            DeviceUtils.getStatusBarHeight()
        setTitleText(getString(R.string.scan_count))
        toolbar?.setNavigationIcon(R.drawable.ic_back)
        toolbar?.setNavigationOnClickListener { finish() }

        initList()
    }

    private fun initList() {
        // Same order as FunctionCatalog.PIPE_TYPE_NAMES: the position is the model.
        val data = arrayListOf(
            ScanCountType(FunctionCatalog.PIPE_TYPE_NAMES[0], "圆形钢管截面计数", R.drawable.pic_steel_pipe),
            ScanCountType(FunctionCatalog.PIPE_TYPE_NAMES[1], "方形钢管截面计数", R.drawable.pic_square_pipe),
            ScanCountType(FunctionCatalog.PIPE_TYPE_NAMES[2], "螺纹钢筋截面计数", R.drawable.pic_rebar),
            ScanCountType(FunctionCatalog.PIPE_TYPE_NAMES[3], "PVC管截面计数", R.drawable.pic_pvc),
            ScanCountType(FunctionCatalog.PIPE_TYPE_NAMES[4], "圆木截面计数", R.drawable.pic_round_timber),
            ScanCountType(FunctionCatalog.PIPE_TYPE_NAMES[5], "方木截面计数", R.drawable.pic_square_timber)
        )
        val adapter = ScanCountTypeAdapter(R.layout.item_scan_count_type, data)
        binding.typeRecyclerView.adapter = adapter
        binding.typeRecyclerView.layoutManager = GridLayoutManager(this, 2)
        adapter.setOnItemClickListener { _, _, position ->
            UmengEventTracker.trackEventWithParam("count_type_click", "name", FunctionCatalog.PIPE_TYPE_NAMES[position])
            modelPos = position
            CustomCameraConfig.dataModelPos = position
            if (callingActivity != null) {
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_MODEL_POS, position))
                finish()
            } else {
                startRecognition(FunctionCatalog.FUNCTION_COUNT)
            }
        }
    }

    override fun onSelectFinish(result: PictureCommonFragment.SelectorResult?) {
        Logger.info("onSelectFinish")
        val selectorResult: MutableList<LocalMedia>? =
            result?.let { PictureSelector.obtainSelectorList(it.mResultData) }
        if (!selectorResult.isNullOrEmpty()) {
            FunctionCatalog.startFunctionActivity(this, selectorResult[0])
            finish()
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

    companion object {
        /** The chosen model, in the result given to a caller that started this screen for one. */
        const val EXTRA_MODEL_POS = "dataModelPos"

        /**
         * Does nothing when activity is null.
         */
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, ScanCountActivity::class.java))
        }
    }
}
