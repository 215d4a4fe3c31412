/*
 * Shows an upgrade prompt for the info passed to init, then either installs an already downloaded
 * APK or starts a download service. obtain keeps one shared instance and stores the latest context
 * in the companion. init must follow obtain, because it loads the preferences that every later
 * step reads. applyUpgradeInfo publishes the info to PendingUpgrade, saves its fields and calls
 * checkUpgrade, which decides from the silent flag, the forced flag and a remembered skipped
 * version whether showDialog runs. The dialog's buttons then record a skipped version or hand off
 * to install or download.
 */
package app.upgrade

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Environment
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.core.PendingUpgrade
import app.upgrade.AppUpgradeInfo
import app.util.density
import app.util.showToast
import app.util2.Logger
import app.util2.ShapeDrawableFactory
import app.util2.StringUtils
import com.qb.scan.App
import com.qb.scan.R
import com.qb.scan.module.upgrade.NotificationService
import java.io.File
import kotlin.system.exitProcess

class UpgradeManager {

    /**
     * Null until init runs, and the later methods dereference it with !!, so init must come before
     * checkUpgrade or showDialog.
     */
    private var prefs: SharedPreferences? = null
    /**
     * When true, the toast for "no update" is suppressed and a non-forced version the user cancels
     * is remembered and not offered again.
     */
    private var isSilent = false
    var dialog: Dialog? = null

    companion object {
        /**
         * Created on the first obtain call and reused for every later one.
         */
        private var instance: UpgradeManager? = null

        private var hasUpdate = false

        /**
         * Overwritten on every obtain call, so dialogs, intents and resource lookups use the
         * context passed most recently.
         */
        private var context: Context? = null

        fun obtain(ctx: Context): UpgradeManager? {
            if (instance == null) {
                instance = UpgradeManager()
            }
            UpgradeManager.context = ctx
            return instance
        }

        fun hasUpdate(): Boolean = hasUpdate

        fun setUpdate(update: Boolean) {
            hasUpdate = update
        }
    }

    fun init(appUpgradeVO: AppUpgradeInfo?, isSilent: Boolean) {
        this.isSilent = isSilent
        prefs = context!!.getSharedPreferences(
            "sugarBean",
            Context.MODE_PRIVATE,
        )
        applyUpgradeInfo(appUpgradeVO)
    }

    fun applyUpgradeInfo(info: AppUpgradeInfo?) {
        // A missing or disabled info ends here with hasUpdate unchanged; only non-silent callers
        // get the toast.
        if (info == null || info.isEnabled == false) {
            if (!isSilent) {
                showToast(StringUtils.getStringRes(R.string.update_hint_5))
            }
            return
        }
        hasUpdate = true
        PendingUpgrade.updateDataEntity = info
        if (PendingUpgrade.updateDataEntity != null) {
            val edit: SharedPreferences.Editor = prefs?.edit()!!
            edit.putString(
                "versionName_v",
                PendingUpgrade.updateDataEntity?.version,
            )
            edit.putString(
                "updateLog_v",
                PendingUpgrade.updateDataEntity?.remark,
            )
            edit.putString(
                "downloadUrl_v",
                PendingUpgrade.updateDataEntity?.downloadUrl,
            )
            // A null forced flag throws here, before commit, so none of these fields are saved.
            edit.putBoolean(
                "updateInstall_v",
                PendingUpgrade.updateDataEntity?.isForcedUpgrade!!,
            )
            edit.putString(
                "size_v",
                PendingUpgrade.updateDataEntity?.size,
            )
            edit.commit()
            if (hasUpdate) {
                // Leaves a prompt that is already visible in place instead of rebuilding it.
                if (dialog != null && dialog!!.isShowing) {
                    return
                }
                checkUpgrade()
            }
        }
    }

    fun checkUpgrade() {
        // Reads the version saved by the cancel listener under the same resource key; it is empty
        // when nothing was skipped.
        val newVersion = prefs!!.getString(context!!.resources.getString(R.string.versionName), "")!!
        Logger.infoWithTag("", "当前获取的版本：" + PendingUpgrade.updateDataEntity?.version + "保存的版本：" + newVersion)
        // A silent, non-forced check re-prompts only for a new version. For example, with "2.1"
        // skipped, an offer of "2.1" shows nothing and "2.2" shows the dialog. Forced or
        // non-silent checks always show it.
        if (!PendingUpgrade.updateDataEntity?.isForcedUpgrade!! && isSilent) {
            if (newVersion == "" || newVersion != PendingUpgrade.updateDataEntity?.version) {
                showDialog()
            }
        } else {
            showDialog()
        }
    }

    @SuppressLint("NewApi")
    fun showDialog() {
        // Dismisses the previous dialog so only one upgrade prompt is on screen.
        if (dialog != null && dialog!!.isShowing()) {
            dialog!!.dismiss()
        }
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_download, null)
        dialog = Dialog(context!!, R.style.TransparentDialog)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(dialogView)
        dialog!!.setCanceledOnTouchOutside(true)
        val window: Window? = dialog!!.getWindow()
        val wl: WindowManager.LayoutParams? = window!!.getAttributes()
        wl!!.gravity = Gravity.CENTER
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT // 这句设置横向铺满屏幕
        window.setAttributes(wl)

