/*
 * View contract a presenter calls to report a logout error, show an optional user, or show config
 * details.
 */
package app.home.view

import com.qb.scan.module.base.BaseView
import com.qb.scan.module.home.model.bean.UserEntity

import app.payment.entity.MiddleConfigEntity

interface SettingsView : BaseView {
    fun showLogoutError()
    fun showUserInfo(user: UserEntity?)
    fun showDetail(info: MiddleConfigEntity)
}
