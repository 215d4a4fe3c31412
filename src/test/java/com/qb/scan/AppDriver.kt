package com.qb.scan

import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.util2.ClickGuard
import app.util2.MmkvStore
import app.util2.NetworkUtils
import com.qb.scan.module.mine.ui.MineFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.server.ScanServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO

/**
 * Drives the app as the host does: the server stand-in, the launcher from the manifest, and the
 * screens the app starts, with the main looper's clock moved on while work is pending.
 */
object AppDriver {
    /**
     * Started once per JVM on first use. Its port goes into scan.server before any App reads it,
     * so every test class shares this server and its state.
     */
    val server: ScanServer by lazy {
        ScanServer().also { System.setProperty("scan.server", "http://127.0.0.1:${it.start()}") }
    }

    /**
     * The host's network: with the internet capability, or none. NetworkUtils keeps the manager of
     * the first App of this JVM, so that one is set too.
     */
    fun network(online: Boolean) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Without the internet capability, the network counts as offline.
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val current = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // A set, so one manager is not set twice when both names refer to the same one.
        for (manager in setOf(current, NetworkUtils.connectivityManager)) {
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun launcher(): Class<out Activity> {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The first activity answering MAIN with LAUNCHER in this package. first() throws if the
        // manifest has none.
        val name = app.packageManager.queryIntentActivities(main, 0).first().activityInfo.name
        return Class.forName(name) as Class<out Activity>
    }

    /**
     * setup() takes the screen through create, start and resume until it is visible, as a launch
     * does.
     */
    fun <A : Activity> start(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * A user's pause before the next tap: past the app's click guard (real time) and past
     * PictureSelector's, which drops a camera start within 600 ms of the last on the looper's clock.
     */
    fun pause() {
        // The extra 50 ms makes sure the guard's interval has passed.
        Thread.sleep(ClickGuard.sClickInterval + 50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /** Runs the main looper, 50 ms of its clock at a time, until done() holds. */
    fun idleUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
        // The timeout counts real time, not the looper's clock, so a wait that never ends fails
        // after 15 s of wall clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            // Each pass moves the looper's clock 50 ms so delayed posts run. The 5 ms sleep lets
            // other threads make progress between passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** The next screen the app started, created as the host would create it. */
    fun follow(timeoutMs: Long = 15_000): Activity {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so each started screen is followed
        // only once.
        idleUntil(timeoutMs) { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        val intent = next!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return start(type, intent)
    }

    /** A first run as the user of this device id: the launcher, "agree" in the privacy dialog, and the screen that follows. */
    fun agreeAs(deviceId: String): Activity {
        // Stored before the launcher starts, so the app runs as this device id. The server's order
        // and paid state are kept per id.
        MmkvStore.putValue("DEVICE_ID", deviceId)
        start(launcher())
        // Fails when no privacy dialog shows, as on a launch after consent.
        tap(dialog()!!.findViewById(R.id.tvAgree))
        return follow()
    }

    /** The main screen's Mine tab as a user opens it: its page's view once shown. */
    fun mine(main: Activity): View {
        tap(main.findViewById(R.id.mine_tab))
        var page: View? = null
        idleUntil {
            // The fragment may not exist right after the tap, so it is looked up again on every
            // pass.
            page = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull()?.view
            page?.isShown == true
        }
        return page!!
    }

    /**
     * A dismissed latest dialog gives null. Only a dialog still showing counts.
     */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Taps a control as a user can: only one that is shown. */
    fun tap(view: View) {
        // A hidden view fails the test instead of being clicked, since a user could not tap it.
        check(view.isShown) { "$view is not shown" }
        view.performClick()
    }

    /** The texts a user sees in the view tree, in layout order. */
    fun texts(root: View): List<String> {
        // A hidden subtree adds nothing. Blank texts are skipped too.
        if (!root.isShown) return emptyList()
        val own = (root as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val children = (root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }
        return listOfNotNull(own) + children.orEmpty()
    }

    fun png(root: View, file: File) {
        // At least 1x1, since createBitmap throws on the zero size of a view that has not been
        // laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A small JPEG photo: a light page with dark lines of "text". */
    fun jpeg(): ByteArray {
        val image = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
        // Rows with y % 8 < 2 and x in 8..55 are dark, which makes six 2-pixel lines over the 48
        // rows.
        for (x in 0 until 64) for (y in 0 until 48) image.setRGB(x, y, if (y % 8 < 2 && x in 8..55) 0x202020 else 0xF0F0F0)
        return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    /**
     * The host's storage as a device has it: the public folders (Download) on the external storage
     * that FileProvider's external-path serves, and FileProvider's roots read afresh for this test
     * (its static cache would keep an earlier test's folders).
     */
    fun storage() {
        // The public folders then lie under the external storage root, which FileProvider's
        // external-path covers.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /**
     * Does what the system's download service does for the downloads queued with DownloadManager:
     * fetches each URI, writes the file to its destination, marks it successful, notifies the
     * downloads' observers and broadcasts ACTION_DOWNLOAD_COMPLETE. Returns the files written.
     */
    fun completeDownloads(): List<File> {
        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        val pending = ArrayList<Long>()
        app.getSystemService(DownloadManager::class.java).query(DownloadManager.Query()).use { c ->
            while (c.moveToNext()) {
                val status = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                // Only unfinished downloads are completed, so a second call skips those already
                // done.
                if (status != DownloadManager.STATUS_SUCCESSFUL) pending += c.getLong(c.getColumnIndexOrThrow(DownloadManager.COLUMN_ID))
            }
        }
        return pending.map { id ->
            val request = shadowOf(manager.getRequest(id))
            val bytes = URL(request.uri.toString()).readBytes()
            // The destination folder may not exist on the host yet.
            val file = File(request.destination.path!!).apply { parentFile?.mkdirs(); writeBytes(bytes) }
            request.bytesSoFar = bytes.size.toLong()
            request.totalSize = bytes.size.toLong()
            request.status = DownloadManager.STATUS_SUCCESSFUL
            // Notified on this download's own URI, so observers registered on it see the change.
            app.contentResolver.notifyChange(Uri.parse("content://downloads/my_downloads/$id"), null)
            // setPackage limits the broadcast to this app's receivers.
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
            file
        }
    }
}
