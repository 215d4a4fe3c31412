/*
 * Shows the login block of the user screen and performs login and logout. The stored
 * "LOGIN_USERNAME" value is the login state. refreshLoginState reads it to choose which rows show
 * and which click action is attached, the login dialog reports back through LoginResultCallback,
 * and logout clears the name. saveUser caches a user in UserStateManager and in MmkvStore under
 * "USER", then posts UserChangedEvent.
 */
package com.qb.scan.module.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.qb.scan.R
import com.qb.scan.databinding.ActivityUserInfoBinding
import com.qb.scan.module.base.BaseActivity
import com.qb.scan.module.base.BaseObserver
import com.qb.scan.module.base.BasePresenter
import com.qb.scan.module.base.BaseView
import com.qb.scan.module.home.model.bean.UserEntity
import app.network.RepoEntity
import app.network.RetrofitClient
import app.core.UserStateManager
import app.util2.clicks
import app.util2.MmkvStore
import app.util2.RxSchedulers
import ui.login.LoginDialog
import app.event.UserChangedEvent
import org.greenrobot.eventbus.EventBus

class UserInfoActivity : BaseActivity<ActivityUserInfoBinding, BaseView, BasePresenter<BaseView>>(),
    BaseView {

    companion object {
        /**
         * Starts the screen from any Context with no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, UserInfoActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityUserInfoBinding {
        return ActivityUserInfoBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError() {

    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_f8f8f8)
            .statusBarColor(R.color.ColorPrimary)
            .statusBarDarkFont(false)
            .autoNavigationBarDarkModeEnable(true)
            .fitsSystemWindows(true)
            .init()

        binding.backImage.clicks {
            finish()
        }
        // Without the config's login switch there are no login rows, so refreshLoginState is
        // never reached.
        if (UserStateManager.needLogin()) {
            binding.loginText.visibility = View.VISIBLE
            refreshLoginState()
        } else {
            binding.loginText.visibility = View.GONE
            binding.pleaseLoginText.visibility = View.GONE
            binding.loginNameText.visibility = View.GONE
            binding.logoutText.visibility = View.GONE
        }
    }

    /**
     * May run many times; each call sets the row visibility and attaches the click action for the
     * current state.
     */
    fun refreshLoginState() {
        val name = MmkvStore.getString("LOGIN_USERNAME")
        if (name.isEmpty()) {
            binding.pleaseLoginText.visibility = View.VISIBLE
            binding.loginNameText.visibility = View.GONE
            binding.logoutText.visibility = View.GONE
            binding.loginText.clicks {
                // The name is checked again at click time because the listener stays on loginText
                // after a later login, so a logged-in user does not get the dialog again.
                if (MmkvStore.getString("LOGIN_USERNAME").isEmpty()) {
                    val loginDialog = LoginDialog.create(this, LoginResultCallback(this))
                    loginDialog.show()
                }
            }
        } else {
            binding.pleaseLoginText.visibility = View.GONE
            binding.loginNameText.visibility = View.VISIBLE
            binding.logoutText.visibility = View.VISIBLE
            binding.loginNameText.text = name
            binding.logoutText.clicks {
                // Clearing the stored name is what logs out. The user record is then fetched again
                // and the rows are redrawn at once, without waiting for that request.
                MmkvStore.putValue("LOGIN_USERNAME", "")
                fetchUserInfo()
                refreshLoginState()
            }
        }
    }

    private fun fetchUserInfo() {
        RetrofitClient.getApiService().getUserInfo()
            .compose(RxSchedulers::applySchedulers)
            .subscribe(object : BaseObserver<RepoEntity<UserEntity>>() {
                override fun onNext(repoEntity: RepoEntity<UserEntity>) {
                    // A response without data leaves the cached user unchanged, since saveUser
                    // ignores null.
                    saveUser(repoEntity.data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onComplete() {

                }
            })
    }

    private fun saveUser(user: UserEntity?) {
        if (user != null) {
            UserStateManager.user = user
            MmkvStore.putParcelable("USER", user)
            // The event is posted after both caches are written, so receivers read the new user.
            EventBus.getDefault().post(UserChangedEvent())
        }
    }

    /**
     * Holds a reference to the activity for as long as the dialog keeps this callback. On success,
     * the current user is copied with UserStateManager.clone and saved, which also posts
     * UserChangedEvent; refreshLoginState runs whether or not the login worked.
     */
    class LoginResultCallback(private val activity: UserInfoActivity): Function1<Boolean, Unit> {
        override fun invoke(success: Boolean) {
            if (success) {
                activity.saveUser(UserStateManager.clone(UserStateManager.user))
            }
            activity.refreshLoginState()
        }
    }
}
