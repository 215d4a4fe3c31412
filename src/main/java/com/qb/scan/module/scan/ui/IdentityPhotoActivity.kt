/*
 * Shows a picked photo in a crop view, lets the user crop it and, for photo translate, pick source
 * and target languages, then uploads the image for the recognition chosen by the "function" extra.
 * onCreateFollow reads the extras, loads the preview through Glide and wires the buttons. A tap on
 * calculate crops the image, saves it as a JPEG and compresses it, then requestIdentify checks
 * usage rights and startRecognition picks the presenter upload. The presenter answers through the
 * IdentityPhotoView callbacks, and each one calls openResultPage to start a result screen and
 * close this one. imagePath is shared state: it moves from the picked file to the saved crop and
 * then to the compressed copy, and the loading dialog and the result page both read its latest
 * value.
 */
package com.qb.scan.module.scan.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import app.entity.ImageLogEntity
import app.entity.ImagePicTrans
import app.entity.ImageRecognition
import app.entity.ImageTallyEntity
import app.entity.LandmarkRecognitionEntity
import app.entity.LanguageEntity
import app.entity.RedWineRecognitionEntity
import app.entity.TableRecognitionResult
import app.entity.TextRecognitionEntity
import app.export.UploadLoadingDialog
import app.util.showToast
import app.util2.DialogUtils
import app.util2.FunctionCatalog
import app.util2.FunctionCatalog.FUNCTION_ANIMAL
import app.util2.FunctionCatalog.FUNCTION_COUNT
import app.util2.FunctionCatalog.FUNCTION_FOOD
import app.util2.FunctionCatalog.FUNCTION_FRUIT
import app.util2.FunctionCatalog.FUNCTION_IMAGE_TO_EXCEL
import app.util2.FunctionCatalog.FUNCTION_IMAGE_TO_WORD
import app.util2.FunctionCatalog.FUNCTION_LANDMARK
import app.util2.FunctionCatalog.FUNCTION_PAPER_ERASE
import app.util2.FunctionCatalog.FUNCTION_PHOTO_TRANSLATE
import app.util2.FunctionCatalog.FUNCTION_PLANT
import app.util2.FunctionCatalog.FUNCTION_TABLE_OCR
import app.util2.FunctionCatalog.FUNCTION_TEXT_OCR
import app.util2.FunctionCatalog.FUNCTION_WINE
import app.util2.FunctionCatalog.PIPE_PVC_TUBE
import app.util2.FunctionCatalog.PIPE_ROUND_WOOD
import app.util2.FunctionCatalog.PIPE_SQUARE_TUBE
import app.util2.FunctionCatalog.PIPE_SQUARE_WOOD
import app.util2.FunctionCatalog.PIPE_STEEL_TUBE
import app.util2.ImageCompressor
import app.util2.Logger
import app.util2.UmengEventTracker
import app.util2.ClickUtils.setDebouncedClickListener
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import com.qb.scan.App
import com.qb.scan.R
import com.qb.scan.databinding.ActivityIdentityPhotoBinding
import com.qb.scan.module.base.BaseActivity
import com.qb.scan.module.base.BaseEntity
import com.qb.scan.module.base.BasePresenter
import com.dravidor.pay.ChoosePayActivity
import contract.IdentityPhotoView
import config.AppConstants
import app.util2.AppFolders
import app.callback.CompressCallback
import com.bumptech.glide.Glide
import app.core.UserStateManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import popup.LanguageTipPopup
import upload.UploadPresenter
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Serves as both the screen and the view that UploadPresenter reports to. getViewBinding and
 * createPresenter supply the binding and presenter types named in the BaseActivity parameters.
 */
