/*
 * Wraps five document endpoints of the shared API service in callback-style methods, so callers
 * receive results through a BaseNetListener instead of handling Rx streams. Each method gets a
 * call from RetrofitClient.getApiService(), routes it through the shared RxSchedulers transformer
 * and subscribes an anonymous BaseObserver. That observer unwraps the RepoEntity envelope. onNext
 * hands only its data to the listener, while onError and onComplete are passed on without
 * arguments. No state is held between calls, so each request stands alone and the methods can be
 * called in any order.
 */
package app.document.net

import androidx.collection.ArrayMap
import app.entity.TransformResultEntity
import app.network.RepoEntity
import app.network.RetrofitClient
import app.util2.RxSchedulers
import com.qb.scan.module.base.BaseNetListener
import com.qb.scan.module.base.BaseObserver

class ApiRequests {
    /**
     * 查询上传任务结果
     */
    fun getDetail(id: String, listener: BaseNetListener<TransformResultEntity>) {
        // The request body is built here with the single key "id". The other methods in this class
        // take a ready-made map from the caller instead.
        val map = ArrayMap<String, Any>()
        map.put("id", id)
        // The subscription handle is not kept by this class, so nothing here can stop the request
        // once it has started.
        RetrofitClient.getApiService().getDocumentInfo(map)
            .compose(RxSchedulers.instance::applySchedulers)
            .subscribe(object : BaseObserver<RepoEntity<TransformResultEntity>>() {
                override fun onError(e: Throwable) {
                    // super.onError runs first so that whatever BaseObserver does on errors still
                    // happens. The Throwable stops there, and the listener learns only that an
                    // error occurred.
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<TransformResultEntity>) {
                    // Only the data field of the envelope reaches the listener. Any other fields
                    // of RepoEntity are dropped at this point.
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })
    }

    /**
     * 提交参数
     */
    fun convertToExcel(
        params: ArrayMap<String, Any>,
        listener: BaseNetListener<String>
    ) {
        // params is forwarded unchanged, so the caller decides every key sent to this endpoint.
        RetrofitClient.getApiService().convertToExcel(params).compose(RxSchedulers.instance::applySchedulers)
            .subscribe(object : BaseObserver<RepoEntity<String>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<String>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })
    }

    /**
     * 提交参数
     */
    fun convertToWord(
        params: ArrayMap<String, Any>,
        listener: BaseNetListener<String>
    ) {
        // This sends the same map shape as convertToExcel but through a different endpoint.
        RetrofitClient.getApiService().convertToWord(params)
            .compose(RxSchedulers.instance::applySchedulers)
            .subscribe(object : BaseObserver<RepoEntity<String>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<String>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })
    }

    /**
     * 保存文档
     */
    fun saveDocument(
        params: ArrayMap<String, Any>,
        listener: BaseNetListener<String>
    ) {
        RetrofitClient.getApiService().saveDocument(params)
            .compose(RxSchedulers.instance::applySchedulers)
            .subscribe(object : BaseObserver<RepoEntity<String>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<String>) {
                    // The String result is passed on as received. This class neither parses it nor
                    // checks it.
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })
    }

    /**
     * 上传目录表
     */
    fun convertTextToFile(
        params: ArrayMap<String, Any>,
        listener: BaseNetListener<String>
    ) {
        // Every method repeats the same wiring: schedulers first, then a forwarding observer. A
        // change to that pattern has to be made in each method separately.
        RetrofitClient.getApiService().convertTextToFile(params).compose(RxSchedulers.instance::applySchedulers)
            .subscribe(object : BaseObserver<RepoEntity<String>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<String>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })
    }
}
