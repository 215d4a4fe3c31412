/*
 * Issues user requests through the shared Retrofit client and bridges each Rx reply to a
 * BaseNetListener. subscribeWith applies the app's schedulers, maps each reply with pick and
 * routes errors by kind.
 */
package app.model

import api.ApiException
import app.network.RepoEntity
import app.network.RetrofitClient
import app.util2.RxSchedulers
import com.qb.scan.module.base.BaseNetListener
import com.qb.scan.module.base.BaseObserver
import com.qb.scan.module.home.model.bean.UserEntity
import io.reactivex.Observable

open class UserService {
    fun requestUser(listener: BaseNetListener<UserEntity>) {
        RetrofitClient.client.getApiService().getUserInfo()
            .subscribeWith(listener) { it.data }
    }

    /**
     * A server refusal (ApiException) reaches onFailure with its message; any other error, onError.
     */
    protected fun <T : Any, R> Observable<T>.subscribeWith(listener: BaseNetListener<R>, pick: (T) -> R?) {
        compose(RxSchedulers.applySchedulers())
            .subscribe(object : BaseObserver<T>() {
                override fun onNext(t: T) {
                    // pick may return null, as when requestUser gets a reply without data;
                    // onSuccess accepts a nullable value.
                    listener.onSuccess(pick(t))
                }

                override fun onError(e: Throwable) {
                    // super logs the error before the listener is told.
                    super.onError(e)
                    if (e is ApiException) listener.onFailure(e.msg) else listener.onError()
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })
    }
}