class IdentityPhotoActivity :
    BaseActivity<ActivityIdentityPhotoBinding, IdentityPhotoView, UploadPresenter>(), IdentityPhotoView {

    /**
     * Read-only alias for the base class's mPresenter, so the calls below can be written as
     * presenter.
     */
    private val presenter
        get() = mPresenter


    // 图片路径
    private var imagePath = ""
    // 图片名称
    private var fileName = ""
    /**
     * Function code from the "function" extra, or -1 when it is absent, in which case
     * onCreateFollow closes the screen. It selects the tracked event, the upload in
     * startRecognition and the "type" extra passed to the result page.
     */
    private var function = -1
    // 计数识别的模型类型
    private var model = -1
    /**
     * Created only for photo translate, where it posts the language tip popup 400 ms after setup.
     */
    var handler: Handler? = null
    // 翻译源语言
    private var sourceLanguages = arrayListOf<LanguageEntity>()
    // 翻译目标语言
    private var targetLanguages = arrayListOf<LanguageEntity>()
    // 源语言索引
    var sourceIndex = 0
    // 目标语言索引
    var targetIndex = 1
    // 源语言
    private var sourceValue: String? = null
    // 源语言名称
    private var sourceName = ""
    // 目标语言
    private var targetValue: String? = null
    // 目标语言名称
    private var targetName = ""
    private var firstLoad = true
    // 上传loading动画
    private lateinit var photoUploadLoading: UploadLoadingDialog

    /**
     * Records one use of a function for a signed-in user without VIP rights. It asks the presenter
     * to load the count for the key, then raises the local counter at once; for example, a stored
     * 2 becomes 3. With no user, or with VIP rights, it does nothing. If the counter map is null,
     * only the presenter call runs.
     */
    private fun countUsage(key: String) {
        val user = UserStateManager.user ?: return
        if (UserStateManager.hasVipRights()) return
        presenter.loadCount(key)
        val currentCount = user.counter?.get(key) ?: 0
        user.counter?.set(key, currentCount + 1)
    }

    /**
     * Appends the same eight languages in a fixed order. Both lists rely on this order, so the
     * defaults and the index arithmetic in initLanguages depend on it; index 1 of targetLanguages
     * is English.
     */
    private fun addLanguages(languages : ArrayList<LanguageEntity>) {
        languages.add(LanguageEntity("#", "中文", "zh"))
        languages.add(LanguageEntity("#", "英语", "en"))
        languages.add(LanguageEntity("R", "日语", "jp"))
        languages.add(LanguageEntity("H", "韩语", "kor"))
        languages.add(LanguageEntity("D", "德语", "de"))
        languages.add(LanguageEntity("F", "法语", "fra"))
        languages.add(LanguageEntity("Y", "意大利语", "it"))
        languages.add(LanguageEntity("E", "俄语", "ru"))
    }

    /**
     * The loaded count is not used here, because countUsage has already raised the local counter.
     */
    override fun onCountLoaded(progress: Int) {
    }

    /**
     * The presenter's generic loading callback is mapped onto the upload dialog, which also
     * disables the calculate button.
     */
    override fun showLoading() {
        showUploadLoading()
    }

    override fun onCreateFollow(bundle: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.black)
            .navigationBarColor(R.color.black)
            .statusBarDarkFont(false)
            .autoNavigationBarDarkModeEnable(true)
            .fitsSystemWindows(true)
            .init()
        // Both values default to -1 when their extra is absent.
        function = intent.getIntExtra("function", -1)
        model = intent.getIntExtra("model", -1)
        Logger.info("IdentityPhotoActivity onCreate function: $function model: $model")

        // 图片资源
        val imageMedia = intent.getParcelableExtra<LocalMedia>("imageMedia")
        imageMedia?.let {
            Logger.info("IdentityPhotoActivity onCreate 文件名: ${it.fileName}")
            Logger.info("IdentityPhotoActivity onCreate 是否压缩:${it.isCompressed}")
            Logger.info("IdentityPhotoActivity onCreate 压缩:${it.compressPath}")
            Logger.info("IdentityPhotoActivity onCreate 初始路径:${it.path}")
            Logger.info("IdentityPhotoActivity onCreate 绝对路径:${it.realPath}")
            Logger.info("IdentityPhotoActivity onCreate 是否开启原图:${it.isOriginal}")
            Logger.info("IdentityPhotoActivity onCreate 原图路径:${it.originalPath}")
            Logger.info("IdentityPhotoActivity onCreate 沙盒路径:${it.sandboxPath}")
            Logger.info("IdentityPhotoActivity onCreate 原始宽高: ${it.width}x${it.height}")
            Logger.info("IdentityPhotoActivity onCreate 文件大小: ${PictureFileUtils.formatAccurateUnitFileSize(it.size)}")
        }
        // Without an image or a function code there is nothing to show or upload, so the screen
        // closes before any view is wired.
        if (imageMedia == null || function == -1) {
            finish()
            return
        }

        // When the picker reports a zero width or height, the size is read from the file for image
        // MIME types. Other types keep the zero size.
        if (imageMedia != null && (imageMedia.width == 0 || imageMedia.height == 0)) {
            if (PictureMimeType.isHasImage(imageMedia.mimeType)) {
                val imageSize = MediaUtils.getImageSize(
                    App.getInstance(), imageMedia.path
                )
                imageMedia.width = imageSize.width
                imageMedia.height = imageSize.height
            }
        }
        // 图片名称
        fileName = imageMedia.fileName
        // 图片路径
        imagePath = when {
            // A compressed copy from the picker, if there is one, is used instead of the original
            // path for both the preview and the upload.
            imageMedia.isCompressed -> imageMedia.compressPath
            else -> imageMedia.path
        }

        // 初始化语种信息
        initLanguages()

        // Loading is asynchronous, and the crop view only receives the bitmap in onResourceReady.
        loadPreviewBitmap(imagePath)

        // A tap first tracks an event for the function, then crops the image. Only a successful
        // crop goes on to compression, and only a successful compression sends the request.
        setDebouncedClickListener(binding.tvCalculate) {
            when (function) {
                FUNCTION_TEXT_OCR -> UmengEventTracker.trackEvent("text_identify_click")
                FUNCTION_COUNT -> {
                    // PIPE_TYPE_NAMES is indexed by model, so model must be a valid index whenever
                    // function is the counting code.
                    UmengEventTracker.trackEventWithParam("count_identify_click", "name", FunctionCatalog.PIPE_TYPE_NAMES[model])
                }
                FUNCTION_FOOD, FUNCTION_FRUIT, FUNCTION_WINE, FUNCTION_LANDMARK, FUNCTION_ANIMAL, FUNCTION_PLANT -> {
                    UmengEventTracker.trackEventWithParam("multiple_identify_ click", "name", FunctionCatalog.FUNCTION_NAMES[function])
                }
                FUNCTION_PHOTO_TRANSLATE -> UmengEventTracker.trackEvent("translate_identify_click")
                FUNCTION_PAPER_ERASE -> UmengEventTracker.trackEvent("examination_identify_click")
                FUNCTION_TABLE_OCR -> UmengEventTracker.trackEvent("table_identify_click")
            }
            // 从裁剪控件中获取编辑后的图片
            val editedImage: Bitmap? = when {
                // When the crop view cannot crop, editedImage is null and the tap does nothing
                // more.
                this.binding.ivCrop.canRightCrop() -> this.binding.ivCrop.crop()
                else -> null
            }
            editedImage?.let {
                // 保存编辑后的图片
                imagePath = saveBitmapToFile(it)
                // The size bound passed to compression is AppConstants.maxImageSize for every
                // function except photo translate, which uses 1024.
                var size = AppConstants.maxImageSize
                if (function == FUNCTION_PHOTO_TRANSLATE) {
                    // 拍照翻译功能，设置图片尺寸最大值为1024px
                    size = 1024
                }

                // 压缩图片
                ImageCompressor.compressImage(this@IdentityPhotoActivity, imagePath, size, object :
                    CompressCallback {
                    override fun onStart() {}

                    // From here on, imagePath points at the compressed file, so the loading dialog
                    // and the result page both use that file.
                    override fun onSuccess(source: String, compressPath: String) {
                        Logger.info("onSuccess $compressPath")
                        imagePath = compressPath
                        // 发送识别请求
                        requestIdentify()
                    }

                    // A compression failure, as of a crop that could not be saved, sends no
                    // request; the user is asked to shoot again.
                    override fun onError(source: String, e: Throwable?) {
                        Logger.info("onError $source")
                        "请尝试重新拍摄".showToast()
                    }
                })
            }
        }

        setDebouncedClickListener(binding.llBack) {
            finish()
        }

        // showUploadLoading and hideUploadLoading use this lateinit dialog, so neither may run
        // before this line.
        photoUploadLoading = UploadLoadingDialog(this, this.binding.layoutUploadLoading)
        photoUploadLoading.init()
    }

    /**
     * On every resume, including a return from the pay screen, a signed-in user is passed to the
     * pay-success dialog helper. Its callback is empty, so nothing follows the dialog here.
     */
    override fun onResume() {
        super.onResume()
        // 支付成功提示
        val user = UserStateManager.user
        user?.let {
            DialogUtils.showVipPaySuccessDialog(this, it) {
            }
        }
    }
    override fun showError() {
    }

    override fun getViewBinding(): ActivityIdentityPhotoBinding {
        return ActivityIdentityPhotoBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): UploadPresenter {
        return UploadPresenter()
    }

    /**
     * The calculate button stays disabled while the dialog shows, which stops a second tap from
     * starting another upload until hideUploadLoading turns it back on. The dialog is given the
     * current imagePath.
     */
    override fun showUploadLoading() {
        this.binding.tvCalculate.isEnabled = false
        photoUploadLoading.show(imagePath)
    }

    override fun hideUploadLoading() {
        this.binding.tvCalculate.isEnabled = true
        photoUploadLoading.hide()
    }

    /**
     * Every result callback goes through openResultPage and differs only in the target screen.
     * Text, table, log and translate results open WordIdentifyResultActivity; image, landmark and
     * wine results open IdentifyResultActivity; tally results open PhotoTallyResultActivity.
     */
    override fun onImageLogLoaded(result: ImageLogEntity) {
        openResultPage(result, WordIdentifyResultActivity::class.java)
    }
    override fun onPicTransformed(result: ImagePicTrans) {
        openResultPage(result, WordIdentifyResultActivity::class.java)
    }
    override fun onImageRecognized(result: ImageRecognition) {
        openResultPage(result, IdentifyResultActivity::class.java)
    }
    override fun onTextRecognized(result: TextRecognitionEntity) {
        openResultPage(result, WordIdentifyResultActivity::class.java)
    }
    override fun onTallyRecognized(result: ImageTallyEntity) {
        openResultPage(result, PhotoTallyResultActivity::class.java)
    }
    override fun onTableRecognized(result: TableRecognitionResult) {
        openResultPage(result, WordIdentifyResultActivity::class.java)
    }

    override fun onLandmarkRecognized(result: LandmarkRecognitionEntity) {
        openResultPage(result, IdentifyResultActivity::class.java)
    }
    override fun onRedWineRecognized(result: RedWineRecognitionEntity) {
        openResultPage(result, IdentifyResultActivity::class.java)
    }

    fun newPresenter(): UploadPresenter {
        return UploadPresenter()
    }

    fun release() {
    }

    /**
     * Builds both language lists and the default pair for every function. The row is shown, the
     * pickers are wired and the tip popup is scheduled only for photo translate.
     */
    fun initLanguages(): Unit {
        // 翻译功能
        if (function == FUNCTION_PHOTO_TRANSLATE) {
            binding.languageFromToLinl.visibility = View.VISIBLE
            handler = Handler(mainLooper)
            handler?.postDelayed({
                showLanguagePicker()
            }, 400)
            // 源语言选择器
            setDebouncedClickListener(binding.fromTv) {
                // When the picked source equals the current target, the target moves first. If the
                // old source is not auto-detect, source and target swap. Example: source Chinese
                // (index 1) and target English; picking English sets the target to Chinese at
                // index 0, then the source to English at index 2. If the old source is
                // auto-detect, the target steps to the next entry and wraps to 0 after the last
                // one. Example: source auto-detect and target English (index 1); picking English
                // moves the target to index 2.
                DialogUtils.showLanguageSelectDialog(this, sourceLanguages, sourceIndex) { item, index ->
                    if (targetValue == item.languageValue && sourceIndex != 0) {
                        // 目标语言和源语言相同，交换语言
                        binding.toTv.setText(binding.fromTv.text)
                        targetValue = sourceValue
                        targetIndex = sourceIndex - 1
                    } else if (targetValue == item.languageValue && targetIndex < targetLanguages.size - 1) {
                        // 目标语言和源语言相同，切换下一项
                        binding.toTv.setText(targetLanguages[++targetIndex].languageName)
                        targetValue = targetLanguages[targetIndex].languageValue
                    } else if (targetValue == item.languageValue && targetIndex == targetLanguages.size - 1) {
                        // 目标语言和源语言相同，切换第一项
                        binding.toTv.setText(targetLanguages[0].languageName).also { targetIndex = 0 }
                        targetValue = targetLanguages[0].languageValue
                    }
                    binding.fromTv.setText(item.languageName)
                    sourceValue = item.languageValue
                    sourceIndex = index
                }
            }
            // 目标语言选择器
            setDebouncedClickListener(binding.toTv) {
                // Picking the current source as the target swaps them, and the old target becomes
                // the source at targetIndex + 1. Example: source English (index 2) and target
                // Japanese (index 2); picking English as the target sets the source to Japanese at
                // index 3 and the target to English at index 1.
                DialogUtils.showLanguageSelectDialog(this, targetLanguages, targetIndex) { item, index ->
                    if (sourceValue == item.languageValue) {
                        // 源语言和目标语言相同，交换语言
                        binding.fromTv.setText(binding.toTv.text)
                        sourceValue = targetValue
                        sourceIndex = targetIndex + 1
                    }
                    binding.toTv.setText(item.languageName)
                    targetValue = item.languageValue
                    targetIndex = index
                }
            }
        }

        // The lists are filled after the listeners are set, which works because the dialogs only
        // read the lists on a tap. Each call appends entries, so initLanguages must run only once,
        // as it does from onCreateFollow.
        sourceLanguages.add(LanguageEntity("#", "自动检测", "auto"))
        addLanguages(sourceLanguages)
        addLanguages(targetLanguages)

        // The defaults are entry 0 (auto-detect) as the source and entry 1 as the target, matching
        // the initial sourceIndex 0 and targetIndex 1.
        sourceValue = sourceLanguages[0].languageValue
        binding.fromTv.text = sourceLanguages[0].languageName
        targetValue = targetLanguages[1].languageValue
        binding.toTv.text = targetLanguages[1].languageName
    }

    /**
     * 校验使用权限后发起识别
     */
    private fun requestIdentify() {
        // A user without VIP rights, or any user while the state manager is not initialized, is
        // sent to the pay screen unless the function is code 9 or 10 and canUseTrial passes for
        // that code as a string. The empty branch lets an allowed trial go on to the upload.
        if (!UserStateManager.initialized || !UserStateManager.hasVipRights()) {
            val useTrial =
                function == 9 ||
                    function == 10
            if (useTrial && UserStateManager.canUseTrial(function.toString())){

            } else {
                ChoosePayActivity.startWithFrom(this, 2)
                return
            }
        }
        // An empty path stops the request here, with no upload and no message.
        if (TextUtils.isEmpty(imagePath)) {
            return
        }
        startRecognition()
    }

    /**
     * 开始识别
     */
    private fun startRecognition() {
        // Each branch starts one presenter upload. Tally uploads and uploadCodeFile also take a
        // service key string. Function codes not listed fall back to the plant key. Only the plant
        // and translate branches call countUsage, and they do so after the upload has started.
        var function_key = ""
        when (function) {
            FUNCTION_COUNT -> {
                // 计数识别
                when (model) {
                    PIPE_STEEL_TUBE -> {
                        // 钢管
                        function_key = "csSteelPipe"
                    }
                    PIPE_SQUARE_TUBE -> {
                        // 方管
                        function_key = "squarePipe"
                    }
                    PIPE_PVC_TUBE -> {
                        // PVC管
                        function_key = "pvcTube"
                    }
                    PIPE_ROUND_WOOD -> {
                        // 圆木
                        function_key = "yuanmu2"
                    }
                    PIPE_SQUARE_WOOD -> {
                        // 方木
                        function_key = "squareLumber"
                    }
                    else -> {
                        // 螺纹钢筋
                        function_key = "concreteIron"
                    }
                }
                presenter.uploadForTally(this@IdentityPhotoActivity, function_key, fileName, imagePath)
            }
            // Codes 0 and 13 share the text upload. Codes 12 and 14 share the table upload.
            FUNCTION_TEXT_OCR, FUNCTION_IMAGE_TO_WORD -> {
                presenter.uploadForText(this@IdentityPhotoActivity, fileName, imagePath)
            }
            FUNCTION_FOOD -> {
                // 菜品识别
                function_key = "dishs"
                presenter.uploadCodeFile(this@IdentityPhotoActivity, function_key, fileName, imagePath)
            }
            FUNCTION_FRUIT -> {
                // 食材识别
                function_key = "ingredient"
                presenter.uploadCodeFile(this@IdentityPhotoActivity, function_key, fileName, imagePath)
            }
            FUNCTION_WINE -> {
                presenter.uploadForRedWine(this@IdentityPhotoActivity, fileName, imagePath)
            }
            FUNCTION_LANDMARK -> {
                presenter.uploadForLandmark(this@IdentityPhotoActivity, fileName, imagePath)
            }
            FUNCTION_ANIMAL -> {
                // 动物识别
                function_key = "animal"
                presenter.uploadCodeFile(this@IdentityPhotoActivity, function_key, fileName, imagePath)
            }
            FUNCTION_PLANT -> {
                // 植物识别
                function_key = "plant"
                presenter.uploadCodeFile(this@IdentityPhotoActivity, function_key, fileName, imagePath)
                countUsage("9")
            }
            FUNCTION_PHOTO_TRANSLATE -> {
                // 照片翻译
                sourceValue?.let {
                    // Translate needs both language codes. If either is null, the method returns
                    // without uploading or counting.
                    targetValue?.let {
                        presenter.uploadConvertedPhoto(
                            this@IdentityPhotoActivity, sourceValue!!, targetValue!!, fileName, imagePath
                        )
                        countUsage("10")
                    } ?: return
                } ?: return
            }
            FUNCTION_TABLE_OCR, FUNCTION_IMAGE_TO_EXCEL -> {
                presenter.uploadForTable(this@IdentityPhotoActivity, fileName, imagePath)
            }
            FUNCTION_PAPER_ERASE -> {
                // 试题识别
                presenter.uploadForHandwritingRemoval(this@IdentityPhotoActivity, fileName, imagePath)
            }
            else -> {
                function_key = "plant"
                presenter.uploadCodeFile(this@IdentityPhotoActivity, function_key, fileName, imagePath)
            }
        }
    }

    /**
     * Passes the function as "type", along with the model, the result and a LocalMedia built from
     * the final imagePath. It then finishes this screen, so going back from the result page skips
     * it.
     */
    private fun openResultPage(result: BaseEntity, cls: Class<*>) {
        var intent = Intent(this@IdentityPhotoActivity, cls)
        intent.putExtra("type", function)
        intent.putExtra("model", model)
        intent.putExtra("data", result)
        intent.putExtra("imageMedia", buildLocalMedia())
        startActivity(intent)
        finish()
    }

    /**
     * Sets compressPath to the same file as the media path. A reader that prefers compressPath, as
     * onCreateFollow here does, therefore gets exactly this file.
     */
    private fun buildLocalMedia(): LocalMedia {
        val localMedia = LocalMedia.generateLocalMedia(this, imagePath)
        localMedia.compressPath = imagePath
        return localMedia
    }

    override fun hideLoading() {
        hideUploadLoading()
    }

    /**
     * Writes the bitmap to a timestamped JPEG in the image cache folder and returns its absolute
     * path, or an empty string if the write throws. The bitmap is recycled in finally on both
     * paths, so callers must not use it afterwards.
     */
    private fun saveBitmapToFile(bitmap: Bitmap): String {
        val fileName = "SCAN_${System.currentTimeMillis()}.jpg"
        val file = File(AppFolders.getImageCacheDir(null),fileName)
        try {
            val bos = BufferedOutputStream(FileOutputStream(file.absolutePath))
            // Quality 100 keeps full detail. Size is reduced later by ImageCompressor. The stream
            // is closed whether or not the write works.
            bos.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                it.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }finally {
            bitmap.recycle()
        }
        Logger.info("路径："+ file.absolutePath)
        return file.absolutePath
    }

    private fun showLanguagePicker() {
        // The popup is anchored to the language row, and no reference to it is kept.
        LanguageTipPopup(this, binding.languageFromToLinl)
    }


    /**
     * Glide decodes the file into a Bitmap and hands it over in onResourceReady. Auto scan is
     * turned off before the bitmap is set in the crop view. Nothing is done when the load is
     * cleared.
     */
    private fun loadPreviewBitmap(path: String) {
        Glide.with(this)
            .asBitmap()
            .load(path)
            .into(object: CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    binding.ivCrop.setAutoScanEnable(false)
                    binding.ivCrop.setImageToCrop(resource)
                }
            })
    }
}
