package contract

import com.qb.scan.module.base.BaseView

interface IdentifyResultView : BaseView
