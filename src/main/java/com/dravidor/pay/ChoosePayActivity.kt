/*
 * Runs the membership purchase screen. onCreateFollow asks the presenter for product config, and
 * showConfig fills a three-column product grid and selects the first product. selectProduct stores
 * the product and its pay way in selectedProduct and selectedPayWay and wires the open button.
 * That button goes through checkLoginAndPay and startCreateOrder to presenter.loadDetail, and the
 * reply in showDetail hands the pay data to PayManager. Pay outcomes arrive as EventBus events
 * between register in onCreateFollow and unregister in onDestroy. On success, loadUserInfo leads
 * to showUser, which stores the user and finishes.
 */
package com.dravidor.pay

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.UserStateManager
import app.payment.entity.Attribution
import app.payment.entity.OrderReqEntity
import app.payment.entity.PayEntity
import app.payment.entity.PayWay
import app.payment.entity.ProductEntity
import app.payment.entity.Product
import app.payment.entity.RepoProductEntity
import app.util.showToast
import app.util2.ClickUtils
import app.util2.Logger
import app.util2.MmkvStore
import app.util2.NumberUtils
import app.util2.StringUtils
import app.util2.TextSpanBuilder
import app.util2.ToastUtils
import app.util2.UmengEventTracker
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.qb.scan.R
import com.qb.scan.databinding.ActivityChoosePayBinding
import com.qb.scan.module.base.BaseActivity
import com.qb.scan.module.home.model.bean.UserEntity
import com.qb.scan.module.home.ui.MainActivity
import com.qb.scan.module.mine.ui.HtmlWebActivity
import com.qb.scan.utils.Animators
import com.qb.scan.widget.GridSpacingItemDecoration
import com.dravidor.pay.internal.ChoosePayAdapter
import com.dravidor.pay.internal.PayBannerAdapter
import com.dravidor.pay.internal.PayWayAdapter
import ui.login.LoginDialog
import app.event.WechatPayFailedEvent
import app.event.PayFailedEvent
import app.event.PaySuccessEvent
import app.event.UserChangedEvent
import app.pay.PayPresenter
import app.pay.PayView
import app.pay.PayManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements PayView, so PayPresenter reports config, order detail, user info, loading and errors
 * back through the overrides below.
 */
class ChoosePayActivity : BaseActivity<ActivityChoosePayBinding, PayView, PayPresenter>(), PayView {

    /**
     * Narrows the base class's mPresenter, which createPresenter supplies, so calls like
     * loadConfig and loadDetail need no cast.
     */
    private val presenter: PayPresenter
        get() = mPresenter
    /**
     * Set from the "from" extra in onCreateFollow. Only FROM_START counts as the start flow, and
     * every other value takes the "other_" analytics names and the icon close button.
     */
    var fromType = FROM_START
    /**
     * Stays true once set, so the checkbox-checked event is sent at most once per activity
     * instance, even though setupPrivacyText installs a new listener on each call.
     */
    private var checkboxTracked = false // 防止重复埋点

    companion object {
        const val FROM_START = 0
        const val FROM_HOME = 1
        const val FROM_MAKING = 2
        const val FROM_MY = 3

        /**
         * The extra key "from" must match the one read in onCreateFollow. startActivity runs only
         * when context is not null.
         */
        fun startWithFrom(context: Activity?, type: Int) {
            val intent = Intent(context, ChoosePayActivity::class.java)
            intent.putExtra("from", type)
            context?.startActivity(intent)
        }

        fun startFromStart(context: Activity?) {
            startWithFrom(context, FROM_START)
        }

        fun startFromHome(context: Activity?) {
            startWithFrom(context, FROM_HOME)
        }

        /**
         * Scans in order, destructuring each Attribution into key and value, and returns the first
         * match. It returns "" for a null or empty list, a null key or no match, so callers see
         * null only when a matching value is itself null. Example: [("key3","a"),("key3","b")]
         * with "key3" gives "a".
         */
        fun findAttribution(attributionList: ArrayList<Attribution>?, key: String?): String? {
            if (attributionList.isNullOrEmpty() || key == null) return ""
            for ((attrKey, attrValue) in attributionList) {
                if (key == attrKey) return attrValue
            }
            return ""
        }
    }

    override fun createPresenter(): PayPresenter {
        return PayPresenter()
    }

