package provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.util.getItemView
import java.lang.ref.WeakReference

/**
 * 多类型Adapter下的数据项
 *
 */
abstract class MultiTypeItemProvider<T> {

    /**
     * Must be assigned before any member reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Held weakly so a provider never keeps its adapter alive; getAdapter returns null once the
     * adapter is collected or before setAdapter runs.
     */
    private var adapterRef: WeakReference<BaseProviderMultiAdapter<T>>? = null
    /**
     * Lists are created on first use only, with no locking, so they must be touched from one
     * thread, normally the main thread.
     */
    private val childClickIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }
    private val longClickIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    open fun getAdapter(): BaseProviderMultiAdapter<T>? = adapterRef?.get()

    fun setAdapter(adapter: BaseProviderMultiAdapter<T>) {
        this.adapterRef = WeakReference(adapter)
    }

    /**
     * 当前 Item 使用的布局资源 id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getItemViewType(): Int

    /**
     * 为当前的provider创建一个viewHolder
     */
    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflates with the parent so its layout params apply; viewType is ignored by this
        // default.
        return BaseViewHolder(parent.getItemView(getLayoutId()))
    }

    abstract fun convert(helper: BaseViewHolder, item: T)

    open fun convertPayloads(helper: BaseViewHolder, item: T, payloads: List<Any>) {}

    /**
     * 添加子View的点击事件。
     */
    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        // Duplicates are kept; the same id added twice appears twice in the returned list.
        viewIds.forEach { childClickIds.add(it) }
    }

    /**
     * 添加子View的长按事件。
     */
    fun addLongClickViewIds(@IdRes vararg viewIds: Int) {
        viewIds.forEach { longClickIds.add(it) }
    }

    /**
     * Returns the live list itself, so callers see later additions and can change it.
     */
    fun getChildClickViewIds() = childClickIds

    fun getLongClickViewIds() = longClickIds

    open fun onItemClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}
    open fun onItemChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}
    /**
     * Returning true consumes the long click.
     */
    open fun onItemLongClick(helper: BaseViewHolder, view: View, data: T, position: Int) = false

    open fun onItemChildLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        return false
    }

    /**
     * Called when a view created by this adapter has been attached to a window.
     *
     * @param holder The Holder of the view being attached.
     */
    open fun onViewAttachedToWindow(holder: BaseViewHolder) {}

    /**
     * Called when a view created by this adapter has been recycled.
     *
     * @param viewHolder The Holder of the view being recycled.
     */
    open fun onViewRecycled(viewHolder: BaseViewHolder, position: Int) {}

    /**
     * Called when a view created by this adapter has been detached from its window.
     *
     * @param holder The Holder of the view being detached from its window.
     */
    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {}
}
