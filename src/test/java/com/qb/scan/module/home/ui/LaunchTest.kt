package com.qb.scan.module.home.ui

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.ActivityManager
import app.util2.CrashHandler
import app.util2.MmkvStore
import com.dravidor.pay.ChoosePayActivity
import com.qb.scan.AppDriver
import com.qb.scan.AppTest
import com.qb.scan.R
import com.qb.scan.module.mine.ui.HtmlWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J1-J3, J34: from the launcher, through the privacy dialog, to the paywall or the main screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest : AppTest() {
    /**
     * Starts the manifest's launcher activity and returns it, so a test can check it is finishing
     * or query the dialog it shows.
     */
    private fun launch() = AppDriver.start(AppDriver.launcher())

    /**
     * The latest dialog that is still showing; the !! makes a test fail at once if the launch
     * shows no privacy dialog.
     */
    private fun privacyDialog() = AppDriver.dialog()!!

    @Test
    fun consentLeadsAUserWithoutAccessToThePaywallWithItsProducts() {
        val paywall = AppDriver.agreeAs("launch-unpaid")
        assertTrue(paywall is ChoosePayActivity)
        // The paywall is told where it was opened from; it reads 0 from the splash, while
        // MeasureTest expects 1 from the distance entry.
        assertEquals(0, paywall.intent.getIntExtra("from", -1))
        assertTrue(paywall.intent.getBooleanExtra("fromSplash", false))
        // Agreeing records consent in MmkvStore, which aSecondLaunchSkipsTheDialog sets directly
        // to skip the dialog.
        assertTrue(MmkvStore.getBoolean("AGREE_PRIVATE_FLAG"))
        val products = paywall.findViewById<RecyclerView>(R.id.choosePayRv)
        // The product list fills only after the server answers, so the looper is run until the
        // adapter has at least one item.
        AppDriver.idleUntil { (products.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun consentLeadsAPaidUserToTheMainScreen() {
        // The mark must be on the server before agreeAs launches, because the launch asks the
        // server whether this device id has paid.
        AppDriver.server.markPaid("launch-paid", 0)
        assertTrue(AppDriver.agreeAs("launch-paid") is MainActivity)
    }

    @Test
    fun decliningFinishesTheApp() {
        val splash = launch()
        AppDriver.tap(privacyDialog().findViewById(R.id.tvNotAgree))
        assertTrue(splash.isFinishing)
        // Declining leaves the protocol status at 0, unlike the 1 a second launch expects.
        assertEquals(0, MmkvStore.getInt("PROTOCOL_STATUS_FLAG"))
    }

    @Test
    fun aSecondLaunchSkipsTheDialog() {
        // Both flags together stand for a user who agreed earlier; the launch then shows no dialog
        // and goes on to the paywall.
        MmkvStore.putValue("AGREE_PRIVATE_FLAG", true)
        MmkvStore.putValue("PROTOCOL_STATUS_FLAG", 1)
        launch()
        assertNull(AppDriver.dialog())
        assertTrue(AppDriver.follow() is ChoosePayActivity)
    }

    @Test
    fun agreeingOfflineKeepsTheDialog() {
        // Set after AppTest's online() so this test runs offline, on the ConnectivityManager of
        // the App and of NetworkUtils alike.
        AppDriver.network(online = false)
        launch()
        AppDriver.tap(privacyDialog().findViewById(R.id.tvAgree))
        assertTrue(privacyDialog().isShowing)
        assertEquals(privacyDialog().context.getString(R.string.common_network_offline), ShadowToast.getTextOfLatestToast())
        // Offline, the agree tap only toasts the offline string, keeps the dialog, and leaves the
        // consent flag false.
        assertFalse(MmkvStore.getBoolean("AGREE_PRIVATE_FLAG"))
    }

    @Test
    fun aPrivacyLinkOpensItsPage() {
        launch()
        val content = privacyDialog().findViewById<TextView>(R.id.tvPolicyContent)
        // The policy text carries clickable spans; the second one, index 1, is the privacy link,
        // and calling onClick stands in for a tap on it.
        val links = (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java)
        links[1].onClick(content)
        val page = AppDriver.follow()
        assertTrue(page is HtmlWebActivity)
        assertEquals("隐私政策", page.intent.getStringExtra("title"))
        assertEquals("隐私政策", page.findViewById<TextView>(R.id.toolbarTitleTv).text)
        val web = shadowOf(page.findViewById<WebView>(R.id.webView))
        assertEquals(AppDriver.server.url("protocol/wzsmdsa/privacy.html"), web.lastLoadedUrl)
    }

    @Test
    fun thePaywallsCloseOpensTheMainScreen() {
        val paywall = AppDriver.agreeAs("launch-close")
        // The paywall's close text is tapped; StartApp instead taps whichever of the close text or
        // close icon is shown.
        AppDriver.tap(paywall.findViewById(R.id.choosePayCloseTv))
        assertTrue(AppDriver.follow() is MainActivity)
    }

    @Test
    fun theTabsSwitchThePages() {
        // A paid user goes straight to MainActivity, where the tabs can be tapped.
        AppDriver.server.markPaid("launch-tabs", 0)
        val main = AppDriver.agreeAs("launch-tabs")
        val pages = main.findViewById<ViewPager2>(R.id.mainVp)
        AppDriver.tap(main.findViewById(R.id.mine_tab))
        // Tapping the Mine tab moves the ViewPager2 to page 1, and Home moves it back to page 0.
        assertEquals(1, pages.currentItem)
        AppDriver.tap(main.findViewById(R.id.home_tab))
        assertEquals(0, pages.currentItem)
    }

    @Test
    fun theAppEndsThroughActivityManagerOnACrash() {
        // The App installs CrashHandler as the JVM's default handler while starting, so it is in
        // place before any activity runs.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
        val splash = launch()
        assertEquals(true, ActivityManager.containsActivity(splash))
        // exitApp finishes every activity ActivityManager holds; the splash is one of them, as the
        // line above checks.
        ActivityManager.exitApp(true)
        assertTrue(splash.isFinishing)
    }
}
