/*
 * Shows a toast with a custom icon-and-text layout, centered on screen, using the application
 * context. The default variant fixes the duration to Toast.LENGTH_SHORT.
 */
package app.util2

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.qb.scan.App
import com.qb.scan.R

object ToastUtils {

    fun showCustomToast(iconResId: Int, texts: String, duration: Int) {
        with(App.instance) {
            val toast = Toast(this)
            // With a null parent, the layout root's own layout params are not applied.
            val view = LayoutInflater.from(this).inflate(R.layout.layout_custom_toast, null)
            val imageView = view.findViewById<ImageView>(R.id.snackbarIv)
            val textView = view.findViewById<TextView>(R.id.snackbarTv)
            imageView.setImageResource(iconResId)
            textView.text = texts
            toast.view = view
            toast.duration = duration
            // Zero offsets keep the toast exactly at the screen center.
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    fun showCustomToastDefault(iconResId: Int, texts: String) {
        showCustomToast(iconResId, texts, Toast.LENGTH_SHORT)
    }

}
