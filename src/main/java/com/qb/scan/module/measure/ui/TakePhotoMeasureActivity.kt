/*
 * Shows three measuring tiles (distance, area, angle) and sends each tap through a camera
 * permission check before opening the chosen feature. A tap first stores its mode in measureMode,
 * and that field is read only after permission is settled. The order matters because the grant
 * callback may arrive later, from the system dialog or the settings page. Distance needs VIP
 * rights and ARCore, and offers to download ARCore when it is missing. Area and angle open the
 * PictureSelector camera with custom camera, compress and sandbox engines, and the picked photo
 * returns through onSelectFinish, which hands the first item to FunctionCatalog.
 */
package com.qb.scan.module.measure.ui

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import arcore.ArCoreChecker
import com.gyf.immersionbar.ImmersionBar
import com.luck.lib.camerax.SimpleCameraX
import com.luck.picture.lib.basic.IBridgePictureBehavior
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCameraInterceptListener
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.qb.scan.App
import com.qb.scan.R
import com.qb.scan.databinding.ActivityTakePhotoMeasureBinding
import com.qb.scan.module.base.BaseActivity
import com.qb.scan.module.base.BasePresenter
import com.qb.scan.module.base.BaseView
import com.qb.scan.module.pictureselector.ui.ChoosePictureActivity
import com.dravidor.pay.ChoosePayActivity
import app.callback.CompressCallback
import config.AppConstants
import app.core.AppDownloadManager
import app.core.UserStateManager
import app.util2.UriUtils
import java.io.File
import app.util.showToast
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.XXPermissions
import app.util2.DeviceUtils
import app.util2.DialogUtils
import app.util2.FunctionCatalog
import app.util2.ImageCompressor
import app.util2.ImageLoader
import app.util2.Logger
import app.util2.NumberUtils
import app.util2.UmengEventTracker
import app.util2.clicks

/**
 * Implementing IBridgePictureBehavior lets the picture selector started from this activity deliver
 * its result to onSelectFinish.
 */
