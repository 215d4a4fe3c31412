package com.qb.scan.module.scan.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.os.bundleOf
import com.qb.scan.databinding.FragmentOriginalPicBinding
import com.qb.scan.module.base.BaseFragment
import com.qb.scan.module.base.BasePresenter
import com.qb.scan.module.base.BaseView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * The image source is fixed at construction through url, kept in the arguments so a fragment the
 * system restores keeps it, and read again on each loadData call.
 */
class OriginalPicFragment():BaseFragment<FragmentOriginalPicBinding,BaseView,BasePresenter<BaseView>>(),BaseView {
    constructor(url: String) : this() {
        arguments = bundleOf("url" to url)
    }

    val url: String get() = requireArguments().getString("url", "")

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter<BaseView>()
    }

    override fun initView(rootView: View?) {
    }

    override fun loadData() {
        // An empty url skips the request entirely, so the image view keeps whatever the layout
        // shows.
        if (url !="") {
            Glide.with(this).asBitmap().load(url).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The bitmap is only shown when the load succeeds; a failure leaves the view
                    // unchanged.
                    binding.originalPicIv.setImageBitmap(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Release the target unless the host activity is already finishing
                    if (!mActivity!!.isFinishing) Glide.with(mActivity!!).clear(this)
                }

            })
        }
    }
    override fun getViewBinding(): FragmentOriginalPicBinding {
        return FragmentOriginalPicBinding.inflate(layoutInflater)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError() {

    }

}
