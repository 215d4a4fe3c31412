/*
 * Downloads an APK through the system DownloadManager and reports its progress, completion or
 * failure to a DownloadListener. Each start method deletes any old file at its target, resets the
 * downloading and completed flags, enqueues a request, stores its id in downloadId and registers
 * DownloadObserver. Every change the observer sees under the downloads content URI makes
 * queryProgress read that id's row and call the listener. installApk and onDownloadComplete open
 * the package installer for the finished file. The activity is held only through a WeakReference.
 */
package app.core

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.content.FileProvider
import app.util.showToast
import app.util2.Logger
import com.qb.scan.App
import java.io.File
import java.lang.ref.WeakReference

class AppDownloadManager(activity: Activity) {
    private var activityRef: WeakReference<Activity>? = WeakReference(activity)
    private val TAG = "AppDownloadManager"
    /**
     * Holds the id of the most recently enqueued request, which queryProgress and
     * onDownloadComplete match against. It stays 0 until the first enqueue.
     */
    var downloadId: Long = 0

    //下载监听
    var listener: DownloadListener? = null
    var observer: DownloadObserver?
    var downloadManager: DownloadManager?
    private var downloading = false
    /**
     * This latch lets queryProgress report completion or failure only once per download. Both
     * start methods reset it.
     */
    var completed = false
    /**
     * Only downloadToPublicDir sets this, and it is passed to onComplete. After startDownload it
     * keeps whatever value it had before, which is initially empty.
     */
    var filePath = ""
    fun startDownload(url: String?, title: String?, desc: String?, fileName: String) {
        try {
            // The stale-file check looks in the app-specific Downloads folder, which is where
            // setDestinationInExternalFilesDir later writes fileName.
            val path = activityRef?.get()?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            val file = File(path, fileName)
            if (file.exists()) {
                file.delete()
            }
            downloading = true
            completed = false
            val urlTemp = Uri.parse(url)
            val request = DownloadManager.Request(urlTemp)
            request.setTitle(title)
            request.setDescription(desc)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalFilesDir(
                App.getContext(), Environment.DIRECTORY_DOWNLOADS, fileName
            )
            request.setMimeType("application/vnd.android.package-archive")
            // enqueue throws if downloadManager is null. That error, or any other, clears
            // downloading and reports onFailure without registering the observer.
            downloadId = downloadManager!!.enqueue(request)
            registerObserver()
        } catch (e: Exception) {
            downloading = false
            listener?.onFailure()
        }
    }

