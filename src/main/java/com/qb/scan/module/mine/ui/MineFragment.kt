/*
 * Builds the profile tab. initView wires each entry to its screen or presenter action, and
 * onResume redraws the membership card and order entries from UserStateManager.user. Membership
 * state decides which tip text, colour and purchase button appear. For a non-member without dates,
 * the presenter may be asked for products, and onFlyerProductLoaded fills the button from a
 * product it is given. Loading callbacks drive the host MainActivity's dialog, and update info is
 * handed to UpgradeManager.
 */
package com.qb.scan.module.mine.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.qb.scan.App
import com.qb.scan.R
import com.qb.scan.databinding.FragmentMineBinding
import com.qb.scan.module.base.BaseFragment
import com.qb.scan.module.home.ui.MainActivity
import com.qb.scan.module.order.OrderManageActivity
import com.dravidor.pay.ChoosePayActivity
import app.upgrade.UpgradeManager
import app.payment.entity.FlyerProductEntity
import app.payment.entity.UnsubscribeEntity
import app.core.UserStateManager
import app.util2.clicks
import app.util2.DeviceUtils
import app.util2.MmkvStore
import app.util2.NumberUtils
import app.util2.StringUtils
import app.util2.UmengEventTracker
import app.upgrade.AppUpgradeInfo
import presenter.MinePresenter
import view.MineView

class MineFragment: BaseFragment<FragmentMineBinding, MineView, MinePresenter>(), MineView {

    override fun initView(view: View?) {
        // The placeholder view is sized to the status bar height so content starts below it.
        val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.getStatusBarHeight())
        binding.statusBarView.layoutParams = layoutParams
        // The current version name is inserted into the about_us_app_version_text format string.
        binding.tvAppVersion.text = String.format(getString(R.string.about_us_app_version_text), DeviceUtils.getVersionName(App.context))

        binding.mineAboutUsLl.clicks {
            startActivity(Intent(mActivity, AboutUsActivity::class.java))
        }

        binding.tvVipOrder.clicks {
            UmengEventTracker.trackEvent("my_order_click")
            val intent = Intent(requireActivity(), OrderManageActivity::class.java)
            startActivity(intent)
        }

        binding.mineCustomerServiceLl.clicks {
            startActivity(Intent(mActivity, FeedbackActivity::class.java))
        }

        binding.llMineSetting.clicks {
            mPresenter.openSettings()
        }

        binding.mineOpenTv.clicks {
            ChoosePayActivity.startWithFrom(mActivity, 1)
        }

