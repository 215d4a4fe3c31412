/*
 * Builds and shows the app's modal dialogs, each from its own layout and each wired to caller
 * callbacks, in a single stateless object. Every show method inflates a view, creates a Dialog or
 * AlertDialog around it, sets button handlers, sizes the window, calls show() and, for most of
 * them, returns the dialog so the caller can dismiss it later. Nothing is kept between calls
 * except what each dialog captures in its own click lambdas. The only outside state is
 * UserStateManager.token, which the VIP dialog reads and clears. The privacy, unsubscribe and VIP
 * dialogs use a not-focusable window step so they can be shown over immersive screens.
 */
package app.util2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.entity.LanguageEntity
import app.util.dpToPx
import com.qb.scan.R
import com.qb.scan.databinding.DialogInstallArBinding
import com.qb.scan.databinding.DialogNoPermissionBinding
import com.qb.scan.databinding.DialogSaveFileSuccessBinding
import com.qb.scan.databinding.DialogUnsubscribeSuccessBinding
import com.qb.scan.databinding.DialogVipPaySuccessBinding
import com.qb.scan.databinding.DialogWaitTransformBinding
import com.qb.scan.module.home.model.bean.UserEntity
import com.qb.scan.module.mine.ui.HtmlWebActivity
import com.qb.scan.module.order.OrderManageActivity
import com.qb.scan.module.scan.adapter.LanguageSelectAdapter
import com.qb.scan.utils.Animators
import app.core.UserStateManager

/**
 * 对话框统一工具类
 * 整合所有对话框的显示逻辑，统一管理样式和行为
 */
object DialogUtils {
    
    // ==================== 通用对话框接口 ====================
    
    /**
     * 通用对话框点击监听器
     */
    interface DialogClickListener {
        /**
         * Receives the dialog itself, so the implementation decides whether to dismiss it; the
         * wait, save-success and permission dialogs call this at different points relative to
         * their own dismiss().
         */
        fun onClick(dialog: Dialog)
    }
    
    /**
     * AR安装进度监听器
     */
    interface InstallListener {
        /**
         * Called after the dialog has switched to its progress layout; the dialog stays open and
         * the implementation owns both the progress bar updates and the final dismiss.
         */
        fun onInstallStart(dialog: Dialog, progressBar: ProgressBar)
    }
    
    /**
     * 隐私政策对话框监听器
     */
    interface PrivacyListener {
        /**
         * The agree button does not dismiss the dialog, so this callback must close it with the
         * dialog it is given.
         */
        fun onPrivacyAgree(dialog: Dialog)
        /**
         * Called after the dialog has already been dismissed.
         */
        fun onPrivacyDisagree()
    }
    
    // ==================== 通用结果对话框 ====================
    
