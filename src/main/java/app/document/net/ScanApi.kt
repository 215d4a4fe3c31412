/*
 * Wraps the app's image-related server calls: each method builds a request for the service from
 * RetrofitClient, runs it through the RxSchedulers transform and reports back through a
 * BaseNetListener. Every method follows the same pattern. The data field of each reply goes to
 * onSuccess, a failure goes to the listener's onError without its cause, and completion goes to
 * onComplete. No state is shared between calls, since each one creates its own parameter map and
 * subscriber. The methods return nothing, so results reach the caller only through the listener.
 */
package app.document.net

import androidx.collection.ArrayMap
import app.entity.ImagePicTrans
import app.entity.ImageLogEntity
import app.entity.ImageRecognition
import app.entity.ImageTallyEntity
import app.entity.LandmarkRecognitionEntity
import app.entity.RedWineRecognitionEntity
import app.entity.TableRecognitionResult
import app.entity.TextRecognitionEntity
import app.entity.FileUrlEntity
import app.network.RepoEntity
import app.network.RetrofitClient
import app.payment.entity.OssParamEntity
import app.util2.RxSchedulers
import com.qb.scan.module.base.BaseNetListener
import com.qb.scan.module.base.BaseObserver

/**
 * 扫描图片相关接口
 */
class ScanApi {
    /**
     * 根据key获取对应的数值
     */
    fun fetchCounter(
        key:String,
        listener: BaseNetListener<Int>
    ) {
        // The map is created fresh for each call, so two calls never share parameters; "key" is
        // the only entry this request carries.
        val params = ArrayMap<String, Any>()
        params["key"] = key
        val call = RetrofitClient.getApiService().getCounter(params)
        // compose applies the shared RxSchedulers transform before subscribing, and every method
        // in this class passes its request through that same transform.
        call.compose(RxSchedulers.instance::applySchedulers)
            .subscribe(object : BaseObserver<RepoEntity<Int>>() {
                override fun onError(e: Throwable) {
                    // super.onError receives the Throwable first; the listener's onError takes no
                    // argument, so the caller learns that the call failed but not why.
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<Int>) {
                    // Only the data field of the RepoEntity wrapper is handed over; nothing else
                    // in the wrapper is read here.
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    // Under the usual Rx contract a stream ends with either onComplete or onError,
                    // not both, so a listener sees onSuccess then onComplete, or only onError.
                    listener.onComplete()
                }
            })
    }

