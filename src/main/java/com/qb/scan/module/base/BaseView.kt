/*
 * Loading and error callbacks offered by every presenter's screen.
 */
package com.qb.scan.module.base

interface BaseView {
    fun showLoading()
    fun hideLoading()
    fun showError()
}
