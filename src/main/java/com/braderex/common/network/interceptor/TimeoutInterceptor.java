/*
 * Gives requests whose URL contains the enterprise list download path a 35 second read timeout for
 * that call only, in place of the client's default. All other requests pass through unchanged.
 */
package com.braderex.common.network.interceptor;

import com.braderex.common.util.LogHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeoutInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String url = request.url().toString();
        if (url.contains("/openapi/V2/open/enterprise/list/download")) {
            LogHelper.logError("timeout_interceptor" , "url = " + url);
            return chain.withReadTimeout(35, TimeUnit.SECONDS).proceed(request);
        }
        return chain.proceed(request);
    }
}
