/*
 * Checks the about screen reached from Mine for a user the fake server has marked paid. It reads
 * the version line, then checks that each agreement link starts a page whose "title" extra names
 * that page. Last, it taps the update link and waits for the latest-version toast. The about
 * activity stays in hand throughout, and follow() after each click returns the newly started page.
 */
package com.qb.scan.module.mine.ui

import android.view.View
import android.widget.TextView
import com.qb.scan.AppDriver
import com.qb.scan.AppTest
import com.qb.scan.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** J33: the about screen's version, agreement pages and update check. */
@RunWith(RobolectricTestRunner::class)
class AboutUsTest : AppTest() {
    @Test
    fun aboutShowsTheVersionItsPagesAndThatTheAppIsTheLatest() {
        AppDriver.server.markPaid("about", 0)
        AppDriver.tap(AppDriver.mine(AppDriver.agreeAs("about")).findViewById(R.id.mineAboutUsLl))
        val about = AppDriver.follow()
        assertEquals("版本号：V1.0.0", about.findViewById<TextView>(R.id.tv_version).text.toString())

        about.findViewById<View>(R.id.about_us_user_private_tv).performClick()
        assertEquals("用户协议", AppDriver.follow().intent.getStringExtra("title"))
        about.findViewById<View>(R.id.about_us_private_tv).performClick()
        assertEquals("隐私政策", AppDriver.follow().intent.getStringExtra("title"))

        about.findViewById<View>(R.id.about_us_update_tv).performClick()
        // The update check answers asynchronously, so the toast is awaited with idleUntil rather
        // than read at once.
        AppDriver.idleUntil { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }
    }
}
