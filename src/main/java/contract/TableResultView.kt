package contract

import com.qb.scan.module.base.BaseView

/**
 * View of the table result screen.
 */
interface TableResultView : BaseView {
    fun onDataReady()
}
