/*
 * Callback for a check that reports a typed result, a Float score, or an error message.
 */
package com.braderex.common.network.callback;

public interface IIntelligentCheck<T>{
    void checkResult(T t);

    void onError(String msg);

    void checkScore(Float score);
}
