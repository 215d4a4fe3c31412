package app.pay

import com.qb.scan.module.base.BaseView
import com.qb.scan.module.home.model.bean.UserEntity

import app.payment.entity.PayEntity
import app.payment.entity.RepoProductEntity

/**
 * Screen callbacks driven by PayPresenter; each data argument may be null.
 */
interface PayView : BaseView {
    fun showDetail(entity: PayEntity?)
    fun showConfigError()
    fun showUser(data: UserEntity?)
    fun showConfig(data: RepoProductEntity?)
}
