/*
 * A result tab that shows either a no-result panel or a completion panel, depending on whether the
 * recognised text in its arguments is empty. The text is read from the arguments bundle on each
 * access, so it comes from what the secondary constructor stored. The retry button asks the host
 * activity, which must be a WordIdentifyResultActivity, to run table recognition again.
 */
package com.qb.scan.module.scan.ui

import android.view.View
import androidx.core.os.bundleOf
import com.qb.scan.databinding.FragmentTableIdentifyResultBinding
import com.qb.scan.module.base.BaseFragment
import com.qb.scan.module.base.BasePresenter
import com.qb.scan.module.base.BaseView
import app.util2.ClickUtils
import app.util2.FunctionCatalog

/**
 * 表格识别结果 TAB
 */
class TableIdentifyResultFragment() :
    BaseFragment<FragmentTableIdentifyResultBinding, BaseView, BasePresenter<BaseView>>(),
    BaseView {
    // The result travels in the arguments, so a fragment the system restores keeps it.
    constructor(textResult: String) : this() {
        arguments = bundleOf("textResult" to textResult)
    }

    /**
     * requireArguments throws if no bundle was set; a missing key reads as "" and leads to the
     * no-result panel.
     */
    private val textResult: String get() = requireArguments().getString("textResult", "")

    override fun loadData() {
        // In both branches the WebView stays hidden; only the no-result layout or clComplete is
        // shown.
        if (textResult.isEmpty()){
            binding.noResultLl.apply {
                rootLayout.visibility = View.VISIBLE
                binding.webView.visibility = View.GONE
                binding.clComplete.visibility = View.GONE
                noResultHint.text = "请尝试重新拍摄"
            }
        }else{
            binding.noResultLl.apply {
                rootLayout.visibility = View.GONE
                binding.clComplete.visibility = View.VISIBLE
                binding.webView.visibility = View.GONE
            }
        }
    }

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()

    override fun getViewBinding() = FragmentTableIdentifyResultBinding.inflate(layoutInflater)

    override fun initView(rootView: View?) {
        ClickUtils.setDebouncedClickListener(binding.noResultLl.recognizeAgain) {
            (mActivity as WordIdentifyResultActivity).startRecognition(FunctionCatalog.FUNCTION_TABLE_OCR)
        }
    }

    /**
     * This tab has no loading or error UI, so these view callbacks do nothing.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

}
