/*
 * Displays a table-recognition result, received in the intent as a TableRecognitionResult, by
 * loading a bundled HTML template into a WebView. When the page finishes loading, it passes
 * tables_result as JSON to the template's JavaScript formatData function. initWebView reads the
 * entity once and keeps it in tableEntity for the click handlers. The retry and take-picture
 * buttons start recognition through the camera base class, and onSelectFinish hands the first
 * chosen media to FunctionCatalog and closes this screen. The presenter's loading and error
 * callbacks map onto the base class loading dialog.
 */
package com.qb.scan.module.scan.ui

import android.net.http.SslError
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.collection.ArrayMap
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.basic.PictureSelector
import com.qb.scan.R
import com.qb.scan.databinding.ActivityTableIdentifyResultBinding
import com.qb.scan.module.base.BaseWithCameraActivity
import contract.TableResultView
import app.entity.TableRecognitionResult
import com.google.gson.Gson
import presenter.TableIdentifyResultPresenter
import app.util2.ClickUtils
import app.util2.DeviceUtils
import app.util2.FunctionCatalog
import app.util2.JsonUtils
import app.util2.Logger

class TableIdentifyResultActivity :
    BaseWithCameraActivity<ActivityTableIdentifyResultBinding, TableResultView, TableIdentifyResultPresenter>(), TableResultView {
    /**
     * Set once in initWebView from the intent extra; the export handler reads it with a null
     * check.
     */
    private var tableEntity: TableRecognitionResult? = null

    override fun onCreateFollow(bundle: Bundle?) {
        // 沉浸式状态栏配置
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(R.color.color_f8f8f8)
            .statusBarDarkFont(false).autoNavigationBarDarkModeEnable(true).fitsSystemWindows(false).init()

        // The status bar is transparent and fitsSystemWindows is false, so content draws beneath
        // it; pushing the toolbar down by the status bar height keeps it uncovered.
        val params = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = DeviceUtils.getStatusBarHeight()
        initWebView()
        setupClickListeners()
    }

    private fun initWebView() {
        // The cast throws if the "data" extra is missing or is another type, so this activity must
        // be started with a serialized TableRecognitionResult under that key.
        val entity = intent.getSerializableExtra("data") as TableRecognitionResult
        tableEntity = entity
        val webSettings = binding.webView.settings
        // formatData is invoked through a javascript: URL, which only runs when JavaScript is
        // enabled.
        webSettings.javaScriptEnabled = true
        binding.webView.loadUrl("file:///android_asset/table_recognition_template.html")
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // The template's script exists only after the page has loaded, so the data is
                // pushed here rather than right after loadUrl. Gson turns tables_result into a
                // JSON literal that is spliced in as the call's argument, so a list arrives as a
                // JavaScript array.
                val tableResult = Gson().toJson(entity.tables_result)
                binding.webView.loadUrl("javaScript:formatData($tableResult)")
            }

            override fun onReceivedSslError(
                view: WebView?, handler: SslErrorHandler?, error: SslError?
            ) {
                // Any certificate error cancels the load instead of proceeding.
                handler?.cancel()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView, request: WebResourceRequest
            ): Boolean {
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView rather than handing it to another app.
                view.loadUrl(request.url.toString())
                return true
            }
        }
        binding.webView.isLongClickable = true
        // Returning true consumes the long press, so the WebView's own selection or context menu
        // does not appear.
        binding.webView.setOnLongClickListener {
            true
        }
    }

    private fun setupClickListeners() {
        // Both the no-result retry button and the take-picture button call the base class
        // startRecognition with the same function flag.
        ClickUtils.setDebouncedClickListener(binding.noResultBinding.recognizeAgain) { startRecognition(FunctionCatalog.FUNCTION_TEXT_OCR) }
        ClickUtils.setDebouncedClickListener(binding.takePicTextView) { startRecognition(FunctionCatalog.FUNCTION_TEXT_OCR) }

        ClickUtils.setDebouncedClickListener(binding.exportTxtView) {
            // The map gathers the file URL, the category that FunctionCatalog derives from the
            // base class functionFlag, and the whole entity as JSON.
            tableEntity?.let { entity ->
                ArrayMap<String, Any?>().apply {
                    put("url", entity.fileUrl)
                    put("category", FunctionCatalog.getCategoryByFunction(functionFlag))
                    put("result", JsonUtils.toJson(entity))
                }
            }
        }
        ClickUtils.setDebouncedClickListener(binding.copyTextView) {

        }
    }

    /**
     * The toolbar may be null, so both calls are safe calls; the back icon turns the navigation
     * tap into a normal back press.
     */
    private fun setupToolbar() {
        toolbar?.setNavigationIcon(R.drawable.ic_back_white)
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the toolbar is set up again each time the activity returns to
        // the foreground.
        setupToolbar()
    }

    fun newPresenter(): TableIdentifyResultPresenter = TableIdentifyResultPresenter()

    override fun getViewBinding(): ActivityTableIdentifyResultBinding {
        return ActivityTableIdentifyResultBinding.inflate(layoutInflater)
    }

    override fun onSelectFinish(result: PictureCommonFragment.SelectorResult?) {
        Logger.info("onSelectFinish")
        // Only the first selected media is used. An empty list leaves this screen open; otherwise
        // the screen finishes so that back does not return to the old result.
        val selectedImages = PictureSelector.obtainSelectorList(result!!.mResultData)
        if (!selectedImages.isNullOrEmpty()) {
            val media = selectedImages[0]
            FunctionCatalog.startFunctionActivity(this, media)
            finish()
        }
    }

    override fun createPresenter(): TableIdentifyResultPresenter {
        return TableIdentifyResultPresenter()
    }

    override fun onDataReady() {

    }

    /**
     * showError only dismisses the dialog and shows no message.
     */
    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showError() {
        hideLoadingDialog()
    }

    override fun showLoading() {
        showLoadingDialog()
    }
}
