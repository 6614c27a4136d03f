/*
 * Builds Retrofit instances for the app's own backend and for an external weather API. getClient
 * targets base + /api/ and is the only client that sends String parts as plain text. getNewClient
 * and getNewVariantSensitiveClient both target base + /api/v2/, and getWeatherClient uses a fixed
 * weather URL. Callers create service interfaces from the returned Retrofit, and every other body
 * is converted by Gson.
 */
package com.melretor.app.clickapps.web_service

import android.content.Context
import com.melretor.app.clickapps.BuildConfig
import com.melretor.app.clickapps.utils.getBaseUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Each getter builds a new OkHttpClient and Retrofit on every call. All of them share the one
 * logging interceptor, whose level is set again on each call (bodies in debug builds only).
 */
object ApiClient {
    private val logging = HttpLoggingInterceptor()

    /**
     * Sends String parts (ticket subject and text, the order's address ...) as plain text; through
     * Gson they would arrive JSON-quoted.
     */
    private val plainTextParts = object : Converter.Factory() {
        // Returning null for every type other than String lets Retrofit move on to the next
        // factory, so those bodies reach Gson.
        override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>,
                                          methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? =
            if (type == String::class.java) Converter<String, RequestBody> { it.toRequestBody("text/plain; charset=UTF-8".toMediaType()) } else null
    }

    /**
     * Retrofit requires a base URL that ends in a slash, and the trailing slash here provides it;
     * the host part comes from getBaseUrl.
     */
    private fun getURL(context: Context) = context.getBaseUrl() + "/api/"
    private fun getNewURL(context: Context) = context.getBaseUrl() + "/api/v2/" // version 2
    /**
     * Gives the same /api/v2/ path as getNewURL, so this client and getNewClient's are built the
     * same way.
     */
    private fun getNewVariantSensitiveURL(context: Context) = context.getBaseUrl() + "/api/v2/" // version 2

    @JvmStatic
    fun getClient(context: Context): Retrofit {
        // In a debug build BODY logs headers plus full request and response bodies of every call;
        // a release build logs nothing, so no password, token or personal data reaches the log.
        logging.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        // A connection must open within 5 seconds. Reads and writes are only cut off after 30
        // minutes without progress, so a slow upload or response can take a long time to fail.
        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.MINUTES)
            .writeTimeout(30, TimeUnit.MINUTES)
            .addInterceptor(logging)
            .build()
        // plainTextParts must be added before Gson. Retrofit asks the factories in order, and Gson
        // accepts every type, so if it came after Gson the String converter would never be
        // reached.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(getURL(context))
            .addConverterFactory(plainTextParts)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client).build()
        return retrofit
    }

    @JvmStatic
    fun getNewClient(context: Context): Retrofit {
        // Setting the level here also changes it for clients that were already built, because they
        // all share this interceptor.
        logging.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.MINUTES)
            .writeTimeout(30, TimeUnit.MINUTES)
            .addInterceptor(logging)
            .build()
        // This builder has no plain-text factory, so any String body sent to a v2 endpoint goes
        // through Gson.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(getNewURL(context))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client).build()
        return retrofit
    }

    @JvmStatic
    fun getNewVariantSensitiveClient(context: Context): Retrofit {
        logging.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.MINUTES)
            .writeTimeout(30, TimeUnit.MINUTES)
            .addInterceptor(logging)
            .build()
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(getNewVariantSensitiveURL(context))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client).build()
        return retrofit
    }

    @JvmStatic
    fun getWeatherClient(context: Context): Retrofit {
        logging.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.MINUTES)
            .writeTimeout(30, TimeUnit.MINUTES)
            .addInterceptor(logging)
            .build()
        // The base URL is fixed here and does not depend on getBaseUrl.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl("https://api.openweathermap.org/data/2.5/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(client).build()
        return retrofit
    }

}
