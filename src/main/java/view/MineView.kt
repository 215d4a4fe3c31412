package view

import app.payment.entity.FlyerProductEntity
import app.payment.entity.UnsubscribeEntity
import app.upgrade.AppUpgradeInfo
import com.qb.scan.module.base.BaseView

/**
 * Mine tab callbacks; every argument here may be null.
 */
interface MineView : BaseView {
    /**
     * Each of these is also called with null, so implementations must check before use.
     */
    fun onUpgradeInfo(upgradeInfo: AppUpgradeInfo?)
    fun onFlyerProductLoaded(product: FlyerProductEntity?)
    fun onUnsubscribed(response: UnsubscribeEntity?)
}
