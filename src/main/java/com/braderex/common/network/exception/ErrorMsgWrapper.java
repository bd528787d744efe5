/*
 * Passes message and code to ErrorInfo and adds getErrorMsg, which returns the same text as
 * getMessage.
 */
package com.braderex.common.network.exception;

import com.braderex.chaapp.error.ErrorInfo;

/**
 * 请求异常返回错误信息，即 {@link ErrorInfo}（消息与调用方给出的错误码）。
 */
public class ErrorMsgWrapper extends ErrorInfo {

    public ErrorMsgWrapper(String message, int code) {
        super(message, code);
    }

    public String getErrorMsg() {
        return getMessage();
    }
}
