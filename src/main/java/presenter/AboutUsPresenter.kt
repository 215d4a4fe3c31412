package presenter

import app.model.RemoteService
import app.network.RepoEntity
import app.upgrade.AppUpgradeInfo
import app.util.showToast
import app.util2.DeviceUtils
import com.qb.scan.App
import com.qb.scan.module.base.BaseNetListener
import com.qb.scan.module.base.BasePresenter
import contract.AboutUsView

class AboutUsPresenter : BasePresenter<AboutUsView>() {

    private val repository = RemoteService()

    /**
     * Asks common/appUpgradeInfo about this version; a reply without data reaches the view as null.
     */
    fun checkUpdate() {
        if (view == null) return
        repository.requestUpgrade(type = "ANDROID", version = DeviceUtils.getVersionName(App.getContext()), object : BaseNetListener<RepoEntity<AppUpgradeInfo>>() {
            override fun onSuccess(t: RepoEntity<AppUpgradeInfo>?) {
                view?.showUpdate(t?.data)
            }

            override fun onFailure(s: String?) {
                // The check was asked for by hand, so the server's refusal is shown.
                showToast(s)
                view?.showError()
            }

            override fun onError() {
                view?.showError()
            }

            override fun onComplete() {
            }
        })
    }
}
