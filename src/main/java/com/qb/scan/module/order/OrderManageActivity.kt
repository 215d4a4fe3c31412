/*
 * Builds a two-tab order screen: a ViewPager2 whose page list is fixed once in onCreateFollow,
 * under a header of two tab labels kept in step with the pager. The renewal page and the header
 * appear only when UserStateManager.verifyAll() is true; otherwise the pager holds just the
 * open-order page. currentTab is shared by the tab click handlers and the page-change callback,
 * and every path that changes it calls updateTabStyles so the markers, colours and weights follow
 * the shown page. The VersionView callbacks are empty, so the presenter's results change nothing
 * here.
 */
package com.qb.scan.module.order

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.qb.scan.R
import com.qb.scan.databinding.ActivityOrderManageBinding
import com.qb.scan.module.base.BaseActivity
import com.qb.scan.module.home.model.bean.UserEntity
import app.home.view.VersionView
import app.core.UserStateManager
import app.util2.UmengEventTracker
import app.presenter.VersionPresenter
import app.upgrade.AppUpgradeInfo

/**
 * @className OrderManageActivity
 * @description 订单管理界面
 */
class OrderManageActivity : BaseActivity<ActivityOrderManageBinding, VersionView, VersionPresenter>(), VersionView {
    /**
     * Pager position of the selected tab: 0 is the open-order page and 1 the renewal page.
     */
    private var currentTab = 0 // 当前选中的标签

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.ColorPrimary).fitsSystemWindows(true).init()

        // Header visibility and the page count both come from verifyAll(); with the header gone,
        // the single open-order page has no tab bar to switch from.
        binding.topHeaderLayout.visibility = if (UserStateManager.verifyAll()) View.VISIBLE else View.GONE
        binding.orderPager.adapter = ViewPagerAdapter(
            this, if (UserStateManager.verifyAll()) {
                arrayListOf(OrderOpenFragment.create(), OrderRenewalFragment.create())
            } else {
                arrayListOf(OrderOpenFragment.create())
            }
        )
        // Styles start on the open tab to match currentTab's initial 0 before any page-change
        // callback has run.
        updateTabStyles(true)

        binding.backIcon.setOnClickListener(::onBackClick)

        binding.openOrderTab.setOnClickListener(::onOpenTabClick)
        binding.renewalOrderTab.setOnClickListener(::onRenewTabClick)

        // Swipes also update currentTab, so the click handlers' early returns compare against the
        // page actually shown.
        binding.orderPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentTab = position
                // Position 0 gives the open-order style and any other position gives the renewal
                // style.
                updateTabStyles(currentTab == 0)
            }
        })
    }

    private fun onOpenTabClick(view: View) {
        // A click on the tab already shown does nothing.
        if (currentTab == 0) {
            return
        }
        currentTab = 0
        updateTabStyles(true)
        // Jumps without animation; the page-change callback then sets the same currentTab and
        // styles again.
        binding.orderPager.setCurrentItem(currentTab, false)
    }

    private fun onRenewTabClick(view: View) {
        if (currentTab == 1) {
            return
        }
        // The event is recorded only for a click that switches to the renewal tab, not for a swipe
        // onto it.
        UmengEventTracker.trackEvent("order_renew_click")
        currentTab = 1
        updateTabStyles(false)
        binding.orderPager.setCurrentItem(currentTab, false)
    }

    /**
     * True marks the open tab as selected (its marker visible, label black and bold) and the
     * renewal tab as unselected (marker invisible, label grey and normal); false swaps the two
     * roles.
     */
    private fun updateTabStyles(isOpenOrder: Boolean) {
        if (isOpenOrder) {
            binding.apply {
                openMarkView.visibility = View.VISIBLE
                renewalMarkView.visibility = View.INVISIBLE
                openOrderTab.setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
                openOrderTab.setTypeface(openOrderTab.typeface, Typeface.BOLD)
                renewalOrderTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                renewalOrderTab.setTextColor(ResourcesCompat.getColor(resources, R.color.color_b2b2b2, null))
            }
        } else {
            binding.apply {
                // INVISIBLE rather than GONE keeps the marker's space, so the header layout does
                // not shift between tabs.
                openMarkView.visibility = View.INVISIBLE
                renewalMarkView.visibility = View.VISIBLE
                renewalOrderTab.setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
                // The bold style is built from the other tab's current typeface; the normal one
                // starts from the default, since a bold typeface stays bold when NORMAL is asked.
                renewalOrderTab.setTypeface(openOrderTab.typeface, Typeface.BOLD)
                openOrderTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                openOrderTab.setTextColor(ResourcesCompat.getColor(resources, R.color.color_b2b2b2, null))
            }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Holds fragment instances made up front and returns the one at the asked position, so each
     * position always yields the same object.
     */
    class ViewPagerAdapter(fragment: FragmentActivity, private val list: ArrayList<Fragment>) : FragmentStateAdapter(fragment) {

        override fun getItemCount() = list.size

        override fun createFragment(position: Int): Fragment = list[position]
    }

    /**
     * createPresenter returns a new VersionPresenter from each call.
     */
    fun newPresenter(): VersionPresenter = VersionPresenter()

    override fun getViewBinding() =
        ActivityOrderManageBinding.inflate(layoutInflater)

    override fun createPresenter(): VersionPresenter = newPresenter()

    /**
     * All VersionView callbacks below are empty.
     */
    override fun showUpdateError(message: String?) {}

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError() {}

    override fun showUser(user: UserEntity?) {}

    override fun showUpdate(info: AppUpgradeInfo?) {}
}
