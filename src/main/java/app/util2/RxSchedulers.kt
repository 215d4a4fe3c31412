/*
 * Supplies a transformer that subscribes a stream on the IO scheduler and delivers its items on
 * the Android main thread. instance returns the object itself, and both applySchedulers overloads
 * go through ioMainTransformer.
 */
package app.util2

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxSchedulers {
    val instance: RxSchedulers
        get() = this

    /**
     * 把当前流切到 IO 执行，并在主线程返回。
     */
    fun <T> ioMainTransformer(): ObservableTransformer<T, T> =
        ObservableTransformer<T, T> { upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }

    fun <T> applySchedulers(): ObservableTransformer<T, T> = ioMainTransformer()

    /**
     * Same result as upstream.compose(applySchedulers()), for callers that hold the Observable
     * directly.
     */
    fun <T> applySchedulers(upstream: Observable<T>): Observable<T> =
        upstream.compose(ioMainTransformer())
}
