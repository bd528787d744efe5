/*
 * Adds to the error callback a success that delivers one value of type E.
 */
package com.braderex.common.network.callback;

public interface IDataCallBack<E> extends IBaseCallBack {
   void onSuccess(E data);
}
