/*
 * Shows recognized text in a scroll view, or a no-result panel with a retry button when the text
 * is empty. It must be hosted by a WordIdentifyResultActivity.
 */
package com.qb.scan.module.scan.ui

import android.view.View
import androidx.core.os.bundleOf
import com.qb.scan.databinding.FragmentIdentifyResultBinding
import com.qb.scan.module.base.BaseFragment
import com.qb.scan.module.base.BasePresenter
import com.qb.scan.module.base.BaseView
import app.util2.clicks

class IdentifyResultFragment() : BaseFragment<FragmentIdentifyResultBinding, BaseView, BasePresenter<BaseView>>(), BaseView {
    // The text travels in the arguments, so a fragment the system restores keeps it.
    constructor(textResult: String) : this() {
        arguments = bundleOf("textResult" to textResult)
    }

    /**
     * Read from the arguments on every access. requireArguments throws when the fragment has no
     * arguments, and a missing key yields an empty string, which loadData treats as no result.
     */
    private val textResult: String get() = requireArguments().getString("textResult", "")

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()

    override fun getViewBinding(): FragmentIdentifyResultBinding =
        FragmentIdentifyResultBinding.inflate(layoutInflater)

    override fun initView(rootView: View?) {
        // The cast throws under any host other than WordIdentifyResultActivity.
        binding.noResult.recognizeAgain.clicks {
            (mActivity as WordIdentifyResultActivity).startRecognitionFromCurrentMode()
        }
    }

    override fun loadData() {
        binding.wordResultTv.text = textResult
        if (textResult == ""){
            binding.noResult.root.visibility = View.VISIBLE
            binding.wordResultSv.visibility = View.GONE
        }else{
            binding.noResult.root.visibility = View.GONE
            binding.wordResultSv.visibility = View.VISIBLE
        }
        // The hint is set on every load, whether or not the panel is visible.
        binding.noResult.noResultHint.text = "请尝试重新拍摄"
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

}
