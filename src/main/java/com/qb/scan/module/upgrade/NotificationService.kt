package com.qb.scan.module.upgrade

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import app.core.PendingUpgrade
import app.util.showToast
import app.util2.Logger
import com.qb.scan.App
import com.qb.scan.R
import g6.DownloadEvent
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Started by UpgradeManager: downloads the offered package to the file UpgradeManager looks for
 * (external Downloads, "<version>.apk"), shows its progress in a notification built from the
 * notification_version layout and posts it as DownloadEvent for TranslucentActivity. When the file
 * is whole it sets the download_complete_flag pref and opens the installer before posting 100,
 * since TranslucentActivity ends the process at 100.
 */
class NotificationService : Service() {

    private var downloading = false
    private var notificationManager: NotificationManager? = null
    private var builder: NotificationCompat.Builder? = null
    private var remoteViews: RemoteViews? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A second start while a download runs is ignored.
        if (downloading) return START_NOT_STICKY
        val prefs = getSharedPreferences("sugarBean", Context.MODE_PRIVATE)
        // The record is kept in PendingUpgrade; the prefs UpgradeManager wrote serve if the process was restarted.
        val info = PendingUpgrade.updateDataEntity
        val url = info?.downloadUrl ?: prefs.getString("downloadUrl_v", null)
        val version = info?.version ?: prefs.getString("versionName_v", null)
        val forced = info?.isForcedUpgrade ?: prefs.getBoolean("updateInstall_v", false)
        val size = info?.size ?: prefs.getString("size_v", null)
        if (url.isNullOrEmpty() || version.isNullOrEmpty()) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        downloading = true
        val target = File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path, "$version.apk")
        prefs.edit().putBoolean(getString(R.string.download_complete_flag), false).commit()
        startForeground(NOTIFICATION_ID, buildNotification(version, size))
        // The progress dialog; without forceUpdate it offers "后台下载" and the download goes on here.
        startActivity(
            Intent(this, TranslucentActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("forceUpdate", forced)
        )
        Thread { download(url, target, prefs) }.start()
        return START_NOT_STICKY
    }

    private fun buildNotification(version: String, size: String?): android.app.Notification {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager = manager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.update_hint_4), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val views = RemoteViews(packageName, R.layout.notification_version)
        views.setTextViewText(R.id.n_title, getString(R.string.app_name) + " V" + version)
        views.setTextViewText(R.id.descTv, getString(R.string.update_hint_4))
        views.setTextViewText(R.id.n_process_per_total, size ?: "")
        views.setTextViewText(R.id.n_time, android.text.format.DateFormat.format("HH:mm", System.currentTimeMillis()))
        remoteViews = views
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setCustomContentView(views)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
        builder = notificationBuilder
        setProgress(0)
        return notificationBuilder.build()
    }

    private fun setProgress(percent: Int) {
        remoteViews?.setProgressBar(R.id.n_progress, 100, percent, false)
        remoteViews?.setTextViewText(R.id.n_process_per, "$percent%")
    }

    /**
     * Runs off the main thread. Percents below 100 are posted as they change; 100 only once the
     * file is complete and the installer has been asked for.
     */
    private fun download(url: String, target: File, prefs: SharedPreferences) {
        try {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) throw IOException("HTTP " + response.code)
                val total = body.contentLength()
                target.parentFile?.mkdirs()
                body.byteStream().use { input ->
                    FileOutputStream(target).use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0L
                        var last = -1
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) break
                            output.write(buffer, 0, read)
                            done += read
                            val percent = if (total > 0) (done * 100 / total).toInt().coerceAtMost(99) else 0
                            if (percent != last) {
                                last = percent
                                onProgress(percent)
                            }
                        }
                    }
                }
            }
            prefs.edit().putBoolean(getString(R.string.download_complete_flag), true).commit()
            install(target)
            onProgress(100)
        } catch (e: Exception) {
            Logger.error("upgrade download failed: $e")
            target.delete()
            mainHandler.post { showToast("下载失败，请稍后重试") }
        } finally {
            mainHandler.post { finishService() }
        }
    }

    private fun onProgress(percent: Int) {
        setProgress(percent)
        builder?.let { notificationManager?.notify(NOTIFICATION_ID, it.build()) }
        EventBus.getDefault().post(DownloadEvent(DownloadEvent.progressType(), percent))
    }

    private fun install(file: File) {
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        try {
            startActivity(intent)
        } catch (e: Exception) {
            // The file stays marked complete, so the next "update" click in UpgradeManager installs it.
            Logger.error("installer not started: $e")
        }
    }

    private fun finishService() {
        downloading = false
        stopForeground(true)
        stopSelf()
    }

    companion object {
        private const val NOTIFICATION_ID = 0x2001
        private const val CHANNEL_ID = "app_upgrade"
    }
}
