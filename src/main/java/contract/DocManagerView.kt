package contract

import app.entity.DocPageEntity
import app.entity.DocPageItem
import com.qb.scan.module.base.BaseView

/**
 * View of "My documents": a page of the list, fresh status of items still processing, and a
 * reload after a change such as a deletion.
 */
interface DocManagerView : BaseView {
    fun onListLoaded(dataList: DocPageEntity)
    fun updateItemStatus(items: ArrayList<DocPageItem>?)
    fun finishRefresh()
}
