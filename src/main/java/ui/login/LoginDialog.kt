/*
 * Shows a non-cancelable login dialog that validates a name and password, then checks them against
 * UserStateManager's local account or sends them to the login API. Validation stops at the first
 * failed rule and shows a toast. On success, both paths store the name under LOGIN_USERNAME,
 * dismiss the dialog and then call onSuccess. The callback gets true for a local login and false
 * for a server login. Server results go to LoginObserver, which writes error text into the
 * dialog's binding.
 */
package ui.login

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.core.view.isVisible
import com.qb.scan.R
import app.core.UserStateManager
import app.network.RepoEntity
import app.network.RetrofitClient
import app.util.screenWidth
import app.util.showToast
import app.util2.clicks
import app.util2.Logger
import app.util2.MmkvStore
import app.util2.RxSchedulers
import com.qb.scan.databinding.DialogLoginBinding
import com.qb.scan.module.base.BaseObserver
import api.ApiException

class LoginDialog(
    val mContext: Context,
    val onSuccess: ((Boolean) -> Unit)?,
    themeResId: Int
) : Dialog(mContext, themeResId) {
    
    companion object {
        /**
         * Supplies R.style.DialogTheme so callers need not pass a theme.
         */
        fun create(context: Context,onSuccess:((Boolean)->Unit)?):LoginDialog{
            return LoginDialog(context,onSuccess,R.style.DialogTheme)
        }
    }
    
    /**
     * Set in onCreate. The click handlers and LoginObserver read it, so it must not be used before
     * the dialog is created.
     */
    private lateinit var binding: DialogLoginBinding
    
    private fun setupClickListeners() {
        binding.closeIv.clicks {
            dismiss()
        }
        binding.tvSubmit.clicks {
            attemptLogin()
        }
    }
    
    private fun attemptLogin(){
        val username = binding.edLoginName.text.toString()
        val password = binding.edLoginPassword.text.toString()
        // Both fields must be 6 to 20 characters, so a 5-character name is rejected and a
        // 20-character one passes. Empty input is tested first so it gets its own message.
        when{
            username.isEmpty() -> {
                showToast("请输入您的登录名称")
                return
            }

            username.length<6 -> {
                showToast("登录名长度不少于6")
                return
            }

            username.length>20 -> {
                showToast("登录名长度不长于20")
                return
            }

            password.isEmpty() -> {
                showToast("请输入您的登录密码")
                return
            }

            password.length<6 -> {
                showToast("登录密码长度不少于6")
                return
            }

            password.length>20 -> {
                showToast("登录密码长度不长于20")
                return
            }
        }

        // Accounts known locally are checked without a server request
        val isLocalAccount = UserStateManager.verifyName(username)
        // A matching name never reaches the server, and a wrong password only shows inline error
        // text.
        if(isLocalAccount){
            val verifyPwd = UserStateManager.verifyPwd(password)
            if(verifyPwd){
                showToast("登录成功")
                MmkvStore.putValue("LOGIN_USERNAME", username)
                dismiss()
                onSuccess?.invoke(true)
            }else{
                binding.tvLoginUserError.isVisible = true
                binding.tvLoginUserError.text = "对不起，您输入的密码错误"
            }
            return
        }
        val data = ArrayMap<String, Any?>()
        data["username"]=username
        data["password"]=password
        val loginRequest = RetrofitClient.client.getApiService().login(data)
        // The request goes through RxSchedulers.applySchedulers before subscribing, and
        // LoginObserver keeps the dialog and name to finish the flow.
        loginRequest.compose(RxSchedulers::applySchedulers).subscribe(LoginObserver(
            username,this))
    }

    class LoginObserver(
        private val username:String,
        private val dialog: LoginDialog
    ) : BaseObserver<RepoEntity<Any>>() {

        /**
         * Any emitted entity counts as success, and its contents are not read.
         */
        override fun onNext(t: RepoEntity<Any>) {
                showToast("登录成功")
                MmkvStore.putValue("LOGIN_USERNAME", username)
                dialog.dismiss()
                dialog.onSuccess?.invoke(false)
        }

        /**
         * An ApiException shows its message inside the dialog. Any other throwable shows only the
         * common network error toast.
         */
        override fun onError(e: Throwable) {
            if (e is ApiException) {
                Logger.info("Api接口返回错误")
                handleApiError(e)
            } else {
                showToast(dialog.mContext.getString(R.string.common_network_error))
            }
        }

        /**
         * Every error code, listed or not, makes the error text visible and sets it to the
         * exception's msg.
         */
        private fun handleApiError(e: ApiException) {
            when(e.errorCode){
                "C1001" -> {
                    dialog.binding.tvLoginUserError.isVisible = true
                    dialog.binding.tvLoginUserError.text = e.msg
                }
                "C1002" -> {
                    dialog.binding.tvLoginUserError.isVisible = true
                    dialog.binding.tvLoginUserError.text = e.msg
                }
                "C1003" -> {
                    dialog.binding.tvLoginUserError.isVisible = true
                    dialog.binding.tvLoginUserError.text = e.msg
                }
                else -> {
                    dialog.binding.tvLoginUserError.isVisible = true
                    dialog.binding.tvLoginUserError.text = e.msg
                }
            }
        }


        override fun onComplete() {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Width is 70% of the screen, truncated, so a 1080 px screen gives 756.
        val width = (screenWidth * 0.7).toInt()
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding = DialogLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setDimAmount(0.7f)
        // Back presses and outside touches are ignored, so in this code only the close icon or a
        // successful login dismisses the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setupClickListeners()
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
    
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }
}
