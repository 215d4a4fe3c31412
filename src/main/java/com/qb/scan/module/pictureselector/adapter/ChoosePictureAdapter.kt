/*
 * Binds each selected LocalMedia to a grid cell: the image is loaded into picture_iv through
 * ImageLoader, and the cell's end margin is set from its position so that every fourth cell gets
 * no gap after it.
 */
package com.qb.scan.module.pictureselector.adapter

import android.net.Uri
import android.util.Log
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.qb.scan.R

import app.util2.ImageLoader

class ChoosePictureAdapter(layoutId: Int, data: ArrayList<LocalMedia>) :
    BaseQuickAdapter<LocalMedia, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: LocalMedia) {
        Log.i("devtag", "ChoosePictureAdapter ${getItemPosition(item)} ${item.path}")

        var ivPicture: ImageView = holder.getView(R.id.picture_iv)
        val path: String = item.path
        // Content-scheme paths are handed to the loader as a parsed Uri; any other path is passed
        // on as the plain String.
        val resource: Any = if (PictureMimeType.isContent(path)) Uri.parse(path) else path

        ImageLoader.loadImage(resource, ivPicture)

        // The cast holds only when picture_iv is the item's root view, because only direct
        // children of a RecyclerView carry RecyclerView.LayoutParams.
        var params = ivPicture.layoutParams as RecyclerView.LayoutParams
        // Positions 0, 4, 8 and so on get marginEnd 0, while positions 1, 2, 3, 5 and so on get
        // dp_4.
        if (holder.layoutPosition % 4 != 0) {
            params.marginEnd =
                ivPicture.context.resources.getDimension(R.dimen.dp_4).toInt()
        } else {
            params.marginEnd = 0
        }
        // Assigning the params back makes the view request a layout with the new margin.
        ivPicture.layoutParams = params
    }

}