    fun downloadToPublicDir(url: String, fileName: String) {
        try {
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val currentPackageName = "com.example.scanner"
            // The folder name is "file" plus the package string from its first dot onward. So
            // "com.example.scanner" gives "file.example.scanner", and the target becomes
            // Download/file.example.scanner/<fileName>.
            val fileCacheFolderName = "file" + currentPackageName.substring(
                currentPackageName.indexOf("."), currentPackageName.length
            )
            val file = File(path, "$fileCacheFolderName/$fileName")
            filePath = file.absolutePath
            if (file.exists()) {
                file.delete()
            }
            downloading = true
            completed = false
            val request = DownloadManager.Request(Uri.parse(url))
            // With hidden visibility the system shows no notification for this download.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            // Only the public Downloads directory itself is created here.
            path.mkdir()
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, "$fileCacheFolderName/$fileName"
            )
            request.setMimeType("application/vnd.android.package-archive")
            downloadId = downloadManager!!.enqueue(request)
            registerObserver()
        } catch (e: Exception) {
            downloading = false
            listener?.onFailure()
        }
    }

    fun installApk() {
        try {
            Logger.instance.debugWithTag(TAG, "收到广播")
            val intent = Intent()
            // 默认情况下系统的根 Activity 是不支持在非任务栈的Activity启动的。 所以 这里添加一个标志位
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Intent.ACTION_VIEW
            val desFile: Uri?
            if (Build.VERSION.SDK_INT < 24) {
                desFile = Uri.fromFile(getDownloadedFile(activityRef!!.get(), downloadId))
            } else {
                desFile = activityRef!!.get()?.let {
                    FileProvider.getUriForFile(
                        it, "com.jinyingad.wzsmdsa.fileprovider", File(
                            activityRef!!.get()!!
                                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                            "arcore.apk"
                        )
                    )
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            intent.setDataAndType(desFile, "application/vnd.android.package-archive")
            activityRef!!.get()!!.startActivity(intent)
        } catch (e: Exception) {
            // Any exception while building or starting the intent, including one caused by a
            // collected activity, shows a toast that points the user to the notification instead.
            showToast("请点击通知栏安装")
        }
    }

    fun onDownloadComplete(context: Context, intent: Intent) {
        // -1 is the fallback when the broadcast carries no id, so broadcasts without an id, or for
        // another download, do nothing below.
        val downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        Logger.instance.debugWithTag(TAG, "收到广播")
        val i = Intent()
        // 默认情况下系统的根 Activity 是不支持在非任务栈的Activity启动的。 所以 这里添加一个标志位
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.action = Intent.ACTION_VIEW
        if (downId == downloadId) {
            val desFile: Uri
            if (Build.VERSION.SDK_INT < 24) {
                desFile = Uri.fromFile(getDownloadedFile(context, downId))
            } else {
                // This makes the same URI choice as installApk, but it uses the broadcast's
                // context and a different fixed file name.
                desFile = FileProvider.getUriForFile(
                    context, "com.jinyingad.wzsmdsa.fileprovider",
                    File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "com.jinyingad.wzsmdsa.apk")
                )
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            Logger.instance.debugWithTag(TAG, "下载完成了")
            i.setDataAndType(desFile, "application/vnd.android.package-archive")
            context.startActivity(i)
        }
    }

    fun unregisterObserver() {
        try {
            observer?.let {
                // If the activity has been collected, !! throws and the error is swallowed, so the
                // observer stays registered.
                activityRef!!.get()!!.contentResolver.unregisterContentObserver(
                    it
                )
            }
        } catch (e: Exception) {
        }
    }

    @SuppressLint("Range")
    fun getDownloadedFile(context: Context?, downloadId: Long): File? {
        // context must be non-null. The result is null when the id is -1, the query returns no
        // cursor or no row, or the local-URI column is empty. Otherwise it is the path part of
        // that URI.
        val downloader = context!!.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        var file: File? = null
        if (downloadId != -1L) {
            val query = DownloadManager.Query()
            query.setFilterById(downloadId)
            val cursor = downloader.query(query)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val filename =
                        cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                    if (!TextUtils.isEmpty(filename)) {
                        file = File(Uri.parse(filename).path)
                    }
                }
                cursor.close()
            }
        }
        return file
    }

    fun registerObserver() {
        try {
            observer?.let {
                // notifyForDescendants is true, so a change to any of this app's downloads under
                // that URI triggers queryProgress, which still reads only downloadId's row.
                activityRef?.get()?.contentResolver?.registerContentObserver(
                    Uri.parse("content://downloads/my_downloads"), true, it
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Callbacks arrive on the Handler passed in. init supplies the main looper, so queryProgress
     * and the listener calls run on the main thread.
     */
    inner class DownloadObserver(handler: Handler?) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            queryProgress()
        }
    }

    interface DownloadListener {
        fun onProgress(pos: Int, total: Int)
        fun onComplete(filePath: String)
        fun onFailure()
    }

    fun setUpdateListener(listener: DownloadListener?) {
        this.listener = listener
    }

    init {
        // This runs after the property initializers above, so activityRef is already set. The cast
        // fails if the service lookup returns null.
        val service =
            activityRef?.get()?.getSystemService(Context.DOWNLOAD_SERVICE)
        downloadManager = service as DownloadManager
        observer = DownloadObserver(Handler(Looper.getMainLooper()))
    }

    @SuppressLint("Range")
    fun queryProgress() {
        // The slots hold bytes so far, total bytes and status, and they stay 0 when the query
        // finds no row.
        val progress = intArrayOf(0, 0, 0)
        val query = DownloadManager.Query().setFilterById(downloadId)
        var cursor: Cursor? = null
        try {
            cursor = downloadManager!!.query(query)
            if (cursor != null && cursor.moveToFirst()) {
                progress[0] =
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                progress[1] =
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                progress[2] =
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            }
        } finally {
            cursor?.close()
        }
        // onProgress fires on every change, even after completion has been reported. For example,
        // with 512 of 2048 bytes and STATUS_RUNNING, the listener gets (512, 2048) and neither
        // branch below fires.
        listener?.onProgress(progress[0], progress[1])
        // Only the successful status completes; a failed download or a removed one (no row, status
        // 0) is reported as a failure, once.
        if (progress[2] == DownloadManager.STATUS_SUCCESSFUL && !completed) {
            completed = true
            Logger.instance.error("下载完成")
            downloading = false
            listener?.onComplete(filePath)
        } else if ((progress[2] == DownloadManager.STATUS_FAILED || progress[2] == 0) && !completed) {
            completed = true
            downloading = false
            listener?.onFailure()
        }
        Logger.instance.infoWithTag(TAG, "下载进度：${progress[0]}/${progress[1]}")
    }

    fun cancelDownload() {
        // After removal there is no row, so the next queryProgress sees status 0 and reports
        // onFailure unless the download was already marked completed.
        downloadManager?.remove(downloadId)
    }

    fun getTag(): String {
        return TAG
    }

    fun isDownloading(): Boolean {
        return downloading
    }

    fun setDownloading(downloading: Boolean) {
        this.downloading = downloading
    }
}
