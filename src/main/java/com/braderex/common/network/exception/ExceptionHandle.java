/*
 * Maps any Throwable from a request into a ResponeThrowable that carries an error code and a
 * message for the user. handleException tests the cases in order: an already mapped
 * ResponeThrowable, a business ServerException, an HttpException, parse failures, connection
 * failures, SSL failures, timeouts, and finally anything else as unknown. The 1000-range codes
 * mark client-side categories, while a ServerException keeps the server's own code.
 */
package com.braderex.common.network.exception;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * 网络请求异常处理：把请求中抛出的异常转换成带错误码和提示文字的 ResponeThrowable。
 */
public class ExceptionHandle {

    /**
     * 未知错误
     */
    private static final int UNKNOWN = 1000;
    /**
     * 解析错误
     */
    private static final int PARSE_ERROR = 1001;
    /**
     * 网络错误
     */
    private static final int NETWORK_ERROR = 1002;
    /**
     * 协议出错
     */
    private static final int HTTP_ERROR = 1003;
    /**
     * 证书出错
     */
    private static final int SSL_ERROR = 1005;
    /**
     * 连接超时
     */
    private static final int TIMEOUT_ERROR = 1006;

    /**
     * These HTTP statuses are compared with HttpException.code() and only choose the message; the
     * resulting code stays HTTP_ERROR.
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public static ResponeThrowable handleException(Throwable e) {
        ResponeThrowable ex;
        if (e instanceof ResponeThrowable) {
            // Returned as is, so mapping an exception a second time keeps its first code and
            // message.
            return (ResponeThrowable) e;
        } else if (e instanceof ServerException) {
            // 服务器返回的业务错误：错误码和文字按服务器给出的
            ServerException serverException = (ServerException) e;
            // The server's code is kept; for example, a ServerException with code 2 yields code 2
            // instead of a 1000-range value.
            ex = new ResponeThrowable(serverException, serverException.code);
            ex.message = serverException.message;
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Every HTTP failure gets code 1003. A 502 response gives the server-error message,
            // and a status not listed, such as 400, falls to the default network-error message.
            ex = new ResponeThrowable(e, HTTP_ERROR);
            switch (httpException.code()) {
                case UNAUTHORIZED:
                    ex.message = "token验证失败";
                    break;
                case FORBIDDEN:
                    ex.message = "请求被拒绝";
                    break;
                case NOT_FOUND:
                    ex.message = "请求的资源不存在";
                    break;
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                    ex.message = "服务器响应超时";
                    break;
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                    ex.message = "服务器异常，请稍后再试";
                    break;
                default:
                    ex.message = "网络错误";
                    break;
            }
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof MalformedJsonException
                || e instanceof ParseException) {
            // ParseException here is java.text's, so date or number parsing failures are also
            // reported as parse errors.
            ex = new ResponeThrowable(e, PARSE_ERROR);
            ex.message = "解析错误";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ResponeThrowable(e, NETWORK_ERROR);
            ex.message = "连接失败，请检查网络";
        } else if (e instanceof SSLException) {
            ex = new ResponeThrowable(e, SSL_ERROR);
            ex.message = "证书验证失败";
        } else if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
            ex = new ResponeThrowable(e, TIMEOUT_ERROR);
            ex.message = "连接超时";
        } else {
            // Anything not matched above, including a plain RuntimeException, becomes UNKNOWN.
            ex = new ResponeThrowable(e, UNKNOWN);
            ex.message = "未知错误";
        }
        return ex;
    }

    /**
     * 转换后的异常：code 为错误码，message 为给用户看的提示
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        /**
         * Shadows Throwable's message: getMessage() still returns the cause's toString, so the
         * user-facing text comes from this field or getErrorMsg.
         */
        public String message;

        public ResponeThrowable(Throwable throwable, int code) {
            // Keeps the original exception as the cause, so its stack trace stays available.
            super(throwable);
            this.code = code;
        }

        public String getErrorMsg() {
            return message;
        }

        @Override
        public String toString() {
            return "ResponeThrowable{code=" + code + ", message=" + message + "}";
        }
    }

    /**
     * 服务器返回的业务错误（返回码不是成功时抛出），由 handleException 按原样转成 ResponeThrowable
     */
    public static class ServerException extends RuntimeException {
        public int code;
        /**
         * Holds the same text as passed to super(message); handleException copies this field into
         * the mapped exception.
         */
        public String message;

        public ServerException(int code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }
    }
}
