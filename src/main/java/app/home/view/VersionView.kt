/*
 * View contract for delivering optional upgrade info, an optional user, or an update error message
 * to the screen.
 */
package app.home.view

import com.qb.scan.module.base.BaseView
import com.qb.scan.module.home.model.bean.UserEntity

import app.upgrade.AppUpgradeInfo

interface VersionView : BaseView {
    fun showUpdate(info: AppUpgradeInfo?)
    fun showUser(user: UserEntity?)
    fun showUpdateError(message: String?)
}
