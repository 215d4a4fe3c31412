/*
 * Shows a web page inside the app. The title and address come from the "title" and "url" intent
 * extras, and the address is passed through ServerSetting.rebase before loading. onCreateFollow
 * styles the system bars and then calls init, which turns on JavaScript, loads the page and
 * installs HtmlWebViewClient so that followed links stay in this WebView.
 */
package com.qb.scan.module.mine.ui

import android.annotation.SuppressLint
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.network.ServerSetting
import com.gyf.immersionbar.ImmersionBar
import com.qb.scan.R
import com.qb.scan.databinding.ActivityHtmlWebBinding
import com.qb.scan.module.base.BaseActivity
import com.qb.scan.module.base.BasePresenter
import com.qb.scan.module.base.BaseView

class HtmlWebActivity: BaseActivity<ActivityHtmlWebBinding, BaseView, BasePresenter<BaseView>>(),
    BaseView {

    @SuppressLint("SetJavaScriptEnabled")
    private fun init() {
        val title = intent.getStringExtra("title")
        val link = intent.getStringExtra("url")
        setTitleText(title)
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        // With no "url" extra, rebase is not called and the load falls back to an empty string.
        binding.webView.loadUrl(link?.let { ServerSetting.rebase(it) } ?: "")
        binding.webView.webViewClient = HtmlWebViewClient()
        binding.webView.isLongClickable = true
        // Returning true consumes every long press, so the WebView's default long-press handling
        // does not run.
        binding.webView.setOnLongClickListener {
            true
        }
    }

    class HtmlWebViewClient: WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Each navigation loads in this same view and returns true, so links do not leave the
            // activity.
            view.loadUrl(request.url.toString())
            return true
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Cancelling stops the load of any page whose certificate check fails, instead of
            // proceeding.
            handler?.cancel()
        }
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.color_f8f8f8)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .autoNavigationBarDarkModeEnable(true)
            .fitsSystemWindows(true)
            .init()
        init()
    }

    override fun getViewBinding(): ActivityHtmlWebBinding {
        return ActivityHtmlWebBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError() {

    }
}
