/*
 * Declares the Retrofit endpoints the app uses to reach its backend: login, server time, image
 * recognition, translation and handwriting removal, user and subscription info, upgrade checks,
 * document conversion and storage, products, orders, config, getOssSign and feedback. Retrofit
 * builds the implementation from these annotations, and RetrofitClient supplies the base URL that
 * every path here resolves against. Most POST calls take an ArrayMap as the request body, so its
 * keys must match the server's field names. GET calls carry no body and pass their values as query
 * parameters. Each result is an RxJava 2 Observable, and no request is sent until it is
 * subscribed.
 */
package app.network

import androidx.collection.ArrayMap
import app.entity.DocPageEntity
import app.entity.DocPageItem
import app.entity.ImagePicTrans
import app.entity.ImageLogEntity
import app.entity.ImageRecognition
import app.entity.ImageTallyEntity
import app.entity.LandmarkRecognitionEntity
import app.entity.RedWineRecognitionEntity
import app.entity.TableRecognitionResult
import app.entity.TextRecognitionEntity
import app.entity.TransformResultEntity
import app.payment.entity.DeductionPlanEntity
import app.payment.entity.FlyerProductEntity
import app.payment.entity.OrderReqEntity
import app.payment.entity.OssParamEntity
import app.payment.entity.PayEntity
import app.payment.entity.PayOrderEntity
import app.payment.entity.RepoProductEntity
import app.payment.entity.UnsubscribeEntity
import app.upgrade.AppUpgradeInfo
import com.qb.scan.module.home.model.bean.UserEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Observable

/**
 * Every call returns Observable wrapping RepoEntity, so callers read code and errorMessage before data.
 */
interface ApiService {
    /**
     * Values in this map may be null, unlike the other map-bodied calls; whether null entries are
     * sent depends on the converter registered in RetrofitClient.
     */
    @POST("loginUser/login")
    fun login(@Body params: ArrayMap<String, Any?>): Observable<RepoEntity<Any>>

    /**
     * The Long comes back in the nullable data field, so callers unwrap it before comparing times.
     */
    @GET("common/currentTimeMillis")
    fun getCurrentTimeMillis(): Observable<RepoEntity<Long>>


    // ------------   PD Base   ------------

    // 图片识别
    @POST("image/imageRecognition")
    fun recognizeImageDetail(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<ImageRecognition>>

    @POST("image/pictrans")
    fun translateImage(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<ImagePicTrans>>

    @POST("image/dl")
    fun tallyImage(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<ImageTallyEntity>>

    @POST("image/removeHandwriting")
    fun removeHandwriting(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<ImageLogEntity>>

    /**
     * This posts to the same path as recognizeImageDetail and recognizeWine. Only the declared
     * result type differs, so the same response body is read into the landmark entity instead.
     */
    @POST("image/imageRecognition")
    fun recognizeLandmark(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<LandmarkRecognitionEntity>>

    @POST("image/imageRecognition")
    fun recognizeWine(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<RedWineRecognitionEntity>>

    @POST("image/textRecognition")
    fun recognizeText(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<TextRecognitionEntity>>

    @GET("user/getUserInfo")
    fun getUserInfo(): Observable<RepoEntity<UserEntity>>

    @POST("user/userAgreementUnsign")
    fun unsignUserAgreement(@Body params: ArrayMap<String, Any?>): Observable<RepoEntity<UnsubscribeEntity>>


    @GET("user/getUserScribedInfo")
    fun getUserSubscribedInfo(): Observable<RepoEntity<DeductionPlanEntity>>

    // ------------   PD 升级   ------------
    // 获取App
    @GET("common/appUpgradeInfo")
    fun getAppUpgradeInfo(
        @Query("appType") appType: String,
        @Query("appVersion") appVersion: String
    ): Observable<RepoEntity<AppUpgradeInfo?>>


    // ------------   PD 传单  ------------
    @GET("flyer/getFlyerProduct")
    fun getFlyerProduct(): Observable<RepoEntity<FlyerProductEntity>>

    /**
     * The count arrives in the nullable data field, so a missing value shows up as null rather
     * than zero.
     */
    @POST("counter/counter")
    fun getCounter(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<Int>>

    // ------------   PD 文档   ------------
    // 文件——页
    @GET("document/page")
    fun getDocumentPage(
        @Query("page") page: String,
        @Query("pageSize") pageSize: String
    ): Observable<RepoEntity<DocPageEntity>>

    // 文件——文字
    @POST("document/text2File")
    fun convertTextToFile(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<String>>

    // 文件——表格
    @POST("document/image2Table")
    fun convertToTable(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<TableRecognitionResult>>

    // 文件——Word
    @POST("document/image2Word")
    fun convertToWord(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<String>>

    // 文件——Excel
    @POST("document/image2Excel")
    fun convertToExcel(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<String>>

    // 文件——信息
    @POST("document/getInfo")
    fun getDocumentInfo(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<TransformResultEntity>>

    // 文件——删除
    @POST("document/remove")
    fun removeDocument(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<Any>>

    // 文件——保存
    @POST("document/save")
    fun saveDocument(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<String>>

    // 文件——列表
    @POST("document/listInfo")
    fun listDocuments(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<ArrayList<DocPageItem>>>

    // ------------   PD 支付   ------------
    @GET("product/list")
    fun listProducts(): Observable<RepoEntity<RepoProductEntity>>

    @GET("order/listOrder")
    fun listOrders(): Observable<RepoEntity<List<PayOrderEntity>>>

    /**
     * Unlike the other POST calls, the body is a typed OrderReqEntity, so its fields, not map
     * keys, shape the request.
     */
    @POST("order/placeOrder")
    fun placeOrder(@Body orderReqEntity: OrderReqEntity): Observable<RepoEntity<PayEntity>>

    /**
     * The envelope's data, the map and each of its values may all be null, so every lookup needs a
     * null check.
     */
    @GET("config/loadAppConfig")
    fun loadAppConfig(): Observable<RepoEntity<Map<String, String?>?>>

    /**
     * Elements are typed Any?, so callers must check and cast each entry themselves.
     */
    @GET("v2/config/operate")
    fun getOperateConfig(): Observable<RepoEntity<List<Any?>?>>


    @GET("oss/getSign")
    fun getOssSign(@Query("code") code: String): Observable<RepoEntity<OssParamEntity>>

    @POST("common/feedback")
    fun submitFeedback(@Body params: ArrayMap<String, Any>): Observable<RepoEntity<Any>>
}