        // The profile entry is shown only where the config asks for login, and its click listener
        // is attached either way.
        if (UserStateManager.needLogin()) {
            binding.imgMineSettings.visibility = View.VISIBLE
        } else {
            binding.imgMineSettings.visibility = View.GONE
        }
        binding.imgMineSettings.clicks {
            UserInfoActivity.start(requireActivity())
        }

    }

    override fun loadData() {}

    override fun createPresenter(): MinePresenter {
        return createMinePresenter()
    }

    private fun createMinePresenter(): MinePresenter {
        return MinePresenter()
    }

    override fun getViewBinding(): FragmentMineBinding {
        return FragmentMineBinding.inflate(layoutInflater)
    }

    /**
     * Both loading methods cast the host to MainActivity, so this fragment must be attached to it
     * or the cast throws.
     */
    override fun showLoading() {
        (requireActivity() as MainActivity).showLoadingDialog()
    }

    override fun hideLoading() {
        (requireActivity() as MainActivity).hideLoadingDialog()
    }

    override fun showError() {

    }

    override fun onUpgradeInfo(upgradeInfo: AppUpgradeInfo?) {
        // obtain may yield null, in which case the update info is dropped.
        val upgradeManager = UpgradeManager.obtain(requireActivity())
        upgradeManager?.init(upgradeInfo, false)
    }

    fun refreshUserInfo() {
        // Only delegates to the presenter; no view is touched here.
        mPresenter.loadUserInfo()
    }

    override fun onResume() {
        super.onResume()
        // Redrawn on every resume, so a purchase or login made on another screen shows when the
        // user returns.
        updateVipView()
    }

    private fun updateVipView() {
        // With no cached user, nothing on the card or order entries changes.
        val user = UserStateManager.user
        if (user != null) {
            if (UserStateManager.isVip()) {
                binding.mineTopSl.visibility = View.GONE
                // Members get no card at all, and this early return also leaves the order entries
                // untouched.
                return
            } else {
                val noStart = TextUtils.isEmpty(user.startDateTime)
                val noEnd = TextUtils.isEmpty(user.endDateTime)
                // Example: a user whose startDateTime and endDateTime are both empty gets the
                // general tip. The plain buy button is shown only if verifyAll and isTrial both
                // hold; otherwise loadVipInfo asks the presenter for products.
                if (noStart && noEnd) {
                    binding.mineVipTipTv.text = getString(R.string.main_vip_tip_text)
                    if (UserStateManager.verifyAll() && UserStateManager.isTrial()) {
                        binding.mineOpenTv.visibility = View.VISIBLE
                        binding.mineOpenTipTv.visibility = View.GONE
                        binding.mineOpenTv.text = StringUtils.getStringRes(R.string.mine_open_btn_buy_text)
                    } else {
                        loadVipInfo()
                    }
                } else {
                    if (user.isPermanent) {
                        // 永久用户
                        binding.mineVipTipTv.text = StringUtils.getStringRes(R.string.mine_vip_forever_text)
                        binding.mineVipTipTv.setTextColor(ContextCompat.getColor(App.context, R.color.color_905713))
                        binding.mineOpenTv.visibility = View.GONE
                        binding.mineOpenTipTv.visibility = View.GONE
                    } else {
                        // A timed membership shows its end date either way. Expired ones use the
                        // second format in color_ff2929, active ones the first format in
                        // color_905713, and both offer the buy button.
                        if (user.isExpired) {
                            binding.mineVipTipTv.text = String.format(StringUtils.getStringRes(R.string.mine_vip_end_time2_text), user.endDateTime)
                            binding.mineVipTipTv.setTextColor(ContextCompat.getColor(App.context, R.color.color_ff2929))
                            binding.mineOpenTv.visibility = View.VISIBLE
                            binding.mineOpenTipTv.visibility = View.GONE
                            binding.mineOpenTv.text = StringUtils.getStringRes(R.string.mine_open_btn_buy_text)
                        } else {
                            binding.mineVipTipTv.text = String.format(StringUtils.getStringRes(R.string.mine_vip_end_time_text), user.endDateTime)
                            binding.mineVipTipTv.setTextColor(ContextCompat.getColor(App.context, R.color.color_905713))
                            binding.mineOpenTv.visibility = View.VISIBLE
                            binding.mineOpenTipTv.visibility = View.GONE
                            binding.mineOpenTv.text = StringUtils.getStringRes(R.string.mine_open_btn_buy_text)
                        }
                    }
                }
            }
            // A stored name that passes verifyName hides both order entries. Otherwise, the
            // entries depend on whether a start date exists.
            val userName = MmkvStore.getString("LOGIN_USERNAME")
            if (userName.isNotEmpty() && UserStateManager.verifyName(userName)) {
                binding.tvVipOrder.visibility = View.GONE
                binding.tvVipOrderStart.visibility = View.GONE
            } else if (!TextUtils.isEmpty(user.startDateTime)) {
                // The second entry appears only for a subscribed user, while the main order entry
                // shows for anyone with a start date.
                if (user.isSubscribed) {
                    binding.tvVipOrderStart.visibility = View.VISIBLE
                } else {
                    binding.tvVipOrderStart.visibility = View.GONE
                }
                binding.tvVipOrder.visibility = View.VISIBLE
            } else {
                binding.tvVipOrder.visibility = View.GONE
                binding.tvVipOrderStart.visibility = View.GONE
            }
        }
    }

    private fun loadVipInfo() {
        mPresenter.loadVipProducts()
    }

    override fun onFlyerProductLoaded(product: FlyerProductEntity?) {
        // A null product leaves the button and tip as updateVipView set them.
        if (product != null) {
            binding.mineOpenTv.visibility = View.VISIBLE
            // The sell price is converted to Double and formatted by NumberUtils.formatWithScale
            // before going into the price text.
            binding.mineOpenTv.text = String.format(StringUtils.getStringRes(R.string.mine_open_btn_price_text), NumberUtils.formatWithScale(product.sellPrice.toDouble()))
            // The tip label shows only when the product carries a non-empty tag.
            if (!TextUtils.isEmpty(product.tag)) {
                binding.mineOpenTipTv.visibility = View.VISIBLE
                binding.mineOpenTipTv.text = product.tag
            } else {
                binding.mineOpenTipTv.visibility = View.GONE
            }
        }
    }

    override fun onUnsubscribed(response: UnsubscribeEntity?) {

    }
}
