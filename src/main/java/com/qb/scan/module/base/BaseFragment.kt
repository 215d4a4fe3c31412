/*
 * Base fragment that builds its binding and attaches the presenter in onCreateView, runs initView
 * and then loadData once the view exists, and detaches the presenter when the view is destroyed.
 */
package com.qb.scan.module.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding, V : BaseView, P : BasePresenter<V>> : Fragment() {
    lateinit var binding: VB
    lateinit var mPresenter: P
    var mActivity: Activity? = null

    abstract fun getViewBinding(): VB

    abstract fun createPresenter(): P

    abstract fun initView(rootView: View?)

    abstract fun loadData()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mActivity = activity
        // getViewBinding receives no inflater or container, so subclasses inflate the binding on
        // their own.
        binding = getViewBinding()
        mPresenter = createPresenter()
        mPresenter.onAttach(this as V)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        loadData()
    }

    override fun onDestroyView() {
        // Detaching with the view, not the fragment, drops presenter replies while no view exists.
        mPresenter.onDetach()
        super.onDestroyView()
    }
}