class TakePhotoMeasureActivity : BaseActivity<ActivityTakePhotoMeasureBinding, BaseView, BasePresenter<BaseView>>(), BaseView,
    IBridgePictureBehavior {

    // 1.测距离 2.测面积 3.测角度
    private var measureMode = 0
    // 传给相机拦截器的来源，为1时不打开相机而直接关闭页面
    private var cameraFlag = 0

    override fun getViewBinding(): ActivityTakePhotoMeasureBinding {
        return ActivityTakePhotoMeasureBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    /**
     * The system bar is set up before the placeholder height is applied. The distance tile's
     * visibility is decided only here, so a later change in hidden state shows only when the
     * activity is created again.
     */
    override fun onCreateFollow(savedInstanceState: Bundle?) {
        initSystemBar()
        updateStatusBarHeight()
        updateMeasureDistanceVisibility()
        setupClickListeners()
    }

    /**
     * This runs on every resume, including the return from the pay screen or settings, whenever a
     * user object exists. Whether a dialog actually appears is left to DialogUtils, and its close
     * callback does nothing here.
     */
    override fun onResume() {
        super.onResume()
        UserStateManager.user?.let {
            DialogUtils.showVipPaySuccessDialog(this, it) {

            }
        }
    }

    override fun onSelectFinish(result: PictureCommonFragment.SelectorResult?) {
        Logger.info("onSelectFinish")
        // Only the first selected media is forwarded. A null or empty list does nothing.
        result!!.let {
            val selectResultData: ArrayList<LocalMedia>? =
                PictureSelector.obtainSelectorList(it.mResultData)
            if (selectResultData != null && selectResultData.isNotEmpty()) {
                FunctionCatalog.startFunctionActivity(this, selectResultData[0])
            }
        }
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError() {

    }

    /**
     * 初始化系统栏
     */
    private fun initSystemBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.color_F8F8F8)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .autoStatusBarDarkModeEnable(false)
            .init()
    }

    /**
     * 更新状态栏高度
     */
    private fun updateStatusBarHeight() {
        // The placeholder is sized to the real status bar height, so content starts below the
        // transparent status bar that fitsSystemWindows leaves.
        binding.statusBarView.apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                DeviceUtils.getStatusBarHeight()
            )
        }
    }

    /**
     * 设置测量距离入口显示/隐藏
     */
    private fun updateMeasureDistanceVisibility() {
        // Either condition alone hides the tile. On a Huawei or Honor device, for example, it is
        // GONE whatever the user state is.
        val shouldHide = UserStateManager.isHidden() || DeviceUtils.isHuaweiOrHonor()
        binding.measureDistanceLayout.run {
            visibility = if (shouldHide) View.GONE else View.VISIBLE
        }
    }

    /**
     * 设置点击事件监听
     */
    private fun setupClickListeners() {
        // The tracking event fires right after the permission check starts, so it is counted even
        // if permission is later refused.
        binding.measureAreaLayout.clicks {
            measureMode = 2
            checkCameraPermission()
            UmengEventTracker.trackEvent("measure_area_click")
        }

        // Only this tile filters fast clicks, and its tracking event is sent later, in
        // dispatchMeasureMode, and only for VIP users.
        binding.measureDistanceLayout.clicks {
            if (DeviceUtils.isFastClick) {
                return@clicks
            }
            measureMode = 1
            checkCameraPermission()
        }

        binding.measureAngleLayout.clicks {
            measureMode = 3
            checkCameraPermission()
            UmengEventTracker.trackEvent("measure_angle_click")
        }

        binding.backIcon.clicks {
            finish()
        }
    }

    /**
     * 相机权限检查
     */
    private fun checkCameraPermission() {
        // If permission is already held, the feature opens at once, with no request and no
        // interceptor.
        if (XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
            dispatchMeasureMode()
        } else {
            requestCameraPermission()
        }
    }

    /**
     * 请求相机权限
     */
    private fun requestCameraPermission() {
        // The custom interceptor takes over how a refusal is handled, including when the
        // go-to-settings dialog appears.
        XXPermissions.with(this).permission(Manifest.permission.CAMERA).interceptor(object : IPermissionInterceptor {
            override fun finishPermissionRequest(
                activity: Activity,
                allPermissions: List<String>,
                skipRequest: Boolean,
                callback: OnPermissionCallback?
            ) {}

            override fun deniedPermissionRequest(
                activity: Activity,
                allPermissions: List<String>,
                deniedPermissions: List<String>,
                doNotAskAgain: Boolean,
                callback: OnPermissionCallback?
            ) {
                // The denial is always passed on first. The settings dialog is shown only when
                // doNotAskAgain is true, as the library reports it.
                callback?.onDenied(deniedPermissions, doNotAskAgain)
                if (doNotAskAgain) {
                    showNoCameraPermissionDialog(allPermissions, deniedPermissions, callback)
                }
            }
        }).request { _, allGranted ->
            // Once the camera is allowed, the tile the user tapped opens.
            if (allGranted) {
                dispatchMeasureMode()
            }
        }
    }

    /**
     * Mode 0, which remains until a tile is tapped, and any unknown value fall through and do
     * nothing.
     */
    private fun dispatchMeasureMode() {
        when (measureMode) {
            1 -> {
                if (UserStateManager.hasVipRights()) {
                    UmengEventTracker.trackEvent("measure_distance_click")
                    startDistanceMeasure()
                } else {
                    // Users without VIP rights are sent to the pay screen with source 1 instead of
                    // measuring.
                    ChoosePayActivity.startWithFrom(this, 1)
                }
            }
            2, 3 -> gratedCamera()
            else -> {}
        }
    }

    /**
     * 跳转到测量距离
     */
    private fun startDistanceMeasure() {
        // Every status other than 0 and 2 falls through to the unsupported-device toast.
        val status = ArCoreChecker.checkAvailability(this)
        Logger.info("status:$status")
        // 0 可直接测距，2 需先安装ArCore
        when (status) {
            0 -> {
                startActivity(Intent(this, MeasureDistanceActivity::class.java))
            }
            2 -> {
                installArCore()
            }
            else -> "当前设备不支持此功能".showToast()
        }
    }

    /**
     * 安装ArCore的弹窗
     */
    private fun installArCore() {
        DialogUtils.showInstallArDialog(this, object : DialogUtils.InstallListener {
            override fun onInstallStart(dialog: Dialog, progressBar: ProgressBar) {
                progressBar.run {
                    visibility = View.VISIBLE
                    // A new download manager is made each time install starts, and the callbacks
                    // below capture it so installApk runs on the same instance.
                    var mManager = AppDownloadManager(this@TakePhotoMeasureActivity)
                    mManager.setUpdateListener(object : AppDownloadManager.DownloadListener {
                        override fun onProgress(downloadedLength: Int, totalLength: Int) {
                            // The downloaded-to-total ratio string is parsed, scaled by 100 and
                            // truncated. For example, a ratio of 0.507 gives a progress of 50.
                            val percent = (NumberUtils.divideToPlainString(downloadedLength, totalLength, 3).toDouble() * 100).toInt()
                            Logger.info("下载进度：$percent")
                            progress = percent
                        }

                        override fun onComplete(filePath: String) {
                            // The dialog is closed before the installer starts, so it is not left
                            // on screen behind the system installer.
                            dialog.dismiss()
                            Logger.info("下载完成")
                            mManager.installApk()
                        }

                        override fun onFailure() {

                        }
                    })
                    // The download URL comes from UserStateManager, and the file is saved as
                    // arcore.apk.
                    mManager.startDownload(UserStateManager.arcoreUrl, "正在安装ArCore服务", "", "arcore.apk")
                }
            }
        })
    }

    /**
     * 打开相机拍摄
     */
    private fun gratedCamera() {
        // The intercept listener replaces the library's default camera with SimpleCameraX, and
        // forResult returns the chosen media to onSelectFinish. cameraFlag is only ever 0 in this
        // class, so the listener always opens the camera from here.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCameraInterceptListener(CameraInterceptListener(this, cameraFlag, measureMode))
            .setCompressEngine(ImageCompressEngine())
            .setSandboxFileEngine(SandboxFileEngine())
            .forResult()
    }

    /**
     * This is the same camera flow without a permission check, so callers must already hold camera
     * permission.
     */
    fun startCamera() {
        gratedCamera()
    }

    /**
     * 相机权限拒绝时提示跳转设置的弹窗
     */
    private fun showNoCameraPermissionDialog(allPermissions: List<String>, deniedPermissions: List<String>, callback: OnPermissionCallback?) {
        DialogUtils.showNoPermissionDialog(this, object : DialogUtils.DialogClickListener {
            override fun onClick(dialog: Dialog) {
                // Opens the system settings page for the permissions that were refused for good.
                XXPermissions.startPermissionActivity(this@TakePhotoMeasureActivity, deniedPermissions, object : OnPermissionPageCallback {
                    override fun onDenied() {
                        XXPermissions.getDenied(this@TakePhotoMeasureActivity, allPermissions)
                    }

                    override fun onGranted() {
                        // Coming back from settings with the permission granted reports it through
                        // the original callback, whose request lambda then opens the tapped tile.
                        callback?.onGranted(allPermissions, true)
                    }

                })
            }
        })
    }

    /**
     * The arguments map from to sourceMode and flag to featurePos. The activity passes cameraFlag
     * and then measureMode, so featurePos carries the measure mode.
     */
    internal class CameraInterceptListener(context: Activity, from: Int, flag: Int) : OnCameraInterceptListener {
        val activity: Activity = context
        val sourceMode: Int = from
        val featurePos: Int = flag

        override fun openCamera(fragment: Fragment, cameraMode: Int, requestCode: Int) {
            // 来源为1时不打开相机，直接关闭页面
            if (sourceMode == 1) {
                activity.finish()
                return
            }
            // The camera writes into the sandbox folder and loads previews through ImageLoader. It
            // receives the measure mode through setFeaturePos and uses ChoosePictureActivity when
            // the user picks a picture.
            val camera: SimpleCameraX = SimpleCameraX.of()
            camera.isAutoRotation(true)
            camera.setCameraMode(cameraMode)
            camera.isManualFocusCameraPreview(true) // 是否支持手动聚焦
            camera.setOutputPathDir(getSandboxDirPath())
            camera.setImageEngine { context, urlPath, imageView ->
                ImageLoader.loadImageUrl(urlPath, imageView)
            }
            camera.setFeaturePos(featurePos)
            camera.setCameraSelectPicClass(ChoosePictureActivity::class.java)
            // Starting with the fragment and its requestCode sends the capture result back to the
            // selector fragment that called this listener.
            camera.start(fragment.requireActivity(), fragment, requestCode)
        }

        /**
         * 获取沙盒目录下自定义文件夹路径
         */
        private fun getSandboxDirPath(): String {
            // If getExternalFilesDir returns null, File(null, "Sandbox") gives the relative path
            // "Sandbox".
            val rootDir = App.getInstance().getExternalFilesDir("")
            val cameraFile = File(rootDir?.absolutePath, "Sandbox")
            if (!cameraFile.exists()) {
                cameraFile.mkdirs()
            }
            // The trailing separator lets the camera append a file name directly.
            return cameraFile.absolutePath + File.separator
        }
    }


    internal class ImageCompressEngine() : CompressFileEngine {
        override fun onStartCompress(
            context: Context,
            sources: ArrayList<Uri>,
            listener: OnKeyValueResultCallbackListener?
        ) {
            // Only the first source is compressed and any others are ignored. An empty list throws
            // here.
            val sdContent = sources.get(0)
            // A content URI is resolved to a file path through UriUtils, and any other URI uses
            // its path part.
            val path = if (PictureMimeType.isContent(sdContent.toString())) {
                UriUtils.getPath(context, sdContent)
            } else {
                sdContent.path!!
            }
            Logger.info("source str：${sdContent}")
            Logger.info("source path：${sdContent.path!!}")
            Logger.info("压缩图：$path")
            val newSource = if (PictureMimeType.isContent(sdContent.toString())) sdContent
                .toString() else sdContent.path
            ImageCompressor.compressImage(
                context,
                path,
                AppConstants.compressQuality,
                object : CompressCallback {
                    override fun onStart() {

                    }

                    override fun onSuccess(
                        source: String,
                        compressPath: String
                    ) {
                        listener?.onCallback(newSource, compressPath)
                    }

                    override fun onError(source: String, throwable: Throwable?) {
                        // On failure the same key is reported with null as the compressed path.
                        listener?.onCallback(newSource, null)
                    }
                })
        }
    }


    internal class SandboxFileEngine : UriToFileTransformEngine {
        override fun onUriToFileAsyncTransform(context: Context, srcPath: String, mineType: String, listener: OnKeyValueResultCallbackListener?) {
            // The copy into the sandbox runs on the calling thread, and the callback pairs the
            // original path with the copied path.
            listener?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
        }
    }
}
