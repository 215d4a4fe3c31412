/*
 * Uploads a picked image to Alibaba OSS, then passes the file's public URL to one of several
 * ScanApi recognition or conversion calls and reports the result to an IdentityPhotoView. Each
 * public upload method shows the loading indicator and goes through uploadAfterFetch. That method
 * first fetches bucket, domain and path parameters for a code, builds a unique object name and
 * starts the OSS put on a new thread. On success the URL reaches the method's lambda on the UI
 * thread, which calls the matching ScanApi method. The loading indicator is hidden by the failure
 * lambda or by the recognition listener. The latest put is kept in uploadTask so cancelUpload can
 * stop it.
 */
package upload

import android.app.Activity
import android.util.Log

import app.document.net.ScanApi
import app.network.ServerSetting
import app.util.showToast

import app.entity.ImageLogEntity
import app.entity.ImagePicTrans
import app.entity.ImageRecognition
import app.entity.ImageTallyEntity
import app.entity.LandmarkRecognitionEntity
import app.entity.RedWineRecognitionEntity
import app.entity.TableRecognitionResult
import app.entity.TextRecognitionEntity

import app.payment.entity.OssParamEntity

import app.util2.DeviceIdProvider
import app.util2.Logger
import app.util2.Md5Signer
import app.util2.StringUtils

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback

import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

import contract.IdentityPhotoView

import com.qb.scan.R
import com.qb.scan.module.base.BaseNetListener
import com.qb.scan.module.base.BasePresenter
import com.qb.scan.module.scan.ui.IdentityPhotoActivity

/**
 * Presenter whose methods return early or use null-safe view calls, so a detached view turns view
 * updates into no-ops.
 */
class UploadPresenter : BasePresenter<IdentityPhotoView>() {
    /**
     * Replaced by each new put, so it refers only to the most recently started upload.
     */
    private var uploadTask: OSSAsyncTask<*>? = null
    /**
     * One ScanApi instance serves the parameter fetch and every recognition request made by this
     * presenter.
     */
    private val uploadApi = ScanApi()

    /**
     * Delivers only a non-null count to the view; failure, error and a null result leave the view
     * unchanged.
     */
    fun loadCount(key: String) {
        if (view == null) {
            return
        }
        uploadApi.fetchCounter(key, object : BaseNetListener<Int>() {
            override fun onFailure(message: String?) {
            }

            override fun onError() {
            }

            override fun onComplete() {
            }

            override fun onSuccess(result: Int?) {
                result?.let {
                    view?.onCountLoaded(it)
                }
            }

        })
    }

    /**
     * 生成上传对象名：设备ID、文件名、时间戳与随机串拼接后取MD5，保留扩展名
     */
    private fun buildObjectName(objectName: String): String {
        // Stays null when the name has no usable extension, which selects the fallback branch
        // below.
        var newObjectName: String? = null
        // The first dot decides the split, so "a.b.jpg" gives base name "a" and extension "b.jpg".
        val extensionIndex = objectName.indexOf(".")
        // A name with no dot, or ending in a dot such as "photo.", falls through to hashing the
        // whole name, with the same unique parts, and no extension.
        if (extensionIndex != -1 && extensionIndex < objectName.length - 1) {
            // For "scan.jpg": the dot index is 4 and the length is 8, so the base is "scan" and
            // the extension is "jpg".
            val baseName = objectName.substring(0, extensionIndex)
            val fileEnd = objectName.substring(extensionIndex + 1)
            val builder = StringBuilder()
            // Device ID, base name, current millis and eight random characters keep repeated
            // uploads of the same file under different keys.
            builder.append(DeviceIdProvider.getDeviceId())
                    .append("-")
                    .append(baseName)
                    .append("-")
                    .append(System.currentTimeMillis())
                    .append("-")
                    .append(StringUtils.randomAlphanumeric(8))
            val uniqueId = builder.toString()
            // The hash hides the readable parts; the extension is added back afterwards, so
            // "scan.jpg" becomes the hash of "<device>-scan-<millis>-<random>" followed by ".jpg".
            newObjectName = Md5Signer.sign(uniqueId)
            newObjectName += "."
            newObjectName += fileEnd
        }
        if (newObjectName == null) {
            // The same parts as above keep an extensionless name from mapping to an earlier upload.
            newObjectName = Md5Signer.sign(DeviceIdProvider.getDeviceId() + "-" + objectName + "-" + System.currentTimeMillis() + "-" + StringUtils.randomAlphanumeric(8))
        }
        // Never null here, because one of the two branches always assigns it.
        return newObjectName
    }

