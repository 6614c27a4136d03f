/*
 * Builds a new Retrofit instance on every create call and returns an implementation of the
 * requested service interface. The client logs full bodies through one shared static interceptor,
 * allows 5 seconds to connect and 30 minutes per read or write, and parses JSON with Gson.
 */
package com.melretor.app.clickapps.web_service;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FileDownloadServiceGenerator {
    private static HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

    private static Retrofit getRetrofitInstance() {
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.MINUTES)
                .writeTimeout(30, TimeUnit.MINUTES)
                .addInterceptor(logging)
                .build();
        // Retrofit requires this base URL to end in a slash; an absolute @Url passed to
        // FileDownloadService replaces it.
        return new Retrofit.Builder()
                .baseUrl("https://backend.example/api/app/url/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okClient)
                .build();
    }
    public static <S> S create(Class<S> serviceClass) {
        return getRetrofitInstance().create(serviceClass);
    }
}
