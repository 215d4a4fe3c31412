/*
 * Shows a bottom sheet that turns a scanned document into a Word, Excel or text file, or into an
 * image, and then shares or saves the result. Depending on type, bindActions either builds the
 * list of formats or goes straight to the share and save rows. Picking a format that has no stored
 * file starts a conversion request, and the returned id is polled every two seconds on the
 * main-thread handler until the result carries a file URL. Image results are fetched as bitmaps
 * with Glide, and file results are downloaded through AppDownloadManager before being shared or
 * opened. The context must be a BaseActivity, since the loading dialog and the share calls cast
 * it.
 */
package app.export

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppDownloadManager
import app.document.net.ApiRequests
import app.entity.DocPageFileTransfer
import app.entity.TransformResultEntity
import app.util.showToast
import app.util2.DeviceUtils
import app.util2.DialogUtils
import app.util2.Logger
import app.util2.NumberUtils
import app.util2.ShareHelper
import app.util2.UmengEventTracker
import app.util2.ImageSaver
import app.util2.clicks
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qb.scan.R
import com.qb.scan.databinding.DialogExportFileBinding
import com.qb.scan.module.base.BaseActivity
import com.qb.scan.module.base.BaseNetListener
import com.qb.scan.module.scan.adapter.ExportFileListAdapter
import com.qb.scan.module.scan.ui.DocManagerActivity
import java.io.File

/**
 * param is sent unchanged as the body of every conversion and save request, and its "transferType"
 * entry sets saveToAlbum. fileTransferTypeList holds results already made, which are reused
 * instead of being converted again. type picks the menu: 1 offers Word and text, 2 offers Excel
 * and text, 3 opens the share and save rows at once, and any other value leaves an empty, hidden
 * list.
 */
