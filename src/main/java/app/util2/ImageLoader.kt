package app.util2

import android.widget.ImageView
import app.ui.DimenUtils
import b3.e0_2
import b3.l_2
import com.bumptech.glide.request.RequestOptions
import com.qb.scan.R
import t2.j_2

object ImageLoader {
    /**
     * Shows the placeholder while loading and uses the j_2.e cache option before binding into the
     * view.
     */
    fun  loadImage(o:Any?,imageView: ImageView){
        app.core.ImageLoader.with(imageView.context)
            .k(o)
            .i()
            .E0(R.drawable.image_placeholder)
            .q(j_2.e)
            .s1(imageView)
    }
    fun loadRoundedImage(url: String?, imageView: ImageView,corner:Float) {
        // The pixel corner radius comes from converting corner with DimenUtils.toPx, so callers
        // pass the unconverted value.
        val options: RequestOptions = RequestOptions().V0(
            r2.g(l_2(),e0_2( DimenUtils.toPx(corner))), true)
        app.core.ImageLoader.with(imageView.context)
            .s(url)
            .e(options)
            .s1(imageView)
    }
    fun loadImageUrl(url: String?, imageView: ImageView) {
        app.core.ImageLoader.with(imageView.context)
            .s(url)
            .s1(imageView)
    }
}
