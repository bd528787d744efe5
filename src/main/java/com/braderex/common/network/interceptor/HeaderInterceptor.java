/*
 * Copies each outgoing request, adds fixed headers plus a token header when a token was given, and
 * sends the copy on down the chain.
 */
package com.braderex.common.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给请求加上公共请求头和登录 token 请求头。
 */
public class HeaderInterceptor implements Interceptor {

    /**
     * Fixed at construction, so a different token needs a new interceptor.
     */
    private final String token;

    public HeaderInterceptor(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // addHeader appends instead of replacing, so a header the request already carries ends up
        // with a second value.
        Request.Builder builder = chain.request().newBuilder()
                .addHeader("Content-Encoding", "application/json")
                .addHeader("user-source", "portal.example/app")
                .addHeader("Accept-Encoding", "*")
                .addHeader("User-Agent", "Mozilla/4.0");
        // A null token leaves out the token header entirely.
        if (token != null) {
            builder.addHeader("token", token);
        }
        return chain.proceed(builder.build());
    }
}
