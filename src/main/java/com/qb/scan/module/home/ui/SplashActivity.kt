/*
 * Decides at launch whether the privacy dialog is needed, then, once consent exists, loads the
 * user and the remote settings and opens either the main screen or the payment screen. Consent
 * lives in MMKV under PROTOCOL_STATUS_FLAG and AGREE_PRIVATE_FLAG and is copied into
 * UserStateManager. beginLaunch waits up to 3 seconds for the device id before requestUserInfo
 * asks the presenter for the user and the settings, which come back through showUserInfo and
 * showDetail. Navigation needs two signals: the 50 ms delay after a user arrives and the
 * attribution callback started from showDetail.
 */
package com.qb.scan.module.home.ui

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Window
import android.view.animation.DecelerateInterpolator

import attribution.ReyunAdapter

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.qb.report.DeviceConfigure
import com.qb.report.QBReporter
import com.qb.scan.App
import com.qb.scan.R
import com.qb.scan.databinding.ActivitySplashBinding
import com.qb.scan.module.base.BaseActivity
import com.qb.scan.module.home.model.bean.UserEntity
import com.dravidor.pay.ChoosePayActivity

import app.core.UserStateManager
import app.payment.entity.MiddleConfigEntity
import app.presenter.SettingsPresenter
import app.util.showToast
import app.util2.DialogUtils
import app.util2.MmkvStore
import app.util2.Logger
import app.util2.NetworkUtils
import app.util2.SdkInitializer
import app.util2.UmengEventTracker

import app.home.view.SettingsView

/**
 * 启动页
 */
class SplashActivity : BaseActivity<ActivitySplashBinding, SettingsView, SettingsPresenter>(), SettingsView {


    /**
     * 0 means consent is not recorded or was refused, and 1 means the user agreed; any other
     * stored value neither shows the dialog nor starts the launch, leaving only the progress
     * animation.
     */
    private var protocolStatus = 0
    private var agreedPrivacy: Boolean = false
    /**
     * Holds the device-id timeout handler so that onDestroy can drop the pending 3 second
     * fallback.
     */
    private var handler: Handler? = null
    private var progressAnimator: ObjectAnimator? = null

    /** 数据加载完成标记 */
    private var delayElapsed = false
    /**
     * Set by the attribution callback; navigation needs it together with delayElapsed, in either
     * order.
     */
    private var attributeReady = false
    /**
     * Guards requestUserInfo so that the user and settings are fetched once, even when the id
     * callback arrives after the 3 second timeout has already fired.
     */
    private var requested = false

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        protocolStatus = MmkvStore.getInt("PROTOCOL_STATUS_FLAG")
        if (protocolStatus == 0) {
            showPrivacyDialog()
        }else if (protocolStatus == 1) {
            agreedPrivacy = MmkvStore.getBoolean("AGREE_PRIVATE_FLAG")
            UserStateManager.initialized = agreedPrivacy
            if (agreedPrivacy) {
                beginLaunch()
            } else {
                showPrivacyDialog()
            }
        }

