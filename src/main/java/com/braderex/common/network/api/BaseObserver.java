/*
 * Adapts an RxJava Observer to four callbacks. The subscription's Disposable goes to
 * bindDisposable, each item to onData and completion to onFinish. Any error is converted by
 * ExceptionHandle into a ResponeThrowable for onFailure.
 */
package com.braderex.common.network.api;

import android.content.Context;

import com.braderex.common.network.exception.ExceptionHandle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    public Context context;

    public abstract void bindDisposable(Disposable disposable);

    public BaseObserver(Context context) {
        this.context = context;
    }

    /**
     * 完成之后的方法
     */
    public abstract void onFinish();


    /**
     * 成功返回数据
     *
     * @param data
     */
    public abstract void onData(T data);

    /**
     * 返回错误信息
     *
     * @param responeThrowable
     */
    public abstract void onFailure(ExceptionHandle.ResponeThrowable responeThrowable);

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onSubscribe(Disposable d) {
        bindDisposable(d);
    }

    @Override
    public void onError(Throwable e) {
        ExceptionHandle.ResponeThrowable responeThrowable = ExceptionHandle.handleException(e);
        // A token verification failure message is swapped for a prompt to log in again. Each
        // branch calls onFailure exactly once, and onFinish does not follow an error.
        if ("token验证失败".equals(responeThrowable.message)) {
            responeThrowable.message = "验证失败,请重新登录";
            onFailure(responeThrowable);
        } else {
            onFailure(responeThrowable);
        }
    }

    @Override
    public void onNext(T t) {
        onData(t);
    }
}
