/*
 * Resolves the app-specific storage directory path, preferring external storage when mounted.
 */
package app.common

import app.util2.FileUtils
import com.qb.scan.App

/**
 * 存储路径
 */
object StoragePaths {


    /**
     * 返回应用专属的存储目录路径
     * 存储卡已挂载时为 type 对应的外部文件目录，否则为内部 files 目录
     */
    fun getStoragePath(type: String?): String? {
        return if (FileUtils.isSdCardMounted) {
            App.getInstance().applicationContext
                .getExternalFilesDir(type).let {
                    // Throws NullPointerException when getExternalFilesDir returns null.
                    it!!.path
                }
        } else {
            App.getInstance().applicationContext.filesDir.path
        }
    }


}
