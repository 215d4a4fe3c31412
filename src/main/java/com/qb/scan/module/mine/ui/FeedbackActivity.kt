/*
 * Collects user feedback or a refund request and submits it through FeedbackPresenter. setupMenu
 * fills menuItems and binds them to GuestionGridAdapter, and each chip tap switches between the
 * general form and the refund form via updateViewsForType. On submit, the selected chip's key
 * decides which fields are checked and whether a confirmation dialog comes first. The key is kept
 * in selectedKey so onSubmitSuccess can pick the matching result dialog, whose callback finishes
 * the activity.
 */
package com.qb.scan.module.mine.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import bean.GuestionMenuItem
import com.gyf.immersionbar.ImmersionBar
import com.qb.scan.R
import com.qb.scan.databinding.ActivityFeedBackBinding
import com.qb.scan.module.base.BaseActivity
import com.qb.scan.module.mine.adapter.GuestionGridAdapter
import com.qb.scan.widget.GridSpacingItemDecoration
import contract.FeedbackView
import app.core.UserStateManager
import app.util.pxToDp
import app.util.showToast
import listener.OnGuestionItemClickListener
import presenter.FeedbackPresenter
import app.util2.DeviceUtils
import app.util2.DialogUtils
import app.util2.clicks

class FeedbackActivity : BaseActivity<ActivityFeedBackBinding, FeedbackView, FeedbackPresenter>(),FeedbackView {

    /**
     * The same list is handed to the adapter, so selection flags set by taps are read here at
     * submit time.
     */
    val menuItems = ArrayList<GuestionMenuItem>()
    var selectedKey: String = ""

    /**
     * Rows are picked by index: 0 for a general result, 1 for a refund result, 2 for the refund
     * confirmation, the only row with two non-empty button texts.
     */
    private val dialogTexts = arrayOf(
        arrayOf("您的问题提交成功","尊敬的用户，您的问题已提交成功，感谢您对我们的支持。","","确定"),
        arrayOf("您的退款申请已提交", "尊敬的用户，您的退款申请已提交成功，我们将尽快为您处理，请关注您的支付账户。","","确定"),
        arrayOf("确认申请退款", "尊敬的用户，请确认需要退款吗？提交退款申请审核通过后，退款会原路返回到您的支付账户，同时会关闭VIP服务。","再想想", "确认退款")
    )