class ExportFileDialog(
    private var context: Context,
    var param: ArrayMap<String, Any>,
    private val fileTransferTypeList: ArrayList<DocPageFileTransfer>?,
    var type: Int,
    val listener: OnExportFileSuccessListener,
    themeResId: Int
) : Dialog(context, themeResId) {

    interface OnExportFileSuccessListener {
        /**
         * Called after a poll finds a file URL, with a record built from the result, so the caller
         * can keep it and pass it back in fileTransferTypeList next time.
         */
        fun onExportSuccess(resultEntity: DocPageFileTransfer)
    }

    /**
     * Assigned in onCreate, so views can be reached only once the dialog has been created.
     */
    private lateinit var binding: DialogExportFileBinding
    /**
     * Wait dialog of the current conversion, closed on success, on error or when its button is
     * pressed.
     */
    private var tipDialog: Dialog? = null
    private var adapter: ExportFileListAdapter? = null

    /**
     * True when param carries a non-empty "transferType"; the result is then an image fetched with
     * Glide rather than a file to download.
     */
    private var saveToAlbum = false
    private var selectedPosition: Int = 0
    // 1 微信分享，2 QQ 分享，3 保存到本地或相册
    private var saveType = 0

    private val repository = ApiRequests()
    /**
     * Runs the delayed polls on the main thread, so poll callbacks can touch views directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reads and replaces the context used by every later cast, toast, Glide load and download, so
     * a new value must also be a BaseActivity.
     */
    var hostContext: Context
        get() = context
        set(value) {
            context = value
        }

    /**
     * Shows the wait dialog, then asks the server to convert param to Excel; the returned id
     * starts polling, while a null id leaves the wait dialog open.
     */
    private fun exportExcel() {
        showDocManagerDialog()

        repository.convertToExcel(param, object : BaseNetListener<String>() {
            override fun onComplete() {}

            override fun onSuccess(id: String?) {
                // A response that arrives after the sheet was dismissed is dropped, so no poll
                // starts for a sheet the user has closed.
                if (!this@ExportFileDialog.isShowing) return
                id?.let { scheduleStatusPoll(it) }
            }

            override fun onError() {
                closeWaitOnError()
            }

            override fun onFailure(id: String?) {}
        })
    }

    /**
     * Same flow as exportExcel, with a Word conversion.
     */
    private fun exportWord() {
        showDocManagerDialog()

        repository.convertToWord(param, object : BaseNetListener<String>() {
            override fun onComplete() {}

            override fun onSuccess(id: String?) {
                if (!this@ExportFileDialog.isShowing) return
                id?.let { scheduleStatusPoll(it) }
            }

            override fun onError() {
                closeWaitOnError()
            }

            override fun onFailure(id: String?) {}
        })
    }

    private fun setupExportList() {
        // Defaults have an empty name and URL, so tapping one starts a conversion; their
        // transferType strings must match those in fileTransferTypeList for the merge below to
        // replace them.
        val word = DocPageFileTransfer(1, "image2Word", "", "")
        val excel = DocPageFileTransfer(2, "image2Excel", "", "")
        val txt = DocPageFileTransfer(3, "text2File", "", "")

        val exportList = ArrayList<DocPageFileTransfer>()
        // Type 1 yields [Word, text] and type 2 yields [Excel, text]; other values fall through to
        // the empty check.
        when (type) {
            1 -> {
                exportList.add(word)
                exportList.add(txt)
            }

            2 -> {
                exportList.add(excel)
                exportList.add(txt)
            }
        }

        if (exportList.isEmpty()) {
            binding.rvExport.visibility = View.GONE
            return
        }

        // Each stored record replaces, in place, the default with the same transferType, so a
        // format converted before keeps its fileUrl; with duplicate records the last one wins.
        fileTransferTypeList?.takeIf { it.isNotEmpty() }?.let { records ->
            for (i in records.indices) {
                for (j in exportList.indices) {
                    if (exportList[j].transferType == records[i].transferType) {
                        exportList[j] = records[i]
                    }
                }
            }
        }

        adapter = ExportFileListAdapter(R.layout.adapter_export_file, exportList)
        binding.rvExport.adapter = adapter
        binding.rvExport.layoutManager = LinearLayoutManager(context)

        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position) ?: return@setOnItemClickListener
            selectedPosition = position

            // An empty fileUrl means there is no result yet, so the matching conversion runs;
            // otherwise the stored file goes straight to the share and save rows.
            if (TextUtils.isEmpty(item.fileUrl)) {
                when (item.transferType) {
                    "image2Excel" -> {
                        UmengEventTracker.trackEvent("result_export_excel_click")
                        exportExcel()
                    }

                    "text2File" -> {
                        UmengEventTracker.trackEvent("result_export_txt_click")
                        exportTxt()
                    }

                    "image2Word" -> {
                        UmengEventTracker.trackEvent("result_export_word_click")
                        exportWord()
                    }
                }
            } else {
                showResultActions(item.fileUrl, item.fileName)
            }
        }
    }

    private fun bindActions() {
        // Any non-empty "transferType" string makes this an image export; a value that is not a
        // String fails the cast.
        saveToAlbum = !TextUtils.isEmpty(param["transferType"] as String?)
        when (type) {
            1, 2 -> setupExportList()
            // Type 3 has no URL here, so the rows are bound with empty strings and the later save
            // path depends on saveToAlbum.
            3 -> showResultActions("", "")
        }

        binding.ivClose.clicks {
            dismiss()
        }
    }

    /**
     * Called only when an image is saved with no stored result: it asks the server to build the
     * image, then polls the id, and the poll's success passes it to loadAndSaveBitmap, which hides
     * this loading dialog.
     */
    private fun requestImageExport() {
        (context as BaseActivity<*, *, *>).showLoadingDialog()
        // As with the other export requests, the network error path here clears the wait (the
        // loading dialog) and shows a failure toast.
        repository.saveDocument(param, object : BaseNetListener<String>() {
            override fun onComplete() {}

            override fun onSuccess(id: String?) {
                if (!this@ExportFileDialog.isShowing) return
                id?.let { scheduleStatusPoll(it) }
            }

            override fun onError() {
                (context as BaseActivity<*, *, *>).hideLoadingDialog()
                showToast("保存失败")
            }

            override fun onFailure(id: String?) {}
        })

    }

    /**
     * Once the bitmap is ready, hides the loading dialog and closes the sheet before acting on
     * saveType: 1 or 2 passes it to ShareHelper.shareImage, 3 saves it and shows a toast, and any
     * other value only closes the sheet.
     */
    private fun loadAndSaveBitmap(url: String, fileName: String) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    (context as BaseActivity<*, *, *>).hideLoadingDialog()
                    dismiss()
                    when (saveType) {
                        1, 2 -> {
                            resource.let {
                                ShareHelper.shareImage(context as Activity, it, saveType)
                            }
                        }

                        3 -> {
                            ImageSaver.saveImage(resource, context, fileName, null, 100)
                            showToast("已保存到相册")
                        }
                    }
                }

                override fun onLoadCleared(drawable: Drawable?) {}
            })
    }

    /**
     * Same flow as exportExcel, converting the text to a file.
     */
    private fun exportTxt() {
        showDocManagerDialog()
        repository.convertTextToFile(param, object : BaseNetListener<String>() {
            override fun onComplete() {}

            override fun onSuccess(id: String?) {
                if (!this@ExportFileDialog.isShowing) return
                id?.let {
                    scheduleStatusPoll(it)
                }
            }

            override fun onError() {
                closeWaitOnError()
            }

            override fun onFailure(id: String?) {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding = DialogExportFileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pins the window to the bottom at full width; dimAmount 0 with FLAG_DIM_BEHIND keeps the
        // flag set but shows no dim.
        val attrs = window!!.attributes
        attrs.dimAmount = 0f
        attrs.gravity = Gravity.BOTTOM
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT
        attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = attrs
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setCancelable(false)
        setCanceledOnTouchOutside(true)
        // Must come after setContentView, because bindActions reads binding.
        bindActions()
    }

    /**
     * Drops queued polls once the dialog leaves the window; a request already in flight is still
     * caught by the isShowing checks.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelPendingCallbacks()
    }

    /**
     * An image export reuses the first stored result whatever url is, and without one asks the
     * server for the image; a file export downloads url.
     */
    private fun saveFile(url: String, fileName: String, fileType: Int) {
        if (saveToAlbum) {
            fileTransferTypeList?.takeIf { it.isNotEmpty() }?.let {
                (context as BaseActivity<*, *, *>).showLoadingDialog()
                val first = it[0]
                loadAndSaveBitmap(first.fileUrl, first.fileName)
            } ?: requestImageExport()
        } else {
            downloadAndHandle(url, fileName, fileType)
        }
    }

    /**
     * fileType decides what happens after the download: 1 shares the file to WeChat, 2 passes it
     * to ShareHelper.shareFile, and 3 calls openExportedFile; only case 3 closes this sheet.
     */
    private fun downloadAndHandle(url: String, fileName: String, fileType: Int) {
        (context as BaseActivity<*, *, *>).showLoadingDialog()

        val manager = AppDownloadManager(context as Activity)

        manager.setUpdateListener(object : AppDownloadManager.DownloadListener {
            override fun onProgress(index: Int, total: Int) {
                // The ratio is scaled to a whole percent for the log only; for example, a quotient
                // of 0.333 becomes 33.3, and toInt truncates it to 33.
                val str = NumberUtils.divideToPlainString(index, total, 3).toDouble() * 100
                val progress = str.toInt()
                Logger.info("下载进度：$progress")
            }

            override fun onFailure() {
                (context as BaseActivity<*, *, *>).hideLoadingDialog()
                showToast("下载失败")
            }

            override fun onComplete(filePath: String) {
                Logger.info("下载完成")

                (context as BaseActivity<*, *, *>).hideLoadingDialog()
                when (fileType) {
                    1 -> {
                        ShareHelper.shareFileToWeChat(context, File(filePath))
                    }

                    2 -> {
                        ShareHelper.shareFile(context, File(filePath), 2)
                    }

                    3 -> {
                        openExportedFile(filePath)
                    }

                }
            }
        })

        // Both the failure and completion callbacks above hide the loading dialog shown at the
        // start.
        manager.downloadToPublicDir(url, fileName)
    }

    /**
     * The button lets the user leave the conversion: it opens the document manager and closes both
     * this sheet and the host activity, and once the sheet is dismissed the isShowing checks stop
     * any poll that returns later.
     */
    private fun showDocManagerDialog() {
        tipDialog = DialogUtils.showWaitTransformDialog(
            context,
            object : DialogUtils.DialogClickListener {
                override fun onClick(dialog: Dialog) {
                    dismissTipDialog()
                    dialog.dismiss()
                    DocManagerActivity.start(context)
                    dismiss()
                    (context as BaseActivity<*, *, *>).finish()
                }
            })
    }

    private fun dismissTipDialog() {
        tipDialog?.dismiss()
    }

    /** A request of the conversion that failed: its wait closes and the user is told. */
    private fun closeWaitOnError() {
        dismissTipDialog()
        showToast(context.getString(R.string.common_network_error))
    }

    private fun cancelPendingCallbacks() {
        // Passing null removes every callback and message on this handler, which means all queued
        // polls.
        handler.removeCallbacksAndMessages(null)
    }

    private fun openExportedFile(path: String) {
        dismiss()
        // Only the displayed path is shortened; for example, /storage/emulated/0/Download/a.docx
        // is shown as Sdcard/Download/a.docx, while the button opens the unchanged path.
        val filePath = path.replace("/storage/emulated/0", "Sdcard")
        DialogUtils.showSaveFileSuccessDialog(
            context,
            filePath,
            object : DialogUtils.DialogClickListener {
                override fun onClick(dialog: Dialog) {
                    dialog.dismiss()
                    DeviceUtils.openFile(context, File(path))
                }
            })
    }

    /**
     * Switches the sheet from the format list to the share and save rows, binding each row to this
     * url and fileName; a later call rebinds them with new values.
     */
    private fun showResultActions(url: String, fileName: String) {
        binding.tvTitle.text = "导出文件到"
        binding.shareGroup.visibility = View.VISIBLE
        // The Group hides nothing in this RelativeLayout, so the rows it stands for are shown here.
        listOf(binding.llShareWX, binding.llShareQQ, binding.llSaveFile).forEach { it.visibility = View.VISIBLE }
        binding.rvExport.visibility = View.GONE

        if (saveToAlbum) {
            binding.tvSaveFile.text = "保存至相册"
        } else {
            binding.tvSaveFile.text = "保存至本地"
        }
        binding.llSaveFile.clicks {
            // saveType must be set before saveFile, because loadAndSaveBitmap reads it when the
            // bitmap arrives.
            saveType = 3
            if (saveToAlbum)
                UmengEventTracker.trackEvent("result_export_save_album_click")
            else
                UmengEventTracker.trackEvent("result_export_save_folder_click")
            saveFile(url, fileName, 3)
        }
        binding.llShareWX.clicks {
            saveType = 1
            UmengEventTracker.trackEvent("result_export_weixin_click")
            saveFile(url, fileName, 1)
        }
        binding.llShareQQ.clicks {
            saveType = 2
            UmengEventTracker.trackEvent("result_export_qq_click")
            saveFile(url, fileName, 2)
        }
    }

    // 每 2 秒查询一次转换结果，直到拿到文件地址
    private fun scheduleStatusPoll(id: String) {
        // The next poll is queued only after the previous response, so each request id has at most
        // one poll waiting.
        handler.postDelayed({ pollExportStatus(id) }, 2000)
    }

    private fun pollExportStatus(id: String) {
        repository.getDetail(
            id, object : BaseNetListener<TransformResultEntity>() {
                override fun onComplete() {}

                override fun onSuccess(data: TransformResultEntity?) {
                    if (!this@ExportFileDialog.isShowing) {
                        return
                    }

                    // A missing result or an empty fileUrl means the conversion is still running,
                    // so another poll is queued.
                    if (data == null || android.text.TextUtils.isEmpty(data.fileUrl)) {
                        scheduleStatusPoll(id)
                        return
                    }

                    // Clears any other poll still queued, such as one started by a second tap on a
                    // format.
                    cancelPendingCallbacks()
                    dismissTipDialog()
                    if (saveToAlbum) {
                        loadAndSaveBitmap(data.fileUrl, data.fileName)
                    } else {
                        showResultActions(data.fileUrl, data.fileName)
                    }
                    // The listener gets the result in both branches, so the caller can reuse it
                    // without another conversion.
                    listener.onExportSuccess(
                        DocPageFileTransfer(
                            data.id.toInt(),
                            data.transferType,
                            data.fileName,
                            data.fileUrl
                        )
                    )
                }

                // The wait belongs to the conversion (tip dialog) or to the image export (loading
                // dialog); both are closed.
                override fun onError() {
                    (context as BaseActivity<*, *, *>).hideLoadingDialog()
                    closeWaitOnError()
                }

                override fun onFailure(id: String?) {}
            })
    }

    companion object {
        /**
         * Fixes the theme to DialogTheme; the caller still has to call show, which runs onCreate
         * and then bindActions.
         */
        fun create(
            context: Context,
            param: ArrayMap<String, Any>,
            fileTransferTypeList: ArrayList<DocPageFileTransfer>?,
            type: Int,
            listener: OnExportFileSuccessListener
        ): ExportFileDialog {
            return ExportFileDialog(
                context,
                param,
                fileTransferTypeList,
                type,
                listener,
                R.style.DialogTheme
            )
        }
    }
}