    override fun getViewBinding(): ActivityChoosePayBinding {
        return ActivityChoosePayBinding.inflate(layoutInflater)
    }

    /**
     * Sets up the screen in order: bars, event registration, origin, config request, list layout,
     * close buttons, checkbox, banner, then the initial privacy text.
     */
    override fun onCreateFollow(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .fitsSystemWindows(false)
            .init()
        // Needed for the @Subscribe pay result handlers below. It is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        // A missing extra falls back to FROM_START, so a launch without it behaves as the start
        // flow.
        fromType = intent.getIntExtra("from", FROM_START)
        if (fromType == FROM_START) {
            binding.choosePayCloseTv.visibility = View.VISIBLE
            binding.choosePayCloseIv.visibility = View.GONE
            UmengEventTracker.trackEvent("start_vip_page")
        } else {
            binding.choosePayCloseTv.visibility = View.GONE
            binding.choosePayCloseIv.visibility = View.VISIBLE
            UmengEventTracker.trackEvent("other_vip_page")
        }

        // Without initialization no config is requested. The grid then stays empty and
        // selectProduct never runs, so the open button gets no click listener.
        if (UserStateManager.initialized) {
            presenter.loadConfig()
        } else {
            showToast("您尚未同意隐私政策，请退出应用重新进入并同意")
        }

        Animators.startPulseAnimation(lifecycle, binding.choosePayOpenTv)
        binding.choosePayRv.layoutManager = GridLayoutManager(this, 3)
        // The guard keeps a repeated call from stacking a second decoration, which would add the
        // spacing twice.
        if (binding.choosePayRv.itemDecorationCount == 0) {
            // getDimension returns pixels as a float, and toInt truncates the fraction.
            val spaceDp = resources.getDimension(R.dimen.dp_12).toInt()
            val itemDecoration = GridSpacingItemDecoration(
                3,
                spaceDp,
                false
            )
            binding.choosePayRv.addItemDecoration(itemDecoration)
        }
        ClickUtils.setDebouncedClickListener(binding.choosePayCloseIv) {
            finish()
        }
        // The text close button, shown only for FROM_START, continues to MainActivity. The icon
        // close button just finishes back to the caller.
        ClickUtils.setDebouncedClickListener(binding.choosePayCloseTv) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }

        // The privacy checkbox starts checked when UserStateManager.isReady is true.
        binding.choosePayCb.isChecked = UserStateManager.isReady
        setupBanner()

