/*
 * Groups device, app and UI helpers in a singleton; many of them reach system services through
 * App.getInstance() or a passed Context. The only mutable state is the debounce timestamp behind
 * isFastClick. A fixed extension-to-MIME table is filled once in init and used by openFile through
 * getFileExtension. The process name comes from /proc first, with a fallback that polls
 * ActivityManager, and isMainProcess builds on that lookup. The device ID is cached in MmkvStore
 * and replaced by a real one only after the privacy flag is set.
 */
package app.util2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.FileProvider
import app.util.showToast
import com.qb.scan.App
import com.ut.device.UTDevice
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Field
import java.util.HashMap
import java.util.Locale

object DeviceUtils {

    /**
     * Epoch milliseconds of the previous isFastClick read. It starts at 0, so the first check is
     * never fast, and it is shared by every caller rather than kept per view.
     */
    private var lastClickTime: Long = 0

    private const val DEBOUNCE_INTERVAL = 1000 // 防抖间隔时间（毫秒）

    /**
     * Placeholder returned before consent. Once the privacy flag is set, getDeviceId treats a
     * cached copy of it as missing.
     */
    const val UNKNOWN_DEVICE_ID = "ffffffffffffffffffffffff"

    /**
     * Keys are lowercase extensions without the dot and matching is case-sensitive, so "PDF" or
     * "zip" find no type.
     */
    private val MIME_TYPES: HashMap<String, String> = HashMap()

    init {
        MIME_TYPES["doc"] = "application/msword"
        MIME_TYPES["docx"] = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        MIME_TYPES["xls"] = "application/vnd.ms-excel"
        MIME_TYPES["xlsx"] = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        MIME_TYPES["pdf"] = "application/pdf"
        MIME_TYPES["jpg"] = "image/jpeg"
        MIME_TYPES["jpeg"] = "image/jpeg"
        MIME_TYPES["png"] = "image/png"
        MIME_TYPES["gif"] = "image/gif"
        MIME_TYPES["ppt"] = "application/vnd.ms-powerpoint"
        MIME_TYPES["pptx"] = "application/vnd.ms-powerpoint"
        MIME_TYPES["txt"] = "text/plain"
    }

    /**
     * Follows ContextWrapper.baseContext links until an Activity appears. Returns null for null
     * input, or when the chain ends in a context that is neither an Activity nor a wrapper.
     */
    fun findActivity(cont: Context?): Activity? {
        if (cont == null) {
            return null
        } else if (cont is Activity) {
            return cont
        } else if (cont is ContextWrapper) {
            return findActivity(cont.baseContext)
        }
        return null
    }

