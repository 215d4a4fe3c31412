/*
 * Resolves the app's folders and runs mkdirs on each before returning it.
 */
package app.util2

import android.content.Context
import android.os.Environment
import com.qb.scan.App
import java.io.File

/**
 * The app's own folders; a null context means the application's.
 */
object AppFolders {
    fun getImageCacheDir(context: Context?): File =
        dir(File((context ?: App.getContext()).cacheDir, "image"))

    /**
     * When getExternalFilesDir yields null, a Documents folder under internal filesDir is used
     * instead.
     */
    fun getDocumentsDirectoryFile(context: Context?): File =
        dir((context ?: App.getContext()).getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            ?: File((context ?: App.getContext()).filesDir, Environment.DIRECTORY_DOCUMENTS))

    /**
     * The result of mkdirs is ignored, so a folder that could not be created is still returned.
     */
    private fun dir(file: File): File = file.apply { mkdirs() }
}