    /**
     * 显示通用结果对话框
     * @param context 上下文
     * @param config 配置数组 [0]=标题, [1]=内容, [2]=左按钮文字, [3]=右按钮文字
     * @param leftListener 左按钮点击回调
     * @param rightListener 右按钮点击回调
     */
    fun showResultDialog(
        context: Context,
        config: Array<String>?,
        leftListener: DialogInterface.OnClickListener?,
        rightListener: DialogInterface.OnClickListener?
    ): Dialog? {
        // Exactly four strings are required, so a null array or one of any other size throws
        // before anything is inflated.
        if (config == null || config.size != 4) {
            throw java.lang.RuntimeException("config must set!")
        }
        val title = config[0]
        val content = config[1]
        val tvLeft = config[2]
        val tvRight = config[3]
        
        // 使用Dialog构造函数创建自定义对话框
        val dialog = Dialog(context, R.style.DialogTheme)
        // The view is inflated with no parent, so any layout params on its root are ignored; the
        // window attributes set below give the real size.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_result, null)
        dialog.setContentView(view)
        
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = title
        val tvMessage = view.findViewById<TextView>(R.id.tvContent)
        tvMessage.text = content
        val tvLeftView = view.findViewById<TextView>(R.id.tvLeft)
        // An empty string hides a button, so arrayOf("T", "C", "", "OK") shows only the right
        // button.
        if (tvLeft.isEmpty()) {
            tvLeftView.visibility = View.GONE
        } else {
            tvLeftView.visibility = View.VISIBLE
            tvLeftView.text = tvLeft
        }
        val tvRightView = view.findViewById<TextView>(R.id.tvRight)
        if (tvRight.isEmpty()) {
            tvRightView.visibility = View.GONE
        } else {
            tvRightView.visibility = View.VISIBLE
            tvRightView.text = tvRight
        }
        
        // 左按钮点击事件
        tvLeftView.clicks {
            // The dialog is dismissed before the listener runs, so the listener sees a closed
            // dialog; the which argument is always 0 whichever button was pressed.
            dialog.dismiss()
            leftListener?.onClick(dialog, 0)
        }
        
        // 右按钮点击事件
        tvRightView.clicks {
            dialog.dismiss()
            rightListener?.onClick(dialog, 0)
        }
        
        // Only outside touches are blocked; the back key can still cancel this dialog, and then
        // neither listener is called.
        dialog.setCanceledOnTouchOutside(false)
        
        // 设置窗口大小
        val window = dialog.window!!
        // getDimension returns the size in pixels as a float, and toInt() truncates it to a whole
        // pixel width for the window.
        val windowWidth = context.resources.getDimension(R.dimen.dp_340).toInt()
        val attributes = window.attributes
        attributes.width = windowWidth
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
        
        // The window attributes are applied before show() so the dialog first appears at the fixed
        // width and is centred.
        dialog.show()
        return dialog
    }
    
    /**
     * 显示保存确认对话框
     * @param context 上下文
     * @param config 配置数组 [0]=标题, [1]=内容, [2]=左按钮文字, [3]=右按钮文字
     * @param leftListener 左按钮点击回调
     * @param rightListener 右按钮点击回调
     */
    fun showSaveConfirmDialog(
        context: Context,
        config: Array<String>?,
        leftListener: DialogInterface.OnClickListener?,
        rightListener: DialogInterface.OnClickListener?
    ): Dialog {
        // Same contract as showResultDialog: a null config or one whose size is not 4 throws a
        // RuntimeException.
        if (config == null || config.size != 4) {
            throw java.lang.RuntimeException("config must set!")
        }
        val title = config[0]
        val content = config[1]
        val tvLeft = config[2]
        val tvRight = config[3]
        
        // 使用Dialog构造函数创建自定义对话框
        val dialog = Dialog(context, R.style.DialogTheme)
        // Only the layout differs from showResultDialog; the button, visibility and sizing rules
        // below are the same.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_save_confirm, null)
        dialog.setContentView(view)
        
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = title
        val tvMessage = view.findViewById<TextView>(R.id.tvContent)
        tvMessage.text = content
        val tvLeftView = view.findViewById<TextView>(R.id.tvLeft)
        // An empty label hides that button, so a dialog can have one button or none.
        if (tvLeft.isEmpty()) {
            tvLeftView.visibility = View.GONE
        } else {
            tvLeftView.visibility = View.VISIBLE
            tvLeftView.text = tvLeft
        }
        val tvRightView = view.findViewById<TextView>(R.id.tvRight)
        if (tvRight.isEmpty()) {
            tvRightView.visibility = View.GONE
        } else {
            tvRightView.visibility = View.VISIBLE
            tvRightView.text = tvRight
        }
        
        // 左按钮点击事件
        tvLeftView.setOnClickListener { v: View? ->
            dialog.dismiss()
            // The listener runs after dismiss(), and 0 is passed as the which value for both
            // buttons.
            leftListener?.onClick(dialog, 0)
        }
        
        // 右按钮点击事件
        tvRightView.setOnClickListener { v: View? ->
            dialog.dismiss()
            rightListener?.onClick(dialog, 0)
        }
        
        dialog.setCanceledOnTouchOutside(false)
        
        // 设置窗口大小
        val window = dialog.window!!
        // The width is a fixed dimension in pixels, not a share of the screen, with the height
        // wrapping the content.
        val windowWidth = context.resources.getDimension(R.dimen.dp_340).toInt()
        val attributes = window.attributes
        attributes.width = windowWidth
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
        
        dialog.show()
        return dialog
    }
    
