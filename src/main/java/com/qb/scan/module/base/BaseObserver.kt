/*
 * Rx observer base that only logs errors; subclasses supply onNext and override the rest.
 */
package com.qb.scan.module.base

import app.util2.Logger
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class BaseObserver<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {}

    override fun onError(e: Throwable) {
        Logger.error("request failed: $e")
    }

    override fun onComplete() {}
}
