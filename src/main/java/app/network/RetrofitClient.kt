/*
 * Sets up the Retrofit instance the app uses to reach its backend: an OkHttp client with headers,
 * body logging and 15-second timeouts, a Gson-backed converter and an RxJava 2 call adapter. The
 * first read of client creates the instance, whose init stores the Retrofit in the companion for
 * getApiService to use.
 */
package app.network

import app.converter.ResponseConverterFactory
import app.interceptor.HeaderInterceptor
import app.interceptor.HttpLogger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class RetrofitClient {
    fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            // Failed connections are not retried, so errors go straight to the Observable
            // subscriber.
            retryOnConnectionFailure(false)
            connectTimeout(15, TimeUnit.SECONDS)
            readTimeout(15, TimeUnit.SECONDS)
            writeTimeout(15, TimeUnit.SECONDS)
            addInterceptor(HeaderInterceptor())
            // This is added after HeaderInterceptor, so the logged request already carries those
            // headers.
            addInterceptor(loggingInterceptor)
        }.build()
    }

    val loggingInterceptor: HttpLoggingInterceptor =
        HttpLoggingInterceptor(HttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY)

    val gson: Gson = GsonBuilder().run {
        setDateFormat("yyyy-MM-dd HH:mm:ss")
        serializeNulls()
        setLenient()
    }.create()

    object InstanceHolder {
        var client = RetrofitClient()
    }

    fun getApiService(): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    companion object {
        val client: RetrofitClient
            get() = InstanceHolder.client

        fun getApiService(): ApiService = client.getApiService()
        /**
         * Each construction reassigns this in init, so a new RetrofitClient replaces the shared
         * instance.
         */
        lateinit var retrofit: Retrofit
    }

    /**
     * This must stay below loggingInterceptor and gson; moved above them, it would read them
     * before they are set.
     */
    init {
        retrofit = Retrofit.Builder()
            .client(createOkHttpClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ResponseConverterFactory.create(gson))
            .baseUrl(ServerSetting.rebase("https://api.scanner.example/svc/scan/"))
            .build()
    }
}
