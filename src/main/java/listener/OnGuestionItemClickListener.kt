package listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

fun interface OnGuestionItemClickListener {
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
