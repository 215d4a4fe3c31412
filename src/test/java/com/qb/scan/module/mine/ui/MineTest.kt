/*
 * Tests Mine's membership card and entries for three kinds of user. One who closes the paywall
 * unpaid sees the not-a-member line and the server's price on the open button; that button reopens
 * the paywall tagged FROM_HOME. A paid user sees the end date taken from UserStateManager and the
 * order entry. The settings entry runs an upgrade check that ends in the latest-version toast.
 * Each TextView is read as a String through the text helper.
 */
package com.qb.scan.module.mine.ui

import android.view.View
import android.widget.TextView
import app.core.UserStateManager
import com.dravidor.pay.ChoosePayActivity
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

/** J29: Mine's membership card, its entries and the settings entry's upgrade check. */
@RunWith(RobolectricTestRunner::class)
class MineTest : AppTest() {
    private fun text(page: View, id: Int) = page.findViewById<TextView>(id).text.toString()

    @Test
    fun anUnpaidUserSeesTheFlyerPriceThatOpensThePaywall() {
        // An unpaid user lands on the paywall after agreeing, and closing it leads to the main
        // screen that mine() then switches to Mine.
        AppDriver.tap(AppDriver.agreeAs("mine-unpaid").findViewById(R.id.choosePayCloseTv))
        val mine = AppDriver.mine(AppDriver.follow())
        assertEquals("您还不是超级会员", text(mine, R.id.mineVipTipTv))
        // The price on the open button comes from the server later than the tip line, so it is
        // awaited rather than read at once.
        AppDriver.idleUntil { text(mine, R.id.mineOpenTv) == "¥19.90 立即开通" }
        assertEquals("首月特惠", text(mine, R.id.mineOpenTipTv))
        assertFalse(mine.findViewById<View>(R.id.tvVipOrder).isShown)

        AppDriver.tap(mine.findViewById(R.id.mineOpenTv))
        val paywall = AppDriver.follow()
        assertTrue(paywall is ChoosePayActivity)
        assertEquals(ChoosePayActivity.FROM_HOME, paywall.intent.getIntExtra("from", -1))
    }

    @Test
    fun aPaidUserSeesTheEndDateAndTheOrders() {
        AppDriver.server.markPaid("mine-paid", 30)
        val mine = AppDriver.mine(AppDriver.agreeAs("mine-paid"))
        // The expected end date is built from the user object the app loaded, so the test does not
        // need to know which date the server set.
        assertEquals("会员有效期至：" + UserStateManager.user!!.endDateTime, text(mine, R.id.mineVipTipTv))
        assertEquals("立即开通", text(mine, R.id.mineOpenTv))
        assertTrue(mine.findViewById<View>(R.id.tvVipOrder).isShown)
        // For a paid user the order entry tvVipOrder is shown while tvVipOrderStart stays hidden.
        assertFalse(mine.findViewById<View>(R.id.tvVipOrderStart).isShown)
    }

    @Test
    fun theSettingsEntryChecksForAnUpgrade() {
        AppDriver.server.markPaid("mine-settings", 0)
        val mine = AppDriver.mine(AppDriver.agreeAs("mine-settings"))
        AppDriver.tap(mine.findViewById(R.id.llMineSetting))
        AppDriver.idleUntil { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }
    }
}