        // Truncates to whole pixels, so a density of 2.75 gives 22.0f.
        val radius = (density * 8).toInt().toFloat()
        dialogView.findViewById<View>(R.id.view_bottom).background = ShapeDrawableFactory.createShapeDrawable(
            context,
            ShapeDrawableFactory.ShapeType.RECTANGLE,
            ContextCompat.getColor(context!!, R.color.white),
            ContextCompat.getColor(context!!, R.color.white),
            0f,
            floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius),
        )
        val ll_progress = dialogView.findViewById<LinearLayout>(R.id.ll_progress)
        val ll_bottom = dialogView.findViewById<LinearLayout>(R.id.ll_bottom)
        val tvCancel = dialogView.findViewById<TextView>(R.id.tv_update_cancel)
        val tv_update = dialogView.findViewById<TextView>(R.id.tv_update)
        // Opens in the prompt state, with the progress row hidden and the buttons shown.
        ll_progress.setVisibility(View.GONE)
        ll_bottom.setVisibility(View.VISIBLE)

        val tvVersion = dialogView.findViewById<TextView>(R.id.tv_version)
        val tvDesc = dialogView.findViewById<TextView>(R.id.tv_desc)
        tvVersion.text = "V${PendingUpgrade.updateDataEntity?.version}"
        // Turns newlines into <br> because Html.fromHtml ignores plain line breaks; a null remark
        // throws here.
        tvDesc.text = Html.fromHtml(
            PendingUpgrade.updateDataEntity?.remark!!
                .replace("\n", "<br>"),
        )

        // A forced upgrade removes the cancel button and blocks both back-press and outside-touch
        // dismissal, leaving only the update button.
        if (PendingUpgrade.updateDataEntity?.isForcedUpgrade!!) {
            tvCancel.setVisibility(View.GONE)
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setCancelable(false)
        } else {
            dialog!!.setCanceledOnTouchOutside(true)
        }
        // Only silent mode stores the dismissed version, which is the value checkUpgrade compares
        // against.
        tvCancel.setOnClickListener {
            dialog!!.dismiss()
            if (isSilent) {
                val edit = prefs!!.edit()
                edit.putString(
                    context!!.resources.getString(R.string.versionName),
                    PendingUpgrade.updateDataEntity?.version,
                )
                edit.commit()
            }
        }
        tv_update.setOnClickListener {
            dialog!!.dismiss()
            // fails early when the upgrade info has no forced-upgrade flag
            PendingUpgrade.updateDataEntity?.isForcedUpgrade!!
            // Expects the APK in the app's external Downloads folder under the version name;
            // version 3.0.1 maps to 3.0.1.apk there.
            val extFolder = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            val filePath = extFolder?.path
            val target = File(filePath, "${PendingUpgrade.updateDataEntity?.version}.apk")
            val isCompleted = prefs!!.getBoolean(context!!.resources.getString(R.string.download_complete_flag), false)

            Logger.info("是否下载完整：" + isCompleted + " 文件是否存在：" + target.exists())
            // Installs only when the file exists and the completion flag is set, so a file without
            // the flag goes to a fresh download.
            if (target.exists() && isCompleted) {
                // N is API 24, so API 25 and above use openApkFile with ACTION_VIEW, while API 24
                // itself and below use installApk.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    openApkFile(target.absolutePath)
                } else {
                    installApk(target.absolutePath)
                }
                // After a forced upgrade's installer is launched, the process exits so the old
                // version cannot keep running.
                if (PendingUpgrade.updateDataEntity?.isForcedUpgrade!!) {
                    exitProcess(0)
                }
            } else {
                val intent = Intent(context, NotificationService::class.java) // 要执行的服务
                context!!.startService(intent)
            }
        }
        // An exception from show is printed, not rethrown, so a failed show leaves the caller
        // running.
        try {
            dialog!!.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Builds a content URI with the authority packageName plus ".fileprovider", which must match a
     * FileProvider declared for the app. It grants read access and returns silently when the file
     * is gone or no activity can handle the install intent.
     */
    private fun openApkFile(filePath: String) {
        val file = File(filePath)
        if (!file.exists()) {
            return // 如果文件不存在，则直接返回
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        val fileUri =
            FileProvider.getUriForFile(context!!, context!!.packageName + ".fileprovider", file) // 获取文件的Uri
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // 给Uri临时读取权限
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive")
        val resInfoList =
            context?.packageManager?.queryIntentActivities(
                intent,
                0,
            ) // 验证是否有能打开该安装包的Activity
        if (resInfoList == null || resInfoList.isEmpty()) {
            return // 如果没有则直接返回
        }
        context!!.startActivity(intent) // 安装APK
    }

    /**
     * Uses the same FileProvider URI and read grant as openApkFile, but starts the activity
     * without first checking that one can handle the intent.
     */
    private fun installApk(filePath: String) {
        val file = File(filePath)
        if (!file.exists()) {
            return
        }
        // 用于API 24及以下的版本
        val intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val apkUri = FileProvider.getUriForFile(
            context!!, context!!.packageName.toString() + ".fileprovider",
            file,
        )
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        context!!.startActivity(intent)
    }
}
