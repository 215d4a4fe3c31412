package com.qb.scan.module.mine.ui

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import b3.l_2
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.qb.scan.App
import com.qb.scan.R
import com.qb.scan.databinding.ActivityAboutUsBinding
import com.qb.scan.module.base.BaseActivity
import com.qb.scan.module.base.BasePresenter
import contract.AboutUsView
import app.core.ImageLoader
import app.util.dpToPx
import app.upgrade.AppUpgradeInfo
import presenter.AboutUsPresenter
import r2.g
import app.upgrade.UpgradeManager
import app.util2.DeviceUtils
import app.util2.PrivacyUrls
import util.setDebouncedClickListener

/**
 * Shows app info, links to the agreement and privacy pages, and a manual update check.
 */
class AboutUsActivity: BaseActivity(),AboutUsView {

    override fun createPresenter(): BasePresenter {
       return AboutUsPresenter()
    }

    override fun getViewBinding(): ActivityAboutUsBinding {
        return ActivityAboutUsBinding.inflate(layoutInflater)
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).H2(R.color.transparent).v1(R.color.color_f8f8f8).U2(true).n(true).T(false)
            .b1()

        // 标题栏高度适配状态栏
        var layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.getStatusBarHeight()
        )
         // The title bar's height is replaced by the status bar height, so it acts as a spacer
         // under the transparent status bar.
         binding.llTitle.layoutParams =layoutParams

        setTitleText(getString(R.string.mine_about_us_text))
        // Glide applies the l_2 transform and a 5dp rounded-corner transform to the logo, in the
        // order given.
        var options = RequestOptions().transform(g(l_2(), RoundedCorners(dpToPx(5f))))
        ImageLoader.with(this).placeholder(R.mipmap.ic_launcher).options(options).into(binding.ivLogo)
        // <<用户协议>>
         binding.aboutUsUserPrivateTv.setDebouncedClickListener{
              var intent = Intent(this@AboutUsActivity,HtmlWebActivity::class.java)
              intent.putExtra("title","用户协议")
              intent.putExtra("url", PrivacyUrls.userAgreementUrl)
              startActivity(intent)
         }
        // <<隐私政策>>
         binding.aboutUsPrivateTv.setDebouncedClickListener{
              var intent = Intent(this@AboutUsActivity,HtmlWebActivity::class.java)
              intent.putExtra("title","隐私政策")
              intent.putExtra("url", PrivacyUrls.privacyUrl)
              startActivity(intent)
         }
        // The version name is filled into the format placeholder of about_us_app_version_text.
        binding.tvVersion.text = String.format(getString(R.string.about_us_app_version_text), DeviceUtils.getVersionName(App.getContext()))
        // 检测版本
        binding.aboutUsUpdateTv.setDebouncedClickListener{
            mPresenter.checkUpdate()
        }
    }

    fun createPresenterInstance(): AboutUsPresenter {
        return AboutUsPresenter()
    }

    override fun showUpdate(upgradeInfo: AppUpgradeInfo?) {
        var upgradeManager = UpgradeManager.find(this@AboutUsActivity)
        // If UpgradeManager.find returns null, the call is skipped and nothing is shown. The info
        // passed may itself be null.
        upgradeManager?.init(upgradeInfo,false)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }
}
