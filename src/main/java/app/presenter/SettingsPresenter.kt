/*
 * Drives the settings screen: loadUser passes each UserService outcome on to SettingsView, and
 * fetchSettings turns the fetched config map into a MiddleConfigEntity for showDetail. That entity
 * is built from the JSON strings under "app" and "attribute". Each string is parsed with fixed
 * defaults on any exception, so a successful response always yields a complete config.
 */
package app.presenter

import app.network.RepoEntity
import app.network.RetrofitClient
import app.payment.entity.AppConfig
import app.payment.entity.AttributeConfig
import app.payment.entity.MiddleConfigEntity
import app.util2.RxSchedulers
import com.qb.scan.module.base.BaseNetListener
import com.qb.scan.module.base.BaseObserver
import com.qb.scan.module.base.BasePresenter
import com.qb.scan.module.home.model.bean.UserEntity
import app.model.UserService
import app.home.view.SettingsView
import org.json.JSONObject

class SettingsPresenter : BasePresenter<SettingsView>() {
  
  val repository = UserService()
  
  fun loadUser() {
    // When no view is attached, no request is made; the callbacks still use safe calls.
    if (view == null)
      return
    repository.requestUser(object : BaseNetListener<UserEntity>() {
      override fun onSuccess(b: UserEntity?) {
        view?.showUserInfo(user = b)
      }
      
      override fun onFailure(s: String?) {
        view?.showError()
      }
      
      override fun onError() {
        view?.showError()
      }
      
      override fun onComplete() {
        view?.hideLoading()
      }
    })
  }
  
  fun fetchSettings() {
    RetrofitClient.getApiService().loadAppConfig()
                 .compose(RxSchedulers::applySchedulers)
                 .subscribe(object : BaseObserver<RepoEntity<Map<String, String?>?>>() {
                   override fun onNext(t: RepoEntity<Map<String, String?>?>) {
                     // Null data yields the default entity: empty strings, timeout 5000 and every
                     // flag false.
                     t.data?.let { map -> view?.showDetail(info = buildSettings(map)) } ?: run { view?.showDetail(info = MiddleConfigEntity(app = AppConfig(email = "", customerService = "", arcoreUrl = "", vipChecked = false), attribute = AttributeConfig(open = false, timeout = 5000, trial = false, login = false, hidden = false, vip = false, trialFunctionCount = 0))) }
                   }
                   
                   override fun onError(e: Throwable) {
                     // The base observer's error handling runs before the view shows the logout
                     // error.
                     super.onError(e)
                     view?.showLogoutError()
                   }
                   
                   override fun onComplete() {
                   
                   }
                   
                 })
  }
  
  fun parseAppConfig(data: String?): AppConfig {
    return try {
      // Null input becomes an empty string, which JSONObject rejects, so the catch returns the
      // empty AppConfig.
      val json = JSONObject(data ?: "");
      AppConfig(email = json.optString("email", ""), customerService = json.optString("customer_service", ""), arcoreUrl = json.optString("arcore_url", ""), vipChecked = json.optBoolean("vipChecked", false))
    } catch (e: Exception) {
      AppConfig(email = "", customerService = "", arcoreUrl = "", vipChecked = false)
    }
  }
  
  fun parseAttributeConfig(data: String?): AttributeConfig {
    return try {
      val json = JSONObject(data ?: "");
      // Only the exact text "true" sets a flag: a JSON true or "true" gives true, while "True" or
      // "1" gives false.
      val open = json.optString("open", "false") == "true";
      // A non-numeric timeout such as "5s" makes toLong throw, which resets every field to its
      // default, not just timeout.
      val timeout = json.optString("timeout", "5000").toLong();
      val trial = json.optString("trial", "false") == "true";
      val login = json.optString("login", "false") == "true";
      val hidden = json.optString("hidden", "false") == "true";
      val vip = json.optString("vip", "false") == "true";
      // optInt gives 0 for a missing or non-numeric count instead of throwing.
      val trialFunctionCount = json.optInt("trialFunctionCount", 0);
      
      AttributeConfig(open, timeout, trial, login, hidden, vip, trialFunctionCount)
    } catch (e: Exception) {
      AttributeConfig(open = false, timeout = 5000, trial = false, login = false, hidden = false, vip = false, trialFunctionCount = 0)
    }
  }
  
  /**
   * A missing key gives null, which each parser turns into its defaults.
   */
  private fun buildSettings(map: Map<String, String?>): MiddleConfigEntity {
    return MiddleConfigEntity(app = parseAppConfig(map["app"]), attribute = parseAttributeConfig(map["attribute"]))
  }
  
  fun release() {
    onDetach()
  }
}
