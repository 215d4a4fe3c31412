/*
 * Starts camera capture behind a runtime camera-permission check, and sets how the captured photo
 * is taken, compressed and copied. Subclasses call startRecognition, which records the feature
 * flag and then opens the camera at once or first requests the permission. When the user has
 * chosen not to be asked again, a dialog leads to the settings page. The camera is opened through
 * PictureSelector, whose three engines are nested here: an intercept listener that launches
 * SimpleCameraX with the stored flags, a compressor for the result, and a sandbox copier.
 * functionFlag and modelPos are read when the camera opens, so they must be set before that.
 */
package com.qb.scan.module.base

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.util2.DialogUtils
import app.util2.ImageLoader
import app.util2.ImageCompressor
import app.util2.Logger
import app.util2.UriUtils
import com.luck.lib.camerax.SimpleCameraX
import com.luck.picture.lib.basic.IBridgePictureBehavior
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnCameraInterceptListener
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.qb.scan.App
import com.qb.scan.module.pictureselector.ui.ChoosePictureActivity
import com.qb.scan.module.scan.ui.ScanCountActivity
import config.AppConstants
import app.callback.CompressCallback
import java.io.File
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.XXPermissions

/**
 * Desc: 带动态权限的activity
 */
open abstract class BaseWithCameraActivity<T : ViewBinding, V : BaseView, P : BasePresenter<V>> :
    BaseActivity<T, V, P>(), IBridgePictureBehavior {

    /**
     * Feature position handed to the camera through setFeaturePos; each startRecognition call
     * overwrites it.
     */
    var functionFlag: Int = 0
    /**
     * Model position handed to the camera through setModelPos at the moment the camera is opened.
     */
    var modelPos: Int = 0

    /**
     * Opens the camera directly when CAMERA is already granted; otherwise the request flow opens
     * it once the permission is granted.
     */
    private fun checkCameraPermission() {
        // 判断是否开启相机权限
        val granted = XXPermissions.isGranted(this, Manifest.permission.CAMERA)
        if (granted) {
            // 已经开启-》进行跳转去处理
            gratedCamera()
        } else {
            // 未开启-》获取权限
            requestCameraPermission()
        }
    }

    /**
     * Builds a new MeOnCameraInterceptListener from the current field values, so a later change to
     * functionFlag or modelPos affects only the next opening.
     */
    private fun gratedCamera() {
        // 已经开启相机权限 可以直接进行拍照
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCameraInterceptListener(
                MeOnCameraInterceptListener(
                    this, functionFlag,
                    modelPos
                )
            )
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .forResult()
    }

    private
    fun requestCameraPermission() {
        val permission = Manifest.permission.CAMERA
        val permissionRequest = XXPermissions.with(this).permission(permission)
        // The interceptor changes only how a denial is handled: it still reports the denial to the
        // library callback, and then may add the settings dialog.
        permissionRequest.interceptor(object : IPermissionInterceptor {
            override fun deniedPermissionRequest(activity: Activity,allPermissions: List<String>,deniedPermissions: List<String>,doNotAskAgain: Boolean,callback: OnPermissionCallback?) {
                if (callback != null) {
                    callback.onDenied(deniedPermissions, doNotAskAgain)
                }
                // The settings dialog is shown only when the denial callback reports
                // doNotAskAgain; the denied list is passed to the callback every time.
                if (doNotAskAgain){
                    showNoCameraPermissionDialog(allPermissions, deniedPermissions, callback);
                }
            }

        })
        // Denial needs no handling here; the camera opens only when every requested permission,
        // here just CAMERA, is granted.
        permissionRequest.request { _, allGranted ->
            if (allGranted) {
                gratedCamera()
            }
        }
    }

    /**
     * Entry point for subclasses. The flag is stored before the check because gratedCamera reads
     * the field, not a parameter, when it builds the camera listener.
     */
    fun startRecognition(functionFlag: Int) {
        this.functionFlag = functionFlag
        checkCameraPermission()
    }

    private fun showNoCameraPermissionDialog(
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        callback: OnPermissionCallback?
    ) {
        // Tapping the dialog button opens the system permission page for the denied permissions. A
        // grant there is reported through the callback handed over by the interceptor, with true
        // as its second argument.
        DialogUtils.showNoPermissionDialog(this, object : DialogUtils.DialogClickListener {
            override fun onClick(dialog: Dialog) {
                XXPermissions.startPermissionActivity(
                    this@BaseWithCameraActivity, deniedPermissions,
                    object : OnPermissionPageCallback {
                        override fun onDenied() {
                            XXPermissions.getDenied(this@BaseWithCameraActivity, allPermissions)
                        }

                        override fun onGranted() {
                            callback?.onGranted(allPermissions, true)
                        }

                    })
            }
        })
    }

    /**
     * Replaces PictureSelector's built-in camera with SimpleCameraX, passing it the feature and
     * model positions and the two activity classes set on its builder.
     */
    class MeOnCameraInterceptListener(
        val context: Activity,
        val functionFlag: Int,
        val modelPos: Int
    ) : OnCameraInterceptListener {
        private
        /**
         * Creates a Sandbox directory under the app's external files directory if it is missing,
         * and returns its path ending in a separator so file names can be appended directly.
         */
        fun getSandboxCameraOutputPath(): String {
            val externalFilesDir = App.getInstance().getExternalFilesDir("")
            val file = File(externalFilesDir?.absolutePath, "Sandbox")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.absolutePath + File.separator
        }

        override fun openCamera(fragment: Fragment, cameraMode: Int, requestCode: Int) {
            val builder: SimpleCameraX = SimpleCameraX.of()
            builder.isAutoRotation(true)
            builder.setCameraMode(cameraMode)
            builder.isManualFocusCameraPreview(true)
            builder.setOutputPathDir(getSandboxCameraOutputPath())
            // Preview images are loaded from their URL with ImageLoader; the lambda's first
            // argument is ignored.
            builder.setImageEngine { _, url, imageView ->
                ImageLoader.loadImageUrl(
                    url,
                    imageView
                )
            }
            builder.setModelPos(modelPos)
            builder.setFeaturePos(functionFlag)
            builder.setCameraSelectDataModelClass(ScanCountActivity::class.java)
            builder.setCameraSelectPicClass(ChoosePictureActivity::class.java)
            // The request code supplied by PictureSelector is passed through unchanged.
            builder.start(fragment.requireActivity(), fragment, requestCode)
        }

    }

    /**
     * Compresses one captured image into AppConstants.compressDir and reports it to
     * PictureSelector as a key-value pair of the source and the compressed path.
     */
    class ImageFileCompressEngine :
        CompressFileEngine {
        override fun onStartCompress(
            context: Context,
            sources: java.util.ArrayList<android.net.Uri>,
            callback: OnKeyValueResultCallbackListener?
        ) {
            // Only the first Uri in the list is processed.
            val uri: Uri = sources[0]
            val filePath = if (PictureMimeType.isContent(uri.toString())) {
                UriUtils.getPath(context, uri)
            } else {
                uri.path!!
            }
            Logger.info("source str：$uri")
            Logger.info("source path：${uri.path!!}")
            Logger.info("压缩图：$filePath")

            // For a content Uri the key stays the full Uri string rather than the resolved
            // filePath, while a file Uri is keyed by its path, so the key matches the form in
            // which the source was given.
            val resultPath = if (PictureMimeType.isContent(uri.toString())) {
                uri.toString()
            } else {
                uri.path
            }

            ImageCompressor.compressImage(context, filePath, AppConstants.compressDir, object : CompressCallback {
                override fun onSuccess(source: String, compressPath: String) {
                    callback?.onCallback(resultPath, compressPath)
                }

                override fun onStart() {

                }

                // On failure the same key is reported with a null compressed path, so the callback
                // still receives an answer.
                override fun onError(source: String, e: Throwable?) {
                    callback?.onCallback(resultPath, null)

                }
            })
        }
    }

    class MeSandboxFileEngine :
        UriToFileTransformEngine {
        /**
         * Copies srcPath into the app sandbox and answers with the original path as the key and
         * the copy's path as the value.
         */
        override fun onUriToFileAsyncTransform(
            context: Context,
            srcPath: String,
            mineType: String,
            call: OnKeyValueResultCallbackListener?
        ) {
            call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
        }
    }

}
