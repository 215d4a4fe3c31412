/*
 * A translation tab that shows the original photo, or a no-result panel when no image reference
 * was given. The image reference and type travel in the arguments bundle and are read back on each
 * access. Glide decodes the image as a Bitmap into a CustomTarget tied to this fragment's
 * lifecycle and sets it on the image view directly. The retry button asks the host
 * WordIdentifyResultActivity to start recognition again in its current mode.
 */
package com.qb.scan.module.scan.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.os.bundleOf
import com.qb.scan.databinding.FragmentTranslatePicBinding
import com.qb.scan.module.base.BaseFragment
import com.qb.scan.module.base.BasePresenter
import com.qb.scan.module.base.BaseView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.util2.ClickUtils

/**
 * 翻译拍照
 */
class TranslatePicFragment() :
    BaseFragment<FragmentTranslatePicBinding, BaseView, BasePresenter<BaseView>>(),
    BaseView {
    // The image and type travel in the arguments, so a fragment the system restores keeps them.
    constructor(baseImage: String, type: Int) : this() {
        // These keys must match the ones the getters below read.
        arguments = bundleOf("baseImage" to baseImage, "type" to type)
    }

    /**
     * A missing key reads as "" and shows the no-result panel, and a missing type reads as 0.
     * requireArguments throws if no bundle was set.
     */
    private val baseImage: String get() = requireArguments().getString("baseImage", "")
    private val type: Int get() = requireArguments().getInt("type")

    override fun loadData() {
        // Only an exactly empty string counts as no image; any other value goes to Glide.
        if (baseImage == ""){
            binding.noResultBinding.apply {
                rootLayout.visibility = View.VISIBLE
                binding.originalPicView.visibility = View.GONE
                noResultHint.text = "请尝试重新拍摄"
            }
        }else{
            binding.noResultBinding.apply {
                rootLayout.visibility = View.GONE
            }
            binding.originalPicView.visibility = View.VISIBLE

            // Glide.with(this) binds the request to the fragment, so it pauses when the fragment
            // stops and is cleared when it is destroyed. The CustomTarget no-argument constructor
            // asks for the original size, so the bitmap is not scaled to the view.
            Glide.with(this).asBitmap().load(baseImage)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Glide clears a request it holds back until the fragment starts; it runs
                        // it then, so the target is not cleared again here. The view lets go of
                        // the bitmap, which Glide may now reuse.
                        binding.originalPicView.setImageDrawable(placeholder)
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Glide owns this bitmap, so the view only displays it until onLoadCleared
                        // swaps the placeholder back in.
                        binding.originalPicView.setImageBitmap(resource)
                    }
                })
        }
    }

    override fun initView(rootView: View?) {
        ClickUtils.setDebouncedClickListener(binding.noResultBinding.recognizeAgain) {
            (mActivity as WordIdentifyResultActivity).startRecognitionFromCurrentMode()
        }
    }

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()

    override fun getViewBinding() = FragmentTranslatePicBinding.inflate(layoutInflater)

    /**
     * This tab has no loading or error UI, so these callbacks are empty.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

}
