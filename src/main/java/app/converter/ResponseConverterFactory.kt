/*
 * Retrofit converter factory that parses every reply with the given Gson and turns a RepoEntity
 * carrying a non-success code into a thrown ApiException. Request bodies go through Gson's stock
 * converter unchanged.
 */
package app.converter

import api.ApiException
import app.network.RepoEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * Reads every reply as RepoEntity; a code other than SUCCESS_CODE reaches the observer's onError as
 * ApiException(code, errorMessage).
 */
class ResponseConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {
    private val requestConverters = GsonConverterFactory.create(gson)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // The adapter is built for the declared return type, so a type that is not a RepoEntity is
        // parsed and returned without any code check.
        val adapter = gson.getAdapter(TypeToken.get(type))
        return Converter<ResponseBody, Any> { body ->
            body.use {
                val entity = adapter.fromJson(it.charStream())
                // Codes compare as strings: "200" passes, while "0" or "500" throws ApiException;
                // the use block closes the body either way.
                if (entity is RepoEntity<*> && entity.code != SUCCESS_CODE) {
                    throw ApiException(entity.code, entity.errorMessage)
                }
                entity
            }
        }
    }

    /**
     * Request bodies are handed unchanged to Gson's own converter factory.
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        requestConverters.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    companion object {
        const val SUCCESS_CODE = "200"

        fun create(gson: Gson): ResponseConverterFactory = ResponseConverterFactory(gson)
    }
}
