/*
 * Specializes the item provider for collapsible tree nodes.
 */
package provider

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 可折叠列表数据项
 *
 */
abstract class NodeItemProvider : MultiTypeItemProvider<BaseNode>() {

    override fun getAdapter(): BaseNodeAdapter? {
        // Returns null when the weakly held adapter is gone or is not a BaseNodeAdapter.
        return super.getAdapter() as? BaseNodeAdapter
    }
}
