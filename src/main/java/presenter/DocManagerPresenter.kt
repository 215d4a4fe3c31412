package presenter

import app.document.net.DocumentRequest
import app.entity.DocPageEntity
import app.entity.DocPageItem
import com.qb.scan.module.base.BaseNetListener
import com.qb.scan.module.base.BasePresenter
import contract.DocManagerView

/**
 * Loads "My documents" page by page, asks for the status of documents still processing, and
 * deletes documents. Replies that arrive after the screen is gone are dropped (view is null).
 */
class DocManagerPresenter : BasePresenter<DocManagerView>() {
    private val request = DocumentRequest()

    fun getDocList(page: String, pageSize: String) {
        request.fetchPage(page, pageSize, object : BaseNetListener<DocPageEntity>() {
            override fun onSuccess(t: DocPageEntity?) {
                if (t == null) {
                    view?.showError()
                    return
                }
                view?.onListLoaded(t)
            }

            override fun onFailure(s: String?) {
                view?.showError()
            }

            override fun onError() {
                view?.showError()
            }

            override fun onComplete() {}
        })
    }

    fun queryDocStatus(ids: Array<Int>) {
        request.fetchDocumentsByIds(ids, object : BaseNetListener<ArrayList<DocPageItem>>() {
            override fun onSuccess(t: ArrayList<DocPageItem>?) {
                view?.updateItemStatus(t)
            }

            override fun onFailure(s: String?) {}

            override fun onError() {}

            override fun onComplete() {}
        })
    }

    fun deleteDocs(ids: Array<Int>) {
        view?.showLoading()
        request.removeDocumentsByIds(ids, object : BaseNetListener<Any>() {
            override fun onSuccess(t: Any?) {
                view?.hideLoading()
                view?.finishRefresh()
            }

            override fun onFailure(s: String?) {
                view?.showError()
            }

            override fun onError() {
                view?.showError()
            }

            override fun onComplete() {}
        })
    }
}
