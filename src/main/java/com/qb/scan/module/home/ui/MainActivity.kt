/*
 * Hosts the app's two main pages and starts a camera capture flow whose result opens a feature
 * screen. On creation it styles the system bars, asks the presenter for a version check (answered
 * through showUpdate) and fills a non-swipeable ViewPager2 with the home and mine pages, switched
 * only by the tab buttons. The camera tab calls startRecognition, which stores the feature type
 * and then checks the camera permission. Once that permission is granted, gratedCamera opens a
 * PictureSelector camera session. It uses three nested engines: a SimpleCameraX camera, a
 * compressor and a sandbox copier. The selection comes back through onSelectFinish, which hands
 * the first item to FunctionCatalog.
 */
package com.qb.scan.module.home.ui

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.luck.lib.camerax.SimpleCameraX
import com.luck.picture.lib.basic.IBridgePictureBehavior
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnCameraInterceptListener
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.qb.scan.App
import com.qb.scan.R
import com.qb.scan.databinding.ActivityMainBinding
import com.qb.scan.module.base.BaseActivity
import com.qb.scan.module.home.adapter.MainAdapter
import com.qb.scan.module.home.model.bean.UserEntity
import com.qb.scan.module.mine.ui.MineFragment
import com.qb.scan.module.pictureselector.ui.ChoosePictureActivity
import com.qb.scan.module.scan.ui.ScanCountActivity
import app.util2.UriUtils
import config.AppConstants
import app.core.UserStateManager
import app.callback.CompressCallback
import app.upgrade.AppUpgradeInfo
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.XXPermissions
import app.presenter.VersionPresenter
import app.upgrade.UpgradeManager
import app.util2.ClickUtils
import app.util2.DialogUtils
import app.util2.FunctionCatalog
import app.util2.ImageCompressor
import app.util2.ImageLoader
import app.util2.Logger
import app.util2.UmengEventTracker
import app.home.view.VersionView
import java.io.File

/**
 * @ClassName : MainActivity
 * @Description : 首页
 */
class MainActivity : BaseActivity<ActivityMainBinding, VersionView, VersionPresenter>(), VersionView, IBridgePictureBehavior {
    private val requiredPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Feature type for the next capture. startRecognition writes it before the permission check,
     * and gratedCamera reads it when it builds the CameraInterceptor. It stays 0 until
     * startRecognition is first called.
     */
    private var recognitionType = 0
    private var lastTime = 0L
    private val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Only CAMERA decides the path. If it is already granted, the camera opens at once. Otherwise
     * the request flow opens the camera after the user grants it.
     */
    private fun checkCameraPermission() {
        //检查权限
        if (XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
            gratedCamera()
        } else {
            requestCameraPermission()
        }
    }


    /**
     * Opens an image-only camera session. The interceptor takes a copy of recognitionType here, so
     * changing the field later does not affect a session that is already open. The chosen media
     * are returned through onSelectFinish.
     */
    private fun gratedCamera() {
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCameraInterceptListener(CameraInterceptor(this, recognitionType))
            .setCompressEngine(CompressEngine())
            .setSandboxFileEngine(SandboxFileEngine())
            .forResult()
    }
    override fun onCreateFollow(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.color_f8f8f8)
            .statusBarDarkFont(true)
            .autoNavigationBarDarkModeEnable(true)
            .fitsSystemWindows(false)
            .init()
        mPresenter.checkVersion()
        // List order sets the page positions: home is 0 and mine is 1. The tab listeners and
        // onPageSelected depend on these indexes.
        val list = ArrayList<Fragment>()
        list.add(HomeFragment())
        list.add(MineFragment())