        // The bar eases from 0 to 99 over 5 seconds and never reaches 100 on its own;
        // completeProgress jumps it to 100 once a user has loaded.
        val anim = ObjectAnimator.ofInt(binding.progressBar, "progress", 0, 99)
        progressAnimator = anim
        anim.interpolator = DecelerateInterpolator()
        anim.duration = 5000L
        anim.start()

    }

    override fun onDestroy() {
        super.onDestroy()
        progressAnimator?.cancel()
        // A pending id timeout does not load the user for a splash that is gone.
        handler?.removeCallbacksAndMessages(null)
    }

    private fun beginLaunch() {
        if (protocolStatus == 1) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                QBReporter.updateDeviceInfo();
            }
            // 超过3秒 判定qid未获取
            val timeoutHandler = Handler(Looper.getMainLooper())
            handler = timeoutHandler
            // Fallback: if no id arrives within 3000 ms, the launch goes on anyway; whichever of
            // this runnable and the id callback comes first wins, and the requested flag makes the
            // other one do nothing.
            timeoutHandler.postDelayed({
                Logger.info("未获取到qid")
                requestUserInfo()
            }, 3000)

            // qid获取成功回调
            DeviceConfigure.get("did") { qid ->
                timeoutHandler.removeCallbacksAndMessages(null)
                Logger.info("qid:" + DeviceConfigure.getQID())
                requestUserInfo()
            }
        } else {
            requestUserInfo()
        }
    }

    private fun requestUserInfo(){
        if (requested) return
        requested = true
        UmengEventTracker.trackEvent("start_pull_user_info")
        mPresenter.loadUser()
        loadSplashData()
    }

    /**
     * Presenter's answer to fetchSettings: copies the app settings into UserStateManager, then
     * starts attribution with the configured switch and timeout, and that callback supplies the
     * second navigation signal.
     */
    override fun showDetail(data: MiddleConfigEntity) {
        //填充
        UserStateManager.email = data.app.email
        UserStateManager.customerService = data.app.customerService
        UserStateManager.arcoreUrl = data.app.arcoreUrl
        UserStateManager.isReady = data.app.vipChecked
        UserStateManager.config = data.attribute
        requestAttribute(data.attribute.open, data.attribute.timeout)
    }

    /**
     * On success, the user is cached in UserStateManager and MMKV, the bar is filled and
     * delayElapsed is set after 50 ms; on null, only the failure event is tracked, so delayElapsed
     * stays false and tryNavigate cannot proceed.
     */
    override fun showUserInfo(user: UserEntity?) {
        if (user != null) {
            UmengEventTracker.trackEvent("start_pull_user_info_success")
            val store = MmkvStore
            val accountName = store.getString("LOGIN_USERNAME")
            var currentUser: UserEntity = user
            if (accountName.isNotEmpty()) {
                // When a stored login name exists and verifyName accepts it, the cached user is a
                // clone of the fetched one rather than the same object.
                if (UserStateManager.verifyName(accountName)) {
                    currentUser = UserStateManager.clone(currentUser)
                }
            }
            UserStateManager.user = currentUser
            store.putParcelable("USER", currentUser)
            completeProgress()
            val delayHandler = Handler(Looper.getMainLooper()) //延时跳转
            delayHandler.postDelayed(
                {
                    delayElapsed = true
                    tryNavigate()
                }, 50)
        } else {
            UmengEventTracker.trackEvent("start_pull_user_info_fail")
        }
    }

    private fun completeProgress() {
        progressAnimator?.cancel()
        binding.progressBar.setProgress(100)
    }

    private fun requestAttribute(open: Boolean, timeout: Long) {
        ReyunAdapter
            .getInstance()
            .startAttribution(
                open,
                timeout
            ) { licenseUnknown, isTimeOut ->
                Log.i("jdoe", "setOnAttributeListener onResult $licenseUnknown $isTimeOut")
                UserStateManager.useDefaultConfig = !licenseUnknown
                attributeReady = true
                if (isTimeOut){
                    UmengEventTracker.trackEvent("client_attribute_timeout")
                }else{
                    if (licenseUnknown){
                        UmengEventTracker.trackEvent("client_attribute_tg")
                    }else{
                        UmengEventTracker.trackEvent("client_attribute_zr")
                    }
                }
                // If the user delay has already elapsed, this callback is the one that navigates;
                // otherwise the delayed runnable in showUserInfo does.
                tryNavigate()
            }
    }

    override fun showLogoutError() {
        "网络异常，退出重试".showToast()
    }

    override fun setWindowFlag() {
        super.setWindowFlag()
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        val immersionBar = ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
        // 全屏
        immersionBar.fullScreen(true)
        immersionBar.init()
    }


    private fun loadSplashData(){
        mPresenter.fetchSettings()
    }

    private fun showPrivacyDialog() {
        DialogUtils.showPrivacyPolicyDialog(
            this@SplashActivity,
            object : DialogUtils.PrivacyListener {
                // Without a network, the toast is shown and the dialog stays open, so nothing is
                // saved and the launch waits for a later tap that succeeds.
                override fun onPrivacyAgree(dialog: Dialog) {
                    if (!NetworkUtils.hasInternetCapability()) {
                        getString(R.string.common_network_offline).showToast()
                        return
                    }
                    val mmkv = MmkvStore
                    mmkv.putValue("AGREE_PRIVATE_FLAG", true)
                    protocolStatus = 1
                    mmkv.putValue("PROTOCOL_STATUS_FLAG", protocolStatus)
                    UserStateManager.initialized = true
                    SdkInitializer.initAfterConsent(App.getContext())
                    UmengEventTracker.trackEvent("privacy_policy_agree_click")
                    beginLaunch()
                    dialog.dismiss()
                }
                override fun onPrivacyDisagree() {
                    // Refusal stores status 0, so the next start shows the dialog again, and the
                    // splash closes.
                    protocolStatus = 0
                    MmkvStore.putValue("PROTOCOL_STATUS_FLAG", protocolStatus)
                    UserStateManager.initialized = false
                    this@SplashActivity.finish()
                }
            })
    }

    /**
     * Called by both signals. For example, a user loaded at 1.2 s sets delayElapsed at 1.25 s, and
     * an attribution answer at 2 s then navigates.
     */
    private fun tryNavigate() {
        if (attributeReady && delayElapsed) {
            navigateToMain()
        }
    }

    private fun navigateToMain() {
        val intent = Intent()
        intent.setClass(this@SplashActivity, MainActivity::class.java)
        // The first setClass is overwritten in both branches: users with VIP rights go to
        // MainActivity and everyone else goes to ChoosePayActivity.
        if (UserStateManager.hasVipRights()){
            intent.setClass(this@SplashActivity, MainActivity::class.java)
        }else{
            intent.setClass(this@SplashActivity, ChoosePayActivity::class.java)
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("fromSplash", true);
        intent.putExtra("from", 0);
        startActivity(intent)
        this@SplashActivity.finish();
    }

    override fun createPresenter(): SettingsPresenter {
        return SettingsPresenter()
    }

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }


    override fun hideLoading() {
    }


    override fun showError() {
    }

    override fun showLoading() {
    }
}
