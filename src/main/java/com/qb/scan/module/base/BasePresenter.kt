package com.qb.scan.module.base

/**
 * Holds the screen it reports to; view is null once the screen is gone, so late replies are dropped.
 */
open class BasePresenter<V : BaseView> {
    var view: V? = null

    fun onAttach(view: V) {
        this.view = view
    }

    fun onDetach() {
        view = null
    }
}
