/*
 * Lazily builds one Retrofit instance shared through getInstance, with OkHttp timeouts and two
 * interceptors. Callers get typed interfaces from createService, and all of them use the same
 * client and base URL.
 */
package com.braderex.chaapp.util;

import com.braderex.common.network.api.ApiClient;
import com.braderex.common.network.converter.JsonConverterFactory;
import com.braderex.common.network.interceptor.SignInterceptor;
import com.braderex.common.network.interceptor.TimeoutInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 应用业务接口（新版、查老板、资讯、产品）的 Retrofit 客户端，与 {@link ApiClient} 使用同一服务地址
 * （{@link ApiClient#baseUrl}）和同样的参数加密。
 */
public class AppApiClient {

    private static final int TIMEOUT_SECONDS = 20;
    /**
     * volatile, so a thread that sees a non-null instance also sees its fully built Retrofit.
     */
    private static volatile AppApiClient instance;

    private final Retrofit retrofit;

    public static AppApiClient getInstance() {
        if (instance == null) {
            synchronized (AppApiClient.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each building a client.
                if (instance == null) {
                    instance = new AppApiClient();
                }
            }
        }
        return instance;
    }

    private AppApiClient() {
        // Interceptors run in the order added: SignInterceptor sees each request before
        // TimeoutInterceptor. Both connect and read time out after 20 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .addInterceptor(new SignInterceptor())
                .addInterceptor(new TimeoutInterceptor())
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiClient.baseUrl)
                .addConverterFactory(JsonConverterFactory.createDefault())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    public <T> T createService(Class<T> service) {
        // Returns a proxy for the given interface. Calls can be returned as RxJava 2 types through
        // the call adapter above.
        return retrofit.create(service);
    }
}
