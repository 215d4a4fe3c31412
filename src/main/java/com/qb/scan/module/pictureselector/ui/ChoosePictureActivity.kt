package com.qb.scan.module.pictureselector.ui

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.Logger
import app.util2.UmengEventTracker
import app.util2.clicks
import com.luck.picture.lib.entity.LocalMedia
import com.qb.scan.R
import com.qb.scan.databinding.LayoutChoosePicHeaderBinding
import com.qb.scan.module.pictureselector.adapter.ChoosePictureAdapter

/**
 * The camera's album: the pictures of the device's MediaStore, newest first, four to a row. A
 * picked picture goes back to the camera as its shot would: RESULT_OK with the picture's content
 * Uri under MediaStore.EXTRA_OUTPUT. The header row goes back to the camera without a picture.
 */
class ChoosePictureActivity : AppCompatActivity() {

    private lateinit var header: LayoutChoosePicHeaderBinding
    private val pictures = ArrayList<LocalMedia>()
    private lateinit var adapter: ChoosePictureAdapter

    private val readPermission: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_picture)
        title = getString(R.string.choose_pic_title_text)

        val recyclerView = findViewById<RecyclerView>(R.id.choose_pic_rv)
        recyclerView.layoutManager = GridLayoutManager(this, 4)
        header = LayoutChoosePicHeaderBinding.inflate(layoutInflater, recyclerView, false)
        header.choosePicTextView.text = getString(R.string.choose_pic_title_text)
        header.takePhotoLayout.clicks {
            UmengEventTracker.trackEvent("photo_select_camera_click")
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        header.noPermissionLayout.addView(AppCompatTextView(this).apply {
            text = getString(R.string.choose_pic_no_permission_text)
        })
        header.noPermissionLayout.clicks { requestReadPermission() }

        adapter = ChoosePictureAdapter(R.layout.adapter_picture_item, pictures)
        adapter.addHeaderView(header.root)
        adapter.setOnItemClickListener { _, _, position ->
            returnPicture(adapter.getItem(position))
        }
        recyclerView.adapter = adapter

        if (hasReadPermission()) {
            showPermissionState(true)
            loadPictures()
        } else {
            showPermissionState(false)
            requestReadPermission()
        }
    }

    private fun hasReadPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, readPermission) == PackageManager.PERMISSION_GRANTED

    private fun requestReadPermission() {
        ActivityCompat.requestPermissions(this, arrayOf(readPermission), REQUEST_READ)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_READ && hasReadPermission()) {
            showPermissionState(true)
            loadPictures()
        }
    }

    private fun showPermissionState(granted: Boolean) {
        header.noPermissionLayout.visibility = if (granted) View.GONE else View.VISIBLE
        header.hintTextView.text = getString(
            if (granted) R.string.choose_pic_hint2_text else R.string.choose_pic_no_permission_hint_text
        )
    }

    /**
     * Reads the images off the main thread, then shows them.
     */
    private fun loadPictures() {
        Thread {
            val found = queryPictures()
            runOnUiThread {
                if (!isFinishing && !isDestroyed) {
                    adapter.setList(found)
                }
            }
        }.start()
    }

    private fun queryPictures(): ArrayList<LocalMedia> {
        val list = ArrayList<LocalMedia>()
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.SIZE
        )
        try {
            contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC"
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                val mimeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)
                val widthColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH)
                val heightColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT)
                val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                    val media = LocalMedia.create()
                    media.id = id
                    media.path = uri.toString()
                    media.fileName = cursor.getString(nameColumn)
                    media.mimeType = cursor.getString(mimeColumn)
                    media.width = cursor.getInt(widthColumn)
                    media.height = cursor.getInt(heightColumn)
                    media.size = cursor.getLong(sizeColumn)
                    list.add(media)
                }
            }
        } catch (e: Exception) {
            Logger.error("ChoosePictureActivity query failed: $e")
        }
        return list
    }

    private fun returnPicture(media: LocalMedia) {
        UmengEventTracker.trackEvent("photo_select_photo_click")
        val data = Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(media.path))
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    companion object {
        private const val REQUEST_READ = 0x101
    }
}
