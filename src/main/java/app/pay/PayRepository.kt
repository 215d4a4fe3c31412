/*
 * Fetches product config, user info and order details from the API service and relays each result
 * to a BaseNetListener. Each fetch builds its Retrofit call, applies RxSchedulers.applySchedulers,
 * and subscribes a private observer. The observer unwraps RepoEntity.data in onNext and forwards
 * onError and onComplete to the listener, so the listener never sees the envelope.
 */
package app.pay

import app.network.RepoEntity
import app.network.RetrofitClient
import app.payment.entity.OrderReqEntity
import app.payment.entity.PayEntity
import app.payment.entity.RepoProductEntity
import app.util2.RxSchedulers

import com.qb.scan.module.base.BaseNetListener
import com.qb.scan.module.base.BaseObserver
import com.qb.scan.module.home.model.bean.UserEntity

class PayRepository {
    fun fetchConfig(listener: BaseNetListener<RepoProductEntity?>) {
        val api = RetrofitClient.client.getApiService().listProducts()
        // Which threads run the request and its callbacks is left to applySchedulers.
        api.compose(RxSchedulers::applySchedulers)
            .subscribe(
                ConfigObserver(listener)
            )
    }

    fun fetchUserInfo(listener: BaseNetListener<UserEntity?>) {
        val api = RetrofitClient.client.getApiService().getUserInfo()
        api.compose(RxSchedulers::applySchedulers)
            .subscribe(
                UserObserver(listener)
            )
    }

    fun fetchDetail(params: OrderReqEntity, listener: BaseNetListener<PayEntity?>) {
        val api = RetrofitClient.client.getApiService().placeOrder(params)
        api.compose(RxSchedulers::applySchedulers)
            .subscribe(
                DetailObserver(listener)
            )
    }

    /**
     * Adapts the Rx callbacks for product config to the listener; the user and detail observers
     * follow the same shape.
     */
    private class ConfigObserver(private val listener: BaseNetListener<RepoProductEntity?>) :
        BaseObserver<RepoEntity<RepoProductEntity>>() {
        override fun onError(e: Throwable) {
            // BaseObserver's own error handling runs first, and only then is the listener told.
            super.onError(e)
            listener.onError()
        }

        override fun onNext(t: RepoEntity<RepoProductEntity>) {
            // Only the data payload is passed on, and the listener's type accepts null.
            listener.onSuccess(t.data)
        }

        override fun onComplete() {
            listener.onComplete()
        }
    }

    private class UserObserver(private val listener: BaseNetListener<UserEntity?>) :
        BaseObserver<RepoEntity<UserEntity>>() {
        override fun onError(e: Throwable) {
            super.onError(e)
            listener.onError()
        }

        override fun onNext(t: RepoEntity<UserEntity>) {
            listener.onSuccess(t.data)
        }

        override fun onComplete() {
            listener.onComplete()
        }
    }

    private class DetailObserver(private val listener: BaseNetListener<PayEntity?>) :
        BaseObserver<RepoEntity<PayEntity>>() {
        override fun onError(e: Throwable) {
            super.onError(e)
            listener.onError()
        }

        override fun onNext(t: RepoEntity<PayEntity>) {
            listener.onSuccess(t.data)
        }

        override fun onComplete() {
            listener.onComplete()
        }
    }
}
