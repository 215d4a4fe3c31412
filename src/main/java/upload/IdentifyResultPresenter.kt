package upload

import com.qb.scan.module.base.BasePresenter
import contract.IdentifyResultView

/**
 * Adds nothing to BasePresenter. It only binds it to IdentifyResultView.
 */
class IdentifyResultPresenter : BasePresenter<IdentifyResultView>()
