/*
 * Builds one Retrofit on first use, with an OkHttp client of 15 second timeouts, Gson body
 * conversion and RxJava2 call adapters, so service calls can return Observables.
 */
package com.rennonix.dt.rennonix_android.data.http.request;

import com.rennonix.dt.rennonix_android.data.http.api.ApiConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    /**
     * Volatile so a thread that sees it non-null also sees the fully built Retrofit.
     */
    private static volatile RetrofitManager INSTANCE;
    private final Retrofit retrofit;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitManager getInstance() {
        // Checked again inside the lock because two threads may both pass the first check; only
        // the first one builds.
        if (INSTANCE == null) {
            synchronized (RetrofitManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RetrofitManager();
                }
            }
        }
        return INSTANCE;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