    /**
     * 获取设备的UTDID，未同意隐私协议时返回默认值
     */
    fun getDeviceId(context: Context?): String {
        // With consent, an empty or placeholder cached value is replaced by UTDevice.getUtdid and
        // written back, so later calls reuse it. Without consent, a missing ID yields the
        // placeholder, which is returned but not stored.
        var deviceId = MmkvStore.getString("DEVICE_ID")
        if (MmkvStore.getBoolean("AGREE_PRIVATE_FLAG")) {
            if (TextUtils.isEmpty(deviceId) || UNKNOWN_DEVICE_ID == deviceId) {
                deviceId = UTDevice.getUtdid(context)
                // 持久化缓存
                MmkvStore.putValue("DEVICE_ID", deviceId)
            }
        } else {
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UNKNOWN_DEVICE_ID
            }
        }
        return deviceId
    }

    fun showSoftKeyboard(editText: EditText) {
        // Uses the application-level input service; flags 0 ask for an explicit show request.
        val imm = App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, 0)
    }

    /**
     * 用反射，禁用该hidden api限制弹窗
     */
    @SuppressLint("SoonBlockedPrivateApi")
    fun disableHiddenApiWarning() {
        // The field written below is only looked up from API 28, so earlier versions return at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        try {
            val parserClass = Class.forName("android.content.pm.PackageParser\$Package")
            val parserCtor = parserClass.getDeclaredConstructor(String::class.java)
            parserCtor.isAccessible = true
            val activityThreadClazz = Class.forName("android.app.ActivityThread")
            val currentActivityThreadMethod =
                activityThreadClazz.getDeclaredMethod("currentActivityThread")
            currentActivityThreadMethod.isAccessible = true
            // currentActivityThread is static, hence the null receiver; the flag is then set on
            // the returned instance.
            val currentActivityThread = currentActivityThreadMethod.invoke(null)
            val mHiddenApiWarningShownField: Field =
                activityThreadClazz.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShownField.isAccessible = true
            mHiddenApiWarningShownField.setBoolean(currentActivityThread, true)
        } catch (e: Exception) {
            // Any reflection failure is only logged, so callers never see an exception from this
            // method.
            e.printStackTrace()
        }
    }

    /**
     * 复制字符串到剪贴板
     */
    fun copyToClipboard(text: String?, showTips: String? = "已复制") {
        // The nullable cast covers a missing service; in that case no clip is set and no toast
        // appears. Passing null for showTips copies without a toast.
        val clipboard = App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("Label", text)
        clipboard?.apply {
            setPrimaryClip(clip)
            if (showTips != null) {
                showToast(showTips)
            }
        }
    }

    /**
     * 获取应用的应用名称
     */
    fun getAppLabel(context: Context, pName: String?): String? {
        val packageManager = context.packageManager
        var applicationInfo: ApplicationInfo?
        var appName = ""

        try {
            // A null pName throws NullPointerException, which is not caught here. An unknown
            // package is caught and yields the empty name.
            applicationInfo = packageManager.getPackageInfo(pName!!, 0).applicationInfo
            appName = packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return appName
    }

    /**
     * 获取包名
     */
    fun getAppPackageName(context: Context): String {
        var packageName = ""
        try {
            // Any exception leaves the empty string as the result.
            packageName = context.packageManager.getPackageInfo(context.packageName, 0).packageName
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return packageName
    }

    /**
     * 读取assets中的文件内容
     */
    fun readAssetText(context: Context, fileName: String?): String {
        val stringBuilder = StringBuilder()
        try {
            val assetManager = context.assets
            // Lines are appended without separators, so "a\nb" reads back as "ab". use closes the
            // reader, and a missing asset is logged and yields an empty string.
            BufferedReader(
                InputStreamReader(
                    assetManager.open(
                        fileName!!
                    )
                )
            ).use { bf ->
                var line: String?
                while (bf.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    /**
     * 根据文件路径获取文件类型
     */
    fun getFileExtension(filePath: String): String {
        if (filePath.isEmpty()) {
            return filePath
        }
        // Comparing the last dot with the last separator ignores dots in directory names: "/a.b/c"
        // gives "", "/a/c.pdf" gives "pdf", and "/a/c." gives "".
        var extPosi = filePath.lastIndexOf('.')
        val filePosi = filePath.lastIndexOf(File.separatorChar)
        if (extPosi == -1) {
            return ""
        }
        return if (filePosi >= extPosi) "" else filePath.substring(extPosi + 1)
    }

    /**
     * 获取metadata中的数据
     */
    fun getMetaDataString(context: Context, key: String?): String {
        try {
            val appInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // A key that is not present gives null from the bundle, which becomes an empty string.
            return appInfo.metaData.getString(key) ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    fun getManufacturer(): String {
        // Lowercased with the default locale; an empty value becomes "unknown".
        val manufacturer = Build.MANUFACTURER
        return if (manufacturer != null && manufacturer.isNotEmpty()) {
            manufacturer.lowercase(Locale.getDefault())
        } else {
            "unknown"
        }
    }

    /**
     * Reads /proc/<pid>/cmdline one byte per char using ISO-8859-1. The loop stops at the first
     * NUL (read returns 0) or at end of file (-1), which keeps only the name and drops the
     * arguments. Any failure returns null so the caller can fall back.
     */
    private fun getProcessNameFromProc(): String? {
        var processName: String? = null
        var reader: BufferedReader? = null
        try {
            reader =
                BufferedReader(
                    InputStreamReader(
                        FileInputStream(
                            "/proc/" + android.os.Process.myPid() + "/cmdline"
                        ), "iso-8859-1"
                    )
                )
            var c: Int
            val str = StringBuilder()
            while (reader.read().also { c = it } > 0) {
                str.append(c.toChar())
            }
            processName = str.toString()
        } catch (e: java.lang.Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return processName
    }

    /**
     * 获取当前进程名
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    fun getCurrentProcessName(context: Context?): String? {
        // context!! is only evaluated when the /proc read returns null; a null context then
        // throws.
        return getProcessNameFromProc() ?: getProcessNameFromActivityManager(context!!)
    }

    private fun getProcessNameFromActivityManager(context: Context): String? {
        var processName: String? = null
        var pid: Int
        // The pid is re-read on each pass, and the loop repeats while no name has been found.
        while (TextUtils.isEmpty(processName).also {
                pid = android.os.Process.myPid()
            }) {
            try {
                val activityManager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // orEmpty turns a null process list into no match, which leads to another 100 ms
                // wait.
                for (processInfo in activityManager.runningAppProcesses.orEmpty()) {
                    if (processInfo.pid == pid) {
                        processName = processInfo.processName
                        break
                    }
                }
                if (!TextUtils.isEmpty(processName)) {
                    return processName
                } else {
                    // Polls every 100 ms with no attempt limit, blocking the calling thread until
                    // its own pid appears in the list. An interruption is logged and the loop
                    // continues.
                    Thread.sleep(100)
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        return processName
    }

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(): Int {
        // Looks up the framework dimen by name at runtime; an identifier of 0 means it was not
        // found and is reported as -1.
        val resourceId = App.getInstance().resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            App.getInstance().resources.getDimensionPixelSize(resourceId)
        } else -1
    }

    /**
     * 获取当前版本号
     */
    fun getVersionName(context: Context): String {
        val manager = context.packageManager
        /*取得PackageInfo类 这个类含有androidmanafest.xml在标签<manifest>中定义属性（包的属性）*/
        val info: PackageInfo? = try {
            manager.getPackageInfo(
                context.packageName,
                0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // An unknown package returns "" from the function at once.
            return ""
        }
        return info!!.versionName
    }

    /**
     * 判断是否是xiaomi设备
     */
    val isXiaomi: Boolean
        get() = Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)

    /**
     * 判断是否是华为设备
     */
    val isHuawei: Boolean
        get() = Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)

    /**
     * 判断设备是否为OPPO设备
     */
    val isOppo: Boolean
        get() = Build.MANUFACTURER.equals("OPPO", ignoreCase = true)

    /**
     * 判断设备是否为VIVO设备
     */
    val isVivo: Boolean
        get() = Build.MANUFACTURER.equals("vivo", ignoreCase = true)

    /** 验证是否为vivo渠道包  */
    fun isVivoChannel(channel: String): Boolean {
        // Whole-string match ignoring case: "VIVO" is true, "vivo_store" is false.
        return channel.equals("vivo", ignoreCase = true)
    }

    /**
     * The timestamp updates on every read, fast or not. Taps at t and t+800 ms give false then
     * true, and a tap at t+1900 ms gives false, because it is measured from t+800.
     */
    val isFastClick: Boolean
        get() {
            val currentTime = System.currentTimeMillis()
            val isFast = currentTime - lastClickTime < DEBOUNCE_INTERVAL
            lastClickTime = currentTime
            return isFast
        }

    /**
     * Substring checks on the lowercased manufacturer, e.g. "honor" or "huawei" match.
     */
    fun isHuaweiOrHonor(): Boolean {
        val manufacturer = getManufacturer()
        return manufacturer.contains("HUAWEI") ||
                manufacturer.contains("oce") ||
                manufacturer.contains("huawei") ||
                manufacturer.contains("honor")
    }

    fun isMainProcess(context: Context?): Boolean {
        // A secondary process such as "pkg:remote" differs from the package name and gives false;
        // a null context gives false without any lookup.
        return if (context == null) false else context.applicationContext.packageName == getCurrentProcessName(
            context
        )
    }

    /**
     * 判断App是否处于前台运行状态
     */
    fun isAppInForeground(context: Context): Boolean {
        // Only a process named exactly like the package counts, so a foreground ":remote" process
        // does not. A null or empty list means false.
        val activityManager =
            context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses
        if (appProcesses == null || appProcesses.size <= 0) {
            return false
        }
        val packageName = getAppPackageName(context)
        for (appProcess in appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                && appProcess.processName == packageName
            ) {
                return true
            }
        }
        return false
    }

    fun openFile(context: Context?, file: File) {
        try {
            // With a null context, contentUri stays null and nothing is started. The authority is
            // "<package>.fileprovider", so a matching FileProvider must be declared for the URI to
            // resolve.
            val contentUri = context?.let {
                FileProvider.getUriForFile(
                    it, it.applicationContext.packageName + ".fileprovider",
                    file
                )
            }
            val intent = Intent(Intent.ACTION_VIEW)
            val f = file.toString()
            var fileExtension = getFileExtension(f)
            // The content URI and MIME type are attached together, and only for extensions found
            // in MIME_TYPES.
            val type = MIME_TYPES[fileExtension]
            if (type != null && type.isNotEmpty()) {
                intent.setDataAndType(contentUri, type)
            }
            // NEW_TASK lets a non-activity context start the viewer, and the grant flags give the
            // receiving app read and write access to the URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            context?.startActivity(intent)
        } catch (e: Throwable) {
            // Any failure, such as no app for the type or a file outside the provider's configured
            // paths, ends in a short toast.
            Toast.makeText(context, "打开失败", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Converts the dimension to whole pixels through the application resources, dropping any
     * fraction.
     */
    fun getPixelOffset(resId: Int): Int =
        App.getInstance().resources.getDimensionPixelOffset(resId)

}
