/*
 * Sends one conversion record to the server through saveDocument. It follows ScanApi's pattern:
 * data goes to onSuccess, a failure to the no-argument onError, and completion to onComplete.
 */
package app.document.net

import androidx.collection.ArrayMap
import app.network.RepoEntity
import app.network.RetrofitClient
import app.util2.RxSchedulers
import com.qb.scan.module.base.BaseNetListener
import com.qb.scan.module.base.BaseObserver

/**
 * 提交数据的接口
 */
class TransferApi {
    /**
     * 提交转换记录
     */
    fun uploadTransfer(
        url: String?, category: String, transferType: String,
        result: String?, suffix: String, destUrl:String, listener: BaseNetListener<String>
    ) {
        // Values are nullable because url and result may be null; those entries are still put in
        // the map rather than left out.
        val params = ArrayMap<String, Any?>()
        params["url"] = url
        params["category"] = category
        params["transferType"] = transferType
        params["result"] = result
        params["suffix"] = suffix
        // destUrl is sent under "fileUrl" and url under "url", so the two addresses must not be
        // swapped.
        params["fileUrl"] = destUrl
        // The cast changes only the static type; null values stay in the map.
        val call = RetrofitClient.getApiService().saveDocument(params as ArrayMap<String, Any>)
        call.compose(RxSchedulers.instance::applySchedulers)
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