    /**
     * Table recognition uses the default "other" parameter code, like most methods here.
     */
    fun uploadForTable(context: Activity, fileName: String, filePath: String) {
        if (view == null) {
            return
        }
        view?.showLoading()
        // A failed parameter fetch or OSS put hides the loading indicator through the failure lambda.
        uploadWithDefaultType(context, fileName, filePath, { url ->
            uploadApi.fetchTable(url, object : BaseNetListener<TableRecognitionResult>() {
                override fun onFailure(message: String?) {
                    view?.hideLoading()
                }

                override fun onError() {
                    view?.hideLoading()
                }

                override fun onComplete() {
                    view?.hideLoading()
                }

                override fun onSuccess(result: TableRecognitionResult?) {
                    result?.let {
                        // Attaches the uploaded file's URL to the result so the view receives both
                        // together.
                        result.fileUrl = url
                        view?.onTableRecognized(result)
                    }
                }

            })
        }, {
            view?.hideLoading()
        })
    }

    /**
     * 照片转换
     */
    fun uploadConvertedPhoto(context: IdentityPhotoActivity, from: String, to: String, fileName: String, filePath: String) {
        view?.showLoading()
        // The from and to arguments go only to translatePhoto and not to the OSS upload.
        uploadWithDefaultType(context, fileName, filePath, { url ->
            uploadApi.translatePhoto(from, to, url, object : BaseNetListener<ImagePicTrans>() {
                override fun onFailure(message: String?) {
                    view?.hideLoading()
                }

                override fun onError() {
                    view?.hideLoading()
                }

                override fun onComplete() {
                    view?.hideLoading()
                }

                override fun onSuccess(result: ImagePicTrans?) {
                    result?.let {
                        result.fileUrl = url
                        view?.onPicTransformed(result)
                    }
                }

            })
        }, {
            view?.hideLoading()
        })
    }

    /**
     * The code is passed only to fetchRecognition; the OSS parameters still use the default code.
     */
    fun uploadCodeFile(context: Activity, code: String, fileName: String, filePath: String) {
        if (view == null) {
            return
        }
        view?.showLoading()
        uploadWithDefaultType(context, fileName, filePath, { url ->
            uploadApi.fetchRecognition(code, url, object : BaseNetListener<ImageRecognition>() {
                // ScanApi gives an error no onComplete, so onError hides the loader itself.
                override fun onFailure(message: String?) {
                }

                override fun onError() {
                    view?.hideLoading()
                }

                override fun onComplete() {
                    view?.hideLoading()
                }

                override fun onSuccess(result: ImageRecognition?) {
                    result?.let {
                        // This result does not get fileUrl set, unlike the table, photo,
                        // handwriting and text results.
                        view?.onImageRecognized(result)
                    }
                }

            })
        }, {
            view?.hideLoading()
        })
    }

    /**
     * Follows the same flow as uploadCodeFile, but without a code and with fetchWine.
     */
    fun uploadForRedWine(context: Activity, fileName: String, filePath: String) {
        if (view == null) {
            return
        }
        view?.showLoading()
        uploadWithDefaultType(context, fileName, filePath, { url ->
            uploadApi.fetchWine(url, object : BaseNetListener<RedWineRecognitionEntity>() {
                override fun onFailure(message: String?) {
                }

                override fun onError() {
                    view?.hideLoading()
                }

                override fun onComplete() {
                    view?.hideLoading()
                }

                override fun onSuccess(result: RedWineRecognitionEntity?) {
                    result?.let {
                        view?.onRedWineRecognized(result)
                    }
                }

            })
        }, {
            view?.hideLoading()
        })
    }

