/*
 * Adds to the error callback a success that delivers an Integer, whatever E is.
 */
package com.braderex.common.network.callback;

public interface IDataCallBack2<E> extends IBaseCallBack {
   void onSuccess(Integer data);
}
