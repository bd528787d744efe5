/*
 * Callback for an application: it reports success with response, message and applyId, or an error.
 */
package com.braderex.common.network.callback;

/**
 * @Description 空间申请成功后回调接口
 */
public interface AddTrademarkCallBack<T> {
    void onSuccess(T response,String message,int applyId);
    void onError(int code,String message);
}