    override fun getViewBinding(): ActivityFeedBackBinding {
        return ActivityFeedBackBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): FeedbackPresenter {
        return FeedbackPresenter()
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(R.color.color_f8f8f8).statusBarDarkFont(true).autoNavigationBarDarkModeEnable(true).fitsSystemWindows(false)
            .init()
        // 标题栏下移状态栏高度
        (binding.title.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin= DeviceUtils.getStatusBarHeight();

        setTitleText(getString(R.string.mine_feed_back_text))
        binding.submitTv.clicks{
            val content = binding.feedbackContentEt.text?.trim().toString()
            val contact = binding.feedbackPhoneEt.text?.trim().toString()
            val selectedItems= menuItems.filter { it.isSelected }
            // With no chip selected the key is empty, which falls into the feedback branch.
            val selectKey = selectedItems.firstOrNull()?.key ?: ""
            if ("apply_refund" == selectKey) {
                // The refund path checks only its own phone field. Content is sent empty and the
                // phone goes in as contact; a 10-digit entry gets a toast and nothing is
                // submitted.
                val phone = binding.etPhone2.text?.trim().toString()
                if (TextUtils.isEmpty(phone) ||  phone.length != 11) {
                    showToast(getString(R.string.login_input_phone_text))
                    return@clicks
                }
                selectedKey = selectKey
                showRefundConfirmDialog("", phone, selectKey)
            } else {
                // 验证必填字段
                if (TextUtils.isEmpty(content)) {
                    showToast(getString(R.string.feedback_hint_2))
                    return@clicks
                }

                // trim removes only outer whitespace, so "138 0000 0000" counts 13 characters and
                // is rejected.
                if (TextUtils.isEmpty(contact) || contact.length != 11) {
                    showToast(getString(R.string.login_input_phone_text))
                    return@clicks
                }
                // Recorded before the request starts so onSubmitSuccess knows which result text to
                // show.
                selectedKey = selectKey
                submitFeedback(content, contact, selectKey)
            }
        }
        binding.tvContentTitle.text = HtmlCompat.fromHtml(resources.getString(R.string.feedback_hint_2_required),HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.tvPhoneTitle.text =HtmlCompat.fromHtml (resources.getString(R.string.feedback_hint_3_required),HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.feedbackPhoneTv.text =HtmlCompat.fromHtml (resources.getString(R.string.feedback_hint_3_required),HtmlCompat.FROM_HTML_MODE_LEGACY)

        // If no email is known, a network-error placeholder is shown instead.
        val userInfo = if (TextUtils.isEmpty(UserStateManager.email)) "网络异常" else UserStateManager.email
        binding.tvEmail.text = userInfo
        binding.tvEmail2.text = userInfo

        // 邮箱复制
        binding.tvEmailCopy.setOnClickListener{
            // Reads the displayed text rather than UserStateManager.email, so the placeholder is
            // copied when no email is known.
            val email: String = findViewById<TextView>(R.id.tvEmail).text.toString()
            val clipboardManager =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, email))
            showToast("复制成功")
        }
        // 设置菜单
        setupMenu()
    }

    /**
     * Builds chips in display order: 功能建议 (preselected), 闪退/崩溃, then 申请退款 only when a user exists
     * with showRefundBtn set, then 其他. The three-column grid therefore holds three or four items.
     */
    private fun setupMenu() {
        // 功能建议
        val menuItem1 = GuestionMenuItem().apply {
            title = "功能建议"
            key = "function_suggest"
            isSelected = true
        }
        menuItems.add(menuItem1)
        // 闪退/崩溃
        val menuItem2 = GuestionMenuItem().apply {
            title = "闪退/崩溃"
            key = "code_crash"
        }
        menuItems.add(menuItem2)
        //判断用户权益条件是否满足
        val userEntity = UserStateManager.user
        if (userEntity != null) {
            if (userEntity.showRefundBtn) {
                val menuItem3 = GuestionMenuItem().apply {
                    title = "申请退款"
                    key = "apply_refund"
                }
                menuItems.add(menuItem3)
            }
        }
        // 其他
        val menuItem4 = GuestionMenuItem().apply {
            title = "其他"
            key ="other"
        }
        menuItems.add(menuItem4)
        // 配置gridLayoutManager
        val gridLayoutManager = GridLayoutManager(this, 3)

        // 添加分割线
        if(binding.gvMenu.itemDecorationCount == 0){
            binding.gvMenu.addItemDecoration(
                GridSpacingItemDecoration(3, pxToDp(resources.getDimension(R.dimen.dp_20)), false)
            )
        }
        // 绑定 适配器
        val mGuestionGrid = GuestionGridAdapter(R.layout.item_guestion_menu, menuItems)
        binding.gvMenu.layoutManager = gridLayoutManager
        binding.gvMenu.adapter = mGuestionGrid
        // Fires after the adapter has moved the selection, so the form shown matches the
        // highlighted chip.
        mGuestionGrid.setCustomItemClickListener(OnGuestionItemClickListener { adapter, _, position ->
            val data =  mGuestionGrid.getItem(position)
            updateViewsForType(data.key)
        })
    }

    /**
     * For a refund, users without a valid membership see the tips text, a disabled phone field and
     * a half-transparent, disabled submit button.
     */
    private fun updateViewsForType(type: String) {
        when (type) {
            "apply_refund" -> {
                // 联系我框布局隐藏
                binding.layoutOther.visibility = View.GONE
                binding.layoutRefund.visibility = View.VISIBLE

                val userEntity = UserStateManager.user
                val isVisitor = !UserStateManager.isMemberValid()

                if (isVisitor) {
                    binding.tvRefundTips.visibility = View.VISIBLE
                    binding.etPhone2.isEnabled = false
                    binding.submitTv.isEnabled = false
                    binding.submitTv.alpha = 0.5f
                } else {
                    binding.tvRefundTips.visibility = View.GONE
                    binding.etPhone2.isEnabled = true
                    binding.submitTv.isEnabled = true
                    binding.submitTv.alpha = 1.0f
                }
            }
            else -> {
                // Every other key re-enables submit, undoing any disabling left by the refund
                // case.
                binding.layoutOther.visibility = View.VISIBLE
                binding.layoutRefund.visibility = View.GONE
                binding.submitTv.isEnabled = true
                binding.submitTv.alpha = 1.0f
            }
        }
    }

    private fun submitFeedback(content: String, contact: String, tag: String) {
         val params = ArrayMap<String, Any>()
         params["contact"] = contact
         params["content"] = content
         params["tag"] = tag
        mPresenter.submit(params)
    }

    private fun showResultDialog(key: String) {
        // Any key other than apply_refund, including an empty one, uses row 0.
        val infoIndex = if ("apply_refund" == key) 1 else 0
        DialogUtils.showResultDialog(
            this, dialogTexts[infoIndex], null
        ) { dialog, which -> finish() }
    }

    private fun showRefundConfirmDialog(content: String, phone: String, key: String) {
        // One callback finishes the activity without submitting; the other submits the refund with
        // empty content.
        DialogUtils.showResultDialog(this, dialogTexts[2], {
                dialog, which -> finish()
        }) { dialog, which -> submitFeedback(content, phone, key) }

    }

    fun createFeedbackPresenter(): FeedbackPresenter {
        return FeedbackPresenter()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    /**
     * An error only dismisses the loading dialog; no message is shown here.
     */
    override fun showError() {
        hideLoadingDialog()
    }

    override fun onSubmitSuccess(o: Any?) {
        showToast("提交成功")
        showResultDialog(selectedKey)
    }
}