    // ==================== 等待转换对话框 ====================
    
    /**
     * 显示等待转换对话框
     * @param context 上下文
     * @param listener 背景点击监听器
     */
    fun showWaitTransformDialog(context: Context?, listener: DialogClickListener): Dialog {
        // Context must be non-null; the builder call on the next line asserts it with !!.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_wait_transform, null)
        val dialog = AlertDialog.Builder(context!!, R.style.DialogTheme)
            .setView(view)
            .create()
        
        // bind() wraps the view that was just inflated, so the binding and the dialog share the
        // same widgets.
        val binding = DialogWaitTransformBinding.bind(view)
        
        // A new Handler on the main looper for each call, so clearing it on dismiss only affects
        // this dialog's pending hint.
        val handler = Handler(Looper.getMainLooper())
        // After 3000 ms the hint and background button appear, offering to let the task continue
        // in the background.
        handler.postDelayed({ showWaitHint(binding, listener, dialog) }, 3000)
        // Dismissing within the 3 seconds removes the pending hint, so showWaitHint never touches
        // a closed dialog's views.
        dialog.setOnDismissListener { onWaitDismiss(handler, binding, it) }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }
    
    /**
     * Runs on the main thread from the delayed post, and only if the dialog has not been dismissed
     * by then.
     */
    private fun showWaitHint(
        binding: DialogWaitTransformBinding,
        listener: DialogClickListener,
        dialog: Dialog
    ) {
        binding.hint.text = "等待时间过长？可点击按钮在后台生成"
        // The background view stays hidden until now, so its click handler can only fire after the
        // delay.
        binding.background.visibility = View.VISIBLE
        binding.background.clicks {
            // The dialog is not dismissed here; the listener receives it and decides whether to
            // close it.
            listener.onClick(dialog)
        }
    }
    
    private fun onWaitDismiss(
        handler: Handler,
        binding: DialogWaitTransformBinding,
        di: DialogInterface
    ) {
        // A null token removes every pending callback and message on this handler, which here is
        // only the delayed hint.
        handler.removeCallbacksAndMessages(null)
        // Stops the wait animation when the dialog goes away by any route: dismiss(), cancel or
        // the back key.
        binding.waitAnimation.cancelAnimation()
    }
    
    // ==================== AR安装对话框 ====================
    
