/*
 * Four callbacks a request reports to; success data may be null.
 */
package com.qb.scan.module.base

abstract class BaseNetListener<T> {
    abstract fun onSuccess(t: T?)
    abstract fun onFailure(s: String?)
    abstract fun onError()
    abstract fun onComplete()
}
