/*
 * Adds getErrorMessage and getErrorMsg, both returning getMessage(), for callers that use either
 * name. Message and code go to ErrorInfo.
 */
package com.braderex.common.network.exception;

import com.braderex.chaapp.error.ErrorInfo;

/**
 * 请求异常返回错误信息，即 {@link ErrorInfo}（消息与调用方给出的错误码）。
 */
public class ApiException extends ErrorInfo {

    public ApiException(String message, int code) {
        super(message, code);
    }

    public String getErrorMessage() {
        return getMessage();
    }

    public String getErrorMsg() {
        return getMessage();
    }
}
