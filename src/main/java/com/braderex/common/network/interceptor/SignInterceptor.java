/*
 * Rewrites each request so that its query parameters travel as one enc_data value. Every parameter
 * except token is gathered into a JSON object. The object is encrypted with EncryptUtils unless a
 * cookie parameter is present, then put back as a query parameter for GET or as a form body for
 * other methods. Requests that already carry enc_data or a signBatch flag are forwarded with only
 * the fixed headers added.
 */
package com.braderex.common.network.interceptor;

import com.google.gson.JsonObject;
import com.braderex.common.util.EncryptUtils;
import com.braderex.common.util.LogHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SignInterceptor implements Interceptor {

    private static final String TAG = "Interceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        return rewriteRequest(chain);
    }


    private Response rewriteRequest(Chain chain) throws IOException {
        Request request = chain.request();
        String method = request.method();
        HttpUrl url = request.url();
        boolean enc_data = false;
        boolean signBatch = false;
        boolean is_encrypt = true;
        String cookieValue = null;
        LogHelper.logError(TAG, method + "-----");

        JsonObject jsonObject = new JsonObject();
        Set<String> names = url.queryParameterNames();

        Iterator<String> iterator = names.iterator();

        // The loop stops at enc_data or signBatch, so names after either are never checked. Token
        // is skipped here and kept in the URL later, and cookie is captured rather than added to
        // the JSON.
        while (iterator.hasNext()) {
            String name = iterator.next();
            if (name.equals("token")) {
                //this query param is not encrypted
                continue;
            } else if ("cookie".equals(name)) {
                cookieValue = url.queryParameter(name);
                is_encrypt = false;
                continue;
            } else if (name.equals("enc_data")) {
                //this query param is encrypted
                enc_data = true;
                break;
            } else if (name.equals("signBatch")) {
                signBatch = true;
                break;
            }
            // Names in the set are unique and queryParameter returns the first value, so a
            // repeated parameter keeps only its first value; ?token=t&a=1&b=2 gives
            // {"a":"1","b":"2"}.
            String value = url.queryParameter(name);
            jsonObject.addProperty(name, value);

            LogHelper.logError(TAG, "name-----" + name);
            LogHelper.logError(TAG, "value------" + value);

        }

        LogHelper.logError(TAG, jsonObject.toString());

        // Already encrypted requests keep their URL and get no new body. signBatch requests keep
        // their original body, which buildRequest attaches again with post.
        if (enc_data) {//包含加密后的数据，直接添加key的集合
            return chain.proceed(buildRequest(null, url, request));
        } else if (signBatch) {//批量签名请求，保留原来的body
            return chain.proceed(buildRequest(request.body(), url, request));
        }
        String encData = "";
        if (!is_encrypt){
            //如果is_encrypt是false（也就是包含cookie），则不对参数进行加密
            encData = jsonObject.toString();
        }else {
            // If encryption throws, the stack trace is printed and encData stays empty, and that
            // empty value is sent.
            try {
                //对数据进行加密
                encData = EncryptUtils.encrypt(jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogHelper.logError(TAG, encData);
        HttpUrl.Builder builder = url.newBuilder();
        // Leaves only token in the builder, so enc_data replaces every other parameter.
        removeQueryParams(builder, url);
        Request newRequest;
        // GET comes before the cookie case, so a GET with cookie still gets enc_data holding plain
        // JSON without the cookie. Other methods with cookie keep their original URL and body and
        // no fixed headers, and only a Cookie header is added.
        if (method.equals("GET")) {
            url = builder.scheme(url.scheme())
                    .host(url.host()).port(url.port())
                    .addQueryParameter("enc_data", encData)
                    .build();
            newRequest = buildRequest(null, url, request);
        } else if (!is_encrypt) {
            //包含cookie时，只添加Cookie请求头
            newRequest = request.newBuilder().addHeader("Cookie", cookieValue).build();
        } else {
            //非GET请求，则重新设置body内容
            HttpUrl httpUrl = builder.scheme(url.scheme())
                    .host(url.host()).port(url.port())
                    .build();
            // Without cookie, the form body carries enc_data, and buildRequest attaches it with
            // post, so the request goes out as POST.
            RequestBody body = new FormBody.Builder()
                    .add("enc_data", encData)
                    .build();
            newRequest = buildRequest(body, httpUrl, request);
        }
        LogHelper.logError(TAG, newRequest.toString());
        return chain.proceed(newRequest);
    }

    /**
     * addHeader appends the fixed client headers to the request's existing ones rather than
     * replacing them, then the given URL is swapped in.
     */
    private Request buildRequest(RequestBody body, HttpUrl url, Request request) {
        Request.Builder builder = request.newBuilder()
                .addHeader("Content-Encoding", "application/json")
                .addHeader("user-source", "portal.example/app")
                .addHeader("Accept-Encoding", "*")
                .addHeader("User-Agent","Mozilla/4.0")
                .addHeader("bundleId", "YOUR_BUNDLE_ID")
                .addHeader("version", "1.0.4")
                .url(url);
        Request request1 = builder.build();
        // A null body leaves the request's method and body as they were.
        if (body == null) return request1;
        return request1.newBuilder().post(body).build();
    }


    private void removeQueryParams(HttpUrl.Builder builder, HttpUrl url) {
        Set<String> names = url.queryParameterNames();
        Iterator<String> iterator = names.iterator();
        while (iterator.hasNext()) {
            String name = iterator.next();
            if (name.equals("token")) {
                //这个参数不加密
                continue;
            }
            //将其余参数移出
            builder.removeAllQueryParameters(name);
        }

    }

}
