/*
 * Shares files and images to WeChat or QQ. shareFile builds an ACTION_SEND intent aimed at one of
 * the two apps, picks the MIME type from mimeTypes by file suffix, and attaches the file as a
 * content or file URI before opening a chooser. shareFileToWeChat instead sends the file through
 * the WeChat SDK as a chat message. shareImage goes through the Umeng share SDK, with
 * ShareListener showing failures as toasts. initShareConfig and grantTencentPermission set the SDK
 * configuration.
 */
package app.util2

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.util.showToast
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import java.io.File

object ShareHelper {


    /**
     * shareFile takes the first extension that ends the path.
     */
    var mimeTypes: ArrayList<FileMimeType> = ArrayList<FileMimeType>()

    init {
        mimeTypes.add(FileMimeType(".doc", "application/msword"))
        mimeTypes.add(
            FileMimeType(
                ".docx",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            )
        )
        mimeTypes.add(FileMimeType(".xls", "application/vnd.ms-excel"))
        mimeTypes.add(
            FileMimeType(
                ".xlsx",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            )
        )
        mimeTypes.add(FileMimeType(".pdf", "application/pdf"))
    }
    /**
     * Target package of the intent shareFile builds when transaction is 1.
     */
    var wechatPackage = "com.tencent.mm"//微信包名

    /**
     * 初始化分享配置
     */
    fun initShareConfig() {
        PlatformConfig.setFileProvider("com.jinyingad.wzsmdsa.fileprovider")
        PlatformConfig.setWeixin("", "")
        PlatformConfig.setQQZone("", "")
        Tencent.setIsPermissionGranted(true)
    }


    /**
     * 判断QQ是否可用
     *
     * @param context 上下文
     * @return 是否可用
     */
    fun isQqInstalled(context: Context): Boolean {
        // Returns true as soon as any installed package name equals the QQ package, and false when
        // none does. Flag 0 asks for no extra package details.
        val pm: PackageManager = context.packageManager
        val pinfo: List<PackageInfo> = pm.getInstalledPackages(0)
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                if (pn.equals("com.tencent.mobileqq")) {
                    return true
                }
            }
        }
        return false
    }

    fun shareFile(mContext: Context, picFile: File, transaction: Int) {
        var share: Intent? = null
        // Transaction 1 aims the intent at WeChat by package. Any other value aims it at QQ
        // through its JumpActivity component. In each branch, a missing app shows a toast and
        // returns without sharing.
        if (transaction == 1) {
            val wxapi: IWXAPI =
                WXAPIFactory.createWXAPI(mContext, "", false)
            if (!wxapi.isWXAppInstalled) {
                showToast("您的设备未安装微信客户端")
                return
            }
            share = Intent(Intent.ACTION_SEND)
            share.setPackage(wechatPackage)
        } else {
            if (!isQqInstalled(mContext)) {
                showToast("您的设备未安装QQ客户端")
                return
            }
            share = Intent(Intent.ACTION_SEND)
            // 要跳转的程序包名和类名
            val componentName =
                ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
            share.component = componentName
        }

        var type = "*/*"
        //根据当前文件后缀匹配类型
        for (i in 0 until mimeTypes.size) {
            val extension: String = picFile.absolutePath.toString()
            if (extension.endsWith(mimeTypes.get(i).extension)) {
                type = mimeTypes.get(i).mimeType

                break
            }
        }
        share!!.setType(type)
        var imgUri: Uri? = null
        try {
            val applicationInfo = mContext.applicationInfo
            // A FileProvider content URI is used only when both the target SDK and the running
            // device are at N or later, where passing a file URI to another app throws. The
            // authority is this app's package name plus ".fileprovider".
            imgUri =
                if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        mContext,
                        mContext.applicationContext.packageName + ".fileprovider",
                        picFile
                    )
                } else {
                    Uri.fromFile(picFile)
                }
            share.putExtra(Intent.EXTRA_STREAM, imgUri)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            showToast("分享失败")
            return
        }
        // NEW_TASK lets a non-Activity context start the chooser. The action and stream extra are
        // set again before createChooser wraps the intent.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        share.setAction(Intent.ACTION_SEND)
        share.putExtra(Intent.EXTRA_STREAM, imgUri)
        mContext.startActivity(Intent.createChooser(share, "分享文件"))
    }

    fun shareFileToWeChat(context: Context, file: File) {
        // No FileProvider URI is built on this path. The WeChat SDK is given the file's absolute
        // path directly.
        val api = WXAPIFactory.createWXAPI(context, "", true)
        if (!api.isWXAppInstalled) {
            showToast("您的设备未安装微信客户端")
            return
        }
        val wxFileObject = WXFileObject()
        wxFileObject.setFilePath(file.absolutePath)
        // 设置文件内容的大小限制
        wxFileObject.setContentLengthLimit(10 * 1024 * 1024) // 10MB
        val msg = WXMediaMessage(wxFileObject)
        msg.title = file.name
        val req = SendMessageToWX.Req()
        // The current time in milliseconds serves as the transaction string identifying this
        // request.
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession // WXSceneSession: 聊天界面 WXSceneTimeline: 朋友圈  WXSceneFavorite:收藏
        api.registerApp("")
        api.sendReq(req)
    }


    fun shareImage(context: Activity, bitmap: Bitmap, platform: Int) {
        // The same bitmap is wrapped twice, once as the shared image and once as its thumbnail.
        // Platform 1 selects WeChat and any other value selects QQ.
        val image = UMImage(context, bitmap)
        //分享缩略图
        val umImage = UMImage(context, bitmap)
        image.setThumb(umImage)

        //传入平台
        ShareAction(context)
            .withMedia(image)
            .setPlatform(if (platform == 1) SHARE_MEDIA.WEIXIN else SHARE_MEDIA.QQ)
            .setCallback(ShareListener(context))
            .share()
    }


    /**
     * 设置腾讯 SDK 已获得授权
     */
    fun grantTencentPermission() {
        Tencent.setIsPermissionGranted(true)
    }

    /**
     * Pairs a file suffix, dot included, with the MIME type shareFile sets on the intent.
     */
    class FileMimeType(val extension: String, val mimeType: String)


    class ShareListener(private val mContext: Activity) : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA?) {}
        override fun onResult(share_media: SHARE_MEDIA) {
        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable?) {
            throwable?.let { Logger.error("throw:" + it.message) }

            // runOnUiThread puts the toast on the UI thread whichever thread the SDK calls back
            // on.
            mContext.runOnUiThread { showShareErrorToast(share_media, throwable) }
        }

        override fun onCancel(share_media: SHARE_MEDIA?) {}

        companion object {
            /**
             * 分享失败消息提示
             */
            private fun showShareErrorToast(share_media: SHARE_MEDIA, throwable: Throwable?) {
                // The toast shows only the throwable's message, so a null throwable or a null
                // message shows no toast.
                val msg: String =
                    share_media.toString() + " 分享失败:" + throwable?.message
                val message = throwable?.message
                if (message != null) {
                    showToast(message)
                }
            }
        }
    }
}
