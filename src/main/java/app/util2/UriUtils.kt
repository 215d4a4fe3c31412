package app.util2

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object UriUtils {
    /**
     * The file behind a content uri: MediaStore's DATA column where it has one, else a copy of the
     * content in the cache dir.
     */
    fun getPath(context: Context, uri: Uri): String {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (column >= 0 && it.moveToFirst()) {
                val path = it.getString(column)
                // The DATA path is used only when it is set and the file exists; otherwise the
                // content is copied.
                if (!path.isNullOrEmpty() && File(path).exists()) return path
            }
        }
        // The timestamp stops copies from overwriting each other. A null last segment puts the
        // text "null" into the name.
        val copy = File(context.cacheDir, "uri_${System.currentTimeMillis()}_${uri.lastPathSegment?.substringAfterLast('/')}")
        context.contentResolver.openInputStream(uri)!!.use { input ->
            copy.outputStream().use { input.copyTo(it) }
        }
        return copy.absolutePath
    }
}
