/*
 * Shows the result of one recognition job passed in through the launching intent. The user can
 * switch between the result page and the source picture, export or copy the result, or start a new
 * capture. setupResultView runs once from onCreateFollow. It reads the "type" extra into
 * resultType, casts the "data" extra to the entity that type expects, keeps it in one of four
 * nullable fields and fills resultText. The click handlers, export and back handling all branch on
 * that same resultType and read those fields at click time. transferTypeList holds export records,
 * starting from the intent and growing on each successful export; hasTransferType checks it to
 * decide whether leaving needs a save prompt.
 */
package com.qb.scan.module.scan.ui

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.basic.PictureSelector
import com.qb.scan.R
import com.qb.scan.databinding.ActivityWordIdentifyResultBinding
import com.qb.scan.module.base.BaseWithCameraActivity
import com.qb.scan.module.scan.adapter.WordResultAdapter
import app.entity.DocPageFileTransfer
import app.entity.ImagePicTrans
import app.entity.TableRecognitionResult
import app.entity.ImageLogEntity
import app.entity.TextRecognitionEntity
import contract.WebUrls
import app.export.ExportFileDialog
import upload.WordIdentifyResultPresenter
import app.util2.DeviceUtils
import app.util2.DialogUtils
import app.util2.FunctionCatalog
import app.util2.FunctionCatalog.FUNCTION_IMAGE_TO_EXCEL
import app.util2.FunctionCatalog.FUNCTION_IMAGE_TO_WORD
import app.util2.FunctionCatalog.FUNCTION_PAPER_ERASE
import app.util2.FunctionCatalog.FUNCTION_PHOTO_TRANSLATE
import app.util2.FunctionCatalog.FUNCTION_TABLE_OCR
import app.util2.FunctionCatalog.FUNCTION_TEXT_OCR
import app.util2.JsonUtils
import app.util2.Logger
import app.util2.UmengEventTracker
import app.util2.clicks

