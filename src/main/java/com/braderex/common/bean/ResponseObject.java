/*
 * Same code, message and data shape as ResponseData, and JsonConverterFactory handles both types
 * the same way.
 */
package com.braderex.common.bean;

/**
 * 不加密接口的返回结构，字段与 {@link ResponseData} 相同：code（1 表示成功）、message、data。
 */
public class ResponseObject<T> {

    private Integer code;
    private String message;
    private T data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
