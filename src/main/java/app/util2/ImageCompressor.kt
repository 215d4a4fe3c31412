/*
 * Compresses one image with EasyImgCompress and forwards its progress to an optional
 * CompressCallback. compressImage hands off to startCompress, which sets up the task and attaches
 * an ImageCompressCallback holding the source path. That listener logs each stage. On success it
 * reports both the source and output paths, and on error it reports the error text with a null
 * second argument.
 */
package app.util2

import android.content.Context
import app.callback.CompressCallback
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import com.qb.scan.App
import com.zs.easy.imgcompress.EasyImgCompress
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener
import java.io.File

object ImageCompressor {

    class ImageCompressCallback(
        private val path: String,
        private val callback: CompressCallback?
    ) : OnCompressSinglePicListener {
        override fun onStart() {
            Logger.info("EasyImgCompress onStart $path")
            callback?.onStart()
        }

        override fun onSuccess(file: File) {
            // The output size is read through the application context, not the context passed to
            // startCompress.
            val info = MediaUtils.getImageSize(App.Companion.getContext(), file.absolutePath)
            Logger.info("压缩后宽高：${info.width}x${info.height}")
            Logger.info("压缩后大小：${PictureFileUtils.formatFileSize(File(file.absolutePath).length())}")
            Logger.info("文件路径：${file.absolutePath}")
            callback?.onSuccess(path, file.absolutePath)
        }

        override fun onError(error: String) {
            Logger.error("EasyImgCompress onError error = $error")
            callback?.onError(error, null)
        }
    }

    // 压缩单张图片
    fun compressImage(context: Context, path: String, quality: Int, callback: CompressCallback?) {
        startCompress(context, path, quality, callback)
    }

    fun startCompress(
        context: Context,
        path: String,
        quality: Int,
        callback: CompressCallback?
    ) {
        // 构建单图压缩任务并启动
        EasyImgCompress.withSinglePic(context, path)
            .maxPx(2000)
            .maxSize(quality)
            .enableLog(true)
            .setOnCompressSinglePicListener(ImageCompressCallback(path, callback))
            .start()
    }
}
