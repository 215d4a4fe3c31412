/*
 * Tests the profile screen shown when the server's login attribute is on. A paid user taps Mine's
 * profile icon, opens the login dialog, and then logs in, meets each refusal or logs out. The
 * class has no base test class, so it sets the network and the attribute before each test and
 * turns the attribute off after each one. The account is added once for the whole class. The
 * stored name under LOGIN_USERNAME in MmkvStore is the state the tests check, and logout is
 * observed as a UserChangedEvent on the default EventBus.
 */
package com.qb.scan.module.mine.ui

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.core.UserStateManager
import app.event.UserChangedEvent
import app.util2.MmkvStore
import com.qb.scan.AppDriver
import com.qb.scan.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** J28: the profile screen that the config's login switch shows, the login dialog and logout. */
@RunWith(RobolectricTestRunner::class)
class UserInfoTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // JUnit 4 needs a static @BeforeClass method, hence @JvmStatic in the companion. Both
            // the name and the password have eight characters, above the six-character minimum the
            // refusal test checks.
            AppDriver.server.addAccount("tester01", "secret01")
        }
    }

    @Before
    fun loginSwitchOn() {
        AppDriver.network(online = true)
        AppDriver.server.setAttribute("login", "true")
    }

    @After
    fun loginSwitchOff() = AppDriver.server.setAttribute("login", "false")

    /** A paid user's profile screen, reached from Mine's profile icon. */
    private fun profile(deviceId: String): UserInfoActivity {
        AppDriver.server.markPaid(deviceId, 0)
        val mine = AppDriver.mine(AppDriver.agreeAs(deviceId))
        val icon = mine.findViewById<View>(R.id.imgMineSettings)
        // The assertion confirms that the login switch made the icon visible before the test
        // clicks it.
        assertTrue(icon.isShown)
        icon.performClick()
        return AppDriver.follow() as UserInfoActivity
    }

    private fun loginDialog(screen: UserInfoActivity): Dialog {
        screen.findViewById<View>(R.id.settingLoginTv).performClick()
        return AppDriver.dialog()!!
    }

    /** Types a name and password and submits them; returns the error line the dialog shows. */
    private fun Dialog.submit(name: String, password: String): TextView {
        findViewById<EditText>(R.id.edLoginName).setText(name)
        findViewById<EditText>(R.id.edLoginPassword).setText(password)
        Thread.sleep(app.util2.ClickGuard.sClickInterval) // a user's taps come apart
        AppDriver.tap(findViewById(R.id.tvSubmit))
        // The error line is returned at once; callers wait on its text themselves because server
        // refusals arrive later than the tap.
        return findViewById(R.id.tvLoginUserError)
    }

    @Test
    fun aKnownAccountLogsIn() {
        val screen = profile("login-ok")
        val dialog = loginDialog(screen)
        dialog.submit("tester01", "secret01")
        AppDriver.idleUntil { !dialog.isShowing }
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertEquals("tester01", MmkvStore.getString("LOGIN_USERNAME"))
        assertEquals("tester01", screen.findViewById<TextView>(R.id.tvSettingLoginName).text.toString())
        assertTrue(screen.findViewById<View>(R.id.settingLogout).isShown)
    }

    @Test
    fun eachRefusalIsShownAndNothingIsStored() {
        val dialog = loginDialog(profile("login-refused"))
        // "abc" has three characters and "12345" five, both under six, so these are refused
        // locally with a toast and never sent.
        dialog.submit("abc", "secret01")
        assertEquals("登录名长度不少于6", ShadowToast.getTextOfLatestToast())
        dialog.submit("tester01", "12345")
        assertEquals("登录密码长度不少于6", ShadowToast.getTextOfLatestToast())
        // The server's refusals, an unknown account and then a wrong password, appear in the
        // dialog's error line rather than as toasts.
        val error = dialog.submit("nobody01", "secret01")
        AppDriver.idleUntil { error.text.isNotEmpty() }
        assertTrue(error.isShown)
        assertEquals("该账号不存在", error.text.toString())
        dialog.submit("tester01", "wrong001")
        AppDriver.idleUntil { error.text.toString() == "对不起，您输入的密码错误" }
        assertTrue(dialog.isShowing)
        // After every refusal no login name has been stored; the key reads as an empty string.
        assertEquals("", MmkvStore.getString("LOGIN_USERNAME"))
    }

    /**
     * Counts UserChangedEvent posts so the test can wait for logout to reload the user.
     */
    class UserEvents {
        var count = 0

        @Subscribe
        fun on(event: UserChangedEvent) {
            count++
        }
    }

    @Test
    fun logoutClearsTheNameAndReloadsTheUser() {
        // Storing the name before opening the profile makes the screen start logged in, with the
        // logout entry present.
        MmkvStore.putValue("LOGIN_USERNAME", "tester01")
        val screen = profile("login-out")
        val events = UserEvents()
        EventBus.getDefault().register(events)
        // try/finally unregisters the counter even if the wait fails, so no later test delivers
        // events to it.
        try {
            screen.findViewById<View>(R.id.settingLogout).performClick()
            AppDriver.idleUntil { events.count == 1 }
        } finally {
            EventBus.getDefault().unregister(events)
        }
        assertEquals("", MmkvStore.getString("LOGIN_USERNAME"))
        // After logout the reloaded user still has isPermanent set, and the please-login prompt is
        // shown.
        assertTrue(UserStateManager.user!!.isPermanent)
        assertTrue(screen.findViewById<View>(R.id.tvSettingPleaseLogin).isShown)
    }
}
