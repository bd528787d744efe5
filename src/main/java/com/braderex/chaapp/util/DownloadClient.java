/*
 * Builds a Retrofit service for streamed downloads whose response bodies report progress to one
 * listener. Each DownloadClient owns its own OkHttpClient bound to the listener given to the
 * constructor, so a different listener needs a new client. getApi returns the service, and
 * subscribing to one of its Observables starts the request. Both endpoints are @Streaming, so the
 * body is read from the network as the caller consumes it rather than buffered first.
 */
package com.braderex.chaapp.util;

import com.braderex.common.network.api.ApiClient;
import com.braderex.common.network.download.DownloadProgressListener;
import com.braderex.common.network.download.ProgressResponseBody;
import com.braderex.common.network.interceptor.TimeoutInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * 文件下载客户端：返回体包装成 {@link ProgressResponseBody}，读取时把进度报给监听器。
 * 服务地址同 {@link ApiClient#baseUrl}；参数已由调用方加密成 enc_data。
 */
public class DownloadClient {

    private static final int TIMEOUT_SECONDS = 60;

    private final DownloadApi api;

    public DownloadClient(final DownloadProgressListener listener) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), listener))
                                .build();
                    }
                })
                .addInterceptor(new TimeoutInterceptor())
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        // No converter factory is added, so endpoints can only return the raw ResponseBody that
        // Retrofit handles by default. The RxJava2 adapter is what lets them return Observable.
        api = new Retrofit.Builder()
                .baseUrl(ApiClient.baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(DownloadApi.class);
    }

    public DownloadApi getApi() {
        return api;
    }

    /**
     * 下载接口
     */
    public interface DownloadApi {

        //专利全文PDF
        @Streaming
        @GET("/openapi/V2/open/patent/getPatentPDFByPatentId")
        Observable<ResponseBody> getPatentPDFByPatentId(@Query("token") String token, @Query("enc_data") String encData);

        //专利价值报告
        @Streaming
        @GET("/openapi/V2/open/patent/getPatentReport")
        Observable<ResponseBody> getPatentReport(@Query("token") String token, @Query("enc_data") String encData);
    }
}
