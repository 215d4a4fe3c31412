package contract

import com.qb.scan.module.base.BaseView

/**
 * View of the recognition result screen: after a result is saved to "My documents" the screen
 * opens the document list.
 */
interface WebUrls : BaseView {
    fun openDocManager()
}
