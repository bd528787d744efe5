/*
 * Runs queryData on the stored parameter, reports the outcome to the main thread through
 * CallbackTask, and returns the result to whoever invoked call().
 */
package com.braderex.common.db;

import android.content.Context;

import java.util.concurrent.Callable;

public abstract class DeleteTask<T,E> extends CallbackTask<T> implements Callable<T> {
    protected Context context;
    private E param;
    public DeleteTask(Context context, E param, IQueryCallback<T> callback){
        this.context = context;
        this.callback = callback;
        this.param=param;
    }

    @Override
    public T call() {
        try{
            T result=queryData(param);
            postSuccess(result);
            return result;
        }catch(Throwable e){
            // Any Throwable is reported by its message, which may be null, and call() then returns
            // null.
            postError(e.getMessage());
            return null;
        }
    }
    abstract T queryData(E param);
}
