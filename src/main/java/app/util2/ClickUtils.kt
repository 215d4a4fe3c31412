/*
 * Installs a click listener that drops repeat clicks on the same view within
 * ClickGuard.sClickInterval milliseconds. The check reads and writes the global fields in
 * ClickGuard, so all views share one record. A click on a different view than the last one always
 * runs at once, whatever the time.
 */
package app.util2

import android.view.View
import app.util2.ClickGuard.sClickInterval
import app.util2.ClickGuard.sLastClickTime
import app.util2.ClickGuard.sLastClicksHashCode

/**
 * 基于hashCode的防抖
 */
fun View.clicks(clickAction: () -> Unit) {
    setOnClickListener { view ->

        if (this.hashCode() != sLastClicksHashCode) {
            sLastClicksHashCode = hashCode()
            sLastClickTime = System.currentTimeMillis()
            clickAction()
        } else {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - sLastClickTime > sClickInterval) {
                sLastClickTime = System.currentTimeMillis()
                clickAction()
            }
        }
    }
}

/**
 * Both methods only call clicks, so each replaces any listener already set on the view.
 */
object ClickUtils {
    fun setDebouncedClickListener(view: View, clickAction: () -> Unit) = view.clicks(clickAction)

    fun setOnSingleClickListener(view: View, clickAction: () -> Unit) = view.clicks(clickAction)
}
