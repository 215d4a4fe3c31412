/*
 * Issues list, page and delete requests for document records through the shared API service and
 * reports each outcome to a BaseNetListener. All three methods follow one path: build the request,
 * apply the RxSchedulers transformer, then subscribe a BaseObserver. That observer passes
 * RepoEntity.data to onSuccess and reports errors and completion without details. No state is
 * kept, so calls are independent of each other.
 */
package app.document.net

import androidx.collection.ArrayMap
import app.entity.DocPageEntity
import app.entity.DocPageItem
import app.network.RepoEntity
import app.network.RetrofitClient
import app.util2.RxSchedulers
import com.qb.scan.module.base.BaseNetListener
import com.qb.scan.module.base.BaseObserver

class DocumentRequest {
    fun fetchDocumentsByIds(ids: Array<Int>, listener: BaseNetListener<ArrayList<DocPageItem>>) {
        val map = ArrayMap<String, Any>()
        // The whole Array<Int> is stored under the single key "ids". How it is encoded depends on
        // the API service, not on this class.
        map.put("ids", ids)
        RetrofitClient.getApiService()
            .listDocuments(map).compose(RxSchedulers.instance::applySchedulers)
            .subscribe(object : BaseObserver<RepoEntity<ArrayList<DocPageItem>>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<ArrayList<DocPageItem>>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })
    }

    /**
     * Paging values go as two separate String arguments rather than a map, so callers must convert
     * numbers first. For example, page 1 with size 20 is sent as "1" and "20".
     */
    fun fetchPage(page: String, pageSize: String, listener: BaseNetListener<DocPageEntity>) {
        RetrofitClient.getApiService().getDocumentPage(page, pageSize)
            .compose(RxSchedulers.instance::applySchedulers)
            .subscribe(object : BaseObserver<RepoEntity<DocPageEntity>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<DocPageEntity>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })
    }

    /**
     * Builds the same "ids" map as fetchDocumentsByIds. The listener is typed Any because the
     * response data is not interpreted here.
     */
    fun removeDocumentsByIds(ids: Array<Int>, listener: BaseNetListener<Any>) {
        val map = ArrayMap<String, Any>()
        map.put("ids", ids)
        RetrofitClient.getApiService().removeDocument(map)
            .compose(RxSchedulers.instance::applySchedulers)
            .subscribe(object : BaseObserver<RepoEntity<Any>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<Any>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })
    }
}
