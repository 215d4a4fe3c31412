/*
 * Shows the About Us screen: a transparent status bar, a sized title area, the launcher icon as a
 * rounded logo, and the app version. Two links open the user agreement or privacy policy in
 * HtmlWebActivity. The update button hands off to AboutUsPresenter.checkUpdate, and showUpdate,
 * the AboutUsView callback, passes any upgrade info on to UpgradeManager. The loading and error
 * callbacks have empty bodies, so nothing is shown for those states here.
 */
package com.qb.scan.module.mine.ui

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.qb.scan.App
import com.qb.scan.R
import com.qb.scan.databinding.ActivityAboutUsBinding
import com.qb.scan.module.base.BaseActivity
import contract.AboutUsView
import app.util.dpToPx
import app.upgrade.AppUpgradeInfo
import presenter.AboutUsPresenter
import app.upgrade.UpgradeManager
import app.util2.DeviceUtils
import app.util2.PrivacyUrls
import app.util2.clicks

class AboutUsActivity: BaseActivity<ActivityAboutUsBinding, AboutUsView, AboutUsPresenter>(),AboutUsView {

    override fun createPresenter(): AboutUsPresenter {
       return AboutUsPresenter()
    }

    override fun getViewBinding(): ActivityAboutUsBinding {
        return ActivityAboutUsBinding.inflate(layoutInflater)
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(R.color.color_f8f8f8).statusBarDarkFont(true).autoNavigationBarDarkModeEnable(true).fitsSystemWindows(false)
            .init()

        // 标题栏高度适配状态栏
        var layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.getStatusBarHeight()
        )
         // The new params have full width and a height of exactly the status bar height, replacing
         // whatever the layout file gave llTitle.
         binding.llTitle.layoutParams =layoutParams

        setTitleText(getString(R.string.mine_about_us_text))
        // Glide applies a center crop and a 5dp rounded-corner transform to the logo, in the
        // order given.
        var options = RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(dpToPx(5f))))
        Glide.with(this).load(R.mipmap.ic_launcher).apply(options).into(binding.ivLogo)
        // <<用户协议>>
         binding.aboutUsUserPrivateTv.clicks{
              // Both links start HtmlWebActivity with a "title" extra and a "url" extra; only the
              // title text and the PrivacyUrls getter differ between them.
              var intent = Intent(this@AboutUsActivity,HtmlWebActivity::class.java)
              intent.putExtra("title","用户协议")
              intent.putExtra("url", PrivacyUrls.getUserAgreementUrl())
              startActivity(intent)
         }
        // <<隐私政策>>
         binding.aboutUsPrivateTv.clicks{
              var intent = Intent(this@AboutUsActivity,HtmlWebActivity::class.java)
              intent.putExtra("title","隐私政策")
              intent.putExtra("url", PrivacyUrls.getPrivacyUrl())
              startActivity(intent)
         }
        // The version string resource acts as a format pattern, and the version name read from the
        // application context fills its placeholder.
        binding.tvVersion.text = String.format(getString(R.string.about_us_app_version_text), DeviceUtils.getVersionName(App.getContext()))
        // 检测版本
        binding.aboutUsUpdateTv.clicks{
            mPresenter.checkUpdate()
        }
    }

    fun createPresenterInstance(): AboutUsPresenter {
        return AboutUsPresenter()
    }

    override fun showUpdate(upgradeInfo: AppUpgradeInfo?) {
        // UpgradeManager is obtained anew from this activity on every callback rather than kept in
        // a field.
        var upgradeManager = UpgradeManager.obtain(this@AboutUsActivity)
        // If UpgradeManager.obtain returns null, the call is skipped and nothing is shown. The info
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
