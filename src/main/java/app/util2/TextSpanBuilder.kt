/*
 * Wraps s so its first character is drawn at DeviceUtils.getPixelOffset(resId) pixels. setSpan
 * throws if s is empty.
 */
package app.util2

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

object TextSpanBuilder {

    fun buildScaledText(s: String, resId: Int): SpannableStringBuilder {
        val sp = SpannableStringBuilder(s)
        val span = AbsoluteSizeSpan(DeviceUtils.getPixelOffset(resId))
        sp.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return sp
    }
}