        //主界面选项卡
        binding.viewPager.adapter = MainAdapter(this, list)
        // Swiping is turned off, so only setCurrentItem from the tab clicks changes the page. This
        // keeps the tabs' selected flags matched to the visible page.
        binding.viewPager.isUserInputEnabled = false
        //主界面选项卡页面滑动监听
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The positions follow the order of the fragment list, so 0 is the home page and 1
                // is the mine page.
                when (position) {
                    0 -> {
                        UmengEventTracker.trackEvent("home_page")
                    }

                    1 -> {
                        UmengEventTracker.trackEvent("my_page")
                    }
                }
            }

        })
        //主界面选项卡点击监听
        binding.homeTab.isSelected = true
        // The two tab views are separate, so each click sets both selected flags by hand before
        // moving the pager.
        ClickUtils.setDebouncedClickListener(binding.homeTab) {
            UmengEventTracker.trackEvent("tab_home_click")
            binding.homeTab.isSelected = true
            binding.mineTab.isSelected = false
            binding.viewPager.setCurrentItem(0)
        }
        ClickUtils.setDebouncedClickListener(binding.mineTab) {
            UmengEventTracker.trackEvent("tab_my_click")
            binding.homeTab.isSelected = false
            binding.mineTab.isSelected = true
            binding.viewPager.setCurrentItem(1)
        }
        ClickUtils.setDebouncedClickListener(binding.cameraTab) {
            UmengEventTracker.trackEvent("tab_camera_click")
            // The camera tab always starts with the text OCR feature type.
            startRecognition(FunctionCatalog.FUNCTION_TEXT_OCR)
        }
    }

    //检查更新的结果
    override fun showUpdate(appUpgradeInfo: AppUpgradeInfo?) {
        // obtain may return null, and the safe call then skips the upgrade prompt.
        UpgradeManager.obtain(this)?.init(appUpgradeInfo, true)
    }

    override fun showUser(userEntity: UserEntity?) {

    }

    override fun showUpdateError(msg: String?) {
    }

    override fun showError() {
    }

    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }


    /**
     * This runs on every resume, so the dialog appears each time the activity resumes while
     * UserStateManager.user is non-null.
     */
    override fun onResume() {
        super.onResume()
        //查询当前用户的VIP信息
        val user = UserStateManager.user
        user?.let {
            DialogUtils.showVipPaySuccessDialog(this, it) {}
        }
    }

    /**
     * 权限的申请
     */
    private fun requestCameraPermission() {
        // Requests only CAMERA. The interceptor changes what happens on denial, and the request
        // lambda handles the final grant result.
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .interceptor(object : IPermissionInterceptor {
            override fun deniedPermissionRequest(
                activity: Activity,
                allPermissions: List<String>,
                deniedPermissions: List<String>,
                doNotAskAgain: Boolean,
                listener: OnPermissionCallback?
            ) {
                // The denial is always passed to the listener first. Only a permanent denial
                // (doNotAskAgain) also shows the dialog that offers the settings page.
                listener?.onDenied(deniedPermissions, doNotAskAgain)
                if (doNotAskAgain) {
                    showNoCameraPermissionDialog(
                        allPermissions,
                        deniedPermissions,
                        listener
                    )
                }
            }

        })
            .request { _, allGranted ->
                // 全部授权后才打开相机
                if (!allGranted) {
                    // Since CAMERA is the only permission requested, allGranted means the camera
                    // was granted. Anything else stops here without opening the camera.
                    return@request
                }
                gratedCamera()
            }
    }

    //展示没有权限的弹窗
    private fun showNoCameraPermissionDialog(
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        callback: OnPermissionCallback?
    ) {
        // Clicking the dialog opens the system permission page for the denied permissions. A grant
        // made there is passed to the listener the interceptor received, with allGranted set to
        // true.
        DialogUtils.showNoPermissionDialog(
            this,
            object : DialogUtils.DialogClickListener {
                override fun onClick(dialog: Dialog) {
                    XXPermissions.startPermissionActivity(
                        this@MainActivity,
                        deniedPermissions,
                            object : OnPermissionPageCallback {
                            override fun onDenied() {
                                // When the settings page returns with the permission still denied,
                                // the denied list is queried and no callback follows.
                                XXPermissions.getDenied(
                                    this@MainActivity,
                                    allPermissions
                                )
                            }

                            override fun onGranted() {
                                callback?.onGranted(allPermissions, true)
                            }
                        })
                }
            })
    }

    /**
     * 自定义3方独立Camera
     * 保存的目录
     */
    class SandboxFileEngine : UriToFileTransformEngine {
        /**
         * Copies the source into the app sandbox. The result is reported under the original
         * srcPath as the key, so the selector can match each copy to its source.
         */
        override fun onUriToFileAsyncTransform(
            context: Context, srcPath: String, mineType: String,
            call: OnKeyValueResultCallbackListener?
        ) {
            call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
        }
    }


    /**
     * 自定义3方独立Camera
     * 相机回调
     */
     class CameraInterceptor(val activity: Activity, val functionFlag: Int) :
        OnCameraInterceptListener {
        /**
         * Replaces the library's default camera with SimpleCameraX. cameraMode and requestCode are
         * passed through unchanged, and the fragment starts the camera so the result returns to
         * it.
         */
        override fun openCamera(
            fragment: Fragment, cameraMode: Int, requestCode: Int
        ) {
            val instance = SimpleCameraX.of()
            instance.isAutoRotation(true)
            instance.setCameraMode(cameraMode)
            instance.isManualFocusCameraPreview(true)
            instance.setOutputPathDir(sandboxPath)
            instance.setImageEngine { _, url, imageView ->
                ImageLoader.loadImageUrl(url, imageView)
            }
            instance.setFeaturePos(functionFlag)
            instance.setCameraSelectDataModelClass(ScanCountActivity::class.java)
            instance.setCameraSelectPicClass(ChoosePictureActivity::class.java)
            instance.start(fragment.requireActivity(), fragment, requestCode)
        }

        /**
         * Worked out again on every read, creating the folder if it is missing. Example: an
         * external files dir of /x/files gives "/x/files/Sandbox/". If getExternalFilesDir returns
         * null, File treats the parent as absent and the path becomes relative "Sandbox/".
         */
        private val sandboxPath: String
            get() {
                val externalFilesDir = App.getApplication().getExternalFilesDir("")
                val customFile =
                    File(externalFilesDir?.absolutePath, "Sandbox")
                if (!customFile.exists()) {
                    customFile.mkdirs()
                }
                return customFile.absolutePath + File.separator
            }
    }


    //图片压缩回调
    class CompressEngine : CompressFileEngine {
        /**
         * Only the first Uri in source is compressed and reported.
         */
        override fun onStartCompress(
            context: Context,
            source: ArrayList<Uri>,
            call: OnKeyValueResultCallbackListener?
        ) {
            val uri: Uri = source[0]
            val realPath = if (PictureMimeType.isContent(uri.toString())) {
                UriUtils.getPath(context, uri)
            } else {
                uri.path!!
            }
            Logger.info("source str：$uri")
            Logger.info("source path：${uri.path!!}")
            Logger.info("压缩图：$realPath")
            // This key must match what the selector holds: the whole string for a content Uri,
            // otherwise the plain path.
            val sourcePath: String? =
                if (PictureMimeType.isContent(uri.toString())) uri.toString() else uri.path
            ImageCompressor.compressImage(context, realPath, AppConstants.FUNCTION_HEAVY_COMPRESSED,
                object : CompressCallback {
                    override fun onStart() {

                    }

                    override fun onSuccess(source: String, compressPath: String) {
                        // Reports the compressed file path against the original key.
                        call?.onCallback(sourcePath, compressPath)
                    }

                    override fun onError(source: String, e: Throwable?) {
                        // On failure it reports null under the same key, so the caller still gets
                        // an answer for this source.
                        call?.onCallback(sourcePath, null)
                    }

                })
        }

    }


    /**
     * Entry point for starting a capture. The type must be stored before the permission check,
     * because gratedCamera reads it.
     */
    fun startRecognition(type: Int) {
        recognitionType = type
        checkCameraPermission()
    }


    override fun createPresenter(): VersionPresenter {
        return VersionPresenter()
    }


    override fun onSelectFinish(data: PictureCommonFragment.SelectorResult?) {
        Logger.info("onSelectFinish")
        // Only the first selected item opens a feature screen. A null or empty list does nothing.
        val result = PictureSelector.obtainSelectorList(data!!.mResultData)

        if (result!=null && result.isNotEmpty()) {
            FunctionCatalog.startFunctionActivity(this,result[0])
        }
    }

}