    /**
     * 显示AR安装提示对话框
     * @param context 上下文
     * @param listener 安装进度监听器
     */
    fun showInstallArDialog(context: Context?, listener: InstallListener): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_install_ar, null)
        // Context must be non-null; the builder asserts it with !!.
        val dialog = AlertDialog.Builder(context!!, R.style.DialogTheme)
            .setView(view)
            .create()
        
        // 设置对话框宽度为屏幕减去40dp
        val padding = context.resources.getDimension(R.dimen.dp_20).toInt()
        val window = dialog.window
        // Side padding on the decor view together with MATCH_PARENT width makes the dialog span
        // the screen minus dp_20 on each side.
        window?.decorView?.setPadding(padding, 0, padding, 0)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        
        // Binds the view already attached to the dialog.
        val binding = DialogInstallArBinding.bind(view)
        
        // 处理安装按钮点击
        binding.tvSure.clicks {
            // Hides the button group and shows the progress bar so the same dialog turns into the
            // progress screen.
            binding.group.visibility = View.GONE
            binding.space.visibility = View.VISIBLE
            binding.progressBar.visibility = View.VISIBLE
            binding.tvTitle.text = "正在安装ArCore服务，请稍等..."
            
            // 通过监听器传递进度条引用
            listener.onInstallStart(dialog, binding.progressBar)
        }
        
        // 处理取消按钮点击
        binding.tvCancel.clicks {
            // Cancel only dismisses; no listener method is called for it.
            dialog.dismiss()
        }
        
        // Outside touches are blocked, but the back key can still cancel this dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }
    
    // ==================== 权限对话框 ====================
    
    /**
     * 显示无权限对话框
     * @param context 上下文
     * @param listener 确定按钮点击监听器
     */
    fun showNoPermissionDialog(context: Context?, listener: DialogClickListener): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_no_permission, null)
        // Context must be non-null; the builder asserts it with !!.
        val dialog = AlertDialog.Builder(context!!, R.style.DialogTheme)
            .setView(view)
            .create()
        
        // 设置对话框宽度为屏幕减去40dp
        val padding = context.resources.getDimension(R.dimen.dp_20).toInt()
        val window = dialog.window
        // Same width rule as the install dialog: full width minus dp_20 of padding on each side.
        window?.decorView?.setPadding(padding, 0, padding, 0)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        
        val binding = DialogNoPermissionBinding.bind(view)
        
        // 确定按钮点击
        binding.sureTv.clicks {
            // The listener runs first and the dialog is dismissed after it, the opposite order to
            // the result dialogs.
            listener.onClick(dialog)
            dialog.dismiss()
        }
        
        // 关闭按钮点击
        binding.closeIv.clicks {
            // Closing calls no listener method.
            dialog.dismiss()
        }
        
        // With setCancelable(false) the back key does nothing, so the two buttons are the only
        // ways out.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }
    
    /**
     * 显示无权限对话框（带自定义内容）
     * @param context 上下文
     * @param content 自定义内容
     * @param listener 确定按钮点击监听器
     */
    fun showNoPermissionWithContent(
        context: Context?,
        content: String,
        listener: DialogClickListener
    ): Dialog {
        // Same as showNoPermissionDialog except that the hint text is replaced with the caller's
        // content.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_no_permission, null)
        val dialog = AlertDialog.Builder(context!!, R.style.DialogTheme)
            .setView(view)
            .create()
        
        // 设置对话框宽度为屏幕减去40dp
        val padding = context.resources.getDimension(R.dimen.dp_20).toInt()
        val window = dialog.window
        window?.decorView?.setPadding(padding, 0, padding, 0)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        
        val binding = DialogNoPermissionBinding.bind(view)
        
        // 设置自定义内容
        binding.hintTv.text = content
        
        // 确定按钮点击
        binding.sureTv.clicks {
            // Listener first, then dismiss, as in showNoPermissionDialog.
            listener.onClick(dialog)
            dialog.dismiss()
        }
        
        // 关闭按钮点击
        binding.closeIv.clicks {
            dialog.dismiss()
        }
        
        // Not cancelable, so only the sure and close buttons close it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }
    
    // ==================== 保存成功对话框 ====================
    
    /**
     * 显示保存成功对话框
     * @param context 上下文
     * @param filePath 文件路径
     * @param listener 查看按钮点击监听器
     */
    fun showSaveFileSuccessDialog(
        context: Context?,
        filePath: String,
        listener: DialogClickListener
    ): Dialog {
        // Context must be non-null; the builder asserts it with !!.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_save_file_success, null)
        val dialog = AlertDialog.Builder(context!!, R.style.DialogTheme)
            .setView(view)
            .create()
        
        val binding = DialogSaveFileSuccessBinding.bind(view)
        
        // Shows the path after a fixed Chinese label.
        binding.hintTv.text = "路径：$filePath"
        
        // 查看按钮点击
        binding.seeTv.clicks {
            // The view button leaves the dialog open; the listener gets the dialog and must
            // dismiss it itself if needed.
            listener.onClick(dialog)
        }
        
        // 确定按钮点击
        binding.sureTv.clicks {
            // Only the sure button dismisses here.
            dialog.dismiss()
        }
        
        // Only outside touches are blocked; the dialog is still cancelable, so the back key closes
        // it without a callback.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }
    
    // ==================== 语言选择对话框 ====================
    
    /**
     * 显示语言选择对话框
     * @param context 上下文
     * @param languages 语言列表
     * @param selectedIndex 当前选中索引
     * @param onComplete 选择完成回调
     */
    fun showLanguageSelectDialog(
        context: Context,
        languages: ArrayList<LanguageEntity>,
        selectedIndex: Int,
        onComplete: (LanguageEntity, Int) -> Unit
    ) {
        // A plain Dialog with the popupDialog style, anchored to the bottom with a slide animation
        // style below.
        val dialog = Dialog(context, R.style.popupDialog)
        val view = View.inflate(context, R.layout.dialog_select_language, null)
        dialog.setContentView(view)
        val dialogWindow = dialog.window
        dialogWindow?.setGravity(Gravity.BOTTOM)
        dialogWindow?.setWindowAnimations(R.style.main_menu_animStyle)
        // The height is the full display height in pixels minus dpToPx(300F), taken from system
        // resources rather than this context.
        dialogWindow?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            Resources.getSystem().displayMetrics.heightPixels - dpToPx(300F)
        )
        // Cancel settings are applied after show(); they still take effect for later back presses
        // and outside touches.
        dialog.show()
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        
        // The adapter gets the same list object, so the positions it reports index straight into
        // languages.
        val languagesAdapter = LanguageSelectAdapter(
            R.layout.item_select_language,
            languages,
            selectedIndex
        )
        val languageRv = view.findViewById<RecyclerView>(R.id.languagesRv)
        val closeIv = view.findViewById<ImageView>(R.id.closeIv)
        languageRv.adapter = languagesAdapter
        languageRv.layoutManager = LinearLayoutManager(context)
        // Dismisses before the callback, then passes both the chosen entity and its position; an
        // out-of-range index would throw here.
        languagesAdapter.setOnItemClickListener { _, _, index ->
            dialog.dismiss()
            val language = languages[index]
            onComplete(language, index)
        }
        
        // Closing calls no callback, so onComplete runs only when an item is picked.
        closeIv.clicks {
            dialog.dismiss()
        }
    }
    
    // ==================== 隐私政策对话框 ====================
    
    /**
     * 显示隐私政策对话框
     * @param context 上下文
     * @param listener 隐私政策监听器
     */
    fun showPrivacyPolicyDialog(context: Context, listener: PrivacyListener) {
        // The view is inflated outside the try, so an inflation failure is not caught here.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_policy, null)
        // Any exception while building or showing is caught below and only printed; the caller
        // gets no signal that the dialog was not shown.
        try {
            val dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                .setView(view)
                .create()
            
            // 处理隐私政策内容
            val privacyContent = SpannableStringBuilder()
            // The text is built piece by piece so the link ranges can be read from the running
            // length.
            privacyContent.append(context.getString(R.string.app_name))
            privacyContent.append(context.getString(R.string.privacy_policy_dialog_hint_begin))
            // privacy1 marks where the user agreement text starts; if the app name and opening
            // text total 10 chars, it is 10.
            val privacy1 = privacyContent.length
            privacyContent.append(context.getString(R.string.privacy_policy_dialog_hint_user_agreement))
            // privacy2 is the end of the user agreement text, exclusive; with an agreement string
            // of 6 chars it would be 16.
            val privacy2 = privacyContent.length
            privacyContent.append(context.getString(R.string.privacy_policy_dialog_hint_and))
            // privacy3 is the start of the privacy policy text, after the joining word.
            val privacy3 = privacyContent.length
            privacyContent.append(context.getString(R.string.privacy_policy_dialog_hint_policy))
            // privacy4 is the end of the privacy policy text, exclusive.
            val privacy4 = privacyContent.length
            privacyContent.append(context.getString(R.string.privacy_policy_dialog_hint_end))
            
            // Colours the user agreement range [privacy1, privacy2).
            privacyContent.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.privacy_policy_text_link)),
                privacy1, privacy2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            
            // Colours the privacy policy range [privacy3, privacy4).
            privacyContent.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.privacy_policy_text_link)),
                privacy3, privacy4,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            
            val privacyTv = view.findViewById<TextView>(R.id.tvPolicyContent)
            // Without LinkMovementMethod the ClickableSpans below would draw but not react to
            // taps.
            privacyTv.movementMethod = LinkMovementMethod.getInstance()
            
            // Tapping the agreement range opens HtmlWebActivity with a title and the URL from
            // PrivacyUrls, using the given context.
            privacyContent.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, HtmlWebActivity::class.java)
                    intent.putExtra("title", "用户协议")
                    intent.putExtra("url", PrivacyUrls.getUserAgreementUrl())
                    context.startActivity(intent)
                }
                
                // Keeps the link colour and turns off the underline that ClickableSpan draws by
                // default.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(context, R.color.privacy_policy_text_link)
                    ds.isUnderlineText = false
                }
            }, privacy1, privacy2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            
            privacyContent.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, HtmlWebActivity::class.java)
                    intent.putExtra("title", "隐私政策")
                    intent.putExtra("url", PrivacyUrls.getPrivacyUrl())
                    context.startActivity(intent)
                }
                
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(context, R.color.privacy_policy_text_link)
                    ds.isUnderlineText = false
                }
            }, privacy3, privacy4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            
            // The text is set after all spans are added so the TextView receives the complete
            // styled text.
            privacyTv.text = privacyContent
            val agreeTv = view.findViewById<TextView>(R.id.tvAgree)
            val notAgreeTv = view.findViewById<TextView>(R.id.tvNotAgree)
            
            agreeTv.clicks {
                // The dialog is not dismissed here; closing it is up to onPrivacyAgree.
                listener.onPrivacyAgree(dialog)
            }
            
            notAgreeTv.clicks {
                // Dismisses first, then reports the refusal.
                dialog.dismiss()
                listener.onPrivacyDisagree()
            }
            
            // Neither the back key nor outside touches close it, so the user must choose one of
            // the two buttons.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            // Marking the window not focusable before show() keeps it from taking focus when
            // attached, so the system bars are not brought back over an immersive screen.
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            // show() must come first because the decor view's flags and the focus flag are changed
            // on the window that is now attached.
            dialog.show()
            
            // 设置系统UI标志
            dialog.window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            
            // Clearing the flag after the immersive flags are set lets the dialog take touches and
            // input again.
            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        } catch (e: Exception) {
            // Failures are only logged to the stack trace; the listener is not called.
            e.printStackTrace()
        }
    }
    
    // ==================== 单按钮对话框 ====================
    
    /**
     * 显示单按钮对话框
     */
    fun showSingleButtonDialog(
        context: Context?,
        title: String,
        content: String,
        know: String,
        listener: KnowListener
    ): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_single_btn, null)
        // Context must be non-null; the builder asserts it with !!.
        val dialog = AlertDialog.Builder(context!!, R.style.DialogTheme)
            .setView(view)
            .create()
        
        val titleTv = view.findViewById<TextView>(R.id.titleTv)
        titleTv.text = title
        
        val contentTv = view.findViewById<TextView>(R.id.contentTv)
        contentTv.text = content
        
        val knowTv = view.findViewById<TextView>(R.id.knowTv)
        knowTv.text = know
        
        knowTv.clicks {
            // The dialog stays open; onKnow receives it and must dismiss it if it wants it closed.
            listener.onKnow(dialog)
        }
        
        // Only outside touches are blocked; the back key can still cancel it, and no listener
        // method is called then.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }
    
    /**
     * 单按钮对话框监听器
     */
    interface KnowListener {
        /**
         * Called from the single button with the dialog still showing.
         */
        fun onKnow(dialog: Dialog)
        /**
         * showSingleButtonDialog never calls this method.
         */
        fun onCancel()
    }
    
    // ==================== 退订成功对话框 ====================
    
    /**
     * 显示退订成功对话框
     * @param context 上下文
     * @param onSure 确定按钮点击回调
     */
    fun showUnsubscribeSuccessDialog(context: Context, onSure: () -> Unit) {
        // The binding is inflated outside the try, so an inflation error propagates to the caller.
        val binding =
            DialogUnsubscribeSuccessBinding.inflate(LayoutInflater.from(context))
        try {
            // 使用自定义布局创建对话框
            val dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                .setView(binding.root)
                .create()
            
            // 设置确定按钮点击监听器
            binding.tvSure.setOnClickListener {
                // Dismisses before running onSure.
                dialog.dismiss()
                onSure()
            }
            
            // 设置对话框不可取消
            dialog.setCancelable(false)
            // Not cancelable at all, so tvSure is the only way to close it.
            dialog.setCanceledOnTouchOutside(false)
            // Same not-focusable, show, immersive flags, then clear sequence as the privacy
            // dialog, so it can appear over a full-screen page.
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            dialog.show()
            
            // 设置系统UI标志
            dialog.window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            
            // Restores focusability after the immersive flags are in place so the button can be
            // used.
            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            
            // 记录退订成功事件
            UmengEventTracker.trackEvent("order_renew_success_show")
            
        } catch (e: Exception) {
            // Any failure is printed and swallowed, and onSure is not called.
            e.printStackTrace()
        }
    }
    
    /**
     * 显示VIP支付成功对话框
     */
    fun showVipPaySuccessDialog(
        context: FragmentActivity,
        user: UserEntity,
        onSure: () -> Unit
    ) {
        // An empty token means there is nothing to show, so the method returns without any dialog.
        if (UserStateManager.token.isEmpty()) {
            return
        }
        // The stored token string is what this dialog shows as the paid amount.
        val amountStr = UserStateManager.token
        // The value is cleared before the dialog is built, so each stored value is shown once and
        // a repeated call returns at the check above until it is set again.
        UserStateManager.token = ""
        
        // Inflated outside the try, so inflation errors reach the caller.
        val binding = DialogVipPaySuccessBinding.inflate(LayoutInflater.from(context))
        try {
            // 使用自定义布局创建对话框
            val dialog = AlertDialog.Builder(context, R.style.DialogTheme)
                .setView(binding.root)
                .create()
            
            // 设置关闭按钮点击监听器
            binding.imgClose.setOnClickListener {
                dialog.dismiss()
            }
            
            // 根据用户订阅状态显示不同内容
            if (user.isSubscribed) {
                // Subscribed users see the notice and a link to order management.
                binding.tvVipNotify.visibility = View.VISIBLE
                binding.tvVipManager.visibility = View.VISIBLE
                // Tapping the link logs an analytics event, dismisses the dialog and opens
                // OrderManageActivity; onSure is not called on this path.
                binding.tvVipManager.setOnClickListener {
                    UmengEventTracker.trackEvent("order_popup_yes_detail_click")
                    dialog.dismiss()
                    // 跳转到订单管理页面
                    context.startActivity(android.content.Intent(context, OrderManageActivity::class.java))
                }
                // 记录订阅用户支付成功事件
                UmengEventTracker.trackEvent("order_popup_yes_show")
            } else {
                // 记录未订阅用户支付成功事件
                UmengEventTracker.trackEvent("order_popup_no_show")
                // Users who are not subscribed get neither the notice nor the management link.
                binding.tvVipNotify.visibility = View.GONE
                binding.tvVipManager.visibility = View.GONE
            }
            
            // 设置支付金额显示
            binding.tvHeaderSubTitle.text = String.format(
                context.getString(R.string.money_unit_text),
                NumberUtils.formatPlainString(amountStr, 2)
            )
            // 设置成功提示内容
            binding.tvHeaderContent.text = "超级会员有效期至" + user.endDateTime
            
            // 设置确认按钮点击监听器
            binding.tvSure.setOnClickListener {
                // Dismisses, then runs onSure; the close button dismisses without calling onSure.
                dialog.dismiss()
                onSure()
            }
            
            // 启动按钮动画效果
            val lifecycle: Lifecycle = context.lifecycle
            Animators.startPulseAnimation(lifecycle, binding.tvSure)
            
            // 设置对话框不可取消
            dialog.setCancelable(false)
            // Not cancelable, so only the close, sure or management buttons end the dialog.
            dialog.setCanceledOnTouchOutside(false)
            // Same immersive-safe display sequence as the other full-screen dialogs.
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            dialog.show()
            
            // 设置系统UI标志
            dialog.window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            
            // Makes the window focusable again once the system UI flags are set.
            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            
        } catch (e: Exception) {
            // Errors are printed only, and the amount has already been cleared from
            // UserStateManager.token by this point.
            e.printStackTrace()
        }
    }
}
