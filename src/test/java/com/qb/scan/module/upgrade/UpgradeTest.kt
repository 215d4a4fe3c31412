/*
 * Drives the app through an upgrade offer on Robolectric: the server fake is given a newer
 * version, consent is given through agreeAs, and the main screen's dialog is recognised by its
 * update button. One test shows that a cancelled offer of a version stays away on relaunch, while
 * the same version marked forced is offered again with no cancel button and cannot be cancelled.
 * The other follows the update tap into the started NotificationService, the progress dialog and
 * its notification, then checks the downloaded file and the install intent.
 */
package com.qb.scan.module.upgrade

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import app.core.PendingUpgrade
import com.qb.scan.AppDriver
import com.qb.scan.AppTest
import com.qb.scan.R
import com.qb.scan.module.home.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * J4: the upgrade offered on the main screen, downloaded by NotificationService with its progress
 * in TranslucentActivity. At 100 % that screen ends the process a second later, which would end
 * this JVM too, so the clock is not moved on past it.
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest : AppTest() {
    /**
     * Runs after each test, pass or fail, so no offer and no held downloads are left on the server
     * for the next test.
     */
    @After
    fun noUpgrade() {
        AppDriver.server.setUpgrade(null, false, null)
        AppDriver.server.releaseDownloads()
    }

    /** The service the app asked for, created and started as the host would. */
    private fun startedService() {
        // Robolectric records a startService call but runs no service, so the recorded intent is
        // taken, checked to name NotificationService, and used to create the service and deliver
        // one start command (flags 0, start id 1).
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService!!
        assertEquals(NotificationService::class.java.name, intent.component!!.className)
        Robolectric.buildService(NotificationService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * The current dialog counts as the offer only when it holds the update button; any other
     * dialog, or none, gives null.
     */
    private fun offer(): Dialog? = AppDriver.dialog()?.takeIf { it.findViewById<View>(R.id.tv_update) != null }

    /** Starts the app again from the launcher (consent given) and waits for its upgrade check. */
    private fun relaunch() {
        // Cleared first so the wait below ends only once the relaunched app has checked again, not
        // on the previous launch's result.
        PendingUpgrade.updateDataEntity = null
        AppDriver.start(AppDriver.launcher())
        assertTrue(AppDriver.follow() is MainActivity)
        AppDriver.idleUntil { PendingUpgrade.updateDataEntity != null }
    }

    @Test
    fun aDismissedOfferWaitsForAnotherVersionAndAForcedOneCannotBeDismissed() {
        AppDriver.server.setUpgrade("9.9.8", false, "")
        AppDriver.server.markPaid("upgrade-rules", 0)
        AppDriver.agreeAs("upgrade-rules")
        AppDriver.idleUntil { offer() != null }
        // Cancelling closes the offer and leaves no dialog at all.
        AppDriver.tap(offer()!!.findViewById(R.id.tv_update_cancel))
        assertNull(AppDriver.dialog())

        // Same version after a relaunch: the cancelled offer is not shown again.
        relaunch()
        assertNull(offer())

        // The same version, now forced, is offered again: without a cancel button and not
        // cancellable with the back key.
        AppDriver.server.setUpgrade("9.9.8", true, "")
        relaunch()
        val forced = offer()!!
        assertFalse(forced.findViewById<View>(R.id.tv_update_cancel).isShown)
        assertFalse(shadowOf(forced).isCancelable)
    }

    @Test
    fun anUpgradeIsOfferedDownloadedAndItsProgressShown() {
        // Two lines of release notes; the version is shown below with a V prefix.
        AppDriver.server.setUpgrade("9.9.9", false, "修复问题\n提升速度")
        AppDriver.server.markPaid("upgrade", 0)
        AppDriver.agreeAs("upgrade")
        AppDriver.idleUntil { offer() != null }
        val offer = offer()!!
        assertEquals("V9.9.9", offer.findViewById<TextView>(R.id.tv_version).text.toString())
        // Not forced, so the cancel button is visible.
        assertTrue(offer.findViewById<View>(R.id.tv_update_cancel).isShown)

        // Downloads are held so the progress screen can be read at 0 % before any byte arrives.
        AppDriver.server.holdDownloads()
        AppDriver.tap(offer.findViewById(R.id.tv_update))
        startedService()
        val progress = AppDriver.follow()
        assertTrue(progress is TranslucentActivity)
        val shown = AppDriver.dialog()!!
        val percent = shown.findViewById<TextView>(R.id.tv_download_progress)
        assertEquals("正在下载 0%", percent.text.toString())
        val manager = progress.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // While the download is held, one notification is active.
        assertEquals(1, shadowOf(manager).activeNotifications.size)

        AppDriver.server.releaseDownloads()
        val bar = shown.findViewById<SeekBar>(R.id.seek_bar)
        // idleUntil stops as soon as the bar reads 100.
        AppDriver.idleUntil { bar.progress == 100 }
        assertEquals("正在下载 100%", percent.text.toString())
        // The file is named after the version, in the app's external downloads folder; a length
        // above 0 shows bytes were written.
        val apk = File(progress.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "9.9.9.apk")
        assertTrue(apk.length() > 0)
        // Once finished, an install is started: a view intent with the APK MIME type.
        val install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }
}