        // No product is selected yet, so the agreement title is buy_vip_privacy_text3 and no
        // suffix follows it.
        setupPrivacyText("")
    }

    /**
     * The three empty-string entries give the looping banner three pages. PayBannerAdapter decides
     * what each page shows.
     */
    private fun setupBanner() {
        val buyBgImages = ArrayList<String?>()
        buyBgImages.add("")
        buyBgImages.add("")
        buyBgImages.add("")
        val adapter = PayBannerAdapter()
        binding.bannerVp.setAdapter(adapter)
        binding.bannerVp.setAutoPlay(true)
            .setCanLoop(true)
            .setIndicatorVisibility(View.GONE)
            .setScrollDuration(200)
            .create(buyBgImages)
    }


    /**
     * Re-enables the open button that the click handler disabled, so the user can try again.
     */
    override fun showError() {
        binding.choosePayOpenTv.isEnabled = true
    }

    override fun showConfigError() {
        getString(R.string.common_network_error).showToast()
    }

    /**
     * When result is null or needPay is false, nothing happens here. Otherwise the pay way code,
     * compared ignoring case, picks the channel passed to PayManager.
     */
    override fun showDetail(result: PayEntity?) {
        if (result != null) {
            val payResult = result.payData
            if (payResult.needPay) {
                try {
                    when {
                        payResult.payWayCode.equals("alipay", ignoreCase = true) -> {
                            // A pay way code that matches neither channel does nothing.
                            openPayUrl(payResult.payData.toString(), PayManager.ALIPAY)
                        }

                        payResult.payWayCode.equals("wepay", ignoreCase = true) -> {
                            openPayUrl(payResult.payData.toString(), PayManager.WECHAT)
                        }
                    }
                } catch (e: Exception) {
                    Logger.error("订单异常：" + e.message)
                    showError()
                    ToastUtils.showCustomToastDefault(R.drawable.ic_toast_failed, getString(R.string.pay_failed_text))
                }
            }
        }
    }

    /**
     * Reached from loadUserInfo after a pay success and from the login dialog callback. It needs
     * selectedProduct to be set, because of the non-null assertion.
     */
    override fun showUser(data: UserEntity?) {
        if (data != null) {
            UserStateManager.user = data
            MmkvStore.putParcelable("USER", data)
            EventBus.getDefault().post(UserChangedEvent())
            UserStateManager.token = selectedProduct!!.sellPrice
            // Only the start flow continues to MainActivity. Other origins simply finish back to
            // the screen that opened this one.
            if (fromType == FROM_START) {
                startActivity(Intent(this, MainActivity::class.java))
            }
            finish()
        }
    }

    /**
     * When a trial is already in use, products whose name contains 试用 are dropped. For example,
     * [A, B试用] becomes [A]. An empty response or an empty filtered list leaves the grid untouched.
     */
    override fun showConfig(response: RepoProductEntity?) {
        if (response != null) {
            val data = response.list
            if (data.size > 0) {
                val newData = ArrayList<ProductEntity>()
                val isTrial = UserStateManager.isTrial()
                for (i in data) {
                    if (isTrial) {
                        if (!i.productName.contains("试用")) {
                            newData.add(i)
                        }
                    } else {
                        newData.add(i)
                    }
                }
                if (newData.size > 0) {
                    val payAdapter = ChoosePayAdapter(R.layout.item_choose_pay, newData)
                    binding.choosePayRv.adapter = payAdapter
                    val animator = binding.choosePayRv.itemAnimator
                    (animator as DefaultItemAnimator).supportsChangeAnimations = false
                    payAdapter.setOnItemClickListener { _, _, position ->
                        payAdapter.setSelectedPosition(position)
                        selectProduct(payAdapter.getItem(position))
                    }
                    // The first product is selected at load. The price line below is formatted
                    // from that product only, and selectProduct does not update it later.
                    selectProduct(newData[0])
                    val priceText =
                        String.format(
                            StringUtils.getStringRes(R.string.choose_pay_price_text),
                            NumberUtils.formatWithScale(newData[0].sellPrice.toDouble())
                        )
                    // Flag 0 is legacy mode, so any HTML tags in the formatted resource string
                    // style the price.
                    binding.choosePayPriceTv.text = HtmlCompat.fromHtml(priceText, 0)
                }
            }
        }
    }

    /**
     * Unregisters before the base teardown, so no pay event reaches a destroyed activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun setWindowFlag() {
        super.setWindowFlag()
        // Applies the slide-in-from-bottom entry animation when the window is set up.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.bottom_silent)
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun dismissLoadingDialog() {
        hideLoadingDialog()
    }

    /**
     * Stays null until showConfig selects the first product. Both setupPrivacyText and showUser
     * read it.
     */
    private var selectedProduct: ProductEntity? = null
    private var selectedPayWay: PayWay? = null
    /**
     * Rebuilds the product-specific UI: privacy suffix, default pay way, button label, button
     * listener and pay way row. The listener is replaced on each call, so a click always uses the
     * latest product.
     */
    fun selectProduct(productInfo: ProductEntity) {
        selectedProduct = productInfo
        val key3 = findAttribution(productInfo.attributionList, "key3")

        // A non-empty key3 is appended after a comma, with literal backslash-n pairs turned into
        // line breaks. For example, "a\\nb" shows as "a", a new line, then "b".
        if (key3 == null || key3.isEmpty()) {
            binding.choosePayHintTv.visibility = View.INVISIBLE
            setupPrivacyText("")
        } else {
            binding.choosePayHintTv.visibility = View.INVISIBLE
            setupPrivacyText("，" + key3.replace("\\n", "\n"))
        }
        val payWayList = productInfo.payWayList
        // The first pay way is the default, so payWayList must have at least one entry.
        selectedPayWay = payWayList[0]

        binding.choosePayOpenTv.visibility = View.VISIBLE
        val key4 = findAttribution(productInfo.attributionList, "key4")
        // Label order: key4 rendered as HTML wins. Without it, a sellPrice string exactly equal to
        // "0.01" gets the fixed trial label. Any other price, including "0.010", uses the
        // formatted open text.
        if (TextUtils.isEmpty(key4)) {
            if (productInfo.sellPrice == "0.01") {
                binding.choosePayOpenTv.text = "1分钱试用3天超级会员"
            } else {
                val openText = String.format(
                    StringUtils.getStringRes(R.string.choose_pay_open_text),
                    NumberUtils.formatWithScale(productInfo.sellPrice.toDouble())
                )
                binding.choosePayOpenTv.text = TextSpanBuilder.buildScaledText(openText, R.dimen.sp_11)
            }
        } else {
            binding.choosePayOpenTv.text = HtmlCompat.fromHtml(key4!!, 0)
        }
        ClickUtils.setDebouncedClickListener(binding.choosePayOpenTv) {
            if (selectedPayWay == null) {
                return@setDebouncedClickListener
            }
            // With the box unchecked, the tip is shown and faded out, hidden again when the fade
            // ends, and no order is made.
            if (!binding.choosePayCb.isChecked) { // 隐私政策未勾选
                binding.tvPrivacyCheckedTips.visibility = View.VISIBLE
                Animators.createFadeOutAnimator(lifecycle, binding.tvPrivacyCheckedTips)
                    .addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            binding.tvPrivacyCheckedTips.visibility = View.GONE
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                return@setDebouncedClickListener
            }
            if (UserStateManager.initialized) {
                // Disabled until an outcome arrives. showError, PayFailedEvent and WechatPayFailedEvent
                // each turn it back on. Success does not, because the screen then finishes through
                // showUser.
                binding.choosePayOpenTv.isEnabled = false
                if (fromType == FROM_START) {
                    UmengEventTracker.trackEvent("start_vip_but_click")
                } else {
                    UmengEventTracker.trackEvent("other_vip_but_click")
                }
                checkLoginAndPay(
                    productInfo.productId,
                    productInfo.productSkuId,
                    selectedPayWay!!.id
                )
            } else {
                showToast("您尚未同意隐私政策，请退出应用重新进入并同意")
            }
        }

        // The horizontal pay way chooser appears only when there are two or more ways. With a
        // single way, index 0 stays selected.
        if (payWayList.size > 1) {
            binding.payWayRv.visibility = View.VISIBLE
            val adapter = PayWayAdapter(R.layout.item_pay_way, payWayList)
            binding.payWayRv.adapter = adapter
            val animator = binding.payWayRv.itemAnimator
            (animator as DefaultItemAnimator).supportsChangeAnimations = false
            binding.payWayRv.layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // Updates the pay way that the open button reads when it is clicked.
            adapter.setOnItemClickListener { _, _, p ->
                adapter.setSelectedPosition(p)
                selectedPayWay = adapter.getItem(p)
            }
        } else {
            binding.payWayRv.visibility = View.GONE
        }
    }

    /**
     * Builds the base text, then the agreement title in 《》, then the given suffix. The title is
     * buy_vip_privacy_text2 when the selected product's name contains 试用, and
     * buy_vip_privacy_text3 otherwise. Both spans cover the brackets as well.
     */
    private fun setupPrivacyText(price: String?) {
        var productName = getString(R.string.buy_vip_privacy_text3)
        val selectedProductLocal = this.selectedProduct
        if (selectedProductLocal != null) {
            if (selectedProductLocal.productName.contains("试用")) {
                productName = getString(R.string.buy_vip_privacy_text2)
            }
        }
        val spannable = SpannableStringBuilder()

        // 基础部分
        spannable.append(getString(R.string.buy_vip_privacy_text))

        // 插入可点击的蓝色协议
        val start = spannable.length
        spannable.append("《").append(productName).append("》")
        val end = spannable.length
        val blue =
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0b81f9))
        // The span ends exclusively at end, so the suffix appended later does not take the blue
        // color.
        spannable.setSpan(blue, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val clickProductName = productName
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@ChoosePayActivity, HtmlWebActivity::class.java)
                intent.putExtra("title", clickProductName)
                intent.putExtra(
                    "url",
                    "https://www.vendor-site.example/protocol/wzsmdsa/privacy_zzfwgm.html"
                )
                startActivity(intent)
            }

            // Replaces the default link look with the same blue and no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(ContextCompat.getColor(this@ChoosePayActivity, R.color.color_0b81f9))
                ds.setUnderlineText(false) // 不要下划线
            }
        }
        spannable.setSpan(clickable, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 继续追加文本（非蓝色）
        spannable.append(price)

        // 开启可点击
        binding.choosePayPrivacyTv.setMovementMethod(LinkMovementMethod.getInstance())
        binding.choosePayPrivacyTv.text = spannable

        // A tap on the text can only check the box, never uncheck it.
        binding.choosePayPrivacyTv.setOnClickListener {
            if (!binding.choosePayCb.isChecked) {
                binding.choosePayCb.isChecked = true
            }
        }

        // The listener is re-set on each call, replacing the previous one. checkboxTracked keeps
        // the event from repeating.
        binding.choosePayCb.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked && !checkboxTracked) {
                checkboxTracked = true
                if (fromType == FROM_START) {
                    UmengEventTracker.trackEvent("start_vip_checkbox_checked")
                } else {
                    UmengEventTracker.trackEvent("other_vip_checkbox_checked")
                }
            }
        }
    }

    /**
     * Runs on the main thread. It shows the success toast and records the event per origin, then
     * refreshes user info, whose result goes to showUser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPaySuccess(event: PaySuccessEvent) {
        val message = getString(R.string.pay_success_text)
        ToastUtils.showCustomToastDefault(R.drawable.ic_toast_success, message)
        if (fromType == FROM_START) {
            UmengEventTracker.trackEvent("start_payment_success")
        } else {
            UmengEventTracker.trackEvent("other_payment_success")
        }
        refreshOrderStatus()
    }

    /**
     * This handler is for PayFailedEvent. EventBus dispatches by parameter type,
     * so it does not clash with the success handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayFailed(event: PayFailedEvent) {
        // Re-enables the open button so another attempt can be made.
        binding.choosePayOpenTv.isEnabled = true
        val message = getString(R.string.pay_failed_text)
        ToastUtils.showCustomToastDefault(R.drawable.ic_toast_failed, message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayError(event: WechatPayFailedEvent) {
        // The WeChat-specific failure gets the same handling as PayFailedEvent: the button is
        // re-enabled and a failure toast is shown.
        binding.choosePayOpenTv.isEnabled = true
        val message = getString(R.string.pay_failed_text)
        ToastUtils.showCustomToastDefault(R.drawable.ic_toast_failed, message)
    }

    /**
     * A null url is skipped. type picks the channel, PayManager.ALIPAY or PayManager.WECHAT.
     */
    private fun openPayUrl(url: String?, type: Int) {
        url?.let { PayManager.pay(this, it, type) }
    }

    /**
     * When login is not needed, or a login username is already stored, an order is created
     * straight away.
     */
    private fun checkLoginAndPay(orderId: String, skuId: String, payWayId: String) {
        if (UserStateManager.needLogin()) {
            // Where the config asks for login, no stored LOGIN_USERNAME opens the login dialog
            // instead of creating an order. The button is re-enabled first because the click handler
            // disabled it.
            if (MmkvStore.getString("LOGIN_USERNAME").isEmpty()) {
                binding.choosePayOpenTv.isEnabled = true
                val dialog =
                    LoginDialog.create(
                        this
                    ) { isLogin ->
                        if (isLogin) {
                            // After a successful login this goes through showUser, which
                            // stores the user, posts UserChangedEvent, sets the token from the
                            // selected price and finishes. The token is then set again to the
                            // empty string.
                            showUser(UserStateManager.clone(UserStateManager.user))
                            UserStateManager.token = ""
                        }
                    }
                dialog.show()
            } else {
                startCreateOrder(orderId, skuId, payWayId)
            }
        } else {
            startCreateOrder(orderId, skuId, payWayId)
        }
    }

    /**
     * Builds a single product line with quantity 1 for the chosen SKU and pay way. The presenter's
     * reply comes back through showDetail.
     */
    private fun startCreateOrder(productId: String, skuId: String, payWayId: String) {
        val productItem =
            Product(productId, 1, skuId)
        val orderReq =
            OrderReqEntity(productItem, payWayId)
        presenter.loadDetail(orderReq)
    }

    /**
     * Maps fromType to a short origin name. Any value outside the four constants gives "".
     */
    private fun getFromName(): String {
        return when (fromType) {
            FROM_START -> "start"
            FROM_HOME -> "home"
            FROM_MAKING -> "making"
            FROM_MY -> "my"
            else -> ""
        }
    }

    /**
     * Requests fresh user info after a pay success. The presenter delivers it to showUser.
     */
    private fun refreshOrderStatus() {
        presenter.loadUserInfo()
    }
}
