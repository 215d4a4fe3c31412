package app.util2

import android.widget.ImageView
import app.util.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.qb.scan.R

object ImageLoader {
    /**
     * Shows the placeholder while loading and uses the AUTOMATIC cache option before binding into the
     * view.
     */
    fun  loadImage(o:Any?,imageView: ImageView){
        Glide.with(imageView.context)
            .load(o)
            .centerCrop()
            .placeholder(R.drawable.image_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(imageView)
    }
    fun loadRoundedImage(url: String?, imageView: ImageView,corner:Float) {
        // The pixel corner radius comes from converting corner with dpToPx, so callers
        // pass the unconverted value.
        val options: RequestOptions = RequestOptions().transform(
            MultiTransformation(CenterCrop(),RoundedCorners( dpToPx(corner))))
        Glide.with(imageView.context)
            .load(url)
            .apply(options)
            .into(imageView)
    }
    fun loadImageUrl(url: String?, imageView: ImageView) {
        Glide.with(imageView.context)
            .load(url)
            .into(imageView)
    }
}
