/*
 * Shared error callback with a numeric code and a message, extended by the success callbacks.
 */
package com.braderex.common.network.callback;

/**
 * @Description 数据同步回调
 */
public interface IBaseCallBack {
    void onError(int code,String msg);
}
