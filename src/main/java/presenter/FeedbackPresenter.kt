package presenter

import androidx.collection.ArrayMap
import api.ApiException
import app.network.RepoEntity
import app.network.RetrofitClient
import app.util.showToast
import app.util2.RxSchedulers
import com.qb.scan.module.base.BaseObserver
import com.qb.scan.module.base.BasePresenter
import contract.FeedbackView

class FeedbackPresenter : BasePresenter<FeedbackView>() {

    /**
     * Posts {contact, content, tag} to common/feedback. The loading dialog stays up until the reply;
     * a failure closes it through showError and shows the server's message when there is one.
     */
    fun submit(params: ArrayMap<String, Any>) {
        if (view == null) return
        view?.showLoading()
        RetrofitClient.client.getApiService().submitFeedback(params)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(object : BaseObserver<RepoEntity<Any>>() {
                override fun onNext(t: RepoEntity<Any>) {
                    view?.hideLoading()
                    view?.onSubmitSuccess(t.data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.showError()
                    showToast(if (e is ApiException) e.msg else "提交失败，请稍后重试")
                }
            })
    }
}
