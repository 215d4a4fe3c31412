package upload

import app.document.net.TransferApi
import com.qb.scan.module.base.BaseNetListener
import com.qb.scan.module.base.BasePresenter
import contract.WebUrls

/**
 * Presenter of the recognition result screen: saves a translated or
 * cleaned picture to "My documents" and then has the screen open the document list.
 */
class WordIdentifyResultPresenter : BasePresenter<WebUrls>() {
    private val transferApi = TransferApi()

    fun saveDocument(
        fileUrl: String?, category: String, transferType: String,
        result: String, suffix: String, destUrl: String
    ) {
        // view is read through ?. in every callback, so a screen detached before the upload ends
        // gets nothing.
        view?.showLoading()
        transferApi.uploadTransfer(
            fileUrl, category, transferType, result, suffix, destUrl,
            object : BaseNetListener<String>() {
                override fun onSuccess(t: String?) {
                    view?.hideLoading()
                    // The document list opens only after the upload has succeeded.
                    view?.openDocManager()
                }

                override fun onFailure(s: String?) {
                    view?.showError()
                }

                override fun onError() {
                    view?.showError()
                }

                // Nothing is left to do here, since success and failure already update the view.
                override fun onComplete() {}
            })
    }
}
