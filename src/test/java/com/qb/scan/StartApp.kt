package com.qb.scan

import android.app.Activity
import android.view.View
import com.qb.scan.AppDriver.dialog
import com.qb.scan.AppDriver.follow
import com.qb.scan.AppDriver.png
import com.qb.scan.AppDriver.texts
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README), no part of the test run: starts the server stand-in, launches the
 * app through its App and launcher activity from the manifest, and walks a first run as a user
 * does: the splash, the privacy dialog, agreeing, the paywall a user without membership reaches,
 * and its close button to the main screen. Each screen is printed (activity, visible texts) and
 * drawn to app/target/screens/NN-name.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    private val out = File("target/screens")
    private var shot = 0

    private fun show(name: String, root: View) {
        // Numbered in call order, e.g. the second shot named "privacy dialog" becomes 02-privacy
        // dialog.png.
        val file = File(out, "%02d-%s.png".format(++shot, name))
        png(root, file)
        println("== $name  (${file.path})")
        texts(root).forEach { println("   $it") }
    }

    private fun show(activity: Activity) = show(activity.javaClass.simpleName, activity.window.decorView)

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Reading server starts it before Robolectric creates the App, which reads its URL.
            println("server stand-in: ${AppDriver.server.baseUrl()}")
        }
    }

    @Test
    fun run() {
        // StartApp does not extend AppTest, so it sets the network itself.
        AppDriver.network(online = true)
        val splash = AppDriver.start(AppDriver.launcher())
        show(splash)
        val privacy = dialog()!!
        show("privacy dialog", privacy.window!!.decorView)
        privacy.findViewById<View>(R.id.tvAgree).performClick()
        val paywall = follow()
        show(paywall)
        // Whichever close control the paywall shows. first throws if neither is shown.
        val close = listOf(R.id.choosePayCloseTv, R.id.choosePayCloseIv)
            .map { paywall.findViewById<View>(it) }.first { it.isShown }
        close.performClick()
        show(follow())
    }
}