class WordIdentifyResultActivity :
    BaseWithCameraActivity<ActivityWordIdentifyResultBinding, WebUrls, WordIdentifyResultPresenter>(), WebUrls {
    /**
     * Holds one of the FunctionCatalog function constants; setupResultView sets it to
     * FUNCTION_TEXT_OCR when the intent has no "type" extra.
     */
    var resultType = 0
    /**
     * Null until the "fileTransferTypeList" extra or a first successful export fills it; the
     * export dialog receives it, and hasTransferType reads it when the user leaves.
     */
    private var transferTypeList: ArrayList<DocPageFileTransfer>? = null
    /**
     * Only the field matching resultType is set by setupResultView; the rest stay null, so export
     * and save branches for other types never run.
     */
    private var tableResult: TableRecognitionResult? = null
    private var textResult: TextRecognitionEntity? = null
    private var imageResult: ImagePicTrans? = null
    private var removeHandWritingResult: ImageLogEntity? = null

    /**
     * Text used for copying and as the export "content"; an empty string means there is nothing to
     * copy, and for paper erase it is never filled.
     */
    var resultText = ""

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun createPresenter(): WordIdentifyResultPresenter {
        return WordIdentifyResultPresenter()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    /**
     * Only dismisses the loading dialog; no error is shown to the user here.
     */
    override fun showError() {
        hideLoadingDialog()
    }

    override fun getViewBinding(): ActivityWordIdentifyResultBinding {
        return ActivityWordIdentifyResultBinding.inflate(layoutInflater)
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        //通知栏样式
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(R.color.color_f8f8f8)
            .statusBarDarkFont(false).autoNavigationBarDarkModeEnable(true).fitsSystemWindows(false).init()
        val toolBarMarginLayoutParams =
            binding.toolbar.getLayoutParams() as ViewGroup.MarginLayoutParams
        // The status bar is transparent and fitsSystemWindows is false, so content draws under it;
        // this margin moves the toolbar below the status bar.
        toolBarMarginLayoutParams.topMargin = DeviceUtils.getStatusBarHeight()
        setTitleText("")

        // The click handlers read resultType and the result fields only when clicked, and those
        // are all set here.
        setupResultView()
        bindClickListeners()
    }

    fun bindClickListeners() {
        binding.takePicTextTv.clicks {
            // Starts a new capture in the same mode through the inherited startRecognition.
            startRecognitionFromCurrentMode()
        }

        binding.exportTxtTv.clicks {
            // A resultType outside the listed constants matches no branch, so the click does
            // nothing; within a branch, a null result field also does nothing.
            when (resultType) {
                // 文字识别 / 图片转word
                FUNCTION_TEXT_OCR, FUNCTION_IMAGE_TO_WORD -> {
                    textResult?.let { text ->
                        if (resultType == FUNCTION_TEXT_OCR) {
                            trackPageEvent("result_export_click", "文字识别")
                        } else {
                            trackPageEvent("result_export_click", "图片转word")
                        }
                        val exportParams = ArrayMap<String, Any>().apply {
                            put("url", text.fileUrl)
                            put("category", FunctionCatalog.getCategoryByFunction(resultType))
                            put("result", JsonUtils.toJson(text))
                            // Text recognition exports with suffix "txt", image-to-word with
                            // "word"; both use export type 1.
                            put("suffix", if (resultType == FUNCTION_TEXT_OCR) "txt" else "word")
                            put("content", resultText)
                        }
                        exportResult(exportParams, 1)
                    }
                }

                // 表格识别 / 图片转excel
                FUNCTION_TABLE_OCR, FUNCTION_IMAGE_TO_EXCEL -> {
                    tableResult?.let { tableResult ->
                        if (resultType == FUNCTION_TABLE_OCR) {
                            trackPageEvent("result_export_click", "表格识别")
                        } else {
                            trackPageEvent("result_export_click", "图片转excel")
                        }
                        // Unlike the other branches, table exports put no "suffix" in the
                        // parameters and use export type 2.
                        val exportParams = ArrayMap<String, Any>().apply {
                            put("url", tableResult.fileUrl)
                            put("category", FunctionCatalog.getCategoryByFunction(resultType))
                            put("result", JsonUtils.toJson(tableResult))
                            put("content", resultText)
                        }
                        exportResult(exportParams, 2)
                    }
                }
                // 拍照翻译
                FUNCTION_PHOTO_TRANSLATE -> {
                    imageResult?.let { imageResult ->
                        trackPageEvent("result_export_click", "拍照翻译")
                        val exportParams = ArrayMap<String, Any>().apply {
                            put("url", imageResult.fileUrl)
                            put("category", FunctionCatalog.getCategoryByFunction(resultType))
                            put("transferType", "pictrans")
                            put("result", JsonUtils.toJson(imageResult))
                            put("suffix", "image")
                            // "url" keeps the source file while "fileUrl" carries the translated
                            // image; both image functions use export type 3.
                            put("fileUrl", imageResult.pasteImg)
                        }
                        exportResult(exportParams, 3)
                    }
                }
                // 试卷去手写
                FUNCTION_PAPER_ERASE -> {
                    removeHandWritingResult?.let { removeHandWritingResult ->
                        trackPageEvent("result_export_click", "试卷去手写")
                        val exportParams = ArrayMap<String, Any>().apply {
                            put("url", removeHandWritingResult.fileUrl)
                            put("category", FunctionCatalog.getCategoryByFunction(resultType))
                            put("transferType", "removeHandwriting")
                            put("result", JsonUtils.toJson(removeHandWritingResult))
                            put("suffix", "image")
                            // Same shape as the photo-translate branch, but with the
                            // "removeHandwriting" transfer type and the processed image as
                            // "fileUrl".
                            put("fileUrl", removeHandWritingResult.image_processed)
                        }
                        exportResult(exportParams, 3)
                    }
                }
            }
        }

        binding.copyTextTv.clicks {
            // 复制
            if (resultText != "") {
                UmengEventTracker.trackEvent("result_copy_click")
                DeviceUtils.copyToClipboard(resultText, "已复制")
            }
        }
        binding.identifyResultTv.clicks {
            // 识别结果按钮点击事件
            binding.identifyResultTv.background = getDrawable(R.drawable.bg_selected_tab_word_result)
            binding.viewPicTv.setBackgroundColor(getColor(R.color.transparent))
            binding.wordResultVp.currentItem = 0
        }

        binding.viewPicTv.clicks {
            // 原图按钮点击事件
            binding.identifyResultTv.setBackgroundColor(getColor(R.color.transparent))
            binding.viewPicTv.background = getDrawable(R.drawable.bg_selected_tab_word_result)
            binding.wordResultVp.currentItem = 1
        }
    }

    fun setupToolbar() {
        // toolbar is nullable, so both calls do nothing when it is absent; running from onStart
        // sets the icon and listener again each time the activity starts.
        toolbar?.setNavigationIcon(R.drawable.ic_back_white)
        toolbar?.setNavigationOnClickListener {
            handleBackAction()
        }
    }

    override fun onBackPressed() {
        // super is not called, so handleBackAction alone decides whether the activity finishes.
        handleBackAction()
    }

    /**
     * Since && binds tighter than ||, other types always finish at once. Photo translate and paper
     * erase finish only if an export of their transfer type is already recorded. For example, a
     * photo translation with no "pictrans" record shows the save dialog instead.
     */
    fun handleBackAction() {
        // 拍照翻译和试卷去手写的结果未保存时先询问是否保存
        if (resultType != FUNCTION_PHOTO_TRANSLATE && resultType != FUNCTION_PAPER_ERASE ||
            hasTransferType(
                if (resultType == FUNCTION_PHOTO_TRANSLATE) "pictrans" else "removeHandwriting"
            )
        ) {
            finish()
            return
        }
        showSaveDialog()
    }

    override fun onStart() {
        super.onStart()
        setupToolbar()
    }

    fun showSaveDialog() {
        // Title, message, cancel label and confirm label, in that order.
        val params = arrayOf("是否保存", "结果还未保存，是否保存到我的文档？", "取消", "确认保存")
        DialogUtils.showSaveConfirmDialog(
            this,
            params,
            { dialog, which -> finish() },
            { dialog, which ->
                when (resultType) {
                    FUNCTION_PHOTO_TRANSLATE -> {
                        // When the translated image is null, saveDocument is not called.
                        imageResult?.pasteImg?.let { data ->
                            mPresenter.saveDocument(
                                imageResult?.fileUrl, "pzfy", "pictrans", JsonUtils.serializeGson.toJson(imageResult), "image", data
                            )
                        }
                    }

                    FUNCTION_PAPER_ERASE -> {
                        removeHandWritingResult?.image_processed?.let { data ->
                            mPresenter.saveDocument(
                                removeHandWritingResult?.fileUrl, "sjqsx", "removeHandwriting", JsonUtils.serializeGson.toJson(removeHandWritingResult), "image", data
                            )
                        }
                    }
                }
            },
        )
    }

    override fun openDocManager() {
        // The result page finishes so it does not remain behind the document manager.
        DocManagerActivity.start(this)
        finish()
    }

    fun setupResultView() {
        resultType = intent.getIntExtra("type", FUNCTION_TEXT_OCR)
        intent.getSerializableExtra("fileTransferTypeList")?.let {
            // Without the extra the list stays null, and hasTransferType returns false until an
            // export adds one.
            transferTypeList = it as ArrayList<DocPageFileTransfer>
        }
        // Only the text branch can set this to true, so export stays enabled for table, photo
        // translate and paper erase even when resultText is empty.
        var isTextEmpty = false
        when (resultType) {
            // 文字识别 / 图片转word
            FUNCTION_TEXT_OCR, FUNCTION_IMAGE_TO_WORD -> {
                if (resultType == FUNCTION_TEXT_OCR) {
                    trackPageEvent("result_page", "文字识别")
                } else {
                    trackPageEvent("result_page", "图片转word")
                }
                binding.identifyResultBGV.background = ResourcesCompat.getDrawable(
                    resources, R.drawable.bg_identify_result, null
                )
                val textEntity =
                    intent.getSerializableExtra("data") as TextRecognitionEntity
                textResult = textEntity
                // 文字识别结果
                val sb = StringBuilder()
                // Each recognized line is followed by "\n", so lines "a" and "b" give "a\nb\n";
                // with no lines, resultText stays "" and export and copy are disabled below.
                if (textEntity.words.size > 0) {
                    for (i in 0 until textEntity.words.size) {
                        sb.append(textEntity.words[i].words + "\n")
                    }
                    resultText = sb.toString()
                }

                isTextEmpty = resultText == ""

                val pageList = ArrayList<Fragment>()
                pageList.add(IdentifyResultFragment(resultText))
                pageList.add(OriginalPicFragment(textEntity.fileUrl))

                binding.wordResultVp.adapter = WordResultAdapter(this, pageList)
            }

            // 表格识别 / 图片转excel
            FUNCTION_TABLE_OCR, FUNCTION_IMAGE_TO_EXCEL -> {
                if (resultType == FUNCTION_TABLE_OCR) {
                    trackPageEvent("result_page", "表格识别")
                } else {
                    trackPageEvent("result_page", "图片转excel")
                }
                setupTableResult()
            }

            // 拍照翻译
            FUNCTION_PHOTO_TRANSLATE -> {
                trackPageEvent("result_page", "拍照翻译")
                // Image results get a black background instead of the text and table drawable.
                binding.identifyResultBGV.setBackgroundColor(Color.BLACK)
                imageResult = intent.getSerializableExtra("data") as ImagePicTrans
                imageResult?.let { imageResult ->
                    resultText = imageResult.sumDst
                    val pageList = ArrayList<Fragment>()
                    pageList.add(TranslatePicFragment(imageResult.pasteImg, resultType))
                    pageList.add(OriginalPicFragment(imageResult.fileUrl))
                    val adapter = WordResultAdapter(this, pageList)
                    binding.wordResultVp.adapter = adapter
                }
            }

            // 试卷去手写
            FUNCTION_PAPER_ERASE -> {
                trackPageEvent("result_page", "试卷去手写")
                binding.identifyResultBGV.setBackgroundColor(Color.BLACK)
                // resultText is never set for this type, so copy stays disabled while export stays
                // enabled.
                removeHandWritingResult = intent.getSerializableExtra("data") as ImageLogEntity
                removeHandWritingResult?.let { imageResult ->
                    val pageList = ArrayList<Fragment>()
                    pageList.add(TranslatePicFragment(imageResult.image_processed, resultType))
                    pageList.add(OriginalPicFragment(imageResult.fileUrl))
                    val adapter = WordResultAdapter(this, pageList)
                    binding.wordResultVp.adapter = adapter
                }
            }
        }
        // With swiping off, only the two tab buttons can change the page, which keeps the tab
        // highlight matching the page shown.
        binding.wordResultVp.isUserInputEnabled = false

        if (isTextEmpty) {
            binding.exportTxtTv.setTextColor(resources.getColor(R.color.color_66999999))
            val drawable = resources.getDrawable(R.drawable.ic_export_disable)
            binding.exportTxtTv.setCompoundDrawablesWithIntrinsicBounds(
                null, drawable, null, null
            )
            binding.exportTxtTv.isEnabled = false
        } else {
            binding.exportTxtTv.setTextColor(resources.getColor(R.color.color_999999))
            val drawable = resources.getDrawable(R.drawable.ic_export)
            binding.exportTxtTv.setCompoundDrawablesWithIntrinsicBounds(
                null, drawable, null, null
            )
            binding.exportTxtTv.isEnabled = true
        }
        // 试卷去手写时复制按钮置灰不可点击
        if (resultText != "" && resultType != FUNCTION_PAPER_ERASE) {
            binding.copyTextTv.setTextColor(resources.getColor(R.color.color_999999))
            val drawable = resources.getDrawable(R.drawable.ic_copy)
            binding.copyTextTv.setCompoundDrawablesWithIntrinsicBounds(
                null, drawable, null, null
            )
            binding.copyTextTv.isEnabled = true
        } else {
            binding.copyTextTv.setTextColor(resources.getColor(R.color.color_66999999))
            val drawable = resources.getDrawable(R.drawable.ic_copy_disable)
            binding.copyTextTv.setCompoundDrawablesWithIntrinsicBounds(
                null, drawable, null, null
            )
            binding.copyTextTv.isEnabled = false
        }
    }

    /**
     * Fills resultText from all table cells and shows the tables as JSON next to the original
     * picture.
     */
    fun setupTableResult() {
        binding.identifyResultBGV.background = ResourcesCompat.getDrawable(
            resources, R.drawable.bg_identify_result, null
        )
        val tableResultEntity =
            intent.getSerializableExtra("data") as TableRecognitionResult
        val sb = StringBuilder()
        // table_num is compared as a string; "0" skips the cells, leaving resultText as "".
        if (tableResultEntity.table_num != "0") {
            // The cells of header, body and footer, table by table, are joined by "\n". For
            // example, header "A" and body "B" become "A\nB".
            val cells = ArrayList<String>()
            tableResultEntity.tables_result.forEach {
                it.header.mapTo(cells) { it.words }
                it.body.mapTo(cells) { it.words }
                it.footer.mapTo(cells) { it.words }
            }
            sb.append(cells.joinToString(separator = "\n"))
        }
        resultText = sb.toString()
        tableResult = tableResultEntity
        // The raw tables list is serialized again for the table fragment; a null list gives an
        // empty string.
        val tablesJson: String = tableResultEntity.tables_result?.let { Gson().toJson(it) } ?: ""

        val pageList = ArrayList<Fragment>()
        pageList.add(TableIdentifyResultFragment(tablesJson))
        pageList.add(OriginalPicFragment(tableResultEntity.fileUrl))
        binding.wordResultVp.adapter = WordResultAdapter(this, pageList)
    }

    /**
     * On success the listener appends the returned record to transferTypeList and creates the list
     * if it is null. For example, a record with transferType "pictrans" lets a later back press on
     * a photo translation finish without the save prompt.
     */
    private fun exportResult(exportParams: ArrayMap<String, Any>, exportType: Int) {
        ExportFileDialog.create(
            this,
            exportParams,
            transferTypeList,
            exportType,
            object : ExportFileDialog.OnExportFileSuccessListener {
                override fun onExportSuccess(data: DocPageFileTransfer) {
                    if (transferTypeList == null) {
                        transferTypeList = ArrayList()
                    }
                    transferTypeList?.add(data)
                }
            },
        )
            .show()
    }

    /**
     * Opens the function activity for the first picked picture and closes this page; an empty or
     * null selection leaves the page open.
     */
    override fun onSelectFinish(result: PictureCommonFragment.SelectorResult?) {
        Logger.info("onSelectFinish")
        PictureSelector.obtainSelectorList(result!!.mResultData)?.let {
            if (it.isNotEmpty()) {
                // 图片选择成功，获取第一张图片
                FunctionCatalog.startFunctionActivity(this, it[0])
                finish()
            }
        }
    }

    private fun trackPageEvent(eventId: String, pageValue: String) {
        // Every page and export event is reported with the parameter key "name" and the function
        // label as its value.
        UmengEventTracker.trackEventWithParam(eventId, "name", pageValue)
    }

    fun startRecognitionFromCurrentMode() {
        startRecognition(resultType)
    }

    fun hasTransferType(transferType: String): Boolean {
        // Returns false when no list exists; otherwise true only if some record's transferType
        // equals the given one.
        val list = transferTypeList ?: return false
        return list.isNotEmpty() && list.any { it.transferType == transferType }
    }
}