    /**
     * 根据code获取OSS参数
     */
    fun fetchOssParams(
        code: String,
        listener: BaseNetListener<OssParamEntity>
    ) {
        // Unlike the other methods, code is passed straight to getOssSign as an argument instead
        // of going into a parameter map.
        val call = RetrofitClient.getApiService().getOssSign(code)
        call.compose(RxSchedulers.instance::applySchedulers)
            .subscribe(object : BaseObserver<RepoEntity<OssParamEntity>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<OssParamEntity>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })
    }

    /**
     * 表格识别
     */
    fun fetchTable(
        imageUrl:String, listener: BaseNetListener<TableRecognitionResult>
    ) {
        val params = ArrayMap<String, Any>()
        // The image address goes under "url" here, as in translatePhoto and removeHandwriting,
        // while the recognition, tally and text methods send "imageUrl", so the key must match the
        // endpoint being called.
        params["url"] = imageUrl
        val call = RetrofitClient.getApiService().convertToTable(params)
        call.compose(RxSchedulers.instance::applySchedulers)
            .subscribe(object : BaseObserver<RepoEntity<TableRecognitionResult>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<TableRecognitionResult>) {
                    // The reply is read as a TableRecognitionResult, and its data field is
                    // forwarded as it stands.
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })
    }

    /**
     * 照片翻译
     */
    fun translatePhoto(
        from: String, to: String,
        fileUrl:String, listener: BaseNetListener<ImagePicTrans>
    ) {
        val params = ArrayMap<String, Any>()
        // The source file goes under "url", and "from" and "to" give the source and target
        // languages passed to the method.
        params["url"] = fileUrl
        params["from"] = from
        params["to"] = to
        val call = RetrofitClient.getApiService().translateImage(params)
        call.compose(RxSchedulers.instance::applySchedulers)
            .subscribe(object : BaseObserver<RepoEntity<ImagePicTrans>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<ImagePicTrans>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })

    }

    /**
     * 根据code 对 imageUrl 识别返回特定信息
     */
    fun fetchRecognition(
        code: String, imageUrl: String, listener: BaseNetListener<ImageRecognition>
    ) {
        val params = ArrayMap<String, Any>()
        // The caller supplies code here, whereas fetchWine and fetchLandmark set it themselves and
        // call their own endpoints.
        params["imageUrl"] = imageUrl
        params["code"] = code
        val call = RetrofitClient.getApiService().recognizeImageDetail(params)
        call.compose(RxSchedulers.instance::applySchedulers)
            .subscribe(object : BaseObserver<RepoEntity<ImageRecognition>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<ImageRecognition>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })

    }

    /**
     * 图片识别
     */
    fun fetchWine(
        imageUrl: String, listener: BaseNetListener<RedWineRecognitionEntity>
    ) {
        val params = ArrayMap<String, Any>()
        params["imageUrl"] = imageUrl
        // The code is fixed to "red_wine", so callers cannot choose another. The request otherwise
        // has the same two keys as fetchRecognition, but it goes to recognizeWine.
        params["code"] = "red_wine"
        val call = RetrofitClient.getApiService().recognizeWine(params)
        call.compose(RxSchedulers.instance::applySchedulers)
            .subscribe(object : BaseObserver<RepoEntity<RedWineRecognitionEntity>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<RedWineRecognitionEntity>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })

    }

    /**
     * 图片识别
     */
    fun fetchLandmark(
        imageUrl: String, listener: BaseNetListener<LandmarkRecognitionEntity>
    ) {
        val params = ArrayMap<String, Any>()
        params["imageUrl"] = imageUrl
        // The code is fixed to "landmark", the same arrangement as fetchWine, and the reply is
        // read as a LandmarkRecognitionEntity.
        params["code"] = "landmark"
        val call = RetrofitClient.getApiService().recognizeLandmark(params)
        call.compose(RxSchedulers.instance::applySchedulers)
            .subscribe(object : BaseObserver<RepoEntity<LandmarkRecognitionEntity>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<LandmarkRecognitionEntity>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })

    }

    /***
     * image_log
     */
    fun removeHandwriting(
        imageUrl:String, listener: BaseNetListener<ImageLogEntity>
    ) {
        val params = ArrayMap<String, Any>()
        // Only the address is sent, under "url", with no code; the reply arrives as an
        // ImageLogEntity.
        params["url"] = imageUrl
        val call = RetrofitClient.getApiService().removeHandwriting(params)
        call.compose(RxSchedulers.instance::applySchedulers)
            .subscribe(object : BaseObserver<RepoEntity<ImageLogEntity>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<ImageLogEntity>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })

    }

    /**
     * 根据code和url获取信息
     */
    fun fetchTally(
        code: String, imageUrl: String, listener: BaseNetListener<ImageTallyEntity>
    ) {
        val params = ArrayMap<String, Any>()
        // Same key pair as fetchRecognition, but sent to a different endpoint that returns an
        // ImageTallyEntity.
        params["imageUrl"] = imageUrl
        params["code"] = code
        val call = RetrofitClient.getApiService().tallyImage(params)
        call.compose(RxSchedulers.instance::applySchedulers)
            .subscribe(object : BaseObserver<RepoEntity<ImageTallyEntity>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<ImageTallyEntity>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })

    }

    /**
     * 根据图片地址识别文字
     */
    fun fetchText(
        imageUrl: String, listener: BaseNetListener<TextRecognitionEntity>
    ) {
        val params = ArrayMap<String, Any>()
        // Only "imageUrl" is sent, with no code, unlike fetchRecognition and fetchTally.
        params["imageUrl"] = imageUrl
        val call = RetrofitClient.getApiService().recognizeText(params)
        call.compose(RxSchedulers.instance::applySchedulers)
            .subscribe(object : BaseObserver<RepoEntity<TextRecognitionEntity>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<TextRecognitionEntity>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    // As in every method here, completion is forwarded unchanged, and the
                    // subscription result is not kept or returned.
                    listener.onComplete()
                }
            })

    }

}
