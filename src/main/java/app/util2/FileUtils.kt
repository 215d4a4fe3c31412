/*
 * Wraps common file-system chores: creating directories, turning byte counts into short size
 * labels, reading and writing whole files as UTF-8 text, and checking external storage state.
 * ensureParentDir builds on createDir. The read and write helpers print failures and carry on
 * rather than throwing, so callers get an empty string or an unwritten file instead of an
 * exception.
 */
package app.util2

import android.os.Environment
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter

object FileUtils {
    /**
     * Creates every missing directory along the path; the mkdirs result is not checked, so the
     * returned File may still not exist.
     */
    fun createDir(dir: String): File {
        val file = File(dir)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * The path needs a parent component, since parentFile is dereferenced. Only the parent
     * directory is created, not the file itself.
     */
    fun ensureParentDir(dir: String): File {
        val file = File(dir)
        createDir(file.parentFile.path)
        return file
    }

    fun formatFileSize(length: Long): String? {
        val result: String?
        if (length >= 1073741824) {
            var size = (length.toFloat() / 1.07374182E9f).toString()
            val dotIndex =
                size.indexOf(".")
            // Padding with zeros before cutting keeps two decimals and truncates instead of
            // rounding: 1536 bytes gives 1.5, padded to 1.5000, cut at dotIndex 1 plus 3 to 1.50,
            // giving 1.50KB.
            size = (size + "000").substring(0, dotIndex + 3)
            result = (size + "GB")
        } else if (length >= 1048576) {
            var size = (length.toFloat() / 1048576.0f).toString()
            val dotIndex =
                size.indexOf(".")
            size = (size + "000").substring(0, dotIndex + 3)
            result = (size + "MB")
        } else if (length >= 1024) {
            var size =
                (length.toFloat() / 1024.0f).toString()
            val dotIndex =
                size.indexOf(".")
            size = (size + "000").substring(0, dotIndex + 3)
            result = (size + "KB")
        } else {
            if (length < 1024) {
                result = length.toString() + "B"
            } else {
                result = null
            }
        }
        return result
    }

    fun readFileText(path: String?): String {
        // Stays empty when opening or reading fails, so callers cannot tell a failure from an
        // empty file.
        var text = ""
        try {
            FileInputStream(path).use { fileInputStream ->
                val bytes = ByteArray(fileInputStream.available())
                fileInputStream.read(bytes)
                text = String(bytes, Charsets.UTF_8)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return text
    }

    fun writeFileText(file: File?, text: String?, append: Boolean) {
        var bufferedWriter: BufferedWriter? = null
        try {
            bufferedWriter = BufferedWriter(OutputStreamWriter(FileOutputStream(file, append), "UTF-8"))
            bufferedWriter.write(text)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Flushing and closing in finally runs even after a failed write; the writer stays
            // null only if opening the stream failed.
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.flush()
                    bufferedWriter.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    val isSdCardMounted: Boolean
        get() = "mounted" == Environment.getExternalStorageState()
}
