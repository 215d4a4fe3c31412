package contract

import app.upgrade.AppUpgradeInfo
import com.qb.scan.module.base.BaseView

/**
 * About screen callbacks; the upgrade record is null when the server has none.
 */
interface AboutUsView : BaseView {
    fun showUpdate(upgradeInfo: AppUpgradeInfo?)
}
