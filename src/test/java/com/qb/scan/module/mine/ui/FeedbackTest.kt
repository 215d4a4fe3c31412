/*
 * Tests the feedback screen reached from Mine's customer-service entry against the fake server. A
 * valid submission adds one feedback, and its success dialog's right button finishes the screen.
 * Empty content or a short phone number is refused with a toast before any request. A user with a
 * paid order gets a refund tag whose submission passes through a confirmation dialog. Each test
 * compares the server's feedback count before and after, so the result does not depend on what
 * other tests sent.
 */
package com.qb.scan.module.mine.ui

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.ClickGuard
import com.qb.scan.AppDriver
import com.qb.scan.AppTest
import com.qb.scan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** J32: feedback and its checks, sent to common/feedback. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest : AppTest() {
    /** The feedback screen from Mine's customer-service entry. */
    private fun feedback(deviceId: String): Activity {
        val mine = AppDriver.mine(AppDriver.agreeAs(deviceId))
        AppDriver.tap(mine.findViewById(R.id.mineCustomerServiceLl))
        return AppDriver.follow()
    }

    /**
     * Fills both fields and taps submit; the sleep of ClickGuard.sClickInterval lets a second
     * submit in the same test count as a new tap rather than a repeat.
     */
    private fun Activity.submit(content: String, phone: String) {
        findViewById<EditText>(R.id.feedbackContentEt).setText(content)
        findViewById<EditText>(R.id.feedbackPhoneEt).setText(phone)
        Thread.sleep(ClickGuard.sClickInterval) // a user's taps come apart
        AppDriver.tap(findViewById(R.id.submitTv))
    }

    @Test
    fun feedbackIsSentAndItsDialogClosesTheScreen() {
        AppDriver.server.markPaid("feedback-sent", 0)
        val screen = feedback("feedback-sent")
        val before = AppDriver.server.feedbackCount()
        screen.submit("识别结果不准确", "13800000000")
        // The success dialog is recognised by its title, since dialog() can be null or a loading
        // dialog while the request is still running.
        AppDriver.idleUntil { AppDriver.dialog()?.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "您的问题提交成功" }
        assertEquals(before + 1, AppDriver.server.feedbackCount())
        AppDriver.tap(AppDriver.dialog()!!.findViewById(R.id.tvRight))
        // isFinishing is checked because tapping the dialog's right button finishes the screen
        // rather than navigating elsewhere.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun feedbackNeedsContentAndAnElevenDigitPhone() {
        AppDriver.server.markPaid("feedback-phone", 0)
        val screen = feedback("feedback-phone")
        assertEquals(3, screen.findViewById<RecyclerView>(R.id.gvMenu).adapter!!.itemCount) // no refund tag
        // The count is taken before both invalid submissions, so the final equality shows that
        // neither of them reached the server.
        val before = AppDriver.server.feedbackCount()
        // Content is checked before the phone: with a valid phone and empty content, the content
        // toast shows.
        screen.submit("", "13800000000")
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast())
        // "1380000000" has ten digits, one short of eleven, so the phone toast shows even though
        // the content is now valid.
        screen.submit("识别结果不准确", "1380000000")
        assertEquals("请输入正确的11位手机号码", ShadowToast.getTextOfLatestToast())
        assertNull(AppDriver.dialog()) // no request: its loading dialog never showed
        assertEquals(before, AppDriver.server.feedbackCount())
    }

    @Test
    fun aBuyersRefundIsConfirmedAndSentWithItsPhone() {
        // A placed paid order, not just markPaid, is what gives this user the refund tag at
        // position 2.
        AppDriver.server.placePaidOrder("feedback-refund", "vip_year", "1")
        val screen = feedback("feedback-refund")
        val tags = screen.findViewById<RecyclerView>(R.id.gvMenu)
        // The tag list fills after layout, so the test waits until position 2 has a view holder
        // before reading it.
        AppDriver.idleUntil { tags.findViewHolderForAdapterPosition(2) != null }
        val refund = tags.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("申请退款", refund.findViewById<TextView>(R.id.tvTitle).text.toString())
        refund.performClick()
        // The refund tag uses its own phone field, etPhone2, and submitting opens a confirmation
        // dialog instead of sending.
        screen.findViewById<EditText>(R.id.etPhone2).setText("13800000000")
        AppDriver.tap(screen.findViewById(R.id.submitTv))
        val confirm = AppDriver.dialog()!!
        assertEquals("确认申请退款", confirm.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The count is read after the confirmation appears, so only the confirm tap can raise it
        // by one.
        val before = AppDriver.server.feedbackCount()
        AppDriver.tap(confirm.findViewById(R.id.tvRight))
        AppDriver.idleUntil { AppDriver.dialog()?.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "您的退款申请已提交" }
        assertEquals(before + 1, AppDriver.server.feedbackCount())
    }
}
