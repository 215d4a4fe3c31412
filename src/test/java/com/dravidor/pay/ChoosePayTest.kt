package com.dravidor.pay

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.UserStateManager
import app.util2.ClickGuard
import com.alipay.sdk.app.PayTask
import com.qb.scan.AppDriver
import com.qb.scan.AppTest
import com.qb.scan.R
import com.qb.scan.module.home.ui.MainActivity
import com.qb.scan.module.order.OrderManageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** J27 and J5: the paywall's products and payment, the billing stand-ins' answers, and the paid notice. */
@RunWith(RobolectricTestRunner::class)
class ChoosePayTest : AppTest() {
    /** The paywall with its products shown and the agreement ticked; returns its pay button. */
    private fun ready(paywall: Activity): TextView {
        val products = paywall.findViewById<RecyclerView>(R.id.choosePayRv)
        // The products load asynchronously, so the button is returned only once the list has rows.
        AppDriver.idleUntil { (products.adapter?.itemCount ?: 0) > 0 }
        // Without the tick, the paywall shows a tip and places no order (see the trial test).
        AppDriver.tap(paywall.findViewById<CheckBox>(R.id.choosePayCb))
        return paywall.findViewById(R.id.choosePayOpenTv)
    }

    /**
     * The failure notice is a toast with a custom view, so its text is read from snackbarTv, not
     * from the toast's text.
     */
    private fun customToast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.snackbarTv).text.toString()

    @Test
    fun payingEndsUnpaidWithTheButtonEnabledAgain() {
        val start = AppDriver.agreeAs("pay-unpaid")
        // Closing the launch paywall reaches the main screen, and the paywall is opened again from
        // Home.
        AppDriver.tap(start.findViewById(R.id.choosePayCloseTv))
        val main = AppDriver.follow()
        AppDriver.tap(main.findViewById(R.id.homeTopVipIv))
        val paywall = AppDriver.follow()
        // Opened from Home's VIP icon, the paywall is told FROM_HOME.
        assertEquals(ChoosePayActivity.FROM_HOME, paywall.intent.getIntExtra("from", -1))
        val pay = ready(paywall)

        AppDriver.tap(pay) // Alipay, the first pay way
        // Disabled while the order is in flight, so a second tap cannot place another order.
        assertFalse(pay.isEnabled)
        AppDriver.idleUntil { pay.isEnabled }
        assertEquals("支付失败", customToast())
        // The server holds an order even though the payment failed.
        val order = AppDriver.server.lastOrderNo("pay-unpaid")
        assertNotNull(order)

        val ways = paywall.findViewById<RecyclerView>(R.id.payWayRv)
        AppDriver.idleUntil { ways.findViewHolderForAdapterPosition(1) != null }
        AppDriver.tap(ways.findViewHolderForAdapterPosition(1)!!.itemView)
        // Without this wait, the click guard would drop the second tap.
        Thread.sleep(ClickGuard.sClickInterval) // a second tap, past the button's debounce
        AppDriver.tap(pay) // WeChat: not installed on this host
        // Waits for a new order number, so the checks apply to the second attempt, not the first.
        AppDriver.idleUntil { pay.isEnabled && AppDriver.server.lastOrderNo("pay-unpaid") != order }
        assertTrue(ShadowToast.showedToast("您还未安装微信客户端"))
        assertEquals("支付失败", customToast())
        // Neither attempt paid, so the user stays expired and the paywall stays open.
        assertTrue(UserStateManager.user!!.isExpired)
        assertFalse(paywall.isFinishing)
    }

    @Test
    fun trialUsersSeeNoTrialProductAndPayingNeedsTheAgreementTicked() {
        AppDriver.server.setAttribute("trial", "true")
        val paywall = try {
            AppDriver.agreeAs("pay-trial")
        } finally {
            // Reset in finally because the server is shared by every later test, even if the
            // launch fails.
            AppDriver.server.setAttribute("trial", "false")
        }
        val products = paywall.findViewById<RecyclerView>(R.id.choosePayRv)
        AppDriver.idleUntil { (products.adapter?.itemCount ?: 0) > 0 && products.findViewHolderForAdapterPosition(0) != null }
        assertEquals(3, products.adapter!!.itemCount)
        val first = products.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("连续包月会员", first.findViewById<TextView>(R.id.titleTv).text.toString())
        assertEquals("约0.64元/天", first.findViewById<TextView>(R.id.dayPriceTv).text.toString())
        val agreement = paywall.findViewById<TextView>(R.id.choosePayPrivacyTv).text.toString()
        assertTrue(agreement, agreement.endsWith("到期按19.9元/月自动续费\n可随时在订单管理中取消"))

        AppDriver.tap(paywall.findViewById(R.id.choosePayOpenTv))
        // The tip shows at once and then hides again by itself. Meanwhile no order reaches the
        // server.
        assertTrue(paywall.findViewById<View>(R.id.tvPrivacyCheckedTips).isShown)
        AppDriver.idleUntil { !paywall.findViewById<View>(R.id.tvPrivacyCheckedTips).isShown }
        assertNull(AppDriver.server.lastOrderNo("pay-trial"))
    }

    @Test
    fun aFailedProductListEndsTheLoadingAndSaysSo() {
        // Only the product list fails. It is restored in finally because later tests share the
        // server.
        AppDriver.server.failRoute("product/list", true)
        try {
            AppDriver.agreeAs("pay-products-failed")
            AppDriver.idleUntil { ShadowToast.getTextOfLatestToast() == "网络错误，请稍后重试" }
            assertNull(AppDriver.dialog()) // the loading dialog is gone
        } finally {
            AppDriver.server.failRoute("product/list", false)
        }
    }

    @Test
    fun whereTheConfigAsksTheLoginComesBeforeAnyOrder() {
        AppDriver.server.setAttribute("login", "true")
        try {
            val pay = ready(AppDriver.agreeAs("pay-login"))
            AppDriver.tap(pay)
            // The login dialog comes up, the button stays enabled and no order is placed.
            assertNotNull(AppDriver.dialog()!!.findViewById(R.id.edLoginName))
            assertTrue(pay.isEnabled)
            assertNull(AppDriver.server.lastOrderNo("pay-login"))
        } finally {
            AppDriver.server.setAttribute("login", "false")
        }
    }

    @Test
    fun aTestMarkedPaymentEndsInTheNotice() {
        val pay = ready(AppDriver.agreeAs("pay-paid"))
        // Before the next payment reports success, the server marks this device's latest order
        // paid, so the app's check finds it paid.
        PayTask.succeedNext { AppDriver.server.markOrderPaid(AppDriver.server.lastOrderNo("pay-paid")) }
        AppDriver.tap(pay)
        val main = AppDriver.follow()
        assertTrue(main is MainActivity)
        val user = UserStateManager.user!!
        assertFalse(user.isExpired)
        val notice = AppDriver.dialog()!!
        assertEquals("¥19.9", notice.findViewById<TextView>(R.id.tvHeaderSubTitle).text.toString())
        assertEquals("超级会员有效期至" + user.endDateTime, notice.findViewById<TextView>(R.id.tvHeaderContent).text.toString())
        // Paying as this device leaves the login token empty.
        assertEquals("", UserStateManager.token)

        AppDriver.tap(notice.findViewById(R.id.tvVipManager))
        // The notice's manager button leads to order management.
        assertTrue(AppDriver.follow() is OrderManageActivity)
    }
}
