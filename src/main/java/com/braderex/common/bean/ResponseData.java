package com.braderex.common.bean;

/**
 * 接口统一返回结构：code 为返回码（1 表示成功），message 为提示文字，data 为业务数据。
 * 字段名与服务端 JSON 一致，由 Gson 按字段名解析。
 */
public class ResponseData<T> {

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