    /**
     * Follows the same flow as uploadForRedWine, sending the URL to fetchLandmark.
     */
    fun uploadForLandmark(context: Activity, fileName: String, filePath: String) {
        if (view == null) {
            return
        }
        view?.showLoading()
        uploadWithDefaultType(context, fileName, filePath, { url ->
            uploadApi.fetchLandmark(url, object : BaseNetListener<LandmarkRecognitionEntity>() {
                override fun onFailure(message: String?) {
                }

                override fun onError() {
                    view?.hideLoading()
                }

                override fun onComplete() {
                    view?.hideLoading()
                }

                override fun onSuccess(result: LandmarkRecognitionEntity?) {
                    result?.let {
                        view?.onLandmarkRecognized(result)
                    }
                }

            })
        }, {
            view?.hideLoading()
        })
    }


    /**
     * Sets fileUrl on the result before handing it to the view, as the table and text paths do.
     */
    fun uploadForHandwritingRemoval(context: Activity, fileName: String, filePath: String) {
        if (view == null) {
            return
        }
        view?.showLoading()
        uploadWithDefaultType(context, fileName, filePath, { url ->
            uploadApi.removeHandwriting(url, object : BaseNetListener<ImageLogEntity>() {
                override fun onFailure(message: String?) {
                    view?.hideLoading()
                }

                override fun onError() {
                    view?.hideLoading()
                }

                override fun onComplete() {
                    view?.hideLoading()
                }

                override fun onSuccess(result: ImageLogEntity?) {
                    result?.let {
                        result.fileUrl = url
                        view?.onImageLogLoaded(result)
                    }
                }

            })
        }, {
            view?.hideLoading()
        })
    }

    /**
     * Here the caller's code selects both the OSS parameters and the tally request, unlike the
     * methods that use "other".
     */
    fun uploadForTally(context: Activity, code: String, fileName: String, filePath: String) {
        if (view == null) {
            return
        }
        view?.showLoading()
        uploadAfterFetch(context, code, fileName, filePath, { url ->
            uploadApi.fetchTally(code, url, object : BaseNetListener<ImageTallyEntity>() {
                override fun onFailure(message: String?) {
                }

                override fun onError() {
                    view?.hideLoading()
                }

                override fun onComplete() {
                    view?.hideLoading()
                }

                override fun onSuccess(result: ImageTallyEntity?) {
                    // Logs the whole result, including a null result, before the null check.
                    Log.i("ScanTally", "tally $result")
                    result?.let {
                        view?.onTallyRecognized(result)
                    }
                }

            })
        }, {
            view?.hideLoading()
        })
    }

    /**
     * Sets fileUrl on the text result before the view sees it.
     */
    fun uploadForText(context: Activity, fileName: String, filePath: String) {
        if (view == null) {
            return
        }
        view?.showLoading()
        uploadWithDefaultType(context, fileName, filePath, { url ->
            uploadApi.fetchText(url, object : BaseNetListener<TextRecognitionEntity>() {
                override fun onFailure(message: String?) {
                }

                override fun onError() {
                    view?.hideLoading()
                }

                override fun onComplete() {
                    view?.hideLoading()
                }

                override fun onSuccess(result: TextRecognitionEntity?) {
                    result?.let {
                        result.fileUrl = url
                        view?.onTextRecognized(result)
                    }
                }

            })
        }, {
            view?.hideLoading()
        })
    }

    /**
     * Fixes the parameter code to "other" for callers that need no specific one.
     */
    private fun uploadWithDefaultType(activity: Activity, name: String, filePath: String, success: (responseUrl: String) -> Unit,
                                      failure: (message: String) -> Unit) {
        uploadAfterFetch(activity, "other", name, filePath, success, failure)
    }

