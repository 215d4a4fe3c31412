/*
 * Backs the version screen with two RemoteService requests: checkVersion asks about an upgrade for
 * the running Android build, and fetchUser loads the current user. Each request returns at once
 * when no view is attached.
 */
package app.presenter

import app.network.RepoEntity
import app.util2.DeviceUtils
import com.qb.scan.App
import com.qb.scan.module.base.BaseNetListener
import com.qb.scan.module.base.BasePresenter
import com.qb.scan.module.home.model.bean.UserEntity
import app.upgrade.AppUpgradeInfo
import app.model.RemoteService
import app.home.view.VersionView

class VersionPresenter : BasePresenter<VersionView>() {
  
  val repository = RemoteService()
  
  fun checkVersion() {
    if (view == null) return
    // The platform is sent as the fixed string "ANDROID", and the version as the installed version
    // name read from the application context.
    repository.requestUpgrade(type = "ANDROID", version = DeviceUtils.getVersionName(App.Companion.getContext()), object : BaseNetListener<RepoEntity<AppUpgradeInfo>>() {
      override fun onSuccess(b: RepoEntity<AppUpgradeInfo>?) {
        // A null response passes null info to the view instead of skipping the call.
        view?.showUpdate(info = b?.data)
      }
      
      override fun onFailure(s: String?) {
        view?.showUpdateError(s)
      }
      
      override fun onError() {
      
      }
      
      override fun onComplete() {
      
      }
    })
  }
  
  fun fetchUser() {
    if (view == null)
      return
    repository.requestUser(object : BaseNetListener<UserEntity>() {
      override fun onFailure(s: String?) {
        view?.showError()
      }
      
      override fun onError() {
        view?.showError()
      }
      
      override fun onComplete() {
      
      }
      
      override fun onSuccess(b: UserEntity?) {
        view?.showUser(user = b)
      }
      
    })
  }
}
