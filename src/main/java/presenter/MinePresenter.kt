package presenter

import app.core.UserStateManager
import app.event.UserChangedEvent
import app.model.RemoteService
import app.network.RepoEntity
import app.network.RetrofitClient
import app.payment.entity.FlyerProductEntity
import app.upgrade.AppUpgradeInfo
import app.util2.DeviceUtils
import app.util2.MmkvStore
import app.util2.RxSchedulers
import com.qb.scan.App
import com.qb.scan.module.base.BaseNetListener
import com.qb.scan.module.base.BaseObserver
import com.qb.scan.module.base.BasePresenter
import com.qb.scan.module.home.model.bean.UserEntity
import org.greenrobot.eventbus.EventBus
import view.MineView

class MinePresenter : BasePresenter<MineView>() {

    private val repository = RemoteService()

    /**
     * The settings entry checks common/appUpgradeInfo; the record, or null, goes to onUpgradeInfo.
     */
    fun openSettings() {
        if (view == null) return
        repository.requestUpgrade(type = "ANDROID", version = DeviceUtils.getVersionName(App.getContext()), object : BaseNetListener<RepoEntity<AppUpgradeInfo>>() {
            override fun onSuccess(t: RepoEntity<AppUpgradeInfo>?) {
                view?.onUpgradeInfo(t?.data)
            }

            override fun onFailure(s: String?) {
                view?.showError()
            }

            override fun onError() {
                view?.showError()
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Fetches the user; a non-null one is kept in UserStateManager and in MMKV under "USER", then
     * UserChangedEvent tells the screens.
     */
    fun loadUserInfo() {
        repository.requestUser(object : BaseNetListener<UserEntity>() {
            override fun onSuccess(t: UserEntity?) {
                if (t == null) return
                UserStateManager.user = t
                MmkvStore.putParcelable("USER", t)
                EventBus.getDefault().post(UserChangedEvent())
            }

            override fun onFailure(s: String?) {
                view?.showError()
            }

            override fun onError() {
                view?.showError()
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Loads the flyer product whose price the VIP card shows to users who never subscribed.
     */
    fun loadVipProducts() {
        if (view == null) return
        RetrofitClient.client.getApiService().getFlyerProduct()
            .compose(RxSchedulers.applySchedulers())
            .subscribe(object : BaseObserver<RepoEntity<FlyerProductEntity>>() {
                override fun onNext(t: RepoEntity<FlyerProductEntity>) {
                    view?.onFlyerProductLoaded(t.data)
                }
            })
    }
}
