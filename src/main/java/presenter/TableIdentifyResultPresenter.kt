package presenter

import com.qb.scan.module.base.BasePresenter
import contract.TableResultView

/**
 * The table result screen makes no request of its own: its data comes in the intent.
 */
class TableIdentifyResultPresenter : BasePresenter<TableResultView>()
