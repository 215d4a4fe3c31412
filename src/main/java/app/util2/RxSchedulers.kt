package app.util2

object RxSchedulers {
    /**
     * 把当前流切到 IO 执行，并在主线程返回。
     */
    fun <T> ioMainTransformer(): v8.h0_2<T, T> =
        v8.h0_2<T, T> { upstream -> upstream.G5(y9.b_2.d()).Y3(y8.a_2.c()) }
}
