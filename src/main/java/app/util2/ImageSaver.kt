/*
 * Writes a bitmap into the shared image collection through MediaStore: it inserts a row, streams
 * the JPEG into it, and deletes the row again if writing fails.
 */
package app.util2

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

object ImageSaver {
    /**
     * Saves the bitmap as a JPEG in the album (Pictures, or Pictures/relPath); null when it failed.
     */
    fun saveImage(bitmap: Bitmap, context: Context, fileName: String, relPath: String?, quality: Int): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH exists only from Android Q; older systems get only the name and the
            // type, so relPath has no effect there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + (relPath?.let { "/$it" } ?: ""))
            }
        }
        val resolver = context.contentResolver
        // A null insert means no row was made, so nothing needs removing.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            // quality goes straight to compress, which expects 0 to 100.
            resolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            uri
        } catch (e: Exception) {
            // Deleting the row keeps an empty entry out of the album.
            resolver.delete(uri, null, null)
            null
        }
    }
}
