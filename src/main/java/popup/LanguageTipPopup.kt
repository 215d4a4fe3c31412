package popup

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.dpToPx
import com.qb.scan.R

/**
 * A small bubble under the anchor (the translate screen's language bar) telling that the languages
 * can be switched there. It shows at once and closes on a touch outside or after 3 s.
 */
class LanguageTipPopup(private val activity: Activity, anchor: View) :
    PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    private val handler = Handler(Looper.getMainLooper())

    init {
        val root = LayoutInflater.from(activity)
            .inflate(R.layout.popup_bubble_translate, null, false) as LinearLayout
        root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        root.background = ContextCompat.getDrawable(activity, R.drawable.bg_bubble)
        val padding = dpToPx(8f)
        root.setPadding(padding * 2, padding, padding * 2, padding)
        root.addView(TextView(activity).apply {
            text = "点击这里切换翻译语言"
            textSize = 13f
            setTextColor(ContextCompat.getColor(activity, R.color.white))
        })
        contentView = root
        isOutsideTouchable = true
        isFocusable = false
        // The anchor must be attached to a window, or showing would throw.
        if (!activity.isFinishing && !activity.isDestroyed && anchor.windowToken != null) {
            root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            showAsDropDown(anchor, (anchor.width - root.measuredWidth) / 2, dpToPx(4f))
            handler.postDelayed({ dismissSafely() }, 3000)
        }
    }

    private fun dismissSafely() {
        if (isShowing && !activity.isFinishing && !activity.isDestroyed) {
            dismiss()
        }
    }
}