    /**
     * The code picks which OSS parameters the server returns; success and failure each run at most
     * once per call.
     */
    private fun uploadAfterFetch(activity: Activity, code: String, objectName: String, filePath: String,
                                 success: (responseUrl: String) -> Unit, failure: (message: String) -> Unit) {
        uploadApi.fetchOssParams(code, object : BaseNetListener<OssParamEntity>() {
            // A null parameter entity counts as a failed fetch: the failure lambda runs, so a
            // loading indicator shown by the caller is hidden.
            override fun onSuccess(ossParam: OssParamEntity?) {
                if (ossParam != null) {
                    // The OSS client is built and the put is issued off the main thread; both
                    // result lambdas hop back with runOnUiThread so callers may touch the view
                    // directly. A failed put shows its error before the caller's failure lambda.
                    val thread = Thread {
                        // The object name is built on the worker thread, so its timestamp is taken
                        // when the upload starts, not when the request was made.
                        uploadToOss(activity, ossParam.bucket, ossParam.domain, ossParam.path, buildObjectName(objectName), filePath, {
                            activity.runOnUiThread {
                                success.invoke(it)
                            }
                        }, {
                            activity.runOnUiThread {
                                showToast(it)
                                failure.invoke(it)
                            }
                        })
                    }
                    // The thread is not kept, so only the OSS task it creates can be cancelled,
                    // through uploadTask.
                    thread.start()
                } else {
                    // Callers' failure lambdas ignore this text and only hide the loader.
                    failure.invoke("onFailure")
                }

            }

            // A null server message is replaced with a fixed string so the lambda always receives
            // a non-null message.
            override fun onFailure(message: String?) {
                failure.invoke(message ?: "onFailure")
            }

            override fun onError() {
                // Shows the network error to the user before the caller's failure lambda, which
                // hides the loader.
                showToast(StringUtils.getStringRes(R.string.common_network_error))
                failure.invoke("onError")
            }

            // Nothing is needed here because the success and failure paths above already finish
            // the chain.
            override fun onComplete() {
            }

        })
    }

    /**
     * Runs on the worker thread started by uploadAfterFetch; the object is stored under the key
     * path/objectName in the given bucket.
     */
    private fun uploadToOss(activity: Activity, bucket: String, domain: String, path: String, objectName: String, filePath: String,
                            success: (responseUrl: String) -> Unit, failure: (message: String) -> Unit) {

        //初始化API
        val signer = OSSAuthCredentialsProvider(ServerSetting.rebase("https://api.scanner.example/svc/scan/oss/getSignV2"))
        val endPoint = ServerSetting.rebase("https://oss-cn-shanghai.aliyuncs.com")
        val config = ClientConfiguration().apply {
            connectionTimeout = 15000
            socketTimeout = 15000
            maxConcurrentRequest = 5
            maxErrorRetry = 2
        }
        // A new client is built for each upload, with credentials supplied by the provider created
        // above.
        val ossClient = OSSClient(activity, endPoint, signer, null)

        //上传文件
        uploadTask = ossClient.asyncPutObject(PutObjectRequest(bucket, "$path/$objectName", filePath, null), object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            // Both exceptions are checked; when both are present the service exception's text
            // replaces the client exception's text in the message.
            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                var errmsg = ""
                if (clientException != null) {
                    clientException.printStackTrace()
                    errmsg = clientException.toString()
                }
                if (serviceException != null) {
                    // Logs the service error code, request ID, host ID and raw message separately
                    // before passing the combined text to the failure lambda.
                    Logger.error("ErrorCode" + serviceException.errorCode)
                    Logger.error("RequestId" + serviceException.requestId)
                    Logger.error("HostId" + serviceException.hostId)
                    Logger.error("RawMessage" + serviceException.rawMessage)
                    errmsg = serviceException.toString()
                }
                Logger.error(errmsg)
                failure.invoke(errmsg)
            }

            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                Logger.info("上传成功")
                // Uses the same path and object name as the put key; with path "img" and object
                // "ab12.jpg" the URL is the domain followed by "/img/ab12.jpg".
                val responseUrl = "$domain/$path/$objectName"
                success.invoke(responseUrl)
            }
        })
    }

    /**
     * Only the most recent put can be cancelled; an upload still waiting for its OSS parameters
     * has no task yet and is not affected.
     */
    fun cancelUpload() {
        uploadTask?.cancel()
    }
}
