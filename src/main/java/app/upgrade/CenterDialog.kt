package app.upgrade

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.util.dpToPx

/**
 * A dialog holding the given view at gravity, marginDp from the screen's sides.
 */
class CenterDialog(context: Context, theme: Int, view: View, gravity: Int, marginDp: Int) :
    Dialog(context, theme) {
    init {
        setContentView(view)
        window?.let {
            it.setGravity(gravity)
            // The margin goes on the decor view as side padding, so the MATCH_PARENT width still
            // leaves marginDp on each side.
            val margin = dpToPx(marginDp.toFloat())
            it.decorView.setPadding(margin, 0, margin, 0)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
