/*
 * Loads payment config, the current user and order details for a PayView through PayRepository.
 * Each load returns early when no view is attached. Otherwise it hands the repository a listener
 * that forwards the payload or an error to whatever view is attached when the callback runs.
 * Config errors go to showConfigError, while user and order errors go to showError.
 */
package app.pay

import com.qb.scan.module.base.BaseNetListener
import com.qb.scan.module.base.BasePresenter
import com.qb.scan.module.home.model.bean.UserEntity

import app.payment.entity.OrderReqEntity
import app.payment.entity.PayEntity
import app.payment.entity.RepoProductEntity

/**
 * Presenter for PayView. Each load shows loading first and hides it when the listener's
 * onComplete or onError runs (a failed request ends in onError alone).
 */
class PayPresenter : BasePresenter<PayView>() {
    /**
     * A single repository serves all three loads, and each call starts its own request.
     */
    private val repository = PayRepository()

    fun loadConfig() {
        // With no view attached, neither the loader nor the request starts.
        if (view == null) return
        view?.let {
            it.showLoading()
        }
        repository.fetchConfig(object : BaseNetListener<RepoProductEntity?>() {
            override fun onSuccess(data: RepoProductEntity?) {
                // The view is read again here because it may have detached while the request was
                // running.
                view?.showConfig(data)
            }

            override fun onComplete() {
                view?.let {
                    it.hideLoading()
                }
            }

            override fun onError() {
                view?.hideLoading()
                view?.showConfigError()
            }

            // Shows the error but does not hide the loader, leaving that to onComplete or onError.
            override fun onFailure(msg: String?) {
                view?.showConfigError()
            }
        })
    }

    fun loadUserInfo() {
        if (view == null) return
        view?.let {
            it.showLoading()
        }
        repository.fetchUserInfo(object : BaseNetListener<UserEntity?>() {
            override fun onSuccess(data: UserEntity?) {
                view?.showUser(data)
            }

            override fun onComplete() {
                view?.let {
                    it.hideLoading()
                }
            }

            override fun onError() {
                view?.let {
                    it.hideLoading()
                    it.showError()
                }
            }

            override fun onFailure(msg: String?) {
                view?.let {
                    it.showError()
                }
            }
        })
    }

    fun loadDetail(params: OrderReqEntity) {
        if (view == null) return
        view?.let {
            it.showLoading()
        }
        repository.fetchDetail(params, object : BaseNetListener<PayEntity?>() {
            override fun onSuccess(data: PayEntity?) {
                // data may be null, and PayView.showDetail accepts null.
                view?.showDetail(data)
            }

            override fun onComplete() {
                view?.let{
                    it.hideLoading()
                }
            }

            override fun onError() {
                view?.let{
                    it.hideLoading()
                    it.showError()
                }
            }

            override fun onFailure(msg: String?) {
                view?.let{
                    it.showError()
                }
            }
        })
    }
}
