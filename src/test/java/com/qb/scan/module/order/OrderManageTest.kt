/*
 * Tests the order screen opened from Mine's order entry for a user who has one paid order on the
 * fake server. The order list shows the title, the pay way and an order number that can be copied.
 * The renewal view shows the auto-renew plan, and unsubscribing ends it. In the refused case the
 * plan is first ended through the server's HTTP route, so the app's own cancel call fails and the
 * button stays available.
 */
package com.qb.scan.module.order

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.UserStateManager
import com.qb.scan.AppDriver
import com.qb.scan.AppTest
import com.qb.scan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** J30 and J31: the paid orders, and the auto-renewal plan with its unsubscribe. */
@RunWith(RobolectricTestRunner::class)
class OrderManageTest : AppTest() {
    /** The order screen from Mine's order entry, for a user who bought the product with the pay way. */
    private fun orders(deviceId: String, productId: String, payWayId: String): OrderManageActivity {
        AppDriver.server.placePaidOrder(deviceId, productId, payWayId)
        val mine = AppDriver.mine(AppDriver.agreeAs(deviceId))
        AppDriver.tap(mine.findViewById(R.id.tvVipOrder))
        return AppDriver.follow() as OrderManageActivity
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun thePaidOrdersAreListedWithTheirNumberToCopy() {
        // Pay way "2" is expected to show the 微信支付 label, while "1" in the renewal tests shows
        // 支付宝.
        val screen = orders("orders-list", "vip_year", "2")
        val list = screen.findViewById<RecyclerView>(R.id.rv)
        // The list loads asynchronously, so the test waits until the first row has bound its
        // order-number view.
        AppDriver.idleUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.tvOrderId) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("年度会员", text(row, R.id.tvTitle))
        assertEquals("支付方式：微信支付", text(row, R.id.tvPayType))
        assertFalse(row.findViewById<View>(R.id.tvOrderStatus).isShown)
        AppDriver.tap(row.findViewById(R.id.tvOrderIdCopy))
        // The copied number is read back from the clipboard service to compare it with the row's
        // text.
        val copied = (screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(copied.startsWith("WX"))
        // The row shows the same number the copy put on the clipboard, after its label prefix.
        assertEquals("订单号：$copied", text(row, R.id.tvOrderId))
        assertEquals("support@scanner.example", text(screen.window.decorView, R.id.tvEmail))
    }

    @Test
    fun unsubscribingEndsThePlan() {
        val screen = orders("orders-renew", "vip_month_auto", "1")
        // This switches to the renewal view; its plan card appears only after the renewal data
        // loads.
        AppDriver.tap(screen.findViewById(R.id.tvRenewalOrder))
        AppDriver.idleUntil { screen.findViewById<View>(R.id.card)?.isShown == true }
        val plan = screen.findViewById<View>(R.id.card)
        assertEquals("连续包月会员", text(plan, R.id.tvTitle))
        // The next payment is shown as "19.9", unlike the "¥19.90" format on Mine's open button.
        assertEquals("19.9", text(plan, R.id.tvNextPayMoney))
        assertEquals("支付宝", text(plan, R.id.tvNextPayType))

        AppDriver.tap(plan.findViewById(R.id.tvUnsubscribe))
        // The empty view is looked up through the card's parent, the page that holds both the card
        // and the empty view.
        val page = plan.parent as View
        // Both conditions must hold: the page shows its empty view and the reloaded user is no
        // longer subscribed.
        AppDriver.idleUntil { page.findViewById<View>(R.id.empty).isShown && !UserStateManager.user!!.isSubscribed }
        assertFalse(plan.isShown)
        assertTrue(AppDriver.dialog()!!.findViewById<View>(R.id.tvSure).isShown)
    }

    @Test
    fun aRefusedUnsubscribeCanBeTriedAgain() {
        val screen = orders("orders-renew-refused", "vip_month_auto", "1")
        AppDriver.tap(screen.findViewById(R.id.tvRenewalOrder))
        AppDriver.idleUntil { screen.findViewById<View>(R.id.card)?.isShown == true }
        // The plan is ended elsewhere (in the pay app) before the user cancels it here.
        (URL(AppDriver.server.url("svc/scan/user/userAgreementUnsign")).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("deviceId", "orders-renew-refused")
            outputStream.use { it.write("{}".toByteArray()) }
            inputStream.close()
        }
        val cancel = screen.findViewById<View>(R.id.tvUnsubscribe)
        AppDriver.tap(cancel)
        // The cancel fails because the plan has already ended, and the unsubscribe button stays
        // shown so the user can try again.
        AppDriver.idleUntil { ShadowToast.getTextOfLatestToast() == "取消失败" }
        assertTrue(cancel.isShown)
    }
}
