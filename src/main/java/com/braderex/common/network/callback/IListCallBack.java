/*
 * Adds to the error callback a success that delivers a List of E.
 */
package com.braderex.common.network.callback;

import java.util.List;

/**
 * @Description 网络数据返回集合的回调接口
 */
public interface IListCallBack<E> extends IBaseCallBack {
    void onSuccess(List<E> list);
}
