/*
 * Base screen that wires a view binding to a presenter. onCreate applies window flags, sets the
 * binding's root as content, attaches the presenter and then calls onCreateFollow. onDestroy
 * detaches the presenter and dismisses the loading dialog.
 */
package com.qb.scan.module.base

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.qb.scan.R
import com.qb.scan.databinding.DialogLoadingBinding

abstract class BaseActivity<VB : ViewBinding, V : BaseView, P : BasePresenter<V>> : AppCompatActivity() {
    lateinit var binding: VB
    lateinit var mPresenter: P
    private var loadingDialog: Dialog? = null

    val toolbar: Toolbar?
        get() = findViewById(R.id.toolbar)

    abstract fun getViewBinding(): VB

    abstract fun createPresenter(): P

    abstract fun onCreateFollow(savedInstanceState: Bundle?)

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWindowFlag()
        binding = getViewBinding()
        // The binding must exist before setContentView, so getViewBinding has to inflate it
        // without depending on the content view.
        setContentView(binding.root)
        mPresenter = createPresenter()
        // At runtime the cast only checks BaseView; each subclass must itself implement the
        // presenter's view type V.
        mPresenter.onAttach(this as V)
        onCreateFollow(savedInstanceState)
    }

    override fun onDestroy() {
        mPresenter.onDetach()
        hideLoadingDialog()
        super.onDestroy()
    }

    /**
     * Runs before the layout is set, so window features can still be requested here.
     */
    open fun setWindowFlag() {}

    fun setTitleText(title: String?) {
        findViewById<TextView>(R.id.toolbarTitleTv)?.text = title
    }

    fun showLoadingDialog() {
        // The dialog is built once and reused; setCancelable(false) keeps the back key from
        // dismissing it.
        if (loadingDialog == null) {
            loadingDialog = Dialog(this, R.style.TransparentDialog).apply {
                setContentView(DialogLoadingBinding.inflate(layoutInflater).root)
                setCancelable(false)
            }
        }
        // Nothing is shown once the activity is finishing.
        if (!isFinishing) loadingDialog?.show()
    }

    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    open fun dismissLoadingDialog() {
        hideLoadingDialog()
    }
}
